/*
 * Groups five PricingRecordAmountBigDecimalMeta slots, named after a PricingRecordAmount's amount,
 * currency, exempted and type fields, plus one class-level slot. getMetaHolder attaches a holder
 * to a record on first request and returns that same holder afterwards. A visitor that reaches the
 * holder goes on into each non-null slot in declaration order. clone shares the slot objects with
 * the original. Serialization uses a one-byte null mask with one bit per slot, followed by each
 * present slot written as an object.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder extends EntityImpl implements Entity {    
    /**
     * Every slot starts as a fresh, empty meta, so a new holder has no nulls; only the setters or
     * readExternal can leave a slot null.
     */
    private PricingRecordAmountBigDecimalMeta amountMetadata = new PricingRecordAmountBigDecimalMeta();
    private PricingRecordAmountBigDecimalMeta currencyMetadata = new PricingRecordAmountBigDecimalMeta();
    private PricingRecordAmountBigDecimalMeta exemptedMetadata = new PricingRecordAmountBigDecimalMeta();
    private PricingRecordAmountBigDecimalMeta pricingRecordAmountClassLevelMetadata = new PricingRecordAmountBigDecimalMeta();
    private PricingRecordAmountBigDecimalMeta typeMetadata = new PricingRecordAmountBigDecimalMeta();
    
    public PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder() {
    }
    public PricingRecordAmountBigDecimalMeta getAmountMetadata() {
        return amountMetadata;
    }
    public void setAmountMetadata(PricingRecordAmountBigDecimalMeta amountMetadata) {
        this.amountMetadata = amountMetadata;
    }
    public PricingRecordAmountBigDecimalMeta getCurrencyMetadata() {
        return currencyMetadata;
    }
    public void setCurrencyMetadata(PricingRecordAmountBigDecimalMeta currencyMetadata) {
        this.currencyMetadata = currencyMetadata;
    }
    public PricingRecordAmountBigDecimalMeta getExemptedMetadata() {
        return exemptedMetadata;
    }
    public void setExemptedMetadata(PricingRecordAmountBigDecimalMeta exemptedMetadata) {
        this.exemptedMetadata = exemptedMetadata;
    }
    public PricingRecordAmountBigDecimalMeta getPricingRecordAmountClassLevelMetadata() {
        return pricingRecordAmountClassLevelMetadata;
    }
    public void setPricingRecordAmountClassLevelMetadata(PricingRecordAmountBigDecimalMeta pricingRecordAmountClassLevelMetadata) {
        this.pricingRecordAmountClassLevelMetadata = pricingRecordAmountClassLevelMetadata;
    }
    public PricingRecordAmountBigDecimalMeta getTypeMetadata() {
        return typeMetadata;
    }
    public void setTypeMetadata(PricingRecordAmountBigDecimalMeta typeMetadata) {
        this.typeMetadata = typeMetadata;
    }
    public static PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder getMetaHolder(PricingRecordAmount pricingRecordAmount) {
        // Creates the holder lazily on the record's protected field, so repeated calls return the
        // same holder and metadata set through it stays attached to that record. A null record
        // argument fails with a NullPointerException on this dereference.
        if (pricingRecordAmount.pricingRecordAmountPricingRecordAmountBigDecimalMetaHolder == null) {
            pricingRecordAmount.pricingRecordAmountPricingRecordAmountBigDecimalMetaHolder = new PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder();
        }
        return pricingRecordAmount.pricingRecordAmountPricingRecordAmountBigDecimalMetaHolder;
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
        // This order is the order the visitor sees the slots: amount, currency, exempted,
        // class-level, then type; null slots are skipped.
        if (amountMetadata != null) amountMetadata.accept(visitor);
        if (currencyMetadata != null) currencyMetadata.accept(visitor);
        if (exemptedMetadata != null) exemptedMetadata.accept(visitor);
        if (pricingRecordAmountClassLevelMetadata != null) pricingRecordAmountClassLevelMetadata.accept(visitor);
        if (typeMetadata != null) typeMetadata.accept(visitor);
    }
    public Object clone() throws CloneNotSupportedException {
        PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder copy = (PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder)super.clone();
        // References are copied, not cloned, so the copy and the original share the same five meta
        // objects, and a change made through one holder's meta shows through the other.
        copy.amountMetadata = amountMetadata;
        copy.currencyMetadata = currencyMetadata;
        copy.exemptedMetadata = exemptedMetadata;
        copy.pricingRecordAmountClassLevelMetadata = pricingRecordAmountClassLevelMetadata;
        copy.typeMetadata = typeMetadata;
        return copy;
    }
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // amountMetadata
        if ((nullOrNotNull[0] & 0x01) == 0) {
            // A present slot replaces the default meta created at construction; a set bit leaves
            // the slot null rather than keeping that default.
            amountMetadata = (PricingRecordAmountBigDecimalMeta)in.readObject();
        } else {
            amountMetadata = null;
        }
        // currencyMetadata
        if ((nullOrNotNull[0] & 0x02) == 0) {
            currencyMetadata = (PricingRecordAmountBigDecimalMeta)in.readObject();
        } else {
            currencyMetadata = null;
        }
        // exemptedMetadata
        if ((nullOrNotNull[0] & 0x04) == 0) {
            exemptedMetadata = (PricingRecordAmountBigDecimalMeta)in.readObject();
        } else {
            exemptedMetadata = null;
        }
        // pricingRecordAmountClassLevelMetadata
        if ((nullOrNotNull[0] & 0x08) == 0) {
            pricingRecordAmountClassLevelMetadata = (PricingRecordAmountBigDecimalMeta)in.readObject();
        } else {
            pricingRecordAmountClassLevelMetadata = null;
        }
        // typeMetadata
        if ((nullOrNotNull[0] & 0x10) == 0) {
            typeMetadata = (PricingRecordAmountBigDecimalMeta)in.readObject();
        } else {
            typeMetadata = null;
        }
    }
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        // amountMetadata0
        if (amountMetadata == null) {
            nullOrNotNull[0] |= 0x01;
        } 
        // currencyMetadata0
        if (currencyMetadata == null) {
            nullOrNotNull[0] |= 0x02;
        } 
        // exemptedMetadata0
        if (exemptedMetadata == null) {
            nullOrNotNull[0] |= 0x04;
        } 
        // pricingRecordAmountClassLevelMetadata0
        if (pricingRecordAmountClassLevelMetadata == null) {
            nullOrNotNull[0] |= 0x08;
        } 
        // typeMetadata0
        if (typeMetadata == null) {
            nullOrNotNull[0] |= 0x10;
        } 
        // Example: a holder whose typeMetadata was set to null writes mask 0x10 and then four meta
        // objects; the reader sees bit 0x10, reads only those four and sets typeMetadata to null.
        out.write(nullOrNotNull);
        // amountMetadata
        if (amountMetadata != null) {
            out.writeObject(amountMetadata);
        }
        // currencyMetadata
        if (currencyMetadata != null) {
            out.writeObject(currencyMetadata);
        }
        // exemptedMetadata
        if (exemptedMetadata != null) {
            out.writeObject(exemptedMetadata);
        }
        // pricingRecordAmountClassLevelMetadata
        if (pricingRecordAmountClassLevelMetadata != null) {
            out.writeObject(pricingRecordAmountClassLevelMetadata);
        }
        // typeMetadata
        if (typeMetadata != null) {
            out.writeObject(typeMetadata);
        }
    }
}
