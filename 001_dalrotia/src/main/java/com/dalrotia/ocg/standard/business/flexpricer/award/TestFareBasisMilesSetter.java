/*
 * Checks that FareBasisMilesSetter takes award miles from digits embedded in ticket fare bases and
 * that the amounts add up at ticket, PNR and recommendation level. setUp builds four fare bases,
 * each a prefix, five miles digits and a varying suffix. DefineFareBasis, run through a
 * FareShopperVisitor, gives every recommendation one PNR holding an adult and a child ticket with
 * those fare bases. The setter then runs with a site context holding the digit index, digit count,
 * coefficient and processing mode, and MilesCostAsserter walks the shopper again to compare the
 * amounts with sums computed from the same digit strings.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.AbstractTestMilesSetter;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperVisitor;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.award.FareBasisMilesSetter;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestFareBasisMilesSetter extends AbstractTestMilesSetter {
    /**
     * Each traveller count both fills a ticket in DefineFareBasis and multiplies the expected
     * totals in MilesCostAsserter, so changing it keeps the two in step.
     */
    private int adultTravellerCount = 3;
    private int childTravellerCount = 2;
    /**
     * Overwritten in setUp with the prefix length, so the configured index points at the first
     * miles digit.
     */
    private int milesIndexInFareBasis = 3;
    private static final int MILES_LENGTH_IN_FARE_BASIS = 5;
    /**
     * Passed as SITE_REDEM_FB_COEF and used as the multiplier in every expectation; at 1 the
     * expected miles equal the digits.
     */
    private int milesCoefForFareBasis = 1;
    private static final String ADULT_TYPE = "ADT";
    private static final String CHILD_TYPE = "CHD";

    private String adultMilesSeg1;
    private String adultFareBasisSeg1;

    private String adultMilesSeg2;
    private String adultFareBasisSeg2;

    private String childMilesSeg1;
    private String childFareBasisSeg1;

    private String childMilesSeg2;
    private String childFareBasisSeg2;

    @Before
    public void setUp() throws Exception {
	String prefix = "XYZ";
	// For "XYZ15000P" the five digits starting at index 3 are "15000".
	milesIndexInFareBasis = prefix.length();

	adultMilesSeg1 = "15000";
	adultFareBasisSeg1 = prefix + adultMilesSeg1 + "P";

	adultMilesSeg2 = "25000";
	adultFareBasisSeg2 = prefix + adultMilesSeg2 + "Pa";

	// The leading zero keeps five digits; Integer.parseInt("07000") gives 7000 in the
	// expectations.
	childMilesSeg1 = "07000";
	childFareBasisSeg1 = prefix + childMilesSeg1 + "P";

	childMilesSeg2 = "18000";
	// The suffixes differ in length and content, so only the index and the digit count locate the
	// miles.
	childFareBasisSeg2 = prefix + childMilesSeg2 + "OOF";
    }

    @Test
    public void testSetting() throws Exception {
	FareShopper fareShopper = new FareShopper();
	fareShopper.createListPanel();

	fareShopper.addPanel(createItineraryPanel(4, 5, createSimpleBound("CDG",
		"NCE"), createSimpleBound("NCE", "CDG"), null));

	addToAllRecommendations(adultFareBasisSeg1, adultFareBasisSeg2,
		childFareBasisSeg1, childFareBasisSeg2, fareShopper);

	FareBasisMilesSetter milesSetter = new FareBasisMilesSetter();
	milesSetter.postProcessFareShopper(fareShopper, new FlexPricerContext(
		createSiteContext(), new ErrorList(), new Settings(), 0, null,
		null, null, null, null, null, null, 0));

	// A second visitor pass checks each recommendation, PNR and ticket after the setter has run.
	FareShopperVisitor assertor = new FareShopperVisitor(fareShopper);
	assertor.setCommand(new MilesCostAsserter());
	assertor.visit();
    }

    private void addToAllRecommendations(String fareBasis1Seg1,
	    String fareBasis1Seg2, String fareBasis2Seg1, String fareBasis2Seg2,
	    FareShopper fareShopper) throws Exception {

	FareShopperVisitor v = new FareShopperVisitor(fareShopper);
	v.setCommand(new DefineFareBasis(fareBasis1Seg1, fareBasis1Seg2,
		fareBasis2Seg1, fareBasis2Seg2));
	v.visit();
    }

    class DefineFareBasis extends FareShopperVisitor.DefaultCommand {
	String fareBasis1Seg1;
	String fareBasis1Seg2;

	String fareBasis2Seg1;
	String fareBasis2Seg2;

	DefineFareBasis(String fareBasis1Seg1, String fareBasis1Seg2,
		String fareBasis2Seg1, String fareBasis2Seg2) {
	    this.fareBasis1Seg1 = fareBasis1Seg1;
	    this.fareBasis1Seg2 = fareBasis1Seg2;
	    this.fareBasis2Seg1 = fareBasis2Seg1;
	    this.fareBasis2Seg2 = fareBasis2Seg2;
	}

	@Override
	public boolean visitRecommendation(Recommendation rec,
		DayProposal dayProposal, Panel panel) {
	    // Lists are created before anything is added; each recommendation ends up with one PNR
	    // holding one adult and one child ticket.
	    rec.createPnrTickets();

	    PnrTickets pnrTicket = new PnrTickets();
	    rec.addPnrTickets(pnrTicket);

	    pnrTicket.createListTickets();

	    Ticket adultTicket = createTicket(fareBasis1Seg1, fareBasis1Seg2,
		    ADULT_TYPE);
	    for (int i = 0; i < adultTravellerCount; i++)
		adultTicket.addTraveler(new NonInfant());

	    pnrTicket.addTicket(adultTicket);

	    Ticket childTicket = createTicket(fareBasis2Seg1, fareBasis2Seg2,
		    CHILD_TYPE);
	    for (int i = 0; i < childTravellerCount; i++)
		childTicket.addTraveler(new NonInfant());
	    pnrTicket.addTicket(childTicket);
	    // Returns false; this command does all its work at recommendation level.
	    return false;
	}
    }

    protected MockSiteContext createSiteContext() {
	MockSiteContext siteContext = new MockSiteContext("ADDF", "EN");
	siteContext.putParameter("SITE_MILES_OC_URL", "http://www.test.com/miles");
	siteContext.putParameter("SITE_MILES_TEST_OC", "true");
	// Index, digit count and coefficient match the layout setUp gives the fare bases: digits start
	// after the prefix, five of them, multiplier 1.
	siteContext.putParameter("SITE_REDEM_FB_INDEX", new Integer(
		milesIndexInFareBasis));
	siteContext.putParameter("SITE_REDEM_FB_DIGIT", new Integer(
		MILES_LENGTH_IN_FARE_BASIS));
	siteContext.putParameter("SITE_REDEM_FB_COEF", new Integer(
		milesCoefForFareBasis));
	// The expectations add the digits of both segments of every ticket, matching the ALL SEGMENTS
	// mode.
	siteContext.putParameter("SITE_FB_MILES_PROCES_MODE", "ALL SEGMENTS");

	return siteContext;
    }

    private Ticket createTicket(String fareBasis1, String fareBasis2,
	    String travellerType) {
	Ticket t = new Ticket();
	t.createTicketSegmentDatas();

	TicketSegmentData tsd1 = new TicketSegmentData();
	tsd1.setFareBasis(fareBasis1);
	t.addTicketSegmentData(tsd1);

	TicketSegmentData tsd2 = new TicketSegmentData();
	tsd2.setFareBasis(fareBasis2);
	t.addTicketSegmentData(tsd2);
	// Each ticket starts with an empty Amount and two segment entries, one per fare basis.
	t.setAmount(new Amount());
	t.setTravellerType(travellerType);

	return t;
    }

    private class MilesCostAsserter extends FareShopperVisitor.DefaultCommand {
	@Override
	public boolean visitRecommendation(Recommendation rec,
		DayProposal proposal, Panel panel)
		throws FareFunctionalException {
	    // Asserts only when the default command's visitRecommendation returns true; expected total
	    // is (15000 + 25000) × 3 × 1 + (7000 + 18000) × 2 × 1 = 170000.
	    if (super.visitRecommendation(rec, proposal, panel)) {

		Assert.assertEquals(getMilesCost(rec.getAmount().getMiles()),

		(Integer.parseInt(adultMilesSeg1) + Integer
			.parseInt(adultMilesSeg2))
			* adultTravellerCount
			* milesCoefForFareBasis
			+ (Integer.parseInt(childMilesSeg1) + Integer
				.parseInt(childMilesSeg2))
			* childTravellerCount * milesCoefForFareBasis);

		return true;
	    }

	    return false;
	}

	@Override
	public boolean visitPnr(PnrTickets pnr, Recommendation rec,
		DayProposal proposal, Panel panel)
		throws FareFunctionalException {
	    if (super.visitPnr(pnr, rec, proposal, panel)) {
		// The PNR must hold the same 170000 as the recommendation, since it is that
		// recommendation's only PNR.
		Assert.assertEquals(getMilesCost(pnr.getAmount().getMiles()),

		(Integer.parseInt(adultMilesSeg1) + Integer
			.parseInt(adultMilesSeg2))
			* adultTravellerCount
			* milesCoefForFareBasis
			+ (Integer.parseInt(childMilesSeg1) + Integer
				.parseInt(childMilesSeg2))
			* childTravellerCount * milesCoefForFareBasis);

		return true;
	    }

	    return false;
	}

	@Override
	public void visitTicket(Ticket ticket, PnrTickets pnr,
		Recommendation rec, DayProposal proposal, Panel panel)
		throws FareFunctionalException {
	    super.visitTicket(ticket, pnr, rec, proposal, panel);
	    if (ticket.getTravellerType().equals(ADULT_TYPE)) {
		// Per-ticket miles times getNumberOfSuchTickets must equal the type's total: 40000 × 3 =
		// 120000 for ADT, 25000 × 2 = 50000 for CHD.
		Assert.assertEquals(getMilesCost(ticket.getAmount().getMiles())
			* ticket.getNumberOfSuchTickets(), (Integer
			.parseInt(adultMilesSeg1) + Integer
			.parseInt(adultMilesSeg2))
			* adultTravellerCount * milesCoefForFareBasis);
	    } else if (ticket.getTravellerType().equals(CHILD_TYPE)) {
		Assert.assertEquals(getMilesCost(ticket.getAmount().getMiles())
			* ticket.getNumberOfSuchTickets(),
			(Integer.parseInt(childMilesSeg1) + Integer
				.parseInt(childMilesSeg2))
				* childTravellerCount * milesCoefForFareBasis);
	    }
	}

	private int getMilesCost(Miles miles) {
	    // A missing Miles or tax-exclusive value counts as 0, so an unset amount fails the
	    // comparison instead of throwing.
	    return miles == null || miles.getMilesTaxExclusive() == null ? 0
		    : miles.getMilesTaxExclusive().getQuantity();
	}
    }
}
