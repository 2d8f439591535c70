/*
 * Turns one chosen web-fare recommendation into two parallel output trees: WEB_FARE_PRODUCT (the
 * add-element view) and TRIP_FARE (the action view). Control runs from process to processWebFares,
 * which finds the recommendation and then runs the provider, itinerary, PNR and trip-price
 * builders in that fixed order. Numeric IDs are resolved through the dictionary list, and prices
 * are converted into one or two output currencies, with a site service fee on the first one.
 * Several DataList and DataMap objects are put into both trees, so an edit through one tree also
 * shows in the other. A RemoteException from the site context becomes a TravelShopperException,
 * while a missing site parameter is only logged.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.farereview;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.standard.util.toolsManager.CachedCurrencyTools;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the inputs for one review; the four fields are set only in the constructor and are read by
 * every builder below.
 */
public class FareReview {

    private static Logger                         s_logger = LoggerFactory.getLogger(FareReview.class);

    /**
     * Recommendations searched by their RECOMMENDATION_ID string; each one must carry LIST_BOUND,
     * LIST_PNR, CURRENCY_CODE and may carry PROVIDER_ID.
     */
    private DataList                              m_webFaresReco;
    /**
     * Resolves numeric IDs into dictionary entries under the names PROVIDER, ELEMENT, CARRIER,
     * LOCATION, SUPPLIER, CABIN and CURRENCY.
     */
    private DictionaryList                        m_dico;
    /**
     * Each requested traveller map needs a TRAVELLER_TYPE map with a CODE and may hold HAS_INFANT;
     * the list is walked twice, once per output tree.
     */
    private DataList                              m_requestedTravellers;
    /**
     * Source of site parameters, the language ID and exchange rates.
     */
    private SiteContext                           m_siteContext;

    public FareReview(DictionaryList dico, SiteContext siteContext,
            DataList requestedTravellers, DataList webFaresReco) {
        m_dico = dico;
        m_webFaresReco = webFaresReco;
        m_requestedTravellers = requestedTravellers;
        m_siteContext = siteContext;
    }

    /**
     * Builds <code>DataMap</code> to map into business data. 
     * 
     * @param product_type product type to retrieve
     * @param recoId recommendation id to retrieve
     * 
     * @return <code>DataMap</code> to be mapped into business data.
        <TABLE BORDER="1" ALIGN="CENTER" CELLPADDING= "3" CELLSPACING="0">
        <TH>No.</TH>
        <TH>Name</TH>
        <TH>Type</TH>
        <TH>Required</TH>
        <TH>Description</TH>
        <TR>
            <TD>1</TD>
            <TD>WEB_FARE_PRODUCT</TD>
            <TD>DataMap</TD>
            <TD>YES</TD>
            <TD></TD>
        </TR>
        <TR>
            <TD>2</TD>
            <TD>TRIP_FARE</TD>
            <TD>DataMap</TD>
            <TD>YES</TD>
            <TD></TD>
        </TR>
        </TABLE>
     * @throws TravelShopperException 
     */
    public DataMap process(String product_type, String recoId) throws TravelShopperException {
        // Errors are collected here and only written into the output at the end, so a failing
        // lookup still returns a map rather than throwing.
        ErrorList errors = new ErrorList();
        DataMap output = new DataMap();
        // The match is exact and case-sensitive; any other value adds error 10003 on PRODUCT_TYPE
        // and leaves the output holding only the errors.
        if (product_type.equals("WEBFARES")) {
            processWebFares(recoId, errors, output);
        } else {
            // inproper product type
            errors.add(10003, "PRODUCT_TYPE");
        }
        // Errors go into the same output map, so when the recommendation is not found the caller
        // gets the two empty trees together with the errors.
        if (errors.getElementCount()>0) {
            errors.map(output);
        }
        return output;
    }

