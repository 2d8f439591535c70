/*
 * Validates an excess-baggage-rates request. It first checks that the site parameter enabling the
 * feature is set to true and stops there if it is not. Otherwise it checks the departure and
 * arrival location codes, the baggage weight and the airline code, all read from index 0 of the
 * request lists. The site context must be set through initSiteContext before validate runs,
 * because the parameter lookup and the location checks read it.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.LocationTypeEnum;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.excessbaggagerates.ExcessBaggageRatesInput;
import com.dalrotia.ocg.standard.business.fare.util.LocationCodeValidator;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.SupplierValidateUtil;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Holds only the site context set by initSiteContext, so that value is shared by every validate
 * call on this instance.
 */
public class ExcessBaggageRatesInputValidator implements EntityValidatorInterface {
	
	/** {@link SiteContext} */
	private SiteContext m_siteContext;
	
	/**
	 * Sets the site context.
	 */
    public void initSiteContext(SiteContext siteContext) {
		m_siteContext = siteContext;
	}

	@Override
	public boolean validate(Entity entity, ValidationContext validationContext) {
		// If the feature flag check fails, validate returns false at once and runs no other
		// checks.
		boolean success = true;
		
		//Check if Excess Baggage Rates are enabled
		success &= validateExcessBaggageRatesAllowed(validationContext);

		if ( success ) {
			
			// Cast the current Entity in right object
			ExcessBaggageRatesInput input = (ExcessBaggageRatesInput) entity;
			
			// Validate information from the request.
			success &= validateDepartureLocation(input, 0, validationContext);
			success &= validateArrivalLocation(input, 0, validationContext);
			success &= validateWeight(input, 0, validationContext);
			success &= validateAirlineCode(input, 0, validationContext);
		}
		return success;
	}
	
    /**
     *	Check if Excess Baggage Rates process is enabled.
     *	<br>
     *	<b>SITE_EXC_BAG_ENABLED</b> site parameter.
     *  
     *	@return <code>true</code> if Excess Baggage Rates are enabled, <code>false</code> otherwise
     */
    private boolean validateExcessBaggageRatesAllowed(ValidationContext validationContext) {
    	// A missing parameter (null) is treated the same as false: error 26700 is added and false
    	// is returned.
    	Boolean ExcessBaggageRatesEnabled = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_EXC_BAG_ENABLED");
    	
    	if ( ExcessBaggageRatesEnabled != null && ExcessBaggageRatesEnabled.equals(Boolean.TRUE) ) {
    		return true;
    	} else if ( ExcessBaggageRatesEnabled == null || ExcessBaggageRatesEnabled.equals(Boolean.FALSE) ) {
    		validationContext.addError(26700);
    	}
    	return false;
	}

    /**
     * Check the validity of departure location.
     * 
     * @param input
     * @param indexTransportationElement
     * @param validationContext
     * @return true or false
     */
	private boolean validateDepartureLocation(ExcessBaggageRatesInput input, int indexTransportationElement, ValidationContext validationContext) {
		// When the input, the element list, the element, its from-location or its first location
		// is missing, this falls through to the generic error 10020, which has no entity path.
		if ( input != null && !input.isRequestedTransportationElementsEmpty() && indexTransportationElement < input.getRequestedTransportationElementsSize() ) {
			
			RequestedTransportationElement transportationElement = input.getRequestedTransportationElementAt(indexTransportationElement);
			if (transportationElement != null &&  transportationElement.getFrom() != null && !transportationElement.getFrom().isLocationsEmpty() ) {
				Location location = transportationElement.getFrom().getLocationAt(0);
				if ( location != null && location.getLocation() != null ) {
					
					String locationCode = location.getLocation().getCode();
					// The code type selects which location kinds may match: "C" means city only,
					// "A" airport only, and any other value, null included, allows both.
					// equalsIgnoreCase returns false for null, so null goes to the last branch.
					String locationType = location.getCodeType();
					// check and set location type
					LocationTypeEnum[] locationTypeEnum = new LocationTypeEnum[2];
					if ("C".equalsIgnoreCase(locationType)) {
						locationTypeEnum[0] = LocationTypeEnum.CITY;
					} else if("A".equalsIgnoreCase(locationType)) {
						locationTypeEnum[0] = LocationTypeEnum.AIRPORT;
					} else {
						locationTypeEnum[0] = LocationTypeEnum.CITY;
						locationTypeEnum[1] = LocationTypeEnum.AIRPORT;
					}
					// A new LocationCodeValidator is built for each call with the site context,
					// and the code is checked against the non-null kinds in the array.
					if ( new LocationCodeValidator(m_siteContext).validate(locationCode, locationTypeEnum) ) {
						return true;
					} else {
						// The path
						// requestedTransportationElements[index]/from/locations[0]/location points
						// the 10021 error at the code that was rejected.
						EntityPath semPath = new EntityPath();
						semPath.append(Tags.middleware.service.fare.excessbaggagerates.ExcessBaggageRatesInput.requestedTransportationElements, indexTransportationElement);
						semPath.append(Tags.common.journey.RequestedTransportationElement.from);
						semPath.append(Tags.common.journey.RequestedLocation.locations, 0);
						semPath.append(Tags.common.location.Location.location);
						validationContext.addError(10021, semPath.getPath());
						return false;						
					}
				}
			}
		}
		validationContext.addError(10020);
		return false;
	}

