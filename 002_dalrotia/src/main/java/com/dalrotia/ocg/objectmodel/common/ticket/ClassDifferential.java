package com.dalrotia.ocg.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.price.Surcharge;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;

/**
 * <p>
 * <p>
 * Class differential is nothing but mileage differentials. This is a charge for flights operating in different class of service. <br>
 * e.g Economy to Business.
 */
public class ClassDifferential extends EntityImpl implements Entity {
  /**
   * Monetary amount field.
   */
  private MonetaryAmount amount;

  /**
   * Origin and destination field.
   */
  private OriginDestination originDestination;

  /**
   * This method gets the <code>MonetaryAmount</code> for this class differential. Class differential is nothing but mileage
   * differentials. This is a charge for flights operating in different class of service. <br>
   * e.g Economy to Business.
   * 
   * @return MonetaryAmount monetary amount
   */
  public MonetaryAmount getAmount() {
    return this.amount;
  }

  /**
   * This method sets the <code>MonetaryAmount</code> for this class differential. Class differential is nothing but mileage differentials.
   * This is a charge for flights operating in different class of service. <br>
   * e.g Economy to Business.
   * 
   * @param amount monetary amount
   */
  public void setAmount(MonetaryAmount amount) {
    this.amount = amount;
  }

  /**
   * This method gets the <code>OriginDestination</code> for this class differential. This could be the two city ids/airport ids between
   * which class differential applies.
   * 
   * @return OriginDestination origin and destination
   */
  public OriginDestination getOriginDestination() {
    return this.originDestination;
  }

  /**
   * This method sets the <code>OriginDestination</code> for this class differential. This could be two city ids/airport ids between which
   * class differential applies.
   * 
   * @param originDestination origin and destination
   */
  public void setOriginDestination(OriginDestination originDestination) {
    this.originDestination = originDestination;
  }

  /**
   * <p>
   * List of <code>surcharges</code> held by this field.
   */
  private java.util.List surcharges;

  /**
   * <p>
   * Returns the number of <code>surcharges</code> present in the field.
   * 
   * @return int length of the surcharges field
   */
  public int getSurchargesSize() {
    // A null list counts as empty. The list is created only by addSurcharge, addSurchargeAt or
    // readExternal.
    if (this.surcharges == null) {
      return 0;
    }
    return this.surcharges.size();
  }

  /**
   * <p>
   * Returns whether <code>surcharges</code> field is empty.
   * 
   * @return <code>true</code> if the <code>surcharges</code> field is empty; <code>false</code> otherwise
   */
  public boolean isSurchargesEmpty() {
    if (this.surcharges == null) {
      return true;
    }
    return this.surcharges.isEmpty();
  }

  /**
   * <p>
   * Removes all <code>surcharges</code> elements from this field.
   */
  public void clearSurcharges() {
    // This leaves an empty list rather than null. equals and hashCode treat both alike, but
    // writeExternal writes them differently.
    if (this.surcharges == null) {
      return;
    }
    this.surcharges.clear();
  }

  /**
   * <p>
   * Tells whether the <code>surcharges</code> field contains <code>surcharge</code>.
   * 
   * @param surcharge
   * @return boolean <code>true</code> if the <code>surcharges</code> field contains <code>surcharge</code>; <code>false</code> otherwise
   */
  public boolean containsSurcharge(Surcharge surcharge) {
    if (this.surcharges == null) {
      return false;
    }
    return this.surcharges.contains(surcharge);
  }

  /**
   * <p>
   * Returns an <code>Iterator</code> that contains the <code>surcharges</code> elements of this field.
   * 
   * @return an <code>Iterator</code> that contains the <code>surcharges</code> elements of this field
   */
  public Iterator getSurchargesIterator() {
    if (this.surcharges == null) {
      return EmptyIterator.getInstance();
    }
    return this.surcharges.iterator();
  }

  /**
   * <p>
   * Adds <code>surcharge</code> to the <code>surcharges</code> field.
   * 
   * @param surcharge
   * @return <code>true</code> (as per the general contract of the <code>add</code> method of <code>Collection</code>).
   */
  public boolean addSurcharge(Surcharge surcharge) {
    // The list is created on first add. Null elements are accepted and kept.
    if (this.surcharges == null) {
      this.surcharges = new java.util.ArrayList();
    }
    return this.surcharges.add(surcharge);
  }

