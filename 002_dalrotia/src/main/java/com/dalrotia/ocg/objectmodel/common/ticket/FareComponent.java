package com.dalrotia.ocg.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNote;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.PartialTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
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
 * Holds three lazily created lists (classDifferentials, fareNotes, segmentInfos) that stay null
 * until the first add. Every accessor treats a null list like an empty one, and equals/hashCode do
 * too. Serialization does not: it records null and empty differently.
 */
public class FareComponent extends EntityImpl implements Entity {
	private List classDifferentials;
	private Integer fareComponentIndex;
	private List fareNotes;
	private OriginDestination originDestination;
	private PriceDetail priceDetail;
	private PartialTripPricingInfo pricingInfo;
	private List segmentInfos;

	/**
	 * It returns the number of classDifferential contained in this
	 * <code>FareComponent</code>.
	 */
	public int getClassDifferentialsSize() {
		// A null list counts as zero elements, so callers never need to check for null first.
		if (classDifferentials == null) {
			return 0;
		} else {
			return classDifferentials.size();
		}
	}

	/**
	 * It returns true if and only if this <code>FareComponent</code> contains
	 * no classDifferential.
	 */
	public boolean isClassDifferentialsEmpty() {
		if (classDifferentials == null) {
			return true;
		} else {
			return classDifferentials.isEmpty();
		}
	}

	/**
	 * It removes all the classDifferential from this <code>FareComponent</code>.
	 */
	public void clearClassDifferentials() {
		if (classDifferentials == null) {
			return;
		}
		classDifferentials.clear();
	}

	/**
	 * It returns true if the classDifferential provided is contained into this
	 * <code>FareComponent</code>.
	 * 
	 * @param classDifferential
	 *            The classDifferential to be looked for.
	 */
	public boolean containsClassDifferential(ClassDifferential classDifferential) {
		if (classDifferentials == null) {
			return false;
		} else {
			return classDifferentials.contains(classDifferential);
		}
	}

	/**
	 * It returns an iterator through all the classDifferentials contained in
	 * this <code>FareComponent</code>.
	 */
	public Iterator getClassDifferentialsIterator() {
		// When the list exists, this iterator reads the backing list directly, so changes made
		// through it or to the list show in this component.
		if (classDifferentials == null) {
			return EmptyIterator.getInstance();
		} else {
			return classDifferentials.iterator();
		}
	}

	/**
	 * It adds the classDifferential provided to the classDifferentials contained
	 * in this <code>FareComponent</code>.
	 * 
	 * @param classDifferential
	 *            The classDifferential to be added.
	 */
	public boolean addClassDifferential(ClassDifferential classDifferential) {
		// The list is created here on the first add, which is why other methods must handle a null
		// list.
		if (classDifferentials == null) {
			classDifferentials = new ArrayList();
		}
		// Duplicates and null elements are accepted. The result is always true, as List.add
		// returns it.
		return classDifferentials.add(classDifferential);
	}

	/**
	 * It removes the classDifferential provided from the classDifferentials
	 * contained in this <code>FareComponent</code>.
	 * 
	 * @param classDifferential
	 *            The classDifferential to be removed.
	 */
	public boolean removeClassDifferential(ClassDifferential classDifferential) {
		if (classDifferentials == null) {
			return false;
		}
		// Removes only the first element equal to the argument, using equals.
		return classDifferentials.remove(classDifferential);
	}

	/**
	 * It gets a classDifferential from the classDifferentials collection
	 * contained in this <code>FareComponent</code>.
	 * 
	 * @param index
	 *            The position in the collection of the element to be returned.
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index is out of range (index < 0 || index >= size()).
	 */
	public ClassDifferential getClassDifferentialAt(int index) {
		// A null list behaves like an empty one, so every index is out of range.
		if (classDifferentials == null) {
			throw new IndexOutOfBoundsException();
		}
		return (ClassDifferential) classDifferentials.get(index);
	}

