/*
 * Sets the times of an outbound and an inbound leg that fall on the same day or on consecutive
 * days. handleSameDayRequest sorts the outbound leg into an hour slice (anytime, early morning
 * 0–9, morning 9–12, afternoon 12–18, evening 18–24) and passes it to one handler per slice. That
 * handler looks at the inbound slice to pick both times, or reports an out-of-order pair. Each
 * same-day handler that succeeds clears the anytime flag and time window of both legs. Date, time
 * and window helpers come from AbstractSameDayHandler.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;
import java.util.Date;

/**
 * Handle the sameday request by set approriate departure time and arrival time.
 * 
 * 
 */

public class DaySliceSameDayHandler extends AbstractSameDayHandler {

    /**
     * Error code added by sequenceError when the inbound slice is earlier than the outbound slice.
     */
    private int m_SequenceErrorCode;

    /**
     * Field that the sequence error is reported against.
     */
    private String m_DateTag;

    public DaySliceSameDayHandler(int sequenceErrorCode, String dateTag) {
        m_SequenceErrorCode = sequenceErrorCode;
        m_DateTag = dateTag;
    }
    /**
     * Anytime is tested first, so a leg flagged anytime is never sorted by its hour. If getDate
     * yields null, no slice matches and RgInvalidInputException is thrown.
     */
    public boolean handleSameDayRequest(DataMap outboundInfo, DataMap inboundInfo, ErrorList errorList)
            throws RgInvalidInputException {
        if (isAnytime(outboundInfo)) {
            return handleAnytimeOutbound(outboundInfo, inboundInfo, errorList);
        } else if (isEarlyMorning(outboundInfo)) {
            return handleEarlyMorningOutbound(outboundInfo, inboundInfo, errorList);
        } else if (isMorning(outboundInfo)) {
            return handleMorningOutbound(outboundInfo, inboundInfo, errorList);
        } else if (isAfternoon(outboundInfo)) {
            return handleAfternoonOutbound(outboundInfo, inboundInfo, errorList);
        } else if (isEvening(outboundInfo)) {
            return handleEveningOutbound(outboundInfo, inboundInfo, errorList);
        }
        throw new RgInvalidInputException("Unknown outbound date/timewindow");
    }

    public boolean handleConsecutiveDaysRequest(DataMap outboundInfo, DataMap inboundInfo, ErrorList errorList)
            throws RgInvalidInputException {
        // Branches are tried in order. An inbound with a fixed time from noon on is kept as is.
        // Otherwise a fixed outbound before noon moves to 11:59. Otherwise the inbound moves to
        // 0:00, generalAdjust moves the outbound to 23:59, and both time windows are dropped.
        if (!isAnytime(inboundInfo) && between(getDate(inboundInfo), 12, 24)) {
            return true;
        } else if (!isAnytime(outboundInfo) && between(getDate(outboundInfo), 0, 12)) {
            setTime(outboundInfo, 11, 59);
            forceTA(outboundInfo);
        } else {
            setTime(inboundInfo, 0, 0);
            generalAdjust(outboundInfo, inboundInfo);
            removeTimeWindow(outboundInfo);
            removeTimeWindow(inboundInfo);
        }
        return true;
    }

    private void generalAdjust(DataMap outboundInfo, DataMap inboundInfo) {
        forceTA(outboundInfo);
        forceTD(inboundInfo);
        unsetAnytime(outboundInfo);
        unsetAnytime(inboundInfo);
        setTime(outboundInfo, 23, 59);
    }

    private boolean handleEarlyMorningOutbound(DataMap outboundInfo, DataMap inboundInfo,
            ErrorList errorList) throws RgInvalidInputException {
        // An anytime inbound gets the same noon split in every slice handler: outbound 11:59,
        // inbound 12:00.
        if (isAnytime(inboundInfo)) {
            setTime(outboundInfo, 11, 59);
            setTime(inboundInfo, 12, 0);
        } else if (isEarlyMorning(inboundInfo) || isMorning(inboundInfo)) {
            // An inbound in the same or the earlier slice splits at 9:00: outbound 8:59, inbound
            // 9:00.
            setTime(outboundInfo, 8, 59);
            setTime(inboundInfo, 9, 0);
        } else if (isAfternoon(inboundInfo)) {
            setTime(outboundInfo, 8, 59);
            setTime(inboundInfo, 12, 0);
        } else if (isEvening(inboundInfo)) {
            setTime(outboundInfo, 8, 59);
            setTime(inboundInfo, 18, 0);
        }else
            throw new RgInvalidInputException("The inbound date/user time window is not valid");
        unsetAnytimeAndRemoveTimeWindow(outboundInfo, inboundInfo);
        return true;
    }

