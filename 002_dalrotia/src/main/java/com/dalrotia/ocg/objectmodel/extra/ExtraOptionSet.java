package com.dalrotia.ocg.objectmodel.extra;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass;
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
 * Holds two independent lists, available options and pricing options. Each list stays null until
 * something is first added to it, and every accessor treats a null list the same as an empty one.
 */
public class ExtraOptionSet extends EntityImpl
   implements ResultProductClass, Entity
{
   private List/*<ExtraOption>*/ availableOptions;

   public int getAvailableOptionsSize()
   {
      if (availableOptions == null) {
         return 0;
      }
      return availableOptions.size();
   }

   public boolean isAvailableOptionsEmpty()
   {
      if (availableOptions == null) {
         return true;
      }
      return availableOptions.isEmpty();
   }

   /**
    * A null list is left null rather than replaced by an empty one; equals and hashCode treat both
    * states the same.
    */
   public void clearAvailableOptions()
   {
      if (availableOptions == null) {
         return;
      }
      availableOptions.clear();
   }

   public boolean containsAvailableOption(
      ExtraOption availableOption)
   {
      if (availableOptions == null) {
         return false;
      }
      return availableOptions
         .contains(availableOption);
   }

   /**
    * Returns the list's own iterator, so removing through it changes this set. A null list yields
    * the shared empty iterator.
    */
   public Iterator getAvailableOptionsIterator()
   {
      if (availableOptions == null) {
         return EmptyIterator.getInstance();
      }
      return availableOptions.iterator();
   }

   public boolean addAvailableOption(
      ExtraOption availableOption)
   {
      if (availableOptions == null) {
         availableOptions = new ArrayList();
      }
      return availableOptions
         .add(availableOption);
   }

   public boolean removeAvailableOption(
      ExtraOption availableOption)
   {
      if (availableOptions == null) {
         return false;
      }
      return availableOptions
         .remove(availableOption);
   }

   /**
    * Before the list exists, any index is out of range, matching what an empty list would throw.
    */
   public ExtraOption getAvailableOptionAt(
      int index)
   {
      if (availableOptions == null) {
         throw new IndexOutOfBoundsException();
      }
      return (ExtraOption)availableOptions
         .get(index);
   }

   /**
    * While the list is null, only index 0 is a valid insert position, which is the same bound an
    * empty ArrayList enforces.
    */
   public void addAvailableOptionAt(
      int index, ExtraOption
      availableOption)
   {
      if (availableOptions == null) {
         if (index != 0) {
            throw new IndexOutOfBoundsException();
         }
         availableOptions = new ArrayList();
      }
      availableOptions.add(index, availableOption);
   }

   public ExtraOption removeAvailableOptionAt(
      int index)
   {
      if (availableOptions == null) {
         throw new IndexOutOfBoundsException();
      }
      return (ExtraOption)availableOptions
         .remove(index);
   }

   /**
    * Sorting a null list does nothing. The comparator must accept null entries if the list holds
    * any.
    */
   public void sortAvailableOptions(Comparator cmp)
   {
      if (availableOptions == null) {
         return;
      }
      Collections.sort(availableOptions, cmp);
   }

   private List/*<ExtraOptionUnitary>*/ pricingOptions;

   public int getPricingOptionsSize()
   {
      if (pricingOptions == null) {
         return 0;
      }
      return pricingOptions.size();
   }

   public boolean isPricingOptionsEmpty()
   {
      if (pricingOptions == null) {
         return true;
      }
      return pricingOptions.isEmpty();
   }

   public void clearPricingOptions()
   {
      if (pricingOptions == null) {
         return;
      }
      pricingOptions.clear();
   }

   public boolean containsPricingOption(
      ExtraOptionUnitary pricingOption)
   {
      if (pricingOptions == null) {
         return false;
      }
      return pricingOptions
         .contains(pricingOption);
   }

   public Iterator getPricingOptionsIterator()
   {
      if (pricingOptions == null) {
         return EmptyIterator.getInstance();
      }
      return pricingOptions.iterator();
   }

   public boolean addPricingOption(
      ExtraOptionUnitary pricingOption)
   {
      if (pricingOptions == null) {
         pricingOptions = new ArrayList();
      }
      return pricingOptions
         .add(pricingOption);
   }

   public boolean removePricingOption(
      ExtraOptionUnitary pricingOption)
   {
      if (pricingOptions == null) {
         return false;
      }
      return pricingOptions
         .remove(pricingOption);
   }

   public ExtraOptionUnitary getPricingOptionAt(
      int index)
   {
      if (pricingOptions == null) {
         throw new IndexOutOfBoundsException();
      }
      return (ExtraOptionUnitary)pricingOptions
         .get(index);
   }

   public void addPricingOptionAt(
      int index, ExtraOptionUnitary
      pricingOption)
   {
      if (pricingOptions == null) {
         if (index != 0) {
            throw new IndexOutOfBoundsException();
         }
         pricingOptions = new ArrayList();
      }
      pricingOptions.add(index, pricingOption);
   }

   public ExtraOptionUnitary removePricingOptionAt(
      int index)
   {
      if (pricingOptions == null) {
         throw new IndexOutOfBoundsException();
      }
      return (ExtraOptionUnitary)pricingOptions
         .remove(index);
   }

   public void sortPricingOptions(Comparator cmp)
   {
      if (pricingOptions == null) {
         return;
      }
      Collections.sort(pricingOptions, cmp);
   }

   /**
    * A visitor that returns false from visit stops the walk here, so neither the superclass's
    * children nor either list is visited.
    */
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
    * Children are visited in this order: superclass children, then available options, then pricing
    * options. Null entries are skipped.
    */
   public void visitChildren(Visitor visitor)
   {
      super.visitChildren(visitor);

      if (availableOptions != null) {
         Iterator itAvailableOptions = availableOptions.iterator();
         while (itAvailableOptions.hasNext()) {
            Visitable visitable = (ExtraOption)itAvailableOptions.next();
            if (visitable != null) {
               visitable.accept(visitor);
            }
         }
      }
      if (pricingOptions != null) {
         Iterator itPricingOptions = pricingOptions.iterator();
         while (itPricingOptions.hasNext()) {
            Visitable visitable = (ExtraOptionUnitary)itPricingOptions.next();
            if (visitable != null) {
               visitable.accept(visitor);
            }
         }
      }
   }

   /**
    * @return a cloned instance of this class
    * @throws CloneNotSupportedException 
    */
   public Object clone() throws CloneNotSupportedException
   {
      // The lists are copied by calling their clone method reflectively. For the ArrayList used
      // here, that gives a new list holding the same element objects, so entries are shared with
      // the original.
      ExtraOptionSet copy = (ExtraOptionSet)super.clone();
      if (availableOptions != null) {            
         try {
            copy.availableOptions = (List)availableOptions
               .getClass().getMethod("clone", null)
               .invoke(availableOptions, null);
         } catch (Exception ex) {
            // Any reflective failure is reported as CloneNotSupportedException carrying only the
            // cause's message.
            throw new CloneNotSupportedException(ex.getMessage());
         }            
      }
      if (pricingOptions != null) {            
         try {
            copy.pricingOptions = (List)pricingOptions
               .getClass().getMethod("clone", null)
               .invoke(pricingOptions, null);
         } catch (Exception ex) {
            throw new CloneNotSupportedException(ex.getMessage());
         }            
      }
      return copy;

   }

   /**
    * A null list and an empty list compare equal, so a set that was never filled equals one that
    * was filled and then cleared.
    */
   public boolean equals(Object object)
   {
      //
      //  Overview of contract (from java.lang.Object):
      //
      //  It is reflexive: for any non-null reference value x, x.equals(x) 
      //     should return true.
      //
      //  It is symmetric: for any non-null reference values x and y, 
      //     x.equals(y) should return true if and only if y.equals(x) returns true.
      //  It is transitive: for any non-null reference values x, y, and z, 
      //     if x.equals(y) returns true and y.equals(z) returns true, then x.equals(z) 
      //     should return true.
      //
      //  It is consistent: for any non-null reference values x and y, 
      //     multiple invocations of x.equals(y) consistently return true or consistently 
      //     return false, provided no information used in equals comparisons on the 
      //     objects is modified.
      //
      //  For any non-null reference value x, x.equals(null) should return false.
      //
      if (object == null || 
         !(object instanceof ExtraOptionSet))
      {
         return false;
      }
      boolean eq = true;
      ExtraOptionSet other = (ExtraOptionSet)object;
      if (availableOptions == null) {
         eq = eq && (other.availableOptions == null || 
            other.availableOptions.isEmpty());
      }
      else if (other.availableOptions == null) {
         eq = eq && (availableOptions == null || 
            availableOptions.isEmpty());
      }
      else {
         eq = eq && availableOptions
            .equals(other.availableOptions);
      }
      if (pricingOptions == null) {
         eq = eq && (other.pricingOptions == null || 
            other.pricingOptions.isEmpty());
      }
      else if (other.pricingOptions == null) {
         eq = eq && (pricingOptions == null || 
            pricingOptions.isEmpty());
      }
      else {
         eq = eq && pricingOptions
            .equals(other.pricingOptions);
      }
      return eq;
   }

   public int hashCode()
   {
      // Empty and null lists add nothing, which keeps hashCode consistent with equals. With both
      // lists empty, the result is 314159.
      int hc = 314159;
      hc += (availableOptions != null && 
         !availableOptions.isEmpty()) ? 
            availableOptions.hashCode() : 0;
      hc += (pricingOptions != null && 
         !pricingOptions.isEmpty()) ? 
            pricingOptions.hashCode() : 0;
      return hc;
   }

   /**
    * <p>
    * Note that this method does <b>not</b> read the superclass's persistent data as it is possible
    * that the superclass may be transient (and therefore not implementing the interface java.io.Externalizable).
    * Instead, data belonging to the superclass's persistent data should be read in the overriding subclass'
    * <code>readExternal</code> method (ensuring, of course, that <code>super.readExternal(in)</code> is
    * called at some point before the overriding subclass' own data is read).
    * 
    * @param in the object input stream to read data from.
    * @exception IOException if read fails or some other I/O error occurs.
    * @exception ClassNotFoundException if class of an object read (could be the object itself, but in case of attributes
    * which are references it could be the reference's class) from the stream does not exist on the classpath or could not
    * be deserialized. 
    */
   public void readExternal(ObjectInput in)
      throws IOException, ClassNotFoundException
   {      
      // one flag bit per field, set when the field was written as null
      byte[] nullOrNotNull = new byte[1];
      // Stream format: one flag byte (0x01 set when available options is null, 0x02 when pricing
      // options is null). Then, for each non-null list, its size followed by, per entry, a
      // presence boolean and the object when present.
      in.readFully(nullOrNotNull);
      if ((nullOrNotNull[0] & 0x01) == 0) {
         // An existing list is reused, so the entries read are appended after whatever it already
         // holds.
         if (availableOptions == null) {
            availableOptions = new ArrayList();
         }
         int availableOptionsLength = in.readInt();
         for (int i = 0; i < availableOptionsLength; i++) {
            boolean b = in.readBoolean();
            if (b) {
               ExtraOption availableOption = (ExtraOption)in.readObject();
               availableOptions.add(availableOption);
            }
            else {
               // A false presence flag restores a null entry, so list positions match what was
               // written.
               availableOptions.add(null);
            }
         }
      }
      else {
         availableOptions = null;
      }
      if ((nullOrNotNull[0] & 0x02) == 0) {
         if (pricingOptions == null) {
            pricingOptions = new ArrayList();
         }
         int pricingOptionsLength = in.readInt();
         for (int i = 0; i < pricingOptionsLength; i++) {
            boolean b = in.readBoolean();
            if (b) {
               ExtraOptionUnitary pricingOption = (ExtraOptionUnitary)in.readObject();
               pricingOptions.add(pricingOption);
            }
            else {
               pricingOptions.add(null);
            }
         }
      }
      else {
         pricingOptions = null;
      }
   }

   /**
    * <p>
    * Note that this method does <b>not</b> write the superclass's persistent data as it is possible
    * that the superclass may be transient (and therefore not implementing the interface java.io.Externalizable).
    * Instead, data belonging to the superclass's persistent data should be written in the overriding subclass'
    * <code>writeExternal</code> method (ensuring, of course, that <code>super.writeExternal(out)</code> is
    * called at some point before the overriding subclass' own data is written).
    * 
    * @param out the object output stream to write data to.
    * @exception IOException if write fails or some other I/O error occurs.
    */
   public void writeExternal(ObjectOutput out)
      throws IOException
   {
      // Example: with no available options list, and pricing options holding one option followed
      // by null, the output is flag byte 0x01, int 2, true, the option, false.
      byte[] nullOrNotNull = new byte[1];
      if (availableOptions == null) {
         nullOrNotNull[0] |= 0x01;
      }
      if (pricingOptions == null) {
         nullOrNotNull[0] |= 0x02;
      }
      out.write(nullOrNotNull);
      // Null entries are written as a false flag only, which keeps their positions without
      // serializing an object.
      if (availableOptions != null) {
         out.writeInt(availableOptions.size());
         Iterator it = availableOptions.iterator();
         while (it.hasNext()) {
            ExtraOption availableOption = (ExtraOption)it.next();
            boolean b = (availableOption != null);
            out.writeBoolean(b);
            if (b) {
               out.writeObject(availableOption);
            }
         }
      }
      if (pricingOptions != null) {
         out.writeInt(pricingOptions.size());
         Iterator it = pricingOptions.iterator();
         while (it.hasNext()) {
            ExtraOptionUnitary pricingOption = (ExtraOptionUnitary)it.next();
            boolean b = (pricingOption != null);
            out.writeBoolean(b);
            if (b) {
               out.writeObject(pricingOption);
            }
         }
      }
   }

}
