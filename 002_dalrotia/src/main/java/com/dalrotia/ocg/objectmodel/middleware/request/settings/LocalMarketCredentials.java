/*
 * Carries four free-text customer credential strings as a CustomerDiscountAdditionalData entity,
 * with visitor hooks, null-aware equality and a stream form. The stream form is one flag byte in
 * which bits 1, 2, 4 and 8 mark a null area code, certificate number, ID card number and passenger
 * category, followed by each non-null string in that order. readExternal must take the fields in
 * exactly the order writeExternal writes them.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class LocalMarketCredentials extends EntityImpl implements
        CustomerDiscountAdditionalData, Entity {
    /**
     * Area code of certification card of customer. Free text.
     */
    private String areaCode;
    
    /**
     * Certification card number of customer. Free text.
     */
    private String certNumber;
    
    /**
     * ID card number of customer. Free text.
     */
    private String idCardNumber;
    
    /**
     * Category of passenger.
     */
    private String paxCategory;
    
    public String getAreaCode() {
        return areaCode;
    }
    
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
    
    public String getCertNumber() {
        return certNumber;
    }
    
    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }
    
    public String getIdCardNumber() {
        return idCardNumber;
    }
    
    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }
    
    public String getPaxCategory() {
        return paxCategory;
    }
    
    public void setPaxCategory(String paxCategory) {
        this.paxCategory = paxCategory;
    }
    
    /**
     * A null visitor does nothing, and a false result from visit stops the walk at this node; the
     * strings have no children, so visitChildren only walks what the superclass provides.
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
    
    /**
     * No field is handled here; the copy gets whatever the inherited clone gives it, and Strings
     * cannot be changed in place, so sharing them does not link the two copies.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    /**
     * Each of the four strings is compared null-aware, and once one differs the rest are not
     * compared; inherited state is not compared.
     */
    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof LocalMarketCredentials)) {
            return false;
        }
        boolean eq = true;
        LocalMarketCredentials other = (LocalMarketCredentials)object;
        eq = eq && ((areaCode == null) ? (other.areaCode == null) :
            areaCode.equals(other.areaCode));
        eq = eq && ((certNumber == null) ? (other.certNumber == null) :
            certNumber.equals(other.certNumber));
        eq = eq && ((idCardNumber == null) ? (other.idCardNumber == null) :
            idCardNumber.equals(other.idCardNumber));
        eq = eq && ((paxCategory == null) ? (other.paxCategory == null) :
            paxCategory.equals(other.paxCategory));
        return eq;
    }
    
    /**
     * The hashes are summed, so the result ignores which field holds a value: area code "A" with
     * no certificate number hashes the same as certificate number "A" with no area code, even
     * though equals tells them apart.
     */
    public int hashCode() {
        int hc = 314159;
        hc += (areaCode == null) ? 0 : areaCode.hashCode();
        hc += (certNumber == null) ? 0 : certNumber.hashCode();
        hc += (idCardNumber == null) ? 0 : idCardNumber.hashCode();
        hc += (paxCategory == null) ? 0 : paxCategory.hashCode();
        return hc;
    }
    
    /**
     * A cleared bit means a string object follows; a set bit means none was written, and the field
     * becomes null.
     */
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            areaCode = (String)in.readObject();
        } else {
            areaCode = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            certNumber = (String)in.readObject();
        } else {
            certNumber = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            idCardNumber = (String)in.readObject();
        } else {
            idCardNumber = null;
        }
        if ((nullOrNotNull[0] & 8) == 0) {
            paxCategory = (String)in.readObject();
        } else {
            paxCategory = null;
        }
    }
    
    /**
     * Example: a null area code and a null passenger category give flag byte 1 | 8 = 9, followed
     * by the certificate number and then the ID card number.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        // Write areaCode.
        if (areaCode == null) {
            nullOrNotNull[0] |= 1;
        }
        // Write certNumber.
        if (certNumber == null) {
            nullOrNotNull[0] |= 2;
        }
        // Write idCardNumber.
        if (idCardNumber == null) {
            nullOrNotNull[0] |= 4;
        }
        // Write paxCategory.
        if (paxCategory == null) {
            nullOrNotNull[0] |= 8;
        }
        out.write(nullOrNotNull);
        // Write areaCode.
        if (areaCode != null) {
            out.writeObject(areaCode);
        }
        // Write certNumber.
        if (certNumber != null) {
            out.writeObject(certNumber);
        }
        // Write idCardNumber.
        if (idCardNumber != null) {
            out.writeObject(idCardNumber);
        }
        // Write paxCategory.
        if (paxCategory != null) {
            out.writeObject(paxCategory);
        }
    }
}
