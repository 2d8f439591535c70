/*
 * Value entity holding a carrier code and a fare family name, compared and hashed by those two
 * strings alone. It serializes as a leading flag byte that records which fields are null, followed
 * by only the non-null strings in field order.
 */
package com.dalrotia.ocg.objectmodel.webfare;

import com.dalrotia.ocg.objectmodel.EntityImpl;

public class WebFareCarrier extends EntityImpl {
    private java.lang.String carrierCode;
    private java.lang.String fareFamilyName;
    
    public java.lang.String getCarrierCode() {
        return this.carrierCode;
    }
    
    public void setCarrierCode(java.lang.String carrierCode) {
        this.carrierCode = carrierCode;
    }
    
    public java.lang.String getFareFamilyName() {
        return this.fareFamilyName;
    }
    
    public void setFareFamilyName(java.lang.String fareFamilyName) {
        this.fareFamilyName = fareFamilyName;
    }
    
    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if (visitor == null)
            return;
        if (!visitor.visit(this))
            return;
        this.visitChildren(visitor);
    }
    
    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        super.visitChildren(visitor);
    }
    
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    public boolean equals(Object object) {
        if (object == null || !(object instanceof WebFareCarrier))
            return false;
        // Equality looks only at the two strings, each compared null-safely; superclass state is
        // not consulted, so entities differing only there still compare equal.
        boolean eq = true;
        WebFareCarrier other = (WebFareCarrier) object;
        eq = eq && (this.carrierCode == null ? other.carrierCode == null: this.carrierCode.equals(other.carrierCode));
        eq = eq && (this.fareFamilyName == null ? other.fareFamilyName == null: this.fareFamilyName.equals(other.fareFamilyName));
        return eq;
    }
    
    public int hashCode() {
        // Sums the string hashes onto a fixed seed, with a null field adding 0, so instances equal
        // under equals hash alike. With both fields null the result is 314159.
        int hc = 314159;
        hc += carrierCode == null? 0: carrierCode.hashCode();
        hc += fareFamilyName == null? 0: fareFamilyName.hashCode();
        return hc;
    }
    
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 0 flags a null carrierCode and bit 1 a null fareFamilyName; each string is read, in
        // that order, only when its bit is clear.
        if ((nullOrNotNull[0] & (1 << 0)) == 0)
            this.carrierCode = (java.lang.String) in.readObject();
        else
            this.carrierCode = null;
        if ((nullOrNotNull[0] & (1 << 1)) == 0)
            this.fareFamilyName = (java.lang.String) in.readObject();
        else
            this.fareFamilyName = null;
    }
    
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        byte[] nullOrNotNull = new byte[1];
        // Example: a set code with a null family name gives flag byte 2 followed by one string.
        if (this.carrierCode == null)
            nullOrNotNull[0] |= (1 << 0);
        if (this.fareFamilyName == null)
            nullOrNotNull[0] |= (1 << 1);
        out.write(nullOrNotNull);
        if (this.carrierCode != null)
            out.writeObject(this.carrierCode);
        if (this.fareFamilyName != null)
            out.writeObject(this.fareFamilyName);
    }
    
}
