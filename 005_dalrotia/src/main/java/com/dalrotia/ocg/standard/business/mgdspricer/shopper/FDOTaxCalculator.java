/*
 * Computes taxes for fare-driven availability proposals by pricing one representative per airline
 * and origin/destination pattern, then applying that result to every matching proposal. prepare
 * groups proposals under a TaxesKey and keeps the first proposal for each key. retrieveTaxes
 * prices those representatives for one traveller in a single concurrent pricing-review call and
 * caches a TaxesInfo, or null, per key in m_Taxes. calculateTaxes must run after prepare: it adds
 * cached fixed taxes to percentage taxes taken on the proposal's own base fare and writes the
 * total into its prices and tickets.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.price.Tax;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.common.objectmodel.common.price.PriceAmountHelper;
import com.dalrotia.ocg.standard.business.fare.ProcessConcurrentFare;
import com.dalrotia.ocg.standard.business.fare.concurrent.ConcurrentFareProcessCallException;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.TaxSettings;
import com.dalrotia.ocg.standard.business.mgdspricer.shopper.input.InformativePricingInputBuilder;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Class responsible at calculating the taxes for new proposals created with PS:PricingReview.
 */
public class FDOTaxCalculator 
{
	/**
	 * Cache filled by prepare: TaxesKey to TaxesInfo, with a null value when pricing failed for
	 * that key.
	 */
	private final Map m_Taxes = new HashMap();
	
	/**
	 * Request whose traveller count scales prices and ticket travellers, and whose first traveller
	 * is used for the single-traveller pricing.
	 */
	private final AvailabilityInput m_availInput;
	
    private final MgdsPricerBusinessContext m_shopperContext;

	public FDOTaxCalculator(
			AvailabilityInput availInput,
			MgdsPricerBusinessContext shopperContext)
	{
		m_availInput = availInput;
        m_shopperContext = shopperContext;
	}

	/**
	 * Run PS:PricingReview service in order to retrieve taxes that would apply for each of the FareDrivenAvailabilityProposal 
	 * in the given list.
	 * @param proposals
	 */
	public void prepare(List proposals)	
	{
		// Results from an earlier prepare are dropped, so calculateTaxes only sees keys from this
		// list.
		m_Taxes.clear();
		
		Map taxesKey = new HashMap();
		for (Iterator it = proposals.iterator(); it.hasNext();)
		{
			FareDrivenAvailabilityProposal fdap = (FareDrivenAvailabilityProposal)it.next();
			
			TaxesKey key = createTaxesKey(fdap);
			// Proposals with equal keys (same airline, same origin and destination per bound)
			// share one pricing call; the first one met stays as the representative.
			if (!taxesKey.containsKey(createTaxesKey(fdap)))
				taxesKey.put(key, fdap);
		}
		
		retrieveTaxes(taxesKey);		
	}
	
	protected void retrieveTaxes(Map taxesKey)
	{
		InformativePricingInputBuilder pricingInputBuilder = new InformativePricingInputBuilder();
		
		List pricingInputList = new LinkedList();
		
		for (Iterator it = taxesKey.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry e = (Map.Entry)it.next();
			
			// A fresh single-traveller clone is built for each entry, so each pricing input gets
			// its own AvailabilityInput.
			AvailabilityInput input = convertToMonopax(m_availInput);
			
			PricingInput pricingInput 
				= pricingInputBuilder.buildPricingInput((FareDrivenAvailabilityProposal)e.getValue(), input, true);
			
			pricingInputList.add(pricingInput);
		}
		
		int size = pricingInputList.size();
		PricingInput[] pricingInputArr 
			= (PricingInput[]) pricingInputList.toArray(new PricingInput[size]);
		
		ProcessConcurrentFare processConcurrentFare = new ProcessConcurrentFare();
		
		MiddlewarePricingResponse[] outputs = null;
		try
		{
			// The whole batch is priced in one call; any ConcurrentFareProcessCallException leaves
			// outputs null.
			outputs = processConcurrentFare.processPricingReview(pricingInputArr, m_shopperContext.getSiteContext());
		}
        catch (ConcurrentFareProcessCallException e)
        {
            // output are null
        }
		
		TaxSettings taxSettings = new TaxSettings(m_shopperContext);

        int i = 0;
        // The map is iterated again unchanged, so entries come in the same order as when the
        // inputs were built, and outputs[i] is read as the response for the i-th entry.
        for (Iterator it = taxesKey.entrySet().iterator(); it.hasNext();)
        {
			Map.Entry e = (Map.Entry)it.next();
			        	
			// A null here, from a failed call or an unsuccessful response, makes calculateTaxes
			// return false for every proposal with this key.
			TaxesInfo taxesInfo = (outputs == null) ? null : obtainTaxesInformation(outputs[i], taxSettings);
			
			m_Taxes.put(e.getKey(), taxesInfo);
	        
			i++;
        }
	}

