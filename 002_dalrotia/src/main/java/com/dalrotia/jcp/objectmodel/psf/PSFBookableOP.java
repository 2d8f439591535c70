/*
 * Holds one queue-related bookable item: an array of authorized offices, a queue category, a
 * calendar date, a destination, a queue number and a queue type, on top of whatever
 * PSFBookableItem already carries. Equality and hashing combine the superclass result with every
 * one of these fields. Externalization writes the superclass state first, then one flag byte where
 * a set bit marks a null field, then each non-null field in a fixed order that readExternal must
 * mirror exactly. Cloning gives the copy its own Calendar, and visitors reach the object through
 * accept.
 */
package com.dalrotia.jcp.objectmodel.psf;

public class PSFBookableOP extends com.dalrotia.jcp.objectmodel.psf.PSFBookableItem
{

   /**
    * Compared by content with Arrays.equals and hashed with Arrays.hashCode, so two distinct
    * arrays holding the same strings in the same order count as equal.
    */
   private String[] authorizedOffices;

   /**
    * Exposed through getCategory/setCategory; its null flag in the externalized form is bit 0x02.
    */
   private String queueCategory;

   private java.util.Calendar date;

   private String destination;

   private Integer queueNo;

   /**
    * Exposed through getQueueType/setQueueType; its null flag in the externalized form is bit
    * 0x20.
    */
   private String type;

   public String[] getAuthorizedOffices()
   {
      return authorizedOffices;
   }

   public void setAuthorizedOffices(String[] authorizedOffices)
   {
      this.authorizedOffices = authorizedOffices;
   }

   public String getCategory()
   {
      return queueCategory;
   }

   public void setCategory(String queueCategory)
   {
      this.queueCategory = queueCategory;
   }

   public java.util.Calendar getDate()
   {
      return date;
   }

   public void setDate(java.util.Calendar date)
   {
      this.date = date;
   }

   public String getDestination()
   {
      return destination;
   }

   public void setDestination(String destination)
   {
      this.destination = destination;
   }

   public Integer getQueueNo()
   {
      return queueNo;
   }

   public void setQueueNo(Integer queueNo)
   {
      this.queueNo = queueNo;
   }

   public String getQueueType()
   {
      return type;
   }

   public void setQueueType(String type)
   {
      this.type = type;
   }

   /**
    * A null visitor makes this a no-op, and a visit that returns false stops the walk before
    * visitChildren runs.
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
    * This class adds no child objects, so the walk only continues into whatever the superclass
    * visits.
    */
   public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor)
   {
      super.visitChildren(visitor);
   }

   /**
    * Only date is replaced here, with its own Calendar clone, so changing the copy's date cannot
    * alter the original; every other field stays as super.clone left it.
    */
   public Object clone() throws CloneNotSupportedException
   {
   	PSFBookableOP copy = (PSFBookableOP)super.clone();
   	if (date != null)
      {
         copy.date = (java.util.Calendar)date.clone();
      }
      return copy;
   }

   /**
    * The superclass must agree first; after that, each field must be null on both sides or equal
    * by value.
    */
   public boolean equals(Object object)
   {
      if (object == null || !(object instanceof PSFBookableOP))
      {
         return false;
      }
      boolean eq = super.equals(object);
      PSFBookableOP other = (PSFBookableOP)object;
      eq = eq && (authorizedOffices == null ? other.authorizedOffices == null
         : java.util.Arrays.equals(authorizedOffices, other.authorizedOffices));
      eq = eq && (queueCategory == null ? other.queueCategory == null
         : queueCategory.equals(other.queueCategory));
      eq = eq && (date == null ? other.date == null : date.equals(other.date));
      eq = eq && (destination == null ? other.destination == null
         : destination.equals(other.destination));
      eq = eq && (queueNo == null ? other.queueNo == null
         : queueNo.equals(other.queueNo));
      eq = eq && (type == null ? other.type == null : type.equals(other.type));
      return eq;
   }

   /**
    * Each non-null field's hash is added to the superclass hash and nulls add 0, so objects that
    * equals accepts always produce the same sum.
    */
   public int hashCode()
   {
      int hc = super.hashCode();
      hc = hc + (authorizedOffices == null ? 0 : java.util.Arrays.hashCode(authorizedOffices));
      hc = hc + (queueCategory == null ? 0 : queueCategory.hashCode());
      hc = hc + (date == null ? 0 : date.hashCode());
      hc = hc + (destination == null ? 0 : destination.hashCode());
      hc = hc + (queueNo == null ? 0 : queueNo.hashCode());
      hc = hc + (type == null ? 0 : type.hashCode());
      return hc;
   }

   /**
    * Reads in the order writeExternal writes: superclass state, then the flag byte, then one
    * object for each field whose bit is clear.
    */
   public void readExternal(java.io.ObjectInput in)
      throws java.io.IOException, ClassNotFoundException
   {
      super.readExternal(in);
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      // A clear bit means the writer sent an object for this field; a set bit means none follows
      // and the field becomes null.
      if ((nullOrNotNull[0] & 0x01) == 0)
      {
         authorizedOffices = (String[])in.readObject();
      }
      else
      {
         authorizedOffices = null;
      }
      if ((nullOrNotNull[0] & 0x02) == 0)
      {
         queueCategory = (String)in.readObject();
      }
      else
      {
         queueCategory = null;
      }
      if ((nullOrNotNull[0] & 0x04) == 0)
      {
         date = (java.util.Calendar)in.readObject();
      }
      else
      {
         date = null;
      }
      if ((nullOrNotNull[0] & 0x08) == 0)
      {
         destination = (String)in.readObject();
      }
      else
      {
         destination = null;
      }
      if ((nullOrNotNull[0] & 0x10) == 0)
      {
         queueNo = (Integer)in.readObject();
      }
      else
      {
         queueNo = null;
      }
      if ((nullOrNotNull[0] & 0x20) == 0)
      {
         type = (String)in.readObject();
      }
      else
      {
         type = null;
      }
   }

   /**
    * Example: if only queueNo is set, the flag byte is 0x01|0x02|0x04|0x08|0x20 = 0x2F and a
    * single Integer object follows it.
    */
   public void writeExternal(java.io.ObjectOutput out)
      throws java.io.IOException
   {
      super.writeExternal(out);
      byte[] nullOrNotNull = new byte[1];
      if (authorizedOffices == null)
      {
         nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x01);
      }
      if (queueCategory == null)
      {
         nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x02);
      }
      if (date == null)
      {
         nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x04);
      }
      if (destination == null)
      {
         nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x08);
      }
      if (queueNo == null)
      {
         nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x10);
      }
      if (type == null)
      {
         nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x20);
      }
      // The flag byte goes out before any field object so the reader knows which objects follow
      // and in what order.
      out.write(nullOrNotNull);
      if (authorizedOffices != null)
      {
         out.writeObject(authorizedOffices);
      }
      if (queueCategory != null)
      {
         out.writeObject(queueCategory);
      }
      if (date != null)
      {
         out.writeObject(date);
      }
      if (destination != null)
      {
         out.writeObject(destination);
      }
      if (queueNo != null)
      {
         out.writeObject(queueNo);
      }
      if (type != null)
      {
         out.writeObject(type);
      }
   }

}
