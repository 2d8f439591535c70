/*
 * Reads the priced-itinerary data held in a nested DataMap and answers the PriceItineraryResponse
 * accessors from it. The map's FareGroup entries are recommendations, each holding TravelerGroup
 * entries (ticket images) with Price, FareRules, FareInfo and RelatedSegment data. The public
 * constructors pick the cheapest readable recommendation into m_recommendationIndex, and accessors
 * taking a ticket image index read that recommendation. Segment accessors need
 * setNumberOfSegmentsPerElement first, because a (recommended segment, flight segment) pair is
 * flattened into a position, ranked against the sorted SegmentIDRef values, and matched to a
 * FareInfo or RelatedSegment. Failures are generally caught, logged through __log__, and returned
 * as null, 0, -1 or PRICE_ERROR rather than thrown.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.output.flightprice;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.mgds.PassResponse;
import com.dalrotia.ocg.standard.access.mgds.fare.output.XMLTags;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.FFareTool;
import com.dalrotia.ocg.standard.access.mgds.util.FPriceTool;
import com.dalrotia.ocg.standard.access.mgds.util.FTimeTool;
import com.dalrotia.ocg.standard.access.mgds.util.FTravellerTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.DataObject;
import com.dalrotia.ocg.util.transform.XmlVisitor;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;

/**
 * Price itinerary response read from a flight price data map.
 */
public class FlightPriceResponseImpl extends PassResponse implements PriceItineraryResponse, XMLTags {
    private static final long serialVersionUID = 1L;
    /**
     * Index of the FareGroup entry every per-ticket-image accessor reads. The public constructors
     * set it from getLowestRecommendationIndex; the package-private constructor leaves it at 0, so
     * subclasses built that way read the first recommendation.
     */
    int m_recommendationIndex = 0;
    /**
     * Number of flight segments in each recommended segment, filled only by
     * setNumberOfSegmentsPerElement. While it is null, getNumberOfRecommendedSegments and
     * getNumberOfFlightSegments catch the resulting exception and report 0.
     */
    int[] m_itinerarySegement;
    /**
     * Provider code compared case-insensitively with "1W" in getFareType. The package-private
     * constructor never sets it, so there it stays null and that comparison is false.
     */
    String m_provider;
    private static Logger s_logger = LoggerFactory.getLogger(FlightPriceResponseImpl.class);
    /**
     * Marker returned by getTotalFareAmount when a price cannot be read.
     * getLowestRecommendationIndex skips recommendations priced at this value, and the
     * decodeResponse overloads treat any negative total, including this one, as no price.
     */
    protected static double PRICE_ERROR = -1.0;

    /**
	 * Uses the default root tag (FlightPriceRS)
	 * 
	 * @param dataMap
	 * @throws FunctionalException
	 */
    public FlightPriceResponseImpl(final DataMap dataMap, final String provider) throws FunctionalException {
        // Delegates with the root tag "FlightPriceRS", so the recommendation choice below also
        // runs for this constructor.
        this(dataMap, provider, "FlightPriceRS");
    }

    /**
	 * @param dataMap
	 * @throws FunctionalException
	 */
    public FlightPriceResponseImpl(final DataMap dataMap, final String provider, final String rootTag)
            throws FunctionalException {
        // The superclass must hold the data map before the lowest-price scan runs, because that
        // scan reads FareGroup through getDataMap.
        super(rootTag, dataMap);
        m_provider = provider;
        // Runs last so that every accessor called afterwards reads the cheapest recommendation.
        // When no recommendation exists or none has a readable price, the index is 0.
        m_recommendationIndex = getLowestRecommendationIndex();
    }

    /**
	 * for subclass purpose only
	 * 
	 * @param rootTag
	 * @param dataMap
	 * @throws FunctionalException
	 */
    FlightPriceResponseImpl(final String rootTag, final DataMap dataMap) throws FunctionalException {
        // Filters the map through suppressNaNTSTs before handing it to the superclass. m_provider
        // and m_recommendationIndex are left at their defaults, so this path reads recommendation
        // 0 and getFareType never takes its "1W" branch.
        super(rootTag, suppressNaNTSTs(dataMap));
    }

    /**
     * Scans every FareGroup entry and returns the index of the cheapest readable total. Any
     * exception, including the one firstKey throws on an empty map, is logged and mapped to index
     * 0.
     */
    protected int getLowestRecommendationIndex() {
        try {
            final int numberOfRecommendations = getNumberOfRecommendations();
            // Without any FareGroup the count is 0 and index 0 is returned directly, without
            // building the map.
            if (numberOfRecommendations == 0) {
                return 0;
            }
            // A TreeMap keyed by price keeps the keys in ascending order, so its first key is the
            // minimum without a separate comparison loop.
            final SortedMap<Double, Integer> priceIndexMap = new TreeMap<Double, Integer>();
            for (int recoIndex = 0; recoIndex < numberOfRecommendations; recoIndex++) {
                // Prices are TreeMap keys, so when two recommendations share a price, the later
                // index overwrites the earlier one. For prices {120.0, 95.0, 95.0}, index 2 is
                // chosen. A recommendation whose price cannot be read (PRICE_ERROR) is skipped.
                final double recoPrice = getTotalFareAmount(recoIndex);
                if (recoPrice != PRICE_ERROR) {
                    priceIndexMap.put(new Double(recoPrice), recoIndex);
                }
            }
            // firstKey is the smallest price. If no price could be read, the map is empty,
            // firstKey throws, and the catch block falls back to 0.
            return (priceIndexMap.get(priceIndexMap.firstKey())).intValue();
        } catch (final Exception e) {
            // The recommendation and segment indexes are unknown here, so -1 is passed for all
            // three in the log line.
            __log__("getLowestRecommendationIndex", -1, -1, -1, e);
            return 0;
        }
    }

    /**
     * Removes from PNRViewRS.FareGroup each fare group that has no SegmentElementNumber and whose
     * traveller groups contain a SegmentIDRef equal to "NaN". A fare group that has a
     * SegmentElementNumber is kept even when it holds "NaN" references. The same dataMap reference
     * is returned, so it can be used inline in the super call.
     */
    static DataMap suppressNaNTSTs(final DataMap dataMap) {
        // If PNRViewRS or its FareGroup list is absent, the map is returned untouched.
        final DataMap DMPnrViewRS = dataMap.getDataMap("PNRViewRS");
        if (DMPnrViewRS != null) {
            final DataList DLFareGroup = DMPnrViewRS.getAsDataList("FareGroup");
            if (DLFareGroup != null) {
                // Walks the list from the end so that removing an entry does not shift the
                // positions still to be visited. For three groups where index 1 is removed, index
                // 0 is then read at the position it already had.
                for (int DMFGCounter = DLFareGroup.size() - 1; DMFGCounter >= 0; DMFGCounter--) {
                    final DataMap DMFareGroup = DLFareGroup.getDataMapAt(DMFGCounter);
                    if (DMFareGroup != null) {
                        // Checked before the traveller-group scan, but both conditions are
                        // combined only at the removal test.
                        final boolean isSegmentElementNumberPresent = DMFareGroup.isThere("SegmentElementNumber");
                        boolean areThereNaNsPresent = false;
                        final DataList DLTravelerGroup = DMFareGroup.getAsDataList("TravelerGroup");
                        if (DLTravelerGroup != null) {
                            areThereNaNsPresent = isNaNpresentInTravellerGroups(DLTravelerGroup);
                        }
                        // Both conditions are needed: a group with "NaN" references but a
                        // SegmentElementNumber, or one without either, is kept.
                        if (!isSegmentElementNumberPresent && areThereNaNsPresent) {
                            DLFareGroup.remove(DMFGCounter);
                        }
                    }
                }
            }
        }
        // Returned even when nothing was removed, so callers always receive the same map reference
        // they passed in.
        return dataMap;
    }

    /**
     * Searches TravelerGroup, then FareRules.FareInfo, then RelatedSegment, and returns true as
     * soon as one SegmentIDRef is the literal string "NaN". Missing FareRules, FareInfo or
     * RelatedSegment lists are skipped, and an empty traveller-group list gives false.
     */
    static boolean isNaNpresentInTravellerGroups(final DataList DLTravelerGroup) {
        for (int DMTGCounter = 0; DMTGCounter < DLTravelerGroup.size(); DMTGCounter++) {
            final DataMap DMTravelerGroup = DLTravelerGroup.getDataMapAt(DMTGCounter);
            final DataMap DMFareRules = DMTravelerGroup.getDataMap("FareRules");
            if (DMFareRules != null) {
                final DataList DLFareInfo = DMFareRules.getAsDataList("FareInfo");
                if (DLFareInfo != null) {
                    for (int DMFICounter = 0; DMFICounter < DLFareInfo.size(); DMFICounter++) {
                        final DataMap DMFareInfo = DLFareInfo.getDataMapAt(DMFICounter);
                        if (DMFareInfo != null) {
                            final DataList DLRelatedSegment = DMFareInfo.getAsDataList("RelatedSegment");
                            if (DLRelatedSegment != null) {
                                for (int DMRSCounter = 0; DMRSCounter < DLRelatedSegment.size(); DMRSCounter++) {
                                    final DataMap DMRelatedSegment = DLRelatedSegment.getDataMapAt(DMRSCounter);
                                    if (DMRelatedSegment != null) {
                                        final String SegmentIDRef = DMRelatedSegment.getString("SegmentIDRef");
                                        // Compares exactly, so "nan" or "NAN" does not count as a
                                        // match.
                                        if ((SegmentIDRef != null) && (SegmentIDRef.equals("NaN"))) {
                                            return true;
                                        } // of if
                                    } // of if
                                } // of for
                            } // of if
                        } // of if
                    } // of for
                } // of if
            } // of if
        } // of for
        return false;
    }

    /**
	 * Returns -1 when a total fare amount is available, 2 otherwise.
	 */
    protected int decodeResponse(final String type, final String code, final String text) {
        // getTotalFareAmount returns PRICE_ERROR (-1.0) when it fails, so a failed read lands on
        // the return of 2 below. A zero total still counts as available and returns -1.
        if (getTotalFareAmount() >= 0) {
            return -1;
        }
        return 2;
    }

    /**
	 * Returns -1 when a total fare amount is available; otherwise sets the status (0 for code 06004, 2 for any other
	 * code) and returns 2.
	 */
    protected int decodeResponse(final String type, final String code) {
        // Same availability test as the three-argument overload. Only when no price is available
        // does the code value choose the status.
        if (getTotalFareAmount() >= 0) {
            return -1;
        }
        // The code is compared exactly, so a null code or a differently padded value falls through
        // to status 2. Both branches return 2; only the status set differs.
        if ("06004".equals(code)) {
            setStatus(0);
            return 2;
        }
        setStatus(2);
        return 2;
    }

    /** ******* INTERNAL USE OF XML DOM PARSER ******* */
    /**
	 * Retrieves the number of recommendations.
	 * 
	 * @return Number of recommendations in the Response.
	 * 
	 * @see #getRecommendation(int)
	 */
    private int getNumberOfRecommendations() {
        // The isThere check returns 0 for a response without recommendations before getAsDataList
        // is reached.
        try {
            if (!getDataMap().isThere("FareGroup")) {
                return 0;
            }
            // Any exception while counting, including one from a FareGroup that is not a list, is
            // logged and returns 0, which makes the constructor choose index 0.
            return getDataMap().getAsDataList("FareGroup").getElementCount();
        } catch (final Exception e) {
            __log__("getNumberOfRecommendation", -1, -1, -1, e);
            return 0;
        }
    }

    /**
	 * Retrieves a particular recommendation
	 * 
	 * @param recommendationIndex
	 *            Index of recommendation.This Index belongs to [0; NumberOfRecommendations-1]
	 * @return Particular recommendation in the Response
	 * 
	 * @see #getNumberOfRecommendations()
	 */
    protected DataMap getRecommendation(final int recommendationIndex) {
        // Returns null for an out-of-range index or a missing FareGroup. Callers that chain
        // further calls on the result hit a NullPointerException, which their own catch blocks
        // turn into a null or 0 result.
        try {
            return getDataMap().getAsDataList("FareGroup").getDataMapAt(recommendationIndex);
        } catch (final Exception e) {
            __log__("getRecommendation", recommendationIndex, -1, -1, e);
            return null;
        }
    }

