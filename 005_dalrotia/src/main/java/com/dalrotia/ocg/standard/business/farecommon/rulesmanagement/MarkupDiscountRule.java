/*
 * Holds one markup or discount rule as a mutable bean with no validation or matching of its own.
 * It carries identity (rule name, modification date), match criteria (departure, arrival and their
 * types, airline, partition data, fare type, provider and trip type lists, flight number), fee
 * values (type, amount, percentage, currency, hidden flag) and remark data. Every field starts
 * null and is only set and read through plain accessors. The fee values line up with the
 * parameters of saveApplicableFee in the rules manager, which builds an ApplicableFee from such
 * values.
 */
package com.dalrotia.ocg.standard.business.farecommon.rulesmanagement;

import com.dalrotia.ocg.standard.business.farecommon.feemanagement.IMarkupRule;

import java.util.List;

/**
 * Every property uses a reference type, so any of them can be null; nothing here checks that
 * required ones are set before use.
 */
public class MarkupDiscountRule implements IMarkupRule {

    /**
     * Name and modification date match the two values saveApplicableFee wraps in
     * ApplicableFeeAdditionalInfo.
     */
    private String m_ruleName;
    private String m_modificationDate;

    /**
     * Single-valued criteria, each a plain string with no format check.
     */
    private String m_departure;
    private String m_arrival;
    private String m_airline;
    private String m_partition;
    private String m_fareType;

    /**
     * The matching saveApplicableFee parameter, markupDiscountType, is unboxed there without a
     * null check, so a rule without a type cannot be turned into a fee that way.
     */
    private Integer m_type;

    /**
     * Amount and percentage are independent: either, both or neither may be set. In
     * saveApplicableFee a null one adds no value, and the currency is paired only with the amount.
     */
    private Float m_amount;
    private Float m_percentage;
    private String m_currency;
    /**
     * Three states: null, true or false.
     */
    private Boolean m_feeToBeHidden;

    private String m_productType;
    private String m_hideIn;
    private String m_feeDestination;
    private String m_commandId;
    /**
     * m_tripType holds one value while m_tripTypeList holds several; both are kept and neither is
     * derived from the other.
     */
    private String m_tripType;

    /**
     * Set and read independently of m_arrival and m_departure; nothing here ties a type to its
     * code.
     */
    private String m_arrivalType;
    private String m_departureType;

    /**
     * The list setters store the caller's reference as is, so later changes to that list show
     * through the getters.
     */
    private List<String> m_providerList;
    private List<String> m_tripTypeList;
    /**
     * A partition type id sits beside both the single m_partition and m_partitionList; the class
     * keeps all three without reconciling them.
     */
    private String m_partitionTypeId;
    private List<String> m_partitionList;
    private String m_flightNumber;
    /**
     * The five remark fields are independent strings with no checks between them.
     */
    private String m_remarkCoreSiteCode;
    private String m_remarkSiteCode;
    private String m_remarkId;
    private String m_remarkShortName;
    private String m_remarkContent;
    
    public String getAirline() {
        return this.m_airline;
    }

    public void setAirline(String airline) {
        this.m_airline = airline;
    }

    public Float getAmount() {
        return this.m_amount;
    }

    public void setAmount(Float amount) {
        this.m_amount = amount;
    }

    public String getArrival() {
        return this.m_arrival;
    }

    public void setArrival(String arrival) {
        this.m_arrival = arrival;
    }

    public String getCurrency() {
        return this.m_currency;
    }

    public void setCurrency(String currency) {
        this.m_currency = currency;
    }

    public String getDeparture() {
        return this.m_departure;
    }

    public void setDeparture(String departure) {
        this.m_departure = departure;
    }

    public String getModificationDate() {
        return this.m_modificationDate;
    }

    public void setModificationDate(String modificationDate) {
        this.m_modificationDate = modificationDate;
    }

    public String getPartition() {
        return this.m_partition;
    }

    public void setPartition(String partition) {
        this.m_partition = partition;
    }

