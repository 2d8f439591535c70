/*
 * Holds routing data for one entity: an optional identifier, two flags, a list of free-text
 * strings and two lists of Location via points. Each list stays null until its first add, and
 * every accessor treats null like an empty list, so callers never create one first. accept and
 * visitChildren walk the Location elements of both via-point lists after the parent's children;
 * the string list is not visited. equals and hashCode also treat null and empty lists alike, and
 * clone gives the copy its own list objects. readExternal must consume data in exactly the order
 * writeExternal emits it: one flag byte, then each list and value.
 */
package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;

/**
 * Only the fields declared here take part in equals, hashCode and the external form written below.
 */
public class RoutingInfo extends com.dalrotia.ocg.objectmodel.EntityImpl
		implements com.dalrotia.ocg.objectmodel.Entity {

	/**
	 * Created lazily by the first add. Null and empty behave the same for every reader, but
	 * writeExternal keeps them apart through flag bit 0.
	 */
	private java.util.List freeTextNotifications;

	/**
	 * Holds Location elements and is null until the first add. It uses flag bit 1 in the external
	 * form and is visited by visitChildren before permittedViaPoints.
	 */
	private java.util.List mandatoryViaPoints;

	/**
	 * Written and read as a plain boolean with no flag bit, directly after mandatoryViaPoints.
	 */
	private boolean moreInfoAvailable = false;

	/**
	 * Follows moreInfoAvailable in the external form, also without a flag bit.
	 */
	private boolean nonStop = false;

	/**
	 * Holds Location elements and is null until the first add. It uses flag bit 4 and is visited
	 * after mandatoryViaPoints.
	 */
	private java.util.List permittedViaPoints;

	/**
	 * May be null, which sets flag bit 5 and leaves the value out of the written stream entirely.
	 */
	private String routingId;

	/**
	 * Get the freeTextNotifications list size
	 */
	public int getFreeTextNotificationsSize() {
		// A list that was never created reports size 0 rather than failing.
		if(this.freeTextNotifications == null)
			return 0;
		return this.freeTextNotifications.size();
	}

	/**
	 * Check if the freeTextNotifications list is empty
	 */
	public boolean isFreeTextNotificationsEmpty() {
		if(this.freeTextNotifications == null)
			return true;
		return this.freeTextNotifications.isEmpty();
	}

	/**
	 * Remove all elements in the freeTextNotifications list
	 */
	public void clearFreeTextNotifications() {
		if(this.freeTextNotifications == null)
			return;
		this.freeTextNotifications.clear();
	}

	/**
	 * Check if a freeTextNotification is present in the freeTextNotifications
	 * list
	 */
	public boolean containsFreeTextNotification( final String freeTextNotification ) {
		if(this.freeTextNotifications == null)
			return false;
		return this.freeTextNotifications.contains( freeTextNotification );
	}

	/**
	 * Get freeTextNotifications iterator
	 */
	public java.util.Iterator getFreeTextNotificationsIterator() {
		// An iterator from EmptyIterator stands in for the missing list, so loops over the result
		// work without a null check.
		if(this.freeTextNotifications == null)
			return EmptyIterator.getInstance();
		return this.freeTextNotifications.iterator();
	}

	/**
	 * Add a freeTextNotification to the freeTextNotifications list
	 */
	public boolean addFreeTextNotification( final String freeTextNotification ) {
		if(this.freeTextNotifications == null)
			this.freeTextNotifications = new java.util.ArrayList();
		// ArrayList.add always returns true, so callers can ignore the result. The first call
		// creates the list.
		return this.freeTextNotifications.add( freeTextNotification );
	}

	/**
	 * Remove a freeTextNotification from the freeTextNotifications list
	 */
	public boolean removeFreeTextNotification( final String freeTextNotification ) {
		if(this.freeTextNotifications == null)
			return false;
		// Calls List.remove(Object), which removes only the first equal element and returns false
		// if none matched.
		return this.freeTextNotifications.remove( freeTextNotification );
	}

	/**
	 * Get the freeTextNotification at index
	 */
	public String getFreeTextNotificationAt( final int index ) {
		// Mirrors an empty list: any index fails when the list was never created.
		if(this.freeTextNotifications == null)
			throw new IndexOutOfBoundsException();
		// The cast holds because the add methods and readExternal only store String values or
		// null.
		return (String)this.freeTextNotifications.get( index );
	}

	/**
	 * Add a freeTextNotification to the freeTextNotifications list at index
	 */
	public void addFreeTextNotificationAt( final int index,
			final String freeTextNotification ) {
		if(this.freeTextNotifications == null) {
			// An empty list accepts only index 0, so any other index fails here before the list is
			// created, leaving the field null. For example, index 1 on a null list throws, while
			// index 0 creates the list and inserts.
			if(index != 0)
				throw new IndexOutOfBoundsException();
			this.freeTextNotifications = new java.util.ArrayList();
		}
		this.freeTextNotifications.add( index, freeTextNotification );
	}

	/**
	 * Remove a freeTextNotification from the freeTextNotifications list at
	 * index
	 */
	public String removeFreeTextNotificationAt( final int index ) {
		if(this.freeTextNotifications == null)
			throw new IndexOutOfBoundsException();
		// With an int argument this resolves to List.remove(int), which returns the removed
		// element rather than a boolean.
		return (String)this.freeTextNotifications.remove( index );
	}

	/**
	 * Sort the freeTextNotifications list
	 */
	public void sortFreeTextNotifications( final java.util.Comparator cmp) {
		if(this.freeTextNotifications == null)
			return;
		// A null cmp makes Collections.sort use the elements' natural ordering.
		java.util.Collections.sort( this.freeTextNotifications, cmp );
	}

	/**
	 * Get the mandatoryViaPoints list size
	 */
	public int getMandatoryViaPointsSize() {
		if(this.mandatoryViaPoints == null)
			return 0;
		return this.mandatoryViaPoints.size();
	}

	/**
	 * Check if the mandatoryViaPoints list is empty
	 */
	public boolean isMandatoryViaPointsEmpty() {
		if(this.mandatoryViaPoints == null)
			return true;
		return this.mandatoryViaPoints.isEmpty();
	}

	/**
	 * Remove all elements in the mandatoryViaPoints list
	 */
	public void clearMandatoryViaPoints() {
		if(this.mandatoryViaPoints == null)
			return;
		this.mandatoryViaPoints.clear();
	}

	/**
	 * Check if a mandatoryViaPoint is present in the mandatoryViaPoints list
	 */
	public boolean containsMandatoryViaPoint( final com.dalrotia.ocg.objectmodel.common.location.Location mandatoryViaPoint ) {
		if(this.mandatoryViaPoints == null)
			return false;
		return this.mandatoryViaPoints.contains( mandatoryViaPoint );
	}

	/**
	 * Get mandatoryViaPoints iterator
	 */
	public java.util.Iterator getMandatoryViaPointsIterator() {
		if(this.mandatoryViaPoints == null)
			return EmptyIterator.getInstance();
		return this.mandatoryViaPoints.iterator();
	}

	/**
	 * Add a mandatoryViaPoint to the mandatoryViaPoints list
	 */
	public boolean addMandatoryViaPoint( final com.dalrotia.ocg.objectmodel.common.location.Location mandatoryViaPoint ) {
		if(this.mandatoryViaPoints == null)
			this.mandatoryViaPoints = new java.util.ArrayList();
		// Null is accepted and stored. visitChildren later skips such entries, and writeExternal
		// marks them with a false presence flag.
		return this.mandatoryViaPoints.add( mandatoryViaPoint );
	}

	/**
	 * Remove a mandatoryViaPoint from the mandatoryViaPoints list
	 */
	public boolean removeMandatoryViaPoint( final com.dalrotia.ocg.objectmodel.common.location.Location mandatoryViaPoint ) {
		if(this.mandatoryViaPoints == null)
			return false;
		return this.mandatoryViaPoints.remove( mandatoryViaPoint );
	}

	/**
	 * Get the mandatoryViaPoint at index
	 */
	public com.dalrotia.ocg.objectmodel.common.location.Location getMandatoryViaPointAt( final int index ) {
		if(this.mandatoryViaPoints == null)
			throw new IndexOutOfBoundsException();
		// The cast relies on every non-null element being a Location, which the typed add methods
		// and readExternal ensure.
		return (com.dalrotia.ocg.objectmodel.common.location.Location)this.mandatoryViaPoints.get( index );
	}

	/**
	 * Add a mandatoryViaPoint to the mandatoryViaPoints list at index
	 */
	public void addMandatoryViaPointAt( final int index,
			final com.dalrotia.ocg.objectmodel.common.location.Location mandatoryViaPoint ) {
		if(this.mandatoryViaPoints == null) {
			if(index != 0)
				throw new IndexOutOfBoundsException();
			this.mandatoryViaPoints = new java.util.ArrayList();
		}
		this.mandatoryViaPoints.add( index, mandatoryViaPoint );
	}

	/**
	 * Remove a mandatoryViaPoint from the mandatoryViaPoints list at index
	 */
	public com.dalrotia.ocg.objectmodel.common.location.Location removeMandatoryViaPointAt( final int index ) {
		if(this.mandatoryViaPoints == null)
			throw new IndexOutOfBoundsException();
		return (com.dalrotia.ocg.objectmodel.common.location.Location)this.mandatoryViaPoints.remove( index );
	}

	/**
	 * Sort the mandatoryViaPoints list
	 */
	public void sortMandatoryViaPoints( final java.util.Comparator cmp) {
		if(this.mandatoryViaPoints == null)
			return;
		java.util.Collections.sort( this.mandatoryViaPoints, cmp );
	}

	public boolean getMoreInfoAvailable() {
		return this.moreInfoAvailable;
	}

	public void setMoreInfoAvailable( final boolean moreInfoAvailable ) {
		this.moreInfoAvailable = moreInfoAvailable;
	}

	public boolean getNonStop() {
		return this.nonStop;
	}

	public void setNonStop( final boolean nonStop ) {
		this.nonStop = nonStop;
	}

	/**
	 * Get the permittedViaPoints list size
	 */
	public int getPermittedViaPointsSize() {
		if(this.permittedViaPoints == null)
			return 0;
		return this.permittedViaPoints.size();
	}

	/**
	 * Check if the permittedViaPoints list is empty
	 */
	public boolean isPermittedViaPointsEmpty() {
		if(this.permittedViaPoints == null)
			return true;
		return this.permittedViaPoints.isEmpty();
	}

	/**
	 * Remove all elements in the permittedViaPoints list
	 */
	public void clearPermittedViaPoints() {
		if(this.permittedViaPoints == null)
			return;
		this.permittedViaPoints.clear();
	}

	/**
	 * Check if a permittedViaPoint is present in the permittedViaPoints list
	 */
	public boolean containsPermittedViaPoint( final com.dalrotia.ocg.objectmodel.common.location.Location permittedViaPoint ) {
		if(this.permittedViaPoints == null)
			return false;
		return this.permittedViaPoints.contains( permittedViaPoint );
	}

	/**
	 * Get permittedViaPoints iterator
	 */
	public java.util.Iterator getPermittedViaPointsIterator() {
		if(this.permittedViaPoints == null)
			return EmptyIterator.getInstance();
		return this.permittedViaPoints.iterator();
	}

	/**
	 * Add a permittedViaPoint to the permittedViaPoints list
	 */
	public boolean addPermittedViaPoint( final com.dalrotia.ocg.objectmodel.common.location.Location permittedViaPoint ) {
		if(this.permittedViaPoints == null)
			this.permittedViaPoints = new java.util.ArrayList();
		// Duplicates are kept, so the same Location can appear twice and is then visited twice.
		return this.permittedViaPoints.add( permittedViaPoint );
	}

	/**
	 * Remove a permittedViaPoint from the permittedViaPoints list
	 */
	public boolean removePermittedViaPoint( final com.dalrotia.ocg.objectmodel.common.location.Location permittedViaPoint ) {
		if(this.permittedViaPoints == null)
			return false;
		return this.permittedViaPoints.remove( permittedViaPoint );
	}

	/**
	 * Get the permittedViaPoint at index
	 */
	public com.dalrotia.ocg.objectmodel.common.location.Location getPermittedViaPointAt( final int index ) {
		if(this.permittedViaPoints == null)
			throw new IndexOutOfBoundsException();
		return (com.dalrotia.ocg.objectmodel.common.location.Location)this.permittedViaPoints.get( index );
	}

	/**
	 * Add a permittedViaPoint to the permittedViaPoints list at index
	 */
	public void addPermittedViaPointAt( final int index,
			final com.dalrotia.ocg.objectmodel.common.location.Location permittedViaPoint ) {
		if(this.permittedViaPoints == null) {
			if(index != 0)
				throw new IndexOutOfBoundsException();
			this.permittedViaPoints = new java.util.ArrayList();
		}
		this.permittedViaPoints.add( index, permittedViaPoint );
	}

	/**
	 * Remove a permittedViaPoint from the permittedViaPoints list at index
	 */
	public com.dalrotia.ocg.objectmodel.common.location.Location removePermittedViaPointAt( final int index ) {
		if(this.permittedViaPoints == null)
			throw new IndexOutOfBoundsException();
		return (com.dalrotia.ocg.objectmodel.common.location.Location)this.permittedViaPoints.remove( index );
	}

	/**
	 * Sort the permittedViaPoints list
	 */
	public void sortPermittedViaPoints( final java.util.Comparator cmp) {
		if(this.permittedViaPoints == null)
			return;
		java.util.Collections.sort( this.permittedViaPoints, cmp );
	}

	public String getRoutingId() {
		return this.routingId;
	}

	public void setRoutingId( final String routingId ) {
		this.routingId = routingId;
	}

	/**
	 * Accept a visitor
	 */
	public void accept( final com.dalrotia.ocg.objectmodel.util.Visitor visitor ) {
		// A null visitor ends the walk without an error.
		if(visitor == null)
			return;
		// When visit returns false, this subtree is pruned: neither the parent's children nor any
		// via point is visited.
		if(!visitor.visit( this ))
			return;
		visitChildren( visitor );
	}

	/**
	 * Call accept on children
	 */
	public void visitChildren( final com.dalrotia.ocg.objectmodel.util.Visitor visitor ) {
		// Parent children come first, then mandatory via points, then permitted ones.
		// freeTextNotifications holds strings and is never walked.
		super.visitChildren( visitor );
		
		if(this.mandatoryViaPoints != null) {
			final java.util.Iterator itMandatoryViaPoints = this.mandatoryViaPoints.iterator();
			while(itMandatoryViaPoints.hasNext()) {
				final Visitable visitable = (com.dalrotia.ocg.objectmodel.common.location.Location)itMandatoryViaPoints.next();
				// Null entries, which the add methods allow, are skipped.
				if(visitable == null)
					continue;
				visitable.accept( visitor );
			}
		}
		
		if(this.permittedViaPoints != null) {
			final java.util.Iterator itPermittedViaPoints = this.permittedViaPoints.iterator();
			while(itPermittedViaPoints.hasNext()) {
				final Visitable visitable = (com.dalrotia.ocg.objectmodel.common.location.Location)itPermittedViaPoints.next();
				if(visitable == null)
					continue;
				visitable.accept( visitor );
			}
		}
	}

	/*
	 * Clone
	 */
	public Object clone() throws java.lang.CloneNotSupportedException {
		// super.clone copies the field references. Each non-null list is then replaced by its own
		// clone, so later adds or removals on either object stay separate. The String and Location
		// elements themselves stay shared.
		final RoutingInfo copy = (RoutingInfo)super.clone();
		if(this.freeTextNotifications != null) {
			try {
				// clone is called through reflection because the field is typed as List, which has
				// no public clone. Any failure is rethrown as CloneNotSupportedException carrying
				// only the cause's message.
				copy.freeTextNotifications = (java.util.List)this.freeTextNotifications.getClass().getMethod( "clone", new Class[]  {} ).invoke( this.freeTextNotifications, new Object[]  {} );
			} catch(final Exception ex) {
				throw new java.lang.CloneNotSupportedException (ex.getMessage());
			}
		}
		if(this.mandatoryViaPoints != null) {
			try {
				copy.mandatoryViaPoints = (java.util.List)this.mandatoryViaPoints.getClass().getMethod( "clone", new Class[]  {} ).invoke( this.mandatoryViaPoints, new Object[]  {} );
			} catch(final Exception ex) {
				throw new java.lang.CloneNotSupportedException (ex.getMessage());
			}
		}
		if(this.permittedViaPoints != null) {
			try {
				copy.permittedViaPoints = (java.util.List)this.permittedViaPoints.getClass().getMethod( "clone", new Class[]  {} ).invoke( this.permittedViaPoints, new Object[]  {} );
			} catch(final Exception ex) {
				throw new java.lang.CloneNotSupportedException (ex.getMessage());
			}
		}
		return copy;
	}

	/*
	 * Equals
	 */
	public boolean equals( final Object object ) {
		// Only RoutingInfo instances, subclasses included, can match.
		if(object == null
				|| !(object instanceof RoutingInfo))
			return false;
		boolean eq = true;
		
		final RoutingInfo other = (RoutingInfo)object;
		// A null list and an empty list count as equal, so an object whose list was created and
		// then cleared still equals one that never had the list. Two non-null lists compare
		// element by element, in order.
		if(this.freeTextNotifications == null) {
			eq = eq
					&& (other.freeTextNotifications == null || other.freeTextNotifications.isEmpty());
		} else if(other.freeTextNotifications == null) {
			eq = eq
					&& (this.freeTextNotifications == null || this.freeTextNotifications.isEmpty());
		} else {
			eq = eq
					&& this.freeTextNotifications.equals( other.freeTextNotifications );
		}
		if(this.mandatoryViaPoints == null) {
			eq = eq
					&& (other.mandatoryViaPoints == null || other.mandatoryViaPoints.isEmpty());
		} else if(other.mandatoryViaPoints == null) {
			eq = eq
					&& (this.mandatoryViaPoints == null || this.mandatoryViaPoints.isEmpty());
		} else {
			eq = eq
					&& this.mandatoryViaPoints.equals( other.mandatoryViaPoints );
		}
		eq = eq
				&& this.moreInfoAvailable == other.moreInfoAvailable;
		eq = eq
				&& this.nonStop == other.nonStop;
		if(this.permittedViaPoints == null) {
			eq = eq
					&& (other.permittedViaPoints == null || other.permittedViaPoints.isEmpty());
		} else if(other.permittedViaPoints == null) {
			eq = eq
					&& (this.permittedViaPoints == null || this.permittedViaPoints.isEmpty());
		} else {
			eq = eq
					&& this.permittedViaPoints.equals( other.permittedViaPoints );
		}
		// routingId is compared null-safely; two nulls are equal.
		eq = eq
				&& (this.routingId == null
						? other.routingId == null
						: this.routingId.equals( other.routingId ));
		return eq;
	}

	/*
	 * HashCode
	 */
	public int hashCode() {
		// Empty lists add 0 just like null ones, matching equals. Boolean.hashCode gives 1231 for
		// true and 1237 for false, so with every list null or empty, both flags false and
		// routingId null, the result is 314159 + 1237 + 1237 = 316633.
		int hc = 314159;
		hc += this.freeTextNotifications != null && !this.freeTextNotifications.isEmpty()
				? this.freeTextNotifications.hashCode()
				: 0;
		hc += this.mandatoryViaPoints != null && !this.mandatoryViaPoints.isEmpty()
				? this.mandatoryViaPoints.hashCode()
				: 0;
		hc += new Boolean( this.moreInfoAvailable ).hashCode();
		hc += new Boolean( this.nonStop ).hashCode();
		hc += this.permittedViaPoints != null && !this.permittedViaPoints.isEmpty()
				? this.permittedViaPoints.hashCode()
				: 0;
		hc += this.routingId == null
				? 0
				: this.routingId.hashCode();
		return hc;
	}

	/*
	 * Read external implementation
	 */
	public void readExternal( final java.io.ObjectInput in ) throws java.io.IOException,
			java.lang.ClassNotFoundException {
		// Read flags
		final byte[] nullOrNotNull = new byte[1];
		// The flag byte comes first. A set bit means the field was null when written, so its data
		// is absent from the stream.
		in.readFully( nullOrNotNull );
		// Read freeTextNotifications
		if((nullOrNotNull[0] & (1 << 0)) == 0) {
			// An existing list is reused, and the entries read are appended after whatever it
			// already holds.
			if(this.freeTextNotifications == null)
				this.freeTextNotifications = new java.util.ArrayList();
			final int freeTextNotificationsLength = in.readInt();
			for(int i = 0; i < freeTextNotificationsLength; i++) {
				// Each element is preceded by a presence boolean. False restores a null entry
				// without reading an object.
				final boolean b = in.readBoolean();
				if(b) {
					final String freeTextNotification = (String)in.readObject();
					this.freeTextNotifications.add( freeTextNotification );
				} else
					this.freeTextNotifications.add( null );
			}
		} else
			this.freeTextNotifications = null;
		// Read mandatoryViaPoints
		if((nullOrNotNull[0] & (1 << 1)) == 0) {
			if(this.mandatoryViaPoints == null)
				this.mandatoryViaPoints = new java.util.ArrayList();
			final int mandatoryViaPointsLength = in.readInt();
			for(int i = 0; i < mandatoryViaPointsLength; i++) {
				final boolean b = in.readBoolean();
				if(b) {
					final com.dalrotia.ocg.objectmodel.common.location.Location mandatoryViaPoint = (com.dalrotia.ocg.objectmodel.common.location.Location)in.readObject();
					this.mandatoryViaPoints.add( mandatoryViaPoint );
				} else
					this.mandatoryViaPoints.add( null );
			}
		} else
			this.mandatoryViaPoints = null;
		// Read moreInfoAvailable
		this.moreInfoAvailable = in.readBoolean();
		// Read nonStop
		this.nonStop = in.readBoolean();
		// Read permittedViaPoints
		if((nullOrNotNull[0] & (1 << 4)) == 0) {
			// Bit 4 is the permittedViaPoints flag. The two booleans just read carry no flag, so
			// writeExternal never sets bits 2 and 3.
			if(this.permittedViaPoints == null)
				this.permittedViaPoints = new java.util.ArrayList();
			final int permittedViaPointsLength = in.readInt();
			for(int i = 0; i < permittedViaPointsLength; i++) {
				final boolean b = in.readBoolean();
				if(b) {
					final com.dalrotia.ocg.objectmodel.common.location.Location permittedViaPoint = (com.dalrotia.ocg.objectmodel.common.location.Location)in.readObject();
					this.permittedViaPoints.add( permittedViaPoint );
				} else
					this.permittedViaPoints.add( null );
			}
		} else
			this.permittedViaPoints = null;
		// Read routingId
		if((nullOrNotNull[0] & (1 << 5)) == 0) {
			// Read only when bit 5 is clear. Otherwise routingId is reset to null, overwriting any
			// value this object held.
			this.routingId = (String)in.readObject();
		} else
			this.routingId = null;
	}

	/*
	 * Write external implementation
	 */
	public void writeExternal( final java.io.ObjectOutput out ) throws java.io.IOException {
		// Write flags
		final byte[] nullOrNotNull = new byte[1];
		// Each null field sets its bit. For example, freeTextNotifications and routingId both null
		// gives 1 + 32 = 33, and all four null gives 1 + 2 + 16 + 32 = 51.
		if(this.freeTextNotifications == null)
			nullOrNotNull[0] |= (1 << 0);
		if(this.mandatoryViaPoints == null)
			nullOrNotNull[0] |= (1 << 1);
		if(this.permittedViaPoints == null)
			nullOrNotNull[0] |= (1 << 4);
		if(this.routingId == null)
			nullOrNotNull[0] |= (1 << 5);
		// The flag byte must precede every field so that readExternal knows which blocks follow.
		out.write( nullOrNotNull );
		// Write freeTextNotifications
		if(this.freeTextNotifications != null) {
			// The size comes first so the reader knows how many presence-and-value pairs follow.
			// For example, a list holding "A" and null writes 2, true, "A", false.
			out.writeInt( this.freeTextNotifications.size() );
			final java.util.Iterator it = this.freeTextNotifications.iterator();
			while(it.hasNext()) {
				final String freeTextNotification = (String)it.next();
				final boolean b = (freeTextNotification != null);
				out.writeBoolean( b );
				if(b)
					out.writeObject( freeTextNotification );
			}
		}
		// Write mandatoryViaPoints
		if(this.mandatoryViaPoints != null) {
			// Same layout as the string list, with each non-null Location written through
			// writeObject.
			out.writeInt( this.mandatoryViaPoints.size() );
			final java.util.Iterator it = this.mandatoryViaPoints.iterator();
			while(it.hasNext()) {
				final com.dalrotia.ocg.objectmodel.common.location.Location mandatoryViaPoint = (com.dalrotia.ocg.objectmodel.common.location.Location)it.next();
				final boolean b = (mandatoryViaPoint != null);
				out.writeBoolean( b );
				if(b)
					out.writeObject( mandatoryViaPoint );
			}
		}
		// Write moreInfoAvailable
		out.writeBoolean( this.moreInfoAvailable );
		// Write nonStop
		out.writeBoolean( this.nonStop );
		// Write permittedViaPoints
		if(this.permittedViaPoints != null) {
			out.writeInt( this.permittedViaPoints.size() );
			final java.util.Iterator it = this.permittedViaPoints.iterator();
			while(it.hasNext()) {
				final com.dalrotia.ocg.objectmodel.common.location.Location permittedViaPoint = (com.dalrotia.ocg.objectmodel.common.location.Location)it.next();
				final boolean b = (permittedViaPoint != null);
				out.writeBoolean( b );
				if(b)
					out.writeObject( permittedViaPoint );
			}
		}
		// Write routingId
		if(this.routingId != null) {
			// Nothing is written for a null routingId; bit 5 already tells the reader to skip it.
			out.writeObject( this.routingId );
		}
	}

}
