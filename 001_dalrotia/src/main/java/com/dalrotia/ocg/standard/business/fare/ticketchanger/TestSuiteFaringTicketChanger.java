/*
 * Gathers the ticket changer test classes into one JUnit 3 suite, so a runner that calls the
 * static suite method executes them all together. The reprice, multi-passenger, point-of-sale,
 * non-split and fare-basis tests sit in the pricing process package, and the booking class request
 * test sits in the request package.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger;

import com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess.TestAirRepricing;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess.TestMultiPaxTicketChanger;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess.TestNonSplitRequestTicketChanger;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess.TestPointOfSaleOrTicketingSolverTicketChanger;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess.TestRepriceFareBasisTicketChanger;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.TestRepriceWithBookingClassRequest;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * <b><u>TestSuiteFaringTicketChanger</u></b> Test suite for the ticket changer tests.<br>
 */
public class TestSuiteFaringTicketChanger extends TestSuite {

	/**
	 * Create the test suite<br>
	 *
	 * @return TestSuite containing all tests<br>
	 */
	public static Test suite() {

		// The result is an instance of this class itself, so runners report the combined tests
		// under this suite's name.
		TestSuite result = new TestSuiteFaringTicketChanger();

		// Each nested TestSuite collects the public test methods of one class, and the suites run
		// in the order they are added here.
		result.addTest(new TestSuite(TestAirRepricing.class));
		result.addTest(new TestSuite(TestPointOfSaleOrTicketingSolverTicketChanger.class));
		result.addTest(new TestSuite(TestNonSplitRequestTicketChanger.class));
		result.addTest(new TestSuite(TestMultiPaxTicketChanger.class));
        result.addTest(new TestSuite(TestRepriceFareBasisTicketChanger.class));
        result.addTest(new TestSuite(TestRepriceWithBookingClassRequest.class));
		return result;
	}
}
