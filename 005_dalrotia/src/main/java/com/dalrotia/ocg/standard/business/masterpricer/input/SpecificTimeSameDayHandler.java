/*
 * Rewrites the requested outbound and inbound times of a same-day round trip so that the outbound
 * leg ends before the inbound leg starts, separated by a business gap in hours. The constructor
 * wraps each RequestedDate in a RequestedDateWrapper, which copies its date, hour, minute and time
 * window into a Calendar. handleSameDayRequest sorts the pair into a case from which sides are any
 * time and whether a window is present, checks that case, then computes new hours and windows.
 * Nothing reaches the RequestedDate objects until applyChanges runs at the end of
 * adjustTimeChanges. isRequestValid(ErrorList) runs the same sorting and check without changing
 * the dates.
 */
package com.dalrotia.ocg.standard.business.masterpricer.input;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.Calendar;

/**
 * This class handles Same Day (Same Date) search method when Specific Time is
 * involved.
 */
public class SpecificTimeSameDayHandler implements SameDayHandlerInterface
{

    /**
     * Default time span between arrival of the first and the departure of the
     * second flight.
     */
    public static final int DEFAULT_BUSINESS_GAP = 1;

    /**
     * Case codes returned by evaluateBusinessCaseNumber and switched on by isRequestValid and
     * adjustTimeChanges; handleError also passes them out as the sub-error code.
     */
    private static final int CASE_Ia = 0;
    private static final int CASE_Ib = 1;
    private static final int CASE_II = 2;
    private static final int CASE_III = 3;
    private static final int CASE_IV = 4;
    private static final int CASE_V = 5;
    private static final int CASE_VI = 6;
    private static final int CASE_VII = 7;
    private static final int CASE_VIII = 8;

    /**
     * Max time span between arrival of outward flight and departure of inward
     * flight.
     */
    public static final int MAX_BUSINESS_GAP = 12;

    private static Logger s_logger = LoggerFactory.getLogger(SpecificTimeSameDayHandler.class);

    // This field indicates if the first flight time has been originally
    // specified as a departure time.
    private final boolean m_isOutboundOriginallyDepartureTime;

    /**
     * Built once in the constructor; every adjustment goes through these wrappers and is written
     * back to both dates together.
     */
    private RequestedDateWrapper outbound;
    private RequestedDateWrapper inbound;
    /**
     * Hours subtracted from the inbound time to leave room between the legs; the constructor keeps
     * it within 0 to 12.
     */
    private int m_businessGap;

    /**
     * This is a helper class which handles situation when a) Data should be
     * accessed from RequestedDate in a convinient KISS manner b) all data
     * changes goes through this class and changes are applied at once on
     * RequestedDate object
     */
    private class RequestedDateWrapper {

        private final RequestedDate m_requestedDate;
        private final Calendar m_cal;
        /**
         * Window in hours; 0 means none, and applyChanges removes the window for any value of 0 or
         * less, so setTW(-1) clears it.
         */
        private int m_tw;
        private boolean m_isAnyTime;

        RequestedDateWrapper(RequestedDate requestedDate) {
            m_requestedDate = requestedDate;
            m_cal = Calendar.getInstance();
            // set calendar for what it is initially set to (date mainly)
            m_cal.setTime(requestedDate.getDateInfo().getDate());

            Time time = RequestedDateHelper.getTime(requestedDate);
            // Any time, or no time at all, becomes midnight with no window, so getHour and
            // getEarliestDeparture both give 0 for that side.
            if (RequestedDateHelper.isAnytime(requestedDate) || time == null) {
                m_isAnyTime = true;
                // 00:00am
                m_cal.set(Calendar.HOUR_OF_DAY, 0);
                m_cal.set(Calendar.MINUTE, 0);

                m_tw = 0;
            } else {
                m_isAnyTime = false;
                // hour and minute
                m_cal.set(Calendar.HOUR_OF_DAY, time.getHour());
                m_cal.set(Calendar.MINUTE, time.getMinute());

                Byte timeWindow = RequestedDateHelper.getTimeWindow(m_requestedDate);
                // A time may come without a window, which is then treated as 0.
                m_tw = timeWindow != null ? timeWindow.intValue() : 0;
            }
            // Seconds and milliseconds are zeroed so the date written back holds whole minutes.
            m_cal.set(Calendar.SECOND, 0);
            m_cal.set(Calendar.MILLISECOND, 0);
        }

        public boolean isAnyTime() {
            return m_isAnyTime;
        }

        RequestedDate getRequestedDate() {
            return m_requestedDate;
        }

        /**
         * Clamped at midnight: hour 3 with window 5 gives max(-2, 0) = 0.
         */
        int getEarliestDeparture() {
            return Math.max(getHour() - m_tw, 0);
        }

        void setTW(int tw) {
            m_tw = tw;
        }

