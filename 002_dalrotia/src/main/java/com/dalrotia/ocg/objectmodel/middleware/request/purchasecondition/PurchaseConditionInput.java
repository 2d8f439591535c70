/*
 * Collects the purchase-condition elements of one request in insertion order and creates the list
 * only when the first element is added. getElementsIterator hides a null list behind the shared
 * empty iterator. Visiting runs the inherited traversal first and then visits each non-null
 * element. Equality, hashing and externalization all rest on the list alone.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition;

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
 * The input of a purchase condition request: the recommendation groups whose conditions are
 * asked.
 */
public class PurchaseConditionInput extends EntityImpl {

	/**
	 * Stays null until addElement or readExternal sets it, so every reader must handle null, as
	 * the iterator, equals and hashCode do.
	 */
	private List elements;

	/**
	 * Returns an iterator over the elements.
	 *
	 * @return an <code>Iterator</code> over the elements
	 */
	public Iterator getElementsIterator() {
		if (elements == null) {
			return EmptyIterator.getInstance();
		}
		return elements.iterator();
	}

	/**
	 * Adds an element, last.
	 *
	 * @param element the element
	 * @return true
	 */
	public boolean addElement(PurchaseConditionInputElement element) {
		if (elements == null) {
			elements = new ArrayList();
		}
		return elements.add(element);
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

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		for (Iterator it = getElementsIterator(); it.hasNext();) {
			// The raw list carries no element type, so an element of another type read back
			// through readExternal would fail this cast during traversal.
			PurchaseConditionInputElement element = (PurchaseConditionInputElement) it.next();
			if (element != null) {
				element.accept(visitor);
			}
		}
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof PurchaseConditionInput)) {
			return false;
		}
		PurchaseConditionInput other = (PurchaseConditionInput) object;
		// Compares the lists element by element in order, so the same elements added in a
		// different order are not equal.
		return elements == null ? other.elements == null : elements.equals(other.elements);
	}

	public int hashCode() {
		return 314159 + (elements == null ? 0 : elements.hashCode());
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(elements);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		elements = (List) in.readObject();
	}
}
