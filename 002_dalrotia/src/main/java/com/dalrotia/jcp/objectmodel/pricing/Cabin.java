/*
 * Pairs a cabin string with an rbd string as an entity that supports visitor traversal, cloning,
 * value equality and externalization. readExternal and writeExternal share a one-byte null mask
 * whose bit 0x01 marks a null cabin and bit 0x02 a null rbd.
 */
package com.dalrotia.jcp.objectmodel.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Cabin cabin.
 * 
 */
public class Cabin extends EntityImpl implements Entity {

  private String cabin;

  private String rbd;

  /**
   * cabin.
   * @return the cabin
   */
  public String getCabin() {
    return this.cabin;
  }

  /**
   * cabin.
   * @param cabin cabin to set
   */
  public void setCabin(final String cabin) {
    this.cabin = cabin;
  }

  /**
   * rbd.
   * @return the rbd
   */
  public String getRbd() {
    return this.rbd;
  }

  /**
   * rbd.
   * @param rbd rbd to set
   */
  public void setRbd(final String rbd) {
    this.rbd = rbd;
  }

  public void accept(final Visitor visitor) {
    if (visitor == null) return;
    // A visit that returns false skips visitChildren, which here only defers to the superclass
    // since both fields are strings.
    if (!visitor.visit(this)) return;
    visitChildren(visitor);
  }

  public void visitChildren(final Visitor visitor) {
    super.visitChildren(visitor);
  }

  /**
   * Both fields hold immutable strings, so nothing is copied beyond what the superclass clone
   * does.
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  public boolean equals(Object object) {
    if (object == null || !(object instanceof Cabin)) return false;
    boolean eq = true;
    Cabin other = (Cabin) object;
    eq = eq && (this.cabin == null ? other.cabin == null : this.cabin.equals(other.cabin));
    eq = eq && (this.rbd == null ? other.rbd == null : this.rbd.equals(other.rbd));
    return eq;
  }

  /**
   * Seeded at 314159 and adding each non-null string's hash, so a cabin with both fields null
   * hashes to 314159, in line with equals treating two nulls as equal.
   */
  public int hashCode() {
    int hc = 314159;
    hc += this.cabin == null ? 0 : this.cabin.hashCode();
    hc += this.rbd == null ? 0 : this.rbd.hashCode();
    return hc;
  }

  public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    // A clear bit means a string follows; with mask 0x01 the cabin is null and the next object
    // read is the rbd.
    if ((nullOrNotNull[0] & 0x01) == 0) {
      this.cabin = (String) in.readObject();
    }
    else {
      this.cabin = null;
    }
    if ((nullOrNotNull[0] & 0x02) == 0) {
      this.rbd = (String) in.readObject();
    }
    else {
      this.rbd = null;
    }
  }

  public void writeExternal(final ObjectOutput out) throws IOException {
    byte[] nullOrNotNull = new byte[1];
    if (this.cabin == null) {
      nullOrNotNull[0] |= 0x01;
    }
    if (this.rbd == null) {
      nullOrNotNull[0] |= 0x02;
    }
    out.write(nullOrNotNull);
    if (this.cabin != null) {
      out.writeObject(this.cabin);
    }
    if (this.rbd != null) {
      out.writeObject(this.rbd);
    }
  }
}
