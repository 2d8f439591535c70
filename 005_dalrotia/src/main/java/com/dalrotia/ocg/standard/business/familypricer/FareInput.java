package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Normalises a family pricer request map in place: drops surface elements, numbers segments, sets
 * HAS_INFANT defaults and sets the primary traveller's type code from the companion found.
 */
public class FareInput {

    private static final String SURFACE_ELEMENT = "S";
    
    //Traveller Code 
    protected final static int STANDARD_TRAVELLER_CODE = 0;
    protected final static int SPOUSE_CODE             = 1;
    protected final static int COMPANION_CODE          = 2;

    //Traveller Tag
    protected final static String SPOUSE_TAG = "SPS";
    protected final static String COMPANION_TAG = "CMP";
    //Replace tag
    protected final static String HEAD_OF_FAMILY_TAG = "HOF";
    protected final static String ADULT_WITH_COMPANION_TAG = "CMA";
    
    
    /**
     * RequestPricerInput Data field.
     */
    protected DataMap m_fareInputDataMap;    

    /**
     * Construtor
     * 
     * @param fareInputDataMap the data used to build the fare request
     */
    public FareInput(DataMap fareInputDataMap){
        // The three steps run in this order because segment numbering must not count surface
        // elements. It also mutates the caller's map in place; nothing is copied.
        m_fareInputDataMap = fareInputDataMap;
        
        // Remove the surface segment
        removeSurfaceSegment();
        
        // Number the segments of each recommendation
        setSegmentId();
        
        // Build the traveller List from the client traveller List
        adjustTravellerList();
    }

    public DataMap getFareInputDataMap(){
        return m_fareInputDataMap;
    }  
    private void removeSurfaceSegment(){
        Log.info(this,"removeSurfaceSegment()");
        DataMap fareInputDataMap = this.getFareInputDataMap();
        DataList listRecommendation = fareInputDataMap.getAsDataList("LIST_RECOMMENDATION");
        int numberOfRecommendations = listRecommendation.getElementCount();

        for (int recommendationIndex = 0; recommendationIndex < numberOfRecommendations; recommendationIndex++) {
            DataMap aRecommendation = listRecommendation.getDataMapAt(recommendationIndex);
            DataList listItinerary = aRecommendation.getAsDataList("LIST_ITINERARY");

            int elementIndex = 0;
            // The index advances only when nothing was removed, because removal shifts the next
            // element into the same slot. The element count is re-read on every pass for the same
            // reason.
            while (elementIndex < listItinerary.getElementCount()) {
                DataMap itineraryElement = listItinerary.getDataMapAt(elementIndex); 
                DataMap element = itineraryElement.getDataMap("ELEMENT");
                // An element without TYPE, or with no value under it, is kept. The "S" match ignores case.
                if (SURFACE_ELEMENT.equalsIgnoreCase(element.getString("TYPE"))) {
                    listItinerary.removeElementAt(elementIndex);
                } else {
                    elementIndex++;
                }                
            }
        }               
    }

    /**
     * set SEGMENT_ID for each segment of the request.
     */
    protected void setSegmentId(){
        Log.info(this,"setSegmentId()");
        DataMap fareInputDataMap = this.getFareInputDataMap();
        DataList listRecommendation = fareInputDataMap.getAsDataList("LIST_RECOMMENDATION");
        int numberOfRecommandations = listRecommendation.getElementCount();

        for(int i = 0; i < numberOfRecommandations; i++) {
            DataMap rec = listRecommendation.getDataMapAt(i);
            DataList list = rec.getAsDataList("LIST_ITINERARY");

            // Numbering restarts at 1 for each recommendation and runs across all its itinerary
            // elements. Example: elements with 2 and 1 segments get IDs 1, 2, 3.
            int segmentId = 1;
            
            for(int j = 0; j < list.getElementCount(); j++) {
                DataMap itinMap = (DataMap) list.getAt(j);
                DataMap itineraryElement = itinMap.getDataMap("ELEMENT");
                
                DataList listSegment = itineraryElement.getDataList("LIST_SEGMENT");
                for(int k = 0; k < listSegment.getElementCount(); k++){
                    DataMap segment = (DataMap) listSegment.getAt(k);
                    segment.put("SEGMENT_ID", Integer.valueOf(segmentId));
                    segmentId++;
                }                               
            }
        }
    }
    
    /**
     * Build the traveller List with the adequate code.
     */
    private void adjustTravellerList(){
        Log.info(this,"computeTravellerList()");        
        DataMap fareInputDataMap = this.getFareInputDataMap();
        DataList travellerList = fareInputDataMap.getDataList("LIST_TRAVELLER");
        
        int numberOfTravellers = travellerList.getElementCount();
        int companionCode;
        DataMap primaryTraveller = null;
        
        companionCode = 0;

        // Only the last non-primary spouse or companion traveller decides companionCode, since
        // each such traveller overwrites it. If several travellers are flagged primary, the last one is used.
        for (int i = 0; i < numberOfTravellers; i++) {

            DataMap client = travellerList.getDataMapAt(i);
            DataMap traveller = client;

            // Existing HAS_INFANT values are left as they are; only a missing key defaults to
            // false.
            if(!traveller.isThere("HAS_INFANT")){
                traveller.put("HAS_INFANT", Boolean.FALSE);
            }
            
            //Check if is primary traveler
            if (traveller.getBool("IS_PRIMARY_TRAVELLER")) {               
                primaryTraveller = traveller;     
            } else {
                // methods for computing the companion 
                int currentCode = checkForCompanion(traveller);
                if (currentCode != STANDARD_TRAVELLER_CODE) {
                    companionCode = currentCode;
                }
            }       
        }
        
        // With no primary traveller, no type code changes. A standard code of 0 matches no case
        // and also leaves the primary's code alone.
        if (primaryTraveller != null){
            //adjust the traveller type of the primary traveller
            DataMap primaryTravellerType = null;
            switch(companionCode){
                case SPOUSE_CODE:            
                    primaryTravellerType = primaryTraveller.getDataMap("TRAVELLER_TYPE");
                    primaryTravellerType.put("CODE", HEAD_OF_FAMILY_TAG);
                    break;
                case COMPANION_CODE:
                    primaryTravellerType = primaryTraveller.getDataMap("TRAVELLER_TYPE");
                    primaryTravellerType.put("CODE", ADULT_WITH_COMPANION_TAG);
                    break;
            }
        }
    }

    /**
     * Check if the client traveller has a companion or a spouse. 
     * 
     * @param clientTraveller
     * @return Code of the companion. 
     */    
    private int checkForCompanion(DataMap clientTraveller){
        Log.info(this,"checkForCompanion()");
        DataMap travellerType = clientTraveller.getDataMap("TRAVELLER_TYPE");
        String travellerTypeCode = travellerType.getString("CODE");
        
        int currentTravellerCode = STANDARD_TRAVELLER_CODE;
        
        // Matching is exact and case-sensitive, unlike the surface type check. Any other code
        // counts as a standard traveller.
        if(travellerTypeCode.equals(SPOUSE_TAG)){
            currentTravellerCode = SPOUSE_CODE;
        }else if(travellerTypeCode.equals(COMPANION_TAG)){
            currentTravellerCode = COMPANION_CODE;
        }
        return currentTravellerCode;
    }
}
