/*
 * Adds up a PNR ticket group's price: each ticket's per-traveller amount is multiplied by its
 * traveller count and the results are summed. The method returns null when there are no traveller
 * pricings or when no ticket qualifies.
 */
package com.dalrotia.ocg.standard.business.common.objectmodel.common.ticket;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.standard.business.common.objectmodel.common.price.PriceAmountHelper;

import java.util.Iterator;

public abstract class PNRTicketGroupHelper {

    public static PriceAmount calculatePrice(PNRTicketGroup pnr, String defaultCurrency, SiteContext siteContext) {
        PriceAmount totalPrice = null;

        if (pnr.isTravellerPricingsEmpty()) {
            return null;
        }
        
        Iterator itTicket = pnr.getTravellerPricingsIterator();
        while (itTicket.hasNext()) {
            Ticket ticket = (Ticket)itTicket.next();
            // Tickets with no per-traveller price or no travellers are skipped and add nothing.
            if (ticket.getPricePerTraveller() != null && !ticket.isTravellersEmpty()) { 
                PriceAmount ticketPrice = PriceAmountHelper.multiply(ticket.getPricePerTraveller().getAmount(), ticket.getTravellersSize());
                // The first priced ticket seeds the total. Later ones go through plus, so tickets
                // of 100 for 2 travellers and 50 for 1 give 200, then 250.
                if (totalPrice == null) {
                    totalPrice = ticketPrice;
                } else {
                    totalPrice = PriceAmountHelper.plus(totalPrice, ticketPrice, defaultCurrency, siteContext);
                }
            }
        }
        
        return totalPrice;
    }
}
