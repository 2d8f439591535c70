/*
 * Models a fare calculation as three lazily created lists plus one raw calculation string. The
 * lists hold fare components, fare component groups and raw calculation strings. Each list field
 * stays null until the first add, and every accessor treats null as empty, so through these
 * methods a null list behaves like an empty one. Visitors walk into component and group elements,
 * while clone, equals and hashCode cover all four fields. writeExternal emits a one-byte null mask
 * followed by each non-null field in declaration order, and readExternal consumes them in that
 * same order.
 */
package com.dalrotia.ocg.objectmodel.common.faredetails;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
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

public class FareCalculation extends EntityImpl
{
	/**
	 * The lists are untyped; each accessor casts elements back to FareComponent,
	 * FareComponentsGroup or String, so each list holds only the type its accessors accept.
	 */
	private List   fareComponents;
	private List   fareComponentsGroupList;
	private String rawFareCalculation;
	private List   rawFareCalculationInList;

	/**
	 * Returns 0 for a list never created, the same as for an emptied one.
	 */
	public int getFareComponentsSize()
	{
		if (fareComponents == null)
		{
			return 0;
		}
		return fareComponents.size();
	}

	public boolean isFareComponentsEmpty()
	{
		if (fareComponents == null)
		{
			return true;
		}
		return fareComponents.isEmpty();
	}

	public void clearFareComponents()
	{
		if (fareComponents == null)
		{
			return;
		}

		fareComponents.clear();
	}

	public boolean containsFareComponent(FareComponent fareComponent)
	{
		if (fareComponents == null)
		{
			return false;
		}

		return fareComponents.contains(fareComponent);
	}

	public Iterator getFareComponentsIterator()
	{
		if (fareComponents == null)
		{
			return EmptyIterator.getInstance();
		}

		return fareComponents.iterator();
	}

	/**
	 * Creates the list on first add; ArrayList.add always returns true, and null elements are
	 * accepted.
	 */
	public boolean addFareComponent(FareComponent fareComponent)
	{
		if (fareComponents == null)
		{
			fareComponents = new ArrayList();
		}

		return fareComponents.add(fareComponent);
	}

	/**
	 * Removes the first element equal to the argument; returns false when the list was never
	 * created or holds no match.
	 */
	public boolean removeFareComponent(FareComponent fareComponent)
	{
		if (fareComponents == null)
		{
			return false;
		}

		return fareComponents.remove(fareComponent);
	}

	/**
	 * With no list there is nothing to index, so it throws the same exception type ArrayList.get
	 * would for an empty list.
	 */
	public FareComponent getFareComponentAt(int index)
	{
		if (fareComponents == null)
		{
			throw new IndexOutOfBoundsException();
		}

		return (FareComponent) fareComponents.get(index);
	}

	/**
	 * An uncreated list counts as empty, where 0 is the only valid insert position; e.g. index 0
	 * creates the list and inserts, while index 1 throws.
	 */
	public void addFareComponentAt(int index, FareComponent fareComponent)
	{
		if (fareComponents == null)
		{
			if (index != 0)
			{
				throw new IndexOutOfBoundsException();
			}

			fareComponents = new ArrayList();
		}

		fareComponents.add(index, fareComponent);
	}

	public FareComponent removeFareComponentAt(int index)
	{
		if (fareComponents == null)
		{
			throw new IndexOutOfBoundsException();
		}

		return (FareComponent) fareComponents.remove(index);
	}

	/**
	 * Sorts in place; a null comparator makes Collections.sort use the elements' natural ordering.
	 */
	public void sortFareComponents(Comparator comparator)
	{
		if (fareComponents == null)
		{
			return;
		}

		Collections.sort(fareComponents, comparator);
	}

	/**
	 * The group list accessors follow the same null-as-empty and lazy-creation rules as the fare
	 * component accessors above.
	 */
	public int getFareComponentsGroupListSize()
	{
		if (fareComponentsGroupList == null)
		{
			return 0;
		}
		return fareComponentsGroupList.size();
	}

