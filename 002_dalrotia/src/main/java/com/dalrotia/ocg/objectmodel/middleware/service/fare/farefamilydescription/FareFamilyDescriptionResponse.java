/*
 * Holds the answer to a fare family description request: the request it answers, a list of Error
 * entries and a list of ServiceInfo entries. Both lists are created lazily on the first add.
 * Accessors treat a null list as empty, returning zero, false, an empty iterator or doing nothing.
 * The indexed get and remove are the exception and throw IndexOutOfBoundsException. equals and
 * hashCode also count a null list as empty. Externalization writes a flag byte for null fields,
 * then length-prefixed lists in which each entry carries a presence boolean.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription;

import com.dalrotia.jcp.objectmodel.ruleservice.Error;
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

public class FareFamilyDescriptionResponse extends EntityImpl {
  private FareFamilyDescriptionRequest fareFamilyDescriptionRequest;
  /**
   * Raw list of Error that stays null until the first addListError or addListErrorAt call, or
   * until readExternal reads a set 0x02 flag.
   */
  private List listError;
  /**
   * Raw list of ServiceInfo that stays null until the first add or until readExternal reads a set
   * 0x04 flag.
   */
  private List listServiceInfo;

  public FareFamilyDescriptionResponse() {
  }

  public FareFamilyDescriptionRequest getFareFamilyDescriptionRequest() {
    return fareFamilyDescriptionRequest;
  }

  public void setFareFamilyDescriptionRequest(FareFamilyDescriptionRequest fareFamilyDescriptionRequest) {
    this.fareFamilyDescriptionRequest = fareFamilyDescriptionRequest;
  }

  public int getListErrorSize() {
    if (listError == null) {
      return 0;
    }
    return listError.size();
  }

  public boolean isListErrorEmpty() {
    if (listError == null) {
      return true;
    }
    return listError.isEmpty();
  }

  public void clearListError() {
    if (listError == null) {
      return;
    }
    listError.clear();
  }

  public boolean containsListError(Error listError) {
    if (this.listError == null) {
      return false;
    }
    return this.listError.contains(listError);
  }

  public Iterator getListErrorIterator() {
    if (listError == null) {
      // A shared empty iterator stands in for the absent list, so callers need no null check.
      return EmptyIterator.getInstance();
    }
    return listError.iterator();
  }

  public boolean addListError(Error listError) {
    if (this.listError == null) {
      // The list is created only once something is added to it.
      this.listError = new ArrayList();
    }
    return this.listError.add(listError);
  }

  public boolean removeListError(Error listError) {
    if (this.listError == null) {
      return false;
    }
    return this.listError.remove(listError);
  }

  public Error getListErrorAt(int index) {
    if (listError == null) {
      // With no list there is no valid index, so any index is out of bounds.
      throw new IndexOutOfBoundsException();
    }
    return (Error) listError.get(index);
  }

  public void addListErrorAt(int index, Error listError) {
    if (this.listError == null) {
      // A null list counts as size zero, so 0 is the only valid insert position, the same as
      // List.add(index, e) on an empty list.
      if (index != 0) {
        throw new IndexOutOfBoundsException();
      }
      this.listError = new ArrayList();
    }
    this.listError.add(index, listError);
  }

  public Error removeListErrorAt(int index) {
    if (listError == null) {
      throw new IndexOutOfBoundsException();
    }
    return (Error) listError.remove(index);
  }

  public void sortListError(Comparator cmp) {
    if (listError == null) {
      return;
    }
    // Collections.sort with a null comparator uses natural ordering, so the elements must then be
    // Comparable.
    Collections.sort(listError, cmp);
  }

  public int getListServiceInfoSize() {
    if (listServiceInfo == null) {
      return 0;
    }
    return listServiceInfo.size();
  }

  public boolean isListServiceInfoEmpty() {
    if (listServiceInfo == null) {
      return true;
    }
    return listServiceInfo.isEmpty();
  }

  public void clearListServiceInfo() {
    if (listServiceInfo == null) {
      return;
    }
    listServiceInfo.clear();
  }

  public boolean containsListServiceInfo(ServiceInfo listServiceInfo) {
    if (this.listServiceInfo == null) {
      return false;
    }
    return this.listServiceInfo.contains(listServiceInfo);
  }

  public Iterator getListServiceInfoIterator() {
    if (listServiceInfo == null) {
      return EmptyIterator.getInstance();
    }
    return listServiceInfo.iterator();
  }

  public boolean addListServiceInfo(ServiceInfo listServiceInfo) {
    if (this.listServiceInfo == null) {
      this.listServiceInfo = new ArrayList();
    }
    return this.listServiceInfo.add(listServiceInfo);
  }

  public boolean removeListServiceInfo(ServiceInfo listServiceInfo) {
    if (this.listServiceInfo == null) {
      return false;
    }
    return this.listServiceInfo.remove(listServiceInfo);
  }

  public ServiceInfo getListServiceInfoAt(int index) {
    if (listServiceInfo == null) {
      throw new IndexOutOfBoundsException();
    }
    return (ServiceInfo) listServiceInfo.get(index);
  }

  public void addListServiceInfoAt(int index, ServiceInfo listServiceInfo) {
    if (this.listServiceInfo == null) {
      if (index != 0) {
        throw new IndexOutOfBoundsException();
      }
      this.listServiceInfo = new ArrayList();
    }
    this.listServiceInfo.add(index, listServiceInfo);
  }

  public ServiceInfo removeListServiceInfoAt(int index) {
    if (listServiceInfo == null) {
      throw new IndexOutOfBoundsException();
    }
    return (ServiceInfo) listServiceInfo.remove(index);
  }

  public void sortListServiceInfo(Comparator cmp) {
    if (listServiceInfo == null) {
      return;
    }
    Collections.sort(listServiceInfo, cmp);
  }

  public void accept(Visitor visitor) {
    if (visitor == null) {
      return;
    }
    if (!visitor.visit(this)) {
      return;
    }
    this.visitChildren(visitor);
  }

  public void visitChildren(Visitor visitor) {
    super.visitChildren(visitor);

    // One Visitable variable serves both loops, because Error and ServiceInfo elements are visited
    // through the same accept call.
    Visitable visitable;

    // The walk goes from the parent's children to the request, then to each non-null Error, then
    // to each non-null ServiceInfo; null list entries are skipped.
    if (fareFamilyDescriptionRequest != null) {
      fareFamilyDescriptionRequest.accept(visitor);
    }
    if (listError != null) {
      Iterator itListError = listError.iterator();
      while (itListError.hasNext()) {
        visitable = (Error) itListError.next();
        if (visitable != null) {
          visitable.accept(visitor);
        }
      }
    }
    if (listServiceInfo != null) {
      Iterator itListServiceInfo = listServiceInfo.iterator();
      while (itListServiceInfo.hasNext()) {
        visitable = (ServiceInfo) itListServiceInfo.next();
        if (visitable != null) {
          visitable.accept(visitor);
        }
      }
    }
  }

  public Object clone() throws CloneNotSupportedException {
    FareFamilyDescriptionResponse copy = (FareFamilyDescriptionResponse) super.clone();

    // The request is shared with the copy, not cloned.
    copy.fareFamilyDescriptionRequest = fareFamilyDescriptionRequest;

    if (listError != null) {
      try {
        // List declares no public clone, so the concrete list's clone method is called
        // reflectively; for an ArrayList this yields a new list holding the same element objects.
        // Any reflection failure is rethrown as CloneNotSupportedException with only its message.
        copy.listError = (List) listError.getClass().getMethod("clone").invoke(listError);
      }
      catch (Exception ex) {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }

    if (listServiceInfo != null) {
      try {
        copy.listServiceInfo = (List) listServiceInfo.getClass().getMethod("clone").invoke(listServiceInfo);
      }
      catch (Exception ex) {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }

    return copy;
  }

  public boolean equals(Object object) {
    if (object == null) {
      return false;
    }
    if (!(object instanceof FareFamilyDescriptionResponse)) {
      return false;
    }
    boolean eq = true;
    FareFamilyDescriptionResponse other = (FareFamilyDescriptionResponse) object;

    eq = eq &&
      (fareFamilyDescriptionRequest == null ? other.fareFamilyDescriptionRequest == null :
       fareFamilyDescriptionRequest.equals(other.fareFamilyDescriptionRequest));

    // A null list equals an empty one, so a response that never had errors equals one whose errors
    // were all cleared; otherwise List.equals compares the elements in order.
    if (listError == null) {
      eq = eq && (other.listError == null || other.listError.isEmpty());
    }
    else if (other.listError == null) {
      eq = eq && (listError == null || listError.isEmpty());
    }
    else {
      eq = eq && listError.equals(other.listError);
    }

    if (listServiceInfo == null) {
      eq = eq && (other.listServiceInfo == null || other.listServiceInfo.isEmpty());
    }
    else if (other.listServiceInfo == null) {
      eq = eq && (listServiceInfo == null || listServiceInfo.isEmpty());
    }
    else {
      eq = eq && listServiceInfo.equals(other.listServiceInfo);
    }

    return eq;
  }

  public int hashCode() {
    int hc = 314159;

    hc += (fareFamilyDescriptionRequest == null ? 0 : fareFamilyDescriptionRequest.hashCode());
    // Null and empty lists both add 0, which keeps hashCode consistent with equals treating them
    // alike.
    hc += (listError == null || listError.isEmpty() ? 0 : listError.hashCode());
    hc += (listServiceInfo == null || listServiceInfo.isEmpty() ? 0 : listServiceInfo.hashCode());

    return hc;
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    // Flag bits: 0x01 request, 0x02 error list, 0x04 service info list; a clear bit means the
    // value follows.
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    if ((nullOrNotNull[0] & 0x01) == 0) {
      fareFamilyDescriptionRequest = (FareFamilyDescriptionRequest) in.readObject();
    }
    else {
      fareFamilyDescriptionRequest = null;
    }
    if ((nullOrNotNull[0] & 0x02) == 0) {
      if (listError == null) {
        listError = new ArrayList();
      }
      // Each list is a count followed by that many entries; each entry is a presence boolean plus
      // the element object when true, and a false marker restores a null slot.
      int listErrorLength = in.readInt();
      for (int i = 0; i < listErrorLength; i++) {
        boolean b = in.readBoolean();
        if (b) {
          Error listError = (Error) in.readObject();
          this.listError.add(listError);
        }
        else {
          this.listError.add(null);
        }
      }
    }
    else {
      listError = null;
    }
    if ((nullOrNotNull[0] & 0x04) == 0) {
      if (listServiceInfo == null) {
        listServiceInfo = new ArrayList();
      }
      // Same layout as the error list: a count, then a presence boolean and an optional object for
      // each entry.
      int listServiceInfoLength = in.readInt();
      for (int i = 0; i < listServiceInfoLength; i++) {
        boolean b = in.readBoolean();
        if (b) {
          ServiceInfo listServiceInfo = (ServiceInfo) in.readObject();
          this.listServiceInfo.add(listServiceInfo);
        }
        else {
          this.listServiceInfo.add(null);
        }
      }
    }
    else {
      listServiceInfo = null;
    }

  }

  public void writeExternal(ObjectOutput out) throws IOException {
    // Example: with no request, two errors of which the second is null, and no service info, this
    // writes flag 0x05, then int 2, then true plus the first Error, then false.
    byte[] nullOrNotNull = new byte[1];
    if (fareFamilyDescriptionRequest == null) {
      nullOrNotNull[0] |= 0x01;
    }
    if (listError == null) {
      nullOrNotNull[0] |= 0x02;
    }
    if (listServiceInfo == null) {
      nullOrNotNull[0] |= 0x04;
    }
    out.write(nullOrNotNull);
    if (fareFamilyDescriptionRequest != null) {
      out.writeObject(fareFamilyDescriptionRequest);
    }
    if (listError != null) {
      out.writeInt(listError.size());
      for (Iterator it = listError.iterator(); it.hasNext(); ) {
        Error listError = (Error) it.next();
        // Null elements become a false marker, so list positions and size survive the round trip.
        boolean b = listError != null;
        out.writeBoolean(b);
        if (b) {
          out.writeObject(listError);
        }
      }
    }
    if (listServiceInfo != null) {
      out.writeInt(listServiceInfo.size());
      for (Iterator it = listServiceInfo.iterator(); it.hasNext(); ) {
        ServiceInfo listServiceInfo = (ServiceInfo) it.next();
        boolean b = listServiceInfo != null;
        out.writeBoolean(b);
        if (b) {
          out.writeObject(listServiceInfo);
        }
      }
    }
  }

}
