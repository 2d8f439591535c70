/*
 * Holds one priced trip as a Recommendation: its itinerary, travellers, time limits, discount
 * data, tickets, applicable fees and fare programs, plus the per-PNR PnrTickets inherited from the
 * parent. The main logic is determineTripAmount, which walks every PnrTickets once and rolls their
 * amounts, taxes, surcharges, selected fees, additional amounts and miles into the trip's own
 * Amount. The updatePnrTickets… and forward… methods copy trip-level values into each PnrTickets,
 * so they take effect only after the matching setter has run. Most collections are created lazily
 * on first add, so their getters return null until then.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.pricing.RepricingAwardInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Trip extends Recommendation {
   
   /**
    * Used only to log entry into determineTripAmount at info level.
    */
   private static final Logger s_logger = LoggerFactory.getLogger(Trip.class);
   private static final long serialVersionUID = -991583862589628941L;
   /**
    * Walked by format before the PNR tickets when it is not null.
    */
   protected Itinerary m_itinerary = null;
   /**
    * Transient, like the other transient fields here, so Java serialization leaves it null on the
    * copy; getFareOptions handles that null.
    */
   protected transient TravellerGroup m_travellers = null;
   /**
    * Starts as the time the Trip was built, not null, until setTicketingTimeLimit replaces it; the
    * GDS limit below does the same.
    */
   protected Date m_ticketingTimeLimit = new Date();
   protected Date m_ticketingTimeLimitGDS = new Date();
   protected Date m_PendingTimeLimit = null;
   protected Date m_onHoldTimeLimit = null;
   /**
    * A Boolean left null means eligibility was never set; the setter takes a primitive, so once
    * set it is never null again.
    */
   protected Boolean m_isTripEligibleForOnHold = null;
   protected OnHoldInformation m_onHoldInformation = new OnHoldInformation();
   private transient FareFamily m_soldFareFamily; 
   protected boolean m_saturneDiscountRequested = false;
   protected boolean m_saturneFare = false;
   protected transient DataMap m_saturneCard = null;
   DataList m_listResidentDiscount = null;
   DataList m_listPtcDiscountCodes = null;
   DataList m_listDiscountCredentials = null;
   /**
    * Read by isRestrictedFare and isUnrestrictedFare: 0 means restricted, 1 unrestricted, and the
    * default -1 is neither.
    */
   protected int m_fareId = -1;
   protected int m_priceByInputId = -1;
   protected com.dalrotia.ocg.util.dictionary.DataMap m_priceByInput = null;
   /**
    * isPassCorporateId treats both this default of -1 and the value 0 as no id.
    */
   protected int m_passCorporateId = -1;
   protected int m_itemId = -1;
   protected transient Set<String> m_airlinesSet = null;
   protected transient Set m_farePartitionsSet = null;
   protected transient Set m_fareTypesSet = null;
   /**
    * Defaults to -2; nothing in this class reads it beyond the getter.
    */
   protected int m_typeOfFare = -2;
   protected AirInfo m_airInfo = null;
   private String m_community;
   private String m_language;
   private int m_recommendation_id;
   private DataList m_itineraryDataListForCopy;
   private TicketType m_ticketType = null;
   protected List m_listfareflag = null;
   protected String m_fareCategory = null;  
   private List<ApplicableFee> m_listApplicableFee =null;
   
   protected Redemption m_redemption = null;
   /**
    * Stays null until setRevalidationIndicator is called.
    */
   protected Boolean m_revalidationIndicator;
   protected String m_fareByBound = null;
   protected boolean m_isRefundable = false;
   private String m_validatingCarrier = null;
   protected String m_globalIndicatorPricingOption = null;
   private String m_ticketDesignator = null;
   private boolean m_usePTCDiscount=false;
   
   private boolean m_isInitializedFromInput=false; 
   
   /**
    * Created empty and handed out live by getListPricingCommandOutputs, so callers add to this
    * very list.
    */
   private List m_listPricingCommandOutputs = new ArrayList();
   private List <Ticket> m_listTickets = new ArrayList<Ticket>();
   private List <ServiceLevel> m_serviceLevelDictionary=null;   
   protected String m_pricingSource = null;
   private Amount m_discrepancyAmount = null;
   private Integer m_cO2Value = null;
   private boolean m_isNotFaredAtRequestedPassengerType = false;
   private List<FareProgram> m_listApplicableFarePrograms = null;
   
   /**
    * Calls the parent's createPnrTickets(1) while building the Trip; determineTripAmount later
    * reads the currency from the PnrTickets at index 0, so at least one must exist by then.
    */
   public Trip() {
      super();
      createPnrTickets(1);
   }
   
   /**
    * Rebuilds the trip Amount from all PnrTickets in one pass: amounts and taxes are summed, each
    * optional fee is totalled only when allowed and present, OB fees are copied in, and miles are
    * either summed as published quantities or merged as converted cash, depending on settings. The
    * trip currency is taken from the first PnrTickets only; the amounts of the others are added
    * without conversion.
    */
   public void determineTripAmount(FareContext fareContext) {
      if (s_logger.isInfoEnabled()) {
         s_logger.info("determineTripAmount(FareContext fareContext)");
      }
      
      String currency = getPnrTicketsAt(0).getAmount().getCurrency(); //Getting currency of the first PNRticket
      float amount = 0f;
      float tax = 0f;
      float surcharges = 0f;
      boolean oneSurcharge = false;
      // Each fee total starts at -1 as a marker for no PNR carrying that fee; the first hit resets
      // it to 0 before adding, and only totals that left -1 are written. Example: PNRs with fee 2
      // of 10 and 15 go -1, 0, 10, 25, so 25 is stored.
      float tktServiceFee = -1f;
      String tktServiceFeeCurrency = null;
      float tktCreditCardSurcharge = -1f;
      String tktCreditCardSurchargeCurrency = null;
      
      boolean isTktServiceFeeAllowed = fareContext.settings().isTktServiceFeeAllowed();
      boolean isCreditCardSurchargeAllowed = fareContext.settings().isCreditCardSurchargeAllowed();
      boolean isAward = fareContext.settings().isAwardFlow();
       
      float eligibleRebookFee = -1f;
      String eligibleRebookFeeCurrency = null; 
      float agentFee = -1f;
      String agentFeeCurrency = null;
      // Either setting selects the published-miles branch below; when both are false, the
      // converted-cash merge runs instead, so exactly one of the two miles paths applies per call.
      boolean allowPublishedMiles = fareContext.settings().isPricingWithPublishedMiles() || fareContext.settings().isATCUpgradeFlow();
      int milesInclusive = 0;
      int milesExclusive = 0;
      int tripMilesBalance = 0;
      boolean atLeastOneMilesBalance = false;
      Integer mileageAccrualAmount = 0;
      float reusableAmountSum = 0F;
      float refundableAmountSum = 0F;
      Miles convertedMiles = null;

      // BFA and PND totals are built only when every PNR carries that type; if even one lacks it,
      // the accumulator stays null and nothing of that type is added to the trip.
      boolean addBFA = additionalAmountInAllPNRs("BFA");
      AdditionalAmount nonDiscountedBFA = null;
      if (addBFA) {
         nonDiscountedBFA = new AdditionalAmount("BFA");
         // BFA starts fully zeroed through initToZero, while PND below only gets a zero amount
         // without tax; the add calls in the loop build on these starting values.
         nonDiscountedBFA.initToZero();
      }
      boolean addPND = additionalAmountInAllPNRs("PND");

      AdditionalAmount nonDiscountedPND = null;
      if (addPND) {
         nonDiscountedPND = new AdditionalAmount("PND");
         nonDiscountedPND.setAmountWithoutTax(BigDecimal.ZERO);
      }

      for (Recommendation.PnrTicketsIterator pnrTicketsIterator = pnrTicketsIterator(); pnrTicketsIterator.hasNext();) {
         PnrTickets pnrTickets = pnrTicketsIterator.next();
         amount += pnrTickets.getAmount().getAmount();
         tax += pnrTickets.getAmount().getTax();
         
         // Sum of the additional amounts (BFA & PND) of each PNR
         nonDiscountedBFA = addAdditionalAmount(addBFA, nonDiscountedBFA, pnrTickets);
         nonDiscountedPND = addAdditionalAmount(addPND, nonDiscountedPND, pnrTickets);

         // A surcharge of -1 or lower is skipped; oneSurcharge records that at least one PNR had
         // one, so the trip value stays unset rather than becoming 0 when none did.
         float surcharge = pnrTickets.getAmount().getSurcharges();
         if (surcharge > -1f) {
            surcharges += surcharge;
            oneSurcharge = true;
         }
               
         // The currency kept for each fee comes from the first PNR that has the fee; later PNRs
         // add their amounts without any currency check.
         if (isTktServiceFeeAllowed && pnrTickets.getAmount().hasDefinedFee(2)) {
            if (tktServiceFee == -1f) {
               tktServiceFee = 0;
            }
            tktServiceFee += pnrTickets.getAmount().getFeeAmount(2);
            if (tktServiceFeeCurrency == null) {
               tktServiceFeeCurrency = pnrTickets.getAmount().getFeeCurrency(2);
            }
         }
         
         if (isCreditCardSurchargeAllowed && pnrTickets.getAmount().hasDefinedFee(9)) {
            if (tktCreditCardSurcharge == -1f) {
               tktCreditCardSurcharge = 0;
            }
            tktCreditCardSurcharge += pnrTickets.getAmount().getFeeAmount(9);
            if (tktCreditCardSurchargeCurrency == null) {
               tktCreditCardSurchargeCurrency = pnrTickets.getAmount().getFeeCurrency(9);
            }
         }
         
         // This fee is read only in an award flow; fee 13 below is summed whatever the settings.
         if(isAward && pnrTickets.getAmount().hasDefinedFee(4)){
           	if(eligibleRebookFee == -1f){
               	eligibleRebookFee = 0;
            }
            eligibleRebookFee += pnrTickets.getAmount().getFeeAmount(4);
            if (eligibleRebookFeeCurrency == null) {
            	eligibleRebookFeeCurrency = pnrTickets.getAmount().getFeeCurrency(4);
            }
         }
         
         if (pnrTickets.getAmount().hasDefinedFee(13)) {
            if (agentFee == -1f) {
               agentFee = 0;
            }
            agentFee += pnrTickets.getAmount().getFeeAmount(13);
            if (agentFeeCurrency == null) {
               agentFeeCurrency = pnrTickets.getAmount().getFeeCurrency(13);
            }
         }
         // Accrual is summed from every PNR that reports it; the trip value is written only when
         // the total is above zero.
         if (pnrTickets.getAmount().hasMileageAccrual()) {
        	 mileageAccrualAmount+=pnrTickets.getAmount().getMileageAccrualAmount();
         }
         // With OB fees on, each OBFee of each PNR is added to the trip's fee list as a new OBFee
         // built from it, so the trip list holds one entry per PNR fee; updateOBFeeList runs on
         // that list after the loop.
         if (fareContext.settings().isOBFeeActivated() ){           
         boolean emptyListFeeIndicator=OBFeeHelper.isOBFeesInTheList(pnrTickets.getAmount().getListFee());               
         if (emptyListFeeIndicator) {          
        	List listOBFeePnrTickets=OBFeeHelper.getListOBFee(pnrTickets.getAmount().getListFee());         
        	if(listOBFeePnrTickets!=null && !listOBFeePnrTickets.isEmpty()){        	
             for (int i = 0; i < listOBFeePnrTickets.size(); i++) {
                   OBFee obFee = (OBFee) listOBFeePnrTickets.get(i);               
                   getAmount().addFee(new OBFee(obFee)); 					
					}         	
        	}
      }
      }
        
        if (allowPublishedMiles) {
            if (pnrTickets.getAmount().getMiles()!=null && pnrTickets.getAmount().getMiles().getMilesTaxExclusive()!=null) {
               milesExclusive += pnrTickets.getAmount().getMiles().getMilesTaxExclusive().getQuantity();            
            }
            if (pnrTickets.getAmount().getMiles()!=null && pnrTickets.getAmount().getMiles().getMilesTaxInclusive()!=null) {
                milesInclusive += pnrTickets.getAmount().getMiles().getMilesTaxInclusive().getQuantity();            
             }           
            if (pnrTickets.getAmount().getMiles()!=null 
                  && pnrTickets.getAmount().getMiles().getAwardMiles()!= null
                  && pnrTickets.getAmount().getMiles().getAwardMiles().getRepricingAwardInfo()!=null) {
               // A null balance counts as 0 but still marks that a balance was found. Example:
               // balances 5000 and null give 5000 with the flag set.
               Integer milesBalance = pnrTickets.getAmount().getMiles().getAwardMiles().getRepricingAwardInfo().getMilesBalance();
               tripMilesBalance += ((milesBalance!=null)?milesBalance:0);
               atLeastOneMilesBalance = true;
            }
         } else {
            // Merge Miles objects with converted cash
            if (pnrTickets.getAmount().getMiles()!=null && pnrTickets.getAmount().getMiles().hasConvertedCash()) {
               // The first Miles object with converted cash is kept as it is; each later one is
               // combined with it through MilesHelper.add.
               if (convertedMiles==null) {
                  convertedMiles = pnrTickets.getAmount().getMiles();  
               } else {
                  convertedMiles = MilesHelper.add(convertedMiles, pnrTickets.getAmount().getMiles());
               }
            }
         }
      }

      // Set currency, amounts
      CodeDescriptor currencyCD = fareContext.getDecodeCache().getCurrency(currency);
      getAmount().setCurrencyAttribute(currencyCD);
      getAmount().setAmount(amount);
      getAmount().setTax(tax);
      if (nonDiscountedBFA != null) {
         getAmount().addAdditionalAmount(nonDiscountedBFA);
      }
      if (nonDiscountedPND != null) {
         getAmount().addAdditionalAmount(nonDiscountedPND);
      }
      if (oneSurcharge) {
         getAmount().setSurcharges(surcharges);         
      }
      if (mileageAccrualAmount>0) {
         getAmount().setMileageAccrualAmount(mileageAccrualAmount);         
      }
      if (convertedMiles != null) {
    	  getAmount().setMiles(convertedMiles);
      }
      // Each fee is written through updateFee under its own number and label, and only when at
      // least one PNR supplied it.
      if (tktServiceFee != -1f) {
         getAmount().updateFee(2, "TKTSERVICE", tktServiceFee, tktServiceFeeCurrency);
      }
      if (tktCreditCardSurcharge != -1f) {
         getAmount().updateFee(9, "CREDIT_CARD_SURCHARGE", tktCreditCardSurcharge, tktCreditCardSurchargeCurrency);
      }
      if (eligibleRebookFee != -1f) {
         getAmount().updateFee(4, "ELIGIBLE_REBOOK_FEE", eligibleRebookFee, eligibleRebookFeeCurrency);
      }
      if (agentFee != -1f) {
         getAmount().updateFee(13, null, agentFee, agentFeeCurrency);
      }
      // Both helpers run after all fees are in place: the OB fee list is updated, then the list is
      // filtered by site context and the setting for showing the credit-card and ticketing fees.
      OBFeeHelper.updateOBFeeList(getAmount().getListFee());
      OBFeeHelper.filterCCFeeAndTKTFee(fareContext.getSiteContext() , fareContext.settings().showCCAndTktFees() ,getAmount().getListFee());
      
      // Points
      if (allowPublishedMiles) {
         // A Miles object is created when none exists, so the setters below have a target;
         // quantities are set only when their sums are above zero.
         if (m_amount.getMiles()==null) {
            m_amount.setMiles(new Miles());  
         }
         if (milesExclusive>0) {
            MilesOption exlusiveMilesOption = new MilesOption();
            exlusiveMilesOption.setQuantity(milesExclusive);
            m_amount.getMiles().setMilesTaxExclusive(exlusiveMilesOption);
         }
         if (milesInclusive>0) {
            MilesOption inclusiveMilesOption = new MilesOption();
            inclusiveMilesOption.setQuantity(milesInclusive);
            m_amount.getMiles().setMilesTaxInclusive(inclusiveMilesOption);
         }
         // Reuses the RepricingAwardInfo already on the award miles when there is one, otherwise
         // creates one, and stores the summed balance on it.
         if (atLeastOneMilesBalance) {
            RepricingAwardInfo repricingAwardInfo = m_amount.getMiles().getAwardMiles().getRepricingAwardInfo();
            if (repricingAwardInfo==null) {
               repricingAwardInfo = new RepricingAwardInfo();  
            }
            repricingAwardInfo.setMilesBalance(tripMilesBalance);
            m_amount.getMiles().getAwardMiles().setRepricingAwardInfo(repricingAwardInfo);
         }
      }
   }
   
   /**
    * When the flag is false the accumulator is returned unchanged, which is null in
    * determineTripAmount. Otherwise a fresh AdditionalAmount of the accumulator's type is filled
    * with whichever of amount, amount without tax and tax this PNR has, and the result of add
    * replaces the accumulator. With the flag true the accumulator must not be null.
    */
   private AdditionalAmount addAdditionalAmount(boolean addAdditionalAmount, AdditionalAmount additionalAmount,
         PnrTickets pnrTickets) {
      if (addAdditionalAmount) {
         Amount pnrTicketAmount = pnrTickets.getAmount();
         String type = additionalAmount.getType();
         AdditionalAmount ticketAdditionalAmount = pnrTicketAmount.getAdditionalAmountByType(type);
         AdditionalAmount currentPnrAddAmount = new AdditionalAmount(type);
         if(ticketAdditionalAmount!=null && ticketAdditionalAmount.getAmount() !=null){
            currentPnrAddAmount.setAmount(ticketAdditionalAmount.getAmount());
         }
         if(ticketAdditionalAmount!=null && ticketAdditionalAmount.getAmountWithoutTax()!=null){
            currentPnrAddAmount.setAmountWithoutTax(ticketAdditionalAmount.getAmountWithoutTax());
         }
         if (ticketAdditionalAmount!=null && ticketAdditionalAmount.getTax()!=null) {
            currentPnrAddAmount.setTax(ticketAdditionalAmount.getTax());
         }
         additionalAmount = additionalAmount.add(currentPnrAddAmount);
      }
      return additionalAmount;
   }

   /**
    * @param amountType the additional amount type to look for
    * @return true if every PNR has an additional amount of the given type
    */
   private boolean additionalAmountInAllPNRs(String amountType) {
      // Stops at the first PNR whose Amount is null or lacks the type; with no PNRs at all the
      // result is true.
      boolean bfaForAll = true;
      for (PnrTicketsIterator pnrTicketsIterator = pnrTicketsIterator(); bfaForAll && pnrTicketsIterator.hasNext();) {
         PnrTickets pnrTicket = pnrTicketsIterator.next();
         Amount amount = pnrTicket.getAmount();
         if ((amount == null) || (!amount.hasAdditionalAmountByType(amountType))) {
            bfaForAll = false;
         }
      }
      return bfaForAll;
   }
   public Itinerary getItinerary() {
      return m_itinerary;
   }
   public Redemption getRedemption() {
      return m_redemption;
   }
   
   public void setItineraryDataListForCopy(DataList listItinerary) {
      m_itineraryDataListForCopy = listItinerary;
   }

   public DataList getItineraryDataListForCopy() {
      return m_itineraryDataListForCopy;
   }
   
   public TravellerGroup getTravellerGroup() {
      return m_travellers;
   }
   public Date getTicketingTimeLimit() {
      return m_ticketingTimeLimit;
   }
   
   public Date getPendingTimeLimit() {
      return m_PendingTimeLimit;
   }
   public Date getTicketingTimeLimitGDS() {
      return m_ticketingTimeLimitGDS;
   }
   
   public Boolean getTripEligibleForOnHold() {
      return m_isTripEligibleForOnHold;
   }
   
   public Date getOnHoldTimeLimit() {
      return m_onHoldTimeLimit;
   }
   
   /**
    * Returns the first PnrTickets whose signature equals the argument, or null when none does;
    * each stored signature must be non-null, since equals is called on it.
    */
   public PnrTickets getPnrTickets(String pnrSignature) {
      PnrTickets pnrTickets;
      for (PnrTicketsIterator pnrTicketsIterator = pnrTicketsIterator(); pnrTicketsIterator.hasNext();) {
         pnrTickets = pnrTicketsIterator.next();
         if (pnrTickets.getPnrSignature().equals(pnrSignature)) {
            return pnrTickets;
         }
      }
      return null;
   }

   /**
    * @param pnrSignature
    * @return the removed PnrTickets
    */
   public List<PnrTickets> removePnrTickets(String pnrSignature) {
      // Removes every match, not just the first, and returns them in list order; a null signature
      // matches entries whose signature is also null.
      ArrayList<PnrTickets> removedPnrTickets = new ArrayList<PnrTickets>();
      for (Iterator i = m_listPnrTickets.iterator(); i.hasNext();) {
         PnrTickets pnrTickets = (PnrTickets) i.next();
         if (pnrSignature == pnrTickets.getPnrSignature() || (pnrSignature != null && pnrSignature.equals(pnrTickets.getPnrSignature()))) {
            removedPnrTickets.add(pnrTickets);
            // Removing through the iterator keeps the loop valid; removing from the list directly
            // while iterating would throw ConcurrentModificationException.
            i.remove();
         }
      }
      return removedPnrTickets;
   }
   
   public FareFamily getSoldFareFamily() {
      return m_soldFareFamily;
   }

   public boolean isSaturneDiscountRequested() {
      return m_saturneDiscountRequested;
   }
   
   public Boolean getRevalidationIndicator(){
	   return m_revalidationIndicator;
   }
   
   public boolean getSaturneFare() {
      return m_saturneFare;
   }
   
   public DataMap getSaturneDiscountCard() {
      return m_saturneCard;
   }
   
   public String getGlobalIndicatorPricingOption() {
        return m_globalIndicatorPricingOption;
    }

   public int getItemId() {
      return m_itemId;
   }

   public Set getAirlinesSet() {
      return m_airlinesSet;
   }

   public Set getFarePartitionsSet() {
      return m_farePartitionsSet;
   }

   public Set getFareTypesSet() {
      return m_fareTypesSet;
   }

   public int getTypeOfFare() {
      return m_typeOfFare;
   }

   public AirInfo getAirInfo() {
      return m_airInfo;
   }

   public String getCommunity() {
      return m_community;
   }

   public int getRecommendationId() {
      return m_recommendation_id;
   }

   public String getLanguage() {
      return m_language;
   }

   public void setCommunity(String community) {
      m_community = community;
   }

   public void setRecommendationId(int recommendation_id) {
      m_recommendation_id = recommendation_id;
   }

   public void setLanguage(String language) {
      m_language = language;
   }

   public int getPriceByInputId() {
      return m_priceByInputId;
   }

   public com.dalrotia.ocg.util.dictionary.DataMap getPriceByInput() {
      return m_priceByInput;
   }
   public String getFareByBound() {
      return m_fareByBound;
   }

   public boolean isRefundable() {
      return m_isRefundable;
   }
