/*
 * Keeps seven Metadata objects, one for the header as a whole and one per header property, each
 * starting as an empty Metadata and replaceable through its setter. getMetaHolder lazily attaches
 * one holder to an AirPricingRecordHeader and returns that same instance on later calls. The
 * holder is a leaf in visitor traversal, and its clone shares its Metadata references with the
 * original. writeExternal and readExternal must agree on one null-flag byte, followed by the
 * non-null objects in a fixed field order.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord.summary;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Holds the metadata of an AirPricingRecordHeader.
 */
public class AirPricingRecordHeaderMetadataHolder extends EntityImpl implements Entity {

    /**
     * Every field starts as a fresh empty Metadata, so a field is null only after a setter is
     * passed null or readExternal reads a set null flag for it.
     */
    private Metadata airPricingRecordHeaderClassLevelMetadata = new Metadata();
    private Metadata currencyFormatsMetadata = new Metadata();
    private Metadata grandTotalAmountMetadata = new Metadata();
    private Metadata grandTotalCurrencyMetadata = new Metadata();
    private Metadata issueIndicatorMetadata = new Metadata();
    private Metadata passengersMetadata = new Metadata();
    private Metadata segmentsMetadata = new Metadata();
    /**
     * Gets the value of the airPricingRecordHeaderClassLevelMetadata property.
     */
    public Metadata getAirPricingRecordHeaderClassLevelMetadata() {
        return this.airPricingRecordHeaderClassLevelMetadata;
    }

    /**
     * Sets the value of the airPricingRecordHeaderClassLevelMetadata property.
     */
    public void setAirPricingRecordHeaderClassLevelMetadata(Metadata value) {
        this.airPricingRecordHeaderClassLevelMetadata = value;
    }

    /**
     * Gets the value of the currencyFormatsMetadata property.
     */
    public Metadata getCurrencyFormatsMetadata() {
        return this.currencyFormatsMetadata;
    }

    /**
     * Sets the value of the currencyFormatsMetadata property.
     */
    public void setCurrencyFormatsMetadata(Metadata value) {
        this.currencyFormatsMetadata = value;
    }

    /**
     * Gets the value of the grandTotalAmountMetadata property.
     */
    public Metadata getGrandTotalAmountMetadata() {
        return this.grandTotalAmountMetadata;
    }

    /**
     * Sets the value of the grandTotalAmountMetadata property.
     */
    public void setGrandTotalAmountMetadata(Metadata value) {
        this.grandTotalAmountMetadata = value;
    }

    /**
     * Gets the value of the grandTotalCurrencyMetadata property.
     */
    public Metadata getGrandTotalCurrencyMetadata() {
        return this.grandTotalCurrencyMetadata;
    }

    /**
     * Sets the value of the grandTotalCurrencyMetadata property.
     */
    public void setGrandTotalCurrencyMetadata(Metadata value) {
        this.grandTotalCurrencyMetadata = value;
    }

    /**
     * Gets the value of the issueIndicatorMetadata property.
     */
    public Metadata getIssueIndicatorMetadata() {
        return this.issueIndicatorMetadata;
    }

    /**
     * Sets the value of the issueIndicatorMetadata property.
     */
    public void setIssueIndicatorMetadata(Metadata value) {
        this.issueIndicatorMetadata = value;
    }

    /**
     * Gets the value of the passengersMetadata property.
     */
    public Metadata getPassengersMetadata() {
        return this.passengersMetadata;
    }

    /**
     * Sets the value of the passengersMetadata property.
     */
    public void setPassengersMetadata(Metadata value) {
        this.passengersMetadata = value;
    }

    /**
     * Gets the value of the segmentsMetadata property.
     */
    public Metadata getSegmentsMetadata() {
        return this.segmentsMetadata;
    }

    /**
     * Sets the value of the segmentsMetadata property.
     */
    public void setSegmentsMetadata(Metadata value) {
        this.segmentsMetadata = value;
    }

