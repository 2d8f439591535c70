/*
 * Holds a bookable item with a list of confidential office ids and a type string, layered on
 * PSFBookableItem. The list is created lazily by its getter, and the setter rejects null, but
 * readExternal can still leave it null when the stream flags it. Equality and hashing treat a null
 * list and an empty list as the same value. Externalization writes superclass state, one flag byte
 * (0x01 list null, 0x02 type null), then whichever of the two objects are present.
 */
package com.dalrotia.jcp.objectmodel.psf;

public class PSFBookableRM extends com.dalrotia.jcp.objectmodel.psf.PSFBookableItem
{

   private com.dalrotia.jcp.objectmodel.lang.StringList confidentialOfficeIds;

   private String type;

   /**
    * @return A reference to the field value (never null)(modifiable)
    */
   public com.dalrotia.jcp.objectmodel.lang.StringList getConfidentialOfficeIds()
   {
      // Lazily creates an empty list on first access, so callers can add to the returned list
      // directly and the change is kept in this object.
      if (confidentialOfficeIds == null)
      {
         confidentialOfficeIds = new com.dalrotia.jcp.objectmodel.lang.StringList();
      }
      return confidentialOfficeIds;
   }

   /**
    * @param confidentialOfficeIds
    *           A non-null value to be set as the new field value
    */
   public void setConfidentialOfficeIds(
      com.dalrotia.jcp.objectmodel.lang.StringList confidentialOfficeIds)
   {
      // Rejecting null here keeps the getter's non-null result reachable without going back
      // through the lazy creation.
      if (confidentialOfficeIds == null)
      {
         throw new IllegalArgumentException(
            "member `com.dalrotia.jcp.objectmodel.lang.StringList confidentialOfficeIds' cannot be set to `null'");
      }
      this.confidentialOfficeIds = confidentialOfficeIds;
   }

   public String getType()
   {
      return type;
   }

   public void setType(String type)
   {
      this.type = type;
   }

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
    * The list is cloned through its public clone method, looked up by reflection, so the copy gets
    * its own list object; only the exception message survives the wrapping below.
    */
   public Object clone() throws CloneNotSupportedException
   {
   	PSFBookableRM copy = (PSFBookableRM)super.clone();
      if (confidentialOfficeIds != null)
      {
         try
         {
            copy.confidentialOfficeIds = (com.dalrotia.jcp.objectmodel.lang.StringList)confidentialOfficeIds
               .getClass().getMethod("clone").invoke(confidentialOfficeIds);
         }
         catch (Exception ex)
         {
            throw new CloneNotSupportedException(ex.getMessage());
         }
      }
      return copy;
   }

   public boolean equals(Object object)
   {
      if (object == null || !(object instanceof PSFBookableRM))
      {
         return false;
      }
      boolean eq = super.equals(object);
      PSFBookableRM other = (PSFBookableRM)object;
      // Example: this list null and the other list empty gives eq true; this list null and the
      // other holding one id gives eq false.
      if (confidentialOfficeIds == null)
      {
         eq = eq
            && (other.confidentialOfficeIds == null || other.confidentialOfficeIds
               .isEmpty());
      }
      else if (other.confidentialOfficeIds == null)
      {
         eq = eq
            && (confidentialOfficeIds == null || confidentialOfficeIds
               .isEmpty());
      }
      else
      {
         eq = eq
            && confidentialOfficeIds.equals(other.confidentialOfficeIds);
      }
      eq = eq && (type == null ? other.type == null : type.equals(other.type));
      return eq;
   }

   public int hashCode()
   {
      int hc = super.hashCode();
      // Null and empty lists both add 0, which keeps the hash consistent with equals treating them
      // as the same value.
      hc = hc
         + (confidentialOfficeIds == null || confidentialOfficeIds.isEmpty()
            ? 0 : confidentialOfficeIds.hashCode());
      hc = hc + (type == null ? 0 : type.hashCode());
      return hc;
   }

   public void readExternal(java.io.ObjectInput in)
      throws java.io.IOException, ClassNotFoundException
   {
      super.readExternal(in);
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      // Bit 0x01 clear means a StringList object follows; otherwise the field is left null,
      // bypassing the setter's null check.
      if ((nullOrNotNull[0] & 0x01) == 0)
      {
         confidentialOfficeIds = (com.dalrotia.jcp.objectmodel.lang.StringList)in
            .readObject();
      }
      else
      {
         confidentialOfficeIds = null;
      }
      if ((nullOrNotNull[0] & 0x02) == 0)
      {
         type = (String)in.readObject();
      }
      else
      {
         type = null;
      }
   }

   public void writeExternal(java.io.ObjectOutput out)
      throws java.io.IOException
   {
      super.writeExternal(out);
      byte[] nullOrNotNull = new byte[1];
      if (confidentialOfficeIds == null)
      {
         nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x01);
      }
      if (type == null)
      {
         nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x02);
      }
      // Example: a non-null list with a null type gives flag byte 0x02, followed only by the list
      // object.
      out.write(nullOrNotNull);
      if (confidentialOfficeIds != null)
      {
         out.writeObject(confidentialOfficeIds);
      }
      if (type != null)
      {
         out.writeObject(type);
      }
   }

}
