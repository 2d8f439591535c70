/*
 * Holds a list of PricingProposalSet entries on top of the Response fields, created on the first
 * add so that a fresh object carries a null list. Every accessor treats that null list like an
 * empty one. Visitor traversal, cloning, equality and externalization each handle the parent's
 * fields first and then the list. readExternal must read exactly what writeExternal wrote, in the
 * same order.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing;

import com.dalrotia.ocg.objectmodel.common.response.Response;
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

public class PricingResponse
    extends Response
{

    public PricingResponse()
    {
    }

    /**
     * A null list reports size 0, so callers need not check for it.
     */
    public int getSetsSize()
    {
        if(sets == null)
            return 0;
        else
            return sets.size();
    }

    public boolean isSetsEmpty()
    {
        if(sets == null)
            return true;
        else
            return sets.isEmpty();
    }

    public void clearSets()
    {
        if(sets == null)
        {
            return;
        } else
        {
            sets.clear();
            return;
        }
    }

    public boolean containsSet(PricingProposalSet set)
    {
        if(sets == null)
            return false;
        else
            return sets.contains(set);
    }

    /**
     * A null list yields the shared EmptyIterator rather than null.
     */
    public Iterator getSetsIterator()
    {
        if(sets == null)
            return EmptyIterator.getInstance();
        else
            return sets.iterator();
    }

    /**
     * Creates the ArrayList lazily; duplicates and null entries are accepted, and ArrayList.add
     * returns true.
     */
    public boolean addSet(PricingProposalSet set)
    {
        if(sets == null)
            sets = new ArrayList();
        return sets.add(set);
    }

    public boolean removeSet(PricingProposalSet set)
    {
        if(sets == null)
            return false;
        else
            return sets.remove(set);
    }

    /**
     * With a null list every index throws IndexOutOfBoundsException, as an empty list would.
     */
    public PricingProposalSet getSetAt(int index)
    {
        if(sets == null)
            throw new IndexOutOfBoundsException();
        else
            return (PricingProposalSet)sets.get(index);
    }

    /**
     * With no list yet, only index 0 is valid, as in an empty list: addSetAt(0, s) creates a list
     * holding s, while addSetAt(1, s) throws.
     */
    public void addSetAt(int index, PricingProposalSet set)
    {
        if(sets == null)
        {
            if(index != 0)
                throw new IndexOutOfBoundsException();
            sets = new ArrayList();
        }
        sets.add(index, set);
    }

    public PricingProposalSet removeSetAt(int index)
    {
        if(sets == null)
            throw new IndexOutOfBoundsException();
        else
            return (PricingProposalSet)sets.remove(index);
    }

    /**
     * A null comparator makes Collections.sort use natural ordering, which needs Comparable
     * elements.
     */
    public void sortSets(Comparator cmp)
    {
        if(sets == null)
            return;
        else
            Collections.sort(sets, cmp);
    }

    public void accept(Visitor visitor)
    {
        if(visitor == null)
            return;
        // A false return from visit stops the descent, so no children are visited.
        if(!visitor.visit(this))
        {
            return;
        } else
        {
            visitChildren(visitor);
            return;
        }
    }

    public void visitChildren(Visitor visitor)
    {
        // The parent's children are visited before the sets, in list order, and null entries are
        // skipped.
        super.visitChildren(visitor);
        if(sets != null)
        {
            for(Iterator itSets = sets.iterator(); itSets.hasNext();)
            {
                Visitable visitable = (PricingProposalSet)itSets.next();
                if(visitable != null)
                    visitable.accept(visitor);
            }

        }
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        // super.clone is shallow; the list is then copied through its public clone method so that
        // copy and original do not share one list, though they still share the PricingProposalSet
        // objects.
        PricingResponse copy = (PricingResponse)super.clone();
        if(sets != null)
            try
            {
                copy.sets = (List)sets.getClass().getMethod("clone").invoke(sets);
            }
            catch(Exception ex)
            {
                // Any reflective failure is rethrown as CloneNotSupportedException, keeping only
                // the message.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        return copy;
    }

    public boolean equals(Object object)
    {
        if(object == null || !(object instanceof PricingResponse))
        {
            return false;
        } else
        {
            boolean eq = super.equals(object);
            PricingResponse other = (PricingResponse)object;
            // A null list and an empty list count as equal. An untouched object therefore equals
            // one that had addSet and then clearSets called, as long as the parent fields match.
            if(sets == null)
                eq = eq && (other.sets == null || other.sets.isEmpty());
            else
            if(other.sets == null)
                eq = eq && (sets == null || sets.isEmpty());
            else
                eq = eq && sets.equals(other.sets);
            return eq;
        }
    }

    public int hashCode()
    {
        int hc = super.hashCode();
        // An empty list adds 0, the same as a null one, so hashCode stays consistent with equals.
        hc += sets == null || sets.isEmpty() ? 0 : sets.hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        // The parent's fields come first, mirroring writeExternal.
        super.readExternal(in);
        // bit 0 of the flag byte is set when the list was null
        byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);
        if((nullOrNotNull[0] & 0x1) == 0)
        {
            // Any list already present is kept, and the entries read are appended after its
            // current elements.
            if(sets == null)
                sets = new ArrayList();
            int setsLength = in.readInt();
            for(int i = 0; i < setsLength; i++)
            {
                // Each element has a presence flag, so null entries keep their positions.
                boolean b = in.readBoolean();
                if(b)
                {
                    PricingProposalSet set = (PricingProposalSet)in.readObject();
                    sets.add(set);
                } else
                {
                    sets.add(null);
                }
            }

        } else
        {
            // A set flag bit leaves the list null, whatever it held before.
            sets = null;
        }
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        super.writeExternal(out);
        // bit 0 of the flag byte marks a null list
        byte nullOrNotNull[] = new byte[1];
        // Layout: a flag byte, then, only for a non-null list, an int count and, per element, a
        // boolean followed by the object when it is true. For example, [a, null] writes flag 0,
        // count 2, true, a, false.
        if(sets == null)
            nullOrNotNull[0] |= 0x1;
        out.write(nullOrNotNull);
        if(sets != null)
        {
            out.writeInt(sets.size());
            for(Iterator it = sets.iterator(); it.hasNext();)
            {
                PricingProposalSet set = (PricingProposalSet)it.next();
                boolean b = set != null;
                out.writeBoolean(b);
                if(b)
                    out.writeObject(set);
            }

        }
    }

    private List sets;
}
