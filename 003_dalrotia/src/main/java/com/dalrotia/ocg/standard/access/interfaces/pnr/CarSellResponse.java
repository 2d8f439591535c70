package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Date;

/**
 * Results are per car, and getNumberOfCar bounds the index taken by the per-car getters. hasError
 * reports an error in the global response, while each other hasError method tests one named
 * condition. The three option codes below are the values to pass as the option argument of
 * getOption. For example, getOption(index, CarOptionDropCharge) asks for the DC option of that
 * car. The constant names are in mixed case and must be referenced as written.
 */
public interface CarSellResponse extends Response {
    // Car Sell response option
    /** Drop off charge option */
    public static final String CarOptionDropCharge = "DC";
    /** Confirmation number option */
    public static final String CarOptionConfirmationNumber = "CF";

    /** Billing reference option */
    public static final String CarOptionBillingReference = "BR";

    /**
     * Indicates if it has a car sell missing form of payment risk
     * 
     * @return <code>true</code> if the card sell result in a missing form of
     *         payment risk, <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellMissingFormOfPayment();

    /**
     * Indicates if it has a car sell invalid rate type risk
     * 
     * @return <code>true</code> if the card sell result in an invalid rate type
     *         risk, <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellInvalidRateType();

    /**
     * Indicates if it has a car sell invalid guarantee risk
     * 
     * @return <code>true</code> if it has a car sell invalid guarantee risk
     *         <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellInvalidGuarantee();

    /**
     * Indicates if it has a car sell invalid payment risk
     * 
     * @return <code>true</code> if it has a car sell invalid payment risk
     *         <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellInvalidPayment();

    /**
     * Indicates if it has a car sell invalid booking iata risk
     * 
     * @return <code>true</code> if it has a car sell invalid booking iata risk
     *         <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellInvalidBookingIata();

    /**
     * Indicates if it has a car sell invalid currency risk
     * 
     * @return <code>true</code> if it has a car sell invalid currency risk
     *         <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellInvalidCurrency();

    /**
     * Indicates if it has a car sell missing guarantee risk
     * 
     * @return <code>true</code> if it has a car sell missing guarantee risk
     *         <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellMissingGuarantee();

    /**
     * Indicates if it has a car sell location does not exist risk
     * 
     * @return <code>true</code> if it has a car sell location does not exist
     *         risk <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellLocationDoesNotExist();

    /**
     * Indicates if it has a car sell invalid frequent guest risk
     * 
     * @return <code>true</code> if a car sell invalid frequent guest risk
     *         <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellInvalidFrequentGuest();

    /**
     * Indicates if it has a car sell invalid frequent flyer risk
     * 
     * @return <code>true</code> if it has a car sell invalid frequent flyer risk
     *         <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellInvalidFrequentFlyer();

    /**
     * Indicates if it has a car sell no direct access risk
     * 
     * @return <code>true</code> if it has a car sell no direct access risk
     *         <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellNoDirectAccess();

    /**
     * Indicates if it has a car sell reservation denied risk
     * 
     * @return <code>true</code> if it has a car sell reservation denied risk
     *         <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellReservationDenied();

    /**
     * Indicates if it has a car sell special eqipment not available risk
     * 
     * @return <code>true</code> if it has a car sell special eqipment not
     *         available risk <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellSpecialEquipmentNotAvailable();

    /**
     * Indicates if it has a car sell invalid billing number risk
     * 
     * @return <code>true</code> if it has a car sell invalid billing number risk
     *         <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellInvalidBillingNumber();

    /**
     * Indicates if it has a car sell missing C/D number risk
     * 
     * @return <code>true</code> if it has a car sell missing C/D number risk
     *         <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellMissingCdNumber();

    /**
     * Indicates if it has a car sell delivery not available risk
     * 
     * @return <code>true</code> if it has a car sell delivery not available
     *         risk <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellDeliveryNotAvailable();

    /**
     * Indicates if it has a car sell collection not available risk
     * 
     * @return <code>true</code> if it has a car sell collection not available
     *         risk <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellCollectionNotAvailable();

    /**
     * Indicates if it has a car sell structured delivery collection address
     * needed risk
     * 
     * @return <code>true</code> if it has a car sell structored delivery
     *         collection address needed risk <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellStructuredDelColAddressNeeded();

    /**
     * Indicates if it has a car sell card name does not match profile risk
     * 
     * @return <code>true</code> if it has a car sell card name does not match
     *         profile risk <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellCardNameDoesNotMatchProfile();

    /**
     * Indicates if it has a car connection configuration risk
     * 
     * @return <code>true</code> if it has a car connection configuration risk
     *         <code>false</code> otherwise;
     */
    public boolean hasErrorCarConnectionConfiguration();

    /**
     * Indicates if it has an on-request car rejected risk
     * 
     * @return <code>true</code> if it has an on-request car rejected risk
     *         <code>false</code> otherwise;
     */
    public boolean hasErrorCarOnRequestRejected();

    /**
     * Indicates if it has a car invalid corporate ID length risk
     * 
     * @return <code>true</code> if it has a car invalid corporate ID length
     *         risk <code>false</code> otherwise;
     */
    public boolean hasErrorCarInvalidCorporateIDLength();

