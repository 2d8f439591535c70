/*
 * Priced itinerary holding several fares, adding the fare basis, associated passengers and
 * discount value of each fare by index.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

public interface MultiplePriceItineraryResponse extends PriceItineraryResponse, MultipleTicketPricingProposalResponse {

    String getFareBasis(int i);
    
    String getAssociatedPassengers(int i);
    
    String getDiscValue(int i);

}
