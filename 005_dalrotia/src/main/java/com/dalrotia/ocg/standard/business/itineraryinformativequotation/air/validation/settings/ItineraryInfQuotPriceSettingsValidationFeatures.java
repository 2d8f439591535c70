package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.validation.settings;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.location.LocationTypeEnum;
import com.dalrotia.ocg.standard.business.fare.util.CityCodeValidator;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DateTimeUtils;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFeaturesImpl;

import java.util.Date;

/**
 * This class provides the pricing settings validation features for the
 * informative pricing
 * 
 */
public class ItineraryInfQuotPriceSettingsValidationFeatures extends
	PricingSettingsValidationFeaturesImpl {

    /**
     * City code validator
     * 
     */
    private CityCodeValidator m_cityCodeValidator;

    /**
     * Rule Validation features for fare pricing
     * 
     * @param siteContext
     *            - site context
     */
    public ItineraryInfQuotPriceSettingsValidationFeatures(SiteContext siteContext) {
	super(siteContext);
    }

    /**
     * Returns Pricing Customer Option validation features
     * 
     * @see com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFeatures#getPricingCustomerOptionFeatures()
     * @return Pricing Customer Option validation features
     */
    public PricingCustomerOptionFeatures getPricingCustomerOptionFeatures() {
	// Builds a new options features object on every call, bound to this site context.
	return new ItineraryInfQuotPricingCustomerOptionFeatures(m_siteContext);
    }

    /**
     * Checks if city code passed as argument is a valid city code or not
     * depending on the pricing location type passed as argument
     * 
     * @param cityCode
     *            city code to be verified
     * @param pricingLocationType
     *            , null to validate as a city code
     * @return true if the code is valid
     */
    public boolean isValidLocationCode(String cityCode, LocationTypeEnum pricingLocationType) {
	// The validator is created on first use and reused for later calls on this instance.
	if (null == m_cityCodeValidator) {
	    m_cityCodeValidator = new CityCodeValidator(m_siteContext);
	}
	// Slot 0 holds the requested location type, or CITY when none is given. Slot 1 is always
	// AIRPORT, so both types are passed to the validator together.
	LocationTypeEnum[] locationTypes = new LocationTypeEnum[2];
	locationTypes[0] = (pricingLocationType != null) ? pricingLocationType
		: LocationTypeEnum.CITY;
	// Airport codes are accepted as well
	locationTypes[1] = LocationTypeEnum.AIRPORT;
	return m_cityCodeValidator.validate(cityCode, locationTypes);
    }

    /**
     * Checks the maximum allowed difference between the system date and the
     * ticketing date
     * 
     * @param currentDate
     *            the current date
     * @return the allowed max difference in the form of date
     */
    public Date getTicketingDateMaxTimeSpan(Date currentDate) {
	// Stays null when the site has no maximum configured, instead of falling back to a default
	// date.
	Date maxDateSpan = null;
	// The parameter holds a date span that is applied to the current date, not a fixed date.
	String dateFormat = FareDatabaseHandler.getStringParameter(m_siteContext,
		"SITE_INF_PR_TKT_DT_MAX");
	// A missing parameter skips the adjustment, so callers must handle a null result.
	if (null != dateFormat) {
	    maxDateSpan = DateTimeUtils.adjustDateWithDateSpan(currentDate, dateFormat);
	}
	return maxDateSpan;
    }

    /**
     * Checks the minimum allowed difference between the system date and the
     * ticketing date
     * 
     * @param currentDate
     *            the current date
     * @return the allowed min difference in the form of date
     * @see com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFeatures#getTicketingDateMinTimeSpan(java.util.Date)
     */
    public Date getTicketingDateMinTimeSpan(Date currentDate) {
	// Stays null when the site has no minimum configured.
	Date minDateSpan = null;
	// The minimum span is applied to the current date in the same way as the maximum.
	String dateFormat = FareDatabaseHandler.getStringParameter(m_siteContext,
		"SITE_INF_PR_TKT_DT_MIN");
	if (null != dateFormat) {
	    minDateSpan = DateTimeUtils.adjustDateWithDateSpan(currentDate, dateFormat);
	}
	return minDateSpan;
    }

}
