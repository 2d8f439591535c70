package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>
 * Adds a reference number to each PAX TYPE in the Flight shopping list.
 * </p>
 */
public class AddTravellerRefNumber {

	// Class ctor
	public AddTravellerRefNumber() {
	}
	
	/**
	 * Add a reference number to each traveler
	 * @param inMap : The input datamap containing the list of traveler 
	 */
	public void addRefs(DataMap inMap) { 
		
        DataList travList = inMap.getAsDataList("LIST_TRAVELLER");
        if (travList == null || travList.isEmpty())
        {
            return;
        }
        
        // The rebuilt entries keep only TRAVELLER_TYPE, REF, HAS_INFANT and a non-empty
        // LIST_PTC_DISCOUNT; every other traveller key is dropped.
        DataList myTravList = new DataList();
        
        int currMaxRef = 0;
		for (int i = 0; i < travList.size(); i++ ) {
			
	        DataMap travMap = travList.getDataMapAt(i);
	        if(travMap != null) {
	
	        	 DataMap myTravMap = new DataMap();
	        	 String type = travMap.getString("TRAVELLER_TYPE");
	        	 if(type != null) {
	        		 
	        		myTravMap.put("TRAVELLER_TYPE", type);
	        		// Refs are 1-based and consecutive over kept travellers only. Entries without
	        		// a map or type are skipped and take no number, so [ADT, no type, CHD] gives
	        		// refs 1 and 2.
	        		currMaxRef++;
	        		myTravMap.put("REF", Integer.valueOf(currMaxRef));
	        		
	        		Boolean hasInf = travMap.getBoolean("HAS_INFANT");
	        		if(hasInf != null)
	        			myTravMap.put("HAS_INFANT", hasInf);
	        		
	                DataList listPTCDiscount = travMap.getDataList("LIST_PTC_DISCOUNT");
	                if (listPTCDiscount != null && listPTCDiscount.size() != 0) {
	                    myTravMap.put("LIST_PTC_DISCOUNT", listPTCDiscount);
	                }
	                
	                myTravList.add(myTravMap);
	        	 }
	        }
		}
		
        // If no traveller was kept, the original list stays in the map unchanged.
        if (myTravList != null && !myTravList.isEmpty())
        {
    		 inMap.put("LIST_TRAVELLER", myTravList);
        }
		
	}
}
