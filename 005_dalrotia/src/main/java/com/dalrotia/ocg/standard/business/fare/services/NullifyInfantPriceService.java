package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * <p>
 * This is a concrete implementation of InfantNotPricingService that applies a 0 amount
 * (for the cost and even the tax) to the infant tickets if infant are not priced.
 * </p>
 * 
 * <p>
 * The FareCalculation is also computed to reflect a 0 price for an Infant ticket.
 * </p>
 * 
 */
public class NullifyInfantPriceService 
    extends InfantNotPricingService
{

    /** {@inheritDoc} */
    protected void preProcessAdultWithInfant(NonInfant adult, Infant infant)
    {
        //We register the adult/infant association in the infant mapping.
        m_infantMapping.put(adult, infant);
    }
    
    /** {@inheritDoc} */
    protected void postProcessAdultWithInfant(NonInfant adult, Infant infant) 
    {
        // We have nothing to do, because the infant ticket has necessarly been created,
        // and the postProcessTicket method have updated the amounts.
    }
    
    /** {@inheritDoc} */
    public void postProcessTrip(Trip trip, FareContext fareContext,
                                 CodeDescriptor infantType)
    {
        // Goes through postProcessPnrAndTrip rather than postProcessPnr, so the trip total is
        // reduced by the infant amounts as well as each PNR total.
        postProcessPnrsAndTrip(trip, trip.pnrTicketsIterator(), fareContext, infantType);
    }
    
    /**
     * Postprocess trip and pnrs. For each pnr, the pricedPaxOnly attribute is set to 
     * true, and for each infant ticket, its amounts are set to 0 and its original
     * amounts are subtracted from the trip and pnr amounts.
     *     
     * @param trip                 the trip to be postprocessed
     * @param pnrs                 the iterator on pnrs to be postprocessed
     * @param fareContext          the fare Context which requested this postprocessing
     * @param infantType           the code attribute of a infant traveller type      
     */
    protected void postProcessPnrsAndTrip(Trip trip, Recommendation.PnrTicketsIterator pnrs, 
            FareContext fareContext, CodeDescriptor infantType)
    {
        // Each PNR is handled on its own; the trip amount is reduced once for every infant ticket
        // in every PNR.
        while (pnrs.hasNext())
        {
            PnrTickets pnr = pnrs.next();
            postProcessPnrAndTrip(trip, pnr, fareContext, infantType);
        }
    }
    
    
    
    /** 
     * Postprocess pnr. For each pnr, the pricedPaxOnly attribute is set to 
     * true, and for each infant ticket, its amounts are set to 0 and its original
     * amounts are subtracted from the pnr amounts.
     * 
     * @param pnr                    the pnr to be postprocessed
     * @param fareContext            the FareContext which requested this service   
     * @param infantType             the code attribute for infant type  
     */  
    protected void postProcessPnr(PnrTickets pnr, FareContext fareContext, 
            CodeDescriptor infantType)
    {   
        // A PNR without tickets only gets the pricedPaxOnly flag.
        if (pnr.getNumberOfTickets() > 0)
        {
            boolean ticketFound = false;
            // For gathering all infants before building the infant ticket
            Collection<Infant> infants = null;
            
            for (PnrTickets.TicketIterator tickets = pnr.ticketIterator(); tickets.hasNext();)
            {
                Ticket ticket = tickets.next();
                if (infantType.equals(ticket.getTravellerTypeAttribute()))
                {
                    ticketFound = true;
                    // The original amount is captured before postProcessTicket swaps in a zero
                    // amount through setAmount. Subtracting after that swap would remove nothing.
                    Amount infantAmount = ticket.getAmount();
                    postProcessTicket(ticket, pnr, fareContext, infantType);
                    // One ticket entry can stand for several identical tickets, so the amount is
                    // taken off once per ticket. For example, 2 infant tickets at 30 reduce a PNR
                    // total of 300 to 240.
                    subtractFromAmountAmount(pnr.getAmount(), infantAmount, ticket.getNumberOfSuchTickets());
                }
            }
            
            // This branch runs only when the pricer returned no infant ticket. It builds one
            // zero-priced ticket that covers every infant of the PNR.
            if (!ticketFound)
            {
                for (PnrTickets.TicketIterator tickets = pnr.ticketIterator(); tickets.hasNext();)
                {
                    Ticket ticket = tickets.next();
                    for (Ticket.TravellerInfoIterator travellerInfoIterator = ticket.travellerInfoIterator();
                            travellerInfoIterator.hasNext();)
                    {
                        TravellerInfo tInfo = travellerInfoIterator.next();
                        Traveller tr = tInfo.getTraveller();
                        if (tr instanceof NonInfant && ((NonInfant)tr).hasInfant())
                        {
                            // A set keeps an infant reached through several tickets, or also
                            // listed as detached, from being added twice, as long as equals treats
                            // them as the same.
                            if (infants == null) infants = new HashSet<Infant>();
                            infants.add(((NonInfant)tr).getInfant());
                        }   
                    }
                }
                
                // Gather all detached infants
                TravellerGroup allTravellers = pnr.getTravellerGroup();
                if (allTravellers != null && !allTravellers.isEmpty())
                {
                    Collection<Infant> detachedInfants = allTravellers.getDetachedInfants();
                    if (detachedInfants != null && !detachedInfants.isEmpty())
                    {
                        if (infants == null) infants = new HashSet<Infant>();
                        infants.addAll(detachedInfants);
                    }
                }
                
                // Build a ticket for all the infants
                if (infants != null && !infants.isEmpty())
                {
                    // The first ticket serves as the template. It exists because the ticket count
                    // was checked above.
                    Ticket infantTicket = 
                        buildNullInfantTicket(fareContext, pnr.getTicketAt(0), infantType);
                    
                    // Add the infant ticket to the pnr tickets
                    pnr.addTicket(infantTicket);
                    // We add all the Infant to the Ticket
                    for(Iterator<Infant> infantsToAdd = infants.iterator(); infantsToAdd.hasNext();)
                        infantTicket.addTraveler(infantsToAdd.next());
                }
            }
        }
        
        // set the priceOnly flag to true
        pnr.setPricedPaxOnly(true);
    }
    
	/** 
     * Postprocess pnr. For each pnr, the pricedPaxOnly attribute is set to 
     * true, and for each infant ticket, its amounts are set to 0 and its original
     * amounts are subtracted from the pnr and trip amounts.
     * 
     * @param trip					 the trip containing the pnr which is to be postprocessed
     * @param pnr                    the pnr to be postprocessed
     * @param fareContext            the FareContext which requested this service   
     * @param infantType             the code attribute for infant type  
     */
	protected void postProcessPnrAndTrip(Trip trip, PnrTickets pnr, 
			FareContext fareContext, CodeDescriptor infantType) {
		if (pnr.getNumberOfTickets() > 0)
        {
            boolean ticketFound = false;
            // For gathering all infants before building the infant ticket
            Collection<Infant> infants = null;
            
            for (PnrTickets.TicketIterator tickets = pnr.ticketIterator(); tickets.hasNext();)
            {
                Ticket ticket = tickets.next();
                if (infantType.equals(ticket.getTravellerTypeAttribute()))
                {
                    ticketFound = true;
                    // The same original amount is subtracted from both the PNR and the trip, so it
                    // must be read before postProcessTicket replaces it.
                    Amount infantAmount = ticket.getAmount();
                    postProcessTicket(ticket, pnr, fareContext, infantType);
                    subtractFromAmountAmount(pnr.getAmount(), infantAmount, ticket.getNumberOfSuchTickets());
                    // Uses the same multiplier as the PNR, so the trip and PNR totals drop by the
                    // same value.
                    subtractFromAmountAmount(trip.getAmount(), infantAmount, ticket.getNumberOfSuchTickets());
                }
            }
            
            if (!ticketFound)
            {
                for (PnrTickets.TicketIterator tickets = pnr.ticketIterator(); tickets.hasNext();)
                {
                    Ticket ticket = tickets.next();
                    for (Ticket.TravellerInfoIterator travellerInfoIterator = ticket.travellerInfoIterator();
                            travellerInfoIterator.hasNext();)
                    {
                        TravellerInfo tInfo = travellerInfoIterator.next();
                        Traveller tr = tInfo.getTraveller();
                        if (tr instanceof NonInfant && ((NonInfant)tr).hasInfant())
                        {
                            if (infants == null) infants = new HashSet<Infant>();
                            infants.add(((NonInfant)tr).getInfant());
                        }   
                    }
                }
                
                // Gather all detached infants
                TravellerGroup allTravellers = pnr.getTravellerGroup();
                if (allTravellers != null && !allTravellers.isEmpty())
                {
                    Collection<Infant> detachedInfants = allTravellers.getDetachedInfants();
                    if (detachedInfants != null && !detachedInfants.isEmpty())
                    {
                        if (infants == null) infants = new HashSet<Infant>();
                        infants.addAll(detachedInfants);
                    }
                }
                
                // Build a ticket for all the infants
                if (infants != null && !infants.isEmpty())
                {
                    Ticket infantTicket = 
                        buildNullInfantTicket(fareContext, pnr.getTicketAt(0), infantType);
                    
                    // Add the infant ticket to the pnr tickets
                    pnr.addTicket(infantTicket);
                    // We add all the Infant to the Ticket
                    for(Iterator<Infant> infantsToAdd = infants.iterator(); infantsToAdd.hasNext();)
                        infantTicket.addTraveler(infantsToAdd.next());
                }
            }
        }
        
        // set the priceOnly flag to true
        pnr.setPricedPaxOnly(true);
	}

    /** 
     * Postprocess an infant ticket. The amount of an infant ticket is set to 0, and 
     * if a fareCalculation exists, it is replaced by a null fare calculation.
     * 
     * @param ticket                 the ticket to be postprocessed
     * @param pnr                    the pnr that owns this infant ticket
     * @param fareContext            the FareContext which requested this service   
     * @param infantType             the code attribute for infant type  
     */
    protected void postProcessTicket(Ticket ticket, PnrTickets pnr, 
            FareContext fareContext, CodeDescriptor infantType)
    {
        // set to 0 the amount for the infant ticket
        ticket.setAmount(getNullAmount(fareContext, ticket.getAmount().getCurrencyAttribute()));
        
        // A ticket without a fare calculation keeps it null.
        FareCalculation fareCalculation = ticket.getFareCalculation();
        if (fareCalculation != null)
        {
            ticket.setFareCalculation(computeNullFareCalculation(fareContext, fareCalculation));  
        }
        
    }
    
  
    
    /**
     * Method used to wrap up the subtraction of original amount for
     * a number of infants.
     * 
     * @param baseAmount                the base amount used
     * @param amountToSubtract          the original amount
     * @param numberOfInfants           the number of infants
     * @return the base amount minus the original amount
     */
    protected static Amount subtractFromAmountAmount(Amount baseAmount, Amount amountToSubtract, 
                                                  int numberOfInfants)
    {	
        // Every component is multiplied by the ticket count and passed through subtractIfValid, so
        // a component that is negative on either side stays as it is.
        baseAmount.setAmountWithoutTax(
                subtractIfValid(baseAmount.getAmountWithoutTax(), amountToSubtract.getAmountWithoutTax() * numberOfInfants));
		baseAmount.setAmount(
			    subtractIfValid(baseAmount.getAmount(), amountToSubtract.getAmount() * numberOfInfants));
        baseAmount.setAmountWithFee(
                subtractIfValid(baseAmount.getAmountWithFee(), amountToSubtract.getAmountWithFee() * numberOfInfants));
		baseAmount.setTax(
			    subtractIfValid(baseAmount.getTax(), amountToSubtract.getTax() * numberOfInfants));
        baseAmount.setSurcharges(
                subtractIfValid(baseAmount.getSurcharges(), amountToSubtract.getSurcharges() * numberOfInfants));
        baseAmount.setGSTAmount(
                subtractIfValid(baseAmount.getGSTAmount(), amountToSubtract.getGSTAmount() * numberOfInfants));
        baseAmount.setServiceFee(
                subtractIfValid(baseAmount.getServiceFee(), amountToSubtract.getServiceFee() * numberOfInfants));
        //Miles
        //          In case the Amount contains Miles
        if (baseAmount.getMiles() != null && baseAmount.getMiles().hasAwardMiles() && 
        		amountToSubtract.getMiles() != null && amountToSubtract.getMiles().hasAwardMiles())
        {
        	// Only the tax-exclusive award miles are subtracted, and the base miles are rebuilt
        	// from that single quantity. For example, 20000 - 5000 * 2 gives 10000.
        	int substractedMiles = baseAmount.getMiles().
        		getMilesTaxExclusive().getQuantity() - amountToSubtract.getMiles().
        		getMilesTaxExclusive().getQuantity() * numberOfInfants;
        	
        	baseAmount.setMiles(MilesHelper.create(substractedMiles));
        }
        
        // Bound Amount
        if (baseAmount.hasBoundAmounts() && amountToSubtract.hasBoundAmounts())
        {
            // Bound amounts are paired by position and the loop stops at the shorter list. Each
            // pair is reduced recursively with the same ticket count.
            for (Iterator iter = baseAmount.boundAmountsIterator(), 
                 originalIter = amountToSubtract.boundAmountsIterator();
                 iter.hasNext() && originalIter.hasNext();)
            {
                Amount boundAmount = (Amount)iter.next();
                Amount boundOriginalAmount = (Amount)originalIter.next();
                
                subtractFromAmountAmount(boundAmount, boundOriginalAmount, numberOfInfants);
            }
        }
        
        // Fees
        if (baseAmount.hasDefinedFee() && amountToSubtract.hasDefinedFee())
        {
            // Fees are matched by type code. Only a pair whose first values both have type code 0
            // is updated; other fees stay unchanged.
            for (Iterator fees = amountToSubtract.feeIterator(); fees.hasNext();)
            {
                Fee feeToSubtract = (Fee)fees.next();
                int feeType = feeToSubtract.getTypeCode();
                if (baseAmount.hasDefinedFee(feeType))                   
                {
                    Fee baseFee = baseAmount.getFee(feeType);
                    
                    ValueDescriptor baseDescriptor = baseFee.getFirstValue();
                    ValueDescriptor descriptorToSubtract = feeToSubtract.getFirstValue();
                    
                    if (baseDescriptor != null && descriptorToSubtract != null &&
                            baseDescriptor.getTypeCode() == 0 &&
                            descriptorToSubtract.getTypeCode() == 0)
                        baseAmount.updateFee(feeType, subtractIfValid(
                                baseDescriptor.getFloatValue(), descriptorToSubtract.getFloatValue() * numberOfInfants));
                }
            }
            
        }
        
        // Taxes are matched by code. A base tax with no counterpart, or a tax code missing from
        // the base, is left alone.
        if (baseAmount.hasTaxDetail() && amountToSubtract.hasTaxDetail())
        {
            for(Amount.TaxIterator taxes = amountToSubtract.getTaxIterator(); taxes.hasNext();)
            {
                Tax tax = taxes.next();
                Tax baseTax;
                baseTax = baseAmount.getTax(tax.getCode());
                if (baseTax != null )
                    baseTax.setValue(subtractIfValid((float) baseTax.getValue(), (float) tax.getValue() * numberOfInfants));
            }
        }
        
        baseAmount.setComputedTotalAmount(-1.0F);//So that getTotalAmount make its own computation
        // Called right away so the total is recomputed from the reduced components before the
        // amount is returned.
        baseAmount.getTotalAmount();
        
        return baseAmount;
        
    }
    
    /**
     * Method used if base amount is sensed to be valid (ie >=0 in the atributes)
     * 
     * @param base the base amount
     * @param subtractor the amount to subtract
     * @return base-subtractor if both bases and subtractors are valid, base otherwise
     */
    private static float subtractIfValid(float base, float subtractor)
    {
        // Negative means "not set". For example, 100 and 30 give 70, while 100 and -1 or -1 and 30
        // return the base unchanged.
        return ((base >= 0 && subtractor >= 0) ? (base - subtractor) : base );
    }
    
    /** {@inheritDoc} */
    protected FareCalculation computeNullFareCalculation(FareContext fareContext, FareCalculation fareCalculation)
    {
        
        // A null fare calculation gives null without calling the superclass.
        FareCalculation returnFareCalculation = null;     
        
        if (fareCalculation != null)
        {
            returnFareCalculation = super.computeNullFareCalculation(fareContext, fareCalculation);             
        }
        return returnFareCalculation;
    } 
    
    
}
