package com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Input wrapping a list of BookPricingProposalRequest entries. The list stays null until something
 * is first added. Every accessor, equals, hashCode and the stream format treat null the same as an
 * empty list.
 */
public class BookPricingProposalInput extends EntityImpl implements Input {

	private List proposals;
	
    public int getProposalsSize() {
        if (proposals == null) {
            return 0;
        }
        return proposals.size();
    }
    
    public boolean isProposalsEmpty() {
        if (proposals == null) {
            return true;
        }
        return proposals.isEmpty();
    }
    
    public void clearProposals() {
        if (proposals == null) {
            return;
        }
        proposals.clear();
    }
    
    public boolean containsProposal(BookPricingProposalRequest proposalRequest) {
        if (proposals == null) {
            return false;
        }
        return proposals.contains(proposalRequest);
    }
    
    public Iterator getProposalsIterator() {
        if (proposals == null) {
            return EmptyIterator.getInstance();
        }
        return proposals.iterator();
    }

   
    public boolean addProposal(BookPricingProposalRequest proposalRequest ) {
        if (proposals == null) {
            proposals = new ArrayList();
        }
        return proposals.add(proposalRequest);
    }

    
    public boolean removeProposal(BookPricingProposalRequest proposalRequest) {
        if (proposals == null) {
            return false;
        }
        return proposals.remove(proposalRequest);
    }
    
    public BookPricingProposalRequest getProposalAt(int index) {
        if (proposals == null) {
            // An unset list throws IndexOutOfBoundsException for any index, as an empty list
            // would.
            throw new IndexOutOfBoundsException();
        }
        return (BookPricingProposalRequest) proposals.get(index);
    }

    
    /**
     * A list created on demand can only accept index 0. Any other index throws before the list is
     * created, leaving the property unset.
     */
    public void addProposalAt(int index, BookPricingProposalRequest proposalRequest) {
        if (proposals == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            proposals = new ArrayList();
        }
        proposals.add(index, proposalRequest);
    }

  
    public BookPricingProposalRequest removeProposalAt(int index) {
        if (proposals == null) {
            throw new IndexOutOfBoundsException();
        }
        return (BookPricingProposalRequest) proposals.remove(index);
    }

  
    public void sortProposals(Comparator cmp) {
        if (proposals == null) {
            return;
        }
        Collections.sort(proposals, cmp);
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
        // Returning false from visit skips all proposals.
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
        if (proposals != null) {
            Iterator itProposals = proposals.iterator();
            while (itProposals.hasNext()) {
            	Visitable visitable = (BookPricingProposalRequest) itProposals.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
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
        BookPricingProposalInput copy = (BookPricingProposalInput) super.clone();
               
        if (proposals != null) {
            try {
                // The reflective clone copies the list itself, shallowly for ArrayList. Proposals
                // can then be added or removed on the copy without touching the original, while
                // the request objects stay shared. A list type with no public clone method fails
                // with CloneNotSupportedException.
                copy.proposals = (List) this.proposals.getClass()
                    .getMethod("clone").invoke(this.proposals);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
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
        if (object == null || !(object instanceof BookPricingProposalInput)) {
            return false;
        }
        BookPricingProposalInput other = (BookPricingProposalInput) object;
               
        // Null and empty lists compare equal. hashCode gives both a contribution of 0, so the
        // equals/hashCode contract holds.
        if ( this.proposals == null) {
            // null == unset empty collection
            eq = eq &&  (other.proposals == null || other.proposals.isEmpty());
        } else if ( other.proposals == null ) {
            eq = eq &&  (this.proposals == null || this.proposals.isEmpty());
        } else {
            eq = eq && this.proposals.equals( other.proposals );
        }
        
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
       
        // For example, unset proposals and an empty list both hash to 314159.
        hc += (this.proposals == null || this.proposals.isEmpty() ? 0 : this.proposals.hashCode());
     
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
        byte[] nullOrNotNull = new byte[1];
        // Mask bit 1 set means the list was null and nothing follows. Otherwise an int count
        // follows, then for each element a boolean and, when true, the object.
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0]&1) == 0) {
            // An existing list is kept, and the read elements are appended to it.
            if (this.proposals == null) {
                this.proposals = new ArrayList();
            }
            int proposalsLength = in.readInt();
            for (int i=0; i<proposalsLength; i++) {
                boolean b = in.readBoolean();
                // if is not null, else add null
                if (b == true) {
                	BookPricingProposalRequest proposal = (BookPricingProposalRequest) in.readObject();
                    this.proposals.add(proposal);
                } else {
                    this.proposals.add(null);
                }
            }
        } else {
            this.proposals = null;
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
        // This must write the same layout that readExternal reads. Example: two proposals with the
        // second null give mask 0, count 2, true, the object, false.
        byte[] nullOrNotNull = new byte[1];
        if (this.proposals == null) {
            nullOrNotNull[0] |= 1;
        }
        out.write(nullOrNotNull);
        if (this.proposals != null) {
            out.writeInt(this.proposals.size());
            Iterator it = this.proposals.iterator();
            while (it.hasNext()) {
            	BookPricingProposalRequest proposal = (BookPricingProposalRequest) it.next();
                boolean b = false;
                if (proposal != null) {
                    b = true;
                }
                out.writeBoolean(b); // write about object is null or not
                if (b) {
                    out.writeObject(proposal);
                }
            }
        }
     
    }
	
}
