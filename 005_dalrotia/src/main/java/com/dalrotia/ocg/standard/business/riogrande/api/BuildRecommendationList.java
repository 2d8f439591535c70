package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Specific POJO implementation of the output of the API query. It is used to build an OSTA result
 * DataMap.
 */
public class BuildRecommendationList extends APIResultElement {

    /**
     * @param p_inMap the outputDataMap from the client. Contains the request_seg_list needed to map to the
     * OSTA format
     * @param p_resultMap the bare OSTA result map to fill in.
     */
    public BuildRecommendationList(DataMap p_inMap, DataMap p_resultMap) {
        super(p_inMap, p_resultMap);
    }

    /**
     * Tells whether any RBD is priced for a traveller type other than ADT
     */
    public boolean isRecommendationPTCDiscounted(DataMap p_paxFareMap) {

        for (int i=0; i<p_paxFareMap.getAsDataList("REQUESTED_SEGMENT").size(); i++) {
            DataList listFlights = p_paxFareMap.getAsDataList("REQUESTED_SEGMENT").getDataMapAt(i).getAsDataList("LIST_FLIGHTS");
            if(listFlights!=null && !listFlights.isEmpty()) {
                for(int j=0; j<listFlights.size(); j++) {
                    DataList listRBD=listFlights.getDataMapAt(j).getDataList("LIST_RBD");
                    if(listRBD!=null) {
                        for(int k=0; k<listRBD.size(); k++) {
                            DataMap rbd=listRBD.getDataMapAt(k);
                            if(rbd!=null) {
                                final String pricedTravellerType=rbd.getString("PRICED_TRAVELLER_TYPE");
                                if(pricedTravellerType != null) {
                                    // compareTo is case-sensitive, so "adt" counts as discounted.
                                    if(pricedTravellerType.length() != 0 && pricedTravellerType.compareTo("ADT") != 0) {
                                        return true;
                                    }
                                } 
                            }
                        }
                    }
                    
                }
            }
        }
              
        return false;
    }
    
    @Override
    public DataMap fromAPIFormat() {
        throw new UnsupportedOperationException("Converter from API format needs to be given a list of recommendation groups (as a DataMap)");
    }
    
