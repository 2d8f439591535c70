/*
 * Checks that CreateNameElementQuery turns the default mock create-name-element request into a
 * data map. The map's root list is PoweredPNR_AddMultiElements, its first entry holds pnrActions
 * and travellerInfo, and the first traveller holds elementManagementPassenger and passengerData.
 */
package com.dalrotia.ocg.standard.access.standard.fare.query;

import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.MockCreateNameElementRequest;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestCreateNameElementQuery  extends ExtendedTestCase{
	private CreateNameElementQuery m_cneq ;

	public TestCreateNameElementQuery(String arg0){
		super(arg0);
	}
	
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Building a new query here gives each test method its own instance, so nothing carries
		// over between tests.
		m_cneq = new CreateNameElementQuery();
	}
	
	/**
	 * The name says pax type code, but the body checks only the shape of the output: root key,
	 * first root map, then first traveller map.
	 */
	public void testGetStandardPaxTypeCode() 
	{
		CreateNameElementRequestInterface request = 
				MockCreateNameElementRequest.getDefaultInstance();
		
		DataMap dmout =  m_cneq.processRequest(request);
		
		assertTrue(dmout.containsKey("PoweredPNR_AddMultiElements"));
		
		DataList root = dmout.getDataList("PoweredPNR_AddMultiElements");
		DataMap dm1 = root.getFirstDataMap();
		
		assertNotNull(dm1.get("pnrActions"));
		assertNotNull(dm1.get("travellerInfo"));
		
		DataList dl = dm1.getAsDataList("travellerInfo");
		DataMap dm2 = dl.getFirstDataMap();
		
		assertNotNull(dm2.get("elementManagementPassenger"));
		assertNotNull(dm2.get("passengerData"));
		
	}
	
}
