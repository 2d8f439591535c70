/*
 * Checks that the one-way award amount fillers turn a stored award shopper reply into per-bound
 * miles and tax figures on an Amount. setUp gives a mock context a flow signature carrying the
 * one-way display and published-miles award features. It then loads the reply from XML, builds a
 * FunctionalResponse from it by reflection and wraps that in a FlexPricerAwardResponseImpl. Each
 * test hands this response, with a fresh cache and mock request, to a filler that writes into an
 * empty Amount. The asserts then read the bound amounts, once for the whole amount and once for
 * each passenger index from 0 to 2.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.filler;

import com.dalrotia.ocg.standard.access.interfaces.flexpricer.MockFareDrivenRequest;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FunctionalResponse;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.award.publishedmiles.FlexPricerAwardResponseImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.filler.FlexPricerCache;
import com.dalrotia.ocg.standard.business.flexpricer.filler.FlexPricerOneWayRecoAmountFiller;
import com.dalrotia.ocg.standard.business.flexpricer.filler.FlexPricerOneWayRecoPaxAmountFiller;
import com.dalrotia.ocg.standard.business.flexpricer.filler.PanelFillerHelper;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Tests for the unit {@link FlexPricerOneWayRecoAmountFiller}
 */

public class TestFlexPricerAwardOWDFiller extends ExtendedTestCase {

    /**
     * Response shared by both tests; setUp rebuilds it before each one, so neither test depends on
     * what the other did.
     */
    private FareDrivenResponseImpl m_poweredFlexPricerUpsellResponse;

    /**
     * Context passed to every filler call; setUp sets its flow signature before any test body
     * runs.
     */
    private MockFlexPricerContext fpContext;

    /**
     * {@inheritDoc}
     */
    @Override
    @Before
    public void setUp() throws Exception {
        super.setUp();
        fpContext = new MockFlexPricerContext("EL__SITO", "ES");
        FlowSignature flowSign = new FlowSignature(FlowSignature.TRANSACTION_AVAILABILITY,
                                                   FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
                                                   FlowSignature.BOOKING_TYPE_BOOKING,
                                                   null);
        // Both features are added before the signature is set on the context, so the fillers run
        // in the one-way display, published-miles award flow.
        flowSign.addFeature(FlowSignature.FEATURE_ONE_WAY_DISPLAY);
        flowSign.addFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES);
        fpContext.setFlowSignature(flowSign);
        final DataMap dataMapFromFile;

        dataMapFromFile = readDataMapFromXmlPackageFile("Award_TravelBoardSearchItineraryReply.xml");

        // The file's root map holds the reply under this tag, and the same tag name is used again
        // below for the reply status and the response name.
        final DataMap awardShopperReplyDM = dataMapFromFile.getDataMap("Award_TravelBoardSearchItineraryReply");

        // getDeclaredConstructor finds the DataMap constructor whatever its visibility;
        // setAccessible(true) turns off Java access checks so newInstance works even if that
        // constructor is not public, which would otherwise raise IllegalAccessException.
        Constructor constr = FunctionalResponse.class.getDeclaredConstructor(DataMap.class);
        constr.setAccessible(true);
        FunctionalResponse awardShopperResponse =
            (FunctionalResponse) constr.newInstance(awardShopperReplyDM);

