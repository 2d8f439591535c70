package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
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

public class TrainAvailabilityElementInfo extends AvailabilityElementInfo
{

	private List providerSpecificInfo;
	/**
	 * Get ProviderSpecificInfo collection Size of TrainAvailabilityElementInfo
	 * @return size ProviderSpecificInfo collection size of TrainAvailabilityElementInfo
	 */
	public int getProviderSpecificInfoSize()
	{
		if(providerSpecificInfo == null)
		{
			return 0;
		}
		return providerSpecificInfo.size();
	}

	/**
	 * Get the empty state of ProviderSpecificInfo collection of TrainAvailabilityElementInfo
	 * @return flag  True if collection of ProviderSpecificInfo is empty.
	 */
	public boolean isProviderSpecificInfoEmpty()
	{
		if(providerSpecificInfo == null)
		{
			return true;
		}
		return providerSpecificInfo.isEmpty();
	}
	
	/**
	 * Clear ProviderSpecificInfo collection of TrainAvailabilityElementInfo.
	 */
	public void clearProviderSpecificInfo()
	{
		if(providerSpecificInfo == null)
		{
			// Clearing keeps an empty list, which serializes as count 0 rather than as null.
			return;
		}
		providerSpecificInfo.clear();
	}
	
	/**
	 * Check whether the ProviderSpecificInfo collection of TrainAvailabilityElementInfo contains an element.
	 * @param providerSpecificInfo Searched element
	 * @return flag  True if the element is in the ProviderSpecificInfo collection
	 */
	public boolean containsProviderSpecificInfo(String providerSpecificInfo)
	{
		if(this.providerSpecificInfo == null)
		{
			return false;
		}
		return this.providerSpecificInfo.contains(providerSpecificInfo);
	}

	/**
	 * Get an iterator on ProviderSpecificInfo collection of TrainAvailabilityElementInfo.
	 * @return providerSpecificInfo An iterator on ProviderSpecificInfo collection, empty if there is none
	 */
	public Iterator getProviderSpecificInfoIterator()
	{
		if(providerSpecificInfo == null)
		{
			return EmptyIterator.getInstance();
		}
		return providerSpecificInfo.iterator();
	}
	
	/**
	 * Add a element in the ProviderSpecificInfo collection of TrainAvailabilityElementInfo.
	 * @param providerSpecificInfo Added element in ProviderSpecificInfo collection of TrainAvailabilityElementInfo.
	 * @return flag  True if Added element is succesful
	 */
	public boolean addProviderSpecificInfo(String providerSpecificInfo)
	{
		// The list is created lazily on the first add. Null strings are accepted and stored.
		if(this.providerSpecificInfo == null)
		{
			this.providerSpecificInfo = new ArrayList();
		}
		return this.providerSpecificInfo.add(providerSpecificInfo);
	}
	
	/**
	 * Remove an element in the providerSpecificInfo collection of TrainAvailabilityElementInfo.
	 * @param providerSpecificInfo Removed element in ProviderSpecificInfo collection of TrainAvailabilityElementInfo.
	 * @return flag  True if the remove is succesful
	 */
	public boolean removeProviderSpecificInfo(String providerSpecificInfo)
	{
		if(this.providerSpecificInfo == null)
		{
			return false;
		}
		return this.providerSpecificInfo.remove(providerSpecificInfo);
	}

