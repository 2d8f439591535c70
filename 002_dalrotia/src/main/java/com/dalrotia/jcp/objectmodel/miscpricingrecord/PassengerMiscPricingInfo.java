/*
 * Holds pricing details for one passenger: a nullable infant flag and a passenger reference
 * string. These two values alone decide equality and hashing. The accept method lets a visitor
 * inspect the object and decide whether the inherited child walk runs. writeExternal records which
 * fields are null in a single flag byte and then writes the present values. readExternal reverses
 * this in the same order.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class PassengerMiscPricingInfo extends EntityImpl {

    private Boolean isInfant;
    private String passengerReference;


    public Boolean getIsInfant() {
        return isInfant;
    }

    public void setIsInfant(final Boolean isInfant) {
        this.isInfant = isInfant;
    }

    public String getPassengerReference() {
        return passengerReference;
    }

    public void setPassengerReference(final String passengerReference) {
        this.passengerReference = passengerReference;
    }

    /**
     * Does nothing for a null visitor. A false result from visit stops traversal before
     * visitChildren.
     */
    public void accept (final Visitor visitor) {
        if (visitor == null) {
            return ;
        }

        if (!visitor.visit(this)) {
            return ;
        }

        visitChildren(visitor);
    }

    public void visitChildren (final Visitor visitor) {
        super.visitChildren(visitor);
    }

    public Object clone () throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * Compares only isInfant and passengerReference. A null field matches only a null field on the
     * other object.
     */
    public boolean equals(final Object object) {
        if ((object == null) ||
                !(object instanceof PassengerMiscPricingInfo)) {
            return false;
        }
        boolean eq = true;
        final PassengerMiscPricingInfo other = (PassengerMiscPricingInfo) object;
        eq = eq &&
                (isInfant == null ? other.isInfant == null : isInfant.equals(other.isInfant));
        eq = eq &&
                (passengerReference == null ? other.passengerReference == null : passengerReference.equals(other.passengerReference));
        return eq;
    }

    /**
     * The sum starts at 314159 and adds each non-null field's hash. For example, isInfant TRUE
     * with a null reference gives 314159 + 1231 = 315390, because Boolean.TRUE hashes to 1231.
     */
    public int hashCode() {
        int hc = 314159;
        hc += (isInfant == null ? 0 : isInfant.hashCode());
        hc += (passengerReference == null ? 0 : passengerReference.hashCode());
        return hc;
    }

    /**
     * The flag byte comes first. A set bit 0x1 or 0x2 means that field was null and nothing was
     * written for it, so the field is cleared without reading.
     */
    public void readExternal(final java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0)
        {
            isInfant = (Boolean)in.readObject();
        }
        else
        {
            isInfant = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0)
        {
            passengerReference = (String)in.readObject();
        }
        else
        {
            passengerReference = null;
        }
    }

    /**
     * Bit 0x1 flags a null isInfant and 0x2 a null passengerReference. The present values then
     * follow in that order, e.g. a reference-only object writes 0x1 and then the string.
     */
    public void writeExternal(final java.io.ObjectOutput out) throws java.io.IOException {
        final byte[] nullOrNotNull = new byte[1];
        if (isInfant == null)
        {
            nullOrNotNull[0] |= 0x1;
        }
        if (passengerReference == null)
        {
            nullOrNotNull[0] |= 0x2;
        }
        out.write(nullOrNotNull);
        if (isInfant != null)
        {
            out.writeObject(isInfant);
        }
        if (passengerReference != null)
        {
            out.writeObject(passengerReference);
        }
    }


}
