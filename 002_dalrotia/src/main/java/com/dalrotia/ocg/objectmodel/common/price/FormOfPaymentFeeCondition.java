/*
 * Holds one optional monetary amount as a fee condition and gives it visitor traversal, shallow
 * cloning, value equality and a compact externalized form. writeExternal and readExternal must
 * stay in step. Both use one flag byte whose bit 1 marks a null amount, and the amount object
 * follows only when that bit is clear.
 */
package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class FormOfPaymentFeeCondition 
	extends EntityImpl 
		implements FeeCondition 
{
	
	
	private MonetaryAmount transactionAmount;
	
	
	public MonetaryAmount getTransactionAmount()
	{
		return this.transactionAmount;
	}
	
	public void setTransactionAmount( MonetaryAmount value )
	{
		this.transactionAmount = value;
	}
	
	
	/**
	 * Does nothing for a null visitor, and when visit returns false the amount is not descended
	 * into.
	 */
	public void accept( Visitor visitor ) 
	{
        if( visitor == null )
        {
            return;
        }
        if( ! visitor.visit( this ) )
        {
            return;
        }
        visitChildren( visitor );
    }
	
	
	public void visitChildren( Visitor visitor )
	{
		super.visitChildren( visitor );
		if( this.transactionAmount != null )
		{
			this.transactionAmount.accept( visitor );
		}
	}
	
	
	public Object clone() throws CloneNotSupportedException
	{
		// The copy holds the same MonetaryAmount instance as the original, so a change made
		// through either one is seen by both.
		FormOfPaymentFeeCondition copy = ( FormOfPaymentFeeCondition ) super.clone();
		copy.transactionAmount = this.transactionAmount;
		return copy;
	}
	
	
	public boolean equals( Object object )
	{
		if( object == null )
		{
			return false;
		}
		if( ! ( object instanceof FormOfPaymentFeeCondition ) )
		{
			return false;
		}
		
		boolean eq = true;
		FormOfPaymentFeeCondition other = ( FormOfPaymentFeeCondition ) object; 
		// Two conditions match when both amounts are null or when the two amounts are equal.
		eq = eq && ( ( this.transactionAmount == null ) ? ( other.transactionAmount == null ) : ( this.transactionAmount.equals( other.transactionAmount ) ) );
		
		return eq;
	}
	
	
	public int hashCode()
	{
		int hc = 314159;
		hc += ( this.transactionAmount == null ) ? 0 : this.transactionAmount.hashCode();
		return hc;
	}
	
	
	public void readExternal( java.io.ObjectInput in ) throws java.io.IOException, ClassNotFoundException 
	{
		byte[] nullOrNotNull = new byte[1];
		in.readFully( nullOrNotNull );
		// A clear bit means an amount object follows in the stream; a set bit means nothing was
		// written for it.
		if( ( nullOrNotNull[0] & 1 ) == 0)
		{
			this.transactionAmount = ( MonetaryAmount ) in.readObject();
		}
		else
		{
			this.transactionAmount = null;
		}
	}
	
	
	public void writeExternal( java.io.ObjectOutput out ) throws java.io.IOException
	{
		byte[] nullOrNotNull = new byte[1];
		if( this.transactionAmount == null )
		{
			nullOrNotNull[0] |= 1;// 001
		}
		out.write( nullOrNotNull );
		
		if( this.transactionAmount != null )
		{
			out.writeObject( this.transactionAmount );
		}
	}
}
