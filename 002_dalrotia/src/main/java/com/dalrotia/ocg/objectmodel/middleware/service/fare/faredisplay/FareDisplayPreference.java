/*
 * Extends the global preference with a list of fare request types, adding list manipulation,
 * visiting, cloning, equality and streaming on top of the superclass behaviour. The list stays
 * null until the first add. Each list accessor treats a null list as empty, and equality and
 * hashing treat null and empty alike. Streaming appends a one-byte null mask and the list after
 * the superclass data, so reading must follow the same order.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalPreference;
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

public class FareDisplayPreference extends GlobalPreference implements Entity {

	/**
	 * Null until the first add; elements are FareRequestType instances or null.
	 */
	private List fareRequestTypes;

	public int getFareRequestTypesSize() {
		if ( fareRequestTypes == null ) {
			return 0;
		}
		return fareRequestTypes.size();
	}

	public boolean isFareRequestTypesEmpty() {
		if ( fareRequestTypes == null ) {
			return true;
		}
		return fareRequestTypes.isEmpty();
	}

	public void clearFareRequestTypes() {
		if ( fareRequestTypes == null ) {
			return;
		}

		fareRequestTypes.clear();
	}

	public boolean containsFareRequestType( FareRequestType fareRequestType ) {
		if ( fareRequestTypes == null ) {
			return false;
		}
		return fareRequestTypes.contains( fareRequestType );
	}

	public Iterator getFareRequestTypesIterator() {
		if ( fareRequestTypes == null ) {
			return EmptyIterator.getInstance();
		}
		return fareRequestTypes.iterator();
	}

	/**
	 * Creates the list on demand; duplicates and nulls are appended.
	 */
	public boolean addFareRequestType( FareRequestType fareRequestType ) {
		if ( fareRequestTypes == null ) {
			fareRequestTypes = new ArrayList();
		}
		return fareRequestTypes.add( fareRequestType );
	}

	public boolean removeFareRequestType( FareRequestType fareRequestType ) {
		if ( fareRequestTypes == null ) {
			return false;
		}
		return fareRequestTypes.remove( fareRequestType );
	}

	public FareRequestType getFareRequestTypeAt( int index ) {
		if ( fareRequestTypes == null ) {
			throw new IndexOutOfBoundsException();
		}
		return (FareRequestType)fareRequestTypes.get( index );
	}

	/**
	 * Without a list only index 0 is allowed: index 2, for example, throws and leaves the list
	 * null.
	 */
	public void addFareRequestTypeAt( int index, FareRequestType fareRequestType ) {
		if ( fareRequestTypes == null ) {
			if ( index != 0 ) {
				throw new IndexOutOfBoundsException();
			}
			fareRequestTypes = new ArrayList();
		}
		fareRequestTypes.add( index, fareRequestType );
	}

	/**
	 * Shifts later elements left by one; throws for any index when no list exists.
	 */
	public FareRequestType removeFareRequestTypeAt( int index ) {
		if ( fareRequestTypes == null ) {
			throw new IndexOutOfBoundsException();
		}
		return (FareRequestType)fareRequestTypes.remove( index );
	}

	/**
	 * A null comparator sorts by natural ordering, so the elements would then need to be mutually
	 * comparable.
	 */
	public void sortFareRequestTypes( Comparator cmp ) {
		if ( fareRequestTypes == null ) {
			return;
		}
		Collections.sort( fareRequestTypes, cmp );
	}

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
	 * Superclass children first, then each non-null fare request type in list order.
	 */
	public void visitChildren( Visitor visitor ) {
		super.visitChildren( visitor );

		if ( this.fareRequestTypes != null ) {
			for ( Iterator itFareRequestTypes = this.fareRequestTypes.iterator(); itFareRequestTypes.hasNext(); ) {
				Visitable visitable = (FareRequestType)itFareRequestTypes.next();
				if ( visitable != null ) {
					visitable.accept( visitor );
				}
			}
		}
	}

	/**
	 * The list is shallow-cloned through its reflected public clone method, so both preferences
	 * hold the same FareRequestType objects. Failure to find or call clone becomes
	 * CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException {
		FareDisplayPreference copy = (FareDisplayPreference)super.clone();

		if ( this.fareRequestTypes != null ) {
			try {
				copy.fareRequestTypes = (List)this.fareRequestTypes.getClass().getMethod( "clone" ).invoke( this.fareRequestTypes );
			} catch ( Exception ex ) {
				throw new CloneNotSupportedException( ex.getMessage() );
			}
		}

		return copy;
	}

	/**
	 * A null list on one side equals a null or empty list on the other; otherwise the lists must
	 * match element by element, in order.
	 */
	public boolean equals( Object object ) {
		if ( object == null || object instanceof FareDisplayPreference == false ) {
			return false;
		}

		boolean eq = super.equals( object );

		FareDisplayPreference other = (FareDisplayPreference)object;

		if ( this.fareRequestTypes == null ) {
			eq = eq && ( other.fareRequestTypes == null || other.fareRequestTypes.isEmpty() );
		}
		else if ( other.fareRequestTypes == null ) {
			eq = eq && ( this.fareRequestTypes == null || this.fareRequestTypes.isEmpty() );
		}
		else {
			eq = eq && this.fareRequestTypes.equals( other.fareRequestTypes );
		}

		return eq;
	}

	/**
	 * Null and empty lists add 0, keeping hashing consistent with equals.
	 */
	public int hashCode() {
		int hc = super.hashCode();

		hc += ( this.fareRequestTypes != null && ! this.fareRequestTypes.isEmpty() ) ? this.fareRequestTypes.hashCode() : 0;

		return hc;
	}

	/**
	 * After the superclass state, a set bit 0 in the mask means the list was null. Otherwise a
	 * count follows, then a flag plus object for each entry. An existing list is appended to, not
	 * replaced.
	 */
	public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {
		super.readExternal( in );

		byte[] nullOrNotNull = new byte[1];
		in.readFully( nullOrNotNull );

		if ( ( nullOrNotNull[0] & ( 1 << 0 ) ) == 0 ) {
			if ( fareRequestTypes == null ) {
				fareRequestTypes = new ArrayList();
			}

			int fareRequestTypesLength = in.readInt();
			for ( int i = 0; i < fareRequestTypesLength; i++ ) {
				boolean b = in.readBoolean();
				if ( b ) {
					FareRequestType fareRequestType = (FareRequestType)in.readObject();
					fareRequestTypes.add( fareRequestType );
				}
				else {
					fareRequestTypes.add( null );
				}
			}
		}
		else {
			fareRequestTypes = null;
		}
	}

	/**
	 * Example: a list of [t] gives mask 0, int 1, true, t after the superclass data; a null list
	 * gives mask 1 and nothing more.
	 */
	public void writeExternal( ObjectOutput out ) throws IOException {
		super.writeExternal( out );

		byte[] nullOrNotNull = new byte[1];
		if ( this.fareRequestTypes == null ) {
			nullOrNotNull[0] |= ( 1 << 0 );
		}
		out.write( nullOrNotNull );

		if ( this.fareRequestTypes != null ) {
			out.writeInt( this.fareRequestTypes.size() );
			for ( Iterator it = fareRequestTypes.iterator(); it.hasNext(); ) {
				FareRequestType fareRequestType = (FareRequestType)it.next();
				boolean b = fareRequestType != null;
				out.writeBoolean( b );
				if ( b ) {
					out.writeObject( fareRequestType );
				}
			}
		}
	}

}
