/*
 * Checks that TicketSorter.orderTickets returns the tickets of a PnrTickets as a list ordered by
 * traveller type: ADT first, then CHD, then INF, with other types after them. Each test builds
 * tickets with only a traveller type set and adds them out of that order. The tests use
 * assertSame, so the result must hold the same Ticket objects, not copies.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;

import java.util.List;

import junit.framework.Assert;

import org.junit.Test;

/**
 * Tests all methods of class {@link TicketSorter}. 
 */
public class TestTicketSorter
{

    /**
     * Tests orderTickets when it is called. It asserts that correct order is applied. 
     */
    @Test
    public void testOrderWhenAllStandards(){
        // Added as CHD, INF, ADT; expected back as ADT, CHD, INF.
        Ticket t1 = new Ticket();
        t1.setTravellerType("CHD");

        Ticket t2 = new Ticket();
        t2.setTravellerType("INF");

        Ticket t3 = new Ticket();
        t3.setTravellerType("ADT");

        PnrTickets pnrTickets = new PnrTickets();
        pnrTickets.addTicket(t1);
        pnrTickets.addTicket(t2);
        pnrTickets.addTicket(t3);

        // A new sorter per test; orderTickets takes the whole PnrTickets and returns a List.
        List<Ticket> ts = new TicketSorter().orderTickets(pnrTickets);

        Assert.assertSame(t3, ts.get(0));
        Assert.assertSame(t1, ts.get(1));
        Assert.assertSame(t2, ts.get(2));
    }

    /**
     * Tests orderTickets when some standards are missing. It asserts that correct order is applied.  
     */
    @Test
    public void testOrderWhenSomeStandardsMissing(){
        Ticket t1 = new Ticket();
        t1.setTravellerType("CHD");

        Ticket t2 = new Ticket();
        t2.setTravellerType("ADT");

        PnrTickets pnrTickets = new PnrTickets();
        pnrTickets.addTicket(t1);
        pnrTickets.addTicket(t2);

        List<Ticket> ts = new TicketSorter().orderTickets(pnrTickets);

        // With INF absent the order just closes up: ADT at 0 and CHD at 1, with no empty slot left
        // for the missing type.
        Assert.assertSame(t2, ts.get(0));
        Assert.assertSame(t1, ts.get(1));
    }

    /**
     * Tests orderTickets with some non standards. It asserts that correct order is applied. 
     */
    @Test
    public void testOrderWithSomeNonStandards()
    {
        Ticket t1 = new Ticket();
        t1.setTravellerType("CHD");

        Ticket t2 = new Ticket();
        t2.setTravellerType("INF");

        Ticket t3 = new Ticket();
        t3.setTravellerType("YTH");

        Ticket t4 = new Ticket();
        t4.setTravellerType("STU");

        Ticket t5 = new Ticket();
        t5.setTravellerType("ADT");

        PnrTickets pnrTickets = new PnrTickets();
        pnrTickets.addTicket(t1);
        pnrTickets.addTicket(t2);
        pnrTickets.addTicket(t3);
        pnrTickets.addTicket(t4);
        pnrTickets.addTicket(t5);

        List<Ticket> ts = new TicketSorter().orderTickets(pnrTickets);

        Assert.assertSame(t5, ts.get(0));
        Assert.assertSame(t1, ts.get(1));
        Assert.assertSame(t2, ts.get(2));
        // YTH and STU follow the standard types in the order they were added; YTH ahead of STU
        // rules out alphabetical ordering for them.
        Assert.assertSame(t3, ts.get(3));
        Assert.assertSame(t4, ts.get(4));
    }
}
