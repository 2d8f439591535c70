package com.dalrotia.ocg.objectmodel.common.faredetails;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.price.ExchangeRate;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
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
 * Detailed fare of a pricing proposal together with its exchange rates.
 *
 */
public class FareDetail extends EntityImpl implements Entity {
  /**
   * <code>detailedFare</code> field type is <code>com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal</code>.
   */
  private PricingProposal detailedFare;

  /**
   * <code>exchangeRates</code> collection type is <code>java.util.List</code>.
   */
  private List exchangeRates;

  /**
   * Get the <code>detailedFare</code> field.
   *
   * @return the <code>detailedFare</code> field.
   */
  public PricingProposal getDetailedFare() {
    return this.detailedFare;
  }


  /**
   * Set the <code>detailedFare</code> field.
   *
   * @param detailedFare to set.
   */
  public void setDetailedFare(PricingProposal detailedFare) {
    this.detailedFare = detailedFare;
  }


  /**
   * Get the quantity of <code>ExchangeRate</code> present in the collection.
   *
   * @return the <code>exchangeRates</code> size.
   */
  public int getExchangeRatesSize() {
    // A null list stands for an empty collection throughout this class. The list is only created
    // by the add methods.
    if(exchangeRates == null) {
      return 0;
    }

    return exchangeRates.size();
  }


  /**
   * Tell if the <code>exchangeRates</code> collection is empty.
   *
   * @return true if the <code>exchangeRates</code> collection is empty,
   *         false otherwise.
   */
  public boolean isExchangeRatesEmpty() {
    if(exchangeRates == null) {
      return true;
    }

    return exchangeRates.isEmpty();
  }


  /**
   * Clear the <code>exchangeRates</code> collection.
   */
  public void clearExchangeRates() {
    if(exchangeRates == null) {
      return;
    }

    exchangeRates.clear();
  }


  /**
   * Check if the given <code>ExchangeRate</code> is in the collection.
   *
   * @param exchangeRate the <code>ExchangeRate</code> to check.
   *
   * @return true if the given <code>ExchangeRate</code> is in the
   *         collection, false otherwise.
   */
  public boolean containsExchangeRate(ExchangeRate exchangeRate) {
    if(exchangeRates == null) {
      return false;
    }

    return exchangeRates.contains(exchangeRate);
  }

  /**
   * Get the iterator for the <code>exchangeRates</code> collection.
   *
   * @return an <code>Iterator</code> enabling to browse the
   *         <code>exchangeRates</code> collection. The <code>Iterator
   *         </code> retrieves <code>ExchangeRate</code> instance(s).
   */
  public Iterator getExchangeRatesIterator() {
    if(exchangeRates == null) {
      return EmptyIterator.getInstance();
    }

    return exchangeRates.iterator();
  }


  /**
   * Add an <code>ExchangeRate</code> to the <code>exchangeRates</code>
   * collection.
   *
   * @param exchangeRate to add.
   *
   * @return true.
   */
  public boolean addExchangeRate(ExchangeRate exchangeRate) {
    // The list is created on the first add, so a detail without rates keeps a null field.
    if(exchangeRates == null) {
      exchangeRates = new ArrayList();
    }

    return exchangeRates.add(exchangeRate);
  }


  /**
   * Remove an <code>ExchangeRate</code> from the
   * <code>exchangeRates</code> collection.
   *
   * @param exchangeRate to remove.
   *
   * @return true if found and removed. False otherwise.
   */
  public boolean removeExchangeRate(ExchangeRate exchangeRate) {
    if(exchangeRates == null) {
      return false;
    }

    return exchangeRates.remove(exchangeRate);
  }


  /**
   * Return the <code>ExchangeRate</code> at the given index of
   * the <code>exchangeRates</code> collection.
   *
   * @param index to read.
   *
   * @return the <code>ExchangeRate</code> to read at the given index.
   */
  public ExchangeRate getExchangeRateAt(int index) {
    // Behaves like an empty list: while no list exists, every index is out of range.
    if(exchangeRates == null) {
      throw new IndexOutOfBoundsException();
    }

    return (ExchangeRate) exchangeRates.get(index);
  }


