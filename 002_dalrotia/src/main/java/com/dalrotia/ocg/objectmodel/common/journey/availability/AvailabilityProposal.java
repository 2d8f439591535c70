/*
 * Holds a list of CustomerDiscount entries and one AvailabilitySolution, both optional and null
 * until set. The list accessors treat a null list as empty and create it only on insertion, so
 * callers never see it directly. accept lets the visitor decide whether to descend, and
 * visitChildren then walks superclass children, each discount in list order and finally the
 * solution. clone, equals and hashCode treat a null list and an empty list alike, and readExternal
 * must read fields in exactly the order writeExternal writes them.
 */
package com.dalrotia.ocg.objectmodel.common.journey.availability;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.util.Visitable;

import java.util.List;

/**
 * AvailabilityProposal would be the data available in an Option of an availability
 * response.
 */
public abstract class AvailabilityProposal extends EntityImpl implements Entity
{
    /**
     * Raw list whose elements are cast to CustomerDiscount when read; it may hold null entries,
     * since both addAvailableDiscount and readExternal accept them.
     */
    private List availableDiscounts;
    private AvailabilitySolution solution;

    public int getAvailableDiscountsSize()
    {
        if (availableDiscounts == null) return 0;
        else return availableDiscounts.size();
    }

    public boolean isAvailableDiscountsEmpty()
    {
        if (availableDiscounts == null) return true;
        else return availableDiscounts.isEmpty();
    }

    public void clearAvailableDiscounts()
    {
        if (availableDiscounts == null) return;
        availableDiscounts.clear();
    }

    public boolean containsAvailableDiscount(CustomerDiscount availableDiscount)
    {
        if (availableDiscounts == null) return false;
        return availableDiscounts.contains(availableDiscount);
    }

    public java.util.Iterator getAvailableDiscountsIterator()
    {
        if (availableDiscounts == null) return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
        return availableDiscounts.iterator();
    }

    public boolean addAvailableDiscount(CustomerDiscount availableDiscount)
    {
        // The list is created lazily here, so an entity that never receives a discount keeps the
        // field null.
        if (availableDiscounts == null) availableDiscounts = new java.util.ArrayList();
        return availableDiscounts.add(availableDiscount);
    }

    public boolean removeAvailableDiscount(CustomerDiscount availableDiscount)
    {
        if (availableDiscounts == null) return false;
        return availableDiscounts.remove(availableDiscount);
    }

    public CustomerDiscount getAvailableDiscountAt(int index)
    {
        // Throwing here gives a null list the same exception an empty list's get would give for
        // any index.
        if (availableDiscounts == null) throw new IndexOutOfBoundsException();
        return (CustomerDiscount)availableDiscounts.get(index);
    }

    public void addAvailableDiscountAt(int index, CustomerDiscount availableDiscount)
    {
        if (availableDiscounts == null)
        {
            // Only index 0 is a valid insertion point in an empty list; any other index fails as
            // ArrayList.add(index, e) would.
            if (index == 0)
                availableDiscounts = new java.util.ArrayList();
            else
                throw new IndexOutOfBoundsException();
        }
        availableDiscounts.add(index, availableDiscount);
    }

    public CustomerDiscount removeAvailableDiscountAt(int index)
    {
        if (availableDiscounts == null) throw new IndexOutOfBoundsException();
        return (CustomerDiscount)availableDiscounts.remove(index);
    }

    public void sortAvailableDiscounts(java.util.Comparator cmp)
    {
        if (availableDiscounts == null) return;
        // A null comparator makes Collections.sort use natural ordering, which then requires the
        // elements to be Comparable.
        java.util.Collections.sort(availableDiscounts, cmp);
    }

    public AvailabilitySolution getSolution()
    {
        return solution;
    }

    public void setSolution(AvailabilitySolution solution)
    {
        this.solution = solution;
    }

