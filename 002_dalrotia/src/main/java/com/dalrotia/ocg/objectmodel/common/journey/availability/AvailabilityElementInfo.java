/*
 * Holds one availability result element on top of ServiceElementInfo: three lists (ancillary
 * services, availabilities, segments) plus single-valued supplier, rules, ticketing flags and a
 * ticketless mode. Each list stays null until the first add, and every list accessor treats null
 * as an empty list. accept and visitChildren pass a Visitor down through the child objects. clone,
 * equals and hashCode keep the null-equals-empty view of the lists. readExternal and writeExternal
 * share one wire layout, so a field added to one of them must be added to the other in the same
 * position.
 */
package com.dalrotia.ocg.objectmodel.common.journey.availability;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceElementInfo;
import com.dalrotia.ocg.objectmodel.common.rules.RulesInfo;
import com.dalrotia.ocg.objectmodel.middleware.AncillaryService;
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
 * Raw List types are used throughout, so each element read from a list is cast to its element type
 * by hand.
 */
@SuppressWarnings("unchecked")
public class AvailabilityElementInfo extends ServiceElementInfo {
	/**
	 * Created by addAncillaryService or addAncillaryServiceAt and never reset to null except by
	 * readExternal; null simply means no entries.
	 */
	private List ancillaryServices;

	private List availabilities;

	private Boolean eTicket;

	/**
	 * The only field with a non-null default; readExternal overwrites it, and sets it to null when
	 * the writer's mask bit 8 was set.
	 */
	private Boolean fullyProviderSupported = true;

	private CodeDescriptor majoritySupplier;

	private RulesInfo rulesInfo;

	private List segments;

	/**
	 * Written to the stream by its name() string rather than with writeObject.
	 */
	private MODTicketless ticketless;

	public int getAncillaryServicesSize() {
		return ancillaryServices == null ? 0 : ancillaryServices.size();
	}

	public boolean isAncillaryServicesEmpty() {
		return ancillaryServices == null ? true : ancillaryServices.isEmpty();
	}

	public void clearAncillaryServices() {
		if (ancillaryServices == null)
			return;
		ancillaryServices.clear();
	}

	public boolean containsAncillaryService(AncillaryService ancillaryService) {
		return ancillaryServices == null ? false
				: ancillaryServices.contains(ancillaryService);
	}

	public Iterator getAncillaryServicesIterator() {
		return ancillaryServices == null ? EmptyIterator.getInstance()
				: ancillaryServices.iterator();
	}

	public boolean addAncillaryService(AncillaryService ancillaryService) {
		if (ancillaryServices == null)
			ancillaryServices = new ArrayList();
		return ancillaryServices.add(ancillaryService);
	}

	public boolean removeAncillaryService(AncillaryService ancillaryService) {
		return ancillaryServices == null ? false : ancillaryServices
				.remove(ancillaryService);
	}

	/**
	 * A null list throws IndexOutOfBoundsException for any index, the same result an empty list
	 * gives, so callers see no difference.
	 */
	public AncillaryService getAncillaryServiceAt(int i) {
		if (ancillaryServices == null)
			throw new IndexOutOfBoundsException();
		return (AncillaryService) ancillaryServices.get(i);
	}

	/**
	 * On a null list only index 0 is a valid insert position, as it would be for an empty list;
	 * the list is created only after that check, so a bad index leaves the field null.
	 */
	public void addAncillaryServiceAt(int i, AncillaryService ancillaryService) {
		if (ancillaryServices == null) {
			if (i != 0)
				throw new IndexOutOfBoundsException();
			ancillaryServices = new ArrayList();
		}
		ancillaryServices.add(i, ancillaryService);
	}

	public AncillaryService removeAncillaryServiceAt(int i) {
		if (ancillaryServices == null)
			throw new IndexOutOfBoundsException();
		return (AncillaryService) ancillaryServices.remove(i);
	}

