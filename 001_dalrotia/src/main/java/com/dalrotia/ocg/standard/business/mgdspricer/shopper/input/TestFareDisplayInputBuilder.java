/*
 * Unit tests for the static methods of FareDisplayInputBuilder. Each test gets its input from
 * createAvailabilityInput for a one-way or round trip. They check, step by step, collecting
 * configured rate types, looking up the corporate rate, building a pricing option, wrapping it
 * with a supplier set in a shopper distinct request, and building the list of fare display inputs
 * for a given fare application type. Each test builds its own fixture and its own supplier set, so
 * no state passes between tests and they can run in any order.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper.input;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareAdditionManagementEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperCoreTripInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The assert methods are called without qualifier and there are no static imports, so they come
 * from ExtendedTestCase or its parents.
 */
public class TestFareDisplayInputBuilder extends ExtendedTestCase {

    /**
     * Test find configured different fare in availability.
     */
    public void testFindConfiguredRateType() {

        // The fixture builds the same product preferences for every trip type, so the one-way
        // choice does not change the rate types under test.
        AvailabilityInput availabilityInput = createAvailabilityInput(TripTypeEnum.ONE_WAY);

        // The three product preferences add five rate types: NEGOCIATED; PUBLIC; and PUBLIC,
        // UNIFARE, NEGOCIATED. In a Set the duplicates collapse, so five additions give the three
        // distinct values asserted below. Only membership is checked here, not order.
        Set<RequestedRateTypeEnum> list = FareDisplayInputBuilder.findConfiguredRateType(availabilityInput);
        assertNotNull(list);
        assertTrue(list.size() == 3);
        assertTrue(list.contains(RequestedRateTypeEnum.NEGOCIATED));
        assertTrue(list.contains(RequestedRateTypeEnum.PUBLIC));
        assertTrue(list.contains(RequestedRateTypeEnum.UNIFARE));
    }

    public void testGetCorporateRate() {
        AvailabilityInput availabilityInput = createAvailabilityInput(TripTypeEnum.ONE_WAY);

        // The first product preference is the only one given a corporate rate, so TEST001 is the
        // only code this fixture can yield. The result is dereferenced directly, so a null return
        // fails with a NullPointerException rather than an assertion message.
        CorporateRate corporateRate = FareDisplayInputBuilder.getCorporateRate(availabilityInput);
        assertEquals("TEST001", corporateRate.getCode());
    }

    public void testBuildPricingOption_OW() {
        AvailabilityInput availabilityInput = createAvailabilityInput(TripTypeEnum.ONE_WAY);

        PricingOption pricingOption =
                FareDisplayInputBuilder.buildPricingOption(availabilityInput, FareApplicationTypeEnum.ONE_WAY);
        // The fixture sets no tax preference at all, so WITHHOLD is a value the test expects the
        // builder to supply on its own.
        assertEquals(FareAdditionManagementEnum.WITHHOLD, pricingOption.getTaxPreference().getGlobalPreference());

        // ONE_WAY is both the trip type and the fare application type here, so this assertion
        // alone cannot tell which of the two ends up in the fare selection.
        assertEquals(FareApplicationTypeEnum.ONE_WAY, pricingOption.getFareSelection().getFareApplicationType());

        // The fixture adds NEGOCIATED first, then PUBLIC, then UNIFARE. The test expects UNIFARE,
        // NEGOCIATED, PUBLIC, so it relies on an ordering the builder imposes, and a change to
        // that ordering breaks these index checks.
        assertEquals(RequestedRateTypeEnum.UNIFARE, pricingOption.getFareSelection().getRateTypeAt(0));
        assertEquals(RequestedRateTypeEnum.NEGOCIATED, pricingOption.getFareSelection().getRateTypeAt(1));
        assertEquals(RequestedRateTypeEnum.PUBLIC, pricingOption.getFareSelection().getRateTypeAt(2));

        // The TEST001 rate from the first product preference is expected at index 0 of the single
        // merged fare selection.
        assertEquals("TEST001", pricingOption.getFareSelection().getCorporateRateAt(0).getCode());
    }