  /**
   * <p>
   * Removes <code>surcharge</code> from the <code>surcharges</code> field.
   * 
   * @param surcharge
   * @return <code>true</code> if the <code>surcharges</code> field contains <code>surcharge</code>; <code>false</code> otherwise
   */
  public boolean removeSurcharge(Surcharge surcharge) {
    if (this.surcharges == null) {
      return false;
    }
    return this.surcharges.remove(surcharge);
  }

  /**
   * <p>
   * Returns the <code>Surcharge</code> in the <code>surcharges</code> field at index <code>index</code>.
   * 
   * @param index is the index of element requested.
   */
  public Surcharge getSurchargeAt(int index) {
    // With no list, every index is out of range, just as for an empty list.
    if (this.surcharges == null) {
      throw new IndexOutOfBoundsException();
    }
    return (Surcharge) this.surcharges.get(index);
  }

  /**
   * <p>
   * Inserts the <code>Surcharge</code> specified to the position specified.
   * 
   * @param index is the position where element is inserted
   * @param surcharge Surcharge object to be inserted
   */
  public void addSurchargeAt(int index, Surcharge surcharge) {
    if (this.surcharges == null) {
      // On an empty list only index 0 is a valid insert position, so the same rule applies before
      // the list exists.
      if (index != 0) {
        throw new IndexOutOfBoundsException();
      }
      this.surcharges = new java.util.ArrayList();
    }
    this.surcharges.add(index, surcharge);
  }

  /**
   * <p>
   * Removes the <code>Surcharge</code> specified to the position specified. The removed surcharge is ruturned.
   * 
   * @param index the index of surcharge to be removed from the collection
   */
  public Surcharge removeSurchargeAt(int index) {
    if (this.surcharges == null) {
      throw new IndexOutOfBoundsException();
    }
    return (Surcharge) this.surcharges.remove(index);
  }

  /**
   * <p>
   * Sorts the <code>surcharges</code> field according to the order induced by the specified <code>Comparator</code>. The sort is stable: this
   * method must not reorder equal elements.
   * 
   * @param cmp the <code>Comparator</code> used to compare elements of the collection. using the strategy contained in it.
   */
  public void sortSurcharges(java.util.Comparator cmp) {
    if (this.surcharges == null) {
      return;
    }
    // Collections.sort is stable. A null comparator sorts by natural ordering, so the elements
    // must then be mutually Comparable.
    java.util.Collections.sort(this.surcharges, cmp);
  }

  public void accept(Visitor v) {
    // A null visitor is ignored. Children are visited only when visit returns true.
    if (v == null) {
      return;
    }
    if (v.visit(this)) {
      this.visitChildren(v);
    }
  }

  public void visitChildren(Visitor v) {
    // The superclass children are visited first, then amount, originDestination and each non-null
    // surcharge in list order.
    super.visitChildren(v);
    Visitable visitable = null;
    if (this.amount != null) {
      this.amount.accept(v);
    }
    if (this.originDestination != null) {
      this.originDestination.accept(v);
    }
    if (this.surcharges != null) {
      for (Iterator itSurcharges = this.surcharges.iterator(); itSurcharges.hasNext();) {
        visitable = (Surcharge) itSurcharges.next();
        if (visitable != null) {
          visitable.accept(v);
        }
      }
    }
  }

