/*
 * Extends the air policy information with two booleans that choose whether a rule's from location,
 * its to location, or both are used. Both flags take part in equals and hashCode. After the
 * superclass data, the externalized form writes a flag byte with no bits set, then the two
 * booleans in from-then-to order, and readExternal reads back the same sequence.
 */
package com.dalrotia.ocg.objectmodel.air.rules;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class AirLocationPolicyInfo extends AirPolicyInfo {

    private boolean appliesToFromLocation;
    private boolean appliesToToLocation;

    /**
     * The 'from/source' location of the rule will be used.
     */
    public boolean getAppliesToFromLocation() {
        return appliesToFromLocation;
    }

    public void setAppliesToFromLocation(boolean appliesToFromLocation) {
        this.appliesToFromLocation = appliesToFromLocation;
    }

    /**
     * The 'to/destination' location of the rule will be used.
     */
    public boolean getAppliesToToLocation() {
        return appliesToToLocation;
    }

    public void setAppliesToToLocation(boolean appliesToToLocation) {
        this.appliesToToLocation = appliesToToLocation;
    }

    public void accept(final Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (visitor.visit(this) == false) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Adds no children of its own beyond those AirPolicyInfo visits.
     */
    public void visitChildren(final Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
     * The inherited clone already copies the two primitive flags, so no extra work is needed here.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean equals(Object object) {
        if (object == null || object instanceof AirLocationPolicyInfo == false) {
            return false;
        }
        boolean eq = super.equals(object);
        AirLocationPolicyInfo other = (AirLocationPolicyInfo)object;
        eq = eq && (appliesToFromLocation == other.appliesToFromLocation);
        eq = eq && (appliesToToLocation == other.appliesToToLocation);
        return eq;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so with both flags true this adds
     * 2462 to the inherited hash.
     */
    public int hashCode() {
        int hc = super.hashCode();
        hc += new Boolean(appliesToFromLocation).hashCode();
        hc += new Boolean(appliesToToLocation).hashCode();
        return hc;
    }

    /**
     * Both fields are primitives and can never be null, so the flag byte carries nothing. It must
     * still be read to stay aligned with writeExternal.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        appliesToFromLocation = in.readBoolean();
        appliesToToLocation = in.readBoolean();
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        out.write(nullOrNotNull);
        out.writeBoolean(appliesToFromLocation);
        out.writeBoolean(appliesToToLocation);
    }

}
