/*
 * Checks how CityPairAmountSetCommand writes award miles onto panels, recommendations, PNRs and
 * tickets, using a miles cost catalog built here with one cost entry for bound 0 and one for bound
 * 1. The base class flags for per-traveller-type and per-fare-partition miles choose which of four
 * catalog shapes createMilesCostCatalog returns, and every test that sets those flags does so
 * before building its bound panels. Tests call the command in the order recommendation, PNR, then
 * each ticket, and read the resulting amounts back through getMilesCost. With per-traveller-type
 * miles the recommendation and PNR are expected to stay at 0 until tickets are visited, after
 * which both must show the ticket sum.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.BoundMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartitionType;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import org.junit.Assert;
import org.junit.Test;

public class TestCityPairAmountSetCommand extends AbstractTestAmountSetCommand {

	@Test
	public void testVisitPanel_WithRedemptionMilesCost() throws Exception {
		Panel panel = createPanel();

		CityPairAmountSetCommand command = createCommand();
		Assert.assertTrue(command.visitPanel(panel));
	}

	@Test
	public void testVisitPanel_WithoutRedemptionMilesCost() throws Exception {
		// A panel whose Search is freshly constructed with nothing set gives the command no
		// redemption miles cost, and the command must answer false for it, unlike the panel from
		// createPanel above.
		Panel panel = createPanelWithoutRedemptionMilesCost();

		CityPairAmountSetCommand command = createCommand();
		Assert.assertTrue(!command.visitPanel(panel));
	}

	@Test
	public void testVisitRecommendation_WithoutDetail() throws Exception {
		CityPairAmountSetCommand command = createCommand();
		// With both flags false, createMilesCostCatalog gives each bound a single flat cost: 10000
		// for bound 0 and 8000 for bound 1.
		setMilesPerTravellerType(false);

		Panel outboundPanel = createBoundPanel(0);
		Panel inboundPanel = createBoundPanel(1);

		Recommendation outboundRec = createRecommendation("FF3");
		Recommendation inboundRec = createRecommendation("FF3");

		Assert.assertTrue(command.visitRecommendation(outboundRec, new DayProposal(),
				outboundPanel));

		Assert.assertTrue(command.visitRecommendation(inboundRec, new DayProposal(),
				inboundPanel));

		// Each recommendation takes the flat cost of its panel's bound id, 0 or 1, whatever the
		// fare family code; FF3 gets 10000 outbound and 8000 inbound.
		Assert.assertEquals(10000L, getMilesCost(outboundRec.getAmount().getMiles()));
		Assert.assertEquals(8000L, getMilesCost(inboundRec.getAmount().getMiles()));
	}

	@Test
	public void testVisitRecommendation_WithDetail() throws Exception {
		CityPairAmountSetCommand command = createCommand();

		Recommendation outboundRec = createRecommendation("FF1");
		Recommendation inboundRec = createRecommendation("FF1");

		setMilesPerTravellerType(true);

		Panel outboundPanel = createBoundPanel(0);
		Panel inboundPanel = createBoundPanel(1);

		Assert.assertTrue(command.visitRecommendation(outboundRec, new DayProposal(),
				outboundPanel));

		Assert.assertTrue(command.visitRecommendation(inboundRec, new DayProposal(),
				inboundPanel));

		// Per-traveller-type costs are expected to leave the recommendation at 0 when only
		// visitRecommendation has run; the totals appear only after the tickets are visited, as in
		// doTestVisitTicket_WithDetail.
		Assert.assertEquals(0L, getMilesCost(outboundRec.getAmount().getMiles()));
		Assert.assertEquals(0L, getMilesCost(inboundRec.getAmount().getMiles()));
	}

	@Test
	public void testVisitRecommendation_Cabin() throws Exception {

		setFarePartitionType(FarePartitionType.CABIN_BE);
		setMilesPerTravellerType(true);
		CityPairAmountSetCommand command = createCommand();

		Recommendation outboundRec = createRecommendation("FF1");
		Recommendation inboundRec = createRecommendation("FF1");
		Panel outboundPanel = createBoundPanel(0);
		Panel inboundPanel = createBoundPanel(1);

		Assert.assertTrue(command.visitRecommendation(outboundRec, new DayProposal(),
				outboundPanel));

		Assert.assertTrue(command.visitRecommendation(inboundRec, new DayProposal(),
				inboundPanel));

		// The CABIN_BE marking changes nothing at this level: per-type costs still leave both
		// recommendations at 0.
		Assert.assertEquals(0L, getMilesCost(outboundRec.getAmount().getMiles()));
		Assert.assertEquals(0L, getMilesCost(inboundRec.getAmount().getMiles()));
	}

	@Test
	public void testVisitRecommendation_CentralSystemCabin() throws Exception {
		// The external miles system's catalog is marked CABIN_CS and is read per cabin as well.
		setFarePartitionType(FarePartitionType.CABIN_CS);
		setMilesPerTravellerType(false);
		CityPairAmountSetCommand command = createCommand();

		Recommendation outboundRec = createRecommendation("FF3");
		Assert.assertTrue(command.visitRecommendation(outboundRec, new DayProposal(),
				createBoundPanel(0)));
		Assert.assertEquals(10000L, getMilesCost(outboundRec.getAmount().getMiles()));
	}

	@Test
	public void testVisitPnr_WithoutDetail() throws Exception {
		CityPairAmountSetCommand command = createCommand();

		setMilesPerTravellerType(false);
		Panel outboundPanel = createBoundPanel(0);
		Recommendation outboundRec = createRecommendation("FF1");
		PnrTickets outboundPnr = createPnr();

		command.visitRecommendation(outboundRec, new DayProposal(),
				outboundPanel);
		// Without per-type detail visitPnr answers false, and the PNR already holds the bound 0
		// flat cost of 10000; the recommendation passed here is a fresh one, not outboundRec.
		Assert.assertTrue(!command.visitPnr(outboundPnr, createRecommendation("FF1"),
				new DayProposal(), outboundPanel));

		Assert.assertEquals(10000L, getMilesCost(outboundPnr.getAmount().getMiles()));
	}

	@Test
	public void testVisitPnr_WithDetail() throws Exception {
		CityPairAmountSetCommand command = createCommand();

		setMilesPerTravellerType(true);
		Panel outboundPanel = createBoundPanel(0);
		Recommendation outboundRec = createRecommendation("FF1");
		PnrTickets outboundPnr = createPnr();

		command.visitRecommendation(outboundRec, new DayProposal(),
				outboundPanel);
		// With per-type detail visitPnr answers true and leaves the PNR at 0, its total coming
		// only from later ticket visits.
		Assert.assertTrue(command.visitPnr(outboundPnr, createRecommendation("FF1"),
				new DayProposal(), outboundPanel));

		Assert.assertEquals(0L, getMilesCost(outboundPnr.getAmount().getMiles()));
	}

	@Test
	public void testVisitTicket_WithTravellerTypeWithoutFarePartition_Cabin()
			throws Exception {
		// Per-type costs without fare partition make bound 0 cost 5000, 4000 and 2000, the values
		// doTestVisitTicket_WithDetail expects for ADT, CHD and INF.
		setMilesPerFarePartition(false);
		setMilesPerTravellerType(true);
		setFarePartitionType(FarePartitionType.CABIN_BE);

		doTestVisitTicket_WithDetail();
	}

	@Test
	public void testVisitTicket_WithTravellerTypeWithoutFarePartition_FareFamily()
			throws Exception {
		setMilesPerFarePartition(false);
		setMilesPerTravellerType(true);
		setFarePartitionType(FarePartitionType.CABIN_BE);

		doTestVisitTicket_WithDetail();
	}

	@Test
	public void testVisitTicket_WithTravellerTypeWithFarePartition_FareFamily()
			throws Exception {
		setMilesPerTravellerType(true);
		setMilesPerFarePartition(true);

		CityPairAmountSetCommand command = createCommand();

		Panel inboundPanel = createBoundPanel(1);
		Recommendation inboundRec = createRecommendation("FF2");
		PnrTickets inboundPnr = createPnr();

		Ticket adultTicket = createTicket("ADT", 2);
		Ticket childTicket = createTicket("CHD", 1);

		// The same command receives recommendation, PNR and both tickets in that order, so the
		// ticket miles can be checked against the PNR and recommendation totals below.
		command.visitRecommendation(inboundRec, new DayProposal(), inboundPanel);
		command.visitPnr(inboundPnr, inboundRec, new DayProposal(),
				inboundPanel);
		command.visitTicket(adultTicket, inboundPnr, inboundRec,
				new DayProposal(), inboundPanel);
		command.visitTicket(childTicket, inboundPnr, inboundRec,
				new DayProposal(), inboundPanel);
		// With both flags on, bound 1 with FF2 yields 13000 per ADT ticket and 12000 per CHD
		// ticket, the third and fourth values passed in createInboundMilesCost.
		Assert.assertEquals(13000L, getMilesCost(adultTicket.getAmount().getMiles()));
		Assert.assertEquals(12000L, getMilesCost(childTicket.getAmount().getMiles()));
		// 38000 = 2 × 13000 + 1 × 12000, using the counts given to createTicket; the PNR and the
		// recommendation must both show this sum.
		int total = 38000;
		Assert.assertEquals(total, getMilesCost(inboundPnr.getAmount().getMiles()));
		Assert.assertEquals(total,
				getMilesCost(inboundRec.getAmount().getMiles()));

	}

	/**
	 * Sets the bound id, which is the key (0 outbound, 1 inbound) under which
	 * createMilesCostCatalog stores the bound costs.
	 */
	private Panel createBoundPanel(int idx) {
		Panel outboundPanel = createPanel();
		outboundPanel.setBoundId(idx);

		return outboundPanel;
	}

	private Panel createPanelWithoutRedemptionMilesCost() {
		Panel panel = new Panel();
		panel.setSearchInfo(createSearchWithoutRedemptionMilesCost());
		return panel;
	}

	private Search createSearchWithoutRedemptionMilesCost() {
		return new Search();
	}

	@Override
	protected MilesCostCatalog createMilesCostCatalog() {
		MilesCostCatalog milesCost = new MilesCostCatalog();
		milesCost.setFarePartitionType(getFarePartitionType());

		ItineraryMilesCost itMilesCost = new ItineraryMilesCost();

		BoundMilesCost outboundMilesCost = createOutboundMilesCost();
		BoundMilesCost inboundMilesCost = createInboundMilesCost();

		// Keys 0 and 1 are the bound ids that createBoundPanel gives the panels.
		itMilesCost.putBoundMilesCosts(0, outboundMilesCost);
		itMilesCost.putBoundMilesCosts(1, inboundMilesCost);

		milesCost.setGeneralItineraryMilesCost(itMilesCost);

		return milesCost;
	}

	private BoundMilesCost createInboundMilesCost() {
		// Four shapes for bound 1, chosen by the two flags: flat 8000; per type 6000, 5500, 5000;
		// per fare partition 32760, 25551, 12475; or six values when both flags are on.
		if (!isMilesPerTravellerType() && !isMilesPerFarePartition()) {
			BoundMilesCost inboundMilesCost = new BoundMilesCost();

			inboundMilesCost.setMilesCost(8000);
			return inboundMilesCost;
		} else if (isMilesPerTravellerType() && !isMilesPerFarePartition())
			return createBoundMilesCostWithMilesPerTypeAndWithoutFarePartition(
					6000, 5500, 5000);
		else if (!isMilesPerTravellerType() && isMilesPerFarePartition())
			return createBoundMilesCostWithoutMilesPerTypeAndWithFarePartition(
					32760, 25551, 12475);
		else
			return createBoundMilesCostWithMilesPerTypeAndFarePartition(23000,
					22000, 13000, 12000, 3000, 10000);
	}

	private BoundMilesCost createOutboundMilesCost() {
		// Same four shapes for bound 0: flat 10000; per type 5000, 4000, 2000; per fare partition
		// 32000, 25500, 12500; or six values from 25000 down to 4000 when both flags are on.
		if (!isMilesPerTravellerType() && !isMilesPerFarePartition()) {
			BoundMilesCost outboundMilesCost = new BoundMilesCost();
			outboundMilesCost.setMilesCost(10000);
			return outboundMilesCost;
		} else if (isMilesPerTravellerType() && !isMilesPerFarePartition())
			return createBoundMilesCostWithMilesPerTypeAndWithoutFarePartition(
					5000, 4000, 2000);
		else if (!isMilesPerTravellerType() && isMilesPerFarePartition())
			return createBoundMilesCostWithoutMilesPerTypeAndWithFarePartition(
					32000, 25500, 12500);
		else
			return createBoundMilesCostWithMilesPerTypeAndFarePartition(25000,
					24000, 15000, 14000, 5000, 4000);
	}

	/**
	 * Shared outbound scenario: one PNR with an ADT ticket created with count 2 and CHD and INF
	 * tickets created with count 1, visited in recommendation, PNR, ticket order.
	 */
	private void doTestVisitTicket_WithDetail() throws FareFunctionalException {
		CityPairAmountSetCommand command = createCommand();

		Panel outboundPanel = createBoundPanel(0);
		Recommendation outboundRec = createRecommendation("FF1");
		PnrTickets outboundPnr = createPnr();

		Ticket adultTicket = createTicket("ADT", 2);
		Ticket childTicket = createTicket("CHD", 1);
		Ticket infantTicket = createTicket("INF", 1);

		command.visitRecommendation(outboundRec, new DayProposal(),
				outboundPanel);
		command.visitPnr(outboundPnr, outboundRec, new DayProposal(),
				outboundPanel);
		command.visitTicket(adultTicket, outboundPnr, outboundRec,
				new DayProposal(), outboundPanel);
		command.visitTicket(childTicket, outboundPnr, outboundRec,
				new DayProposal(), outboundPanel);
		command.visitTicket(infantTicket, outboundPnr, outboundRec,
				new DayProposal(), outboundPanel);
		Assert.assertEquals(5000L, getMilesCost(adultTicket.getAmount().getMiles()));
		Assert.assertEquals(4000L, getMilesCost(childTicket.getAmount().getMiles()));
		Assert.assertEquals(2000L, getMilesCost(infantTicket.getAmount().getMiles()));
		// 16000 = 2 × 5000 + 1 × 4000 + 1 × 2000 with the counts passed to createTicket; both the
		// PNR and the recommendation must reach it.
		int total = 16000;
		Assert.assertEquals(total, getMilesCost(outboundPnr.getAmount().getMiles()));
		Assert.assertEquals(total,
				getMilesCost(outboundRec.getAmount().getMiles()));
	}

	private CityPairAmountSetCommand createCommand() {
		// Every test builds its own command with the same mock context and
		// FareFamilyToFarePartitionMap.DEFAULT.
		return new CityPairAmountSetCommand(new MockFlexPricerContext("AAA",
				"GB"), FareFamilyToFarePartitionMap.DEFAULT);
	}
}
