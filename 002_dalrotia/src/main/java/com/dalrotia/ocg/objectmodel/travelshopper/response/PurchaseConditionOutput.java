/*
 * Holds a purchase condition result: a lazily created list of ItineraryPC entries plus a byte
 * ticket value that starts at -1. The list accessors read null as empty, and the visitor walks
 * only the itineraries. The ticket takes part in equals, hashCode and the stream. The stream
 * layout is a flag byte, then a count and a per-entry presence boolean when bit 0 is clear, and
 * always the ticket byte last.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.ItineraryPC;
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

public class PurchaseConditionOutput extends EntityImpl implements ErrorBindable, Output, Entity {
	/**
	 * Stays null until an add, addItineraryAt at index 0, or readExternal with bit 0 clear. It may
	 * hold null entries.
	 */
	private List itineraries;

	/**
	 * Keeps -1 until setTicket or readExternal changes it. As a primitive it has no null bit and
	 * is always written.
	 */
	private byte ticket = -1;

	public int getItinerariesSize() {
		if (this.itineraries == null) {
			return 0;
		}
		return this.itineraries.size();
	}

	public boolean isItinerariesEmpty() {
		if (this.itineraries == null) {
			return true;
		}
		return this.itineraries.isEmpty();
	}

	public void clearItineraries() {
		if (this.itineraries == null) {
			return;
		}
		this.itineraries.clear();
	}

	public boolean containsItinerary(ItineraryPC itinerary) {
		if (this.itineraries == null) {
			return false;
		}
		return this.itineraries.contains(itinerary);
	}

	public Iterator getItinerariesIterator() {
		if (this.itineraries == null) {
			return EmptyIterator.getInstance();
		}
		return this.itineraries.iterator();
	}

	public boolean addItinerary(ItineraryPC itinerary) {
		if (this.itineraries == null) {
			this.itineraries = new ArrayList();
		}
		return this.itineraries.add(itinerary);
	}

	public boolean removeItinerary(ItineraryPC itinerary) {
		if (this.itineraries == null) {
			return false;
		}
		return this.itineraries.remove(itinerary);
	}

	public ItineraryPC getItineraryAt(int index) {
		if (this.itineraries == null) {
			throw new IndexOutOfBoundsException();
		}
		return (ItineraryPC) this.itineraries.get(index);
	}

	/**
	 * With no list yet, only index 0 is accepted. After that, ArrayList bounds apply.
	 */
	public void addItineraryAt(int index, ItineraryPC itinerary) {
		if (this.itineraries == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.itineraries = new ArrayList();
		}
		this.itineraries.add(index, itinerary);
	}

	public ItineraryPC removeItineraryAt(int index) {
		if (this.itineraries == null) {
			throw new IndexOutOfBoundsException();
		}
		return (ItineraryPC) this.itineraries.remove(index);
	}

	public void sortItineraries(Comparator cmp) {
		if (this.itineraries == null) {
			return;
		}
		Collections.sort(this.itineraries, cmp);
	}

	public byte getTicket() {
		return this.ticket;
	}

	public void setTicket(byte ticket) {
		this.ticket = ticket;
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		// The ticket is not a child. Only non-null itineraries are visited, after the superclass
		// children.
		super.visitChildren(visitor);
		if (this.itineraries != null) {
			for (Iterator itItineraries = this.itineraries.iterator(); itItineraries.hasNext(); ) {
				Visitable visitable = (ItineraryPC) itItineraries.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		PurchaseConditionOutput copy = (PurchaseConditionOutput) super.clone();
		if (this.itineraries != null) {
			try {
				// The ticket is already copied by super.clone as a primitive. The itinerary list
				// is cloned reflectively, so for an ArrayList the copy owns a new list over the
				// same ItineraryPC objects. A reflection failure becomes
				// CloneNotSupportedException.
				copy.itineraries = (List) this.itineraries.getClass().getMethod("clone", null).invoke(this.itineraries, null);
			}
			catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof PurchaseConditionOutput)) {
			return false;
		}
		boolean eq = true;
		PurchaseConditionOutput other = (PurchaseConditionOutput) object;
		// Null and empty itinerary lists count as equal, but the ticket must match exactly, so the
		// default -1 differs from 0.
		if (this.itineraries == null) {
			eq = eq && (other.itineraries == null || other.itineraries.isEmpty());
		}
		else if (other.itineraries == null) {
			eq = eq && (this.itineraries == null || this.itineraries.isEmpty());
		}
		else {
			eq = eq && this.itineraries.equals(other.itineraries);
		}
		eq = eq && this.ticket == other.ticket;
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		hc += (this.itineraries == null || this.itineraries.isEmpty()) ? 0 : this.itineraries.hashCode();
		// Byte.hashCode returns the byte value itself. An object with no itineraries and the
		// default ticket therefore hashes to 314159 - 1 = 314158.
		hc += (new Byte(this.ticket)).hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// leading byte holds one bit per nullable field; a set bit means the field was null
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & (1 << 0)) == 0) {
			if (this.itineraries == null) {
				this.itineraries = new ArrayList();
			}
			// Each entry is a boolean followed by the object only when the boolean is true, so
			// null itineraries come back as nulls in the same positions.
			for (int itinerariesLength = in.readInt(), i = 0; i < itinerariesLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					ItineraryPC itinerary = (ItineraryPC) in.readObject();
					this.itineraries.add(itinerary);
				}
				else {
					this.itineraries.add(null);
				}
			}
		}
		else {
			this.itineraries = null;
		}
		// The ticket byte follows unconditionally, so it is read last even when bit 0 was set and
		// no count was written.
		this.ticket = in.readByte();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		// leading byte holds one bit per nullable field; a set bit means the field is null
		byte[] nullOrNotNull = new byte[1];
		if (this.itineraries == null) {
			nullOrNotNull[0] |= (1 << 0);
		}
		out.write(nullOrNotNull);
		if (this.itineraries != null) {
			out.writeInt(this.itineraries.size());
			for (Iterator it = this.itineraries.iterator(); it.hasNext(); ) {
				ItineraryPC itinerary = (ItineraryPC) it.next();
				boolean b = (itinerary != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(itinerary);
				}
			}
		}
		// Written after the itineraries to match the read order. Moving it would shift every
		// following read.
		out.writeByte(this.ticket);
	}
}
