package com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingSegmentCustomerInfo;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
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
 * This object stores all the necessary input data for the price of a booked itinerary
 * service.
*/
public class BookedItineraryPricingInput extends EntityImpl implements Input {

	/** Elements whose acceptable constituent objects are of type BookingSegmentCustomerInfo. */
	private List bookingSegmentCustomerInfos;
	/** Cardinality: optional. Boolean value indicating whether the results should be sorted
or consolidated or not. If true the results will be sorted and consolidated but if not
they will be only sorted. */
	private boolean consolidationRequested = false;
	/** Elements whose acceptable constituent objects are of type PricingRequest. */
	private List pricingRequests;
	/** Elements whose acceptable constituent objects are of type ServiceSegmentInfo. */
	private List segments;
	/** Elements whose acceptable constituent objects are of type Traveller. */
	private List travellers;

	/**
	 * Gets the size of bookingSegmentCustomerInfos.
	 * @return the size of the list, 0 if null
	 */
	public int getBookingSegmentCustomerInfosSize() {
		// A list that was never created reports size 0, the same as an empty one.
		if( this.bookingSegmentCustomerInfos == null ) { return 0; }
		return this.bookingSegmentCustomerInfos.size();
	}


	/**
	 * Determines whether bookingSegmentCustomerInfos is empty or not.
	 * @return true if empty or null
	 */
	public boolean isBookingSegmentCustomerInfosEmpty() {
		if( this.bookingSegmentCustomerInfos == null ) { return true; }
		return this.bookingSegmentCustomerInfos.isEmpty();
	}


	/**
	 * Clears bookingSegmentCustomerInfos.
	 */
	public void clearBookingSegmentCustomerInfos() {
		if( this.bookingSegmentCustomerInfos == null ) { return; }
		this.bookingSegmentCustomerInfos.clear();
	}


	/**
	 * Determines whether bookingSegmentCustomerInfos contains a given element.
	 * @param bookingSegmentCustomerInfo The element for which one wishes to perform containment test.
	 * @return true if bookingSegmentCustomerInfos contains bookingSegmentCustomerInfo, false otherwise
	 */
	public boolean containsBookingSegmentCustomerInfo( BookingSegmentCustomerInfo bookingSegmentCustomerInfo ) {
		if( this.bookingSegmentCustomerInfos == null ) { return false; }
		return this.bookingSegmentCustomerInfos.contains( bookingSegmentCustomerInfo );
	}


	/**
	 * Gets an iterator over bookingSegmentCustomerInfos.
	 * @return an iterator over bookingSegmentCustomerInfos
	 */
	public Iterator getBookingSegmentCustomerInfosIterator() {
		// The iterator runs over the live list. Adding or removing through this object while
		// iterating makes the next step fail with ConcurrentModificationException; the iterator's
		// own remove is the way to drop elements during a loop.
		if( this.bookingSegmentCustomerInfos == null ) { return EmptyIterator.getInstance(); }
		return this.bookingSegmentCustomerInfos.iterator();
	}


	/**
	 * Adds an element in bookingSegmentCustomerInfos.
	 * @param bookingSegmentCustomerInfo the element to add in the collection
	 * @return true if addition succeeds, false otherwise
	 */
	public boolean addBookingSegmentCustomerInfo( BookingSegmentCustomerInfo bookingSegmentCustomerInfo ) {
		// The list is created on first add, so a null list means nothing was ever added. Clearing
		// it later leaves an empty list rather than null, which equals and hashCode treat alike
		// but serialization does not.
		if( this.bookingSegmentCustomerInfos == null ) { this.bookingSegmentCustomerInfos = new ArrayList(); }
		return this.bookingSegmentCustomerInfos.add( bookingSegmentCustomerInfo );
	}


	/**
	 * Removes an element from bookingSegmentCustomerInfos.
	 * @param bookingSegmentCustomerInfo the element to remove
	 * @return true if the removal succeeds, false otherwise
	 */
	public boolean removeBookingSegmentCustomerInfo( BookingSegmentCustomerInfo bookingSegmentCustomerInfo ) {
		if( this.bookingSegmentCustomerInfos == null ) { return false; }
		return this.bookingSegmentCustomerInfos.remove( bookingSegmentCustomerInfo );
	}


