/*
 * Tests MarkupDiscountManager on a FareShopper with one panel, one day proposal and one
 * recommendation worth 15 EUR. A single PNR group shares a traveller group of one non-infant.
 * MockSiteContext parameters describe the site fee. MockFlexPricerContext carries that site
 * context and is passed both to the manager's constructor and to postProcessFareShopper. The
 * discount test changes the fee parameters and PNR groups set up here, then checks the
 * recommendation's fee total.
 */
package com.dalrotia.ocg.standard.business.flexpricer.feemanagement;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.MarkupDiscountRule;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.rulesmanagement.MarkupDiscountRulesManager;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;

public class TestMarkupDiscountManager extends ExtendedTestCase {

	FareShopper m_fareShopper = null;
	MockSiteContext m_siteContext = null;
	MockFlexPricerContext m_flexPricerContext = null;
	MarkupDiscountManager m_markupDiscountMng = null;
	MarkupDiscountRulesManager m_markupRules = null;
	/**
	 * The name of the data set
	 */
	static final String dataFile = "invoiceMarkupManager";

	/**
	 * Initialize the test case
	 * @throws Exception in case of error during the setUp of the test case
	 */
	@Override
	@Before
	public void setUp() throws Exception {
		super.setUp();
		/**
		 * Data we build our test from
		 */
		m_fareShopper = new FareShopper();
		
		Panel panel= new Panel();
		m_fareShopper.createListPanel();
		m_fareShopper.addPanel(panel);

		TravellerGroup tr = new TravellerGroup();
		tr.add(new NonInfant());
		// The non-infant count is set to match the single traveller added to the list.
		tr.setNumberOfNonInfants(1);
		
		m_fareShopper.setTravellerGroup(tr);

		
		DayProposal tab = new DayProposal();
		panel.createDayProposals();
		panel.addDayProposal(tab);

		Recommendation reco = new Recommendation();
		tab.createRecommendationsList();
		tab.addRecommendation(reco);

		// The recommendation's own amount is 15 in EUR, the same currency as the site fee below.
		Amount amou = new Amount();
		amou.setAmount(15f);
		amou.setCurrency("EUR");
		
		reco.setAmount(amou);
		

		PnrTickets tick = new PnrTickets();
		// The group's Amount(20., 10., false) and the shared traveller group tr are only used by
		// the postProcessFareShopper test. The discount test adds its own groups.
		tick.setAmount(new Amount(20., 10., false));
		tick.setTravellerGroup(tr);
		
		reco.setFareFamily(null);

		// The discount test later calls createPnrTickets(2) and adds two groups, and its expected
		// total of 10 counts only those two.
		reco.createPnrTickets(1);
		reco.addPnrTickets(tick);
		
		m_siteContext = new MockSiteContext("QFD", "GB");
		// The site fee is switched on as type 0, 15 EUR. The discount test overrides the type with
		// 1 and the amount with 5.
		m_siteContext.putParameter("SITE_USE_SITE_FEE", Boolean.TRUE);
		m_siteContext.putParameter("SITE_FEE_TYPE", 0);
		m_siteContext.putParameter("SITE_FEE_AMOUNT", 15f);
		m_siteContext.putParameter("SITE_FEE_CURRENCY", "EUR");
		
		ApplicableFee fee = new ApplicableFee();
		fee.setFeeToBeHidden(true);
		
		// Every match field is "ANY", the amount is 15 and the type is 0, mirroring the site fee
		// settings. The rule is loaded into m_markupRules through initializeFromRules.
		MarkupDiscountRule rule = new MarkupDiscountRule();
		rule.setRuleName("Service Fe");
		rule.setAmount(15f);
		rule.setFeeToBeHidden(true);
		rule.setType(0);
		rule.setAirline("ANY");
		rule.setDeparture("ANY");
		rule.setArrival("ANY");
		rule.setPartition("ANY");
		List<MarkupDiscountRule> lstRules = new ArrayList<MarkupDiscountRule> ();
		lstRules.add(rule);
		
		m_markupRules = new MarkupDiscountRulesManager();
		m_markupRules.initializeFromRules(lstRules);
		
		m_flexPricerContext = new MockFlexPricerContext("QFD", "GB");
		// The parameters put on m_siteContext reach the manager through this context.
		m_flexPricerContext.setSiteContext(m_siteContext);
	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.flexpricer.feemanagement.MarkupDiscountManager#postProcessFareShopper(com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper, com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext)}
	 * .
	 * 
	 * @throws FareSystemException
	 *             in case of fail
	 * @throws InvalidMarkupDiscountException
	 *             in case of fail
	 * @throws ClassNotFoundException
	 *             in case of fail
	 * @throws IOException
	 *             in case of fail
	 */
	public void testPostProcessFareShopper() throws InvalidMarkupDiscountException,
			FareSystemException, IOException, ClassNotFoundException {
		// The same context is given to the constructor and to postProcessFareShopper.
		m_markupDiscountMng = new MarkupDiscountManager(m_flexPricerContext);
		m_markupDiscountMng
				.postProcessFareShopper(m_fareShopper, m_flexPricerContext);
		// The test reads the package-visible m_rulesManager field directly and only checks that it
		// exists after processing.
		assertNotNull(m_markupDiscountMng.m_rulesManager);
	}

	/**
	 * A discount of 5 a ticket on a recommendation whose two PNR groups hold a ticket each gives
	 * the recommendation a discount of 10.
	 */
	public void testDiscountOfTheRecommendationAddsUpItsPnrGroups() throws Exception {
		// Switches the site fee to type 1 with 5 per unit, sets SITE_APPLIC_DISC_ON_FARE to 0 and
		// uses a "0.00" currency format.
		m_siteContext.putParameter("SITE_FEE_TYPE", 1);
		m_siteContext.putParameter("SITE_FEE_AMOUNT", 5f);
		m_siteContext.putParameter("SITE_APPLIC_DISC_ON_FARE", 0);
		m_flexPricerContext.setCurrencyFormat(new CurrencyFormat("0.00"));
		Recommendation reco = m_fareShopper.getPanelAt(0).getDayProposalAt(0).getRecommendationAt(0);
		reco.createPnrTickets(2);
		// Each pass adds one group holding one ticket with one NonInfant. Ticket and group both
		// get Amount(100., 20., false), once for ADT and once for CHD.
		for (String travellerType : new String[] {"ADT", "CHD"}) {
			Ticket ticket = new Ticket();
			ticket.setTravellerType(travellerType);
			ticket.addTraveler(new NonInfant());
			ticket.setAmount(new Amount(100., 20., false));
			PnrTickets pnrTickets = new PnrTickets();
			pnrTickets.setAmount(new Amount(100., 20., false));
			pnrTickets.addTicket(ticket);
			reco.addPnrTickets(pnrTickets);
		}
		m_markupDiscountMng = new MarkupDiscountManager(m_flexPricerContext);
		m_markupDiscountMng.postProcessFareShopper(m_fareShopper, m_flexPricerContext);
		// 5 per ticket times two tickets gives 10 in fee slot 1 of the recommendation, checked
		// within 0.001.
		assertEquals(10f, reco.getAmount().getFeeAmount(1), 0.001f);
	}
}
