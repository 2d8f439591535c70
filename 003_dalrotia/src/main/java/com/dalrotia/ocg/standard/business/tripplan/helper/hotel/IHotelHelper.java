package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.IAbstractItineraryHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.ICodeNameHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.ILocationHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.IPriceHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.hotel.pricinginfo.IHotelAdditionalPricingInfoHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * The Interface IHotelHelper.
 */
public interface IHotelHelper extends IAbstractItineraryHelper {

    /**
     * Gets the hotel source.
     * 
     * @return the hotel source
     */
    String getHotelSource();

    /**
     * Gets the begin location.
     * 
     * @return the begin location
     */
    String getBeginLocation();

    /**
     * Gets the departure location helper.
     * 
     * @return the departure location helper
     */
    ILocationHelper getDepartureLocationHelper();

    /**
     * Gets the group info helper.
     * 
     * @return the group info helper
     */
    IGroupInfoHelper getGroupInfoHelper();

    /**
     * Gets the status code.
     * 
     * @return the status code
     */
    String getStatusCode();

    /**
     * Gets the list room information.
     * 
     * @return the list room information
     */
    IHotelRoomInformationHelper[] getListRoomInformation();

    /**
     * Adds the room information
     * 
     * @param p the room information to add
     */
    void addRoomInformation(IHotelRoomInformationHelper p);

    /**
     * Sets the Is Guarantee Required boolean.
     * 
     */
    void setGuaranteeRequired(Boolean b);

    /**
     * Sets the Is Deposit Required boolean.
     */
    void setDepositRequired(Boolean b);

    /**
     * Remove the commission .
     * 
     */
    void removeCommission();

    /**
     * Sets the Hotel Payment Helper on hotel.
     * 
     */
    void setHotelPaymentHelper(IHotelPaymentHelper myPaymentHelper);

    /**
     * Sets the Hotel Terms and Condition Helper on hotel.
     * 
     */
    void setTermsAndConditionsHelper(IHotelTermsAndConditionsHelper t);

    /**
     * Remove the Cancellation .
     * 
     */
    void removeListCancellation();

    /**
     * Sets the Hotel List service on hotel.
     * 
     * @param p is the array of hotel service
     */
    void setListService(IHotelServiceHelper[] p);

    /**
     * Clean the list of service.
     * 
     */
    void removeListService();

    /**
     * Gets the site hotel total rate helper.
     * 
     * @return the site hotel total rate helper
     */
    IHotelPriceHelper getSiteHotelTotalRateHelper();

    /**
     * Sets the hotel multimedia helper.
     * 
     * @param hotelMultimediaHelper the new hotel multimedia helper
     */
    void setHotelMultimediaHelper(IHotelMultimediaHelper hotelMultimediaHelper);

    /**
     * Checks if is pricing done.
     * 
     * @return the pricing done indicator
     */
    Boolean isPricingDone();

    /**
     * Gets the hotel rates.
     * 
     * @return the hotel rates
     */
    IHotelRatesHelper getHotelRates();

    /**
     * Gets the rate at.
     * 
     * @param index the index
     * @return the rate at
     */
    IHotelRateHelper getRateAt(int index);

    /**
     * Gets the total rate at.
     * 
     * @param index the index
     * @return the total rate at
     */
    IHotelTotalRateHelper getTotalRateAt(int index);

    /**
     * Gets the total pricing.
     * 
     * @return the total pricing
     */
    IHotelTotalPricingHelper getTotalPricing();

    /**
     * Sets the One Step Commit.
     * 
     * @param isOneStepCommit the new One Step Commit
     */
    void setIsOneStepCommit(Boolean isOneStepCommit);

    /**
     * Gets the One Step Commit.
     * 
     * @return the One Step Commit
     */
    Boolean getIsOneStepCommit();

    /**
     * Checks if is initial element.
     * 
     * @return true, if is initial element
     */
    @Override
    boolean isInitialElement();

    /**
     * Gets the Is Deposit Required
     * 
     * @return Is Deposit Required
     */
    Boolean getDepositRequired();

    /**
     * Gets the Is Guarantee Required
     * 
     * @return Is Guarantee Required
     */
    Boolean getGuaranteeRequired();

    /**
     * Gets the special rate type code.
     * 
     * @return the special rate type code
     */
    String getSpecialRateTypeCode();

