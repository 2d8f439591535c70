package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * Holds country code, percentage and status code, which the field comments say can be used to get
 * a discount code.
 */
public class DiscountQualificationAdditionalData extends EntityImpl implements Entity
{
    /**
     * The country code. It can be used by some system to get the discount code.
     */
    private java.lang.String countryCode;

    /**
     * Gets the "countryCode" attribute value
     *
     * @return the "countryCode" attribute value
     */
    public java.lang.String getCountryCode()
    {
        return countryCode;
    }

    /**
     * Sets the "countryCode" attribute value
     *
     * @param countryCode the "countryCode" attribute value to set
     */
    public void setCountryCode(java.lang.String countryCode)
    {
        this.countryCode = countryCode;
    }

    /**
     * The percentage.
     */
    private Double percentage;

    /**
     * Gets the "percentage" attribute value
     *
     * @return the "percentage" attribute value
     */
    public Double getPercentage()
    {
        return percentage;
    }

    /**
     * Sets the "percentage" attribute value
     *
     * @param percentage the "percentage" attribute value to set
     */
    public void setPercentage(Double percentage)
    {
        this.percentage = percentage;
    }

    /**
     *  It can be used by some system to get the discount code or to identify a specific pax
     */
    private java.lang.String statusCode;

    /**
     * Gets the "statusCode" attribute value
     *
     * @return the "statusCode" attribute value
     */
    public java.lang.String getStatusCode()
    {
        return statusCode;
    }

    /**
     * Sets the "statusCode" attribute value
     *
     * @param statusCode the "statusCode" attribute value to set
     */
    public void setStatusCode(java.lang.String statusCode)
    {
        this.statusCode = statusCode;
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
        // None of the fields here is visited; only inherited children are passed to the visitor.
        super.visitChildren(visitor);
    }

    /**
     * Creates a copy of this object
     */
    public Object clone() throws CloneNotSupportedException
    {
        // A shallow copy is enough because String and Double are immutable.
        return super.clone();
    }

    /**
     * Returns true if two <code>DiscountQualificationAdditionalData</code> represent the same object
     */
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof DiscountQualificationAdditionalData)) {
            return false;
        }
        boolean eq = true;
        DiscountQualificationAdditionalData other = (DiscountQualificationAdditionalData) object;
        eq = eq && (countryCode == null ? other.countryCode == null : countryCode.equals(other.countryCode));
        // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        eq = eq && (percentage == null ? other.percentage == null : percentage.equals(other.percentage));
        eq = eq && (statusCode == null ? other.statusCode == null : statusCode.equals(other.statusCode));
        return eq;
    }

    /**
     * Returns the hash code of this <code>DiscountQualificationAdditionalData</code> object
     */
    public int hashCode()
    {
        // The hash is a constant plus the field hashes, so it stays consistent with equals. With
        // all fields null it is 314159.
        int hc = 314159;
        hc += countryCode == null ? 0 : countryCode.hashCode();
        hc += percentage == null ? 0 : percentage.hashCode();
        hc += statusCode == null ? 0 : statusCode.hashCode();
        return hc;
    }

    /**
     * Bits 0x01, 0x02 and 0x04 mark countryCode, percentage and statusCode as null. Values are
     * read in that order, only when their bit is clear.
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x01) == 0) {
            countryCode = (java.lang.String) in.readObject();
        } else {
            countryCode = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            percentage = (Double) in.readObject();
        } else {
            percentage = null;
        }
        if ((nullOrNotNull[0] & 0x04) == 0) {
            statusCode = (java.lang.String) in.readObject();
        } else {
            statusCode = null;
        }
    }

    /**
     * With only percentage set, the byte is 0x05 and a single Double follows.
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
    {
        byte[] nullOrNotNull = new byte[1];
        if (countryCode == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (percentage == null) {
            nullOrNotNull[0] |= 0x02;
        }
        if (statusCode == null) {
            nullOrNotNull[0] |= 0x04;
        }
        out.write(nullOrNotNull);
        if (countryCode != null) {
            out.writeObject(countryCode);
        }
        if (percentage != null) {
            out.writeObject(percentage);
        }
        if (statusCode != null) {
            out.writeObject(statusCode);
        }
    }
}
