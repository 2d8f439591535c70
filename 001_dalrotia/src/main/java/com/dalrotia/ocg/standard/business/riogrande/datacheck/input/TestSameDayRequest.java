/*
 * Runs the same-day checker over an outbound and an inbound bound created for the same day. Each
 * case is named by the timing of the two bounds: exact early morning, morning, afternoon or
 * evening, a MORNING time window, or anytime. Passing cases require doCheck to return true with no
 * errors and then pin the adjusted times, either through testExactExact or through explicit
 * assertOutboundTime and assertInboundTime calls. They finish with assertGeneral from the base
 * class. Cases where the outbound's period comes after the inbound's require doCheck to return
 * false with exactly one error, code 10201.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestSameDayRequest extends AbstractTestSameDayConsecutiveDayRequest {

    public TestSameDayRequest(String name) {
        super(name);
    }

    //E (exact) <12 , $GAP + E > 12 , E > $GAP+ 12.00 , A (any time) 

    public void testEarlyMorning_EarlyMorning() throws Exception {
        // testExactExact comes from the shared base class and takes six values; the last four have
        // the form of the hour/minute pairs asserted explicitly elsewhere, such as 11, 59 and 12,
        // 0 in the anytime cases. The leading zeros in 04 and 06 make octal literals, equal to
        // their decimal value only below 8.
        testExactExact(04, 8, 8, 59, 9, 0);
        assertGeneral();
    }

    public void testEarlyMorning_ExactMorning() throws Exception {
        testExactExact(06, 11, 8, 59, 9, 00);
        assertGeneral();
    }

    public void testEarlyMorning_ExactAfternoon() throws Exception {
        testExactExact(06, 14, 8, 59, 12, 0);
        assertGeneral();
    }

    public void testEarlyMorning_ExactEvening() throws Exception {
        testExactExact(6, 22, 8, 59, 18, 0);
        assertGeneral();
    }

    public void testEarlyMorning_Anytime() throws Exception {
        // With an anytime inbound, the outbound is expected at 11:59 and the inbound at 12:00
        // whatever the outbound hour; testExactAfternoon_Anytime and testExactEvening_Anytime
        // expect the same pair for hours 17 and 19.
        createExactOutbound(nextNDaysAtHour(10, 7));
        createAnytimeInbound(nextNDaysAtHour(10, 5));

        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);
        assertOutboundTime(11, 59);
        assertInboundTime(12, 0);
        assertGeneral();
    }

    public void testExactMorning_EarlyMorning() throws Exception {
        // A MORNING time window outbound followed by an exact inbound at hour 5 is rejected:
        // doCheck must return false and add exactly one error, 10201.
        createTimeWindowOutbound(nextNDaysAtHour(10, 10), "MORNING");
        createExactInbound(nextNDaysAtHour(10, 5));

        assertTrue(!getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 1);
        assertTrue(getErrorList().isThere(10201));

    }

    public void testExactMorning_ExactMorning() throws Exception {
        // Two exact morning bounds end at the same 11:59 and 12:00 pair as the anytime cases.
        testExactExact(10, 11, 11, 59, 12, 0);
        assertGeneral();
    }

    public void testExactMorning_ExactAfternoon() throws Exception {
        testExactExact(10, 16, 11, 59, 12, 0);
        assertGeneral();
    }

    public void testExactMorning_ExactEvening() throws Exception {
        testExactExact(10, 21, 11, 59, 18, 0);
        assertGeneral();
    }

    public void testExactMorning_Anytime() throws Exception {
        createExactOutbound(nextNDaysAtHour(10, 0));
        createAnytimeInbound(nextNDaysAtHour(10, 5));

        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);
        assertOutboundTime(11, 59);
        assertInboundTime(12, 0);
        assertGeneral();
    }

    public void testExactAfternoon_ExactEarlyMorning() throws Exception {
        // An outbound at hour 16 with an inbound at hour 7 on the same day is expected to fail
        // with the single error 10201.
        createExactOutbound(nextNDaysAtHour(10, 16));
        createExactInbound(nextNDaysAtHour(10, 7));

        assertTrue(!getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 1);
        assertTrue(getErrorList().isThere(10201));
    }

    public void testExactAfternoon_ExactMorning() throws Exception {
        createExactOutbound(nextNDaysAtHour(10, 16));
        createExactInbound(nextNDaysAtHour(10, 10));

        assertTrue(!getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 1);
        assertTrue(getErrorList().isThere(10201));

    }

    public void testExactAfternoon_ExactAfternoon() throws Exception {
        // Both bounds in the afternoon pass; hours 13 and 17 are paired with 14, 0 and 17, 0.
        testExactExact(13, 17, 14, 0, 17, 0);
        assertGeneral();
    }

    public void testExactAfternoon_ExactEvening() throws Exception {
        testExactExact(15, 23, 17, 59, 18, 0);
        assertGeneral();
    }

    public void testExactAfternoon_Anytime() throws Exception {
        createExactOutbound(nextNDaysAtHour(10, 17));
        createAnytimeInbound(nextNDaysAtHour(10, 0));

        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);
        assertOutboundTime(11, 59);
        assertInboundTime(12, 0);
        assertGeneral();

    }

    public void testExactEvening_EarlyMorning() throws Exception {
        // An evening outbound with an earlier exact inbound goes through assertError, which runs
        // doCheck itself, so the test needs no separate call.
        createExactOutbound(nextNDaysAtHour(10, 22));
        createExactInbound(nextNDaysAtHour(10, 6));
        assertError();
    }

    public void testExactEvening_ExactMorning() throws Exception {
        createExactOutbound(nextNDaysAtHour(10, 22));
        createExactInbound(nextNDaysAtHour(10, 10));
        assertError();
    }

    public void testExactEvening_ExactAfternoon() throws Exception {
        createExactOutbound(nextNDaysAtHour(10, 20));
        createExactInbound(nextNDaysAtHour(10, 15));
        assertError();
    }

    public void testExactEvening_ExactEvening() throws Exception {
        // Both bounds in the evening, hours 19 and 23, pass with 20, 00 and 23, 0.
        testExactExact(19, 23, 20, 00, 23, 0);
        assertGeneral();
    }

    public void testExactEvening_Anytime() throws Exception {
        createExactOutbound(nextNDaysAtHour(10, 19));
        createAnytimeInbound(nextNDaysAtHour(10, 0));

        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);
        assertOutboundTime(11, 59);
        assertInboundTime(12, 0);
        assertGeneral();
    }

    /**
     * Runs doCheck on the current bounds and requires failure with exactly one error, code 10201;
     * both bounds must be created before it is called.
     */
    private void assertError() {
        assertTrue(!getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 1);
        assertTrue(getErrorList().isThere(10201));

    }

    public void testAnytime_EarlyMorning() throws Exception {
        // With an anytime outbound, each exact inbound hour tried here (5, 10, 17 and 22) ends at
        // the same 11:59 and 12:00 pair.
        createAnytimeOutbound(nextNDaysAtHour(10, 00));
        createExactInbound(nextNDaysAtHour(10, 5));

        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);
        assertOutboundTime(11, 59);
        assertInboundTime(12, 0);
        assertGeneral();

    }

    public void testAnytime_ExactMorning() throws Exception {
        createAnytimeOutbound(nextNDaysAtHour(10, 00));
        createExactInbound(nextNDaysAtHour(10, 10));

        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);

        assertOutboundTime(11, 59);
        assertInboundTime(12, 0);
        assertGeneral();
    }

    public void testAnytime_ExactAfternoon() throws Exception {
        createAnytimeOutbound(nextNDaysAtHour(10, 00));
        createExactInbound(nextNDaysAtHour(10, 17));

        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);
        assertOutboundTime(11, 59);
        assertInboundTime(12, 0);
        assertGeneral();
    }

    public void testAnytime_ExactEvening() throws Exception {
        createAnytimeOutbound(nextNDaysAtHour(10, 00));
        createExactInbound(nextNDaysAtHour(10, 22));

        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);
        assertOutboundTime(11, 59);
        assertInboundTime(12, 0);
        assertGeneral();
    }

    public void testAnytime_Anytime() throws Exception {
        // Both bounds anytime also end at 11:59 and 12:00.
        createAnytimeOutbound(nextNDaysAtHour(10, 00));
        createAnytimeInbound(nextNDaysAtHour(10, 00));

        assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(), new DataMap()));
        assertEquals(getErrorList().getElementCount(), 0);
        assertOutboundTime(11, 59);
        assertInboundTime(12, 0);
        assertGeneral();
    }

}