    /**
     * Gets the end location.
     * 
     * @return the end location
     */
    String getEndLocation();

    /**
     * Checks if is private on request hotel.
     * 
     * @return true, if is private on request hotel
     */
    boolean isPrivateOnRequestHotel();

    /**
     * Gets the gds room type.
     * 
     * @return the gds room type
     */
    String getGdsRoomType();

    /**
     * Gets the list special rate.
     * 
     * @return the list special rate
     */
    String[] getListSpecialRate();

    @Override
    Integer getTravellerID();

    /**
     * Gets the list traveller ids.
     * 
     * @return the list traveller id
     */
    Integer[] getListTravellerId();

    /**
     * Checks if is sold successfully.
     * 
     * @return true, if is sold successfully
     */
    public boolean isSoldSuccessfully();

    /**
     * Gets the lowest rate helper.
     * 
     * @return the lowest rate helper
     */
    ILowestRateHelper getLowestRateHelper();

    /**
     * This has the same name and primitive boolean return as
     * IHotelCompanyHelper.isHarpNonGDSHotel. Because the return is primitive, an implementation
     * must always answer true or false and cannot return null.
     */
    boolean isHarpNonGDSHotel();

    /**
     * Gets the failed mo gs.
     * 
     * @return the failed mo gs
     */
    DataList getFailedMOGs();

    /**
     * @return the justificationCode
     */
    String getJustificationCode();

    /**
     * @return the justificationCodeDescription
     */
    String getJustificationCodeDescription();

    /**
     * @return the justificationFreeText
     */
    String getJustificationFreeText();

    /**
     * @return the outOfPolicy
     */
    boolean isOutOfPolicy();

    /**
     * Gets the segment tattoo.
     * 
     * @return the segment tattoo
     */
    @Override
    public String getSegmentTattoo();

    /**
     * Gets the status helper.
     * 
     * @return the status helper
     */
    public ICodeNameHelper getStatusHelper();

    /**
     * Gets the special rate type helper.
     * 
     * @return the special rate type helper
     */
    public IHotelSpecialRateTypeHelper getSpecialRateTypeHelper();

    /**
     * Gets the list rate.
     * 
     * @return the list rate
     */
    IHotelRateHelper[] getListRate();

    /**
     * Gets the corporate id required.
     * 
     * @return the corporate id required
     */
    Boolean getCorporateIdRequired();

    /**
     * Gets the element price helper.
     * 
     * @return the element price helper
     */
    IPriceHelper getElementPriceHelper();

    /**
     * Gets the list total rate.
     * 
     * @return the list total rate
     */
    IHotelTotalRateHelper[] getListTotalRate();

    /**
     * Gets the alternative item id.
     * 
     * @return the alternative item id
     */
    Integer getAlternativeItemId();

    /**
     * Gets the area helper.
     * 
     * @return the area helper
     */
    ICodeNameHelper getAreaHelper();

    /**
     * Gets the bed count.
     * 
     * @return the bed count
     */
    Integer getBedCount();

    /**
     * Gets the bed type code.
     * 
     * @return the bed type code
     */
    String getBedTypeCode();

    /**
     * Gets the bed type helper.
     * 
     * @return the bed type helper
     */
    ICodeNameHelper getBedTypeHelper();

    /**
     * Gets the begin date as string.
     * 
     * @return the begin date as string
     */
    String getBeginDateAsString();

    /**
     * Gets the booking code.
     * 
     * @return the booking code
     */
    String getBookingCode();

    /**
     * Gets the booking source.
     * 
     * @return the booking source
     */
    String getBookingSource();

    /**
     * Gets the cancellation number.
     * 
     * @return the cancellation number
     */
    String getCancellationNumber();

    /**
     * Gets the cancellation policy.
     * 
     * @return the cancellation policy
     */
    String getCancellationPolicy();

    /**
     * Gets the cd number.
     * 
     * @return the cd number
     */
    String getCdNumber();

    /**
     * Gets the check in policy helper.
     * 
     * @return the check in policy helper
     */
    ICodeNameHelper getCheckInPolicyHelper();

    /**
     * Gets the check other feature.
     * 
     * @return the check other feature
     */
    Boolean getCheckOtherFeature();

    /**
     * Gets the check sell rules.
     * 
     * @return the check sell rules
     */
    Boolean getCheckSellRules();

