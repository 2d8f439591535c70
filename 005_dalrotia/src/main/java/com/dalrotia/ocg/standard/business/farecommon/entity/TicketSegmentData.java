/*
 * Carries the pricing details of one ticketed flight segment: booking code, cabin, fare basis,
 * ticket designator, NVA/NVB dates, baggage, fare types, discount codes and traveller ids. Most
 * members are plain accessors. The derived reads are the fare class cut from the fare basis, the
 * untyped baggage text, and the case-insensitive fare-type lookups over the shared fare-type set.
 * A segment is linked either by object, through the Segment constructor or setSegment, or by
 * numeric element and segment ids, which stay -1 when not given. Collections are stored and handed
 * out by reference, so callers share them and can change them.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.common.journey.BaggageAllowance;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TicketSegmentData extends Entity {

	private static final long serialVersionUID = 6813650290923009457L;

	protected Segment m_segment = null;
	protected String m_rbd = null;
	protected Cabin m_cabin = null;
	protected String m_fareBasis = null;
	protected String m_ticketDesignator = null;
	protected String m_connexionType = null;
	protected String m_PTCUsed = null;
	private List<CodeDescriptor> m_appliedPTC = null;
	protected String m_fareClass = null;
	protected BaggageAllowance m_baggageAllowance = null;

	private FareFamilyCS m_fareFamily = null;
	/**
	 * Stays -1 unless it is set by the two-int constructor or by setElementId.
	 */
	private int m_elementID = -1;
	/**
	 * Private and assigned only by the two-int constructor, so it stays -1 for objects built any
	 * other way.
	 */
	private int m_segmentID = -1;
	/**
	 * Kept as a Boolean so that null can mean not set; see hasFareBreakPoint.
	 */
	private Boolean m_fareBreakPoint = null;
	protected String m_nvbDate;
	protected String m_nvaDate;
	private Calendar m_NVA;
	private Calendar m_NVB;
	protected String m_indicator;
	protected String m_amount;
	protected List m_mealType;
	protected boolean m_refundableIndicator;
	/**
	 * Starts as an empty list, but setCorporateId replaces the reference and may leave it null.
	 */
	protected List<String> m_corporateId = new ArrayList<>();
	protected int m_corporateFareType;
	protected DataList m_preferredFaresTicketDesignators = null;
	protected String m_pseudoCityCode;
	/**
	 * A HashSet, so a descriptor equal to one already held is not stored twice, and the iteration
	 * order is unspecified.
	 */
	protected Set<CodeDescriptor> m_listFareTypes = new HashSet<>();
	private List<CodeDescriptor> m_listDiscountCode = new ArrayList<>();
	private List<Integer> m_listTravellerIds = new ArrayList<>();
	protected String m_fareFamilyName;

	public TicketSegmentData(Segment segment) {
		m_segment = segment;
	}

	public TicketSegmentData(int elementID, int segmentID) {
		m_elementID = elementID;
		m_segmentID = segmentID;
	}

	public TicketSegmentData() {

	}

	public String getRbd() {
		return m_rbd;
	}

	public String getFareBasis() {
		return m_fareBasis;
	}

	public List<CodeDescriptor> getPTCApplied() {
		return m_appliedPTC;
	}

	public String getTicketDesignator() {
		return m_ticketDesignator;
	}

	public String getConnexionType() {
		return m_connexionType;
	}

	public String getFareClass() {
		return m_fareClass;
	}

	/**
	 * Returns the part of the fare basis before the first slash, e.g. "ABC/XY" gives "ABC". With
	 * no slash the whole value comes back, a leading slash gives an empty string, and a null fare
	 * basis gives null.
	 */
	public String getFareClassFromFareBasis() {

		String fareClass = m_fareBasis;
		int index = -1;

		if (fareClass != null) {
			index = fareClass.indexOf("/");
			if (index != -1) {
				fareClass = fareClass.substring(0, index);
			}
		}

		return fareClass;
	}

	/**
	 * True whenever a value has been set, including Boolean.FALSE; use getFareBreakPoint to read
	 * the value itself.
	 */
	public boolean hasFareBreakPoint() {
		return m_fareBreakPoint != null;
	}

	public Boolean getFareBreakPoint() {
		return m_fareBreakPoint;
	}

	public String getNvbDate() {
		return m_nvbDate;
	}

	public String getNvaDate() {
		return m_nvaDate;
	}

	public Calendar getNVA() {
		return m_NVA;
	}

	public Calendar getNVB() {
		return m_NVB;
	}

	/**
	 * Returns the untyped allowance text of the stored BaggageAllowance, or null when none has
	 * been set.
	 */
	public String getBaggageAllowance() {
		return (m_baggageAllowance != null) ? m_baggageAllowance.getUntypedAllowance() : null;
	}

	public BaggageAllowance getBaggageAllowanceEntity() {
		return m_baggageAllowance;
	}

	public List getMealType() {
		return m_mealType;
	}

	public boolean getRefundableIndicator() {
		return m_refundableIndicator;
	}

	public List getCorporateId() {
		return m_corporateId;
	}

	public int getCorporateFareType() {
		return m_corporateFareType;
	}

	public Segment getSegment() {
		return m_segment;
	}

	public Cabin getCabin() {
		return m_cabin;
	}

	public int getSegmentID() {
		return m_segmentID;
	}

	public int getElementID() {
		return m_elementID;
	}

	/**
	 * Returns the live set, so changes made through it are seen by getFareType and hasFareType.
	 */
	public Set<CodeDescriptor> getFareTypes() {
		return m_listFareTypes;
	}

	/**
	 * Matches codes case-insensitively and keeps scanning after a hit, so when several descriptors
	 * match, the last one in the set's iteration order is returned. A null argument or no match
	 * gives null.
	 */
	public CodeDescriptor getFareType(String fareType) {
		CodeDescriptor result = null;
		if (fareType != null) {
			Iterator<CodeDescriptor> it = m_listFareTypes.iterator();
			while (it.hasNext()) {
				CodeDescriptor type = it.next();
				if (fareType.equalsIgnoreCase(type.getCode())) {
					result = type;
				}
			}
		}

		return result;
	}

	public boolean hasFareType(String fareType) {
		boolean result = false;
		if (fareType != null) {
			Iterator<CodeDescriptor> it = m_listFareTypes.iterator();
			// Stops at the first case-insensitive code match; a null argument returns false
			// without looking at the set.
			while (it.hasNext() && !result) {
				CodeDescriptor type = it.next();
				if (fareType.equalsIgnoreCase(type.getCode())) {
					result = true;
				}
			}
		}

		return result;
	}

	public String getFareFamilyName() {
		return m_fareFamilyName;
	}

	public void setRbd(String rbd) {
		m_rbd = rbd;
	}

	public void setFareBasis(String fareBasis) {
		m_fareBasis = fareBasis;
	}

	public void setPTCApplied(List<CodeDescriptor> appliedPTC) {
		m_appliedPTC = appliedPTC;
	}

	public void setConnexionType(String connexionType) {
		m_connexionType = connexionType;
	}

	public void setTicketDesignator(String ticketDesignator) {
		m_ticketDesignator = ticketDesignator;
	}

	public void setFareClass(String fareClass) {
		m_fareClass = fareClass;
	}

	public void setFareBreakPoint(Boolean breakPoint) {
		m_fareBreakPoint = breakPoint;
	}

	public void setNvbDate(String nvbDate) {
		m_nvbDate = nvbDate;
	}

	public void setNvaDate(String nvaDate) {
		m_nvaDate = nvaDate;
	}

	public void setNVA(Calendar nva) {
		m_NVA = nva;
	}

	public void setNVB(Calendar nvb) {
		m_NVB = nvb;
	}

	/**
	 * Wraps the text in a new BaggageAllowance on every call, replacing any allowance object set
	 * earlier by either overload.
	 */
	public void setBaggageAllowance(String baggageAllowance) {

		m_baggageAllowance = new BaggageAllowance();
		m_baggageAllowance.setUntypedAllowance(baggageAllowance);

	}

	public void setBaggageAllowance( BaggageAllowance baggageAllowance) {
		m_baggageAllowance = baggageAllowance;
	}

	public void setMealType(List mealType) {
		m_mealType = mealType;
	}

	public void setRefundableIndicator(boolean refundableIndicator) {
		m_refundableIndicator = refundableIndicator;
	}

	/**
	 * Counts the entries of the given list and treats null as zero cabins.
	 */
	protected int getNumberOfCabins(ArrayList listCabin) {
		int result = 0;
		if (listCabin != null) {
			result = listCabin.size();
		}
		return result;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getCorporateId.
	 */
	public void setCorporateId(List<String> corpIds) {
		m_corporateId = corpIds;
	}

	public void setCorporateFareType(int corporateFareType) {
		m_corporateFareType = corporateFareType;
	}

	public void setSegment(Segment segment) {
		m_segment = segment;
	}

	public void setFareFamily(FareFamilyCS ff) {
		m_fareFamily = ff;
	}

	public void setCabin(Cabin cabin) {
		m_cabin = cabin;
	}

	public void setIndicator(String indicator) {
		m_indicator = indicator;
	}

	public void setAmount(String amount) {
		m_amount = amount;
	}

	public void setElementId(int elementId) {
		m_elementID = elementId;
	}

	public String getIndicator() {
		return m_indicator;
	}

	public String getAmount() {
		return m_amount;
	}

	public FareFamilyCS getFareFamily() {
		return m_fareFamily;
	}

	public String getPseudoCityCode() {
		return m_pseudoCityCode;
	}

	public void setPseudoCityCode(String pseudoCityCode) {
		m_pseudoCityCode = pseudoCityCode;
	}

	public DataList getPreferredFaresTicketDesignators() {
		return m_preferredFaresTicketDesignators;
	}

	public void setPreferredFaresTicketDesignators(DataList faresTicketDesignators) {
		m_preferredFaresTicketDesignators = faresTicketDesignators;
	}

	/**
	 * Returns false when an equal descriptor is already in the set.
	 */
	public boolean addFareType(CodeDescriptor fareType) {
		return m_listFareTypes.add(fareType);
	}

	public boolean removeFareType(CodeDescriptor fareType) {
		return m_listFareTypes.remove(fareType);
	}

	public List<CodeDescriptor> getDiscountCode() {
		return m_listDiscountCode;
	}

	public void setDiscountCode(List<CodeDescriptor> listDiscountCode) {
		m_listDiscountCode = listDiscountCode;
	}

	/**
	 * Appends to whatever list is currently held, so it throws NullPointerException if
	 * setDiscountCode was given null.
	 */
	public void addDiscountCode(CodeDescriptor discountCode) {
		m_listDiscountCode.add(discountCode);
	}

	public void setFareFamilyName(String m_fareFamilyName) {
		this.m_fareFamilyName = m_fareFamilyName;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<Integer> getListTravellerIds() {
		return m_listTravellerIds;
	}

	public void setListTravellerIds(List<Integer> m_listTravellerIds) {
		this.m_listTravellerIds = m_listTravellerIds;
	}

}
