/*
 * Holds a traveller's preferences for four product kinds (air, car, hotel and train), each a
 * ProductPersonalPreference that may be null. Visitor traversal, equality and externalization all
 * handle the four fields in the same fixed order: air, car, hotel, train. writeExternal and
 * readExternal share one format: a flag byte whose set bits mark null fields, followed only by the
 * non-null fields. The two methods must be changed together, or a stream written by one will not
 * read back through the other.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PersonalPreferences
   extends EntityImpl
   implements Entity
{ 
   /**
    * A null field means no preference was given for that product kind, and every method below
    * accepts null and treats the field as absent.
    */
   private ProductPersonalPreference airPreferences;
   private ProductPersonalPreference carPreferences;
   private ProductPersonalPreference hotelPreferences;
   private ProductPersonalPreference trainPreferences;

   /**
    * @return the airPreferences
    */
   public ProductPersonalPreference getAirPreferences()
   {
      return airPreferences;
   }

   /**
    * @param airPreferences
    *           the airPreferences to set
    */
   public void setAirPreferences(ProductPersonalPreference airPreferences)
   {
      this.airPreferences = airPreferences;
   }

   /**
    * @return the carPreferences
    */
   public ProductPersonalPreference getCarPreferences()
   {
      return carPreferences;
   }

   /**
    * @param carPreferences
    *           the carPreferences to set
    */
   public void setCarPreferences(ProductPersonalPreference carPreferences)
   {
      this.carPreferences = carPreferences;
   }

   /**
    * @return the hotelPreferences
    */
   public ProductPersonalPreference getHotelPreferences()
   {
      return hotelPreferences;
   }

   /**
    * @param hotelPreferences
    *           the hotelPreferences to set
    */
   public void setHotelPreferences(ProductPersonalPreference hotelPreferences)
   {
      this.hotelPreferences = hotelPreferences;
   }

   /**
    * @return the trainPreferences
    */
   public ProductPersonalPreference getTrainPreferences()
   {
      return trainPreferences;
   }

   /**
    * @param trainPreferences
    *           the trainPreferences to set
    */
   public void setTrainPreferences(ProductPersonalPreference trainPreferences)
   {
      this.trainPreferences = trainPreferences;
   }

   /**
    * Calls visitor.visit on this object first and visits children only when visit returns true, so
    * a visitor can prune the subtree below this object. A null visitor is ignored.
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
      // Children inherited from EntityImpl go first, then the preferences in air, car, hotel,
      // train order; null preferences are skipped.
      super.visitChildren(visitor);
      if (airPreferences != null)
         airPreferences.accept(visitor);
      if (carPreferences != null)
         carPreferences.accept(visitor);
      if (hotelPreferences != null)
         hotelPreferences.accept(visitor);
      if (trainPreferences != null)
         trainPreferences.accept(visitor);
   }

   public Object clone()
      throws CloneNotSupportedException
   {
      // The copy points to the same ProductPersonalPreference instances as this object, so
      // changing a child through one is seen through both.
      PersonalPreferences copy = (PersonalPreferences)super.clone();
      copy.airPreferences = airPreferences;
      copy.carPreferences = carPreferences;
      copy.hotelPreferences = hotelPreferences;
      copy.trainPreferences = trainPreferences;
      return copy;
   }

   public boolean equals(Object object)
   {
      // Two instances are equal when each preference is either null in both or equal by its own
      // equals; EntityImpl state takes no part in the comparison.
      if (object == null || !(object instanceof PersonalPreferences))
         return false;
      boolean eq = true;
      PersonalPreferences other = (PersonalPreferences)object;
      eq = eq && (airPreferences == null ? other.airPreferences == null : airPreferences.equals(other.airPreferences));
      eq = eq && (carPreferences == null ? other.carPreferences == null : carPreferences.equals(other.carPreferences));
      eq = eq && (hotelPreferences == null ? other.hotelPreferences == null : hotelPreferences.equals(other.hotelPreferences));
      eq = eq && (trainPreferences == null ? other.trainPreferences == null : trainPreferences.equals(other.trainPreferences));
      return eq;
   }

   public int hashCode()
   {
      // Null fields count as zero, so equal objects produce equal sums. Addition does not depend
      // on order, so swapping two field values gives the same hash.
      int hc = 314159;
      hc += airPreferences == null ? 0 : airPreferences.hashCode();
      hc += carPreferences == null ? 0 : carPreferences.hashCode();
      hc += hotelPreferences == null ? 0 : hotelPreferences.hashCode();
      hc += trainPreferences == null ? 0 : trainPreferences.hashCode();
      return hc;
   }

   public void readExternal(ObjectInput in)
      throws IOException, ClassNotFoundException
   {
      // Bit 1 set means air is null, 2 car, 4 hotel and 8 train; a clear bit means an object
      // follows in the stream, read in the same order writeExternal writes them.
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      if ((nullOrNotNull[0] & (byte)1) == 0)
         airPreferences = (ProductPersonalPreference)in.readObject();
      else
         airPreferences = null;
      if ((nullOrNotNull[0] & (byte)2) == 0)
         carPreferences = (ProductPersonalPreference)in.readObject();
      else
         carPreferences = null;
      if ((nullOrNotNull[0] & (byte)4) == 0)
         hotelPreferences = (ProductPersonalPreference)in.readObject();
      else
         hotelPreferences = null;
      if ((nullOrNotNull[0] & (byte)8) == 0)
         trainPreferences = (ProductPersonalPreference)in.readObject();
      else
         trainPreferences = null;
   }

   public void writeExternal(ObjectOutput out)
      throws IOException
   {
      // For example, with only car and hotel set the flag byte is 1|8 = 9, and the stream holds
      // that byte followed by the car object and then the hotel object.
      byte[] nullOrNotNull = new byte[1];
      if (airPreferences == null)
         nullOrNotNull[0] |= 1;
      if (carPreferences == null)
         nullOrNotNull[0] |= 2;
      if (hotelPreferences == null)
         nullOrNotNull[0] |= 4;
      if (trainPreferences == null)
         nullOrNotNull[0] |= 8;
      out.write(nullOrNotNull);
      // Null fields write nothing after the flag byte, so the reader relies on the bits alone to
      // know which objects to expect.
      if (airPreferences != null)
         out.writeObject(airPreferences);
      if (carPreferences != null)
         out.writeObject(carPreferences);
      if (hotelPreferences != null)
         out.writeObject(hotelPreferences);
      if (trainPreferences != null)
         out.writeObject(trainPreferences);
   }
}
