/*
 * Converts a last-ticketing date string, with an optional HHmm time, into a Date, first rewriting
 * six- or nine-character dates into ddMMMyy form. The two-argument form parses the date through
 * the one-argument form, formats it back to ddMMMyy and joins it with the time; when either string
 * is null it returns the date-only result.
 */
package com.dalrotia.ocg.standard.business.farecommon.access;

import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.util.fare.DateAndTimeConverter;

import java.util.Date;

public class LastTicketDateTool {
	private LastTicketDateTool() {
	}
	
	public static Date convertLastTicketDate(String lastTicketDateStr) {
	    Date lastTicketDate = null;
        if (lastTicketDateStr != null) {   
            // Length alone picks the input format, so a seven-character string is taken as already
            // in ddMMMyy form.
            if (lastTicketDateStr.length() == "ddMMyy".length()) {
                lastTicketDateStr = FDateTool.date(lastTicketDateStr, "ddMMyy", "ddMMMyy");
            } else if (lastTicketDateStr.length() == "ddMMMyyyy".length()) {
                lastTicketDateStr = FDateTool.date(lastTicketDateStr, "ddMMMyyyy", "ddMMMyy");
            }
            lastTicketDate = DateAndTimeConverter.convertStringToDate(lastTicketDateStr, "ddMMMyy");
        }
	    return lastTicketDate;
	}
	
	public static Date convertLastTicketDate(String lastTicketDateStr, String lastTicketTimeStr) {
	    Date lastTicketDate = null;
	    if (lastTicketDateStr != null && lastTicketTimeStr != null) {
	        lastTicketDateStr = FDateTool.date(convertLastTicketDate(lastTicketDateStr), "ddMMMyy");
	        lastTicketDate = DateAndTimeConverter.convertStringsToDateAndTime(lastTicketDateStr, "ddMMMyy", lastTicketTimeStr, "HHmm");
	        return lastTicketDate;
	    } else {
	        return convertLastTicketDate(lastTicketDateStr);
	    }
	}
}
