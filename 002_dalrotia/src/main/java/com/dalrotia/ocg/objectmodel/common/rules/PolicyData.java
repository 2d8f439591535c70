/*
 * Holds the outcome of matching one policy: a set of rule ids, a status, an optional preference
 * level and an integer sorting order. A null rule-id set and an empty one are treated alike: the
 * getter creates an empty set on demand, equals counts null and empty as the same, and hashCode
 * adds nothing for either. clone gives the copy its own set while the status object is shared. The
 * stream holds a null mask for the three nullable fields, then those present, then the sorting
 * order.
 */
package com.dalrotia.ocg.objectmodel.common.rules;

import com.dalrotia.ocg.objectmodel.EntityImpl;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * @class-description
 *   Contains the information relative to a policy matching.
 *
 **/

public class PolicyData extends EntityImpl
{ 
    /** List of rule ids related to the policy in the profile **/

    private com.dalrotia.jcp.objectmodel.lang.IntSet compliantRuleId;

    /**
     * Getter for member 'compliantRuleId'.
     *
     * @return com.dalrotia.jcp.objectmodel.lang.IntSet compliantRuleId
     */
    public com.dalrotia.jcp.objectmodel.lang.IntSet getCompliantRuleId() {
        // Creates and stores an empty set on first access, so the result is never null and later
        // calls return that same set.
        if(compliantRuleId == null) {
            compliantRuleId = new com.dalrotia.jcp.objectmodel.lang.IntSet();
        }
        return compliantRuleId;
    }

    /**
     * Setter for member 'compliantRuleId'.
     *
     * @param compliantRuleId com.dalrotia.jcp.objectmodel.lang.IntSet 
     */
    public void setCompliantRuleId(com.dalrotia.jcp.objectmodel.lang.IntSet compliantRuleId) {
        // Null is refused here, though readExternal can still leave the field null when the stream
        // marks it so.
        if(compliantRuleId == null)
            throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.lang.IntSet compliantRuleId' cannot be set to `null'");
        this.compliantRuleId = compliantRuleId;}

    private PolicyStatusEnum policyStatus;

    /**
     * Getter for member 'policyStatus'.
     *
     * @return PolicyStatusEnum policyStatus
     */
    public PolicyStatusEnum getPolicyStatus() { return policyStatus;}

    /**
     * Setter for member 'policyStatus'.
     *
     * @param policyStatus PolicyStatusEnum 
     */
    public void setPolicyStatus(PolicyStatusEnum policyStatus) { this.policyStatus = policyStatus;}

    private Integer prefLevel;

    /**
     * Getter for member 'prefLevel'.
     *
     * @return java.lang.Integer prefLevel
     */
    public Integer getPrefLevel() { return prefLevel;}

    /**
     * Setter for member 'prefLevel'.
     *
     * @param prefLevel java.lang.Integer 
     */
    public void setPrefLevel(Integer prefLevel) { this.prefLevel = prefLevel;}

    /**
     * Primitive, so it defaults to 0, has no null state and is always serialized.
     */
    private int sortingOrder;

    /**
     * Getter for member 'sortingOrder'.
     *
     * @return int sortingOrder
     */
    public int getSortingOrder() { return sortingOrder;}

    /**
     * Setter for member 'sortingOrder'.
     *
     * @param sortingOrder int 
     */
    public void setSortingOrder(int sortingOrder) { this.sortingOrder = sortingOrder;}



    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if(visitor == null)
            return;
        if(!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) { super.visitChildren(visitor);}

    public Object clone()
        throws CloneNotSupportedException
    {
        PolicyData copyObject = (PolicyData) super.clone();
        if(compliantRuleId != null) {
            try {
                // The set's own public clone method is looked up and called by reflection, giving
                // the copy a separate set; any exception is rethrown as CloneNotSupportedException
                // carrying only its message.
                copyObject.compliantRuleId = (com.dalrotia.jcp.objectmodel.lang.IntSet) this.compliantRuleId.getClass().getMethod("clone").invoke(this.compliantRuleId);
            } catch(Exception ex) {
                throw new CloneNotSupportedException(ex. getMessage());
            }
        }
        // The status is shared by reference.
        copyObject.policyStatus = this.policyStatus;
        return copyObject;
    }

    public boolean equals(Object object)
    {
        if((object == null) || !(object instanceof PolicyData)) {
            return false;
        }
        boolean bEquals = true;
        
        PolicyData objectToBeCompared = (PolicyData) object;
        
        // Example: an object with a null set and one with an empty set compare equal on this
        // field.
        if(this.compliantRuleId == null) {
            bEquals = bEquals && ((objectToBeCompared.compliantRuleId == null) || objectToBeCompared.compliantRuleId.isEmpty());
        } else {
            if(objectToBeCompared.compliantRuleId == null) {
                bEquals = bEquals && ((this.compliantRuleId == null) || this.compliantRuleId.isEmpty());
            } else {
                bEquals = bEquals && this.compliantRuleId.equals(objectToBeCompared.compliantRuleId);
            }
        }
        bEquals = bEquals && (this.policyStatus == null ? objectToBeCompared.policyStatus == null : this.policyStatus.equals(objectToBeCompared.policyStatus));
        bEquals = bEquals && (this.prefLevel == null ? objectToBeCompared.prefLevel == null : this.prefLevel.equals(objectToBeCompared.prefLevel));
        bEquals = bEquals && (this.sortingOrder == objectToBeCompared.sortingOrder);
        return bEquals;
    }

    public int hashCode()
    {
        int hc=0x4cb2f;
          
        // Null and empty both add 0, matching equals, so objects equal under the null-or-empty
        // rule also hash equally.
        hc += (((this.compliantRuleId == null) || this.compliantRuleId.isEmpty()) ? 0 : this.compliantRuleId.hashCode());
        hc += ((this.policyStatus == null) ? 0 : this.policyStatus.hashCode());
        hc += ((this.prefLevel == null) ? 0 : this.prefLevel.hashCode());
        // The boxed value's hash is the int itself, so sortingOrder adds its own value.
        hc += new Integer(this.sortingOrder).hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if((nullOrNotNull[0] & 1) == 0) {
            compliantRuleId = (com.dalrotia.jcp.objectmodel.lang.IntSet) in.readObject();
        } else {
            compliantRuleId = null;
        }
        if((nullOrNotNull[0] & 2) == 0) {
            // The status travels as its name and is rebuilt by name lookup, so the reader needs a
            // constant with the same name as the one written.
            policyStatus = PolicyStatusEnum.valueOf(in.readUTF());
        } else {
            policyStatus = null;
        }
        if((nullOrNotNull[0] & 4) == 0) {
            prefLevel = (java.lang.Integer) in.readObject();
        } else {
            prefLevel = null;
        }
        // Read last and with no mask bit, matching writeExternal.
        sortingOrder = in.readInt();
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        byte[] nullOrNotNull = new byte[1];
        if(compliantRuleId == null) nullOrNotNull[0] |= 1;
        if(policyStatus == null) nullOrNotNull[0] |= 2;
        // Example: a null set and null prefLevel with a status present gives mask 1|4 = 5,
        // followed by the status name and then the sorting order.
        if(prefLevel == null) nullOrNotNull[0] |= 4;
        out.write(nullOrNotNull);
        if(compliantRuleId != null) out.writeObject(this.compliantRuleId);
        // Written as a UTF string rather than an object, so readExternal must use readUTF at this
        // point.
        if(policyStatus != null) out.writeUTF(this.policyStatus.name());
        if(prefLevel != null) out.writeObject(this.prefLevel);
        out.writeInt(this.sortingOrder);
    }
    
}
