package com.dalrotia.ocg.standard.util.fare.input;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.Constants;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.factory.FareGDSUtil;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is used to generate the price manager (direct fare) "bookfare" service input, either from the result of
 * the pricemanager "validatefare" or from a trip fare data map.
 */
public class DirectFareInputDataMapBuilder {

    /**
     * Builds the input data map for the call of bookfare from the data map list used as input for the data map
     * builder:<br>
     * - LIST_TRAVELLER<br>
     * - LIST_ITINERARY<br>
     * - LIST_PRICING_SOLUTION returned by validatefare
     * 
     * @param siteCode site code
     * @param language language
     * @param listTraveller traveller list
     * @param listItinerary itinerary list used as input for validatefare
     * @param listPricingSolution list of pricing solution returned by validatefare
     * @return data map containing the bookfare input
     */
    public static DataMap build(String siteCode, String language, DataList listTraveller,
            DataList listItinerary, DataList listPricingSolution) {

        DataMap inputDataMap = new DataMap();
        inputDataMap.put("SITE", siteCode);
        inputDataMap.put("LANGUAGE", language);
        inputDataMap.put("CREATION_MODE", new Integer(30));

        // put the Flow Signature
        FlowSignature flowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING
            , FlowSignature.TRANSACTION_MODE_DIRECTFARE, null
            , FlowSignature.BOOKING_TYPE_BOOKING, null);
        inputDataMap.put("FLOW_SIGNATURE", flowSignature.toDataMap());

        inputDataMap.put("TRANSACTION", Constants.TRANSACTION_FARING);

        inputDataMap.put("FARE_COMMAND", new Integer(0));
        inputDataMap.put("PRICING_MODE", new Integer(1));

        // ---------
        // add the complex elements to the fare input
        // ---------
        DataList listPriceByInput = new DataList();
        // The list is put into the map before it is filled. The element added below goes into this
        // same list object.
        inputDataMap.put("LIST_PRICE_BY_INPUT", listPriceByInput);

        // A single PRICE_BY_INPUT merges the corporate numbers of all pricing solutions, whatever
        // their count.
        DataMap priceByInput = buildPriceByInput(listPricingSolution);

        listPriceByInput.add(priceByInput);

        // The break points and fare classes come from validatefare's output, but the segments
        // themselves come from its input itinerary.
        DataList listItineraryFromListPricingSolution = buildListItineraryFromListPricingSolution(listItinerary,
                listPricingSolution);

        inputDataMap.put("LIST_TRAVELLER", listTraveller);
        inputDataMap.put("LIST_ITINERARY", listItineraryFromListPricingSolution);

