package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.AirlineFareFamily;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.ticket.FareElementInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.price.PriceObjectHelper;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareResponse;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Static helper that groups the tickets of one recommendation group into PNR ticket groups, one
 * group per distinct RBD signature, and prices each group.
 */
public class PNRTicketGroupBuilder {
    /** Whether the consolidated fee is added to the price of each PNR ticket group. */
    private static final boolean s_providePriceDetailsPerPNRTicketGroup = true;
    /**
     * Private constructor to avoid instantiating the class.
     */
    private PNRTicketGroupBuilder() {
    	
    }
    
    /**
     * Given tickets build a list of pnr ticket groups.
     * 
     * @param masterPricerResponse The response from master pricer/PNR data to do the mapping.
     * @param recoGroupIndex The recommendation group index
     * @param fareFamiliesDictionary the list of fare families that I could possibly need. Can be empty.
     * @param rbdSolver the cabin from an RBD solver.
     * @param combinationHelper the combination helper.
     * @param commandContext the fare driven context.
     * @return A list of PNR ticket groups to build the AirPricing.
     * @throws FareInvalidConfigException If problem related to fare common configurations, e.g. fare families conversion map files.
     */
    public static List<PNRTicketGroup> createPNRTicketGroup(FareResponse masterPricerResponse, int recoGroupIndex, CabinFromRBDResolver rbdSolver, 
    		RecommendationCombinationInfo combinationHelper, CommandContext commandContext, Map<Integer, AirlineFareFamily> fareFamiliesDictionary) throws FareInvalidConfigException {
        // Keyed by RBD signature, so tickets with the same RBD sequence share one group. Because
        // this is a HashMap, the order of the groups returned can differ from the ticket order.
        Map<String, List<Ticket>> ticketSignatureToTicketList = new HashMap<String, List<Ticket>>(1);
        // With zero tickets the map stays empty and an empty list is returned.
        int numberOfTickets = masterPricerResponse.getNumberOfTickets(recoGroupIndex);
        for (int ticketIndex=0; ticketIndex<numberOfTickets; ticketIndex++) {
            Ticket ticket = TicketBuilder.createTicket(masterPricerResponse, recoGroupIndex, ticketIndex, rbdSolver, combinationHelper, commandContext, fareFamiliesDictionary);
            // For example, a ticket whose segments book Y then M gets the signature "YM".
            String ticketSignature = getRbdSignature(ticket);
            List<Ticket> appropriateTicketList = ticketSignatureToTicketList.get(ticketSignature);
            if (appropriateTicketList == null) {
                appropriateTicketList = new ArrayList<Ticket>(6);
                ticketSignatureToTicketList.put(ticketSignature, appropriateTicketList);    
            }
            appropriateTicketList.add(ticket);
        }
        List<PNRTicketGroup> pnrTicketGroupList = new ArrayList<PNRTicketGroup>(1);
        for(Iterator<Map.Entry<String, List<Ticket>>> ticketSignatureToTicketListIter = ticketSignatureToTicketList.entrySet().iterator(); ticketSignatureToTicketListIter.hasNext(); ) {
            Map.Entry<String, List<Ticket>> ticketSignatureToTicketListEntry = ticketSignatureToTicketListIter.next();
            // The group must hold its tickets before pricing, because the price is summed over the
            // group's tickets.
            PNRTicketGroup pnrTicketGroup = createPNRTicketGroup(ticketSignatureToTicketListEntry.getValue());
            // Fill in the price details for each PNRTicketGroup.
            computePNRTicketGroupPrice(pnrTicketGroup, masterPricerResponse, commandContext);
            // Every group gets the same fare element infos, since they come from the
            // recommendation group, not from the ticket.
            computePNRTicketFareElementsInfo(pnrTicketGroup, recoGroupIndex, masterPricerResponse, fareFamiliesDictionary);
            pnrTicketGroupList.add(pnrTicketGroup);
        }
        return pnrTicketGroupList;
    }
    
