/*
 * Holds a table of rules that map a train search result onto a TSFD-style output tree, plus four
 * converter methods that the table names for fields that need more than a copy. The constructor
 * installs the table and a dictionary set into inherited fields, and all later work reads them.
 * The converter methods keep state on the instance as they run: the shortest and longest raw
 * durations seen, a running counter used in recommendation IDs, and flags for whether any
 * recommendation had its policy checked and whether the latest one was in policy. Because nothing
 * resets this state, one instance carries counters and extremes across every conversion it
 * performs, and a new instance starts again from zero and the sentinels.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The table splits paths on '/' with '[]' after a list; many rules send an itinerary field under
 * ELEMENT[0] or a price field under TRIP_PRICE[0], renaming TRAIN_CABIN to CABIN_ID, TRAIN_COMPANY
 * to SUPPLIER_ID and B_PLATFORM to B_TERMINAL.
 */
public class TrainToTSFDConverter extends AbstractDMConverter {
    
    /**
     * Post-incremented by createRecommendationId, so it equals the number of IDs made so far by
     * this instance; it is public, so outside code can read or reset it.
     */
    public int m_length = 0 ;
    /**
     * Starts at the lowest int, so the first duration passed to setMaxDuration always replaces it;
     * until then getMaxDuration returns Integer.MIN_VALUE.
     */
    private int m_maxDuration = Integer.MIN_VALUE ;
    /**
     * Starts at the highest int for the same reason, so the first duration always becomes the
     * minimum.
     */
    private int m_minDuration = Integer.MAX_VALUE ;
    
    /**
     * Overwritten by each getInPolicy call, so it reflects only the last recommendation handled,
     * not all of them.
     */
    private boolean m_recoInPolicy ;
    /**
     * Set to true by getInPolicy and never set back to false by this class, so it stays true once
     * any recommendation reached that rule.
     */
    private boolean m_existReco ;
    