    private void processWebFares(String recoId, ErrorList errors, DataMap output) throws TravelShopperException {
        DataMap outputAddElement = new DataMap();
        DataMap outputAction = new DataMap();
        // Both trees are attached before the search, so the WEB_FARE_PRODUCT and TRIP_FARE keys
        // exist even when no recommendation matches.
        output.put("WEB_FARE_PRODUCT", outputAddElement);
        output.put("TRIP_FARE", outputAction);

        DataMap reco = null;
        Iterator it = m_webFaresReco.iterator();
        // The loop stops at the first match, so any later recommendation with a duplicate ID is
        // ignored.
        while (reco==null && it.hasNext()) {
            DataMap dm = (DataMap) it.next();
            String id = dm.getString("RECOMMENDATION_ID");
            if (id.equals(recoId)) {
                reco = dm;
            }
        }
        // An unknown ID adds error 10003 on ORIGINAL_RECO_ID and leaves both trees empty.
        if (reco==null) {
            // recommendation id not found
            errors.add(10003, "ORIGINAL_RECO_ID");
            return;
        }
        outputAddElement.put("TYPE", "WEB_FARE");
        outputAddElement.put("RECOMMENDATION_ID", recoId);
        outputAction.put("TYPE", "WEB_FARE");
        outputAction.put("RECOMMENDATION_ID", recoId);
        // Only the add-element tree gets a flat traveller list here; the action tree gets its
        // travellers per PNR in buildListTraveller.
        putRequestedTravellers(outputAddElement);
        processReco(reco, outputAddElement, outputAction);
    }

    /**
     * Copies each requested traveller's entries and flags the first traveller whose type code is
     * not INF as primary. For example, types INF, ADT and CHD give false, true and false; if every
     * traveller is INF, none is primary.
     */
    private void putRequestedTravellers(DataMap out) {
        DataList list = new DataList();
        out.put("LIST_TRAVELLER",list);
        boolean hasPrimary = false;
        Iterator it = m_requestedTravellers.iterator();
        while (it.hasNext()) {
            DataMap reqTraveller = (DataMap) it.next();
            DataMap outTraveller = new DataMap();
            list.add(outTraveller);
            outTraveller.putAll(reqTraveller);
            String code = reqTraveller.getDataMap("TRAVELLER_TYPE").getString("CODE"); 
            boolean isPrimary = false;
            if (!hasPrimary && !code.equals("INF")) {
                hasPrimary = true;
                isPrimary = true;
            }
            outTraveller.put("IS_PRIMARY_TRAVELLER", new Boolean(isPrimary));
        }
    }

    /**
     * The order matters: buildListTripPrice reads the LIST_PNR that buildListPNR puts into
     * outputAction, so it must run last.
     */
    private void processReco(DataMap reco, DataMap outputAddElement, DataMap outputAction) 
            throws TravelShopperException {
        buildProviderInfo(reco, outputAddElement, outputAction);
        buildListItinerary(reco, outputAddElement, outputAction);
        buildListPNR(reco, outputAddElement, outputAction);
        buildListTripPrice(outputAction);
    }

    /**
     * Provider data is optional; a missing PROVIDER_ID or dictionary entry leaves every provider
     * key out of both trees.
     */
    private void buildProviderInfo(DataMap reco, DataMap outputAddElement, DataMap outputAction) {
        Integer providerId = reco.getInteger("PROVIDER_ID");
        if (providerId==null) return;
        DataMap provider = m_dico.getElement("PROVIDER", providerId);
        if (provider==null) return;
        // The dictionary CODE is published as PROVIDER_URL, while ACTIVE_GDS is set only on the
        // add-element tree.
        outputAddElement.put("PROVIDER_URL",provider.getString("CODE"));
        outputAddElement.put("PROVIDER",provider.getString("NAME"));
        outputAction.put("PROVIDER_URL",provider.getString("CODE"));
        outputAction.put("PROVIDER",provider.getString("NAME"));
        outputAddElement.put("ACTIVE_GDS", GDSTool.TRAVEL_FUSION);
    }

    /**
     * Builds one itinerary per bound, in LIST_BOUND order, at the same index in both trees.
     */
    private void buildListItinerary(DataMap reco, DataMap outputAddElement, DataMap outputAction) {
        DataList listItineraryAddElement = new DataList();
        DataList listItineraryAction = new DataList();
        outputAddElement.put("LIST_ITINERARY", listItineraryAddElement);
        outputAction.put("LIST_ITINERARY", listItineraryAction);
        
        DataList listBound = reco.getDataList("LIST_BOUND");
        Iterator it_bound = listBound.iterator();
        while (it_bound.hasNext()) {
            DataMap bound = (DataMap) it_bound.next();
            // Each bound's LIST_ELEMENT is read as a single map, and its ELEMENT_ID selects the
            // dictionary element that holds the segment details.
            DataMap bound_element_dm = bound.getDataMap("LIST_ELEMENT");
            Integer bound_element_id = bound_element_dm.getInteger("ELEMENT_ID");
            DataMap bound_element_dico = 
                    m_dico.getElement("ELEMENT", bound_element_id); 
            DataMap itineraryAddElement = new DataMap();
            DataMap itineraryAction = new DataMap();
            listItineraryAddElement.add(itineraryAddElement);
            listItineraryAction.add(itineraryAction);
            buildElement(bound_element_dico, bound_element_dm, itineraryAddElement, itineraryAction);
        }
    }

