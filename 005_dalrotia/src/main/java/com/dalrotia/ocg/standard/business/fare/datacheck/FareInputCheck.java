/*
 * Builds the validation run on a fare request by registering every sub-check with the inherited
 * addCheck inside the constructor. List inputs are wrapped in DataListCheck with a check for each
 * element, and the rest target fields of the top-level map. Currency and allowed-cabin checks come
 * from protected methods, so a subclass can swap them.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.ticketchanger.FlownCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.ticketchanger.NoShowUpgradeCheck;
import com.dalrotia.ocg.standard.business.fare.discount.datacheck.DiscountCredentialsCheck;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * Checking the input of Fare
 *
 */
public class FareInputCheck extends DataMapCheck
{

    /**
     * Constructor 
     * @param validateItinerary set to true if the Itinerary must be
     * validated
     * @param itineraryList itinerary given to the discount credentials check
     */
	public FareInputCheck(boolean validateItinerary, DataList itineraryList)
	{

		// Itinerary consistency checks are added only on request, while itineraryList is still
		// handed to the discount credentials check either way.
		if (validateItinerary)
		{
			addCheck(new FareItineraryConsistancyCheck());
		}		        
        addCheck(new DataListCheck("LIST_TRAVELLER", new TravellerCheck()));
        addCheck(new DataListCheck("LIST_DISCOUNT_CREDENTIALS", new DiscountCredentialsCheck(true, itineraryList)));
        // Overridable methods called from the constructor run before any subclass field
        // initialisers, so an override must not rely on its own fields.
        addCurrencyCheck();
        
        addCheck(new DataListCheck("LIST_FARE_PARAMETER", new FareParameterCheck(false)));
        addCheck(new DataListCheck("LIST_FARE_BACKUP_PARAMETER", new FareParameterCheck(false)));
		addCheck(new TripTypeCheck(false));
		addCheck(new FareTypeCheck(false, "TYPE_OF_FARE"));
        addCheck(new FareTypeCheck(false, "TYPE_OF_BACKUP_FARE"));
        addCheck(new FareCommandIdCheck(false, "FARE_COMMAND_ID"));
        addCheck(new FareCommandIdCheck(false, "BACKUP_FARE_COMMAND_ID"));
		
        addAllowedCabinCheck();
        
        addCheck(new AbonneTravellerCheck());
		addCheck(new TaxExemptionDataCheck());
		addCheck(new PromotionCodeDataCheck());
		addCheck(new CurrencyCodeCheck("EXTERNAL_CURRENCY_CODE",false));
        // External fares get element checks from ExternalFaresCheck plus list-level checks against
        // LIST_TRAVELLER and the site setting.
        addCheck(new ExternalFaresDataListCheck("LIST_EXTERNAL_FARES", new ExternalFaresCheck()));
		addCheck(new MilesCostSpecCheck("LIST_ITINERARY_MILES_COST"));
		addCheck(new ValidatingCarrierCheck());
        addCheck(new DataListCheck("LIST_PRICE_BY_INPUT", new PriceByInputCheck()));
        
		addCheck(new DataListCheck("LIST_TRAVELLER_INFO", new TravellerInfoCheck()));
		addCheck(new ListTravellerInfoCheck());
		addCheck(new SliceAndDiceInfoCheck());
		addCheck(new CompanionModeCheck());
        addCheck(new NoShowUpgradeCheck());
		addCheck(new FlownCheck());
		// One ListTravellerCheck instance is registered on its own and also passed to the
		// pricing-options element check, so both share its state.
		ListTravellerCheck listTravellerCheck = new ListTravellerCheck(); 
		addCheck(listTravellerCheck);
		addCheck(new DataListCheck("LIST_PRICING_OPTIONS", new PricingOptionsCheck(listTravellerCheck)));
	}
    
    /**
     * Adds the check of the currency list
     */
    protected void addCurrencyCheck()
    {
        addCheck(new DataListCheck("LIST_CURRENCY", new CurrencyCodeCheck("CURRENCY", false)));
    }
	
	/**
	 * Adds the check of the allowed cabin
	 */
	protected void addAllowedCabinCheck()
	{
		addCheck(new AllowedCabinCheck(true));
	}
	 
}
