/*
 * Holds an availability request made of an optional CoreAvailabilityInput, an optional
 * DisplayCustomization and a lazily created list of ProductPreference entries. The class adds
 * visitor traversal, cloning, value equality and a custom externalized form. The request list
 * stays null until something is first added, and the list methods below treat null as an empty
 * list. equals and hashCode treat a null list and an empty list alike. readExternal must mirror
 * writeExternal field for field: one flag byte first, then each present field in the same order.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.travelshopper.framework.openconnector.DisplayCustomization;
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

public class AvailabilityInput extends EntityImpl implements Input, Entity {

  private CoreAvailabilityInput common;

  private DisplayCustomization displayCustomization;

  /**
   * Raw list of ProductPreference. Only addRequest, addRequestAt and readExternal create it, so
   * null simply means no requests have been added yet.
   */
  private List requests;

  public AvailabilityInput() {
    super();
  }

  public CoreAvailabilityInput getCommon() {
    return common;
  }

  public void setCommon(CoreAvailabilityInput common) {
    this.common = common;
  }

  public DisplayCustomization getDisplayCustomization() {
    return displayCustomization;
  }

  public void setDisplayCustomization(DisplayCustomization displayCustomization) {
    this.displayCustomization = displayCustomization;
  }

  public int getRequestsSize() {
    if (requests == null)
      return 0;

    return requests.size();
  }

  public boolean isRequestsEmpty() {
    if (requests == null)
      return true;

    return requests.isEmpty();
  }

  public void clearRequests() {
    if (requests == null)
      return;

    requests.clear();
  }

  public boolean containsRequest(ProductPreference request) {
    if (requests == null)
      return false;

    return requests.contains(request);
  }

  public Iterator getRequestsIterator() {
    if (requests == null)
      return EmptyIterator.getInstance();

    return requests.iterator();
  }

  public boolean addRequest(ProductPreference request) {
    if (requests == null)
      requests = new ArrayList();

    return requests.add(request);
  }

  public boolean removeRequest(ProductPreference request) {
    if (requests == null)
      return false;

    return requests.remove(request);
  }

  /**
   * With no list yet, every index is out of range, so this throws the same exception an empty list
   * would.
   */
  public ProductPreference getRequestAt(int index) {
    if (requests == null)
      throw new IndexOutOfBoundsException();

    return (ProductPreference) requests.get(index);
  }

  /**
   * On a null list only index 0 is valid, as on an empty list. Any other index throws before the
   * list is created, so a failed call leaves the field null.
   */
  public void addRequestAt(int index, ProductPreference request) {
    if (requests == null) {
      if (index != 0)
        throw new IndexOutOfBoundsException();
      else
        requests = new ArrayList();
    }

    requests.add(index, request);
  }

  public ProductPreference removeRequestAt(int index) {
    if (requests == null)
      throw new IndexOutOfBoundsException();

    return (ProductPreference) requests.remove(index);
  }

  public void sortRequests(Comparator cmp) {
    if (requests == null)
      return;

    Collections.sort(requests, cmp);
  }

  /**
   * @See com.dalrotia.ocg.objectmodel.util.Visitable
   */
  public void accept(Visitor visitor) {
      if (visitor == null)
          return;
      // A false from visit prunes the traversal, so none of this object's children are visited.
      if (!visitor.visit(this))
          return;
      visitChildren(visitor);
  }

  /**
   * Override this method to navigate through your component-level Visitable
   * children. Make sure you call super.visitChildren(visitor).
   * 
   * @See com.dalrotia.ocg.objectmodel.util.Visitable
   */
  public void visitChildren(Visitor visitor) 
  {
          // Children are visited in a fixed order: the parent's children, then common, then
          // displayCustomization, then each request in list order. Null entries in the list are
          // skipped.
          super.visitChildren(visitor);
          if (common != null) {
      common.accept(visitor);
          }
          if (displayCustomization != null) {
      displayCustomization.accept(visitor);
          }
          if (requests != null) {
      Iterator itRequests = requests.iterator();
      while (itRequests.hasNext()) {
        Visitable visitable = (ProductPreference) itRequests.next();
        if (visitable != null)
          visitable.accept(visitor);
      }
    }
  }
  
  public Object clone() throws CloneNotSupportedException {
      AvailabilityInput copy = (AvailabilityInput) super.clone();
      // The copy shares the same common and displayCustomization objects as this instance; they
      // are not cloned.
      copy.common = common;
      copy.displayCustomization = displayCustomization;
      if (requests != null) {
          try {
              // The list is duplicated through its public clone method, found by reflection
              // because List declares none. For the ArrayList this class creates, the result is a
              // new list holding the same elements, so adding to or removing from the copy's list
              // leaves this one unchanged.
              copy.requests = (List) requests.getClass().getMethod("clone",
                      null).invoke(requests, null);
          } catch (Exception ex) {
              // Any reflection failure, such as a list type with no public clone, is reported as a
              // CloneNotSupportedException that carries only the message.
              throw new CloneNotSupportedException(ex.getMessage());
          }
      }
      return copy;
  }

