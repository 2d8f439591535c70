/*
 * Holds per-passenger pricing flags and a passenger reference, with a visitor entry point, a
 * shallow clone, and value-based equals and hashCode over all three fields. Serialization writes a
 * one-byte null mask for the two object fields, then the primitive isInfant flag, then each
 * non-null object in field order. readExternal must consume them in exactly that order.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PassengerPricingInfo extends EntityImpl {
    private boolean isInfant = false;
    /**
     * Nullable three-state value: null is kept distinct from false in equals, in hashCode and in
     * the serialized null mask.
     */
    private Boolean isTicketed;
    private String passengerReference;
    
    public PassengerPricingInfo() {
    }
    public boolean getIsInfant() {
        return isInfant;
    }
    public void setIsInfant(boolean isInfant) {
        this.isInfant = isInfant;
    }
    public Boolean getIsTicketed() {
        return isTicketed;
    }
    public void setIsTicketed(Boolean isTicketed) {
        this.isTicketed = isTicketed;
    }
    public String getPassengerReference() {
        return passengerReference;
    }
    public void setPassengerReference(String passengerReference) {
        this.passengerReference = passengerReference;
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
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }
    public Object clone() throws CloneNotSupportedException {
        // No field-specific copying is done; the fields are a primitive, a Boolean and a String.
        return super.clone();
    }
    public boolean equals(Object object) {
        if (object == null || !(object instanceof PassengerPricingInfo)) {
            return false;
        }
        boolean eq = true;
        PassengerPricingInfo other = (PassengerPricingInfo)object;
        eq = eq && isInfant == other.isInfant;
        eq = eq && (this.isTicketed == null ? other.isTicketed == null : this.isTicketed.equals(other.isTicketed));
        eq = eq && (this.passengerReference == null ? other.passengerReference == null : this.passengerReference.equals(other.passengerReference));
        return eq;
    }
    public int hashCode() {
        int hc = 314159;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so an infant with the other two
        // fields null hashes to 314159 + 1231 = 315390.
        hc += new Boolean(isInfant).hashCode();
        hc += isTicketed == null ? 0 : isTicketed.hashCode();
        hc += passengerReference == null ? 0 : passengerReference.hashCode();
        return hc;
    }
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // isInfant
        isInfant = in.readBoolean();
        // isTicketed
        if ((nullOrNotNull[0] & 0x02) == 0) {
            isTicketed = (Boolean)in.readObject();
        } else {
            isTicketed = null;
        }
        // passengerReference
        if ((nullOrNotNull[0] & 0x04) == 0) {
            passengerReference = (String)in.readObject();
        } else {
            passengerReference = null;
        }
    }
    public void writeExternal(ObjectOutput out) throws IOException {
        // Bit 0x01 is left unused; isTicketed takes 0x02 and passengerReference takes 0x04.
        byte[] nullOrNotNull = new byte[1];
        // isTicketed0
        if (isTicketed == null) {
            nullOrNotNull[0] |= 0x02;
        } 
        // passengerReference0
        if (passengerReference == null) {
            nullOrNotNull[0] |= 0x04;
        } 
        out.write(nullOrNotNull);
        // isInfant
        out.writeBoolean(isInfant);
        // isTicketed
        if (isTicketed != null) {
            out.writeObject(isTicketed);
        }
        // passengerReference
        if (passengerReference != null) {
            out.writeObject(passengerReference);
        }
    }
}
