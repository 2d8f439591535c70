package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.price.RoundingSignificanceEnum;

import java.util.Date;

/**
 * This interface represents the details as selected and returned in the OCG
 * response for fare driven bookings. Pricing for a group of passengers does not
 * allow inquiring against individual passengers or dates of birth.
 */
public interface FareGroup {

    /**
     * This method returns the Origin city code from the FareGroup.
     *
     * @return the originCity
     *
     */
    public abstract String getOriginLocation();

    /**
     * This method returns the Destination city code from the FareGroup.
     *
     * @return the destinationCity
     *
     */
    public abstract String getDestinationLocation();

    /**
     * This method returns the details pertaining to the fare, for the selected
     * Flight.
     *
     * @return the fareInfo
     *
     */
    public abstract FareInfo getFareInfo();

    /**
     * This method returns the Global Direction Indicator for destination city.
     *
     * @return the globalDirectionIndicator
     *
     */
    public abstract GlobalDirectionIndicatorEnum getGlobalDirectionIndicator();

    /**
     * @return the notValidbeforeDate
     */
    public abstract Date getNotValidBeforeDate();

    /**
     * @return the notValidAfterDate
     */
    public abstract Date getNotValidAfterDate();

    /**
     * @return the conversionRateType
     */
    public abstract String getConversionRateType();

    /**
     * @return the conversionCurrency
     */
    public abstract String getConversionConversionCurrency();

    /**
     * @return the conversionAmount
     */
    public abstract Float getConversionPricingAmount();

    /**
     * @return the roundingSignificance
     */
    public abstract RoundingSignificanceEnum getConversionMeasurementSignificance();

    /**
     * @return the roundingSignificance
     */
    public abstract Float getConversionMeasurementSignificanceValue();
    
    
}
