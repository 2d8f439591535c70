/*
 * Holds the input for an availability providers lookup: one CoreAvailabilityInput plus an ordered
 * list of ProductPreference entries. The list is created lazily on the first add, so every list
 * accessor treats a null list as empty and only the indexed getters and removers throw. Visitors
 * walk the common input first and then each non-null preference in list order. equals and hashCode
 * treat a null list and an empty list as the same, while writeExternal and readExternal keep them
 * apart through a leading null-flag byte.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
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

public class AvailabilityProvidersLookupInput extends EntityImpl
{
	
	/**
	 * Shared with copies made by clone, which copy only the reference.
	 */
	private CoreAvailabilityInput common;
	/**
	 * Raw list of ProductPreference, null until addRequest or addRequestAt creates it; it may hold
	 * null entries, which readExternal also restores.
	 */
	private List requests;
	
	
	public CoreAvailabilityInput getCommon()
	{
		return common;
	}
	
	public void setCommon(CoreAvailabilityInput common)
	{
		this.common = common;
	}
	
	
	public int getRequestsSize()
	{
		if ((requests == null))
			return 0;
		return requests.size();
	}
	
	public boolean isRequestsEmpty()
	{
		if ((requests == null))
			return true;
		return requests.isEmpty();
	}
	
	public void clearRequests()
	{
		if ((requests == null))
			return;
		requests.clear();
	}
	
	public boolean containsRequest(ProductPreference request)
	{
		if ((requests == null))
			return false;
		return requests.contains(request);
	}
	
	public Iterator getRequestsIterator()
	{
		if ((requests == null))
			return EmptyIterator.getInstance();
		return requests.iterator();
	}
	
	public boolean addRequest(ProductPreference request)
	{
		if ((requests == null))
			requests = new ArrayList();
		return requests.add(request);
	}
	
	public boolean removeRequest(ProductPreference request)
	{
		if ((requests == null))
			return false;
		return requests.remove(request);
	}
	
	public ProductPreference getRequestAt(int index)
	{
		if ((requests == null))
			throw new IndexOutOfBoundsException();
		return (ProductPreference)requests.get(index);
	}
	
	/**
	 * With no list only index 0 is accepted, since that is the only valid insertion point in an
	 * empty list; index 1 here throws before anything is created.
	 */
	public void addRequestAt(int index, ProductPreference request)
	{
		if ((requests == null))
		{
			if ((index != 0))
				throw new IndexOutOfBoundsException();
			requests = new ArrayList();
		}
		requests.add(index, request);
	}
	
	public ProductPreference removeRequestAt(int index)
	{
		if ((requests == null))
			throw new IndexOutOfBoundsException();
		return (ProductPreference)requests.remove(index);
	}
	
	public void sortRequests(Comparator cmp)
	{
		if ((requests == null))
			return;
		Collections.sort(requests, cmp);
	}
	
	/**
	 * A false return from visitor.visit stops the walk at this object, so none of its children are
	 * visited.
	 */
	public void accept(Visitor visitor)
	{
		if ((visitor == null))
			return;
		if ((visitor.visit(this) == false))
			return;
		visitChildren(visitor);
	}

	/**
	 * Order: superclass children, then common, then each request by list position; null entries
	 * are skipped rather than passed on.
	 */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		if ((common != null))
			common.accept(visitor);
		if ((requests != null))
		{
			Iterator itRequests = requests.iterator();
			while ((itRequests.hasNext()))
			{
				Visitable visitable = (ProductPreference)itRequests.next();
				if ((visitable != null))
					visitable.accept(visitor);
			}
		}
	}
	
	/**
	 * Shallow copy: the list itself is duplicated through its public clone method found by
	 * reflection, but the ProductPreference objects and common are shared with the original.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		AvailabilityProvidersLookupInput copy = (AvailabilityProvidersLookupInput)super.clone();
		copy.common = common;
		if ((requests != null))
		{
			try
			{
				// A list class without a public clone method, or one whose clone fails, surfaces
				// as CloneNotSupportedException carrying the cause's message.
				copy.requests  = (List)requests.getClass().getMethod("clone").invoke(requests);
			}
			catch (Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}
	
	public boolean equals(Object object)
	{
		if ((object == null) || !(object instanceof AvailabilityProvidersLookupInput))
			return false;
		boolean eq = true;
		AvailabilityProvidersLookupInput other = (AvailabilityProvidersLookupInput)object;
		
		eq = (eq && ((common == null) ? (other.common == null) : common.equals(other.common)));
		// A null list on one side counts as equal to an empty list on the other, e.g. null vs []
		// is equal but null vs [p] is not.
		if ((requests == null))
			eq = (eq && ((other.requests == null) || other.requests.isEmpty()));
		else if ((other.requests == null))
			eq = (eq && ((requests == null) || requests.isEmpty()));
		else
			eq = (eq && requests.equals(other.requests));
		
		return eq;
	}
	
	/**
	 * Starts from a fixed seed and adds each field's hash; an object with common null and no
	 * requests hashes to 314159, and empty lists add 0 like null ones so equal objects hash alike.
	 */
	public int hashCode()
	{
		int hc = 314159;
		
		hc += ((common == null) ? 0 : common.hashCode());
		hc += (((requests == null) || requests.isEmpty()) ? 0 : requests.hashCode());
		
		return hc;
	}

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 0x01) == 0)
        {
            common = (CoreAvailabilityInput)in.readObject();
        }
        else
        {
            common = null;
        }       
        
        // A clear 0x02 bit means the list was present, possibly with zero entries, so an empty
        // list comes back empty rather than null.
        if ((nullOrNotNull[0] & 0x02) == 0)
        {
            if ((requests == null))
            {
                requests = new ArrayList();
            }
            int requestsLength = in.readInt();
            for(int i = 0; i < requestsLength; i++)
            {
                // Each entry is preceded by a presence flag; false stands for a null entry and no
                // object follows it.
                boolean b = in.readBoolean();
                if (b)
                {
                    ProductPreference request = (ProductPreference)in.readObject();
                    requests.add(request);
                }
                else
                {
                    requests.add(null);
                }
            }
        }
        else
        {
            requests = null;
        }       
        
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // each set bit marks a field that is null and therefore not written
        byte[] nullOrNotNull = new byte[1];
        if ((common == null))
        {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x01);
        }   
        if ((requests == null))
        {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x02);
        }
        out.write(nullOrNotNull);

        if ((common != null))
        {
            out.writeObject(common);
        }   
        // For requests [a, null] this writes count 2, then true and a, then false with nothing
        // after it.
        if ((requests != null))
        {
            out.writeInt(requests.size());
            Iterator it = requests.iterator();
            while (it.hasNext())
            {
                ProductPreference request = (ProductPreference)it.next();
                boolean b = (request != null);
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(request);
                }
            }
        }   
    }

}
