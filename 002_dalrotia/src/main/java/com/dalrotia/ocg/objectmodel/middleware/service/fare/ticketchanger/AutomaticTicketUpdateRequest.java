package com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger;

import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * AutomaticTicketUpdateRequest
 */
public class AutomaticTicketUpdateRequest extends PricingRequest {
    /**
     * Unlike the superclass state, this context is optional and is guarded by its own flag byte
     * when streamed.
     */
    private ProviderContext pnrProviderContext;
    
    /**
     * Gets pnrProviderContext.
     * 
     * @return pnrProviderContext.
     */
    public ProviderContext getPnrProviderContext() {
        return pnrProviderContext;
    }
    
    /**
     * Sets pnrProviderContext.
     * 
     * @param pnrProviderContext the pnrProviderContext to set
     */
    public void setPnrProviderContext(ProviderContext pnrProviderContext) {
        this.pnrProviderContext = pnrProviderContext;
    }

    /**
     * This method allows implementations of the visitor pattern to walk through the hierarchy of objects.
     * @param visitor The visitor implementation.
     */
     public void accept(Visitor visitor) {
         if (visitor == null) {
             return;
         }
         // A visitor returning false skips both the superclass children and the provider context.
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
        // Superclass children are visited before the provider context.
        super.visitChildren(visitor);
        // visiting pnrProviderContext
        if (pnrProviderContext != null) {
            pnrProviderContext.accept(visitor);
        }
    }

    /**
    * Clones instance, without performing a deep clone
    * @return Cloned instance 
    * @throws CloneNotSupportedException 
    * @see java.lang.Object#clone()
    */ 
    public Object clone() throws CloneNotSupportedException { 
        AutomaticTicketUpdateRequest copy = (AutomaticTicketUpdateRequest) super.clone();
        // Cloning pnrProviderContext
        copy.pnrProviderContext = pnrProviderContext;
        return copy;
    }

    /**
     * Indicates whether another object is "equal to" this one. 
     * @param object An object.
     * @return true if the object is "equal to" this object. 
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof AutomaticTicketUpdateRequest)) {
            return false;
        }
        boolean eq = super.equals(object);
        AutomaticTicketUpdateRequest other = (AutomaticTicketUpdateRequest) object;
        // Two requests are equal only when the superclass state matches and both contexts are null
        // or equal.
        eq = eq && ((pnrProviderContext == null) ? (other.pnrProviderContext == null) : pnrProviderContext.equals(other.pnrProviderContext));
        return eq;
    }
    
    /**
     * Returns a hash code value for the object.
     * @return A hash code value for this object.
     */
    public int hashCode() {
        int hc = super.hashCode();
        hc += (pnrProviderContext == null) ? 0 : pnrProviderContext.hashCode();
        return hc;
    }
    
    /**
     * Reads instance data from stream. 
     * @param in The ObjectInput.
     * @throws IOException 
     * @throws ClassNotFoundException 
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Superclass fields are read first; this order must mirror writeExternal exactly.
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 1 set means the context was null when written and no object follows.
        if ((nullOrNotNull[0] & 1) == 0) {
            pnrProviderContext = (ProviderContext) in.readObject();
        } else {
            pnrProviderContext = null;
        }
    }


    /**
     * Writes instance data to stream. 
     * @param out The ObjectOutput.
     * @throws IOException 
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        // Flag byte is 1 when the context is null and 0 otherwise; the object is written only in
        // the 0 case.
        if (pnrProviderContext == null) {
            nullOrNotNull[0] = (byte) (nullOrNotNull[0] | (byte) 1);
        }
        out.write(nullOrNotNull);
        if (pnrProviderContext != null) {
            out.writeObject(pnrProviderContext);
        }
    }
}
