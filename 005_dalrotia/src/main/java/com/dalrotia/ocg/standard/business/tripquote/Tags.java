/*
 * Shared string constants: sort criterion names, the keys read from request and search-result
 * DataMaps, and uppercase month abbreviations. Classes that implement this interface, such as
 * TQSComparator and TQSHelper, use the names unqualified, and interface fields are implicitly
 * public, static and final.
 */
package com.dalrotia.ocg.standard.business.tripquote;

public interface Tags
{
	/**
	 * Criterion names expected in a request's SORT_CRITERIA list and used as keys of
	 * TQSHelper.sortCriteriaMap.
	 */
	static final String PRICE="PRICE";
	static final String DURATION="DURATION";
	static final String DEPARTURE_TIME="DEPARTURE_TIME";
	static final String ARRIVAL_TIME="ARRIVAL_TIME";
	static final String CONNECTIONS="CONNECTIONS";
	static final String CABIN_CLASS="CABIN_CLASS";
	static final String COMPANY_PREFERENCE="COMPANY_PREFERENCE";
	static final String DIFF_FROM_TIME_REQUESTED="DIFF_FROM_TIME_REQUESTED";
	static final String SORT_CRITERIA_LIST="SORT_CRITERIA_LIST";
	static final String SORT_CRITERIA="SORT_CRITERIA";
	/**
	 * Keys looked up in recommendation and dictionary DataMaps.
	 */
	static final String TRIP_PRICE="TRIP_PRICE";
	static final String AMOUNT="AMOUNT";
	static final String LIST_ITINERARY="LIST_ITINERARY";
	static final String ELEMENT="ELEMENT";
	static final String LIST_SEGMENT="LIST_SEGMENT";
	static final String CARRIER_ID="CARRIER_ID";
	static final String DICTIONARY="DICTIONARY";
	static final String LIST_CARRIER="LIST_CARRIER";
	static final String B_DATE="B_DATE";
	static final String E_DATE="E_DATE";
	static final String CABIN_ID="CABIN_ID";
	static final String LIST_CABIN="LIST_CABIN";
	static final String CODE="CODE";
	static final String RULES="RULES";
	static final String DISPLAY_RANK="DISPLAY_RANK";
	
	/**
	 * Kept uppercase because formatDate uppercases the month text before the lookup.
	 */
	static final String JAN	=	"JAN";
	static final String FEB	=	"FEB";
	static final String MAR	=	"MAR";
	static final String APR	=	"APR";
	static final String MAY	=	"MAY";
	static final String JUN	=	"JUN";
	static final String JUL	=	"JUL";
	static final String AUG	=	"AUG";
	static final String SEP	=	"SEP";
	static final String OCT	=	"OCT";
	static final String NOV	=	"NOV";
	static final String DEC	=	"DEC";
}
