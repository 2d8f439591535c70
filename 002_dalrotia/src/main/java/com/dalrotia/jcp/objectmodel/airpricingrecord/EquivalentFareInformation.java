/*
 * Extends OriginalFareInformation with two Float bankers' rates and an intermediate currency code.
 * equals, hashCode and externalization each handle the superclass first and then add these three
 * fields. The written form is therefore the superclass data followed by this class's own one-byte
 * null mask and its non-null fields.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class EquivalentFareInformation
extends OriginalFareInformation
implements Entity {
private Float firstBankersRate;
private String intermediateCurrency;
private Float secondBankersRate;

public EquivalentFareInformation() {}
public Float getFirstBankersRate() {
return this.firstBankersRate;
}
public void setFirstBankersRate(Float firstBankersRate) {
this.firstBankersRate = firstBankersRate;
}
public String getIntermediateCurrency() {
return this.intermediateCurrency;
}
public void setIntermediateCurrency(String intermediateCurrency) {
this.intermediateCurrency = intermediateCurrency;
}
public Float getSecondBankersRate() {
return this.secondBankersRate;
}
public void setSecondBankersRate(Float secondBankersRate) {
this.secondBankersRate = secondBankersRate;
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
// Adds no field-specific copying, so the clone gets exactly what the superclass clone produces.
return super.clone();
}
public boolean equals(Object object) {
if(object == null || ! (object instanceof EquivalentFareInformation)) return false;
// Starts from the superclass comparison, so both the inherited fields and these three must match.
// Float.equals compares bit patterns, so NaN equals NaN but 0.0f differs from -0.0f.
boolean eq = super.equals(object);
EquivalentFareInformation other = (EquivalentFareInformation)object; 
eq = eq && (firstBankersRate == null? other.firstBankersRate == null : firstBankersRate.equals(other.firstBankersRate));
eq = eq && (intermediateCurrency == null? other.intermediateCurrency == null : intermediateCurrency.equals(other.intermediateCurrency));
eq = eq && (secondBankersRate == null? other.secondBankersRate == null : secondBankersRate.equals(other.secondBankersRate));
return eq;
}
public int hashCode() {
// Adds the three field hashes to the superclass hash; null fields add 0.
int hc = super.hashCode();
hc += firstBankersRate == null? 0: firstBankersRate.hashCode();
hc += intermediateCurrency == null? 0: intermediateCurrency.hashCode();
hc += secondBankersRate == null? 0: secondBankersRate.hashCode();
return hc;
}

public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
// The superclass data comes first in the stream, so it must be read before this class's mask byte.
super.readExternal(in);
byte[] nullOrNotNull = new byte[1];
in.readFully(nullOrNotNull);

	if((nullOrNotNull[0] & 0x01) == 0) {
	firstBankersRate = (Float) in.readObject();
	} else {
	firstBankersRate = null;	
	}
	if((nullOrNotNull[0] & 0x02) == 0) {
	intermediateCurrency = (String) in.readObject();
	} else {
	intermediateCurrency = null;	
	}
	if((nullOrNotNull[0] & 0x04) == 0) {
	secondBankersRate = (Float) in.readObject();
	} else {
	secondBankersRate = null;	
	}
			
}
public void writeExternal(ObjectOutput out) throws IOException {
super.writeExternal(out);
// Uses its own mask byte after the superclass data, with bits 0x01, 0x02 and 0x04. For example, if
// only intermediateCurrency is set, the mask is 0x05 and one String object follows.
byte[] nullOrNotNull = new byte[1];
if(firstBankersRate == null) {
nullOrNotNull[0] |= 0x01;
}
if(intermediateCurrency == null) {
nullOrNotNull[0] |= 0x02;
}
if(secondBankersRate == null) {
nullOrNotNull[0] |= 0x04;
}
out.write(nullOrNotNull);
if(firstBankersRate != null) {
out.writeObject(firstBankersRate);
}
if(intermediateCurrency != null) {
out.writeObject(intermediateCurrency);
}
if(secondBankersRate != null) {
out.writeObject(secondBankersRate);
}
}
}
