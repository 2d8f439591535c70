/*
 * Parses loosely formatted price text and converts carrier-code and date-time strings between
 * formats. The four static methods keep no state and do not call each other, so each can be used
 * on its own.
 */
package com.dalrotia.ocg.standard.business.riogrande.common.ita;

import com.dalrotia.ocg.util.dictionary.DataList;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class ITAUtilityMethods
{
	/**
	 * StringTokenizer treats each character of this string as a delimiter, so only the pipe splits
	 * codes.
	 */
	private static final String CARR_CODE_DELIMITER = "|";
	
	public static Float getPrice(String priceText)
	{
		
		float price = 0;
		StringBuffer sb = new StringBuffer(priceText);
		StringBuffer amount = new StringBuffer();
		char decimalPoint = '.';
			
		// Keeps only digits and dots, so "EUR 1,234.50" becomes "1234.50" and parses to 1234.5. A
		// minus sign is dropped too.
		for(int i = 0; i < sb.length(); i++){
			char ch = sb.charAt(i);
			if(Character.isDigit(ch)){
				amount.append(ch);
			}
			else if(Character.valueOf(ch).compareTo(Character.valueOf(decimalPoint)) == 0){
				amount.append(ch);
			}
		}
		
		if(amount.length() > 0){
			try{
				price = Float.parseFloat(amount.toString());
			}
			catch(NumberFormatException e){
				price = 0;
			}
		}
		
		return new Float(price);
	}
	
	public static String getCurrencyCodeFromPrice(String priceText)
	{
		String currCode = null;
		StringBuffer sb = new StringBuffer(priceText);
		StringBuffer currCodeBuff = new StringBuffer();
			
		for(int i=0; i < sb.length(); i++){
			char ch = sb.charAt(i);
			// Letters are taken from anywhere in the text, up to four of them, so "12 EUR" yields
			// "EUR". Text with no letters returns null.
			if(Character.isLetter(ch) && currCodeBuff.length() < 4){
				currCodeBuff.append(ch);
			}
		}
		if(currCodeBuff.length() > 0){
			currCode = new String(currCodeBuff);
		}
		
		return currCode;
	}
	
	public static DataList parseCarrierCodes(String carrCodes)
	{
		DataList carrCodeList = new DataList();
		if(carrCodes != null){
			// Empty tokens are skipped, so "AF||KL" gives two entries. Null input gives an empty
			// list.
			StringTokenizer token = new StringTokenizer(carrCodes, CARR_CODE_DELIMITER);
			while(token.hasMoreTokens()){
				String tok = token.nextToken();
				if(tok != null){
					carrCodeList.add(tok);
				}
			}
		}
		return carrCodeList;
	}
	
	public static String convertFromITAToAmadeusDateTime(String dateTimeText)
	{
		SimpleDateFormat itaDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
		// The input pattern has no seconds, so the output always ends in "00".
		SimpleDateFormat amadeusDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		
		Date date = itaDateTimeFormat.parse(dateTimeText, new ParsePosition(0));
		return amadeusDateTimeFormat.format(date);
	}
}