    public void testBuildPricingOption_RT() {
        AvailabilityInput availabilityInput = createAvailabilityInput(TripTypeEnum.ROUND_TRIP);

        // Same expectations as the one-way case, with ROUND_TRIP in both the trip type and the
        // fare application type. The extra PAR to NCE leg must not change the rate types, their
        // order or the corporate rate.
        PricingOption pricingOption =
                FareDisplayInputBuilder.buildPricingOption(availabilityInput, FareApplicationTypeEnum.ROUND_TRIP);
        assertEquals(FareAdditionManagementEnum.WITHHOLD, pricingOption.getTaxPreference().getGlobalPreference());

        assertEquals(FareApplicationTypeEnum.ROUND_TRIP, pricingOption.getFareSelection().getFareApplicationType());

        assertEquals(RequestedRateTypeEnum.UNIFARE, pricingOption.getFareSelection().getRateTypeAt(0));
        assertEquals(RequestedRateTypeEnum.NEGOCIATED, pricingOption.getFareSelection().getRateTypeAt(1));
        assertEquals(RequestedRateTypeEnum.PUBLIC, pricingOption.getFareSelection().getRateTypeAt(2));

        assertEquals("TEST001", pricingOption.getFareSelection().getCorporateRateAt(0).getCode());
    }

    public void testInitializeRequestInput_OW() {

        // suppliers preference
        HashSet<String> suppliers = new HashSet<String>();
        // A HashSet has no defined iteration order, so the check of getIncludedSupplierAt(0) is
        // only predictable because the set holds a single code.
        suppliers.add("IB");

        AvailabilityInput availabilityInput = createAvailabilityInput(TripTypeEnum.ONE_WAY);

        ShopperDistinctRequest shopperDistinctRequest =
                FareDisplayInputBuilder.createShopperDistinctRequest(availabilityInput,
                        FareApplicationTypeEnum.ONE_WAY, suppliers);

        // The fixture sets no product type, so STANDARD_AIR is expected as a value the distinct
        // request gets from the builder.
        assertEquals(ProductTypeEnum.STANDARD_AIR, shopperDistinctRequest.getProductType());
        PricingOption pricingOption = shopperDistinctRequest.getPreference().getPricingOption();
        assertEquals(FareAdditionManagementEnum.WITHHOLD, pricingOption.getTaxPreference().getGlobalPreference());
        assertEquals(FareApplicationTypeEnum.ONE_WAY, pricingOption.getFareSelection().getFareApplicationType());

        assertEquals(RequestedRateTypeEnum.UNIFARE, pricingOption.getFareSelection().getRateTypeAt(0));
        assertEquals(RequestedRateTypeEnum.NEGOCIATED, pricingOption.getFareSelection().getRateTypeAt(1));
        assertEquals(RequestedRateTypeEnum.PUBLIC, pricingOption.getFareSelection().getRateTypeAt(2));

        assertEquals("TEST001", pricingOption.getFareSelection().getCorporateRateAt(0).getCode());

        // The cast throws ClassCastException for any other preference type, so this line also
        // requires the availability preference to be a GlobalTransportationAvailabilityPreference.
        assertEquals("IB", ((GlobalTransportationAvailabilityPreference) shopperDistinctRequest.getPreference()
                .getAvailabilityPreference()).getIncludedSupplierAt(0).getCode());
    }

    public void testInitializeRequestInput_RT() {

        AvailabilityInput availabilityInput = createAvailabilityInput(TripTypeEnum.ROUND_TRIP);

        // suppliers preference
        HashSet<String> suppliers = new HashSet<String>();
        suppliers.add("IB");

        ShopperDistinctRequest shopperDistinctRequest =
                FareDisplayInputBuilder.createShopperDistinctRequest(availabilityInput,
                        FareApplicationTypeEnum.ROUND_TRIP, suppliers);

        // Mirrors the one-way request test. Only the trip type and fare application type differ,
        // while the expected product type, pricing values and supplier stay the same.
        assertEquals(ProductTypeEnum.STANDARD_AIR, shopperDistinctRequest.getProductType());
        PricingOption pricingOption = shopperDistinctRequest.getPreference().getPricingOption();
        assertEquals(FareAdditionManagementEnum.WITHHOLD, pricingOption.getTaxPreference().getGlobalPreference());
        assertEquals(FareApplicationTypeEnum.ROUND_TRIP, pricingOption.getFareSelection().getFareApplicationType());

        assertEquals(RequestedRateTypeEnum.UNIFARE, pricingOption.getFareSelection().getRateTypeAt(0));
        assertEquals(RequestedRateTypeEnum.NEGOCIATED, pricingOption.getFareSelection().getRateTypeAt(1));
        assertEquals(RequestedRateTypeEnum.PUBLIC, pricingOption.getFareSelection().getRateTypeAt(2));

        assertEquals("TEST001", pricingOption.getFareSelection().getCorporateRateAt(0).getCode());

        assertEquals("IB", ((GlobalTransportationAvailabilityPreference) shopperDistinctRequest.getPreference()
                .getAvailabilityPreference()).getIncludedSupplierAt(0).getCode());
    }

