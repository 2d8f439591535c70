/*
 * Checks that ClidDataMapBuilder turns a list of CorporateRecognition entries into a DataList with
 * one map per entry. Each map must hold an identifier key and a carrier-code list key.
 * initializeTest builds the entries from two parallel lists before each test.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

import org.junit.Before;
import org.junit.Test;

public class TestClidDataMapBuilder {

	private List<CorporateRecognition> clids;
	/**
	 * This list is parallel to clidCarrierCodes: the identifier at index i gets the carrier codes
	 * at the same index, so both lists need the same length. Here that gives one CLID, 12345678,
	 * with carriers LH and AF.
	 */
	List<String> clidIdentifiers;
	List<List<String>> clidCarrierCodes;

    /**
     * Method initializing data used for the different tests.
     */
	@Before
	public void initializeTest() {

		clids = new ArrayList<CorporateRecognition>();
		clidIdentifiers = new ArrayList<String>();
		clidIdentifiers.add("12345678");

		clidCarrierCodes = new ArrayList<List<String>>();
		List<String> carriers = new ArrayList<String>();
		carriers.add("LH");
		carriers.add("AF");
		clidCarrierCodes.add(carriers);

		clids = new ArrayList<CorporateRecognition>();
		for (int i = 0; i < clidIdentifiers.size(); i++) {
			CorporateRecognition clid = new CorporateRecognition();
			clid.setCorporateRecogId(clidIdentifiers.get(i));
			for (int j = 0; j < clidCarrierCodes.get(i).size(); j++) {
				clid.addCarrierCode(clidCarrierCodes.get(i).get(j));
			}
			clids.add(clid);
		}
	}

	@Test
	public void testBuilder() {
		ClidDataMapBuilder clidBuilder = ClidDataMapBuilder.getInstance();

		// Convert the CLIDs to a data list
		DataList clidDataList = clidBuilder.build(clids);

		Assert.assertEquals(clids.size(), clidDataList.size());

		// Check the items
        for (Object clid : clidDataList) {
            // Only the presence of each key is checked, not its value.
            Assert.assertTrue(((DataMap) clid).containsKey("CLID_IDENTIFIER"));
            Assert.assertTrue(((DataMap) clid).containsKey("LIST_CARRIER_CODE"));
        }
	}
}
