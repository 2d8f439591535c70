/*
 * Holds a preference whose data is a list of car vendor entries, layered on AbstractPreference.
 * The methods visitChildren, clone, equals, hashCode, readExternal and writeExternal each defer to
 * the superclass before handling the vendor list. A visitor reaches the vendor entries after the
 * parent's children. A clone carries its own list object. Equality and hashing treat an absent
 * list the same as an empty one. Serialized form appends a null flag byte and the list.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.car;

import com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.AbstractPreference;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class CarVendorPreference extends AbstractPreference
{

	/**
	 *@uml.property name="carVendorList"
	 *@uml.associationEnd multiplicity="(0 -1)" elementType="com.dalrotia.jcp.objectmodel.ruleservice.CarVendor"
	 */
	private com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList carVendorList;

	/** Getter of the property <tt>carVendorList</tt>
	 * @return  Returns the carVendorList.
	 * @uml.property  name="carVendorList"
	 */
	public com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList getCarVendorList()
	{
		// The first call installs an empty list, so the returned value is never null; the field
		// itself may be null until then.
		if (carVendorList == null) {
			carVendorList = new com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList();
		}
		return carVendorList;
	}

	/** Setter of the property <tt>carVendorList</tt>
	* @param carVendorList  The carVendorList to set.
	* @uml.property  name="carVendorList"
	*/
	public void setCarVendorList(com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList carVendorList)
	{
		// This setter cannot store null; only readExternal can leave the field null.
		if (carVendorList == null) {
			throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList carVendorList' cannot be set to `null'");
		}
		this.carVendorList = carVendorList;
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(Visitor visitor)
	{
		// A null visitor is ignored rather than dereferenced.
		if (visitor == null)
		{
			return;
		}
		// If visit returns false the vendor entries and superclass children are not visited.
		if (!visitor.visit(this))
		{
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void visitChildren(Visitor visitor)
	{
		// Superclass children come first, then each vendor in list order.
		super.visitChildren(visitor);
		if (carVendorList != null)
		{
			java.util.Iterator itCarVendorList = carVendorList.iterator();
			while (itCarVendorList.hasNext())
			{
				Visitable visitable = (Visitable) (com.dalrotia.jcp.objectmodel.ruleservice.CarVendor) itCarVendorList.next();
				// Null vendors in the list are skipped.
				if (visitable != null)
				{
					visitable.accept(visitor);
				}
			}
		}
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
	 */
	public Object clone() throws CloneNotSupportedException
	{
		CarVendorPreference copy = (CarVendorPreference) super.clone();
		// Do carVendorList
		{
			if (carVendorList != null)
			{
				try
				{
					// The reflective call requires a public clone on the list's runtime class; any
					// lookup, access or invocation failure becomes CloneNotSupportedException with
					// the message kept.
					java.lang.reflect.Method method = carVendorList.getClass().getMethod("clone");
					Object object = method.invoke(carVendorList);
					copy.carVendorList = (com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList) object;
				} catch (Exception ex)
				{
					throw new CloneNotSupportedException(ex.getMessage());
				}
			}
		}

		return copy;
	}

	/**
	* @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object)
	*/
	public boolean equals(Object object)
	{
		if (object != null && object instanceof CarVendorPreference)
		{
			boolean eq = super.equals(object);
			CarVendorPreference other = (CarVendorPreference) object;
			// A null list equals an empty one: if this list is null and the other is empty, the
			// list part is true and super.equals decides.
			if (carVendorList == null)
			{
				eq = eq && (other.carVendorList == null || other.carVendorList.isEmpty());
			} else
				if (other.carVendorList == null)
				{
					eq = eq && (carVendorList == null || carVendorList.isEmpty());
				} else
				{
					eq = eq && carVendorList.equals(other.carVendorList);
				}
			return eq;
		}
		return false;
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
	 */
	public int hashCode()
	{
		int hc = super.hashCode();
		// Null and empty lists add nothing to the hash, consistent with equals treating them as
		// equal.
		hc += (carVendorList == null) ? 0 : (carVendorList.isEmpty() ? 0 : carVendorList.hashCode());
		return hc;
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
	{
		// Must consume data in the same order writeExternal produced it: superclass fields, flag
		// byte, then the list when bit 0 is clear.
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A flag byte of 0 means a list object follows; 1 means the list was null.
		if ((nullOrNotNull[0] & 1) == 0)
		{
			carVendorList = (com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList) in.readObject();
		} else
		{
			carVendorList = null;
		}
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
	{
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		if (carVendorList == null)
		{
			// An empty list is not flagged, so it is written as an object and reads back empty,
			// not null.
			nullOrNotNull[0] |= 1;
		}
		out.write(nullOrNotNull);
		if (carVendorList != null)
		{
			out.writeObject(carVendorList);
		}
	}

}
