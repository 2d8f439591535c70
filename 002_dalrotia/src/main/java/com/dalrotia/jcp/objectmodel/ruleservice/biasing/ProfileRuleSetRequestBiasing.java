/*
 * Holds a rule set's per-provider biasing list and its profile type, with visitor traversal,
 * cloning, value equality and hand-written externalization. The list field stays null until the
 * getter or the setter fills it, so the visitor, clone, equals, hashCode and stream code all still
 * handle a null list. A null list and an empty list count as equal, and both add zero to the hash,
 * so the two methods stay consistent. readExternal must consume exactly what writeExternal
 * produces: one flag byte, then the list object if present, then the type name if present.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

/**

Representation of the RulesetRequestBiasing
*/
public class ProfileRuleSetRequestBiasing extends com.dalrotia.ocg.objectmodel.EntityImpl {
    
    // ------------------------------------------------------------
    // Member variables specific to the class
    // ------------------------------------------------------------
    /**

    @Description List of request biasing parameters per provider
    */
    private RulePrefPerProviderRequestBiasingList rulePrefPerProvider;
    
    /**

    @Description The profile type (offering function) of this rule set
    */
    private com.dalrotia.jcp.objectmodel.ruleservice.ProfileTypeEnum type;
    
    // ------------------------------------------------------------
    // Default constructor
    // ------------------------------------------------------------
    /**
    Default constructor, doesn't do anything
    */
    public ProfileRuleSetRequestBiasing() {}
    
    // ------------------------------------------------------------
    // Accessors for single link (O) or mandatory link (M)
    // ------------------------------------------------------------
    // Mandatory link: returns the existing list or creates an empty one
    public com.dalrotia.jcp.objectmodel.ruleservice.biasing.RulePrefPerProviderRequestBiasingList getRulePrefPerProvider() {
        // Calling the getter changes state, so a later writeExternal clears bit 0x01 and writes an
        // empty list where it would otherwise write only the flag.
        if (rulePrefPerProvider == null) {
            rulePrefPerProvider = new com.dalrotia.jcp.objectmodel.ruleservice.biasing.RulePrefPerProviderRequestBiasingList();
        }
        return rulePrefPerProvider;
    }
    public void setRulePrefPerProvider(com.dalrotia.jcp.objectmodel.ruleservice.biasing.RulePrefPerProviderRequestBiasingList rulePrefPerProvider) {
        // Null is rejected here, so a null field can only come from a fresh instance or from
        // readExternal.
        if (rulePrefPerProvider == null) {
            throw new java.lang.IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.ruleservice.biasing.RulePrefPerProviderRequestBiasingList rulePrefPerProvider' cannot be set to `null'");
        }
        this.rulePrefPerProvider = rulePrefPerProvider;
    }
    public com.dalrotia.jcp.objectmodel.ruleservice.ProfileTypeEnum getType() {
        return this.type;
    }
    public void setType(com.dalrotia.jcp.objectmodel.ruleservice.ProfileTypeEnum type) {
        this.type = type;
    }
    
