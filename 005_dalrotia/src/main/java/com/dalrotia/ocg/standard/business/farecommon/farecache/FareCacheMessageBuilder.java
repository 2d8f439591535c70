package com.dalrotia.ocg.standard.business.farecommon.farecache;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.connectors.farecache.FareCacheVerbHandler;
import com.dalrotia.ocg.standard.business.converter.CurrencyConversion;
import com.dalrotia.ocg.standard.business.converter.context.ConverterContextBuilder;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinitySearchParameter;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.FareCacheDeleteMessage;
import com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.FareCacheWriteMessage;
import com.dalrotia.ocg.standard.business.farecommon.farecache.configuration.FareCacheSettings;
import com.dalrotia.ocg.standard.business.farecommon.util.ReadOnlyIterator;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Content;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.DatePriceItem;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.ItineraryResultSet;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.PurgeOptions;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.StandaloneItem;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class will be used to build Farecache essage based on the revenue amount is to be stored in FareCache based
 * on diffrent Price insertion modes
 *
 */
public final class FareCacheMessageBuilder {

    // Types of PurgeMode
    private static final String PURGE_MODE_ALL = "ALL";
    private static final String PURGE_MODE_UPSELL = "UPSELL";
    private static final String PURGE_MODE_CALENDAR = "CALENDAR";
    private static final boolean s_useCurrencyConversionToolOverConverterBean = false;
    private static final Logger s_logger = LoggerFactory.getLogger(FareCacheMessageBuilder.class);
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, computed in int, which fits without overflow.
     */
    private static final long MS_IN_A_DAY = 24 * 60 * 60 * 1000;
    
    // Avoid instances of this class; this is a utility class
    private FareCacheMessageBuilder() {
    }

