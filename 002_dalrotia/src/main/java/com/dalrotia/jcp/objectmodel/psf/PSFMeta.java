/*
 * Adds a nullable action code to Metadata and includes it in equality, hashing, cloning and
 * serialization. The code travels as its constant name written with writeUTF and is resolved with
 * valueOf on reading. Reading therefore depends on the written name still matching a constant of
 * PSFHistoryActionCodeEnum.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PSFMeta extends Metadata {

    private PSFHistoryActionCodeEnum actionCode;

    public PSFHistoryActionCodeEnum getActionCode() {
        return actionCode;
    }

    public void setActionCode(PSFHistoryActionCodeEnum actionCode) {
        this.actionCode = actionCode;
    }

    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        } else if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    public Object clone()
        throws CloneNotSupportedException {
        PSFMeta copy = (PSFMeta)super.clone();
        copy.actionCode = actionCode;
        return copy;
    }

    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof PSFMeta)) {
            return false;
        }
        boolean eq = super.equals(object);
        PSFMeta other = (PSFMeta)object;
        // Null-safe comparison: two null action codes count as equal, while null against non-null
        // does not.
        eq = eq && (actionCode == null ? other.actionCode == null : actionCode.equals(other.actionCode));
        return eq;
    }

    public int hashCode() {
    	int hc = super.hashCode();
    	// A null code adds 0, which keeps equal objects with null codes at the same hash.
    	hc += actionCode == null ? 0 : actionCode.hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // Bit 0x1 set means the code is null and nothing follows. Otherwise a single UTF string
        // holds the constant name.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0) {
            actionCode = PSFHistoryActionCodeEnum.valueOf(in.readUTF());
        } else {
            actionCode = null;
        }
    }

    public void writeExternal(ObjectOutput out)
        throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if (actionCode == null) {
            nullOrNotNull[0] |= 0x1;
        }
        out.write(nullOrNotNull);
        if (actionCode != null) {
            // The name is written rather than the object, so readExternal must read it back with
            // readUTF.
            out.writeUTF(actionCode.name());
        }
    }
}
