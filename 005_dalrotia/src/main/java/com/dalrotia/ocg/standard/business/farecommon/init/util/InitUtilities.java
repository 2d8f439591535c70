package com.dalrotia.ocg.standard.business.farecommon.init.util;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.init.PnrInfoFaringInitImpl;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess.PointOfSaleOrTicketingSolverTicketChanger;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.RTFOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.CrypticPricingCommandParser;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.TravellerOptionsEntityInitializer;
import com.dalrotia.ocg.standard.business.farecommon.init.TravellerSegmentOptionsEntityInitializer;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.PricingEntryDecommissionUtility;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class contains static utility methods to factorize primarily
 * initialization code.
 */
public class InitUtilities {

    /**
     * When confronted with an ATC rebooking we want to add all itinerary elements
     * that are impacted by this rebooking.
     *
     * Elements referenced by an update of type "U" get their segments marked as upgraded or kept,
     * elements referenced by an update of type "C" (or without type) are marked as cancelled.
     * Elements that are not modified are marked as kept.
     *
     * @param completeItinerary the itinerary of the request
     * @param listElementUpdate the list of all 'itinerary element update' of the rebooking request
     * @return the itinerary containing the impacted elements, or null if there is no update list
     */
    public static Itinerary createItineraryToUpdate(Itinerary completeItinerary, DataList listElementUpdate) {
          // No update list means no rebooking: callers get null, not an empty itinerary.
          if (listElementUpdate == null) {
              return null;
          }
          Itinerary itineraryToUpdate = new Itinerary();
          int numberOfElements = completeItinerary.size();

          for (int elementIndex = 0; elementIndex < numberOfElements; elementIndex++) {
              Element currentElement = completeItinerary.getElement(elementIndex);
              // Stays true for elements with no matching update and for elements whose update has
              // a type other than "U", "C" or none; the latter are still added to the result below
              // but marked "K".
              boolean isElementToBeFullyKept = true;

              for (int itemIndex = 0; itemIndex < listElementUpdate.size(); itemIndex++) {
                  DataMap currentUpdate = listElementUpdate.getDataMapAt(itemIndex);
                  Integer currentUpdateItemID = currentUpdate.getInteger("ITEM_ID");

                  // Because of the break below, only the first update with a given ITEM_ID is
                  // applied and the element is added once; later duplicates are ignored. Every
                  // update must carry ITEM_ID, since it is unboxed.
                  if (currentElement.getItemId() == currentUpdateItemID.intValue()) {
                      String elementUpdateModifStatus = currentUpdate.getString("TYPE");

                      if ("U".equals(elementUpdateModifStatus)) {
                          updateElementATCModificationStatus(currentElement, currentUpdate);
                          isElementToBeFullyKept = false;
                      } else if ("C".equals(elementUpdateModifStatus) || elementUpdateModifStatus == null){
                          currentElement.setTicketChangerModifyStatus("C");

                          for (int i = 0; i < currentElement.getNumberOfSegments(); i++) {
                              Segment seg = currentElement.getSegment(i);
                              seg.setTicketChangerModifyStatus("C");
                          }
                          isElementToBeFullyKept = false;
                      }
                      // The result keeps the order of the complete itinerary, not of the update
                      // list. Statuses are set on the element taken from completeItinerary, so the
                      // complete itinerary carries them too.
                      itineraryToUpdate.addElement(currentElement);
                      break;
                  }
              }
              if (isElementToBeFullyKept) {
                  currentElement.setTicketChangerModifyStatus("K");
              }
          }
          // Requested cabins are copied so that pricing the impacted subset keeps the cabin asked
          // for on the whole itinerary.
          itineraryToUpdate.setRequestedCabin(completeItinerary.getRequestedCabin());
          itineraryToUpdate.setRequestedUserCabin(completeItinerary.getRequestedUserCabin());
          return itineraryToUpdate;
      }

    /**
     * add a PnrInfo to a TripList entity
     * @param fareContext The fare context
     * @param tripList The trip list entity
     * @param pnrInfo The xml DataMap for PNR information
     * @throws FareBaseException
     */
    public static void addPnrInfo(FareContext fareContext, TripList tripList,
            DataMap pnrInfo) throws FareBaseException {
       PnrInfo pnrInfoEntity = new PnrInfo();
       // The traveller group is read at this point, so it must be set on the trip list before this
       // call. Any PnrInfo already on the trip list is replaced.
       InitInterface pnrInfoInitImpl = new PnrInfoFaringInitImpl(pnrInfo, tripList.getTravellerGroup());
       pnrInfoEntity.init(pnrInfoInitImpl, fareContext);
       tripList.setPnrInfo(pnrInfoEntity);
    }

