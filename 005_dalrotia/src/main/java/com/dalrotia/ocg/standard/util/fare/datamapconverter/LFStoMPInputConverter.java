/*
 * Maps a search request DataMap onto another request layout through a rule table handed to the
 * inherited m_conversionRules field. Most rows copy a value under the same or a renamed key.
 * Destination fields move from LIST_DESTINATION into LIST_DESTINATION_EJB entries, and traveller
 * fields stay per traveller. Rows that name a method hand conversion to the methods below: a time
 * range becomes a user window, the request-level window is capped at 12 and written only where a
 * destination has none, and fare type, corporate numbers and fare parameters are decoded into
 * lists.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class LFStoMPInputConverter extends AbstractDMConverter {

	/**
	 * Two rows target LIST_DESTINATION_EJB[]/B_TIME_WINDOW. One is the per-destination copy, and
	 * the other is the request-level value through limitTimeWindow, which writes only where no
	 * B_TIME_WINDOW is present yet.
	 */
	public static final String [][] LFStoMPConversionRules = {        
					  {"PAGE_TICKET",         "PAGE_TICKET",         null, null, "true"},
					  {"SITE",                "SITE",                null, null, "true"},
					  {"LANGUAGE",            "LANGUAGE",            null, null, "true"},
	                  {"TRIP_TYPE",           "TRIP_TYPE",           null, null, "true"},
	                  {"FORCE_CABIN",         "FORCE_CABIN",         null, null, "true"},
	                  {"CABIN",               "CABIN",               null, null, "true"},
	                  {"PRICE_TO_BEAT",       "PRICE_TO_BEAT",       null, null, "true"},
	                  {"PRICE_TO_BEAT[0]/AMOUNT",       "PRICE_TO_BEAT",       null, null, "true"},
					  {"LIST_DESTINATION[]/B_LOCATION",  "LIST_DESTINATION_EJB[]/B_LOCATION",  null, null, "true"},
					  {"LIST_DESTINATION[]/E_LOCATION",  "LIST_DESTINATION_EJB[]/E_LOCATION",  null, null, "true"},
					  {"LIST_DESTINATION[]/B_DATE",      "LIST_DESTINATION_EJB[]/B_DATE",      null, null, "true"},
					  {"LIST_DESTINATION[]/ARRIVE_BY",    "LIST_DESTINATION_EJB[]/ARRIVE_BY",   null, null, "true"},
					  {"LIST_DESTINATION[]/B_ANY_TIME",    "LIST_DESTINATION_EJB[]/B_ANYTIME",   null, null, "true"},
					  {"LIST_DESTINATION[]/B_SEARCH_RANGE", "LIST_DESTINATION_EJB[]/B_SEARCH_RANGE", null, null, "true"},
					  {"LIST_DESTINATION[]/E_SEARCH_RANGE", "LIST_DESTINATION_EJB[]/E_SEARCH_RANGE", null, null, "true"},
					  {"LIST_DESTINATION[]/B_TIME_WINDOW", "LIST_DESTINATION_EJB[]/B_TIME_WINDOW", null, null, "true"}, 
                      {"LIST_DESTINATION[]/MINUS_DATE_RANGE",      "LIST_DESTINATION_EJB[]/MINUS_DATE_RANGE",      null, null, "true"},
					  {"LIST_DESTINATION[]/PLUS_DATE_RANGE",      "LIST_DESTINATION_EJB[]/PLUS_DATE_RANGE",      null, null, "true"},
					  {"LIST_DESTINATION[]/B_TIME_RANGE",      "LIST_DESTINATION_EJB[]/B_TIME_RANGE", "updateTimeRangeInformation", null, "true"},
	                  {"LIST_TRAVELLER[]/TRAVELLER_TYPE[0]/CODE", "LIST_TRAVELLER[]/TRAVELLER_TYPE",     null, null, "true"},
					  {"LIST_TRAVELLER[]/LIST_PTC_DISCOUNT[]",  "LIST_TRAVELLER[]/LIST_PTC_DISCOUNT[]", null, null, "true"},
	                  {"LIST_TRAVELLER[]/HAS_INFANT",     "LIST_TRAVELLER[]/HAS_INFANT",   null, null, "true"},
					  {"LIST_INCLUDED_AIRLINE[]/AIRLINE",     "LIST_INCL_AIRLINE[]", null, null, "true"},
	                  {"LIST_EXCLUDED_AIRLINE[]/AIRLINE",     "LIST_EXCL_AIRLINE[]", null, null, "true"},
	                  {"B_TIME_WINDOW",       "LIST_DESTINATION_EJB[]/B_TIME_WINDOW", "limitTimeWindow", null, "true"},
					  {"PRICE_BY_INPUT[0]/LIST_CORPORATE_NUMBER[]",  "CORPORATE_TYPE_OF_FARE_LIST[]",  "decodeCorporateInfo", null, "true"},
					  {"PRICE_BY_INPUT[0]/TYPE_OF_FARE",  "TYPE_OF_FARE_LIST[]",  "decodeTypeOfFare", null, "true"},
					  {"PRICE_BY_INPUT[0]/LIST_FARE_PARAMETER[]",  "RESTRICTION_TYPE_LIST[]",  "decodeFareParameter", null, "true"},					  
	                  {"MAX_CONNECTIONS", "MAX_CONNECTIONS", null, null, "true"},
						
					  {"GROUPING_CRITERIA",      "GROUPING_CRITERIA",      null, null, "true"},
					  {"PIPELINE_NAME",      "PIPELINE_NAME",      null, null, "true"},
					  {"NUM_RECOMM_REQ",      "NUM_RECOMM_REQ",      null, null, "true"},
					  {"AIRLINE_FILTER",      "AIRLINE_FILTER",      null, null, "true"},
					  {"STOPS_FILTER",      "STOPS_FILTER",      null, null, "true"},
					  {"TIME_WIN_FILTER",      "TIME_WIN_FILTER",      null, null, "true"},
					  {"FLIGHT_DURATION_FILTER",      "FLIGHT_DURATION_FILTER",      null, null, "true"},
					  {"ENFORCE_SAME_AIRLINE",      "ENFORCE_SAME_AIRLINE",      null, null, "true"},
					  
					  {"LIST_DESTINATION[]/B_SEARCH_RANGE", "LIST_DESTINATION_EJB[]/B_SEARCH_RANGE", null, null, "true"},
					  {"LIST_DESTINATION[]/E_SEARCH_RANGE", "LIST_DESTINATION_EJB[]/E_SEARCH_RANGE", null, null, "true"},
					  {"LIST_DESTINATION[]/DISTANCE_UNIT", "LIST_DESTINATION_EJB[]/DISTANCE_UNIT", null, null, "true"},
					  
					  {"ALLOW_MAJOR_CABIN", "ALLOW_MAJOR_CABIN", null, null, "true"},

    };
	 public LFStoMPInputConverter () {
		  // The static table is shared, so every instance converts with the same rule rows.
		  m_conversionRules = LFStoMPConversionRules;
	 }
	 
	 /**
	  * Reads DATE_RANGE as a qualifier and value. P writes PLUS_DATE_RANGE and M writes
	  * MINUS_DATE_RANGE, while any other qualifier, such as the C that
	  * convertPlusMinusToQualifiedDateRange produces, or a null value writes nothing.
	  */
	 public void decodeDateRange (DataMap lfsDM, DataMap mpDM) {
		  if(lfsDM.isThere("DATE_RANGE")){

		  String strQualifier = lfsDM.getDataMap("DATE_RANGE").getString("QUALIFIER");
		  String strValue = lfsDM.getDataMap("DATE_RANGE").getString("VALUE");

		  if(strValue!=null){
		   if ("P".equalsIgnoreCase(strQualifier))
		    mpDM.put("PLUS_DATE_RANGE",strValue);

		   if ("M".equalsIgnoreCase(strQualifier))
		    mpDM.put("MINUS_DATE_RANGE",strValue);
		  }
		  }

		 }

	 
	 /**
	  * A given B_TIME_RANGE is passed on as B_USER_TIME_WINDOW and also sets B_ANYTIME to true,
	  * whatever the input's B_ANY_TIME holds.
	  */
	 public void updateTimeRangeInformation (DataMap lfsDM, DataMap mpDM) {
		  if(lfsDM.isThere("B_TIME_RANGE")){
			  mpDM.put("B_USER_TIME_WINDOW", lfsDM.getString("B_TIME_RANGE"));
			  mpDM.put("B_ANYTIME", Boolean.TRUE);
		  }
	 }

	 public void limitTimeWindow (DataMap lfsDM, DataMap mpDL) {
		  // Writes only when the source has a window and the target does not, so a destination's
		  // own B_TIME_WINDOW takes precedence over the request-level one.
		  if(lfsDM.isThere("B_TIME_WINDOW") && !mpDL.isThere("B_TIME_WINDOW")) {
			  Integer iTimeWindow = lfsDM.getInteger("B_TIME_WINDOW");
			  // Values above 12 are capped, e.g. 20 becomes 12 while 5 stays 5.
			  if (iTimeWindow != null && iTimeWindow.intValue() > 12) {
				  iTimeWindow = 12;
			  }
			  mpDL.put("B_TIME_WINDOW", iTimeWindow);
		  }
	 }
	
	/**
	 * Decodes TYPE_OF_FARE_LIST
	 * 
	 * @param lfsDM
	 * @param mpDL
	 */
	public void decodeTypeOfFare(DataMap lfsDM, DataList mpDL) {
		// -1 marks "no fare type", both when TYPE_OF_FARE is absent and when it is set to -1.
		int typeOfFare=-1;
		if( lfsDM.getInteger("TYPE_OF_FARE")!=null)
		{

		typeOfFare=lfsDM.getInteger("TYPE_OF_FARE");
		if(typeOfFare !=-1)
		{

			// Code 0 adds RP, 2 adds RU and 4 adds both, RP first. Any other code adds nothing.
			if( (typeOfFare==0 || typeOfFare==4))
			{
				mpDL.add("RP");
			}
			if( (typeOfFare==2 || typeOfFare==4))
			{
				mpDL.add("RU");
			}
		
		 }
		}

	}
	/**
	 * Decodes CORPORATE_TYPE_OF_FARE_LIST
	 * 
	 * @param lfsDM (definition of listCorporateNumber)
	 * @param mpDL
	 */
	public void decodeCorporateInfo(DataMap lfsDM, DataList mpDL) {
		// Converts at most the first three corporate numbers, each tagged with CORP_QUALIFIER RW,
		// e.g. five entries give three list items.
		DataList listCorporateNumber = lfsDM.getDataList("LIST_CORPORATE_NUMBER");
		if (listCorporateNumber != null) {
			
			DataMap corporateNumberDM = null;
			String corporateNumber = null;
			
			DataMap mpDM = null;
			// intNbCorp is the smaller of 3 and the list size, so the loop never indexes past the
			// list.
			int intNbCorp = 3;
			if(listCorporateNumber.size()<3) {
				intNbCorp = listCorporateNumber.size();
			}
			for (int indexList = 0; indexList<intNbCorp; indexList++) {
					corporateNumberDM = listCorporateNumber.getDataMapAt(indexList);
					corporateNumber = corporateNumberDM.getString("CORPORATE_NUMBER");
					mpDM = new DataMap();
					mpDM.put("CORP_IDENTITY", corporateNumber);
					mpDM.put("CORP_QUALIFIER", "RW");
					mpDL.add(mpDM);
			}
		}
	}
	
	/**
	 * Decodes RESTRICTION_TYPE_LIST
	 * 
	 * @param lfsDM
	 * @param mpDL (definition of listFareParameter)
	 */
	public void decodeFareParameter(DataMap lfsDM, DataList mpDL) {
		DataList listFareParameter = lfsDM.getDataList("LIST_FARE_PARAMETER");

		// A missing LIST_FARE_PARAMETER leaves mpDL unchanged.
		if (listFareParameter != null) {

				Integer restrictionType = null;
				// Each PARAMETER_ID is added as an Integer in list order. Entries without one are
				// skipped, so the output can be shorter than the input.
				for (int indexList = 0; indexList<listFareParameter.size(); indexList++) {
					restrictionType = listFareParameter.getDataMapAt(indexList).getInteger("PARAMETER_ID");
					if(restrictionType!= null)
					{
						mpDL.add(restrictionType);
					}

				}
		}
	}	
	
}