    /**
     * Method buildFareCacheUpdateMessage
     *
     * @param flexPricerAvailOutput
     * @param settings
     * @param siteContext
     * @param considerCalendarResults
     *
     * @return the write message, or null when there is nothing to write
     * @throws FareFunctionalException
     * @throws FareTechnicalException
     * @throws RemoteException
     *
     */
    public static FareCacheWriteMessage buildFareCacheUpdateMessage(FareShopper flexPricerAvailOutput, FareCacheSettings settings,
                                                                    SiteContext siteContext, boolean considerCalendarResults)
            throws RemoteException, FareFunctionalException, FareTechnicalException {
        boolean hasCalendar = false;
        boolean hasUpsell = false;
        FareCacheWriteMessage writeMsg = null;
        
        CachePartitionSetup partitionSetup = settings.getPartitionSetup();
        Integer calendarRange = settings.getMaxCalRangeOfDays();
        // The pricing type for the whole message is taken from panel 0 only.
        String pricingType = flexPricerAvailOutput.getPanelAt(0).getSearchInfo().getPricingType();
          Panel firstNonEmptyPanel = (Panel) flexPricerAvailOutput.nonEmptyPanelIterator().next();
        /*first non-empty panel is sufficiant to retrived the currency used for faring as long as we are
          IT level 3 cache and faring in one currency at a time */
        String faringCurrency = firstNonEmptyPanel.getDayProposalAt(0).getRecommendationAt(0).getAmount().getCurrencyAttribute().getCode();
        Content resultMessage = new Content(partitionSetup.getAggregatedID(), pricingType, null);
        Date timestamp = new Date();
        Set <Pair<Date,Date>> familyPanelDateCombinationList = new HashSet<Pair<Date,Date>>();
        Map <Pair<String,String>, ItineraryResultSet> routeToBfsResultSet = new HashMap<Pair<String,String>, ItineraryResultSet>(8);
        
        // With "TX_FF", each family panel contributes its cheapest recommendation per fare family.
        // Any other mode contributes only the single cheapest recommendation of the panel.
        boolean storeCheapestRecoPerFF = "TX_FF".equals(settings.getUpsellInsertionMode());
        // panel type 1: family (upsell) panels
        ReadOnlyIterator apiUpsellPanelIter = flexPricerAvailOutput.iterator(1, 0);
        // Family panels must be processed before calendar panels, because they fill
        // familyPanelDateCombinationList, which the calendar pass reads to skip dates already
        // written from a family panel.
        while (apiUpsellPanelIter.hasNext()) {
            Panel apiUpsellPanel = (Panel) apiUpsellPanelIter.next();
            buildFamilyPanelFareCacheContent(routeToBfsResultSet, apiUpsellPanel, timestamp, faringCurrency, familyPanelDateCombinationList, settings, storeCheapestRecoPerFF);
            hasUpsell = true;
        }
        
        if (considerCalendarResults) {
            // panel type 2: calendar panels
            ReadOnlyIterator apiCalPanelIter = flexPricerAvailOutput.iterator(2, 0);
            while (apiCalPanelIter.hasNext()) {
                Panel apiCalPanel = (Panel) apiCalPanelIter.next();
                buildCalendarPanelFareCacheContent(routeToBfsResultSet, apiCalPanel, timestamp, faringCurrency, familyPanelDateCombinationList, settings, calendarRange);
                hasCalendar = true;
            }
        }
        
        //add the computed datePrice to the resultMessage
        Iterator resultSetIter = routeToBfsResultSet.values().iterator();
        while (resultSetIter.hasNext()) {
            ItineraryResultSet resultSet4aGivenRoute = (ItineraryResultSet)resultSetIter.next();
            resultMessage.addItineraryBestPriceResults(resultSet4aGivenRoute);
        }
        
        // buildPurgeOptions returns null when no purge applies, in which case the content carries
        // no purge options.
        if (settings.isPurgeEnabled()) {
            //create purge options
            PurgeOptions purgeOptions = buildPurgeOptions(flexPricerAvailOutput.getItinerarySearchData(), settings, hasCalendar, hasUpsell);
            if (purgeOptions != null) {
                resultMessage.setPurgeOptions(purgeOptions);
            }
        }

        // A message is built only when at least one route has results. Purge options alone produce
        // no message, and the method then returns null.
        if (resultMessage.getItineraryBestPriceResultCount() != 0) {
            DataMap fcApiParameters = FareDatabaseHandler.getParameters(siteContext, FareCacheVerbHandler.APIPARAMETERS);
            writeMsg = new FareCacheWriteMessage(resultMessage, fcApiParameters);
        }
        return writeMsg;
    }

    /**
     *
     * @param routeToBfsResultSet
     * @param calendarEntity populated from calendar
     * @param timestamp
     * @param faringCurrency
     * @param familyPanelDateComboSet
     * @param settings
     * @param dateRangeInDays
     */
    private static void buildCalendarPanelFareCacheContent(Map routeToBfsResultSet, Panel calendarEntity, Date timestamp, String faringCurrency, Set familyPanelDateComboSet, FareCacheSettings settings, Integer dateRangeInDays) {
        //get the Itinerary related cache info to be stored in Farecache
        Boolean isPojo = getJourneyOriginFlag(calendarEntity, settings);
        Search search = calendarEntity.getSearchInfo();
        Date requestedDate1 = search.getDestinationAt(0).getDepartureDate();
        // The second requested date is null for a single-destination search.
        Date requestedDate2 = (search.getNbDestination() > 1) ? search.getDestinationAt(1).getDepartureDate() : null;
        // Each day proposal contributes at most its first recommendation, because the calendar
        // keeps the global best per day.
        for (int dayIndex=0; dayIndex<calendarEntity.getNumberOfDayProposals(); dayIndex++) {
            // extract content of one calendar best price item
            DayProposal currentDayProposal = calendarEntity.getDayProposalAt(dayIndex);
            DayProposal.DateIterator dateIter = currentDayProposal.dateIterator();
            Date flightDate = dateIter.next();
            // For a single-date proposal the second date is null, which gives the same (date,
            // null) pair as the family panel records for one-way dates.
            Date secondFlightDate = (dateIter.hasNext()) ? dateIter.next() : null;
            // A calendar day is dropped when its date pair was already taken from a family panel,
            // so for the same date pair family prices take precedence over calendar prices. A day
            // is also dropped when either date lies outside the configured range around the
            // requested dates.
            if (!familyPanelDateComboSet.contains(new Pair(flightDate, secondFlightDate)) && areDatesInRange(requestedDate1, flightDate, requestedDate2, secondFlightDate, dateRangeInDays)) {
                // filter out dates already inserted from family panel
                if (currentDayProposal.getNumberOfRecommendations() > 0) {
                    // take each day proposal only first recommendation. Calendar FF is the global best
                    Recommendation currentDayCalendarReco = currentDayProposal.getRecommendationAt(0);
                    // isPojo may be null here; it is passed on unchanged to the result set it
                    // creates.
                    addDatePriceItemForRecommendation(routeToBfsResultSet, flightDate, secondFlightDate, timestamp, currentDayCalendarReco, faringCurrency, isPojo);
                }
            }

        }
    }

