/*
 * Unit test that builds two itineraries of two elements each and checks how many elements
 * getDeltaItinerary reports between them. It checks once with disjoint item ids and again after
 * one id is made shared.
 */
package com.dalrotia.ocg.standard.business.fare.command.price.strategy;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;

import junit.framework.TestCase;

import org.junit.Test;

public class TestPartialRefundInformativePricingStrategy extends TestCase{
    
    @Test
    public void testGetDeltaItinerary()
    {
        Itinerary i1 = new Itinerary();
        Itinerary i2 = new Itinerary();
        
        Element e1 = new Element();
        e1.setItemId(1);
        Element e2 = new Element();
        e2.setItemId(2);
        Element e3 = new Element();
        e3.setItemId(3);
        Element e4 = new Element();
        e4.setItemId(4);
        
        i1.addElement(e1);
        i1.addElement(e2);
        
        i2.addElement(e3);
        i2.addElement(e4);
        
        PartialRefundInformativePricingStrategy x = new PartialRefundInformativePricingStrategy();
        // Item ids 1,2 against 3,4 share nothing, so the test expects a delta of 2 elements.
        assertEquals(2,x.getDeltaItinerary(i1, i2).getNumberOfElements());
        
        // Renumbering e4 to 2 makes it carry the same id as e2, a different object. The expected
        // delta then drops to 1, so the test treats item ids, not object identity, as what
        // matches.
        e4.setItemId(2);
        assertEquals(1,x.getDeltaItinerary(i1, i2).getNumberOfElements());
    }
}
