package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * This class facilitates getting the nation specific discount codes and discount amounts.
 */
public class DiscountAdditionalData extends EntityImpl implements CustomerDiscountAdditionalData, Entity
{
    /**
     * This aggregate class contains attributes that are used to get specific value that are related to the Customer Code that have been identified.
     */
    private DiscountCustomerRelatedAdditionalData customerRelatedData;

    /**
     * Gets the "customerRelatedData" attribute value
     *
     * @return the "customerRelatedData" attribute value
     */
    public DiscountCustomerRelatedAdditionalData getCustomerRelatedData()
    {
        return customerRelatedData;
    }

    /**
     * Sets the "customerRelatedData" attribute value
     *
     * @param customerRelatedData the "customerRelatedData" attribute value to set
     */
    public void setCustomerRelatedData(DiscountCustomerRelatedAdditionalData customerRelatedData)
    {
        this.customerRelatedData = customerRelatedData;
    }

    /**
     * This aggregate class contains attributes that are used to get specific value that are related to the Customer Code that have been identified.
     */
    private DiscountQualificationAdditionalData qualificationData;

    /**
     * Gets the "qualificationData" attribute value
     *
     * @return the "qualificationData" attribute value
     */
    public DiscountQualificationAdditionalData getQualificationData()
    {
        return qualificationData;
    }

    /**
     * Sets the "qualificationData" attribute value
     *
     * @param qualificationData the "qualificationData" attribute value to set
     */
    public void setQualificationData(DiscountQualificationAdditionalData qualificationData)
    {
        this.qualificationData = qualificationData;
    }

    public void accept(Visitor visitor)
    {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Calls the accept method of each child on the given visitor.
     * @param visitor the visitor to let visit the children
     */
    public void visitChildren(Visitor visitor)
    {
        // Children are visited in a fixed order: inherited children, then customerRelatedData,
        // then qualificationData. Null children are skipped.
        super.visitChildren(visitor);
        if (customerRelatedData != null) {
            customerRelatedData.accept(visitor);
        }
        if (qualificationData != null) {
            qualificationData.accept(visitor);
        }
    }

    /**
     * Creates a copy of this object
     */
    public Object clone() throws CloneNotSupportedException
    {
        // The copy is shallow. Both children are the same instances as in the original, so
        // changing a child through the copy also changes the original.
        DiscountAdditionalData copy = (DiscountAdditionalData) super.clone();
        copy.customerRelatedData = customerRelatedData;
        copy.qualificationData = qualificationData;
        return copy;
    }

    /**
     * Returns true if two <code>DiscountAdditionalData</code> represent the same object
     */
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof DiscountAdditionalData)) {
            return false;
        }
        boolean eq = true;
        DiscountAdditionalData other = (DiscountAdditionalData) object;
        // Each child equals the other only if both are null or its equals returns true. State from
        // super is not compared.
        eq = eq && (customerRelatedData == null ? other.customerRelatedData == null : customerRelatedData.equals(other.customerRelatedData));
        eq = eq && (qualificationData == null ? other.qualificationData == null : qualificationData.equals(other.qualificationData));
        return eq;
    }

    /**
     * Returns the hash code of this <code>DiscountAdditionalData</code> object
     */
    public int hashCode()
    {
        // The hash is a constant plus the child hashes, so it stays consistent with equals. With
        // both children null it is 314159.
        int hc = 314159;
        hc += customerRelatedData == null ? 0 : customerRelatedData.hashCode();
        hc += qualificationData == null ? 0 : qualificationData.hashCode();
        return hc;
    }

    /**
     * Bit 0x01 marks customerRelatedData as null and bit 0x02 marks qualificationData as null.
     * Objects are read in that order, only when their bit is clear.
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x01) == 0) {
            customerRelatedData = (DiscountCustomerRelatedAdditionalData) in.readObject();
        } else {
            customerRelatedData = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            qualificationData = (DiscountQualificationAdditionalData) in.readObject();
        } else {
            qualificationData = null;
        }
    }

    /**
     * With only qualificationData set, the byte is 0x01 and one object follows. The write order
     * must match readExternal.
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
    {
        byte[] nullOrNotNull = new byte[1];
        if (customerRelatedData == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (qualificationData == null) {
            nullOrNotNull[0] |= 0x02;
        }
        out.write(nullOrNotNull);
        if (customerRelatedData != null) {
            out.writeObject(customerRelatedData);
        }
        if (qualificationData != null) {
            out.writeObject(qualificationData);
        }
    }
}
