/*
 * Holds the sections shared by parsed fare replies as plain fields with getters and setters. Each
 * array section has a count getter, an indexed getter and a setter that stores the array as given.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

/**
 * The parts shared by the parsed fare replies; the subclasses add their recommendations. The
 * count getters treat a missing array as empty.
 */
public abstract class AbstractFunctionalResponse extends ResponseElement {

	/**
	 * Every section is null until its setter is called.
	 */
	protected ReplyStatus replyStatus = null;

	protected ConversionRate conversionRate = null;

	protected FamilyInformation[] familyInformation = null;

	protected FlightIndex[] flightIndex = null;

	protected ServiceFeesGrp[] serviceFeesGroup = null;

	protected CompanyIdText[] companyIdText = null;

	protected FeeComponent[] feeDetails = null;

	protected InteractiveMessage[] warningInfo = null;

	public ReplyStatus getReplyStatus() {
		return replyStatus;
	}

	public void setReplyStatus(ReplyStatus replyStatus) {
		this.replyStatus = replyStatus;
	}

	public ConversionRate getConversionRate() {
		return conversionRate;
	}

	public void setConversionRate(ConversionRate conversionRate) {
		this.conversionRate = conversionRate;
	}

	public int getFareFamilyNumber() {
		// Gives the number of fare families, which are read with getFareFamily(0) to
		// getFareFamily(count - 1).
		return size(familyInformation);
	}

	public FamilyInformation getFareFamily(int index) {
		// Indexed getters do no checks: an index outside 0 to count minus 1, or a null array,
		// throws.
		return familyInformation[index];
	}

	public void setFareFamily(FamilyInformation[] familyInformation) {
		this.familyInformation = familyInformation;
	}

	public int getNumberOfFlightIndex() {
		return size(flightIndex);
	}

	public FlightIndex getFlightIndex(int index) {
		return flightIndex[index];
	}

	public void setFlightIndex(FlightIndex[] flightIndex) {
		this.flightIndex = flightIndex;
	}

	public int getNumberOfServiceFeesGroup() {
		return size(serviceFeesGroup);
	}

	public ServiceFeesGrp getServiceFeesGroup(int index) {
		return serviceFeesGroup[index];
	}

	public void setServiceFeesGroup(ServiceFeesGrp[] serviceFeesGroup) {
		this.serviceFeesGroup = serviceFeesGroup;
	}

	public int getNumberOfCompanyIdText() {
		return size(companyIdText);
	}

	public CompanyIdText getCompanyIdText(int index) {
		return companyIdText[index];
	}

	public void setCompanyIdText(CompanyIdText[] companyIdText) {
		this.companyIdText = companyIdText;
	}

	public int getNumberOfFeeDetails() {
		return size(feeDetails);
	}

	public FeeComponent getFeeDetail(int index) {
		return feeDetails[index];
	}

	/**
	 * Returns the array itself, possibly null, so changes made to it show in this response.
	 */
	public FeeComponent[] getFeeComponents() {
		return feeDetails;
	}

	/**
	 * Stores the array reference without copying, so later changes made by the caller are seen
	 * here.
	 */
	public void setFeeDetails(FeeComponent[] feeDetails) {
		this.feeDetails = feeDetails;
	}

	/**
	 * Warnings have no count or indexed getter; callers get the raw array and must handle null.
	 */
	public InteractiveMessage[] getWarningInfo() {
		return warningInfo;
	}

	public void setWarningInfo(InteractiveMessage[] warningInfo) {
		this.warningInfo = warningInfo;
	}
}
