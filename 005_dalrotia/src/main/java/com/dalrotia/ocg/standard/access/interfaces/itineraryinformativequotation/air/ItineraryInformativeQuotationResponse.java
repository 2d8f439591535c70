package com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air;

import com.dalrotia.ocg.objectmodel.common.price.OBFeeStateEnum;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.MultipleTicketPricingProposalResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.TaxDetailResponseElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MilesAndCashInterface;

import java.math.BigDecimal;
import java.util.List;

/**
 * Quotation results are mostly per ticket, and passengers map to tickets through getPaxReferences.
 */
public interface ItineraryInformativeQuotationResponse extends MultipleTicketPricingProposalResponse {
    MilesAndCashInterface getMilesAndCashAmounts(int paxIndex);

    // For Price Info (on passenger)
    String getCurrency();

    // For Price Details (on passenger)
    String getDiscount(int paxIndex, int segmentIndex, int discountIndex);

    /**
     * This count bounds discountIndex in getDiscount for the same passenger and segment indexes.
     */
    int getNumberOfDiscounts(int paxIndex, int segmentIndex);

    List<Integer> getPaxReferences(int ticketIndex);

    String getFareBasis(int ticketIndex, int segmentIndex);

    // For Price Details (on passenger)
    BigDecimal getBaseAmount(int ticketIndex);

    /**
     * The overridden per-ticket currency is separate from the no-argument getCurrency above.
     */
    String getCurrency(int ticketIndex);

    /**
     * Miles use a boxed Integer, while money amounts are BigDecimal.
     */
    Integer getMilesAmount(int ticketIndex);

    BigDecimal getTotalTaxesAmount(int ticketIndex);

    /**
     * Get all fees in one
     * 
     * @param ticketIndex
     */
    BigDecimal getTotalFeesAmount(int ticketIndex);

    OBFeeStateEnum getFeeStatus(int ticketIndex);

    int getNumberOfTaxDetails(int ticketIndex);

    /**
     * Returns a TaxDetailResponseElement with all mandatory info read in the response
     * 
     * @param ticketIndex
     * @param taxIndex
     */
    TaxDetailResponseElement getTaxDetail(int ticketIndex, int taxIndex);

    /**
     * Reports an inconsistent response through the checked FunctionalException.
     */
    void checkConsistency() throws FunctionalException;
}
