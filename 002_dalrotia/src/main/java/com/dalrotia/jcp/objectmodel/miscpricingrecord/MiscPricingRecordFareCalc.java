/*
 * Holds three optional strings of fare calculation data and gives them value equality, visitor
 * traversal and compact externalization. writeExternal emits a one-byte null mask, then each
 * non-null string in fixed order, and readExternal consumes the mask first and reads back only the
 * strings whose bits are clear. The two methods must keep the same bit assignments and field
 * order, or the stream falls out of step.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Fare calculation data of a misc pricing record.
 */
public class MiscPricingRecordFareCalc
    extends EntityImpl
{ 
  
  /**
   * The fareCalculationPricingIndicator. 
   */
  private String fareCalculationPricingIndicator;
  
  /** 
   * The fareCalculationReportingIndicator. 
   */
  private String fareCalculationReportingIndicator;
  
  /** 
   * The fareCalcultation. 
   */
  private String fareCalcultation;
  
  
  /** 
   * Returns the fareCalculationPricingIndicator. 
   * @return the fareCalculationPricingIndicator.
   */
  public String getFareCalculationPricingIndicator(){
    return fareCalculationPricingIndicator;
  }
  
  /** 
   * Sets a fareCalculationPricingIndicator. 
   * @param fareCalculationPricingIndicator the fareCalculationPricingIndicator to set.
   */
  public void setFareCalculationPricingIndicator(String fareCalculationPricingIndicator) {
    this.fareCalculationPricingIndicator = fareCalculationPricingIndicator;
  } 
  
  /** 
   * Returns the fareCalculationReportingIndicator. 
   * @return the fareCalculationReportingIndicator.
   */
  public String getFareCalculationReportingIndicator(){
    return fareCalculationReportingIndicator;
  }
  
  /** 
   * Sets a fareCalculationReportingIndicator. 
   * @param fareCalculationReportingIndicator the fareCalculationReportingIndicator to set.
   */
  public void setFareCalculationReportingIndicator(String fareCalculationReportingIndicator) {
    this.fareCalculationReportingIndicator = fareCalculationReportingIndicator;
  } 
  
  /** 
   * Returns the fareCalcultation. 
   * @return the fareCalcultation.
   */
  public String getFareCalcultation(){
    return fareCalcultation;
  }
  
  /** 
   * Sets a fareCalcultation. 
   * @param fareCalcultation the fareCalcultation to set.
   */
  public void setFareCalcultation(String fareCalcultation) {
    this.fareCalcultation = fareCalcultation;
  } 
  
  /** 
   * {@inheritDoc} 
   */
  public void accept(Visitor visitor) {
    // A null visitor is ignored rather than raising an error.
    if (visitor == null) {
      return;
    }
    // If visit returns false, traversal stops here; otherwise it continues through visitChildren,
    // which adds nothing beyond what EntityImpl visits.
    if (!visitor.visit(this)) {
      return;
    }
    visitChildren(visitor);
  } 
  
  /** 
   * {@inheritDoc} 
   */
  public void visitChildren(Visitor visitor) {
     super.visitChildren(visitor);
  } 
  
  /** 
   * {@inheritDoc} 
   */
  public Object clone() throws CloneNotSupportedException {
    // The superclass copy is enough here, because the three fields are immutable Strings that can
    // be shared between the copy and the original.
    return super.clone(); 
  } 
  
 
 
  /** 
   * {@inheritDoc} 
   */
  public boolean equals(Object object) {
    // A null argument fails this check, so equals(null) returns false.
    if (object != null && object instanceof MiscPricingRecordFareCalc) {
      boolean eq = true;
      MiscPricingRecordFareCalc other = (MiscPricingRecordFareCalc) object;
      // Fields are compared null-safely: two nulls match, and a null against a non-null does not.
      // Once eq is false, the later checks no longer change the result.
      eq = eq && (this.fareCalculationPricingIndicator == null ? other.fareCalculationPricingIndicator == null : this.fareCalculationPricingIndicator.equals(other.fareCalculationPricingIndicator));
      eq = eq && (this.fareCalculationReportingIndicator == null ? other.fareCalculationReportingIndicator == null : this.fareCalculationReportingIndicator.equals(other.fareCalculationReportingIndicator));
      eq = eq && (this.fareCalcultation == null ? other.fareCalcultation == null : this.fareCalcultation.equals(other.fareCalcultation));
      return eq;
      
    }
    return false;
  } 
  
  /** 
   * {@inheritDoc} 
   */
  public int hashCode() {
    // Field hashes are added to a fixed seed, with null counting as 0, so equal objects hash
    // alike. With all fields null the result is 314159.
    int hc = 314159;
    hc += (this.fareCalculationPricingIndicator == null ? 0 : this.fareCalculationPricingIndicator.hashCode()); 
    hc += (this.fareCalculationReportingIndicator == null ? 0 : this.fareCalculationReportingIndicator.hashCode()); 
    hc += (this.fareCalcultation == null ? 0 : this.fareCalcultation.hashCode()); 
    return hc;
  } 
  
  /** 
   * {@inheritDoc} 
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
  
    // Bit 0x01 marks a null pricing indicator, 0x02 a null reporting indicator and 0x04 a null
    // fareCalcultation. For example, mask 0x02 means two objects follow: the pricing indicator,
    // then the calculation.
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    // A clear bit means an object follows in the stream, so reads must run in the writer's order.
    if ((nullOrNotNull[0] & 0x01) == 0) {
      this.fareCalculationPricingIndicator =  (String)in.readObject();
    }
    else {
      this.fareCalculationPricingIndicator = null;
    }
    if ((nullOrNotNull[0] & 0x02) == 0) {
      this.fareCalculationReportingIndicator =  (String)in.readObject();
    }
    else {
      this.fareCalculationReportingIndicator = null;
    }
    if ((nullOrNotNull[0] & 0x04) == 0) {
      this.fareCalcultation =  (String)in.readObject();
    }
    else {
      this.fareCalcultation = null;
    }
    
        
  } 
  
  /** 
   * {@inheritDoc} 
   */
  public void writeExternal(ObjectOutput out) throws IOException {
    
    // The mask starts at zero, and a bit is set for each null field using the same layout
    // readExternal expects. It is written before any values.
    byte[] nullOrNotNull = new byte[1];
    
    if (this.fareCalculationPricingIndicator == null) {
      nullOrNotNull[0] |= 0x01;
    }
    if (this.fareCalculationReportingIndicator == null) {
      nullOrNotNull[0] |= 0x02;
    }
    if (this.fareCalcultation == null) {
      nullOrNotNull[0] |= 0x04;
    }
    out.write(nullOrNotNull);
    
    // Only non-null fields are written, in bit order, so each value lines up with what
    // readExternal reads next.
    if (this.fareCalculationPricingIndicator != null) {
        out.writeObject(this.fareCalculationPricingIndicator);
    }
    if (this.fareCalculationReportingIndicator != null) {
        out.writeObject(this.fareCalculationReportingIndicator);
    }
    if (this.fareCalcultation != null) {
        out.writeObject(this.fareCalcultation);
    }
    
        
  } 
    
}
