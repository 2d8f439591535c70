/*
 * Holds a group's airline, passenger and segment association arrays, its type and subtype, a set
 * of items and a metadata holder that PSFGroupPSFMetaHolder.getMetaHolder attaches lazily. Visitor
 * traversal walks the parent's children and then each non-null item in the set. Cloning copies the
 * item set through its public clone method. The externalized form is the parent's state, a flag
 * byte with seven null bits (the metadata holder first) and the non-null values in that order.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.util.Visitor;

public class PSFGroup extends com.dalrotia.jcp.objectmodel.psf.PSFObject
{
	/**
	 * The array is returned as stored, so changes a caller makes to its elements change this
	 * object.
	 */
	public String[] getAirlineAssociation()
	{
		return airlineAssociation;
	}

	public void setAirlineAssociation(String[] value)
	{
		airlineAssociation = value;
	}

	/**
	 * Never returns null: a missing set, for example after readExternal read a null flag, is
	 * replaced by a new empty one on first access.
	 */
	public PSFItemSet getItemSet()
	{
		if (itemSet == null)
		{
			itemSet = new PSFItemSet();
		}
		return itemSet;
	}

	/**
	 * Rejects null, so the only way the field becomes null is deserialization.
	 */
	public void setItemSet(PSFItemSet value)
	{
		if (value == null)
		{
			throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.psf.PSFItemSet itemSet' cannot be set to `null'");
		}
		itemSet = value;
	}

	public String[] getPassengerAssociation()
	{
		return passengerAssociation;
	}

	public void setPassengerAssociation(String[] value)
	{
		passengerAssociation = value;
	}

	public String[] getSegmentAssociation()
	{
		return segmentAssociation;
	}

	public void setSegmentAssociation(String[] value)
	{
		segmentAssociation = value;
	}

	public String getSubType()
	{
		return subType;
	}

	public void setSubType(String value)
	{
		subType = value;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String value)
	{
		type = value;
	}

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

	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		// The field is tested directly instead of calling getItemSet, so a walk does not create an
		// empty set as a side effect.
		if (itemSet != null)
		{
			for (java.util.Iterator itItemSet = itemSet.iterator(); itItemSet.hasNext(); )
			{
				// Each element is cast to PSFItem, so a set holding anything else fails here with
				// ClassCastException.
				com.dalrotia.ocg.objectmodel.util.Visitable visitable = (PSFItem) itItemSet.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
		}
	}

	public Object clone() throws CloneNotSupportedException
	{
		final PSFGroup copy = (PSFGroup) super.clone();
		if (itemSet != null)
		{
			try
			{
				// clone is called by reflection on the runtime class; any failure, such as no
				// public clone or an exception inside it, is rethrown as
				// CloneNotSupportedException carrying only the message.
				copy.itemSet = (PSFItemSet) itemSet.getClass().getMethod("clone").invoke(itemSet);
			}
			catch (Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	/**
	 * Once the type check passes, the parent's equals decides; the fields declared here are not
	 * compared.
	 */
	public boolean equals(Object object)
	{
		if (object == null
			|| !(object instanceof PSFGroup))
		{
			return false;
		}
		return super.equals(object);
	}

	public void readExternal(java.io.ObjectInput in)
		throws java.io.IOException,
			java.lang.ClassNotFoundException
	{
		super.readExternal(in);
		// Bit 0x01 covers the metadata holder, then 0x02 to 0x40 cover the other six fields in
		// declaration order; a set bit means null and no value to read.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x01) == 0)
		{
			pSFGroupPSFMetaHolder = (PSFGroupPSFMetaHolder) in.readObject();
		}
		else
		{
			pSFGroupPSFMetaHolder = null;
		}
		if ((nullOrNotNull[0] & 0x02) == 0)
		{
			airlineAssociation =(String[]) in.readObject();
		}
		else
		{
			airlineAssociation = null;
		}
		if ((nullOrNotNull[0] & 0x04) == 0)
		{
			itemSet = (PSFItemSet) in.readObject();
		}
		else
		{
			itemSet = null;
		}
		if ((nullOrNotNull[0] & 0x08) == 0)
		{
			passengerAssociation =(String[]) in.readObject();
		}
		else
		{
			passengerAssociation = null;
		}
		if ((nullOrNotNull[0] & 0x10) == 0)
		{
			segmentAssociation =(String[]) in.readObject();
		}
		else
		{
			segmentAssociation = null;
		}
		if ((nullOrNotNull[0] & 0x20) == 0)
		{
			subType = (String) in.readObject();
		}
		else
		{
			subType = null;
		}
		if ((nullOrNotNull[0] & 0x40) == 0)
		{
			type = (String) in.readObject();
		}
		else
		{
			type = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out)
		throws java.io.IOException
	{
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		// The holder is flagged and written first, matching readExternal.
		if (pSFGroupPSFMetaHolder == null)
		{
			nullOrNotNull[0] |= 0x01;
		}
		if (airlineAssociation == null)
		{
			nullOrNotNull[0] |= 0x02;
		}
		if (itemSet == null)
		{
			nullOrNotNull[0] |= 0x04;
		}
		if (passengerAssociation == null)
		{
			nullOrNotNull[0] |= 0x08;
		}
		if (segmentAssociation == null)
		{
			nullOrNotNull[0] |= 0x10;
		}
		if (subType == null)
		{
			nullOrNotNull[0] |= 0x20;
		}
		if (type == null)
		{
			nullOrNotNull[0] |= 0x40;
		}
		out.write(nullOrNotNull);
		if (pSFGroupPSFMetaHolder != null)
		{
			out.writeObject(pSFGroupPSFMetaHolder);
		}
		if (airlineAssociation != null)
		{
			out.writeObject(airlineAssociation);
		}
		if (itemSet != null)
		{
			out.writeObject(itemSet);
		}
		if (passengerAssociation != null)
		{
			out.writeObject(passengerAssociation);
		}
		if (segmentAssociation != null)
		{
			out.writeObject(segmentAssociation);
		}
		if (subType != null)
		{
			out.writeObject(subType);
		}
		if (type != null)
		{
			out.writeObject(type);
		}
	}

	private String[] airlineAssociation;
	private PSFItemSet itemSet;
	private String[] passengerAssociation;
	private String[] segmentAssociation;
	private String subType;
	private String type;
	/**
	 * Protected so that PSFGroupPSFMetaHolder.getMetaHolder in the same package can create and
	 * store the holder.
	 */
	protected PSFGroupPSFMetaHolder pSFGroupPSFMetaHolder;
}
