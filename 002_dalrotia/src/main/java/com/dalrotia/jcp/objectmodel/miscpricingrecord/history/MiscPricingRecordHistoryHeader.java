/*
 * Holds one miscellaneous pricing history entry: an ordered list of strings plus single fields for
 * form of payment, details, status, index, passenger name, rfic, total price and record type. The
 * list is created only when needed, so each list accessor first handles a null list as an empty
 * one. accept and visitChildren let visitors walk the entry and its price. clone copies the list
 * and shares the other values. equals and hashCode treat a null list and an empty list alike.
 * writeExternal and readExternal share a two-byte null mask whose bit order and field order must
 * stay in step.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord.history;

import com.dalrotia.jcp.objectmodel.airpricingrecord.historysummary.HistoryStatus;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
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

/**
 * Miscellaneous Pricing Record.<br>
*
 */
public class MiscPricingRecordHistoryHeader extends EntityImpl {

	/**
	 * Null until the first add or until a non-null list is read back. Clearing empties it but
	 * keeps it non-null. This class only ever creates it as an ArrayList.
	 */
	private List elements;

	private String formOfPayment;

	private String historyDetails;

	private HistoryStatus historyStatus;

	private Integer index;

	private String passengerName;

	private String rfic;

	private MonetaryAmount totalPrice;

	private MiscPricingRecordType type;

	/**
	 * @return the number of elements.
	 */
	public int getElementsSize() {
		if (elements == null) {
			return 0;
		}
		return elements.size();
	}

	/**
	 * @return true, if no element exists.
	 */
	public boolean isElementsEmpty() {
		if (elements == null) {
			return true;
		}
		return elements.isEmpty();
	}

	/**
	 * Removes all the elements.
	 */
	public void clearElements() {
		if (elements == null) {
			return;
		}
		elements.clear();
	}

	/**
	 * Checks if an element exists.
	 * 
	 * @param element
	 *            the element.
	 * @return true, if there is such element.
	 */
	public boolean containsElement(final String element) {
		if (elements == null) {
			return false;
		}
		return elements.contains(element);
	}

	/**
	 * @return the iterator for the elements.
	 */
	public Iterator getElementsIterator() {
		if (elements == null) {
			return EmptyIterator.getInstance();
		}
		return elements.iterator();
	}

	/**
	 * Adds an element.
	 * 
	 * @param element
	 *            the element.
	 * @return true.
	 */
	public boolean addElement(final String element) {
		// Creates the list on the first add. ArrayList add always returns true, and null strings
		// are accepted and kept as entries.
		if (elements == null) {
			elements = new ArrayList();
		}
		return elements.add(element);
	}

	/**
	 * Removes an element.
	 * 
	 * @param element
	 *            the element.
	 * @return true, if the operation was successful.
	 */
	public boolean removeElement(final String element) {
		if (elements == null) {
			return false;
		}
		return elements.remove(element);
	}

	/**
	 * Returns an element.
	 * 
	 * @param index
	 *            the index of the element.
	 * @return the element.
	 */
	public String getElementAt(final int index) {
		// With no list, any index throws, which is how a read from an empty list would fail, so
		// callers see one exception type for every out-of-range index.
		if (elements == null) {
			throw new IndexOutOfBoundsException();
		}
		return (String) elements.get(index);
	}

	/**
	 * Adds an element at a certain index.
	 * 
	 * @param index
	 *            the index.
	 * @param element
	 *            the element.
	 */
	public void addElementAt(final int index, final String element) {
		if (elements == null) {
			// On a null list only index 0 is a valid insert position, as on an empty list. Any
			// other index throws before the list is created, so a failed call leaves the field
			// null.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			elements = new ArrayList();
		}
		elements.add(index, element);
	}

	/**
	 * Removes an element at a certain index.
	 * 
	 * @param index
	 *            the index.
	 * @return the removed element.
	 */
	public String removeElementAt(final int index) {
		if (elements == null) {
			throw new IndexOutOfBoundsException();
		}
		return (String) elements.remove(index);
	}

	/**
	 * Sorts the elements using a comparator.
	 * 
	 * @param cmp
	 *            the comparator.
	 */
	public void sortElements(final Comparator cmp) {
		// A null list is left as is. With a null comparator, Collections.sort falls back to the
		// strings' natural order.
		if (elements == null) {
			return;
		}
		Collections.sort(elements, cmp);
	}

	/**
	 * @return formOfPayment
	 */
	public String getFormOfPayment() {
		return formOfPayment;
	}

	/**
	 * @param aFormOfPayment
	 *            formOfPayment
	 */
	public void setFormOfPayment(final String aFormOfPayment) {
		formOfPayment = aFormOfPayment;
	}

	/**
	 * @return historyDetails
	 */
	public String getHistoryDetails() {
		return historyDetails;
	}

	/**
	 * @param aHistoryDetails
	 *            historyDetails
	 */
	public void setHistoryDetails(final String aHistoryDetails) {
		historyDetails = aHistoryDetails;
	}

