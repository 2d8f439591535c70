package com.dalrotia.ocg.standard.business.fare.awardquotation.request.access.impl;

import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.AwardQuotationRequestInterface;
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

/**
 * Implementation of the access interface for award quotation request.
 * <p>
 */
public class AwardQuotationRequestImpl implements AwardQuotationRequestInterface {

    /**
     * private list of traveller and associated travellers.
     */
    private List<Traveller> m_Traveller;

    /**
     * private list of requested segments.
     */
    private List<RequestedSegmentImpl> m_Segments;

    /**
     * private List of award account
     */

    private List<AwardAccountRequestElementImpl> m_AwardAccountRequests;

    /**
     * Creates a new instance.
     */
    public AwardQuotationRequestImpl() {
        // All three lists start empty, so counts are zero and the array getters return zero-length
        // arrays before anything is added.
        m_Traveller = new ArrayList<Traveller>();
        m_Segments = new ArrayList<RequestedSegmentImpl>();
        m_AwardAccountRequests = new ArrayList<AwardAccountRequestElementImpl>();
    }

    /**
     * Traveller inner class implementation.
     * <p>
     * 
     */
    private final class Traveller implements Serializable {

        /**
         * type of passenger.
         */
        String type;

        /**
         * internal Id of the traveller.
         */
        int travellerIndex;

        /**
         * Creates a new traveller instance.
         */
        public Traveller() {
            super();
            type = null;
            // -1 marks a traveller without an internal id. It is the same value the lookup methods
            // return for "not found".
            travellerIndex = -1;
        }

        /**
         * Creates a new instance.
         * 
         * @param sType
         *            is the passer type of the traveller.
         * @param iTravellerIndex
         *            is the internal id of the traveller in the object model.
         */
        public Traveller(String sType, int iTravellerIndex) {
            type = sType;
            travellerIndex = iTravellerIndex;
        }

        /**
         * {@inheritDoc}
         */
        public boolean equals(Object o) {
            // Two travellers are equal when their types match (null-safe) and their indexes match.
            // If a traveller was added twice, lookups find the first copy.
            if ((!(o instanceof Traveller)) || !Objects.equals(((Traveller) o).type, this.type)
                    || ((Traveller) o).travellerIndex != this.travellerIndex) {
                return false;
            }

            return true;
        }

        /**
         * The lists use only equals for contains and indexOf, so this hash takes no part in the
         * lookups of this class.
         */
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + getOuterType().hashCode();
            result = prime * result + travellerIndex;
            result = prime * result + ((type == null) ? 0 : type.hashCode());
            return result;
        }

        /**
         * Gets the outer type.
         * 
         * @return the outer type instance.
         */
        private AwardQuotationRequestImpl getOuterType() {
			return AwardQuotationRequestImpl.this;
		}

    }

    /**
     * Add a traveller to the list.
     * 
     * @param traveller
     *            is the entity traveller.
     */
    public void addTraveller(com.dalrotia.ocg.standard.business.farecommon.entity.Traveller traveller) {
        // Only the type and internal id are copied. The entity itself is not kept, so later
        // changes to it are not seen here.
        Traveller travel = new Traveller(traveller.getType(), traveller.getInternalId());
        m_Traveller.add(travel);
    }

    /**
     * Add a requested segment to the list.
     * 
     * @param segment
     *            is the requested segment to add to the list.
     */
    public void addSegment(RequestedSegmentImpl segment) {
        m_Segments.add(segment);
    }

    /**
     * Add an award account request elemenent to the list.
     * 
     * @param AwardAccountElemt
     *            is the award account request elemenent to add.
     */
    public void addAwardAccountRequestElement(AwardAccountRequestElementImpl AwardAccountElemt) {
        m_AwardAccountRequests.add(AwardAccountElemt);
    }

    /**
     *Clear the award account request elemenent list.
     */
    public void clearAwardAccountRequestElement() {
        // Only the award account elements are cleared; travellers and segments stay.
        m_AwardAccountRequests.clear();
    }

    public int getNumberOfRequestedSegments() {
        return m_Segments.size();
    }

    public int getNumberOfTravellers() {
        return m_Traveller.size();
    }

    /**
     * paxIndex is a position in the list, from 0 to size-1. Anything else throws
     * IndexOutOfBoundsException.
     */
    public int getTravellerRef(int paxIndex) {
        return m_Traveller.get(paxIndex).travellerIndex;
    }

    public String getTravellerType(int paxIndex) {
        return m_Traveller.get(paxIndex).type;
    }
   
    public RequestedSegment[] getAssociatedSegment() {

        // The array is sized to the list, so toArray fills and returns this same array.
        RequestedSegment[] requestedSegmentArray = new RequestedSegment[m_Segments.size()];
        return m_Segments.toArray(requestedSegmentArray);

    }

    public AwardAccountRequestElement[] getAwardAccountGroup() {
    	AwardAccountRequestElement[] awardAccountArray = new AwardAccountRequestElement[m_AwardAccountRequests.size()]; 
    	 return m_AwardAccountRequests.toArray(awardAccountArray);
    }

    public TravellerRequestElement[] getTravellerRequestElements() {
        return null;
    }

    /**
     * Get the index of the traveler in the list.
     * 
     * @param traveller
     *            is the object model traveller.
     * @return the index in the list, if not found, value will be -1.
     */
    public int getTravellerIndice(TravellerWrapperForObjectModel traveller) {
        // The probe matches by type and id. For example, with travellers (T,5) and (T,7) added, a
        // probe (T,7) gives 1 and a probe (T,9) gives -1.
        Traveller trav = new Traveller(traveller.getType(), traveller.getInternalId());
        int index = -1;
        if (m_Traveller.contains(trav)) {
            index = m_Traveller.indexOf(trav);
        }
        return index;
    }

    /**
     * Get the index of the requested segment in the list.
     * 
     * @param seg
     *            is the requested segment.
     * @return the index in the list, if not found, value will be -1.
     */
    public int getSegmentIndice(RequestedSegmentImpl seg) {
        int index = -1;
        // Segments are matched by RequestedSegmentImpl.equals, and the position of the first match
        // is returned.
        if (m_Segments.contains(seg)) {
            index = m_Segments.indexOf(seg);
        }
        return index;
    }

    /**
     * {@inheritDoc}
     */
    public AwardAccount getAwardAccount() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public RequestedSegmentTravellerAssociation getSegmentTravellerAssociation() {
        return null;
    }

    public void setAwardAccountRequestElement(com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount[] account) {

    }

    /**
     * {@inheritDoc}
     */
    public RequestedItinerary[] getGroupOfItinerariesRequest() {
        return null;
    }

    /**
     * get all travellers.
     * 
     * @return the list of all travellers.
     */
    public List getTravellers() {
        // This returns the live list. Changes made by the caller alter this request's travellers
        // and positions.
        return this.m_Traveller;
    }

    /**
     * Set all travellers.
     * 
     * @param traveller
     *            the list of all travellers.
     */
    public void setTravellers(List traveller) {
        // The list must hold only this class's Traveller entries, since getTravellerRef and
        // getTravellerType read them as such. In practice such a list comes from getTravellers.
        m_Traveller = traveller;
    }
    /**
     * get all segments.
     * 
     * @return the list of all segments.
     */
    public List getSegments() {
        return this.m_Segments;
    }

    /**
     * Set all segments.
     * 
     * @param segments
     *            the list of all segments.
     */
    public void setSegments(List segments) {
        m_Segments = segments;
    }


}