    /**
     * Build FareElementInfo objects for PricingGroupLevel/FareInfo entries.
     */
    public static void computePNRTicketFareElementsInfo(PNRTicketGroup pnrTicketGroup, int recoGroupIndex, FareResponse masterPricerResponse, Map<Integer, AirlineFareFamily> fareFamiliesDictionary) {
        // With zero references, no fare element info is added.
        int numberOfFareFamilyRefs = masterPricerResponse.getNumberOfRecommendationFareFamilyRefs(recoGroupIndex);
        // One FareElementInfo per fare family reference; the fare family is set only when it is known.
        if (numberOfFareFamilyRefs>0) {
            for (int fareFamilyRef=0; fareFamilyRef<numberOfFareFamilyRefs; fareFamilyRef++) {
                Integer refNumber = new Integer(0);
                try {
                    refNumber = new Integer(masterPricerResponse.getRecommendationFareFamilyRefNumber(recoGroupIndex, fareFamilyRef));
                } catch (NumberFormatException e) {
                    // ignored, reference number 0 is used
                }
                // Integer keys compare by value, so a fresh Integer still finds the dictionary
                // entry.
                AirlineFareFamily fareFamily = fareFamiliesDictionary.get(refNumber);
                // A fare element info is added even when no fare family matches, so the count
                // always equals the number of references.
                FareElementInfo fareEltInfo = new FareElementInfo();
                if (fareFamily != null) {
                    fareEltInfo.setFareDivision(fareFamily);
                }
                pnrTicketGroup.addFareElementInfo(fareEltInfo);
            }
        }
    }
    
    /**
     * Based on the RBD of all segments build a signature, which can lead me to sort the ticket.
     * 
     * @param ticket the ticket to build the signature out of.
     * @return the string signature, basically the RBD codes of all fare segments put together.
     */
    static String getRbdSignature(Ticket ticket) {
        // A ticket with no fare segments gets an empty signature, and all such tickets share one
        // group.
        StringBuffer ticketSignatureStrBuff = new StringBuffer("");
        for (Iterator<TicketFareSegmentInfo> ticketFareSegmentInfoIter = ticket.getFareSegmentInfosIterator(); ticketFareSegmentInfoIter.hasNext();) {
            TicketFareSegmentInfo ticketFareSegmentInfo = ticketFareSegmentInfoIter.next();
            // This assumes every segment has a targeted product class with at least one class of
            // service.
            AirProductClass segmentCabin = (AirProductClass) ticketFareSegmentInfo.getSegmentInfo().getTargetedProductClass();
            // always use the first class of service.
            ticketSignatureStrBuff.append(segmentCabin.getClassOfServiceAt(0).getRbdCode());
        }
        return ticketSignatureStrBuff.toString();
    }
    
