/*
 * Holds a transaction reference made of a booking type, two integer IDs and a target system, and
 * supports visitor traversal, cloning, value equality and a compact serialized form. The
 * serialized form starts with one flag byte whose set bits mark null fields. Only the non-null
 * values follow, in field order. readExternal and writeExternal must therefore keep the same bit
 * assignments and the same order.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class TransactionReference extends EntityImpl {

	private BookingTypeEnum bookingType;
	private Integer preferenceID;
	private Integer requestID;
	private TargetSystem system;

	public TransactionReference() {
		super();
	}

	public BookingTypeEnum getBookingType() {
		return this.bookingType;
	}

	public void setBookingType(BookingTypeEnum bookingType) {
		this.bookingType = bookingType;
	}

	public Integer getPreferenceID() {
		return this.preferenceID;
	}

	public void setPreferenceID(Integer preferenceID) {
		this.preferenceID = preferenceID;
	}

	public Integer getRequestID() {
		return this.requestID;
	}

	public void setRequestID(Integer requestID) {
		this.requestID = requestID;
	}

	public TargetSystem getSystem() {
		return this.system;
	}

	public void setSystem(TargetSystem system) {
		this.system = system;
	}

	/**
	 * A false result from visit stops the walk before any children are reached; a null visitor is
	 * ignored.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;

		visitChildren(visitor);
	}

	/**
	 * Superclass children are visited first, then the system if one is set.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);

		if (system != null)
			system.accept(visitor);
	}

	/**
	 * The fields are reassigned to the same references, so the copy shares its booking type and
	 * system objects with the original.
	 */
	public Object clone() throws CloneNotSupportedException {
		TransactionReference copy = (TransactionReference) super.clone();

		copy.bookingType = this.bookingType;
		copy.system = this.system;

		return copy;
	}

	/**
	 * Compares all four fields null-safely; superclass state is not part of the comparison.
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof TransactionReference))
			return false;

		boolean eq = true;
		TransactionReference other = (TransactionReference) object;

		eq = eq
				&& (bookingType == null ? other.bookingType == null
						: bookingType.equals(other.bookingType));
		eq = eq
				&& (preferenceID == null ? other.preferenceID == null
						: preferenceID.equals(other.preferenceID));
		eq = eq
				&& (requestID == null ? other.requestID == null : requestID
						.equals(other.requestID));
		eq = eq
				&& (system == null ? other.system == null : system
						.equals(other.system));

		return eq;
	}

	/**
	 * Adds each field's hash to a fixed seed, with null fields counting as zero, so equal objects
	 * get equal hashes; an int overflow just wraps.
	 */
	public int hashCode() {
		int hc = 314159;

		hc += bookingType == null ? 0 : bookingType.hashCode();
		hc += preferenceID == null ? 0 : preferenceID.hashCode();
		hc += requestID == null ? 0 : requestID.hashCode();
		hc += system == null ? 0 : system.hashCode();

		return hc;
	}

	/**
	 * A clear 0x01 bit means the booking type name follows as UTF and is resolved with valueOf;
	 * bits 0x02, 0x04 and 0x08 do the same for preferenceID, requestID and system. For example, a
	 * flag byte of 0x09 means only preferenceID and requestID are read.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];

		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 0x01) == 0) {
			bookingType = BookingTypeEnum.valueOf(in.readUTF());
		} else {
			bookingType = null;
		}

		if ((nullOrNotNull[0] & 0x02) == 0) {
			preferenceID = (Integer) in.readObject();
		} else {
			preferenceID = null;
		}

		if ((nullOrNotNull[0] & 0x04) == 0) {
			requestID = (Integer) in.readObject();
		} else {
			requestID = null;
		}

		if ((nullOrNotNull[0] & 0x08) == 0) {
			system = (TargetSystem) in.readObject();
		} else {
			system = null;
		}

	}

	/**
	 * Each null field sets its bit, so a missing booking type and system give 0x01 | 0x08 = 0x09.
	 * The byte is written before any value so the reader knows which values follow.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];

		if (bookingType == null) {
			nullOrNotNull[0] |= 0x01;
		}
		if (preferenceID == null) {
			nullOrNotNull[0] |= 0x02;
		}
		if (requestID == null) {
			nullOrNotNull[0] |= 0x04;
		}
		if (system == null) {
			nullOrNotNull[0] |= 0x08;
		}

		out.write(nullOrNotNull);

		if (bookingType != null) {
			out.writeUTF(bookingType.name());
		}
		if (preferenceID != null) {
			out.writeObject(preferenceID);
		}
		if (requestID != null) {
			out.writeObject(requestID);
		}
		if (system != null) {
			out.writeObject(system);
		}

	}

}
