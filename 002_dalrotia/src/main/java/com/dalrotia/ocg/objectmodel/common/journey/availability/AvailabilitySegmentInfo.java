/*
 * Holds the data for one availability segment: three lazily created lists (CO2 emissions,
 * ancillary services and ResultProductClass availabilities), a few scalar values, and references
 * to a Segment, rules, operational conditions and a provider context. A list that does not exist
 * behaves like an empty one for the accessors, and it is created as an ArrayList only when an
 * element is first added. accept and visitChildren walk the visitable children depth first. clone
 * copies the lists but shares the referenced objects, and equals and hashCode treat a null list
 * and an empty list alike. writeExternal and readExternal exchange a two-byte null mask followed
 * by the non-null values in one fixed order, so the two methods must always change together.
 */
package com.dalrotia.ocg.objectmodel.common.journey.availability;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.SegmentTypeEnum;

public class AvailabilitySegmentInfo extends EntityImpl implements com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable {
	/**
	 * Raw list of CO2Emission elements. It stays null until the first add and may hold null
	 * elements, which writeExternal and readExternal carry with a marker for each element.
	 */
	private java.util.List CO2Emissions;
	private java.util.List ancillaryServices;
	private java.lang.String availSourceInfo;
	/**
	 * Raw list of ResultProductClass elements, created lazily like the other two lists.
	 */
	private java.util.List availabilities;
	/**
	 * Boxed Boolean, so null is distinct from FALSE, and that difference is kept by equals and by
	 * serialization.
	 */
	private java.lang.Boolean eTicket;
	/**
	 * Primitive, so it is never null. It has no bit in the serialization null mask, is always
	 * written, and defaults to 0.
	 */
	private int globalIndex = 0;
	private java.lang.Integer internalId;
	private SegmentTypeEnum marketingType;
	private com.dalrotia.ocg.objectmodel.common.time.AirOperationalConditions operationalConditions;
	private com.dalrotia.ocg.objectmodel.middleware.ProviderContext providerContext;
	private java.lang.String publishedId;
	private com.dalrotia.ocg.objectmodel.common.rules.RulesInfo rulesInfo;
	private com.dalrotia.ocg.objectmodel.common.journey.Segment segment;

	/**
	 * A list that was never created reports size 0, the same as an empty one.
	 */
	public int getCO2EmissionsSize() {
		if (CO2Emissions == null)
			return 0;
		return CO2Emissions.size();
	}

	public boolean isCO2EmissionsEmpty() {
		if (CO2Emissions == null)
			return true;
		return CO2Emissions.isEmpty();
	}

	/**
	 * Clears the list but keeps the list object. The object then serializes an empty list (size 0)
	 * instead of the null marker, although equals and hashCode treat both states the same.
	 */
	public void clearCO2Emissions() {
		if (CO2Emissions == null)
			return;
		CO2Emissions.clear();
	}

	public boolean containsCO2Emission(com.dalrotia.ocg.objectmodel.common.journey.CO2Emission item) {
		if (CO2Emissions == null)
			return false;
		return CO2Emissions.contains(item);
	}

	/**
	 * Returns EmptyIterator.getInstance() instead of null when no list exists, so callers can loop
	 * without a null check. The iterator of an existing list is live, so calling its remove
	 * changes this object.
	 */
	public java.util.Iterator getCO2EmissionsIterator() {
		if (CO2Emissions == null)
			return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
		return CO2Emissions.iterator();
	}

	/**
	 * Creates the ArrayList on first use. Null items are accepted and stored like any other
	 * element.
	 */
	public boolean addCO2Emission(com.dalrotia.ocg.objectmodel.common.journey.CO2Emission item) {
		if (CO2Emissions == null)
			CO2Emissions = new java.util.ArrayList();
		return CO2Emissions.add(item);
	}

	/**
	 * Removes only the first element equal to item. Returns false when no list exists.
	 */
	public boolean removeCO2Emission(com.dalrotia.ocg.objectmodel.common.journey.CO2Emission item) {
		if (CO2Emissions == null)
			return false;
		return CO2Emissions.remove(item);
	}

	/**
	 * With no list, every index throws IndexOutOfBoundsException, which is what get on an empty
	 * ArrayList would do.
	 */
	public com.dalrotia.ocg.objectmodel.common.journey.CO2Emission getCO2EmissionAt(int index) {
		if (CO2Emissions == null)
			throw new IndexOutOfBoundsException();
		return (com.dalrotia.ocg.objectmodel.common.journey.CO2Emission) CO2Emissions.get(index);
	}

