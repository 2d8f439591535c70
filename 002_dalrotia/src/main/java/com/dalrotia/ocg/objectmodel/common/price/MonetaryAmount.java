/*
 * Represents a decimal amount paired with a currency descriptor, with visitor traversal, cloning,
 * equality, hashing and externalization. The read and write methods share one flag byte in which a
 * set bit marks a null field: bit value 1 for currency and 4 for value. Each non-null field then
 * follows as an object, in that same order. Changing either method without the other breaks
 * reading of data written earlier.
 */
package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.math.BigDecimal;

public class MonetaryAmount extends EntityImpl
{
	
	private CodeDescriptor currency;
	
	private BigDecimal value;
	
	
	public CodeDescriptor getCurrency()
	{
		return this.currency;
	}
	
	public void setCurrency( CodeDescriptor value )
	{
		this.currency = value;
	}
	
	
	public BigDecimal getValue()
	{
		return this.value;
	}
	
	public void setValue( BigDecimal value )
	{
		this.value = value;
	}
	
	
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
		// Only the currency is visited; the BigDecimal value is not a visitable child.
		if( this.currency != null )
		{
			this.currency.accept( visitor );
		}
	}
	
	
	public Object clone() throws CloneNotSupportedException
	{
		MonetaryAmount copy = ( MonetaryAmount ) super.clone();
		// The original and the copy share the same currency, while value is rebuilt from its
		// string form into a separate BigDecimal with the same value and scale, so 12.50 stays
		// 12.50.
		copy.currency = this.currency;// default cloning
		if( this.value != null )
		{
			copy.value = new BigDecimal( this.value.toString() );
		}
		return copy;
	}
	
	
	public boolean equals( Object object )
	{
		if( object == null )
		{
			return false;
		}
		if( ! ( object instanceof MonetaryAmount ) )
		{
			return false;
		}
		
		boolean eq = true;
		MonetaryAmount other = ( MonetaryAmount ) object; 
		eq = eq && ( ( this.currency == null ) ? ( other.currency == null ) : ( this.currency.equals( other.currency ) ) );
		// BigDecimal.equals also compares scale, so 12.5 and 12.50 make two amounts unequal even
		// when the currency is the same.
		eq = eq && ( ( this.value == null ) ? ( other.value == null ) : ( this.value.equals( other.value ) ) );
		
		return eq;
	}
	
	
	public int hashCode()
	{
		// The seed plus each non-null field's hash, with null fields adding 0, so amounts that are
		// equal under equals hash alike.
		int hc = 314159;
		hc += ( this.currency == null ) ? 0 : this.currency.hashCode();
		hc += ( this.value == null ) ? 0 : this.value.hashCode();
		return hc;
	}
	
	
	public void readExternal( java.io.ObjectInput in ) throws java.io.IOException, ClassNotFoundException 
	{
		byte[] nullOrNotNull = new byte[1];
		in.readFully( nullOrNotNull );
		if( ( nullOrNotNull[0] & 1) == 0)
		{
			this.currency = ( CodeDescriptor ) in.readObject();
		}
		else
		{
			this.currency = null;
		}
		if( ( nullOrNotNull[0] & 4 ) == 0 )
		{
			this.value =  ( BigDecimal ) in.readObject();
		}
		else
		{
			this.value = null;
		}
	}
	
	
	public void writeExternal( java.io.ObjectOutput out ) throws java.io.IOException
	{
		byte[] nullOrNotNull = new byte[1];
		if( this.currency == null )
		{
			nullOrNotNull[0] |= 1;// 001
		}
		if( this.value == null )
		{
			// Bit 2 is left unused. The reader tests bit 4 for value, so both methods must use the
			// same bit.
			nullOrNotNull[0] |= 4;// 100
		}
		out.write( nullOrNotNull );
		
		if( this.currency != null )
		{
			out.writeObject( this.currency );
		}
		if( this.value != null )
		{
			out.writeObject( this.value );
		}
	}
}
