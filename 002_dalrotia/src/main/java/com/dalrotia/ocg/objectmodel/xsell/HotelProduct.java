package com.dalrotia.ocg.objectmodel.xsell;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable holder of hotel product data. Every setter stores its argument unchanged and every
 * getter returns it, so no field is checked or derived. Being Cloneable lets Object.clone copy it
 * field by field, and such copies share the same Date objects.
 */
public class HotelProduct implements Serializable, Cloneable {

    /**
     * Fixed at 1L, so older serialized forms stay readable after adding a field, which then reads
     * as its default. Changing a field's type breaks reading them.
     */
    private static final long serialVersionUID = 1L;

    /**
     * hotelAreaCode
     */
    private char hotelAreaCode;

    /**
     * hotelBedType
     */
    private char hotelBedType;

    /**
     * hotelBookingStatusCode
     */
    private String hotelBookingStatusCode;

    /**
     * hotelChainCode
     */
    private String hotelChainCode;

    /**
     * hotelCheckInDate
     */
    private Date hotelCheckInDate;

    /**
     * hotelCheckOutDate
     */
    private Date hotelCheckOutDate;

    /**
     * hotelCountryCode
     */
    private String hotelCountryCode;

    /**
     * hotelGdsRoomTypeCode
     */
    private String hotelGdsRoomTypeCode;

    /**
     * hotelLocation
     */
    private String hotelLocation;

    /**
     * hotelMealCode
     */
    private String hotelMealCode;

    /**
     * hotelName
     */
    private String hotelName;

    /**
     * hotelNumberOfNights
     */
    private int hotelNumberOfNights;

    /**
     * hotelOccupancyAdult
     */
    private int hotelOccupancyAdult;

    /**
     * hotelOccupancyChild
     */
    private int hotelOccupancyChild;

    /**
     * hotelPricePerNightAmount
     */
    private float hotelPricePerNightAmount;

    /**
     * hotelPricePerNightCurrency
     */
    private String hotelPricePerNightCurrency;

    /**
     * hotelPropertyCode
     */
    private String hotelPropertyCode;

    /**
     * hotelRateCode
     */
    private String hotelRateCode;

    /**
     * hotelRoomType
     */
    private char hotelRoomType;

    /**
     * hotelSource
     */
    private String hotelSource;

    /**
     * hotelStateCode
     */
    private String hotelStateCode;
    
    /**
     * hotelTotalPriceAmount
     */
    private float hotelTotalPriceAmount;

    /**
     * hotelTotalPriceCurrency
     */    
    private String hotelTotalPriceCurrency;

    /**
     * hotelZipCode
     */
    private String hotelZipCode;
    
    /**
     * hotelBookingCode
     */
    private String hotelBookingCode;

    /**
     * @return Returns the hotelAreaCode.
     */
    public char getHotelAreaCode() {
        return hotelAreaCode;
    }

    /**
     * @param hotelAreaCode The hotelAreaCode to set.
     */
    public void setHotelAreaCode(char hotelAreaCode) {
        this.hotelAreaCode = hotelAreaCode;
    }

    /**
     * @return Returns the hotelBedType.
     */
    public char getHotelBedType() {
        return hotelBedType;
    }

    /**
     * @param hotelBedType The hotelBedType to set.
     */
    public void setHotelBedType(char hotelBedType) {
        this.hotelBedType = hotelBedType;
    }

    /**
     * @return Returns the hotelBookingStatusCode.
     */
    public String getHotelBookingStatusCode() {
        return hotelBookingStatusCode;
    }

    /**
     * @param hotelBookingStatusCode The hotelBookingStatusCode to set.
     */
    public void setHotelBookingStatusCode(String hotelBookingStatusCode) {
        this.hotelBookingStatusCode = hotelBookingStatusCode;
    }

    /**
     * @return Returns the hotelChainCode.
     */
    public String getHotelChainCode() {
        return hotelChainCode;
    }

    /**
     * @param hotelChainCode The hotelChainCode to set.
     */
    public void setHotelChainCode(String hotelChainCode) {
        this.hotelChainCode = hotelChainCode;
    }

    /**
     * @return Returns the hotelCheckInDate.
     */
    public Date getHotelCheckInDate() {
        return hotelCheckInDate;
    }

