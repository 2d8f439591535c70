/*
 * Represents a booking class identified by a single rbdCode string, usable wherever a requested
 * class of service is expected. Equality, hashing and serialization depend only on rbdCode;
 * neither readExternal nor writeExternal calls the superclass, so the stream holds just a one-byte
 * null mask and, when present, the code.
 */
package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedClassOfService;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class BookingClass extends EntityImpl implements RequestedClassOfService, Entity {
    private String rbdCode;

    /**
     * @return the rbdCode
     */
    public String getRbdCode() {
        return rbdCode;
    }


    /**
     * @param rbdCode the rbdCode to set
     */
    public void setRbdCode(String rbdCode) {
        this.rbdCode = rbdCode;
    }


    /**
     * Skips a null visitor, and visits children only when visit returns true.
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
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Compares rbdCode alone, treating two nulls as equal; no superclass state takes part.
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof BookingClass)) {
            return false;
        }
        
        boolean equality = true;
        BookingClass that = (BookingClass) object;

        equality = equality && (this.rbdCode == null ? that.rbdCode == null : this.rbdCode.equals(that.rbdCode));

        return equality;
    }
    
    /**
     * A fixed seed plus the code's hash, so a null rbdCode yields exactly 314159.
     */
    public int hashCode() {
        int hashCode = 314159;
        
        hashCode += this.rbdCode == null ? 0 : this.rbdCode.hashCode();
        
        return hashCode;
    }
    
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // Bit 0x1 set means the writer found rbdCode null and wrote no value after the mask.
        if ((nullOrNotNull[0] & 0x1) == 0) {
            this.rbdCode = (String) in.readObject();
        } else {
            this.rbdCode = null;
        }

    }

    public void writeExternal(ObjectOutput out) throws IOException {

        byte[] nullOrNotNull = new byte[1];

        if (this.rbdCode == null) {
            nullOrNotNull[0] |= 0x1;
        }

        out.write(nullOrNotNull);


        if (this.rbdCode != null) {
            out.writeObject(this.rbdCode);
        }

    }


}
