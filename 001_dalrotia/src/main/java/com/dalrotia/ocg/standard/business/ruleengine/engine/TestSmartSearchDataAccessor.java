/*
 * Exercises the location checks of the accessor that DataAccessorFactory returns for the
 * SMART_SEARCH_PROFILE_RULES key, over one-way, round-trip and multi-destination inputs built with
 * direction "A" or "C". Each test builds a fresh mock site context and an availability input, asks
 * the factory for the accessor, casts it, then calls checkDepartureLocation and
 * checkArrivalLocation in pairs with a code such as AC, CA, CO or CR and a value. Direction never
 * changes an expected result, and one-way and round trip expect the same results.
 * Multi-destination differs in two ways: it checks ADL instead of MEL for arrival, and it expects
 * false for the CR1 and CR3 arrival checks.
 */
package com.dalrotia.ocg.standard.business.ruleengine.engine;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.ruleengine.TestUtils;

import org.junit.Assert;
import org.junit.Test;

/**
 * Holds no fields, and every test sets up its own context and input through the two private
 * helpers at the bottom, so the tests do not depend on the order they run in.
 */
public class TestSmartSearchDataAccessor {

    /**
     * One-way with direction A: the single element is built with SYD and MEL, and those are the
     * values that the AC and CA checks pass for departure and arrival.
     */
    @Test
    public void testCheckLocation_OW_AC(){
        // The trip type is passed as the enum's string form because createCoreAvailabilityInput
        // matches on toString() rather than on the enum constant.
        String tripTypeOutbound = TripTypeEnum.ONE_WAY.toString();
        String direction = "A";

        SiteContext siteContext = initializeSiteContext();
        CoreAvailabilityInput coreAvailabilityInput = createCoreAvailabilityInput(tripTypeOutbound, direction);

        // The factory is keyed by the rule-set name and receives both the input and the context.
        // The cast throws ClassCastException if this key ever yields a different DataAccessor
        // type.
        DataAccessor da = DataAccessorFactory.getInstance().getDataAccessor("SMART_SEARCH_PROFILE_RULES", coreAvailabilityInput, siteContext);
        SmartSearchDataAccessor smartSearchDA = (SmartSearchDataAccessor) da;

        // The AC and CA pairs pass identical values, and every one of them is expected to match.
        boolean departure = smartSearchDA.checkDepartureLocation("AC", "SYD");
        Assert.assertTrue(departure);
        boolean arriaval = smartSearchDA.checkArrivalLocation("AC", "MEL");
        Assert.assertTrue(arriaval);

        departure = smartSearchDA.checkDepartureLocation("CA", "SYD");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CA", "MEL");
        Assert.assertTrue(arriaval);

        // CO is checked with AU, which createCoreAvailabilityInput passes for every element, and
        // with FR, which no element carries. Only AU is expected to match, for both arrival and
        // departure.
        arriaval = smartSearchDA.checkArrivalLocation("CO", "AU");
        Assert.assertTrue(arriaval);
        departure = smartSearchDA.checkDepartureLocation("CO", "AU");
        Assert.assertTrue(departure);

        arriaval = smartSearchDA.checkArrivalLocation("CO", "FR");
        Assert.assertFalse(arriaval);
        departure = smartSearchDA.checkDepartureLocation("CO", "FR");
        Assert
                .assertFalse(departure);


        // CR is checked with CR1, CR2 and CR3, none of which appear in the element data built by
        // this class. For one-way, all six of these checks are expected to be true.
        departure = smartSearchDA.checkDepartureLocation("CR", "CR1");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR1");
        Assert.assertTrue(arriaval);

        departure = smartSearchDA.checkDepartureLocation("CR", "CR2");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR2");
        Assert.assertTrue(arriaval);


        departure = smartSearchDA.checkDepartureLocation("CR", "CR3");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR3");
        Assert.assertTrue(arriaval);
    }