	public boolean isFareComponentsGroupListEmpty()
	{
		if (fareComponentsGroupList == null)
		{
			return true;
		}
		return fareComponentsGroupList.isEmpty();
	}

	public void clearFareComponentsGroupList()
	{
		if (fareComponentsGroupList == null)
		{
			return;
		}

		fareComponentsGroupList.clear();
	}

	public boolean containsFareComponentsGroup(FareComponentsGroup fareComponentsGroup)
	{
		if (fareComponentsGroupList == null)
		{
			return false;
		}

		return fareComponentsGroupList.contains(fareComponentsGroup);
	}

	public Iterator getFareComponentsGroupListIterator()
	{
		if (fareComponentsGroupList == null)
		{
			return EmptyIterator.getInstance();
		}

		return fareComponentsGroupList.iterator();
	}

	public boolean addFareComponentsGroup(FareComponentsGroup fareComponentsGroup)
	{
		if (fareComponentsGroupList == null)
		{
			fareComponentsGroupList = new ArrayList();
		}

		return fareComponentsGroupList.add(fareComponentsGroup);
	}

	public boolean removeFareComponentsGroup(FareComponentsGroup fareComponentsGroup)
	{
		if (fareComponentsGroupList == null)
		{
			return false;
		}

		return fareComponentsGroupList.remove(fareComponentsGroup);
	}

	public FareComponentsGroup getFareComponentsGroupAt(int index)
	{
		if (fareComponentsGroupList == null)
		{
			throw new IndexOutOfBoundsException();
		}

		return (FareComponentsGroup) fareComponentsGroupList.get(index);
	}

	public void addFareComponentsGroupAt(int index, FareComponentsGroup fareComponentsGroup)
	{
		if (fareComponentsGroupList == null)
		{
			if (index != 0)
			{
				throw new IndexOutOfBoundsException();
			}

			fareComponentsGroupList = new ArrayList();
		}

		fareComponentsGroupList.add(index, fareComponentsGroup);
	}

	public FareComponentsGroup removeFareComponentsGroupAt(int index)
	{
		if (fareComponentsGroupList == null)
		{
			throw new IndexOutOfBoundsException();
		}

		return (FareComponentsGroup) fareComponentsGroupList.remove(index);
	}

	public void sortFareComponentsGroupList(Comparator comparator)
	{
		if (fareComponentsGroupList == null)
		{
			return;
		}

		Collections.sort(fareComponentsGroupList, comparator);
	}

	/**
	 * A plain field, separate from the list of raw strings below; neither is derived from the
	 * other here.
	 */
	public String getRawFareCalculation()
	{
		return rawFareCalculation;
	}

	public void setRawFareCalculation(String rawFareCalculation)
	{
		this.rawFareCalculation = rawFareCalculation;
	}

	/**
	 * The raw string list follows the same rules; its elements are Strings, so contains and remove
	 * match by text.
	 */
	public int getRawFareCalculationInListSize()
	{
		if (rawFareCalculationInList == null)
		{
			return 0;
		}
		return rawFareCalculationInList.size();
	}

	public boolean isRawFareCalculationInListEmpty()
	{
		if (rawFareCalculationInList == null)
		{
			return true;
		}
		return rawFareCalculationInList.isEmpty();
	}

	public void clearRawFareCalculationInList()
	{
		if (rawFareCalculationInList == null)
		{
			return;
		}

		rawFareCalculationInList.clear();
	}

	public boolean containsRawFareCalculationIn(String rawFareCalculationIn)
	{
		if (rawFareCalculationInList == null)
		{
			return false;
		}

		return rawFareCalculationInList.contains(rawFareCalculationIn);
	}

	public Iterator getRawFareCalculationInListIterator()
	{
		if (rawFareCalculationInList == null)
		{
			return EmptyIterator.getInstance();
		}

		return rawFareCalculationInList.iterator();
	}

