/*
 * Converts between strings and Date values in fixed patterns (regular date-time, slash date, tight
 * yyyyMMdd and UTC with milliseconds and a Z suffix) and computes year and second differences. The
 * three shared SimpleDateFormat instances hold mutable state, so each method that uses them
 * directly is synchronized on the class; convertUTC2Date builds its own formatter per call
 * instead. A date that fails to parse is logged and replaced by the current time rather than
 * thrown.
 */
package com.mycompany.smcredfish.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateParser
{
	private static final Log	logger		= LogFactory.getLog(DateParser.class);

	private static DateFormat	dateR			= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static DateFormat	dateS			= new SimpleDateFormat("MM/dd/yyyy");
	private static DateFormat	dateT			= new SimpleDateFormat("yyyyMMdd");
	private static String		UTC_DATE_FORMAT	= "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

	public static synchronized Date convertRegular2Date(String datestr)
	{
		// Blank input yields null, whereas an unparseable string yields the current time.
		if (StringUtils.isBlank(datestr)) return null;
		
		Date date;
		try
		{
			date = dateR.parse(datestr);
		}catch (ParseException e)
		{
			logger.error(e);
			date = new Date();
			
			e.printStackTrace();
		}
		
		return date;
	}

	public static Date convertUTC2Date (String utcdate)
	{
		if(StringUtils.isBlank(utcdate)) return null;
		
		DateFormat utcFormat = new SimpleDateFormat(UTC_DATE_FORMAT);
		// Pinning the formatter to UTC makes the literal Z suffix mean UTC; otherwise the time
		// would be read in the JVM default zone.
		utcFormat.setTimeZone (TimeZone.getTimeZone("UTC"));
		Date date;
		try
		{
			date = utcFormat.parse(utcdate);
		}catch (ParseException e)
		{
			date = new Date();
			logger.error(" convertUTC2Date failed!! the date will be replaced by now datetime : " +e.getMessage());
		}
		
		return date;
	}

	public static synchronized Date convertSlash2Date(String slashDate)
	{
		Date date = null;
		try
		{
			date = dateS.parse(slashDate);
		}catch (ParseException e)
		{
			date = new Date();
			logger.error(e);
			
			e.printStackTrace();
		}
		return date;
	}

	public static synchronized String parseUTC2Regular(String utcDate)
	{
		if(StringUtils.isBlank(utcDate)) return null;
		
		// dateR formats in the JVM default zone, so the hour shifts by that zone's offset from
		// UTC.
		return dateR.format(convertUTC2Date(utcDate));
	}

	public static synchronized Date parseRegular2Date(String datestr)
	{
		Date date;
		try
		{
			date = dateR.parse(datestr);
		}catch (ParseException e)
		{
			date = new Date();
			logger.error(e);
			e.printStackTrace();
		}
		
		return date;
	}

	public static synchronized String format2Regular(Date date)
	{
		return dateR.format(date);
	}

	public static synchronized String format2Tight(Date date)
	{
		return dateT.format(date);
	}

	public static synchronized String format2SlashDate(Date date)
	{
		return dateS.format(date);
	}

	/**
	 * Only the calendar year fields are compared, in the default zone, so two instants a minute
	 * apart across New Year give 1 and instants eleven months apart in one year give 0; blank
	 * input gives 0.
	 */
	public static int getYearDiff(String utcDate1, String utcDate2)
	{
		if(StringUtils.isBlank(utcDate1) || StringUtils.isBlank(utcDate2)) return 0;
		
		Date date1 = DateParser.convertUTC2Date(utcDate1);
		Date date2 = DateParser.convertUTC2Date(utcDate2);

		Calendar ca1 = Calendar.getInstance();
		ca1.setTime(date1);
		Calendar ca2 = Calendar.getInstance();
		ca2.setTime(date2);

		return Math.abs(ca1.get(Calendar.YEAR) - ca2.get(Calendar.YEAR));
	}

	public static long getSecondsDiff(String date1str, String date2str)
	{
		if(StringUtils.isBlank(date1str) || StringUtils.isBlank(date2str)) return 0;
		
		Date date1 = DateParser.parseRegular2Date(date1str);
		Date date2 = DateParser.parseRegular2Date(date2str);
		
		Calendar ca1 = Calendar.getInstance();
		ca1.setTime(date1);
		Calendar ca2 = Calendar.getInstance();
		ca2.setTime(date2);
		
		// Integer division truncates, so a difference of 1999 ms counts as 1 second; Math.abs
		// makes the argument order irrelevant.
		return Math.abs( (ca1.getTimeInMillis()-ca2.getTimeInMillis())/1000);
	}

	public static Date string2Date(String slashdate, String hour, String minute)
	{
		// An unparseable slash date becomes today at the given hour and minute, and a non-numeric
		// hour or minute falls back to 0; seconds and milliseconds are cleared.
		Date date = convertSlash2Date(slashdate);
		
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		try{
			// Calendar is lenient by default, so an hour of 25 rolls over to 1:00 on the next day.
			ca.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour)); 
		}catch(Exception e){
			ca.set(Calendar.HOUR_OF_DAY,0);
		}
		
		try{
			ca.set(Calendar.MINUTE, Integer.parseInt(minute)); 
		}catch(Exception e){
			ca.set(Calendar.MINUTE,0);
		}
		
		ca.set(Calendar.SECOND, 0);
		ca.set(Calendar.MILLISECOND,0);
		
		return ca.getTime();
	}
}
