package com.dalrotia.ocg.standard.business.farecommon.service;

import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.MockFareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Exercises the static eligibility checks of FareCacheService; the constants at the bottom hold
 * the default limits used for these tests.
 */
public class TestFareCacheService extends ExtendedTestCase
{
    
    
    /**
     * @param testName name of the test case
     */
    public TestFareCacheService(String testName)
    {
        super(testName);
    }
    
    /**
     * Test of isTripTypeAndPricingTypeCombinationAllowed method, of class com.dalrotia.ocg.standard.business.farecommon.service.FareCacheService.
     */
    public void testIsTripTypeAndPricingTypeCombinationAllowed() {
        // One-way "O" is accepted with both extra arguments null; "R" is accepted when the second
        // argument is "C".
        assertEquals(true, FareCacheService.isTripTypeAndPricingTypeCombinationAllowed("O", null, null));
        assertEquals(true, FareCacheService.isTripTypeAndPricingTypeCombinationAllowed("R", "C", null));

        boolean [] allowRoundTripUseCases = {true, false};
        String [] tripTypeNotOWC = {"I", "O"};

        
        for (int setupIndex = 0; setupIndex < allowRoundTripUseCases.length ; setupIndex++) {
            for (int tripTypeIndex = 0; tripTypeIndex < tripTypeNotOWC.length ; tripTypeIndex++) {
                boolean handleRT = allowRoundTripUseCases[setupIndex];
                String pricingType = tripTypeNotOWC[tripTypeIndex];
            }
        }
        
        // Trip types "M" and "C" are rejected when no further arguments are given.
        assertEquals(false, FareCacheService.isTripTypeAndPricingTypeCombinationAllowed("M", null, null));
        assertEquals(false, FareCacheService.isTripTypeAndPricingTypeCombinationAllowed("C", null, null));
    }
    
    /**
     * Test of areRequestedDatesAllowed method, of class com.dalrotia.ocg.standard.business.farecommon.service.FareCacheService.
     */
    public void testAreRequestedDatesAllowed() {  
        // limit set at 30 days before insert and the corresponding trip duration
        int insertionDateLimitInDays = 30;
        int tripDurationLimitInDays = 10;
        
//        TODO: actually use a search object
        Search searchData = null;
    }
        
    /**
     * Test of areFareOptionsCandidateForCaching method, of class com.dalrotia.ocg.standard.business.farecommon.service.FareCacheService.
     */
    public void testAreFareOptionsCandidateForCaching() {   
        String publicAndUniFaresSupported = "UP";
    } 
    
    /**
     * Test of isCachingAllowedByRatio method, of class com.dalrotia.ocg.standard.business.farecommon.service.FareCacheService.
     */
    public void testIsCachingAllowedByRatio() {   
    }
    
    /**
     * A null retDate builds a one-way "O" search with one destination; otherwise a round trip "R"
     * with two destinations, departure first and then return.
     */
    private Search createSearchData(Date depDate, Date retDate)
    {
        Search searchData = new Search();
        
        // this method is only used with one way or round trip searches.
		// TODO: maybe only add second destination when it makes sense.
        
        searchData.setTripType((retDate == null) ? "O" : "R");
        
        // build list of dates
        List dateList = new ArrayList();
        dateList.add(depDate);
        if (retDate != null){
            dateList.add(retDate);
        }
        
        // add one destination per date, using the date as departure date
        searchData.createDestination(dateList.size());
        for (int dtIdx = 0; dtIdx < dateList.size(); dtIdx++){
            Destination dest = new Destination();
            dest.setDepartureDate((Date) dateList.get(dtIdx));
            searchData.addDestination(dtIdx, dest);
        }
                
        return searchData;
    }
    
    /**
     * The public and unifare flags are copied as given; a single corporate number is set only when
     * corpFare is true.
     */
    private FareOptions createFareOptions(boolean publicFare, boolean uniFare, boolean corpFare)
    {
        MockFareOptions fareOptions = new MockFareOptions();
        
        // set publicFare and uniFare flags
        fareOptions.setPublishedFare(publicFare);
        fareOptions.setUniFare(uniFare);

        // Called whatever the value of corpFare, so every option built here carries this setting.
        fareOptions.setCorporateUnifare();
        
        if (corpFare) {
            List corpNumberList = new ArrayList(1);
            corpNumberList.add("123456");
            fareOptions.setCorporateNumberList(corpNumberList);
        }
        
        return fareOptions;
    }
    
    private static final double DEFAULT_CALENDAR_RATIO = 1;
    private static final int DEFAULT_DATE_LIMIT = 183;
    private static final int DEFAULT_TRIP_DURATION_LIMIT = 30;
    private static final String DEFAULT_SUPPORTED_TYPE_OF_FARE = "UP";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which stays below the int maximum of 2,147,483,647, so
     * the int product does not overflow before being widened to long.
     */
    private static final long DAY_IN_MS = 24 * 60 * 60 * 1000;
}
