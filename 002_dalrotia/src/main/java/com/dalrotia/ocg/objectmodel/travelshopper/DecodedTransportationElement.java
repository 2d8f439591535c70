/*
 * Stores three lazily created lists of DecodedLocation values, named from, to and via, and gives
 * each list the same set of accessors. Read methods treat a null list as empty, and the first add
 * creates an ArrayList. accept passes this object to a visitor and, only if the visitor returns
 * true, walks the inherited children and then every non-null location, in from, to, via order.
 * equals and hashCode treat a null list and an empty list alike. writeExternal and readExternal
 * share one wire format: a flag byte whose bits 0, 1 and 2 mark the from, to and via lists as
 * null, then, for each list that is present, a count followed by a presence boolean and an object
 * for each entry.
 */
package com.dalrotia.ocg.objectmodel.travelshopper;

import com.dalrotia.ocg.objectmodel.EntityImpl;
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
 * Class DecodedTransportationElement: provides a data container for decoded transportation details
 */
public class DecodedTransportationElement extends EntityImpl implements DecodedElement {
   //~ Instance fields ----------------------------------------------------------------------------

   private List fromLocations;

   /**
    * Like the from list, this field stays null until the first add and is set back to null when
    * readExternal finds its null bit set; every method must allow for null.
    */
   private List toLocations;

   private List viaLocations;

   //~ Accessor methods ---------------------------------------------------------------------------

   public int getFromLocationsSize() {
      // The size, emptiness, clear, contains and iterator methods never create the list: a null
      // list answers as an empty one would (0, true, no-op, false, or the shared EmptyIterator),
      // so plain reads don't allocate.
      if (fromLocations == null) {
         return 0;
      }
      return fromLocations.size();
   }

   public boolean isFromLocationsEmpty() {
      if (fromLocations == null) {
         return true;
      }
      return fromLocations.isEmpty();
   }

   public void clearFromLocations() {
      if (fromLocations == null) {
         return;
      }
      fromLocations.clear();
   }

   public boolean containsFromLocation(DecodedLocation fromLocation) {
      if (fromLocations == null) {
         return false;
      }
      return fromLocations.contains(fromLocation);
   }

   public Iterator getFromLocationsIterator() {
      if (fromLocations == null) {
         return EmptyIterator.getInstance();
      }
      return fromLocations.iterator();
   }

   public boolean addFromLocation(DecodedLocation fromLocation) {
      if (fromLocations == null) {
         // The first add creates the list, so a new element costs nothing until a location is
         // actually stored.
         fromLocations = new ArrayList();
      }
      return fromLocations.add(fromLocation);
   }

   public boolean removeFromLocation(DecodedLocation fromLocation) {
      if (fromLocations == null) {
         return false;
      }
      return fromLocations.remove(fromLocation);
   }

   public DecodedLocation getFromLocationAt(int index) {
      if (fromLocations == null) {
         // With no list, every index is out of range, so this throws the same exception type a
         // list of size 0 would.
         throw new IndexOutOfBoundsException();
      }
      return (DecodedLocation) fromLocations.get(index);
   }

   public void addFromLocationAt(int index, DecodedLocation fromLocation) {
      if (fromLocations == null) {
         // On a null list only index 0 is a valid insert position, as with ArrayList.add(index, e)
         // on an empty list. For example, index 1 throws here before any list is created, so the
         // field stays null after the failed call.
         if (index != 0) {
            throw new IndexOutOfBoundsException();
         }
         fromLocations = new ArrayList();
      }
      fromLocations.add(index, fromLocation);
   }

   public DecodedLocation removeFromLocationAt(int index) {
      if (fromLocations == null) {
         throw new IndexOutOfBoundsException();
      }
      return (DecodedLocation) fromLocations.remove(index);
   }

   public void sortFromLocations(Comparator cmp) {
      if (fromLocations == null) {
         return;
      }
      // Collections.sort is stable, and a null comparator sorts by the elements' natural ordering,
      // which then requires them to be Comparable.
      Collections.sort(fromLocations, cmp);
   }

   /**
    * The to group repeats the from-list methods one for one, against its own lazily created list.
    */
   public int getToLocationsSize() {
      if (toLocations == null) {
         return 0;
      }
      return toLocations.size();
   }

