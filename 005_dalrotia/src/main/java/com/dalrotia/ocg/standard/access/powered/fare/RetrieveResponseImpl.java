/*
 * Answers queries about a PoweredPNR_PNRReply data map: pricing remarks, fare-discount free text,
 * FD line numbers, passenger types and counts, the creation date, redemption frequent flyer
 * details and a passenger's tattoo. Most getters walk the map from getDataMap on every call and
 * keep nothing. Only two pieces of state are kept. m_fareDiscountList is filled by
 * getNumberOfFDEntries and read by getFareDiscountLine, so the count must be taken first. The
 * redemption frequent flyer array is loaded through IFrequentFlyerServices by whichever redemption
 * accessor runs first, and is then shared by all of them.
 */
package com.dalrotia.ocg.standard.access.powered.fare;

import com.dalrotia.jcp.access.customer.loyaltycard.FrequentFlyerElement;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.access.powered.PoweredResponse;
import com.dalrotia.ocg.standard.business.profileservices.IFrequentFlyerServices;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RetrieveResponseImpl extends PoweredResponse implements RetrieveResponse {

    /**
     * Holds the longFreetext lines of P04 entries in reply order, as appended by
     * getNumberOfFDEntries. It stays empty until that method runs.
     */
    private ArrayList m_fareDiscountList;
    private static Logger s_logger = LoggerFactory.getLogger(RetrieveResponseImpl.class);
    /**
     * Stays null until a redemption accessor loads it. It also stays null while the service
     * returns null, in which case the next accessor asks the service again.
     */
    private FrequentFlyerElement[] m_redemptionFrequentFlyerList;
    /**
     * Looked up through ObjectFactoryService on first need, unless setFrequentFlyerServices has
     * already supplied one.
     */
    private IFrequentFlyerServices m_ffServices;

    protected RetrieveResponseImpl(DataMap dataMap) throws FunctionalException {
        super("PoweredPNR_PNRReply", dataMap);
        s_logger.debug("RetrieveResponseImpl(tag, dm, verbHandler)");
        // Starting with an empty list makes getFareDiscountLine return null, rather than fail,
        // before getNumberOfFDEntries has run.
        m_fareDiscountList = new ArrayList();
    }

    /**
     * Scans dataElementsIndiv in order and only looks at elements that have miscellaneousRemarks
     * with a remarks type of RM, trimmed and in any case. It returns the text after the PRICING
     * ENTRY prefix of the first remark whose trimmed text also ends with legSegments. It returns
     * null when no remark matches or when any map level is missing.
     */
    public String getRmPricingEntry(String legSegments) {
        DataMap response = getDataMap();
        String resultStr = null;

        final String PRICING_ENTRY = "PRICING ENTRY";
        if (response != null) {

            DataMap dataElementMaster = response.getDataMap("dataElementsMaster");

            if (dataElementMaster != null) {
                DataList dataElements = dataElementMaster.getAsDataList("dataElementsIndiv");
                if (dataElements != null && dataElements.getElementCount() > 0) {
                    for (int i = 0; i < dataElements.getElementCount(); i++) {
                        DataMap dataElement = dataElements.getDataMapAt(i);

                        if (dataElement != null) {
                            DataMap miscRemMap = dataElement.getDataMap("miscellaneousRemarks");
                            if (miscRemMap != null) {
                                DataMap remarksMap = miscRemMap.getDataMap("remarks");
                                String segName = remarksMap.getString("type");
                                if (segName != null && segName.trim().equalsIgnoreCase("RM")) {
                                    String freeTextStr = remarksMap.getString("freetext");
                                    if (freeTextStr != null
                                            && freeTextStr.trim().startsWith(PRICING_ENTRY)
                                            && freeTextStr.trim().endsWith(legSegments)) {

                                        // The prefix is 13 characters long. For example, freetext
                                        // "PRICING ENTRY FXP/S3-4" with legSegments "S3-4" gives "
                                        // FXP/S3-4", which trims to "FXP/S3-4".
                                        resultStr = freeTextStr.substring(PRICING_ENTRY.length(),
                                                freeTextStr.length()).trim();

                                        return resultStr;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return resultStr;
    }

    /**
     * Counts otherDataFreetext entries whose freetextDetail type is P04, in any case, across every
     * data element. As it counts, it appends each counted entry's longFreetext to
     * m_fareDiscountList. An entry without longFreetext is counted but not appended, so list
     * positions can fall behind the count: three P04 entries, one without text, give 3 here and
     * two list lines.
     */
    public int getNumberOfFDEntries() {
        DataMap response = getDataMap();
        int numberOfFD = 0;
        if (response != null) {
            DataMap dataElementMaster = response.getDataMap("dataElementsMaster");
            if (dataElementMaster != null) {
                DataList dataElements = dataElementMaster.getAsDataList("dataElementsIndiv");
                if (dataElements != null && dataElements.getElementCount() > 0) {
                    for (int i = 0; i < dataElements.getElementCount(); i++) {
                        DataMap dataElement = dataElements.getDataMapAt(i);

                        if (dataElement != null) {
                            DataList otherDataList = dataElement.getAsDataList("otherDataFreetext");
                            if (otherDataList != null && otherDataList.getElementCount() > 0) {
                                for (int j = 0; j < otherDataList.getElementCount(); j++) {
                                    DataMap otherDataFreeText = otherDataList.getDataMapAt(j);
                                    if (otherDataFreeText != null) {
                                        DataMap freeTextDetail = otherDataFreeText.getDataMap("freetextDetail");
                                        if (freeTextDetail != null) {
                                            String type = freeTextDetail.getString("type");
                                            if ((type != null) && (type.equalsIgnoreCase("P04"))) {
                                                numberOfFD++;
                                                if (otherDataFreeText.getString("longFreetext") != null) {
                                                    // This append is the only way m_fareDiscountList
                                                    // gets filled, so getFareDiscountLine depends on
                                                    // this method having been called.
                                                    m_fareDiscountList.add(otherDataFreeText.getString("longFreetext"));
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return numberOfFD;
    }

    /**
     * Returns null for an index at or past the list size, which includes any index before
     * getNumberOfFDEntries has run. The index must not be negative, since ArrayList.get then
     * throws IndexOutOfBoundsException.
     */
    public String getFareDiscountLine(int index) {
        if (m_fareDiscountList != null && m_fareDiscountList.size() > index) {
            return (String) m_fareDiscountList.get(index);
        }
        return null;
    }

    /**
     * Collects the Integer lineNumber of each element whose elementManagementData segmentName
     * trims to FD, in any case, in reply order. Elements without a line number are skipped. The
     * result is empty rather than null when nothing matches, and m_fareDiscountList is not
     * touched.
     */
    public ArrayList getFDDisplayNumbers() {
        ArrayList lineNumberList = new ArrayList();
        DataMap response = getDataMap();

        final String FD_SEGMENT_NAME = "FD";
        if (response != null) {
            DataMap dataElementMaster = response.getDataMap("dataElementsMaster");
            if (dataElementMaster != null) {
                DataList dataElements = dataElementMaster.getAsDataList("dataElementsIndiv");
                if (dataElements != null && dataElements.getElementCount() > 0) {
                    for (int i = 0; i < dataElements.getElementCount(); i++) {
                        DataMap dataElement = dataElements.getDataMapAt(i);

                        if (dataElement != null) {
                            DataMap eleMngDataMap = dataElement.getDataMap("elementManagementData");
                            if (eleMngDataMap != null) {
                                String segName = eleMngDataMap.getString("segmentName");
                                if (segName != null && segName.trim().equalsIgnoreCase(FD_SEGMENT_NAME)) {
                                    Integer lineNumberObj = eleMngDataMap.getInteger("lineNumber");
                                    if (lineNumberObj != null) {
                                        lineNumberList.add(lineNumberObj);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return lineNumberList;
    }

    public int getNumberOfTravellerGroup() {
        return 0;
    }

    public String getTravellerGroupTypePriced(int ticketImageIndex) {
        return null;
    }


    public int getNumberOfFareInfo(int ticketImageIndex) {
        return 0;
    }

    public String getFareInfoDepartureDate(int ticketImageIndex, int fareInfoIndex, int fareGroupIndex) {
        return null;
    }

    public String getFareInfoDepartureCode(int ticketImageIndex, int fareInfoIndex, int fareGroupIndex) {
        return null;
    }

    public String getFareInfoArrivalCode(int ticketImageIndex, int fareInfoIndex, int fareGroupIndex) {
        return null;
    }

    public String getFareInfoAirline(int ticketImageIndex, int fareInfoIndex, int fareGroupIndex) {
        return null;
    }

    public String getFareInfoFareBasis(int ticketImageIndex, int fareInfoIndex, int fareGroupIndex) {
        return null;
    }

    /**
     * passengerIndex selects a travellerInfo entry. An index out of range, or a missing
     * travellerInfo list, gives null. Each passengerData entry of that traveller is passed in
     * order to lookForNonInfType, and the first type found is returned.
     */
    public String getNonInfantType(int passengerIndex) {
        DataMap response = getDataMap();
        String type = null;
        if (response != null) {
            DataList dlTravellerInfo = response.getAsDataList("travellerInfo");
            if (dlTravellerInfo != null && passengerIndex >= 0 && passengerIndex < dlTravellerInfo.getElementCount()) {

                DataMap dmTravellerInfo = dlTravellerInfo.getDataMapAt(passengerIndex);
                if (dmTravellerInfo != null) {
                    DataList dlPassengerData = dmTravellerInfo.getAsDataList("passengerData");
                    DataMap dmPassengerData = null;
                    for (int pindex = 0; pindex < dlPassengerData.getElementCount(); pindex++) {
                        dmPassengerData = dlPassengerData.getDataMapAt(pindex);
                        type = lookForNonInfType(dmPassengerData);
                        if (type != null) {
                            return type;

                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Walks travellerInformation and then passenger lists in order, and returns the first
     * passenger type that is not INF, compared in any case. Null types are skipped. For example,
     * passengers typed INF then ADT give ADT, while passengers that are all INF give null.
     */
    private String lookForNonInfType(DataMap dmPassengerData) {
        DataList dlTravellerInformation = dmPassengerData.getAsDataList("travellerInformation");

        for (int index = 0; index < dlTravellerInformation.getElementCount(); index++) {
            DataMap dmTravellerInformation = dlTravellerInformation.getDataMapAt(index);
            if (dmTravellerInformation != null) {
                DataList passengers = dmTravellerInformation.getAsDataList("passenger");
                for (int pindex = 0; pindex < passengers.getElementCount(); pindex++) {
                    DataMap dmPassenger = passengers.getDataMapAt(pindex);
                    if (dmPassenger != null) {
                        String type = dmPassenger.getString("type");
                        if (type != null && !type.equalsIgnoreCase("INF")) {
                            return type;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Counts every passenger entry, under any traveller, that carries a non-null infantIndicator.
     * The indicator's value is not inspected. The result is 0 when the map or travellerInfo is
     * missing.
     */
    public int getNumberOfInfant() {
        DataMap response = getDataMap();
        if (response != null) {
            DataList dlTravellerInfo = response.getAsDataList("travellerInfo");
            if (dlTravellerInfo != null) {

                int nbInfant = 0;
                DataMap dmTravellerInfo = null;
                for (int i = 0; i < dlTravellerInfo.getElementCount(); i++) {
                    dmTravellerInfo = dlTravellerInfo.getDataMapAt(i);
                    if (dmTravellerInfo != null) {
                        DataList dlPassengerData = dmTravellerInfo.getAsDataList("passengerData");
                        DataMap passengerData = null;
                        for (int j = 0; j < dlPassengerData.getElementCount(); j++) {
                            passengerData = dlPassengerData.getDataMapAt(j);
                            if (passengerData != null) {
                                DataList dlTravellerInformation = passengerData.getAsDataList("travellerInformation");
                                if (dlTravellerInformation != null) {
                                    DataMap dmTravellerInformation = null;
                                    for (int k = 0; k < dlTravellerInformation.getElementCount(); k++) {
                                        dmTravellerInformation = dlTravellerInformation.getDataMapAt(k);
                                        DataList dlPassengers = dmTravellerInformation.getAsDataList("passenger");
                                        DataMap dmPassenger = null;
                                        if (dlPassengers != null) {
                                            for (int l = 0; l < dlPassengers.getElementCount(); l++) {
                                                dmPassenger = dlPassengers.getDataMapAt(l);
                                                if (dmPassenger != null && dmPassenger.getString("infantIndicator") != null) {
                                                    nbInfant++;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return nbInfant;
            }
        }
        return 0;
    }

    /**
     * Counts travellerInfo entries, so an infant listed inside a traveller's entry adds nothing.
     * For example, two travellerInfo entries, one carrying an infant, give 2 here and 1 from
     * getNumberOfInfant.
     */
    public int getNumberOfNonInfant() {
        DataMap response = getDataMap();
        if (response != null) {
            DataList dlTravellerInfo = response.getAsDataList("travellerInfo");
            if (dlTravellerInfo != null) {

                return dlTravellerInfo.getElementCount();

            }
        }

        return 0;
    }

    public int getNumberOfOSILines() {
        return 0;
    }

    public String getOSILine(int l_lineIndex) {
        return null;
    }

    /**
     * Reads securityInformation/secondRpInformation/creationDate as a two-digit day, month and
     * year. It returns null when either map is missing. On a ParseException it logs the message
     * and returns null. A new SimpleDateFormat is made on each call because that class is not
     * thread-safe.
     */
    public Date getPnrCreationDate() {
        Date pnrCreationDate = null;
        DataMap response = getDataMap();
        try {
            if (response != null) {
                DataMap dmSecurityInformation = response.getDataMap("securityInformation");
                if (dmSecurityInformation != null) {
                    DataMap dmSecondRpInformation = dmSecurityInformation.getDataMap("secondRpInformation");
                    if (dmSecondRpInformation != null) {
                        String creationDateStr = dmSecondRpInformation.getString("creationDate");
                        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyy");
                        pnrCreationDate = sdf.parse(creationDateStr);
                    }
                }
            }
        } catch (ParseException exception) {
            s_logger.error("Unable to parse the creationDate of the PNR :" + exception.getMessage());
        }
        return pnrCreationDate;
    }

    /**
     * Throws the framework IllegalArgumentException, with the index and list size in its message,
     * when the index is at or past the array length. Callers must load a non-null array before
     * calling it.
     */
    private void checkFrequentFlyerIndex(int frequentFlyerElementIndex) {
        if (frequentFlyerElementIndex >= m_redemptionFrequentFlyerList.length) {
            throw new com.dalrotia.cdp.framework.exceptions.IllegalArgumentException("Index is bigger than the list size "
               + "Frequent flyer element Index: " + frequentFlyerElementIndex
               + " List Size: " + m_redemptionFrequentFlyerList.length);
        }
    }

    /**
     * On first use this gets the service if none is set and loads the shared array from
     * getDataMap. If the service returns null, the result here is null and the next accessor tries
     * the load again. Otherwise the index is checked and the account number of that element is
     * returned. The other redemption accessors load the array in the same way.
     */
    public String getRedemptionFrequentFlyerNumberAt(int frequentFlyerElementIndex)
            throws FunctionalException {
        if (m_redemptionFrequentFlyerList == null) {
            if (m_ffServices == null) {
                m_ffServices = ObjectFactoryService
                        .instance(IFrequentFlyerServices.class);
            }
            m_redemptionFrequentFlyerList = m_ffServices
                    .getRedemptionRequests(getDataMap());
        }

        if (m_redemptionFrequentFlyerList == null) {
            return null;
        }

        checkFrequentFlyerIndex(frequentFlyerElementIndex);

        return m_redemptionFrequentFlyerList[frequentFlyerElementIndex].getAccountNumber();
    }

    /**
     * Loads the shared array the same way as getRedemptionFrequentFlyerNumberAt, then returns the
     * tier level of the indexed element.
     */
    public String getRedemptionTierLevelAt(int frequentFlyerElementIndex)
            throws FunctionalException {
        if (m_redemptionFrequentFlyerList == null) {
            if (m_ffServices == null) {
                m_ffServices = ObjectFactoryService
                        .instance(IFrequentFlyerServices.class);
            }
            m_redemptionFrequentFlyerList = m_ffServices
                    .getRedemptionRequests(getDataMap());
        }

        if (m_redemptionFrequentFlyerList == null) {
            return null;
        }

        checkFrequentFlyerIndex(frequentFlyerElementIndex);
        return m_redemptionFrequentFlyerList[frequentFlyerElementIndex].getTierLevel();
    }

    /**
     * Returns the indexed element's segment association list, or null when no array could be
     * loaded.
     */
    public List<String> getRedemptionSegmentTattooAssociated(
            int frequentFlyerElementIndex) throws FunctionalException {
        if (m_redemptionFrequentFlyerList == null) {
            if (m_ffServices == null) {
                m_ffServices = ObjectFactoryService
                        .instance(IFrequentFlyerServices.class);
            }
            m_redemptionFrequentFlyerList = m_ffServices
                    .getRedemptionRequests(getDataMap());
        }

        if (m_redemptionFrequentFlyerList == null) {
            return null;
        }

        checkFrequentFlyerIndex(frequentFlyerElementIndex);

        return m_redemptionFrequentFlyerList[frequentFlyerElementIndex].getSegmentAssociation();
    }

    /**
     * Returns the indexed element's passenger association list, or null when no array could be
     * loaded.
     */
    public List<String> getRedemptionPassengerTattooAssociated(
            int frequentFlyerElementIndex) throws FunctionalException {
        if (m_redemptionFrequentFlyerList == null) {
            if (m_ffServices == null) {
                m_ffServices = ObjectFactoryService
                        .instance(IFrequentFlyerServices.class);
            }
            m_redemptionFrequentFlyerList = m_ffServices
                    .getRedemptionRequests(getDataMap());
        }

        if (m_redemptionFrequentFlyerList == null) {
            return null;
        }

        checkFrequentFlyerIndex(frequentFlyerElementIndex);

        return m_redemptionFrequentFlyerList[frequentFlyerElementIndex].getPassengerAssociation();
    }

    /**
     * Unlike the other accessors, this one loads from getApiDataMap, not getDataMap. If it runs
     * first, the shared array the other accessors read comes from that map. It returns 0 when the
     * service gives null.
     */
    public int getNumberOfFrequentFlyerElements() throws FunctionalException {
        if (m_redemptionFrequentFlyerList == null) {
            if (m_ffServices == null) {
                m_ffServices = ObjectFactoryService
                        .instance(IFrequentFlyerServices.class);
            }
            m_redemptionFrequentFlyerList = m_ffServices.getRedemptionRequests(getApiDataMap());
        }

        if (m_redemptionFrequentFlyerList == null) {
            return 0;
        }
        return m_redemptionFrequentFlyerList.length;
    }

    /**
     * Has package access so code in this package can supply the service. It only affects a later
     * load: once the array is cached, no accessor consults the service again.
     */
    void setFrequentFlyerServices(IFrequentFlyerServices ffServices) {
        m_ffServices = ffServices;
    }

    /**
     * Returns the tattoo of the indexed redemption element itself, or null when no array could be
     * loaded.
     */
    public String getRedemptionFQTRElementTattooAssociated(
            int frequentFlyerElementIndex) throws FunctionalException {
        if (m_redemptionFrequentFlyerList == null) {
            if (m_ffServices == null) {
                m_ffServices = ObjectFactoryService
                        .instance(IFrequentFlyerServices.class);
            }
            m_redemptionFrequentFlyerList = m_ffServices
                    .getRedemptionRequests(getDataMap());
        }

        if (m_redemptionFrequentFlyerList == null) {
            return null;
        }

        checkFrequentFlyerIndex(frequentFlyerElementIndex);

        return m_redemptionFrequentFlyerList[frequentFlyerElementIndex].getTattoo();
    }

    /**
     * Returns the indexed element's account company code, or null when no array could be loaded.
     */
    public String getRedemptionFrequentFlyerCompanyCode(int frequentFlyerElementIndex)
            throws FunctionalException {
        if (m_redemptionFrequentFlyerList == null) {
            if (m_ffServices == null) {
                m_ffServices = ObjectFactoryService
                        .instance(IFrequentFlyerServices.class);
            }
            m_redemptionFrequentFlyerList = m_ffServices
                    .getRedemptionRequests(getDataMap());
        }

        if (m_redemptionFrequentFlyerList == null) {
            return null;
        }

        checkFrequentFlyerIndex(frequentFlyerElementIndex);

        return m_redemptionFrequentFlyerList[frequentFlyerElementIndex].getAccountCompanyCode();
    }

    /**
     * Looks for a traveller whose passenger entry matches firstName and whose traveller entry,
     * within the same travellerInformation, matches surname. Both comparisons ignore case. It then
     * returns a reference number from that traveller's elementManagementPassenger.
     */
    public String getPassengerTattoo(String firstName, String lastName) {
        String passengerTattoo = null;
        DataMap response = getDataMap();

        // Any null argument, or a missing map, returns null before any list is walked.
        if ((response == null) || (firstName == null) || (lastName == null)) {
            return passengerTattoo;
        }

        DataList dlTravellerInfo = response.getAsDataList("travellerInfo");

        if (dlTravellerInfo != null) {

            DataMap dmTravellerInfo = null;

            for (int i = 0; i < dlTravellerInfo.getElementCount(); i++) {

                dmTravellerInfo = dlTravellerInfo.getDataMapAt(i);

                if (dmTravellerInfo != null) {

                    boolean passengerFound = false;

                    DataList dlPassengerData = dmTravellerInfo.getAsDataList("passengerData");
                    DataMap passengerData = null;

                    for (int j = 0; j < dlPassengerData.getElementCount(); j++) {

                        passengerData = dlPassengerData.getDataMapAt(j);

                        if (passengerData != null) {

                            DataList dlTravellerInformation = passengerData
                                    .getAsDataList("travellerInformation");

                            if (dlTravellerInformation != null) {
                                DataMap dmTravellerInformation = null;

                                for (int k = 0; k < dlTravellerInformation.getElementCount(); k++) {

                                    dmTravellerInformation = dlTravellerInformation.getDataMapAt(k);

                                    DataList dlPassengers = dmTravellerInformation
                                            .getAsDataList("passenger");

                                    DataMap dmPassenger = null;
                                    if (dlPassengers != null) {
                                        for (int l = 0; l < dlPassengers.getElementCount(); l++) {
                                            dmPassenger = dlPassengers.getDataMapAt(l);

                                            if (dmPassenger != null) {

                                                // equalsIgnoreCase returns false for a null
                                                // firstName in the map, so such entries are treated
                                                // as a mismatch.
                                                if (firstName.equalsIgnoreCase(
                                                    dmPassenger.getString("firstName"))) {

                                                    passengerFound = true;
                                                    break;

                                                } else {
                                                    passengerFound = false;
                                                }
                                            }
                                        }
                                    }
                                    // The flag ends true only if some traveller entry has a
                                    // matching surname. A first-name match with no surname match
                                    // resets it to false, and the search moves on.
                                    if (passengerFound) {

                                        // We check that the last name also fits the one we look for
                                        DataList dlTravellers = dmTravellerInformation.
                                                getAsDataList("traveller");
                                        DataMap dmTraveller = null;
                                        if (dlTravellers != null) {
                                            for (int l = 0; l < dlTravellers.getElementCount(); l++) {
                                                dmTraveller = dlTravellers.getDataMapAt(l);

                                                if (dmTraveller != null) {
                                                    if (lastName.equalsIgnoreCase(dmTraveller.
                                                        getString("surname"))) {
                                                        passengerFound = true;
                                                        break;
                                                    } else {
                                                        passengerFound = false;
                                                    }
                                                }
                                            }
                                        }

                                    }
                                    if (passengerFound) {
                                        break;
                                    }
                                }

                            }
                            if (passengerFound) {
                                break;
                            }
                        }
                    }
                    // In each elementManagementPassenger entry, the first non-null reference
                    // number is taken, and later entries overwrite earlier ones. The loop over
                    // travellerInfo also goes on after a match, so when several travellers match,
                    // the last one's tattoo is returned.
                    if (passengerFound) {

                        // passengerFound --> extract Passenger Tattoo
                        DataList dlElementMgtPassenger = dmTravellerInfo
                                .getAsDataList("elementManagementPassenger");
                        DataMap elementMgtPassenger = null;

                        for (int j = 0; j < dlElementMgtPassenger.getElementCount(); j++) {

                            elementMgtPassenger = dlElementMgtPassenger.getDataMapAt(j);
                            if (elementMgtPassenger != null) {

                                DataList dlReference = elementMgtPassenger.getAsDataList("reference");
                                DataMap dmReference = null;
                                if (dlReference != null) {
                                    for (int l = 0; l < dlReference.getElementCount(); l++) {
                                        dmReference = dlReference.getDataMapAt(l);
                                        if (dmReference != null) {
                                            passengerTattoo = dmReference.getString("number");

                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Null when no traveller matches both names or the matching traveller has no reference
        // number.
        return passengerTattoo;
    }
}
