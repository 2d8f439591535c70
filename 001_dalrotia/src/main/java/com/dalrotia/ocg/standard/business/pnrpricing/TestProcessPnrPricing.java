/*
 * Exercises two methods of ProcessPnrPricing through local subclasses that override them as public
 * and only call super. For propagatePriceSchemeReference, the request grows step by step: it first
 * has no LIST_PRICING_OPTIONS, then one option without PRICE_SCHEME_REFERENCE, then that option
 * with the reference. The PSR on the trip list's fare options is expected to stay null until the
 * last step. For initializeTripList, the trip list initializer is swapped for a Mockito mock, so
 * the only result checked is the name-update flag copied from the request.
 */
package com.dalrotia.ocg.standard.business.pnrpricing;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.pnrpricing.init.TripListPnrPricingInitImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * Unit tests for ProcessPnrPricing class.
 */
public class TestProcessPnrPricing {

    /**
     * Test method for ProcessPnrPricing#propagatePriceSchemeReference(DataMap, TripList).
     * 
     * @throws Exception
     *             failure whatever the reason.
     */
    @Test
    public void testPropagatePriceSchemeReference() throws Exception {
        class MockProcessPnrPricing extends ProcessPnrPricing {

            @Override
            public void propagatePriceSchemeReference(DataMap pricingRequest, TripList theTripList) {
                super.propagatePriceSchemeReference(pricingRequest, theTripList);
            }

        }
        MockProcessPnrPricing mock = new MockProcessPnrPricing();

        // The same TripList is reused for all three calls, so each assertion sees the state left
        // by the calls before it.
        TripList tripList = new TripList();

        mock.propagatePriceSchemeReference(new DataMap(), tripList);
        Assert.assertNull(tripList.getFareOptions().getPSR());

        DataMap pricingRequest = new DataMap();
        // The reference is put into listPricingOption1 after the option is added, so the last call
        // only sees it if the request holds that option by reference.
        DataList listPricingOptions = pricingRequest.putSubDataList("LIST_PRICING_OPTIONS");
        DataMap listPricingOption1 = new DataMap();
        listPricingOptions.add(listPricingOption1);
        mock.propagatePriceSchemeReference(pricingRequest, tripList);
        Assert.assertNull(tripList.getFareOptions().getPSR());

        listPricingOption1.put("PRICE_SCHEME_REFERENCE", "12345");
        mock.propagatePriceSchemeReference(pricingRequest, tripList);
        Assert.assertEquals("12345", tripList.getFareOptions().getPSR());
    }

    /**
     * Test method for ProcessPnrPricing#initializeTripList(DataMap, TripList, FareContext).
     * 
     * @throws Exception
     *             failure whatever the reason.
     */
    @Test
    public void testInitializeTripList() throws Exception {
        class MockProcessPnrPricing extends ProcessPnrPricing {

            @Override
            public void initializeTripList(DataMap pricingRequest, TripList theTripList, FareContext fareContext)
                    throws FareBaseException {
                super.initializeTripList(pricingRequest, theTripList, fareContext);
            }

            /**
             * Returns a Mockito mock whose methods do nothing, so initialization touches no real
             * data and only initializeTripList's own handling of the request is tested.
             */
            protected InitInterface getTripListInitImpl(DataMap pricingRequest) {
                return Mockito.mock(TripListPnrPricingInitImpl.class);
            }
        }
        MockProcessPnrPricing mock = new MockProcessPnrPricing();

        TripList tripList = new TripList();
        // A mocked FareContext is enough here, because the initializer it would be used with is
        // also a mock.
        FareContext fareContext = Mockito.mock(FareContext.class);

        DataMap pricingRequest = new DataMap();
        // A true IS_NAME_UPDATE must come out as isNameUpdate() on the trip list.
        pricingRequest.put("IS_NAME_UPDATE", true);
        pricingRequest.put("LIST_TRAVELLER", new DataList());
        mock.initializeTripList(pricingRequest, tripList, fareContext);
        Assert.assertTrue(tripList.isNameUpdate());
    }
}