   public boolean isToLocationsEmpty() {
      if (toLocations == null) {
         return true;
      }
      return toLocations.isEmpty();
   }

   public void clearToLocations() {
      if (toLocations == null) {
         return;
      }
      toLocations.clear();
   }

   public boolean containsToLocation(DecodedLocation toLocation) {
      if (toLocations == null) {
         return false;
      }
      return toLocations.contains(toLocation);
   }

   public Iterator getToLocationsIterator() {
      if (toLocations == null) {
         return EmptyIterator.getInstance();
      }
      return toLocations.iterator();
   }

   public boolean addToLocation(DecodedLocation toLocation) {
      if (toLocations == null) {
         toLocations = new ArrayList();
      }
      return toLocations.add(toLocation);
   }

   public boolean removeToLocation(DecodedLocation toLocation) {
      if (toLocations == null) {
         return false;
      }
      return toLocations.remove(toLocation);
   }

   public DecodedLocation getToLocationAt(int index) {
      if (toLocations == null) {
         throw new IndexOutOfBoundsException();
      }
      return (DecodedLocation) toLocations.get(index);
   }

   public void addToLocationAt(int index, DecodedLocation toLocation) {
      if (toLocations == null) {
         if (index != 0) {
            throw new IndexOutOfBoundsException();
         }
         toLocations = new ArrayList();
      }
      toLocations.add(index, toLocation);
   }

   public DecodedLocation removeToLocationAt(int index) {
      if (toLocations == null) {
         throw new IndexOutOfBoundsException();
      }
      return (DecodedLocation) toLocations.remove(index);
   }

   public void sortToLocations(Comparator cmp) {
      if (toLocations == null) {
         return;
      }
      Collections.sort(toLocations, cmp);
   }

   /**
    * The via group follows the same pattern again; null means no via list has been created yet.
    */
   public int getViaLocationsSize() {
      if (viaLocations == null) {
         return 0;
      }
      return viaLocations.size();
   }

   public boolean isViaLocationsEmpty() {
      if (viaLocations == null) {
         return true;
      }
      return viaLocations.isEmpty();
   }

   public void clearViaLocations() {
      if (viaLocations == null) {
         return;
      }
      viaLocations.clear();
   }

   public boolean containsViaLocation(DecodedLocation viaLocation) {
      if (viaLocations == null) {
         return false;
      }
      return viaLocations.contains(viaLocation);
   }

   public Iterator getViaLocationsIterator() {
      if (viaLocations == null) {
         return EmptyIterator.getInstance();
      }
      return viaLocations.iterator();
   }

   public boolean addViaLocation(DecodedLocation viaLocation) {
      if (viaLocations == null) {
         viaLocations = new ArrayList();
      }
      return viaLocations.add(viaLocation);
   }

   public boolean removeViaLocation(DecodedLocation viaLocation) {
      if (viaLocations == null) {
         return false;
      }
      return viaLocations.remove(viaLocation);
   }

   public DecodedLocation getViaLocationAt(int index) {
      if (viaLocations == null) {
         throw new IndexOutOfBoundsException();
      }
      return (DecodedLocation) viaLocations.get(index);
   }

   public void addViaLocationAt(int index, DecodedLocation viaLocation) {
      if (viaLocations == null) {
         if (index != 0) {
            throw new IndexOutOfBoundsException();
         }
         viaLocations = new ArrayList();
      }
      viaLocations.add(index, viaLocation);
   }

   public DecodedLocation removeViaLocationAt(int index) {
      if (viaLocations == null) {
         throw new IndexOutOfBoundsException();
      }
      return (DecodedLocation) viaLocations.remove(index);
   }

   public void sortViaLocations(Comparator cmp) {
      if (viaLocations == null) {
         return;
      }
      Collections.sort(viaLocations, cmp);
   }

   //~ Methods ------------------------------------------------------------------------------------

   public void accept(final Visitor visitor) {
      // A null visitor is ignored rather than raising an error.
      if (visitor == null) {
         return;
      }

      // When visit returns false, this element's children are pruned and not visited.
      if (!visitor.visit(this)) {
         return;
      }

      visitChildren(visitor);
   }

