package com.dalrotia.ocg.standard.access.interfaces.pnr;

/**
 * TYPE_ constants are values of getGroupingType; QUALIFER_ constants are qualifier codes, of which
 * getMarriedQualifer returns only "D" or "N". The tattoo number is a String from "01" to "99", so
 * leading zeros such as "05" are kept and should not be parsed away. QUALIFER_PASSENGER_REF_NUMBER
 * has the value "PR", the same string as SegmentConstants.STATUS_PRINTED, so the meaning depends
 * on which field holds it.
 */
public interface SegmentGroupingInfoResponse {

	
	/** Segment Connection */
	public final static String TYPE_CONNECTION = "CNX";
	
	/** Segment Married(No Constraint)*/
	public final static String TYPE_MARRIED = "M";
	
	/** Segment Married (After Fact Segment) */
	public final static String TYPE_MARRIED_AFTER_FACT = "MAF";
	
	/** Segment Married (After Segment Migration */
	public final static String TYPE_MARRIED_AFTER_MIGRATION = "MAM";
	
	/** Segment Married Interactive */
	public final static String TYPE_MARRIED_INTERACTIVE = "MIN";
	
	/** Segment Married (Long Haul) */
	public final static String TYPE_MARRIED_LONG_HALL="MLH";
	
	/** Segment married (Negotiated Spaces) */
	public final static String TYPE_MARRIED_NEGOTIATED_SPACE="MNS";
	
	/** Segment married (Online) */
	public final static String TYPE_MARRIED_ONLINE="MOL";
	
	
	/** Segment Married (RC Agent) */
	public final static String TYPE_MARRIED_RC_AGENT="MRC";
	
	/** Segment Married (No Connection Reason Indicated) */
	public final static String TYPE_MARRIED_NO_REASON_INDICATED="MSC";
	
	/** Segment Married (Traffic Restriction)*/
	public final static String TYPE_MARRIED_TRAFFIC_RESTRICTION="MTR";
	
	/** Married Qualifier (Indicates a dominant segment in a Married Group) */
	public final static String QUALIFER_DOMINANT_SEGMENT_IN_MARRIED="D";
	
	/** Married Qualifier (Indicates a non-dominant segment in a Married Group) */
	public final static String QUALIFER_NON_DOMINANT_SEGMENT_IN_MARRIED="N";
	
	/** Qualifier (Other element in a group with fixed position) */
	public final static String QUALIFER_OTHER_ELEMENT="OT";
	
	/** Qualifier (Passenger reference number) */
	public final static String QUALIFER_PASSENGER_REF_NUMBER="PR";
	
	/** Qualifier (Passenger) */
	public final static String QUALIFER_PASSENGER="PT";
	
	/** Qualifier (Segment reference number) */
	public final static String QUALIFER_SEGMENT_REF_NUMBER="SR";
	
	/** Qualifier (Segment and its sub-segment) */
	public final static String QUALIFER_SEGMENT_AND_SUBSEGMENT="SS";
	
	/** Qualifier (Segment) */
	public final static String QUALIFER__SEGMENT="ST";
	
	/**
	 * Segment Grouping type, one of the TYPE_ constants defined in this interface
	 * @return Grouping type,
	 */
	public String getGroupingType();
	
	/**
	 * qualifier: 'D' = Dominant, 'N' Non-dominant
	 * @return Married qualifier
	 */
	public String getMarriedQualifer();
	
	/**
	 * 01 to 99: Reference allocated by the system at the time of group generating
	 * @return The tatoo number
	 */
	public String getTatooNumber();
	
}
