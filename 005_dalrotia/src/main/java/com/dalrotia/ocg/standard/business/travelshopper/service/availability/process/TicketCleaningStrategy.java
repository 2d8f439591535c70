package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process;

import java.io.Serializable;
import java.util.Collection;

/**
 * Ticket cleaning strategy provide way to send to {@link AvailabilityAggregator}
 * the ticket ids required to define behavior of ticket removal.
 */
public abstract class TicketCleaningStrategy implements Serializable {

    private static final long serialVersionUID = -6391349247746841973L;
    
    /**
     * Both are left for subclasses to fill. The getters hand out these references directly, so
     * they may be null.
     */
    protected Collection<Byte> ticketsToProtect;
    protected Collection<Byte> ticketsToRemove;
    
    /**
     * @return the ids of the tickets to protect.
     */
    public Collection<Byte> getTicketsToProtect() {
        return ticketsToProtect;
    }

    /**
     * @return the ids of the tickets to remove.
     */
    public Collection<Byte> getTicketsToRemove() {
        return ticketsToRemove;
    }

}