    /**
     * add a PnrInfo to a FareShopper entity
     * @param flexPricerContext The flexPricer context
     * @param fareShopper the fare shopper context
     * @param pnrInfo The xml DataMap for PNR information
     * @throws FareBaseException
     */
    public static void addPnrInfo(FlexPricerContext flexPricerContext, FareShopper fareShopper,
            DataMap pnrInfo) throws FareBaseException {
       PnrInfo pnrInfoEntity = new PnrInfo();
       // The traveller group must already be set on the fare shopper; any previous PnrInfo is
       // replaced.
       InitInterface pnrInfoInitImpl = new PnrInfoFaringInitImpl(pnrInfo, fareShopper.getTravellerGroup());
       pnrInfoEntity.init(pnrInfoInitImpl, flexPricerContext);
       fareShopper.setPnrInfo(pnrInfoEntity);
    }

    /**
     * When confronted with a rebooking for an ATC we need to recreate the itinerary search object
     * to pass as input for the pricing process by selecting only the source/destination pairs that
     * are tagged with a segment ID equal to the ITEM_ID contained in the <LIST_ELEMENT_UPDATE> tag of the xml_request_add.
     *
     * @param itinerarySearchData the entity which contains the total source/destination pairs (found by parsing the entire itinerary)
     * @param listElementUpdate the list of all 'itinerary element update' of the rebooking request
     *
     * @return itinerarySearchToUpdate the entity which contains only the source/destination pairs of the segments to be priced.
     */
    public static Search createItinerarySearchToUpdate(Search itinerarySearchData,
            DataList listElementUpdate) {
        if (listElementUpdate == null) {
            return null;
        }
        Search itinerarySearchToUpdate = new Search();

        for (int itemIndex = 0; itemIndex < listElementUpdate.size(); itemIndex++) {
            DataMap currentUpdate = listElementUpdate.getDataMapAt(itemIndex);
            Integer currentUpdateItemID = currentUpdate.getInteger("ITEM_ID");
            // ITEM_ID is 1-based while destinations are indexed from 0, so ITEM_ID 3 selects
            // original index 2; that original index is kept as the key in the new search.
            // Destinations follow the order of the update list.
            Destination destinationPairToAdd = itinerarySearchData.getDestinationByOriginalIndex(currentUpdateItemID.intValue() - 1);
            itinerarySearchToUpdate.addDestination(currentUpdateItemID.intValue() - 1, destinationPairToAdd);
        }
        return itinerarySearchToUpdate;
    }

