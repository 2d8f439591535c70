package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.Entity;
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
 * The Reference Fare Mileage Information
 */
public class FareMileageInformation extends EntityImpl implements Entity {

  /**
   * Null and empty count as the same: both report size 0 and are equal in equals(). The list is
   * only created by the add methods or readExternal, and it is always an ArrayList.
   */
  private List               exceptions;
  private Integer            extraMileageAllowance;
  private Integer            extraMileageSurcharge;
  private Integer            maximumPermittedMileage;
  private Integer            ticketedPointMileage;

  /**
   * @return The number of elements in the Exceptions property
   */
  public int getExceptionsSize() {
    if (this.exceptions == null) {
      return 0;
    }
    return this.exceptions.size();
  }

  /**
   * @return <code>true</code> if the Exceptions property is empty,
   *         <code>false</code> otherwise
   */
  public boolean isExceptionsEmpty() {
    if (this.exceptions == null) {
      return true;
    }
    return this.exceptions.isEmpty();
  }

  /**
   * Removes all the elements from the Exceptions property
   */
  public void clearExceptions() {
    if (this.exceptions == null) {
      return;
    }
    this.exceptions.clear();
  }

  /**
   * @param exception
   *          The element to search in the Exceptions property
   * @return <code>true</code> if the Exceptions property contains the element
   *         given as parameter, <code>false</code> otherwise
   */
  public boolean containsException(FareMileageException exception) {
    if (this.exceptions == null) {
      return false;
    }
    return this.exceptions.contains(exception);
  }

  /**
   * @return An Iterator on the Exceptions property
   */
  public Iterator getExceptionsIterator() {
    if (this.exceptions == null) {
      return EmptyIterator.getInstance();
    }
    return this.exceptions.iterator();
  }

  /**
   * Adds the given element at the end of the Exceptions property
   * 
   * @param exception
   *          The element to add to the Exceptions property
   * @return <code>true</code> if the Exceptions property changed as a result
   *         of the call
   */
  public boolean addException(FareMileageException exception) {
    // The list is created on the first add, so a never-filled property stays null and costs
    // nothing.
    if (this.exceptions == null) {
      this.exceptions = new ArrayList();
    }
    return this.exceptions.add(exception);
  }

  /**
   * Removes the given element from the Exceptions property
   * 
   * @param exception
   *          The element to remove from the Exceptions property
   * @return If the given element existed and was removed from the
   *         Exceptions property, <code>true</code> otherwise <code>false</code>
   */
  public boolean removeException(FareMileageException exception) {
    if (this.exceptions == null) {
      return false;
    }
    return this.exceptions.remove(exception);
  }

  /**
   * Gets the element at the given index in the Exceptions property
   * 
   * @param index
   *          Index of the element expected to be returned
   * @return The element of index <code>index</code> in the Exceptions property
   */
  public FareMileageException getExceptionAt(int index) {
    // A null list behaves like an empty one, so every index is out of bounds.
    if (this.exceptions == null) {
      throw new IndexOutOfBoundsException();
    }
    return (FareMileageException) this.exceptions.get(index);
  }

  /**
   * Adds the given element as index <code>index</code> in the Exceptions
   * property
   * 
   * @param index
   *          Index of the element to add in the Exceptions property
   * @param exception
   *          The element to add in the Exceptions property
   */
  public void addExceptionAt(int index, FareMileageException exception) {
    // Index 0 is the only valid position in an empty list, so only that index may create the list;
    // any other index fails just as ArrayList.add would on an empty list.
    if (this.exceptions == null) {
      if (index != 0) {
        throw new IndexOutOfBoundsException();
      } else {
        this.exceptions = new ArrayList();
      }
    }
    this.exceptions.add(index, exception);
  }

  /**
   * Removes the element at index <code>index</code> in the Exceptions property
   * 
   * @param index
   *          Position of the element to remove in the Exceptions property
   * @return The element that used to be at index <code>index</code> in the
   *         Exceptions property
   */
  public FareMileageException removeExceptionAt(int index) {
    if (this.exceptions == null) {
      throw new IndexOutOfBoundsException();
    }
    return (FareMileageException) this.exceptions.remove(index);
  }

  /**
   * Sorts the Exceptions property
   * 
   * @param cmp
   *          The method in <CODE>cmp</CODE> is used to compare elements of the
   *          Exceptions property
   */
  public void sortExceptions(Comparator cmp) {
    if (this.exceptions == null) {
      return;
    }
    Collections.sort(this.exceptions, cmp);
  }

  /**
   * @return The Maximum Extra Mileage Allowance
   */
  public Integer getExtraMileageAllowance() {
    return this.extraMileageAllowance;
  }

