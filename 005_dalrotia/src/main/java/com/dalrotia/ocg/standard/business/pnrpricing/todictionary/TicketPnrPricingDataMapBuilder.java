/*
 * Turns a Ticket into a PNR pricing DataMap by taking the base ticket dictionary and adding price
 * lists, traveller dictionaries, flags, fare calculation maps, waiver data and fare family segment
 * links. Both price lists are built with AmountPnrPricingDataMapBuilder after flags are set on the
 * Amount objects. In the ATC flow, balances from the first TravellerInfo are added to each price
 * map and multiplied by a traveller count: the ticket's number of such tickets for the type price,
 * and 1 for the per-traveller price. Callers reach one shared instance through getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.todictionary;

import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectAs;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectionDocumentType;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectionInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConvertedMiles;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationRaw;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ConvertedMilesDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.FareCalculationDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.FareCalculationRawDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TicketDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.util.TicketDataMapBuilderUtil;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Build a dictionary representing a Ticket object for PNR Pricing.
 * 
 */
public class TicketPnrPricingDataMapBuilder extends TicketDataMapBuilder {

	/**
	 * Created when the class loads; with the private constructor, getInstanceOf hands this one
	 * object to every caller.
	 */
	private static final TicketPnrPricingDataMapBuilder m_instance = new TicketPnrPricingDataMapBuilder();

	/**
	 * @see DataMapBuilderInterface#getInstanceOf()
	 */
	@SuppressWarnings("javadoc")
	public static TicketDataMapBuilder getInstanceOf() {
		return m_instance;
	}
	
	private TicketPnrPricingDataMapBuilder(){
		super();
	}

	@Override
	public DataMap build(Ticket ticket, DataMapBuilderContext context) {

		// The base builder fills the common ticket entries first, and every key below is added to
		// that same map.
		DataMap ticketDataMap = super.build(ticket, context);

		// One amount builder is shared by both price lists so that type and per-traveller prices
		// use the same layout.
		DataMapBuilderInterface<Amount> amountPnrPricingDataMapBuilder = AmountPnrPricingDataMapBuilder.getInstanceOf();
		addListTravellerTypePriceToDataMap(ticket, ticketDataMap, context, amountPnrPricingDataMapBuilder);

		addListTravellerPriceToDataMap(ticket, ticketDataMap, context, amountPnrPricingDataMapBuilder);

		// Tickets that carry TravellerInfo get the dictionary from addListTravellerNewDictionary;
		// the others use addListTravellerDictionary.
		if (ticket.hasTravellerInfo()) {
			addListTravellerNewDictionary(ticketDataMap, ticket, context);
		} else {
			addListTravellerDictionary(ticketDataMap, ticket, context);
		}

		// Add Family Fare indicator
		if (ticket.getTravellerGroup().isFamilyFareRequested()) {
			// The ticket's own indicator counts only when the traveller group asked for family
			// fares; otherwise FAMILY_FARE is always written as false.
			ticketDataMap.put("FAMILY_FARE", Boolean.valueOf(ticket.getFamilyFareIndicator()));
		} else {
			ticketDataMap.put("FAMILY_FARE", Boolean.valueOf(false));
		}

		ticketDataMap.put("E_TICKET_DISCOUNT", Boolean.valueOf(ticket.getETicketDiscount()));

		FareCalculation fareCalculation = ticket.getFareCalculation();
		// When there is no fare calculation, FARE_CALCULATION is left out rather than written
		// empty, so readers must allow for a missing key.
		if (fareCalculation != null) {
			FareCalculationDataMapBuilder fareCalculationDataMapBuilder = FareCalculationDataMapBuilder.getInstanceOf();
			ticketDataMap.put("FARE_CALCULATION", fareCalculationDataMapBuilder.build(fareCalculation, context));
		}
		ticketDataMap.put("PTC_DISCOUNTED", Boolean.valueOf(ticket.isPTCDiscounted()));
		
		// FARE_CALCULATION_RAW - rawData add for each ticket
		FareCalculationRaw fareCalculationRaw = ticket.getFareCalculationRaw();		
		// FARE_CALCULATION_RAW follows the same rule and is omitted when the raw data is null.
		if (fareCalculationRaw != null) {
			FareCalculationRawDataMapBuilder fareCalculationRawDataMapBuilder = FareCalculationRawDataMapBuilder.getInstanceOf();
			ticketDataMap.put("FARE_CALCULATION_RAW", fareCalculationRawDataMapBuilder.build(fareCalculationRaw, context));
		}		
		// Waiver details are written only in the ATC flow.
		if (context.settings().isATCFlow()) {
			TicketDataMapBuilderUtil.addWaiverInformation(ticket, ticketDataMap);
		}
		DataList ffSegmentAssoDataList = buildFareFamilySegmentAssoDataList(ticket);
		// A null result means there are no fare family segment links, and the key is then left
		// out.
		if (ffSegmentAssoDataList != null){
			ticketDataMap.put("LIST_FARE_FAMILY_DESC_SEGMENT", ffSegmentAssoDataList);
		}
		return ticketDataMap;
	}