    /**
     * Indicates if it has a car location require flight information risk
     * 
     * @return <code>true</code> if it has a car location require flight
     *         information risk <code>false</code> otherwise;
     */
    public boolean hasErrorCarLocationReqFlightInfo();

    /**
     * Indicates if a car availability time out risk
     * 
     * @return <code>true</code> if it has a car availability time out risk
     *         <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellAvailabilityTimeOut();

    /**
     * Indicates if a car sell rate requires 99 hour rental risk
     * 
     * @return <code>true</code> if it has a car sell rate requires 99 hour
     *         rental risk <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellRateRequires99HourRental();

    /**
     * Indicates if it has a car or rate no longer available risk
     * 
     * @return <code>true</code> if it has a car or rate no longer available
     *         risk <code>false</code> otherwise;
     */
    public boolean hasErrorCarOrRateNoLongerAvailable();

    /**
     * Indicates if it has an agency payment as guarantee not allowed risk
     * 
     * @return <code>true</code> if it has an agency payment as guarantee not
     *         allowed risk <code>false</code> otherwise;
     */
    public boolean hasErrorAgencyPaymentAsGuaranteeNotAllowed();

    /**
     * Indicates if a car database not available risk
     * 
     * @return <code>true</code> if it has a car database not available risk
     *         <code>false</code> otherwise;
     */
    public boolean hasErrorCarDatabaseNotAvailable();

    /**
     * Indicates if it has a car navigation system not available risk
     * 
     * @return <code>true</code> if it has a car navigation system not available
     *         risk <code>false</code> otherwise;
     */
    public boolean hasErrorCarNavigationSystemNotAvailable();

    /**
     * Indicates if it has a car sell complete access failure risk
     * 
     * @return <code>true</code> if it has a car sell complete access failure
     *         risk <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellCompleteAccessFailure();

    /**
     * Indicates if it has a car suplementary information risk
     * 
     * @return <code>true</code> if it has a car sell suplementary information
     *         risk <code>false</code> otherwise;
     */
    public boolean hasErrorCarSuplementaryInformation();

    /**
     * Indicates if it has a car sell maximum SQ risk
     * 
     * @return <code>true</code> if it has a car sell maximum SQ risk
     *         <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellMaximunSQ();

    /**
     * Indicates if there is an error in the global response
     * 
     * @return <code>true</code> if there is an error in the global response,
     *         <code>false</code> otherwise;
     */
    public boolean hasError();

    /**
     * Indicates if it has a car sell cannot process risk
     * 
     * @return <code>true</code> if a car sell cannot prcess risk
     *         <code>false</code> otherwise;
     */
    public boolean hasErrorCarSellCannotProcess();

    /**
     * 
     * @return The number of car in the response
     */
    int getNumberOfCar();

    /**
     * 
     * @param index
     *            the segment index
     * @return The status code of a specific car or <code>null</code> if there
     *         is no status code
     */
    String getStatusCode(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The line number of a specific car or <code>null</code> if there
     *         is no line number
     */
    String getLineNumber(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The segment tatoo value of a specific car or <code>null</code> if
     *         there is no segment tatoo
     */
    String getSegmentTattoo(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The segment tatoo type of a specific car or <code>null</code> if
     *         there is no segment tatoo type
     */
    String getSegmentTattooType(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The segment type of a specific car or <code>null</code> if there
     *         is no segment type
     */
    String getSegmentType(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The booking source of a specific car or <code>null</code> if
     *         there is no booking source
     */
    String getBookingSource(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The pick up airport code of a specific car or <code>null</code>
     *         if there is no pick up airport code
     */
    String getPickUpAirportCode(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The pick up location of a specific car or <code>null</code> if
     *         there is no pick up location
     */
    String getPickUpLocation(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The drop off location of a specific car or <code>null</code> if
     *         there is no drop off location
     */
    String getDropOffLocation(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @param option
     *            see the different option in class description
     * @return The response option of a specific car or <code>null</code> if
     *         there is no option
     */
    String getOption(int index, String option);

    /**
     * 
     * @param index
     *            the segment index
     * @return The pick up date of the car
     */
    Date getPickupDate(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The drop off date of the car
     */
    Date getDropOffDate(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The provider code of the car
     */
    String getProviderCode(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The car type of the car
     */
    String getCarType(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The corporate discount of the car
     */
    String getCorporateDiscount(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The frequent flier carrier code of the car
     */
    String getFrequentFlyerCarrier(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The frequent flyer number of the car
     */
    String getFrequentFlyerNumber(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return whether the traveler is Leisure or not
     */
    boolean getIsLeisure(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The pick up location Company specific
     */
    String getPickUpLocationCompanySpecific(int index);

    /**
     * 
     * @param index
     *            the segment index
     * @return The drop off location Company specific
     */
    String getDropOffLocationCompanySpecific(int index);

    /**
     * If we need to get all the car elements a data list is provided
     * 
     * @return the car elements as a {@link DataList}
     * @throws FunctionalException
     *             if the car elements cannot be accessed
     */
    DataList getCarElementsDataList() throws FunctionalException;

    /**
     * Returns the API error messages as a single String, without the per-condition mapping that
     * the hasError methods give. No null rule is stated for it, so callers should not assume a
     * non-null value.
     */
    String getRawApiErrorMessages();
}
