/*
 * Records a fare mileage exception as a location paired with an exception type. Visiting descends
 * from this object into the location, equality and hashing use only these two fields, and
 * serialization writes a one-byte null mask followed by the location object and the type's name
 * when each is present. Superclass state is left out of equals, hashCode and the stream.
 */
package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FareMileageException extends EntityImpl implements Entity {
    private Location location;
    private FareMileageExceptionTypeEnum type;

    /**
     * @return the location
     */
    public Location getLocation() {
        return location;
    }


    /**
     * @param location the location to set
     */
    public void setLocation(Location location) {
        this.location = location;
    }


    /**
     * @return the type
     */
    public FareMileageExceptionTypeEnum getType() {
        return type;
    }


    /**
     * @param type the type to set
     */
    public void setType(FareMileageExceptionTypeEnum type) {
        this.type = type;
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
    
    /**
     * Superclass children are visited before the location, and a null location is skipped.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (this.location != null) {
            this.location.accept(visitor);
        }
    }    
    
    /**
     * The clone refers to the same location and type instances as the original, so the location
     * object is shared rather than copied.
     */
    public Object clone() throws CloneNotSupportedException {
        FareMileageException clone = (FareMileageException) super.clone();
        clone.location = location;
        clone.type = type;
        return clone;
    }

    /**
     * Matches any instance of this class or a subclass whose location and type are equal, with two
     * nulls counting as equal.
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof FareMileageException)) {
            return false;
        }
        
        boolean equality = true;
        FareMileageException that = (FareMileageException) object;

        equality = equality && (this.location == null ? that.location == null : this.location.equals(that.location));
        equality = equality && (this.type == null ? that.type == null : this.type.equals(that.type));

        return equality;
    }
    
    /**
     * With both fields null the result is the seed 314159; otherwise each non-null field's hash is
     * added, wrapping on int overflow.
     */
    public int hashCode() {
        int hashCode = 314159;
        
        hashCode += this.location == null ? 0 : this.location.hashCode();
        hashCode += this.type == null ? 0 : this.type.hashCode();
        
        return hashCode;
    }
    
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // Bit 0x1 marks a null location and 0x2 a null type; for a mask of 0x2 only the location
        // object is read and the type is set to null.
        if ((nullOrNotNull[0] & 0x1) == 0) {
            this.location = (Location) in.readObject();
        } else {
            this.location = null;
        }

        if ((nullOrNotNull[0] & 0x2) == 0) {
            this.type = FareMileageExceptionTypeEnum.valueOf(in.readUTF());
        } else {
            this.type = null;
        }

    }

    public void writeExternal(ObjectOutput out) throws IOException {

        byte[] nullOrNotNull = new byte[1];

        if (this.location == null) {
            nullOrNotNull[0] |= 0x1;
        }

        if (this.type == null) {
            nullOrNotNull[0] |= 0x2;
        }

        out.write(nullOrNotNull);


        if (this.location != null) {
            out.writeObject(this.location);
        }

        if (this.type != null) {
            // The type is written by name so readExternal can resolve it with valueOf.
            out.writeUTF(this.type.name());
        }

    }
}
