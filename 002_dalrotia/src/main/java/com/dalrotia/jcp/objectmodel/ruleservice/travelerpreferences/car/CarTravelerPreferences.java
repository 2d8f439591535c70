package com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.car;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * Groups the three car preferences. Its equals, hashCode and external form cover only these
 * children, never base state.
 */
public class CarTravelerPreferences extends EntityImpl
{

	/**
	 *@uml.property name="specialEquipmentPref"
	 */
	private CarSpecialEquipmentPreference specialEquipmentPref;

	/**
	 *@uml.property name="vehicleTypePref"
	 */
	private CarVehicleTypePreference vehicleTypePref;

	/**
	 *@uml.property name="vendorPref"
	 */
	private CarVendorPreference vendorPref;

	/** Getter of the property <tt>specialEquipmentPref</tt>
	 * @return  Returns the specialEquipmentPref.
	 * @uml.property  name="specialEquipmentPref"
	 */
	public CarSpecialEquipmentPreference getSpecialEquipmentPref()
	{
		return specialEquipmentPref;
	}

	/** Setter of the property <tt>SpecialEquipmentPref</tt>
	* @param specialEquipmentPref  The SpecialEquipmentPref to set.
	* @uml.property  name="specialEquipmentPref"
	*/
	public void setSpecialEquipmentPref(CarSpecialEquipmentPreference specialEquipmentPref)
	{
		this.specialEquipmentPref = specialEquipmentPref;
	}

	/** Getter of the property <tt>vehicleTypePref</tt>
	 * @return  Returns the vehicleTypePref.
	 * @uml.property  name="vehicleTypePref"
	 */
	public CarVehicleTypePreference getVehicleTypePref()
	{
		return vehicleTypePref;
	}

	/** Setter of the property <tt>vehicleTypePref</tt>
	* @param vehicleTypePref  The vehicleTypePref to set.
	* @uml.property  name="vehicleTypePref"
	*/
	public void setVehicleTypePref(CarVehicleTypePreference vehicleTypePref)
	{
		this.vehicleTypePref = vehicleTypePref;
	}

	/** Getter of the property <tt>vendorPref</tt>
	 * @return  Returns the vendorPref.
	 * @uml.property  name="vendorPref"
	 */
	public CarVendorPreference getVendorPref()
	{
		return vendorPref;
	}

	/** Setter of the property <tt>vendorPref</tt>
	* @param vendorPref  The vendorPref to set.
	* @uml.property  name="vendorPref"
	*/
	public void setVendorPref(CarVendorPreference vendorPref)
	{
		this.vendorPref = vendorPref;
	}

	/** @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor) */
	public void accept(Visitor visitor)
	{
		if(visitor == null)
			return;
		// A false result from the visitor stops descent into the children.
		if(!visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	/** @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor) */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		// Children are visited in a fixed order: special equipment, vehicle type, vendor. Null
		// ones are skipped.
		if(specialEquipmentPref != null)
		{
			Visitable visitable = specialEquipmentPref;
			visitable.accept(visitor);
		}
		if(vehicleTypePref != null)
		{
			Visitable visitable = vehicleTypePref;
			visitable.accept(visitor);
		}
		if(vendorPref != null)
		{
			Visitable visitable = vendorPref;
			visitable.accept(visitor);
		}
	}

	/** @see com.dalrotia.ocg.objectmodel.EntityImpl#clone() */
	public Object clone() throws CloneNotSupportedException
	{
		CarTravelerPreferences copy = (CarTravelerPreferences) super.clone();
		// Deep copy: each preference object is cloned, so a change to a child through one
		// is not seen by the other.
		copy.specialEquipmentPref = (specialEquipmentPref == null) ? null : (CarSpecialEquipmentPreference) specialEquipmentPref.clone();
		copy.vehicleTypePref = (vehicleTypePref == null) ? null : (CarVehicleTypePreference) vehicleTypePref.clone();
		copy.vendorPref = (vendorPref == null) ? null : (CarVendorPreference) vendorPref.clone();

		return copy;
	}

	/** @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object) */
	public boolean equals(Object object)
	{
		if(object != null && object instanceof CarTravelerPreferences)
		{
			// Starts at true rather than from super.equals, so base state plays no part. A null
			// child equals only null; an empty preference does not match it.
			boolean eq = true;
			CarTravelerPreferences other = (CarTravelerPreferences) object;
			eq = eq && (specialEquipmentPref == null ? other.specialEquipmentPref == null : specialEquipmentPref.equals(other.specialEquipmentPref));
			eq = eq && (vehicleTypePref == null ? other.vehicleTypePref == null : vehicleTypePref.equals(other.vehicleTypePref));
			eq = eq && (vendorPref == null ? other.vendorPref == null : vendorPref.equals(other.vendorPref));
			return eq;
		}
		return false;
	}

	/** @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode() */
	public int hashCode()
	{
		// Seed plus the hashes of the children, with null adding 0. The base hash is left out,
		// matching equals.
		int hc = 314159;
		hc += (specialEquipmentPref == null) ? 0 : specialEquipmentPref.hashCode();
		hc += (vehicleTypePref == null) ? 0 : vehicleTypePref.hashCode();
		hc += (vendorPref == null) ? 0 : vendorPref.hashCode();
		return hc;
	}

	/** @see com.dalrotia.ocg.objectmodel.EntityImpl#readExternal(java.io.ObjectInput) */
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
	{
		// No super.readExternal here, and writeExternal writes no base state either, so the two
		// must change together.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Each bit marks one null child: 1 special equipment, 2 vehicle type, 4 vendor. Objects
		// are read in that order, only for clear bits.
		if((nullOrNotNull[0] & 1) == 0)
			specialEquipmentPref = (CarSpecialEquipmentPreference) in.readObject();
		else
			specialEquipmentPref = null;
		if((nullOrNotNull[0] & 2) == 0)
			vehicleTypePref = (CarVehicleTypePreference) in.readObject();
		else
			vehicleTypePref = null;
		if((nullOrNotNull[0] & 4) == 0)
			vendorPref = (CarVendorPreference) in.readObject();
		else
			vendorPref = null;
	}

	/** @see com.dalrotia.ocg.objectmodel.EntityImpl#writeExternal(java.io.ObjectOutput) */
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
	{
		// Example: with only vendorPref set the mask is 3, and a single object follows it.
		byte[] nullOrNotNull = new byte[1];
		if(specialEquipmentPref == null)
			nullOrNotNull[0] |= 1;
		if(vehicleTypePref == null)
			nullOrNotNull[0] |= 2;
		if(vendorPref == null)
			nullOrNotNull[0] |= 4;
		out.write(nullOrNotNull);
		if(specialEquipmentPref != null)
			out.writeObject(specialEquipmentPref);
		if(vehicleTypePref != null)
			out.writeObject(vehicleTypePref);
		if(vendorPref != null)
			out.writeObject(vendorPref);
	}

}
