/*
 * Converts an access-layer FareConditions into a new business AirFareConditions, one group of fare
 * rules at a time. The public entry point creates the result object and hands it, with the access
 * object, to six private fill helpers: penalty, date restrictions, days of operation, advance
 * purchase, minimum stay and maximum stay. Each helper writes its own group of properties on the
 * result. Enum values placed in the result (date-restriction kinds and days of week) go through
 * the DecodeCache's registerEnumEntry, so one cache is shared across these steps. The class keeps
 * no state of its own and is used only through its static method.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.response.objectmodel.builder;

import com.dalrotia.ocg.objectmodel.air.AirFareConditions;
import com.dalrotia.ocg.objectmodel.air.AirFareDatesRestrictionEnum;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.pricing.fareconditions.AdvancePurchaseRequirement;
import com.dalrotia.ocg.objectmodel.common.pricing.fareconditions.DaysOfOperation;
import com.dalrotia.ocg.objectmodel.common.pricing.fareconditions.PenaltyInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.fareconditions.StayRestrictionDayOfWeek;
import com.dalrotia.ocg.objectmodel.common.pricing.fareconditions.StayRestrictionDuration;
import com.dalrotia.ocg.objectmodel.common.time.DayOfWeekEnum;
import com.dalrotia.ocg.objectmodel.helper.air.AirFareDatesRestrictionHelper;
import com.dalrotia.ocg.objectmodel.helper.common.time.DurationHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions;
import com.dalrotia.ocg.standard.business.common.objectmodel.common.price.PriceAmountHelper;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

import java.util.List;

/**
 * Helper to build AirFareConditions.
 * 
 */
public class AirFareConditionsBuilder
{
    /**
     * Private so the class is never instantiated; all behaviour is reached through the static
     * builder method.
     */
    private AirFareConditionsBuilder()
    {
    }

    /**
     * Create business AirFareConditions from access FareConditions
     * Share in the pools information found in the access objects.
     * Place business objects into the pools if they have not been already created.
     * @param accessAirFareConditions
     * @param pool
     * @return the business AirFareConditions, or null if the access object is null
     */
    public static AirFareConditions buildAirFareConditions(FareConditions accessAirFareConditions, DecodeCache pool)
    {
        // A null access object returns before any result object is created or the pool is touched,
        // so callers must handle a null return.
        if (accessAirFareConditions == null) 
        {
            return null; // return no air fare conditions info 
        }
        
        // initialize return object
        AirFareConditions businessAirFareConditions = new AirFareConditions();

        // penalty
        fillPenalty(businessAirFareConditions, accessAirFareConditions);

        // dates restriction
        fillDatesRestrictions(businessAirFareConditions, accessAirFareConditions, pool);

        // days of operation
        fillDaysOfOperation(businessAirFareConditions, accessAirFareConditions, pool);

        // advance purchase restriction
        fillAdvancePurchase(businessAirFareConditions, accessAirFareConditions);

        // minimum stay restriction or minimum stay day of week restriction
        fillMinimumStay(businessAirFareConditions, accessAirFareConditions, pool);
        
        // maximum stay restriction
        fillMaximumStay(businessAirFareConditions, accessAirFareConditions);

        // No helper feeds its output into another; each reads from the access object and writes a
        // different group of setters. The result is complete only after all six have run.
        return businessAirFareConditions;
    }

