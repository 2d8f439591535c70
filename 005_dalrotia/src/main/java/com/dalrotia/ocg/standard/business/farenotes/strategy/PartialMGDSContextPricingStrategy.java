package com.dalrotia.ocg.standard.business.farenotes.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farenotes.ParseOSILinesFromPNR;
import com.dalrotia.ocg.standard.business.farenotes.data.FareNotes;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Context Fare Notes pricing Strategy when retrieve PNR from a different
 * segment company, other than MG.
 */
public class PartialMGDSContextPricingStrategy extends AbstractCommonPnrContextStrategy {

    private static Logger s_logger = LoggerFactory.getLogger(PartialMGDSContextPricingStrategy.class);

    private int m_legIndicator;
    protected String[] m_rawOSILinesFromPNRRetrieve = null;
 
    /**
     * Class constructor.
     */
    public PartialMGDSContextPricingStrategy(DataMap request, SiteContext siteContext) {
        super(request, siteContext);
    }

    @Override
    protected Logger getLogger() {
        return s_logger;
    }

    @Override
    public void preparePricing(FareNotes fareNotes) throws Exception {

        super.preparePricing(fareNotes);

        // Get leg indicator
        if (getInputRequest().isThere("LEG_INDICATOR")) {
            // A value that is not an integer after trimming throws NumberFormatException. Without
            // LEG_INDICATOR, leg 0 is used. The value is passed to every fare info getter in
            // retrieveFareInfo.
            m_legIndicator = Integer.parseInt(getInputRequest().getString("LEG_INDICATOR").trim());
        } else {
            m_legIndicator = 0;
        }

        DataMap dmFareInfo = fareNotes.getFareNotesInfo();

        // Fare information already in fareNotes is kept. Otherwise LIST_FARE_INFO from the request
        // is used, and only when that is missing or empty is it built from the PNR.
        if (dmFareInfo == null || dmFareInfo.getDataList("LIST_FARE_INFO") == null ||
                dmFareInfo.getDataList("LIST_FARE_INFO").getElementCount() == 0) {
            getLogger().info("Fare information is got from previous fare output.");

            DataList listFareInfo = getInputRequest().getDataList("LIST_FARE_INFO");

            if (listFareInfo == null || listFareInfo.getElementCount() <= 0) {
                /*
                 * LIST_FARE_INFO not present: case click on "Fare Remark in PNR
                 * Context" and FARE_NOTES_INFORMATION created in FareNotes
                 * Access layer
                 */
                // Retrieve fare information & update FareNotesInformation list
                this.retrieveFareInfo(getRetrieveResponse(), fareNotes);
            } else {
                getLogger().info("Fare information retrieved from previous fare output.");

                DataMap fareNotesInfo = new DataMap();
                // The request list is wrapped in a new map under the same key and replaces the
                // fare notes info.
                fareNotesInfo.put("LIST_FARE_INFO", listFareInfo);
                fareNotes.setFareNotesInfo(fareNotesInfo);
            }
        }

        // Purchase date from the input request, if given
        if (getInputRequest().isThere("PURCHASE_CONDITIONS_DATE")) {
            fareNotes.setPurchaseConditionsDate(getInputRequest().getDate("PURCHASE_CONDITIONS_DATE"));
        }

        // This runs after retrieveFareInfo, so saved OSI lines are held only while they are parsed
        // and never carry over to a later call.
        this.clearRawOSILines();

    }

    /**
     * For Partial MGDS, no pricing is done.
     * 
     * @return always true
     * @throws FareBaseException Exception in case of a functional error
     * @throws CommandException Exception if command from action class failed
     */
    @Override
    public boolean price() throws FareBaseException, CommandException {
        return true;
    }

    @Override
    public void updatePostContextPricing(FareNotes fareNotes) {
        // Always a single ADT fare ID numbered 1, whatever passengers the PNR holds.
        this.addFareID(this.getFareContext().getDecodeCache().getPTC("ADT"),
                1);
        fareNotes.setListFareID(this.getFareIDList());
    }

