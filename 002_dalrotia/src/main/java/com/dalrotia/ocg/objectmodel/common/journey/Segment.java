/*
 * Abstract base for journey segments that carry a start date, an end date and a SegmentTypeEnum
 * type. Subclasses inherit the visitor walk and a copy that duplicates the mutable dates. They
 * also get value equality over the three fields and a compact stream form. writeExternal and
 * readExternal share one layout: a null-mask byte, then the non-null dates as objects, then the
 * type as its name string.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class Segment extends EntityImpl implements SegmentInterface, Entity {
    // attributes

    private java.util.Date endDate;

    private java.util.Date startDate;

    private SegmentTypeEnum type;

    // methods

    public java.util.Date getEndDate() {
        return endDate;
    }

    public void setEndDate(java.util.Date endDate) {
        this.endDate = endDate;
    }

    public java.util.Date getStartDate() {
        return startDate;
    }

    public void setStartDate(java.util.Date startDate) {
        this.startDate = startDate;
    }

    public SegmentTypeEnum getType() {
        return type;
    }

    public void setType(SegmentTypeEnum type) {
        this.type = type;
    }

    /** @see Visitable#accept(Visitor) */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A visit returning false stops descent into the inherited children.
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
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // Dates are mutable, so each non-null one is cloned. The type constant is shared as is.
        Segment copy = (Segment)super.clone();
        if (this.endDate != null) {
            copy.endDate = (java.util.Date)this.endDate.clone();
        }
        if (this.startDate != null) {
            copy.startDate = (java.util.Date)this.startDate.clone();
        }
        copy.type = this.type;

        return copy;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        // Only the three fields declared here are compared, and any Segment subclass instance
        // passes the type check.
        if ((object == null) || !(object instanceof Segment)) {
            return false;
        }
        boolean eq = true;
        Segment other = (Segment)object;
        eq = eq && ((this.endDate == null) ? (other.endDate == null) : this.endDate.equals(other.endDate));
        eq = eq && ((this.startDate == null) ? (other.startDate == null) : this.startDate.equals(other.startDate));
        eq = eq && ((this.type == null) ? (other.type == null) : this.type.equals(other.type));
        return eq;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
     */
    public int hashCode() {
        // Sums the field hashes onto a fixed seed; int overflow just wraps around.
        int hc = 0x4CB2F;
        hc += (this.endDate == null) ? 0 : this.endDate.hashCode();
        hc += (this.startDate == null) ? 0 : this.startDate.hashCode();
        hc += (this.type == null) ? 0 : this.type.hashCode();
        return hc;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Mask bits are 1 end date, 2 start date and 4 type; a set bit means the value is null and
        // nothing follows for it.
        byte[] nullOrNotNull = new byte[1];

        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            this.endDate = (java.util.Date)in.readObject();
        } else {
            this.endDate = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            this.startDate = (java.util.Date)in.readObject();
        } else {
            this.startDate = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            // The type is stored by name and resolved with valueOf, so renaming a constant breaks
            // reading streams that hold the old name.
            this.type = SegmentTypeEnum.valueOf(in.readUTF());
        } else {
            this.type = null;
        }
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Example: with only startDate set, the mask is 1 | 4 = 5, and only the start date object
        // follows it.
        byte[] nullOrNotNull = new byte[1];

        if (this.endDate == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.startDate == null) {
            nullOrNotNull[0] |= 2;
        }
        if (this.type == null) {
            nullOrNotNull[0] |= 4;
        }

        out.write(nullOrNotNull);
        if (this.endDate != null) {
            out.writeObject(this.endDate);
        }
        if (this.startDate != null) {
            out.writeObject(this.startDate);
        }
        if (this.type != null) {
            // The name string is what readExternal passes back to SegmentTypeEnum.valueOf.
            out.writeUTF(this.type.name());
        }
    }

}