    /**
     * Map  from access layer to business object model layer for AirFareDatesRestriction.
     * @param businessAirFareConditions 
     * @param accessAirFareConditions
     * @param pool
     */
    private static void fillDatesRestrictions(AirFareConditions businessAirFareConditions, FareConditions accessAirFareConditions, DecodeCache pool)     
    {

        // The more-info flag is copied unconditionally. It can be true even when none of the
        // thirteen dates below is present and no restriction is added.
        businessAirFareConditions.setDatesRestrictionsMoreInfoAvailable(accessAirFareConditions.hasMoreFlightRestrictionsDates());
        
        // Each of the thirteen blocks in this method follows one pattern. A restriction is added
        // only when its date is non-null, it is tagged with a kind registered in the pool, and it
        // carries the access object's restriction and more-info flags for that date. Entries are
        // added in the order written, so with only the ticket-on-or-before and global seasonality
        // dates set, the list holds TICKET_ON_OR_BEFORE_DATE then SEASONALITY.
        if (accessAirFareConditions.getTicketOnOrAfterDate() != null)
        {
            // Single-date restrictions pass null as the second date; only the three seasonality
            // blocks further down supply an end date.
            businessAirFareConditions.addDatesRestriction(AirFareDatesRestrictionHelper.createAirFareDatesRestriction(
                                        (AirFareDatesRestrictionEnum) pool.registerEnumEntry(AirFareDatesRestrictionEnum.TICKET_ON_OR_AFTER_DATE),
                                        accessAirFareConditions.getTicketOnOrAfterDate(),
                                        null,
                                        accessAirFareConditions.isTicketOnOrAfterDateRestriction(),
                                        accessAirFareConditions.hasTicketOnOrAfterDateMoreInfo()));
        }

        // Checked independently of the on-or-after block above, so both ticketing bounds may be
        // added for the same fare.
        if (accessAirFareConditions.getTicketOnOrBeforeDate() != null)
        {
            businessAirFareConditions.addDatesRestriction(AirFareDatesRestrictionHelper.createAirFareDatesRestriction(
                                        (AirFareDatesRestrictionEnum) pool.registerEnumEntry(AirFareDatesRestrictionEnum.TICKET_ON_OR_BEFORE_DATE),
                                        accessAirFareConditions.getTicketOnOrBeforeDate(),
                                        null,
                                        accessAirFareConditions.isTicketOnOrBeforeDateRestriction(),
                                        accessAirFareConditions.hasTicketOnOrBeforeDateMoreInfo()));
        }

        if (accessAirFareConditions.getCompleteAllTravelByDate() != null)
        {
            businessAirFareConditions.addDatesRestriction(AirFareDatesRestrictionHelper.createAirFareDatesRestriction(
                                        (AirFareDatesRestrictionEnum) pool.registerEnumEntry(AirFareDatesRestrictionEnum.COMPLETE_BY_DATE),
                                        accessAirFareConditions.getCompleteAllTravelByDate(),
                                        null,
                                        accessAirFareConditions.isCompleteAllTravelByDateRestriction(),
                                        accessAirFareConditions.hasCompleteAllTravelByDateMoreInfo()));
        }
        
        // The travel-effective date is added as its own entry, separate from the ticketing dates
        // above, so ticketing and travel bounds can coexist in the list.
        if (accessAirFareConditions.getTravelEffectiveOnOrAfterDate() != null)
        {
            businessAirFareConditions.addDatesRestriction(AirFareDatesRestrictionHelper.createAirFareDatesRestriction(
                                        (AirFareDatesRestrictionEnum) pool.registerEnumEntry(AirFareDatesRestrictionEnum.EFFECTIVE_ON_OR_AFTER_DATE),
                                        accessAirFareConditions.getTravelEffectiveOnOrAfterDate(),
                                        null,
                                        accessAirFareConditions.isTravelEffectiveOnOrAfterDateRestriction(),
                                        accessAirFareConditions.hasTravelEffectiveOnOrAfterDateMoreInfo()));
        }
        
        if (accessAirFareConditions.getTicketOnlyOnDate() != null)
        {
            businessAirFareConditions.addDatesRestriction(AirFareDatesRestrictionHelper.createAirFareDatesRestriction(
                                        (AirFareDatesRestrictionEnum) pool.registerEnumEntry(AirFareDatesRestrictionEnum.TICKET_ONLY_ON_DATE),
                                        accessAirFareConditions.getTicketOnlyOnDate(),
                                        null,
                                        accessAirFareConditions.isTicketOnlyOnDateRestriction(),
                                        accessAirFareConditions.hasTicketOnlyOnDateMoreInfo()));
        }
        
        if (accessAirFareConditions.getModifiedFareDate() != null)
        {
            businessAirFareConditions.addDatesRestriction(AirFareDatesRestrictionHelper.createAirFareDatesRestriction(
                                            (AirFareDatesRestrictionEnum) pool.registerEnumEntry(AirFareDatesRestrictionEnum.MODIFIED_FARE),
                                            accessAirFareConditions.getModifiedFareDate(),
                                            null,
                                            accessAirFareConditions.isModifiedFareDateRestriction(),
                                            accessAirFareConditions.hasModifiedFareDateMoreInfo()));
        }
        
        // Seasonality entries are guarded only by the start date, and the end date is passed
        // through as returned. A non-null start with a null end still produces a restriction.
        if (accessAirFareConditions.getGlobalSeasonalityStartDate() != null)
        {
            businessAirFareConditions.addDatesRestriction(AirFareDatesRestrictionHelper.createAirFareDatesRestriction(
                                    (AirFareDatesRestrictionEnum) pool.registerEnumEntry(AirFareDatesRestrictionEnum.SEASONALITY),
                                    accessAirFareConditions.getGlobalSeasonalityStartDate(),
                                    accessAirFareConditions.getGlobalSeasonalityEndDate(),
                                    accessAirFareConditions.isGlobalSeasonalityDateRestriction(),
                                    accessAirFareConditions.hasGlobalSeasonalityDateMoreInfo()));
        }
        
        // Outbound and inbound seasonality use the same start-date guard as the global one and are
        // added as separate entries, so a fare can carry up to three seasonality restrictions.
        if (accessAirFareConditions.getOutboundSeasonalityStartDate() != null)
        {
            businessAirFareConditions.addDatesRestriction(AirFareDatesRestrictionHelper.createAirFareDatesRestriction(
                                    (AirFareDatesRestrictionEnum) pool.registerEnumEntry(AirFareDatesRestrictionEnum.SEASONALITY_OUTBOUND),
                                    accessAirFareConditions.getOutboundSeasonalityStartDate(),
                                    accessAirFareConditions.getOutboundSeasonalityEndDate(),
                                    accessAirFareConditions.isOutboundSeasonalityDateRestriction(),
                                    accessAirFareConditions.hasOutboundSeasonalityDateMoreInfo()));
        }
        
        if (accessAirFareConditions.getInboundSeasonalityStartDate() != null)
        {
            businessAirFareConditions.addDatesRestriction(AirFareDatesRestrictionHelper.createAirFareDatesRestriction(
                                    (AirFareDatesRestrictionEnum) pool.registerEnumEntry(AirFareDatesRestrictionEnum.SEASONALITY_INBOUND),
                                    accessAirFareConditions.getInboundSeasonalityStartDate(),
                                    accessAirFareConditions.getInboundSeasonalityEndDate(),
                                    accessAirFareConditions.isInboundSeasonalityDateRestriction(),
                                    accessAirFareConditions.hasInboundSeasonalityDateMoreInfo()));
        }        
        
        // Originate-travel and final-travel dates are single-date kinds, like the ticketing ones,
        // and pass null as the end date.
        if (accessAirFareConditions.getOriginateTravelOnOrBeforeDate() != null)
        {
            businessAirFareConditions.addDatesRestriction(AirFareDatesRestrictionHelper.createAirFareDatesRestriction(
                                    (AirFareDatesRestrictionEnum) pool.registerEnumEntry(AirFareDatesRestrictionEnum.ORIGINATE_TRAVEL_ON_OR_BEFORE_DATE),
                                    accessAirFareConditions.getOriginateTravelOnOrBeforeDate(),
                                    null,
                                    accessAirFareConditions.isOriginateTravelOnOrBeforeDateRestriction(),
                                    accessAirFareConditions.hasOriginateTravelOnOrBeforeDateMoreInfo()));
        }
        
        if (accessAirFareConditions.getFinalTravelMustCommenceByDate() != null)
        {
            businessAirFareConditions.addDatesRestriction(AirFareDatesRestrictionHelper.createAirFareDatesRestriction(
                                        (AirFareDatesRestrictionEnum) pool.registerEnumEntry(AirFareDatesRestrictionEnum.FINAL_TRAVEL_MUST_COMMENCE_BY_DATE),
                                        accessAirFareConditions.getFinalTravelMustCommenceByDate(),
                                        null,
                                        accessAirFareConditions.isFinalTravelMustCommenceByDateRestriction(),
                                        accessAirFareConditions.hasFinalTravelMustCommenceByDateMoreInfo()));
        }
        
        if (accessAirFareConditions.getFareCancelledOnDate() != null)
        {
            businessAirFareConditions.addDatesRestriction(AirFareDatesRestrictionHelper.createAirFareDatesRestriction(
                                        (AirFareDatesRestrictionEnum) pool.registerEnumEntry(AirFareDatesRestrictionEnum.FARE_CANCELLED_ON_DATE),
                                        accessAirFareConditions.getFareCancelledOnDate(),
                                        null,
                                        accessAirFareConditions.isFareCancelledOnDateRestriction(),
                                        accessAirFareConditions.hasFareCancelledOnDateMoreInfo()));
        }
        
        // This is the last block, so this kind is always placed after any other date restriction
        // added above.
        if (accessAirFareConditions.getTicketTravelFutureEffectiveChangeDate() != null)
        {
            businessAirFareConditions.addDatesRestriction(AirFareDatesRestrictionHelper.createAirFareDatesRestriction(
                                        (AirFareDatesRestrictionEnum) pool.registerEnumEntry(AirFareDatesRestrictionEnum.TICKET_TRAVEL_FUTURE_EFFECTIVE_DATE_CHANGE),
                                        accessAirFareConditions.getTicketTravelFutureEffectiveChangeDate(),
                                        null,
                                        accessAirFareConditions.isTicketTravelFutureEffectiveChangeDateRestriction(),
                                        accessAirFareConditions.hasTicketTravelFutureEffectiveChangeDateMoreInfo()));
        }
    }