	/**
	 * It adds classDifferential provided to the classDifferentials collection
	 * contained in this <code>FareComponent</code>.
	 * 
	 * @param index
	 *            The position in the collection at which to add the element.
	 * @param classDifferential
	 *            The classDifferential to be added.
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index is out of range (index < 0 || index > size()).
	 */
	public void addClassDifferentialAt(int index, ClassDifferential classDifferential) {
		if (classDifferentials == null) {
			// An empty list accepts only index 0 (index <= size), so a null list does the same
			// before it is created.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			classDifferentials = new ArrayList();
		}
		classDifferentials.add(index, classDifferential);
	}

	/**
	 * It removes a classDifferential from the classDifferentials collection
	 * contained in this <code>FareComponent</code>.
	 * 
	 * @param index
	 *            The position in the collection of the element to be returned.
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index is out of range (index < 0 || index >= size()).
	 */
	public ClassDifferential removeClassDifferentialAt(int index) {
		if (classDifferentials == null) {
			throw new IndexOutOfBoundsException();
		}
		return (ClassDifferential) classDifferentials.remove(index);
	}

	/**
	 * It sorts the classDifferentials of this <code>FareComponent</code> using
	 * the comparator passed.
	 */
	public void sortClassDifferentials(Comparator cmp) {
		// With a null comparator, Collections.sort uses natural ordering, so the elements must
		// then be Comparable.
		if (classDifferentials == null) {
			return;
		}
		Collections.sort(classDifferentials, cmp);
	}

	/**
	 * It returns the fareComponentIndex contained in this <code>FareComponent</code>.
	 */
	public Integer getFareComponentIndex() {
		return fareComponentIndex;
	}

	/**
	 * It sets the fareComponentIndex for this <code>FareComponent</code>.
	 */
	public void setFareComponentIndex(Integer fareComponentIndex) {
		this.fareComponentIndex = fareComponentIndex;
	}

	/**
	 * It returns the number of fareNote contained in this
	 * <code>FareComponent</code>.
	 */
	public int getFareNotesSize() {
		if (fareNotes == null) {
			return 0;
		} else {
			return fareNotes.size();
		}
	}

	/**
	 * It returns true if and only if this <code>FareComponent</code> contains
	 * no fareNote.
	 */
	public boolean isFareNotesEmpty() {
		if (fareNotes == null) {
			return true;
		} else {
			return fareNotes.isEmpty();
		}
	}

	/**
	 * It removes all the fareNote from this <code>FareComponent</code>.
	 */
	public void clearFareNotes() {
		if (fareNotes == null) {
			return;
		}
		fareNotes.clear();
	}

	/**
	 * It returns true if the fareNote provided is contained into this <code>FareComponent</code>.
	 * 
	 * @param fareNote
	 *            The fareNote to be looked for.
	 */
	public boolean containsFareNote(FareNote fareNote) {
		if (fareNotes == null) {
			return false;
		} else {
			return fareNotes.contains(fareNote);
		}
	}

	/**
	 * It returns an iterator through all the fareNotes contained in this
	 * <code>FareComponent</code>.
	 */
	public Iterator getFareNotesIterator() {
		if (fareNotes == null) {
			return EmptyIterator.getInstance();
		} else {
			return fareNotes.iterator();
		}
	}

	/**
	 * It adds the fareNote provided to the fareNotes contained in this <code>FareComponent</code>.
	 * 
	 * @param fareNote
	 *            The fareNote to be added.
	 */
	public boolean addFareNote(FareNote fareNote) {
		if (fareNotes == null) {
			fareNotes = new ArrayList();
		}
		return fareNotes.add(fareNote);
	}

	/**
	 * It removes the fareNote provided from the fareNotes contained in this
	 * <code>FareComponent</code>.
	 * 
	 * @param fareNote
	 *            The fareNote to be removed.
	 */
	public boolean removeFareNote(FareNote fareNote) {
		if (fareNotes == null) {
			return false;
		}
		return fareNotes.remove(fareNote);
	}

	/**
	 * It gets a fareNote from the fareNotes collection contained in this
	 * <code>FareComponent</code>.
	 * 
	 * @param index
	 *            The position in the collection of the element to be returned.
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index is out of range (index < 0 || index >= size()).
	 */
	public FareNote getFareNoteAt(int index) {
		if (fareNotes == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FareNote) fareNotes.get(index);
	}

