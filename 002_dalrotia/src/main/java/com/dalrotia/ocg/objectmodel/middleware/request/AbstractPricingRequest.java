/*
 * Models a pricing request holding an ID, a preferred currency code, a pricing preference, a
 * target system path and an ordered list of travellers. It adds null-tolerant list operations,
 * visitor traversal, cloning, equality and a flag-byte serialized form. The traveller list is
 * created lazily on the first add. Until then, queries behave as if the list were empty and
 * index-based access throws IndexOutOfBoundsException. Equality and hashing treat a missing list
 * and an empty list as the same, but serialization keeps them apart through a dedicated flag bit.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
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

public class AbstractPricingRequest extends EntityImpl implements
		Entity {

	private Integer id;
	private String preferredCurrencyCode;
	private PricingPreference pricingPreference;
	private TargetSystemPath targetSystem;
	/**
	 * Raw list of Traveller entries; it is null until the first add or a read that finds
	 * travellers, and it may hold null elements.
	 */
	private List travellers;

	public AbstractPricingRequest() {
		super();
	}

	/**
	 * Gets the id property
	 */
	public Integer getId() {
		return this.id;
	}

	/**
	 * Sets the id property
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	public String getPreferredCurrencyCode() {
		return this.preferredCurrencyCode;
	}

	public void setPreferredCurrencyCode(String preferredCurrencyCode) {
		this.preferredCurrencyCode = preferredCurrencyCode;
	}

	public PricingPreference getPricingPreference() {
		return this.pricingPreference;
	}

	public void setPricingPreference(PricingPreference pricingPreference) {
		this.pricingPreference = pricingPreference;
	}

	public TargetSystemPath getTargetSystem() {
		return this.targetSystem;
	}

	public void setTargetSystem(TargetSystemPath targetSystem) {
		this.targetSystem = targetSystem;
	}

	public int getTravellersSize() {
		if (travellers == null)
			return 0;
		else
			return travellers.size();
	}

	public boolean isTravellersEmpty() {
		if (travellers == null)
			return true;
		else
			return travellers.isEmpty();
	}

	public void clearTravellers() {
		if (travellers == null)
			return;
		else
			travellers.clear();
	}

	public boolean containsTraveller(Traveller traveller) {
		if (travellers == null)
			return false;
		else
			return travellers.contains(traveller);
	}

	public Iterator getTravellersIterator() {
		if (travellers == null)
			return EmptyIterator.getInstance();
		else
			return travellers.iterator();
	}

	/**
	 * Creates the list on first use, so an add always has a list to append to.
	 */
	public boolean addTraveller(Traveller traveller) {
		if (travellers == null) {
			travellers = new ArrayList();
		}

		return travellers.add(traveller);
	}

	public boolean removeTraveller(Traveller traveller) {
		if (travellers == null)
			return false;
		else
			return travellers.remove(traveller);
	}

	/**
	 * With no list yet, every index is out of range, just as on an empty list.
	 */
	public Traveller getTravellerAt(int index) {
		if (travellers == null)
			throw new IndexOutOfBoundsException();
		else
			return (Traveller) travellers.get(index);
	}

	/**
	 * Without a list only index 0 is valid, matching what an empty list would accept; any other
	 * index throws before a list is created.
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
		else
			return (Traveller) travellers.remove(index);
	}

	/**
	 * Does nothing when no list exists; otherwise sorts in place, and a null comparator means
	 * natural ordering.
	 */
	public void sortTravellers(Comparator cmp) {
		if (travellers == null)
			return;
		else
			Collections.sort(travellers, cmp);
	}

	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;

		visitChildren(visitor);
	}

	/**
	 * Visits superclass children first, then the pricing preference, the target system and each
	 * non-null traveller in list order.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);

		if (pricingPreference != null)
			pricingPreference.accept(visitor);

		if (targetSystem != null)
			targetSystem.accept(visitor);

		if (travellers != null) {
			for (Iterator itTravellers = travellers.iterator(); itTravellers
					.hasNext();) {
				Visitable visitable = (Traveller) itTravellers.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
		}
	}

	/**
	 * The preference and target system are shared with the original. The traveller list is cloned
	 * by reflectively calling its class's public clone method; for an ArrayList this gives a new
	 * list holding the same Traveller objects. Any reflection failure is rethrown as
	 * CloneNotSupportedException carrying its message.
	 */
	public Object clone() throws CloneNotSupportedException {
		AbstractPricingRequest copy = (AbstractPricingRequest) super.clone();

		copy.pricingPreference = this.pricingPreference;
		copy.targetSystem = this.targetSystem;

		if (travellers != null) {
			try {
				copy.travellers = (List) travellers.getClass().getMethod(
						"clone", null).invoke(travellers, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof AbstractPricingRequest))
			return false;

		boolean eq = true;
		AbstractPricingRequest other = (AbstractPricingRequest) object;

		eq = eq
				&& (id == null ? other.id == null : id.equals(other.id));
		eq = eq
				&& (preferredCurrencyCode == null ? other.preferredCurrencyCode == null
						: preferredCurrencyCode
								.equals(other.preferredCurrencyCode));
		eq = eq
				&& (pricingPreference == null ? other.pricingPreference == null
						: pricingPreference.equals(other.pricingPreference));
		eq = eq
				&& (targetSystem == null ? (other.targetSystem == null)
						: targetSystem.equals(other.targetSystem));
		// A null list on one side equals an empty list on the other; two non-null lists must match
		// element by element in order.
		if (travellers == null) {
			eq = eq && (other.travellers == null || other.travellers.isEmpty());
		} else if (other.travellers == null) {
			eq = eq && (travellers == null || travellers.isEmpty());
		} else {
			eq = eq && travellers.equals(other.travellers);
		}

		return eq;
	}

	public int hashCode() {
		int hc = 314159;

		hc += id == null ? 0 : id.hashCode();
		hc += preferredCurrencyCode == null ? 0 : preferredCurrencyCode
				.hashCode();
		hc += pricingPreference == null ? 0 : pricingPreference.hashCode();
		hc += targetSystem == null ? 0 : targetSystem.hashCode();
		// Null and empty lists both add zero, which keeps the hash consistent with equals, since
		// equals treats them alike.
		hc += travellers == null || travellers.isEmpty() ? 0 : travellers
				.hashCode();

		return hc;
	}

	/**
	 * Each clear bit of the flag byte means a value follows: 0x01 for id, 0x02 for currency code,
	 * 0x04 for preference, 0x08 for target system and 0x10 for travellers.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];

		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 0x01) == 0) {
			id = (Integer) in.readObject();
		} else {
			id = null;
		}

		if ((nullOrNotNull[0] & 0x02) == 0) {
			preferredCurrencyCode = (String) in.readObject();
		} else {
			preferredCurrencyCode = null;
		}

		if ((nullOrNotNull[0] & 0x04) == 0) {
			pricingPreference = (PricingPreference) in.readObject();
		} else {
			pricingPreference = null;
		}

		if ((nullOrNotNull[0] & 0x08) == 0) {
			targetSystem = (TargetSystemPath) in.readObject();
		} else {
			targetSystem = null;
		}

		// The traveller block is an int count followed, for each element, by a boolean and, only
		// if it is true, the Traveller object; a false entry becomes a null element, so nulls keep
		// their positions.
		if ((nullOrNotNull[0] & 0x10) == 0) {
			if (travellers == null)
				travellers = new ArrayList();

			for (int i = 0, in_travellersLength = in.readInt(); i < in_travellersLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					Traveller traveller = (Traveller) in.readObject();
					travellers.add(traveller);
				} else {
					travellers.add((Traveller) null);
				}
			}
		} else {
			travellers = null;
		}

	}

	/**
	 * With only id and travellers set, the flag byte is 0x02 | 0x04 | 0x08 = 0x0E, followed by the
	 * id and then the traveller count and entries.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];

		if (id == null) {
			nullOrNotNull[0] |= 0x01;
		}
		if (preferredCurrencyCode == null) {
			nullOrNotNull[0] |= 0x02;
		}
		if (pricingPreference == null) {
			nullOrNotNull[0] |= 0x04;
		}
		if (targetSystem == null) {
			nullOrNotNull[0] |= 0x08;
		}
		if (travellers == null) {
			nullOrNotNull[0] |= 0x10;
		}

		out.write(nullOrNotNull);

		if (id != null) {
			out.writeObject(id);
		}
		if (preferredCurrencyCode != null) {
			out.writeObject(preferredCurrencyCode);
		}
		if (pricingPreference != null) {
			out.writeObject(pricingPreference);
		}
		if (targetSystem != null) {
			out.writeObject(targetSystem);
		}
		// A non-null but empty list is written as a count of zero and reads back as an empty list,
		// while a null list is flagged by bit 0x10 and writes nothing here.
		if (travellers != null) {
			out.writeInt(travellers.size());
			for (Iterator it = travellers.iterator(); it.hasNext();) {
				Traveller traveller = (Traveller) it.next();
				boolean b = traveller != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(traveller);
				}
			}
		}
	}

}
