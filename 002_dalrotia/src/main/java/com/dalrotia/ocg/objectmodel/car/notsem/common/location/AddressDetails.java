package com.dalrotia.ocg.objectmodel.car.notsem.common.location;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Address details.
 * 
 * @generated
 */
public class AddressDetails extends EntityImpl implements Entity {

    private String city;

    private String counrtyCode;

    private String firstLine;

    private String secondLine;

    private String thirdLine;

    private String zipCode;

    /**
     * Provides the value of city attribute.
     * 
     * @generated
     */
    public String getCity() {
        return this.city;
    }


    /**
     * Sets the value of city attribute.
     * 
     * @param city
     * @generated
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Provides the value of counrtyCode attribute.
     * 
     * @generated
     */
    public String getCounrtyCode() {
        return this.counrtyCode;
    }


    /**
     * Sets the value of counrtyCode attribute.
     * 
     * @param counrtyCode
     * @generated
     */
    public void setCounrtyCode(String counrtyCode) {
        this.counrtyCode = counrtyCode;
    }

    /**
     * Provides the value of firstLine attribute.
     * 
     * @generated
     */
    public String getFirstLine() {
        return this.firstLine;
    }


    /**
     * Sets the value of firstLine attribute.
     * 
     * @param firstLine
     * @generated
     */
    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    /**
     * Provides the value of secondLine attribute.
     * 
     * @generated
     */
    public String getSecondLine() {
        return this.secondLine;
    }


    /**
     * Sets the value of secondLine attribute.
     * 
     * @param secondLine
     * @generated
     */
    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
    }

    /**
     * Provides the value of thirdLine attribute.
     * 
     * @generated
     */
    public String getThirdLine() {
        return this.thirdLine;
    }


    /**
     * Sets the value of thirdLine attribute.
     * 
     * @param thirdLine
     * @generated
     */
    public void setThirdLine(String thirdLine) {
        this.thirdLine = thirdLine;
    }

    /**
     * Provides the value of zipCode attribute.
     * 
     * @generated
     */
    public String getZipCode() {
        return this.zipCode;
    }


    /**
     * Sets the value of zipCode attribute.
     * 
     * @param zipCode
     * @generated
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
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
        if ((object == null) || ! (object instanceof AddressDetails)) {
            return false;
        }
        boolean eq = true;
        AddressDetails other = (AddressDetails)object;
        eq = eq && (
            (city == null) 
                ? other.city == null 
                : city.equals(other.city)
        );
        eq = eq && (
            (counrtyCode == null) 
                ? other.counrtyCode == null 
                : counrtyCode.equals(other.counrtyCode)
        );
        eq = eq && (
            (firstLine == null) 
                ? other.firstLine == null 
                : firstLine.equals(other.firstLine)
        );
        eq = eq && (
            (secondLine == null) 
                ? other.secondLine == null 
                : secondLine.equals(other.secondLine)
        );
        eq = eq && (
            (thirdLine == null) 
                ? other.thirdLine == null 
                : thirdLine.equals(other.thirdLine)
        );
        eq = eq && (
            (zipCode == null) 
                ? other.zipCode == null 
                : zipCode.equals(other.zipCode)
        );

        return eq;
    }

    public int hashCode() {
        int hc = 314159;

        hc += (city == null ? 0 : city.hashCode());
        hc += (counrtyCode == null ? 0 : counrtyCode.hashCode());
        hc += (firstLine == null ? 0 : firstLine.hashCode());
        hc += (secondLine == null ? 0 : secondLine.hashCode());
        hc += (thirdLine == null ? 0 : thirdLine.hashCode());
        hc += (zipCode == null ? 0 : zipCode.hashCode());

        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0) {
            this.city = (String)in.readObject();
        } else {
            this.city = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0) {
            this.counrtyCode = (String)in.readObject();
        } else {
            this.counrtyCode = null;
        }
        if ((nullOrNotNull[0] & 0x4) == 0) {
            this.firstLine = (String)in.readObject();
        } else {
            this.firstLine = null;
        }
        if ((nullOrNotNull[0] & 0x8) == 0) {
            this.secondLine = (String)in.readObject();
        } else {
            this.secondLine = null;
        }
        if ((nullOrNotNull[0] & 0x10) == 0) {
            this.thirdLine = (String)in.readObject();
        } else {
            this.thirdLine = null;
        }
        if ((nullOrNotNull[0] & 0x20) == 0) {
            this.zipCode = (String)in.readObject();
        } else {
            this.zipCode = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException  {
        byte[] nullOrNotNull = new byte[1];
        if (city == null) {
            nullOrNotNull[0] |= 0x1;
        }
        if (counrtyCode == null) {
            nullOrNotNull[0] |= 0x2;
        }
        if (firstLine == null) {
            nullOrNotNull[0] |= 0x4;
        }
        if (secondLine == null) {
            nullOrNotNull[0] |= 0x8;
        }
        if (thirdLine == null) {
            nullOrNotNull[0] |= 0x10;
        }
        if (zipCode == null) {
            nullOrNotNull[0] |= 0x20;
        }
        out.write(nullOrNotNull);
        if (city != null) {
            out.writeObject(city);
        }
        if (counrtyCode != null) {
            out.writeObject(counrtyCode);
        }
        if (firstLine != null) {
            out.writeObject(firstLine);
        }
        if (secondLine != null) {
            out.writeObject(secondLine);
        }
        if (thirdLine != null) {
            out.writeObject(thirdLine);
        }
        if (zipCode != null) {
            out.writeObject(zipCode);
        }
    }
}
