package com.dalrotia.ocg.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingContext;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The basic pricing data breakdown.
 *
 */
public abstract class PricingSolutionBreakdown extends EntityImpl implements Entity
{
   /**
    * The pricing context
    */
   private PricingContext fareContext;

   /**
    * The price
    */
   private Price price;

   /**
    * The associated traveller pricings.
    */
   private List travellerPricings;

   /**
    Default constructor.
    */
   public PricingSolutionBreakdown()
   {
   }

   /**
    * Accessor method for the field.
    * @return the current value of the field.
    */
   public PricingContext getFareContext()
   {
      return fareContext;
   }

   /**
    * Setter method for the field.
    * @param fareContext the new value for the field.
    */
   public void setFareContext(PricingContext fareContext)
   {
      this.fareContext = fareContext;
   }

   /**
    * Accessor method for the field.
    * @return the current value of the field.
    */
   public Price getPrice()
   {
      return price;
   }

   /**
    * Setter method for the field.
    * @param price the new value for the field.
    */
   public void setPrice(Price price)
   {
      this.price = price;
   }

   /**
    * The number of associated traveller pricings.
    * @return an <code>int</code> value.
    */
   public int getTravellerPricingsSize()
   {
      if (travellerPricings == null)
      {
         return 0;
      }
      return travellerPricings.size();
   }

   /**
    * Checks if any traveller pricing is associated.
    * @return <code>true</code> if there are no traveller pricings associated.
    */
   public boolean isTravellerPricingsEmpty()
   {
      if (travellerPricings == null)
      {
         return true;
      }
      return travellerPricings.isEmpty();
   }

   /**
    * Removes all associated traveller pricings.
    */
   public void clearTravellerPricings()
   {
      if (travellerPricings == null)
      {
         return;
      }
      travellerPricings.clear();
   }

   /**
    * Checks if the provided traveller pricing is associated.
    * @param travellerPricing the traveller pricing to be checked.
    * @return <code>true</code> if the provided traveller pricing is associated.
    */
   public boolean containsTravellerPricing(TravellerPricingSolution travellerPricing)
   {
      if (travellerPricings == null)
      {
         return false;
      }
      return travellerPricings.contains(travellerPricing);
   }

   /**
    * Returns an iterator for the associated traveller pricings.
    * @return an Iterator instance.
    */
   public Iterator getTravellerPricingsIterator()
   {
      if (travellerPricings == null)
      {
         // Callers always get an iterator, never null, even before anything was added.
         return EmptyIterator.getInstance();
      }
      return travellerPricings.iterator();
   }

   /**
    * Adds the provided traveller pricing to the associated ones.
    * @param travellerPricing the traveller pricing to be added.
    * @return <code>true</code> if the provided traveller pricing was added.
    */
   public boolean addTravellerPricing(TravellerPricingSolution travellerPricing)
   {
      if (travellerPricings == null)
      {
         // The list is created lazily on the first add, so a never-used breakdown keeps a null
         // list.
         travellerPricings = new ArrayList();
      }
      return travellerPricings.add(travellerPricing);
   }

   /**
    * Removes the provided traveller pricing from the associated ones.
    * @param travellerPricing the traveller pricing to be removed.
    * @return <code>true</code> if the provided traveller pricing was removed.
    */
   public boolean removeTravellerPricing(TravellerPricingSolution travellerPricing)
   {
      if (travellerPricings == null)
      {
         return false;
      }
      return travellerPricings.remove(travellerPricing);
   }

   /**
    * Returns the associated traveller pricing at the specified position.
    * @param index the requested position.
    * @return the associated traveller pricing at the specified position.
    * @exception IndexOutOfBoundsException in case the specified position was not found. 
    */
   public TravellerPricingSolution getTravellerPricingAt(int index)
   {
      if (travellerPricings == null)
      {
         // A missing list is reported the same way as an out-of-range index on an empty list.
         throw new IndexOutOfBoundsException();
      }
      return (TravellerPricingSolution)travellerPricings.get(index);
   }

