package com.dalrotia.ocg.objectmodel.xsell;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable holder of car product data. Setters store their argument unchanged and getters
 * return it, so no field is checked or derived. A price is an amount read together with its
 * currency code.
 */
public class CarProduct implements Serializable {

    /**
     * Fixed at 1L, so older serialized forms stay readable after adding a field, which then reads
     * as its default. Changing a field's type breaks reading them.
     */
    private static final long serialVersionUID = 1L;

    private String providerCode;
    private String airConditioningCode;
    private String classCode;
    private String transmissonTypeCode;
    private String typeCode;

    /**
     * The amounts are floats, so they are binary approximations: 0.1f is really
     * 0.100000001490116119384765625. Rounding follows from that.
     */
    private float localPriceAmount;
    /**
     * Currency of localPriceAmount only. The converted pair below is stored separately, and
     * nothing here converts between the two.
     */
    private String localPriceCurrencyCode;
    /**
     * Set by the caller. No rate is held here, so changing the local amount leaves this value as
     * it was.
     */
    private float convertedPriceAmount;
    private String convertedPriceCurrencyCode;

    /**
     * Pick-up and drop-off each have a city, country and location code. None of them is checked
     * against the others.
     */
    private String pickUpCityCode;
    private String pickUpCountryCode;
    private String pickUpLocationCode;
    /**
     * Holds the caller's Date object itself, so later changes to that object show through here.
     * Nothing keeps it before dropOffDate.
     */
    private Date pickUpDate;
    private String dropOffCityCode;
    private String dropOffCountryCode;
    private String dropOffLocationCode;
    private Date dropOffDate;

    @Override
    public String toString() {
        // Built through the getters, so a subclass override changes the output. Null fields print
        // as null and floats print via Float.toString, so 0.1f prints as 0.1. Dates print via
        // Date.toString in the default time zone.
        return "ProviderCode:" + getProviderCode() + "AirConditioningCode: " + getAirConditioningCode()
                + " ClassCode: " + getClassCode() + " TransmissionCode: " + getTransmissonTypeCode()
                + " TypeCode: " + getTypeCode() + " LocalPriceAmount: " + getLocalPriceAmount()
                + " LocalPriceCurrencyCode: " + getLocalPriceCurrencyCode() + " ConvertedPriceAmount: "
                + getConvertedPriceAmount() + " ConvertedPriceCurrencyCode: " + getConvertedPriceCurrencyCode()
                + " PickUpCityCode: " + getPickUpCityCode() + " PickUpCountryCode: " + getPickUpCountryCode()
                + " PickUpLocationCode: " + getPickUpLocationCode() + " PickUpDate: " + getPickUpDate()
                + " DropOffCityCode:" + getDropOffCityCode() + " DropOffCountryCode: " + getDropOffCountryCode()
                + " DropOffLocationCode: " + getDropOffLocationCode() + " DropOffDate:" + getDropOffDate();
    }

    /**
     * @return Returns the airConditioningCode.
     */
    public String getAirConditioningCode() {
        return airConditioningCode;
    }

    /**
     * @param airConditioningCode The airConditioningCode to set.
     */
    public void setAirConditioningCode(String airConditioningCode) {
        this.airConditioningCode = airConditioningCode;
    }

    /**
     * @return Returns the classCode.
     */
    public String getClassCode() {
        return classCode;
    }

    /**
     * @param classCode The classCode to set.
     */
    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    /**
     * @return Returns the convertedPriceAmount.
     */
    public float getConvertedPriceAmount() {
        return convertedPriceAmount;
    }

    /**
     * @param convertedPriceAmount The convertedPriceAmount to set.
     */
    public void setConvertedPriceAmount(float convertedPriceAmount) {
        this.convertedPriceAmount = convertedPriceAmount;
    }

    /**
     * @return Returns the convertedPriceCurrencyCode.
     */
    public String getConvertedPriceCurrencyCode() {
        return convertedPriceCurrencyCode;
    }

    /**
     * @param convertedPriceCurrencyCode The convertedPriceCurrencyCode to set.
     */
    public void setConvertedPriceCurrencyCode(String convertedPriceCurrencyCode) {
        this.convertedPriceCurrencyCode = convertedPriceCurrencyCode;
    }

