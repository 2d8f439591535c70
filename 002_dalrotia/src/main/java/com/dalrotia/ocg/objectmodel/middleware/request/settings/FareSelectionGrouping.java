/*
 * Holds one grouping of fare selections, together with an optional requested element and scalar
 * settings: an id, a marker, a ranking, a reference code and a preference type. The fare selection
 * list is created lazily, and the query methods, equality and hashing treat a null list like an
 * empty one. Visitors walk the inherited children, then the element, then each non-null fare
 * selection. Serialization writes a one-byte null mask and then each field in declaration order;
 * the boolean and int fields are written unconditionally.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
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

public class FareSelectionGrouping extends EntityImpl {

	/**
	 * Defaults to true, so a new grouping is combinable until set otherwise.
	 */
	private boolean combinable = true;

	private RequestedElement element;

	private List fareSelections;

	private Integer id;

	private String markerIdentifier;

	/**
	 * A primitive with no null bit in the serialized mask; it is always written and read as an
	 * int.
	 */
	private int ranking;

	private String referenceCode;

	/**
	 * Starts as CONTENT but can be set to null, which bit 0x80 of the mask records on write.
	 */
	private PreferenceType type = PreferenceType.CONTENT;

	public FareSelectionGrouping() {
	}

	public boolean getCombinable() {
		return combinable;
	}

	public void setCombinable(boolean combinable) {
		this.combinable = combinable;
	}

	public RequestedElement getElement() {
		return element;
	}

	public void setElement(RequestedElement element) {
		this.element = element;
	}

	public int getFareSelectionsSize() {
		if (fareSelections == null) {
			return 0;
		}
		return fareSelections.size();
	}

	public boolean isFareSelectionsEmpty() {
		if (fareSelections == null) {
			return true;
		}
		return fareSelections.isEmpty();
	}

	public void clearFareSelections() {
		if (fareSelections == null) {
			return;
		}
		fareSelections.clear();
	}

	public boolean containsFareSelection(FareSelection fareSelection) {
		if (fareSelections == null) {
			return false;
		}
		return fareSelections.contains(fareSelection);
	}

	/**
	 * Returns the shared empty iterator when there is no list, so iteration never allocates one.
	 */
	public Iterator getFareSelectionsIterator() {
		if (fareSelections == null) {
			return EmptyIterator.getInstance();
		}
		return fareSelections.iterator();
	}

	public boolean addFareSelection(FareSelection fareSelection) {
		if (fareSelections == null) {
			fareSelections = new ArrayList();
		}
		return fareSelections.add(fareSelection);
	}

	public boolean removeFareSelection(FareSelection fareSelection) {
		if (fareSelections == null) {
			return false;
		}
		return fareSelections.remove(fareSelection);
	}

	/**
	 * A null list has no valid index, so any index throws here, as it would on an empty list.
	 */
	public FareSelection getFareSelectionAt(int index) {
		if (fareSelections == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FareSelection)fareSelections.get(index);
	}

	/**
	 * Without a list, only index 0 is accepted, as with an empty list; any other index throws
	 * without creating the list.
	 */
	public void addFareSelectionAt(int index, FareSelection fareSelection) {
		if (fareSelections == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			fareSelections = new ArrayList();
		}
		fareSelections.add(index, fareSelection);
	}

	public FareSelection removeFareSelectionAt(int index) {
		if (fareSelections == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FareSelection)fareSelections.remove(index);
	}

	/**
	 * Does nothing on a null list; otherwise the comparator must handle every element, including
	 * any nulls that were added.
	 */
	public void sortFareSelections(Comparator cmp) {
		if (fareSelections == null) {
			return;
		}
		Collections.sort(fareSelections, cmp);
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getMarkerIdentifier() {
		return markerIdentifier;
	}

	public void setMarkerIdentifier(String markerIdentifier) {
		this.markerIdentifier = markerIdentifier;
	}

	public int getRanking() {
		return ranking;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public String getReferenceCode() {
		return referenceCode;
	}

	public void setReferenceCode(String referenceCode) {
		this.referenceCode = referenceCode;
	}

	public PreferenceType getType() {
		return type;
	}

	public void setType(PreferenceType type) {
		this.type = type;
	}

	/**
	 * When visit returns false, neither the element nor the fare selections are visited.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (visitor.visit(this) == false) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * The element is visited before the fare selections; null entries in the list are skipped.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (element != null) {
			element.accept(visitor);
		}
		if (fareSelections != null) {
			Iterator itFareSelections = fareSelections.iterator();
			while (itFareSelections.hasNext()) {
				Visitable visitable = (FareSelection)itFareSelections.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	/**
	 * The element and type are assigned by reference, so the copy shares them with the original.
	 * Only the fare selection list is replaced, by a reflective clone whose elements are still the
	 * same instances. Reflection failures become CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException {
		FareSelectionGrouping copy = (FareSelectionGrouping)super.clone();
		copy.element = element;
		if (fareSelections != null) {
			try {
				copy.fareSelections = (List)fareSelections.getClass().getMethod("clone").invoke(fareSelections);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		copy.type = type;
		return copy;
	}

	public boolean equals(Object object) {
		if ((object == null) || (object instanceof FareSelectionGrouping == false)) {
			return false;
		}
		boolean eq = true;
		FareSelectionGrouping other = (FareSelectionGrouping) object;
		eq = eq && (combinable == other.combinable);
		eq = eq && ((element == null) ? (other.element == null) : element.equals(other.element));
		// A null list equals an empty list on the other side, the same rule hashCode follows by
		// adding 0 for both.
		if (fareSelections == null) {
			eq = eq && ((other.fareSelections == null) || other.fareSelections.isEmpty());
		} else if (other.fareSelections == null) {
			eq = eq && ((fareSelections == null) || fareSelections.isEmpty());
		} else {
			eq = eq && fareSelections.equals(other.fareSelections);
		}
		eq = eq && ((id == null) ? (other.id == null) : id.equals(other.id));
		eq = eq && ((markerIdentifier == null) ? (other.markerIdentifier == null) : markerIdentifier.equals(other.markerIdentifier));
		eq = eq && (ranking == other.ranking);
		eq = eq && ((referenceCode == null) ? (other.referenceCode == null) : referenceCode.equals(other.referenceCode));
		eq = eq && ((type == null) ? (other.type == null) : type.equals(other.type));
		return eq;
	}

	/**
	 * Boolean.hashCode gives 1231 for true and 1237 for false, and Integer.hashCode is the value
	 * itself. For example, a new grouping that keeps its defaults hashes to 314159 + 1231 +
	 * type.hashCode(), because every other term adds 0.
	 */
	public int hashCode() {
		int hc = 314159;
		hc += new Boolean(combinable).hashCode();
		hc += (element == null) ? 0 : element.hashCode();
		hc += (fareSelections != null && !fareSelections.isEmpty()) ? fareSelections.hashCode() : 0;
		hc += (id == null) ? 0 : id.hashCode();
		hc += (markerIdentifier == null) ? 0 : markerIdentifier.hashCode();
		hc += new Integer(ranking).hashCode();
		hc += (referenceCode == null) ? 0 : referenceCode.hashCode();
		hc += (type == null) ? 0 : type.hashCode();
		return hc;
	}

	/**
	 * The mask bits are 0x2 for element, 0x4 for fare selections, 0x8 for id, 0x10 for
	 * markerIdentifier, 0x40 for referenceCode and 0x80 for type; a clear bit means the value
	 * follows. combinable and ranking have no bit and are read at fixed positions, so the read
	 * order must match the write order exactly.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		combinable = in.readBoolean();
		if ((nullOrNotNull[0] & 0x2) == 0) {
			element = (RequestedElement)in.readObject();
		} else {
			element = null;
		}
		if ((nullOrNotNull[0] & 0x4) == 0) {
			if (fareSelections == null) {
				fareSelections = new ArrayList();
			}
			int fareSelectionsLength = in.readInt();
			for (int i = 0 ; i < fareSelectionsLength ; i++) {
				FareSelection fareSelection = null;

				// Each element has its own presence flag, so null entries keep their positions
				// across the round trip.
				boolean b = in.readBoolean();
				if (b) {
					fareSelection = (FareSelection)in.readObject();
					fareSelections.add(fareSelection);
				} else {
					fareSelections.add(null);
				}
			}
		} else {
			fareSelections = null;
		}
		if ((nullOrNotNull[0] & 0x8) == 0) {
			id = (Integer)in.readObject();
		} else {
			id = null;
		}
		if ((nullOrNotNull[0] & 0x10) == 0) {
			markerIdentifier = (String)in.readObject();;
		} else {
			markerIdentifier = null;
		}
		ranking = in.readInt();
		if ((nullOrNotNull[0] & 0x40) == 0) {
			referenceCode = (String)in.readObject();;
		} else {
			referenceCode = null;
		}
		if ((nullOrNotNull[0] & 0x80) == 0) {
			// The type arrives as its constant name and is resolved by name through
			// PreferenceType.valueOf.
			type = PreferenceType.valueOf(in.readUTF());
		} else {
			type = null;
		}
	}

	/**
	 * Example: a grouping with only combinable and a type set gets mask 0x2, 0x4, 0x8, 0x10 and
	 * 0x40 combined, which is 0x5E. The output is that mask, then the boolean, then the ranking
	 * int, then the type name.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];

		if (element == null) {
			nullOrNotNull[0] |= 0x2;
		}
		if (fareSelections == null) {
			nullOrNotNull[0] |= 0x4;
		}
		if (id == null) {
			nullOrNotNull[0] |= 0x8;
		}
		if (markerIdentifier == null) {
			nullOrNotNull[0] |= 0x10;
		}
		if (referenceCode == null) {
			nullOrNotNull[0] |= 0x40;
		}
		if (type == null) {
			nullOrNotNull[0] |= 0x80;
		}
		out.write(nullOrNotNull);

		out.writeBoolean(combinable);
		if (element != null) {
			out.writeObject(element);
		}
		if (fareSelections != null) {
			out.writeInt(fareSelections.size());
			Iterator it = fareSelections.iterator();
			while (it.hasNext()) {
				FareSelection fareSelection = (FareSelection)it.next();

				boolean b = (fareSelection != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(fareSelection);
				}
			}
		}

		if (id != null) {
			out.writeObject(id);
		}

		if (markerIdentifier != null) {
			out.writeObject(markerIdentifier);;
		}

		// Written between the marker and the reference code, which is where readExternal expects
		// it.
		out.writeInt(ranking);

		if (referenceCode != null) {
			out.writeObject(referenceCode);;
		}

		if (type != null) {
			out.writeUTF(type.name());
		}
	}

}