	/**
	 * Scales the converted miles by the same traveller count as the cash amount, so
	 * MILES_AND_CASH_COST matches the multiplied AMOUNT next to it; it adds nothing when the
	 * balance has no converted miles.
	 */
	private void addConvertedMilesToBalanceDataMap(AbstractBalance balance, DataMap balanceDM, int numberOfTravelers,
			DataMapBuilderContext context) {
		if (balance.getConvertedMiles() != null) {
			ConvertedMiles convertedMiles = MilesHelper.multiplyConvertedMiles(numberOfTravelers,
					balance.getConvertedMiles());
			DataMap convertedMilesDM = ConvertedMilesDataMapBuilder.getInstance().build(convertedMiles, context);
			balanceDM.put("MILES_AND_CASH_COST", convertedMilesDM);
		}
	}

	/**
	 * LIST_TRAVELLER_PRICE is always written, and it is an empty list when the ticket has no
	 * amount. The setters change the ticket's own Amount before it is built, so the fee display
	 * flags stay set on that object afterwards.
	 */
	private void addListTravellerPriceToDataMap(Ticket ticket, DataMap ticketDataMap, DataMapBuilderContext context,
			DataMapBuilderInterface<Amount> amountPnrPricingDataMapBuilder) {
		DataList listTravellerPrice = new DataList();

		Amount amount = ticket.getAmount();
		if (amount != null) {
			if (context.settings().isTktServiceFeeAllowed()) {
				amount.setShowOnlyTktServiceFee(true);
			}
			amount.setFeeDisplayedPerTraveller(true);
			DataMap amountDM = amountPnrPricingDataMapBuilder.build(amount, context);

			// The check on hasTravellerInfo keeps next() from running when there is no element,
			// and only the first TravellerInfo is read.
			if (context.settings().isATCFlow() && ticket.hasTravellerInfo()) {
				Ticket.TravellerInfoIterator travelerInfoIterator = ticket.travellerInfoIterator();
				TravellerInfo travInfo = travelerInfoIterator.next();
				// A multiplier of 1 keeps these balances at per-traveller values.
				addBalancesToDataMap(travInfo, amountDM, 1, context);
			}

			listTravellerPrice.add(amountDM);
		}
		ticketDataMap.put("LIST_TRAVELLER_PRICE", listTravellerPrice);
	}

	/**
	 * The null check is on the ticket amount, but the map is built from getTravellerTypeAmount.
	 * LIST_TRAVELLER_TYPE_PRICE is always written, even as an empty list.
	 */
	private void addListTravellerTypePriceToDataMap(Ticket ticket, DataMap ticketDataMap,
			DataMapBuilderContext context, DataMapBuilderInterface<Amount> amountPnrPricingDataMapBuilder) {

		DataList listTravellerPrice = new DataList();

		if (ticket.getAmount() != null) {
			Amount travellerTypeAmount = ticket.getTravellerTypeAmount(context.settings());
			if (context.settings().isTktServiceFeeAllowed()) {
				travellerTypeAmount.setShowOnlyTktServiceFee(true);
			}
			travellerTypeAmount.setFeeDisplayedPerTraveller(true);
			DataMap travelleTypeAmountDM = amountPnrPricingDataMapBuilder.build(travellerTypeAmount, context);

			if (context.settings().isATCFlow() && ticket.hasTravellerInfo()) {
				// This multiplier turns per-traveller balances into totals for the type. For
				// example, a rebook balance of 50.0 on 3 such tickets gives AMOUNT 150.0.
				int numberOfTravelers = ticket.getNumberOfSuchTickets();
				Ticket.TravellerInfoIterator travelerInfoIterator = ticket.travellerInfoIterator();
				TravellerInfo travInfo = travelerInfoIterator.next();
				addBalancesToDataMap(travInfo, travelleTypeAmountDM, numberOfTravelers, context);
			}

			listTravellerPrice.add(travelleTypeAmountDM);
		}
		ticketDataMap.put("LIST_TRAVELLER_TYPE_PRICE", listTravellerPrice);
	}

