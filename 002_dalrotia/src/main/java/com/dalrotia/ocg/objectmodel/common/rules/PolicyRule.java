/*
 * Abstract base for policy rules, holding a priority, a rule type, a source profile and traveler
 * and trip categories. Visiting descends into the source profile and the two categories, but not
 * into priority or rule type. Cloning shares every referenced object, equality requires all five
 * fields to match with null equal only to null, and hashing sums their hashes onto a fixed seed.
 * Serialization uses one mask byte with bits 1, 2, 4, 8 and 16 for the five fields, then writes
 * each present field in that order, the rule type as its name.
 */
package com.dalrotia.ocg.objectmodel.common.rules;

import com.dalrotia.jcp.objectmodel.ruleservice.RuleTypeEnum;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class PolicyRule extends EntityImpl
    implements RulesInfo
{ 
    private Integer priority;

    /**
     * Getter for member 'priority'.
     *
     * @return java.lang.Integer priority
     */
    public Integer getPriority() { return priority;}

    /**
     * Setter for member 'priority'.
     *
     * @param priority java.lang.Integer 
     */
    public void setPriority(Integer priority) { this.priority = priority;}

    private RuleTypeEnum ruleType;

    /**
     * Getter for member 'ruleType'.
     *
     * @return com.dalrotia.jcp.objectmodel.ruleservice.RuleTypeEnum ruleType
     */
    public RuleTypeEnum getRuleType() { return ruleType;}

    /**
     * Setter for member 'ruleType'.
     *
     * @param ruleType com.dalrotia.jcp.objectmodel.ruleservice.RuleTypeEnum 
     */
    public void setRuleType(RuleTypeEnum ruleType) { this.ruleType = ruleType;}

    /** Information relative to source of the profile. **/

    private com.dalrotia.jcp.objectmodel.ruleservice.Profile sourceProfile;

    /**
     * Getter for member 'sourceProfile'.
     *
     * @return com.dalrotia.jcp.objectmodel.ruleservice.Profile sourceProfile
     */
    public com.dalrotia.jcp.objectmodel.ruleservice.Profile getSourceProfile() { return sourceProfile;}

    /**
     * Setter for member 'sourceProfile'.
     *
     * @param sourceProfile com.dalrotia.jcp.objectmodel.ruleservice.Profile 
     */
    public void setSourceProfile(com.dalrotia.jcp.objectmodel.ruleservice.Profile sourceProfile) { this.sourceProfile = sourceProfile;}


    private CodeDescriptor travelerCategory;

    /**
     * Getter for member 'travelerCategory'.
     *
     * @return CodeDescriptor travelerCategory
     */
    public CodeDescriptor getTravelerCategory() { return travelerCategory;}

    /**
     * Setter for member 'travelerCategory'.
     *
     * @param travelerCategory CodeDescriptor 
     */
    public void setTravelerCategory(CodeDescriptor travelerCategory) { this.travelerCategory = travelerCategory;}

    private CodeDescriptor tripCategory;

    /**
     * Getter for member 'tripCategory'.
     *
     * @return CodeDescriptor tripCategory
     */
    public CodeDescriptor getTripCategory() { return tripCategory;}

    /**
     * Setter for member 'tripCategory'. 
     *
     * @param tripCategory CodeDescriptor 
     */
    public void setTripCategory(CodeDescriptor tripCategory) { this.tripCategory = tripCategory;}


    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if(visitor == null)
            return;
        // A false result from visit stops the walk, so none of the three child entities is seen.
        if(!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        super.visitChildren(visitor);
        // Children are visited in this order: source profile, traveler category, trip category.
        if(sourceProfile != null)
            sourceProfile.accept(visitor);
        if(travelerCategory != null)
            travelerCategory.accept(visitor);
        if(tripCategory != null)
            tripCategory.accept(visitor);
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        PolicyRule copyObject = (PolicyRule) super.clone();
        // Each assignment keeps the original's reference, so the copy shares the profile and both
        // categories with it.
        copyObject.ruleType = this.ruleType;
        copyObject.sourceProfile = this.sourceProfile;
        copyObject.travelerCategory = this.travelerCategory;
        copyObject.tripCategory = this.tripCategory;
        return copyObject;
    }

    public boolean equals(Object object)
    {
        // Any PolicyRule subclass instance passes this check; only the five fields declared here
        // are compared.
        if((object == null) || !(object instanceof PolicyRule)) {
            return false;
        }
        boolean bEquals = true;
        
        PolicyRule objectToBeCompared = (PolicyRule) object;
        
        bEquals = bEquals && (this.priority == null ? objectToBeCompared.priority == null : this.priority.equals(objectToBeCompared.priority));
        bEquals = bEquals && (this.ruleType == null ? objectToBeCompared.ruleType == null : this.ruleType.equals(objectToBeCompared.ruleType));
        bEquals = bEquals && (this.sourceProfile == null ? objectToBeCompared.sourceProfile == null : this.sourceProfile.equals(objectToBeCompared.sourceProfile));
        bEquals = bEquals && (this.travelerCategory == null ? objectToBeCompared.travelerCategory == null : this.travelerCategory.equals(objectToBeCompared.travelerCategory));
        bEquals = bEquals && (this.tripCategory == null ? objectToBeCompared.tripCategory == null : this.tripCategory.equals(objectToBeCompared.tripCategory));
        return bEquals;
    }

    public int hashCode()
    {
        // Seed plus each non-null field's hash; addition makes the result independent of field
        // order.
        int hc=0x4cb2f;
          
        hc += ((this.priority == null) ? 0 : this.priority.hashCode());
        hc += ((this.ruleType == null) ? 0 : this.ruleType.hashCode());
        hc += ((this.sourceProfile == null) ? 0 : this.sourceProfile.hashCode());
        hc += ((this.travelerCategory == null) ? 0 : this.travelerCategory.hashCode());
        hc += ((this.tripCategory == null) ? 0 : this.tripCategory.hashCode());
        return hc;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Each bit is checked on its own; a mask of 30, for example, means only priority follows.
        if((nullOrNotNull[0] & 1) == 0) {
            priority = (java.lang.Integer) in.readObject();
        } else {
            priority = null;
        }
        if((nullOrNotNull[0] & 2) == 0) {
            // The rule type is rebuilt from its written name, so the reader needs a RuleTypeEnum
            // constant with that name.
            ruleType = RuleTypeEnum.valueOf(in.readUTF());
        } else {
            ruleType = null;
        }
        if((nullOrNotNull[0] & 4) == 0) {
            sourceProfile = (com.dalrotia.jcp.objectmodel.ruleservice.Profile) in.readObject();
        } else {
            sourceProfile = null;
        }
        if((nullOrNotNull[0] & 8) == 0) {
            travelerCategory = (com.dalrotia.ocg.objectmodel.common.CodeDescriptor) in.readObject();
        } else {
            travelerCategory = null;
        }
        if((nullOrNotNull[0] & 16) == 0) {
            tripCategory = (com.dalrotia.ocg.objectmodel.common.CodeDescriptor) in.readObject();
        } else {
            tripCategory = null;
        }
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        byte[] nullOrNotNull = new byte[1];
        if(priority == null) nullOrNotNull[0] |= 1;
        if(ruleType == null) nullOrNotNull[0] |= 2;
        if(sourceProfile == null) nullOrNotNull[0] |= 4;
        if(travelerCategory == null) nullOrNotNull[0] |= 8;
        // With flags up to 16, the largest mask is 31, when all five fields are null, which still
        // fits in the single byte.
        if(tripCategory == null) nullOrNotNull[0] |= 16;
        out.write(nullOrNotNull);
        // Fields follow the mask in the same order as the bits, and readExternal must read them in
        // that order.
        if(priority != null) out.writeObject(this.priority);
        // Written with writeUTF rather than writeObject, which readExternal mirrors with readUTF.
        if(ruleType != null) out.writeUTF(this.ruleType.name());
        if(sourceProfile != null) out.writeObject(this.sourceProfile);
        if(travelerCategory != null) out.writeObject(this.travelerCategory);
        if(tripCategory != null) out.writeObject(this.tripCategory);
    }
    
}
