/*
 * Holds one service request's string fields and two string arrays, and serializes them compactly
 * through writeExternal and readExternal. writeExternal first emits a single flag byte whose bits
 * mark which fields are null, then writes only the non-null fields in a fixed order. readExternal
 * reads that byte, pulls the objects back in the same order and sets flagged fields to null. A
 * companion metadata holder sits in a protected field that
 * GenericServiceRequestObjectMetadataHolder.getMetaHolder fills lazily; it travels in the stream
 * but takes no part in equals or hashCode.
 */
package com.dalrotia.jcp.objectmodel.traveller;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public class GenericServiceRequestObject extends EntityImpl
{
    private String carrier ;
    private String freeFlowText;
    private String[] passengersAssociated;
    private String[] segmentsAssociated;
    private String statusCode ;
    private String statusParty ;
    private String type;
    /**
     * Null until GenericServiceRequestObjectMetadataHolder.getMetaHolder creates it or
     * readExternal restores it; it owns bit 1 of the flag byte and is written ahead of the other
     * fields.
     */
    protected GenericServiceRequestObjectMetadataHolder genericServiceRequestObjectMetadataHolder;


    public String getCarrier()
    {
        return this.carrier;
    }

    public void setCarrier(String carrier)
    {
        this.carrier = carrier;
    }    

    public String getFreeFlowText()
    {
        return this.freeFlowText;
    }

    public void setFreeFlowText(String freeFlowText)
    {
        this.freeFlowText = freeFlowText;
    }    

    /**
     * Returns the stored array itself, so a caller that changes its elements also changes what
     * equals and hashCode compute for this object.
     */
    public String[] getPassengersAssociated()
    {
        return this.passengersAssociated;
    }

    public void setPassengersAssociated(String[] passengersAssociated)
    {
        this.passengersAssociated = passengersAssociated;
    }    

    public String[] getSegmentsAssociated()
    {
        return this.segmentsAssociated;
    }

    public void setSegmentsAssociated(String[] segmentsAssociated)
    {
        this.segmentsAssociated = segmentsAssociated;
    }    

    public String getStatusCode()
    {
        return this.statusCode;
    }

    public void setStatusCode(String statusCode)
    {
        this.statusCode = statusCode;
    }    

    public String getStatusParty()
    {
        return this.statusParty;
    }

    public void setStatusParty(String statusParty)
    {
        this.statusParty = statusParty;
    }    

    public String getType()
    {
        return this.type;
    }

    public void setType(String type)
    {
        this.type = type;
    }	

    /**
     * A null visitor is ignored, and a false result from visit skips the children, so the visitor
     * decides how deep the traversal goes.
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

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Compares every field except the metadata holder, with null-safe checks; Arrays.equals
     * matches the arrays element by element rather than by reference. The instanceof test lets a
     * subclass instance compare equal too.
     */
    public boolean equals(Object object){
        if ((null != object) && (object instanceof GenericServiceRequestObject))
        {
            boolean eq = true;
            GenericServiceRequestObject other = (GenericServiceRequestObject)object;
            eq = eq && (this.carrier == null ? other.carrier == null:this.carrier.equals(other.carrier));
            eq = eq && (this.freeFlowText == null ? other.freeFlowText == null:this.freeFlowText.equals(other.freeFlowText));
            eq = eq && (this.passengersAssociated == null ? other.passengersAssociated == null:Arrays.equals(this.passengersAssociated, other.passengersAssociated));
            eq = eq && (this.segmentsAssociated == null ? other.segmentsAssociated == null:Arrays.equals(this.segmentsAssociated, other.segmentsAssociated));
            eq = eq && (this.statusCode == null ? other.statusCode == null:this.statusCode.equals(other.statusCode));
            eq = eq && (this.statusParty == null ? other.statusParty == null:this.statusParty.equals(other.statusParty));
            eq = eq && (this.type == null ? other.type == null:this.type.equals(other.type));

            return eq;
        }
        return false;
    }

    /**
     * Adds the field hashes onto a fixed seed with wrapping int addition, counting null fields as
     * 0 and leaving out the metadata holder to stay consistent with equals. Because addition
     * ignores order, swapping the carrier and type values gives the same hash.
     */
    public int hashCode() {
        int hc = 314159;
        hc += this.carrier == null?0:this.carrier.hashCode();
        hc += this.freeFlowText == null?0:this.freeFlowText.hashCode();
        hc += this.passengersAssociated == null?0:Arrays.hashCode(this.passengersAssociated);
        hc += this.segmentsAssociated == null?0:Arrays.hashCode(this.segmentsAssociated);
        hc += this.statusCode == null?0:this.statusCode.hashCode();
        hc += this.statusParty == null?0:this.statusParty.hashCode();
        hc += this.type == null?0:this.type.hashCode();
        return hc;
    }

    /**
     * Reads must follow exactly the order writeExternal writes: holder, carrier, freeFlowText,
     * passengersAssociated, segmentsAssociated, statusCode, statusParty, type. Reading out of step
     * would hand objects to the wrong fields or fail on the casts.
     */
    public void readExternal(ObjectInput in) throws IOException, java.lang.ClassNotFoundException {
        byte[] nullOrNotNull=new byte[1];
        in.readFully(nullOrNotNull);

        // A set bit means the field was null and nothing follows for it. For example, a flag byte
        // of 1|2|128 = 131 restores holder, carrier and type as null and reads five objects. That
        // byte is -125 in Java, but masking with 128 still isolates the top bit.
        if (!((nullOrNotNull[0]&1) == 1)) {
            this.genericServiceRequestObjectMetadataHolder = (GenericServiceRequestObjectMetadataHolder)in.readObject();
        } else {
            this.genericServiceRequestObjectMetadataHolder = null;
        }
        if (!((nullOrNotNull[0]&2) == 2)) {
            this.carrier = (String)in.readObject();
        } else {
            this.carrier = null;
        }
        if (!((nullOrNotNull[0]&4) == 4)) {
            this.freeFlowText = (String)in.readObject();
        } else {
            this.freeFlowText = null;
        }
        if (!((nullOrNotNull[0]& 8) == 8)) {
            this.passengersAssociated = (String[])in.readObject();
        } else {
            this.passengersAssociated = null;
        }
        if (!((nullOrNotNull[0]& 16) == 16)) {
            this.segmentsAssociated = (String[])in.readObject();
        } else {
            this.segmentsAssociated = null;
        }
        if (!((nullOrNotNull[0]& 32) == 32)) {
            this.statusCode = (String)in.readObject();
        } else {
            this.statusCode = null;
        }
        if (!((nullOrNotNull[0]& 64) == 64)) {
            this.statusParty = (String)in.readObject();
        } else {
            this.statusParty = null;
        }
        if (!((nullOrNotNull[0]& 128) == 128)) {
            this.type = (String)in.readObject();
        } else {
            this.type = null;
        }
    }

    /**
     * The flag byte is built from all eight fields before any object is written, since the reader
     * needs the flags first to know which objects follow.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (genericServiceRequestObjectMetadataHolder == null) {
            nullOrNotNull[0] = (byte)  (nullOrNotNull[0] | 1);
        }
        if (carrier == null) {
            nullOrNotNull[0] =(byte)  (nullOrNotNull[0] | 2);
        }
        if (freeFlowText == null) {
            nullOrNotNull[0] =(byte)  (nullOrNotNull[0] | 4);
        }
        if (passengersAssociated == null) {
            nullOrNotNull[0] =(byte)  (nullOrNotNull[0] | 8);
        }
        if (segmentsAssociated == null) {
            nullOrNotNull[0] =(byte)  (nullOrNotNull[0] | 16);
        }
        if (statusCode == null) {
            nullOrNotNull[0] =(byte)  (nullOrNotNull[0] | 32);
        }
        if (statusParty == null) {
            nullOrNotNull[0] =(byte)  (nullOrNotNull[0] | 64);
        }
        if (type == null) {
            nullOrNotNull[0] =(byte)  (nullOrNotNull[0] | 128);
        }
        out.write(nullOrNotNull);

        // Only non-null fields are written, in the same low-to-high order as their flag bits.
        if (genericServiceRequestObjectMetadataHolder != null) {
            out.writeObject(this.genericServiceRequestObjectMetadataHolder);
        }
        if (carrier != null) {
            out.writeObject(this.carrier);
        }

        if (freeFlowText != null) {
            out.writeObject(this.freeFlowText);
        }

        if (passengersAssociated != null) {
            out.writeObject(this.passengersAssociated);
        }

        if (segmentsAssociated != null) {
            out.writeObject(this.segmentsAssociated);
        }

        if (statusCode != null) {
            out.writeObject(this.statusCode);
        }

        if (statusParty != null) {
            out.writeObject(this.statusParty);
        }

        if (type != null) {
            out.writeObject(this.type);
        }
    }
}
