/*
 * Checks CrypticDateValidator.validateBackpricingDate against three values of the
 * SITE_BACKPRICING_DATE site parameter, using a pricing input with one segment that departs now.
 * The first value must pass without an exception, the second must throw, and the third, which has
 * a star in place of a letter, must throw as well. The same site context, fare context and pricing
 * input are reused, and only the parameter changes between calls.
 */
package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptionsSiteMockingUtils;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * The Class TestCrypticDateValidator.
 */
public class TestCrypticDateValidator extends ExtendedTestCase {

   
    /**
     * Test validate backpricing date.
     */
    public void testValidateBackpricingDate() {
        boolean error = false;
        String backpricingDate = "20OCT08";
        MockFareContext mockFareContext = new MockFareContext("WhateverSiteCode", "WhateverLanguageCode");
        MockSiteContext mockSiteContext = new MockSiteContext("WhateverSiteCode", "WhateverLanguageCode");
        mockSiteContext.putParameter("SITE_BACKPRICING_DATE", backpricingDate);
        FareCommandsAndOptionsSiteMockingUtils.setUpSiteContext(mockSiteContext);
        Date departureDate = new Date();
        // Nesting LIST_ITINERARY, then ELEMENT, then LIST_SEGMENT, then a segment map gives the
        // pricing input a single segment whose B_DATE is the current time.
        DataMap segment = new DataMap();
        segment.put("B_DATE", departureDate);
        DataList listSegment = new DataList();
        listSegment.add(segment);
        DataMap element = new DataMap();
        element.put("LIST_SEGMENT", listSegment);
        DataMap element2 = new DataMap();
        element2.put("ELEMENT", element);
        DataList listItinerary = new DataList();
        listItinerary.add(element2);
        DataMap pricingInput = new DataMap();
        pricingInput.put("LIST_ITINERARY", listItinerary);
        try {
            CrypticDateValidator.validateBackpricingDate(mockSiteContext, mockFareContext, pricingInput);
        } catch (Exception e) {
            // Any exception for the first value fails the test through assertFalse(true).
            assertFalse(true);
        }
        assertTrue(true);

        backpricingDate = "20OCT22";
        // The new value is put on the same site context object that is passed straight to the
        // validator.
        mockSiteContext.putParameter("SITE_BACKPRICING_DATE", backpricingDate);
        try {
            CrypticDateValidator.validateBackpricingDate(mockSiteContext, mockFareContext, pricingInput);
        } catch (Exception e) {
            error = true;
        }
        if (error) {
            assertTrue(true);
        } else {
            assertFalse(true);
        }

        // Resetting the flag keeps the third check from passing on the exception raised by the
        // second.
        error = false;
        backpricingDate = "20O*T32";
        mockSiteContext.putParameter("SITE_BACKPRICING_DATE", backpricingDate);
        try {
            CrypticDateValidator.validateBackpricingDate(mockSiteContext, mockFareContext, pricingInput);
        } catch (Exception e) {
            error = true;
        }
        if (error) {
            assertTrue(true);
        } else {
            assertFalse(true);
        }
    }

}
