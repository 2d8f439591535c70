/*
 * Carries eleven nullable pricing attributes of one segment as a visitable entity, with get/set
 * pairs, field-by-field equality and hashing, a clone that copies the dates, and a hand-written
 * externalized form. The visitor walk descends only into the baggage allowance. Serialization
 * writes a two-byte null mask first, then each non-null field in declaration order, so
 * readExternal must consume fields in exactly the order and bit positions that writeExternal emits
 * them. Enum-like fields travel as their names and are rebuilt with valueOf.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * Segment Pricing Info
 */
public class SegmentPricingInfo extends EntityImpl {

	/**
	 * The only child entity here; the visitor walk reaches it, and the serialized form writes it
	 * as a nested object.
	 */
	private BaggageAllowance baggageAllowance;

	/**
	 * Written as its constant name, so a stream can only be read back while a constant with that
	 * name exists.
	 */
	private ConnectionIndicator connectionInformation;

	private String fareBasisCode;

	private String fareBasisPrimaryCode;

	/**
	 * Mutable Date, like notValidBefore; clone gives the copy its own instance, while the getter
	 * and setter hand out and store the caller's reference.
	 */
	private Date notValidAfter;

	private Date notValidBefore;

	private RoutingIndicator routingInformation;

	private String segmentReference;

	/**
	 * Boxed so that an absent sequence number can be told apart from zero; it travels through
	 * writeObject and has its own null bit like the other fields.
	 */
	private Integer sequenceNumber;

	private String ticketingDesignator;

	private TicketingStatus ticketingStatus;

	public SegmentPricingInfo() {
	}

	public BaggageAllowance getBaggageAllowance() {
		return this.baggageAllowance;
	}

	public void setBaggageAllowance(final BaggageAllowance baggageAllowance) {
		this.baggageAllowance = baggageAllowance;
	}

	public ConnectionIndicator getConnectionInformation() {
		return this.connectionInformation;
	}

	public void setConnectionInformation(final ConnectionIndicator connectionInformation) {
		this.connectionInformation = connectionInformation;
	}

	public String getFareBasisCode() {
		return this.fareBasisCode;
	}

	public void setFareBasisCode(final String fareBasisCode) {
		this.fareBasisCode = fareBasisCode;
	}

	public String getFareBasisPrimaryCode() {
		return this.fareBasisPrimaryCode;
	}

	public void setFareBasisPrimaryCode(final String fareBasisPrimaryCode) {
		this.fareBasisPrimaryCode = fareBasisPrimaryCode;
	}

	public Date getNotValidAfter() {
		return this.notValidAfter;
	}

	public void setNotValidAfter(final Date notValidAfter) {
		this.notValidAfter = notValidAfter;
	}

	public Date getNotValidBefore() {
		return this.notValidBefore;
	}

	public void setNotValidBefore(final Date notValidBefore) {
		this.notValidBefore = notValidBefore;
	}

	public RoutingIndicator getRoutingInformation() {
		return this.routingInformation;
	}

	public void setRoutingInformation(final RoutingIndicator routingInformation) {
		this.routingInformation = routingInformation;
	}

	public String getSegmentReference() {
		return this.segmentReference;
	}

	public void setSegmentReference(final String segmentReference) {
		this.segmentReference = segmentReference;
	}

	public Integer getSequenceNumber() {
		return this.sequenceNumber;
	}

	public void setSequenceNumber(final Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getTicketingDesignator() {
		return this.ticketingDesignator;
	}

	public void setTicketingDesignator(final String ticketingDesignator) {
		this.ticketingDesignator = ticketingDesignator;
	}

	public TicketingStatus getTicketingStatus() {
		return this.ticketingStatus;
	}

	public void setTicketingStatus(final TicketingStatus ticketingStatus) {
		this.ticketingStatus = ticketingStatus;
	}

	@Override
	public void accept(final Visitor visitor) {
		// A null visitor is a no-op, and if visit returns false the baggage allowance is not
		// visited.
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);

	}

