/*
 * Holds a fare-note value made of a calendar date and time, its precision and an optional list of
 * QuantityDetails, on top of whatever FareNoteValueContent carries. The list stays null until the
 * first add, and every list accessor treats null as empty, so callers never check for it
 * themselves. Visitors see the superclass children first, then each non-null quantity detail.
 * equals and hashCode treat a null list and an empty list as the same value. Externalization
 * writes the superclass state, then a null-flag byte, then each non-null field in a fixed order
 * that readExternal reads back in the same order.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.common.time.CalendarPrecisionEnum;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FareNoteDateContent extends FareNoteValueContent {

   private CalendarPrecisionEnum calendarPrecision;

   private Calendar dateAndTime;

   /**
    * Raw list of QuantityDetails; it stays null until addQuantityDetail or addQuantityDetailAt
    * creates an ArrayList, or readExternal restores one.
    */
   private List quantityDetails;

   /**
    * Returns the calendarPrecision.
    * 
    * @return a CalendarPrecisionEnum object.
    */
   public CalendarPrecisionEnum getCalendarPrecision() {
      return calendarPrecision;
   }

   /**
    * Sets the calendarPrecision.
    * 
    * @param calendarPrecision
    *           The calendarPrecision to set.
    */
   public void setCalendarPrecision(CalendarPrecisionEnum calendarPrecision) {
      this.calendarPrecision = calendarPrecision;
   }

   /**
    * Returns the dateAndTime.
    * 
    * @return a Calendar object.
    */
   public Calendar getDateAndTime() {
      return dateAndTime;
   }

   /**
    * Sets the dateAndTime.
    * 
    * @param dateAndTime
    *           The dateAndTime to set.
    */
   public void setDateAndTime(Calendar dateAndTime) {
      this.dateAndTime = dateAndTime;
   }

   public int getQuantityDetailsSize() {
      if (quantityDetails == null) {
         return 0;
      }
      return quantityDetails.size();
   }

   public boolean isQuantityDetailsEmpty() {
      if (quantityDetails == null) {
         return true;
      }
      return quantityDetails.isEmpty();
   }

   public void clearQuantityDetails() {
      if (quantityDetails == null) {
         return;
      }
      quantityDetails.clear();
   }

   public boolean containsQuantityDetail(QuantityDetails quantityDetail) {
      if (quantityDetails == null) {
         return false;
      }
      return quantityDetails.contains(quantityDetail);
   }

   /**
    * With no list this returns a shared empty iterator, so a loop over it runs zero times;
    * otherwise it is the list's own live iterator.
    */
   public Iterator getQuantityDetailsIterator() {
      if (quantityDetails == null) {
         return EmptyIterator.getInstance();
      }
      return quantityDetails.iterator();
   }

   public boolean addQuantityDetail(QuantityDetails quantityDetail) {
      if (quantityDetails == null) {
         quantityDetails = new ArrayList();
      }
      return quantityDetails.add(quantityDetail);
   }

   public boolean removeQuantityDetail(QuantityDetails quantityDetail) {
      if (quantityDetails == null) {
         return false;
      }
      return quantityDetails.remove(quantityDetail);
   }

   /**
    * With no list every index is out of range, which matches a size of 0; otherwise ArrayList.get
    * does its own bounds check.
    */
   public QuantityDetails getQuantityDetailAt(int index) {
      if (quantityDetails == null) {
         throw new IndexOutOfBoundsException();
      }
      return (QuantityDetails) quantityDetails.get(index);
   }

   /**
    * On a null list only index 0 is valid, because the list would be empty; any other index throws
    * before a list is created, so a failed call leaves the field null.
    */
   public void addQuantityDetailAt(int index, QuantityDetails quantityDetail) {
      if (quantityDetails == null) {
         if (index != 0) {
            throw new IndexOutOfBoundsException();
         }
         quantityDetails = new ArrayList();
      }
      quantityDetails.add(index, quantityDetail);
   }

   public QuantityDetails removeQuantityDetailAt(int index) {
      if (quantityDetails == null) {
         throw new IndexOutOfBoundsException();
      }
      return (QuantityDetails) quantityDetails.remove(index);
   }

   /**
    * A null comparator makes Collections.sort use the elements' natural ordering.
    */
   public void sortQuantityDetails(Comparator cmp) {
      if (quantityDetails == null) {
         return;
      }
      Collections.sort(quantityDetails, cmp);
   }

   /**
    * Returns without touching children when the visitor is null or its visit returns false, which
    * lets a visitor skip this subtree.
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
    * Superclass children are visited before the quantity details, and null entries in the list are
    * skipped.
    */
   public void visitChildren(Visitor visitor) {
      super.visitChildren(visitor);

      if (quantityDetails != null) {
         for (Iterator itQuantityDetails = quantityDetails.iterator(); itQuantityDetails
               .hasNext();) {
            Visitable visitable = (QuantityDetails) itQuantityDetails.next();
            if (visitable != null) {
               visitable.accept(visitor);
            }
         }
      }
   }

   /**
    * The copy gets its own Calendar clone, so changing its date leaves this instance alone, while
    * calendarPrecision is shared. The list is copied by reflectively calling the list class's
    * public clone. For the ArrayList this class creates, that is a shallow copy: the lists are
    * separate but hold the same QuantityDetails objects. Any reflection failure is rethrown as
    * CloneNotSupportedException.
    */
   public Object clone() throws CloneNotSupportedException {
      FareNoteDateContent copy = (FareNoteDateContent) super.clone();

      copy.calendarPrecision = this.calendarPrecision;
      if (this.dateAndTime != null) {
         copy.dateAndTime = (Calendar) this.dateAndTime.clone();
      }

      if (this.quantityDetails != null) {
         try {
            copy.quantityDetails = (List) this.quantityDetails.getClass()
                  .getMethod("clone").invoke(this.quantityDetails);
         } catch (Exception ex) {
            throw new CloneNotSupportedException(ex.getMessage());
         }
      }

      return copy;
   }

   public boolean equals(Object object) {
      if (object == null || !(object instanceof FareNoteDateContent)) {
         return false;
      }
      boolean eq = super.equals(object);
      FareNoteDateContent other = (FareNoteDateContent) object;
      eq = eq
            && (this.calendarPrecision == null ? other.calendarPrecision == null
                  : this.calendarPrecision.equals(other.calendarPrecision));
      eq = eq
            && (this.dateAndTime == null ? other.dateAndTime == null
                  : this.dateAndTime.equals(other.dateAndTime));
      // A null list equals an empty one. If this list is null, the other's must be null or empty,
      // and the reverse also holds; only when both exist are they compared element by element.
      if (this.quantityDetails == null) {
         eq = eq && (other.quantityDetails == null || other.quantityDetails.isEmpty());
      } else if (other.quantityDetails == null) {
         eq = eq && (this.quantityDetails == null || this.quantityDetails.isEmpty());
      } else {
         eq = eq && this.quantityDetails.equals(other.quantityDetails);
      }

      return eq;
   }

   public int hashCode() {
      int hc = super.hashCode();
      hc += this.calendarPrecision == null ? 0 : this.calendarPrecision.hashCode();
      hc += this.dateAndTime == null ? 0 : this.dateAndTime.hashCode();
      // Null and empty lists both add 0 here, which keeps hashCode consistent with equals, since
      // equals treats them as equal.
      hc += this.quantityDetails == null || this.quantityDetails.isEmpty() ? 0
            : this.quantityDetails.hashCode();
      return hc;
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      super.readExternal(in);

      // Flag byte from writeExternal: bit 1 set means calendarPrecision was null, bit 2
      // dateAndTime, bit 4 the list. A cleared bit means that value follows in the stream, in this
      // order. For example, a byte of 2 means a precision name and a list follow, but no Calendar.
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      if ((nullOrNotNull[0] & 1) == 0) {
         // The precision is stored by name, so it is looked up again with valueOf rather than read
         // as an object.
         this.calendarPrecision = CalendarPrecisionEnum.valueOf(in.readUTF());
      } else {
         this.calendarPrecision = null;
      }
      if ((nullOrNotNull[0] & 2) == 0) {
         this.dateAndTime = (Calendar) in.readObject();
      } else {
         this.dateAndTime = null;
      }
      if ((nullOrNotNull[0] & 4) == 0) {
         // An existing list is reused, so the entries read are appended to whatever it already
         // holds.
         if (this.quantityDetails == null) {
            this.quantityDetails = new ArrayList();
         }
         int quantityDetailsLength = in.readInt();
         for (int i = 0; i < quantityDetailsLength; i++) {
            // Each element is preceded by a boolean; false marks a null slot, which is kept so
            // positions in the list survive the round trip.
            boolean b = in.readBoolean();
            if (b) {
               QuantityDetails quantityDetail = (QuantityDetails) in.readObject();
               this.quantityDetails.add(quantityDetail);
            } else {
               this.quantityDetails.add(null);
            }
         }
      } else {
         this.quantityDetails = null;
      }
   }

   public void writeExternal(ObjectOutput out) throws IOException {
      super.writeExternal(out);

      // Flags are OR-ed into one byte. For example, a null dateAndTime and a null list give 2 | 4
      // = 6, and then only the precision name is written.
      byte[] nullOrNotNull = new byte[1];
      if (this.calendarPrecision == null) {
         nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 1);
      }
      if (this.dateAndTime == null) {
         nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 2);
      }
      if (this.quantityDetails == null) {
         nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 4);
      }
      out.write(nullOrNotNull);
      if (this.calendarPrecision != null) {
         out.writeUTF(this.calendarPrecision.name());
      }
      if (this.dateAndTime != null) {
         out.writeObject(this.dateAndTime);
      }
      if (this.quantityDetails != null) {
         // Writes the count, then for each element a presence boolean, followed by the object only
         // when it is non-null; readExternal depends on exactly this layout.
         out.writeInt(this.quantityDetails.size());
         for (Iterator it = this.quantityDetails.iterator(); it.hasNext();) {
            QuantityDetails quantityDetail = (QuantityDetails) it.next();
            boolean b = quantityDetail != null;
            out.writeBoolean(b);
            if (b) {
               out.writeObject(quantityDetail);
            }
         }
      }
   }
}
