package com.dalrotia.ocg.objectmodel.middleware.response.decoration;

import com.dalrotia.ocg.objectmodel.EntityImpl;

/**
 * Represents the policy decoration information
 */
public class DecorationPolicyInfo extends EntityImpl
    implements
      DecorationInfo {
  /**
   * The single child. It is visited, compared, hashed and serialized as one object, with null
   * allowed.
   */
  private com.dalrotia.ocg.objectmodel.common.rules.RulesInfo policyInfo;

  /**
   * Returns the policyInfo property
   * 
   * @return the policyInfo property
   */
  public com.dalrotia.ocg.objectmodel.common.rules.RulesInfo getPolicyInfo() {
    return this.policyInfo;
  }

  /**
   * Sets the policyInfo property
   * 
   * @param policyInfo
   *          the policyInfo to set
   */
  public void setPolicyInfo(
      com.dalrotia.ocg.objectmodel.common.rules.RulesInfo policyInfo) {
    this.policyInfo = policyInfo;
  }

  /**
   * Accept the given visitor and apply it to the complete object tree of this
   * object by navigating it
   * 
   * @param visitor
   *          the visitor to apply
   */
  public void accept(
      com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
    if (null == visitor) {
      return;
    }
    if (!visitor.visit(this)) { // visitor doesn't want children of this object
      // to be visited
      return;
    }
    this.visitChildren(visitor);
  }

  /**
   * Apply the given visitor all child Visitable of this object
   * 
   * @param visitor
   *          the visitor to apply over the child Visitable of this object
   */
  public void visitChildren(
      com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
    super.visitChildren(visitor);
    if (this.policyInfo != null) {
      // The visitor descends into the rules info only when it is present.
      this.policyInfo.accept(visitor);
    }
  }

  /**
   * Create and return the clone of this object
   * 
   * @return the clone of this object
   * @throws CloneNotSupportedException
   */
  public Object clone() throws CloneNotSupportedException {
    final com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationPolicyInfo copy = (com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationPolicyInfo) super
        .clone();
    // The copy refers to the same RulesInfo instance, which is not cloned.
    copy.policyInfo = this.policyInfo;

    return copy;
  }

  /**
   * Compares this object to the given object
   * 
   * @param object
   *          the object to compare to
   * @return true if this object is considered equal to the given object
   */
  public boolean equals(Object object) {
    if ((object == null) || !(object instanceof DecorationPolicyInfo)) {
      return false;
    }
    boolean eq = true;
    com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationPolicyInfo other = (com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationPolicyInfo) object;
    // Two null policy infos count as equal.
    eq = eq
        && ((this.policyInfo == null) ? (other.policyInfo == null) : this.policyInfo
            .equals(other.policyInfo));
    return eq;
  }

  /**
   * Creates a hash code for this object
   * 
   * @return hash code for this object
   */
  public int hashCode() {
    int hc = 314159;
    hc += (this.policyInfo == null) ? 0 : this.policyInfo.hashCode();

    return hc;
  }

  /**
   * Read this object from the given ObjectInput
   * 
   * @param in
   *          the ObjectInput from which to read this object
   * @throws IOException
   * @throws ClassNotFoundException
   */
  public void readExternal(java.io.ObjectInput in) throws java.io.IOException,
      java.lang.ClassNotFoundException {
    // read the masks
    byte[] nullOrNotNull = new byte[1];
    // Mask bit 0x01 set means policyInfo is null, and no object follows. This must match
    // writeExternal.
    in.readFully(nullOrNotNull);
    if ((nullOrNotNull[0] & 0x01) == 0) {
      this.policyInfo = (com.dalrotia.ocg.objectmodel.common.rules.RulesInfo) in
          .readObject();
    } else {
      this.policyInfo = null;
    }

  }

  /**
   * Write this object to the given ObjectOutput
   * 
   * @param out
   *          the ObjectOutput where to write this object
   * @throws IOException
   */
  public void writeExternal(java.io.ObjectOutput out)
      throws java.io.IOException {
    // write the masks
    byte[] nullOrNotNull = new byte[1];
    if (this.policyInfo == null) {
      nullOrNotNull[0] |= (byte) 0x01;
    }
    out.write(nullOrNotNull);

    if (this.policyInfo != null) {
      // When policyInfo is null only the mask byte is written.
      out.writeObject(this.policyInfo);
    }

  }
}
