/*
 * Holds a price amount plus an ordered fee list that is created only when a fee is added or read,
 * and a missing list is treated as empty. Equality and hashing treat a null fee list and an empty
 * one as the same. The stream holds one flag byte (bit 1 for a null amount, bit 2 for a null
 * list), then the amount, then the fee count. Each fee entry is a presence boolean, followed by
 * the fee when present. readExternal must mirror writeExternal step for step.
 */
package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class Price 
	extends EntityImpl
{
	
	
	private PriceAmount amount;
	
	/**
	 * Null until needed. Entries may be null, since addFee accepts null and the stream format
	 * keeps null entries in place.
	 */
	private List fees;
	
	
	public PriceAmount getAmount()
	{
		return this.amount;
	}
	
	public void setAmount( PriceAmount value )
	{
		this.amount = value;
	}
	
	
	public int getFeesSize()
	{
		if( this.fees == null )
		{
			return 0;
		}
		return this.fees.size();
	}
	
	public boolean isFeesEmpty()
	{
		if( this.fees == null )
		{
			return true;
		}
		return this.fees.isEmpty();
	}
	
	public void clearFees()
	{
		if( this.fees == null )
		{
			return;
		}
		this.fees.clear();
	}
	
	public boolean containsFee( Fee fee )
	{
		if( this.fees == null )
		{
			return false;
		}
		return this.fees.contains( fee );
	}
	
	public Iterator getFeesIterator()
	{
		if( this.fees == null )
		{
			return EmptyIterator.getInstance();
		}
		return this.fees.iterator();
	}
	
	public boolean addFee( Fee fee )
	{
		if( this.fees == null )
		{
			this.fees = new ArrayList();
		}
		return this.fees.add( fee );
	}
	
	public boolean removeFee( Fee fee )
	{
		if( this.fees == null )
		{
			return false;
		}
		return this.fees.remove( fee );
	}
	
	/**
	 * With no list, any index is out of range, which is what an empty list would report.
	 */
	public Fee getFeeAt( int index )
	{
		if( this.fees == null )
		{
			throw new IndexOutOfBoundsException();
		}
		return ( Fee ) this.fees.get( index );
	}
	
	public void addFeeAt( int index, Fee fee )
	{
		if( this.fees == null )
		{
			// Only index 0 is valid when there is no list, as for an empty one; any other index
			// throws before a list is created.
			if( index != 0 )
			{
				throw new IndexOutOfBoundsException();
			}
			this.fees = new ArrayList();
		}
		this.fees.add( index, fee );
	}
	
	public Fee removeFeeAt( int index )
	{
		if( this.fees == null )
		{
			throw new IndexOutOfBoundsException();
		}
		return ( Fee ) this.fees.remove( index );
	}
	
	public void sortFees( Comparator cmp )
	{
		if( this.fees == null )
		{
			return;
		}
		Collections.sort( this.fees, cmp );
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
		if( this.amount != null )
		{
			this.amount.accept( visitor );
		}
		if( this.fees != null )
		{
			for( Iterator itFees = this.fees.iterator(); itFees.hasNext(); )
			{
				// Null entries are skipped, so a visitor never receives null.
				Visitable visitable = ( Fee ) itFees.next();
				if( visitable != null )
				{
					visitable.accept( visitor );
				}
			}
		}
	}
	
	
	public Object clone() throws CloneNotSupportedException
	{
		Price copy = ( Price ) super.clone();
		copy.amount = this.amount;// default cloning
		if( this.fees != null )
		{
			try
			{
				// Calls the list's own public clone by reflection, because List itself declares
				// none. For an ArrayList this gives a new list holding the same Fee instances, so
				// the fees themselves are not copied.
				copy.fees = ( List ) this.fees.getClass().getMethod( "clone" ).invoke( this.fees );
			}
			catch( Exception ex )
			{
				throw new CloneNotSupportedException( ex.getMessage() );
			}
		}
		return copy;
	}
	
	
	public boolean equals( Object object )
	{
		if( object == null )
		{
			return false;
		}
		if( ! ( object instanceof Price ) )
		{
			return false;
		}
		
		boolean eq = true;
		Price other = ( Price ) object; 
		eq = eq && ( ( this.amount == null ) ? ( other.amount == null ) : ( this.amount.equals( other.amount ) ) );
		// A null list equals a null or empty one, so a price whose fees were added and then
		// cleared equals a price that never had fees.
		if( this.fees == null )
		{
			eq = eq && ( ( other.fees == null ) || ( other.fees.isEmpty() ) );
		}
		else if( other.fees == null )
		{
			eq = eq && ( ( this.fees == null ) || ( this.fees.isEmpty() ) );
		}
		else
		{
			eq = eq && ( this.fees.equals( other.fees ) );
		}
		
		return eq;
	}
	
	
	public int hashCode()
	{
		int hc = 314159;
		hc += ( this.amount == null ) ? 0 : this.amount.hashCode();
		// Empty lists add 0 just as null ones do, so hashCode agrees with equals treating the two
		// alike.
		hc += ( ( this.fees == null ) || ( this.fees.isEmpty() ) ) ? 0 : this.fees.hashCode();
		return hc;
	}
	
	
	public void readExternal( java.io.ObjectInput in ) throws java.io.IOException, ClassNotFoundException 
	{
		byte[] nullOrNotNull = new byte[1];
		in.readFully( nullOrNotNull );
		if( ( nullOrNotNull[0] & 1) == 0)
		{
			this.amount = ( PriceAmount ) in.readObject();
		}
		else
		{
			this.amount = null;
		}
		if( ( nullOrNotNull[0] & 2) == 0)
		{
			if( this.fees == null )
			{
				// not null, then init
				this.fees = new ArrayList();
			}
			// The count written by writeExternal. Each entry then carries a boolean saying whether
			// a fee object follows.
			int feesLength = in.readInt();
			for( int i = 0; i < feesLength; i++ )
			{
				boolean b = in.readBoolean();
				if( b )
				{
					Fee fee = ( Fee ) in.readObject();
					this.fees.add( fee );
				}
				else
				{
					this.fees.add( null );
				}
			}
		}
		else
		{
			this.fees = null;
		}
	}
	
	
	public void writeExternal( java.io.ObjectOutput out ) throws java.io.IOException
	{
		byte[] nullOrNotNull = new byte[1];
		if( this.amount == null )
		{
			nullOrNotNull[0] |= 1;// 01
		}
		if( this.fees == null )
		{
			nullOrNotNull[0] |= 2;// 10
		}
		out.write( nullOrNotNull );
		
		if( this.amount != null )
		{
			out.writeObject( this.amount );
		}
		if( this.fees != null )
		{
			// For fees [f1, null] this writes 2, true, f1, false, and the reader rebuilds the list
			// with the null at the same index.
			out.writeInt( this.fees.size() );
			for( Iterator itFees = this.fees.iterator(); itFees.hasNext(); )
			{
				Fee fee = ( Fee ) itFees.next();
				boolean b = fee != null;
				out.writeBoolean( b );
				if( b )
				{
					out.writeObject( fee );
				}
			}
		}
	}
}
