/*
 * Checks that RecommendationMerger.mergeRecommendation adds up the prices of several
 * recommendations, or returns them unchanged when asked not to merge. Each test builds two
 * recommendations, each holding one PnrTickets with an adult and a child ticket, through the
 * private create helpers. It then checks the merged totals and the per-traveller-type tickets. The
 * first test also checks that the merged result can be fed to the family panel data map builder.
 * The helpers must run in order: a list is created on each holder before anything is added to it.
 */
package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor;

import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.FamilyPanelRecommendationDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.factory.FlexPricerDataMapBuilderFactory;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import junit.framework.Assert;

import org.junit.Test;

/**
 * This class test the recommendationMerger class.
 */
public class TestRecommendationMerger {
	/**
	 * This method tests the class recommendation merger in order to get BFM
	 * switch amounts
	 */
	@Test
	public void testMerge() {
		// create two PnrTicket and merge them
		PnrTickets pnr1 = new PnrTickets();
		// The overall amount of the first PNR; the merged totals below are sums of this and the
		// second PNR's amount.
		Amount amount1 = createAmount(423f, 30.4f, 453.4f, 0, 400);
		pnr1.setAmount(amount1);
		// The ticket list has to exist before addTicket is called on it.
		pnr1.createListTickets();

		Amount amount1ADT = createAmount(123f, 20.4f, 253.4f, 0, 200);
		Traveller traveller = createTraveller("Adulta", "ADT", "PRICE_ALL",
				false, false);
		// Each ticket carries exactly one traveller, so a merge that groups by traveller type
		// should not add more travellers.
		Ticket t1 = createTicket(amount1ADT, "ADT", traveller);

		Amount amount1CHD = createAmount(300f, 10f, 200f, 0, 200);
		Traveller trChild = createTraveller("Childa", "CHD", "PRICE_ALL",
				false, false);
		Ticket t2 = createTicket(amount1CHD, "CHD", trChild);

		pnr1.addTicket(t1);
		pnr1.addTicket(t2);

		PnrTickets pnr2 = new PnrTickets();
		// Values differ from the first PNR so that the merged sums prove both sides were added:
		// 423 + 123.23 = 546.23.
		Amount amount2 = createAmount(123.23f, 30.5f, 111.4f, 10, 400);
		pnr2.setAmount(amount2);
		pnr2.createListTickets();
		Amount amount2ADT = createAmount(124f, 20.4f, 253.4f, 0, 200);
		Traveller tr3 = createTraveller("Adultb", "ADT", "PRICE_ALL", false,
				false);
		Ticket t3 = createTicket(amount2ADT, "ADT", tr3);

		Amount amount2CHD = createAmount(300f, 10f, 200f, 0, 200);
		Traveller tr4 = createTraveller("Childb", "CHD", "PRICE_ALL", false,
				false);
		Ticket t4 = createTicket(amount2CHD, "CHD", tr4);
		pnr2.addTicket(t3);
		pnr2.addTicket(t4);

		Recommendation rec1 = createRecommendation(pnr1);
		Recommendation rec2 = createRecommendation(pnr2);
		// Passing false asks for a merge, so the list's first element holds the combined
		// PnrTickets.
		List<Recommendation> rec = RecommendationMerger.mergeRecommendation(
				Arrays.asList(rec1, rec2), false);

		// The merged recommendation holds its combined PNR at index 0.
		PnrTickets result = rec.get(0).getPnrTicketsAt(0);
		Amount resultAmount = result.getAmount();
		// check that the total amount is ok
		Assert.assertEquals(resultAmount.getAmount(), 546.23, 0.01);
		// check that tax are well computed
		Assert.assertEquals(resultAmount.getTax(), 60.9, 0.01);
		// check that amount with fee are computed
		Assert.assertEquals(resultAmount.getAmountWithFee(), 564.8, 0.01);
		// check miles added
		Assert.assertEquals(
				resultAmount.getMiles(),
				MilesHelper.add(pnr1.getAmount().getMiles(), pnr2.getAmount()
						.getMiles()));

		// Ticket order follows the order of addition: adult at 0, child at 1.
		Ticket ticketADT = result.getTicketAt(0);
		// check details on ADT
		Assert.assertEquals("ADT", ticketADT.getTravellerType());
		// Same-type tickets are summed: the base fares 123 + 124 give 247.
		Assert.assertEquals(123f + 124f, ticketADT.getAmount().getAmount(),
				0.01);
		// The test expects the adult total to double from 253.4 to 506.8.
		Assert.assertEquals(253.4 * 2, ticketADT.getAmount().getTotalAmount(),
				0.01);
		Assert.assertEquals((2 * 20.4), ticketADT.getAmount().getTax(), 0.01);
		// Two adult tickets merge into one ticket with a single traveller entry, so the size stays
		// 1 rather than 2.
		Assert.assertEquals(1, ticketADT.getListTravellerInfo().size());

		Ticket ticketCHD = result.getTicketAt(1);
		// check details on child
		Assert.assertEquals("CHD", ticketCHD.getTravellerType());
		// Both child tickets have a base of 300, so the merged base is 600 and the tax is 10 + 10
		// = 20.
		Assert.assertEquals(300f * 2, ticketCHD.getAmount().getAmount(), 0.01);
		// check total
		Assert.assertEquals(200 * 2, ticketCHD.getAmount().getTotalAmount(),
				0.01);
		Assert.assertEquals((2 * 10), ticketCHD.getAmount().getTax(), 0.01);
		Assert.assertEquals(1, ticketCHD.getListTravellerInfo().size());

		// The merged PNR is placed in a fresh recommendation so the data map builder gets a plain
		// one-PNR recommendation.
		Recommendation reco = new Recommendation();
		reco.createPnrTickets();
		reco.addPnrTickets(result);
		// After merging two recommendations, the test expects two bound amounts on the combined
		// amount.
		Assert.assertEquals(2, reco.getPnrTicketsAt(0).getAmount()
				.getNumberOfBoundAmounts());

		// check the datamap is not null
		DataMap dm = FamilyPanelRecommendationDataMapBuilder
				.getInstanceOf().build(reco, new Date(),
						new DataMapBuilderContext(new Settings(),
								new CurrencyFormat("0"),
								FlexPricerDataMapBuilderFactory
										.getInstanceOf()), true);
		// Building the data map runs through the whole merged structure, and only a non-null
		// result is required.
		Assert.assertNotNull(dm);
	}