    /**
     * Builds the fare information from the adult traveller groups of the
     * PNR, or from its OSI lines when there is no traveller group.
     * 
     * @param retrieveResponse retrieve response
     * @param fareNotes fare notes receiving the fare information
     */
    @SuppressWarnings("synthetic-access")
    private void retrieveFareInfo(RetrieveResponse retrieveResponse, FareNotes fareNotes) {

        DataMap dmFareNotesInfo;
        s_logger.info("retrieveFareInfo()");

        // Traveller groups take precedence, and OSI lines are read only when the PNR has no
        // traveller group.
        int numberOfTravellerGroup = retrieveResponse.getNumberOfTravellerGroup();
        dmFareNotesInfo = null;
        if (numberOfTravellerGroup > 0) {
            dmFareNotesInfo = new DataMap();

            DataList dlFareInfo = new DataList();
            int ticketImageIndex;
            String travellerType;
            DataMap aFareInfo;
            for (ticketImageIndex = 0; ticketImageIndex < numberOfTravellerGroup; ++ticketImageIndex) {
                travellerType = retrieveResponse.getTravellerGroupTypePriced(ticketImageIndex);

                // Only ADT groups contribute, so groups of other types alone give an empty
                // LIST_FARE_INFO. The priced type must not be null here.
                if (travellerType.equalsIgnoreCase("ADT")) {
                    int numberOfFareInfo = retrieveResponse.getNumberOfFareInfo(ticketImageIndex);
                    int fareInfoIndex;
                    for (fareInfoIndex = 0; fareInfoIndex < numberOfFareInfo; ++fareInfoIndex) {
                        aFareInfo = new DataMap();
                        aFareInfo.put("DEPARTURE_DATE", retrieveResponse.getFareInfoDepartureDate(ticketImageIndex, fareInfoIndex,
                                        m_legIndicator));

                        aFareInfo.put("DEPARTURE_CODE", retrieveResponse.getFareInfoDepartureCode(ticketImageIndex, fareInfoIndex,
                                        m_legIndicator));

                        aFareInfo.put("ARRIVAL_CODE", retrieveResponse.getFareInfoArrivalCode(ticketImageIndex, fareInfoIndex,
                                        m_legIndicator));

                        aFareInfo.put("AIRLINE", retrieveResponse.getFareInfoAirline(ticketImageIndex, fareInfoIndex, m_legIndicator));

                        aFareInfo.put("FARE_BASIS", retrieveResponse.getFareInfoFareBasis(ticketImageIndex, fareInfoIndex,
                                        m_legIndicator));

                        dlFareInfo.add(aFareInfo);
                    }
                }
            }
            dmFareNotesInfo.put("LIST_FARE_INFO", dlFareInfo);
        }
        // no traveller group retrieved in PNR => we read OSI lines in the
        // PNR
        else {
            // If the PNR has no OSI line, the array stays null and the parser receives null.
            saveRawOSILines(retrieveResponse);
            dmFareNotesInfo = parseAndSetFareInfoFromOSILines(getInputRequest());
        }

        fareNotes.setFareNotesInfo(dmFareNotesInfo);
    }

    /**
     * Save the raw OSI(OTHER SERVICE INFORMATION) LINES FROM THE
     * PNR(RetrieveResponse).
     * 
     * @param p_retrieveResponse  retrieve response from which extract the OSI
     *           lines
     */
    @SuppressWarnings("synthetic-access")
    private void saveRawOSILines(RetrieveResponse p_retrieveResponse) {
        int l_lineIndex, l_numberOfOSILines = p_retrieveResponse.getNumberOfOSILines();

        if (l_numberOfOSILines > 0) {
            m_rawOSILinesFromPNRRetrieve = new String[l_numberOfOSILines];
            for (l_lineIndex = 0; l_lineIndex < p_retrieveResponse.getNumberOfOSILines(); ++l_lineIndex) {
                m_rawOSILinesFromPNRRetrieve[l_lineIndex] = p_retrieveResponse.getOSILine(l_lineIndex);
            }
        }
    }

    /**
     * Clears retrieved raw OSI lines.
     */
    private void clearRawOSILines() {
        m_rawOSILinesFromPNRRetrieve = null;
    }

    /**
     * Parses the saved raw OSI lines of the PNR into fare information.
     * 
     * @param p_request input request
     * @return DataMap representing fare information retrieved from the OSI
     */
    private DataMap parseAndSetFareInfoFromOSILines(DataMap p_request) {

        s_logger.info("parseAndSetFareInfofromOSILines()");

        return ParseOSILinesFromPNR.parseOSILines(m_rawOSILinesFromPNRRetrieve, p_request);
    }

}
