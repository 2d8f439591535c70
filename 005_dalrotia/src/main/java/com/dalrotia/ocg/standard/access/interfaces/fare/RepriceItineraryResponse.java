/*
 * Declares what a repricing reply exposes: two reply-name constants, then accessors mostly keyed
 * by passenger index and fare index for tax, reissue, penalty, no-show, refund balance,
 * non-refundable, old versus new amount, warning, miles and per-passenger decimal totals. It
 * extends CommonPriceItineraryResponse, so implementations must also supply the accessors declared
 * there. Some amounts are primitives and some are boxed Double, Float or BigDecimal, and only the
 * boxed ones can hand null to a caller.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import java.math.BigDecimal;

public interface RepriceItineraryResponse extends CommonPriceItineraryResponse
{
	/**
	 * Interface fields are implicitly public static final, so both names are shared constants
	 * readable without an instance: one names the booking-class reply and the other the
	 * lowest-fare reply.
	 */
	public final static String repriceWithBookingClassVerb = "PoweredTicketChanger_RePricePNRWithBookingClassReply";
	public final static String repriceWithLowestFareVerb   = "PoweredTicketChanger_RePricePNRWithLowestFareReply";	
	
	public String getTaxCurrency(int paxIndex,int taxIndex);

	// for exchange
	public String getTaxReissueStatus(int paxIndex, int taxReissueIndex);
	public String getReissueCurrency(int paxIndex, int reissueIndex);
	public double getPenaltyAmount(int currentPaxCnt,int penaltyCounter);
	public double getNoShowFeeAmount(int paxIndex,int fareIndex);
	// NOSHOW
	public String getPenaltyTaxCode(int paxIndex);
	public String getNoShowTaxCode(int paxIndex);
	//	QUOTE
	public double getTotalAdditionalColection(int currentPaxCnt ,int fareCnt);
	
	// Refund
	public Double getResidualValue (int currentPaxCnt ,int fareCnt);
	public String getResidualValueCurrency(int currentPaxCnt,int fareCnt);
	public double getBaseFareBalance(int currentPaxCnt,int fareCnt);

	/**
	 * Returns a boxed Double, unlike the primitive base fare balance, so a caller must null-check
	 * before unboxing it into arithmetic or a NullPointerException follows.
	 */
	public Double getTaxBalance(int paxIndex,int fareCnt);

    public double getBalance(int currentPaxCnt ,int fareCnt);
	
	public Double getTSTAdditionalColection(int currentPaxCnt ,int fareCnt);

    public boolean isRevalidation(int currentPaxCnt,int fareCnt);

    public double getNonRefundableTax(int paxIndex, int fareIndex);

    public String getNonRefundableTaxCurrency(int paxIndex, int fareIndex);

    public double getNonRefundableAmount(int paxIndex, int fareIndex);

    public String getNonRefundableAmountCurrency(int paxIndex, int fareIndex);
    
    /**
     * Keyed by fare index alone, with no passenger index, and boxed as Float, so the result may be
     * null and carries float rather than double precision.
     */
    public Float getNonReusableValue(int fareIndex);
    
    public double getOldBaseFareAmount(int paxIndex, int fareIndex);
    public String getOldBaseFareCurrency(int paxIndex, int fareIndex);
    public double getOldTaxAmount (int pasIndex, int fareIndex);
   
    public int getTicketImageIndex(String ticketNumber, int taxIndex);
    public String getOldTaxCurrency(int pasIndex, int fareIndex);
    public double getNewTotalAmount(int pasIndex, int fareIndex);

	public boolean fareDiscountHasBeenApplied(int paxIndex, int fareIndex);
    public int getSegmentReferenceTattoo(int paxIndex, int fareIndex, int segmentIndex);

    public int getNumberOfWarningInformations(int paxIndex);
	public String getWarningInformationErrorCode(int paxIndex, int infoIndex);
    public String getWarningInformationMessage(int paxIndex, int infoIndex);
    public String getWarningInformationQualifier(int paxIndex, int infoIndex);
    public String getWarningInformationResponsibleAgency(int paxIndex, int infoIndex);

    /**
     * Keyed by a ticket image index rather than by passenger and fare; the amount is a float, and
     * its currency comes from the String accessor below that takes the same index.
     */
    public float getGrandTotalReissueAmount(int ticketImageIndex);
	public String getGrandTotalReissueCurrency(int ticketImageIndex);

    public double getUpgradeAmount(int infoGroupIndex);

    public int getMilesBalance(int pricingGroupIndex);
    
    public int getMilesPenalty(int pricingGroupIndex);
    
    public int getMilesForUpgrade(int pricingGroupIndex);
    
    public int getOldMilesFare(int pricingGroupIndex);
    
    public int getOldTotalMiles(int pricingGroupIndex);
    
    public double getOldTotalAmount(int pricingGroupIndex);
    
    public String getEndorsementMessage(int infoGroupIndex);
    
    public BigDecimal getPassengerReusableAmount(int paxIndex);
	public BigDecimal getPassengerRefundableAmount(int paxIndex);
	
	/**
	 * Miles-and-cash amounts sit behind a separate response object per selected fare index, and
	 * each accessor of that object then takes a ticket counter.
	 */
	public RepricingMilesAndCashTripResponse getMilesAndCashTripResponse(int selectedFareIndex);
	
	public BigDecimal getPassengerPTCNonDiscountedAmount(int paxIndex);
	public BigDecimal getPassengerNonDiscountedBaseFareAmount(int paxIndex);
}