	/**
	 * Collections.sort is stable, so elements the comparator ranks equal keep their relative
	 * order; a null list is left untouched.
	 */
	public void sortAncillaryServices(Comparator cmp) {
		if (ancillaryServices == null)
			return;
		Collections.sort(ancillaryServices, cmp);
	}

	public int getAvailabilitiesSize() {
		return availabilities == null ? 0 : availabilities.size();
	}

	public boolean isAvailabilitiesEmpty() {
		return availabilities == null ? true : availabilities.isEmpty();
	}

	public void clearAvailabilities() {
		if (availabilities == null)
			return;
		availabilities.clear();
	}

	public boolean containsAvailability(ResultProductClass availability) {
		return availabilities == null ? false : availabilities
				.contains(availability);
	}

	public Iterator getAvailabilitiesIterator() {
		return availabilities == null ? EmptyIterator.getInstance()
				: availabilities.iterator();
	}

	public boolean addAvailability(ResultProductClass availability) {
		if (availabilities == null)
			availabilities = new ArrayList();
		return availabilities.add(availability);
	}

	public boolean removeAvailability(ResultProductClass availability) {
		return availabilities == null ? false : availabilities
				.remove(availability);
	}

	public ResultProductClass getAvailabilityAt(int i) {
		if (availabilities == null)
			throw new IndexOutOfBoundsException();
		return (ResultProductClass) availabilities.get(i);
	}

	public void addAvailabilityAt(int i, ResultProductClass availability) {
		if (availabilities == null) {
			if (i != 0)
				throw new IndexOutOfBoundsException();
			availabilities = new ArrayList();
		}
		availabilities.add(i, availability);
	}

	public ResultProductClass removeAvailabilityAt(int i) {
		if (availabilities == null)
			throw new IndexOutOfBoundsException();
		return (ResultProductClass) availabilities.remove(i);
	}

	public void sortAvailabilities(Comparator cmp) {
		if (availabilities == null)
			return;
		Collections.sort(availabilities, cmp);
	}

	public Boolean getETicket() {
		return eTicket;
	}

	public void setETicket(Boolean eTicket) {
		this.eTicket = eTicket;
	}

	public Boolean getFullyProviderSupported() {
		return fullyProviderSupported;
	}

	public void setFullyProviderSupported(Boolean fullyProviderSupported) {
		this.fullyProviderSupported = fullyProviderSupported;
	}

	public CodeDescriptor getMajoritySupplier() {
		return majoritySupplier;
	}

	public void setMajoritySupplier(CodeDescriptor majoritySupplier) {
		this.majoritySupplier = majoritySupplier;
	}

	public RulesInfo getRulesInfo() {
		return rulesInfo;
	}

	public void setRulesInfo(RulesInfo rulesInfo) {
		this.rulesInfo = rulesInfo;
	}

	public int getSegmentsSize() {
		return segments == null ? 0 : segments.size();
	}

	public boolean isSegmentsEmpty() {
		return segments == null ? true : segments.isEmpty();
	}

	public void clearSegments() {
		if (segments == null)
			return;
		segments.clear();
	}

	public boolean containsSegment(AvailabilitySegmentInfo segment) {
		return segments == null ? false : segments.contains(segment);
	}

	public Iterator getSegmentsIterator() {
		return segments == null ? EmptyIterator.getInstance() : segments
				.iterator();
	}

	public boolean addSegment(AvailabilitySegmentInfo segment) {
		if (segments == null)
			segments = new ArrayList();
		return segments.add(segment);
	}

	public boolean removeSegment(AvailabilitySegmentInfo segment) {
		return segments == null ? false : segments.remove(segment);
	}

	public AvailabilitySegmentInfo getSegmentAt(int i) {
		if (segments == null)
			throw new IndexOutOfBoundsException();
		return (AvailabilitySegmentInfo) segments.get(i);
	}

