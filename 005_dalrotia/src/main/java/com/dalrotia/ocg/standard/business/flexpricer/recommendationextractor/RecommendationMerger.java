/*
 * Merges several recommendations into one whose single PnrTickets holds the summed amount and one
 * ticket per traveller type. mergeRecommendation passes the input through unchanged when there is
 * one recommendation or no merge is asked; otherwise amountsOf and ticketsOf read the first
 * PnrTickets of each recommendation, sum adds the amounts, and reduce folds the ticket lists
 * pairwise through combine. Every addition goes through plus, which requires equal currencies and
 * throws IllegalArgumentException otherwise.
 */
package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Merging of recommendations using stateless logic
 *
 */
public class RecommendationMerger {

	public static List<Recommendation> mergeRecommendation(List<Recommendation> recos, boolean noMergeRequired)
	{
		List<Recommendation> output = new ArrayList<Recommendation>();
		
		// An empty list with noMergeRequired false falls through to the else branch, where sum
		// reads amounts[0] and throws ArrayIndexOutOfBoundsException.
		if (recos.size() == 1 || noMergeRequired)
		{
			output.addAll(recos);
		}
		else
		{
			Recommendation resultRec = new Recommendation();
			resultRec.createPnrTickets();
			
			PnrTickets pnr = new PnrTickets();
			resultRec.addPnrTickets(pnr);
			
			Amount a = sum(amountsOf(recos));
			pnr.setAmount(a);
			
			List<Ticket> mergedTickets = reduce(ticketsOf(recos));
			for (Ticket t : mergedTickets)
				pnr.addTicket(t);
			
			// The recommendation's amount is the same object as the PNR's summed amount.
			resultRec.setAmount(pnr.getAmount());
			output.add(resultRec);
		}
				
		return output;
	}

	private static List<Ticket> reduce(List<List<Ticket>> tickets)
	{
		Iterator<List<Ticket>> it = tickets.iterator();
		// The first recommendation's ticket list is the starting value, so a single list is
		// returned as is; an empty outer list makes next() throw NoSuchElementException.
		List<Ticket> result = it.next();
		while (it.hasNext())
		{
			result = combine(result, it.next());
		}
		return result;
	}
	
	private static List<Ticket> combine(List<Ticket> combined, List<Ticket> ts)
	{
		List<Ticket> result = new ArrayList<Ticket>();
		// Only traveller types present in the running list are kept; a type found only in ts is
		// dropped. The combined ticket keeps t1's traveller info.
		for (Ticket t1 : combined)
		{
			Ticket t2 = getTicketListForTravellerType(ts, t1.getTravellerType());
			Ticket combinedTicket = new Ticket();
			combinedTicket.setTravellerType(t1.getTravellerType());
			combinedTicket.setAmount(plus(t1.getAmount(), t2.getAmount()));
			combinedTicket.setListTravellerInfo(t1.getListTravellerInfo());
			result.add(combinedTicket);
		}
		return result;
		
	}
	
	private static void updateBoundAmounts(Amount amount1, Amount amount2, Amount addedAmount){
		// copy the bound amounts of the first amount, then add the second one
		if(amount1.hasBoundAmounts()){
			for (int i = 0; i < amount1.getNumberOfBoundAmounts(); i++){
				addedAmount.addBoundAmount(amount1.getBoundAmountAt(i));
			}
			addedAmount.addBoundAmount(amount2);
		}
	}
	
	/**
	 * Returns the first ticket of the given traveller type, or null when none matches.
	 */
	private static Ticket getTicketListForTravellerType(List<Ticket> tickets, String travellerType)
	{
		for (Ticket t : tickets)
			if (t.getTravellerType().equals(travellerType))
				return t;
		return null;
	}
	
	private static List<List<Ticket>> ticketsOf(List<Recommendation> recos)
	{
		List<List<Ticket>> result = new ArrayList<List<Ticket>>();
		
		for (Recommendation reco : recos)
		{
			PnrTickets pnr = reco.getPnrTicketsAt(0);
			List<Ticket> tickets = new ArrayList<Ticket>();
			for (int i=0; i<pnr.getNumberOfTickets(); ++i)
			{
				tickets.add( pnr.getTicketAt(i) );
			}
			result.add(tickets);
		}
		
		return result;
	}
	
	private static Amount[] amountsOf(List<Recommendation> recs)
	{
		Amount[] amounts = new Amount[recs.size()];
		int i =0 ;
		for (Recommendation rec : recs)
		{
			amounts[i] = rec.getPnrTicketsAt(0).getAmount();
			++i;
		}
		return amounts;
	}
	
	private static Amount sum(Amount[] amounts)
	{
		Amount result = new Amount();
		
		// Init the amount
		Amount firstAmount = amounts[0];
		result.setAmount(firstAmount.getAmount());
		result.setTax(firstAmount.getTax());
		result.setCurrency(firstAmount.getCurrency());
		result.setCurrencyAttribute(firstAmount.getCurrencyAttribute());
		result.setAmountWithFee(firstAmount.getAmountWithFee());
		result.setMiles(firstAmount.getMiles());

		// Seeding the first amount as a bound makes each later plus copy the earlier bounds and
		// append the next one: for amounts A and B the result holds bounds [A, B] and, say, 100 +
		// 50 = 150.
		result.addBoundAmount(firstAmount);
		// Do the additions if more than 1 Amounts
		for (int i=1; i<amounts.length; ++i)
			result = plus(result, amounts[i]);
		
		return result;
	}
	
	private static Amount plus(Amount amount1, Amount amount2)
	{
		if (! amount1.getCurrency().equals(amount2.getCurrency()) )throw new IllegalArgumentException("Mismatch currency" + amount1.getCurrency() + "," + amount2.getCurrency());
		
		Amount result = new Amount();
		
		result.setAmount(amount1.getAmount() + amount2.getAmount());
		result.setAmountWithFee(amount1.getAmountWithFee() + amount2.getAmountWithFee());
		result.setTax(amount1.getTax() + amount2.getTax());
		result.setCurrency( amount1.getCurrency() );
		result.setCurrencyAttribute( amount1.getCurrencyAttribute() );
		result.setAmountWithFee(amount1.getAmountWithFee() + amount2.getAmountWithFee());
		
		// Miles are summed only when both sides have them; if either lacks miles, the result has
		// none.
		if (amount1.getMiles() != null && amount2.getMiles() != null)
			result.setMiles(MilesHelper.add(amount1.getMiles(), amount2.getMiles()));
		
		// The total is set directly from both totals, not recomputed from amount and tax.
		result.setComputedTotalAmount(amount1.getTotalAmount() + amount2.getTotalAmount());
		
		updateBoundAmounts(amount1, amount2, result);
		
		return result;
	}
	
}
