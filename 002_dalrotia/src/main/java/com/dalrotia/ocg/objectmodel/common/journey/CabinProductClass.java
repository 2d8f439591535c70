/*
 * Holds a cabin code descriptor and a cabin display code for subclasses, and gives them visitor
 * traversal, field-based equality and hashing, and a compact externalized form. The visitor
 * reaches the cabin descriptor as a child but never the display string. readExternal must consume
 * the stream in exactly the order writeExternal produces it: a one-byte null mask, then each
 * non-null field in declaration order.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class CabinProductClass extends EntityImpl {
    private CodeDescriptor cabin;
    private String         cabinDisplayCode;

    public CodeDescriptor getCabin() {
        return this.cabin;
    }

    public void setCabin(CodeDescriptor cabin) {
        this.cabin = cabin;
    }

    public String getCabinDisplayCode() {
        return this.cabinDisplayCode;
    }

    public void setCabinDisplayCode(String cabinDisplayCode) {
        this.cabinDisplayCode = cabinDisplayCode;
    }

    /**
     * A null visitor is ignored, and visit(this) returning false stops descent, so the cabin
     * descriptor is reached only when the visitor accepts this node first.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        this.visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (this.cabin != null) {
            this.cabin.accept(visitor);
        }
    }

    public Object clone() throws CloneNotSupportedException {
        CabinProductClass copy = (CabinProductClass)super.clone();
        // The copy shares the same CodeDescriptor instance as the original rather than holding a
        // copy of it.
        copy.cabin = this.cabin;
        return copy;
    }

    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof CabinProductClass)) {
            return false;
        }
        boolean eq = true;
        CabinProductClass other = (CabinProductClass)object;

        // Each field matches when both sides are null or equals agrees; only the two fields
        // declared in this class take part.
        eq &= (this.cabin == null)? (other.cabin == null) : this.cabin.equals(other.cabin);
        eq &= (this.cabinDisplayCode == null)? (other.cabinDisplayCode == null) : this.cabinDisplayCode.equals(other.cabinDisplayCode);
        return eq;
    }

    public int hashCode() {
        // Field hashes are summed onto a fixed base with null counting as 0, so an instance with
        // both fields null hashes to 314159.
        int hc = 314159;

        hc += (this.cabin == null)? 0 : this.cabin.hashCode();
        hc += (this.cabinDisplayCode == null)? 0 : this.cabinDisplayCode.hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];

        in.readFully(nullOrNotNull);
        // Bit 1 of the mask means cabin was written as null and no object follows for it; bit 2
        // does the same for the display code. For example a mask of 1 means only the display
        // string follows.
        if ((nullOrNotNull[0] & 1) == 0) {
            this.cabin = (CodeDescriptor)in.readObject();
        }
        else {
            this.cabin = null;
        }

        if ((nullOrNotNull[0] & 2) == 0) {
            this.cabinDisplayCode = (String)in.readObject();
        }
        else {
            this.cabinDisplayCode = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];

        if (this.cabin == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.cabinDisplayCode == null) {
            nullOrNotNull[0] |= 2;
        }
        out.write(nullOrNotNull);
        if (this.cabin != null) {
            out.writeObject(this.cabin);
        }
        if (this.cabinDisplayCode != null) {
            out.writeObject(this.cabinDisplayCode);
        }
    }
}
