/*
 * Computes award-miles costs for a flex pricing shop by calling an external miles system through
 * one of three strategies. The strategy is chosen at construction: EBMSStrategy when the system id
 * is "EBMS", OCNGStrategy when the site parameter SITE_MILES_OC_NG_VH is present and true, and
 * OCStrategy otherwise. Each calculate call gets a verb handler, builds traveller type counts and
 * bounds from the FareShopper's panels, runs the strategy's retriever service, and converts the
 * result into MilesCostCatalog objects. A handler the call created itself is released at the end.
 * The pricing type codes "C", "I" and "O" decide how bounds are built and how results are
 * converted.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.AdapterTripMilesPortTypePerPanel;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.EBMSExternalSystemEntityFactory;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.EBMSPointCalculator;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.EBMSPointCalculatorParameter;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBound;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemEntityFactory;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemItineraryMiles;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTotalMilesInfo;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTravellerTypeCount;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.MilesRetrieverService;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.MilesRetrieverServicePerPanel;
import com.dalrotia.ocg.standard.access.webservices.ebms.EbmsVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.ebms.util.EbmsConnectionInfo;
import com.dalrotia.ocg.standard.access.webservices.openconnector.MilesProvider_NGWSVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.openconnectors.miles.OCMilesCalculatorVerbHandler;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.AbstractMilesExternalSystemFacade;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.MilesExternalSystemTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesOpenConnectorOCFailureTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesOpenConnectorOCIncorrectResponseTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesOpenConnectorTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FlexMilesExternalSystemFacade extends AbstractMilesExternalSystemFacade implements IFlexMilesFacadePerPanel
{
    /**
     * Passenger type code sent to the external system when the travel sponsor is not travelling in
     * this shop.
     */
    private static final String PTC_ADT = "ADT";
    /**
     * Only compared with "EBMS" in hasEBMSInformation; it stays null with the protected
     * constructor, so EBMS is never chosen there.
     */
    private String m_systemID;
    private FareShopper m_fareShopper;
    /**
     * Set once by initializeStrategy from both constructors; every verb handler, retriever service
     * and entity factory used by this facade comes from it.
     */
    private MilesRetrieverServiceStrategy m_strategy;

    /**
     * Inner class rather than static, so it can read the outer facade's panel pricing types and
     * combination flag at the moment a service is created.
     */
    class EBMSStrategy implements MilesRetrieverServiceStrategy {

        private final DataMap m_SiteParams;

        public EBMSStrategy(DataMap siteParams) {
            m_SiteParams = siteParams;
        }

        public MilesRetrieverServicePerPanel createMilesRetrieverService(VerbHandler vh) {
            // The partner id, the city pair flag of panel 0 and the combination flag are read when
            // this is called, so setSupportCombination only has an effect if it is called before a
            // calculate method.
            final EBMSPointCalculatorParameter param = new EBMSPointCalculatorParameter(getPartnerId(), isPricingByCityPair(), isSupportCombination());
            return new EBMSPointCalculator(vh, param, getPanelPricingTypes());
        }

        public VerbHandler createVerbHandler() throws FareSystemException {
            try {
                // A ClassCastException while reading the connection settings from the site
                // parameters is reported as a FareSystemException that includes the parameters in
                // its message.
                EbmsConnectionInfo connectionInfo = new EbmsConnectionInfo(getSiteParameters());
                return new EbmsVerbHandler(connectionInfo);
            } catch (ClassCastException e) {
                throw new FareSystemException("Unable to get information from siteParameters" + getSiteParameters(), e);
            } catch (BadClassInitException e) {
                throw new FareSystemException("Unable to create EbmsVerbHandler with siteParameters" + getSiteParameters(), e);
            }
        }

        public ExternalSystemEntityFactory getEntityFactory() {
            return new EBMSExternalSystemEntityFactory();
        }

        private String getPartnerId() {
            // The partner id comes from the site parameter SITE_FP_ANYSEAT_EX_PID; it is null-safe
            // only as far as DataMap.getString is.
            return getSiteParameters().getString("SITE_FP_ANYSEAT_EX_PID");
        }

        public DataMap getSiteParameters() {
            return m_SiteParams;
        }

    }

    class OCNGStrategy implements MilesRetrieverServiceStrategy {
        private final DataMap m_SiteParams;

        public OCNGStrategy(DataMap siteParams) {
            m_SiteParams = siteParams;
        }

        public MilesRetrieverServicePerPanel createMilesRetrieverService(VerbHandler vh) {
            // Only a MilesProvider_NGWSVerbHandler can be adapted; for any other handler type,
            // such as one passed to the protected constructor, this method returns null.
            if (vh instanceof MilesProvider_NGWSVerbHandler) {
                // The panel count is the size of the pricing type list, which holds one entry per
                // FareShopper panel.
                return new AdapterTripMilesPortTypePerPanel(getPanelPricingTypes().size(),
                        (MilesProvider_NGWSVerbHandler) vh);
            }

            return null;
        }

        public VerbHandler createVerbHandler() throws FareSystemException {
            final DataMap ocParams = new DataMap();
            // The NG handler reads its endpoint under PERS_MGT_SERVER_ENDPOINT, taken from the
            // same SITE_MILES_OC_URL parameter that OCStrategy uses.
            ocParams.put("PERS_MGT_SERVER_ENDPOINT", getSiteParameters().getString("SITE_MILES_OC_URL"));
            try {
                return new MilesProvider_NGWSVerbHandler(ocParams);
            } catch (BadClassInitException e) {
                throw new FareSystemException("Unable to create OCMilesCalculatorVerbHandler with siteParameters"
                        + getSiteParameters(), e);
            }
        }

        public ExternalSystemEntityFactory getEntityFactory() {
            return new ExternalSystemEntityFactory();
        }

        public DataMap getSiteParameters() {
            return m_SiteParams;
        }

    }

    class OCStrategy implements MilesRetrieverServiceStrategy {
        private final DataMap m_SiteParams;

        public OCStrategy(DataMap siteParams) {
            m_SiteParams = siteParams;
        }

        public MilesRetrieverServicePerPanel createMilesRetrieverService(VerbHandler vh) {
            // Unlike OCNGStrategy, this strategy wraps any verb handler unchanged, including an
            // externally supplied one.
            return new AdapterTripMilesPortTypePerPanel(getPanelPricingTypes().size(), vh);
        }

        public VerbHandler createVerbHandler() throws FareSystemException {
            final DataMap ocParams = new DataMap();
            // The classic handler expects the keys serviceUrl and localTestMode; both are copied
            // from site parameters into a fresh DataMap.
            ocParams.put("serviceUrl", getSiteParameters().getString("SITE_MILES_OC_URL"));
            ocParams.put("localTestMode", getSiteParameters().getString("SITE_MILES_TEST_OC"));
            try {
                return OCMilesCalculatorVerbHandler.create(ocParams);
            } catch (BadClassInitException e) {
                throw new FareSystemException("Unable to create OCMilesCalculatorVerbHandler with siteParameters"
                        + getSiteParameters(), e);
            }
        }

        public ExternalSystemEntityFactory getEntityFactory() {
            return new ExternalSystemEntityFactory();
        }

        public DataMap getSiteParameters() {
            return m_SiteParams;
        }

    }

    /**
     * Transform a technical exception into a MilesExternalSystemTechnicalException
     * 
     * @param te
     *            Technical Exception occured on Open Connector interface call
     * @return MilesExternalSystemTechnicalException
     */
    protected static MilesExternalSystemTechnicalException createFareExceptionFromTechnicalException(CommandException te) {
        MilesExternalSystemTechnicalException result = null;

        final Throwable cause = te.getCause();

        // The exception type is chosen from the cause: no cause gives an Open Connector failure, a
        // NullPointerException gives an incorrect-response error with the invalid-data message,
        // and any other cause gives the generic Open Connector technical exception.
        if (cause == null) {
            // Unknown exception -> Open Connector Failure
            result = new MilesOpenConnectorOCFailureTechnicalException(FareMessages.ERROR_MILES_OC_FAILURE,
                    "No Cause in TechnicalException", te);
        } else if (cause instanceof NullPointerException) {
            // A NullPointerException inside the command is treated as a response with missing or
            // malformed data.
            result =
                    new MilesOpenConnectorOCIncorrectResponseTechnicalException(
                            FareMessages.ERROR_MILES_OC_FAILURE_INVALID_DATA, "Caused by NullPointerException", te);
        } else {
            result = new MilesOpenConnectorTechnicalException(FareMessages.ERROR_MILES_OC_FAILURE, "Unknown cause", te);
        }

        return result;
    }

    private static boolean onewayTrip(final Panel panel) {
        // Exactly one destination counts as one-way; any other count makes obtainExSysBounds also
        // read destination 1 as the inbound bound.
        return panel.getSearchInfo().getNbDestination() == 1;
    }

    /**
     * Defaults to false; it is only read when EBMSStrategy builds its calculator parameter.
     */
    private boolean m_supportCombination = false;

    /**
     * FlexMilesExternalSystemFacade Constructor.<br>
     * The EBMS strategy is used when systemID is "EBMS", otherwise an Open Connector strategy is used.
     * 
     * @param siteParameters
     *            DataMap the OCG Site Parameters
     * @param fs
     *            FareShopper
     * @param systemID
     *            String define to know if EBMS is used or not
     * @param externalIds
     *            String[] external identifiers
     * 
     */
    public FlexMilesExternalSystemFacade(final DataMap siteParameters, final FareShopper fs, final String systemID,
            String[] externalIds) {
        super(siteParameters, externalIds);
        m_fareShopper = fs;
        m_systemID = systemID;
        // Must run after m_systemID is assigned, because the strategy choice reads it through
        // hasEBMSInformation.
        initializeStrategy();
    }

    /**
     * Constructor using an externally supplied verb handler
     * 
     * @param fs
     * @param vh
     */
    protected FlexMilesExternalSystemFacade(final FareShopper fs, final OCMilesCalculatorVerbHandler vh) {
        // With no system id, EBMS is never selected here; the choice falls to the site parameter
        // check, which selects OCStrategy when the site parameters are null.
        super(vh);
        m_fareShopper = fs;
        initializeStrategy();
    }

    public MilesCostCatalog calculateMinimumMilesCost(String[] farePartitions) throws FareSystemException,
            FareFunctionalException, MilesExternalSystemTechnicalException {
        // An externally supplied handler is reused and never released; otherwise a new handler is
        // created for this call and released in the finally block.
        final VerbHandler vh = isExternalVerbHandler() ? getExternalVerbHandler() : createVerbHandler();
        final ExternalSystemTravellerTypeCount[] nbTravellersPerType = nbTravellersPerType();
        // The per-panel service is used here only through its single-result interface.
        final MilesRetrieverService milesRetrieverService = createMilesRetrieverService(vh);
        try {
            // The sponsor flag is computed once, so the passenger type code and the flag sent to
            // the service always agree.
            final boolean isFrequentFlyerTravelling = isTravelSponsorTravelling();
            ExternalSystemTotalMilesInfo milesInfo =
                    milesRetrieverService.executeGetMinimumMiles(farePartitions, obtainExSysBounds(),
                            nbTravellersPerType, frequentFlyerID(), getTravelSponsorPTC(isFrequentFlyerTravelling),
                            isFrequentFlyerTravelling, externalIDs());

            // The single result is converted with panel 0's pricing type.
            return convertOCTotalMilesInfo(milesInfo, nbTravellersPerType, 0);
        } catch (CommandException e) {
            throw createFareExceptionFromTechnicalException(e);
        }
        finally {
            // The null check covers the case where no handler was obtained; an external handler is
            // left open for its owner.
            if (!isExternalVerbHandler() && vh != null) {
                vh.release();
            }
        }
    }


    public MilesCostCatalog[] calculateMinimumMilesCostPerPanel(final String[] farePartitions) throws FareSystemException,
            FareFunctionalException, MilesExternalSystemTechnicalException {
        final VerbHandler vh = isExternalVerbHandler() ? getExternalVerbHandler() : createVerbHandler();
        final ExternalSystemTravellerTypeCount[] nbTravellersPerType = nbTravellersPerType();
        final MilesRetrieverServicePerPanel milesRetrieverService = createMilesRetrieverService(vh);
        try {
            final boolean isFrequentFlyerTravelling = isTravelSponsorTravelling();
            // The service returns one totals object per result, and each is matched to a panel by
            // its array index.
            ExternalSystemTotalMilesInfo[] milesInfo =
                    milesRetrieverService.executeGetMinimumMilesPerPanel(farePartitions, obtainExSysBounds(),
                            nbTravellersPerType, frequentFlyerID(), getTravelSponsorPTC(isFrequentFlyerTravelling),
                            isFrequentFlyerTravelling, externalIDs());

            // Index i is used as the panel number, so results must come in panel order and not
            // outnumber the panels. For example, with panels priced "C" and "I", result 0 is
            // converted as city pair and result 1 as itinerary.
            MilesCostCatalog[] milesCostCatalogs = new MilesCostCatalog[milesInfo.length];
            for (int i = 0; i < milesInfo.length; i++) {
                milesCostCatalogs[i] = convertOCTotalMilesInfo(milesInfo[i], nbTravellersPerType, i);
            }

            return milesCostCatalogs;
        } catch (CommandException e) {
            throw createFareExceptionFromTechnicalException(e);
        }
        finally {
            if (!isExternalVerbHandler() && vh != null) {
                vh.release();
            }
        }
    }

    /**
     * Convert Total Miles Info to Miles Cost Catalog
     * 
     * @param exSysMilesInfo ExternalSystemTotalMilesInfo
     * @param nbTravellersPerType ExternalSystemTravellerTypeCount[]
     * @param panelNumber int
     * @return MilesCostCatalog or null for an unknown pricing type
     */
    private MilesCostCatalog convertOCTotalMilesInfo(final ExternalSystemTotalMilesInfo exSysMilesInfo,
            final ExternalSystemTravellerTypeCount[] nbTravellersPerType, int panelNumber) {
        final ExternalSystemTotalMilesInfoConverter converter = new ExternalSystemTotalMilesInfoConverter();
        MilesCostCatalog milesCostCatalog;
        // For city pair pricing, only the first itinerary's per-bound miles are used.
        if (isPricingByCityPair(panelNumber)) {
            final ExternalSystemItineraryMiles itineraryMiles = exSysMilesInfo.getItineraryMiles()[0];
            milesCostCatalog =
                    converter.createCityPairMilesCost(itineraryMiles.getMilesPerBound(), nbTravellersPerType);
        } else if (isPricingByItinerary(panelNumber) || isOnewayDisplay(panelNumber)) {
            milesCostCatalog =
                    converter.createItineraryMilesCost(exSysMilesInfo.getItineraryMiles(), nbTravellersPerType);
        } else {
            // Any other pricing type yields a null catalog, and redemption remarks are then
            // skipped.
            milesCostCatalog = null;
        }

        defineRedemptionRemarks(exSysMilesInfo, milesCostCatalog);

        return milesCostCatalog;
    }

    protected MilesRetrieverServicePerPanel createMilesRetrieverService(VerbHandler vh) {
        return m_strategy.createMilesRetrieverService(vh);
    }

    @Override
    protected VerbHandler createVerbHandler() throws FareSystemException {
        return m_strategy.createVerbHandler();
    }

    private void defineRedemptionRemarks(final ExternalSystemTotalMilesInfo milesInfo, final MilesCostCatalog milesCostCatalog) {
        // Remarks are appended in the order the external system returned them; a null catalog or a
        // null remark array adds nothing.
        if (milesCostCatalog != null) {
            final String[] redemptionRemarks = milesInfo.getRedemptionRemarks();
            if (redemptionRemarks != null) {
                for (final String redemptionRemark : redemptionRemarks) {
                    milesCostCatalog.addRedemptionRemark(redemptionRemark);
                }
            }
        }
    }

    /**
     * @param destination
     *            Destination
     * @return Calendar the Calendar for a specific date
     */
    private Calendar departureDate(Destination destination) {
        // The Calendar uses the default time zone and locale and is set to the destination's
        // departure instant.
        final Calendar inDepartureTime = Calendar.getInstance();
        inDepartureTime.setTime(destination.getDepartureDate());
        return inDepartureTime;
    }

    private String frequentFlyerID() {
        // Returns null when the shopper has no travel sponsor info or the sponsor has no award
        // account; both levels are checked before reading the account number.
        if (fs().getTravelSponsorInfo() != null && fs().getTravelSponsorInfo().getAwardAccount() != null) {
            return fs().getTravelSponsorInfo().getAwardAccount().getAccountNumber();
        }
        return null;
    }

    private FareShopper fs() {
        return m_fareShopper;
    }

    /**
     * Create a bound from the first destination of a panel using the Entity Factory
     * 
     * @param panel
     *            Panel or null
     * @return ExternalSystemBound or null
     */
    private ExternalSystemBound getBoundFromPanel(final Panel panel) {
        // Only destination 0 of the panel is used, and the bound id is the panel's own id. A null
        // panel yields null, which lets obtainExSysBounds detect a missing inbound panel.
        ExternalSystemBound ocBound = null;

        if (panel != null) {
            final Destination bound = panel.getSearchInfo().getDestinationAt(0);

            final Calendar departureTime = departureDate(bound);
            ocBound =
                    getEntityFactory().createBound(panel.getBoundId(), bound.getFrom().getLocation(),
                            bound.getFrom().getCity(), bound.getTo().getLocation(), bound.getTo().getCity(),
                            departureTime);
        }

        return ocBound;
    }

    private ExternalSystemEntityFactory getEntityFactory() {
        return m_strategy.getEntityFactory();
    }

    private Panel getPanelByBoundId(int boundID) {
        Panel panel = null;

        // Returns the first panel whose bound id matches, or null when none does.
        for (int i = 0; i < fs().getNumberOfPanels(); i++) {
            if (boundID == fs().getPanelAt(i).getBoundId()) {
                panel = fs().getPanelAt(i);
                break;
            }
        }

        return panel;
    }

    private List<String> getPanelPricingTypes() {
        // One entry per panel in panel order; the Open Connector strategies use the list size as
        // the panel count.
        List<String> panelPricingTypes = new ArrayList<String>();
        for (int i = 0; i < fs().getNumberOfPanels(); i++) {
            panelPricingTypes.add(fs().getPanelAt(i).getSearchInfo().getPricingType());
        }
        return panelPricingTypes;
    }

    private String getPricingType() {
        // Panel 0's pricing type drives the choice of bound building for the whole shop.
        return fs().getPanelAt(0).getSearchInfo().getPricingType();
    }


    private String getPricingType(int panelNumber) {
        return fs().getPanelAt(panelNumber).getSearchInfo().getPricingType();
    }

    /**
     * @return String the passenger type code of the travel sponsor, or ADT if not travelling
     */
    private String getTravelSponsorPTC(boolean isFrequentFlyerTravelling) {
        // A booked trip takes precedence over the shopper's own sponsor info, matching the
        // precedence in isTravelSponsorTravelling; the sponsor person is cast to Traveller to read
        // its type.
        if (isFrequentFlyerTravelling) {
            if (fs().getBookedTrip() != null)
                return ((Traveller) fs().getBookedTrip().getTravelSponsorInfo().getPerson()).getType();
            return ((Traveller) fs().getTravelSponsorInfo().getPerson()).getType();
        }
        return PTC_ADT; // Not TravelSponsor Travelling on that shop
    }

    private boolean hasEBMSInformation() {
        return "EBMS".equals(m_systemID);
    }

    private void initializeStrategy() {
        // The checks run in a fixed order: EBMS first, then the NG flag, which is read only after
        // isThere confirms it exists, then the classic Open Connector as the fallback.
        if (hasEBMSInformation()) {
            m_strategy = new EBMSStrategy(getSiteParameters());
        } else if (getSiteParameters() != null && getSiteParameters().isThere("SITE_MILES_OC_NG_VH")
                && getSiteParameters().getBoolean("SITE_MILES_OC_NG_VH")) {
            m_strategy = new OCNGStrategy(getSiteParameters());
        } else {
            m_strategy = new OCStrategy(getSiteParameters());
        }
    }

    /**
     * The no-argument checks read panel 0 for bound building, and the overloads read a given panel
     * for per-panel conversion.
     */
    private boolean isOnewayDisplay() {
        return "O".equals(getPricingType());
    }

    private boolean isOnewayDisplay(int panelNumber) {
        return "O".equals(getPricingType(panelNumber));
    }

    private boolean isPricingByCityPair() {
        return "C".equals(getPricingType());
    }

    private boolean isPricingByCityPair(int panelNumber) {
        return "C".equals(getPricingType(panelNumber));
    }

    private boolean isPricingByItinerary() {
        return "I".equals(getPricingType());
    }

    private boolean isPricingByItinerary(int panelNumber) {
        return "I".equals(getPricingType(panelNumber));
    }

    /**
     * @return true if combined solutions are supported
     */
    public boolean isSupportCombination() {
        return m_supportCombination;
    }

    private boolean isTravelSponsorTravelling() {
        // When a booked trip exists, its sponsor info is used instead of the shopper's.
        if (fs().getBookedTrip() != null) {
            return fs().getBookedTrip().getTravelSponsorInfo().isTravelling();
        }

        return fs().getTravelSponsorInfo().isTravelling();
    }

    /**
     * @return ExternalSystemTravellerTypeCount[] number of travellers per type
     */
    private ExternalSystemTravellerTypeCount[] nbTravellersPerType() {
        // A TreeMap keeps the passenger type codes sorted, so the output order does not depend on
        // traveller order. For example, travellers ADT, CHD, ADT give [ADT:2, CHD:1].
        final Map travellerTypeCountMap = new TreeMap();
        for (final Iterator it = fs().getTravellerGroup().getTravellers().iterator(); it.hasNext();) {
            final Traveller traveller = (Traveller) it.next();
            // The first traveller of a type stores 1, and each later traveller of that type adds
            // one to the count.
            final Integer count = (Integer) travellerTypeCountMap.get(traveller.getType());
            if (count == null) {
                travellerTypeCountMap.put(traveller.getType(), 1);
            } else {
                travellerTypeCountMap.put(traveller.getType(), count.intValue() + 1);
            }
        }

        final ExternalSystemTravellerTypeCount[] travellerTypeCounts =
                new ExternalSystemTravellerTypeCount[travellerTypeCountMap.size()];
        int i = 0;
        for (final Iterator it = travellerTypeCountMap.entrySet().iterator(); it.hasNext();) {
            final Map.Entry e = (Map.Entry) it.next();
            // The strategy's entity factory builds the counts, so EBMS and Open Connector each get
            // their own entity classes.
            travellerTypeCounts[i++] =
                    getEntityFactory().createTravellerTypeCount((String) e.getKey(), (Integer) e.getValue());
        }
        return travellerTypeCounts;
    }

    /**
     * Obtain the bounds to use in the external system
     * 
     * @return ExternalSystemBound[]
     */
    private ExternalSystemBound[] obtainExSysBounds() {
        final ExternalSystemBound[] result;

        // City pair pricing takes the outbound from the panel with bound id 0 and the inbound from
        // bound id 1. When no inbound panel exists, the result holds only the outbound.
        if (isPricingByCityPair()) {
            final ExternalSystemBound outbound = getBoundFromPanel(getPanelByBoundId(0));
            final ExternalSystemBound inbound = getBoundFromPanel(getPanelByBoundId(1));

            result =
                    (inbound == null) ? new ExternalSystemBound[] { outbound } : new ExternalSystemBound[] { outbound,
                            inbound };
        } else if (isPricingByItinerary() || isOnewayDisplay()) {
            // Itinerary and one-way pricing take both bounds from panel 0's destinations and
            // assign fixed ids 0 and 1, regardless of that panel's bound id.
            final ArrayList listBounds = new ArrayList();

            final Panel panel = fs().getPanelAt(0);
            final Destination outboundDestination = panel.getSearchInfo().getDestinationAt(0);
            final ExternalSystemBound outboundOCBound =
                    getEntityFactory().createBound(0, outboundDestination.getFrom().getLocation(),
                            outboundDestination.getFrom().getCity(), outboundDestination.getTo().getLocation(),
                            outboundDestination.getTo().getCity(), departureDate(outboundDestination));
            listBounds.add(outboundOCBound);

            if (!onewayTrip(panel)) {
                final Destination inboundDestination = panel.getSearchInfo().getDestinationAt(1);
                final ExternalSystemBound inboundOCBound =
                        getEntityFactory().createBound(1, inboundDestination.getFrom().getLocation(),
                                inboundDestination.getFrom().getCity(), inboundDestination.getTo().getLocation(),
                                inboundDestination.getTo().getCity(), departureDate(inboundDestination));
                listBounds.add(inboundOCBound);
            }

            result = (ExternalSystemBound[]) listBounds.toArray(new ExternalSystemBound[listBounds.size()]);
        } else {
            // Any pricing type other than "C", "I" or "O" on panel 0 aborts the request.
            throw new IllegalArgumentException("Unknown Pricing Type detected in FlexOCMilesFacade: "
                    + getPricingType());
        }

        return result;
    }

    /**
     * Takes effect only for EBMS and only on calculate calls made after it.
     */
    public void setSupportCombination(boolean support) {
        m_supportCombination = support;
    }
}
