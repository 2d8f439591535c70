/*
 * Holds the pricing settings of a middleware request on top of the inherited fare preferences. It
 * keeps scalar options, nested option objects and three lazily created lists: fare programs,
 * pricing segment options and withhold codes. Each list stays null until its first add, and the
 * list helpers treat a null list like an empty one, while serialization keeps null and empty
 * apart. accept and visitChildren walk the nested objects for a Visitor after the superclass's own
 * children. equals and hashCode count a null list and an empty list as equal. writeExternal and
 * readExternal store the fields after the superclass data, behind a five-byte null mask, and the
 * two methods must keep the same field order.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PricingOption extends FarePreference {

	/**
	 * Tri-state flag: null means not set, and it stays distinct from FALSE in equals, in hashCode
	 * (0 against 1237) and in the serialized null mask.
	 */
	private Boolean allowPricingSolutionBreakdownSplit;

	public Boolean getAllowPricingSolutionBreakdownSplit() {
		return allowPricingSolutionBreakdownSplit;
	}

	public void setAllowPricingSolutionBreakdownSplit(
			Boolean allowPricingSolutionBreakdownSplit) {
		this.allowPricingSolutionBreakdownSplit = allowPricingSolutionBreakdownSplit;
	}

	private CodeDescriptor awardPublishingSupplier;

	public CodeDescriptor getAwardPublishingSupplier() {
		return awardPublishingSupplier;
	}

	public void setAwardPublishingSupplier(
			CodeDescriptor awardPublishingSupplier) {
		this.awardPublishingSupplier = awardPublishingSupplier;
	}

	private BiasingOption biasingOption;

	public BiasingOption getBiasingOption() {
		return biasingOption;
	}

	public void setBiasingOption(BiasingOption biasingOption) {
		this.biasingOption = biasingOption;
	}

	private CodeDescriptor biasingPointOfSale;

	public CodeDescriptor getBiasingPointOfSale() {
		return biasingPointOfSale;
	}

	public void setBiasingPointOfSale(CodeDescriptor biasingPointOfSale) {
		this.biasingPointOfSale = biasingPointOfSale;
	}

	private CodeDescriptor biasingPointOfSaleSupplier;

	public CodeDescriptor getBiasingPointOfSaleSupplier() {
		return biasingPointOfSaleSupplier;
	}

	public void setBiasingPointOfSaleSupplier(
			CodeDescriptor biasingPointOfSaleSupplier) {
		this.biasingPointOfSaleSupplier = biasingPointOfSaleSupplier;
	}

	private String fareConversionCurrencyCode;

	public String getFareConversionCurrencyCode() {
		return fareConversionCurrencyCode;
	}

	public void setFareConversionCurrencyCode(String fareConversionCurrencyCode) {
		this.fareConversionCurrencyCode = fareConversionCurrencyCode;
	}

	private FareDivision fareFamily;

	public FareDivision getFareFamily() {
		return fareFamily;
	}

	public void setFareFamily(FareDivision fareFamily) {
		this.fareFamily = fareFamily;
	}

	private String fareGroupName;

	public String getFareGroupName() {
		return fareGroupName;
	}

	public void setFareGroupName(String fareGroupName) {
		this.fareGroupName = fareGroupName;
	}

	/**
	 * Raw list of FareProgram elements. It is null until addFareProgram, addFareProgramAt or
	 * readExternal creates an ArrayList. Null elements are accepted and survive serialization
	 * through a per-element presence flag.
	 */
	private List farePrograms;

	/**
	 * A missing list reports 0, so callers can loop up to this size without checking for null
	 * first.
	 */
	public int getFareProgramsSize() {
		if (farePrograms == null) {
			return 0;
		}
		return farePrograms.size();
	}

	public boolean isFareProgramsEmpty() {
		if (farePrograms == null) {
			return true;
		}
		return farePrograms.isEmpty();
	}

	/**
	 * An existing list is emptied but kept, so a later writeExternal writes a zero count instead
	 * of setting the null bit. equals and hashCode see no difference between the two states.
	 */
	public void clearFarePrograms() {
		if (farePrograms == null) {
			return;
		}
		farePrograms.clear();
	}

	/**
	 * Matching goes through List.contains, so the elements' equals decides, and a null argument
	 * matches a null element.
	 */
	public boolean containsFareProgram(FareProgram fareProgram) {
		if (farePrograms == null) {
			return false;
		}
		return farePrograms.contains(fareProgram);
	}

	/**
	 * Returns the live list's iterator, so removing through it changes this object. With no list,
	 * EmptyIterator.getInstance() is returned, so callers always get an iterator.
	 */
	public Iterator getFareProgramsIterator() {
		if (farePrograms == null) {
			return EmptyIterator.getInstance();
		}
		return farePrograms.iterator();
	}

	/**
	 * Creates the list on first use. Duplicates are kept, and ArrayList.add always returns true
	 * here.
	 */
	public boolean addFareProgram(FareProgram fareProgram) {
		if (farePrograms == null) {
			farePrograms = new ArrayList();
		}
		return farePrograms.add(fareProgram);
	}

	/**
	 * Removes only the first element equal to the argument. With no list it reports false and does
	 * not create one.
	 */
	public boolean removeFareProgram(FareProgram fareProgram) {
		if (farePrograms == null) {
			return false;
		}
		return farePrograms.remove(fareProgram);
	}

	/**
	 * A missing list throws the same exception an empty list would. A negative or too-large index
	 * throws from ArrayList.get.
	 */
	public FareProgram getFareProgramAt(int index) {
		if (farePrograms == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FareProgram) farePrograms.get(index);
	}

	/**
	 * With no list, index 0 is the only position that would be valid on an empty list, so any
	 * other index throws before a list is created. For example, addFareProgramAt(0, p) on a fresh
	 * object yields [p], while addFareProgramAt(1, p) throws and leaves the field null.
	 */
	public void addFareProgramAt(int index, FareProgram fareProgram) {
		if (farePrograms == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			farePrograms = new ArrayList();
		}
		farePrograms.add(index, fareProgram);
	}

	/**
	 * Returns the removed element. Later elements shift down by one, as ArrayList.remove(int)
	 * does.
	 */
	public FareProgram removeFareProgramAt(int index) {
		if (farePrograms == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FareProgram) farePrograms.remove(index);
	}

	/**
	 * Collections.sort is stable, so equal elements keep their order. A null comparator sorts by
	 * natural ordering, which needs Comparable elements or a ClassCastException follows.
	 */
	public void sortFarePrograms(Comparator cmp) {
		if (farePrograms == null) {
			return;
		}
		Collections.sort(farePrograms, cmp);
	}

	private String fareSelectionCurrencyCode;

	public String getFareSelectionCurrencyCode() {
		return fareSelectionCurrencyCode;
	}

	public void setFareSelectionCurrencyCode(String fareSelectionCurrencyCode) {
		this.fareSelectionCurrencyCode = fareSelectionCurrencyCode;
	}

	private FeePreference feePreference;

	public FeePreference getFeePreference() {
		return feePreference;
	}

	public void setFeePreference(FeePreference feePreference) {
		this.feePreference = feePreference;
	}

	private String globalFareBasis;

	public String getGlobalFareBasis() {
		return globalFareBasis;
	}

	public void setGlobalFareBasis(String globalFareBasis) {
		this.globalFareBasis = globalFareBasis;
	}

	private Boolean inhibitServiceFee;

	public Boolean getInhibitServiceFee() {
		return inhibitServiceFee;
	}

	public void setInhibitServiceFee(Boolean inhibitServiceFee) {
		this.inhibitServiceFee = inhibitServiceFee;
	}

	/**
	 * Primitive, so it has no null state; it is written as a plain boolean in its place in the
	 * stream and never uses a null-mask bit.
	 */
	private boolean isAward = false;

	public boolean getIsAward() {
		return isAward;
	}

	public void setIsAward(boolean isAward) {
		this.isAward = isAward;
	}

	private Boolean isBestPNRRecommendationEnabled;

	public Boolean getIsBestPNRRecommendationEnabled() {
		return isBestPNRRecommendationEnabled;
	}

	public void setIsBestPNRRecommendationEnabled(
			Boolean isBestPNRRecommendationEnabled) {
		this.isBestPNRRecommendationEnabled = isBestPNRRecommendationEnabled;
	}

	private boolean isRepricing = false;

	public boolean getIsRepricing() {
		return isRepricing;
	}

	public void setIsRepricing(boolean isRepricing) {
		this.isRepricing = isRepricing;
	}

	/**
	 * No initializer, but as a primitive field it also starts false.
	 */
	private boolean isUpgrade;

	public boolean getIsUpgrade() {
		return isUpgrade;
	}

	public void setIsUpgrade(boolean isUpgrade) {
		this.isUpgrade = isUpgrade;
	}

	private Price manualOverrideFareAmount;

	public Price getManualOverrideFareAmount() {
		return manualOverrideFareAmount;
	}

	public void setManualOverrideFareAmount(Price manualOverrideFareAmount) {
		this.manualOverrideFareAmount = manualOverrideFareAmount;
	}

	/**
	 * equals compares through Float.equals, so two NaN values count as equal while 0.0f and -0.0f
	 * do not.
	 */
	private Float maxPrice;

	public Float getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(Float maxPrice) {
		this.maxPrice = maxPrice;
	}

	private String minMaxPriceCurrencyCode;

	public String getMinMaxPriceCurrencyCode() {
		return minMaxPriceCurrencyCode;
	}

	public void setMinMaxPriceCurrencyCode(String minMaxPriceCurrencyCode) {
		this.minMaxPriceCurrencyCode = minMaxPriceCurrencyCode;
	}

	private Float minPrice;

	public Float getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(Float minPrice) {
		this.minPrice = minPrice;
	}

	private boolean openReturn = false;

	public boolean getOpenReturn() {
		return openReturn;
	}

	public void setOpenReturn(boolean openReturn) {
		this.openReturn = openReturn;
	}

	private String pointOfSale;

	public String getPointOfSale() {
		return pointOfSale;
	}

	public void setPointOfSale(String pointOfSale) {
		this.pointOfSale = pointOfSale;
	}

	private String pointOfTicketing;

	public String getPointOfTicketing() {
		return pointOfTicketing;
	}

	public void setPointOfTicketing(String pointOfTicketing) {
		this.pointOfTicketing = pointOfTicketing;
	}

	private String priceSchemeReference;

	public String getPriceSchemeReference() {
		return priceSchemeReference;
	}

	public void setPriceSchemeReference(String priceSchemeReference) {
		this.priceSchemeReference = priceSchemeReference;
	}

	private PricingAwardOption pricingAwardOption;

	public PricingAwardOption getPricingAwardOption() {
		return pricingAwardOption;
	}

	public void setPricingAwardOption(PricingAwardOption pricingAwardOption) {
		this.pricingAwardOption = pricingAwardOption;
	}

	private PricingCustomerOption pricingCustomerOption;

	public PricingCustomerOption getPricingCustomerOption() {
		return pricingCustomerOption;
	}

	public void setPricingCustomerOption(
			PricingCustomerOption pricingCustomerOption) {
		this.pricingCustomerOption = pricingCustomerOption;
	}

	private PricingCustomerSegmentOptions pricingCustomerSegmentOptions;

	public PricingCustomerSegmentOptions getPricingCustomerSegmentOptions() {
		return pricingCustomerSegmentOptions;
	}

	public void setPricingCustomerSegmentOptions(
			PricingCustomerSegmentOptions pricingCustomerSegmentOptions) {
		this.pricingCustomerSegmentOptions = pricingCustomerSegmentOptions;
	}

	private PricingResponseTypeEnum pricingResponseType;

	public PricingResponseTypeEnum getPricingResponseType() {
		return pricingResponseType;
	}

	public void setPricingResponseType(
			PricingResponseTypeEnum pricingResponseType) {
		this.pricingResponseType = pricingResponseType;
	}

	/**
	 * Raw list of PricingSegmentOption elements, handled by the same lazy-creation rules as
	 * farePrograms.
	 */
	private List pricingSegmentOptions;

	public int getPricingSegmentOptionsSize() {
		if (pricingSegmentOptions == null) {
			return 0;
		}
		return pricingSegmentOptions.size();
	}

	public boolean isPricingSegmentOptionsEmpty() {
		if (pricingSegmentOptions == null) {
			return true;
		}
		return pricingSegmentOptions.isEmpty();
	}

	public void clearPricingSegmentOptions() {
		if (pricingSegmentOptions == null) {
			return;
		}
		pricingSegmentOptions.clear();
	}

	public boolean containsPricingSegmentOption(
			PricingSegmentOption pricingSegmentOption) {
		if (pricingSegmentOptions == null) {
			return false;
		}
		return pricingSegmentOptions.contains(pricingSegmentOption);
	}

	public Iterator getPricingSegmentOptionsIterator() {
		if (pricingSegmentOptions == null) {
			return EmptyIterator.getInstance();
		}
		return pricingSegmentOptions.iterator();
	}

	public boolean addPricingSegmentOption(
			PricingSegmentOption pricingSegmentOption) {
		if (pricingSegmentOptions == null) {
			pricingSegmentOptions = new ArrayList();
		}
		return pricingSegmentOptions.add(pricingSegmentOption);
	}

	public boolean removePricingSegmentOption(
			PricingSegmentOption pricingSegmentOption) {
		if (pricingSegmentOptions == null) {
			return false;
		}
		return pricingSegmentOptions.remove(pricingSegmentOption);
	}

	public PricingSegmentOption getPricingSegmentOptionAt(int index) {
		if (pricingSegmentOptions == null) {
			throw new IndexOutOfBoundsException();
		}
		return (PricingSegmentOption) pricingSegmentOptions.get(index);
	}

	/**
	 * As with addFareProgramAt, only index 0 is accepted while no list exists.
	 */
	public void addPricingSegmentOptionAt(int index,
			PricingSegmentOption pricingSegmentOption) {
		if (pricingSegmentOptions == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			pricingSegmentOptions = new ArrayList();
		}
		pricingSegmentOptions.add(index, pricingSegmentOption);
	}

	public PricingSegmentOption removePricingSegmentOptionAt(int index) {
		if (pricingSegmentOptions == null) {
			throw new IndexOutOfBoundsException();
		}
		return (PricingSegmentOption) pricingSegmentOptions.remove(index);
	}

	public void sortPricingSegmentOptions(Comparator cmp) {
		if (pricingSegmentOptions == null) {
			return;
		}
		Collections.sort(pricingSegmentOptions, cmp);
	}

	private String pseudoCity;

	public String getPseudoCity() {
		return pseudoCity;
	}

	public void setPseudoCity(String pseudoCity) {
		this.pseudoCity = pseudoCity;
	}

	private RequestedPricingTypeEnum requestedPricingType;

	public RequestedPricingTypeEnum getRequestedPricingType() {
		return requestedPricingType;
	}

	public void setRequestedPricingType(
			RequestedPricingTypeEnum requestedPricingType) {
		this.requestedPricingType = requestedPricingType;
	}

	private SurchargePreference surchargePreference;

	public SurchargePreference getSurchargePreference() {
		return surchargePreference;
	}

	public void setSurchargePreference(
			SurchargePreference surchargePreference) {
		this.surchargePreference = surchargePreference;
	}

	private TaxPreference taxPreference;

	public TaxPreference getTaxPreference() {
		return taxPreference;
	}

	public void setTaxPreference(TaxPreference taxPreference) {
		this.taxPreference = taxPreference;
	}

	/**
	 * Date is mutable, and the setter and getter store and hand out the caller's reference. clone
	 * is the only place in this class that gives a copy its own Date.
	 */
	private Date ticketingDate;

	public Date getTicketingDate() {
		return ticketingDate;
	}

	public void setTicketingDate(Date ticketingDate) {
		this.ticketingDate = ticketingDate;
	}

	private CodeDescriptor validatingSupplier;

	public CodeDescriptor getValidatingSupplier() {
		return validatingSupplier;
	}

	public void setValidatingSupplier(CodeDescriptor validatingSupplier) {
		this.validatingSupplier = validatingSupplier;
	}

	/**
	 * Raw list of WithholdOptionEnum values, created lazily like the other lists. The parameters
	 * of its helpers share the field's name, so those methods use this. to reach the field.
	 */
	private List withholdOption;

	public int getWithholdOptionSize() {
		if (withholdOption == null) {
			return 0;
		}
		return withholdOption.size();
	}

	public boolean isWithholdOptionEmpty() {
		if (withholdOption == null) {
			return true;
		}
		return withholdOption.isEmpty();
	}

	public void clearWithholdOption() {
		if (withholdOption == null) {
			return;
		}
		withholdOption.clear();
	}

	/**
	 * The parameter shadows the field, which is why the null check and the lookup go through this.
	 */
	public boolean containsWithholdOption(WithholdOptionEnum withholdOption) {
		if (this.withholdOption == null) {
			return false;
		}
		return this.withholdOption.contains(withholdOption);
	}

	public Iterator getWithholdOptionIterator() {
		if (withholdOption == null) {
			return EmptyIterator.getInstance();
		}
		return withholdOption.iterator();
	}

	public boolean addWithholdOption(WithholdOptionEnum withholdOption) {
		if (this.withholdOption == null) {
			this.withholdOption = new ArrayList();
		}
		return this.withholdOption.add(withholdOption);
	}

	public boolean removeWithholdOption(WithholdOptionEnum withholdOption) {
		if (this.withholdOption == null) {
			return false;
		}
		return this.withholdOption.remove(withholdOption);
	}

	public WithholdOptionEnum getWithholdOptionAt(int index) {
		if (withholdOption == null) {
			throw new IndexOutOfBoundsException();
		}
		return (WithholdOptionEnum) withholdOption.get(index);
	}

	public void addWithholdOptionAt(int index,
			WithholdOptionEnum withholdOption) {
		if (this.withholdOption == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.withholdOption = new ArrayList();
		}
		this.withholdOption.add(index, withholdOption);
	}

	public WithholdOptionEnum removeWithholdOptionAt(int index) {
		if (withholdOption == null) {
			throw new IndexOutOfBoundsException();
		}
		return (WithholdOptionEnum) withholdOption.remove(index);
	}

	public void sortWithholdOption(Comparator cmp) {
		if (withholdOption == null) {
			return;
		}
		Collections.sort(withholdOption, cmp);
	}

	/**
	 * A null visitor is ignored. The boolean from visitor.visit(this) decides whether this
	 * object's children are walked; false stops the descent at this node.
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
	 * Walks the superclass's children first and then each non-null nested object in declaration
	 * order. Strings, enums, Floats, Booleans and the Date are not walked. Every field assigned to
	 * visitable must have a Visitable type for this to compile, so a new nested field needs that
	 * type to join the walk.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		Visitable visitable;
		visitable = awardPublishingSupplier;
		if (visitable != null) {
			visitable.accept(visitor);
		}
		visitable = biasingOption;
		if (visitable != null) {
			visitable.accept(visitor);
		}
		visitable = biasingPointOfSale;
		if (visitable != null) {
			visitable.accept(visitor);
		}
		visitable = biasingPointOfSaleSupplier;
		if (visitable != null) {
			visitable.accept(visitor);
		}
		visitable = fareFamily;
		if (visitable != null) {
			visitable.accept(visitor);
		}
		// Each list element gets its own accept call. Null elements, which add and readExternal
		// allow, are skipped.
		if (farePrograms != null) {
			for (Iterator itFarePrograms = farePrograms.iterator(); itFarePrograms
					.hasNext();) {
				visitable = (FareProgram) itFarePrograms.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		visitable = feePreference;
		if (visitable != null) {
			visitable.accept(visitor);
		}
		visitable = manualOverrideFareAmount;
		if (visitable != null) {
			visitable.accept(visitor);
		}
		visitable = pricingAwardOption;
		if (visitable != null) {
			visitable.accept(visitor);
		}
		visitable = pricingCustomerOption;
		if (visitable != null) {
			visitable.accept(visitor);
		}
		visitable = pricingCustomerSegmentOptions;
		if (visitable != null) {
			visitable.accept(visitor);
		}
		// Segment options are visited in list order, after pricingCustomerSegmentOptions and
		// before surchargePreference.
		if (pricingSegmentOptions != null) {
			for (Iterator itPricingSegmentOptions = pricingSegmentOptions.iterator(); itPricingSegmentOptions
					.hasNext();) {
				visitable = (PricingSegmentOption) itPricingSegmentOptions
						.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		visitable = surchargePreference;
		if (visitable != null) {
			visitable.accept(visitor);
		}
		visitable = taxPreference;
		if (visitable != null) {
			visitable.accept(visitor);
		}
		visitable = validatingSupplier;
		if (visitable != null) {
			visitable.accept(visitor);
		}
	}

	/**
	 * Starts from super.clone, then sets the reference fields explicitly. Nested option objects
	 * are shared with the original. The three lists are replaced by their own clone, and
	 * ticketingDate by a Date copy.
	 */
	public Object clone() throws CloneNotSupportedException {
		PricingOption copy = (PricingOption) super.clone();
		copy.awardPublishingSupplier = awardPublishingSupplier;
		copy.biasingOption = biasingOption;
		copy.biasingPointOfSale = biasingPointOfSale;
		copy.biasingPointOfSaleSupplier = biasingPointOfSaleSupplier;
		copy.fareFamily = fareFamily;
		if (farePrograms != null) {
			try {
				// The list's clone method is looked up and called by reflection on its runtime
				// class. Lists in this class are always ArrayLists, whose clone copies the backing
				// array but shares the elements. Any reflection failure is rethrown as
				// CloneNotSupportedException with the original message.
				copy.farePrograms = (List) farePrograms.getClass().getMethod(
						"clone").invoke(farePrograms);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		copy.feePreference = feePreference;
		copy.manualOverrideFareAmount = manualOverrideFareAmount;
		copy.pricingAwardOption = pricingAwardOption;
		copy.pricingCustomerOption = pricingCustomerOption;
		copy.pricingCustomerSegmentOptions = pricingCustomerSegmentOptions;
		copy.pricingResponseType = pricingResponseType;
		if (pricingSegmentOptions != null) {
			try {
				copy.pricingSegmentOptions = (List) pricingSegmentOptions
						.getClass().getMethod("clone").invoke(
								pricingSegmentOptions);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		copy.requestedPricingType = requestedPricingType;
		copy.surchargePreference = surchargePreference;
		copy.taxPreference = taxPreference;
		// Copies the Date so that changing the copy's date does not change this object's date.
		if (ticketingDate != null) {
			copy.ticketingDate = (Date) ticketingDate.clone();
		}
		copy.validatingSupplier = validatingSupplier;
		if (withholdOption != null) {
			try {
				copy.withholdOption = (List) withholdOption.getClass()
						.getMethod("clone").invoke(withholdOption);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	/**
	 * Any object that is not a PricingOption, including null, is unequal. Otherwise superclass
	 * equality is combined with every field of this class.
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof PricingOption)) {
			return false;
		}
		boolean eq = super.equals(object);
		PricingOption other = (PricingOption) object;
		// Each field folds into eq with &=, so all fields are still compared after a mismatch. A
		// reference field matches when both sides are null or its equals reports true.
		eq &= allowPricingSolutionBreakdownSplit == null ? other.allowPricingSolutionBreakdownSplit == null
				: allowPricingSolutionBreakdownSplit
						.equals(other.allowPricingSolutionBreakdownSplit);
		eq &= awardPublishingSupplier == null ? other.awardPublishingSupplier == null
				: awardPublishingSupplier
						.equals(other.awardPublishingSupplier);
		eq &= biasingOption == null ? other.biasingOption == null
				: biasingOption.equals(other.biasingOption);
		eq &= biasingPointOfSale == null ? other.biasingPointOfSale == null
				: biasingPointOfSale.equals(other.biasingPointOfSale);
		eq &= biasingPointOfSaleSupplier == null ? other.biasingPointOfSaleSupplier == null
				: biasingPointOfSaleSupplier
						.equals(other.biasingPointOfSaleSupplier);
		eq &= fareConversionCurrencyCode == null ? other.fareConversionCurrencyCode == null
				: fareConversionCurrencyCode
						.equals(other.fareConversionCurrencyCode);
		eq &= fareFamily == null ? other.fareFamily == null : fareFamily
				.equals(other.fareFamily);
		eq &= fareGroupName == null ? other.fareGroupName == null
				: fareGroupName.equals(other.fareGroupName);
		// A null list equals a null or empty list on the other side. For example, farePrograms
		// null here and an empty ArrayList there adds true. Two non-null lists compare element by
		// element in order, so the same programs in a different order are unequal.
		if (farePrograms == null) {
			eq &= other.farePrograms == null || other.farePrograms.isEmpty();
		} else {
			if (other.farePrograms == null) {
				eq &= farePrograms == null || farePrograms.isEmpty();
			} else {
				eq &= farePrograms.equals(other.farePrograms);
			}
		}
		eq &= fareSelectionCurrencyCode == null ? other.fareSelectionCurrencyCode == null
				: fareSelectionCurrencyCode
						.equals(other.fareSelectionCurrencyCode);
		eq &= feePreference == null ? other.feePreference == null
				: feePreference.equals(other.feePreference);
		eq &= globalFareBasis == null ? other.globalFareBasis == null
				: globalFareBasis.equals(other.globalFareBasis);
		eq &= inhibitServiceFee == null ? other.inhibitServiceFee == null
				: inhibitServiceFee.equals(other.inhibitServiceFee);
		// Primitive flags compare directly with ==.
		eq &= isAward == other.isAward;
		eq &= isBestPNRRecommendationEnabled == null ? other.isBestPNRRecommendationEnabled == null
				: isBestPNRRecommendationEnabled
						.equals(other.isBestPNRRecommendationEnabled);
		eq &= isRepricing == other.isRepricing;
		eq &= isUpgrade == other.isUpgrade;
		eq &= manualOverrideFareAmount == null ? other.manualOverrideFareAmount == null
				: manualOverrideFareAmount
						.equals(other.manualOverrideFareAmount);
		eq &= maxPrice == null ? other.maxPrice == null : maxPrice
				.equals(other.maxPrice);
		eq &= minMaxPriceCurrencyCode == null ? other.minMaxPriceCurrencyCode == null
				: minMaxPriceCurrencyCode.equals(other.minMaxPriceCurrencyCode);
		eq &= minPrice == null ? other.minPrice == null : minPrice
				.equals(other.minPrice);
		eq &= openReturn == other.openReturn;
		eq &= pointOfSale == null ? other.pointOfSale == null : pointOfSale
				.equals(other.pointOfSale);
		eq &= pointOfTicketing == null ? other.pointOfTicketing == null
				: pointOfTicketing.equals(other.pointOfTicketing);
		eq &= priceSchemeReference == null ? other.priceSchemeReference == null
				: priceSchemeReference.equals(other.priceSchemeReference);
		eq &= pricingAwardOption == null ? other.pricingAwardOption == null
				: pricingAwardOption.equals(other.pricingAwardOption);
		eq &= pricingCustomerOption == null ? other.pricingCustomerOption == null
				: pricingCustomerOption.equals(other.pricingCustomerOption);
		eq &= pricingCustomerSegmentOptions == null ? other.pricingCustomerSegmentOptions == null
				: pricingCustomerSegmentOptions
						.equals(other.pricingCustomerSegmentOptions);
		eq &= pricingResponseType == null ? other.pricingResponseType == null
				: pricingResponseType.equals(other.pricingResponseType);
		// Same null-or-empty rule as farePrograms.
		if (pricingSegmentOptions == null) {
			eq &= other.pricingSegmentOptions == null
					|| other.pricingSegmentOptions.isEmpty();
		} else {
			if (other.pricingSegmentOptions == null) {
				eq &= pricingSegmentOptions == null
						|| pricingSegmentOptions.isEmpty();
			} else {
				eq &= pricingSegmentOptions.equals(other.pricingSegmentOptions);
			}
		}
		eq &= pseudoCity == null ? other.pseudoCity == null : pseudoCity
				.equals(other.pseudoCity);
		eq &= requestedPricingType == null ? other.requestedPricingType == null
				: requestedPricingType.equals(other.requestedPricingType);
		eq &= surchargePreference == null ? other.surchargePreference == null
				: surchargePreference.equals(other.surchargePreference);
		eq &= taxPreference == null ? other.taxPreference == null
				: taxPreference.equals(other.taxPreference);
		eq &= ticketingDate == null ? other.ticketingDate == null
				: ticketingDate.equals(other.ticketingDate);
		eq &= validatingSupplier == null ? other.validatingSupplier == null
				: validatingSupplier.equals(other.validatingSupplier);
		// Same null-or-empty rule, so a cleared withhold list still equals an object that never
		// had one.
		if (withholdOption == null) {
			eq &= other.withholdOption == null || other.withholdOption.isEmpty();
		} else {
			if (other.withholdOption == null) {
				eq &= withholdOption == null || withholdOption.isEmpty();
			} else {
				eq &= withholdOption.equals(other.withholdOption);
			}
		}
		return eq;
	}

	/**
	 * Adds the superclass hash to each field's hash; int overflow simply wraps. A null field adds
	 * 0, and so does a null or empty list.
	 */
	public int hashCode() {
		int hc = super.hashCode();
		hc += allowPricingSolutionBreakdownSplit == null ? 0
				: allowPricingSolutionBreakdownSplit.hashCode();
		hc += awardPublishingSupplier == null ? 0 : awardPublishingSupplier
				.hashCode();
		hc += biasingOption == null ? 0 : biasingOption.hashCode();
		hc += biasingPointOfSale == null ? 0 : biasingPointOfSale.hashCode();
		hc += biasingPointOfSaleSupplier == null ? 0
				: biasingPointOfSaleSupplier.hashCode();
		hc += fareConversionCurrencyCode == null ? 0
				: fareConversionCurrencyCode.hashCode();
		hc += fareFamily == null ? 0 : fareFamily.hashCode();
		hc += fareGroupName == null ? 0 : fareGroupName.hashCode();
		// The isEmpty check keeps hashCode in step with equals. By the List contract an empty list
		// hashes to 1, so without the check an object with an empty list would hash 1 higher than
		// an equal object whose list is null.
		hc += farePrograms == null || farePrograms.isEmpty() ? 0 : farePrograms
				.hashCode();
		hc += fareSelectionCurrencyCode == null ? 0
				: fareSelectionCurrencyCode.hashCode();
		hc += feePreference == null ? 0 : feePreference.hashCode();
		hc += globalFareBasis == null ? 0 : globalFareBasis.hashCode();
		hc += inhibitServiceFee == null ? 0 : inhibitServiceFee.hashCode();
		// Boolean hash codes are 1231 for true and 1237 for false, so each primitive flag always
		// adds one of those two values.
		hc += new Boolean(isAward).hashCode();
		hc += isBestPNRRecommendationEnabled == null ? 0
				: isBestPNRRecommendationEnabled.hashCode();
		hc += new Boolean(isRepricing).hashCode();
		hc += new Boolean(isUpgrade).hashCode();
		hc += manualOverrideFareAmount == null ? 0 : manualOverrideFareAmount
				.hashCode();
		hc += maxPrice == null ? 0 : maxPrice.hashCode();
		hc += minMaxPriceCurrencyCode == null ? 0 : minMaxPriceCurrencyCode
				.hashCode();
		hc += minPrice == null ? 0 : minPrice.hashCode();
		hc += new Boolean(openReturn).hashCode();
		hc += pointOfSale == null ? 0 : pointOfSale.hashCode();
		hc += pointOfTicketing == null ? 0 : pointOfTicketing.hashCode();
		hc += priceSchemeReference == null ? 0 : priceSchemeReference.hashCode();
		hc += pricingAwardOption == null ? 0 : pricingAwardOption.hashCode();
		hc += pricingCustomerOption == null ? 0 : pricingCustomerOption
				.hashCode();
		hc += pricingCustomerSegmentOptions == null ? 0
				: pricingCustomerSegmentOptions.hashCode();
		hc += pricingResponseType == null ? 0 : pricingResponseType.hashCode();
		// Same null-or-empty treatment as farePrograms, again to match equals.
		hc += pricingSegmentOptions == null || pricingSegmentOptions.isEmpty() ? 0
				: pricingSegmentOptions.hashCode();
		hc += pseudoCity == null ? 0 : pseudoCity.hashCode();
		hc += requestedPricingType == null ? 0 : requestedPricingType.hashCode();
		hc += surchargePreference == null ? 0 : surchargePreference.hashCode();
		hc += taxPreference == null ? 0 : taxPreference.hashCode();
		hc += ticketingDate == null ? 0 : ticketingDate.hashCode();
		hc += validatingSupplier == null ? 0 : validatingSupplier.hashCode();
		hc += withholdOption == null || withholdOption.isEmpty() ? 0
				: withholdOption.hashCode();
		return hc;
	}

	/**
	 * Mirrors writeExternal exactly: superclass data, five mask bytes, then each field in
	 * declaration order. A field whose bit is clear is read, and one whose bit is set becomes null
	 * without consuming any bytes. Any change in order or bit position here must be made
	 * identically in writeExternal, or every later field is read from the wrong bytes.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		super.readExternal(in);
		// A set bit marks a field that was null and therefore not written.
		byte[] nullOrNotNull = new byte[5];
		in.readFully(nullOrNotNull);
		// Bit tests work after the byte is widened to int. For fareGroupName the stored byte 0x80
		// is -128, which widens to 0xFFFFFF80, and & 0x80 still gives 0x80, so the null branch is
		// taken correctly.
		if ((nullOrNotNull[0] & 0x1) == 0) {
			allowPricingSolutionBreakdownSplit = (Boolean) in.readObject();
		} else {
			allowPricingSolutionBreakdownSplit = null;
		}
		if ((nullOrNotNull[0] & 0x2) == 0) {
			awardPublishingSupplier = (CodeDescriptor) in.readObject();
		} else {
			awardPublishingSupplier = null;
		}
		if ((nullOrNotNull[0] & 0x4) == 0) {
			biasingOption = (BiasingOption) in.readObject();
		} else {
			biasingOption = null;
		}
		if ((nullOrNotNull[0] & 0x8) == 0) {
			biasingPointOfSale = (CodeDescriptor) in.readObject();
		} else {
			biasingPointOfSale = null;
		}
		if ((nullOrNotNull[0] & 0x10) == 0) {
			biasingPointOfSaleSupplier = (CodeDescriptor) in.readObject();
		} else {
			biasingPointOfSaleSupplier = null;
		}
		if ((nullOrNotNull[0] & 0x20) == 0) {
			fareConversionCurrencyCode = (String) in.readObject();
		} else {
			fareConversionCurrencyCode = null;
		}
		if ((nullOrNotNull[0] & 0x40) == 0) {
			fareFamily = (FareDivision) in.readObject();
		} else {
			fareFamily = null;
		}
		if ((nullOrNotNull[0] & 0x80) == 0) {
			fareGroupName = (String) in.readObject();
		} else {
			fareGroupName = null;
		}
		// A list is stored as an int count followed, for each element, by a presence boolean and,
		// when true, the object. A count of 0 therefore restores an empty list, which stays
		// distinct from a null list whose bit is set.
		if ((nullOrNotNull[1] & 0x1) == 0) {
			if (farePrograms == null) {
				farePrograms = new ArrayList();
			}
			int fareProgramsLength = in.readInt();
			for (int i = 0; i < fareProgramsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					FareProgram fareProgram = (FareProgram) in.readObject();
					farePrograms.add(fareProgram);
				} else {
					farePrograms.add(null);
				}
			}
		} else {
			farePrograms = null;
		}
		if ((nullOrNotNull[1] & 0x2) == 0) {
			fareSelectionCurrencyCode = (String) in.readObject();
		} else {
			fareSelectionCurrencyCode = null;
		}
		if ((nullOrNotNull[1] & 0x4) == 0) {
			feePreference = (FeePreference) in.readObject();
		} else {
			feePreference = null;
		}
		if ((nullOrNotNull[1] & 0x8) == 0) {
			globalFareBasis = (String) in.readObject();
		} else {
			globalFareBasis = null;
		}
		if ((nullOrNotNull[1] & 0x10) == 0) {
			inhibitServiceFee = (Boolean) in.readObject();
		} else {
			inhibitServiceFee = null;
		}
		// Primitive flags are read unconditionally at their place in the sequence. Their mask
		// slots, byte 1 bits 0x20 and 0x80, byte 2 bits 0x1 and 0x20, are never tested.
		isAward = in.readBoolean();
		if ((nullOrNotNull[1] & 0x40) == 0) {
			isBestPNRRecommendationEnabled = (Boolean) in.readObject();
		} else {
			isBestPNRRecommendationEnabled = null;
		}
		isRepricing = in.readBoolean();
		isUpgrade = in.readBoolean();
		if ((nullOrNotNull[2] & 0x2) == 0) {
			manualOverrideFareAmount = (Price) in.readObject();
		} else {
			manualOverrideFareAmount = null;
		}
		if ((nullOrNotNull[2] & 0x4) == 0) {
			maxPrice = (Float) in.readObject();
		} else {
			maxPrice = null;
		}
		if ((nullOrNotNull[2] & 0x8) == 0) {
			minMaxPriceCurrencyCode = (String) in.readObject();
		} else {
			minMaxPriceCurrencyCode = null;
		}
		if ((nullOrNotNull[2] & 0x10) == 0) {
			minPrice = (Float) in.readObject();
		} else {
			minPrice = null;
		}
		openReturn = in.readBoolean();
		if ((nullOrNotNull[2] & 0x40) == 0) {
			pointOfSale = (String) in.readObject();
		} else {
			pointOfSale = null;
		}
		if ((nullOrNotNull[2] & 0x80) == 0) {
			pointOfTicketing = (String) in.readObject();
		} else {
			pointOfTicketing = null;
		}
		if ((nullOrNotNull[3] & 0x1) == 0) {
			priceSchemeReference = (String) in.readObject();
		} else {
			priceSchemeReference = null;
		}
		if ((nullOrNotNull[3] & 0x2) == 0) {
			pricingAwardOption = (PricingAwardOption) in.readObject();
		} else {
			pricingAwardOption = null;
		}
		if ((nullOrNotNull[3] & 0x4) == 0) {
			pricingCustomerOption = (PricingCustomerOption) in.readObject();
		} else {
			pricingCustomerOption = null;
		}
		if ((nullOrNotNull[3] & 0x8) == 0) {
			pricingCustomerSegmentOptions = (PricingCustomerSegmentOptions) in
					.readObject();
		} else {
			pricingCustomerSegmentOptions = null;
		}
		if ((nullOrNotNull[3] & 0x10) == 0) {
			// Enums travel as their constant name. valueOf throws IllegalArgumentException for a
			// name this enum lacks, so renaming or removing a constant breaks reading streams that
			// hold the old name.
			pricingResponseType = PricingResponseTypeEnum.valueOf(in.readUTF());
		} else {
			pricingResponseType = null;
		}
		if ((nullOrNotNull[3] & 0x20) == 0) {
			if (pricingSegmentOptions == null) {
				pricingSegmentOptions = new ArrayList();
			}
			// The count is taken as written, and each slot gets either the read object or null,
			// according to its presence flag.
			int pricingSegmentOptionsLength = in.readInt();
			for (int i = 0; i < pricingSegmentOptionsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					PricingSegmentOption pricingSegmentOption = (PricingSegmentOption) in
							.readObject();
					pricingSegmentOptions.add(pricingSegmentOption);
				} else {
					pricingSegmentOptions.add(null);
				}
			}
		} else {
			pricingSegmentOptions = null;
		}
		if ((nullOrNotNull[3] & 0x40) == 0) {
			pseudoCity = (String) in.readObject();
		} else {
			pseudoCity = null;
		}
		if ((nullOrNotNull[3] & 0x80) == 0) {
			requestedPricingType = RequestedPricingTypeEnum.valueOf(in
					.readUTF());
		} else {
			requestedPricingType = null;
		}
		if ((nullOrNotNull[4] & 0x1) == 0) {
			surchargePreference = (SurchargePreference) in.readObject();
		} else {
			surchargePreference = null;
		}
		if ((nullOrNotNull[4] & 0x2) == 0) {
			taxPreference = (TaxPreference) in.readObject();
		} else {
			taxPreference = null;
		}
		if ((nullOrNotNull[4] & 0x4) == 0) {
			// The Date is read as a whole object through readObject, matching writeObject on the
			// other side.
			ticketingDate = (Date) in.readObject();
		} else {
			ticketingDate = null;
		}
		if ((nullOrNotNull[4] & 0x8) == 0) {
			validatingSupplier = (CodeDescriptor) in.readObject();
		} else {
			validatingSupplier = null;
		}
		if ((nullOrNotNull[4] & 0x10) == 0) {
			if (this.withholdOption == null) {
				this.withholdOption = new ArrayList();
			}
			int withholdOptionLength = in.readInt();
			for (int i = 0; i < withholdOptionLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					// The local variable shadows the field, which is why the list is reached
					// through this. in these lines.
					WithholdOptionEnum withholdOption = WithholdOptionEnum.valueOf(in.readUTF());
					this.withholdOption.add(withholdOption);
				} else {
					this.withholdOption.add(null);
				}
			}
		} else {
			this.withholdOption = null;
		}
	}

	/**
	 * Writes the superclass data first, then the five-byte null mask, then only the non-null
	 * fields, with the primitive flags always written in their place.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// A set bit marks a null field that is left out of the stream.
		byte[] nullOrNotNull = new byte[5];
		// Mask bits follow field declaration order, eight per byte starting at 0x1, so 37 fields
		// fill 37 of the 40 bits. The slots of isAward and isRepricing in byte 1 and of isUpgrade
		// and openReturn in byte 2 are never set, because primitives cannot be null. For example,
		// an object whose only null fields are fareGroupName and farePrograms writes byte 0 as
		// 0x80 and byte 1 as 0x01.
		if (allowPricingSolutionBreakdownSplit == null) {
			nullOrNotNull[0] |= 0x1;
		}
		if (awardPublishingSupplier == null) {
			nullOrNotNull[0] |= 0x2;
		}
		if (biasingOption == null) {
			nullOrNotNull[0] |= 0x4;
		}
		if (biasingPointOfSale == null) {
			nullOrNotNull[0] |= 0x8;
		}
		if (biasingPointOfSaleSupplier == null) {
			nullOrNotNull[0] |= 0x10;
		}
		if (fareConversionCurrencyCode == null) {
			nullOrNotNull[0] |= 0x20;
		}
		if (fareFamily == null) {
			nullOrNotNull[0] |= 0x40;
		}
		if (fareGroupName == null) {
			nullOrNotNull[0] |= 0x80;
		}
		if (farePrograms == null) {
			nullOrNotNull[1] |= 0x1;
		}
		if (fareSelectionCurrencyCode == null) {
			nullOrNotNull[1] |= 0x2;
		}
		if (feePreference == null) {
			nullOrNotNull[1] |= 0x4;
		}
		if (globalFareBasis == null) {
			nullOrNotNull[1] |= 0x8;
		}
		if (inhibitServiceFee == null) {
			nullOrNotNull[1] |= 0x10;
		}
		if (isBestPNRRecommendationEnabled == null) {
			nullOrNotNull[1] |= 0x40;
		}
		if (manualOverrideFareAmount == null) {
			nullOrNotNull[2] |= 0x2;
		}
		if (maxPrice == null) {
			nullOrNotNull[2] |= 0x4;
		}
		if (minMaxPriceCurrencyCode == null) {
			nullOrNotNull[2] |= 0x8;
		}
		if (minPrice == null) {
			nullOrNotNull[2] |= 0x10;
		}
		if (pointOfSale == null) {
			nullOrNotNull[2] |= 0x40;
		}
		if (pointOfTicketing == null) {
			nullOrNotNull[2] |= 0x80;
		}
		if (priceSchemeReference == null) {
			nullOrNotNull[3] |= 0x1;
		}
		if (pricingAwardOption == null) {
			nullOrNotNull[3] |= 0x2;
		}
		if (pricingCustomerOption == null) {
			nullOrNotNull[3] |= 0x4;
		}
		if (pricingCustomerSegmentOptions == null) {
			nullOrNotNull[3] |= 0x8;
		}
		if (pricingResponseType == null) {
			nullOrNotNull[3] |= 0x10;
		}
		if (pricingSegmentOptions == null) {
			nullOrNotNull[3] |= 0x20;
		}
		if (pseudoCity == null) {
			nullOrNotNull[3] |= 0x40;
		}
		if (requestedPricingType == null) {
			nullOrNotNull[3] |= 0x80;
		}
		if (surchargePreference == null) {
			nullOrNotNull[4] |= 0x1;
		}
		if (taxPreference == null) {
			nullOrNotNull[4] |= 0x2;
		}
		if (ticketingDate == null) {
			nullOrNotNull[4] |= 0x4;
		}
		if (validatingSupplier == null) {
			nullOrNotNull[4] |= 0x8;
		}
		if (this.withholdOption == null) {
			nullOrNotNull[4] |= 0x10;
		}
		// The mask must precede the fields, because readExternal needs it to know which fields
		// follow.
		out.write(nullOrNotNull);
		if (allowPricingSolutionBreakdownSplit != null) {
			out.writeObject(allowPricingSolutionBreakdownSplit);
		}
		if (awardPublishingSupplier != null) {
			out.writeObject(awardPublishingSupplier);
		}
		if (biasingOption != null) {
			out.writeObject(biasingOption);
		}
		if (biasingPointOfSale != null) {
			out.writeObject(biasingPointOfSale);
		}
		if (biasingPointOfSaleSupplier != null) {
			out.writeObject(biasingPointOfSaleSupplier);
		}
		if (fareConversionCurrencyCode != null) {
			out.writeObject(fareConversionCurrencyCode);
		}
		if (fareFamily != null) {
			out.writeObject(fareFamily);
		}
		if (fareGroupName != null) {
			out.writeObject(fareGroupName);
		}
		if (farePrograms != null) {
			// The size is written even when it is 0, so an empty list reads back as empty rather
			// than null. Each element carries a presence boolean so that null elements keep their
			// positions.
			out.writeInt(farePrograms.size());
			for (Iterator it = farePrograms.iterator(); it.hasNext();) {
				FareProgram fareProgram = (FareProgram) it.next();
				boolean b = fareProgram != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(fareProgram);
				}
			}
		}
		if (fareSelectionCurrencyCode != null) {
			out.writeObject(fareSelectionCurrencyCode);
		}
		if (feePreference != null) {
			out.writeObject(feePreference);
		}
		if (globalFareBasis != null) {
			out.writeObject(globalFareBasis);
		}
		if (inhibitServiceFee != null) {
			out.writeObject(inhibitServiceFee);
		}
		// Written without a mask check because a primitive always has a value. readExternal reads
		// it at exactly this point.
		out.writeBoolean(isAward);
		if (isBestPNRRecommendationEnabled != null) {
			out.writeObject(isBestPNRRecommendationEnabled);
		}
		out.writeBoolean(isRepricing);
		out.writeBoolean(isUpgrade);
		if (manualOverrideFareAmount != null) {
			out.writeObject(manualOverrideFareAmount);
		}
		if (maxPrice != null) {
			out.writeObject(maxPrice);
		}
		if (minMaxPriceCurrencyCode != null) {
			out.writeObject(minMaxPriceCurrencyCode);
		}
		if (minPrice != null) {
			out.writeObject(minPrice);
		}
		out.writeBoolean(openReturn);
		if (pointOfSale != null) {
			out.writeObject(pointOfSale);
		}
		if (pointOfTicketing != null) {
			out.writeObject(pointOfTicketing);
		}
		if (priceSchemeReference != null) {
			out.writeObject(priceSchemeReference);
		}
		if (pricingAwardOption != null) {
			out.writeObject(pricingAwardOption);
		}
		if (pricingCustomerOption != null) {
			out.writeObject(pricingCustomerOption);
		}
		if (pricingCustomerSegmentOptions != null) {
			out.writeObject(pricingCustomerSegmentOptions);
		}
		if (pricingResponseType != null) {
			// Only the constant's name is written, through writeUTF, and readExternal turns it
			// back with valueOf.
			out.writeUTF(pricingResponseType.name());
		}
		if (pricingSegmentOptions != null) {
			out.writeInt(pricingSegmentOptions.size());
			for (Iterator it = pricingSegmentOptions.iterator(); it.hasNext();) {
				PricingSegmentOption pricingSegmentOption = (PricingSegmentOption) it
						.next();
				boolean b = pricingSegmentOption != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(pricingSegmentOption);
				}
			}
		}
		if (pseudoCity != null) {
			out.writeObject(pseudoCity);
		}
		if (requestedPricingType != null) {
			out.writeUTF(requestedPricingType.name());
		}
		if (surchargePreference != null) {
			out.writeObject(surchargePreference);
		}
		if (taxPreference != null) {
			out.writeObject(taxPreference);
		}
		if (ticketingDate != null) {
			out.writeObject(ticketingDate);
		}
		if (validatingSupplier != null) {
			out.writeObject(validatingSupplier);
		}
		if (this.withholdOption != null) {
			// The withhold codes follow the same count and presence-flag layout as the other
			// lists, but each value is written as its enum name instead of as an object.
			out.writeInt(this.withholdOption.size());
			for (Iterator it = this.withholdOption.iterator(); it.hasNext();) {
				WithholdOptionEnum withholdOption = (WithholdOptionEnum) it.next();
				boolean b = withholdOption != null;
				out.writeBoolean(b);
				if (b) {
					// The enum name is written with writeUTF rather than writeObject, matching
					// valueOf(in.readUTF()) in readExternal.
					out.writeUTF(withholdOption.name());
				}
			}
		}
	}

}
