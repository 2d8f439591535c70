/*
 * Records whether a facility is available, together with an optional code descriptor. The
 * descriptor is visited as a child. Both fields take part in equality and hashing. The stream
 * holds a mask byte, then the availability flag, then the descriptor when it is present.
 */
package com.dalrotia.ocg.objectmodel.common.hotel;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Facility extends EntityImpl {
    private boolean available;

    private CodeDescriptor code;

    public Facility() {
        super();
    }

    public boolean getAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public CodeDescriptor getCode() {
        return code;
    }

    /**
     *
     * @param code Can be null
     *
     */
    public void setCode(CodeDescriptor code) {
        this.code = code;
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

        if (this.code != null) {
            // Only the descriptor is offered to the visitor; the availability flag is plain data.
            this.code.accept(visitor);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Facility copy = (Facility) super.clone();

        // The clone shares the same descriptor object rather than a copy of it.
        copy.code = this.code;
        return copy;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof Facility)) {
            return false;
        }
        boolean eq = true;
        Facility other = (Facility) object;

        eq = eq && this.available == other.available;
        eq = eq && (this.code == null ? other.code == null : this.code.equals(other.code));

        return eq;
    }

    @Override
    public int hashCode() {
        int hc = 314159;

        // An available facility with no code hashes to 314159 + 1231 = 315390, and an unavailable
        // one to 314159 + 1237 = 315396.
        hc += new Boolean(this.available).hashCode();
        hc += this.code == null ? 0 : this.code.hashCode();

        return hc;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // The flag sits between the mask byte and the descriptor, so it is read straight after the
        // mask whatever the mask's bits say.
        this.available = in.readBoolean();
        if ((nullOrNotNull[0] & 0x0002) == 0) {
            this.code = (CodeDescriptor) in.readObject();
        } else {
            this.code = null;
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Only bit 0x02 is used, for code; bit 0x01 is never set because the boolean has no null
        // state, which leaves the mask at 0x00 or 0x02.
        byte[] nullOrNotNull = new byte[1];

        if (this.code == null) {
            nullOrNotNull[0] |= 0x0002;
        }
        out.write(nullOrNotNull);

        out.writeBoolean(this.available);
        if (this.code != null) {
            out.writeObject(this.code);
        }
    }
}
