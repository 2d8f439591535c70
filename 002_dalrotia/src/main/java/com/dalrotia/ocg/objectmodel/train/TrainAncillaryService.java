package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.AncillaryService;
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

public class TrainAncillaryService extends AncillaryService
{

	private CodeDescriptor serviceCategory;
	/**
	 * Get ServiceCategory of TrainAncillaryService.
	 * @return serviceCategory  ServiceCategory of TrainAncillaryService
	 */
	public CodeDescriptor getServiceCategory()
	{
		return serviceCategory;
	}
	/**
	 * Set ServiceCategory of TrainAncillaryService.
	 * @param serviceCategory
	 */	
	public void setServiceCategory(CodeDescriptor serviceCategory)
	{
		this.serviceCategory = serviceCategory;
	}
	private List suppliers;
	/**
	 * Get Suppliers collection Size of TrainAncillaryService
	 * @return size Suppliers collection size of TrainAncillaryService
	 */
	public int getSuppliersSize()
	{
		if(suppliers == null)
		{
			return 0;
		}
		return suppliers.size();
	}

	/**
	 * Get the empty state of Suppliers collection of TrainAncillaryService
	 * @return flag  True if collection of Suppliers is empty.
	 */
	public boolean isSuppliersEmpty()
	{
		if(suppliers == null)
		{
			return true;
		}
		return suppliers.isEmpty();
	}
	
	/**
	 * Clear Suppliers collection of TrainAncillaryService.
	 */
	public void clearSuppliers()
	{
		// Clearing leaves an empty list rather than null. equals treats both alike, but
		// writeExternal encodes them differently.
		if(suppliers == null)
		{
			return;
		}
		suppliers.clear();
	}
	
	/**
	 * Check whether the Suppliers collection of TrainAncillaryService contains an element.
	 * @param supplier Searched element
	 * @return flag  True if the element is in the Suppliers collection
	 */
	public boolean containsSupplier(CodeDescriptor supplier)
	{
		if(suppliers == null)
		{
			return false;
		}
		return suppliers.contains(supplier);
	}

	/**
	 * Get an iterator on Suppliers collection of TrainAncillaryService.
	 * @return suppliers An iterator on Suppliers collection, empty if there is none
	 */
	public Iterator getSuppliersIterator()
	{
		if(suppliers == null)
		{
			return EmptyIterator.getInstance();
		}
		return suppliers.iterator();
	}
	
	/**
	 * Add a element in the Suppliers collection of TrainAncillaryService.
	 * @param supplier Added element in Suppliers collection of TrainAncillaryService.
	 * @return flag  True if Added element is succesful
	 */
	public boolean addSupplier(CodeDescriptor supplier)
	{
		// The list is created on the first add, so null means nothing was added or a null list was
		// read. Null elements are accepted and stored.
		if(suppliers == null)
		{
			suppliers = new ArrayList();
		}
		return suppliers.add(supplier);
	}
	
	/**
	 * Remove an element in the suppliers collection of TrainAncillaryService.
	 * @param supplier Removed element in Suppliers collection of TrainAncillaryService.
	 * @return flag  True if the remove is succesful
	 */
	public boolean removeSupplier(CodeDescriptor supplier)
	{
		if(suppliers == null)
		{
			return false;
		}
		return suppliers.remove(supplier);
	}

