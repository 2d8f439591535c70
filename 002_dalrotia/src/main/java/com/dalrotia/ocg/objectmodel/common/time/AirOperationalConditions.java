/*
 * Holds an optional list of AirFareDatesRestriction entries and an optional DaysOfOperation value.
 * Its list accessors treat a list that was never created as empty instead of failing. Only the add
 * methods and readExternal allocate the list. Visiting goes to the inherited children, then to
 * each non-null restriction, then to the days of operation. equals and hashCode count a null list
 * and an empty list as the same. writeExternal and readExternal share a one-byte null mask
 * followed by the fields in a fixed order, so the two must change together.
 */
package com.dalrotia.ocg.objectmodel.common.time;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.air.AirFareDatesRestriction;
import com.dalrotia.ocg.objectmodel.common.pricing.fareconditions.DaysOfOperation;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * This entity describes the air operational conditions that can be applied in a given supplier restrictions.
 */
public class AirOperationalConditions extends EntityImpl
{
	/**
	 * Collection of air fare dates restrictions.
	 */
	private List datesRestrictions;
	
	/**
	 * Operation days of week.
	 */
	private DaysOfOperation daysOfOperation;
	
	/** Query the number of <tt>datesRestrictions</tt> entries. */
	public int getDatesRestrictionsSize()
	{
		// A list that was never created reports zero entries, the same as an empty one.
		if ( datesRestrictions == null )
		{
			return 0;
		}
		
		return datesRestrictions.size();
	}
	/** Query if <tt>datesRestrictions</tt> is empty. */
	public boolean isDatesRestrictionsEmpty()
	{
		if ( datesRestrictions == null )
		{
			return true;
		}
		
		return datesRestrictions.isEmpty();
	}
	/** Clear all <tt>datesRestrictions</tt> entries. */
	public void clearDatesRestrictions()
	{
		// There is nothing to clear when the list was never allocated, and the field stays null
		// rather than becoming an empty list.
		if ( datesRestrictions == null )
		{
			return;
		}
		
		datesRestrictions.clear();
	}
	/** Query if <tt>datesRestrictions</tt> contains the given <tt>AirFareDatesRestriction</tt> entry. */
	public boolean containsDatesRestriction( AirFareDatesRestriction datesRestriction )
	{
		if ( datesRestrictions == null )
		{
			return false;
		}
		
		return datesRestrictions.contains( datesRestriction );
	}
	/** Query a <tt>datesRestrictions</tt> iterator of <tt>AirFareDatesRestriction</tt> entities. */
	public Iterator getDatesRestrictionsIterator()
	{
		if ( datesRestrictions == null )
		{
			// Returns a shared empty iterator so callers can loop without checking for null; no
			// list is allocated.
			return EmptyIterator.getInstance();
		}
		
		return datesRestrictions.iterator();
	}
	/** Add a <tt>AirFareDatesRestriction</tt> entity into <tt>datesRestrictions</tt>. */
	public boolean addDatesRestriction( AirFareDatesRestriction datesRestriction )
	{
		// The list is allocated on the first add, so a freshly built object carries no list until
		// an entry is added.
		if ( datesRestrictions == null )
		{
			datesRestrictions = new ArrayList();
		}

		return datesRestrictions.add( datesRestriction );
	}

