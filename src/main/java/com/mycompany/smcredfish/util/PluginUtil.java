/*
 * Encodes values into the delimited strings this plugin passes around: records separated by ";",
 * attributes by ",", name and value by "^", blank or "null" text shown as "(empty)" and booleans
 * as Y/N. Other helpers swap slashes with dashes and dots with semicolons, and test collections
 * for emptiness. The encoders append a separator after every item and then drop the last one with
 * removeEnd, and several normalize values through getAppropriate.
 */
package com.mycompany.smcredfish.util;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PluginUtil
{
	public static final String	EMPTY				= "(empty)";
	public static final String	ERROR				= "[error]";
	public static final String	BLANK			= " ";
	public static final String	SLASH			= "/";
	public static final String	DOT				= ".";
	public static final String	DASH				= "-";
	public static final String	RECORD_SEPERATOR	= ";";
	public static final String	ATTR_SEPERATOR	= ",";
	public static final String	VALUE_SEPERATOR	= "^";
	public static final String	YES				= "Y";
	public static final String	NO				= "N";

	public static String getAppropriate(String str)
	{
		// The literal text "null" in any case counts as blank, e.g. "NULL" and "  " both become
		// "(empty)"; other values lose surrounding whitespace.
		if (StringUtils.isBlank(str) || "null".equalsIgnoreCase(str)) return EMPTY;
		
		return StringUtils.trimToEmpty(str);
	}

	public static String slash2Dash(String str)
	{
		// Blank input returns "" rather than null. dash2Slash undoes this only when the original
		// had no dashes, since existing dashes also become slashes.
		if(StringUtils.isBlank(str)) return "";
		
		return StringUtils.replaceEach(str, new String[] { SLASH }, new String[] { DASH } );
	}
	
	public static String dash2Slash(String str)
	{
		if(StringUtils.isBlank(str)) return "";
		
		return StringUtils.replaceEach(str, new String[] { DASH }, new String[] { SLASH } );
	}
	

	public static String dot2Semicolon(String str)
	{
		return StringUtils.replaceEach(str, new String[] { DOT }, new String[] { RECORD_SEPERATOR });
	}

	public static String semicolon2Dot(String str)
	{
		return StringUtils.replaceEach(str, new String[] { RECORD_SEPERATOR }, new String[] { DOT });
	}
	
	public static String removeBlank(String str)
	{
		return StringUtils.remove(str, BLANK);
	}
	
	/**
	 * 返回以 ; 分隔记录、以 , 分隔属性的String, 如: a,b;c,d
	 */
	public static String stringAll(List<List<String>> values){
		StringBuilder sb = new StringBuilder();
		
		for(List<String> outer : values){
			StringBuilder str = new StringBuilder();
			for(String inner : outer){
				// Values are not escaped here, and an empty inner list still adds a record, e.g.
				// [[a],[]] gives "a;".
				str.append(inner+ATTR_SEPERATOR);
			}
			
			String _inner = StringUtils.removeEnd(str.toString(), ATTR_SEPERATOR);
			sb.append(_inner+RECORD_SEPERATOR);
		}
		
		return StringUtils.removeEnd(sb.toString(), RECORD_SEPERATOR);
	}
	
	/**
	 * 返回以 ; 连接各记录的String, 如: a;b;c. 列表为空时返回null
	 */
	public static String stringMultiMasters(List<String> list)
	{
		if(list == null || list.isEmpty()) return null;
		
		StringBuilder str = new StringBuilder();
		for(String master : list){
			str.append(master+RECORD_SEPERATOR);
		}
		
		return StringUtils.removeEnd(str.toString(), RECORD_SEPERATOR);
	}
	
	public static String stringMaster(List<String> list)
	{
		// A null or empty list gives null, unlike the varargs form, which gives "" when called
		// with no values.
		if(list == null || list.isEmpty()) return null;
		
		String[] arr =new String[list.size()];
		list.toArray(arr);
		
		return stringMaster(arr);
	}
	
	/**
	 * 返回以 , 连接各值的String, 值中的 , 替换为 :comma:, 空值替换为 (empty)
	 */
	public static String stringMaster(String... values)
	{
		StringBuilder sb = new StringBuilder();
		for(String val : values){
			// Commas are replaced after normalization, e.g. ("1", null, "a,b") gives
			// "1,(empty),a:comma:b".
			sb.append(getAppropriate(val).replace(ATTR_SEPERATOR, ":comma:")+ATTR_SEPERATOR);
		}
		
		return StringUtils.removeEnd(sb.toString(), ATTR_SEPERATOR);
	}
	
	
	/**
	 * 返回以 , 连接的 属性^值 的String, 如: a^1,b^2. 没有数据时返回空值
	 */
	public static String stringDetail(LinkedHashMap<String, String> values)
	{
		StringBuilder sb = new StringBuilder();
		
		if(values == null || values.isEmpty())	return "";
		
		for(String attr : values.keySet()){
			sb.append(attr+VALUE_SEPERATOR+getAppropriate(values.get(attr))+ATTR_SEPERATOR);
		}
		
		return StringUtils.removeEnd(sb.toString(), ATTR_SEPERATOR);
	}
	
	/**
	 * 返回以 . 连接的String, 如: aaa.bbb.ccc
	 */
	public static String stringListData(List<String> list)
	{
		if (list == null || list.isEmpty()) return "";

		StringBuilder str = new StringBuilder();
		for (String val : list)
		{
			str.append(val + DOT);
		}

		return StringUtils.removeEnd(str.toString(), DOT);
	}
	
	public static String transferBoolean(Boolean blnv)
	{
		if(blnv==null)	return NO;
		
		// Only a true value gives Y; null and false both give N.
		return blnv?YES:NO;
	}
	
	public static Boolean transfer2Boolean(String str)
	{
		// Only the exact string "Y" is true; "y", null or anything else gives false.
		return YES.equals(str);
	}
	
	public static boolean isCollectionEmpty(Collection<?> col){
		return col==null || col.isEmpty();
	}
}
