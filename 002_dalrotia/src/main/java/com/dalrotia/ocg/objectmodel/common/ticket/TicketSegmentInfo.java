package com.dalrotia.ocg.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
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
 * Adds an e-ticket flag, a rebooking flag, a service class, a targeted product class and a list of
 * traveller details to ServiceSegmentInfo. A null travellerDetails list and an empty one count as
 * the same value in equals and hashCode.
 */
public class TicketSegmentInfo extends ServiceSegmentInfo {

	// Properties

	// Property eTicket indicating whether the segment is eTicketed or not

	
	private Boolean eTicket;

	// Property rebooking indicating whether the segment is rebooking or not

	
	private boolean rebooking = false;

	// Property serviceClass denoting booking class of the segment

	private String serviceClass;

	// Property targeted product class which is the targeted product class for the segment
	private ResultProductClass targetedProductClass;

	// Property travellerDetail which contains detail of travellers
	private List travellerDetails;

	/**
	 * Get the property eTicket
	 * indicating whether the segment is eTicketed or not
	 * 
	 * @return the property eTicket
	 */
	
	public Boolean getETicket() {
		return this.eTicket;
	}

	/**
	 * Set the property eTicket
	 * indicating whether the segment is eTicketed or not
	 * 
	 * @param eTicket the property eTicket to set
	 */
	
	public void setETicket(final Boolean eTicket) {
		this.eTicket = eTicket;
	}

	/**
	 * Get the property rebooking
	 * indicating whether the segment is rebooking or not
	 * 
	 * @return the property rebooking
	 */
	
	public boolean getRebooking() {
		return this.rebooking;
	}

	/**
	 * Set the property rebooking
	 * indicating whether the segment is rebooking or not
	 * 
	 * @param rebooking the property rebooking to set
	 */
	
	public void setRebooking(final boolean rebooking) {
		this.rebooking = rebooking;
	}

	/**
	 * Get the property serviceClass
	 * denoting booking class of the segment
	 * 
	 * @return the property serviceClass
	 */
	public String getServiceClass() {
		return this.serviceClass;
	}

	/**
	 * Set the property serviceClass
	 * denoting booking class of the segment
	 * 
	 * @param serviceClass the property serviceClass to set
	 */
	public void setServiceClass(final String serviceClass) {
		this.serviceClass = serviceClass;
	}

/**
	 * Get the property target product class which is targeted by the ticket
	 * 
	 * @return the property targeted product class
	 */
	public ResultProductClass getTargetedProductClass() {
		return targetedProductClass;
	}

	/**
	 * Set the property targeted product class which targeted by the ticket
	 * 
	 * @param targetedProductClass the property targeted product class to set
	 */
	public void setTargetedProductClass(final ResultProductClass targetedProductClass) {
		this.targetedProductClass = targetedProductClass;
	}


	/**
	 * Gets the size of the list traveller details.
	 * @return size of the list traveller details.
	 */
	public int getTravellerDetailsSize() {
		if (travellerDetails == null) {
			return 0;
		}
		return travellerDetails.size();
	}
	
	/**
	 * Checks if the list traveller details is empty.
	 * @return <code>true</code> if the list traveller details is empty.
	 */
	public boolean isTravellerDetailsEmpty() {
		if (travellerDetails == null) {
			return true;
		}
		return travellerDetails.isEmpty();
	}
	
	/**
	 * Clears the list traveller details.
	 */
	public void clearTravellerDetails() {
		if (travellerDetails == null) {
			return;
		}
		travellerDetails.clear();
	}
	
	/**
	 * Checks if the list traveller details contains the specified <code>TravellerSegmentInfo</code> element.
	 * @param travellerDetailItem The <code>TravellerSegmentInfo</code> element to check.
	 * @return <code>true</code> if the list traveller details contains the specified <code>TravellerSegmentInfo</code> element. 
	 */
	public boolean containsTravellerDetail(final TravellerSegmentInfo travellerDetailItem) {
		if (travellerDetails == null) {
			return false;
		}
		return travellerDetails.contains(travellerDetailItem);
	}
	
	/**
	 * Returns an iterator on the list traveller details.
	 * @return an iterator on the list traveller details. 
	 */
	public Iterator getTravellerDetailsIterator() {
		if (travellerDetails == null) {
			return EmptyIterator.getInstance();
		}
		return travellerDetails.iterator();
	}
	
	/**
	 * Adds the specified <code>TravellerSegmentInfo</code> to the list traveller details.
	 * @param travellerDetailItem The <code>TravellerSegmentInfo</code> to add to the list traveller details.
	 * @return <code>true</code> if the addition took place.
	 */
	public boolean addTravellerDetail(final TravellerSegmentInfo travellerDetailItem) {
		if (travellerDetails == null) {
			// The list stays null until the first addition, so every reader must handle null.
			travellerDetails = new ArrayList<TravellerSegmentInfo>();
		}
		return travellerDetails.add(travellerDetailItem);
	}
	