    private boolean handleMorningOutbound(DataMap outboundInfo, DataMap inboundInfo, ErrorList errorList)
            throws RgInvalidInputException {
        if (isAnytime(inboundInfo)) {
            setTime(outboundInfo, 11, 59);
            setTime(inboundInfo, 12, 0);
        } else if (isEarlyMorning(inboundInfo)) {
            // An early-morning inbound comes before a morning outbound, so the pair is reported
            // and no times are changed.
            sequenceError(errorList);
            return false;
        } else if (!isMorning(inboundInfo) && !isAfternoon(inboundInfo))
            if (isEvening(inboundInfo)) {
                // Reached only for an evening inbound. A morning or afternoon inbound takes the
                // final else and splits at noon.
                setTime(outboundInfo, 11, 59);
                setTime(inboundInfo, 18, 0);
            } else
                throw new RgInvalidInputException("The inbound date/user time window is not valid");
        else {
            setTime(outboundInfo, 11, 59);
            setTime(inboundInfo, 12, 0);
        }
        unsetAnytimeAndRemoveTimeWindow(outboundInfo, inboundInfo);
        return true;
    }

    private boolean handleAfternoonOutbound(DataMap outboundInfo, DataMap inboundInfo,ErrorList errorList)
            throws RgInvalidInputException {
        if (isAnytime(inboundInfo)) {
            setTime(outboundInfo, 11, 59);
            setTime(inboundInfo, 12, 0);
        } else if (isEarlyMorning(inboundInfo) || isMorning(inboundInfo)) {
            sequenceError(errorList);
            return false;
        } else if (isAfternoon(inboundInfo)) {
            // The inbound time is kept, and the outbound is set three hours before the inbound
            // hour, with minutes at 0. For example, inbound 15:40 gives outbound 12:00, and
            // inbound 12:10 gives 9:00.
            setTime(outboundInfo, getHour(inboundInfo) - 3, 0);
        } else if (isEvening(inboundInfo)) {
            setTime(outboundInfo, 17, 59);
            setTime(inboundInfo, 18, 0);
        }else
            throw new RgInvalidInputException("The inbound date/user time window is not valid");
        unsetAnytimeAndRemoveTimeWindow(outboundInfo, inboundInfo);
        return true;
    }

    private boolean handleEveningOutbound(DataMap outboundInfo, DataMap inboundInfo, ErrorList errorList) throws
            RgInvalidInputException {
        if (isAnytime(inboundInfo)) {
            setTime(outboundInfo, 11, 59);
            setTime(inboundInfo, 12, 0);
        } else if (isEarlyMorning(inboundInfo) || isMorning(inboundInfo) || isAfternoon(inboundInfo)) {
            sequenceError(errorList);
            return false;
        } else if (isEvening(inboundInfo)) {
            // The same three-hour rule applies to evenings: inbound 20:30 gives outbound 17:00.
            setTime(outboundInfo, getHour(inboundInfo) - 3, 0);
        }else
            throw new RgInvalidInputException("The inbound date/user time window is not valid");
        unsetAnytimeAndRemoveTimeWindow(outboundInfo, inboundInfo);
        return true;
    }

    private boolean handleAnytimeOutbound(DataMap outboundInfo, DataMap inboundInfo, ErrorList errorList)
            throws RgInvalidInputException {
        // The inbound slice is not examined; any inbound gets the noon split.
        unsetAnytimeAndRemoveTimeWindow(outboundInfo, inboundInfo);

        setTime(outboundInfo, 11, 59);
        setTime(inboundInfo, 12, 0);
        return true;
    }

    private boolean isEarlyMorning(DataMap boundInfo) {
        return between(getDate(boundInfo), 0, 9);
    }

    private boolean isMorning(DataMap boundInfo) {

        return between(getDate(boundInfo), 9, 12);
    }

    private boolean isAfternoon(DataMap boundInfo) {
        return between(getDate(boundInfo), 12, 18);
    }

    private boolean isEvening(DataMap boundInfo) {
        return between(getDate(boundInfo), 18, 24);
    }

    /**
     * Hour ranges are half-open, so 9:00 counts as morning and 12:00 as afternoon. The hour is
     * read in the default time zone.
     */
    private static boolean between(Date date, int leftHour, int rightHour) {
        if (date == null) return false;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int hourOfDate = cal.get(Calendar.HOUR_OF_DAY);
        return (leftHour <= hourOfDate) && (hourOfDate < rightHour);
    }

    private void unsetAnytimeAndRemoveTimeWindow(DataMap outboundInfo, DataMap inboundInfo) {
        unsetAnytime(outboundInfo);
        unsetAnytime(inboundInfo);
        removeTimeWindow(outboundInfo);
        removeTimeWindow(inboundInfo);
    }

    private static void unsetAnytime(DataMap boundInfo) {
        // The flag is stored as false rather than removed, so the B_ANYTIME key stays present.
        boundInfo.put("B_ANYTIME", new Boolean(false));
    }

    private void sequenceError(ErrorList errorList) {
        errorList.add(m_SequenceErrorCode, null, m_DateTag, true);
    }
}
