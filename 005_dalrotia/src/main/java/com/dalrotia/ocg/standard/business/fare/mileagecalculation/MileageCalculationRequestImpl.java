/*
 * Adapts a mileage calculation input to the access-layer request interface, and every getter reads
 * its value from the wrapped input each time it is called. Each getter walks the input's object
 * graph link by link and returns null at the first missing piece instead of throwing.
 * getNumberOfRequestedElement returns 0 for a null or empty input, and the per-element getters
 * bound their index by that count. The preference-based getters first map an element index to a
 * position in the separate preference list, matching on the identity of the referenced element.
 * Preferences may therefore be listed in any order, and an element without a preference yields
 * null.
 */
package com.dalrotia.ocg.standard.business.fare.mileagecalculation;

import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.mileagecalculation.MileageCalculationInput;
import com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation.MileageCalculationRequest;

import java.util.Date;
import java.util.Iterator;

/**
 * This class is an implementation of the corresponding access layer interface
 * required to access the fare business module.
 */
public class MileageCalculationRequestImpl implements MileageCalculationRequest {
    
    /** The request. */
    MileageCalculationInput m_request;

    /**
     * Creates a new instance of this class setting the Domain specific request.
     *
     * @param input the Domain specific request to handle.
     */
    public MileageCalculationRequestImpl(final MileageCalculationInput input) {
        // The input is kept by reference, so later changes to it show through every getter.
        m_request = input;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getDepartureLocationCode(final int requestedElementIndex) {
        
        // Any index at or beyond the element count returns null; for a null or empty input the
        // count is 0, so this test alone already rejects it.
        if (requestedElementIndex < getNumberOfRequestedElement() 
                && m_request != null 
                && !m_request.isRequestedTransportationElementsEmpty()) {
            
            RequestedTransportationElement requestedTransportationElement = 
                    m_request.getRequestedTransportationElementAt(requestedElementIndex);

            if (requestedTransportationElement != null 
                    && requestedTransportationElement.getFrom() != null 
                    && !requestedTransportationElement.getFrom().isLocationsEmpty()
                    && requestedTransportationElement.getFrom().getLocationAt(0) != null
                    && requestedTransportationElement.getFrom().getLocationAt(0).getLocation() != null ) {
                
                // Only the first location on the From side is used, and any further locations are
                // ignored.
                return requestedTransportationElement.getFrom().getLocationAt(0).getLocation().getCode();
            }
        }

        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getArrivalLocationCode(final int requestedElementIndex) {
        
        if (requestedElementIndex < getNumberOfRequestedElement() 
                && m_request != null 
                && !m_request.isRequestedTransportationElementsEmpty()) {
            
            RequestedTransportationElement requestedTransportationElement = 
                    m_request.getRequestedTransportationElementAt(requestedElementIndex);

            if (requestedTransportationElement != null 
                    && requestedTransportationElement.getTo() != null 
                    && !requestedTransportationElement.getTo().isLocationsEmpty()
                    && requestedTransportationElement.getTo().getLocationAt(0) != null
                    && requestedTransportationElement.getTo().getLocationAt(0).getLocation() != null) {
                
                // Mirrors the departure lookup on the To side, again taking only the first
                // location.
                return requestedTransportationElement.getTo().getLocationAt(0).getLocation().getCode();
            }
        }
        
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Date getDate() {
        
        // Takes no index: the date always comes from the first requested element, however many
        // elements there are.
        if (m_request != null  
                && !m_request.isRequestedTransportationElementsEmpty()) {
            
            RequestedTransportationElement requestedTransportationElement = 
                    m_request.getRequestedTransportationElementAt(0);

            if (requestedTransportationElement != null && 
                    requestedTransportationElement.getDate() != null && 
                    requestedTransportationElement.getDate().getDateInfo() != null) {
                
                 return requestedTransportationElement.getDate().getDateInfo().getDate();
            }
        }
        
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlobalDirectionIndicatorEnum getGlobalIndicatorEnum(final int requestedElementIndex) {
        
        // A result of -1 means no preference refers to this element, which leads straight to null.
        int indexPreferences = retrieveIndexOfPreferences(requestedElementIndex);
        
        if (indexPreferences >= 0 && m_request != null && !m_request.isRequestedElementPreferencesEmpty()) {
            
            RequestedElementPreference requestedElementPreference = 
                    m_request.getRequestedElementPreferenceAt(indexPreferences);
            
            if (requestedElementPreference != null && requestedElementPreference.getAvailabilityPreference() != null) {
                
                // The global direction indicator is read from the transportation subtype, so the
                // availability preference is cast to that type before the call.
                return ((TransportationElementAvailabilityPreference)requestedElementPreference
                        .getAvailabilityPreference()).getGlobalDirectionIndicator();
            }
        }
        
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAirlineCode(final int requestedElementIndex) {
        
        int indexPreferences = retrieveIndexOfPreferences(requestedElementIndex);
        
        if (indexPreferences >= 0 
                && m_request != null 
                && !m_request.isRequestedElementPreferencesEmpty()) {
            
            RequestedElementPreference requestedElementPreference = 
                    m_request.getRequestedElementPreferenceAt(indexPreferences);
            
            if (requestedElementPreference != null && requestedElementPreference.getAvailabilityPreference() != null) {
                
                TransportationElementAvailabilityPreference 
                    transportationElementAvailabilityPreference = 
                        (TransportationElementAvailabilityPreference)requestedElementPreference
                    .getAvailabilityPreference();
                         
                if (transportationElementAvailabilityPreference != null 
                      &&  !transportationElementAvailabilityPreference.isIncludedSuppliersEmpty()
                      &&  transportationElementAvailabilityPreference.getIncludedSupplierAt(0) != null) {
                    
                    // Only the first included supplier counts as the airline, and further
                    // suppliers are ignored; an empty supplier list gives null.
                    return transportationElementAvailabilityPreference.getIncludedSupplierAt(0).getCode();
                }
            }
        }
        
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAdjacentCities(final int requestedElementIndex) {
        // Returns false for every index, and the index argument is not consulted.
        return false;
    }

    /**
     * {@inheritDoc}  
     */
    @Override
    public int getNumberOfRequestedElement() {
        if (m_request != null && !m_request.isRequestedTransportationElementsEmpty())  {
            return m_request.getRequestedTransportationElementsSize();
        } else {
            return 0;
        }
    }

    /**
     * Retrieve the requested element preference associated with the element placed at the index
     * in the request.
     *  
     * @param requestedElementIndex the index of the requested element we want its associated preference.
     * 
     * @return the index of requested element preference associated with the element placed at the index
     * in the request.
     */
    private int retrieveIndexOfPreferences(final int requestedElementIndex) {
        
        // The element index must be below the element count and preferences must exist; otherwise
        // -1 is returned without scanning.
        if (requestedElementIndex < getNumberOfRequestedElement() 
                && m_request != null && !m_request.isRequestedElementPreferencesEmpty()) {
            
            int indexPreferences = 0;
            
            for (Iterator it = m_request.getRequestedElementPreferencesIterator(); it.hasNext();) {
                
                RequestedElementPreference prefs = (RequestedElementPreference) it.next();

                if (!m_request.isRequestedTransportationElementsEmpty()
                    && (m_request.getRequestedTransportationElementAt(requestedElementIndex) == prefs.getElement())) {
                    return indexPreferences;
                }

                // The counter follows the iterator's position, so the returned value can be passed
                // to getRequestedElementPreferenceAt.
                indexPreferences++;
            }
        }
        
        return -1;
    }

}