    @Override
    public boolean getPassengerFamilyFareIndicator(int ticketImageIndex, int recommendationIndex,
            int recommendedSegmentIndex, int flightSegmentIndex) {
        return false;
    }

    // TST eTicket indicator
    @Override
    public boolean getETicketFareIndicator(int ticketImageIndex) {
        return false;
    }

    @Override
    public String getEndorseMessage(int ticketImageIndex) {
        return null;
    }

    /**
	 * Retrieves number of traveller group
	 * 
	 * @return
	 */
    protected int getNumberOfTravellerGroup(final int recommendationIndex) {
        // A null recommendation or a missing TravelerGroup list throws inside the try and gives 0,
        // so loops bounded by this count simply do not run.
        try {
            return getRecommendation(recommendationIndex).getAsDataList("TravelerGroup").getElementCount();
        } catch (final Exception e) {
            __log__("getNumberOfTravellerGroup", recommendationIndex, -1, -1, e);
            return 0;
        }
    }

    /**
	 * Retrieves TypeRequested of traveller group
	 * 
	 * @return
	 */
    private String getTravellerGroupTypeRequested(final int ticketImageIndex) {
        // Always reads m_recommendationIndex. When it fails, the null it returns is later passed
        // as the traveller type to the price lookups, which then match nothing and return null.
        try {
            return getRecommendation(m_recommendationIndex).getAsDataList("TravelerGroup").getAttributesAt(
                    ticketImageIndex, "TypeRequested");
        } catch (final Exception e) {
            __log__("getTravellerGroupTypeRequested. ticketImageIndex=" + ticketImageIndex, -1, -1, -1, e);
            return null;
        }
    }

    /**
	 * Retrieves TypePriced of traveller group
	 * 
	 * @return
	 */
    private String getTravellerGroupTypePriced(final int ticketImageIndex) {
        // Same lookup as getTravellerGroupTypeRequested, but it reads TypePriced, the attribute
        // getPassengerType formats for the API.
        try {
            return getRecommendation(m_recommendationIndex).getAsDataList("TravelerGroup").getAttributesAt(
                    ticketImageIndex, "TypePriced");
        } catch (final Exception e) {
            __log__("getTravellerGroupTypePriced. ticketImageIndex=" + ticketImageIndex, -1, -1, -1, e);
            return null;
        }
    }

    /**
	 * Retrieves the number of FareInfo of the first traveller group
	 * 
	 * @return
	 */
    private int getNumberOfFareInfo() {
        // Counts FareInfo entries of traveller group 0 only. getInfoBySegmentIndex and
        // getOrderedListOfSegmentIds use this count as the loop bound for every ticket image.
        try {
            return getRecommendation(m_recommendationIndex).getAsDataList("TravelerGroup").getDataMapAt(0).getDataMap(
                    "FareRules").getAsDataList("FareInfo").getElementCount();
        } catch (final Exception e) {
            __log__("getNumberOfFareInfo", m_recommendationIndex, -1, -1, e);
            return 0;
        }
    }

    /**
	 * Retrieves a particular FareInfo data map
	 * 
	 * @param ticketImageIndex
	 *            traveller group index
	 * @param fareInfoIndex
	 *            fare info index
	 * @return DataMap
	 */
    private DataMap getFareInfo(final int ticketImageIndex, final int fareInfoIndex) {
        // Walks the full chain from recommendation to FareInfo entry. Any missing level throws
        // inside the try, is logged with both indexes, and gives null.
        try {
            return getRecommendation(m_recommendationIndex).getAsDataList("TravelerGroup").getDataMapAt(
                    ticketImageIndex).getDataMap("FareRules").getAsDataList("FareInfo").getDataMapAt(fareInfoIndex);
        } catch (final Exception e) {
            __log__("getFareInfo. ticketImageIndex=" + ticketImageIndex + ",fareInfoIndex=" + fareInfoIndex,
                    m_recommendationIndex, -1, -1, e);
            return null;
        }
    }

    /**
	 * Retrieves the total fare amount of an recommendation
	 * 
	 * @param recommendationIndex
	 *            Index of recommendation
	 * @return Total fare amount
	 * 
	 * @see #getRecommendation(int)
	 */
    protected double getTotalFareAmount(final int recommendationIndex) {
        // Returns PRICE_ERROR both when FareGroup is missing and when any read or formatting step
        // throws, so callers cannot tell the two apart.
        try {

            // Explicit guard, so a response without FareGroup returns the marker without going
            // through the exception path and its log output.
            if (getDataMap().getAsDataList("FareGroup") == null) {
                return PRICE_ERROR;
            }
            // TotalPrice is read from the FareGroup entry's attributes, while the decimal count
            // comes from the CurrencyCode element of the same recommendation;
            // FPriceTool.formatPrice combines the two strings into a double.
            final String price = getDataMap().getAsDataList("FareGroup").getAttributesAt(recommendationIndex,
                    "TotalPrice");
            final String nbDecimals = getRecommendation(recommendationIndex).getAttribute("CurrencyCode",
                    "NumberOfDecimals");
            return FPriceTool.formatPrice(price, nbDecimals);  
        } catch (final Exception e) {
            __log__("getTotalFareAmount", recommendationIndex, -1, -1, e);
            return PRICE_ERROR;
        }
    }

    /**
	 * Retrieves the fare type
	 * 
	 * @param recommendationIndex
	 *            Index of recommendation
	 * @return Fare type
	 * 
	 * @see #getRecommendation(int)
	 */
    private int getFareType(final int recommendationIndex, final int ticketImageIndex) {
        // Maps the recommendation's FareType attribute through FFareTool.formatForResp and then
        // adjusts two results. For example, a result of 3 with corporate codes becomes 5, and a
        // result of -1 becomes 3 when the provider is "1W" and 2 otherwise. Any exception gives 2.
        try {
            final String strFt = getDataMap().getAsDataList("FareGroup").getAttributesAt(recommendationIndex,
                    "FareType");
            int result = FFareTool.formatForResp(strFt);
            if (result == 3) {
                // Corporate codes exist only for a NEGO fare whose first CorporateFares entry is
                // priced "Y", so only then is 3 raised to 5.
                if (getPassengerCorporateCode(recommendationIndex, ticketImageIndex) != null) {
                    result = 5;
                }
            } else if (result == -1) {
                // equalsIgnoreCase is called on the literal, so a null m_provider simply compares
                // false and gives 2.
                if ("1W".equalsIgnoreCase(m_provider)) {
                    result = 3;
                } else {
                    result = 2;
                }
            }
            return result;
        } catch (final Exception e) {
            __log__("getFareType", recommendationIndex, -1, -1, e);
            return 2;
        }
    }

    /**
	 * Retrieves the total fare amount of a particular passenger type.
	 * 
	 * @param recommendationIndex
	 *            Index of recommendation
	 * @param travellerGroupType
	 *            requested traveller type of the group
	 * @return Total fare amount of passenger type
	 * 
	 * @see #getRecommendation(int)
	 */
    private Double getTravellerGroupTotalPrice(final int recommendationIndex, final String travellerGroupType) {
        // Finds the first TravelerGroup whose TypeRequested equals the given type, ignoring case,
        // and formats its Price Total attribute with the recommendation's decimal count. For
        // groups ADT, CHD and a request for chd, the second group's total is used.
        try {
            final int nbTravelerGroup = getNumberOfTravellerGroup(recommendationIndex);
            for (int travellerGroupIndex = 0; travellerGroupIndex < nbTravelerGroup; travellerGroupIndex++) {
                final String travellerGroup = getRecommendation(recommendationIndex).getAsDataList("TravelerGroup")
                        .getAttributesAt(travellerGroupIndex, "TypeRequested");
                // A null type never matches and leads to the not-found log below. A group with a
                // null TypeRequested throws here, and the catch returns null.
                if (travellerGroup.equalsIgnoreCase(travellerGroupType)) {
                    final String price = getRecommendation(recommendationIndex).getAsDataList("TravelerGroup")
                            .getDataMapAt(travellerGroupIndex).getAttribute("Price", "Total");
                    final String numberOfDecimal = getRecommendation(recommendationIndex).getAttribute("CurrencyCode",
                            "NumberOfDecimals");
                    return new Double(FPriceTool.formatPrice(price, numberOfDecimal));
                }
            }
            // Reached when no group matches; this is logged at error level, while read failures go
            // through __log__ at warn level.
            s_logger.error("getTravellerGroupTotalPrice not found. recommendationIndex=" + recommendationIndex
                    + " travellerGroupType=" + travellerGroupType);
            return null;
        } catch (final Exception e) {
            __log__("getTravellerGroupTotalPrice. travellerGroupType=" + travellerGroupType, recommendationIndex, -1,
                    -1, e);
            return null;
        }
    }

    /**
	 * Retrieves the base fare amount of a particular passenger type (total minus taxes).
	 * 
	 * @param recommendationIndex
	 *            Index of recommendation
	 * @param travellerGroupType
	 *            requested traveller type of the group
	 * @return Base fare amount of passenger type
	 */
    private Double getTravellerGroupBasePrice(final int recommendationIndex, final String travellerGroupType) {
        // Derives the base fare as total minus taxes. For a total of 250.0 and taxes of 40.5 the
        // result is 209.5. For a FlightPriceSVRS response the taxes include surcharges, so the
        // surcharge is also removed from the base.
        final Double totalPrice = getTravellerGroupTotalPrice(recommendationIndex, travellerGroupType);
        final Double tax = getTravellerGroupTaxesPrice(recommendationIndex, travellerGroupType);
        if (totalPrice != null && tax != null) {
            // Built from the two Double values, so a null from either lookup makes the whole
            // result null instead of treating the missing part as zero.
            return new Double(totalPrice.doubleValue() - tax.doubleValue());
        }
        return null;
    }

    /**
	 * Retrieves the taxes price amount of a particular passenger type.
	 * 
	 * @param recommendationIndex
	 *            Index of recommendation
	 * @param travellerGroupType
	 *            requested traveller type of the group
	 * @return Taxes fare amount of passenger type
	 */
    private Double getTravellerGroupTaxesPrice(final int recommendationIndex, final String travellerGroupType) {
        // Finds the first TravelerGroup whose TypeRequested matches the type, ignoring case, then
        // reads the Amount attribute of Price.Taxes. Despite its name, the local baseFare below
        // holds that taxes amount.
        try {
            final int nbTravelerGroup = getNumberOfTravellerGroup(recommendationIndex);
            for (int travellerGroupIndex = 0; travellerGroupIndex < nbTravelerGroup; travellerGroupIndex++) {
                final String travellerGroup = getRecommendation(recommendationIndex).getAsDataList("TravelerGroup")
                        .getAttributesAt(travellerGroupIndex, "TypeRequested");
                if (travellerGroup.equalsIgnoreCase(travellerGroupType)) {
                    final String baseFare = getRecommendation(recommendationIndex).getAsDataList("TravelerGroup")
                            .getDataMapAt(travellerGroupIndex).getDataMap("Price").getAttribute("Taxes",
                                    "Amount");
                    final String numberOfDecimal = getRecommendation(recommendationIndex).getAttribute("CurrencyCode",
                            "NumberOfDecimals");
                    // Surcharges are added to the taxes for FlightPriceSVRS responses
                    if (getRootNodeName().equalsIgnoreCase("FlightPriceSVRS")) {
                        // The root name is compared ignoring case. For FlightPriceSVRS the first
                        // BaseFare entry is read, and when it carries Surcharges its amount is
                        // added to the taxes; in every other case the plain taxes amount is
                        // formatted at the end.
                        final DataMap priceDataMap = getRecommendation(recommendationIndex).getAsDataList(
                                "TravelerGroup").getDataMapAt(travellerGroupIndex).getDataMap("Price");

                        if (priceDataMap.containsKey("BaseFare")) {
                            final DataList testBaseFare = priceDataMap.getAsDataList("BaseFare");
                            final Iterator it = testBaseFare.iterator();
                            // next() on an empty BaseFare list throws NoSuchElementException,
                            // which the outer catch turns into null.
                            final Object testDataMap = it.next();
                            // Only the first base fare is considered
                            if (testDataMap instanceof DataMap) {
                                final DataMap baseFareDataMap = (DataMap) testDataMap;

                                // Get the surcharges amount
                                if (baseFareDataMap.containsKey("Surcharges")) {
                                    final String surcharges = getFareComponentSurchargesAmount(recommendationIndex,
                                            travellerGroupIndex, baseFareDataMap);
                                    // Calculate total including surcharges
                                    String taxesIncludingSurcharge = null;
                                    if (surcharges != null) {
                                        // The raw strings are added as integers before formatting.
                                        // Taxes "4050" plus surcharges "1000" give "5050", which
                                        // is then formatted with the recommendation's decimal
                                        // count. A non-integer amount throws
                                        // NumberFormatException, and the catch returns null.
                                        taxesIncludingSurcharge = Integer.toString(Integer.valueOf(baseFare).intValue()
                                                + Integer.valueOf(surcharges).intValue());
                                    } else {
                                        taxesIncludingSurcharge = baseFare;
                                    }
                                    return new Double(FPriceTool.formatPrice(taxesIncludingSurcharge, numberOfDecimal));
                                }
                            }
                        }
                    }

                    // Reached for non-SVRS roots, and for SVRS entries without BaseFare or
                    // Surcharges or whose first BaseFare is not a DataMap.
                    return new Double(FPriceTool.formatPrice(baseFare, numberOfDecimal));
                }
            }
            // Same not-found handling as the total price lookup: logged at error level and
            // returned as null.
            s_logger.error("getTravellerGroupTaxesPrice not found. recommendationIndex=" + recommendationIndex
                    + " travellerGroupType=" + travellerGroupType);
            return null;
        } catch (final Exception e) {
            __log__("getTravellerGroupTaxesPrice. travellerGroupType=" + travellerGroupType, recommendationIndex, -1,
                    -1, e);
            return null;
        }
    }

