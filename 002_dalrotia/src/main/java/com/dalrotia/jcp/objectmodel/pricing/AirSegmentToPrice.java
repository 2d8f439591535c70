/*
 * Holds the data for one air segment to be priced: carrier code, flight number, begin and end
 * dates and locations, cabin, pricing options and a segment id, each set through plain getters and
 * setters. accept and visitChildren walk the nested entity fields for a visitor. clone copies the
 * mutable dates, and equals and hashCode compare all nine fields. readExternal and writeExternal
 * exchange a two-byte null mask followed by the non-null values in one fixed field order, so any
 * field added or moved must change both methods the same way.
 */
package com.dalrotia.jcp.objectmodel.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

public class AirSegmentToPrice extends EntityImpl implements Entity {

  private AirSegmentPricingOptions airSegmentPricingOptions;

  private String airlineCode;

  private Date beginDate;

  private Location beginLocation;

  private Cabin cabin;

  private Date endDate;

  private Location endLocation;

  private String flightNumber;

  private String segmentId;

  public AirSegmentPricingOptions getAirSegmentPricingOptions() {
    return this.airSegmentPricingOptions;
  }

  public void setAirSegmentPricingOptions(final AirSegmentPricingOptions airSegmentPricingOptions) {
    this.airSegmentPricingOptions = airSegmentPricingOptions;
  }

  public String getAirlineCode() {
    return this.airlineCode;
  }

  public void setAirlineCode(final String airlineCode) {
    this.airlineCode = airlineCode;
  }

  public Date getBeginDate() {
    return this.beginDate;
  }

  public void setBeginDate(final Date beginDate) {
    this.beginDate = beginDate;
  }

  public Location getBeginLocation() {
    return this.beginLocation;
  }

  public void setBeginLocation(final Location beginLocation) {
    this.beginLocation = beginLocation;
  }

  public Cabin getCabin() {
    return this.cabin;
  }

  public void setCabin(final Cabin cabin) {
    this.cabin = cabin;
  }

  public Date getEndDate() {
    return this.endDate;
  }

  public void setEndDate(final Date endDate) {
    this.endDate = endDate;
  }

  public Location getEndLocation() {
    return this.endLocation;
  }

  public void setEndLocation(final Location endLocation) {
    this.endLocation = endLocation;
  }

  public String getFlightNumber() {
    return this.flightNumber;
  }

  public void setFlightNumber(final String flightNumber) {
    this.flightNumber = flightNumber;
  }

  public String getSegmentId() {
    return this.segmentId;
  }

  public void setSegmentId(final String segmentId) {
    this.segmentId = segmentId;
  }

  /**
   * A null visitor is ignored, and a visitor whose visit returns false for this segment stops the
   * walk here, so none of the nested entities are visited.
   */
  public void accept(final Visitor visitor) {
    if (visitor == null) return;
    if (!visitor.visit(this)) return;
    visitChildren(visitor);
  }

  /**
   * Visits the superclass children first, then the options, begin location, cabin and end location
   * in that order, skipping nulls; the string and date fields are not visited.
   */
  public void visitChildren(final Visitor visitor) {
    super.visitChildren(visitor);
    if (this.airSegmentPricingOptions != null) {
      this.airSegmentPricingOptions.accept(visitor);
    }
    if (this.beginLocation != null) {
      this.beginLocation.accept(visitor);
    }
    if (this.cabin != null) {
      this.cabin.accept(visitor);
    }
    if (this.endLocation != null) {
      this.endLocation.accept(visitor);
    }
  }

  /**
   * Date objects are mutable, so each non-null date is cloned and a setTime on the copy leaves the
   * original untouched; the options, locations and cabin are assigned by reference, so both
   * objects share them.
   */
  public Object clone() throws CloneNotSupportedException {
    AirSegmentToPrice copy = (AirSegmentToPrice) super.clone();
    copy.airSegmentPricingOptions = this.airSegmentPricingOptions;
    if (this.beginDate != null) {
      copy.beginDate = (Date) this.beginDate.clone();
    }
    copy.beginLocation = this.beginLocation;
    copy.cabin = this.cabin;
    if (this.endDate != null) {
      copy.endDate = (Date) this.endDate.clone();
    }
    copy.endLocation = this.endLocation;
    return copy;
  }

  /**
   * Compares all nine fields pairwise, with two nulls counting as equal and a null never equal to
   * a non-null value.
   */
  public boolean equals(Object object) {
    if (object == null || !(object instanceof AirSegmentToPrice)) return false;
    boolean eq = true;
    AirSegmentToPrice other = (AirSegmentToPrice) object;
    eq = eq && (this.airSegmentPricingOptions == null ? other.airSegmentPricingOptions == null : this.airSegmentPricingOptions
        .equals(other.airSegmentPricingOptions));
    eq = eq && (this.airlineCode == null ? other.airlineCode == null : this.airlineCode.equals(other.airlineCode));
    eq = eq && (this.beginDate == null ? other.beginDate == null : this.beginDate.equals(other.beginDate));
    eq = eq && (this.beginLocation == null ? other.beginLocation == null : this.beginLocation.equals(other.beginLocation));
    eq = eq && (this.cabin == null ? other.cabin == null : this.cabin.equals(other.cabin));
    eq = eq && (this.endDate == null ? other.endDate == null : this.endDate.equals(other.endDate));
    eq = eq && (this.endLocation == null ? other.endLocation == null : this.endLocation.equals(other.endLocation));
    eq = eq && (this.flightNumber == null ? other.flightNumber == null : this.flightNumber.equals(other.flightNumber));
    eq = eq && (this.segmentId == null ? other.segmentId == null : this.segmentId.equals(other.segmentId));
    return eq;
  }

