/*
 * Extends the base ticket dictionary from TicketDataMapBuilder.build with prices, travellers, fare
 * calculation, fare info, fees, messages and waivers. The constructor is private, so one instance
 * is created eagerly and handed out by getInstanceOf. build first fills two price lists, one for
 * the traveller-type amount and one for the ticket amount. Each list holds the amount rendered by
 * AmountDataMapBuilder and, when the context has an exchange rate, a converted copy after it. In
 * the ATC flow, the first traveller's balances and fees are multiplied by the number of such
 * tickets for the traveller-type amount, but are copied unchanged onto the ticket amount. The
 * later sections are added only when the ticket carries the matching data.
 */
package com.dalrotia.ocg.standard.business.fare.todictionary;

import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfoTypeEnum;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConvertedMiles;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationRaw;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.FreeTextMessage;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.MessageQualifyingInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.AmountDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ApplicableFeeDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.FareCalculationDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.FareCalculationRawDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.FareInfoDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.FeeDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TicketDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.util.TicketDataMapBuilderUtil;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * This class builds the {@link DataMap} for a {@link Ticket} object
 * 
 */
public class TicketFaringDataMapBuilder extends TicketDataMapBuilder {

    /**
     * Created once when the class loads and returned to every caller of getInstanceOf.
     */
    private static final TicketFaringDataMapBuilder m_instance = new TicketFaringDataMapBuilder();

    private TicketFaringDataMapBuilder() {

    }

    /**
     * Returns the base type, so callers depend only on TicketDataMapBuilder.
     */
    public static TicketDataMapBuilder getInstanceOf() {
        return m_instance;
    }

