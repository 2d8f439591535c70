/*
 * Checks that a new Search starts with no deduced CFF and that each setDeducedCFF call replaces
 * the previous value.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import junit.framework.TestCase;

public class SearchTestCase extends TestCase{


    public SearchTestCase (String name){
	super (name);
    }
    
    public void testDeducedCFF(){
	
	String deducedCFF1 = "DEDUCEDCFF1" ;
	String deducedCFF2 = "DEDUCEDCFF2" ;
	 Search search = new Search();
	   // Must run before any setter to check the default.
	   assertNull( search.getDeducedCFF() );
	   search.setDeducedCFF( deducedCFF1 );
	   assertTrue( search.getDeducedCFF().equals(deducedCFF1) );
	   search.setDeducedCFF( deducedCFF2 );
	   assertTrue( search.getDeducedCFF().equals(deducedCFF2) );
	   
    }
    

}
