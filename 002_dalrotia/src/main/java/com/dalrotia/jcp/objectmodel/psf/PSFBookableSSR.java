/*
 * Holds a bookable item with an airline code, quantity, sector, code string and status, adding to
 * PSFBookableItem. Every field is an immutable String or Integer, so cloning relies entirely on
 * the superclass. Equality needs the superclass to agree and then each field to match, with null
 * matching only null, and the hash sums the superclass hash with each non-null field's hash. The
 * stream form is superclass state, one flag byte with bits 0x01 to 0x10 marking null fields in
 * declaration order, then the non-null fields in that order.
 */
package com.dalrotia.jcp.objectmodel.psf;

public class PSFBookableSSR extends com.dalrotia.jcp.objectmodel.psf.PSFBookableItem
{

   private String airlineCode;

   private Integer quantity;

   private String sector;

   private String ssrCode;

   private String status;

   public String getAirlineCode()
   {
      return airlineCode;
   }

   public void setAirlineCode(String airlineCode)
   {
      this.airlineCode = airlineCode;
   }

   public Integer getQuantity()
   {
      return quantity;
   }

   public void setQuantity(Integer quantity)
   {
      this.quantity = quantity;
   }

   public String getSector()
   {
      return sector;
   }

   public void setSector(String sector)
   {
      this.sector = sector;
   }

   public String getSsrCode()
   {
      return ssrCode;
   }

   public void setSsrCode(String ssrCode)
   {
      this.ssrCode = ssrCode;
   }

   public String getStatus()
   {
      return status;
   }

   public void setStatus(String status)
   {
      this.status = status;
   }

   /**
    * Does nothing for a null visitor; a false result from visit skips visitChildren.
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

   /**
    * This class has no child objects of its own, so only the superclass decides what else gets
    * visited.
    */
   public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor)
   {
      super.visitChildren(visitor);
   }

   public Object clone() throws CloneNotSupportedException
   {
   	return super.clone();
   }

   /**
    * Field order in this check does not matter for the result, but every field has to match.
    */
   public boolean equals(Object object)
   {
      if (object == null || !(object instanceof PSFBookableSSR))
      {
         return false;
      }
      boolean eq = super.equals(object);
      PSFBookableSSR other = (PSFBookableSSR)object;
      eq = eq
         && (airlineCode == null ? other.airlineCode == null : airlineCode
            .equals(other.airlineCode));
      eq = eq
         && (quantity == null ? other.quantity == null : quantity
            .equals(other.quantity));
      eq = eq
         && (sector == null ? other.sector == null : sector
            .equals(other.sector));
      eq = eq
         && (ssrCode == null ? other.ssrCode == null : ssrCode
            .equals(other.ssrCode));
      eq = eq
         && (status == null ? other.status == null : status
            .equals(other.status));
      return eq;
   }

   /**
    * Nulls add 0, so two objects with the same fields, including the same null fields, always hash
    * alike.
    */
   public int hashCode()
   {
      int hc = super.hashCode();
      hc = hc + (airlineCode == null ? 0 : airlineCode.hashCode());
      hc = hc + (quantity == null ? 0 : quantity.hashCode());
      hc = hc + (sector == null ? 0 : sector.hashCode());
      hc = hc + (ssrCode == null ? 0 : ssrCode.hashCode());
      hc = hc + (status == null ? 0 : status.hashCode());
      return hc;
   }

   /**
    * Bit 0x02 here belongs to quantity, not keyword as in the SK item, so each class must be read
    * with its own reader.
    */
   public void readExternal(java.io.ObjectInput in)
      throws java.io.IOException, ClassNotFoundException
   {
      super.readExternal(in);
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      if ((nullOrNotNull[0] & 0x01) == 0)
      {
         airlineCode = (String)in.readObject();
      }
      else
      {
         airlineCode = null;
      }
      if ((nullOrNotNull[0] & 0x02) == 0)
      {
         quantity = (Integer)in.readObject();
      }
      else
      {
         quantity = null;
      }
      if ((nullOrNotNull[0] & 0x04) == 0)
      {
         sector = (String)in.readObject();
      }
      else
      {
         sector = null;
      }
      if ((nullOrNotNull[0] & 0x08) == 0)
      {
         ssrCode = (String)in.readObject();
      }
      else
      {
         ssrCode = null;
      }
      if ((nullOrNotNull[0] & 0x10) == 0)
      {
         status = (String)in.readObject();
      }
      else
      {
         status = null;
      }
   }

   /**
    * Example: with every field null the flag byte is 0x1F (1+2+4+8+16) and no field objects
    * follow.
    */
   public void writeExternal(java.io.ObjectOutput out)
      throws java.io.IOException
   {
      super.writeExternal(out);
      byte[] nullOrNotNull = new byte[1];
      if (airlineCode == null)
      {
         nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x01);
      }
      if (quantity == null)
      {
         nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x02);
      }
      if (sector == null)
      {
         nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x04);
      }
      if (ssrCode == null)
      {
         nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x08);
      }
      if (status == null)
      {
         nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x10);
      }
      // The one-byte flag field has room for eight bits; five are used here.
      out.write(nullOrNotNull);
      // Objects are written in the same order as the flag bits, which is the order readExternal
      // consumes them.
      if (airlineCode != null)
      {
         out.writeObject(airlineCode);
      }
      if (quantity != null)
      {
         out.writeObject(quantity);
      }
      if (sector != null)
      {
         out.writeObject(sector);
      }
      if (ssrCode != null)
      {
         out.writeObject(ssrCode);
      }
      if (status != null)
      {
         out.writeObject(status);
      }
   }

}
