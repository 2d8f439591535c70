/*
 * Static predicates that sort a fare request into named flows by reading its FlowSignature:
 * initial product, booking type, transaction, transaction mode and feature set, each compared with
 * FlowSignature constants. Two overloads take a DataMap and build a FlowSignature before
 * delegating, while isRepriceWithBookingClass and the TPTPC check read a raw fare-request DataMap
 * instead. Some predicates reuse others: the partial refund check calls ticketChangerFlowCheck,
 * and the award variants call awardWithPublishMilesFlowCheck. No state is kept between calls. Null
 * handling differs by method: some return false for a null signature, others dereference it and
 * throw NullPointerException.
 */
package com.dalrotia.ocg.standard.util.fare;

import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Holds no fields; every member is static, so call order never matters and the same signature
 * always gives the same answers.
 */
public class DispatcherTool
{
   /**
    * True only when the initial product is ValuePricer and the transaction is availability;
    * booking type and features are ignored. A null signature returns false.
    */
   public static boolean valuePricerAvailabilityFlowCheck(FlowSignature fs)
   {
      // Starting at false is what a null signature returns, since the block below is skipped.
      boolean isValuePricerAvailabilityFlow = false;

      // Extract flow signature info
      if (fs != null)
      {
         // The getters may return null; equals is called on the constants, so a null here yields
         // false rather than an exception.
         Integer transaction = fs.getTransaction();
         Integer initialProduct = fs.getInitialProduct();

         // ValuePricer Availability flow ?
         isValuePricerAvailabilityFlow = (FlowSignature.INITIAL_PRODUCT_VALUEPRICER.equals(initialProduct))
                                                             && (FlowSignature.TRANSACTION_AVAILABILITY.equals(transaction));
      }      
      return isValuePricerAvailabilityFlow;
   }

   /**
    * Same test as the availability check above except the transaction must be faring; a null
    * signature returns false.
    */
   public static boolean valuePricerFaringFlowCheck(FlowSignature fs)
   {
      boolean isValuePricerFaringFlow = false;
      
      // Extract flow signature info
      if (fs != null)
      {
         Integer transaction = fs.getTransaction();
         Integer initialProduct = fs.getInitialProduct();
         
         // ValuePricer Faring flow ?
         isValuePricerFaringFlow = (FlowSignature.INITIAL_PRODUCT_VALUEPRICER.equals(initialProduct))
                                                             && (FlowSignature.TRANSACTION_FARING.equals(transaction));
      }
      return isValuePricerFaringFlow;
   }

   /**
    * Builds a FlowSignature from the map and delegates, so both overloads apply the same rule to
    * the same data.
    */
   public static boolean ticketChangerFlowCheck(DataMap flowSignatureDataMap)
   {
      // Build flow signature
      FlowSignature fs = new FlowSignature(flowSignatureDataMap);
      return ticketChangerFlowCheck(fs);
   }

   /**
    * True when the initial product is Schedule and the booking type is rebooking; no feature is
    * tested. So every signature that passes simpleRebookFlowCheck also passes here. A null
    * signature throws NullPointerException.
    */
   public static boolean ticketChangerFlowCheck(FlowSignature fs)
   {
      // Initialize flag to false
      boolean ticketChangerFlow = false;

      // Extract flow signature info
      Integer initialProduct = fs.getInitialProduct();
      // The null guards in the condition below must come first: Integer.compareTo with a null
      // argument throws, and the short-circuit && stops before reaching it.
      Integer bookingType = fs.getBookingType();
         
      // TicketChanger flow ?
      if ( (initialProduct != null) && (bookingType != null) &&
              (FlowSignature.BOOKING_TYPE_REBOOKING.compareTo(bookingType) == 0) &&
              (FlowSignature.INITIAL_PRODUCT_SCHEDULE.compareTo(initialProduct) == 0) )
      {
         ticketChangerFlow = true;
      }
      return ticketChangerFlow;
   }
   
