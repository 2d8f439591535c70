/*
 * Checks that the fare-driven availability dispatcher chooses a target system path from the search
 * flavor of the first product preference. Each test builds an AvailabilityInput with one
 * STANDARD_AIR request at index 0, sets its flavor, and passes it to the shared dispatcher
 * instance together with the site context prepared in setUp. The contextful flavor is expected to
 * give "SP", while the plain flavor is expected to give "MP", the same value the site context
 * holds for SITE_FARE_DRIVEN_CHOICE.
 */
package com.dalrotia.ocg.standard.business.faredriven;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FlavorTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

public class TestFareDrivenAvailabilityDispatcher extends ExtendedTestCase {

    /**
     * Site context
     */
    private MockSiteContext m_siteContext;

    /*
     * (non-Javadoc)
     *
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    protected final void setUp() throws Exception {
	// The parent set-up runs before the site context is built, so any state it prepares is in
	// place first.
	super.setUp();

	// A new mock context is created before each test, so parameters put by one test never reach
	// the next.
	m_siteContext = new MockSiteContext("XDEFXDEF", "GB");

	// The plain-flavor test expects this exact value back. The contextful test expects "SP", which
	// differs from it.
	m_siteContext.putParameter("SITE_FARE_DRIVEN_CHOICE", "MP");
    }

    /**
     * Teardown
     */
    /*
     * (non-Javadoc)
     *
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    protected final void tearDown() throws Exception {
	// Only delegates to the parent; this class keeps no state that needs releasing.
	super.tearDown();
    }

    /**
     * For the contextful fare driven search flavor the correct target system path is set
     *
     * @throws RemoteException
     * @throws KeyNotFoundException
     *
     */
    public void testAdjustTargetSystemPathWithFareDrivenContextFulSearchFlavor()
	    throws KeyNotFoundException, RemoteException {
	// No common CoreAvailabilityInput is set here, unlike the plain-flavor test, so only the
	// flavor is given.
	final AvailabilityInput availabilityInput = new AvailabilityInput();
	final ProductPreference productPreference = new ProductPreference();
	productPreference.setProductType(ProductTypeEnum.STANDARD_AIR);
	productPreference.setSearchFlavor(FlavorTypeEnum.FARE_DRIVEN_CONTEXTFUL);
	// The request is placed at index 0, the slot whose flavor the assertion depends on.
	availabilityInput.addRequestAt(0, productPreference);

	// Uses the single instance from getInstance; the site context is passed on each call instead
	// of being held by the test.
	final FareDrivenAvailabilityDispatcher fareDrivenAvailDispatcher = FareDrivenAvailabilityDispatcher.getInstance();
	final String fareDrivenSearchProduct = fareDrivenAvailDispatcher.adjustTargetSystemPathWithSearchFlavor(
		availabilityInput, this.m_siteContext);
	assertEquals("SP", fareDrivenSearchProduct);
    }

    /**
     * For the plain fare driven search flavor the site's configured target
     * system path is kept.
     *
     * @throws RemoteException
     * @throws KeyNotFoundException
     *
     */
    public void testAdjustTargetSystemPathWithFareDrivenSearchFlavor() throws KeyNotFoundException, RemoteException {
	final AvailabilityInput availabilityInput = new AvailabilityInput();
	final CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
	// Unlike the contextful case, this input carries a common part with a ONE_WAY trip type.
	availabilityInput.setCommon(coreAvailabilityInput);
	coreAvailabilityInput.setTripType(TripTypeEnum.ONE_WAY);

	final ProductPreference productPreference = new ProductPreference();
	productPreference.setProductType(ProductTypeEnum.STANDARD_AIR);
	productPreference.setSearchFlavor(FlavorTypeEnum.FARE_DRIVEN);
	availabilityInput.addRequestAt(0, productPreference);

	final FareDrivenAvailabilityDispatcher fareDrivenAvailDispatcher = FareDrivenAvailabilityDispatcher.getInstance();
	final String fareDrivenSearchProduct = fareDrivenAvailDispatcher.adjustTargetSystemPathWithSearchFlavor(
		availabilityInput, this.m_siteContext);
	assertEquals("MP", fareDrivenSearchProduct);
    }

}
