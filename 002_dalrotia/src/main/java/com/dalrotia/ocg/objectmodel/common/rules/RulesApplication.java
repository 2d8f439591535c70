/*
 * Holds the result of applying rules: a lazily created set of Integer ids for the rules found
 * compliant, plus a nullable in-policy flag. The set stays null until the first add, and every
 * accessor treats null as an empty set, so equals and hashCode also treat a null set and an empty
 * one as the same. clone gives the copy its own set object. writeExternal and readExternal must
 * stay in step field by field. Subclasses append their own data after these fields.
 */
package com.dalrotia.ocg.objectmodel.common.rules;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class RulesApplication extends EntityImpl implements RulesInfo, Entity {

    /**
     * Null until addCompliantRuleId first creates a HashSet. readExternal can also reset it to
     * null.
     */
    private java.util.Set compliantRuleIds;

    //1: Set containing elements of type Integer

    public int getCompliantRuleIdsSize() {
        if ( compliantRuleIds == null ) return 0;
        return compliantRuleIds.size();
    }

    public boolean isCompliantRuleIdsEmpty() {
        if ( compliantRuleIds == null ) return true;
        return compliantRuleIds.isEmpty();
    }

    public void clearCompliantRuleIds() {
        if ( compliantRuleIds == null ) return;
        compliantRuleIds.clear();
    }

    public boolean containsCompliantRuleId(Integer compliantRuleId) {
        if ( compliantRuleIds == null ) return false;
        return compliantRuleIds.contains(compliantRuleId);
    }

    public java.util.Iterator getCompliantRuleIdsIterator() {
        // An absent set yields the shared empty iterator, so callers can loop without a null
        // check.
        if ( compliantRuleIds == null ) return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
        return compliantRuleIds.iterator();
    }

    public boolean addCompliantRuleId(Integer compliantRuleId) {
        if ( compliantRuleIds == null ) {
            compliantRuleIds = new java.util.HashSet();
        }
        // Returns false when the id was already present, since a set keeps no duplicates.
        return compliantRuleIds.add(compliantRuleId);
    }

    public boolean removeCompliantRuleId(Integer compliantRuleId) {
        if ( compliantRuleIds == null ) return false;
        return compliantRuleIds.remove(compliantRuleId);
    }

    private Boolean inPolicy;

    public Boolean getInPolicy() {
        return inPolicy;
    }

    public void setInPolicy(Boolean inPolicy) {
        this.inPolicy = inPolicy;
    }

    public void accept( Visitor visitor ) {
        if ( visitor == null ) return;
        // A false result from visit ends the walk here, so the children are skipped.
        if ( ! visitor.visit(this) ) return;
        visitChildren(visitor);
    }

    public void visitChildren( Visitor visitor ) {
        super.visitChildren(visitor);
    }

    public Object clone() throws CloneNotSupportedException {
        RulesApplication copy = (RulesApplication)super.clone();
        if ( compliantRuleIds != null ) {
            try {
                // Reflection calls the set's own public clone, so the copy holds a separate set
                // with the same Integer elements. Any failure, such as a set type without a public
                // clone, is rethrown as CloneNotSupportedException.
                copy.compliantRuleIds = (java.util.Set)compliantRuleIds.getClass().getMethod("clone",null).invoke(compliantRuleIds,null);
            } catch ( Exception ex ) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    public boolean equals(Object object) {
        if (object == null || ! (object instanceof RulesApplication) ) return false;
        boolean eq = true;
        RulesApplication other = (RulesApplication)object;
        // A null set on either side counts as equal to an empty one, and two present sets compare
        // by contents.
        if ( compliantRuleIds == null ) {
            eq = eq && ( other.compliantRuleIds == null || other.compliantRuleIds.isEmpty() );
        } else if ( other.compliantRuleIds == null ) {
            eq = eq && ( compliantRuleIds == null || compliantRuleIds.isEmpty() );
        } else {
            eq = eq && compliantRuleIds.equals(other.compliantRuleIds);
        }
        eq = eq && (inPolicy == null? other.inPolicy == null : inPolicy.equals(other.inPolicy));
        return eq;
    }

    public int hashCode() {
        int hc = 314159;
        // Null and empty sets both add 0, which keeps hashCode consistent with equals. Example: no
        // rules and inPolicy TRUE give 314159 + 1231 = 315390.
        hc += (compliantRuleIds == null || compliantRuleIds.isEmpty() ? 0 : compliantRuleIds.hashCode());
        hc += (inPolicy == null? 0 : inPolicy.hashCode());
        return hc;
    }

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        // One flag byte comes first. Bit 0x01 set means the id set was null, and bit 0x02 set
        // means inPolicy was null.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ( ( nullOrNotNull[0] & 0x01 ) == 0 ) {
            boolean b;
            Integer item;
            // An existing set is kept, and the ids that are read are added to it rather than
            // replacing it.
            if ( compliantRuleIds == null ) {
                compliantRuleIds = new java.util.HashSet();
            }
            // The count of entries. Each entry starts with a boolean that says whether an Integer
            // object follows or the item is null.
            int compliantRuleIdsLength = in.readInt();
            for ( int i = 0; i < compliantRuleIdsLength; i++ ) {
                b = in.readBoolean();
                if ( b ) {
                    item = (Integer)in.readObject();
                    compliantRuleIds.add(item);
                } else {
                    compliantRuleIds.add(null);
                }
            }
        } else {
            compliantRuleIds = null;
        }
        if ( ( nullOrNotNull[0] & 0x02 ) == 0 ) {
            inPolicy = (Boolean)in.readObject();
        } else {
            inPolicy = null;
        }
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        byte[] nullOrNotNull = new byte[1];
        // Example: a null set with a non-null inPolicy gives flag byte 0x01, and both null gives
        // 0x03.
        if ( compliantRuleIds == null ) {
            nullOrNotNull[0] |= 0x01;
        }
        if ( inPolicy == null ) {
            nullOrNotNull[0] |= 0x02;
        }
        // The order here is flags, then the id count and items, then inPolicy. readExternal must
        // read them in exactly this order.
        out.write(nullOrNotNull);
        if ( compliantRuleIds != null ) {
            boolean b;
            Integer item;
            out.writeInt(compliantRuleIds.size());
            for ( java.util.Iterator it = compliantRuleIds.iterator(); it.hasNext(); ) {
                item = (Integer)it.next();
                b = item != null;
                out.writeBoolean(b);
                if ( b ) out.writeObject(item);
            }
        }
        if ( inPolicy != null ) out.writeObject(inPolicy);
    }

}
