/*
 * Stores a decoded availability preference: two lazily created lists of DecodedLocation values,
 * excluded and included, plus a single RequestedElement reference. The list accessors treat a null
 * list as empty and create an ArrayList on the first add. accept visits the inherited children,
 * then the excluded locations, the included locations and the requested element, provided the
 * visitor accepts this object first. clone gives the copy its own lists but the same requested
 * element. Serialization writes a flag byte whose bits 0, 1 and 2 mark the excluded list, the
 * included list and the requested element as null, followed by each present part in that order.
 */
package com.dalrotia.ocg.objectmodel.travelshopper;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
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

/*
 * Class DecodedTransportationElementAvailabilityPreference: provides a data
 * container for decoded transportation details availability preference
 */

public class DecodedTransportationElementAvailabilityPreference extends EntityImpl implements DecodedAvailabilityPreference , Entity {

  /**
   * Null until the first add, or after readExternal finds bit 0 set; read methods treat null as
   * empty.
   */
  private List excludedLocations;

  /**
   * Same lazy rules as the excluded list, with null state carried by bit 1 when serialized.
   */
  private List includedLocations;

  /**
   * A plain reference with no lazy creation; null is allowed and is carried by bit 2 when
   * serialized.
   */
  private RequestedElement requestedElement;

  public int getExcludedLocationsSize() {
    // None of the read methods creates the list; a null list answers 0, true, false, a no-op or
    // the shared EmptyIterator.
    if (excludedLocations == null) {
      return 0;
    }
    return excludedLocations.size();
  }

  public boolean isExcludedLocationsEmpty() {
    if (excludedLocations == null) {
      return true;
    }
    return excludedLocations.isEmpty();
  }

  public void clearExcludedLocations() {
    if (excludedLocations == null) {
      return;
    }
    excludedLocations.clear();
  }

  public boolean containsExcludedLocation(final DecodedLocation excludedLocation) {
    if (excludedLocations == null) {
      return false;
    }
    return excludedLocations.contains(excludedLocation);
  }

  public Iterator getExcludedLocationsIterator() {
    if (excludedLocations == null) {
      return EmptyIterator.getInstance();
    }
    return excludedLocations.iterator();
  }

  public boolean addExcludedLocation(final DecodedLocation excludedLocation) {
    if (excludedLocations == null) {
      // The first add creates the list.
      excludedLocations = new ArrayList();
    }
    return excludedLocations.add(excludedLocation);
  }

  public boolean removeExcludedLocation(final DecodedLocation excludedLocation) {
    if (excludedLocations == null) {
      return false;
    }
    return excludedLocations.remove(excludedLocation);
  }

  public DecodedLocation getExcludedLocationAt(final int index) {
    if (excludedLocations == null) {
      // With no list, every index is out of range.
      throw new IndexOutOfBoundsException();
    }
    return (DecodedLocation) excludedLocations.get(index);
  }

  public void addExcludedLocationAt(final int index, final DecodedLocation excludedLocation) {
    if (excludedLocations == null) {
      // On a null list only index 0 is valid, as for an empty ArrayList; any other index throws
      // before a list is created.
      if (index != 0) {
        throw new IndexOutOfBoundsException();
      }
      excludedLocations = new ArrayList();
    }
    excludedLocations.add(index, excludedLocation);
  }

  public DecodedLocation removeExcludedLocationAt(final int index) {
    if (excludedLocations == null) {
      throw new IndexOutOfBoundsException();
    }
    return (DecodedLocation) excludedLocations.remove(index);
  }

  public void sortExcludedLocations(final Comparator cmp) {
    if (excludedLocations == null) {
      return;
    }
    // A null comparator sorts by the elements' natural ordering.
    Collections.sort(excludedLocations, cmp);
  }

  /**
   * The included group repeats the excluded-list methods one for one, against its own list.
   */
  public int getIncludedLocationsSize() {
    if (includedLocations == null) {
      return 0;
    }
    return includedLocations.size();
  }

  public boolean isIncludedLocationsEmpty() {
    if (includedLocations == null) {
      return true;
    }
    return includedLocations.isEmpty();
  }

  public void clearIncludedLocations() {
    if (includedLocations == null) {
      return;
    }
    includedLocations.clear();
  }

  public boolean containsIncludedLocation(final DecodedLocation includedLocation) {
    if (includedLocations == null) {
      return false;
    }
    return includedLocations.contains(includedLocation);
  }

  public Iterator getIncludedLocationsIterator() {
    if (includedLocations == null) {
      return EmptyIterator.getInstance();
    }
    return includedLocations.iterator();
  }

