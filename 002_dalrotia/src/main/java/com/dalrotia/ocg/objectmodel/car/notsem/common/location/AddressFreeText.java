package com.dalrotia.ocg.objectmodel.car.notsem.common.location;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Free-form address.
 * 
 * @generated
 */
public class AddressFreeText extends EntityImpl implements Entity {

    private String freeText;

    /**
     * Provides the value of freeText attribute.
     * 
     * @generated
     */
    public String getFreeText() {
        return this.freeText;
    }


    /**
     * Sets the value of freeText attribute.
     * 
     * @param freeText
     * @generated
     */
    public void setFreeText(String freeText) {
        this.freeText = freeText;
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
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean equals(Object object) {
        if ((object == null) || ! (object instanceof AddressFreeText)) {
            return false;
        }
        boolean eq = true;
        AddressFreeText other = (AddressFreeText)object;
        eq = eq && (
            (freeText == null) 
                ? other.freeText == null 
                : freeText.equals(other.freeText)
        );

        return eq;
    }

    public int hashCode() {
        int hc = 314159;

        hc += (freeText == null ? 0 : freeText.hashCode());

        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0) {
            this.freeText = (String)in.readObject();
        } else {
            this.freeText = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException  {
        byte[] nullOrNotNull = new byte[1];
        if (freeText == null) {
            nullOrNotNull[0] |= 0x1;
        }
        out.write(nullOrNotNull);
        if (freeText != null) {
            out.writeObject(freeText);
        }
    }
}
