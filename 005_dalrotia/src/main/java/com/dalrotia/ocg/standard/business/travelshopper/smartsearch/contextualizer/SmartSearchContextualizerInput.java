package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.traveller.AbstractTravellerMetaData;

import java.util.List;

/**
 * This is the input of the Contextualization service
 * 
 * travellerID has to be a BookingTrackerTravellerIdentifierMetaData
 * for contextualization to take place.
 */
public class SmartSearchContextualizerInput {
    List<RequestedElement> elements;
    AbstractTravellerMetaData travellerID;

    /**
     * The list is stored as given, not copied. Elements are later cast to
     * RequestedTransportationElement, so other element types make contextualization fail.
     */
    public SmartSearchContextualizerInput(List<RequestedElement> elements, AbstractTravellerMetaData travellerID) {
        super();
        this.elements = elements;
        this.travellerID = travellerID;
    }

    public List<RequestedElement> getElements() {
        return elements;
    }

    public AbstractTravellerMetaData getTravellerID() {
        return travellerID;
    }
}