  public boolean addIncludedLocation(final DecodedLocation includedLocation) {
    if (includedLocations == null) {
      includedLocations = new ArrayList();
    }
    return includedLocations.add(includedLocation);
  }

  public boolean removeIncludedLocation(final DecodedLocation includedLocation) {
    if (includedLocations == null) {
      return false;
    }
    return includedLocations.remove(includedLocation);
  }

  public DecodedLocation getIncludedLocationAt(final int index) {
    if (includedLocations == null) {
      throw new IndexOutOfBoundsException();
    }
    return (DecodedLocation) includedLocations.get(index);
  }

  public void addIncludedLocationAt(final int index, final DecodedLocation includedLocation) {
    if (includedLocations == null) {
      if (index != 0) {
        throw new IndexOutOfBoundsException();
      }
      includedLocations = new ArrayList();
    }
    includedLocations.add(index, includedLocation);
  }

  public DecodedLocation removeIncludedLocationAt(final int index) {
    if (includedLocations == null) {
      throw new IndexOutOfBoundsException();
    }
    return (DecodedLocation) includedLocations.remove(index);
  }

  public void sortIncludedLocations(final Comparator cmp) {
    if (includedLocations == null) {
      return;
    }
    Collections.sort(includedLocations, cmp);
  }

  public RequestedElement getRequestedElement() {
    return requestedElement;
  }

  public void setRequestedElement(final RequestedElement requestedElement) {
    // Null is accepted; it removes the requested element from visiting, equality and
    // serialization.
    this.requestedElement = requestedElement;
  }

  public void accept(final Visitor visitor) {
    // A null visitor is ignored.
    if (visitor == null) {
      return;
    }

    // If visit returns false, none of the children below is visited.
    if (!visitor.visit(this)) {
      return;
    }

    visitChildren(visitor);
  }

  public void visitChildren(final Visitor visitor) {
    // The order is: inherited children, excluded locations, included locations, then the requested
    // element. Null list entries and a null requested element are skipped.
    super.visitChildren(visitor);

    if (excludedLocations != null) {
      Iterator itExcludedLocations = excludedLocations.iterator();
      while (itExcludedLocations.hasNext()) {
        Visitable visitable = (DecodedLocation) itExcludedLocations.next();
        if (visitable != null) {
          visitable.accept(visitor);
        }
      }
    }

    if (includedLocations != null) {
      Iterator itIncludedLocations = includedLocations.iterator();
      while (itIncludedLocations.hasNext()) {
        Visitable visitable = (DecodedLocation) itIncludedLocations.next();
        if (visitable != null) {
          visitable.accept(visitor);
        }
      }
    }

    if (requestedElement != null) {
      requestedElement.accept(visitor);
    }
  }

  public Object clone() throws CloneNotSupportedException {
    // super.clone copies field references, so the lists are replaced below to keep the copy's
    // lists apart from the original's.
    final DecodedTransportationElementAvailabilityPreference copy = (DecodedTransportationElementAvailabilityPreference) super.clone();

    if (excludedLocations != null) {
      Exception exception = null;
      try {
        // The reflective clone on an ArrayList gives a new list holding the same location
        // references; any failure is rethrown as CloneNotSupportedException with its message only.
        copy.excludedLocations = (List) excludedLocations.getClass().getMethod("clone").invoke(excludedLocations);
      }
      catch (Exception ex) {
        exception = ex;
      }

      if (exception != null) {
        throw new CloneNotSupportedException(exception.getMessage());
      }
    }
    if (includedLocations != null) {
      Exception exception = null;
      try {
        copy.includedLocations = (List) includedLocations.getClass().getMethod("clone").invoke(includedLocations);
      }
      catch (Exception ex) {
        exception = ex;
      }

      if (exception != null) {
        throw new CloneNotSupportedException(exception.getMessage());
      }
    }
    // The requested element is shared, not copied
    copy.requestedElement = requestedElement;

    // The copy has separate lists, while the locations inside them and the requested element are
    // the same objects as the original's.
    return copy;
  }

