package com.dalrotia.ocg.standard.business.modifyitinerary;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.modifyitinerary.comparator.ElementComparator;
import com.dalrotia.ocg.standard.business.modifyitinerary.context.ModifyItineraryContextBuilder;
import com.dalrotia.ocg.standard.business.modifyitinerary.util.DataCheckHelper;
import com.dalrotia.ocg.standard.business.modifyitinerary.util.DataMapHelper;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * This process provides methods to modify an itinerary.
 * 
 */
public class ProcessModifyItinerary {

    /**
     * Share the same itinerary comparator on all threads.
     */
    private static final Comparator ITINERARY_COMPARATOR = new ElementComparator();

    /**
     * FareContext containing entities shared between methods.
     */
    protected FareContext m_fareContext;

    /**
     * This method removes an element from a DataList of segments.
     * 
     * @param requestDM
     *        The requestDataMap
     * @return The datamap containing the new itinerary
     * 
     */
    public DataMap suppressElement(final DataMap requestDM) {
        try {
            // initialise all variables used
            boolean hasSetAllow = false;
            // clone the dataMap
            final DataMap responseDM = new DataMap();
            // All changes are made on responseDM, because the failure paths return requestDM to
            // the caller.
            responseDM.putAll((DataMap) requestDM.clone());
            final DataList listCurrentItineraryDL = responseDM.getDataList("LIST_CURRENT_ITINERARY");

            // Do not allow confirm when itinerary is empty
            if (listCurrentItineraryDL.size() == 1) {
                responseDM.put("ALLOW_CONFIRM", Boolean.FALSE);
                hasSetAllow = true;
            }

            final DataList listFareClassDL = responseDM.getAsDataList("LIST_FARE_CLASS");

            // remove the segment from the current itinerary
            final List segmentIdListAL =
                    suppressElementFromListCurrentItinerary(responseDM.getInteger("ELEMENT_ID"),
                            listCurrentItineraryDL);
            // Fare classes of the removed segments must be dropped before renumbering. Otherwise
            // their old IDs could equal new IDs handed out to the remaining segments and be
            // renamed along with them.
            suppressSegmentListFromListFareClass(segmentIdListAL, listFareClassDL);
            renumberSegmentIds(listCurrentItineraryDL, listFareClassDL);

            // Skipped when the empty-itinerary rule above has already set ALLOW_CONFIRM, so that
            // value is not overwritten with TRUE.
            if (!hasSetAllow) {
                updateResponseWithAllowConfirm(requestDM, responseDM);
            }

            // Return the modified data list
            return responseDM;
        } catch (final Exception exception) {
            handleException(exception, "supressMethod");
            ListMessageHandler.addListMessageAndStatusToDataMap(requestDM, m_fareContext.getErrorList(),
                    getSiteContext());
            return requestDM;
        }
    }

