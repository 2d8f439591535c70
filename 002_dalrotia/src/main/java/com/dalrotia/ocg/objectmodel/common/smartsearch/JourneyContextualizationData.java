/*
 * Holds the ordered element groups that make up a traveller's history for one journey. Groups are
 * appended with addElement and read back by index, by size or through an iterator. The list exists
 * from construction, so a journey with no groups reports size 0.
 */
package com.dalrotia.ocg.objectmodel.common.smartsearch;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The history of the traveller for a journey: one group per requested element (bound), in
 * request order.
 */
public class JourneyContextualizationData extends EntityImpl {
	private List<ElementGroupContextualizationData> elements = new ArrayList<ElementGroupContextualizationData>();

	public boolean addElement(ElementGroupContextualizationData element) {
		return elements.add(element);
	}

	public ElementGroupContextualizationData getElementAt(int index) {
		return elements.get(index);
	}

	public int getElementsSize() {
		return elements.size();
	}

	/**
	 * Iterates the held list itself rather than a copy, so it behaves as that list's own iterator
	 * does when the list changes during iteration.
	 */
	public Iterator<ElementGroupContextualizationData> getElementsIterator() {
		return elements.iterator();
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

	public void writeExternal(ObjectOutput out) throws IOException {
		// Only the list is written. readExternal swaps in the list read from the stream, so groups
		// added before the read are lost.
		out.writeObject(this.elements);
	}

	@SuppressWarnings("unchecked")
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		this.elements = (List<ElementGroupContextualizationData>) in.readObject();
	}
}
