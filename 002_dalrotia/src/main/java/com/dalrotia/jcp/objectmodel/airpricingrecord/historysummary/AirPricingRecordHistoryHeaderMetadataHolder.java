/*
 * Keeps one Metadata object for the header class as a whole and one each for currencyCode,
 * historyStatus, passenger, sectionCode and totalAmount; there is none for index. Every slot
 * starts as a new Metadata, so a fresh holder has no null slots until a setter or readExternal
 * stores null. getMetaHolder attaches a holder to a header on first use, and the header then
 * streams it through writeObject inside its own writeExternal. The holder's own streaming follows
 * the header's null-mask scheme with six bits instead of seven.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord.historysummary;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class AirPricingRecordHistoryHeaderMetadataHolder extends EntityImpl implements Entity  {

    private Metadata airPricingRecordHistoryHeaderClassLevelMetadata = new Metadata();

    private Metadata currencyCodeMetadata = new Metadata();

    private Metadata historyStatusMetadata = new Metadata();

    private Metadata passengerMetadata = new Metadata();

    private Metadata sectionCodeMetadata = new Metadata();

    private Metadata totalAmountMetadata = new Metadata();

    
    public Metadata getAirPricingRecordHistoryHeaderClassLevelMetadata() {
        return airPricingRecordHistoryHeaderClassLevelMetadata;
    }

    
    public void setAirPricingRecordHistoryHeaderClassLevelMetadata(Metadata airPricingRecordHistoryHeaderClassLevelMetadata) {
        this.airPricingRecordHistoryHeaderClassLevelMetadata = airPricingRecordHistoryHeaderClassLevelMetadata;
    }

    
    public Metadata getCurrencyCodeMetadata() {
        return currencyCodeMetadata;
    }

    
    public void setCurrencyCodeMetadata(Metadata currencyCodeMetadata) {
        this.currencyCodeMetadata = currencyCodeMetadata;
    }

    
    public Metadata getHistoryStatusMetadata() {
        return historyStatusMetadata;
    }

    
    public void setHistoryStatusMetadata(Metadata historyStatusMetadata) {
        this.historyStatusMetadata = historyStatusMetadata;
    }

    
    public Metadata getPassengerMetadata() {
        return passengerMetadata;
    }

    
    public void setPassengerMetadata(Metadata passengerMetadata) {
        this.passengerMetadata = passengerMetadata;
    }

    
    public Metadata getSectionCodeMetadata() {
        return sectionCodeMetadata;
    }

    
    public void setSectionCodeMetadata(Metadata sectionCodeMetadata) {
        this.sectionCodeMetadata = sectionCodeMetadata;
    }

    
    public Metadata getTotalAmountMetadata() {
        return totalAmountMetadata;
    }

    
    public void setTotalAmountMetadata(Metadata totalAmountMetadata) {
        this.totalAmountMetadata = totalAmountMetadata;
    }

    /**
     * Creates the holder the first time it is asked for and stores it on the header, so later
     * calls return that same instance and the header streams it from then on. A null header throws
     * NullPointerException at the field access.
     */
    public static AirPricingRecordHistoryHeaderMetadataHolder getMetaHolder(AirPricingRecordHistoryHeader airPricingRecordHistoryHeader) {
        if (airPricingRecordHistoryHeader.airPricingRecordHistoryHeaderMetadataHolder == null) {
            airPricingRecordHistoryHeader.airPricingRecordHistoryHeaderMetadataHolder = new AirPricingRecordHistoryHeaderMetadataHolder();
        }
        return airPricingRecordHistoryHeader.airPricingRecordHistoryHeaderMetadataHolder;
    }

    @Override
    public void accept(Visitor visitor) {
        // Follows the same visit protocol as the header: a null visitor, or a false from visit,
        // ends traversal at this node.
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Only the references are copied, so the clone and the original share all six Metadata
        // objects, and a change made through one is seen through the other.
        AirPricingRecordHistoryHeaderMetadataHolder clone = (AirPricingRecordHistoryHeaderMetadataHolder) super.clone();
        clone.airPricingRecordHistoryHeaderClassLevelMetadata = this.airPricingRecordHistoryHeaderClassLevelMetadata;
        clone.currencyCodeMetadata = this.currencyCodeMetadata;
        clone.historyStatusMetadata = this.historyStatusMetadata;
        clone.passengerMetadata = this.passengerMetadata;
        clone.sectionCodeMetadata = this.sectionCodeMetadata;
        clone.totalAmountMetadata = this.totalAmountMetadata;
        return clone;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Bits 1 to 32 mark null class-level, currencyCode, historyStatus, passenger, sectionCode
        // and totalAmount metadata, in that order. A set bit means nothing was written for that
        // slot, so the slot becomes null instead of keeping its default new Metadata.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if((nullOrNotNull[0] & 1) ==  0) {
            airPricingRecordHistoryHeaderClassLevelMetadata = (Metadata)in.readObject();
        }
        else {
            airPricingRecordHistoryHeaderClassLevelMetadata = null;
        }
        if((nullOrNotNull[0] & 2) ==  0) {
            currencyCodeMetadata = (Metadata)in.readObject();
        }
        else {
            currencyCodeMetadata = null;
        }
        if((nullOrNotNull[0] & 4) ==  0) {
            historyStatusMetadata = (Metadata)in.readObject();
        }
        else {
            historyStatusMetadata = null;
        }
        if((nullOrNotNull[0] & 8) ==  0) {
            passengerMetadata = (Metadata)in.readObject();
        }
        else {
            passengerMetadata = null;
        }
        if((nullOrNotNull[0] & 16) ==  0) {
            sectionCodeMetadata = (Metadata)in.readObject();
        }
        else {
            sectionCodeMetadata = null;
        }
        if((nullOrNotNull[0] & 32) ==  0) {
            totalAmountMetadata = (Metadata)in.readObject();
        }
        else {
            totalAmountMetadata = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // A holder fresh from getMetaHolder has no null slots, so its mask is 0 and all six
        // Metadata objects follow. Setting passengerMetadata and totalAmountMetadata to null gives
        // 8 + 32 = 40 and four objects.
        byte[] nullOrNotNull = new byte[1];
        if(airPricingRecordHistoryHeaderClassLevelMetadata == null)
        nullOrNotNull[0] |= 1;
        if(currencyCodeMetadata == null)
        nullOrNotNull[0] |= 2;
        if(historyStatusMetadata == null)
        nullOrNotNull[0] |= 4;
        if(passengerMetadata == null)
        nullOrNotNull[0] |= 8;
        if(sectionCodeMetadata == null)
        nullOrNotNull[0] |= 16;
        if(totalAmountMetadata == null)
        nullOrNotNull[0] |= 32;
        // The mask must come before the objects because readExternal uses it to decide which
        // readObject calls to make. Writing the objects in any order other than the bits would put
        // every later slot into the wrong field.
        out.write(nullOrNotNull);
        if(airPricingRecordHistoryHeaderClassLevelMetadata != null) {
            out.writeObject(airPricingRecordHistoryHeaderClassLevelMetadata);
        }
        if(currencyCodeMetadata != null) {
            out.writeObject(currencyCodeMetadata);
        }
        if(historyStatusMetadata != null) {
            out.writeObject(historyStatusMetadata);
        }
        if(passengerMetadata != null) {
            out.writeObject(passengerMetadata);
        }
        if(sectionCodeMetadata != null) {
            out.writeObject(sectionCodeMetadata);
        }
        if(totalAmountMetadata != null) {
            out.writeObject(totalAmountMetadata);
        }
    }
}
