/*
 * Read-only accessors for money figures of a changed ticket, addressed at ticket-fare level. Each
 * value is found by three indexes: the ticket fare first, then the recommendation, then the
 * ticket. Each amount getter has a currency getter that takes the same three indexes, so a caller
 * reads an amount and its currency with one index triple. Amounts are boxed Double values, so an
 * implementation may return null where a figure is absent.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.ResponseElement;

/**
 * Of the three money-detail levels, only this one carries the converted reissue, converted tax and
 * new tax figures. It shares the grand total reissue figure with the passenger level and the real
 * reissue and real tax figures with the segment level.
 */
public interface TicketFareMoneyDetailsResponseElement extends ResponseElement
{
    /**
     * All three parameters are int, so swapping ticketFareIndex and ticketIndex still compiles but
     * reads a different entry.
     */
    public Double getTicketFareTotalAdditionalCollectionAmount(int ticketFareIndex, int recommendationIndex,
        int ticketIndex);

    public Double getTicketFareTotalTaxDifferenceAmount(int ticketFareIndex, int recommendationIndex,
        int ticketIndex);

    public Double getTicketFareMCOResidualAmount(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public Double getTicketFareConvertedReissueRecoAmount(int ticketFareIndex, int recommendationIndex,
        int ticketIndex);

    public Double getTicketFareConvertedTaxAmount(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public Double getTicketFareGrandTotalDifferenceAmount(int ticketFareIndex, int recommendationIndex,
        int ticketIndex);

    public Double getTicketFareFuelSurchargeAmount(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public Double getTicketFareGrandTotalReissueAmount(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public Double getTicketFareNewTaxAmount(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public Double getTicketFarePenaltyAmount(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public Double getTicketFareSumPenaltyAmount(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public Double getTicketFareMaxPenaltyAmount(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public Double getTicketFareRealReissueRecoAmount(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public Double getTicketFareRealTaxAmount(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    /**
     * The currency getters mirror the amount getters above. The converted reissue, converted tax
     * and real reissue ones end in AmountCurrency, unlike the rest, which matters when searching
     * for the partner of an amount getter.
     */
    public String getTicketFareTotalAdditionalCollectionCurrency(int ticketFareIndex, int recommendationIndex,
        int ticketIndex);

    public String getTicketFareTotalTaxDifferenceCurrency(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public String getTicketFareMCOResidualCurrency(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public String getTicketFareConvertedReissueRecoAmountCurrency(int ticketFareIndex, int recommendationIndex,
        int ticketIndex);

    public String getTicketFareConvertedTaxAmountCurrency(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public String getTicketFareGrandTotalDifferenceCurrency(int ticketFareIndex, int recommendationIndex,
        int ticketIndex);

    public String getTicketFareFuelSurchargeCurrency(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public String getTicketFareGrandTotalReissueCurrency(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public String getTicketFareNewTaxCurrency(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public String getTicketFarePenaltyCurrency(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public String getTicketFareSumPenaltyCurrency(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public String getTicketFareMaxPenaltyCurrency(int ticketFareIndex, int recommendationIndex, int ticketIndex);

    public String getTicketFareRealReissueRecoAmountCurrency(int ticketFareIndex, int recommendationIndex,
        int ticketIndex);

    public String getTicketFareRealTaxCurrency(int ticketFareIndex, int recommendationIndex, int ticketIndex);
}
