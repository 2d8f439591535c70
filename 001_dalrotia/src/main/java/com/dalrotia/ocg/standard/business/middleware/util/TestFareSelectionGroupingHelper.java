/*
 * Checks that FareSelectionGroupingHelper, after map() reads an AvailabilityInput, returns the
 * pricing options for a requested route in product-preference order and gives back the id of the
 * preference each option came from. setUp builds shared fare families, pricing options and the
 * SYD-MEL and MEL-SYD elements. From these it builds three inputs: a flat one with one family per
 * preference, one with all three families per preference, and one carrying plain pricing options.
 * The private builders wrap an element set and a pricing option into a ProductPreference with a
 * given id.
 */
package com.dalrotia.ocg.standard.business.middleware.util;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.standard.business.mgdspricer.shopper.LocationHelper;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.LinkedList;
import java.util.List;

public class TestFareSelectionGroupingHelper extends ExtendedTestCase {

    /**
     * Nine preferences with ids 1 to 9: outbound, inbound and round trip for FF1, then the same
     * three for FF2 and for FF3; the only input given a common part.
     */
    private AvailabilityInput m_flatAvailInput;
    /**
     * Three preferences with ids 1 to 3, each holding FF1, FF2 and FF3 together.
     */
    private AvailabilityInput m_structuredAvailInput_Type2;
    /**
     * Three outbound preferences with ids 1 to 3, holding m_PO1, m_PO2 and m_PO3 directly as their
     * pricing options.
     */
    private AvailabilityInput m_structuredAvailInput_Type1;
    /**
     * Shared route objects; every preference built in setUp refers to these same instances.
     */
    private RequestedTransportationElement m_SYD_MEL;
    private RequestedTransportationElement m_MEL_SYD;
    /**
     * Families are told apart by marker identifiers FF1 to FF3, pricing options by fare group
     * names TEST1 to TEST3.
     */
    private FareSelectionGrouping m_FF1, m_FF2, m_FF3;
    private PricingOption m_PO1, m_PO2, m_PO3;

    /**
     * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
     */
    @Override
    public void setUp() throws Exception {
        super.setUp();

        // Initialize Fare Families
        setUpFareFamilies();
        // Families, options and both route elements must exist before the initialize methods below
        // run, since the builders copy these fields into the preferences at build time; built
        // later, the preferences would hold null.
        setUpPricingOptions();

        // Initialize requested elements
        m_SYD_MEL = createReqElement("SYD", "MEL");
        m_MEL_SYD = createReqElement("MEL", "SYD");

        // Setup the AvailInput that has only one Fare Family in each product preference
        initializeFlatAvailInput();
        // Setup the AvailInput that has 3 concurrent Fare
        // Families and all 3 present in each product preference
        initializeStructuredAvailInput_Type2();
        // Setup the AvailInput that has 3 concurrent
        // PricingOptions, only one present in each product preference.
        initializeStructuredAvailInput_Type1();

        // Only the flat input gets a common part listing both routes; the other two inputs have
        // none.
        CoreAvailabilityInput commonInput = new CoreAvailabilityInput();
        commonInput.addElement(m_SYD_MEL);
        commonInput.addElement(m_MEL_SYD);
        m_flatAvailInput.setCommon(commonInput);
    }

    /**
     * Each preference lists the families in FF1, FF2, FF3 order; ids 1 to 3 cover outbound,
     * inbound and round trip.
     */
    private void initializeStructuredAvailInput_Type2() {
        m_structuredAvailInput_Type2 = new AvailabilityInput();
        m_structuredAvailInput_Type2.addRequest(createOutboundProductPreference_Type2(1, new FareSelectionGrouping[] {
                m_FF1, m_FF2, m_FF3 }));
        m_structuredAvailInput_Type2.addRequest(createInboundProductPreference_Type2(2, new FareSelectionGrouping[] {
                m_FF1, m_FF2, m_FF3 }));
        m_structuredAvailInput_Type2.addRequest(createRTProductPreference(3, new FareSelectionGrouping[] { m_FF1, m_FF2,
                m_FF3 }));
    }

