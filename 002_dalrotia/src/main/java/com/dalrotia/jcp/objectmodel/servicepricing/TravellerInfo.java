package com.dalrotia.jcp.objectmodel.servicepricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The TravellerInfo object contains information for a single traveler.
 * 
 */
public class TravellerInfo extends EntityImpl {

    /**
     * The ptcOverride property indicates the PTC override for the traveller.
     */
    private String ptcOverride;

    /**
     * The travellerId property indicates the traveller's unique identifier.
     */
    private String travellerId;

    /**
     * Gets the ptcOverride attribute.
     * 
     * @return The ptcOverride attribute.
     */
    public String getPtcOverride() {
        return ptcOverride;
    }

    /**
     * Sets the ptcOverride attribute.
     * 
     * @param ptcOverride
     *            The ptcOverride attribute.
     */
    public void setPtcOverride( String ptcOverride ) {
        this.ptcOverride = ptcOverride;
    }

    /**
     * Gets the travellerId attribute.
     * 
     * @return The travellerId attribute.
     */
    public String getTravellerId() {
        return travellerId;
    }

    /**
     * Sets the travellerId attribute.
     * 
     * @param travellerId
     *            The travellerId attribute.
     */
    public void setTravellerId( String travellerId ) {
        this.travellerId = travellerId;
    }

    /**
     * Accepts a visitor. The children of this object are visited only if the visitor returns true for this object.
     * 
     * @param visitor
     *            The visitor to accept.
     */
    public void accept( Visitor visitor ) {
        if ( visitor == null ) {
            // A null visitor is ignored instead of raising an exception.
            return;
        }

        /*
         * Call the visitor. if it returns false then the visit of the children is blocked. Otherwise visit the children.
         */
        if ( !visitor.visit( this ) ) {
            return;
        }
        visitChildren( visitor );
    }

    /**
     * Visit this object children. If a visitor has blocked the visit of this object does not call this method. This allows have more control on which
     * object is visited using a visitor.
     * 
     * @param visitor
     *            The visitor to pass to the object's children.
     */
    public void visitChildren( Visitor visitor ) {
        super.visitChildren( visitor );
    }

    /**
     * Clones this object. This method simply calls the superclass clone, as the properties are immutable.
     * 
     * @return A clone of this object.
     */
    public Object clone() throws CloneNotSupportedException {
        // Both fields are Strings, so sharing them between the copy and the original is enough.
        return super.clone();
    }

    /**
     * Verifies if this object and a given Object instance are considered equal. Both objects must be instances of the same class and must have the
     * same properties with same values.
     * 
     * @param object
     *            Another object to check if considered equal
     */
    public boolean equals( Object object ) {
        // instanceof also accepts subclasses, so equality is not limited to the exact class.
        if ( object == null || !( object instanceof TravellerInfo ) ) {
            return false;
        }

        // note: the EntityImpl portion of the objects are not taken into account for equality. Same content, different
        // instance objects are assumed equals.
        boolean eq = true;
        TravellerInfo other = (TravellerInfo) object;

        // The ternary makes a null field equal only to another null.
        eq = eq && ( ptcOverride == null ? other.ptcOverride == null : ptcOverride.equals( other.ptcOverride ) );
        eq = eq && ( travellerId == null ? other.travellerId == null : travellerId.equals( other.travellerId ) );
        return eq;
    }

    /**
     * Returns the hashcode calculated from this object's properties.
     * 
     * @return The hashcode for this object.
     */
    public int hashCode() {
        // Field hashes are summed, so the order does not matter. Example: with both fields null
        // the result is 314159.
        int hc = 314159;
        hc += ptcOverride == null ? 0 : ptcOverride.hashCode();
        hc += travellerId == null ? 0 : travellerId.hashCode();
        return hc;
    }

    /**
     * Restores the object from an ObjectInput instance. This method is called to deserialize the object from an external stream.
     * 
     * @param in
     *            The stream containing the object to deserialize
     * @exception IOException
     *                If an IO error occurs during the deserialization of this object
     * @exception ClassNotFoundException
     *                If one of the property object class cannot be found.
     */
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {

        // read field mask in order to know what fields are null.
        byte[] nullOrNotNull = new byte[1];
        // One mask byte comes first: bit value 1 marks a null ptcOverride and 2 a null
        // travellerId, and a null value is not in the stream. The order must match writeExternal.
        in.readFully( nullOrNotNull );

        if ( ( nullOrNotNull[0] & 1 ) == 0 ) {
            ptcOverride = (String) in.readObject();
        } else {
            ptcOverride = null;
        }
        if ( ( nullOrNotNull[0] & 2 ) == 0 ) {
            travellerId = (String) in.readObject();
        } else {
            travellerId = null;
        }
    }

    /**
     * Saves the object to an ObjectOutput stream. This method is called to serialize the object to an external stream.
     * 
     * @param out
     *            The stream to serialize this object into.
     * @exception IOException
     *                If an IO error occurs during the serialization of this object
     */
    public void writeExternal( ObjectOutput out ) throws IOException {

        // Encoding format is null or not null.
        byte[] nullOrNotNull = new byte[1];
        // The byte starts at zero, so only null fields set a bit.
        if ( ptcOverride == null ) {
            nullOrNotNull[0] |= 1;
        }
        if ( travellerId == null ) {
            nullOrNotNull[0] |= 2;
        }
        // The mask is always written before any value so the reader knows which strings follow.
        out.write( nullOrNotNull );

        if ( ptcOverride != null ) {
            out.writeObject( ptcOverride );
        }
        if ( travellerId != null ) {
            out.writeObject( travellerId );
        }
    }
}
