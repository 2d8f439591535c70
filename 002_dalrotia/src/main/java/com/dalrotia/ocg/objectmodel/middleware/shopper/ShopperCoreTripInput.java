/*
 * Holds a shopper trip request as two lists, requested elements and travellers, each created only
 * when first needed, so a null list stands for an empty one throughout. The list-style accessors,
 * equals and hashCode all treat null and empty alike, while serialization keeps the difference by
 * writing a one-byte header of null flags. Visiting goes through the inherited children first,
 * then each list in order. readExternal must consume exactly what writeExternal produced, field by
 * field and in the same order.
 */
package com.dalrotia.ocg.objectmodel.middleware.shopper;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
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
 * The Shopper core trip request.
 * <p>
 * Attributes:<br>
 * <ul>
 *    <li> requestedElements : RequestedElement
 *    <li> travellers : Traveller
 * </ul>
 */
public class ShopperCoreTripInput
    extends EntityImpl
    implements Entity
{
    //
    // Fields
    //

    /**
     * The requestedElements.
     */
    private java.util.List requestedElements;
    /**
     * The travellers.
     */
    private java.util.List travellers;
    
    //
    // Methods
    //
    
    /**
     * Returns the requestedElements size.
     */
    public int getRequestedElementsSize()
    { 
        // A list that was never created reports size 0, the same as an empty one.
        if (requestedElements == null)
        {
            return 0;
        }
        
        return requestedElements.size();
    }
    
    /**
     * Returns true if the requestedElements is empty.
     */
    public boolean isRequestedElementsEmpty()
    { 
        if (requestedElements == null)
        {
            return true;
        }
        
        return requestedElements.isEmpty();
    }
    
    /**
     * Clears the requestedElements.
     */
    public void clearRequestedElements()
    { 
        // Clearing keeps the list object, so afterwards it is empty but not null; serialization
        // will then write it as present with length 0.
        if (requestedElements == null)
        {
            return;
        }
        
        requestedElements.clear();
    }
    
    /**
     * Returns true if the requestedElements contains the requestedElement.
     */
    public boolean containsRequestedElement(RequestedElement requestedElement)
    { 
        if (requestedElements == null)
        {
            return false;
        }
        
        return requestedElements.contains(requestedElement);
    }
    
    /**
     * Returns the requestedElements [iterator].
     */
    public java.util.Iterator getRequestedElementsIterator()
    { 
        // With no list yet, a shared empty iterator is returned; otherwise the list's own iterator
        // is returned, so its remove() changes this object's list directly.
        if (requestedElements == null)
        {
            return EmptyIterator.getInstance();
        }
        
        return requestedElements.iterator();
    }
    
    /**
     * Adds a new requestedElement.
     */
    public boolean addRequestedElement(RequestedElement requestedElement)
    { 
        // The list is created here on the first add, which is what makes the null-means-empty rule
        // hold for all the other accessors.
        if (requestedElements == null)
        {
            requestedElements = new ArrayList();
        }
        
        return requestedElements.add(requestedElement);
    }
    
    /**
     * Removes a requestedElement
     */
    public boolean removeRequestedElement(RequestedElement requestedElement)
    { 
        if (requestedElements == null)
        {
            return false;
        }
        
        return requestedElements.remove(requestedElement);
    }

    /**
     * Returns a requestedElement at a given index.
     * @exception IndexOutOfBoundsException
     */
    public RequestedElement getRequestedElementAt(int index)
    { 
        // A missing list behaves like an empty one: every index is out of range.
        if (requestedElements == null)
        {
            throw new IndexOutOfBoundsException();
        }
        
        return (RequestedElement) requestedElements.get(index);
    }

    /**
     * Adds a requestedElement at a given index.
     * @exception IndexOutOfBoundsException
     */
    public void addRequestedElementAt(int index, RequestedElement requestedElement)
    { 
        // An empty list accepts an insert only at index 0 (its size), so a missing list applies
        // the same bound before it is created; for example addRequestedElementAt(1, e) on a fresh
        // object throws.
        if (requestedElements == null)
        {
            if (index != 0)
            {
                throw new IndexOutOfBoundsException();
            }
            
            requestedElements = new ArrayList();
        }
        
        requestedElements.add(index, requestedElement);
    }

    /**
     * Removes a requestedElement at a given index.
     * @exception IndexOutOfBoundsException
     */
    public RequestedElement removeRequestedElementAt(int index)
    { 
        if (requestedElements == null)
        {
            throw new IndexOutOfBoundsException();
        }
        
        return (RequestedElement) requestedElements.remove(index);
    }
    
    /**
     * Sorts all the requestedElements based on a comparator.
     */
    public void sortRequestedElements(Comparator cmp)
    { 
        // Collections.sort with a null comparator falls back to natural ordering, so in that case
        // the elements must be Comparable.
        if (requestedElements == null)
        {
            return;
        }
        
        Collections.sort(requestedElements, cmp);
    }
    
    /**
     * Returns the travellers size.
     */
    public int getTravellersSize()
    { 
        if (travellers == null)
        {
            return 0;
        }
        
        return travellers.size();
    }
    
    /**
     * Returns true if the travellers is empty.
     */
    public boolean isTravellersEmpty()
    { 
        if (travellers == null)
        {
            return true;
        }
        
        return travellers.isEmpty();
    }
    
    /**
     * Clears the travellers.
     */
    public void clearTravellers()
    { 
        // As with requested elements, clearing leaves an empty, non-null list, which is serialized
        // differently from a null one.
        if (travellers == null)
        {
            return;
        }
        
        travellers.clear();
    }
    
    /**
     * Returns true if the travellers contains the traveller.
     */
    public boolean containsTraveller(Traveller traveller)
    { 
        if (travellers == null)
        {
            return false;
        }
        
        return travellers.contains(traveller);
    }
    
    /**
     * Returns the travellers [iterator].
     */
    public java.util.Iterator getTravellersIterator()
    { 
        if (travellers == null)
        {
            return EmptyIterator.getInstance();
        }
        
        return travellers.iterator();
    }
    
    /**
     * Adds a new traveller.
     */
    public boolean addTraveller(Traveller traveller)
    { 
        // First add creates the traveller list; before that every read accessor answers as for an
        // empty list.
        if (travellers == null)
        {
            travellers = new ArrayList();
        }
        
        return travellers.add(traveller);
    }
    
    /**
     * Removes a traveller
     */
    public boolean removeTraveller(Traveller traveller)
    { 
        if (travellers == null)
        {
            return false;
        }
        
        return travellers.remove(traveller);
    }

    /**
     * Returns a traveller at a given index.
     * @exception IndexOutOfBoundsException
     */
    public Traveller getTravellerAt(int index)
    { 
        if (travellers == null)
        {
            throw new IndexOutOfBoundsException();
        }
        
        return (Traveller) travellers.get(index);
    }

    /**
     * Adds a traveller at a given index.
     * @exception IndexOutOfBoundsException
     */
    public void addTravellerAt(int index, Traveller traveller)
    { 
        // Only index 0 is valid while the list does not yet exist, matching the bound on an empty
        // list.
        if (travellers == null)
        {
            if (index != 0)
            {
                throw new IndexOutOfBoundsException();
            }
            
            travellers = new ArrayList();
        }
        
        travellers.add(index, traveller);
    }

    /**
     * Removes a traveller at a given index.
     * @exception IndexOutOfBoundsException
     */
    public Traveller removeTravellerAt(int index)
    { 
        if (travellers == null)
        {
            throw new IndexOutOfBoundsException();
        }
        
        return (Traveller) travellers.remove(index);
    }
    
    /**
     * Sorts all the travellers based on a comparator.
     */
    public void sortTravellers(Comparator cmp)
    { 
        if (travellers == null)
        {
            return;
        }
        
        Collections.sort(travellers, cmp);
    }

    /**
     * Accepts a visitor.
     * @param visitor the visitor instance.
     */
    public void accept(Visitor visitor)
    {
        // A null visitor is ignored rather than causing an exception.
        if (visitor == null)
        {
            return;
        }
        
        // When visit returns false, the children of this object are not walked.
        if (!visitor.visit(this))
        {
            return;
        }
    
        visitChildren(visitor);
    }
    
    /**
     * Visit all the children.
     * @param visitor the visitor instance.
     */
    public void visitChildren(Visitor visitor)
    {
        // Inherited children are visited first, then every requested element, then every
        // traveller, each in list order.
        super.visitChildren(visitor);
    
        if (requestedElements != null)
        {
            Iterator itRequestedElements = 
                requestedElements.iterator();
            
            while (itRequestedElements.hasNext())
            {
                // Null entries may sit in the list (readExternal can add them), so they are
                // skipped here.
                Visitable visitable = (RequestedElement) itRequestedElements.next();
                if (visitable != null)
                {
                    visitable.accept(visitor);
                }
            }
        }
        
        if (travellers != null)
        {
            Iterator itTravellers = 
                travellers.iterator();
            
            while (itTravellers.hasNext())
            {
                Visitable visitable = (Traveller) itTravellers.next();
                if (visitable != null)
                {
                    visitable.accept(visitor);
                }
            }
        }
    }
    
    /** 
     * Clones the object.
     * @return a clone of the object.
     * @throws CloneNotSupportedException thrown if this object can not be cloned.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // The reflective call copies each list through its own public clone method; for the
        // ArrayList built here that is a shallow copy, so the copy gets new lists but shares the
        // element objects.
        ShopperCoreTripInput copy = (ShopperCoreTripInput) super.clone();
        if (requestedElements != null)
        {
            try
            {
                copy.requestedElements = (List) 
                    requestedElements.getClass().getMethod("clone").invoke(requestedElements);
            }
            catch (Exception ex)
            {
                // Any failure of the reflective call, such as a list type with no public clone
                // method, is reported as CloneNotSupportedException carrying the cause's message.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
    
        if (travellers != null)
        {
            try
            {
                copy.travellers = (List) 
                    travellers.getClass().getMethod("clone").invoke(travellers);
            }
            catch (Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
    
        return copy;
    }
    
    /**
     * Checks if two objects are equal.
     * @param object the object to compare.
     * @return true if both objects re equal.
     */
    public boolean equals(Object object)
    {
        if ( (object == null) || 
             !(object instanceof ShopperCoreTripInput) )
        {
            return false;
        }
    
        boolean eq = true;
    
        ShopperCoreTripInput other =
            (ShopperCoreTripInput) object;
    
        // Only the two lists are compared; a null list matches a null or empty one, so an object
        // that was never given elements equals one whose lists were cleared.
        if (requestedElements == null)
        {
            eq = eq && ((other.requestedElements == null) ||
                        (other.requestedElements.isEmpty()));
        }
        else if (other.requestedElements == null)
        {
            // Here this list is non-null, so equality holds only if it is empty.
            eq = eq && ((requestedElements == null) ||
                        (requestedElements.isEmpty()));
        }
        else
        {
            // Both lists exist, so List.equals compares them element by element, in order.
            eq = eq && requestedElements.equals(other.requestedElements);
        }
        if (travellers == null)
        {
            eq = eq && ((other.travellers == null) ||
                        (other.travellers.isEmpty()));
        }
        else if (other.travellers == null)
        {
            eq = eq && ((travellers == null) ||
                        (travellers.isEmpty()));
        }
        else
        {
            eq = eq && travellers.equals(other.travellers);
        }
        
        return eq;
    }
    
    /**
     * Returns the hash code of the object based
     * on its property values.
     * @return the hash code.
     */
    public int hashCode()
    {
        // Null and empty lists both add 0, which keeps the hash in line with equals; for example
        // an object with no elements and no travellers always hashes to 314159. The int sum may
        // wrap around silently.
        int hc = 314159;
    
        hc += (requestedElements == null) || 
              requestedElements.isEmpty() ? 
                0 : requestedElements.hashCode();
        hc += (travellers == null) || 
              travellers.isEmpty() ? 
                0 : travellers.hashCode();
    
        return hc;
    }
    
    /**
     * Reads the entity from external data input.
     * @param in external input.
     * @exception IOException thrown if an I/O error occurs.
     * @exception ClassNotFoundException thrown if a needed class can not be found.
     */
    public void readExternal(ObjectInput in)
        throws IOException,
               ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        // Bit 1 of the header set means requested elements were null when written, bit 2 the same
        // for travellers; for example a header of 2 means requested elements follow and travellers
        // are null.
        in.readFully(nullOrNotNull);
    
        if ((nullOrNotNull[0] & 1) == 0)
        {
            // An existing list is kept and the read elements are appended to it, not written over
            // it.
            if (requestedElements == null)
            {
                requestedElements = new ArrayList();
            }
            
            // The count comes straight from the stream; a zero or negative value leaves the list
            // empty.
            int requestedElementsLength = in.readInt();
            
            for (int i = 0; i < requestedElementsLength; ++i)
            {
                // Each entry is preceded by a presence flag, so null entries come back as nulls in
                // the same position.
                boolean b = in.readBoolean();
                if (b)
                {
                    RequestedElement requestedElement = (RequestedElement) in.readObject();
                    requestedElements.add(requestedElement);
                }
                else
                {
                    requestedElements.add(null);
                }
            }
        }
        else
        {
            // A set bit restores the null state, so a null list reads back as null rather than as
            // an empty list.
            requestedElements = null;
        }
        if ((nullOrNotNull[0] & 2) == 0)
        {
            if (travellers == null)
            {
                travellers = new ArrayList();
            }
            
            // Traveller data starts only after all requested-element entries have been consumed,
            // following the write order.
            int travellersLength = in.readInt();
            
            for (int i = 0; i < travellersLength; ++i)
            {
                boolean b = in.readBoolean();
                if (b)
                {
                    Traveller traveller = (Traveller) in.readObject();
                    travellers.add(traveller);
                }
                else
                {
                    travellers.add(null);
                }
            }
        }
        else
        {
            travellers = null;
        }
    }

    /**
     * Writes the entity to extermal data output.
     * @param out external output.
     * @exception IOException thrown if an I/O error occurs.
     */
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        // Flags are gathered into one byte before any data is written. For example,
        // requestedElements = [a, null] with travellers null writes header 2, then int 2, true, a,
        // false, and nothing for travellers.
        byte[] nullOrNotNull = new byte[1];
        if (requestedElements == null) nullOrNotNull[0] |= 1;
        if (travellers == null) nullOrNotNull[0] |= 2;
        out.write(nullOrNotNull);
    
        if (requestedElements != null)
        {
            // The size is written before the entries so the reader knows how many presence flags
            // and objects to read.
            out.writeInt(requestedElements.size());
            Iterator it =
                requestedElements.iterator();
            
            while (it.hasNext())
            {
                RequestedElement requestedElement = (RequestedElement) it.next();
                // A null element is written as false with no object after it, keeping the entry
                // count right.
                boolean b = (requestedElement != null);
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(requestedElement);
                }
            }
        }
        // Traveller entries always follow all requested-element entries; readExternal depends on
        // this order.
        if (travellers != null)
        {
            out.writeInt(travellers.size());
            Iterator it =
                travellers.iterator();
            
            while (it.hasNext())
            {
                Traveller traveller = (Traveller) it.next();
                boolean b = (traveller != null);
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(traveller);
                }
            }
        }
    }
}
