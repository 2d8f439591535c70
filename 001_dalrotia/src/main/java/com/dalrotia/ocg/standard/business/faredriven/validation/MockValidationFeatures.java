/*
 * Stands in for ValidationFeaturesInterface so that validation code can be tested against answers
 * a test picks. Limits and some yes/no answers come from private fields filled by setters; until a
 * setter runs, an int or byte field reads 0 and a boolean reads false. Collection answers are a
 * new empty collection on each call, checks on cities, countries, traveller, product class and
 * trip types accept any non-null argument, and the rest return fixed null, 0 or false. Setters
 * must run before the code under test reads the matching value, since each getter returns the
 * field's current content.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each settable private field pairs one answer method with one setter; the response-flag fields
 * are also exposed through is...Response readers so a test can read back what it set.
 */
public class MockValidationFeatures implements ValidationFeaturesInterface {

	/**
	 * @link {@link #isAllowedArrivalDate()}'s result
	 */
	private boolean	m_AllowedArrivalDate;

	/**
	 * @link {@link #isAllowedCalendarShift()}'s result
	 */
	private boolean	m_AllowedCalendarShift;

	/**
	 * @link {@link #getMaxNumberOfCarriers()}'s result
	 */
	private int	m_MaxNumberOfCarriers;
	
	/**
	 * @link {@link #getMaxNumberOfDestinations()}'s result
	 */
	private int	m_MaxNumberOfDestinations;
	
	/**
	 * @link {@link #getMaxNumberOfDifferentCitiesInComplexTrip()}'s result
	 */
	private int	m_MaxNumberOfDifferentCitiesInComplexTrip;
	
	/**
	 * @link {@link #getMaxNumberOfDifferentLocations()}'s result
	 */
	private int	m_MaxNumberOfDifferentLocations;
	
	/**
	 * @link {@link #getMaxNumberOfExcludedSuppliers()}'s result
	 */
	private int	m_MaxNumberOfExcludedSuppliers;
	
	/**
	 * @link {@link #getMaxNumberOfIncludedSuppliers()}'s result
	 */
	private int	m_MaxNumberOfIncludedSuppliers;
	
	/**
	 * @link {@link #getMaxNumberOfPreferredSuppliers()}'s result
	 */
	private int	m_MaxNumberOfPreferredSuppliers;
	
	/**
	 * @link {@link #getMaxNumberOfSameDateCityPairsInComplexTrip()}'s result
	 */
	private int	m_MaxNumberOfSameDateCityPairsInComplexTrip;
	
	/**
	 * @link {@link #getMaxNumberOfSubsequentRequests()}'s result
	 */
	private int	m_MaxNumberOfSubsequentRequests;

	
    /**
     * @link {@link #getMaxNumberOfTravellers()}'s result
     */
    private int m_MaxNumberOfTravellers;

    /**
     * @link {@link #getMaxNumberOfTravellerTypes()}'s result;
     */
    private int m_MaxNumberOfTravellerTypes;

	/**
	 * @link {@link #getMaxRangeDistanceInKilometers()}'s result
	 */
	private int	m_MaxRangeDistanceInKilometers;

	/**
	 * @link {@link #getMaxRangeDistanceInMiles()}'s result
	 */
	private int	m_MaxRangeDistanceInMiles;

	/**
	 * @link {@link #getMaxTimeWindow()}'s result
	 */
	private byte	m_MaxTimeWindow;
	
	/**
	 * @link {@link #getMaximumDateRange()}'s result
	 */
	private int	m_MaximumDateRange;
	
	
	/**
	 * @link {@link #isOneWayCombinablePricingModeSupported()}'s result
	 */
	private boolean	m_OneWayCombinablePricingModeSupportedResponse;
	
	/**
	 * @link {@link #isSupportedPricingOptionRuntimeType(com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption)}'s result
	 */
	private boolean	m_SupportedPricingOptionRuntimeTypeResponse;
	
	/**
	 * @link {@link #isValidCurrencyCode(java.lang.String)}'s result
	 */
	private boolean	m_ValidCurrencyCodeResponse;

	/**
	 * @link {@link #isValidFareClass(java.lang.String)}'s result
	 */
	private boolean	m_ValidFareClassResponse;
	
