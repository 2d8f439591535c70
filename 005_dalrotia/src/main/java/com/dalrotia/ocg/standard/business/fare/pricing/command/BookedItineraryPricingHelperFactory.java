/*
 * Picks the booked-itinerary pricing command that fits a PricingRequest's pricing preference. It
 * tests best-pricer first, then booking-class, then upsell, and finally an award case gated by
 * site settings. For booking-class pricing it first rewrites the response type of the first
 * pricing option according to a site parameter. The private helpers only inspect the first
 * command-and-option entry and its first segment option.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.command;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.pricing.PricingSegmentAirOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.standard.business.common.objectmodel.middleware.request.settings.PricingPreferenceHelper;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

public class BookedItineraryPricingHelperFactory
{

    /**
     * No instances are created; all members are static.
     */
    private BookedItineraryPricingHelperFactory()
    {
    }

    /**
     * Returns null when no branch matches: a non-award request in the fallback, or an award
     * request on a site without award or TPOS enabled.
     */
    public static BookedItineraryPricingCommand getInstanceOfBookedItineraryPricingCommand(final PricingRequest priceItineraryRequest, final CommandContext commandCtx)
    {
        BookedItineraryPricingCommand command = null;
        // All three tests are computed up front, but the if-else order sets the priority: a
        // preference that is both best-pricer and upsell yields the lower-fares command.
        boolean isLowerFaresCommand = PricingPreferenceHelper.isBestPricerRequest(priceItineraryRequest.getPricingPreference());
        boolean isItineraryPricingForBookingClassCommand = PricingPreferenceHelper.isItineraryPricingForBookingClassRequest(priceItineraryRequest.getPricingPreference());
        boolean isUpsellPricingCommand = PricingPreferenceHelper.isUpsellPricingRequest(priceItineraryRequest.getPricingPreference());

        if (isLowerFaresCommand)
        {
            command = new BookedItineraryPricingWithLowerFaresCommand(priceItineraryRequest, commandCtx);
        }
        else if (isItineraryPricingForBookingClassCommand)
        {
            // Must run before the command is built, because the base constructor builds the
            // backend request from priceItineraryRequest at that point and this call mutates that
            // same request in place.
            manageReqPricingByFareBasis(priceItineraryRequest, commandCtx.getSiteContext());
            command = new BookedItineraryPricingWithBookingClassCommand(priceItineraryRequest, commandCtx);
        }
        else if (isUpsellPricingCommand)
        {
            command = new BookedItineraryPricingWithUpsellCommand(priceItineraryRequest, commandCtx);
        }
        else
        {
        	// Enhance request to handle AWARD option as preference
        	boolean isAwardEnabled = PricingPreferenceHelper.isAwardEnabled(commandCtx.getSiteContext());
        	boolean isAwardRequest = PricingPreferenceHelper.isAwardRequest(priceItineraryRequest);
        	
        	boolean isTposEnabled = PricingPreferenceHelper.isTposEnabled(commandCtx.getSiteContext());
        	
        	// All three conditions must hold; this award case reuses the booking-class command but
        	// skips the fare-basis rewrite.
        	if (isAwardEnabled && isAwardRequest && isTposEnabled)
        	{
        		command = new BookedItineraryPricingWithBookingClassCommand(priceItineraryRequest, commandCtx);
        	}
        }
        return command;
    }

    /**
     * Check if instance of PricingSegmentAirOption.
     * @param pricingOption
     * @return
     */
    private static boolean isPricingSegmentAirOptionInstance(final PricingOption pricingOption)
    {
        boolean isValid = false;        
        
        if (pricingOption != null)
        {            
            // Only the first segment option is checked; an empty list or a null first option gives
            // false.
            if (pricingOption.getPricingSegmentOptionsSize() > 0)
            {
                PricingSegmentOption pricingSegmentOptionAt = pricingOption.getPricingSegmentOptionAt(0);
                isValid = (Object) pricingSegmentOptionAt instanceof PricingSegmentAirOption;    
            }
        }
        return isValid;
    }
    
    /**
     * is a valid pricing by Fare Basis.
     * @param req
     * @return
     */
    private static boolean isValidForPricingByFareBasis(final PricingRequest req)
    {
        boolean isValid = false;
        // A null preference, an empty list or a null first entry all give false; otherwise the
        // first option qualifies if its first segment option is a PricingSegmentAirOption or it
        // has a global fare basis.
        if (req.getPricingPreference() != null)
        {
            if (req.getPricingPreference().getPricingCommandAndOptionListSize() > 0)
            {
                PricingCommandAndOption pricingCommandAndOption = req.getPricingPreference().getPricingCommandAndOptionAt(0);
                if (pricingCommandAndOption != null)
                {
                    PricingOption pricingOption = pricingCommandAndOption.getPricingOption();
                    isValid = isPricingSegmentAirOptionInstance(pricingOption) || isValidFareBasis(pricingOption);
                }
            }
        }
        return isValid;
    }
    /**
     * Check if its an automatedFareBasis case
     * @param pricingResponseType
     * @return
     */
    private static boolean automatedFareBasisCheck(final PricingResponseTypeEnum pricingResponseType)
    {
        // True only for a set response type other than the two fare-basis values; null or either
        // fare-basis value leaves the request unchanged.
        return pricingResponseType != null
               && !pricingResponseType.equals(PricingResponseTypeEnum.AUTOMATED_FARE_BASIS)
               && !pricingResponseType.equals(PricingResponseTypeEnum.NO_AUTOMATED_FARE_BASIS);
    }

    /**
     * Check if the pricing option has a global fare basis.
     * @param pricingOption
     * @return
     */
    private static boolean isValidFareBasis(PricingOption pricingOption)
    {
        return pricingOption != null && pricingOption.getGlobalFareBasis() != null;
    }
    

    /**
     * Sets the automated or non-automated fare basis response type according to the site parameter.
     * @param req
     */
    private static void manageReqPricingByFareBasis(final PricingRequest req, final SiteContext siteContext)
    {
        if (isValidForPricingByFareBasis(req))
        {            
            PricingOption firstPricingOption = req.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption();
            // psao is null unless the first segment option is an air option.
            PricingSegmentAirOption psao = isPricingSegmentAirOptionInstance(firstPricingOption)
                ? (PricingSegmentAirOption) (Object) firstPricingOption.getPricingSegmentOptionAt(0) : null;
            // Narrower than the validity test: an air segment option qualifies here only if it
            // carries a fare basis. Example: an air segment option without a fare basis, and no
            // global fare basis, passes the validity check but stops here.
            if (psao != null && psao.getFareBasis() != null
                || isValidFareBasis(req.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption()))
            {
                PricingResponseTypeEnum pricingResponseType = req.getPricingPreference()
                    .getPricingCommandAndOptionAt(0).getPricingOption()
                    .getPricingResponseType();
                if (automatedFareBasisCheck(pricingResponseType))
                {
                    boolean siteValueAutoFarBas = false;

                    // The site flag chooses between automated and non-automated fare basis, and
                    // the choice is written back into the caller's request object.
                    siteValueAutoFarBas = FareDatabaseHandler.getBooleanParameter(siteContext,
                        "SITE_AUTO_FARE_BASIS_EN");

                    if (siteValueAutoFarBas)
                    {
                        req.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption()
                            .setPricingResponseType(PricingResponseTypeEnum.AUTOMATED_FARE_BASIS);
                    }
                    else
                    {
                        req.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption()
                            .setPricingResponseType(PricingResponseTypeEnum.NO_AUTOMATED_FARE_BASIS);
                    }
                }
            }

        }
    }
}