    public void testInitializeInput_OW() {

        AvailabilityInput availabilityInput = createAvailabilityInput(TripTypeEnum.ONE_WAY);

        // suppliers preference
        HashSet<String> suppliers = new HashSet<String>();
        suppliers.add("IB");

        List<FareDisplayInput> inputs =
                FareDisplayInputBuilder.buildFareDisplayInputs(availabilityInput, FareApplicationTypeEnum.ONE_WAY,
                        suppliers);

        assertNotNull(inputs);
        // With ONE_WAY as fare application type, exactly one input is expected for the one-leg
        // trip.
        assertTrue(inputs.size() == 1);

        ShopperCoreTripInput shopperCoreTripInput = inputs.get(0).getCoreTripInput();

        // The id is read back as a boxed number and unboxed with intValue to compare with the 0
        // set in the fixture. A null id would throw here instead of failing the assertion.
        assertTrue(shopperCoreTripInput.getTravellerAt(0).getId().intValue() == 0);

        RequestedTransportationElement requestedTransportationElementTo =
                (RequestedTransportationElement) shopperCoreTripInput.getRequestedElementAt(0);
        // Each requested location holds the single Location added by the fixture, so index 0 is
        // its only entry. City codes are Strings and are compared with equals.
        assertTrue(requestedTransportationElementTo.getFrom().getLocationAt(0).getCity().getCode().equals("NCE"));
        assertTrue(requestedTransportationElementTo.getTo().getLocationAt(0).getCity().getCode().equals("PAR"));
    }

    public void testInitializeInput_RT() {

        AvailabilityInput availabilityInput = createAvailabilityInput(TripTypeEnum.ROUND_TRIP);

        // suppliers preference
        HashSet<String> suppliers = new HashSet<String>();
        suppliers.add("IB");

        List<FareDisplayInput> inputs =
                FareDisplayInputBuilder.buildFareDisplayInputs(availabilityInput, FareApplicationTypeEnum.ROUND_TRIP,
                        suppliers);

        assertNotNull(inputs);
        // ROUND_TRIP again yields one input, but that input must keep both legs, checked below at
        // element indices 0 and 1 in their fixture order.
        assertTrue(inputs.size() == 1);

        // initial request
        ShopperCoreTripInput shopperCoreTripInput = inputs.get(0).getCoreTripInput();

        assertTrue(shopperCoreTripInput.getTravellerAt(0).getId().intValue() == 0);

        // from NCE to PAR
        RequestedTransportationElement requestedTransportationElement1 =
                (RequestedTransportationElement) shopperCoreTripInput.getRequestedElementAt(0);
        assertTrue(requestedTransportationElement1.getFrom().getLocationAt(0).getCity().getCode().equals("NCE"));
        assertTrue(requestedTransportationElement1.getTo().getLocationAt(0).getCity().getCode().equals("PAR"));

        // from PAR to NCE
        RequestedTransportationElement requestedTransportationElementFrom2 =
                (RequestedTransportationElement) shopperCoreTripInput.getRequestedElementAt(1);
        assertTrue(requestedTransportationElementFrom2.getFrom().getLocationAt(0).getCity().getCode().equals("PAR"));
        assertTrue(requestedTransportationElementFrom2.getTo().getLocationAt(0).getCity().getCode().equals("NCE"));
    }

