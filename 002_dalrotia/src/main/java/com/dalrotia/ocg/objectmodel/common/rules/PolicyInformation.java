/*
 * Groups the policy results for an agency profile and for a company profile, each held as an
 * optional PolicyData. Visiting goes to this object, then the inherited children, then agency
 * data, then company data, each only when present. Cloning shares both PolicyData objects, while
 * equality and hashing defer to PolicyData, so its null-or-empty rule for rule ids carries over.
 * The stream holds one mask byte, bit 1 for a null agency entry and bit 2 for a null company
 * entry, then each present entry as an object.
 */
package com.dalrotia.ocg.objectmodel.common.rules;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * @class-description
 *   Presents the result of the policy application for a resolved profile
 **/

public class PolicyInformation extends EntityImpl
    implements Entity
{
    /** Results of the application of policies for an agency profile and specified product transaction. **/

    private PolicyData agencyPolicyData;

    /**
     * Getter for member 'agencyPolicyData'.
     *
     * @return PolicyData agencyPolicyData
     */
    public PolicyData getAgencyPolicyData() { return agencyPolicyData;}

    /**
     * Setter for member 'agencyPolicyData'.
     *
     * @param agencyPolicyData PolicyData 
     */
    public void setAgencyPolicyData(PolicyData agencyPolicyData) { this.agencyPolicyData = agencyPolicyData;}

    /** Results of the application of policies for a company profile and specified product transaction. **/

    private PolicyData companyPolicyData;

    /**
     * Getter for member 'companyPolicyData'. 
     *
     * @return PolicyData companyPolicyData
     */
    public PolicyData getCompanyPolicyData() { return companyPolicyData;}

    /**
     * Setter for member 'companyPolicyData'.
     *
     * @param companyPolicyData PolicyData 
     */
    public void setCompanyPolicyData(PolicyData companyPolicyData) { this.companyPolicyData = companyPolicyData;}

    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if(visitor == null)
            return;
        // A false result from visit keeps the visitor out of both PolicyData children.
        if(!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        super.visitChildren(visitor);
        // Agency data is visited before company data.
        if(agencyPolicyData != null)
            agencyPolicyData.accept(visitor);
        if(companyPolicyData != null)
            companyPolicyData.accept(visitor);
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        PolicyInformation copyObject = (PolicyInformation) super.clone();
        // Both entries are shared, not cloned, so a change to either PolicyData shows in both the
        // original and the copy; PolicyData.clone is not called.
        copyObject.agencyPolicyData = this.agencyPolicyData;
        copyObject.companyPolicyData = this.companyPolicyData;
        return copyObject;
    }

    public boolean equals(Object object)
    {
        if((object == null) || !(object instanceof PolicyInformation)) {
            return false;
        }
        boolean bEquals = true;
        
        PolicyInformation objectToBeCompared = (PolicyInformation) object;
        
        // Delegates to PolicyData.equals, so entries that differ only in a null versus an empty
        // rule-id set still match.
        bEquals = bEquals && (this.agencyPolicyData == null ? objectToBeCompared.agencyPolicyData == null : this.agencyPolicyData.equals(objectToBeCompared.agencyPolicyData));
        bEquals = bEquals && (this.companyPolicyData == null ? objectToBeCompared.companyPolicyData == null : this.companyPolicyData.equals(objectToBeCompared.companyPolicyData));
        return bEquals;
    }

    public int hashCode()
    {
        int hc=0x4cb2f;
          
        // A null entry adds 0; otherwise PolicyData.hashCode is added.
        hc += ((this.agencyPolicyData == null) ? 0 : this.agencyPolicyData.hashCode());
        hc += ((this.companyPolicyData == null) ? 0 : this.companyPolicyData.hashCode());
        return hc;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Each PolicyData is rebuilt by the stream's readObject, in the order agency then company.
        if((nullOrNotNull[0] & 1) == 0) {
            agencyPolicyData = (com.dalrotia.ocg.objectmodel.common.rules.PolicyData) in.readObject();
        } else {
            agencyPolicyData = null;
        }
        if((nullOrNotNull[0] & 2) == 0) {
            companyPolicyData = (com.dalrotia.ocg.objectmodel.common.rules.PolicyData) in.readObject();
        } else {
            companyPolicyData = null;
        }
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        byte[] nullOrNotNull = new byte[1];
        if(agencyPolicyData == null) nullOrNotNull[0] |= 1;
        if(companyPolicyData == null) nullOrNotNull[0] |= 2;
        // Example: agency present and company null gives mask 2, and one object follows it.
        out.write(nullOrNotNull);
        if(agencyPolicyData != null) out.writeObject(this.agencyPolicyData);
        if(companyPolicyData != null) out.writeObject(this.companyPolicyData);
    }
    
}
