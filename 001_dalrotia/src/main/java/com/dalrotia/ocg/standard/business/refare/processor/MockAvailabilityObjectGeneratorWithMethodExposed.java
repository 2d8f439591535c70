/*
 * Delegates each public method unchanged to one privately held MockAvailabilityObjectGenerator, so
 * its protected builders can be called publicly. Results and exceptions pass through as the
 * generator produces them.
 */
package com.dalrotia.ocg.standard.business.refare.processor;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;

import java.util.List;
import java.util.Set;

/**
 * A mock class to expose protected methods of MockAvailabilityObjectGenerator as public.
 */
public class MockAvailabilityObjectGeneratorWithMethodExposed {

    /**
     * Created once together with the wrapper, so the base year, month and time captured at
     * construction are shared by every delegated call. All mocks returned by one wrapper therefore
     * fall on the same dates.
     */
    private MockAvailabilityObjectGenerator generator = new MockAvailabilityObjectGenerator();

    public List<PricingSolution> createMockSelectedFlights() {
        return generator.createMockSelectedFlights();
    }

    public List<PricingSolution> createMockSelectedFlightsForGenericProcessor() {
        return generator.createMockSelectedFlightsForGenericProcessor();
    }

    public List<Set<RequestedElementSet>> createMockRequestedElementSets() {
        return generator.createMockRequestedElementSets();
    }

    /**
     * Expects the list shape that createMockRequestedElementSets returns: at least two entries,
     * each a non-empty set.
     */
    public AvailabilityInput createMockAvailabilityInput(List<Set<RequestedElementSet>> requestedSegmentSets) {
        return generator.createMockAvailabilityInput(requestedSegmentSets);
    }

    public PricingSolution createMockPricingSolution(TerminalLocation from, TerminalLocation to, String marketingSupplierCode,
            String marketingSupplierName, int month) {
        return generator.createMockPricingSolution(from, to, marketingSupplierCode, marketingSupplierName, month);
    }

    public AvailabilityElementInfo createMockAvailabilityElementInfo(TerminalLocation from, TerminalLocation to,
            String marketingSupplierCode, String marketingSupplierName, int month) {
        return generator.createMockAvailabilityElementInfo(from, to, marketingSupplierCode, marketingSupplierName, month);
    }

}