  /**
   * @see java.lang.Object#clone()
   */
  public Object clone() throws CloneNotSupportedException {
    ClassDifferential copy = (ClassDifferential) super.clone();
    // amount and originDestination are shared with the copy, not cloned.
    copy.amount = this.amount;
    copy.originDestination = this.originDestination;
    if (this.surcharges != null) {
      try {
        // List does not expose clone, so it is called reflectively. ArrayList.clone copies the
        // list but shares its Surcharge elements. Any failure surfaces as
        // CloneNotSupportedException carrying only the cause's message.
        copy.surcharges = (java.util.List) this.surcharges.getClass().getMethod("clone").invoke(this.surcharges);
      }
      catch (Exception ex) {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }
    return copy;
  }

  /**
   * 
   * @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object)
   */
  public boolean equals(Object object) {
    // Any subclass instance passes this check.
    if ((object == null) || !(object instanceof ClassDifferential)) {
      return false;
    }
    boolean eq = true;

    ClassDifferential other = (ClassDifferential) object;
    // If both are null, then the field is ignored in the comparison.
    eq = eq && ((this.amount == null) ? (other.amount == null) : this.amount.equals(other.amount));

    // If both are null, then the field is ignored in the comparison.
    eq = eq && ((this.originDestination == null) ? (other.originDestination == null) : this.originDestination
        .equals(other.originDestination));

    // If *both* collections are empty, then the field is ignored in the comparison.
    if (this.surcharges == null) {
      // A null list and an empty list compare equal; hashCode gives 0 for both to stay consistent.
      eq = eq && ((other.surcharges == null) || (other.surcharges.isEmpty()));
    }
    else if (other.surcharges == null) {
      eq = eq && ((this.surcharges == null) || (this.surcharges.isEmpty()));
    }
    else {
      // List.equals compares element by element, so order matters.
      eq = eq && this.surcharges.equals(other.surcharges);
    }

    return eq;
  }

  /**
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    // The result is a plain sum of field hashes. An empty or null surcharges list contributes 0.
    int hc = 314159 + (this.amount == null ? 0 : this.amount.hashCode());

    hc += (this.originDestination == null ? 0 : this.originDestination.hashCode());

    hc += (((this.surcharges == null) || (this.surcharges.isEmpty())) ? 0 : this.surcharges.hashCode());

    return hc;
  }

  /**
   * 
   * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    // The flag byte has one bit per field, and a set bit means null: 0x01 amount, 0x02
    // originDestination, 0x04 surcharges. For example, only amount null gives 0x01, followed by
    // originDestination, then the count and elements.
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);

    if ((nullOrNotNull[0] & 0x01) == 0) {
      this.amount = (MonetaryAmount) in.readObject();
    }
    else {
      this.amount = null;
    }

    if ((nullOrNotNull[0] & 0x02) == 0) {
      this.originDestination = (OriginDestination) in.readObject();
    }
    else {
      this.originDestination = null;
    }

    if ((nullOrNotNull[0] & 0x04) == 0) {
      // An existing list is appended to, not replaced, so surcharges already held stay ahead of
      // the ones read.
      if (this.surcharges == null) {
        this.surcharges = new java.util.ArrayList();
      }
      // The count is used as read. A zero or negative count adds no elements but still leaves an
      // empty list.
      int surchargesLength = in.readInt();
      for (int i = 0; i < surchargesLength; i++) {
        boolean b = in.readBoolean();
        if (b) {
          Surcharge surcharge = (Surcharge) in.readObject();
          this.surcharges.add(surcharge);
        }
        else {
          // Null entries are kept so that size and indices survive a round trip.
          this.surcharges.add(null);
        }
      }
    }
    else {
      this.surcharges = null;
    }
  }

  /**
   * 
   * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
   */
  public void writeExternal(ObjectOutput out) throws IOException {
    byte[] nullOrNotNull = new byte[1];
    // The bits and the write order below must match readExternal exactly.
    if (this.amount == null) {
      nullOrNotNull[0] |= 0x01;
    }
    if (this.originDestination == null) {
      nullOrNotNull[0] |= 0x02;
    }
    // An empty list leaves this bit clear and writes count 0, so it reads back as an empty list,
    // not null.
    if (this.surcharges == null) {
      nullOrNotNull[0] |= 0x04;
    }
    out.write(nullOrNotNull);

    if (this.amount != null) {
      out.writeObject(this.amount);
    }
    if (this.originDestination != null) {
      out.writeObject(this.originDestination);
    }
    if (this.surcharges != null) {
      out.writeInt(this.surcharges.size());
      for (Iterator it = this.surcharges.iterator(); it.hasNext();) {
        Surcharge surcharge = (Surcharge) it.next();
        // Each element is preceded by a presence flag so that null entries can be written without
        // calling writeObject.
        boolean b = (surcharge != null);
        out.writeBoolean(b);
        if (b) {
          out.writeObject(surcharge);
        }
      }
    }
  }
}