    /**
     * Gets the commission helper.
     * 
     * @return the commission helper
     */
    IHotelCommissionHelper getCommissionHelper();

    /**
     * Gets the company access level.
     * 
     * @return the company access level
     */
    String getCompanyAccessLevel();

    /**
     * Gets the company code.
     * 
     * @return the company code
     */
    String getCompanyCode();

    /**
     * Gets the company name.
     * 
     * @return the company name
     */
    String getCompanyName();

    /**
     * The capitalisation differs from IHotelCompanyHelper.getGdsCompanyCode. Java method names are
     * case-sensitive, so these are two separate methods, and a class implementing both interfaces
     * has to declare both. It is also separate from getCompanyCode above.
     */
    String getGDSCompanyCode();

    /**
     * Gets the confirmation number.
     * 
     * @return the confirmation number
     */
    String getConfirmationNumber();

    /**
     * Gets the corporate id.
     * 
     * @return the corporate id
     */
    String getCorporateID();

    /**
     * Gets the hotel country code.
     * 
     * @return the hotel country code
     */
    String getHotelCountryCode();

    /**
     * Gets the multiple room booking id.
     * 
     * @return the multiple room booking id
     */
    Integer getMultipleRoomBookingId();

    /**
     * Gets the element id.
     * 
     * @return the element id
     */
    @Override
    Integer getElementID();

    /**
     * Gets the end date as string.
     * 
     * @return the end date as string
     */
    String getEndDateAsString();

    /**
     * Gets the full rate description.
     * 
     * @return the full rate description
     */
    String getFullRateDescription();

    /**
     * Gets the guarantee policy.
     * 
     * @return the guarantee policy
     */
    String getGuaranteePolicy();

    /**
     * Gets the harp hotel segment id.
     * 
     * @return the harp hotel segment id
     */
    String getHarpHotelSegmentID();

    /**
     * Gets the hotel company helper.
     * 
     * @return the hotel company helper
     */
    IHotelCompanyHelper getHotelCompanyHelper();

    /**
     * Gets the geocode helper.
     * 
     * @return the geocode helper
     */
    IGeocodeHelper getGeocodeHelper();

    /**
     * Gets the hotel fail remark.
     * 
     * @return the hotel fail remark
     */
    String getHotelFailRemark();

    /**
     * Gets the hotel information helper.
     * 
     * @return the hotel information helper
     */
    IHotelInformationHelper getHotelInformationHelper();

    /**
     * Gets the hotel key code.
     * 
     * @return the hotel key code
     */
    String getHotelKeyCode();

    /**
     * Gets the hotel simple key code.
     * 
     * @return the hotel simple key code
     */
    String getHotelSimpleKeyCode();

    /**
     * Gets the hotel long property code.
     * 
     * @return the hotel long property code
     */
    String getHotelLongPropertyCode();

    /**
     * Gets the hotel multimedia helper.
     * 
     * @return the hotel multimedia helper
     */
    IHotelMultimediaHelper getHotelMultimediaHelper();

    /**
     * Gets the hotel payment helper.
     * 
     * @return the hotel payment helper
     */
    IHotelPaymentHelper getHotelPaymentHelper();

    /**
     * Gets the line number.
     * 
     * @return the line number
     */
    Integer getLineNumber();

    /**
     * Gets the list associated passengers.
     * 
     * @return the list associated passengers
     */
    Integer[] getListAssociatedPassengers();

    /**
     * Gets the list cancellation.
     * 
     * @return the list cancellation
     */
    IHotelCancellationHelper[] getListCancellation();

    /**
     * Gets the list rate category.
     * 
     * @return the list rate category
     */
    String[] getListRateCategory();

    /**
     * Gets the list rate descriptions.
     * 
     * @return the list rate descriptions
     */
    String[] getListRateDescriptions();

    /**
     * Gets the list sell information helper.
     * 
     * @return the list sell information helper
     */
    IHotelSellInformationHelper[] getListSellInformationHelper();

    /**
     * Gets the lowest rate user cur helper.
     * 
     * @return the lowest rate user cur helper
     */
    IHotelPriceHelper getLowestRateUserCurHelper();

    /**
     * Gets the meal helper.
     * 
     * @return the meal helper
     */
    ICodeNameHelper getMealHelper();

    /**
     * Gets the name.
     * 
     * @return the name
     */
    String getName();