	/**
	 * @return historyStatus
	 */
	public HistoryStatus getHistoryStatus() {
		return historyStatus;
	}

	/**
	 * @param aHistoryStatus
	 *            historyStatus
	 */
	public void setHistoryStatus(final HistoryStatus aHistoryStatus) {
		historyStatus = aHistoryStatus;
	}

	/**
	 * @return index
	 */
	public Integer getIndex() {
		return index;
	}

	/**
	 * @param aIndex
	 *            index
	 */
	public void setIndex(final Integer aIndex) {
		index = aIndex;
	}

	/**
	 * @return passengerName
	 */
	public String getPassengerName() {
		return passengerName;
	}

	/**
	 * @param aPassengerName
	 *            passengerName
	 */
	public void setPassengerName(final String aPassengerName) {
		passengerName = aPassengerName;
	}

	/**
	 * @return rfic
	 */
	public String getRfic() {
		return rfic;
	}

	/**
	 * @param aRfic
	 *            rfic
	 */
	public void setRfic(final String aRfic) {
		rfic = aRfic;
	}

	/**
	 * @return totalPrice
	 */
	public MonetaryAmount getTotalPrice() {
		return totalPrice;
	}

	/**
	 * @param aTotalPrice
	 *            totalPrice
	 */
	public void setTotalPrice(final MonetaryAmount aTotalPrice) {
		totalPrice = aTotalPrice;
	}

	/**
	 * @return type
	 */
	public MiscPricingRecordType getType() {
		return type;
	}