    /**
     * Returns the Amount attribute of the first Surcharges entry of the given BaseFare map. It is
     * protected so subclasses can read the amount another way. An empty list throws
     * NoSuchElementException and a non-map entry throws ClassCastException; the caller's catch
     * handles both.
     */
    protected String getFareComponentSurchargesAmount(final int recommendationIndex, final int travellerGroupIndex,
            final DataMap baseFare) {

        // Get the surcharges data list
        final DataList surchargesDataList = baseFare.getAsDataList("Surcharges");
        final Iterator it = surchargesDataList.iterator();
        // Only the first surcharges entry is read
        final DataMap surchargesDataMap = (DataMap) it.next();
        return surchargesDataMap.getAttribute("Amount");
    }

    /**
	 * Retrieves the corporate code from FareRules map only for NEGO fare recommendation
	 * 
	 * @param recommendationIndex
	 *            Index of recommendation FareRules
	 * @return DataList
	 * 
	 * @see #getPassengerCorporateCode(int)
	 */
    private DataList getPassengerCorporateCode(final int recommendationIndex, final int ticketImageIndex) {
        // Returns the CorporateFares data of a traveller group, as a list, only when the
        // recommendation's FareType is NEGO, ignoring case, and the first corporate fare is priced
        // "Y". Any failure, including a missing FareType attribute, is logged and gives null.
        try {
            DataList corporateCodes = new DataList();
            // equalsIgnoreCase is called on the attribute value, so a missing FareType throws a
            // NullPointerException and ends up in the catch instead of returning null here.
            if (!getDataMap().getAsDataList("FareGroup").getAttributesAt(recommendationIndex, "FareType")
                    .equalsIgnoreCase("NEGO")) {
                return null;
            }

            // Reads FareRules of the traveller group at ticketImageIndex within the given
            // recommendation; without FareRules the isThere call below throws and the result is
            // null.
            final DataMap dmFareRules = getRecommendation(recommendationIndex).getAsDataList("TravelerGroup")
                    .getDataMapAt(ticketImageIndex).getDataMap("FareRules");
            if (dmFareRules.isThere("CorporateFares")) {
                final String pricedAttribute = getPricedAttribute(dmFareRules);
                // Only the first corporate fare's Priced attribute is checked, yet when it is "Y"
                // every corporate fare is returned.
                if (pricedAttribute != null) {
                    if (pricedAttribute.equalsIgnoreCase("Y")) {
                        // CorporateFares can be stored as a single map or as a list: a single map
                        // is wrapped in the fresh list, and a list replaces it as it is.
                        final DataObject corporateObject = (DataObject) dmFareRules.get("CorporateFares");
                        if (corporateObject instanceof DataMap) {
                            corporateCodes.add((DataMap) corporateObject);
                        } else if (corporateObject instanceof DataList) {
                            corporateCodes = (DataList) corporateObject;
                        }
                    }
                }
            }
            // An empty list is turned into null, so getFareType treats "no corporate codes" and
            // "not NEGO" the same way.
            return ((corporateCodes != null) && (!corporateCodes.isEmpty())) ? corporateCodes : null;
        } catch (final Exception e) {
            __log__("getPassengerCorporateCode ", recommendationIndex, -1, -1, e);
            return null;
        }
    }

    /**
     * Returns the Priced attribute of the first CorporateFares entry, or null when the list or its
     * first map is missing.
     */
    private String getPricedAttribute(final DataMap input) {
        final DataList corporateFares = input.getAsDataList("CorporateFares");

        if (corporateFares != null) {
            final DataMap firstCorporateFare = corporateFares.getFirstDataMap();
            if (firstCorporateFare != null) {
                return firstCorporateFare.getAttribute("Priced");
            }
        }

        return null;

    }

    /**
     * Builds the tax detail list of a traveller group from Price.Taxes. For FlightPriceSVRS the
     * first surcharge is added to it. An empty list is returned when Tax is missing or the total
     * amount is 0, and null when any step throws.
     */
    private DataList getTravelerGroupTaxDetails(final int recommendationIndex, final int ticketImageIndex) {
        try {
            final DataMap taxes = getRecommendation(recommendationIndex).getAsDataList("TravelerGroup")
                    .getDataMapAt(ticketImageIndex).getDataMap("Price").getDataMap("Taxes");

            final String taxesAmount = taxes.getAttribute("Amount");
            final DataList taxDetails = taxes.getAsDataList("Tax");
            // The total taxes amount must be an integer string; a decimal or missing value throws
            // here, and the whole method returns null.
            final int intAmount = Integer.parseInt(taxesAmount);

            // Surcharges are added to the tax details for FlightPriceSVRS responses
            if (getRootNodeName().equalsIgnoreCase("FlightPriceSVRS")) {
                // Same BaseFare and Surcharges navigation as getTravellerGroupTaxesPrice, so both
                // methods look at the first BaseFare entry only.
                final DataMap priceDataMap = getRecommendation(recommendationIndex).getAsDataList("TravelerGroup")
                        .getDataMapAt(ticketImageIndex).getDataMap("Price");

                if (priceDataMap.containsKey("BaseFare")) {
                    final DataList testBaseFare = priceDataMap.getAsDataList("BaseFare");
                    final Iterator it = testBaseFare.iterator();
                    final Object testDataMap = it.next();
                    // Only the first base fare is considered
                    if (testDataMap instanceof DataMap) {
                        final DataMap baseFareDataMap = (DataMap) testDataMap;

                        // Get the surcharges amount
                        if (baseFareDataMap.containsKey("Surcharges")) {
                            // Add the first surcharge to the tax details
                            final DataMap surchargeDesignator = getTravelerGroupSourchargeDetails(recommendationIndex,
                                    ticketImageIndex, baseFareDataMap);
                            // A surcharge is appended only when a Tax list exists; the contains
                            // check stops an equal entry from being listed twice.
                            if (surchargeDesignator != null) {
                                // add surcharge to tax details
                                if (taxDetails != null && !taxDetails.contains(surchargeDesignator)) {
                                    taxDetails.add(surchargeDesignator);
                                }
                            }
                            // Inside the surcharge branch the same empty-list rule is applied
                            // right away. A zero tax total therefore hides any appended surcharge,
                            // and the count is reported as 0.
                            if (taxDetails == null || intAmount == 0) {
                                return new DataList(0);
                            }
                        }
                    }
                }
            }
            // Applies to every path that did not return above; a Taxes element without Tax
            // entries, or with Amount "0", yields zero details.
            if (taxDetails == null || intAmount == 0) {
                return new DataList(0);
            }
            return taxDetails;
        } catch (final Exception e) {
            __log__("getTravelerGroupTaxDetails", recommendationIndex, -1, -1, e);
            return null;
        }
    }

    /**
     * Returns the first Surcharge entry of the first Surcharges entry of the given BaseFare map;
     * it is protected so subclasses can choose another entry. Empty lists throw
     * NoSuchElementException and non-map entries throw ClassCastException, which the caller's
     * catch turns into a null tax list.
     */
    protected DataMap getTravelerGroupSourchargeDetails(final int recommendationIndex, final int ticketImageIndex,
            final DataMap baseFare) {
        // Get the surcharges data list
        final DataList surchargesDetails = baseFare.getAsDataList("Surcharges");
        final Iterator it = surchargesDetails.iterator();
        // Only the first surcharges entry is read
        final DataMap surchargeDetails = (DataMap) it.next();
        // The inner Surcharge list is read from that first Surcharges map, so only one surcharge
        // in total reaches the tax details.
        final DataList surcharge = surchargeDetails.getAsDataList("Surcharge");
        // Only the first surcharge is returned
        final Iterator it2 = surcharge.iterator();
        return (DataMap) it2.next();
    }

    /**
     * Rebuilds the whole tax detail list on each call and returns the entry at taxDetailIndex. An
     * index at or beyond the size, or a null list treated as size 0, is logged with an
     * IndexOutOfBoundsException that is created but not thrown, and returns null.
     */
    private DataMap getTravelerGroupTaxDetailAt(final int recommendationIndex, final int ticketImageIndex,
            final int taxDetailIndex) {
        final DataList taxDetails = getTravelerGroupTaxDetails(recommendationIndex, ticketImageIndex);
        final int nbOfTaxDetails = ((taxDetails != null) ? taxDetails.size() : 0);
        if (taxDetailIndex >= nbOfTaxDetails) {
            __log__("getTravelerGroupTaxDetailAt", recommendationIndex, -1, -1, new IndexOutOfBoundsException());
            return null;
        }
        return taxDetails.getDataMapAt(taxDetailIndex);
    }

    /**
     * Returns the TicketingFee list under Price.TicketingFees, but only when TicketingFees is a
     * single DataMap; any other shape gives null, as does a missing Price or traveller group.
     */
    private DataList getTravellerGroupOBFeeDetails(final int recommendationIndex, final int ticketImageIndex) {
        try {
            final DataMap priceDataMap = getRecommendation(recommendationIndex).getAsDataList("TravelerGroup")
                    .getDataMapAt(ticketImageIndex).getDataMap("Price");
            final Object feesDM = priceDataMap.get("TicketingFees");
            if (feesDM == null || !(feesDM instanceof DataMap)) {
                return null;
            } else {
                return ((DataMap) feesDM).getAsDataList("TicketingFee");
            }
        } catch (final Exception e) {
            __log__("getTravellerGroupOBFeeDetails", recommendationIndex, -1, -1, e);
            return null;
        }
    }

    /**
     * Finds a fee by its Id attribute, not by its position. The Id must equal feeIndex + 1, so
     * feeIndex 0 selects the entry with Id 1 wherever it sits in the list; with duplicate ids the
     * first one wins.
     */
    private DataMap getTravellerGroupOBFeeDetailsAt(final int recommendationIndex, final int ticketImageIndex,
            final int feeIndex) {
        try {
            final DataList obFeesDL = getTravellerGroupOBFeeDetails(recommendationIndex, ticketImageIndex);
            if (obFeesDL != null) {
                final int nbFees = obFeesDL.size();
                DataMap obFeeDM;
                Integer id;
                for (int i = 0; i < nbFees; i++) {
                    obFeeDM = obFeesDL.getDataMapAt(i);
                    if (obFeeDM != null) {
                        // A missing or non-integer Id leaves id null or throws; a null id simply
                        // fails the equals test below.
                        id = obFeeDM.getInteger("Id");
                        // Fee ids are 1-based
                        if ((Integer.valueOf(feeIndex + 1)).equals(id)) {
                            return obFeeDM;
                        }
                    }
                }
            }
            return null;
        } catch (final Exception e) {
            __log__("getTravellerGroupOBFeeDetailsAt", recommendationIndex, -1, -1, e);
            return null;
        }
    }

