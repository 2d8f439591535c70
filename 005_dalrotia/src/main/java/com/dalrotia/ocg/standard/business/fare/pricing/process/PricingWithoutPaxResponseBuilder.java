package com.dalrotia.ocg.standard.business.fare.pricing.process;

import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingProposalSet;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description: When adding tickets to pricing response from primary pricing, it checks
 * if request id is present in another pricing response. If it is present then this class adds all the tickets
 * to the pricing response which is already present in The pricing response list.
 *
 */
public class PricingWithoutPaxResponseBuilder {

    /**
     * Replaced by the filtered list once buildConsolidatedResponse runs on two or more responses,
     * so the getter returns the original list only before that.
     */
    private List<PricingResponse> pricingResponses;
    /**
     * Holds one entry per distinct request id, each with the tickets of every response carrying
     * that id, in list order.
     */
    private Map<Integer, List<Ticket>> requestTicketMap;
    private List<PricingResponse> finalPricingResponses;

    public PricingWithoutPaxResponseBuilder(List<PricingResponse> pricingResponses) {
        this.pricingResponses = pricingResponses;
        this.requestTicketMap = new HashMap<Integer, List<Ticket>>();
        this.finalPricingResponses = new LinkedList<PricingResponse>();
    }

    /**
     * Method to check whether response contains the same request id. If all the responses
     * have different request ids, there is no lookup required.
     *
     * @return true if at least two responses share the same request id, false otherwise
     */
    public boolean checkResponseIntRequired() {
        // A set smaller than the list means some id repeats. Example: ids 1, 1, 2 give a set of 2
        // against 3 responses, so true.
        boolean responseIntRequired = false;

        Set<Integer> responseIDSet = new HashSet<Integer>();
        for (PricingResponse pr : this.pricingResponses) {
            responseIDSet.add(pr.getRequestId());
        }
        if (responseIDSet.size() < this.pricingResponses.size()) {
            responseIntRequired = true;
        }
        return responseIntRequired;
    }

    /**
     * Method to consoldate all the responses with the same request id into one pricing response as one.
     * Example: a i/p list of 3 responses with the same requestId = 1, all the tickets will be added
     * to the 1st set of the first response with that request id.
     *
     * @return List of PricingResponse objects
     */
    public List<PricingResponse> buildConsolidatedResponse() {
        // Zero or one response is returned as the same list, without the filtering done by
        // getFinalResponse.
        if (this.pricingResponses.size() <= 1) { // if response contains 1 or less, no lookup is required.
            return this.pricingResponses;
        }

        // This empties every proposal set of every response, so all tickets exist only in the map
        // until they are added back below.
        this.buildRequestTicketMap();
        for (Integer i : this.requestTicketMap.keySet()) {
            // Always the first response in list order with this id. It is never null here, because
            // every key came from this same list.
            PricingResponse pr = this.findResponseWithRequestID(i);
            List<Ticket> tickets = this.requestTicketMap.get(i);
            for (int index = 0; index < tickets.size(); index++) {
                // All tickets for the id go to set 0 of that first response. Later responses with
                // the same id keep only empty sets.
                pr.getSetAt(0).addPricingProposal(tickets.get(index));
            }
        }

        // Responses emptied by the move are dropped here. Example: three responses with id 1 and
        // one with id 2 give two responses.
        this.pricingResponses = this.getFinalResponse();
        return this.pricingResponses;
    }

    /**
     * @return List of PricingResponse
     */
    protected List<PricingResponse> getFinalResponse() {
        // keep only the responses that still hold pricing proposals in one of their sets.
        for (PricingResponse pr : this.pricingResponses) {
            // Results are appended to finalPricingResponses, which the constructor creates empty
            // and this method never clears.
            boolean addResponse = false;

            // A response is kept if any one of its sets has a proposal.
            for (int i = 0; i < pr.getSetsSize(); i++) {
                PricingProposalSet proposalSet = pr.getSetAt(i);
                if (!proposalSet.isPricingProposalsEmpty()) {
                    addResponse = true; // there are some pricing proposals.
                }
            }

            if (addResponse) {
                this.finalPricingResponses.add(pr); // add the response only if there are pricing
                // proposals.
            }
        }

        return this.finalPricingResponses;
    }

    /**
     * @param i
     * @return PricingResponse
     */
    protected PricingResponse findResponseWithRequestID(Integer i) {
        // Returns the first match in list order, or null when no response has the id. Each
        // response's request id must be non-null.
        for (PricingResponse pr : this.pricingResponses) {
            if (pr.getRequestId().equals(i)) {
                return pr;
            }
        }

        return null;
    }

    /**
     * Method to build a map of requestId to list of tickets, i.e, easy of lookup as to what requestId has what
     * list of tickets.
     */
    protected void buildRequestTicketMap() {
        // Tickets are collected set by set, in proposal order. Every proposal must be a Ticket or
        // the cast fails.
        for (PricingResponse pr : this.pricingResponses) {
            List<Ticket> tickets = new ArrayList<Ticket>();
            for (int i = 0; i < pr.getSetsSize(); i++) {
                PricingProposalSet proposalSet = pr.getSetAt(i);
                for (int ticketIndex = 0; ticketIndex < proposalSet.getPricingProposalsSize(); ticketIndex++) {
                    Ticket ticket = (Ticket) proposalSet.getPricingProposalAt(ticketIndex);
                    tickets.add(ticket);
                }

                // Cleared only after copying, so no ticket is lost. Proposals return only through
                // the map.
                proposalSet.clearPricingProposals(); // clear all the tickets in the proposal.
            }

            // A repeated id appends to the list already stored, so the tickets of the first
            // response come first.
            if (this.requestTicketMap.keySet().contains(pr.getRequestId())) {
                List<Ticket> existingTickets = this.requestTicketMap.get(pr.getRequestId());
                existingTickets.addAll(tickets);
            } else {
                this.requestTicketMap.put(pr.getRequestId(), tickets);
            }
        }
    }

    /**
     * @return List of PricingResponse
     */
    public List<PricingResponse> getPricingResponses() {
        return this.pricingResponses;
    }

    public void setPricingResponses(List<PricingResponse> pricingResponses) {
        this.pricingResponses = pricingResponses;
    }

    /**
     * @return Map of integer to list of tickets
     */
    public Map<Integer, List<Ticket>> getRequestTicketMap() {
        return this.requestTicketMap;
    }

    public void setRequestTicketMap(Map<Integer, List<Ticket>> requestTicketMap) {
        this.requestTicketMap = requestTicketMap;
    }

    /**
     * @return List of PricingResponse
     */
    public List<PricingResponse> getFinalPricingResponses() {
        return this.finalPricingResponses;
    }

    public void setFinalPricingResponses(List<PricingResponse> finalPricingResponses) {
        this.finalPricingResponses = finalPricingResponses;
    }

}