    /**
     *
     * @param routeToBfsResultSet
     * @param flightDate
     * @param secondFlightDate
     * @param timestamp
     * @param currentDayCalendarReco
     * @param currency
     */
    private static void addDatePriceItemForRecommendation(Map routeToBfsResultSet, Date flightDate, Date secondFlightDate, Date timestamp, Recommendation currentDayCalendarReco, String currency, Boolean isPojo) {
        // Only the first PnrTickets block and its first adult ticket are used. A recommendation
        // without an adult ticket adds nothing.
        PnrTickets.TicketIterator adultTicketIter = currentDayCalendarReco.getPnrTicketsAt(0).adultTicketIterator();
        if (adultTicketIter.hasNext()) {
            //get the fare family
            String fareFamily = currentDayCalendarReco.getFareFamily().getShortName();            
            //Get list of PNRTicket from recommendation first block of pricing info as it is storing for one journey only
            Ticket adultTicket = adultTicketIter.next();
            Float currentBaseAmount = new Float(adultTicket.getAmount().getAmountWithoutTax());
            Float currentTaxAmount = new Float( adultTicket.getAmount().getTax());
            Float currentTotalAmount = new Float(adultTicket.getAmount().getAmount());
       
            // Add fees to farecache.
            List listFees = adultTicket.getAmount().getListFee();
            
            String depAptCode, depCityCode, depCountryCode, arrAptCode, arrCityCode, arrCountryCode;
            // extract flight details from recommendation's first flight groups
            if (currentDayCalendarReco.hasFlightGroup()) {
                FlightGroup flightGroup = currentDayCalendarReco.getFlightGroupAt(0);
                depAptCode = flightGroup.getFirstFlight().getDeparture().getLocation();
                depCityCode = flightGroup.getFirstFlight().getDeparture().getCity();
                depCountryCode = flightGroup.getFirstFlight().getDeparture().getCountry();
                arrAptCode = flightGroup.getLastFlight().getArrival().getLocation();
                arrCityCode = flightGroup.getLastFlight().getArrival().getCity();
                arrCountryCode = flightGroup.getLastFlight().getArrival().getCountry();
            } else {
                // This is unchecked, so it escapes the checked exceptions declared by
                // buildFareCacheUpdateMessage.
                throw new IllegalStateException("No flight group in FlexPricer output - FareCache cache service shouldn't have been called in the first place.");
            }
            
            // When the second flight group does not mirror the first, the route key gets a "+"
            // suffix. For example, first group AAA to BBB and second group BBB to CCC: AAA differs
            // from CCC, so departure becomes "AAA+", while BBB equals the second departure and
            // stays "BBB".
            if (currentDayCalendarReco.getNumberOfFlightGroups() > 1) {
                //Check if the first and the last airport of subsequent flightGroups are different respectively from depAptCode and arrAptCode
                FlightGroup secondFlightGroup = currentDayCalendarReco.getFlightGroupAt(1);
                if (secondFlightGroup != null) {
                    String secondFlightGroupDepAptCode = secondFlightGroup.getFirstFlight().getDeparture().getLocation();
                    String secondFlightGroupArrAptCode = secondFlightGroup.getLastFlight().getArrival().getLocation();

                    if (!depAptCode.equals(secondFlightGroupArrAptCode)) {
                        depAptCode = depAptCode.concat("+");
                    }
                    if (!arrAptCode.equals(secondFlightGroupDepAptCode)) {
                        arrAptCode = arrAptCode.concat("+");
                    }
                }
            }

            //get BFSResultSet corresponding to the route or create new
            Pair originDestinationPair = new Pair(depAptCode, arrAptCode);
            // Results are grouped by the possibly suffixed airport pair, so "AAA" and "AAA+" keys
            // go into separate result sets.
            ItineraryResultSet bfsItineraryResultSet = (ItineraryResultSet) routeToBfsResultSet.get(originDestinationPair);
            if (bfsItineraryResultSet == null) {
                // The first recommendation seen for a route fixes the city, country and isPojo
                // values of its result set. Later recommendations for that route only add date
                // price items.
                bfsItineraryResultSet = new ItineraryResultSet(depAptCode, depCityCode, depCountryCode, arrAptCode, arrCityCode, arrCountryCode, isPojo);
                routeToBfsResultSet.put(originDestinationPair, bfsItineraryResultSet);
            }
            //Now Populate dateprice,fare family and amount to the Farecache bean and add to it to it's BFS bean.
            DatePriceItem component = new DatePriceItem(flightDate, secondFlightDate, timestamp, fareFamily, currency, currentBaseAmount, currentTaxAmount, currentTotalAmount, listFees);
            bfsItineraryResultSet.addDatePriceItem(component);
        }
    }