    /**
     * Map from access layer to business object model layer for DaysOfOperation.
     * @param businessAirFareConditions 
     * @param accessAirFareConditions
     * @param pool 
     */
    private static void fillDaysOfOperation(AirFareConditions businessAirFareConditions, FareConditions accessAirFareConditions, DecodeCache pool)
    {    
        /* DAYS OF OPERATION */
        businessAirFareConditions.setDaysOfOperationMoreInfoAvailable(accessAirFareConditions.hasMoreRestrictedDaysInfo());
        
        // The assignment inside the condition below both reads the list and tests it. A null list
        // leaves days of operation unset on the result, while an empty list still creates an empty
        // DaysOfOperation.
        List<DayOfWeekEnum>  daysOfOperation = null;
        if ((daysOfOperation = accessAirFareConditions.getDaysRestriction()) != null) 
        {
            DaysOfOperation doo = new DaysOfOperation();
            // doo is attached before its days are added. The loop's additions therefore reach the
            // result only if the setter keeps this same instance.
            businessAirFareConditions.setDaysOfOperation(doo);
            
            for (int i=0; i < daysOfOperation.size(); i++)
            {
                // Each day is passed through the pool and cast back to DayOfWeekEnum, with one
                // addDay call per list entry in list order. A two-entry list gives two calls in
                // the same order, duplicates included.
                doo.addDay((DayOfWeekEnum) pool.registerEnumEntry(daysOfOperation.get(i)));
            }
        }
    }

