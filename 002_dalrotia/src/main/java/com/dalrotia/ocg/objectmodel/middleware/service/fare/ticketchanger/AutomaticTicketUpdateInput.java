package com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditineraryrepricing.BookedItineraryRepricingInput;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * AutomaticTicketUpdateInput
 */
public class AutomaticTicketUpdateInput extends BookedItineraryRepricingInput {
    /**
     * Written to the stream after the superclass state and read back in the same position.
     */
    private boolean isNameUpdate;
    
    /**
     * Gets isNameUpdate.
     * 
     * @return isNameUpdate.
     */
    public boolean getIsNameUpdate() {
        return isNameUpdate;
    }
    
    /**
     * Sets isNameUpdate.
     * 
     * @param isNameUpdate the isNameUpdate to set
     */
    public void setIsNameUpdate(boolean isNameUpdate) {
        this.isNameUpdate = isNameUpdate;
    }

    /**
     * This method allows implementations of the visitor pattern to walk through the hierarchy of objects.
     * @param visitor The visitor implementation.
     */
     public void accept(Visitor visitor) {
         if (visitor == null) {
             return;
         }
         // A visitor returning false stops the walk here, so superclass children are not visited.
         if (!visitor.visit(this)) {
             return;
         }
         visitChildren(visitor);
     }

    /**
     * This method allows implementations of the visitor pattern to walk through the hierarchy of objects.
     * @param visitor The visitor implementation.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
    * Clones instance, without performing a deep clone
    * @return Cloned instance 
    * @throws CloneNotSupportedException 
    * @see java.lang.Object#clone()
    */ 
    public Object clone() throws CloneNotSupportedException { 
        // Only the superclass clone runs; the boolean flag is copied with the rest of the object's
        // fields.
        return super.clone();
    }

    /**
     * Indicates whether another object is "equal to" this one. 
     * @param object An object.
     * @return true if the object is "equal to" this object. 
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof AutomaticTicketUpdateInput)) {
            return false;
        }
        boolean eq = super.equals(object);
        AutomaticTicketUpdateInput other = (AutomaticTicketUpdateInput) object;
        eq = eq && (isNameUpdate == other.isNameUpdate);
        return eq;
    }
    
    /**
     * Returns a hash code value for the object.
     * @return A hash code value for this object.
     */
    public int hashCode() {
        int hc = super.hashCode();
        // Boolean hashes are 1231 for true and 1237 for false, so inputs differing only in this
        // flag get different hash codes.
        hc += new Boolean(isNameUpdate).hashCode();
        return hc;
    }
    
    /**
     * Reads instance data from stream. 
     * @param in The ObjectInput.
     * @throws IOException 
     * @throws ClassNotFoundException 
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Superclass state comes first; the read order must mirror writeExternal exactly or every
        // later field shifts.
        super.readExternal(in);
        // The flag byte carries no set bits for this class, but it must still be consumed before
        // the boolean.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        isNameUpdate = in.readBoolean();
    }


    /**
     * Writes instance data to stream. 
     * @param out The ObjectOutput.
     * @throws IOException 
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // No field here is nullable, so the byte stays zero; readExternal still expects it before
        // the boolean.
        byte[] nullOrNotNull = new byte[1];
        out.write(nullOrNotNull);
        out.writeBoolean(isNameUpdate);
    }
}
