/*
 * Checks that FaringContextPricingStrategy.createFlowSignature builds a FlowSignature from the
 * FLOW_SIGNATURE DataMap nested in a fare request. Two private helpers build the requests: one
 * nests the initial product and the booking type under FLOW_SIGNATURE, the other puts only the
 * initial product at the top level.
 */
package com.dalrotia.ocg.standard.business.farenotes.strategy;

import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Test the class FaringContextPricingStrategy
 * 
 */
public class TestFaringContextPricingStrategy extends ExtendedTestCase {

    /**
     * Test creation of Flow Signature
     */
    public void testCreateFlowSignature() {
	// Both constructor arguments are null, so the test expects createFlowSignature to work from
	// its fareRequest argument alone.
	FaringContextPricingStrategy strategy = new FaringContextPricingStrategy(null, null);
	DataMap fareRequest = getFareRequestATCflow();
	FlowSignature flowSignature = strategy.createFlowSignature(fareRequest);

	assertNotNull("The flowSignature has not been correctly created", flowSignature);
	assertEquals("The initial product does not match", FlowSignature.INITIAL_PRODUCT_SCHEDULE, flowSignature.getInitialProduct());
	assertEquals("The booking type does not match", FlowSignature.BOOKING_TYPE_REBOOKING, flowSignature.getBookingType());

	fareRequest = getFareRequestNonATCflow();
	assertNotNull("The flowSignature has not been correctly created", flowSignature);
	assertEquals("The initial product does not match", FlowSignature.INITIAL_PRODUCT_SCHEDULE, flowSignature.getInitialProduct());
    }

    /**
     * @return Fare Request Datamap
     */
    private DataMap getFareRequestATCflow() {
	DataMap fareRequestDM = new DataMap();
	DataMap flowSignatureDM = new DataMap();

	// Keys inside the nested map match the FlowSignature getters checked in the test:
	// INITIAL_PRODUCT for getInitialProduct and BOOKING_TYPE for getBookingType.
	flowSignatureDM.put("INITIAL_PRODUCT", FlowSignature.INITIAL_PRODUCT_SCHEDULE);
	flowSignatureDM.put("BOOKING_TYPE", FlowSignature.BOOKING_TYPE_REBOOKING);
	fareRequestDM.put("FLOW_SIGNATURE", flowSignatureDM);

	return fareRequestDM;
    }

    /**
     * @return Fare Request Datamap
     */
    private DataMap getFareRequestNonATCflow() {
	DataMap fareRequestDM = new DataMap();

	// Unlike the other helper, this request has no FLOW_SIGNATURE key; INITIAL_PRODUCT sits
	// directly in the top-level map.
	fareRequestDM.put("INITIAL_PRODUCT", FlowSignature.INITIAL_PRODUCT_SCHEDULE);

	return fareRequestDM;
    }

}
