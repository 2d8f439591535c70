package com.dalrotia.ocg.standard.business.mgdspricer.processor;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;

import java.util.Comparator;
import java.util.Date;

/**
 * Comparator class to sort the elements based on given criteria (elapsed flying time, departure time)
 *
 */
public class AvailabilityElementComparator implements Comparator {
    /**
     * Null or ANY makes every pair compare equal, so a stable sort leaves the order unchanged.
     */
    private String m_comparisonMode = null;

    /**
     * Set only for DEP or through the private constructor; otherwise zero.
     */
    private long m_departureRequestedTstamp; /* used for departure time comparator */

    /**
     * Constructor.
     * @param comparisonMode one of ANY/EFT/DEP/DEPR
     * @param departureRequestedTstamp requested departure time in milliseconds
     */
    private AvailabilityElementComparator(String comparisonMode, long departureRequestedTstamp) {
        // Lets the tie-break comparator reuse the timestamp already computed.
        this.m_comparisonMode = comparisonMode;
        this.m_departureRequestedTstamp = departureRequestedTstamp;
    }

    /**
     * Constructor.
     * @param coreAvailabilityInput input containing departure requested time
     * @param comparisonMode one of ANY/EFT/DEP/DEPR
    */
    public AvailabilityElementComparator(CoreAvailabilityInput coreAvailabilityInput,
                                         String comparisonMode) {
        this.m_comparisonMode = comparisonMode;

        // The mode must not be null here, as it is dereferenced. Only DEP needs the requested
        // time.
        if (this.m_comparisonMode.equalsIgnoreCase("DEP")) { /* get that time */
            m_departureRequestedTstamp =  getRequestedDepartureTime(coreAvailabilityInput).getTime();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @SuppressWarnings("unchecked")
    public int compare(Object o1, Object o2) {
        if (m_comparisonMode == null || m_comparisonMode.equalsIgnoreCase("ANY")) {
            return 0; /* no comparison */
        }

        if (o1 instanceof AvailabilityElementInfo && o2 instanceof AvailabilityElementInfo) { /* cast for comparison */
            AvailabilityElementInfo element1 = (AvailabilityElementInfo) o1;
            AvailabilityElementInfo element2 = (AvailabilityElementInfo) o2;

            if (m_comparisonMode.equalsIgnoreCase("EFT")) /* EFT comparator */ {
                // Arguments are swapped so shorter durations sort first: 90 versus 120 minutes
                // gives -30.
                return compareByElapsedFlyingTime(element2, element1); /* here reverse it. shorter is better */
            }
            if (m_comparisonMode.equalsIgnoreCase("DEP")) { /* DepartureTime comparator - reverse */
                // Sorts by closeness to the requested time. With 10:00 requested, 09:30 (30 min
                // away) sorts before 11:00 (60 min away).
                return compareByDepartureTime(element2, element1, true);
            }
            if (m_comparisonMode.equalsIgnoreCase("DEPR")) { /* DepartureTime comparator - reverse */
                // The requested time cancels out, so this sorts later departures first: 10:30
                // before 09:30.
                return compareByDepartureTime(element2, element1, false);
            }
            // Unknown modes only fail when compare is called, not at construction.
            throw new IllegalArgumentException("Unexpected processing order priority: " + m_comparisonMode);
        }
        throw new IllegalArgumentException("object to compare are not instance of AvailabilityElementInfo");
    }

    /**
     * Compares elements based on difference of the departure time.
     * @param element1 element 1
     * @param element2 element 2
     * @param absolute true if absolute difference is required
     * @return -1/0/1 based on departure times
     */
    private int compareByDepartureTime(AvailabilityElementInfo element1, AvailabilityElementInfo element2,
                                       boolean absolute) {
        long tstamp1 = element1.getSegmentAt(0).getSegment().getStartDate().getTime();
        long tstamp2 = element2.getSegmentAt(0).getSegment().getStartDate().getTime();

        long diff;

        if (absolute) {   /* absolute distance to the requested time */
            diff =  Math.abs(m_departureRequestedTstamp - tstamp2)
                    - Math.abs(m_departureRequestedTstamp - tstamp1);
        } else {
            diff =  (m_departureRequestedTstamp - tstamp2)
                    - (m_departureRequestedTstamp - tstamp1);
        }

        // Only the sign is returned, since a millisecond difference may not fit in an int.
        if (diff == 0) {
            return 0;
        } else if (diff > 0) {
            return 1;
        }
        return -1;
    }


    /**
     * This method instantiates an addition comparator to be used in case of tight comparison. (eg departureTime)
     *
     * @return additional comparator (null if none is found).
     */
    public AvailabilityElementComparator getAdditionalComparator() {
        // Only DEP has a tie-breaker; flights equally distant from the requested time are then
        // ordered by DEPR. A null mode throws here.
        if (m_comparisonMode.equalsIgnoreCase("DEP")) {
            return new AvailabilityElementComparator("DEPR", m_departureRequestedTstamp);
        }
        return null;
    }

    /**
     * Compares elements based on elapsedFlying Time
     *
     * @param element1 element 1
     * @param element2 element 2
     * @return difference between the durations of element 2 and element 1
     */
    private int compareByElapsedFlyingTime(AvailabilityElementInfo element1, AvailabilityElementInfo element2) {
        return element2.getElement().getDuration().intValue() - element1.getElement().getDuration().intValue();
    }

    /**
     * Returns the requested departure time. (outbound).
     * @param coreAvailabilityInput availability input
     * @return the requested date of the first element
     */
    private Date getRequestedDepartureTime(CoreAvailabilityInput coreAvailabilityInput) {
        // The first requested element is taken as the outbound one and must be a requested
        // transportation element.
        RequestedTransportationElement outbound = (RequestedTransportationElement) coreAvailabilityInput.getElementAt(0);

        return outbound.getDate().getDateInfo().getDate();
    }
}