public String getValidatingCarrier() {
		return m_validatingCarrier;
	}

   public void setPriceByInputId(int id) {
      m_priceByInputId = id;
   }

   public void setPriceByInput(DataMap priceByInput) {
      m_priceByInput = priceByInput;
   }

   public void setSoldFareFamily(FareFamily fareFamily) {
      m_soldFareFamily = fareFamily;
   }
   public void setTravellerGroup(TravellerGroup travellers) {
      m_travellers = travellers;
   }

   public void setItinerary(Itinerary itinerary) {
      m_itinerary = itinerary;
   }
   public void setPendingTimeLimit(Date ticketingPendingTimeLimit) {
      m_PendingTimeLimit = ticketingPendingTimeLimit;
    
   }
   public void setRedemption(Redemption redemption) {
     m_redemption = redemption;
   }
   
   public void setTicketingTimeLimit(Date ticketingTimeLimit) {
      m_ticketingTimeLimit = ticketingTimeLimit;
   }
   
   public void setTicketingTimeLimitGDS(Date ticketingTimeLimitGDS) {
      m_ticketingTimeLimitGDS = ticketingTimeLimitGDS;
   }
   
   public void setTripEligibleForOnHold(boolean tripEligibleForOnHold) {
      m_isTripEligibleForOnHold = tripEligibleForOnHold;
   }
   
   public void setOnHoldTimeLimit(Date holdTimeLimit) {
      m_onHoldTimeLimit = holdTimeLimit;
   }

   public void setSaturneFare(boolean saturneFare) {
      m_saturneFare = saturneFare;
   }

   public void setSaturneDiscountRequested(boolean saturneDiscount) {
      m_saturneDiscountRequested = saturneDiscount;
   }
   
   public void setRevalidationIndicator(boolean revalidationIndicator) {
	      m_revalidationIndicator = revalidationIndicator;
	   }
   
   public void setSaturneDiscountCard(DataMap saturneCard) {
      m_saturneCard = saturneCard;
   }
   
   public void setGlobalIndicatorPricingOption(String globalIndicatorPricingOption) {
        this.m_globalIndicatorPricingOption = globalIndicatorPricingOption;
    }

   public void setItemId(int itemId) {
      m_itemId = itemId;
   }

   public void setValidatingCarrier(String validatingCarrier) {
		m_validatingCarrier = validatingCarrier;
	}
   
   /**
    * Every PNR receives the same list instance, so a later change to it is seen by all of them.
    */
   public void forwardFareHostCommandDataListToPnrs(DataList listFareHostCommand) {      
      for(PnrTicketsIterator pnrTicketsIterator = pnrTicketsIterator(); pnrTicketsIterator.hasNext();) {
         PnrTickets pnr = pnrTicketsIterator.next();
         pnr.setFareHostCommandDataList(listFareHostCommand);
      }
   }

   /**
    * The set is created on first add, so getAirlinesSet returns null until a code is added;
    * duplicates are kept once.
    */
   public void addAirline(String airlineCode) {
      if (m_airlinesSet == null) {
         m_airlinesSet = new HashSet<String>();
      }
      m_airlinesSet.add(airlineCode);   
   }

   /**
    * Adds all entries of the given set to the lazily created airline set; the two methods below
    * work the same way for fare partitions and fare types.
    */
   public void addAirlinesSet(Set airlineSet) {
      if (m_airlinesSet == null) {
         m_airlinesSet = new HashSet<String>();
      }
      m_airlinesSet.addAll(airlineSet);
   }

   public void addFarePartitionsSet(Set farePartitionsSet) {
      if (m_farePartitionsSet == null) {
         m_farePartitionsSet = new HashSet();
      }
      m_farePartitionsSet.addAll(farePartitionsSet);
   }

   public void addFareTypesSet(Set fareTypesSet) {
      if (m_fareTypesSet == null) {
         m_fareTypesSet = new HashSet();
      }
      m_fareTypesSet.addAll(fareTypesSet);
   }

   public void setTypeOfFare(int typeOfFare) {
      m_typeOfFare = typeOfFare;
   }

   public void setAirInfo(AirInfo airInfo) {
      m_airInfo = airInfo;
   }

   public void setFareByBound(String fareByBound) {
      m_fareByBound = fareByBound;
   }
   
   public void setIsRefundable(boolean isRefundable) {
      m_isRefundable = isRefundable;
   }

   /**
    * Copies the current trip values to each PNR; a value changed on the trip afterwards reaches
    * the PNRs only if this runs again.
    */
   public void updatePnrTicketsWithSaturneData() {
      PnrTickets pnrTicket = null;
      PnrTicketsIterator i = pnrTicketsIterator();
      while (i.hasNext()) {
         pnrTicket = i.next();
         pnrTicket.setSaturneDiscountCard(getSaturneDiscountCard());
         pnrTicket.setSaturneDiscountRequested(isSaturneDiscountRequested());
         pnrTicket.setSaturneFare(getSaturneFare());
      }
   }

   /**
    * @param listResidentDiscount the listResidentDiscount to set
    */
   void setListResidentDiscount(DataList listResidentDiscount) {
      m_listResidentDiscount = listResidentDiscount;
   }

   /**
    * Every PNR gets the same list reference, which is null if the setter was never called.
    */
   void updatePnrTicketsWithResidentDiscountData() {
      PnrTicketsIterator i = pnrTicketsIterator();
      PnrTickets pnrTicket;
      while (i.hasNext()) {
         pnrTicket = i.next();
         pnrTicket.setListResidentDiscount(m_listResidentDiscount);
      }
   }

   /**
    * @param listDiscountCredentials the listDiscountCredentials to set
    */
   void setListDiscountCredentials(DataList listDiscountCredentials) {
      m_listDiscountCredentials = listDiscountCredentials;
   }

   /**
    * @param listPTCDiscounts the PTC discount codes to set
    */
   void setListPTCDiscountCodes(DataList listPTCDiscounts) {
      m_listPtcDiscountCodes = listPTCDiscounts;
   }

   /**
    * Pushes the list from setListDiscountCredentials to every PNR, so the setter must run first.
    */
   void updatePnrTicketsWithDiscountCredentials() {
      PnrTicketsIterator i = pnrTicketsIterator();
      PnrTickets pnrTicket;
      while (i.hasNext()) {
         pnrTicket = i.next();
         pnrTicket.setListDiscountCredentials(m_listDiscountCredentials);
      }
   }

   /**
    * Pushes the list from setListPTCDiscountCodes to every PNR, so the setter must run first.
    */
   void updatePnrTicketsWithPTCDiscountCodes() {
      for (PnrTicketsIterator pnrTicketsIterator = pnrTicketsIterator(); pnrTicketsIterator.hasNext();) {
         PnrTickets pnrTickets = pnrTicketsIterator.next();
         pnrTickets.setListPTCDiscountCodes(m_listPtcDiscountCodes);
      }
   }
   
   public void updatePnrTicketsWithGlobalIndicatorPricingOption() {
        for (PnrTicketsIterator pnrTicketsIterator = pnrTicketsIterator(); pnrTicketsIterator.hasNext();) {
           PnrTickets pnrTickets = pnrTicketsIterator.next();
           pnrTickets.setGlobalIndicatorPricingOption(getGlobalIndicatorPricingOption());
        }
    }
   
   /**
    * The visitor sees the trip first, then the itinerary when present, then each PnrTickets in
    * iteration order.
    */
   public void format(VisitorInterface visitor){
      visitor.visit(this);
      if(m_itinerary != null) 
         m_itinerary.format(visitor);
      if(hasPnrTickets()){
         PnrTickets pnrTickets;
         PnrTicketsIterator i = pnrTicketsIterator();
         while(i.hasNext()){
                pnrTickets = i.next();
            pnrTickets.format(visitor);
         }
      }
   }
   public int getFareId() {
      return m_fareId;
   }
   
   public int getPassCorporateId(){
	      return m_passCorporateId;
	   }
	   

   public void setFareId(int fareId) {
      m_fareId = fareId;
   }
   
   public void setPassCorporateId(int passCorporateId) {
	      m_passCorporateId= passCorporateId;
	   }
   /**
    * Returns true for any id other than -1 and 0.
    */
   public boolean isPassCorporateId(){
	   if (m_passCorporateId != -1 && m_passCorporateId != 0)
		      return true;
		    return false; 
   }
   

   public boolean isRestrictedFare() {
      if (m_fareId == 0)
         return true;
      return false; 
   }
   
   public boolean isUnrestrictedFare() {
      if (m_fareId == 1)
         return true;
      return false; 
   }

   public TicketType getTicketType() {
      return m_ticketType;
   }
   
   public void setTicketType(TicketType ticketTypeToFare) {
      m_ticketType = ticketTypeToFare;      
   }

   public List getListFareFlag() {
      return m_listfareflag;
   }

   public void setListFareFlag(ArrayList fareFlag) {
      m_listfareflag = fareFlag;
   }   
   
   public String getFareCategory() {
      return m_fareCategory;
   }
   
   public void setFareCategory(String fareCategory ) {
       m_fareCategory = fareCategory;
   }   
   
   public void addApplicableFee(ApplicableFee fee) {
	      if(m_listApplicableFee == null)
	    	  m_listApplicableFee = new ArrayList<ApplicableFee>();
	      m_listApplicableFee.add(fee);
	   }
   
   @Override
   public Iterator applicableFeeIterator() {
      return m_listApplicableFee != null ? m_listApplicableFee.iterator() : Collections.EMPTY_LIST.iterator();
   }
   
   @Override
   public boolean hasApplicableFee() {
      return m_listApplicableFee != null && !m_listApplicableFee.isEmpty();
   }
   
   public String getTicketDesignator() {
      return m_ticketDesignator;
   }
   public void setTicketDesignator(String designator) {
      m_ticketDesignator = designator;
   }
   public boolean getUsePTCDiscount() {
	   return m_usePTCDiscount;
   }
   public void setUsePTCDiscount(boolean discount) {
	   m_usePTCDiscount = discount;
	}
   
   /**
    * Only a true value is pushed to the PNRs; passing false leaves their current state as it is.
    */
   public void updatePnrsPricedPaxOnlyStatus(boolean pricedPaxOnly) {
      if(pricedPaxOnly){
         for(PnrTicketsIterator pnrs = pnrTicketsIterator(); pnrs.hasNext();) {
            pnrs.next().setPricedPaxOnly(true);
         }
      }
   }

   /**
    * Both overloads pass straight through to the OnHoldInformation created with the Trip, which is
    * never null here.
    */
   public void addCityTime(String city, Date cityTime) {
      m_onHoldInformation.addCityTime(city, cityTime);
      
   }
   
   public void addCityTime(String city, Date cityTime, String type) {
      m_onHoldInformation.addCityTime(city, cityTime, type);
   }

   public OnHoldInformation getOnHoldInformation() {
      return m_onHoldInformation;
   }
        
   public boolean  isInitializedFromInput() {
      return m_isInitializedFromInput;
   }

   public void  setInitializedFromInput(boolean isInitializedFromInput) {
     m_isInitializedFromInput=isInitializedFromInput;
   }
   
   /**
    * Returns null when no traveller group is set.
    */
   public FareOptions getFareOptions() {
      return (m_travellers != null ? m_travellers.getFareOptions() : null);
   }
   
   public List<PricingCommandOutput> getListPricingCommandOutputs() {
      return m_listPricingCommandOutputs;
   }
   
   /**
    * Replaces the list with the caller's instance, so later changes made through either reference
    * are shared.
    */
   public void setListTickets(List ticket){
      m_listTickets = ticket;
   }
   
   public void addTicket(Ticket ticket) {
     m_listTickets.add(ticket);
   }
   
   /**
    * Returns null only when the list is empty; an index out of range on a non-empty list throws
    * IndexOutOfBoundsException.
    */
   public Ticket getTicket(int index) {
      Ticket searchedTicket = null;
      if (!m_listTickets.isEmpty()) {
         searchedTicket = m_listTickets.get(index);
      }        
      return searchedTicket;
   }
   
   /**
    * Removes the first ticket equal to the argument; the int overload below removes by position
    * instead.
    */
   public void removeTicket(Ticket ticket){
      m_listTickets.remove(ticket);
   }
   public void removeTicket(int index){
      m_listTickets.remove(index);
   }
   public List getListTickets() {   
           
     return m_listTickets;
   }
   
   
   public int getNumberOfTickets(){
      return m_listTickets.size();
   }
    
   public Object [] ticketsListToArray(){
      return m_listTickets.toArray();
   }
   
   /**
    * Follows List.toArray: the given array is filled when large enough, otherwise a new array of
    * the same type is returned.
    */
   public Object [] ticketsListToArray(Object []a) {
      a = m_listTickets.toArray(a);
      return a;
   }
   
   public Iterator getTicketIterator() {
      return m_listTickets.iterator();
   }
   
   public boolean ticketsListContains(Object o){
      return m_listTickets.contains(o);
   }
   
   public boolean isTicketsListEmpty() {
      return m_listTickets.isEmpty();
   }

   public List getServiceLevelDictionary() {     
      return m_serviceLevelDictionary;
   }
   
   
   public void setServiceLevelDictionary(List serviceLevels) {
         m_serviceLevelDictionary = serviceLevels;
   }

   
   /**
    * True only when no dictionary was ever set or added to; an empty list set through
    * setServiceLevelDictionary gives false.
    */
   public boolean isServiceLevelDictionaryEmpty() {
      return m_serviceLevelDictionary == null;
   }
   public void addServiceLevelToDictionary(ServiceLevel serviceLevel) {
      if(m_serviceLevelDictionary == null){
         m_serviceLevelDictionary = new ArrayList<ServiceLevel>();          
      }      
      m_serviceLevelDictionary.add(serviceLevel);
   }
   
   /**
    * Needs a dictionary to have been set or added to first, since the list is used without a null
    * check.
    */
   public Iterator serviceLevelIterator() {
      return m_serviceLevelDictionary.iterator();
   }
   /**
    * @param discrepancy
    * 
    * Booking discrepancy amount
    */
   public void setDiscrepancyAmount(Amount discrepancy) {
      m_discrepancyAmount = discrepancy;
   }

   /**
    * @return the discrepancy amount
    * 
    * Booking discrepancy amount
    */
   public Amount getDiscrepancyAmount() {
      return m_discrepancyAmount;
   }

   public Integer getCO2Value() {
      return m_cO2Value;
   }   
   public void setCO2Value(Integer cO2Value) {
      m_cO2Value= cO2Value;
   }
   public boolean isNotFaredAtRequestedPassengerType() {
      return m_isNotFaredAtRequestedPassengerType;
   }
   
   public void setNotFaredAtRequestedPassengerType(boolean isNotFaredAtRequestedPassengerType) {
      m_isNotFaredAtRequestedPassengerType=isNotFaredAtRequestedPassengerType;
   }
   
   
   /**
    * Zero when no fare program was ever added; hasApplicableFarePrograms relies on this count.
    */
   public int getNumberOfApplicableFarePrograms(){
	   return m_listApplicableFarePrograms!=null?m_listApplicableFarePrograms.size():0;
   }
   
   public void addApplicableFareProgram(FareProgram fareProgram){
	   if(m_listApplicableFarePrograms==null){
		   m_listApplicableFarePrograms = new ArrayList<FareProgram>();
	   }
	   m_listApplicableFarePrograms.add(fareProgram);
   }
   
   /**
    * Returns null when the list does not exist or the index is not below its size. Example: with
    * two programs, index 2 gives null.
    */
   public FareProgram getApplicableFareProgramAt(int fareProgramIndex){
	   FareProgram result = null;
	   if(m_listApplicableFarePrograms!=null && m_listApplicableFarePrograms.size()>fareProgramIndex){
		   result = m_listApplicableFarePrograms.get(fareProgramIndex); 
	   }
	   return result;
   }
   
   public boolean hasApplicableFarePrograms() {
	   return getNumberOfApplicableFarePrograms() > 0;
   }   
   
   public String getPricingSource() {
      return m_pricingSource;
   }

   
   public void setPricingSource(String pricingSource) {
      m_pricingSource = pricingSource;
   }
   
   
}
