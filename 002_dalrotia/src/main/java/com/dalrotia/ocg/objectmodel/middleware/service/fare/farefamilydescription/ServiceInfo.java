/*
 * Holds one service entry of a fare family description: an airline name code, a description, an
 * indicator, a monetary amount, a subtype and a type, each of which may be null. accept stops at
 * this node when the visitor's visit returns false; otherwise it descends into the airline name
 * and the amount. writeExternal writes a one-byte null mask and then only the non-null fields, in
 * a fixed order. readExternal consumes them in that same order, so the two methods must change
 * together. equals and hashCode cover all six fields and count two nulls as equal.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

@SuppressWarnings({"fallthrough","unchecked","unused","rawtypes"})
public class ServiceInfo extends EntityImpl implements IServiceInfo {
  
  private CodeDescriptor airlineName;
  private String description;
  private IndicatorTypeEnum indicator;
  private MonetaryAmount monetaryAmount;
  private String subType;
  private String type;
    
  public CodeDescriptor getAirlineName() {
      return airlineName;
  }
  
  public void setAirlineName(CodeDescriptor airlineName) {
      this.airlineName = airlineName;
  }
  
  public String getDescription() {
      return description;
  }
  
  public void setDescription(String description) {
      this.description = description;
  }
  
  public IndicatorTypeEnum getIndicator() {
      return indicator;
  }
  
  public void setIndicator(IndicatorTypeEnum indicator) {
      this.indicator = indicator;
  }
  
  public MonetaryAmount getMonetaryAmount() {
      return monetaryAmount;
  }
  
  public void setMonetaryAmount(MonetaryAmount monetaryAmount) {
      this.monetaryAmount = monetaryAmount;
  }
  
  public String getSubType() {
      return subType;
  }
  
  public void setSubType(String subType) {
      this.subType = subType;
  }
  
  public String getType() {
      return type;
  }
  
  public void setType(String type) {
      this.type = type;
  }

  /** The service type is the type (service group) of this service. */
  public String getServiceType() {
      return type;
  }

  // Writes the same field as setType, so getType and getServiceType both return whatever either
  // setter stored last.
  public void setServiceType(String serviceType) {
      this.type = serviceType;
  }
  
  // A null visitor is ignored, and a visit that returns false prunes the subtree so that no child
  // is reached.
  public void accept(final Visitor visitor) {
  
    if (visitor == null) {
      return;
    }
    
    if (!visitor.visit(this)) {
      return;
    }
    
    visitChildren(visitor);
  }
  
  // Inherited children are visited first, then airlineName and then monetaryAmount; null children
  // are skipped. The string fields and the indicator are never handed to the visitor.
  public void visitChildren(final Visitor visitor) {
    super.visitChildren(visitor);
    
    if (airlineName != null) {         
          airlineName.accept(visitor);
    }
    
    if (monetaryAmount != null) {         
          monetaryAmount.accept(visitor);
    }
  }
  
  // The copy's airlineName, indicator and monetaryAmount point to the same objects as this
  // instance, so a change made inside one of those objects shows through both.
  public Object clone() throws CloneNotSupportedException {
    final ServiceInfo copy = (ServiceInfo)super.clone();
    
    copy.airlineName = this.airlineName;
  
    copy.indicator = this.indicator;
  
    copy.monetaryAmount = this.monetaryAmount;
  
    return copy;
  }
  
  // Only the six fields declared here are compared, and inherited state plays no part. Any
  // subclass instance passes the instanceof test.
  public boolean equals(final Object object) {
  
    if ((object == null) || !(object instanceof ServiceInfo)) {
      return false;
    }
    
    boolean eq = true;
    final ServiceInfo other = (ServiceInfo)object;
  
    eq = eq && 
      ((this.airlineName == null)
        ? (other.airlineName == null)
        : this.airlineName.equals(other.airlineName));
    eq = eq && 
      ((this.description == null)
        ? (other.description == null)
        : this.description.equals(other.description));
    eq = eq && 
      ((this.indicator == null)
        ? (other.indicator == null)
        : this.indicator.equals(other.indicator));
    eq = eq && 
      ((this.monetaryAmount == null)
        ? (other.monetaryAmount == null)
        : this.monetaryAmount.equals(other.monetaryAmount));
    eq = eq && 
      ((this.subType == null)
        ? (other.subType == null)
        : this.subType.equals(other.subType));
    eq = eq && 
      ((this.type == null)
        ? (other.type == null)
        : this.type.equals(other.type));
    return eq;
  }
  
  // Adds each field's hash to a fixed seed, with a null field adding 0, so objects that are equal
  // under equals get equal codes. Integer addition wraps silently on overflow.
  public int hashCode() {
    int hc = 314159;
  
    hc += (this.airlineName == null) ? 0 : this.airlineName.hashCode();
  
    hc += (this.description == null) ? 0 : this.description.hashCode();
  
    hc += (this.indicator == null) ? 0 : this.indicator.hashCode();
  
    hc += (this.monetaryAmount == null) ? 0 : this.monetaryAmount.hashCode();
  
    hc += (this.subType == null) ? 0 : this.subType.hashCode();
  
    hc += (this.type == null) ? 0 : this.type.hashCode();
    return hc;
  }
  
  // Reads the mask byte first, then each field whose bit is clear, in the order airlineName,
  // description, indicator, monetaryAmount, subType, type. A set bit i means field i was null when
  // written. For example, a mask of 34 (bits 1 and 5) means description and type are null and the
  // other four fields follow in the stream.
  public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
    // is null reference
	byte[] nullOrNotNull = new byte[1];
	in.readFully(nullOrNotNull);
	
  
  // airlineName is not a null reference
   if ((nullOrNotNull[0] & (1 << 0)) == 0) {  
      this.airlineName = (com.dalrotia.ocg.objectmodel.common.CodeDescriptor)in.readObject();
    } else {
      this.airlineName = null;
    }
    // description is not a null reference
   if ((nullOrNotNull[0] & (1 << 1)) == 0) {  
      this.description = (java.lang.String)in.readObject();
    } else {
      this.description = null;
    }
    // indicator is not a null reference
   if ((nullOrNotNull[0] & (1 << 2)) == 0) {  
      // The indicator travels as its constant name rather than as a serialized object, and is
      // turned back into the shared constant by that name.
      this.indicator = com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.IndicatorTypeEnum.valueOf(in.readUTF());
    } else {
      this.indicator = null;
    }
    // monetaryAmount is not a null reference
   if ((nullOrNotNull[0] & (1 << 3)) == 0) {  
      this.monetaryAmount = (com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount)in.readObject();
    } else {
      this.monetaryAmount = null;
    }
    // subType is not a null reference
   if ((nullOrNotNull[0] & (1 << 4)) == 0) {  
      this.subType = (java.lang.String)in.readObject();
    } else {
      this.subType = null;
    }
    // type is not a null reference
   if ((nullOrNotNull[0] & (1 << 5)) == 0) {  
      this.type = (java.lang.String)in.readObject();
    } else {
      this.type = null;
    }
  }
  
  // Must mirror readExternal exactly: the mask bit positions and the order of the field writes
  // together form the stream layout.
  public void writeExternal(final ObjectOutput out) throws IOException {
	// does validate referenced object is a null reference
    byte[] nullOrNotNull = new byte[1];
	if (this.airlineName == null) {
      nullOrNotNull[0] |= 1 << 0;
    }
    if (this.description == null) {
      nullOrNotNull[0] |= 1 << 1;
    }
    if (this.indicator == null) {
      nullOrNotNull[0] |= 1 << 2;
    }
    if (this.monetaryAmount == null) {
      nullOrNotNull[0] |= 1 << 3;
    }
    if (this.subType == null) {
      nullOrNotNull[0] |= 1 << 4;
    }
    if (this.type == null) {
      nullOrNotNull[0] |= 1 << 5;
    }
    // The mask goes out before any field so that the reader knows which fields follow; bits 6 and
    // 7 are always clear.
    out.write(nullOrNotNull);

      
  // airlineName is not a null reference
   if (this.airlineName != null) {
      out.writeObject(this.airlineName);
    }
    // description is not a null reference
   if (this.description != null) {
      out.writeObject(this.description);
    }
    // indicator is not a null reference
   if (this.indicator != null) {
      // Only the constant's name is written, which keeps the indicator out of object
      // serialization.
      out.writeUTF(this.indicator.name());
    }
    // monetaryAmount is not a null reference
   if (this.monetaryAmount != null) {
      out.writeObject(this.monetaryAmount);
    }
    // subType is not a null reference
   if (this.subType != null) {
      out.writeObject(this.subType);
    }
    // type is not a null reference
   if (this.type != null) {
      out.writeObject(this.type);
    }
  }
}
