/*
 * Holds a duration and a minus/plus range as three signed bytes, with value equality, cloning and
 * a fixed four-byte externalized form. It has no child entities, so traversal only reaches what
 * the parent class visits.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class TripDuration extends EntityImpl implements Entity {

  private byte duration;

  private byte rangeMinus;

  private byte rangePlus;

  public byte getDuration() {

    return this.duration;

  }

  public void setDuration(byte duration) {

    this.duration = duration;

  }

  public byte getRangeMinus() {

    return this.rangeMinus;

  }

  public void setRangeMinus(byte rangeMinus) {

    this.rangeMinus = rangeMinus;

  }

  public byte getRangePlus() {

    return this.rangePlus;

  }

  public void setRangePlus(byte rangePlus) {

    this.rangePlus = rangePlus;

  }

  public void accept(Visitor visitor) {

    if (visitor == null) {
      return;
    }

    if (!visitor.visit(this)) {
      return;
    }

    this.visitChildren(visitor);

  }

  public void visitChildren(Visitor visitor) {

    super.visitChildren(visitor);

  }

  /**
   * All fields are primitives, so the field copy made by the parent clone is already complete.
   */
  public Object clone() throws CloneNotSupportedException {

    return super.clone();

  }

  public boolean equals(Object object) {

    if ((object == null) || !(object instanceof TripDuration)) {
      return false;
    }

    boolean eq = true;
    TripDuration other = (TripDuration) object;

    eq = eq && (this.duration == other.duration);
    eq = eq && (this.rangeMinus == other.rangeMinus);
    eq = eq && (this.rangePlus == other.rangePlus);

    return eq;

  }

  /**
   * Byte.hashCode is the byte value itself, so duration 3, rangeMinus -1 and rangePlus 1 give
   * 314159 + 3 - 1 + 1 = 314162.
   */
  public int hashCode() {

    int hc = 314159;

    hc = hc + new Byte(this.duration).hashCode();
    hc = hc + new Byte(this.rangeMinus).hashCode();
    hc = hc + new Byte(this.rangePlus).hashCode();

    return hc;

  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

    // null-flags byte is part of the stream format, though no field here can be null
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);

    // The three bytes must be read in the same order writeExternal writes them.
    this.duration = in.readByte();
    this.rangeMinus = in.readByte();
    this.rangePlus = in.readByte();

  }

  public void writeExternal(ObjectOutput out) throws IOException {

    // The mask is always written as zero, which keeps the layout aligned with readExternal's
    // leading readFully.
    byte[] nullOrNotNull = new byte[1];

    out.write(nullOrNotNull);

    out.writeByte(this.duration);
    out.writeByte(this.rangeMinus);
    out.writeByte(this.rangePlus);

  }

}
