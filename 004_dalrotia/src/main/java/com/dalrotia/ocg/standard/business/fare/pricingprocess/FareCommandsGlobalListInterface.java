/*
 * Declares int id constants for cabin types, faring commands, booking commands and per-cabin
 * options, along with a contract for reading fare configuration per cabin type and its cryptic
 * command fragments. Each constant group restarts its numbering, so an int value is meaningful
 * only with the method that expects that group.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;

import java.util.List;

public interface FareCommandsGlobalListInterface {
   // cabin types
   public static final int FIRST = 0;
   /**
    * Cabin type ids run from 0 to 6; each restricted variant is the odd number right after its
    * cabin, and MIXED comes last.
    */
   public static final int FIRST_RESTRICTED = 1;
   public static final int BUSINESS = 2;
   public static final int BUSINESS_RESTRICTED = 3;
   public static final int ECONOMY = 4;
   public static final int ECONOMY_RESTRICTED = 5;
   public static final int MIXED = 6;

   // faring commands
   public static final int PRICE_ITINERARY = 0;
   /**
    * Faring command ids run from 0 to 3; the combined option's value 3 equals 1 | 2, the values of
    * the two options it joins.
    */
   public static final int PRICE_WITH_LOWER_FARES = 1;
   public static final int PRICE_AND_STORE_TICKET_IMAGE = 2;
   public static final int PRICE_WITH_LOWER_FARES_AND_STORE_TICKET_IMAGE = 3;

   // booking commands
   public static final int PUBLISHED = 0;
   /**
    * Booking command ids run from 0 to 4 and overlap the cabin and faring values numerically.
    */
   public static final int NEGOTIATED = 1;
   public static final int UNIFARE = 2;
   public static final int LOWEST_OF_PUBLISHED_AND_NEGOTIATED = 3;
   public static final int LOWEST_OF_PUBLISHED_AND_UNIFARE = 4;

   // option ids for a specific cabin type
   public static final int CABIN_TYPE_ID = 0;
   /**
    * Option ids form an unbroken run from 0, CABIN_TYPE_ID, to 18, SURCHARGES_REQUIREMENTS.
    */
   public static final int FARING_COMMAND_ID = 1;
   public static final int BOOKING_COMMAND_ID = 2;
   public static final int FARE_TYPE_ID = 3;
   public static final int CORPORATE_CODE = 4;
   public static final int CORPORATE_FARE_TYPE_ID = 5;
   public static final int PRIVATE_FARE = 6;
   public static final int FORCE_PTC = 7;

   public static final int DISCOUNT_CODE = 8;
   public static final int FARE_SELECTION_CURRENCY = 9;
   public static final int FARE_CONVERSION_CURRENCY = 10;
   public static final int USE_CABIN_OPTION = 11;
   public static final int USE_CROSS_CABIN = 12;
   public static final int PTC_DISCOUNT_CODE = 13;
   public static final int CUMULATIVE_DISCOUNT = 14;
   public static final int CABIN_OPTION_VALUE = 15;

   public static final int NO_SPLIT_OPTION = 16;

   public static final int TAXES_REQUIREMENTS = 17;
   public static final int SURCHARGES_REQUIREMENTS = 18;

   // params for params extended format
   public static final int EXPANDED_PARAMETER_ID = 1;

   // Params for the GL_PTC_DISCOUNT_CODE table
   public static final int GL_PTC_DISCOUNT_CODE_PTC_DISCOUNT_ID = 0;
   /**
    * The PTC discount table columns reuse 0 and 1, the same values as FIRST and FIRST_RESTRICTED.
    */
   public static final int GL_PTC_DISCOUNT_CODE_PTC_DISCOUNT_NAME = 1;


   /**
    * The only method declared with FareSystemException; the four per-cabin getters that declare an
    * exception use FareInvalidConfigException instead.
    */
   void initFareCommandAndOptionsWithCabin(int cabinTypeId)
   throws FareSystemException;

   int getFaringCommand(int cabinTypeId)
   throws FareInvalidConfigException;

   int getBookingCommand(int cabinTypeId)
   throws FareInvalidConfigException;

   List getExpandedParameters(int cabinTypeId);

   int getTypeOfFare(int cabinTypeId)
   throws FareInvalidConfigException;

   int getTypeOfCorporateFare(int cabinTypeId)
   throws FareInvalidConfigException;

   String getCorporateCode(int cabinTypeId);

   String getDiscountCode(int cabinTypeId);

   String getFareSelectionCurrency(int cabinTypeId);

   String getFareConversionCurrency(int cabinTypeId);

   boolean adultPrivateFareRequested(int cabinTypeId);

   boolean forcePTCRequested(int cabinTypeId);

   /**
    * Takes a faring command id from 0 to 3, not a cabin type id.
    */
   String getCrypticFaringCommand(int faringCommandId);

   String getCrypticBookingCommand(int bookingCommandId);

   String getCrypticTypeOfFare(int typeOfFareId);

   String getCrypticTypeOfCorporateFare(int typeOfCorporateFareId);

   String getCrypticAdultPrivateFareRequest();

   String getCrypticTaxExemptionRequest();

   String getCrypticForcePTC();

   String getCrypticFareSelection();

   String getCrypticFareConversion();

   String getCrypticExpandedParameter(int parameterId);

   String getCrypticExpandedParameterPrefix();

   String getCrypticOptionSeparator();

   String getCrypticCorporateNumberSeparator();

   String getCrypticRequestIndicator();

   String getCrypticPTCDiscountCode(int ptcDiscountCodeId);

   /**
    * The only setter in the contract, so implementations hold mutable state.
    */
   void setIsBackupRequired(boolean isBackupRequired);

   boolean useCabinOption(int cabinTypeId);

   boolean useCrossCabin(int cabinTypeId);

   /**
    * Takes no cabin type, unlike the other cabin option reads.
    */
   String getCabinOptionValue();

   boolean isCabinOptionValueValid(String aValue);

   String[] getPTCDiscountCodes(int cabinTypeId);

   boolean isCumulativeDiscountRequested(int cabinTypeId);


   /**
    * Returns a boxed Boolean, so null is a possible value alongside true and false.
    */
   Boolean getNoSplitOption(int cabinTypeId);

   String getTaxesRequirements(int cabinTypeId);

   String getSurchargesRequirements(int cabinTypeId);


   // tax exemption requested
   String getCrypticWithholdTaxRequest();

   // surcharge exemption request
   String getCrypticWithholdSurchargesRequest();

}