    /**
	 * Sets the number of segment per element
	 * 
	 * @param numberOfSegmentsPerElementArray
	 * 
	 * @see #getNumberOfRecommendedSegments()
	 * @see #getNumberOfFlightSegments(int)
	 * @see #calculateSegmentIndex(int, int)
	 */
    @Override
    public void setNumberOfSegmentsPerElement(final int[] numberOfSegmentsPerElementArray) {
        // The array reference is stored as given; later segment lookups read whatever values it
        // holds when they run. For [2, 3] there are two recommended segments with 2 and 3 flight
        // segments.
        m_itinerarySegement = numberOfSegmentsPerElementArray;
    }

    /**
	 * Retrieves the number of recommended segments.
	 * 
	 * @return
	 * 
	 * @see #setNumberOfSegmentsPerElement(int[])
	 */
    @Override
    public int getNumberOfRecommendedSegments() {
        try {
            // Gives 0 while the array has not been set, because the NullPointerException is
            // caught.
            return m_itinerarySegement.length;
        } catch (final Exception e) {
            __log__("getNumberOfRecommendedSegments", -1, -1, -1, e);
            return 0;
        }
    }

    /**
     * Retrieves the number of flight segments of a recommended segment
     * 
     * @param recommendedSegmentIndex
     *            Index of recommended segment starting from 0.
     * @return Number of flight segments
     * 
     * @see #setNumberOfSegmentsPerElement(int[])
     */
    @Override
    public int getNumberOfFlightSegments(final int recommendedSegmentIndex) {
        try {
            // An index outside the array, or an unset array, is logged and gives 0, so
            // calculateSegmentIndex then adds nothing for that element.
            return m_itinerarySegement[recommendedSegmentIndex];
        } catch (final Exception e) {
            __log__("getNumberOfFlightSegments", recommendedSegmentIndex, -1, -1, e);
            return 0;
        }
    }

    /**
	 * Retrieves the total number of passengers of the first recommendation
	 */
    public int getNumberOfPassengers() {
        // Reads TravelerCount from FareGroup entry 0, not from the chosen recommendation; a
        // missing or non-numeric value gives 0.
        try {
            return Integer.parseInt(getDataMap().getAsDataList("FareGroup").getAttributesAt(0,
                    "TravelerCount"));
        } catch (final Exception e) {
            __log__("getNumberOfPassengers", -1, -1, -1, e);
            return 0;
        }
    }

    /**
     * Retrieves the number of infants
     */
    public int getNumberOfInfants() {
        // Returns the TypeCount of the first traveller group of the current recommendation whose
        // TypeRequested is INF, ignoring case, and 0 when there is none. A null TypeRequested or a
        // non-numeric count throws and also gives 0.
        try {
            final int nbTravellerGroup = getNumberOfTravellerGroup(m_recommendationIndex);
            final DataMap passRecommendation = getRecommendation(m_recommendationIndex);
            String travellerType;
            String nbInfant;
            for (int travellerGroupIndex = 0; travellerGroupIndex < nbTravellerGroup; travellerGroupIndex++) {
                travellerType = passRecommendation.getAsDataList("TravelerGroup").getAttributesAt(
                        travellerGroupIndex, "TypeRequested");
                if (travellerType.equalsIgnoreCase("INF")) {
                    nbInfant = passRecommendation.getAsDataList("TravelerGroup").getAttributesAt(travellerGroupIndex,
                            "TypeCount");
                    return Integer.parseInt(nbInfant);
                }
            }
            return 0;
        } catch (final Exception e) {
            __log__("getNumberOfInfants", -1, -1, -1, e);
            return 0;
        }
    }

    /**
	 * Retrieves the taxes amount of the traveller group of a ticket image.
	 */
    @Override
    public BigDecimal getPassengerTaxAmount(final int ticketImageIndex) {
        // The ticket image's TypeRequested selects the traveller group by type, so two ticket
        // images with the same type both report the first matching group's taxes.
        final String travellerType = getTravellerGroupTypeRequested(ticketImageIndex);
        final Double v = getTravellerGroupTaxesPrice(m_recommendationIndex, travellerType);
        // new BigDecimal(double) keeps the exact binary value of the double; 40.5 stays 40.5, but
        // an amount like 0.1 becomes a long decimal expansion.
        return (v != null) ? new BigDecimal(v.doubleValue()) : null;
    }

    /**
	 * Always zero.
	 */
    @Override
    public BigDecimal getPassengerGSTAmount(final int ticketImageIndex) {
        // Returns a fixed zero amount for every ticket image.
        return BigDecimal.ZERO;
    }

    /**
	 * Retrieves the total fare amount (base+taxes) for a passenger type.
	 */
    @Override
    public Double getPassengerTotalFareAmount(final int ticketImageIndex) {
        // Uses the same type-based lookup as the tax amount, so the total comes from the first
        // traveller group whose TypeRequested matches this ticket image's type.
        final String travellerType = getTravellerGroupTypeRequested(ticketImageIndex);
        return getTravellerGroupTotalPrice(m_recommendationIndex, travellerType);
    }

    /**
	 * Retrieves the class of service for a flight segment of a passenger type, or the first letter of the fare basis
	 * when no class of service is given.
	 */
    @Override
    public String getPassengerClassOfService(final int ticketImageIndex, final int recommendedSegmentIndex,
            final int segmentIndex) {
        // Uses the RelatedSegment entry that matches the segment position; its ClassOfService wins
        // over the fare basis.
        final DataMap relatedSegmentInfo = getRelatedSegmentInfoBySegmentIndex(ticketImageIndex,
                recommendedSegmentIndex, segmentIndex);
        final String classOfService = (relatedSegmentInfo != null) ? relatedSegmentInfo.getString("ClassOfService")
                : null;
        if (classOfService == null) {
            final String passengerFareBasis = getPassengerFareBasis(ticketImageIndex, recommendedSegmentIndex,
                    segmentIndex);
            // Falls back to the first character of the FareInfo's FareBasisCode when the segment
            // has no ClassOfService.
            if (passengerFareBasis != null) {
                return passengerFareBasis.substring(0, 1);
            } else {
                return null;
            }
        }
        // Only the first character of the class of service is returned.
        return classOfService.substring(0, 1);
    }

    /**
	 * Retrieves the priced passenger type.
	 * 
	 * @param recommendedSegmentIndex
	 *            Index of recommended segment
	 * @param flightSegmentIndex
	 *            Index of flight segment
	 */
    @Override
    public String getPassengerType(final int ticketImageIndex, final int recommendedSegmentIndex,
            final int flightSegmentIndex) {
        // Only ticketImageIndex selects the data; the two segment indexes appear only in the log
        // line.
        try {
            final String passTravellerPriced = getTravellerGroupTypePriced(ticketImageIndex);
            return FTravellerTool.formatForAPI(passTravellerPriced);
        } catch (final Exception e) {
            __log__("getPassengerType", -1, recommendedSegmentIndex, flightSegmentIndex, e);
            return null;
        }
    }

    /**
	 * Retrieves the fare type.
	 */
    @Override
    public int getPassengerFareType(final int ticketImageIndex) {
        // Always evaluates the current recommendation.
        return getFareType(m_recommendationIndex, ticketImageIndex);
    }

    /**
	 * Retrieves the corporate code from FareRules map only for NEGO fare recommendation
	 * 
	 * @return DataList
	 * 
	 * @see #getPassengerCorporateCode(int,int)
	 */
    @Override
    public DataList getPassengerCorporateCode(final int ticketImageIndex) {
        // Always reads the current recommendation; see the two-argument overload for the NEGO and
        // Priced rules.
        return getPassengerCorporateCode(m_recommendationIndex, ticketImageIndex);
    }

    /**
	 * Retrieves the fare basis for a particular segment of a passenger type.
	 * 
	 * @param recommendedSegmentIndex
	 *            Index of recommended segment
	 * @param segmentIndex
	 *            index of flight segment
	 */
    @Override
    public String getPassengerFareBasis(final int ticketImageIndex, final int recommendedSegmentIndex,
            final int segmentIndex) {
        // The FareInfo whose RelatedSegment list contains the segment's id is used, so all
        // segments covered by one FareInfo share its fare basis.
        final DataMap fareInfo = getFareInfoBySegmentIndex(ticketImageIndex, recommendedSegmentIndex, segmentIndex);
        return ((fareInfo != null) ? fareInfo.getString("FareBasisCode") : null);
    }

    @Override
    public String getPassengerTicketDesignator(final int ticketImageIndex, final int recommendedSegmentIndex,
            final int segmentIndex) {
        // TODO Not yet implemented
        return null;
    }

    @Override
    public String getPassengerConnexionType(final int ticketImageIndex, final int segmentIndex) {
        // TODO Not yet implemented
        return null;
    }

    /**
	 * Retrieves the number of ticket images (traveller groups) of the current recommendation
	 * 
	 * @return
	 */
    @Override
    public int getNumberOfTicketImages() {
        try {
            // Counts TravelerGroup entries of the current recommendation; each entry is one ticket
            // image. It also bounds the outer loop of getOrderedListOfSegmentIds.
            return getDataMap().getAsDataList("FareGroup").getDataMapAt(m_recommendationIndex).getAsDataList(
                    "TravelerGroup").getElementCount();
        } catch (final Exception e) {
            __log__("getNumberOfTicketImages", -1, -1, -1, e);
            return 0;
        }
    }

    /**
	 * Retrieves the base fare currency for a particular passenger type.
	 * 
	 * @return Base fare currency
	 */
    @Override
    public String getPassengerBaseFareCurrency(final int ticketImageIndex) {
        try {
            // The currency is held once per recommendation, so every ticket image reports the same
            // code; ticketImageIndex is used only in the log line.
            return getRecommendation(m_recommendationIndex).getString("CurrencyCode");
        } catch (final Exception e) {
            __log__("getPassengerBaseFareCurrency. ticketImageIndex=" + ticketImageIndex, -1, -1, -1, e);
            return null;
        }
    }

    /**
	 * Retrieves the base fare amount for a particular passenger type.
	 * 
	 * @return Base fare amount of this pax type
	 */
    @Override
    public BigDecimal getPassengerBaseFareAmount(final int ticketImageIndex) {
        // Same type-based group selection as the other passenger amounts; a null from the base
        // price calculation becomes a null result.
        final String travellerType = getTravellerGroupTypeRequested(ticketImageIndex);
        final Double v = getTravellerGroupBasePrice(m_recommendationIndex, travellerType);
        return (v != null) ? new BigDecimal(v.doubleValue()) : null;
    }

    /**
	 * Retrieves the total fare currency for a particular passenger type.
	 * 
	 * @return Total fare currency
	 */
    public String getPassengerTotalFareCurrency(final int ticketImageIndex) {
        // The same recommendation-level currency as the base fare.
        return getPassengerBaseFareCurrency(ticketImageIndex);
    }

    /**
	 * Retrieves the last ticketing date of a ticket image, formatted by FDateTool.
	 */
    @Override
    public String getLastTicketDate(final int ticketImageIndex) {
        try {
            // Reads the TicketByDate text of the ticket image's FareRules and passes it to
            // FDateTool.formatForAPI; a missing element throws inside the try and gives null.
            final String lastTicketDate = getRecommendation(m_recommendationIndex).getAsDataList("TravelerGroup")
                    .getDataMapAt(ticketImageIndex).getDataMap("FareRules").getString("TicketByDate");
            return FDateTool.formatForAPI(lastTicketDate);
        } catch (final Exception e) {
            __log__("getLastTicketDate", -1, ticketImageIndex, -1, e);
            return null;
        }
    }