    /**
     * Map from access layer to business object model layer for MaximumStayRestriction.
     * @param businessAirFareConditions 
     * @param accessAirFareConditions
     */
    private static void fillMaximumStay(AirFareConditions businessAirFareConditions, FareConditions accessAirFareConditions)     
    {
        
        /* MAXIMUM STAY */
        if (accessAirFareConditions.hasMoreMaximumStayInfo() || accessAirFareConditions.hasMaximumStayRestrictions()) 
        {
            // Sets Maximum Stay Restriction MoreInfoAvailable with true value
            businessAirFareConditions.setMaximumStayRestrictionMoreInfoAvailable(true);
        }
        else
        {
            // Sets Maximum Stay Restriction MoreInfoAvailable with false value
            businessAirFareConditions.setMaximumStayRestrictionMoreInfoAvailable(false);
        }
        
        // Generates a MaximumStayRestriction with MaximumStayDuration
        if (accessAirFareConditions.getMaximumStayValue() != null)
        {
            // The more-info flag above is true when either the more-info flag or the
            // has-restrictions flag is set, whether or not a value exists here. The maximum stay
            // object itself is created only when the stay value is non-null.
            StayRestrictionDuration maxStay = new StayRestrictionDuration();
            businessAirFareConditions.setMaximumStayRestriction(maxStay);
            
            // The duration combines the numeric value with its unit from the access object. The
            // unit is passed as returned, with no null check here.
            maxStay.setDuration(DurationHelper.createDuration(accessAirFareConditions.getMaximumStayValue(),
                    accessAirFareConditions.getMaximumStayUnitValue())); 
        }        

    }

