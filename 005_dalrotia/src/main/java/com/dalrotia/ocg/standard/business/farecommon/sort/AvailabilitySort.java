package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * AvailabilitySort is an abstract sort class for availability SOAP output composed by Element entity
 * 
 *
 */
public abstract class AvailabilitySort implements Sort, Comparator {

	/* (non-Javadoc)
	 * List of applicable sort
	 */
	protected List m_listOfSortsFirstLeg = null;
	
	/* (non-Javadoc)
	 * List of applicable sort for last leg
	 */
	protected List m_listOfSortsLastLeg = null;    
	
	/* (non-Javadoc)
	 * Sort recommendation criteria
	 */
	protected RecoSort m_recoSort = null;	

	/* (non-Javadoc)
	 * True if a sort in primacy for last leg must be carried out
	 */
	protected boolean m_privilegeLastLeg = false;  
	
	/* Sort use by compare() method
	 */
	protected List m_listOfSorts = null;


	/**
	 * Constructor with parameters
	 * 
	 * @param privilegeLastLeg True if a sort in primacy for last leg must be carried out
	 * @param recoSort Sort recommendation criteria
	 */
	public AvailabilitySort(boolean privilegeLastLeg, RecoSort recoSort) {
		// Only this constructor creates the two criteria lists. After the no-arg constructor,
		// addSortInFirstLeg and addSortInLastLeg throw NullPointerException.
		m_privilegeLastLeg = privilegeLastLeg;
		m_recoSort = recoSort;
		m_listOfSortsFirstLeg = new ArrayList(2);
		m_listOfSortsLastLeg = new ArrayList(2);
	}

	public AvailabilitySort() {
	}	

	/**
	 * Method to set sort in first leg
	 * 
	 * @param esi sort criteria
	 */
	public void addSortInFirstLeg(Object esi) {
		m_listOfSortsFirstLeg.add(esi);
	}

	/**
	 * Method to set sort in last leg
	 * 
	 * @param esi sort criteria
	 */
	public void addSortInLastLeg(Object esi) {
		m_listOfSortsLastLeg.add(esi);
	}

	/**
	 * Method to return the sort criteria content. Only for debug displays
	 * 
	 * @return String Availability sort criteria are dumped
	 */
	public String toString() {
		// Null lists and a null m_recoSort are skipped, so this also works after the no-arg
		// constructor.
		StringBuffer b = new StringBuffer();
		if (m_recoSort != null) {
			b.append(m_recoSort.toString());
		}

		if (m_listOfSortsFirstLeg != null) {
			ListIterator it = m_listOfSortsFirstLeg.listIterator();
			while (it.hasNext()) {
				Object sortCriteria = it.next();
				// previousIndex is the 0-based position of the criterion just returned.
				b.append(
					"First Leg sort criteria #"
						+ it.previousIndex()
						+ " : "
						+ sortCriteria.toString()
						+ " \n");
			}
		}

		if (m_listOfSortsLastLeg != null) {
			ListIterator it = m_listOfSortsLastLeg.listIterator();
			while (it.hasNext()) {
				Object sortCriteria = it.next();
				b.append(
					"Last Leg sort criteria #"
						+ it.previousIndex()
						+ " : "
						+ sortCriteria.toString()
						+ " \n");
			}
		}
		return b.toString();
	}

	/**
	 * Perform sort
	 * 
	 * @param e1 First element to compare
	 * @param e2 Second element to compare
	 * @return int
	 */
	public int compare(Element e1, Element e2) {
		int result = 0;
		// m_listOfSorts must be set, and each entry must be an ElementComparatorInterface, or the
		// cast fails.
		Iterator iter = m_listOfSorts.iterator();
		while (iter.hasNext()) {
			ElementComparatorInterface esi = (ElementComparatorInterface)iter.next();
			result = esi.compare(e1, e2);
			// Criteria apply in list order, and the first non-zero result decides. An empty list
			// or an all-tie gives 0.
			if (result != 0) {
				return result;
			}
		}
		return result; //  to keep initial order
	}

}
