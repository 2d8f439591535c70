/*
 * Holds the input for an availability polling call as a single ServiceTransaction request list,
 * created on the first add and treated as empty while null by every query, equals and hashCode.
 * Visiting covers the inherited children and then each non-null request. Externalized form is a
 * one-byte null mask whose bit 0x1 marks a null list, followed, when the list exists, by its count
 * and a presence flag plus object per entry.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.ServiceTransaction;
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

public class AvailabilityPollingInput
		extends EntityImpl
		implements Input, Entity
{
	/**
	 * Null until the first add or a read of a present list; may hold null entries restored by
	 * readExternal.
	 */
	private List requests;

	public int getRequestsSize()
	{
		if( requests == null )
		{
			return 0;
		}

		return requests.size();
	}

	public boolean isRequestsEmpty()
	{
		if( requests == null )
		{
			return true;
		}

		return requests.isEmpty();
	}

	public void clearRequests()
	{
		if( requests == null )
		{
			return;
		}

		requests.clear();
	}

	public boolean containsRequest( ServiceTransaction request )
	{
		if( requests == null )
		{
			return false;
		}

		return requests.contains( request );
	}

	public Iterator getRequestsIterator()
	{
		if( requests == null )
		{
			return EmptyIterator.getInstance();
		}

		return requests.iterator();
	}

	public boolean addRequest( ServiceTransaction request )
	{
		if( requests == null )
		{
			this.requests = new ArrayList();
		}

		return requests.add( request );
	}

	public boolean removeRequest( ServiceTransaction request )
	{
		if( requests == null )
		{
			return false;
		}

		return requests.remove( request );
	}

	/**
	 * Throws IndexOutOfBoundsException when no list exists, the same type ArrayList.get throws for
	 * a bad index.
	 */
	public ServiceTransaction getRequestAt( int index )
	{
		if( requests == null )
		{
			throw new IndexOutOfBoundsException();
		}

		return (ServiceTransaction)requests.get( index );
	}

	/**
	 * Only index 0 is valid before the list exists, as for ArrayList.add on an empty list.
	 */
	public void addRequestAt( int index, ServiceTransaction request )
	{
		if( requests == null )
		{
			if( index != 0 )
			{
				throw new IndexOutOfBoundsException();
			}

			this.requests = new ArrayList();
		}

		requests.add( index, request );
	}

	public ServiceTransaction removeRequestAt( int index )
	{
		if( requests == null )
		{
			throw new IndexOutOfBoundsException();
		}

		return (ServiceTransaction)requests.remove( index );
	}

	public void sortRequests( Comparator cmp )
	{
		if( requests == null )
		{
			return;
		}

		Collections.sort( requests, cmp );
	}

	public void accept( Visitor visitor )
	{
		if( visitor == null )
		{
			return;
		}

		boolean visitChildren = visitor.visit( this );

		if( !visitChildren )
		{
			return;
		}

		visitChildren( visitor );
	}

	public void visitChildren( Visitor visitor )
	{
		super.visitChildren( visitor );

		if( requests != null )
		{
			Iterator itRequests = requests.iterator();

			while( itRequests.hasNext() )
			{
				Visitable visitable = (ServiceTransaction)itRequests.next();

				if( visitable != null )
				{
					visitable.accept( visitor );
				}
			}
		}
	}

	public Object clone()
		throws CloneNotSupportedException
	{
		AvailabilityPollingInput copy = (AvailabilityPollingInput)super.clone();

		if( requests != null )
		{
			try
			{
				// A null parameter-type array is treated as no parameters, so this finds the
				// public no-argument clone of the runtime list class, which copies the list but
				// shares its transactions.
				copy.requests = (List)requests.getClass().getMethod( "clone", null )
						.invoke( requests, null );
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
		if( object == null || !( object instanceof AvailabilityPollingInput ) )
		{
			return false;
		}

		boolean eq = true;

		AvailabilityPollingInput other = (AvailabilityPollingInput)object;

		// A null list equals an empty one, keeping equals in line with hashCode, which adds 0 for
		// both.
		if( requests == null )
		{
			eq = eq && ( other.requests == null || other.requests.isEmpty() );
		}
		else if( other.requests == null )
		{
			eq = eq && ( requests == null || requests.isEmpty() );
		}
		else
		{
			eq = eq && requests.equals( other.requests );
		}

		return eq;
	}

	public int hashCode()
	{
		int hc = 314159;

		hc += requests != null && !requests.isEmpty() ? requests.hashCode() : 0;

		return hc;
	}

	public void readExternal( ObjectInput in )
		throws IOException, ClassNotFoundException
	{
		byte[] nullOrNotNull = new byte[1];
		in.readFully( nullOrNotNull );

		// A clear bit means a count and entries follow; entries read are appended to any list
		// already present.
		if( ( nullOrNotNull[0] & 0x1 ) == 0 )
		{
			if( requests == null )
			{
				this.requests = new ArrayList();
			}

			int requestsLength = in.readInt();
			for( int i = 0; i < requestsLength; i++ )
			{
				// A false flag stands for a null entry, added as a null slot so indexes match the
				// written list.
				boolean b = in.readBoolean();
				if( b )
				{
					ServiceTransaction request = (ServiceTransaction)in.readObject();
					requests.add( request );
				}
				else
				{
					requests.add( null );
				}
			}
		}
		else
		{
			this.requests = null;
		}
	}

	public void writeExternal( ObjectOutput out )
		throws IOException
	{
		byte[] nullOrNotNull = new byte[1];

		if( requests == null )
		{
			nullOrNotNull[0] |= 0x1;
		}

		// The mask precedes the data so readExternal knows whether to read a count at all; a null
		// list writes only the mask byte 0x1.
		out.write( nullOrNotNull );

		if( requests != null )
		{
			out.writeInt( requests.size() );
			Iterator it = requests.iterator();
			while( it.hasNext() )
			{
				ServiceTransaction request = (ServiceTransaction)it.next();
				boolean b = request != null;
				out.writeBoolean( b );
				if( b )
				{
					out.writeObject( request );
				}
			}
		}
	}
}