	/**
	 * Gets an element of bookingSegmentCustomerInfos by index.
	 * @param index the position of the element to get
	 * @return the element at the given position
	 * @throws IndexOutOfBoundsException if the index is not valid
	 */
	public BookingSegmentCustomerInfo getBookingSegmentCustomerInfoAt( int index ) {
		// A null list behaves as an empty one, so every index is out of range. This exception
		// carries no message, unlike the one ArrayList throws.
		if( this.bookingSegmentCustomerInfos == null ) { throw new IndexOutOfBoundsException(); }
		return (BookingSegmentCustomerInfo) this.bookingSegmentCustomerInfos.get( index );
	}


	/**
	 * Adds an element in bookingSegmentCustomerInfos by index.
	 * @param index the index of the position where the element will be added
	 * @param bookingSegmentCustomerInfo the element to add in the collection
	 * @throws IndexOutOfBoundsException if the index is not valid
	 */
	public void addBookingSegmentCustomerInfoAt( int index, BookingSegmentCustomerInfo bookingSegmentCustomerInfo ) {
		if( this.bookingSegmentCustomerInfos == null ) {
			// With no list yet, only index 0 is accepted, which is what ArrayList allows on an
			// empty list.
			if( index != 0 ) { throw new IndexOutOfBoundsException(); }
			this.bookingSegmentCustomerInfos = new ArrayList();
		}
		this.bookingSegmentCustomerInfos.add( index, bookingSegmentCustomerInfo );
	}


	/**
	 * Removes an element from bookingSegmentCustomerInfos by index.
	 * @param index the index of the element in the collection to be removed
	 * @return the element that was removed from the collection
	 * @throws IndexOutOfBoundsException if the index is not valid
	 */
	public BookingSegmentCustomerInfo removeBookingSegmentCustomerInfoAt( int index ) {
		if( this.bookingSegmentCustomerInfos == null ) { throw new IndexOutOfBoundsException(); }
		return (BookingSegmentCustomerInfo) this.bookingSegmentCustomerInfos.remove( index );
	}


	/**
	 * Sorts bookingSegmentCustomerInfos according to the specified ordering.
	 * @param cmp the comparator to use for comparison between elements of the collection
	 */
	public void sortBookingSegmentCustomerInfos( Comparator cmp ) {
		if( this.bookingSegmentCustomerInfos == null ) { return; }
		// A null comparator sorts by natural ordering, which requires the elements to be
		// Comparable. The sort is stable, so equal elements keep their relative order.
		Collections.sort( this.bookingSegmentCustomerInfos, cmp );
	}


	/** Cardinality: optional. Boolean value indicating whether the results should be sorted
or consolidated or not. If true the results will be sorted and consolidated but if not
they will be only sorted.
	 * @return consolidationRequested
	 * Default value is false.
*/
	public boolean getConsolidationRequested() {
		return this.consolidationRequested;
	}

	/** Cardinality: optional. Boolean value indicating whether the results should be sorted
or consolidated or not. If true the results will be sorted and consolidated but if not
they will be only sorted.
	 * @param consolidationRequested consolidationRequested to set
	 * Default value is false.
*/
	public void setConsolidationRequested( boolean consolidationRequested ) {
		this.consolidationRequested = consolidationRequested;
	}

	/**
	 * Gets the size of pricingRequests.
	 * @return the size of the list, 0 if null
	 */
	public int getPricingRequestsSize() {
		if( this.pricingRequests == null ) { return 0; }
		return this.pricingRequests.size();
	}


	/**
	 * Determines whether pricingRequests is empty or not.
	 * @return true if empty or null
	 */
	public boolean isPricingRequestsEmpty() {
		if( this.pricingRequests == null ) { return true; }
		return this.pricingRequests.isEmpty();
	}


