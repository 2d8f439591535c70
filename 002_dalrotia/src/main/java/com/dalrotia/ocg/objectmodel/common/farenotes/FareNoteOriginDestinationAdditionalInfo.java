/*
 * Describes a fare-note origin and destination as two optional Locations, a departure and an
 * arrival, on an EntityImpl base. Visiting walks the inherited children, then from, then to.
 * Equality, hashing and externalization cover only these two fields and do not involve the
 * superclass.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FareNoteOriginDestinationAdditionalInfo extends EntityImpl implements
      FareNoteAdditionalInfo, Entity {

   private Location from;

   private Location to;

   /**
    * Returns the from. The departure location.
    * 
    * @return a Location object.
    */
   public Location getFrom() {
      return from;
   }

   /**
    * Sets the from. The departure location.
    * 
    * @param from
    *           The from to set.
    */
   public void setFrom(Location from) {
      this.from = from;
   }

   /**
    * Returns the to. The arrival location.
    * 
    * @return a Location object.
    */
   public Location getTo() {
      return to;
   }

   /**
    * Sets the to. The arrival location.
    * 
    * @param to
    *           The to to set.
    */
   public void setTo(Location to) {
      this.to = to;
   }

   public void accept(Visitor visitor) {
      if (visitor == null) {
         return;
      }
      if (!visitor.visit(this)) {
         return;
      }
      visitChildren(visitor);
   }

   /**
    * Inherited children come first, then the departure location, then the arrival location, each
    * only when set.
    */
   public void visitChildren(Visitor visitor) {
      super.visitChildren(visitor);

      if (from != null) {
         from.accept(visitor);
      }
      if (to != null) {
         to.accept(visitor);
      }
   }

   /**
    * Both Locations are shared with the copy, not cloned, so changes made through either object
    * are visible in both.
    */
   public Object clone() throws CloneNotSupportedException {
      FareNoteOriginDestinationAdditionalInfo copy = (FareNoteOriginDestinationAdditionalInfo) super
            .clone();

      copy.from = this.from;
      copy.to = this.to;

      return copy;
   }

   public boolean equals(Object object) {
      if (object == null || !(object instanceof FareNoteOriginDestinationAdditionalInfo)) {
         return false;
      }
      // Equality starts at true and depends only on from and to, so two instances with equal
      // locations are equal whatever state they inherit.
      boolean eq = true;
      FareNoteOriginDestinationAdditionalInfo other = (FareNoteOriginDestinationAdditionalInfo) object;
      eq = eq
            && (this.from == null ? other.from == null : this.from.equals(other.from));
      eq = eq && (this.to == null ? other.to == null : this.to.equals(other.to));

      return eq;
   }

   public int hashCode() {
      // Fixed base value plus the hash codes of the non-null locations; a null location adds 0.
      // With both locations null the result is 314159.
      int hc = 314159;
      hc += this.from == null ? 0 : this.from.hashCode();
      hc += this.to == null ? 0 : this.to.hashCode();
      return hc;
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

      // Only this class's fields are read, with no superclass state first. Bit 1 set means from
      // was null and bit 2 set means to was null; each cleared bit means a Location object
      // follows, from before to.
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      if ((nullOrNotNull[0] & 1) == 0) {
         this.from = (Location) in.readObject();
      } else {
         this.from = null;
      }
      if ((nullOrNotNull[0] & 2) == 0) {
         this.to = (Location) in.readObject();
      } else {
         this.to = null;
      }
   }

   public void writeExternal(ObjectOutput out) throws IOException {

      // For example, a set departure and a null arrival give the byte 2, followed by the from
      // Location only.
      byte[] nullOrNotNull = new byte[1];
      if (this.from == null) {
         nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 1);
      }
      if (this.to == null) {
         nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 2);
      }
      out.write(nullOrNotNull);
      if (this.from != null) {
         out.writeObject(this.from);
      }
      if (this.to != null) {
         out.writeObject(this.to);
      }
   }
}
