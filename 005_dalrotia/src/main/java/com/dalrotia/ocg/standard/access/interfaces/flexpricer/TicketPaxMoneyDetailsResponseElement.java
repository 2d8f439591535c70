/*
 * Read-only accessors for money figures of a changed ticket at passenger level. Each is addressed
 * by a passenger index and a recommendation index, with no ticket index, unlike the fare and
 * segment variants. Every amount getter has a matching currency getter that takes the same two
 * indexes. Amounts are boxed Double, so an implementation may return null.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.ResponseElement;

public interface TicketPaxMoneyDetailsResponseElement extends ResponseElement
{
    /**
     * The passenger index comes first and the recommendation index second. Both are int, so a
     * swapped call compiles but reads another entry.
     */
    public Double getTicketPaxTotalAdditionalCollectionAmount(int ticketPaxIndex, int recommendationIndex);

    public Double getTicketPaxTotalTaxDifferenceAmount(int ticketPaxIndex, int recommendationIndex);

    public Double getTicketPaxMCOResidualAmount(int ticketPaxIndex, int recommendationIndex);

    public Double getTicketPaxGrandTotalDifferenceAmount(int ticketPaxIndex, int recommendationIndex);

    public Double getTicketPaxFuelSurchargeAmount(int ticketPaxIndex, int recommendationIndex);

    public Double getTicketPaxGrandTotalReissueAmount(int ticketPaxIndex, int recommendationIndex);

    public Double getTicketPaxPenaltyAmount(int ticketPaxIndex, int recommendationIndex);

    public Double getTicketPaxSumPenaltyAmount(int ticketPaxIndex, int recommendationIndex);

    public Double getTicketPaxMaxPenaltyAmount(int ticketPaxIndex, int recommendationIndex);

    /**
     * The currency for each amount above comes from the getter with the same name stem and the
     * same index pair.
     */
    public String getTicketPaxTotalAdditionalCollectionCurrency(int ticketPaxIndex, int recommendationIndex);

    public String getTicketPaxTotalTaxDifferenceCurrency(int ticketPaxIndex, int recommendationIndex);

    public String getTicketPaxMCOResidualCurrency(int ticketPaxIndex, int recommendationIndex);

    public String getTicketPaxGrandTotalDifferenceCurrency(int ticketPaxIndex, int recommendationIndex);

    public String getTicketPaxFuelSurchargeCurrency(int ticketPaxIndex, int recommendationIndex);

    public String getTicketPaxGrandTotalReissueCurrency(int ticketPaxIndex, int recommendationIndex);

    public String getTicketPaxPenaltyCurrency(int ticketPaxIndex, int recommendationIndex);

    public String getTicketPaxSumPenaltyCurrency(int ticketPaxIndex, int recommendationIndex);

    public String getTicketPaxMaxPenaltyCurrency(int ticketPaxIndex, int recommendationIndex);
}
