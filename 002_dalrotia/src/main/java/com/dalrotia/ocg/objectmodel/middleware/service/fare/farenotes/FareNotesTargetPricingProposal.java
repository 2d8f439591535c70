package com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes;

import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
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
 * Target pointing at a pricing proposal, with an optional list of fare component indexes. The
 * index list is created lazily, so null and empty are treated alike by the accessors, equals and
 * hashCode.
 */
public class FareNotesTargetPricingProposal extends FareNotesTarget implements FareNotesTargetInterface {
    
    private PricingProposal pricingProposal;
    /**
     * Holds only Integer entries or null, since every add path takes an Integer.
     */
    private List targetedFareComponentIndexes;

    /**
     * Default constructor
     **/
    public FareNotesTargetPricingProposal() {
    }

    /**
     * Getter for the pricing proposal
     * 
     * @return The pricing proposal.
     **/
    public PricingProposal getPricingProposal() {
        return this.pricingProposal;
    }

    /**
     * Setter for the pricing proposal
     * 
     * @param newPricingProposal
     *            The pricing proposal to set.
     **/
    public void setPricingProposal(PricingProposal newPricingProposal) {
        this.pricingProposal = newPricingProposal;
    }

    /**
     * Returns the number of targeted fare component indexes items in the collection.
     * 
     * @return The number of targeted fare component indexes items in the collection.
     **/
    public int getTargetedFareComponentIndexesSize() {
        if (this.targetedFareComponentIndexes == null) return 0;
        return this.targetedFareComponentIndexes.size();
    }

    /**
     * Tells if the collection of targeted fare component indexes is empty or not.
     * 
     * @return true if the collection is empty, false otherwise.
     **/
    public boolean isTargetedFareComponentIndexesEmpty() {
        if (this.targetedFareComponentIndexes == null) return true;
        return this.targetedFareComponentIndexes.isEmpty();
    }
    
    /**
     * Removes all of the targeted fare component indexes elements from the collection of targeted fare component indexes.
     * The collection will be empty after this call returns (unless it throws an exception).
     **/
    public void clearTargetedFareComponentIndexes() {
        if (this.targetedFareComponentIndexes == null) return;
        this.targetedFareComponentIndexes.clear();
    }

    /**
     * Returns true if the collection of targeted fare component indexes contains the specified element.
     * <p>
     * More formally, returns true if and only if the collection contains at least
     * one element e such that (o==null ? e==null : o.equals(e)).
     * 
     * @param targetedFareComponentIndexe
     *            - The targeted fare component indexe whose presence in the collection is to be tested.
     * @return true if the collection contains the specified element
     **/
    public boolean containsTargetedFareComponentIndexe(Integer targetedFareComponentIndexe) {
        if (this.targetedFareComponentIndexes == null) return false;
        return this.targetedFareComponentIndexes.contains(targetedFareComponentIndexe);
    }
    
    /**
     * Returns an iterator over the collection of targeted fare component indexes, in collection order.
     * 
     * @return an iterator over the targeted fare component indexes collection
     **/
    public Iterator getTargetedFareComponentIndexesIterator() {
        if (this.targetedFareComponentIndexes == null) return EmptyIterator.getInstance();
        return this.targetedFareComponentIndexes.iterator();
    }

    /**
     * Appends the specified targeted fare component indexe to the end of the collection of targeted fare component indexes
     * (optional operation).
     * 
     * @param targetedFareComponentIndexe
     *            - The targeted fare component indexe to be appended to the collection
     * @return true if the elements were appended
     **/
    public boolean addTargetedFareComponentIndexe(Integer targetedFareComponentIndexe) {
        // The first add creates the list. Null indexes are accepted.
        if (this.targetedFareComponentIndexes == null) this.targetedFareComponentIndexes = new ArrayList();
        return this.targetedFareComponentIndexes.add(targetedFareComponentIndexe);
    }

