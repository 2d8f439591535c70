/*
 * Holds contextual availability preferences tied to a booking file: three-state flags, a creation
 * date and a file identifier, any of which may be null. Equality and hashing cover all six fields
 * but not inherited state, and clone deep-copies the mutable Calendar. Externalization packs the
 * null state of the six fields into one mask byte, then writes each non-null value in a fixed
 * field order. readExternal relies on the same order and bit assignment, so a new field has to be
 * added to both methods together.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Calendar;

public class ContextualAvailabilityPreference extends EntityImpl {
  /**
   * A Boolean wrapper gives each flag three states: true, false, or unset (null).
   */
  private Boolean bookingFileContext;
  /**
   * Mutable, which is why clone copies it instead of sharing it.
   */
  private Calendar bookingFileCreationDate;
  private String bookingFileId;
  private Boolean informative;
  private Boolean keepSameAirportCodes;
  private Boolean keepSameConnectingPoints;

  public ContextualAvailabilityPreference() {
  }

  public Boolean getBookingFileContext() {
    return bookingFileContext;
  }

  public void setBookingFileContext(Boolean bookingFileContext) {
    this.bookingFileContext = bookingFileContext;
  }

  public Calendar getBookingFileCreationDate() {
    return bookingFileCreationDate;
  }

  public void setBookingFileCreationDate(Calendar bookingFileCreationDate) {
    this.bookingFileCreationDate = bookingFileCreationDate;
  }

  public String getBookingFileId() {
    return bookingFileId;
  }

  public void setBookingFileId(String bookingFileId) {
    this.bookingFileId = bookingFileId;
  }

  public Boolean getInformative() {
    return informative;
  }

  public void setInformative(Boolean informative) {
    this.informative = informative;
  }

  public Boolean getKeepSameAirportCodes() {
    return keepSameAirportCodes;
  }

  public void setKeepSameAirportCodes(Boolean keepSameAirportCodes) {
    this.keepSameAirportCodes = keepSameAirportCodes;
  }

  public Boolean getKeepSameConnectingPoints() {
    return keepSameConnectingPoints;
  }

  public void setKeepSameConnectingPoints(Boolean keepSameConnectingPoints) {
    this.keepSameConnectingPoints = keepSameConnectingPoints;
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
    // None of this class's fields are visited, so only the inherited children are visited.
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
    ContextualAvailabilityPreference copy = (ContextualAvailabilityPreference) super.clone();

    // Calendar is mutable so it can't be "reference setted"
    // We have to clone by hand
    if (bookingFileCreationDate != null) {
      // Without this copy, changing a field on the clone's date would also change the original's
      // date.
      copy.bookingFileCreationDate = (Calendar) bookingFileCreationDate.clone();
    }

    return copy;
  }

  /**
   * @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object object) {
    if ((object == null) || !(object instanceof ContextualAvailabilityPreference)) {
      return false;
    }

    boolean retour = true;
    ContextualAvailabilityPreference otherContextualAvailabilityPreference = (ContextualAvailabilityPreference) object;

    // Each step keeps the earlier result and treats two null fields as equal; inherited fields
    // play no part.
    retour = (retour && (bookingFileContext == null ? otherContextualAvailabilityPreference.bookingFileContext == null
        : bookingFileContext.equals(otherContextualAvailabilityPreference.bookingFileContext)));
    retour = (retour && (bookingFileCreationDate == null
        ? otherContextualAvailabilityPreference.bookingFileCreationDate == null
        : bookingFileCreationDate.equals(otherContextualAvailabilityPreference.bookingFileCreationDate)));
    retour = (retour && (bookingFileId == null ? otherContextualAvailabilityPreference.bookingFileId == null
        : bookingFileId.equals(otherContextualAvailabilityPreference.bookingFileId)));
    retour = (retour && (informative == null ? otherContextualAvailabilityPreference.informative == null
        : informative.equals(otherContextualAvailabilityPreference.informative)));
    retour = (retour && (keepSameAirportCodes == null ? otherContextualAvailabilityPreference.keepSameAirportCodes == null
        : keepSameAirportCodes.equals(otherContextualAvailabilityPreference.keepSameAirportCodes)));
    retour = (retour && (keepSameConnectingPoints == null
        ? otherContextualAvailabilityPreference.keepSameConnectingPoints == null
        : keepSameConnectingPoints.equals(otherContextualAvailabilityPreference.keepSameConnectingPoints)));

    return retour;
  }

  /**
   * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
   */
  @Override
  public int hashCode() {
    // A fixed seed plus each non-null field's hash, with nulls adding 0; the int sum simply wraps
    // on overflow.
    int retour = 314159;

    retour += (bookingFileContext == null) ? 0 : bookingFileContext.hashCode();
    retour += (bookingFileCreationDate == null) ? 0 : bookingFileCreationDate.hashCode();
    retour += (bookingFileId == null) ? 0 : bookingFileId.hashCode();
    retour += (informative == null) ? 0 : informative.hashCode();
    retour += (keepSameAirportCodes == null) ? 0 : keepSameAirportCodes.hashCode();
    retour += (keepSameConnectingPoints == null) ? 0 : keepSameConnectingPoints.hashCode();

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
    // The mask byte comes first; each of the six low bits, 0x01 through 0x20, is set when the
    // matching field was null.
    in.readFully(nullOrNotNull);

    // bookingFileContext is a Boolean
    if ((nullOrNotNull[0] & 0x01) == 0) {
      Object o = in.readObject();
      bookingFileContext = (Boolean) o;
    }
    else {
      bookingFileContext = null;
    }

    // bookingFileCreationDate is a Calendar
    if ((nullOrNotNull[0] & 0x02) == 0) {
      Object o = in.readObject();
      bookingFileCreationDate = (Calendar) o;
    }
    else {
      // Example: with mask 0x02 only this branch changes, and the next readObject yields
      // bookingFileId instead of a Calendar.
      bookingFileCreationDate = null;
    }

    // bookingFileId is a String
    if ((nullOrNotNull[0] & 0x04) == 0) {
      Object o = in.readObject();
      bookingFileId = (String) o;
    }
    else {
      bookingFileId = null;
    }

    // informative is a Boolean
    if ((nullOrNotNull[0] & 0x08) == 0) {
      Object o = in.readObject();
      informative = (Boolean) o;
    }
    else {
      informative = null;
    }

    // keepSameAirportCodes is a Boolean
    if ((nullOrNotNull[0] & 0x10) == 0) {
      Object o = in.readObject();
      keepSameAirportCodes = (Boolean) o;
    }
    else {
      keepSameAirportCodes = null;
    }

    // keepSameConnectingPoints is a Boolean
    if ((nullOrNotNull[0] & 0x20) == 0) {
      Object o = in.readObject();
      keepSameConnectingPoints = (Boolean) o;
    }
    else {
      // writeExternal never sets bits 0x40 and 0x80, and they are not examined here.
      keepSameConnectingPoints = null;
    }
  }

  /**
   * @see com.dalrotia.ocg.objectmodel.EntityImpl#writeExternal(java.io.ObjectOutput)
   */
  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
    // do not add inherited attributes
    byte[] nullOrNotNull = new byte[1];

    if (bookingFileContext == null) {
      // The bit order matches readExternal: 0x01 context, 0x02 date, 0x04 id, 0x08 informative,
      // 0x10 airport codes, 0x20 connecting points.
      nullOrNotNull[0] |= 0x01;
    }

    if (bookingFileCreationDate == null) {
      nullOrNotNull[0] |= 0x02;
    }

    if (bookingFileId == null) {
      nullOrNotNull[0] |= 0x04;
    }

    if (informative == null) {
      nullOrNotNull[0] |= 0x08;
    }

    if (keepSameAirportCodes == null) {
      nullOrNotNull[0] |= 0x10;
    }

    if (keepSameConnectingPoints == null) {
      nullOrNotNull[0] |= 0x20;
    }

    // Example: with only bookingFileId and informative null, the byte is 0x04 | 0x08 = 0x0C, and
    // four objects follow it.
    out.write(nullOrNotNull);

    // Values follow in the same field order used for the mask bits; a null field writes nothing.
    if (bookingFileContext != null) {
      out.writeObject(bookingFileContext);
    }

    if (bookingFileCreationDate != null) {
      out.writeObject(bookingFileCreationDate);
    }

    if (bookingFileId != null) {
      out.writeObject(bookingFileId);
    }

    if (informative != null) {
      out.writeObject(informative);
    }

    if (keepSameAirportCodes != null) {
      out.writeObject(keepSameAirportCodes);
    }

    if (keepSameConnectingPoints != null) {
      out.writeObject(keepSameConnectingPoints);
    }
  }
}
