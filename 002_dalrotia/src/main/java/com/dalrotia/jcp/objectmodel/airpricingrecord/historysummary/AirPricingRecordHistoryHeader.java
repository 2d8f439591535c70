/*
 * Carries one history header, made of a currency code, a HistoryStatus, a passenger, a section
 * code, a total amount held as text and an Integer index, together with an optional metadata
 * holder. It can be visited, cloned, compared and streamed. equals and hashCode use only the six
 * data fields, while writeExternal and readExternal also carry the holder. The two streaming
 * methods share one field order and one null-bit layout, so a change to one must be mirrored in
 * the other.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord.historysummary;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class AirPricingRecordHistoryHeader extends EntityImpl  {

    private String currencyCode;

    private HistoryStatus historyStatus;

    private String passenger;

    private String sectionCode;

    private String totalAmount;

    private Integer index;

    /**
     * Stays null until AirPricingRecordHistoryHeaderMetadataHolder.getMetaHolder creates it;
     * protected access lets that class in the same package assign it directly.
     */
    protected AirPricingRecordHistoryHeaderMetadataHolder airPricingRecordHistoryHeaderMetadataHolder;

    
    public String getCurrencyCode() {
        return currencyCode;
    }

    
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    
    public HistoryStatus getHistoryStatus() {
        return historyStatus;
    }

    
    public void setHistoryStatus(HistoryStatus historyStatus) {
        this.historyStatus = historyStatus;
    }

    
    public String getPassenger() {
        return passenger;
    }

    
    public void setPassenger(String passenger) {
        this.passenger = passenger;
    }

    
    public String getSectionCode() {
        return sectionCode;
    }

    
    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    
    public String getTotalAmount() {
        return totalAmount;
    }

    
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    
    public Integer getIndex() {
        return index;
    }

    
    public void setIndex(Integer index) {
        this.index = index;
    }

    
    
    /**
     * A null visitor does nothing, and a false from visit means the visitor declined this node, so
     * visitChildren is skipped.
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

    /**
     * Adds no children of its own, since every field here is a plain value; traversal goes only as
     * far as EntityImpl takes it.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The other fields come from super.clone(), and historyStatus is set to the original's
        // constant, so both objects share one HistoryStatus instance.
        AirPricingRecordHistoryHeader clone = (AirPricingRecordHistoryHeader) super.clone();
        clone.historyStatus = this.historyStatus;
        return clone;
    }

    @Override
    public boolean equals(Object object)
    {
        if ((object == null) || (!(object instanceof AirPricingRecordHistoryHeader)))
        {
            return false;
        }
        // A field matches when both sides are null or equals holds. The metadata holder is not
        // compared, so headers that differ only in metadata are equal.
        boolean result = true;
        AirPricingRecordHistoryHeader other = (AirPricingRecordHistoryHeader) object;
        result = result && (this.currencyCode == null ? other.currencyCode ==
                null : this.currencyCode.equals(other.currencyCode));
        result = result && (this.historyStatus == null ? other.historyStatus ==
                null : this.historyStatus.equals(other.historyStatus));
        result = result && (this.passenger == null ? other.passenger ==
                null : this.passenger.equals(other.passenger));
        result = result && (this.sectionCode == null ? other.sectionCode ==
                null : this.sectionCode.equals(other.sectionCode));
        result = result && (this.totalAmount == null ? other.totalAmount ==
                null : this.totalAmount.equals(other.totalAmount));
        result = result && (this.index == null ? other.index ==
                null : this.index.equals(other.index));
        return result;
    }

    @Override
    public int hashCode()
    {
        // Adds each field's hash, or 0 for null, to a fixed seed, using the same six fields as
        // equals so equal headers hash alike. The sum wraps on int overflow, and because addition
        // ignores order, swapping the passenger and sectionCode values gives the same hash.
        int hashCode = 314159;
        hashCode = hashCode + (this.currencyCode == null ? 0 : this.currencyCode.hashCode());
        hashCode = hashCode + (this.historyStatus == null ? 0 : this.historyStatus.hashCode());
        hashCode = hashCode + (this.passenger == null ? 0 : this.passenger.hashCode());
        hashCode = hashCode + (this.sectionCode == null ? 0 : this.sectionCode.hashCode());
        hashCode = hashCode + (this.totalAmount == null ? 0 : this.totalAmount.hashCode());
        hashCode = hashCode + (this.index == null ? 0 : this.index.hashCode());
        return hashCode;
    }

    // A leading byte holds one bit per field; a set bit means the field is null and was not written.
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Bits 1, 2, 4, 8, 16, 32 and 64 stand for holder, currencyCode, historyStatus, passenger,
        // sectionCode, totalAmount and index, in the order writeExternal uses. readFully throws
        // EOFException if the stream ends before this byte.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if((nullOrNotNull[0] & 1) ==  0) {
            airPricingRecordHistoryHeaderMetadataHolder = (AirPricingRecordHistoryHeaderMetadataHolder)in.readObject();
        }
        else {
            airPricingRecordHistoryHeaderMetadataHolder = null;
        }
        if((nullOrNotNull[0] & 2) ==  0) {
            currencyCode = (java.lang.String)in.readObject();
        }
        else {
            currencyCode = null;
        }
        if((nullOrNotNull[0] & 4) ==  0) {
            // The status arrives as its name string and is turned back into the constant through
            // HistoryStatus.valueOf.
            historyStatus = HistoryStatus.valueOf(in.readUTF());
        }
        else {
            historyStatus = null;
        }
        if((nullOrNotNull[0] & 8) ==  0) {
            passenger = (java.lang.String)in.readObject();
        }
        else {
            passenger = null;
        }
        if((nullOrNotNull[0] & 16) ==  0) {
            sectionCode = (java.lang.String)in.readObject();
        }
        else {
            sectionCode = null;
        }
        if((nullOrNotNull[0] & 32) ==  0) {
            totalAmount = (java.lang.String)in.readObject();
        }
        else {
            totalAmount = null;
        }
        if((nullOrNotNull[0] & 64) ==  0) {
            index = (java.lang.Integer)in.readObject();
        }
        else {
            index = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // The mask is built before any field is written. For example, no holder plus a null
        // passenger and a null index gives 1 + 8 + 64 = 73, and only currencyCode, historyStatus,
        // sectionCode and totalAmount follow. Bit 128 is never set, so the byte stays
        // non-negative.
        byte[] nullOrNotNull = new byte[1];
        if(airPricingRecordHistoryHeaderMetadataHolder == null)
        nullOrNotNull[0] |= 1;
        if(currencyCode == null)
        nullOrNotNull[0] |= 2;
        if(historyStatus == null)
        nullOrNotNull[0] |= 4;
        if(passenger == null)
        nullOrNotNull[0] |= 8;
        if(sectionCode == null)
        nullOrNotNull[0] |= 16;
        if(totalAmount == null)
        nullOrNotNull[0] |= 32;
        if(index == null)
        nullOrNotNull[0] |= 64;
        out.write(nullOrNotNull);
        if(airPricingRecordHistoryHeaderMetadataHolder != null) {
            out.writeObject(airPricingRecordHistoryHeaderMetadataHolder);
        }
        if(currencyCode != null) {
            out.writeObject(currencyCode);
        }
        if(historyStatus != null) {
            // Writes the constant's name with writeUTF to match readUTF on the read side; every
            // other field goes through writeObject.
            out.writeUTF(historyStatus.name());
        }
        if(passenger != null) {
            out.writeObject(passenger);
        }
        if(sectionCode != null) {
            out.writeObject(sectionCode);
        }
        if(totalAmount != null) {
            out.writeObject(totalAmount);
        }
        if(index != null) {
            out.writeObject(index);
        }
    }
}
