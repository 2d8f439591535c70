/*
 * Holds a pricing-record reference string and a list of FareRemarkReference entries, where the
 * list is created only on first use. The read methods treat a missing list as empty. Visiting goes
 * to this entity first, then its base children, then each non-null list element. The externalized
 * form is a one-byte null mask (0x01 for the reference, 0x02 for the list) followed by whichever
 * fields are present, and readExternal consumes them in that same order. equals and hashCode treat
 * a null list and an empty list as the same value.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord.fareremarksassociation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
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
 * AirPricingRecordAssociation class represent a relation between a pricing and Fare remarks group to indicate the whole group applies 
 * to teh pricing.
 */

public class AirPricingRecordAssociation extends EntityImpl implements Entity
{
	private String airPricingRecordReference;
	/**
	 * Stays null until an add creates it, or until readExternal builds it. Size, empty, contains
	 * and iterator report a null list as empty, while index-based access on it throws
	 * IndexOutOfBoundsException.
	 */
	private List fareRemarkReferences;

	public String getAirPricingRecordReference()
	{
		return airPricingRecordReference;
	}

	public void setAirPricingRecordReference(String airPricingRecordReference)
	{
		this.airPricingRecordReference = airPricingRecordReference;
	}

	public int getFareRemarkReferencesSize()
	{
		if(fareRemarkReferences == null)
		{
			return 0;
		}
		return fareRemarkReferences.size();
	}

	public boolean isFareRemarkReferencesEmpty()
	{
		if(fareRemarkReferences == null)
		{
			return true;
		}
		return fareRemarkReferences.isEmpty();
	}

	public void clearFareRemarkReferences()
	{
		if(fareRemarkReferences == null)
		{
			return;
		}
		fareRemarkReferences.clear();
	}

	public boolean containsFareRemarkReference(FareRemarkReference fareRemarkReference)
	{
		if(fareRemarkReferences == null)
		{
			return false;
		}
		return fareRemarkReferences.contains(fareRemarkReference);
	}

	/**
	 * Without a list this returns the shared empty iterator. Otherwise it returns the list's own
	 * iterator, so removing through it changes this entity.
	 */
	public Iterator getFareRemarkReferencesIterator()
	{
		if(fareRemarkReferences == null)
		{
			return EmptyIterator.getInstance();
		}
		return fareRemarkReferences.iterator();
	}

	/**
	 * Creates the ArrayList lazily. Nulls and duplicates are both accepted, and ArrayList.add
	 * always returns true.
	 */
	public boolean addFareRemarkReference(FareRemarkReference fareRemarkReference)
	{
		if(fareRemarkReferences == null)
		{
			fareRemarkReferences = new ArrayList();
		}
		return fareRemarkReferences.add(fareRemarkReference);
	}

	public boolean removeFareRemarkReference(FareRemarkReference fareRemarkReference)
	{
		if(fareRemarkReferences == null)
		{
			return false;
		}
		return fareRemarkReferences.remove(fareRemarkReference);
	}

