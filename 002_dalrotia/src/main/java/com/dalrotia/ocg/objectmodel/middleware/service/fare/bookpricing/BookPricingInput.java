/*
 * Holds four independent lists for a pricing call: per-segment customer entries, pricing requests,
 * service segments and travellers. Each list stays null until its first insert, and the accessors
 * treat null as empty. The class also supports visitor traversal, cloning, and equality and
 * hashing that ignore the difference between null and empty. Externalization writes a one-byte
 * flag that marks absent lists, then each present list in a fixed order, and readExternal must
 * consume them in that same order.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing;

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

public class BookPricingInput extends EntityImpl implements Input {

	/**
	 * Null until addBookingSegmentCustomerInfo or addBookingSegmentCustomerInfoAt(0, …) creates an
	 * ArrayList. readExternal can set it back to null. equals treats null and empty alike, but
	 * serialization keeps them apart through the flag byte.
	 */
	private List bookingSegmentCustomerInfos;

	private List requests;

	private List segments;

	private List travellers;

	/**
	 * A null list counts as size 0, so callers never need to check whether the list exists.
	 */
	public int getBookingSegmentCustomerInfosSize() {
		if (bookingSegmentCustomerInfos == null)
			return 0;
		return bookingSegmentCustomerInfos.size();
	}

	public boolean isBookingSegmentCustomerInfosEmpty() {
		if (bookingSegmentCustomerInfos == null)
			return true;
		return bookingSegmentCustomerInfos.isEmpty();
	}

	public void clearBookingSegmentCustomerInfos() {
		if (bookingSegmentCustomerInfos == null)
			return;
		bookingSegmentCustomerInfos.clear();
	}

	public boolean containsBookingSegmentCustomerInfo(
			BookingSegmentCustomerInfo bookingSegmentCustomerInfo) {
		if (bookingSegmentCustomerInfos == null)
			return false;
		return bookingSegmentCustomerInfos.contains(bookingSegmentCustomerInfo);
	}

	/**
	 * When the list is null, the shared EmptyIterator is returned. Otherwise the list's own
	 * iterator is returned, so removing through it changes this entity.
	 */
	public Iterator getBookingSegmentCustomerInfosIterator() {
		if (bookingSegmentCustomerInfos == null)
			return EmptyIterator.getInstance();
		return bookingSegmentCustomerInfos.iterator();
	}

	/**
	 * Creates the list on first use. Duplicates and null elements are appended without any check,
	 * and the result is always true for the ArrayList used here.
	 */
	public boolean addBookingSegmentCustomerInfo(
			BookingSegmentCustomerInfo bookingSegmentCustomerInfo) {
		if (bookingSegmentCustomerInfos == null)
			bookingSegmentCustomerInfos = new ArrayList();
		return bookingSegmentCustomerInfos.add(bookingSegmentCustomerInfo);
	}

	public boolean removeBookingSegmentCustomerInfo(
			BookingSegmentCustomerInfo bookingSegmentCustomerInfo) {
		if (bookingSegmentCustomerInfos == null)
			return false;
		return bookingSegmentCustomerInfos.remove(bookingSegmentCustomerInfo);
	}

	/**
	 * An absent list throws the same IndexOutOfBoundsException as an out-of-range index, so
	 * callers handle a single failure type.
	 */
	public BookingSegmentCustomerInfo getBookingSegmentCustomerInfoAt(
			int index) {
		if (bookingSegmentCustomerInfos == null)
			throw new IndexOutOfBoundsException();
		return (BookingSegmentCustomerInfo) bookingSegmentCustomerInfos
				.get(index);
	}

	/**
	 * On a null list only index 0 is valid, because ArrayList.add(index) on an empty list accepts
	 * 0..size. For example, index 1 throws before any list is created, so the field stays null.
	 */
	public void addBookingSegmentCustomerInfoAt(int index,
			BookingSegmentCustomerInfo bookingSegmentCustomerInfo) {
		if (bookingSegmentCustomerInfos == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			bookingSegmentCustomerInfos = new ArrayList();
		}
		bookingSegmentCustomerInfos.add(index, bookingSegmentCustomerInfo);
	}

	public BookingSegmentCustomerInfo removeBookingSegmentCustomerInfoAt(
			int index) {
		if (bookingSegmentCustomerInfos == null)
			throw new IndexOutOfBoundsException();
		return (BookingSegmentCustomerInfo) bookingSegmentCustomerInfos
				.remove(index);
	}

	/**
	 * Collections.sort is stable. A null comparator falls back to natural ordering, which needs
	 * Comparable elements. An absent list is left untouched.
	 */
	public void sortBookingSegmentCustomerInfos(Comparator cmp) {
		if (bookingSegmentCustomerInfos == null)
			return;
		Collections.sort(bookingSegmentCustomerInfos, cmp);
	}

	public int getRequestsSize() {
		if (requests == null)
			return 0;
		return requests.size();
	}

	public boolean isRequestsEmpty() {
		if (requests == null)
			return true;
		return requests.isEmpty();
	}

	public void clearRequests() {
		if (requests == null)
			return;
		requests.clear();
	}

	public boolean containsRequest(BookPricingRequest request) {
		if (requests == null)
			return false;
		return requests.contains(request);
	}

	public Iterator getRequestsIterator() {
		if (requests == null)
			return EmptyIterator.getInstance();
		return requests.iterator();
	}

	/**
	 * Lazily creates the request list, with the same duplicate and null handling as the other add
	 * methods.
	 */
	public boolean addRequest(BookPricingRequest request) {
		if (requests == null)
			requests = new ArrayList();
		return requests.add(request);
	}

	public boolean removeRequest(BookPricingRequest request) {
		if (requests == null)
			return false;
		return requests.remove(request);
	}

	/**
	 * Throws IndexOutOfBoundsException for a missing list as well as for a bad index.
	 */
	public BookPricingRequest getRequestAt(int index) {
		if (requests == null)
			throw new IndexOutOfBoundsException();
		return (BookPricingRequest) requests.get(index);
	}

	/**
	 * Index 0 is the only position allowed while requests is still null. Any other index throws
	 * and leaves the field null.
	 */
	public void addRequestAt(int index, BookPricingRequest request) {
		if (requests == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			requests = new ArrayList();
		}
		requests.add(index, request);
	}

	/**
	 * Returns the removed request. An absent list throws instead of returning null.
	 */
	public BookPricingRequest removeRequestAt(int index) {
		if (requests == null)
			throw new IndexOutOfBoundsException();
		return (BookPricingRequest) requests.remove(index);
	}

	public void sortRequests(Comparator cmp) {
		if (requests == null)
			return;
		Collections.sort(requests, cmp);
	}

	public int getSegmentsSize() {
		if (segments == null)
			return 0;
		return segments.size();
	}

	public boolean isSegmentsEmpty() {
		if (segments == null)
			return true;
		return segments.isEmpty();
	}

	public void clearSegments() {
		if (segments == null)
			return;
		segments.clear();
	}

	/**
	 * Membership uses the elements' equals through List.contains.
	 */
	public boolean containsSegment(ServiceSegmentInfo segment) {
		if (segments == null)
			return false;
		return segments.contains(segment);
	}

	public Iterator getSegmentsIterator() {
		if (segments == null)
			return EmptyIterator.getInstance();
		return segments.iterator();
	}

	/**
	 * Appends to the segment list and creates it on first use.
	 */
	public boolean addSegment(ServiceSegmentInfo segment) {
		if (segments == null)
			segments = new ArrayList();
		return segments.add(segment);
	}

	public boolean removeSegment(ServiceSegmentInfo segment) {
		if (segments == null)
			return false;
		return segments.remove(segment);
	}

	public ServiceSegmentInfo getSegmentAt(int index) {
		if (segments == null)
			throw new IndexOutOfBoundsException();
		return (ServiceSegmentInfo) segments.get(index);
	}

	/**
	 * Follows the same index-0-only rule as the other insert-at methods when segments is null.
	 */
	public void addSegmentAt(int index, ServiceSegmentInfo segment) {
		if (segments == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			segments = new ArrayList();
		}
		segments.add(index, segment);
	}

	public ServiceSegmentInfo removeSegmentAt(int index) {
		if (segments == null)
			throw new IndexOutOfBoundsException();
		return (ServiceSegmentInfo) segments.remove(index);
	}

	public void sortSegments(Comparator cmp) {
		if (segments == null)
			return;
		Collections.sort(segments, cmp);
	}

	public int getTravellersSize() {
		if (travellers == null)
			return 0;
		return travellers.size();
	}

	public boolean isTravellersEmpty() {
		if (travellers == null)
			return true;
		return travellers.isEmpty();
	}

	public void clearTravellers() {
		if (travellers == null)
			return;
		travellers.clear();
	}

	public boolean containsTraveller(Traveller traveller) {
		if (travellers == null)
			return false;
		return travellers.contains(traveller);
	}

	public Iterator getTravellersIterator() {
		if (travellers == null)
			return EmptyIterator.getInstance();
		return travellers.iterator();
	}

	/**
	 * Appends a traveller. A null traveller is stored as a null entry and is later skipped by
	 * visitChildren.
	 */
	public boolean addTraveller(Traveller traveller) {
		if (travellers == null)
			travellers = new ArrayList();
		return travellers.add(traveller);
	}

	public boolean removeTraveller(Traveller traveller) {
		if (travellers == null)
			return false;
		return travellers.remove(traveller);
	}

	public Traveller getTravellerAt(int index) {
		if (travellers == null)
			throw new IndexOutOfBoundsException();
		return (Traveller) travellers.get(index);
	}

	/**
	 * Creates the list only for index 0 when it is absent. Otherwise ArrayList range checks apply.
	 */
	public void addTravellerAt(int index, Traveller traveller) {
		if (travellers == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			travellers = new ArrayList();
		}
		travellers.add(index, traveller);
	}

	public Traveller removeTravellerAt(int index) {
		if (travellers == null)
			throw new IndexOutOfBoundsException();
		return (Traveller) travellers.remove(index);
	}

	public void sortTravellers(Comparator cmp) {
		if (travellers == null)
			return;
		Collections.sort(travellers, cmp);
	}

	/**
	 * A null visitor is ignored. Returning false from visit stops descent into this entity's
	 * children.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (visitor.visit(this) == false)
			return;
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		// Inherited children are visited first. Then the four lists are walked in a fixed order:
		// customer entries, requests, segments, travellers. Null elements are skipped, and each
		// element must be Visitable or the cast throws ClassCastException.
		super.visitChildren(visitor);
		if (bookingSegmentCustomerInfos != null)
			for (Iterator itBookingSegmentCustomerInfos = bookingSegmentCustomerInfos
					.iterator(); itBookingSegmentCustomerInfos.hasNext();) {
				Visitable visitable = (Visitable) itBookingSegmentCustomerInfos
						.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
		if (requests != null)
			for (Iterator itRequests = requests.iterator(); itRequests.hasNext();) {
				Visitable visitable = (Visitable) itRequests.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
		if (segments != null)
			for (Iterator itSegments = segments.iterator(); itSegments
					.hasNext();) {
				Visitable visitable = (Visitable) itSegments.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
		if (travellers != null)
			for (Iterator itTravellers = travellers.iterator(); itTravellers
					.hasNext();) {
				Visitable visitable = (Visitable) itTravellers.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
	}

	public Object clone() throws CloneNotSupportedException {
		// super.clone copies the list references, so each non-null list is replaced by its own
		// clone. Otherwise original and copy would share and mutate one list.
		BookPricingInput copy = (BookPricingInput) super.clone();
		if (bookingSegmentCustomerInfos != null)
			try {
				// List declares no public clone, so the method is called reflectively on the
				// concrete class. The lists assigned in this class are ArrayLists, whose clone is
				// shallow, so elements stay shared. Any reflective failure is rethrown as
				// CloneNotSupportedException carrying only its message.
				copy.bookingSegmentCustomerInfos = (List) bookingSegmentCustomerInfos
						.getClass().getMethod("clone").invoke(
								bookingSegmentCustomerInfos);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		if (requests != null)
			try {
				copy.requests = (List) requests.getClass().getMethod("clone")
						.invoke(requests);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		if (segments != null)
			try {
				copy.segments = (List) segments.getClass().getMethod("clone")
						.invoke(segments);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		if (travellers != null)
			try {
				copy.travellers = (List) travellers.getClass().getMethod(
						"clone").invoke(travellers);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		return copy;
	}

	public boolean equals(Object object) {
		// Subclass instances pass the instanceof check. Only the four lists are compared here.
		if (object == null || (object instanceof BookPricingInput) == false)
			return false;
		boolean eq = true;
		BookPricingInput other = (BookPricingInput) object;
		// A null list matches a null or empty list on the other side. For example, requests null
		// here and an empty list there count as equal.
		if (bookingSegmentCustomerInfos == null) {
			eq = (eq && (other.bookingSegmentCustomerInfos == null || other.bookingSegmentCustomerInfos
					.isEmpty()));
		} else if (other.bookingSegmentCustomerInfos == null) {
			// Here only this side holds a list, so equality needs that list to be empty.
			eq = (eq && (bookingSegmentCustomerInfos == null || bookingSegmentCustomerInfos
					.isEmpty()));
		} else {
			// Both lists are present, so List.equals compares size and elements pairwise in order.
			eq = (eq && bookingSegmentCustomerInfos
					.equals(other.bookingSegmentCustomerInfos));
		}
		if (requests == null) {
			eq = (eq && (other.requests == null || other.requests.isEmpty()));
		} else if (other.requests == null) {
			eq = (eq && (requests == null || requests.isEmpty()));
		} else {
			eq = (eq && requests.equals(other.requests));
		}
		if (segments == null) {
			eq = (eq && (other.segments == null || other.segments.isEmpty()));
		} else if (other.segments == null) {
			eq = (eq && (segments == null || segments.isEmpty()));
		} else {
			eq = (eq && segments.equals(other.segments));
		}
		if (travellers == null) {
			eq = (eq && (other.travellers == null || other.travellers
					.isEmpty()));
		} else if (other.travellers == null) {
			eq = (eq && (travellers == null || travellers.isEmpty()));
		} else {
			eq = (eq && travellers.equals(other.travellers));
		}
		return eq;
	}

	public int hashCode() {
		// Null and empty lists both add 0, which keeps the hash consistent with equals treating
		// them alike. The list hashes are summed onto the seed, and int overflow simply wraps.
		int hc = 314159;
		hc = hc
				+ ((bookingSegmentCustomerInfos != null && !bookingSegmentCustomerInfos
						.isEmpty()) ? bookingSegmentCustomerInfos.hashCode()
						: 0);
		hc = hc
				+ ((requests != null && !requests.isEmpty()) ? requests
						.hashCode() : 0);
		hc = hc
				+ ((segments != null && !segments.isEmpty()) ? segments
						.hashCode() : 0);
		hc = hc
				+ ((travellers != null && !travellers.isEmpty()) ? travellers
						.hashCode() : 0);
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// Bit set means the list was absent when written: 1 customer entries, 2 requests, 4
		// segments, 8 travellers. For example, a flag of 10 (2 + 8) means only the customer-entry
		// and segment lists follow in the stream.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		{
			if ((nullOrNotNull[0] & 1) == 0) {
				// Flag bit clear means a count and its elements follow. The list is created here
				// if the field is still null.
				if (bookingSegmentCustomerInfos == null)
					bookingSegmentCustomerInfos = new ArrayList();
				// Each element is preceded by a boolean presence marker, so null entries are
				// restored as nulls and list size and positions are preserved.
				int size = in.readInt();
				for (int i = 0; i < size; i++) {
					boolean notNull = in.readBoolean();
					if (notNull) {
						// Throws ClassCastException if the stream holds an object of another type
						// at this position.
						BookingSegmentCustomerInfo obj = (BookingSegmentCustomerInfo) in
								.readObject();
						bookingSegmentCustomerInfos.add(obj);
					} else {
						bookingSegmentCustomerInfos.add(null);
					}
				}
			} else {
				// Bit set means the list was written as absent, so the field is reset to null
				// rather than left as an empty list.
				bookingSegmentCustomerInfos = null;
			}
		}
		{
			// Requests use bit 2 and must be read after the customer entries because writeExternal
			// emits them in that order.
			if ((nullOrNotNull[0] & 2) == 0) {
				if (requests == null)
					requests = new ArrayList();
				int size = in.readInt();
				for (int i = 0; i < size; i++) {
					boolean notNull = in.readBoolean();
					if (notNull) {
						BookPricingRequest obj = (BookPricingRequest) in
								.readObject();
						requests.add(obj);
					} else {
						requests.add(null);
					}
				}
			} else {
				requests = null;
			}
		}
		{
			// Segments use bit 4 and come third in the stream.
			if ((nullOrNotNull[0] & 4) == 0) {
				if (segments == null)
					segments = new ArrayList();
				int size = in.readInt();
				for (int i = 0; i < size; i++) {
					boolean notNull = in.readBoolean();
					if (notNull) {
						ServiceSegmentInfo obj = (ServiceSegmentInfo) in
								.readObject();
						segments.add(obj);
					} else {
						segments.add(null);
					}
				}
			} else {
				segments = null;
			}
		}
		{
			// Travellers use bit 8 and are the last block read.
			if ((nullOrNotNull[0] & 8) == 0) {
				if (travellers == null)
					travellers = new ArrayList();
				int size = in.readInt();
				for (int i = 0; i < size; i++) {
					boolean notNull = in.readBoolean();
					if (notNull) {
						Traveller obj = (Traveller) in.readObject();
						travellers.add(obj);
					} else {
						travellers.add(null);
					}
				}
			} else {
				travellers = null;
			}
		}
	}

	/**
	 * Writes only this class's four lists, with no superclass state. The block order here is
	 * exactly what readExternal expects, so the two methods must change together.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if (bookingSegmentCustomerInfos == null)
			nullOrNotNull[0] |= 1; // first bit
		if (requests == null)
			nullOrNotNull[0] |= 2; // second bit
		if (segments == null)
			nullOrNotNull[0] |= 4; // third bit
		if (travellers == null)
			nullOrNotNull[0] |= 8; // fourth bit
		// Writes exactly one byte, the flag that readExternal reads with readFully.
		out.write(nullOrNotNull);
		{
			if (bookingSegmentCustomerInfos != null) {
				// The count is written from size() before iterating. If the list changed between
				// the two, the reader would fall out of step with the stream.
				out.writeInt(bookingSegmentCustomerInfos.size());
				for (Iterator it = bookingSegmentCustomerInfos.iterator(); it
						.hasNext();) {
					BookingSegmentCustomerInfo obj = (BookingSegmentCustomerInfo) it
							.next();
					// A false marker with no object follows for null entries, which lets nulls
					// survive the round trip.
					boolean notNull = (obj != null);
					out.writeBoolean(notNull);
					if (notNull)
						out.writeObject(obj);
				}
			}
		}
		{
			// The requests block is written only when the list exists, matching the cleared bit 2
			// in the flag.
			if (requests != null) {
				out.writeInt(requests.size());
				for (Iterator it = requests.iterator(); it.hasNext();) {
					BookPricingRequest obj = (BookPricingRequest) it.next();
					boolean notNull = (obj != null);
					out.writeBoolean(notNull);
					if (notNull)
						out.writeObject(obj);
				}
			}
		}
		{
			// The segments block corresponds to bit 4.
			if (segments != null) {
				out.writeInt(segments.size());
				for (Iterator it = segments.iterator(); it.hasNext();) {
					ServiceSegmentInfo obj = (ServiceSegmentInfo) it.next();
					boolean notNull = (obj != null);
					out.writeBoolean(notNull);
					if (notNull)
						out.writeObject(obj);
				}
			}
		}
		{
			// The travellers block is last, corresponding to bit 8.
			if (travellers != null) {
				out.writeInt(travellers.size());
				for (Iterator it = travellers.iterator(); it.hasNext();) {
					Traveller obj = (Traveller) it.next();
					boolean notNull = (obj != null);
					out.writeBoolean(notNull);
					if (notNull)
						out.writeObject(obj);
				}
			}
		}
	}
}