    /**
	 * Retrieves the last ticketing time of a ticket image, formatted by FTimeTool.
	 */
    @Override
    public String getLastTicketTime(final int ticketImageIndex) {
        try {
            // Reads the Time attribute of the same TicketByDate element and formats it with
            // FTimeTool.formatForAPI.
            final String lastTicketTime = getRecommendation(m_recommendationIndex).getAsDataList("TravelerGroup")
                    .getDataMapAt(ticketImageIndex).getDataMap("FareRules").getAttribute("TicketByDate",
                            "Time");
            return FTimeTool.formatForAPI(lastTicketTime);
        } catch (final Exception e) {
            __log__("getLastTicketTime", -1, ticketImageIndex, -1, e);
            return null;
        }
    }

    /**
	 * Retrieves the total fare amount (base+taxes) for the current recommendation
	 * 
	 * @see #getTotalFareAmount(int)
	 * 
	 * @return Total fare amount
	 */
    public double getTotalFareAmount() {
        // Returns PRICE_ERROR when the chosen recommendation's price cannot be read; the
        // decodeResponse overloads depend on that.
        return getTotalFareAmount(m_recommendationIndex);
    }

    /**
	 * Not provided by this response.
	 */
    @Override
    public Double getBaseFareAmount() {
        return null;
    }

    /**
	 * Returns the specific baggage allowance data.
	 */
    @Override
    public String getBaggageAllowance(final int ticketImageIndex, final int recommendedSegmentIndex,
            final int segmentIndex) {
        // Reads BaggageAllowance from the RelatedSegment entry that matches the segment position,
        // or returns null when no entry matches.
        final DataMap relatedSegmentInfo = getRelatedSegmentInfoBySegmentIndex(ticketImageIndex,
                recommendedSegmentIndex, segmentIndex);
        return (relatedSegmentInfo != null) ? relatedSegmentInfo.getString("BaggageAllowance") : null;
    }

    @Override
    public String getSoldTicketedIndicator(final int ticketImageIndex) {
        return null;
    }

    /**
	 * There is a single currency for the current recommendation.
	 * 
	 * @return The currency code
	 */
    @Override
    public String getCurrencyCode() {
        // On failure this logs at error level directly instead of going through __log__, so no
        // data map dump is written even with debug logging enabled.
        try {
            return getRecommendation(m_recommendationIndex).getString("CurrencyCode");
        } catch (final Exception e) {
            s_logger.error("Internal error : currency code not defined (recommendationIndex = "
                    + m_recommendationIndex + ".Contact your local support", e);
            return null;
        }
    }

    @Override
    public String getFareCalculationLegalFareAmount(final int ticketImageIndex) {
        return null;
    }

    @Override
    public String getFareCalculationLegalFareCurrency(final int ticketImageIndex) {
        return null;
    }

    @Override
    public String getFareCalculationRawResponse(final int ticketImageIndex) {
        // TODO Not yet implemented
        return null;
    }

    public String getWaiverRawResponse(final int ticketImageIndex) {
        // TODO Not yet implemented
        return null;
    }

    @Override
    public String getFareTaxRawResponse(final int ticketImageIndex) {
        // TODO Not yet implemented
        return null;
    }

    @Override
    public String getFareTaxRawAmount(final int ticketImageIndex, final int p_rawTaxIndex) {
        // TODO Not yet implemented
        return null;
    }

    @Override
    public String getFareTaxRawCode(final int ticketImageIndex, final int p_rawTaxIndex) {
        // TODO Not yet implemented
        return null;
    }

    @Override
    public int getNumberOfRawFareTaxes(final int ticketImageIndex) {
        // TODO Not yet implemented
        return -1;
    }

    /**
	 * Retrieves the airline of a segment identified by a recommended segment and flight segment index.
	 * 
	 * @param recommendedSegmentIndex
	 *            Index of recommended segment
	 * @param segmentIndex
	 *            Index of flight segment
	 */
    @Override
    public String getAirline(final int recommendedSegmentIndex, final int segmentIndex) {
        // Reads the fare infos of ticket image 0 for this and the other segment getters below, so
        // only the first traveller group supplies airline and airport data.
        final DataMap fareInfo = getFareInfoBySegmentIndex(0, recommendedSegmentIndex, segmentIndex);
        return ((fareInfo != null) ? fareInfo.getString("AirlineCode") : null);
    }

    @Override
    public String getFqhScreen() {
        return null;
    }

    /**
	 * No flight number is provided by this response.
	 * 
	 * @param recommendedSegmentIndex
	 *            Index of recommended segment
	 * @param flightSegmentIndex
	 *            Index of flight segment
	 */
    @Override
    public String getFlightNumber(final int recommendedSegmentIndex, final int flightSegmentIndex) {
        return null;
    }

    /**
	 * Retrieves the airport code for the departure city of a segment.
	 * 
	 * @param recommendedSegmentIndex
	 *            Index of recommended segment
	 * @param segmentIndex
	 *            Index of flight segment
	 */
    @Override
    public String getDepartureAirport(final int recommendedSegmentIndex, final int segmentIndex) {
        // Looks up the FareInfo covering the segment in ticket image 0 and returns its
        // DepartureCode.
        final DataMap fareInfo = getFareInfoBySegmentIndex(0, recommendedSegmentIndex, segmentIndex);
        return ((fareInfo != null) ? fareInfo.getString("DepartureCode") : null);
    }

    /**
	 * Retrieves the airport code for the arrival city of a segment.
	 * 
	 * @param recommendedSegmentIndex
	 *            Index of recommended segment
	 * @param segmentIndex
	 *            Index of flight segment
	 */
    @Override
    public String getArrivalAirport(final int recommendedSegmentIndex, final int segmentIndex) {
        // Same lookup as the departure airport, returning ArrivalCode.
        final DataMap fareInfo = getFareInfoBySegmentIndex(0, recommendedSegmentIndex, segmentIndex);
        return ((fareInfo != null) ? fareInfo.getString("ArrivalCode") : null);
    }

    /**
	 * Retrieves the departure date of a segment.
	 * 
	 * @param recommendedSegmentIndex
	 *            Index of recommended segment
	 * @param segmentIndex
	 *            index of flight segment
	 * @return Date in the format ddMMMyy
	 */
    @Override
    public String getDepartureDate(final int recommendedSegmentIndex, final int segmentIndex) {
        // FDateTool.date converts the stored DepartureDate from the yyyy-MM-dd pattern to ddMMMyy;
        // a missing FareInfo gives null before any conversion.
        final DataMap fareInfo = getFareInfoBySegmentIndex(0, recommendedSegmentIndex, segmentIndex);
        return ((fareInfo != null) ? FDateTool.date(fareInfo.getString("DepartureDate"), "yyyy-MM-dd",
                "ddMMMyy") : null);
    }

    @Override
    public String getDepartureTime(final int recommendedSegmentIndex, final int flightSegmentIndex) {
        return null;
    }

    @Override
    public boolean isSplitPnr() {
        return false;
    }

    @Override
    public boolean isRepeatTransactionNeeded() {
        return false;
    }

    @Override
    public int getTicketImageIndex(final String name, final String firstName, final String type,
            final int displayNumber) {
        // displayNumber is ignored; matching uses only the type.
        return getTicketImageIndex(name, firstName, type);
    }

    /**
	 * Retrieves the ticket image index of the traveller group whose requested type matches the given type. When the
	 * recommendation has a single traveller group with more than one traveller, that group is always returned.
	 * 
	 * @return ticket image index, or -1 if not found
	 */
    public int getTicketImageIndex(final String name, final String firstName, final String type) {
        // Name and first name only appear in log messages. A single traveller group with TypeCount
        // above 1 returns index 0 for any type. Otherwise the index of the first group whose
        // TypeRequested equals the converted type, ignoring case, is returned. For groups ADT,
        // CHD, INF and a converted type CHD the result is 1.
        try {
            // The API type is converted with FTravellerTool.formatFromAPI before it is compared
            // with TypeRequested.
            final String passTravellerType = FTravellerTool.formatFromAPI(type);
            final DataMap passRecommendation = getRecommendation(m_recommendationIndex);
            final int nbTravellerGroup = getNumberOfTravellerGroup(m_recommendationIndex);
            boolean pricedPTCdefaultedToAdult = false;
            // The TypeCount shortcut is checked only when there is exactly one traveller group; a
            // non-numeric TypeCount throws and the method returns -1.
            if (nbTravellerGroup == 1) {
                final String nbNonInfant = passRecommendation.getAsDataList("TravelerGroup").getAttributesAt(0,
                        "TypeCount");
                int nbTravellerInThisTravellerGroup = Integer.parseInt(nbNonInfant);
                if (nbTravellerInThisTravellerGroup > 1) {
                    // With this flag set the loop returns at its first pass, so ticket image 0 is
                    // returned whatever type was asked for.
                    pricedPTCdefaultedToAdult = true;
                }
            }
            String travellerGroupTypeIndex = null;
            int ticketImageIndex = 0;
            for (int travellerGroupIndex = 0; travellerGroupIndex < nbTravellerGroup; travellerGroupIndex++) {
                travellerGroupTypeIndex = passRecommendation.getAsDataList("TravelerGroup").getAttributesAt(
                        travellerGroupIndex, "TypeRequested");
                // ticketImageIndex is incremented in step with travellerGroupIndex, so the
                // returned value is the position of the matching traveller group.
                if (pricedPTCdefaultedToAdult || travellerGroupTypeIndex.equalsIgnoreCase(passTravellerType)) {
                    return ticketImageIndex;
                }
                ticketImageIndex++;
            }
            s_logger.error("getTicketImageIndex not found.name=" + name + ",firstName=" + firstName + ",type=" + type);
            // Callers receive -1 both when no group matches and when any read throws.
            return -1; // internal error
        } catch (final Exception e) {
            __log__("getTicketImageIndex.name=" + name + ",firstName=" + firstName + ",type=" + type, -1, -1, -1, e);
            return -1;// internal error
        }
    }

    /**
     * title is ignored; the call forwards to the three-argument form.
     */
    public int getTicketImageIndex(final String name, final String firstName, final String title, final String type) {
        return getTicketImageIndex(name, firstName, type);
    }

    @Override
    public int getTicketImageIndex(final String name, final String firstName, final String title, final String type,
            final int displayNumber) {
        // title and displayNumber are ignored; the call forwards to the three-argument form.
        return getTicketImageIndex(name, firstName, type);
    }

    /**
	 * Retrieves the ticket image index of the infant traveller group.
	 * 
	 * @return ticket image index
	 * @see #getTicketImageIndex(String,String,String)
	 */
    public int getInfantTicketImageIndex() {
        // "INF" still goes through FTravellerTool.formatFromAPI. With a single traveller group of
        // more than one traveller, index 0 is returned here too.
        return getTicketImageIndex(null, null, "INF");
    }