   public void visitChildren(final Visitor visitor) {
      // Inherited children are visited first, then the from, to and via lists in their stored
      // order; null entries are skipped.
      super.visitChildren(visitor);

      if (fromLocations != null) {
         Iterator itFromLocations = fromLocations.iterator();
         while (itFromLocations.hasNext()) {
            Visitable visitable = (DecodedLocation) itFromLocations.next();
            if (visitable != null) {
               visitable.accept(visitor);
            }
         }
      }

      if (toLocations != null) {
         Iterator itToLocations = toLocations.iterator();
         while (itToLocations.hasNext()) {
            Visitable visitable = (DecodedLocation) itToLocations.next();
            if (visitable != null) {
               visitable.accept(visitor);
            }
         }
      }

      if (viaLocations != null) {
         Iterator itViaLocations = viaLocations.iterator();
         while (itViaLocations.hasNext()) {
            Visitable visitable = (DecodedLocation) itViaLocations.next();
            if (visitable != null) {
               visitable.accept(visitor);
            }
         }
      }
   }

   public Object clone() throws CloneNotSupportedException {
      // super.clone copies field references, so the three lists are replaced below; otherwise the
      // copy and the original would add to and remove from the same lists.
      DecodedTransportationElement copy = (DecodedTransportationElement) super.clone();

      if (fromLocations != null) {
         Exception exception = null;
         try {
            // clone is called through reflection on the list's runtime class. Each list here is an
            // ArrayList, so this yields a new list holding the same DecodedLocation references.
            copy.fromLocations = (List) fromLocations.getClass().getMethod("clone").
                  invoke(fromLocations);
         }
         catch (Exception ex) {
            exception = ex;
         }
         if (exception != null) {
            // Any reflection failure becomes CloneNotSupportedException carrying only the original
            // message, not the exception as cause.
            throw new CloneNotSupportedException(exception.getMessage());
         }
      }
      if (toLocations != null) {
         Exception exception = null;
         try {
            copy.toLocations = (List) toLocations.getClass().getMethod("clone").
                  invoke(toLocations);
         }
         catch (Exception ex) {
            exception = ex;
         }
         if (exception != null) {
            throw new CloneNotSupportedException(exception.getMessage());
         }
      }
      if (viaLocations != null) {
         Exception exception = null;
         try {
            copy.viaLocations = (List) viaLocations.getClass().getMethod("clone").
                  invoke(viaLocations);
         }
         catch (Exception ex) {
            exception = ex;
         }
         if (exception != null) {
            throw new CloneNotSupportedException(exception.getMessage());
         }
      }

      return copy;
   }

   public boolean equals(Object object) {
      if (object != null && object instanceof DecodedTransportationElement) {
         boolean eq = true;

         DecodedTransportationElement other = (DecodedTransportationElement) object;

         // A null list counts as equal to an empty one, so an element whose only location was
         // added and then removed equals a fresh one. Only the three lists are compared here.
         if (fromLocations == null) {
            eq = eq && (other.fromLocations == null || other.fromLocations.isEmpty());
         }
         else if (other.fromLocations == null) {
            eq = eq && (fromLocations == null || fromLocations.isEmpty());
         }
         else {
            // List.equals compares entries pairwise in order, so the same locations in a different
            // order are unequal.
            eq = eq && fromLocations.equals(other.fromLocations);
         }
         if (toLocations == null) {
            eq = eq && (other.toLocations == null || other.toLocations.isEmpty());
         }
         else if (other.toLocations == null) {
            eq = eq && (toLocations == null || toLocations.isEmpty());
         }
         else {
            eq = eq && toLocations.equals(other.toLocations);
         }
         if (viaLocations == null) {
            eq = eq && (other.viaLocations == null || other.viaLocations.isEmpty());
         }
         else if (other.viaLocations == null) {
            eq = eq && (viaLocations == null || viaLocations.isEmpty());
         }
         else {
            eq = eq && viaLocations.equals(other.viaLocations);
         }

         return eq;
      }
      return false;
   }