  public boolean equals(final Object object) {
    if (object != null && object instanceof DecodedTransportationElementAvailabilityPreference) {
      boolean eq = true;

      DecodedTransportationElementAvailabilityPreference other = (DecodedTransportationElementAvailabilityPreference) object;

      // A null list equals an empty one, in either direction.
      if (excludedLocations == null) {
        eq = eq && (other.excludedLocations == null || other.excludedLocations.isEmpty());
      }
      else if (other.excludedLocations == null) {
        eq = eq && (excludedLocations == null || excludedLocations.isEmpty());
      }
      else {
        // Entries are compared in order, so reordered locations make the objects unequal.
        eq = eq && excludedLocations.equals(other.excludedLocations);
      }
      if (includedLocations == null) {
        eq = eq && (other.includedLocations == null || other.includedLocations.isEmpty());
      }
      else if (other.includedLocations == null) {
        eq = eq && (includedLocations == null || includedLocations.isEmpty());
      }
      else {
        eq = eq && includedLocations.equals(other.includedLocations);
      }
      // Unlike the lists, the requested element has no empty form: null equals only null, and
      // otherwise RequestedElement.equals decides.
      eq = eq && (requestedElement == null ? other.requestedElement == null : requestedElement.equals(other.requestedElement));

      return eq;
    }
    return false;
  }

  public int hashCode() {
    // Null or empty lists add 0 and a null requested element adds 0, matching equals. For example,
    // an object with nothing set hashes to 314159.
    int hc = 314159;
    hc += excludedLocations == null || excludedLocations.isEmpty() ? 0 : excludedLocations.hashCode();
    hc += includedLocations == null || includedLocations.isEmpty() ? 0 : includedLocations.hashCode();
    hc += requestedElement == null ? 0 : requestedElement.hashCode();
    return hc;
  }

  public void readExternal(ObjectInput in) throws IOException , ClassNotFoundException {
    final byte nullOrNotNull[] = new byte[1];
    in.readFully(nullOrNotNull);

    // A clear bit means the excluded list follows: a count, then a presence boolean per entry,
    // with an object only after true.
    if ((nullOrNotNull[0] & 1 << 0) == 0) {
      // An existing list keeps its entries, and the entries read are appended to it.
      if (excludedLocations == null) {
        excludedLocations = new ArrayList();
      }

      final int excludedLocationsLength = in.readInt();
      for (int i = 0; i < excludedLocationsLength; i++) {
        boolean b = in.readBoolean();
        if (b) {
          DecodedLocation excludedLocation = (DecodedLocation) in.readObject();

          excludedLocations.add(excludedLocation);
        }
        else {
          excludedLocations.add(null);
        }
      }
    }
    else {
      // A set bit drops any list this object already had.
      excludedLocations = null;
    }

    if ((nullOrNotNull[0] & 1 << 1) == 0) {
      if (includedLocations == null) {
        includedLocations = new ArrayList();
      }

      final int includedLocationsLength = in.readInt();
      for (int i = 0; i < includedLocationsLength; i++) {
        boolean b = in.readBoolean();
        if (b) {
          DecodedLocation includedLocation = (DecodedLocation) in.readObject();

          includedLocations.add(includedLocation);
        }
        else {
          includedLocations.add(null);
        }
      }
    }
    else {
      includedLocations = null;
    }

    if ((nullOrNotNull[0] & 1 << 2) == 0) {
      // The requested element is read as a single object with no count or presence boolean,
      // because bit 2 already says whether it was written.
      requestedElement = (RequestedElement) in.readObject();
    }
    else {
      requestedElement = null;
    }
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    // Bits start at 0 and are set only for null parts. For example, an object with both lists but
    // no requested element writes 4.
    final byte nullOrNotNull[] = new byte[1];

    if (excludedLocations == null) {
      nullOrNotNull[0] |= 1 << 0;
    }
    if (includedLocations == null) {
      nullOrNotNull[0] |= 1 << 1;
    }
    if (requestedElement == null) {
      nullOrNotNull[0] |= 1 << 2;
    }

    // The flag byte goes first so readExternal can tell which sections follow.
    out.write(nullOrNotNull);

    if (excludedLocations != null) {
      out.writeInt(excludedLocations.size());
      final Iterator it = excludedLocations.iterator();
      while (it.hasNext()) {
        DecodedLocation excludedLocation = (DecodedLocation) it.next();
        final boolean b = excludedLocation != null;
        out.writeBoolean(b);
        if (b) {
          out.writeObject(excludedLocation);
        }
      }
    }

    if (includedLocations != null) {
      out.writeInt(includedLocations.size());
      final Iterator it = includedLocations.iterator();
      while (it.hasNext()) {
        DecodedLocation includedLocation = (DecodedLocation) it.next();
        final boolean b = includedLocation != null;
        out.writeBoolean(b);
        if (b) {
          out.writeObject(includedLocation);
        }
      }
    }

    // No marker is written before the requested element; its presence is recorded only in bit 2 of
    // the flag byte.
    if (requestedElement != null) {
      out.writeObject(requestedElement);
    }
  }
}