    /**
     * Based on a list of tickets create a PNR ticket group.
     * @param ticketList The list of tickets incl. travellers.
     * @return The PNR Ticket Group object
     */
    static PNRTicketGroup createPNRTicketGroup(List<Ticket> ticketList) {
        PNRTicketGroup pnrTicketGroup = new PNRTicketGroup();
        // For an empty list, the group has no travellers and no validating suppliers.
        List<CodeDescriptor> baseValidatingSuppliers = null;
        boolean sameValidatingSuppliersForAllTickets = false;
        if (!ticketList.isEmpty()) {
            Ticket baseTicket = ticketList.get(0);
            if (!baseTicket.isValidatingSuppliersEmpty()) {
                // I allow only the case where each ticket has an validating supplier sequence but this is common to all, to avoid checking when iterating that they
                // are not empty
                sameValidatingSuppliersForAllTickets = true;
                baseValidatingSuppliers = ObjectHelper.toList(baseTicket.getValidatingSuppliersIterator(), baseTicket.getValidatingSuppliersSize());
            }
        }
        for(Iterator<Ticket> ticketIterator = ticketList.iterator(); ticketIterator.hasNext();) {
            Ticket ticket = ticketIterator.next();
            // The first ticket is compared with its own suppliers too, which always matches.
            pnrTicketGroup.addTravellerPricing(ticket);
            // If sameValidatingSuppliersForAllTickets is true then is necessary that each ticket has a validating supplier sequence greater than 0
            if (sameValidatingSuppliersForAllTickets) {
                // compare the suppliers in order, by reference.
                if (!ObjectHelper.equalsBasedOnReferenceEquality(baseValidatingSuppliers.iterator(), ticket.getValidatingSuppliersIterator())) {
                    // Once a ticket differs, the flag stays false for the rest of the loop.
                    sameValidatingSuppliersForAllTickets = false;
                }                
            }
        }
        if (sameValidatingSuppliersForAllTickets) {
            // Move the common validating suppliers up to the group and clear them on the tickets
            for (int validatingSupplierIndex=0;validatingSupplierIndex<baseValidatingSuppliers.size();validatingSupplierIndex++) {
                // Indexes follow the base ticket's order, so the group keeps the supplier
                // sequence.
                pnrTicketGroup.addValidatingSupplierAt(validatingSupplierIndex, baseValidatingSuppliers.get(validatingSupplierIndex));
            }
            // Tickets are cleared only after the group holds the suppliers, so the common sequence
            // is never lost.
            Iterator<Ticket> itTickets = pnrTicketGroup.getTravellerPricingsIterator();
            while(itTickets.hasNext()) {
                itTickets.next().clearValidatingSuppliers();
            }
        }
        return pnrTicketGroup;
    }
    
    /**
     * Compute the proper price detail after considering the number of travellers in each ticket and build a PriceAmount and a Price
     * @param pnrTicketGroup The pnr ticket group I am building
     * @param masterPricerResponse The response giving the currency of the amounts
     * @param ctx the command context.
     */
    static void computePNRTicketGroupPrice(PNRTicketGroup pnrTicketGroup, MasterPricerResponse masterPricerResponse, CommandContext ctx) {
        float totalAmountForPNRTicketGroup = 0f;
        float totalTaxForPNRTicketGroup = 0f;
        // the currency of the first entry is used for the whole group.
        String currencyCode = masterPricerResponse.getCurrency(0);
        // Decoded once and shared by every ticket amount and by the group amount.
        CodeDescriptor currencyDescriptor = ctx.getDecodeCache().getCurrency(currencyCode);
        
        for(Iterator<Ticket> ticketIterator = pnrTicketGroup.getTravellerPricingsIterator(); ticketIterator.hasNext();) {
            Ticket ticket = ticketIterator.next();
            // Per-traveller amounts are scaled by the traveller count. For example, base 100.0
            // with 3 travellers adds 300.0.
            totalAmountForPNRTicketGroup += ticket.getPricePerTraveller().getAmount().getBaseAmount()*ticket.getTravellersSize(); 
            totalTaxForPNRTicketGroup+= ticket.getPricePerTraveller().getAmount().getTotalTaxes()*ticket.getTravellersSize();
            
            //It is needed to set the currency that corresponds to the response data 
            ticket.getPricePerTraveller().getAmount().setCurrency(currencyDescriptor);
        }
        // Totals are summed in float before boxing, so rounding follows float arithmetic.
        PriceAmount priceAmount = PriceObjectHelper.createPriceAmountWithTotalTaxes(new Float(totalAmountForPNRTicketGroup), new Float(totalTaxForPNRTicketGroup), null);
        priceAmount.setCurrency(currencyDescriptor);
        Price price = PriceObjectHelper.createPrice(priceAmount);
        // The flag is constant true, so the consolidated fee is always looked up.
        if (s_providePriceDetailsPerPNRTicketGroup) {
            Fee consolidatedFee = FeeConsolidator.calculateConsolidatedFee(pnrTicketGroup);
            // No fee is attached when the consolidator returns null.
            if (consolidatedFee != null) {
                price.addFee(consolidatedFee);
            }
        }
        pnrTicketGroup.setPrice(price);
    }

}
