package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

/**
 * Adjusts the outbound and inbound times of a same day search so that a
 * business gap is kept between them.
 */
public class SpecificTimeSameDayHandler extends AbstractSameDayHandler {

    public static final int DEFAULT_BUSINESS_GAP = 1;
    /**
     * These values only need to be distinct switch labels. A negative value means no case was
     * chosen.
     */
    private static final int CASE_Ia = 1;
    private static final int CASE_Ib = 2;
    private static final int CASE_II = 3;
    private static final int CASE_III = 4;
    private static final int CASE_IV = 5;
    private static final int CASE_V = 6;
    private static final int CASE_VI = 7;
    private static final int CASE_VII = 8;
    private static final int CASE_VIII = 9;
    public static final int MAX_BUSINESS_GAP = 12;

    private static Logger s_logger = LoggerFactory.getLogger(SpecificTimeSameDayHandler.class);

    public SpecificTimeSameDayHandler() {
    }

    /**
     * Method called when the search is a same day search. This method tries to
     * keep the business gap in between the outboundInfo and the inboundInfo. If
     * no correction can be done, an error is given to the errorList instance.
     * 
     * @param outboundInfo
     *            Information about the outboundInfo flight
     * @param inboundInfo
     *            Information about the inboundInfo flight
     * @param businessGAP
     *            Required number of hours between outboundInfo arrival and
     *            inboundInfo departure
     * @param errorList
     *            List to add errors to before return
     * @return true if the bounds could be adjusted
     */
    public static boolean handleSameDayRequest(DataMap outboundInfo, DataMap inboundInfo, int businessGAP,
            ErrorList errorList) {
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("The same day search case");
        }

        // An out-of-range gap is replaced, not rejected. For example, 15 or -2 becomes 1.
        if (businessGAP < 0 || businessGAP > SpecificTimeSameDayHandler.MAX_BUSINESS_GAP) {
            FunctionalLogger.log(SpecificTimeSameDayHandler.class, 6, "MasterPricer", -1, "Wrong businessGAP = " + businessGAP
                    + " provided. The default value of " + SpecificTimeSameDayHandler.DEFAULT_BUSINESS_GAP + " was used.");
            businessGAP = SpecificTimeSameDayHandler.DEFAULT_BUSINESS_GAP;
        }

        /*
         * Pick the case from whether a time window and specific times were
         * given for each bound.
         */
        int businessCase = -1;
        // An outbound window counts only when it is above 0. With a window: both bounds at
        // specific times gives Ia or Ib, only inbound specific gives II, only outbound specific
        // gives III, and neither gives IV. Without a window the same split gives V, VI, VII and
        // VIII.
        if (isTWspecified(outboundInfo)) {
            if (!isAnytime(inboundInfo)) {
                if (!isAnytime(outboundInfo)) {
                    int tw = getTimeWindow(outboundInfo);
                    int outboundTime = getHour(outboundInfo);
                    int inboundTime = getHour(inboundInfo);
                    // Ia is chosen when the widened outbound ends before noon and the inbound,
                    // less window and gap, starts after noon. Outbound 8, window 2, inbound 16,
                    // gap 1 gives 10 < 12 and 13 > 12.
                    if (outboundTime + tw < 12 && inboundTime - tw - businessGAP > 12) {
                        businessCase = CASE_Ia;
                    } else {
                        businessCase = CASE_Ib;
                    }
                } else {
                    businessCase = CASE_II;
                }
            } else if (!isAnytime(outboundInfo)) {
                businessCase = CASE_III;
            } else {
                businessCase = CASE_IV;
            }
        } else {
            if (!isAnytime(inboundInfo)) {
                if (!isAnytime(outboundInfo)) {
                    businessCase = CASE_V;
                } else {
                    businessCase = CASE_VI;
                }
            } else if (!isAnytime(outboundInfo)) {
                businessCase = CASE_VII;
            } else {
                businessCase = CASE_VIII;
            }
        }

        if (businessCase < 0) {
            FunctionalLogger.log(SpecificTimeSameDayHandler.class, 6, "MasterPricer",
                    -1, "Unknown business case in same day search process case dispatching for eTM");
            return false;
        }

