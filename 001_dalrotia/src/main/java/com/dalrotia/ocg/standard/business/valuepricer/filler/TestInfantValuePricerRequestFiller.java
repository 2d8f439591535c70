/*
 * Checks that the infant filler takes the booking class from the infant accessor and not from the
 * passenger one.
 */
package com.dalrotia.ocg.standard.business.valuepricer.filler;

import static org.junit.Assert.assertEquals;

import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;

import org.junit.Test;
import org.mockito.Mockito;

public class TestInfantValuePricerRequestFiller {

    /**
     * The infant's booking class differs from its parent's, and the infant's is read.
     */
    @Test
    public void testGetClassOfServiceReadsInfant() {
        // The mock returns values only for these exact arguments (1, 0, 0, 2).
        TripListResponse response = Mockito.mock(TripListResponse.class);
        Mockito.when(response.getPassengerClassOfService(1, 0, 0, 2)).thenReturn("M");
        Mockito.when(response.getInfantClassOfService(1, 0, 0, 2)).thenReturn("Y");

        // Expecting "Y" rather than "M" shows which of the two stubbed accessors was called.
        assertEquals("Y", InfantValuePricerRequestFiller.getInstanceOf().getClassOfService(response, 1, 0, 0, 2));
    }
}
