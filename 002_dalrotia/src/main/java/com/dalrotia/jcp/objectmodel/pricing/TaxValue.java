/*
 * A tax line made of a BigDecimal amount and a string code, with visitor support, value equality,
 * copying and a compact Externalizable form. writeExternal() sets a null-flag byte that
 * readExternal() checks before reading each field.
 */
package com.dalrotia.jcp.objectmodel.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public class TaxValue extends EntityImpl implements Entity
{

	/**
	 * Compared with BigDecimal.equals, so scale matters: 1.0 and 1.00 are different amounts here.
	 */
	private java.math.BigDecimal taxAmount;

	private String taxCode;

	public java.math.BigDecimal getTaxAmount()
	{
		return taxAmount;
	}

	public void setTaxAmount(java.math.BigDecimal taxAmount)
	{
		this.taxAmount = taxAmount;
	}

	public String getTaxCode()
	{
		return taxCode;
	}

	public void setTaxCode(String taxCode)
	{
		this.taxCode = taxCode;
	}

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

	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
	}

	/**
	 * Rebuilds the amount from its string form, which keeps both value and scale, e.g. 12.50 stays
	 * 12.50 rather than becoming 12.5.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		TaxValue copy = (TaxValue) super.clone();
		if (taxAmount != null)
		{
			copy.taxAmount = new java.math.BigDecimal(taxAmount.toString());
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
		if (object == null || !(object instanceof com.dalrotia.jcp.objectmodel.pricing.TaxValue))
		{
			return false;
		}
		boolean eq = true;
		com.dalrotia.jcp.objectmodel.pricing.TaxValue other = (com.dalrotia.jcp.objectmodel.pricing.TaxValue) object;
		// BigDecimal.equals checks scale, so amounts of 5.0 and 5.00 make two otherwise identical
		// TaxValues unequal.
		eq = eq && (taxAmount == null ? other.taxAmount == null : taxAmount.equals(other.taxAmount));
		eq = eq && (taxCode == null ? other.taxCode == null : taxCode.equals(other.taxCode));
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
		hc += (taxAmount == null ? 0 : taxAmount.hashCode());
		hc += (taxCode == null ? 0 : taxCode.hashCode());
		return hc;
	}

	/**
	 * @see java.io.Externalizable#readExternal(ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws java.io.IOException, ClassNotFoundException
	{
		// Bit 1 set means the amount was null and bit 2 means the code was null; only the present
		// fields follow, amount first.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0)
		{
			taxAmount = (java.math.BigDecimal) in.readObject();
		}
		else
		{
			taxAmount = null;
		}
		if ((nullOrNotNull[0] & 2) == 0)
		{
			taxCode = (java.lang.String) in.readObject();
		}
		else
		{
			taxCode = null;
		}
	}

	/**
	 * @see java.io.Externalizable#writeExternal(ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws java.io.IOException
	{
		byte[] nullOrNotNull = new byte[1];
		if (taxAmount == null)
		{
			nullOrNotNull[0] |= 1;
		}
		if (taxCode == null)
		{
			nullOrNotNull[0] |= 2;
		}
		out.write(nullOrNotNull);
		if (taxAmount != null)
		{
			out.writeObject(taxAmount);
		}
		if (taxCode != null)
		{
			out.writeObject(taxCode);
		}
	}

}
