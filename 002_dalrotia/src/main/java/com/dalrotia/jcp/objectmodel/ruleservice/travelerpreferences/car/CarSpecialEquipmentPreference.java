/*
 * Holds a preference whose payload is a list of special-equipment preference entries, built on
 * what AbstractPreference supplies. The methods visitChildren, clone, equals, hashCode,
 * readExternal and writeExternal each start from the superclass call and then handle the list.
 * Traversal reaches the list's entries after the parent's children. Cloning gives the copy its own
 * list object. A missing list is treated like an empty one when comparing and hashing.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.car;

import com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.AbstractPreference;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class CarSpecialEquipmentPreference extends AbstractPreference
{

	/**
	 *@uml.property name="specialEquipList"
	 *@uml.associationEnd multiplicity="(0 -1)" elementType="com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPref"
	 */
	private com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList specialEquipList;

	/** Getter of the property <tt>specialEquipList</tt>
	 * @return  Returns the specialEquipList.
	 * @uml.property  name="specialEquipList"
	 */
	public com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList getSpecialEquipList()
	{
		// The list is created empty on first read, so callers never get null back here; until then
		// the field stays null, which the other methods treat as the empty case.
		if (specialEquipList == null) {
			specialEquipList = new com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList();
		}
		return specialEquipList;
	}

	/** Setter of the property <tt>specialEquipList</tt>
	* @param specialEquipList  The specialEquipList to set.
	* @uml.property  name="specialEquipList"
	*/
	public void setSpecialEquipList(com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList specialEquipList)
	{
		// A null can reach the field only through readExternal, never through this setter.
		if (specialEquipList == null) {
			throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList specialEquipList' cannot be set to `null'");
		}
		this.specialEquipList = specialEquipList;
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(Visitor visitor)
	{
		// A null visitor makes the call a no-op instead of a NullPointerException.
		if (visitor == null)
		{
			return;
		}
		// When visit returns false, the subtree is skipped: neither the superclass children nor
		// the list entries are visited.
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
		// Superclass children are visited first, then the list entries in iteration order.
		super.visitChildren(visitor);
		if (specialEquipList != null)
		{
			java.util.Iterator itSpecialEquipList = specialEquipList.iterator();
			while (itSpecialEquipList.hasNext())
			{
				Visitable visitable = (Visitable) (com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPref) itSpecialEquipList.next();
				// Null entries in the list are skipped rather than failing the traversal.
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
		CarSpecialEquipmentPreference copy = (CarSpecialEquipmentPreference) super.clone();
		// Do specialEquipList
		{
			if (specialEquipList != null)
			{
				try
				{
					// clone is found by reflection and must be public; any failure, including an
					// exception thrown inside clone, is rethrown as CloneNotSupportedException
					// with only its message.
					java.lang.reflect.Method method = specialEquipList.getClass().getMethod("clone");
					Object object = method.invoke(specialEquipList);
					// The copy gets its own list object rather than sharing the original's.
					copy.specialEquipList = (com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList) object;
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
		if (object != null && object instanceof CarSpecialEquipmentPreference)
		{
			boolean eq = super.equals(object);
			CarSpecialEquipmentPreference other = (CarSpecialEquipmentPreference) object;
			// A null list and an empty list compare as equal: with this list null and the other
			// empty, this branch keeps eq as super.equals left it.
			if (specialEquipList == null)
			{
				eq = eq && (other.specialEquipList == null || other.specialEquipList.isEmpty());
			} else
				if (other.specialEquipList == null)
				{
					eq = eq && (specialEquipList == null || specialEquipList.isEmpty());
				} else
				{
					eq = eq && specialEquipList.equals(other.specialEquipList);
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
		// Null and empty both add 0, in step with equals, which treats them as equal.
		hc += (specialEquipList == null) ? 0 : (specialEquipList.isEmpty() ? 0 : specialEquipList.hashCode());
		return hc;
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
	{
		// Reads in the order writeExternal writes: superclass data, one flag byte, then the list
		// object only when bit 0 is clear.
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A flag byte of 1 means the list was null and no object follows; 0 means the list comes
		// next.
		if ((nullOrNotNull[0] & 1) == 0)
		{
			specialEquipList = (com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList) in.readObject();
		} else
		{
			specialEquipList = null;
		}
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
	{
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		if (specialEquipList == null)
		{
			// Only a null list sets bit 0; an empty list is still written as an object, so it
			// reads back as empty, not null.
			nullOrNotNull[0] |= 1;
		}
		out.write(nullOrNotNull);
		if (specialEquipList != null)
		{
			out.writeObject(specialEquipList);
		}
	}

}