    /**
     * Round trip with direction A: the added return element reuses SYD and MEL with their
     * positions swapped, so every check and expectation stays the same as in the one-way case.
     */
    @Test
    public void testCheckLocation_RT_AC(){
        String tripTypeOutbound = TripTypeEnum.ROUND_TRIP.toString();
        String direction = "A";

        SiteContext siteContext = initializeSiteContext();
        CoreAvailabilityInput coreAvailabilityInput = createCoreAvailabilityInput(tripTypeOutbound, direction);

        DataAccessor da = DataAccessorFactory.getInstance().getDataAccessor("SMART_SEARCH_PROFILE_RULES", coreAvailabilityInput, siteContext);
        SmartSearchDataAccessor smartSearchDA = (SmartSearchDataAccessor) da;

        boolean departure = smartSearchDA.checkDepartureLocation("AC", "SYD");
        Assert.assertTrue(departure);
        boolean arriaval = smartSearchDA.checkArrivalLocation("AC", "MEL");
        Assert.assertTrue(arriaval);

        departure = smartSearchDA.checkDepartureLocation("CA", "SYD");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CA", "MEL");
        Assert.assertTrue(arriaval);

        arriaval = smartSearchDA.checkArrivalLocation("CO", "AU");
        Assert.assertTrue(arriaval);
        departure = smartSearchDA.checkDepartureLocation("CO", "AU");
        Assert.assertTrue(departure);

        arriaval = smartSearchDA.checkArrivalLocation("CO", "FR");
        Assert.assertFalse(arriaval);
        departure = smartSearchDA.checkDepartureLocation("CO", "FR");
        Assert
                .assertFalse(departure);
        Assert
        .assertFalse(departure);


        departure = smartSearchDA.checkDepartureLocation("CR", "CR1");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR1");
        Assert.assertTrue(arriaval);

        departure = smartSearchDA.checkDepartureLocation("CR", "CR2");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR2");
        Assert.assertTrue(arriaval);


        departure = smartSearchDA.checkDepartureLocation("CR", "CR3");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR3");
        Assert.assertTrue(arriaval);
    }

    /**
     * Multi-destination with direction A: the input holds three chained elements ending at ADL, so
     * the AC and CA arrival checks use ADL, the second location of the last element, instead of
     * MEL.
     */
    @Test
    public void testCheckLocation_MD_AC(){
        String tripTypeOutbound = TripTypeEnum.MULTI_DESTINATION.toString();
        String direction = "A";

        SiteContext siteContext = initializeSiteContext();
        CoreAvailabilityInput coreAvailabilityInput = createCoreAvailabilityInput(tripTypeOutbound, direction);

        DataAccessor da = DataAccessorFactory.getInstance().getDataAccessor("SMART_SEARCH_PROFILE_RULES", coreAvailabilityInput, siteContext);
        SmartSearchDataAccessor smartSearchDA = (SmartSearchDataAccessor) da;

        boolean departure = smartSearchDA.checkDepartureLocation("AC", "SYD");
        Assert.assertTrue(departure);
        boolean arriaval = smartSearchDA.checkArrivalLocation("AC", "ADL");
        Assert.assertTrue(arriaval);

        departure = smartSearchDA.checkDepartureLocation("CA", "SYD");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CA", "ADL");
        Assert.assertTrue(arriaval);

        arriaval = smartSearchDA.checkArrivalLocation("CO", "AU");
        Assert.assertTrue(arriaval);
        departure = smartSearchDA.checkDepartureLocation("CO", "AU");
        Assert.assertTrue(departure);

        arriaval = smartSearchDA.checkArrivalLocation("CO", "FR");
        Assert.assertFalse(arriaval);
        departure = smartSearchDA.checkDepartureLocation("CO", "FR");
        Assert
                .assertFalse(departure);
        Assert
        .assertFalse(departure);


        // Unlike one-way and round trip, the arrival checks for CR1 and CR3 are expected to be
        // false here, while CR2 stays true. The departure checks for all three CR values remain
        // true.
        departure = smartSearchDA.checkDepartureLocation("CR", "CR1");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR1");
        Assert.assertFalse(arriaval);

        departure = smartSearchDA.checkDepartureLocation("CR", "CR2");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR2");
        Assert.assertTrue(arriaval);


        departure = smartSearchDA.checkDepartureLocation("CR", "CR3");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR3");
        Assert.assertFalse(arriaval);
    }

