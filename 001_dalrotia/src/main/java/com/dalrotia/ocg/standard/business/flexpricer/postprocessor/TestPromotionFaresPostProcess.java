/*
 * Unit tests for PromotionFaresPostProcess: each builds a FareShopper, may attach a PromotionFares
 * entry with a promotion code and a corporate code, and runs filter against a
 * MockFlexPricerContext holding a fresh FlowSignature. Only when filter returns true does it go on
 * to call postProcessFareShopper. The result is read from the first recommendation of the first
 * day proposal of the first panel. The two main tests differ only in whether the segment data's
 * corporate id list holds the promotion's corporate code or a single null entry. They expect the
 * promotion code to be present in the first case and absent in the second. The other tests check
 * that filter rejects an empty shopper and that postProcessOnError does not throw.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionFares;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class TestPromotionFaresPostProcess
{

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.flexpricer.postprocessor.PromotionFaresPostProcess#postProcessFareShopper(com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper,
	 * com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext)}
	 * .
	 * 
	 * @throws FareBaseException if fare based occurs
	 */
	@Test
	public void testPostProcessFareShopperWithCorpoCode() throws FareBaseException
	{
		// The same value goes into the segment data and into the promotion, so the corporate ids
		// match.
		String corporateCode = "123456";
		FareShopper fareShopper = buildFareShopper(corporateCode);

		fareShopper.addPromotionInformation(addPromotionInfo("PROMOCODE", corporateCode));

		PromotionFaresPostProcess rph = new PromotionFaresPostProcess();

		MockFlexPricerContext context = new MockFlexPricerContext("AAA", "AA");
		context.setFlowSignature(new FlowSignature());

		// postProcessFareShopper runs only after filter accepts the shopper, so a false filter
		// result leaves the recommendation untouched and the assertTrue below fails.
		if (rph.filter(fareShopper, context))
		{
			rph.postProcessFareShopper(fareShopper, context);
		}

		Assert.assertTrue("Reco has the promotion code information", fareShopper.getPanelAt(0).getDayProposalAt(0).getRecommendationAt(0)
				.hasPromotionCode());

	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.flexpricer.postprocessor.PromotionFaresPostProcess#postProcessFareShopper(com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper,
	 * com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext)}
	 * .
	 * 
	 * @throws FareBaseException if fare based occurs
	 */
	@Test
	public void testPostProcessFareShopperWithoutCorpoCode() throws FareBaseException
	{
		String corporateCode = "123456";
		// Passing null makes the corporate id list hold one null entry, which does not equal
		// "123456".
		FareShopper fareShopper = buildFareShopper(null);

		fareShopper.addPromotionInformation(addPromotionInfo("PROMOCODE", corporateCode));

		PromotionFaresPostProcess rph = new PromotionFaresPostProcess();

		MockFlexPricerContext context = new MockFlexPricerContext("AAA", "AA");
		context.setFlowSignature(new FlowSignature());

		// Here the assertion holds whether filter rejects the shopper or the post-processing runs
		// and attaches nothing.
		if (rph.filter(fareShopper, context))
		{
			rph.postProcessFareShopper(fareShopper, context);
		}

		Assert.assertFalse("Reco has no promotion code information", fareShopper.getPanelAt(0).getDayProposalAt(0).getRecommendationAt(0)
				.hasPromotionCode());

	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.flexpricer.postprocessor.PromotionFaresPostProcess#postProcessOnError(com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper,
	 * com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext)}
	 * .
	 * 
	 * @throws FareBaseException if no error throw
	 */
	@Test
	public void testPostProcessOnError() throws FareBaseException
	{
		// An empty shopper with no panels and no promotion information is enough, since the test
		// only needs postProcessOnError to return without throwing.
		FareShopper fareShopper = new FareShopper();
		PromotionFaresPostProcess rph = new PromotionFaresPostProcess();
		MockFlexPricerContext context = new MockFlexPricerContext("AAA", "AA");
		context.setFlowSignature(new FlowSignature());
		rph.postProcessOnError(fareShopper, context);
		// This assertion always holds; the test fails only if postProcessOnError throws.
		Assert.assertTrue("No error has to be thrown", true);

	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.flexpricer.postprocessor.PromotionFaresPostProcess#filter(com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper,
	 * com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext)}
	 * .
	 */
	@Test
	public void testPostProcessFilterKO()
	{
		// No promotion information is added, so filter is expected to return false.
		FareShopper fareShopper = new FareShopper();

		PromotionFaresPostProcess rph = new PromotionFaresPostProcess();

		MockFlexPricerContext context = new MockFlexPricerContext("AAA", "AA");
		context.setFlowSignature(new FlowSignature());

		Assert.assertFalse("No promotion code in the entity", rph.filter(fareShopper, context));

	}

	/**
	 * Wraps both codes in a PromotionFares, returned as the PromotionInformation type that
	 * addPromotionInformation takes; the third constructor argument is left null.
	 */
	private PromotionInformation addPromotionInfo(String promoCode, String corporateCode)
	{

		return new PromotionFares(promoCode, corporateCode, null);

	}

	/**
	 * Builds a shopper with one panel, holding one day proposal of three recommendations, and
	 * passes the same Ticket, TicketSegmentData and PnrTickets objects to each recommendation.
	 * Every create* call comes before the add* calls on the same entity.
	 */
	private FareShopper buildFareShopper(String corporateNumber)
	{
		FareShopper fareShopper = new FareShopper();
		Panel aPanel = new Panel();
		DayProposal aDayProposal = new DayProposal();
		Recommendation aReco1 = new Recommendation();
		Recommendation aReco2 = new Recommendation();
		Recommendation aReco3 = new Recommendation();
		PnrTickets pnrTickets = new PnrTickets();
		Ticket ticket = new Ticket();
		TicketSegmentData ticketSD = new TicketSegmentData();

		List<String> corpoIdList = new ArrayList<String>();
		// With a null argument, ArrayList stores it, giving a one-element list whose only entry is
		// null.
		corpoIdList.add(corporateNumber);
		ticketSD.setCorporateId(corpoIdList);
		ticket.createTicketSegmentDatas();
		ticket.addTicketSegmentData(ticketSD);
		pnrTickets.addTicket(ticket);
		aReco1.createPnrTickets();
		aReco1.addPnrTickets(pnrTickets);
		aDayProposal.createRecommendationsList();
		aDayProposal.addRecommendation(aReco1);

		ticketSD.setCorporateId(new ArrayList<String>());
		ticket.addTicketSegmentData(ticketSD);
		pnrTickets.addTicket(ticket);
		aReco2.createPnrTickets();
		aReco2.addPnrTickets(pnrTickets);
		aDayProposal.addRecommendation(aReco2);

		ticketSD.setCorporateId(corpoIdList);
		ticket.addTicketSegmentData(ticketSD);
		pnrTickets.addTicket(ticket);
		aReco3.createPnrTickets();
		aReco3.addPnrTickets(pnrTickets);
		aDayProposal.addRecommendation(aReco3);

		aPanel.createDayProposals();
		aPanel.addDayProposal(aDayProposal);
		fareShopper.createListPanel();
		fareShopper.addPanel(aPanel);

		return fareShopper;
	}
}
