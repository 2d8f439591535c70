package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ElementAvailabilityContext;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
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
 * Abstract entity holding an optional list of availability contexts plus element, internalId and
 * providerContext. The list is created only on first insert or read, so a null list and an empty
 * list are treated the same by the accessors, equals and hashCode.
 */
public abstract class ServiceElementInfo extends EntityImpl
{

   /**
    * @return Returns the size of the array field [availabilityContexts].
    */
    public int getAvailabilityContextsSize()
    {
        // A null list stands for "no contexts yet", so it reports size 0 rather than failing.
        if (this.availabilityContexts == null)
        {   
            return 0;
        }
        else
        {   
            return this.availabilityContexts.size();
        }
    }

    /**
     * @return Returns a boolean indicating if the array field [availabilityContexts] is empty.
     */
    public boolean isAvailabilityContextsEmpty()
    {
        if (this.availabilityContexts == null)
        {   
            return true;
        }
        else
        {   
            return this.availabilityContexts.isEmpty();
        }
    }

    /**
     * Empties (removes all elements from) the array field [availabilityContexts].
     * @see #clearAvailabilityContexts
     */
    public void clearAvailabilityContexts()
    {
        if (this.availabilityContexts == null)
        {   
            return;
        }
        else
        {
            this.availabilityContexts.clear();
        }
    }

    /**
     * Checks if the array field [availabilityContexts] contains the given argument.
     *
     * @param availabilityContext The argument of interest.
     *
     * @return Returns a boolean indicating if the array field [availabilityContexts] contains the given argument.
     * @see #containsAvailabilityContext
     */
    public boolean containsAvailabilityContext(ElementAvailabilityContext availabilityContext)
    {
        if (this.availabilityContexts == null)
        {   
            return false;
        }
        else
        {
            return this.availabilityContexts.contains(availabilityContext);
        }
    }

    /**
     * @return Returns an iterator to the array field [availabilityContexts].
     * @see #getAvailabilityContextsIterator
     */
    public Iterator getAvailabilityContextsIterator()
    {
        if (this.availabilityContexts == null)
        {   
            return EmptyIterator.getInstance();
        }
        else
        {
            return this.availabilityContexts.iterator();
        }
    }

    /**
     * Adds the given ElementAvailabilityContext argument to the array field [availabilityContexts].
     *
     * @param availabilityContext The argument to add.
     *
     * @return Returns a boolean indicating if the operation was successful.
     * @see #addAvailabilityContext
     */
    public boolean addAvailabilityContext(ElementAvailabilityContext availabilityContext)
    {
        if (this.availabilityContexts == null)
        {   
            // The list is created lazily here. Duplicates and null entries are accepted as
            // ArrayList accepts them.
            this.availabilityContexts = new ArrayList();
        }

        return this.availabilityContexts.add(availabilityContext);
    }

    /**
     * Removes the given ElementAvailabilityContext argument from the array field [availabilityContexts].
     *
     * @param availabilityContext The argument to remove.
     *
     * @return Returns a boolean indicating if the operation was successful.
     * @see #removeAvailabilityContext
     */
    public boolean removeAvailabilityContext(ElementAvailabilityContext availabilityContext)
    {
        if (this.availabilityContexts == null)
        {   
            return false;
        }

        return this.availabilityContexts.remove(availabilityContext);
    }

    /**
     * Gets the availabilityContexts field at the specified index.
     *
     * @param index The specified index.
     *
     * @return Returns the availabilityContexts field at the specified index.
     * @see #getAvailabilityContextAt
     */
    public ElementAvailabilityContext getAvailabilityContextAt(int index)
    {
        if (this.availabilityContexts == null)
        {   
            // A null list counts as empty, so every index is out of range, the same as get on an
            // empty list.
            throw new IndexOutOfBoundsException();
        }

        return (ElementAvailabilityContext)this.availabilityContexts.get(index);
    }

    /**
     * Adds the ElementAvailabilityContext field at the specified index to
     * the array field [availabilityContexts].
     *
     * @param index The specified index.
     * @param availabilityContext The ElementAvailabilityContext to add.
     * @see #addAvailabilityContextAt
     */
    public void addAvailabilityContextAt(int index, ElementAvailabilityContext availabilityContext)
    {
        if (this.availabilityContexts == null)
        {
            // On a null list only index 0 is valid, as for add(index) on an empty ArrayList. Any
            // other index throws before anything is allocated, so the field stays null.
            if (index == 0)
            {   
                this.availabilityContexts = new ArrayList();
            }
            else
            {
                throw new IndexOutOfBoundsException();
            }
        }

        this.availabilityContexts.add(index, availabilityContext);
    }