    /**
     * Segment details come from the dictionary element, while cabins come from the bound's own
     * element map. The two lists are paired by index, so the cabin list must have at least as many
     * entries as the dictionary segment list.
     */
    private void buildElement(DataMap bound_element_dico, DataMap bound_element_dm, 
            DataMap itineraryAddElement, DataMap itineraryAction) {
        DataList srcSegments = bound_element_dico.getDataList("LIST_SEGMENT");
        DataList srcSegmentsCabin = bound_element_dm.getDataList("LIST_SEGMENT");
        DataList dstSegments = new DataList();
        // The same segment list goes into both trees; the action tree wraps it in an ELEMENT map,
        // so segments built below appear in both views.
        itineraryAddElement.put("LIST_SEGMENT", dstSegments);
        DataMap element = new DataMap();
        element.put("LIST_SEGMENT", dstSegments);
        itineraryAction.put("ELEMENT", element);
        for (int i=0;i<srcSegments.size();i++) {
            DataMap srcSeg = srcSegments.getDataMapAt(i);
            DataMap srcSegCabin = srcSegmentsCabin.getDataMapAt(i);
            DataMap dstSeg = new DataMap();
            dstSegments.add(dstSeg);
            buildSegment(srcSeg, srcSegCabin, dstSeg);
        }
    }

    /**
     * Resolves the segment's CARRIER_ID into a dictionary carrier entry and takes locations,
     * airline, flight number and dates from it; any value that is absent is skipped rather than
     * stored as null.
     */
    private void buildSegment(DataMap srcSeg, DataMap srcSegCabin, DataMap dstSeg) {
        Integer carrierId = srcSeg.getInteger("CARRIER_ID");
        DataMap carrier = m_dico.getElement("CARRIER", carrierId);
        putInfoFromDico(dstSeg, "B_LOCATION", "LOCATION", carrier, "B_LOCATION_ID");
        putInfoFromDico(dstSeg, "E_LOCATION", "LOCATION", carrier, "E_LOCATION_ID");
        putInfoFromDico(dstSeg, "AIRLINE", "SUPPLIER", carrier, "SUPPLIER_ID");
        putInfo(dstSeg, "FLIGHT_NUMBER", carrier, "CARRIER_NUMBER");
        putInfo(dstSeg, "B_DATE", carrier, "B_DATE");
        putInfo(dstSeg, "E_DATE", carrier, "E_DATE");
        // Each segment gets exactly one cabin entry, holding only the CODE of the CABIN dictionary
        // entry named by the cabin map's CABIN_ID.
        DataList dstListCabin = new DataList();
        dstSeg.put("LIST_CABIN", dstListCabin);
        DataMap dstCabinDM = new DataMap();
        dstListCabin.add(dstCabinDM);
        putInfoFromDicoField(dstCabinDM, "CABIN", "CABIN", "CODE", 
                srcSegCabin.getDataMap("LIST_CABIN"), "CABIN_ID");
    }

