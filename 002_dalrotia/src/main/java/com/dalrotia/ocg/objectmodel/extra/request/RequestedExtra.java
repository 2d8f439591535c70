package com.dalrotia.ocg.objectmodel.extra.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * This entity describes a requested extra.
 *
 */
public class RequestedExtra
extends EntityImpl
implements Entity
{
	private String internalId;
	private Price price;
	private Calendar requestedDate;
	/**
	 * Both lists stay null until the first add. Every query below treats null the same as an empty
	 * list, so callers need not check for null.
	 */
	private List requestedOptions;
	private List travellers;
	
		
	/**
	 * Return a string representing the internal guid
	 * for this entity
	 *
	 * @return the internal guid
	 */
	public String getInternalId()
	{
		return internalId;
	}
	
	/**
	 * Set a string representing the internal guid
	 * for this entity
	 *
	 * @param internalId the internal guid
	 */
	public void setInternalId(String internalId)
	{
		this.internalId = internalId;
	}
	
	/**
	 * Return The price for this extra
	 *
	 * @return The price
	 */
	public Price getPrice()
	{
		return price;
	}
	
	/**
	 * Set The price for this extra
	 *
	 * @param price The price
	 */
	public void setPrice(Price price)
	{
		this.price = price;
	}
	
	/**
	 * Date of the requested extra.
	 *
	 * @return the requestedDate
	 */
	public Calendar getRequestedDate() {
		// This returns the stored Calendar itself, so changing it changes this entity.
		return requestedDate;
	}

	/**
	 * Date of the requested extra.
	 *
	 * @param requestedDate the requestedDate to set
	 */
	public void setRequestedDate(Calendar requestedDate) {
		this.requestedDate = requestedDate;
	}

	/**
	 * Get the size of the list of requested options
	 *
	 * @return the size of the list
	 */
	public int getRequestedOptionsSize()
	{
		if (requestedOptions == null) {
			return 0;
		}
		return requestedOptions.size();
	}
	
	/**
	 * Check whether the list of requested options is empty
	 *
	 * @return true if list is empty, false otherwise
	 */
	public boolean isRequestedOptionsEmpty()
	{
		if (requestedOptions == null) {
			return true;
		}
		return requestedOptions.isEmpty();
	}
	
	/**
	 * Clear the list of requested options
	 */
	public void clearRequestedOptions()
	{
		if (requestedOptions == null) {
			return;
		}
		requestedOptions.clear();
	}
	
	/**
	 * Check whether the list of requested options contains
	 * the specified reference
	 *
	 * @param requestedOption the specified reference we look for
	 *
	 * @return true if the list of requested options contains the specified reference, false otherwise
	 */
	public boolean containsRequestedOption(RequestedExtraOption requestedOption)
	{
		if (requestedOptions == null) {
			return false;
		}
		// Membership is tested with equals on the options, not by identity.
		return requestedOptions.contains(requestedOption);
	}
		
	/**
	 * Return an iterator to the requested options
	 *
	 * @return a new iterator to the requested options
	 */
	public Iterator getRequestedOptionsIterator ()
	{
		if (requestedOptions == null) {
			return EmptyIterator.getInstance();
		}		
		return requestedOptions.iterator();
	}
	
	/**
	 * Add the specified reference to the list of requested options
	 *
	 * @param requestedOption the specified reference
	 *
	 * @return true if requested options has changed, false otherwise
	 */
	public boolean addRequestedOption(RequestedExtraOption requestedOption)
	{
		if (requestedOptions == null) {
			// The list is created on the first insertion. It accepts null entries and duplicates.
			requestedOptions = new ArrayList();
		}
		return requestedOptions.add(requestedOption);
	}
	/**
	 * Remove the specified reference from the list of requested options
	 *
	 * @param requestedOption the specified reference
	 *
	 * @return true if the list of requested options changes, false otherwise
	 */
	public boolean removeRequestedOption(RequestedExtraOption requestedOption)
	{
		if (requestedOptions == null) {
			return false;
		}
		// Only the first entry equal to the argument is removed.
		return requestedOptions.remove(requestedOption);
	}
	
	/**
	 * Get the reference at the given position in the list of requested options
	 *
	 * @param index the index of the reference from the list to be fetched
	 *
	 * @return reference at the given position from list
	 */
	public RequestedExtraOption getRequestedOptionAt(int index)
	{
		if (requestedOptions == null) {
			// This throws the same exception an empty ArrayList would, so a missing list and an
			// empty one behave alike.
			throw new IndexOutOfBoundsException();
		}
		return (RequestedExtraOption) requestedOptions.get(index);
	}
	
	/**
	 * Insert the specified reference at the specified position in the list of requested options
	 *
	 * @param index the index at which the specified reference is to be inserted
	 * @param requestedOption the specified reference that are to be inserted
	 */
	public void addRequestedOptionAt(int index, RequestedExtraOption requestedOption)
	{
		if (requestedOptions == null) {
			// A missing list only accepts index 0, just as an empty ArrayList would reject any
			// other index.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			requestedOptions = new ArrayList();
		}
		requestedOptions.add(index, requestedOption);
	}
	
	/**
	 * Remove from the list the reference at the specifed position in the list of requested options
	 *
	 * @param index the index of the reference to be removed from the list of requested options
	 *
	 * @return the reference removed from the list of requested options
	 */
	public RequestedExtraOption removeRequestedOptionAt(int index)
	{
		if (requestedOptions == null) {
			throw new IndexOutOfBoundsException();
		}
		return (RequestedExtraOption) requestedOptions.remove(index);
	}

	/**
	 * Sort the list of requested options using the specified
	 * comparator
	 *
	 * @param cmp the specified comparator
	 */
	public void sortRequestedOptions(Comparator cmp)
	{
		if (requestedOptions == null) {
			return;
		}
		// A null comparator falls back to natural ordering, which then requires the options to be
		// Comparable.
		Collections.sort(requestedOptions, cmp);
	}
	
	
	/**
	 * Get the size of the list of travellers
	 *
	 * @return the size of the list
	 */
	public int getTravellersSize()
	{
		if (travellers == null) {
			return 0;
		}
		return travellers.size();
	}
	
	/**
	 * Check whether the list of travellers is empty
	 *
	 * @return true if list is empty, false otherwise
	 */
	public boolean isTravellersEmpty()
	{
		if (travellers == null) {
			return true;
		}
		return travellers.isEmpty();
	}
	
	/**
	 * Clear the list of travellers
	 */
	public void clearTravellers()
	{
		if (travellers == null) {
			return;
		}
		travellers.clear();
	}
	
	/**
	 * Check whether the list of travellers contains
	 * the specified reference
	 *
	 * @param traveller the specified reference we look for
	 *
	 * @return true if the list of travellers contains the specified reference, false otherwise
	 */
	public boolean containsTraveller(Traveller traveller)
	{
		if (travellers == null) {
			return false;
		}
		return travellers.contains(traveller);
	}
		
	/**
	 * Return an iterator to the travellers
	 *
	 * @return a new iterator to the travellers
	 */
	public Iterator getTravellersIterator ()
	{
		if (travellers == null) {
			return EmptyIterator.getInstance();
		}		
		return travellers.iterator();
	}
	
	/**
	 * Add the specified reference to the list of travellers
	 *
	 * @param traveller the specified reference
	 *
	 * @return true if travellers has changed, false otherwise
	 */
	public boolean addTraveller(Traveller traveller)
	{
		if (travellers == null) {
			travellers = new ArrayList();
		}
		return travellers.add(traveller);
	}
	/**
	 * Remove the specified reference from the list of travellers
	 *
	 * @param traveller the specified reference
	 *
	 * @return true if the list of travellers changes, false otherwise
	 */
	public boolean removeTraveller(Traveller traveller)
	{
		if (travellers == null) {
			return false;
		}
		return travellers.remove(traveller);
	}
	
	/**
	 * Get the reference at the given position in the list of travellers
	 *
	 * @param index the index of the reference from the list to be fetched
	 *
	 * @return reference at the given position from list
	 */
	public Traveller getTravellerAt(int index)
	{
		if (travellers == null) {
			throw new IndexOutOfBoundsException();
		}
		return (Traveller) travellers.get(index);
	}
	
	/**
	 * Insert the specified reference at the specified position in the list of travellers
	 *
	 * @param index the index at which the specified reference is to be inserted
	 * @param traveller the specified reference that are to be inserted
	 */
	public void addTravellerAt(int index, Traveller traveller)
	{
		if (travellers == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			travellers = new ArrayList();
		}
		travellers.add(index, traveller);
	}
	
	/**
	 * Remove from the list the reference at the specifed position in the list of travellers
	 *
	 * @param index the index of the reference to be removed from the list of travellers
	 *
	 * @return the reference removed from the list of travellers
	 */
	public Traveller removeTravellerAt(int index)
	{
		if (travellers == null) {
			throw new IndexOutOfBoundsException();
		}
		return (Traveller) travellers.remove(index);
	}

	/**
	 * Sort the list of travellers using the specified
	 * comparator
	 *
	 * @param cmp the specified comparator
	 */
	public void sortTravellers(Comparator cmp)
	{
		if (travellers == null) {
			return;
		}
		Collections.sort(travellers, cmp);
	}

	/**
	 * A null visitor is ignored, and when visit returns false the children are skipped.
	 */
	public void accept(Visitor visitor)
	{
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}		
		visitChildren(visitor);
	}
	
	/**
	 * Children are visited in order: inherited children, price, options, then travellers. The date
	 * and the id are not visited, and null list entries are skipped.
	 */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		
		if (price != null) {
			price.accept(visitor);
		}
		
		if (requestedOptions != null) {
			for (Iterator itRequestedOptions = requestedOptions.iterator(); itRequestedOptions.hasNext();) {
				Visitable visitable = (RequestedExtraOption) itRequestedOptions.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		
		if (travellers != null) {
			for (Iterator itTravellers = travellers.iterator(); itTravellers.hasNext();) {
				Visitable visitable = (Traveller) itTravellers.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		
	}
	
	public Object clone()
	throws CloneNotSupportedException
	{
		// The price and the list elements are shared with the original. The date and the two lists
		// themselves are copied, so adding to or removing from the copy's lists leaves the
		// original's lists unchanged.
		RequestedExtra copy = (RequestedExtra) super.clone();
		// shallow clone
		copy.price = price;
		if (requestedDate != null) {
			copy.requestedDate = (Calendar) requestedDate.clone();
		}
		// shallow clone
		if (requestedOptions != null) {
			try {
				// The clone method is looked up on the list's runtime class. A list class without
				// a public clone makes this fail, and the failure surfaces as
				// CloneNotSupportedException.
				copy.requestedOptions = (List) requestedOptions.getClass().getMethod("clone", null).invoke(requestedOptions, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		// shallow clone
		if (travellers != null) {
			try {
				copy.travellers = (List) travellers.getClass().getMethod("clone", null).invoke(travellers, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}
	
	public boolean equals(Object object)
	{
		if (object != null && object instanceof RequestedExtra) {
			boolean eq = true;
			RequestedExtra other = (RequestedExtra) object;
			eq = eq && (internalId==null?other.internalId==null:internalId.equals(other.internalId));
			eq = eq && (price==null?other.price==null:price.equals(other.price));
			eq = eq && (requestedDate==null?other.requestedDate==null:requestedDate.equals(other.requestedDate));
			// A null list and an empty one count as equal, in either direction. hashCode adds 0
			// for both so it stays consistent with this.
			if (this.requestedOptions == null) {
				eq = eq && (other.requestedOptions == null || other.requestedOptions.isEmpty());
			} else if (other.requestedOptions == null) {
				eq = eq && (this.requestedOptions == null || this.requestedOptions.isEmpty());
			} else {
				eq = eq && (this.requestedOptions.equals(other.requestedOptions));
			}
			if (this.travellers == null) {
				eq = eq && (other.travellers == null || other.travellers.isEmpty());
			} else if (other.travellers == null) {
				eq = eq && (this.travellers == null || this.travellers.isEmpty());
			} else {
				eq = eq && (this.travellers.equals(other.travellers));
			}
			return eq;	
		}
		return false;
	}
	
	public int hashCode()
	{
		// Field hashes are summed, so swapping values between fields does not change the result.
		// Lists that are null or empty contribute 0.
		int hc = 314159;
		hc += (internalId==null?0:internalId.hashCode());
		hc += (price==null?0:price.hashCode());
		hc += (requestedDate==null?0:requestedDate.hashCode());
		hc += ((requestedOptions==null || requestedOptions.isEmpty())?0:requestedOptions.hashCode());
		hc += ((travellers==null || travellers.isEmpty())?0:travellers.hashCode());
		return hc;
	}
	
	public void readExternal(ObjectInput in)
	throws IOException, ClassNotFoundException
	{
		// The flag byte comes from writeExternal. A set bit means the field is null and nothing
		// follows for it. The bits are 1 internalId, 2 price, 4 requestedDate, 8 requestedOptions
		// and 16 travellers, so a null id and null travellers give 17. Reads must follow the same
		// order as the writes.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		
		// read internalId
		if ((nullOrNotNull[0] & 1) == 0) {
			internalId = (String) in.readObject();
		} else {
			internalId = null;
		}
		
		// read price
		if ((nullOrNotNull[0] & 2) == 0) {
			price = (Price) in.readObject();
		} else {
			price = null;
		}
		
		// read requestedDate
		if ((nullOrNotNull[0] & 4) == 0) {
			requestedDate = (Calendar) in.readObject();
		} else {
			requestedDate = null;
		}
		
		// read requestedOptions
		if ((nullOrNotNull[0] & 8) == 0) {
			// An existing list is kept, so the entries read here are appended after whatever it
			// already holds.
			if (requestedOptions == null) {
				requestedOptions = new ArrayList();
			}
			// A count of zero or less reads no entries but still leaves an empty, non-null list.
			int requestedOptionsLength = in.readInt();
			for (int i = 0; i < requestedOptionsLength; i++) {
				// Each entry is preceded by a presence flag, so null entries survive the round
				// trip.
				boolean b = in.readBoolean();
				if (b) {
					RequestedExtraOption requestedOption = (RequestedExtraOption) in.readObject();
					requestedOptions.add(requestedOption);
				} else {
					requestedOptions.add(null);
				}
			}
		} else {
			requestedOptions = null;
		}
		
		// read travellers
		if ((nullOrNotNull[0] & 16) == 0) {
			if (travellers == null) {
				travellers = new ArrayList();
			}
			int travellersLength = in.readInt();
			for (int i = 0; i < travellersLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					Traveller traveller = (Traveller) in.readObject();
					travellers.add(traveller);
				} else {
					travellers.add(null);
				}
			}
		} else {
			travellers = null;
		}
	}
	
	public void writeExternal(ObjectOutput out)
	throws IOException
	{
		// one flag bit per field, set when the field is null
		byte[] nullOrNotNull = new byte[1];
		
		// null internalId?
		if (internalId == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 1);
		}

		// null price?
		if (price == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 2);
		}

		// null requestedDate?
		if (requestedDate == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 4);
		}

		// null requestedOptions?
		if (requestedOptions == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 8);
		}

		// null travellers?
		if (travellers == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 16);
		}
		
		// The flag byte goes first so the reader knows which fields follow. Any change to the
		// order or the bit values here must be mirrored in readExternal.
		out.write(nullOrNotNull);
		
		// internalId
		if (internalId != null) {
			out.writeObject(internalId);
		}

		// price
		if (price != null) {
			out.writeObject(price);
		}

		// requestedDate
		if (requestedDate != null) {
			out.writeObject(requestedDate);
		}

		// requestedOptions
		if (requestedOptions != null) {
			// The size is written before the entries, and readExternal reads exactly that many
			// presence flags.
			out.writeInt(requestedOptions.size());
			for (Iterator it = requestedOptions.iterator(); it.hasNext();) {
				RequestedExtraOption requestedOption = (RequestedExtraOption) it.next();
				boolean b = (requestedOption != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(requestedOption);
				}
			}
		} 
		// travellers
		if (travellers != null) {
			out.writeInt(travellers.size());
			for (Iterator it = travellers.iterator(); it.hasNext();) {
				Traveller traveller = (Traveller) it.next();
				boolean b = (traveller != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(traveller);
				}
			}
		} 
	}
	
}