    /**
     * Removes the ElementAvailabilityContext field at the specified index from the array field [availabilityContexts].
     *
     * @param index The specified index.
     *
     * @return Returns the ElementAvailabilityContext field removed from the array field [availabilityContexts].
     * @see #removeAvailabilityContextAt
     */
    public ElementAvailabilityContext removeAvailabilityContextAt(int index)
    {
        if (this.availabilityContexts == null)
        {   
            throw new IndexOutOfBoundsException();
        }

        return (ElementAvailabilityContext)this.availabilityContexts.remove(index);
    }

    /**
     * Sorts the field [availabilityContexts].
     *
     * @param cmp The comparator to use for sorting the field.
     * @see #sortAvailabilityContexts
     */
    public void sortAvailabilityContexts(Comparator cmp)
    {
        if (this.availabilityContexts == null)
        {   
            return;
        }

        // With a null comparator Collections.sort uses natural ordering, so the entries must then
        // be Comparable.
        Collections.sort(this.availabilityContexts, cmp);
    }

    /**
     * @return Returns the value of the element field.
     * @see #setElement
     */
    public Element getElement()
    {   
        return this.element;
    }
    /**
     * @param element An argument for the element field.
     * @see #getElement
     */
    public void setElement(Element element)
    {   
        this.element = element;
    }
    /**
     * @return Returns the value of the internalId field.
     * @see #setInternalId
     */
    public Integer getInternalId()
    {   
        return this.internalId;
    }
    /**
     * @param internalId An argument for the internalId field.
     * @see #getInternalId
     */
    public void setInternalId(Integer internalId)
    {   
        this.internalId = internalId;
    }
    /**
     * @return Returns the value of the providerContext field.
     * @see #setProviderContext
     */
    public ProviderContext getProviderContext()
    {   
        return this.providerContext;
    }
    /**
     * @param providerContext An argument for the providerContext field.
     * @see #getProviderContext
     */
    public void setProviderContext(ProviderContext providerContext)
    {   
        this.providerContext = providerContext;
    }

    // Visitor pattern
    public void accept(Visitor visitor)
    {
        if (visitor == null)
        {   
            return;
        }

        // A visitor returning false stops the descent, so no children of this node are visited.
        if (!visitor.visit(this))
        {   
            return;
        }

        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        // Delegate to super.
        super.visitChildren(visitor);
        if (this.availabilityContexts != null)
        {
            Iterator itAvailabilityContexts = this.availabilityContexts.iterator();
            while (itAvailabilityContexts.hasNext())
            {
                // Null entries, which readExternal can restore, are skipped rather than visited.
                Visitable visitable = (ElementAvailabilityContext)itAvailabilityContexts.next();
                if (visitable != null)
                {   
                    visitable.accept(visitor);
                }
            }
        }
        if (this.element != null)
        {   
            this.element.accept(visitor);
        }
        if (this.providerContext != null)
        {   
            this.providerContext.accept(visitor);
        }
    }

