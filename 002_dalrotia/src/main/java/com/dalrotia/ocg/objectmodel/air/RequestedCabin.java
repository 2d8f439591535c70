/*
 * Adds an air cabin and a restricted flag to a qualified requested product class, and extends the
 * parent's copying, equality, hashing and stream form to cover both. Each of these methods lets
 * the parent handle its own data first. readExternal must read in the exact order writeExternal
 * writes: parent data, one null-flag byte, the cabin name if present, then the flag.
 */
package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.QualifiedRequestedProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * An air cabin
 */
public class RequestedCabin extends QualifiedRequestedProductClass implements
    RequestedProductClass, Entity {

  private AirCabin airCabin;
  /**
   * Primitive, so it defaults to false and needs no null bit in the stream.
   */
  private boolean restricted;

  /**
   * @return The air cabin
   */
  public AirCabin getAirCabin() {
    return this.airCabin;
  }

  /**
   * @param airCabin
   *          The air cabin
   */
  public void setAirCabin(AirCabin airCabin) {
    this.airCabin = airCabin;
  }

  /**
   * @return The restricted cabin
   */
  public boolean getRestricted() {
    return this.restricted;
  }

  /**
   * @param restricted
   *          The restricted cabin
   */
  public void setRestricted(boolean restricted) {
    this.restricted = restricted;
  }

  public void accept(Visitor visitor) {

    if (visitor == null) {
      return;
    }

    if (visitor.visit(this)) {
      this.visitChildren(visitor);
    }

  }

  public void visitChildren(Visitor visitor) {

    // The cabin is not visited; only what the parent visits is reached.
    super.visitChildren(visitor);

  }

  public Object clone() throws CloneNotSupportedException {

    RequestedCabin copy;

    copy = (RequestedCabin) super.clone();
    // The copy refers to the same AirCabin object as this one.
    copy.airCabin = this.airCabin;

    return copy;

  }

  public boolean equals(Object object) {

    RequestedCabin other;
    boolean eq;

    if (object == null || !(object instanceof RequestedCabin)) {
      return false;
    }
    // If the parent fields differ, the result is false whatever the two fields below hold.
    eq = super.equals(object);
    other = (RequestedCabin) object;

    // airCabin
    eq = eq
        && (this.airCabin == null ? other.airCabin == null : this.airCabin
            .equals(other.airCabin));

    // restricted
    eq = eq && this.restricted == other.restricted;

    return eq;

  }

  public int hashCode() {

    int hc;

    hc = super.hashCode();
    hc += this.airCabin == null ? 0 : this.airCabin.hashCode();
    hc += new Boolean(this.restricted).hashCode();

    return hc;

  }

  public void readExternal(ObjectInput in) throws IOException,
      ClassNotFoundException {

    byte[] nullOrNotNull;

    super.readExternal(in);

    nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);

    // airCabin
    if ((nullOrNotNull[0] & 1) == 0) {
      // The cabin travels as its constant name and is rebuilt with AirCabin.valueOf. When bit 1 is
      // set, nothing was written for it.
      this.airCabin = AirCabin.valueOf(in.readUTF());
    } else {
      this.airCabin = null;
    }

    // restricted
    this.restricted = in.readBoolean();

  }

  public void writeExternal(ObjectOutput out) throws IOException {

    byte[] nullOrNotNull;

    super.writeExternal(out);

    nullOrNotNull = new byte[1];
    // Bit 1 marks a null cabin, and the byte's other bits stay zero.
    if (this.airCabin == null) {
      nullOrNotNull[0] |= 1;
    }
    out.write(nullOrNotNull);

    // airCabin
    if (this.airCabin != null) {
      out.writeUTF(this.airCabin.name());
    }

    // restricted
    out.writeBoolean(this.restricted);

  }

}
