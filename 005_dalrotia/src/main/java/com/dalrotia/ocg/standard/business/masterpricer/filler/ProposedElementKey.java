package com.dalrotia.ocg.standard.business.masterpricer.filler;

import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class serves to manage hash-keys for internal filterings of shopping
 * results. The intent is to pre-filter proposed elements within a
 * get-availability result according to some level identity. This level of
 * identity is intermediate between the fare-commands level (with fare families)
 * and the combination key.<br>
 *
 * Two proposed elements are identical at the ProposedElement-Key-level if they
 * have the same flight segments key, namely the same proposed flights
 * in the same order.<br>
 *
 * The key also carries element-level information (element duration, majority
 * supplier and number of segments) which does not take part in the identity
 * of the key.<br>
 */
public class ProposedElementKey
{
    /** Indices of the proposed flights. */
    private List m_segmentKeyList;

    /** Element-level information. */
    private final ElementInfo m_elementLevelInfo;

    /**
     * Constructor based on an availability proposed element.
     * @param availElementInfo an availability proposed element.
     */
    public ProposedElementKey(AvailabilityElementInfo availElementInfo)
    {
        // createElementInfo reads the same element as createSegmentKeyList, so the order of these
        // two calls does not matter.
        m_elementLevelInfo = createElementInfo(availElementInfo);
        m_segmentKeyList = createSegmentKeyList(availElementInfo.getElement());
    }

    /**
     * Constructor based on a generic Fare-Driven proposed element.
     * @param elementInfo an element-level information which is built out
     *        of a proposed element.
     * @param element a proposed <code>Element</code> for which the most
     *        encapsulated level information is built (ie. <code>FlightSegment
     *        </code> info.
     */
    public ProposedElementKey(ElementInfo elementInfo, Element element)
    {
        m_elementLevelInfo = elementInfo;
        m_segmentKeyList = createSegmentKeyList(element);
    }

    /** @return hashcode of the key. */
    public int hashCode()
    {
        // Only the segment key list takes part in the hash. This matches equals, which also
        // ignores the element info.
        return m_segmentKeyList.hashCode();
    }

    /** {@inheritDoc} */
    public boolean equals(Object object)
    {
        // A null argument fails instanceof and returns false.
        if(!(object instanceof ProposedElementKey))
        {
            return false;
        }
        ProposedElementKey elementKey = (ProposedElementKey)object;
        // List equality is order-sensitive and uses FlightSegmentKey.equals. The same flights in
        // another order give unequal keys. Two keys with different ElementInfo still compare
        // equal. In a HashSet, the first key added is kept and its ElementInfo wins.
        return m_segmentKeyList.equals(elementKey.m_segmentKeyList);
    }

    /** @return element-level info. */
    public ElementInfo getElementInfo()
    {
        return m_elementLevelInfo;
    }

    /**
     * This method builds segment-key list.
     *
     * @param element a proposed element.
     * @return segment-key list corresponding to the element.
     */
    public static List createSegmentKeyList(Element element)
    {
        // The list is pre-sized to the segment count. It keeps the element's own segment order,
        // which the key identity depends on.
        List segmentKeyList = new ArrayList(element.getSegmentsSize());
        Iterator segmentIter = element.getSegmentsIterator();
        while(segmentIter.hasNext())
        {
            TransportationSegment aFlightSegment =
                (TransportationSegment)segmentIter.next();
            FlightSegmentKey aFlightSegmentKey =
                new FlightSegmentKey(aFlightSegment);
            segmentKeyList.add(aFlightSegmentKey);
        }
        return segmentKeyList;
    }

    /**
     * This method creates element-level info.
     * @param availElementInfo an availability element info.
     *
     * @return the corresponding element-level info.
     */
    public static ElementInfo createElementInfo(
        AvailabilityElementInfo availElementInfo
        )

    {
        // This expects a non-null majority supplier. ElementInfo.equals and hashCode dereference
        // both the supplier code and the duration.
        String majoritySupplier = availElementInfo.getMajoritySupplier().getCode();
        Element proposedElement = availElementInfo.getElement();
        int numberOfSegments = proposedElement.getSegmentsSize();
        Integer elapsedFlightTime = proposedElement.getDuration();
        return new ElementInfo(elapsedFlightTime, majoritySupplier, numberOfSegments);
    }

    /**
     * A class which encapsulates element-level information which
     * characterizes a proposed element.
     */
    public static class ElementInfo
    {
        /** Number of segments in the element. */
        private int m_numberOfSegments;

        /** Element duration. */
        private Integer m_travelDuration;

        /** Element majority supplier. */
        private String m_majoritySupplier;

        /** Constructor. */
        public ElementInfo(
            Integer travelDuration, String majoritySupplier,
            int numberOfSegments)
        {
            m_travelDuration = travelDuration;
            m_majoritySupplier = majoritySupplier;
            m_numberOfSegments = numberOfSegments;
        }


        /** @param object of identity comparison. */
        public boolean equals(Object object)
        {
            if(!(object instanceof ElementInfo))
            {
                return false;
            }
            ElementInfo elementInfo = (ElementInfo)object;
            // All three fields must match. Unlike ProposedElementKey, this identity does include
            // duration, supplier and segment count.
            if(!m_travelDuration.equals(elementInfo.m_travelDuration))
            {
                return false;
            }
            if(!m_majoritySupplier.equals(elementInfo.m_majoritySupplier))
            {
                return false;
            }
            if (m_numberOfSegments != elementInfo.m_numberOfSegments)
            {
                return false;
            }

            return true;
        }

        /** @return hashcode of the object. */
        public int hashCode()
        {
            // Fields are combined with multiplier 19. For example, 2 segments and duration 150
            // give 19*2+150 = 188. Integer hashes to its own value. The result is then 19*188 plus
            // the supplier hash.
            int hashCode = m_numberOfSegments;
            hashCode = 19 * hashCode + m_travelDuration.hashCode();
            hashCode = 19 * hashCode + m_majoritySupplier.hashCode();
            return hashCode;
        }
    }
}