	public boolean addRawFareCalculationIn(String rawFareCalculationIn)
	{
		if (rawFareCalculationInList == null)
		{
			rawFareCalculationInList = new ArrayList();
		}

		return rawFareCalculationInList.add(rawFareCalculationIn);
	}

	public boolean removeRawFareCalculationIn(String rawFareCalculationIn)
	{
		if (rawFareCalculationInList == null)
		{
			return false;
		}

		return rawFareCalculationInList.remove(rawFareCalculationIn);
	}

	public String getRawFareCalculationInAt(int index)
	{
		if (rawFareCalculationInList == null)
		{
			throw new IndexOutOfBoundsException();
		}

		return (String) rawFareCalculationInList.get(index);
	}

	public void addRawFareCalculationInAt(int index, String rawFareCalculationIn)
	{
		if (rawFareCalculationInList == null)
		{
			if (index != 0)
			{
				throw new IndexOutOfBoundsException();
			}

			rawFareCalculationInList = new ArrayList();
		}

		rawFareCalculationInList.add(index, rawFareCalculationIn);
	}

	public String removeRawFareCalculationInAt(int index)
	{
		if (rawFareCalculationInList == null)
		{
			throw new IndexOutOfBoundsException();
		}

		return (String) rawFareCalculationInList.remove(index);
	}

	public void sortRawFareCalculationInList(Comparator comparator)
	{
		if (rawFareCalculationInList == null)
		{
			return;
		}

		Collections.sort(rawFareCalculationInList, comparator);
	}

	@Override
	public void accept(Visitor visitor)
	{
		// A null visitor is ignored; a visitor that returns false from visit keeps this
		// calculation's children from being visited.
		if (visitor == null)
		{
			return;
		}

		if (!visitor.visit(this))
		{
			return;
		}

		this.visitChildren(visitor);
	}