    /**
     * Create an AvailabilityInput that contains only one traveler.
     * Used to retrieve taxes for monopax travelers.
     * 
     * @param availInput
     * @return monopax input
     */
    private static AvailabilityInput convertToMonopax(AvailabilityInput availInput)
    {
        try
        {
            // Cloning keeps the caller's input intact; the clone keeps only traveller 0, so the
            // input needs at least one traveller.
            AvailabilityInput input = ((AvailabilityInput)availInput.deepClone());
            input.getCommon().clearTravellers();
            input.getCommon().addTraveller(availInput.getCommon().getTravellerAt(0));
            return input;
        }
        catch (DeepCloneException e)
        {
            throw new IllegalArgumentException(e);
        }
    }
	
	/**
	 * For a successful response, sums the first ticket's tax details into two buckets. Variable
	 * taxes add the percentage configured in TaxSettings, not the tax amount itself; other taxes
	 * add their amount. Example: a variable tax set to 10 and fixed taxes of 20 and 30 give
	 * variableTaxesPct 10 and fixedTaxes 50. The ticket is kept to complete the proposal's tickets
	 * later.
	 */
	private TaxesInfo obtainTaxesInformation(
			MiddlewarePricingResponse fareOutput, 
			TaxSettings taxSettings)
    {
    	TaxesInfo result = null;
    	if(fareOutput.isSuccess())
    	{
    		result = new TaxesInfo();    		
    		Ticket ticket = getFirstTicket(fareOutput);
    		for (Iterator ite = ticket.getPricePerTraveller().getAmount().getTaxDetailsIterator(); ite.hasNext(); )
    		{
    			Tax tax = (Tax)ite.next();
    			String taxCode = tax.getCode().getCode();
    			if (taxSettings.isVariableTax(taxCode))
    			{
    				result.variableTaxesPct = result.variableTaxesPct.add(new BigDecimal(taxSettings.getTaxValue(taxCode).floatValue()));
    			}
    			else
    			{
    				result.fixedTaxes = result.fixedTaxes.add(tax.getAmount().getValue());
    			}
    		}
    		result.ticket = ticket;
    	}
    	else
    	{
    		FunctionalLogger.log(this, 32, "SingleView Shopper pricing step", 0, "Failed to determine taxes");
    	}
    	
    	return result;
	}

	public boolean calculateTaxes(FareDrivenAvailabilityProposal fdap)
	{
		// The proposal must hold a CombiningAvailabilitySolution with at least one bound, because
		// createTaxesKey reads its elements.
		if (
				fdap == null
				|| !(fdap.getSolution() instanceof CombiningAvailabilitySolution)
				|| ((CombiningAvailabilitySolution)fdap.getSolution()).getElementsSize() <= 0
				)
			throw new IllegalArgumentException("Invalid FareDrivenAvailabilityProposal argument");

        boolean hasTaxes;
		// A null result covers both a key that prepare never saw and a key whose pricing failed.
		TaxesInfo taxesInfo = (TaxesInfo)m_Taxes.get(createTaxesKey(fdap));
		{
			if (taxesInfo == null)
			{
				hasTaxes = false;
			}
			else
			{
				BigDecimal fixedTaxes = taxesInfo.fixedTaxes;
				BigDecimal variableTaxes = calculateVariableTaxes(fdap, taxesInfo);
				updateFareDrivenProposal(fdap, fixedTaxes.add(variableTaxes), taxesInfo.ticket);
				hasTaxes = true;
			}
		}
		return hasTaxes;
	}