	/**
	 * Clears pricingRequests.
	 */
	public void clearPricingRequests() {
		if( this.pricingRequests == null ) { return; }
		this.pricingRequests.clear();
	}


	/**
	 * Determines whether pricingRequests contains a given element.
	 * @param pricingRequest The element for which one wishes to perform containment test.
	 * @return true if pricingRequests contains pricingRequest, false otherwise
	 */
	public boolean containsPricingRequest( PricingRequest pricingRequest ) {
		if( this.pricingRequests == null ) { return false; }
		return this.pricingRequests.contains( pricingRequest );
	}


	/**
	 * Gets an iterator over pricingRequests.
	 * @return an iterator over pricingRequests
	 */
	public Iterator getPricingRequestsIterator() {
		if( this.pricingRequests == null ) { return EmptyIterator.getInstance(); }
		return this.pricingRequests.iterator();
	}


	/**
	 * Adds an element in pricingRequests.
	 * @param pricingRequest the element to add in the collection
	 * @return true if addition succeeds, false otherwise
	 */
	public boolean addPricingRequest( PricingRequest pricingRequest ) {
		if( this.pricingRequests == null ) { this.pricingRequests = new ArrayList(); }
		return this.pricingRequests.add( pricingRequest );
	}


	/**
	 * Removes an element from pricingRequests.
	 * @param pricingRequest the element to remove
	 * @return true if the removal succeeds, false otherwise
	 */
	public boolean removePricingRequest( PricingRequest pricingRequest ) {
		if( this.pricingRequests == null ) { return false; }
		return this.pricingRequests.remove( pricingRequest );
	}


	/**
	 * Gets an element of pricingRequests by index.
	 * @param index the position of the element to get
	 * @return the element at the given position
	 * @throws IndexOutOfBoundsException if the index is not valid
	 */
	public PricingRequest getPricingRequestAt( int index ) {
		if( this.pricingRequests == null ) { throw new IndexOutOfBoundsException(); }
		return (PricingRequest) this.pricingRequests.get( index );
	}


	/**
	 * Adds an element in pricingRequests by index.
	 * @param index the index of the position where the element will be added
	 * @param pricingRequest the element to add in the collection
	 * @throws IndexOutOfBoundsException if the index is not valid
	 */
	public void addPricingRequestAt( int index, PricingRequest pricingRequest ) {
		if( this.pricingRequests == null ) {
			// Same rule as for bookingSegmentCustomerInfos: with no list yet only index 0 is
			// valid.
			if( index != 0 ) { throw new IndexOutOfBoundsException(); }
			this.pricingRequests = new ArrayList();
		}
		this.pricingRequests.add( index, pricingRequest );
	}


	/**
	 * Removes an element from pricingRequests by index.
	 * @param index the index of the element in the collection to be removed
	 * @return the element that was removed from the collection
	 * @throws IndexOutOfBoundsException if the index is not valid
	 */
	public PricingRequest removePricingRequestAt( int index ) {
		if( this.pricingRequests == null ) { throw new IndexOutOfBoundsException(); }
		return (PricingRequest) this.pricingRequests.remove( index );
	}


	/**
	 * Sorts pricingRequests according to the specified ordering.
	 * @param cmp the comparator to use for comparison between elements of the collection
	 */
	public void sortPricingRequests( Comparator cmp ) {
		if( this.pricingRequests == null ) { return; }
		Collections.sort( this.pricingRequests, cmp );
	}


	/**
	 * Gets the size of segments.
	 * @return the size of the list, 0 if null
	 */
	public int getSegmentsSize() {
		if( this.segments == null ) { return 0; }
		return this.segments.size();
	}


	/**
	 * Determines whether segments is empty or not.
	 * @return true if empty or null
	 */
	public boolean isSegmentsEmpty() {
		if( this.segments == null ) { return true; }
		return this.segments.isEmpty();
	}


	/**
	 * Clears segments.
	 */
	public void clearSegments() {
		if( this.segments == null ) { return; }
		this.segments.clear();
	}