    /**
     * Gets the number of nights.
     * 
     * @return the number of nights
     */
    Integer getNumberOfNights();

    /**
     * Gets the number of room.
     * 
     * @return the number of room
     */
    Integer getNumberOfRoom();

    /**
     * Gets the occupancy code.
     * 
     * @return the occupancy code
     */
    String getOccupancyCode();

    /**
     * Gets the occupancy helper.
     * 
     * @return the occupancy helper
     */
    ICodeNameHelper getOccupancyHelper();

    /**
     * Gets the currency code.
     * 
     * @return the currency code
     */
    String getPriceCurrencyCode();

    /**
     * Gets the currency code.
     * 
     * @param index the index
     * @return the currency code
     */
    String getPriceCurrencyCode(int index);

    /**
     * Gets the property code.
     * 
     * @return the property code
     */
    String getPropertyCode();

    /**
     * Gets the rate access.
     * 
     * @return the rate access
     */
    String[] getRateAccess();

    /**
     * Gets the rate change during stay.
     * 
     * @return the rate change during stay
     */
    boolean getRateChangeDuringStay();

    /**
     * Gets the rate description.
     * 
     * @param index the index
     * @return the rate description
     */
    String getRateDescription(int index);

    /**
     * Gets the rate plan code.
     * 
     * @return the rate plan code
     */
    String getRatePlanCode();

    /**
     * Gets the remark.
     * 
     * @return the remark
     */
    String getRemark();

    /**
     * Gets the revert to standard.
     * 
     * @return the revert to standard
     */
    boolean getRevertToStandard();

    /**
     * Gets the room type code.
     * 
     * @return the room type code
     */
    String getRoomTypeCode();

    /**
     * Gets the room type helper.
     * 
     * @return the room type helper
     */
    ICodeNameHelper getRoomTypeHelper();

    /**
     * Gets the site lowest rate helper.
     * 
     * @return the site lowest rate helper
     */
    IHotelPriceHelper getSiteLowestRateHelper();

    /**
     * Gets the site lowest rate price.
     * 
     * @return the site lowest rate price
     */
    Float getSiteLowestRatePrice();

    /**
     * Gets the site total rate price.
     * 
     * @return the site total rate price
     */
    Float getSiteTotalRatePrice();

    /**
     * Gets the special service request helper.
     * 
     * @return the special service request helper
     */
    IHotelSpecialServiceRequestHelper getSpecialServiceRequestHelper();

    /**
     * Gets the stay duration.
     * 
     * @return the stay duration
     */
    Integer getStayDuration();

    /**
     * Gets the supplier id.
     * 
     * @return the supplier id
     */
    String getSupplierID();

    /**
     * Gets the terms and condition helper.
     * 
     * @return the terms and condition helper
     */
    IHotelTermsAndConditionsHelper getTermsAndConditionHelper();

    /**
     * Gets the transportation helper.
     * 
     * @return the transportation helper
     */
    ICodeNameHelper getTransportationHelper();

    /**
     * Gets the type.
     * 
     * @return the type
     */
    @Override
    String getType();

    /**
     * Gets the user hotel total rate helper.
     * 
     * @return the user hotel total rate helper
     */
    IHotelTotalRateHelper getUserHotelTotalRateHelper();

    /**
     * Checks if is blocking delete process.
     * 
     * @return true, if is blocking delete process
     */
    boolean isBlockingDeleteProcess();

    /**
     * Checks if is city location.
     * 
     * @return true, if is city location
     */
    boolean isCityLocation();

    /**
     * Checks if is rOH room.
     * 
     * @return true, if is rOH room
     */
    boolean isROHRoom();

    /**
     * Checks if is on request catalog.
     * 
     * @return true, if is on request catalog
     */
    boolean isOnRequestCatalog();

    /**
     * Gets the hotel location code.
     * 
     * @return the hotel location code
     */
    String getHotelLocationCode();

    /**
     * Checks if is booking confirmed.
     * 
     * @return true, if is booking confirmed
     */
    boolean isBookingConfirmed();

    /**
     * Gets the b location.
     * 
     * @return the b location
     */
    DataMap getBLocation();

    /**
     * Checks if is deposit guarantee truthful.
     * 
     * @return the deposit guarantee truthfull
     */
    Boolean isDepositGuaranteeTruthful();

    /**
     * Pricing done.
     */
    void pricingDone();

