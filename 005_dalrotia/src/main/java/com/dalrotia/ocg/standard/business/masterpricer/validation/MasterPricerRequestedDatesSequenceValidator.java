package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTime;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.standard.business.middleware.util.CacheIterator;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.Iterator;

/**
 * This custom validator is used to validate the requested timings of the journey. In particular it checks:<br>
 * <ul>
 * <li>requested dates - the dates are chronologically ordered or valid same day requests</li>
 * </ul>
 * <p>
 *
 */
public class MasterPricerRequestedDatesSequenceValidator implements EntityGroupValidatorInterface
{
   /**
    * Runs first over the same elements. The sequence checks below are added on top of its result.
    */
   private EntityGroupValidatorInterface m_defaultValidator;

   /**
    * Constuctor
    * <p>
    * 
    * @param defaultValidator
    * 
    */
   public MasterPricerRequestedDatesSequenceValidator(EntityGroupValidatorInterface defaultValidator)
   {
      m_defaultValidator = defaultValidator;
   }

   /**
    * The cast assumes the context holds MasterPricerJourneyValidationFeatures.
    */
   private MasterPricerJourneyValidationFeatures getFeatures(ValidationContext context)
   {
      return (MasterPricerJourneyValidationFeatures)context.getValidationFeatures();
   }

   /**
    * {@inheritDoc}
    * 
    */
   @Override
   public boolean validate(Iterator iterator, int size, String groupTag, ValidationContext validationContext)
   {

      // Create a cached iterator to avoid using multiple iterators
      // and sync problems between them.
      CacheIterator it = new CacheIterator(iterator);

      // Validate the group using the default validator, stored as member of this object.
      boolean success = m_defaultValidator.validate(it, size, groupTag, validationContext);

      // Reset the cached iterator.
      it.reset();

      // If size > 1 then perform additional checks
      if (size > 1) {

         // Get initial values
         RequestedTransportationElement previousDestination = (RequestedTransportationElement) it.next();
         // Because size > 1, at least two elements exist. The third is optional, and null marks
         // the end of the sequence.
         RequestedTransportationElement currentDestination = (RequestedTransportationElement) it.next();
         RequestedTransportationElement nextDestination = it.hasNext() ? (RequestedTransportationElement) it.next() : null;

         // Initialize requestedTransportationElement position counter to 1,
         // used in order to assign the correct Entity Path to errors.
         int i = 1;

         // Check sequence of destinations.
         while (currentDestination != null) {

            // The &= keeps the loop running after a failure, so every consecutive pair is checked
            // and all errors are reported. The index i is the zero-based position of the current
            // element.
            success &= isValidSameDayRequest(i, previousDestination, currentDestination, nextDestination, validationContext);

            // Update i counter, previous, current and next destinations.
            previousDestination = currentDestination;
            // The window shifts by one, and the loop ends after the last element has been paired
            // with its predecessor. Example: three elements give pairs (0,1) with i=1 and (1,2)
            // with i=2.
            currentDestination = nextDestination;
            nextDestination = it.hasNext() ? (RequestedTransportationElement) it.next() : null;
            i++;
         }
      }
      return success;
   }