    /**
     * Builds a single PNR whose price list has one entry per output currency, then attaches the
     * traveller breakdown that divides those prices.
     */
    private void buildListPNR(DataMap reco, DataMap outputAddElement, DataMap outputAction) 
            throws TravelShopperException {
        // get exchange rates lookup
        CachedCurrencyTools cachedCurrencyTools =
            new CachedCurrencyTools(m_siteContext);

        // read PNR portion
        DataMap srcPNR = reco.getDataMap("LIST_PNR");
    
        // output
        DataList dstListPNRAddElement = new DataList();
        DataList dstListPNRAction = new DataList();
        outputAddElement.put("LIST_PNR", dstListPNRAddElement);
        outputAction.put("LIST_PNR", dstListPNRAction);
        DataMap dstPNRAddElement = new DataMap();
        DataMap dstPNRAction = new DataMap();
        dstListPNRAddElement.add(dstPNRAddElement);
        dstListPNRAction.add(dstPNRAction);
        // The same price list is placed in both PNR views, so entries added in the loop below
        // appear in both.
        DataList dstListPNRPrice = new DataList();
        dstPNRAddElement.put("LIST_PNR_PRICE", dstListPNRPrice);
        dstPNRAction.put("LIST_PNR_PRICE", dstListPNRPrice);
        // LIST_PNR_PRICE is priced in the recommendation's CURRENCY_CODE, while PRICE_NATIVE is
        // priced in the currency whose code comes from the dictionary via CURRENCY_ID.
        DataMap srcPNRPrice = srcPNR.getDataMap("LIST_PNR_PRICE");
        String srcPNRPriceCurrencyCode = reco.getString("CURRENCY_CODE");
        DataMap srcPriceNative = srcPNR.getDataMap("PRICE_NATIVE");
        String srcPNRPriceNativeCurrencyCode = 
            m_dico.getElement("CURRENCY",
                    srcPriceNative.getInteger("CURRENCY_ID"))
                .getString("CODE");

        // Holds the native currency last and, when a service fee is set up, the point-of-sale
        // currency first.
        List outputCurrencyList = getOutputCurrencyList(srcPNRPriceNativeCurrencyCode);
        List feeList = getFeeList();

        // iterate through list of currencies and create a PNR price entry for each
        DataMap srcPrice = null;
        String srcCurrencyCode = null;
        // Picks a source price for each output currency. With CURRENCY_CODE EUR, native USD and
        // outputs [GBP, USD]: GBP matches neither, so the native price is converted USD to GBP.
        // USD matches the native code, so the native price is used with USD on both sides. An
        // output of EUR would take LIST_PNR_PRICE with EUR on both sides.
        for (int i = 0; i < outputCurrencyList.size(); i++) {
            DataMap PNRPrice = new DataMap();
            dstListPNRPrice.add(PNRPrice);
            String outputCurrencyCode = (String) outputCurrencyList.get(i);
            
            // init as appropriate
            srcPrice = srcPriceNative;
            srcCurrencyCode = outputCurrencyCode;

            // our source price may either be the same as our output price
            if (outputCurrencyCode.equalsIgnoreCase(srcPNRPriceCurrencyCode)) {
                srcPrice = srcPNRPrice;
            }
            // or different than our output price; either different or same as our base
            // currency. If necessary, reset our source currency
            else if (!outputCurrencyCode.equalsIgnoreCase(srcPNRPriceNativeCurrencyCode)) {
                srcCurrencyCode = srcPNRPriceNativeCurrencyCode;
            }

            // The fee is added only to the first entry, which is the point-of-sale currency when
            // one was added, else the native currency; every later entry gets a fee of 0, so its
            // TOTAL_AMOUNT equals its AMOUNT.
            float feeAmount = 0;
            // set fees for our first PNR price
            if (i == 0 && feeList != null && feeList.size() > 0) {
                DataList listFee = new DataList(); 
                PNRPrice.put("LIST_FEE", listFee);
                for (Iterator iterator = feeList.iterator(); iterator.hasNext();) {
                    Fee currentFee = (Fee) iterator.next();
                    // Fees are summed after conversion into the output currency, so the total is
                    // in the same currency as the price.
                    feeAmount += buildPNRPriceFee(
                            listFee
                            , currentFee
                            , outputCurrencyCode
                            , cachedCurrencyTools);
                }
            }


            buildPNRPriceCore(
                    PNRPrice
                    , srcPrice
                    , srcCurrencyCode
                    , outputCurrencyCode
                    , feeAmount
                    , cachedCurrencyTools);
        }

        // Runs after the loop because buildListTraveller reads the finished LIST_PNR_PRICE from
        // dstPNRAction.
        buildListTraveller(dstPNRAction, dstPNRAddElement);
    }

