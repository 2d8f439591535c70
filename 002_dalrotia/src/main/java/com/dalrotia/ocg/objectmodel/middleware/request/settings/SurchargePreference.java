/*
 * Holds three ordered lists of Surcharge objects (exempted, included and withheld) on top of the
 * state inherited from FareAdditionPreference. Each list stays null until its first add. Every
 * accessor treats a null list as empty. accept hands this object to a visitor and, if the visitor
 * agrees, walks the parent's children and then the three lists in that order. clone, equals,
 * hashCode, readExternal and writeExternal each handle the superclass first and then the lists.
 * equals and hashCode count a null list and an empty list as the same. writeExternal and
 * readExternal share one layout: a flag byte, then each non-null list in the fixed order exempted,
 * included, withheld.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.price.Surcharge;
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

public class SurchargePreference
	extends FareAdditionPreference
	implements Entity
{
	/**
	 * The three raw lists are created only by the add methods or readExternal, and may hold null
	 * elements, which serialization keeps in place.
	 */
	private List exemptedSurcharges;
	private List includedSurcharges;
	private List withheldSurcharges;
	
	
	/**
	 * Returns 0 when the list was never created, so callers need no null check.
	 */
	public int getExemptedSurchargesSize()
	{
		if (exemptedSurcharges == null)
			return 0;
		return exemptedSurcharges.size();
	}


	public boolean isExemptedSurchargesEmpty()
	{
		if (exemptedSurcharges == null)
			return true;
		return exemptedSurcharges.isEmpty();
	}


	/**
	 * Empties the list but keeps it non-null, so a later writeExternal sends an empty list (length
	 * 0) instead of setting the null bit; equality is unaffected because equals treats null and
	 * empty alike.
	 */
	public void clearExemptedSurcharges()
	{
		if (exemptedSurcharges == null)
			return;
		exemptedSurcharges.clear();
	}


	public boolean containsExemptedSurcharge(Surcharge exemptedSurcharge)
	{
		if (exemptedSurcharges == null)
			return false;
		return exemptedSurcharges.contains(exemptedSurcharge);
	}


	/**
	 * For an existing list this is its live iterator, so removing through it changes this object.
	 */
	public Iterator getExemptedSurchargesIterator()
	{
		if (exemptedSurcharges == null)
			return EmptyIterator.getInstance();
		return exemptedSurcharges.iterator();
	}


	/**
	 * The first add creates the ArrayList; a null argument is stored as a null element.
	 */
	public boolean addExemptedSurcharge(Surcharge exemptedSurcharge)
	{
		if (exemptedSurcharges == null)
			exemptedSurcharges = new ArrayList();
		return exemptedSurcharges.add(exemptedSurcharge);
	}


	public boolean removeExemptedSurcharge(Surcharge exemptedSurcharge)
	{	
		if (exemptedSurcharges == null)
			return false;
		return exemptedSurcharges.remove(exemptedSurcharge);
	}


	/**
	 * A never-created list fails with the same exception type as an out-of-range index on an
	 * existing list.
	 */
	public Surcharge getExemptedSurchargeAt(int index)
	{
		if (exemptedSurcharges == null)
			throw new IndexOutOfBoundsException();
		return (Surcharge)exemptedSurcharges.get(index);
	}


	/**
	 * With no list yet, only index 0 is valid, as for an empty ArrayList; index 1 throws before
	 * the list is created, so the field stays null.
	 */
	public void addExemptedSurchargeAt(int index, Surcharge exemptedSurcharge)
	{
		if (exemptedSurcharges == null)
		{
			if (index != 0)
				throw new IndexOutOfBoundsException();
			exemptedSurcharges = new ArrayList();
		}
		exemptedSurcharges.add(index, exemptedSurcharge);
	}


	public Surcharge removeExemptedSurchargeAt(int index)
	{
		if (exemptedSurcharges == null)
			throw new IndexOutOfBoundsException();
		return (Surcharge)exemptedSurcharges.remove(index);
	}


	/**
	 * Does nothing while the list is null; Collections.sort is stable, so elements that compare
	 * equal keep their order.
	 */
	public void sortExemptedSurcharges(Comparator cmp)
	{
		if (exemptedSurcharges == null)
			return;
		Collections.sort(exemptedSurcharges, cmp);
	}


	/**
	 * The included-surcharge methods below work exactly like the exempted ones above, on their own
	 * list.
	 */
	public int getIncludedSurchargesSize()
	{
		if (includedSurcharges == null)
			return 0;
		return includedSurcharges.size();
	}


	public boolean isIncludedSurchargesEmpty()
	{
		if (includedSurcharges == null)
			return true;
		return includedSurcharges.isEmpty();
	}


	public void clearIncludedSurcharges()
	{
		if (includedSurcharges == null)
			return;
		includedSurcharges.clear();
	}


	public boolean containsIncludedSurcharge(Surcharge includedSurcharge)
	{
		if (includedSurcharges == null)
			return false;
		return includedSurcharges.contains(includedSurcharge);
	}


	public Iterator getIncludedSurchargesIterator()
	{
		if (includedSurcharges == null)
			return EmptyIterator.getInstance();
		return includedSurcharges.iterator();
	}


	public boolean addIncludedSurcharge(Surcharge includedSurcharge)
	{
		if (includedSurcharges == null)
			includedSurcharges = new ArrayList();
		return includedSurcharges.add(includedSurcharge);
	}


	public boolean removeIncludedSurcharge(Surcharge includedSurcharge)
	{
		if (includedSurcharges == null)
			return false;
		return includedSurcharges.remove(includedSurcharge);
	}


	public Surcharge getIncludedSurchargeAt(int index)
	{
		if (includedSurcharges == null)
			throw new IndexOutOfBoundsException();
		return (Surcharge)includedSurcharges.get(index);
	}


	public void addIncludedSurchargeAt(int index, Surcharge includedSurcharge)
	{
		if (includedSurcharges == null)
		{
			if (index != 0)
				throw new IndexOutOfBoundsException();
			includedSurcharges = new ArrayList();
		}
		includedSurcharges.add(index, includedSurcharge);
	}


	public Surcharge removeIncludedSurchargeAt(int index)
	{
		if (includedSurcharges == null)
			throw new IndexOutOfBoundsException();
		return (Surcharge)includedSurcharges.remove(index);
	}


	public void sortIncludedSurcharges(Comparator cmp)
	{
		if (includedSurcharges == null)
			return;
		Collections.sort(includedSurcharges, cmp);
	}


	/**
	 * The withheld-surcharge methods below work exactly like the exempted ones above, on their own
	 * list.
	 */
	public int getWithheldSurchargesSize()
	{
		if (withheldSurcharges == null)
			return 0;
		return withheldSurcharges.size();
	}


	public boolean isWithheldSurchargesEmpty()
	{
		if (withheldSurcharges == null)
			return true;
		return withheldSurcharges.isEmpty();
	}


	public void clearWithheldSurcharges()
	{
		if (withheldSurcharges == null)
			return;
		withheldSurcharges.clear();
	}


	public boolean containsWithheldSurcharge(Surcharge withheldSurcharge)
	{
		if (withheldSurcharges == null)
			return false;
		return withheldSurcharges.contains(withheldSurcharge);
	}


	public Iterator getWithheldSurchargesIterator()
	{
		if (withheldSurcharges == null)
			return EmptyIterator.getInstance();
		return withheldSurcharges.iterator();
	}


	public boolean addWithheldSurcharge(Surcharge withheldSurcharge)
	{
		if (withheldSurcharges == null)
			withheldSurcharges = new ArrayList();
		return withheldSurcharges.add(withheldSurcharge);
	}


	public boolean removeWithheldSurcharge(Surcharge withheldSurcharge)
	{
		if (withheldSurcharges == null)
			return false;
		return withheldSurcharges.remove(withheldSurcharge);
	}


	public Surcharge getWithheldSurchargeAt(int index)
	{
		if (withheldSurcharges == null)
			throw new IndexOutOfBoundsException();
		return (Surcharge)withheldSurcharges.get(index);
	}


	public void addWithheldSurchargeAt(int index, Surcharge withheldSurcharge)
	{
		if (withheldSurcharges == null)
		{
			if (index != 0)
				throw new IndexOutOfBoundsException();
			withheldSurcharges = new ArrayList();
		}
		withheldSurcharges.add(index, withheldSurcharge);
	}


	public Surcharge removeWithheldSurchargeAt(int index)
	{
		if (withheldSurcharges == null)
			throw new IndexOutOfBoundsException();
		return (Surcharge)withheldSurcharges.remove(index);
	}


	public void sortWithheldSurcharges(Comparator cmp)
	{
		if (withheldSurcharges == null)
			return;
		Collections.sort(withheldSurcharges, cmp);
	}
	

	public void accept(Visitor visitor)
	{		
		// A null visitor is ignored, and a visitor whose visit returns false stops the walk before
		// any children are visited.
		if (visitor == null) return;
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
	}


	public void visitChildren(Visitor visitor)
	{
		// Parent children come first, then the exempted, included and withheld lists in that
		// order; null elements are skipped.
		super.visitChildren(visitor);
		if (exemptedSurcharges != null)
		{
			Iterator itExemptedSurcharges = exemptedSurcharges.iterator();
			while (itExemptedSurcharges.hasNext())
			{
				Visitable visitable = (Surcharge)itExemptedSurcharges.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
		}
		if (includedSurcharges != null)
		{
			Iterator itIncludedSurcharges = includedSurcharges.iterator();
			while (itIncludedSurcharges.hasNext())
			{
				Visitable visitable = (Surcharge)itIncludedSurcharges.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
		}
		if (withheldSurcharges != null)
		{
			Iterator itWithheldSurcharges = withheldSurcharges.iterator();
			while (itWithheldSurcharges.hasNext())
			{
				Visitable visitable = (Surcharge)itWithheldSurcharges.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
		}
	}


	public Object clone()
		throws CloneNotSupportedException
	{
		// The lists are then replaced with copies, so later adds or removes on the copy do not
		// touch this object's lists.
		SurchargePreference copy = (SurchargePreference)super.clone();
		if (exemptedSurcharges != null)
		{
			try
			{
				// clone is called reflectively on the list's runtime class; for an ArrayList this
				// copies the list but shares the Surcharge elements. Any reflection failure is
				// rethrown as CloneNotSupportedException that carries only the message.
				copy.exemptedSurcharges = (List)exemptedSurcharges.getClass().getMethod("clone").invoke(exemptedSurcharges);
			}
			catch(Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (includedSurcharges != null)
		{
			try
			{
				copy.includedSurcharges = (List)includedSurcharges.getClass().getMethod("clone").invoke(includedSurcharges);
			}
			catch(Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (withheldSurcharges != null)
		{
			try
			{
				copy.withheldSurcharges = (List)withheldSurcharges.getClass().getMethod("clone").invoke(withheldSurcharges);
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
		if ((object == null) || !(object instanceof SurchargePreference)) return false;
		// The superclass result is combined with the three list checks, so all parts must match.
		boolean eq = super.equals(object);
		SurchargePreference other = (SurchargePreference)object;
		// A null list on one side matches an empty list on the other. For example, null exempted
		// here and an empty ArrayList there counts as equal; otherwise List.equals compares
		// element by element, in order.
		if (exemptedSurcharges == null)
			eq = eq && ((other.exemptedSurcharges == null) || other.exemptedSurcharges.isEmpty());
		else if (other.exemptedSurcharges == null)
			eq = eq && ((exemptedSurcharges == null) || exemptedSurcharges.isEmpty());
		else
			eq = eq && exemptedSurcharges.equals(other.exemptedSurcharges);
		if (includedSurcharges == null)
			eq = eq && ((other.includedSurcharges == null) || other.includedSurcharges.isEmpty());
		else if (other.includedSurcharges == null)
			eq = eq && ((includedSurcharges == null) || includedSurcharges.isEmpty());
		else
			eq = eq && includedSurcharges.equals(other.includedSurcharges);
		if (withheldSurcharges == null)
			eq = eq && ((other.withheldSurcharges == null) || other.withheldSurcharges.isEmpty());
		else if (other.withheldSurcharges == null)
			eq = eq && ((withheldSurcharges == null) || withheldSurcharges.isEmpty());
		else
			eq = eq && withheldSurcharges.equals(other.withheldSurcharges);
		return eq;
	}


	public int hashCode()
	{
		// Null and empty lists both add 0, matching equals, so objects that equals calls equal get
		// equal hashes.
		int hc = super.hashCode();
		hc += exemptedSurcharges == null || exemptedSurcharges.isEmpty() ? 0 : exemptedSurcharges.hashCode();
		hc += includedSurcharges == null || includedSurcharges.isEmpty() ? 0 : includedSurcharges.hashCode();
		hc += withheldSurcharges == null || withheldSurcharges.isEmpty() ? 0 : withheldSurcharges.hashCode();
		return hc;
	}
	

	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException
	{
		// The superclass state must come first, mirroring writeExternal, or every later read is
		// misaligned.
		super.readExternal(in);
		// one bit per list; a set bit means the list was null
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A clear bit means a list follows: an int count, then for each element a presence boolean
		// and, if true, the object. For example, a flag byte of 0x05 means only the included list
		// is read.
		if ((nullOrNotNull[0] & 0x01) == 0)
		{
			// An existing list is reused, so read elements are appended to whatever it already
			// holds; a still-null field gets a new ArrayList.
			if (exemptedSurcharges == null)
				exemptedSurcharges = new ArrayList();
			int exemptedSurchargesLength = in.readInt();
			for (int i = 0; i < exemptedSurchargesLength; ++i)
			{
				// A false marker restores a null element at the same position.
				boolean b = in.readBoolean();
				if (b)
				{
					Surcharge exemptedSurcharge = (Surcharge)in.readObject();
					exemptedSurcharges.add(exemptedSurcharge);
				}
				else
					exemptedSurcharges.add(null);
			}
		}
		else
			exemptedSurcharges = null;
		// Bit 0x02 marks the included list; it is read only after the whole exempted block, in the
		// order it was written.
		if ((nullOrNotNull[0] & 0x02) == 0)
		{
			if (includedSurcharges == null)
				includedSurcharges = new ArrayList();
			int includedSurchargesLength = in.readInt();
			for (int i = 0; i < includedSurchargesLength; ++i)
			{
				boolean b = in.readBoolean();
				if (b)
				{
					Surcharge includedSurcharge = (Surcharge)in.readObject();
					includedSurcharges.add(includedSurcharge);
				}
				else
					includedSurcharges.add(null);
			}
		}
		else
			includedSurcharges = null;
		// Bit 0x04 marks the withheld list, which is last in the stream.
		if ((nullOrNotNull[0] & 0x04) == 0)
		{
			if (withheldSurcharges == null)
				withheldSurcharges = new ArrayList();
			int withheldSurchargesLength = in.readInt();
			for (int i = 0; i < withheldSurchargesLength; ++i)
			{
				boolean b = in.readBoolean();
				if (b)
				{
					Surcharge withheldSurcharge = (Surcharge)in.readObject();
					withheldSurcharges.add(withheldSurcharge);
				}
				else
					withheldSurcharges.add(null);
			}
		}
		else
			withheldSurcharges = null;
	}


	public void writeExternal(ObjectOutput out)
		throws IOException
	{
		// The write order (superclass, flag byte, exempted, included, withheld) must match
		// readExternal exactly.
		super.writeExternal(out);
		// one bit per list; a set bit means the list is null
		byte[] nullOrNotNull = new byte[1];
		// Bits are set only for null lists; if only the included list exists, the byte is 0x01 |
		// 0x04 = 0x05.
		if (exemptedSurcharges == null) nullOrNotNull[0] |= 0x01;
		if (includedSurcharges == null) nullOrNotNull[0] |= 0x02;
		if (withheldSurcharges == null) nullOrNotNull[0] |= 0x04;
		out.write(nullOrNotNull);
		if (exemptedSurcharges != null)
		{
			// The count comes first so the reader knows how many element records follow.
			out.writeInt(exemptedSurcharges.size());
			Iterator it = exemptedSurcharges.iterator();
			while (it.hasNext())
			{	
				Surcharge exemptedSurcharge = (Surcharge)it.next();
				// Each element gets a presence boolean, and writeObject is skipped for nulls, so
				// null elements round-trip at their index.
				boolean b = (exemptedSurcharge) != null;
				out.writeBoolean(b);
				if (b)
					out.writeObject(exemptedSurcharge);
			}
		}
		if (includedSurcharges != null)
		{
			// The included list uses the same count, marker and object records as the exempted
			// list.
			out.writeInt(includedSurcharges.size());
			Iterator it = includedSurcharges.iterator();
			while (it.hasNext())
			{	
				Surcharge includedSurcharge = (Surcharge)it.next();
				boolean b = (includedSurcharge) != null;
				out.writeBoolean(b);
				if (b)
					out.writeObject(includedSurcharge);
			}
		}
		if (withheldSurcharges != null)
		{
			// The withheld list uses the same records and is written last.
			out.writeInt(withheldSurcharges.size());
			Iterator it = withheldSurcharges.iterator();
			while (it.hasNext())
			{	
				Surcharge withheldSurcharge = (Surcharge)it.next();
				boolean b = (withheldSurcharge) != null;
				out.writeBoolean(b);
				if (b)
					out.writeObject(withheldSurcharge);
			}
		}
	}
}
