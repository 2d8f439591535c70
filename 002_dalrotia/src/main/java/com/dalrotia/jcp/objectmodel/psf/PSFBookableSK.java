/*
 * Holds a bookable item with an airline code, keyword, quantity and status on top of
 * PSFBookableItem. Equality and hashing first take the superclass result and then fold in each of
 * the four fields, with null counting as a value of its own. Externalization writes superclass
 * state, a flag byte (0x01 airline code, 0x02 keyword, 0x04 quantity, 0x08 status; a set bit means
 * null), then the non-null fields in that same order.
 */
package com.dalrotia.jcp.objectmodel.psf;

public class PSFBookableSK extends com.dalrotia.jcp.objectmodel.psf.PSFBookableItem
{

   private String airlineCode;

   private String keyword;

   private Integer quantity;

   private String status;

   public String getAirlineCode()
   {
      return airlineCode;
   }

   public void setAirlineCode(String airlineCode)
   {
      this.airlineCode = airlineCode;
   }

   public String getKeyword()
   {
      return keyword;
   }

   public void setKeyword(String keyword)
   {
      this.keyword = keyword;
   }

   public Integer getQuantity()
   {
      return quantity;
   }

   public void setQuantity(Integer quantity)
   {
      this.quantity = quantity;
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
    * A null visitor does nothing, and visit returning false ends the walk at this node.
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
    * All fields are Strings or an Integer, which cannot be changed in place, so the superclass
    * clone is enough.
    */
   public Object clone() throws CloneNotSupportedException
   {
   	return super.clone();
   }

   /**
    * Each field must be null on both sides or equal by value, and the superclass check must pass
    * too.
    */
   public boolean equals(Object object)
   {
      if (object == null || !(object instanceof PSFBookableSK))
      {
         return false;
      }
      boolean eq = super.equals(object);
      PSFBookableSK other = (PSFBookableSK)object;
      eq = eq
         && (airlineCode == null ? other.airlineCode == null : airlineCode
            .equals(other.airlineCode));
      eq = eq
         && (keyword == null ? other.keyword == null : keyword
            .equals(other.keyword));
      eq = eq
         && (quantity == null ? other.quantity == null : quantity
            .equals(other.quantity));
      eq = eq
         && (status == null ? other.status == null : status
            .equals(other.status));
      return eq;
   }

   /**
    * Field hashes are summed onto the superclass hash, with null fields adding 0.
    */
   public int hashCode()
   {
      int hc = super.hashCode();
      hc = hc + (airlineCode == null ? 0 : airlineCode.hashCode());
      hc = hc + (keyword == null ? 0 : keyword.hashCode());
      hc = hc + (quantity == null ? 0 : quantity.hashCode());
      hc = hc + (status == null ? 0 : status.hashCode());
      return hc;
   }

   /**
    * Reads fields in the order writeExternal writes them; changing the order on one side only
    * would cast the wrong objects.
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
         keyword = (String)in.readObject();
      }
      else
      {
         keyword = null;
      }
      if ((nullOrNotNull[0] & 0x04) == 0)
      {
         quantity = (Integer)in.readObject();
      }
      else
      {
         quantity = null;
      }
      if ((nullOrNotNull[0] & 0x08) == 0)
      {
         status = (String)in.readObject();
      }
      else
      {
         status = null;
      }
   }

   /**
    * Example: with only keyword null, the flag byte is 0x02 and three objects follow: airline
    * code, quantity, status.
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
      if (keyword == null)
      {
         nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x02);
      }
      if (quantity == null)
      {
         nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x04);
      }
      if (status == null)
      {
         nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x08);
      }
      // The flag byte comes before all field objects so readExternal can tell which fields were
      // skipped.
      out.write(nullOrNotNull);
      if (airlineCode != null)
      {
         out.writeObject(airlineCode);
      }
      if (keyword != null)
      {
         out.writeObject(keyword);
      }
      if (quantity != null)
      {
         out.writeObject(quantity);
      }
      if (status != null)
      {
         out.writeObject(status);
      }
   }

}
