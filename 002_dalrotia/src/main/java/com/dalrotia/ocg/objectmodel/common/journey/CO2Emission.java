package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.dimension.WeightUnit;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;

/**
 * An emission amount with its weight unit. Either field may be null, and null is preserved through
 * clone, equals, hashCode and serialization.
 */
public class CO2Emission
	extends EntityImpl
{
	/**
	 * The quantitative emission level (provided as a BigDecimal to ensure
	 * maximum precision).
	 */
	private BigDecimal quantity;
	/**
	 * The WeightUnit used by the emission (kilograms or pounds) expressed as
	 * described by WeightUnit Enum.
	 */
	private WeightUnit unit;

	/**
	 * getQuantity() returns the quantitative CO2Emission level (provided as a
	 * BigDecimal to ensure maximum precision) for this emission object.
	 * 
	 * @return BigDecimal
	 */
	public BigDecimal getQuantity()
	{
		return this.quantity;
	}

	/**
	 * setQuantity(BigDecimal) sets the quantitative CO2Emission level (provided
	 * as a BigDecimal to ensure maximum precision) for this emission object.
	 * 
	 * @param quantity
	 *            BigDecimal
	 */
	public void setQuantity(BigDecimal quantity)
	{
		this.quantity = quantity;
	}

	/**
	 * getUnit() returns the WeightUnit used by this CO2Emission object.
	 * 
	 * @return WeightUnit.
	 */
	public WeightUnit getUnit()
	{
		return this.unit;
	}

	/**
	 * setUnit(WeightUnit) sets the WeightUnit used by this CO2Emission object.
	 * 
	 * @param unit
	 *            WeightUnit.
	 */
	public void setUnit(WeightUnit unit)
	{
		this.unit = unit;
	}

	@Override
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

	@Override
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
	}

	@Override
	public Object clone()
		throws CloneNotSupportedException
	{
		CO2Emission other = (CO2Emission) super.clone();
		if (quantity != null)
		{
			// Rebuilding from the string keeps both value and scale, so 1.50 stays 1.50 and the
			// clone equals the original.
			other.quantity = new BigDecimal(quantity.toString());
		}
		other.unit = unit;
		return other;
	}

	@Override
	public boolean equals(Object object)
	{
		if (object == null || !(object instanceof CO2Emission))
		{
			return false;
		}

		boolean equal = true;
		CO2Emission other = (CO2Emission) object;
		// check fields
		equal = equal && (quantity == null ? other.quantity == null : quantity.equals(other.quantity));
		equal = equal && (unit == null ? other.unit == null : unit.equals(other.unit));

		return equal;
	}

	@Override
	public int hashCode()
	{
		int hash = 314159;

		// The hash uses the same two fields as equals, with null adding 0.
		hash += quantity == null ? 0 : quantity.hashCode();
		hash += unit == null ? 0 : unit.hashCode();

		return hash;
	}

	@Override
	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException
	{
		byte[] nullOrNotNull = new byte[1];
		// In the flag byte, 0x1 set means quantity is null and 0x2 set means unit is null. The
		// present values follow in that order.
		in.readFully(nullOrNotNull);

		// quantity
		if ((nullOrNotNull[0] & 0x1) == 0)
		{
			quantity = (BigDecimal) in.readObject();
		}
		else
		{
			quantity = null;
		}
		// enum
		if ((nullOrNotNull[0] & 0x2) == 0)
		{
			unit = WeightUnit.valueOf(in.readUTF());
		}
		else
		{
			unit = null;
		}
	}

	@Override
	public void writeExternal(ObjectOutput out)
		throws IOException
	{
		byte[] nullOrNotNull = new byte[1];
		// quantity
		if (quantity == null)
		{
			nullOrNotNull[0] |= 0x1;
		}
		// enum
		if (unit == null)
		{
			nullOrNotNull[0] |= 0x2;
		}
		out.write(nullOrNotNull);

		// quantity
		if (quantity != null)
		{
			// Quantity is written as a whole object, while unit is written only by name.
			out.writeObject(quantity);
		}
		if (unit != null)
		{
			// Unit is read back through WeightUnit.valueOf, so reading depends on the entry name
			// being unchanged.
			out.writeUTF(unit.name());
		}
	}

}
