/*
 * Extends FareDivision with a display color and an integer hierarchy, and tags the type as a
 * Division. Every override first runs the superclass version and then handles these two fields. In
 * the stream the superclass state is followed by a one-byte mask whose bit 0x1 marks a null color,
 * then the color if present, and finally the hierarchy, which is always written because it is a
 * primitive that defaults to 0.
 */
package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FareFamily extends FareDivision implements Division, Entity {
    private String color;
    private int hierarchy;
    
    /* Default Constructor */
    public FareFamily(){
    }
    
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(int hierarchy) {
        this.hierarchy = hierarchy;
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
        return super.clone();
    }

    /**
     * Requires the superclass comparison to pass, then equal colors (two nulls match) and
     * identical hierarchy values.
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof FareFamily)) {
            return false;
        }
        
        boolean equality = super.equals(object);
        FareFamily that = (FareFamily) object;

        equality = equality && (this.color == null ? that.color == null : this.color.equals(that.color));
        equality = equality && (this.hierarchy == that.hierarchy);

        return equality;
    }
    
    /**
     * new Integer(hierarchy).hashCode() equals the hierarchy itself, so hierarchy 2 with a null
     * color adds 2 to the superclass hash.
     */
    public int hashCode() {
        int hashCode = super.hashCode();
        
        hashCode += this.color == null ? 0 : this.color.hashCode();
        hashCode += new Integer(this.hierarchy).hashCode();
        
        return hashCode;
    }
    
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);

        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 0x1) == 0) {
            this.color = (String) in.readObject();
        } else {
            this.color = null;
        }

        // Read unconditionally after the optional color, mirroring writeExternal.
        this.hierarchy = in.readInt();

    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);

        byte[] nullOrNotNull = new byte[1];

        if (this.color == null) {
            nullOrNotNull[0] |= 0x1;
        }

        out.write(nullOrNotNull);


        if (this.color != null) {
            out.writeObject(this.color);
        }

        out.writeInt(this.hierarchy);

    }


}
