package com.dalrotia.jcp.objectmodel.airpricingrecord.passenger;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PassengerReference extends EntityImpl {
  //The reference for the Passenger. 
  // For infants, this passenger reference will match the adult that he/she is associated with. 
  // This is only applicable in the case of Infants. 
  // For other PTC's, this passenger reference will match the passenger identifier sent with other transaction requests, such as PassengerInfo, 
  // AirPricingInfo, TicketingInfo and PaymentInfo.
  private String passengerReference;
  //This field is true for infants, and false for all non-infant PTC's.
  private boolean isInfant;

  public PassengerReference() {
    super();
    isInfant = false;
  }

  //This field is true for infants, and false for all non-infant PTC's.
  public boolean getIsInfant() {
    return isInfant;
  }

  
  public void setIsInfant(boolean isInfant) {
    this.isInfant = isInfant;
  }

  //The reference for the Passenger. 
  // For infants, this passenger reference will match the adult that he/she is associated with. 
  // This is only applicable in the case of Infants. 
  // For other PTC's, this passenger reference will match the passenger identifier sent with other transaction requests, such as PassengerInfo, 
  // AirPricingInfo, TicketingInfo and PaymentInfo.
  public String getPassengerReference() {
    return passengerReference;
  }

  
  public void setPassengerReference(String passengerReference) {
    this.passengerReference = passengerReference;
  }
  
  /**
   * A null visitor does nothing, and a visitor that returns false from visit skips visitChildren.
   */
  public void accept(Visitor visitor) {
    if (visitor == null) {
      return;
    }
    if (!visitor.visit(this)) {
      return;
    }
    visitChildren(visitor);
  }

  public void visitChildren(Visitor visitor) {
    super.visitChildren(visitor);
  }

  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  public boolean equals(Object object) {
    if (object == null || !(object instanceof PassengerReference)) {
      return false;
    }
    boolean eq = true;
    PassengerReference other = (PassengerReference)object;
    eq = eq && this.isInfant == other.isInfant;
    eq = eq && (this.passengerReference == null ? other.passengerReference == null : this.passengerReference.equals(other.passengerReference));
    return eq;
  }

  public int hashCode() {
    final int PRIME = 314159;
    int hc = PRIME;
    // The hash is a sum of the parts over the base 314159. Boolean hashes to 1231 for true and
    // 1237 for false, so an infant with a null reference gives 315390.
    hc += new Boolean(this.isInfant).hashCode();
    hc += (this.passengerReference == null ? 0 : this.passengerReference.hashCode());
    return hc;
  }
  

  /**
   * Reads the layout writeExternal writes: one flag byte, the infant boolean, then the reference
   * string only when present. The read order must stay in step with writeExternal.
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    isInfant = in.readBoolean();
    // Bit 0x02 set means passengerReference was null when written, so no string follows the
    // boolean in the stream.
    if ((nullOrNotNull[0] & 0x02) == 0) {
      passengerReference = (String)in.readObject();
    } else {
      passengerReference = null;
    }
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    byte[] nullOrNotNull = new byte[1];
    if (passengerReference == null) {
      nullOrNotNull[0] |= 0x02;
    }
    out.write(nullOrNotNull);
    out.writeBoolean(isInfant);
    if (passengerReference != null) {
      out.writeObject(passengerReference);
    }
  }
}
