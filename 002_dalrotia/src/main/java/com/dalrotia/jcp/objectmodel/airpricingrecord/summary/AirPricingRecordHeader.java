/*
 * Holds the summary of a pricing transaction: a grand total amount and currency, an issue
 * indicator, a string-to-string currency format map, an ordered list of passenger pricing entries
 * and a list of segment strings. Each collection is created lazily on its first add or put, and
 * every read accessor treats a null collection as empty, so callers never need to null-check.
 * Visiting covers the header and then each non-null passenger. Serialization writes a one-byte
 * null mask followed by each present field in a fixed order that readExternal mirrors exactly, and
 * equals and hashCode treat a null collection and an empty one as the same.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord.summary;

import com.dalrotia.jcp.objectmodel.airpricingrecord.IssuingIndicator;
import com.dalrotia.jcp.objectmodel.airpricingrecord.PassengerPricingInfo;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AirPricingRecordHeader extends EntityImpl {
  // this field is used only for internal purpose
  protected AirPricingRecordHeaderMetadataHolder airPricingRecordHeaderMetadataHolder;
  //A map of currency formats and countries.
  private Map currencyFormats;
  //The grand total amount of the pricing transaction for all passengers.
  private Float grandTotalAmount;
  //The grand total amount currency for the pricing transaction.
  private String grandTotalCurrency;
  //The issue indicator.
  private IssuingIndicator issueIndicator;
  //The list of passengers in the Fare Quote
  private List passengers;
  //The list of direct flight segments.  This may be a connecting flight,
  // such as PDX-LAX-MIA.  This would then be a two element list, with one
  // element for PDX-LAX, and another for LAX-MIA.  The segment is the
  // leg of the journey between two stopovers.  Returned in the AirSegment
  // section.
  private List segments;

  /**
   * Returns 0 when the map was never created, so callers cannot tell a null map from an empty one
   * through this method.
   */
  public int getCurrencyFormatsSize() {
    if (currencyFormats == null) {
      return 0;
    }
    return currencyFormats.size();
  }

  public boolean isCurrencyFormatsEmpty() {
    if (currencyFormats == null) {
      return true;
    }
    return currencyFormats.isEmpty();
  }

  /**
   * Does nothing when the map was never created; the field stays null rather than being allocated
   * just to be cleared.
   */
  public void clearCurrencyFormats() {
    if (currencyFormats == null) {
      return;
    }
    currencyFormats.clear();
  }

  public boolean containsCurrencyFormat(String key) {
    if (currencyFormats == null) {
      return false;
    }
    return currencyFormats.containsKey(key);
  }

  /**
   * The three iterator methods return a shared empty iterator when the map is null, so loops over
   * them run zero times instead of failing.
   */
  public Iterator getCurrencyFormatsValuesIt() {
    if (currencyFormats == null) {
      return EmptyIterator.getInstance();
    }
    return currencyFormats.values().iterator();
  }

  public Iterator getCurrencyFormatsKeysIt() {
    if (currencyFormats == null) {
      return EmptyIterator.getInstance();
    }
    return currencyFormats.keySet().iterator();
  }

  public Iterator getCurrencyFormatsEntriesIt() {
    if (currencyFormats == null) {
      return EmptyIterator.getInstance();
    }
    return currencyFormats.entrySet().iterator();
  }

  /**
   * Returns null when the map is null, when the key is absent, and when the key maps to null; use
   * containsCurrencyFormat to tell these apart.
   */
  public String getCurrencyFormat(String key) {
    if (currencyFormats == null) {
      return null;
    }
    return (String)currencyFormats.get(key);
  }

  /**
   * Creates a HashMap on first use and returns the value previously stored under the key, or null.
   * HashMap accepts null keys and values, and writeExternal carries both through presence flags.
   */
  public String putCurrencyFormat(String key, String currencyFormat) {
    if (currencyFormats == null) {
      currencyFormats = new HashMap();
    }
    return (String)currencyFormats.put(key, currencyFormat);
  }

  public String removeCurrencyFormat(String key) {
    if (currencyFormats == null) {
      return null;
    }
    return (String)currencyFormats.remove(key);
  }

  public Float getGrandTotalAmount() {
    return grandTotalAmount;
  }

  public void setGrandTotalAmount(Float grandTotalAmount) {
    this.grandTotalAmount = grandTotalAmount;
  }

  public String getGrandTotalCurrency() {
    return grandTotalCurrency;
  }

  public void setGrandTotalCurrency(String grandTotalCurrency) {
    this.grandTotalCurrency = grandTotalCurrency;
  }

  public IssuingIndicator getIssueIndicator() {
    return issueIndicator;
  }

  public void setIssueIndicator(IssuingIndicator issueIndicator) {
    this.issueIndicator = issueIndicator;
  }

  public int getPassengersSize() {
    if (passengers == null) {
      return 0;
    }
    return passengers.size();
  }

  public boolean isPassengersEmpty() {
    if (passengers == null) {
      return true;
    }
    return passengers.isEmpty();
  }

  public void clearPassengers() {
    if (passengers == null) {
      return;
    }
    passengers.clear();
  }

  public boolean containsPassenger(PassengerPricingInfo passenger) {
    if (passengers == null) {
      return false;
    }
    return passengers.contains(passenger);
  }

  public Iterator getPassengersIterator() {
    if (passengers == null) {
      return EmptyIterator.getInstance();
    }
    return passengers.iterator();
  }

  /**
   * Creates an ArrayList on first use; duplicates and null entries are accepted and kept in
   * insertion order.
   */
  public boolean addPassenger(PassengerPricingInfo passenger) {
    if (passengers == null) {
      passengers = new ArrayList();
    }
    return passengers.add(passenger);
  }

  public boolean removePassenger(PassengerPricingInfo passenger) {
    if (passengers == null) {
      return false;
    }
    return passengers.remove(passenger);
  }

  /**
   * With no list, any index throws IndexOutOfBoundsException, the same outcome as calling get on
   * an empty list.
   */
  public PassengerPricingInfo getPassengerAt(int index) {
    if (passengers == null) {
      throw new IndexOutOfBoundsException();
    }
    return (PassengerPricingInfo)passengers.get(index);
  }

  /**
   * With no list, only index 0 is accepted, matching ArrayList.add(index, element) on an empty
   * list, where the valid range is 0 to size. For example, addPassengerAt(1, p) on a fresh header
   * throws before any list is created.
   */
  public void addPassengerAt(int index, PassengerPricingInfo passenger) {
    if (passengers == null) {
      if (index != 0) {
        throw new IndexOutOfBoundsException();
      }
      passengers = new ArrayList();
    }
    passengers.add(index, passenger);
  }

  public PassengerPricingInfo removePassengerAt(int index) {
    if (passengers == null) {
      throw new IndexOutOfBoundsException();
    }
    return (PassengerPricingInfo)passengers.remove(index);
  }

  /**
   * Does nothing when the list was never created; otherwise sorts in place using the given
   * comparator.
   */
  public void sortPassengers(Comparator cmp) {
    if (passengers == null) {
      return;
    }
    Collections.sort(passengers, cmp);
  }

  public int getSegmentsSize() {
    if (segments == null) {
      return 0;
    }
    return segments.size();
  }

  public boolean isSegmentsEmpty() {
    if (segments == null) {
      return true;
    }
    return segments.isEmpty();
  }

  public void clearSegments() {
    if (segments == null) {
      return;
    }
    segments.clear();
  }

  public boolean containsSegment(String segment) {
    if (segments == null) {
      return false;
    }
    return segments.contains(segment);
  }

  public Iterator getSegmentsIterator() {
    if (segments == null) {
      return EmptyIterator.getInstance();
    }
    return segments.iterator();
  }

  /**
   * Segments use the same lazy-creation rules as passengers, but hold plain strings.
   */
  public boolean addSegment(String segment) {
    if (segments == null) {
      segments = new ArrayList();
    }
    return segments.add(segment);
  }

  public boolean removeSegment(String segment) {
    if (segments == null) {
      return false;
    }
    return segments.remove(segment);
  }

  public String getSegmentAt(int index) {
    if (segments == null) {
      throw new IndexOutOfBoundsException();
    }
    return (String)segments.get(index);
  }

  /**
   * As with addPassengerAt, a missing list accepts only index 0, and the list is created before
   * the insert.
   */
  public void addSegmentAt(int index, String segment) {
    if (segments == null) {
      if (index != 0) {
        throw new IndexOutOfBoundsException();
      }
      segments = new ArrayList();
    }
    segments.add(index, segment);
  }

  public String removeSegmentAt(int index) {
    if (segments == null) {
      throw new IndexOutOfBoundsException();
    }
    return (String)segments.remove(index);
  }

  public void sortSegments(Comparator cmp) {
    if (segments == null) {
      return;
    }
    Collections.sort(segments, cmp);
  }

  public void accept(Visitor visitor) {
    if (visitor == null) {
      return;
    }
    if (!visitor.visit(this)) {
      return;
    }
    visitChildren(visitor);
  }

  /**
   * Only passengers are visited as children; segments and currency formats are plain strings and
   * are not visited. Null list entries are skipped, so a visitor never receives null.
   */
  public void visitChildren(Visitor visitor) {
    super.visitChildren(visitor);
    if (passengers != null) {
      for (Iterator itPassengers = passengers.iterator(); itPassengers.hasNext();) {
        Visitable visitable = (PassengerPricingInfo)itPassengers.next();
        if (visitable != null) {
          visitable.accept(visitor);
        }
      }
    }
  }

  // The AirPricingRecordHeaderMetadataHolder instance is shared
  // between copies.
  public Object clone() throws CloneNotSupportedException {
    // super.clone makes a field-by-field copy, so the metadata holder and the scalar fields are
    // shared with the original.
    AirPricingRecordHeader copy = (AirPricingRecordHeader)super.clone();
    if (this.currencyFormats != null) {
      try {
      // Map exposes no clone method, so it is called reflectively on the runtime class, which must
      // have a public no-argument clone (HashMap does). Any reflection failure is rethrown as
      // CloneNotSupportedException carrying only the message.
      copy.currencyFormats = (Map)this.currencyFormats
          .getClass().getMethod("clone", new Class[]{ })
				.invoke(this.currencyFormats,new Object[]{ });
      } catch (Exception ex) {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }
    copy.issueIndicator = this.issueIndicator;
    if (this.passengers != null) {
      try {
      // The list clone is shallow: both headers hold the same PassengerPricingInfo instances, so
      // changing a passenger through the copy also changes it in the original.
      copy.passengers = (List)this.passengers
          .getClass().getMethod("clone", new Class[]{ })
				.invoke(this.passengers,new Object[]{ });
      } catch (Exception ex) {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }
    if (this.segments != null) {
      try {
      copy.segments = (List)this.segments
          .getClass().getMethod("clone", new Class[]{ })
				.invoke(this.segments,new Object[]{ });
      } catch (Exception ex) {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }
    return copy;
  }

  public boolean equals(Object object) {
    if (object == null || !(object instanceof AirPricingRecordHeader)) {
      return false;
    }
    boolean eq = true;
    AirPricingRecordHeader other = (AirPricingRecordHeader)object;
    // A null map and an empty map compare equal. For example, when this side is null and the other
    // holds an empty HashMap, eq stays true.
    if (this.currencyFormats == null) {
      eq = eq && (other.currencyFormats == null || other.currencyFormats.isEmpty());
    } else if (other.currencyFormats == null) {
      eq = eq && (this.currencyFormats == null || this.currencyFormats.isEmpty());
    } else {
      eq = eq && this.currencyFormats.equals(other.currencyFormats);
    }
    // Float.equals compares bit patterns, so two NaN totals are equal while 0.0f and -0.0f are
    // not.
    eq = eq && (this.grandTotalAmount == null ? other.grandTotalAmount == null : this.grandTotalAmount.equals(other.grandTotalAmount));
    eq = eq && (this.grandTotalCurrency == null ? other.grandTotalCurrency == null : this.grandTotalCurrency.equals(other.grandTotalCurrency));
    eq = eq && (this.issueIndicator == null ? other.issueIndicator == null : this.issueIndicator.equals(other.issueIndicator));
    // List.equals is order-sensitive, so the same passengers in a different order make the headers
    // unequal.
    if (this.passengers == null) {
      eq = eq && (other.passengers == null || other.passengers.isEmpty());
    } else if (other.passengers == null) {
      eq = eq && (this.passengers == null || this.passengers.isEmpty());
    } else {
      eq = eq && this.passengers.equals(other.passengers);
    }
    if (this.segments == null) {
      eq = eq && (other.segments == null || other.segments.isEmpty());
    } else if (other.segments == null) {
      eq = eq && (this.segments == null || this.segments.isEmpty());
    } else {
      eq = eq && this.segments.equals(other.segments);
    }
    return eq;
  }

  /**
   * The hash is a constant plus the sum of the field hashes. An empty collection adds 0, as a null
   * one does, which keeps the hash consistent with equals. The metadata holder is left out of both
   * equals and hashCode.
   */
  public int hashCode() {
    final int PRIME = 314159;
    int hc = PRIME;
    hc += (this.currencyFormats == null || this.currencyFormats.isEmpty() ? 0 : this.currencyFormats.hashCode());
    hc += (this.grandTotalAmount == null ? 0 : this.grandTotalAmount.hashCode());
    hc += (this.grandTotalCurrency == null ? 0 : this.grandTotalCurrency.hashCode());
    hc += (this.issueIndicator == null ? 0 : this.issueIndicator.hashCode());
    hc += (this.passengers == null || this.passengers.isEmpty() ? 0 : this.passengers.hashCode());
    hc += (this.segments == null || this.segments.isEmpty() ? 0 : this.segments.hashCode());
    return hc;
  }

  // The readExternal method takes care of putting the extra
  // metadata to its original marshalled values.
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    // Mask bits: 0x01 metadata holder, 0x02 currency formats, 0x04 amount, 0x08 currency, 0x10
    // issue indicator, 0x20 passengers, 0x40 segments. A set bit means the field is null and
    // nothing follows for it. For example, when only the amount and the passengers are present,
    // the mask is 0x01|0x02|0x08|0x10|0x40 = 0x5B, followed by the Float and then the passenger
    // count and entries.
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    if ((nullOrNotNull[0] & 0x01) == 0) {
      airPricingRecordHeaderMetadataHolder = (AirPricingRecordHeaderMetadataHolder)in.readObject();
    } else {
      airPricingRecordHeaderMetadataHolder = null;
    }
    if ((nullOrNotNull[0] & 0x02) == 0) {
      // An existing map is reused, so the entries read are added to whatever it already holds; on
      // a freshly constructed instance the map is null, so a new HashMap is created.
      if (currencyFormats == null) {
        currencyFormats = new HashMap();
      }
      // Each entry consists of a presence boolean plus an object for the key, then the same for
      // the value, matching the order used by writeExternal.
      int currencyFormatsLength = in.readInt();
      for (int i = 0; i < currencyFormatsLength; i++) {
        String keyCurrencyFormat;
        boolean bKey = in.readBoolean();
        if (bKey) {
          keyCurrencyFormat = (String)in.readObject();
        } else {
          keyCurrencyFormat = null;
        }
        String currencyFormat;
        boolean bVal = in.readBoolean();
        if (bVal) {
          currencyFormat = (String)in.readObject();
        } else {
          currencyFormat = null;
        }
        currencyFormats.put(keyCurrencyFormat, currencyFormat);
      }
    } else {
      currencyFormats = null;
    }
    if ((nullOrNotNull[0] & 0x04) == 0) {
      grandTotalAmount = (Float)in.readObject();
    } else {
      grandTotalAmount = null;
    }
    if ((nullOrNotNull[0] & 0x08) == 0) {
      grandTotalCurrency = (String)in.readObject();
    } else {
      grandTotalCurrency = null;
    }
    if ((nullOrNotNull[0] & 0x10) == 0) {
      // The indicator travels as its constant name, so valueOf throws IllegalArgumentException if
      // the reading side has no constant with that name.
      issueIndicator = IssuingIndicator.valueOf(in.readUTF());
    } else {
      issueIndicator = null;
    }
    if ((nullOrNotNull[0] & 0x20) == 0) {
      // As with the map, an existing list is reused and elements are appended to it.
      if (passengers == null) {
        passengers = new ArrayList();
      }
      int passengersLength = in.readInt();
      for (int i = 0; i < passengersLength; i++) {
        PassengerPricingInfo passenger;
        // An absent element is stored as null, so after reading, the list size and positions match
        // the list that was written.
        boolean b = in.readBoolean();
        if (b) {
          passenger = (PassengerPricingInfo)in.readObject();
          passengers.add(passenger);
        } else {
        	passengers.add(null);
        }
      }
    } else {
      passengers = null;
    }
    if ((nullOrNotNull[0] & 0x40) == 0) {
      if (segments == null) {
        segments = new ArrayList();
      }
      int segmentsLength = in.readInt();
      for (int i = 0; i < segmentsLength; i++) {
        String segment;
        boolean b = in.readBoolean();
        if (b) {
          segment = (String)in.readObject();
          segments.add(segment);
        } else {
        	segments.add(null);
        }
      }
    } else {
      segments = null;
    }
  }

  /**
   * The whole mask must be built first, because readExternal reads it before any field and uses it
   * to decide which fields follow.
   */
  public void writeExternal(ObjectOutput out) throws IOException {
    byte[] nullOrNotNull = new byte[1];
    if (airPricingRecordHeaderMetadataHolder == null) {
      nullOrNotNull[0] |= 0x01;
    }
    if (currencyFormats == null) {
      nullOrNotNull[0] |= 0x02;
    }
    if (grandTotalAmount == null) {
      nullOrNotNull[0] |= 0x04;
    }
    if (grandTotalCurrency == null) {
      nullOrNotNull[0] |= 0x08;
    }
    if (issueIndicator == null) {
      nullOrNotNull[0] |= 0x10;
    }
    if (passengers == null) {
      nullOrNotNull[0] |= 0x20;
    }
    if (segments == null) {
      nullOrNotNull[0] |= 0x40;
    }
    // Writes exactly one byte, the mask, which readFully on the reading side expects.
    out.write(nullOrNotNull);
    if (airPricingRecordHeaderMetadataHolder != null) {
      out.writeObject(airPricingRecordHeaderMetadataHolder);
    }
    if (currencyFormats != null) {
      // The count comes first so the reader knows how many key/value pairs follow. Pairs are
      // written in HashMap iteration order, which is fine because the reader rebuilds a map.
      out.writeInt(currencyFormats.size());
      for (Iterator it = currencyFormats.entrySet().iterator(); it.hasNext();) {
        Map.Entry entry = (Map.Entry)it.next();
        String keyCurrencyFormat = (String)entry.getKey();
        String currencyFormat = (String)entry.getValue();
        boolean bKey = keyCurrencyFormat != null;
        out.writeBoolean(bKey);
        if (bKey) {
          out.writeObject(keyCurrencyFormat);
        }
        boolean bVal = currencyFormat != null;
        out.writeBoolean(bVal);
        if (bVal) {
          out.writeObject(currencyFormat);
        }
      }
    }
    if (grandTotalAmount != null) {
      out.writeObject(grandTotalAmount);
    }
    if (grandTotalCurrency != null) {
      out.writeObject(grandTotalCurrency);
    }
    if (issueIndicator != null) {
      // The name is written rather than the ordinal, so reordering the constants keeps old streams
      // readable, but renaming a constant does not.
      out.writeUTF(issueIndicator.name());
    }
    if (passengers != null) {
      // The count is written first, and each element follows as a presence boolean plus the
      // object, so null elements survive the round trip.
      out.writeInt(passengers.size());
      for (Iterator it = passengers.iterator(); it.hasNext();) {
        PassengerPricingInfo passenger = (PassengerPricingInfo)it.next();
        boolean b = passenger != null;
        out.writeBoolean(b);
        if (b) {
          out.writeObject(passenger);
        }
      }
    }
    if (segments != null) {
      // Segments use the same count, flag and object layout as passengers, and are always written
      // last, matching the read order.
      out.writeInt(segments.size());
      for (Iterator it = segments.iterator(); it.hasNext();) {
        String segment = (String)it.next();
        boolean b = segment != null;
        out.writeBoolean(b);
        if (b) {
          out.writeObject(segment);
        }
      }
    }
  }
}
