/*
 * Extends the base itinerary initialization with value-pricer settings applied before the elements
 * are built: trip type, itinerary preferences, the preferred-airline check for one provider, and
 * the restricted-fare flag. It then runs the base init to build the elements. Last, it runs the
 * user preferred/excluded airline check against the finished itinerary, which is why that check
 * comes after super.init.
 */
package com.dalrotia.ocg.standard.business.valuepricer.init.objectmodel;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryPreferences;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.valuepricer.check.PreferredAirlinesCheck;

public class ItineraryValuePricerObjectModelInitImpl extends ItineraryObjectModelInitImpl
{
	public ItineraryValuePricerObjectModelInitImpl(AvailabilityInput itineraryInput)
	{
		super(itineraryInput);
	}

	@Override
	public void init(FareContext fareContext, Itinerary itinerary) throws FareBaseException
	{
		itinerary.setTripType(m_availabilityInput.getCommon().getTripType().toString());
        
		ItineraryPreferences itineraryPreferences = itinerary.getPreferences();
        
		// Preferences already on the itinerary are kept as they are; only a missing one is created
		// and filled from the request.
		if (itineraryPreferences == null)
        {
			itineraryPreferences = new ItineraryPreferences();
            itineraryPreferences.initializeFromVPInput(m_availabilityInput, fareContext);
        }
        
		itinerary.setPreferences(itineraryPreferences);
		
		String provider = GDSTool.getCurrentGDS(fareContext.getSiteContext());
    	// The include/exclude airline check runs only when the current provider code equals 1A.
    	if(provider.equals("1A"))
    	{
    		// Calling Check Preferred Airlines
    		PreferredAirlinesCheck.checkIncludeExcludeAirlines(itineraryPreferences);
    	}

		//set restriction if requested, otherwise use the site default price method
		Boolean restriction = ConversionUtils.getRestriction(m_availabilityInput, 0);
        
		// An explicit request restriction wins, whether true or false; the site default price
		// method is consulted only when the request gives none.
		if(restriction != null)
		{ 
			itinerary.setIsRequestedRestricted(restriction);
		}
		else {
			String priceMethod = FareDatabaseHandler.getStringParameter(
					fareContext.getSiteContext(), 	"SITE_DEF_PRICE_METHOD");

			// Only R forces the restricted flag on; any other site value leaves it unset by this
			// code.
			if (priceMethod.equalsIgnoreCase("R")) {
				itinerary.setIsRequestedRestricted(Boolean.TRUE);
			}
		}
		
		super.init(fareContext, itinerary); 
		
		//checking user preferred/excluded airlines
    	PreferredAirlinesCheck.checkUserPreferredExcludedAirlines(fareContext, itinerary);
	}
}