    /**
     * Get ProviderSpecificInfo element at specified index of TrainAvailabilityElementInfo.
     * @param index 
     * @return providerSpecificInfo An element at specified index of TrainAvailabilityElementInfo
     */
    public String getProviderSpecificInfoAt(int index)
	{
		if(providerSpecificInfo == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (String)providerSpecificInfo.get(index);
	}

	/**
	 * Add a element in the ProviderSpecificInfo collection at specified index of TrainAvailabilityElementInfo.
	 * @param index 
	 * @param providerSpecificInfo Added element in ProviderSpecificInfo collection at specified index of TrainAvailabilityElementInfo
	 */
	public void addProviderSpecificInfoAt(int index, String providerSpecificInfo)
	{
		if(this.providerSpecificInfo == null)
		{
			// Without a list, only index 0 is accepted, as an empty list would allow.
			if(index != 0)
			{
				throw new IndexOutOfBoundsException();
			}
			this.providerSpecificInfo = new ArrayList();
		}
		this.providerSpecificInfo.add(index, providerSpecificInfo);
	}

	/**
	 * Remove an element in the ProviderSpecificInfo collection at specified index of TrainAvailabilityElementInfo.
	 * @param index
     * @return Removed element at specified index of the ProviderSpecificInfo collection
	 */
	public String removeProviderSpecificInfoAt(int index)
	{
		if(providerSpecificInfo == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (String)providerSpecificInfo.remove(index);
	}
	
	public void sortProviderSpecificInfo(Comparator cmp)
	{
		if(providerSpecificInfo == null)
		{
			return;
		}
		Collections.sort(providerSpecificInfo, cmp);
	}

	@Override
	public void accept(Visitor visitor)			
	{
		// A null visitor is ignored, and a visit returning false skips the children.
		if(visitor == null)
		{
			return;
		}
		if(visitor.visit(this) == false)
		{
			return;
		}
		visitChildren(visitor);
	}

	@Override
	public void visitChildren(Visitor visitor)			
	{
		// Only inherited children are visited; the strings in providerSpecificInfo are not passed
		// to the visitor.
		super.visitChildren(visitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException			
	{
		TrainAvailabilityElementInfo copy = (TrainAvailabilityElementInfo)super.clone();

		if(providerSpecificInfo != null)
		{
			try
			{
				// Invoking the list's own clone reflectively gives the copy its own list, but the
				// strings themselves are shared.
				copy.providerSpecificInfo = (List)providerSpecificInfo.getClass().getMethod("clone", new Class[0]).invoke(providerSpecificInfo, new Object[0]);
			}
			catch(Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	@Override
	public boolean equals(Object object)			
	{
		if((object == null) || !(object instanceof TrainAvailabilityElementInfo))
		{
			return false;
		}
		boolean eq = super.equals(object);
		TrainAvailabilityElementInfo other = (TrainAvailabilityElementInfo)object;
	
		// A null list equals an empty one, and hashCode matches this by giving both 0.
		if(providerSpecificInfo == null)
		{
			eq = eq
				&& (other.providerSpecificInfo == null || other.providerSpecificInfo.isEmpty());
		}
		else
		{
			if(other.providerSpecificInfo == null)
			{
				eq = eq
				&& (providerSpecificInfo == null || providerSpecificInfo.isEmpty());
			}
			else
			{
				eq = eq
					&& providerSpecificInfo.equals(other.providerSpecificInfo);
			}
		}
			
		return eq;
	}

	@Override
	public int hashCode()			
	{
		int hc = super.hashCode();
		// An empty List hashes to 1, so the isEmpty check keeps the result consistent with the
		// null case.
		hc += (providerSpecificInfo == null || providerSpecificInfo.isEmpty() ? 0 : providerSpecificInfo.hashCode());
		return hc;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException			
	{
		super.readExternal(in);
		// Bit 1 of the flag byte is set when providerSpecificInfo is null, and only then are the
		// count and elements absent. This read must mirror writeExternal.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if((nullOrNotNull[0] & 1) == 0)
		{
			// An existing list is reused, so strings read here are appended after any it already
			// holds.
			if(this.providerSpecificInfo == null)
			{
				this.providerSpecificInfo = new ArrayList();
			}
			int providerSpecificInfoLength = in.readInt();
			for(int i = 0; i < providerSpecificInfoLength; i++)
			{
				// A false flag stands for a null entry, which is restored at the same position.
				boolean b = in.readBoolean();
				if(b)
				{
					String providerSpecificInfo = (String)in.readObject();
					this.providerSpecificInfo.add(providerSpecificInfo);
				}
				else
				{
					this.providerSpecificInfo.add(null);				
				}
			}
		}
		else
		{
			this.providerSpecificInfo = null;
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException			
	{
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		if(providerSpecificInfo == null)
			nullOrNotNull[0] |= 1;
		out.write(nullOrNotNull);

		if(providerSpecificInfo != null)
		{
			// Each string follows its own presence flag. An empty list writes count 0, while a
			// null list writes only the flag byte with bit 1 set.
			out.writeInt(providerSpecificInfo.size());
			Iterator it = providerSpecificInfo.iterator();
			while(it.hasNext())
			{
				String providerSpecificInfo = (String)it.next();
				boolean b = providerSpecificInfo != null;
				out.writeBoolean(b);
				if(b)
				{
					out.writeObject(providerSpecificInfo);
				}
			}
		}
	}
}
