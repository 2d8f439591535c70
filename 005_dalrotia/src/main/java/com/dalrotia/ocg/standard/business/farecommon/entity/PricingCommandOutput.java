package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;

import java.util.List;

/**
 * Represent the output data specific to a Pricing command.
 *
 */
public class PricingCommandOutput  extends FareOptions
{
    /** execution status */
	private String m_commandExecutionStatus = "SUCCESS";
	
	/**trip containing fares for each segments and possibly fare components associated with the PNR */
	private Trip m_trip = null; 
	
	/**
	 * default constuctor
	 */
	public PricingCommandOutput() {
		super();
	}	
	/**
	 * 
	 * @param commandFareOptions
	 * @param trip
	 * @param executionStatus
	 */
	public PricingCommandOutput( final FareOptions commandFareOptions, final Trip trip, final String executionStatus)
	{
		// initialize this(PricingCommandOutput) with commandInput values + indicators values
		this();
		
		// Everything is copied from the command here except the trip and the status, which come
		// from the arguments.
		this.setFareCommandId(commandFareOptions.getFareCommandId());
		
		//Various Specific options
		
		//Copy the fare search type indicators of the command
		this.setHasListOfPricingOptions(commandFareOptions.isHasListOfPricingOptions());
		// The type of fare must be set before the call below, because the indicators are derived
		// from it.
		this.setIsPriceByInput(commandFareOptions.isPriceByInput());

		this.setTypeOfFare(commandFareOptions.getTypeOfFare());

		//Initialize indicators depending on type of fare
		FareTools.setTypeOfFareIndicators(this);
		
		// Likewise, the corporate fare type has to be set before its indicators are computed.
		this.setTypeOfCorporateFare(commandFareOptions.getTypeOfCorporateFare());

		//Initialize indicators depending on type of corporate fare
		FareTools.setTypeOfCorporateFareIndicators(this);

		// addAll appends the command's elements to this object's own lists; the elements
		// themselves are shared.
		this.getCorporateNumberList().addAll(commandFareOptions.getCorporateNumberList());

		this.getFareParametersList().addAll(commandFareOptions.getFareParametersList());
		this.addAllTravellerDiscountInfo(commandFareOptions.getTravellerDiscountInfos());
		this.setPricingWithPublishedMiles(commandFareOptions.isPricingWithPublishedMiles());
		this.setAwardPublishingCarrier(commandFareOptions.getAwardPublishingCarrier());
		this.setPointOfSale(commandFareOptions.getPointOfSale());
		this.setPointOfTicketing(commandFareOptions.getPointOfTicketing());
		this.setFaringByFareClassNeeded( commandFareOptions.isFaringByFareClassNeeded());
		this.setForcePTC(commandFareOptions.isForcePTC());
		this.setFareConversionCurrency(commandFareOptions.getFareConversionCurrency());
		this.setFareSelectionCurrency(commandFareOptions.getFareSelectionCurrency());

		this.setWithholdOptions(commandFareOptions.getWithholdOptionsList());
		this.setExemptOptions(commandFareOptions.getExemptOptionsList());

		this.m_trip = trip;
		// The status argument replaces the default "SUCCESS", even when it is null.
		this.m_commandExecutionStatus = executionStatus;
		
		this.setRepriceOptions(commandFareOptions.getRepriceOptions());
		
		// Each form of payment fee condition is added one by one, in the command's order.
		for (int i=0; i<commandFareOptions.getNumberOfFormOfPaymentFeeCondition(); i++)
		{
			this.addFormOfPaymentFeeCondition(commandFareOptions.getFormOfPaymentFeeConditionAt(i));
		}

		addCarrierAgreements(commandFareOptions);
		
		this.setPricingOptionsId(commandFareOptions.getPricingOptionsId());
		this.setCustomerIdentifier(commandFareOptions.getCustomerIdentifier());
		this.setRedemptionOptions(commandFareOptions.getRedemptionOption());
		
		this.setDiscountPerCustomerPerSegmentList(commandFareOptions.getDiscountPerCustomerPerSegmentList());
		this.getListFareProgram().addAll(commandFareOptions.getListFareProgram());
		
		this.setTravellerSegmentPTCDiscountList(commandFareOptions.getTravellerSegmentPTCDiscountList());
		
		this.setListPnrAwardAccount(commandFareOptions.getListPnrAwardAccount());
		
		this.setHybridCarrier(commandFareOptions.isHybridCarrier());
		
		this.setForcePricingType(commandFareOptions.getForcePricingType());
		
		addClids(commandFareOptions);		
	}
	
	// copies the carrier agreements of the command, qualified as "CC"
	private void addCarrierAgreements(final FareOptions commandFareOptions) {
		
		final List<CarrierAgreement> carrierAgreements = commandFareOptions.getCarrierAgreements();
		
		if(carrierAgreements != null) {
			for (CarrierAgreement carrierAgreement : carrierAgreements) {
				// This sets the qualifier on the command's own agreement objects, so the command
				// sees "CC" too.
				carrierAgreement.setQualifier("CC");
			}
		}
		
		// The same list object, or null, is handed over, so both outputs share it.
		this.setCarrierAgreements(carrierAgreements);
	}
	
	/**
	 * @return the command execution status
	 */
	public String getCommandExecutionStatus() {
		// Returns "SUCCESS" unless a status was passed to the constructor or set afterwards.
		return m_commandExecutionStatus;
	}
	/**
	 * @param commandExecutionStatus the command execution status
	 */
	public void setCommandExecutionStatus(String commandExecutionStatus) {
		this.m_commandExecutionStatus = commandExecutionStatus;
	}
	
	/**
	 * @return Trip
	 */
	public Trip getTrip() {
		return m_trip;
	}
	
	/**
     * @param trip the Trip
     */
    public void setTrip (final Trip trip) {
        m_trip = trip;
    }	

    private void addClids(FareOptions commandFareOptions){
    	List<CorporateRecognition> clids = commandFareOptions.getClids();
    	
    	// The command's list reference is passed on as is, so both objects share it.
    	setClids(clids);
    	
    }

}