    /**
     * Adds one fee entry with a single value converted from the fee's currency into the output
     * currency, and returns that converted value. For example, 10 at a rate of 1.2 stores and
     * returns 12.0. A null or NaN rate throws, which aborts the whole process call.
     */
    private float buildPNRPriceFee(
            DataList listFee
            , Fee currentFee
            , String outputCurrencyCode
            , CachedCurrencyTools cachedCurrencyTools) throws TravelShopperException {
        DataMap fee = new DataMap();
        listFee.add(fee);
        DataMap type = new DataMap();
        DataList listValue = new DataList();
        fee.put("TYPE", type);
        fee.put("LIST_VALUE", listValue);
        DataMap feeValue = new DataMap();
        listValue.add(feeValue);
        DataMap feeValueType = new DataMap();
        feeValue.put("TYPE", feeValueType);

        type.put("CODE", currentFee.getType());
        // The value type code is always 0, whatever the fee type is.
        feeValueType.put("CODE",Integer.valueOf(0));
        Float exchangeRate = cachedCurrencyTools
            .calculateExchangeRate(currentFee.getCurrencyCode(), outputCurrencyCode);
        if (exchangeRate != null && !exchangeRate.isNaN()) {
            Float feeValueValue = new Float(
                    currentFee.getAmount().floatValue() * exchangeRate.floatValue());
            feeValue.put("VALUE", feeValueValue);
            // Here CURRENCY is a plain code string, whereas the price entry built in
            // buildPNRPriceCore stores a map with a code and a name.
            fee.put("CURRENCY", outputCurrencyCode);
            return feeValueValue.floatValue();
        } else {
            StringBuffer messageBuffer = new StringBuffer(40);
            messageBuffer.append("No exchange rate between these currencies: ")
                .append(currentFee.getCurrencyCode())
                .append('|')
                .append(outputCurrencyCode);
            throw new TravelShopperException(messageBuffer.toString());
        }
    }

    /**
     * Computes AMOUNT as the rate times the source AMOUNT, and TOTAL_AMOUNT as AMOUNT plus the
     * fee; AMOUNT_WITHOUT_TAX repeats AMOUNT. For example, a source of 100 at a rate of 0.9 with a
     * fee of 12 gives 90, 102 and 90. A null or NaN rate throws.
     */
    private void buildPNRPriceCore(
            DataMap PNRPrice
            , DataMap srcPrice
            , String srcCurrencyCode
            , String outputCurrencyCode
            , float feeAmount
            , CachedCurrencyTools cachedCurrencyTools) throws TravelShopperException {
        DataMap currency = new DataMap();

        Float exchangeRate = cachedCurrencyTools
            .calculateExchangeRate(srcCurrencyCode, outputCurrencyCode);
        if (exchangeRate != null && !exchangeRate.isNaN()) {
            Float amount = new Float(exchangeRate.floatValue() * srcPrice.getFloat("AMOUNT").floatValue());
            PNRPrice.put("AMOUNT", amount);
            PNRPrice.put("TOTAL_AMOUNT",new Float(amount.floatValue() + feeAmount));
            PNRPrice.put("AMOUNT_WITHOUT_TAX", amount);
            currency.put("CODE",outputCurrencyCode);
            currency.put("NAME",decodeCurrencyCode(outputCurrencyCode));
            PNRPrice.put("CURRENCY", currency);
        } else {
            StringBuffer messageBuffer = new StringBuffer(40);
            messageBuffer.append("No exchange rate between these currencies: ")
                .append(srcCurrencyCode)
                .append('|')
                .append(outputCurrencyCode);
            throw new TravelShopperException(messageBuffer.toString());
        }
    }

