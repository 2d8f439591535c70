/*
 * Pairs a baggage quantity with its BaggageAllowanceUnit, both optional. equals and hashCode use
 * the same two fields, so equal objects hash alike. Serialization writes a one-byte null mask,
 * then the quantity as a Float object and the unit as its constant name.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.jcp.objectmodel.airpricingrecord.BaggageAllowanceUnit;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class BaggageQuantity extends EntityImpl {

	/**
	 * A boxed Float, so an unset quantity can be held as null.
	 */
	private Float quantity;
    private BaggageAllowanceUnit unit;
    /**
     * @return the quantity
     */
    public Float getQuantity() {
        return quantity;
    }

    /**
     * @param quantity the quantity to set
     */
    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }

    /**
     * @return the unit
     */
    public BaggageAllowanceUnit getUnit() {
        return unit;
    }

    /**
     * @param unit the unit to set
     */
    public void setUnit(BaggageAllowanceUnit unit) {
        this.unit = unit;
    }

    @Override
    public void accept(Visitor aVisitor) {
        if (aVisitor == null) {
            return;
        } else if (!aVisitor.visit(this)) {
            return;
        }
        visitChildren(aVisitor);
    }

    @Override
    public void visitChildren(Visitor aVisitor) {
        super.visitChildren(aVisitor);
    }

    /**
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        BaggageQuantity aBaggageQuantity = (BaggageQuantity) super.clone();
        // The copy shares the same unit reference as the original.
        aBaggageQuantity.unit = unit;
        return aBaggageQuantity;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object aObject) {
        // Only quantity and unit are compared, and two nulls count as equal. Because the test is
        // instanceof, a subclass instance can also match.
        if ((aObject == null) || (!(aObject instanceof BaggageQuantity))) {
            return false;
        }

        boolean lEquality = true;

        BaggageQuantity aBaggageQuantity = (BaggageQuantity) aObject;

        lEquality = lEquality
                && (quantity == null ? aBaggageQuantity.quantity == null : quantity
                        .equals(aBaggageQuantity.quantity));
        lEquality = lEquality
                && (unit == null ? aBaggageQuantity.unit == null : unit
                        .equals(aBaggageQuantity.unit));

        return lEquality;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Adds the field hashes to a fixed seed; with both fields null the result is just 314159.
        int lHashCode = 314159;

        lHashCode += quantity == null ? 0 : quantity.hashCode();
        lHashCode += unit == null ? 0 : unit.hashCode();

        return lHashCode;
    }

    //
    // Externalizable specific code starts here
    //
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // Bit 0x1 guards the quantity and bit 0x2 the unit; a set bit means the field was null and
        // no data follows for it.
        if ((nullOrNotNull[0] & 0x1) == 0x0) {
            quantity = (Float) in.readObject();
        } else {
            quantity = null;
        }

        if ((nullOrNotNull[0] & 0x2) == 0x0) {
            // The unit is rebuilt from the name written with writeUTF, so the stored form depends
            // on the constant names staying the same.
            unit = BaggageAllowanceUnit.valueOf(in.readUTF());
        } else {
            unit = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];

        if (quantity == null) {
            nullOrNotNull[0] |= 0x1;
        }

        if (unit == null) {
            nullOrNotNull[0] |= 0x2;
        }

        // Example: a quantity of 20.0 with a null unit writes mask 0x2 and then only the Float
        // object.
        out.write(nullOrNotNull);

        if (quantity != null) {
            out.writeObject(quantity);
        }

        if (unit != null) {
            out.writeUTF(unit.name());
        }
    }
}
