/*
 * Holds an optional availability preference and an optional pricing option, and exposes them to
 * visitor traversal, null-aware equality and a compact stream form. accept asks the visitor about
 * this object before visitChildren walks the inherited children and then both fields.
 * writeExternal and readExternal share one layout: a flag byte in which bit 1 marks a null
 * availability preference and bit 2 marks a null pricing option, followed by each non-null field
 * in that order.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GlobalPreference extends EntityImpl implements Entity {
    private GlobalAvailabilityPreference availabilityPreference;
    
    private PricingOption pricingOption;
    
    public GlobalAvailabilityPreference getAvailabilityPreference() {
        return availabilityPreference;
    }
    
    public void setAvailabilityPreference(GlobalAvailabilityPreference
        availabilityPreference) {
        this.availabilityPreference = availabilityPreference;
    }
    
    public PricingOption getPricingOption() {
        return pricingOption;
    }
    
    public void setPricingOption(PricingOption pricingOption) {
        this.pricingOption = pricingOption;
    }
    
    /**
     * A null visitor does nothing, and if visit returns false the children are not walked.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }
    
    /**
     * Null fields are skipped rather than passed to the visitor.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (availabilityPreference != null) {
            availabilityPreference.accept(visitor);
        }
        if (pricingOption != null) {
            pricingOption.accept(visitor);
        }
    }
    
    /**
     * The copy points at the same two child objects, so a change made to a child through the copy
     * is seen here too.
     */
    public Object clone() throws CloneNotSupportedException {
        GlobalPreference copy = (GlobalPreference)super.clone();
        copy.availabilityPreference = availabilityPreference;
        copy.pricingOption = pricingOption;
        return copy;
    }
    
    /**
     * Two nulls match, and a null never matches a value; instances of subclasses also pass the
     * type check.
     */
    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof GlobalPreference)) {
            return false;
        }
        boolean eq = true;
        GlobalPreference other = (GlobalPreference)object;
        eq = eq && ((availabilityPreference == null) ?
            (other.availabilityPreference == null) :
            availabilityPreference.equals(other.availabilityPreference));
        eq = eq && ((pricingOption == null) ?
            (other.pricingOption == null) :
            pricingOption.equals(other.pricingOption));
        return eq;
    }
    
    /**
     * Null fields add nothing to the seed, which keeps the result consistent with equals.
     */
    public int hashCode() {
        int hc = 314159;
        hc += (availabilityPreference == null) ? 0 :
            availabilityPreference.hashCode();
        hc += (pricingOption == null) ? 0 : pricingOption.hashCode();
        return hc;
    }
    
    /**
     * A set bit resets that field to null, so a reused instance drops its previous value.
     */
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            availabilityPreference =
                (GlobalAvailabilityPreference)in.readObject();
        } else {
            availabilityPreference = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            pricingOption = (PricingOption)in.readObject();
        } else {
            pricingOption = null;
        }
    }
    
    /**
     * Example: with no availability preference but a pricing option, the flag byte is 1 and only
     * the pricing option follows.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        // Write Availability Preference
        if (availabilityPreference == null) {
            nullOrNotNull[0] |= 1;
        }
        // Write Pricing Option
        if (pricingOption == null) {
            nullOrNotNull[0] |= 2;
        }
        out.write(nullOrNotNull);
        // Write Availability Preference
        if (availabilityPreference != null) {
            out.writeObject(availabilityPreference);
        }
        // Write Pricing Option
        if (pricingOption != null) {
            out.writeObject(pricingOption);
        }
    }
}