    /**
     * Builds the recommendation list from the given recommendation groups
     */
    public DataMap fromAPIFormat(DataMap p_listRecoGroupDM) throws RgException {
        // A missing input or an empty group list returns the result map untouched, without setting
        // NUM_RECOMM_AVAIL.
        if (p_listRecoGroupDM == null) {
            return getResultMap();
        }
        
        // INDEXING
        // Get the list of recommendation group list for all passengers.
        DataList recommGroupList = p_listRecoGroupDM.getAsDataList("LIST_RECOMMENDATION_GROUP");
        if ((recommGroupList == null) || recommGroupList.isEmpty()) {
            // The list of Recomendation group is null or empty
            return getResultMap();
        }
        
        // For each Recommendation Group (for an individual passenger)
        for (int i = 0 ; i < recommGroupList.size(); i++) {
            // Get one group item
            DataMap myRecommGroup = recommGroupList.getDataMapAt(i);
            
            if (myRecommGroup == null) {
                // Item is null
                continue;
            }

            // PRICE INFO
            DataMap recommPriceApiMap = myRecommGroup.getDataMap("RECOMM_PRICE_API");
           
            // SEGMENT INFO
            // Get the map for the pax fare conditions
            DataMap paxFareMap = myRecommGroup.getDataMap("PAX_FARE"); 
            
            // Get the LIST_DETAILED_FARE needed to fill the FARE Paragraph
            DataList plistDetailedFare = paxFareMap.getAsDataList("LIST_DETAILED_FARE");
            
            // Get the last ticketing date that is needed for the Tariff Fare Note
            Date lastTicketDate = paxFareMap.getDate("LAST_TICKET_DATE");
            
            // Get the ticketGroup (if it exists); ticketGroup should logically be the same for all recommendationgroups
            DataList myTicketGroup = null;
            // ticketGroup is read only when the key exists. Each recommendation later gets its own
            // clone of every entry.
            if (myRecommGroup.containsKey("ticketGroup")) {
                myTicketGroup = myRecommGroup.getAsDataList("ticketGroup");
            }
                        
            //Get the group item number to be used in the recommendation number:            
            Integer recommGroupItemNumber = myRecommGroup.getInteger("FARE_QUOTE_GROUP_ID");
            
            // May be null and is stored as it is on every recommendation of this group.
            Boolean preferredFaresFlag = myRecommGroup.getBoolean("PREFERRED_FARES_USED");
            
            // A group without FARE_QUOTE_GROUP_ID aborts the whole conversion, even after
            // recommendations from earlier groups were added to the result map.
            if(recommGroupItemNumber == null) {
                throw  new RgException("No item number found from the Fare Quote group");
            }

            // 1 - Recommendation level:
            // Collect data from each Recommendation in the group
            DataList recommList = myRecommGroup.getDataList("LIST_RECOMMENDATION");
            
            // A group with no recommendations adds nothing, and the loop moves on to the next
            // group.
            if ((recommList == null) || recommList.isEmpty()) {
                // Recommendation list is null or empty
                continue;
            }
            // build a new recommendation for each RECOMM REF
            for (int j = 0; j < recommList.size(); j++) {
                DataMap recommListMap = recommList.getDataMapAt(j);
                if (recommListMap == null) {
                    continue;
                }

                // Each RECOMM_REF yields one recommendation carrying the same group price, fare
                // and last ticketing date.
                DataMap myRecomm = getRecommendationDataMap(recommPriceApiMap, plistDetailedFare, lastTicketDate,
                        recommGroupItemNumber, recommListMap, paxFareMap, preferredFaresFlag);

                // Derived from the group's PAX_FARE map only, so every recommendation of one group
                // gets the same value.
                myRecomm.put("PTC_DISCOUNTED",isRecommendationPTCDiscounted(paxFareMap));
                
                if (myTicketGroup != null) {
                    for (int k = 0; k < myTicketGroup.size(); k++) {
                        // Cloned per recommendation so no two recommendations hold the same
                        // ticketGroup entry object.
                        myRecomm.add("ticketGroup", (DataMap) myTicketGroup.getDataMapAt(k).clone());
                    }
                }

                // Add the new recommendation DataMap to the recommendation list
                getResultMap().add("LIST_RECOMMENDATION_API", myRecomm);
                
            }
        }
        
        // Adds the number of recommendations to the API result map
        DataList recommendationApiList = getResultMap().getDataList("LIST_RECOMMENDATION_API");
        // Counts every entry in LIST_RECOMMENDATION_API, including any present before this call.
        // Example: two groups with 3 and 2 references give 5, and no recommendations give 0.
        int numberOfRecos = recommendationApiList == null ? 0 : recommendationApiList.size();
        getResultMap().put("NUM_RECOMM_AVAIL", Integer.valueOf(numberOfRecos));
               
        return getResultMap();
        
    }


    /**
     *  Hook for subclasses; does nothing here.
     */
    protected void setNumberOfRecommendationsAvailable() {
    }

    /**
     *  Creates a new recommendation DataMap
     * @param recommPriceApiMap The price information
     * @param plistDetailedFare The fare information
     * @param lastTicketDate The last ticketing date
     * @param recommGroupItemNumber The item number of the recommendation group
     * @param recommListMap A single recommendation DataMap with segment info
     * @return a new recommendation DataMap
     */
    protected DataMap getRecommendationDataMap(
            DataMap recommPriceApiMap,
            DataList plistDetailedFare,
            Date lastTicketDate,
            Integer recommGroupItemNumber,
            DataMap recommListMap,
            DataMap paxFareMap,
            Boolean preferredFaresFlag) {

        // Create a new empty API datamap
        DataMap myRecomm = new DataMap();

        // Add common group data to the recommendation DataMap
        addCommonGroupDataToRecommendation(recommPriceApiMap, plistDetailedFare, lastTicketDate, myRecomm, paxFareMap);
        
        // Add Recommendation NUMBER
        myRecomm.put("RECOMM_REF", recommListMap.getInteger("RECOMM_REF"));

        // Add the item number of the recommendation group as a field of the recolist
        myRecomm.put("FARE_QUOTE_GROUP_ID", recommGroupItemNumber);
        
        // Add preferredFaresFlag
        myRecomm.put("PREFERRED_FARES_USED", preferredFaresFlag);
        
        // Process request segment info
        updateAndAddSegmentInfoToRecommendation(recommListMap, paxFareMap, myRecomm);
        
        return myRecomm;
    }

