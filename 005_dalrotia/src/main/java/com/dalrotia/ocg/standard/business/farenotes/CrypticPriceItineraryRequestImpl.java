/*
 * Holds one pricing command string for fare-notes pricing and presents it through the
 * price-itinerary request interface. setFareCommand stores the command, and getFareCommand,
 * getCrypticCommand and the inner cryptic request read it back. The inner cryptic request turns
 * the command into entry text when getCrypticRequest is called. execute asks the context's command
 * factory for the notes variant of the price-itinerary command and passes it this request and the
 * context's verb handler. Apart from the command string, the interface methods answer with fixed
 * neutral values such as null, false or 0, and the fare-restriction accessors throw
 * UnsupportedOperationException. Set the command before calling getCrypticRequest or execute,
 * because the entry is read when the cryptic request is built.
 */
package com.dalrotia.ocg.standard.business.farenotes;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareAdditionManagementEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOption;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Implementation of a price itinerary request dedicated to fare notes.
 *
 */
public class CrypticPriceItineraryRequestImpl extends Request implements PriceItineraryRequestInterface {

   /**
   * Class for logging
   */
  private static final Logger LOG =
  LoggerFactory.getLogger("TransactionIDLogger." + CrypticPriceItineraryRequestImpl.class.getName());

  /**
   * Pricing command string.
   */
  private String m_pricingCommand;

  /**
   * Default constructor
   */
  public CrypticPriceItineraryRequestImpl() {
    // The pricing command stays null until setFareCommand is called, so an entry built before that
    // has no command part.
    super();
  }

  /**
   * Non-static inner class, so its constructor reads the enclosing request's getters. It builds
   * the entry text once, at construction, and getEntry returns that text. A later setFareCommand
   * does not change an instance that already exists; a new one from getCrypticRequest picks up the
   * new command.
   */
  public class CrypticRequestImpl implements CrypticRequest {

    /**
     * Command buffer
     */
    protected StringBuffer m_command;