    public void testInitializeInput_RT2() {

        AvailabilityInput availabilityInput = createAvailabilityInput(TripTypeEnum.ROUND_TRIP);

        // suppliers preference
        HashSet<String> suppliers = new HashSet<String>();
        suppliers.add("IB");

        List<FareDisplayInput> inputs =
                FareDisplayInputBuilder.buildFareDisplayInputs(availabilityInput,
                        FareApplicationTypeEnum.BOTH_ONE_WAY_ROUND_TRIP, suppliers);

        // BOTH_ONE_WAY_ROUND_TRIP on a two-leg trip is expected to give three inputs. Only the
        // first element is checked at indices 0 and 1, while index 2 is checked for both legs, so
        // the list order itself is part of what this test pins.
        assertNotNull(inputs);
        // 1 initial + 2 associated
        assertTrue(inputs.size() == 3);

        // initial request at index 0
        ShopperCoreTripInput shopperCoreTripInput = inputs.get(0).getCoreTripInput();

        assertTrue(shopperCoreTripInput.getTravellerAt(0).getId().intValue() == 0);

        // from NCE to PAR
        RequestedTransportationElement requestedTransportationElement1 =
                (RequestedTransportationElement) shopperCoreTripInput.getRequestedElementAt(0);
        assertTrue(requestedTransportationElement1.getFrom().getLocationAt(0).getCity().getCode().equals("NCE"));
        assertTrue(requestedTransportationElement1.getTo().getLocationAt(0).getCity().getCode().equals("PAR"));

        // associated request 1 at index 1
        shopperCoreTripInput = inputs.get(1).getCoreTripInput();

        // The same traveller with id 0 is expected in every input of the list, not only in the
        // first.
        assertTrue(shopperCoreTripInput.getTravellerAt(0).getId().intValue() == 0);

        // from PAR to NCE
        requestedTransportationElement1 = (RequestedTransportationElement) shopperCoreTripInput.getRequestedElementAt(0);
        assertTrue(requestedTransportationElement1.getFrom().getLocationAt(0).getCity().getCode().equals("PAR"));
        assertTrue(requestedTransportationElement1.getTo().getLocationAt(0).getCity().getCode().equals("NCE"));

        // associated request 2 at index 2
        shopperCoreTripInput = inputs.get(2).getCoreTripInput();

        assertTrue(shopperCoreTripInput.getTravellerAt(0).getId().intValue() == 0);

        // from NCE to PAR
        requestedTransportationElement1 = (RequestedTransportationElement) shopperCoreTripInput.getRequestedElementAt(0);
        // The input at index 2 is checked exactly like the single input of testInitializeInput_RT:
        // NCE to PAR first, then PAR to NCE.
        assertTrue(requestedTransportationElement1.getFrom().getLocationAt(0).getCity().getCode().equals("NCE"));
        assertTrue(requestedTransportationElement1.getTo().getLocationAt(0).getCity().getCode().equals("PAR"));

        // from PAR to NCE
        RequestedTransportationElement requestedTransportationElementFrom2 =
                (RequestedTransportationElement) shopperCoreTripInput.getRequestedElementAt(1);
        assertTrue(requestedTransportationElementFrom2.getFrom().getLocationAt(0).getCity().getCode().equals("PAR"));
        assertTrue(requestedTransportationElementFrom2.getTo().getLocationAt(0).getCity().getCode().equals("NCE"));
    }

