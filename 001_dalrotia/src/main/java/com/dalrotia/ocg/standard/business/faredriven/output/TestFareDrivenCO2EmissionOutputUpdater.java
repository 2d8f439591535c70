/*
 * Checks that the fare-driven CO2 updater stamps a CO2 quantity on every flight segment of an
 * availability output. It uses the mock updater, whose service lookup always yields 2500 and whose
 * inclusion check always says yes. The constructor builds the output once from the mock
 * availability generator and keeps its first response, while setUp and tearDown do nothing. One
 * test walks the segments reached through each panel's element groups. The other first empties
 * those groups, so segments can only be reached through each panel's day tabs, proposals and
 * combining solutions.
 */
package com.dalrotia.ocg.standard.business.faredriven.output;

import com.dalrotia.jcp.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.refare.processor.MockAvailabilityObjectGenerator;

import java.util.Iterator;

import org.junit.After;
import org.junit.Before;

public class TestFareDrivenCO2EmissionOutputUpdater extends ExtendedTestCase {
	
	/**
	 * First provider response of the generated output; the updater edits it in place and the tests
	 * then read the same object back.
	 */
	private ProviderAvailabilityOutput output;
	private MockFareDrivenCO2EmissionOutputUpdater co2Updater;

	public TestFareDrivenCO2EmissionOutputUpdater() {
		MockAvailabilityObjectGenerator mockAvailabilityObjectGenerator = 
			                  new MockAvailabilityObjectGenerator();
		AvailabilityOutput availabilityOutput = mockAvailabilityObjectGenerator
		                      .createMockAvailabilityOutput(2);
		// Only response 0 is updated and checked; any other responses in the generated output are
		// not touched.
		output = availabilityOutput.getResponseAt(0);
		co2Updater = new MockFareDrivenCO2EmissionOutputUpdater();
	}

	/**
	 * Left empty because the fixture is created in the constructor instead.
	 */
	@Override
	@Before
	public void setUp() throws Exception {
		// nothing to do 
	}
	
	@After
	public void tearDown() throws Exception {
		// nothing to do 
	}
	
	/**
	 * Test updateFromOutput Method for AMADEUS Booking Application
	 * 
	 */
	public void testUpdateFromOutputAMADEUS() throws Exception {
		
		// The null second argument is passed as is; the mock's inclusion check ignores the request
		// and returns true, so CO2 is always added.
		co2Updater.updateFromOutput(output, null);  
		Panel panel;
		ProposedElementGroup proposedElementGroup;
		AvailabilityElementInfo element;
		AvailabilitySegmentInfo segment;
		
		Iterator panelIter = output.getPanelsIterator();
		while( panelIter.hasNext()){
					
			panel = (Panel)panelIter.next();
		    Iterator it = panel.getElementsIterator();		    
		    
	        while (it.hasNext()){
	        	proposedElementGroup = (ProposedElementGroup)it.next();
		    	Iterator iterator = proposedElementGroup.getProposedElementsIterator();
		    	
		    	while (iterator.hasNext()){
		    		element = (AvailabilityElementInfo)iterator.next();
		    		Iterator iterator2 = element.getSegmentsIterator();
		    		
		    		while (iterator2.hasNext()){
		    			segment = (AvailabilitySegmentInfo)iterator2.next();
		    			
		    			// The expected value comes from the same mock call, so it is 2500 and each
		    			// segment's first CO2 emission must hold 2500; the mock ignores the null
		    			// arguments.
		    			assertEquals(segment.getCO2EmissionAt(0)
		    					            .getQuantity().intValue(),co2Updater
		    							    .getCO2ValueFromICO2Service(null, null, null, null)
		    							    .intValue());
		    		}
		    	}	    	
		    }
		}
	}
	
	
	/**
	 * Test updateFromOutput Method for MGDS Booking Application
	 * 
	 */
	public void testUpdateFromOutputMGDS() throws Exception {
		Panel panel;
		Iterator panelIter = output.getPanelsIterator();
		// clear all panels elements so that only the tabs hold the proposals
		while( panelIter.hasNext() ){					
			panel = (Panel)panelIter.next();
			// Emptying the panel element groups leaves segments reachable only through the tabs,
			// so the walk below checks that the updater also reaches tab proposals.
			panel.clearElements();
		}
		co2Updater.updateFromOutput(output, null);  
		
		DayProposal tab;
		AvailabilityProposal proposal;
		CombiningAvailabilitySolution solution;
		ProposedElementGroup proposedElementGroup;
		AvailabilityElementInfo element;
		AvailabilitySegmentInfo segment;
		
		Iterator panelIter1 = output.getPanelsIterator();
		while( panelIter1.hasNext()){
			
			panel = (Panel)panelIter1.next();
			Iterator tabsIterator = panel.getTabsIterator();
			
	        while (tabsIterator.hasNext()){
	        	tab = (DayProposal)tabsIterator.next();
	        	
	        	Iterator proposalsIterator = tab.getProposalsIterator();
	        	
	        	while (proposalsIterator.hasNext()){
	        		
	        		proposal = (AvailabilityProposal)proposalsIterator.next();
	        		// The cast requires each proposal's solution to be a
	        		// CombiningAvailabilitySolution; any other runtime type throws
	        		// ClassCastException and fails the test.
	        		solution = (CombiningAvailabilitySolution)proposal.getSolution();
		    		Iterator proposedElementGroupIterator = solution.getElementsIterator();
			    	
			    	while (proposedElementGroupIterator.hasNext()){
			    		
			    		proposedElementGroup = (ProposedElementGroup)proposedElementGroupIterator.next();
			    		Iterator iterator = proposedElementGroup.getProposedElementsIterator();
				    	
				    	while (iterator.hasNext()){
				    		
				    		element = (AvailabilityElementInfo)iterator.next();
				    		Iterator iterator2 = element.getSegmentsIterator();
				    		
				    		while (iterator2.hasNext()){
				    			segment = (AvailabilitySegmentInfo)iterator2.next();
				    			
				    			assertEquals(segment.getCO2EmissionAt(0)
        					                        .getQuantity().intValue(),co2Updater
        							                .getCO2ValueFromICO2Service(null, null,
        							                		                      null, null)
        							                .intValue());
				    		}   		
				    	} 
			      }
				}
			}
		}
		
	}
	
	

}