    /**
     * Lays out the command followed by an optional option block. Example with command CMD, options
     * OPT, POS P and POT T: CMD, then /ROPT, then ,P, then .T, which gives CMD/ROPT,P.T.
     */
    public CrypticRequestImpl() {
      /*
       * Initialize instance's variables
       */
      m_command = new StringBuffer();

      // Set only when the options already begin with "/R", so that prefix is not written twice.
      boolean fareOptionsIndicator = false;

      // These calls go to the enclosing request, where options, POS and POT return null as shown.
      // The entry therefore reduces to the pricing command alone unless a subclass overrides those
      // getters.
      String fareCommand = getFareCommand();
      String fareOptions = getFareOptions();
      String pos = getPOS();
      String pot = getPOT();

      // A null command is skipped, because StringBuffer.append would otherwise write the text
      // "null" into the entry.
      if(fareCommand!=null) {
        m_command.append(fareCommand);
      }

      if (fareOptions!=null) {
        // Example: options "/RXY" are appended unchanged, while options "XY" get "/R" in front;
        // both cases end in "/RXY".
        if(fareOptions.startsWith("/R")) {
          fareOptionsIndicator = true;
        }

        if (!fareOptionsIndicator) {
          m_command.append("/R");
        }

        m_command.append(fareOptions);

      }

      if (pos!=null){
        // With no options, "/R" has not been written yet, so it is added before the comma. POS P
        // alone after command CMD gives CMD/R,P.
        if (fareOptions==null) {
          m_command.append("/R");
        }
        m_command.append(",");
        m_command.append(pos);
      }

      // The separator before POT depends on what came before it. After POS it is ".", giving
      // CMD/R,P.T. With neither options nor POS, the whole "/R," lead is written, giving CMD/R,T.
      // After options but no POS nothing is inserted, so options OPT give CMD/ROPTT.
      if (pot!=null){
        if (pos==null) {
          if (fareOptions==null) {
            m_command.append("/R,");
          }
        } 
        else {
          m_command.append(".");
        }
        m_command.append(pot);
      }
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest#getNumberOfTaxCodes()
     */
    public int getNumberOfTaxCodes() {
      // The cryptic request carries no tax codes: the count is 0 and getTaxCode answers null for
      // any index, so loops over tax codes do nothing.
      return 0;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest#getTaxCode(int)
     */
    public String getTaxCode(int index) {
      return null;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest#getEntry()
     */
    public String getEntry() {
      // Returns the text built in the constructor; it is the empty string when the command,
      // options, POS and POT were all null.
      return m_command.toString();
    }
  }

  /**
   * Get the fare command.
   *
   * @return String pricing command
   */
  public String getFareCommand() {
    // Returns whatever setFareCommand last stored, and null before any call.
    return m_pricingCommand;
  }

  /**
   * Tax codes are not part of this request either: the count is 0 and the indexed lookup returns
   * null.
   */
  public int getNumberOfTaxCodes() {
    return 0;
  }

  public String getTaxCode( int index ) {
    return null;
  }

  public String getPseudoCityCode() {
    return null;
  }

  /**
   * Returning null here keeps the cryptic entry free of an option block; the POS and POT getters
   * below do the same for their parts.
   */
  public String getFareOptions() {
    return null;
  }

  public String getPOS() {
    return null;
  }

  public String getPOT() {
    return null;
  }

  /**
   * Reads the same field as getFareCommand, so the two getters always agree.
   */
  public String getCrypticCommand(){
    return m_pricingCommand;
  }

  /**
   * Ignores its argument; the value getCrypticCommand returns is set only through setFareCommand.
   */
  public void setCrypticCommand( String command){

  }

  /**
   * The fare-notes cryptic filler calls this with the pricing command from the fare-notes entity.
   * The value feeds getFareCommand, getCrypticCommand and every cryptic request built afterwards.
   */
  public void setFareCommand( String command){
    m_pricingCommand = command;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getCrypticRequest()
   */
  public CrypticRequest getCrypticRequest() {
    // Builds a new instance on each call, so the entry reflects the command stored at that moment.
    return new CrypticRequestImpl();
  }


  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.business.fare.request.Request#execute(com.dalrotia.ocg.standard.business.fare.FareContext)
   */
  public Response execute( FareContext fareContext ) throws CommandException {
    // The level check skips the logger call when info logging is off.
    if(LOG.isInfoEnabled()) {
      LOG.info( "execute()" );
    }    
    // The factory supplies the notes-specific price-itinerary command. That command receives this
    // request, through which it can read the command and the neutral option values, and the verb
    // handler from the same context.
    PriceItineraryCommand command = fareContext.getFareCommandFactory().newPriceItineraryCommandForNotes();
    return command.execute( this , fareContext.getVerbHandler() );
  }

  /**
   *
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#isPricingWithPublishedMiles()
   * Returns true only if specific marketed pricing option has been selected. Default value is false.
   */
  public boolean isPricingWithPublishedMiles() {
    // Published-miles pricing is never requested here, which matches getAwardPublishingCarrier
    // returning null.
    return false;
  }

  /**
   *
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getAwardPublishingCarrier()
   * Returns the published air line code when specific marketed pricing option has been requested.
   * Returns null if not in the context of the marketed pricing with published miles.
   */
  public String getAwardPublishingCarrier() {
    return null;
  }

  /**
   *
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getBestBuyIndicator()
   * Returns the selection of best buy
   */
  public boolean getBestBuyIndicator() {
    // Best-buy and PNR-create best-buy are both off, as is the TST indicator below.
    return false;
  }

  /**
   *
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getPNRCreateBestBuyIndicator()
   * Returns the selection of best buy on PNR OPTION
   */
  public boolean getPNRCreateBestBuyIndicator() {
    return false;
  }

  public boolean getTSTIndicator() {
    return false;
  }

  public String getCurrencyCode() {
    return null;
  }

  public String getZapOffAmt() {
    return null;
  }

  public String getZapOffIndicator() {
    return null;
  }

  public String getTicketDesignator() {
    return null;
  }

  public String getCorporateNumber() {
    return null;
  }

  /**
   * No corporate numbers are held: the count is 0 and any indexed lookup returns null, as with
   * restrictions.
   */
  public int getNumberOfCorporateNumber() {
    return 0;
  }

  public String getCorporateNumber( int index ) {
    return null;
  }

  public int getNumberOfRestrictions() {
    return 0;
  }

  public String getRestriction( int index ) {
    return null;
  }

  /**
   * None of the fare-type filters (published, private, corporate, negotiated or unifare) is
   * selected; each returns false.
   */
  public boolean isPublishedFares() {
    return false;
  }

  public boolean isPrivateFares() {
    return false;
  }

  public boolean isCorporateFares() {
    return false;
  }

  public boolean isNegotiatedFares() {
    return false;
  }

  public boolean isUnifare() {
    return false;
  }

  public boolean priceOnlyPassengerTypeCode() {
    return false;
  }

  public boolean overrideCurrencyConversion() {
    return false;
  }

  public boolean overrideCurrencySelectionPricing() {
    return false;
  }

  /**
   * No segment selection: the count is 0, and the indexed lookup returns 0 for any index rather
   * than failing.
   */
  public int getNumberOfSelectedSegments() {
    return 0;
  }

  public int getSelectedSegmentNumberAt(int index) {
    return 0;
  }

  public TreeSet getListSegmentDisplayNumber() {
    return null;
  }

  public String getRequestedCabin() {
    return null;
  }

  public String getPassengerType(int passengerIndex) {
    return null;
  }

  /**
   * Passenger data is empty: getNumberOfPassengers is 0, type and number are null, and age is 0
   * for any index.
   */
  public int getPassengerAge(int passengerIndex) {
    return 0;
  }

  /* (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getPassengerNumber(int)
   */
  public String getPassengerNumber(int passengerIndex) {
    return null;
  }

  /* (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getNumberOfPassengers()
   */
  public int getNumberOfPassengers() {
    return 0;
  }

  /* (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#hasFareBreakPoint(int)
   */
  public boolean hasFareBreakPoint(int index) {
    return false;
  }

  /* (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getFareBasisCode(int)
   */
  public String getFareBasisCode(int index) {
    return null;
  }

  public DataList getCorporateNumberDefinition() {
    return null;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getCarriers()
   */
  public List getCarriers() {
    return null;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getSendValidatingCarrier()
   */
  public boolean getSendValidatingCarrier() {
    return false;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getTourCode()
   */
  public String getTourCode() {
    return null;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getDiscount()
   */
  public String getDiscount() {
    return null;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getDiscountType()
   */
  public String getDiscountType() {
    return null;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getCurrencyConversionCode()
   */
  public String getCurrencyConversionCode() {
    return null;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getCurrencySelectionCode()
   */
  public String getCurrencySelectionCode() {
    return null;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getNumberOfDiscounts()
   */
  public int getNumberOfDiscounts() {
    // No discounts: the count is 0, and the indexed and per-passenger discount lookups return
    // null.
    return 0;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getDiscountAt(int)
   */
  public String getDiscountAt(int index) {
    return null;
  }

  public int getTypeOfCorporateFare() {
    return 0;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getDiscountPassengerReference(int)
   */
  public String[] getDiscountPassengerReference(int discountIndex) {
    return null;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#isThereSegmentStopOver(int)
   */
  public boolean isThereSegmentStopOver(int index) {
    return false;
  }

  /**
   * The OB fee include and exempt sets are null, not empty sets, so a caller that iterates them
   * must test for null first.
   */
  public Set<String> getOBFeesToInclude() {
    return null;
  }

  public Set<String> getOBFeeToExempt() {
    return null;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#isPassengerCumulativeDiscount(int, java.lang.String, boolean)
   */
  public boolean isPassengerCumulativeDiscount(int paxIndex, String discountType, boolean isInfant) {
    return false;
  }

  /**
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#hasCumulativeDiscount()
   */
  public boolean hasCumulativeDiscount() {
    return false;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#isWithholdTaxExemption()
   */
  public boolean isWithholdTaxExemption() {
    return false;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#isExemptionTaxExemption()
   */
  public boolean isExemptionTaxExemption() {
    return false;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getGlobalTaxOptionType()
   */
  public FareAdditionManagementEnum getGlobalTaxOptionType() {
    return null;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getGlobalSurchargeOptionType()
   */
  public FareAdditionManagementEnum getGlobalSurchargeOptionType() {
    return null;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#isForcePtc()
   */
  public boolean isForcePtc() {
    return false;
  }

  /**
   * Returns a null Boolean rather than false, so a caller that unboxes it must check for null
   * first.
   */
  public Boolean isInhibitServiceFee() {
    return null;
  }

  public Set<String> getOBFeesToIncludeForPricing() {
    return null;
  }

  public Set<String> getOBFeesToExemptForPricing() {
    return null;
  }

  public String getCarrierAgreementsCodeAt(int index) {
    return null;
  }

  /**
   * Reports -1 rather than 0. hasCarrierAgreement reports false, and the indexed code and
   * qualifier lookups return null.
   */
  public Integer getNumberOfCarrierAgreements() {
    return -1;
  }

  public Boolean hasCarrierAgreement() {
    return false;
  }
  
  public String getCarrierAgreementQualifierAt(int index)
  {
    return null;
  }
  
  /* (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#isMileageAccrual()
   */
  public boolean isMileageAccrual() {
    // Mileage accrual, conversion to miles and miles-and-cash are all off.
    return false;
  }

  /* (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#isConvertToMiles()
   */
  public boolean isConvertToMiles() {
    return false;
  }

  public Integer getPricingResponseType() {
    return null;
  }

  /**
   * @return the pricing type
   */
  public Integer getPricingType() {
    return null;
  }

  public String getMilesPublishingCarrier() {
    return null;
  }

  public boolean isPricingWithPTCPerSegmentRequested() {
    return false;
  }

  public List<PricingCustomerSegmentOption> getPricingCustomerSegmentOptionList() {
    return null;
  }
  
  /**
   * @return True if this is a Miles&cash pricing, false otherwise
   */
  public boolean isMilesAndCash() {
    return false;
  }
  
  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#isPromotionalCertificate()
   */
  public boolean isPromotionalCertificate() {
    return false;
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#isTransitionalCertificate()
   */
  public boolean isTransitionalCertificate() {
    return false;
  }

  public boolean isCompanion() {
    return false;
  }

  /**
   * All four discount structures are null, whether keyed by segment or by customer, and the
   * segment or customer ID argument is not used.
   */
  public List<HashMap<String, List<List<CodeDescriptor>>>> getDiscountsBySegmentByCustomer(
      String segmentID) {
    return null;
  }

  public Map<String, List<HashMap<String, List<List<CodeDescriptor>>>>> getDiscountsBySegmentByCustomer() {
    return null;
  }

  public List<HashMap<String, List<List<CodeDescriptor>>>> getDiscountsByCustomerBySegment(
      String customerID) {
    return null;
  }

  public Map<String, List<HashMap<String, List<List<CodeDescriptor>>>>> getDiscountsByCustomerBySegment() {
    return null;
  }

  public List<String> getFarePatterns() {
    return null;
  }
  
  /**
   * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface#getTravellerTattooForTravellerId(int)
   */
  public int getTravellerTattooForTravellerId(int travellerId) {
    // Returns 0 for any traveller ID; the request holds no tattoo mapping.
    return 0;  
  }
  
  /**
   * Unlike getNumberOfRestrictions, which reports 0, every fare-restriction accessor throws
   * UnsupportedOperationException. Callers must not query fare restrictions on this request.
   */
  public int getNumberOfFareRestrictions() {
    throw new UnsupportedOperationException("Method getNumberOfFareRestrictions is not supported");
  }

  public RateRestrictionEnum getFareRestriction(int restrictionIndex) throws UnsupportedOperationException {
    throw new UnsupportedOperationException("Method getFareRestriction is not supported");
  }
  
  public boolean isFareRestrictionQualified(int restrictionIndex) {
    throw new UnsupportedOperationException("Method isFareRestrictionQualified is not supported");
  }
  
  public Double getFareRestrictionQualificationAmount(int restrictionIndex) throws UnsupportedOperationException {
    throw new UnsupportedOperationException("Method getFareRestrictionQualificationAmount is not supported");   
  }
  
  public Double getFareRestrictionQualificationPercentage(int restrictionIndex) throws UnsupportedOperationException {
    throw new UnsupportedOperationException("Method getFareRestrictionQualificationPercentage is not supported");    
  }

  public String getValidatingCarrier() {
    return null;
  }
  
  /**
   * Both flags are off: the request asks neither for pricing without passengers nor for
   * fare-family processing.
   */
  public boolean isPriceNoPAX() {
    return false;
  }
  
  public boolean isFareFamilyProcessing() {
	  return false;
  }

}