    /**
     * One-way with direction C: every expectation matches the direction A case, so the tests
     * expect direction to have no effect on any location check for this input.
     */
    @Test
    public void testCheckLocation_OW_CA(){
        String tripTypeOutbound = TripTypeEnum.ONE_WAY.toString();
        String direction = "C";

        SiteContext siteContext = initializeSiteContext();
        CoreAvailabilityInput coreAvailabilityInput = createCoreAvailabilityInput(tripTypeOutbound, direction);

        DataAccessor da = DataAccessorFactory.getInstance().getDataAccessor("SMART_SEARCH_PROFILE_RULES", coreAvailabilityInput, siteContext);
        SmartSearchDataAccessor smartSearchDA = (SmartSearchDataAccessor) da;

        boolean departure = smartSearchDA.checkDepartureLocation("AC", "SYD");
        Assert.assertTrue(departure);
        boolean arriaval = smartSearchDA.checkArrivalLocation("AC", "MEL");
        Assert.assertTrue(arriaval);

        departure = smartSearchDA.checkDepartureLocation("CA", "SYD");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CA", "MEL");
        Assert.assertTrue(arriaval);

        arriaval = smartSearchDA.checkArrivalLocation("CO", "AU");
        Assert.assertTrue(arriaval);
        departure = smartSearchDA.checkDepartureLocation("CO", "AU");
        Assert.assertTrue(departure);

        arriaval = smartSearchDA.checkArrivalLocation("CO", "FR");
        Assert.assertFalse(arriaval);
        departure = smartSearchDA.checkDepartureLocation("CO", "FR");
        Assert
                .assertFalse(departure);


        departure = smartSearchDA.checkDepartureLocation("CR", "CR1");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR1");
        Assert.assertTrue(arriaval);

        departure = smartSearchDA.checkDepartureLocation("CR", "CR2");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR2");
        Assert.assertTrue(arriaval);


        departure = smartSearchDA.checkDepartureLocation("CR", "CR3");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR3");
        Assert.assertTrue(arriaval);
    }

    /**
     * Round trip with direction C repeats the direction A expectations unchanged.
     */
    @Test
    public void testCheckLocation_RT_CA(){
        String tripTypeOutbound = TripTypeEnum.ROUND_TRIP.toString();
        String direction = "C";

        SiteContext siteContext = initializeSiteContext();
        CoreAvailabilityInput coreAvailabilityInput = createCoreAvailabilityInput(tripTypeOutbound, direction);

        DataAccessor da = DataAccessorFactory.getInstance().getDataAccessor("SMART_SEARCH_PROFILE_RULES", coreAvailabilityInput, siteContext);
        SmartSearchDataAccessor smartSearchDA = (SmartSearchDataAccessor) da;

        boolean departure = smartSearchDA.checkDepartureLocation("AC", "SYD");
        Assert.assertTrue(departure);
        boolean arriaval = smartSearchDA.checkArrivalLocation("AC", "MEL");
        Assert.assertTrue(arriaval);

        departure = smartSearchDA.checkDepartureLocation("CA", "SYD");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CA", "MEL");
        Assert.assertTrue(arriaval);

        arriaval = smartSearchDA.checkArrivalLocation("CO", "AU");
        Assert.assertTrue(arriaval);
        departure = smartSearchDA.checkDepartureLocation("CO", "AU");
        Assert.assertTrue(departure);

        arriaval = smartSearchDA.checkArrivalLocation("CO", "FR");
        Assert.assertFalse(arriaval);
        departure = smartSearchDA.checkDepartureLocation("CO", "FR");
        Assert
                .assertFalse(departure);


        departure = smartSearchDA.checkDepartureLocation("CR", "CR1");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR1");
        Assert.assertTrue(arriaval);

        departure = smartSearchDA.checkDepartureLocation("CR", "CR2");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR2");
        Assert.assertTrue(arriaval);


        departure = smartSearchDA.checkDepartureLocation("CR", "CR3");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR3");
        Assert.assertTrue(arriaval);
    }

    /**
     * Multi-destination with direction C repeats the direction A expectations, including ADL as
     * the arrival value and the false arrival results for CR1 and CR3.
     */
    @Test
    public void testCheckLocation_MD_CA(){
        String tripTypeOutbound = TripTypeEnum.MULTI_DESTINATION.toString();
        String direction = "C";

        SiteContext siteContext = initializeSiteContext();
        CoreAvailabilityInput coreAvailabilityInput = createCoreAvailabilityInput(tripTypeOutbound, direction);

        DataAccessor da = DataAccessorFactory.getInstance().getDataAccessor("SMART_SEARCH_PROFILE_RULES", coreAvailabilityInput, siteContext);
        SmartSearchDataAccessor smartSearchDA = (SmartSearchDataAccessor) da;

        boolean departure = smartSearchDA.checkDepartureLocation("AC", "SYD");
        Assert.assertTrue(departure);
        boolean arriaval = smartSearchDA.checkArrivalLocation("AC", "ADL");
        Assert.assertTrue(arriaval);

        departure = smartSearchDA.checkDepartureLocation("CA", "SYD");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CA", "ADL");
        Assert.assertTrue(arriaval);

        arriaval = smartSearchDA.checkArrivalLocation("CO", "AU");
        Assert.assertTrue(arriaval);
        departure = smartSearchDA.checkDepartureLocation("CO", "AU");
        Assert.assertTrue(departure);

        arriaval = smartSearchDA.checkArrivalLocation("CO", "FR");
        Assert.assertFalse(arriaval);
        departure = smartSearchDA.checkDepartureLocation("CO", "FR");
        Assert
                .assertFalse(departure);


        departure = smartSearchDA.checkDepartureLocation("CR", "CR1");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR1");
        Assert.assertFalse(arriaval);

        departure = smartSearchDA.checkDepartureLocation("CR", "CR2");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR2");
        Assert.assertTrue(arriaval);


        departure = smartSearchDA.checkDepartureLocation("CR", "CR3");
        Assert.assertTrue(departure);
        arriaval = smartSearchDA.checkArrivalLocation("CR", "CR3");
        Assert.assertFalse(arriaval);
    }




