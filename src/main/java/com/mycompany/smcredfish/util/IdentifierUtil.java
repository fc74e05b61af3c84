/*
 * Builds random identifiers of a requested length from a 62-entry table of digits and upper- and
 * lower-case letters, drawing each character independently with Math.random.
 */
package com.mycompany.smcredfish.util;

/**
 * 随机生成指定位数的ID
 */
public class IdentifierUtil
{
	private static String[] chars = new String[62];
	  static {
		  chars[0]="0";
		  chars[1]="1";
		  chars[2]="2";
		  chars[3]="3";
		  chars[4]="4";
		  chars[5]="5";
		  chars[6]="6";
		  chars[7]="7";
		  chars[8]="8";
		  chars[9]="9";
		  chars[10]="A";
		  chars[11]="B";
		  chars[12]="C";
		  chars[13]="D";
		  chars[14]="E";
		  chars[15]="F";
		  chars[16]="G";
		  chars[17]="H";
		  chars[18]="I";
		  chars[19]="J";
		  chars[20]="K";
		  chars[21]="L";
		  chars[22]="M";
		  chars[23]="N";
		  chars[24]="O";
		  chars[25]="P";
		  chars[26]="Q";
		  chars[27]="R";
		  chars[28]="S";
		  chars[29]="T";
		  chars[30]="U";
		  chars[31]="V";
		  chars[32]="W";
		  chars[33]="X";
		  chars[34]="Y";
		  chars[35]="Z";
		  chars[36]="a";
		  chars[37]="b";
		  chars[38]="c";
		  chars[39]="d";
		  chars[40]="e";
		  chars[41]="f";
		  chars[42]="g";
		  chars[43]="h";
		  chars[44]="i";
		  chars[45]="j";
		  chars[46]="k";
		  chars[47]="l";
		  chars[48]="m";
		  chars[49]="n";
		  chars[50]="o";
		  chars[51]="p";
		  chars[52]="q";
		  chars[53]="r";
		  chars[54]="s";
		  chars[55]="t";
		  chars[56]="u";
		  chars[57]="v";
		  chars[58]="w";
		  chars[59]="x";
		  chars[60]="y";
		  chars[61]="z";
		 }
	
	public static String getId(int digit){
		StringBuilder id= new StringBuilder();
		// A digit count of zero or less gives the empty string.
		for(int x=1 ;x<= digit; x++){
			// r ranges over 0 to 99; values below 62 index the table directly, and 62 to 99 wrap
			// by modulo to indexes 0 to 37, e.g. 75 becomes 13, which is "D".
			int r=(int)(Math.random()*100);

			if(r>=chars.length){
				int rr=r%chars.length;
				id.append(chars[rr]);
			}else{
				id.append(chars[r]);
			}
		}
		
		return id.toString();
	}
}
