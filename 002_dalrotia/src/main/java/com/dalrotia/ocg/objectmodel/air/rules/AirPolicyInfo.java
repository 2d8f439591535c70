/*
 * Base policy information entity holding a source Profile and a PolicyStatusEnum status, both of
 * which may be null. A visitor sees the entity's inherited children and then the profile. Equality
 * and hashing use these two fields. The externalized form is a flag byte followed by whichever
 * fields are present, and subclasses add their own data after it.
 */
package com.dalrotia.ocg.objectmodel.air.rules;

import com.dalrotia.jcp.objectmodel.ruleservice.Profile;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.rules.PolicyStatusEnum;
import com.dalrotia.ocg.objectmodel.common.rules.RulesInfo;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class AirPolicyInfo extends EntityImpl implements RulesInfo {

    private Profile sourceProfile;
    private PolicyStatusEnum status;

    public Profile getSourceProfile() {
        return sourceProfile;
    }

    public void setSourceProfile(Profile sourceProfile) {
        this.sourceProfile = sourceProfile;
    }

    public PolicyStatusEnum getStatus() {
        return status;
    }

    public void setStatus(PolicyStatusEnum status) {
        this.status = status;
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
     * Visits the source profile after the inherited children, only when one is set.
     */
    public void visitChildren(final Visitor visitor) {
        super.visitChildren(visitor);
        if (sourceProfile != null) {
            sourceProfile.accept(visitor);
        }
    }

    /**
     * The copy shares the same Profile object, because only the reference is assigned.
     */
    public Object clone() throws CloneNotSupportedException {
        AirPolicyInfo copy = (AirPolicyInfo)super.clone();
        copy.sourceProfile = sourceProfile;
        copy.status = status;
        return copy;
    }

    public boolean equals(Object object) {
        if (object == null || object instanceof AirPolicyInfo == false) {
            return false;
        }
        boolean eq = true;
        AirPolicyInfo other = (AirPolicyInfo)object;
        eq = eq && (sourceProfile == null ? other.sourceProfile == null : sourceProfile.equals(other.sourceProfile));
        eq = eq && (status == null ? other.status == null : status.equals(other.status));
        return eq;
    }

    public int hashCode() {
        // Starts from a fixed seed and adds the hash of each non-null field, so two instances that
        // are equal under equals get the same value.
        int hc = 314159;
        hc += (sourceProfile == null ? 0 : sourceProfile.hashCode());
        hc += (status == null ? 0 : status.hashCode());
        return hc;
    }

    /**
     * The stream for this class begins with its own flag byte: bit 1 set means sourceProfile is
     * null, and bit 2 set means status is null.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            sourceProfile = (Profile)in.readObject();
        } else {
            sourceProfile = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            // The status travels as its constant name and is turned back through
            // PolicyStatusEnum.valueOf, so the writer and reader must agree on the constant names.
            status = PolicyStatusEnum.valueOf(in.readUTF());
        } else {
            status = null;
        }
    }

    /**
     * Example: with no profile and a status set, this writes flag byte 1 and then the status name
     * as UTF.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (sourceProfile == null)
            nullOrNotNull[0] |= 1;
        if (status == null)
            nullOrNotNull[0] |= 2;
        out.write(nullOrNotNull);
        if (sourceProfile != null) {
            out.writeObject(sourceProfile);
        }
        if (status != null) {
            out.writeUTF(status.name());
        }
    }

}
