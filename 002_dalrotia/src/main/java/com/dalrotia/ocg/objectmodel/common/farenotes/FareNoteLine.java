/*
 * Represents one fare-note text line: the inherited SimpleFareNoteText plus an optional
 * indentation level. Visiting, cloning, equality, hashing and externalization all extend the
 * superclass's versions, adding only the indentation level where it matters.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FareNoteLine extends SimpleFareNoteText implements FareNoteText, Entity {

   private Integer indentationLevel;

   /**
    * Returns the indentation level.
    * 
    * @return an Integer.
    */
   public Integer getIndentationLevel() {
      return indentationLevel;
   }

   /**
    * Sets the indentation level.
    * 
    * @param indentationLevel
    *           The indentationLevel to set.
    */
   public void setIndentationLevel(Integer indentationLevel) {
      this.indentationLevel = indentationLevel;
   }

   public void accept(Visitor visitor) {
      if (visitor == null) {
         return;
      }
      // A false result from visit stops the walk before any children are reached.
      if (!visitor.visit(this)) {
         return;
      }
      visitChildren(visitor);
   }

   /**
    * The indentation level is a plain Integer with nothing to visit, so only the superclass's
    * children are walked.
    */
   public void visitChildren(Visitor visitor) {
      super.visitChildren(visitor);

   }

   public Object clone() throws CloneNotSupportedException {
      // The field-by-field copy from super.clone already carries the indentation level over.
      // Because Integer is immutable, sharing it leaves the two copies independent.
      return super.clone();
   }

   public boolean equals(Object object) {
      if (object == null || !(object instanceof FareNoteLine)) {
         return false;
      }
      boolean eq = super.equals(object);
      FareNoteLine other = (FareNoteLine) object;
      // Both null counts as equal; otherwise Integer.equals compares by value, so two separate
      // Integer objects holding 3 are equal.
      eq = eq
            && (this.indentationLevel == null ? other.indentationLevel == null
                  : this.indentationLevel.equals(other.indentationLevel));

      return eq;
   }

   public int hashCode() {
      int hc = super.hashCode();
      hc += this.indentationLevel == null ? 0 : this.indentationLevel.hashCode();
      return hc;
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      super.readExternal(in);

      // Bit 1 of the flag byte set means the level was null; cleared means an Integer object
      // follows.
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      if ((nullOrNotNull[0] & 1) == 0) {
         this.indentationLevel = (Integer) in.readObject();
      } else {
         this.indentationLevel = null;
      }
   }

   public void writeExternal(ObjectOutput out) throws IOException {
      super.writeExternal(out);

      // A null level writes only the byte 1; otherwise the byte 0 is written, followed by the
      // Integer as an object.
      byte[] nullOrNotNull = new byte[1];
      if (this.indentationLevel == null) {
         nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 1);
      }
      out.write(nullOrNotNull);
      if (this.indentationLevel != null) {
         out.writeObject(this.indentationLevel);
      }
   }
}