    /**
     * Builds an availability input NCE - PAR (plus PAR - NCE for a round trip) with one traveller
     * and three product preferences.
     */
    private AvailabilityInput createAvailabilityInput(TripTypeEnum tripType) {
        AvailabilityInput availabilityInput;
        availabilityInput = new AvailabilityInput();

        // Common
        CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
        // Trip type, legs and the traveller all go on this common part, while the product
        // preferences go on the outer AvailabilityInput through addRequest.
        availabilityInput.setCommon(coreAvailabilityInput);
        // Trip type
        coreAvailabilityInput.setTripType(tripType);

        RequestedTransportationElement requestedTransportationElement;
        // Each leg is a RequestedTransportationElement whose from and to are RequestedLocations
        // holding one Location. That Location is identified only by a city code in a
        // CodeDescriptor, and no other location data is set.
        requestedTransportationElement = new RequestedTransportationElement();

        RequestedLocation requestedLocationFrom;
        requestedLocationFrom = new RequestedLocation();
        Location locationFrom = new Location();
        CodeDescriptor from = new CodeDescriptor();
        from.setCode("NCE");
        locationFrom.setCity(from);
        requestedLocationFrom.addLocation(locationFrom);

        RequestedLocation requestedLocationTo;
        requestedLocationTo = new RequestedLocation();
        Location locationTo = new Location();
        CodeDescriptor to = new CodeDescriptor();
        to.setCode("PAR");
        locationTo.setCity(to);
        requestedLocationTo.addLocation(locationTo);

        // From - To => NCE - PAR
        requestedTransportationElement.setFrom(requestedLocationFrom);
        requestedTransportationElement.setTo(requestedLocationTo);

        // Add element to array
        coreAvailabilityInput.addElement(requestedTransportationElement);

        // Only ROUND_TRIP adds a return leg. ONE_WAY and any other trip type leave the single NCE
        // to PAR element that the one-way tests read at index 0.
        if (TripTypeEnum.ROUND_TRIP == tripType) {
            // Creation of the return segment PAR => NCE
            requestedTransportationElement = new RequestedTransportationElement();

            // The locals are reassigned to newly created objects, so the return leg shares no
            // RequestedLocation, Location or CodeDescriptor instance with the outbound leg.
            requestedLocationFrom = new RequestedLocation();
            locationFrom = new Location();
            from = new CodeDescriptor();
            from.setCode("PAR");
            locationFrom.setCity(from);
            requestedLocationFrom.addLocation(locationFrom);

            requestedLocationTo = new RequestedLocation();
            locationTo = new Location();
            to = new CodeDescriptor();
            to.setCode("NCE");
            locationTo.setCity(to);
            requestedLocationTo.addLocation(locationTo);

            // From - To
            requestedTransportationElement.setFrom(requestedLocationFrom);
            requestedTransportationElement.setTo(requestedLocationTo);

            // Add element to array
            coreAvailabilityInput.addElement(requestedTransportationElement);
        }

        // traveler
        Traveller traveller = new Traveller();
        // Id 0 is the value every fare display input test checks at traveller index 0, so changing
        // it means updating each of those checks.
        traveller.setId(0);
        coreAvailabilityInput.addTraveller(traveller);

        // First preference: one grouping with one fare selection holding NEGOCIATED plus the
        // TEST001 corporate rate, itself typed NEGOCIATED. It is the only place a corporate rate
        // is created.
        ProductPreference productPref1 = new ProductPreference();
        FareSelectionGroupingPreference pricingOption = new FareSelectionGroupingPreference();
        FareSelectionGrouping fareSelectionGrouping = new FareSelectionGrouping();
        FareSelection fareSelection = new FareSelection();
        fareSelection.addRateType(RequestedRateTypeEnum.NEGOCIATED);
        CorporateRate corporateRate = new CorporateRate();
        corporateRate.setType(CorporateRateTypeEnum.NEGOCIATED);
        corporateRate.setCode("TEST001");
        fareSelection.addCorporateRate(corporateRate);
        pricingOption.addFareSelectionGrouping(fareSelectionGrouping);
        fareSelectionGrouping.addFareSelection(fareSelection);
        productPref1.setPricingOption(pricingOption);

        // Second preference: PUBLIC alone with no corporate rate. PUBLIC also appears in the third
        // preference, so it adds no new distinct value to the configured set.
        ProductPreference productPref2 = new ProductPreference();
        FareSelectionGroupingPreference pricingOption2 = new FareSelectionGroupingPreference();
        FareSelectionGrouping fareSelectionGrouping2 = new FareSelectionGrouping();
        FareSelection fareSelection2 = new FareSelection();
        fareSelection2.addRateType(RequestedRateTypeEnum.PUBLIC);
        pricingOption2.addFareSelectionGrouping(fareSelectionGrouping2);
        fareSelectionGrouping2.addFareSelection(fareSelection2);
        productPref2.setPricingOption(pricingOption2);

        // Third preference: three rate types in one fare selection, added as PUBLIC, UNIFARE,
        // NEGOCIATED. No test expects this order, since the pricing tests assert UNIFARE first.
        ProductPreference productPref3 = new ProductPreference();
        FareSelectionGroupingPreference pricingOption3 = new FareSelectionGroupingPreference();
        FareSelectionGrouping fareSelectionGrouping3 = new FareSelectionGrouping();
        FareSelection fareSelection3 = new FareSelection();
        fareSelection3.addRateType(RequestedRateTypeEnum.PUBLIC);
        fareSelection3.addRateType(RequestedRateTypeEnum.UNIFARE);
        fareSelection3.addRateType(RequestedRateTypeEnum.NEGOCIATED);
        pricingOption3.addFareSelectionGrouping(fareSelectionGrouping3);
        fareSelectionGrouping3.addFareSelection(fareSelection3);
        productPref3.setPricingOption(pricingOption3);

        // The preferences are added in this order, so the one carrying the corporate rate is the
        // first request.
        availabilityInput.addRequest(productPref1);
        availabilityInput.addRequest(productPref2);
        availabilityInput.addRequest(productPref3);
        // A new AvailabilityInput is returned on every call, so a test that changes it cannot
        // affect another test.
        return availabilityInput;
    }

}
