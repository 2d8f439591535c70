/*
 * Checks that FareCommandsFactory returns a FareCommandsAndOptionsBackend when the fare context's
 * settings report pricing by backend pricing options. setUp mocks FareContext to return a mocked
 * Settings with that flag forced to TRUE, and uses an empty DataMap as input.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestFareCommandsFactory {

    FareContext fareContext;
    DataMap input;

    @Before
    public void setUp() throws Exception {
        input = new DataMap();
        fareContext = Mockito.mock(FareContext.class);
        Settings settings = Mockito.mock(Settings.class);

        Mockito.when(fareContext.settings()).thenReturn(settings);

        // Only this flag is stubbed; any other Settings call returns a Mockito default.
        Mockito.when(settings.isPricingByBackendPicingOptions()).thenReturn(Boolean.TRUE);
    }

    @Test
    public void testGetFareCommandsImplementationDataMapFareContext_Backend() {

        FareCommandsCommon fareCommandsCommon = FareCommandsFactory.getFareCommandsImplementation(input, fareContext);

        Assert.assertTrue(fareCommandsCommon instanceof FareCommandsAndOptionsBackend);
    }
}
