/*
 * Converts a flex pricer one-way response map into an output layout through a table of path rules
 * plus callback methods. Each row pairs a source path with a target path; the third column, when
 * set, names one of the public (DataMap in, DataMap out) methods below, and the fourth sometimes
 * names a dictionary such as LOCATION or SUPPLIER. The callbacks return at once when out is null,
 * otherwise read keys from in and put derived values into out. setRBDFareClass also stores fare
 * families in the inherited dictionary set and writes their index. computeDuration uses the time
 * zone offset given to the public constructor.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

public class FlexPricerOneWaytoTSOutputConverter extends AbstractDMConverter
{
	/**
	 * Minutes subtracted from every duration computed in computeDuration.
	 */
	int m_timeZoneDifference = 0;
	
	/**
	 * FLIGHT_ID appears as the source of two rows: one copies it to ELEMENT_ID/FLIGHT_ID, the
	 * other feeds computeDuration to fill DURATION. AIRLINE and OTHER_AIRLINE both go through
	 * setSupplierInformation.
	 */
	public static final String[][] FlexPricerOneWaytoTSFDOutputConversionRules = 
    {
        {"LIST_PROPOSED_BOUND[]/LIST_FLIGHT[]/FLIGHT_ID",
         "LIST_PROPOSED_BOUND[]/LIST_ELEMENT[]/ELEMENT_ID[0]/FLIGHT_ID",
         null, null, "true"},
         		
        {"LIST_PROPOSED_BOUND[]/LIST_FLIGHT[]/LIST_SEGMENT[]/FLIGHT_NUMBER",
         "LIST_PROPOSED_BOUND[]/LIST_ELEMENT[]/ELEMENT_ID[0]/LIST_SEGMENT[]/CARRIER_ID[0]/IDENTIFIER",
         "createCarrierIdentifier", null, "true"},
             
        {"LIST_PROPOSED_BOUND[]/LIST_FLIGHT[]/LIST_SEGMENT[]/B_LOCATION[0]",
          "LIST_PROPOSED_BOUND[]/LIST_ELEMENT[]/ELEMENT_ID[0]/LIST_SEGMENT[]/CARRIER_ID[0]/B_LOCATION_ID[0]",
          null, "LOCATION", "true"},
          
        {"LIST_PROPOSED_BOUND[]/LIST_FLIGHT[]/LIST_SEGMENT[]/E_LOCATION[0]",
         "LIST_PROPOSED_BOUND[]/LIST_ELEMENT[]/ELEMENT_ID[0]/LIST_SEGMENT[]/CARRIER_ID[0]/E_LOCATION_ID[0]",
         null, "LOCATION", "true"},
         
        {"LIST_PROPOSED_BOUND[]/LIST_FLIGHT[]/LIST_SEGMENT[]/AIRLINE[0]/CODE",
         "LIST_PROPOSED_BOUND[]/LIST_ELEMENT[]/ELEMENT_ID[0]/LIST_SEGMENT[]/CARRIER_ID[0]/SUPPLIER_ID[0]/IDENTIFIER",
         "setSupplierInformation", "SUPPLIER", "true"},
         
        {"LIST_PROPOSED_BOUND[]/LIST_FLIGHT[]/LIST_SEGMENT[]/OTHER_AIRLINE[0]/CODE",
         "LIST_PROPOSED_BOUND[]/LIST_ELEMENT[]/ELEMENT_ID[0]/LIST_SEGMENT[]/CARRIER_ID[0]/OTHER_SUPPLIER_ID[0]/IDENTIFIER",
         "setSupplierInformation", "SUPPLIER", "true"},
         
        {"LIST_PROPOSED_BOUND[]/LIST_FLIGHT[]/LIST_SEGMENT[]/EQUIPMENT[0]",
         "LIST_PROPOSED_BOUND[]/LIST_ELEMENT[]/ELEMENT_ID[0]/LIST_SEGMENT[]/CARRIER_ID[0]/EQUIPMENT_ID[0]",
         null, null, "true"},
         
        {"LIST_PROPOSED_BOUND[]/LIST_FLIGHT[]/FLIGHT_ID",
         "LIST_PROPOSED_BOUND[]/LIST_ELEMENT[]/ELEMENT_ID[0]/DURATION",
         "computeDuration", null, "true"},
         
        {"LIST_RECOMMENDATION[]/RECOMMENDATION_ID",
         "LIST_RECOMMENDATION[]/RECOMMENDATION_ID",
         "setOriginalRecomendationID", null, "true"},
         
        {"LIST_RECOMMENDATION[]/FARE_FAMILY[0]/SHORT_NAME",
         "LIST_RECOMMENDATION[]/FARE_FAMILY_ID[0]/CODE",
         "setFareFamily", null, "true"},
         
        {"LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/TOTAL_AMOUNT",
         "LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/TOTAL_AMOUNT",
         "setPrices", null, "true"},
         
        {"LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/CURRENCY[0]",
         "LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/CURRENCY_ID[0]",
         null, null, "true"},
         
        {"LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/TYPE[0]",
         "LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/LIST_FEE[]/FEE_TYPE_ID[0]",
         null, null, "true"},
         
        {"LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/LIST_FEE[]/LIST_VALUE[]/TYPE[0]",
         "LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/LIST_FEE[]/LIST_VALUE[]/VALUE_TYPE_ID[0]",
         null, null, "true"},
         
        {"LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/LIST_FEE[]/LIST_VALUE[]/VALUE",
         "LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/LIST_FEE[]/LIST_VALUE[]/VALUE",
         null, null, "true"},
         
        {"LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/LIST_FEE[]/IS_PREVIOUS_FEE",
         "LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/LIST_FEE[]/IS_PREVIOUS_FEE",
         null, null, "true"},
         
        {"LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/LIST_FEE[]/COMMAND[0]",
         "LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/LIST_FEE[]/COMMAND[0]",
         null, null, "true"},
         
        {"LIST_RECOMMENDATION[]/LIST_BOUND[]/LIST_FLIGHT[]/FLIGHT_ID",
         "LIST_RECOMMENDATION[]/LIST_BOUND[]/LIST_ELEMENT[]/FLIGHT_ID",
         null, null, "true"},
         
        {"LIST_RECOMMENDATION[]/LIST_PNR[]/LIST_TRAVELLER_TYPE[]/LIST_BOUND[]/LIST_SEGMENT[]/RBD",
         "LIST_RECOMMENDATION[]/LIST_PNR[]/LIST_TRAVELLER_TYPE[]/LIST_BOUND[]/LIST_SEGMENT[]/RBD",
         "setRBDFareClass", null, "true"},
         
        {"LIST_RECOMMENDATION[]/LIST_PNR[]/LIST_TRAVELLER_TYPE[]/LIST_BOUND[]/LIST_SEGMENT[]/LIST_CORPORATE_NUMBER[]/CORPORATE_NUMBER",
         "LIST_RECOMMENDATION[]/LIST_PNR[]/LIST_TRAVELLER_TYPE[]/LIST_BOUND[]/LIST_CORPORATE_NUMBER[]/CORPORATE_NUMBER_ID[0]/CORPORATE_NUMBER",
         null, null, "true"},
         
        {"LIST_RECOMMENDATION[]/LIST_PNR[]/LIST_TRAVELLER_TYPE[]/LIST_BOUND[]/LIST_SEGMENT[]/TYPE_OF_CORPORATE_FARE",
         "LIST_RECOMMENDATION[]/LIST_PNR[]/LIST_TRAVELLER_TYPE[]/LIST_BOUND[]/LIST_SEGMENT[]/CORPORATE_RATE_TYPE_ID",
         null, null, "true"}
    };
    
	
    private FlexPricerOneWaytoTSOutputConverter(String[][] rules)
    {
        // A null table becomes an empty one; clone copies only the outer array, so the row arrays
        // are still shared with the static table.
        m_conversionRules = (rules == null) ? new String[0][0] : rules.clone();
        
        m_dictionarySet = new DictionarySet("DICTIONARY", "LIST_");
    }
    
    public FlexPricerOneWaytoTSOutputConverter(int timeZoneDifference)
    {
        // Every public instance uses the static rule table.
        this(FlexPricerOneWaytoTSFDOutputConversionRules);
        
        m_timeZoneDifference = timeZoneDifference;
    }
    
    public void createBidon(DataMap in, DataMap out)
    {
    	// Writes a fixed marker pair and reads nothing from in.
    	out.put("BIDON", "BIDON");
    }
    
    
    public void createCarrierIdentifier(DataMap in, DataMap out)
    {
        // AIRLINE, B_LOCATION, E_LOCATION, B_DATE and E_DATE are dereferenced without checks, so
        // they must be present in in.
        if (out == null) return;
        
        String carrier_number = in.getString("FLIGHT_NUMBER");
        DataMap airline_out = in.getDataMap("AIRLINE");
        String airline_code = airline_out.getString("CODE");
        // "##" stands in for the operating carrier when OTHER_AIRLINE is absent.
        String operating_airline_code = "##";
        DataMap operating_airline_out = in.getDataMap("OTHER_AIRLINE");
        if(operating_airline_out != null) operating_airline_code = operating_airline_out.getString("CODE");
        
        DataMap b_location = in.getDataMap("B_LOCATION");
        String b_location_code = b_location.getString("LOCATION_CODE");
        
        DataMap e_location = in.getDataMap("E_LOCATION");
        String e_location_code = e_location.getString("LOCATION_CODE");
        
        Date b_date = in.getDate("B_DATE");
        String b_date_str = Long.valueOf(b_date.getTime()).toString();
        
        Date e_date = in.getDate("E_DATE");
        String e_date_str = Long.valueOf(e_date.getTime()).toString();
        
        // Example: flight 123, airline XX, no OTHER_AIRLINE, locations AAA and BBB give
        // "FLEX_123_XX_##_AAA_BBB_<b millis>_<e millis>", with the dates as epoch milliseconds
        // from getTime.
        String id = "FLEX_" + carrier_number + "_" + airline_code + 
        			"_" + operating_airline_code + "_" +
					b_location_code + "_" + 
					e_location_code + "_" + 
					b_date_str + "_" + 
					e_date_str;
        
        out.put("IDENTIFIER", id);
        out.put("CARRIER_NUMBER", carrier_number);
        out.put("B_DATE", b_date);
        out.put("E_DATE", e_date);
        // Optional segment keys are copied only when present, so out never gains keys missing from
        // in.
        if(in.isThere("ELAPSED_FLYING_TIME")) out.put("ELAPSED_FLYING_TIME", in.get("ELAPSED_FLYING_TIME"));
        if(in.isThere("B_TERMINAL")) out.put("B_TERMINAL", in.get("B_TERMINAL"));
        if(in.isThere("E_TERMINAL")) out.put("E_TERMINAL", in.get("E_TERMINAL"));
        if(in.isThere("NUMBER_OF_STOPS")) out.put("NUMBER_OF_STOPS", in.get("NUMBER_OF_STOPS"));
        if(in.isThere("LIST_STOPS")) out.put("LIST_STOPS", in.get("LIST_STOPS"));
        if(in.isThere("E_TICKETING")) out.put("E_TICKETING", in.get("E_TICKETING"));
        if(in.isThere("OP_FLAG")) out.put("OP_FLAG", in.get("OP_FLAG"));
    }

    public void computeDuration(DataMap in, DataMap out)
    {
        if (out == null) return;
    
        // B_DATE comes from the first segment and E_DATE from the last, so at least one segment is
        // needed.
        DataList dlSegment = in.getAsDataList("LIST_SEGMENT");
        Date b_date = dlSegment.getDataMapAt(0).getDate("B_DATE");
        Date e_date = dlSegment.getDataMapAt(dlSegment.size()-1).getDate("E_DATE");
        // The millisecond difference is narrowed to int before dividing by 60000. Example:
        // 9,000,000 ms gives 150 minutes, and with an offset of 60 the stored DURATION is 90.
        int duration = (int)(e_date.getTime() - b_date.getTime())/60000 - m_timeZoneDifference;
        
        out.put("DURATION", Integer.valueOf(duration));
    }  
    
    public void setOriginalRecomendationID(DataMap in, DataMap out)
    {
        if(out == null) return;
        
        out.put("RECOMMENDATION_ID", in.get("RECOMMENDATION_ID"));
        
        // The same recommendation id is also wrapped as ORIGINAL_RECO_ID in a one-entry
        // LIST_COMBINATION.
        DataList dlcombination = new DataList();
        DataMap dmCombination = new DataMap();
        dlcombination.add(dmCombination);
        dmCombination.put("ORIGINAL_RECO_ID", in.get("RECOMMENDATION_ID"));
        
        out.put("LIST_COMBINATION", dlcombination);
    }
    
    public void setFareFamily(DataMap in, DataMap out)
    {
        if(out == null) return;
        
        // SHORT_NAME is always written as CODE, even when absent; BRAND_NAME is renamed to NAME,
        // and the other keys are copied only when present.
        out.put("CODE", in.get("SHORT_NAME"));
        if(in.isThere("BRAND_NAME")) out.put("NAME", in.get("BRAND_NAME"));
        if(in.isThere("HIERARCHY")) out.put("HIERARCHY", in.get("HIERARCHY"));
        if(in.isThere("CONDITIONS")) out.put("CONDITIONS", in.get("CONDITIONS"));
        
    }
    
    public void setPrices(DataMap in, DataMap out)
    {
        if(out == null) return;
        
        // TOTAL_AMOUNT is always copied; the other amounts are copied only when present.
        out.put("TOTAL_AMOUNT", in.get("TOTAL_AMOUNT"));
        if(in.isThere("AMOUNT")) out.put("AMOUNT", in.get("AMOUNT"));
        if(in.isThere("AMOUNT_WITHOUT_TAX")) out.put("AMOUNT_WITHOUT_TAX", in.get("AMOUNT_WITHOUT_TAX"));
        if(in.isThere("TAX")) out.put("TAX", in.get("TAX"));
        if(in.isThere("ESTIMATED_DISCOUNT_AMOUNT")) out.put("ESTIMATED_DISCOUNT_AMOUNT", in.get("ESTIMATED_DISCOUNT_AMOUNT"));
        
        
    }
    
    public void setRBDFareClass(DataMap in, DataMap out)
    {
        if(out == null) return;
        
        if(in.isThere("RBD")) out.put("RBD", in.get("RBD"));
        if(in.isThere("FARE_CLASS")) out.put("FARE_CLASS", in.get("FARE_CLASS"));
        if(in.isThere("FARE_FAMILY")){
                // The fare family map is built with the same key mapping as setFareFamily and
                // stored as a dictionary entry rather than inline.
                DataMap dmInFareFamily = in.getDataMap("FARE_FAMILY");
                DataMap dmFareFamily = new DataMap();
                dmFareFamily.put("CODE", dmInFareFamily.get("SHORT_NAME"));
                if(dmInFareFamily.isThere("BRAND_NAME")) dmFareFamily.put("NAME", dmInFareFamily.get("BRAND_NAME"));
                if(dmInFareFamily.isThere("HIERARCHY")) dmFareFamily.put("HIERARCHY", dmInFareFamily.get("HIERARCHY"));
                if(dmInFareFamily.isThere("CONDITIONS")) dmFareFamily.put("CONDITIONS", dmInFareFamily.get("CONDITIONS"));
                
                // isElement returns -1 when no matching entry exists; only then is the map added,
                // and the index from addElement is written. Either way out receives FARE_FAMILY_ID
                // as an Integer index into the FARE_FAMILY dictionary.
                int indexFareFamily = m_dictionarySet.isElement("FARE_FAMILY", dmFareFamily);
                if(indexFareFamily != -1){
                    out.put("FARE_FAMILY_ID", Integer.valueOf(indexFareFamily));
                }
                else{
                    indexFareFamily = m_dictionarySet.addElement("FARE_FAMILY", dmFareFamily);
                    out.put("FARE_FAMILY_ID", Integer.valueOf(indexFareFamily));
                }
            
        }
        
        
    }
    
    public void setSupplierInformation(DataMap in, DataMap out)
    {
        if(out == null) return;
        
        String iataCarrierCode = in.getString("CODE");
        String carrierName = in.getString("NAME");
        
        // Example: CODE "XX" with NAME "Sample Air" gives identifier "XX_Sample Air"; without NAME
        // it is just "XX", and NAME is then left out of out.
        String identifier = iataCarrierCode;
        if(carrierName != null) identifier = iataCarrierCode + "_" + carrierName;
    
        out.put("IDENTIFIER", identifier);
        out.put("CODE", iataCarrierCode);
        if(carrierName != null) out.put("NAME", carrierName);
        
    }
}