  /**
   * Insert a <code>ExchangeRate</code> into the <code>exchangeRates</code>
   * collection at the given index.
   *
   * @param index to insert at.
   * @param exchangeRate to insert.
   */
  public void addExchangeRateAt(int index, ExchangeRate exchangeRate) {
    // With no list yet, only index 0 is a valid insertion point, which is the same bound an empty
    // list enforces.
    if(exchangeRates == null) {
      if(index != 0) {
        throw new IndexOutOfBoundsException();
      }

      exchangeRates = new ArrayList();
    }

    exchangeRates.add(index, exchangeRate);
  }


  /**
   * Remove the <code>ExchangeRate</code> located at the given index of
   * the <code>exchangeRates</code> collection.
   *
   * @param index of the <code>ExchangeRate</code> to remove.
   *
   * @return the <code>ExchangeRate</code> removed.
   */
  public ExchangeRate removeExchangeRateAt(int index) {
    if(exchangeRates == null) {
      throw new IndexOutOfBoundsException();
    }

    return (ExchangeRate) exchangeRates.remove(index);
  }


  /**
   * Sort the <code>exchangeRates</code> collection accordingly to
   * the given <code>Comparator</code>.
   *
   * @param cmp is the <code>Comparator</code> to use for sorting
   *        the collection.
   */
  public void sortExchangeRates(Comparator cmp) {
    if(exchangeRates == null) {
      return;
    }

    Collections.sort(exchangeRates, cmp);
  }

  /**
   * Method of the visitor pattern.
   *
   * @param visitor to iterate over business objects.
   */
  public void accept(Visitor visitor) {
    if(visitor == null) {
      return;
    }

    // A false result from visit stops the descent, so neither the fare nor the rates are visited.
    if(visitor.visit(this) == false) {
      return;
    }

    visitChildren(visitor);
    return;
  }


  /**
   * Visit the children of the business object.
   *
   * @param visitor to iterate over children.
   */
  public void visitChildren(Visitor visitor) {
    // The order is inherited state, then the detailed fare, then the exchange rates in list order.
    // Null rate entries are skipped.
    super.visitChildren(visitor);

    if(detailedFare != null) {
      detailedFare.accept(visitor);
    }

    if(exchangeRates != null) {
      Iterator itExchangeRates = exchangeRates.iterator();

      while(itExchangeRates.hasNext()) {
        Visitable visitable = (ExchangeRate) itExchangeRates.next();

        if(visitable != null) {
          visitable.accept(visitor);
        }
      }
    }
  }