	/**
	 * It adds fareNote provided to the fareNotes collection contained in this
	 * <code>FareComponent</code>.
	 * 
	 * @param index
	 *            The position in the collection at which to add the element.
	 * @param fareNote
	 *            The fareNote to be added.
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index is out of range (index < 0 || index > size()).
	 */
	public void addFareNoteAt(int index, FareNote fareNote) {
		if (fareNotes == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			fareNotes = new ArrayList();
		}
		fareNotes.add(index, fareNote);
	}

	/**
	 * It removes a fareNote from the fareNotes collection contained in this
	 * <code>FareComponent</code>.
	 * 
	 * @param index
	 *            The position in the collection of the element to be returned.
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index is out of range (index < 0 || index >= size()).
	 */
	public FareNote removeFareNoteAt(int index) {
		if (fareNotes == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FareNote) fareNotes.remove(index);
	}

	/**
	 * It sorts the fareNotes of this <code>FareComponent</code> using the
	 * comparator passed.
	 */
	public void sortFareNotes(Comparator cmp) {
		if (fareNotes == null) {
			return;
		}
		Collections.sort(fareNotes, cmp);
	}

	/**
	 * It returns the originDestination contained in this <code>FareComponent</code>.
	 */
	public OriginDestination getOriginDestination() {
		return originDestination;
	}

	/**
	 * It sets the originDestination for this <code>FareComponent</code>.
	 */
	public void setOriginDestination(OriginDestination originDestination) {
		this.originDestination = originDestination;
	}

	/**
	 * It returns the priceDetail contained in this <code>FareComponent</code>.
	 */
	public PriceDetail getPriceDetail() {
		return priceDetail;
	}

	/**
	 * It sets the priceDetail for this <code>FareComponent</code>.
	 */
	public void setPriceDetail(PriceDetail priceDetail) {
		this.priceDetail = priceDetail;
	}

	/**
	 * It returns the pricingInfo contained in this <code>FareComponent</code>.
	 */
	public PartialTripPricingInfo getPricingInfo() {
		return pricingInfo;
	}

	/**
	 * It sets the pricingInfo for this <code>FareComponent</code>.
	 */
	public void setPricingInfo(PartialTripPricingInfo pricingInfo) {
		this.pricingInfo = pricingInfo;
	}

	/**
	 * It returns the number of segmentInfo contained in this
	 * <code>FareComponent</code>.
	 */
	public int getSegmentInfosSize() {
		if (segmentInfos == null) {
			return 0;
		} else {
			return segmentInfos.size();
		}
	}

	/**
	 * It returns true if and only if this <code>FareComponent</code> contains
	 * no segmentInfo.
	 */
	public boolean isSegmentInfosEmpty() {
		if (segmentInfos == null) {
			return true;
		} else {
			return segmentInfos.isEmpty();
		}
	}

	/**
	 * It removes all the segmentInfo from this <code>FareComponent</code>.
	 */
	public void clearSegmentInfos() {
		if (segmentInfos == null) {
			return;
		}
		segmentInfos.clear();
	}

	/**
	 * It returns true if the segmentInfo provided is contained into this
	 * <code>FareComponent</code>.
	 * 
	 * @param segmentInfo
	 *            The segmentInfo to be looked for.
	 */
	public boolean containsSegmentInfo(TicketFareSegmentInfo segmentInfo) {
		if (segmentInfos == null) {
			return false;
		} else {
			return segmentInfos.contains(segmentInfo);
		}
	}

	/**
	 * It returns an iterator through all the segmentInfos contained in this
	 * <code>FareComponent</code>.
	 */
	public Iterator getSegmentInfosIterator() {
		if (segmentInfos == null) {
			return EmptyIterator.getInstance();
		} else {
			return segmentInfos.iterator();
		}
	}

	/**
	 * It adds the segmentInfo provided to the segmentInfos contained in this
	 * <code>FareComponent</code>.
	 * 
	 * @param segmentInfo
	 *            The segmentInfo to be added.
	 */
	public boolean addSegmentInfo(TicketFareSegmentInfo segmentInfo) {
		if (segmentInfos == null) {
			segmentInfos = new ArrayList();
		}
		return segmentInfos.add(segmentInfo);
	}

