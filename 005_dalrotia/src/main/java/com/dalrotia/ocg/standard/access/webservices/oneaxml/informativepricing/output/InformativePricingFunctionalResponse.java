/*
 * Holds the reply as read by BackendRePriceResponseImpl and copies its tickets once into a list,
 * which then answers every ticket count and lookup. That list is returned live, so
 * PricingGroupFareFilter can drop groups in place. Every reader, InformativePricingResponseImpl
 * included, then sees only the kept groups. The traveller mapper comes from the command that sent
 * the query.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.output;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdMapper;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareInformativePricingResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary.BackendRePriceResponseImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The pricing groups of an informative pricing reply, one per fare list, with the error or
 * warning of the reply. The groups are read once; a filter may then drop some of them.
 */
public class InformativePricingFunctionalResponse extends BackendRePriceResponseImpl implements
        FareInformativePricingResponse {

    private static final long serialVersionUID = 1L;

    private final List<TicketInterface> m_pricingGroups = new ArrayList<TicketInterface>();

    private final IdMapper m_travellers;

    /**
     * @param correlationId
     *            the id shared by the pricing groups of this reply
     * @param apiResponse
     *            the reply
     * @param travellers
     *            the travellers of the query: the reference (tattoo) that it gives each, with its
     *            line number
     */
    public InformativePricingFunctionalResponse(String correlationId, RepricePNRReply apiResponse,
            IdMapper travellers) {
        super(correlationId, apiResponse);
        m_travellers = travellers;
        // The loop calls the superclass methods on purpose: the overridden getNumberOfTickets
        // reads the still-empty list, so the loop would run zero times and the response would hold
        // no groups.
        for (int i = 0; i < super.getNumberOfTickets(); i++) {
            m_pricingGroups.add(super.getTicket(i));
        }
    }

    /**
     * @return the travellers of the query: the reference (tattoo) that it gives each, with its line
     *         number
     */
    public IdMapper getTravellers() {
        return m_travellers;
    }

    /**
     * @return the pricing groups still kept, a live list
     */
    public List<TicketInterface> getPricingGroups() {
        return m_pricingGroups;
    }

    @Override
    public int getNumberOfTickets() {
        return m_pricingGroups.size();
    }

    @Override
    public TicketInterface getTicket(int index) {
        return m_pricingGroups.get(index);
    }

    @Override
    public InformativePricingFunctionalResponse getFunctionalResponse() {
        // Returns itself, so the command's response and its functional response are one object.
        return this;
    }
}