    /**
     * 'Visitor' pattern implementation - this method is called while visiting
     * the model - this implementation is the standard one and should probably
     * not be changed.
     */
    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor)
    {
        if (visitor == null) return;
        // A false return prunes the walk, so none of this entity's children are visited.
        boolean doVisit = visitor.visit(this);
        if (!doVisit) return;
        visitChildren(visitor);
    }

    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor)
    {
        // Superclass children are visited first, then the discounts in list order, then the
        // solution.
        super.visitChildren(visitor);
        if (availableDiscounts != null)
        {
            for (java.util.Iterator itAvailableDiscounts = availableDiscounts.iterator(); itAvailableDiscounts.hasNext();)
            {
                Visitable element = (CustomerDiscount)itAvailableDiscounts.next();
                // Null list entries are skipped rather than dereferenced.
                if (element != null)
                    element.accept(visitor);
            }
        }
        if (solution != null)
            solution.accept(visitor);
    }

    /**
     * The standard 'clone' method implementation, this may be extended to
     * implement a deep clone if this is needed - note that in this case the
     * deep clone might be recursive by calling the 'clone' method of all
     * the entity's children
     */
    public Object clone() throws CloneNotSupportedException
    {
        AvailabilityProposal copy = (AvailabilityProposal)super.clone();
        if (availableDiscounts != null)
        {
            try
            {
                // Invokes the list's public clone through reflection, which for the ArrayList used
                // here is shallow: the copy gets its own list, so add and remove on it do not
                // affect this one, but the CustomerDiscount objects are shared. Any reflection
                // failure is rethrown as CloneNotSupportedException carrying only the cause's
                // message.
                copy.availableDiscounts = (List)availableDiscounts.getClass().getMethod("clone", null).invoke(availableDiscounts, null);
            }
            catch (Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // The solution is not cloned, so the copy and the original refer to the same
        // AvailabilitySolution.
        copy.solution = solution;
        return copy;
    }

    /**
     * 'equals' implementation
     * NOTE: only 'this' entity is analyzed in this version, not the whole tree.
     */
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof AvailabilityProposal))
            return false;
        boolean eq = true;
        AvailabilityProposal other = (AvailabilityProposal) object;
        // A null list counts as equal to an empty one. For example, null against an empty
        // ArrayList gives true, while null against a one-element list gives false.
        if (this.availableDiscounts == null)
            eq = eq && (other.availableDiscounts == null || other.availableDiscounts.isEmpty());
        else if (other.availableDiscounts == null)
            eq = eq && (this.availableDiscounts == null || this.availableDiscounts.isEmpty());
        else
            eq = eq && this.availableDiscounts.equals(other.availableDiscounts);
        eq = eq && (this.solution == null ? other.solution == null : this.solution.equals(other.solution));
        return eq;
    }

    /**
     * 'hashCode' implementation
     * NOTE: only 'this' entity is analyzed in this version, not the whole tree.
     */
    public int hashCode()
    {
        int hc = 314159;
        // An empty list adds 0, exactly as a null list does, so two proposals that equals treats
        // as equal also hash alike. With no discounts and no solution the result is 314159.
        hc += availableDiscounts == null || availableDiscounts.isEmpty() ? 0 : availableDiscounts.hashCode();
        hc += solution == null ? 0 : solution.hashCode();
        return hc;
    }

    /**
     * Implementation for Java serialization
     * NOTE: all child entities are serialized as well
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 1 of the mask set means the list was null and bit 2 set means the solution was null.
        // A mask of 3 therefore reads nothing more from the stream.
        if ((nullOrNotNull[0] & 1) == 0)
        {
            // An existing list is reused, so any entries it already holds stay in front of the
            // ones read.
            if (availableDiscounts == null) availableDiscounts = new java.util.ArrayList();
            int availableDiscountsLength = in.readInt();
            for (int i = 0; i < availableDiscountsLength; i++)
            {
                // Each element is preceded by a presence flag, which lets null entries round-trip
                // as nulls.
                boolean b = in.readBoolean();
                if (b)
                {
                    CustomerDiscount availableDiscount = (CustomerDiscount)in.readObject();
                    availableDiscounts.add(availableDiscount);
                }
                else
                    availableDiscounts.add(null);
            }
        }
        else
            availableDiscounts = null;
        // The solution is read only after all list elements, matching the order in writeExternal.
        if ((nullOrNotNull[0] & 2) == 0)
            solution = (AvailabilitySolution)in.readObject();
        else
            solution = null;
    }

    /**
     * Implementation for Java serialization
     * NOTE: all child entities are serialized as well
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
    {
        byte[] nullOrNotNull = new byte[1];
        // For example, a null list and a non-null solution produce a mask of 1.
        if (availableDiscounts == null) nullOrNotNull[0] |= 1;
        if (solution == null) nullOrNotNull[0] |= 2;
        out.write(nullOrNotNull);
        if (availableDiscounts != null)
        {
            // The size comes first so the reader knows how many flag-and-object pairs follow.
            out.writeInt(availableDiscounts.size());
            for (java.util.Iterator it = availableDiscounts.iterator(); it.hasNext();)
            {
                CustomerDiscount availableDiscount = (CustomerDiscount)it.next();
                boolean b = availableDiscount != null;
                out.writeBoolean(b);
                if (b)
                    out.writeObject(availableDiscount);
            }
        }
        // The solution is written last and only when present, as recorded by bit 2 of the mask.
        if (solution != null) out.writeObject(solution);
    }

}