    /**
     * Update pricing options for an ATC rebooking process<br/>
     * - PTC discounts <br/>
     * - cryptic pricing command (uniFare, corporate code, published fare, point of sale, etc.)<br/>
     *
     *
     * @param fareOptions         the fare options objects where options have to be added
     * @param travellerGroup      the traveller group of the request
     * @param request             the xml_request
     * @param flexPricerCtx       the flexPricer context
     */
    public static void updateFareOptionsForAtcRebooking(FareOptions fareOptions, TravellerGroup travellerGroup,
            DataMap request, FlexPricerContext flexPricerCtx) {

          // BOOKED_TRIP must be present, as it is read below without a null check.
          DataMap tempDataMap = request.getDataMap("BOOKED_TRIP");

          // Runs whether or not a cryptic command is present, since PTC discounts also come from
          // the request pricing options.
          updatePTCDiscountForTravellerGroup(flexPricerCtx, travellerGroup, request, fareOptions);

          if (tempDataMap.isThere("CRYPTIC_PRICING_COMMAND")) {

              String crypticCommand = tempDataMap.getString("CRYPTIC_PRICING_COMMAND");

              // if corporate option is not decommissioned
              if (!PricingEntryDecommissionUtility.isOptionDecommissioned(flexPricerCtx, "COR")) {
                  String corporateCode = CrypticPricingCommandParser.getCorporateCode(crypticCommand);

                  if (corporateCode != null) {
                      List corporateCodeList = new ArrayList();
                      corporateCodeList.add(corporateCode);
                      fareOptions.setCorporateNumberList(corporateCodeList);

                     String corporateFareType = CrypticPricingCommandParser.getCorporateFareType(crypticCommand);
                     // A corporate code is expected to come with a fare type, as the result is
                     // used without a null check. The comparison ignores case here, unlike the
                     // fare type list below.
                     if (corporateFareType.equalsIgnoreCase(String.valueOf('U'))) {
                         fareOptions.setCorporateUnifare();
                     }
                  }
              }

              // If point of sale options are not decommissioned
              if (!PricingEntryDecommissionUtility.isOptionDecommissioned(flexPricerCtx, "PST")) {
                  String pos = CrypticPricingCommandParser.getPointOfSale(crypticCommand);
                  String pot = CrypticPricingCommandParser.getPointOfTicketing(crypticCommand);
                  // The solvers read point of sale and ticketing from this map, so the parsed
                  // values, possibly null, are written into the request's BOOKED_TRIP before
                  // solving; the request is changed by this call.
                  tempDataMap.put("POINT_OF_SALE", pos);
                  tempDataMap.put("POINT_OF_TICKETING", pot);

                  fareOptions.setPointOfSale(
                      PointOfSaleOrTicketingSolverTicketChanger.solvePointOfSale(tempDataMap, flexPricerCtx.getSiteContext()));
                  fareOptions.setPointOfTicketing(PointOfSaleOrTicketingSolverTicketChanger.solvePointOfTicketing(tempDataMap,
                          flexPricerCtx.getSiteContext()));
              }

              // if published fare options are not decommissioned
              if (!PricingEntryDecommissionUtility.isOptionDecommissioned(flexPricerCtx, "FAR")) {
                List<String> fareType = CrypticPricingCommandParser.getListFareType(crypticCommand);
                // disable published fare per default
                fareOptions.setPublishedFare(false);

                if (fareType == null || fareType.isEmpty()) {
                    // no fare type in the pricing command: unifare is disabled
                    fareOptions.setUniFare(false);
                } else {
                    Iterator<String> fareTypeIterator = fareType.iterator();
                    while (fareTypeIterator.hasNext()) {
                        String actualFareType = fareTypeIterator.next();

                        // Matching is case-sensitive and other fare types are ignored.
                        if (actualFareType.equals("U")) {
                            fareOptions.setUniFare(true);
                        } else if (actualFareType.equals("P")) {
                            fareOptions.setPublishedFare(true);
                        }
                    }
                }
              }
          }
      }

    /**
     * Get the iterator on pnr by default returns an empty iterator
     *
     * @param rootDataMap the first datamap in the xml tree
     * @return the iterator on the traveller pnr list
     */
    public static Iterator getPnrPricingTravelles(DataMap rootDataMap) {
        // Never returns null: a null root or a missing LIST_TRAVELLER gives an empty iterator.
        DataList dlTravellers = null;
        if (rootDataMap != null) {
            dlTravellers = rootDataMap.getAsDataList("LIST_TRAVELLER");
        }
        if (dlTravellers == null) {
            dlTravellers = new DataList();
        }
        return dlTravellers.iterator();
    }

    /**
     * Get the next travellerTattoo id for a pnr traveller
     *
     * @param travellers the traveller iterator on the travellers of the pnr
     * @return the travellerTattoo id
     */
    public static String getPnrPricingNextTravellerTattoo(Iterator travellers) {
        Object traveller = null;
        if (travellers != null) {
            // next() is called without hasNext(), so callers must check hasNext() first; an
            // exhausted iterator throws NoSuchElementException. Entries that are not DataMaps give
            // null.
            traveller = travellers.next();
        }
        if (traveller != null && (traveller instanceof DataMap)) {
            return ((DataMap) traveller).getString("TRAVELER_TATTOO");
        }
        return null;
    }

