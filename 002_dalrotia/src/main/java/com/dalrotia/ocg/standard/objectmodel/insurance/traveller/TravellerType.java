/*
 * Pairs the numeric traveller types 0 to 3 with their codes. These numbers and strings match the
 * ones CustomerType maps between.
 */
package com.dalrotia.ocg.standard.objectmodel.insurance.traveller;

/**
 * Contains the different types of travellers and related definition
 * 
 * 
 */
public interface TravellerType {

	public static final int ADULT = 0;
	public static final int YOUTH = 1;
	public static final int CHILD = 2;
	public static final int INFANT = 3;

	public static final String ADULT_TYPE = "ADT";
	public static final String YOUTH_TYPE = "YTH";
	public static final String CHILD_TYPE = "CHD";
	public static final String INFANT_TYPE = "INF";

}