public boolean equals(Object object) {
    if (object != null && object instanceof AvailabilityInput) {
        boolean eq = true;
        AvailabilityInput other = (AvailabilityInput) object;
        eq = eq
                && (common == null ? other.common == null : common
                        .equals(other.common));
        eq = eq
                && (displayCustomization == null ? other.displayCustomization == null
                        : displayCustomization.equals(other.displayCustomization));
        // A null list equals a null or empty list on the other side. So an object that never had
        // requests equals one whose requests were all removed.
        if (requests == null) {
                eq = eq
                        && (other.requests == null || other.requests.isEmpty());
            
        } else if (other.requests == null) {
                eq = eq && (requests == null || requests.isEmpty());
            
        } else {
                eq = eq && requests.equals(other.requests);
            
        }
        return eq;
    }
    return false;
}

/**
 * Starts from a fixed seed and adds each field's hash. An empty list adds 0, just like a null one,
 * which keeps hashCode consistent with equals.
 */
public int hashCode() { 
    int hc = 314159;
    hc += (common == null ? 0 : common.hashCode());
    hc += (displayCustomization == null ? 0 : displayCustomization.hashCode());
    hc += (requests == null || requests.isEmpty()) ? 0 : requests.hashCode(); 
    
    return hc;
}

public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    // A set flag bit means that field was null when written and nothing follows for it: bit 1 is
    // common, bit 2 is displayCustomization, bit 4 is requests. For example, a flag byte of 1
    // means common is skipped and displayCustomization is read next.
    if ((nullOrNotNull[0] & 1) == 0)
        common = (CoreAvailabilityInput) in.readObject();
    else
        common = null;
    if ((nullOrNotNull[0] & 2) == 0)
        displayCustomization = (DisplayCustomization) in.readObject();
    else
        displayCustomization = null;
    if ((nullOrNotNull[0] & 4) == 0) {
        // Read entries are appended to the existing list if there is one; otherwise a new
        // ArrayList is created.
        if (requests == null)
            requests = new ArrayList();
        int requestsLength = in.readInt();
        // Each entry is preceded by a boolean. True means an object follows; false means the entry
        // was null and is restored as null, which keeps list positions intact.
        for (int i = 0; i < requestsLength; ++i) {
            boolean b = in.readBoolean();
            if (b) {
                ProductPreference request = (ProductPreference) in.readObject();
                requests.add(request);
            } else
                requests.add(null);
        }
    } else
        requests = null;
}

/**
 * The flag byte is written before any field so readExternal knows which fields to expect. For
 * example, if only requests is null the byte is 4, then common and displayCustomization follow and
 * no count is written.
 */
public void writeExternal(ObjectOutput out) throws IOException {
    byte[] nullOrNotNull = new byte[1];
    if (common == null)
        nullOrNotNull[0] |= 1;
    if (displayCustomization == null)
        nullOrNotNull[0] |= 2;
    if (requests == null)
        nullOrNotNull[0] |= 4;
    out.write(nullOrNotNull);
    if (common != null)
        out.writeObject(common);
    if (displayCustomization != null)
        out.writeObject(displayCustomization);
    if (requests != null) {
        out.writeInt(requests.size());
        Iterator it = requests.iterator();
        while (it.hasNext()) {
            ProductPreference request = (ProductPreference) it.next();
            boolean b = request != null;
            out.writeBoolean(b);
            if (b)
                out.writeObject(request);
        }
    }
}

}
