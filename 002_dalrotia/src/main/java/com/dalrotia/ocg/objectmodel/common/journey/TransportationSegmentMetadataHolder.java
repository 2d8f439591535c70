/*
 * Keeps one Metadata object for each of nine TransportationSegment properties plus one for the
 * segment class as a whole, and creates each one empty at construction. A segment gets its holder
 * lazily through getMetaHolder, which stores the holder in the segment's protected field.
 * TransportationSegment then writes and reads that holder as part of its own external form. The
 * holder serialises itself as a two-byte null mask followed by each non-null Metadata in field
 * order, and readExternal walks the same order to rebuild it.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class TransportationSegmentMetadataHolder extends EntityImpl implements Entity {

    /* blacklistedMetadata */
    private Metadata blacklistedMetadata = new Metadata();
    /* durationMetadata */
    private Metadata durationMetadata = new Metadata();
    /* eTicketEligibleMetadata */
    private Metadata eTicketEligibleMetadata = new Metadata();
    /* equipmentMetadata */
    private Metadata equipmentMetadata = new Metadata();
    /* marketingSupplierMetadata */
    private Metadata marketingSupplierMetadata = new Metadata();
    /* operatingSupplierMetadata */
    private Metadata operatingSupplierMetadata = new Metadata();
    /* stopsMetadata */
    private Metadata stopsMetadata = new Metadata();
    /* transportNumberMetadata */
    private Metadata transportNumberMetadata = new Metadata();
    /* transportationDurationMetadata */
    private Metadata transportationDurationMetadata = new Metadata();
    /* transportationSegmentClassLevelMetadata */
    private Metadata transportationSegmentClassLevelMetadata = new Metadata();

    /**
     *
     * @return The Metadata.
     */
    public Metadata getBlacklistedMetadata() {
        // Returns the stored object itself, so changes made through it show in this holder and in
        // any clone that shares it.
        return blacklistedMetadata;
    }

    /**
     * Setters accept null. A null Metadata is then recorded by its bit in the writeExternal mask
     * and read back as null, not as an empty Metadata.
     */
    public void setBlacklistedMetadata(Metadata blacklistedMetadata) {
        this.blacklistedMetadata = blacklistedMetadata;
    }

    /**
     *
     * @return The Metadata.
     */
    public Metadata getDurationMetadata() {
        return durationMetadata;
    }

    public void setDurationMetadata(Metadata durationMetadata) {
        this.durationMetadata = durationMetadata;
    }

    /**
     *
     * @return The Metadata.
     */
    public Metadata getETicketEligibleMetadata() {
        return eTicketEligibleMetadata;
    }

    public void setETicketEligibleMetadata(Metadata eTicketEligibleMetadata) {
        this.eTicketEligibleMetadata = eTicketEligibleMetadata;
    }

    /**
     *
     * @return The Metadata.
     */
    public Metadata getEquipmentMetadata() {
        return equipmentMetadata;
    }

    public void setEquipmentMetadata(Metadata equipmentMetadata) {
        this.equipmentMetadata = equipmentMetadata;
    }

    /**
     *
     * @return The Metadata.
     */
    public Metadata getMarketingSupplierMetadata() {
        return marketingSupplierMetadata;
    }

    public void setMarketingSupplierMetadata(Metadata marketingSupplierMetadata) {
        this.marketingSupplierMetadata = marketingSupplierMetadata;
    }

    /**
     *
     * @return The Metadata.
     */
    public Metadata getOperatingSupplierMetadata() {
        return operatingSupplierMetadata;
    }

    public void setOperatingSupplierMetadata(Metadata operatingSupplierMetadata) {
        this.operatingSupplierMetadata = operatingSupplierMetadata;
    }

    /**
     *
     * @return The Metadata.
     */
    public Metadata getStopsMetadata() {
        return stopsMetadata;
    }

    public void setStopsMetadata(Metadata stopsMetadata) {
        this.stopsMetadata = stopsMetadata;
    }

    /**
     *
     * @return The Metadata.
     */
    public Metadata getTransportNumberMetadata() {
        return transportNumberMetadata;
    }

    public void setTransportNumberMetadata(Metadata transportNumberMetadata) {
        this.transportNumberMetadata = transportNumberMetadata;
    }

    /**
     *
     * @return The Metadata.
     */
    public Metadata getTransportationDurationMetadata() {
        return transportationDurationMetadata;
    }

    public void setTransportationDurationMetadata(Metadata transportationDurationMetadata) {
        this.transportationDurationMetadata = transportationDurationMetadata;
    }

    /**
     *
     * @return The Metadata.
     */
    public Metadata getTransportationSegmentClassLevelMetadata() {
        return transportationSegmentClassLevelMetadata;
    }

    public void setTransportationSegmentClassLevelMetadata(Metadata transportationSegmentClassLevelMetadata) {
        this.transportationSegmentClassLevelMetadata = transportationSegmentClassLevelMetadata;
    }

    /**
     * Returns the segment's holder, or creates and attaches a new one when the segment has none.
     * Later calls on the same segment return that same instance. A null segment makes the field
     * access throw NullPointerException.
     */
    public static com.dalrotia.ocg.objectmodel.common.journey.TransportationSegmentMetadataHolder getMetaHolder(com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment transportationSegment)
    {
        if(transportationSegment.transportationSegmentMetadataHolder == null) {
            // A holder created here starts with a fresh empty Metadata for every field, so its
            // first writeExternal sets no mask bits and writes all ten objects.
            transportationSegment.transportationSegmentMetadataHolder = new com.dalrotia.ocg.objectmodel.common.journey.TransportationSegmentMetadataHolder();
        }
        return transportationSegment.transportationSegmentMetadataHolder;
    }


    /**
     * Does nothing for a null visitor. Otherwise it visits this holder first and descends only
     * when visit returns true, so a visitor can stop the traversal here.
     */
    public void accept(Visitor visitor)
    {
        if(visitor == null) {
            return;
        }
        boolean navigateChildren = visitor.visit(this);
        if(!navigateChildren) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Adds nothing to the inherited traversal, and none of the ten Metadata fields is handed to
     * the visitor here.
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);

    }

    /**
     * The assignments below make the copy share all ten Metadata objects with this holder, so a
     * change to one of them through either holder shows in both.
     */
    public Object clone() throws CloneNotSupportedException
    {
        com.dalrotia.ocg.objectmodel.common.journey.TransportationSegmentMetadataHolder copy = (com.dalrotia.ocg.objectmodel.common.journey.TransportationSegmentMetadataHolder)super.clone();
        
        copy.blacklistedMetadata= this.blacklistedMetadata;
        copy.durationMetadata= this.durationMetadata;
        copy.eTicketEligibleMetadata= this.eTicketEligibleMetadata;
        copy.equipmentMetadata= this.equipmentMetadata;
        copy.marketingSupplierMetadata= this.marketingSupplierMetadata;
        copy.operatingSupplierMetadata= this.operatingSupplierMetadata;
        copy.stopsMetadata= this.stopsMetadata;
        copy.transportNumberMetadata= this.transportNumberMetadata;
        copy.transportationDurationMetadata= this.transportationDurationMetadata;
        copy.transportationSegmentClassLevelMetadata= this.transportationSegmentClassLevelMetadata;
        
        return copy;
    }

    /**
     * Must mirror writeExternal exactly. It reads the two mask bytes, then for each field in the
     * same order reads an object when its bit is clear and sets null when its bit is set. Bits 0
     * to 7 of byte 0 cover blacklisted through transport number, and bits 0 and 1 of byte 1 cover
     * transportation duration and class level. The other six bits of byte 1 are never set.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {   
    	byte[] nullOrNotNull = new byte[2];
        // readFully waits for both bytes and throws EOFException if the stream ends first.
        in.readFully(nullOrNotNull);
        // Example: a first mask byte of 0x22 (bits 1 and 5) leaves durationMetadata and
        // operatingSupplierMetadata null and reads the other six byte-0 fields from the stream.
        if((nullOrNotNull[0] & (1 << 0)) == 0) {
    	   this.blacklistedMetadata = (Metadata)in.readObject();
    	}
    	else {
    		this.blacklistedMetadata = null;
    	}
    	if((nullOrNotNull[0] & (1 << 1)) == 0) {
    	   this.durationMetadata = (Metadata)in.readObject();
    	}
    	else {
    		this.durationMetadata = null;
    	}
    	if((nullOrNotNull[0] & (1 << 2)) == 0) {
    	   this.eTicketEligibleMetadata = (Metadata)in.readObject();
    	}
    	else {
    		this.eTicketEligibleMetadata = null;
    	}
    	if((nullOrNotNull[0] & (1 << 3)) == 0) {
    	   this.equipmentMetadata = (Metadata)in.readObject();
    	}
    	else {
    		this.equipmentMetadata = null;
    	}
    	if((nullOrNotNull[0] & (1 << 4)) == 0) {
    	   this.marketingSupplierMetadata = (Metadata)in.readObject();
    	}
    	else {
    		this.marketingSupplierMetadata = null;
    	}
    	if((nullOrNotNull[0] & (1 << 5)) == 0) {
    	   this.operatingSupplierMetadata = (Metadata)in.readObject();
    	}
    	else {
    		this.operatingSupplierMetadata = null;
    	}
    	if((nullOrNotNull[0] & (1 << 6)) == 0) {
    	   this.stopsMetadata = (Metadata)in.readObject();
    	}
    	else {
    		this.stopsMetadata = null;
    	}
    	if((nullOrNotNull[0] & (1 << 7)) == 0) {
    	   this.transportNumberMetadata = (Metadata)in.readObject();
    	}
    	else {
    		this.transportNumberMetadata = null;
    	}
    	// The ninth and tenth fields move into the second byte, starting again at bit 0.
    	if((nullOrNotNull[1] & (1 << 0)) == 0) {
    	   this.transportationDurationMetadata = (Metadata)in.readObject();
    	}
    	else {
    		this.transportationDurationMetadata = null;
    	}
    	if((nullOrNotNull[1] & (1 << 1)) == 0) {
    	   this.transportationSegmentClassLevelMetadata = (Metadata)in.readObject();
    	}
    	else {
    		this.transportationSegmentClassLevelMetadata = null;
    	}

    }

    /**
     * A new field must take the next free bit (byte 1, bit 2) and sit at the same position in both
     * methods. Reordering either list breaks the reading of streams written in the other order.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {       	
    	byte[] nullOrNotNull = new byte[2];
        // The mask starts all zero, so a clear bit means present. Example: with only stopsMetadata
        // null, byte 0 becomes 1<<6 = 0x40 and byte 1 stays 0.
        if (this.blacklistedMetadata == null) {
            nullOrNotNull[0] |= 1<< 0;
        }
        if (this.durationMetadata == null) {
            nullOrNotNull[0] |= 1<< 1;
        }
        if (this.eTicketEligibleMetadata == null) {
            nullOrNotNull[0] |= 1<< 2;
        }
        if (this.equipmentMetadata == null) {
            nullOrNotNull[0] |= 1<< 3;
        }
        if (this.marketingSupplierMetadata == null) {
            nullOrNotNull[0] |= 1<< 4;
        }
        if (this.operatingSupplierMetadata == null) {
            nullOrNotNull[0] |= 1<< 5;
        }
        if (this.stopsMetadata == null) {
            nullOrNotNull[0] |= 1<< 6;
        }
        if (this.transportNumberMetadata == null) {
            nullOrNotNull[0] |= 1<< 7;
        }
        if (this.transportationDurationMetadata == null) {
            nullOrNotNull[1] |= 1<< 0;
        }
        if (this.transportationSegmentClassLevelMetadata == null) {
            nullOrNotNull[1] |= 1<< 1;
        }
        // The mask goes out before any object so that the reader can decide which readObject calls
        // to make.
        out.write(nullOrNotNull); 
        
    	// Objects follow in field order, each written only when its mask bit is clear, so the
    	// number of writeObject calls equals the number of clear bits among the ten in use.
    	if (this.blacklistedMetadata!= null) {
        	out.writeObject(blacklistedMetadata);
        }
    	if (this.durationMetadata!= null) {
        	out.writeObject(durationMetadata);
        }
    	if (this.eTicketEligibleMetadata!= null) {
        	out.writeObject(eTicketEligibleMetadata);
        }
    	if (this.equipmentMetadata!= null) {
        	out.writeObject(equipmentMetadata);
        }
    	if (this.marketingSupplierMetadata!= null) {
        	out.writeObject(marketingSupplierMetadata);
        }
    	if (this.operatingSupplierMetadata!= null) {
        	out.writeObject(operatingSupplierMetadata);
        }
    	if (this.stopsMetadata!= null) {
        	out.writeObject(stopsMetadata);
        }
    	if (this.transportNumberMetadata!= null) {
        	out.writeObject(transportNumberMetadata);
        }
    	if (this.transportationDurationMetadata!= null) {
        	out.writeObject(transportationDurationMetadata);
        }
    	// Class-level metadata is written last, and readExternal must read it last too.
    	if (this.transportationSegmentClassLevelMetadata!= null) {
        	out.writeObject(transportationSegmentClassLevelMetadata);
        }
    	       
    }
}
