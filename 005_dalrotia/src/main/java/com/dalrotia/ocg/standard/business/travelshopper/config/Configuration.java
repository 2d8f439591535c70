package com.dalrotia.ocg.standard.business.travelshopper.config;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;
import com.dalrotia.ocg.objectmodel.common.journey.TimeSegment;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.CommandSendingStrategy;

import java.io.Serializable;
import java.util.Collection;
import java.util.Set;

/**
 * Site-level settings read by the travel shopper flows. Because the interface extends
 * Serializable, every implementation field must itself be serializable. Several results are
 * promised non-null so callers skip null checks: getMultiAirportCity gives at least an empty
 * string, and decodeAirLocation and getProductTargetSystems give at least an empty collection.
 * getTimeSegmentRange may return null for an unsupported segment. doChronologicalDatesCheck is
 * three-valued, and null means no ordering check at all. The collections are raw types, so the
 * element type documented on each method is the only contract callers can rely on when casting.
 * ConfigurationException wraps lookup failures, while the methods that do not declare it must
 * answer without one.
 */
public interface Configuration extends Serializable
{
    /**
     * Checks the current configuration for Fly by Rail search settings.
     * When Fly by Rail is not enabled, returns false.
     * 
     * @return true if Fly by Rail is enabled
     */
    boolean isFlyByRailEnabled();

    /**
     * Checks the current configuration to see if the site is authorized to use fare driven flow.
     * @return boolean indicating if the site is authorized to use fare driven flow.
     * @exception ConfigurationException if a problem occurs
     */
    boolean isFareDrivenAllowed() 
    throws ConfigurationException;

    /**
     * Checks the current configuration to see if the site is 
     * authorized to send requests to the given product type.
     * @return boolean indicating if the site is authorized send requests to 
     * the given product type.
     * @exception ConfigurationException if a problem occurs
     */
    boolean isProductAllowed(ProductTypeEnum productType) 
    throws ConfigurationException;

    /**
     * Checks the current configuration to see if the site is 
     * authorized to send requests to the given target system.
     * @param targetSystem the target system.
     * @return boolean indicating if the site is authorized send requests to 
     * the given target system.
     * @exception ConfigurationException if a problem occurs
     */
    boolean isTargetSystemAllowed(TargetSystem targetSystem) 
    throws ConfigurationException;

    /**
     * Filter the given target system paths according to the current site configuration.
     * The targetSystemPaths collection is expected to contain TargetSystemPath elements.
     * @param targetSystemPaths the target system paths to filter based on the site context configuration.
     * @param prodPref product preference possibly containing target system restrictions.
     */
    void filterTargetSystemPaths(Collection targetSystemPaths, ProductPreference prodPref)
    throws ConfigurationException;

    /**
     * Return the target systems restrictions affected by the given product type. 
     * @param productType the product type for which the target systems should be retreived
     * @return Collection of TargetSystemPathDefinition (an empty collection if no restriction affecting 
     * the given product type) 
     * @exception ConfigurationException if a problem occurs
     */
    Collection getProductTargetSystems(ProductTypeEnum productType) 
    throws ConfigurationException;

    /**
     * Checks the current configuration to see if parallel processing is allowed.
     * When parallel processing is not allowed, processing is 
     * considered to be sequential.
     * @return true if the parallel processing is allowed
     */
    boolean isParallelProcessingAllowed();
    
    /**
     * Return the all airports string
     * @return the all airports string
     * @throws ConfigurationException if the all airports string cannot 
     * be retrieved.
     */
    String getStringAllAirports() 
    throws ConfigurationException;

    /**
     * Gets the language of the current site context.
     * @return the language of the current site context
     * @throws ConfigurationException if the language ID cannot 
     * be retrieved.
     */
    String getLanguageId() 
    throws ConfigurationException;

    /**
     * Returns the flow cache validity period in minutes. 
     * @return the cache validity period in minutes, 0 means cache is disabled.
     */
    int getCacheValidityPeriod();

    /**
     * Return the time range of the given time segment.
	 * @param segment the time segment to retrieve the time range for.
	 * @return a RequestedTimeRange or null if the segment is not supported.
     */
    RequestedTimeRange getTimeSegmentRange(TimeSegment segment);

	/**
	 * Returns a true value if the Webfares Price Filter is activated
	 * @return a boolean value
	 */
	boolean isWebfaresPriceFilter();
    
    /**
     * Returns a true value if the Webfares lowest GDS price filter is activated
     * @return a boolean value
     */
    boolean isWebfaresLowestGDSPriceFilter();
    
	/**
	 * Gets the minimum savings for a webfares to be a choosen recommendation
	 * @return the minimum of savings to be used in webfares
	 */
	float getWebfaresMinSavings();
    
