/*
 * Holds a pair of optional location references, one extended and one coded, and carries them
 * through visiting, copying, comparison and externalized I/O. writeExternal emits a flag byte
 * marking which references are null and then only the non-null objects, and readExternal reads the
 * byte first and pulls the objects back in the same order.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.location;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class LocationPreferences extends EntityImpl implements Entity {

	/**
	 * Extended location.
	 */
	private ExtendedLocation extendedLocation;

	/**
	 * Coded location.
	 */
	private LocationCar location;

	/**
	 * Getter for the extendedLocation.
	 *
	 * @return the extendedLocation
	 */
	public ExtendedLocation getExtendedLocation() {
		return extendedLocation;
	}

	/**
	 * Setter for the extendedLocation.
	 *
	 * @param extendedLocation the extendedLocation
	 */
	public void setExtendedLocation(ExtendedLocation extendedLocation) {
		this.extendedLocation = extendedLocation;
	}

	/**
	 * Getter for the location.
	 *
	 * @return the location
	 */
	public LocationCar getLocation() {
		return location;
	}

	/**
	 * Setter for the location.
	 *
	 * @param location the location
	 */
	public void setLocation(LocationCar location) {
		this.location = location;
	}

	/**
	 * Accepts a Visitor for traversal of the OO graph.
	 *
	 * @param visitor the visitor.
	 */
	public void accept(final Visitor visitor) {
		if (visitor == null) {
			return;
		}

		// A visitor returning false from visit stops the walk here, so neither child is reached.
		if (!visitor.visit(this)) {
			return;
		}

		visitChildren(visitor);
	}

	/**
	 * Passes the visitor to the children.
	 * This operation is usually invoked by #accept().
	 *
	 * @param visitor the visitor.
	 */
	public void visitChildren(final Visitor visitor) {
		// Base children go first, then extendedLocation, then location; visitors that depend on
		// order see them in that sequence.
		super.visitChildren(visitor);
		if (this.extendedLocation != null) {
			this.extendedLocation.accept(visitor);
		}
		if (this.location != null) {
			this.location.accept(visitor);
		}
	}

	/**
	 * Shallow: the copy shares the same extendedLocation and location objects, so a change made to
	 * one of them through the copy is seen by the original as well.
	 */
	public Object clone() throws CloneNotSupportedException {
		LocationPreferences copy = null;
		copy = (LocationPreferences) super.clone();
		copy.extendedLocation = this.extendedLocation;
		copy.location = this.location;
		return copy;
	}

	/**
	 * Compares only the two references, not inherited state, in step with hashCode, which starts
	 * from a fixed 314159 rather than the base hash.
	 */
	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof LocationPreferences)) {
			return false;
		}
		boolean eq = true;
		final LocationPreferences other = (LocationPreferences) object;

		eq = eq && ((this.extendedLocation == null) ? (other.extendedLocation == null) : this.extendedLocation.equals(other.extendedLocation));
		eq = eq && ((this.location == null) ? (other.location == null) : this.location.equals(other.location));

		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		hc += this.extendedLocation == null ? 0 : this.extendedLocation.hashCode();
		hc += this.location == null ? 0 : this.location.hashCode();
		return hc;
	}

	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Bit 1 clear means extendedLocation was written; bit 2 covers location. Example: only
		// location set gives flag byte 1 and one object to read.
		if ((nullOrNotNull[0] & 1) == 0) {
			this.extendedLocation = (ExtendedLocation) in.readObject();
		} else {
			this.extendedLocation = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			this.location = (LocationCar) in.readObject();
		} else {
			this.location = null;
		}
	}

	public void writeExternal(final ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if (this.extendedLocation == null) {
			nullOrNotNull[0] |= 1;
		}
		if (this.location == null) {
			nullOrNotNull[0] |= 2;
		}
		// The flag byte goes out before any object so the reader knows which objects follow.
		out.write(nullOrNotNull);
		if (this.extendedLocation != null) {
			out.writeObject(this.extendedLocation);
		}
		if (this.location != null) {
			out.writeObject(this.location);
		}
	}
}
