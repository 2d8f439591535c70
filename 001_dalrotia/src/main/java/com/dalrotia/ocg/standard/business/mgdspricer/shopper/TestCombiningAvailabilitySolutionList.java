/*
 * Checks that CombiningAvailabilitySolutionList.contains reports whether some appended solution
 * offers a given outbound and inbound element pair. Three two-group solutions are built from
 * integer ids, and contains is asked about pairs of freshly created elements with matching ids.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;

import junit.framework.TestCase;

public class TestCombiningAvailabilitySolutionList extends TestCase {

	private CombiningAvailabilitySolution m_solution1;
	private CombiningAvailabilitySolution m_solution2;
	private CombiningAvailabilitySolution m_solution3;

	@Override
	public void setUp() throws Exception {
		super.setUp();

		// Each solution lists outbound ids, then inbound ids: solution 1 is {0,1}/{5,6,7},
		// solution 2 is {0,2}/{8}, solution 3 is {1}/{9}.
		m_solution1 = createSolution(new int[] {0,1}, new int[] {5,6,7});
		m_solution2 = createSolution(new int[] {0,2}, new int[] {8});
		m_solution3 = createSolution(new int[] {1}, new int[] {9});
		

	}

	public void testContains() {
		CombiningAvailabilitySolutionList list = new CombiningAvailabilitySolutionList();
		list.append(m_solution1);
		list.append(m_solution2);
		list.append(m_solution3);
		
		AvailabilityElementInfo[] elements = new AvailabilityElementInfo[10];
		for(int i = 0; i < elements.length; i++){
			elements[i] = createElement(i);
		}
		
		// Each createElement call makes a new object, so these matches hold only if contains
		// compares elements by something other than reference.
		assertTrue(list.contains(new AvailabilityElementInfo[] { elements[0], elements[6]}));
		assertTrue(list.contains(new AvailabilityElementInfo[] { elements[1], elements[7]}));
		assertTrue(list.contains(new AvailabilityElementInfo[] { elements[2], elements[8]}));
		// True through solution 2, even though 0 also appears in solution 1, whose inbound group
		// lacks 8.
		assertTrue(list.contains(new AvailabilityElementInfo[] { elements[0], elements[8]}));
		assertTrue(list.contains(new AvailabilityElementInfo[] { elements[1], elements[9]}));

		// Id 1 is outbound in solutions 1 and 3, but neither has inbound 8, and solution 2 has
		// inbound 8 but lacks outbound 1, so both ids must come from the same solution.
		assertFalse(list.contains(new AvailabilityElementInfo[] { elements[1], elements[8]}));
		assertFalse(list.contains(new AvailabilityElementInfo[] { elements[2], elements[7]}));
		// Id 4 appears in no solution.
		assertFalse(list.contains(new AvailabilityElementInfo[] { elements[4], elements[7]}));
		

	}

	
	private AvailabilityElementInfo createElement(int id){
		AvailabilityElementInfo element = new AvailabilityElementInfo();
		element.setInternalId(new Integer(id));
		
		return element;
	}
	
	/**
	 * The first added group holds the outbound ids and the second the inbound ids, matching the
	 * pair order passed to contains.
	 */
	private CombiningAvailabilitySolution createSolution(int[] outbound, int[] inbound){
		CombiningAvailabilitySolution cas = new CombiningAvailabilitySolution();
		cas.addElement(createGroup(outbound));
		cas.addElement(createGroup(inbound));
		
		return cas;
	}
	
	private ProposedElementGroup createGroup(int[] boundIndices){
		ProposedElementGroup group = new ProposedElementGroup();
		
		for(int i = 0; i < boundIndices.length; i++){
			group.addProposedElement(createElement(boundIndices[i]));
		}
		
		return group;
	}
	
}