	/**
	 * Removes the specified <code>TravellerSegmentInfo</code> to the list traveller details.
	 * If it exists.
	 * @param travellerDetailItem The <code>TravellerSegmentInfo</code> to remove from the list traveller details.
	 * @return <code>true</code> if the removal took place.
	 */
	public boolean removeTravellerDetail(final TravellerSegmentInfo travellerDetailItem) {
		if (travellerDetails == null) {
			return false;
		}
		return travellerDetails.remove(travellerDetailItem);
	}
	
	/**
	 * Returns the <code>TravellerSegmentInfo</code> at the specified index.
	 * @param index The index where to get the <code>TravellerSegmentInfo</code>.
	 * @return The <code>TravellerSegmentInfo</code> at the specified index.
	 */
	public TravellerSegmentInfo getTravellerDetailAt(final int index) {
		if (travellerDetails == null) {
			// A null list acts like an empty one, so any index is out of bounds.
			throw new IndexOutOfBoundsException();
		}
		return (TravellerSegmentInfo)travellerDetails.get(index);
	}
	
	/**
	 * Adds the specified <code>TravellerSegmentInfo</code> at the specified index.
	 * @param travellerDetailItem The <code>TravellerSegmentInfo</code> to add.
	 * @param index The index where to add the <code>TravellerSegmentInfo</code>.
	 */
	public void addTravellerDetailAt(final int index, final TravellerSegmentInfo travellerDetailItem) {
		if (travellerDetails == null) {
			// On a null list only index 0 is valid. Any other index throws before the list is
			// created, so the field stays null.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			travellerDetails = new ArrayList<TravellerSegmentInfo>();
		}
		travellerDetails.add(index, travellerDetailItem);
	}
	
	/**
	 * Removes the <code>TravellerSegmentInfo</code> at the specified index.
	 * @param index The index where to remove the <code>TravellerSegmentInfo</code>.
	 * @return the <code>TravellerSegmentInfo</code> that has been removed.
	 */
	public TravellerSegmentInfo removeTravellerDetailAt(final int index) {
		if (travellerDetails == null) {
			throw new IndexOutOfBoundsException();
		}
		return (TravellerSegmentInfo)travellerDetails.remove(index);
	}
	
