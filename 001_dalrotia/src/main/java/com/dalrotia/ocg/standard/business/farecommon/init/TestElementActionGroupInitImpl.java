package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementActionGroup;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.util.ArrayList;

/**
 * Runs the scenario 1 input (items 1 to 5, with item 2 "C") against matching elements under
 * different transaction types and SITE_ATC_FP_KEEP_FARE settings.
 */
public class TestElementActionGroupInitImpl extends ExtendedTestCase {
	

	/**
	 * Test case #1
	 * ATC Call
	 * The ElementAction is built based on the type of type of transaction ("I").
	 * This should equals to "K". 
	 */
	public void testInitScenario1() throws TransformationException, FareBaseException {

		ElementActionGroup actGroup = new ElementActionGroup();

		
		ElementActionGroupInitImpl actGroupInitImpl = 
			new ElementActionGroupInitImpl(ListElementUpdateScenarios.getListElementUpdateScenario1(), 
					createListOfElements(), "I");
		
		// Uses a plain MockFareContext with no site context and no keep-fare parameter set.
		actGroupInitImpl.init(new MockFareContext(), actGroup);
		actGroup.getElementActionList();

		// With transaction type "I" and no flag, each item keeps its input type.
		assertEquals("K", actGroup.getTypeAssociatedToElement(1));
		assertEquals("C", actGroup.getTypeAssociatedToElement(2));
		assertEquals("K", actGroup.getTypeAssociatedToElement(3));
		assertEquals("K", actGroup.getTypeAssociatedToElement(4));
		assertEquals("K", actGroup.getTypeAssociatedToElement(5));

	}
	
	/**
	 * Test case #2
	 * ATC Call
	 * The ElementAction is built based on the type of type of transaction ("I").
	 * The flag SITE_ATC_FP_KEEP_FARE has been set to true.  
	 * This should affect that all elements in the list are "KF". 
	 */
	public void testInitScenario2() throws FareBaseException {

		ElementActionGroup actGroup = new ElementActionGroup();
		MockFareContext mockContext = new MockFareContext();
		MockSiteContext sc = new MockSiteContext();
		// With the flag set to true, each "K" item comes back as "KF".
		sc.putParameter("SITE_ATC_FP_KEEP_FARE", Boolean.TRUE);
		mockContext.setSiteContext(sc);
		
		ElementActionGroupInitImpl actGroupInitImpl = 
			new ElementActionGroupInitImpl(ListElementUpdateScenarios.getListElementUpdateScenario1(), 
					createListOfElements(), "I");
		
		actGroupInitImpl.init(mockContext, actGroup);
		actGroup.getElementActionList();

		assertEquals("KF", actGroup.getTypeAssociatedToElement(1));
		// Item 2 stays "C" in every scenario, so the comment's "all elements" covers only the "K"
		// items.
		assertEquals("C", actGroup.getTypeAssociatedToElement(2));
		assertEquals("KF", actGroup.getTypeAssociatedToElement(3));
		assertEquals("KF", actGroup.getTypeAssociatedToElement(4));
		assertEquals("KF", actGroup.getTypeAssociatedToElement(5));
	}
	
	/**
	 * Test case #3
	 * ATC Call
	 * The ElementAction is built based on the type of type of transaction ("C").
	 * The flag SITE_ATC_FP_KEEP_FARE has been set to false.  
	 * This should affect that all elements in the list are "KF". It should be irrelevant that the site
	 * parameter has been unset. 
	 */
	public void testInitScenario3() throws Exception {

		ElementActionGroup actGroup = new ElementActionGroup();
		MockFareContext mockContext = new MockFareContext();
		MockSiteContext sc = new MockSiteContext();
		// The flag is false here, yet transaction type "C" still yields "KF", so the type alone
		// causes the change.
		sc.putParameter("SITE_ATC_FP_KEEP_FARE", Boolean.FALSE);
		mockContext.setSiteContext(sc);
		
		ElementActionGroupInitImpl actGroupInitImpl = 
			new ElementActionGroupInitImpl(ListElementUpdateScenarios.getListElementUpdateScenario1(), 
					createListOfElements(), "C");
		
		actGroupInitImpl.init(mockContext, actGroup);
		actGroup.getElementActionList();

		assertEquals("KF", actGroup.getTypeAssociatedToElement(1));
		assertEquals("C", actGroup.getTypeAssociatedToElement(2));
		assertEquals("KF", actGroup.getTypeAssociatedToElement(3));
		assertEquals("KF", actGroup.getTypeAssociatedToElement(4));
		assertEquals("KF", actGroup.getTypeAssociatedToElement(5));
	}	
	
	/**
	 * Creates a list of empty elements in order to pass it to ElementActionGroupInitImpl.
	 * This is only necessary because ElementActionGroupInitImpl needs and iterates elements.
	 * @return a list of empty elements
	 */
	private ArrayList<Element> createListOfElements() {

		// The ids 1 to 5 match the ITEM_ID values in getListElementUpdateScenario1. The result is
		// looked up by these ids.
		ArrayList<Element> elementList = new ArrayList<Element>();
		Element el1 = new Element();
		el1.setItemId(1);
		elementList.add(el1);
		Element el2 = new Element();
		el2.setItemId(2);
		elementList.add(el2);
		Element el3 = new Element();
		el3.setItemId(3);
		elementList.add(el3);
		Element el4 = new Element();
		el4.setItemId(4);
		elementList.add(el4);
		Element el5 = new Element();
		el5.setItemId(5);
		elementList.add(el5);

		return elementList;
	}	
	
}