    /**
     * The native code starts at index 0 and is pushed to index 1 if a point-of-sale code is
     * inserted ahead of it.
     */
    private List getOutputCurrencyList(String nativeCurrencyCode) 
        throws TravelShopperException{
        // Prepare the currency list for all our pnr prices in listPNRPrice.
        // The native currency is always in this list
        ArrayList outputCurrencyList = new ArrayList();
        outputCurrencyList.add(0, nativeCurrencyCode);
        // If necessary, add the point of sale currency in front of the currency list
        Float webFaresServiceFeesAmount = null;
        // A missing key is only logged and leaves the amount null, so no point-of-sale currency is
        // added; a remote failure throws instead.
        try {
            webFaresServiceFeesAmount =
                m_siteContext.getFloatParameter("SITE_SERVICE_FEE_WF_AMNT");
        } catch (KeyNotFoundException e) {
            processKeyNotFoundException("SITE_SERVICE_FEE_WF_AMNT", e);
        } catch (RemoteException e) {
            processRemoteException("SITE_SERVICE_FEE_WF_AMNT", e);
        }
        // The point-of-sale currency is added only when the service-fee amount is set and not NaN,
        // and only when that currency is non-empty and differs, ignoring case, from the native
        // code.
        if (webFaresServiceFeesAmount != null && !webFaresServiceFeesAmount.isNaN()) {
            String pointOfSaleCurrencyCode = getPointOfSaleCurrencyCode();
            if (pointOfSaleCurrencyCode != null  
                    && pointOfSaleCurrencyCode.length() > 0
                    && !pointOfSaleCurrencyCode.equalsIgnoreCase(
                            (String) outputCurrencyList.get(0))) {
                outputCurrencyList.add(0, pointOfSaleCurrencyCode);
            }
        }

        return outputCurrencyList;
    }

    /**
     * Resolves the site's point of sale into a currency code, returning null when no point of sale
     * is available.
     */
    private String getPointOfSaleCurrencyCode() throws TravelShopperException {
        String pointOfSale = null;
        String pointOfSaleCurrency = null;

        try {
            try {
                pointOfSale = m_siteContext.getStringParameter("SITE_POINT_OF_SALE");
            } catch (RemoteException e) {
                processRemoteException("SITE_POINT_OF_SALE", e);
            }
            // A point of sale of * means the first two characters of SITE_OFFICE_ID are used
            // instead.
            if ("*".equals(pointOfSale)) {
                // retrieve office id
                try {
                    pointOfSale =
                        m_siteContext.getStringParameter("SITE_OFFICE_ID").substring(0, 2);
                } catch (RemoteException e) {
                    processRemoteException("SITE_OFFICE_ID", e);
                }
            }
        } catch (KeyNotFoundException e) {
            processKeyNotFoundException(e.getKey(), e);
        }

        // get currency based from point of sale
        if (pointOfSale != null && pointOfSale.length() > 0) {
            // The currency comes from the fare database using the point-of-sale value as a city.
            pointOfSaleCurrency = FareDatabaseHandler.getCurrencyFromCity(pointOfSale);
        }

        return pointOfSaleCurrency;
    }

    /**
     * Returns either an empty list or exactly one fee of type 50, built from the site's
     * service-fee amount and currency parameters.
     */
    private List getFeeList()
    throws TravelShopperException{
        List feeList = new ArrayList();
        Float webFaresServiceFeesAmount = null;
        try {
            // A missing amount key jumps straight to the outer catch, so the currency is never
            // read and the list stays empty.
            try {
                webFaresServiceFeesAmount =
                    m_siteContext.getFloatParameter("SITE_SERVICE_FEE_WF_AMNT");
            } catch (RemoteException e) {
                processRemoteException("SITE_SERVICE_FEE_WF_AMNT", e);
            }

            String webFaresServiceFeesCurrency = null;
            try {
                webFaresServiceFeesCurrency =
                    m_siteContext.getStringParameter("SITE_SERVICE_FEE_WF_CCY");
            } catch (RemoteException e) {
                processRemoteException("SITE_SERVICE_FEE_WF_CCY", e);
            }

            // if we have an amount and a currency, we have a fee
            if (webFaresServiceFeesAmount != null && !webFaresServiceFeesAmount.isNaN()
             && webFaresServiceFeesCurrency != null && webFaresServiceFeesCurrency.length() > 0) {
                feeList.add(new Fee(webFaresServiceFeesAmount, 
                                    webFaresServiceFeesCurrency,
                                    Integer.valueOf(50)));
            }
        } catch (KeyNotFoundException e) {
            processKeyNotFoundException(e.getKey(), e);
        }
        return feeList;
    }

    /**
     * Carries a fee's amount, currency code and type code; the values are set once by the
     * constructor and only read afterwards.
     */
    private class Fee {
        Integer type;
        Float amount;
        String currencyCode;
        
        public Fee(Float amount, String currencyCode, Integer type) {
            this.amount = amount;
            this.currencyCode = currencyCode;
            this.type = type;
        }
        public Float getAmount() {
            return amount;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public Integer getType() {
            return type;
        }

    }

