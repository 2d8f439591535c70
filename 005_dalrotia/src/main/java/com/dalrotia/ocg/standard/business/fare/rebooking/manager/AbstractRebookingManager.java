/*
 * Computes rebooking fees for a trip list and sets its balances. process runs three subclass steps
 * in a fixed order: updateTripList, updateAllRebookFees, then setBalances. Subclasses call
 * determinePartialTripRebookingFee for each trip element. It asks m_feeService for the applicable
 * fees, attaches them to the element, then calls setTripRebookingFeeAmounts, which prices every
 * ticket and rolls the totals up to PnrTickets and Trip amounts.
 * setTripRebookingFeeAmountsFromTripElements then merges the per-element results into one global
 * trip. Depending on the SITE_RBK_FEE_TYPE site parameter, it either sums every element or keeps
 * only the highest one.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.manager;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.factory.RebookFeeServiceFactory;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.AbstractBalanceService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.RebookFeeServiceInterface;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.toolsManager.CachedCurrencyTools;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractRebookingManager {
    
    /**
     * Built from the fare context by RebookFeeServiceFactory in the constructor, and read by
     * determinePartialTripRebookingFee.
     */
    protected RebookFeeServiceInterface m_feeService;
    
    /**
     * Not assigned in this class; the subclasses shown assign it in their constructors, and their
     * setBalances implementations call it.
     */
    protected AbstractBalanceService m_balanceService;
    
    protected FareContext m_fareContext;
    
    public AbstractRebookingManager(FareContext fareContext) {
        m_fareContext = fareContext;
        m_feeService = RebookFeeServiceFactory.createRebookingFeeService(fareContext);
    }

    protected Logger getLogger() {
        // Uses the runtime class, so log lines from subclasses carry the subclass name.
        return LoggerFactory.getLogger(this.getClass());
    }

    public void process(TripList tripList) throws FareTechnicalException, FareFunctionalException {
        getLogger().info("process(TripList tripList)");

        // The steps must run in this order: the trip elements that updateTripList adds are what
        // the fee and balance steps iterate over, and fees are computed before balances are set.
        updateTripList(tripList);
        updateAllRebookFees(tripList);
        setBalances(tripList);
    }

    /**
     * Prepare the trip list for the processing (i.e. ensures that all the parts
     * of the model are there and complete).
     * 
     * @param tripList
     *            the trip list manipulated during the rebooking.
     */
    public abstract void updateTripList(TripList tripList);

    /**
     * Update all the rebooking fee for the trip list.
     * 
     * @param tripList
     *            the trip list to be updated.
     */
    public abstract void updateAllRebookFees(TripList tripList) throws FareTechnicalException,
            FareFunctionalException;

    /**
     * Update all the balances for the trip list.
     * 
     * @param tripList
     *            the trip list to be updated.
     */
    public abstract void setBalances(TripList tripList) throws FareInvalidConfigException;
    
    /**
     * Prices each ticket from the trip's fees of type code 5, 6 and 11 (read into amountFee,
     * taxFee and milesFee), stores a rebook fee Amount on each ticket, each traveller info, each
     * PnrTickets and the trip, and throws FareSystemException when a needed exchange rate is
     * missing.
     */
    public void setTripRebookingFeeAmounts(Trip trip) throws FareSystemException {
        
        // Target currency for any fee or tax value given in another currency.
        String tripCurrency = trip.getAmount().getCurrency();
        
        ApplicableFee amountFee = null;
        ApplicableFee taxFee = null;
        ApplicableFee milesFee = null;

        // These defaults are used when the trip has no fee of that type code, so the value lookups
        // below read only what is added here.
        amountFee = new ApplicableFee();
        amountFee.setTypeCode(5);
        amountFee.addValue(0, 0, null);
        
        taxFee = new ApplicableFee();
        taxFee.setTypeCode(6);
        taxFee.addValue(0, 0, null);
        
        milesFee = new ApplicableFee();
        milesFee.setTypeCode(11);
        milesFee.addValue(0f, 0);
        
        // When several fees share a type code, the last one the iterator returns wins.
        if (trip.hasApplicableFee()) {
            for (Iterator feeIterator = trip.applicableFeeIterator(); feeIterator.hasNext();) {
                ApplicableFee applicableFee = (ApplicableFee) feeIterator.next();
				if (applicableFee.getTypeCode() == 5) {
                	amountFee = applicableFee;
                } 
                else if (applicableFee.getTypeCode() == 6) {
                    taxFee = applicableFee;               	
                }
                else if (applicableFee.getTypeCode() == 11) {
                    milesFee = applicableFee;               	
                }
            }
        }
        
        Amount tripAmount = trip.getAmount();
        
        float tripFees = 0f;
        float tripTaxes = 0f;
        int tripMiles = 0;
        
        for (Recommendation.PnrTicketsIterator pnrTicketsIterator = trip.pnrTicketsIterator(); pnrTicketsIterator.hasNext();) {
            PnrTickets thePnrTickets = pnrTicketsIterator.next();
            
            Amount pnrTicketsAmount = thePnrTickets.getAmount();
            
            float pnrTicketsFees = 0f;
            float pnrTicketsTaxes = 0f;
            int pnrTicketMiles = 0;
            
            for (PnrTickets.TicketIterator ticketIterator = thePnrTickets.ticketIterator(); ticketIterator.hasNext();) {
                Ticket ticket = ticketIterator.next();
                
                float fee = 0f;
                float tax = 0f;
                float taxPercentage = 0f;
                float basePercentageFee = 0f;
                float taxAmountAsPercentage = 0f;
                String feeCurrency = null;
                String taxCurrency = null;
                int miles = 0;
                
                Amount ticketAmount = ticket.getAmount();

                // Infant tickets skip every lookup, so their fee, tax and miles stay zero and they
                // get a zero rebook fee.
                if (!"INF".equals(ticket.getTravellerType())) {
                    // the child and the adult workload are the same
                	ValueDescriptor amountValue = amountFee.getFirstValueOfType(0);
                    if (amountValue != null) {
                        fee = amountValue.getFloatValue();
                        feeCurrency = amountValue.getCurrency();
                    }
                    
                    amountValue = amountFee.getFirstValueOfType(1);
                    if (amountValue != null) {
                        basePercentageFee = amountValue.getFloatValue();
                    }
                    
                    ValueDescriptor taxValue = taxFee.getFirstValueOfType(0);
                    
                    if (taxValue != null) {
                        tax = taxValue.getFloatValue();
                        taxCurrency = taxValue.getCurrency();
                    }
                    
                    taxValue = taxFee.getFirstValueOfType(1);
                    
                    if (taxValue != null) {
                        taxAmountAsPercentage = taxValue.getFloatValue();
                    }
                    
                    ValueDescriptor milesValue = milesFee.getFirstValueOfType(0);
                    
                    miles = milesValue == null ? 0 : milesValue.getIntValue();
                    
                    String conversionCurrency = null;
                    
                    // conversionCurrency only decides whether a converter is needed. Fee and tax
                    // are converted separately, and convertToTripCurrency leaves a value unchanged
                    // when its currency is null or already the trip currency. Example: a fee in
                    // another currency with tax in the trip currency converts only the fee.
                    if ( feeCurrency != null && ! tripCurrency.equals(feeCurrency)) {
                        conversionCurrency = feeCurrency;
                    } else if ( taxCurrency != null && ! tripCurrency.equals(taxCurrency)) {
                        conversionCurrency = taxCurrency;
                    }
                    
                    if ( conversionCurrency != null) {
                        // The converter is created only when at least one value needs converting.
                        CachedCurrencyTools currencyConverter = new CachedCurrencyTools(this.m_fareContext.getSiteContext());
                        
                        fee = convertToTripCurrency(currencyConverter, fee, feeCurrency, tripCurrency);
                        tax = convertToTripCurrency(currencyConverter, tax, taxCurrency, tripCurrency);

                    }
                    
                    final float amountWithoutTax = ticketAmount.getAmountWithoutTax();
                    // Example: fixed fee 50, base percentage 10 and an amount without tax of 300
                    // give 50 + 300*10/100 = 80.
                    fee += (amountWithoutTax*basePercentageFee/100);
                    
                    // compute the taxes
                    
                    final CurrencyFormat currencyFormat = m_fareContext.getCurrencyFormat();
                    
                    // Rounding happens before the tax percentage is taken, so tax is computed on
                    // the rounded fee. Continuing the example: a 20 percent tax rate gives 16, and
                    // a fixed tax of 5 makes the tax 21.
                    fee = FareUtil.roundFloat(fee, currencyFormat);
                    
                    taxPercentage = fee * taxAmountAsPercentage / 100;
                    
                    taxPercentage = FareUtil.roundFloat(taxPercentage, currencyFormat);
                    
                    tax += taxPercentage;
                }
               
                // From here on, fee includes tax; the example stores an amount of 101 with a tax
                // of 21.
                fee+= tax;
                
                Amount rebookFee = new Amount();
                rebookFee.setAmount(fee);
                rebookFee.setTax(tax);
                // The ticket-level rebook fee covers a single ticket; it is scaled by the ticket
                // count only afterwards, for the totals.
                rebookFee.setMiles( MilesHelper.create(miles));

                // store the result for that ticket as a ticket rebook fee
                ticketAmount.setRebookFee(rebookFee);

         
                
                // store the result for each traveller info of the ticket
                for (Ticket.TravellerInfoIterator travellerInfoIterator = ticket.travellerInfoIterator(); travellerInfoIterator.hasNext();) {
                    TravellerInfo travellerInfo = travellerInfoIterator.next();
                    
                    Amount amount = new Amount();
                    // Every traveller info of the ticket gets its own new Amount, but all of them
                    // refer to the same rebookFee instance.
                    amount.setRebookFee(rebookFee);
                    
                    travellerInfo.setAmount(amount);

                }
                
                // Example: with 2 such tickets, 202 in fees and 42 in tax are added to the
                // PnrTickets totals.
                int numberOfSuchTickets = ticket.getNumberOfSuchTickets();
                
                fee *= numberOfSuchTickets;
                tax *= numberOfSuchTickets;
                miles *= numberOfSuchTickets;
                
                pnrTicketsFees += fee;
                pnrTicketsTaxes += tax;
                pnrTicketMiles += miles;
            }

            // Sum over all tickets of this PnrTickets, each already multiplied by its ticket
            // count.
            Amount rebookFee = new Amount();
            rebookFee.setAmount(pnrTicketsFees);
            rebookFee.setTax(pnrTicketsTaxes);
            rebookFee.setMiles( MilesHelper.create(pnrTicketMiles));
            
            pnrTicketsAmount.setRebookFee(rebookFee);
            
            tripFees += pnrTicketsFees;
            tripTaxes += pnrTicketsTaxes;
            tripMiles += pnrTicketMiles;
        }
        
        // Sum over all PnrTickets of the trip; no rounding is applied after the per-ticket tax
        // rounding.
        Amount rebookFee = new Amount();
        rebookFee.setAmount(tripFees);
        rebookFee.setTax(tripTaxes);
        rebookFee.setMiles(MilesHelper.create(tripMiles));
        tripAmount.setRebookFee(rebookFee);
    }

    /**
     * Returns the value unchanged when its currency is null or matches the trip currency;
     * otherwise multiplies it by the looked-up rate, or throws FareSystemException when no rate
     * exists.
     */
    private float convertToTripCurrency(CachedCurrencyTools currencyConverter, float value, String currency, String tripCurrency) throws FareSystemException {
        if (currency == null || tripCurrency.equals(currency)) {
            return value;
        }
        Float exchangeRate = currencyConverter.calculateExchangeRate(currency, tripCurrency);
        if ( exchangeRate == null) {
            throw new FareSystemException("No exchange rate between booking currency " + tripCurrency + " and fee currency " + currency);
        }
        return value * exchangeRate.floatValue();
    }
    
    /**
     * The aim of this method is to create and set rebooking fee amounts from a list of trip elements
     * 
     * @param globalTrip the trip receiving the applicable fees and the rebooking fee amounts
     * @param listTripElement the list of trip elements from which fee amounts are taken
     */
    protected void setTripRebookingFeeAmountsFromTripElements(Trip globalTrip, List listTripElement){

        // calculation of the maximal values contained in trip
        Trip maxRebookFeeTrip = null, maxRebookFeeInMilesTrip = null;
        // A value of 1 selects the additive branch; any other value selects the maximum branch.
        int feeType = FareDatabaseHandler.getIntegerParameter(m_fareContext.getSiteContext(), "SITE_RBK_FEE_TYPE");

        if (feeType == 1) { // additive fee type: PAXs may have to
            // pay as many fees as journeys that will be rebooked
            for (Iterator tripElementsIterator=listTripElement.iterator(); tripElementsIterator.hasNext();){
                Trip tripElement = (Trip)tripElementsIterator.next();
                if (tripElement.hasApplicableFee()){
                    for (Iterator feeIterator = tripElement.applicableFeeIterator(); feeIterator.hasNext();) {
                        ApplicableFee applicableFee = (ApplicableFee) feeIterator.next();
                        // Tags the fee's additional info with the item id of the element it came
                        // from; this changes the shared fee object itself, not a copy.
                        ApplicableFeeAdditionalInfo addInfo = (ApplicableFeeAdditionalInfo)applicableFee.getAdditionalInformation(0);
                        if (addInfo != null) addInfo.setItemId(tripElement.getItemId());
                        globalTrip.addApplicableFee(applicableFee);
                    }
                }
            }
        }
        else { // otherwise PAXs may have to pay only the highest amount

            // Starting at zero means only strictly positive amounts or miles are ever picked. Ties
            // keep the earlier element, and if every value is zero, nothing is selected or copied.
            float maxAmount = 0f;
            int maxMiles = 0;

            for (Iterator tripElementsIterator=listTripElement.iterator(); tripElementsIterator.hasNext();){
                Trip tripElement = (Trip)tripElementsIterator.next();

                Amount tripRebookAmount = tripElement.getAmount().getRebookFee();
                if (tripRebookAmount != null) {
                    if (tripRebookAmount.getAmount() > maxAmount) {
                        maxAmount = tripRebookAmount.getAmount();
                        maxRebookFeeTrip = tripElement;
                    }
                    // Expects a non-null miles chain whenever a rebook fee is present.
                    int rebookingFeeInMiles = tripRebookAmount.getMiles().getMilesTaxExclusive().getQuantity();
                    if (rebookingFeeInMiles > maxMiles) {
                        maxMiles = rebookingFeeInMiles;
                        maxRebookFeeInMilesTrip = tripElement;
                    }
                }
            }

            if (maxRebookFeeTrip != null && maxRebookFeeTrip.hasApplicableFee()){
                for (Iterator feeIterator = maxRebookFeeTrip.applicableFeeIterator(); feeIterator.hasNext();) {
                    globalTrip.addApplicableFee((ApplicableFee) feeIterator.next());
                }
            }

            // Miles fees (type code 11) from the element with the most miles are added only when
            // that element differs from the highest-amount element, and only when a highest-amount
            // element exists.
            if (maxRebookFeeInMilesTrip != null && maxRebookFeeTrip != null && maxRebookFeeInMilesTrip != maxRebookFeeTrip && maxRebookFeeInMilesTrip.hasApplicableFee()){
                for (Iterator feeIterator = maxRebookFeeInMilesTrip.applicableFeeIterator(); feeIterator.hasNext();) {
                    ApplicableFee fee = (ApplicableFee)feeIterator.next();
                    if (fee.getTypeCode() == 11){
                        globalTrip.addApplicableFee(fee);
                    }
                }
            }
        }
        
        // copy from the selected trip elements to the global trip
        Amount globalTripRebookingFeeAmount = createRebookFeeAmount(globalTrip.getAmount());
        
        // The global trip's rebook fee is replaced by a fresh Amount just above, and then
        // accumulates every PnrTickets total below.
        for (Recommendation.PnrTicketsIterator pnrTicketsIterator=globalTrip.pnrTicketsIterator(); pnrTicketsIterator.hasNext();){
            PnrTickets globalPnrTickets = pnrTicketsIterator.next();
            Amount globalPnrTicketRebookingFeeAmount = createRebookFeeAmount(globalPnrTickets.getAmount());
            
            for (PnrTickets.TicketIterator globalTicketIterator = globalPnrTickets.ticketIterator(); globalTicketIterator.hasNext();){
                Ticket globalTicket = globalTicketIterator.next();
                Amount globalTicketRebookingFeeAmount = createRebookFeeAmount(globalTicket.getAmount());
                // The traveller is taken from the ticket's first traveller info, so each global
                // ticket must have at least one.
                Traveller currentTraveller =  globalTicket.travellerInfoIterator().next().getTraveller();

                // depending on site parameter, retrieves either the sum of all reboking fees or the maximum one
                if (feeType == 1) {
                    for (Iterator tripElementsIterator=listTripElement.iterator(); tripElementsIterator.hasNext();){
                        Trip trip = (Trip)tripElementsIterator.next();
                        // Additive mode: amount, tax and miles are summed for this traveller over
                        // every trip element.
                        calculRebookingFeeAmountFromTrip(trip, currentTraveller, globalTicketRebookingFeeAmount, false);
                        calculRebookingFeeAmountFromTrip(trip, currentTraveller, globalTicketRebookingFeeAmount, true);
                    }
                }else{
                    // Maximum mode: amount and tax come from the highest-amount element, miles
                    // from the highest-miles element, and these may be different elements.
                    if (maxRebookFeeTrip != null) {
                        calculRebookingFeeAmountFromTrip(maxRebookFeeTrip, currentTraveller, globalTicketRebookingFeeAmount, false);
                    }
                    if (maxRebookFeeInMilesTrip != null) {
                        calculRebookingFeeAmountFromTrip(maxRebookFeeInMilesTrip, currentTraveller, globalTicketRebookingFeeAmount, true);
                    }
                }
                
                // The ticket total is per traveller, so it is multiplied by the non-infant count.
                // Example: 101 per traveller for 3 non-infants adds 303 to the PnrTickets total.
                addPartialRebookingFeeAmount(globalPnrTicketRebookingFeeAmount, globalTicketRebookingFeeAmount, globalTicket.getNumberOfNonInfant(), true);
                addPartialRebookingFeeAmount(globalPnrTicketRebookingFeeAmount, globalTicketRebookingFeeAmount, globalTicket.getNumberOfNonInfant(), false);
            }
            
            // Each PnrTickets total is added to the trip total once.
            addPartialRebookingFeeAmount(globalTripRebookingFeeAmount, globalPnrTicketRebookingFeeAmount, 1, true);
            addPartialRebookingFeeAmount(globalTripRebookingFeeAmount, globalPnrTicketRebookingFeeAmount, 1, false);
        }    
    }

    /**
     * Computes the rebooking fee for one given traveller in a given trip element
     * 
     * @param trip the trip element
     * @param traveller the traveller whose fee is looked up
     * @param amount to be updated
     * @param isMiles true to add the miles, false to add amount and tax
     */
    private void calculRebookingFeeAmountFromTrip(Trip trip, Traveller traveller, Amount amount, boolean isMiles){
        // The search stops at the first PnrTickets holding the traveller, so only that match
        // contributes, even if it has no rebook fee.
        boolean foundTravellerInfo = false;
        
        for (Recommendation.PnrTicketsIterator partialPnrTicketsIterator=trip.pnrTicketsIterator(); !foundTravellerInfo && partialPnrTicketsIterator.hasNext();){
            PnrTickets partialPnrTickets = partialPnrTicketsIterator.next();
            TravellerInfo partialTripTravellerInfo = partialPnrTickets.findTravellerInfo(traveller);
            
            if (partialTripTravellerInfo != null){
                foundTravellerInfo = true;
                Amount rebookFee = partialTripTravellerInfo.getRebookFee();
                if (rebookFee != null) {
                    addPartialRebookingFeeAmount(amount, rebookFee, 1, isMiles);
                }
            }
        }
    }
    
    /**
     * Add the partial amount, multiplied by the number of instances, to the global amount
     * 
     * @param globalAmount amount to be incremented
     * @param partialTripRebookingFeeAmount amount to be added
     * @param numberOfInstances multiplier of the partial amount
     * @param isMiles true to add the miles, false to add amount and tax
     */
    private void addPartialRebookingFeeAmount( Amount globalAmount, Amount partialTripRebookingFeeAmount, int numberOfInstances, boolean isMiles){
        
        float currentAmount =  globalAmount.getAmount();
        float currentTax = globalAmount.getTax();
        
        if (isMiles == false) {
            globalAmount.setAmount(currentAmount + partialTripRebookingFeeAmount.getAmount() * numberOfInstances);
            globalAmount.setTax(currentTax + partialTripRebookingFeeAmount.getTax() * numberOfInstances);            
        } else {
            if (partialTripRebookingFeeAmount.getMiles() != null) {
                // A null miles value on the global amount counts as zero; a partial amount with
                // null miles adds nothing.
                Miles currentMiles = globalAmount.getMiles() == null ? MilesHelper.create(0) : globalAmount.getMiles();
                Miles totalMilesForPassengerType = MilesHelper.multiply(numberOfInstances, partialTripRebookingFeeAmount.getMiles());
                globalAmount.setMiles(MilesHelper.add(currentMiles,totalMilesForPassengerType));
            }
        }
    }

    /**
     * Attaches a new empty Amount as the rebook fee of the given amount and returns it, so callers
     * accumulate totals through the returned reference.
     */
    private Amount createRebookFeeAmount( Amount amount ) {
        Amount rebookingFeeAmount = new Amount();
        amount.setRebookFee(rebookingFeeAmount);
        return rebookingFeeAmount;
    }

    protected void determinePartialTripRebookingFee( Trip bookedTripElement, Trip modifiedTripElement, int tripElementIndex ) throws FareTechnicalException, FareFunctionalException {
        List applicableFees = m_feeService.determineApplicableRebookingFee(bookedTripElement,
            tripElementIndex);
        
        if (applicableFees != null) {
            /*
             * Add all the applicable fees to the trip element, so it will be accessible
             * afterwards.
             */
            for(int i=0; i<applicableFees.size() ; i++) {
                ApplicableFee applicableFee = (ApplicableFee) applicableFees.get(i);
                if(applicableFee != null) {
                    modifiedTripElement.addApplicableFee(applicableFee);
                    // The same fee object is added to both elements, not a copy.
                    bookedTripElement.addApplicableFee(applicableFee);
                }
            }
        }
        // Amounts are computed only on the booked element, after its fees are attached; the booked
        // elements are therefore the ones later merged into the global trip.
        setTripRebookingFeeAmounts(bookedTripElement);
    }
}
