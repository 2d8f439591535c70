package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.departurearrivaltime;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedAsymmetricTimeWindow;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTime;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilityElementInfoHelper;
import com.dalrotia.ocg.standard.business.common.objectmodel.common.smartsearch.SmartSearchSingleProposalHelper;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.ISemCriterionValueComputator;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.elementranking.SmartSearchElementHelper;

import java.util.Date;

/**
 * @see ISemCriterionValueComputator
 */
public class DepartureArrivalTimeCriterionComputator implements ISemCriterionValueComputator {

    private Input m_input;

    /**
     * Indexed by element index and sized from the first proposal seen, never reset. This assumes
     * every proposal scored by this instance has the same element count and the same requested
     * element at each index.
     */
    private RequestedDateInfo[] m_RequestedDataInfoCache = null; // cache for optimization

    public void initialize(SemRankingServiceConfiguration config) {
        // The input is read once here and used by getRequestedTime to find each requested element.
        m_input = config.getAvailabilityInput();
    }

    /**
     * A proposal that is itself an element scores only its own index. Otherwise the gaps of all
     * elements are summed. Example: requested departure 10:00, flight departs 11:30, second
     * element without significant time: 90 + 0 = 90.
     */
    public float computeCriterionValue(SmartSearchSingleProposal recommendation) {
        float result = 0;
        if (SmartSearchElementHelper.isElement(recommendation)) {
            // The compound assignment narrows the double result to float.
            result += departureArrivalTimeForElement(recommendation, SmartSearchElementHelper.getElementIndex(recommendation));
            
        } else {
            for (int elementIndex = 0; elementIndex < recommendation.getAvailabilitySolution().getElementsSize(); elementIndex++) {
                result += departureArrivalTimeForElement(recommendation, elementIndex);
            }
        }
        return result;
    }

    /**
     * Computes the Departure Arrival Time Criterion for a recommendation's element.
     * 
     * @param recommendation
     *            the recommendation holding the element
     * @param elementIndex
     *            the index of the element
     * @return the difference between departure or arrival time and requested departure or arrival time, or
     *         zero if no significant time is defined
     */
    private double departureArrivalTimeForElement(SmartSearchSingleProposal recommendation, int elementIndex) {
        AvailabilityElementInfo currentElement = recommendation.getAvailabilitySolution().getElementAt(elementIndex);
        RequestedDateInfo dateInfo = getCachedRequestedTime(recommendation, elementIndex);

        // Returning here skips the flight-date lookup, so elements without a significant requested
        // time add zero.
        if (dateInfo.isNoSignificantTime()) { // no significant time found: we don't care about partially
            // defined time attributes
            return 0;
        }

        Date flightDate;
        if (dateInfo.isDepartureDate()) { // departure time
            flightDate = AvailabilityElementInfoHelper.getDepartureDate(currentElement);
        } else { // arrival time
            flightDate = AvailabilityElementInfoHelper.getArrivalDate(currentElement);
        }

        // returns the difference in minutes
        return Math.abs((dateInfo.getDate().getTime() - flightDate.getTime()) / 60000L);
    }

    /**
     * Retrieves the (departure or arrival) time that has been requested for a given element of a
     * recommendation, if one has been given. Uses data cache for optimization.
     * 
     * The cache is created on the first call, sized after the recommendation's number of elements,
     * and is filled per element index.
     * 
     * @param recommendation
     *            the recommendation for which informations are requested
     * @param elementIndex
     *            the element in the previous recommendation
     * @return an instance of RequestedDateInfo containing the requested time, its "departure or arrival" status and a NoSignificantTime flag
     */
    private RequestedDateInfo getCachedRequestedTime(SmartSearchSingleProposal recommendation, int elementIndex) {
        if (m_RequestedDataInfoCache == null) { //first call : the cache must be created
            m_RequestedDataInfoCache = new RequestedDateInfo[recommendation.getAvailabilitySolution().getElementsSize()];   
        }
        
        // A resolved entry is never null, so each index is computed once per instance.
        if (m_RequestedDataInfoCache[elementIndex] == null) { // cache miss
            m_RequestedDataInfoCache[elementIndex] = getRequestedTime(recommendation, elementIndex);
        }

        return m_RequestedDataInfoCache[elementIndex];
    }
    
    /**
     * Retrieves the (departure or arrival) time that has been requested for a given element of a recommendation,
     * if one has been given.
     * @param recommendation the recommendation for which informations are requested
     * @param elementIndex  the element in the previous recommendation
     * @return an instance of RequestedDateInfo containing the requested time, its "departure or arrival" status and a NoSignificantTime flag
     */

    private RequestedDateInfo getRequestedTime(SmartSearchSingleProposal recommendation, int elementIndex) {
        RequestedTransportationElement requestedElement = (RequestedTransportationElement) SmartSearchSingleProposalHelper.getRequestedElement(m_input, recommendation, elementIndex);
        RequestedDate date = requestedElement.getDate();

        // The date is read even when no time applies. It is combined with the time only if a
        // significant one exists.
        Date requestedDate = date.getDateInfo().getDate();
        Time requestedTime = getSignificantRequestedTime(date);

        if (requestedTime == null) {
            return new RequestedDateInfo();
        }

        return new RequestedDateInfo(RequestedDateHelper.addTimeOnDate(requestedDate, requestedTime), requestedElement.getIsDepartureDate());
    }

    /**
     * Retrieves the requested time, if there is one given.
     * 
     * @param requestedDate
     *            the requested date
     * @return the requested time of this date or <code>null</code>
     */
    private Time getSignificantRequestedTime(RequestedDate requestedDate) {
        Time result = null;
        RequestedTime timeInfo = requestedDate.getTimeInfo();
        if ( timeInfo instanceof RequestedTimeInfo ) {
            // A time counts only with a non-zero window. A time with a zero window gives null and
            // so scores zero.
            if ( ((RequestedTimeInfo)timeInfo).getTimeWindow() != 0) {
                result = ((RequestedTimeInfo)timeInfo).getTime();
            }
        } else if ( (Object) timeInfo instanceof RequestedAsymmetricTimeWindow ) {
            RequestedAsymmetricTimeWindow asymmetricTimeWindow = (RequestedAsymmetricTimeWindow)(Object)timeInfo;
            // An asymmetric window is significant when either bound is set. Both null gives null.
            if (asymmetricTimeWindow.getRangeMinus() != null || asymmetricTimeWindow.getRangePlus() != null) {
                result = asymmetricTimeWindow.getTime();
            }
        }         

        return result;
    }
}
