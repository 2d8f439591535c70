/*
 * Holds the travellers, requested segments and award account elements of an upgrade quotation
 * request in three lists, filled by the add methods and read back by count, by position or by
 * index lookup. Travellers are stored as type and internal id pairs, so getTravellerIndice matches
 * an entity traveller by those two values rather than by identity. Segment lookups rely on the
 * segments' own equals. Several interface getters return null, and setAwardAccountRequestElement
 * does nothing.
 */
package com.dalrotia.ocg.standard.business.fare.awardquotation.request.access.impl;

import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.UpgradeQuotationRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardAccount;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestedSegmentTravellerAssociation;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.TravellerRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardAccountRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedItinerary;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedSegment;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation.AwardAccountRequestElementImpl;
import com.dalrotia.ocg.standard.business.fare.request.informativepricing.RequestedSegmentImpl;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerWrapperForObjectModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UpgradeQuotationRequestImpl implements UpgradeQuotationRequestInterface
{
    /**
     * Traveller entries in insertion order; a position in this list is the paxIndex read by
     * getTravellerRef and getTravellerType, which cast each element to Traveller.
     */
    private List m_Traveller;

    private List m_Segments;

    private List m_AwardAccountRequests;

    /**
     * Value pair of passenger type and internal id; two instances are equal when both match, and
     * two null types count as matching.
     */
    private final class Traveller implements Serializable
    {
        String type = null;

        int travellerIndex = -1;

        public Traveller()
        {
            super();
        }

        public Traveller(String sType, int iTravellerIndex)
        {
            type = sType;
            travellerIndex = iTravellerIndex;

        }

        public boolean equals(Object o)
        {
            if (!(o instanceof Traveller) || !Objects.equals(((Traveller) o).type, this.type)
                || ((Traveller) o).travellerIndex != this.travellerIndex)
                return false;
            else
                return true;
        }

        /**
         * Uses the same two fields as equals, so equal travellers hash alike; for example, index 2
         * with a null type gives 31*13+2=405, then 31*405+0=12555.
         */
        public int hashCode()
        {

            int result = 13;
            result = 31 * result + travellerIndex;
            // type is an immutable object - ok to use its hashCode
            result = 31 * result + (type == null ? 0 : type.hashCode());
            return result;
        }
    }

    /**
     * All three lists start empty, so counts are zero and the array getters return empty arrays
     * until something is added.
     */
    public UpgradeQuotationRequestImpl()
    {
        m_Traveller = new ArrayList();
        m_Segments = new ArrayList();
        m_AwardAccountRequests = new ArrayList();
    }

    public void addTraveller(com.dalrotia.ocg.standard.business.farecommon.entity.Traveller traveller)
    {
        Traveller travel = new Traveller(traveller.getType(), traveller.getInternalId());
        m_Traveller.add(travel);
    }

    public void addSegment(RequestedSegmentImpl segment)
    {
        m_Segments.add(segment);
    }

    public void addAwardAccountRequestElement(AwardAccountRequestElementImpl AwardAccountElemt)
    {
        m_AwardAccountRequests.add(AwardAccountElemt);
    }

    public void clearAwardAccountRequestElement()
    {
        // Empties only the award account list; travellers and segments are kept.
        m_AwardAccountRequests.clear();
    }

    public int getNumberOfRequestedSegments()
    {
        return m_Segments.size();
    }

    public int getNumberOfTravellers()
    {
        return m_Traveller.size();
    }

    /*
     * Return the traveler index of the passenger at the given position.
     */
    public int getTravellerRef(int paxIndex)
    {
        // Throws IndexOutOfBoundsException when paxIndex is outside 0 to
        // getNumberOfTravellers()-1.
        return ((Traveller) m_Traveller.get(paxIndex)).travellerIndex;
    }

    /*
     * Return the traveler type of the passenger at the given position.
     */
    public String getTravellerType(int paxIndex)
    {
        return ((Traveller) m_Traveller.get(paxIndex)).type;
    }

    public RequestedSegment[] getAssociatedSegment()
    {

        RequestedSegment[] requestedSegmentArray = new RequestedSegment[m_Segments.size()];

        // The presized array is filled and returned. An element that is not a RequestedSegment,
        // possible after setSegments, causes ArrayStoreException.
        return (RequestedSegment[]) m_Segments.toArray(requestedSegmentArray);

    }

    public AwardAccountRequestElement[] getAwardAccountGroup()
    {
        AwardAccountRequestElement[] awardAccountArray = new AwardAccountRequestElement[m_AwardAccountRequests.size()];
        return (AwardAccountRequestElement[]) m_AwardAccountRequests.toArray(awardAccountArray);
    }

    public TravellerRequestElement[] getTravellerRequestElements()
    {
        return null;
    }

    public int getTravellerIndice(TravellerWrapperForObjectModel traveller)
    {
        Traveller trav = new Traveller(traveller.getType(), traveller.getInternalId());
        int index = -1;
        // Returns the first matching position, so a traveller added twice resolves to its earlier
        // entry; -1 when absent.
        if (m_Traveller.contains(trav))
            index = m_Traveller.indexOf(trav);
        return index;
    }

    public int getSegmentIndice(RequestedSegmentImpl seg)
    {
        int index = -1;
        // Matching uses the segment's equals; the first match wins, and -1 means the segment is
        // absent.
        if (m_Segments.contains(seg))
            index = m_Segments.indexOf(seg);
        return index;
    }

    public AwardAccount getAwardAccount()
    {
        return null;
    }

    public RequestedSegmentTravellerAssociation getSegmentTravellerAssociation()
    {
        return null;
    }

    /**
     * Award accounts enter this request only through addAwardAccountRequestElement.
     */
    public void setAwardAccountRequestElement(com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount[] account)
    {

    }

    public RequestedItinerary[] getGroupOfItinerariesRequest()
    {
        return null;
    }

    /**
     * Returns the live list, so changes made by the caller change this request.
     */
    public List getTravellers()
    {
        return m_Traveller;
    }

    /**
     * The new list must hold this class's Traveller entries, or the position getters fail on their
     * cast.
     */
    public void setTravellers(List traveller)
    {
        m_Traveller = traveller;
    }
    
    public List getSegments()
    {
        return m_Segments;
    }

    public void setSegments(List segments)
    {
        m_Segments = segments;
    }
}
