package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CustomerSegmentAssociation;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Holds one optional customer segment association.
 */
public class PricingCustomerSegmentOption extends EntityImpl {

    private CustomerSegmentAssociation customerSegmentAssociation;

    /**
     * Gets the customerSegmentAssociation value for this PricingCustomerSegmentOption.
     * 
     * @return customerSegmentAssociation
     */
    public CustomerSegmentAssociation getCustomerSegmentAssociation() {
        return customerSegmentAssociation;
    }

    /**
     * Sets the customerSegmentAssociation value for this PricingCustomerSegmentOption.
     * 
     * @param customerSegmentAssociation
     */
    public void setCustomerSegmentAssociation(CustomerSegmentAssociation customerSegmentAssociation) {
        this.customerSegmentAssociation = customerSegmentAssociation;
    }

    /**
     * Accepts the visitor.
     * 
     * @param visitor
     */
    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A visitor returning false prunes this subtree, and the association is not visited.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Accepts the visitor for children of this entity.
     * 
     * @param visitor
     */
    @Override
    public void visitChildren(Visitor visitor) {
        // Inherited children are visited before the association.
        super.visitChildren(visitor);
        if (customerSegmentAssociation != null) {
            customerSegmentAssociation.accept(visitor);
        }
    }

    /**
     * Returns a clone of this object. The member instances are not cloned.
     * 
     * @return a clone of this object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        PricingCustomerSegmentOption copy = (PricingCustomerSegmentOption) super.clone();
        // The same association instance is shared by original and copy, so changes through one
        // show in the other.
        copy.customerSegmentAssociation = customerSegmentAssociation;
        return copy;
    }

    /**
     * Tests for equality of this object with an other object.
     * 
     * @param object
     *            object that should be compared against this object.
     * @return True, if the other object is semantically equivalent to this
     *         object.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof PricingCustomerSegmentOption)) {
            return false;
        }
        boolean eq = true;
        PricingCustomerSegmentOption other = (PricingCustomerSegmentOption) object;
        // A null association equals only a null association.
        eq = eq
                && ((customerSegmentAssociation == null) ? other.customerSegmentAssociation == null
                        : customerSegmentAssociation.equals(other.customerSegmentAssociation));
        return eq;
    }

    /**
     * Returns a hash code for this object.
     * 
     * @return Hash code for this object.
     */
    @Override
    public int hashCode() {
        int hc = 314159;
        // With no association, the hash is the constant 314159.
        hc += (customerSegmentAssociation == null) ? 0 : customerSegmentAssociation.hashCode();
        return hc;
    }

    /**
     * Restores the state of this object from the specified <code>ObjectInput</code> stream.
     * @param in The <code>ObjectInput</code> stream.
     * @throws ClassNotFoundException
     * @throws IOException
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Bit 0x01 of the mask set means the association was null and no object follows.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x01) == 0) {
            customerSegmentAssociation = (CustomerSegmentAssociation) in.readObject();
        } else {
            customerSegmentAssociation = null;
        }
    }

    /**
     * Saves the state of this object to the given <code>ObjectOutput</code> stream.
     * @param out The <code>ObjectOutput</code> stream.
     * @throws IOException
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // The mask is 0x01 when the association is null and 0x00 otherwise. The object is written
        // only in the latter case.
        byte[] nullOrNotNull = new byte[1];
        if (customerSegmentAssociation == null) {
            nullOrNotNull[0] |= 0x01;
        }
        out.write(nullOrNotNull);
        if (customerSegmentAssociation != null) {
            out.writeObject(customerSegmentAssociation);
        }
    }

}