	/**
	 * Determines whether segments contains a given element.
	 * @param segment The element for which one wishes to perform containment test.
	 * @return true if segments contains segment, false otherwise
	 */
	public boolean containsSegment( ServiceSegmentInfo segment ) {
		if( this.segments == null ) { return false; }
		return this.segments.contains( segment );
	}


	/**
	 * Gets an iterator over segments.
	 * @return an iterator over segments
	 */
	public Iterator getSegmentsIterator() {
		if( this.segments == null ) { return EmptyIterator.getInstance(); }
		return this.segments.iterator();
	}


	/**
	 * Adds an element in segments.
	 * @param segment the element to add in the collection
	 * @return true if addition succeeds, false otherwise
	 */
	public boolean addSegment( ServiceSegmentInfo segment ) {
		if( this.segments == null ) { this.segments = new ArrayList(); }
		return this.segments.add( segment );
	}


	/**
	 * Removes an element from segments.
	 * @param segment the element to remove
	 * @return true if the removal succeeds, false otherwise
	 */
	public boolean removeSegment( ServiceSegmentInfo segment ) {
		if( this.segments == null ) { return false; }
		return this.segments.remove( segment );
	}


	/**
	 * Gets an element of segments by index.
	 * @param index the position of the element to get
	 * @return the element at the given position
	 * @throws IndexOutOfBoundsException if the index is not valid
	 */
	public ServiceSegmentInfo getSegmentAt( int index ) {
		if( this.segments == null ) { throw new IndexOutOfBoundsException(); }
		return (ServiceSegmentInfo) this.segments.get( index );
	}


	/**
	 * Adds an element in segments by index.
	 * @param index the index of the position where the element will be added
	 * @param segment the element to add in the collection
	 * @throws IndexOutOfBoundsException if the index is not valid
	 */
	public void addSegmentAt( int index, ServiceSegmentInfo segment ) {
		if( this.segments == null ) {
			// With no list yet only index 0 is valid.
			if( index != 0 ) { throw new IndexOutOfBoundsException(); }
			this.segments = new ArrayList();
		}
		this.segments.add( index, segment );
	}


	/**
	 * Removes an element from segments by index.
	 * @param index the index of the element in the collection to be removed
	 * @return the element that was removed from the collection
	 * @throws IndexOutOfBoundsException if the index is not valid
	 */
	public ServiceSegmentInfo removeSegmentAt( int index ) {
		if( this.segments == null ) { throw new IndexOutOfBoundsException(); }
		return (ServiceSegmentInfo) this.segments.remove( index );
	}


	/**
	 * Sorts segments according to the specified ordering.
	 * @param cmp the comparator to use for comparison between elements of the collection
	 */
	public void sortSegments( Comparator cmp ) {
		if( this.segments == null ) { return; }
		Collections.sort( this.segments, cmp );
	}


	/**
	 * Gets the size of travellers.
	 * @return the size of the list, 0 if null
	 */
	public int getTravellersSize() {
		if( this.travellers == null ) { return 0; }
		return this.travellers.size();
	}


	/**
	 * Determines whether travellers is empty or not.
	 * @return true if empty or null
	 */
	public boolean isTravellersEmpty() {
		if( this.travellers == null ) { return true; }
		return this.travellers.isEmpty();
	}


	/**
	 * Clears travellers.
	 */
	public void clearTravellers() {
		if( this.travellers == null ) { return; }
		this.travellers.clear();
	}


	/**
	 * Determines whether travellers contains a given element.
	 * @param traveller The element for which one wishes to perform containment test.
	 * @return true if travellers contains traveller, false otherwise
	 */
	public boolean containsTraveller( Traveller traveller ) {
		if( this.travellers == null ) { return false; }
		return this.travellers.contains( traveller );
	}


	/**
	 * Gets an iterator over travellers.
	 * @return an iterator over travellers
	 */
	public Iterator getTravellersIterator() {
		if( this.travellers == null ) { return EmptyIterator.getInstance(); }
		return this.travellers.iterator();
	}