    /**
     * Returns a new input whose trip type and elements depend on tripTypeLeg. A string that
     * matches none of the branches yields an input on which neither setTripType nor addElement has
     * been called.
     */
    private CoreAvailabilityInput createCoreAvailabilityInput(String tripTypeLeg, String direction) {
        /** build the availability input for the given trip type */
        CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();

        if(TripTypeEnum.ONE_WAY.toString().equals(tripTypeLeg)) {
            coreAvailabilityInput.setTripType(TripTypeEnum.ONE_WAY);
            // The direction argument comes first, followed by SYD with two AU values and then MEL
            // with two AU values, in the parameter order TestUtils.createElement takes.
            RequestedTransportationElement requestedTransportationElement = TestUtils.createElement( direction, "SYD","AU", "AU",
                                                                                        "MEL", "AU", "AU");

         coreAvailabilityInput.addElement(requestedTransportationElement);
        } else if (TripTypeEnum.ROUND_TRIP.toString().equals(tripTypeLeg)){
            // Round trip adds two elements, the second with the first's location groups swapped,
            // so SYD and MEL each appear in both positions.
            coreAvailabilityInput.setTripType(TripTypeEnum.ROUND_TRIP);
            RequestedTransportationElement rteOutbount = TestUtils.createElement( direction, "SYD","AU", "AU",
                    "MEL", "AU", "AU");
            coreAvailabilityInput.addElement(rteOutbount);
            RequestedTransportationElement rteInbound = TestUtils.createElement( direction, "MEL", "AU", "AU",
                    "SYD", "AU", "AU");
            coreAvailabilityInput.addElement(rteInbound);

        } else if(TripTypeEnum.COMPLEX_ITINERARY.toString().equals(tripTypeLeg) || TripTypeEnum.MULTI_DESTINATION.toString().equals(tripTypeLeg) ) {
            // Both COMPLEX_ITINERARY and MULTI_DESTINATION strings are stored as
            // COMPLEX_ITINERARY, so an input built here never carries MULTI_DESTINATION as its
            // trip type.
            coreAvailabilityInput.setTripType(TripTypeEnum.COMPLEX_ITINERARY);
            RequestedTransportationElement rte1 = TestUtils.createElement( direction, "SYD", "AU", "AU",
                                                                               "MEL", "AU", "AU");
            coreAvailabilityInput.addElement(rte1);

            // The elements chain, with each one's second location repeated as the next one's
            // first, giving SYD, MEL, PER and ADL in order; ADL therefore appears only in the last
            // element.
            RequestedTransportationElement rte2 = TestUtils.createElement( direction, "MEL","AU","AU",
                                                                               "PER","AU", "AU");
            coreAvailabilityInput.addElement(rte2);
            RequestedTransportationElement rte3 = TestUtils.createElement(direction, "PER","AU", "AU",
                                                                              "ADL","AU", "AU");
            coreAvailabilityInput.addElement(rte3);
        }
        return coreAvailabilityInput;
    }

    /**
     * Builds a new MockSiteContext on each call, so stored data never carries over between tests.
     * It loads TestUtils.customRegion into the context under the key SITE_REGION_ELEMENT_LIST
     * before the context is handed to the factory.
     */
    private SiteContext initializeSiteContext(){
        MockSiteContext sc = new MockSiteContext();
        sc.putDoubleStoreProcFromArray("SITE_REGION_ELEMENT_LIST", TestUtils.customRegion);
        return sc;
    }

}