    /**
     *
     * @param routeToBfsResultSet
     * @param familyPanelEntity populated from family panel
     * @param timestamp
     * @param currency
     * @param familyPanelDateComboSet
     * @param settings
     * @param considerCheapestRecoPerFF TRUE while creating FF insert mode, False while creating Global insert mode
     */
    private static void buildFamilyPanelFareCacheContent(Map routeToBfsResultSet, Panel familyPanelEntity, Date timestamp, String currency, Set familyPanelDateComboSet, FareCacheSettings settings, boolean considerCheapestRecoPerFF) {
        Boolean isPojo = getJourneyOriginFlag(familyPanelEntity, settings);
        // take first day proposal only in family panel
        DayProposal currentDayProposal = familyPanelEntity.getDayProposalAt(0);
        // Only the first day proposal of a family panel is used.
        DayProposal.DateIterator dateIter = currentDayProposal.dateIterator();
        Date flightDate = dateIter.next();
        Date secondFlightDate = dateIter.hasNext() ? dateIter.next() : null;
        // The date pair is recorded even if no recommendation below yields a price item, so the
        // calendar pass still skips this pair.
        familyPanelDateComboSet.add(new Pair(flightDate, secondFlightDate));

        //get FF and it's corresponding cheapest reco
        Map<String, Recommendation> fareFamily2bestReco = considerCheapestRecoPerFF ? extractCheapestRecos(currentDayProposal) : extractCheapestReco(currentDayProposal);
        // iterator on best prices for the current day in recommendation list
        Iterator bestFFandRecoIter = (fareFamily2bestReco.entrySet()).iterator();
        while (bestFFandRecoIter.hasNext()) {
            Map.Entry bestRecoForFFentry = (Map.Entry)bestFFandRecoIter.next();
            Recommendation cheapestRecoForFF = (Recommendation)bestRecoForFFentry.getValue();
            addDatePriceItemForRecommendation(routeToBfsResultSet, flightDate, secondFlightDate, timestamp, cheapestRecoForFF, currency, isPojo);
        }
    }

