/*
 * Tests how FareDisplayRequestImpl exposes the fare selection currency code taken from the pricing
 * option. A chain of static Mockito mocks stands in for the trip and the request preference. The
 * preference leads to a pricing option, and the trip leads to one transportation element whose
 * from and to share one location, with one date and an empty traveller list. Each test stubs the
 * currency code and then builds a new instance, because the tests expect the code to be taken at
 * construction.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.request.access.impl;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperCoreTripInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;

import java.util.ArrayList;

import junit.framework.Assert;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.mockito.Mockito.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

public class TestFareDisplayRequestImpl {

    /**
     * The mocks and this instance are static; each test stubs the currency code and rebuilds the
     * instance itself.
     */
    private static FareDisplayRequestImpl fareDisplayRequestImpl;

    /**
     * Returns the same transportation element for any index, through the stub in initMocks.
     */
    private static ShopperCoreTripInput trip =
            mock(ShopperCoreTripInput.class);

    private static ShopperDistinctRequest requestPreference =
            mock(ShopperDistinctRequest.class);

    private static GlobalPreference globalPreference = mock(GlobalPreference.class);

    /**
     * Reached through requestPreference.getPreference(); its getFareSelectionCurrencyCode stub is
     * the one value the tests vary.
     */
    private static PricingOption pricingOption = mock(PricingOption.class);

    private static RequestedTransportationElement requestedTransportationElement =
            mock(RequestedTransportationElement.class);
    
    private static RequestedDateInfo requestedDateInfo =
            mock(RequestedDateInfo.class);

    private static RequestedLocation requestedLocation =
            mock(RequestedLocation.class);

    private static Location location = mock(Location.class);

    private static CodeDescriptor codeDescriptor =
            mock(CodeDescriptor.class);
    
    private static RequestedDate requestedDate = mock(RequestedDate.class);

    /**
     * Runs once before all tests and wires each mock to return the next one in the chain. Later
     * when() calls inside tests replace the currency stub on the shared pricingOption mock.
     */
    @BeforeClass
    public static void initMocks() {
        // ShopperDistinctRequest mock
        when(requestPreference.getPreference()).thenReturn(globalPreference);

        // GlobalPreferences
        when(globalPreference.getPricingOption()).thenReturn(pricingOption);

        // Trip mock
        when(trip.getRequestedElementAt(anyInt())).thenReturn(requestedTransportationElement);

        // RequestedTranspotationElement mock
        when(requestedTransportationElement.getFrom()).thenReturn(requestedLocation);
        // From and to return the same requestedLocation, so origin and destination resolve to one
        // location and one code.
        when(requestedTransportationElement.getTo()).thenReturn(requestedLocation);

        // Location mocks
        when(requestedLocation.getLocationAt(anyInt())).thenReturn(location);

        // Location mocks
        when(location.getLocation()).thenReturn(codeDescriptor);
        // Every location code lookup returns this one fixed string, whatever the index.
        when(codeDescriptor.getCode()).thenReturn("RandomString");
        
        // Date info mock
        when(requestedTransportationElement.getDate())
        	.thenReturn(requestedDate);
        // The date chain ends at requestedDateInfo, which has no stubs of its own, so its methods
        // return Mockito defaults.
        when(requestedDate.getDateInfo()).thenReturn(requestedDateInfo);
        
        // Travellers
        when(trip.getTravellersIterator()).thenReturn(new ArrayList().iterator());

        // No currency stub exists yet at this point, so this instance sees null; each test builds
        // its own instance anyway.
        fareDisplayRequestImpl = new FareDisplayRequestImpl(trip, requestPreference);
    }

    /**
     * Expects zero selections when the code is null and one when it holds a value, with a new
     * instance built after each stub.
     */
    @Test
    public void testGetNumberOfCurrencySelections() {
        // Initialize the Currency selection in fareSelection
        // (It will be null by default)
        when(pricingOption.getFareSelectionCurrencyCode()).thenReturn(null);
        fareDisplayRequestImpl = new FareDisplayRequestImpl(trip, requestPreference);
        int n = fareDisplayRequestImpl.getNumberOfCurrencySelections();
        // A null currency code counts as zero selections.
        Assert.assertEquals(n, 0);

        // Change the mock to return "EUR" and update the request
        when(pricingOption.getFareSelectionCurrencyCode()).thenReturn("EUR");
        // Rebuilt so the new stub takes effect.
        fareDisplayRequestImpl = new FareDisplayRequestImpl(trip, requestPreference);

        // Same mock chain, new instance; the count now reflects the stubbed "EUR".
        n = fareDisplayRequestImpl.getNumberOfCurrencySelections();
        Assert.assertEquals(n, 1);
    }
    
    @Test
    public void testGetCurrencySelection() {
        // Stubbed before construction, because the instance takes the code when it is built.
        when(pricingOption.getFareSelectionCurrencyCode()).thenReturn("EUR");
        fareDisplayRequestImpl = new FareDisplayRequestImpl(trip, requestPreference);

        // Index 1 is past the single selection, and the test expects null here rather than an
        // exception.
        String cur = fareDisplayRequestImpl.getCurrencySelection(1);
        Assert.assertEquals(cur, null);
        
        // Expects EUR, as stubbed at the start of this test.
        cur = fareDisplayRequestImpl.getCurrencySelection(0);
        Assert.assertEquals(cur, "EUR");
        
        // Switching to USD needs a new instance; only index 0 is checked on it.
        when(pricingOption.getFareSelectionCurrencyCode()).thenReturn("USD");
        fareDisplayRequestImpl = new FareDisplayRequestImpl(trip, requestPreference);
        
        cur = fareDisplayRequestImpl.getCurrencySelection(0);
        Assert.assertEquals(cur, "USD");
    }
}
