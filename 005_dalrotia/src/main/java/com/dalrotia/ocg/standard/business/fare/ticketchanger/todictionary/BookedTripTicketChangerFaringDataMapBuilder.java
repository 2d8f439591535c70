package com.dalrotia.ocg.standard.business.fare.ticketchanger.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.factory.DataMapBuilderFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.AmountDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.CodeDescriptorDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.List;

/**
 * It builds a BookedTrip entity from a list of {@link PnrTickets}
 *
 */
public class BookedTripTicketChangerFaringDataMapBuilder implements DataMapBuilderInterface<Trip>
{

    /** instance singleton */
    private static final BookedTripTicketChangerFaringDataMapBuilder m_instance = new BookedTripTicketChangerFaringDataMapBuilder();

    /**
     * Protected constructor to force singleton pattern
     */
    protected BookedTripTicketChangerFaringDataMapBuilder()
    {
        super();
    }

    /**
     * Get instance of BookedTripTicketChangerFaringDataMapBuilder
     * @return The instance of BookedTripTicketChangerFaringDataMapBuilder
     */
    public static BookedTripTicketChangerFaringDataMapBuilder getInstanceOf()
    {
        return m_instance;
    }

    /**
     * Build the entities from given booked trip.
     * @param trip source entity for BookedTrip
     * @param context current context containing all data
     * @return DM filled with BookedTrip entity      */
    @Override
    public DataMap build( Trip trip, DataMapBuilderContext context )
    {
        DataMap bookedTripDataMap = new DataMap();

        /* Build the list of trip price */
        DataList listTripPrice = new DataList();
        /* Create main calculation currency */
        DataMapBuilderInterface<Amount> amountDataMapBuilder = AmountDataMapBuilder.getInstanceOf();
        Amount tripAmount = trip.getAmount();
        DataMap tripAmountDataMap = createAmountDataMap(context, amountDataMapBuilder, tripAmount);
        /* ALL_INCLUSIVE, if the given miles are tax inclusive (bool) */
        if( tripAmount.getMiles() != null )
        {
            // ALL_INCLUSIVE is true whenever a tax-inclusive miles entry exists, whatever its
            // quantity. When it is false, MILES_COST is not added and ADDITIONAL_MILES_COST_INFO
            // is left as the amount builder set it.
            boolean allInclusive = ((tripAmount.getMiles().getMilesTaxInclusive() != null ) ? true : false);
            tripAmountDataMap.put("ALL_INCLUSIVE", new Boolean(allInclusive));
            /* MILES_COST, if allInclusive is true, the tax miles quantity */
            if( allInclusive )
            {
                // In the tax-inclusive case, MILES_COST replaces ADDITIONAL_MILES_COST_INFO, so
                // the two keys never appear together in this map.
                tripAmountDataMap.remove("ADDITIONAL_MILES_COST_INFO");
                tripAmountDataMap.put("MILES_COST",Integer.valueOf(tripAmount.getMiles().getMilesTaxInclusive().getQuantity()));
            }
        } /* end if Miles */
        // LIST_TRIP_PRICE always holds the main currency amount first. The converted amount
        // follows only when a previous issue exchange rate is set, so the list has one or two
        // entries in that fixed order.
        listTripPrice.add(tripAmountDataMap);
        ExchangeRate exchangeRate = context.getExchangeRatePreviousIssueCurrency();
        if( exchangeRate != null)
        {
            /* create second currency for TRIP */
            Amount convertedAmount = (Amount) tripAmount.createConvertedInstance( exchangeRate );
            tripAmountDataMap = amountDataMapBuilder.build( convertedAmount, context);
            listTripPrice.add( tripAmountDataMap );
        }

        bookedTripDataMap.put( "LIST_TRIP_PRICE", listTripPrice );
        /* Only for TicketChanger/Disruption or ATC upgrade */
        if (context.settings().isTicketChangerFlow() || context.settings().isATCUpgradeFlow() || context.settings().isDisruptionFlow()  )
        {
            DataList listPNR = new DataList();
            Recommendation.PnrTicketsIterator iter = trip.pnrTicketsIterator();
            while( iter.hasNext() )
            {
                PnrTickets pnrTickets = iter.next();
                DataMap pnrTicketsDataMap = buildPnrTicketDataMap( pnrTickets, context, exchangeRate);
                listPNR.add( pnrTicketsDataMap );
            }
            bookedTripDataMap.put( "LIST_PNR", listPNR );
        }
        return bookedTripDataMap;
    }

