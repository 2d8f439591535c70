package com.dalrotia.ocg.objectmodel.extra;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingSolutionBreakdown;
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
 * Adds a list of extra segment infos to the pricing breakdown. The list stays null until something
 * is first added, and accessors treat null as empty.
 */
public class ExtraPricingBreakdown extends PricingSolutionBreakdown
   implements Entity
{
   private List/*<ExtraPricingSegmentInfo>*/ extraSegmentInfos;

   public int getExtraSegmentInfosSize()
   {
      if (extraSegmentInfos == null) {
         return 0;
      }
      return extraSegmentInfos.size();
   }

   public boolean isExtraSegmentInfosEmpty()
   {
      if (extraSegmentInfos == null) {
         return true;
      }
      return extraSegmentInfos.isEmpty();
   }

   public void clearExtraSegmentInfos()
   {
      if (extraSegmentInfos == null) {
         return;
      }
      extraSegmentInfos.clear();
   }

   public boolean containsExtraSegmentInfo(
      ExtraPricingSegmentInfo extraSegmentInfo)
   {
      if (extraSegmentInfos == null) {
         return false;
      }
      return extraSegmentInfos
         .contains(extraSegmentInfo);
   }

   public Iterator getExtraSegmentInfosIterator()
   {
      if (extraSegmentInfos == null) {
         return EmptyIterator.getInstance();
      }
      return extraSegmentInfos.iterator();
   }

   public boolean addExtraSegmentInfo(
      ExtraPricingSegmentInfo extraSegmentInfo)
   {
      if (extraSegmentInfos == null) {
         extraSegmentInfos = new ArrayList();
      }
      return extraSegmentInfos
         .add(extraSegmentInfo);
   }

   public boolean removeExtraSegmentInfo(
      ExtraPricingSegmentInfo extraSegmentInfo)
   {
      if (extraSegmentInfos == null) {
         return false;
      }
      return extraSegmentInfos
         .remove(extraSegmentInfo);
   }

   public ExtraPricingSegmentInfo getExtraSegmentInfoAt(
      int index)
   {
      // Before the list exists, any index is out of range, as it would be for an empty list.
      if (extraSegmentInfos == null) {
         throw new IndexOutOfBoundsException();
      }
      return (ExtraPricingSegmentInfo)extraSegmentInfos
         .get(index);
   }

   public void addExtraSegmentInfoAt(
      int index, ExtraPricingSegmentInfo
      extraSegmentInfo)
   {
      // While the list is null, only index 0 is accepted, which is the bound an empty ArrayList
      // applies.
      if (extraSegmentInfos == null) {
         if (index != 0) {
            throw new IndexOutOfBoundsException();
         }
         extraSegmentInfos = new ArrayList();
      }
      extraSegmentInfos.add(index, extraSegmentInfo);
   }

   public ExtraPricingSegmentInfo removeExtraSegmentInfoAt(
      int index)
   {
      if (extraSegmentInfos == null) {
         throw new IndexOutOfBoundsException();
      }
      return (ExtraPricingSegmentInfo)extraSegmentInfos
         .remove(index);
   }

   public void sortExtraSegmentInfos(Comparator cmp)
   {
      if (extraSegmentInfos == null) {
         return;
      }
      Collections.sort(extraSegmentInfos, cmp);
   }

   public void accept(Visitor visitor) {
      if (visitor == null) {
         return;
      }
      // Returning false from visit skips both the superclass's children and the segment infos.
      if (!visitor.visit(this)) {
         return;
      }
      visitChildren(visitor);
   }

   public void visitChildren(Visitor visitor)
   {
      // Superclass children are visited before the segment infos. Null entries are skipped.
      super.visitChildren(visitor);

      if (extraSegmentInfos != null) {
         Iterator itExtraSegmentInfos = extraSegmentInfos.iterator();
         while (itExtraSegmentInfos.hasNext()) {
            Visitable visitable = (ExtraPricingSegmentInfo)itExtraSegmentInfos.next();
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
      ExtraPricingBreakdown copy = (ExtraPricingBreakdown)super.clone();
      if (extraSegmentInfos != null) {            
         try {
            // The reflective clone of the ArrayList gives a new list that shares the same segment
            // info objects. Any failure surfaces as CloneNotSupportedException with the cause's
            // message.
            copy.extraSegmentInfos = (List)extraSegmentInfos
               .getClass().getMethod("clone", null)
               .invoke(extraSegmentInfos, null);
         } catch (Exception ex) {
            throw new CloneNotSupportedException(ex.getMessage());
         }            
      }
      return copy;

   }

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
         !(object instanceof ExtraPricingBreakdown))
      {
         return false;
      }
      // Superclass state must match. Beyond that, a null list equals an empty one.
      boolean eq = super.equals(object);
      ExtraPricingBreakdown other = (ExtraPricingBreakdown)object;
      if (extraSegmentInfos == null) {
         eq = eq && (other.extraSegmentInfos == null || 
            other.extraSegmentInfos.isEmpty());
      }
      else if (other.extraSegmentInfos == null) {
         eq = eq && (extraSegmentInfos == null || 
            extraSegmentInfos.isEmpty());
      }
      else {
         eq = eq && extraSegmentInfos
            .equals(other.extraSegmentInfos);
      }
      return eq;
   }

   public int hashCode()
   {
      int hc = super.hashCode();
      // An empty list counts as 0, like a null one, so hashCode agrees with equals.
      hc += (extraSegmentInfos != null && 
         !extraSegmentInfos.isEmpty()) ? 
            extraSegmentInfos.hashCode() : 0;
      return hc;
   }

   /**
    * Reads the superclass's data first, then this class's own fields.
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
      // Superclass data precedes this class's flag byte, so this order must match writeExternal.
      super.readExternal(in);
      // one flag bit per field, set when the field was written as null
      byte[] nullOrNotNull = new byte[1];
      // Flag bit 0x01 set means the list was null. Otherwise an int count follows, then per entry
      // a presence boolean and, if true, the object.
      in.readFully(nullOrNotNull);
      if ((nullOrNotNull[0] & 0x01) == 0) {
         // An existing list is reused, so entries read here are appended after any already
         // present.
         if (extraSegmentInfos == null) {
            extraSegmentInfos = new ArrayList();
         }
         int extraSegmentInfosLength = in.readInt();
         for (int i = 0; i < extraSegmentInfosLength; i++) {
            boolean b = in.readBoolean();
            if (b) {
               ExtraPricingSegmentInfo extraSegmentInfo = (ExtraPricingSegmentInfo)in.readObject();
               extraSegmentInfos.add(extraSegmentInfo);
            }
            else {
               // Null entries are restored in place so positions match the written list.
               extraSegmentInfos.add(null);
            }
         }
      }
      else {
         extraSegmentInfos = null;
      }
   }

   /**
    * Writes the superclass's data first, then this class's own fields.
    * 
    * @param out the object output stream to write data to.
    * @exception IOException if write fails or some other I/O error occurs.
    */
   public void writeExternal(ObjectOutput out)
      throws IOException
   {
      super.writeExternal(out);
      // Example: a list of two entries whose second is null writes flag 0x00, int 2, true, the
      // entry, false.
      byte[] nullOrNotNull = new byte[1];
      if (extraSegmentInfos == null) {
         nullOrNotNull[0] |= 0x01;
      }
      out.write(nullOrNotNull);
      if (extraSegmentInfos != null) {
         out.writeInt(extraSegmentInfos.size());
         Iterator it = extraSegmentInfos.iterator();
         while (it.hasNext()) {
            ExtraPricingSegmentInfo extraSegmentInfo = (ExtraPricingSegmentInfo)it.next();
            boolean b = (extraSegmentInfo != null);
            out.writeBoolean(b);
            if (b) {
               out.writeObject(extraSegmentInfo);
            }
         }
      }
   }

}