	/**
	 * Adds nothing when the TravellerInfo has no Amount. Each helper writes its key only when its
	 * own source is present, so the map can hold any subset of the six balance and fee entries.
	 */
	private void addBalancesToDataMap(TravellerInfo travInfo, DataMap dataMap, int numberOfTravelers,
			DataMapBuilderContext context) {
		Amount travInfoAmount = travInfo.getAmount();
		if (travInfoAmount != null) {
			addRebookFeeToDataMap(travInfoAmount, dataMap, numberOfTravelers);
			addCollectBalanceToDataMap(travInfoAmount, dataMap, numberOfTravelers, context);
			addTotalCollectBalanceToDataMap(travInfoAmount, dataMap, numberOfTravelers, context);
			addTotalRebookBalanceToDataMap(travInfoAmount, dataMap, numberOfTravelers, context);
			addRebookBalanceToDataMap(travInfoAmount, dataMap, numberOfTravelers, context);
			addNoShowFeeToDataMap(travInfoAmount, dataMap, numberOfTravelers);
		}
	}

	/**
	 * The fee and any sum or max penalties are multiplied by the traveller count and written
	 * through FareUtil.putDoubleInDataMap. The balance maps below store Float values instead.
	 */
	private void addRebookFeeToDataMap(Amount travInfoAmount, DataMap dataMap, int numberOfTravelers) {
		if (travInfoAmount.getRebookFee() != null) {
			Amount rebookFeeAmount = travInfoAmount.getRebookFee();
			DataMap rebookFeeDM = new DataMap();
			FareUtil.putDoubleInDataMap(rebookFeeDM, "AMOUNT", rebookFeeAmount.getAmount()*numberOfTravelers);

			// AMOUNT_TO_SUM and AMOUNT_TO_MAX appear only when the matching penalty is set, and
			// each is scaled the same way as AMOUNT.
			if (rebookFeeAmount.getSumPenalty() != null) {
				FareUtil.putDoubleInDataMap(rebookFeeDM, "AMOUNT_TO_SUM", rebookFeeAmount.getSumPenalty()*numberOfTravelers);
			}
			if (rebookFeeAmount.getMaxPenalty() != null) {
				FareUtil.putDoubleInDataMap(rebookFeeDM, "AMOUNT_TO_MAX", rebookFeeAmount.getMaxPenalty()*numberOfTravelers);
			}

			addCollectionInformation(rebookFeeAmount, rebookFeeDM);

			dataMap.put("REBOOK_FEE", rebookFeeDM);
		}
	}

	/**
	 * AMOUNT and the converted miles are multiplied by the traveller count, while IS_REPRICE is
	 * copied unchanged. A COLLECT miles balance is added when the Amount has miles.
	 */
	private void addCollectBalanceToDataMap(Amount travInfoAmount, DataMap dataMap, int numberOfTravelers,
			DataMapBuilderContext context) {
		if (travInfoAmount.getCollectBalance() != null) {
			AbstractBalance collectBalance = travInfoAmount.getCollectBalance();
			DataMap collectBalanceDM = new DataMap();
			collectBalanceDM.put("AMOUNT", Float.valueOf(collectBalance.getAmount() * numberOfTravelers));
			collectBalanceDM.put("IS_REPRICE", collectBalance.getIsReprice());
			addConvertedMilesToBalanceDataMap(collectBalance, collectBalanceDM, numberOfTravelers, context);

			dataMap.put("COLLECT_BALANCE", collectBalanceDM);

			if (travInfoAmount.getMiles() != null) {
				MilesHelper.putMilesBalanceInDataMap(collectBalanceDM, travInfoAmount.getMiles(), MilesHelper.MilesBalanceType.COLLECT);
			}
		}
	}

	/**
	 * Has the same shape as the collect balance, but it reads the total collect balance and writes
	 * TOTAL_COLLECT_BALANCE, with miles typed as COLLECT.
	 */
	private void addTotalCollectBalanceToDataMap(Amount travInfoAmount, DataMap dataMap, int numberOfTravelers,
			DataMapBuilderContext context) {
		if (travInfoAmount.getTotalCollectBalance() != null) {
			AbstractBalance totalCollectBalance = travInfoAmount.getTotalCollectBalance();
			DataMap totalCollectBalanceDM = new DataMap();
			totalCollectBalanceDM.put("AMOUNT", Float.valueOf(totalCollectBalance.getAmount() * numberOfTravelers));
			totalCollectBalanceDM.put("IS_REPRICE", totalCollectBalance.getIsReprice());
			addConvertedMilesToBalanceDataMap(totalCollectBalance, totalCollectBalanceDM, numberOfTravelers, context);

			dataMap.put("TOTAL_COLLECT_BALANCE", totalCollectBalanceDM);

			if (travInfoAmount.getMiles() != null) {
				MilesHelper.putMilesBalanceInDataMap(totalCollectBalanceDM, travInfoAmount.getMiles(), MilesHelper.MilesBalanceType.COLLECT);
			}
		}
	}

