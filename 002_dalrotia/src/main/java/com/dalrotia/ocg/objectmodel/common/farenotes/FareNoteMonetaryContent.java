/*
 * Holds a fare-note value made of an optional MonetaryAmount and an optional list of
 * QuantityDetails, extending FareNoteValueContent. The list is created lazily on the first add,
 * and every accessor treats a missing list as empty. Visiting covers the superclass, then the
 * amount, then each non-null detail. Equality and hashing treat a null list and an empty list
 * alike. Externalization follows the superclass state with a flag byte and the non-null fields.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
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

public class FareNoteMonetaryContent extends FareNoteValueContent {

   private MonetaryAmount monetaryInfo;

   /**
    * Stays null until an add creates an ArrayList or readExternal restores one.
    */
   private List quantityDetails;

   /**
    * Returns the monetaryInfo.
    * 
    * @return a MonetaryAmount object.
    */
   public MonetaryAmount getMonetaryInfo() {
      return monetaryInfo;
   }

   /**
    * Sets the monetaryInfo.
    * 
    * @param monetaryInfo
    *           The monetaryInfo to set.
    */
   public void setMonetaryInfo(MonetaryAmount monetaryInfo) {
      this.monetaryInfo = monetaryInfo;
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
    * With no list every index is out of range, consistent with a size of 0.
    */
   public QuantityDetails getQuantityDetailAt(int index) {
      if (quantityDetails == null) {
         throw new IndexOutOfBoundsException();
      }
      return (QuantityDetails) quantityDetails.get(index);
   }

   /**
    * On a null list only index 0 is accepted; any other index throws before a list is created, so
    * the field stays null after a failed call.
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
    * A null comparator makes Collections.sort fall back to natural ordering.
    */
   public void sortQuantityDetails(Comparator cmp) {
      if (quantityDetails == null) {
         return;
      }
      Collections.sort(quantityDetails, cmp);
   }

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
    * Order of the walk: superclass children, then the monetary amount if set, then each quantity
    * detail in list order, skipping null entries.
    */
   public void visitChildren(Visitor visitor) {
      super.visitChildren(visitor);

      if (this.monetaryInfo != null) {
         this.monetaryInfo.accept(visitor);
      }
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

   public Object clone() throws CloneNotSupportedException {
      FareNoteMonetaryContent copy = (FareNoteMonetaryContent) super.clone();

      // The MonetaryAmount is shared with the copy, not cloned.
      copy.monetaryInfo = this.monetaryInfo;

      // The list is cloned by reflectively calling its class's public clone. For the ArrayList
      // created here that gives a separate list holding the same QuantityDetails objects; a
      // reflection failure becomes CloneNotSupportedException.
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
      if (object == null || !(object instanceof FareNoteMonetaryContent)) {
         return false;
      }
      boolean eq = super.equals(object);
      FareNoteMonetaryContent other = (FareNoteMonetaryContent) object;
      eq = eq
            && (this.monetaryInfo == null ? other.monetaryInfo == null : this.monetaryInfo
                  .equals(other.monetaryInfo));
      // A null list matches a null or empty one on the other side; only two existing lists are
      // compared element by element.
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
      hc += this.monetaryInfo == null ? 0 : this.monetaryInfo.hashCode();
      // Null and empty lists both add 0, which keeps this consistent with equals.
      hc += this.quantityDetails == null || this.quantityDetails.isEmpty() ? 0
            : this.quantityDetails.hashCode();
      return hc;
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      super.readExternal(in);

      // Flag bits: 1 set means monetaryInfo was null, 2 set means the list was null; cleared bits
      // mean the value follows, amount first. For example, a byte of 1 means only a list follows.
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      if ((nullOrNotNull[0] & 1) == 0) {
         this.monetaryInfo = (MonetaryAmount) in.readObject();
      } else {
         this.monetaryInfo = null;
      }
      if ((nullOrNotNull[0] & 2) == 0) {
         // An existing list is reused, so the entries read are appended to it.
         if (this.quantityDetails == null) {
            this.quantityDetails = new ArrayList();
         }
         int quantityDetailsLength = in.readInt();
         for (int i = 0; i < quantityDetailsLength; i++) {
            // A false boolean marks a null slot, which is added as null so element positions are
            // preserved.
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

      // For example, an amount with no list gives the byte 2, followed by the amount object only.
      byte[] nullOrNotNull = new byte[1];
      if (this.monetaryInfo == null) {
         nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 1);
      }
      if (this.quantityDetails == null) {
         nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 2);
      }
      out.write(nullOrNotNull);
      if (this.monetaryInfo != null) {
         out.writeObject(this.monetaryInfo);
      }
      if (this.quantityDetails != null) {
         // Layout per list: an int count, then for each element a presence boolean and, if true,
         // the object; readExternal reads exactly this.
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
