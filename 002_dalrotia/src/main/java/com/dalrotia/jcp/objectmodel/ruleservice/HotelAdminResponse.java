/*
 * Holds a hotel admin response made of two lists, rule errors and hotel rules, and gives them
 * visitor traversal, cloning, equality and an externalized form. Getters create an empty list on
 * first call and setters refuse null, but readExternal can still leave either field null, which is
 * why the other methods check for null. equals and hashCode treat a null list and an empty one as
 * the same. writeExternal and readExternal share one flag byte and one field order and must change
 * together.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

public class HotelAdminResponse extends com.dalrotia.ocg.objectmodel.EntityImpl {

    /**
     * Getter for ruleErrors.
     */
    public RuleErrorList getRuleErrors() {
        // Creates and stores an empty list on first call, so callers can add to the result without
        // a null check and later calls return that same list.
        if (ruleErrors == null) {
            ruleErrors = new RuleErrorList();
        }
        return ruleErrors;
    }

    /**
     * Set method for ruleErrors.
     * @param ruleErrors the value to set.
     */
    public void setRuleErrors(RuleErrorList ruleErrors) {
        // Null is rejected so a field set here stays usable; pass an empty list to clear it.
        if (ruleErrors == null) {
            throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.ruleservice.RuleErrorList ruleErrors' cannot be set to `null'");
        }
        this.ruleErrors = ruleErrors;
    }

    /**
     * Getter for rules.
     */
    public HotelRuleList getRules() {
        if (rules == null) {
            rules = new HotelRuleList();
        }
        return rules;
    }

    /**
     * Set method for rules.
     * @param rules the value to set.
     */
    public void setRules(HotelRuleList rules) {
        if (rules == null) {
            throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.ruleservice.HotelRuleList rules' cannot be set to `null'");
        }
        this.rules = rules;
    }

    public void accept(final com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if (visitor == null) {  // safety watch...
            return;   // nice silent exit
        }
        if (!visitor.visit(this)) {  // nice silent exit...
            return;
        }
        visitChildren(visitor);
    }

    public void visitChildren(final com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        // Base-class children are visited first, then each error, then each rule; a null element
        // is skipped, and an element of another type would throw ClassCastException at the cast.
        super.visitChildren(visitor);
        if (ruleErrors != null) {
            java.util.Iterator it;
            it = ruleErrors.iterator();
            while (it.hasNext()) {
                final com.dalrotia.ocg.objectmodel.util.Visitable visitable;
                visitable = (RuleError)it.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (rules != null) {
            java.util.Iterator it;
            it = rules.iterator();
            while (it.hasNext()) {
                final com.dalrotia.ocg.objectmodel.util.Visitable visitable;
                visitable = (HotelRule)it.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    public Object clone() throws java.lang.CloneNotSupportedException {
        HotelAdminResponse clone;
        clone = (HotelAdminResponse)super.clone();
        if (ruleErrors != null) {
            try {
                // clone is looked up by reflection on the list's runtime class, so the copy comes
                // from that class's own clone; any failure, such as a missing or inaccessible
                // method, is rethrown as CloneNotSupportedException carrying only the message.
                clone.ruleErrors = (RuleErrorList)ruleErrors.getClass().getMethod("clone" , new Class[]{}).invoke(ruleErrors, null);
            } catch (java.lang.Exception ex) {
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }
        if (rules != null) {
            try {
                clone.rules = (HotelRuleList)rules.getClass().getMethod("clone" , new Class[]{}).invoke(rules, null);
            } catch (java.lang.Exception ex) {
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }
        return clone;
    }

    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof HotelAdminResponse)) {
            return false;
        }
        boolean equal;
        HotelAdminResponse compare;
        equal = true;
        compare = (HotelAdminResponse)object;
        // A null list matches a null or empty one: with ruleErrors null and compare.ruleErrors
        // empty, equal stays true here.
        if (ruleErrors == null) {
            equal = (equal && ((compare.ruleErrors == null) || (compare.ruleErrors.isEmpty())));
        } else if (compare.ruleErrors == null) {
            equal = (equal && ((ruleErrors == null) || (ruleErrors.isEmpty())));
        } else {
            equal = (equal && (ruleErrors.equals(compare.ruleErrors)));
        }
        if (rules == null) {
            equal = (equal && ((compare.rules == null) || (compare.rules.isEmpty())));
        } else if (compare.rules == null) {
            equal = (equal && ((rules == null) || (rules.isEmpty())));
        } else {
            equal = (equal && (rules.equals(compare.rules)));
        }
        return equal;
    }

    public int hashCode() {
        int hc;
        hc = 0x4cb2f;
        // Null and empty both add 0, keeping hashCode consistent with equals: responses differing
        // only in null versus empty lists both hash to 0x4cb2f plus the rules term.
        hc += ((ruleErrors == null) || (ruleErrors.isEmpty()) ? 0 : ruleErrors.hashCode());
        hc += ((rules == null) || (rules.isEmpty()) ? 0 : rules.hashCode());
        return hc;
    }

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        // Bit 1 of the flag byte marks ruleErrors null and bit 2 marks rules null; an object
        // follows only for each clear bit, in writeExternal's order.
        final byte nullOrNotNull[];
        nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            ruleErrors = (RuleErrorList)in.readObject();
        } else {
            ruleErrors = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            rules = (HotelRuleList)in.readObject();
        } else {
            rules = null;
        }
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        final byte nullOrNotNull[];
        nullOrNotNull = new byte[1];
        // Example: ruleErrors null and rules present gives flag byte 1, followed by the rules
        // object alone.
        if (ruleErrors == null) {
            nullOrNotNull[0] |= 1;
        }
        if (rules == null) {
            nullOrNotNull[0] |= 2;
        }
        out.write(nullOrNotNull);
        if (ruleErrors != null) {
            out.writeObject(ruleErrors);
        }
        if (rules != null) {
            out.writeObject(rules);
        }
    }
 
    private RuleErrorList ruleErrors;
    private HotelRuleList rules;
}
