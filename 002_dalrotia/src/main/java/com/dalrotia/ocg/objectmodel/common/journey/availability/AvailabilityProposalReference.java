package com.dalrotia.ocg.objectmodel.common.journey.availability;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;

public abstract class AvailabilityProposalReference extends EntityImpl implements Entity {

  private TargetSystemPath targetSystem;

  public TargetSystemPath getTargetSystem() {
    return this.targetSystem;
  }

  public void setTargetSystem(TargetSystemPath targetSystem) {
    this.targetSystem = targetSystem;
  }

  /**
   * 'Visitor' pattern implementation - this method is called while visiting the
   * model - this implementation is the standard one and should probably not be
   * changed.
   */
  public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
    if (visitor == null) {
      return;
    }
    boolean doVisit = visitor.visit(this);
    // A false return from visit stops the visit from going into the target system.
    if (!doVisit) {
      return;
    }
    visitChildren(visitor);
  }

  public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
    super.visitChildren(visitor);
    if (this.targetSystem != null) {
      this.targetSystem.accept(visitor);
    }
  }

  /**
   * The standard 'clone' method implementation, this may be extended to
   * implement a deep clone if this is needed - note that in this case the deep
   * clone might be recursive by calling the 'clone' method of all the entity's
   * children
   */
  public Object clone() throws CloneNotSupportedException {
    AvailabilityProposalReference copy = (AvailabilityProposalReference) super.clone();
    // The copy shares the same target system object.
    copy.targetSystem = this.targetSystem;
    return copy;
  }

  /**
   * 'equals' implementation NOTE: only 'this' entity is analyzed in this
   * version, not the whole tree.
   */
  public boolean equals(Object object) {
    // Any subclass instance is compared only by target system, so two references with the same one
    // are equal.
    if (object == null || !(object instanceof AvailabilityProposalReference)) {
      return false;
    }
    boolean eq = true;
    AvailabilityProposalReference other = (AvailabilityProposalReference) object;
    eq = eq && (this.targetSystem == null ? other.targetSystem == null : this.targetSystem.equals(other.targetSystem));
    return eq;
  }

  /**
   * 'hashCode' implementation NOTE: only 'this' entity is analyzed in this
   * version, not the whole tree.
   */
  public int hashCode() {
    int hc = 314159;
    // With no target system the hash is 314159.
    hc += this.targetSystem == null ? 0 : this.targetSystem.hashCode();
    return hc;
  }

  public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    // A clear bit 1 means a target system object follows in the stream.
    if ((nullOrNotNull[0] & 1) == 0) {
      this.targetSystem = (TargetSystemPath) in.readObject();
    } else {
      this.targetSystem = null;
    }
  }

  public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
    byte[] nullOrNotNull = new byte[1];
    if (this.targetSystem == null) {
      nullOrNotNull[0] |= 1;
    }
    // The flag byte comes first. Bit 1 set means the target system is null and nothing else is
    // written. readExternal reads the same layout.
    out.write(nullOrNotNull);
    if (this.targetSystem != null) {
      out.writeObject(this.targetSystem);
    }
  }

}
