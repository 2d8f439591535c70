/*
 * Extends the generic amount with an exempted flag and an optional metadata holder, which
 * PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder.getMetaHolder creates on demand.
 * equals and hashCode compare the inherited amount, currency and type plus exempted, and ignore
 * the holder. Serialization writes a one-byte mask for the four nullable fields, then the holder,
 * amount, currency, the exempted boolean and the type name. readExternal reads them back in that
 * same order.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;

public class PricingRecordAmount extends GenericPricingRecordAmount<PricingRecordAmountType> {
    private boolean exempted = false;
    /**
     * Protected so that the holder class in this package can attach a holder lazily; it is null
     * until then, or until it is read from a stream that carries one.
     */
    protected PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder pricingRecordAmountPricingRecordAmountBigDecimalMetaHolder;
    
    public PricingRecordAmount() {
    }
    public boolean getExempted() {
        return exempted;
    }
    public void setExempted(boolean exempted) {
        this.exempted = exempted;
    }
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }
    public Object clone() throws CloneNotSupportedException {
        PricingRecordAmount copy = (PricingRecordAmount)super.clone();
        if (amount != null) {
            // The amount is rebuilt from its string form, which keeps both its unscaled value and
            // its scale, so the copy owns a separate BigDecimal equal to the original.
            copy.amount = new BigDecimal(amount.toString());
        }
        copy.type = type;
        return copy;
    }
    public boolean equals(Object object) {
        if (object == null || !(object instanceof PricingRecordAmount)) {
            return false;
        }
        boolean eq = true;
        PricingRecordAmount other = (PricingRecordAmount)object;
        // BigDecimal.equals also compares scale, so amounts 1.0 and 1.00 make two records unequal
        // even when everything else matches.
        eq = eq && (this.amount == null ? other.amount == null : this.amount.equals(other.amount));
        eq = eq && (this.currency == null ? other.currency == null : this.currency.equals(other.currency));
        eq = eq && exempted == other.exempted;
        eq = eq && (this.type == null ? other.type == null : this.type.equals(other.type));
        return eq;
    }
    public int hashCode() {
        int hc = 314159;
        hc += amount == null ? 0 : amount.hashCode();
        hc += currency == null ? 0 : currency.hashCode();
        hc += new Boolean(exempted).hashCode();
        hc += type == null ? 0 : type.hashCode();
        return hc;
    }
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // pricingRecordAmountPricingRecordAmountBigDecimalMetaHolder
        if ((nullOrNotNull[0] & 0x01) == 0) {
            pricingRecordAmountPricingRecordAmountBigDecimalMetaHolder = (PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder)in.readObject();
        } else {
            pricingRecordAmountPricingRecordAmountBigDecimalMetaHolder = null;
        }
        // amount
        if ((nullOrNotNull[0] & 0x02) == 0) {
            amount = (BigDecimal)in.readObject();
        } else {
            amount = null;
        }
        // currency
        if ((nullOrNotNull[0] & 0x04) == 0) {
            currency = (String)in.readObject();
        } else {
            currency = null;
        }
        // exempted
        exempted = in.readBoolean();
        // type
        if ((nullOrNotNull[0] & 0x10) == 0) {
            // type travels as its constant name, so the stored name must still match a
            // PricingRecordAmountType constant or valueOf fails while reading.
            type = PricingRecordAmountType.valueOf(in.readUTF());
        } else {
            type = null;
        }
    }
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        // pricingRecordAmountPricingRecordAmountBigDecimalMetaHolder0
        if (pricingRecordAmountPricingRecordAmountBigDecimalMetaHolder == null) {
            nullOrNotNull[0] |= 0x01;
        }
        // amount0
        if (amount == null) {
            nullOrNotNull[0] |= 0x02;
        } 
        // currency0
        if (currency == null) {
            nullOrNotNull[0] |= 0x04;
        } 
        // type0
        if (type == null) {
            nullOrNotNull[0] |= 0x10;
        } 
        // Example: a record with only amount and exempted set writes mask 0x01|0x04|0x10 = 0x15,
        // then the amount object, then the boolean.
        out.write(nullOrNotNull);
        // pricingRecordAmountPricingRecordAmountBigDecimalMetaHolder
        if (pricingRecordAmountPricingRecordAmountBigDecimalMetaHolder != null) {
            out.writeObject(pricingRecordAmountPricingRecordAmountBigDecimalMetaHolder);
        }
        // amount
        if (amount != null) {
            out.writeObject(amount);
        }
        // currency
        if (currency != null) {
            out.writeObject(currency);
        }
        // exempted
        out.writeBoolean(exempted);
        // type
        if (type != null) {
            out.writeUTF(type.name());
        }
    }
}
