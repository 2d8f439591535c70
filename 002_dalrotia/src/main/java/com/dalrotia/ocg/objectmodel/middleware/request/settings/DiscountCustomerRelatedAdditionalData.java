package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * Holds a passenger's age and date of birth, which the field comments say are used to look up a
 * discount code.
 */
public class DiscountCustomerRelatedAdditionalData extends EntityImpl implements Entity
{
    /**
     * This field indicates the pax's age. It is used by the system to get the discount code.
     */
    private com.dalrotia.ocg.objectmodel.common.time.Duration age;

    /**
     * Gets the "age" attribute value
     *
     * @return the "age" attribute value
     */
    public com.dalrotia.ocg.objectmodel.common.time.Duration getAge()
    {
        return age;
    }

    /**
     * Sets the "age" attribute value
     *
     * @param age the "age" attribute value to set
     */
    public void setAge(com.dalrotia.ocg.objectmodel.common.time.Duration age)
    {
        this.age = age;
    }

    /**
     * The pax's date of birth. It is used by the system to get the discount code
     */
    private java.util.Date dateOfBirth;

    /**
     * Gets the "dateOfBirth" attribute value
     *
     * @return the "dateOfBirth" attribute value
     */
    public java.util.Date getDateOfBirth()
    {
        return dateOfBirth;
    }

    /**
     * Sets the "dateOfBirth" attribute value
     *
     * @param dateOfBirth the "dateOfBirth" attribute value to set
     */
    public void setDateOfBirth(java.util.Date dateOfBirth)
    {
        this.dateOfBirth = dateOfBirth;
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
        super.visitChildren(visitor);
        // Only age is handed to the visitor. dateOfBirth is a plain Date and is not visited.
        if (age != null) {
            age.accept(visitor);
        }
    }

    /**
     * Creates a copy of this object
     */
    public Object clone() throws CloneNotSupportedException
    {
        // age is shared with the original. dateOfBirth is a mutable Date, so it is cloned, and
        // changing the copy's date leaves the original's date unchanged.
        DiscountCustomerRelatedAdditionalData copy = (DiscountCustomerRelatedAdditionalData) super.clone();
        copy.age = age;
        if (dateOfBirth != null) {
            copy.dateOfBirth = (java.util.Date) dateOfBirth.clone();
        }
        return copy;
    }

    /**
     * Returns true if two <code>DiscountCustomerRelatedAdditionalData</code> represent the same object
     */
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof DiscountCustomerRelatedAdditionalData)) {
            return false;
        }
        boolean eq = true;
        DiscountCustomerRelatedAdditionalData other = (DiscountCustomerRelatedAdditionalData) object;
        eq = eq && (age == null ? other.age == null : age.equals(other.age));
        // Date.equals compares the millisecond instant, so two dates equal to the millisecond
        // count as the same birth date.
        eq = eq && (dateOfBirth == null ? other.dateOfBirth == null : dateOfBirth.equals(other.dateOfBirth));
        return eq;
    }

    /**
     * Returns the hash code of this <code>DiscountCustomerRelatedAdditionalData</code> object
     */
    public int hashCode()
    {
        int hc = 314159;
        hc += age == null ? 0 : age.hashCode();
        hc += dateOfBirth == null ? 0 : dateOfBirth.hashCode();
        return hc;
    }

    /**
     * Bit 0x01 marks age as null and bit 0x02 marks dateOfBirth as null. Each value is read only
     * when its bit is clear, age first.
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x01) == 0) {
            age = (com.dalrotia.ocg.objectmodel.common.time.Duration) in.readObject();
        } else {
            age = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            dateOfBirth = (java.util.Date) in.readObject();
        } else {
            dateOfBirth = null;
        }
    }

    /**
     * With only dateOfBirth set, the byte is 0x01 and one Date object follows.
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
    {
        byte[] nullOrNotNull = new byte[1];
        if (age == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (dateOfBirth == null) {
            nullOrNotNull[0] |= 0x02;
        }
        out.write(nullOrNotNull);
        if (age != null) {
            out.writeObject(age);
        }
        if (dateOfBirth != null) {
            out.writeObject(dateOfBirth);
        }
    }
}
