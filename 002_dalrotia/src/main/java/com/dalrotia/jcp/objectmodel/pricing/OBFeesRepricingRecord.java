/*
 * A repricing result that holds an error message, an identifier string, a nullable updated flag
 * and an ordered list of OBFeesPassengerDetails entries. The list stays null until the first add
 * or a read. Every query treats a null list as empty. accept() hands the record to a Visitor and
 * then walks each non-null list entry. clone(), equals()/hashCode() and the Externalizable pair
 * each handle the list separately from the scalar fields. writeExternal() and readExternal() share
 * one layout: a null-flag byte, then each present field in declaration order.
 */
package com.dalrotia.jcp.objectmodel.pricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public class OBFeesRepricingRecord extends EntityImpl
{

	private String errorMessage;

	/**
	 * Holds OBFeesPassengerDetails entries, and null entries are kept too; stays null until
	 * addPassengersDetail, addPassengersDetailAt or readExternal creates an ArrayList.
	 */
	private java.util.List passengersDetails;

	private String tstId;

	private java.lang.Boolean updated;

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	public int getPassengersDetailsSize()
	{
		if (passengersDetails == null)
		{
			return 0;
		}
		return passengersDetails.size();
	}

	public boolean isPassengersDetailsEmpty()
	{
		if (passengersDetails == null)
		{
			return true;
		}
		else
		{
			return passengersDetails.isEmpty();
		}
	}

	public void clearPassengersDetails()
	{
		if (passengersDetails == null)
		{
			return;
		}
		passengersDetails.clear();
	}

	public boolean containsPassengersDetail(OBFeesPassengerDetails passengersDetail)
	{
		if (passengersDetails == null)
		{
			return false;
		}
		return passengersDetails.contains(passengersDetail);
	}

	public java.util.Iterator getPassengersDetailsIterator()
	{
		if (passengersDetails == null)
		{
			return EmptyIterator.getInstance();
		}
		return passengersDetails.iterator();
	}

	/**
	 * Creates the list lazily, so the first add on a fresh record turns a null list into a
	 * one-element ArrayList.
	 */
	public boolean addPassengersDetail(OBFeesPassengerDetails passengersDetail)
	{
		if (passengersDetails == null)
		{
			passengersDetails = new java.util.ArrayList();
		}
		return passengersDetails.add(passengersDetail);
	}

	public boolean removePassengersDetail(OBFeesPassengerDetails passengersDetail)
	{
		if (passengersDetails == null)
		{
			return false;
		}
		return passengersDetails.remove(passengersDetail);
	}

	/**
	 * A null list throws the same exception an empty list would, so index-based callers see one
	 * behaviour either way.
	 */
	public OBFeesPassengerDetails getPassengersDetailAt(int index)
	{
		if (passengersDetails == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (OBFeesPassengerDetails) passengersDetails.get(index);
	}

	/**
	 * With no list yet, only index 0 is accepted, which matches the valid insertion range 0..size
	 * of an empty list.
	 */
	public void addPassengersDetailAt(int index, OBFeesPassengerDetails passengersDetail)
	{
		if (passengersDetails == null)
		{
			if (index != 0)
			{
				throw new IndexOutOfBoundsException();
			}
			passengersDetails = new java.util.ArrayList();
		}
		passengersDetails.add(index, passengersDetail);
	}

	public OBFeesPassengerDetails removePassengersDetailAt(int index)
	{
		if (passengersDetails == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (OBFeesPassengerDetails) passengersDetails.remove(index);
	}

	/**
	 * A null comparator makes Collections.sort use natural ordering, which requires the entries to
	 * be Comparable.
	 */
	public void sortPassengersDetails(java.util.Comparator cmp)
	{
		if (passengersDetails == null)
		{
			return;
		}
		java.util.Collections.sort(passengersDetails, cmp);
	}

	public String getTstId()
	{
		return tstId;
	}

	public void setTstId(String tstId)
	{
		this.tstId = tstId;
	}

	public java.lang.Boolean getUpdated()
	{
		return updated;
	}

	public void setUpdated(java.lang.Boolean updated)
	{
		this.updated = updated;
	}

	/**
	 * Does nothing for a null visitor; if visit(this) returns false, the children are not walked.
	 */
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
	 * The superclass children come first, then list entries in list order; null entries are
	 * skipped rather than visited.
	 */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		// visit the passengersDetails items
		if (passengersDetails != null)
		{
			for (java.util.Iterator itPassengersDetails = passengersDetails.iterator(); itPassengersDetails.hasNext(); )
			{
				Visitable visitable = (com.dalrotia.jcp.objectmodel.pricing.OBFeesPassengerDetails) itPassengersDetails
						.next();
				if (visitable != null)
				{
					visitable.accept(visitor);
				}
			}
		}
	}

	/**
	 * The list is copied by reflectively calling its own public clone(); for the ArrayList this
	 * class creates, that gives a new list holding the same entry objects. Any reflection failure
	 * surfaces as CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		OBFeesRepricingRecord copy = (OBFeesRepricingRecord) super.clone();
		// custom treatment to clone passengersDetails
		if (passengersDetails != null)
		{
			try
			{
				copy.passengersDetails = (java.util.List) passengersDetails.getClass().getMethod("clone", new Class[] {})
						.invoke(passengersDetails, new Object[] {});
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
		if (object == null || !(object instanceof com.dalrotia.jcp.objectmodel.pricing.OBFeesRepricingRecord))
		{
			return false;
		}
		boolean eq = true;
		com.dalrotia.jcp.objectmodel.pricing.OBFeesRepricingRecord other =
			(com.dalrotia.jcp.objectmodel.pricing.OBFeesRepricingRecord) object;
		eq = eq && (errorMessage == null ? other.errorMessage == null : errorMessage.equals(other.errorMessage));
		// A null list and an empty list count as equal, e.g. a fresh record equals one whose list
		// was added to and then cleared.
		if (passengersDetails == null)
		{
			eq = eq && (other.passengersDetails == null || other.passengersDetails.isEmpty());
		}
		else if (other.passengersDetails == null)
		{
			eq = eq && (passengersDetails == null || passengersDetails.isEmpty());
		}
		else
		{
			eq = eq && passengersDetails.equals(other.passengersDetails);
		}
		eq = eq && (tstId == null ? other.tstId == null : tstId.equals(other.tstId));
		eq = eq && (updated == null ? other.updated == null : updated.equals(other.updated));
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
		hc += (errorMessage == null ? 0 : errorMessage.hashCode());
		// Null and empty both add 0, keeping the hash consistent with the null/empty equivalence
		// in equals.
		hc += (passengersDetails == null || passengersDetails.isEmpty() ? 0 : passengersDetails.hashCode());
		hc += (tstId == null ? 0 : tstId.hashCode());
		hc += (updated == null ? 0 : updated.hashCode());
		return hc;
	}

	/**
	 * @see java.io.Externalizable#readExternal(ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws java.io.IOException, ClassNotFoundException
	{
		// Reads the flag byte first: bits 1, 2, 4 and 8 mark errorMessage, passengersDetails,
		// tstId and updated as null. Only fields whose bit is clear are read, in that order.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0)
		{
			errorMessage = (java.lang.String) in.readObject();
		}
		else
		{
			errorMessage = null;
		}
		if ((nullOrNotNull[0] & 2) == 0)
		{
			// An existing list is reused instead of replaced when the stream carries a list.
			if (passengersDetails == null)
			{
				passengersDetails = new java.util.ArrayList();
			}
			int passengersDetailsLength = in.readInt();
			for (int i = 0; i < passengersDetailsLength; i++)
			{
				boolean b = in.readBoolean();
				if (b)
				{
					com.dalrotia.jcp.objectmodel.pricing.OBFeesPassengerDetails passengersDetail =
						(com.dalrotia.jcp.objectmodel.pricing.OBFeesPassengerDetails) in.readObject();
					passengersDetails.add(passengersDetail);
				}
				else
				{
					passengersDetails.add(null);
				}
			}
		}
		else
		{
			passengersDetails = null;
		}
		if ((nullOrNotNull[0] & 4) == 0)
		{
			tstId = (java.lang.String) in.readObject();
		}
		else
		{
			tstId = null;
		}
		if ((nullOrNotNull[0] & 8) == 0)
		{
			updated = (java.lang.Boolean) in.readObject();
		}
		else
		{
			updated = null;
		}
	}

	/**
	 * @see java.io.Externalizable#writeExternal(ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws java.io.IOException
	{
		// A set bit means null, so a record with only tstId set writes the byte 0x0B followed by
		// the tstId object.
		byte[] nullOrNotNull = new byte[1];
		if (errorMessage == null)
		{
			nullOrNotNull[0] |= 1;
		}
		if (passengersDetails == null)
		{
			nullOrNotNull[0] |= 2;
		}
		if (tstId == null)
		{
			nullOrNotNull[0] |= 4;
		}
		if (updated == null)
		{
			nullOrNotNull[0] |= 8;
		}
		out.write(nullOrNotNull);
		if (errorMessage != null)
		{
			out.writeObject(errorMessage);
		}
		if (passengersDetails != null)
		{
			// Each element goes out as a presence boolean, followed by the object only when it is
			// non-null. A cleared but non-null list writes count 0, unlike a null list, which
			// writes nothing.
			out.writeInt(passengersDetails.size());
			java.util.Iterator it = passengersDetails.iterator();
			while (it.hasNext())
			{
				com.dalrotia.jcp.objectmodel.pricing.OBFeesPassengerDetails passengersDetail =
					(com.dalrotia.jcp.objectmodel.pricing.OBFeesPassengerDetails) it.next();
				boolean b = passengersDetail != null;
				out.writeBoolean(b);
				if (b)
				{
					out.writeObject(passengersDetail);
				}
			}
		}
		if (tstId != null)
		{
			out.writeObject(tstId);
		}
		if (updated != null)
		{
			out.writeObject(updated);
		}
	}

}
