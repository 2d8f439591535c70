package com.dalrotia.ocg.objectmodel.helper.common.ticket;

import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;

import java.util.Iterator;

/**
 * Helper class used for short function that can be applied on  
 * objects of type {@link PNRTicketGroup}s
 * 
 * @see PNRTicketGroup
 */
public abstract class PNRTicketGroupHelper {

	/**
	 * Clears all validating suppliers that can be either already set on PNRTicketGroup itself 
	 * or valid in the context for each single {@link Ticket} of this group. 
	 * 
	 * @param pnrTicketGroup {@link PNRTicketGroup}
	 */
	public static void clearValidatingSuppliers(PNRTicketGroup pnrTicketGroup) {
        // delete validating suppliers on PNRTicketGroup level
        pnrTicketGroup.clearValidatingSuppliers();
        // delete validating suppliers from single tickets
        Iterator ticketIter = pnrTicketGroup.getTravellerPricingsIterator();
        // Group-level suppliers are already cleared by this point. Each element must be a Ticket
        // or the cast throws, leaving the remaining tickets untouched.
        while (ticketIter.hasNext()) {
            ((Ticket)ticketIter.next()).clearValidatingSuppliers();
        }
    }
}