    /**
     * Check the validity of arrival location.
     * 
     * @param input
     * @param indexTransportationElement
     * @param validationContext
     * @return true or false
     */
	private boolean validateArrivalLocation(ExcessBaggageRatesInput input, int indexTransportationElement, ValidationContext validationContext) {
		// This mirrors the departure check on the to-side: a missing structure gives error 10025
		// with no path, and an invalid code gives 10026 with a path.
		if ( input != null && !input.isRequestedTransportationElementsEmpty() && indexTransportationElement < input.getRequestedTransportationElementsSize() ) {
			
			RequestedTransportationElement transportationElement = input.getRequestedTransportationElementAt(indexTransportationElement);
			if ( transportationElement != null && transportationElement.getTo() != null && !transportationElement.getTo().isLocationsEmpty() ) {
				Location location = transportationElement.getTo().getLocationAt(0);
				if ( location != null && location.getLocation() != null ) {
					
					String locationCode = location.getLocation().getCode();
					String locationType = location.getCodeType();
					// check and set location type
					LocationTypeEnum[] locationTypeEnum = new LocationTypeEnum[2];
					// The same type rules as for departure apply: "C" means city, "A" airport, and
					// anything else allows both.
					if ("C".equalsIgnoreCase(locationType)) {
						locationTypeEnum[0] = LocationTypeEnum.CITY;
					} else if("A".equalsIgnoreCase(locationType)) {
						locationTypeEnum[0] = LocationTypeEnum.AIRPORT;
					} else {
						locationTypeEnum[0] = LocationTypeEnum.CITY;
						locationTypeEnum[1] = LocationTypeEnum.AIRPORT;
					}
					if ( new LocationCodeValidator(m_siteContext).validate(locationCode, locationTypeEnum) ) {
						return true;
					} else {
						// The path follows to instead of from, so the error marks the arrival
						// location.
						EntityPath semPath = new EntityPath();
						semPath.append(Tags.middleware.service.fare.excessbaggagerates.ExcessBaggageRatesInput.requestedTransportationElements, indexTransportationElement);
						semPath.append(Tags.common.journey.RequestedTransportationElement.to);
						semPath.append(Tags.common.journey.RequestedLocation.locations, 0);
						semPath.append(Tags.common.location.Location.location);
						validationContext.addError(10026, semPath.getPath());
						return false;						
					}
				}
			}
		}
		validationContext.addError(10025);
		return false;
	}

