/*
 * Checks how PaxReferenceQuery.toAPIFormat groups travellers into paxReference entries as the
 * input traveller list grows one traveller at a time. All travellers share the traveller type BLIP
 * and differ by discount list, REF and an infant flag. After each addition a new query and a new
 * output map are built over the same inMap, and the number of groups and the travellers in each
 * are asserted. The expected results show that travellers with the same discount list share a
 * group, while a different list, or an infant, leads to more groups.
 */
package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestPaxReferenceQuery extends ExtendedTestCase
{
	public TestPaxReferenceQuery(String testName)
	{
		super(testName);
	}
	
	public void testAddTraveller() throws RgException
	{
		String mainPTC1 = "BLIP";
		DataMap dmPTC1 = new DataMap();
		dmPTC1.put("CODE", "BLOP");	
		DataMap dmPTC2 = new DataMap();
		dmPTC2.put("CODE", "BLAP");	
		DataMap dmPTC3 = new DataMap();
		dmPTC3.put("CODE", "BLUP");	

		
		DataMap outMap = new DataMap();
		DataMap inMap = new DataMap();
		DataList listTraveller = new DataList();
		DataList listPtcDiscount = new DataList();
				
		// The first two travellers share this list object of BLOP and BLAP.
		listPtcDiscount.add(dmPTC1);
		listPtcDiscount.add(dmPTC2);
	
		DataMap traveller = new DataMap();
		traveller.put("TRAVELLER_TYPE", mainPTC1);
		traveller.put("LIST_PTC_DISCOUNT", listPtcDiscount);
		traveller.put("REF", "1");
		listTraveller.add(traveller);
		inMap.put("LIST_TRAVELLER", listTraveller);
		
		PaxReferenceQuery paxReferenceQuery = new PaxReferenceQuery(inMap, outMap);
		outMap = paxReferenceQuery.toAPIFormat();
		DataList paxRefList = outMap.getAsDataList("paxReference");
		// With one traveller, one group is expected, and every entry in its traveller list must
		// carry a ref.
		assertEquals(paxRefList.getElementCount(), 1);
		for (int j=0; j<paxRefList.size(); j++)
		{
			DataMap paxRefMap = paxRefList.getDataMapAt(j);
			assertTrue(paxRefMap.containsKey("traveller"));
			DataList reference = paxRefMap.getAsDataList("traveller");
			for (int i = 0; i < reference.size(); i++)
			{
				DataMap trav = reference.getDataMapAt(i);
				assertTrue(trav.containsKey("ref"));
			}
		}
		
		DataMap traveller2 = new DataMap();
		traveller2.put("TRAVELLER_TYPE", mainPTC1);
		traveller2.put("LIST_PTC_DISCOUNT", listPtcDiscount);
		traveller2.put("REF", "2");
		listTraveller.add(traveller2);
		
		outMap = new DataMap();
		paxReferenceQuery = new PaxReferenceQuery(inMap, outMap);
		outMap = paxReferenceQuery.toAPIFormat();
		paxRefList = outMap.getAsDataList("paxReference");
		assertTrue(paxRefList.size() != 0);
		assertEquals(paxRefList.getElementCount(), 1);
		// Traveller 2 matches traveller 1 in type and discount list, so the group count stays at
		// one; the group's map is expected to have two entries.
		assertEquals(paxRefList.getDataMapAt(0).size(),2);
		
		DataList listPtcDiscount2 = new DataList();
		// This list shares BLOP with the first but swaps BLAP for BLUP, which the asserts below
		// expect to give a second group of one.
		listPtcDiscount2.add(dmPTC1);
		listPtcDiscount2.add(dmPTC3);	
		
		DataMap traveller3 = new DataMap();
		traveller3.put("TRAVELLER_TYPE", mainPTC1);
		traveller3.put("LIST_PTC_DISCOUNT", listPtcDiscount2);
		traveller3.put("REF", "3");
		listTraveller.add(traveller3);
		
		outMap = new DataMap();
		paxReferenceQuery = new PaxReferenceQuery(inMap, outMap);
		outMap = paxReferenceQuery.toAPIFormat();
		paxRefList = outMap.getAsDataList("paxReference");
		DataList dl2 = paxRefList.getDataMapAt(0).getDataList("traveller");
		DataList dl3 = paxRefList.getDataMapAt(1).getDataList("traveller");
		assertEquals(paxRefList.getElementCount(), 2);
		assertEquals(dl2.getElementCount(), 2);
		assertEquals(dl3.getElementCount(), 1);

		DataMap traveller4 = new DataMap();
		traveller4.put("TRAVELLER_TYPE", mainPTC1);
		// Traveller 4 reuses traveller 3's discount list and adds an infant.
		traveller4.put("HAS_INFANT", true);
		traveller4.put("LIST_PTC_DISCOUNT", listPtcDiscount2);
		traveller4.put("REF", "4");
		listTraveller.add(traveller4);

		outMap = new DataMap();
		paxReferenceQuery = new PaxReferenceQuery(inMap, outMap);
		outMap = paxReferenceQuery.toAPIFormat();
		paxRefList = outMap.getAsDataList("paxReference");
		dl2 = paxRefList.getDataMapAt(0).getDataList("traveller");
		dl3 = paxRefList.getDataMapAt(1).getDataList("traveller");
		DataList dl4 = paxRefList.getDataMapAt(2).getDataList("traveller");
		// Expected result: three groups of two, two and one travellers, and the lone entry in the
		// third group is traveller 4.
		assertEquals(paxRefList.getElementCount(), 3);
		assertEquals(dl2.getElementCount(), 2);
		assertEquals(dl3.getElementCount(), 2);
		assertEquals(dl4.getElementCount(), 1);

		// Comparing case-insensitively to zero tests equality; a missing ref would throw here
		// instead of failing the assertion.
		assertTrue("4".compareToIgnoreCase(dl4.getDataMapAt(0).getString("ref")) == 0);
		
	}
	
}
