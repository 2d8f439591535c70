package com.dalrotia.jcp.objectmodel.pricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Implemented {@link com.dalrotia.ocg.objectmodel.Entity} interface.
 */
public class OBFeesRepricingFOP extends EntityImpl {
    /**
     * Fields are nullable; type holds one of the OBFeesRepricingFOPType constants.
     */
    private Float amount;

    private String ccNumber;

    private OBFeesRepricingFOPType type;

    /**
     * @return amount
     */
    public Float getAmount() {
        return amount;
    }

    /**
     * @param newAmount the amount to set
     */
    public void setAmount(Float newAmount) {
        amount = newAmount;
    }

    /**
     * @return ccNumber
     */
    public String getCcNumber() {
        return ccNumber;
    }

    /**
     * @param newCcNumber the ccNumber to set
     */
    public void setCcNumber(String newCcNumber) {
        ccNumber = newCcNumber;
    }

    /**
     * @return type
     */
    public OBFeesRepricingFOPType getType() {
        return type;
    }

    /**
     * @param newType the type to set
     */
    public void setType(OBFeesRepricingFOPType newType) {
        type = newType;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void accept(final Visitor visitor) {
        // A null visitor is ignored, and a visit returning false stops the walk before any
        // children.
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void visitChildren(final Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
     * @return a clone of this with the same values
     * @throws CloneNotSupportedException if the object's class does not support the java.lang.Cloneable interface.
     *             Subclasses that override the clone method can also throw this exception to indicate that an instance
     *             cannot be cloned.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Float and String are immutable and type constants are shared instances, so a reference
        // copy is enough.
        final OBFeesRepricingFOP copy = (OBFeesRepricingFOP) super.clone();
        copy.type = type;
        return copy;
    }

    /**
     * @param object the object to compare \'this\' with.
     * @return true if and only if both objects are instances of the same class and have the same values.
     */
    @Override
    public boolean equals(final Object object) {
        boolean eq = true;

        if ((object == null) || !(object instanceof OBFeesRepricingFOP)) {
            return false;
        }

        final OBFeesRepricingFOP other = (OBFeesRepricingFOP) object;

        // Each field is compared null-safely; type uses the equals of the constant class.
        eq &= (this.amount == null) ? (other.amount == null) : this.amount.equals(other.amount);
        eq &= (this.ccNumber == null) ? (other.ccNumber == null) : this.ccNumber.equals(other.ccNumber);
        eq &= (this.type == null) ? (other.type == null) : this.type.equals(other.type);

        return eq;
    }

    /**
     * @return a hash code value for this object.
     */
    @Override
    public int hashCode() {
        // Sums the same three fields equals compares, with 0 for a null.
        int hc = 314159;

        hc += (this.amount == null) ? 0 : this.amount.hashCode();
        hc += (this.ccNumber == null) ? 0 : this.ccNumber.hashCode();
        hc += (this.type == null) ? 0 : this.type.hashCode();

        return hc;
    }

    /**
     * Reads one header byte of null bits, then amount, ccNumber and type in that order, skipping
     * each field whose bit is set.
     */
    @Override
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 1) == 0) {
            this.amount = (java.lang.Float) in.readObject();
        } else {
            this.amount = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            this.ccNumber = (java.lang.String) in.readObject();
        } else {
            this.ccNumber = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            // Type is stored by constant name, so the name read must match a constant declared in
            // OBFeesRepricingFOPType.
            this.type = OBFeesRepricingFOPType.valueOf(in.readUTF());
        } else {
            this.type = null;
        }
    }

    /**
     * Bits 1, 2 and 4 mark null amount, ccNumber and type, and must match readExternal.
     */
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        final byte[] nullOrNotNull = new byte[1];

        if (this.amount == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.ccNumber == null) {
            nullOrNotNull[0] |= 2;
        }
        if (this.type == null) {
            nullOrNotNull[0] |= 4;
        }
        out.write(nullOrNotNull);

        if (this.amount != null) {
            out.writeObject(this.amount);
        }
        if (this.ccNumber != null) {
            out.writeObject(this.ccNumber);
        }
        if (this.type != null) {
            // Writing the name instead of the ordinal keeps the stream tied to constant names, so
            // renaming a constant changes what can be read.
            out.writeUTF(this.type.name());
        }
    }

}
