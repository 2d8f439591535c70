/*
 * Adds a class-of-service string to a rail rule, and extends the inherited visiting, equality,
 * hashing and externalized form so that this string takes part in each of them after the RailRule
 * state.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RailAvailabilityRule extends RailRule {

    /**
     * Optional; null is kept as its own state through equals, hashCode and externalization.
     */
    private String classOfService;

    public String getClassOfService() {
        return classOfService;
    }

    public void setClassOfService(String classOfService) {
        this.classOfService = classOfService;
    }

    /**
     * Visits this node first; a false return from the visitor stops the descent into children.
     */
    public void accept(Visitor visitor) {
        if (visitor == null)
            return;

        if (!visitor.visit(this))
            return;

        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean equals(Object object) {
        if (object == null || !(object instanceof RailAvailabilityRule))
            return false;
        // Parent fields decide first; the class-of-service check can only narrow the result, and
        // two nulls count as equal.
        boolean eq = super.equals(object);
        RailAvailabilityRule other = (RailAvailabilityRule) object;
        eq = eq
                && (classOfService == null ? other.classOfService == null
                        : classOfService.equals(other.classOfService));
        return eq;
    }

    public int hashCode() {
        int hc = super.hashCode();
        // Adds nothing for null, so a rule with a null class of service hashes like its parent
        // state alone.
        hc += classOfService == null ? 0 : classOfService.hashCode();
        return hc;
    }

    /**
     * Must read in the order writeExternal wrote: parent state, then one flag byte, then the
     * string only if bit 0x01 is clear.
     */
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x0001) == 0) {
            classOfService = (java.lang.String) in.readObject();
        } else {
            classOfService = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        // Bit 0x01 set means null, and no string follows in the stream.
        if (classOfService == null)
            nullOrNotNull[0] |= 0x0001;
        out.write(nullOrNotNull);
        if (classOfService != null)
            out.writeObject(classOfService);
    }
}
