package com.dalrotia.ocg.objectmodel.middleware.service.fare.excessbaggagerates;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ExcessBaggageRatesInput extends EntityImpl implements Input {

	/**
	 * requestedElementPreference property.
	 */
	private List requestedElementPreferences;

	/**
	 * Gets the size of the list of requestedElementPreferences.
	 */
	public int getRequestedElementPreferencesSize() {
		if (requestedElementPreferences == null) return 0;
		return requestedElementPreferences.size();
	}

	/**
	 * Checks if the list of requestedElementPreferences is empty.
	 */
	public boolean isRequestedElementPreferencesEmpty() {
		if (requestedElementPreferences == null) return true;
		return requestedElementPreferences.isEmpty();
	}

	/**
	 * Removes all elements of the list of requestedElementPreferences.
	 */
	public void clearRequestedElementPreferences() {
		if (requestedElementPreferences == null) return;
		requestedElementPreferences.clear();
	}

	/**
	 * Checks if the element belongs to the list of requestedElementPreferences.
	 */
	public boolean containsRequestedElementPreference(RequestedElementPreference requestedElementPreferenceElem) {
		if (requestedElementPreferences == null) return false;
		return requestedElementPreferences.contains(requestedElementPreferenceElem);
	}

	/**
	 * Gets an iterator on the requestedElementPreferences list.
	 */
	public Iterator getRequestedElementPreferencesIterator() {
		if (requestedElementPreferences == null) return EmptyIterator.getInstance();
		return requestedElementPreferences.iterator();
	}

	/**
	 * Adds an element to the list of requestedElementPreferences.
	 */
	public boolean addRequestedElementPreference(RequestedElementPreference requestedElementPreferenceElem) {
		// The list is created lazily on first add; until then it stays null, and the read methods
		// treat null as an empty list.
		if (requestedElementPreferences == null) requestedElementPreferences = new ArrayList();
		return requestedElementPreferences.add(requestedElementPreferenceElem);
	}

	/**
	 * Removes the element from the list of requestedElementPreferences.
	 */
	public boolean removeRequestedElementPreference(RequestedElementPreference requestedElementPreferenceElem) {
		if (requestedElementPreferences == null) return false;
		return requestedElementPreferences.remove(requestedElementPreferenceElem);
	}

	/**
	 * Gets the requestedElementPreference at the specified position in the list.
	 */
	public RequestedElementPreference getRequestedElementPreferenceAt(int index) {
		// With no list yet, every index is out of range, 0 included.
		if (requestedElementPreferences == null) throw new IndexOutOfBoundsException();
		return (RequestedElementPreference)requestedElementPreferences.get(index);
	}

	/**
	 * Adds the requestedElementPreference at the specified position in the list.
	 */
	public void addRequestedElementPreferenceAt(int index, RequestedElementPreference requestedElementPreferenceElem) {
		if (requestedElementPreferences == null) {
			// Before the list exists only index 0 is accepted, and it creates the list.
			if (index != 0) throw new IndexOutOfBoundsException();
			requestedElementPreferences = new ArrayList();
		}
		requestedElementPreferences.add(index, requestedElementPreferenceElem);
	}

	/**
	 * Removes the requestedElementPreference at the specified position in the list.
	 */
	public RequestedElementPreference removeRequestedElementPreferenceAt(int index) {
		if (requestedElementPreferences == null) throw new IndexOutOfBoundsException();
		return (RequestedElementPreference)requestedElementPreferences.remove(index);
	}

	/**
	 * Sorts the list of requestedElementPreferences.
	 */
	public void sortRequestedElementPreferences(Comparator cmp) {
		if (requestedElementPreferences == null) return;
		// A null comparator sorts by natural order, so the entries must then be Comparable.
		Collections.sort(requestedElementPreferences, cmp);
	}

	/**
	 * requestedTransportationElement property.
	 */
	private List requestedTransportationElements;

	/**
	 * Gets the size of the list of requestedTransportationElements.
	 */
	public int getRequestedTransportationElementsSize() {
		if (requestedTransportationElements == null) return 0;
		return requestedTransportationElements.size();
	}

	/**
	 * Checks if the list of requestedTransportationElements is empty.
	 */
	public boolean isRequestedTransportationElementsEmpty() {
		if (requestedTransportationElements == null) return true;
		return requestedTransportationElements.isEmpty();
	}

	/**
	 * Removes all elements of the list of requestedTransportationElements.
	 */
	public void clearRequestedTransportationElements() {
		if (requestedTransportationElements == null) return;
		requestedTransportationElements.clear();
	}

	/**
	 * Checks if the element belongs to the list of requestedTransportationElements.
	 */
	public boolean containsRequestedTransportationElement(RequestedTransportationElement requestedTransportationElementElem) {
		if (requestedTransportationElements == null) return false;
		return requestedTransportationElements.contains(requestedTransportationElementElem);
	}

	/**
	 * Gets an iterator on the requestedTransportationElements list.
	 */
	public Iterator getRequestedTransportationElementsIterator() {
		if (requestedTransportationElements == null) return EmptyIterator.getInstance();
		return requestedTransportationElements.iterator();
	}

	/**
	 * Adds an element to the list of requestedTransportationElements.
	 */
	public boolean addRequestedTransportationElement(RequestedTransportationElement requestedTransportationElementElem) {
		// Created lazily on first add, like the preference list.
		if (requestedTransportationElements == null) requestedTransportationElements = new ArrayList();
		return requestedTransportationElements.add(requestedTransportationElementElem);
	}

	/**
	 * Removes the element from the list of requestedTransportationElements.
	 */
	public boolean removeRequestedTransportationElement(RequestedTransportationElement requestedTransportationElementElem) {
		if (requestedTransportationElements == null) return false;
		return requestedTransportationElements.remove(requestedTransportationElementElem);
	}

	/**
	 * Gets the requestedTransportationElement at the specified position in the list.
	 */
	public RequestedTransportationElement getRequestedTransportationElementAt(int index) {
		if (requestedTransportationElements == null) throw new IndexOutOfBoundsException();
		return (RequestedTransportationElement)requestedTransportationElements.get(index);
	}

	/**
	 * Adds the requestedTransportationElement at the specified position in the list.
	 */
	public void addRequestedTransportationElementAt(int index, RequestedTransportationElement requestedTransportationElementElem) {
		if (requestedTransportationElements == null) {
			// As for preferences, only index 0 is accepted before the list exists.
			if (index != 0) throw new IndexOutOfBoundsException();
			requestedTransportationElements = new ArrayList();
		}
		requestedTransportationElements.add(index, requestedTransportationElementElem);
	}

	/**
	 * Removes the requestedTransportationElement at the specified position in the list.
	 */
	public RequestedTransportationElement removeRequestedTransportationElementAt(int index) {
		if (requestedTransportationElements == null) throw new IndexOutOfBoundsException();
		return (RequestedTransportationElement)requestedTransportationElements.remove(index);
	}

	/**
	 * Sorts the list of requestedTransportationElements.
	 */
	public void sortRequestedTransportationElements(Comparator cmp) {
		if (requestedTransportationElements == null) return;
		Collections.sort(requestedTransportationElements, cmp);
	}

	/*
	 * Visitable interface.
	 */

	/**
	 * Accepts a visit request (Visitable interface).
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) return;
		// A false return from visit skips all children.
		if (! visitor.visit(this)) return;
		visitChildren(visitor);
	}

	/**
	 * Visits the children (Visitable interface).
	 */
	public void visitChildren(Visitor visitor) {
		// Inherited children first, then preferences, then transport elements; null entries are
		// skipped.
		super.visitChildren(visitor);
		if (requestedElementPreferences != null) for (Iterator itRequestedElementPreferences=requestedElementPreferences.iterator(); itRequestedElementPreferences.hasNext(); ) {
			Visitable visitable = (RequestedElementPreference)itRequestedElementPreferences.next();
			if (visitable != null) visitable.accept(visitor);
		}
		if (requestedTransportationElements != null) for (Iterator itRequestedTransportationElements=requestedTransportationElements.iterator(); itRequestedTransportationElements.hasNext(); ) {
			Visitable visitable = (RequestedTransportationElement)itRequestedTransportationElements.next();
			if (visitable != null) visitable.accept(visitor);
		}
	}

	/*
	 * Cloneable interface.
	 */

	/**
	 * Creates and returns a copy of this object (Cloneable interface).
	 */
	public Object clone() throws CloneNotSupportedException {
		ExcessBaggageRatesInput copy = (ExcessBaggageRatesInput)super.clone();
		if (requestedElementPreferences != null) {
			try {
			// The field is typed as List, so the list's own clone is invoked reflectively. For the
			// ArrayList used here this gives a new list holding the same element objects, so
			// elements are shared with the original. Any reflection failure is rethrown as
			// CloneNotSupportedException.
			copy.requestedElementPreferences = (List)requestedElementPreferences.getClass().getMethod("clone").invoke(requestedElementPreferences);
			}
			catch (Exception ex) { throw new CloneNotSupportedException(ex.getMessage()); }
		}
		if (requestedTransportationElements != null) {
			try {
			copy.requestedTransportationElements = (List)requestedTransportationElements.getClass().getMethod("clone").invoke(requestedTransportationElements);
			}
			catch (Exception ex) { throw new CloneNotSupportedException(ex.getMessage()); }
		}
		return copy;
	}

	/*
	 * Object overloads.
	 */

	/**
	 * Checks if this object is equal to another object.
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof ExcessBaggageRatesInput)) {
			return false;
		}
		boolean eq = true;
		ExcessBaggageRatesInput other = (ExcessBaggageRatesInput)object;
		// A null list and an empty list compare equal; otherwise List.equals applies, so order and
		// null entries matter. Only the two lists take part.
		if (requestedElementPreferences == null) eq = eq && (other.requestedElementPreferences == null || other.requestedElementPreferences.isEmpty());
		else if (other.requestedElementPreferences == null) 
		eq = eq && (requestedElementPreferences == null || requestedElementPreferences.isEmpty());
		else 
		eq = eq && (requestedElementPreferences.equals(other.requestedElementPreferences));
		
		if (requestedTransportationElements == null) eq = eq && (other.requestedTransportationElements == null || other.requestedTransportationElements.isEmpty());
		else if (other.requestedTransportationElements == null) 
		eq = eq && (requestedTransportationElements == null || requestedTransportationElements.isEmpty());
		else 
		eq = eq && (requestedTransportationElements.equals(other.requestedTransportationElements));
		
		return eq;
	}

	/**
	 * Returns a hash code computed from the key attribute values.
	 */
	public int hashCode() {
		int hc = 314159;
		// Null and empty lists both add 0, keeping the hash consistent with equals, where the two
		// also match.
		hc += requestedElementPreferences != null && !requestedElementPreferences.isEmpty()? requestedElementPreferences.hashCode() : 0;
		hc += requestedTransportationElements != null && !requestedTransportationElements.isEmpty()? requestedTransportationElements.hashCode() : 0;
		return hc;
	}

	/*
	 * Externalizable interface.
	 */

	/**
	 * Reads the object state (Externalizable interface).
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Header byte from writeExternal: bit 1 set means requestedElementPreferences was null,
		// bit 2 set means requestedTransportationElements was null. A cleared bit means a count
		// and that many entries follow, preferences first.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		
		// reading requestedElementPreferences property..
		if ((nullOrNotNull[0] & 1) == 0) {
			// An existing list is reused and not cleared, so entries it already holds stay in
			// front of the ones read here.
			if (requestedElementPreferences == null) requestedElementPreferences = new ArrayList();
			int requestedElementPreferencesLength = in.readInt();
			for (int i=0; i<requestedElementPreferencesLength; i++) {
				// Each entry is preceded by a presence flag, so null entries keep their positions
				// across the round trip.
				boolean b = in.readBoolean();
				if (b) {
					RequestedElementPreference requestedElementPreference = (RequestedElementPreference)in.readObject();
					requestedElementPreferences.add(requestedElementPreference);
				}
				else 
				requestedElementPreferences.add(null);
			}
		}
		else requestedElementPreferences = null;
		
		// reading requestedTransportationElements property..
		if ((nullOrNotNull[0] & 2) == 0) {
			// Same rules as the preference list: an existing list is kept and appended to.
			if (requestedTransportationElements == null) requestedTransportationElements = new ArrayList();
			int requestedTransportationElementsLength = in.readInt();
			for (int i=0; i<requestedTransportationElementsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					RequestedTransportationElement requestedTransportationElement = (RequestedTransportationElement)in.readObject();
					requestedTransportationElements.add(requestedTransportationElement);
				}
				else 
				requestedTransportationElements.add(null);
			}
		}
		else requestedTransportationElements = null;
		
	}

	/**
	 * Writes the object state (Externalizable interface).
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// Layout: one flag byte, then for each non-null list an int count and, per entry, a
		// boolean followed by the object only when true. Example: null preferences and two
		// transport elements give byte 1, int 2, then two flag/object pairs. readExternal must
		// read in exactly this order.
		byte[] nullOrNotNull = new byte[1];
		// checking requestedElementPreferences property..
		if (requestedElementPreferences == null) nullOrNotNull[0] |= 1;
		// checking requestedTransportationElements property..
		if (requestedTransportationElements == null) nullOrNotNull[0] |= 2;
		out.write(nullOrNotNull);
		
		// writing requestedElementPreferences property..
		if (requestedElementPreferences != null) {
			out.writeInt(requestedElementPreferences.size());
			for (Iterator it=requestedElementPreferences.iterator(); it.hasNext(); ) {
				RequestedElementPreference requestedElementPreference = (RequestedElementPreference)it.next();
				boolean b = requestedElementPreference != null;
				out.writeBoolean(b);
				if (b)
				out.writeObject(requestedElementPreference);
			}
		}
		
		// writing requestedTransportationElements property..
		if (requestedTransportationElements != null) {
			out.writeInt(requestedTransportationElements.size());
			for (Iterator it=requestedTransportationElements.iterator(); it.hasNext(); ) {
				RequestedTransportationElement requestedTransportationElement = (RequestedTransportationElement)it.next();
				boolean b = requestedTransportationElement != null;
				out.writeBoolean(b);
				if (b)
				out.writeObject(requestedTransportationElement);
			}
		}
		
	}

}
