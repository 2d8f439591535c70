/*
 * Metadata carrying an action code and a previous BigDecimal value, built on the Metadata base
 * class. equals, hashCode, readExternal and writeExternal each start from the superclass result or
 * stream section before handling these two fields. The serialized form is the base section, then a
 * one-byte mask (0x01 for a null actionCode, 0x02 for a null previousValue), then each non-null
 * field.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;

public class PricingRecordAmountBigDecimalMeta extends Metadata {
    private String actionCode;
    private BigDecimal previousValue;

    public PricingRecordAmountBigDecimalMeta() {
    }
    public String getActionCode() {
        return actionCode;
    }
    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }
    public BigDecimal getPreviousValue() {
        return previousValue;
    }
    public void setPreviousValue(BigDecimal previousValue) {
        this.previousValue = previousValue;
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
        PricingRecordAmountBigDecimalMeta copy = (PricingRecordAmountBigDecimalMeta)super.clone();
        if (previousValue != null) {
            // Copied through its string form, so the clone owns a BigDecimal with the same value
            // and scale instead of sharing the original's.
            copy.previousValue = new BigDecimal(previousValue.toString());
        }
        return copy;
    }
    public boolean equals(Object object) {
        if (object == null || !(object instanceof PricingRecordAmountBigDecimalMeta)) {
            return false;
        }
        // Starts from the base class comparison, so two metas whose fields match here still differ
        // if their Metadata parts differ.
        boolean eq = super.equals(object);
        PricingRecordAmountBigDecimalMeta other = (PricingRecordAmountBigDecimalMeta)object;
        eq = eq && (this.actionCode == null ? other.actionCode == null : this.actionCode.equals(other.actionCode));
        eq = eq && (this.previousValue == null ? other.previousValue == null : this.previousValue.equals(other.previousValue));
        return eq;
    }
    public int hashCode() {
        // Seeded with the base class hash, so objects that are equal under the base-inclusive
        // equals also hash alike.
        int hc = super.hashCode();
        hc += actionCode == null ? 0 : actionCode.hashCode();
        hc += previousValue == null ? 0 : previousValue.hashCode();
        return hc;
    }
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The base section is read first because writeExternal writes it before this class's mask
        // byte; changing the order on either side would misalign every later read.
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // actionCode
        if ((nullOrNotNull[0] & 0x01) == 0) {
            actionCode = (String)in.readObject();
        } else {
            actionCode = null;
        }
        // previousValue
        if ((nullOrNotNull[0] & 0x02) == 0) {
            previousValue = (BigDecimal)in.readObject();
        } else {
            previousValue = null;
        }
    }
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        // actionCode0
        if (actionCode == null) {
            nullOrNotNull[0] |= 0x01;
        } 
        // previousValue0
        if (previousValue == null) {
            nullOrNotNull[0] |= 0x02;
        } 
        out.write(nullOrNotNull);
        // actionCode
        if (actionCode != null) {
            out.writeObject(actionCode);
        }
        // previousValue
        if (previousValue != null) {
            out.writeObject(previousValue);
        }
    }
}
