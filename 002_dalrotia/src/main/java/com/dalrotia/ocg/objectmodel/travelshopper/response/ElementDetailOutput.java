/*
 * Holds a result as a list of AvailabilityElementInfo entries. The list is created lazily, and
 * every accessor reads a null list as empty: size 0, an EmptyIterator, and
 * IndexOutOfBoundsException for indexed reads. accept and visitChildren walk this object and then
 * each non-null element. clone, equals and hashCode treat a null list and an empty list alike.
 * writeExternal and readExternal share one layout: a flag byte, then a count, then a presence
 * boolean before each element.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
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

public class ElementDetailOutput extends EntityImpl implements ErrorBindable, Output, Entity {
	/**
	 * Stays null until addElement, addElementAt at index 0, or readExternal with bit 0 clear. It
	 * may hold null entries.
	 */
	private List elements;

	public int getElementsSize() {
		if (this.elements == null) {
			return 0;
		}
		return this.elements.size();
	}

	public boolean isElementsEmpty() {
		if (this.elements == null) {
			return true;
		}
		return this.elements.isEmpty();
	}

	public void clearElements() {
		if (this.elements == null) {
			return;
		}
		this.elements.clear();
	}

	public boolean containsElement(AvailabilityElementInfo element) {
		if (this.elements == null) {
			return false;
		}
		return this.elements.contains(element);
	}

	public Iterator getElementsIterator() {
		if (this.elements == null) {
			return EmptyIterator.getInstance();
		}
		return this.elements.iterator();
	}

	public boolean addElement(AvailabilityElementInfo element) {
		if (this.elements == null) {
			this.elements = new ArrayList();
		}
		return this.elements.add(element);
	}

	public boolean removeElement(AvailabilityElementInfo element) {
		if (this.elements == null) {
			return false;
		}
		return this.elements.remove(element);
	}

	public AvailabilityElementInfo getElementAt(int index) {
		if (this.elements == null) {
			throw new IndexOutOfBoundsException();
		}
		return (AvailabilityElementInfo) this.elements.get(index);
	}

	/**
	 * With no list yet, only index 0 is accepted, because that is the only valid insert position
	 * in an empty list. Once the list exists, ArrayList range checks apply, so an index equal to
	 * the size appends.
	 */
	public void addElementAt(int index, AvailabilityElementInfo element) {
		if (this.elements == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.elements = new ArrayList();
		}
		this.elements.add(index, element);
	}

	public AvailabilityElementInfo removeElementAt(int index) {
		if (this.elements == null) {
			throw new IndexOutOfBoundsException();
		}
		return (AvailabilityElementInfo) this.elements.remove(index);
	}

	public void sortElements(Comparator cmp) {
		if (this.elements == null) {
			return;
		}
		Collections.sort(this.elements, cmp);
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// Children are visited only when visit returns true, so a visitor can prune this subtree.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		// Superclass children come first, then elements in list order. Null entries are skipped
		// rather than passed on.
		super.visitChildren(visitor);
		if (this.elements != null) {
			for (Iterator itElements = this.elements.iterator(); itElements.hasNext(); ) {
				Visitable visitable = (AvailabilityElementInfo) itElements.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		ElementDetailOutput copy = (ElementDetailOutput) super.clone();
		if (this.elements != null) {
			try {
				// The list's own clone method is called reflectively. For an ArrayList this gives
				// the copy a separate list holding the same element references. Any reflection
				// failure is rethrown as CloneNotSupportedException.
				copy.elements = (List) this.elements.getClass().getMethod("clone", null).invoke(this.elements, null);
			}
			catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof ElementDetailOutput)) {
			return false;
		}
		boolean eq = true;
		ElementDetailOutput other = (ElementDetailOutput) object;
		// A null list equals an empty one, so an object that never had elements equals one that
		// was cleared. Superclass state is not compared.
		if (this.elements == null) {
			eq = eq && (other.elements == null || other.elements.isEmpty());
		}
		else if (other.elements == null) {
			eq = eq && (this.elements == null || this.elements.isEmpty());
		}
		else {
			eq = eq && this.elements.equals(other.elements);
		}
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		// Null and empty both add 0, which keeps hashCode consistent with equals. For example, an
		// object with no elements hashes to 314159.
		hc += (this.elements == null || this.elements.isEmpty()) ? 0 : this.elements.hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// leading byte holds one bit per nullable field; a set bit means the field was null
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & (1 << 0)) == 0) {
			// An existing list is kept, and read entries are appended after its contents.
			if (this.elements == null) {
				this.elements = new ArrayList();
			}
			// Each entry is a boolean followed by the object only when the boolean is true, so
			// null entries survive the round trip. For example, [a, null] is written as count 2,
			// true, a, false.
			for (int elementsLength = in.readInt(), i = 0; i < elementsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					AvailabilityElementInfo element = (AvailabilityElementInfo) in.readObject();
					this.elements.add(element);
				}
				else {
					this.elements.add(null);
				}
			}
		}
		else {
			this.elements = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		// leading byte holds one bit per nullable field; a set bit means the field is null
		byte[] nullOrNotNull = new byte[1];
		if (this.elements == null) {
			nullOrNotNull[0] |= (1 << 0);
		}
		out.write(nullOrNotNull);
		if (this.elements != null) {
			out.writeInt(this.elements.size());
			for (Iterator it = this.elements.iterator(); it.hasNext(); ) {
				AvailabilityElementInfo element = (AvailabilityElementInfo) it.next();
				boolean b = (element != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(element);
				}
			}
		}
	}
}
