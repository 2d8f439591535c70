/*
 * Keeps one Metadata object for each field of GenericServiceRequestObject plus one class-level
 * Metadata, and serializes them with the same flag-byte scheme that class uses. The constructor
 * fills all eight slots with fresh Metadata objects, while setters and readExternal can leave any
 * slot null; writeExternal records such slots in the flag byte. getMetaHolder is the lazy entry
 * point: it attaches a holder to a request object on first call and returns that same instance
 * afterwards, and from then on the holder travels with the request object when it is serialized.
 * clone yields a copy that points at the same Metadata instances as the original.
 */
package com.dalrotia.jcp.objectmodel.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GenericServiceRequestObjectMetadataHolder extends EntityImpl
    implements Entity{

    private Metadata carrierMetadata;
    private Metadata freeFlowTextMetadata;
    /**
     * Applies to the request object as a whole rather than to one field; it takes bit 4 of the
     * flag byte, between the freeFlowText and passengersAssociated slots.
     */
    private Metadata genericServiceRequestObjectClassLevelMetadata;
    private Metadata passengersAssociatedMetadata;
    private Metadata segmentsAssociatedMetadata;
    private Metadata statusCodeMetadata;
    private Metadata statusPartyMetadata;
    private Metadata typeMetadata;

    /**
     * Because every slot starts non-null, a fresh holder writes a flag byte of 0 followed by all
     * eight Metadata objects.
     */
    public GenericServiceRequestObjectMetadataHolder() {
        carrierMetadata = new Metadata();
        freeFlowTextMetadata = new Metadata();
        genericServiceRequestObjectClassLevelMetadata = new Metadata();
        passengersAssociatedMetadata = new Metadata();
        segmentsAssociatedMetadata = new Metadata();
        statusCodeMetadata = new Metadata();
        statusPartyMetadata = new Metadata();
        typeMetadata = new Metadata();
    }

    public Metadata getCarrierMetadata() {
        return this.carrierMetadata;
    }

    public void setCarrierMetadata(Metadata carrierMetadata) {
        this.carrierMetadata = carrierMetadata;
    }

    public Metadata getFreeFlowTextMetadata() {
        return this.freeFlowTextMetadata;
    }

    public void setFreeFlowTextMetadata(Metadata freeFlowTextMetadata) {
        this.freeFlowTextMetadata = freeFlowTextMetadata;
    }

    public Metadata getGenericServiceRequestObjectClassLevelMetadata() {
        return this.genericServiceRequestObjectClassLevelMetadata;
    }

    public void setGenericServiceRequestObjectClassLevelMetadata(Metadata genericServiceRequestObjectClassLevelMetadata) {
        this.genericServiceRequestObjectClassLevelMetadata = genericServiceRequestObjectClassLevelMetadata;
    }

    public Metadata getPassengersAssociatedMetadata() {
        return this.passengersAssociatedMetadata;
    }

    public void setPassengersAssociatedMetadata(Metadata passengersAssociatedMetadata) {
        this.passengersAssociatedMetadata = passengersAssociatedMetadata;
    }

    public Metadata getSegmentsAssociatedMetadata() {
        return this.segmentsAssociatedMetadata;
    }

    public void setSegmentsAssociatedMetadata(Metadata segmentsAssociatedMetadata) {
        this.segmentsAssociatedMetadata = segmentsAssociatedMetadata;
    }

    public Metadata getStatusCodeMetadata() {
        return this.statusCodeMetadata;
    }

    public void setStatusCodeMetadata(Metadata statusCodeMetadata) {
        this.statusCodeMetadata = statusCodeMetadata;
    }

    public Metadata getStatusPartyMetadata() {
        return this.statusPartyMetadata;
    }

    public void setStatusPartyMetadata(Metadata statusPartyMetadata) {
        this.statusPartyMetadata = statusPartyMetadata;
    }

    public Metadata getTypeMetadata() {
        return this.typeMetadata;
    }

    public void setTypeMetadata(Metadata typeMetadata) {
        this.typeMetadata = typeMetadata;
    }

    /**
     * Reaches the request object's protected field directly, which works because both classes
     * share a package. A null argument throws NullPointerException on that field access. Once a
     * holder exists it is returned unchanged, so repeated calls share one instance, and the
     * request's next writeExternal leaves bit 1 clear and writes the holder.
     */
    public static GenericServiceRequestObjectMetadataHolder getMetaHolder(GenericServiceRequestObject genericServiceRequestObject) {
        if (genericServiceRequestObject.genericServiceRequestObjectMetadataHolder == null) {
            genericServiceRequestObject.genericServiceRequestObjectMetadataHolder = new GenericServiceRequestObjectMetadataHolder();
        }
        return genericServiceRequestObject.genericServiceRequestObjectMetadataHolder;
    }


    /**
     * Follows the same visitor rules as the request object: a null visitor does nothing, and a
     * false from visit stops the descent into children.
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
     * After super.clone the eight slots are set to the original's references, so the copy and the
     * original share the same Metadata objects and a change made inside one shows in the other. A
     * later setter on either object replaces only that object's reference.
     */
    public Object clone() throws CloneNotSupportedException {
        GenericServiceRequestObjectMetadataHolder copy = (GenericServiceRequestObjectMetadataHolder)  super.clone();
        copy.carrierMetadata = this.carrierMetadata;
        copy.freeFlowTextMetadata = this.freeFlowTextMetadata;
        copy.genericServiceRequestObjectClassLevelMetadata = this.genericServiceRequestObjectClassLevelMetadata;
        copy.passengersAssociatedMetadata = this.passengersAssociatedMetadata;
        copy.segmentsAssociatedMetadata = this.segmentsAssociatedMetadata;
        copy.statusCodeMetadata = this.statusCodeMetadata;
        copy.statusPartyMetadata = this.statusPartyMetadata;
        copy.typeMetadata = this.typeMetadata;

        return copy;
    }

    /**
     * Flag bits here are 1 carrier, 2 freeFlowText, 4 class-level, 8 passengersAssociated, 16
     * segmentsAssociated, 32 statusCode, 64 statusParty and 128 type. This layout differs from the
     * request object's, where bit 1 is the holder, so the two streams are not interchangeable.
     */
    public void readExternal(ObjectInput in) throws IOException,
    java.lang.ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // A clear bit means an object follows in the stream. Reads go in bit order so each one
        // lines up with the matching writeObject call.
        if (!((nullOrNotNull[0]&1) == 1)) {
            this.carrierMetadata = (Metadata) in.readObject();
        } else {
            this.carrierMetadata = null;
        }
        if (!((nullOrNotNull[0]& 2) == 2)) {
            this.freeFlowTextMetadata = (Metadata) in.readObject();
        } else {
            this.freeFlowTextMetadata = null;
        }
        if (!((nullOrNotNull[0]& 4) == 4)) {
            this.genericServiceRequestObjectClassLevelMetadata = (Metadata) in.readObject();
        } else {
            this.genericServiceRequestObjectClassLevelMetadata = null;
        }
        if (!((nullOrNotNull[0]& 8) == 8)) {
            this.passengersAssociatedMetadata = (Metadata) in.readObject();
        } else {
            this.passengersAssociatedMetadata = null;
        }
        if (!((nullOrNotNull[0]& 16) == 16)) {
            this.segmentsAssociatedMetadata = (Metadata) in.readObject();
        } else {
            this.segmentsAssociatedMetadata = null;
        }
        if (!((nullOrNotNull[0]& 32) == 32)) {
            this.statusCodeMetadata = (Metadata) in.readObject();
        } else {
            this.statusCodeMetadata = null;
        }
        if (!((nullOrNotNull[0]& 64) == 64)) {
            this.statusPartyMetadata = (Metadata) in.readObject();
        } else {
            this.statusPartyMetadata = null;
        }
        if (!((nullOrNotNull[0]& 128) == 128)) {
            this.typeMetadata = (Metadata) in.readObject();
        } else {
            this.typeMetadata = null;
        }
    }

    /**
     * Example: a holder whose class-level and type slots were set to null gets the byte 4|128 =
     * 132, stored as -124, and six Metadata objects follow it.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (this.carrierMetadata == null) {
            nullOrNotNull[0] = (byte)  (nullOrNotNull[0] | 1);
        }
        if (this.freeFlowTextMetadata == null) {
            nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 2);
        }
        if (this.genericServiceRequestObjectClassLevelMetadata == null) {
            nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 4);
        }
        if (this.passengersAssociatedMetadata == null) {
            nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 8);
        }
        if (this.segmentsAssociatedMetadata == null) {
            nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 16);
        }
        if (this.statusCodeMetadata == null) {
            nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 32);
        }
        if (this.statusPartyMetadata == null) {
            nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 64);
        }
        if (this.typeMetadata == null) {
            nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 128);
        }
        // The flag byte must come before the objects, because readExternal decides from it how
        // many objects to read.
        out.write(nullOrNotNull);

        // Objects are written in ascending bit order, skipping null slots, which mirrors the
        // sequence readExternal expects.
        if (this.carrierMetadata != null) {
            out.writeObject(this.carrierMetadata);
        }
        if (this.freeFlowTextMetadata != null) {
            out.writeObject(this.freeFlowTextMetadata);
        }
        if (this.genericServiceRequestObjectClassLevelMetadata != null) {
            out.writeObject(this.genericServiceRequestObjectClassLevelMetadata);
        }
        if (this.passengersAssociatedMetadata != null) {
            out.writeObject(this.passengersAssociatedMetadata);
        }
        if (this.segmentsAssociatedMetadata != null) {
            out.writeObject(this.segmentsAssociatedMetadata);
        }
        if (this.statusCodeMetadata != null) {
            out.writeObject(this.statusCodeMetadata);
        }
        if (this.statusPartyMetadata != null) {
            out.writeObject(this.statusPartyMetadata);
        }
        if (this.typeMetadata != null) {
            out.writeObject(this.typeMetadata);
        }
    }
}