	/**
	 * Sorts the list traveller details using the object <code>Comparator</code> passed.
	 * @param cmp The object <code>Comparator</code> used to sort the list traveller details.
	 */
	public void sortTravellerDetails(Comparator cmp) {
		if (travellerDetails == null) {
			return;
		}
		Collections.sort(travellerDetails, cmp);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// A visitor returning false stops the walk here, so none of the children below are
		// visited.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		// Visiting order: the parent's children, then the targeted product class, then the
		// traveller details in list order.
		if (targetedProductClass != null) {
			targetedProductClass.accept(visitor);
		}
		if (travellerDetails != null) {
				Iterator itTravellerDetails = travellerDetails.iterator();
				while (itTravellerDetails.hasNext()) {
					Visitable visitable = (TravellerSegmentInfo)itTravellerDetails.next();
					// Null entries are allowed in the list and are skipped here.
					if (visitable != null) {
						visitable.accept(visitor);
					}
				}
			}
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// targetedProductClass is not cloned: the copy and the original share the same instance.
		TicketSegmentInfo copy = (TicketSegmentInfo)super.clone();
		// shallow copy of the targeted product class.
		copy.targetedProductClass = this.targetedProductClass;
		if (travellerDetails != null) {
				// Clone of the list traveller details.
				try {
					// Only the list is copied through its public clone method, found by
					// reflection. The TravellerSegmentInfo elements are shared, so a change to one
					// element shows in both objects.
					copy.travellerDetails = (List)travellerDetails.getClass().getMethod("clone").invoke(travellerDetails);
				}
				catch (Exception ex) {
					throw new CloneNotSupportedException(ex.getMessage());
				}
			}
		return copy;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if ((object != null) && (object instanceof TicketSegmentInfo)) {
			boolean eq = super.equals(object);
			TicketSegmentInfo other = (TicketSegmentInfo)object;
			eq = eq && ((eTicket == null)?(other.eTicket == null):eTicket.equals(other.eTicket)); 
			eq = eq && (rebooking == (other.rebooking)); 
			eq = eq && ((serviceClass == null)?(other.serviceClass == null):serviceClass.equals(other.serviceClass)); 
			eq = eq && ((targetedProductClass == null)?(other.targetedProductClass == null):targetedProductClass.equals(other.targetedProductClass)); 
			if (travellerDetails == null) {
				// Null and empty compare equal here. hashCode gives both 0, so equal objects still
				// hash alike.
				eq = eq && (other.travellerDetails == null || other.travellerDetails.isEmpty());
			}
			else if (other.travellerDetails == null) {
				eq = eq && (travellerDetails == null || travellerDetails.isEmpty());	
			}
			else {
				eq = eq && travellerDetails.equals(other.travellerDetails);
			}
			return eq;
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo#hashCode()
	 */
	public int hashCode() {
		int hc = super.hashCode();
		hc += (eTicket == null)?0:eTicket.hashCode();
		// Boolean hashes to 1231 for true and 1237 for false, so rebooking always adds one of
		// these values.
		hc += new Boolean(rebooking).hashCode();
		hc += (serviceClass == null)?0:serviceClass.hashCode();
		hc += (targetedProductClass == null)?0:targetedProductClass.hashCode();
		// An empty list adds 0, like a null one, to stay consistent with equals.
		hc += ((travellerDetails == null)||(travellerDetails.isEmpty()))?0:travellerDetails.hashCode();
		return hc;
	}
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// The parent's fields come first. This order must match writeExternal exactly.
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		// Reads the byte that indicates which property is null.
		in.readFully(nullOrNotNull);
		// Flag byte layout: 1 eTicket, 4 serviceClass, 8 targetedProductClass, 16
		// travellerDetails, and a set bit means null. Bit 2 is never set. Example: eTicket and
		// travellerDetails null gives 1 | 16 = 17.
		if ((nullOrNotNull[0] & 1) == 0) {
			// The property eTicket is not null.
			eTicket = (Boolean)in.readObject();
		}
		else {
			// The property eTicket is null.
			eTicket = null;
		}
		// rebooking is a primitive with no null flag. It is always present between eTicket and
		// serviceClass, so moving it on either side breaks reading.
		rebooking = in.readBoolean();
		
		if ((nullOrNotNull[0] & 4) == 0) {
			// The property serviceClass is not null.
			serviceClass = (String)in.readObject();
		}
		else {
			// The property serviceClass is null.
			serviceClass = null;
		}
		if ((nullOrNotNull[0] & 8) == 0) {
			// The property targeted product class is not null.
			targetedProductClass = (ResultProductClass)in.readObject();
		}
		else {
			// The property targeted product class is null.
			targetedProductClass = null;
		}
		if ((nullOrNotNull[0] & 16) == 0) {
			// The property travellerDetails is not null.
			if (this.travellerDetails == null) {
				// An existing list is kept, and the elements read are appended after its current
				// contents.
				this.travellerDetails = new ArrayList<TravellerSegmentInfo>();
			}
			// Reads the travellerDetail length.
			int travellerDetailsLength = in.readInt();
			// A zero or negative length reads no elements and leaves an empty, non-null list.
			for (int i = 0; i < travellerDetailsLength; i++) {
				// Reads if the element is null.
				boolean b = in.readBoolean();
				if (b) {
					// The element is not null.
					TravellerSegmentInfo travellerDetail = (TravellerSegmentInfo)in.readObject();
					this.travellerDetails.add(travellerDetail);
				}
				else {
					// The element is null.
					this.travellerDetails.add(null);
				}
			}
		}
		else {
			// The property travellerDetails is null.
			this.travellerDetails = null;	
		}
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// The parent's fields are written first, then the flag byte, eTicket if present, rebooking
		// always, and the remaining non-null values in flag-bit order.
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		// Indicates which property is null.
		if (eTicket == null) {
			nullOrNotNull[0] |= 1;
		}
		if (serviceClass == null) {
			nullOrNotNull[0] |= 4;
		}
		if (targetedProductClass == null) {
			nullOrNotNull[0] |= 8;
		}
		if (travellerDetails == null) {
			nullOrNotNull[0] |= 16;
		}
		out.write(nullOrNotNull);
		if (eTicket != null) {
			out.writeObject(eTicket);
		}
		out.writeBoolean(rebooking);

		if (serviceClass != null) {
			out.writeObject(serviceClass);
		}
		if (targetedProductClass != null) {
			out.writeObject(targetedProductClass);
		}
		if (travellerDetails != null) {
			// Writes the travellerDetails length.
			out.writeInt(travellerDetails.size());
			Iterator it = travellerDetails.iterator();
			while (it.hasNext()) {
				TravellerSegmentInfo element = (TravellerSegmentInfo)it.next();
				// Indicates if the element is null.
				boolean b = (element != null);
				out.writeBoolean(b);
				if (b) {
					// Indicates that the element is not null.
					out.writeObject(element);
				}
			}
		}
	}
}
