/*
 * Builds the DataMap for one PNR's tickets inside a recommendation: an optional PNR price list,
 * one entry per ticket in TicketSorter order, applicable markups or discounts, and a
 * priced-passenger-only flag. In the ticket changer flow it first replaces missing or negative
 * collect and refund balances on the PnrTickets amount. Because this happens first, the price list
 * built afterwards already sees the replacement. The class is package-private and is used through
 * a single shared instance.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ApplicableFeeDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderCache;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.FeeDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.List;

class PnrTicketsDataMapBuilder {

    private PnrTicketsDataMapBuilder() {
    }

    private static final PnrTicketsDataMapBuilder m_instance = new PnrTicketsDataMapBuilder();

    public static PnrTicketsDataMapBuilder getInstanceOf() {
        return m_instance;
    }

    /**
     * Create a datamap corresponding to the pnrTickets object in the FS reply from the FlexPricer
     * 
     * @param pnrTickets
     * @param travelDate
     * @param dataMapBuilderContext
     * @param displayPNRPrice true to add the PNR price list
     * @return the data Map for the pnrTickets object
     */
    DataMap build(final PnrTickets pnrTickets, final Date travelDate, final DataMapBuilderContext dataMapBuilderContext,
            final boolean displayPNRPrice) {
        final DataMap dm = new DataMap();
        final DataMapBuilderCache dataMapBuilderCache = dataMapBuilderContext.getDataMapBuilderCache();

        // The replacement balance is set on the entity's own Amount, not only in the output map.
        // For example, a collect balance of -12.5 becomes amount 0.0, tax 0.0, no retained amount
        // and a retained fee of -1.0. A balance of 0 or more is left untouched.
        if (dataMapBuilderContext.settings().isTicketChangerFlow()) {
            final Amount amount = pnrTickets.getAmount();
            GlobalBalance newCoolectBalance = new GlobalBalance();
            // The cast needs the stored balance to be a GlobalBalance or null.
            GlobalBalance collectBalance = (GlobalBalance) amount.getCollectBalance();
            if ((collectBalance == null) || (collectBalance.getAmount() < 0)) {
                newCoolectBalance.setAmount(0.0f);
                newCoolectBalance.setTax(new Float(0.0f));
                newCoolectBalance.setRetainedAmount(null);
                newCoolectBalance.setRetainedFee(-1.0f);
                amount.setCollectBalance(newCoolectBalance);
            }

            GlobalBalance newRefundBalance = new GlobalBalance();
            GlobalBalance refundBalance = (GlobalBalance) amount.getRefundBalance();
            // The refund balance gets the same treatment, checked independently of the collect
            // balance.
            if ((refundBalance == null) || (refundBalance.getAmount() < 0)) {
                newRefundBalance.setAmount(0.0f);
                newRefundBalance.setTax(new Float(0.0f));
                newRefundBalance.setRetainedAmount(null);
                newRefundBalance.setRetainedFee(-1.0f);
                amount.setRefundBalance(newRefundBalance);
            }
        }

        // The price list comes from the builder cache, and LIST_PNR_PRICE is left out entirely
        // when displayPNRPrice is false.
        if (displayPNRPrice) {
            final DataList listPnrPrice = dataMapBuilderCache.getListPriceFromAmount(pnrTickets.getAmount(),
                    dataMapBuilderContext);
            dm.put("LIST_PNR_PRICE", listPnrPrice);
        }

        final DataList ticketsDL = new DataList();
        dm.put("LIST_TRAVELLER_TYPE", ticketsDL);
        final TicketDataMapBuilder ticketBuilder = TicketDataMapBuilder.getInstanceOf();

        // Tickets are emitted in the order TicketSorter returns, not the order held by pnrTickets.
        // Each one is built with the same travelDate.
        final TicketSorter orderService = new TicketSorter();
        final List<Ticket> orderedTickets = orderService.orderTickets(pnrTickets);
        for (final Ticket ticket : orderedTickets) {
            ticketsDL.add(ticketBuilder.build(ticket, travelDate, dataMapBuilderContext));
        }

        // This key and PRICED_PAX_ONLY are left out, rather than written as empty or false, when
        // their condition does not hold.
        if (pnrTickets.hasApplicableFee()) {
            final FeeDataMapBuilder applicableMarkupDiscountDataMapBuilder = ApplicableFeeDataMapBuilder.getInstance();
            final DataList applicableMarkupDiscountDataList = applicableMarkupDiscountDataMapBuilder.buildListFee(
                    pnrTickets.applicableFeeIterator(), dataMapBuilderContext);
            dm.put("LIST_APPLICABLE_MARKUP_DISCOUNT", applicableMarkupDiscountDataList);
        }
        if (dataMapBuilderContext.settings().isPriceOnlyPaxOnDomesticItinerary()) {
            dm.put("PRICED_PAX_ONLY", Boolean.TRUE);
        }
        return dm;
    }

}