   public int hashCode() {
      // Null and empty lists both add 0, which keeps the result consistent with equals. For
      // example, an element with all three lists null or empty hashes to 314159.
      int hc = 314159;
      hc += fromLocations == null || fromLocations.isEmpty() ? 0 : fromLocations.hashCode();
      hc += toLocations == null || toLocations.isEmpty() ? 0 : toLocations.hashCode();
      hc += viaLocations == null || viaLocations.isEmpty() ? 0 : viaLocations.hashCode();
      return hc;
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      byte nullOrNotNull[] = new byte[1];
      // The flag byte must be read first because it tells which list sections follow, exactly as
      // writeExternal laid them out.
      in.readFully(nullOrNotNull);

      // A clear bit means the list was present when written. For example, flag 5 (bits 0 and 2
      // set) means from and via were null and only the to section follows.
      if ((nullOrNotNull[0] & 1 << 0) == 0) {
         // If a list already exists, the entries read are appended to its current contents rather
         // than replacing them.
         if (fromLocations == null) {
            fromLocations = new ArrayList();
         }

         // The count is followed by one presence boolean per entry; false stands for a stored null
         // entry and is read back as null.
         int fromLocationsLength = in.readInt();
         for (int i = 0; i < fromLocationsLength; i++) {
            boolean b = in.readBoolean();
            if (b) {
               DecodedLocation fromLocation = (DecodedLocation) in.readObject();

               fromLocations.add(fromLocation);
            }
            else {
               fromLocations.add(null);
            }
         }
      }
      else {
         // A set bit discards any list this object already had.
         fromLocations = null;
      }

      if ((nullOrNotNull[0] & 1 << 1) == 0) {
         if (toLocations == null) {
            toLocations = new ArrayList();
         }

         int toLocationsLength = in.readInt();
         for (int i = 0; i < toLocationsLength; i++) {
            boolean b = in.readBoolean();
            if (b) {
               DecodedLocation toLocation = (DecodedLocation) in.readObject();

               toLocations.add(toLocation);
            }
            else {
               toLocations.add(null);
            }
         }
      }
      else {
         toLocations = null;
      }

      if ((nullOrNotNull[0] & 1 << 2) == 0) {
         if (viaLocations == null) {
            viaLocations = new ArrayList();
         }

         int viaLocationsLength = in.readInt();
         for (int i = 0; i < viaLocationsLength; i++) {
            boolean b = in.readBoolean();
            if (b) {
               DecodedLocation viaLocation = (DecodedLocation) in.readObject();

               viaLocations.add(viaLocation);
            }
            else {
               viaLocations.add(null);
            }
         }
      }
      else {
         viaLocations = null;
      }
   }

   public void writeExternal(ObjectOutput out) throws IOException {
      // The byte starts at 0, and one bit is set for each null list: bit 0 from, bit 1 to, bit 2
      // via. For example, only via null gives 4.
      byte nullOrNotNull[] = new byte[1];

      if (fromLocations == null) {
         nullOrNotNull[0] |= 1 << 0;
      }
      if (toLocations == null) {
         nullOrNotNull[0] |= 1 << 1;
      }
      if (viaLocations == null) {
         nullOrNotNull[0] |= 1 << 2;
      }

      out.write(nullOrNotNull);

      if (fromLocations != null) {
         // The size goes first so readExternal knows how many boolean-and-object pairs to read.
         out.writeInt(fromLocations.size());
         Iterator it = fromLocations.iterator();
         while (it.hasNext()) {
            DecodedLocation fromLocation = (DecodedLocation) it.next();
            // The boolean written before each entry lets null entries survive the round trip as
            // null, without calling writeObject on them.
            boolean b = fromLocation != null;
            out.writeBoolean(b);
            if (b) {
               out.writeObject(fromLocation);
            }
         }
      }

      if (toLocations != null) {
         out.writeInt(toLocations.size());
         Iterator it = toLocations.iterator();
         while (it.hasNext()) {
            DecodedLocation toLocation = (DecodedLocation) it.next();
            boolean b = toLocation != null;
            out.writeBoolean(b);
            if (b) {
               out.writeObject(toLocation);
            }
         }
      }

      if (viaLocations != null) {
         out.writeInt(viaLocations.size());
         Iterator it = viaLocations.iterator();
         while (it.hasNext()) {
            DecodedLocation viaLocation = (DecodedLocation) it.next();
            boolean b = viaLocation != null;
            out.writeBoolean(b);
            if (b) {
               out.writeObject(viaLocation);
            }
         }
      }
   }
}
