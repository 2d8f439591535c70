package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests EmbeddedDataMapCheck when the embedded map is absent from the input.
 */
public class TestEmbeddedDataMapCheck
{
    /**
     * Counts the runs it is told of.
     */
    private static class CountingCheck implements DataChecking
    {
        private int m_started = 0;
        private int m_ended = 0;

        public void startCheck()
        {
            m_started++;
        }

        public void endCheck()
        {
            m_ended++;
        }
    }

    /**
     * An absent optional map passes with no error, and an absent mandatory map fails with its
     * error; in both cases the sub-checks that were started are ended.
     */
    @Test
    public void testAbsentMap()
    {
        DataMap input = new DataMap();
        input.put("CURRENCY", "EUR");

        CountingCheck optionalSubCheck = new CountingCheck();
        EmbeddedDataMapCheck optionalCheck = new EmbeddedDataMapCheck("BOOKED_TRIP", null, false, false, 101, 102);
        optionalCheck.addCheck(optionalSubCheck);
        ErrorList optionalErrors = new ErrorList();
        Assert.assertTrue(optionalCheck.doCheck(input, optionalErrors, null, new DataMap()));
        Assert.assertEquals(0, optionalErrors.getElementCount());
        Assert.assertEquals(1, optionalSubCheck.m_started);
        Assert.assertEquals(1, optionalSubCheck.m_ended);

        CountingCheck mandatorySubCheck = new CountingCheck();
        EmbeddedDataMapCheck mandatoryCheck = new EmbeddedDataMapCheck("BOOKED_TRIP", null, true, false, 101, 102);
        mandatoryCheck.addCheck(mandatorySubCheck);
        ErrorList mandatoryErrors = new ErrorList();
        Assert.assertFalse(mandatoryCheck.doCheck(input, mandatoryErrors, null, new DataMap()));
        Assert.assertTrue(mandatoryErrors.isThere(101));
        Assert.assertEquals(1, mandatorySubCheck.m_ended);
    }
}