  /**
   * @param extraMileageAllowance
   *          The Maximum Extra Mileage Allowance
   */
  public void setExtraMileageAllowance(Integer extraMileageAllowance) {
    this.extraMileageAllowance = extraMileageAllowance;
  }

  /**
   * @return The Extra Mileage Surcharge
   */
  public Integer getExtraMileageSurcharge() {
    return this.extraMileageSurcharge;
  }

  /**
   * @param extraMileageSurcharge
   *          The Extra Mileage Surcharge
   */
  public void setExtraMileageSurcharge(Integer extraMileageSurcharge) {
    this.extraMileageSurcharge = extraMileageSurcharge;
  }

  /**
   * @return The maximum permitted Mileage
   */
  public Integer getMaximumPermittedMileage() {
    return this.maximumPermittedMileage;
  }

  /**
   * @param maximumPermittedMileage
   *          The maximum permitted Mileage
   */
  public void setMaximumPermittedMileage(Integer maximumPermittedMileage) {
    this.maximumPermittedMileage = maximumPermittedMileage;
  }

  /**
   * @return The ticketed Point Mileage
   */
  public Integer getTicketedPointMileage() {
    return this.ticketedPointMileage;
  }

  /**
   * @param ticketedPointMileage
   *          The ticketed Point Mileage
   */
  public void setTicketedPointMileage(Integer ticketedPointMileage) {
    this.ticketedPointMileage = ticketedPointMileage;
  }

  /**
   * A null visitor is ignored. Children are walked only when visit() returns true, which lets a
   * visitor prune this subtree.
   */
  public void accept(Visitor visitor) {

    if (visitor == null) {
      return;
    }

    if (visitor.visit(this)) {
      this.visitChildren(visitor);
    }

  }

  public void visitChildren(Visitor visitor) {

    super.visitChildren(visitor);
    if (this.exceptions != null) {
      for (Iterator itExceptions = this.exceptions.iterator(); itExceptions
          .hasNext();) {
        // The list may hold null elements (readExternal can add them), so those are skipped.
        Visitable visitable = (FareMileageException) itExceptions.next();
        if (visitable != null) {
          visitable.accept(visitor);
        }
      }
    }
  }

