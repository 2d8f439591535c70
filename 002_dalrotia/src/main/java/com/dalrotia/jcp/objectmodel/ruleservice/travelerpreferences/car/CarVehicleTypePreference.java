/*
 * Holds a preference carrying a list of vehicle-type preference entries on top of
 * AbstractPreference. The visitChildren, clone, equals, hashCode, readExternal and writeExternal
 * methods each call the superclass first and then deal with the list. Visitor traversal descends
 * into each list entry after the parent's own children. Cloning replaces the list with a
 * reflective clone. Externalization adds a one-byte null flag and, when present, the list after
 * the superclass data.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.car;

import com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.AbstractPreference;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class CarVehicleTypePreference extends AbstractPreference
{

	/**
	 *@uml.property name="vehiculeTypeList"
	 *@uml.associationEnd multiplicity="(0 -1)" elementType="com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePref"
	 */
	private com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList vehiculeTypeList;

	/** Getter of the property <tt>vehiculeTypeList</tt>
	 * @return  Returns the vehiculeTypeList.
	 * @uml.property  name="vehiculeTypeList"
	 */
	public com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList getVehiculeTypeList()
	{
		// Lazily creating an empty list means this getter never returns null, while the raw field
		// may stay null until it is first called.
		if (vehiculeTypeList == null) {
			vehiculeTypeList = new com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList();
		}
		return vehiculeTypeList;
	}

	/** Setter of the property <tt>vehiculeTypeList</tt>
	* @param vehiculeTypeList  The vehiculeTypeList to set.
	* @uml.property  name="vehiculeTypeList"
	*/
	public void setVehiculeTypeList(com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList vehiculeTypeList)
	{
		// Null is refused here; the field becomes null only when readExternal finds the null flag
		// set.
		if (vehiculeTypeList == null) {
			throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList vehiculeTypeList' cannot be set to `null'");
		}
		this.vehiculeTypeList = vehiculeTypeList;
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(Visitor visitor)
	{
		// Passing no visitor silently does nothing.
		if (visitor == null)
		{
			return;
		}
		// A false result from visit stops descent, so no child of this object is visited.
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
		// Parent children are visited before the vehicle-type entries, which follow list order.
		super.visitChildren(visitor);
		if (vehiculeTypeList != null)
		{
			java.util.Iterator itVehiculeTypeList = vehiculeTypeList.iterator();
			while (itVehiculeTypeList.hasNext())
			{
				Visitable visitable = (Visitable) (com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePref) itVehiculeTypeList.next();
				// A null element is passed over without error.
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
		// super.clone supplies the copy; the list field is then swapped for a clone so the two
		// objects do not share one list.
		CarVehicleTypePreference copy = (CarVehicleTypePreference) super.clone();
		// Do vehiculeTypeList
		{
			if (vehiculeTypeList != null)
			{
				try
				{
					// getMethod finds only public methods, so a list without a public clone, or
					// one whose clone throws, ends in CloneNotSupportedException carrying the
					// cause's message.
					java.lang.reflect.Method method = vehiculeTypeList.getClass().getMethod("clone");
					Object object = method.invoke(vehiculeTypeList);
					copy.vehiculeTypeList = (com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList) object;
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
		if (object != null && object instanceof CarVehicleTypePreference)
		{
			boolean eq = super.equals(object);
			CarVehicleTypePreference other = (CarVehicleTypePreference) object;
			// Null and empty lists are equal here: this list null and the other empty gives true
			// for the list part, leaving the result to super.equals.
			if (vehiculeTypeList == null)
			{
				eq = eq && (other.vehiculeTypeList == null || other.vehiculeTypeList.isEmpty());
			} else
				if (other.vehiculeTypeList == null)
				{
					eq = eq && (vehiculeTypeList == null || vehiculeTypeList.isEmpty());
				} else
				{
					eq = eq && vehiculeTypeList.equals(other.vehiculeTypeList);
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
		// Adds 0 for both a null and an empty list, so objects equal under equals still hash
		// alike.
		hc += (vehiculeTypeList == null) ? 0 : (vehiculeTypeList.isEmpty() ? 0 : vehiculeTypeList.hashCode());
		return hc;
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
	{
		// Read order must mirror writeExternal: superclass fields, the flag byte, then the list
		// only if bit 0 is 0.
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// For example, a stored byte of 1 yields a null list and reads nothing more.
		if ((nullOrNotNull[0] & 1) == 0)
		{
			vehiculeTypeList = (com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList) in.readObject();
		} else
		{
			vehiculeTypeList = null;
		}
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
	{
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		if (vehiculeTypeList == null)
		{
			// Bit 0 set means null and no object is written; a non-null list, even empty, is
			// written in full after a 0 byte.
			nullOrNotNull[0] |= 1;
		}
		out.write(nullOrNotNull);
		if (vehiculeTypeList != null)
		{
			out.writeObject(vehiculeTypeList);
		}
	}

}
