package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Used to define a "relationship" with another traveller.
 *
 */
public class TravellerLink extends EntityImpl implements Entity {

	/** CHILD relationship */
	public static final int TYPE_CHILD = 0;

	/** COMPANION relationship */
	public static final int TYPE_COMPANION = 3;

	/** HEADOFFAMILY relationship */
	public static final int TYPE_HEAD_OF_FAMILY = 4;

	/** PARENT relationship */
	public static final int TYPE_PARENT = 1;

	/** SPOUSE relationship */
	public static final int TYPE_SPOUSE = 2;

	private Traveller linkedTraveller;

	private int type;

	public Traveller getLinkedTraveller() {
		return linkedTraveller;
	}

	/**
	 * <p>
	 * Set the linked traveller.
	 */
	public void setLinkedTraveller(final Traveller linkedTraveller) {
		this.linkedTraveller = linkedTraveller;
	}

	public int getType() {
		return type;
	}

	/**
	 * <p>
	 * Enumeration: This value specifies the type of the relationship between
	 * two travellers.
	 *         Allowed values:
	 *         <li>SPOUSE</li>
	 *         <li>CHILD</li>
	 *         <li>HEADOFFAMILY</li>
	 *         <li>PARENT</li>
	 *         <li>COMPANION</li>
	 */
	public void setType(final int type) {
		// Any int is stored as given, with no check against the TYPE_ constants.
		this.type = type;
	}

	/**
	 * Implements the visitor pattern; a null visitor is ignored.
	 *
	 * @param visitor the visitor
	 */
	@Override
	public void accept(final Visitor visitor) {
		if (visitor == null) {
			return;
		}

		// A visitor returning false stops descent, so the linked traveller is not visited.
		if (!visitor.visit(this)) {
			return;
		}

		this.visitChildren(visitor);
	}

	@Override
	public void visitChildren(final Visitor visitor) {
		// Inherited children are visited before the linked traveller.
		super.visitChildren(visitor);

		if (linkedTraveller != null) {
			this.linkedTraveller.accept(visitor);
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		final TravellerLink copy = (TravellerLink) super.clone();
		// The copy shares the same Traveller instance rather than a copy of it.
		copy.linkedTraveller = this.linkedTraveller;
		return copy;
	}

	/**
	 * Compares two TravellerLink objects.
	 *
	 * @param o the object to compare with
	 * @return <code>true</code> if both objects are equal,
	 *         <code>false</code> otherwise
	 */
	public boolean equals(final Object o) {
		if (o == null || !(o instanceof TravellerLink)) {
			return false;
		} else {
			final TravellerLink obj = (TravellerLink) o;
			boolean result = true;
			result = result && TYPE_CHILD == TYPE_CHILD;
			result = result && TYPE_COMPANION == TYPE_COMPANION;
			result = result && TYPE_HEAD_OF_FAMILY == TYPE_HEAD_OF_FAMILY;
			result = result && TYPE_PARENT == TYPE_PARENT;
			result = result && TYPE_SPOUSE == TYPE_SPOUSE;

			result = result && (this.linkedTraveller == null ? obj.linkedTraveller == null : this.linkedTraveller.equals(obj.linkedTraveller));
			result = result && this.type == obj.type;
			return result;
		}
	}

	/**
	 * Returns a hashcode valid for this object
	 *
	 * @return a hashcode for this object
	 */
	public int hashCode() {
		// The constants add a fixed 10, so a link with no traveller and type 2 hashes to 314171.
		int hashCode = 314159;
		hashCode += (new Integer(TYPE_CHILD)).hashCode();
		hashCode += (new Integer(TYPE_COMPANION)).hashCode();
		hashCode += (new Integer(TYPE_HEAD_OF_FAMILY)).hashCode();
		hashCode += (new Integer(TYPE_PARENT)).hashCode();
		hashCode += (new Integer(TYPE_SPOUSE)).hashCode();

		// Uses the same fields as equals, so equal links give equal hash codes.
		hashCode += this.linkedTraveller == null ? 0 : this.linkedTraveller.hashCode();
		hashCode += (new Integer(this.type)).hashCode();
		return hashCode;
	}

	/**
	 * Method readExternal
	 *
	 * @param in a ObjectInput
	 *
	 * @exception IOException if an I/O error occurs during the read
	 * @exception ClassNotFoundException if the correct class is not found
	 */
	@Override
	public void readExternal(final ObjectInput in) throws IOException,
			ClassNotFoundException {
		final byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// The header byte's 32 bit marks a null linked traveller, so an object follows only when
		// that bit is clear.
		if ((nullOrNotNull[0] & 32) == 0) {
			this.linkedTraveller = (Traveller) in.readObject();
		} else {
			this.linkedTraveller = null;
		}
		// The type is read last, after the optional traveller, matching the order writeExternal
		// uses.
		this.type = in.readInt();
	}

	/**
	 * Method writeExternal
	 *
	 * @param out a ObjectOutput
	 *
	 * @exception IOException if an I/O error occurs during the write
	 */
	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		// The stream layout is one header byte, then the traveller only if non-null, then the type
		// as an int; readExternal depends on this exact order.
		final byte[] nullOrNotNull = new byte[1];
		if (this.linkedTraveller == null) {
			nullOrNotNull[0] |= 32;
		}
		out.write(nullOrNotNull);
		if (this.linkedTraveller != null) {
			out.writeObject(this.linkedTraveller);
		}
		out.writeInt(type);
	}
}