    /**
     * Build the DM for {@link Ticket} object
     * 
     * @param ticket
     * @param context
     * @return the DM
     */
    @Override
    public DataMap build(Ticket ticket, DataMapBuilderContext context) {

        // Every later entry is put into this base map, so the superclass build must run first.
        DataMap ticketDataMap = super.build(ticket, context);

        // Set the price sub-DM
        DataList listTravellerTypePrice = new DataList();
        // Set the traveller amount and ticket amount DMs
        Amount travellerTypeAmount = ticket.getTravellerTypeAmount(context.settings());

        // These display flags are set on the Amount object before AmountDataMapBuilder renders it
        // below, so they apply to that rendering.
        if (context.settings().isTktServiceFeeAllowed()) {
            travellerTypeAmount.setShowOnlyTktServiceFee(true);
        }
        travellerTypeAmount.setFeeDisplayedPerTraveller(true);

        // Stays null when the ticket has no traveller info. The ticket-amount ATC block further
        // down also checks for this null.
        TravellerInfo travellerInfo = null;
        if (ticket.hasTravellerInfo()) {
            // Only the first traveller info is used.
            travellerInfo = ticket.travellerInfoIterator().next();

            if (context.settings().isATCFlow()) {

                GlobalBalance collectBalance = (GlobalBalance) travellerInfo.getAmount().getCollectBalance();
                GlobalBalance totalCollectBalance = (GlobalBalance) travellerInfo.getAmount().getTotalCollectBalance();
                GlobalBalance grandTotalBalance = (GlobalBalance) travellerInfo.getAmount().getGrandTotal();
                GlobalBalance rebookBalance = (GlobalBalance) travellerInfo.getAmount().getRebookBalance();
                Amount rebookFee = travellerInfo.getAmount().getRebookFee();
                Amount noShowFee = travellerInfo.getAmount().getNoShowFee();

                // Multiplier for the per-traveller figures below. Example: a collect balance of
                // 50.0 with 3 such tickets becomes 150.0.
                int numOfTravellers = ticket.getNumberOfSuchTickets();

                if (collectBalance != null) {
                    // A new GlobalBalance is filled rather than the traveller's own balance being
                    // changed. Tax and retained amount are set to null and retained fee to -1.0f.
                    // Converted miles are multiplied through MilesHelper only when present.
                    GlobalBalance newCollectBalance = new GlobalBalance();
                    newCollectBalance.setAmount(collectBalance.getAmount() * numOfTravellers);
                    newCollectBalance.setTax(null);
                    newCollectBalance.setRetainedAmount(null);
                    newCollectBalance.setRetainedFee(-1.0f);

                    if (collectBalance.getConvertedMiles() != null) {
                        ConvertedMiles convertedMiles = MilesHelper.multiplyConvertedMiles(numOfTravellers,
                                collectBalance.getConvertedMiles());
                        newCollectBalance.setConvertedMiles(convertedMiles);
                    }
                    travellerTypeAmount.setCollectBalance(newCollectBalance);
                }

                if (totalCollectBalance != null) {
                    GlobalBalance newTotalCollectBalance = new GlobalBalance();
                    newTotalCollectBalance.setAmount(totalCollectBalance.getAmount() * numOfTravellers);
                    newTotalCollectBalance.setTax(null);
                    newTotalCollectBalance.setRetainedAmount(null);
                    newTotalCollectBalance.setRetainedFee(-1.0f);
                    if (totalCollectBalance.getConvertedMiles() != null) {
                        ConvertedMiles convertedMiles = MilesHelper.multiplyConvertedMiles(numOfTravellers,
                                totalCollectBalance.getConvertedMiles());
                        newTotalCollectBalance.setConvertedMiles(convertedMiles);
                    }
                    travellerTypeAmount.setTotalCollectBalance(newTotalCollectBalance);
                }

                if (grandTotalBalance != null) {
                    GlobalBalance newGrandTotalBalance = new GlobalBalance();
                    newGrandTotalBalance.setAmount(grandTotalBalance.getAmount() * numOfTravellers);
                    newGrandTotalBalance.setTax(null);
                    newGrandTotalBalance.setRetainedAmount(null);
                    newGrandTotalBalance.setRetainedFee(-1.0f);
                    if (grandTotalBalance.getConvertedMiles() != null) {
                        ConvertedMiles convertedMiles = MilesHelper.multiplyConvertedMiles(numOfTravellers,
                                grandTotalBalance.getConvertedMiles());
                        newGrandTotalBalance.setConvertedMiles(convertedMiles);
                    }
                    travellerTypeAmount.setGrandTotal(newGrandTotalBalance);
                }

                // Unlike the other balances, the rebook balance also scales its tax, so getTax()
                // must not be null here. Example: a tax of 12.5 with 2 tickets becomes 25.0.
                if (rebookBalance != null) {
                    GlobalBalance newRebookBalance = new GlobalBalance();
                    newRebookBalance.setAmount(rebookBalance.getAmount() * numOfTravellers);
                    newRebookBalance.setTax(new Float(rebookBalance.getTax().floatValue() * numOfTravellers));
                    newRebookBalance.setRetainedAmount(null);
                    newRebookBalance.setRetainedFee(-1.0f);
                    if (rebookBalance.getConvertedMiles() != null) {
                        ConvertedMiles convertedMiles = MilesHelper.multiplyConvertedMiles(numOfTravellers,
                                rebookBalance.getConvertedMiles());
                        newRebookBalance.setConvertedMiles(convertedMiles);
                    }
                    travellerTypeAmount.setRebookBalance(newRebookBalance);
                }

                // The amount is scaled, the tax is set to -1.0f, and the collection information is
                // carried over unchanged.
                if (rebookFee != null) {
                    Amount newRebookFee = new Amount();
                    newRebookFee.setAmount(rebookFee.getAmount() * numOfTravellers);
                    newRebookFee.setTax(-1.0f);
                    newRebookFee.setCollectionInformation(rebookFee.getCollectionInformation());
                    travellerTypeAmount.setRebookFee(newRebookFee);
                }

                // Only a no-show fee of zero or more is copied. Example: -1.0 is skipped, while
                // 0.0 passes and stays 0.0. When skipped, the traveller-type amount keeps whatever
                // no-show fee it already had.
                if (noShowFee != null && noShowFee.getAmount() >= 0) {
                    Amount newNoShowFee = new Amount();
                    newNoShowFee.setAmount(noShowFee.getAmount() * numOfTravellers);
                    newNoShowFee.setTax(-1.0f);
                    newNoShowFee.setCollectionInformation(noShowFee.getCollectionInformation());
                    travellerTypeAmount.setNoShowFee(newNoShowFee);
                }
            }
        }

        // The same amount builder renders all the price entries in both lists.
        DataMapBuilderInterface<Amount> amountDataMapBuilder = AmountDataMapBuilder.getInstanceOf();
        DataMap travellerTypeAmountDM =
                amountDataMapBuilder.build(travellerTypeAmount, context);
        listTravellerTypePrice.add(travellerTypeAmountDM);

        // With an exchange rate, the list holds the original amount first and the converted
        // instance second; without one, it holds just the original.
        ExchangeRate exchangeRate = context.getExchangeRate();
        if (exchangeRate != null) {
            Amount travellerTypeConvertedAmount = (Amount) travellerTypeAmount.createConvertedInstance(exchangeRate);
            travellerTypeAmountDM = amountDataMapBuilder.build(travellerTypeConvertedAmount, context);
            listTravellerTypePrice.add(travellerTypeAmountDM);
        }
        ticketDataMap.put("LIST_TRAVELLER_TYPE_PRICE", listTravellerTypePrice);

        // Set the traveller price sub-DM

        DataList listTravellerPrice = new DataList();
        // Set the ticket amount DM
        Amount ticketAmount = ticket.getAmount();

        if (context.settings().isTktServiceFeeAllowed()) {
            ticketAmount.setShowOnlyTktServiceFee(true);
        }
        ticketAmount.setFeeDisplayedPerTraveller(true);


        // Use the per traveller balances and fees for the ticket amount
        if (context.settings().isATCFlow() && travellerInfo != null) {

            GlobalBalance collectBalance = (GlobalBalance) travellerInfo.getAmount().getCollectBalance();
            GlobalBalance totalCollectBalance = (GlobalBalance) travellerInfo.getAmount().getTotalCollectBalance();
            GlobalBalance grandTotalBalance = (GlobalBalance) travellerInfo.getAmount().getGrandTotal();
            GlobalBalance rebookBalance = (GlobalBalance) travellerInfo.getAmount().getRebookBalance();
            Amount rebookFee = travellerInfo.getAmount().getRebookFee();

            ticketAmount.setCollectBalance(collectBalance);
            ticketAmount.setTotalCollectBalance(totalCollectBalance);
            ticketAmount.setGrandTotal(grandTotalBalance);
            ticketAmount.setRebookBalance(rebookBalance);
            ticketAmount.setRebookFee(rebookFee);

            Amount noShowFee = travellerInfo.getAmount().getNoShowFee();

            // Uses the same zero-or-more rule for the no-show fee as the traveller-type amount.
            if (noShowFee != null && noShowFee.getAmount() >= 0) {
                ticketAmount.setNoShowFee(noShowFee);
            }
        }

        DataMap amountDM = amountDataMapBuilder.build(ticketAmount, context);
        listTravellerPrice.add(amountDM);

        if (exchangeRate != null) {
            Amount ticketConvertedAmount = (Amount) ticketAmount.createConvertedInstance(exchangeRate);
            amountDM = amountDataMapBuilder.build(ticketConvertedAmount, context);
            listTravellerPrice.add(amountDM);
        }

        ticketDataMap.put("LIST_TRAVELLER_PRICE", listTravellerPrice);

        // List of travellers
        if (ticket.hasTravellerInfo()) {
            addListTravellerNewDictionary(ticketDataMap, ticket, context);
        } else {
            addListTravellerDictionary(ticketDataMap, ticket, context);
        }

        // Set the ticket indicator
        String ticketIndicator = ticket.getTicketIndicator();
        // Added only when an indicator exists, wrapped in a map under CODE.
        if (ticketIndicator != null) {
            DataMap theTicketIndicator = new DataMap();
            theTicketIndicator.put("CODE", ticketIndicator);
            ticketDataMap.put("TICKET_INDICATOR", theTicketIndicator);
        }

        // Check if "family fare" was requested
        if (ticket.getTravellerGroup().isFamilyFareRequested()) {
            ticketDataMap.put("FAMILY_FARE", new Boolean(ticket.getFamilyFareIndicator()));
        } else {
            ticketDataMap.put("FAMILY_FARE", new Boolean(false));
        }

        // Set the value of the eTicket discount
        ticketDataMap.put("E_TICKET_DISCOUNT", new Boolean(ticket.getETicketDiscount()));

        boolean isPtcDiscounted = ticket.isPTCDiscounted();
        ticketDataMap.put("PTC_DISCOUNTED", isPtcDiscounted);

        FareCalculation fareCalculation = ticket.getFareCalculation();
        // Skipped when the calculation is null or has zero fare components.
        if (fareCalculation != null && fareCalculation.getNumberOfFareComponents() > 0) {
            FareCalculationDataMapBuilder fareCalculationDataMapBuilder =
                    FareCalculationDataMapBuilder.getInstanceOf();
            ticketDataMap
                    .put("FARE_CALCULATION", fareCalculationDataMapBuilder.build(fareCalculation, context));
        }

        FareCalculationRaw fareCalculationRaw = ticket.getFareCalculationRaw();
        if (fareCalculationRaw != null) {
            FareCalculationRawDataMapBuilder fareCalculationRawDataMapBuilder =
                    FareCalculationRawDataMapBuilder.getInstanceOf();
            ticketDataMap.put("FARE_CALCULATION_RAW",
                    fareCalculationRawDataMapBuilder.build(fareCalculationRaw, context));
        }

        // List fare info
        if (ticket.hasFareInfo()) {
            // This builder is created for each call, unlike the others taken from getInstanceOf,
            // and builds each fare info without the context. List order follows the iterator.
            DataList listFareInfo = new DataList();
            FareInfoDataMapBuilder fareInfoDataMapBuilder = new FareInfoDataMapBuilder();
            Ticket.FareInfoIterator fareInfoIterator = ticket.fareInfoIterator();
            while (fareInfoIterator.hasNext()) {
                FareInfo fareInfo = fareInfoIterator.next();
                DataMap fareInfoDataMap = fareInfoDataMapBuilder.build(fareInfo);
                listFareInfo.add(fareInfoDataMap);
            }
            ticketDataMap.put("LIST_FARE_INFO", listFareInfo);
        }

        // fill list of ticket applicable markup discount.
        if (ticket.hasApplicableFee()) {
            // The applicable fees are rendered as a list through the shared
            // ApplicableFeeDataMapBuilder instance.
            FeeDataMapBuilder applicableMarkupDiscountDataMapBuilder =
                    ApplicableFeeDataMapBuilder.getInstance();
            DataList applicableFeeDataList =
                    applicableMarkupDiscountDataMapBuilder
                    .buildListFee(ticket.applicableFeeIterator(), context);
            ticketDataMap.put("LIST_APPLICABLE_MARKUP_DISCOUNT", applicableFeeDataList);
        }

        // Sets the key to true when any free-text message has qualifying info of type
        // FORM_OF_PAYMENT_FEES_ELIGIBLE. When none match, the key is left out rather than set to
        // false. Messages without qualifying info are skipped.
        if (ticket.getNumberOfFreeTextAdditionalMessages() > 0) {
            Iterator<FreeTextMessage> freeTextAdditionalMessageIterator = ticket.getFreeTextAdditionalMessageIterator();
            while (freeTextAdditionalMessageIterator.hasNext()) {
                FreeTextMessage freeTextMessage = freeTextAdditionalMessageIterator.next();
                MessageQualifyingInfo messageQualifyingInfo = freeTextMessage.getMessageQualifyingInfo();
                if (messageQualifyingInfo != null) {
                    if (AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE.equals(messageQualifyingInfo
                            .getUniversalType())) {
                        ticketDataMap.put("FORM_OF_PAYMENT_FEES_ELIGIBLE", Boolean.TRUE);
                    }
                }
            }
        }

        // add Waiver information
        if (context.settings().isATCFlow()) {
            TicketDataMapBuilderUtil.addWaiverInformation(ticket, ticketDataMap);
        }

        // A null result means the ticket has no fare family segment link, so the key is left out.
        DataList ffSegmentAssoDataList = buildFareFamilySegmentAssoDataList(ticket);
        if (ffSegmentAssoDataList != null) {
            ticketDataMap.put("LIST_FARE_FAMILY_DESC_SEGMENT", ffSegmentAssoDataList);
        }
        return ticketDataMap;
    }

}
