/*
 * Holds a pricing request: an id, a pricing preference, an optional forced pricing type, a set of
 * segment groups, ordered lists of segments and travellers, and a metadata holder that
 * PricingRequestMetadataHolder.getMetaHolder attaches on first use. The three collections start
 * null and are created only on the first add or when readExternal reads them, so the size, empty,
 * contains and iterator accessors treat null as empty while the index methods throw. accept walks
 * the preference and every non-null collection element with a visitor, clone gives the copy its
 * own collection containers but shares the elements, and equals and hashCode treat a null
 * collection like an empty one. writeExternal and readExternal must stay in step: a one-byte null
 * mask, then the non-null fields in one fixed order.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.request.Input;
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
import java.util.HashSet;
import java.util.Iterator;

@SuppressWarnings("serial")
public class PricingRequest extends EntityImpl implements Input {

	private java.lang.Integer id;

	private PricingPreference pricingPreference;

	/**
	 * Raw set of SegmentGroup, null until the first addSegmentGroup or a read; as a HashSet it
	 * rejects duplicates by equals, and writeExternal and visitChildren follow its iteration
	 * order, not insertion order.
	 */
	private java.util.Set segmentGroups;

	/**
	 * Raw list of ServiceSegmentInfo in caller-defined order, null until the first add or a read;
	 * duplicates and null elements are kept.
	 */
	private java.util.List segments;

	/**
	 * Raw list of Traveller, created lazily and ordered like segments.
	 */
	private java.util.List travellers;

	/**
	 * Protected so that PricingRequestMetadataHolder.getMetaHolder in this package can create and
	 * store it; equals, hashCode and visitChildren leave it out, while writeExternal and
	 * readExternal carry it.
	 */
	protected PricingRequestMetadataHolder pricingRequestMetadataHolder;

	/** The pricing type forced on the request, null when none is forced. */
	private java.lang.String forcePricingType;

	public java.lang.Integer getId() {
		return id;
	}

	public void setId(java.lang.Integer id) {
		this.id = id;
	}

	public java.lang.String getForcePricingType() {
		return forcePricingType;
	}

	public void setForcePricingType(java.lang.String forcePricingType) {
		this.forcePricingType = forcePricingType;
	}

	public PricingPreference getPricingPreference() {
		return pricingPreference;
	}

	public void setPricingPreference(PricingPreference pricingPreference) {
		this.pricingPreference = pricingPreference;
	}

	public int getSegmentGroupsSize() {
		if (segmentGroups == null) {
			return 0;
		}
		return segmentGroups.size();
	}

	public boolean isSegmentGroupsEmpty() {
		if (segmentGroups == null) {
			return true;
		}
		return segmentGroups.isEmpty();
	}

	public void clearSegmentGroups() {
		if (segmentGroups == null) {
			return;
		}
		segmentGroups.clear();
	}

	public boolean containsSegmentGroup(
			com.dalrotia.ocg.objectmodel.common.journey.SegmentGroup segmentGroup) {
		if (segmentGroups == null) {
			return false;
		}
		return segmentGroups.contains(segmentGroup);
	}

	public Iterator getSegmentGroupsIterator() {
		if (segmentGroups == null) {
			return EmptyIterator.getInstance();
		}
		return segmentGroups.iterator();
	}

	/**
	 * Creates the HashSet on first use; returns false and leaves the set unchanged when an equal
	 * group is already present.
	 */
	public boolean addSegmentGroup(
			com.dalrotia.ocg.objectmodel.common.journey.SegmentGroup segmentGroup) {
		if (segmentGroups == null) {
			segmentGroups = new HashSet();
		}
		return segmentGroups.add(segmentGroup);
	}

	/**
	 * Returns false without creating the set when it was never made.
	 */
	public boolean removeSegmentGroup(
			com.dalrotia.ocg.objectmodel.common.journey.SegmentGroup segmentGroup) {
		if (segmentGroups == null) {
			return false;
		}
		return segmentGroups.remove(segmentGroup);
	}

	public int getSegmentsSize() {
		if (segments == null) {
			return 0;
		}
		return segments.size();
	}

	public boolean isSegmentsEmpty() {
		if (segments == null) {
			return true;
		}
		return segments.isEmpty();
	}

	public void clearSegments() {
		if (segments == null) {
			return;
		}
		segments.clear();
	}

	public boolean containsSegment(
			com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo segment) {
		if (segments == null) {
			return false;
		}
		return segments.contains(segment);
	}

	public Iterator getSegmentsIterator() {
		if (segments == null) {
			return EmptyIterator.getInstance();
		}
		return segments.iterator();
	}

	public boolean addSegment(
			com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo segment) {
		if (segments == null) {
			segments = new ArrayList();
		}
		return segments.add(segment);
	}

	public boolean removeSegment(
			com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo segment) {
		if (segments == null) {
			return false;
		}
		return segments.remove(segment);
	}

	/**
	 * A never-created list throws the same exception type as an out-of-range index on a real list,
	 * so callers cannot tell never-created from empty.
	 */
	public com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo getSegmentAt(
			int index) {
		if (segments == null) {
			throw new IndexOutOfBoundsException();
		}
		return (com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo) segments.get(index);
	}

	/**
	 * On a null list only index 0 is accepted, which creates the list and inserts the first
	 * element; any other index throws before anything is created. Once the list exists ArrayList
	 * allows 0 to size, e.g. index 3 on a three-element list appends.
	 */
	public void addSegmentAt(
			int index,
			com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo segment) {
		if (segments == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			segments = new ArrayList();
		}
		segments.add(index, segment);
	}

	public com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo removeSegmentAt(
			int index) {
		if (segments == null) {
			throw new IndexOutOfBoundsException();
		}
		return (com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo) segments.remove(index);
	}

	/**
	 * Sorts in place; a null comparator uses natural ordering, so the elements must then be
	 * Comparable.
	 */
	public void sortSegments(Comparator cmp) {
		if (segments == null) {
			return;
		}
		Collections.sort(segments, cmp);
	}

	public int getTravellersSize() {
		if (travellers == null) {
			return 0;
		}
		return travellers.size();
	}

	public boolean isTravellersEmpty() {
		if (travellers == null) {
			return true;
		}
		return travellers.isEmpty();
	}

	public void clearTravellers() {
		if (travellers == null) {
			return;
		}
		travellers.clear();
	}

	public boolean containsTraveller(
			com.dalrotia.ocg.objectmodel.common.traveller.Traveller traveller) {
		if (travellers == null) {
			return false;
		}
		return travellers.contains(traveller);
	}

	public Iterator getTravellersIterator() {
		if (travellers == null) {
			return EmptyIterator.getInstance();
		}
		return travellers.iterator();
	}

	public boolean addTraveller(
			com.dalrotia.ocg.objectmodel.common.traveller.Traveller traveller) {
		if (travellers == null) {
			travellers = new ArrayList();
		}
		return travellers.add(traveller);
	}

	public boolean removeTraveller(
			com.dalrotia.ocg.objectmodel.common.traveller.Traveller traveller) {
		if (travellers == null) {
			return false;
		}
		return travellers.remove(traveller);
	}

	public com.dalrotia.ocg.objectmodel.common.traveller.Traveller getTravellerAt(
			int index) {
		if (travellers == null) {
			throw new IndexOutOfBoundsException();
		}
		return (com.dalrotia.ocg.objectmodel.common.traveller.Traveller) travellers.get(index);
	}

	/**
	 * Same rule as addSegmentAt: on a null list only index 0 is allowed.
	 */
	public void addTravellerAt(
			int index,
			com.dalrotia.ocg.objectmodel.common.traveller.Traveller traveller) {
		if (travellers == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			travellers = new ArrayList();
		}
		travellers.add(index, traveller);
	}

	public com.dalrotia.ocg.objectmodel.common.traveller.Traveller removeTravellerAt(
			int index) {
		if (travellers == null) {
			throw new IndexOutOfBoundsException();
		}
		return (com.dalrotia.ocg.objectmodel.common.traveller.Traveller) travellers.remove(index);
	}

	public void sortTravellers(Comparator cmp) {
		if (travellers == null) {
			return;
		}
		Collections.sort(travellers, cmp);
	}

	/**
	 * A visitor whose visit returns false stops the walk at this object, so none of its children
	 * are visited; a null visitor is ignored.
	 */
	@Override
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Visits the inherited children first, then the preference, each segment group, each segment
	 * and each traveller, skipping null entries; id, forcePricingType and the metadata holder are
	 * not visited.
	 */
	@Override
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (pricingPreference != null) {
			pricingPreference.accept(visitor);
		}
		if (segmentGroups != null) {
			Visitable visitable;
			for (Iterator it = segmentGroups.iterator(); it.hasNext();) {
				visitable = (com.dalrotia.ocg.objectmodel.common.journey.SegmentGroup) it.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (segments != null) {
			Visitable visitable;
			for (Iterator it = segments.iterator(); it.hasNext();) {
				visitable = (com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo) it.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (travellers != null) {
			Visitable visitable;
			for (Iterator it = travellers.iterator(); it.hasNext();) {
				visitable = (com.dalrotia.ocg.objectmodel.common.traveller.Traveller) it.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		PricingRequest copy = (PricingRequest) super.clone();
		// The preference object is shared with the original, not copied.
		copy.pricingPreference = pricingPreference;
		// Each collection's public clone is called reflectively because the declared types Set and
		// List do not expose clone; for HashSet and ArrayList this yields a new container holding
		// the same element objects, and any reflection failure becomes CloneNotSupportedException.
		if (segmentGroups != null) {
			try {
				copy.segmentGroups = (java.util.Set) segmentGroups
						.getClass().getMethod("clone").invoke(segmentGroups);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (segments != null) {
			try {
				copy.segments = (java.util.List) segments
						.getClass().getMethod("clone").invoke(segments);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (travellers != null) {
			try {
				copy.travellers = (java.util.List) travellers
						.getClass().getMethod("clone").invoke(travellers);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	/**
	 * Compares id, preference, forcePricingType and the three collections, but not the metadata
	 * holder. A null collection matches an empty one on the other side: segments null against an
	 * empty list compares equal, while null against a one-element list does not.
	 */
	@Override
	public boolean equals(Object object) {
		if (object == null || !(object instanceof PricingRequest)) {
			return false;
		}
		boolean eq = true;
		PricingRequest other = (PricingRequest) object;
		eq = eq
				&& (id == null ? (other.id == null) : id
						.equals(other.id));
		eq = eq
				&& (pricingPreference == null ? (other.pricingPreference == null)
						: pricingPreference.equals(other.pricingPreference));
		eq = eq
				&& (forcePricingType == null ? (other.forcePricingType == null)
						: forcePricingType.equals(other.forcePricingType));
		if (segmentGroups == null) {
			eq = eq
					&& (other.segmentGroups == null || other.segmentGroups
							.isEmpty());
		} else if (other.segmentGroups == null) {
			eq = eq
					&& (segmentGroups == null || segmentGroups
							.isEmpty());
		} else {
			// Set equality ignores order, whereas the list comparisons below do not, so the same
			// segments in another order are unequal.
			eq = eq && segmentGroups.equals(other.segmentGroups);
		}
		if (segments == null) {
			eq = eq && (other.segments == null || other.segments.isEmpty());
		} else if (other.segments == null) {
			eq = eq && (segments == null || segments.isEmpty());
		} else {
			eq = eq && segments.equals(other.segments);
		}
		if (travellers == null) {
			eq = eq
					&& (other.travellers == null || other.travellers
							.isEmpty());
		} else if (other.travellers == null) {
			eq = eq && (travellers == null || travellers.isEmpty());
		} else {
			eq = eq && travellers.equals(other.travellers);
		}
		return eq;
	}

	/**
	 * Sums field hashes onto a fixed seed, wrapping on int overflow; null and empty collections
	 * both add 0 and the metadata holder is left out, matching what equals compares so that equal
	 * requests hash alike.
	 */
	@Override
	public int hashCode() {
		int hc = 0x4CB2F;
		hc += (id == null ? 0 : id.hashCode());
		hc += (pricingPreference == null ? 0 : pricingPreference.hashCode());
		hc += (forcePricingType == null ? 0 : forcePricingType.hashCode());
		hc += (segmentGroups == null || segmentGroups.isEmpty() ? 0
				: segmentGroups.hashCode());
		hc += (segments == null || segments.isEmpty() ? 0 : segments.hashCode());
		hc += (travellers == null || travellers.isEmpty() ? 0 : travellers
				.hashCode());
		return hc;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// Fields must be read in exactly the order writeExternal writes them, since the stream
		// carries no field names.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A set bit means the field was null and nothing follows for it. Bits: 1 metadata holder,
		// 2 id, 4 preference, 8 segment groups, 16 segments, 32 travellers, 64 force pricing type.
		if ((nullOrNotNull[0] & 1) == 0) {
			pricingRequestMetadataHolder = (PricingRequestMetadataHolder) in
					.readObject();
		} else {
			pricingRequestMetadataHolder = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			id = (java.lang.Integer) in.readObject();
		} else {
			id = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			pricingPreference = (PricingPreference) in.readObject();
		} else {
			pricingPreference = null;
		}
		if ((nullOrNotNull[0] & 8) == 0) {
			// An existing set is reused rather than replaced, so the groups read here join
			// whatever it already holds; on a fresh object the field is null and a new HashSet is
			// made.
			if (segmentGroups == null) {
				segmentGroups = new HashSet();
			}
			// The count is followed by one boolean per element, true meaning an object follows and
			// false meaning the element was null.
			int segmentGroupsLength = in.readInt();
			boolean b;
			com.dalrotia.ocg.objectmodel.common.journey.SegmentGroup segmentGroup;
			for (int i = 0; i < segmentGroupsLength; i++) {
				b = in.readBoolean();
				if (b) {
					segmentGroup = (com.dalrotia.ocg.objectmodel.common.journey.SegmentGroup) in
							.readObject();
					segmentGroups.add(segmentGroup);
				} else {
					// Adds a null element; a HashSet keeps at most one.
					segmentGroups.add(null);
				}
			}
		} else {
			// Mask bit set means the field was null when written, so it is cleared rather than
			// left at an earlier value.
			segmentGroups = null;
		}
		if ((nullOrNotNull[0] & 16) == 0) {
			// Reused in the same way as the segment groups set.
			if (segments == null) {
				segments = new ArrayList();
			}
			int segmentsLength = in.readInt();
			boolean b;
			com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo segment;
			for (int i = 0; i < segmentsLength; i++) {
				b = in.readBoolean();
				if (b) {
					segment = (com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo) in
							.readObject();
					segments.add(segment);
				} else {
					segments.add(null);
				}
			}
		} else {
			segments = null;
		}
		if ((nullOrNotNull[0] & 32) == 0) {
			if (travellers == null) {
				travellers = new ArrayList();
			}
			int travellersLength = in.readInt();
			boolean b;
			com.dalrotia.ocg.objectmodel.common.traveller.Traveller traveller;
			for (int i = 0; i < travellersLength; i++) {
				b = in.readBoolean();
				if (b) {
					traveller = (com.dalrotia.ocg.objectmodel.common.traveller.Traveller) in
							.readObject();
					travellers.add(traveller);
				} else {
					travellers.add(null);
				}
			}
		} else {
			travellers = null;
		}
		// forcePricingType comes last, after travellers, matching the write order.
		if ((nullOrNotNull[0] & 64) == 0) {
			forcePricingType = (java.lang.String) in.readObject();
		} else {
			forcePricingType = null;
		}
	}

	/**
	 * Example: a request with only id and segments set marks bits 1, 4, 8, 32 and 64, giving
	 * header 109, followed by the id object, then the segment count with a flag and object for
	 * each segment.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Header byte: each set bit marks a null field, which is then not written
		byte[] nullOrNotNull = new byte[1];
		if (pricingRequestMetadataHolder == null) {
			nullOrNotNull[0] |= 1;
		}
		if (id == null) {
			nullOrNotNull[0] |= 2;
		}
		if (pricingPreference == null) {
			nullOrNotNull[0] |= 4;
		}
		if (segmentGroups == null) {
			nullOrNotNull[0] |= 8;
		}
		if (segments == null) {
			nullOrNotNull[0] |= 16;
		}
		if (travellers == null) {
			nullOrNotNull[0] |= 32;
		}
		if (forcePricingType == null) {
			nullOrNotNull[0] |= 64;
		}
		out.write(nullOrNotNull);
		if (pricingRequestMetadataHolder != null) {
			out.writeObject(pricingRequestMetadataHolder);
		}
		if (id != null) {
			out.writeObject(id);
		}
		if (pricingPreference != null) {
			out.writeObject(pricingPreference);
		}
		if (segmentGroups != null) {
			// The size written must equal the number of flag entries the loop writes, or
			// readExternal falls out of alignment; elements go out in HashSet iteration order,
			// which readExternal does not rely on because it rebuilds a set.
			out.writeInt(segmentGroups.size());
			boolean b;
			com.dalrotia.ocg.objectmodel.common.journey.SegmentGroup segmentGroup;
			for (Iterator it = segmentGroups.iterator(); it.hasNext();) {
				segmentGroup = (com.dalrotia.ocg.objectmodel.common.journey.SegmentGroup) it.next();
				b = segmentGroup != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(segmentGroup);
				}
			}
		}
		if (segments != null) {
			// Segments are written in index order and readExternal appends them in that order, so
			// list order survives the round trip.
			out.writeInt(segments.size());
			boolean b;
			com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo segment;
			for (Iterator it = segments.iterator(); it.hasNext();) {
				segment = (com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo) it.next();
				b = segment != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(segment);
				}
			}
		}
		if (travellers != null) {
			out.writeInt(travellers.size());
			boolean b;
			com.dalrotia.ocg.objectmodel.common.traveller.Traveller traveller;
			for (Iterator it = travellers.iterator(); it.hasNext();) {
				traveller = (com.dalrotia.ocg.objectmodel.common.traveller.Traveller) it.next();
				b = traveller != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(traveller);
				}
			}
		}
		if (forcePricingType != null) {
			out.writeObject(forcePricingType);
		}
	}
}