	/**
	 * Adds an element in travellers.
	 * @param traveller the element to add in the collection
	 * @return true if addition succeeds, false otherwise
	 */
	public boolean addTraveller( Traveller traveller ) {
		if( this.travellers == null ) { this.travellers = new ArrayList(); }
		return this.travellers.add( traveller );
	}


	/**
	 * Removes an element from travellers.
	 * @param traveller the element to remove
	 * @return true if the removal succeeds, false otherwise
	 */
	public boolean removeTraveller( Traveller traveller ) {
		if( this.travellers == null ) { return false; }
		return this.travellers.remove( traveller );
	}


	/**
	 * Gets an element of travellers by index.
	 * @param index the position of the element to get
	 * @return the element at the given position
	 * @throws IndexOutOfBoundsException if the index is not valid
	 */
	public Traveller getTravellerAt( int index ) {
		if( this.travellers == null ) { throw new IndexOutOfBoundsException(); }
		return (Traveller) this.travellers.get( index );
	}


	/**
	 * Adds an element in travellers by index.
	 * @param index the index of the position where the element will be added
	 * @param traveller the element to add in the collection
	 * @throws IndexOutOfBoundsException if the index is not valid
	 */
	public void addTravellerAt( int index, Traveller traveller ) {
		if( this.travellers == null ) {
			// With no list yet only index 0 is valid.
			if( index != 0 ) { throw new IndexOutOfBoundsException(); }
			this.travellers = new ArrayList();
		}
		this.travellers.add( index, traveller );
	}


	/**
	 * Removes an element from travellers by index.
	 * @param index the index of the element in the collection to be removed
	 * @return the element that was removed from the collection
	 * @throws IndexOutOfBoundsException if the index is not valid
	 */
	public Traveller removeTravellerAt( int index ) {
		if( this.travellers == null ) { throw new IndexOutOfBoundsException(); }
		return (Traveller) this.travellers.remove( index );
	}


	/**
	 * Sorts travellers according to the specified ordering.
	 * @param cmp the comparator to use for comparison between elements of the collection
	 */
	public void sortTravellers( Comparator cmp ) {
		if( this.travellers == null ) { return; }
		Collections.sort( this.travellers, cmp );
	}


	/**
	 * Visits this entity and its children using a given visitor.
	 * @param visitor the visitor of this entity
	 */
	public void accept( Visitor visitor ) {
		// A null visitor is ignored. The boolean returned by visit decides whether the children
		// are walked, so a visitor can prune this subtree.
		if( visitor == null ) { return; }
		boolean visitChildren = visitor.visit( this );
		if( ! visitChildren ) { return; }
		this.visitChildren( visitor );
	}


	/**
	 * In fact, just visits the children of this entity using a given visitor.
	 * @param visitor the visitor of this entity
	 */
	public void visitChildren( Visitor visitor ) {
		// Superclass children are visited first, then the four lists in declaration order. Null
		// entries are skipped.
		super.visitChildren( visitor );
		if( this.bookingSegmentCustomerInfos != null ) {
			Iterator itBookingSegmentCustomerInfos = this.bookingSegmentCustomerInfos.iterator();
			while( itBookingSegmentCustomerInfos.hasNext() ) {
				Visitable visitable = (BookingSegmentCustomerInfo) itBookingSegmentCustomerInfos.next();
				if( visitable != null ) { visitable.accept( visitor ); }
			}
		}

		if( this.pricingRequests != null ) {
			Iterator itPricingRequests = this.pricingRequests.iterator();
			while( itPricingRequests.hasNext() ) {
				Visitable visitable = (PricingRequest) itPricingRequests.next();
				if( visitable != null ) { visitable.accept( visitor ); }
			}
		}

		if( this.segments != null ) {
			Iterator itSegments = this.segments.iterator();
			while( itSegments.hasNext() ) {
				Visitable visitable = (ServiceSegmentInfo) itSegments.next();
				if( visitable != null ) { visitable.accept( visitor ); }
			}
		}

		if( this.travellers != null ) {
			Iterator itTravellers = this.travellers.iterator();
			while( itTravellers.hasNext() ) {
				Visitable visitable = (Traveller) itTravellers.next();
				if( visitable != null ) { visitable.accept( visitor ); }
			}
		}

	}