  /**
   * The list is duplicated through its own public clone method, so adding to or removing from the
   * copy leaves this list unchanged. For ArrayList the FareMileageException elements themselves
   * are shared. The Integer fields are shared by super.clone().
   */
  public Object clone() throws CloneNotSupportedException {

    FareMileageInformation copy;

    copy = (FareMileageInformation) super.clone();
    if (this.exceptions != null) {
      try {
        copy.exceptions = (List) this.exceptions.getClass().getMethod("clone")
            .invoke(this.exceptions);
      } catch (Exception ex) {
        // A list class without a public clone method, or a clone that throws, is reported as
        // CloneNotSupportedException.
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }

    return copy;

  }

  public boolean equals(Object object) {

    FareMileageInformation other;
    boolean eq;

    if (object == null || !(object instanceof FareMileageInformation)) {
      return false;
    } else {
      eq = true;
    }
    other = (FareMileageInformation) object;

    // exceptions
    if (this.exceptions == null) {
      // A null list on one side equals an empty list on the other. hashCode mirrors this.
      eq = eq && (other.exceptions == null || other.exceptions.isEmpty());
    } else if (other.exceptions == null) {
      eq = eq && (this.exceptions == null || this.exceptions.isEmpty());
    } else {
      eq = eq && this.exceptions.equals(other.exceptions);
    }

    // extraMileageAllowance
    eq = eq
        && (this.extraMileageAllowance == null ? other.extraMileageAllowance == null
            : this.extraMileageAllowance
                .equals(other.extraMileageAllowance));

    // extraMileageSurcharge
    eq = eq
        && (this.extraMileageSurcharge == null ? other.extraMileageSurcharge == null
            : this.extraMileageSurcharge
                .equals(other.extraMileageSurcharge));

    // maximumPermittedMileage
    eq = eq
        && (this.maximumPermittedMileage == null ? other.maximumPermittedMileage == null
            : this.maximumPermittedMileage
                .equals(other.maximumPermittedMileage));

    // ticketedPointMileage
    eq = eq
        && (this.ticketedPointMileage == null ? other.ticketedPointMileage == null
            : this.ticketedPointMileage
                .equals(other.ticketedPointMileage));

    return eq;

  }

  /**
   * The empty-list check matters because an empty ArrayList hashes to 1, not 0. Without it, null
   * and empty lists would be equal but hash to 314159 and 314160.
   */
  public int hashCode() {

    int hc = 314159;

    hc += this.exceptions == null ? 0
        : this.exceptions.isEmpty() ? 0 : this.exceptions.hashCode();
    hc += this.extraMileageAllowance == null ? 0
        : this.extraMileageAllowance.hashCode();
    hc += this.extraMileageSurcharge == null ? 0
        : this.extraMileageSurcharge.hashCode();
    hc += this.maximumPermittedMileage == null ? 0
        : this.maximumPermittedMileage.hashCode();
    hc += this.ticketedPointMileage == null ? 0 : this.ticketedPointMileage
        .hashCode();

    return hc;

  }

  /**
   * The stream starts with one flag byte, where a set bit means the field is null: 1 exceptions, 2
   * extraMileageAllowance, 4 extraMileageSurcharge, 8 maximumPermittedMileage, 16
   * ticketedPointMileage. Only non-null fields follow, in that same order. For example, with only
   * exceptions and ticketedPointMileage set, the byte is 2|4|8 = 14. This layout must stay in step
   * with writeExternal.
   */
  public void readExternal(ObjectInput in) throws IOException,
      ClassNotFoundException {

    byte[] nullOrNotNull;
    FareMileageException exception;
    boolean b;
    int exceptionsLength;

    nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);

    // exceptions
    if ((nullOrNotNull[0] & 1) == 0) {
      // An existing list is kept, and the elements read here are appended after any it already
      // holds.
      if (this.exceptions == null) {
        this.exceptions = new ArrayList();
      }
      // The count is followed by one boolean per element, and an object only when that boolean is
      // true, so null elements survive the round trip.
      exceptionsLength = in.readInt();
      for (int i = 0; i < exceptionsLength; i++) {
        b = in.readBoolean();
        if (b) {
          exception = (FareMileageException) in.readObject();
          this.exceptions.add(exception);
        } else {
          this.exceptions.add(null);
        }
      }
    } else {
      this.exceptions = null;
    }

    // extraMileageAllowance
    if ((nullOrNotNull[0] & 2) == 0) {
      this.extraMileageAllowance = (Integer) in.readObject();
    } else {
      this.extraMileageAllowance = null;
    }

    // extraMileageSurcharge
    if ((nullOrNotNull[0] & 4) == 0) {
      this.extraMileageSurcharge = (Integer) in.readObject();
    } else {
      this.extraMileageSurcharge = null;
    }

    // maximumPermittedMileage
    if ((nullOrNotNull[0] & 8) == 0) {
      this.maximumPermittedMileage = (Integer) in.readObject();
    } else {
      this.maximumPermittedMileage = null;
    }

    // ticketedPointMileage
    if ((nullOrNotNull[0] & 16) == 0) {
      this.ticketedPointMileage = (Integer) in.readObject();
    } else {
      this.ticketedPointMileage = null;
    }

  }

  public void writeExternal(ObjectOutput out) throws IOException {

    byte[] nullOrNotNull;
    FareMileageException exception;
    Iterator it;
    boolean b;

    // Bits are set only for null fields, so a fully populated object writes a zero byte.
    nullOrNotNull = new byte[1];
    if (this.exceptions == null) {
      nullOrNotNull[0] |= 1;
    }
    if (this.extraMileageAllowance == null) {
      nullOrNotNull[0] |= 2;
    }
    if (this.extraMileageSurcharge == null) {
      nullOrNotNull[0] |= 4;
    }
    if (this.maximumPermittedMileage == null) {
      nullOrNotNull[0] |= 8;
    }
    if (this.ticketedPointMileage == null) {
      nullOrNotNull[0] |= 16;
    }
    // The flag byte must precede every field, because readExternal decides what to read from it.
    out.write(nullOrNotNull);

    // exceptions
    if (this.exceptions != null) {
      out.writeInt(this.exceptions.size());
      for (it = this.exceptions.iterator(); it.hasNext();) {
        exception = (FareMileageException) it.next();
        b = exception != null ? true : false;
        out.writeBoolean(b);
        if (b) {
          out.writeObject(exception);
        }
      }
    }

    // extraMileageAllowance
    if (this.extraMileageAllowance != null) {
      out.writeObject(this.extraMileageAllowance);
    }

    // extraMileageSurcharge
    if (this.extraMileageSurcharge != null) {
      out.writeObject(this.extraMileageSurcharge);
    }

    // maximumPermittedMileage
    if (this.maximumPermittedMileage != null) {
      out.writeObject(this.maximumPermittedMileage);
    }

    // ticketedPointMileage
    if (this.ticketedPointMileage != null) {
      out.writeObject(this.ticketedPointMileage);
    }

  }

}