	/**
	 * Writes the single-traveller tax total into the solution, each breakdown and each ticket,
	 * fills each ticket from the priced reference ticket, then multiplies each breakdown's amount
	 * by the request's traveller count. Example: 2 travellers turn a breakdown amount into twice
	 * its value. The same multiplied object is set on the breakdown and on the solution.
	 */
	private void updateFareDrivenProposal(
			FareDrivenAvailabilityProposal fdap, BigDecimal totalTaxes, Ticket correspondingTicket)
	{
		PricingSolution pricingSolution = 
			(PricingSolution)fdap.getPricingAt(0);
		
		pricingSolution.getPrice().getAmount().setTotalTaxes(new Float(totalTaxes.floatValue()));
		
		int nbOfPax = m_availInput.getCommon().getTravellersSize();
		
		for(int i=0; i<pricingSolution.getPricingBreakdownsSize(); i++){
			PNRTicketGroup pnrTicketGroup = (PNRTicketGroup) pricingSolution.getPricingBreakdownAt(i);
			pnrTicketGroup.getPrice().getAmount().setTotalTaxes(new Float(totalTaxes.floatValue()));
			for(int j=0; j<pnrTicketGroup.getTravellerPricingsSize(); j++){
				Ticket ticket = (Ticket) pnrTicketGroup.getTravellerPricingAt(j);
				ticket.getPrice().getAmount().setTotalTaxes(new Float(totalTaxes.floatValue()));
				completeTicketFromFareOutputTicket(ticket, correspondingTicket);
			}
			PriceAmount multipaxAmount = PriceAmountHelper.multiply(pnrTicketGroup.getPrice().getAmount(), nbOfPax);
			pnrTicketGroup.getPrice().setAmount(multipaxAmount);
			pricingSolution.getPrice().setAmount(multipaxAmount);
		}
	}

	/**
	 * Percentages apply to base fare plus fixed taxes. Example: variableTaxesPct 10, base 200,
	 * fixed 50 gives 10 × 0.01 × 250 = 25, so calculateTaxes writes 75.
	 */
	private BigDecimal calculateVariableTaxes(
			FareDrivenAvailabilityProposal fdap, TaxesInfo taxesInfo)
	{
		BigDecimal totalFares = baseFare(fdap).add(taxesInfo.fixedTaxes);
		BigDecimal percent = new BigDecimal("0.01");
		return taxesInfo.variableTaxesPct.multiply(percent).multiply(totalFares);
	}

	private BigDecimal baseFare(FareDrivenAvailabilityProposal fdap)
	{
		PricingSolution pricingSolution = 
			(PricingSolution)fdap.getPricingAt(0);
		
		// Base amount of the first pricing, passed through float before becoming a BigDecimal.
		return new BigDecimal(pricingSolution.getPrice().getAmount().getBaseAmount().floatValue());
	}
	
	private static TaxesKey createTaxesKey(FareDrivenAvailabilityProposal fdap)
	{
		// One element per bound, the first proposed one. Its origin is the first segment's
		// departure and its destination is the last segment's arrival, so a bound A→B→C is keyed
		// as (A, C).
		List elements = FareDrivenAvailabilityProposalHelper.getElements(fdap);
		
		List odElements = new LinkedList();
		for(Iterator it = elements.iterator(); it.hasNext(); )
		{
			Element el = (Element)it.next();
			TransportationSegment firstSegment 
				= (TransportationSegment)el.getSegmentAt(0);
			TransportationSegment lastSegment 
				= (TransportationSegment)el.getSegmentAt(el.getSegmentsSize()-1);
            
			OAndD oAndD = new OAndD(
					toLocationCode(firstSegment.getFrom()), 
                    toLocationCode(lastSegment.getTo()));
			odElements.add(oAndD);
		}
		return new TaxesKey(FareDrivenAvailabilityProposalHelper.getAirline(fdap), odElements);
	}
	
    private static String toLocationCode(TerminalLocation loc)
    {
        return loc.getLocation().getLocation().getCode();
    }
	
	/**
	 * Always the first response, solution, breakdown and traveller pricing; the response must hold
	 * at least one of each.
	 */
	private static Ticket getFirstTicket(MiddlewarePricingResponse fareOutput)
	{
		return (Ticket)fareOutput.getPricingOutput()
				.getResponseAt(0).getPricingSolutionAt(0)
				.getPricingBreakdownAt(0).getTravellerPricingAt(0);
	}
    
