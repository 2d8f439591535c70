/*
 * Read-only accessors for money figures of a changed ticket at segment level, each addressed by
 * segment, recommendation and ticket index in that order. Each amount getter has a currency getter
 * with the same three indexes. This level lacks the converted, grand total reissue and new tax
 * figures of the fare level, but keeps the fare level's real reissue and real tax figures. Amounts
 * are boxed Double, so an implementation may return null.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.ResponseElement;

public interface TicketSegmentMoneyDetailsResponseElement extends ResponseElement
{
    /**
     * All three parameters are int and the segment index comes first, so passing the ticket index
     * there compiles but reads another entry.
     */
    public Double getTicketSegmentTotalAdditionalCollectionAmount(int ticketSegmentIndex, int recommendationIndex,
        int ticketIndex);

    public Double getTicketSegmentTotalTaxDifferenceAmount(int ticketSegmentIndex, int recommendationIndex,
        int ticketIndex);

    public Double getTicketSegmentMCOResidualAmount(int ticketSegmentIndex, int recommendationIndex, int ticketIndex);

    public Double getTicketSegmentGrandTotalDifferenceAmount(int ticketSegmentIndex, int recommendationIndex,
        int ticketIndex);

    public Double getTicketSegmentFuelSurchargeAmount(int ticketSegmentIndex, int recommendationIndex, int ticketIndex);

    public Double getTicketSegmentPenaltyAmount(int ticketSegmentIndex, int recommendationIndex, int ticketIndex);

    public Double getTicketSegmentSumPenaltyAmount(int ticketSegmentIndex, int recommendationIndex, int ticketIndex);

    public Double getTicketSegmentMaxPenaltyAmount(int ticketSegmentIndex, int recommendationIndex, int ticketIndex);

    /**
     * The real reissue and real tax figures are the only ones here with no passenger-level
     * counterpart.
     */
    public Double getTicketSegmentRealReissueRecoAmount(int ticketSegmentIndex, int recommendationIndex,
        int ticketIndex);

    public Double getTicketSegmentRealTaxAmount(int ticketSegmentIndex, int recommendationIndex, int ticketIndex);

    /**
     * Currency getters pair with the amounts by name stem. Only the real reissue one ends in
     * AmountCurrency.
     */
    public String getTicketSegmentTotalAdditionalCollectionCurrency(int ticketSegmentIndex, int recommendationIndex,
        int ticketIndex);

    public String getTicketSegmentTotalTaxDifferenceCurrency(int ticketSegmentIndex, int recommendationIndex,
        int ticketIndex);

    public String getTicketSegmentMCOResidualCurrency(int ticketSegmentIndex, int recommendationIndex, int ticketIndex);

    public String getTicketSegmentGrandTotalDifferenceCurrency(int ticketSegmentIndex, int recommendationIndex,
        int ticketIndex);

    public String getTicketSegmentFuelSurchargeCurrency(int ticketSegmentIndex, int recommendationIndex, int ticketIndex);

    public String getTicketSegmentPenaltyCurrency(int ticketSegmentIndex, int recommendationIndex, int ticketIndex);

    public String getTicketSegmentSumPenaltyCurrency(int ticketSegmentIndex, int recommendationIndex, int ticketIndex);

    public String getTicketSegmentMaxPenaltyCurrency(int ticketSegmentIndex, int recommendationIndex, int ticketIndex);

    public String getTicketSegmentRealReissueRecoAmountCurrency(int ticketSegmentIndex, int recommendationIndex,
        int ticketIndex);

    public String getTicketSegmentRealTaxCurrency(int ticketSegmentIndex, int recommendationIndex, int ticketIndex);
}
