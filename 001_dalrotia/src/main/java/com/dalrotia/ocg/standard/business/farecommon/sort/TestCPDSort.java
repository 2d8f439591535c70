/*
 * Checks that the CPDSort instance orders Element objects by RjsIndex in ascending order. Equal
 * indexes 1 and 1 compare as 0, 1 against 2 gives a negative result, and 3 against 2 a positive
 * one. In the unequal cases only the sign of the result is asserted.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;

import junit.framework.TestCase;

/**
 * Test case for CPDSort
 */
public class TestCPDSort extends TestCase {

    public void testEqual(){
        CPDSort cpd = CPDSort.getInstance();
        Element e1 = new Element();
        e1.setRjsIndex(1);
        
        Element e2 = new Element();
        e2.setRjsIndex(1);
        
        int compare = cpd.compare(e1, e2);
        assertEquals(0, compare);
    }

    public void testLess(){
        CPDSort cpd = CPDSort.getInstance();
        Element e1 = new Element();
        e1.setRjsIndex(1);
        
        Element e2 = new Element();
        e2.setRjsIndex(2);
        
        int compare = cpd.compare(e1, e2);
        assertTrue (compare <0);
    }

    public void testMore(){
        CPDSort cpd = CPDSort.getInstance();
        Element e1 = new Element();
        e1.setRjsIndex(3);
        
        Element e2 = new Element();
        e2.setRjsIndex(2);
        
        int compare = cpd.compare(e1, e2);
        assertTrue (compare >0);
    }

}