    public Float getPercentage() {
        return this.m_percentage;
    }

    public void setPercentage(Float percentage) {
        this.m_percentage = percentage;
    }

    public String getRuleName() {
        return this.m_ruleName;
    }

    public void setRuleName(String ruleName) {
        this.m_ruleName = ruleName;
    }

    public String getProductType() {
        return this.m_productType;
    }

    public void setProductType(String productType) {
        this.m_productType = productType;
    }

    public String getHideIn() {
        return this.m_hideIn;
    }

    public void setHideIn(String hideIn) {
        this.m_hideIn = hideIn;
    }

    public String getFeeDestination() {
        return this.m_feeDestination;
    }

    public void setFeeDestination(String feeDestination) {
        this.m_feeDestination = feeDestination;
    }

    public String getCommandId() {
        return this.m_commandId;
    }

    public void setCommandId(String commandId) {
        this.m_commandId = commandId;
    }

    public String getTripType() {
        return this.m_tripType;
    }

    public void setTripType(String tripType) {
        this.m_tripType = tripType;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<String> getProviderList() {
        return this.m_providerList;
    }

    public void setProviderList(List<String> providerList) {
        this.m_providerList = providerList;
    }

    public List<String> getTripTypeList() {
        return this.m_tripTypeList;
    }

    public void setTripTypeList(List<String> tripTypeList) {
        this.m_tripTypeList = tripTypeList;
    }

    public String getArrivalType() {
        return m_arrivalType;
    }

    public void setArrivalType(String arrivalType) {
        this.m_arrivalType = arrivalType;
    }

    public String getDepartureType() {
        return m_departureType;
    }

    public void setDepartureType(String departureType) {
        this.m_departureType = departureType;
    }

    public void setPartitionTypeId(String partitionTypeId) {
        this.m_partitionTypeId = partitionTypeId;
    }

    public String getPartitionTypeId() {
        return this.m_partitionTypeId;
    }

    /**
     * Same reference handling as the other list setters: no copy is made.
     */
    public void setPartitionList(List<String> partitionList) {
        this.m_partitionList = partitionList;
    }

    public List<String> getPartitionList() {
        return this.m_partitionList;
    }

    public void setFlightNumber(String flightNumber) {
        this.m_flightNumber = flightNumber;
    }

    public String getFlightNumber() {
            return this.m_flightNumber;
    }

    /**
     * The parameter name drops the remark prefix, but the value lands in the remark field.
     */
    public void setRemarkCoreSiteCode(String coreSiteCode) {
            this.m_remarkCoreSiteCode = coreSiteCode;
    }

    public String getRemarkCoreSiteCode() {
            return m_remarkCoreSiteCode;
    }

    public void setRemarkSiteCode(String siteCode) {
            this.m_remarkSiteCode = siteCode;
    }

    public String getRemarkSiteCode() {
            return this.m_remarkSiteCode;
    }

    public void setRemarkId(String remarkId) {
            this.m_remarkId = remarkId;
    }

    public String getRemarkId() {
            return this.m_remarkId;
    }

    public void setRemarkShortName(String remarkShortName) {
            this.m_remarkShortName = remarkShortName;
    }

    public String getRemarkShortName() {
            return this.m_remarkShortName;
    }

    public void setRemarkContent(String remarkContent) {
            this.m_remarkContent = remarkContent;
    }

    public String getRemarkContent() {
            return this.m_remarkContent;
    }
	
	
	public void setFareType(String fareType) {
		m_fareType = fareType;
	}
	public String getFareType() {
		return m_fareType;
	}

    /**
     * Passing null clears the flag back to its unset state.
     */
    public void setFeeToBeHidden(Boolean feeToBeHidden) {
    	m_feeToBeHidden = feeToBeHidden;
    }
    public Boolean getFeeToBeHidden() {
    	return m_feeToBeHidden;
    }
    
    /**
     * May return null if setType was never called.
     */
    public Integer getType() {
    	return m_type;
    }
    public void setType(Integer type) {
    	m_type = type;
    }
}
