package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.EntityImpl;

/**
 * Three optional whole-number amounts. Nothing here ties totalAmount to baseFareAmount plus
 * taxAmount; each is set and stored independently.
 */
public class ResultingMiles extends EntityImpl {

    //properties
    private java.lang.Integer baseFareAmount;

    private java.lang.Integer taxAmount;

    private java.lang.Integer totalAmount;



    /**
     * Default constructor.
     */
    public ResultingMiles() {
        super();
    }


    /**
     * <b>baseFareAmount</b><br/>
     * <b>Description:</b> price<br/>
     * 
     * @return baseFareAmount the baseFareAmount
     */
    public java.lang.Integer getBaseFareAmount() {
        return baseFareAmount;
    }


    /**
     * <b>baseFareAmount</b><br/>
     * <b>Description:</b> price<br/>
     * 
     * @param baseFareAmount the baseFareAmount to set
     */
    public void setBaseFareAmount(java.lang.Integer baseFareAmount) {
        this.baseFareAmount = baseFareAmount;
    }


    /**
     * <b>taxAmount</b><br/>
     * <b>Description:</b> taxes<br/>
     * 
     * @return taxAmount the taxAmount
     */
    public java.lang.Integer getTaxAmount() {
        return taxAmount;
    }


    /**
     * <b>taxAmount</b><br/>
     * <b>Description:</b> taxes<br/>
     * 
     * @param taxAmount the taxAmount to set
     */
    public void setTaxAmount(java.lang.Integer taxAmount) {
        this.taxAmount = taxAmount;
    }


    /**
     * <b>totalAmount</b><br/>
     * <b>Description:</b> total price<br/>
     * 
     * @return totalAmount the totalAmount
     */
    public java.lang.Integer getTotalAmount() {
        return totalAmount;
    }


    /**
     * <b>totalAmount</b><br/>
     * <b>Description:</b> total price<br/>
     * 
     * @param totalAmount the totalAmount to set
     */
    public void setTotalAmount(java.lang.Integer totalAmount) {
        this.totalAmount = totalAmount;
    }



    /**
     * Accepts the visitor.
     * 
     * @param visitor the visitor.
     * 
     */
    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A visitor that returns false skips the children.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Visits the children.
     * 
     * @param visitor the visitor.
     * 
    */
    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        // The three Integer fields are not entities, so only inherited children are visited.
        super.visitChildren(visitor);
    }

    /**
     * Clone this entity.
     * 
     * @return the entity clone.
     * 
     * @throws CloneNotSupportedException if the entity cannot be cloned.
     */
    public Object clone() throws CloneNotSupportedException {
        // Integer values cannot change, so no field needs its own copy.
        return super.clone();
    }

    /**
     * Apply equals rules.
     * 
     * @param object the object to compare to.
     * 
     * @return true if both object are identical.
     * 
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof ResultingMiles)) {
            return false;
        }
        boolean eq = true;
        ResultingMiles other = (ResultingMiles) object;
        // Integer.equals compares values, so distinct Integer objects holding the same number
        // match, and a null field matches only null.
        eq = eq && (baseFareAmount == null ? other.baseFareAmount == null : baseFareAmount.equals(other.baseFareAmount));
        eq = eq && (taxAmount == null ? other.taxAmount == null : taxAmount.equals(other.taxAmount));
        eq = eq && (totalAmount == null ? other.totalAmount == null : totalAmount.equals(other.totalAmount));
        return eq;
    }

    /**
     * Apply hash code rules.
     * 
     * @return the computed hash code.
     * 
     */
    public int hashCode() {
        // Field hashes are summed, and an Integer's hash is its value. For example, base 100 and
        // tax 20 with a null total give 314159 + 120 = 314279. Swapping base and tax gives the
        // same hash even though the objects are unequal.
        int hc = 314159;
        hc += (baseFareAmount == null ? 0 : baseFareAmount.hashCode());
        hc += (taxAmount == null ? 0 : taxAmount.hashCode());
        hc += (totalAmount == null ? 0 : totalAmount.hashCode());
        return hc;
    }

    /**
     * Read this object as an extenal.
     * 
     * @param in the input stream to read from.
     * @throws IOException if there is an input error.
     * @throws ClassNotFoundException if the class is not found.
     * 
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        //Read NULL flags, one bit per property, set when the property is null
        byte[] nullOrNotNull = new byte[1];
        // The flag bits are 0x01 baseFareAmount, 0x02 taxAmount and 0x04 totalAmount. A set bit
        // means null, and no value follows for that field.
        in.readFully(nullOrNotNull);
        //Optional property baseFareAmount
        if ((nullOrNotNull[0] & 0x01) == 0) {
            // Amounts are stored as objects rather than raw ints, so they must be read back with
            // readObject.
            baseFareAmount = (java.lang.Integer) in.readObject();
        } else {
            baseFareAmount = null;
        }

        //Optional property taxAmount
        if ((nullOrNotNull[0] & 0x02) == 0) {
            taxAmount = (java.lang.Integer) in.readObject();
        } else {
            taxAmount = null;
        }

        //Optional property totalAmount
        if ((nullOrNotNull[0] & 0x04) == 0) {
            totalAmount = (java.lang.Integer) in.readObject();
        } else {
            totalAmount = null;
        }
    }

    /**
     * Write this object as an external.
     * 
     * @param out the output stream to write to.
     * @throws IOException if there is an output error.
     * 
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        //Write NULL flags, one bit per property, set when the property is null
        byte[] nullOrNotNull = new byte[1];
        //Optional property baseFareAmount
        if (baseFareAmount == null) {
            nullOrNotNull[0] |= 0x01;
        }

        //Optional property taxAmount
        if (taxAmount == null) {
            nullOrNotNull[0] |= 0x02;
        }

        //Optional property totalAmount
        if (totalAmount == null) {
            nullOrNotNull[0] |= 0x04;
        }

        // The flag byte comes first, then only the non-null values in bit order. For example, base
        // 100, a null tax and total 120 give flags 0x02 followed by two objects.
        out.write(nullOrNotNull);
        if (baseFareAmount != null) {
            out.writeObject(baseFareAmount);
        }
        if (taxAmount != null) {
            out.writeObject(taxAmount);
        }
        if (totalAmount != null) {
            out.writeObject(totalAmount);
        }
    }
}
