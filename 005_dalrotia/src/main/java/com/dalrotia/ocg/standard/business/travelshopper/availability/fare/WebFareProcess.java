/*
 * Turns a travel-shopper search into an asynchronous web-fare search and turns the service's
 * replies back into travel-shopper output. buildWebFaresSearchRequest converts the input in two
 * steps, first to LFS form and then to LCC form, and adds site settings along the way.
 * executeAsynchronousSearch starts the search through the located "Webfare" service and fetches
 * the first results. getAsynchronousResults can then be called again to poll for more. The
 * instance carries state between these calls: the complement info comes from
 * buildWebFaresSearchRequest, and the follow-up request and time-zone difference come from a
 * successful executeAsynchronousSearch. So the calls must run in that order on the same instance.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare;

import com.dalrotia.jcp.business.webfare.bean.WebfareException;
import com.dalrotia.jcp.business.webfare.bean.WebfareIF;
import com.dalrotia.jcp.business.webfare.configuration.WebFareProviderConfiguration;
import com.dalrotia.jcp.business.webfare.configuration.WebFareProviderConfigurationServiceProxy;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.LCCItinerarytoTSOutputConverter;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.LCCTransactiontoTSFDOutputConverter;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.LFStoLCCInputConverter2;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.TStoLFSInPolicyInputConverter;
import com.dalrotia.ocg.standard.util.toolsManager.TP_ICEWeatherTimeZone;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

public class WebFareProcess implements Serializable {
    // ================================================================ Variables
    private static Logger s_logger = LoggerFactory.getLogger(WebFareProcess.class);



    static final String USE_ALTERNATE_AIRPORTS_DEFAULT = "Y";

    static final String USE_WHITE_LABEL_RESULTS_DEFAULT = "N";

    /**
     * Stop count used when the site gives no SITE_WEBFARES_MAXSTOPS value; it is only sent when
     * the price filter flag is Y.
     */
    static final String MAX_CONNECTIONS_DEFAULT = "2";

    /**
     * MaxConnections value sent whenever the price filter flag is not Y, whatever the site's
     * max-stops setting says.
     */
    static final String MAX_CONNECTIONS_MAX_VALUE = "4";

    /**
     * Used when SITE_WEBFARES_PRICEFILTR is null; "N" turns off both the site max-stops value and
     * the filter price.
     */
    static final String WEBFARES_PRICEFILTR_DEFAULT = "N";

    static final String WEBFARES_LOWESTGDS_DEFAULT = "N";

    /**
     * Parsed with Float.parseFloat; with "0" the filter price equals the lowest GDS fare.
     */
    static final String MIN_PRICE_SAVINGS_DEFAULT = "0";

    /**
     * Applied only when reading SITE_USER_CURRENCY_CODE throws, not when it returns null.
     */
    static final String DISPLAY_CURRENCY_DEFAULT = "USD";

    /**
     * Written into ControlParameters.SearchTimeLimit of every request built by
     * addWebFaresSpecificData.
     */
    static final Integer SEARCH_TIME_LIMIT_DEFAULT = 60;

    /**
     * Cabin code set when the converted request has no CABIN.
     */
    static final String CABIN_DEFAULT = "R";

    /**
     * Cabin and traveller list taken from the LFS-form request; merged into every results response
     * in getAsynchronousResults so the output converters can see them.
     */
    private DataMap m_complementInfo;

    /**
     * Follow-up request built after a successful search start; every getAsynchronousResults call
     * sends this same map.
     */
    private DataMap m_searchResultRequest;

    /**
     * Destination offset minus origin offset, in minutes, for the first slice; passed to the
     * itinerary converter when results are built.
     */
    private int m_timeZoneDifference;

    /**
     * Formats the departure date, plus a time of day with milliseconds, into the string given to
     * the time-zone lookup.
     */
    private final SimpleDateFormat m_dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    // ==============================================================================
    public DataMap getResultRequest() {
        // Null until executeAsynchronousSearch has had a successful start on this instance.
        return m_searchResultRequest;
    }

    // ==============================================================================
    private void initializeComplementInfo(DataMap input) {
        s_logger.info("initializeComplementInfo(DataMap input)");
        // A new map on each call, so complement info from an earlier request is replaced, not
        // merged.
        m_complementInfo = new DataMap();
        String cabin = input.getString("CABIN");
        if (cabin == null) {
            cabin = CABIN_DEFAULT;
            // The default is also written back into the request so that the LFS-to-LCC conversion
            // that follows uses the same cabin as the complement info.
            input.put("CABIN", cabin);
        }
        m_complementInfo.put("CABIN", cabin);
        // Stores the same traveller list object found in the request.
        m_complementInfo.put("LIST_TRAVELLER", input.get("LIST_TRAVELLER"));

    } // end initializeComplementInfo()

    // ==============================================================================
    private boolean isExecuteAsynchronousWebFareItinerarySearchSuccessfull(DataMap output) {
        s_logger.info("isExecuteAsynchronousWebFareItinerarySearchSuccessfull(DataMap outut)");
        // True only when TransactionStatus is present and its Status is not FAIL in any letter
        // case. For example, "fail" gives false and any other status gives true. A null output or
        // a missing TransactionStatus counts as a failure.
        boolean result = false;
        if (output != null) {
            DataMap dmTransactionStatus = output.getDataMap("TransactionStatus");
            if (dmTransactionStatus != null) {
                if (!(dmTransactionStatus.getString("Status").equalsIgnoreCase("FAIL"))) {
                    result = true;
                }
            }
        }
        return result;
    } // end isExecuteAsynchronousWebFareItinerarySearchSuccessfull()

    // ==============================================================================
    private void initializeTimeZoneDifference(DataMap input) {
        // We need to get the time zone from the both origin and destination
        // Calendar month starts from 0 to 11 and the humans from 1 to 12
        DataMap sliceSpec = input.getDataList("SliceSpec").getDataMapAt(0);
        // Only the first slice is used, so on a multi-slice trip the difference always comes from
        // the first origin and destination.
        String origin = sliceSpec.getString("Origin");
        // The calendar starts at the current moment and only its date fields are overwritten
        // below, so the time of day in sTime is the current one; without a Date map the current
        // date is used.
        Calendar c = Calendar.getInstance();
        DataMap DepInfo = sliceSpec.getDataMap("DepartureInfo");
        if (DepInfo != null) {
            DataMap Date = DepInfo.getDataMap("Date");
            if (Date != null) {
                // Calendar months are zero-based, so input month 12 becomes 11 and month 1 becomes
                // 0.
                c.set(Date.getInteger("year").intValue(), Date.getInteger("month").intValue() - 1, Date
                        .getInteger("day").intValue());
            }
        }
        String sTime = m_dateParser.format(c.getTime());
        String destination = sliceSpec.getString("Destination");
        int timeZoneOrigin = TP_ICEWeatherTimeZone.getTimeZoneOffsetInMinutes(origin, sTime);
        int timeZoneDestination = TP_ICEWeatherTimeZone.getTimeZoneOffsetInMinutes(destination, sTime);
        // For example, an origin offset of -300 and a destination offset of 60 give a difference
        // of 360 minutes.
        m_timeZoneDifference = timeZoneDestination - timeZoneOrigin;
    } // end initializeTimeZoneDifference()

    // ==============================================================================
    public void initialize(SiteContext siteContext) throws TravelShopperException {
        // Only logs; it sets no state, so the instance is still prepared by
        // buildWebFaresSearchRequest and executeAsynchronousSearch.
        s_logger.info("initialize(SiteContext siteContext)");
    }

    // ==============================================================================
    public void addWebFaresSpecificData(DataMap input, Float lowestGDSFare, SiteContext siteContext) {
        // Writes site-driven qualifiers and control parameters into the LCC request in place.
        // Before each site read, DBresourceName is set so that a KeyNotFoundException,
        // RemoteException or SQLException becomes a MissingResourceException naming the last
        // resource recorded.
        s_logger.info("addWebFaresSpecificData(DataMap input)");
        // Name of the site resource being read, reported if reading fails
        String DBresourceName = null;
        try {
            // Every write below goes into this nested map, so the converted request must already
            // contain SearchQualifiers.
            DataMap searchQualifiers = input.getDataMap("SearchQualifiers");

            // UseAlternateAirports: from the site multi-airport parameter
            DBresourceName = "SITE_WEBFARES_ALTERNAIRP";
            Boolean bUseMultiAirport;
            // Any exception from this lookup is caught and treated as false, so it never reaches
            // the outer handlers.
            try {
                bUseMultiAirport = siteContext.getBooleanParameter("SITE_MULTI_AIRPORT");
            } catch (Exception ex) {
                bUseMultiAirport = Boolean.FALSE;
            }
            // Stored as a Boolean object, unlike the Y/N strings used for the other qualifiers.
            searchQualifiers.put("UseAlternateAirports", bUseMultiAirport);

            // UseWhiteLabelResults: not in the site context, hard coded
            searchQualifiers.put("UseWhiteLabelResults", "N");

            // The price filter flag also decides which MaxConnections value is used
            DBresourceName = "SITE_WEBFARES_PRICEFILTR";
            String webfaresPriceFilterFlag = siteContext.getStringParameter("SITE_WEBFARES_PRICEFILTR");
            if (null == webfaresPriceFilterFlag) {
                // A null flag is treated as "N"; non-null values are compared in upper case, so
                // "y" counts as Y.
                webfaresPriceFilterFlag = WEBFARES_PRICEFILTR_DEFAULT;
            }

            // A MaxConnections value already in the input is kept
            if (!searchQualifiers.isThere("MaxConnections")) {
                DBresourceName = "SITE_WEBFARES_MAXSTOPS";
                String webfaresMaxConnections = siteContext.getStringParameter("SITE_WEBFARES_MAXSTOPS");
                if (null == webfaresMaxConnections) {
                    webfaresMaxConnections = MAX_CONNECTIONS_DEFAULT;
                }

                // With flag "y" and no MAXSTOPS value the result is "2"; with flag "N" it is "4"
                // even if MAXSTOPS is set.
                if (webfaresPriceFilterFlag.toUpperCase().equals("Y")) {
                    searchQualifiers.put("MaxConnections", webfaresMaxConnections);
                } else {
                    searchQualifiers.put("MaxConnections", MAX_CONNECTIONS_MAX_VALUE);
                }
            }

            // Set the LowestGDS flag
            DBresourceName = "SITE_WEBFARES_LOWESTGDS";
            String webfaresLowestGDSPriceFilterFlag = siteContext.getStringParameter("SITE_WEBFARES_LOWESTGDS");
            if (null == webfaresLowestGDSPriceFilterFlag) {
                // Null means the lowest-GDS filter is off; the filter price is computed only when
                // both this flag and the price filter flag are Y.
                webfaresLowestGDSPriceFilterFlag = WEBFARES_LOWESTGDS_DEFAULT;
            }

            // Set the minimum price savings
            DBresourceName = "SITE_WEBFARES_MINPRICESAV";
            String webfaresMinimumPriceSavings = siteContext.getStringParameter("SITE_WEBFARES_MINPRICESAV");
            if (null == webfaresMinimumPriceSavings) {
                webfaresMinimumPriceSavings = MIN_PRICE_SAVINGS_DEFAULT;
            }

            // Now check the pricefilter and set this to the lowest GDS value if necessary
            float tmpLowestPrice = 0;
            float tmpMinSavings = 0;
            float tmpFilterPrice = 0;
            if (webfaresPriceFilterFlag.toUpperCase().equals("Y") && (webfaresLowestGDSPriceFilterFlag.toUpperCase().equals("Y"))) {

                // lowestGDSFare is unboxed here, so it must be non-null whenever both flags are Y.
                tmpLowestPrice = lowestGDSFare.floatValue();
                // Calculate a new pricefilter amount if using lowest price filter.
                tmpMinSavings = Float.parseFloat(webfaresMinimumPriceSavings);
                // For example, a lowest fare of 250 and savings of "20" give 230; savings of "300"
                // give -50, which the check below clamps to 0.
                tmpFilterPrice = tmpLowestPrice - tmpMinSavings;

                if (tmpFilterPrice <= 0) {
                    tmpFilterPrice = 0;
                }
            }


            // Set the Swabiz code if in the Site Context
            DBresourceName = "SITE_WEBFARES_SWABIZ";
            String webfaresSwabiz = siteContext.getStringParameter("SITE_WEBFARES_SWABIZ");
            // An empty code is treated the same as a missing one: no SpecialProgramCodes is added.
            if (webfaresSwabiz != null && webfaresSwabiz.length() > 0) {
                DataMap specialProgramCodes = new DataMap();
                specialProgramCodes.put("SwabizCode", webfaresSwabiz);
                searchQualifiers.put("SpecialProgramCodes", specialProgramCodes);
            }

            // A failed lookup here is reported under the resource name last set, which is still
            // SITE_WEBFARES_SWABIZ.
            DataList loginProviderList = siteContext.getList("SITE_WEBFARES_LOGIN_PROVIDER_LIST");
            if (loginProviderList != null) {
                // Check for non empty list
                if (loginProviderList.size() > 0) {
                    // Retrieve HashMap from webfares providers
                    HashMap hmWF = new HashMap();
                    WebFareProviderConfigurationServiceProxy wfProviderConfProxy = new WebFareProviderConfigurationServiceProxy(siteContext);
                    // Builds a map from provider code to provider name for enabled providers with
                    // B2B login; if two configurations share a code, the later name wins.
                    List<WebFareProviderConfiguration> wfB2BProviders = wfProviderConfProxy.getEnabledProvidersWithB2BLogin(null);

                    DBresourceName = "PSGetWebFaresLoginProvider";
                    for (WebFareProviderConfiguration wfConfig : wfB2BProviders) {
                        hmWF.put(wfConfig.getProviderCode(), wfConfig.getProviderName());
                    }

                    // Create the DataMap for Special Access info
                    DataMap loginList = new DataMap();
                    // Each row is a DataList with at least eight columns: column 0 holds the
                    // provider code, columns 1 to 6 the login fields in the order copied below,
                    // and column 7 the Y flag.
                    for (int i = 0; i < loginProviderList.size(); i++) {
                        DataList dlTemp = loginProviderList.getDataListAt(i);

                        // Only entries whose flag in column 7 is Y
                        if ("Y".equalsIgnoreCase(dlTemp.getStringAt(7))) {
                            // Retrieve the provider name for the code from hm
                            String provName = (String) hmWF.get(dlTemp.getAt(0));
                            if (provName != null && provName.length() > 0) {
                                DataMap providers = new DataMap();
                                providers.put("ProviderName", provName);
                                providers.put("AgencyID", dlTemp.getStringAt(1));
                                providers.put("Password", dlTemp.getStringAt(2));
                                providers.put("AgentID", dlTemp.getStringAt(3));
                                providers.put("CorporateID", dlTemp.getStringAt(4));
                                providers.put("LocalNumber", dlTemp.getStringAt(5));
                                providers.put("EMailAddress", dlTemp.getStringAt(6));

                                // Added with add rather than put, under the same key Provider for
                                // every row that qualifies.
                                loginList.add("Provider", providers);
                            } // end if (prov name exists in webfares)
                        } // end if (flag = Y).
                    } // end for ()

                    s_logger.debug(" SpecialAccess DataMap built");
                    // Set whenever the site list is non-empty, even if no row qualified and
                    // loginList is empty.
                    searchQualifiers.put("SpecialAccessInfo", loginList);
                } // end if list not empty
            } // end if list not null


            // Fixed search time limit
            DataMap controlParameters = new DataMap();
            controlParameters.put("SearchTimeLimit", SEARCH_TIME_LIMIT_DEFAULT);
            // A fresh ControlParameters map is put on every call, so any value previously stored
            // under that key is not kept.
            input.put("ControlParameters", controlParameters);

            // Put FilterPriceMaximum into searchQualifiers only when set
            if (webfaresPriceFilterFlag.toUpperCase().equals("Y") && (webfaresLowestGDSPriceFilterFlag.toUpperCase().equals("Y"))) {
                DecimalFormat formatter = new DecimalFormat("0.00");
                searchQualifiers.put("FilterPriceMaximum", formatter.format(tmpFilterPrice));
            }

            // Set up different types of provider list : included, excluded, none
            DBresourceName = "SITE_WEBFARES_PLISTTYPE";
            // "A" or null adds no provider list, "I" adds an include list, and any other value,
            // for example "X", adds an exclude list.
            String providerListType = siteContext.getStringParameter("SITE_WEBFARES_PLISTTYPE");
            if (null != providerListType) {
                if (!providerListType.equals("A")) {
                    DBresourceName = "SITE_WEBFARES_PROVIDER_LIST";
                    DataList providerList = FareDatabaseHandler.getWebfaresProviderList(siteContext);
                    DataMap providers = new DataMap();
                    providers.put("Provider", providerList);
                    if (providerListType.equals("I")) {
                        searchQualifiers.put("IncludeProviders", providers);
                    } else {
                        searchQualifiers.put("ExcludeProviders", providers);
                    }
                }
            }

            // Set up different types of supplier list : included, excluded, none
            DBresourceName = "SITE_WEBFARES_SLISTTYPE";
            // Same rule as the provider list: "A" or null adds nothing, "I" includes, and any
            // other value excludes.
            String supplierListType = siteContext.getStringParameter("SITE_WEBFARES_SLISTTYPE");
            if (null != supplierListType) {
                if (!supplierListType.equals("A")) {
                    DBresourceName = "SITE_WEBFARES_SUPPLIER_LIST";
                    DataList supplierList = FareDatabaseHandler.getWebfaresSupplierList(siteContext);
                    DataMap suppliers = new DataMap();
                    suppliers.put("Supplier", supplierList);
                    if (supplierListType.equals("I")) {
                        searchQualifiers.put("IncludeSuppliers", suppliers);
                    } else {
                        searchQualifiers.put("ExcludeSuppliers", suppliers);
                    }
                }
            }
        } catch (KeyNotFoundException knfe) {
            s_logger.error("Unexpected exception", knfe);
            // Rethrown as the unchecked MissingResourceException with SiteContext as the class and
            // the last recorded resource name as the key.
            throw new MissingResourceException(knfe.getMessage(), SiteContext.class.getName(), DBresourceName);
        } catch (RemoteException re) {
            s_logger.error("Unexpected exception", re);
            throw new MissingResourceException(re.getMessage(), SiteContext.class.getName(), DBresourceName);
        } catch (SQLException se) {
            s_logger.error("Unexpected exception", se);
            throw new MissingResourceException(se.getMessage(), SiteContext.class.getName(), DBresourceName);
        }
    }

    /**
     * When the site has multi-airport on, replaces each leg's begin and end airport with its
     * multi-airport city and marks that side as a city. A location with no city (null return) is
     * left as it is.
     */
    private void checkMultiAirportCities(DataMap input, SiteContext siteContext) {
        s_logger.info("addMultiAirportCities(DataMap input)");
        // When the site uses multi-airport, replace airports by their multi-airport city
        Boolean bUseMultiAirport = null;
        try {
            bUseMultiAirport = siteContext.getBooleanParameter("SITE_MULTI_AIRPORT");
        } catch (Exception ex) {
            // A failed lookup counts as multi-airport off, so no location is rewritten.
            bUseMultiAirport = Boolean.FALSE;
        }
        if (bUseMultiAirport != null && bUseMultiAirport.booleanValue()) {
            // LIST_DESTINATION is read only in this branch and is expected to be present when the
            // flag is true.
            DataList destListIn = input.getDataList("LIST_DESTINATION");
            String ret = null;
            for (int destListIndex = 0; destListIndex < destListIn.size(); destListIndex++) {
                DataMap destinationMap = destListIn.getDataMapAt(destListIndex);
                String departure = destinationMap.getString("B_LOCATION");
                String arrival = destinationMap.getString("E_LOCATION");
                try {
                    ret = FareDatabaseHandler.getMultiAirportCity(departure, siteContext);
                    if (ret != null) {
                        destinationMap.put("B_LOCATION", ret);
                        destinationMap.put("B_LOCATION_IS_CITY", Boolean.TRUE);
                    }

                    // ret is reused; it is reassigned before each check, so a departure city never
                    // leaks into the arrival.
                    ret = FareDatabaseHandler.getMultiAirportCity(arrival, siteContext);
                    if (ret != null) {
                        destinationMap.put("E_LOCATION", ret);
                        destinationMap.put("E_LOCATION_IS_CITY", Boolean.TRUE);
                    }
                } catch (Exception exception) {
                    // An exception on the departure lookup also skips the arrival lookup for that
                    // leg; the loop then goes on with the next leg.
                    s_logger.error("Problem accessing multi-airport global list", exception);
                }
            }
        }
    }

    // ==============================================================================
    public DataMap buildWebFaresSearchRequest(DataMap input, DataMap currency, Float lowestGDSFare, SiteContext siteContext) {
        // Pipeline order matters. The input becomes LFS form, the complement info is captured and
        // multi-airport cities are applied, and the currency is added. The result is then
        // converted to LCC form, and only after that are site qualifiers written, because
        // addWebFaresSpecificData targets the LCC SearchQualifiers.
        s_logger.info("buildWebFaresSearchRequest(DataMap input)");
        TStoLFSInPolicyInputConverter tsfdToLfsConverter = new TStoLFSInPolicyInputConverter();
        DataMap lfsRequest = tsfdToLfsConverter.convert(input);
        // complement the lfsRequest
        initializeComplementInfo(lfsRequest);
        checkMultiAirportCities(lfsRequest, siteContext);
        // Display currency: from the given currency, else from the site parameter
        DataMap dmCurrency = new DataMap();
        String currencyCode = null;
        // Priority is the CODE from the given currency, then the site parameter, then USD only if
        // that parameter lookup throws.
        if (currency != null) {
            currencyCode = currency.getString("CODE");
        }
        if (currencyCode == null) {
            try {
                currencyCode = siteContext.getStringParameter("SITE_USER_CURRENCY_CODE");
            } catch (Exception ex) {
                currencyCode = DISPLAY_CURRENCY_DEFAULT;
            }
        }
        dmCurrency.put("CODE", currencyCode);
        lfsRequest.put("CURRENCY", dmCurrency);

        LFStoLCCInputConverter2 lfsToLccConverter = new LFStoLCCInputConverter2();
        DataMap webFaresSearchRequest = lfsToLccConverter.convert(lfsRequest);
        addWebFaresSpecificData(webFaresSearchRequest, lowestGDSFare, siteContext);

        return webFaresSearchRequest;
    }

    // ==============================================================================
    public DataMap buildTSFDOutput(DataMap input, DictionaryList dictionary, SiteContext siteContext) {
        s_logger.info("buildTSFDOutput(DataMap input, DictionaryList dictionary)");
        LCCTransactiontoTSFDOutputConverter transactionConverter = new LCCTransactiontoTSFDOutputConverter();
        // Transaction data is converted first; itinerary data is merged in afterwards with putAll.
        DataMap TSFDOutput = transactionConverter.convert(input);
        boolean errorInOutput = false;
        // True when any LIST_MSG entry has type E; those entries also get their TEXT replaced from
        // the site's error table.
        errorInOutput = decodeErrorMessageText(TSFDOutput, siteContext);
        // With ItineraryOption the default paths are used. Otherwise a non-empty Outbound list is
        // converted with explicit source and target paths. If neither is present, only transaction
        // data and status are returned.
        if (input.isThere("ItineraryOption")) {
            LCCItinerarytoTSOutputConverter itineraryConverter = new LCCItinerarytoTSOutputConverter(m_timeZoneDifference);// it is in minutes
            TSFDOutput.putAll(itineraryConverter.convert(input, dictionary));
        } else {
            // No itinerary options: convert the outbound/inbound lists instead
            DataList listOutbound = input.getDataList("Outbound");
            if (listOutbound != null && listOutbound.size() > 0) {
                LCCItinerarytoTSOutputConverter itineraryConverter = new LCCItinerarytoTSOutputConverter(m_timeZoneDifference, new String[] { "Outbound[0]",
                        "Inbound[0]" }, new String[] { "OUTBOUND[0]", "INBOUND[0]" });
                TSFDOutput.putAll(itineraryConverter.convert(input, dictionary));
            }

        }
        // Status reflects only error messages, not whether itineraries were found: no options and
        // no E message still give SUCCESS.
        if (errorInOutput) {
            TSFDOutput.put("TX_STATUS", "FAIL");
        } else {
            TSFDOutput.put("TX_STATUS", "SUCCESS");// Possible value is FAIL or SUCCESS
        }

        return TSFDOutput;
    } // end buildTSFDOutput()

    // ==============================================================================
    public DataMap buildFailedTSFDOutput(DataMap input, SiteContext siteContext) {
        s_logger.info("buildFailedTSFDOutput(DataMap input)");
        // When input is null the result holds only TX_STATUS FAIL.
        DataMap FailedTSFDOutput = new DataMap();
        if (input != null) {
            LCCTransactiontoTSFDOutputConverter converter = new LCCTransactiontoTSFDOutputConverter();
            FailedTSFDOutput = converter.convert(input);
            // The returned error flag is ignored because the status is FAIL in every case.
            decodeErrorMessageText(FailedTSFDOutput, siteContext);
        }
        FailedTSFDOutput.put("TX_STATUS", "FAIL");
        return FailedTSFDOutput;
    } // end buildFailedTSFDOutput()

    // ==============================================================================
    public DataMap buildWebFaresSearchResultsRequest(DataMap webFareOutputDataMap, DataMap dmSearchInput) {
        DataMap WFSearchResultDM = new DataMap();

        // Carries the transaction parameters of the start response so that the follow-up requests
        // refer to the search that was started.
        WFSearchResultDM.put("TransactionParameters", webFareOutputDataMap.getDataMap("TransactionParameters"));
        // The original search input is merged after the transaction parameters are set.
        WFSearchResultDM.putAll(dmSearchInput);
        return WFSearchResultDM;
    } // end buildWebFaresSearchResultsRequest()

    // ==============================================================================
    public DataMap executeAsynchronousSearch(DataMap input, DictionaryList dictionary, SiteContext siteContext) throws TravelShopperException {
        // Starts the search. On success it stores the follow-up request and the time-zone
        // difference, then fetches the first results right away. On failure it builds failed
        // output from the start response. Service location and web-fare errors are wrapped in
        // TravelShopperException.
        s_logger.info("executeAsynchronousSearch(DataMap input, DictionaryList dictionary, SiteContext siteContext)");
        DataMap outputDataMap = null;
        try {
            WebfareIF webFareAvailability = null;
            // The service is looked up on every call, not kept on the instance.
            webFareAvailability = (WebfareIF) ServiceLocator.locateService("Webfare");
            DataMap lccOutputDataMap = webFareAvailability.searchAvailabilityStart(input, siteContext);
            boolean success = isExecuteAsynchronousWebFareItinerarySearchSuccessfull(lccOutputDataMap);
            if (success) {
                // Both fields must be set before getAsynchronousResults runs: it sends
                // m_searchResultRequest, and buildTSFDOutput passes m_timeZoneDifference to the
                // converter.
                m_searchResultRequest = buildWebFaresSearchResultsRequest(lccOutputDataMap, input);
                // Reads SliceSpec from the LCC-form input, that is, the request built by
                // buildWebFaresSearchRequest.
                initializeTimeZoneDifference(input);
                outputDataMap = getAsynchronousResults(dictionary, siteContext);
            } else {
                outputDataMap = buildFailedTSFDOutput(lccOutputDataMap, siteContext);
            }

            return outputDataMap;
        } catch (ServiceLocatorException sle) {
            throw new TravelShopperException("Error locating service", sle);
        } catch (WebfareException sle) {
            throw new TravelShopperException("Error in processing webfare", sle);
        }
    } // end executeAsynchronousSearch()

    // ==============================================================================
    public DataMap getAsynchronousResults(DictionaryList dictionary, SiteContext siteContext) throws TravelShopperException {
        // One poll of the running search using the stored follow-up request; it can be called
        // repeatedly after executeAsynchronousSearch and relies on m_complementInfo from
        // buildWebFaresSearchRequest.
        s_logger.info("getAsynchronousResults(DictionaryList dictionary, SiteContext siteContext)");
        DataMap outputDataMap = null;
        try {
            WebfareIF webFareAvailability = null;
            webFareAvailability = (WebfareIF) ServiceLocator.locateService("Webfare");
            DataMap lccOutputDataMap = webFareAvailability.searchAvailabilityUpdate(m_searchResultRequest, siteContext);
            // Merges cabin and traveller list into the response before conversion so the
            // converters find them beside the service data.
            lccOutputDataMap.putAll(m_complementInfo);
            // Carrier names are rewritten before conversion so the converted output carries the
            // site's airline names.
            straightenCarrierNames(lccOutputDataMap, siteContext);
            outputDataMap = buildTSFDOutput(lccOutputDataMap, dictionary, siteContext);

            return outputDataMap;
        } catch (ServiceLocatorException sle) {
            throw new TravelShopperException("Error locating service", sle);
        } catch (WebfareException sle) {
            throw new TravelShopperException("Error in processing web fare", sle);
        }
    } // end getAsynchronousResults()

    // ==============================================================================
    /**
     * Replaces carrier names with the site's airline descriptions.
     *
     * @param webFareOutputDataMap
     */
    private static void straightenCarrierNames(DataMap webFareOutputDataMap, SiteContext ctx) {
        s_logger.info("in straightenCarrierNames(DataMap lccOutputDataMap, SiteContext ctx)");

        if (s_logger.isDebugEnabled()) {
            s_logger.debug("straightenCarrierNames:: entering with " + webFareOutputDataMap);
        }
        // Walks ItineraryOption, SliceInfo and Segment, skipping null entries and empty lists at
        // each level, then decodes names once for all carriers collected.
        DataList options = webFareOutputDataMap.getAsDataList("ItineraryOption");
        if (options != null && options.size() > 0) {
            // Keyed by IATA carrier code; holds the first carrier map seen for each code, which
            // every segment with that code then shares.
            Map cache = new HashMap();
            for (Enumeration enumeration = options.elements(); enumeration.hasMoreElements();) {
                DataMap map = (DataMap) enumeration.nextElement();
                if (map == null) {
                    continue;
                }
                DataList sliceDL = map.getAsDataList("SliceInfo");
                if (sliceDL == null || sliceDL.size() < 1) {
                    continue;
                }

                for (Enumeration sliceEnum = sliceDL.elements(); sliceEnum.hasMoreElements();) {
                    DataMap sliceDM = (DataMap) sliceEnum.nextElement();
                    if (sliceDM == null) {
                        continue;
                    }
                    DataList segmentsDL = sliceDM.getAsDataList("Segment");
                    if (segmentsDL == null || segmentsDL.size() < 1) {
                        continue;
                    }
                    for (Enumeration segmentEnum = segmentsDL.elements(); segmentEnum.hasMoreElements();) {
                        DataMap segmentDM = (DataMap) segmentEnum.nextElement();
                        if (segmentDM == null) {
                            continue;
                        }
                        updateCarrierDM(segmentDM, cache);
                    } // end loop over segments
                } // end loop over slices
            } // end loop over itinerary options
            // Runs only when there are itinerary options; otherwise no carrier names are changed.
            decodeCarriers(cache, ctx);
        }
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("straightenCarrierNames:: exiting with " + webFareOutputDataMap);
        }
        if (s_logger.isInfoEnabled()) {
            s_logger.info("out straightenCarrierNames(DataMap lccOutputDataMap, SiteContext ctx)");
        }
    } // end straightenCarrierNames()

    private static void updateCarrierDM(DataMap segment, Map cache) {
        s_logger.debug("in updateCarrierDM(DataMap segment, Map cache)");
        // Segments with no Carrier map or an empty iataCarrierCode are left untouched.
        DataMap carrierDM = segment.getDataMap("Carrier");
        if (carrierDM != null) {
            String iataCode = carrierDM.getString("iataCarrierCode");
            if (iataCode != null && iataCode.length() > 0) {
                DataMap dm = (DataMap) cache.get(iataCode);
                if (dm == null) {
                    dm = carrierDM;
                    cache.put(iataCode, dm);
                }
                // Replaces the segment's carrier with the shared map, so a later segment's own
                // carrier fields give way to those of the first segment with the same code. One
                // name update in decodeCarriers then reaches them all.
                segment.put("Carrier", dm);
            }
        }
        s_logger.debug("out updateCarrierDM(DataMap segment, Map cache)");
    } // end updateCarrierDM()

    private static void decodeCarriers(Map cache, SiteContext ctx) {
        s_logger.info("in decodeCarriers(Map cache, SiteContext ctx)");
        try {
            if (s_logger.isInfoEnabled()) {
                s_logger.info("decodeCarriers:: cache size is " + cache.size());
            }
            if (s_logger.isDebugEnabled()) {
                s_logger.debug("decodeCarriers:: carrier cache is " + cache);
            }
            // Each row is a DataList with the IATA code in column 0 and the airline name in column
            // 1. A failed lookup is only logged as a warning, so carrier names stay as the service
            // sent them.
            DataList list = ctx.getList("NO_SL_AIRLINE_DESCRIPTION");
            if (list != null && list.size() > 0) {
                for (Enumeration enumeration = list.elements(); enumeration.hasMoreElements();) {
                    DataList decoding = (DataList) enumeration.nextElement();
                    String iataCode = decoding.getStringAt(0);
                    DataMap dm = (DataMap) cache.get(iataCode);
                    // Codes in the list that no segment uses are ignored; if a code appears twice
                    // in the list, the later name overwrites the earlier one.
                    if (dm != null) {
                        String airlineName = decoding.getStringAt(1);
                        dm.put("carrierName", airlineName);
                    }
                }
            }
        } catch (KeyNotFoundException knfe) {
            s_logger.warn("decodeCarriers:: cannot get GlobalList SiteContext.AIRLINE_DESCRIPTION");
        } catch (RemoteException re) {
            s_logger.warn("decodeCarriers:: cannot get GlobalList SiteContext.AIRLINE_DESCRIPTION");
        }
        s_logger.info("out decodeCarriers(Map cache, SiteContext ctx)");
    } // end decodeCarriers()

    // ==============================================================================
    private boolean decodeErrorMessageText(DataMap output, SiteContext siteContext) {
        s_logger.info("decodeErrorMessageText(DataMap output, SiteContext siteContext)");

        // Stays false unless some message has type E; messages of other types are neither
        // rewritten nor counted.
        boolean result = false;
        DataList listMsg = output.getAsDataList("LIST_MSG");
        if (listMsg != null) {
            for (int index = 0; index < listMsg.size(); index++) {
                DataMap error = listMsg.getDataMapAt(index);
                Integer errorNumber = error.getInteger("NUMBER");
                String errorType = error.getString("TYPE");
                if (errorType.equals("E")) // error
                {
                    result = true;
                    String errText = null;
                    try {
                        // A failed lookup is only logged, leaving errText null so the entry keeps
                        // the TEXT it came with.
                        errText = siteContext.getError(errorNumber);
                    } catch (RemoteException re) {
                        s_logger.error("RemoteException when trying to get error message from DB : " + errorNumber);
                    } catch (IdNotFoundException ie) {
                        s_logger.error("IdNotFoundException when trying to get error message from DB : " + errorNumber);
                    }
                    // A null or empty site text keeps the original TEXT instead of blanking it.
                    if (errText != null && !errText.equals("")) {
                        error.put("TEXT", errText);
                    }
                } // end iferrorType.equals("E") // error
            } // end for ()
        } // end if (listMsg != null)

        return result;
    } // end decodeErrorMessageText()

}