    // ------------------------------------------------------------
    // Pattern Visitor
    // ------------------------------------------------------------
    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A false result from the visitor stops descent, so no list entries are visited for this
        // node.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }
    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        // The parent's children are visited first, then each list entry in iteration order; each
        // entry is cast to RulePrefPerProviderRequestBiasing, and null entries are skipped.
        super.visitChildren(visitor);
        if (rulePrefPerProvider != null) {
            java.util.Iterator itRulePrefPerProvider = rulePrefPerProvider.iterator();
            while (itRulePrefPerProvider.hasNext()) {
                com.dalrotia.ocg.objectmodel.util.Visitable visitable = (com.dalrotia.jcp.objectmodel.ruleservice.biasing.RulePrefPerProviderRequestBiasing)itRulePrefPerProvider.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        
    }
    
    // ------------------------------------------------------------
    // Clonable
    // ------------------------------------------------------------
    public Object clone() throws CloneNotSupportedException {
        ProfileRuleSetRequestBiasing copy = (ProfileRuleSetRequestBiasing)super.clone();
        if (rulePrefPerProvider != null) {
            try {
                // super.clone copies only the reference, so the list is cloned reflectively to
                // keep the copy from sharing it; any reflection failure becomes a
                // CloneNotSupportedException carrying the cause's message.
                copy.rulePrefPerProvider = (com.dalrotia.jcp.objectmodel.ruleservice.biasing.RulePrefPerProviderRequestBiasingList)rulePrefPerProvider.getClass().getMethod("clone").invoke(rulePrefPerProvider);
            } catch(Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        copy.type = type;
        return copy;
    }
    
    // ------------------------------------------------------------
    // Hashable and equals methods
    // ------------------------------------------------------------
    public boolean equals(Object object) {
        if ((object == null) || ! (object instanceof ProfileRuleSetRequestBiasing)) {
            return false;
        }
        boolean eq = true;
        ProfileRuleSetRequestBiasing other = (ProfileRuleSetRequestBiasing)object;
        // Null on one side matches an empty list on the other, e.g. this list null and other's
        // list empty gives true, while two non-null lists defer to the list's own equals.
        if (rulePrefPerProvider == null) {
            eq = eq && ((other.rulePrefPerProvider == null) || other.rulePrefPerProvider.isEmpty());
        } else if (other.rulePrefPerProvider == null) {
            eq = eq && ((rulePrefPerProvider == null) || rulePrefPerProvider.isEmpty());
        } else {
            eq = eq && rulePrefPerProvider.equals(other.rulePrefPerProvider);
        }
        eq = eq && ((type == null) ? (other.type == null) : type.equals(other.type));
        return eq;
    }
    public int hashCode() {
        // Starting from a fixed base, each field adds its hash or zero, so equal objects under the
        // null-equals-empty rule get the same value.
        int hc = 314159;
        hc += ((rulePrefPerProvider != null) && ! rulePrefPerProvider.isEmpty()) ? rulePrefPerProvider.hashCode() : 0;
        hc += (type == null) ? 0 : type.hashCode();
        return hc;
    }
    
    // ------------------------------------------------------------
    // Externalizable methods
    // ------------------------------------------------------------
    /**
    Read the value defined by the instance from the stream.

    @param in the stream to read from
    @exception java.io.IOException
    */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        // Bit 0x01 set means the list was null and bit 0x02 set means the type was null; a clear
        // bit means the value follows in the stream.
        in.readFully(nullOrNotNull);

        // Member attribute RulePrefPerProviderRequestBiasingList rulePrefPerProvider
        if ((nullOrNotNull[0] & 0x01) == 0) {
           com.dalrotia.jcp.objectmodel.ruleservice.biasing.RulePrefPerProviderRequestBiasingList rulePrefPerProvider = (com.dalrotia.jcp.objectmodel.ruleservice.biasing.RulePrefPerProviderRequestBiasingList)in.readObject();
           this.rulePrefPerProvider = rulePrefPerProvider;
        } else {
            this.rulePrefPerProvider = null;
        }
        // Member attribute ProfileTypeEnum type
        if ((nullOrNotNull[0] & 0x02) == 0) {
            // The text is the constant name that writeExternal wrote through name(), so renaming a
            // constant breaks reading older streams.
            this.type = com.dalrotia.jcp.objectmodel.ruleservice.ProfileTypeEnum.valueOf(in.readUTF());
        } else {
            this.type = null;
        }
    }
    /**
    Write the value defined by the instance to the stream

    @param out the stream to write to
    @exception java.io.IOException
    */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        byte[] nullOrNotNull = new byte[1];

        // Member attribute rulePrefPerProvider
        if (this.rulePrefPerProvider == null) {
            // Example: a list present and type null gives the byte 0x02, so the list object is
            // written and no type string follows.
            nullOrNotNull[0] |= 0x01;
        }
        // Member attribute type
        if (this.type == null) {
            nullOrNotNull[0] |= 0x02;
        }
        // The flag byte goes out before any value because readExternal needs it to know which
        // values follow.
        out.write(nullOrNotNull);
        // Member Attribute Collection rulePrefPerProvider
        if (this.rulePrefPerProvider != null) {
            out.writeObject(this.rulePrefPerProvider);
        }
        // Member Attribute type
        if (this.type != null) {
            out.writeUTF(this.type.name());
        }
    }

}