    /**
     * Get Suppliers element at specified index of TrainAncillaryService.
     * @param index 
     * @return suppliers An element at specified index of TrainAncillaryService
     */
    public CodeDescriptor getSupplierAt(int index)
	{
		// A missing list behaves like an empty one for index access.
		if(suppliers == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (CodeDescriptor)suppliers.get(index);
	}

	/**
	 * Add a element in the Suppliers collection at specified index of TrainAncillaryService.
	 * @param index 
	 * @param supplier Added element in Suppliers collection at specified index of TrainAncillaryService
	 */
	public void addSupplierAt(int index, CodeDescriptor supplier)
	{
		// With no list yet, only index 0 is accepted, matching what an empty list would allow.
		if(suppliers == null)
		{
			if(index != 0)
			{
				throw new IndexOutOfBoundsException();
			}
			suppliers = new ArrayList();
		}
		suppliers.add(index, supplier);
	}

	/**
	 * Remove an element in the Suppliers collection at specified index of TrainAncillaryService.
	 * @param index
     * @return Removed element at specified index of the Suppliers collection
	 */
	public CodeDescriptor removeSupplierAt(int index)
	{
		if(suppliers == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (CodeDescriptor)suppliers.remove(index);
	}
	
	/**
	 * This does nothing when the list is null.
	 */
	public void sortSuppliers(Comparator cmp)
	{
		if(suppliers == null)
		{
			return;
		}
		Collections.sort(suppliers, cmp);
	}
	private List travellers;
	/**
	 * Get Travellers collection Size of TrainAncillaryService
	 * @return size Travellers collection size of TrainAncillaryService
	 */
	public int getTravellersSize()
	{
		if(travellers == null)
		{
			return 0;
		}
		return travellers.size();
	}

	/**
	 * Get the empty state of Travellers collection of TrainAncillaryService
	 * @return flag  True if collection of Travellers is empty.
	 */
	public boolean isTravellersEmpty()
	{
		if(travellers == null)
		{
			return true;
		}
		return travellers.isEmpty();
	}
	
	/**
	 * Clear Travellers collection of TrainAncillaryService.
	 */
	public void clearTravellers()
	{
		if(travellers == null)
		{
			return;
		}
		travellers.clear();
	}
	
	/**
	 * Check whether the Travellers collection of TrainAncillaryService contains an element.
	 * @param traveller Searched element
	 * @return flag  True if the element is in the Travellers collection
	 */
	public boolean containsTraveller(Traveller traveller)
	{
		if(travellers == null)
		{
			return false;
		}
		return travellers.contains(traveller);
	}

	/**
	 * Get an iterator on Travellers collection of TrainAncillaryService.
	 * @return travellers An iterator on Travellers collection, empty if there is none
	 */
	public Iterator getTravellersIterator()
	{
		if(travellers == null)
		{
			return EmptyIterator.getInstance();
		}
		return travellers.iterator();
	}
	
	/**
	 * Add a element in the Travellers collection of TrainAncillaryService.
	 * @param traveller Added element in Travellers collection of TrainAncillaryService.
	 * @return flag  True if Added element is succesful
	 */
	public boolean addTraveller(Traveller traveller)
	{
		if(travellers == null)
		{
			travellers = new ArrayList();
		}
		return travellers.add(traveller);
	}
	
	/**
	 * Remove an element in the travellers collection of TrainAncillaryService.
	 * @param traveller Removed element in Travellers collection of TrainAncillaryService.
	 * @return flag  True if the remove is succesful
	 */
	public boolean removeTraveller(Traveller traveller)
	{
		if(travellers == null)
		{
			return false;
		}
		return travellers.remove(traveller);
	}

    /**
     * Get Travellers element at specified index of TrainAncillaryService.
     * @param index 
     * @return travellers An element at specified index of TrainAncillaryService
     */
    public Traveller getTravellerAt(int index)
	{
		if(travellers == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (Traveller)travellers.get(index);
	}

	/**
	 * Add a element in the Travellers collection at specified index of TrainAncillaryService.
	 * @param index 
	 * @param traveller Added element in Travellers collection at specified index of TrainAncillaryService
	 */
	public void addTravellerAt(int index, Traveller traveller)
	{
		// The same index rule as addSupplierAt applies: without a list, only index 0 is valid.
		if(travellers == null)
		{
			if(index != 0)
			{
				throw new IndexOutOfBoundsException();
			}
			travellers = new ArrayList();
		}
		travellers.add(index, traveller);
	}

	/**
	 * Remove an element in the Travellers collection at specified index of TrainAncillaryService.
	 * @param index
     * @return Removed element at specified index of the Travellers collection
	 */
	public Traveller removeTravellerAt(int index)
	{
		if(travellers == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (Traveller)travellers.remove(index);
	}
	
	public void sortTravellers(Comparator cmp)
	{
		if(travellers == null)
		{
			return;
		}
		Collections.sort(travellers, cmp);
	}

	@Override
	public void accept(Visitor visitor)			
	{
		// A null visitor is ignored, and a visit returning false stops the descent into children.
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
		// Children are visited in a fixed order: inherited ones, then serviceCategory, suppliers
		// and travellers. Null entries are skipped.
		super.visitChildren(visitor);
		if(serviceCategory != null)
		{
			serviceCategory.accept(visitor);
		}
		
		if(suppliers != null)
		{
			Iterator itSuppliers = suppliers.iterator();
			while (itSuppliers.hasNext())
			{
				Visitable visitable = (CodeDescriptor)itSuppliers.next();
				if(visitable != null)
				{
					visitable.accept(visitor);
				}
			}
		}
		
		if(travellers != null)
		{
			Iterator itTravellers = travellers.iterator();
			while (itTravellers.hasNext())
			{
				Visitable visitable = (Traveller)itTravellers.next();
				if(visitable != null)
				{
					visitable.accept(visitor);
				}
			}
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException			
	{
		TrainAncillaryService copy = (TrainAncillaryService)super.clone();
		// serviceCategory is shared with the copy, not cloned.
		copy.serviceCategory = this.serviceCategory;

		if(suppliers != null)
		{
			try
			{
				// The list's own public clone is invoked reflectively because the field is typed
				// only as List. The copy gets a new list holding the same element objects, and any
				// failure is rethrown as CloneNotSupportedException.
				copy.suppliers = (List)suppliers.getClass().getMethod("clone", new Class[0]).invoke(suppliers, new Object[0]);
			}
			catch(Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if(travellers != null)
		{
			try
			{
				copy.travellers = (List)travellers.getClass().getMethod("clone", new Class[0]).invoke(travellers, new Object[0]);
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
		if((object == null) || !(object instanceof TrainAncillaryService))
		{
			return false;
		}
		boolean eq = super.equals(object);
		TrainAncillaryService other = (TrainAncillaryService)object;
	
		eq = eq
			&& (serviceCategory == null ? other.serviceCategory == null : serviceCategory.equals(other.serviceCategory));
			
		// A null list and an empty list count as equal. hashCode keeps this rule by mapping both
		// to 0.
		if(suppliers == null)
		{
			eq = eq
				&& (other.suppliers == null || other.suppliers.isEmpty());
		}
		else
		{
			if(other.suppliers == null)
			{
				eq = eq
				&& (suppliers == null || suppliers.isEmpty());
			}
			else
			{
				eq = eq
					&& suppliers.equals(other.suppliers);
			}
		}
			
		if(travellers == null)
		{
			eq = eq
				&& (other.travellers == null || other.travellers.isEmpty());
		}
		else
		{
			if(other.travellers == null)
			{
				eq = eq
				&& (travellers == null || travellers.isEmpty());
			}
			else
			{
				eq = eq
					&& travellers.equals(other.travellers);
			}
		}
			
		return eq;
	}

	@Override
	public int hashCode()			
	{
		int hc = super.hashCode();
		hc += (serviceCategory == null ? 0 : serviceCategory.hashCode());
		// The isEmpty test matters because an empty List hashes to 1, which would differ from the
		// 0 used for null while equals treats the two as equal.
		hc += (suppliers == null || suppliers.isEmpty() ? 0 : suppliers.hashCode());
		hc += (travellers == null || travellers.isEmpty() ? 0 : travellers.hashCode());
		return hc;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException			
	{
		super.readExternal(in);
		// One flag byte records which fields are null: bit 1 for serviceCategory, bit 2 for
		// suppliers, bit 4 for travellers. Payloads for set bits are absent, so this read order
		// must match writeExternal exactly.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if((nullOrNotNull[0] & 1) == 0)
		{
			serviceCategory = (CodeDescriptor)in.readObject();
		}
		else
		{
			serviceCategory = null;
		}
		if((nullOrNotNull[0] & 2) == 0)
		{
			// An existing list is reused rather than replaced, so elements read here are appended
			// after any it already holds.
			if(this.suppliers == null)
			{
				this.suppliers = new ArrayList();
			}
			int suppliersLength = in.readInt();
			for(int i = 0; i < suppliersLength; i++)
			{
				// Each element carries its own presence flag, so null entries come back at the
				// same positions.
				boolean b = in.readBoolean();
				if(b)
				{
					CodeDescriptor supplier = (CodeDescriptor)in.readObject();
					this.suppliers.add(supplier);
				}
				else
				{
					this.suppliers.add(null);				
				}
			}
		}
		else
		{
			this.suppliers = null;
		}
		
		if((nullOrNotNull[0] & 4) == 0)
		{
			if(this.travellers == null)
			{
				this.travellers = new ArrayList();
			}
			int travellersLength = in.readInt();
			for(int i = 0; i < travellersLength; i++)
			{
				boolean b = in.readBoolean();
				if(b)
				{
					Traveller traveller = (Traveller)in.readObject();
					this.travellers.add(traveller);
				}
				else
				{
					this.travellers.add(null);				
				}
			}
		}
		else
		{
			this.travellers = null;
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException			
	{
		super.writeExternal(out);
		// A set bit means the field is null. For example, a null serviceCategory, a suppliers list
		// and null travellers give 1 | 4 = 5.
		byte[] nullOrNotNull = new byte[1];
		if(serviceCategory == null)
			nullOrNotNull[0] |= 1;
		if(suppliers == null)
			nullOrNotNull[0] |= 2;
		if(travellers == null)
			nullOrNotNull[0] |= 4;
		out.write(nullOrNotNull);

		if(serviceCategory != null)
		{
			out.writeObject(serviceCategory);
		}
		if(suppliers != null)
		{
			// Each list is written as its element count, then for every element a boolean and, if
			// true, the object. An empty list writes count 0, while a null list writes nothing
			// beyond its flag bit.
			out.writeInt(suppliers.size());
			Iterator it = suppliers.iterator();
			while(it.hasNext())
			{
				CodeDescriptor supplier = (CodeDescriptor)it.next();
				boolean b = supplier != null;
				out.writeBoolean(b);
				if(b)
				{
					out.writeObject(supplier);
				}
			}
		}
		if(travellers != null)
		{
			out.writeInt(travellers.size());
			Iterator it = travellers.iterator();
			while(it.hasNext())
			{
				Traveller traveller = (Traveller)it.next();
				boolean b = traveller != null;
				out.writeBoolean(b);
				if(b)
				{
					out.writeObject(traveller);
				}
			}
		}
	}
}
