/*
 * Pairs an origin and a destination RuleLocation, either of which may be null, and supports
 * visiting, copying, comparison and streaming of the pair. Visitors see the destination before the
 * origin.
 */
package com.dalrotia.ocg.objectmodel.air.rules;

import com.dalrotia.jcp.objectmodel.ruleservice.RuleLocation;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RuleOriginDestination extends EntityImpl {
	
	private RuleLocation destination;

	private RuleLocation origin;

	public RuleLocation getDestination() {
		return this.destination;
	}

	public void setDestination(RuleLocation destination) {
		this.destination = destination;
	}

	public RuleLocation getOrigin() {
		return this.origin;
	}

	public void setOrigin(RuleLocation origin) {
		this.origin = origin;
	}


	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}

		if (! visitor.visit(this)) {
			return;
		}
		
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);

		if (this.destination != null) {
			this.destination.accept(visitor);
		}

		if (this.origin != null) {
			this.origin.accept(visitor);
		}
	}
	
	/**
	 * The copy is shallow: it refers to the same RuleLocation objects, so a change made through
	 * one pair shows through the other.
	 */
	public Object clone() throws CloneNotSupportedException {
		RuleOriginDestination copy = (RuleOriginDestination)super.clone();

		copy.destination = this.destination;

		copy.origin = this.origin;

		return copy;
	}

	/**
	 * Only the two locations are compared, and the superclass equals is not consulted. hashCode
	 * likewise adds just these two fields to a fixed seed, which keeps the two methods consistent.
	 */
	public boolean equals(Object object) {
		if ((object == null) || (object instanceof RuleOriginDestination == false)) {
			return false; 
		}

		boolean eq = true;

		RuleOriginDestination other = (RuleOriginDestination)object;
		eq = eq && (this.destination == null ? other.destination == null : this.destination.equals(other.destination));

		eq = eq && (this.origin == null ? other.origin == null : this.origin.equals(other.origin));

		return eq;
	}
	
	public int hashCode() {
		int hc = 314159;

		hc += (this.destination == null ? 0 : this.destination.hashCode());

		hc += (this.origin == null ? 0 : this.origin.hashCode());

		return hc;
	}

	/**
	 * Reads no superclass data, matching writeExternal. Flag bit 0x01 marks a null destination and
	 * bit 0x02 a null origin. For example, flag 0x02 means only a destination object follows.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);

		// Read destination

		if ((nullOrNotNull[0] & 0x01) == 0) {
			 this.destination = (RuleLocation)in.readObject();
		}
		else {
			this.destination = null;
		}

		// Read origin

		if ((nullOrNotNull[0] & 0x02) == 0) {
			 this.origin = (RuleLocation)in.readObject();
		}
		else {
			this.origin = null;
		}
	}

	/**
	 * Writes the flag byte, then the destination, then the origin, skipping any that is null. This
	 * order must match readExternal.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {

		byte nullOrNotNull[] = new byte[1];


		if (this.destination == null) {
			nullOrNotNull[0] |= 0x01;
		}

		if (this.origin == null) {
			nullOrNotNull[0] |= 0x02;
		}

		out.write(nullOrNotNull);

		// Write destination

		if (this.destination != null) {
			out.writeObject(this.destination);
		}

		// Write origin

		if (this.origin != null) {
			out.writeObject(this.origin);
		}
	}
}
