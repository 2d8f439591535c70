/*
 * Holds a list of string numbers and a supplier code, along with visitor traversal, cloning, value
 * equality and a custom externalized stream form. The number list is created only when the first
 * number is added, so every list method treats a null list as empty instead of failing.
 * Serialization writes a one-byte null mask first, then only the parts that are present, and
 * readExternal must consume them in that same order.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.supplier.SupplierDetails;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class TransportationSupplierDetails extends EntityImpl implements SupplierDetails, Entity {

  private List number;

  private CodeDescriptor supplier;

  public int getNumberSize() {

    if (this.number == null) {
      return 0;
    }

    return this.number.size();

  }

  public boolean isNumberEmpty() {

    if (this.number == null) {
      return true;
    }

    return this.number.isEmpty();

  }

  public void clearNumber() {

    if (this.number == null) {
      return;
    }

    this.number.clear();

  }

  public boolean containsNumber(String number) {

    if (this.number == null) {
      return false;
    }

    return this.number.contains(number);

  }

  public Iterator getNumberIterator() {

    if (this.number == null) {
      return EmptyIterator.getInstance();
    }

    return this.number.iterator();

  }

  /**
   * This is the only way the list is created on demand, apart from addNumberAt at index 0 and
   * readExternal; the result is whatever List.add returns.
   */
  public boolean addNumber(String number) {

    if (this.number == null) {
      this.number = new ArrayList();
    }

    return this.number.add(number);

  }

  public boolean removeNumber(String number) {

    if (this.number == null) {
      return false;
    }

    return this.number.remove(number);

  }

  /**
   * With no list, every index is out of range, just as it would be for an empty list.
   */
  public String getNumberAt(int index) {

    if (this.number == null) {
      throw new IndexOutOfBoundsException();
    }

    return (String) this.number.get(index);

  }

  /**
   * Only index 0 is accepted before the list exists, matching what add(index) allows on an empty
   * list; addNumberAt(1, "x") on a fresh object throws.
   */
  public void addNumberAt(int index, String number) {

    if (this.number == null) {
      if (index != 0) {
        throw new IndexOutOfBoundsException();
      }
      this.number = new ArrayList();
    }

    this.number.add(index, number);

  }

  public String removeNumberAt(int index) {

    if (this.number == null) {
      throw new IndexOutOfBoundsException();
    }

    return (String) this.number.remove(index);

  }

  public void sortNumber(Comparator cmp) {

    if (this.number == null) {
      return;
    }

    Collections.sort(this.number, cmp);

  }

  public CodeDescriptor getSupplier() {

    return this.supplier;

  }

  public void setSupplier(CodeDescriptor supplier) {

    this.supplier = supplier;

  }

  /**
   * A visitor that returns false from visit sees this node but none of its children.
   */
  public void accept(Visitor visitor) {

    if (visitor == null) {
      return;
    }

    if (!visitor.visit(this)) {
      return;
    }

    this.visitChildren(visitor);

  }

  /**
   * Inherited children are visited before the supplier, and a null supplier is skipped.
   */
  public void visitChildren(Visitor visitor) {

    super.visitChildren(visitor);

    if (this.supplier != null) {
      this.supplier.accept(visitor);
    }

  }

  public Object clone() throws CloneNotSupportedException {

    TransportationSupplierDetails copy = (TransportationSupplierDetails) super.clone();

    if (this.number != null) {
      // the list's own clone() is called reflectively, as List does not expose it
      try {
        copy.number = (List) this.number.getClass().getMethod("clone", (Class[]) null).invoke(this.number, (Object[]) null);
      } catch (Exception ex) {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }
    // The copy shares the same supplier object as the original.
    copy.supplier = this.supplier;

    return copy;

  }

  public boolean equals(Object object) {

    if ((object == null) || !(object instanceof TransportationSupplierDetails)) {
      return false;
    }

    boolean eq = true;
    TransportationSupplierDetails other = (TransportationSupplierDetails) object;

    // A null list and an empty list count as equal, so an object whose numbers were all removed
    // still equals a fresh one.
    if (this.number == null) {
      eq = eq && ((other.number == null) || other.number.isEmpty());
    } else if (other.number == null) {
      eq = eq && ((this.number == null) || this.number.isEmpty());
    } else {
      eq = eq && (this.number.equals(other.number));
    }

    eq = eq && (this.supplier == null ? other.supplier == null : this.supplier.equals(other.supplier));

    return eq;

  }

  public int hashCode() {

    int hc = 314159;

    // An empty list adds 0, the same as a null list, which keeps hashCode consistent with the
    // null/empty rule in equals.
    hc = hc + ((this.number == null || this.number.isEmpty()) ? 0 : this.number.hashCode());
    hc = hc + ((this.supplier == null) ? 0 : this.supplier.hashCode());

    return hc;

  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

    // Bit 1 clear means a number list follows, and bit 2 clear means a supplier object follows.
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);

    if ((nullOrNotNull[0] & 1) == 0) {
      // Elements read from the stream are appended to any list already present rather than
      // replacing it.
      if (this.number == null) {
        this.number = new ArrayList();
      }
      int numberLength = in.readInt();
      for (int i = 0; i < numberLength; i++) {
        // Each element has its own presence flag, so null entries in the list survive a round
        // trip.
        boolean b = in.readBoolean();
        if (b) {
          String number = (String) in.readObject();
          this.number.add(number);
        } else {
          this.number.add(null);
        }
      }
    } else {
      this.number = null;
    }
    // The supplier is read after the list, matching the order writeExternal uses.
    if ((nullOrNotNull[0] & 2) == 0) {
      this.supplier = (CodeDescriptor) in.readObject();
    } else {
      this.supplier = null;
    }

  }

  public void writeExternal(ObjectOutput out) throws IOException {

    // bit 1 marks a null number list, bit 2 a null supplier
    byte[] nullOrNotNull = new byte[1];
    if (number == null) {
      nullOrNotNull[0] |= 1;
    }
    if (supplier == null) {
      nullOrNotNull[0] |= 2;
    }

    // Stream layout: the mask byte, then the element count and a flag plus object per element,
    // then the supplier, each part only when it is non-null.
    out.write(nullOrNotNull);
    if (number != null) {
      out.writeInt(number.size());
      for (Iterator it = number.iterator(); it.hasNext();) {
        String number = (String) it.next();
        boolean b = (number != null);
        out.writeBoolean(b);
        if (b) {
          out.writeObject(number);
        }
      }
    }
    if (supplier != null) {
      out.writeObject(supplier);
    }

  }

}
