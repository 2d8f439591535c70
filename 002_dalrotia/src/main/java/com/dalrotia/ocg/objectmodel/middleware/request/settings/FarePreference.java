/*
 * An entity wrapping one optional FareSelection, which it passes on to visitors, shares in clones
 * and compares, hashes and serializes. Serialization writes one flag byte whose bit 1 marks a null
 * selection, then the selection as an object only when it is present, and readExternal reads these
 * in that order.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FarePreference
	extends EntityImpl
	implements Entity // +baseGen+
{
	private FareSelection fareSelection;

	public FareSelection getFareSelection()
	{
		return this.fareSelection;
	}

	public void setFareSelection(FareSelection fareSelection)
	{
		this.fareSelection = fareSelection;
	}

	public void accept(Visitor visitor)
	{
		if (visitor == null)
		{
			return;
		}
		// A false result from visit skips the superclass children and the fare selection.
		if (!visitor.visit(this))
		{
			return;
		}
		this.visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		if (this.fareSelection != null)
		{
			this.fareSelection.accept(visitor);
		}
	}

	public Object clone() throws CloneNotSupportedException
	{
		FarePreference copy = (FarePreference) super.clone();
		// The copy shares the same FareSelection object; the selection itself is not cloned.
		copy.fareSelection = this.fareSelection;
		return copy;
	}

	public boolean equals(Object object)
	{
		if (object == null || !(object instanceof FarePreference))
		{
			return false;
		}
		boolean eq = true;
		FarePreference other = (FarePreference) object;
		eq = eq
				&& (this.fareSelection == null ? other.fareSelection == null : this.fareSelection
						.equals(other.fareSelection));
		return eq;
	}

	public int hashCode()
	{
		int hc = 314159;
		hc += this.fareSelection == null ? 0 : this.fareSelection.hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A clear bit 1 means a selection object follows in the stream.
		if ((nullOrNotNull[0] & (byte) 1) == 0)
		{
			this.fareSelection = (FareSelection) in.readObject();
		}
		else
		{
			this.fareSelection = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		byte[] nullOrNotNull = new byte[1];
		if (this.fareSelection == null)
		{
			nullOrNotNull[0] |= (byte) 1;
		}
		out.write(nullOrNotNull);
		if (this.fareSelection != null)
		{
			out.writeObject(this.fareSelection);
		}
	}

} // +baseGen+
