/*
 * Extends the base air fare group with a list of exchange rates, a global direction indicator and
 * an origin-destination pair, and carries these through visiting, cloning, equality and streaming.
 * The list stays null until the first add, and every list accessor treats null as an empty list,
 * so callers never have to create it. Equality and hashing treat a null list and an empty one as
 * the same. Streaming writes a one-byte null mask after the superclass data, so readExternal must
 * consume fields in exactly the order writeExternal produced them.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay;

import com.dalrotia.ocg.objectmodel.air.AirFareGroup;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.common.price.ExchangeRate;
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

public class FareDisplayAirFareGroup extends AirFareGroup {

	/**
	 * Null until addConversionRateDetail or addConversionRateDetailAt creates an ArrayList; may
	 * hold null entries, whose positions streaming preserves.
	 */
	private List conversionRateDetails;

	private GlobalDirectionIndicatorEnum globalDirectionIndicator;

	private OriginDestination originDestination;

	public int getConversionRateDetailsSize() {
		if ( conversionRateDetails == null ) {
			return 0;
		}
		return conversionRateDetails.size();
	}

	public boolean isConversionRateDetailsEmpty() {
		if ( conversionRateDetails == null ) {
			return true;
		}
		return conversionRateDetails.isEmpty();
	}

	public void clearConversionRateDetails() {
		if ( conversionRateDetails == null ) {
			return;
		}

		conversionRateDetails.clear();
	}

	public boolean containsConversionRateDetail( ExchangeRate conversionRateDetail ) {
		if ( conversionRateDetails == null ) {
			return false;
		}
		return conversionRateDetails.contains( conversionRateDetail );
	}

	public Iterator getConversionRateDetailsIterator() {
		if ( conversionRateDetails == null ) {
			return EmptyIterator.getInstance();
		}
		return conversionRateDetails.iterator();
	}

	/**
	 * Creates the list on first use, so adding to a fresh group works; duplicates and null are
	 * accepted and appended at the end.
	 */
	public boolean addConversionRateDetail( ExchangeRate conversionRateDetail ) {
		if ( conversionRateDetails == null ) {
			conversionRateDetails = new ArrayList();
		}
		return conversionRateDetails.add( conversionRateDetail );
	}

	public boolean removeConversionRateDetail( ExchangeRate conversionRateDetail ) {
		if ( conversionRateDetails == null ) {
			return false;
		}
		return conversionRateDetails.remove( conversionRateDetail );
	}

	/**
	 * With no list yet, every index fails the same way an out-of-range index on an empty list
	 * would.
	 */
	public ExchangeRate getConversionRateDetailAt( int index ) {
		if ( conversionRateDetails == null ) {
			throw new IndexOutOfBoundsException();
		}
		return (ExchangeRate)conversionRateDetails.get( index );
	}

	/**
	 * A missing list behaves as an empty one, so only index 0 is a valid insertion point: index 1
	 * throws before any list is created, while index 0 creates the list and inserts the first
	 * element.
	 */
	public void addConversionRateDetailAt( int index, ExchangeRate conversionRateDetail ) {
		if ( conversionRateDetails == null ) {
			if ( index != 0 ) {
				throw new IndexOutOfBoundsException();
			}
			conversionRateDetails = new ArrayList();
		}
		conversionRateDetails.add( index, conversionRateDetail );
	}

	public ExchangeRate removeConversionRateDetailAt( int index ) {
		if ( conversionRateDetails == null ) {
			throw new IndexOutOfBoundsException();
		}
		return (ExchangeRate)conversionRateDetails.remove( index );
	}

	/**
	 * A null comparator makes Collections.sort use the elements' natural ordering; with no list
	 * this does nothing.
	 */
	public void sortConversionRateDetails( Comparator cmp ) {
		if ( conversionRateDetails == null ) {
			return;
		}
		Collections.sort( conversionRateDetails, cmp );
	}

	public GlobalDirectionIndicatorEnum getGlobalDirectionIndicator() {
		return globalDirectionIndicator;
	}

	public void setGlobalDirectionIndicator( GlobalDirectionIndicatorEnum globalDirectionIndicator ) {
		this.globalDirectionIndicator = globalDirectionIndicator;
	}

	public OriginDestination getOriginDestination() {
		return originDestination;
	}

	public void setOriginDestination( OriginDestination originDestination ) {
		this.originDestination = originDestination;
	}

	/**
	 * The visitor's return value decides descent: false keeps this group's children from being
	 * visited, true continues into visitChildren.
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
	 * Visits the superclass children first, then each non-null exchange rate in list order, then
	 * the origin-destination; the direction indicator is not visited.
	 */
	public void visitChildren( Visitor visitor ) {
		super.visitChildren( visitor );

		if ( this.conversionRateDetails != null ) {
			for ( Iterator itConversionRateDetails = this.conversionRateDetails.iterator(); itConversionRateDetails.hasNext(); ) {
				Visitable visitable = (ExchangeRate)itConversionRateDetails.next();
				if ( visitable != null ) {
					visitable.accept( visitor );
				}
			}
		}
		if ( this.originDestination != null ) {
			this.originDestination.accept( visitor );
		}
	}

	/**
	 * The list is copied through its public clone method, looked up by reflection; for the
	 * ArrayList this class creates, that copy is shallow. Both groups therefore share the same
	 * ExchangeRate objects and the same OriginDestination. A list type without a public clone
	 * surfaces as CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException {
		FareDisplayAirFareGroup copy = (FareDisplayAirFareGroup)super.clone();

		if ( this.conversionRateDetails != null ) {
			try {
				copy.conversionRateDetails = (List)this.conversionRateDetails.getClass().getMethod( "clone" ).invoke( this.conversionRateDetails );
			} catch ( Exception ex ) {
				throw new CloneNotSupportedException( ex.getMessage() );
			}
		}

		copy.globalDirectionIndicator = this.globalDirectionIndicator;

		copy.originDestination = this.originDestination;

		return copy;
	}

	/**
	 * Starts from the superclass comparison and ANDs in each field. A null list on one side
	 * matches a null or empty list on the other, so a new group equals one whose list was filled
	 * and then cleared.
	 */
	public boolean equals( Object object ) {
		if ( object == null || object instanceof FareDisplayAirFareGroup == false ) {
			return false;
		}

		boolean eq = super.equals( object );

		FareDisplayAirFareGroup other = (FareDisplayAirFareGroup)object;

		if ( this.conversionRateDetails == null ) {
			eq = eq && ( other.conversionRateDetails == null || other.conversionRateDetails.isEmpty() );
		}
		else if ( other.conversionRateDetails == null ) {
			eq = eq && ( this.conversionRateDetails == null || this.conversionRateDetails.isEmpty() );
		}
		else {
			eq = eq && this.conversionRateDetails.equals( other.conversionRateDetails );
		}

		eq = eq && ( this.globalDirectionIndicator == null ? other.globalDirectionIndicator == null : this.globalDirectionIndicator.equals( other.globalDirectionIndicator ) );

		eq = eq && ( this.originDestination == null ? other.originDestination == null : this.originDestination.equals( other.originDestination ) );

		return eq;
	}

	/**
	 * Sums the parts; a null or empty list adds 0, so hashing agrees with equals, which treats the
	 * two as equal.
	 */
	public int hashCode() {
		int hc = super.hashCode();

		hc += ( this.conversionRateDetails != null && ! this.conversionRateDetails.isEmpty() ) ? this.conversionRateDetails.hashCode() : 0;

		hc += this.globalDirectionIndicator == null ? 0 : this.globalDirectionIndicator.hashCode();

		hc += this.originDestination == null ? 0 : this.originDestination.hashCode();

		return hc;
	}

	/**
	 * Reads the superclass state first, then the one-byte mask, where a set bit means the field
	 * was null: bit 0 for the list, bit 1 for the indicator, bit 2 for the origin-destination.
	 * With mask 2, the list is read (count, then entries), the indicator becomes null, and the
	 * origin-destination is read.
	 */
	public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {
		super.readExternal( in );

		byte[] nullOrNotNull = new byte[1];
		in.readFully( nullOrNotNull );

		if ( ( nullOrNotNull[0] & ( 1 << 0 ) ) == 0 ) {
			// An existing list is kept, and the entries read are appended to it.
			if ( conversionRateDetails == null ) {
				conversionRateDetails = new ArrayList();
			}

			int conversionRateDetailsLength = in.readInt();
			for ( int i = 0; i < conversionRateDetailsLength; i++ ) {
				// Each entry is preceded by a flag; false records a null slot so that list
				// positions survive the round trip.
				boolean b = in.readBoolean();
				if ( b ) {
					ExchangeRate conversionRateDetail = (ExchangeRate)in.readObject();
					conversionRateDetails.add( conversionRateDetail );
				}
				else {
					conversionRateDetails.add( null );
				}
			}
		}
		else {
			conversionRateDetails = null;
		}

		if ( ( nullOrNotNull[0] & ( 1 << 1 ) ) == 0 ) {
			// The indicator travels as its constant name and is restored by looking up that name.
			this.globalDirectionIndicator = GlobalDirectionIndicatorEnum.valueOf( in.readUTF() );
		}
		else {
			this.globalDirectionIndicator = null;
		}

		if ( ( nullOrNotNull[0] & ( 1 << 2 ) ) == 0 ) {
			this.originDestination = (OriginDestination)in.readObject();
		}
		else {
			this.originDestination = null;
		}
	}

	/**
	 * Layout after the superclass data: the null mask; then, for a present list, its size followed
	 * by a presence flag and the object for each entry; then the indicator name; then the
	 * origin-destination. Example: an empty list, a null indicator and a set origin-destination
	 * give mask 2, an int 0 and one object.
	 */
	public void writeExternal( ObjectOutput out ) throws IOException {
		super.writeExternal( out );

		byte[] nullOrNotNull = new byte[1];
		if ( this.conversionRateDetails == null ) {
			nullOrNotNull[0] |= ( 1 << 0 );
		}
		if ( this.globalDirectionIndicator == null ) {
			nullOrNotNull[0] |= ( 1 << 1 );
		}
		if ( this.originDestination == null ) {
			nullOrNotNull[0] |= ( 1 << 2 );
		}
		out.write( nullOrNotNull );

		if ( this.conversionRateDetails != null ) {
			out.writeInt( this.conversionRateDetails.size() );
			for ( Iterator it = conversionRateDetails.iterator(); it.hasNext(); ) {
				ExchangeRate conversionRateDetail = (ExchangeRate)it.next();
				boolean b = conversionRateDetail != null;
				out.writeBoolean( b );
				if ( b ) {
					out.writeObject( conversionRateDetail );
				}
			}
		}

		if ( this.globalDirectionIndicator != null ) {
			out.writeUTF( this.globalDirectionIndicator.name() );
		}

		if ( this.originDestination != null ) {
			out.writeObject( this.originDestination );
		}
	}

}
