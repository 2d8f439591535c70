/*
 * Unit tests for the static helpers of BackendRePriceQueryBuilder, each called with null as its
 * input argument. The two fill tests work on a new RepricePNR from setUp and check that each
 * helper adds its group with a first entry. testBuildResponse replaces that request with the one
 * buildRePriceRequest makes and expects both groups to be filled the same way.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.query.RepricePNR;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TestBackendRePriceQueryBuilder {
    private RepricePNR request;

    @Before
    public void setUp(){
    	request = new RepricePNR();
    }
    @Test
    public void testFillPaxSegTstReference(){
    	// With null input the helper must still add a reference group whose first detail has type
    	// "TST" and value "ALL".
    	BackendRePriceQueryBuilder.fillPaxSegTstReference(request, null);
    	assertNotNull(request.getPaxSegTstReference());
    	assertNotNull(request.getPaxSegTstReference().getReferenceDetails());
    	assertNotNull(request.getPaxSegTstReference().getReferenceDetail(0));
    	assertTrue(request.getPaxSegTstReference().getReferenceDetail(0).getType().equals("TST"));
    	assertTrue(request.getPaxSegTstReference().getReferenceDetail(0).getValue().equals("ALL"));
    }
    @Test
    public void testFillOverrideInformation(){
    	// Null input must likewise produce an override group whose first attribute is "NOP".
    	BackendRePriceQueryBuilder.fillOverrideInformation(request, null);
    	assertNotNull(request.getOverrideInformation());
    	assertNotNull(request.getOverrideInformation().getAttributeDetails());
    	assertNotNull(request.getOverrideInformation().getAttributeDetail(0));
    	assertTrue(request.getOverrideInformation().getAttributeDetail(0).getAttribute().equals("NOP"));
    }
    @Test
    public void testBuildResponse(){
    	// These are the same checks as in the two tests above, so buildRePriceRequest is expected
    	// to build a fresh request and run both fill steps on it.
    	request = BackendRePriceQueryBuilder.buildRePriceRequest(null);
    	assertNotNull(request.getPaxSegTstReference());
    	assertNotNull(request.getPaxSegTstReference().getReferenceDetails());
    	assertNotNull(request.getPaxSegTstReference().getReferenceDetail(0));
    	assertTrue(request.getPaxSegTstReference().getReferenceDetail(0).getType().equals("TST"));
    	assertTrue(request.getPaxSegTstReference().getReferenceDetail(0).getValue().equals("ALL"));
    	assertNotNull(request.getOverrideInformation());
    	assertNotNull(request.getOverrideInformation().getAttributeDetails());
    	assertNotNull(request.getOverrideInformation().getAttributeDetail(0));
    	assertTrue(request.getOverrideInformation().getAttributeDetail(0).getAttribute().equals("NOP"));
    	
    }
    @After
    public void cleanUp(){
    	request = null;
    }
}