    /**
     * Puts all travellers into a single traveller-type group coded ADT, whatever their own codes,
     * which are kept in REQUESTED_TRAVELLER_TYPE. It then derives one per-traveller price from
     * each PNR price.
     */
    private void buildListTraveller(DataMap pnrAction, DataMap pnrAddElement) 
    {
        int nbTravellers;
        DataList listTravellerType = new DataList();
        pnrAction.put("LIST_TRAVELLER_TYPE",listTravellerType);
        pnrAddElement.put("LIST_TRAVELLER_TYPE", listTravellerType);
        DataMap travellerType = new DataMap();
        listTravellerType.add(travellerType);
        DataMap dm = new DataMap();
        dm.put("CODE", "ADT");
        dm.put("NAME", decodeTravellerType("ADT"));
        travellerType.put("TRAVELLER_TYPE", dm);
        nbTravellers = 0;

        boolean hasPrimary = false;
        DataList listTraveller = new DataList();
        travellerType.put("LIST_TRAVELLER",listTraveller);
        Iterator it = m_requestedTravellers.iterator();
        while (it.hasNext()) {
            // Counts every requested traveller, plus one more for each traveller flagged
            // HAS_INFANT; this count is the divisor for per-traveller prices.
            nbTravellers++;
            DataMap reqTraveller = (DataMap) it.next();
            DataMap traveller = new DataMap();
            listTraveller.add(traveller);
            Boolean hasInfant;
            // An absent HAS_INFANT is treated as false and stored explicitly, so every output
            // traveller carries the flag.
            if (reqTraveller.isThere("HAS_INFANT")) {
                hasInfant = reqTraveller.getBoolean("HAS_INFANT");
            } else {
                hasInfant = new Boolean(false);
            }
            // an accompanying infant counts as one more traveller
            if (hasInfant.booleanValue()) {
                nbTravellers++;
            }
            traveller.put("HAS_INFANT", hasInfant);
            DataMap reqTravellerType = new DataMap();
            traveller.put("REQUESTED_TRAVELLER_TYPE", reqTravellerType);
            String code = reqTraveller.getDataMap("TRAVELLER_TYPE").getString("CODE"); 
            reqTravellerType.put("CODE", code);
            reqTravellerType.put("NAME", decodeTravellerType(code));
            boolean isPrimary = false;
            // Applies the same primary rule as putRequestedTravellers, so both trees pick the same
            // primary traveller.
            if (!hasPrimary && !code.equals("INF")) {
                hasPrimary = true;
                isPrimary = true;
            }
            traveller.put("IS_PRIMARY_TRAVELLER", new Boolean(isPrimary));
        }

        DataList listTravellerTypePrice = new DataList();
        DataList listTravellerPrice = new DataList();
        travellerType.put("LIST_TRAVELLER_TYPE_PRICE",listTravellerTypePrice);
        travellerType.put("LIST_TRAVELLER_PRICE", listTravellerPrice);
        DataList listPNRPrice = pnrAction.getDataList("LIST_PNR_PRICE");
        Iterator it1 = listPNRPrice.iterator();        
        while (it1.hasNext()) {
        	DataMap pnrPrice = (DataMap) it1.next();
            // Each PNR price entry is also listed under LIST_TRAVELLER_TYPE_PRICE alongside the
            // per-traveller price built below.
            listTravellerTypePrice.add(pnrPrice);
            DataMap travellerPrice = new DataMap();
            listTravellerPrice.add(travellerPrice);
            if (pnrPrice.isThere("TYPE")) {
                travellerPrice.put("TYPE", pnrPrice.getString("TYPE"));
            }
            // Divides AMOUNT, which excludes the fee, by the traveller count. With two travellers,
            // one of them carrying an infant, the count is 3, so an AMOUNT of 90 gives 30 each.
            // TOTAL_AMOUNT repeats that value, so the fee is not spread over travellers.
            if (pnrPrice.isThere("AMOUNT")) {
                // update amounts ; because of infant
                Float amount = new Float(pnrPrice.getFloat("AMOUNT").floatValue() / nbTravellers);
                
                travellerPrice.put("AMOUNT", amount);
                travellerPrice.put("TOTAL_AMOUNT", amount);
                travellerPrice.put("AMOUNT_WITHOUT_TAX", amount);
            }
            if (pnrPrice.isThere("CURRENCY")) {
                travellerPrice.put("CURRENCY", pnrPrice.getDataMap("CURRENCY"));
            }
        }
        // NUMBER includes the counted infants.
        travellerType.put("NUMBER", Integer.valueOf(nbTravellers));
    }

