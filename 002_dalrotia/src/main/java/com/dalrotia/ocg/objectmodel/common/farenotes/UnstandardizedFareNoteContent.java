/*
 * Holds two optional code descriptors on top of the inherited FareNoteContent state. Each
 * inherited operation is extended the same way: the superclass part is handled first, then these
 * two fields. Visiting walks the inherited children and then whichever descriptors are set.
 * Equality and hashing combine the superclass result with null-safe field checks. Externalization
 * appends a one-byte null mask and the present descriptors after the superclass data, and
 * readExternal must consume them in exactly that order.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class UnstandardizedFareNoteContent extends FareNoteContent implements Entity {
    private CodeDescriptor informationType;

    private CodeDescriptor subject;

    public UnstandardizedFareNoteContent() {
        super();
    }

    public CodeDescriptor getInformationType() {
        return informationType;
    }

    /**
     *
     * @param informationType Can be null
     *
     */
    public void setInformationType(CodeDescriptor informationType) {
        this.informationType = informationType;
    }

    public CodeDescriptor getSubject() {
        return subject;
    }

    /**
     *
     * @param subject Can be null
     *
     */
    public void setSubject(CodeDescriptor subject) {
        this.subject = subject;
    }

    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }

        // Children are reached only when visit(this) returned true, so a visitor can skip this
        // whole subtree by answering false.
        this.visitChildren(visitor);
    }

    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);

        if (this.informationType != null) {
            this.informationType.accept(visitor);
        }

        if (this.subject != null) {
            this.subject.accept(visitor);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy shares both descriptor objects with this instance instead of holding copies, so
        // a change made to a descriptor through one instance is seen through the other.
        UnstandardizedFareNoteContent copy = (UnstandardizedFareNoteContent) super.clone();

        copy.informationType = this.informationType;
        copy.subject = this.subject;
        return copy;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof UnstandardizedFareNoteContent)) {
            return false;
        }
        // The superclass comparison runs first and gates the field checks below, so two instances
        // that differ only in inherited state compare unequal.
        boolean eq = super.equals(object);
        UnstandardizedFareNoteContent other = (UnstandardizedFareNoteContent) object;

        eq = eq && (this.informationType == null ? other.informationType == null : this.informationType.equals(other.informationType));
        eq = eq && (this.subject == null ? other.subject == null : this.subject.equals(other.subject));

        return eq;
    }

    @Override
    public int hashCode() {
        // Field hashes are added to the superclass hash, a null field adds 0, and integer overflow
        // simply wraps around.
        int hc = super.hashCode();

        hc += this.informationType == null ? 0 : this.informationType.hashCode();
        hc += this.subject == null ? 0 : this.subject.hashCode();

        return hc;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Superclass data precedes this class's flag byte in the stream, so this call must stay
        // first to match writeExternal.
        super.readExternal(in);

        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 0x0001) == 0) {
            this.informationType = (CodeDescriptor) in.readObject();
        } else {
            this.informationType = null;
        }
        if ((nullOrNotNull[0] & 0x0002) == 0) {
            this.subject = (CodeDescriptor) in.readObject();
        } else {
            this.subject = null;
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);

        // Bit 0x01 marks informationType as null and bit 0x02 marks subject as null, and a set bit
        // means nothing follows for that field; with both null the byte is 0x03 and no objects are
        // written after it.
        byte[] nullOrNotNull = new byte[1];

        if (this.informationType == null) {
            nullOrNotNull[0] |= 0x0001;
        }
        if (this.subject == null) {
            nullOrNotNull[0] |= 0x0002;
        }
        out.write(nullOrNotNull);

        if (this.informationType != null) {
            out.writeObject(this.informationType);
        }
        if (this.subject != null) {
            out.writeObject(this.subject);
        }
    }
}
