package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.RequestedDateValidator;

import java.util.Date;

/**
 * Requested date validator for master pricer, adding support for date ranges.
 *
 */
public class MasterPricerRequestedDateValidator extends RequestedDateValidator
{

   /**
    * Constructor
    *
    */
   protected MasterPricerRequestedDateValidator()
   {

   }

   /**
    * Created once when the class loads. Every caller of getMasterPricerInstance gets this same
    * object.
    */
   private static MasterPricerRequestedDateValidator s_instance = new MasterPricerRequestedDateValidator();

   /**
    * @return the MasterPricerRequestedDateValidator instance
    *
    */
   public static MasterPricerRequestedDateValidator getMasterPricerInstance()
   {
      return s_instance;
   }

   /**
    * Returns the master pricer journey validation features of the context.
    * <p>
    * @param context the validation context
    * @return the master pricer journey validation features
    *
    */
   protected MasterPricerJourneyValidationFeatures getMPFeatures(ValidationContext context)
   {
      // The cast assumes the context holds MasterPricerJourneyValidationFeatures. Any other
      // feature type throws ClassCastException here.
      return (MasterPricerJourneyValidationFeatures) context.getValidationFeatures();
   }

   /**
    * The Master Pricer functionality extends the Standard Flow functionality
    * with support for range of dates, with an additional limitation for the date range
    * when a calendar shift is not allowed. 
    * {@inheritDoc} 
    * @see com.dalrotia.ocg.standard.business.middleware.validation.common.journey.RequestedDateValidator#validateDate(com.dalrotia.ocg.objectmodel.common.journey.RequestedDate, com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)
    */
   @Override
   protected boolean validateDate(RequestedDate date, ValidationContext validationContext)
   {
      // A date without a range gets the inherited single-date validation unchanged.
      if (!RequestedDateHelper.isDateRangeUsed(date.getDateInfo())) {
         return super.validateDate(date, validationContext);
      }
      else if (RequestedDateHelper.isDateRangeUsed(date.getDateInfo()) && !getMPFeatures(validationContext).isAllowedCalendarShift()) {
         // A range with calendar shift disallowed is checked on its earliest and latest bounds
         // against the availability limits.
         return validateDateRangeLimit(date, true, validationContext);
      }
      // A date range with calendar shift allowed is accepted with no limit check.
      return true;
   }

   /**
    * This method is used for checking that the date range (or just the date in case date range
    * is not used) is not in the past or too far in the future for the given entity 
    * (according to the minimum and maximum availability dates of the business features).
    *  
    * <p>
    * @param date - The RequestedDate instance for which the correctness of date range is checked.
    * @param useEarliestDate - If true then the earliest and latest dates of the date range are checked, 
    * otherwise only the requested date is checked.
    * @param validationContext - validation context
    * @return true if correct boolean, false otherwise
    *
    */
   protected boolean validateDateRangeLimit(RequestedDate date, boolean useEarliestDate, ValidationContext validationContext)
   {
      boolean isValidDate = true;

      Date minRequestedDate;
      Date maxRequestedDate;
      // With useEarliestDate false, both bounds are the same requested date, so the range edges
      // are never compared.
      if (!useEarliestDate) {
         minRequestedDate = date.getDateInfo().getDate();
         maxRequestedDate = date.getDateInfo().getDate();
      }
      else {
         minRequestedDate = RequestedDateHelper.getEarliestDate(date, false, true);
         maxRequestedDate = RequestedDateHelper.getLatestDate(date, false, true);
      }
      // if the follwoing condition is true, this means that the current requested date is not anytime
      // so take into account the time value
      if (!RequestedDateHelper.isAnytime(date)) {
         // For a non-anytime date, the requested time is added to both bounds, so the checks below
         // compare full instants.
         minRequestedDate = RequestedDateHelper.addTimeOnDate(minRequestedDate, RequestedDateHelper.getTime(date));
         maxRequestedDate = RequestedDateHelper.addTimeOnDate(maxRequestedDate, RequestedDateHelper.getTime(date));
      }

      // The availability window is derived from the current local time. Both limits below are
      // computed from this one value, so they are consistent with each other.
      Date currentDateValue = getCurrentLocalTime(validationContext);

      Date minAvailDate = getFeatures(validationContext).getMinimumAvailDate(currentDateValue);

      Date maxAvailDate = getFeatures(validationContext).getMaximumAvailDate(currentDateValue);

      // Check anytime date range before comparing dates
      if (RequestedDateHelper.isAnytime(date)) {
         // An anytime date carries no time, so it is compared with the day helpers rather than
         // Date.before/after.
         if (RequestedDateHelper.isDayBefore(minRequestedDate, minAvailDate)) {
            isValidDate = false;
            // Too soon is tested first and too late only in the else branch, so one date raises at
            // most one of the two errors.
            validationContext.addError(new com.dalrotia.ocg.standard.business.middleware.error.Error(getErrors(validationContext).getDateTooSoon(),
               getFeatures(validationContext).getDateTooSoonTooLateResources(), validationContext.getEntityPath()));
         }
         else if (RequestedDateHelper.isDayAfter(maxRequestedDate, maxAvailDate)) {
            isValidDate = false;
            validationContext.addError(new com.dalrotia.ocg.standard.business.middleware.error.Error(getErrors(validationContext).getDateTooLate(),
               getFeatures(validationContext).getDateTooSoonTooLateResources(), validationContext.getEntityPath()));
         }
      }
      // random time value
      else {
         // validate minimum dates
         if (minRequestedDate.before(minAvailDate)) {
            // A timed date earlier than the minimum available instant fails, even on the same day.
            isValidDate = false;
            validationContext.addError(new com.dalrotia.ocg.standard.business.middleware.error.Error(getErrors(validationContext).getDateTooSoon(),
               getFeatures(validationContext).getDateTooSoonTooLateResources(), validationContext.getEntityPath()));
         }
         // validate maximum dates
         else if (maxRequestedDate.after(maxAvailDate)) {
            isValidDate = false;
            validationContext.addError(new com.dalrotia.ocg.standard.business.middleware.error.Error(getErrors(validationContext).getDateTooLate(),
               getFeatures(validationContext).getDateTooSoonTooLateResources(), validationContext.getEntityPath()));
         }
      }

      return isValidDate;
   }
}