   /**
    * Check requested segments which are dates in chronological order or same day and times in chronological order
    * 
    * @param elementIndex The current <code>RequestedTransportationElement</code> index
    * @param previousDestination - The previous destination
    * @param currentDestination - The current destination
    * @param nextDestination - The next destination
    * @param validationContext the validation context
    * @return true if valid, false otherwise
    */
   private boolean isValidSameDayRequest(int elementIndex, RequestedTransportationElement previousDestination,
      RequestedTransportationElement currentDestination, RequestedTransportationElement nextDestination, ValidationContext validationContext)
   {

      // Get Requested dates.
      RequestedDate previousDestinationDate = previousDestination.getDate();
      RequestedDate currentDestinationDate = currentDestination.getDate();
      // Each element must have a from location with a city at position 0. The city code is passed
      // with each date to the GMT date service comparisons.
      String firstLocationCode = previousDestination.getFrom().getLocationAt(0).getCity().getCode();
      String secondLocationCode = currentDestination.getFrom().getLocationAt(0).getCity().getCode();

      // If not in sequence or same day.
      if (!RequestedDateHelper.isSameDayConsecutiveDaysRequest(previousDestinationDate, firstLocationCode, currentDestinationDate,
         secondLocationCode, false, false, validationContext.getGmtDateService())
         && !RequestedDateHelper.areDatesInChronologicalOrder(previousDestinationDate, firstLocationCode, currentDestinationDate,
            secondLocationCode, false, false, validationContext.getGmtDateService())) {
         // A pair that is neither a valid same-day request nor in chronological order fails. The
         // error is placed on the later element's date.
         handleErrorField(elementIndex, validationContext);
         return false;
      }

      // Check next elements in case it's the same day request
      // Another one with the same day is not allowed
      if (RequestedDateHelper.isSameDay(previousDestinationDate, firstLocationCode, currentDestinationDate, secondLocationCode, false, false,
         validationContext.getGmtDateService())) {

         // The last element has no successor, so the three-on-one-day check is skipped for it.
         if (nextDestination != null) {

            RequestedDate nextDestinationDate = nextDestination.getDate();
            String thirdLocationCode = nextDestination.getFrom().getLocationAt(0).getCity().getCode();

            // Three consecutive elements on the same day are rejected. The error points at the
            // third element, elementIndex + 1.
            if (RequestedDateHelper.isSameDay(currentDestinationDate, secondLocationCode, nextDestinationDate, thirdLocationCode, false, false,
               validationContext.getGmtDateService())) {
               handleErrorField(elementIndex + 1, validationContext);
               return false;
            }
         }

         // Check if anytime or some specific ranges are used
         boolean isAnytimeOutbound = RequestedDateHelper.isAnytime(previousDestinationDate);
         // If either side is anytime, no time comparison is made and the same-day pair is
         // accepted.
         boolean isAnytimeInbound = RequestedDateHelper.isAnytime(currentDestinationDate);
         boolean timeRangeUsedOutbound = RequestedDateHelper.isTimeRangeUsed(previousDestinationDate);
         boolean timeRangeUsedInbound = RequestedDateHelper.isTimeRangeUsed(currentDestinationDate);

         // Check time cases in case anytime not used
         if (!isAnytimeOutbound && !isAnytimeInbound) {

            // Check time sequence according to the same day requests management version
            // when at least one of outbound and inbound has a time range
            if ((timeRangeUsedOutbound && timeRangeUsedInbound) || (!timeRangeUsedOutbound && timeRangeUsedInbound)
               || (timeRangeUsedOutbound && !timeRangeUsedInbound)) {
               // This branch runs when at least one side uses a time range. The order of the two
               // time infos is then checked by the management version.
               if (!isValidRequestedTimesSequence(previousDestinationDate.getTimeInfo(), currentDestinationDate.getTimeInfo(), validationContext)) {
                  handleErrorField(elementIndex, validationContext);
                  return false;
               }
            }
            // Only to be done when dates don't involve ranges of time
            else if (!timeRangeUsedInbound && !timeRangeUsedOutbound) {
               // With no time range on either side, the plain date order of the pair decides.
               if (!RequestedDateHelper.areDatesInChronologicalOrder(previousDestinationDate, firstLocationCode, currentDestinationDate,
                  secondLocationCode, false, false, validationContext.getGmtDateService())) {
                  handleErrorField(elementIndex, validationContext);
                  return false;
               }
            }
         }

         // If we reach this point, we got a 'same day request' that complies with all the validation rules,
         // there is no need to validate the 'near requested dates' case, so return true
         return true;
      }
      // Check the 'near requested dates' case
      else if (RequestedDateHelper.isNearRequestedDates(previousDestinationDate, firstLocationCode, currentDestinationDate,
         secondLocationCode, validationContext.getGmtDateService(), getFeatures(validationContext).getNearRequestedTimesThresholdMillis())) {
         return true;
      }
      else {
         return true;
      }
   }

