/*
 * Per-field metadata for a PSFBookableItem: one PSFMeta for the item as a whole and one for each
 * of its four data fields. getMetaHolder attaches a holder to an item on first use and returns the
 * same one afterwards. The visitor walk, clone and stream form all handle the five PSFMeta fields.
 * visitChildren and serialization go through them in the same declared order, freetext first and
 * segment association last.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PSFBookableItemPSFMetaHolder extends EntityImpl implements Entity   {
    // ------------ Data Members
    private PSFMeta freetextMetadata = new PSFMeta();
    private PSFMeta pSFBookableItemClassLevelMetadata = new PSFMeta();
    private PSFMeta passengerAssociationMetadata = new PSFMeta();
    private PSFMeta psfItemIdMetadata = new PSFMeta();
    private PSFMeta segmentAssociationMetadata = new PSFMeta();

    /**
     * Returns the attribute <code>freetextMetadata</code>
     */
    public PSFMeta getFreetextMetadata() {
        return this.freetextMetadata;
    }

    /**
     * Updates the attribute <code>freetextMetadata</code>
     */
    public void setFreetextMetadata(PSFMeta freetextMetadata) {
        this.freetextMetadata = freetextMetadata;
    }

    /**
     * Returns the attribute <code>pSFBookableItemClassLevelMetadata</code>
     */
    public PSFMeta getPSFBookableItemClassLevelMetadata() {
        return this.pSFBookableItemClassLevelMetadata;
    }

    /**
     * Updates the attribute <code>pSFBookableItemClassLevelMetadata</code>
     */
    public void setPSFBookableItemClassLevelMetadata(PSFMeta pSFBookableItemClassLevelMetadata) {
        this.pSFBookableItemClassLevelMetadata = pSFBookableItemClassLevelMetadata;
    }

    /**
     * Returns the attribute <code>passengerAssociationMetadata</code>
     */
    public PSFMeta getPassengerAssociationMetadata() {
        return this.passengerAssociationMetadata;
    }

    /**
     * Updates the attribute <code>passengerAssociationMetadata</code>
     */
    public void setPassengerAssociationMetadata(PSFMeta passengerAssociationMetadata) {
        this.passengerAssociationMetadata = passengerAssociationMetadata;
    }

    /**
     * Returns the attribute <code>psfItemIdMetadata</code>
     */
    public PSFMeta getPsfItemIdMetadata() {
        return this.psfItemIdMetadata;
    }

    /**
     * Updates the attribute <code>psfItemIdMetadata</code>
     */
    public void setPsfItemIdMetadata(PSFMeta psfItemIdMetadata) {
        this.psfItemIdMetadata = psfItemIdMetadata;
    }

    /**
     * Returns the attribute <code>segmentAssociationMetadata</code>
     */
    public PSFMeta getSegmentAssociationMetadata() {
        return this.segmentAssociationMetadata;
    }

    /**
     * Updates the attribute <code>segmentAssociationMetadata</code>
     */
    public void setSegmentAssociationMetadata(PSFMeta segmentAssociationMetadata) {
        this.segmentAssociationMetadata = segmentAssociationMetadata;
    }

    public static PSFBookableItemPSFMetaHolder getMetaHolder(PSFBookableItem pSFBookableItem) {
        // Creates and stores the holder on the item only when none exists, so repeated calls share
        // one holder; a null item throws NullPointerException.
        if(pSFBookableItem.pSFBookableItemPSFMetaHolder == null)
            pSFBookableItem.pSFBookableItemPSFMetaHolder  = new PSFBookableItemPSFMetaHolder();
        return pSFBookableItem.pSFBookableItemPSFMetaHolder ;
    }

    public void accept(Visitor visitor) {
        if(visitor == null)
            return;
        // A visitor that returns false stops the walk here, so none of the five PSFMeta children
        // are visited.
        if(!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        // Superclass children are visited before the PSFMeta fields; null entries are skipped
        // rather than passed the visitor.
        super.visitChildren(visitor);
        if(freetextMetadata != null)
            freetextMetadata.accept(visitor);
        if(pSFBookableItemClassLevelMetadata != null)
            pSFBookableItemClassLevelMetadata.accept(visitor);
        if(passengerAssociationMetadata != null)
            passengerAssociationMetadata.accept(visitor);
        if(psfItemIdMetadata != null)
            psfItemIdMetadata.accept(visitor);
        if(segmentAssociationMetadata != null)
            segmentAssociationMetadata.accept(visitor);
    }

    public Object clone() throws CloneNotSupportedException{
        // super.clone produces the copy, and the assignments that follow give it the same PSFMeta
        // references. The clone and the original therefore share their metadata objects, and a
        // change to one PSFMeta is visible through both.
        PSFBookableItemPSFMetaHolder clonedObj = (PSFBookableItemPSFMetaHolder)super.clone();
        clonedObj.freetextMetadata = this.freetextMetadata;
        clonedObj.pSFBookableItemClassLevelMetadata = this.pSFBookableItemClassLevelMetadata;
        clonedObj.passengerAssociationMetadata = this.passengerAssociationMetadata;
        clonedObj.psfItemIdMetadata = this.psfItemIdMetadata;
        clonedObj.segmentAssociationMetadata = this.segmentAssociationMetadata;
        return clonedObj;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte [] nullOrNotNull  = new byte[1];
        in.readFully(nullOrNotNull );
        // Bits 1, 2, 4, 8 and 16 map to the freetext, class-level, passenger association, item id
        // and segment association metadata; a set bit means null and no object to read.
        if( (nullOrNotNull[0] & 1L) == 0L)
            this.freetextMetadata = (PSFMeta) in.readObject();
        else
            this.freetextMetadata = null;
        if( (nullOrNotNull[0] & 2L) == 0L)
            this.pSFBookableItemClassLevelMetadata = (PSFMeta) in.readObject();
        else
            this.pSFBookableItemClassLevelMetadata = null;
        if( (nullOrNotNull[0] & 4L) == 0L)
            this.passengerAssociationMetadata = (PSFMeta) in.readObject();
        else
            this.passengerAssociationMetadata = null;
        if( (nullOrNotNull[0] & 8L) == 0L)
            this.psfItemIdMetadata = (PSFMeta) in.readObject();
        else
            this.psfItemIdMetadata = null;
        // The last flag, 16, covers the segment association metadata; the three higher bits of the
        // byte stay unused.
        if( (nullOrNotNull[0] & 16L) == 0L)
            this.segmentAssociationMetadata = (PSFMeta) in.readObject();
        else
            this.segmentAssociationMetadata = null;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        byte [] nullOrNotNull  = new byte[1];
        // Example: a holder whose passengerAssociationMetadata was set to null yields flag 4 and
        // writes the other four PSFMeta objects, skipping that one.
        if( freetextMetadata == null)
            nullOrNotNull[0] |= 1L;
        if( pSFBookableItemClassLevelMetadata == null)
            nullOrNotNull[0] |= 2L;
        if( passengerAssociationMetadata == null)
            nullOrNotNull[0] |= 4L;
        if( psfItemIdMetadata == null)
            nullOrNotNull[0] |= 8L;
        if( segmentAssociationMetadata == null)
            nullOrNotNull[0] |= 16L;
        // The flag byte goes first so readExternal knows which of the five objects follow.
        out.write(nullOrNotNull);
        // Write order must match the bit order and the read sequence in readExternal; changing
        // either side alone shifts every later field.
        if( freetextMetadata  != null)
            out.writeObject(freetextMetadata );
        if( pSFBookableItemClassLevelMetadata  != null)
            out.writeObject(pSFBookableItemClassLevelMetadata );
        if( passengerAssociationMetadata  != null)
            out.writeObject(passengerAssociationMetadata );
        if( psfItemIdMetadata  != null)
            out.writeObject(psfItemIdMetadata );
        if( segmentAssociationMetadata  != null)
            out.writeObject(segmentAssociationMetadata );
    }
}