  /**
   * Adds each non-null field's hash to a fixed seed, so a segment with every field null hashes to
   * 314159; the same nine fields as in equals take part, and the sum wraps on int overflow.
   */
  public int hashCode() {
    int hc = 314159;
    hc += this.airSegmentPricingOptions == null ? 0 : this.airSegmentPricingOptions.hashCode();
    hc += this.airlineCode == null ? 0 : this.airlineCode.hashCode();
    hc += this.beginDate == null ? 0 : this.beginDate.hashCode();
    hc += this.beginLocation == null ? 0 : this.beginLocation.hashCode();
    hc += this.cabin == null ? 0 : this.cabin.hashCode();
    hc += this.endDate == null ? 0 : this.endDate.hashCode();
    hc += this.endLocation == null ? 0 : this.endLocation.hashCode();
    hc += this.flightNumber == null ? 0 : this.flightNumber.hashCode();
    hc += this.segmentId == null ? 0 : this.segmentId.hashCode();
    return hc;
  }

  public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
    // Nine fields need nine flags, so the mask spans two bytes: bits 0x01 to 0x80 of the first
    // byte cover the first eight fields and bit 0x01 of the second byte covers segmentId.
    byte[] nullOrNotNull = new byte[2];
    in.readFully(nullOrNotNull);
    // A set bit means the field was null and nothing was written for it; for example a first byte
    // of 0x05 marks the options and begin date as null, so the first object read is the airline
    // code.
    if ((nullOrNotNull[0] & 0x01) == 0) {
      this.airSegmentPricingOptions = (AirSegmentPricingOptions) in.readObject();
    }
    else {
      this.airSegmentPricingOptions = null;
    }
    if ((nullOrNotNull[0] & 0x02) == 0) {
      this.airlineCode = (String) in.readObject();
    }
    else {
      this.airlineCode = null;
    }
    if ((nullOrNotNull[0] & 0x04) == 0) {
      this.beginDate = (Date) in.readObject();
    }
    else {
      this.beginDate = null;
    }
    if ((nullOrNotNull[0] & 0x08) == 0) {
      this.beginLocation = (Location) in.readObject();
    }
    else {
      this.beginLocation = null;
    }
    if ((nullOrNotNull[0] & 0x10) == 0) {
      this.cabin = (Cabin) in.readObject();
    }
    else {
      this.cabin = null;
    }
    if ((nullOrNotNull[0] & 0x20) == 0) {
      this.endDate = (Date) in.readObject();
    }
    else {
      this.endDate = null;
    }
    if ((nullOrNotNull[0] & 0x40) == 0) {
      this.endLocation = (Location) in.readObject();
    }
    else {
      this.endLocation = null;
    }
    if ((nullOrNotNull[0] & 0x80) == 0) {
      this.flightNumber = (String) in.readObject();
    }
    else {
      this.flightNumber = null;
    }
    if ((nullOrNotNull[1] & 0x01) == 0) {
      this.segmentId = (String) in.readObject();
    }
    else {
      this.segmentId = null;
    }
  }

  /**
   * Writes the null mask first and then each non-null field as an object, in the same order
   * readExternal reads them back.
   */
  public void writeExternal(final ObjectOutput out) throws IOException {
    // The array starts all zero, so only null fields get a bit set.
    byte[] nullOrNotNull = new byte[2];
    if (this.airSegmentPricingOptions == null) {
      nullOrNotNull[0] |= 0x01;
    }
    if (this.airlineCode == null) {
      nullOrNotNull[0] |= 0x02;
    }
    if (this.beginDate == null) {
      nullOrNotNull[0] |= 0x04;
    }
    if (this.beginLocation == null) {
      nullOrNotNull[0] |= 0x08;
    }
    if (this.cabin == null) {
      nullOrNotNull[0] |= 0x10;
    }
    if (this.endDate == null) {
      nullOrNotNull[0] |= 0x20;
    }
    if (this.endLocation == null) {
      nullOrNotNull[0] |= 0x40;
    }
    if (this.flightNumber == null) {
      nullOrNotNull[0] |= 0x80;
    }
    if (this.segmentId == null) {
      nullOrNotNull[1] |= 0x01;
    }
    // The mask must precede the values so the reader knows which objects follow before it reads
    // any of them.
    out.write(nullOrNotNull);
    if (this.airSegmentPricingOptions != null) {
      out.writeObject(this.airSegmentPricingOptions);
    }
    if (this.airlineCode != null) {
      out.writeObject(this.airlineCode);
    }
    if (this.beginDate != null) {
      out.writeObject(this.beginDate);
    }
    if (this.beginLocation != null) {
      out.writeObject(this.beginLocation);
    }
    if (this.cabin != null) {
      out.writeObject(this.cabin);
    }
    if (this.endDate != null) {
      out.writeObject(this.endDate);
    }
    if (this.endLocation != null) {
      out.writeObject(this.endLocation);
    }
    if (this.flightNumber != null) {
      out.writeObject(this.flightNumber);
    }
    if (this.segmentId != null) {
      out.writeObject(this.segmentId);
    }
  }
}
