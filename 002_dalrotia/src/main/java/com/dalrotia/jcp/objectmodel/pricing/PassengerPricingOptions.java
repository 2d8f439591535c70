/*
 * A per-passenger pricing option set made of one lazily created list of strings. Its
 * add/remove/query helpers treat a null list as empty. clone(), equals()/hashCode() and
 * writeExternal()/readExternal() all key off the same null-versus-empty distinction. Only equality
 * ignores that distinction, while serialization keeps it through a flag bit.
 */
package com.dalrotia.jcp.objectmodel.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PassengerPricingOptions extends EntityImpl implements Entity
{

	/**
	 * Stays null until addListPTCDiscount, addListPTCDiscountAt or readExternal creates an
	 * ArrayList. Null strings may be stored.
	 */
	private java.util.List listPTCDiscount;

	public int getListPTCDiscountSize()
	{
		if (listPTCDiscount == null)
		{
			return 0;
		}
		return listPTCDiscount.size();
	}

	public boolean isListPTCDiscountEmpty()
	{
		if (listPTCDiscount == null)
		{
			return true;
		}
		else
		{
			return listPTCDiscount.isEmpty();
		}
	}

	public void clearListPTCDiscount()
	{
		if (listPTCDiscount == null)
		{
			return;
		}
		listPTCDiscount.clear();
	}

	/**
	 * The parameter shadows the field, so the list is reached through this.
	 */
	public boolean containsListPTCDiscount(String listPTCDiscount)
	{
		if (this.listPTCDiscount == null)
		{
			return false;
		}
		return this.listPTCDiscount.contains(listPTCDiscount);
	}

	public java.util.Iterator getListPTCDiscountIterator()
	{
		if (listPTCDiscount == null)
		{
			return EmptyIterator.getInstance();
		}
		return listPTCDiscount.iterator();
	}

	/**
	 * Creates the ArrayList on first use, then appends; the ArrayList add always returns true.
	 */
	public boolean addListPTCDiscount(String listPTCDiscount)
	{
		if (this.listPTCDiscount == null)
		{
			this.listPTCDiscount = new java.util.ArrayList();
		}
		return this.listPTCDiscount.add(listPTCDiscount);
	}

	public boolean removeListPTCDiscount(String listPTCDiscount)
	{
		if (this.listPTCDiscount == null)
		{
			return false;
		}
		return this.listPTCDiscount.remove(listPTCDiscount);
	}

	public String getListPTCDiscountAt(int index)
	{
		if (listPTCDiscount == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (String) listPTCDiscount.get(index);
	}

	/**
	 * An absent list accepts only index 0, as an empty list would; any other index throws before a
	 * list is created.
	 */
	public void addListPTCDiscountAt(int index, String listPTCDiscount)
	{
		if (this.listPTCDiscount == null)
		{
			if (index != 0)
			{
				throw new IndexOutOfBoundsException();
			}
			this.listPTCDiscount = new java.util.ArrayList();
		}
		this.listPTCDiscount.add(index, listPTCDiscount);
	}

	public String removeListPTCDiscountAt(int index)
	{
		if (listPTCDiscount == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (String) listPTCDiscount.remove(index);
	}

	public void sortListPTCDiscount(java.util.Comparator cmp)
	{
		if (listPTCDiscount == null)
		{
			return;
		}
		java.util.Collections.sort(listPTCDiscount, cmp);
	}

	public void accept(Visitor visitor)
	{
		if (visitor == null)
		{
			return;
		}
		if (visitor.visit(this) == false)
		{
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Strings are not Visitable, so traversal stops after the superclass children.
	 */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		// listPTCDiscount is not visitable
	}

	/**
	 * Copies the list through a reflective call to its public clone(), so the copy can be changed
	 * without affecting this object; failures become CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		PassengerPricingOptions copy = (PassengerPricingOptions) super.clone();
		// custom treatment to clone listPTCDiscount
		if (listPTCDiscount != null)
		{
			try
			{
				copy.listPTCDiscount = (java.util.List) listPTCDiscount.getClass().getMethod("clone", new Class[] {})
						.invoke(listPTCDiscount, new Object[] {});
			}
			catch (Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		return copy;
	}

	/**
	 * Indicates whether some other object is "equal to" this one.
	 *
	 * This is consistent with hashCode().
	 */
	public boolean equals(Object object)
	{
		if (object == null || !(object instanceof com.dalrotia.jcp.objectmodel.pricing.PassengerPricingOptions))
		{
			return false;
		}
		boolean eq = true;
		com.dalrotia.jcp.objectmodel.pricing.PassengerPricingOptions other =
			(com.dalrotia.jcp.objectmodel.pricing.PassengerPricingOptions) object;
		// A null list equals an empty one, so two option sets with no discounts are equal whether
		// or not a list was ever created.
		if (listPTCDiscount == null)
		{
			eq = eq && (other.listPTCDiscount == null || other.listPTCDiscount.isEmpty());
		}
		else if (other.listPTCDiscount == null)
		{
			eq = eq && (listPTCDiscount == null || listPTCDiscount.isEmpty());
		}
		else
		{
			eq = eq && listPTCDiscount.equals(other.listPTCDiscount);
		}
		return eq;
	}

	/**
	 * Returns a hash code value for the object.
	 *
	 * This is consistent with equals().
	 */
	public int hashCode()
	{
		int hc = 314159;
		// Null and empty both contribute 0, which matches equals; e.g. both cases hash to 314159.
		hc += (listPTCDiscount == null || listPTCDiscount.isEmpty() ? 0 : listPTCDiscount.hashCode());
		return hc;
	}

	/**
	 * @see java.io.Externalizable#readExternal(ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws java.io.IOException, ClassNotFoundException
	{
		// Bit 1 of the flag byte set means the list was null. Otherwise an int count follows, then
		// for each element a boolean and, when it is true, the string.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0)
		{
			if (listPTCDiscount == null)
			{
				listPTCDiscount = new java.util.ArrayList();
			}
			int listPTCDiscountLength = in.readInt();
			for (int i = 0; i < listPTCDiscountLength; i++)
			{
				boolean b = in.readBoolean();
				if (b)
				{
					java.lang.String listPTCDiscount = (java.lang.String) in.readObject();
					this.listPTCDiscount.add(listPTCDiscount);
				}
				else
				{
					this.listPTCDiscount.add(null);
				}
			}
		}
		else
		{
			listPTCDiscount = null;
		}
	}

	/**
	 * @see java.io.Externalizable#writeExternal(ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws java.io.IOException
	{
		// The layout is flag byte, count, then a presence boolean per element, with the string
		// only when present. A null entry therefore costs one boolean and reads back as null.
		byte[] nullOrNotNull = new byte[1];
		if (listPTCDiscount == null)
		{
			nullOrNotNull[0] |= 1;
		}
		out.write(nullOrNotNull);
		if (listPTCDiscount != null)
		{
			out.writeInt(listPTCDiscount.size());
			java.util.Iterator it = listPTCDiscount.iterator();
			while (it.hasNext())
			{
				java.lang.String listPTCDiscount = (java.lang.String) it.next();
				boolean b = listPTCDiscount != null;
				out.writeBoolean(b);
				if (b)
				{
					out.writeObject(listPTCDiscount);
				}
			}
		}
	}

}