	/**
	 * Creates a copy of this entity.
	 * @return a cloned instance of this entity
	 * @exception CloneNotSupportedException thrown if the object doesn't support cloning
	 */
	public Object clone() throws CloneNotSupportedException {
		// Only the containers are duplicated. The lists here are always ArrayList, whose clone is
		// shallow, so the original and the copy share element objects. Adding to or removing from
		// one list does not affect the other.
		BookedItineraryPricingInput copy = (BookedItineraryPricingInput) super.clone();

		if( this.bookingSegmentCustomerInfos != null ) {

			try {
				// clone is called reflectively because the List interface does not declare it. Any
				// failure is rethrown as CloneNotSupportedException carrying only the original
				// message.
				copy.bookingSegmentCustomerInfos = (List) this.bookingSegmentCustomerInfos.getClass().getMethod( "clone", new Class[] { } ).invoke( this.bookingSegmentCustomerInfos, new Object[] { } );
			} catch( Exception ex ) {
				throw new CloneNotSupportedException( ex.getMessage() );
			}

		}

		if( this.pricingRequests != null ) {

			try {
				copy.pricingRequests = (List) this.pricingRequests.getClass().getMethod( "clone", new Class[] { } ).invoke( this.pricingRequests, new Object[] { } );
			} catch( Exception ex ) {
				throw new CloneNotSupportedException( ex.getMessage() );
			}

		}

		if( this.segments != null ) {

			try {
				copy.segments = (List) this.segments.getClass().getMethod( "clone", new Class[] { } ).invoke( this.segments, new Object[] { } );
			} catch( Exception ex ) {
				throw new CloneNotSupportedException( ex.getMessage() );
			}

		}

		if( this.travellers != null ) {

			try {
				copy.travellers = (List) this.travellers.getClass().getMethod( "clone", new Class[] { } ).invoke( this.travellers, new Object[] { } );
			} catch( Exception ex ) {
				throw new CloneNotSupportedException( ex.getMessage() );
			}

		}

		return copy;

	}


	/**
	 * Determines whether another entity contains the same information as this.
	 * @param object the other entity to compare to
	 * @return true if they contain the same information, false otherwise
	 */
	public boolean equals( Object object ) {
		if( object == null || !( object instanceof BookedItineraryPricingInput ) ) {
			return false;
		}
		boolean eq = true;
		BookedItineraryPricingInput other = (BookedItineraryPricingInput) object;

		// A null list and an empty list compare equal, the same rule the size and emptiness
		// accessors follow. When only one side is null, equality holds only if the other side is
		// empty. When both are present, the lists are compared element by element in order.
		if( this.bookingSegmentCustomerInfos == null ) {
			eq = eq && ( other.bookingSegmentCustomerInfos == null || other.bookingSegmentCustomerInfos.isEmpty() );
		} else if( other.bookingSegmentCustomerInfos == null ) {
			eq = eq && ( this.bookingSegmentCustomerInfos == null || this.bookingSegmentCustomerInfos.isEmpty() );
		} else {
			eq = eq && this.bookingSegmentCustomerInfos.equals( other.bookingSegmentCustomerInfos );
		}


		eq = eq && this.consolidationRequested == other.consolidationRequested;

		if( this.pricingRequests == null ) {
			eq = eq && ( other.pricingRequests == null || other.pricingRequests.isEmpty() );
		} else if( other.pricingRequests == null ) {
			eq = eq && ( this.pricingRequests == null || this.pricingRequests.isEmpty() );
		} else {
			eq = eq && this.pricingRequests.equals( other.pricingRequests );
		}

		if( this.segments == null ) {
			eq = eq && ( other.segments == null || other.segments.isEmpty() );
		} else if( other.segments == null ) {
			eq = eq && ( this.segments == null || this.segments.isEmpty() );
		} else {
			eq = eq && this.segments.equals( other.segments );
		}

		if( this.travellers == null ) {
			eq = eq && ( other.travellers == null || other.travellers.isEmpty() );
		} else if( other.travellers == null ) {
			eq = eq && ( this.travellers == null || this.travellers.isEmpty() );
		} else {
			eq = eq && this.travellers.equals( other.travellers );
		}

		return eq;
	}