	/**
	 * This method checks that amounts without miles give no miles, both when
	 * merged and when left unmerged
	 */
	@Test
	public void testMergeWithoutMiles() {
		// create two PnrTicket and merge them
		PnrTickets pnr1 = new PnrTickets();
		// Amounts are made without a Miles object so that any miles on the result could only come
		// from the merge.
		Amount amount1 = createAmountWithoutMiles(423f, 30.4f, 453.4f);
		pnr1.setAmount(amount1);
		pnr1.createListTickets();

		Amount amount1ADT = createAmountWithoutMiles(123f, 20.4f, 253.4f);
		Traveller traveller = createTraveller("Adulta", "ADT", "PRICE_ALL",
				false, false);
		Ticket t1 = createTicket(amount1ADT, "ADT", traveller);

		Amount amount1CHD = createAmountWithoutMiles(300f, 10f, 200f);
		Traveller trChild = createTraveller("Childa", "CHD", "PRICE_ALL",
				false, false);
		Ticket t2 = createTicket(amount1CHD, "CHD", trChild);

		pnr1.addTicket(t1);
		pnr1.addTicket(t2);

		PnrTickets pnr2 = new PnrTickets();
		Amount amount2 = createAmountWithoutMiles(123.23f, 30.5f, 111.4f);
		pnr2.setAmount(amount2);
		pnr2.createListTickets();
		Amount amount2ADT = createAmountWithoutMiles(124f, 20.4f, 253.4f);
		Traveller tr3 = createTraveller("Adultb", "ADT", "PRICE_ALL", false,
				false);
		Ticket t3 = createTicket(amount2ADT, "ADT", tr3);

		Amount amount2CHD = createAmountWithoutMiles(300f, 10f, 200f);
		Traveller tr4 = createTraveller("Childb", "CHD", "PRICE_ALL", false,
				false);
		Ticket t4 = createTicket(amount2CHD, "CHD", tr4);
		pnr2.addTicket(t3);
		pnr2.addTicket(t4);

		Recommendation rec1 = createRecommendation(pnr1);
		Recommendation rec2 = createRecommendation(pnr2);
		// Merging two amounts whose miles are both null must leave the merged miles null.
		List<Recommendation> recoMerged = RecommendationMerger
				.mergeRecommendation(Arrays.asList(rec1, rec2), false);

		PnrTickets result = recoMerged.get(0).getPnrTicketsAt(0);
		Amount resultAmount = result.getAmount();
		// check no miles
		Assert.assertNull(resultAmount.getMiles());

		// With true, the same two recommendations are returned separately; the checks below
		// require that the earlier merge call left them equal to their original amounts.
		List<Recommendation> listRecoUnmerged = RecommendationMerger
				.mergeRecommendation(Arrays.asList(rec1, rec2), true);

		// check that there are 2 recos
		Assert.assertEquals(2, listRecoUnmerged.size());

		for (int i = 0; i < listRecoUnmerged.size(); i++) {

			PnrTickets pnrTick = listRecoUnmerged.get(i).getPnrTicketsAt(0);
			Amount tempResultAmount = pnrTick.getAmount();

			// Nothing is merged inside an unmerged recommendation, so its two tickets stay
			// separate.
			Assert.assertEquals(2, pnrTick.getNumberOfTickets());

			// Index 0 matches rec1 and index 1 matches rec2, because the input order is kept.
			if (i == 0) {
				// check the reco is unchanged
				Assert.assertEquals(amount1, tempResultAmount);

				// check amounts on tickets
				Assert.assertTrue(123f
						- pnrTick.getTicketAt(0).getAmount().getAmount() < 0.001);

				Assert.assertTrue(300f
						- pnrTick.getTicketAt(1).getAmount().getAmount() < 0.001);
			}
			if (i == 1) {
				// check the reco is unchanged
				Assert.assertEquals(amount2, tempResultAmount);

				// check the tickets
				Assert.assertEquals(amount2ADT, pnrTick.getTicketAt(0)
						.getAmount());
				Assert.assertEquals(amount2CHD, pnrTick.getTicketAt(1)
						.getAmount());
			}

			Assert.assertNull(tempResultAmount.getMiles());
		}
	}