    /**
     * Clones the object.
     *
     */
    public Object clone() throws CloneNotSupportedException
    {
        ServiceElementInfo copy = (ServiceElementInfo)super.clone();
        if (this.availabilityContexts != null)
        {
            // ArrayList.clone is a shallow copy: the copy gets its own list, but it holds the same
            // context objects. Any failure of the reflective call is reported as
            // CloneNotSupportedException.
            try {
                // List declares no clone(), so the implementation's clone is called reflectively
                copy.availabilityContexts = (List)this.availabilityContexts.getClass().getMethod("clone",new Class[]{}).invoke(this.availabilityContexts,new Object[]{});
            }
            catch (Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // element and providerContext are shared by reference with the copy, not duplicated.
        copy.element = this.element;
        copy.providerContext = this.providerContext;
        return copy;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof ServiceElementInfo))
        {   
            return false;
        }

        boolean eq = true;
        ServiceElementInfo other = (ServiceElementInfo)object;

        // A null list equals an empty one. This matches hashCode, which adds 0 for both.
        if (this.availabilityContexts == null)
        {
            eq = eq && (other.availabilityContexts == null || other.availabilityContexts.isEmpty());
        }
        else if (other.availabilityContexts == null)
        {
            eq = eq && (this.availabilityContexts == null || this.availabilityContexts.isEmpty());
        }
        else
        {
            eq = eq && this.availabilityContexts.equals(other.availabilityContexts);
        }
        eq = eq && (this.element == null ? other.element == null : this.element.equals(other.element));
        eq = eq && (this.internalId == null ? other.internalId == null : this.internalId.equals(other.internalId));
        eq = eq && (this.providerContext == null ? other.providerContext == null : this.providerContext.equals(other.providerContext));

        return eq;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // The hash is the sum of the field hashes on top of a fixed seed. Fields added to equals
        // must also be added here to keep the two consistent.
        int hc = 314159;

        hc += (this.availabilityContexts == null || this.availabilityContexts.isEmpty() ? 0 : this.availabilityContexts.hashCode());
        hc += (this.element == null ? 0 : this.element.hashCode());
        hc += (this.internalId == null ? 0 : this.internalId.hashCode());
        hc += (this.providerContext == null ? 0 : this.providerContext.hashCode());

        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // a set bit marks a field that was written as null
        byte[] nullOrNotNull = new byte[1];
        // Only this class's four fields are read; no superclass call comes first. The stream
        // therefore starts with this flag byte. readFully throws EOFException if the byte is
        // missing.
        in.readFully(nullOrNotNull);


        // Read entries are appended to any list already held; the list is not cleared first.
        if ((nullOrNotNull[0] & 0x01) == 0)
        {
            if (this.availabilityContexts == null)
            {   
                this.availabilityContexts = new ArrayList();
            }
            // read array

            int availabilityContextsLength  = in.readInt();

            // The count comes from writeExternal. A zero or negative count reads no entries but
            // still leaves an empty, non-null list.
            for (int i=0; i<availabilityContextsLength; i++)
            {
                // Each entry is preceded by a presence flag; false means a null entry. This keeps
                // null positions and the list size across a round trip.
                boolean b = in.readBoolean();
                if (b)
                {
                    ElementAvailabilityContext availabilityContext  = (ElementAvailabilityContext)in.readObject();
                    this.availabilityContexts.add(availabilityContext);
                }
                else
                {
                    this.availabilityContexts.add(null);
                }
            };
        }
        else
        {
            this.availabilityContexts = null;
        }
        // Bits and read order must match writeExternal: 0x01 contexts, 0x02 element, 0x04
        // internalId, 0x08 providerContext.
        if ((nullOrNotNull[0] & 0x02) == 0)
        {   
            this.element = (Element)in.readObject();
        }
        else
        {   
            this.element = null;
        }
        if ((nullOrNotNull[0] & 0x04) == 0)
        {   
            this.internalId = (Integer)in.readObject();
        }
        else
        {   
            this.internalId = null;
        }
        if ((nullOrNotNull[0] & 0x08) == 0)
        {   
            this.providerContext = (ProviderContext)in.readObject();
        }
        else
        {   
            this.providerContext = null;
        }
    }
    // end of readExternal

    public void writeExternal(ObjectOutput out) throws IOException
    {

        // a set bit marks a null field, which is then not written
        byte[] nullOrNotNull = new byte[1];
        // For example, with only element null the flag byte is 0x02, and with every field null it
        // is 0x0F.
        if (this.availabilityContexts == null)
        {   
            nullOrNotNull[0] |= 0x01;
        }
        if (this.element == null)
        {   
            nullOrNotNull[0] |= 0x02;
        }
        if (this.internalId == null)
        {   
            nullOrNotNull[0] |= 0x04;
        }
        if (this.providerContext == null)
        {   
            nullOrNotNull[0] |= 0x08;
        }
        // The flag byte goes out before any field, because the reader decides from it which fields
        // follow.
        out.write(nullOrNotNull);

        // The list is written as an int count, then for each entry a boolean and, if true, the
        // object.
        if (this.availabilityContexts != null)
        {
            // array
            out.writeInt(this.availabilityContexts.size());
            Iterator it = this.availabilityContexts.iterator();

            while (it.hasNext())
            {
                ElementAvailabilityContext availabilityContext = (ElementAvailabilityContext)it.next();
                boolean b = availabilityContext != null;
                out.writeBoolean(b);
                if (b)
                {   
                    out.writeObject(availabilityContext);
                }
            }
        }
        if (this.element != null)
        {   
            out.writeObject(this.element);
        }
        if (this.internalId != null)
        {   
            out.writeObject(this.internalId);
        }
        if (this.providerContext != null)
        {   
            out.writeObject(this.providerContext);
        }
    }
    // end of writeExternal

    private List availabilityContexts;
    private Element element;
    private Integer internalId;
    private ProviderContext providerContext;
}
