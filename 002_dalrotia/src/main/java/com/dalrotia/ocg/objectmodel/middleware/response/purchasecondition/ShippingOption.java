/*
 * Holds a shipping option's charge, description, identifier and provider as four independent
 * nullable fields with plain getters and setters. Of these fields, only charge is visited as a
 * child, and clone gives the copy the same PriceAmount reference. Equality and hashing cover all
 * four fields with null-safe comparisons. The externalized form is a one-byte null mask followed
 * by each non-null field in declaration order.
 */
package com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * <b>Classe Shipping Option</b><br>
 * SÃ©quence superRef : EntityImpl<br>
 * 
 * 
 */
public class ShippingOption
        extends EntityImpl
        implements Entity {

    private PriceAmount charge;

    public PriceAmount getCharge() {
        return this.charge;
    }

    public void setCharge(PriceAmount charge) {
        this.charge = charge;
    }

    private String description;

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String optionId;

    public String getOptionId() {
        return this.optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    private String shippingProvider;

    public String getShippingProvider() {
        return this.shippingProvider;
    }

    public void setShippingProvider(String shippingProvider) {
        this.shippingProvider = shippingProvider;
    }

    /**
     * Visits this object, then reaches charge through visitChildren only when visit returns true.
     * A null visitor is ignored.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        this.visitChildren(visitor);
    }

    /**
     * Superclass children come first. Of this class's own fields only a non-null charge is
     * visited, since the strings are not Visitable.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (this.charge != null) {
            this.charge.accept(visitor);
        }
    }

    /**
     * A non-null charge is assigned as the same PriceAmount instance, so changes to that object's
     * contents show through both the original and the copy.
     */
    public Object clone() throws CloneNotSupportedException {
        ShippingOption copy = (ShippingOption) super.clone();
        if (this.charge != null) {
            copy.charge = this.charge;
        }
        return copy;
    }

    /**
     * All four fields must match. Two nulls match each other, and a null never matches a non-null
     * value.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof ShippingOption)) {
            return false;
        }
        boolean eq = true;
        ShippingOption other = (ShippingOption) object;
        eq = eq
                && ((this.charge == null) ? (other.charge == null)
                        : this.charge.equals(other.charge));
        eq = eq
                && ((this.description == null) ? (other.description == null)
                        : this.description.equals(other.description));
        eq = eq
                && ((this.optionId == null) ? (other.optionId == null)
                        : this.optionId.equals(other.optionId));
        eq = eq
                && ((this.shippingProvider == null) ? (other.shippingProvider == null)
                        : this.shippingProvider.equals(other.shippingProvider));
        return eq;
    }

    /**
     * Each null field adds 0 to the base 314159. Equal objects sum the same field hashes, so the
     * result agrees with equals.
     */
    public int hashCode() {
        int hc = 314159;
        hc += (this.charge == null) ? 0 : this.charge.hashCode();
        hc += (this.description == null) ? 0 : this.description.hashCode();
        hc += (this.optionId == null) ? 0 : this.optionId.hashCode();
        hc += (this.shippingProvider == null) ? 0 : this.shippingProvider
                .hashCode();
        return hc;
    }

    /**
     * Mask bits 0x1, 0x2, 0x4 and 0x8 mark charge, description, optionId and shippingProvider as
     * null. Each clear bit means one object follows in the stream, read in that same order.
     */
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0) {
            this.charge = (PriceAmount) in.readObject();
        } else {
            this.charge = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0) {
            this.description = (String) in.readObject();
        } else {
            this.description = null;
        }
        if ((nullOrNotNull[0] & 0x4) == 0) {
            this.optionId = (String) in.readObject();
        } else {
            this.optionId = null;
        }
        if ((nullOrNotNull[0] & 0x8) == 0) {
            this.shippingProvider = (String) in.readObject();
        } else {
            this.shippingProvider = null;
        }
    }

    /**
     * Example: with only description null the mask is 0x2, then charge, optionId and
     * shippingProvider are written in that order. This order must match readExternal.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (this.charge == null) {
            nullOrNotNull[0] |= 0x1;
        }
        if (this.description == null) {
            nullOrNotNull[0] |= 0x2;
        }
        if (this.optionId == null) {
            nullOrNotNull[0] |= 0x4;
        }
        if (this.shippingProvider == null) {
            nullOrNotNull[0] |= 0x8;
        }
        // The mask goes first, because readExternal uses it to decide which objects follow.
        out.write(nullOrNotNull);
        if (this.charge != null) {
            out.writeObject(this.charge);
        }
        if (this.description != null) {
            out.writeObject(this.description);
        }
        if (this.optionId != null) {
            out.writeObject(this.optionId);
        }
        if (this.shippingProvider != null) {
            out.writeObject(this.shippingProvider);
        }
    }

}
