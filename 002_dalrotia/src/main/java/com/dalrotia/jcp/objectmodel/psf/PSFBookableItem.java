/*
 * Bookable item entity with a free text, an item identifier and two string arrays of passenger and
 * segment associations, plus an optional PSFBookableItemPSFMetaHolder attached on first use.
 * equals and hashCode compare the arrays by content and leave the meta holder out. The stream form
 * is one flag byte marking null fields, then the meta holder and the four fields in that order.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public class PSFBookableItem extends EntityImpl   {
    // ------------ Data Members
    private String freetext;
    private String[] passengerAssociation;
    private String psfItemId;
    private String[] segmentAssociation;
    /**
     * Null until PSFBookableItemPSFMetaHolder.getMetaHolder creates it; unlike the other fields,
     * it is serialized but not part of equality.
     */
    protected PSFBookableItemPSFMetaHolder pSFBookableItemPSFMetaHolder;

    /**
     * Returns Associated Freetext
     */
    public String getFreetext() {
        return this.freetext;
    }

    /**
     * Updates Associated Freetext
     */
    public void setFreetext(String freetext) {
        this.freetext = freetext;
    }

    /**
     * Returns Passenger Association
     */
    public String[] getPassengerAssociation() {
        // Returns the stored array itself, not a copy, so changing its elements changes this item
        // and its hash code.
        return this.passengerAssociation;
    }

    /**
     * Updates Passenger Association
     */
    public void setPassengerAssociation(String[] passengerAssociation) {
        // Keeps the caller's array by reference, so later changes made by the caller show through
        // this item.
        this.passengerAssociation = passengerAssociation;
    }

    /**
     * Returns PSF Item Identifier
     */
    public String getPsfItemId() {
        return this.psfItemId;
    }

    /**
     * Updates PSF Item Identifier
     */
    public void setPsfItemId(String psfItemId) {
        this.psfItemId = psfItemId;
    }

    /**
     * Returns Segment Association
     */
    public String[] getSegmentAssociation() {
        return this.segmentAssociation;
    }

    /**
     * Updates Segment Association
     */
    public void setSegmentAssociation(String[] segmentAssociation) {
        this.segmentAssociation = segmentAssociation;
    }

    public void accept(Visitor visitor) {
        if(visitor == null)
            return;
        if(!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    public Object clone() throws CloneNotSupportedException{
        // Field copying is left to the superclass clone; what it does with the two arrays and the
        // meta holder is decided there.
        return super.clone();
    }

    public boolean equals(Object object)
    {
        if(object == null)
            return false;
        else if(!(object instanceof PSFBookableItem))
            return false;
        else
        {
            boolean eq = true;
            PSFBookableItem other = (PSFBookableItem)object;
            eq = eq && (freetext == null ? other.freetext == null : freetext.equals(other.freetext));
            // Arrays.equals compares element by element, so two distinct arrays with equal strings
            // in the same order match; a null array matches only null.
            eq = eq && (passengerAssociation == null ? other.passengerAssociation == null : Arrays.equals(passengerAssociation, other.passengerAssociation));
            eq = eq && (psfItemId == null ? other.psfItemId == null : psfItemId.equals(other.psfItemId));
            eq = eq && (segmentAssociation == null ? other.segmentAssociation == null : Arrays.equals(segmentAssociation, other.segmentAssociation));
            return eq;
        }
    }

    public int hashCode()
    {
        // Sum of a fixed seed and per-field hashes, using Arrays.hashCode for the arrays so it
        // agrees with the content-based equals.
        int hc = 314159;
        hc += freetext == null ? 0 : freetext.hashCode();
        hc += passengerAssociation == null ? 0 : Arrays.hashCode(passengerAssociation);
        hc += psfItemId == null ? 0 : psfItemId.hashCode();
        hc += segmentAssociation == null ? 0 : Arrays.hashCode(segmentAssociation);
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte [] nullOrNotNull  = new byte[1];
        in.readFully(nullOrNotNull );
        // The meta holder uses bit 1 and is read first; the four data fields follow with bits 2 to
        // 16.
        if( (nullOrNotNull[0] & 1L) == 0L)
            this.pSFBookableItemPSFMetaHolder = (PSFBookableItemPSFMetaHolder) in.readObject();
        else
            this.pSFBookableItemPSFMetaHolder = null;
        if( (nullOrNotNull[0] & 2L) == 0L)
            this.freetext = (String) in.readObject();
        else
            this.freetext = null;
        if( (nullOrNotNull[0] & 4L) == 0L)
            this.passengerAssociation = (java.lang.String [])in.readObject();
        else
            this.passengerAssociation = null;
        if( (nullOrNotNull[0] & 8L) == 0L)
            this.psfItemId = (String) in.readObject();
        else
            this.psfItemId = null;
        if( (nullOrNotNull[0] & 16L) == 0L)
            this.segmentAssociation = (java.lang.String [])in.readObject();
        else
            this.segmentAssociation = null;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        byte [] nullOrNotNull  = new byte[1];
        // Example: an item with only freetext set and no meta holder yields 1 | 4 | 8 | 16 = 29,
        // and only freetext is written after the byte.
        if( pSFBookableItemPSFMetaHolder == null)
            nullOrNotNull[0] |= 1L;
        if( freetext == null)
            nullOrNotNull[0] |= 2L;
        if( passengerAssociation == null)
            nullOrNotNull[0] |= 4L;
        if( psfItemId == null)
            nullOrNotNull[0] |= 8L;
        if( segmentAssociation == null)
            nullOrNotNull[0] |= 16L;
        out.write(nullOrNotNull);
        // Objects are written in bit order, which readExternal relies on to assign each one to the
        // right field.
        if( pSFBookableItemPSFMetaHolder  != null)
            out.writeObject(pSFBookableItemPSFMetaHolder );
        if( freetext  != null)
            out.writeObject(freetext );
        if( passengerAssociation  != null)
            out.writeObject(passengerAssociation);
        if( psfItemId  != null)
            out.writeObject(psfItemId );
        if( segmentAssociation  != null)
            out.writeObject(segmentAssociation);
    }
}