    /**
     * Map access layer to business object model layer for PenaltyInfo.
     * @param businessAirFareConditions 
     * @param accessAirFareConditions
     */    
    private static void fillPenalty(AirFareConditions businessAirFareConditions, FareConditions accessAirFareConditions)
    {        
        /* PENALTY INFO */
        businessAirFareConditions.setPenaltyInfoMoreInfoAvailable(accessAirFareConditions.hasMoreRefundableInfo());
        
        // Not refundable: add the no-refundability restriction
        if (!accessAirFareConditions.isRefundable()) {
            // A non-refundable fare gets only the NO_REFUNDABILITY restriction. Because of the
            // else branch, no PenaltyInfo is built for it, even when a penalty amount or
            // percentage is present.
            businessAirFareConditions.addRestriction(RateRestrictionEnum.NO_REFUNDABILITY);
        }
        // Generate a PenaltyInfo with the PenaltyAmount
        else if ((accessAirFareConditions.getPenaltyAmount() != null) || 
                (accessAirFareConditions.getNonRefundablePercentage() != null)) {

            // Reached only for refundable fares with at least one of a penalty amount or a
            // non-refundable percentage. A refundable fare with neither gets no PenaltyInfo and no
            // restriction.
            PenaltyInfo penaltyInfo = new PenaltyInfo();
            businessAirFareConditions.setPenaltyInfo(penaltyInfo);
            
            // Creating FeeValue
            FeeValue penalty = new FeeValue();
            // The FeeValue is attached before it is filled, so the amount or percent set below
            // appears in the result only if the setter keeps this instance.
            penaltyInfo.setPenalty(penalty);
            
            // We fill with penalty amount if available 
            if (accessAirFareConditions.getPenaltyAmount() != null) {
                // The penalty amount takes priority: when both it and a percentage are present,
                // only the amount is kept. The value is narrowed to float before PriceAmountHelper
                // turns it into a price.
                penalty.setAmount(PriceAmountHelper.buildPrice(accessAirFareConditions.getPenaltyAmount().floatValue()));
            }
            // Else we fill with nonRefundablePercentage
            else {
                // The percentage cannot be null here: this branch runs only when the amount is
                // null, and the else-if guard required one of the two to be non-null. For example,
                // a null amount and a percentage of 25 give a FeeValue with percent 25.0 and no
                // amount.
                penalty.setPercent(new Float(accessAirFareConditions.getNonRefundablePercentage().floatValue()));
            }
        }
    }
    