   /**
    * Unlike ticketChangerFlowCheck, this needs the avail-then-fare initial product and also the
    * ticket changer feature, with booking type rebooking. Example: Schedule product, rebooking and
    * the feature gives false here but true from ticketChangerFlowCheck.
    */
   public static boolean ticketChangerUpgradeRevenueFlowCheck(FlowSignature fs)
   {
      // Initialize flag to false
      boolean ticketChangerFlow = false;

      // Extract flow signature info
      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();
         
      // TicketChanger flow ?
      if ( (initialProduct != null) && (bookingType != null) &&
              (FlowSignature.BOOKING_TYPE_REBOOKING.compareTo(bookingType) == 0) &&
              (FlowSignature.INITIAL_PRODUCT_AVAIL_THEN_FARE.compareTo(initialProduct) == 0) &&
              (fs.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER)) )
      {
    	  ticketChangerFlow = true;
      }
      return ticketChangerFlow;
   }

   /**
    * Tests only the two features, both of which must be present; product, booking type and
    * transaction are not read, so it can match under any product.
    */
   public static boolean ticketChangerUpgradeFlowCheck(FlowSignature fs)
   {
      // Initialize flag to false
      boolean ticketChangerUpgradeFlow = false;
         
      // TicketChanger-Upgrade flow ?
      if( (fs.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER)) && 
    		  (fs.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER_UPGRADE_WITH_MILES)) )
      {
    	  ticketChangerUpgradeFlow = true;
      }
      return ticketChangerUpgradeFlow;
   }

   /**
    * Needs booking type BOOKING rather than rebooking, together with the ticket changer feature;
    * the initial product is not checked. Null is handled at two levels: a null signature skips the
    * block, and a null booking type fails the equals called on the constant.
    */
   public static boolean repriceUnusedTicketFlowCheck(FlowSignature flowSignature)
   {
      boolean isUnusedTicketFlow = false;

      if (flowSignature != null)
      {
         // A Reprice unused ticket is considered as the same product as the ticket changer but with a particular
         // booking type
         isUnusedTicketFlow = ((FlowSignature.BOOKING_TYPE_BOOKING.equals(flowSignature.getBookingType())) && flowSignature
               .containsFeature(FlowSignature.FEATURE_TICKET_CHANGER));
      }

      return isUnusedTicketFlow;
   }

   /**
    * FlexPricer rebook that also carries the ticket changer feature. It is a narrower case of
    * flexPricerRebookFlowCheck: every signature that passes here also passes there, so a caller
    * branching on both must test this one first.
    */
   public static boolean flexPricerTicketChangerFlowCheck(FlowSignature fs)
   {
      // Initialize flag to false
      boolean flexPricerTicketChangerFlow = false;

      // Extract flow signature info
      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();
         
      // TicketChanger flow ?
      if ( (initialProduct != null) && (bookingType != null) &&
              (FlowSignature.BOOKING_TYPE_REBOOKING.compareTo(bookingType) == 0) &&
              (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.compareTo(initialProduct) == 0)
              && fs.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER) )
      {
         flexPricerTicketChangerFlow = true;
      }
      return flexPricerTicketChangerFlow;
   }
   
   /**
    * Reads PRICE_BY_INPUT/FARE_COMMAND_ID from the faring input and returns true only when it
    * equals 0. Example: {PRICE_BY_INPUT:{FARE_COMMAND_ID:0}} gives true; a value of 3, a missing
    * key, a missing sub-map or a null map all give false.
    */
   public static boolean isRepriceWithBookingClass(DataMap airFaringInputDataMap)
   {
      // Initialize flag to false
      boolean isRepriceWithBookingClass = false;
      Integer fareCommandID = null;
      
      if (airFaringInputDataMap != null)
      {
         // Both keys are checked before the nested map is fetched, so an input without
         // PRICE_BY_INPUT never reaches getDataMap on a missing entry.
         if(airFaringInputDataMap.isThere("PRICE_BY_INPUT") && airFaringInputDataMap.getDataMap("PRICE_BY_INPUT").isThere("FARE_COMMAND_ID"))
         {
            DataMap dmPriceByInput = airFaringInputDataMap.getDataMap("PRICE_BY_INPUT");
            // The null check below covers a null result here, which could otherwise fail when
            // unboxed by the == 0 comparison.
            fareCommandID = dmPriceByInput.getInteger("FARE_COMMAND_ID");
         }
      }

      // Is reprice with booking class ?
      if (fareCommandID != null)
      {
         // Compares the unboxed int with 0; it only runs once fareCommandID is known to be
         // non-null.
         isRepriceWithBookingClass = fareCommandID == 0;
      }
      return isRepriceWithBookingClass;
   }

   /**
    * Map-based overload: builds the signature and applies the same feature test as the signature
    * overload.
    */
   public static boolean multiCarrierCorpSplitFlowCheck(DataMap flowSignatureDataMap)
   {
       FlowSignature fs = new FlowSignature(flowSignatureDataMap);
       return multiCarrierCorpSplitFlowCheck(fs);
   }

   /**
    * True only when both the split-by-airline and multiple-fare features are present; product,
    * booking type and transaction are ignored. A null signature throws NullPointerException.
    */
   public static boolean multiCarrierCorpSplitFlowCheck(FlowSignature fs)
   {
      // Initialize flag to false
      boolean multiCarrierCorpSplitFlow = false;
      boolean containsSplitByAirline = false;
      boolean containsMultipleFlow = false;

      // Extract flow signature info
      if(fs.containsFeature(FlowSignature.FEATURE_SPLIT_BY_AIRLINE)){
          containsSplitByAirline = true;
      }
      if(fs.containsFeature(FlowSignature.FEATURE_MULTIPLE_FARE)){
          containsMultipleFlow = true;
      }

      // MultiCarrier split correspond to both previous flags
      multiCarrierCorpSplitFlow = (containsSplitByAirline && containsMultipleFlow);
      return multiCarrierCorpSplitFlow;
   }

   /**
    * Checks whether this is a DIRECTFARE request or not.
    */
   public static boolean directFareFlowCheck(FlowSignature fs)
   {
       // Needs the DIRECTFARE transaction mode together with booking type BOOKING; the initial
       // product is not read. A null mode or booking type gives false thanks to the guards.
       boolean directFareFlow = false;

       Integer transactionMode = fs.getTransactionMode();
       Integer bookingType = fs.getBookingType();

       if ( (transactionMode != null) && (bookingType != null) &&
               (FlowSignature.TRANSACTION_MODE_DIRECTFARE.compareTo(transactionMode) == 0) &&
               (FlowSignature.BOOKING_TYPE_BOOKING.compareTo(bookingType) == 0))
       {
           directFareFlow = true;
       }
       return directFareFlow;
   }

   // ///////////////////////////////////////////////////////////////////////////////////
   // FlexPricer flow detectors
   // ///////////////////////////////////////////////////////////////////////////////////

   /**
    * Checks whether this is a FlexPricer e-voucher request or not.
    */
   public static boolean eVoucherFlowCheck(FlowSignature fs)
   {
      // Matches a FlexPricer initial product that has the e-voucher feature. Booking type is not
      // checked, so rebooking and booking-for-rebooking signatures match too.
      boolean eVoucherFlow = false;

      Integer initialProduct = fs.getInitialProduct();

      if ((initialProduct != null) && (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.compareTo(initialProduct) == 0)
          && fs.containsFeature(FlowSignature.FEATURE_E_VOUCHER))
      {
         eVoucherFlow = true;
      }
      return eVoucherFlow;
   }

   /**
    * Checks whether this is a one-shot multiple fare (concurrent split) request or not.
    */
   public static boolean oneShotMultipleFareFlowCheck(FlowSignature fs)
   {
      // Both flags simply carry the concurrent-split feature through, so the result equals whether
      // that feature is present; no other field is read.
      boolean featureContainsConcurrentSplit = false;
      boolean oneShotMultipleFareFlow = false;

      if(fs.containsFeature(FlowSignature.FEATURE_CONCURRENT_SPLIT))
      {
         featureContainsConcurrentSplit = true;
      }
      if(featureContainsConcurrentSplit)
      {
         oneShotMultipleFareFlow = true;
      }
      return oneShotMultipleFareFlow;
   }

   /**
    * Checks whether this is a standard FlexPricer flow or not.
    */
   public static boolean standardFlexPricerFlowCheck(FlowSignature fs)
   {
      // Matches FlexPricer with booking type BOOKING and checks no feature. Signatures that pass
      // fareDetailsWithFlexPricerFlowCheck, or an e-voucher flow with booking type BOOKING, also
      // pass here.
      boolean standardFlexPricerFlow = false;

      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();

      if ( (initialProduct != null) && (bookingType != null) &&
            (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.compareTo(initialProduct) == 0) &&
            (FlowSignature.BOOKING_TYPE_BOOKING.compareTo(bookingType) == 0))
      {
         standardFlexPricerFlow = true;
      }
      return standardFlexPricerFlow;
   }

   /**
    * Checks whether this is a standard FlexPricer rebook or not.
    * Do not confuse with the ticket changer flow that is also a rebook but which has a dedicated feature.
    */
   public static boolean flexPricerRebookFlowCheck(FlowSignature fs)
   {
      // No feature is tested, so FlexPricer rebooks that carry the ticket changer or standalone
      // PNR feature also return true. Telling them apart depends on first calling
      // flexPricerTicketChangerFlowCheck or standalonePNRCreationFlowCheck.
      boolean flexPricerRebookFlow = false;

      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();

      if ( (initialProduct != null) && (bookingType != null) &&
            (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.compareTo(initialProduct) == 0) &&
            (FlowSignature.BOOKING_TYPE_REBOOKING.compareTo(bookingType) == 0))
      {
         flexPricerRebookFlow = true;
      }
      return flexPricerRebookFlow;
   }

   /**
    * Checks whether this is a standard FlexPricer new PNR creation for booking rebook or not.
    */
   public static boolean flexPricerCreationForRebookingFlowCheck(FlowSignature fs)
   {
      // BOOKING_FOR_REBOOKING is a separate constant from BOOKING and from REBOOKING, so this
      // never matches a signature that one of the two checks above accepts.
      boolean flexPricerCreationForRebookingFlow = false;

      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();

      if ( (initialProduct != null) && (bookingType != null) &&
            FlowSignature.INITIAL_PRODUCT_FLEXPRICER.compareTo(initialProduct) == 0 &&
            FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.compareTo(bookingType) == 0)
      {
         flexPricerCreationForRebookingFlow = true;
      }
      return flexPricerCreationForRebookingFlow;
   }

   // ///////////////////////////////////////////////////////////////////////////////////
   // Family Pricer flow detectors
   // ///////////////////////////////////////////////////////////////////////////////////

   /**
    * Checks whether this is a standard Family Pricer flow or not.
    */
   public static boolean standardFamilyPricerFlowCheck(FlowSignature fs)
   {
      // FamilyPricer counterpart of standardFlexPricerFlowCheck: FamilyPricer initial product with
      // booking type BOOKING, and no feature checked.
      boolean standardFamilyPricerFlow = false;

      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();

      if ( (initialProduct != null) && (bookingType != null) &&
             (FlowSignature.INITIAL_PRODUCT_FAMILYPRICER.compareTo(initialProduct) == 0) &&
             (FlowSignature.BOOKING_TYPE_BOOKING.compareTo(bookingType) == 0)
         )
      {
         standardFamilyPricerFlow = true;
      }
      return standardFamilyPricerFlow;
   }

   /**
    * Checks whether this is a standard Family Pricer rebook or not.
    */
   public static boolean familyPricerRebookFlowCheck(FlowSignature fs)
   {
      // FamilyPricer with booking type rebooking; no feature distinguishes rebook variants here.
      boolean familyPricerRebookFlow = false;

      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();

      if ( (initialProduct != null) && (bookingType != null) &&
            FlowSignature.INITIAL_PRODUCT_FAMILYPRICER.compareTo(initialProduct) == 0 &&
            FlowSignature.BOOKING_TYPE_REBOOKING.compareTo(bookingType) == 0)
      {
         familyPricerRebookFlow = true;
      }
      return familyPricerRebookFlow;
   }


   /**
    * Checks whether this is a standard Family Pricer new PNR creation for booking rebook or not.
    */
   public static boolean familyPricerCreationForRebookingFlowCheck(FlowSignature fs)
   {
      // FamilyPricer with booking type BOOKING_FOR_REBOOKING; exclusive with the two FamilyPricer
      // checks above because each needs a different booking type.
      boolean familyPricerCreationForRebookingFlow = false;

      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();

      if ( (initialProduct != null) && (bookingType != null) &&
            FlowSignature.INITIAL_PRODUCT_FAMILYPRICER.compareTo(initialProduct) == 0 &&
            FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.compareTo(bookingType) == 0)
      {
         familyPricerCreationForRebookingFlow = true;
      }
      return familyPricerCreationForRebookingFlow;
   }

   // ///////////////////////////////////////////////////////////////////////////////////
   // ValuePricer flow detectors
   // ///////////////////////////////////////////////////////////////////////////////////

   /**
    * Checks whether this is a standard ValuePricer flow or not.
    */
   public static boolean valuePricerFlowCheck(FlowSignature fs)
   {
      // Availability transaction, ValuePricer product and booking type BOOKING. It is
      // valuePricerAvailabilityFlowCheck with the extra booking type condition, and unlike that
      // method it throws on a null signature.
      boolean valuePricerFlow = false;

      Integer transaction = fs.getTransaction();
      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();

      if ( (transaction != null) && (initialProduct != null) && (bookingType != null) &&
              (FlowSignature.TRANSACTION_AVAILABILITY.compareTo(transaction) == 0) &&
              (FlowSignature.INITIAL_PRODUCT_VALUEPRICER.compareTo(initialProduct) == 0) &&
              (FlowSignature.BOOKING_TYPE_BOOKING.compareTo(bookingType) == 0))
      {
         valuePricerFlow = true;
      }
      return valuePricerFlow;
   }

   // ///////////////////////////////////////////////////////////////////////////////////
   // MasterPricer flow detectors
   // ///////////////////////////////////////////////////////////////////////////////////

   /**
    * Checks whether this is a currency conversion request or not.
    */
   public static boolean currencyConversion(FlowSignature fs)
   {
      // The transaction must be non-null, but its value is never compared; only the currency
      // conversion feature decides the result.
      boolean currencyConversion = false;

      Integer transaction = fs.getTransaction();

      if ((transaction != null) && fs.containsFeature(FlowSignature.FEATURE_CURRENCY_CONVERSION))
      {
         currencyConversion = true;
      }
      return currencyConversion;
   }

   /**
    * Checks whether this flow is a rio grande flow or not.
    */
   public static boolean rioGrandeFlowCheck(FlowSignature fs)
   {
      // Same product and booking conditions as masterPricerFlowCheck but needs the TravelShopper
      // feature to be absent. When all three fields are non-null, MasterPricer with BOOKING makes
      // exactly one of the two true; a null transaction makes both false even though its value is
      // unused.
      boolean rioGrandeFlow = false;

      Integer transaction = fs.getTransaction();
      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();

      if ( (transaction != null) && (initialProduct != null) && (bookingType != null) &&
              (FlowSignature.INITIAL_PRODUCT_MASTERPRICER.compareTo(initialProduct) == 0) &&
              (FlowSignature.BOOKING_TYPE_BOOKING.compareTo(bookingType) == 0) &&
              (!fs.containsFeature(FlowSignature.FEATURE_TRAVELSHOPPER))
             )
      {
         rioGrandeFlow = true;
      }
      return rioGrandeFlow;
   }

   /**
    * Checks whether this is a standard MasterPricer flow or not.
    */
   public static boolean masterPricerFlowCheck(FlowSignature fs)
   {
      // MasterPricer with booking type BOOKING and the TravelShopper feature;
      // availThenFareWithTravelShopperFlowCheck is a narrower case of this.
      boolean masterPricerFlow = false;

      Integer transaction = fs.getTransaction();
      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();

      if ( (transaction != null) && (initialProduct != null) && (bookingType != null) &&
              (FlowSignature.INITIAL_PRODUCT_MASTERPRICER.compareTo(initialProduct) == 0) &&
              (FlowSignature.BOOKING_TYPE_BOOKING.compareTo(bookingType) == 0) &&
              (fs.containsFeature(FlowSignature.FEATURE_TRAVELSHOPPER))
             )
      {
         masterPricerFlow = true;
      }
      return masterPricerFlow;
   }

   // ///////////////////////////////////////////////////////////////////////////////////
   // Schedule driven flow detectors
   // ///////////////////////////////////////////////////////////////////////////////////

   /**
    * Checks whether this is a Schedule-driven simple rebook flow or not.
    */
   public static boolean simpleRebookFlowCheck(FlowSignature fs)
   {
      // Schedule rebook with the simple rebook feature. The transaction must be non-null even
      // though its value is not compared.
      boolean simpleRebookFlow = false;

      Integer transaction = fs.getTransaction();
      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();

      if ( (transaction != null) && (initialProduct != null) && (bookingType != null) &&
              (FlowSignature.INITIAL_PRODUCT_SCHEDULE.compareTo(initialProduct) == 0) &&
              (FlowSignature.BOOKING_TYPE_REBOOKING.compareTo(bookingType) == 0) &&
              (fs.containsFeature(FlowSignature.FEATURE_SIMPLE_REBOOK)))
      {
          simpleRebookFlow = true;
      }
      return simpleRebookFlow;
   }

   /**
    * Checks whether this is a fareless Schedule-driven flow or not.
    */
   public static boolean farelessFlowCheck(FlowSignature fs)
   {
      // Needs the fareless transaction mode with booking type rebooking; the initial product is
      // not read, so it is not limited to Schedule despite the section heading. The transaction
      // must also be non-null.
      boolean farelessFlow = false;

      Integer transaction = fs.getTransaction();
      Integer transactionMode = fs.getTransactionMode();
      Integer bookingType = fs.getBookingType();

      if ( (transaction != null) && (transactionMode != null) && (bookingType != null) &&
              ( FlowSignature.TRANSACTION_MODE_FARELESS.compareTo(transactionMode) == 0) &&
              (FlowSignature.BOOKING_TYPE_REBOOKING.compareTo(bookingType) == 0))
      {
         farelessFlow = true;
      }
      return farelessFlow;
   }

   /**
    * Checks whether this is a Schedule-driven involuntary change (disruption) flow or not.
    */
   public static boolean disruptionFlowCheck(FlowSignature fs)
   {
      // Schedule product with the involuntary change booking type; this booking type keeps it
      // apart from ticketChangerFlowCheck, which needs rebooking.
      boolean disruptionFlow = false;

      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();

      if ( (initialProduct != null) && (bookingType != null) &&
            (FlowSignature.INITIAL_PRODUCT_SCHEDULE.compareTo(initialProduct) == 0) &&
            (FlowSignature.BOOKING_TYPE_INVOLUNTARY_CHANGE.compareTo(bookingType) == 0))
      {
         disruptionFlow = true;
      }
      return disruptionFlow;
   }

   // ///////////////////////////////////////////////////////////////////////////////////
   // Fare notes, fare details and Travel Shopper flow detectors
   
   public static boolean fareNotesFlowCheck(FlowSignature fs)
   {
      // Decided by the transaction alone being the fare notes constant; product, booking type and
      // features are ignored.
      boolean fareNotesFlow = false;
      
      Integer transaction = fs.getTransaction();
      if((transaction != null) && 
      (FlowSignature.TRANSACTION_FARENOTES.compareTo(transaction) == 0))
      {
         fareNotesFlow = true;
      }
      return fareNotesFlow;      
   }
   
   public static boolean faringForFareConditions(FlowSignature fs)
   {
      // Needs the faring transaction and the faring-for-fare-condition feature; a null transaction
      // gives false before the feature is looked up.
      boolean faringForNotesFlow = false;
      Integer transaction = fs.getTransaction();
      if((transaction != null) && 
      (FlowSignature.TRANSACTION_FARING.compareTo(transaction) == 0) &&
      (fs.containsFeature(FlowSignature.FEATURE_FARING_FOR_FARE_CONDITION)))
      {
         faringForNotesFlow = true;
      }

      return faringForNotesFlow;     
   }
   
   public static boolean scheduleDrivenFlowCheck(FlowSignature fs)
   {
      // Schedule with booking type BOOKING and no feature check, so signatures that pass
      // fareDetailsWithScheduleDrivenFlowCheck or scheduleDrivenAwardWithPublishMilesFlowCheck
      // also pass here.
      boolean scheduleDrivenFlow = false;
      
      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();
      if ((initialProduct != null) && 
          (bookingType != null) &&
          (FlowSignature.INITIAL_PRODUCT_SCHEDULE.compareTo(initialProduct) == 0)
          && (FlowSignature.BOOKING_TYPE_BOOKING.compareTo(bookingType) == 0))
      {
          scheduleDrivenFlow = true;
      }
      return scheduleDrivenFlow;
   }
   
   public static boolean fareDetailsWithFlexPricerFlowCheck(FlowSignature fs)
   {
      // standardFlexPricerFlowCheck with the extra requirement of the fare details feature.
      boolean fareDetailsWithFlexPricerFlow = false;
      
      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();
      if ((initialProduct != null) && 
          (bookingType != null) && 
          (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.compareTo(initialProduct) == 0)
          && (FlowSignature.BOOKING_TYPE_BOOKING.compareTo(bookingType) == 0)
          && (fs.containsFeature(FlowSignature.FEATURE_AC_FARE_DETAILS)))
         
      {
         fareDetailsWithFlexPricerFlow = true;
      }
      return fareDetailsWithFlexPricerFlow;
   }
   
   public static boolean fareDetailsWithScheduleDrivenFlowCheck(FlowSignature fs)
   {
      // scheduleDrivenFlowCheck with the extra requirement of the fare details feature.
      boolean fareDetailsWithScheduleDrivenFlow = false;
      
      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();
      if ((initialProduct != null) && 
          (bookingType != null) &&
          (FlowSignature.INITIAL_PRODUCT_SCHEDULE.compareTo(initialProduct) == 0)
          && (FlowSignature.BOOKING_TYPE_BOOKING.compareTo(bookingType) == 0)
          && (fs.containsFeature(FlowSignature.FEATURE_AC_FARE_DETAILS)))
      {
         fareDetailsWithScheduleDrivenFlow = true;
      }
      return fareDetailsWithScheduleDrivenFlow;
   }
   
   public static boolean availThenFareWithTravelShopperFlowCheck(FlowSignature fs)
   {
      // All four fields must be non-null, and it must be MasterPricer, BOOKING, the faring
      // transaction, the avail-then-fare mode and TravelShopper. Any match therefore also passes
      // masterPricerFlowCheck.
      boolean availThenFareWithTravelShopperFlow = false;
      
      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();
      Integer transaction = fs.getTransaction();
      Integer  transactionMode = fs.getTransactionMode();
      if ((initialProduct != null) && 
          (bookingType != null) && 
          (transaction != null) && 
          (transactionMode != null) && 
          (FlowSignature.INITIAL_PRODUCT_MASTERPRICER.compareTo(initialProduct) == 0)
          && (FlowSignature.BOOKING_TYPE_BOOKING.compareTo(bookingType) == 0)
          && (FlowSignature.TRANSACTION_FARING.compareTo(transaction) == 0)
          && (FlowSignature.TRANSACTION_MODE_AVAILTHENFARE.compareTo(transactionMode) == 0)
          && (fs.containsFeature(FlowSignature.FEATURE_TRAVELSHOPPER)))

      {
          availThenFareWithTravelShopperFlow = true;
      }
      
      return availThenFareWithTravelShopperFlow;
   }

   /**
    * Checks whether the affinity feature is set for this flow.
    */
   public static boolean affinityFlowCheck(FlowSignature fs){
      // Null-safe: a null signature short-circuits to false before the feature lookup.
      return (fs!=null && fs.containsFeature(FlowSignature.FEATURE_AFFINITY));
   }

   /**
    * Check if AWARD WITH PUBLISHED MILES feature is set for this flow
    */
   public static boolean flexPricerAwardWithPublishMilesFlowCheck(FlowSignature fs) {
      // The award check runs first and returns false for a null signature, so the later getter
      // calls never see null. Booking type may be BOOKING or BOOKING_FOR_REBOOKING; equals on the
      // constants turns null fields into false.
      return awardWithPublishMilesFlowCheck(fs) &&
             FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(fs.getInitialProduct()) &&
             (FlowSignature.BOOKING_TYPE_BOOKING.equals(fs.getBookingType()) || FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(fs.getBookingType()));
   }

   /**
    * Check if AWARD WITH PUBLISHED MILES feature is set for this flow
    */
   public static boolean scheduleDrivenAwardWithPublishMilesFlowCheck(FlowSignature fs) {
      // Award feature with a Schedule product and booking type BOOKING only; the rebooking case is
      // handled by the TicketChanger variant below.
      return awardWithPublishMilesFlowCheck(fs) &&
            FlowSignature.INITIAL_PRODUCT_SCHEDULE.equals(fs.getInitialProduct()) &&
            FlowSignature.BOOKING_TYPE_BOOKING.equals(fs.getBookingType());
   }

   /**
    * Check if AWARD WITH PUBLISHED MILES feature is set for this flow
    */
   public static boolean awardWithPublishMilesFlowCheck(FlowSignature fs) {
      // Base award test that the three product-specific award checks build on; a null signature
      // gives false.
      return fs != null && fs.containsFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES);
   }

   /**
    * Check if AWARD WITH PUBLISHED MILES & TICKETCHANGER feature is set for this flow
    */
   public static boolean scheduleDrivenAwardWithPublishMilesTicketChangerFlowCheck(FlowSignature fs) {
      // Same as the Schedule award check but with booking type rebooking; the ticket changer
      // feature itself is not tested.
      return awardWithPublishMilesFlowCheck(fs) &&
            FlowSignature.INITIAL_PRODUCT_SCHEDULE.equals(fs.getInitialProduct()) &&
            FlowSignature.BOOKING_TYPE_REBOOKING.equals(fs.getBookingType());
   }

   /**
    * @return true if FlexPricer Miles & Cash request, false otherwise.
    */
   public static boolean isFlexPricerMilesAndCash(FlowSignature flowSignature) {
      // The result is just whether the any-seat feature is present; product and booking type are
      // not read, and a null signature gives false.
      return flowSignature != null && flowSignature.containsFeature(FlowSignature.FEATURE_ANY_SEAT);
   }

   /**
    * FlexPricer rebook that also carries the standalone PNR feature. Like
    * flexPricerTicketChangerFlowCheck, it is a narrower case of flexPricerRebookFlowCheck. A null
    * signature throws NullPointerException.
    */
   public static boolean standalonePNRCreationFlowCheck(FlowSignature fs) {
      // Initialize flag to false
      boolean standalonePNRCreationFlow = false;

      // Extract flow signature info
      Integer initialProduct = fs.getInitialProduct();
      Integer bookingType = fs.getBookingType();

      // Standalone PNR Creation flow ?
      if ( (initialProduct != null) && (bookingType != null) &&
              (FlowSignature.BOOKING_TYPE_REBOOKING.compareTo(bookingType) == 0) &&
              (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.compareTo(initialProduct) == 0)
              && fs.containsFeature(FlowSignature.FEATURE_STANDALONE_PNR) )
      {
         standalonePNRCreationFlow = true;
      }
      return standalonePNRCreationFlow;
   }

   /**
    * @return true if Partial Refund Flow and false otherwise
    */
   public static boolean isPartialRefundFlow(final FlowSignature flowSignature) {
      // The null test must come first because ticketChangerFlowCheck dereferences its argument.
      // True only for a Schedule rebook that also has the partial refund feature.
      return flowSignature != null &&
             DispatcherTool.ticketChangerFlowCheck(flowSignature) &&
             flowSignature.containsFeature(FlowSignature.FEATURE_PARTIAL_REFUND);
   }

    /**
     * Check if TPTPC feature is set for this flow
     */
    public static boolean isTPTPCRebooking(DataMap fareRequest) {
        // Delegates to the XPath key test below, so both methods give the same result for the same
        // request.
        return containsTPTPCOptionsDataMap(fareRequest);
    }

   protected static boolean containsTPTPCOptionsDataMap(final DataMap fareRequest) {
      // Looks up the path LIST_PRICING_OPTIONS/TPTPC_OPTION within the request. A null fareRequest
      // throws NullPointerException, since it is not guarded.
      return fareRequest.containsXPathKey("LIST_PRICING_OPTIONS/TPTPC_OPTION");
   }

}