    /**
     * This method modifies the itinerary (the action is specified by the request DataMap), to two different effects: If the
     * information required from request Datamap is fare class / fare item it will modify the selected segment. If the
     * information required is flight specific information an insertion in proper timing position will occur.
     * 
     * @param requestDM
     *        the request DataMap
     * @return The datamap containing the new itinerary
     */
    public DataMap addOrChangeElement(final DataMap requestDM) {
        try {
            // clone the dataMap
            final DataMap responseDM = new DataMap();
            responseDM.putAll((DataMap) requestDM.clone());

            final String sAction = requestDM.getString("ACTION");

            // The constant is on the left so that a missing ACTION gives false rather than
            // throwing. Any other action leaves the itinerary unchanged, but the checks and
            // updates below still run.
            if (Constants.ADD_ACTION.equals(sAction)) {
                addElement(responseDM);
            } else if (Constants.CHANGE_ACTION.equals(sAction)) {
                changeElement(responseDM);
            }

            // now verify if there are some errors in the itinerary
            final DataList listCurrentItineraryDL = responseDM.getDataList("LIST_CURRENT_ITINERARY");

            // vérifie si il n'y a pas des données aberrante dans l'itinéraire
            DataCheckHelper.checkItinerary(listCurrentItineraryDL, getSiteContext());

            updateResponseWithAirOutputInformation(responseDM, responseDM.getDataMap("AIR_OUTPUT"));
            // AIR_OUTPUT is only input for the merge above and is removed so that it is not
            // returned with the response.
            responseDM.remove("AIR_OUTPUT");
            updateResponseWithAllowConfirm(requestDM, responseDM);

            // Return the modified data list
            return responseDM;
        } catch (final FareBaseException fareBaseException) {
            // Do not abort if an exception is thrown here (cause it's a normal behavior)
            Log.info(this, "FareBaseException in addOrChangeElement process method", fareBaseException);
            final ErrorList errorList = m_fareContext.getErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, fareBaseException);
            errorList.map(requestDM, getSiteContext());
            // Functional failures such as too many destinations or overlapping elements are
            // reported as user messages. The unchanged request is returned with a SUCCESS status
            // instead of a failure.
            requestDM.put("TX_STATUS", "SUCCESS");
            return requestDM;
        } catch (final Exception exception) {
            handleException(exception, "addOrChangeElement");
            ListMessageHandler.addListMessageAndStatusToDataMap(requestDM, m_fareContext.getErrorList(),
                    getSiteContext());
            return requestDM;
        }
    }

    /**
     * This method release all objects which have been linked by the 'setFareContext()' method.
     */
    public void clean() {
        m_fareContext = null;
    }

    /**
     * This method initialises all objects required to execute the different functionalities built in this process.
     * 
     * @param siteCtx
     *        SiteContext which will build the FareContext element.
     */
    public void setFareContext(final SiteContext siteCtx) {
        final FlowSignature flowSignature =
                new FlowSignature(null, null, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
                        FlowSignature.BOOKING_TYPE_REBOOKING, null);
        // by default for this flow there is a signature
        flowSignature.addFeature(FlowSignature.FEATURE_SIMPLE_REBOOK);

        final ContextBuilderInterface modifyItineraryContextBuilder =
                new ModifyItineraryContextBuilder(siteCtx, flowSignature);
        // Must be called before any process method. getSiteContext and the error handling
        // dereference m_fareContext, and clean sets it back to null.
        m_fareContext = modifyItineraryContextBuilder.createLightFareContext();
    }

    /**
     * Update the allow confirm flag in the response data map. It compares the "booked" itinerary with the current one.
     * 
     * @param request
     *        request containing booked itinerary
     * @param response
     *        response to update
     */
    private static void updateResponseWithAllowConfirm(final DataMap request, final DataMap response) {
        final DataList bookedItinerary = request.getAsDataList("LIST_BOOKED_ITINERARY");
        final DataList currentItinerary = response.getAsDataList("LIST_CURRENT_ITINERARY");

        // Confirm is allowed only when the current itinerary differs from the booked one.
        response.put("ALLOW_CONFIRM",
                isSameItinerary(bookedItinerary, currentItinerary) ? Boolean.FALSE : Boolean.TRUE);
    }

    /**
     * Test if two itineraries are different. They are considered as different if they have a different number of element or
     * if a segment between the first and last segment is different. Be aware that only basic fields are verified (using
     * {@link #isSameSegment(DataMap, DataMap)}).
     * 
     * @param bookedItinerary
     *        first itinerary to compare
     * @param currentItinerary
     *        second itinerary to compare
     * @return false if itineraries are different
     */
    private static boolean isSameItinerary(final DataList bookedItinerary, final DataList currentItinerary) {
        boolean result = true;

        final int size = currentItinerary.size();
        // An empty current itinerary always counts as different, even when the booked itinerary is
        // also empty.
        if (size <= 0 || bookedItinerary.size() != size) {
            return false;
        }

        // Elements are compared by position, so the same elements in a different order count as
        // different.
        for (int elementIndex = 0; elementIndex < size; ++elementIndex) {
            final DataMap bookedElement = bookedItinerary.getDataMapAt(elementIndex).getDataMap("ELEMENT");
            final DataMap currentElement = currentItinerary.getDataMapAt(elementIndex).getDataMap("ELEMENT");
            if (!isSameElement(bookedElement, currentElement)) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Test if two itinerary elements are different. The criteria is the number of segments they have and then the result
     * of the {@link #isSameSegment(DataMap, DataMap)} method.
     * 
     * @param element1
     *        first element to compare
     * @param element2
     *        second element to compare
     * @return false if elements are different
     */
    private static boolean isSameElement(final DataMap element1, final DataMap element2) {
        boolean result = true;

        final DataList bookedSegments = element1.getAsDataList("LIST_SEGMENT");
        final DataList currentSegments = element2.getAsDataList("LIST_SEGMENT");
        final int size = currentSegments.size();
        if (size != bookedSegments.size()) {
            return false;
        }

        // Segments are compared by position, so a reordered element counts as different.
        for (int segmentIndex = 0; segmentIndex < size; ++segmentIndex) {
            if (!isSameSegment(bookedSegments.getDataMapAt(segmentIndex), currentSegments.getDataMapAt(segmentIndex))) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * The criteria are looked up as paths in the segment DataMap. This array and
     * MANDATORY_CRITERIAS are parallel: each index pairs a criterion with its flag, so both must
     * keep the same length and order.
     */
    private static final String[] COMPARAISON_CRITERIAS;

    private static final boolean[] MANDATORY_CRITERIAS;
    static {
        COMPARAISON_CRITERIAS = new String[] {
                "/B_LOCATION/LOCATION_CODE", "/E_LOCATION/LOCATION_CODE",
                "/B_DATE", "/E_DATE",
                "/FLIGHT_NUMBER", "/AIRLINE/CODE",
                "/OTHER_AIRLINE/CODE",
                "/LIST_CABIN[0]/LIST_RBD[0]/RBD"
        };
        // Only OTHER_AIRLINE/CODE may be absent without an error being logged.
        MANDATORY_CRITERIAS = new boolean[] {
                true, true,
                true, true,
                true, true,
                false,
                true
        };
    }

    /**
     * Test if two segments are different. They are considered as different if their departure and arrival (date and
     * location), flight number or airline is different. The cabin must also be the same.
     * 
     * @param segment1
     *        first segment to compare
     * @param segment2
     *        second segment to compare
     * @return false if segments are different
     */
    private static boolean isSameSegment(final DataMap segment1, final DataMap segment2) {
        boolean result = true;

        for (int criteriaIndex = 0; criteriaIndex < COMPARAISON_CRITERIAS.length; ++criteriaIndex) {
            final String criteria = COMPARAISON_CRITERIAS[criteriaIndex];

            // Only criteria present in segment1 are compared. A criterion missing from segment1 is
            // skipped even when it is mandatory (an error is only logged), and values that only
            // segment2 has are never checked.
            final Object value = segment1.get(criteria);
            if (value == null) {
                if (MANDATORY_CRITERIAS[criteriaIndex]) {
                    Log.error(ProcessModifyItinerary.class, "Cannot compare segment, bad formed");
                }
            } else if (!value.equals(segment2.get(criteria))) {
                result = false;
                break;
            }
            // Else missing criteria is skipped
        }

        return result;
    }

    /**
     * Update the response DataMap with the air output DataMap.
     * 
     * @param responseDM
     *        The response DataMap
     * @param airOutputDM
     *        The airOutput DataMap
     */
    private static void updateResponseWithAirOutputInformation(final DataMap responseDM, final DataMap airOutputDM) {
        // update the list of corporate number in the map
        updateListCorporateNumber(responseDM.getDataList("LIST_CORPORATE_NUMBER"),
                airOutputDM.getDataList("LIST_CORPORATE_NUMBER"));

        // update the type of corporate fare in the map
        updateTypeOfCorporateFare(responseDM, airOutputDM.getInteger("TYPE_OF_CORPORATE_FARE"));

        // update the list of common fare family in the map
        updateListCommercialFareFamily(responseDM.getDataList("LIST_COMMERCIAL_FARE_FAMILY"),
                airOutputDM.getDataList("LIST_COMMERCIAL_FARE_FAMILY"));
    }

    /**
     * Update with air output datalist of corporate number.
     * 
     * @param oldListCorporateNumberDL
     *        The datalist to update
     * @param newListCorporateNumberDL
     *        The air output datalist of corporate number
     */
    private static void updateListCorporateNumber(final DataList oldListCorporateNumberDL,
            final DataList newListCorporateNumberDL) {
        DataMap corporateNumberDM;

        if (newListCorporateNumberDL != null) {
            for (Iterator newListCorporateNumberIterator = newListCorporateNumberDL.iterator(); newListCorporateNumberIterator
                    .hasNext();) {
                corporateNumberDM = (DataMap) newListCorporateNumberIterator.next();
                // if corporateNumber not already in list add it
                final boolean corporateNumberInlist =
                        isCorporateNumberInlist(corporateNumberDM.getInteger("CORPORATE_NUMBER"),
                                oldListCorporateNumberDL);
                // Corporate numbers are deduplicated by CORPORATE_NUMBER. Because each entry is
                // added as it is found, duplicates inside the new list are also added only once.
                if (!corporateNumberInlist) {
                    oldListCorporateNumberDL.add(corporateNumberDM);
                }
            }
        }
    }

    /**
     * Find if the corporate number exists in the list.
     * 
     * @param corporateNumber
     *        The corporate number to check
     * @param listCorporateNumberDL
     *        The list of corporate number
     * @return true if corporate number already exists, otherwise false
     */
    private static boolean isCorporateNumberInlist(final Integer corporateNumber, final DataList listCorporateNumberDL) {
        boolean isInList;
        Iterator listCorporateNumberIterator;
        DataMap itemDM;

        isInList = false;
        listCorporateNumberIterator = listCorporateNumberDL.iterator();
        while (listCorporateNumberIterator.hasNext()) {
            itemDM = (DataMap) listCorporateNumberIterator.next();
            // Every entry already in the list must have a CORPORATE_NUMBER, since equals is called
            // on its value.
            if (itemDM.getInteger("CORPORATE_NUMBER").equals(corporateNumber)) {
                isInList = true;
                break;
            }
        }
        return isInList;
    }

    /**
     * Update the type of the corporate fare in the response.
     * 
     * @param responseDM
     *        The response DataMap
     * @param newTypeOfCorporateFare
     *        The airOutput field name TYPE_OF_CORPORATE_FARE
     */
    private static void updateTypeOfCorporateFare(final DataMap responseDM, final Integer newTypeOfCorporateFare) {
        if (newTypeOfCorporateFare != null) {
            final Integer oldTypeOfCorporateFare = responseDM.getInteger("TYPE_OF_CORPORATE_FARE");
            // The new type replaces the old one only when no type is set yet or the new one is
            // UNIFARE_CORPORATE_NUMBER. For example, old 1 and new 3 keeps 1; old 1 and new 2
            // gives 2. Once the type is 2, a later non-2 value never replaces it.
            if (oldTypeOfCorporateFare == null || Constants.UNIFARE_CORPORATE_NUMBER.equals(newTypeOfCorporateFare)) {
                responseDM.put("TYPE_OF_CORPORATE_FARE", newTypeOfCorporateFare);
            }
        }
    }

    /**
     * Update with air output datalist of commercial fare family.
     * 
     * @param oldListCommercialFareFamilyDL
     *        The datalist to update
     * @param newListCommercialFareFamilyDL
     *        The air output datalist of commercial fare family
     */
    private static void updateListCommercialFareFamily(final DataList oldListCommercialFareFamilyDL,
            final DataList newListCommercialFareFamilyDL) {
        DataMap newCommercialFareFamilyDM;

        if (newListCommercialFareFamilyDL != null) {
            for (Iterator newListCommercialFareFamilyIterator = newListCommercialFareFamilyDL.iterator(); newListCommercialFareFamilyIterator
                    .hasNext();) {
                newCommercialFareFamilyDM = (DataMap) newListCommercialFareFamilyIterator.next();
                final boolean comercialFareFamilyInList =
                        isCommercialFareFamilyInList(newCommercialFareFamilyDM, oldListCommercialFareFamilyDL);
                // Commercial fare families are deduplicated by CODE. As with corporate numbers,
                // duplicates within the new list are added only once.
                if (!comercialFareFamilyInList) {
                    oldListCommercialFareFamilyDL.add(newCommercialFareFamilyDM);
                }
            }
        }
    }

    /**
     * Find if the commercial fare family exists in the list.
     * 
     * @param commercialFareFamilyDM
     *        The commercial fare family to check
     * @param listCommercialFareFamilyDL
     *        The list of commercial fare family
     * @return true if commercial fare family already exists, otherwise false
     */
    private static boolean isCommercialFareFamilyInList(final DataMap commercialFareFamilyDM,
            final DataList listCommercialFareFamilyDL) {
        boolean isInList;
        Iterator listCommercialFareFamilyIterator;
        DataMap oldCommercialFareFamilyDM;

        isInList = false;
        listCommercialFareFamilyIterator = listCommercialFareFamilyDL.iterator();
        while (listCommercialFareFamilyIterator.hasNext()) {
            oldCommercialFareFamilyDM = (DataMap) listCommercialFareFamilyIterator.next();
            // Every existing entry must have a CODE, since equals is called on it.
            if (oldCommercialFareFamilyDM.getString("CODE").equals(commercialFareFamilyDM.getString(
                    "CODE"))) {
                isInList = true;
                break;
            }
        }
        return isInList;
    }

    /**
     * Suppress from the list all data of the element whose item Id is equal to 'elementIDInteger'.
     * 
     * @param elementIDInteger
     *        The element Id to suppress hierarchy
     * @param listItineraryDL
     *        The datalist containing the collection of itinerary
     * @return The segment id list relative to the deleted element
     * 
     */
    private static List suppressElementFromListCurrentItinerary(final Integer elementIDInteger,
            final DataList listItineraryDL) {
        // initialise all variables used
        DataMap elementDM;
        Integer iID;

        // extraction of the segment list from DataMap itinerary
        for (Iterator listItineraryIterator = listItineraryDL.iterator(); listItineraryIterator.hasNext();) {
            // get the next element
            elementDM = ((DataMap) listItineraryIterator.next()).getDataMap("ELEMENT");
            iID = elementDM.getInteger("ITEM_ID");
            // elementIDInteger must not be null. Only the first element with this ITEM_ID is
            // removed.
            if (elementIDInteger.equals(iID)) {
                final List segmentIdListAL = getSegmentIdListFromElement(elementDM);

                // remove the element from the itinerary
                listItineraryIterator.remove();
                return segmentIdListAL;
            }
        }
        // Returns null when no element has the requested ITEM_ID, and the itinerary is then left
        // unchanged.
        return null;
    }

    /**
     * Get the collection of segment id from element in a list.
     * 
     * @param elementDM
     *        The element DataMap containing the collection of segment ID to get
     * @return The segment id list from element
     */
    private static List getSegmentIdListFromElement(final DataMap elementDM) {
        // initialise used variables
        DataMap segmentDM;

        final Iterator listSegmentIterator = elementDM.getDataList("LIST_SEGMENT").iterator();
        final List segmentIdListAL = new ArrayList();
        // fill the list with the current element segments ID
        while (listSegmentIterator.hasNext()) {
            segmentDM = (DataMap) listSegmentIterator.next();
            // The IDs are collected before the element is removed, so the caller can still drop
            // the fare classes tied to these segments.
            segmentIdListAL.add(segmentDM.getInteger("SEGMENT_ID"));
        }
        return segmentIdListAL;
    }

    /**
     * Suppress all fare items relative to the segment list in parameters given to this method.
     * 
     * @param segmentIdListAL
     *        The id list of segment relatives to the current fare class suppressed
     * @param listFareClassDL
     *        The collection of fare class item to update
     */
    private static void suppressSegmentListFromListFareClass(final List segmentIdListAL, final DataList listFareClassDL) {
        // intialise all variables used
        DataMap fareClassDM;

        // remove the related class item
        if (listFareClassDL != null) {
            // segmentIdListAL must be non-null whenever there is a fare-class list. Matching uses
            // Integer.equals, which compares values rather than references.
            for (Iterator listFareClassIterator = listFareClassDL.iterator(); listFareClassIterator.hasNext();) {
                fareClassDM = (DataMap) listFareClassIterator.next();
                // if the list of segment contains the segment ID of the fare class
                if (segmentIdListAL.contains(fareClassDM.getInteger("SEGMENT_ID"))) {
                    // remove element from list fareClass if it concerns the removed segment
                    listFareClassIterator.remove();
                }
            }
        }
    }

    /**
     * Renumber all segment ID of all segments of all itinerary's elements.
     * 
     * @param listItineraryDL
     *        The itinerary whose segments are renumbered
     * @param listFareClassDL
     *        The fare classes
     */
    private static void renumberSegmentIds(final DataList listItineraryDL, final DataList listFareClassDL) {
        // initialise all variables used
        Iterator listItineraryIterator;
        Iterator listSegmentIterator;
        DataMap elementDM;
        DataMap segmentDM;
        Integer segmentID;
        Integer j, i;

        // loop on each element of the itinerary
        listItineraryIterator = listItineraryDL.iterator();
        listSegmentIterator = null;
        elementDM = null;
        // Segment IDs are numbered from 1 without a break across all elements. For example,
        // elements with 2 and 1 segments get 1, 2, 3.
        i = Integer.valueOf(1);
        j = Integer.valueOf(1);
        while (listItineraryIterator.hasNext()) {
            // get the current element
            elementDM = ((DataMap) listItineraryIterator.next()).getDataMap("ELEMENT");
            listSegmentIterator = elementDM.getDataList("LIST_SEGMENT").iterator();
            // loop on each segment of the current element
            while (listSegmentIterator.hasNext()) {
                segmentDM = (DataMap) listSegmentIterator.next();
                segmentID = j;
                // The fare class is re-pointed using the segment's old ID before that ID is
                // overwritten below, so this call must stay ahead of the put.
                updateListFareClass(listFareClassDL, segmentDM.getInteger("SEGMENT_ID"), segmentID);
                // update field 'ID' in segment
                segmentDM.put("SEGMENT_ID", segmentID);
                ++j;
            }
            ++i;
        }
    }

    /**
     * Renumber all segment ID of all segments of all itinerary's elements and update lists of fare classes by adding a new
     * element referencing fare classes for each new segment.
     * 
     * @param listItineraryDL
     *        The itinerary whose segments are renumbered
     * @param listFareClassDL
     *        The fare classes
     * @param newListFareClassDL
     *        The fare classes of the new added element
     * @param itemID
     *        The item ID of the changed element
     */
    private static void renumberAndAddListFareClass(final DataList listItineraryDL, DataList listFareClassDL,
            final DataList newListFareClassDL, final Integer itemID) {
        // initialise used variables
        Iterator listItineraryIterator;
        Iterator listSegmentIterator;
        DataMap elementDM;
        DataMap segmentDM;
        Integer segmentID;
        boolean bIsNewElement;
        Integer i, j;
        final DataList listFareClassToAddDL;

        // loop on each element of the itinerary
        listItineraryIterator = listItineraryDL.iterator();
        listSegmentIterator = null;
        listFareClassToAddDL = new DataList();

        if (listFareClassDL == null) {
            listFareClassDL = new DataList();
        }
        i = Integer.valueOf(1);
        j = Integer.valueOf(1);
        elementDM = null;

        while (listItineraryIterator.hasNext()) {
            // get the current element
            elementDM = ((DataMap) listItineraryIterator.next()).getDataMap("ELEMENT");
            // IS_NEW_ELEMENT marks the element inserted by addElementInListCurrentItinerary. Its
            // fare classes come from the air output list; the other elements only have their
            // existing fare classes re-pointed.
            bIsNewElement = Constants.YES_VALUE.equals(elementDM.get("IS_NEW_ELEMENT"));

            if (bIsNewElement) {
                // if isNewElement, update the ITEM_ID
                elementDM.put("ITEM_ID", itemID);
            }

            listSegmentIterator = elementDM.getDataList("LIST_SEGMENT").iterator();
            // Segment IDs run across the whole itinerary, as in renumberSegmentIds. For example,
            // elements with 2 and 1 segments get 1, 2 and then 3.
            // loop on each segment of the current element
            while (listSegmentIterator.hasNext()) {
                segmentID = j;
                segmentDM = (DataMap) listSegmentIterator.next();

                if (!bIsNewElement) {
                    // The new ID is stored negated until every element is renumbered, so that a
                    // re-pointed fare class cannot match the old ID of a later segment.
                    updateListFareClass(listFareClassDL, segmentDM.getInteger("SEGMENT_ID"),
                            Integer.valueOf(-segmentID.intValue()));
                } else {
                    updateListFareClassToAdd(listFareClassToAddDL, newListFareClassDL, segmentDM
                            .getInteger("SEGMENT_ID"), segmentID);
                }

                // update field 'ID' in segment
                segmentDM.put("SEGMENT_ID", segmentID);
                ++j;
            }

            // The marker is removed so that a later add or change on this itinerary treats the
            // element as an existing one.
            if (elementDM.get("IS_NEW_ELEMENT") != null) {
                elementDM.remove("IS_NEW_ELEMENT");
            }
            ++i;
        }

        for (Iterator listFareClassIterator = listFareClassDL.iterator(); listFareClassIterator.hasNext();) {
            final DataMap fareClassDM = (DataMap) listFareClassIterator.next();
            final int fareSegmentID = fareClassDM.getInteger("SEGMENT_ID").intValue();
            if (fareSegmentID < 0) {
                fareClassDM.put("SEGMENT_ID", Integer.valueOf(-fareSegmentID));
            }
        }

        // The new element's fare classes are gathered in a separate list and appended only here,
        // after every element is renumbered. If they were added as they were found, renumbering a
        // later existing element could match their new segment IDs and overwrite them.
        listFareClassDL.addAll(listFareClassToAddDL);
    }

    /**
     * Gets the next available item ID. If the field NEXT_ITEM_ID does not exist in the RebookInformationDM then create it and
     * initialise it with the following value: MAX_{I}(itemID) + 1; (where i is the number of elements in the itinerary). Add
     * another ItemID, by incrementing directly the value of the field 'NEXT_ITEM_ID'.
     * 
     * @param rebookInformationDM
     *        The rebook information DataMap containing the next ID
     * @return Returns the next item id
     */
    private static Integer getNextItemID(final DataMap rebookInformationDM) {
        // initialisation of all variables
        Integer nextItemID;

        // get the next available ID
        nextItemID = rebookInformationDM.getInteger("NEXT_ITEM_ID");

        if (nextItemID == null) {
            nextItemID = setNextItemID(rebookInformationDM);
        }

        // The returned value is handed out and the stored value moves one past it. For example,
        // with ITEM_IDs 3, 7 and 5 and no NEXT_ITEM_ID, this returns 8 and stores 9.
        rebookInformationDM.put("NEXT_ITEM_ID", Integer.valueOf(nextItemID.intValue() + 1));

        return nextItemID;
    }

    /**
     * This method retrieves the next available ItemID and then put it into the DataMap set as in parameter.
     * 
     * @param rebookInformationDM
     *        The rebookInformation object
     * @return Returns the next item ID
     */
    private static Integer setNextItemID(final DataMap rebookInformationDM) {
        // initialisation of all variables
        final Iterator iterator = rebookInformationDM.getDataList("LIST_CURRENT_ITINERARY").iterator();
        // Requires a non-empty LIST_CURRENT_ITINERARY and an ITEM_ID on every element. next()
        // throws on an empty list, and compareTo throws on a null ID.
        Integer currentItemID = ((DataMap) iterator.next()).getDataMap("ELEMENT").getInteger(
                "ITEM_ID");
        Integer maxItemID = currentItemID;
        // the next item ID is the maximum of all IDs incremented by one
        while (iterator.hasNext()) {
            currentItemID = ((DataMap) iterator.next()).getDataMap("ELEMENT").getInteger("ITEM_ID");
            if (maxItemID.compareTo(currentItemID) < 0) {
                maxItemID = currentItemID;
            }
        }

        final Integer nextItemID = Integer.valueOf(maxItemID.intValue() + 1);
        rebookInformationDM.put("NEXT_ITEM_ID", nextItemID);

        return nextItemID;
    }

    /**
     * Update the segment id in all fare class relative to segment id.
     * 
     * @param listFareClassDL
     *        The collection of fare class
     * @param oldSegmentID
     *        The old segment ID to change in the fare class
     * @param newSegmentID
     *        The new segment ID set in the fare class
     */
    private static void updateListFareClass(final DataList listFareClassDL, final Integer oldSegmentID,
            final Integer newSegmentID) {
        // initialisation of all variables
        Iterator listFareClassIterator;
        DataMap fareClassDM;

        // loop on each fare class
        listFareClassIterator = listFareClassDL.iterator();
        fareClassDM = null;
        while (listFareClassIterator.hasNext()) {
            fareClassDM = (DataMap) listFareClassIterator.next();
            // if the segment ID is the oldSegmentID of the segment update it
            if (fareClassDM.getInteger("SEGMENT_ID").equals(oldSegmentID)) {
                fareClassDM.put("SEGMENT_ID", newSegmentID);
            }
        }
    }

    /**
     * Updates list fare Class ToAdd using old segment ID to find the linked Fare class in NewListFareClassDL It also sets
     * fareClass and the New SegmentID.
     * 
     * @param listFareClassToAddDL
     *        The list fare class to update
     * @param newListFareClassDL
     *        The list of new fare class
     * @param oldSegmentID
     *        The old segment ID to update
     * @param newSegmentID
     *        The new segment ID to set
     */
    private static void updateListFareClassToAdd(final DataList listFareClassToAddDL,
            final DataList newListFareClassDL, final Integer oldSegmentID, final Integer newSegmentID) {
        // initialisation of all variables
        Iterator newListFareClassIterator;
        DataMap newFareClassDM;
        boolean bFound;
        DataMap fareClassToAddDM;

        // find in - loop on each fare class of the newly added
        newListFareClassIterator = newListFareClassDL.iterator();
        bFound = false;
        fareClassToAddDM = new DataMap();
        // Stops at the first fare class whose SEGMENT_ID matches; any later matches are ignored.
        while (newListFareClassIterator.hasNext() && !bFound) {
            newFareClassDM = (DataMap) newListFareClassIterator.next();
            // if the segment ID is the oldSegmentID of the segment update it
            if (newFareClassDM.getInteger("SEGMENT_ID").equals(oldSegmentID)) {
                bFound = true;
                fareClassToAddDM.put("FARE_CLASS", newFareClassDM.getString("FARE_CLASS"));
                fareClassToAddDM.put("SEGMENT_ID", newSegmentID);
            }
        }

        // One entry is appended for every new segment that has a matching air-output fare class.
        if (bFound) {
            listFareClassToAddDL.add(fareClassToAddDM);
        }
    }

    /**
     * This function executes the additon of the element to the given itinerary.
     * 
     * @param responseDM
     *        DataMap containing the itinerary to work upon
     * @throws FareBaseException
     *         Exception thrown if the method goes wrong
     */
    private void addElement(final DataMap responseDM) throws FareBaseException {
        // check if the max number of destination has been reached
        final DataList listCurrentItineraryDL = responseDM.getDataList("LIST_CURRENT_ITINERARY");

        // throw exception if maximum number of destinations reached
        if (DataCheckHelper.hasMaxNumDest(listCurrentItineraryDL, getSiteContext())) {
            // The limit is checked against the itinerary before the new element is added. A change
            // does not run this check, because it removes one element before adding another.
            throw new FareFunctionalException(ModifyItineraryMessages.MAX_NUM_DEST,
                    "itinerary reached the maximum number of destinations authorized", new EventLogItem(14,
                            "DATACHECK"));
        }

        final DataMap airOutputDM = responseDM.getDataMap("AIR_OUTPUT");

        addElementInListCurrentItinerary(airOutputDM, listCurrentItineraryDL, Constants.ADD_ACTION);
        sortElements(listCurrentItineraryDL);
        if (responseDM.getDataList("LIST_FARE_CLASS") == null) {
            responseDM.put("LIST_FARE_CLASS", new DataList());
        }
        // renumber all segment ids in the current itinerary elements and add new segment ids in the fare classes lists
        renumberAndAddListFareClass(listCurrentItineraryDL, responseDM.getDataList("LIST_FARE_CLASS"),
                airOutputDM.getDataList("LIST_FARE_CLASS"), getNextItemID(responseDM));
    }

    /**
     * Add the new element to the current itinerary linked to the 'responseDM' DataMap.
     * 
     * @param airOutputDM
     *        The DataMap containing the new element
     * @param listCurrentItineraryDL
     *        The DataList in which the new element will be appended
     * @param sAction
     *        The action to set to the affected flight
     */
    private static void addElementInListCurrentItinerary(final DataMap airOutputDM,
            final DataList listCurrentItineraryDL, final String sAction) {
        // get the first itinerary element in the air output DataMap
        final DataMap dataMap =
                ((DataMap) airOutputDM.getDataList("LIST_ITINERARY").iterator().next())
                        .getDataMap("ELEMENT");

        // initialise the fields action and isNewElement: it will be used by the void renumberAndAddListFareClass()
        // isNewElement = Yes means to get the values from the second segment list and to add it to the first list
        dataMap.put("MODIFICATION_STATUS", sAction);
        // IS_NEW_ELEMENT tells renumberAndAddListFareClass to take this element's fare classes
        // from the air output and to assign it the given ITEM_ID.
        dataMap.put("IS_NEW_ELEMENT", Constants.YES_VALUE);

        final DataMap elementDM = new DataMap();

        // put into it the new itinerary
        elementDM.put("ELEMENT", dataMap);

        // add it to the current itinerary
        listCurrentItineraryDL.add(elementDM);

    }

    /**
     * This function executes the changing of a segment of the given itinerary.
     * 
     * @param responseDM
     *        DataMap containing the itinerary to work upon
     * @throws FareBaseException
     *         Exception thrown if the method goes wrong
     */
    private void changeElement(final DataMap responseDM) throws FareBaseException {
        // initialise all variables neeeded
        final DataList listCurrentItineraryDL = responseDM.getDataList("LIST_CURRENT_ITINERARY");
        final DataMap airOutputDM = responseDM.getDataMap("AIR_OUTPUT");
        // the element is changed by replacing the element whose Id is equal to the element id sent in the request

        // get the itemId to be removed
        final Integer changedItemID = responseDM.getInteger("ELEMENT_ID");

        // remove this element from the current itinerary
        final List segmentIdListAL =
                suppressElementFromListCurrentItinerary(changedItemID, listCurrentItineraryDL);
        // remove all corresponding items in the list of fareClass
        suppressSegmentListFromListFareClass(segmentIdListAL, responseDM.getDataList("LIST_FARE_CLASS"));

        // The replaced element has already been removed at this point, so the new element takes
        // its place and its ITEM_ID is reused below.
        addElementInListCurrentItinerary(airOutputDM, listCurrentItineraryDL, Constants.CHANGE_ACTION);
        // The list is sorted before renumbering, so the new segment IDs follow the sorted element
        // order rather than the insertion order.
        sortElements(listCurrentItineraryDL);

        // renumber all segment ids in the current itinerary elements and add new segment ids in the fare classes lists
        // new item id will be = to the changedItemID of the deleted element
        if (responseDM.getDataList("LIST_FARE_CLASS") == null) {
            responseDM.put("LIST_FARE_CLASS", new DataList());
        }
        renumberAndAddListFareClass(listCurrentItineraryDL, responseDM.getDataList("LIST_FARE_CLASS"),
                airOutputDM.getDataList("LIST_FARE_CLASS"), changedItemID);
    }

    /**
     * This function re-sorts the element of the itinerary and check if connecting time still correct.
     * 
     * @param listCurrentItineraryDL
     *        The datalist to sort
     * @throws FareBaseException
     *         exception thrown if the method goes wrong
     */
    private void sortElements(final DataList listCurrentItineraryDL) throws FareBaseException {
        // The connecting-time check only compares neighbours, so it relies on the list being in
        // comparator order first.
        listCurrentItineraryDL.sort(ITINERARY_COMPARATOR);

        // now check if the elements can be connected
        checkConnectingTimeBetweenElements(listCurrentItineraryDL);
    }

    /**
     * Check the connecting time between connecting elements of the current itinerary.
     * 
     * @param listItineraryDL
     *        The itinerary to check
     * @throws FareBaseException
     *         exception thrown if method goes wrong
     */
    private void checkConnectingTimeBetweenElements(final DataList listItineraryDL) throws FareBaseException {
        final Iterator listItineraryIterator = listItineraryDL.iterator();
        // Requires at least one element. After an add or a change, the newly inserted element
        // guarantees this.
        DataMap element1DM = (DataMap) listItineraryIterator.next();
        int iElementID = 1;
        DataMap element2DM;
        final LocalToGMTDateService dateTool = new LocalToGMTDateService(true);

        while (listItineraryIterator.hasNext()) {

            // iElementID is the 1-based position of the later element of the pair in the sorted
            // itinerary, and it is used in the error text.
            ++iElementID;
            element2DM = (DataMap) listItineraryIterator.next();

            // the second element must depart (in GMT) after the last arrival of the first element
            if (dateTool.compareDatesInGMT(DataMapHelper.getLastEDate(element1DM),
                    DataMapHelper.getLastELoc(element1DM), DataMapHelper.getFirstBDate(element2DM),
                    DataMapHelper.getFirstBLoc(element2DM)) >= 0) {
                throw new FareFunctionalException(ModifyItineraryMessages.DEPARTURE_TOO_SOON, "element " + iElementID
                        + " is departing too soon", new EventLogItem(14, "REQUESTED SEGMENTS OVERLAP"));
            }
            // Each element is compared only with the one just before it in sorted order, not with
            // every earlier element.
            element1DM = element2DM;
        }

    }

    /**
     * This method returns the Site context linked to FareContext element.
     * 
     * @return The current site context
     */
    private SiteContext getSiteContext() {
        return m_fareContext.getSiteContext();
    }

    /**
     * Handles the exception when there is one exception.
     * 
     * @param e
     *        The exception being transmitted
     * @param method
     *        The method with the error.
     */
    private void handleException(final Exception e, final String method) {
        Log.error(this, "Exception in " + method + " process method", e);
        ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, "Exception in " + method, m_fareContext
                .getErrorList(), e);
    }

}// -- End of ProcessModifyItinerary
