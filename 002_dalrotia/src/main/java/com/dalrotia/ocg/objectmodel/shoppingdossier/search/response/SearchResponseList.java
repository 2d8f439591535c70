package com.dalrotia.ocg.objectmodel.shoppingdossier.search.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Container to store the elements that result of a research.
 * 
 */
public class SearchResponseList implements Serializable {

	/**
	 * List result for a search request.
	 */
	private ArrayList responseList = null;

	/**
	 * creates a new response list.
	 */
	public SearchResponseList() {
		responseList = new ArrayList();

	}

	/**
	 * Deletes the content previously stored and creates a new empty list.
	 */
	public void clear() {
		// Replaces the list instead of emptying it, so a list obtained earlier from get() keeps
		// the old elements and misses later additions.
		responseList = new ArrayList();
	}

	/**
	 * Adds a <code>SearchResponseElem</code> to the response list.
	 * 
	 * @param elem
	 *          The element to add.
	 */
	public void addElem(SearchResponseElem elem) {
		// Null and duplicate elements are accepted and kept in insertion order.
		responseList.add(elem);
	}

	/**
	 * Gets the content of the search response.
	 * 
	 * @return the response list.
	 */
	public ArrayList get() {
		// Returns the live list; adding or removing through it changes this container.
		return responseList;
	}

}