    /**
     * Builds a list of {@link PnrTickets} DataMap
     * @param pnrTickets the {@link PnrTickets} entity to convert
     * @param context the context
     * @param exchangeRate the exchange rate
     * @return DataMap of LIST_PNR return pnrTickets to dictionary
     */
    private DataMap buildPnrTicketDataMap(PnrTickets pnrTickets, DataMapBuilderContext context, ExchangeRate exchangeRate)
    {
        DataMap aPNR = new DataMap();
        /* list of traveller types, one per ticket */
        DataList listTravellerType = new DataList();
        // One LIST_TRAVELLER_TYPE entry is produced per ticket, in iterator order.
        PnrTickets.TicketIterator iter =  pnrTickets.ticketIterator();

        DataMap ticketDataMap;
        while (iter.hasNext())
        {
            Ticket ticket = iter.next();
            ticketDataMap = buildTicketDataMap( ticket, context,exchangeRate);
            listTravellerType.add( ticketDataMap );
        } //while iter
        aPNR.put( "LIST_TRAVELLER_TYPE", listTravellerType );
        /* list of price for a PNR */
        DataList listPnrPrice = new DataList();
        DataMapBuilderInterface<Amount> amountDataMapBuilder = AmountDataMapBuilder.getInstanceOf();
        Amount pnrAmount = pnrTickets.getAmount();
        // put the main currency amount of the pnr
        DataMap pnrTicketsAmount = createAmountDataMap(context, amountDataMapBuilder, pnrAmount);
        listPnrPrice.add( pnrTicketsAmount );

        // Same ordering rule as the trip: the main currency comes first, then the converted pnr
        // amount only when an exchange rate is given.
        if( exchangeRate != null)
        {
            /* create second currency for pnr */
            Amount pnrConvertedAmount = (Amount) pnrAmount.createConvertedInstance( exchangeRate );
            pnrTicketsAmount = createAmountDataMap( context, amountDataMapBuilder, pnrConvertedAmount );
            listPnrPrice.add( pnrTicketsAmount );
        }
        /* LIST_PNR_PRICE Save a list of amount for PNR*/
        aPNR.put( "LIST_PNR_PRICE", listPnrPrice);
        return aPNR;
    }

    /**
     * Builds DataMap object for a Ticket
     * @param ticket the {@link Ticket} to convert
     * @param context the context
     * @param exchangeRate the exchange rate
     * @return DataMap of {@link Ticket}
     */
    private DataMap buildTicketDataMap( Ticket ticket, DataMapBuilderContext context, ExchangeRate exchangeRate )
    {
        DataMap ticketDataMap = new DataMap();
        DataMapBuilderInterface<Amount> amountDataMapBuilder = AmountDataMapBuilder.getInstanceOf();
        /* Create the list of TravellerId in ticketDataMap LIST_TRAVELLER_ID*/
        DataList listTravellerDl = buildListTravellerId( ticket );
        // A null result (no traveller info) and an empty result (no identified traveller) are
        // treated alike: LIST_TRAVELLER_ID is left out of the ticket map.
        if( !( listTravellerDl == null ) && !listTravellerDl.isEmpty())
        {
            ticketDataMap.put( "LIST_TRAVELLER_ID", listTravellerDl );
        }
        /* TRAVELLER_TYPE */
        DataMap theTravellerType = CodeDescriptorDataMapBuilder.buildDataMap(ticket.getTravellerTypeAttribute());
        ticketDataMap.put("TRAVELLER_TYPE", theTravellerType);
        /* LIST_TRAVELLER_TYPE_PRICE Save a list of amount for traveller type*/
        DataList listTravellerTypePrice = new DataList();
        Amount travellerTypeAmount = null;
        // The traveller type amount depends on the current settings, not only on the ticket.
        travellerTypeAmount = ticket.getTravellerTypeAmount( context.settings() );
        DataMap travellerTypeAmountDM;
        travellerTypeAmountDM = createAmountDataMap( context, amountDataMapBuilder, travellerTypeAmount );
        listTravellerTypePrice.add( travellerTypeAmountDM );
        /* for traveller_type_price -> add converted amount if an exchange rate exists*/
        if( exchangeRate != null)
        {
            /* create second currency for travellerType */
            Amount travellerTypeConvertedAmount = (Amount) travellerTypeAmount.createConvertedInstance( exchangeRate );
            travellerTypeAmountDM = createAmountDataMap(context, amountDataMapBuilder, travellerTypeConvertedAmount );
            listTravellerTypePrice.add( travellerTypeAmountDM );
        }
        ticketDataMap.put( "LIST_TRAVELLER_TYPE_PRICE", listTravellerTypePrice );

        /* Save a list of amount for ticket*/
        DataList listTravellerPrice = new DataList();
        Amount ticketAmount = ticket.getAmount();
        // put the main ticket amount and exchange_value
        DataMap amountDM = createAmountDataMap( context, amountDataMapBuilder, ticketAmount );
        listTravellerPrice.add( amountDM );
        /*add converted amount if an exchange rate exists*/
        if( exchangeRate != null)
        {
            /* create second currency for ticket */
            Amount ticketConvertedAmount = (Amount) ticketAmount.createConvertedInstance( exchangeRate );
            amountDM = createAmountDataMap( context, amountDataMapBuilder, ticketConvertedAmount );
            listTravellerPrice.add(  amountDM );
        }
        ticketDataMap.put( "LIST_TRAVELLER_PRICE", listTravellerPrice );
        /* add listTraveller, list of name*/
        addListTravellerDictionary( ticketDataMap, ticket, context );
        return ticketDataMap;
    }

