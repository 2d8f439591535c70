package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.lastseat;

/**
 * Constants useful in LSA response post processor
 *
 */
public interface Constants {
    
    // Rule definition elements size
    int LSA_RULE_GLOBAL_LIST_ENTRY_SIZE = 17;

    // Date format of the rule dates
    String LSA_RULE_DATE_FORMAT = "yyyy-MM-dd";
    
    // Elements for the heuristic search mechanism
    byte EXACT_MATCH = 1;
    /**
     * Match ranks: an exact match is above an any match, which is above no match.
     */
    byte ANY_MATCH = 0;
    byte NO_MATCH = -1;
    String ANY_MARKER = "*";
    String WAITLISTED_STATUS = "L";
    
    // A special marker to deal with the waitlisted status in the
    // itinerary (which is a single character, and can't be updated in the
    // match ranking calculation
    String ANY_MARKER00 = "00";
    
    // Rule attribute indexes
    byte RULE_ID = 0;
    /**
     * These are positions 0 to 15 of a rule entry. They are declared out of numeric order, must
     * stay distinct, and must stay below LSA_RULE_GLOBAL_LIST_ENTRY_SIZE.
     */
    byte OFFICE_ID = 1;
    byte OPERATING_CARRIER = 2;
    
    byte MARKETING_CARRIER = 3;
 
    byte TRIP_TYPE = 10;
    
    // Time-frame attribute
    byte START_DATE = 11;
    byte END_DATE = 12;
    
    byte FARE_FAMILY = 13;

    // WEIGHT and THRESHOLD
    byte WEIGHT = 14;
    byte THRESHOLD = 15;

    // Flat origin-destination repr.
    byte DEPARTURE_AIRPORT = 4;
    byte DEPARTURE_CITY = 5;
    byte DEPARTURE_COUNRTY = 6;
    
    byte ARRIVAL_AIRPORT = 7;
    byte ARRIVAL_CITY = 8;
    byte ARRIVAL_COUNRTY = 9;

    // Ranking array
    byte[][] ranking1 = {
        {DEPARTURE_AIRPORT,ARRIVAL_AIRPORT,TRIP_TYPE},
        {DEPARTURE_AIRPORT,ARRIVAL_AIRPORT},

        {DEPARTURE_AIRPORT,ARRIVAL_CITY,TRIP_TYPE},
        {DEPARTURE_AIRPORT,ARRIVAL_CITY},
        
        {DEPARTURE_AIRPORT,ARRIVAL_COUNRTY,TRIP_TYPE},
        {DEPARTURE_AIRPORT,ARRIVAL_COUNRTY},
        
        {DEPARTURE_CITY,ARRIVAL_AIRPORT,TRIP_TYPE},
        {DEPARTURE_CITY,ARRIVAL_AIRPORT},
        
        {DEPARTURE_CITY,ARRIVAL_CITY,TRIP_TYPE},
        {DEPARTURE_CITY,ARRIVAL_CITY},
                    
        {DEPARTURE_CITY,ARRIVAL_COUNRTY,TRIP_TYPE},
        {DEPARTURE_CITY,ARRIVAL_COUNRTY},

        {DEPARTURE_COUNRTY,ARRIVAL_AIRPORT,TRIP_TYPE},
        {DEPARTURE_COUNRTY,ARRIVAL_AIRPORT},
        
        {DEPARTURE_COUNRTY,ARRIVAL_CITY,TRIP_TYPE},
        {DEPARTURE_COUNRTY,ARRIVAL_CITY},

        {DEPARTURE_AIRPORT,TRIP_TYPE},
        {DEPARTURE_AIRPORT},
        
        {ARRIVAL_AIRPORT,TRIP_TYPE},
        {ARRIVAL_AIRPORT},
        
        {DEPARTURE_CITY,TRIP_TYPE},
        {DEPARTURE_CITY},
        
        {ARRIVAL_CITY,TRIP_TYPE},
        {ARRIVAL_CITY},
        
        {DEPARTURE_COUNRTY,ARRIVAL_COUNRTY,TRIP_TYPE},
        {DEPARTURE_COUNRTY,ARRIVAL_COUNRTY},

        {DEPARTURE_COUNRTY,TRIP_TYPE},
        {DEPARTURE_COUNRTY},
        
        {ARRIVAL_COUNRTY,TRIP_TYPE},
        {ARRIVAL_COUNRTY},
  
        {TRIP_TYPE},

        {}
    };
    
    /**
     * ranking1 runs from airport pairs down to TRIP_TYPE alone. Each row with TRIP_TYPE comes just
     * before the same row without it, and the array ends with an empty row. ranking2 likewise ends
     * with an empty row after FARE_FAMILY.
     */
    byte[][] ranking2 = {
        {FARE_FAMILY},
        {}
    };
}
