/*
 * Holds biasing settings: a customer identifier and a list of corporate recognitions. Equality and
 * hashing depend only on the customer identifier. Clone copies the list, and externalization
 * writes the identifier behind a one-byte null mask, then the whole list as one object. Inherited
 * state is neither compared nor serialized, and readExternal expects exactly the layout that
 * writeExternal produces.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BiasingOption extends EntityImpl {
  private String customerIdentifier;
  /**
   * Initialized at construction, so the accessors below call it directly without a null guard.
   */
  private List<CorporateRecognition> corporateRecogIdentifiers = new ArrayList<CorporateRecognition>();

  public BiasingOption() {
  }

  public String getCustomerIdentifier() {
    return customerIdentifier;
  }

  public void setCustomerIdentifier(String customerIdentifier) {
    this.customerIdentifier = customerIdentifier;
  }

  public boolean addCorporateRecogIdentifier(CorporateRecognition corporateRecogIdentifier) {
    // Duplicates and null entries are kept, following ArrayList.add, whose result is always true.
    return corporateRecogIdentifiers.add(corporateRecogIdentifier);
  }

  public Iterator<CorporateRecognition> getCorporateRecogIdentifiersIterator() {
    // The iterator runs over the live list, so its remove changes this option's contents.
    return corporateRecogIdentifiers.iterator();
  }

  public boolean isCorporateRecogIdentifiersEmpty() {
    return corporateRecogIdentifiers.isEmpty();
  }

  public void clearCorporateRecogIdentifiers() {
    corporateRecogIdentifiers.clear();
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
    // Only the inherited children are visited; neither the customer identifier nor the corporate
    // recognitions are handed to the visitor here.
    super.visitChildren(visitor);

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
    BiasingOption copy = (BiasingOption) super.clone();
    // A new list holding the same elements: adding or removing in the copy leaves the original
    // list alone, but each CorporateRecognition is shared between them.
    copy.corporateRecogIdentifiers = new ArrayList<CorporateRecognition>(corporateRecogIdentifiers);

    // String is a value object so it's attribute can be "reference setted"
    return copy;
  }

  /**
   * @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object object) {
    if ((object == null) || !(object instanceof BiasingOption)) {
      return false;
    }

    boolean retour = true;
    BiasingOption otherBiasingOption = (BiasingOption) object;

    // Only customerIdentifier is compared, so two options with the same identifier but different
    // recognition lists are equal.
    retour = (retour && (customerIdentifier == null ? otherBiasingOption.customerIdentifier == null
        : customerIdentifier.equals(otherBiasingOption.customerIdentifier)));

    return retour;
  }

  /**
   * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
   */
  @Override
  public int hashCode() {
    // A fixed seed plus the identifier's hash, so equal identifiers hash alike, in line with
    // equals.
    int retour = 314159;

    retour += (customerIdentifier == null) ? 0 : customerIdentifier.hashCode();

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
    // The mask byte must be read first; bit 0x01 set means the identifier was null and no object
    // follows for it.
    in.readFully(nullOrNotNull);

    // customerIdentifier is a String
    if ((nullOrNotNull[0] & 0x01) == 0) {
      Object o = in.readObject();
      customerIdentifier = (String) o;
    }
    else {
      customerIdentifier = null;
    }
    // The list is read as one serialized object and replaces the current list outright.
    corporateRecogIdentifiers = (List<CorporateRecognition>) in.readObject();
  }

  /**
   * @see com.dalrotia.ocg.objectmodel.EntityImpl#writeExternal(java.io.ObjectOutput)
   */
  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
    // do not add inherited attributes
    byte[] nullOrNotNull = new byte[1];

    // customerIdentifier is a String
    if (customerIdentifier == null) {
      nullOrNotNull[0] |= 0x01;
    }

    out.write(nullOrNotNull);

    if (customerIdentifier != null) {
      out.writeObject(customerIdentifier);
    }
    // Written after the optional identifier, as a single object, which readExternal reads back
    // from the same position.
    out.writeObject(corporateRecogIdentifiers);
  }
}