	/**
	 * It removes the segmentInfo provided from the segmentInfos contained in
	 * this <code>FareComponent</code>.
	 * 
	 * @param segmentInfo
	 *            The segmentInfo to be removed.
	 */
	public boolean removeSegmentInfo(TicketFareSegmentInfo segmentInfo) {
		if (segmentInfos == null) {
			return false;
		}
		return segmentInfos.remove(segmentInfo);
	}

	/**
	 * It gets a segmentInfo from the segmentInfos collection contained in this
	 * <code>FareComponent</code>.
	 * 
	 * @param index
	 *            The position in the collection of the element to be returned.
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index is out of range (index < 0 || index >= size()).
	 */
	public TicketFareSegmentInfo getSegmentInfoAt(int index) {
		if (segmentInfos == null) {
			throw new IndexOutOfBoundsException();
		}
		return (TicketFareSegmentInfo) segmentInfos.get(index);
	}

	/**
	 * It adds segmentInfo provided to the segmentInfos collection contained in
	 * this <code>FareComponent</code>.
	 * 
	 * @param index
	 *            The position in the collection at which to add the element.
	 * @param segmentInfo
	 *            The segmentInfo to be added.
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index is out of range (index < 0 || index > size()).
	 */
	public void addSegmentInfoAt(int index, TicketFareSegmentInfo segmentInfo) {
		if (segmentInfos == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			segmentInfos = new ArrayList();
		}
		segmentInfos.add(index, segmentInfo);
	}

	/**
	 * It removes a segmentInfo from the segmentInfos collection contained in
	 * this <code>FareComponent</code>.
	 * 
	 * @param index
	 *            The position in the collection of the element to be returned.
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index is out of range (index < 0 || index >= size()).
	 */
	public TicketFareSegmentInfo removeSegmentInfoAt(int index) {
		if (segmentInfos == null) {
			throw new IndexOutOfBoundsException();
		}
		return (TicketFareSegmentInfo) segmentInfos.remove(index);
	}

	/**
	 * It sorts the segmentInfos of this <code>FareComponent</code> using the
	 * comparator passed.
	 */
	public void sortSegmentInfos(Comparator cmp) {
		if (segmentInfos == null) {
			return;
		}
		Collections.sort(segmentInfos, cmp);
	}