	/**
	 * Check the validity of the weight.
	 * 
	 * @param input
	 * @param indexElementPreferences
	 * @param validationContext
	 * @return true or false
	 */
	protected boolean validateWeight(ExcessBaggageRatesInput input, int indexElementPreferences, ValidationContext validationContext) {
		// When no preference, availability preference or baggage is present, the weight is not
		// checked and the method returns true.
		if( input != null && !input.isRequestedElementPreferencesEmpty() && (indexElementPreferences < input.getRequestedElementPreferencesSize())) {
			RequestedElementPreference requestedElementPreference = input.getRequestedElementPreferenceAt(indexElementPreferences);
			if( requestedElementPreference != null && requestedElementPreference.getAvailabilityPreference() != null) {
				// The availability preference is cast to the transportation-element subtype, so
				// another subtype would throw ClassCastException here.
				TransportationElementAvailabilityPreference transportationElementAvailabilityPreference = (TransportationElementAvailabilityPreference) requestedElementPreference.getAvailabilityPreference();
				if ( transportationElementAvailabilityPreference != null && transportationElementAvailabilityPreference.getBaggage() != null ) {
					
					// Get weight
					double weight = transportationElementAvailabilityPreference.getBaggage().getQuantity();
					// BigDecimal.valueOf uses the double's shortest decimal form, so 12.5 stays
					// exactly 12.5 rather than a long binary expansion.
					BigDecimal weightBig = BigDecimal.valueOf(weight);
					// The weight is formatted to one decimal with Locale.ROOT so the decimal point
					// is always '.', which BigDecimal can parse. For example, 12.34 becomes
					// "12.3".
					BigDecimal weightBigWithOneDecimale = new BigDecimal(new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(weight));
					// The difference is zero only when the weight already has at most one decimal.
					// For example, 12.34 - 12.3 = 0.04 is rejected, and 12.5 - 12.5 = 0 passes.
					BigDecimal result = weightBig.subtract(weightBigWithOneDecimale);
					
					// One path, .../baggage/quantity, is built once and shared by all three weight
					// errors.
					EntityPath semPath = new EntityPath();
					semPath.append(Tags.middleware.service.fare.excessbaggagerates.ExcessBaggageRatesInput.requestedElementPreferences, indexElementPreferences);
					semPath.append(Tags.middleware.request.settings.RequestedElementPreference.availabilityPreference);
					semPath.append(Tags.middleware.request.settings.TransportationElementAvailabilityPreference.baggage);
					semPath.append(Tags.common.journey.BaggageAllowance.quantity);
					
					// Check if weight has more than one decimal (1001.11)
					if ( result.compareTo(BigDecimal.valueOf(0)) != 0 ) {
						
						// if yes, error
						validationContext.addError(26701, semPath.getPath());
						return false;			
					}

					// Check Weight is not negative
					if ( weightBig.compareTo(BigDecimal.valueOf(0)) == -1 ) {
						
						// if yes, error
						validationContext.addError(26701 , semPath.getPath());
						return false;
					}
					
					// Check Weight is less or equal than 999.9
					if ( weightBig.compareTo(BigDecimal.valueOf(999.9)) == 1 ) {
						
						// if yes, error
						validationContext.addError(26701, semPath.getPath());
						return false;	
					}
				}
			}
		}
		// Returns true both when the weight passes and when no baggage data was given.
		return true;
	}
	
	/**
	 * Check the validity of the airline code.
	 * 
	 * @param input
	 * @param indexElementPreferences
	 * @param validationContext
	 * @return true or false
	 */
	private boolean validateAirlineCode(ExcessBaggageRatesInput input, int indexElementPreferences, ValidationContext validationContext) {
		// Only the first included supplier of the first preference is checked. If any part is
		// missing, the method returns true with no error.
		if( input != null && !input.isRequestedElementPreferencesEmpty() && (indexElementPreferences < input.getRequestedElementPreferencesSize())) {
			RequestedElementPreference requestedElementPreference = input.getRequestedElementPreferenceAt(indexElementPreferences);
			
			if( requestedElementPreference != null && requestedElementPreference.getAvailabilityPreference() != null) {
				TransportationElementAvailabilityPreference transportationElementAvailabilityPreference = (TransportationElementAvailabilityPreference) requestedElementPreference.getAvailabilityPreference();
				
				if ( transportationElementAvailabilityPreference != null && !transportationElementAvailabilityPreference.isIncludedSuppliersEmpty() && transportationElementAvailabilityPreference.getIncludedSupplierAt(0) != null ) {
					String airlineCode = transportationElementAvailabilityPreference.getIncludedSupplierAt(0).getCode();
					// SupplierValidateUtil decides whether the code is valid. On failure, error
					// 10015 is placed at includedSuppliers[0]/code.
					if ( !SupplierValidateUtil.isValidSupplier(airlineCode) ) {
						
						EntityPath semPath = new EntityPath();
						semPath.append(Tags.middleware.service.fare.excessbaggagerates.ExcessBaggageRatesInput.requestedElementPreferences, indexElementPreferences);
						semPath.append(Tags.middleware.request.settings.RequestedElementPreference.availabilityPreference);
						semPath.append(Tags.middleware.request.settings.TransportationElementAvailabilityPreference.includedSuppliers, 0);
						semPath.append(Tags.common.CodeDescriptor.code);
						validationContext.addError(10015, semPath.getPath());
						return false;	
					}
				}
			}
		}
		return true;
	}

}
