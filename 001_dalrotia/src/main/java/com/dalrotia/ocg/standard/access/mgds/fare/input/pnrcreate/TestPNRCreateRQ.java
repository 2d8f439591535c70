/*
 * Checks only that a newly built PNRCreateRQ, with no further setup, returns a non-null request
 * DataMap from getRQDataMap().
 */
package com.dalrotia.ocg.standard.access.mgds.fare.input.pnrcreate;

import com.dalrotia.ocg.standard.access.mgds.fare.input.SaleInfo;

import junit.framework.TestCase;

/**
 * Test harness for {@link PNRCreateRQ}
 *
 */
public class TestPNRCreateRQ extends TestCase
{
    private static final String TEXT = "test";

    /**
     * Test harness for {@link PNRCreateRQ#getRQDataMap()}
     */
    public void testPNRCreateRQ()
    {
        final PNRCreateRQ pnrCreate = new PNRCreateRQ();
        final SaleInfo info = new SaleInfo();
        info.setCityCode(TEXT);
        assertNotNull(pnrCreate.getRQDataMap());
    }

}
