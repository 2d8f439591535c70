/*
 * Holds a unit and an integer amount as a visitable entity that can be cloned and compared. It is
 * written and read with a one-byte null mask: each set bit marks a null field, and only the
 * non-null fields follow. writeExternal and readExternal must handle the fields in the same order.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class BaggageAllowance
extends EntityImpl
implements Entity {
private BaggageAllowanceUnit unit;
private Integer value;

public BaggageAllowance() {}
public BaggageAllowanceUnit getUnit() {
return this.unit;
}
public void setUnit(BaggageAllowanceUnit unit) {
this.unit = unit;
}
public Integer getValue() {
return this.value;
}
public void setValue(Integer value) {
this.value = value;
}

public void accept(Visitor visitor) {
if(visitor == null) {
return;
}
if(!visitor.visit(this)){
return;
}
visitChildren(visitor);
}
public void visitChildren(Visitor visitor) {
super.visitChildren(visitor);
}
public Object clone() throws CloneNotSupportedException {
BaggageAllowance copy = (BaggageAllowance)super.clone();
// Assigns the same shared constant instance to the copy, so no separate copy of the unit is made.
copy.unit = ((unit == null)?null:unit);
return copy;
}
public boolean equals(Object object) {
if(object == null || ! (object instanceof BaggageAllowance)) return false;
boolean eq = true;
BaggageAllowance other = (BaggageAllowance)object; 
eq = eq && (unit == null? other.unit == null : unit.equals(other.unit));
eq = eq && (value == null? other.value == null : value.equals(other.value));
return eq;
}
public int hashCode() {
// Sums the field hashes onto a fixed seed, so two instances with both fields null both hash to
// 314159. This matches equals, which compares the same two fields.
int hc = 314159;
hc += unit == null? 0: unit.hashCode();
hc += value == null? 0: value.hashCode();
return hc;
}

public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
byte[] nullOrNotNull = new byte[1];
in.readFully(nullOrNotNull);

	// Bit 0x01 set means the unit was null when written. Otherwise the unit's name follows as UTF
	// text and is turned back into the constant by valueOf.
	if((nullOrNotNull[0] & 0x01) == 0) {
	unit = BaggageAllowanceUnit.valueOf(in.readUTF());
	} else {
	unit = null;	
	}
	if((nullOrNotNull[0] & 0x02) == 0) {
	value = (Integer) in.readObject();
	} else {
	value = null;	
	}
			
}
public void writeExternal(ObjectOutput out) throws IOException {
// Builds the mask first. For example, a null unit with a value of 20 gives the mask 0x01, followed
// only by the Integer object.
byte[] nullOrNotNull = new byte[1];
if(unit == null) {
nullOrNotNull[0] |= 0x01;
}
if(value == null) {
nullOrNotNull[0] |= 0x02;
}
out.write(nullOrNotNull);
if(unit != null) {
out.writeUTF(unit.name());
}
if(value != null) {
out.writeObject(value);
}
}
}