	/** Remove a <tt>AirFareDatesRestriction</tt> entity from <tt>datesRestrictions</tt>. */
	public boolean removeDatesRestriction( AirFareDatesRestriction datesRestriction )
	{
		if ( datesRestrictions == null )
		{
			return false;
		}
		
		return datesRestrictions.remove( datesRestriction );
	}
	/** Query a <tt>AirFareDatesRestriction</tt> entity at position <tt>index</tt> from the <tt>datesRestrictions</tt> list. */
	public AirFareDatesRestriction getDatesRestrictionAt( int index )
	{
		if ( datesRestrictions == null )
		{
			// With no list every index is out of range, matching what ArrayList.get throws on an
			// empty list.
			throw new IndexOutOfBoundsException();
		}
		
		return (AirFareDatesRestriction) datesRestrictions.get( index );
	}
	/** Add a <tt>AirFareDatesRestriction</tt> entity at position <tt>index</tt> within the <tt>datesRestrictions</tt> list. */
	public void addDatesRestrictionAt( int index, AirFareDatesRestriction datesRestriction )
	{
		if ( datesRestrictions == null )
		{	
			// An empty ArrayList only accepts index 0 for insertion, so the same rule applies
			// before the list exists, and any other index fails without allocating.
			if ( index != 0 )
			{
				throw new IndexOutOfBoundsException();
			}
			
			datesRestrictions = new ArrayList();
		}

		datesRestrictions.add( index, datesRestriction );
	}
	/** Remove a <tt>AirFareDatesRestriction</tt> entity at position <tt>index</tt> from the <tt>datesRestrictions</tt> list. */
	public AirFareDatesRestriction removeDatesRestrictionAt( int index )
	{
		if ( datesRestrictions == null )
		{
			throw new IndexOutOfBoundsException();
		}
		
		return (AirFareDatesRestriction) datesRestrictions.remove( index );
	}
	/** Sort the <tt>datesRestrictions</tt> list using the given comparator. */
	public void sortDatesRestrictions( Comparator cmp )
	{
		if ( datesRestrictions == null )
		{	
			return;
		}

		// A null comparator makes Collections.sort use the entries' natural ordering, which then
		// requires them to be Comparable.
		Collections.sort( datesRestrictions, cmp );
	}
	
	
	/**
	 * The operational conditions days of operation.
	 * @return Returns the daysOfOperation.
	 */
	public DaysOfOperation getDaysOfOperation()
	{
		return this.daysOfOperation;
	}
	/**
	 * The operational conditions days of operation.
	 * @param daysOfOperation The daysOfOperation to set.
	 */
	public void setDaysOfOperation(DaysOfOperation daysOfOperation)
	{
		this.daysOfOperation = daysOfOperation;
	}
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(Visitor visitor)
	{
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;
		// Children are visited only when the visitor returned true for this node, which lets a
		// visitor prune the subtree.
		visitChildren(visitor);
	}
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void visitChildren(Visitor visitor)
	{
		// The order is fixed: inherited children first, then each non-null restriction in list
		// order, then daysOfOperation.
		super.visitChildren(visitor);
		if ( datesRestrictions != null )
		{
			Visitable visitable;
			for ( Iterator itDatesRestrictions = datesRestrictions.iterator(); itDatesRestrictions.hasNext(); )
			{
				visitable = (AirFareDatesRestriction) itDatesRestrictions.next();
				if ( visitable != null )
				{
					visitable.accept( visitor );
				}
			}
		}
		if (daysOfOperation != null)
			daysOfOperation.accept(visitor);
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException
	{
		AirOperationalConditions copy = (AirOperationalConditions) super.clone();
		if ( datesRestrictions != null )
		{
			try
			{
				// Copies the list through its public clone method, found by reflection. For the
				// ArrayList this class creates, that is a shallow copy, so the clone gets its own
				// list but shares the restriction objects. Any reflection failure is rethrown as
				// CloneNotSupportedException carrying only the message.
				copy.datesRestrictions = (List) datesRestrictions.getClass()
					.getMethod( "clone", new Class[] {} )
					.invoke( datesRestrictions, new Object[] {} );
			}
			catch ( Exception ex )
			{
				throw new CloneNotSupportedException( ex.getMessage() );
			}
		}
		// The days of operation object is shared by reference with the copy, not cloned.
		copy.daysOfOperation = daysOfOperation;
		return copy;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object)
	{
		if(object == null || !(object instanceof AirOperationalConditions))
			return false;
		boolean eq = true;
		AirOperationalConditions other = (AirOperationalConditions)object;
		// A null list on either side is treated as equal to an empty list on the other. For
		// example, null versus [] is equal, while null versus [r] is not.
		if ( datesRestrictions == null )
		{
			eq = eq && ( ( other.datesRestrictions == null ) || other.datesRestrictions.isEmpty() );
		}
		else if ( other.datesRestrictions == null )
		{
			// Reached only when this list is non-null and the other is null, so the result depends
			// on whether this list is empty.
			eq = eq && ( ( datesRestrictions == null ) || datesRestrictions.isEmpty() );
		}
		else
		{
			eq = eq && datesRestrictions.equals( other.datesRestrictions );
		}
		eq = eq
			&& (daysOfOperation == null ?
				other.daysOfOperation == null : daysOfOperation.equals(other.daysOfOperation));
		return eq;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		int hc = 314159;
		// An empty list adds 0, the same as a null list, which keeps hashCode consistent with
		// equals treating the two alike. With no days of operation, both give 314159.
		hc += datesRestrictions != null && !datesRestrictions.isEmpty() ? datesRestrictions.hashCode() : 0;
		hc += daysOfOperation == null ? 0 : daysOfOperation.hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		// In the flag byte, bit 1 set means the list was null and bit 2 set means daysOfOperation
		// was null. It must match the byte written by writeExternal.
		byte[] nullOrNotNull = new byte[1];
		in.readFully( nullOrNotNull );
		
		if ( ( nullOrNotNull[ 0 ] & 1 ) == 0 )
		{
			// An existing list is reused, so entries read here are appended after whatever it
			// already holds.
			if ( datesRestrictions == null )
			{
				datesRestrictions = new ArrayList();
			}
				
			int datesRestrictionsLength = in.readInt();
			
			boolean b;
			for ( int i = 0; i < datesRestrictionsLength; ++i )
			{
				// Each element is preceded by a presence flag; false restores a null slot, so list
				// positions survive the round trip.
				b = in.readBoolean();
				if ( b )
				{
					AirFareDatesRestriction datesRestriction = (AirFareDatesRestriction) in.readObject();
					datesRestrictions.add( datesRestriction );	
				}
				else
				{
					datesRestrictions.add( null );
				}
			}
		}
		else 
		{	
			datesRestrictions = null;
		}
		
		// daysOfOperation follows all the list elements in the stream, so it can only be read
		// after the list loop.
		if ( (nullOrNotNull[ 0 ] & 2) == 0 )
		{
			daysOfOperation = (DaysOfOperation) in.readObject();
		}
		else
		{
			daysOfOperation = null;
		}
		
	}
	
	public void writeExternal(ObjectOutput out) throws IOException
	{
		byte[] nullOrNotNull = new byte[1];

		// For example, a list [r, null] with no days of operation writes mask 0x02, then the int
		// 2, then true and r, then false.
		if ( datesRestrictions == null )
		{
			nullOrNotNull[ 0 ] |= 1;
		}
		if ( daysOfOperation == null )
		{
			nullOrNotNull[ 0 ] |= 2;
		}
				
		out.write( nullOrNotNull );

		if ( datesRestrictions != null )
		{
			// The size goes first so the reader knows how many flag/element pairs follow.
			out.writeInt( datesRestrictions.size() );
			
			AirFareDatesRestriction datesRestriction;
			Iterator it = datesRestrictions.iterator();
			
			boolean b;
			while ( it.hasNext() )
			{
				datesRestriction = (AirFareDatesRestriction) it.next();
				b = ( datesRestriction != null );
				out.writeBoolean( b );
				if ( b )
				{
					out.writeObject( datesRestriction );
				}
			}
		}
		
		// Nothing is written for a null daysOfOperation; the reader learns this from bit 2 of the
		// mask.
		if ( daysOfOperation != null )
		{
			out.writeObject( daysOfOperation );
		}
	}
}
