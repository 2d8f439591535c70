/*
 * Runs the consecutive-day checker over one outbound and one inbound bound and pins the times it
 * leaves on each. Each test builds the two bounds with exact or anytime timing through the shared
 * base class helpers. It then calls doCheck on the bound list, requires a true result with an
 * empty error list, and asserts the resulting hour and minute. The bounds must be created before
 * doCheck, because the checker reads them through getBoundList().
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestConsecutiveDayRequest extends AbstractTestSameDayConsecutiveDayRequest {

    public TestConsecutiveDayRequest(String name) {
        super(name);
    }

    //TODO?  exit now 23:59 or 00.00 
    //E (exact) < 12 , E > 12 , A (any time) 

    public void testBefore12_Before12() throws Exception {
        // The first argument of nextNDaysAtHour is one higher for the inbound in every test here,
        // and the second is the hour the assertions compare with: outbound hour 9 is expected to
        // become 11:59 while the inbound stays at 9:00.
        createExactOutbound(nextNDaysAtHour(10, 9));
        createExactInbound(nextNDaysAtHour(11, 9));

        //TODO check if anything changes here 
        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);
        assertOutboundTime(11, 59);
        assertInboundTime(9, 0);
    }

    public void testBefore12_After12() throws Exception {
        // With the outbound before noon and the inbound after it, the expected times equal the
        // requested hours, 10:00 and 17:00, so both bounds are expected back unchanged.
        createExactOutbound(nextNDaysAtHour(10, 10));
        createExactInbound(nextNDaysAtHour(11, 17));

        //TODO check if anything changes here 
        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);
        assertOutboundTime(10, 0);
        assertInboundTime(17, 0);

    }

    public void testBefore12_Anytime() throws Exception {
        // 05 is an octal literal that equals 5 only because it is below 8; a leading-zero 08 or 09
        // would not compile.
        createExactOutbound(nextNDaysAtHour(10, 05));
        createAnytimeInbound(nextNDaysAtHour(11, 17));

        //TODO check if anything changes here 
        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);
        // No inbound time is asserted when the inbound is anytime; only the outbound's move to
        // 11:59 is pinned.
        assertOutboundTime(11, 59);
    }

    public void testAfter12_Before12() throws Exception {
        createExactOutbound(nextNDaysAtHour(10, 16));
        createExactInbound(nextNDaysAtHour(11, 7));

        //TODO check if anything changes here 
        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);
        // An exact afternoon outbound paired with a morning inbound is expected to become 23:59,
        // with the inbound pulled to 00:00.
        assertOutboundTime(23, 59);
        assertInboundTime(0, 0);
    }

    public void testAfter12_After12() throws Exception {
        createExactOutbound(nextNDaysAtHour(10, 16));
        createExactInbound(nextNDaysAtHour(11, 19));

        //TODO check if anything changes here 
        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);
        // Both bounds after noon: hours 16 and 19 are expected back unchanged as 16:00 and 19:00.
        assertOutboundTime(16, 0);
        assertInboundTime(19, 0);
    }

    public void testAfter12_Anytime() throws Exception {
        createExactOutbound(nextNDaysAtHour(10, 16));
        createAnytimeInbound(nextNDaysAtHour(11, 19));

        //TODO check if anything changes here 
        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);
        assertOutboundTime(23, 59);
        assertInboundTime(0, 0);
    }

    public void testAnytime_Before12() throws Exception {
        createAnytimeOutbound(nextNDaysAtHour(10, 5));
        createExactInbound(nextNDaysAtHour(11, 9));

        //TODO check if anything changes here 
        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);
        // An anytime outbound is expected at 23:59 with the inbound at 00:00, the same outcome as
        // an afternoon outbound with a morning inbound.
        assertOutboundTime(23, 59);
        assertInboundTime(0, 0);
    }

    public void testAnytime_After12() throws Exception {
        createAnytimeOutbound(nextNDaysAtHour(10, 5));
        createExactInbound(nextNDaysAtHour(11, 17));

        //inbound is left as is
        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);
        assertInboundTime(17, 0);
    }

    public void testAnytime_Anytime() throws Exception {
        createAnytimeOutbound(nextNDaysAtHour(10, 5));
        createAnytimeInbound(nextNDaysAtHour(11, 17));

        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);
        assertOutboundTime(23, 59);
        assertInboundTime(0, 0);
    }

}