    /**
     * Looks up the localized name for a traveller type code; on a SQL or remote failure it logs a
     * warning and falls back to Adult, so rendering continues.
     */
    private String decodeTravellerType(String code) {
        String result = "Adult";

        try {
            result = FareDatabaseHandler.getPaxTypeName(m_siteContext.getLanguageId(), code);
        } catch (SQLException sqlException) {
            if (s_logger.isWarnEnabled()) { s_logger.warn("Traveller type decode failure!", sqlException); }
        } catch (RemoteException remoteException) {
            if (s_logger.isWarnEnabled()) { s_logger.warn("Traveller type decode failure!", remoteException); }
        }

        return result;
    }

    private String decodeCurrencyCode(String currencyCode){
        return FareDatabaseHandler.getCurrencyName(m_siteContext, currencyCode);
    }

    /**
     * Publishes the first PNR's price list as LIST_TRIP_PRICE; it is the same list object, and it
     * needs buildListPNR to have run first.
     */
    private void buildListTripPrice(DataMap outputAction) {
        DataMap pnr = outputAction.getDataList("LIST_PNR").getDataMapAt(0);
        DataList listPNRPrice = pnr.getDataList("LIST_PNR_PRICE");
        outputAction.put("LIST_TRIP_PRICE", listPNRPrice);
    }

    /**
     * Stores a dictionary entry under destTag, leaving destTag unset when the ID or the entry is
     * missing.
     */
    private void putInfoFromDico(DataMap dest, String destTag, String dicoName, DataMap src, String elementIdTag) 
    {
    	Integer elementId = src.getInteger(elementIdTag);
    	if (elementId==null) return;
    	DataMap element = m_dico.getElement(dicoName, elementId);
    	if(element==null) return;
        // A LOCATION entry with a LOCATION_CODE is replaced by the map that LocationDecoder
        // returns for that code; without a code, the raw dictionary entry is stored.
        if (dicoName.equals("LOCATION")) {
        	LocationDecoder decodeLocation = new LocationDecoder();
        	String code = element.getString("LOCATION_CODE");
            if (code!=null) element = decodeLocation.decodeLocation(code, m_siteContext);
        }
        dest.put(destTag, element);
    }

    /**
     * Like putInfoFromDico, but stores only one field of the entry and skips the key when that
     * field is null.
     */
    private void putInfoFromDicoField(DataMap dest, String destTag, String dicoName, String fieldName, DataMap src, String elementIdTag) 
    {
    	Integer elementId = src.getInteger(elementIdTag);
    	if (elementId==null) return;
    	DataMap element = m_dico.getElement(dicoName, elementId);
    	if(element==null) return;
        Object field = element.get(fieldName);
        if (field==null) return;
        dest.put(destTag, field);
    }

    /**
     * Copies a value only when it is present, so absent source keys stay absent rather than being
     * stored as null.
     */
    private void putInfo(DataMap dest, String destTag, DataMap src, String srcTag) 
    {
        Object info = src.get(srcTag);
        if (info==null) return;
        dest.put(destTag, info);
    }

    /**
     * Logs to both the error log and the functional log and returns normally, so the caller
     * continues with the parameter left null.
     */
    private void processKeyNotFoundException(
    		String siteParameter, Throwable t) {
    	String message = new StringBuffer(50)
		.append("Missing site parameter: ")
		.append(siteParameter).toString();
    	
    	s_logger.error(
    			message
    			, t);
    	FunctionalLogger.log(
    			this
    			, 23
    			, "FareReview"
    			, 0
    			, message);
    }

    /**
     * Always throws, wrapping the cause with the parameter name, so a remote failure on any site
     * parameter aborts the whole review.
     */
    private void processRemoteException(
			String siteParameter, Throwable t) throws TravelShopperException {
        StringBuffer messageBuffer = new StringBuffer(100);
        messageBuffer.append("Unable to retrieve site parameter: ")
            .append(siteParameter)
            .append(" | ")
            .append(t.getMessage());

		throw new TravelShopperException(messageBuffer.toString(), t);
    }
}
