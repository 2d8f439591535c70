/*
 * Checks that getCommercialFamily on an unstubbed Mockito mock of
 * AbstractFareAccessWrapperResponse returns null for index 0; the setup method does nothing.
 */
package com.dalrotia.ocg.standard.business.farecommon.wrapper;

import com.dalrotia.ocg.standard.access.FunctionalException;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import static org.mockito.Mockito.mock;

public class TestMockitoAbstractFareAccessWrapperResponse {

    @Before
    public void setup() throws FunctionalException {

    }

    @Test
    public void testGetCommercialFamily() {
        AbstractFareAccessWrapperResponse resp =
            mock(AbstractFareAccessWrapperResponse.class);
        String res = resp.getCommercialFamily(0);
        Assert.assertNull(res);
    }
}
