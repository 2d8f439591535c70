package com.dalrotia.ocg.objectmodel.car.notsem.common.location;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Expanded location code.
 * 
 * @generated
 */
public class ExtendedLocation extends EntityImpl implements Entity {

    private LocationCategory category;

    private String code;

    private String number;

    /**
     * Provides the value of category attribute.
     * 
     * @generated
     */
    public LocationCategory getCategory() {
        return this.category;
    }


    /**
     * Sets the value of category attribute.
     * 
     * @param category
     * @generated
     */
    public void setCategory(LocationCategory category) {
        this.category = category;
    }

    /**
     * Provides the value of code attribute.
     * 
     * @generated
     */
    public String getCode() {
        return this.code;
    }


    /**
     * Sets the value of code attribute.
     * 
     * @param code
     * @generated
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Provides the value of number attribute.
     * 
     * @generated
     */
    public String getNumber() {
        return this.number;
    }


    /**
     * Sets the value of number attribute.
     * 
     * @param number
     * @generated
     */
    public void setNumber(String number) {
        this.number = number;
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
        ExtendedLocation copy = (ExtendedLocation)super.clone();

        copy.category = category;

        return copy;
    }

    public boolean equals(Object object) {
        if ((object == null) || ! (object instanceof ExtendedLocation)) {
            return false;
        }
        boolean eq = true;
        ExtendedLocation other = (ExtendedLocation)object;
        eq = eq && (
            (category == null) 
                ? other.category == null 
                : category.equals(other.category)
        );
        eq = eq && (
            (code == null) 
                ? other.code == null 
                : code.equals(other.code)
        );
        eq = eq && (
            (number == null) 
                ? other.number == null 
                : number.equals(other.number)
        );

        return eq;
    }

    public int hashCode() {
        int hc = 314159;

        hc += (category == null ? 0 : category.hashCode());
        hc += (code == null ? 0 : code.hashCode());
        hc += (number == null ? 0 : number.hashCode());

        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0) {
            this.category = LocationCategory.valueOf(in.readUTF());
        } else {
            this.category = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0) {
            this.code = (String)in.readObject();
        } else {
            this.code = null;
        }
        if ((nullOrNotNull[0] & 0x4) == 0) {
            this.number = (String)in.readObject();
        } else {
            this.number = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException  {
        byte[] nullOrNotNull = new byte[1];
        if (category == null) {
            nullOrNotNull[0] |= 0x1;
        }
        if (code == null) {
            nullOrNotNull[0] |= 0x2;
        }
        if (number == null) {
            nullOrNotNull[0] |= 0x4;
        }
        out.write(nullOrNotNull);
        if (category != null) {
            out.writeUTF(category.name());
        }
        if (code != null) {
            out.writeObject(code);
        }
        if (number != null) {
            out.writeObject(number);
        }
    }
}
