/*
 * Holds the string codes that key the per-section existence flags in a profile's message context.
 * AdapterUtility.updateSegs looks up one entry per code and marks it present or absent. The
 * private constructor means the class is only used through its constants.
 */
package com.dalrotia.cdp.adapters.profile;

public final class AdapterEMSConstants
{
	private AdapterEMSConstants()
	{
	}
	public static final String Address = "AM";
	public static final String Contact = "AP";
	public static final String TravellerDetail = "AT";
	public static final String Bank = "BA";
	public static final String CatalogHandout = "CH";
	public static final String Privacy = "CP";
	public static final String Card = "CUC";
	public static final String CustomerNumber = "ECN";
	public static final String FullLeisureView = "FLV";
	public static final String Annotation = "FZ";
	public static final String Hobby = "HY";
	public static final String Document = "LD";
	public static final String LetterSalutation = "LS";
	public static final String Occupation = "OC";
	public static final String ProfileRelation = "PR";
	public static final String ProspectRanking = "PRK";
	public static final String ServiceFee = "SF";
	public static final String PhoneEmail = "TA";
	public static final String TripPreference = "TC";
	public static final String TravelerName = "TNE";
	
	/**
	 * CustomizableList and FullLeisureView are not among the codes updateSegs sets, so that method
	 * leaves their flags as they are.
	 */
	public static final String CustomizableList = "CL";
}
