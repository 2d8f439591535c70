/*
 * Holds the input for an availability request: booked service elements, one shared core input,
 * links between requested and booked elements, and product-preference requests. Each of the three
 * lists is created only when something is first added, so the size, empty, contains, iterator,
 * equals and hashCode methods all treat a null list the same as an empty one. A visitor walks the
 * inherited children first, then booked elements, the core input, the links and the requests,
 * skipping null entries. Externalized form is a one-byte null mask followed by each present field
 * in that same order, and readExternal must consume it in exactly the order writeExternal produced
 * it.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceElementInfo;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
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

public class AvailabilityInput
		extends EntityImpl
		implements Input
{
	/**
	 * ArrayList of ServiceElementInfo, null until the first add or a read of a non-null section;
	 * it can hold null entries, which readExternal restores and visitChildren skips.
	 */
	private List bookedElements;

	/**
	 * Not deep-copied by clone, so a copy and its source share this instance.
	 */
	private CoreAvailabilityInput common;

	private List elementLinks;

	private List requests;

	public int getBookedElementsSize()
	{
		if( bookedElements == null )
		{
			return 0;
		}

		return bookedElements.size();
	}

	public boolean isBookedElementsEmpty()
	{
		if( bookedElements == null )
		{
			return true;
		}

		return bookedElements.isEmpty();
	}

	public void clearBookedElements()
	{
		if( bookedElements == null )
		{
			return;
		}

		bookedElements.clear();
	}

	public boolean containsBookedElement( ServiceElementInfo bookedElement )
	{
		if( bookedElements == null )
		{
			return false;
		}

		return bookedElements.contains( bookedElement );
	}

	public Iterator getBookedElementsIterator()
	{
		if( bookedElements == null )
		{
			return EmptyIterator.getInstance();
		}

		return bookedElements.iterator();
	}

	public boolean addBookedElement( ServiceElementInfo bookedElement )
	{
		if( bookedElements == null )
		{
			this.bookedElements = new ArrayList();
		}

		return bookedElements.add( bookedElement );
	}

	public boolean removeBookedElement( ServiceElementInfo bookedElement )
	{
		if( bookedElements == null )
		{
			return false;
		}

		return bookedElements.remove( bookedElement );
	}

	/**
	 * A missing list throws the same exception type ArrayList.get throws for a bad index, so
	 * callers see one failure whether or not the list exists yet.
	 */
	public ServiceElementInfo getBookedElementAt( int index )
	{
		if( bookedElements == null )
		{
			throw new IndexOutOfBoundsException();
		}

		return (ServiceElementInfo)bookedElements.get( index );
	}

	/**
	 * With no list yet, only index 0 is accepted, matching ArrayList.add(index, e) on an empty
	 * list whose size is 0.
	 */
	public void addBookedElementAt( int index, ServiceElementInfo bookedElement )
	{
		if( bookedElements == null )
		{
			if( index != 0 )
			{
				throw new IndexOutOfBoundsException();
			}

			this.bookedElements = new ArrayList();
		}

		bookedElements.add( index, bookedElement );
	}

	public ServiceElementInfo removeBookedElementAt( int index )
	{
		if( bookedElements == null )
		{
			throw new IndexOutOfBoundsException();
		}

		return (ServiceElementInfo)bookedElements.remove( index );
	}

	/**
	 * Collections.sort is stable, so elements the comparator ranks equal keep their relative
	 * order; a null comparator falls back to natural ordering, which needs Comparable elements.
	 */
	public void sortBookedElements( Comparator cmp )
	{
		if( bookedElements == null )
		{
			return;
		}

		Collections.sort( bookedElements, cmp );
	}

	public CoreAvailabilityInput getCommon()
	{
		return common;
	}

	public void setCommon( CoreAvailabilityInput common )
	{
		this.common = common;
	}

	public int getElementLinksSize()
	{
		if( elementLinks == null )
		{
			return 0;
		}

		return elementLinks.size();
	}

	public boolean isElementLinksEmpty()
	{
		if( elementLinks == null )
		{
			return true;
		}

		return elementLinks.isEmpty();
	}

	public void clearElementLinks()
	{
		if( elementLinks == null )
		{
			return;
		}

		elementLinks.clear();
	}

	public boolean containsElementLink( RequestedAndBookedElementLink elementLink )
	{
		if( elementLinks == null )
		{
			return false;
		}

		return elementLinks.contains( elementLink );
	}

	public Iterator getElementLinksIterator()
	{
		if( elementLinks == null )
		{
			return EmptyIterator.getInstance();
		}

		return elementLinks.iterator();
	}

	public boolean addElementLink( RequestedAndBookedElementLink elementLink )
	{
		if( elementLinks == null )
		{
			this.elementLinks = new ArrayList();
		}

		return elementLinks.add( elementLink );
	}

	public boolean removeElementLink( RequestedAndBookedElementLink elementLink )
	{
		if( elementLinks == null )
		{
			return false;
		}

		return elementLinks.remove( elementLink );
	}

	public RequestedAndBookedElementLink getElementLinkAt( int index )
	{
		if( elementLinks == null )
		{
			throw new IndexOutOfBoundsException();
		}

		return (RequestedAndBookedElementLink)elementLinks.get( index );
	}

	public void addElementLinkAt( int index, RequestedAndBookedElementLink elementLink )
	{
		if( elementLinks == null )
		{
			if( index != 0 )
			{
				throw new IndexOutOfBoundsException();
			}

			this.elementLinks = new ArrayList();
		}

		elementLinks.add( index, elementLink );
	}

	public RequestedAndBookedElementLink removeElementLinkAt( int index )
	{
		if( elementLinks == null )
		{
			throw new IndexOutOfBoundsException();
		}

		return (RequestedAndBookedElementLink)elementLinks.remove( index );
	}

	public void sortElementLinks( Comparator cmp )
	{
		if( elementLinks == null )
		{
			return;
		}

		Collections.sort( elementLinks, cmp );
	}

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

	public boolean containsRequest( ProductPreference request )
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

	public boolean addRequest( ProductPreference request )
	{
		if( requests == null )
		{
			this.requests = new ArrayList();
		}

		return requests.add( request );
	}

	public boolean removeRequest( ProductPreference request )
	{
		if( requests == null )
		{
			return false;
		}

		return requests.remove( request );
	}

	public ProductPreference getRequestAt( int index )
	{
		if( requests == null )
		{
			throw new IndexOutOfBoundsException();
		}

		return (ProductPreference)requests.get( index );
	}

	public void addRequestAt( int index, ProductPreference request )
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

	public ProductPreference removeRequestAt( int index )
	{
		if( requests == null )
		{
			throw new IndexOutOfBoundsException();
		}

		return (ProductPreference)requests.remove( index );
	}

	public void sortRequests( Comparator cmp )
	{
		if( requests == null )
		{
			return;
		}

		Collections.sort( requests, cmp );
	}

	/**
	 * visit returns whether to descend; false stops the walk at this node, and children are never
	 * visited before the node itself.
	 */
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

	/**
	 * Inherited children are visited before this class's fields; null list entries are skipped so
	 * a list read back with empty slots does not fail here.
	 */
	public void visitChildren( Visitor visitor )
	{
		super.visitChildren( visitor );

		if( bookedElements != null )
		{
			Iterator itBookedElements = bookedElements.iterator();

			while( itBookedElements.hasNext() )
			{
				Visitable visitable = (ServiceElementInfo)itBookedElements.next();

				if( visitable != null )
				{
					visitable.accept( visitor );
				}
			}
		}

		if( common != null )
		{
			common.accept( visitor );
		}

		if( elementLinks != null )
		{
			Iterator itElementLinks = elementLinks.iterator();

			while( itElementLinks.hasNext() )
			{
				Visitable visitable = (RequestedAndBookedElementLink)itElementLinks.next();

				if( visitable != null )
				{
					visitable.accept( visitor );
				}
			}
		}

		if( requests != null )
		{
			Iterator itRequests = requests.iterator();

			while( itRequests.hasNext() )
			{
				Visitable visitable = (ProductPreference)itRequests.next();

				if( visitable != null )
				{
					visitable.accept( visitor );
				}
			}
		}
	}

	/**
	 * super.clone gives a field-by-field copy, so the lists below are replaced with copies to keep
	 * later adds and removes on the copy from changing this object.
	 */
	public Object clone()
		throws CloneNotSupportedException
	{
		AvailabilityInput copy = (AvailabilityInput)super.clone();

		if( bookedElements != null )
		{
			try
			{
				// Reflection calls the public clone of whatever List class is held, e.g.
				// ArrayList.clone, which copies the list but shares its elements; a list class
				// with no public clone, or any failure in the call, becomes
				// CloneNotSupportedException.
				copy.bookedElements = (List)bookedElements.getClass().getMethod( "clone" ).invoke( bookedElements );
			}
			catch( Exception ex )
			{
				throw new CloneNotSupportedException( ex.getMessage() );
			}
		}

		copy.common = common;

		if( elementLinks != null )
		{
			try
			{
				copy.elementLinks = (List)elementLinks.getClass().getMethod( "clone" )
						.invoke( elementLinks );
			}
			catch( Exception ex )
			{
				throw new CloneNotSupportedException( ex.getMessage() );
			}
		}

		if( requests != null )
		{
			try
			{
				copy.requests = (List)requests.getClass().getMethod( "clone" ).invoke( requests );
			}
			catch( Exception ex )
			{
				throw new CloneNotSupportedException( ex.getMessage() );
			}
		}

		return copy;
	}

	/**
	 * Null and empty lists compare equal, e.g. an instance never given a booked element equals one
	 * whose bookedElements was added to and then cleared.
	 */
	public boolean equals( Object object )
	{
		if( object == null || !( object instanceof AvailabilityInput ) )
		{
			return false;
		}

		boolean eq = true;

		AvailabilityInput other = (AvailabilityInput)object;

		if( bookedElements == null )
		{
			// Reached when this side has no list, so the other side must have no list or an empty
			// one.
			eq = eq && ( other.bookedElements == null || other.bookedElements.isEmpty() );
		}
		else if( other.bookedElements == null )
		{
			eq = eq && ( bookedElements == null || bookedElements.isEmpty() );
		}
		else
		{
			eq = eq && bookedElements.equals( other.bookedElements );
		}

		eq = eq && ( common == null ? other.common == null : common.equals( other.common ) );

		if( elementLinks == null )
		{
			eq = eq && ( other.elementLinks == null || other.elementLinks.isEmpty() );
		}
		else if( other.elementLinks == null )
		{
			eq = eq && ( elementLinks == null || elementLinks.isEmpty() );
		}
		else
		{
			eq = eq && elementLinks.equals( other.elementLinks );
		}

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

	/**
	 * Empty lists add 0, like null ones, so objects equal under the null-equals-empty rule get the
	 * same hash; with every field null or empty the result is 314159.
	 */
	public int hashCode()
	{
		int hc = 314159;

		hc += bookedElements != null && !bookedElements.isEmpty() ? bookedElements.hashCode() : 0;
		hc += common == null ? 0 : common.hashCode();
		hc += elementLinks != null && !elementLinks.isEmpty() ? elementLinks.hashCode() : 0;
		hc += requests != null && !requests.isEmpty() ? requests.hashCode() : 0;

		return hc;
	}

	/**
	 * A clear mask bit means the field follows in the stream; a set bit means the field is null
	 * and nothing for it was written.
	 */
	public void readExternal( ObjectInput in )
		throws IOException, ClassNotFoundException
	{
		// Example: a mask of 0x5 says bookedElements and elementLinks are null, so the stream next
		// holds the common object and then the requests section.
		byte[] nullOrNotNull = new byte[1];
		in.readFully( nullOrNotNull );

		if( ( nullOrNotNull[0] & 0x1 ) == 0 )
		{
			// An existing list is kept and the entries read are appended after its current
			// contents.
			if( bookedElements == null )
			{
				this.bookedElements = new ArrayList();
			}

			int bookedElementsLength = in.readInt();
			for( int i = 0; i < bookedElementsLength; i++ )
			{
				// Each entry is preceded by a presence flag; a false flag adds a null slot so
				// positions match the written list.
				boolean b = in.readBoolean();
				if( b )
				{
					ServiceElementInfo bookedElement = (ServiceElementInfo)in.readObject();
					bookedElements.add( bookedElement );
				}
				else
				{
					bookedElements.add( null );
				}
			}
		}
		else
		{
			this.bookedElements = null;
		}

		if( ( nullOrNotNull[0] & 0x2 ) == 0 )
		{
			// No presence flag or count precedes common; its presence is known only from bit 0x2.
			common = (CoreAvailabilityInput)in.readObject();
		}
		else
		{
			common = null;
		}

		if( ( nullOrNotNull[0] & 0x4 ) == 0 )
		{
			if( elementLinks == null )
			{
				this.elementLinks = new ArrayList();
			}

			int elementLinksLength = in.readInt();
			for( int i = 0; i < elementLinksLength; i++ )
			{
				boolean b = in.readBoolean();
				if( b )
				{
					RequestedAndBookedElementLink elementLink = (RequestedAndBookedElementLink)in
							.readObject();
					elementLinks.add( elementLink );
				}
				else
				{
					elementLinks.add( null );
				}
			}
		}
		else
		{
			this.elementLinks = null;
		}

		if( ( nullOrNotNull[0] & 0x8 ) == 0 )
		{
			if( requests == null )
			{
				this.requests = new ArrayList();
			}

			int requestsLength = in.readInt();
			for( int i = 0; i < requestsLength; i++ )
			{
				boolean b = in.readBoolean();
				if( b )
				{
					ProductPreference request = (ProductPreference)in.readObject();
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

	/**
	 * Bits 0x1, 0x2, 0x4 and 0x8 mark bookedElements, common, elementLinks and requests as null;
	 * with all four null the mask is 0x0F and nothing else is written.
	 */
	public void writeExternal( ObjectOutput out )
		throws IOException
	{
		byte[] nullOrNotNull = new byte[1];

		if( bookedElements == null )
		{
			nullOrNotNull[0] |= 0x1;
		}

		if( common == null )
		{
			nullOrNotNull[0] |= 0x2;
		}

		if( elementLinks == null )
		{
			nullOrNotNull[0] |= 0x4;
		}

		if( requests == null )
		{
			nullOrNotNull[0] |= 0x8;
		}

		// The mask goes first so the reader knows which sections follow before it reads any of
		// them.
		out.write( nullOrNotNull );

		if( bookedElements != null )
		{
			// The count comes before the entries because readExternal loops on it, writing one
			// flag and, if non-null, one object per entry.
			out.writeInt( bookedElements.size() );
			Iterator it = bookedElements.iterator();
			while( it.hasNext() )
			{
				ServiceElementInfo bookedElement = (ServiceElementInfo)it.next();
				boolean b = bookedElement != null;
				out.writeBoolean( b );
				if( b )
				{
					out.writeObject( bookedElement );
				}
			}
		}

		if( common != null )
		{
			out.writeObject( common );
		}

		if( elementLinks != null )
		{
			out.writeInt( elementLinks.size() );
			Iterator it = elementLinks.iterator();
			while( it.hasNext() )
			{
				RequestedAndBookedElementLink elementLink = (RequestedAndBookedElementLink)it
						.next();
				boolean b = elementLink != null;
				out.writeBoolean( b );
				if( b )
				{
					out.writeObject( elementLink );
				}
			}
		}

		if( requests != null )
		{
			out.writeInt( requests.size() );
			Iterator it = requests.iterator();
			while( it.hasNext() )
			{
				ProductPreference request = (ProductPreference)it.next();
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
