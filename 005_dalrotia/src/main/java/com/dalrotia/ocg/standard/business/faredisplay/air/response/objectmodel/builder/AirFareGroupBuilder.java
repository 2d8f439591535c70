package com.dalrotia.ocg.standard.business.faredisplay.air.response.objectmodel.builder;

import com.dalrotia.ocg.objectmodel.air.AirFareGroup;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.price.ExchangeRate;
import com.dalrotia.ocg.objectmodel.helper.common.location.OriginDestinationHelper;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayAirFareGroup;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

/**
 * Helper to build AirFareGroup.
 * 
 */
public class AirFareGroupBuilder
{
    /**
     * Static helper, never instantiated.
     */
    private AirFareGroupBuilder() {}
        
    /**
     * Create business AirFareGroup from access FareGroup
     * Share in the pools information found in the access objects.
     * Place business objects into the pools if they have not been already created.
     * @param accessAirFareGroup
     * @param globalCurrencyCode
     * @param pool
     * @return the business AirFareGroup, or null if the access object is null
     */
    public static AirFareGroup buildAirFareGroup(FareGroup accessAirFareGroup,
                                                 String globalCurrencyCode,
                                                 DecodeCache pool)
    {
        // Null in, null out. No pool lookups happen for a null group.
        if (accessAirFareGroup == null)
        {
            return null;
        }
        
        // The fare-display subtype is built and returned through the AirFareGroup type.
        FareDisplayAirFareGroup businessAirFareGroup = new FareDisplayAirFareGroup();

        
        // Trip pricing info
        businessAirFareGroup.setAirFareInfo(AirFareInfoBuilder
                                            .buildAirFareTripPricingInfo(accessAirFareGroup.getFareInfo(), pool));

        // get currency
        if ((accessAirFareGroup.getFareInfo() != null) && (accessAirFareGroup.getFareInfo().getCurrency() != null))
        {
            // The fare info's own currency wins over the global code.
            businessAirFareGroup.setCurrency(pool.getCurrency(accessAirFareGroup.getFareInfo().getCurrency()));
        }
        else if (globalCurrencyCode != null)
        {
            // The global code is used only as a fallback. If both are null, no currency is set.
            businessAirFareGroup.setCurrency(pool.getCurrency(globalCurrencyCode));
        }
                
        // Origin and destination are used only as a pair.
        String origin = accessAirFareGroup.getOriginLocation();
        String destination = accessAirFareGroup.getDestinationLocation(); 
        
        // If either is missing, no origin/destination is set at all.
        if (null != origin && null != destination)
        {
            // Both locations are looked up with the same fixed type string and 0.
            businessAirFareGroup.setOriginDestination(OriginDestinationHelper.createOriginDestination(
                                                                pool.getLocation(origin,
                                                                                 "UNKNOWN_LOCATION_TYPE",
                                                                                 0),
                                                                pool.getLocation(destination,
                                                                                 "UNKNOWN_LOCATION_TYPE",
                                                                                 0)));
        }
        
        // Global Direction Indicator
        if (accessAirFareGroup.getGlobalDirectionIndicator() != null)
        {
             // The indicator goes through the pool like other enum entries.
             businessAirFareGroup.setGlobalDirectionIndicator(
                     (GlobalDirectionIndicatorEnum) pool.registerEnumEntry(accessAirFareGroup.getGlobalDirectionIndicator()));
        }
        
        // Generate ConversionRate
        businessAirFareGroup.addConversionRateDetail(buildConversionRateDetails(accessAirFareGroup, pool));   
        // A conversion rate is always attached, even when the group carries no conversion fields.
        return businessAirFareGroup;
    }
    
    /**
     * Create Business ExchangeRate from Access Response.
     * @param accessAirFareGroup
     * @param pool
     * @return the business ExchangeRate
     */
    public static ExchangeRate buildConversionRateDetails(FareGroup accessAirFareGroup, DecodeCache pool) 
    {
        // Initialize return object
        ExchangeRate conversionRate = new ExchangeRate();
        // Get conversionRateType
        String conversionRateType = accessAirFareGroup.getConversionRateType();
        
        // If conversionRateType is not null
        if (conversionRateType != null)
        {
            // if conversionRateType = BSR
            if (conversionRateType.equals("BSR"))
            {
                // Only BSR and ROE are recognised. Any other type leaves the type unset, while the
                // remaining rate fields are still filled.
                conversionRate.setType("BSR");
            }
            // else if conversionRateType = ROE
            else if (conversionRateType.equals("ROE"))
            {
                // The null check above is needed because equals is called on the access value.
                conversionRate.setType("ROE");
            }
            
        }
        
        // Fill FromCurrency with NUC Currency Code
        conversionRate.setFromCurrency(pool.getCurrency("NUC"));
        // Fill ToCurrency with conversionConversionCurrency
        conversionRate.setToCurrency(pool.getCurrency(accessAirFareGroup.getConversionConversionCurrency()));
        // Fill Rate with conversionPricingAmount 
        conversionRate.setRate(accessAirFareGroup.getConversionPricingAmount());
        // Fill RoundingSignificance with conversionMeasurementSignificance
        conversionRate.setRoundingSignificance(accessAirFareGroup.getConversionMeasurementSignificance());
        // Fill RoundingValue with conversionMeasurementSignificanceValue
        conversionRate.setRoundingValue(accessAirFareGroup.getConversionMeasurementSignificanceValue());
        
        // Never null. The from-currency is always NUC, and accessAirFareGroup must be non-null
        // when this is called directly.
        return conversionRate;
    }
    
}
