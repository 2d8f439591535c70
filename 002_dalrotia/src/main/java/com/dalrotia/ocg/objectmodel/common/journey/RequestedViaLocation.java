/*
 * Adds an optional maximum stopover duration to a requested location. Copying, equality, hashing
 * and serialization all extend the inherited behaviour: the inherited state is handled first, then
 * this one nullable Integer. RequestedTransportationElement stores these objects in its via list
 * and compares that list element by element.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RequestedViaLocation extends RequestedLocation {
    // attributes
    private Integer maxStopoverDuration;

    // methods

    public Integer getMaxStopoverDuration() {
        return maxStopoverDuration;
    }

    public void setMaxStopoverDuration(Integer maxStopoverDuration) {
        this.maxStopoverDuration = maxStopoverDuration;
    }

    /** @see Visitable#accept(Visitor) */
    public void accept(Visitor visitor) {
        // A null visitor is ignored. A visit that returns false skips the inherited children.
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /** @see Visitable#visitChildren(Visitor) */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // Nothing extra needs copying, because the only added field is an Integer, which is
        // immutable and can be shared.
        return super.clone();
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof RequestedViaLocation)) {
            return false;
        }
        // Starts from the inherited comparison, so both the location fields and the stopover
        // duration must match.
        boolean eq = super.equals(object);
        RequestedViaLocation other = (RequestedViaLocation)object;
        eq = eq && ((this.maxStopoverDuration == null) ? (other.maxStopoverDuration == null) : this.maxStopoverDuration
                .equals(other.maxStopoverDuration));
        return eq;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation#hashCode()
     */
    public int hashCode() {
        int hc = super.hashCode();
        // Adds the duration's hash to the inherited one, keeping equal objects equal in hash.
        hc += (this.maxStopoverDuration == null) ? 0 : this.maxStopoverDuration.hashCode();
        return hc;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Inherited fields are read first, in the order writeExternal writes them. Then comes a
        // one-byte mask whose bit 1, when set, means the duration is null and absent.
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            this.maxStopoverDuration = (Integer)in.readObject();
        } else {
            this.maxStopoverDuration = null;
        }
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Example: a null duration writes the inherited data, then a mask byte of 1 and nothing
        // more.
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if (this.maxStopoverDuration == null) {
            nullOrNotNull[0] |= 1;
        }
        out.write(nullOrNotNull);
        if (this.maxStopoverDuration != null) {
            out.writeObject(this.maxStopoverDuration);
        }
    }
}