	/**
	 * Index 0 is the only valid position in an empty list, so a missing list is created only for
	 * index 0, and any other index throws before anything is allocated. For example,
	 * addCO2EmissionAt(0, e) on a fresh object yields a one-element list, while
	 * addCO2EmissionAt(1, e) throws.
	 */
	public void addCO2EmissionAt(int index, com.dalrotia.ocg.objectmodel.common.journey.CO2Emission item) {
		if (CO2Emissions == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			CO2Emissions = new java.util.ArrayList();
		}
		CO2Emissions.add(index, item);
	}

	public com.dalrotia.ocg.objectmodel.common.journey.CO2Emission removeCO2EmissionAt(int index) {
		if (CO2Emissions == null)
			throw new IndexOutOfBoundsException();
		return (com.dalrotia.ocg.objectmodel.common.journey.CO2Emission) CO2Emissions.remove(index);
	}

	/**
	 * Sorts in place with Collections.sort. A null comparator sorts by natural order, which
	 * requires the elements to be Comparable.
	 */
	public void sortCO2Emissions(java.util.Comparator cmp) {
		if (CO2Emissions == null)
			return;
		java.util.Collections.sort(CO2Emissions, cmp);
	}

	/**
	 * The ancillary service accessors below follow the same null-as-empty and lazy-creation rules
	 * as the CO2 emission accessors.
	 */
	public int getAncillaryServicesSize() {
		if (ancillaryServices == null)
			return 0;
		return ancillaryServices.size();
	}

	public boolean isAncillaryServicesEmpty() {
		if (ancillaryServices == null)
			return true;
		return ancillaryServices.isEmpty();
	}

	public void clearAncillaryServices() {
		if (ancillaryServices == null)
			return;
		ancillaryServices.clear();
	}

	public boolean containsAncillaryService(com.dalrotia.ocg.objectmodel.middleware.AncillaryService item) {
		if (ancillaryServices == null)
			return false;
		return ancillaryServices.contains(item);
	}

	public java.util.Iterator getAncillaryServicesIterator() {
		if (ancillaryServices == null)
			return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
		return ancillaryServices.iterator();
	}

	public boolean addAncillaryService(com.dalrotia.ocg.objectmodel.middleware.AncillaryService item) {
		if (ancillaryServices == null)
			ancillaryServices = new java.util.ArrayList();
		return ancillaryServices.add(item);
	}

	public boolean removeAncillaryService(com.dalrotia.ocg.objectmodel.middleware.AncillaryService item) {
		if (ancillaryServices == null)
			return false;
		return ancillaryServices.remove(item);
	}

	public com.dalrotia.ocg.objectmodel.middleware.AncillaryService getAncillaryServiceAt(int index) {
		if (ancillaryServices == null)
			throw new IndexOutOfBoundsException();
		return (com.dalrotia.ocg.objectmodel.middleware.AncillaryService) ancillaryServices.get(index);
	}

	public void addAncillaryServiceAt(int index, com.dalrotia.ocg.objectmodel.middleware.AncillaryService item) {
		if (ancillaryServices == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			ancillaryServices = new java.util.ArrayList();
		}
		ancillaryServices.add(index, item);
	}

	public com.dalrotia.ocg.objectmodel.middleware.AncillaryService removeAncillaryServiceAt(int index) {
		if (ancillaryServices == null)
			throw new IndexOutOfBoundsException();
		return (com.dalrotia.ocg.objectmodel.middleware.AncillaryService) ancillaryServices.remove(index);
	}

	public void sortAncillaryServices(java.util.Comparator cmp) {
		if (ancillaryServices == null)
			return;
		java.util.Collections.sort(ancillaryServices, cmp);
	}

	public java.lang.String getAvailSourceInfo() {
		return availSourceInfo;
	}

	public void setAvailSourceInfo(java.lang.String availSourceInfo) {
		this.availSourceInfo = availSourceInfo;
	}

	/**
	 * The availability accessors follow the same rules, with ResultProductClass elements.
	 */
	public int getAvailabilitiesSize() {
		if (availabilities == null)
			return 0;
		return availabilities.size();
	}

	public boolean isAvailabilitiesEmpty() {
		if (availabilities == null)
			return true;
		return availabilities.isEmpty();
	}

	public void clearAvailabilities() {
		if (availabilities == null)
			return;
		availabilities.clear();
	}

	public boolean containsAvailability(com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass item) {
		if (availabilities == null)
			return false;
		return availabilities.contains(item);
	}

