/*
 * Holds a fare display request's core trip input and a list of distinct shopper requests,
 * supporting list manipulation, visiting, cloning, equality and streaming. The list stays null
 * until the first add, and all list accessors treat null as empty. Equality and hashing treat a
 * null list and an empty one as the same. equals, hashCode and the stream methods cover only the
 * two fields declared here; the superclass takes part only in visitChildren and clone.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperCoreTripInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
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

public class FareDisplayInput extends EntityImpl implements Input, Entity {

	private ShopperCoreTripInput coreTripInput;

	/**
	 * Null until the first add; entries may be null, and streaming keeps their positions.
	 */
	private List requests;

	public ShopperCoreTripInput getCoreTripInput() {
		return coreTripInput;
	}

	public void setCoreTripInput( ShopperCoreTripInput coreTripInput ) {
		this.coreTripInput = coreTripInput;
	}

	public int getRequestsSize() {
		if ( requests == null ) {
			return 0;
		}
		return requests.size();
	}

	public boolean isRequestsEmpty() {
		if ( requests == null ) {
			return true;
		}
		return requests.isEmpty();
	}

	public void clearRequests() {
		if ( requests == null ) {
			return;
		}

		requests.clear();
	}

	public boolean containsRequest( ShopperDistinctRequest request ) {
		if ( requests == null ) {
			return false;
		}
		return requests.contains( request );
	}

	public Iterator getRequestsIterator() {
		if ( requests == null ) {
			return EmptyIterator.getInstance();
		}
		return requests.iterator();
	}

	public boolean addRequest( ShopperDistinctRequest request ) {
		if ( requests == null ) {
			requests = new ArrayList();
		}
		return requests.add( request );
	}

	public boolean removeRequest( ShopperDistinctRequest request ) {
		if ( requests == null ) {
			return false;
		}
		return requests.remove( request );
	}

	public ShopperDistinctRequest getRequestAt( int index ) {
		if ( requests == null ) {
			throw new IndexOutOfBoundsException();
		}
		return (ShopperDistinctRequest)requests.get( index );
	}

	/**
	 * A missing list accepts only index 0, which creates it; any other index throws without
	 * creating anything.
	 */
	public void addRequestAt( int index, ShopperDistinctRequest request ) {
		if ( requests == null ) {
			if ( index != 0 ) {
				throw new IndexOutOfBoundsException();
			}
			requests = new ArrayList();
		}
		requests.add( index, request );
	}

	public ShopperDistinctRequest removeRequestAt( int index ) {
		if ( requests == null ) {
			throw new IndexOutOfBoundsException();
		}
		return (ShopperDistinctRequest)requests.remove( index );
	}

	public void sortRequests( Comparator cmp ) {
		if ( requests == null ) {
			return;
		}
		Collections.sort( requests, cmp );
	}

	/**
	 * Returning false from visit skips the core trip input and all requests.
	 */
	public void accept( Visitor visitor ) {
		if ( visitor == null ) {
			return;
		}
		if ( ! visitor.visit( this ) ) {
			return;
		}
		visitChildren( visitor );
	}

	/**
	 * Order: superclass children, then the core trip input, then each non-null request in list
	 * order.
	 */
	public void visitChildren( Visitor visitor ) {
		super.visitChildren( visitor );

		if ( this.coreTripInput != null ) {
			this.coreTripInput.accept( visitor );
		}

		if ( this.requests != null ) {
			for ( Iterator itRequests = this.requests.iterator(); itRequests.hasNext(); ) {
				Visitable visitable = (ShopperDistinctRequest)itRequests.next();
				if ( visitable != null ) {
					visitable.accept( visitor );
				}
			}
		}
	}

	/**
	 * The core trip input is shared, not copied. The list gets a shallow clone through its
	 * reflected public clone method, so both inputs reference the same request objects.
	 */
	public Object clone() throws CloneNotSupportedException {
		FareDisplayInput copy = (FareDisplayInput)super.clone();

		copy.coreTripInput = this.coreTripInput;

		if ( this.requests != null ) {
			try {
				copy.requests = (List)this.requests.getClass().getMethod( "clone" ).invoke( this.requests );
			} catch ( Exception ex ) {
				throw new CloneNotSupportedException( ex.getMessage() );
			}
		}

		return copy;
	}

	/**
	 * Compares only the core trip input and the requests; state held by the superclass plays no
	 * part. A null list matches a null or empty one.
	 */
	public boolean equals( Object object ) {
		if ( object == null || object instanceof FareDisplayInput == false ) {
			return false;
		}

		boolean eq = true;

		FareDisplayInput other = (FareDisplayInput)object;

		eq = eq && ( this.coreTripInput == null ? other.coreTripInput == null : this.coreTripInput.equals( other.coreTripInput ) );

		if ( this.requests == null ) {
			eq = eq && ( other.requests == null || other.requests.isEmpty() );
		}
		else if ( other.requests == null ) {
			eq = eq && ( this.requests == null || this.requests.isEmpty() );
		}
		else {
			eq = eq && this.requests.equals( other.requests );
		}

		return eq;
	}

	/**
	 * Starts from a fixed seed and adds each field's hash; a null or empty list adds 0, matching
	 * equals.
	 */
	public int hashCode() {
		int hc = 314159;

		hc += this.coreTripInput == null ? 0 : this.coreTripInput.hashCode();

		hc += ( this.requests != null && ! this.requests.isEmpty() ) ? this.requests.hashCode() : 0;

		return hc;
	}

	/**
	 * Reads a one-byte mask where a set bit marks a null field: bit 0 for the core trip input, bit
	 * 1 for the list. Nothing is read for the superclass, mirroring writeExternal.
	 */
	public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully( nullOrNotNull );

		if ( ( nullOrNotNull[0] & ( 1 << 0 ) ) == 0 ) {
			this.coreTripInput = (ShopperCoreTripInput)in.readObject();
		}
		else {
			this.coreTripInput = null;
		}

		if ( ( nullOrNotNull[0] & ( 1 << 1 ) ) == 0 ) {
			// If a list already exists, the requests read are appended to it rather than replacing
			// it.
			if ( requests == null ) {
				requests = new ArrayList();
			}

			int requestsLength = in.readInt();
			for ( int i = 0; i < requestsLength; i++ ) {
				// Per-entry flag: true means an object follows, false means a null slot.
				boolean b = in.readBoolean();
				if ( b ) {
					ShopperDistinctRequest request = (ShopperDistinctRequest)in.readObject();
					requests.add( request );
				}
				else {
					requests.add( null );
				}
			}
		}
		else {
			requests = null;
		}
	}

	/**
	 * Writes the mask, then the core trip input if present, then the list size and a flag plus
	 * object for each entry. Example: a null trip input and a list of [r, null] give mask 1, int
	 * 2, true, r, false.
	 */
	public void writeExternal( ObjectOutput out ) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if ( this.coreTripInput == null ) {
			nullOrNotNull[0] |= ( 1 << 0 );
		}
		if ( this.requests == null ) {
			nullOrNotNull[0] |= ( 1 << 1 );
		}
		out.write( nullOrNotNull );

		if ( this.coreTripInput != null ) {
			out.writeObject( this.coreTripInput );
		}

		if ( this.requests != null ) {
			out.writeInt( this.requests.size() );
			for ( Iterator it = requests.iterator(); it.hasNext(); ) {
				ShopperDistinctRequest request = (ShopperDistinctRequest)it.next();
				boolean b = request != null;
				out.writeBoolean( b );
				if ( b ) {
					out.writeObject( request );
				}
			}
		}
	}

}