    /**
     * All three preferences use the same outbound SYD-MEL set and differ only in id and pricing
     * option; no inbound or round-trip preference is added.
     */
    private void initializeStructuredAvailInput_Type1() {
        m_structuredAvailInput_Type1 = new AvailabilityInput();
        m_structuredAvailInput_Type1.addRequest(createOutboundProductPreference_Type1(1, m_PO1));
        m_structuredAvailInput_Type1.addRequest(createOutboundProductPreference_Type1(2, m_PO2));
        m_structuredAvailInput_Type1.addRequest(createOutboundProductPreference_Type1(3, m_PO3));
    }

    /**
     * Ids are grouped by family: 1 to 3 use FF1, 4 to 6 use FF2, 7 to 9 use FF3, each as outbound,
     * inbound and round trip, so each route appears in one one-way and one round-trip preference
     * per family.
     */
    private void initializeFlatAvailInput() {
        m_flatAvailInput = new AvailabilityInput();
        m_flatAvailInput.addRequest(createOutboundProductPreference_Type2(1, new FareSelectionGrouping[] { m_FF1 }));
        m_flatAvailInput.addRequest(createInboundProductPreference_Type2(2, new FareSelectionGrouping[] { m_FF1 }));
        m_flatAvailInput.addRequest(createRTProductPreference(3, new FareSelectionGrouping[] { m_FF1 }));
        m_flatAvailInput.addRequest(createOutboundProductPreference_Type2(4, new FareSelectionGrouping[] { m_FF2 }));
        m_flatAvailInput.addRequest(createInboundProductPreference_Type2(5, new FareSelectionGrouping[] { m_FF2 }));
        m_flatAvailInput.addRequest(createRTProductPreference(6, new FareSelectionGrouping[] { m_FF2 }));
        m_flatAvailInput.addRequest(createOutboundProductPreference_Type2(7, new FareSelectionGrouping[] { m_FF3 }));
        m_flatAvailInput.addRequest(createInboundProductPreference_Type2(8, new FareSelectionGrouping[] { m_FF3 }));
        m_flatAvailInput.addRequest(createRTProductPreference(9, new FareSelectionGrouping[] { m_FF3 }));
    }

    /**
     * Maps the flat input, then queries each direction with a freshly built element that has the
     * same codes as m_SYD_MEL or m_MEL_SYD but is a different object. It expects the first three
     * options to carry FF1, FF2 and FF3 in that order, one family each.
     */
    public void testMap_SV_TYPE_2() {
        // Setup
        FareSelectionGroupingHelper helper = new FareSelectionGroupingHelper();
        helper.map(m_flatAvailInput);
        List elements = new LinkedList();
        elements.add(createReqElement("SYD", "MEL"));
        PricingOption[] ffs = helper.getPricingOptions(elements);
        assertEquals(m_FF1, ((FareSelectionGroupingPreference) ffs[0]).getFareSelectionGroupingAt(0));
        assertEquals(m_FF2, ((FareSelectionGroupingPreference) ffs[1]).getFareSelectionGroupingAt(0));
        assertEquals(m_FF3, ((FareSelectionGroupingPreference) ffs[2]).getFareSelectionGroupingAt(0));

        elements = new LinkedList();
        elements.add(createReqElement("MEL", "SYD"));
        ffs = helper.getPricingOptions(elements);
        assertEquals(m_FF1, ((FareSelectionGroupingPreference) ffs[0]).getFareSelectionGroupingAt(0));
        assertEquals(m_FF2, ((FareSelectionGroupingPreference) ffs[1]).getFareSelectionGroupingAt(0));
        assertEquals(m_FF3, ((FareSelectionGroupingPreference) ffs[2]).getFareSelectionGroupingAt(0));

        // Repeats the MEL-SYD query unchanged, so a second lookup on the same helper is expected
        // to give the same order.
        elements = new LinkedList();
        elements.add(createReqElement("MEL", "SYD"));
        ffs = helper.getPricingOptions(elements);
        assertEquals(m_FF1, ((FareSelectionGroupingPreference) ffs[0]).getFareSelectionGroupingAt(0));
        assertEquals(m_FF2, ((FareSelectionGroupingPreference) ffs[1]).getFareSelectionGroupingAt(0));
        assertEquals(m_FF3, ((FareSelectionGroupingPreference) ffs[2]).getFareSelectionGroupingAt(0));

        // Execute
        helper.map(m_structuredAvailInput_Type2);

        // Verify
        elements = new LinkedList();
        // After the same helper maps the structured input, the first option is expected to hold
        // all three families at indexes 0 to 2 rather than just one.
        elements.add(createReqElement("MEL", "SYD"));
        ffs = helper.getPricingOptions(elements);
        assertEquals(m_FF1, ((FareSelectionGroupingPreference) ffs[0]).getFareSelectionGroupingAt(0));
        assertEquals(m_FF2, ((FareSelectionGroupingPreference) ffs[0]).getFareSelectionGroupingAt(1));
        assertEquals(m_FF3, ((FareSelectionGroupingPreference) ffs[0]).getFareSelectionGroupingAt(2));
    }

