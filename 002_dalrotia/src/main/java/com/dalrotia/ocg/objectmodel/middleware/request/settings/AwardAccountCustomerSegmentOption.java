/*
 * Holds a pricing customer-segment option that adds one award-account marker to what
 * PricingCustomerSegmentOption already stores. Visitors reach the marker after the inherited
 * children. Clone and equality extend the inherited behaviour with that marker. Externalization
 * writes the parent's state first, then a one-byte null mask, then the marker, so readExternal
 * must consume the stream in exactly that order.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.common.traveller.AwardAccountMarker;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class AwardAccountCustomerSegmentOption extends PricingCustomerSegmentOption {
  /**
   * Optional; null is a valid value and is tracked by bit 0x01 of the serialized null mask.
   */
  private AwardAccountMarker awardAccount;

  public AwardAccountCustomerSegmentOption() {
  }

  public AwardAccountMarker getAwardAccount() {
    return awardAccount;
  }

  public void setAwardAccount(AwardAccountMarker awardAccount) {
    this.awardAccount = awardAccount;
  }

  // //////////////////////////////////////////////////
  // OVERRIDE Visitable ///////////////////////////////////////////////////////////
  // //////////////////////////////////////////////////
  @Override
  public void accept(Visitor visitor) {
    if (visitor == null) {
      return;
    }

    // The visitor's return value decides the descent: false stops here, so the inherited children
    // and the award account are both skipped.
    boolean goesDown = visitor.visit(this);
    if (!goesDown) {
      return;
    }

    this.visitChildren(visitor);
  }

  @Override
  public void visitChildren(Visitor visitor) {
    // Inherited children are visited before the award account, giving a parent-first order.
    super.visitChildren(visitor);

    if (awardAccount != null) {
      awardAccount.accept(visitor);
    }

  }

  // //////////////////////////////////////////////////
  // OVERRIDE Object //////////////////////////////////////////////////////////////
  // //////////////////////////////////////////////////
  @Override
  public Object clone() throws CloneNotSupportedException {
    // clone bean by default
    AwardAccountCustomerSegmentOption copy = (AwardAccountCustomerSegmentOption) super.clone();

    // AwardAccountMarker child attribute set used as a reference value in clone
    copy.awardAccount = awardAccount;

    // The copy and the original share one AwardAccountMarker, so changing the marker through
    // either object affects both.
    return copy;
  }

  @Override
  public boolean equals(Object object) {
    if ((object == null) || !(object instanceof AwardAccountCustomerSegmentOption)) {
      return false;
    }

    // Starts from the inherited comparison, so two options differ when parent fields differ, even
    // if both markers match.
    boolean retour = super.equals(object);
    AwardAccountCustomerSegmentOption otherAwardAccountCustomerSegmentOption = (AwardAccountCustomerSegmentOption) object;

    if (awardAccount == null) {
      retour = (retour && (otherAwardAccountCustomerSegmentOption.awardAccount == null));
    }
    else {
      retour = (retour && (awardAccount.equals(otherAwardAccountCustomerSegmentOption.awardAccount)));
    }

    return retour;
  }

  @Override
  public int hashCode() {
    int retour = super.hashCode();

    // Adds the marker's hash to the inherited one; a null marker adds 0, consistent with equals
    // treating two nulls as equal.
    retour += (awardAccount == null) ? 0 : awardAccount.hashCode();

    return retour;
  }

  // //////////////////////////////////////////////////
  // PUBLIC BILLABLE (externalizable) /////////////////////////////////////////////
  // //////////////////////////////////////////////////
  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    // examine inherited attributes
    super.readExternal(in);

    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);

    // A clear bit 0x01 means an object follows in the stream; a set bit means the marker was null
    // and nothing was written for it.
    if ((nullOrNotNull[0] & 0x01) == 0) {
      Object o = in.readObject();
      awardAccount = (AwardAccountMarker) o;
    }
    else {
      awardAccount = null;
    }
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
    // add inherited attributes
    super.writeExternal(out);
    byte[] nullOrNotNull = new byte[1];

    if (awardAccount == null) {
      // Bit 0x01 flags a null marker; for example, a null award account writes the single byte
      // 0x01 and no object.
      nullOrNotNull[0] |= 0x01;
    }

    out.write(nullOrNotNull);

    if (awardAccount != null) {
      out.writeObject(awardAccount);
    }
  }
}
