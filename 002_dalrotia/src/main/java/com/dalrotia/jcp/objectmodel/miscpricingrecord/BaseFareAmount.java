/*
 * Extends MonetaryAmount with an optional BaseFareType. Each override first defers to
 * MonetaryAmount and then handles the type. equals and hashCode combine the parent's result with
 * the type. Serialization appends a one-byte null mask and the type's name after the parent's
 * data, so reading must follow the same order.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Monetary Amount of Base fare
 * 
 */
public class BaseFareAmount extends MonetaryAmount {

    /**
     * Type of base fare
     */

    private BaseFareType type;
    
    /**
     * @see com.dalrotia.jcp.objectmodel.miscpricingrecord.BaseFareAmount#getType()
     */
    public BaseFareType getType() {
        return type;
    }

    /**
     * @see com.dalrotia.jcp.objectmodel.miscpricingrecord.BaseFareAmount#setType(com.dalrotia.jcp.objectmodel.miscpricingrecord.BaseFareType)
     */
    public void setType(BaseFareType type) {
        this.type = type;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.Entity#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor aVisitor) {
        // Visiting stops early for a null visitor or when visit returns false; otherwise
        // visitChildren passes the walk on to the parent.
        if (aVisitor == null) {
            return;
        } else if (!aVisitor.visit(this)) {
            return;
        }
        visitChildren(aVisitor);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.Entity#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor aVisitor) {
        super.visitChildren(aVisitor);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        BaseFareAmount baseFareAmount = (BaseFareAmount) super.clone();
        baseFareAmount.type = type;	
        // Clone enumeration - no need to clone
        return baseFareAmount;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object aObject) {
        // A plain MonetaryAmount never equals a BaseFareAmount from this side, because the
        // instanceof check rejects it before the parent comparison.
        if (aObject == null || !(aObject instanceof BaseFareAmount)) {
            return false;
        }
        boolean isEqual = super.equals(aObject);

        BaseFareAmount baseFareAmount = (BaseFareAmount) aObject;
        // Two null types count as equal; otherwise the types are compared with equals.
        isEqual = isEqual && (type == null ? baseFareAmount.type == null : type.equals(baseFareAmount.type));

        return isEqual;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        int anHashCode = super.hashCode();
        // Adding 0 for a null type leaves the hash equal to the parent's, which matches equals
        // treating two null types as equal.
        anHashCode += type == null ? 0 : type.hashCode();
        return anHashCode;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The parent's fields come first in the stream, so this call must precede reading the mask
        // byte.
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0x0) {
            // valueOf looks up the constant by the name writeExternal stored, such as "FARE_AWARD"
            // for FARE_AWARD.
            type = BaseFareType.valueOf(in.readUTF());
        } else {
            type = null;
        }
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if (type == null) {
            nullOrNotNull[0] |= 0x1;
        }
        // With a null type the mask is 0x1 and nothing follows it; otherwise the mask is 0 and the
        // name follows.
        out.write(nullOrNotNull);	
        if (type != null) {
            out.writeUTF(type.name());
        }
    }
    
    

}
