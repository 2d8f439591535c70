/*
 * Value key that pairs a ticket byte with an element index byte, either of which may be null. The
 * equals and hashCode methods both treat null fields consistently, so instances can serve as hash
 * map keys.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive.util;

import java.io.Serializable;

public class TicketKey implements Serializable
{

    private static final long serialVersionUID = 1L;

    private Byte m_ticket;

    private Byte m_elementIndex;

    public TicketKey(Byte ticket, Byte elementIndex)
    {
        m_ticket = ticket;
        m_elementIndex = elementIndex;
    }

    public Byte getTicket()
    {
        return m_ticket;
    }

    public Byte getElementIndex()
    {
        return m_elementIndex;
    }

    public boolean equals(Object other)
    {
        if(null == other)
            return false;

        if(this == other)
            return true;

        if(!(other instanceof TicketKey))
            return false;

        TicketKey o = (TicketKey) other;

        // Two nulls count as equal, but a null and a non-null never do, and both fields must
        // match.
        boolean oneEquals = (m_ticket == null && o.m_ticket == null) || (m_ticket != null && o.m_ticket != null
                && m_ticket.equals(o.m_ticket));

        return oneEquals && ((m_elementIndex == null && o.m_elementIndex == null) || (m_elementIndex != null
                && o.m_elementIndex != null && m_elementIndex.equals(o.m_elementIndex)));
    }

    public int hashCode()
    {
        if(null == m_ticket && null == m_elementIndex)
            return 0;

        if(null == m_ticket)
            return m_elementIndex.hashCode();

        if(null == m_elementIndex)
            return m_ticket.hashCode();

        // Byte hashes are their values, so ticket 3 with index 5 gives 3 ^ 5 = 6, the same as
        // ticket 5 with index 3; equals still tells these apart.
        return m_ticket.hashCode() ^ m_elementIndex.hashCode();
    }

    public String toString()
    {
        return "ticket: " + m_ticket + ", elementIndex: " + m_elementIndex + "\n";
    }
}