    /**
     * @param hotelCheckInDate The hotelCheckInDate to set.
     */
    public void setHotelCheckInDate(Date hotelCheckInDate) {
        // Stores the caller's Date object itself, so later changes to it show through here. It is
        // not checked against the check-out date or the night count.
        this.hotelCheckInDate = hotelCheckInDate;
    }

    /**
     * @return Returns the hotelCheckOutDate.
     */
    public Date getHotelCheckOutDate() {
        return hotelCheckOutDate;
    }

    /**
     * @param hotelCheckOutDate The hotelCheckOutDate to set.
     */
    public void setHotelCheckOutDate(Date hotelCheckOutDate) {
        // Nothing keeps this after the check-in date or consistent with hotelNumberOfNights.
        this.hotelCheckOutDate = hotelCheckOutDate;
    }

    /**
     * @return Returns the hotelCountryCode.
     */
    public String getHotelCountryCode() {
        return hotelCountryCode;
    }

    /**
     * @param hotelCountryCode The hotelCountryCode to set.
     */
    public void setHotelCountryCode(String hotelCountryCode) {
        this.hotelCountryCode = hotelCountryCode;
    }

    /**
     * @return Returns the hotelGdsRoomTypeCode.
     */
    public String getHotelGdsRoomTypeCode() {
        return hotelGdsRoomTypeCode;
    }

    /**
     * @param hotelGdsRoomTypeCode The hotelGdsRoomTypeCode to set.
     */
    public void setHotelGdsRoomTypeCode(String hotelGdsRoomTypeCode) {
        this.hotelGdsRoomTypeCode = hotelGdsRoomTypeCode;
    }

    /**
     * @return Returns the hotelLocation.
     */
    public String getHotelLocation() {
        return hotelLocation;
    }

    /**
     * @param hotelLocation The hotelLocation to set.
     */
    public void setHotelLocation(String hotelLocation) {
        this.hotelLocation = hotelLocation;
    }

    /**
     * @return Returns the hotelMealCode.
     */
    public String getHotelMealCode() {
        return hotelMealCode;
    }

    /**
     * @param hotelMealcode The hotelMealCode to set.
     */
    public void setHotelMealCode(String hotelMealcode) {
        this.hotelMealCode = hotelMealcode;
    }

    /**
     * @return Returns the hotelName.
     */
    public String getHotelName() {
        return hotelName;
    }

    /**
     * @param hotelName The hotelName to set.
     */
    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    /**
     * @return Returns the hotelNumberOfNights.
     */
    public int getHotelNumberOfNights() {
        return hotelNumberOfNights;
    }

    /**
     * @param hotelNumberOfNights The hotelNumberOfNights to set.
     */
    public void setHotelNumberOfNights(int hotelNumberOfNights) {
        // Accepts any int, including zero or a negative value. It is not derived from the dates: a
        // stay from the 10th to the 13th holds 3 only if the caller sets 3.
        this.hotelNumberOfNights = hotelNumberOfNights;
    }

    /**
     * @return Returns the hotelOccupancyAdult.
     */
    public int getHotelOccupancyAdult() {
        return hotelOccupancyAdult;
    }

    /**
     * @param hotelOccupancyAdult The hotelOccupancyAdult to set.
     */
    public void setHotelOccupancyAdult(int hotelOccupancyAdult) {
        // No range check is made, and an unset count reads as 0.
        this.hotelOccupancyAdult = hotelOccupancyAdult;
    }

    /**
     * @return Returns the hotelOccupancyChild.
     */
    public int getHotelOccupancyChild() {
        return hotelOccupancyChild;
    }

    /**
     * @param hotelOccupancyChild The hotelOccupancyChild to set.
     */
    public void setHotelOccupancyChild(int hotelOccupancyChild) {
        // Same as the adult count: no range check, and unset reads as 0.
        this.hotelOccupancyChild = hotelOccupancyChild;
    }

    /**
     * @return Returns the hotelPricePerNightAmount.
     */
    public float getHotelPricePerNightAmount() {
        return hotelPricePerNightAmount;
    }