  /**
   * Create and return a clone copy of this object.
   *
   * @return a clone copy of this instance.
   *
   * @exception CloneNotSupportedException if the object's class
   *            does not support the <code>Cloneable</code> interface.
   */
  public Object clone() throws CloneNotSupportedException {
    FareDetail copy = (FareDetail) super.clone();
    // The copy refers to the same PricingProposal instance. Only the exchange-rate list gets its
    // own copy.
    copy.detailedFare = detailedFare;

    if(exchangeRates != null) {
      try {
        // Calls the list's own public clone reflectively, so the copy keeps the list's runtime
        // class. For an ArrayList the copy is shallow, and the ExchangeRate instances are shared.
        copy.exchangeRates = (List) exchangeRates.getClass().
          getMethod("clone", new Class[]{}).
          invoke(exchangeRates, new Object[]{});
      }
      catch(Exception ex) {
        // A list class without a public clone method ends up here as a CloneNotSupportedException.
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }

    return copy;
  }


  /**
   * Indicates whether some other object is "equal to" this one.
   *
   * @param object the reference object with which to compare.
   *
   * @return true if this object is the same as the object
   *         argument; false otherwise.
   */
  public boolean equals(Object object) {
    if(object == null ||
       object instanceof FareDetail == false) {
      return false;
    }

    boolean eq = true;
    FareDetail other = (FareDetail) object;
    // The detailed fares are compared with equals. Two null fares count as equal.
    eq = (eq && (detailedFare == null ? other.detailedFare == null : detailedFare.equals(other.detailedFare)));

    // A null rate list and an empty one compare equal.
    if(exchangeRates == null) {
      eq = (eq && (other.exchangeRates == null || other.exchangeRates.isEmpty()));
    }
    else if(other.exchangeRates == null) {
      eq = (eq && (exchangeRates == null || exchangeRates.isEmpty()));
    }
    else {
      eq = (eq && exchangeRates.equals(other.exchangeRates));
    }

    return eq;
  }


  /**
   * Return a hash code for this business object.
   *
   * @return a hash code for this business object.
   */
  public int hashCode() {
    int hc = 314159;
    hc += (detailedFare == null) ? 0 : detailedFare.hashCode();
    // Null and empty both add 0, matching equals. With no fare and no rates the hash is 314159,
    // and with only a fare it is 314159 plus the fare's hash.
    hc += ((exchangeRates == null || exchangeRates.isEmpty()) ? 0 : exchangeRates.hashCode());

    return hc;
  }


  /**
   * Load the <code>this</code> object from the
   * given <code>ObjectInput</code> stream.
   *
   * @param in to read from.
   *
   * @exception IOException if error occurs while reading stream.
   * @exception ClassNotFoundException if error occurs while reading
   *            stream.
   */
  public void readExternal(ObjectInput in) throws IOException,
                                                  ClassNotFoundException {
    /*
     * bit 0 : indicate if detailedFare field is null (1 for yes), not null (0 for no)
     * bit 1 : indicate if exchangeRates field is null (1 for yes), not null (0 for no)
    */
    byte[] nullOrNotNull = new byte[1];
    // Must mirror writeExternal. The stream holds one flag byte (bit 0 for the fare, bit 1 for the
    // rates), then the fare object if present, then the rate count and entries.
    in.readFully(nullOrNotNull);

    /*
     * Read detailedFare field.
    */
    if(!((nullOrNotNull[0] & 1) == 0)) {
      detailedFare = null;
    }
    else {
      detailedFare = (PricingProposal) in.readObject();
    }

    /*
     * Read exchangeRates field.
    */
    if(!((nullOrNotNull[0] & 2) == 0)) {
      // Bit 1 (value 2) set means the rate list was null when written.
      exchangeRates = null;
    }
    else {
      // An existing list is reused, so the entries read are added after anything it already holds.
      if(exchangeRates == null) {
        exchangeRates = new ArrayList();
      }

      int exchangeRatesLength = in.readInt();

      for(int i = 0; i < exchangeRatesLength; i++) {
        boolean b = in.readBoolean();

        if(b) {
          ExchangeRate exchangeRate = (ExchangeRate) in.readObject();
          exchangeRates.add(exchangeRate);
        }
        else {
          // Null entries are kept in place so positions match the list that was written.
          exchangeRates.add(null);
        }
      }
    }
  }


  /**
   * Write the <code>this</code> object to the given
   * <code>ObjectOutput</code> stream.
   *
   * @param out to write to.
   *
   * @exception IOException if error occurs while
   *            writing to stream.
   */
  public void writeExternal(ObjectOutput out) throws IOException {
    /*
     * bit 0 : indicate if detailedFare field is null (1 for yes), not null (0 for no)
     * bit 1 : indicate if exchangeRates field is null (1 for yes), not null (0 for no)
    */
    byte[] nullOrNotNull = new byte[1];

    if(detailedFare == null) {
      nullOrNotNull[0] |= 1;
    }

    if(exchangeRates == null) {
      // For example, if both fields are null the flag byte is 3, and if only the fare is null it
      // is 1.
      nullOrNotNull[0] |= 2;
    }

    out.write(nullOrNotNull);

    /*
     * Write detailedFare field.
    */
    if(detailedFare != null) {
      out.writeObject(detailedFare);
    }

    /*
     * Write exchangeRates field.
    */
    if(exchangeRates != null) {
      out.writeInt(exchangeRates.size());
      Iterator it = exchangeRates.iterator();

      while(it.hasNext()) {
        ExchangeRate exchangeRate = (ExchangeRate) it.next();
        // Each entry gets a presence flag because the list may hold null elements.
        boolean b = (exchangeRate != null);
        out.writeBoolean(b);

        if(b) {
          out.writeObject(exchangeRate);
        }
      }
    }
  }
}