	@Override
	public void visitChildren(Visitor visitor)
	{
		// Base class children are visited first, then every fare component, then every group, in
		// list order. Null elements are skipped, and the raw calculation strings are never
		// visited.
		super.visitChildren(visitor);

		if (fareComponents != null)
		{
			Iterator itFareComponents = fareComponents.iterator();

			while (itFareComponents.hasNext())
			{
				Visitable visitable = (FareComponent) itFareComponents.next();

				if (visitable != null)
				{
					visitable.accept(visitor);
				}
			}
		}

		if (fareComponentsGroupList != null)
		{
			Iterator itFareComponentsGroupList = fareComponentsGroupList.iterator();

			while (itFareComponentsGroupList.hasNext())
			{
				Visitable visitable = (FareComponentsGroup) itFareComponentsGroupList.next();

				if (visitable != null)
				{
					visitable.accept(visitor);
				}
			}
		}

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		FareCalculation copy = (FareCalculation) super.clone();

		// Each non-null list is replaced in the copy by a clone of its own, so adding to or
		// removing from the copy's lists leaves this object's lists unchanged.
		if (fareComponents != null)
		{
			try
			{
				// The list's public clone is called reflectively because the field is typed as
				// List. For the ArrayList this class creates, the result is a shallow copy, so
				// both objects share the same element instances. Any reflection failure is
				// rethrown as CloneNotSupportedException carrying the cause's message.
				copy.fareComponents = (List) fareComponents.getClass().getMethod("clone").invoke(fareComponents);
			}
			catch (Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		if (fareComponentsGroupList != null)
		{
			try
			{
				copy.fareComponentsGroupList = (List) fareComponentsGroupList.getClass().getMethod("clone").invoke(fareComponentsGroupList);
			}
			catch (Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		if (rawFareCalculationInList != null)
		{
			try
			{
				copy.rawFareCalculationInList = (List) rawFareCalculationInList.getClass().getMethod("clone").invoke(rawFareCalculationInList);
			}
			catch (Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		return copy;
	}

	@Override
	public boolean equals(Object object)
	{
		if ((object == null) || !(object instanceof FareCalculation))
		{
			return false;
		}

		boolean      eq    = true;
		FareCalculation other = (FareCalculation) object;

		// A null list and an empty list count as equal, so an object that never added a component
		// equals one whose components were all removed. Otherwise the lists compare element by
		// element in order.
		if (fareComponents == null)
		{
			eq = eq && ((other.fareComponents == null) || other.fareComponents.isEmpty());
		}
		else if (other.fareComponents == null)
		{
			eq = eq && ((fareComponents == null) || fareComponents.isEmpty());
		}
		else
		{
			eq = eq && (fareComponents.equals(other.fareComponents));
		}

		if (fareComponentsGroupList == null)
		{
			eq = eq && ((other.fareComponentsGroupList == null) || other.fareComponentsGroupList.isEmpty());
		}
		else if (other.fareComponentsGroupList == null)
		{
			eq = eq && ((fareComponentsGroupList == null) || fareComponentsGroupList.isEmpty());
		}
		else
		{
			eq = eq && (fareComponentsGroupList.equals(other.fareComponentsGroupList));
		}
		// The single raw string uses null-safe equality, where null equals only null.
		eq = eq && (rawFareCalculation == null ? other.rawFareCalculation == null : rawFareCalculation.equals(other.rawFareCalculation));

		if (rawFareCalculationInList == null)
		{
			eq = eq && ((other.rawFareCalculationInList == null) || other.rawFareCalculationInList.isEmpty());
		}
		else if (other.rawFareCalculationInList == null)
		{
			eq = eq && ((rawFareCalculationInList == null) || rawFareCalculationInList.isEmpty());
		}
		else
		{
			eq = eq && (rawFareCalculationInList.equals(other.rawFareCalculationInList));
		}
		return eq;
	}

	@Override
	public int hashCode()
	{
		// Each field adds its hash to a fixed seed, and null and empty lists both add 0 so hashing
		// agrees with equals; e.g. an object with every field null or empty hashes to 314159.
		int hc = 314159;
		hc += ((fareComponents == null) || fareComponents.isEmpty()) ? 0 : fareComponents.hashCode();
		hc += ((fareComponentsGroupList == null) || fareComponentsGroupList.isEmpty()) ? 0 : fareComponentsGroupList.hashCode();
		hc += (rawFareCalculation == null) ? 0 : rawFareCalculation.hashCode();
		hc += ((rawFareCalculationInList == null) || rawFareCalculationInList.isEmpty()) ? 0 : rawFareCalculationInList.hashCode();
		return hc;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// Bit 0 clear means the fare component list was written as an int count, then, for each
		// element, a presence boolean and, when true, the object.
		if ((nullOrNotNull[0] & (1 << 0)) == 0)
		{
			// A list that already exists is kept, and the elements read are appended after its
			// current contents.
			if (fareComponents == null)
			{
				fareComponents = new ArrayList();
			}

			int fareComponentsLength = in.readInt();

			for (int i = 0; i < fareComponentsLength; ++i)
			{
				boolean isPresent = in.readBoolean();

				if (isPresent)
				{
					FareComponent fareComponent = (FareComponent) in.readObject();
					fareComponents.add(fareComponent);
				}
				else
				{
					// A false presence flag restores a null element at that position, so indexes
					// match those written.
					fareComponents.add(null);
				}

			}

		}
		else
		{
			fareComponents = null;
		}

		// Bit 1 carries the group list in the same count-and-presence layout.
		if ((nullOrNotNull[0] & (1 << 1)) == 0)
		{
			if (fareComponentsGroupList == null)
			{
				fareComponentsGroupList = new ArrayList();
			}

			int fareComponentsGroupListLength = in.readInt();

			for (int i = 0; i < fareComponentsGroupListLength; ++i)
			{
				boolean isPresent = in.readBoolean();

				if (isPresent)
				{
					FareComponentsGroup fareComponentsGroup = (FareComponentsGroup) in.readObject();
					fareComponentsGroupList.add(fareComponentsGroup);
				}
				else
				{
					fareComponentsGroupList.add(null);
				}

			}

		}
		else
		{
			fareComponentsGroupList = null;
		}

		// Bit 2 covers the single raw string, written as one object with no count or presence
		// boolean.
		if ((nullOrNotNull[0] & (1 << 2)) == 0)
		{
			rawFareCalculation = (String) in.readObject();
		}
		else
		{
			rawFareCalculation = null;
		}

		// Bit 3 covers the raw string list, in the same layout as the other lists and read last,
		// as it was written last.
		if ((nullOrNotNull[0] & (1 << 3)) == 0)
		{
			if (rawFareCalculationInList == null)
			{
				rawFareCalculationInList = new ArrayList();
			}

			int rawFareCalculationInListLength = in.readInt();

			for (int i = 0; i < rawFareCalculationInListLength; ++i)
			{
				boolean isPresent = in.readBoolean();

				if (isPresent)
				{
					String rawFareCalculationIn = (String) in.readObject();
					rawFareCalculationInList.add(rawFareCalculationIn);
				}
				else
				{
					rawFareCalculationInList.add(null);
				}

			}

		}
		else
		{
			rawFareCalculationInList = null;
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// The mask sets bits 0 to 3 for fareComponents, fareComponentsGroupList,
		// rawFareCalculation and rawFareCalculationInList when each is null; e.g. only
		// rawFareCalculation set gives 1 + 2 + 8 = 11.
		byte[] nullOrNotNull = new byte[1];

		if (fareComponents == null)
		{
			nullOrNotNull[0] |= (1 << 0);
		}

		if (fareComponentsGroupList == null)
		{
			nullOrNotNull[0] |= (1 << 1);
		}

		if (rawFareCalculation == null)
		{
			nullOrNotNull[0] |= (1 << 2);
		}

		if (rawFareCalculationInList == null)
		{
			nullOrNotNull[0] |= (1 << 3);
		}

		// The mask goes first so the reader knows which fields follow before reading any of them.
		out.write(nullOrNotNull);

		if (fareComponents != null)
		{
			// An empty list is written with a clear bit and a count of 0, so it reads back as an
			// empty list, not null; e.g. [component, null] writes count 2, true, the component,
			// then false.
			out.writeInt(fareComponents.size());
			FareComponent fareComponent;
			boolean    isPresent;

			for (Iterator it = fareComponents.iterator(); it.hasNext();)
			{
				fareComponent = (FareComponent) it.next();
				isPresent     = (fareComponent != null);
				out.writeBoolean(isPresent);

				if (isPresent)
				{
					out.writeObject(fareComponent);
				}

			}

		}

		if (fareComponentsGroupList != null)
		{
			out.writeInt(fareComponentsGroupList.size());
			FareComponentsGroup fareComponentsGroup;
			boolean             isPresent;

			for (Iterator it = fareComponentsGroupList.iterator(); it.hasNext();)
			{
				fareComponentsGroup = (FareComponentsGroup) it.next();
				isPresent           = (fareComponentsGroup != null);
				out.writeBoolean(isPresent);

				if (isPresent)
				{
					out.writeObject(fareComponentsGroup);
				}

			}

		}

		// No presence boolean is needed for the single string, because the mask already records
		// whether it is null.
		if (rawFareCalculation != null)
		{
			out.writeObject(rawFareCalculation);
		}

		if (rawFareCalculationInList != null)
		{
			// The count is taken before iterating, so it matches the number of presence booleans
			// written below.
			out.writeInt(rawFareCalculationInList.size());
			String  rawFareCalculationIn;
			boolean isPresent;

			for (Iterator it = rawFareCalculationInList.iterator(); it.hasNext();)
			{
				rawFareCalculationIn = (String) it.next();
				isPresent            = (rawFareCalculationIn != null);
				out.writeBoolean(isPresent);

				if (isPresent)
				{
					out.writeObject(rawFareCalculationIn);
				}

			}

		}
	}
}