	@Override
	public void visitChildren(final Visitor visitor) {
		// The base class's children are walked before the baggage allowance, and a null allowance
		// is skipped rather than handed the visitor.
		super.visitChildren(visitor);
		if (this.baggageAllowance != null) {
			this.baggageAllowance.accept(visitor);
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		final SegmentPricingInfo copy = (SegmentPricingInfo) super.clone();
		// The baggage allowance and the indicator constants are shared with the original, not
		// duplicated.
		copy.baggageAllowance = this.baggageAllowance;
		copy.connectionInformation = this.connectionInformation;
		// Dates are cloned because Date is mutable; without this, changing a date on the copy
		// would change the original too.
		if (this.notValidAfter != null) {
			copy.notValidAfter = (Date) this.notValidAfter.clone();
		}
		if (this.notValidBefore != null) {
			copy.notValidBefore = (Date) this.notValidBefore.clone();
		}
		copy.routingInformation = this.routingInformation;
		copy.ticketingStatus = this.ticketingStatus;
		return copy;
	}

	@Override
	public boolean equals(final Object object) {
		// instanceof admits subclasses, and each field is compared null-safely, so two nulls count
		// as equal.
		if (object == null || !(object instanceof SegmentPricingInfo)) {
			return false;
		}
		boolean eq = true;
		final SegmentPricingInfo other = (SegmentPricingInfo) object;
		eq = eq && (this.baggageAllowance == null ? other.baggageAllowance == null : this.baggageAllowance.equals(other.baggageAllowance));
		eq = eq && (this.connectionInformation == null ? other.connectionInformation == null : this.connectionInformation.equals(other.connectionInformation));
		eq = eq && (this.fareBasisCode == null ? other.fareBasisCode == null : this.fareBasisCode.equals(other.fareBasisCode));
		eq = eq && (this.fareBasisPrimaryCode == null ? other.fareBasisPrimaryCode == null : this.fareBasisPrimaryCode.equals(other.fareBasisPrimaryCode));
		eq = eq && (this.notValidAfter == null ? other.notValidAfter == null : this.notValidAfter.equals(other.notValidAfter));
		eq = eq && (this.notValidBefore == null ? other.notValidBefore == null : this.notValidBefore.equals(other.notValidBefore));
		eq = eq && (this.routingInformation == null ? other.routingInformation == null : this.routingInformation.equals(other.routingInformation));
		eq = eq && (this.segmentReference == null ? other.segmentReference == null : this.segmentReference.equals(other.segmentReference));
		eq = eq && (this.sequenceNumber == null ? other.sequenceNumber == null : this.sequenceNumber.equals(other.sequenceNumber));
		eq = eq && (this.ticketingDesignator == null ? other.ticketingDesignator == null : this.ticketingDesignator.equals(other.ticketingDesignator));
		eq = eq && (this.ticketingStatus == null ? other.ticketingStatus == null : this.ticketingStatus.equals(other.ticketingStatus));
		return eq;
	}

	@Override
	public int hashCode() {
		// Sums field hashes onto a fixed seed, skipping nulls, so objects that equals matches hash
		// alike; int overflow wraps silently.
		int hc = 314159;
		hc += this.baggageAllowance == null ? 0 : this.baggageAllowance.hashCode();
		hc += this.connectionInformation == null ? 0 : this.connectionInformation.hashCode();
		hc += this.fareBasisCode == null ? 0 : this.fareBasisCode.hashCode();
		hc += this.fareBasisPrimaryCode == null ? 0 : this.fareBasisPrimaryCode.hashCode();
		hc += this.notValidAfter == null ? 0 : this.notValidAfter.hashCode();
		hc += this.notValidBefore == null ? 0 : this.notValidBefore.hashCode();
		hc += this.routingInformation == null ? 0 : this.routingInformation.hashCode();
		hc += this.segmentReference == null ? 0 : this.segmentReference.hashCode();
		hc += this.sequenceNumber == null ? 0 : this.sequenceNumber.hashCode();
		hc += this.ticketingDesignator == null ? 0 : this.ticketingDesignator.hashCode();
		hc += this.ticketingStatus == null ? 0 : this.ticketingStatus.hashCode();
		return hc;
	}

	@Override
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Two mask bytes cover eleven fields: bits 1 to 128 of byte 0 for the first eight, then
		// bits 1, 2 and 4 of byte 1 for the rest.
		final byte[] nullOrNotNull = new byte[2];
		in.readFully(nullOrNotNull);
		// A clear bit means a value follows in the stream; a set bit means the writer found null
		// and emitted nothing for that field.
		if ((nullOrNotNull[0] & 1) == 0) {
			this.baggageAllowance = (BaggageAllowance) in.readObject();
		} else {
			this.baggageAllowance = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			// Enum-like fields come back from their UTF name, not from readObject, matching how
			// writeExternal emits them.
			this.connectionInformation = ConnectionIndicator.valueOf(in.readUTF());
		} else {
			this.connectionInformation = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			this.fareBasisCode = (String) in.readObject();
		} else {
			this.fareBasisCode = null;
		}
		if ((nullOrNotNull[0] & 8) == 0) {
			this.fareBasisPrimaryCode = (String) in.readObject();
		} else {
			this.fareBasisPrimaryCode = null;
		}
		if ((nullOrNotNull[0] & 16) == 0) {
			this.notValidAfter = (Date) in.readObject();
		} else {
			this.notValidAfter = null;
		}
		if ((nullOrNotNull[0] & 32) == 0) {
			this.notValidBefore = (Date) in.readObject();
		} else {
			this.notValidBefore = null;
		}
		if ((nullOrNotNull[0] & 64) == 0) {
			this.routingInformation = RoutingIndicator.valueOf(in.readUTF());
		} else {
			this.routingInformation = null;
		}
		// Bit 128 makes the byte negative, but the byte is sign-extended before the and, so the
		// test still sees the bit.
		if ((nullOrNotNull[0] & 128) == 0) {
			this.segmentReference = (String) in.readObject();
		} else {
			this.segmentReference = null;
		}
		if ((nullOrNotNull[1] & 1) == 0) {
			this.sequenceNumber = (Integer) in.readObject();
		} else {
			this.sequenceNumber = null;
		}
		if ((nullOrNotNull[1] & 2) == 0) {
			this.ticketingDesignator = (String) in.readObject();
		} else {
			this.ticketingDesignator = null;
		}
		if ((nullOrNotNull[1] & 4) == 0) {
			this.ticketingStatus = TicketingStatus.valueOf(in.readUTF());
		} else {
			this.ticketingStatus = null;
		}
	}

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		// one bit per field, set when the field is null; only non-null fields follow
		final byte[] nullOrNotNull = new byte[2];
		// Example: with only fareBasisCode and sequenceNumber set, byte 0 becomes 251 (every bit
		// but 4) and byte 1 becomes 6 (bits 2 and 4), and only those two objects follow the mask.
		if (this.baggageAllowance == null) {
			nullOrNotNull[0] |= 1;
		}
		if (this.connectionInformation == null) {
			nullOrNotNull[0] |= 2;
		}
		if (this.fareBasisCode == null) {
			nullOrNotNull[0] |= 4;
		}
		if (this.fareBasisPrimaryCode == null) {
			nullOrNotNull[0] |= 8;
		}
		if (this.notValidAfter == null) {
			nullOrNotNull[0] |= 16;
		}
		if (this.notValidBefore == null) {
			nullOrNotNull[0] |= 32;
		}
		if (this.routingInformation == null) {
			nullOrNotNull[0] |= 64;
		}
		if (this.segmentReference == null) {
			nullOrNotNull[0] |= 128;
		}
		if (this.sequenceNumber == null) {
			nullOrNotNull[1] |= 1;
		}
		if (this.ticketingDesignator == null) {
			nullOrNotNull[1] |= 2;
		}
		if (this.ticketingStatus == null) {
			nullOrNotNull[1] |= 4;
		}
		// The mask must come before the values because readExternal reads it first to decide which
		// values to expect.
		out.write(nullOrNotNull);
		if (this.baggageAllowance != null) {
			out.writeObject(this.baggageAllowance);
		}
		if (this.connectionInformation != null) {
			// Writes the constant's name rather than the object, so reading it back depends on
			// valueOf finding that name.
			out.writeUTF(this.connectionInformation.name());
		}
		if (this.fareBasisCode != null) {
			out.writeObject(this.fareBasisCode);
		}
		if (this.fareBasisPrimaryCode != null) {
			out.writeObject(this.fareBasisPrimaryCode);
		}
		if (this.notValidAfter != null) {
			out.writeObject(this.notValidAfter);
		}
		if (this.notValidBefore != null) {
			out.writeObject(this.notValidBefore);
		}
		if (this.routingInformation != null) {
			out.writeUTF(this.routingInformation.name());
		}
		if (this.segmentReference != null) {
			out.writeObject(this.segmentReference);
		}
		if (this.sequenceNumber != null) {
			out.writeObject(this.sequenceNumber);
		}
		if (this.ticketingDesignator != null) {
			out.writeObject(this.ticketingDesignator);
		}
		if (this.ticketingStatus != null) {
			out.writeUTF(this.ticketingStatus.name());
		}
	}

}