    /**
     * Builds reference datamap to travellers from {@link Ticket}
     * @param ticket the  Ticket to retrieve the listTravellerId
     * @return DataList of <code>TRAVELLER_ID</code> entries, or null if the ticket has no traveller info
     */
    private DataList buildListTravellerId( Ticket ticket )
    {
        DataList listTravellerDl = new DataList();
        List<TravellerInfo> listTravellerInfo = ticket.getListTravellerInfo();
        if( listTravellerInfo == null )
        {
            // Null is returned only when the ticket has no traveller info list. An empty list
            // means every entry was skipped.
            return null;
        }
        for( TravellerInfo info : listTravellerInfo )
        {
            Traveller traveller = info.getTraveller();
            // Entries without a traveller are skipped rather than failing the whole list.
            if( traveller == null )
            {
                continue;
            }
            int id = traveller.getTravellerId();
            /* -1 means the traveller is not identified */
            if( id != -1 )
            {
                DataMap travellerId = new DataMap();
                travellerId.put( "TRAVELLER_ID", Integer.valueOf( id ) );
                listTravellerDl.add( travellerId );
            }
        }
        return listTravellerDl;
    }

    /**
     * Add a list of traveller to ticket
     * @param ticketDataMap the ticket DataMap
     * @param ticket the ticket entity
     * @param context the context
     */
    public void addListTravellerDictionary( DataMap ticketDataMap, Ticket ticket, DataMapBuilderContext context )
    {
        DataList listTraveller = new DataList();
        TravellerGroup travellerGroup = ticket.getTravellerGroup();
        // Only travellers of the group matching this ticket's signature are listed. Each one is
        // built with the builder the factory picks for that traveller.
        Iterator ticketSignatureIterator = travellerGroup.ticketSignatureIterator( ticket.getTicketSignature() );
        DataMapBuilderFactoryInterface dataMapBuilderFactory = context.getDataMapBuilderFactory();
        while( ticketSignatureIterator.hasNext() )
        {
            Traveller traveller = (Traveller) ticketSignatureIterator.next();
            DataMapBuilderInterface<Traveller> travellerDataMapBuilder = dataMapBuilderFactory.getTravellerDataMapBuilder(traveller);
            DataMap travellerDataMap = travellerDataMapBuilder.build( traveller, context );
            listTraveller.add( travellerDataMap );
        }
        // LIST_TRAVELLER is put only when at least one traveller matched the signature, otherwise
        // the key is absent.
        if( !listTraveller.isEmpty() )
        {
            ticketDataMap.put( "LIST_TRAVELLER", listTraveller );
        }
    }

    /**
     * Create a map of amount from the entity, defaulting REFUND_BALANCE and EXCHANGE_VALUE when missing
     * @param context         the context
     * @param amountDataMapBuilder datamap builder
     * @param entity          amount
     * @return the Amount DataMap built
     */
    private DataMap createAmountDataMap(DataMapBuilderContext context, DataMapBuilderInterface<Amount> amountDataMapBuilder,
            Amount entity )
    {
        DataMap dmEntity;
        dmEntity = amountDataMapBuilder.build( entity, context );
        // Defaults are added only when the amount builder did not supply the key, so a
        // builder-provided REFUND_BALANCE or EXCHANGE_VALUE is never overwritten. A null map is
        // returned unchanged.
        if( dmEntity != null && !dmEntity.containsKey( "REFUND_BALANCE" ))
        {
            DataMap refundBalanceDM = new DataMap();
            refundBalanceDM.put( "AMOUNT", new Float(0f));
            refundBalanceDM.put( "AMOUNT_RETAINED", new Float(0f));
            refundBalanceDM.put( "AMOUNT_WITHOUT_TAX", new Float(0f));
            dmEntity.put( "REFUND_BALANCE", refundBalanceDM );
        }
        if( dmEntity != null && !dmEntity.containsKey( "EXCHANGE_VALUE" ))
        {
            DataMap exchangeValueDM = new DataMap();
            // For an involuntary change, EXCHANGE_VALUE mirrors the amount itself, e.g. AMOUNT
            // 120.5 gives EXCHANGE_VALUE.AMOUNT 120.5. Every other booking type, or a map without
            // AMOUNT, gets 0.
            if( context.getFlowSignature().getBookingType().equals(FlowSignature.BOOKING_TYPE_INVOLUNTARY_CHANGE)
                    && dmEntity.containsKey( "AMOUNT" ))
            {
                exchangeValueDM.put( "AMOUNT", dmEntity.getFloat( "AMOUNT" ));
            }
            else
            {
                exchangeValueDM.put( "AMOUNT", new Float(0f));
            }
            dmEntity.put( "EXCHANGE_VALUE", exchangeValueDM );
        }
        return dmEntity;
    }
}
