/*
 * Travel group entity holding a name, a type and five nullable traveller counts, built on
 * BasicMetadata for its metadata holder. equals and hashCode both use exactly these seven fields
 * and ignore the inherited holder, so two groups with the same values but different metadata
 * compare equal. Serialization first delegates to BasicMetadata, then writes one flag byte marking
 * null fields, followed by the non-null fields in declaration order. readExternal must consume
 * them in that same order.
 */
package com.dalrotia.jcp.objectmodel.profile;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RSTravellerGroup extends BasicMetadata   {
    // ------------ Data Members
    private String groupName;
    /**
     * Counts are boxed so each can be null, meaning absent; the setters check no range or relation
     * between them.
     */
    private java.lang.Integer nbOfAssignedSeats;
    private java.lang.Integer nbOfCancelledTravellers;
    private java.lang.Integer nbOfOriginalTravellers;
    private java.lang.Integer nbOfSplitTravellers;
    private java.lang.Integer nbOfTotalTravellers;
    private String type;

    /**
     * Returns group name
     */
    public String getGroupName() {
        return this.groupName;
    }

    /**
     * Updates group name
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Returns nb of assigned seats
     */
    public java.lang.Integer getNbOfAssignedSeats() {
        return this.nbOfAssignedSeats;
    }

    /**
     * Updates nb of assigned seats
     */
    public void setNbOfAssignedSeats(java.lang.Integer nbOfAssignedSeats) {
        this.nbOfAssignedSeats = nbOfAssignedSeats;
    }

    /**
     * Returns nb of cancelled travellers
     */
    public java.lang.Integer getNbOfCancelledTravellers() {
        return this.nbOfCancelledTravellers;
    }

    /**
     * Updates nb of cancelled travellers
     */
    public void setNbOfCancelledTravellers(java.lang.Integer nbOfCancelledTravellers) {
        this.nbOfCancelledTravellers = nbOfCancelledTravellers;
    }

    /**
     * Returns nb of original travellers
     */
    public java.lang.Integer getNbOfOriginalTravellers() {
        return this.nbOfOriginalTravellers;
    }

    /**
     * Updates nb of original travellers
     */
    public void setNbOfOriginalTravellers(java.lang.Integer nbOfOriginalTravellers) {
        this.nbOfOriginalTravellers = nbOfOriginalTravellers;
    }

    /**
     * Returns nb of split travellers
     */
    public java.lang.Integer getNbOfSplitTravellers() {
        return this.nbOfSplitTravellers;
    }

    /**
     * Updates nb of split travellers
     */
    public void setNbOfSplitTravellers(java.lang.Integer nbOfSplitTravellers) {
        this.nbOfSplitTravellers = nbOfSplitTravellers;
    }

    /**
     * Returns nb of total travellers
     */
    public java.lang.Integer getNbOfTotalTravellers() {
        return this.nbOfTotalTravellers;
    }

    /**
     * Updates nb of total travellers
     */
    public void setNbOfTotalTravellers(java.lang.Integer nbOfTotalTravellers) {
        this.nbOfTotalTravellers = nbOfTotalTravellers;
    }

    /**
     * Returns type of group
     */
    public String getType() {
        return this.type;
    }

    /**
     * Updates type of group
     */
    public void setType(String type) {
        this.type = type;
    }

    public void accept(Visitor visitor) {
        if(visitor == null)
            return;
        if(!visitor.visit(this))
            return;
        // visitChildren is reached only when visit returned true, which lets a visitor prune the
        // walk at this node.
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    public Object clone() throws CloneNotSupportedException{
        // Relies entirely on the superclass clone; the seven fields are Strings and Integers,
        // which are immutable, so sharing them cannot let one copy change the other's values.
        return super.clone();
    }

    public boolean equals(Object object)
    {
        // Null and objects of other classes are unequal; instanceof also accepts subclasses of
        // RSTravellerGroup.
        if(object == null)
            return false;
        else if(!(object instanceof RSTravellerGroup))
            return false;
        else
        {
            // Each field is compared null-safely: two nulls match, but a null and a value do not.
            // Once eq is false, the && skips the remaining comparisons.
            boolean eq = true;
            RSTravellerGroup other = (RSTravellerGroup)object;
            eq = eq && (groupName == null ? other.groupName == null : groupName.equals(other.groupName));
            eq = eq && (nbOfAssignedSeats == null ? other.nbOfAssignedSeats == null : nbOfAssignedSeats.equals(other.nbOfAssignedSeats));
            eq = eq && (nbOfCancelledTravellers == null ? other.nbOfCancelledTravellers == null : nbOfCancelledTravellers.equals(other.nbOfCancelledTravellers));
            eq = eq && (nbOfOriginalTravellers == null ? other.nbOfOriginalTravellers == null : nbOfOriginalTravellers.equals(other.nbOfOriginalTravellers));
            eq = eq && (nbOfSplitTravellers == null ? other.nbOfSplitTravellers == null : nbOfSplitTravellers.equals(other.nbOfSplitTravellers));
            eq = eq && (nbOfTotalTravellers == null ? other.nbOfTotalTravellers == null : nbOfTotalTravellers.equals(other.nbOfTotalTravellers));
            eq = eq && (type == null ? other.type == null : type.equals(other.type));
            return eq;
        }
    }

    public int hashCode()
    {
        // Fields are added to a fixed seed, so the result does not depend on field order and an
        // all-null group hashes to 314159; int addition wraps silently on overflow.
        int hc = 314159;
        hc += groupName == null ? 0 : groupName.hashCode();
        hc += nbOfAssignedSeats == null ? 0 : nbOfAssignedSeats.hashCode();
        hc += nbOfCancelledTravellers == null ? 0 : nbOfCancelledTravellers.hashCode();
        hc += nbOfOriginalTravellers == null ? 0 : nbOfOriginalTravellers.hashCode();
        hc += nbOfSplitTravellers == null ? 0 : nbOfSplitTravellers.hashCode();
        hc += nbOfTotalTravellers == null ? 0 : nbOfTotalTravellers.hashCode();
        hc += type == null ? 0 : type.hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The parent's holder data comes before this class's flag byte in the stream, matching the
        // order in writeExternal.
        super.readExternal(in);
        byte [] nullOrNotNull  = new byte[1];
        in.readFully(nullOrNotNull );
        // Each field has its own bit, 1 through 64; a set bit means that field was null and
        // nothing was written for it.
        if( (nullOrNotNull[0] & 1L) == 0L)
            this.groupName = (String) in.readObject();
        else
            this.groupName = null;
        // Example: a flag byte of 65 leaves bits 2 to 32 clear, so the five counts are read in
        // turn while groupName and type are set to null.
        if( (nullOrNotNull[0] & 2L) == 0L)
            this.nbOfAssignedSeats = (java.lang.Integer) in.readObject();
        else
            this.nbOfAssignedSeats = null;
        if( (nullOrNotNull[0] & 4L) == 0L)
            this.nbOfCancelledTravellers = (java.lang.Integer) in.readObject();
        else
            this.nbOfCancelledTravellers = null;
        if( (nullOrNotNull[0] & 8L) == 0L)
            this.nbOfOriginalTravellers = (java.lang.Integer) in.readObject();
        else
            this.nbOfOriginalTravellers = null;
        if( (nullOrNotNull[0] & 16L) == 0L)
            this.nbOfSplitTravellers = (java.lang.Integer) in.readObject();
        else
            this.nbOfSplitTravellers = null;
        if( (nullOrNotNull[0] & 32L) == 0L)
            this.nbOfTotalTravellers = (java.lang.Integer) in.readObject();
        else
            this.nbOfTotalTravellers = null;
        // Bit 64 is the highest of the seven flags used, all within the single byte.
        if( (nullOrNotNull[0] & 64L) == 0L)
            this.type = (String) in.readObject();
        else
            this.type = null;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // This call must stay first so the stream layout matches readExternal, which reads the
        // parent part before the flag byte.
        super.writeExternal(out);
        byte [] nullOrNotNull  = new byte[1];
        // Example: with groupName and type null and all counts set, the flag is 1 | 64 = 65, and
        // only the five Integer counts follow it.
        if( groupName == null)
            nullOrNotNull[0] |= 1L;
        if( nbOfAssignedSeats == null)
            nullOrNotNull[0] |= 2L;
        if( nbOfCancelledTravellers == null)
            nullOrNotNull[0] |= 4L;
        if( nbOfOriginalTravellers == null)
            nullOrNotNull[0] |= 8L;
        if( nbOfSplitTravellers == null)
            nullOrNotNull[0] |= 16L;
        if( nbOfTotalTravellers == null)
            nullOrNotNull[0] |= 32L;
        if( type == null)
            nullOrNotNull[0] |= 64L;
        // The flag byte is written before any field value so the reader knows which objects to
        // expect.
        out.write(nullOrNotNull);
        // Values follow in the same order as the bits, groupName first and type last; reordering
        // them here without changing readExternal would assign values to the wrong fields.
        if( groupName  != null)
            out.writeObject(groupName );
        if( nbOfAssignedSeats  != null)
            out.writeObject(nbOfAssignedSeats );
        if( nbOfCancelledTravellers  != null)
            out.writeObject(nbOfCancelledTravellers );
        if( nbOfOriginalTravellers  != null)
            out.writeObject(nbOfOriginalTravellers );
        if( nbOfSplitTravellers  != null)
            out.writeObject(nbOfSplitTravellers );
        if( nbOfTotalTravellers  != null)
            out.writeObject(nbOfTotalTravellers );
        if( type  != null)
            out.writeObject(type );
    }
}
