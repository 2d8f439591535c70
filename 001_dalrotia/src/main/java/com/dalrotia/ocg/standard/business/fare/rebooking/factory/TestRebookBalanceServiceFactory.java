/*
 * Checks that RebookBalanceServiceFactory.createBalanceService chooses the concrete balance
 * service from two inputs: its boolean argument and whether the fare context is marked domestic or
 * international. Each test marks the shared mock context, calls the factory and asserts the
 * returned type. Together the tests cover all four combinations: true gives a global service and
 * false a full one, and an international context selects the International variant of each.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.factory;

import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.AbstractBalanceService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.FullBalanceService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.GlobalBalanceService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.InternationalFullBalanceService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.InternationalGlobalBalanceService;
import com.dalrotia.ocg.standard.business.fare.rebooking.util.RebookingCommonUtil;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Test class for <code>RebookBalanceServiceFactory</code>
 */
public class TestRebookBalanceServiceFactory extends ExtendedTestCase {

	/**
	 * setUp rebuilds this before every test, so the domestic or international mark set by one test
	 * never carries into the next.
	 */
	MockFareContext m_fareContext;

	public TestRebookBalanceServiceFactory(String name) {
		super(name);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		m_fareContext = RebookingCommonUtil.initializeMockFareContext();
	}

	public void testCreateBalanceServiceOnewayDomestic() {
		// The helper must report success here, so the factory is never called with a context that
		// was not marked.
		assertTrue(RebookingCommonUtil.setIsDomestic(m_fareContext));
		AbstractBalanceService balanceService = RebookBalanceServiceFactory
				.createBalanceService(true, m_fareContext);
		assertNotNull(balanceService);
		assertTrue(balanceService instanceof GlobalBalanceService);
	}

	public void testCreateBalanceServiceOnewayInternational() {
		assertTrue(RebookingCommonUtil.setIsInternational(m_fareContext));
		AbstractBalanceService balanceService = RebookBalanceServiceFactory
				.createBalanceService(true, m_fareContext);
		assertNotNull(balanceService);
		assertTrue(balanceService instanceof InternationalGlobalBalanceService);
	}

	public void testCreateBalanceServiceReturnTripDomestic() {
		assertTrue(RebookingCommonUtil.setIsDomestic(m_fareContext));
		// In these tests false stands for the return-trip case, and with a domestic context the
		// expected result is FullBalanceService.
		AbstractBalanceService balanceService = RebookBalanceServiceFactory
				.createBalanceService(false, m_fareContext);
		assertNotNull(balanceService);
		assertTrue(balanceService instanceof FullBalanceService);
	}

	public void testCreateBalanceServiceReturnTripInternational() {
		assertTrue(RebookingCommonUtil.setIsInternational(m_fareContext));
		AbstractBalanceService balanceService = RebookBalanceServiceFactory
				.createBalanceService(false, m_fareContext);
		assertNotNull(balanceService);
		assertTrue(balanceService instanceof InternationalFullBalanceService);
	}
}
