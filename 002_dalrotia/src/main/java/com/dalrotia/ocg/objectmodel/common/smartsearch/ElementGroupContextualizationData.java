/*
 * Pairs one requested element with the past bookings that match it, kept in insertion order and
 * read back by index. The list exists from construction, so while it is empty the size is 0 and
 * getElementAt throws IndexOutOfBoundsException for any index.
 */
package com.dalrotia.ocg.objectmodel.common.smartsearch;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * The elements booked in the past by the traveller that match a requested element.
 */
public class ElementGroupContextualizationData extends EntityImpl {
	private RequestedElement requested;
	private List<SingleElementContextualizationData> elements = new ArrayList<SingleElementContextualizationData>();

	public RequestedElement getRequested() {
		return requested;
	}

	public void setRequested(RequestedElement requested) {
		this.requested = requested;
	}

	public boolean addElement(SingleElementContextualizationData element) {
		return elements.add(element);
	}

	public SingleElementContextualizationData getElementAt(int index) {
		return elements.get(index);
	}

	public int getElementsSize() {
		return elements.size();
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// When visit returns false, visitChildren is skipped for this group.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(this.requested);
		// The whole list goes out as one object after the requested element. readExternal replaces
		// the current list with the one it reads, so elements added before reading are dropped.
		out.writeObject(this.elements);
	}

	@SuppressWarnings("unchecked")
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		this.requested = (RequestedElement) in.readObject();
		this.elements = (List<SingleElementContextualizationData>) in.readObject();
	}
}
