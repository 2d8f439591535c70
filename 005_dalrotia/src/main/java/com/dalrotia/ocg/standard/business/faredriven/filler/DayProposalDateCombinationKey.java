/*
 * Builds a hashable key from an ordered list of dates, one per bound, each cut to the start of its
 * day in the default time zone. Two journeys leaving on the same days therefore give equal keys
 * whatever their clock times. A key can be made from a plain list of Dates, a day proposal's
 * dates, or an availability solution's first-segment start dates. All three paths end in
 * initializeDayInfo, which normalizes each date. Equality and hash code come from the normalized
 * list, and toString shows it as yyyy/MM/dd values joined by '*'.
 */
package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class DayProposalDateCombinationKey {

    /**
     * Normalized Dates in bound order; set once by a constructor and never changed afterwards.
     */
    private List m_datesInDay;

    private static final int MINIMUM_HOUR_OF_DAY;
    private static final int MINIMUM_MINUTE;
    private static final int MINIMUM_SECOND;
    private static final int MINIMUM_MILISECOND;

    private static final int s_dateStrLength = 10;
    private static final String s_dateToStringFormat = "yyyy/MM/dd";

    static {
        // Each field minimum is read once from a default calendar, which is 0 for a Gregorian
        // calendar, so normalizing doesn't repeat these lookups.
        Calendar calendar = Calendar.getInstance();
        
        MINIMUM_HOUR_OF_DAY = calendar.getMinimum(Calendar.HOUR_OF_DAY);
        MINIMUM_MINUTE = calendar.getMinimum(Calendar.MINUTE);
        MINIMUM_SECOND = calendar.getMinimum(Calendar.SECOND);
        MINIMUM_MILISECOND = calendar.getMinimum(Calendar.MILLISECOND);
    }

    /**
     * Every element must be a Date, or the cast in initializeDayInfo throws ClassCastException;
     * the size only sets the initial capacity.
     */
    public DayProposalDateCombinationKey(List dateCombination) {
        initializeDayInfo(dateCombination.size(), dateCombination.iterator());
    }

    public DayProposalDateCombinationKey(DayProposal dayProposal) {
        initializeDayInfo(dayProposal.getDatesSize(),
                dayProposal.getDatesIterator());
    }

    /**
     * The dates arrive here already normalized, and normalizing them again in initializeDayInfo
     * leaves them as they are.
     */
    public DayProposalDateCombinationKey(SingleAvailabilitySolution journeyInfo) {
        List dateCombination = getNormalizedDateCombination(journeyInfo);
        initializeDayInfo(dateCombination.size(), dateCombination.iterator());
    }

    private void initializeDayInfo(int numberOfBounds, Iterator dateIterator) {
        m_datesInDay = new ArrayList(numberOfBounds);
        while (dateIterator.hasNext()) {
            Date aDate = (Date) dateIterator.next();
            Date aNormalizedDate = getNormalizedDayDate(aDate);
            m_datesInDay.add(aNormalizedDate);
        }
    }

    /**
     * Keeps the day and clears the time fields in the default time zone, so a time of 17:45:30.250
     * becomes 00:00:00.000 on the same day.
     */
    public static Date getNormalizedDayDate(Date aDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(aDate);
        calendar.set(Calendar.HOUR_OF_DAY, MINIMUM_HOUR_OF_DAY);
        calendar.set(Calendar.MINUTE, MINIMUM_MINUTE);
        calendar.set(Calendar.SECOND, MINIMUM_SECOND);
        calendar.set(Calendar.MILLISECOND, MINIMUM_MILISECOND);

        return calendar.getTime();
    }

    public int getNumberOfDates() {
        return m_datesInDay.size();
    }

    public Date getDateAt(int boundIndex) {
        return (Date) m_datesInDay.get(boundIndex);
    }

    private static List getNormalizedDateCombination(
            SingleAvailabilitySolution journeyInfo) {
        int numberOfBounds = journeyInfo.getElementsSize();
        List dateCombination = new ArrayList(numberOfBounds);
        for (int boundIndex = 0; boundIndex < numberOfBounds; ++boundIndex) {
            AvailabilityElementInfo anAvailElement = journeyInfo
                    .getElementAt(boundIndex);
            // Only the first segment of each element gives that bound's date; an element with no
            // segments makes next() throw NoSuchElementException.
            AvailabilitySegmentInfo anAvailSegment = (AvailabilitySegmentInfo) anAvailElement
                    .getSegmentsIterator().next();
            Date aStartDate = anAvailSegment.getSegment().getStartDate();
            dateCombination.add(getNormalizedDayDate(aStartDate));
        }
        return dateCombination;
    }

    /**
     * Hashes the list of normalized dates, which keeps it consistent with equals.
     */
    public int hashCode() {
        return m_datesInDay.hashCode();
    }

    /**
     * Keys are equal only when they hold the same number of dates and each pair, compared in
     * order, is the same instant; bounds in a different order don't match.
     */
    public boolean equals(Object object) {
        if ((object != null)
                && (object instanceof DayProposalDateCombinationKey)) {
            DayProposalDateCombinationKey dateCombinationKey = (DayProposalDateCombinationKey) object;
            return m_datesInDay.equals(dateCombinationKey.m_datesInDay);
        }
        return false;
    }

    public String toString() {
        // Each date takes 10 characters plus one separator, so three dates reserve 33 characters
        // for the 32 they use.
        StringBuffer dateComboBuff = new StringBuffer((1 + s_dateStrLength)
                * m_datesInDay.size());
        SimpleDateFormat dateFormat = new SimpleDateFormat(s_dateToStringFormat);
        for (Iterator dateIter = m_datesInDay.iterator(); dateIter.hasNext();) {
            Date aDate = (Date) dateIter.next();
            dateComboBuff.append(dateFormat.format(aDate));
            if (dateIter.hasNext()) {
                dateComboBuff.append('*');
            }
        }
        return dateComboBuff.toString();
    }

}
