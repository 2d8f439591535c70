/*
 * Runs registered ticket mutators in registration order, either when called directly or when a
 * visitor traversal reaches a Ticket. The mutator list begins as a shared immutable empty list and
 * is replaced by a mutable one on first registration.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.service;

import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.helper.EntityMutator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Composite mutator in charge of updating a ticket
 */
public class CompositeTicketMutator implements Visitor, EntityMutator<Ticket> {
    
    /**
     * The empty list is immutable, so registerMutator must swap in an ArrayList before adding.
     */
    private List<EntityMutator<Ticket>> ticketMutators = Collections.emptyList();
    
    @Override
    public Ticket mutate(Ticket t) {
        for (EntityMutator<Ticket> ticketUpdater : ticketMutators) {
            // Each mutator receives the previous result, so registering A then B yields B(A(t)).
            t = ticketUpdater.mutate(t);
        }
        return t;
    }
    
    @Override
    public boolean visit(Visitable visited) {
        boolean continueVisit = true;
        // With no mutators, traversal stops early.
        if (ticketMutators.isEmpty()) {
            continueVisit = false;
        }
        if (visited instanceof Ticket) {
            // The returned ticket is discarded here, so only changes made to the visited object
            // itself remain.
            mutate((Ticket) visited);
            continueVisit = false;
        }
        return continueVisit;
    }
    
    /**
     * Add a new updater to apply to the inspected ticket
     */
    public void registerMutator(EntityMutator<Ticket> ticketMutator) {
        if (ticketMutator == null) {
            throw new IllegalArgumentException("ticketMutator cannot be null");
        }
        if (ticketMutators.isEmpty()) {
            ticketMutators = new ArrayList<EntityMutator<Ticket>>();
        }
        ticketMutators.add(ticketMutator);
    }
}