    // Each rule: source path, target path, converter method name, dictionary name, flag
    public static final String[][] TrainItineraryToTSFDOutputConversionRules = {
        
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/BOOKABLE" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/BOOKABLE",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_VIA_LOCATION" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_VIA_LOCATION",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/DURATION" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/DURATION","initDuration",null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/OFFER_ID" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/OFFER_ID",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/E_TICKETING" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/E_TICKETING",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/TICKETLESS" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/TICKETLESS",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/DISPLAY_RANK" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/DISPLAY_RANK",null,null,"true" },

        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/OPERATING_INFORMATION" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/OPERATING_INFORMATION",null,null,"true" },
        
        {"SYSTEM_PROVIDER" ,"LIST_RECOMMENDATION[]/SYSTEM_PROVIDER",null,null,"true" },
        {"SYSTEM_PROVIDER" ,"LIST_RECOMMENDATION[]/RECOMENDATION_id","createRecommendationId", null,"true" },
        
        {"LIST_RECOMMENDATION[]/PRICE[0]/AMOUNT" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/AMOUNT",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/TRAIN_CABIN[0]" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/CABIN_ID[0]",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_PROVIDER_INFO[]" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_PROVIDER_INFO[]",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/CURRENCY[0]" ,"LIST_RECOMMENDATION[]/CURRENCY_ID[0]",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/CURRENCY[0]" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/CURRENCY_ID[0]" ,null,null,"true" },

        {"LIST_RECOMMENDATION[]/PRICE[0]/TRAIN_COMPANY[0]" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/SUPPLIER_ID[0]" ,null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/RATE_TYPE[0]" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/RATE_TYPE_ID[0]" ,null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_FARE_INFORMATION" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_FARE_INFORMATION",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/FARE_CLASSIFICATION[0]/VALIDITY_CODE" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/FARE_CLASSIFICATION[0]/VALIDITY_CODE",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/RATE_SUB_TYPE" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/RATE_SUB_TYPE",null,null,"true" },
        
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_TRAVELLER[]/LIST_SEGMENT_INFO[]/LIST_PROVIDER_INFO[]" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_TRAVELLER[]/LIST_SEGMENT_INFO[]/LIST_PROVIDER_INFO[]",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_TRAVELLER[]/LIST_SEGMENT_INFO[]/RATE_TYPE[0]" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_TRAVELLER[]/LIST_SEGMENT_INFO[]/RATE_TYPE_ID[0]",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_TRAVELLER[]/LIST_SEGMENT_INFO[]/RATE_SUB_TYPE" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_TRAVELLER[]/LIST_SEGMENT_INFO[]/RATE_SUB_TYPE",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_TRAVELLER[]/LIST_SEGMENT_INFO[]/TRAIN_CABIN[0]" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_TRAVELLER[]/LIST_SEGMENT_INFO[]/CABIN_ID[0]",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_TRAVELLER[]/LIST_SEGMENT_INFO[]/TRAIN_COMPANY[0]" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_TRAVELLER[]/LIST_SEGMENT_INFO[]/SUPPLIER_ID[0]",null,null,"true" },

        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_PRICE[]" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_PRICE[]",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_PRICE[]/AMOUNT" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_PRICE[]/AMOUNT",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_PRICE[]/LIST_PROVIDER_INFO[]" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_PRICE[]/LIST_PROVIDER_INFO[]",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_PRICE[]/PRICE_ID" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_PRICE[]/PRICE_ID",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_PRICE[]/CURRENCY[0]" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_PRICE[]/CURRENCY_ID[0]",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_PRICE[]/RATE_TYPE[0]" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_PRICE[]/RATE_TYPE_ID[0]",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_PRICE[]/TRAIN_CABIN[0]" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_PRICE[]/CABIN_ID[0]",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_PRICE[]/FARE_CLASS" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_PRICE[]/FARE_CLASS",null,null,"true" },

        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_PRICE[]/TRAIN_COMPANY[0]" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_PRICE[]/SUPPLIER_ID[0]",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_PRICE[]/ITEM_ID" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_PRICE[]/ITEM_ID",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_PRICE[]/ONLINE_TICKET_COMPLIANT" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_PRICE[]/ONLINE_TICKET_COMPLIANT",null,null,"true" },

        {"LIST_FARE_INFORMATION[]" ,"RATE_TYPE_ID","updateFareTypeListInDictionnary",null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_TRAVELLER[]/CLIENT_ID" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_TRAVELLER[]/CLIENT_ID",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/FARE_CLASS" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/FARE_CLASS",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/LIST_SERVICE[]" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/LIST_SERVICE[]",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/LIST_TRAVELLER[]/LIST_SEGMENT_INFO[]/SMOKING" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/LIST_TRAVELLER[]/LIST_SEGMENT_INFO[]/SMOKING",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/ONLINE_TICKET_COMPLIANT" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/ONLINE_TICKET_COMPLIANT",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/PRICE_ID" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/PRICE_ID",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/NEGOTIATED_RATE_CODE" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/NEGOTIATED_RATE_CODE",null,null,"true" },
        {"LIST_RECOMMENDATION[]/PRICE[0]/RESERVATION_PRICE[0]" ,"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/RESERVATION_PRICE[0]",null,null,"true" },

        {"LIST_RECOMMENDATION[]/BOOL_IS_OUT_OF_POLICY" ,"LIST_RECOMMENDATION[]/RULES[0]/IN_POLICY","getInPolicy",null,"true" },
        {"LIST_RECOMMENDATION[]/DISPLAY_RANK" ,"LIST_RECOMMENDATION[]/RULES[0]/DISPLAY_RANK",null,null,"true" },

        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/TRAIN_CABIN[0]" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CABIN_ID[0]",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/B_DATE" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/B_DATE",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/E_DATE" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/E_DATE",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/E_TICKETING" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/E_TICKETING",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/DISPLAY_RANK" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/DISPLAY_RANK",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/SEGMENT_ID" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/SEGMENT_ID",null,null,"true" },

        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/TRAIN_COMPANY[0]" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/SUPPLIER_ID[0]",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/TRAIN_NUMBER" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/CARRIER_NUMBER",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/B_PLATFORM" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/B_TERMINAL",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/E_PLATFORM" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/E_TERMINAL",null,null,"true" },
                
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/PRICE_SUPPLEMENT" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/PRICE_SUPPLEMENT",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/RESERVATION_MANDATORY" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/RESERVATION_MANDATORY",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/RESERVATION_POSSIBLE" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/RESERVATION_POSSIBLE",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/SEASON_INFORMATION" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/SEASON_INFORMATION",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/RESERVATION_TYPE" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/RESERVATION_TYPE",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/RESERVATION_MANDATORY" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/RESERVATION_MANDATORY",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/RESERVATION_POSSIBLE" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/RESERVATION_POSSIBLE",null,null,"true" },

        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/EQUIPMENT[0]" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/EQUIPMENT_ID[0]",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/LIST_SERVICE[]/CODE" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/LISTING_SERVICE[]/CODE",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/LIST_SERVICE[]/NAME" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/LISTING_SERVICE[]/NAME",null,null,"true" },
        
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/LIST_SEATING_INFO[]/NAME" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/LISTING_SEATING_INFO[]/NAME",null,null,"true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/LIST_SEATING_INFO[]/CODE" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/LISTING_SEATING_INFO[]/CODE",null,null,"true" },

        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/MEAL[0]" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/MEAL_ID[0]",null,null,"true" },

        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/B_LOCATION[0]" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/B_LOCATION_ID[0]",null,"LOCATION","true" },
        {"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/LIST_SEGMENT[]/E_LOCATION[0]" ,"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/E_LOCATION_ID[0]",null,"LOCATION","true" },

        {"TRIP_TYPE","TRIP_TYPE",null,null,"true"},
        {"TX_STATUS","TX_STATUS",null,null,"true"},
        {"LIST_MSG[]","LIST_MSG[]",null,null,"true"},
    } ;

    public TrainToTSFDConverter() {
        // The inherited rule field points at the shared static array rather than a copy, so
        // changing a rule here changes it for every instance.
        m_conversionRules = TrainItineraryToTSFDOutputConversionRules;
        // This dictionary set is the one that updateFareTypeListInDictionnary searches for
        // RATE_TYPE entries.
        m_dictionarySet = new DictionarySet("DICTIONARY", "LIST_");
    }
    
    public int getMaxDuration() {
        return m_maxDuration ;
    }
    
    /**
     * Only grows: a value at or below the current maximum is ignored, so this records the largest
     * value ever passed in, not the latest one.
     */
    public void setMaxDuration(int newDuration) {
        // Strict comparison: an equal value leaves the field unchanged, with the same result.
        if(newDuration > this.getMaxDuration())
            m_maxDuration = newDuration ;
    }
    
    public int getMinDuration() {
        return m_minDuration ;
    }
    
    /**
     * Only shrinks: with a minimum of 3,600,000, passing 5,400,000 does nothing and passing
     * 1,800,000 lowers it.
     */
    public void setMinDuration(int newDuration) {
        if(newDuration < this.getMinDuration())
            m_minDuration = newDuration ;
    }
    
    public void setExistReco(boolean existReco) {
        m_existReco = existReco ;
    }
    
    public boolean getExistReco() {
        return m_existReco ;
    }
    
    public void setRecoInPolicy(boolean availInPolicy) {
        m_recoInPolicy = availInPolicy ;
    }
    
    public boolean getRecoInPolicy() {
        return m_recoInPolicy ;
    }
    
    /**
     * Named by the DURATION rule, so it runs once per itinerary; it reads the input map's DURATION
     * and writes the converted value into the output map.
     */
    public void initDuration(DataMap dmIn, DataMap dmOut) {
        Integer IntDuration = dmIn.getInteger("DURATION") ;
        // If the input has no DURATION and getInteger returns null, this unboxing throws
        // NullPointerException and no output value is written.
        int intDuration = IntDuration.intValue() ;
        // The extremes are tracked in the raw input unit (milliseconds), not in the minutes
        // written out, so callers of getMinDuration and getMaxDuration must divide by 60000
        // themselves.
        this.setMaxDuration(intDuration) ;
        // Both setters run on every value; the first call sets minimum and maximum to the same
        // number because of the sentinel starting values.
        this.setMinDuration(intDuration);
        // input duration is in milliseconds, output in minutes
        dmOut.put("DURATION",Integer.valueOf(intDuration/60000)) ;
    }
    
    /**
     * Named by the second SYSTEM_PROVIDER rule, so each recommendation gets an ID built from the
     * provider text and this instance's counter, and a TYPE of RAIL.
     */
    public void createRecommendationId(DataMap dmIn, DataMap dmOut) {
        String systemProvider = dmIn.getString("SYSTEM_PROVIDER");
        // String concatenation runs left to right, so the counter is appended as decimal text:
        // with provider ABC the first call gives REC0ABC0 and the second REC0ABC1; a null provider
        // becomes the text null.
        dmOut.put("RECOMMENDATION_ID","REC0"+ systemProvider + m_length++);
        // Written on every call, so every recommendation that passes through here is typed RAIL
        // whatever its provider.
        dmOut.put("TYPE","RAIL");
    }
    
    /**
     * Takes the top-level fare information list and adds each fare's conditions to the matching
     * RATE_TYPE dictionary entry; an empty list leaves the dictionary unchanged.
     */
    public void updateFareTypeListInDictionnary(DataList dlFareInformation, DataMap dmOut) {
        for(int i=0;i<dlFareInformation.size();i++) {
            // A new map per fare, holding only CODE and NAME, serves as the search key; the fare's
            // other fields play no part in the match.
            DataMap dmRateCode = new DataMap();
            DataMap dmFareInformation = dlFareInformation.getDataMapAt(i);
            dmRateCode.put("CODE", dmFareInformation.getString("FARE_CODE"));
            dmRateCode.put("NAME", dmFareInformation.getString("FARE_NAME")) ;
            // Treated as a position when zero or above and as not found otherwise; a fare whose
            // code and name match no entry is skipped, and no new entry is created.
            int iPos = this.m_dictionarySet.isElement("RATE_TYPE", dmRateCode);
            if(iPos>-1) {
                // The entry is fetched from the dictionary itself, so the put below changes the
                // stored entry in place.
                DataMap dmRate = this.m_dictionarySet.getElement("RATE_TYPE", iPos) ;
                // Overwrites any earlier CONDITIONS, so when two fares share a code and name the
                // later one in the list wins.
                dmRate.put("CONDITIONS", dmFareInformation.getString("FARE_CONDITIONS"));
            }
        }
    }
    
    /**
     * Named by the BOOL_IS_OUT_OF_POLICY rule; it turns the out-of-policy flag into its inverse
     * IN_POLICY and records the result on the instance.
     */
    public void getInPolicy(DataMap dmIn,DataMap dmOut) {
        // Set before the null check, so reaching this method marks a recommendation as present
        // even when the flag is missing.
        this.setExistReco(true) ;
        Boolean boolIsOutOfPolicy = dmIn.getBoolean("BOOL_IS_OUT_OF_POLICY") ;
        // A present flag is negated: true (out of policy) gives IN_POLICY false, and false gives
        // true.
        if(boolIsOutOfPolicy!=null) {
            dmOut.put("IN_POLICY", new Boolean(!boolIsOutOfPolicy.booleanValue())) ;
            // The instance flag always matches the value just written to the output.
            this.setRecoInPolicy(!boolIsOutOfPolicy.booleanValue()) ;            
        }
        else {
            // A missing flag counts as in policy, both in the output and in the instance flag.
            dmOut.put("IN_POLICY", Boolean.TRUE) ;
            this.setRecoInPolicy(true) ;
        }
    }
    
}