   /**
    * Adds the provided traveller pricing to position.
    * @param index position to add the traveller pricing.
    * @param travellerPricing traveller pricing to be added.
    * @exception IndexOutOfBoundsException in case the specified position was not found. 
    */
   public void addTravellerPricingAt(int index, TravellerPricingSolution travellerPricing)
   {
      // With no list yet, only index 0 is accepted, the same bound an empty list would enforce.
      if (travellerPricings == null)
      {
         if (index != 0)
         {
            throw new IndexOutOfBoundsException();
         }
         travellerPricings = new ArrayList();
      }
      travellerPricings.add(index, travellerPricing);
   }

   /**
    * Removes the associated traveller pricing at a specified position.
    * @param index the requested position.
    * @return the previous value at the provided position.
    * @exception IndexOutOfBoundsException in case the specified position was not found. 
    */
   public TravellerPricingSolution removeTravellerPricingAt(int index)
   {
      if (travellerPricings == null)
      {
         // Same bounds rule as getTravellerPricingAt: no list means no valid index.
         throw new IndexOutOfBoundsException();
      }
      return (TravellerPricingSolution)travellerPricings.remove(index);
   }

   /**
   * Sorts the associated traveller pricings using the provided comparator.
   * @param cmp the comparator that defines the sorting logic.
   */
   public void sortTravellerPricings(Comparator cmp)
   {
      if (travellerPricings == null)
      {
         return;
      }
      // Sorting changes list order, which changes equals and hashCode results. A null comparator
      // makes Collections.sort use natural ordering.
      Collections.sort(travellerPricings, cmp);
   }

   /**
    * Method to allow a visitor to traverse the graph of objects.
    * @param visitor the visitor object.
    * @see com.dalrotia.ocg.objectmodel.util.Visitor
    * @see com.dalrotia.ocg.objectmodel.util.Visitable
    */
   @Override
   public void accept(Visitor visitor)
   {
      if (visitor == null)
      {
         return;
      }

      // A false return from the visitor stops descent into this object's children.
      if (!visitor.visit(this))
      {
         return;
      }
      visitChildren(visitor);
   }

   /**
    * Method to allow a visitor to traverse the graph of objects.
    * @param visitor the visitor object.
    * @see com.dalrotia.ocg.objectmodel.util.Visitor
    * @see com.dalrotia.ocg.objectmodel.util.Visitable
    */
   @Override
   public void visitChildren(Visitor visitor)
   {
      // Children are visited in a fixed order: inherited ones first, then context, price and each
      // traveller pricing in list order. Null entries are skipped.
      super.visitChildren(visitor);

      if (fareContext != null)
      {
         fareContext.accept(visitor);
      }
      if (price != null)
      {
         price.accept(visitor);
      }
      if (travellerPricings != null)
      {
         Iterator itTravellerPricings = travellerPricings.iterator();
         while (itTravellerPricings.hasNext())
         {
            Visitable visitable = (TravellerPricingSolution)itTravellerPricings.next();
            if (visitable != null)
            {
               visitable.accept(visitor);
            }
         }
      }
   }


   /**
    * Creates a clone of the current object.
    *
    * @return a clone instance of the current object.
    */
   @Override
   public Object clone() throws CloneNotSupportedException
   {
      PricingSolutionBreakdown copy = (PricingSolutionBreakdown)super.clone();

      // Context and price are shared with the original, not copied.
      copy.fareContext = this.fareContext;
      copy.price = this.price;
      if (travellerPricings != null)
      {
         try
         {
            // The declared type is List, so clone is reached by reflection. The copy gets its own
            // list holding the same element instances. Any reflective failure is reported as
            // CloneNotSupportedException.
            copy.travellerPricings = (List)travellerPricings.getClass().getMethod("clone", null).invoke(travellerPricings, null);
         }
         catch(Exception ex)
         {
            throw new CloneNotSupportedException(ex.getMessage());
         }
      }

      return copy;
   }