	/**
	 * A visitor that returns false from visit(this) stops descent into this component's children.
	 * Siblings visited by the caller are not affected.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return; // defensive
		}

		if (visitor.visit(this) == false) {
			return;
		}

		visitChildren(visitor);
	}

	/**
	 * Children are visited in a fixed order: the superclass part, then classDifferentials,
	 * fareNotes, originDestination, priceDetail, pricingInfo and segmentInfos. Null list elements
	 * are skipped.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);

		if (classDifferentials != null) {
			for (Iterator itClassDifferentials = classDifferentials.iterator(); itClassDifferentials.hasNext();) {
				final ClassDifferential visitable = (ClassDifferential) itClassDifferentials.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (fareNotes != null) {
			for (Iterator itFareNotes = fareNotes.iterator(); itFareNotes.hasNext();) {
				final FareNote visitable = (FareNote) itFareNotes.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (originDestination != null) {
			originDestination.accept(visitor);
		}
		if (priceDetail != null) {
			priceDetail.accept(visitor);
		}
		if (pricingInfo != null) {
			pricingInfo.accept(visitor);
		}
		if (segmentInfos != null) {
			for (Iterator itSegmentInfos = segmentInfos.iterator(); itSegmentInfos.hasNext();) {
				final TicketFareSegmentInfo visitable = (TicketFareSegmentInfo) itSegmentInfos.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}

	}
	
	/**
	 * The lists are shallow copies: the copy gets its own list objects, so adding or removing in
	 * one does not touch the other. The elements and the single-valued fields are still shared
	 * with this instance.
	 */
	public Object clone() throws CloneNotSupportedException {
		FareComponent copy = (FareComponent) super.clone();
		
		if (classDifferentials != null) {
			try {
				// The list's public clone() is called through reflection because the List
				// interface does not declare clone. Any failure, including a list type without a
				// public clone, ends up as CloneNotSupportedException carrying only the message.
				copy.classDifferentials = (List) classDifferentials.getClass().getMethod("clone").invoke(classDifferentials);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (fareNotes != null) {
			try {
				copy.fareNotes = (List) fareNotes.getClass().getMethod("clone").invoke(fareNotes);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		// These reference copies are intentional; the referenced objects are not cloned.
		copy.originDestination = originDestination;
		copy.priceDetail = priceDetail;
		copy.pricingInfo = pricingInfo;
		if (segmentInfos != null) {
			try {
				copy.segmentInfos = (List) segmentInfos.getClass().getMethod("clone").invoke(segmentInfos);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		return copy;
	}

	/**
	 * Null and empty lists compare equal here, so an untouched instance equals one whose lists
	 * were added to and then cleared. List equality depends on order and on element equals.
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof FareComponent)) {
			return false;
		}

		boolean eq = true;
		FareComponent other = (FareComponent) object;

		if (classDifferentials == null) {
			eq = eq && (other.classDifferentials == null || other.classDifferentials.isEmpty());
		} else if (other.classDifferentials == null) {
			// Here classDifferentials is non-null, so only its emptiness decides the result.
			eq = eq && (classDifferentials == null || classDifferentials.isEmpty());
		} else {
			eq = eq && classDifferentials.equals(other.classDifferentials);
		}
		// For single-valued fields, null equals only null.
		eq = eq && (fareComponentIndex == null ? other.fareComponentIndex == null : fareComponentIndex
				.equals(other.fareComponentIndex));
		if (fareNotes == null) {
			eq = eq && (other.fareNotes == null || other.fareNotes.isEmpty());
		} else if (other.fareNotes == null) {
			eq = eq && (fareNotes == null || fareNotes.isEmpty());
		} else {
			eq = eq && fareNotes.equals(other.fareNotes);
		}
		eq = eq && (originDestination == null ? other.originDestination == null : originDestination
				.equals(other.originDestination));
		eq = eq && (priceDetail == null ? other.priceDetail == null : priceDetail.equals(other.priceDetail));
		eq = eq && (pricingInfo == null ? other.pricingInfo == null : pricingInfo.equals(other.pricingInfo));
		if (segmentInfos == null) {
			eq = eq && (other.segmentInfos == null || other.segmentInfos.isEmpty());
		} else if (other.segmentInfos == null) {
			eq = eq && (segmentInfos == null || segmentInfos.isEmpty());
		} else {
			eq = eq && segmentInfos.equals(other.segmentInfos);
		}

		return eq;
	}

	/**
	 * The hash is a sum that starts at 314159. Null or empty lists add 0, which keeps it
	 * consistent with equals. For example, with everything null or empty and fareComponentIndex 3,
	 * the hash is 314162. Any overflow wraps silently.
	 */
	public int hashCode() {
		int hc = 314159;
		hc = hc + (classDifferentials == null || classDifferentials.isEmpty() ? 0 : classDifferentials.hashCode());
		hc = hc + (fareComponentIndex == null ? 0 : fareComponentIndex.hashCode());
		hc = hc + (fareNotes == null || fareNotes.isEmpty() ? 0 : fareNotes.hashCode());
		hc = hc + (originDestination == null ? 0 : originDestination.hashCode());
		hc = hc + (priceDetail == null ? 0 : priceDetail.hashCode());
		hc = hc + (pricingInfo == null ? 0 : pricingInfo.hashCode());
		hc = hc + (segmentInfos == null || segmentInfos.isEmpty() ? 0 : segmentInfos.hashCode());
		return hc;
	}
	
	/**
	 * The order of reads must mirror writeExternal exactly. One flag byte comes first, then each
	 * non-null field in declaration order. A set bit means that field is null and nothing else was
	 * written for it.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		
		// Bit 0x01 is clear, so an int count follows, then a boolean per element telling whether
		// an object follows. Null elements are restored as null.
		if ((nullOrNotNull[0] & 0x01) == 0) {
			// An existing list is kept and added to, not replaced.
			if (classDifferentials == null) {
				classDifferentials = new ArrayList();
			}
			int classDifferentialsLength = in.readInt();
			for (int i = 0; i < classDifferentialsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					ClassDifferential classDifferential = (ClassDifferential) in.readObject();
					classDifferentials.add(classDifferential);
				} else {
					classDifferentials.add(null);
				}
			}
		} else {
			classDifferentials = null;
		}
		if ((nullOrNotNull[0] & 0x02) == 0) {
			fareComponentIndex = (Integer) in.readObject();
		} else {
			fareComponentIndex = null;
		}
		if ((nullOrNotNull[0] & 0x04) == 0) {
			if (fareNotes == null) {
				fareNotes = new ArrayList();
			}
			int fareNotesLength = in.readInt();
			for (int i = 0; i < fareNotesLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					FareNote fareNote = (FareNote) in.readObject();
					fareNotes.add(fareNote);
				} else {
					fareNotes.add(null);
				}
			}
		} else {
			fareNotes = null;
		}
		// Bit 0x08 is neither set by writeExternal nor tested here. The bits in use are 0x01,
		// 0x02, 0x04, 0x10, 0x20, 0x40 and 0x80, and both methods must keep the same mapping.
		if ((nullOrNotNull[0] & 0x10) == 0) {
			originDestination = (OriginDestination) in.readObject();
		} else {
			originDestination = null;
		}
		if ((nullOrNotNull[0] & 0x20) == 0) {
			priceDetail = (PriceDetail) in.readObject();
		} else {
			priceDetail = null;
		}
		if ((nullOrNotNull[0] & 0x40) == 0) {
			pricingInfo = (PartialTripPricingInfo) in.readObject();
		} else {
			pricingInfo = null;
		}
		// 0x80 is the sign bit of the byte. The & test still isolates it correctly.
		if ((nullOrNotNull[0] & 0x80) == 0) {
			if (segmentInfos == null) {
				segmentInfos = new ArrayList();
			}
			int segmentInfosLength = in.readInt();
			for (int i = 0; i < segmentInfosLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					TicketFareSegmentInfo segmentInfo = (TicketFareSegmentInfo) in.readObject();
					segmentInfos.add(segmentInfo);
				} else {
					segmentInfos.add(null);
				}
			}
		} else {
			segmentInfos = null;
		}
	}
	
	/**
	 * Writes one flag byte with a bit set for each null field, then the non-null fields in
	 * declaration order. An empty list has a clear bit and is written with count 0, so it reads
	 * back as an empty list, not null.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if (classDifferentials == null) {
			nullOrNotNull[0] |= 0x01;
		}
		if (fareComponentIndex == null) {
			nullOrNotNull[0] |= 0x02;
		}
		if (fareNotes == null) {
			nullOrNotNull[0] |= 0x04;
		}
		if (originDestination == null) {
			nullOrNotNull[0] |= 0x10;
		}
		if (priceDetail == null) {
			nullOrNotNull[0] |= 0x20;
		}
		if (pricingInfo == null) {
			nullOrNotNull[0] |= 0x40;
		}
		if (segmentInfos == null) {
			nullOrNotNull[0] |= 0x80;
		}
		
		// The flag byte must go out before any field data, because readExternal reads it first to
		// learn which fields follow.
		out.write(nullOrNotNull);
		
		if (classDifferentials != null) {
			out.writeInt(classDifferentials.size());
			for (Iterator it = classDifferentials.iterator(); it.hasNext();) {
				ClassDifferential classDifferential = (ClassDifferential) it.next();
				// Null elements are written as false alone, with no object, so readExternal can
				// rebuild list positions exactly.
				boolean b = classDifferential != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(classDifferential);
				}
			}
		}
		if (fareComponentIndex != null) {
			out.writeObject(fareComponentIndex);
		}
		if (fareNotes != null) {
			out.writeInt(fareNotes.size());
			for (Iterator it = fareNotes.iterator();it.hasNext();){
				FareNote fareNote = (FareNote) it.next();
				boolean b = fareNote != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(fareNote);
				}
			}
		}
		if (originDestination != null) {
			out.writeObject(originDestination);
		}
		if (priceDetail != null) {
			out.writeObject(priceDetail);
		}
		if (pricingInfo != null) {
			out.writeObject(pricingInfo);
		}
		if (segmentInfos != null) {
			out.writeInt(segmentInfos.size());
			for (Iterator it = segmentInfos.iterator(); it.hasNext();) {
				TicketFareSegmentInfo segmentInfo = (TicketFareSegmentInfo) it.next();
				boolean b = segmentInfo != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(segmentInfo);
				}
			}
		}
	}

}
