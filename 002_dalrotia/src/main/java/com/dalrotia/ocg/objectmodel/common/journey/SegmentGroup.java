/*
 * Extends Group with an optional SegmentGroupTypeEnum type. That type is added to copying,
 * equality, hashing and serialization after the inherited state. The stream form is the inherited
 * data, then a one-byte null mask, then the type's name when present.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.common.Group;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class SegmentGroup extends Group {
    // attributes
    private SegmentGroupTypeEnum type;

    // methods

    public SegmentGroupTypeEnum getType() {
        return type;
    }

    public void setType(SegmentGroupTypeEnum type) {
        this.type = type;
    }

    /** @see Visitable#accept(Visitor) */
    public void accept(Visitor visitor) {
        // A null visitor is ignored. A false result from visit skips the inherited children.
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
     * @see com.dalrotia.ocg.objectmodel.common.Group#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        SegmentGroup copy = (SegmentGroup)super.clone();
        // The enum constant is shared, not copied.
        copy.type = this.type;

        return copy;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.common.Group#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof SegmentGroup)) {
            return false;
        }
        // Starts from Group's equality, so the inherited state must match as well as the type.
        boolean eq = super.equals(object);
        SegmentGroup other = (SegmentGroup)object;
        eq = eq && ((this.type == null) ? (other.type == null) : this.type.equals(other.type));
        return eq;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.common.Group#hashCode()
     */
    public int hashCode() {
        int hc = super.hashCode();
        hc += (this.type == null) ? 0 : this.type.hashCode();
        return hc;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.common.Group#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Inherited data comes before this class's mask, in the same order writeExternal uses; a
        // set bit 1 means no type follows.
        super.readExternal(in);

        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            this.type = SegmentGroupTypeEnum.valueOf(in.readUTF());
        } else {
            this.type = null;
        }
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.common.Group#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);

        // Example: a null type writes the inherited data, then a mask byte of 1 and no name.
        byte[] nullOrNotNull = new byte[1];
        if (this.type == null) {
            nullOrNotNull[0] |= 1;
        }
        out.write(nullOrNotNull);
        if (this.type != null) {
            out.writeUTF(this.type.name());
        }
    }

}
