/*
 * Stores a keyword element made of carrier, type, status code, status party, free text and two
 * ordered lists of strings for associated passengers and segments. The lists start as null and are
 * created by the first add. The list accessors, equals and hashCode all treat a null list like an
 * empty one, so an element whose lists were never touched equals one whose lists were emptied.
 * writeExternal writes one byte with a null flag per field, then each non-null value. Each list is
 * written as a count followed by a presence boolean and value per entry, and readExternal must
 * read them back in the same order.
 */
package com.dalrotia.jcp.objectmodel.air;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SpecialKeywordElement extends EntityImpl {

	// Attributes

	private String carrier;
	private String freeFlowText;
	/**
	 * Raw list of String entries; stays null until an add call or readExternal creates an
	 * ArrayList, and no setter replaces it.
	 */
	private List   passengersAssociated;
	private List   segmentsAssiciated;
	private String statusCode;
	private String statusParty;
	private String type;
	
	// Entity Metadata Holder

	protected SpecialKeywordElementMetadataHolder specialKeywordElementMetadataHolder;

	// Getters and Setters

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getFreeFlowText() {
		return freeFlowText;
	}

	public void setFreeFlowText(String freeFlowText) {
		this.freeFlowText = freeFlowText;
	}

	public int getPassengersAssociatedSize() {
		// A list never created reports size 0, the same as an empty one.
		if (passengersAssociated == null) {
			return 0;
		}
		return this.passengersAssociated.size();
	}

	public boolean isPassengersAssociatedEmpty() {
		if (passengersAssociated == null) {
			return true;
		}
		return this.passengersAssociated.isEmpty();
	}

	public void clearPassengersAssociated() {
		if (passengersAssociated == null) {
			return;
		}
		this.passengersAssociated.clear();
	}

	public boolean containsPassengersAssociated(String passengersAssociated) {
		if (this.passengersAssociated == null) {
			return false;
		}
		return this.passengersAssociated.contains(passengersAssociated);
	}

	public Iterator getPassengersAssociatedIterator() {
		if (this.passengersAssociated == null) {
			// No list is created just to iterate; the caller gets EmptyIterator.getInstance()
			// instead.
			return EmptyIterator.getInstance();
		}
		return this.passengersAssociated.iterator();
	}

	public boolean addPassengersAssociated(String passengersAssociated) {
		if (this.passengersAssociated == null) {
			// The first add creates the list, so an add followed by a remove leaves an empty,
			// non-null list; equals and hashCode still match that element with one whose list is
			// null.
			this.passengersAssociated = new ArrayList();
		}
		return this.passengersAssociated.add(passengersAssociated);
	}

	public boolean removePassengersAssociated(String passengersAssociated) {
		if (this.passengersAssociated == null) {
			return false;
		}
		return this.passengersAssociated.remove(passengersAssociated);
	}

	public String getPassengersAssociatedAt(int index) {
		if (passengersAssociated == null) {
			// With no list there is no valid index, so this throws just as get on an empty list
			// would.
			throw new IndexOutOfBoundsException();
		}
		return (String) this.passengersAssociated.get(index);
	}

	public void addPassengersAssociatedAt(int index, String passengersAssociated) {
		// Index 0 is the only valid insert position on a missing list, so only it creates one;
		// e.g. index 0 with "A" on a null list yields ["A"], while index 1 throws
		// IndexOutOfBoundsException.
		if (this.passengersAssociated == null && index == 0) {
			this.passengersAssociated = new ArrayList();
		} else if (this.passengersAssociated == null) {
			throw new IndexOutOfBoundsException();
		}
		this.passengersAssociated.add(index, passengersAssociated);
	}

	public String removePassengersAssociatedAt(int index) {
		if (passengersAssociated == null) {
			throw new IndexOutOfBoundsException();
		}
		return (String) this.passengersAssociated.remove(index);
	}

	public void sortPassengersAssociated(Comparator cmp) {
		if (passengersAssociated == null) {
			return;
		}
		// A null cmp makes Collections.sort use the strings' natural order, and a null entry in
		// the list then throws NullPointerException.
		Collections.sort(this.passengersAssociated, cmp);
	}

	public int getSegmentsAssiciatedSize() {
		if (segmentsAssiciated == null) {
			return 0;
		}
		return this.segmentsAssiciated.size();
	}

	public boolean isSegmentsAssiciatedEmpty() {
		if (segmentsAssiciated == null) {
			return true;
		}
		return this.segmentsAssiciated.isEmpty();
	}

	public void clearSegmentsAssiciated() {
		if (segmentsAssiciated == null) {
			return;
		}
		this.segmentsAssiciated.clear();
	}

	public boolean containsSegmentsAssiciated(String segmentsAssiciated) {
		if (this.segmentsAssiciated == null) {
			return false;
		}
		return this.segmentsAssiciated.contains(segmentsAssiciated);
	}

	public Iterator getSegmentsAssiciatedIterator() {
		if (this.segmentsAssiciated == null) {
			return EmptyIterator.getInstance();
		}
		return this.segmentsAssiciated.iterator();
	}

	/**
	 * Follows the passenger list's rules: the first add creates the list, and only index 0 may be
	 * used while it is missing.
	 */
	public boolean addSegmentsAssiciated(String segmentsAssiciated) {
		if (this.segmentsAssiciated == null) {
			this.segmentsAssiciated = new ArrayList();
		}
		return this.segmentsAssiciated.add(segmentsAssiciated);
	}

	public boolean removeSegmentsAssiciated(String segmentsAssiciated) {
		if (this.segmentsAssiciated == null) {
			return false;
		}
		return this.segmentsAssiciated.remove(segmentsAssiciated);
	}

	public String getSegmentsAssiciatedAt(int index) {
		if (segmentsAssiciated == null) {
			throw new IndexOutOfBoundsException();
		}
		return (String) this.segmentsAssiciated.get(index);
	}

	public void addSegmentsAssiciatedAt(int index, String segmentsAssiciated) {
		if (this.segmentsAssiciated == null && index == 0) {
			this.segmentsAssiciated = new ArrayList();
		} else if (this.segmentsAssiciated == null) {
			throw new IndexOutOfBoundsException();
		}
		this.segmentsAssiciated.add(index, segmentsAssiciated);
	}

	public String removeSegmentsAssiciatedAt(int index) {
		if (segmentsAssiciated == null) {
			throw new IndexOutOfBoundsException();
		}
		return (String) this.segmentsAssiciated.remove(index);
	}

	public void sortSegmentsAssiciated(Comparator cmp) {
		if (segmentsAssiciated == null) {
			return;
		}
		Collections.sort(this.segmentsAssiciated, cmp);
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusParty() {
		return statusParty;
	}

	public void setStatusParty(String statusParty) {
		this.statusParty = statusParty;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	// Public Methods

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// Children are visited only when visit returns true.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	public Object clone() throws CloneNotSupportedException {
		SpecialKeywordElement copy = (SpecialKeywordElement) super.clone();
		if (this.passengersAssociated != null) {
			try {
				// List declares no public clone, so the method is looked up by reflection on the
				// runtime class; for the ArrayList this class creates, that gives a new list
				// holding the same String references, which the copy can grow or shrink without
				// touching the original.
				copy.passengersAssociated = (List) this.passengersAssociated.getClass().getMethod("clone", new Class[] {}).invoke(this.passengersAssociated, new Object[] {});
			} catch (Exception ex) {
				// Any reflective failure, such as a list class with no public clone, is rethrown
				// as CloneNotSupportedException carrying only the caught exception's message.
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (this.segmentsAssiciated != null) {
			try {
				copy.segmentsAssiciated = (List) this.segmentsAssiciated.getClass().getMethod("clone", new Class[] {}).invoke(this.segmentsAssiciated, new Object[] {});
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof SpecialKeywordElement)) {
			return false;
		}
		boolean eq = true;
		SpecialKeywordElement other = (SpecialKeywordElement) object;
		eq = eq && (this.carrier == null ? other.carrier == null : this.carrier.equals(other.carrier));
		eq = eq && (this.freeFlowText == null ? other.freeFlowText == null : this.freeFlowText.equals(other.freeFlowText));
		// A null list matches a null or empty one; e.g. this list null and the other [] gives
		// true, while this [] and the other ["A"] reaches the last branch and gives false.
		if (this.passengersAssociated == null) {
			eq = eq && (other.passengersAssociated == null || other.passengersAssociated.isEmpty());
		} else if (other.passengersAssociated == null) {
			// This list is non-null here, so the test reduces to whether it is empty.
			eq = eq && (this.passengersAssociated == null || this.passengersAssociated.isEmpty());
		} else {
			// List equality goes by position, so ["A", "B"] does not equal ["B", "A"].
			eq = eq && this.passengersAssociated.equals(other.passengersAssociated);
		}
		if (this.segmentsAssiciated == null) {
			eq = eq && (other.segmentsAssiciated == null || other.segmentsAssiciated.isEmpty());
		} else if (other.segmentsAssiciated == null) {
			eq = eq && (this.segmentsAssiciated == null || this.segmentsAssiciated.isEmpty());
		} else {
			eq = eq && this.segmentsAssiciated.equals(other.segmentsAssiciated);
		}
		eq = eq && (this.statusCode == null ? other.statusCode == null : this.statusCode.equals(other.statusCode));
		eq = eq && (this.statusParty == null ? other.statusParty == null : this.statusParty.equals(other.statusParty));
		eq = eq && (this.type == null ? other.type == null : this.type.equals(other.type));

		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		hc += this.carrier == null ? 0 : this.carrier.hashCode();
		hc += this.freeFlowText == null ? 0 : this.freeFlowText.hashCode();
		// Null and empty lists both add 0, in line with equals treating them as equal; the
		// metadata holder is left out of both methods.
		hc += (this.passengersAssociated == null || this.passengersAssociated.isEmpty()) ? 0 : this.passengersAssociated.hashCode();
		hc += (this.segmentsAssiciated == null || this.segmentsAssiciated.isEmpty()) ? 0 : this.segmentsAssiciated.hashCode();
		hc += this.statusCode == null ? 0 : this.statusCode.hashCode();
		hc += this.statusParty == null ? 0 : this.statusParty.hashCode();
		hc += this.type == null ? 0 : this.type.hashCode();

		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// The flag byte uses all eight bits, one per field in write order. Bit 0x80 makes the byte
		// negative, but masking the sign-extended value still tests only that bit.
		if ((nullOrNotNull[0] & (0x1)) == 0) { // if
												// specialKeywordElementMetadataHolder
												// is not null
			this.specialKeywordElementMetadataHolder = (SpecialKeywordElementMetadataHolder) in.readObject();
		} else {
			this.specialKeywordElementMetadataHolder = null;
		}
		if ((nullOrNotNull[0] & (0x2)) == 0) { // if carrier is not null
			this.carrier = (String) in.readObject();
		} else {
			this.carrier = null;
		}
		if ((nullOrNotNull[0] & (0x4)) == 0) { // if freeFlowText is not null
			this.freeFlowText = (String) in.readObject();
		} else {
			this.freeFlowText = null;
		}
		if ((nullOrNotNull[0] & (0x8)) == 0) { // if passengersAssociated is
												// not null
			if (this.passengersAssociated == null) {
				this.passengersAssociated = new ArrayList();
			}
			// Each entry is a presence boolean followed by the string only when it is true, so
			// null entries survive the round trip.
			int passengersAssociatedLength = in.readInt();
			for (int i = 0; i < passengersAssociatedLength; i++) {
				boolean b = in.readBoolean();
				if (b) { // if current element is not null
					String passengersAssociated = (String) in.readObject();
					this.passengersAssociated.add(passengersAssociated);
				} else {
					this.passengersAssociated.add(null);
				}
			}
		} else {
			this.passengersAssociated = null;
		}
		if ((nullOrNotNull[0] & (0x10)) == 0) { // if segmentsAssiciated is
												// not null
			if (this.segmentsAssiciated == null) {
				this.segmentsAssiciated = new ArrayList();
			}
			int segmentsAssiciatedLength = in.readInt();
			for (int i = 0; i < segmentsAssiciatedLength; i++) {
				boolean b = in.readBoolean();
				if (b) { // if current element is not null
					String segmentsAssiciated = (String) in.readObject();
					this.segmentsAssiciated.add(segmentsAssiciated);
				} else {
					this.segmentsAssiciated.add(null);
				}
			}
		} else {
			this.segmentsAssiciated = null;
		}
		if ((nullOrNotNull[0] & (0x20)) == 0) { // if statusCode is not null
			this.statusCode = (String) in.readObject();
		} else {
			this.statusCode = null;
		}
		if ((nullOrNotNull[0] & (0x40)) == 0) { // if statusParty is not null
			this.statusParty = (String) in.readObject();
		} else {
			this.statusParty = null;
		}
		if ((nullOrNotNull[0] & (0x80)) == 0) { // if type is not null
			this.type = (String) in.readObject();
		} else {
			this.type = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		// Example: with only carrier and type set and no holder, the byte is
		// 0x01|0x04|0x08|0x10|0x20|0x40 = 0x7D, and only carrier and type are then written as
		// objects.
		byte[] nullOrNotNull = new byte[1]; // some attributes can be null
		if (this.specialKeywordElementMetadataHolder == null) {
			nullOrNotNull[0] |= (0x1);
		}
		if (this.carrier == null) {
			nullOrNotNull[0] |= (0x2);
		}
		if (this.freeFlowText == null) {
			nullOrNotNull[0] |= (0x4);
		}
		if (this.passengersAssociated == null) {
			nullOrNotNull[0] |= (0x8);
		}
		if (this.segmentsAssiciated == null) {
			nullOrNotNull[0] |= (0x10);
		}
		if (this.statusCode == null) {
			nullOrNotNull[0] |= (0x20);
		}
		if (this.statusParty == null) {
			nullOrNotNull[0] |= (0x40);
		}
		if (this.type == null) {
			nullOrNotNull[0] |= (0x80);
		}
		out.write(nullOrNotNull);

		if (this.specialKeywordElementMetadataHolder != null) {
			out.writeObject(this.specialKeywordElementMetadataHolder);
		}
		if (this.carrier != null) {
			out.writeObject(this.carrier);
		}
		if (this.freeFlowText != null) {
			out.writeObject(this.freeFlowText);
		}
		if (this.passengersAssociated != null) {
			// Example: ["A", null] is written as the int 2, then true, "A", false; an empty list
			// writes only 0, which readExternal turns back into an empty, non-null list.
			out.writeInt(this.passengersAssociated.size());
			for (Iterator it = this.passengersAssociated.iterator(); it.hasNext();) {
				String passengersAssociated = (String) it.next();
				boolean b = passengersAssociated != null;
				out.writeBoolean(b);
				if (b) { // if current element is not null
					out.writeObject(passengersAssociated);
				}
			}
		}
		if (this.segmentsAssiciated != null) {
			out.writeInt(this.segmentsAssiciated.size());
			for (Iterator it = this.segmentsAssiciated.iterator(); it.hasNext();) {
				String segmentsAssiciated = (String) it.next();
				boolean b = segmentsAssiciated != null;
				out.writeBoolean(b);
				if (b) { // if current element is not null
					out.writeObject(segmentsAssiciated);
				}
			}
		}
		// The remaining strings follow in flag-bit order 0x20, 0x40, 0x80 so that readExternal
		// reads them back in step.
		if (this.statusCode != null) {
			out.writeObject(this.statusCode);
		}
		if (this.statusParty != null) {
			out.writeObject(this.statusParty);
		}
		if (this.type != null) {
			out.writeObject(this.type);
		}
	}

}