	/**
	 * @link {@link #isValidPrimeBookingCode(java.lang.String)}'s result
	 */
	private boolean	m_ValidPrimeBookingCodeResponse;
	
	
	/**
	 * @link {@link #isValidSupplier(java.lang.String)}'s result
	 */
	private boolean	m_ValidSupplierResponse			=	false;
	
	
	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getDateTooSoonTooLateResources()
	 */
	public Map getDateTooSoonTooLateResources() {
		// A new empty HashMap on every call, so no resources are reported and entries a caller
		// adds are gone at the next call.
		return new HashMap();
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getExcludedCarriers()
	 */
	public Set getExcludedCarriers() {
		// Always a fresh empty set, so no carrier is reported as excluded and changes by a caller
		// do not carry over.
		return new HashSet();
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getExcludedSuppliers()
	 */
	public Set getExcludedSuppliers() {
		// Same pattern as the carrier set: a new empty HashSet each time.
		return new HashSet();
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getRestrictedSuppliers()
	 */
	public Set getRestrictedSuppliers() {
		// Fresh empty set; no supplier is reported as restricted.
		return new HashSet();
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getIncludedCarriersWithBSPCheck()
	 */
	public Set getIncludedCarriersWithBSPCheck() {
		// The carrier sets with and without the BSP check both come back empty and newly created
		// per call.
		return new HashSet();
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getIncludedCarriersWithoutBSPCheck()
	 */
	public Set getIncludedCarriersWithoutBSPCheck() {
		return new HashSet();
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getIncludedSuppliers()
	 */
	public Set getIncludedSuppliers() {
		// Empty included-supplier set, newly created per call, so the mock never names any
		// supplier.
		return new HashSet();
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMaxNumberOfCarriers()
	 */
	public int getMaxNumberOfCarriers() {
		// Reads the limit stored by setMaxNumberOfCarriers; it is 0 until that setter runs,
		// because int fields start at 0.
		return this.m_MaxNumberOfCarriers;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMaxNumberOfDestinations()
	 */
	public int getMaxNumberOfDestinations() {
		// 0 until setMaxNumberOfDestinations is called.
		return this.m_MaxNumberOfDestinations;
	}

	
	
	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMaxNumberOfDifferentCitiesInComplexTrip()
	 */
	public int getMaxNumberOfDifferentCitiesInComplexTrip() {
		// Value stored by setMaxNumberOfDifferentCitiesInComplexTrip, otherwise 0.
		return this.m_MaxNumberOfDifferentCitiesInComplexTrip;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMaxNumberOfDifferentLocations()
	 */
	public int getMaxNumberOfDifferentLocations() {
		// Value stored by setMaxNumberOfDifferentLocations, otherwise 0.
		return this.m_MaxNumberOfDifferentLocations;
	}

	
	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMaxNumberOfExcludedSuppliers()
	 */
	public int getMaxNumberOfExcludedSuppliers() {
		// The excluded, included and preferred supplier limits are three separate fields; setting
		// one leaves the others at 0.
		return this.m_MaxNumberOfExcludedSuppliers;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMaxNumberOfIncludedSuppliers()
	 */
	public int getMaxNumberOfIncludedSuppliers() {
		return this.m_MaxNumberOfIncludedSuppliers;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMaxNumberOfPreferredSuppliers()
	 */
	public int getMaxNumberOfPreferredSuppliers() {
		return this.m_MaxNumberOfPreferredSuppliers;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMaxNumberOfSameDateCityPairsInComplexTrip()
	 */
	public int getMaxNumberOfSameDateCityPairsInComplexTrip() {
		// Value stored by setMaxNumberOfSameDateCityPairsInComplexTrip, otherwise 0.
		return this.m_MaxNumberOfSameDateCityPairsInComplexTrip;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMaxNumberOfSubsequentRequests()
	 */
	public int getMaxNumberOfSubsequentRequests() {
		// Value stored by setMaxNumberOfSubsequentRequests, otherwise 0.
		return this.m_MaxNumberOfSubsequentRequests;
	}


    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMaxNumberOfTravellers()
     */
    public int getMaxNumberOfTravellers() {
        // Traveller count and traveller type count are independent fields, each 0 until its own
        // setter runs.
        return this.m_MaxNumberOfTravellers;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMaxNumberOfTravellerTypes()
     */
    public int getMaxNumberOfTravellerTypes() {
        return this.m_MaxNumberOfTravellerTypes;
    }

    /**
     * Backed by m_MaxNumberOfServiceLevels, which nothing in this class assigns, so this returns 0
     * on every call.
     */
    public int getMaxNumberOfServiceLevels() {
        return this.m_MaxNumberOfServiceLevels;
    }
    
	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMaxRangeDistanceInKilometers()
	 */
	public int getMaxRangeDistanceInKilometers() {
		// Kilometre and mile limits are separate fields set independently; nothing converts one
		// into the other, so setting only the kilometre limit leaves the mile limit at 0.
		return this.m_MaxRangeDistanceInKilometers;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMaxRangeDistanceInMiles()
	 */
	public int getMaxRangeDistanceInMiles() {
		return this.m_MaxRangeDistanceInMiles;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMaxTimeWindow()
	 */
	public byte getMaxTimeWindow() {
		// Stored as a byte, so the setter accepts only values from -128 to 127; 0 when unset.
		return this.m_MaxTimeWindow;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMaximumAvailDate(java.util.Date)
	 */
	public Date getMaximumAvailDate(Date currentDate) {
		// Returns null whatever currentDate is, so no upper availability date is given.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMaximumDateRange()
	 */
	public int getMaximumDateRange() {
		// Value stored by setMaximumDateRange, otherwise 0.
		return this.m_MaximumDateRange;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMinimumAvailDate(java.util.Date)
	 */
	public Date getMinimumAvailDate(Date currentDate) {
		// Returns null whatever currentDate is, so no lower availability date is given either.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getNearRequestedTimesThresholdMillis()
	 */
	public long getNearRequestedTimesThresholdMillis() {
		// A fixed threshold of 0 milliseconds on every call.
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getSameDayRequestsManagementVersion()
	 */
	public int getSameDayRequestsManagementVersion() {
		// Version 0 on every call; no setter changes it.
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getSiteLanguageId()
	 */
	public String getSiteLanguageId() {
		// No language id is supplied; callers receive null.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getSpanishZipCodes()
	 */
	public List getSpanishZipCodes() {
		// A new empty ArrayList per call, so there are no zip codes and additions by a caller are
		// not kept.
		return new ArrayList();
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isAllPricingModesSupported()
	 */
	public boolean isAllPricingModesSupported() {
		// Fixed false; the one-way combinable mode is answered separately through its own settable
		// field.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isAllowedArrivalCity(java.lang.String)
	 */
	public boolean isAllowedArrivalCity(String cityCode) {
		// Accepts any non-null city code and rejects only null.
		return (cityCode != null);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isAllowedArrivalCountry(java.lang.String)
	 */
	public boolean isAllowedArrivalCountry(String countryCode) {
		// Same non-null rule as the city checks, applied to country codes.
		return (countryCode != null);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isAllowedArrivalDate()
	 */
	public boolean isAllowedArrivalDate() {
		// Takes no argument; returns the flag set by setAllowedArrivalDate, false until then.
		return this.m_AllowedArrivalDate;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isAllowedCalendarShift()
	 */
	public boolean isAllowedCalendarShift() {
		// Flag set by setAllowedCalendarShift, false until then.
		return this.m_AllowedCalendarShift;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isAllowedDepartureCity(java.lang.String)
	 */
	public boolean isAllowedDepartureCity(String cityCode) {
		// Any non-null departure city passes.
		return (cityCode != null);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isAllowedDepartureCountry(java.lang.String)
	 */
	public boolean isAllowedDepartureCountry(String countryCode) {
		// Any non-null departure country passes.
		return (countryCode != null);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isAllowedRequestedProductClass(com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass)
	 */
	public boolean isAllowedRequestedProductClass(
			RequestedProductClass requestedProductClass) {
		// Only a null requested product class is refused.
		return (requestedProductClass != null);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isAllowedToTravelWithInfant(java.lang.String)
	 */
	public boolean isAllowedToTravelWithInfant(String travellerType) {
		// Any non-null traveller type may travel with an infant here.
		return (travellerType != null);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isAllowedTravellerType(java.lang.String)
	 */
	public boolean isAllowedTravellerType(String travellerType) {
		// Any non-null traveller type is allowed.
		return (travellerType != null);
	}

    /**
     * Same non-null rule for connecting cities.
     */
    public boolean isAllowedConnectingCity(String cityCode) {
        // A null city code gives false; every other value gives true.
        return (cityCode != null);
    }

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isTravellerAssociationValidated()
	 */
	public boolean isTravellerAssociationValidated() {
		// Fixed false on every call.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isAllowedTripType(com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum)
	 */
	public boolean isAllowedTripType(TripTypeEnum tripType) {
		// Only a null trip type is refused.
		return(tripType != null);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isOneWayCombinablePricingModeSupported()
	 */
	public boolean isOneWayCombinablePricingModeSupported() {
		// Flag set by setOneWayCombinablePricingModeSupportedResponse, false until then.
		return m_OneWayCombinablePricingModeSupportedResponse;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isSupportedPricingOptionRuntimeType(com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption)
	 */
	public boolean isSupportedPricingOptionRuntimeType(PricingOption obj) {
		// The argument is ignored; every pricing option gets the same stored answer, false until
		// set.
		return m_SupportedPricingOptionRuntimeTypeResponse;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isValidCurrencyCode(java.lang.String)
	 */
	public boolean isValidCurrencyCode(String currencyCode) {
		// The currency code is ignored; the stored answer is returned, false until set.
		return m_ValidCurrencyCodeResponse;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isValidFareClass(java.lang.String)
	 */
	public boolean isValidFareClass(String fareClass) {
		// The fare class is ignored; the stored answer is returned, false until set.
		return m_ValidFareClassResponse;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isValidPrimeBookingCode(java.lang.String)
	 */
	public boolean isValidPrimeBookingCode(String primeBookingCode) {
		// The booking code is ignored; the result comes from setValidPrimeBookingCodeResponse,
		// false until then.
		return m_ValidPrimeBookingCodeResponse;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isValidSupplier(java.lang.String)
	 */
	public boolean isValidSupplier(String supplierCode) {
		// The supplier code is ignored; the field starts explicitly at false.
		return this.m_ValidSupplierResponse;
	}

	

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isMultipleSameOriginDestinationAllowed()
	 */
	public Boolean isMultipleSameOriginDestinationAllowed() {
		// A Boolean null, neither true nor false; a caller that unboxes it gets a
		// NullPointerException.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isValidDirectAccessSupplier(java.lang.String)
	 */
	public boolean isValidDirectAccessSupplier(String supplierCode) {
		// Fixed false for every supplier code.
		return false;
	}

	/**
	 * @return the m_OneWayCombinablePricingModeSupportedResponse
	 */
	public boolean isOneWayCombinablePricingModeSupportedResponse() {
		// Reads back the same field that the interface answer returns, so a test can check what it
		// set.
		return m_OneWayCombinablePricingModeSupportedResponse;
	}

	/**
	 * @param oneWayCombinablePricingModeSupportedResponse the m_OneWayCombinablePricingModeSupportedResponse to set
	 */
	public void setOneWayCombinablePricingModeSupportedResponse(
			boolean oneWayCombinablePricingModeSupportedResponse) {
		// Changes what isOneWayCombinablePricingModeSupported returns from this call on.
		m_OneWayCombinablePricingModeSupportedResponse = oneWayCombinablePricingModeSupportedResponse;
	}

	/**
	 * @return the m_SupportedPricingOptionRuntimeTypeResponse
	 */
	public boolean isSupportedPricingOptionRuntimeTypeResponse() {
		return m_SupportedPricingOptionRuntimeTypeResponse;
	}

	/**
	 * @param supportedPricingOptionRuntimeTypeResponse the m_SupportedPricingOptionRuntimeTypeResponse to set
	 */
	public void setSupportedPricingOptionRuntimeTypeResponse(
			boolean supportedPricingOptionRuntimeTypeResponse) {
		// Changes the answer for every pricing option at once.
		m_SupportedPricingOptionRuntimeTypeResponse = supportedPricingOptionRuntimeTypeResponse;
	}

	/**
	 * @return the m_ValidCurrencyCodeResponse
	 */
	public boolean isValidCurrencyCodeResponse() {
		return m_ValidCurrencyCodeResponse;
	}

	/**
	 * @param validCurrencyCodeResponse the m_ValidCurrencyCodeResponse to set
	 */
	public void setValidCurrencyCodeResponse(boolean validCurrencyCodeResponse) {
		// Changes the answer for every currency code at once.
		m_ValidCurrencyCodeResponse = validCurrencyCodeResponse;
	}

	/**
	 * @return the m_ValidFareClassResponse
	 */
	public boolean isValidFareClassResponse() {
		return m_ValidFareClassResponse;
	}

	/**
	 * @param validFareClassResponse the m_ValidFareClassResponse to set
	 */
	public void setValidFareClassResponse(boolean validFareClassResponse) {
		// Changes the answer for every fare class at once.
		m_ValidFareClassResponse = validFareClassResponse;
	}

	/**
	 * @return the m_ValidPrimeBookingCodeResponse
	 */
	public boolean isValidPrimeBookingCoeResponse() {
		// Reads m_ValidPrimeBookingCodeResponse, the same value isValidPrimeBookingCode returns.
		return m_ValidPrimeBookingCodeResponse;
	}

	/**
	 * @param validPrimeBookingCoeResponse the m_ValidPrimeBookingCodeResponse to set
	 */
	public void setValidPrimeBookingCodeResponse(boolean validPrimeBookingCoeResponse) {
		// Changes the answer for every prime booking code at once.
		m_ValidPrimeBookingCodeResponse = validPrimeBookingCoeResponse;
	}

	/**
	 * @return the m_ValidSupplierResponse
	 */
	public boolean isValidSupplierResponse() {
		return m_ValidSupplierResponse;
	}

	/**
	 * @param validSupplierResponse the m_ValidSupplierResponse to set
	 */
	public void setValidSupplierResponse(boolean validSupplierResponse) {
		// Changes the answer for every supplier code; isValidDirectAccessSupplier is not affected
		// and stays false.
		m_ValidSupplierResponse = validSupplierResponse;
	}

	/**
	 * @param allowedArrivalDate the m_AllowedArrivalDate to set
	 */
	public void setAllowedArrivalDate(boolean allowedArrivalDate) {
		// Sets the flag isAllowedArrivalDate returns.
		m_AllowedArrivalDate = allowedArrivalDate;
	}

	/**
	 * @param allowedCalendarShift the m_AllowedCalendarShift to set
	 */
	public void setAllowedCalendarShift(boolean allowedCalendarShift) {
		m_AllowedCalendarShift = allowedCalendarShift;
	}

	/**
	 * @param maximumDateRange the m_MaximumDateRange to set
	 */
	public void setMaximumDateRange(int maximumDateRange) {
		// Sets the value getMaximumDateRange returns.
		m_MaximumDateRange = maximumDateRange;
	}

	/**
	 * @param maxNumberOfCarriers the m_MaxNumberOfCarriers to set
	 */
	public void setMaxNumberOfCarriers(int maxNumberOfCarriers) {
		m_MaxNumberOfCarriers = maxNumberOfCarriers;
	}

	/**
	 * @param maxNumberOfDestinations the m_MaxNumberOfDestinations to set
	 */
	public void setMaxNumberOfDestinations(int maxNumberOfDestinations) {
		m_MaxNumberOfDestinations = maxNumberOfDestinations;
	}

	/**
	 * @param maxNumberOfDifferentCitiesInComplexTrip the m_MaxNumberOfDifferentCitiesInComplexTrip to set
	 */
	public void setMaxNumberOfDifferentCitiesInComplexTrip(
			int maxNumberOfDifferentCitiesInComplexTrip) {
		m_MaxNumberOfDifferentCitiesInComplexTrip = maxNumberOfDifferentCitiesInComplexTrip;
	}

	/**
	 * @param maxNumberOfDifferentLocations the m_MaxNumberOfDifferentLocations to set
	 */
	public void setMaxNumberOfDifferentLocations(int maxNumberOfDifferentLocations) {
		m_MaxNumberOfDifferentLocations = maxNumberOfDifferentLocations;
	}

	/**
	 * @param maxNumberOfExcludedSuppliers the m_MaxNumberOfExcludedSuppliers to set
	 */
	public void setMaxNumberOfExcludedSuppliers(int maxNumberOfExcludedSuppliers) {
		m_MaxNumberOfExcludedSuppliers = maxNumberOfExcludedSuppliers;
	}

	/**
	 * @param maxNumberOfIncludedSuppliers the m_MaxNumberOfIncludedSuppliers to set
	 */
	public void setMaxNumberOfIncludedSuppliers(int maxNumberOfIncludedSuppliers) {
		m_MaxNumberOfIncludedSuppliers = maxNumberOfIncludedSuppliers;
	}

	/**
	 * @param maxNumberOfPreferredSuppliers the m_MaxNumberOfPreferredSuppliers to set
	 */
	public void setMaxNumberOfPreferredSuppliers(int maxNumberOfPreferredSuppliers) {
		m_MaxNumberOfPreferredSuppliers = maxNumberOfPreferredSuppliers;
	}

	/**
	 * @param maxNumberOfSameDateCityPairsInComplexTrip the m_MaxNumberOfSameDateCityPairsInComplexTrip to set
	 */
	public void setMaxNumberOfSameDateCityPairsInComplexTrip(
			int maxNumberOfSameDateCityPairsInComplexTrip) {
		m_MaxNumberOfSameDateCityPairsInComplexTrip = maxNumberOfSameDateCityPairsInComplexTrip;
	}

	/**
	 * @param maxNumberOfSubsequentRequests the m_MaxNumberOfSubsequentRequests to set
	 */
	public void setMaxNumberOfSubsequentRequests(int maxNumberOfSubsequentRequests) {
		m_MaxNumberOfSubsequentRequests = maxNumberOfSubsequentRequests;
	}

    /**
     * @param maxNumberOfTravellers the m_MaxNumberOfTravellers to set
     */
    public void setMaxNumberOfTravellers(int maxNumberOfTravellers) {
        this.m_MaxNumberOfTravellers = maxNumberOfTravellers;
    }

    /**
     * @param maxNumberOfTravellerTypes the m_MaxNumberOfTravellerTypes to set
     */
    public void setMaxNumberOfTravellerTypes(int maxNumberOfTravellerTypes) {
        this.m_MaxNumberOfTravellerTypes = maxNumberOfTravellerTypes;
    }
	
	/**
	 * @param maxRangeDistanceInKilometers the m_MaxRangeDistanceInKilometers to set
	 */
	public void setMaxRangeDistanceInKilometers(int maxRangeDistanceInKilometers) {
		m_MaxRangeDistanceInKilometers = maxRangeDistanceInKilometers;
	}

	/**
	 * @param maxRangeDistanceInMiles the m_MaxRangeDistanceInMiles to set
	 */
	public void setMaxRangeDistanceInMiles(int maxRangeDistanceInMiles) {
		m_MaxRangeDistanceInMiles = maxRangeDistanceInMiles;
	}

	/**
	 * @param maxTimeWindow the m_MaxTimeWindow to set
	 */
	public void setMaxTimeWindow(byte maxTimeWindow) {
		// The byte parameter means callers pass a byte value or cast to one.
		m_MaxTimeWindow = maxTimeWindow;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isDirectAccessAllowed()
	 */
	public Boolean isDirectAccessAllowed() {
		
		// Boolean null; a caller that unboxes it gets a NullPointerException.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getArrangeBy()
	 */
	public String getArrangeBy() {
		
		// No arrange-by value is given; callers receive null.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#getMaxNumberOfConnectingLocations()
	 */
	public int getMaxNumberOfConnectingLocations() {
		
		// Backed by m_MaxNumberOfConnectingLocations, which nothing in this class assigns, so this
		// returns 0 on every call.
		return this.m_MaxNumberOfConnectingLocations;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface#isSevenDaySearchAllowed()
	 */
	public Boolean isSevenDaySearchAllowed() {
		
		// Boolean null, as for the other Boolean answers in this class.
		return null;
	}
	
	/**
	 * Left at the int default 0, since no method in this class writes it.
	 */
	private int	m_MaxNumberOfConnectingLocations;
	
	/**
	 * @link {@link #getMaxNumberOfServiceLevels()}'s result;
	 */
	private int m_MaxNumberOfServiceLevels;
}