	/**
	 * Writes TOTAL_REBOOK_BALANCE from the grand total, so the key name and the getter differ;
	 * miles are typed as REBOOK.
	 */
	private void addTotalRebookBalanceToDataMap(Amount travInfoAmount, DataMap dataMap, int numberOfTravelers,
			DataMapBuilderContext context) {
		if (travInfoAmount.getGrandTotal() != null) {
			AbstractBalance grandTotalBalance = travInfoAmount.getGrandTotal();
			DataMap grandTotalBalanceDM = new DataMap();
			grandTotalBalanceDM.put("AMOUNT", Float.valueOf(grandTotalBalance.getAmount() * numberOfTravelers));
			grandTotalBalanceDM.put("IS_REPRICE", grandTotalBalance.getIsReprice());
			addConvertedMilesToBalanceDataMap(grandTotalBalance, grandTotalBalanceDM, numberOfTravelers, context);

			dataMap.put("TOTAL_REBOOK_BALANCE", grandTotalBalanceDM);

			if (travInfoAmount.getMiles() != null) {
				MilesHelper.putMilesBalanceInDataMap(grandTotalBalanceDM, travInfoAmount.getMiles(), MilesHelper.MilesBalanceType.REBOOK);
			}
		}
	}

	/**
	 * Like the other balances, but with an optional split between tax and the amount without tax.
	 */
	private void addRebookBalanceToDataMap(Amount travInfoAmount, DataMap dataMap, int numberOfTravelers,
			DataMapBuilderContext context) {

		if (travInfoAmount.getRebookBalance() != null) {
			AbstractBalance rebookBalance = travInfoAmount.getRebookBalance();
			DataMap rebookBalanceDM = new DataMap();
			rebookBalanceDM.put("AMOUNT", Float.valueOf(rebookBalance.getAmount() * numberOfTravelers));
			Float tax = rebookBalance.getTax();
			// AMOUNT_WITHOUT_TAX and TAX are written only when a tax is known, and both are
			// scaled. For example, a tax of 12.5 for 2 travellers gives TAX 25.0.
			if (tax != null) {
				rebookBalanceDM.put("AMOUNT_WITHOUT_TAX", Float.valueOf(rebookBalance.getAmountWithoutTax() * numberOfTravelers));
				rebookBalanceDM.put("TAX", Float.valueOf(rebookBalance.getTax().floatValue() * numberOfTravelers));
			}
			rebookBalanceDM.put("IS_REPRICE", rebookBalance.getIsReprice());
			addConvertedMilesToBalanceDataMap(rebookBalance, rebookBalanceDM, numberOfTravelers, context);

			dataMap.put("REBOOK_BALANCE", rebookBalanceDM);

			if (travInfoAmount.getMiles() != null) {
				MilesHelper.putMilesBalanceInDataMap(rebookBalanceDM, travInfoAmount.getMiles(), MilesHelper.MilesBalanceType.REBOOK);
			}
		}
	}

	private void addNoShowFeeToDataMap(Amount travInfoAmount, DataMap dataMap, int numberOfTravelers) {
		if (travInfoAmount.getNoShowFee() != null) {

			Amount noShowFeeAmount = travInfoAmount.getNoShowFee();
			// hide the no show fee when it is unknown
			if (noShowFeeAmount.getAmount() > -1) {

				// Values of -1 and below skip NO_SHOW_FEE entirely, while a zero fee passes the
				// check and is written as 0.
				DataMap noShowFeeDM = new DataMap();
				FareUtil.putDoubleInDataMap(noShowFeeDM, "AMOUNT", noShowFeeAmount.getAmount() * numberOfTravelers);

				addCollectionInformation(noShowFeeAmount, noShowFeeDM);

				dataMap.put("NO_SHOW_FEE", noShowFeeDM);
			}
		}
	}

	/**
	 * COLLECTION_INFO is added only when a document type exists. Without one, the whole block is
	 * dropped even if collect-as or a tax code is set, and with one those two fields are each
	 * optional.
	 */
	private void addCollectionInformation(Amount amount, DataMap theAmount) {
		CollectionInfo collectionInfo = amount.getCollectionInformation();
		if (collectionInfo != null) {
			DataMap collInfoDM = new DataMap();
			CollectionDocumentType docType = collectionInfo.getDocumentType();
			if (docType != null) {
				collInfoDM.put("DOCUMENT_TYPE", docType.getTag());

				CollectAs collectableAs = collectionInfo.getCollectAs();
				if (collectableAs != null) {
					collInfoDM.put("COLLECTABLE_AS", collectableAs.getTag());
				}
				String taxCode = collectionInfo.getTaxCode();
				if (taxCode != null) {
					collInfoDM.put("TAX_CODE", taxCode);
				}
				theAmount.put("COLLECTION_INFO", collInfoDM);
			}
		}
	}
}
