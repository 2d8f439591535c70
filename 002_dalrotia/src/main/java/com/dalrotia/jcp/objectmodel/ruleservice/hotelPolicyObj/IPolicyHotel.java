package com.dalrotia.jcp.objectmodel.ruleservice.hotelPolicyObj;

import com.dalrotia.jcp.objectmodel.ruleservice.IAvailabilityRecommendation;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;

import java.util.List;

/**
 * This interface declares the accessors of a policy hotel.
 */
public interface IPolicyHotel extends IAvailabilityRecommendation {

    /**
     * Getter for hotelPropertyCode
     * @return the hotelPropertyCode
     */
    String getHotelPropertyCode();
    /**
     * Setter for hotelPropertyCode
     * @param hotelPropertyCode the hotel Property Code to set
     */
    void setHotelPropertyCode(String hotelPropertyCode);

    /**
     * Getter for hotelChainCode
     * @return the hotelChainCode
     */
    String getHotelChainCode();
    /**
     * Setter for hotelChainCode
     * @param hotelChainCode the hotel Chain Code to set
     */
    void setHotelChainCode(String hotelChainCode);

    /**
     * Getter for hotelName
     * @return the hotelName
     */
    String getHotelName();
    /**
     * Setter for hotelName
     * @param hotelName the hotel Name to set
     */
    void setHotelName(String hotelName);

    /**
     * Getter for hotelAreaCode
     * @return the hotelAreaCode
     */
    String getHotelAreaCode();
    /**
     * Setter for hotelAreaCode
     * @param hotelAreaCode the hotel Area Code to set
     */
    void setHotelAreaCode(String hotelAreaCode);

    /**
     * Getter for hotelCityName
     * @return the hotelCityName
     */
    String getHotelCityName();
    /**
     * Setter for hotelCityName
     * @param hotelCityName the hotel City Name to set
     */
    void setHotelCityName(String hotelCityName);

    /**
     * Getter for AvailableRates
     * @return the AvailableRates
     */
    List<String> getHotelAvailableRates();
    /**
     * Setter for AvailableRates
     * @param hotelAvailableRates the hotel Available Rates to set
     */
    void setHotelAvailableRates (List<String> hotelAvailableRates);

    /**
     * Getter for priceAmounts list for hotels
     * @return the priceamount list
     */
    List<PriceAmount> getHotelPriceAmounts();
    /**
     * Setter for priceAmounts list for hotels
     * @param hotelPriceAmounts the hotel Price Amounts to set
     */
    void setHotelPriceAmounts(List<PriceAmount> hotelPriceAmounts);

    /**
     * Getter for Facilities
     * @return the facilities
     */
    List<CodeDescriptor> getHotelFacilities();
    /**
     * Setter for Facilities
     * @param hotelFacilities the hotel Facilities code to set
     */
    void setHotelFacilities(List<CodeDescriptor> hotelFacilities);

    /**
     * Getter for DupePropCode
     * @return the DupePropCode
     */
    String getHotelDupePropCode();
    /**
     * Setter for DupePropCode
     * @param hotelDupePropCode the hotel Dupe code to set
     */
    void setHotelDupePropCode(String hotelDupePropCode);
}
