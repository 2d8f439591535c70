/*
 * Holds a rate restriction constant together with an optional amount and an optional percentage,
 * and any of the three may be null. equals and hashCode both use all three fields, so instances
 * with the same values compare equal and hash alike. accept lets a visitor see the object and then
 * either stop or continue into the inherited child walk. writeExternal and readExternal share one
 * format: a flag byte marking null fields, then only the non-null values in a fixed order.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RateRestrictionQualified extends EntityImpl implements Entity
{
    // Fields ------------------------------------------------------------------
	private Double amount;
	private Double percentage;
	private RateRestrictionEnum rateRestriction;





	// ///////////////////////
	//   GETTER - SETTER   //
	// ///////////////////////

	// Method getAmount
	public Double getAmount()
	{
		return amount;
	} // end getAmount

	// Method setAmount
	public void setAmount(Double value)
	{
		this.amount = value;
	} // end setAmount


	// Method getPercentage
	public Double getPercentage()
	{
		return percentage;
	} // end getPercentage

	// Method setPercentage
	public void setPercentage(Double value)
	{
		this.percentage = value;
	} // end setPercentage


	// Method getRateRestriction
	public RateRestrictionEnum getRateRestriction()
	{
		return rateRestriction;
	} // end getRateRestriction

	// Method setRateRestriction
	public void setRateRestriction(RateRestrictionEnum value)
	{
		this.rateRestriction = value;
	} // end setRateRestriction




	// ///////////////////////
	//     VISITOR API     //
	// ///////////////////////

	// Method accept
	public void accept(Visitor visitor)
	{
		// A null visitor is ignored. When visit returns false the walk ends here and visitChildren
		// is not called.
		if(visitor == null) return;
		else if(!visitor.visit(this)) return;
		visitChildren(visitor);
	} // end accept

	// Method visitChildren
	public void visitChildren(Visitor visitor)
	{
		// Only the inherited children are walked; amount, percentage and the restriction constant
		// are not visited.
		super.visitChildren(visitor);
	} // end visitChildren


	



    // ///////////////////////
    //     OBJECT API     //
    // ///////////////////////

	// Method clone
	public Object clone() throws CloneNotSupportedException
	{
		RateRestrictionQualified clone = (RateRestrictionQualified) super.clone();
		// The clone points at the same RateRestrictionEnum constant as the original, which keeps
		// equals working, since the constants are the only instances.
		clone.rateRestriction = rateRestriction;
		return clone;
	} // end clone

	// Method equals
	public boolean equals(Object object)
	{
		if(object == null || (!(object instanceof RateRestrictionQualified))) 
			return false;
		
		boolean eq = true;
		RateRestrictionQualified other = (RateRestrictionQualified) object;
		// Double.equals compares bit patterns, so two NaN amounts count as equal while 0.0 and
		// -0.0 do not.
		eq = eq && ((amount == null) ? other.amount == null : amount.equals(other.amount));
		eq = eq && ((percentage == null) ? other.percentage == null : percentage.equals(other.percentage));
		eq = eq && ((rateRestriction == null) ? other.rateRestriction == null : rateRestriction.equals(other.rateRestriction));
		return eq;
		
	} // end equals
	
	// Method hashcode
	public int hashCode()
	{
		// Adds each field hash to a fixed seed, with int overflow wrapping silently. Because
		// addition ignores order, swapping the amount and percentage values gives the same hash.
		// With all fields null the result is 314159.
		int hc =  314159;
		hc += (amount == null) ? 0 : amount.hashCode();
		hc += (percentage == null) ? 0 : percentage.hashCode();
		hc += (rateRestriction == null) ? 0 : rateRestriction.hashCode();
		return hc;
		
	} // end hashcode





    // /////////////////////////
    //     EXTERNALIZABLE    //
    // /////////////////////////

	// Method readExternal
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		
		// A set 0x01 bit means amount was null when written, so nothing is read for it. The bits
		// must be checked in the same order the writer emitted values, or later reads pick up the
		// wrong data.
		if((nullOrNotNull[0] & 0x01) == 0) amount = (Double) in.readObject();
		else amount = null;
		if((nullOrNotNull[0] & 0x02) == 0) percentage = (Double) in.readObject();
		else percentage = null;
		// The restriction travels as its name string and is turned back into a constant through
		// valueOf.
		if((nullOrNotNull[0] & 0x04) == 0) rateRestriction = RateRestrictionEnum.valueOf(in.readUTF());
		else rateRestriction = null;
		
	} // end readExternal

	// Method writeExternal
	public void writeExternal(ObjectOutput out) throws IOException
	{
		byte[] nullOrNotNull = new byte[1];
		
		// Example: amount 12.5, percentage null and restriction PENALTY give flag byte 0x02,
		// followed by the Double object and then the UTF string "PENALTY".
		if(amount == null) nullOrNotNull[0] |= 0x01;
		if(percentage == null) nullOrNotNull[0] |= 0x02;
		if(rateRestriction == null) nullOrNotNull[0] |= 0x04;
		out.write(nullOrNotNull);
		
		if(amount != null) out.writeObject(amount);
		if(percentage != null) out.writeObject(percentage);
		if(rateRestriction != null) out.writeUTF(rateRestriction.name());
		
	} // end writeExternal

} // end class