    /**
     * @param currentDayProposal populated from family panel
     * @return A map of FareFamily and it corresponding cheapest Reco in that given DayProposalEntity(populated from Family Panel)
     */
    private static Map extractCheapestRecos(DayProposal currentDayProposal) {
        Map fareFamilyBestReco = new HashMap();
        for (int recoIndex=0; recoIndex<currentDayProposal.getNumberOfRecommendations(); recoIndex++) {
            Recommendation currentReco = currentDayProposal.getRecommendationAt(recoIndex);
            String fareFamily = currentReco.getFareFamily().getShortName();
            // family panel has only one PnrTickets:
            PnrTickets.TicketIterator adultTicketIter = currentReco.getPnrTicketsAt(0).adultTicketIterator();
            if (adultTicketIter.hasNext()) {
                //Get the first block of pricing info as it is storing for one journey only
                float currentAmount = adultTicketIter.next().getAmount().getAmount();
                Recommendation bestReco4FF = (Recommendation)(fareFamilyBestReco.get(fareFamily));
                // Strict comparison keeps the first recommendation seen on equal amounts. A stored
                // best always had an adult ticket when it was put, so next() here has a ticket to
                // return.
                if (bestReco4FF == null || ((adultTicketIter = bestReco4FF.getPnrTicketsAt(0).adultTicketIterator()).next().getAmount().getAmount() > currentAmount)) {
                    fareFamilyBestReco.put(fareFamily, currentReco);
                }
            }
        }
        return fareFamilyBestReco;
    }

    /**
     * @param currentDayProposal populated from family panel
     * @return the cheapest reco in that given DayProposalEntity(populated from Family Panel)
     */
    private static Map extractCheapestReco(DayProposal currentDayProposal) {
        Map fareFamilyBestReco = new HashMap();
        Recommendation cheapestReco = null;
        float cheapestPrice = 0.0F;
        for (int recoIndex=0; recoIndex<currentDayProposal.getNumberOfRecommendations(); recoIndex++) {
            Recommendation currentReco = currentDayProposal.getRecommendationAt(recoIndex);
            // family panel has only one PnrTickets:
            float currentAmount = -1.0F;
            PnrTickets.TicketIterator adultTicketIter = currentReco.getPnrTicketsAt(0).adultTicketIterator();
            if (adultTicketIter.hasNext()) {
                //Get the first block of pricing info as it is storing for one journey only
                currentAmount = adultTicketIter.next().getAmount().getAmount();
            }
            // -1 marks a recommendation without an adult ticket, which is never selected. Strict
            // less-than keeps the earliest one on ties, and cheapestPrice is only read once
            // cheapestReco is set.
            if (currentAmount != -1.0F && (cheapestReco == null || currentAmount < cheapestPrice)) {
                cheapestReco = currentReco;
                cheapestPrice = currentAmount;
            }
        }
        // The result has at most one entry, keyed by the cheapest recommendation's fare family. It
        // is empty when no recommendation has an adult ticket.
        if (cheapestReco != null) {
            fareFamilyBestReco.put(cheapestReco.getFareFamily().getShortName(), cheapestReco);
        }
        return fareFamilyBestReco;
    }
    
    /**
     *
     * This method return the exchange rate for a given couple of currencies
     *
     * @param siteContext
     * @param faringCurrency
     * @param refCurrency
     *
     * @return Float, the exchange rate
     *
     * @throws FareFunctionalException
     * @throws FareTechnicalException
     */
    static Float computeExchangeRate(SiteContext siteContext, String faringCurrency, String refCurrency) throws FareFunctionalException, FareTechnicalException {
        // The exchange rate is obtained by converting an amount of 1.0. For example, if 1.0
        // converts to 0.85, the rate returned is 0.85.
        FlowSignature flowSignature = new FlowSignature(null, null, null, null, null);
        flowSignature.addFeature(FlowSignature.FEATURE_CURRENCY_CONVERSION);
        ConverterContextBuilder fareContextBuilder = new ConverterContextBuilder(siteContext, flowSignature);
        FareContext fareContext = fareContextBuilder.createFareContext();
        CurrencyConversion currencyConv = new CurrencyConversion(fareContext);
        currencyConv.setAmount(1.0);
        currencyConv.setFromCurrency(faringCurrency);
        currencyConv.setToCurrency(refCurrency);
        currencyConv.doConversion();
        return new Float(currencyConv.getAmount());
    }

