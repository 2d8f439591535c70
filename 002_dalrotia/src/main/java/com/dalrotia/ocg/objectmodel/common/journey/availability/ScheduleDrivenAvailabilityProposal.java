/*
 * Extends an availability proposal with a backend id string, an Integer internal id and a
 * SourceSystemPath source. Visiting, cloning, equality, hashing and externalization each run the
 * superclass logic first and then handle these three fields, so this class's data always follows
 * the inherited data in a stream.
 */
package com.dalrotia.ocg.objectmodel.common.journey.availability;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ScheduleDrivenAvailabilityProposal extends AvailabilityProposal
		implements Entity {

	private String backendId;

	private Integer internalId;

	private SourceSystemPath source;

	public ScheduleDrivenAvailabilityProposal() {
	}

	public String getBackendId() {
		return backendId;
	}

	public void setBackendId(String backendId) {
		this.backendId = backendId;
	}

	public Integer getInternalId() {
		return internalId;
	}

	public void setInternalId(Integer internalId) {
		this.internalId = internalId;
	}

	public SourceSystemPath getSource() {
		return source;
	}

	public void setSource(SourceSystemPath source) {
		this.source = source;
	}

	public void accept(Visitor visitor) {
		if (visitor == null) return;
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);

		// The source path is visited after the children the superclass visits, and a null source
		// is skipped.
		if (source != null) source.accept(visitor);
	}

	/**
	 * Create and return a copy of this object.
	 *
	 * @return a copy of this object.
	 * @exception CloneNotSupportedException for any error
	 */
	public Object clone() throws CloneNotSupportedException {
		ScheduleDrivenAvailabilityProposal copy = (ScheduleDrivenAvailabilityProposal)super
				.clone();

		// The copy holds the same SourceSystemPath reference as the original, so changes made
		// through one are seen through the other.
		copy.source = source;

		return copy;
	}

	/**
	 * Determines if the specified object is equal to this object.
	 *
	 * @param object the object to compare with
	 * @return true if the specified object is equal to this object
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof ScheduleDrivenAvailabilityProposal))
			return false;

		// Starts from the superclass result, so inherited fields must match as well as the three
		// fields here.
		boolean eq = super.equals(object);
		ScheduleDrivenAvailabilityProposal other = (ScheduleDrivenAvailabilityProposal)object;

		eq = eq && (backendId == null
		        ? other.backendId == null
		        : backendId.equals(other.backendId));
		eq = eq && (internalId == null
		        ? other.internalId == null
		        : internalId.equals(other.internalId));
		eq = eq && (source == null
		        ? other.source == null
		        : source.equals(other.source));

		return eq;
	}

	/**
	 * Returns a hash code for this object.
	 *
	 * @return the hash code for this object.
	 */
	public int hashCode() {
		int hc = super.hashCode();

		// A null field adds 0, and each other field adds its own hash code to the superclass hash.
		hc += (backendId == null ? 0 : backendId.hashCode());
		hc += (internalId == null ? 0 : internalId.hashCode());
		hc += (source == null ? 0 : source.hashCode());

		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// Inherited state is read first, as writeExternal writes it first, so the flag byte read
		// next lines up.
		super.readExternal(in);

		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// A set bit means the field was null and no object follows for it; 0x01, 0x02 and 0x04
		// stand for backendId, internalId and source.
		if ((nullOrNotNull[0] & 0x01) == 0) {
			backendId = (String)in.readObject();
		} else {
			backendId = null;
		}
		if ((nullOrNotNull[0] & 0x02) == 0) {
			internalId = (Integer)in.readObject();
		} else {
			internalId = null;
		}
		if ((nullOrNotNull[0] & 0x04) == 0) {
			source = (SourceSystemPath)in.readObject();
		} else {
			source = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		byte[] nullOrNotNull = new byte[1];

		// Example: with backendId null and the other two set, the byte is 0x01, and only
		// internalId and then source are written.
		if (backendId == null) nullOrNotNull[0] |= 0x01;
		if (internalId == null) nullOrNotNull[0] |= 0x02;
		if (source == null) nullOrNotNull[0] |= 0x04;

		out.write(nullOrNotNull);

		// Objects are written in the order the reader tests the bits; any other order would read
		// later fields into the wrong types.
		if (backendId != null) {
			out.writeObject(backendId);
		}
		if (internalId != null) {
			out.writeObject(internalId);
		}
		if (source != null) {
			out.writeObject(source);
		}
	}
}
