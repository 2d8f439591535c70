/*
 * Describes one smart search profile: its identifier, the steps it applies to and its weighted
 * criteria. The two lists are created on the first add and read as empty while null: the iterators
 * return EmptyIterator.getInstance() and the indexed getters throw IndexOutOfBoundsException.
 * clone gives the copy lists of its own, and the three fields travel through a stream in one fixed
 * order.
 */
package com.dalrotia.ocg.objectmodel.common.smartsearch;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A smart search profile: an identifier, the smart search steps it applies to and the weighted
 * criteria of the ranking. Both lists stay null until something is first added.
 */
@SuppressWarnings("serial")
public class SearchProfile extends EntityImpl {

	private String identifier;
	/**
	 * These are raw lists holding SearchProfileApplicationContextEnum and SearchCriterion values,
	 * and the indexed getters cast each element back to those types.
	 */
	private List applicationContexts;
	private List searchCriteria;

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public Iterator getApplicationContextsIterator() {
		if (this.applicationContexts == null) {
			// A caller can loop over the contexts without a null check, even when none was ever
			// added.
			return EmptyIterator.getInstance();
		}
		return this.applicationContexts.iterator();
	}

	public SearchProfileApplicationContextEnum getApplicationContextAt(int index) {
		if (this.applicationContexts == null) {
			// A null list stands for no contexts yet, so every index is out of range, as it would
			// be on an empty list.
			throw new IndexOutOfBoundsException();
		}
		return (SearchProfileApplicationContextEnum) this.applicationContexts.get(index);
	}

	public boolean addApplicationContext(SearchProfileApplicationContextEnum applicationContext) {
		if (this.applicationContexts == null) {
			// The list is created on the first add, so a profile never given a context keeps null
			// here and writes null to the stream.
			this.applicationContexts = new ArrayList();
		}
		return this.applicationContexts.add(applicationContext);
	}

	public Iterator getSearchCriteriaIterator() {
		if (this.searchCriteria == null) {
			return EmptyIterator.getInstance();
		}
		return this.searchCriteria.iterator();
	}

	public SearchCriterion getSearchCriteriaAt(int index) {
		if (this.searchCriteria == null) {
			throw new IndexOutOfBoundsException();
		}
		return (SearchCriterion) this.searchCriteria.get(index);
	}

	public boolean addSearchCriteria(SearchCriterion searchCriterion) {
		if (this.searchCriteria == null) {
			this.searchCriteria = new ArrayList();
		}
		return this.searchCriteria.add(searchCriterion);
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public Object clone() throws CloneNotSupportedException {
		SearchProfile copy = (SearchProfile) super.clone();
		// Only a non-null list is copied. The copy then owns its lists but shares the
		// SearchCriterion objects, so changing a criterion's weight through either profile shows
		// in both.
		if (this.applicationContexts != null) {
			copy.applicationContexts = new ArrayList(this.applicationContexts);
		}
		if (this.searchCriteria != null) {
			copy.searchCriteria = new ArrayList(this.searchCriteria);
		}
		return copy;
	}

	/**
	 * Each field is written as an object; the lists as ArrayLists.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(this.identifier);
		out.writeObject(this.applicationContexts);
		out.writeObject(this.searchCriteria);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// The fields are read in the order writeExternal wrote them: identifier, then contexts,
		// then criteria.
		this.identifier = (String) in.readObject();
		this.applicationContexts = (List) in.readObject();
		this.searchCriteria = (List) in.readObject();
	}
}
