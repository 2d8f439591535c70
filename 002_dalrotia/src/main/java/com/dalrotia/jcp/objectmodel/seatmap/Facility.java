/*
 * Adds three optional string attributes (location, position and type) to the state inherited from
 * RowItem, and extends equality, hashing and serialization to cover them. Each override runs the
 * RowItem version first, so the inherited state is compared, hashed and written before these
 * attributes. readExternal likewise reads the inherited state first, so that it matches
 * writeExternal.
 */
package com.dalrotia.jcp.objectmodel.seatmap;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Facility extends RowItem implements Entity {

	/**
	 * The element location.
	 */
	private String location;

	/**
	 * The element position.
	 */
	private String position;

	/**
	 * The element type.
	 */
	private String type;

	/**
	 * Get location.
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * Set location.
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Get position.
	 */
	public String getPosition() {
		return position;
	}

	/**
	 * Set position.
	 */
	public void setPosition(String position) {
		this.position = position;
	}

	/**
	 * Get type.
	 */
	public String getType() {
		return type;
	}

	/**
	 * Set type.
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Accept a visitor.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// Children are visited only if visit(this) returns true; Facility adds none of its own
		// beyond what RowItem visits.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Visit children.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	/**
	 * Create a copy.
	 */
	public Object clone() throws CloneNotSupportedException {
		// The three attributes are Strings, which cannot be changed, so nothing beyond
		// super.clone() is copied here.
		return super.clone();
	}

	/**
	 * Check equality.
	 */
	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof Facility)) {
			return false;
		}
		// Starts from RowItem's equality and then requires each attribute to match, with two nulls
		// counting as equal.
		boolean eq = super.equals(object);
		Facility other = (Facility) object;
		eq = eq && ((this.location == null) ? other.location == null : this.location.equals(other.location));
		eq = eq && ((this.position == null) ? other.position == null : this.position.equals(other.position));
		eq = eq && ((this.type == null) ? other.type == null : this.type.equals(other.type));
		return eq;
	}	

	/**
	 * Create a hash code.
	 */
	public int hashCode() {
		// A null attribute adds 0, consistent with equals treating two nulls as equal.
		int hc = super.hashCode();
		hc += (this.location == null) ? 0 : this.location.hashCode();
		hc += (this.position == null) ? 0 : this.position.hashCode();
		hc += (this.type == null) ? 0 : this.type.hashCode();
		return hc;
	}

	/**
	 * Deserialize.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// After RowItem's data comes one flag byte: bit 1 set means location is null, bit 2
		// position, bit 4 type. Only the non-null attributes follow, in that order. For example, a
		// byte of 6 means only location is read.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
			this.location = (String) in.readObject();
		} else {
			this.location = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			this.position = (String) in.readObject();
		} else {
			this.position = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			this.type = (String) in.readObject();
		} else {
			this.type = null;
		}
	}

	/**
	 * Serialize.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// Must produce the layout readExternal expects, after the inherited data. A facility with
		// only type set writes flag 3 and then the type string.
		byte[] nullOrNotNull = new byte[1];
		if (this.location == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 1);
		}
		if (this.position == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 2);
		}
		if (this.type == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 4);
		}
		out.write(nullOrNotNull);
		if (this.location != null) {
			out.writeObject(location);
		}
		if (this.position != null) {
			out.writeObject(position);
		}
		if (this.type != null) {
			out.writeObject(type);
		}
	}
}