	public java.util.Iterator getAvailabilitiesIterator() {
		if (availabilities == null)
			return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
		return availabilities.iterator();
	}

	public boolean addAvailability(com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass item) {
		if (availabilities == null)
			availabilities = new java.util.ArrayList();
		return availabilities.add(item);
	}

	public boolean removeAvailability(com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass item) {
		if (availabilities == null)
			return false;
		return availabilities.remove(item);
	}

	public com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass getAvailabilityAt(int index) {
		if (availabilities == null)
			throw new IndexOutOfBoundsException();
		return (com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass) availabilities.get(index);
	}

	public void addAvailabilityAt(int index, com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass item) {
		if (availabilities == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			availabilities = new java.util.ArrayList();
		}
		availabilities.add(index, item);
	}

	public com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass removeAvailabilityAt(int index) {
		if (availabilities == null)
			throw new IndexOutOfBoundsException();
		return (com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass) availabilities.remove(index);
	}

	public void sortAvailabilities(java.util.Comparator cmp) {
		if (availabilities == null)
			return;
		java.util.Collections.sort(availabilities, cmp);
	}

	public java.lang.Boolean getETicket() {
		return eTicket;
	}

	public void setETicket(java.lang.Boolean eTicket) {
		this.eTicket = eTicket;
	}

	public int getGlobalIndex() {
		return globalIndex;
	}

	public void setGlobalIndex(int globalIndex) {
		this.globalIndex = globalIndex;
	}

	public java.lang.Integer getInternalId() {
		return internalId;
	}

	public void setInternalId(java.lang.Integer internalId) {
		this.internalId = internalId;
	}

	public com.dalrotia.ocg.objectmodel.common.journey.SegmentTypeEnum getMarketingType() {
		return marketingType;
	}

	public void setMarketingType(com.dalrotia.ocg.objectmodel.common.journey.SegmentTypeEnum marketingType) {
		this.marketingType = marketingType;
	}

	public com.dalrotia.ocg.objectmodel.common.time.AirOperationalConditions getOperationalConditions() {
		return operationalConditions;
	}

	public void setOperationalConditions(com.dalrotia.ocg.objectmodel.common.time.AirOperationalConditions operationalConditions) {
		this.operationalConditions = operationalConditions;
	}

	public com.dalrotia.ocg.objectmodel.middleware.ProviderContext getProviderContext() {
		return providerContext;
	}

	public void setProviderContext(com.dalrotia.ocg.objectmodel.middleware.ProviderContext providerContext) {
		this.providerContext = providerContext;
	}

	public java.lang.String getPublishedId() {
		return publishedId;
	}

	public void setPublishedId(java.lang.String publishedId) {
		this.publishedId = publishedId;
	}

	public com.dalrotia.ocg.objectmodel.common.rules.RulesInfo getRulesInfo() {
		return rulesInfo;
	}

	public void setRulesInfo(com.dalrotia.ocg.objectmodel.common.rules.RulesInfo rulesInfo) {
		this.rulesInfo = rulesInfo;
	}

	public com.dalrotia.ocg.objectmodel.common.journey.Segment getSegment() {
		return segment;
	}

	public void setSegment(com.dalrotia.ocg.objectmodel.common.journey.Segment segment) {
		this.segment = segment;
	}

