/*
 * Holds the inputs for applying air policy rules: an application type, a source profile and a trip
 * category. Visitors reach the profile through accept and visitChildren. Cloning, value equality
 * and hashing cover these fields on top of the superclass. Serialization first writes one byte of
 * null flags and then each present field in a fixed order, so readExternal and writeExternal must
 * change together.
 */
package com.dalrotia.ocg.objectmodel.air.rules;

import com.dalrotia.jcp.objectmodel.ruleservice.Profile;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.rules.RuleApplyToEnum;
import com.dalrotia.ocg.objectmodel.common.rules.RulesDrivenInput;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class AirPolicyRulesApplication
  extends EntityImpl
  implements RulesDrivenInput
{
  /**
   * Serialized by its constant name, so renaming a RuleApplyToEnum constant makes streams written
   * earlier unreadable.
   */
  private RuleApplyToEnum applicationType;
  private Profile sourceProfile;
  private String tripCategory;
  
  public RuleApplyToEnum getApplicationType()
  {
    return this.applicationType;
  }
  
  public void setApplicationType(RuleApplyToEnum applicationType)
  {
    this.applicationType = applicationType;
  }
  
  public Profile getSourceProfile()
  {
    return this.sourceProfile;
  }
  
  public void setSourceProfile(Profile sourceProfile)
  {
    this.sourceProfile = sourceProfile;
  }
  
  public String getTripCategory()
  {
    return this.tripCategory;
  }
  
  public void setTripCategory(String tripCategory)
  {
    this.tripCategory = tripCategory;
  }
  
  /**
   * A null visitor is ignored, and when visit returns false the profile below this node is not
   * walked.
   */
  public void accept(Visitor visitor)
  {
    if (visitor == null) {
      return;
    }
    if (!visitor.visit(this)) {
      return;
    }
    visitChildren(visitor);
  }
  
  /**
   * Superclass children come first, then the source profile if one is set; the application type
   * and trip category are not visited.
   */
  public void visitChildren(Visitor visitor)
  {
    super.visitChildren(visitor);
    if (this.sourceProfile != null) {
      this.sourceProfile.accept(visitor);
    }
  }
  
  public Object clone()
    throws CloneNotSupportedException
  {
    AirPolicyRulesApplication copy = (AirPolicyRulesApplication)super.clone();
    copy.applicationType = this.applicationType;
    copy.sourceProfile = this.sourceProfile;
    return copy;
  }
  
  /**
   * Each field is compared so that null matches only null, and the first mismatch keeps the result
   * false.
   */
  public boolean equals(Object object)
  {
    if ((object == null) || ((object instanceof AirPolicyRulesApplication) == false)) {
      return false;
    }
    boolean eq = true;
    AirPolicyRulesApplication other = (AirPolicyRulesApplication)object;
    
    eq = eq ? this.applicationType == null ? other.applicationType == null : this.applicationType.equals(other.applicationType) : false;
    eq = eq ? this.sourceProfile == null ? other.sourceProfile == null : this.sourceProfile.equals(other.sourceProfile) : false;
    eq = eq ? this.tripCategory == null ? other.tripCategory == null : this.tripCategory.equals(other.tripCategory) : false;
    
    return eq;
  }
  
  /**
   * Sums the field hashes onto a fixed seed, with null adding 0, so objects that equals accepts
   * share a hash.
   */
  public int hashCode()
  {
    int hc = 314159;
    
    hc += (this.applicationType == null ? 0 : this.applicationType.hashCode());
    hc += (this.sourceProfile == null ? 0 : this.sourceProfile.hashCode());
    hc += (this.tripCategory == null ? 0 : this.tripCategory.hashCode());
    
    return hc;
  }
  
  public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    // Bit 0x1 set means the application type is null, 0x2 the profile and 0x4 the trip category;
    // each clear bit means its value follows, in the order writeExternal emits them.
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    if ((nullOrNotNull[0] & 0x1) == 0) {
      // valueOf throws IllegalArgumentException when the stream holds a name the enum no longer
      // declares.
      this.applicationType = RuleApplyToEnum.valueOf(in.readUTF());
    } else {
      this.applicationType = null;
    }
    if ((nullOrNotNull[0] & 0x2) == 0) {
      this.sourceProfile = ((Profile)in.readObject());
    } else {
      this.sourceProfile = null;
    }
    if ((nullOrNotNull[0] & 0x4) == 0) {
      this.tripCategory = ((String)in.readObject());
    } else {
      this.tripCategory = null;
    }
  }
  
  public void writeExternal(ObjectOutput out)
    throws IOException
  {
    // Example: with the application type and trip category null, the byte is 0x1|0x4 = 0x5, and
    // only the profile object follows it.
    byte[] nullOrNotNull = new byte[1];
    if (this.applicationType == null) {
      nullOrNotNull[0] = ((byte)(nullOrNotNull[0] | 0x1));
    }
    if (this.sourceProfile == null) {
      nullOrNotNull[0] = ((byte)(nullOrNotNull[0] | 0x2));
    }
    if (this.tripCategory == null) {
      nullOrNotNull[0] = ((byte)(nullOrNotNull[0] | 0x4));
    }
    out.write(nullOrNotNull);
    if (this.applicationType != null) {
      out.writeUTF(this.applicationType.name());
    }
    if (this.sourceProfile != null) {
      out.writeObject(this.sourceProfile);
    }
    if (this.tripCategory != null) {
      out.writeObject(this.tripCategory);
    }
  }
}
