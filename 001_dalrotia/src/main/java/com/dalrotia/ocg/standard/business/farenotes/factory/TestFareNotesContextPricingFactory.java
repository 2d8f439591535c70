/*
 * Checks that FareNotesContextPricingFactory.getFareNotesContextPricingStrategy picks the pricing
 * strategy from what the request DataMap holds and from the site parameter SITE_GDS_USED. Each
 * test builds its own MockSiteContext and request, calls the static factory once and checks only
 * the class of the returned strategy with instanceof. No state is shared between tests, so they
 * can run in any order. The cases cover a ticket-changer flow signature, a record locator under
 * two GDS codes, a fare info list, a two-phase flag and an empty request.
 */
package com.dalrotia.ocg.standard.business.farenotes.factory;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farenotes.strategy.FareNotesContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.FareSessionContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.FaringContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.MgdsContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.PNRFareRemarkContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.PartialMGDSContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.UnusedTicketContextPricingStrategy;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Test class for FareNotesContextPricingFactory.
 * 
 *
 */
public class TestFareNotesContextPricingFactory extends ExtendedTestCase {

	/**
	 * Constructor
	 */
	public TestFareNotesContextPricingFactory() {
		super();
		
	}
	
	/**
	 * Set the data once for all the test case.
	 */
	protected void setUp() throws Exception {
		// Nothing is prepared here; every test creates its own site context and request, so adding
		// shared fields would change what each case feeds the factory.
		super.setUp();
	}
	
	/**
	 * Test FareNotesContextPricingFactory.getFareNotesContextPricingStrategy returns expected UnusedTicketContextPricingStrategy
	 *
	 */
	public void testUnusedTicketContextPricingStrategy() {
		// No site parameters are set here, so the flow signature is the only input that sets this
		// case apart from the empty-request case.
		SiteContext siteContext = new MockSiteContext();
		
		DataMap request = new DataMap();
		FlowSignature flowSignature = new FlowSignature();
		flowSignature.addFeature(FlowSignature.FEATURE_TICKET_CHANGER);
		// The signature goes into the request in its DataMap form under FLOW_SIGNATURE, not as a
		// FlowSignature object, and it carries only the ticket changer feature.
		request.put("FLOW_SIGNATURE", flowSignature.toDataMap());
		
		FareNotesContextPricingStrategy fareNotesContextPricingStrategy = FareNotesContextPricingFactory.getFareNotesContextPricingStrategy(request, siteContext);
		assertTrue("Check that the correct strategy is returned", fareNotesContextPricingStrategy instanceof UnusedTicketContextPricingStrategy);
	}
	
	/**
	 * Test FareNotesContextPricingFactory.getFareNotesContextPricingStrategy returns expected PartialMGDSContextPricingStrategy
	 *
	 */
	public void testPartialMGDSContextPricingStrategy() {
		MockSiteContext siteContext = new MockSiteContext();
		// With RECORD_LOCATOR present and the GDS code "XX", PartialMGDSContextPricingStrategy is
		// expected; the next test sends the same request with "1A" and expects a different
		// strategy, so the GDS code alone decides between the two.
		siteContext.putParameter("SITE_GDS_USED", "XX");
		DataMap request = new DataMap();
		request.put("RECORD_LOCATOR", "ABCDEF");
		FareNotesContextPricingStrategy fareNotesContextPricingStrategy = FareNotesContextPricingFactory.getFareNotesContextPricingStrategy(request, siteContext);
		assertTrue("Check that the correct strategy is returned", fareNotesContextPricingStrategy instanceof PartialMGDSContextPricingStrategy);
	}
	
	/**
	 * Test FareNotesContextPricingFactory.getFareNotesContextPricingStrategy returns expected PNRFareRemarkContextPricingStrategy
	 *
	 */
	public void testPNRFareRemarkContextPricingStrategy() {
		MockSiteContext siteContext = new MockSiteContext();
		siteContext.putParameter("SITE_GDS_USED", "1A");
		DataMap request = new DataMap();
		request.put("RECORD_LOCATOR", "ABCDEF");
		FareNotesContextPricingStrategy fareNotesContextPricingStrategy = FareNotesContextPricingFactory.getFareNotesContextPricingStrategy(request, siteContext);
		assertTrue("Check that the correct strategy is returned", fareNotesContextPricingStrategy instanceof PNRFareRemarkContextPricingStrategy);
	}
	
	/**
	 * Test FareNotesContextPricingFactory.getFareNotesContextPricingStrategy returns expected MgdsContextPricingStrategy
	 *
	 */
	public void testMgdsContextPricingStrategy() {
		MockSiteContext siteContext = new MockSiteContext();
		siteContext.putParameter("SITE_GDS_USED", "XX");
		DataMap request = new DataMap();
		// Only on farelist exists
		request.put("LIST_FARE_INFO", new DataList());
		FareNotesContextPricingStrategy fareNotesContextPricingStrategy = FareNotesContextPricingFactory.getFareNotesContextPricingStrategy(request, siteContext);
		assertTrue("Check that the correct strategy is returned", fareNotesContextPricingStrategy instanceof MgdsContextPricingStrategy);
	}
	
	/**
	 * Test FareNotesContextPricingFactory.getFareNotesContextPricingStrategy returns expected FaringContextPricingStrategy
	 *
	 */
	public void testFaringContextPricingStrategy() {
		MockSiteContext siteContext = new MockSiteContext();
		// A request with no keys and a site context with no parameters is expected to give
		// FaringContextPricingStrategy.
		DataMap request = new DataMap();
		FareNotesContextPricingStrategy fareNotesContextPricingStrategy = FareNotesContextPricingFactory.getFareNotesContextPricingStrategy(request, siteContext);
		assertTrue("Check that the correct strategy is returned", fareNotesContextPricingStrategy instanceof FaringContextPricingStrategy);
	}
	
	/**
	 * Test FareNotesContextPricingFactory.getFareNotesContextPricingStrategy returns expected FareSessionContextPricingStrategy
	 *
	 */
	public void testFareSessionContextPricingStrategy() {
		MockSiteContext siteContext = new MockSiteContext();
		DataMap request = new DataMap();
		// The flag is stored as a Boolean object, TRUE, with no other request keys or site
		// parameters set.
		request.put("TWO_PHASES_FQN", Boolean.TRUE);
		FareNotesContextPricingStrategy fareNotesContextPricingStrategy = FareNotesContextPricingFactory.getFareNotesContextPricingStrategy(request, siteContext);
		assertTrue("Check that the correct strategy is returned", fareNotesContextPricingStrategy instanceof FareSessionContextPricingStrategy);
	}
}
