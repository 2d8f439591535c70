/*
 * Builds the DataMap for one Ticket: its travellers, traveller type, ticket count, two price
 * lists, and bounds made of per-segment maps from TicketSegmentDataMapBuilder. In the ATC flow it
 * first rewrites null or negative collect, total-collect and refund balances on the ticket's
 * Amount to zero. It then copies each balance, multiplied by the ticket count, onto the
 * traveller-type Amount before that amount's price list is built. Traveller maps come from the
 * inherited TravellerDataMapBuilder.build, extended with infant and primary flags. One shared
 * instance is handed out by getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderCache;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TravellerDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.util.TicketDataMapBuilderUtil;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class TicketDataMapBuilder extends TravellerDataMapBuilder {

	private static final long serialVersionUID = -1755986338533427861L;

	protected TicketDataMapBuilder() {
	}

	private static final TicketDataMapBuilder m_instance = new TicketDataMapBuilder();

	public static TicketDataMapBuilder getInstanceOf() {
		return m_instance;
	}

	/**
	 * travelDate is passed through to the segment builder for fare-family lookups. Segment maps
	 * inside LIST_BOUND can be the same objects returned for earlier calls with the same
	 * TicketSegmentData, because TicketSegmentDataMapBuilder caches them.
	 */
	public DataMap build(Ticket ticket, Date travelDate, DataMapBuilderContext dataMapBuilderContext) {

		DataMap dm = new DataMap();
		final DataMapBuilderCache dataMapBuilderCache = dataMapBuilderContext.getDataMapBuilderCache();
		dm.put("LIST_TRAVELLER", this.buildListTravelers(ticket, dataMapBuilderCache, dataMapBuilderContext));
		dm.put("TRAVELLER_TYPE", dataMapBuilderCache.getTravelerTypeDM(ticket.getTravellerTypeAttribute()));
		dm.put("NUMBER", ticket.getNumberOfSuchTickets());

		Float estimatedDiscount = null;
		// An estimated discount of -1 is treated as absent and passed to getListPriceFromAmount as
		// null; any other value, including 0, is boxed and passed on.
		float floatEstimatedDiscount = ticket.getAmount().getEstimatedDiscount();
		if (floatEstimatedDiscount != -1) {
			// estimatedDiscount set only if EstimatedDisount != -1
			estimatedDiscount = floatEstimatedDiscount;
		}
		Amount amount = ticket.getAmount();

		// The three blocks below change the ticket's own Amount in place. A missing or negative
		// balance is replaced by a new one with amount 0, tax 0, no retained amount and retained
		// fee -1, so a balance of -20 becomes 0. Balances of zero or more are left as they are.
		if (dataMapBuilderContext.settings().isATCFlow()) {

			GlobalBalance newCollectBalance = new GlobalBalance();
			GlobalBalance collectBalance = (GlobalBalance) amount.getCollectBalance();
			if (collectBalance == null || collectBalance.getAmount() < 0) {
				newCollectBalance.setAmount((float) 0);
				newCollectBalance.setTax((float) 0);				
				newCollectBalance.setRetainedAmount(null);
				newCollectBalance.setRetainedFee((float) -1);
				amount.setCollectBalance(newCollectBalance);
			}
			
			GlobalBalance newTotalCollectBalance = new GlobalBalance();
			GlobalBalance totalCollectBalance = (GlobalBalance) amount.getTotalCollectBalance();
			if (totalCollectBalance == null || totalCollectBalance.getAmount() < 0) {
				newTotalCollectBalance.setAmount((float) 0);
				newTotalCollectBalance.setTax((float) 0);
				newTotalCollectBalance.setRetainedAmount(null);
				newTotalCollectBalance.setRetainedFee((float) -1);
				amount.setTotalCollectBalance(newTotalCollectBalance);
			}
			

			GlobalBalance newRefundBalance = new GlobalBalance();
			GlobalBalance refundBalance = (GlobalBalance) amount.getRefundBalance();
			if (refundBalance == null || refundBalance.getAmount() < 0) {
				newRefundBalance.setAmount((float) 0);
				newRefundBalance.setTax((float) 0);
				newRefundBalance.setRetainedAmount(null);
				newRefundBalance.setRetainedFee((float) -1);
				amount.setRefundBalance(newRefundBalance);
			}

		}

		DataList listTravellerPrice = dataMapBuilderCache.getListPriceFromAmount(ticket.getAmount(), estimatedDiscount, dataMapBuilderContext);

		dm.put("LIST_TRAVELLER_PRICE", listTravellerPrice);

		Amount traveller_type_amount = ticket.getTravellerTypeAmount(dataMapBuilderContext.settings());
		// The consolidated balances are written onto traveller_type_amount before its price list
		// is built from it, so these calls must stay ahead of getListPriceFromAmount.
		if (dataMapBuilderContext.settings().isATCFlow()) {
			int numOfTravellers = ticket.getNumberOfSuchTickets();
			setConsolidatedCollectBalance(amount, traveller_type_amount, numOfTravellers);
			setConsolidatedTotalCollectBalance(amount, traveller_type_amount, numOfTravellers);
			setConsolidatedRefundBalance(amount, traveller_type_amount, numOfTravellers);
			setConsolidatedRebookBalance(amount, traveller_type_amount, numOfTravellers);
			setConsolidatedRebookFee(amount, traveller_type_amount, numOfTravellers);
		}
		DataList listTravellerTypePrice = dataMapBuilderCache.getListPriceFromAmount(traveller_type_amount, dataMapBuilderContext);
		
		dm.put("LIST_TRAVELLER_TYPE_PRICE", listTravellerTypePrice);

		TicketSegmentDataMapBuilder tsdBuilder = TicketSegmentDataMapBuilder.getInstanceOf();
		{
			DataList boundDL = new DataList();
			// A TreeMap keyed by element ID groups the segment data into bounds and yields them in
			// ascending ID order, whatever order the iterator gives. For element IDs 2, 1, 2, the
			// result is bound 1 holding the second segment, then bound 2 holding the first and
			// third in iteration order.
			Map bounds = new TreeMap();
			Ticket.TicketSegmentDataIterator tsdIter = ticket.ticketSegmentDataIterator();
			while (tsdIter.hasNext()) {
				TicketSegmentData tsd = tsdIter.next();
				{
					int id = tsd.getElementID();
					Integer objectID = Integer.valueOf(id);
					DataList tsdDL;
					DataMap segmentDM = (DataMap) bounds.get(objectID);
					// The first segment seen for an ID creates the bound map and its LIST_SEGMENT
					// list; later segments with the same ID append to that same list.
					if (null == segmentDM) {
						segmentDM = new DataMap();
						bounds.put(objectID, segmentDM);
						tsdDL = new DataList();
						segmentDM.put("LIST_SEGMENT", tsdDL);
					} else {
						tsdDL = segmentDM.getAsDataList("LIST_SEGMENT");
					}
					tsdDL.add(tsdBuilder.build(tsd, travelDate, dataMapBuilderContext));
				}
			}
			Iterator iter = bounds.values().iterator();
			while (iter.hasNext()) {
				DataMap segmentDM = (DataMap) iter.next();
				boundDL.add(segmentDM);
			}
			dm.put("LIST_BOUND", boundDL);
		}
		// Only the first TravellerInfo is consulted, read from a second iterator obtained after
		// the hasNext check. REVALIDATION_INDICATOR is written only in the ATC flow, and only when
		// its value is non-null.
		if (ticket.travellerInfoIterator().hasNext()) {
			TravellerInfo travInfo = ticket.travellerInfoIterator().next();
			if (dataMapBuilderContext.settings().isATCFlow() && travInfo != null) {
				if (travInfo.getRepriceIsRevalidation() != null) {
					dm.put("REVALIDATION_INDICATOR", travInfo.getRepriceIsRevalidation());
				}
			}
		}
		if (dataMapBuilderContext.settings().isATCFlow()) {
			TicketDataMapBuilderUtil.addWaiverInformation(ticket, dm);
		}
		return dm;
	}

	/*
	 * The method multiplies the values of the Collect Balance by the number of
	 * Travellers of such Ticket If the value is negative, populate that balance
	 * with 0.
	 */
	private void setConsolidatedCollectBalance(Amount ticketAmount, Amount traveller_type_amount, int numOfTravellers) {

		GlobalBalance newCollectBalance = new GlobalBalance();
		GlobalBalance collectBalance = (GlobalBalance) ticketAmount.getCollectBalance();
		// Only a strictly positive amount is scaled: 50 with 3 travellers gives 150, with tax
		// null. An amount of exactly 0 takes the else branch and gets tax 0 instead.
		if (collectBalance != null && collectBalance.getAmount() > 0) {
			newCollectBalance.setAmount(collectBalance.getAmount() * numOfTravellers);
			newCollectBalance.setTax(null);		
			newCollectBalance.setRetainedAmount(null);
			newCollectBalance.setRetainedFee((float) -1);
		}

		else {
			newCollectBalance.setAmount((float) 0);
			newCollectBalance.setTax((float) 0);			
			newCollectBalance.setRetainedAmount(null);
			newCollectBalance.setRetainedFee((float) -1);
		}
		// The traveller-type amount always receives a new balance object, replacing whatever it
		// held.
		traveller_type_amount.setCollectBalance(newCollectBalance);
	}

	/*
	 * The method multiplies the values of the Total Collect Balance by the number of
	 * Travellers of such Ticket If the value is negative, populate that balance
	 * with 0.
	 */
	private void setConsolidatedTotalCollectBalance(Amount ticketAmount, Amount traveller_type_amount,
	        int numOfTravellers) {

		GlobalBalance newTotalCollectBalance = new GlobalBalance();
		GlobalBalance totalCollectBalance = (GlobalBalance) ticketAmount.getTotalCollectBalance();
		// Follows the same rule as the collect balance: 40 with 2 travellers gives 80, and
		// anything not above 0 gives 0 with tax 0.
		if (totalCollectBalance != null && totalCollectBalance.getAmount() > 0) {
			newTotalCollectBalance.setAmount(totalCollectBalance.getAmount() * numOfTravellers);
			newTotalCollectBalance.setTax(null);		
			newTotalCollectBalance.setRetainedAmount(null);
			newTotalCollectBalance.setRetainedFee((float) -1);
		}

		else {
			newTotalCollectBalance.setAmount((float) 0);
			newTotalCollectBalance.setTax((float) 0);
			newTotalCollectBalance.setRetainedAmount(null);
			newTotalCollectBalance.setRetainedFee((float) -1);
		}
		traveller_type_amount.setTotalCollectBalance(newTotalCollectBalance);
	}

	/*
	 * The method multiplies the values of the Refund Balance by the number of
	 * Travellers of such Ticket. If the value is negative, populate that
	 * balance with 0.
	 */
	private void setConsolidatedRefundBalance(Amount ticketAmount, Amount traveller_type_amount, int numOfTravellers) {
		GlobalBalance refundBalance = (GlobalBalance) ticketAmount.getRefundBalance();
		GlobalBalance newRefundBalance = new GlobalBalance();
		// Tax becomes null on the scaled branch and 0 otherwise, matching the two collect
		// balances.
		if (refundBalance != null && refundBalance.getAmount() > 0) {
			newRefundBalance.setAmount(refundBalance.getAmount() * numOfTravellers);
			newRefundBalance.setTax(null);
			newRefundBalance.setRetainedAmount(null);
			newRefundBalance.setRetainedFee((float) -1);
		}
		else {
			newRefundBalance.setAmount((float) 0);
			newRefundBalance.setTax((float) 0);
			newRefundBalance.setRetainedAmount(null);
			newRefundBalance.setRetainedFee((float) -1);
		}

		traveller_type_amount.setRefundBalance(newRefundBalance);
	}

	/*
	 * The method multiplies the values of the Rebook Balance by the number of
	 * Travellers of such Ticket. If the value has a value of null, assign the value of 0.
	 */
	private void setConsolidatedRebookBalance(Amount ticketAmount, Amount traveller_type_amount, int numOfTravellers) {
		GlobalBalance rebookBalance = (GlobalBalance) ticketAmount.getRebookBalance();
		GlobalBalance newRebookBalance = new GlobalBalance();
		// Unlike the other balances, any non-null rebook balance is scaled, negatives included,
		// and its tax is scaled too: amount -10 and tax 4 with 2 travellers give -20 and 8.
		if (rebookBalance != null) {
			newRebookBalance.setAmount(rebookBalance.getAmount() * numOfTravellers);
			newRebookBalance.setTax(rebookBalance.getTax() * numOfTravellers);
		}
		else{
			newRebookBalance.setAmount((float) 0);
			newRebookBalance.setTax((float) 0);
		}			
			// These two settings apply on both branches above.
			newRebookBalance.setRetainedAmount(null);
			newRebookBalance.setRetainedFee((float) -1);
		
		traveller_type_amount.setRebookBalance(newRebookBalance);
	}
	
	/*
	 * The method multiplies the values of the  Rebook Fee by the number of
	 * Travellers of such Ticket. If the value is negative, the rebook fee is
	 * set to null.
	 */
	private void setConsolidatedRebookFee(Amount ticketAmount, Amount traveller_type_amount, int numOfTravellers) {
		Amount rebookFee = ticketAmount.getRebookFee();		
		Amount newRebookFee = new Amount();
				
		// A fee of 0 or more is scaled, with tax set to -1 and each present penalty multiplied, so
		// 25 with 2 travellers gives 50. A null or negative fee leaves the traveller-type amount
		// with no rebook fee at all.
		if (rebookFee != null && rebookFee.getAmount() >= 0) {
			newRebookFee.setAmount(rebookFee.getAmount() * numOfTravellers);
			newRebookFee.setTax((float)-1);
			if(rebookFee.getSumPenalty() !=null){
				newRebookFee.setSumPenalty((float)(rebookFee.getSumPenalty() * numOfTravellers));
			}
			if(rebookFee.getMaxPenalty() !=null){
				newRebookFee.setMaxPenalty((float)(rebookFee.getMaxPenalty() * numOfTravellers));
			}
								
		}
		
		else{
			newRebookFee =null;
		}	
				
		traveller_type_amount.setRebookFee(newRebookFee);
	}

	private DataList buildListTravelers(Ticket ticket,  DataMapBuilderCache dataMapBuilderCache, DataMapBuilderContext dataMapBuilderContext) {
		DataList list = new DataList();
		Ticket.TravellerIterator iter = ticket.travellerIterator();

		DataMap dm;
		Traveller traveler;

		while (iter.hasNext()) {
			traveler = iter.next();
			// The map is added to the list before its flags are set; the later puts still show in
			// the list because the same object is modified.
			dm = super.build(traveler, dataMapBuilderContext);
			list.add(dm);
			// Travellers that are neither Infant nor NonInfant keep only the fields from the
			// inherited build, with no HAS_INFANT or IS_PRIMARY_TRAVELLER keys.
			if (traveler instanceof Infant || traveler instanceof NonInfant) {
				if (traveler instanceof Infant) { // As it is an infant, no data
									// to transmit in what view.
					dm.put("HAS_INFANT", false);
					dm.put("IS_PRIMARY_TRAVELLER", false);
				} else { // We have an adult.
					NonInfant adult = (NonInfant) traveler;
					dm.put("HAS_INFANT", adult.hasInfant());
					dm.put("IS_PRIMARY_TRAVELLER", adult.isPrimary());
				}
			}
		}
		return list;
	}
}
