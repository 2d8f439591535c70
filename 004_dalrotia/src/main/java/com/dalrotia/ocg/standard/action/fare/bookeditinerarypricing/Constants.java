package com.dalrotia.ocg.standard.action.fare.bookeditinerarypricing;

/**
 * Session keys and error texts for the booked itinerary pricing context.
 */
public interface Constants {

    /**
     * Interface for all constants related to session management
     */
    public interface Session {
        /** Predefined context key to be used to store Booked itinerary information request (message) output. */
        String PNR_INFORMATIVE_PRICING_OUTPUT = "PNR_INFORMATIVE_PRICING_OUTPUT";

    }

    /**
     * Interface for all error constants related to the context facade module.
     *
     */
    public interface Errors {

        /** Key to be used to whenever the booked itinerary message context is not available. */
        String NO_ITINERARY_PRICING_CONTEXT_AVAIL = "No booked itinerary pricing context available.";

    }
}
