/*
 * Adds a single optional Duration to a fare-note value. It takes part in visiting, cloning,
 * equality, hashing and externalization after the superclass's own state in each case.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.common.time.Duration;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FareNoteDurationContent extends FareNoteValueContent {

   private Duration duration;

   /**
    * Returns the duration.
    * 
    * @return a Duration object.
    */
   public Duration getDuration() {
      return duration;
   }

   /**
    * Sets the duration.
    * 
    * @param duration
    *           The duration to set.
    */
   public void setDuration(Duration duration) {
      this.duration = duration;
   }

   public void accept(Visitor visitor) {
      if (visitor == null) {
         return;
      }
      if (!visitor.visit(this)) {
         return;
      }
      // Reached only when the visitor is non-null and its visit returned true, so returning false
      // prunes the Duration from the walk.
      visitChildren(visitor);
   }

   public void visitChildren(Visitor visitor) {
      super.visitChildren(visitor);

      // Superclass children come first; the Duration is visited only when it is set.
      if (this.duration != null) {
         this.duration.accept(visitor);
      }
   }

   public Object clone() throws CloneNotSupportedException {
      FareNoteDurationContent copy = (FareNoteDurationContent) super.clone();

      // The copy shares the same Duration instance rather than a clone of it, so changes made
      // through either object are visible in both.
      copy.duration = this.duration;

      return copy;
   }

   public boolean equals(Object object) {
      if (object == null || !(object instanceof FareNoteDurationContent)) {
         return false;
      }
      boolean eq = super.equals(object);
      FareNoteDurationContent other = (FareNoteDurationContent) object;
      eq = eq
            && (this.duration == null ? other.duration == null : this.duration
                  .equals(other.duration));

      return eq;
   }

   public int hashCode() {
      int hc = super.hashCode();
      hc += this.duration == null ? 0 : this.duration.hashCode();
      return hc;
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      super.readExternal(in);

      // Bit 1 of the flag byte set means the Duration was null and nothing else follows; cleared
      // means a serialized Duration object comes next.
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      if ((nullOrNotNull[0] & 1) == 0) {
         this.duration = (Duration) in.readObject();
      } else {
         this.duration = null;
      }
   }

   public void writeExternal(ObjectOutput out) throws IOException {
      super.writeExternal(out);

      // Only bit 1 is used here. A null duration writes the byte 1 and nothing more; otherwise the
      // byte 0 is followed by the object.
      byte[] nullOrNotNull = new byte[1];
      if (this.duration == null) {
         nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 1);
      }
      out.write(nullOrNotNull);
      if (this.duration != null) {
         out.writeObject(this.duration);
      }
   }
}
