package com.dalrotia.jcp.objectmodel.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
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

/**
 * Corporate fare.
 * 
 */
public class CorporateFare extends EntityImpl implements Entity {

  /**
   * Stays null until the first add or a read with data. The accessors treat null the same as an
   * empty list.
   */
  private List listCorporateCode;

  private CorporateFareType typeOfCorporateFare;

  /**
   * The size of the "list corporate code" list.
   *
   * @return the size of the "list corporate code" list.
   */
  public int getListCorporateCodeSize() {
    if (this.listCorporateCode == null) {
      return 0;
    }
    else {
      return this.listCorporateCode.size();
    }
  }

  /**
   * True if the "list corporate code" list is empty or null (not created).
   *
   * @return true if the "list corporate code" list is empty or null (not created).
   */
  public boolean isListCorporateCodeEmpty() {
    if (this.listCorporateCode == null) {
      return true;
    }
    else {
      return this.listCorporateCode.isEmpty();
    }
  }

  /**
   * Clear (empty) the "list corporate code" list.
   */
  public void clearListCorporateCode() {
    if (this.listCorporateCode == null) {
      return;
    }
    else {
      this.listCorporateCode.clear();
    }
  }

  /**
   * True if the "list corporate code" contains the parameter.
   *
   * @param listCorporateCode the object to check if it is in the "list corporate code" list.
   * @return true if the "list corporate code" contains the parameter.
   */
  public boolean containsListCorporateCode(String listCorporateCode) {
    if (this.listCorporateCode == null) {
      return false;
    }
    else {
      return this.listCorporateCode.contains(listCorporateCode);
    }
  }

  /**
   * The "list corporate code" iterator.
   *
   * @return the "list corporate code" iterator.
   */
  public Iterator getListCorporateCodeIterator() {
    if (this.listCorporateCode == null) {
      return EmptyIterator.getInstance();
    }
    else {
      return this.listCorporateCode.iterator();
    }
  }

  /**
   * Adds a the parameter to the "list corporate code" list.
   *
   * @param listCorporateCode to add to the "list corporate code" list.
   */
  public boolean addListCorporateCode(String listCorporateCode) {
    if (this.listCorporateCode == null) {
      this.listCorporateCode = new ArrayList();
    }
    return this.listCorporateCode.add(listCorporateCode);
  }

  /**
   * Removes the parameter from the "list corporate code" list.
   *
   * @param listCorporateCode the object to remove from the "list corporate code" list.
   * @return true if listCorporateCode was in the "list corporate code" list, false otherwise.
   */
  public boolean removeListCorporateCode(String listCorporateCode) {
    if (this.listCorporateCode == null) {
      return false;
    }
    else {
      return this.listCorporateCode.remove(listCorporateCode);
    }
  }

  /**
   * The "list corporate code" getter.
   *
   * @param index the index of the "list corporate code" list.
   * @return the String found at the "list corporate code" list position i.e. zero based.
   * @throws IndexOutOfBoundsException if the "list corporate code" is empty or null.
   */
  public String getListCorporateCodeAt(int index) {
    // A list not yet created throws just as an empty list would.
    if (this.listCorporateCode == null) {
      throw new IndexOutOfBoundsException();
    }
    else {
      return (String) this.listCorporateCode.get(index);
    }
  }

  /**
   * Adds a String to the "list corporate code" list at a specific position i.e. zero based. Adds an intermediate point to the "list corporate code" , all
   * the next point will be shifted to the right.
   *
   * @param index the index of the point added in the "list corporate code" list.
   * @param listCorporateCode the String added to the "list corporate code" list.
   */
  public void addListCorporateCodeAt(int index, String listCorporateCode) {
    // With no list yet, only index 0 is valid, as for an empty list. Any other index throws
    // without creating the list.
    if (this.listCorporateCode == null) {
      if (index == 0) {
        this.listCorporateCode = new ArrayList();
      }
      else {
        throw new IndexOutOfBoundsException();
      }
    }
    this.listCorporateCode.add(index, listCorporateCode);
  }

  /**
   * Removes the String that was in the "list corporate code" list at a specific position i.e. zero based. All the next points will be shifted to the
   * left.
   *
   * @param index the index of the String removed from the "list corporate code" list.
   * @return the String that was in the "list corporate code" list at a specific position.
   * @throws IndexOutOfBoundsException if the "list corporate code" is empty or null.
   */
  public String removeListCorporateCodeAt(int index) {
    if (this.listCorporateCode == null) {
      throw new IndexOutOfBoundsException();
    }
    else {
      return (String) this.listCorporateCode.remove(index);
    }
  }

  /**
   * Sort the "list corporate code" list.
   *
   * @param cmp the comparator used to sort the "list corporate code" list.
   */
  public void sortListCorporateCode(Comparator cmp) {
    if (this.listCorporateCode == null) {
      return;
    }
    else {
      // Sorts in place. A null comparator sorts by natural order, and null entries would then make
      // the sort throw.
      Collections.sort(this.listCorporateCode, cmp);
    }
  }

