/*
 * Extends a rule-service profile with the traveller's person name, adding that one field to the
 * parent's visiting, copying, equality, hashing and externalized form. Each override calls the
 * parent first and then handles the name. The stream order is therefore the parent's data, then a
 * one-byte null mask, then the name if it is present.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.common.traveller.PersonName;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Profile for a particular traveler.
 *
 */
public class TravellerProfile extends com.dalrotia.jcp.objectmodel.ruleservice.Profile {
  
	private PersonName travellerName;
  
  
	public PersonName getTravellerName() {
  	return travellerName;
  }
	public void setTravellerName(PersonName travellerName) {
  	this.travellerName = travellerName;
  }
  
  public void accept(Visitor visitor) {
  	if (null == visitor) { return; }
  	if (!visitor.visit(this)) { return; }
  	visitChildren(visitor);
  }
  
  public void visitChildren(Visitor visitor) {
  	super.visitChildren(visitor);
  	// The name is visited after the parent's children, and a null name is skipped.
  	if (null != travellerName) { travellerName.accept(visitor); }
  }
  public Object clone() throws CloneNotSupportedException {
    TravellerProfile clone = (TravellerProfile) super.clone();
    // The copy shares the same PersonName instance as the original rather than a copy of it.
    clone.travellerName = travellerName;
    return clone;
  }
	
	/**
	 * Overridden to implement structural equivalence.
	 */
	public boolean equals(Object object) {
	  if ((null == object) || !(object instanceof TravellerProfile)) {
	    return false;
	  }
	  // Both objects must pass the parent's comparison and have matching names, with two null
	  // names counting as equal.
	  boolean equal = super.equals(object);
	  TravellerProfile test = (TravellerProfile)object;
	  equal = equal && ((null == travellerName) ? (null == test.travellerName) : travellerName.equals(test.travellerName));
	  return equal;
	}
	
	public int hashCode() {
	  int hash = super.hashCode();
	  hash += ((travellerName == null) ? 0 : travellerName.hashCode());
	  return hash;
	}
	
	/**
	 * Overridden to implement compression. Null attributes are not written to the
	 * stream. A byte array is prepended to the stream to identify the nullity
	 * of the attributes.
	 */
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
	  super.readExternal(in);
	  byte[] nullOrNotNull = new byte[1];
	  in.readFully(nullOrNotNull);
	  // If bit 0x01 is set, the name was null when written and no object follows in the stream.
	  if ((nullOrNotNull[0]& 0x01) == 0) {
	  travellerName = (PersonName) in.readObject();
	  } else {
	  travellerName = null;
	  }
	}
	
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
	  super.writeExternal(out);
	  byte[] nullOrNotNull = new byte[1];
	  if (travellerName == null) {
	  nullOrNotNull[0] |= 0x01;
	  }
	  out.write(nullOrNotNull);
	  if (travellerName != null) {
	  out.writeObject(travellerName);
	  }
	}
}
