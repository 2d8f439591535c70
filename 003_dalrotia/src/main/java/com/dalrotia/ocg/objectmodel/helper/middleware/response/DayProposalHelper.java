package com.dalrotia.ocg.objectmodel.helper.middleware.response;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilityElementInfoHelper;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilityProposalHelper;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/** Helper class for the DayProposal
 *  Define all static utility methods
 */
public abstract class DayProposalHelper {

    /**
     * Returns the first element of col whose dates match toFind's dates in order. Every element
     * must be a DayProposal, and col must be non-null.
     */
    public static DayProposal getSameDayProposal(DayProposal toFind, Collection col) {
        for (Iterator it = col.iterator(); it.hasNext();) {
            DayProposal dp = (DayProposal)it.next();
            if (sameDates(toFind, dp)) { return dp; }
        }
        return null;
    }

    /**
     * Dates are compared pairwise in order with equals, so the same day at different times does
     * not match. Both proposals must be non-null.
     */
    public static boolean sameDates(DayProposal dp1, DayProposal dp2) {
        if (dp1.getDatesSize() != dp2.getDatesSize()) { return false; }
        // At this point the sizes are equal, so an empty first list means both are empty and they
        // match.
        if (dp1.isDatesEmpty()) { return true; }

        Iterator it1 = dp1.getDatesIterator();
        Iterator it2 = dp2.getDatesIterator();

        while (it1.hasNext()) {
            // it2.next() cannot run out because both lists have the same size.
            if (!it1.next().equals(it2.next())) {
                return false;
            }
        }
        return true;
    }


    /**
     * Returns true when all the <code>ProposedElementGroup</code> available in
     * this <code>DayProposal</code> are around the dates specified for each
     * segment
     * @return true when all the elements in <code>DayProposal</code> are around
     * the specified dates
     */
    public static boolean isDayProposalValid(DayProposal dayProposal) {
        //Copy the dates for faster comparaison
        int numberOfBounds = dayProposal.getDatesSize();
        // The dates are copied into an array so each bound's date can be read by index in the
        // loops below.
        Date[] dayCombination = new Date[numberOfBounds];
        for(int boundIndex = 0; boundIndex < numberOfBounds; boundIndex++) {
            dayCombination[boundIndex] = dayProposal.getDateAt(boundIndex);
        }

        for (Iterator availabilityProposalIter = dayProposal.getProposalsIterator(); availabilityProposalIter.hasNext();) {
            AvailabilityProposal availabilityProposal = (AvailabilityProposal) availabilityProposalIter.next();
            AvailabilitySolution availabilitySolution = availabilityProposal.getSolution();
            // Only combining solutions are checked; other solution types pass. A combining
            // solution needs exactly one element group per date. For example, with dates D0 and
            // D1, group 0 must depart on D0's day and group 1 on D1's day.
            if (availabilitySolution instanceof CombiningAvailabilitySolution) {
                CombiningAvailabilitySolution combiningAvailabilitySolution = (CombiningAvailabilitySolution)availabilitySolution;
                //Test each elements of the Proposal
                if (numberOfBounds != combiningAvailabilitySolution.getElementsSize()) return false;
                for (int boundIndex = 0; boundIndex < numberOfBounds; boundIndex++) {
                    if (!isProposedElementGroupOnDate(combiningAvailabilitySolution.getElementAt(boundIndex), dayCombination[boundIndex]))
                        return false;
                }

                //Test each journeys of the Proposal
                if (!combiningAvailabilitySolution.isCombinationsEmpty() && combiningAvailabilitySolution.getAreCombinationsInclusive()) {
                    // Journeys are checked only when combinations exist and are inclusive. Each
                    // journey needs one element per date, on that date's day.
                    for (Iterator journeyIter = combiningAvailabilitySolution.getCombinationsIterator(); journeyIter.hasNext();) {
                        SingleAvailabilitySolution aJourney = (SingleAvailabilitySolution) journeyIter.next();
                        if (numberOfBounds != aJourney.getElementsSize()) return false;
                        for (int boundIndex = 0; boundIndex < numberOfBounds; boundIndex++) {
                            if (!isDepartureOnSpecifiedDay(aJourney.getElementAt(boundIndex), dayCombination[boundIndex]))
                                return false;
                        }
                    }
                }
                
            }
        }

        return true;
    }


