/*
 * Extends PSFItem with a date, an office ID, a queue category and a nullable queue number, plus a
 * lazily attached PSFOptionElementPSFMetaHolder. Its serialized form appends its own flag byte and
 * values after whatever PSFItem writes, so readExternal must call super first to stay aligned.
 * Visiting defers entirely to PSFItem.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Calendar;

public class PSFOptionElement extends PSFItem {

	/**
	 * Lazily created by PSFOptionElementPSFMetaHolder.getMetaHolder
	 */
	protected PSFOptionElementPSFMetaHolder pSFOptionElementPSFMetaHolder;

	private Calendar date;

	private String officeID;

	private String queueCategory;

	private Integer queueNumber;

	public Calendar getDate() {
		return date;
	}

	public void setDate(Calendar value) {
		date = value;
	}

	public String getOfficeID() {
		return officeID;
	}

	public void setOfficeID(String value) {
		officeID = value;
	}

	public String getQueueCategory() {
		return queueCategory;
	}

	public void setQueueCategory(String value) {
		queueCategory = value;
	}

	public Integer getQueueNumber() {
		return queueNumber;
	}

	public void setQueueNumber(Integer value) {
		queueNumber = value;
	}

	@Override
	public void accept(Visitor visitor) {
		if (visitor == null) return;
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	@Override
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		PSFOptionElement copy = (PSFOptionElement) super.clone();
		// Calendar is mutable, so it is cloned to keep the copy's date independent; the other
		// fields are left as super.clone leaves them.
		if (date != null)
			copy.date = (Calendar) date.clone();
		return copy;
	}

	@Override
	public boolean equals(Object object) {
		if (object == null) return false;
		if (!(object instanceof PSFOptionElement)) return false;
		// Once the type matches, the result is PSFItem's equals alone; date, officeID,
		// queueCategory and queueNumber are not compared here.
		return super.equals(object);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// PSFItem's data precedes this class's flag byte in the stream, matching the order in
		// writeExternal.
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Flag bits 1, 2, 4, 8 and 0x10 mark the meta holder, date, officeID, queueCategory and
		// queueNumber as null; each clear bit means one object follows, in that order.
		if ((nullOrNotNull[0] & 1) == 0) {
			pSFOptionElementPSFMetaHolder = (PSFOptionElementPSFMetaHolder) in.readObject();
		} else {
			pSFOptionElementPSFMetaHolder = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			date = (Calendar) in.readObject();
		} else {
			date = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			officeID = (String) in.readObject();
		} else {
			officeID = null;
		}
		if ((nullOrNotNull[0] & 8) == 0) {
			queueCategory = (String) in.readObject();
		} else {
			queueCategory = null;
		}
		if ((nullOrNotNull[0] & 0x10) == 0) {
			queueNumber = (Integer) in.readObject();
		} else {
			queueNumber = null;
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		if (pSFOptionElementPSFMetaHolder == null) {
			nullOrNotNull[0] |= 1;
		}
		if (date == null) {
			nullOrNotNull[0] |= 2;
		}
		if (officeID == null) {
			nullOrNotNull[0] |= 4;
		}
		if (queueCategory == null) {
			nullOrNotNull[0] |= 8;
		}
		if (queueNumber == null) {
			// With only queueNumber null the flag byte is 0x10, and the four other values are
			// written after it.
			nullOrNotNull[0] |= 0x10;
		}
		out.write(nullOrNotNull);
		if (pSFOptionElementPSFMetaHolder != null) {
			out.writeObject(pSFOptionElementPSFMetaHolder);
		}
		if (date != null) {
			out.writeObject(date);
		}
		if (officeID != null) {
			out.writeObject(officeID);
		}
		if (queueCategory != null) {
			out.writeObject(queueCategory);
		}
		if (queueNumber != null) {
			out.writeObject(queueNumber);
		}
	}

}
