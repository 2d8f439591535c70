package com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingProposalRepresentation;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Input carrying a pricing proposal and a pricing request, either of which may be null.
 */
public class BookPricingRequest extends EntityImpl implements Input {
	
	private PricingProposalRepresentation pricingProposal;
	private PricingRequest pricingRequest;
	
	public PricingProposalRepresentation getPricingProposal() {
		return pricingProposal;
	}
	public void setPricingProposal(
			PricingProposalRepresentation pricingProposal) {
		this.pricingProposal = pricingProposal;
	}
	public PricingRequest getPricingRequest() {
		return pricingRequest;
	}
	public void setPricingRequest(PricingRequest pricingRequest) {
		this.pricingRequest = pricingRequest;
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
        // Returning false from visit skips both children.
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
        // Children are visited proposal first, then request.
        if (pricingProposal != null) {
            this.pricingProposal.accept(visitor);
        }
        if (pricingRequest != null) {
            this.pricingRequest.accept(visitor);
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
        // The copy shares the pricingProposal and pricingRequest instances with the original.
        BookPricingRequest copy = (BookPricingRequest) super.clone();
        
        if (this.pricingProposal!= null) {
            copy.pricingProposal = this.pricingProposal;
        }       
        if (this.pricingRequest!= null) {
            copy.pricingRequest = this.pricingRequest;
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
        if (object == null || !(object instanceof BookPricingRequest)) {
            return false;
        }
        BookPricingRequest other = (BookPricingRequest) object;
        
        eq = eq && (
            this.pricingProposal == null
            ? other.pricingProposal == null
            : this.pricingProposal.equals(other.pricingProposal)
        );
        eq = eq && (
            this.pricingRequest == null
            ? other.pricingRequest == null
            : this.pricingRequest.equals(other.pricingRequest)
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
        // Hash codes are summed, so two null fields give 314159, matching equals, where null
        // equals null.
        hc += (this.pricingProposal == null ? 0 : this.pricingProposal.hashCode());
        hc += (this.pricingRequest == null ? 0 : this.pricingRequest.hashCode());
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
        // Mask bit 1 set means pricingProposal is null, and bit 2 set means pricingRequest is
        // null. Objects follow in that order, only for fields whose bit is clear.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0]&1) == 0) {
            this.pricingProposal = (PricingProposalRepresentation) in.readObject();
        } else {
            this.pricingProposal = null;
        }
        if ((nullOrNotNull[0]&2) == 0) {
            this.pricingRequest = (PricingRequest) in.readObject();
        } else {
            this.pricingRequest = null;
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
        // Example: only pricingRequest set gives mask 1 followed by the single request object.
        // readExternal relies on this order.
        byte[] nullOrNotNull = new byte[1];
        if (this.pricingProposal == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.pricingRequest == null) {
            nullOrNotNull[0] |= 2;
        }
        out.write(nullOrNotNull);
        if (this.pricingProposal != null) {
            out.writeObject(this.pricingProposal);
        }
        if (this.pricingRequest != null) {
            out.writeObject(this.pricingRequest);
        }
    }
    

	
	
    
}