        int getHour() {
            return m_cal.get(Calendar.HOUR_OF_DAY);
        }

        int getMinute() {
            return m_cal.get(Calendar.MINUTE);
        }

        int getTW() {
            return m_tw;
        }

        /**
         * Calendar.add carries into the hour and, past midnight, into the date, and applyChanges
         * writes that date back.
         */
        void adjustMinutes(int amount) {
            m_cal.add(Calendar.MINUTE, amount);
        }

        void setHour(int hour) {
            m_cal.set(Calendar.HOUR_OF_DAY, hour);
        }

        void setMinute(int minute) {
            m_cal.set(Calendar.MINUTE, minute);
        }

        void setHour(int hour, int minute) {
            setHour(hour);
            setMinute(minute);
        }

        /**
         * Reads the original RequestedDate rather than m_tw, so a window set through setTW does
         * not change the answer.
         */
        boolean isTWspecified() {
            return RequestedDateHelper.getTimeWindow(m_requestedDate) != null;
        }

        /**
         * Writes date, hour and minute, then sets a positive window only when the time info is a
         * RequestedTimeInfo, and removes the window otherwise.
         */
        void applyChanges() {
            // Apply changes
            m_requestedDate.getDateInfo().setDate(m_cal.getTime());
            DefaultSameDayHandler.setNewTime(m_requestedDate, getHour(), getMinute());
            if (m_tw > 0) {
                // set the new time window
                if (m_requestedDate.getTimeInfo() instanceof RequestedTimeInfo) {
                    RequestedTimeInfo timeInfo = (RequestedTimeInfo) m_requestedDate.getTimeInfo();
                    timeInfo.setTimeWindow((byte) m_tw);
                }
            } else {
                RequestedDateHelper.removeTimeWindow(m_requestedDate);
            }
        }
    }

    public SpecificTimeSameDayHandler(
        RequestedDate outboundDestinationDate,
        RequestedDate inboundDestinationDate,
        boolean isOutboundDeparture,
        boolean isInboundDeparture,
        int businessGap,
        ErrorList errorList) {

        outbound = new RequestedDateWrapper(outboundDestinationDate);
        inbound = new RequestedDateWrapper(inboundDestinationDate);
        m_isOutboundOriginallyDepartureTime = isOutboundDeparture;
        // An out-of-range gap is logged and replaced, so 15 becomes DEFAULT_BUSINESS_GAP, which is
        // 1.
        if (businessGap < 0 || businessGap > MAX_BUSINESS_GAP) {
            FunctionalLogger.log(SpecificTimeSameDayHandler.class, 6, "MasterPricer", -1,
                "Wrong businessGAP = " + businessGap + " provided. The default value of " + DEFAULT_BUSINESS_GAP
                    + " was used.");
            m_businessGap = DEFAULT_BUSINESS_GAP;
        } else {
            m_businessGap = businessGap;
        }
    }

