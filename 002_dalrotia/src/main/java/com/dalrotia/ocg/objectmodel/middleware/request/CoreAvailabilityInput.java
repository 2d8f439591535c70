/*
 * Carries the core criteria of an availability search: distance unit, requested elements, an id,
 * travellers, trip duration, trip type and contextualization data. The two lists are created
 * lazily and every list accessor treats null as empty, with only the indexed getters and removers
 * throwing. Visitors descend into elements, then travellers, then tripDuration; the other fields
 * are not visited. writeExternal and readExternal exchange one null-flag byte followed by each
 * present field, with the two enums sent as their constant names.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.TripDuration;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchContextualizationData;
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

public class CoreAvailabilityInput extends EntityImpl implements Entity
{
	
	/**
	 * Stored on the stream by constant name, so renaming a constant stops older data from being
	 * read.
	 */
	private DistanceUnitEnum distanceUnit;
	/**
	 * Raw list of RequestedElement, null until first added to; it may contain null entries.
	 */
	private List elements;
	private Integer id;
	/**
	 * Raw list of Traveller, handled exactly like elements, including lazy creation and null
	 * entries.
	 */
	private List travellers;
	private TripDuration tripDuration;
	private TripTypeEnum tripType;
	/** The context of the search (traveller history), set by the smart search contextualization. */
	private SmartSearchContextualizationData contextualizationData;
	
	public SmartSearchContextualizationData getContextualizationData()
	{
		return contextualizationData;
	}
	
	public void setContextualizationData(SmartSearchContextualizationData contextualizationData)
	{
		this.contextualizationData = contextualizationData;
	}
	
	
	public DistanceUnitEnum getDistanceUnit()
	{
		return distanceUnit;
	}
	
	public void setDistanceUnit(DistanceUnitEnum distanceUnit)
	{
		this.distanceUnit = distanceUnit;
	}
	
	
	public int getElementsSize()
	{
		if ((elements == null))
			return 0;
		return elements.size();
	}
	
	public boolean isElementsEmpty()
	{
		if ((elements == null))
			return true;
		return elements.isEmpty();
	}
	
	public void clearElements()
	{
		if ((elements == null))
			return;
		elements.clear();
	}
	
	public boolean containsElement(RequestedElement element)
	{
		if ((elements == null))
			return false;
		return elements.contains(element);
	}
	
	/**
	 * Returns the EmptyIterator instance when no list exists yet, instead of creating a list.
	 */
	public Iterator getElementsIterator()
	{
		if ((elements == null))
			return EmptyIterator.getInstance();
		return elements.iterator();
	}
	
	/**
	 * Creates the list on first use, so the first add turns a null list into a one-entry list.
	 */
	public boolean addElement(RequestedElement element)
	{
		if ((elements == null))
			elements = new ArrayList();
		return elements.add(element);
	}
	
	public boolean removeElement(RequestedElement element)
	{
		if ((elements == null))
			return false;
		return elements.remove(element);
	}
	
	/**
	 * Throws IndexOutOfBoundsException when no list exists, the same as for any index into an
	 * empty list.
	 */
	public RequestedElement getElementAt(int index)
	{
		if ((elements == null))
			throw new IndexOutOfBoundsException();
		return (RequestedElement)elements.get(index);
	}
	
	/**
	 * With no list only index 0 is accepted; any other index throws before a list is created, as
	 * it would for an empty list.
	 */
	public void addElementAt(int index, RequestedElement element)
	{
		if ((elements == null))
		{
			if ((index != 0))
				throw new IndexOutOfBoundsException();
			elements = new ArrayList();
		}
		elements.add(index, element);
	}
	
	public RequestedElement removeElementAt(int index)
	{
		if ((elements == null))
			throw new IndexOutOfBoundsException();
		return (RequestedElement)elements.remove(index);
	}
	
	/**
	 * A null comparator makes Collections.sort fall back to natural ordering, so every element
	 * must then be Comparable.
	 */
	public void sortElements(Comparator cmp)
	{
		if ((elements == null))
			return;
		Collections.sort(elements, cmp);
	}
	
	public Integer getId()
	{
		return id;
	}
	
	public void setId(Integer id)
	{
		this.id = id;
	}
	
	
	public int getTravellersSize()
	{
		if ((travellers == null))
			return 0;
		return travellers.size();
	}
	
	public boolean isTravellersEmpty()
	{
		if ((travellers == null))
			return true;
		return travellers.isEmpty();
	}
	
	public void clearTravellers()
	{
		if ((travellers == null))
			return;
		travellers.clear();
	}
	
	public boolean containsTraveller(Traveller traveller)
	{
		if ((travellers == null))
			return false;
		return travellers.contains(traveller);
	}
	
	public Iterator getTravellersIterator()
	{
		if ((travellers == null))
			return EmptyIterator.getInstance();
		return travellers.iterator();
	}
	
	public boolean addTraveller(Traveller traveller)
	{
		if ((travellers == null))
			travellers = new ArrayList();
		return travellers.add(traveller);
	}
	
	public boolean removeTraveller(Traveller traveller)
	{
		if ((travellers == null))
			return false;
		return travellers.remove(traveller);
	}
	
	public Traveller getTravellerAt(int index)
	{
		if ((travellers == null))
			throw new IndexOutOfBoundsException();
		return (Traveller)travellers.get(index);
	}
	
	public void addTravellerAt(int index, Traveller traveller)
	{
		if ((travellers == null))
		{
			if ((index != 0))
				throw new IndexOutOfBoundsException();
			travellers = new ArrayList();
		}
		travellers.add(index, traveller);
	}
	
	public Traveller removeTravellerAt(int index)
	{
		if ((travellers == null))
			throw new IndexOutOfBoundsException();
		return (Traveller)travellers.remove(index);
	}
	
	public void sortTravellers(Comparator cmp)
	{
		if ((travellers == null))
			return;
		Collections.sort(travellers, cmp);
	}
	
	public TripDuration getTripDuration()
	{
		return tripDuration;
	}
	
	public void setTripDuration(TripDuration tripDuration)
	{
		this.tripDuration = tripDuration;
	}
	
	public TripTypeEnum getTripType()
	{
		return tripType;
	}
	
	public void setTripType(TripTypeEnum tripType)
	{
		this.tripType = tripType;
	}
	
	/**
	 * If visitor.visit returns false the walk stops here and no child of this object is visited.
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
	 * Superclass children come first, then each non-null element, then each non-null traveller,
	 * then tripDuration.
	 */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		if ((elements != null))
		{
			Iterator itElements = elements.iterator();
			while ((itElements.hasNext()))
			{
				// Entries are cast to RequestedElement before use as Visitable, so any other type
				// in the raw list throws ClassCastException during a visit.
				Visitable visitable = (RequestedElement)itElements.next();
				if ((visitable != null))
					visitable.accept(visitor);
			}
		}
		if ((travellers != null))
		{
			Iterator itTravellers = travellers.iterator();
			while ((itTravellers.hasNext()))
			{
				Visitable visitable = (Traveller)itTravellers.next();
				if ((visitable != null))
					visitable.accept(visitor);
			}
		}
		if ((tripDuration != null))
			tripDuration.accept(visitor);
	}
	
	/**
	 * Shallow copy: both lists are duplicated, but their entries and every other field reference
	 * are shared with the original.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		CoreAvailabilityInput copy = (CoreAvailabilityInput)super.clone();
		copy.distanceUnit = distanceUnit;
		if ((elements != null))
		{
			try
			{
				// The list's own public clone method is looked up reflectively; if it is missing
				// or fails, the error becomes CloneNotSupportedException with the same message.
				copy.elements  = (List)elements.getClass().getMethod("clone", null).invoke(elements, null);
			}
			catch (Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if ((travellers != null))
		{
			try
			{
				copy.travellers  = (List)travellers.getClass().getMethod("clone", null).invoke(travellers, null);
			}
			catch (Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		// tripDuration and contextualizationData are the same objects in both copies, so a change
		// made through either copy is seen by both.
		copy.tripDuration = tripDuration;
		copy.tripType = tripType;
		copy.contextualizationData = contextualizationData;
		return copy;
	}
	
	/**
	 * Null and empty lists compare equal to each other; the single-valued fields use null-safe
	 * equals.
	 */
	public boolean equals(Object object)
	{
		if ((object == null) || !(object instanceof CoreAvailabilityInput))
			return false;
		boolean eq = true;
		CoreAvailabilityInput other = (CoreAvailabilityInput)object;
		
		eq = (eq && ((distanceUnit == null) ? (other.distanceUnit == null) : distanceUnit.equals(other.distanceUnit)));
		// Example: elements null here and [] there is equal; null here and [e] there is not.
		if ((elements == null))
			eq = (eq && ((other.elements == null) || other.elements.isEmpty()));
		else if ((other.elements == null))
			eq = (eq && ((elements == null) || elements.isEmpty()));
		else
			eq = (eq && elements.equals(other.elements));
		eq = (eq && ((id == null) ? (other.id == null) : id.equals(other.id)));
		if ((travellers == null))
			eq = (eq && ((other.travellers == null) || other.travellers.isEmpty()));
		else if ((other.travellers == null))
			eq = (eq && ((travellers == null) || travellers.isEmpty()));
		else
			eq = (eq && travellers.equals(other.travellers));
		eq = (eq && ((tripDuration == null) ? (other.tripDuration == null) : tripDuration.equals(other.tripDuration)));
		eq = (eq && ((tripType == null) ? (other.tripType == null) : tripType.equals(other.tripType)));
		
		return eq;
	}
	
	/**
	 * Adds per-field hashes onto the seed 314159; with every field null or empty the result is
	 * exactly 314159.
	 */
	public int hashCode()
	{
		int hc = 314159;
		
		hc += ((distanceUnit == null) ? 0 : distanceUnit.hashCode());
		// Empty lists add 0 just like null ones, so objects that equals treats as equal also hash
		// equally.
		hc += (((elements == null) || elements.isEmpty()) ? 0 : elements.hashCode());
		hc += ((id == null) ? 0 : id.hashCode());
		hc += (((travellers == null) || travellers.isEmpty()) ? 0 : travellers.hashCode());
		hc += ((tripDuration == null) ? 0 : tripDuration.hashCode());
		hc += ((tripType == null) ? 0 : tripType.hashCode());
		
		return hc;
	}

    /**
     * Fields are read in the same fixed order writeExternal writes them, one flag bit each: 0x01
     * distanceUnit, 0x02 elements, 0x04 id, 0x08 travellers, 0x10 tripDuration, 0x20 tripType,
     * 0x40 contextualizationData.
     * Adding or reordering a field changes the stream for both sides at once.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        // readFully blocks until the flag byte arrives and throws EOFException if the stream ends
        // first.
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 0x01) == 0)
        {
            // valueOf throws IllegalArgumentException if the stored name is not a constant of
            // DistanceUnitEnum.
            distanceUnit = DistanceUnitEnum.valueOf(in.readUTF());
        }
        else
        {
            distanceUnit = null;
        }       
        
        if ((nullOrNotNull[0] & 0x02) == 0)
        {
            // An existing list is reused, and the entries read are appended after whatever it
            // already holds.
            if ((elements == null))
            {
                elements = new ArrayList();
            }
            // A present list is written with its size, so a count of zero restores an empty list,
            // distinct from the null that the flag bit signals.
            int elementsLength = in.readInt();
            for(int i = 0; i < elementsLength; i++)
            {
                // Presence flag per entry: false means the entry was null and no object follows.
                boolean b = in.readBoolean();
                if (b)
                {
                    RequestedElement element = (RequestedElement)in.readObject();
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
        
        if ((nullOrNotNull[0] & 0x04) == 0)
        {
            // Read as a serialized object rather than a primitive int, matching writeObject on the
            // writing side.
            id = (Integer)in.readObject();
        }
        else
        {
            id = null;
        }       
        
        if ((nullOrNotNull[0] & 0x08) == 0)
        {
            if ((travellers == null))
            {
                travellers = new ArrayList();
            }
            int travellersLength = in.readInt();
            for(int i = 0; i < travellersLength; i++)
            {
                boolean b = in.readBoolean();
                if (b)
                {
                    Traveller traveller = (Traveller)in.readObject();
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
        
        if ((nullOrNotNull[0] & 0x10) == 0)
        {
            tripDuration = (TripDuration)in.readObject();
        }
        else
        {
            tripDuration = null;
        }       
        
        if ((nullOrNotNull[0] & 0x20) == 0)
        {
            // Same name-based decoding as distanceUnit; an unknown name throws
            // IllegalArgumentException.
            tripType = TripTypeEnum.valueOf(in.readUTF());
        }
        else
        {
            tripType = null;
        }       
        
        if ((nullOrNotNull[0] & 0x40) == 0)
        {
            contextualizationData = (SmartSearchContextualizationData)in.readObject();
        }
        else
        {
            contextualizationData = null;
        }
    }

    /**
     * Example: id, tripType and contextualizationData null, everything else set gives
     * 0x04 | 0x20 | 0x40 = 0x64. Bit 0x80 is never set.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // each set bit marks a field that is null and therefore not written
        byte[] nullOrNotNull = new byte[1];
        // All flags are set before any field is written, because the reader needs the byte first
        // to know which fields follow.
        if ((distanceUnit == null))
        {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x01);
        }   
        if ((elements == null))
        {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x02);
        }   
        if ((id == null))
        {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x04);
        }   
        if ((travellers == null))
        {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x08);
        }   
        if ((tripDuration == null))
        {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x10);
        }   
        if ((tripType == null))
        {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x20);
        }
        if ((contextualizationData == null))
        {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 0x40);
        }
        // Exactly one byte is written; with every field present it is 0 and all seven fields
        // follow.
        out.write(nullOrNotNull);

        if ((distanceUnit != null))
        {
            out.writeUTF(distanceUnit.name());
        }   
        if ((elements != null))
        {
            // For elements [e, null] this writes count 2, true, e, then false with no object.
            out.writeInt(elements.size());
            Iterator it = elements.iterator();
            while (it.hasNext())
            {
                RequestedElement element = (RequestedElement)it.next();
                // The flag keeps null entries in their position, so list indexes survive a write
                // followed by a read.
                boolean b = (element != null);
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(element);
                }
            }
        }   
        if ((id != null))
        {
            out.writeObject(id);
        }   
        // Travellers use the same count plus per-entry presence-flag layout as elements.
        if ((travellers != null))
        {
            out.writeInt(travellers.size());
            Iterator it = travellers.iterator();
            while (it.hasNext())
            {
                Traveller traveller = (Traveller)it.next();
                boolean b = (traveller != null);
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(traveller);
                }
            }
        }   
        if ((tripDuration != null))
        {
            out.writeObject(tripDuration);
        }   
        if ((tripType != null))
        {
            // name() is written rather than the ordinal, so reordering TripTypeEnum constants does
            // not change the stream.
            out.writeUTF(tripType.name());
        }   
        if ((contextualizationData != null))
        {
            out.writeObject(contextualizationData);
        }
    }

}
