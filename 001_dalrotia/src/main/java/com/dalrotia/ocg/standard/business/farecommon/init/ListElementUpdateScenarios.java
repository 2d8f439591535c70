/*
 * Builds a fixed five-entry list of item maps, each pairing an ITEM_ID with a TYPE code, for tests
 * that initialise element action groups.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ListElementUpdateScenarios {
	
	/**
	 * Items 1, 3, 4 and 5 get type K and item 2 gets C, and the entries are added in id order.
	 */
	public static DataList getListElementUpdateScenario1(){
		DataList scenario = new DataList();
		
		DataMap dm1 = new DataMap();
		dm1.put("ITEM_ID", new Integer(1));
		dm1.put("TYPE", "K");
		scenario.add(dm1);
		
		DataMap dm2 = new DataMap();
		dm2.put("ITEM_ID", new Integer(2));
		dm2.put("TYPE", "C");
		scenario.add(dm2);
		
		DataMap dm3 = new DataMap();
		dm3.put("ITEM_ID", new Integer(3));
		dm3.put("TYPE", "K");
		scenario.add(dm3);
		
		DataMap dm4 = new DataMap();
		dm4.put("ITEM_ID", new Integer(4));
		dm4.put("TYPE", "K");
		scenario.add(dm4);
		
		DataMap dm5 = new DataMap();
		dm5.put("ITEM_ID", new Integer(5));
		dm5.put("TYPE", "K");
		scenario.add(dm5);
				
		return scenario;
	}
	


}
