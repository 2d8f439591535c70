package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Most getters take a segment index, and getNumberOfCar gives the number of segments. Guarantee
 * and form of payment getters take a second index, guaranteeId, counted per segment by
 * getNumberOfPaymentGuarantee. Some getters take no index and hold one value for the whole request
 * rather than one per segment: the delivery and collection address getters, getAgencyInformation,
 * getFrequentFlyerCarrier, getFrequentFlyerNumber and getAllSpecialEquipement. Boxed return types
 * such as Integer, Float, Double and Boolean allow null for an absent value. getNumberOfCar and
 * isSellFromAvailability return primitives, so they always give a value.
 */
public interface CarSellRequest extends Request {

    /**
     * A two-digit month followed by a two-digit year, with no separator, four characters in all.
     * SimpleDateFormat reads the two-digit year within a window from 80 years before to 20 years
     * after the moment the formatter was created. Because the pattern has no day, a parsed value
     * falls at midnight on the first day of that month, in the default time zone.
     */
    public static final String CC_EXP_DATE_FORMAT = "MMyy";
    /**
     * Built once from CC_EXP_DATE_FORMAT when the interface is initialized, and shared by every
     * user. Changing the pattern therefore changes what this formatter reads and writes
     * everywhere. It uses the default locale and time zone of the running JVM.
     */
    public static final DateFormat CC_EXP__DATE_FORMATTER = new SimpleDateFormat(
            CarSellRequest.CC_EXP_DATE_FORMAT) {
        @Override
        public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return super.format(date, toAppendTo, pos);
        }

