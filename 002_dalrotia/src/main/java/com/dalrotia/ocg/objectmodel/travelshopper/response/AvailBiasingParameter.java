/*
 * Wraps a single flag telling whether availability was biased by the traveller's tier level. The
 * flag defaults to false and is the object's whole identity for equals and hashCode. It is
 * externalized as one boolean.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.response;

import com.dalrotia.ocg.objectmodel.EntityImpl;

/**
 * How the availability was biased by the providers: isAvailBiasedByTierLevel tells that the
 * availability was biased by the tier level of the traveller.
 */
public class AvailBiasingParameter extends EntityImpl {
    private boolean isAvailBiasedByTierLevel;

    public boolean getIsAvailBiasedByTierLevel() {
        return this.isAvailBiasedByTierLevel;
    }

    public void setIsAvailBiasedByTierLevel(boolean isAvailBiasedByTierLevel) {
        this.isAvailBiasedByTierLevel = isAvailBiasedByTierLevel;
    }

    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if (visitor == null)
            return;
        if (!visitor.visit(this))
            return;
        this.visitChildren(visitor);
    }

    public boolean equals(Object object) {
        if (!(object instanceof AvailBiasingParameter))
            return false;
        return this.isAvailBiasedByTierLevel == ((AvailBiasingParameter) object).isAvailBiasedByTierLevel;
    }

    public int hashCode() {
        // Uses the same values as Boolean.hashCode, so equal flags always give equal hashes and
        // the two states never share one.
        return this.isAvailBiasedByTierLevel ? 1231 : 1237;
    }

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        // Reads exactly the one boolean that writeExternal writes; the stream holds nothing else
        // for this object.
        this.isAvailBiasedByTierLevel = in.readBoolean();
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        out.writeBoolean(this.isAvailBiasedByTierLevel);
    }
}
