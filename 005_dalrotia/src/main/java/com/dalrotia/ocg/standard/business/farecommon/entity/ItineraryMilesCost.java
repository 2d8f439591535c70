/*
 * Holds the miles price of an itinerary. A traveller miles catalog is set through either
 * setMilesCost overload or through setMilesWithDetail. Per-bound miles costs are kept in a TreeMap
 * keyed by bound index, alongside an award type. Promotion codes are kept either for the whole
 * itinerary or grouped by segment ID. The readers copy these maps and lists into typed arrays.
 * getTaxesExclusivePNRMilesCost returns -1 until a catalog is set, while hasDetail needs one to be
 * set first.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.ArrayUtils;

public class ItineraryMilesCost extends Entity {

    private static final long serialVersionUID = -1601117281941294035L;

    private Map m_boundMilesCosts = new TreeMap();

    private TravellerMilesCatalog m_TravellerMilesCatalog;

    private String m_AwardType;

    private List m_applicableToItineraryPromos = new ArrayList();

    /**
     * Maps each segment ID to the list of promotion codes added for it; the TreeMap keeps the IDs
     * in ascending order, which fixes the output order of getSegmentPromotionCodes().
     */
    private Map/* <Integer(segmentID), List> */m_ApplicableToSegmentPromos = new TreeMap();

    public boolean isMilesCostDefined() {
        return m_TravellerMilesCatalog != null;
    }

    /**
     * Sets the miles cost.
     * 
     * @param itineraryMilesCost
     */
    public void setMilesCost(int itineraryMilesCost) {
        setMilesWithDetail(new TravellerMilesCatalog(itineraryMilesCost));
    }

    /**
     * Sets the miles cost together with a miles discount.
     * 
     * @param itineraryMilesCost
     *            the miles cost
     * @param itineraryDiscount
     *            the miles discount
     */
    public void setMilesCost(int itineraryMilesCost, int itineraryDiscount) {
        setMilesWithDetail(new TravellerMilesCatalog(itineraryMilesCost, itineraryDiscount));
    }

    public void setMilesWithDetail(TravellerMilesCatalog milesPerTravellerType) {
        m_TravellerMilesCatalog = milesPerTravellerType;
    }

    /**
     * @return the travellerMilesCatalog
     */
    public TravellerMilesCatalog getTravellerMilesCatalog() {
        return m_TravellerMilesCatalog;
    }

    public int getTaxesExclusivePNRMilesCost() {

        // -1 stands for "no catalog set"; otherwise the catalog's taxes-exclusive PNR miles are
        // passed through.
        return m_TravellerMilesCatalog == null ? -1 : m_TravellerMilesCatalog.getTaxesExclusivePNRMiles();
    }

    public BoundMilesCost getBoundMilesCostById(int boundId) {
        return (BoundMilesCost) m_boundMilesCosts.get(boundId);
    }

    public int getBoundCount() {
        return m_boundMilesCosts.size();
    }

    public boolean hasDetail() {
        // Requires a catalog set beforehand through setMilesCost or setMilesWithDetail; with none
        // set, this call throws a NullPointerException.
        return m_TravellerMilesCatalog.hasDetail();
    }

    public int[] getBoundIds() {
        final int size = m_boundMilesCosts.size();
        // TreeMap keys already iterate in ascending order, so the sort keeps that order; e.g.
        // bounds put as 2 and then 1 come back as {1, 2}.
        Integer[] boundIds = (Integer[]) m_boundMilesCosts.keySet().toArray(new Integer[size]);
        Arrays.sort(boundIds);
        return ArrayUtils.toPrimitive(boundIds);
    }

    public BoundMilesCost[] getBoundMilesCosts() {
        final int size = m_boundMilesCosts.size();
        // Values come out in ascending bound index order, so position i matches getBoundIds()[i].
        return (BoundMilesCost[]) m_boundMilesCosts.values().toArray(new BoundMilesCost[size]);
    }

    public void putBoundMilesCosts(int boundIndex, BoundMilesCost boundRedemptionCost) {
        // The index is autoboxed to an Integer key; putting the same index again replaces the
        // earlier cost.
        m_boundMilesCosts.put(boundIndex, boundRedemptionCost);
    }

    public boolean hasAwardType() {
        return m_AwardType != null;
    }

    public String getAwardType() {
        return m_AwardType;
    }

    public void setAwardType(String awardType) {
        this.m_AwardType = awardType;
    }

    public void addItineraryPromotionCode(CodeDescriptor promotionCode) {
        m_applicableToItineraryPromos.add(promotionCode);
    }

    public CodeDescriptor[] getItineraryPromotionCodes() {
        final int size = m_applicableToItineraryPromos.size();
        return (CodeDescriptor[]) m_applicableToItineraryPromos.toArray(new CodeDescriptor[size]);
    }

    public void addSegmentPromotionCode(int segmentID, CodeDescriptor promotionCode) {

        // Fetch-or-create: the first code for a segment starts a new list, and the put below
        // stores it (re-putting an existing list changes nothing).
        List promoCodeList = (List) m_ApplicableToSegmentPromos.get(segmentID);
        if (promoCodeList == null) {
            promoCodeList = new ArrayList();
        }
        promoCodeList.add(promotionCode);
        m_ApplicableToSegmentPromos.put(segmentID, promoCodeList);
    }

    public CodeDescriptor[] getSegmentPromotionCodes() {

        ArrayList result = new ArrayList();
        Iterator it = m_ApplicableToSegmentPromos.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Concatenates the lists in ascending segment ID order; e.g. segment 3 with {A} and
            // segment 1 with {B, C} yield B, C, A.
            result.addAll((List) entry.getValue());
        }

        final int size = result.size();
        return (CodeDescriptor[]) result.toArray(new CodeDescriptor[size]);
    }

    public CodeDescriptor[] getSegmentPromotionCodes(int segmentID) {
        List promoCodeList = (List) m_ApplicableToSegmentPromos.get(segmentID);
        if (promoCodeList == null) {
            // An unknown segment ID gives an empty array rather than null.
            return new CodeDescriptor[0];
        }

        return (CodeDescriptor[]) promoCodeList.toArray(new CodeDescriptor[promoCodeList.size()]);
    }
}