    /**
     * Add discount Credentials information
     *
     * @param tripList trip list
     * @param bookedTripDataMap the booked trip data
     *
     * @throws FareBaseException
     */
    public static void addListDiscountCredentials(TripList tripList, DataMap bookedTripDataMap)
            throws FareBaseException {
        if (bookedTripDataMap != null) {
            DataList discountsList = bookedTripDataMap.getAsDataList("LIST_DISCOUNT_CREDENTIALS");
            if (discountsList != null) {
                // An existing credential list on the trip list is never overwritten.
                if (tripList != null && tripList.getListDiscountCredentials() == null) {
                    tripList.setListDiscountCredentials(discountsList);
                }

                Iterator discounts = discountsList.iterator();
                while (discounts.hasNext()) {
                    DataMap discountDM = (DataMap) discounts.next();
                    DiscountCredentials discount = new DiscountCredentials();
                    discount.initialize(discountDM);
                    // Needs a non-null tripList with its PnrInfo already set whenever credentials
                    // are present, so addPnrInfo has to run first. Each call adds every discount
                    // again, so calling twice duplicates them.
                    tripList.getPnrInfo().addDiscount(discount);
                }
            }
        }
    }

    /**
     * Return the RTF option linked to a traveller ID
     *
     * @param travellerPricingOptions the list of all traveller pricing options
     * @param travellerId the traveller ID
     * @param travellerTattooId the traveller tattooID
     *
     */
    public static RTFOption getRTFOptionLinkedToTraveller(DataList travellerPricingOptions,
            String travellerId, String travellerTattooId) {

        // Null is returned only here; any other result always has applyRTF set.
        if (travellerPricingOptions == null || travellerPricingOptions.size() <= 0 || travellerId == null) {
            return null;
        }
        RTFOption currentRTFOption = new RTFOption();
        // travellerTattooId must be a decimal integer string, otherwise Integer.valueOf throws
        // NumberFormatException; it is parsed before scanning, so this holds even when no option
        // matches.
        currentRTFOption.setTravellerTattooID(Integer.valueOf(travellerTattooId));

        // Check the traveller pricing options
        for (Iterator<DataMap> itTravellerPricingOptions = travellerPricingOptions.iterator(); itTravellerPricingOptions.hasNext();) {
            DataMap currentOptions = itTravellerPricingOptions.next();
            // check if the option exists
            if (currentOptions.getBoolean("HOLD_FOR_FUTURE_USE") == null
                    || currentOptions.getAsDataList("LIST_TRAVELLER_ID") == null) {
                continue;
            }

            // check the traveller ID
            for (Iterator<DataMap> itTravellerIds = currentOptions.getAsDataList("LIST_TRAVELLER_ID").iterator(); itTravellerIds.hasNext();) {
                DataMap currentTravellerId = itTravellerIds.next();
                String currentId = currentTravellerId.getString("TRAVELLER_ID");

                // if the IDs are the same, we get the option
                if (currentId.compareTo(travellerId) == 0) {
                    currentRTFOption.setApplyRTF(currentOptions.getBoolean("HOLD_FOR_FUTURE_USE"));
                }
            }
        }
        // A traveller found in no option gets FALSE.
        if (currentRTFOption.getApplyRTF() == null) {
            currentRTFOption.setApplyRTF(Boolean.FALSE);
        }
        return currentRTFOption;
     }

    /**
     * Update the modification status of the elements to upgrade
     *
     * @param currentElement a given element
     * @param currentElementUpdateDM the segments to upgrade
     *
     */
    protected static void updateElementATCModificationStatus(Element currentElement, DataMap currentElementUpdateDM) {

        // LIST_SEGMENT_UPDATE must be present for an update of type "U". Segment IDs not found on
        // the element are ignored, and each SEGMENT_ID must be present since it is unboxed.
        DataList listSegmentUpdate = currentElementUpdateDM.getAsDataList("LIST_SEGMENT_UPDATE");
        boolean isAllSegmentsToBeUpgraded = true;

        for (Element.SegmentIterator segmentIterator = currentElement.segmentIterator(); segmentIterator.hasNext();) {
            Segment currentSegment = segmentIterator.next();
            boolean segmentToBeUpgraded = false;

            for (int i = 0; i < listSegmentUpdate.size(); i++) {
                int currentSegmentUpdateId = listSegmentUpdate.getDataMapAt(i).getInteger("SEGMENT_ID");

                if (currentSegment.getId() == currentSegmentUpdateId) {
                    segmentToBeUpgraded = true;
                    break;
                }
            }
            if (segmentToBeUpgraded) {
                currentSegment.setTicketChangerModifyStatus("U");
            } else {
                currentSegment.setTicketChangerModifyStatus("K");
                isAllSegmentsToBeUpgraded = false;
            }
        }
        // The element is marked "U" only when every segment is listed; otherwise its own status is
        // left untouched and only its segments change. An element with no segments is marked "U".
        if (isAllSegmentsToBeUpgraded) {
            currentElement.setTicketChangerModifyStatus("U");
        }
    }

