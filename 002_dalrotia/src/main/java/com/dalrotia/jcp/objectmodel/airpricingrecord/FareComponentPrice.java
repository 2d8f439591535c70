package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;

/**
 * One priced element of a fare component: amount, currency and price type, each of which may be
 * null.
 */
public class FareComponentPrice extends EntityImpl {

    /** Pricing element.  */
    private BigDecimal amount;

    /** Currency of pricing element of the corresponding Fare Component. */
    private String currency;

    /** Type of the FareComponentPrice.  */
    private FareComponentPriceType type;

    /** Constructor */
    public FareComponentPrice() {
    }

    /**
     * Returns the amount property.
     * @return the amount property
     */
    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Sets the amount property.
     * @param amount the new value of the property
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * Returns the currency property.
     * @return the currency property
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Sets the currency property.
     * @param currency the new value of the property
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Returns the type property.
     * @return the type property
     */
    public FareComponentPriceType getType() {
        return type;
    }

    /**
     * Sets the type property.
     * @param type the new value of the property
     */
    public void setType(FareComponentPriceType type) {
        this.type = type;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(Visitor)
     */
    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(Visitor)
     */
    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
     * Clone the current object.
     * @see java.lang.Object#clone()
     * @return a new instance of FareComponentPrice
     * @throws CloneNotSupportedException
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        FareComponentPrice clone = (FareComponentPrice) super.clone();
        if (amount != null) {
            // Rebuilding from toString keeps both value and scale, e.g. 12.50 stays 12.50 with
            // scale 2.
            clone.amount = new BigDecimal(amount.toString());
        }
        clone.type = type;
        return clone;
    }

    /**
     * Compare the specified Object with the current object.
     * @see java.lang.Object#equals(Object)
     * @param object the object to be compared
     * @return true if the specified object is equal to the current object
     */
    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof FareComponentPrice)) {
            return false;
        }
        boolean eq = true;
        FareComponentPrice other = (FareComponentPrice) object;
        // BigDecimal equality includes scale, so amounts 12.5 and 12.50 make two prices unequal.
        // hashCode follows the same rule.
        eq = eq && (amount==null ? other.amount==null : amount.equals(other.amount));
        eq = eq && (currency==null ? other.currency==null : currency.equals(other.currency));
        eq = eq && (type==null ? other.type==null : type.equals(other.type));
        return eq;
    }

    /**
     * Returns the hash code value for the current object.
     * @see java.lang.Object#hashCode()
     * @return the hash code value for the current object.
     */
    @Override
    public int hashCode() {
        int hc = 314159;
        hc += amount == null ? 0 : amount.hashCode();
        hc += currency == null ? 0 : currency.hashCode();
        hc += type == null ? 0 : type.hashCode();
        return hc;
    }

    /**
     * @see Externalizable.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Flag byte bits: 1 amount, 2 currency, 4 type. A set bit means null, and that field is
        // absent from the stream. The upper five bits are always written as 0.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & (byte)1) == 0) {
            amount = (BigDecimal) in.readObject();
        }
        else {
            amount = null;
        }
        if ((nullOrNotNull[0] & (byte)2) == 0) {
            currency = (String) in.readObject();
        }
        else {
            currency = null;
        }
        if ((nullOrNotNull[0] & (byte)4) == 0) {
            // The type is stored as its constant name and resolved by that name, so renaming a
            // constant breaks names already written.
            type = FareComponentPriceType.valueOf(in.readUTF());
        }
        else {
            type = null;
        }
    }

    /**
     * @see Externalizable.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (amount == null) {
            nullOrNotNull[0] |= (byte)1;
        }
        if (currency == null) {
            nullOrNotNull[0] |= (byte)2;
        }
        if (type == null) {
            nullOrNotNull[0] |= (byte)4;
        }
        // Example: amount and type set with currency null gives a flag byte of 2, followed only by
        // the amount and the type name.
        out.write(nullOrNotNull);
        if (amount != null) {
            out.writeObject(amount);
        }
        if (currency != null) {
            out.writeObject(currency);
        }
        if (type != null) {
            out.writeUTF(type.name());
        }
    }

}