  /**
   * Type of corporate fare.
   * @return the typeOfCorporateFare
   */
  public CorporateFareType getTypeOfCorporateFare() {
    return this.typeOfCorporateFare;
  }

  /**
   * Type of corporate fare.
   * @param typeOfCorporateFare typeOfCorporateFare to set
   */
  public void setTypeOfCorporateFare(final CorporateFareType typeOfCorporateFare) {
    this.typeOfCorporateFare = typeOfCorporateFare;
  }

  public void accept(final Visitor visitor) {
    if (visitor == null) return;
    if (!visitor.visit(this)) return;
    visitChildren(visitor);
  }

  public void visitChildren(final Visitor visitor) {
    super.visitChildren(visitor);
  }

  /**
   * The list is cloned through its own public clone method, so the copy gets a separate list of
   * the same class holding the same strings. Any failure, such as a list class without a public
   * clone, is rethrown as CloneNotSupportedException.
   */
  public Object clone() throws CloneNotSupportedException {
    CorporateFare copy = (CorporateFare) super.clone();
    if (this.listCorporateCode != null) {
      try {
        copy.listCorporateCode = (List) this.listCorporateCode.getClass().getMethod("clone").invoke(this.listCorporateCode);
      }
      catch (Exception ex) {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }
    copy.typeOfCorporateFare = this.typeOfCorporateFare;
    return copy;
  }

  /**
   * A null list on one side equals an empty list on the other. Otherwise the lists compare element
   * by element.
   */
  public boolean equals(Object object) {
    if (object == null || !(object instanceof CorporateFare)) return false;
    boolean eq = true;
    CorporateFare other = (CorporateFare) object;
    if (this.listCorporateCode == null) {
      eq = eq && (other.listCorporateCode == null || other.listCorporateCode.isEmpty());
    }
    else {
      if (other.listCorporateCode == null) {
        eq = eq && (this.listCorporateCode == null || this.listCorporateCode.isEmpty());
      }
      else {
        eq = eq && this.listCorporateCode.equals(other.listCorporateCode);
      }
    }
    eq = eq && (this.typeOfCorporateFare == null ? other.typeOfCorporateFare == null : this.typeOfCorporateFare.equals(other.typeOfCorporateFare));
    return eq;
  }

  /**
   * Null and empty lists both add 0, keeping the hash consistent with equals.
   */
  public int hashCode() {
    int hc = 314159;
    hc += (this.listCorporateCode == null || this.listCorporateCode.isEmpty()) ? 0 : this.listCorporateCode.hashCode();
    hc += this.typeOfCorporateFare == null ? 0 : this.typeOfCorporateFare.hashCode();
    return hc;
  }

  /**
   * Layout from writeExternal: a flag byte, then the list as an int count and, per entry, a
   * boolean followed by the string if present, then the type as its name.
   */
  public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    if ((nullOrNotNull[0] & 0x01) == 0) {
      // Entries are appended to any list already held by this object.
      if (this.listCorporateCode == null) {
        this.listCorporateCode = new ArrayList();
      }
      int listCorporateCodeLength = in.readInt();
      for (int i = 0; i < listCorporateCodeLength; i++) {
        boolean b = in.readBoolean();
        if (b) {
          String listCorporateCode = (String) in.readObject();
          this.listCorporateCode.add(listCorporateCode);
        }
        else {
          this.listCorporateCode.add(null);
        }
      }
    }
    else {
      this.listCorporateCode = null;
    }
    if ((nullOrNotNull[0] & 0x02) == 0) {
      // The type is stored by name, not ordinal, so a renamed constant no longer matches
      // previously written data.
      this.typeOfCorporateFare = CorporateFareType.valueOf(in.readUTF());
    }
    else {
      this.typeOfCorporateFare = null;
    }
  }

  /**
   * Bit 0x01 flags a null list and 0x02 a null type. A list that is present but empty is still
   * written, with count 0, so it reads back empty, not null.
   */
  public void writeExternal(final ObjectOutput out) throws IOException {
    byte[] nullOrNotNull = new byte[1];
    if (this.listCorporateCode == null) {
      nullOrNotNull[0] |= 0x01;
    }
    if (this.typeOfCorporateFare == null) {
      nullOrNotNull[0] |= 0x02;
    }
    out.write(nullOrNotNull);
    if (this.listCorporateCode != null) {
      out.writeInt(this.listCorporateCode.size());
      Iterator it = this.listCorporateCode.iterator();
      while (it.hasNext()) {
        String listCorporateCode = (String) it.next();
        // A boolean before each entry lets null entries survive the round trip.
        boolean b = listCorporateCode != null;
        out.writeBoolean(b);
        if (b) {
          out.writeObject(listCorporateCode);
        }
      }
    }
    if (this.typeOfCorporateFare != null) {
      out.writeUTF(this.typeOfCorporateFare.name());
    }
  }
}