    /**
     * @return Returns the dropOffCityCode.
     */
    public String getDropOffCityCode() {
        return dropOffCityCode;
    }

    /**
     * @param dropOffCityCode The dropOffCityCode to set.
     */
    public void setDropOffCityCode(String dropOffCityCode) {
        this.dropOffCityCode = dropOffCityCode;
    }

    /**
     * @return Returns the dropOffCountryCode.
     */
    public String getDropOffCountryCode() {
        return dropOffCountryCode;
    }

    /**
     * @param dropOffCountryCode The dropOffCountryCode to set.
     */
    public void setDropOffCountryCode(String dropOffCountryCode) {
        this.dropOffCountryCode = dropOffCountryCode;
    }

    /**
     * @return Returns the dropOffDate.
     */
    public Date getDropOffDate() {
        return dropOffDate;
    }

    /**
     * @param dropOffDate The dropOffDate to set.
     */
    public void setDropOffDate(Date dropOffDate) {
        this.dropOffDate = dropOffDate;
    }

    /**
     * @return Returns the dropOffLocationCode.
     */
    public String getDropOffLocationCode() {
        return dropOffLocationCode;
    }

    /**
     * @param dropOffLocationCode The dropOffLocationCode to set.
     */
    public void setDropOffLocationCode(String dropOffLocationCode) {
        this.dropOffLocationCode = dropOffLocationCode;
    }

    /**
     * @return Returns the localPriceAmount.
     */
    public float getLocalPriceAmount() {
        return localPriceAmount;
    }

    /**
     * @param localPriceAmount The localPriceAmount to set.
     */
    public void setLocalPriceAmount(float localPriceAmount) {
        this.localPriceAmount = localPriceAmount;
    }

    /**
     * @return Returns the localPriceCurrencyCode.
     */
    public String getLocalPriceCurrencyCode() {
        return localPriceCurrencyCode;
    }

    /**
     * @param localPriceCurrencyCode The localPriceCurrencyCode to set.
     */
    public void setLocalPriceCurrencyCode(String localPriceCurrencyCode) {
        this.localPriceCurrencyCode = localPriceCurrencyCode;
    }

    /**
     * @return Returns the pickUpCityCode.
     */
    public String getPickUpCityCode() {
        return pickUpCityCode;
    }

    /**
     * @param pickUpCityCode The pickUpCityCode to set.
     */
    public void setPickUpCityCode(String pickUpCityCode) {
        this.pickUpCityCode = pickUpCityCode;
    }

    /**
     * @return Returns the pickUpCountryCode.
     */
    public String getPickUpCountryCode() {
        return pickUpCountryCode;
    }

    /**
     * @param pickUpCountryCode The pickUpCountryCode to set.
     */
    public void setPickUpCountryCode(String pickUpCountryCode) {
        this.pickUpCountryCode = pickUpCountryCode;
    }

    /**
     * @return Returns the pickUpDate.
     */
    public Date getPickUpDate() {
        return pickUpDate;
    }

    /**
     * @param pickUpDate The pickUpDate to set.
     */
    public void setPickUpDate(Date pickUpDate) {
        this.pickUpDate = pickUpDate;
    }

    /**
     * @return Returns the pickUpLocationCode.
     */
    public String getPickUpLocationCode() {
        return pickUpLocationCode;
    }

    /**
     * @param pickUpLocationCode The pickUpLocationCode to set.
     */
    public void setPickUpLocationCode(String pickUpLocationCode) {
        this.pickUpLocationCode = pickUpLocationCode;
    }

    /**
     * @return Returns the providerCode.
     */
    public String getProviderCode() {
        return providerCode;
    }

    /**
     * @param providerCode The providerCode to set.
     */
    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    /**
     * @return Returns the transmissonTypeCode.
     */
    public String getTransmissonTypeCode() {
        return transmissonTypeCode;
    }

    /**
     * @param transmissonTypeCode The transmissonTypeCode to set.
     */
    public void setTransmissonTypeCode(String transmissonTypeCode) {
        this.transmissonTypeCode = transmissonTypeCode;
    }

    /**
     * @return Returns the typeCode.
     */
    public String getTypeCode() {
        return typeCode;
    }

    /**
     * @param typeCode The typeCode to set.
     */
    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
