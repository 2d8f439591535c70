/*
 * Stores a telephone number as six separate string parts: PIN, area or city code, country code,
 * extension, number and type. The setters accept any value, including null. Because every part is
 * a String, the object has no visitable children beyond those EntityImpl supplies, and clone
 * relies on the inherited copy alone. Equality, hashing and externalization walk the six fields in
 * declaration order. The stream format is one flag byte, with bits 1 through 32 marking null
 * fields, followed by the non-null strings, so readExternal and writeExternal must stay in step.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Telephone
   extends EntityImpl
   implements Entity
{ 
   private String PIN;
   private String areaCityCode;
   private String countryCode;
   private String extension;
   private String phoneNumber;
   private String type;

   /**
    * @return the PIN
    */
   public String getPIN()
   {
      return PIN;
   }

   /**
    * @param pin
    *           the PIN to set
    */
   public void setPIN(String pin)
   {
      // The parameter is the lowercase pin while the field is PIN, so no this qualifier is needed
      // to tell them apart.
      PIN = pin;
   }

   /**
    * @return the areaCityCode
    */
   public String getAreaCityCode()
   {
      return areaCityCode;
   }

   /**
    * @param areaCityCode
    *           the areaCityCode to set
    */
   public void setAreaCityCode(String areaCityCode)
   {
      this.areaCityCode = areaCityCode;
   }

   /**
    * @return the countryCode
    */
   public String getCountryCode()
   {
      return countryCode;
   }

   /**
    * @param countryCode
    *           the countryCode to set
    */
   public void setCountryCode(String countryCode)
   {
      this.countryCode = countryCode;
   }

   /**
    * @return the extension
    */
   public String getExtension()
   {
      return extension;
   }

   /**
    * @param extension
    *           the extension to set
    */
   public void setExtension(String extension)
   {
      this.extension = extension;
   }

   /**
    * @return the phoneNumber
    */
   public String getPhoneNumber()
   {
      return phoneNumber;
   }

   /**
    * @param phoneNumber
    *           the phoneNumber to set
    */
   public void setPhoneNumber(String phoneNumber)
   {
      this.phoneNumber = phoneNumber;
   }

   /**
    * @return the type
    */
   public String getType()
   {
      return type;
   }

   /**
    * @param type
    *           the type to set
    */
   public void setType(String type)
   {
      this.type = type;
   }

   /**
    * A null visitor is ignored, and a false result from visit stops descent into inherited
    * children.
    */
   public void accept(Visitor visitor)
   {
      if (visitor == null)
         return;
      if (!visitor.visit(this))
         return;
      visitChildren(visitor);
   }

   public void visitChildren(Visitor visitor)
   {
      // Only inherited children are visited; the string fields are not Visitable and are never
      // passed to the visitor.
      super.visitChildren(visitor);
   }

   public Object clone()
      throws CloneNotSupportedException
   {
      // Strings are immutable, so the original and the copy can share them through the inherited
      // clone, and setting a field on one does not affect the other.
      return super.clone();
   }

   public boolean equals(Object object)
   {
      if (object == null || !(object instanceof Telephone))
         return false;
      boolean eq = true;
      Telephone other = (Telephone)object;
      // Fields are compared with String.equals, so case and surrounding spaces matter: "+1" and "
      // +1" are different values.
      eq = eq && (PIN == null ? other.PIN == null : PIN.equals(other.PIN));
      eq = eq && (areaCityCode == null ? other.areaCityCode == null : areaCityCode.equals(other.areaCityCode));
      eq = eq && (countryCode == null ? other.countryCode == null : countryCode.equals(other.countryCode));
      eq = eq && (extension == null ? other.extension == null : extension.equals(other.extension));
      eq = eq && (phoneNumber == null ? other.phoneNumber == null : phoneNumber.equals(other.phoneNumber));
      eq = eq && (type == null ? other.type == null : type.equals(other.type));
      return eq;
   }

   public int hashCode()
   {
      // Java int addition wraps on overflow, and the sum still depends only on the field values,
      // so equal objects keep equal hashes.
      int hc = 314159;
      hc += PIN == null ? 0 : PIN.hashCode();
      hc += areaCityCode == null ? 0 : areaCityCode.hashCode();
      hc += countryCode == null ? 0 : countryCode.hashCode();
      hc += extension == null ? 0 : extension.hashCode();
      hc += phoneNumber == null ? 0 : phoneNumber.hashCode();
      hc += type == null ? 0 : type.hashCode();
      return hc;
   }

   public void readExternal(ObjectInput in)
      throws IOException, ClassNotFoundException
   {
      // Bits map to fields as 1 PIN, 2 areaCityCode, 4 countryCode, 8 extension, 16 phoneNumber
      // and 32 type; a clear bit means a string follows. The two high bits of the byte are not
      // used.
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      if ((nullOrNotNull[0] & (byte)1) == 0)
         PIN = (String)in.readObject();
      else
         PIN = null;
      if ((nullOrNotNull[0] & (byte)2) == 0)
         areaCityCode = (String)in.readObject();
      else
         areaCityCode = null;
      if ((nullOrNotNull[0] & (byte)4) == 0)
         countryCode = (String)in.readObject();
      else
         countryCode = null;
      if ((nullOrNotNull[0] & (byte)8) == 0)
         extension = (String)in.readObject();
      else
         extension = null;
      if ((nullOrNotNull[0] & (byte)16) == 0)
         phoneNumber = (String)in.readObject();
      else
         phoneNumber = null;
      if ((nullOrNotNull[0] & (byte)32) == 0)
         type = (String)in.readObject();
      else
         type = null;
   }

   public void writeExternal(ObjectOutput out)
      throws IOException
   {
      // Example: with only phoneNumber and type set, bits 1+2+4+8 = 15 are on, and the stream
      // carries 15, then the number string, then the type string.
      byte[] nullOrNotNull = new byte[1];
      if (PIN == null)
         nullOrNotNull[0] |= 1;
      if (areaCityCode == null)
         nullOrNotNull[0] |= 2;
      if (countryCode == null)
         nullOrNotNull[0] |= 4;
      if (extension == null)
         nullOrNotNull[0] |= 8;
      if (phoneNumber == null)
         nullOrNotNull[0] |= 16;
      if (type == null)
         nullOrNotNull[0] |= 32;
      out.write(nullOrNotNull);
      if (PIN != null)
         out.writeObject(PIN);
      if (areaCityCode != null)
         out.writeObject(areaCityCode);
      if (countryCode != null)
         out.writeObject(countryCode);
      if (extension != null)
         out.writeObject(extension);
      if (phoneNumber != null)
         out.writeObject(phoneNumber);
      if (type != null)
         out.writeObject(type);
   }
}