    /**
     * Removes the specified element from the collection of targeted fare component indexes (optional operation).
     * If the collection contains more than one such element, only the first one is removed.
     * 
     * @param targetedFareComponentIndexe
     *            - The targeted fare component indexe to be removed from the collection
     * @return true if the collection contains the specified element.
     **/
    public boolean removeTargetedFareComponentIndexe(Integer targetedFareComponentIndexe) {
        if (this.targetedFareComponentIndexes == null) return false;
        return this.targetedFareComponentIndexes.remove(targetedFareComponentIndexe);
    }

    /**
     * The targeted fare component indexe at the specified position in the collection of targeted fare component indexes.
     * 
     * @param pos
     *            - The index of the targeted fare component indexe to return
     * @return the targeted fare component indexe at the specified position in the collection.
     * @throws IndexOutOfBoundsException if the index is out of range
     **/
    public Integer getTargetedFareComponentIndexeAt(int pos) {
        // Throws the same exception as an out-of-range get on an empty list.
        if (this.targetedFareComponentIndexes == null) throw new IndexOutOfBoundsException();
        return (Integer)this.targetedFareComponentIndexes.get(pos);
    }

    /**
     * Inserts the specified targeted fare component indexe at the specified position in the collection of targeted fare component indexes.
     * The elements previously at the specified position (if any) and any subsequent targeted fare component indexes are shifted
     * to the right (one position in the collection).
     * 
     * @param pos
     *            - The index at which the specified elements are to be inserted
     * @param targetedFareComponentIndexe
     *            - The targeted fare component indexe to be inserted at the specified place in the collection
     * @throws IndexOutOfBoundsException if the index is out of range
     **/
    public void addTargetedFareComponentIndexeAt(int pos, Integer targetedFareComponentIndexe) {
        // Without a list, only position 0 is accepted, as for an empty list.
        if (this.targetedFareComponentIndexes == null) {
            if (pos != 0) throw new IndexOutOfBoundsException();
            this.targetedFareComponentIndexes = new ArrayList();
        }
        this.targetedFareComponentIndexes.add(pos, targetedFareComponentIndexe);
    }

    /**
     * Removes the element at the specified position from the collection of targeted fare component indexes (optional operation).
     * The elements previously at the specified position (if any) and any subsequent targeted fare component indexes are shifted
     * to the left (one position in the collection).
     * 
     * @param pos
     *            - The index of the targeted fare component indexe to be removed from the collection
     * @return the targeted fare component indexe at the specified position in the collection.
     * @throws IndexOutOfBoundsException if the index is out of range
     **/
    public Integer removeTargetedFareComponentIndexeAt(int pos) {
        if (this.targetedFareComponentIndexes == null) throw new IndexOutOfBoundsException();
        return (Integer)this.targetedFareComponentIndexes.remove(pos);
    }