        @Override
        public synchronized Date parse(String text, ParsePosition pos) {
            return super.parse(text, pos);
        }
    };

    /**
     * These are the codes returned by getRateType. RATE_TYPE_DAILY is 0, so a null from that
     * Integer return, not 0, means there is no rate type. The getRateType Javadoc repeats these
     * values by hand and must be kept in step with any change here.
     */
    public static final int RATE_TYPE_DAILY = 0;
    public static final int RATE_TYPE_WEEKEND = 1;
    public static final int RATE_TYPE_WEEKLY = 2;
    public static final int RATE_TYPE_MONTHLY = 3;
    public static final int RATE_TYPE_HOURLY = 4;
    /**
     * The highest rate type; the six codes run from 0 to 5 without gaps.
     */
    public static final int RATE_TYPE_PACKAGE = 5;

    /**
     * These are the codes returned by getRateCategory. A null from that method, not
     * RATE_CATEGORY_STANDARD (0), means there is no category. Its Javadoc lists these values by
     * hand and must follow any renumbering here.
     */
    public static final int RATE_CATEGORY_STANDARD = 0;
    public static final int RATE_CATEGORY_ASSOCIATION = 1;
    public static final int RATE_CATEGORY_BUSINESS_STANDARD = 2;
    public static final int RATE_CATEGORY_CORPORATE = 3;
    public static final int RATE_CATEGORY_GOVERNMENT = 4;
    public static final int RATE_CATEGORY_TRAVEL_INDUSTRY = 5;
    public static final int RATE_CATEGORY_PACKAGE = 6;
    public static final int RATE_CATEGORY_INCLUSIVE = 7;
    public static final int RATE_CATEGORY_PROMOTIONAL = 8;
    public static final int RATE_CATEGORY_CREDENTIAL = 9;
    public static final int RATE_CATEGORY_CONSORTIUM = 10;
    public static final int RATE_CATEGORY_CONVENTION = 11;
    /**
     * The highest rate category; the thirteen codes run from 0 to 12 without gaps.
     */
    public static final int RATE_CATEGORY_NEGOTIATED = 12;

    /**
     * Location category codes run from 0 to 9. The same integers also serve as rate type and rate
     * category codes, so an int alone does not say which set it belongs to; only the context does.
     */
    public static final int LOCATION_CATEGORY_AIRPORT = 0;
    public static final int LOCATION_CATEGORY_OFF_AIRPORT = 1;
    public static final int LOCATION_CATEGORY_CITY = 2;
    public static final int LOCATION_CATEGORY_PORT = 3;
    public static final int LOCATION_CATEGORY_RAIL = 4;
    public static final int LOCATION_CATEGORY_NORTH_SUBURBAN = 5;
    public static final int LOCATION_CATEGORY_EAST_SUBURBAN = 6;
    public static final int LOCATION_CATEGORY_SOUTH_SUBURBAN = 7;
    public static final int LOCATION_CATEGORY_WEST_SUBURBAN = 8;
    /**
     * The highest location category; the ten codes run from 0 to 9 without gaps.
     */
    public static final int LOCATION_CATEGORY_RESORT_LOCATION = 9;

    /**
     * Integer codes of the kind returned by getCreditCardAuthorization, whose Integer return can
     * also be null. The name ending in ONLY is 0 and the name without it is 1. They differ only by
     * that suffix, so mixing them up still compiles.
     */
    public static final int CREDIT_CARD_AUTHORIZATION_AND_APPROVAL_ONLY = 0;
    public static final int CREDIT_CARD_AUTHORIZATION_AND_APPROVAL = 1;

    /**
     * 
     * @param index
     *            the segment index
     * @return The pick up airport code or <code>null</code> if there is no
     *         pickup airport code
     */
    String getPickUpAirportCode(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The pick up company specific location code
     */
    String getPickUpCompanySpecificLocationCode(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The pick up location city code or <code>null</code> if there is
     *         no pickup location city code
     */
    String getPickUpLocationCityCode(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The drop off airport code or <code>null</code> if there is no drop
     *         off airport code
     */
    String getDropOffAirportCode(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The drop off location city code or <code>null</code> if there is
     *         no drop off location city code
     */
    String getDropOffLocationCityCode(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The drop off company specific location code or <code>null</code>
     *         if there is no drop off company specific location code
     */
    String getDropOffCompanySpecificLocationCode(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The delivery location name or <code>null</code> if there is no
     *         delivery location name
     */
    String getDeliveryLocationName(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The collection location name or <code>null</code> if there is no
     *         collection location name
     */
    String getCollectionLocationName(int index);

    /**
     * 
     * @return The delivery address details line1 or <code>null</code> if there
     *         is no delivery address details line1 code
     */
    String getDeliveryAddressDetailsLine1();

    /**
     * 
     * @return The delivery city or <code>null</code> if there is no delivery
     *         city code
     */
    String getDeliveryCity();

    /**
     * 
     * @return The delivery zip code or <code>null</code> if there is no
     *         delivery zip code
     */
    String getDeliveryZipCode();

    /**
     * 
     * @return The delivery state code or <code>null</code> if there is no
     *         delivery state code
     */
    String getDeliveryStateCode();

    /**
     * 
     * @return The delivery country code or <code>null</code> if there is no
     *         delivery country code
     */
    String getDeliveryCountryCode();

    /**
     * 
     * @return The delivery telephone number or <code>null</code> if there is no
     *         delivery telephone number
     */
    String getDeliveryTelephoneNumber();

    /**
     * 
     * @return The collection address line1 details or <code>null</code> if
     *         there is no collection address line1 details
     */
    String getCollectionAddressDetailsLine1();

    /**
     * 
     * @return The collection city code or <code>null</code> if there is no
     *         collection city code
     */
    String getCollectionCity();

    /**
     * 
     * @return The collection zip code or <code>null</code> if there is no
     *         collection zip code
     */
    String getCollectionZipCode();

    /**
     * 
     * @return The collection state code or <code>null</code> if there is no
     *         collection state code
     */
    String getCollectionStateCode();

    /**
     * 
     * @return The collection country code or <code>null</code> if there is no
     *         collection country code
     */
    String getCollectionCountryCode();

    /**
     * 
     * @return The collection telephone number or <code>null</code> if there is
     *         no collection telephone number
     */
    String getCollectionTelephoneNumber();

    /**
     * 
     * @return The delivery site ID or <code>null</code> if there is no delivery
     *         site ID
     */
    String getDeliverySiteID();

    /**
     * 
     * @return The delivery site name or <code>null</code> if there is no
     *         delivery site name
     */
    String getDeliverySiteName();

    /**
     * 
     * @return The collection site ID or <code>null</code> if there is no
     *         collection site ID
     */
    String getCollectionSiteID();

    /**
     * 
     * @return The collection delivery site name or <code>null</code> if there
     *         is no collection site name
     */
    String getCollectionSiteName();

    /**
     * 
     * @param index
     *            the segment index
     * @return The pick up car date
     */
    Date getPickUpDate(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The drop off car date
     */
    Date getDropOffDate(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The pick up airline code or <code>null</code> if there is no
     *         pickup airline code
     */
    String getPickUpAirlineCode(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The pick up flight number or <code>null</code> if there is no
     *         pickup flight number
     */
    String getPickUpFlightNumber(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The pick up flight number suffix or <code>null</code> if there is
     *         no pickup number flight suffix
     */
    String getPickUpFlightNumberSuffix(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The frequent flyer ID or <code>null</code> if there is no
     *         frequent flyer ID
     */
    String getFrequentFlyerId(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The corporate discount number or <code>null</code> if there is no
     *         corporate discount number
     */
    String getCorporateDiscountNumber(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The ID number or <code>null</code> if there is no ID number
     */
    String getIDNumber(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The PC number or <code>null</code> if there is no pc number
     */
    String getPCNumber(int index);

    /**
     * 
     * @return The frequent flyer carrier or <code>null</code> if there is no
     *         frequent flyer carrier
     */
    String getFrequentFlyerCarrier();

    /**
     * 
     * @return The frequent flyer number or <code>null</code> if there is no
     *         frequent flyer number
     */
    String getFrequentFlyerNumber();

    /**
     * 
     * @param index
     *            the segment index
     * @return The car vendor code or <code>null</code> if there is no car vendor
     *         code
     */
    String getCarVendorCode(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @param linkType
     *            if the link to SL is made by availability line number or by
     *            pricing line number
     * @return The link type of the segment index
     */
    String getLinkType(int index, String linkType);

    /**
     * 
     * @param index
     *            the segment index
     * @return The car type or <code>null</code> if there is no car type
     */
    String getCarType(int index);

    /**
     * 
     * int RATE_TYPE_DAILY = 0; int RATE_TYPE_WEEKEND = 1; int RATE_TYPE_WEEKLY
     * = 2; int RATE_TYPE_MONTHLY = 3; int RATE_TYPE_HOURLY = 4; int
     * RATE_TYPE_PACKAGE = 5;
     * 
     * @param index
     *            the segment index
     * @return The rate type or <code>null</code> if there is no rate type
     */
    Integer getRateType(int index);

    /**
     * int RATE_CATEGORY_STANDARD = 0; int RATE_CATEGORY_ASSOCIATION = 1; int
     * RATE_CATEGORY_BUSINESS_STANDARD = 2; int RATE_CATEGORY_CORPORATE = 3; int
     * RATE_CATEGORY_GOVERNMENT = 4; int RATE_CATEGORY_TRAVEL_INDUSTRY = 5; int
     * RATE_CATEGORY_PACKAGE = 6; int RATE_CATEGORY_INCLUSIVE = 7; int
     * RATE_CATEGORY_PROMOTIONAL = 8; int RATE_CATEGORY_CREDENTIAL = 9; int
     * RATE_CATEGORY_CONSORTIUM = 10; int RATE_CATEGORY_CONVENTION = 11; int
     * RATE_CATEGORY_NEGOTIATED = 12;
     * 
     * @param index
     *            the segment index
     * @return The rate category or <code>null</code> if there is no rate
     *         category
     */
    Integer getRateCategory(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The rate code or <code>null</code> if there is no rate code
     */
    String getRateCode(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The rate amount or <code>null</code> if there is no rate amount
     */
    Float getRateAmount(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The currency code of the rate amount according to ISO 4217 code
     *         Currency for Representation of Currencies and Funds or
     *         <code>null</code> if there is no currency code code
     */
    String getRateCurrencyCode(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The currency code of the rate amount according to Amadeus (on
     *         three lettres) used in messages exchanged with Amadeus servers
     */
    String getApiRespCurrencyCode(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The currency code numbre os decimals or <code>null</code> if
     *         there is no currency code number of decimal code
     */
    Integer getRateCurrencyCodeNumberOfDecimals(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The booking source or <code>null</code> if there is no booking
     *         source
     */
    String getBookingSource(int index);

    /**
     * 
     * @return The agency information or <code>null</code> if no agency
     *         information exists
     */
    DataMap getAgencyInformation();

    /**
     * 
     * @param index
     *            the segment index
     * @return The corporate rate override or <code>null</code> if there is no
     *         corporate rate override
     */
    String getCorporateRateOverride(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The deposit amount value or <code>null</code> if there is no
     *         deposit amount value
     */
    Double getDepositAmount(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The deposit currency value or <code>null</code> if there is no
     *         deposit currency value
     */
    String getDepositCurrency(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The extended payment type or <code>null</code> if there is no
     *         extended payment type
     */
    String getExtendedPaymentType(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The number of payment guarantee
     */
    Integer getNumberOfPaymentGuarantee(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @param guaranteeId
     *            The guaranty ordinal number
     * @return The credit card type
     */
    String getCreditCardType(int index, int guaranteeId);

    /**
     * 
     * @param index
     *            the segment index
     * @param guaranteeId
     *            The guaranty ordinal number
     * @return The credit card number
     */
    String getCreditCardNumber(int index, int guaranteeId);

    /**
     * 
     * @param index
     *            the segment index
     * @param guaranteeId
     *            The guaranty ordinal number
     * @return The credit card verification value
     */
    String getCVV(int index, int guaranteeId);

    /**
     * 
     * @param index
     *            the segment index
     * @param guaranteeId
     *            The guaranty ordinal number
     * @return The technical free text connected to the credit card
     */
    String getFreeText(int index, int guaranteeId);


    /**
     * 
     * @param index
     *            the segment index
     * @param guaranteeId
     *            The guaranty ordinal number
     * @return The credit card expiration date
     */
    Date getCreditCardExpirationDate(int index, int guaranteeId);

    /**
     * 
     * @param index
     *            the segment index
     * @param guaranteeId
     *            The guaranty ordinal number
     * @return The credit card holder name
     */
    String getCreditCardHolderName(int index, int guaranteeId);

    /**
     * 
     * @param index
     *            the segment index
     * @param guaranteeId
     *            The guaranty ordinal number
     * @return The credit card approval code
     */
    String getCreditCardApprovalCode(int index, int guaranteeId);

    /**
     * 
     * @param index
     *            the segment index
     * @param guaranteeId
     *            The guaranty ordinal number
     * @return The boolean if it's required to do a credit card authorization
     */
    Boolean requireCreditCardAuthorization(int index, int guaranteeId);

    /**
     * 
     * @param index
     *            the segment index
     * @param guaranteeId
     *            The guaranty ordinal number
     * @return The credit card authorization integer value
     */
    Integer getCreditCardAuthorization(int index, int guaranteeId);


    /**
     * 
     * @param index
     *            the segment index
     * @param guaranteeId
     *            The guaranty ordinal number
     * @return The boolean if the guarantee has an extended payment
     */
    Boolean hasExtendedPayment(int index, int guaranteeId);

    /**
     * 
     * @param index
     *            the segment index
     * @param guaranteeId
     *            The guaranty ordinal number
     * @return The other payment information lines
     */
    String[] getOtherPaymentInformation(int index, int guaranteeId);

    /**
     * 
     * @param index
     *            the segment index
     * @return The voucher number or <code>null</code> if there is no voucher
     *         number
     */
    String getVoucherNumber(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The voucher amount or <code>null</code> if there is no voucher
     *         amount
     */
    Double getVoucherAmount(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The currency value or <code>null</code> if there is no voucher
     *         currency
     */
    String getVoucherCurrency(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The coupon information or <code>null</code> if there is no coupon
     *         information
     */
    String getCouponInformation(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The additional information or <code>null</code> if there is no
     *         additional information
     */
    String getAdditionalInformation(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The agent contact details or <code>null</code> if there is no
     *         agent contact details
     */
    String getBookingAgent(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The billing number or <code>null</code> if there is no billing
     *         number
     */
    String getBillingNumber(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The billing reference or <code>null</code> if there is no billing
     *         reference
     */
    String getBillingReference(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The agency accounting or <code>null</code> if there is no agency
     *         accouting
     */
    String getAgencyAccounting(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The CF number or <code>null</code> if there is no CF number
     */
    String getCFNumber(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The estimated distance or <code>null</code> if there is no
     *         estimated distance
     */
    String getEstimatedDistance(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The incluse tour code or <code>null</code> if there is no inclusive
     *         tour code
     */
    String getInclusiveTour(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The rate quoted or <code>null</code> if there is no rate quoted
     */
    String getRateQuoted(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The suplementary information or <code>null</code> if there is no
     *         suplementary information
     */
    String getSuplementInfo(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The special equipment information or <code>null</code> if there is
     *         no special equipment information
     */
    String getSpecialEquipement(int index);

    /**
     * 
     * @return All the special equipment information or <code>null</code> if
     *         there is no special equipment information
     */
    String[] getAllSpecialEquipement();

    /**
     * 
     * @param index
     *            the segment index
     * @return The tracking information or <code>null</code> if there is no
     *         tracking information
     */
    String getTracking(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The agency accounting information <code>null</code> if there is
     *         no agency accounring information
     */
    String getAgencyAccountingInfo(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The charged details type or <code>null</code> if there is no
     *         charged details type
     */
    String getChargeDetailsType(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The charged details comment or <code>null</code> if there is no
     *         charged details comment
     */
    String getChargeDetailsComment(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The rate reference key
     */
    String getRateReferenceKey(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @param guaranteeId
     *            The guaranty ordinal number
     * @return The guarantee type
     */
    String getGuaranteeType(int index, int guaranteeId);

    /**
     * 
     * @param index
     *            the segment index
     * @return The first validity token type
     */
    String getFirstValidityTokenType(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The first validity token value
     */
    String getFirstValidityTokenValue(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The second validity token type
     */
    String getSecondValidityTokenType(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The second validity token value
     */
    String getSecondValidityTokenValue(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The validity token period qualifier
     */
    String getValidityTokenPeriodQualifier(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The validity token period value
     */
    String getValidityTokenPeriodValue(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The validity token period unit
     */
    String getValidityTokenPeriodUnit(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The booking type selection details option
     */
    String getBookingTypeSelectionDetailsOption(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return Whether the the car sell is send from an availability
     */
    boolean isSellFromAvailability(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return customer email
     */
    String getCustomerEmail(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return the tracking number and its related comment
     */
    String getTrackingDescription(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @param guaranteeId
     *            The guaranty ordinal number
     * @return getting Form of Payment Type value
     */
    String getFormOfPaymentType(int index, int guaranteeId);

    /**
     * 
     * @param index
     *            the segment index
     * @param guaranteeId
     *            The guaranty ordinal number
     * @return getting Form of Payment Vendor Code value
     */
    String getFormOfPaymentVendorCode(int index, int guaranteeId);

    /**
     * 
     * @param index
     *            the segment index
     * @param guaranteeId
     *            The guaranty ordinal number
     * @return getting Form of Payment Credit Card Number value
     */
    String getFormOfPaymentCreditCardNumber(int index, int guaranteeId);

    /**
     * 
     * @param index
     *            the segment index
     * @param guaranteeId
     *            The guaranty ordinal number
     * @return getting Form of Payment Expiry Date value
     */
    Date getFormOfPaymentExpiryDate(int index, int guaranteeId);

    /**
     * 
     * @return the number of car in the request
     */
    int getNumberOfCar();

    /**
     * 
     * @param index
     *            the segment index
     * @return the association id of the segment
     */
    String getAssociationId(int index);

    /**
     * Indicates whether the rule text should be displayed or not
     * 
     * @param index
     *            index of the segment
     * @return <code>true</code> if the rule text should be dispayed
     *         <code>false</code> otherwise
     */
    Boolean returnRuleText(int index);

    /**
     * Returns the travler id concerning the car sell
     * 
     * @param index
     *            the segment index
     * @return traveler id or <code>null</code> if none exists
     */
    String getTravelerId(int index);
}
