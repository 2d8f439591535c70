/*
 * Keeps an ordered, lazily created list of PurchaseConditionElement entries on top of the
 * SubsequentInput state, with list-style accessors that answer as if a null list were empty.
 * Visitors reach the superclass children first, then each non-null element. Equality and hashing
 * treat null and empty lists alike. The Externalizable form keeps null and empty apart and writes
 * its own data after the superclass fields, so readExternal must read in the same order.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class PurchaseConditionInput extends com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentInput implements com.dalrotia.ocg.objectmodel.common.request.Input, com.dalrotia.ocg.objectmodel.Entity {
	/**
	 * Stays null until addElement, addElementAt or readExternal creates an ArrayList; each
	 * accessor checks for null first.
	 */
	private List elements;

	public int getElementsSize() {
		if (elements == null) return 0;
		return elements.size();
	}

	public boolean isElementsEmpty() {
		if (elements == null) return true;
		return elements.isEmpty();
	}

	public void clearElements() {
		if (elements == null) return;
		elements.clear();
	}

	public boolean containsElement(com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement element) {
		if (elements == null) return false;
		return elements.contains(element);
	}

	public Iterator getElementsIterator() {
		if (elements == null) return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
		return elements.iterator();
	}

	public boolean addElement(com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement element) {
		if (elements == null) {
			elements = new ArrayList();
		}
		return elements.add(element);
	}

	public boolean removeElement(com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement element) {
		if (elements == null) return false;
		return elements.remove(element);
	}

	public com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement getElementAt(int index) {
		if (elements == null) throw new IndexOutOfBoundsException();
		return (com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement)elements.get(index);
	}

	public void addElementAt(int index, com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement element) {
		if (elements == null) {
			// With no list yet, only index 0 is a valid insert position, as on an empty ArrayList;
			// any other index fails before the list is created, leaving the field null.
			if (index != 0) throw new IndexOutOfBoundsException();
			elements = new ArrayList();
		}
		elements.add(index, element);
	}

	public com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement removeElementAt(int index) {
		if (elements == null) throw new IndexOutOfBoundsException();
		return (com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement)elements.remove(index);
	}

	public void sortElements(Comparator comparator) {
		if (elements == null) return;
		Collections.sort(elements, comparator);
	}

	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		if (visitor == null) return;
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		super.visitChildren(visitor);
		if (elements != null) {
			Iterator itElements = elements.iterator();
			while (itElements.hasNext()) {
				com.dalrotia.ocg.objectmodel.util.Visitable visitable = (com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement)itElements.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		PurchaseConditionInput copy = (PurchaseConditionInput)super.clone();
		if (elements != null) {
			try {
				// Reflection calls the list's public clone, so the copy owns a separate list but
				// shares the element objects; any failure there is rethrown as
				// CloneNotSupportedException.
				copy.elements = (List)elements.getClass().getMethod("clone", null).invoke(elements, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof PurchaseConditionInput)) {
			return false;
		}
		boolean eq = super.equals(object);
		PurchaseConditionInput other = (PurchaseConditionInput)object;
		// Null matches an empty list in either direction, so null vs [] is equal but null vs [x]
		// is not; only two non-null lists are compared element by element.
		if (elements == null) eq = eq && (other.elements == null || other.elements.isEmpty());
		else if (other.elements == null) eq = eq && (elements == null || elements.isEmpty());
		else eq = eq && elements.equals(other.elements);
		return eq;
	}

	public int hashCode() {
		int hc = super.hashCode();
		// Null and empty both add 0, matching equals.
		hc += (elements == null || elements.isEmpty()) ? 0 : elements.hashCode();
		return hc;
	}

	public void readExternal(java.io.ObjectInput  in) throws java.io.IOException, java.lang.ClassNotFoundException {
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Bit 1 set means the list was null. Otherwise a count follows, and each entry is a
		// presence boolean plus the object, so null entries survive. An existing list is appended
		// to, not replaced.
		if ((nullOrNotNull[0] & 1) == 0) {
			if (elements == null) elements = new ArrayList();
			int elementsLength = in.readInt();
			for(int i = 0; i < elementsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement element = (com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement)in.readObject();
					elements.add(element);
				} else {
					elements.add(null);
				}
			}
		} else {
			elements = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
		super.writeExternal(out);
		// bit flags marking which fields are null
		byte[] nullOrNotNull = new byte[1];
		// For [a, null] this writes flag 0, count 2, true, a, false; a null list writes flag 1
		// alone, and an empty list writes flag 0 with count 0.
		if (elements == null) nullOrNotNull[0] |= 1;
		out.write(nullOrNotNull);
		if (elements != null) {
			out.writeInt(elements.size());
			Iterator it = elements.iterator();
			while(it.hasNext()) {
				com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement element = (com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement)it.next();
				boolean b = (element != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(element);
				}
			}
		}
	}
}