    /**
     * Method areDatesInRange
     *
     * @param requestedDate1
     * @param date1
     * @param requestedDate2
     * @param date2
     * @param dateRangeInDays
     *
     * @return boolean
     *
     */
    protected static synchronized boolean areDatesInRange(Date requestedDate1, Date date1, Date requestedDate2, Date date2, Integer dateRangeInDays) {
        // With no configured range, every date is accepted.
        if (dateRangeInDays != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(requestedDate1);
            cal.set(Calendar.HOUR, 0);
            cal.set(Calendar.MINUTE, 0);
            // The int is widened to long before multiplying. For example, 3 days gives 3 *
            // 86,400,000 = 259,200,000 ms, allowed on either side of the requested date.
            long rangeInMs = dateRangeInDays.intValue() * MS_IN_A_DAY;
            if (Math.abs(cal.getTime().getTime() - date1.getTime()) > rangeInMs) {
                return false;
            }
            // For a one-way request, only the first date is checked.
            if (requestedDate2 != null) {
                cal.setTime(requestedDate2);
                cal.set(Calendar.HOUR, 0);
                cal.set(Calendar.MINUTE, 0);
                if (Math.abs(cal.getTime().getTime() - date2.getTime()) > rangeInMs) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Method getJourneyOriginFlag
     *
     * @param panel
     * @param settings
     *
     * @return
     *
     */
    private static Boolean getJourneyOriginFlag(Panel panel, FareCacheSettings settings) {
        String mode = settings.getPojoMode();
        String tripType = panel.getSearchInfo().getTripType();
        String pricingType = panel.getSearchInfo().getPricingType();
        // "0" gives TRUE for one-way trips and for round trips with pricing type "C". "1" gives
        // the same, except that round trips return TRUE only for bound 0. "2" gives FALSE for
        // those cases. Any other trip or pricing combination returns null, and an unknown mode
        // also logs an error.
        if ("0".equals(mode)) {
            // Disable POJO: nothing special to do
            if ("O".equals(tripType)) {
                return Boolean.TRUE;
            } else if ("R".equals(tripType) && "C".equals(pricingType)) {
                return Boolean.TRUE;
            } else {
                // null means we shouldn't be writing to the cache in the first place
                return null;
            }
        } else if ("1".equals(mode)) {
            // POJO always stored
            if ("O".equals(tripType)) {
                return Boolean.TRUE;
            } else if ("R".equals(tripType) && "C".equals(pricingType)) {
                return panel.getBoundId() == 0;
            } else {
                // null means we shouldn't be writing to the cache in the first place
                return null;
            }
        } else if ("2".equals(mode)) {
            // POJE always stored
            if ("O".equals(tripType)) {
                return Boolean.FALSE;
            } else if ("R".equals(tripType) && "C".equals(pricingType)) {
                return Boolean.FALSE;
            } else {
                // null means we shouldn't be writing to the cache in the first place
                return null;
            }
        } else {
            s_logger.error("Failed to determine POJO indicator for FP_POJO_ACTIVE = " + mode);
            return null;
        }
    }

    /**
     * Method buildFareCacheDeleteMessage
     *
     * @param searchParameter
     * @param settings
     * @param siteContext
     *
     * @return
     *
     * @throws RemoteException
     * @throws FareFunctionalException
     * @throws FareTechnicalException
     *
     */
    public static FareCacheDeleteMessage buildFareCacheDeleteMessage(AffinitySearchParameter searchParameter, FareCacheSettings settings, SiteContext siteContext)
            throws RemoteException, FareFunctionalException, FareTechnicalException {
        CachePartitionSetup cacheSetup = settings.getPartitionSetup();
        String depArptCode = searchParameter.getFromLocationCode();
        String arrArptCode = searchParameter.getToLocationCode();
        Date depDate = searchParameter.getDepartureDate();
        Date retDate = searchParameter.getReturnDate();
        String currency = searchParameter.getCurrencyCode();
        String fareFamily = searchParameter.getFareFamily();
        float amtWithoutTax = searchParameter.getAmountWithoutTax();
        float tax = searchParameter.getTax();
        // The total is rebuilt from base plus tax. For example, 100.0 + 20.5 gives 120.5. City,
        // country and fee fields are left null in the delete item.
        float totalAmt = amtWithoutTax + tax;
        StandaloneItem resultMessage = new StandaloneItem(cacheSetup.getAggregatedID(), //agg level id
                depArptCode, // from
                null, // fromcityCode
                null, // fromCountryCode
                arrArptCode, // to
                null, // tocityCode
                null, // toCountryCode
                depDate, // outbound flight date
                retDate, // return flight date
                fareFamily, // fare family
                new Float(totalAmt), currency, null, new Float(amtWithoutTax), new Float(tax), null);
        DataMap fcApiParameters = FareDatabaseHandler.getParameters(siteContext, FareCacheVerbHandler.APIPARAMETERS);
        return new FareCacheDeleteMessage(resultMessage, fcApiParameters);
    }

    /**
     * Method buildPurgeOptions
     *
     * @param searchData
     * @param settings
     * @param calendarFlag
     * @param upsellFlag
     *
     * @return purgeOptions
     *
     */

    protected static PurgeOptions buildPurgeOptions(Search searchData, FareCacheSettings settings, boolean calendarFlag, boolean upsellFlag) {
        PurgeOptions purgeOptions = null;
        //Check if LOWEST_CFF is set
        if (settings.hasLowestCFF()) {
            // Check if the PURGE_MODE is compatible with the flow otherwise don't purge cache.
            if (PURGE_MODE_ALL.equals(settings.getPurgeMode()) || (PURGE_MODE_UPSELL.equals(settings.getPurgeMode())) && upsellFlag || (PURGE_MODE_CALENDAR.equals(settings.getPurgeMode())) && calendarFlag) {
                // Only the first fare family set is searched. Purge options are created only if it
                // contains the configured lowest commercial fare family.
                CommercialFareFamilySet cffSet = searchData.getCommercialFareFamilySetAt(0);

                for (CommercialFareFamily cff : cffSet.commercialFareFamilies()) {

                    if (cff.getCodeDescriptor().getCode().equals(settings.getLowestCFF())) {
                        purgeOptions = new PurgeOptions();
                        break;
                    }
                }

                if (purgeOptions != null) {
                    purgeOptions.setPurgeCriterion("BUDGET");
                    // A location equal to its city code is treated as a city ("C"), otherwise as
                    // an airport ("A"). Only the first destination is considered.
                    if (searchData.getDestinationAt(0).getFrom().getLocation().equals(searchData.getDestinationAt(0).getFrom().getCity())) {
                        purgeOptions.setPurgeDepartureLocationType("C");
                    } else {
                        purgeOptions.setPurgeDepartureLocationType("A");
                    }

                    if (searchData.getDestinationAt(0).getTo().getLocation().equals(searchData.getDestinationAt(0).getTo().getCity())) {
                        purgeOptions.setPurgeDestinationLocationType("C");
                    } else {
                        purgeOptions.setPurgeDestinationLocationType("A");
                    }
                    s_logger.info("Requesting purge of cheaper fare cache entries. ");
                }
            } else {
                s_logger.info("Cache purge not performed as flow not compatible with PURGE_MODE.");
            }
        } else {
            s_logger.info("Cache purge not performed as no LOWEST_CFF defined.");
        }
        return purgeOptions;
    }

}
