/*
 * Extends the air policy info with two flags that record whether the policy applies to the
 * marketing supplier, the operating supplier, or both. Each override runs the superclass behaviour
 * first and then handles the two booleans. The serialized form is the superclass data, then one
 * flag byte, then the two booleans in a fixed order.
 */
package com.dalrotia.ocg.objectmodel.air.rules;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class AirSupplierPolicyInfo
  extends AirPolicyInfo
{
  private boolean appliesToMarketingSupplier;
  private boolean appliesToOperatingSupplier;
  
  public boolean getAppliesToMarketingSupplier()
  {
    return this.appliesToMarketingSupplier;
  }
  
  public void setAppliesToMarketingSupplier(boolean appliesToMarketingSupplier)
  {
    this.appliesToMarketingSupplier = appliesToMarketingSupplier;
  }
  
  public boolean getAppliesToOperatingSupplier()
  {
    return this.appliesToOperatingSupplier;
  }
  
  public void setAppliesToOperatingSupplier(boolean appliesToOperatingSupplier)
  {
    this.appliesToOperatingSupplier = appliesToOperatingSupplier;
  }
  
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
  
  public void visitChildren(Visitor visitor)
  {
    super.visitChildren(visitor);
  }
  
  public Object clone()
    throws CloneNotSupportedException
  {
    return super.clone();
  }
  
  public boolean equals(Object object)
  {
    if ((object == null) || ((object instanceof AirSupplierPolicyInfo) == false)) {
      return false;
    }
    // Superclass equality decides first, and the two flags are only checked while it still holds.
    boolean eq = super.equals(object);
    AirSupplierPolicyInfo other = (AirSupplierPolicyInfo)object;
    
    eq = eq ? this.appliesToMarketingSupplier == other.appliesToMarketingSupplier : false;
    eq = eq ? this.appliesToOperatingSupplier == other.appliesToOperatingSupplier : false;
    
    return eq;
  }
  
  public int hashCode()
  {
    // Boolean hashes are 1231 for true and 1237 for false, so both flags true add 2462 to the
    // superclass hash.
    int hc = super.hashCode();
    hc += new Boolean(this.appliesToMarketingSupplier).hashCode();
    hc += new Boolean(this.appliesToOperatingSupplier).hashCode();
    return hc;
  }
  
  public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
    // The flag byte carries no flags here because both fields are primitives, but it is still read
    // so the stream stays aligned with writeExternal.
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    this.appliesToMarketingSupplier = in.readBoolean();
    this.appliesToOperatingSupplier = in.readBoolean();
  }
  
  public void writeExternal(ObjectOutput out)
    throws IOException
  {
    super.writeExternal(out);
    // This all-clear byte is written only to keep the same layout that readExternal consumes.
    byte[] nullOrNotNull = new byte[1];
    out.write(nullOrNotNull);
    out.writeBoolean(this.appliesToMarketingSupplier);
    out.writeBoolean(this.appliesToOperatingSupplier);
  }
}
