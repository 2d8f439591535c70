/*
 * Pairs an optional PolicyInformation with an optional PreferenceInformation as an
 * IAvailabilityRecommendation entity. Visiting walks the base entity first, then the policy, then
 * the preference, skipping any that are null. Equality and hashing rely only on these two fields'
 * own equals and hashCode. Externalization writes a one-byte null mask and then each present
 * object, and readExternal reads them back in the same order.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.PreferenceInformation;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.rules.PolicyInformation;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class AvailabilityRecommendation extends EntityImpl implements
        IAvailabilityRecommendation {

    /** The policy information. */
    private PolicyInformation policyInformation;

    /** The preference information. */
    private PreferenceInformation preferenceInformation;

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.jcp.objectmodel.ruleservice.IAvailabilityRecommendation#getPolicyInformation()
     */
    @Override
    public PolicyInformation getPolicyInformation() {
        return policyInformation;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.jcp.objectmodel.ruleservice.IAvailabilityRecommendation#setPolicyInformation(com.dalrotia.ocg.objectmodel.common.rules.PolicyInformation)
     */
    @Override
    public void setPolicyInformation(PolicyInformation policyInformation) {
        this.policyInformation = policyInformation;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.jcp.objectmodel.ruleservice.IAvailabilityRecommendation#getPreferenceInformation()
     */
    @Override
    public PreferenceInformation getPreferenceInformation() {
        return preferenceInformation;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.jcp.objectmodel.ruleservice.IAvailabilityRecommendation#setPreferenceInformation(com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.PreferenceInformation)
     */
    @Override
    public void setPreferenceInformation(
            PreferenceInformation preferenceInformation) {
        this.preferenceInformation = preferenceInformation;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void accept(Visitor visitor) {

        if (visitor == null) {
            return;
        }

        // Returning false from visit stops the traversal before any child is reached.
        if (!visitor.visit(this)) {
            return;
        }

        visitChildren(visitor);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void visitChildren(Visitor visitor) {
        // Superclass children are visited before the two fields, and policy comes before
        // preference; null fields are skipped.
        super.visitChildren(visitor);

        if (policyInformation != null) {
            policyInformation.accept(visitor);
        }

        if (preferenceInformation != null) {
            preferenceInformation.accept(visitor);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        AvailabilityRecommendation copy = (AvailabilityRecommendation) super
                .clone();
        // The copy refers to the same PolicyInformation and PreferenceInformation instances, so
        // changes made through one are seen through the other.
        copy.policyInformation = policyInformation;
        copy.preferenceInformation = preferenceInformation;
        return copy;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object object) {
        if (object == null
                || !(object instanceof AvailabilityRecommendation)) {
            return false;
        }

        boolean eq = true;

        AvailabilityRecommendation other = (AvailabilityRecommendation) object;

        // Both sides null counts as equal. Base EntityImpl state is not compared.
        eq = eq
                && (policyInformation == null ? other.policyInformation == null
                        : policyInformation.equals(other.policyInformation));

        eq = eq
                && (preferenceInformation == null
                        ? other.preferenceInformation == null
                        : preferenceInformation
                                .equals(other.preferenceInformation));

        return eq;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Adds each present field's hash to the seed 314159. Because it is a plain sum, the result
        // does not show which field a hash came from.
        int hc = 314159;

        hc += policyInformation == null ? 0 : policyInformation.hashCode();

        hc += preferenceInformation == null ? 0 : preferenceInformation
                .hashCode();

        return hc;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {

        byte[] nullOrNotNull;

        nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 0 of the mask flags a null policy and bit 1 a null preference. A clear bit means an
        // object follows, which is read and cast in the order it was written.
        if ((nullOrNotNull[0] & (1 << 0)) == 0) {
            policyInformation = (PolicyInformation) in.readObject();
        } else {
            policyInformation = null;
        }

        if ((nullOrNotNull[0] & (1 << 1)) == 0) {
            preferenceInformation = (PreferenceInformation) in.readObject();
        } else {
            preferenceInformation = null;
        }

    }

    /**
     * {@inheritDoc}
     *
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {

        byte[] nullOrNotNull;

        // Example: a policy with no preference sets only bit 1, so the byte is 2 and only the
        // policy object is written after it.
        nullOrNotNull = new byte[1];
        if (policyInformation == null) {
            nullOrNotNull[0] |= (1) << 0;
        }

        if (preferenceInformation == null) {
            nullOrNotNull[0] |= (1) << 1;
        }

        out.write(nullOrNotNull);
        if (policyInformation != null) {
            out.writeObject(policyInformation);
        }

        if (preferenceInformation != null) {
            out.writeObject(preferenceInformation);
        }

    }

}
