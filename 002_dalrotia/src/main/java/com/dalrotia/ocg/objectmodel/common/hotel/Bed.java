/*
 * Wraps one optional bed-type code descriptor. The descriptor is offered to visitors as a child,
 * and it alone decides equality and hashing. The externalized form is a one-byte null mask,
 * followed by the descriptor only when it is present.
 */
package com.dalrotia.ocg.objectmodel.common.hotel;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Bed extends EntityImpl {
    private CodeDescriptor bedType;

    public Bed() {
        super();
    }

    public CodeDescriptor getBedType() {
        return bedType;
    }

    /**
     *
     * @param bedType Can be null
     *
     */
    public void setBedType(CodeDescriptor bedType) {
        this.bedType = bedType;
    }

    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }

        this.visitChildren(visitor);
    }

    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);

        // The descriptor is visited after the superclass children, and only when it is set.
        if (this.bedType != null) {
            this.bedType.accept(visitor);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Bed copy = (Bed) super.clone();

        // The clone shares the same descriptor object rather than a copy of it.
        copy.bedType = this.bedType;
        return copy;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof Bed)) {
            return false;
        }
        boolean eq = true;
        Bed other = (Bed) object;

        eq = eq && (this.bedType == null ? other.bedType == null : this.bedType.equals(other.bedType));

        return eq;
    }

    @Override
    public int hashCode() {
        // With no bed type the hash is the bare 314159, and every such empty Bed also compares
        // equal to the others.
        int hc = 314159;

        hc += this.bedType == null ? 0 : this.bedType.hashCode();

        return hc;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Only bit 0x01 is used: when it is set, bedType was null and no object follows, so the
        // byte is always 0x00 or 0x01.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 0x0001) == 0) {
            this.bedType = (CodeDescriptor) in.readObject();
        } else {
            this.bedType = null;
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];

        if (this.bedType == null) {
            nullOrNotNull[0] |= 0x0001;
        }
        out.write(nullOrNotNull);

        if (this.bedType != null) {
            out.writeObject(this.bedType);
        }
    }
}