	/**
	 * @param aType
	 *            type
	 */
	public void setType(final MiscPricingRecordType aType) {
		type = aType;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel .util.Visitor)
	 */
	public void accept(final Visitor visitor) {
		// A null visitor is ignored instead of causing a failure.
		if (visitor == null) {
			return;
		}
		// The visitor's return value decides whether the walk goes deeper. False stops at this
		// header; true goes on to the base entity's children and then the total price.
		boolean doChildren = visitor.visit(this);
		if (!doChildren) {
			return;
		}
		visitChildren(visitor);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel .util.Visitor)
	 */
	public void visitChildren(final Visitor visitor) {
		// Only totalPrice is passed on as a child. The string, status and type fields are plain
		// attributes and are not visited.
		super.visitChildren(visitor);
		// Visit attributes
		if (totalPrice != null) {
			totalPrice.accept(visitor);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.objectmodel.util.Cloneable#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		final MiscPricingRecordHistoryHeader copy = (MiscPricingRecordHistoryHeader) super.clone();
		if (elements != null) {
			try {
				// The list is copied by calling its public clone method through reflection, since
				// the List interface does not expose clone. The ArrayList clone is a new list
				// holding the same String references, so adding to or removing from the copy
				// leaves the original's membership untouched.
				copy.elements = (List) elements.getClass().getMethod("clone").invoke(elements);
			} catch (final Exception ex) {
				// A reflection failure, such as a list class without a public clone method, is
				// reported as CloneNotSupportedException carrying the cause's message.
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		// These references stay shared with the copy rather than deep-copied, so a MonetaryAmount
		// changed in place is seen through both headers.
		copy.historyStatus = historyStatus;
		copy.rfic = rfic;
		copy.totalPrice = totalPrice;
		copy.type = type;
		return copy;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.objectmodel.util.AbstractEntity#equals(java.lang.Object )
	 */
	public boolean equals(final Object object) {
		// Uses instanceof, so an instance of a subclass can compare equal when all fields match.
		if (object == null || (!(object instanceof MiscPricingRecordHistoryHeader))) {
			return false;
		}
		boolean eq = true;
		final MiscPricingRecordHistoryHeader other = (MiscPricingRecordHistoryHeader) object;
		// A null list and an empty list count as equal in either direction. For example, null
		// against [] gives true, while null against ["A"] gives false.
		if (elements == null) {
			eq = eq && (other.elements == null || other.elements.isEmpty());
		} else {
			if (other.elements == null) {
				eq = eq && (elements == null || elements.isEmpty());
			} else {
				// When both lists are present, ArrayList equality compares size and each entry in
				// order, so the same strings in another order are unequal.
				eq = eq && elements.equals(other.elements);
			}
		}
		// Each remaining field is compared null-safely, and once eq is false the && skips the
		// later comparisons.
		eq = eq && (formOfPayment == null ? other.formOfPayment == null : formOfPayment.equals(other.formOfPayment));
		eq = eq && (historyDetails == null ? other.historyDetails == null : historyDetails
				.equals(other.historyDetails));
		eq = eq && (historyStatus == null ? other.historyStatus == null : historyStatus.equals(other.historyStatus));
		eq = eq && (index == null ? other.index == null : index.equals(other.index));
		eq = eq && (passengerName == null ? other.passengerName == null : passengerName.equals(other.passengerName));
		eq = eq && (rfic == null ? other.rfic == null : rfic.equals(other.rfic));
		eq = eq && (totalPrice == null ? other.totalPrice == null : totalPrice.equals(other.totalPrice));
		eq = eq && (type == null ? other.type == null : type.equals(other.type));
		return eq;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.objectmodel.util.AbstractEntity#hashCode()
	 */
	public int hashCode() {
		// Sums the field hashes onto a fixed seed. Null and empty lists both add 0, which keeps
		// hashCode in line with equals. Because addition ignores order, swapping the values of two
		// String fields gives the same hash.
		int hc = 314159;
		hc += elements == null || elements.isEmpty() ? 0 : elements.hashCode();
		hc += formOfPayment == null ? 0 : formOfPayment.hashCode();
		hc += historyDetails == null ? 0 : historyDetails.hashCode();
		hc += historyStatus == null ? 0 : historyStatus.hashCode();
		hc += index == null ? 0 : index.hashCode();
		hc += passengerName == null ? 0 : passengerName.hashCode();
		hc += rfic == null ? 0 : rfic.hashCode();
		hc += totalPrice == null ? 0 : totalPrice.hashCode();
		hc += type == null ? 0 : type.hashCode();
		return hc;
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads the two-byte null mask written by writeExternal. A set bit means the field was
		// null and nothing follows for it in the stream.
		byte[] nullOrNotNull = new byte[2];
		in.readFully(nullOrNotNull);
		// When the list is present, the stream holds a count, then for each entry a boolean flag
		// and, only when the flag is true, the string. A false flag restores a null at that
		// position. Entries are appended to any list that already exists.
		if ((nullOrNotNull[0] & 1) == 0) {
			if (elements == null) {
				elements = new ArrayList();
			}
			int elementsLength = in.readInt();
			for (int i = 0; i < elementsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					String element = (String) in.readObject();
					elements.add(element);
				} else {
					elements.add(null);
				}
			}
		} else {
			elements = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			formOfPayment = (String) in.readObject();
		} else {
			formOfPayment = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			historyDetails = (String) in.readObject();
		} else {
			historyDetails = null;
		}
		if ((nullOrNotNull[0] & 8) == 0) {
			// The status is stored by its name, so reading depends on the constant names being
			// unchanged since the data was written.
			historyStatus = HistoryStatus.valueOf(in.readUTF());
		} else {
			historyStatus = null;
		}
		if ((nullOrNotNull[0] & 16) == 0) {
			index = (Integer) in.readObject();
		} else {
			index = null;
		}
		if ((nullOrNotNull[0] & 32) == 0) {
			passengerName = (String) in.readObject();
		} else {
			passengerName = null;
		}
		if ((nullOrNotNull[0] & 64) == 0) {
			rfic = (String) in.readObject();
		} else {
			rfic = null;
		}
		// Bit 128 is the byte's high bit, so the stored byte is negative (-128 when only
		// totalPrice is null). Promotion to int keeps that bit, and -128 & 128 is 128, so the test
		// still works.
		if ((nullOrNotNull[0] & 128) == 0) {
			totalPrice = (MonetaryAmount) in.readObject();
		} else {
			totalPrice = null;
		}
		// The ninth flag, for type, spills into the second mask byte at bit 1.
		if ((nullOrNotNull[1] & 1) == 0) {
			type = MiscPricingRecordType.valueOf(in.readUTF());
		} else {
			type = null;
		}
		
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// The mask is built first so the reader knows which values follow, and the fields then go
		// out in the same order as the bits. For example, with only rfic and type null, the mask
		// bytes are 64 and 1, and every other field is written in turn.
		byte[] nullOrNotNull = new byte[2];
		if (elements == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 1);
		}
		if (formOfPayment == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 2);
		}
		if (historyDetails == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 4);
		}
		if (historyStatus == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 8);
		}
		if (index == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 16);
		}
		if (passengerName == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 32);
		}
		if (rfic == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 64);
		}
		if (totalPrice == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 128);
		}
		if (type == null) {
			nullOrNotNull[1] = (byte) (nullOrNotNull[1] | 1);
		}
		out.write(nullOrNotNull);
		if (elements != null) {
			// The list goes out as its size, then for each entry a presence flag and the string
			// only when it is non-null, so null entries survive the round trip.
			out.writeInt(elements.size());
			Iterator it = elements.iterator();
			while (it.hasNext()) {
				String element = (String) it.next();
				boolean b = element != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(element);
				}
			}
		}
		if (formOfPayment != null) {
			out.writeObject(formOfPayment);
		}
		if (historyDetails != null) {
			out.writeObject(historyDetails);
		}
		if (historyStatus != null) {
			// historyStatus and type are written as their names with writeUTF rather than as
			// objects, and are read back through valueOf.
			out.writeUTF(historyStatus.name());
		}
		if (index != null) {
			out.writeObject(index);
		}
		if (passengerName != null) {
			out.writeObject(passengerName);
		}
		if (rfic != null) {
			out.writeObject(rfic);
		}
		if (totalPrice != null) {
			out.writeObject(totalPrice);
		}
		if (type != null) {
			out.writeUTF(type.name());
		}
	}

}