    /**
     * Sort the collection of targeted fare component indexes using the specified comparator.
     * 
     * @param cmp
     *            The comparator to use to sort the targeted fare component indexes
     **/
    public void sortTargetedFareComponentIndexes(Comparator cmp) {
        if (this.targetedFareComponentIndexes == null) return;
        // The comparator is given any null entries as well.
        Collections.sort(this.targetedFareComponentIndexes, cmp);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
        if (visitor == null) return;
        boolean visitChildren = visitor.visit(this);
        if (!visitChildren) return;
        
        visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
        // Visits the inherited children, then the pricing proposal. The Integer indexes are not
        // visited.
        super.visitChildren(visitor);
        
        if (this.pricingProposal != null) this.pricingProposal.accept(visitor);
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        FareNotesTargetPricingProposal clone = (FareNotesTargetPricingProposal)super.clone();
        
        // The pricing proposal is shared, not copied.
        clone.pricingProposal = this.pricingProposal;
        if (this.targetedFareComponentIndexes != null) {
            try {
                // The index list is copied through its own clone method, found by reflection, so
                // later changes to either list do not affect the other. A failure becomes
                // CloneNotSupportedException with the message only.
                clone.targetedFareComponentIndexes = (List)this.targetedFareComponentIndexes.getClass().getMethod("clone").invoke(this.targetedFareComponentIndexes);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        
        return clone;
    }
    
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        if (object != null && object instanceof FareNotesTargetPricingProposal) {
            // Starts from the base comparison, so the type must match as well.
            boolean eq = super.equals(object);
            FareNotesTargetPricingProposal object2 = (FareNotesTargetPricingProposal)object;
            
            eq = eq && (this.pricingProposal == null ? object2.pricingProposal == null : this.pricingProposal.equals(object2.pricingProposal));
            
            // A missing index list equals an empty one. Otherwise the lists compare in order.
            if (this.targetedFareComponentIndexes == null) {
                eq = eq && (object2.targetedFareComponentIndexes == null || object2.targetedFareComponentIndexes.isEmpty());
            } else if (object2.targetedFareComponentIndexes == null) {
                eq = eq && (this.targetedFareComponentIndexes == null || this.targetedFareComponentIndexes.isEmpty());
            } else {
                eq = eq && this.targetedFareComponentIndexes.equals(object2.targetedFareComponentIndexes);
            }
            
            return eq;
        } else {
            return false;
        }
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Builds on the base hash (seed plus type hash). A null or empty index list adds 0,
        // consistent with equals.
        int hc = super.hashCode();
        
        hc += this.pricingProposal == null ? 0 : this.pricingProposal.hashCode();
        hc += this.targetedFareComponentIndexes == null || this.targetedFareComponentIndexes.isEmpty() ? 0 : this.targetedFareComponentIndexes.hashCode();
        
        return hc;
    }
     
    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#readExternal(ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The base type block comes first in the stream, and this order must match writeExternal.
        super.readExternal(in);
        
        // Own flag byte, where 0x01 means no pricing proposal and 0x02 means no index list.
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        
        if ((nullOrNotNull[0] & 0x01) == 0) {
            this.pricingProposal = (PricingProposal)in.readObject();
        } else {
            this.pricingProposal = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            // An existing list is kept, so the indexes read are appended after any already
            // present.
            if (this.targetedFareComponentIndexes == null) this.targetedFareComponentIndexes = new ArrayList();
            // An int count, then for each index a presence boolean and, when it is true, the
            // Integer object.
            final int targetedFareComponentIndexesLength = in.readInt();
            for (int i = 0; i < targetedFareComponentIndexesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    Integer targetedFareComponentIndexe = (Integer)in.readObject();
                    this.targetedFareComponentIndexes.add(targetedFareComponentIndexe);
                } else {
                    this.targetedFareComponentIndexes.add(null);
                }
            }
        } else {
            this.targetedFareComponentIndexes = null;
        }
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#writeExternal(ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Example: with a type set, no pricing proposal and an empty index list, the stream is
        // base byte 0x00 and the type name, then 0x01, then count 0.
        super.writeExternal(out);
        
        final byte[] nullOrNotNull = new byte[1];
        if (this.pricingProposal == null) { nullOrNotNull[0] |= 0x01; }
        if (this.targetedFareComponentIndexes == null) { nullOrNotNull[0] |= 0x02; }
        
        out.write(nullOrNotNull);
        
        if (this.pricingProposal != null) { out.writeObject(this.pricingProposal); }
        if (this.targetedFareComponentIndexes != null) {
            // An empty list writes count 0, so it reads back as empty, not null.
            out.writeInt(this.targetedFareComponentIndexes.size());
            Iterator it = this.targetedFareComponentIndexes.iterator();
            while (it.hasNext()) {
                Integer targetedFareComponentIndexe = (Integer)it.next();
                boolean b = targetedFareComponentIndexe != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(targetedFareComponentIndexe);
                }
            }
        }
    }
           
}