    /**
     * Update the PTC discounts of the fare options from the cryptic pricing command
     * and from the pricing options of the request.
     *
     * @param fareContext the fare context
     * @param travellerGroup the traveller group of the request
     * @param request the xml_request
     * @param fareOptions the fare options to update
     */
    public static void updatePTCDiscountForTravellerGroup(FareContext fareContext, TravellerGroup travellerGroup,
            DataMap request, FareOptions fareOptions) {

        // When PTC is decommissioned only the cryptic code is skipped; the request pricing options
        // below still apply.
        boolean decommissioningPTC = PricingEntryDecommissionUtility.isOptionDecommissioned(fareContext, "PTC");

        if (!decommissioningPTC) {
            DataMap bookedTrip = request.getDataMap("BOOKED_TRIP") ;
            if (bookedTrip != null) {
                String crypticCommand = bookedTrip.getString("CRYPTIC_PRICING_COMMAND") ;

                if (crypticCommand != null) {
                    String ptcCode = CrypticPricingCommandParser.getPtcCode(crypticCommand);
                    if (travellerGroup != null && ptcCode != null) {
                        // The same PTC code is given to every traveller of the group.
                        for (Iterator iterTraveller = travellerGroup.iterator(); iterTraveller.hasNext();) {
                            Traveller traveller = (Traveller) iterTraveller.next();
                            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(traveller, new String[] {
                                    ptcCode}, false));
                        }
                    }
                }
            }
        }

        // clean the context
        if (request.isThere("CLEAN_PTC_CONTEXT")) {
            fareOptions.clearTravellerDiscountInfo();
            fareOptions.clearTravellerSegmentPTCDiscounts();
        } else {
            // Only the first entry of LIST_PRICING_OPTIONS is read, so the list must hold at least
            // one entry when present. Traveller options win; LIST_TRAVELLER_SEGMENT_OPTIONS_ATC is
            // used only when they are absent.
            DataList listPricingOptions = request.getDataList("LIST_PRICING_OPTIONS");
            if (listPricingOptions != null && listPricingOptions.getDataMapAt(0).isThere("LIST_TRAVELLER_PRICING_OPTIONS")) {
                TravellerOptionsEntityInitializer initTravellerGroupFromPricingOptions  = new
                    TravellerOptionsEntityInitializer(listPricingOptions.getDataMapAt(0).getDataList("LIST_TRAVELLER_PRICING_OPTIONS"));
                    initTravellerGroupFromPricingOptions.init(travellerGroup, fareContext);

                // Request options replace the earlier discounts only when they yield at least one
                // entry; an empty result keeps the PTC discounts taken from the cryptic command.
                if (initTravellerGroupFromPricingOptions.getListTravellerDiscountInfo() != null
                        && initTravellerGroupFromPricingOptions.getListTravellerDiscountInfo().size() > 0) {
                    fareOptions.clearTravellerDiscountInfo();
                    fareOptions.addAllTravellerDiscountInfo(initTravellerGroupFromPricingOptions.getListTravellerDiscountInfo());
                }
           } else if (listPricingOptions != null && listPricingOptions.getDataMapAt(0).isThere(
                    "LIST_TRAVELLER_SEGMENT_OPTIONS_ATC")) {
                TravellerSegmentOptionsEntityInitializer initTravellerSegmentOptions = new TravellerSegmentOptionsEntityInitializer(
                        listPricingOptions.getDataMapAt(0).getAsDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC"));
                DataList boundSegmentMapping = request.getAsDataList("LIST_BOUND_SEGMENT_MAP");
                initTravellerSegmentOptions.init(travellerGroup, fareContext,
                        boundSegmentMapping, request.getAsDataList("LIST_ITINERARY"));

                if (initTravellerSegmentOptions.getTravellerSegmentPTCDiscountInfoList() != null
                        && !initTravellerSegmentOptions.getTravellerSegmentPTCDiscountInfoList().isEmpty()) {
                    fareOptions.clearTravellerSegmentPTCDiscounts();
                    fareOptions.addAllTravellerSegmentPTCDiscounts(initTravellerSegmentOptions.getTravellerSegmentPTCDiscountInfoList());
                }
            }
          }
       }
    }