        return adjustFligthSegments(outboundInfo, inboundInfo, businessGAP, errorList, businessCase);
    }

    private static boolean adjustFligthSegments(DataMap outboundInfo, DataMap inboundInfo, int businessGAP,
            ErrorList errorList, int businessCase) {
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Case number: " + businessCase + " applies");
        }
        BoundData inbound = new BoundData(inboundInfo);
        BoundData outbound = new BoundData(outboundInfo);

        int newOutboundTW;
        int newOutboundHour;
        switch (businessCase) {
            case CASE_Ia:
                // Check if the business gap can be kept after correction
                if (outbound.getHour() + outbound.getTW() > inbound.getHour() - outbound.getTW() - businessGAP) {
                    return finishWithError(errorList, 10041);
                }
                // Check we don't have a too small TW in the outboundInfo
                newOutboundTW = (12 - outbound.getEarliestDeparture()) / 2;
                if (newOutboundTW < 1) {
                    return finishWithError(errorList, 10041);
                }
                newOutboundHour = 12 - newOutboundTW;
                outbound.setTW(newOutboundTW);
                outbound.setHour(newOutboundHour);
                break;

            case CASE_Ib:
                // The old outbound window is used here before setTW replaces it. Inbound 14,
                // window 2, gap 1, earliest 7 gives (14-2-1-7)/2 = 2 and hour 9.
                newOutboundTW = (inbound.getHour() - outbound.getTW() - businessGAP - outbound
                        .getEarliestDeparture()) / 2;
                if (newOutboundTW < 1) {
                    return finishWithError(errorList, 10041);
                }
                newOutboundHour = inbound.getHour() - outbound.getTW() - businessGAP - newOutboundTW;
                outbound.setTW(newOutboundTW);
                outbound.setHour(newOutboundHour);
                break;

            // Move the outboundInfo flight before the inboundInfo one, ignoring the TW
            case CASE_II:
                if (inbound.getHour() - outbound.getTW() - businessGAP < 0) {
                    return finishWithError(errorList, 10041);
                }
                outbound.setHour(inbound.getHour() - inbound.getTW() - businessGAP);
                outbound.setTW(-1);
                break;
            case CASE_III:
            // No adjustment is defined when only the outbound time is given, so these cases always
            // fail.
            case CASE_VII:
                return finishWithError(errorList, 10041);

            case CASE_IV:
            case CASE_VIII: {
                // The gap is split evenly around noon. The multiply comes before the division, so
                // gap 1 gives 30 minutes (11:30 and 12:30) rather than 0.
                int minutesToChange = businessGAP * 60 / 2;
                outbound.setHour(12, 0);
                outbound.adjustMinutes(-minutesToChange);
                outbound.setTW(-1);
                inbound.setHour(12, 0);
                inbound.adjustMinutes(minutesToChange);
                inbound.setTW(-1);
                break;
            }
            case CASE_V:
                // Check if the business gap can be kept after correction
                if (outbound.getHour() + 1 > inbound.getHour() - businessGAP) {
                    return finishWithError(errorList, 10041);
                }
                // Check we don't have a too small TW in the outboundInfo
                newOutboundTW = (inbound.getHour() - businessGAP - outbound.getHour()) / 2;
                if (newOutboundTW < 1) {
                    return finishWithError(errorList, 10041);
                }
                newOutboundHour = inbound.getHour() - businessGAP - newOutboundTW;
                outbound.setTW(newOutboundTW);
                outbound.setHour(newOutboundHour);
                break;
            case CASE_VI:
                // Check we don't get a negative hour in the outboundInfo
                if (inbound.getHour() - businessGAP < 0) {
                    return finishWithError(errorList, 10041);
                }
                // The outbound is placed exactly gap hours before the inbound. Inbound 9 with gap
                // 1 gives 8, and both windows are cleared.
                outbound.setHour(inbound.getHour() - businessGAP);
                outbound.setTW(-1);
                inbound.setTW(-1);
                break;
            default:
                s_logger.error("It should never reach here");
                return false;
        }
        // This is reached only after a successful case. The flags are set before adjustChanges so
        // that they are written back into the original maps.
        outbound.setAnyTime(false);
        forceTA(outboundInfo);
        outbound.adjustChanges(outboundInfo);

        inbound.setAnyTime(false);
        forceTD(inboundInfo);
        inbound.adjustChanges(inboundInfo);
        return true;
    }

    /*
     * TRUE if the time window has been specified
     */
    private static boolean isTWspecified(DataMap boundInfo) {
        // Zero or negative means no window. -1 is the value the cases above use to clear it.
        return (getTimeWindow(boundInfo) > 0);
    }

    private static boolean finishWithError(ErrorList errorList, int errorCode) {
        // Every failed adjustment reports the same code, with no field tag.
        errorList.add(errorCode, null, "", true);
        return false;
    }

    /**
     * Marks the bound as using its time window.
     */
    protected static void forceUsingTimeWindow(DataMap boundInfo) {
        boundInfo.put("B_USE_TIME_WINDOW", new Boolean(true));
    }

}
