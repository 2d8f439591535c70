/*
 * Initializes an Itinerary for faring by running the common itinerary initializer and then adding
 * the restriction flag and trip type. A requested economy cabin is changed to the restricted cabin
 * when the site does not treat restricted economy as a separate cabin class. For round trips, init
 * then marks the first element as bound 0 and the last as bound 1.
 */
package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.init.ItineraryInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ItineraryFaringInitImpl extends ItineraryInitImpl {

	public ItineraryFaringInitImpl(DataMap itineraryInput) {
		super( itineraryInput, "LIST_ITINERARY" );
	}

	public void init( FareContext fareContext, Itinerary itinerary ) throws FareBaseException {
		commonFaringInit( fareContext, itinerary );

		// Assign Bound information to each element
		if( itinerary.isRoundTrip() ) {
			itinerary.getElement( 0 ).setBound( 0 );
			itinerary.getElement( itinerary.size() - 1 ).setBound( 1 );
		}
	}

	/**
	 * Kept apart from init so subclasses can reuse the setup without the bound assignment.
	 */
	protected void commonFaringInit( FareContext fareContext, Itinerary itinerary ) throws FareBaseException {
		super.init( fareContext, itinerary );

		itinerary.setIsRequestedRestricted( m_input.getBoolean( "RESTRICTION" ) );

		itinerary.setTripType( m_input.getString( "TRIP_TYPE" ) );
		
		// For example, a request for cabin "E" with RESTRICTION true becomes "R", unless the site
		// handles restricted economy as its own cabin class; the requested cabin must be non-null
		// at this point.
		if( !FareDatabaseHandler.isRestrictedEcoAnIndependentCabinClass(fareContext.getSiteContext()) && itinerary
				.getRequestedCabin().equalsIgnoreCase( "E" ) ) {
			if( itinerary.isRequestedRestricted() ) {
				itinerary.setRequestedCabin( "R" );
			}
		}
	}
}
