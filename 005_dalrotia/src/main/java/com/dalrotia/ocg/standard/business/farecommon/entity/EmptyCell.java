/*
 * Keeps a list of dates and a separate list of code/description pairs for one cell, each read and
 * written by index, plus a comparator that orders cells by their dates. The two lists grow
 * independently, so getNumberOfDates and getNumberOfCodes can differ.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class EmptyCell extends Entity {
	
	public static final String ANY = "ANY";
	public static final String NIT = "NIT";
	public static final String NAV = "NAV";
	
	private List m_Date = new ArrayList();
	private List m_Code = new ArrayList();

	public static final Comparator DATE_COMPARATOR = new Comparator() {
        public int compare(Object o1, Object o2) {
        	int result = 0;
        	final EmptyCell dp1 = ((EmptyCell)o1);
    		final EmptyCell dp2 = ((EmptyCell)o2);
    		
    		// Compares date by date for as many dates as both hold, stopping at the first pair that
    		// differs; if all shared dates match, the cell with fewer dates sorts first.
    		for (int i=0; 
    			  i < dp1.getNumberOfDates() && i < dp2.getNumberOfDates() && result == 0; i++)
    		{
    			result = dp1.getDate(i).compareTo(dp2.getDate(i));
    		}
    		if (result == 0) {
    			// Only runs when every shared date is equal; for example dates [d1] against [d1,
    			// d2] gives 1 - 2 = -1, so the shorter cell sorts first.
    			result = dp1.getNumberOfDates() - dp2.getNumberOfDates();
    		}
    		return result;

        }
    };

	
	public Date getDate(final int index) {
		return (Date)m_Date.get(index);
	}
	
	public String getCode(final int index) {
		return ((CodeDescriptor)m_Code.get(index)).getCode();
	}
	
	public String getReason(final int index) {
		return ((CodeDescriptor)m_Code.get(index)).getName();
	}
	
	/**
	 * Inserts and shifts later dates right; index must be from 0 to the current size, or the list
	 * throws IndexOutOfBoundsException.
	 */
	public void addDate(final int index, final Date date) {
		m_Date.add(index, date);
	}
	
	/**
	 * Wraps the code and description in a new CodeDescriptor, which getCode and getReason later
	 * read back as its code and name.
	 */
	public void addCode(final int index, final String code, final String description) {
		final CodeDescriptor codeDescriptor = new CodeDescriptor(code);
		codeDescriptor.setName(description);
		m_Code.add(index, codeDescriptor);
	}
	
	public void setDate(final int index, final Date date) {
		m_Date.set(index, date);
	}
	
	/**
	 * Replaces an existing entry, so index must already exist.
	 */
	public void setCode(final int index, final String code, final String description) {
		final CodeDescriptor codeDescriptor = new CodeDescriptor(code);
		codeDescriptor.setName(description);
		m_Code.set(index, codeDescriptor);
	}
	
	public int getNumberOfDates() {
		return m_Date.size();
	}
	
	public int getNumberOfCodes() {
		return m_Code.size();
	}

}