    /**
     * Add common Group Data To reco (price/fare info).
     *
     * @param recommPriceApiMap the recommendation price ApiMap
     * @param plistDetailedFare the fare info
     * @param lastTicketDate the last ticketing date
     * @param myRecomm the recommendation DataMap
     */
    private final void addCommonGroupDataToRecommendation(DataMap recommPriceApiMap, DataList plistDetailedFare,
            Date lastTicketDate, DataMap myRecomm,DataMap paxFareMap) {

        // ADD the API price info and fare info and ticketingDate
        if (recommPriceApiMap != null) {
            // Price, fare and date are put only when non-null. The pricing message and validating
            // supplier below are put even when they are absent.
            myRecomm.put("RECOMM_PRICE_API", recommPriceApiMap);
        }
        if (plistDetailedFare != null) {
            myRecomm.put("LIST_DETAILED_FARE", plistDetailedFare);
        }
        if (lastTicketDate != null) {
            myRecomm.put("LAST_TICKET_DATE", lastTicketDate);
        }

        //Add LIST_PRICING_MESSAGE to InternalRecommendation
        myRecomm.put("LIST_PRICING_MESSAGE_API", paxFareMap.get("LIST_PRICING_MESSAGE"));

        //Add LIST_VALIDATING_SUPPLIER
        myRecomm.put("LIST_VALIDATING_SUPPLIER", paxFareMap.getAsDataList("LIST_VALIDATING_SUPPLIER"));
    }

    /**
     * Updates the segment info (REQUESTED_SEGMENT) of a recommendation with the RBD and TQE information <br>
     * Writes the found RBD/TQE info to the right segment<br>
     *
     * @param recommListMap the recommendation level DataMap which contains the REQUESTED_SEGMENT list
     * @param paxFareMap the pax fare DataMap which provides the RBD/TQE information
     * @param myRecomm the final DataMap containing the segment info
     */
    private final void updateAndAddSegmentInfoToRecommendation(DataMap recommListMap,
                                                                     DataMap paxFareMap,
                                                                     DataMap myRecomm) {
        // Collect REQUESTED_SEGMENT data from 'RECOMM_SEG_DETAILS' section
        DataList requestSegListReferenced = recommListMap.getAsDataList("REQUESTED_SEGMENT");
        // The RBD and TQE updates go through this clone, not through the list read from
        // recommListMap.
        DataList requestSegList = requestSegListReferenced == null ? null : (DataList) requestSegListReferenced.clone();

        // Without REQUESTED_SEGMENT the recommendation gets no REQUESTED_SEGMENT key. Without
        // PAX_FARE data it gets the cloned list with no updates.
        if (requestSegList != null) {
            if (paxFareMap != null) {
                DataList paxReqSegList = paxFareMap.getAsDataList("REQUESTED_SEGMENT");
                    if (paxReqSegList != null) {
                        // Check against the paxfare map REQUESTED_SEGMENT information
                        for (int k=0; k<paxReqSegList.size(); k++) {

                            DataMap paxReqSegMap = paxReqSegList.getDataMapAt(k);
                            if (paxReqSegMap != null) {

                                DataList paxListFlights = paxReqSegMap.getAsDataList("LIST_FLIGHTS");
                                if (paxListFlights != null) {

                                    for (int m=0; m<paxListFlights.size(); m++) {

                                        DataMap paxListFlightMap = paxListFlights.getDataMapAt(m);
                                        if (paxListFlightMap != null) {

                                            // Entries are matched by position: flight m of pax
                                            // segment k updates LIST_FLIGHT_API entry m of segment
                                            // k. The recommendation must have at least as many
                                            // segments and flights as PAX_FARE.
                                            DataMap dmToUpdate = requestSegList.getDataMapAt(k).getAsDataList("LIST_FLIGHT_API").getDataMapAt(m);

                                            // Add RBD information only if found
                                            DataList rbdList = paxListFlightMap.getAsDataList("LIST_RBD");
                                            // Missing RBD or TQE data leaves any existing value in
                                            // the flight map in place.
                                            if (rbdList != null) {
                                                dmToUpdate.put("LIST_RBD", rbdList);
                                            }

                                            // Add TQE information only if found
                                            String tqeTicketIndex = paxListFlightMap.getString("TQE_TICKET_INDEX");
                                            if (tqeTicketIndex != null) {
                                                dmToUpdate.put("TQE_TICKET_INDEX", tqeTicketIndex);
                                            }
                                        }
                                    }
                                }

                            }

                        }

                    }
           }

           // Put REQUESTED_SEGMENT in API recommmendation Map
           myRecomm.put("REQUESTED_SEGMENT", requestSegList);

       }
    }
}
