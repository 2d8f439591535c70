/*
 * Holds a corporate rate: a code, a secondary code, a type and a lazily created list of supplier
 * CodeDescriptors. The supplier helpers treat a null list as empty and create it on the first add,
 * while the visitor descends into each non-null supplier. Equality and hashing treat a null
 * supplier list and an empty one alike. Externalization writes a one-byte null mask, the two codes
 * as objects, the suppliers element by element with presence flags, and the type by its name;
 * readExternal expects the same layout.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CorporateRate extends EntityImpl implements Entity {
  private String code;
  private String secondaryCode;
  /**
   * Raw List of CodeDescriptor that stays null until the first add, so every accessor must allow
   * for null.
   */
  private List suppliers;
  private CorporateRateTypeEnum type;

  public CorporateRate() {
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getSecondaryCode() {
    return secondaryCode;
  }

  public void setSecondaryCode(String secondaryCode) {
    this.secondaryCode = secondaryCode;
  }

  public int getSuppliersSize() {
    return (suppliers == null ? 0 : suppliers.size());
  }

  public boolean isSuppliersEmpty() {
    return (suppliers == null ? true : suppliers.isEmpty());
  }

  public void clearSuppliers() {
    if (suppliers == null) {
      return;
    }
    suppliers.clear();
  }

  public boolean containsSupplier(CodeDescriptor supplier) {
    return (suppliers == null ? false : suppliers.contains(supplier));
  }

  public Iterator getSuppliersIterator() {
    // When there is no list yet, an empty iterator is returned rather than null.
    return (suppliers == null ? EmptyIterator.getInstance() : suppliers.iterator());
  }

  public boolean addSupplier(CodeDescriptor supplier) {
    if (suppliers == null) {
      // The first add creates the list; later calls reuse it.
      suppliers = new ArrayList();
    }
    return suppliers.add(supplier);
  }

  public boolean removeSupplier(CodeDescriptor supplier) {
    return (suppliers == null ? false : suppliers.remove(supplier));
  }

  public CodeDescriptor getSupplierAt(int index) {
    if (suppliers == null) {
      // With no list, every index is out of range, as it would be for an empty list.
      throw new IndexOutOfBoundsException();
    }
    return (CodeDescriptor) suppliers.get(index);
  }

  public void addSupplierAt(int index, CodeDescriptor supplier) {
    if (suppliers == null) {
      // Only index 0 is valid when no list exists yet, as for insertion into an empty list; for
      // example, addSupplierAt(0, s) creates the list and inserts s.
      if (index != 0) {
        throw new IndexOutOfBoundsException();
      }
      suppliers = new ArrayList();
    }
    suppliers.add(index, supplier);
  }

  public CodeDescriptor removeSupplierAt(int index) {
    if (suppliers == null) {
      throw new IndexOutOfBoundsException();
    }
    return (CodeDescriptor) suppliers.remove(index);
  }
  
  public void sortSuppliers(Comparator cmp) {
    // Nothing to sort when there is no list.
    if(suppliers==null) return;
    Collections.sort(suppliers, cmp);
  }

  public CorporateRateTypeEnum getType() {
    return type;
  }

  public void setType(CorporateRateTypeEnum type) {
    this.type = type;
  }

  // //////////////////////////////////////////////////
  // OVERRIDE Visitable ///////////////////////////////////////////////////////////
  // //////////////////////////////////////////////////
  /**
   * @see com.dalrotia.ocg.objectmodel.EntityImpl#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
   */
  @Override
  public void accept(Visitor visitor) {
    if (visitor == null) {
      return;
    }

    boolean goesDown = visitor.visit(this);
    if (!goesDown) {
      return;
    }

    this.visitChildren(visitor);
  }

  /**
   * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
   */
  @Override
  public void visitChildren(Visitor visitor) {
    super.visitChildren(visitor);

    if (this.suppliers != null) {
      Iterator itSuppliers = suppliers.iterator();
      while (itSuppliers.hasNext()) {
        // The list may hold null entries, for example after reading a serialized null element, so
        // those entries are skipped.
        Visitable tmpChild = (CodeDescriptor) itSuppliers.next();
        if (tmpChild == null) { // beware, here use == instead of equality
          continue;
        }

        tmpChild.accept(visitor);
      }
    }

  }

  // //////////////////////////////////////////////////
  // OVERRIDE Object //////////////////////////////////////////////////////////////
  // //////////////////////////////////////////////////
  /**
   * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    // clone bean by default
    CorporateRate copy = (CorporateRate) super.clone();

    // clone the suppliers
    if (suppliers != null) {
      try {
        // The list's own clone is called reflectively because the raw List type does not expose
        // clone; for an ArrayList this gives a new list that shares the same CodeDescriptor
        // elements.
        Method cloneMethod = suppliers.getClass().getMethod("clone", null); //$NON-NLS-1$
        copy.suppliers = (List) cloneMethod.invoke(suppliers, null);
      }
      catch (Exception ex) {
        // Any reflective failure surfaces as CloneNotSupportedException, carrying only the message
        // of the underlying exception.
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }

    // String is a value object so it's attribute can be "reference setted"

    // CorporateRateTypeEnum is a value object so it's attribute can be "reference setted"
    copy.type = type;

    return copy;
  }

  /**
   * @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object object) {
    if ((object == null) || !(object instanceof CorporateRate)) {
      return false;
    }

    boolean retour = true;
    CorporateRate otherCorporateRate = (CorporateRate) object;

    // Each step keeps the earlier result; two null fields compare equal, and inherited state is
    // not compared.
    retour = (retour && (code == null ? otherCorporateRate.code == null : code.equals(otherCorporateRate.code)));
    retour = (retour && (secondaryCode == null ? otherCorporateRate.secondaryCode == null
        : secondaryCode.equals(otherCorporateRate.secondaryCode)));

    // a null supplier list equals an empty one
    if (suppliers == null) {
      retour = (retour && ((otherCorporateRate.suppliers == null) || otherCorporateRate.suppliers.isEmpty()));
    }
    else {
      if (otherCorporateRate.suppliers == null) {
        retour = (retour && ((suppliers == null) || suppliers.isEmpty()));
      }
      else {
        // When both lists are present, they are compared element by element in order, so the same
        // suppliers in a different order are not equal.
        retour = (retour && suppliers.equals(otherCorporateRate.suppliers));
      }
    }

    retour = (retour && (type == null ? otherCorporateRate.type == null : type.equals(otherCorporateRate.type)));

    return retour;
  }

  /**
   * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
   */
  @Override
  public int hashCode() {
    // A fixed seed plus the field hashes, with a null or empty supplier list adding 0, as equals
    // requires.
    int retour = 314159;

    retour += (code == null) ? 0 : code.hashCode();
    retour += (secondaryCode == null) ? 0 : secondaryCode.hashCode();

    // null and empty supplier lists hash alike, matching equals
    retour += ((suppliers == null) || suppliers.isEmpty()) ? 0 : suppliers.hashCode();

    retour += (type == null) ? 0 : type.hashCode();

    return retour;
  }

  // //////////////////////////////////////////////////
  // PUBLIC BILLABLE (externalizable) /////////////////////////////////////////////
  // //////////////////////////////////////////////////
  /**
   * @see com.dalrotia.ocg.objectmodel.EntityImpl#readExternal(java.io.ObjectInput)
   */
  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    // do not examine inherited attributes

    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);

    // code is a String
    if ((nullOrNotNull[0] & 0x01) == 0) {
      Object o = in.readObject();
      code = (String) o;
    }
    else {
      code = null;
    }

    // secondaryCode is a String
    if ((nullOrNotNull[0] & 0x02) == 0) {
      Object o = in.readObject();
      secondaryCode = (String) o;
    }
    else {
      secondaryCode = null;
    }

    // suppliers is a list of CodeDescriptor
    if ((nullOrNotNull[0] & 0x04) == 0) {
      // A list is created when needed before elements are appended to it.
      if (suppliers == null) {
        suppliers = new ArrayList();
      }

      // Example stream for suppliers [A, null]: int 2, true, A, false; the loop rebuilds both
      // entries, including the null.
      int suppliersLength = in.readInt();
      for (int i = 0; i < suppliersLength; i++) {
        boolean b = in.readBoolean();
        if (b) {
          Object o = in.readObject();
          CodeDescriptor supplier = (CodeDescriptor) o;
          suppliers.add(supplier);
        }
        else {
          suppliers.add(null);
        }
      }
    }
    else {
      suppliers = null;
    }

    // type is stored by its name
    if ((nullOrNotNull[0] & 0x08) == 0) {
      // The type is stored as UTF text rather than as a serialized object, and valueOf resolves
      // the name that writeExternal wrote.
      type = CorporateRateTypeEnum.valueOf(in.readUTF());
    }
    else {
      type = null;
    }
  }

  /**
   * @see com.dalrotia.ocg.objectmodel.EntityImpl#writeExternal(java.io.ObjectOutput)
   */
  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
    // do not add inherited attributes
    byte[] nullOrNotNull = new byte[1];

    if (code == null) {
      nullOrNotNull[0] |= 0x01;
    }

    if (secondaryCode == null) {
      nullOrNotNull[0] |= 0x02;
    }

    if (suppliers == null) {
      nullOrNotNull[0] |= 0x04;
    }

    if (type == null) {
      nullOrNotNull[0] |= 0x08;
    }

    // Example: code set, secondaryCode null, suppliers null and type set give the byte 0x02 | 0x04
    // = 0x06.
    out.write(nullOrNotNull);

    if (code != null) {
      out.writeObject(code);
    }

    if (secondaryCode != null) {
      out.writeObject(secondaryCode);
    }

    // suppliers is a list of CodeDescriptor
    if (suppliers != null) {
      // The size goes first, so readExternal knows how many presence flags and elements to read.
      out.writeInt(suppliers.size());
      Iterator it = suppliers.iterator();
      while (it.hasNext()) {
        CodeDescriptor supplier = (CodeDescriptor) it.next();
        // A presence flag for each element lets null entries survive the round trip.
        boolean b = (supplier != null);
        out.writeBoolean(b);
        if (b) {
          out.writeObject(supplier);
        }
      }
    }

    // type is stored by its name
    if (type != null) {
      // Only the name is written, so reading it back depends on valueOf finding a constant with
      // the same name.
      out.writeUTF(type.name());
    }
  }
}
