/*
 * Extends TrainRule with two optional Integer settings, a duration and a maximum cabin, and marks
 * the rule as an Entity. Visiting, cloning, equality, hashing and serialization each defer to
 * TrainRule first and then add these two fields, so the TrainRule state is always handled before
 * them.
 */
package com.dalrotia.ocg.objectmodel.train;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class TrainUpgradeRule extends TrainRule implements com.dalrotia.ocg.objectmodel.Entity {
    private java.lang.Integer duration;
    private java.lang.Integer maxCabin;

    public java.lang.Integer getDuration() {
        return duration;
    }

    public void setDuration(java.lang.Integer duration) {
        this.duration = duration;
    }

    public java.lang.Integer getMaxCabin() {
        return maxCabin;
    }

    public void setMaxCabin(java.lang.Integer maxCabin) {
        this.maxCabin = maxCabin;
    }

    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if (visitor == null)
            return;
        if (!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    /**
     * Adds no children of its own: neither Integer is passed to the visitor.
     */
    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
     * super.clone is enough here because both fields are immutable Integers that can be shared.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean equals(Object object) {
        if (object == null || !(object instanceof TrainUpgradeRule))
            return false;
        boolean eq = super.equals(object);
        TrainUpgradeRule other = (TrainUpgradeRule)object;
        eq = eq && (duration == null ? other.duration == null : duration.equals(other.duration));
        eq = eq && (maxCabin == null ? other.maxCabin == null : maxCabin.equals(other.maxCabin));
        return eq;
    }

    /**
     * A null field adds 0; because the parts are added, swapping the duration and maxCabin values
     * gives the same hash.
     */
    public int hashCode() {
        int hc = super.hashCode();
        hc += duration == null ? 0 : duration.hashCode();
        hc += maxCabin == null ? 0 : maxCabin.hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0)
            duration = (java.lang.Integer)in.readObject();
        else
            duration = null;
        if ((nullOrNotNull[0] & 0x2) == 0)
            maxCabin = (java.lang.Integer)in.readObject();
        else
            maxCabin = null;
    }

    /**
     * Bit 0x1 marks a null duration and 0x2 a null maxCabin. With both null, flag byte 0x3 is
     * written and nothing more follows the TrainRule data. readExternal must read in this same
     * order.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        byte nullOrNotNull[] = new byte[1];
        if (duration == null)
            nullOrNotNull[0] |= 0x1;
        if (maxCabin == null)
            nullOrNotNull[0] |= 0x2;
        out.write(nullOrNotNull);
        if (duration != null)
            out.writeObject(duration);
        if (maxCabin != null)
            out.writeObject(maxCabin);
    }
}
