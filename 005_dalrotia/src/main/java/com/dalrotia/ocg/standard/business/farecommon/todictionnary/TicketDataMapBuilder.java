/*
 * Turns a fare Ticket into the DataMap dictionary form used downstream. build() writes the
 * ticket-level keys and hands each segment to the TicketSegmentDataDataMapBuilder singleton. The
 * two addListTraveller methods then put a LIST_TRAVELLER list into a map the caller supplies,
 * getting one builder per traveller from the context's factory and adding balances, fees, discount
 * card, prices and miles. buildFareFamilySegmentAssoDataList converts fare family descriptions
 * through the JCP bean converter. The builder keeps no state of its own, so everything passes
 * through the parameters and the DataMapBuilderContext.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.jcp.business.farefamilydescription.FareFamilyDescSegmentAsso;
import com.dalrotia.jcp.business.farefamilydescription.SegmentId;
import com.dalrotia.jcp.framework.lean.api.infrastructure.JCPContextProvider;
import com.dalrotia.jcp.framework.service.conversion.BeanToDataMap;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.FareFamilyDescription;
import com.dalrotia.ocg.standard.business.farecommon.factory.DataMapBuilderFactoryInterface;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Data map builder for class com.dalrotia.ocg.standard.business.farecommon.entity.Ticket.
 * Dumps all attributes of this object into a data map.
 */
public class TicketDataMapBuilder implements DataMapBuilderInterface<Ticket> {

	/** Singleton instance. */
	private static final TicketDataMapBuilder m_instance = new TicketDataMapBuilder();

	/**
	 * TicketDataMapBuilder constructor.
	 */
	protected TicketDataMapBuilder() {

		/* Intentionally empty */
	}

