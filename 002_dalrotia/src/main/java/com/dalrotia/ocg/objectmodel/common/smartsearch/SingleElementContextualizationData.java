/*
 * Holds one past booked element and the date it was created; both are set through plain accessors
 * and written to a stream as two objects.
 */
package com.dalrotia.ocg.objectmodel.common.smartsearch;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * An element booked in the past by the traveller, with the date of the booking.
 */
public class SingleElementContextualizationData extends EntityImpl {
	private Element element;
	private Date creationDate;

	public Element getElement() {
		return element;
	}

	public void setElement(Element element) {
		this.element = element;
	}

	public Date getCreationDate() {
		// Returns the held Date object itself, so a caller who changes it also changes this
		// record.
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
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
		// The element is written first and the date second, and readExternal reads them back in
		// that order; either may be null.
		out.writeObject(this.element);
		out.writeObject(this.creationDate);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		this.element = (Element) in.readObject();
		this.creationDate = (Date) in.readObject();
	}
}