    /**
     * Rebuilds the ticket's fare calculation with one component per component of the reference
     * ticket. Each component takes its origin-destination and segment infos from the reference
     * ticket and its pricing info from this ticket's first fare segment. The reference ticket's
     * first traveller is then added once per requested traveller, and the traveller types are
     * copied. The per-traveller price is set to the ticket price, which already holds the new tax
     * total.
     */
    private void completeTicketFromFareOutputTicket(
            Ticket ticket, Ticket correspondingTicket){
        FareCalculation fareCalc = new FareCalculation();
        FareCalculation corFareCalc = correspondingTicket.getFareCalculation();
        for(int i=0; i<corFareCalc.getFareComponentsSize(); i++){
            FareComponent corrFareComponent = corFareCalc.getFareComponentAt(i);
            FareComponent fareComponent = new FareComponent();
            fareCalc.addFareComponent(fareComponent);
            fareComponent.setOriginDestination(
                    corrFareComponent.getOriginDestination());
            fareComponent.setPricingInfo(
                ticket.getFareSegmentInfoAt(0).getPricingInfo());
            copyTicketSegmentInfo(corrFareComponent, fareComponent);
        }
        ticket.setFareCalculation(fareCalc);
        for(int i=0; i<m_availInput.getCommon().getTravellersSize(); i++)
            ticket.addTraveller(correspondingTicket.getTravellerAt(0));
        ticket.setRequestedTravellerType(correspondingTicket.getRequestedTravellerType());
        ticket.setPricedTravellerType(correspondingTicket.getPricedTravellerType());
        ticket.setPricePerTraveller(ticket.getPrice());
    }
    
    private void copyTicketSegmentInfo(FareComponent corrFareComponent,
            FareComponent fareComponent){
        for(int i=0; i<corrFareComponent.getSegmentInfosSize(); i++){
            TicketFareSegmentInfo segmentInfo = corrFareComponent.getSegmentInfoAt(i);
            fareComponent.addSegmentInfo(segmentInfo);
        }
    }
	
	/**
	 * Taxes from one successful pricing call: summed fixed amounts, summed variable percentages,
	 * and the ticket they came from. Both sums start at zero.
	 */
	public static class TaxesInfo
	{
		private Ticket ticket;
		private BigDecimal fixedTaxes = new BigDecimal(0);
		private BigDecimal variableTaxesPct = new BigDecimal(0);
		
	}
	
	/**
	 * Value key for the tax cache. Equality needs the same airline code and equal
	 * origin/destination lists in the same bound order. The constructor rejects a null code and a
	 * null or empty list.
	 */
	public static class TaxesKey
	{
		private final List originAndDestinations;
		private final String airlineCode;
		
		public TaxesKey(String code, List oandDs)
		{
			airlineCode = code;
			originAndDestinations = oandDs;
			
			if ((code == null) || (oandDs == null) || (oandDs.isEmpty()))
			{
				throw new IllegalArgumentException();
			}
		}

		public int hashCode()
		{
			final int prime = 31;
			int result		= 1;
			result = prime * result + airlineCode.hashCode();
			result = result + prime * result + originAndDestinations.hashCode();
			return result;
		}

		public boolean equals(Object obj)
		{
			boolean eq;
			if (obj instanceof TaxesKey)
			{
				TaxesKey other = (TaxesKey) obj;
				eq = other.airlineCode.equals(airlineCode)
					&& other.originAndDestinations.equals(originAndDestinations);
			}
			else
			{
				eq = false;
			}
			return eq;		
		}
		
	}
	
    /**
     * Outer origin and destination location codes of one bound. Equality is by both codes, so the
     * list equality in TaxesKey compares bounds by value.
     */
    private static class OAndD
    {
        private final String originLocCode;
        private final String destLocCode;
        
        public OAndD(String originLoc, String destLoc)
        {
            originLocCode = originLoc;
            destLocCode = destLoc;
            
            if ((originLocCode == null) || (destLocCode == null))
                throw new IllegalArgumentException();
        }
        
        public boolean equals(Object obj)
        {
            boolean eq;
            if (obj instanceof OAndD)
            {
                OAndD oand = (OAndD) obj;
                eq = oand.originLocCode.equals(originLocCode)
                	&& oand.destLocCode.equals(destLocCode);
            }
            else
                eq = false;
            return eq;
        }
        
		public int hashCode()
		{
			final int prime = 79;
			int result		= 1;
			result			= prime * result + originLocCode.hashCode();
			result 			= result + prime * result + destLocCode.hashCode();
			return result;
		}
        
    }
}