    /**
     * Shared failure logger: writes one warning with the three indexes and the exception. When
     * debug is enabled it also serialises the whole data map to XML, which can be large and runs
     * on every logged failure.
     */
    protected void __log__(final String method, final int recommendationIndex, final int recommendedSegmentIndex,
            final int flightSegmentIndex, final Throwable e) {
        s_logger.warn("Internal error (recommendationIndex = " + recommendationIndex + ",recommendedSegmentIndex = "
                + recommendedSegmentIndex + ",flightSegmentIndex = " + flightSegmentIndex
                + ".Contact your local support", e);
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(XmlVisitor.convertObjectToXml(getDataMap(), true));
        }

    }

    /**
	 * @param ticketImageIndex
	 * @param recommendedSegmentIndex
	 * @param flightSegmentIndex
	 * @return Not yet implemented.
	 */
    @Override
    public String getNvbDate(final int ticketImageIndex, final int recommendedSegmentIndex, final int flightSegmentIndex) {
        return null;
    }

    /**
	 * @param ticketImageIndex
	 * @param recommendedSegmentIndex
	 * @param flightSegmentIndex
	 * @return Not yet implemented.
	 */
    @Override
    public String getNvaDate(final int ticketImageIndex, final int recommendedSegmentIndex, final int flightSegmentIndex) {
        return null;
    }

    /**
	 * @param ticketImageIndex
	 * @return Not yet implemented.
	 */
    @Override
    public String getPassengerServiceFeeCurrency(final int ticketImageIndex) {
        return null;
    }

    /**
	 * @param ticketImageIndex
	 * @return Not yet implemented.
	 */
    @Override
    public double getPassengerServiceFeeAmount(final int ticketImageIndex) {
        return -1.0;
    }

    /**
	 * @param ticketImageIndex
	 * @return Not yet implemented.
	 */
    @Override
    public String getPassengerCreditCardSurchargeCurrency(final int ticketImageIndex) {
        return null;
    }

    /**
	 * @param ticketImageIndex
	 * @return Not yet implemented.
	 */
    @Override
    public double getPassengerCreditCardSurchargeAmount(final int ticketImageIndex) {
        return -1.0;
    }

    @Override
    public int getNumberOfTaxDetails(final int ticketImageIndex) {
        // A null tax list, which is the result of any read failure, counts as zero details.
        final DataList taxDetails = getTravelerGroupTaxDetails(m_recommendationIndex, ticketImageIndex);
        return ((taxDetails != null) ? taxDetails.size() : 0);
    }

    @Override
    public String getTaxDetailCode(final int ticketImageIndex, final int taxDetailIndex) {
        // Returns the Designator of the tax entry; for an appended surcharge entry this is the
        // surcharge's own Designator value.
        final DataMap taxDetail = getTravelerGroupTaxDetailAt(m_recommendationIndex, ticketImageIndex, taxDetailIndex);
        return (taxDetail != null) ? taxDetail.getString("Designator") : null;
    }

    @Override
    public String getTaxIsoCountry(final int ticketImageIndex, final int taxDetailIndex) {
        return null;
    }

    @Override
    public String getTaxNature(final int ticketImageIndex, final int taxDetailIndex) {
        return null;
    }

    @Override
    public String getTaxDetailCurrency(final int ticketImageIndex, final int taxDetailIndex) {
        final DataMap taxDetail = getTravelerGroupTaxDetailAt(m_recommendationIndex, ticketImageIndex, taxDetailIndex);
        // The currency is the recommendation-level code; the tax detail is only fetched to decide
        // between that code and null.
        return (taxDetail != null) ? getCurrencyCode() : null;
    }

    @Override
    public BigDecimal getTaxDetailValue(final int ticketImageIndex, final int taxDetailIndex) {
        // Formats the detail's Amount attribute with the recommendation's NumberOfDecimals and
        // converts the double to BigDecimal. An index out of range gives null.
        BigDecimal resultTaxAmount = null;
        final int recommendationIndex = m_recommendationIndex;
        final DataMap taxDetail = getTravelerGroupTaxDetailAt(recommendationIndex, ticketImageIndex, taxDetailIndex);
        if (taxDetail != null) {
            final String taxAmount = taxDetail.getAttribute("Amount");
            final String numberOfDecimal = getRecommendation(recommendationIndex).getAttribute("CurrencyCode",
                    "NumberOfDecimals");
            // formatPrice receives the same decimal count used for the totals, so tax and total
            // amounts are scaled alike.
            final double formattedTaxAmount = FPriceTool.formatPrice(taxAmount, numberOfDecimal);
            resultTaxAmount = new BigDecimal(formattedTaxAmount);
        }
        return resultTaxAmount;
    }

    @Override
    public String getFareCalculationAmount(final int ticketImageIndex) {
        return null;
    }

    @Override
    public String getFareCalculationCurrency(final int ticketImageIndex) {
        return null;
    }

    @Override
    public String getFareCalculationAmountInSellingCurrency(final int ticketImageIndex) {
        return null;
    }

    @Override
    public String getFareCalculationRateOfExchange(final int ticketImageIndex) {
        return null;
    }

    @Override
    public int getNumberOfFareComponents(final int ticketImageIndex) {
        return -1;
    }

    @Override
    public String getFareComponentAmount(final int ticketImageIndex, final int fareComponentIndex) {
        return null;
    }

    @Override
    public String getFareComponentLocationFrom(final int ticketImageIndex, final int fareComponentIndex) {
        return null;
    }

    @Override
    public String getFareComponentLocationTo(final int ticketImageIndex, final int fareComponentIndex) {
        return null;
    }

    @Override
    public int getNumberOfFareComponentSegments(final int ticketImageIndex, final int fareComponentIndex) {
        return -1;
    }

    @Override
    public String getFareComponentSegmentLocationFrom(final int ticketImageIndex, final int fareComponentIndex,
            final int fareComponentSegmentIndex) {
        return null;
    }

    @Override
    public String getFareComponentSegmentLocationTo(final int ticketImageIndex, final int fareComponentIndex,
            final int fareComponentSegmentIndex) {
        return null;
    }

    @Override
    public String getFareComponentSegmentAirlineCode(final int ticketImageIndex, final int fareComponentIndex,
            final int fareComponentSegmentIndex) {
        return null;
    }

    @Override
    public String getFareComponentSegmentIndicator(final int ticketImageIndex, final int fareComponentIndex,
            final int fareComponentSegmentIndex) {
        return null;
    }

    @Override
    public String getFareComponentSegmentSideTripIndicator(final int ticketImageIndex, final int fareComponentIndex,
            final int fareComponentSegmentIndex) {
        return null;
    }

    @Override
    public String getFareComponentSegmentSurchargeAmount(final int ticketImageIndex, final int fareComponentIndex,
            final int fareComponentSegmentIndex, final int fareComponentSegmentSurchargeIndex) {
        return null;
    }

    @Override
    public int getNumberOfFareComponentSegmentSurcharges(final int ticketImageIndex, final int fareComponentIndex,
            final int fareComponentSegmentIndex) {
        return -1;
    }

    @Override
    public String getTaxDetailStatus(final int ticketImageIndex, final int taxDetailIndex) {
        final DataMap taxDetail = getTravelerGroupTaxDetailAt(m_recommendationIndex, ticketImageIndex, taxDetailIndex);
        // Every existing tax detail reports the fixed status "S"; an index out of range gives
        // null.
        return (taxDetail != null) ? "S" : null;
    }

    @Override
    public String getFareCalculationBankSellingRate(final int ticketImageIndex) {
        throw new UnsupportedOperationException("Not.yet.implemented");
    }

    @Override
    public Boolean isNotFaredAtRequestedPassengerType(final int ticketImageIndex) {
        return null;
    }

    @Override
    public Boolean isNotFaredAtRequestedPassengerType() {
        return null;
    }

    @Override
    public int getNumberOfDigitsInAmounts() {
        return -1;
    }

    // Fare info accessors; they always read the current recommendation
    @Override
    public int getNumberOfFareInfo(final int ticketImageIndex, final int recommendationIndex) {
        // The recommendationIndex argument is not used; the current recommendation is read, and
        // unlike the private no-argument count, the given ticket image is used.
        try {
            return getRecommendation(m_recommendationIndex).getAsDataList("TravelerGroup").getDataMapAt(
                    ticketImageIndex).getDataMap("FareRules").getAsDataList("FareInfo").getElementCount();
        } catch (final Exception e) {
            __log__("getNumberOfFareInfo", m_recommendationIndex, ticketImageIndex, -1, e);
            return 0;
        }
    }

    @Override
    public String getFareInfoFareBasis(final int ticketImageIndex, final int recommendationIndex,
            final int fareInfoIndex) {
        try {
            // getFareInfo returns null on failure; the getString call then throws, and the catch
            // logs again and returns null.
            final DataMap fareInfo = getFareInfo(ticketImageIndex, fareInfoIndex);
            return fareInfo.getString("FareBasisCode");
        } catch (final Exception e) {
            __log__("getFareInfoFareBasis", m_recommendationIndex, ticketImageIndex, fareInfoIndex, e);
            return null;
        }
    }

    @Override
    public int getNumberOfFareInfoRelatedSegment(final int ticketImageIndex, final int recommendationIndex,
            final int fareInfoIndex) {
        try {
            // Counts the RelatedSegment entries of one FareInfo of the current recommendation; any
            // missing level gives 0.
            return getFareInfo(ticketImageIndex, fareInfoIndex).getDataList("RelatedSegment").getElementCount();
        } catch (final Exception e) {
            __log__("getNumberOfFareInfoRelatedSegment", m_recommendationIndex, ticketImageIndex, fareInfoIndex, e);
            return 0;
        }
    }

    @Override
    public String getFareInfoSegmentIdRef(final int ticketImageIndex, final int recommendationIndex,
            final int fareInfoIndex, final int relatedSegmentIndex) {
        try {
            // Returns the raw SegmentIDRef string; it is not converted or ranked the way the
            // segment lookups do.
            return getFareInfo(ticketImageIndex, fareInfoIndex).getAsDataList("RelatedSegment").getDataMapAt(
                    relatedSegmentIndex).getString("SegmentIDRef");
        } catch (final Exception e) {
            __log__("getFareInfoSegmentIdRef", m_recommendationIndex, ticketImageIndex, fareInfoIndex, e);
            return null;
        }
    }

    @Override
    public String getFareInfoAirline(final int ticketImageIndex, final int recommendationIndex,
            final int fareInfoIndex) {
        try {
            final DataMap fareInfo = getFareInfo(ticketImageIndex, fareInfoIndex);
            return fareInfo.getString("AirlineCode");
        } catch (final Exception e) {
            __log__("getFareInfoAirlineCode", m_recommendationIndex, ticketImageIndex, fareInfoIndex, e);
            return null;
        }
    }

    @Override
    public String getFareInfoDepartureDate(final int ticketImageIndex, final int recommendationIndex,
            final int fareInfoIndex) {
        try {
            final DataMap fareInfo = getFareInfo(ticketImageIndex, fareInfoIndex);
            return fareInfo.getString("DepartureDate");
        } catch (final Exception e) {
            __log__("getFareInfoDepartureDate", m_recommendationIndex, ticketImageIndex, fareInfoIndex, e);
            return null;
        }
    }

    @Override
    public String getFareInfoDepartureCode(final int ticketImageIndex, final int recommendationIndex,
            final int fareInfoIndex) {
        try {
            final DataMap fareInfo = getFareInfo(ticketImageIndex, fareInfoIndex);
            return fareInfo.getString("DepartureCode");
        } catch (final Exception e) {
            __log__("getFareInfoDepartureCode", m_recommendationIndex, ticketImageIndex, fareInfoIndex, e);
            return null;
        }
    }

    @Override
    public String getFareInfoArrivalCode(final int ticketImageIndex, final int recommendationIndex,
            final int fareInfoIndex) {
        try {
            final DataMap fareInfo = getFareInfo(ticketImageIndex, fareInfoIndex);
            return fareInfo.getString("ArrivalCode");
        } catch (final Exception e) {
            __log__("getFareInfoArrivalCode", m_recommendationIndex, ticketImageIndex, fareInfoIndex, e);
            return null;
        }
    }

    // Fare calculation

    @Override
    public boolean isFareComponentFromMileageFare(final int ticketImageIndex, final int fareComponentIndex) {
        return false;
    }

    @Override
    public String getFareComponentTicketedPointMileage(final int ticketImageIndex, final int fareComponentIndex) {
        return null;
    }

    @Override
    public String getFareComponentMaximumPermittedMileage(final int ticketImageIndex, final int fareComponentIndex) {
        return null;
    }

    @Override
    public String getFareComponentExtraMileageAllowance(final int ticketImageIndex, final int fareComponentIndex) {
        return null;
    }

    @Override
    public String getFareComponentExtraMileageSurcharge(final int ticketImageIndex, final int fareComponentIndex) {
        return null;
    }

    @Override
    public int getNumberOfFareComponentMileageExceptions(final int ticketImageIndex, final int fareComponentIndex) {
        return 0;
    }

    @Override
    public char getFareComponentMileageExceptionCode(final int ticketImageIndex, final int fareComponentIndex,
            final int mileageExceptionIndex) {
        return ' ';
    }

    @Override
    public String getFareComponentMileageExceptionLocation(final int ticketImageIndex, final int fareComponentIndex,
            final int mileageExceptionIndex) {
        return null;
    }

    @Override
    public int getNumberOfFareComponentIataChecks(final int ticketImageIndex, final int fareComponentIndex) {
        return 0;
    }

    @Override
    public String getFareComponentIataCheckCode(final int ticketImageIndex, final int fareComponentIndex,
            final int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareComponentIataCheckAmount(final int ticketImageIndex, final int fareComponentIndex,
            final int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareComponentIataCheckLocationFrom(final int ticketImageIndex, final int fareComponentIndex,
            final int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareComponentIataCheckLocationTo(final int ticketImageIndex, final int fareComponentIndex,
            final int iataCheckIndex) {
        return null;
    }

    @Override
    public int getNumberOfFareComponentClassDifferentials(final int ticketImageIndex, final int fareComponentIndex) {
        return 0;
    }

    @Override
    public String getFareComponentClassDifferentialAmount(final int ticketImageIndex, final int fareComponentIndex,
            final int classDifferentialIndex) {
        return null;
    }

    @Override
    public String getFareComponentClassDifferentialFrom(final int ticketImageIndex, final int fareComponentIndex,
            final int classDifferentialIndex) {
        return null;
    }

    @Override
    public String getFareComponentClassDifferentialTo(final int ticketImageIndex, final int fareComponentIndex,
            final int classDifferentialIndex) {
        return null;
    }

    @Override
    public int getNumberOfFareComponentClassDifferentialIataChecks(final int ticketImageIndex,
            final int fareComponentIndex, final int classDifferentialIndex) {
        return 0;
    }

    @Override
    public String getFareComponentClassDifferentialIataCheckCode(final int ticketImageIndex,
            final int fareComponentIndex, final int classDifferentialIndex, final int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareComponentClassDifferentialIataCheckAmount(final int ticketImageIndex,
            final int fareComponentIndex, final int classDifferentialIndex, final int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareComponentClassDifferentialIataCheckLocationFrom(final int ticketImageIndex,
            final int fareComponentIndex, final int classDifferentialIndex, final int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareComponentClassDifferentialIataCheckLocationTo(final int ticketImageIndex,
            final int fareComponentIndex, final int classDifferentialIndex, final int iataCheckIndex) {
        return null;
    }

    @Override
    public int getNumberOfFareCalculationIataChecks(final int ticketImageIndex) {
        return 0;
    }

    @Override
    public String getFareCalculationIataCheckCode(final int ticketImageIndex, final int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareCalculationIataCheckAmount(final int ticketImageIndex, final int iataCheckIndex) {
        return null;
    }

    @Override
    public boolean isFareCalculationIataCheckOnSingleLocation(final int ticketImageIndex, final int iataCheckIndex) {
        return false;
    }

    @Override
    public String getFareCalculationIataCheckLocation(final int ticketImageIndex, final int cpmIataCheckIndex) {
        return null;
    }

    @Override
    public String getFareCalculationIataCheckLocationFrom(final int ticketImageIndex, final int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareCalculationIataCheckLocationTo(final int ticketImageIndex, final int iataCheckIndex) {
        return null;
    }

    // ///////// Surcharges and Special Charges ///////////

    @Override
    public int getNumberOfFareCalculationSurcharges(final int ticketImageIndex) {
        return 0;
    }

    @Override
    public String getFareCalculationSurchargeCode(final int ticketImageIndex, final int surchargeIndex) {
        return null;
    }

    @Override
    public String getFareCalculationSurchargeAmount(final int ticketImageIndex, final int surchargeIndex) {
        return null;
    }

    @Override
    public boolean isStopoverSurchargeOnSpecificLocation(final int ticketImageIndex, final int stopoverSurchargeIndex) {
        return false;
    }

    @Override
    public String getStopoverSurchargeLocation(final int ticketImageIndex, final int stopoverSurchargeIndex) {
        return null;
    }

    @Override
    public Integer getStopoverSurchargeNumberOfStopovers(final int ticketImageIndex, final int stopoverSurchargeIndex) {
        return null;
    }

    // ///////// Surcharge ///////////

    @Override
    public String getSurchargeLocationFrom(final int ticketImageIndex, final int surchargeIndex) {
        return null;
    }

    @Override
    public String getSurchargeLocationTo(final int ticketImageIndex, final int surchargeIndex) {
        return null;
    }

    // ///////// Additional Items ///////////

    @Override
    public int getNumberOfFareCalculationAdditionalItems(final int ticketImageIndex) {
        return -1;
    }

    @Override
    public String getFareCalculationAdditionalItemCode(final int ticketImageIndex, final int additionalItemIndex) {
        return null;
    }

    @Override
    public String getFareCalculationAdditionalItemAmount(final int ticketImageIndex, final int additionalItemIndex) {
        return null;
    }

    // ///////// Special Charges ///////////

    @Override
    public BigDecimal getFareCalculationSpecialChargeAmount(final int ticketImageIndex, final int surchargeIndex) {
        return null;
    }

    public String getFareCalculationSpecialChargeCurrency(final int ticketImageIndex, final int surchargeIndex) {
        return null;
    }

    @Override
    public String getFareCalculationSpecialChargeCode(final int ticketImageIndex, final int surchargeIndex) {
        return null;
    }

    @Override
    public String getFareCalculationSpecialChargeLocation(final int ticketImageIndex, final int surchargeIndex) {
        return null;
    }

    @Override
    public int getNumberOfFareCalculationSpecialCharges(final int ticketImageIndex) {
        return -1;
    }

    // Penalty Fees

    /**
     * Retrieves the Penalty Fees
     * 
     * @param ticketImageIndex
     * @return DataList Penalty
     */
    private DataList getPenalty(final int ticketImageIndex) {
        try {
            // Returns the Penalty list of the ticket image's FareRules, or null when any level is
            // missing.
            return getRecommendation(m_recommendationIndex).getAsDataList("TravelerGroup").getDataMapAt(
                    ticketImageIndex).getDataMap("FareRules").getAsDataList("Penalty");
        } catch (final Exception e) {
            __log__("getPenalty. ticketImageIndex=" + ticketImageIndex + m_recommendationIndex, -1, -1, -1, e);
            return null;
        }
    }

    /**
	 * Check whether a passenger is capable to cancel, from the cancellation fee indicator or else the ticket
	 * refundable indicator.
	 * 
	 * @param ticketImageIndex
	 * @return Boolean, null if unknown
	 */
    @Override
    public Boolean isCancellable(final int ticketImageIndex) {
        // Decides from the first Penalty entry: a FeeApplies Cancellation of "Y" gives TRUE.
        // Otherwise TicketRefundable decides, with "Y" giving TRUE and any other non-null value
        // giving FALSE. When neither attribute exists, or Penalty is missing, the result is null.
        try {
            Boolean isCancellable = null;
            final DataList penalty = getPenalty(ticketImageIndex);
            if (penalty != null) {
                try {
                    // Only the first Penalty entry and its first FeeApplies entry are read; a
                    // missing FeeApplies throws and is caught by the inner block.
                    final String cancellation = penalty.getDataMapAt(0).getAsDataList("FeeApplies").getAttributesAt(0,
                            "Cancellation");
                    if (cancellation != null && cancellation.equals("Y")) {
                        isCancellable = Boolean.TRUE;
                    }
                } catch (final Exception e) {
                    // no node Cancellation
                    isCancellable = null;
                }
                // Also reached when Cancellation is present but not "Y", so a value like "N" does
                // not by itself give FALSE.
                if (isCancellable == null) {
                    final String ticketRefundable = penalty.getAttributesAt(0, "TicketRefundable");
                    if (ticketRefundable != null) {
                        // The comparison is exact and case-sensitive, so "y" gives FALSE here.
                        if (ticketRefundable.equals("Y")) {
                            isCancellable = Boolean.TRUE;
                        } else {
                            isCancellable = Boolean.FALSE;
                        }
                    }
                }
            }
            return isCancellable;
        } catch (final Exception e) {
            __log__("isCancellable", m_recommendationIndex, ticketImageIndex, -1, e);
            return null;
        }
    }

    /**
	 * Check whether a passenger is capable to modify.
	 * 
	 * @param ticketImageIndex
	 * @return Boolean, null if unknown
	 */
    @Override
    public Boolean isModifiable(final int ticketImageIndex) {
        // Same two-step rule as isCancellable, using FeeApplies ChangeItinerary first and
        // TicketRefundable second, but it never returns FALSE: the result is either TRUE or null.
        try {
            Boolean isModifiable = null;
            final DataList penalty = getPenalty(ticketImageIndex);
            if (penalty != null) {
                try {
                    final String changeItinerary = penalty.getDataMapAt(0).getAsDataList("FeeApplies").getAttributesAt(
                            0, "ChangeItinerary");
                    if (changeItinerary != null && changeItinerary.equals("Y")) {
                        isModifiable = Boolean.TRUE;
                    }
                } catch (final Exception e) {
                    // no node changeItinerary
                    isModifiable = null;
                }
                // Reached when ChangeItinerary is missing or is any value other than "Y".
                if (isModifiable == null) {
                    final String ticketRefundable = penalty.getAttributesAt(0, "TicketRefundable");
                    // A TicketRefundable other than "Y" leaves the result null rather than FALSE.
                    if (ticketRefundable != null && ticketRefundable.equals("Y")) {
                        isModifiable = Boolean.TRUE;
                    }
                }
            }
            return isModifiable;
        } catch (final Exception e) {
            __log__("isModifiable", m_recommendationIndex, ticketImageIndex, -1, e);
            return null;
        }
    }

    // ///////////////////////////////////////////////////////
    // / Retrieval of the FareInfo (or its RelatedSegment) associated to an air segment and ticket image.
    // / A FareInfo holds a list of RelatedSegment entries whose SegmentIDRef links it to air segments.
    // ///////////////////////////////////////////////////////
    private DataMap getFareInfoBySegmentIndex(final int ticketImageIndex, final int recommendedSegmentIndex,
            final int segmentIndex) {
        return (getInfoBySegmentIndex(ticketImageIndex, recommendedSegmentIndex, segmentIndex, true));
    }

    private DataMap getRelatedSegmentInfoBySegmentIndex(final int ticketImageIndex, final int recommendedSegmentIndex,
            final int segmentIndex) {
        return (getInfoBySegmentIndex(ticketImageIndex, recommendedSegmentIndex, segmentIndex, false));
    }

    private DataMap getInfoBySegmentIndex(final int ticketImageIndex, final int recommendedSegmentIndex,
            final int segmentIndex, final boolean returnFareInfo) {
        // The loop bound is the FareInfo count of traveller group 0, while the entries are read
        // from ticketImageIndex. A missing entry comes back as null, fails inside
        // matchRelatedSegmentInfo's try block, and counts as no match.
        final int numFareInfo = getNumberOfFareInfo();
        int fareInfoIndex = 0;
        while (fareInfoIndex < numFareInfo) {
            final DataMap fareInfo = getFareInfo(ticketImageIndex, fareInfoIndex);
            final DataMap relatedSegmentInfo = matchRelatedSegmentInfo(fareInfo, recommendedSegmentIndex, segmentIndex);
            // Fare infos are tried in order and the first one holding a matching RelatedSegment
            // wins.
            if (relatedSegmentInfo == null) {
                fareInfoIndex++;
                continue;
            }
            // The same search serves two callers: one wants the enclosing FareInfo, the other the
            // matched RelatedSegment entry.
            if (returnFareInfo) {
                return fareInfo;
            } else {
                return relatedSegmentInfo;
            }

        }
        return null;
    }

    private DataMap matchRelatedSegmentInfo(final DataMap fareInfo, final int recommendedSegmentIndex,
            final int segmentIndex) {
        try {
            // A segment position past the known ids, or a non-numeric id, throws here and is
            // logged below.
            final int segmentId = generateSegmentIdFromSegmentIndex(recommendedSegmentIndex, segmentIndex);
            // The segment id is recomputed for every FareInfo tried, so each lookup rebuilds the
            // sorted id list once per FareInfo.
            final DataList listRelatedSegmentInfo = fareInfo.getAsDataList("RelatedSegment");
            for (int iListRelatedSegmentInfo = 0; iListRelatedSegmentInfo < listRelatedSegmentInfo.size(); iListRelatedSegmentInfo++) {
                final DataMap relatedSegmentInfo = listRelatedSegmentInfo.getDataMapAt(iListRelatedSegmentInfo);
                final String segmentIDRef = relatedSegmentInfo.getString("SegmentIDRef");
                // Each SegmentIDRef is parsed as an int. A non-numeric ref such as "NaN" throws,
                // and the catch makes the whole FareInfo count as no match, even if a later entry
                // in it would match.
                if (segmentIDRef != null && Integer.parseInt(segmentIDRef) == segmentId) {
                    return relatedSegmentInfo;
                }
            }
            return null;
        } catch (final Exception e) {
            __log__("matchRelatedSegmentInfo", -1, recommendedSegmentIndex, segmentIndex, e);
            return null;
        }
    }

    // Maps a segment position to the segment id at that rank among the sorted segment ids
    private int generateSegmentIdFromSegmentIndex(final int recommendedSegmentIndex, final int segmentIndex) {
        // For counts [2, 2] and sorted ids {3, 7, 12, 15}, recommended segment 1 with flight
        // segment 0 flattens to position 2 and yields id 12.
        final int calculatedSegmentIndex = calculateSegmentIndex(recommendedSegmentIndex, segmentIndex);
        // The id list is rebuilt on every call. A position at or past the number of distinct ids
        // throws ArrayIndexOutOfBoundsException. The caller calls this inside its try block, so
        // the exception is logged there.
        return (getOrderedListOfSegmentIds())[calculatedSegmentIndex];
    }

    /**
     * Turns a (recommended segment, flight segment) pair into a position across the whole
     * itinerary by adding the flight segment counts of all earlier recommended segments. With
     * counts [2, 3], the pair (1, 1) gives 1 + 2 = 3. It is protected so subclasses can change the
     * numbering.
     */
    protected int calculateSegmentIndex(final int recommendedSegmentIndex, final int segmentIndex) {
        // Flight segments of the preceding recommended segments come first
        int resultSegmentIndex = segmentIndex;
        // Relies on setNumberOfSegmentsPerElement; an unset array makes each added count 0, so the
        // position becomes just segmentIndex.
        for (int i = 0; i < recommendedSegmentIndex; i++) {
            resultSegmentIndex += getNumberOfFlightSegments(i);
        }
        return resultSegmentIndex;
    }

    /**
     * Collects every SegmentIDRef of the current recommendation across all ticket images and their
     * fare infos, removes duplicates, and sorts them in ascending numeric order. The rank of an id
     * in this array is what a flattened segment position maps to.
     */
    private Integer[] getOrderedListOfSegmentIds() {
        final HashSet<Integer> setSegmentId = new HashSet<Integer>();
        final int numberOfTicketImages = getNumberOfTicketImages();
        for (int ticketImageIndex = 0; ticketImageIndex < numberOfTicketImages; ticketImageIndex++) {
            // The FareInfo count comes from traveller group 0 and is reused for every ticket
            // image.
            final int numFareInfo = getNumberOfFareInfo();
            for (int fareInfoIndex = 0; fareInfoIndex < numFareInfo; fareInfoIndex++) {
                final DataMap fareInfo = getFareInfo(ticketImageIndex, fareInfoIndex);
                final DataList listRelatedSegmentInfo = fareInfo.getAsDataList("RelatedSegment");
                for (int iListRelatedSegmentInfo = 0; iListRelatedSegmentInfo < listRelatedSegmentInfo.size(); iListRelatedSegmentInfo++) {
                    final DataMap relatedSegmentInfo = listRelatedSegmentInfo.getDataMapAt(iListRelatedSegmentInfo);
                    final String segmentIDRef = relatedSegmentInfo.getString("SegmentIDRef");
                    // Refs are parsed with Integer.valueOf. A non-numeric value throws out of this
                    // method into the caller's try block, so no segment can be matched while such
                    // a ref is present.
                    if (segmentIDRef != null) {
                        final Integer segmentId = Integer.valueOf(segmentIDRef);
                        setSegmentId.add(segmentId);
                    }
                }
            }
        }
        // The HashSet removes ids shared by several ticket images or fare infos, so each segment
        // id gets one rank.
        final int setSegmentIdSize = setSegmentId.size();
        final Integer[] arraySegmentId = setSegmentId.toArray(new Integer[setSegmentIdSize]);
        // Sorting numerically puts id 10 after id 9, which string order would not do.
        Arrays.sort(arraySegmentId);
        return (arraySegmentId);
    }

    @Override
    public String getValidatingCarrier() {
        return null;
    }

    @Override
    public String getAgentFee(int passengerIndex) {
        return null;
    }

    @Override
    public String getPricedPTC(int ticketImageIndex, int fareComponentIndex) {
        return null;
    }

    @Override
    public String getOBFeeCode(final int ticketImageIndex, final int obFeeIndex) {
        // The fee is chosen by its Id, not by its list position; see
        // getTravellerGroupOBFeeDetailsAt.
        final DataMap obFeeDM = getTravellerGroupOBFeeDetailsAt(m_recommendationIndex, ticketImageIndex, obFeeIndex);
        if (obFeeDM != null) {
            final StringBuffer sb = new StringBuffer();
            // ServiceType and FunctionCode are concatenated with no separator. StringBuffer.append
            // writes "null" for a missing value, so a fee without FunctionCode yields its
            // ServiceType followed by "null".
            sb.append(obFeeDM.getString("ServiceType"));
            sb.append(obFeeDM.getString("FunctionCode"));
            return sb.toString();
        }
        return null;
    }

    @Override
    public String getOBFeeCommercialName(final int ticketImageIndex, final int obFeeIndex) {
        final DataMap obFeeDM = getTravellerGroupOBFeeDetailsAt(m_recommendationIndex, ticketImageIndex, obFeeIndex);
        if (obFeeDM != null) {
            return obFeeDM.getString("Text");
        }
        return null;
    }

    @Override
    public String getOBFeeCurrency(final int ticketImageIndex, final int obFeeIndex) {
        return null;
    }

    @Override
    public String getOBFeeValue(final int ticketImageIndex, final int obFeeIndex) {
        final DataMap obFeeDM = getTravellerGroupOBFeeDetailsAt(m_recommendationIndex, ticketImageIndex, obFeeIndex);
        if (obFeeDM != null) {
            // The fee Amount is formatted with the recommendation's NumberOfDecimals, like every
            // other amount here.
            final String price = obFeeDM.getAttribute("Amount");
            final String nbDecimals = getRecommendation(m_recommendationIndex).getAttribute("CurrencyCode",
                    "NumberOfDecimals");
            // A null or empty Amount gives null; otherwise the formatted double is returned as
            // text through Double.toString.
            return (StringUtils.isEmpty(price)) ? null : Double
                    .toString(FPriceTool.formatPrice(price, nbDecimals));
        }
        return null;
    }

    @Override
    public String getOBFeeBinRange(final int ticketImageIndex, final int obFeeIndex) {
        final DataMap obFeeDM = getTravellerGroupOBFeeDetailsAt(m_recommendationIndex, ticketImageIndex, obFeeIndex);
        if (obFeeDM != null) {
            return obFeeDM.getString("AccountData");
        }
        return null;
    }

    @Override
    public String getMaximumOBFee(final int ticketImageIndex) {
        try {
            // Reads the MaxAmount attribute of the ticket image's Price.TicketingFees element;
            // failures are logged under the name of the fee list method.
            final DataMap priceDataMap = getRecommendation(m_recommendationIndex).getAsDataList("TravelerGroup")
                    .getDataMapAt(ticketImageIndex).getDataMap("Price");
            // Unlike the fee list lookup, this attribute read does not first check that
            // TicketingFees is a single DataMap.
            final String price = priceDataMap.getAttribute("TicketingFees", "MaxAmount");
            final String nbDecimals = getRecommendation(m_recommendationIndex).getAttribute("CurrencyCode",
                    "NumberOfDecimals");
            return (StringUtils.isEmpty(price)) ? null : Double
                    .toString(FPriceTool.formatPrice(price, nbDecimals));
        } catch (final Exception e) {
            __log__("getTravellerGroupOBFeeDetails", m_recommendationIndex, -1, -1, e);
            return null;
        }
    }

    @Override
    public String getAmountWithTaxesAndFeesInFaring(int ticketImageIndex) {
        return null;
    }

    @Override
    public int getNumberOBFees(final int ticketImageIndex) {
        // Counts entries of the TicketingFee list; when TicketingFees is missing or not a single
        // DataMap the count is 0.
        final DataList obFeesDL = getTravellerGroupOBFeeDetails(m_recommendationIndex, ticketImageIndex);
        return ((obFeesDL != null) ? obFeesDL.size() : 0);
    }

    @Override
    public int getMilesAmount(int ticketImageIndex) {
        return -1;
    }

    @Override
    public int getFareId(int ticketImageIndex) {
        return -1;
    }

    @Override
    public Integer getPassengerId(final String firstName, final String lastName, final String passengerType) {
        return null;
    }

    @Override
    public String getTattooNumber(final int recommendedSegmentIndex, final int flightSegmentIndex) {
        return null;
    }

    @Override
    public BigDecimal getNonDiscountedBaseFareAmount(int ticketImageIndex) {
        return null;
    }

    @Override
    public Integer getPassengerMileageAccrualAmount(final int ticketImageIndex) {
        return null;
    }

    @Override
    public Integer getConvertedCashAmount(final int ticketImageIndex) {
        return null;
    }

    @Override
    public BigDecimal getNonConvertedTotalAmount(final int ticketImageIndex) {
        return null;
    }

    @Override
    public BigDecimal getNonConvertedTaxesAmount(final int ticketImageIndex) {
        return null;
    }

    @Override
    public BigDecimal getPTCNonDiscountedAmount(final int ticketImageIndex) {
        return null;
    }

    @Override
    public String getFareComponentTicketDesignator(int ticketImageIndex, int fareComponentIndex) {
        return null;
    }

    @Override
    public String getFareComponentFareBasis(int ticketImageIndex, int fareComponentIndex) {
        return null;
    }

    @Override
    public String getPricingSource(int ticketImageIndex) {
        return null;
    }

    @Override
    public int getNumberFareComponentDetailsGroup(final int ticketImageIndex) {
        return 0;
    }

    @Override
    public Integer getFareFamilyDescrFareComponentID(final int ticketImageIndex,
            final int fareComponentDetailsGroupIndex) {
        return null;
    }

    @Override
    public String getFareFamilyDescBoardCityCode(final int ticketImageIndex, final int fareComponentDetailsGroupIndex) {
        return null;
    }

    @Override
    public String getFareFamilyDescOffCityCode(final int ticketImageIndex, final int fareComponentDetailsGroupIndex) {
        return null;
    }

    @Override
    public String getFareFamilyDescFareBasisCode(final int ticketImageIndex, final int fareComponentDetailsGroupIndex) {
        return null;
    }

    @Override
    public String getFareFamilyDescFareQualifier(final int ticketImageIndex, final int fareComponentDetailsGroupIndex) {
        return null;
    }

    @Override
    public String getFareFamilyDescFamilyName(final int ticketImageIndex, final int fareComponentDetailsGroupIndex) {
        return null;
    }

    @Override
    public String getFareFamilyDescFamilyOwner(final int ticketImageIndex, final int fareComponentDetailsGroupIndex) {
        return null;
    }

    @Override
    public int getNumberFareFamilyDescCoupon(final int ticketImageIndex, final int fareComponentDetailsGroupIndex) {
        return 0;
    }

    @Override
    public String getFareFamilyDescCouponRefType(final int ticketImageIndex, final int fareComponentDetailsGroupIndex,
            final int couponDetailsGroupIndex) {
        return null;
    }

    @Override
    public Integer getFareFamilyDescCouponRefValue(final int ticketImageIndex,
            final int fareComponentDetailsGroupIndex, final int couponDetailsGroupIndex) {
        return null;
    }

}