	/**
	 * Wraps one PnrTickets in a new recommendation; createPnrTickets must run before
	 * addPnrTickets.
	 */
	private Recommendation createRecommendation(PnrTickets pnrTicket) {
		Recommendation recom = new Recommendation();
		recom.createPnrTickets();
		recom.addPnrTickets(pnrTicket);

		return recom;
	}

	/**
	 * Builds a ticket for one traveller; createListTravelers is sized for that single traveller
	 * before it is added.
	 */
	private Ticket createTicket(Amount amount, String travellerType,
			Traveller traveller) {
		Ticket ticket = new Ticket();
		ticket.setAmount(amount);
		ticket.setTravellerType(travellerType);
		ticket.createListTravelers(1);
		ticket.addTraveler(traveller);
		return ticket;
	}

	private Traveller createTraveller(String lastName, String travellerType,
			String paxPricingIndicator, boolean isTicketConfirmed,
			boolean isPTCDiscount) {
		// Every traveller is created as a NonInfant, whatever type string is passed in.
		Traveller traveller = new NonInfant();
		traveller.setLastName(lastName);
		traveller.setPaxPricingIndicator(paxPricingIndicator);
		traveller.setTicketConfirmed(isTicketConfirmed);
		traveller.setPTCDiscounted(isPTCDiscount);
		traveller.setType(travellerType);

		return traveller;
	}

	/**
	 * Fills in the price fields in EUR and attaches an empty Miles object, so the merge has
	 * non-null miles to add.
	 */
	private Amount createAmount(float baseFare, float taxes,
			float farewithFee, int minQ, int maxQ) {
		Amount amount = new Amount();
		amount.setAmount(baseFare);
		amount.setTax(taxes);
		amount.setAmountWithFee(farewithFee);
		amount.setCurrency("EUR");

		// miles option
		Miles miles = new Miles();
		MilesOption max = new MilesOption();
		max.setQuantity(maxQ);
		
		MilesOption min = new MilesOption();
		min.setQuantity(minQ);
		
		amount.setMiles(miles);
		return amount;
	}

	/**
	 * Same as createAmount, but the miles stay unset so the no-miles paths can be tested.
	 */
	private Amount createAmountWithoutMiles(float baseFare, float taxes,
			float farewithFee) {
		Amount amount = new Amount();
		amount.setAmount(baseFare);
		amount.setTax(taxes);
		amount.setAmountWithFee(farewithFee);
		amount.setCurrency("EUR");
		return amount;
	}
}