	/**
	 * A null visitor is ignored. When visit(this) returns false, the children of this object are
	 * skipped, which lets a visitor prune the walk.
	 */
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	/**
	 * The superclass visits its children first. Then the list elements are visited in list order,
	 * followed by the single references, skipping null elements and null references. The String,
	 * Boolean, Integer, int and enum fields are never passed to the visitor.
	 */
	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		super.visitChildren(visitor);
		if (CO2Emissions != null) {
			for (java.util.Iterator it = CO2Emissions.iterator(); it.hasNext();) {
				com.dalrotia.ocg.objectmodel.util.Visitable item = (com.dalrotia.ocg.objectmodel.common.journey.CO2Emission) it.next();
				if (item != null)
					item.accept(visitor);
			}
		}
		if (ancillaryServices != null) {
			for (java.util.Iterator it = ancillaryServices.iterator(); it.hasNext();) {
				com.dalrotia.ocg.objectmodel.util.Visitable item = (com.dalrotia.ocg.objectmodel.middleware.AncillaryService) it.next();
				if (item != null)
					item.accept(visitor);
			}
		}
		if (availabilities != null) {
			for (java.util.Iterator it = availabilities.iterator(); it.hasNext();) {
				com.dalrotia.ocg.objectmodel.util.Visitable item = (com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass) it.next();
				if (item != null)
					item.accept(visitor);
			}
		}
		if (operationalConditions != null) {
			operationalConditions.accept(visitor);
		}
		if (providerContext != null) {
			providerContext.accept(visitor);
		}
		if (rulesInfo != null) {
			rulesInfo.accept(visitor);
		}
		if (segment != null) {
			segment.accept(visitor);
		}
	}

	/**
	 * super.clone gives a field-by-field copy. Each non-null list is then copied through its
	 * public clone method, called by reflection, so the copy can add or remove elements without
	 * affecting this object. For ArrayList that copy is shallow, so the elements themselves stay
	 * shared.
	 */
	public Object clone() throws CloneNotSupportedException {
		AvailabilitySegmentInfo copy = (AvailabilitySegmentInfo) super.clone();
		if (CO2Emissions != null)
			try {
				copy.CO2Emissions = (java.util.List) CO2Emissions.getClass().getMethod("clone", new Class[] {}).invoke(CO2Emissions, new Object[] {});
			} catch (Exception ex) {
				// Any exception from the reflective lookup or call is rethrown as
				// CloneNotSupportedException carrying only its message.
				throw new CloneNotSupportedException(ex.getMessage());
			}
		if (ancillaryServices != null)
			try {
				copy.ancillaryServices = (java.util.List) ancillaryServices.getClass().getMethod("clone", new Class[] {}).invoke(ancillaryServices, new Object[] {});
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		if (availabilities != null)
			try {
				copy.availabilities = (java.util.List) availabilities.getClass().getMethod("clone", new Class[] {}).invoke(availabilities, new Object[] {});
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		// The enum and object references are shared with the copy, not cloned. A change made to a
		// referenced Segment or RulesInfo through either object is therefore seen by both.
		copy.marketingType = marketingType;
		copy.operationalConditions = operationalConditions;
		copy.providerContext = providerContext;
		copy.rulesInfo = rulesInfo;
		copy.segment = segment;
		return copy;
	}

	/**
	 * Compares only the fields declared in this class. For each list, null and empty count as
	 * equal: an object whose CO2Emissions is null equals one whose list is empty. Two non-null
	 * lists are compared element by element in order.
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof AvailabilitySegmentInfo))
			return false;
		boolean eq = true;
		AvailabilitySegmentInfo other = (AvailabilitySegmentInfo) object;
		if (CO2Emissions == null)
			eq = eq && (other.CO2Emissions == null || other.CO2Emissions.isEmpty());
		else if (other.CO2Emissions == null)
			eq = eq && (CO2Emissions == null || CO2Emissions.isEmpty());
		else
			eq = eq && CO2Emissions.equals(other.CO2Emissions);
		if (ancillaryServices == null)
			eq = eq && (other.ancillaryServices == null || other.ancillaryServices.isEmpty());
		else if (other.ancillaryServices == null)
			eq = eq && (ancillaryServices == null || ancillaryServices.isEmpty());
		else
			eq = eq && ancillaryServices.equals(other.ancillaryServices);
		eq = eq && (availSourceInfo == null ? other.availSourceInfo == null : availSourceInfo.equals(other.availSourceInfo));
		if (availabilities == null)
			eq = eq && (other.availabilities == null || other.availabilities.isEmpty());
		else if (other.availabilities == null)
			eq = eq && (availabilities == null || availabilities.isEmpty());
		else
			eq = eq && availabilities.equals(other.availabilities);
		eq = eq && (eTicket == null ? other.eTicket == null : eTicket.equals(other.eTicket));
		eq = eq && globalIndex == other.globalIndex;
		eq = eq && (internalId == null ? other.internalId == null : internalId.equals(other.internalId));
		eq = eq && (marketingType == null ? other.marketingType == null : marketingType.equals(other.marketingType));
		eq = eq && (operationalConditions == null ? other.operationalConditions == null : operationalConditions.equals(other.operationalConditions));
		eq = eq && (providerContext == null ? other.providerContext == null : providerContext.equals(other.providerContext));
		eq = eq && (publishedId == null ? other.publishedId == null : publishedId.equals(other.publishedId));
		eq = eq && (rulesInfo == null ? other.rulesInfo == null : rulesInfo.equals(other.rulesInfo));
		eq = eq && (segment == null ? other.segment == null : segment.equals(other.segment));
		return eq;
	}

	/**
	 * Adds each field's hash onto 314159, with int overflow wrapping. Null and empty lists both
	 * add 0, which keeps the result consistent with equals, since equals treats them alike.
	 */
	public int hashCode() {
		int hc = 314159;
		hc += CO2Emissions != null && !CO2Emissions.isEmpty() ? CO2Emissions.hashCode() : 0;
		hc += ancillaryServices != null && !ancillaryServices.isEmpty() ? ancillaryServices.hashCode() : 0;
		hc += availSourceInfo == null ? 0 : availSourceInfo.hashCode();
		hc += availabilities != null && !availabilities.isEmpty() ? availabilities.hashCode() : 0;
		hc += eTicket == null ? 0 : eTicket.hashCode();
		// The Integer hash of an int is the value itself, so this adds globalIndex; for
		// globalIndex 3 it adds 3.
		hc += new Integer(globalIndex).hashCode();
		hc += internalId == null ? 0 : internalId.hashCode();
		hc += marketingType == null ? 0 : marketingType.hashCode();
		hc += operationalConditions == null ? 0 : operationalConditions.hashCode();
		hc += providerContext == null ? 0 : providerContext.hashCode();
		hc += publishedId == null ? 0 : publishedId.hashCode();
		hc += rulesInfo == null ? 0 : rulesInfo.hashCode();
		hc += segment == null ? 0 : segment.hashCode();
		return hc;
	}

	/**
	 * Must read in exactly the order writeExternal writes. The two mask bytes say which fields are
	 * null: a set bit means null, and nothing follows in the stream for that field.
	 */
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[2];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x1) == 0) {
			// An existing list is kept, and the elements read are appended after whatever it
			// already holds. A new list is created only when none exists.
			if (CO2Emissions == null)
				CO2Emissions = new java.util.ArrayList();
			// Each element is preceded by a boolean, and false stands for a null element. A list
			// written as [a, null] is therefore read back with the same two entries.
			int CO2EmissionsLength = in.readInt();
			for (int i = 0; i < CO2EmissionsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					com.dalrotia.ocg.objectmodel.common.journey.CO2Emission CO2Emission1 = (com.dalrotia.ocg.objectmodel.common.journey.CO2Emission) in.readObject();
					CO2Emissions.add(CO2Emission1);
				} else {
					CO2Emissions.add(null);
				}
			}
		} else {
			CO2Emissions = null;
		}
		if ((nullOrNotNull[0] & 0x2) == 0) {
			if (ancillaryServices == null)
				ancillaryServices = new java.util.ArrayList();
			int ancillaryServicesLength = in.readInt();
			for (int i = 0; i < ancillaryServicesLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					com.dalrotia.ocg.objectmodel.middleware.AncillaryService ancillaryService = (com.dalrotia.ocg.objectmodel.middleware.AncillaryService) in.readObject();
					ancillaryServices.add(ancillaryService);
				} else {
					ancillaryServices.add(null);
				}
			}
		} else {
			ancillaryServices = null;
		}
		if ((nullOrNotNull[0] & 0x4) == 0) {
			availSourceInfo = (java.lang.String) in.readObject();
		} else {
			availSourceInfo = null;
		}
		if ((nullOrNotNull[0] & 0x8) == 0) {
			if (availabilities == null)
				availabilities = new java.util.ArrayList();
			int availabilitiesLength = in.readInt();
			for (int i = 0; i < availabilitiesLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass availability = (com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass) in.readObject();
					availabilities.add(availability);
				} else {
					availabilities.add(null);
				}
			}
		} else {
			availabilities = null;
		}
		if ((nullOrNotNull[0] & 0x10) == 0) {
			eTicket = (java.lang.Boolean) in.readObject();
		} else {
			eTicket = null;
		}
		// Read unconditionally between the eTicket and internalId values, matching where
		// writeExternal always writes it.
		globalIndex = in.readInt();
		if ((nullOrNotNull[0] & 0x40) == 0) {
			internalId = (java.lang.Integer) in.readObject();
		} else {
			internalId = null;
		}
		if ((nullOrNotNull[0] & 0x80) == 0) {
			// The enum arrives as its name. SegmentTypeEnum.valueOf throws
			// IllegalArgumentException when the name read matches no constant.
			marketingType = com.dalrotia.ocg.objectmodel.common.journey.SegmentTypeEnum.valueOf(in.readUTF());
		} else {
			marketingType = null;
		}
		// The fields from operationalConditions onwards use the second mask byte.
		if ((nullOrNotNull[1] & 0x1) == 0) {
			operationalConditions = (com.dalrotia.ocg.objectmodel.common.time.AirOperationalConditions) in.readObject();
		} else {
			operationalConditions = null;
		}
		if ((nullOrNotNull[1] & 0x2) == 0) {
			providerContext = (com.dalrotia.ocg.objectmodel.middleware.ProviderContext) in.readObject();
		} else {
			providerContext = null;
		}
		if ((nullOrNotNull[1] & 0x4) == 0) {
			publishedId = (java.lang.String) in.readObject();
		} else {
			publishedId = null;
		}
		if ((nullOrNotNull[1] & 0x8) == 0) {
			rulesInfo = (com.dalrotia.ocg.objectmodel.common.rules.RulesInfo) in.readObject();
		} else {
			rulesInfo = null;
		}
		if ((nullOrNotNull[1] & 0x10) == 0) {
			segment = (com.dalrotia.ocg.objectmodel.common.journey.Segment) in.readObject();
		} else {
			segment = null;
		}
	}

	/**
	 * Writes a two-byte null mask, then the non-null fields in declaration order, always including
	 * globalIndex. For example, if only availSourceInfo and segment are null, the mask is 0x04
	 * then 0x10, and neither of those values is written.
	 */
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
		byte[] nullOrNotNull = new byte[2];
		if (CO2Emissions == null)
			nullOrNotNull[0] |= 0x1;
		if (ancillaryServices == null)
			nullOrNotNull[0] |= 0x2;
		if (availSourceInfo == null)
			nullOrNotNull[0] |= 0x4;
		if (availabilities == null)
			nullOrNotNull[0] |= 0x8;
		if (eTicket == null)
			nullOrNotNull[0] |= 0x10;
		// Bit 0x20 of the first byte is set by no field, because globalIndex has no null state.
		if (internalId == null)
			nullOrNotNull[0] |= 0x40;
		if (marketingType == null)
			nullOrNotNull[0] |= 0x80;
		if (operationalConditions == null)
			nullOrNotNull[1] |= 0x1;
		if (providerContext == null)
			nullOrNotNull[1] |= 0x2;
		if (publishedId == null)
			nullOrNotNull[1] |= 0x4;
		if (rulesInfo == null)
			nullOrNotNull[1] |= 0x8;
		if (segment == null)
			nullOrNotNull[1] |= 0x10;
		// The mask must come before all values so that readExternal knows which values to expect.
		out.write(nullOrNotNull);
		if (CO2Emissions != null) {
			// A list is written as its size, then a boolean for each element, then the element
			// itself when it is non-null.
			out.writeInt(CO2Emissions.size());
			for (java.util.Iterator it = CO2Emissions.iterator(); it.hasNext();) {
				com.dalrotia.ocg.objectmodel.common.journey.CO2Emission CO2Emission1 = (com.dalrotia.ocg.objectmodel.common.journey.CO2Emission) it.next();
				boolean b = CO2Emission1 != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(CO2Emission1);
				}
			}
		}
		if (ancillaryServices != null) {
			out.writeInt(ancillaryServices.size());
			for (java.util.Iterator it = ancillaryServices.iterator(); it.hasNext();) {
				com.dalrotia.ocg.objectmodel.middleware.AncillaryService ancillaryService = (com.dalrotia.ocg.objectmodel.middleware.AncillaryService) it.next();
				boolean b = ancillaryService != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(ancillaryService);
				}
			}
		}
		if (availSourceInfo != null) {
			out.writeObject(availSourceInfo);
		}
		if (availabilities != null) {
			out.writeInt(availabilities.size());
			for (java.util.Iterator it = availabilities.iterator(); it.hasNext();) {
				com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass availability = (com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass) it.next();
				boolean b = availability != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(availability);
				}
			}
		}
		if (eTicket != null) {
			out.writeObject(eTicket);
		}
		out.writeInt(globalIndex);
		if (internalId != null) {
			out.writeObject(internalId);
		}
		if (marketingType != null) {
			// Written as name() so that readExternal can rebuild the constant with valueOf.
			out.writeUTF(marketingType.name());
		}
		if (operationalConditions != null) {
			out.writeObject(operationalConditions);
		}
		if (providerContext != null) {
			out.writeObject(providerContext);
		}
		if (publishedId != null) {
			out.writeObject(publishedId);
		}
		if (rulesInfo != null) {
			out.writeObject(rulesInfo);
		}
		if (segment != null) {
			out.writeObject(segment);
		}
	}
}
