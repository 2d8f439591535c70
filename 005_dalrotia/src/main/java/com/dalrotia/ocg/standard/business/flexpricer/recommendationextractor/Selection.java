package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;

import java.util.ArrayList;
import java.util.List;

/**
 * This class transports the flight groups that have been clicked on at the
 * Journey Driven Screen. The reason for this is that the end user may have
 * clicked on "Select" for just a subset of flight groups in a given
 * recommendation. A recommendation with one single selected flight group is
 * called "Discount Segment".
 * 
 */
public class Selection {

	// Recommendation to which this selection has to be attached. This
	// recommendation may contain more elements than the selected ones.
	private Recommendation recommendation = null;

	// List of selected elements potentially belonging to a recommendation.
	private List<Element> listOfElements = null;

	private Search search = null;

	private Panel panel = null;

	/**
	 * Returns the list of elements ids belonging to this selection.
	 * 
	 * @return the list of element ids
	 */
	public List<Integer> getElementIds() {
		// Needs a non-null list, unlike getNumberOfElements. Ids follow the order of the elements.
		List<Integer> ids = new ArrayList<Integer>(listOfElements.size());
		for (int i = 0; i < listOfElements.size(); i++) {
			ids.add(listOfElements.get(i).getId());
		}

		return ids;
	}

	/**
	 * Returns the list of elements of this selection.
	 * 
	 * @return the list of selected elements
	 */
	public List<Element> getListOfElements() {
		// Returns the stored list itself, so caller changes show up in this selection.
		return listOfElements;
	}

	/**
	 * Adds an element to the list of selected elements.
	 * 
	 * @param e the Element to be added to the list of selected elements
	 */
	public void addElement(Element e) {
		// Appends to whichever list was last stored, which may be a list shared with a caller
		// after setListOfElements.
		listOfElements.add(e);
	}

	/**
	 * Returns the number of elements of this selection.
	 * 
	 * @return the number of elements
	 */
	public int getNumberOfElements() {
		// A null list, which setListOfElements allows, counts as zero elements.
		return (listOfElements != null) ? listOfElements.size() : 0;
	}

	/**
	 * Constructor for this class. The element shall be added later using addElement().
	 * 
	 * @param reco the reco this selection has to be attached to
	 * @param p the panel object
	 * @param s the search object
	 */
	public Selection(Recommendation reco, Panel p, Search s) {
		recommendation = reco;
		search = s;
		// Starts empty so addElement can be called right after construction.
		listOfElements = new ArrayList<Element>();
		this.panel = p;
	}

	/**
	 * Returns the element at the given index.
	 * 
	 * @param index the index of the element
	 * @return the element
	 */
	public Element getElementAt(int index) {

		// Throws IndexOutOfBoundsException unless 0 <= index < size.
		return listOfElements.get(index);
	}

	/**
	 * Sets the list of elements.
	 * 
	 * @param listOfElements
	 *            the listOfElements to set
	 */
	public void setListOfElements(List<Element> listOfElements) {
		// Stores the reference without copying, so this selection and the caller share one list.
		this.listOfElements = listOfElements;
	}

	/**
	 * @return the panel that has been clicked
	 */
	public Panel getPanel() {
		return panel;
	}

	/**
	 * @param panel the panel to set
	 */
	public void setPanel(Panel panel) {
		this.panel = panel;
	}

	public Recommendation getRecommendation() {
		return recommendation;
	}

	public void setRecommendation(Recommendation recommendation) {
		this.recommendation = recommendation;
	}

	public Search getSearch() {
		return search;
	}

	public void setSearch(Search search) {
		this.search = search;
	}

}