	/**
	 * Gets a hashcode for this object.
	 * @return the hashcode of this instance
	 */
	public int hashCode() {
		// Null and empty lists both add 0, which keeps the hash consistent with equals. With all
		// lists null and consolidationRequested false the result is 314159 + 1237 = 315396. The
		// sum may wrap on overflow, which does not matter for a hash.
		int hc = 314159;
		hc += ( this.bookingSegmentCustomerInfos == null || this.bookingSegmentCustomerInfos.isEmpty() ? 0 : this.bookingSegmentCustomerInfos.hashCode() );
		// Boolean.hashCode gives 1231 for true and 1237 for false.
		hc += new Boolean( this.consolidationRequested ).hashCode();
		hc += ( this.pricingRequests == null || this.pricingRequests.isEmpty() ? 0 : this.pricingRequests.hashCode() );
		hc += ( this.segments == null || this.segments.isEmpty() ? 0 : this.segments.hashCode() );
		hc += ( this.travellers == null || this.travellers.isEmpty() ? 0 : this.travellers.hashCode() );
		return hc;
	}


	/**
	 * Reads an instance of this class from a specified input stream.
	 * @param in the input stream to read from
	 * @exception IOException thrown if the data cannot be read from the stream
	 * @exception ClassNotFoundException thrown if the class of the serialized object cannot be found
	 */
	public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {
		// Reads the header byte written by writeExternal. A clear bit means the list was present
		// and its length and elements follow; a set bit means the list is left null and nothing is
		// read for it.
		byte[] nullOrNotNull = new byte[1];
		in.readFully( nullOrNotNull );

		if( ( nullOrNotNull[0] & 0x01 ) == 0 ) {
			// A list is created only when none is held, so elements already in this instance stay
			// ahead of the ones read from the stream.
			if( this.bookingSegmentCustomerInfos == null ) {
				this.bookingSegmentCustomerInfos = new ArrayList();
			}
			// The length counts null entries too, since every slot carries its own presence flag.
			int bookingSegmentCustomerInfosLength = in.readInt();
			for( int i = 0; i < bookingSegmentCustomerInfosLength; i++ ) {
				boolean b = in.readBoolean();
				if( b ) {
					BookingSegmentCustomerInfo elem = (BookingSegmentCustomerInfo) in.readObject();
					this.bookingSegmentCustomerInfos.add( elem );
				} else {
					// Null slots are restored as null, so index positions match those at write
					// time.
					this.bookingSegmentCustomerInfos.add( null );
				}
			}
		} else { this.bookingSegmentCustomerInfos = null; }
		// consolidationRequested sits between the first and second list blocks, matching the write
		// order, and has no header bit.
		this.consolidationRequested = in.readBoolean();

		// Bit 0x04 covers pricingRequests; bit 0x02 is skipped in both directions.
		if( ( nullOrNotNull[0] & 0x04 ) == 0 ) {
			if( this.pricingRequests == null ) {
				this.pricingRequests = new ArrayList();
			}
			int pricingRequestsLength = in.readInt();
			for( int i = 0; i < pricingRequestsLength; i++ ) {
				boolean b = in.readBoolean();
				if( b ) {
					PricingRequest elem = (PricingRequest) in.readObject();
					this.pricingRequests.add( elem );
				} else {
					this.pricingRequests.add( null );
				}
			}
		} else { this.pricingRequests = null; }

		// Bit 0x08 covers segments.
		if( ( nullOrNotNull[0] & 0x08 ) == 0 ) {
			if( this.segments == null ) {
				this.segments = new ArrayList();
			}
			int segmentsLength = in.readInt();
			for( int i = 0; i < segmentsLength; i++ ) {
				boolean b = in.readBoolean();
				if( b ) {
					ServiceSegmentInfo elem = (ServiceSegmentInfo) in.readObject();
					this.segments.add( elem );
				} else {
					this.segments.add( null );
				}
			}
		} else { this.segments = null; }

		// Bit 0x10 covers travellers, the last block in the stream.
		if( ( nullOrNotNull[0] & 0x10 ) == 0 ) {
			if( this.travellers == null ) {
				this.travellers = new ArrayList();
			}
			int travellersLength = in.readInt();
			for( int i = 0; i < travellersLength; i++ ) {
				boolean b = in.readBoolean();
				if( b ) {
					Traveller elem = (Traveller) in.readObject();
					this.travellers.add( elem );
				} else {
					this.travellers.add( null );
				}
			}
		} else { this.travellers = null; }

	}


