/*
 * Abstract entity that ties a segment record to one Traveller and adds that reference to visiting,
 * cloning, equality, hashing and a flag-byte externalization. equals and hashCode are computed
 * from the traveller reference alone.
 */
package com.dalrotia.ocg.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class TravellerSegmentInfo extends EntityImpl implements Entity {
	private Traveller travellerRef;

    public TravellerSegmentInfo() {
    }

    public Traveller getTravellerRef() {
    	return this.travellerRef;
    }

    public void setTravellerRef(final Traveller value) {
    	this.travellerRef = value;
    }

	/**
	 * A false result from visit stops the walk before the superclass children and the traveller
	 * are visited.
	 */
	public void accept(final Visitor visitor) {
		if (visitor == null) return;

		if (!visitor.visit(this)) return;

		visitChildren(visitor);
	}

    @Override
    public void visitChildren(final Visitor visitor) {
    	super.visitChildren(visitor);
    	if (this.travellerRef != null) {
    		this.travellerRef.accept(visitor);
    	}
    }

    /**
     * The copy points to the same Traveller object as the original; no new traveller is created.
     */
    public Object clone() throws CloneNotSupportedException {
    	TravellerSegmentInfo copy = (TravellerSegmentInfo)super.clone();
    	copy.travellerRef = this.travellerRef;
    	return copy;
    }

    public boolean equals(final Object object) {
    	if (object == null || !(object instanceof TravellerSegmentInfo)) {
    		return false;
    	}

    	boolean eq = true;
    	TravellerSegmentInfo other = (TravellerSegmentInfo)object;
    	eq = eq && (((this.travellerRef == null) ? other.travellerRef == null
                    : this.travellerRef.equals(other.travellerRef)));

    	return eq;
    }

    public int hashCode() {
    	// A fixed nonzero start value to which the traveller's hash is added. A null traveller
    	// adds 0, so every instance without one has the same hash.
    	int hc = 314159;
    	hc += ((this.travellerRef == null) ? 0 : this.travellerRef.hashCode());
        return hc;
    }

    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 1) == 0) {
        	this.travellerRef = (Traveller)in.readObject();
        }
        else {
        	this.travellerRef = null;
        }
    }

    public void writeExternal(final ObjectOutput out) throws IOException {
        // Bit 0 of the single flag byte is set when the traveller is null, and in that case only
        // the byte is written. readExternal reads it back with readFully.
        byte[] nullOrNotNull = new byte[1];
        if (this.travellerRef == null) {
        	nullOrNotNull[0] |= 1;
        }

        out.write(nullOrNotNull);

        if (this.travellerRef != null) {
        	out.writeObject(this.travellerRef);
        }
    }

}