        return inputDataMap;
    }

    /**
     * Aggregate the price by input information contained in the collection of pricing solution data maps. The
     * aggregation consists in merging the corporate number of each of the solutions.
     * 
     * @param listPricingSolution collection of pricing solution for which the corporate number have to be aggregated
     * @return data map containing PRICE_BY_INPUT data built from the collection of pricing solution
     */
    private static DataMap buildPriceByInput(DataList listPricingSolution) {
        // ---------
        // Transform pricing solution in PRICE_BY_INPUT DataMap
        // ---------
        DataMap priceByInput = new DataMap();
        // init list of corporate number
        DataList listCorporateNumber = new DataList();
        Iterator iListPricingSolution = listPricingSolution.iterator();
        while (iListPricingSolution.hasNext()) {
            DataMap pricingSolution = (DataMap) iListPricingSolution.next();
            buildCorporateNumber(pricingSolution, listCorporateNumber);
        }

        // if corporate number list are not empty then use it in
        // PRICE_BY_INPUT
        // else nothing but not error since it is possible
        // there is no corporate number in the input.
        if (!listCorporateNumber.isEmpty()) {
            priceByInput.put("LIST_CORPORATE_NUMBER", listCorporateNumber);
            priceByInput.put("TYPE_OF_CORPORATE_FARE", new Integer(2));
        }

        priceByInput.put("TYPE_OF_FARE", new Integer(4));
        priceByInput.put("FARE_COMMAND_ID", new Integer(0));

        return priceByInput;
    }

    /**
     * Retrieve input corporate numbers in the pricingSolution data map and merge them with the
     * listCorporateNumber
     * 
     * @param pricingSolution pricing solution containing the corporate number
     * @param listCorporateNumber list receiving the corporate numbers not yet present
     */
    private static void buildCorporateNumber(DataMap pricingSolution, DataList listCorporateNumber) {
        DataMap priceByInput = pricingSolution.getDataMap("PRICE_BY_INPUT");
        // Every pricing solution must hold a PRICE_BY_INPUT map, since isThere is called on it
        // directly.
        if (priceByInput.isThere("LIST_CORPORATE_NUMBER")) {
            DataList inListCorporateNumber = priceByInput.getAsDataList("LIST_CORPORATE_NUMBER");
            Iterator iInListCorporateNumber = inListCorporateNumber.iterator();
            while (iInListCorporateNumber.hasNext()) {
                DataMap corporateNumber = (DataMap) iInListCorporateNumber.next();

                // check duplicate numbers
                if (!isDuplicateCorporateNumber(corporateNumber, listCorporateNumber)) {
                    listCorporateNumber.add(corporateNumber);
                }
            }
        }
    }

    /**
     * Check if the corporate number data map is already in the corporate number data list
     * 
     * @param corporateNumber corporate number to be checked
     * @param corporateNumberList collection containing the corporate number
     * @return true if the corporate number is already present in the list
     */
    private static boolean isDuplicateCorporateNumber(DataMap corporateNumber, DataList corporateNumberList) {
        Iterator iCorporateNumberList = corporateNumberList.iterator();
        while (iCorporateNumberList.hasNext()) {
            DataMap tempCorporateNumber = (DataMap) iCorporateNumberList.next();
            // Duplicates are found with DataMap.equals, and the first occurrence keeps its
            // position. A list of X, Y and a second list of Y, Z give X, Y, Z.
            if (tempCorporateNumber.equals(corporateNumber)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Update the list itinerary retrieved from the input of validatefare with the pricing solutions:
     * <ul>
     * <li>FARE_BREAK_POINT: coming from LIST_PNR (pricing result) of the pricing solution, set on the itinerary segment
     * <li>FARE_CLASS: derived from the fare basis, set on the pricing solution segment
     * </ul>
     * 
     * @param listItinerary list itinerary used as input of validatefare
     * @param listPricingSolution list of pricing solution returned by validatefare
     * @return updated list of itinerary without any duplication of segment id
     */
    private static DataList buildListItineraryFromListPricingSolution(DataList listItinerary,
            DataList listPricingSolution) {
        // Flattening removes entries and segments, so it works on this clone, and the updated
        // clone is what gets returned.
        DataList listItineraryResult = (DataList) listItinerary.clone();

        // for each ELEMENT in the itinerary, store the SEGMENT indexed by
        // their Id to not treat the same one several times
        HashMap flattenedListItinerary = flattenListItinerary(listItineraryResult);

        // get the LIST_PNR from each pricing solution
        Iterator iListPricingSolution = listPricingSolution.iterator();
        while (iListPricingSolution.hasNext()) {
            DataMap pricingSolution = (DataMap) iListPricingSolution.next();
            // Every pricing solution must contain a LIST_PNR.
            DataList listPNR = pricingSolution.getAsDataList("LIST_PNR");
            buildListItineraryFromListPNR(flattenedListItinerary, listPNR);
        }
        return listItineraryResult;
    }

    /**
     * For each ELEMENT in the itinerary, store the SEGMENT indexed by their Id to not treat the same one several times
     * 
     * @param listItinerary collection of data map containing the element segments of the itinerary
     * @return collection of segment indexed by their id (removed of the duplicate segment)
     */
    private static HashMap flattenListItinerary(DataList listItinerary) {
        HashMap flattenedListItinerary = new HashMap();
        Iterator iListItinerary = listItinerary.iterator();
        while (iListItinerary.hasNext()) {
            DataMap itinerary = (DataMap) iListItinerary.next();
            DataMap element = itinerary.getDataMap("ELEMENT");

            // remove the /ELEMENT entry if it exists
            if (itinerary.containsKey("/ELEMENT")) {
                itinerary.remove("/ELEMENT");
            }

            DataList listSegment = element.getAsDataList("LIST_SEGMENT");
            Iterator iListSegment = listSegment.iterator();
            while (iListSegment.hasNext()) {
                DataMap segment = (DataMap) iListSegment.next();
                String segmentId = segment.getString("SEGMENT_ID");

                if (!flattenedListItinerary.containsKey(segmentId)) {
                    // The map keeps references to segment maps held in the returned list, so
                    // values later put on these entries show up in that list.
                    flattenedListItinerary.put(segmentId, segment);
                } else {
                    // if the segment id is already used, then remove it
                    // from the itinerary
                    iListSegment.remove();
                }
            }
        }
        return flattenedListItinerary;
    }

    /**
     * Builds the input data map for the call of bookfare from :
     * <ul>
     * <li>The input of validatefare
     * <li>The trip fare data map
     * <li>The flow signature, if provided
     * </ul>
     * 
     * @param bookFareDataMap data map containing the TRIP_FARE
     * @param flowSignatureDataMap flow signature data map
     * @param validateFareInputDataMap data map used as input for the call of validatefare
     * @param siteCtx site context
     * @return data map containing the bookfare input
     */
    public static DataMap build(DataMap bookFareDataMap, DataMap flowSignatureDataMap,
            DataMap validateFareInputDataMap, SiteContext siteCtx) {

        // Starting from a clone keeps every validatefare input key that is not overwritten or
        // removed below.
        DataMap inputDataMap = (DataMap) validateFareInputDataMap.clone();
        boolean fareByFareClass = false;
        
        try{
        	String pricingProduct=siteCtx.getStringParameter("SITE_FARE_DRIVEN_CHOICE");
        	String GDSUsed=FareGDSUtil.getGDSForFaringProcess(siteCtx,false);
        	
            // This is false only for the "MP" parameter combined with the "1A" GDS. A null
            // parameter throws here and is caught, so it also leaves the default.
            if(pricingProduct.equals("MP") && GDSUsed.equals("1A")){
            	fareByFareClass=false;
            }
            else{
            	fareByFareClass=true;
            }        	
        }catch(Exception e){
        	// keep the default: no pricing by fare class
        }
        
        inputDataMap.put("CREATION_MODE", new Integer(30));
        // put the Flow Signature
        FlowSignature flowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING
            , FlowSignature.TRANSACTION_MODE_DIRECTFARE, null
            , FlowSignature.BOOKING_TYPE_BOOKING, null);
        inputDataMap.put("FLOW_SIGNATURE", flowSignature.toDataMap());

        inputDataMap.put("TRANSACTION", Constants.TRANSACTION_FARING);

        inputDataMap.put("FARE_COMMAND", new Integer(0));
        // PRICING_MODE follows fareByFareClass, while build(siteCode, ...) always sends 1.
        if (fareByFareClass) {
            inputDataMap.put("PRICING_MODE", new Integer(1));
        } else {
            inputDataMap.put("PRICING_MODE", new Integer(0));
        }

        DataMap tripFareDataMap = bookFareDataMap.getDataMap("TRIP_FARE");

        // complete the itinerary of the trip fare with FARE_CLASS and
        // FARE_BREAK_POINT using the LIST_PNR of the trip fare
        DataList listItinerary = tripFareDataMap.getAsDataList("LIST_ITINERARY");
        // The trip fare's list is replaced by the updated clone, which has duplicate segment ids
        // removed.
        listItinerary = buildListItineraryFromTripFareDataMap(listItinerary, tripFareDataMap,
                fareByFareClass);
        inputDataMap.put("LIST_ITINERARY", listItinerary);

        // there could be more than 1 PNR
        DataList listPnr = tripFareDataMap.getAsDataList("LIST_PNR");

        // the traveller list is retrieved in the PNR data map; the travellers
        // of every LIST_TRAVELLER found are gathered
        DataList travellerDataList = null;

        Iterator iListPnr = listPnr.iterator();
        while (iListPnr.hasNext()) {
            DataMap pnrDataMap = (DataMap) iListPnr.next();

            // set the PRICE_BY_INPUT
            inputDataMap.put("LIST_PRICE_BY_INPUT", pnrDataMap.getAsDataList("PRICE_BY_INPUT"));

            // merge the traveller type map and the traveller map
            DataList listTravellerType = pnrDataMap.getAsDataList("LIST_TRAVELLER_TYPE");
            Iterator iListTravellerType = listTravellerType.iterator();
            while (iListTravellerType.hasNext()) {
                DataMap travellerTypeDataMap = (DataMap) iListTravellerType.next();
                DataMap travellerDataMap = travellerTypeDataMap.getDataMap(
                        "TRAVELLER_TYPE");
                // The travellers of every traveller type of every PNR are gathered in this list.
                // It stays null when LIST_PNR or every LIST_TRAVELLER_TYPE is empty.
                DataList typeTravellerDataList = travellerTypeDataMap.getDataList(
                    "LIST_TRAVELLER");
                if (travellerDataList == null) {
                    travellerDataList = new DataList();
                }

                Iterator iTravellerDataList = typeTravellerDataList.iterator();
                while (iTravellerDataList.hasNext()) {
                    DataMap travellerMap = (DataMap) iTravellerDataList.next();
                    // All travellers of one traveller type share the same TRAVELLER_TYPE map.
                    travellerMap.put("TRAVELLER_TYPE", travellerDataMap);
                    travellerDataList.add(travellerMap);
                }
            }
        }

        inputDataMap.put("LIST_TRAVELLER", travellerDataList);
        // LIST_DESTINATION from the validatefare input is not carried into bookfare.
        inputDataMap.remove("LIST_DESTINATION");

        // A caller's flow signature replaces the default one only when it has at least one entry.
        if (flowSignatureDataMap != null && !flowSignatureDataMap.isEmpty()) {
            inputDataMap.put("FLOW_SIGNATURE", flowSignatureDataMap);
        }

        return inputDataMap;
    }

    /**
     * Update the list itinerary with the LIST_PNR of the trip fare data map, when pricing by fare class:
     * <ul>
     * <li>FARE_CLASS: derived from the fare basis of the PNR segment, set on the itinerary segment
     * <li>FARE_BREAK_POINT: coming from the itinerary segment, set on the PNR segment
     * </ul>
     * 
     * @param listItinerary list itinerary of the trip fare
     * @param tripFareDataMap trip fare data map containing the result of the pricing in the dedicated LIST_PNR
     * @param fareByFareClass flag telling whether the pricing is done by fare class
     * @return updated list of itinerary without any duplication of segment id
     */
    private static DataList buildListItineraryFromTripFareDataMap(DataList listItinerary, DataMap tripFareDataMap,
            boolean fareByFareClass) {
        DataList listItineraryResult = (DataList) listItinerary.clone();

        // for each ELEMENT in the itinerary, store the SEGMENT indexed by
        // their Id to not treat the same one several times
        HashMap flattenedListItinerary = flattenListItinerary(listItineraryResult);

        // retrieve the pricing result in the LIST_PNR of the tripfare data map
        DataList listPNR = tripFareDataMap.getAsDataList("LIST_PNR");
        buildListPNRFromListItinerary(flattenedListItinerary, listPNR, fareByFareClass);
        return listItineraryResult;
    }

    /**
     * Match the segments of the itinerary and the segments from the PNR that provide the fare basis, and exchange the
     * fare class and fare break point.
     * 
     * @param flattenedListItinerary collection of segment from the itinerary indexed by their id
     * @param listPNR pricing result contained in the dedicated LIST_PNR
     * @param fareByFareClass flag telling whether the pricing is done by fare class
     */
    private static void buildListPNRFromListItinerary(HashMap flattenedListItinerary, DataList listPNR,
            boolean fareByFareClass) {
        Iterator iListPNR = listPNR.iterator();
        while (iListPNR.hasNext()) {
            DataMap pnr = (DataMap) iListPNR.next();
            DataList listTravellerType = pnr.getAsDataList("LIST_TRAVELLER_TYPE");
            Iterator iListTravellerType = listTravellerType.iterator();
            while (iListTravellerType.hasNext()) {
                DataMap travellerType = (DataMap) iListTravellerType.next();
                DataList listSegment = travellerType.getAsDataList("LIST_SEGMENT");
                Iterator iListSegment = listSegment.iterator();
                while (iListSegment.hasNext()) {
                    DataMap segmentToUpdate = (DataMap) iListSegment.next();
                    DataMap segment = (DataMap) flattenedListItinerary.get(
                            segmentToUpdate.getString("SEGMENT_ID"));
                    String fareClass = getFareClassFromFareBasis(segmentToUpdate.getString(
                                "FARE_BASIS"));
                    // getString is called on the looked-up segment unconditionally, so every
                    // SEGMENT_ID in the PNR segments must exist in the itinerary.
                    String fareBreakPoint = segment.getString(
                            "FARE_BREAK_POINT");
                    // Nothing is exchanged unless pricing is by fare class and both the fare class
                    // and the break point are non-empty.
                    if (fareByFareClass && fareClass != null && fareClass.length() != 0 && fareBreakPoint != null
                            && fareBreakPoint.length() != 0) {
                        // the fare class is only sent when pricing by fare class
                        segment.put("FARE_CLASS", fareClass);
                        segmentToUpdate.put("FARE_BREAK_POINT", fareBreakPoint);
                    }
                }
            }
        }
    }

    /**
     * Match the segments of the itinerary and the segments from the PNR that provide the fare basis and the fare
     * break point.
     * 
     * @param flattenedListItinerary collection of segment indexed by their id used as input of validatefare
     * @param listPNR pricing result contained in the dedicated LIST_PNR
     */
    private static void buildListItineraryFromListPNR(HashMap flattenedListItinerary, DataList listPNR) {
        Iterator iListPNR = listPNR.iterator();
        while (iListPNR.hasNext()) {
            DataMap pnr = (DataMap) iListPNR.next();
            DataList listTravellerType = pnr.getAsDataList("LIST_TRAVELLER_TYPE");
            Iterator iListTravellerType = listTravellerType.iterator();
            while (iListTravellerType.hasNext()) {
                DataMap travellerType = (DataMap) iListTravellerType.next();
                DataList listSegment = travellerType.getAsDataList("LIST_SEGMENT");
                Iterator iListSegment = listSegment.iterator();
                while (iListSegment.hasNext()) {
                    DataMap segment = (DataMap) iListSegment.next();
                    // Any PNR segment with a non-empty fare class and break point must have its
                    // SEGMENT_ID in the itinerary, since put is called on the looked-up map.
                    DataMap segmentToUpdate = (DataMap) flattenedListItinerary.get(
                            segment.getString("SEGMENT_ID"));
                    String fareClass = getFareClassFromFareBasis(segment.getString("FARE_BASIS"));
                    String fareBreakPoint = segment.getString(
                            "FARE_BREAK_POINT");
                    // A fare basis starting with "/" gives an empty fare class, so that segment is
                    // left unchanged.
                    if (fareClass != null && fareClass.length() != 0 && fareBreakPoint != null
                            && fareBreakPoint.length() != 0) {
                        // Here the fare class stays on the PNR segment and the break point is
                        // copied onto the itinerary segment.
                        segment.put("FARE_CLASS", fareClass);
                        segmentToUpdate.put("FARE_BREAK_POINT", fareBreakPoint);
                    }
                }
            }
        }
    }

    /**
     * Retrieve fare class based on the fare basis. If the fare basis contains fare by fare notation ("/"), the fare
     * break point part will not be used to get the fare class.
     * 
     * @param fareBasis the fare basis from which the fare class will be retrieved.
     * @return fare class, or null if the fare basis is null
     */
    public static String getFareClassFromFareBasis(String fareBasis) {
        // Null is returned unchanged.
        String fareClass = fareBasis;
        int index = -1;
        // keep only the part before "/", even in case of fare by fare notation
        if (fareClass != null) {
            index = fareClass.indexOf("/");
            if (index != -1) {
                // Only the text before the first "/" is kept. "YLOW/CH" gives "YLOW", "A/B/C"
                // gives "A", and a value with no "/" is returned as is.
                fareClass = fareClass.substring(0, index);
            }
        }
        return fareClass;
    }
}
