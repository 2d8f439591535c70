/*
 * Holds the pricing details of one air fare: plain codes and a three-state flag, single nested
 * objects, and three lists of corporate rates, discounts and routing infos. Each list stays null
 * until something is added or read into it, and the list helpers treat a null list as empty.
 * accept hands the visitor this object and then, in visitChildren, each non-null child. clone
 * gives the copy its own lists but shares every element and nested object. writeExternal and
 * readExternal exchange a two-byte null mask followed by the present values, in one fixed field
 * order that both methods must keep in step.
 */
package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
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

/**
 * Equality, hashing and the stream format cover only the fields declared here; the superclass
 * takes part only through super.clone and super.visitChildren.
 */
public class AirFareInfo extends EntityImpl implements PricingInfo,
		Entity {

	private CodeDescriptor airline;
	/**
	 * Raw list of CorporateRate; it may also hold null entries, since add accepts null and
	 * readExternal restores nulls.
	 */
	private List corporateRates;
	/**
	 * Raw list of CodeDescriptor, created lazily in the same way as corporateRates.
	 */
	private List discounts;
	private String fareBasis;
	/**
	 * Boolean rather than boolean, so "not set" (null) is kept apart from false and survives a
	 * round trip through the null mask.
	 */
	private Boolean fareBreakpoint;
	private String fareClass;
	private AirFareConditions fareConditions;
	private FareDivision fareDivision;
	private FareMileageInformation fareMileageInformation;
	private AirFareRecord fareRecord;
	private CodeDescriptor fareType;
	private CodeDescriptor pricedTravellerType;
	private String rbdCode;
	/**
	 * Raw list of RoutingInfo, created lazily in the same way as corporateRates.
	 */
	private List routingInfos;

	public AirFareInfo() {
		super();
	}

	public CodeDescriptor getAirline() {
		return this.airline;
	}

	public void setAirline(CodeDescriptor airline) {
		this.airline = airline;
	}

	/**
	 * A list that was never created reports size 0, the same as one that was created and then
	 * cleared.
	 */
	public int getCorporateRatesSize() {
		if (this.corporateRates == null) {
			return 0;
		}
		return this.corporateRates.size();
	}

	public boolean isCorporateRatesEmpty() {
		if (this.corporateRates == null) {
			return true;
		}
		return this.corporateRates.isEmpty();
	}

	/**
	 * Clearing keeps the now empty list instead of setting it back to null; equals and hashCode
	 * treat both states alike, but the stream format does not.
	 */
	public void clearCorporateRates() {
		if (this.corporateRates == null) {
			return;
		}
		this.corporateRates.clear();
	}

	public boolean containsCorporateRate(CorporateRate corporateRate) {
		if (this.corporateRates == null) {
			return false;
		}
		return this.corporateRates.contains(corporateRate);
	}

	/**
	 * Without a list, the shared EmptyIterator instance is returned; otherwise the list's own
	 * iterator, so calling remove on it changes this object.
	 */
	public Iterator getCorporateRatesIterator() {
		if (this.corporateRates == null) {
			return EmptyIterator.getInstance();
		}
		return this.corporateRates.iterator();
	}

	/**
	 * Creates the list on first use; the result is always true, since ArrayList.add always returns
	 * true.
	 */
	public boolean addCorporateRate(CorporateRate corporateRate) {
		if (this.corporateRates == null) {
			this.corporateRates = new ArrayList();
		}
		return this.corporateRates.add(corporateRate);
	}

	public boolean removeCorporateRate(CorporateRate corporateRate) {
		if (this.corporateRates == null) {
			return false;
		}
		return this.corporateRates.remove(corporateRate);
	}

	/**
	 * With no list, any index throws, just as an empty ArrayList would for every index.
	 */
	public CorporateRate getCorporateRateAt(int index) {
		if (this.corporateRates == null) {
			throw new IndexOutOfBoundsException();
		}
		return (CorporateRate) this.corporateRates.get(index);
	}

	/**
	 * When the list is absent, only index 0 is accepted, which matches inserting into an empty
	 * list: addCorporateRateAt(1, r) on a new object throws and leaves the field null.
	 */
	public void addCorporateRateAt(int index, CorporateRate corporateRate) {
		if (this.corporateRates == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.corporateRates = new ArrayList();
		}
		this.corporateRates.add(index, corporateRate);
	}

	public CorporateRate removeCorporateRateAt(int index) {
		if (this.corporateRates == null) {
			throw new IndexOutOfBoundsException();
		}
		return (CorporateRate) this.corporateRates.remove(index);
	}

	/**
	 * A null cmp makes Collections.sort use natural ordering, which throws ClassCastException
	 * unless the elements are Comparable.
	 */
	public void sortCorporateRates(Comparator cmp) {
		if (this.corporateRates == null) {
			return;
		}
		Collections.sort(this.corporateRates, cmp);
	}

	/**
	 * The discount helpers follow the same null-means-empty rules as the corporate rate helpers.
	 */
	public int getDiscountsSize() {
		if (this.discounts == null) {
			return 0;
		}
		return this.discounts.size();
	}

	public boolean isDiscountsEmpty() {
		if (this.discounts == null) {
			return true;
		}
		return this.discounts.isEmpty();
	}

	public void clearDiscounts() {
		if (this.discounts == null) {
			return;
		}
		this.discounts.clear();
	}

	public boolean containsDiscount(CodeDescriptor discount) {
		if (this.discounts == null) {
			return false;
		}
		return this.discounts.contains(discount);
	}

	public Iterator getDiscountsIterator() {
		if (this.discounts == null) {
			return EmptyIterator.getInstance();
		}
		return this.discounts.iterator();
	}

	public boolean addDiscount(CodeDescriptor discount) {
		if (this.discounts == null) {
			this.discounts = new ArrayList();
		}
		return this.discounts.add(discount);
	}

	public boolean removeDiscount(CodeDescriptor discount) {
		if (this.discounts == null) {
			return false;
		}
		return this.discounts.remove(discount);
	}

	public CodeDescriptor getDiscountAt(int index) {
		if (this.discounts == null) {
			throw new IndexOutOfBoundsException();
		}
		return (CodeDescriptor) this.discounts.get(index);
	}

	/**
	 * As with corporate rates, only index 0 is valid while the list is still null.
	 */
	public void addDiscountAt(int index, CodeDescriptor discount) {
		if (this.discounts == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.discounts = new ArrayList();
		}
		this.discounts.add(index, discount);
	}

	public CodeDescriptor removeDiscountAt(int index) {
		if (this.discounts == null) {
			throw new IndexOutOfBoundsException();
		}
		return (CodeDescriptor) this.discounts.remove(index);
	}

	public void sortDiscounts(Comparator cmp) {
		if (this.discounts == null) {
			return;
		}
		Collections.sort(this.discounts, cmp);
	}

	public String getFareBasis() {
		return this.fareBasis;
	}

	public void setFareBasis(String fareBasis) {
		this.fareBasis = fareBasis;
	}

	public Boolean getFareBreakpoint() {
		return this.fareBreakpoint;
	}

	public void setFareBreakpoint(Boolean fareBreakpoint) {
		this.fareBreakpoint = fareBreakpoint;
	}

	public String getFareClass() {
		return this.fareClass;
	}

	public void setFareClass(String fareClass) {
		this.fareClass = fareClass;
	}

	public AirFareConditions getFareConditions() {
		return this.fareConditions;
	}

	public void setFareConditions(AirFareConditions fareConditions) {
		this.fareConditions = fareConditions;
	}

	public FareDivision getFareDivision() {
		return this.fareDivision;
	}

	public void setFareDivision(FareDivision fareDivision) {
		this.fareDivision = fareDivision;
	}

	public FareMileageInformation getFareMileageInformation() {
		return this.fareMileageInformation;
	}

	public void setFareMileageInformation(
			FareMileageInformation fareMileageInformation) {
		this.fareMileageInformation = fareMileageInformation;
	}

	public AirFareRecord getFareRecord() {
		return this.fareRecord;
	}

	public void setFareRecord(AirFareRecord fareRecord) {
		this.fareRecord = fareRecord;
	}

	public CodeDescriptor getFareType() {
		return this.fareType;
	}

	public void setFareType(CodeDescriptor fareType) {
		this.fareType = fareType;
	}

	public CodeDescriptor getPricedTravellerType() {
		return this.pricedTravellerType;
	}

	public void setPricedTravellerType(CodeDescriptor pricedTravellerType) {
		this.pricedTravellerType = pricedTravellerType;
	}

	public String getRbdCode() {
		return this.rbdCode;
	}

	public void setRbdCode(String rbdCode) {
		this.rbdCode = rbdCode;
	}

	/**
	 * The routing info helpers follow the same null-means-empty rules as the other two lists.
	 */
	public int getRoutingInfosSize() {
		if (this.routingInfos == null) {
			return 0;
		}
		return this.routingInfos.size();
	}

	public boolean isRoutingInfosEmpty() {
		if (this.routingInfos == null) {
			return true;
		}
		return this.routingInfos.isEmpty();
	}

	public void clearRoutingInfos() {
		if (this.routingInfos == null) {
			return;
		}
		this.routingInfos.clear();
	}

	public boolean containsRoutingInfo(RoutingInfo routingInfo) {
		if (this.routingInfos == null) {
			return false;
		}
		return this.routingInfos.contains(routingInfo);
	}

	public Iterator getRoutingInfosIterator() {
		if (this.routingInfos == null) {
			return EmptyIterator.getInstance();
		}
		return this.routingInfos.iterator();
	}

	public boolean addRoutingInfo(RoutingInfo routingInfo) {
		if (this.routingInfos == null) {
			this.routingInfos = new ArrayList();
		}
		return this.routingInfos.add(routingInfo);
	}

	public boolean removeRoutingInfo(RoutingInfo routingInfo) {
		if (this.routingInfos == null) {
			return false;
		}
		return this.routingInfos.remove(routingInfo);
	}

	public RoutingInfo getRoutingInfoAt(int index) {
		if (this.routingInfos == null) {
			throw new IndexOutOfBoundsException();
		}
		return (RoutingInfo) this.routingInfos.get(index);
	}

	/**
	 * Only index 0 is valid while the list is still null.
	 */
	public void addRoutingInfoAt(int index, RoutingInfo routingInfo) {
		if (this.routingInfos == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.routingInfos = new ArrayList();
		}
		this.routingInfos.add(index, routingInfo);
	}

	public RoutingInfo removeRoutingInfoAt(int index) {
		if (this.routingInfos == null) {
			throw new IndexOutOfBoundsException();
		}
		return (RoutingInfo) this.routingInfos.remove(index);
	}

	public void sortRoutingInfos(Comparator cmp) {
		if (this.routingInfos == null) {
			return;
		}
		Collections.sort(this.routingInfos, cmp);
	}

	/**
	 * A null visitor is ignored; if visit returns false, the children of this object are skipped,
	 * but the visit of this object itself has already happened.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		boolean visitChildren = visitor.visit(this);
		if (!visitChildren) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Children go in a fixed order: superclass children, airline, each corporate rate, each
	 * discount, then conditions, division, mileage, record, fare type, priced traveller type and
	 * each routing info. fareBasis, fareBreakpoint, fareClass and rbdCode are not visited, and
	 * null list entries are skipped.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (this.airline != null) {
			this.airline.accept(visitor);
		}
		if (this.corporateRates != null) {
			Iterator itCorporateRates = this.corporateRates.iterator();
			while (itCorporateRates.hasNext()) {
				// The cast to CorporateRate makes a list entry of another type fail here with
				// ClassCastException.
				Visitable visitable = (CorporateRate) itCorporateRates.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (this.discounts != null) {
			Iterator itDiscounts = this.discounts.iterator();
			while (itDiscounts.hasNext()) {
				Visitable visitable = (CodeDescriptor) itDiscounts.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (this.fareConditions != null) {
			this.fareConditions.accept(visitor);
		}
		if (this.fareDivision != null) {
			this.fareDivision.accept(visitor);
		}
		if (this.fareMileageInformation != null) {
			this.fareMileageInformation.accept(visitor);
		}
		if (this.fareRecord != null) {
			this.fareRecord.accept(visitor);
		}
		if (this.fareType != null) {
			this.fareType.accept(visitor);
		}
		if (this.pricedTravellerType != null) {
			this.pricedTravellerType.accept(visitor);
		}
		if (this.routingInfos != null) {
			Iterator itRoutingInfos = this.routingInfos.iterator();
			while (itRoutingInfos.hasNext()) {
				Visitable visitable = (RoutingInfo) itRoutingInfos.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	/**
	 * super.clone already gives the copy every field reference, so the plain assignments keep
	 * nested objects shared. Each list is copied by calling its public clone through reflection;
	 * for the ArrayLists this class creates, that makes a new list holding the same element
	 * references.
	 */
	public Object clone() throws CloneNotSupportedException {
		AirFareInfo copy = (AirFareInfo) super.clone();
		copy.airline = this.airline;
		if (this.corporateRates != null) {
			try {
				copy.corporateRates = (List) this.corporateRates.getClass()
						.getMethod("clone", new Class[0]).invoke(
								this.corporateRates, new Object[0]);
			} catch (Exception ex) {
				// Any reflection failure is rethrown as CloneNotSupportedException, keeping only
				// the message of the cause.
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (this.discounts != null) {
			try {
				copy.discounts = (List) this.discounts.getClass().getMethod(
						"clone", new Class[0]).invoke(this.discounts,
						new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		copy.fareConditions = this.fareConditions;
		copy.fareDivision = this.fareDivision;
		copy.fareMileageInformation = this.fareMileageInformation;
		copy.fareRecord = this.fareRecord;
		copy.fareType = this.fareType;
		copy.pricedTravellerType = this.pricedTravellerType;
		if (this.routingInfos != null) {
			try {
				copy.routingInfos = (List) this.routingInfos.getClass()
						.getMethod("clone", new Class[0]).invoke(
								this.routingInfos, new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	/**
	 * Each field must match by equals, with null matching only null, except for the three lists,
	 * where null and empty count as equal. For example, an object that never had discounts equals
	 * one whose discounts were added and then cleared.
	 */
	public boolean equals(Object object) {
		if (object != null && (object instanceof AirFareInfo)) {
			boolean eq = true;
			AirFareInfo other = (AirFareInfo) object;
			eq = eq
					&& (this.airline == null ? other.airline == null
							: this.airline.equals(other.airline));
			// The first two branches handle the case where at least one side is null; only when
			// both lists exist does List.equals compare them element by element and in order.
			if (this.corporateRates == null) {
				eq = eq
						&& (other.corporateRates == null || other.corporateRates
								.isEmpty());
			} else if (other.corporateRates == null) {
				eq = eq
						&& (this.corporateRates == null || this.corporateRates
								.isEmpty());
			} else {
				eq = eq && this.corporateRates.equals(other.corporateRates);
			}
			if (this.discounts == null) {
				eq = eq
						&& (other.discounts == null || other.discounts
								.isEmpty());
			} else if (other.discounts == null) {
				eq = eq
						&& (this.discounts == null || this.discounts.isEmpty());
			} else {
				eq = eq && this.discounts.equals(other.discounts);
			}
			eq = eq
					&& (this.fareBasis == null ? other.fareBasis == null
							: this.fareBasis.equals(other.fareBasis));
			eq = eq
					&& (this.fareBreakpoint == null ? other.fareBreakpoint == null
							: this.fareBreakpoint.equals(other.fareBreakpoint));
			eq = eq
					&& (this.fareClass == null ? other.fareClass == null
							: this.fareClass.equals(other.fareClass));
			eq = eq
					&& (this.fareConditions == null ? other.fareConditions == null
							: this.fareConditions.equals(other.fareConditions));
			eq = eq
					&& (this.fareDivision == null ? other.fareDivision == null
							: this.fareDivision.equals(other.fareDivision));
			eq = eq
					&& (this.fareMileageInformation == null ? other.fareMileageInformation == null
							: this.fareMileageInformation
									.equals(other.fareMileageInformation));
			eq = eq
					&& (this.fareRecord == null ? other.fareRecord == null
							: this.fareRecord.equals(other.fareRecord));
			eq = eq
					&& (this.fareType == null ? other.fareType == null
							: this.fareType.equals(other.fareType));
			eq = eq
					&& (this.pricedTravellerType == null ? other.pricedTravellerType == null
							: this.pricedTravellerType
									.equals(other.pricedTravellerType));
			eq = eq
					&& (this.rbdCode == null ? other.rbdCode == null
							: this.rbdCode.equals(other.rbdCode));
			if (this.routingInfos == null) {
				eq = eq
						&& (other.routingInfos == null || other.routingInfos
								.isEmpty());
			} else if (other.routingInfos == null) {
				eq = eq
						&& (this.routingInfos == null || this.routingInfos
								.isEmpty());
			} else {
				eq = eq && this.routingInfos.equals(other.routingInfos);
			}
			return eq;
		}
		return false;
	}

	/**
	 * Sums each field's hash onto 314159, and int addition wraps on overflow. A null or empty list
	 * adds 0 in both cases, which keeps the hash consistent with equals. An object with every
	 * field null hashes to 314159.
	 */
	public int hashCode() {
		int hc = 314159;
		hc += (this.airline == null ? 0 : this.airline.hashCode());
		hc += ((this.corporateRates == null || this.corporateRates.isEmpty()) ? 0
				: this.corporateRates.hashCode());
		hc += ((this.discounts == null || this.discounts.isEmpty()) ? 0
				: this.discounts.hashCode());
		hc += (this.fareBasis == null ? 0 : this.fareBasis.hashCode());
		hc += (this.fareBreakpoint == null ? 0 : this.fareBreakpoint.hashCode());
		hc += (this.fareClass == null ? 0 : this.fareClass.hashCode());
		hc += (this.fareConditions == null ? 0 : this.fareConditions.hashCode());
		hc += (this.fareDivision == null ? 0 : this.fareDivision.hashCode());
		hc += (this.fareMileageInformation == null ? 0
				: this.fareMileageInformation.hashCode());
		hc += (this.fareRecord == null ? 0 : this.fareRecord.hashCode());
		hc += (this.fareType == null ? 0 : this.fareType.hashCode());
		hc += (this.pricedTravellerType == null ? 0
				: this.pricedTravellerType.hashCode());
		hc += (this.rbdCode == null ? 0 : this.rbdCode.hashCode());
		hc += ((this.routingInfos == null || this.routingInfos.isEmpty()) ? 0
				: this.routingInfos.hashCode());
		return hc;
	}

	/**
	 * Each set bit in the mask means that field was null when written, and nothing else was stored
	 * for it. Byte 0 covers airline 0x01, corporateRates 0x02, discounts 0x04, fareBasis 0x08,
	 * fareBreakpoint 0x10, fareClass 0x20, fareConditions 0x40 and fareDivision 0x80. Byte 1
	 * covers fareMileageInformation 0x01, fareRecord 0x02, fareType 0x04, pricedTravellerType
	 * 0x08, rbdCode 0x10 and routingInfos 0x20.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte[] nullOrNotNull = new byte[2];
		// readFully blocks until both mask bytes are read, or throws EOFException if the stream
		// ends first.
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x01) == 0) {
			this.airline = (CodeDescriptor) in.readObject();
		} else {
			this.airline = null;
		}
		if ((nullOrNotNull[0] & 0x02) == 0) {
			// An existing list is kept and the entries that are read are appended after what it
			// already holds; only a set mask bit replaces the list with null.
			if (this.corporateRates == null) {
				this.corporateRates = new ArrayList();
			}
			// A list is stored as an int count, then for each entry a boolean presence flag,
			// followed by the object only when the flag is true. Absent entries come back as null
			// elements, so positions are preserved.
			int corporateRatesLength = in.readInt();
			for (int i = 0; i < corporateRatesLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					CorporateRate corporateRate = (CorporateRate) in
							.readObject();
					this.corporateRates.add(corporateRate);
				} else {
					this.corporateRates.add(null);
				}
			}
		} else {
			this.corporateRates = null;
		}
		if ((nullOrNotNull[0] & 0x04) == 0) {
			if (this.discounts == null) {
				this.discounts = new ArrayList();
			}
			int discountsLength = in.readInt();
			for (int i = 0; i < discountsLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					CodeDescriptor discount = (CodeDescriptor) in.readObject();
					this.discounts.add(discount);
				} else {
					this.discounts.add(null);
				}
			}
		} else {
			this.discounts = null;
		}
		if ((nullOrNotNull[0] & 0x08) == 0) {
			this.fareBasis = (String) in.readObject();
		} else {
			this.fareBasis = null;
		}
		if ((nullOrNotNull[0] & 0x10) == 0) {
			this.fareBreakpoint = (Boolean) in.readObject();
		} else {
			this.fareBreakpoint = null;
		}
		if ((nullOrNotNull[0] & 0x20) == 0) {
			this.fareClass = (String) in.readObject();
		} else {
			this.fareClass = null;
		}
		if ((nullOrNotNull[0] & 0x40) == 0) {
			this.fareConditions = (AirFareConditions) in.readObject();
		} else {
			this.fareConditions = null;
		}
		if ((nullOrNotNull[0] & 0x80) == 0) {
			this.fareDivision = (FareDivision) in.readObject();
		} else {
			this.fareDivision = null;
		}
		// The second mask byte continues the field order; its top two bits are never set by
		// writeExternal and are not read.
		if ((nullOrNotNull[1] & 0x01) == 0) {
			this.fareMileageInformation = (FareMileageInformation) in
					.readObject();
		} else {
			this.fareMileageInformation = null;
		}
		if ((nullOrNotNull[1] & 0x02) == 0) {
			this.fareRecord = (AirFareRecord) in.readObject();
		} else {
			this.fareRecord = null;
		}
		if ((nullOrNotNull[1] & 0x04) == 0) {
			this.fareType = (CodeDescriptor) in.readObject();
		} else {
			this.fareType = null;
		}
		if ((nullOrNotNull[1] & 0x08) == 0) {
			this.pricedTravellerType = (CodeDescriptor) in.readObject();
		} else {
			this.pricedTravellerType = null;
		}
		if ((nullOrNotNull[1] & 0x10) == 0) {
			this.rbdCode = (String) in.readObject();
		} else {
			this.rbdCode = null;
		}
		// Routing infos are read in the same count-and-flag layout as the other two lists and are
		// appended to any existing list.
		if ((nullOrNotNull[1] & 0x20) == 0) {
			if (this.routingInfos == null) {
				this.routingInfos = new ArrayList();
			}
			int routingInfosLength = in.readInt();
			for (int i = 0; i < routingInfosLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					RoutingInfo routingInfo = (RoutingInfo) in.readObject();
					this.routingInfos.add(routingInfo);
				} else {
					this.routingInfos.add(null);
				}
			}
		} else {
			this.routingInfos = null;
		}
	}

	/**
	 * Builds the complete mask before writing any value, because readExternal must know which
	 * values follow. Example: with only airline and fareBasis set, byte 0 is
	 * 0x02|0x04|0x10|0x20|0x40|0x80 = 0xF6 and byte 1 is 0x3F, followed by just those two objects.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[2];
		if (this.airline == null) {
			nullOrNotNull[0] |= 0x01;
		}
		// Only a null list sets its bit; an empty list is written as count 0, so it reads back as
		// an empty list rather than null.
		if (this.corporateRates == null) {
			nullOrNotNull[0] |= 0x02;
		}
		if (this.discounts == null) {
			nullOrNotNull[0] |= 0x04;
		}
		if (this.fareBasis == null) {
			nullOrNotNull[0] |= 0x08;
		}
		if (this.fareBreakpoint == null) {
			nullOrNotNull[0] |= 0x10;
		}
		if (this.fareClass == null) {
			nullOrNotNull[0] |= 0x20;
		}
		if (this.fareConditions == null) {
			nullOrNotNull[0] |= 0x40;
		}
		if (this.fareDivision == null) {
			nullOrNotNull[0] |= 0x80;
		}
		if (this.fareMileageInformation == null) {
			nullOrNotNull[1] |= 0x01;
		}
		if (this.fareRecord == null) {
			nullOrNotNull[1] |= 0x02;
		}
		if (this.fareType == null) {
			nullOrNotNull[1] |= 0x04;
		}
		if (this.pricedTravellerType == null) {
			nullOrNotNull[1] |= 0x08;
		}
		if (this.rbdCode == null) {
			nullOrNotNull[1] |= 0x10;
		}
		if (this.routingInfos == null) {
			nullOrNotNull[1] |= 0x20;
		}
		// Writes both mask bytes as they are, which the two-byte readFully in readExternal
		// consumes.
		out.write(nullOrNotNull);
		if (this.airline != null) {
			out.writeObject(this.airline);
		}
		// The count is taken from size before iterating, so the list must not change while it is
		// being written, or the count and the entries will disagree.
		if (this.corporateRates != null) {
			out.writeInt(this.corporateRates.size());
			Iterator it = this.corporateRates.iterator();
			while (it.hasNext()) {
				CorporateRate corporateRate = (CorporateRate) it.next();
				// The presence flag lets null entries survive the round trip without calling
				// writeObject on them.
				boolean b = corporateRate != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(corporateRate);
				}
			}
		}
		if (this.discounts != null) {
			out.writeInt(this.discounts.size());
			Iterator it = this.discounts.iterator();
			while (it.hasNext()) {
				CodeDescriptor discount = (CodeDescriptor) it.next();
				boolean b = discount != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(discount);
				}
			}
		}
		// Values follow in the same order as the mask bits, and must stay in that order to match
		// readExternal.
		if (this.fareBasis != null) {
			out.writeObject(this.fareBasis);
		}
		if (this.fareBreakpoint != null) {
			out.writeObject(this.fareBreakpoint);
		}
		if (this.fareClass != null) {
			out.writeObject(this.fareClass);
		}
		if (this.fareConditions != null) {
			out.writeObject(this.fareConditions);
		}
		if (this.fareDivision != null) {
			out.writeObject(this.fareDivision);
		}
		if (this.fareMileageInformation != null) {
			out.writeObject(this.fareMileageInformation);
		}
		if (this.fareRecord != null) {
			out.writeObject(this.fareRecord);
		}
		if (this.fareType != null) {
			out.writeObject(this.fareType);
		}
		if (this.pricedTravellerType != null) {
			out.writeObject(this.pricedTravellerType);
		}
		if (this.rbdCode != null) {
			out.writeObject(this.rbdCode);
		}
		if (this.routingInfos != null) {
			out.writeInt(this.routingInfos.size());
			Iterator it = this.routingInfos.iterator();
			while (it.hasNext()) {
				RoutingInfo routingInfo = (RoutingInfo) it.next();
				boolean b = routingInfo != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(routingInfo);
				}
			}
		}
	}
}