    /**
     * Gets the report total price.
     * 
     * @return the report total rate
     */
    IHotelPriceHelper getReportTotalRate();

    /**
     * Gets the hotel in policy.
     * 
     * @return the hotel in policy
     */
    Boolean getHotelInPolicy();

    /**
     * Gets the arrival date.
     * 
     * @return the arrival date
     */
    @Override
    Date getArrivalDate();

    /**
     * Gets the departure date.
     * 
     * @return the departure date
     */
    @Override
    Date getDepartureDate();

    /**
     * Gets the departure location code.
     * 
     * @return the departure location code
     */
    @Override
    String getDepartureLocationCode();

    /**
     * Gets the list of contact helper.
     * 
     * @return the list of contact helper
     */
    IHotelContactHelper[] getListContact();

    /**
     * Gets the begin city name.
     * 
     * @return the begin city name
     */
    @Override
    String getBeginCityName();

    /**
     * Gets the invoice helper.
     * 
     * @return the invoice helper
     */
    IHotelInvoiceHelper getInvoiceHelper();

    /**
     * Gets the data map.
     * 
     * @return the data map
     */
    @Override
    DataMap getDataMap();

    /**
     * Gets the segment tattoo.
     * 
     * @param beginLocation
     *            the begin location
     * @return the segment tattoo
     */
    public String getSegmentTattoo(boolean beginLocation);

    /**
     * Gets the GDS.
     * 
     * @return the GDS
     */
    @Override
    String getGDS();

    /**
     * Gets the hotel guarantee information helper.
     * 
     * @return the hotel guarantee information helper
     */
    IHotelGuaranteeInformationHelper getHotelGuaranteeInformationHelper();

    /**
     * Checks if is deleted element.
     * 
     * @return true, if is deleted element
     */
    @Override
    boolean isDeletedElement();

    /**
     * Gets the lowest rate price currency code.
     * 
     * @param currencyType the currency type
     * @return the currency code
     */
    String getLowestRatePriceCurrencyCode(CurrencyType currencyType);

    /**
     * Gets the CompanyHelper.
     * 
     * @return the company helper
     */
    ICodeNameHelper getCompanyHelper();

    /**
     * @param outOfPolicy the outOfPolicy to set
     */
    void setOutOfPolicy(boolean outOfPolicy);

    /**
     * @param justificationCode the justificationCode to set
     */
    void setJustificationCode(String justificationCode);

    /**
     * @return the additionaPricingInfoHelper
     */
    public IHotelAdditionalPricingInfoHelper getAdditionaPricingInfoHelper();

    /**
     * Get the list of service helpers of this element
     * 
     * @return the list of service helpers
     */
    public IHotelServiceHelper[] getListServices();

    /**
     * @param s the justification code description to set
     */
    public void setJustificationCodeDescription(String s);

    /**
     * @param justificationFreeText The justificationFreeText to set.
     */
    void setJustificationFreeText(String justificationFreeText);

    /**
     * @param myInvoiceHelper the invoice helper to set
     */
    void setInvoiceHelper(IHotelInvoiceHelper myInvoiceHelper);

    /**
     * This returns a boxed Boolean under an "is" name, so null is a possible third state. Unboxing
     * null, for example in an if condition, throws NullPointerException. The java.beans
     * Introspector treats an "is" prefix as a property getter only for primitive boolean, so
     * bean-based tools will not see this method as a property.
     */
    Boolean isMarkupOverridable();

    /**
     * The same applies as for isMarkupOverridable: the result is boxed and may be null, so
     * unboxing it can throw. The "is" prefix on a Boolean return is also not picked up as a bean
     * property.
     */
    Boolean isMarkupIndicator();

    /**
     * This is the counterpart of getHotelGuaranteeInformationHelper. This interface has no setter
     * for that helper, so the helper can be dropped here but not replaced through it.
     */
    void removeHotelGuaranteeInformationHelper();

    /**
     * Adds a contact helper to the list of contacts.
     * 
     * @param p the contact helper to add
     */
    void addListContact(IHotelContactHelper p);

    /**
     * @param p the special service request helper to set
     */
    void setSpecialServiceRequestHelper(IHotelSpecialServiceRequestHelper p);

    /**
     * Set the user generated content opt-out URL
     */
    void setUGCOptoutURL(String pu);

    /**
     * @return the URL
     */
    String getUGCOptoutURL();
}