   /**
    * Indicates whether some other object is "equal to" this one.
    *
    * @param object the reference object with which to compare.
    * @return true if this object is the same as the obj argument; false otherwise.
    */
   @Override
   public boolean equals(Object object)
   {
      if (object == null || !(object instanceof PricingSolutionBreakdown))
      {
         return false;
      }

      boolean eq = true;
      PricingSolutionBreakdown other = (PricingSolutionBreakdown)object;

      eq = eq && (this.fareContext == null ? other.fareContext == null : this.fareContext.equals(other.fareContext));
      eq = eq && (this.price == null ? other.price == null : this.price.equals(other.price));
      // A null list and an empty list count as equal here. hashCode gives both a 0 contribution to
      // stay consistent with this.
      if (this.travellerPricings == null)
      {
         eq = eq && (other.travellerPricings == null || other.travellerPricings.isEmpty());
      }
      else if (other.travellerPricings == null)
      {
         eq = eq && (this.travellerPricings == null || this.travellerPricings.isEmpty());
      }
      else
      {
         eq = eq && this.travellerPricings.equals(other.travellerPricings);
      }
      return eq;
   }

   /**
    * Returns a hash code value for the object.This method is supported for the benefit of hashtables such as those provided by java.util.Hashtable.
    */
   @Override
   public int hashCode()
   {
      int hc = 314159;
      hc += (this.fareContext == null ? 0 : this.fareContext.hashCode());
      hc += (this.price == null ? 0 : this.price.hashCode());
      // Null and empty both add 0, matching equals. The sum does not depend on field order; list
      // order still matters through the list's own hash.
      hc += (this.travellerPricings == null || this.travellerPricings.isEmpty() ? 0 : this.travellerPricings.hashCode());
      return hc;
   }


   /** 
   * @see java.io.Externalizable#readExternal(ObjectInput)
   */
 @Override
 public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
 {
   // One flag byte precedes the fields; a set bit means the field is null and was not written. Bit
   // 1 is fareContext, bit 2 price, bit 4 travellerPricings, so a value of 5 means only price
   // follows.
   byte[] nullOrNotNull = new byte[1];
   in.readFully(nullOrNotNull);

   if ((nullOrNotNull[0] & 1) == 0)
   {
      fareContext = (PricingContext)in.readObject();
   }
   else
   {
      fareContext = null;
   }

   if ((nullOrNotNull[0] & 2) == 0)
   {
      price = (Price)in.readObject();
   }
   else
   {
      price = null;
   }

   if ((nullOrNotNull[0] & 4) == 0)
   {
      // The list is created only when the flag says it was written, so a list that was written
      // empty comes back empty rather than null.
      if (travellerPricings == null)
      {
         travellerPricings = new ArrayList();
      }
      int travellerPricingsLength = in.readInt();
      for (int i = 0; i < travellerPricingsLength; i++)
      {
         // Each element carries its own presence flag, so null entries keep their positions when
         // read back.
         boolean b = in.readBoolean();
         if (b)
         {
            TravellerPricingSolution travellerPricing = (TravellerPricingSolution)in.readObject();
            travellerPricings.add(travellerPricing);
         }
         else
         {
            travellerPricings.add(null);
         }
      }
   }
   else
   {
      travellerPricings = null;
   }

   }

   /** 
   * @see java.io.Externalizable#writeExternal(ObjectOutput)
   */
 @Override
 public void writeExternal(ObjectOutput out) throws IOException
 {
   Iterator it;

   // Bits here must match the ones tested in readExternal, and the writes below must follow the
   // same order: context, price, then the list.
   byte[] nullOrNotNull = new byte[1];
   if (fareContext == null)
   {
      nullOrNotNull[0] |= 1;
   }
   if (price == null)
   {
      nullOrNotNull[0] |= 2;
   }
   if (travellerPricings == null)
   {
      nullOrNotNull[0] |= 4;
   }
   out.write(nullOrNotNull);

   if (fareContext != null)
   {
      out.writeObject(fareContext);
   }

   if (price != null)
   {
      out.writeObject(price);
   }

   if (travellerPricings != null)
   {
      // Size first, then one boolean per element, followed by the object only when the boolean is
      // true.
      out.writeInt(travellerPricings.size());
      it = travellerPricings.iterator();
      while (it.hasNext())
      {
         TravellerPricingSolution travellerPricing = (TravellerPricingSolution)it.next();
         boolean b = (travellerPricing != null);
         out.writeBoolean(b);
         if (b)
         {
            out.writeObject(travellerPricing);
         }
      }
   }

   }

}
