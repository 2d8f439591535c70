/*
 * Reads sort keys out of a FareDrivenAvailabilityProposal for the fare-driven comparators, always
 * from the proposal's first pricing solution (index 0), so any later pricings are ignored.
 * getAmount and getAmountWithoutTax share getAmountFromFirstPricingSolution to reach the price
 * amount, while getCabin walks further down that same pricing to the first traveller's first fare
 * segment. The remaining helper methods throw UnsupportedOperationException, so only price and
 * cabin criteria can be built on this helper.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;

public class ProposalHelper implements FareDrivenSortRecommendationHelper
{
    /**
     * @param e
     *            : FareDrivenAvailabilityProposal
     * @return : Float - base amount plus total taxes
     */
    @Override
    public float getAmount(Object e)
    {
        PriceAmount amount = getAmountFromFirstPricingSolution(e);
        // Taxes and base are added, e.g. base 100.0 and taxes 20.5 give 120.5.
        return amount.getTotalTaxes() + amount.getBaseAmount();
    }

    /**
     * @param e
     *            : FareDrivenAvailabilityProposal
     * @return : Float - base amount without taxes
     */
    @Override
    public float getAmountWithoutTax(Object e)
    {
        PriceAmount amount = getAmountFromFirstPricingSolution(e);
        return amount.getBaseAmount();
    }

    @Override
    public String getCabin(Object e)
    {
        FareDrivenAvailabilityProposal proposal = (FareDrivenAvailabilityProposal) e;
        PricingSolution pricingAt = (PricingSolution) proposal.getPricingAt(0);
        // Each step takes index 0: first breakdown, first traveller pricing (cast to Ticket),
        // first fare segment info; the cabin of that segment's targeted product class stands for
        // the whole proposal.
        AirProductClass targetedProductClass = (AirProductClass) ((Ticket) pricingAt.getPricingBreakdownAt(0)
                .getTravellerPricingAt(0)).getFareSegmentInfoAt(0).getSegmentInfo().getTargetedProductClass();
        return targetedProductClass.getCabin().getCode();
    }

    @Override
    public float getEstimatedDiscount(Object e)
    {
        throw new UnsupportedOperationException("Not supported for SEM model.");
    }

    @Override
    public float getFirstFeeValue(Object e)
    {
        throw new UnsupportedOperationException("Not supported for SEM model.");
    }

    @Override
    public boolean hasDefinedMarkupOrDiscount(Object e)
    {
        throw new UnsupportedOperationException("Not supported for SEM model.");
    }

    @Override
    public int getFareFamilyHierarchicalOrder(Object e)
    {
        throw new UnsupportedOperationException("Not supported for SEM model.");
    }

    @Override
    public String getFareFamilyShortName(Object e)
    {
        throw new UnsupportedOperationException("Not supported for SEM model.");
    }

    private PriceAmount getAmountFromFirstPricingSolution(Object e)
    {
        FareDrivenAvailabilityProposal proposal = (FareDrivenAvailabilityProposal) e;
        // The argument must be a FareDrivenAvailabilityProposal whose first pricing is a
        // PricingSolution, otherwise these casts throw ClassCastException.
        PricingSolution pricingAt = (PricingSolution) proposal.getPricingAt(0);
        return pricingAt.getPrice().getAmount();
    }
}
