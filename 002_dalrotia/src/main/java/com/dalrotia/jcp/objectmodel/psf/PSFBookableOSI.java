/*
 * Holds a bookable item that adds a single carrier string to PSFBookableItem. Equality, hashing
 * and externalization each defer to the superclass first and then handle the carrier. The stream
 * form is the superclass state, one flag byte with bit 0x01 set when carrier is null, then the
 * carrier string only when it is present.
 */
package com.dalrotia.jcp.objectmodel.psf;

public class PSFBookableOSI extends com.dalrotia.jcp.objectmodel.psf.PSFBookableItem
{

   private String carrier;

   public String getCarrier()
   {
      return carrier;
   }

   public void setCarrier(String carrier)
   {
      this.carrier = carrier;
   }

   /**
    * A null visitor is ignored, and a false result from visit keeps visitChildren from running.
    */
   public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor)
   {
      if (visitor == null)
      {
         return;
      }
      if (!visitor.visit(this))
      {
         return;
      }
      visitChildren(visitor);
   }

   public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor)
   {
      super.visitChildren(visitor);
   }

   /**
    * The only field is an immutable String, so nothing needs replacing after the superclass clone.
    */
   public Object clone() throws CloneNotSupportedException
   {
   	return super.clone();
   }

   public boolean equals(Object object)
   {
      if (object == null || !(object instanceof PSFBookableOSI))
      {
         return false;
      }
      boolean eq = super.equals(object);
      PSFBookableOSI other = (PSFBookableOSI)object;
      // Both carriers null counts as equal; a null on only one side does not.
      eq = eq && (carrier == null ? other.carrier == null : carrier
         .equals(other.carrier));
      return eq;
   }

   public int hashCode()
   {
      int hc = super.hashCode();
      hc = hc + (carrier == null ? 0 : carrier.hashCode());
      return hc;
   }

   public void readExternal(java.io.ObjectInput in)
      throws java.io.IOException, ClassNotFoundException
   {
      super.readExternal(in);
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      // A clear bit 0x01 means the writer followed the flag byte with the carrier string.
      if ((nullOrNotNull[0] & 0x01) == 0)
      {
         carrier = (String)in.readObject();
      }
      else
      {
         carrier = null;
      }
   }

   public void writeExternal(java.io.ObjectOutput out)
      throws java.io.IOException
   {
      super.writeExternal(out);
      byte[] nullOrNotNull = new byte[1];
      if (carrier == null)
      {
         nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x01);
      }
      // Written even when carrier is set, because readExternal always consumes exactly one flag
      // byte.
      out.write(nullOrNotNull);
      if (carrier != null)
      {
         out.writeObject(carrier);
      }
   }

}
