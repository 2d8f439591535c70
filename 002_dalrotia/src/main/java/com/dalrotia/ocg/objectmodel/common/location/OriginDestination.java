/*
 * Holds a destination Location and an origin Location as one entity. A visitor sees this object
 * first and, unless it returns false, the destination before the origin. Cloning, equality and
 * hashing all work on the two references. writeExternal and readExternal share one layout: a
 * header byte whose bit 0 flags a null destination and bit 1 a null origin, followed by the
 * non-null locations in that order.
 */
package com.dalrotia.ocg.objectmodel.common.location;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class OriginDestination extends EntityImpl implements Entity {
	private Location destination = null;

	private Location origin = null;

	public Location getDestination() {
		return destination;
	}

	public void setDestination(Location destination) {
		this.destination = destination;
	}

	public Location getOrigin() {
		return origin;
	}

	public void setOrigin(Location origin) {
		this.origin = origin;
	}

	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (! visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);

		if (destination != null) {
			destination.accept(visitor);
		}
		if (origin != null) {
			origin.accept(visitor);
		}
	}

	/**
	 * Both Location objects are shared with the copy rather than cloned.
	 */
	public Object clone() throws CloneNotSupportedException {
		OriginDestination copy = (OriginDestination) super.clone();

		copy.destination = destination;
		copy.origin = origin;

		return copy;
	}

	public boolean equals(Object object) {
		if ((object == null) || ! (object instanceof OriginDestination)) {
			return false;
		}

		boolean eq = true;

		OriginDestination other = (OriginDestination) object;

		// Equality follows Location.equals, so it depends only on each end's code, code type and
		// location type.
		eq = eq && (destination == null ? other.destination == null : destination.equals(other.destination));
		eq = eq && (origin == null ? other.origin == null : origin.equals(other.origin));

		return eq;
	}

	/**
	 * Addition makes the hash order-insensitive: swapping origin and destination keeps the same
	 * hash while equals turns false, which only causes a collision.
	 */
	public int hashCode() {
		int hc = 314159;

		hc += destination == null ? 0 : destination.hashCode();
		hc += origin == null ? 0 : origin.hashCode();

		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull;

		nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1 << 0) == 0) {
			destination = (Location) in.readObject();
		} else {
			destination = null;
		}
		if ((nullOrNotNull[0] & 1 << 1) == 0) {
			origin = (Location) in.readObject();
		} else {
			origin = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull;

		nullOrNotNull = new byte[1];
		if (destination == null) {
			nullOrNotNull[0] |= 1 << 0;
		}
		if (origin == null) {
			nullOrNotNull[0] |= 1 << 1;
		}
		out.write(nullOrNotNull);
		if (destination != null) {
			out.writeObject(destination);
		}
		if (origin != null) {
			out.writeObject(origin);
		}
	}
}
