/*
 * Exercises SpecificTimeSameDayHandler.handleSameDayRequest directly on pairs of bound maps rather
 * than through a checker. buildOutboundInboundPair turns rows of the staticTests table into
 * outbound and inbound DataMaps. Pass cases feed an even row as input and compare the changed maps
 * with the following row, while failure cases only require a false result. testNoExceptionCheck
 * sweeps hours, windows, gaps and anytime combinations. For every accepted pair, the outbound's
 * latest time must not fall after the inbound's earliest time once the windows and the gap are
 * applied.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;
import java.util.Date;

import junit.framework.AssertionFailedError;

public class TestSpecificTimeSameDayHandler extends ExtendedTestCase {

    /**
     * Calendar months are zero-based, so 4 is May; the year stays at the Calendar default after
     * clear(), so every bound falls on the same fixed day.
     */
    private static final int EXAMPLARY_MONTH = 4;
    private static final int EXAMPLARY_DAY = 9;
    private static Logger s_logger = LoggerFactory.getLogger(TestSpecificTimeSameDayHandler.class);

    /* Each row:
    //      first  =  outbound hour, if <0 implies anytime
    //      second =  outbound min
    //      third  =  outbound time window ( if tw>0)
    //      fourth =  inbound hour, if <0 implies anytime
    //      fifth  =  inbound min
    //      sixth  =  inbound time window ( if tw>0)
    //      seventh =  businessGap  in hrs
    // Pass cases are used in pairs: input row followed by the expected output row.
    */
    private static int staticTests[][] = new int[][] {
            { 9, 0, 1, 16, 0, 1, 1 },
            { 10, 0, 2, 16, 0, 1, 1 },
            { 11, 0, 2, 20, 0, 2, 1 },
            { 13, 0, 4, 20, 0, 2, 1 },

            { -1, 0, 2, 16, 0, 2, 1 },
            { 13, 0, -1, 16, 0, 2, 1 },
            { -1, 0, 2, -1, 0, 2, 1 },
            { 11, 30, -1, 12, 30, -1, 1 },
            { 9, 0, -1, 16, 0, -1, 1 },

            { 12, 0, 3, 16, 0, -1, 1 },
            { -1, 0, -1, 16, 0, -1, 1 },
            { 15, 0, -1, 16, 0, -1, 1 },
            { -1, 0, -1, -1, 0, -1, 1 },
            { 11, 30, -1, 12, 30, -1, 1 }, //TODO assert this is correct
            { 01, 00, 4, 11, 00, 4, 1 },
            { 03, 00, 3, 11, 00, 4, 1 },
    };

    /**
     * Rows use the same format as staticTests and are input only, since handleSameDayRequest must
     * reject them: both have an exact outbound at 8:00 and an anytime inbound, once with window 2
     * and once without.
     */
    private static int staticTestsFaililureCases[][] = new int[][] {

    { 8, 0, 2, -1, 0, 2, 1 },
            { 8, 0, -1, -1, 0, -1, 1 },
    };

    /**
     * Builds one bound on the fixed day: B_DATE at hour:min, or 00:01 when anytime regardless of
     * hour and min; B_TIME_WINDOW only when tw is positive, so zero and negative mean no window;
     * and B_ANYTIME as a Boolean.
     */
    private static DataMap createBoundInfo(int hour, int min, int tw, boolean isAnyTime) {
        DataMap result = new DataMap();
        Calendar c = Calendar.getInstance();

        // clear() keeps the current year, seconds and milliseconds out of B_DATE; without it,
        // input and expected maps built at different moments would not compare equal.
        c.clear();
        c.set(Calendar.MONTH, EXAMPLARY_MONTH);
        c.set(Calendar.DATE, EXAMPLARY_DAY);

        if (isAnyTime) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 1);
        } else {
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, min);
        }
        c.set(Calendar.SECOND, 0);
        result.put("B_DATE", c.getTime());
        if (tw > 0) {
            result.put("B_TIME_WINDOW", new Integer(tw));
        }
        result.put("B_ANYTIME", new Boolean(isAnyTime));
        return result;
    }

    private static DataMap[] buildOutboundInboundPair(int[] params, boolean expectedResults) {
        DataMap[] result = new DataMap[2];
        // A negative hour selects anytime and is replaced by 0, which createBoundInfo ignores for
        // anytime anyway; for row {-1, 0, 2, 16, 0, 2, 1} the outbound is anytime with window 2
        // and the inbound exact at 16:00 with window 2.
        result[0] = createBoundInfo(params[0] < 0 ? 0 : params[0], params[1], params[2], params[0] < 0); // if params[0] < 0 then anytime is passed as true 
        result[1] = createBoundInfo(params[3] < 0 ? 0 : params[3], params[4], params[5], params[3] < 0);
        // Only expected-output maps get ARRIVE_BY and the two handler marking calls; mapTest
        // compares just B_DATE, B_TIME_WINDOW and B_ANYTIME, and ARRIVE_BY is checked on the input
        // maps in staticPassTest.
        if (expectedResults) {
            result[0].put("ARRIVE_BY", Boolean.TRUE);
            result[1].put("ARRIVE_BY", Boolean.FALSE);
            AbstractSameDayHandler.markAsPostFilteringNeeded(result[0]);
            AbstractSameDayHandler.markAsPostFilteringNeeded(result[1]);
            SpecificTimeSameDayHandler.forceUsingTimeWindow(result[0]);
            SpecificTimeSameDayHandler.forceUsingTimeWindow(result[1]);

        }
        return result;
    }

    public TestSpecificTimeSameDayHandler(String arg0) {
        super(arg0);
    }

    /**
     * no must be an even row index, with row no as input and row no + 1 as the expected result;
     * for no = 0, outbound 9:00 with window 1 is expected to become 10:00 with window 2, while the
     * inbound at 16:00 with window 1 is left as it is.
     */
    private void staticPassTest(int no) {
        DataMap[] input = buildOutboundInboundPair(staticTests[no], false);
        DataMap[] expectedOutput = buildOutboundInboundPair(staticTests[no + 1], true);
        // The assertions below read the input maps after this call, so the handler is expected to
        // write its adjusted values into them.
        boolean result = SpecificTimeSameDayHandler.handleSameDayRequest(input[0], input[1], staticTests[0][6], null);
        assertTrue(result);
        mapTest(input[0], expectedOutput[0]);
        mapTest(input[1], expectedOutput[1]);
        // ARRIVE_BY must have been set on the inputs by the handler: TRUE on the outbound and
        // FALSE on the inbound.
        boolean b = input[0].getBoolean("ARRIVE_BY").equals(Boolean.TRUE);
        assertTrue(b);
        assertTrue(input[1].getBoolean("ARRIVE_BY").equals(Boolean.FALSE));
    }

    /**
     * Uses a fresh ErrorList and the row's own gap and requires only a false result; the maps are
     * not inspected afterwards.
     */
    private void staticFailTest(int no) {
        DataMap[] input = buildOutboundInboundPair(staticTestsFaililureCases[no], false);
        assertTrue(!SpecificTimeSameDayHandler.handleSameDayRequest(input[0], input[1],
                staticTestsFaililureCases[no][6], new ErrorList()));

    }

    private void mapTest(DataMap bound, DataMap boundExpected) {
        assertEquals(bound.getDate("B_DATE"), boundExpected.getDate("B_DATE"));
        assertEquals(bound.getInteger("B_TIME_WINDOW"),
                boundExpected.getInteger("B_TIME_WINDOW"));
        assertEquals(bound.getBoolean("B_ANYTIME"), boundExpected.getBoolean("B_ANYTIME"));
    }

    /**
     * The testCASE_ methods and testBothBoundsBeforeMidday map to the even staticTests indices 0
     * through 14, and testCASE_III and testCASE_VII to failure rows 0 and 1.
     */
    public void testCASE_Ia() {
        staticPassTest(0);
    }

    public void testCASE_Ib() {
        staticPassTest(2);
    }

    public void testCASE_II() {
        staticPassTest(4);
    }

    public void testCASE_III() {
        staticFailTest(0);
    }

    public void testCASE_IV() {
        staticPassTest(6);
    }

    public void testCASE_V() {
        staticPassTest(8);
    }

    public void testCASE_VI() {
        staticPassTest(10);
    }

    public void testCASE_VII() {
        staticFailTest(1);
    }

    public void testCASE_VIII() {
        staticPassTest(12);
    }

    public void testBothBoundsBeforeMidday() {
        staticPassTest(14);
    }

    /**
     * Turns a bound into the time used for ordering: with a positive window, the outbound
     * (earliest false) moves later by tw hours and the inbound (earliest true) earlier by tw plus
     * the gap; with no window the date is returned as is. Example: outbound 10:00, inbound 16:00,
     * tw 2, gap 1 gives 12:00 and 13:00, which passes.
     */
    private Date adjustDate(DataMap boundInfo, boolean earliest, int BusinessGAP) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        Date date = SpecificTimeSameDayHandler.getDate(boundInfo);
        if (date == null)
            throw new RuntimeException("Missing date");
        int tw = SpecificTimeSameDayHandler.getTimeWindow(boundInfo);
        cal.setTime(date);
        if (tw > 0) {
            cal.add(Calendar.HOUR_OF_DAY, earliest ? -tw - BusinessGAP : tw);

        }
        return cal.getTime();

    }

    /**
     * Tries 24 outbound hours × 24 inbound hours × 13 windows (-1 to 11) × 11 gaps × 4 anytime
     * combinations, 329,472 calls, with both bounds sharing one window. Rejections are only
     * counted; an accepted pair fails the test if its adjusted outbound comes after its adjusted
     * inbound.
     */
    public void testNoExceptionCheck() {
        int successCounter = 0;
        int failureCounter = 0;

        for (int tdO = 0; tdO < 24; tdO++)
            // tdO Time of Departure Outbound
            for (int tdI = 0; tdI < 24; tdI++)
                for (int tw = -1; tw < 12; tw++)
                    // is also negative=anytime
                    for (int businessGAP = 1; businessGAP < 12; businessGAP++)
                        for (int anytime = 0; anytime < 4; anytime++) {
                            // anytime 0 makes both bounds anytime, 1 only the outbound, 2 only the
                            // inbound, and 3 neither.
                            boolean anytimeO = anytime < 2; // anytimeO is true
                            // when 0 or 1
                            boolean anytimeI = anytime == 0 || anytime == 2; // anytimeI
                            // is true when 0 or 2

                            int tdOmin = 0;
                            int tdImin = 0;

                            // set inbound and outbound times
                            DataMap outboundInfo = createBoundInfo(tdO, tdOmin, tw, anytimeO); // anytimeO
                            // false-> means
                            // tdO and
                            // tdOmin
                            // are used
                            String outboundBeforeChanges = outboundInfo.toString();
                            DataMap inboundInfo = createBoundInfo(tdI, tdImin, tw, anytimeI); // anytimeI
                            // false-> means
                            // tdI and
                            // tdImin
                            // are used
                            String inboundBeforeChanges = inboundInfo.toString();

                            // createBoundInfo returns new maps on every iteration, so a change the
                            // handler makes cannot carry into the next combination.
                            boolean result = SpecificTimeSameDayHandler.handleSameDayRequest(outboundInfo, inboundInfo,
                                    businessGAP, new ErrorList());

                            if (result) {
                                successCounter++;

                                Date outboundTime = adjustDate(outboundInfo, false, businessGAP);
                                Date inboundTime = adjustDate(inboundInfo, true, businessGAP);
                                {
                                    try {
                                        // On failure the original and changed maps are logged
                                        // before the error is rethrown, since the loop indices
                                        // themselves are not reported.
                                        assertTrue(!outboundTime.after(inboundTime));
                                    } catch (AssertionFailedError e) {
                                        s_logger.info(outboundBeforeChanges);
                                        s_logger.info(inboundBeforeChanges);
                                        s_logger.info("changed to:");
                                        s_logger.info(outboundInfo.toString());
                                        s_logger.info(inboundInfo.toString());
                                        throw e;
                                    }
                                }
                            } else {
                                failureCounter++;
                            }
                        }
        // The counts are for information only; no assertion limits how many pairs are accepted.
        s_logger.info("\n\n++++++++++\nsuccess:" + successCounter + "\nfailure:" + failureCounter);
        s_logger.info("" + (successCounter + failureCounter) + " tests done");
    }
}
