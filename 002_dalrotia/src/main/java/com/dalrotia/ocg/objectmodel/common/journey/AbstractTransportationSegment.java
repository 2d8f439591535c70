package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * An AbstractTransportationSegment defines an abstract class for describing a
 * transportation trip. To do so it contains from location and to
 * location.
 */
public abstract class AbstractTransportationSegment
	extends Segment
{
	/**
	 * Location of departure for this transport.
	 */
	private TerminalLocation from;
	/**
	 * Location of destination for this transport.
	 */
	private TerminalLocation to;

	/**
	 * getFrom() returns the location of departure {@link TerminalLocation} for
	 * this transport.
	 * 
	 * @return TerminalLocation
	 */
	public TerminalLocation getFrom()
	{
		return this.from;
	}

	/**
	 * setFrom(TerminalLocation) sets the location of departure for this
	 * transport.
	 * 
	 * @param from
	 *            TerminalLocation.
	 */
	public void setFrom(TerminalLocation from)
	{
		this.from = from;
	}

	/**
	 * getTo() returns the location of destination TerminalLocation for this
	 * transport.
	 * 
	 * @return TerminalLocation.
	 */
	public TerminalLocation getTo()
	{
		return this.to;
	}

	/**
	 * setTo(TerminalLocation) sets the location of destination for this
	 * transport.
	 * 
	 * @param to
	 *            TerminalLocation.
	 */
	public void setTo(TerminalLocation to)
	{
		this.to = to;
	}

	@Override
	public void accept(Visitor visitor)
	{
		// A null visitor is ignored rather than rejected.
		if (visitor == null)
		{
			return;
		}

		// If visit returns false, the walk stops at this segment and neither location is visited.
		if (!visitor.visit(this))
		{
			return;
		}

		visitChildren(visitor);
	}

	@Override
	public void visitChildren(Visitor visitor)
	{
		// The visit order is the superclass children, then from, then to. Null locations are
		// skipped.
		super.visitChildren(visitor);
		if (from != null)
		{
			from.accept(visitor);
		}
		if (to != null)
		{
			to.accept(visitor);
		}
	}

	@Override
	public Object clone()
		throws CloneNotSupportedException
	{
		// This is a shallow copy: the clone shares the same TerminalLocation objects, so changing
		// a location through the clone also changes it for the original.
		AbstractTransportationSegment other = (AbstractTransportationSegment) super.clone();
		other.from = from;
		other.to = to;
		return other;
	}

	@Override
	public boolean equals(Object object)
	{
		if (object == null || !(object instanceof AbstractTransportationSegment))
		{
			return false;
		}

		// The superclass fields and both locations must all match.
		boolean equal = super.equals(object);
		AbstractTransportationSegment other = (AbstractTransportationSegment) object;
		// check fields
		equal = equal && (from == null ? other.from == null : from.equals(other.from));
		equal = equal && (to == null ? other.to == null : to.equals(other.to));

		return equal;
	}

	@Override
	public int hashCode()
	{
		int hash = super.hashCode();

		// The hash is the superclass hash plus both location hashes, with null counting as 0, so
		// it follows the same fields as equals.
		hash += from == null ? 0 : from.hashCode();
		hash += to == null ? 0 : to.hashCode();

		return hash;
	}

	@Override
	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException
	{
		super.readExternal(in);

		// from
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A bit is set when its field is absent: 0x1 means from is null and 0x2 means to is null.
		// The present objects follow in that same order.
		if ((nullOrNotNull[0] & 0x1) == 0)
		{
			from = (TerminalLocation) in.readObject();
		}
		else
		{
			from = null;
		}
		// to
		if ((nullOrNotNull[0] & 0x2) == 0)
		{
			to = (TerminalLocation) in.readObject();
		}
		else
		{
			to = null;
		}
	}

	@Override
	public void writeExternal(ObjectOutput out)
		throws IOException
	{
		// Superclass state comes first, and readExternal reads it first. A new field needs its own
		// bit and the same position in both methods.
		super.writeExternal(out);

		// from
		byte[] nullOrNotNull = new byte[1];
		if (from == null)
		{
			nullOrNotNull[0] |= 0x1;
		}
		// to
		if (to == null)
		{
			nullOrNotNull[0] |= 0x2;
		}
		out.write(nullOrNotNull);

		if (from != null)
		{
			out.writeObject(from);
		}
		if (to != null)
		{
			out.writeObject(to);
		}

	}
}