    /**
     * Plain pricing options are expected back as the same objects, in preference-id order, for a
     * SYD-MEL query.
     */
    public void testMap_SV_TYPE_1() {
        // Setup
        FareSelectionGroupingHelper helper = new FareSelectionGroupingHelper();
        helper.map(m_structuredAvailInput_Type1);
        // Execute
        List elements = new LinkedList();
        elements.add(createReqElement("SYD", "MEL"));
        PricingOption[] ffs = helper.getPricingOptions(elements);
        // Verify
        assertEquals(m_PO1, ffs[0]);
        assertEquals(m_PO2, ffs[1]);
        assertEquals(m_PO3, ffs[2]);
    }

    /**
     * Expects getProductPreferenceId to return, for each pricing option, the id given to its
     * preference in initializeStructuredAvailInput_Type1, after a lookup has run on the helper.
     */
    public void testMap_getProductPreferenceId() {
        // Setup
        FareSelectionGroupingHelper helper = new FareSelectionGroupingHelper();
        helper.map(m_structuredAvailInput_Type1);
        // Execute
        List elements = new LinkedList();
        elements.add(createReqElement("SYD", "MEL"));
        // The lookup runs before the id queries; its returned array is not checked here.
        helper.getPricingOptions(elements);

        // Verify
        assertTrue(helper.getProductPreferenceId(m_PO1).equals(Integer.valueOf(1)));
        assertTrue(helper.getProductPreferenceId(m_PO2).equals(Integer.valueOf(2)));
        assertTrue(helper.getProductPreferenceId(m_PO3).equals(Integer.valueOf(3)));
    }

    /**
     * Builds an element from two location codes through LocationHelper; each call yields a new
     * object.
     */
    private RequestedTransportationElement createReqElement(String dep, String arr) {
        RequestedTransportationElement el = new RequestedTransportationElement();
        el.setFrom(LocationHelper.createReqLocation(dep));
        el.setTo(LocationHelper.createReqLocation(arr));
        return el;
    }

    private void setUpFareFamilies() {
        m_FF1 = new FareSelectionGrouping();
        m_FF1.setMarkerIdentifier("FF1");
        m_FF2 = new FareSelectionGrouping();
        m_FF2.setMarkerIdentifier("FF2");
        m_FF3 = new FareSelectionGrouping();
        m_FF3.setMarkerIdentifier("FF3");
    }

    private void setUpPricingOptions() {
        m_PO1 = new PricingOption();
        m_PO1.setFareGroupName("TEST1");
        m_PO2 = new PricingOption();
        m_PO2.setFareGroupName("TEST2");
        m_PO3 = new PricingOption();
        m_PO3.setFareGroupName("TEST3");
    }

    /**
     * Round-trip preference: one set holding the shared outbound element first and the inbound
     * second, priced with a FareSelectionGroupingPreference of the given families.
     */
    private ProductPreference createRTProductPreference(int id, FareSelectionGrouping[] ffs) {
        ProductPreference pp = new ProductPreference();
        pp.setId(new Integer(id));
        RequestedElementSet reSet = createRTRequestedElementSet(m_SYD_MEL, m_MEL_SYD);
        pp.addRequestedElementSet(reSet);
        FareSelectionGroupingPreference fareFamilySet = createFareSelectionGroupingPreference(ffs);
        pp.setPricingOption(fareFamilySet);
        return pp;
    }