	/**
	 * Writes information of this class to a specified output stream.
	 * @param out the output stream to write to
	 * @exception IOException thrown if the data cannot be written to the stream
	 */
	public void writeExternal( ObjectOutput out ) throws IOException {
		// The header byte is written first. Bit 0x01 marks bookingSegmentCustomerInfos as null,
		// 0x04 marks pricingRequests, 0x08 marks segments and 0x10 marks travellers. Bit 0x02 is
		// never set, since consolidationRequested is a primitive and cannot be null. With only
		// segments null the byte is 0x08; with all four lists null it is 0x1D.
		byte[] nullOrNotNull = new byte[1];
		if( this.bookingSegmentCustomerInfos == null ) {
			nullOrNotNull[0] |= 0x01;
		}
		if( this.pricingRequests == null ) {
			nullOrNotNull[0] |= 0x04;
		}
		if( this.segments == null ) {
			nullOrNotNull[0] |= 0x08;
		}
		if( this.travellers == null ) {
			nullOrNotNull[0] |= 0x10;
		}
		out.write( nullOrNotNull );

		// The body order must match readExternal exactly: header, bookingSegmentCustomerInfos,
		// consolidationRequested, pricingRequests, segments, travellers. A null list writes
		// nothing here, because its absence is carried by the header bit. An empty list writes a
		// length of 0, so null and empty come back as distinct states after a round trip.
		if( this.bookingSegmentCustomerInfos != null ) {
			out.writeInt( this.bookingSegmentCustomerInfos.size() );
			Iterator it = this.bookingSegmentCustomerInfos.iterator();
			while( it.hasNext() ) {
				BookingSegmentCustomerInfo obj = (BookingSegmentCustomerInfo) it.next();
				// Each element is preceded by a presence flag so null entries keep their place. A
				// list of three with a null in the middle writes true, object, false, true,
				// object.
				boolean b = obj != null;
				out.writeBoolean( b );
				if( b ) {
					out.writeObject( obj );
				}
			}
		}
		out.writeBoolean( this.consolidationRequested );

		if( this.pricingRequests != null ) {
			out.writeInt( this.pricingRequests.size() );
			Iterator it = this.pricingRequests.iterator();
			while( it.hasNext() ) {
				PricingRequest obj = (PricingRequest) it.next();
				boolean b = obj != null;
				out.writeBoolean( b );
				if( b ) {
					out.writeObject( obj );
				}
			}
		}

		if( this.segments != null ) {
			out.writeInt( this.segments.size() );
			Iterator it = this.segments.iterator();
			while( it.hasNext() ) {
				ServiceSegmentInfo obj = (ServiceSegmentInfo) it.next();
				boolean b = obj != null;
				out.writeBoolean( b );
				if( b ) {
					out.writeObject( obj );
				}
			}
		}

		if( this.travellers != null ) {
			out.writeInt( this.travellers.size() );
			Iterator it = this.travellers.iterator();
			while( it.hasNext() ) {
				Traveller obj = (Traveller) it.next();
				boolean b = obj != null;
				out.writeBoolean( b );
				if( b ) {
					out.writeObject( obj );
				}
			}
		}

	}

}