   /**
    * Checks the chronological order of times according to the same day requests management version.
    * <p>
    * <p>
    * 
    * @param previousRequestedTime - previous inbound/outbound requested time
    * @param currentRequestedTime - current inbound/outbound requested time
    * @param validationContext - the validation context
    * @return true if time ranges are valid, false otherwise
    *
    */
   private boolean isValidRequestedTimesSequence(RequestedTime previousRequestedTime, RequestedTime currentRequestedTime,
      ValidationContext validationContext)
   {
      boolean validUserTimeRanges;
      // Version 1 uses the helper with the last flag false. Any other value, including 0, falls to
      // default with the flag true.
      switch (getFeatures(validationContext).getSameDayRequestsManagementVersion()) {
         case 1: {
            validUserTimeRanges = areOpodoTimeRangesValid(previousRequestedTime, currentRequestedTime);
         }
            // Without this break, version 1 would fall through and its result would be overwritten
            // by the default check.
            break;
         default: {
            validUserTimeRanges = areDefaultTimeRangesValid(previousRequestedTime, currentRequestedTime);
         }
      }
      return validUserTimeRanges;
   }

   /**
    * Checks the chronological order of time for management version 1.
    * First relies on base validation funct.
    * <p>
    * <p>
    * 
    * @param previousRequestedTime - previous inbound/outbound requested time
    * @param currentRequestedTime - current inbound/outbound requested time
    * @return true if time ranges are valid, false otherwise
    *
    */
   private boolean areOpodoTimeRangesValid(RequestedTime previousRequestedTime, RequestedTime currentRequestedTime)
   {
      // Check that inbound and outbound time ranges are chronological, without setting the last flag
      return RequestedDateHelper.areTimeInfosInChronologicalOrder(previousRequestedTime, currentRequestedTime, false);
   }

   /**
    * Checks the chronological order of time using no specific format approach.
    * First relies on base validation funct.
    * <p>
    * <p>
    * 
    * @param previousRequestedTime - previous inbound/outbound requested time
    * @param currentRequestedTime - current inbound/outbound requested time
    * @return true if time ranges are valid, false otherwise
    *
    */
   private boolean areDefaultTimeRangesValid(RequestedTime previousRequestedTime, RequestedTime currentRequestedTime)
   {
      // Same helper as version 1, differing only in the last argument being true.
      return RequestedDateHelper.areTimeInfosInChronologicalOrder(previousRequestedTime, currentRequestedTime, true);
   }

   /**
    * Sets the correct entity path for the error to be reported and adds the error
    * in the ErrorList
    * 
    * @param elementIndex the index of the currently analysed RequestedTransportationElement
    * @param validationContext the validation context
    */
   private void handleErrorField(int elementIndex, ValidationContext validationContext)
   {
      // Builds the path elements[elementIndex]/date/dateInfo/date for the error. The four
      // backToParentEntityPath calls must match these four appends, or the context is left
      // pointing at the wrong entity for later errors.
      validationContext.appendToEntityPath(Tags.middleware.request.CoreAvailabilityInput.elements, elementIndex);
      validationContext.appendToEntityPath(Tags.common.journey.RequestedTransportationElement.date);
      validationContext.appendToEntityPath(Tags.common.journey.RequestedDate.dateInfo);
      validationContext.appendToEntityPath(Tags.common.journey.RequestedDateInfo.date);
      validationContext.addError(10201);
      validationContext.backToParentEntityPath();
      validationContext.backToParentEntityPath();
      validationContext.backToParentEntityPath();
      validationContext.backToParentEntityPath();
   }
}
