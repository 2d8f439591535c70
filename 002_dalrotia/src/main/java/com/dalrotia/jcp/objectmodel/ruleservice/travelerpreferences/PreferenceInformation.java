/*
 * Carries the result of a preference check: a set of compliant preference ids, a sorting order and
 * a compliance status, plus an in-memory car special-code flag. The id set is created empty on
 * first read. Equality and hashing treat a null set and an empty set alike, so creating the set
 * lazily does not change how the object compares. Cloning makes a separate copy of the set.
 * Externalization writes one flag byte that records which nullable fields are present, then the
 * set, the sorting order and the status name.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences;

import com.dalrotia.jcp.objectmodel.lang.IntSet;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Class PreferenceInformation
 */
public class PreferenceInformation extends EntityImpl {

    /**
     * Null until the getter creates it or readExternal finds its flag set; the setter refuses
     * null.
     */
    private IntSet compliantPrefId;

    /**
     * Not serialized.
     */
    private transient boolean hasSpecialCode = false;

    private int sortingOrder;

    private PreferenceStatusEnum status;

    /**
     * @return Returns the compliantPrefId, created empty if not set.
     */
    public IntSet getCompliantPrefId() {
        // The stored set itself is returned, not a copy, so callers can change this object's state
        // through it.
        if ( compliantPrefId == null ) {
            compliantPrefId = new IntSet();
        }
        return this.compliantPrefId;
    }

    /**
     * @param compliantPrefId The compliantPrefId to set.
     */
    public void setCompliantPrefId(IntSet compliantPrefId) {
        if ( compliantPrefId == null ) {
            // Rejecting null here does not stop the field from being null, because readExternal
            // sets it to null when the stream's flag bit 1 is set.
            throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.lang.IntSet compliantPrefId' cannot be set to `null'");
        }
        this.compliantPrefId = compliantPrefId;
    }

    /**
     * @return Returns the sortingOrder.
     */
    public int getSortingOrder() {
        return this.sortingOrder;
    }

    /**
     * @param sortingOrder The sortingOrder to set.
     */
    public void setSortingOrder(int sortingOrder) {
        this.sortingOrder = sortingOrder;
    }

    /**
     * @return Returns the status.
     */
    public PreferenceStatusEnum getStatus() {
        return this.status;
    }

    /**
     * @param status The status to set.
     */
    public void setStatus(PreferenceStatusEnum status) {
        this.status = status;
    }

    /**
     * @return Returns the hasSpecialCode.
     */
    public boolean hasCarSpecialCode() {
        // The flag is kept only in memory: equals, hashCode and writeExternal never use it, and
        // readExternal never sets it.
        return this.hasSpecialCode;
    }

    /**
     * @param hasSpecialCode The hasSpecialCode to set.
     */
    public void setHasCarSpecialCode(boolean hasSpecialCode) {
        this.hasSpecialCode = hasSpecialCode;
    }

    /**
     * @param visitor Param
     */
    @Override
    public void accept(Visitor visitor) {
        if ( visitor == null ) {
            return;
        }
        if ( !visitor.visit(this) ) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * @param visitor Param
     */
    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
     * @return Returns the clone
     * @throws CloneNotSupportedException Exception
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        PreferenceInformation copy = (PreferenceInformation)super.clone();
        if ( compliantPrefId != null ) {
            try {
                // Looks up a public clone method on the set's runtime class and calls it. If no
                // such method exists, or the call fails, the error surfaces as
                // CloneNotSupportedException with the original message.
                copy.compliantPrefId = (IntSet)compliantPrefId.getClass().getMethod("clone").invoke(compliantPrefId);
            } catch ( Exception ex ) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // The status is shared by reference rather than copied.
        copy.status = status;
        return copy;
    }

    /**
     * @param object Param
     * @return Returns true if equals
     */
    @Override
    public boolean equals(Object object) {
        if ( object == null || !(object instanceof PreferenceInformation) ) {
            return false;
        }
        boolean eq = true;
        PreferenceInformation other = (PreferenceInformation)object;
        // A null set and an empty set compare equal in either direction, for example an object
        // whose set was never read and one whose getter created an empty set.
        if ( compliantPrefId == null ) {
            eq = eq && ((other.compliantPrefId == null) || (other.compliantPrefId.isEmpty()));
        } else {
            if ( other.compliantPrefId == null ) {
                eq = eq && ((compliantPrefId == null) || (compliantPrefId.isEmpty()));
            } else {
                eq = eq && compliantPrefId.equals(other.compliantPrefId);
            }
        }
        eq = eq && sortingOrder == other.sortingOrder;
        eq = eq && (status == null ? other.status == null : status.equals(other.status));
        return eq;
    }

    /**
     * @return Returns the hash code
     */
    @Override
    public int hashCode() {
        int hc = 314159;
        // An empty set contributes 0, the same as null, which keeps the hash consistent with
        // equals.
        hc += compliantPrefId == null ? 0 : compliantPrefId.isEmpty() ? 0 : compliantPrefId.hashCode();
        // Integer's hash is the int itself, so for sortingOrder 5, an empty set and a null status
        // the result is 314159 + 5 = 314164.
        hc += new Integer(sortingOrder).hashCode();
        hc += status == null ? 0 : status.hashCode();
        return hc;
    }

    /**
     * @param in Param
     * @throws IOException Exception
     * @throws ClassNotFoundException Exception
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Flag bit 1 means the set is absent and bit 4 means the status is absent; the bits are
        // tested in the order the fields appear in the stream.
        if ( (nullOrNotNull[0] & (byte)(1)) == 0 ) {
            compliantPrefId = (IntSet)in.readObject();
        } else {
            compliantPrefId = null;
        }
        // The sorting order is always present and sits between the set and the status.
        sortingOrder = in.readInt();
        if ( (nullOrNotNull[0] & (byte)(4)) == 0 ) {
            // The status is sent as its constant name, not its ordinal, and is resolved through
            // valueOf when read.
            status = PreferenceStatusEnum.valueOf(in.readUTF());
        } else {
            status = null;
        }
    }

    /**
     * @param out Param
     * @throws IOException Exception
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if ( compliantPrefId == null ) {
            nullOrNotNull[0] |= (byte)(1);
        }
        if ( status == null ) {
            // With a set present and the status null the byte is 0x04; with both null it is 0x05.
            nullOrNotNull[0] |= (byte)(4);
        }
        // The flag byte goes first, so the reader knows which optional fields follow before it
        // reads any of them.
        out.write(nullOrNotNull);
        if ( compliantPrefId != null ) {
            out.writeObject(compliantPrefId);
        }
        out.writeInt(sortingOrder);
        if ( status != null ) {
            out.writeUTF(status.name());
        }
    }

}
