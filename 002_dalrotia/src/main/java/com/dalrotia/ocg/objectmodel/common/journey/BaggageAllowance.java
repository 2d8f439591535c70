package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.dimension.WeightUnit;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.IServiceInfo;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.IndicatorTypeEnum;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * BaggageAllowance is a data entity defining a baggage allowance.
 */
public class BaggageAllowance
	extends EntityImpl
	implements IServiceInfo
{
	/**
	 * The type of allowance as defined by the {@link BaggageAllowanceTypeEnum}
	 * (weight or pieces).
	 */
	private BaggageAllowanceTypeEnum type;

	/**
	 * The quantitative value for this allowance.
	 */
	private double quantity;

	/**
	 * A free format String holding a description of the allowance when a
	 * specified parameter cannot be set (type is untyped).
	 */
	private String untypedAllowance;
	/**
	 * The WeightUnit used by the allowance (kilograms or pounds) expressed as
	 * described by WeightUnit Enum.
	 */
	private WeightUnit weightUnit;

	/**
	 * The status of the allowance in the fare family (included, chargeable, ...).
	 */
	private IndicatorTypeEnum indicator;

	/**
	 * The service type of the allowance.
	 */
	private String serviceType;

	public IndicatorTypeEnum getIndicator()
	{
		return indicator;
	}

	public void setIndicator(IndicatorTypeEnum indicator)
	{
		this.indicator = indicator;
	}

	public String getServiceType()
	{
		return serviceType;
	}

	public void setServiceType(String serviceType)
	{
		this.serviceType = serviceType;
	}

	/**
	 * Gets the <code>quantity</code> of the baggage allowance.
	 * 
	 * @return The quantity of the baggage allowance.
	 */
	public double getQuantity()
	{
		return quantity;
	}

	/**
	 * Sets the <code>quantity</code> of the baggage allowance.
	 * 
	 * @param quantity
	 *            The quantity of the baggage allowance.
	 */
	public void setQuantity(double quantity)
	{
		this.quantity = quantity;
	}

	/**
	 * Gets the <code>type</code> of the baggage allowance.
	 * 
	 * @return The <code>type</code> of the baggage allowance.
	 */
	public BaggageAllowanceTypeEnum getType()
	{
		return type;
	}

	/**
	 * Sets the <code>type</code> of the baggage allowance.
	 * 
	 * @param type
	 *            The <code>type</code> of the baggage allowance.
	 */
	public void setType(BaggageAllowanceTypeEnum type)
	{
		this.type = type;
	}

	/**
	 * Gets the <code>untypedAllowance</code> of the baggage allowance.
	 * 
	 * @return The <code>untypedAllowance</code> of the baggage allowance.
	 */
	public String getUntypedAllowance()
	{
		return untypedAllowance;
	}

	/**
	 * Sets the <code>untypedAllowance</code> of the baggage allowance.
	 * 
	 * @param untypedAllowance
	 *            The <code>untypedAllowance</code> of the baggage allowance.
	 */
	public void setUntypedAllowance(String untypedAllowance)
	{
		this.untypedAllowance = untypedAllowance;
	}

	/**
	 * getWeightUnit() returns the WeightUnit used by this BaggageAllowance
	 * object.
	 * 
	 * @return WeightUnit.
	 */
	public WeightUnit getWeightUnit()
	{
		return this.weightUnit;
	}

	/**
	 * setWeightUnit(WeightUnit) sets the WeightUnit used by this BaggageAllowance object.
	 * 
	 * @param weightUnit
	 *            WeightUnit.
	 */
	public void setWeightUnit(WeightUnit weightUnit)
	{
		this.weightUnit = weightUnit;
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
		// Enumeration values are assigned to the clone by reference.
		BaggageAllowance other = (BaggageAllowance) super.clone();
		// enum
		other.type = type;		
		other.weightUnit=this.weightUnit;
		return other;
	}

	@Override
	public boolean equals(Object object)
	{
		if (object == null || !(object instanceof BaggageAllowance))
		{
			return false;
		}

		boolean equal = true;
		BaggageAllowance other = (BaggageAllowance) object;
		// check fields
		equal = equal && quantity == other.quantity;
		equal = equal && (type == null ? other.type == null : type.equals(other.type));
		equal = equal && (untypedAllowance == null ? other.untypedAllowance == null : untypedAllowance.equals(other.untypedAllowance));
		equal = equal && (weightUnit == null ? other.weightUnit == null : weightUnit.equals(other.weightUnit));		
		return equal;
	}

	@Override
	public int hashCode()
	{
		// This is a fixed seed plus the field hashes, with null fields adding 0.
		int hash = 314159;

		hash += new Double(quantity).hashCode();
		hash += type == null ? 0 : type.hashCode();
		hash += untypedAllowance == null ? 0 : untypedAllowance.hashCode();
		hash += weightUnit == null ? 0 : weightUnit.hashCode();

		return hash;
	}

	/**
	 * No superclass state is read here, matching writeExternal, which writes none.
	 */
	@Override
	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException
	{
		// nulls
		byte[] nullOrNotNull = new byte[1];
		// The layout is one flag byte, then the quantity, then type, untypedAllowance and
		// weightUnit, each present only when its bit is clear.
		in.readFully(nullOrNotNull);

		// quantity
		quantity = in.readDouble();
		// enum
		if ((nullOrNotNull[0] & 0x2) == 0)
		{
			// Bit 0x1 is never set or tested. Quantity is a primitive and is always written, so it
			// needs no null flag.
			type = BaggageAllowanceTypeEnum.valueOf(in.readUTF());
		}
		else
		{
			type = null;
		}
		// untypedAllowance
		if ((nullOrNotNull[0] & 0x4) == 0)
		{
			untypedAllowance = (String) in.readObject();
		}
		else
		{
			untypedAllowance = null;
		}
		// weightUnit
		if ((nullOrNotNull[0] & 0x8) == 0)		
		{
			weightUnit = WeightUnit.valueOf(in.readUTF());
		}
		else
		{
			weightUnit = null;
		}
		serviceType = (String) in.readObject();
		String indicatorName = (String) in.readObject();
		indicator = indicatorName == null ? null : IndicatorTypeEnum.valueOf(indicatorName);
	}

	@Override
	public void writeExternal(ObjectOutput out)
		throws IOException
	{
		// nulls
		byte[] nullOrNotNull = new byte[1];
		// Bits 0x2, 0x4 and 0x8 mark a null type, untypedAllowance and weightUnit. For example, if
		// only weightUnit is null, the byte is 0x08.
		if (type == null)
		{
			nullOrNotNull[0] |= 0x2;
		}
		if (untypedAllowance == null)
		{
			nullOrNotNull[0] |= 0x4;
		}
		if (weightUnit == null)
		{
			nullOrNotNull[0] |= 0x8;
		}
		// The flag byte must come before any value, because readExternal reads it first to learn
		// which values follow.
		out.write(nullOrNotNull);

		// quantity
		out.writeDouble(quantity);		
		// others
		if (type != null)
		{
			// Enumerations are written as their name and rebuilt with valueOf, so reading depends
			// on the entry names staying as they were when written.
			out.writeUTF(type.name());
		}
		if (untypedAllowance != null)
		{
			out.writeObject(untypedAllowance);
		}
		if (weightUnit != null)
		{
			out.writeUTF(weightUnit.name());
		}
		out.writeObject(serviceType);
		out.writeObject(indicator == null ? null : indicator.name());
	}
}
