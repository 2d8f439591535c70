package com.dalrotia.ocg.standard.business.air.availability.util;

import com.dalrotia.ocg.standard.business.air.availability.process.util.CorporateRecognitionHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.junit.Test;

/**
 * Tests CorporateRecognitionHelper.constructClidList, which trims the carrier codes under
 * LIST_CLID in the global-preference map it is given. Each test builds two CLID entries with
 * carriers A0 to A4, ten codes in all, adds preference data, calls the helper, then reads
 * LIST_CLID again and sums the carrier codes that remain.
 */
public class TestCorporateRecognitionHelper extends TestCase {

    @Test
    public void testFilteringOfMax9Clid() {
        DataMap globalPreference = new DataMap();
        
        DataList clidList = new DataList();
        globalPreference.put("LIST_CLID", clidList);
        // Two CLIDs times five carriers makes ten codes before the call.
        for (int i = 0; i < 2; i++) {
            DataMap clidDM = new DataMap();
            clidDM.put("CLID_IDENTIFIER", "123456789");
            DataList carrierCodeList = new DataList();
            clidDM.put("LIST_CARRIER_CODE", carrierCodeList);
            for (int j = 0; j < 5; j++) {
                DataMap carrierCodeDM = new DataMap();
                carrierCodeDM.put("CARRIER_CODE", "A" + j);
                carrierCodeList.add(carrierCodeDM);
            }
            clidList.add(clidDM);
            
        }
        CorporateRecognitionHelper.constructClidList(globalPreference);
        Assert.assertNotNull(globalPreference.getDataList("LIST_CLID"));
        int clidCount = 0;
        clidList = globalPreference.getDataList("LIST_CLID");
        for (int i = 0; i < clidList.getElementCount(); i++) {
            DataMap clidDM = clidList.getDataMapAt(i);
            clidCount += clidDM.getDataList("LIST_CARRIER_CODE").size();
        }
        // With no preferences, ten codes come back as nine.
        Assert.assertEquals(9, clidCount);
    }
    
    @Test
    public void testConstructClidListWithPreferredCarriers() {
    	DataMap globalPreference = new DataMap();

    	// Create flight_preferences block
    	DataList listPreferences = new DataList();
    	// Preferred airlines are A1 and A5; only A1 appears in the CLID carrier lists.
    	globalPreference.put("LIST_FLIGHT_PREFERENCE", listPreferences);

    	DataMap dmPreference = new DataMap();
    	dmPreference.put("AIRLINE", "A1");
    	listPreferences.add(dmPreference);

    	DataMap dmPreference2 = new DataMap();
    	dmPreference2.put("AIRLINE", "A5");
    	listPreferences.add(dmPreference2);
    	
    	DataList clidList = new DataList();
    	globalPreference.put("LIST_CLID", clidList);
    	for (int i = 0; i < 2; i++) {
    		DataMap clidDM = new DataMap();
    		clidDM.put("CLID_IDENTIFIER", "123456789");
    		DataList carrierCodeList = new DataList();
    		clidDM.put("LIST_CARRIER_CODE", carrierCodeList);
    		for (int j = 0; j < 5; j++) {
    			DataMap carrierCodeDM = new DataMap();
    			carrierCodeDM.put("CARRIER_CODE", "A" + j);
    			carrierCodeList.add(carrierCodeDM);
    		}
    		clidList.add(clidDM);
        
    	}
        CorporateRecognitionHelper.constructClidList(globalPreference);
    	Assert.assertNotNull(globalPreference.getDataList("LIST_CLID"));
    	int clidCount = 0;
    	clidList = globalPreference.getDataList("LIST_CLID");
    	for (int i = 0; i < clidList.getElementCount(); i++) {
    		DataMap clidDM = clidList.getDataMapAt(i);
    		clidCount += clidDM.getDataList("LIST_CARRIER_CODE").size();
    	}
    	// Each of the two CLIDs keeps only A1, giving 1 + 1 = 2; A5 matches nothing.
    	Assert.assertEquals(2, clidCount);
    }
    
    @Test
    public void testConstructClidListWithExcludedCarriers() {
    	DataMap globalPreference = new DataMap();

    	DataMap dmPreference = new DataMap();
    	// The two add calls put A1 and A7 under EXCLUDED_AIRLINES_LIST, and putAll copies them
    	// into the global preferences.
    	dmPreference.add("EXCLUDED_AIRLINES_LIST", "A1");
    	dmPreference.add("EXCLUDED_AIRLINES_LIST", "A7");
    	globalPreference.putAll(dmPreference); //NOSONAR

    	DataList clidList = new DataList();
    	globalPreference.put("LIST_CLID", clidList);
    	for (int i = 0; i < 2; i++) {
    		DataMap clidDM = new DataMap();
    		clidDM.put("CLID_IDENTIFIER", "123456789");
    		DataList carrierCodeList = new DataList();
    		clidDM.put("LIST_CARRIER_CODE", carrierCodeList);
    		for (int j = 0; j < 5; j++) {
    			DataMap carrierCodeDM = new DataMap();
    			carrierCodeDM.put("CARRIER_CODE", "A" + j);
    			carrierCodeList.add(carrierCodeDM);
    		}
    		clidList.add(clidDM);
        
    	}
        CorporateRecognitionHelper.constructClidList(globalPreference);
    	Assert.assertNotNull(globalPreference.getDataList("LIST_CLID"));
    	int clidCount = 0;
    	clidList = globalPreference.getDataList("LIST_CLID");
    	for (int i = 0; i < clidList.getElementCount(); i++) {
    		DataMap clidDM = clidList.getDataMapAt(i);
    		clidCount += clidDM.getDataList("LIST_CARRIER_CODE").size();
    	}
    	// A1 is removed from both CLIDs, giving 10 - 2 = 8, and A7 removes nothing; 8 is already
    	// below the nine seen with no preferences.
    	Assert.assertEquals(8, clidCount);
    }
}