	/** Return the default distance unit 
	 * @return DistanceUnitEnum
	 */
	DistanceUnitEnum getDefaultDistanceUnit();
    
    /**
     * Returns the preferred location qualifier configured for the site.
     * @return returns the preferred location qualifier configured for the site.
     */
    String getPreferredLocationQualifier();

    /**
     * Gets the adapted traveler type decoding table for the current site context.
     * @return the adapted traveler type decoding table for the current site context
     * @throws ConfigurationException if the adapted traveler type decoding table
     * cannot be retrieved.
     */
    DecodingTable getTravellerTypeDecodingTable() 
    throws ConfigurationException;

    /**
     * Gets the adapted currency decoding table for the current site context.
     * @return the adapted currency table for the current site
     * @throws ConfigurationException if the currency id cannot 
     * be retrieved.
     */
    DecodingTable getCurrencyDecodingTable() 
    throws ConfigurationException;

    /**
     * Gets the adapted credit card type decoding table for the current site context.
     * @return the adapted credit card decoding table for the current site context
     * @throws ConfigurationException if the adapted credit card decoding table
     * cannot be retrieved.
     */
    DecodingTable getCreditCardTypeDecodingTable() 
    throws ConfigurationException;

    /**
     * Checks the current configuration to see if the multi airport lookup is allowed.
     * @return true if the multi airport lookup is allowed
     */
    boolean isMultiAirportLookupAllowed();

    /**
     * Return the multi airport city string if the given airport code should 
     * be transformed during request generation in the business service.
     * DO NOT USE THIS METHOD TO ADAPT ANY AIRPORT TO MULTIAIRPORT FOR REQUEST GENERATION!
     * @param airportCode the airport code to transform
     * @returns the associated multi airport city string (at minimum an empty string) 
     */
    String getMultiAirportCity(String airportCode) 
    throws ConfigurationException;

    /**
     * Decodes the given location string in the adapted location string format. 
     * @param adaptedLocationString the adapted location string to decode.
     * @return Collection of decoded locations (at minimum an empty collection). 
     */
    Collection decodeAirLocation(String adaptedLocationString)
    throws ConfigurationException;
        
    /** 
     * Indicates in what sense the dates must be sorted in the chronologicalDates check.
     There are several cases :
     - Flight request, we check dates[0] <= dates[1] <= ... <= dates[n] (chronological)
     - Rail request, the same (chronological)
     - Hotel request, we check dates[0] <= dates[1] but this is (allways) dates[0] < dates[1]
     
     * @return Boolean : true = Inverse chronological order is required., false = Chronological order is required, null = Any order is accepted
     */
    Boolean doChronologicalDatesCheck();
    
    /**
     * Returns the list of TLA's to be excluded from the recommendation
     * @return possibly empty Set of carriers
     */
    Set getExcludedTLACarriers();
    
    /**
     * Checks the current configuration to see if site is authorized to display 
     * messages coming from business sessions.
     * @return boolean indicating if the site is authorized to display message
     * coming from business sessions
     */
    boolean isWarningFromBusinessToBeDisplayed();
    
    /**
     * Checks the current configuration to see if error aggregation is activated for the site.
     * In the case, rather than returning a single error by business core calcualtor,
     * with error aggregation activated, it is possible to handle multiple errors.
     * @return boolean indicating if site is authorized to display error aggregation
     */
    boolean isErrorAggregationActivated();
    
    /**
     * Returns the command sending strategy to use for the site.
     * Depending on the strategy it is possible to restrict the command sent
     * according to the demand. If the demand is not covered, additional calls are made
     * to the GDS.
     * @return command sending strategy to use
     */
    CommandSendingStrategy getCommandSendingStrategy();
    
    /**
     * Checks the current configuration to see if price by input is allowed.
     * @return true if the price by input is allowed
     */
    boolean isPriceByInput();
    
    /**
     * Returns a boolean telling if PTC specific price should be sent to the availability systems.
     * @return a boolean indicating if pass negoiated PTCs
     */
    boolean forwardAvailPTCDiscounts();
    
    /**
     * Nesting inside a Serializable interface does not make this interface Serializable. A table
     * stored in a serialized configuration needs an implementation that is serializable on its
     * own. decode must fall back to returning its input when no mapping exists, so callers can use
     * the result directly.
     */
    public interface DecodingTable
    {
	    /**
	     * Decodes the given code value. 
	     * @param codeValue the value to decode
	     * @return the decoded value (at minimum the value which should be decoded) 
	     */
		String decode(String codeValue);
    }

    /**
     * @return true if billing logging is enabled for the site.
     */
    boolean isBillingLoggingEnabled();
}
