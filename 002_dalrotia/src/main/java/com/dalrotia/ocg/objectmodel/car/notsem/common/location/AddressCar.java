package com.dalrotia.ocg.objectmodel.car.notsem.common.location;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Container for address details or free-form address.
 * 
 * @generated
 */
public class AddressCar extends EntityImpl implements Entity {

    private AddressDetails addressDetails;

    private AddressFreeText addressFreeText;

    /**
     * Provides the value of addressDetails attribute.
     * 
     * @generated
     */
    public AddressDetails getAddressDetails() {
        return this.addressDetails;
    }


    /**
     * Sets the value of addressDetails attribute.
     * 
     * @param addressDetails
     * @generated
     */
    public void setAddressDetails(AddressDetails addressDetails) {
        this.addressDetails = addressDetails;
    }

    /**
     * Provides the value of addressFreeText attribute.
     * 
     * @generated
     */
    public AddressFreeText getAddressFreeText() {
        return this.addressFreeText;
    }


    /**
     * Sets the value of addressFreeText attribute.
     * 
     * @param addressFreeText
     * @generated
     */
    public void setAddressFreeText(AddressFreeText addressFreeText) {
        this.addressFreeText = addressFreeText;
    }

    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
    
        boolean terminate = ! visitor.visit(this);
        
        if (terminate) {
            // if visitor decides to stop the visiting 
            // from the currently visited object
            return;
        }

        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (addressDetails != null) {
            addressDetails.accept(visitor);
        }
        if (addressFreeText != null) {
            addressFreeText.accept(visitor);
        }
    }

    public Object clone() throws CloneNotSupportedException {
        AddressCar copy = (AddressCar)super.clone();

        copy.addressDetails = addressDetails;
        copy.addressFreeText = addressFreeText;

        return copy;
    }

    public boolean equals(Object object) {
        if ((object == null) || ! (object instanceof AddressCar)) {
            return false;
        }
        boolean eq = true;
        AddressCar other = (AddressCar)object;
        eq = eq && (
            (addressDetails == null) 
                ? other.addressDetails == null 
                : addressDetails.equals(other.addressDetails)
        );
        eq = eq && (
            (addressFreeText == null) 
                ? other.addressFreeText == null 
                : addressFreeText.equals(other.addressFreeText)
        );

        return eq;
    }

    public int hashCode() {
        int hc = 314159;

        hc += (addressDetails == null ? 0 : addressDetails.hashCode());
        hc += (addressFreeText == null ? 0 : addressFreeText.hashCode());

        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0) {
            this.addressDetails = (AddressDetails)in.readObject();
        } else {
            this.addressDetails = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0) {
            this.addressFreeText = (AddressFreeText)in.readObject();
        } else {
            this.addressFreeText = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException  {
        byte[] nullOrNotNull = new byte[1];
        if (addressDetails == null) {
            nullOrNotNull[0] |= 0x1;
        }
        if (addressFreeText == null) {
            nullOrNotNull[0] |= 0x2;
        }
        out.write(nullOrNotNull);
        if (addressDetails != null) {
            out.writeObject(addressDetails);
        }
        if (addressFreeText != null) {
            out.writeObject(addressFreeText);
        }
    }
}
