/*
 * Adds seven nullable fields (airline code, date, origin, destination, quantity, service code,
 * status) to what PSFBookableItem holds, with value equality, a clone that copies the date,
 * visitor traversal and a custom externalized form. writeExternal writes the parent's state, then
 * one flag byte whose low seven bits mark null fields, then only the non-null fields in a fixed
 * order. readExternal must consume them in exactly that order. equals and hashCode both build on
 * the parent's result plus the same seven fields, so the two stay consistent.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.Calendar;

public class PSFBookableSVC extends com.dalrotia.jcp.objectmodel.psf.PSFBookableItem
{
	public String getAirlineCode()
	{
		return airlineCode;
	}

	public void setAirlineCode(String value)
	{
		airlineCode = value;
	}

	public Calendar getDate()
	{
		return date;
	}

	public void setDate(Calendar value)
	{
		date = value;
	}

	public String getDestination()
	{
		return destination;
	}

	public void setDestination(String value)
	{
		destination = value;
	}

	public String getOrigin()
	{
		return origin;
	}

	public void setOrigin(String value)
	{
		origin = value;
	}

	public Integer getQuantity()
	{
		return quantity;
	}

	public void setQuantity(Integer value)
	{
		quantity = value;
	}

	public String getSvcCode()
	{
		return svcCode;
	}

	public void setSvcCode(String value)
	{
		svcCode = value;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String value)
	{
		status = value;
	}

	/**
	 * A null visitor is ignored, and a visitor whose visit returns false stops the walk before any
	 * children are reached.
	 */
	public void accept(Visitor visitor)
	{
		if (visitor == null)
		{
			return;
		}
		if (!visitor.visit(this))
		{
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Only the parent's children are walked; none of the fields declared here are visitable
	 * objects.
	 */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
	}

	/**
	 * Calendar is mutable, so the copy gets its own instance and changing one object's date leaves
	 * the other's alone; the String and Integer values are immutable, so sharing them is harmless.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		final PSFBookableSVC copy = (PSFBookableSVC) super.clone();
		if (date != null)
		{
			copy.date = (Calendar) date.clone();
		}
		return copy;
	}

	public boolean equals(Object object)
	{
		if (object == null
			|| !(object instanceof PSFBookableSVC))
		{
			return false;
		}
		boolean eq = super.equals(object);
		PSFBookableSVC other = (PSFBookableSVC) object;

		// Each field uses the same null-safe test: two nulls are equal, null against non-null is
		// not, otherwise the values' own equals decides.
		eq = eq && (airlineCode == null
			? other.airlineCode == null
			: airlineCode.equals(other.airlineCode));

		eq = eq && (date == null
			? other.date == null
			: date.equals(other.date));

		eq = eq && (destination == null
			? other.destination == null
			: destination.equals(other.destination));

		eq = eq && (origin == null
			? other.origin == null
			: origin.equals(other.origin));

		eq = eq && (quantity == null
			? other.quantity == null
			: quantity.equals(other.quantity));

		eq = eq && (svcCode == null
			? other.svcCode == null
			: svcCode.equals(other.svcCode));

		eq = eq && (status == null
			? other.status == null
			: status.equals(other.status));

		return eq;
	}

	/**
	 * Hashes are summed, so field order does not matter: swapping origin and destination gives the
	 * same code, which is allowed because equal objects still get equal codes.
	 */
	public int hashCode()
	{
		int hc = super.hashCode();
		hc += airlineCode == null ? 0 : airlineCode.hashCode();
		hc += date == null ? 0 : date.hashCode();
		hc += destination == null ? 0 : destination.hashCode();
		hc += origin == null ? 0 : origin.hashCode();
		hc += quantity == null ? 0 : quantity.hashCode();
		hc += svcCode == null ? 0 : svcCode.hashCode();
		hc += status == null ? 0 : status.hashCode();
		return hc;
	}

	public void readExternal(java.io.ObjectInput in)
		throws java.io.IOException,
			java.lang.ClassNotFoundException
	{
		super.readExternal(in);
		// A set bit means the field was written as null and has no value in the stream; a clear
		// bit means one object follows. For example, a flag byte of 0x42 means date (0x02) and
		// status (0x40) are null and the other five values follow.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x01) == 0)
		{
			airlineCode = (String) in.readObject();
		}
		else
		{
			airlineCode = null;
		}
		if ((nullOrNotNull[0] & 0x02) == 0)
		{
			date = (Calendar) in.readObject();
		}
		else
		{
			date = null;
		}
		if ((nullOrNotNull[0] & 0x04) == 0)
		{
			destination = (String) in.readObject();
		}
		else
		{
			destination = null;
		}
		if ((nullOrNotNull[0] & 0x08) == 0)
		{
			origin = (String) in.readObject();
		}
		else
		{
			origin = null;
		}
		if ((nullOrNotNull[0] & 0x10) == 0)
		{
			quantity = (Integer) in.readObject();
		}
		else
		{
			quantity = null;
		}
		if ((nullOrNotNull[0] & 0x20) == 0)
		{
			svcCode = (String) in.readObject();
		}
		else
		{
			svcCode = null;
		}
		if ((nullOrNotNull[0] & 0x40) == 0)
		{
			status = (String) in.readObject();
		}
		else
		{
			status = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out)
		throws java.io.IOException
	{
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		// The byte starts at zero, so with every field present it stays 0x00 and all seven values
		// are written.
		if (airlineCode == null)
		{
			nullOrNotNull[0] |= 0x01;
		}
		if (date == null)
		{
			nullOrNotNull[0] |= 0x02;
		}
		if (destination == null)
		{
			nullOrNotNull[0] |= 0x04;
		}
		if (origin == null)
		{
			nullOrNotNull[0] |= 0x08;
		}
		if (quantity == null)
		{
			nullOrNotNull[0] |= 0x10;
		}
		if (svcCode == null)
		{
			nullOrNotNull[0] |= 0x20;
		}
		if (status == null)
		{
			nullOrNotNull[0] |= 0x40;
		}
		// The flags must precede the values so the reader knows which values to expect.
		out.write(nullOrNotNull);
		// Values go out in the same field order readExternal reads them; reordering either side
		// would assign values to the wrong fields.
		if (airlineCode != null)
		{
			out.writeObject(airlineCode);
		}
		if (date != null)
		{
			out.writeObject(date);
		}
		if (destination != null)
		{
			out.writeObject(destination);
		}
		if (origin != null)
		{
			out.writeObject(origin);
		}
		if (quantity != null)
		{
			out.writeObject(quantity);
		}
		if (svcCode != null)
		{
			out.writeObject(svcCode);
		}
		if (status != null)
		{
			out.writeObject(status);
		}
	}

	/**
	 * None of these fields is checked on set, so every one may be null, which the flag byte
	 * records.
	 */
	private String airlineCode;
	private Calendar date;
	private String destination;
	private String origin;
	private Integer quantity;
	private String svcCode;
	private String status;
}