    /**
     * Map from access layer to business object model layer for both MinimumStayRestriction 
     * and MinimumDayOfWeekStay.
     * @param businessAirFareConditions 
     * @param accessAirFareConditions
     * @param pool
     */
    private static void fillMinimumStay(AirFareConditions businessAirFareConditions, FareConditions accessAirFareConditions, DecodeCache pool)     
    {
        
        /* MINIMUM STAY */
        
        if (accessAirFareConditions.hasMoreMinimumStayInfo() || accessAirFareConditions.hasMinimumStayRestrictions()) 
        {
            // Sets Minimum Stay Restriction MoreInfoAvailable with true value
            businessAirFareConditions.setMinimumStayRestrictionMoreInfoAvailable(true);
        }
        else
        {
            // Sets Minimum Stay Restriction MoreInfoAvailable with false value
            businessAirFareConditions.setMinimumStayRestrictionMoreInfoAvailable(false);
        }
        
        // Generates a MinimumStayRestriction with MinimumStayDuration
        if (accessAirFareConditions.getMinimumStayValue() != null)
        {
            // The duration form wins over the day-of-week form. When both a minimum stay value and
            // a minimum day of week are present, only the duration is used, because both forms
            // share setMinimumStayRestriction.
            StayRestrictionDuration minStay = new StayRestrictionDuration();
            businessAirFareConditions.setMinimumStayRestriction(minStay);
            
            minStay.setDuration(DurationHelper.createDuration(accessAirFareConditions.getMinimumStayValue(),
                    accessAirFareConditions.getMinimumStayUnitValue()));            
        }
        // Generates A MinimumStayRestriction with MinimumStayDayOfWeek
        else if (accessAirFareConditions.getMinimumDayOfWeekStay() != null)
        {
            // The day-of-week form is used only when there is no minimum stay value. The minimum
            // stay restriction therefore holds either a StayRestrictionDuration or a
            // StayRestrictionDayOfWeek, never both.
            StayRestrictionDayOfWeek minStayDOW = new StayRestrictionDayOfWeek();
            businessAirFareConditions.setMinimumStayRestriction(minStayDOW);
            // The day is registered in the pool and cast back, the same way each day of operation
            // is handled.
            minStayDOW.setDayOfWeek((DayOfWeekEnum) pool.registerEnumEntry(accessAirFareConditions.getMinimumDayOfWeekStay()));
        }
    }
    
    /**
     * Map from access layer to business object model layer for AdvancePurchaseRequirement.
     * @param businessAirFareConditions 
     * @param accessAirFareConditions
     */
    private static void fillAdvancePurchase(AirFareConditions businessAirFareConditions, FareConditions accessAirFareConditions)     
    {
    
        /* ADVANCE PURCHASE */
        businessAirFareConditions.setAdvancePurchaseRequirementMoreInfoAvailable(accessAirFareConditions.hasMoreAdvancePurchaseInfo());
        
        // As in the other helpers, the more-info flag above is set whether or not a value exists.
        // The requirement object is created only when the advance purchase value is non-null.
        if (accessAirFareConditions.getAdvancePurchaseValue() != null)
        {
            AdvancePurchaseRequirement advancePurchaseRequirement = new AdvancePurchaseRequirement();
            businessAirFareConditions.setAdvancePurchaseRequirement(advancePurchaseRequirement);
            
            // Value and unit go through DurationHelper exactly as the stay durations do, with the
            // unit passed unchecked.
            advancePurchaseRequirement.setDuration(DurationHelper.createDuration(accessAirFareConditions.getAdvancePurchaseValue(),
                                                                                 accessAirFareConditions.getAdvancePurchaseUnitValue()));
        }
        
    }        
        
}