	public void addSegmentAt(int i, AvailabilitySegmentInfo segment) {
		if (segments == null) {
			if (i != 0)
				throw new IndexOutOfBoundsException();
			segments = new ArrayList();
		}
		segments.add(i, segment);
	}

	public AvailabilitySegmentInfo removeSegmentAt(int i) {
		if (segments == null)
			throw new IndexOutOfBoundsException();
		return (AvailabilitySegmentInfo) segments.remove(i);
	}

	public void sortSegments(Comparator cmp) {
		if (segments == null)
			return;
		Collections.sort(segments, cmp);
	}

	public MODTicketless getTicketless() {
		return ticketless;
	}

	public void setTicketless(MODTicketless ticketless) {
		this.ticketless = ticketless;
	}

	/**
	 * Returning false from visit skips this element's children entirely, which lets a visitor
	 * prune the walk.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	/**
	 * Children are visited in the order superclass, ancillary services, availabilities,
	 * majoritySupplier, rulesInfo, segments; null list entries are skipped; eTicket,
	 * fullyProviderSupported and ticketless are never passed to the visitor.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (ancillaryServices != null) {
			for (Iterator itAncillaryServices = ancillaryServices.iterator(); itAncillaryServices
					.hasNext();) {
				AncillaryService ancillaryService = (AncillaryService) itAncillaryServices
						.next();
				if (ancillaryService != null)
					ancillaryService.accept(visitor);
			}
		}
		if (availabilities != null) {
			for (Iterator itAvailabilities = availabilities.iterator(); itAvailabilities
					.hasNext();) {
				ResultProductClass availability = (ResultProductClass) itAvailabilities
						.next();
				if (availability != null)
					availability.accept(visitor);
			}
		}
		if (majoritySupplier != null)
			majoritySupplier.accept(visitor);
		if (rulesInfo != null)
			rulesInfo.accept(visitor);
		if (segments != null) {
			for (Iterator itSegments = segments.iterator(); itSegments
					.hasNext();) {
				AvailabilitySegmentInfo segment = (AvailabilitySegmentInfo) itSegments
						.next();
				if (segment != null)
					segment.accept(visitor);
			}
		}
	}

	/**
	 * The lists are typed as List, which declares no public clone, so clone is looked up and
	 * invoked by reflection on the runtime class; with the ArrayList instances this class creates,
	 * the copy gets new lists holding the same element references.
	 */
	public Object clone() throws CloneNotSupportedException {
		AvailabilityElementInfo copy = (AvailabilityElementInfo) super.clone();
		if (ancillaryServices != null) {
			try {
				copy.ancillaryServices = (List) ancillaryServices.getClass()
						.getMethod("clone").invoke(ancillaryServices);
			} catch (Exception ex) {
				// Any reflection failure is reported as CloneNotSupportedException carrying only
				// the original message, not its cause.
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (availabilities != null) {
			try {
				copy.availabilities = (List) availabilities.getClass()
						.getMethod("clone").invoke(availabilities);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		// The supplier, rules and ticketless references are shared between original and copy
		// rather than cloned.
		copy.majoritySupplier = majoritySupplier;
		copy.rulesInfo = rulesInfo;
		if (segments != null) {
			try {
				copy.segments = (List) segments.getClass().getMethod("clone")
						.invoke(segments);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		copy.ticketless = ticketless;
		return copy;
	}

	@Override
	public boolean equals(Object object) {
		// Checks the type first, so the cast below cannot fail.
		if (object == null || !(object instanceof AvailabilityElementInfo))
			return false;
		// Every field is folded into eq with &=, so all comparisons run even after one has already
		// failed.
		boolean eq = super.equals(object);
		AvailabilityElementInfo other = (AvailabilityElementInfo) object;
		// A null list and an empty list count as equal: if this object's ancillaryServices is null
		// and the other holds an empty ArrayList, the check yields true.
		if (ancillaryServices == null) {
			eq &= (other.ancillaryServices == null || other.ancillaryServices
					.isEmpty());
		} else if (other.ancillaryServices == null) {
			eq &= (ancillaryServices == null || ancillaryServices.isEmpty());
		} else {
			// When both lists exist, List.equals compares element by element in order, so the same
			// services in a different order are not equal.
			eq &= ancillaryServices.equals(other.ancillaryServices);
		}
		if (availabilities == null) {
			eq &= (other.availabilities == null || other.availabilities
					.isEmpty());
		} else if (other.availabilities == null) {
			eq &= (availabilities == null || availabilities.isEmpty());
		} else {
			eq &= availabilities.equals(other.availabilities);
		}
		eq &= (eTicket == null ? other.eTicket == null : eTicket
				.equals(other.eTicket));
		eq &= (fullyProviderSupported == null ? other.fullyProviderSupported == null
				: fullyProviderSupported.equals(other.fullyProviderSupported));
		eq &= (majoritySupplier == null ? other.majoritySupplier == null
				: majoritySupplier.equals(other.majoritySupplier));
		eq &= (rulesInfo == null ? other.rulesInfo == null : rulesInfo
				.equals(other.rulesInfo));
		if (segments == null) {
			eq &= (other.segments == null || other.segments.isEmpty());
		} else if (other.segments == null) {
			eq &= (segments == null || segments.isEmpty());
		} else {
			eq &= segments.equals(other.segments);
		}
		eq &= (ticketless == null ? other.ticketless == null : ticketless
				.equals(other.ticketless));
		return eq;
	}

	@Override
	public int hashCode() {
		// Empty and null lists both add 0, keeping hashCode consistent with equals, which treats
		// them as the same.
		int hc = super.hashCode();
		hc += (ancillaryServices == null || ancillaryServices.isEmpty() ? 0
				: ancillaryServices.hashCode());
		hc += (availabilities == null || availabilities.isEmpty() ? 0
				: availabilities.hashCode());
		hc += (eTicket == null ? 0 : eTicket.hashCode());
		hc += (fullyProviderSupported == null ? 0 : fullyProviderSupported
				.hashCode());
		hc += (majoritySupplier == null ? 0 : majoritySupplier.hashCode());
		hc += (rulesInfo == null ? 0 : rulesInfo.hashCode());
		hc += (segments == null || segments.isEmpty() ? 0 : segments.hashCode());
		hc += (ticketless == null ? 0 : ticketless.hashCode());
		return hc;
	}

	/**
	 * Reads the exact layout writeExternal produces: superclass data, one mask byte, then only the
	 * fields whose bit is clear, in the same order.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A clear bit means the field was present; for example a mask of 69 (1 + 4 + 64) means
		// ancillaryServices, eTicket and segments were null and nothing was written for them.
		if ((nullOrNotNull[0] & 1) == 0) {
			// An existing list is kept, so entries read from the stream are appended after any it
			// already holds.
			if (ancillaryServices == null)
				ancillaryServices = new ArrayList();
			// The element count written by writeExternal comes first, followed by one presence
			// flag per element.
			int ancillaryServicesLength = in.readInt();
			for (int i = 0; i < ancillaryServicesLength; ++i) {
				// The presence flag lets null elements survive a round trip as null entries at the
				// same positions.
				boolean b = in.readBoolean();
				if (b) {
					AncillaryService ancillaryService = (AncillaryService) in
							.readObject();
					ancillaryServices.add(ancillaryService);
				} else {
					ancillaryServices.add(null);
				}
			}
		} else {
			ancillaryServices = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			if (availabilities == null)
				availabilities = new ArrayList();
			int availabilitiesLength = in.readInt();
			for (int i = 0; i < availabilitiesLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					ResultProductClass availability = (ResultProductClass) in
							.readObject();
					availabilities.add(availability);
				} else {
					availabilities.add(null);
				}
			}
		} else {
			availabilities = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			// Present Boolean and object fields are read with readObject, matching writeObject on
			// the writing side.
			eTicket = (Boolean) in.readObject();
		} else {
			eTicket = null;
		}
		if ((nullOrNotNull[0] & 8) == 0) {
			fullyProviderSupported = (Boolean) in.readObject();
		} else {
			fullyProviderSupported = null;
		}
		if ((nullOrNotNull[0] & 16) == 0) {
			majoritySupplier = (CodeDescriptor) in.readObject();
		} else {
			majoritySupplier = null;
		}
		if ((nullOrNotNull[0] & 32) == 0) {
			rulesInfo = (RulesInfo) in.readObject();
		} else {
			rulesInfo = null;
		}
		if ((nullOrNotNull[0] & 64) == 0) {
			if (segments == null)
				segments = new ArrayList();
			int segmentsLength = in.readInt();
			for (int i = 0; i < segmentsLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					AvailabilitySegmentInfo segment = (AvailabilitySegmentInfo) in
							.readObject();
					segments.add(segment);
				} else {
					segments.add(null);
				}
			}
		} else {
			segments = null;
		}
		// Bit 128 still tests correctly although byte is signed: a mask holding only this bit
		// reads back as -128, and -128 & 128 is 128, which is non-zero.
		if ((nullOrNotNull[0] & 128) == 0) {
			// Rebuilt from the constant name that writeExternal wrote with writeUTF.
			ticketless = MODTicketless.valueOf(in.readUTF());
		} else {
			ticketless = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// The mask is filled before any field is written because readExternal needs it first to
		// know which fields follow.
		byte[] nullOrNotNull = new byte[1];
		if (ancillaryServices == null)
			nullOrNotNull[0] |= 1;
		if (availabilities == null)
			nullOrNotNull[0] |= 2;
		if (eTicket == null)
			nullOrNotNull[0] |= 4;
		if (fullyProviderSupported == null)
			nullOrNotNull[0] |= 8;
		if (majoritySupplier == null)
			nullOrNotNull[0] |= 16;
		if (rulesInfo == null)
			nullOrNotNull[0] |= 32;
		if (segments == null)
			nullOrNotNull[0] |= 64;
		// The compound |= narrows the result back to byte, so setting bit 128 stores -128 without
		// a compile error.
		if (ticketless == null)
			nullOrNotNull[0] |= 128;
		// Writes exactly one byte, which readExternal reads back with readFully into a one-byte
		// array.
		out.write(nullOrNotNull);
		// Each non-null list is written as its size followed by a boolean and, when true, the
		// element itself.
		if (ancillaryServices != null) {
			out.writeInt(ancillaryServices.size());
			for (Iterator it = ancillaryServices.iterator(); it.hasNext();) {
				AncillaryService ancillaryService = (AncillaryService) it
						.next();
				boolean b = (ancillaryService != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(ancillaryService);
				}
			}
		}
		if (availabilities != null) {
			out.writeInt(availabilities.size());
			for (Iterator it = availabilities.iterator(); it.hasNext();) {
				ResultProductClass availability = (ResultProductClass) it
						.next();
				boolean b = (availability != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(availability);
				}
			}
		}
		// A null field writes nothing here; its mask bit alone tells the reader to skip it.
		if (eTicket != null) {
			out.writeObject(eTicket);
		}
		if (fullyProviderSupported != null) {
			out.writeObject(fullyProviderSupported);
		}
		if (majoritySupplier != null) {
			out.writeObject(majoritySupplier);
		}
		if (rulesInfo != null) {
			out.writeObject(rulesInfo);
		}
		if (segments != null) {
			out.writeInt(segments.size());
			for (Iterator it = segments.iterator(); it.hasNext();) {
				AvailabilitySegmentInfo segment = (AvailabilitySegmentInfo) it
						.next();
				boolean b = (segment != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(segment);
				}
			}
		}
		// Written by name() so the value can be rebuilt with valueOf on read.
		if (ticketless != null) {
			out.writeUTF(ticketless.name());
		}
	}
}