    /**
     * Verifies that every <code>AvailabilityElementInfo</code> in the proposed
     * elements group has its first segment departing on the specified date
     * @param proposedElementGroup
     * @param specificDepartureDay
     * @return true if every element has its first segment which departure date
     * is on the specified date
     */
    private static boolean isProposedElementGroupOnDate(ProposedElementGroup proposedElementGroup, Date specificDepartureDay) {
        // An empty group passes.
        for (int elementIndex = 0; elementIndex < proposedElementGroup.getProposedElementsSize(); elementIndex++) {
            AvailabilityElementInfo aProposedElement = proposedElementGroup.getProposedElementAt(elementIndex);
            if (!isDepartureOnSpecifiedDay(aProposedElement, specificDepartureDay)) return false;
        }
        return true;
    }

    /**
     * Verifies the first segment of the <code>AvailabilityElementInfo</code>
     * departs on the specified date
     * @param aProposedElement
     * @param specificDepartureDay
     * @return true if the first segment has a departure date on the
     * specified date
     */
    private static boolean isDepartureOnSpecifiedDay(AvailabilityElementInfo aProposedElement, Date specificDepartureDay) {
        // Only the first segment's start date is compared, so later segments may fall on other
        // days.
        Date departureDate = aProposedElement.getSegmentAt(0).getSegment().getStartDate();
        if (!isSameDay(specificDepartureDay, departureDate)) return false;
        return true;
    }

    /**
     * Both dates are read with Calendar.getInstance(), so a day is judged in the JVM's default
     * time zone and locale.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameDay(cal1, cal2);
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        // Era, year and day-of-year together identify one calendar day. For example, 23:59 on one
        // day and 00:01 on the next give different DAY_OF_YEAR values.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }


    /**
     * @return number of recommendations in this DayProposal
     */
    public static int countNumberOfRecos(DayProposal dayProposal) {
        // Sums the counts of every proposal; a proposal with no proposals gives 0.
        int recoCountInDayProposal = 0;
        for (int groupIndex = 0; groupIndex < dayProposal.getProposalsSize(); groupIndex++) {
            AvailabilityProposal aAvailabilityProposal = dayProposal.getProposalAt(groupIndex);
            recoCountInDayProposal += AvailabilityProposalHelper.countNumberOfRecos(aAvailabilityProposal);
        }
        return recoCountInDayProposal;
    }
    
    /**
     * Checks if this <tt>DayProposal</tt> contains at least one
     * <tt>AvailabilityProposal</tt> having one
     * <tt>CombiningAvailabilitySolution</tt> with at least one
     * <tt>AvailabilityElementInfo</tt> containing the same origin and
     * destination as those defined by the <tt>RequestedTransportationElement</tt>
     * given in parameter.<br> 
     *
     * @param reference the <tt>RequestedTransportationElement</tt> whose
     * origin and destination should be found.<br>
     * Should not be <code>null</code>.
     * @return <code>true</code> if this <tt>DayProposal</tt> contains the
     * same origin and destination values as the <tt>RequestedTransportationElement</tt>;
     * <code>false</code> otherwise.
     */
    public static boolean containsSameFromAndToLocations(RequestedTransportationElement reference, DayProposal candidate) {
        AvailabilityProposal availProp;
        CombiningAvailabilitySolution combiningAvailSolution;
        ProposedElementGroup proposedElementGroup;
        AvailabilityElementInfo availElemInfo;
        
        for (Iterator proposalsIt = candidate.getProposalsIterator(); proposalsIt.hasNext();) {
            availProp = (AvailabilityProposal) proposalsIt.next();
            // Only a CombiningAvailabilitySolution is searched; any other solution type is treated
            // as no solution. candidate must be non-null.
            combiningAvailSolution = availProp.getSolution() instanceof CombiningAvailabilitySolution
                    ? (CombiningAvailabilitySolution) availProp.getSolution() : null;
            // A proposal without a combining solution is skipped.
            if (combiningAvailSolution != null) {
                for (Iterator proposedElementIt = combiningAvailSolution.getElementsIterator(); proposedElementIt.hasNext();) {
                    proposedElementGroup = (ProposedElementGroup) proposedElementIt.next();
                    for (Iterator availElementInfoIt = proposedElementGroup.getProposedElementsIterator(); availElementInfoIt.hasNext();) {
                        availElemInfo = (AvailabilityElementInfo) availElementInfoIt.next();
                        // Returns on the first element with the same origin and destination.
                        if (AvailabilityElementInfoHelper.hasSameOriginAndDestination(reference, availElemInfo)) { return true; }
                    }
                }
            }
        }
        return false;
    }

}