	public FareRemarkReference getFareRemarkReferenceAt(int index)
	{
		if(fareRemarkReferences == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (FareRemarkReference)fareRemarkReferences.get(index);
	}

	/**
	 * Without a list, index 0 is the only valid insert position, as for an empty ArrayList. For
	 * example, index 1 throws, while index 0 creates the list and stores the element.
	 */
	public void addFareRemarkReferenceAt(int index, FareRemarkReference fareRemarkReference)
	{
		if(fareRemarkReferences == null)
		{
			if(index != 0)
			{
				throw new IndexOutOfBoundsException();
			}
			fareRemarkReferences = new ArrayList();
		}
		fareRemarkReferences.add(index, fareRemarkReference);
	}

	public FareRemarkReference removeFareRemarkReferenceAt(int index)
	{
		if(fareRemarkReferences == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (FareRemarkReference)fareRemarkReferences.remove(index);
	}

	/**
	 * Does nothing when no list exists. Otherwise the list is sorted in place by cmp.
	 */
	public void sortFareRemarkReferences(Comparator cmp)
	{
		if(fareRemarkReferences == null)
		{
			return;
		}
		Collections.sort(fareRemarkReferences, cmp);
	}

	public void accept(Visitor visitor)
	{
		if(visitor == null)
		{
			return;
		}
		// If the visitor returns false, this entity's children are not visited.
		if(!(visitor.visit(this)))
		{
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Base-class children come first, then list elements in list order, and null entries are
	 * skipped.
	 */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		if(fareRemarkReferences != null)
		{
			Iterator itFareRemarkReferences = fareRemarkReferences.iterator();
			while(itFareRemarkReferences.hasNext())
			{
				Visitable visitable = (FareRemarkReference)itFareRemarkReferences.next();
				if(visitable != null)
				{
					visitable.accept(visitor);
				}
			}
		}
	}

	public Object clone() throws CloneNotSupportedException
	{
		final AirPricingRecordAssociation copy = (AirPricingRecordAssociation)super.clone();
		if(fareRemarkReferences != null)
		{
			try
			{
				// Calls the list's public clone method reflectively. For the ArrayList this class
				// creates, that gives a shallow copy: the new list holds the same
				// FareRemarkReference objects. Any reflective failure is rethrown as
				// CloneNotSupportedException with the cause's message.
				copy.fareRemarkReferences = (List)(fareRemarkReferences.getClass().getMethod("clone", new Class[]{}).invoke(fareRemarkReferences, new Object[]{}));
			}
			catch(Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(Object object)
	{
		if(object == null || !(object instanceof AirPricingRecordAssociation))
		{
			return false;
		}
		boolean eq = true;

		final AirPricingRecordAssociation other = (AirPricingRecordAssociation)object;
		eq = eq && (airPricingRecordReference == null ? (other.airPricingRecordReference == null) : airPricingRecordReference.equals(other.airPricingRecordReference));

		// A null list matches a null or empty list on the other side. When both lists exist, they
		// are compared element by element in order through List.equals.
		if(fareRemarkReferences == null)
		{
			eq = eq && (other.fareRemarkReferences == null || other.fareRemarkReferences.isEmpty());
		}
		else if(other.fareRemarkReferences == null)
		{
			eq = eq && (fareRemarkReferences == null || fareRemarkReferences.isEmpty());
		}
		else
		{
			eq = eq && fareRemarkReferences.equals(other.fareRemarkReferences);
		}

		return eq;
	}

	public int hashCode()
	{
		// The field terms are added, so their order does not change the result.
		int hc = 314159;
		hc = hc + (airPricingRecordReference == null ? 0 : airPricingRecordReference.hashCode());
		// An empty list contributes 0, the same as null, so objects that equals treats as equal
		// also hash the same.
		hc = hc + (fareRemarkReferences == null || fareRemarkReferences.isEmpty() ? 0 : fareRemarkReferences.hashCode());

		return hc;
	}

	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException
	{
		final byte [] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// A clear bit means the field's data follows in the stream; a set bit means the field is
		// null and nothing was written for it.
		if((nullOrNotNull[0] & (byte)0x01) == (byte)0x00)
		{
			airPricingRecordReference = (String)in.readObject();
		}
		else
		{
			airPricingRecordReference = null;
		}

		if((nullOrNotNull[0] & (byte)0x02) == (byte)0x00)
		{
			// An existing list is kept and not cleared, so decoded references are appended after
			// any it already holds.
			if(fareRemarkReferences == null)
			{
				fareRemarkReferences = new ArrayList();
			}
			// Reads the element count, then for each slot a presence boolean and, if true, the
			// object. Null slots come back as null, so positions are preserved.
			final int fareRemarkReferencesLength = in.readInt();
			for(int i = 0; i < fareRemarkReferencesLength; i++)
			{
				final boolean b = in.readBoolean();
				if(b)
				{
					final FareRemarkReference fareRemarkReference = (FareRemarkReference)in.readObject();
					fareRemarkReferences.add(fareRemarkReference);
				}
				else
				{
					fareRemarkReferences.add(null);
				}
			}
		}
		else
		{
			fareRemarkReferences = null;
		}
	}

	public void writeExternal(ObjectOutput out)
		throws IOException
	{
		final byte [] nullOrNotNull = new byte[1];

		// For example, a null reference with a present list gives the mask 0x01, and both null
		// gives 0x03.
		if(airPricingRecordReference == null)
		{
			nullOrNotNull[0] |= (byte)0x01;
		}
		if(fareRemarkReferences == null)
		{
			nullOrNotNull[0] |= (byte)0x02;
		}
		// The mask goes out before any field so the reader knows which fields follow.
		out.write(nullOrNotNull);

		if(airPricingRecordReference != null)
		{
			out.writeObject(airPricingRecordReference);
		}

		if(fareRemarkReferences != null)
		{
			// Element count first, then a presence flag per element, mirroring the loop in
			// readExternal.
			out.writeInt(fareRemarkReferences.size());
			{
				final Iterator it = fareRemarkReferences.iterator();
				while(it.hasNext())
				{
					final FareRemarkReference fareRemarkReference = (FareRemarkReference)it.next();
					final boolean b = fareRemarkReference != null;
					out.writeBoolean(b);
					if(b)
					{
						out.writeObject(fareRemarkReference);
					}
				}
			}
		}

	}

};
