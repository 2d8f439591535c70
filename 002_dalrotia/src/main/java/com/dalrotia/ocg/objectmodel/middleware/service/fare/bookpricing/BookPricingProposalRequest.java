package com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingProposalRepresentation;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Input carrying a single PricingProposalRepresentation. A null value is allowed, and visiting,
 * equals, hashCode and the stream format all handle it.
 */
public class BookPricingProposalRequest extends EntityImpl implements Input {
	
	private PricingProposalRepresentation pricing;
	
	

	public PricingProposalRepresentation getPricing() {
		return pricing;
	}
	
	  
   
    
	public void setPricing(PricingProposalRepresentation pricing) {
		this.pricing = pricing;
	}


	

	/**
     * <p>
     * Accepts a Visitor instance, in conformance with the visitor pattern.
     * </p>
     *
     * @param visitor The visitor to be accepted.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // Returning false from visit skips the pricing child.
        if (visitor.visit(this) == false) {
            return;
        }
        visitChildren(visitor);
    }
    
    /**
     * <p>
     * Visit children object of this object.
     * </p>
     *
     * @param visitor The visitor to be accepted.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (pricing != null) {
            this.pricing.accept(visitor);
        }
       
    }

    /**
     * <p>
     * Creates and returns a copy of this object.
     * </p>
     *
     * @return A clone of this instance.
     * @throws CloneNotSupportedException if an error occures during the
     * clone operation.
     */
    public Object clone() throws CloneNotSupportedException {
        // The copy shares the same pricing instance with the original, so changes made to it are
        // seen through both objects.
        BookPricingProposalRequest copy = (BookPricingProposalRequest) super.clone();
        
        if (this.pricing!= null) {
            copy.pricing = this.pricing;
        }
                
        return copy;
    }

    /**
     * <p>
     * Checks if this object is equal to the passed object.
     * </p>
     *
     * @param object The object to be compared with this instance.
     * @return Whether the compared objects are equal.
     */
    public boolean equals(Object object) {
        boolean eq = true;
        if (object == null || !(object instanceof BookPricingProposalRequest)) {
            return false;
        }
        BookPricingProposalRequest other = (BookPricingProposalRequest) object;
        
        eq = eq && (
            this.pricing == null
            ? other.pricing == null
            : this.pricing.equals(other.pricing)
        );
        
        
        return eq;
    }

    /**
     * <p>
     * Generates a hash code.
     * </p>
     *
     * @return The hash code of this object.
     */
    public int hashCode() {
        int hc = 314159;
        // An unset pricing hashes to 314159, matching equals, where two null values are equal.
        hc += (this.pricing == null ? 0 : this.pricing.hashCode());
        
        return hc;
    }

    /**
     * <p>
     * Reads this object from input stream.
     * </p>
     *
     * @param in The source input stream.
     * @throws java.io.IOException Global error occured during serialization.
     * @throws java.lang.ClassNotFoundException The protocol object cannot
     * be serialized.
     */
    public void readExternal(ObjectInput in) 
        throws IOException, ClassNotFoundException {
        // Mask bit 1 set means pricing was null and no object follows. This must match the byte
        // that writeExternal writes.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0]&1) == 0) {
            this.pricing = (PricingProposalRepresentation) in.readObject();
        } else {
            this.pricing = null;
        }
       
    }

    /**
     * <p>
     * Writes this object to an output stream.
     * </p>
     *
     * @param out The target output stream.
     * @throws java.io.IOException Global error occured during serialization.
     */
    public void writeExternal(ObjectOutput out) 
        throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (this.pricing == null) {
            nullOrNotNull[0] |= 1;
        }
        
        out.write(nullOrNotNull);
        if (this.pricing != null) {
            out.writeObject(this.pricing);
        }
       
    }

    
}
