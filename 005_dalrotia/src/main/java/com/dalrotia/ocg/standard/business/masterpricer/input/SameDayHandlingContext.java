package com.dalrotia.ocg.standard.business.masterpricer.input;

/**
 * Context for the same day query handling and calendar SAMEDAY option
 */
public interface SameDayHandlingContext 
{
	/**
	 * Values come from site settings. The business gap is -1 unless the management version is 2.
	 */
	public int getSameDayRulesManagementVersion();
	
	public int getSpecificTimeSameDayBusinessGap ();
	
	public int getCalendarSameDayNoonTime ();
	
	public String getCalendarSameDayOption ();
}