    /**
     * Round-trip form that takes a pricing option as it is instead of wrapping families.
     */
    private ProductPreference createRTProductPreference_Type1(int id, PricingOption op) {
        ProductPreference pp = new ProductPreference();
        pp.setId(new Integer(id));
        RequestedElementSet reSet = createRTRequestedElementSet(m_SYD_MEL, m_MEL_SYD);
        pp.addRequestedElementSet(reSet);
        pp.setPricingOption(op);
        return pp;
    }

    /**
     * Outbound goes first and inbound second; each element is wrapped in its own
     * RequestedElementPreference.
     */
    private RequestedElementSet createRTRequestedElementSet(RequestedTransportationElement outbound,
            RequestedTransportationElement inbound) {
        RequestedElementSet reSet = new RequestedElementSet();
        RequestedElementPreference repOut = new RequestedElementPreference();
        repOut.setElement(outbound);
        RequestedElementPreference repIn = new RequestedElementPreference();
        repIn.setElement(inbound);
        reSet.addElement(repOut);
        reSet.addElement(repIn);
        return reSet;
    }

    /**
     * One-way MEL-SYD preference priced with the given families.
     */
    private ProductPreference createInboundProductPreference_Type2(int id, FareSelectionGrouping[] ffs) {
        ProductPreference pp = new ProductPreference();
        pp.setId(new Integer(id));
        RequestedElementSet reSet = createOWRequestedElementSet(m_MEL_SYD);
        pp.addRequestedElementSet(reSet);
        FareSelectionGroupingPreference fareFamilySet = createFareSelectionGroupingPreference(ffs);
        pp.setPricingOption(fareFamilySet);
        return pp;
    }

    /**
     * One-way MEL-SYD preference using the given pricing option directly.
     */
    private ProductPreference createInboundProductPreference_Type1(int id, PricingOption op) {
        ProductPreference pp = new ProductPreference();
        pp.setId(new Integer(id));
        RequestedElementSet reSet = createOWRequestedElementSet(m_MEL_SYD);
        pp.addRequestedElementSet(reSet);
        pp.setPricingOption(op);
        return pp;
    }

    /**
     * One-way SYD-MEL preference priced with the given families.
     */
    private ProductPreference createOutboundProductPreference_Type2(int id, FareSelectionGrouping[] ffs) {
        ProductPreference pp = new ProductPreference();
        pp.setId(new Integer(id));
        RequestedElementSet reSet = createOWRequestedElementSet(m_SYD_MEL);
        pp.addRequestedElementSet(reSet);
        FareSelectionGroupingPreference fareFamilySet = createFareSelectionGroupingPreference(ffs);
        pp.setPricingOption(fareFamilySet);
        return pp;
    }

    /**
     * One-way SYD-MEL preference using the given pricing option directly.
     */
    private ProductPreference createOutboundProductPreference_Type1(int id, PricingOption po) {
        ProductPreference pp = new ProductPreference();
        pp.setId(new Integer(id));
        RequestedElementSet reSet = createOWRequestedElementSet(m_SYD_MEL);
        pp.addRequestedElementSet(reSet);
        pp.setPricingOption(po);
        return pp;
    }

    /**
     * Adds families in array order, which fixes each one's index for getFareSelectionGroupingAt;
     * an empty array gives a preference with no families.
     */
    private FareSelectionGroupingPreference createFareSelectionGroupingPreference(FareSelectionGrouping[] ffs) {
        FareSelectionGroupingPreference fareFamilySet = new FareSelectionGroupingPreference();
        for (int i = 0; i < ffs.length; i++) {
            fareFamilySet.addFareSelectionGrouping(ffs[i]);
        }
        return fareFamilySet;
    }

    /**
     * Set holding a single element, as used by the one-way preferences.
     */
    private RequestedElementSet createOWRequestedElementSet(RequestedTransportationElement element) {
        RequestedElementSet reSet = new RequestedElementSet();
        RequestedElementPreference rep = new RequestedElementPreference();
        rep.setElement(element);
        reSet.addElement(rep);
        return reSet;
    }
}
