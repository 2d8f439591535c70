/*
 * Checks getPanelElementIndex of AvailabilityOutputUpdater, which maps a product preference id in
 * an AvailabilityInput to a byte index. buildMockAvailInput builds one core input with two
 * requested elements and three product preferences. Id 0 requests both elements in one set, id 1
 * only the first, and id 2 only the second. When the preferences point at the core input's own
 * elements, the expected results are -1, 0 and 1. When the core input holds unrelated elements,
 * every id is expected to give -1.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.processor;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.standard.business.mgdspricer.TestAbstractProcessMgdsPricer;

public class TestAvailabilityOutputUpdater extends
        TestAbstractProcessMgdsPricer
{
    private AvailabilityOutputUpdater m_availabilityOutputUpdater;

    private static final Integer AVAIL_INPUT_ID = new Integer(0);
    private static final Integer PROD_PREF_ID_0 = new Integer(0);
    private static final Integer PROD_PREF_ID_1 = new Integer(1);
    private static final Integer PROD_PREF_ID_2 = new Integer(2);

    /**
     * Same value as the -1 expected in the _KO tests, so for id 0 the matched and unmatched
     * expectations are the same number.
     */
    private static final byte RETURN_FARE = -1;
    /**
     * Outbound and inbound match the positions, 0 and 1, at which the two elements are added to
     * the core input's element list.
     */
    private static final byte RT_OUTBOUND = 0;
    private static final byte RT_INBOUND = 1;

    @Override
    protected void setUp() throws Exception
    {
        super.setUp();
        // A fresh updater is created for each test, after the superclass setup.
        this.m_availabilityOutputUpdater = new AvailabilityOutputUpdater();
    }

    public void testGetPanelElementIndex_ReturnFare()
    {
        AvailabilityInput availInput = buildMockAvailInput(true);
        // Id 0 has one set referencing both core elements, so the expected result is the
        // return-fare value, -1.
        assertTrue(this.m_availabilityOutputUpdater.getPanelElementIndex(
                PROD_PREF_ID_0, availInput) == RETURN_FARE);
    }

    public void testGetPanelElementIndex_RoundTrip_Outbound()
    {
        AvailabilityInput availInput = buildMockAvailInput(true);
        // Id 1 references only the first core element, which was added at position 0.
        assertTrue(this.m_availabilityOutputUpdater.getPanelElementIndex(
                PROD_PREF_ID_1, availInput) == RT_OUTBOUND);
    }

    public void testGetPanelElementIndex_RoundTrip_Inbound()
    {
        AvailabilityInput availInput = buildMockAvailInput(true);
        // Id 2 references only the second core element, which was added at position 1.
        assertTrue(this.m_availabilityOutputUpdater.getPanelElementIndex(
                PROD_PREF_ID_2, availInput) == RT_INBOUND);
    }

    public void testGetPanelElementIndex_ReturnFare_KO()
    {
        // With initOK false, the preferences still point at transportationElement0 and
        // transportationElement1, but those were never added to the core input, so -1 is expected
        // for every id.
        AvailabilityInput availInput = buildMockAvailInput(false);
        assertTrue(this.m_availabilityOutputUpdater.getPanelElementIndex(
                PROD_PREF_ID_0, availInput) == -1);
    }

    public void testGetPanelElementIndex_RoundTrip_Outbound_KO()
    {
        AvailabilityInput availInput = buildMockAvailInput(false);
        assertTrue(this.m_availabilityOutputUpdater.getPanelElementIndex(
                PROD_PREF_ID_1, availInput) == -1);
    }

    public void testGetPanelElementIndex_RoundTrip_Inbound_KO()
    {
        AvailabilityInput availInput = buildMockAvailInput(false);
        assertTrue(this.m_availabilityOutputUpdater.getPanelElementIndex(
                PROD_PREF_ID_2, availInput) == -1);
    }

    private AvailabilityInput buildMockAvailInput(boolean initOK)
    {
        AvailabilityInput availInput = new AvailabilityInput();
        RequestedTransportationElement transportationElement0 = new RequestedTransportationElement();
        RequestedTransportationElement transportationElement1 = new RequestedTransportationElement();
        
        CoreAvailabilityInput coreAvailInput = new CoreAvailabilityInput();
        coreAvailInput.setId(AVAIL_INPUT_ID);
        // Chooses between adding the very element objects the preferences refer to and adding two
        // new, unrelated ones. The tests expect a real index only in the first case.
        if(initOK)
        {
            coreAvailInput.addElement(transportationElement0);
            coreAvailInput.addElement(transportationElement1);
        }
        else
        {
            coreAvailInput.addElement(new RequestedTransportationElement());
            coreAvailInput.addElement(new RequestedTransportationElement());
        }
    
        RequestedElementPreference requestedElementPreference_0_0 = new RequestedElementPreference();
        RequestedElementPreference requestedElementPreference_0_1 = new RequestedElementPreference();
        RequestedElementPreference requestedElementPreference1 = new RequestedElementPreference();
        RequestedElementPreference requestedElementPreference2 = new RequestedElementPreference();

        // Set 0 and sets 1 and 2 reuse the same two element objects, so when initOK is true each
        // preference refers to an element that is actually in the core input.
        requestedElementPreference_0_0.setElement(transportationElement0);
        requestedElementPreference_0_1.setElement(transportationElement1);
        requestedElementPreference1.setElement(transportationElement0);
        requestedElementPreference2.setElement(transportationElement1);

        RequestedElementSet reqElemSet0 = new RequestedElementSet();
        RequestedElementSet reqElemSet1 = new RequestedElementSet();
        RequestedElementSet reqElemSet2 = new RequestedElementSet();

        reqElemSet0.addElement(requestedElementPreference_0_0);
        reqElemSet0.addElement(requestedElementPreference_0_1);
        reqElemSet1.addElement(requestedElementPreference1);
        reqElemSet2.addElement(requestedElementPreference2);

        ProductPreference productPref0 = new ProductPreference();
        productPref0.setId(PROD_PREF_ID_0);
        productPref0.addRequestedElementSet(reqElemSet0);

        ProductPreference productPref1 = new ProductPreference();
        productPref1.setId(PROD_PREF_ID_1);
        productPref1.addRequestedElementSet(reqElemSet1);

        ProductPreference productPref2 = new ProductPreference();
        productPref2.setId(PROD_PREF_ID_2);
        productPref2.addRequestedElementSet(reqElemSet2);

        // The core input and the three preferences are attached separately. The tests pass only a
        // preference id and this input, so the method must find the preference among these
        // requests.
        availInput.setCommon(coreAvailInput);
        availInput.addRequest(productPref0);
        availInput.addRequest(productPref1);
        availInput.addRequest(productPref2);

        return availInput;
    }
}