    /**
     * Returns the holder stored on the given header, creating and storing one on first use, so
     * repeated calls for the same header yield the same instance; a null header raises
     * NullPointerException when its field is read.
     */
    public static AirPricingRecordHeaderMetadataHolder getMetaHolder(AirPricingRecordHeader targetObject) {
        if (targetObject.airPricingRecordHeaderMetadataHolder == null) {
            targetObject.airPricingRecordHeaderMetadataHolder = new AirPricingRecordHeaderMetadataHolder();
        }
        return targetObject.airPricingRecordHeaderMetadataHolder;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
        // A null visitor is ignored rather than causing a failure.
        if (visitor == null) {
            return;
        }
        // When the visitor's visit returns false, this holder's children are not visited.
        if (!visitor.visit(this)) {
            return;
        }
        this.visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
        // Only the inherited traversal runs; none of the seven Metadata fields is handed to the
        // visitor.
        super.visitChildren(visitor);


    }

    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // The copy gets the same Metadata instances as the original, not copies of them, so a
        // change made inside one of them through either holder is seen by both; only a setter call
        // on one side separates them.
        AirPricingRecordHeaderMetadataHolder clone = (AirPricingRecordHeaderMetadataHolder) super.clone();
        clone.airPricingRecordHeaderClassLevelMetadata = this.airPricingRecordHeaderClassLevelMetadata;
        clone.currencyFormatsMetadata = this.currencyFormatsMetadata;
        clone.grandTotalAmountMetadata = this.grandTotalAmountMetadata;
        clone.grandTotalCurrencyMetadata = this.grandTotalCurrencyMetadata;
        clone.issueIndicatorMetadata = this.issueIndicatorMetadata;
        clone.passengersMetadata = this.passengersMetadata;
        clone.segmentsMetadata = this.segmentsMetadata;
        return clone;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        // The first byte of the stream is a bitmask in which a set bit means the matching field
        // was null when written; it is read before any object so the reader knows which objects
        // follow.
        byte[] nullOrNotNull = new byte[1];

        in.readFully(nullOrNotNull);
        // Bit 1 belongs to the class-level metadata; a clear bit means an object follows and is
        // read now, in the same order writeExternal wrote it.
        if ((nullOrNotNull[0] & 1) == 0) {
            this.airPricingRecordHeaderClassLevelMetadata = (Metadata) in.readObject();
        } else {
            // A set bit stores null, replacing the empty Metadata the field held from
            // construction.
            this.airPricingRecordHeaderClassLevelMetadata = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            this.currencyFormatsMetadata = (Metadata) in.readObject();
        } else {
            this.currencyFormatsMetadata = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            this.grandTotalAmountMetadata = (Metadata) in.readObject();
        } else {
            this.grandTotalAmountMetadata = null;
        }
        if ((nullOrNotNull[0] & 8) == 0) {
            this.grandTotalCurrencyMetadata = (Metadata) in.readObject();
        } else {
            this.grandTotalCurrencyMetadata = null;
        }
        if ((nullOrNotNull[0] & 16) == 0) {
            this.issueIndicatorMetadata = (Metadata) in.readObject();
        } else {
            this.issueIndicatorMetadata = null;
        }
        if ((nullOrNotNull[0] & 32) == 0) {
            this.passengersMetadata = (Metadata) in.readObject();
        } else {
            this.passengersMetadata = null;
        }
        // Bit 64 covers the last of the seven fields; writeExternal never sets bit 128.
        if ((nullOrNotNull[0] & 64) == 0) {
            this.segmentsMetadata = (Metadata) in.readObject();
        } else {
            this.segmentsMetadata = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {

        // Bits are set in declaration order, from 1 for the class-level metadata up to 64 for
        // segments. Example: with currencyFormatsMetadata and segmentsMetadata null the byte is 2
        // | 64 = 66, and five objects follow it.
        byte[] nullOrNotNull = new byte[1];

        if (this.airPricingRecordHeaderClassLevelMetadata == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.currencyFormatsMetadata == null) {
            nullOrNotNull[0] |= 2;
        }
        if (this.grandTotalAmountMetadata == null) {
            nullOrNotNull[0] |= 4;
        }
        if (this.grandTotalCurrencyMetadata == null) {
            nullOrNotNull[0] |= 8;
        }
        if (this.issueIndicatorMetadata == null) {
            nullOrNotNull[0] |= 16;
        }
        if (this.passengersMetadata == null) {
            nullOrNotNull[0] |= 32;
        }
        if (this.segmentsMetadata == null) {
            nullOrNotNull[0] |= 64;
        }

        // The flag byte is written before any object, matching the single readFully in
        // readExternal.
        out.write(nullOrNotNull);

        // Only non-null fields are written, in the same order as the bits, so the number of
        // objects after the byte equals seven minus the number of set bits.
        if (this.airPricingRecordHeaderClassLevelMetadata != null) {
            out.writeObject(this.airPricingRecordHeaderClassLevelMetadata);
        }
        if (this.currencyFormatsMetadata != null) {
            out.writeObject(this.currencyFormatsMetadata);
        }
        if (this.grandTotalAmountMetadata != null) {
            out.writeObject(this.grandTotalAmountMetadata);
        }
        if (this.grandTotalCurrencyMetadata != null) {
            out.writeObject(this.grandTotalCurrencyMetadata);
        }
        if (this.issueIndicatorMetadata != null) {
            out.writeObject(this.issueIndicatorMetadata);
        }
        if (this.passengersMetadata != null) {
            out.writeObject(this.passengersMetadata);
        }
        if (this.segmentsMetadata != null) {
            out.writeObject(this.segmentsMetadata);
        }

    }

}
