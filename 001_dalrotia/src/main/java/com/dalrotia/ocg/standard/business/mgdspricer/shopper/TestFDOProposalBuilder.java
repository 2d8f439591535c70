/*
 * Tests for FDOProposalBuilder over a fixed set of fare families and fare display data. setUp runs
 * before each test and builds the fare families. It maps eleven fare display groups into them and
 * prepares a segment pricing info, plus a partial-trip pricing info that carries one corporate
 * rate. One test builds proposals into an empty list against an empty schedule-driven list. The
 * other checks that the corporate rate is copied onto the segment pricing info.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFarePartialTripPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayAirFareGroup;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.LinkedList;
import java.util.List;

public class TestFDOProposalBuilder extends ExtendedTestCase
{
  private FaresByFareFamily m_fareByFareFamily;
  private FareDisplayOutput m_fareDisplayOutput;
  private AvailabilityProposalList m_scheduleDrivenOut;
  private CorporateRate m_corporateRate;
  private AirFareSegmentPricingInfo m_spi;
  private AirFareGlobalPricingInfo m_pricingInfo;

  @Override
  public void setUp() throws Exception
  {
	// The base fixture is set up before this class builds its own fields, so those fields are not
	// disturbed by the parent's setup.
	super.setUp();
    m_fareByFareFamily = setUpFaresByFareFamily();
    m_scheduleDrivenOut = new AvailabilityProposalList();
    m_spi = new AirFareSegmentPricingInfo();
    // The field is declared with the global pricing type but holds a partial-trip instance, so the
    // builder is exercised with that subclass.
    m_pricingInfo = new AirFarePartialTripPricingInfo();
    m_corporateRate = new CorporateRate();
    m_corporateRate.setCode("PEP50");
    m_pricingInfo.addCorporateRate(m_corporateRate);
  }
  
  private FareDisplayOutput buildFareDisplayOutput()
  {
	FareDisplayOutput fareDisplayOutput = new FareDisplayOutput();
	// Each booking code and airline pair here appears in exactly one family set up below. For
	// example, J on JQ is in FF1, Y on JQ is in FF2 and M on QF is in FF3. The entries are mixed
	// in order, so the mapping cannot rely on sequence.
	FareDisplayAirFareGroup[] afg =
	  {
		createFareDisplayItem("O", "OPTWEBU", "QF"),		
		createFareDisplayItem("A", "APT20", "QF"),
		createFareDisplayItem("K", "KIPOX", "QF"),
		createFareDisplayItem("J", "JHOW", "JQ"),		
		createFareDisplayItem("Y", "YOW", "DJ"),
		createFareDisplayItem("L", "LIPOX", "QF"),
		createFareDisplayItem("T", "TBUS", "QF"),
		createFareDisplayItem("Y", "Y", "QF"),
		createFareDisplayItem("Y", "YHOW", "JQ"),
		createFareDisplayItem("M", "MLEX", "QF"),
		createFareDisplayItem("P", "POW", "QF")
	  };
	for (int i = 0 ; i < afg.length ; i++)
	{
	  fareDisplayOutput.addPricingProposalGrouping(afg[i]);
	}
	return fareDisplayOutput;
  }

   private FaresByFareFamily setUpFaresByFareFamily()
  {
	FareSelectionGroupingPreference[] fareFamilies = new FareSelectionGroupingPreference[3];
	for (int fsgpIndex = 0 ; fsgpIndex < fareFamilies.length ; fsgpIndex++)
	{
	  fareFamilies[fsgpIndex] = new FareSelectionGroupingPreference();
	}

	FareSelectionGrouping fareSelectionGrouping = new FareSelectionGrouping();

	// FF1, ranked 1000, lists QF codes X and B, which no fare display entry uses, so some
	// selections in it have no fares.
	fareSelectionGrouping =
	  MatcherTestHelper.createFareSelectionGrouping(new FareSelection[]
		{ createFareSelectionByRBD("QF", new String[] { "O", "A", "X", "K", "B" }),
		  createFareSelectionByRBD("JQ", new String[] { "J" }),
		  createFareSelectionByRBD("DJ", new String[] { "Y" }), });
	fareSelectionGrouping.setMarkerIdentifier("FF1");
	fareSelectionGrouping.setRanking(1000);
	fareFamilies[0].addFareSelectionGrouping(fareSelectionGrouping);

	fareSelectionGrouping =
	  MatcherTestHelper.createFareSelectionGrouping(new FareSelection[]
		{ createFareSelectionByRBD("QF", new String[] { "L", "T", "Y" }),
		  createFareSelectionByRBD("JQ", new String[] { "Y" }),
		  createFareSelectionByRBD("DJ", new String[] { "L" }), });
	fareSelectionGrouping.setMarkerIdentifier("FF2");
	fareSelectionGrouping.setRanking(800);
	fareFamilies[1].addFareSelectionGrouping(fareSelectionGrouping);

	fareSelectionGrouping =
	  MatcherTestHelper.createFareSelectionGrouping(new FareSelection[]
		{ createFareSelectionByRBD("QF", new String[] { "M", "P" }), });
	fareSelectionGrouping.setMarkerIdentifier("FF3");
	// Rankings fall from 1000 to 800 to 60, so the three families are distinct in rank.
	fareSelectionGrouping.setRanking(60);
	fareFamilies[2].addFareSelectionGrouping(fareSelectionGrouping);

	FaresByFareFamily faresByFareFamily = new FaresByFareFamily(fareFamilies);
	// The mapping is given a fresh iterator over a newly built output, so the m_fareDisplayOutput
	// field is not used.
	faresByFareFamily.mapFaresForAllFareFamilies(buildFareDisplayOutput().getPricingProposalGroupingsIterator());
	return faresByFareFamily;
  }

  public void testBuildProposalsForRequestedElementSet()
  {
    List<FareDrivenAvailabilityProposal> proposals = new LinkedList<FareDrivenAvailabilityProposal>();
    // There is no assertion, so this test passes whenever building from the mapped families and
    // the empty schedule-driven list does not throw.
    FDOProposalBuilder.buildProposalsForRequestedElementSet(m_fareByFareFamily, m_scheduleDrivenOut, proposals);
  }

  private FareSelection createFareSelectionByRBD(String airline, String[] primaryBookingCodes)
  {
	return MatcherTestHelper.createFareSelectionByRBD(airline, primaryBookingCodes);
  }

  private FareDisplayAirFareGroup createFareDisplayItem(String rbd, String fareBasis, String airline)
  {
    FareDisplayAirFareGroup afg = new FareDisplayAirFareGroup();
	afg.setAirFareInfo(MatcherTestHelper.createFareDisplayItem(rbd, airline));
	// The fare basis is set on the object returned after setAirFareInfo, so it must come after
	// that call.
	afg.getAirFareInfo().setFareBasis(fareBasis);
    return afg;
  }
  
  public void testSetCorporateRate(){
	FDOProposalBuilder.setCorporateRate(m_spi, m_pricingInfo);
	// The rate added in setUp is expected at index 0, which assumes the segment pricing info had
	// no corporate rates before the call.
	assertEquals("Corporate code was not added to AirFareSegmentPricingInfo", m_corporateRate, m_spi.getCorporateRateAt(0));
  }
}