    /**
     * @param hotelPricePerNightAmount The hotelPricePerNightAmount to set.
     */
    public void setHotelPricePerNightAmount(float hotelPricePerNightAmount) {
        // A float, so the amount is a binary approximation: 0.1f is really
        // 0.100000001490116119384765625. Nothing multiplies it by the night count.
        this.hotelPricePerNightAmount = hotelPricePerNightAmount;
    }

    /**
     * @return Returns the hotelPricePerNightCurrency.
     */
    public String getHotelPricePerNightCurrency() {
        return hotelPricePerNightCurrency;
    }

    /**
     * @param hotelPricePerNightCurrency The hotelPricePerNightCurrency to set.
     */
    public void setHotelPricePerNightCurrency(String hotelPricePerNightCurrency) {
        // Currency of the per-night amount only. It may differ from the total's currency, and no
        // conversion is done here.
        this.hotelPricePerNightCurrency = hotelPricePerNightCurrency;
    }

    /**
     * @return Returns the hotelPropertyCode.
     */
    public String getHotelPropertyCode() {
        return hotelPropertyCode;
    }

    /**
     * @param hotelPropertyCode The hotelPropertyCode to set.
     */
    public void setHotelPropertyCode(String hotelPropertyCode) {
        this.hotelPropertyCode = hotelPropertyCode;
    }

    /**
     * @return Returns the hotelRateCode.
     */
    public String getHotelRateCode() {
        return hotelRateCode;
    }

    /**
     * @param hotelRateCode The hotelRateCode to set.
     */
    public void setHotelRateCode(String hotelRateCode) {
        this.hotelRateCode = hotelRateCode;
    }

    /**
     * @return Returns the hotelRoomType.
     */
    public char getHotelRoomType() {
        return hotelRoomType;
    }

    /**
     * @param hotelRoomType The hotelRoomType to set.
     */
    public void setHotelRoomType(char hotelRoomType) {
        this.hotelRoomType = hotelRoomType;
    }

    /**
     * @return Returns the hotelSource.
     */
    public String getHotelSource() {
        return hotelSource;
    }

    /**
     * @param hotelSource The hotelSource to set.
     */
    public void setHotelSource(String hotelSource) {
        this.hotelSource = hotelSource;
    }

    /**
     * @return Returns the hotelStateCode.
     */
    public String getHotelStateCode() {
        return hotelStateCode;
    }

    /**
     * @param hotelStateCode The hotelStateCode to set.
     */
    public void setHotelStateCode(String hotelStateCode) {
        this.hotelStateCode = hotelStateCode;
    }

    /**
     * @return Returns the hotelTotalPriceAmount.
     */
    public float getHotelTotalPriceAmount() {
        return hotelTotalPriceAmount;
    }

    /**
     * @param hotelTotalPriceAmount The hotelTotalPriceAmount to set.
     */
    public void setHotelTotalPriceAmount(float hotelTotalPriceAmount) {
        // Set independently of the per-night price. With 3 nights at 100.0 per night, this still
        // holds whatever the caller passed rather than 300.0.
        this.hotelTotalPriceAmount = hotelTotalPriceAmount;
    }

    /**
     * @return Returns the hotelTotalPriceCurrency.
     */
    public String getHotelTotalPriceCurrency() {
        return hotelTotalPriceCurrency;
    }

    /**
     * @param hotelTotalPriceCurrency The hotelTotalPriceCurrency to set.
     */
    public void setHotelTotalPriceCurrency(String hotelTotalPriceCurrency) {
        // Paired with hotelTotalPriceAmount, not with the per-night price.
        this.hotelTotalPriceCurrency = hotelTotalPriceCurrency;
    }

    /**
     * @return Returns the hotelZipCode.
     */
    public String getHotelZipCode() {
        return hotelZipCode;
    }

    /**
     * @param hotelZipCode The hotelZipCode to set.
     */
    public void setHotelZipCode(String hotelZipCode) {
        this.hotelZipCode = hotelZipCode;
    }

    /**
     * @return Returns the hotelBookingCode.
     */
    public String getHotelBookingCode() {
        return hotelBookingCode;
    }

    /**
     * @param hotelBookingCode The hotelBookingCode to set.
     */
    public void setHotelBookingCode(String hotelBookingCode) {
        this.hotelBookingCode = hotelBookingCode;
    }
}