	/**
	 * Returns TicketDataMapBuilder singleton instance.
	 *
	 * @return TicketDataMapBuilder instance
	 */
	public static TicketDataMapBuilder getInstanceOf() {
		// The instance is created eagerly when the class loads; the constructor is protected, so
		// other code reaches this class only through this accessor or a subclass.
		return m_instance;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public DataMap build(final Ticket ticket, final DataMapBuilderContext context) {
		// Every key except NUMBER is written only when its source value is present, so consumers
		// must treat the other keys as optional.
		final DataMap ticketDataMap = new DataMap();

		/* attribute "TRAVELLER_TYPE" */
		if (ticket.getTravellerTypeAttribute() != null) {
			final DataMap theTravellerType = CodeDescriptorDataMapBuilder.buildDataMap(ticket.getTravellerTypeAttribute());
			ticketDataMap.put("TRAVELLER_TYPE", theTravellerType);
		}
		ticketDataMap.put("NUMBER", Integer.valueOf(ticket.getNumberOfSuchTickets()));

		// Add attribute EndorseMessage
		final String endorsement = ticket.getEndorseMessage();
		if (endorsement != null) {
			ticketDataMap.put("ENDORSE_MSG", endorsement);
		}

		final String fareType = ticket.getFareType();
		if (fareType != null) {
			// Presence is judged by the fare type string, but the map is built from the fare type
			// attribute descriptor.
			DataMap theFareType = CodeDescriptorDataMapBuilder.buildDataMap(ticket.getFareTypeAttribute());
			ticketDataMap.put("FARE_TYPE", theFareType);
		}

		if (ticket.getPseudoCityCode() != null) {
			// The pseudo city code is the only field placed in this nested map, and the map is
			// added only when that code exists.
			final DataMap galileoApolloFields = new DataMap();
			ticketDataMap.put("GALILEO_APOLLO_FIELDS", galileoApolloFields);
			galileoApolloFields.put("PSEUDO_CITY", ticket.getPseudoCityCode());
		}

		// Add attribute listFareIndicator
		final DataList listFareIndicator = new DataList();
		// The indicators are tri-state: null adds no entry, TRUE maps to "Y" and FALSE to "N". For
		// example, cancellable TRUE with modifiable null gives one entry, {CODE "C", APPLICABLE
		// "Y"}.
		final Boolean isCancellable = ticket.isCancellable();
		if (isCancellable != null) {
			final DataMap fareIndicator = new DataMap();
			fareIndicator.put("CODE", "C");
			fareIndicator.put("APPLICABLE", Boolean.TRUE.equals(isCancellable) ? "Y" : "N");
			listFareIndicator.add(fareIndicator);
		}
		final Boolean isModifiable = ticket.isModifiable();
		if (isModifiable != null) {
			final DataMap fareIndicator = new DataMap();
			fareIndicator.put("CODE", "M");
			fareIndicator.put("APPLICABLE", Boolean.TRUE.equals(isModifiable) ? "Y" : "N");
			listFareIndicator.add(fareIndicator);
		}
		// When both indicators are null the list stays empty and the key is omitted instead of
		// being written as an empty list.
		if (!listFareIndicator.isEmpty()) {
			ticketDataMap.put("LIST_FARE_INDICATOR", listFareIndicator);
		}

		final Date ticketingTimeLimit = ticket.getTicketingTimeLimit();
		if (ticketingTimeLimit != null) {
			ticketDataMap.put("TICKETING_TIME_LIMIT", ticketingTimeLimit);
		}

		// Add attribute LIST_SEGMENT
		if (ticket.hasTicketSegmentData()) {
			final DataList listSegment = new DataList();

			final DataMapBuilderInterface<TicketSegmentData> ticketSegmentDataDataMapBuilder = TicketSegmentDataDataMapBuilder
			        .getInstanceOf();

			// Segments are built in iterator order with the same context, so LIST_SEGMENT keeps
			// the ticket's segment order.
			final Ticket.TicketSegmentDataIterator iter = ticket.ticketSegmentDataIterator();
			while (iter.hasNext()) {
				listSegment.add(ticketSegmentDataDataMapBuilder.build(iter.next(), context));
			}

			ticketDataMap.put("LIST_SEGMENT", listSegment);
		}

		if (ticket.getCO2Value() != null) {
			ticketDataMap.put("CO2_VALUE", ticket.getCO2Value());
		}

		// -1 means there is no associated ticket image in the document
		final int ticketImageIndex = ticket.getIndex();
		// The ticket index starts at 0 and FARE_REFERENCE starts at 1: index 0 becomes 1 and index
		// 2 becomes 3.
		if (ticketImageIndex != -1) {
			ticketDataMap.put("FARE_REFERENCE", Integer.valueOf(ticketImageIndex + 1));
		}

		return ticketDataMap;
	}

	/**
	 * Old listTraveller dictionnary data map construction.
	 * Dumps all information specific to a traveller into a data map.
	 *
	 * @param ticketDataMap
	 *            DataMap
	 * @param ticket
	 *            Ticket
	 * @param context
	 *            DataMapBuilderContext
	 */
	public void addListTravellerDictionary(final DataMap ticketDataMap, final Ticket ticket,
	        final DataMapBuilderContext context) {
		// Travellers are the ones the group's iterator returns for this ticket's signature. The
		// traveller group is dereferenced without a null check, so the ticket must have one here.
		Log.info(this, "addListTravellerDictionary(DataMap ticketDataMap, "
				+ "Ticket ticket, DataMapBuilderContext context)");

		final DataList listTraveller = new DataList();

		final TravellerGroup travellerGroup = ticket.getTravellerGroup();
		final Iterator ticketSignatureIterator = travellerGroup.ticketSignatureIterator(ticket.getTicketSignature());
		final DataMapBuilderFactoryInterface dataMapBuilderFactory = context.getDataMapBuilderFactory();
		final TravelSponsorInfo travelSponsor = travellerGroup.getTravelSponsorInfo();
		while (ticketSignatureIterator.hasNext()) {
			// The iterator is raw, so every element it yields must be a Traveller or the cast
			// throws ClassCastException.
			final Traveller traveller = (Traveller) ticketSignatureIterator.next();
			final DataMapBuilderInterface<Traveller> travellerDataMapBuilder = dataMapBuilderFactory
			        .getTravellerDataMapBuilder(traveller);
			// The factory picks the builder per traveller, so different travellers can be built by
			// different builder classes.
			final DataMap travellerDataMap = travellerDataMapBuilder.build(traveller, context);
			if (travelSponsor != null) {
				TicketDataMapBuilder.setTravellerDiscountCards(travellerDataMap, travelSponsor);
			}
			listTraveller.add(travellerDataMap);
		}

		// LIST_TRAVELLER is written even when the iterator yields no traveller, in which case it
		// is an empty list.
		ticketDataMap.put("LIST_TRAVELLER", listTraveller);
	}

	// PERF : can improve perf using a builder for those DataMap (each one is created for every traveller !!!)
	private static void setTravellerDiscountCards(final DataMap travellerDM, final TravelSponsorInfo travelSponsor) {
		// A card is added only when the sponsor's award account has a number and its company code
		// equals "AF" ignoring case, so "af" also qualifies. A null company code fails
		// equalsIgnoreCase and skips the card. The same sponsor is passed for every traveller, so
		// each traveller gets an identical card. LIST_DISCOUNT_CARD holds a single DataMap, and
		// DISCOUNT_CARD_INDEX is always 0.
		String accountNumber = null;
		String accountCompanyCode = null;
		if (travelSponsor != null) {
			final AwardAccount awardAccount = travelSponsor.getAwardAccount();
			if (awardAccount != null) {
				accountNumber = awardAccount.getAccountNumber();
				accountCompanyCode = awardAccount.getAccountCompanyCode();
			}
		}
		if ((accountNumber != null) && "AF".equalsIgnoreCase(accountCompanyCode)) {
			final DataMap discountCard = new DataMap();
			discountCard.put("NUMBER", accountNumber);
			discountCard.put("COMPANY", accountCompanyCode);
			travellerDM.put("LIST_DISCOUNT_CARD", discountCard);
			travellerDM.put("DISCOUNT_CARD_INDEX", Integer.valueOf(0));
		}
	}

	/**
	 * New listTraveller dictionnary data map construction.
	 * Dumps all information specific to a traveller into a data map.
	 *
	 * @param ticketDataMap
	 *            DataMap
	 * @param ticket
	 *            Ticket
	 * @param context
	 *            DataMapBuilderContext
	 * @return DataMap
	 */
	protected DataMap addListTravellerNewDictionary(final DataMap ticketDataMap, final Ticket ticket,
	        final DataMapBuilderContext context) {
		// Unlike the old dictionary, travellers come from the ticket's TravellerInfo entries and
		// the traveller group is optional. The map passed in is filled and then returned.
		Log.info(this, "addListTravellerNewDictionary(DataMap ticketDataMap, "
				+ "Ticket ticket, DataMapBuilderContext context)");

		final DataList listTraveller = new DataList();

		DataMap travellerDataMap;
		final Ticket.TravellerInfoIterator travellerInfoIterator = ticket.travellerInfoIterator();
		TravelSponsorInfo travelSponsor = null;

		if (ticket.getTravellerGroup() != null) {
			travelSponsor = ticket.getTravellerGroup().getTravelSponsorInfo();
		}

		final DataMapBuilderFactoryInterface dataMapBuilderFactory = context.getDataMapBuilderFactory();
		// Computing listTraveller
		while (travellerInfoIterator.hasNext()) {
			final TravellerInfo travellerInfo = travellerInfoIterator.next();
			final Traveller traveller = travellerInfo.getTraveller();

			final DataMapBuilderInterface<Traveller> travellerDataMapBuilder = dataMapBuilderFactory
			        .getTravellerDataMapBuilder(traveller);
			travellerDataMap = travellerDataMapBuilder.build(traveller, context);
			// Balances must be written before the ATC block below, which reads REBOOK_BALANCE,
			// COLLECT_BALANCE and the totals back out of this traveller map. Moving this call
			// later would leave those LIST_PRICE entries without values.
			TicketDataMapBuilder.setTravellerBalances(travellerDataMap, travellerInfo, context);
			if (travelSponsor != null) {
				TicketDataMapBuilder.setTravellerDiscountCards(travellerDataMap, travelSponsor);
			}

			final Amount rebookFee = travellerInfo.getRebookFee();
			if (rebookFee != null) {
				final DataMapBuilderInterface<Amount> amountDataMapBuilder = AmountDataMapBuilder.getInstanceOf();
				travellerDataMap.put("REBOOK_FEE", amountDataMapBuilder.build(rebookFee, context));
			}
			if (travellerInfo.getAmount() != null) {
				final Amount noShowFee = travellerInfo.getAmount().getNoShowFee();
				// A zero no-show fee is still output; only negative amounts are dropped. For
				// example, 0.0 yields NO_SHOW_FEE, while -1.0 yields nothing.
				if ((noShowFee != null) && (noShowFee.getAmount() >= 0.0f)) {
					final DataMapBuilderInterface<Amount> amountDataMapBuilder = AmountDataMapBuilder.getInstanceOf();
					travellerDataMap.put("NO_SHOW_FEE", amountDataMapBuilder.build(noShowFee, context));
				}
			}

			// In the ATC flow LIST_PRICE gets one or two entries. The first is assembled from the
			// balance and fee maps already on the traveller, and the second is the amount
			// converted with the context's exchange rate. Without a TravellerInfo amount no
			// LIST_PRICE is written.
			if (context.settings().isATCFlow()) {
				// Adding a Datalist "LIST_PRICE"
				final Amount amount = travellerInfo.getAmount();
				final DataMapBuilderInterface<Amount> amountDataMapBuilder = AmountDataMapBuilder.getInstanceOf();
				DataMap ticketAmount = new DataMap();
				if (amount != null) {
					final DataList listPrice = new DataList();

					final DataMap rebookBalance = travellerDataMap.getDataMap("REBOOK_BALANCE");
					final DataMap rebookFeeDM = travellerDataMap.getDataMap("REBOOK_FEE");
					final DataMap noShowFeeDM = travellerDataMap.getDataMap("NO_SHOW_FEE");
					final DataMap collectBalance = travellerDataMap.getDataMap("COLLECT_BALANCE");
					final DataMap totalCollectBalance = travellerDataMap.getDataMap("TOTAL_COLLECT_BALANCE");
					final DataMap totalRebookBalance = travellerDataMap.getDataMap("TOTAL_REBOOK_BALANCE");

					// Only NO_SHOW_FEE is tested for absence before being copied; the other five
					// values are copied as getDataMap returned them.
					ticketAmount.put("REBOOK_BALANCE", rebookBalance);
					ticketAmount.put("REBOOK_FEE", rebookFeeDM);
					if (noShowFeeDM != null) {
						ticketAmount.put("NO_SHOW_FEE", noShowFeeDM);
					}
					ticketAmount.put("COLLECT_BALANCE", collectBalance);
					ticketAmount.put("TOTAL_COLLECT_BALANCE", totalCollectBalance);
					ticketAmount.put("TOTAL_REBOOK_BALANCE", totalRebookBalance);

					final String amountCurrency = amount.getCurrency();
					final CurrencyFormat doubleFormat = context.getCurrencyFormat();
					// EXCHANGE_RATE and CURRENCY are added only for a non-null, non-empty
					// currency. The rate is passed through the context's currency format before
					// becoming a Double, so the stored value follows that format's output.
					if ((amountCurrency != null) && !amountCurrency.equals("")) {
						FareUtil.putDoubleInDataMap(ticketAmount, "EXCHANGE_RATE",
						        new Double(doubleFormat.format(new Double(amount.getExchangeRate()))));

						final DataMap theCurrency = CodeDescriptorDataMapBuilder.buildDataMap(amount.getCurrencyAttribute());
						ticketAmount.put("CURRENCY", theCurrency);
					}
					listPrice.add(ticketAmount);
					// Adding in Second list price the amount in local currency
					// Get the exchange rate
					final ExchangeRate exchangeRate = context.getExchangeRate();
					// The second entry is built by AmountDataMapBuilder from the converted amount,
					// unlike the hand-assembled first entry. Reusing the ticketAmount variable
					// does not affect the first entry, which was already added to the list.
					if (exchangeRate != null) {
						final Amount convertedAmount = (Amount) amount.createConvertedInstance(exchangeRate);

						ticketAmount = amountDataMapBuilder.build(convertedAmount, context);
						listPrice.add(ticketAmount);
					}

					travellerDataMap.put("LIST_PRICE", listPrice);
				}
			}

			// In the award flow, putAll merges the miles map's keys straight into the traveller
			// map, so any key they share is overwritten by the miles value.
			if (context.settings().isAwardFlow()) {
				// AWARD MILES
				final Miles milesInfo = travellerInfo.getMiles();
				if (milesInfo != null) {
					// Getting data map from MilesDataMapBuilder
					final DataMap milesDataMap = MilesDataMapBuilder.getInstance().build(milesInfo, context);
					travellerDataMap.putAll(milesDataMap);
				}
				// AWARD TRAVELLER
				if (traveller.hasRelationship()) {
					travellerDataMap.put("RELATIONSHIP", traveller.getRelationship().getType());
				}
			}

			listTraveller.add(travellerDataMap);
		}
		ticketDataMap.put("LIST_TRAVELLER", listTraveller);

		// The revalidation indicator is read from the first TravellerInfo only. hasTravellerInfo
		// guards the single next() call against an empty iterator.
		if (context.settings().isATCFlow() && ticket.hasTravellerInfo()) {
			final Ticket.TravellerInfoIterator iterator = ticket.travellerInfoIterator();
			final TravellerInfo travInfo = iterator.next();
			final Boolean isRevalidation = travInfo.getRepriceIsRevalidation();
			if (isRevalidation != null) {
				ticketDataMap.put("REVALIDATION_INDICATOR", isRevalidation);
			}
		}

		return ticketDataMap;
	}

	/**
	 * Sets the traveller's balances.
	 *
	 * @param travellerDM
	 *            DataMap
	 * @param travellerInfo
	 *            TravellerInfo
	 * @param context
	 *            DataMapBuilderContext
	 */
	private static void setTravellerBalances(final DataMap travellerDM, final TravellerInfo travellerInfo,
	        final DataMapBuilderContext context) {

		/* balances */
		TicketDataMapBuilder.setBalance(travellerDM, "REBOOK_BALANCE", travellerInfo.getBalance(), context);
		// setBalance skips null balances, so any of these five keys may be missing. Both totals
		// come from the traveller's amount, TOTAL_REBOOK_BALANCE being its grand total, and both
		// are skipped when there is no amount.
		TicketDataMapBuilder.setBalance(travellerDM, "REFUND_BALANCE", travellerInfo.getRefundBalance(), context);
		TicketDataMapBuilder.setBalance(travellerDM, "COLLECT_BALANCE", travellerInfo.getCollectBalance(), context);

		TicketDataMapBuilder.setBalance(travellerDM, "TOTAL_COLLECT_BALANCE",
		        travellerInfo.getAmount() != null ? travellerInfo.getAmount().getTotalCollectBalance() : null, context);
		TicketDataMapBuilder.setBalance(travellerDM, "TOTAL_REBOOK_BALANCE",
		        travellerInfo.getAmount() != null ? travellerInfo.getAmount().getGrandTotal() : null, context);
	}

	/**
	 * Sets the balance information.
	 *
	 * @param travellerDM
	 *            DataMap
	 * @param sBalanceType
	 *            String
	 * @param balance
	 *            AbstractBalance
	 * @param context
	 *            DataMapBuilderContext
	 */
	private static void setBalance(final DataMap travellerDM, final String sBalanceType, final AbstractBalance balance,
	        final DataMapBuilderContext context) {
		// The factory chooses a balance builder for each concrete balance object, so each balance
		// type can have its own layout under the given key.
		if (balance != null) {
			final CommonBalanceDataMapBuilder commonBalanceDataMapBuilder = context.getDataMapBuilderFactory()
			        .getCommonBalanceDataMapBuilder(balance);
			final DataMap balanceDM = commonBalanceDataMapBuilder.build(balance, context);
			travellerDM.put(sBalanceType, balanceDM);
		}
	}

	/**
	 * Builds the list of fare family / segment associations of the ticket.
	 *
	 * @param ticket
	 *            Ticket
	 * @return ffSegmentAssoDataList, or null when the ticket has no fare family description
	 */
	protected DataList buildFareFamilySegmentAssoDataList(final Ticket ticket) {
		// The result is null, not an empty list, when the description list is null or empty.
		// Otherwise there is one map per description, in list order, holding its id, its name and
		// its segment ids.
		DataList ffSegmentAssoDataList = null;
		if (CollectionUtils.isNotEmpty(ticket.getListFareFamilyDescription())) {

			ffSegmentAssoDataList = new DataList();

			for (final FareFamilyDescription ffd : ticket.getListFareFamilyDescription()) {

				final FareFamilyDescSegmentAsso ffSegAsso = new FareFamilyDescSegmentAsso();
				ffSegAsso.setFareFamilyDescId(ffd.getId());
				ffSegAsso.setFareFamilyName(ffd.getName());

				final List<SegmentId> listSegmentId = new ArrayList<SegmentId>();

				for (final Segment segment : ffd.getListSegment()) {

					// The int segment id is boxed and wrapped, one SegmentId per segment, keeping
					// the description's segment order.
					listSegmentId.add(new SegmentId(Integer.valueOf(segment.getId())));
				}

				ffSegAsso.setListSegmentId(listSegmentId);

				DataMap ffSegAssoMap = null;
				// The converter is fetched from the current JCP context and configured inside the
				// loop, once per description. jcpNaming must be applied before convert so the
				// generated keys follow the JCP naming style.
				final BeanToDataMap converter = JCPContextProvider.getCurrentContext()
				        .getBean(BeanToDataMap.class);

				// Configure the converter to conform to JCP templates.
				converter.configure().jcpNaming();

				ffSegAssoMap = converter.convert(ffSegAsso, FareFamilyDescSegmentAsso.class);

				ffSegmentAssoDataList.add(ffSegAssoMap);
			}
		}
		return ffSegmentAssoDataList;
	}
}