    @Override
    public void handleSameDayRequest() throws FareFunctionalException {
        // Only an outbound departure time can be handled; an arrival time is rejected before any
        // case is worked out.
        if (!m_isOutboundOriginallyDepartureTime) {
            throw new FareFunctionalException(FareDrivenMessages.POSSIBLE_OVERLAPPING_FLIGHTS,
                "Can't modify segments that have time of arrival set for outbound",
                new EventLogItem(11, "INPUT MODIFICATION"));
        }

        int businessCase = evaluateBusinessCaseNumber();
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Specific Time Same Day Search - " + businessCase + " business case will be applied");
        }
        // Checking comes before adjusting so that nothing is written back for a rejected case; an
        // unknown case (-1) is rejected here by the default branch.
        boolean isValid = isRequestValid(businessCase);
        if (!isValid) {
            throw new FareFunctionalException(FareDrivenMessages.POSSIBLE_OVERLAPPING_FLIGHTS,
                "Impossible to apply the SpecificTime Same Day Search algorithm; case(" + businessCase + ")",
                new EventLogItem(11, "INPUT MODIFICATION"));
        }
        adjustTimeChanges(businessCase);
    }

    /**
     * Checks which Specific Time Same Day Algorithm variant is applicable
     * regarding RequestedDate info
     * 
     * @return integer value of business case (value between 0 and 8), or -1
     *         if no case applies
     */
    private int evaluateBusinessCaseNumber() {
        int businessCase = -1;

        // Some combinations get no case and stay -1, for example a timed outbound without a window
        // facing an inbound that has one.
        if (outbound.isTWspecified()) {
            if (!inbound.isAnyTime()) {
                if (!outbound.isAnyTime()) {
                    // Case Ia applies when the outbound window closes before noon and the inbound
                    // hour, less the inbound window and the gap, is after noon. Any other timed
                    // pair is Ib.
                    if ((outbound.getHour() + outbound.getTW() < 12)
                        && (inbound.getHour() - inbound.getTW() - m_businessGap > 12)) {
                        // Example: outbound 8 with window 2 gives 10 < 12, and inbound 18 with
                        // window 2 and gap 1 gives 15 > 12, so Ia applies.
                        businessCase = CASE_Ia;
                    } else {
                        businessCase = CASE_Ib;
                    }
                }
            } else {
                if (!outbound.isAnyTime()) {
                    businessCase = CASE_III;
                } else {
                    businessCase = CASE_IV;
                }
            }
        } else {
            if (inbound.isTWspecified()) {
                if (outbound.isAnyTime()) {
                    businessCase = CASE_II;
                }
            } else {
                if (!inbound.isAnyTime()) {
                    if (!outbound.isAnyTime()) {
                        businessCase = CASE_V;
                    } else {
                        businessCase = CASE_VI;
                    }
                } else {
                    if (!outbound.isAnyTime()) {
                        businessCase = CASE_VII;
                    } else {
                        businessCase = CASE_VIII;
                    }
                }

            }
        }

        // -1 is logged and still returned, and isRequestValid then rejects it.
        if (businessCase < 0) {
            FunctionalLogger.log(SpecificTimeSameDayHandler.class, 6, "MasterPricer", -1,
                "Unknown business case in same day search process case dispatching for eTM");
        }

        return businessCase;
    }

    /**
     * Handle algorithm cases - apply time change on RequestedDate fields
     * accordinging to case number signature
     */
    private void adjustTimeChanges(int businessCase) {
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Case number: " + businessCase + " applies");
        }

        int newOutboundTW;
        int newOutboundHour;
        switch (businessCase) {
            case CASE_Ia:
                // Centres the outbound window between its earliest departure and noon: earliest 6
                // gives window (12 - 6) / 2 = 3 and hour 9, so 9 ± 3 covers 6 to 12.
                newOutboundTW = (12 - outbound.getEarliestDeparture()) / 2;
                newOutboundHour = 12 - newOutboundTW;
                outbound.setTW(newOutboundTW);
                outbound.setHour(newOutboundHour);
                break;
            case CASE_Ib:
                // Same centring, but the upper bound is the inbound hour less its window and the
                // gap: inbound 18, window 2, gap 1 gives 15; outbound earliest 9 then gives window
                // 3 and hour 12.
                newOutboundTW = (inbound.getHour() - inbound.getTW() - m_businessGap - outbound
                    .getEarliestDeparture()) / 2;
                newOutboundHour = inbound.getHour() - inbound.getTW() - m_businessGap - newOutboundTW;
                outbound.setTW(newOutboundTW);
                outbound.setHour(newOutboundHour);
                break;
            case CASE_II:
                // The outbound becomes one time with no window: inbound 14, window 2, gap 1 gives
                // 11:00, the minutes staying 0 from the any-time setup.
                outbound.setHour(inbound.getHour() - inbound.getTW() - m_businessGap);
                outbound.setTW(-1);
                break;

            case CASE_III:
            case CASE_IV:
            case CASE_VII:
            case CASE_VIII:
                // Half the gap in minutes is placed on each side of noon: gap 1 gives 30, so
                // outbound 11:30 and inbound 12:30; gap 3 gives 10:30 and 13:30. Both windows are
                // cleared.
                int minutesToChange = (m_businessGap * 60) / 2;

                outbound.setHour(12, 0);
                outbound.adjustMinutes(-minutesToChange);
                outbound.setTW(-1);

                inbound.setHour(12, 0);
                inbound.adjustMinutes(minutesToChange);
                inbound.setTW(-1);
                break;

            case CASE_V:
                // Neither side had a window; the new window fills the span from the outbound hour
                // to the inbound hour less the gap: outbound 8, inbound 16, gap 1 gives window (15
                // - 8) / 2 = 3 and hour 12.
                newOutboundTW = (inbound.getHour() - m_businessGap - outbound.getHour()) / 2;
                newOutboundHour = inbound.getHour() - m_businessGap - newOutboundTW;
                outbound.setTW(newOutboundTW);
                outbound.setHour(newOutboundHour);
                break;
            case CASE_VI:
                // The outbound becomes the inbound hour less the gap, and both windows are
                // cleared.
                outbound.setHour(inbound.getHour() - m_businessGap);
                outbound.setTW(-1);
                inbound.setTW(-1);
                break;
            default:
                s_logger.error("It should never reach here");
                break;
        }

        // Both sides are written back even when only the outbound changed, which also rewrites the
        // inbound date and time and drops its window when m_tw is 0 or less.
        outbound.applyChanges();
        inbound.applyChanges();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dalrotia.ocg.standard.business.masterpricer.input.SameDayHandlerInterface
     * #getOutboundDestinationDate()
     */
    @Override
    public RequestedDate getOutboundDestinationDate() {
        // Returns the object passed to the constructor, which applyChanges updates directly.
        return outbound.getRequestedDate();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dalrotia.ocg.standard.business.masterpricer.input.SameDayHandlerInterface
     * #getInboundDestinationDate()
     */
    @Override
    public RequestedDate getInboundDestinationDate() {
        return inbound.getRequestedDate();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dalrotia.ocg.standard.business.masterpricer.input.SameDayHandlerInterface
     * #getIsOutboundDepartureDate()
     */
    @Override
    public boolean getIsOutboundDepartureDate() {

        // Always false: this handler only runs when the outbound time is a
        // departure, and after adjustment the outbound time is not treated
        // as a departure time.
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dalrotia.ocg.standard.business.masterpricer.input.SameDayHandlerInterface
     * #getIsInboundDepartureDate()
     */
    @Override
    public boolean getIsInboundDepartureDate() {
        // The inbound time is reported as a departure time whatever the case.
        return true;
    }

    /**
     * Adds warning 10041 with the case code as sub-error, including -1 for an unknown case.
     */
    private void handleError(ErrorList errorList, int businessCase) {
        final com.dalrotia.ocg.standard.business.middleware.error.Error masterpricerError = new com.dalrotia.ocg.standard.business.middleware.error.Error(
            10041, "W");

        // We are using a suberror to specify the business case
        final SubError suberror = new SubError(businessCase, 0);

        masterpricerError.setSubError(suberror);
        errorList.add(masterpricerError, true);
    }

    /**
     * Invokes isRequestValid(int) and reports the business case to errorList
     */
    public boolean isRequestValid(ErrorList errorList) {
        // Sorts and checks without changing the dates; the warning is added whether or not the
        // case passes.
        int businessCase = evaluateBusinessCaseNumber();
        boolean isValid = isRequestValid(businessCase);
        handleError(errorList, businessCase);
        return isValid;
    }

    /**
     * @return true if business case is Master-Pricer applicable
     */
    public boolean isRequestValid(int businessCase) {

        boolean result = true;
        int newOutboundTW;
        switch (businessCase) {
            case CASE_Ia:
                // Ia fails when the top of the outbound window passes the inbound bound, or when
                // the new window would be under one hour, for example earliest departure 11 giving
                // (12 - 11) / 2 = 0.
                if (outbound.getHour() + outbound.getTW() > inbound.getHour() - inbound.getTW() - m_businessGap) {
                    result = false;
                } else {
                    newOutboundTW = (12 - outbound.getEarliestDeparture()) / 2;
                    if (newOutboundTW < 1) {
                        result = false;
                    }
                }
                break;
            case CASE_Ib:
                // For example an inbound bound of 15 and an outbound earliest departure of 14
                // gives (15 - 14) / 2 = 0, so the case is rejected.
                newOutboundTW = (inbound.getHour() - inbound.getTW() - m_businessGap - outbound
                    .getEarliestDeparture()) / 2;
                if (newOutboundTW < 1) {
                    result = false;
                }
                break;
            case CASE_II:
                if (inbound.getHour() - inbound.getTW() - m_businessGap < 0) {
                    result = false;
                }
                break;
            case CASE_III:
            case CASE_VII:
                // III and VII always fail, so handleSameDayRequest reaches the shared noon branch
                // only for IV and VIII.
                result = false;
                break;
            case CASE_IV:
            case CASE_VIII:
                // always valid
                break;
            case CASE_V:
                // Both checks run and either failure rejects: outbound 9, inbound 11, gap 1 passes
                // the first (10 ≤ 10) but gives window (10 - 9) / 2 = 0.
                if (outbound.getHour() + 1 > inbound.getHour() - m_businessGap) {
                    result = false;
                }
                newOutboundTW = (inbound.getHour() - m_businessGap - outbound.getHour()) / 2;
                if (newOutboundTW < 1) {
                    result = false;
                }
                break;
            case CASE_VI:
                if (inbound.getHour() - m_businessGap < 0) {
                    result = false;
                }
                break;
            default:
                s_logger.error("It should never reach here");
                // Returns at once, so no debug line is logged for an unknown case.
                return false;
        }
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Specific Time Same Day Search - " + businessCase + " business case was validated and it is: "
                + (result ? "ok" : "ko"));
        }
        return result;
    }

    /**
     * This method returns earliest departure hour from Same Day search
     * perspective: hour minus time window, but not below 0.
     */
    public static int getEarliestDeparture(RequestedDate requestedDate) {
        // Reads the RequestedDate directly, so unlike the wrapper it has no fallback to midnight
        // or to a zero window when the time or window is absent.
        return Math.max(RequestedDateHelper.getTime(requestedDate).getHour()
            - RequestedDateHelper.getTimeWindow(requestedDate).intValue(), 0);
    }
}
