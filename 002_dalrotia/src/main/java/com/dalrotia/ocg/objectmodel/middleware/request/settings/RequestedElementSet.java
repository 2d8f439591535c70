/*
 * Keeps an ordered list of requested element preferences that is created only when the first entry
 * is added, so a null list stands for an empty set. The size, emptiness, contains and remove
 * methods treat a null list as empty, while getElementAt and removeElementAt throw
 * IndexOutOfBoundsException for it. equals and hashCode treat a null list and an empty one as the
 * same. writeExternal and readExternal share a layout of a null-flag byte, a count, and a presence
 * flag before each entry, so null entries survive the round trip.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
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

public class RequestedElementSet extends EntityImpl implements Entity
{
    /**
     * Null until the first add or until a non-null list is read. Wherever the shown code creates
     * it, it is an ArrayList, and it may contain null entries.
     */
    private List elements;

    public int getElementsSize()
    {
        if (  elements == null)
        {
            return 0;
        }

        return elements.size();
    }

    public boolean isElementsEmpty()
    {
        if (  elements == null)
        {
            return true;
        }

        return elements.isEmpty();
    }

    public void clearElements()
    {
        if (  elements == null)
        {
            return;
        }

        elements.clear();
    }

    public boolean containsElement(RequestedElementPreference element)
    {
        if (  elements == null)
        {
            return false;
        }

        // Matches by equals, so an equal but distinct preference counts as contained.
        return elements.contains(element);
    }

    public Iterator getElementsIterator()
    {
        if (  elements == null)
        {
            return EmptyIterator.getInstance();
        }

        // The iterator walks the live list, so removing through it changes this set.
        return elements.iterator();
    }

    public boolean addElement(RequestedElementPreference element)
    {
        if (  elements == null)
        {
            // The list is created here on first use, so a set that never receives an entry keeps
            // no list.
            elements = new ArrayList();
        }

        return elements.add(element);
    }

    public boolean removeElement(RequestedElementPreference element)
    {
        if (  elements == null)
        {
            return false;
        }

        return elements.remove(element);
    }

    public RequestedElementPreference getElementAt(int index)
    {
        if (  elements == null)
        {
            throw new IndexOutOfBoundsException();
        }

        return (RequestedElementPreference)elements.get(index);
    }

    public void addElementAt(int index, RequestedElementPreference element)
    {
        if (  elements == null)
        {
            // Without a list the only valid insertion point is 0, the same as for an empty list;
            // any other index throws, as ArrayList would.
            if (index != 0)
            {
                throw new IndexOutOfBoundsException();
            }
        
            elements = new ArrayList();
        }
        
        elements.add(index, element);
    }

    public RequestedElementPreference removeElementAt(int index)
    {
        if (  elements == null)
        {
            throw new IndexOutOfBoundsException();
        }

        return (RequestedElementPreference)elements.remove(index);
    }

    public void sortElements(Comparator cmp)
    {
        if (  elements == null)
        {
            return;
        }

        // Sorts in place. A null comparator makes Collections.sort use the entries' natural
        // ordering.
        Collections.sort(elements, cmp);
    }

    public void accept(Visitor visitor)
    {
        if (  visitor == null)
        {
            return;
        }
        if (!visitor.visit(this))
        {
            return;
        }

        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);

        if (elements != null)
        {
            Iterator itElements = elements.iterator();
            while (itElements.hasNext())
            {
                RequestedElementPreference element = (RequestedElementPreference)itElements.next();
                // Null entries in the list are skipped rather than visited.
                if (element != null)
                {
                    element.accept(visitor);
                }
            }
        }
    }

    public Object clone() throws CloneNotSupportedException
    {
        RequestedElementSet copy = (RequestedElementSet)super.clone();

        if (elements != null)
        {
            try
            {
                // Calls the list's public clone reflectively because the List interface declares
                // none. For ArrayList this gives a new list that holds the same preference
                // objects, so adding to or removing from the copy leaves the original list
                // unchanged.
                copy.elements = (List)elements.getClass().getMethod("clone", null).invoke(elements, null);
            }
            catch (Exception ex)
            {
                // Any reflective failure is reported as CloneNotSupportedException carrying the
                // cause's message.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        return copy;
    }

    public boolean equals(Object object)
    {
        if (  object == null ||
            !(object instanceof RequestedElementSet) )
        {
            return false;
        }
        boolean eq = true;

        RequestedElementSet other = (RequestedElementSet)object;
        if (elements == null)
        {
            // A null list equals another null or empty list, so a set that was never filled equals
            // one emptied with clearElements.
            eq = eq && ( other.elements == null || other.elements.isEmpty() );
        }
        else
        {
            if (other.elements == null)
            {
                // Here this list is non-null, so it equals the other set's null list only when it
                // is empty.
                eq = eq && (elements == null || elements.isEmpty());
            }
            else
            {
                // When both lists exist, List.equals compares entries pairwise in order, so the
                // same preferences in a different order are not equal.
                eq = eq && elements.equals(other.elements);
            }
        }

        return eq;
    }

    public int hashCode()
    {
        int hc = 314159;

        // Null and empty lists both add zero, keeping the hash consistent with equals.
        hc += (elements != null && !elements.isEmpty() ? elements.hashCode() : 0);

        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if (( nullOrNotNull[0] & 0x01 ) == 0x00)
        {
            // Entries read from the stream are appended after any entries the list already holds.
            if (elements == null)
            {
                elements = new ArrayList();
            }

            int elementsLength = in.readInt();
            for (int i=0; i<elementsLength; ++i)
            {
                // A boolean precedes each entry; false stands for a null slot, so the positions of
                // the remaining entries are kept.
                boolean isPresent = in.readBoolean();
                if (isPresent)
                {
                    RequestedElementPreference element = (RequestedElementPreference)in.readObject();
        
                    elements.add(element);
                }
                else
                {
                    elements.add(null);
                }
            }
        }
        else
        {
            elements = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        byte[] nullOrNotNull = new byte[1];
        if (elements == null)
        {
            // Example: the list [a, null] is written as header 0x00, int 2, true, a, false. A null
            // list is written as the single byte 0x01.
            nullOrNotNull[0] |= 0x01;
        }
        
        out.write(nullOrNotNull);

        if (elements != null)
        {
            out.writeInt(elements.size());
            for (Iterator it=elements.iterator(); it.hasNext();)
            {
                RequestedElementPreference element = (RequestedElementPreference)it.next();
            
                boolean isPresent = element != null;
                out.writeBoolean(isPresent);
                if (isPresent)
                {
                    out.writeObject(element);
                }
            }
        }
    }
}