        this.m_poweredFlexPricerUpsellResponse =
                new FlexPricerAwardResponseImpl(PanelFillerHelper.createReplyStatusDMFromTagName("Award_TravelBoardSearchItineraryReply"), "Award_TravelBoardSearchItineraryReply");
        // The parsed reply is attached after construction, so the response handed to the fillers
        // carries the loaded data.
        this.m_poweredFlexPricerUpsellResponse.setResponse(awardShopperResponse);
    }

    /**
     * Tests the filling of the segment amount from a response
     */
    @Test
    public void testSegmentAmountFiller() throws FareBaseException {
        // Starts empty; updateFromResponse fills it in place rather than returning a new Amount.
        final Amount amount = new Amount();
        FlexPricerOneWayRecoAmountFiller oneWayAmountFiller = 
           new FlexPricerOneWayRecoAmountFiller(0);
        // fill the amount object
        oneWayAmountFiller.updateFromResponse(fpContext,
                                              this.m_poweredFlexPricerUpsellResponse,
                                              amount,
                                              new FlexPricerCache(),
                                              new MockFareDrivenRequest());

        // check the amount oject
        assertTrue(amount.hasBoundAmounts());
        assertEquals(2, amount.getNumberOfBoundAmounts());

        assertNotNull(amount.getBoundAmountAt(0).getMiles());
        // In this data the whole-amount miles equal the per-passenger miles of the other test
        // summed: 30500 = 20000 + 10000 + 500, and 72000 below = 47500 + 24000 + 500.
        assertEquals(30500, amount.getBoundAmountAt(0).getMiles().getAwardMiles().getMilesTaxExclusive().getQuantity());
        // Boxing both floats makes assertEquals use Float.equals, an exact match, instead of the
        // float overload that needs a delta; 100 here is 50 + 50 + 0 from the passenger taxes.
        assertEquals(Float.valueOf(100.f), Float.valueOf(amount.getBoundAmountAt(0).getTax()));

        assertNotNull(amount.getBoundAmountAt(1).getMiles());
        assertEquals(72000, amount.getBoundAmountAt(1).getMiles().getAwardMiles().getMilesTaxExclusive().getQuantity());
        // 2347 is 1053 + 1053 + 241, the adult, child and infant taxes of the second bound.
        assertEquals(Float.valueOf(2347.f), Float.valueOf(amount.getBoundAmountAt(1).getTax()));
    }

    /**
     * Tests the filling of the segment amount from a response
     */
    @Test
    public void testSegmentPaxAmountFiller() throws FareBaseException {
        // Capacity 3 matches nbPax; amounts are kept in passenger index order.
        final List<Amount> paxAmountList = new ArrayList<>(3);
        int  nbPax = 3;
        for (int i = 0; i < nbPax; i++) {
            final Amount amount = new Amount();
            // A new filler per passenger index i, with first argument 0 as in the whole-amount
            // test; a new FlexPricerCache is also passed on each call, so no cached state carries
            // from one passenger to the next.
            FlexPricerOneWayRecoPaxAmountFiller oneWayAmountFiller = new FlexPricerOneWayRecoPaxAmountFiller(0, i);
            // fill the amount object
            oneWayAmountFiller.updateFromResponse(fpContext, 
                                                  this.m_poweredFlexPricerUpsellResponse,
                                                  amount,
                                                  new FlexPricerCache(),
                                                  new MockFareDrivenRequest());
            // Added in loop order, so get(0), get(1) and get(2) below read the amounts for indexes
            // 0, 1 and 2.
            paxAmountList.add(amount);
        }

        // check the adult amount oject
        Amount adtAmount = paxAmountList.get(0);
        assertTrue(adtAmount.hasBoundAmounts());
        assertEquals(2, adtAmount.getNumberOfBoundAmounts());

        assertNotNull(adtAmount.getBoundAmountAt(0).getMiles());
        assertEquals(20000, adtAmount.getBoundAmountAt(0).getMiles().getAwardMiles().getMilesTaxExclusive().getQuantity());
        assertEquals(Float.valueOf(50.f), Float.valueOf(adtAmount.getBoundAmountAt(0).getTax()));

        assertNotNull(adtAmount.getBoundAmountAt(1).getMiles());
        assertEquals(47500, adtAmount.getBoundAmountAt(1).getMiles().getAwardMiles().getMilesTaxExclusive().getQuantity());
        assertEquals(Float.valueOf(1053.f), Float.valueOf(adtAmount.getBoundAmountAt(1).getTax()));

        // check the child amount oject
        Amount chdAmount = paxAmountList.get(1);
        assertTrue(chdAmount.hasBoundAmounts());
        assertEquals(2, chdAmount.getNumberOfBoundAmounts());

        assertNotNull(chdAmount.getBoundAmountAt(0).getMiles());
        assertEquals(10000, chdAmount.getBoundAmountAt(0).getMiles().getAwardMiles().getMilesTaxExclusive().getQuantity());
        assertEquals(Float.valueOf(50.f), Float.valueOf(chdAmount.getBoundAmountAt(0).getTax()));

        assertNotNull(chdAmount.getBoundAmountAt(1).getMiles());
        assertEquals(24000, chdAmount.getBoundAmountAt(1).getMiles().getAwardMiles().getMilesTaxExclusive().getQuantity());
        assertEquals(Float.valueOf(1053.f), Float.valueOf(chdAmount.getBoundAmountAt(1).getTax()));

        // check the infant amount oject
        Amount infAmount = paxAmountList.get(2);
        assertTrue(infAmount.hasBoundAmounts());
        assertEquals(2, infAmount.getNumberOfBoundAmounts());

        assertNotNull(infAmount.getBoundAmountAt(0).getMiles());
        assertEquals(500, infAmount.getBoundAmountAt(0).getMiles().getAwardMiles().getMilesTaxExclusive().getQuantity());
        // Float.equals is exact here too, so a tax stored as -0.0 would not match
        // Float.valueOf(0.f).
        assertEquals(Float.valueOf(0.f), Float.valueOf(infAmount.getBoundAmountAt(0).getTax()));

        assertNotNull(infAmount.getBoundAmountAt(1).getMiles());
        assertEquals(500, infAmount.getBoundAmountAt(1).getMiles().getAwardMiles().getMilesTaxExclusive().getQuantity());
        assertEquals(Float.valueOf(241.f), Float.valueOf(infAmount.getBoundAmountAt(1).getTax()));
    }
}
