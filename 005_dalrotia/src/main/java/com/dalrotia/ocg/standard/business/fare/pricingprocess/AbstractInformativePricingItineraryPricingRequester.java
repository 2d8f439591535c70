/*
 * Builds the request data for informative pricing, shared by best pricing and plain pricing, and
 * exposes it to the command layer through the common request interface. The long fill overload
 * must run first: it builds the name request and the single requested itinerary, delegates to the
 * inherited fill, and then fills two discount maps keyed by traveller id. Most getters then read
 * from the name request, the inherited pricing command solver, the OB fee solver or the fare class
 * list. createInformativePricingCommand loads the API version parameters from the site database
 * and picks a factory method according to whether the flow is single view. Subclasses supply the
 * command name and the logger, and may override the cabin option.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingCommand;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestCommonInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedItinerary;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.adaptor.AbstractFareInformativePricingCommandAdaptor;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.query.FareTypeQuery;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeStateEngineHelper;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupCreateNameRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.informativepricing.InformativePricingFillerException;
import com.dalrotia.ocg.standard.business.fare.filler.informativepricing.RequestedItineraryRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.CreateNameRequest;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.informativepricing.RequestedItineraryImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.CarrierAgreement;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.CreditCardFeeCondition;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.FormOfPaymentFeeCondition;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * This class provides common functionality to both best pricing and (simple)
 * pricing.
 */

public abstract class AbstractInformativePricingItineraryPricingRequester extends
        ItineraryPricingRequester implements
        InformativePricingRequestCommonInterface {

    /**
     * Indicates if this is a subsequent request
     */
    protected boolean m_isSubsequentRequest = false;

    /**
     * Context.
     */
    protected FareContext m_fareContext;

    /**
     * Create name request.
     */
    protected CreateNameRequest m_createNameRequest;

    /**
     * Requested itineraries.
     */
    protected RequestedItinerary[] m_requestedItineraries =
            new RequestedItinerary[1];

    /**
     * Discount lists for non-infant travellers, keyed by Integer traveller id. They are filled by
     * DiscountHostCommandUtils.fillDiscounts at the end of fill and read, as copies, by
     * getPassengerDiscountList.
     */
    protected Map m_passengerDiscountsNonInfant = new HashMap();

    /**
     * Discount lists for infants. They are looked up with the same traveller id as the non-infant
     * map, taken from the passenger index through the name request, so the infant flag alone picks
     * which map is read.
     */
    protected Map m_passengerDiscountsInfant = new HashMap();

    public int getWebEffPhase() {
        return m_currentWebEffPhase;
    }

    /**
     * Not assigned anywhere in this class, so it stays 0 unless a subclass or inherited code sets
     * it.
     */
    protected int m_currentWebEffPhase;

    /**
     * Set by resolveVerbVersions from SITE_USE_TIPNRQ_VERSION. It stays null until
     * createInformativePricingCommand has run, and keeps its previous value if the lookup throws.
     */
    protected String m_informativePricingVersion;

    /**
     * Set from SITE_USE_TIBNRQ_VERSION in the same way, and returned by
     * getInformativePricingVersion when best pricing is asked for.
     */
    protected String m_informativeBestPricingVersion;

    @Override
    public String getCrypticCommand() {
        // The builder reads request data back from this requester, so fill must have run before
        // the cryptic command is built. All options are set before getCrypticCommand, which uses
        // the subclass's command name.
        final CrypticCommandBuilder builder =
                new CrypticCommandBuilder(this, hasCumulativeDiscount());
        builder.setApiFareType(FareTypeQuery.getApiFareType(this));
        builder.setFaringByFareBasisCrypticCommandOption(
                this.m_faringByFareBasisCrypticCommandOption);
        // Null here, and subclasses may override getCabinOptionValue to pass a cabin for the best
        // pricer.
        builder.setCabinForBestPricerOption(getCabinOptionValue());
        return builder.getCrypticCommand(getCommandName());
    }

    protected abstract String getCommandName();

    protected String getCabinOptionValue() {
        return null;
    }

    /**
     * Fills data from the pricing context by using request fillers.
     *
     * @param travellerGroup
     *            Traveller group for the request.
     * @param itinerary
     *            Selected itinerary for the request.
     *
     * @throws FareFunctionalException
     */
    @Override
    public void fill(OBFeeSolver obFeeSolver,
            FareCommandsCommon fareCommandResolution,
            PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotSolverInput,
            DiscountPaxSolver cumulativeDiscPaxSolver,
            TaxExemptionProfileSolver tep, TravellerSolver ts,
            TravellerGroup travellerGroup, Itinerary itinerary)
            throws FareFunctionalException {
        // The name request is built first because both the itinerary filler and the later discount
        // lookups depend on it: the filler needs the non-infant count, and
        // getPassengerDiscountList maps indexes to traveller ids through it. Any FareBaseException
        // from either filler is wrapped in an InformativePricingFillerException.
        try {
            RequestFiller nameFiller =
                    TravellerGroupCreateNameRequestFiller.getInstanceOf();

            m_createNameRequest =
                    new CreateNameRequest(
                            travellerGroup.getNumberOfNonInfants());
            // The name filler gets no context, only the target request and the traveller group.
            nameFiller.fillRequest(null, m_createNameRequest, travellerGroup);

            // Itinerary filler
            RequestedItineraryRequestFiller itineraryRequestFiller =
                    new RequestedItineraryRequestFiller();

            RequestedItineraryImpl requestedItinerary =
                    new RequestedItineraryImpl();
            // m_fareContext must already be set on this requester, because it is passed to the
            // itinerary filler together with the inherited segment display number list and the
            // command resolution.
            itineraryRequestFiller.fillRequest(m_fareContext,
                    requestedItinerary, itinerary,
                    travellerGroup.getNumberOfNonInfants(),
                    m_listSegmentDisplayNumber, fareCommandResolution);

            // Only slot 0 is used; the array is created with length 1, so each fill replaces the
            // single requested itinerary.
            m_requestedItineraries[0] = requestedItinerary;
        } catch (FareBaseException fbe) {
            throw new InformativePricingFillerException(
                    "Exception in request filler process", fbe);
        }

        // The inherited fill runs after the local requests exist and is given the itinerary but
        // not the traveller group.
        super.fill(obFeeSolver, fareCommandResolution, posPotSolverInput,
                cumulativeDiscPaxSolver, tep, ts, itinerary);

        // Runs last, so the discount maps are filled from the pricing command solver in the state
        // left after the inherited fill.
        DiscountHostCommandUtils.fillDiscounts(travellerGroup,
                m_pricingCommandSolver, m_passengerDiscountsInfant,
                m_passengerDiscountsNonInfant);
    }

    /**
     * Creates the informative pricing command
     */
    protected InformativePricingCommand createInformativePricingCommand(
            FareContext fareContext) {

        // Best pricing never asks for a PNR. For plain pricing a PNR is created unless the inhibit
        // flag is exactly TRUE: null gives true, FALSE gives true, and TRUE gives false.
        final boolean isBestPricing = m_pricingCommandSolver.isLowestFare();

        boolean createPNR = false;
        if (!isBestPricing) {
            Boolean inhibitPNRCreation =
                    m_pricingCommandSolver.isInhibitPNRCreation();
            // Create PNR is the default behavior
            createPNR = !(Boolean.TRUE.equals(inhibitPNRCreation));
        }

        // Resolve which API verb version to use
        resolveVerbVersions(fareContext);

        FareCommandFactoryInterface fareCommandFactory =
                fareContext.getFareCommandFactory();

        InformativePricingCommand command = null;

        // Both factory methods receive the subsequent request flag, the PNR decision and this
        // requester as the data source.
        if (isSingleViewFlow(fareContext)) {
            command =
                    fareCommandFactory.newInformativePricingCommandForSingleView(
                            m_isSubsequentRequest, createPNR, this);
        } else {
            command =
                    fareCommandFactory.newInformativePricingCommand(
                            m_isSubsequentRequest, createPNR, this);
        }

        // Only commands built on the fare adaptor base receive the segment and traveller id map
        // from the inherited initSegmentAndTravellerInfo; other command types are returned as they
        // are.
        if (command instanceof AbstractFareInformativePricingCommandAdaptor) {
            ((AbstractFareInformativePricingCommandAdaptor) command).setIdMap(initSegmentAndTravellerInfo());
        }

        return command;
    }

    /**
     * The two lookups are independent, so a failure in the first does not prevent the second. A
     * failed lookup is logged at error level and leaves that field unchanged instead of clearing
     * it.
     */
    private void resolveVerbVersions(FareContext fareContext) {
        try {
            m_informativePricingVersion =
                    FareDatabaseHandler.getStringParameter(
                            fareContext.getSiteContext(),
                            "SITE_USE_TIPNRQ_VERSION");
        } catch (Exception ex) {
            if (getLogger().isErrorEnabled()) {
                getLogger().error(
                        "Error in retrieving SITE_USE_TIPNRQ_VERSION: "
                                + ex.getMessage(), ex);
            }
        }

        try {
            m_informativeBestPricingVersion =
                    FareDatabaseHandler.getStringParameter(
                            fareContext.getSiteContext(),
                            "SITE_USE_TIBNRQ_VERSION");
        } catch (Exception ex) {
            if (getLogger().isErrorEnabled()) {
                getLogger().error(
                        "Error in retrieving SITE_USE_TIBNRQ_VERSION: "
                                + ex.getMessage(), ex);
            }
        }
    }

    /**
     * With no flow signature the flow is treated as not single view.
     */
    protected boolean isSingleViewFlow(FareContext fareContext) {
        boolean isSingleViewFlow = false;

        FlowSignature flowSignature = fareContext.getFlowSignature();
        if (flowSignature != null) {
            isSingleViewFlow =
                    flowSignature.containsFeature(FlowSignature.FEATURE_SINGLE_VIEW);
        }
        return isSingleViewFlow;
    }

    @Override
    public int getTypeOfCorporateFare() {
        return m_pricingCommandSolver.getTypeOfCorporateFare();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String[] getPassengerDiscounts(final int passengerIndex,
            final String discountType, boolean isInfant) {
        final List discountPTCs =
                getPassengerDiscountList(passengerIndex, discountType, isInfant);

        // Never returns null: a missing list becomes an empty array, otherwise one code per
        // Discount in list order.
        return discountPTCs == null ? new String[0]
                : getPTCDiscountCodes(discountPTCs);
    }

    public List getPassengerDiscountList(final int passengerIndex,
            final String discountType, boolean isInfant) {
        // passengerIndex is turned into a traveller id through the name request, so this fails if
        // fill has not built it yet.
        final int travellerId =
                m_createNameRequest.getPassengerID(passengerIndex);
        List discountPTCs = isInfant ? (List) m_passengerDiscountsInfant.get(Integer.valueOf(travellerId))
                        :  (List) m_passengerDiscountsNonInfant.get(Integer.valueOf(travellerId));
        // The stored list is copied, so the resident and sponsor discounts added below never
        // change the maps filled by fill.
        discountPTCs = discountPTCs == null ? null : new ArrayList(discountPTCs);

        // When a traveller solver is set, the group-level resident discounts and the award airline
        // code are added to every passenger's list, whatever the index or infant flag. For
        // example, a passenger with one stored discount in a group with two credentials and a
        // sponsor code gets four entries.
        if (m_travellerSolver != null) {
            final List<DiscountCredentials> residentDiscounts =
                    m_travellerSolver.getTravellerGroup()
                            .getListDiscountCredentials();
            if (CollectionUtils.isNotEmpty(residentDiscounts)) {
                if (discountPTCs == null) {
                    discountPTCs = new ArrayList();
                }
                for (final DiscountCredentials discountCredentials : residentDiscounts) {
                    final CodeDescriptor discountDescriptor =
                            new CodeDescriptor(
                                    discountCredentials.getDiscountCode());
                    Discount ptcDiscount = new Discount(discountDescriptor);
                    discountPTCs.add(ptcDiscount);
                }
            }
            // Award program airline code is added as a PTC discount
            final TravelSponsorInfo travelSponsorInfo =
                    m_travellerSolver.getTravellerGroup().getTravelSponsorInfo();
            // Every link of the sponsor chain is checked for null, and a blank airline code is not
            // added.
            if (null != travelSponsorInfo
                    && null != travelSponsorInfo.getAwardAccount()
                    && null != travelSponsorInfo.getAwardAccount().getAwardProgramAirlineDescriptor()
                    && StringUtils.isNotBlank(travelSponsorInfo.getAwardAccount().getAwardProgramAirlineDescriptor().getCode())) {
                if (discountPTCs == null) {
                    discountPTCs = new ArrayList();
                }
                CodeDescriptor discountDescriptor = new CodeDescriptor(
                                m_travellerSolver.getTravellerGroup().getTravelSponsorInfo().getAwardAccount().getAwardProgramAirlineDescriptor().getCode());
                        Discount ptcDiscount = new Discount(discountDescriptor);

                        discountPTCs.add(ptcDiscount);
            }
        }
        return discountPTCs;
    }

    @Override
    public Set getOBFeesToInclude() {
        // With no OB fee solver a new empty set is returned, never null.
        if (m_obFeeSolver != null) {
            return m_obFeeSolver.getSupportedOBFeeCodes();
        }
        return new HashSet();
    }

    @Override
    public Set getOBFeeToIncludeAtFaring() {
        // With the exemption option on, the helper works out the codes from both the supported and
        // the exempted sets. Otherwise the solver's supported set is returned directly, and the
        // empty set is kept if it is null.
        Set obFeeToIncludeAtFaring = new HashSet();

        if (m_obFeeSolver != null) {
            if (OBFeeHelper.isOBFeeFarExemptionOption(m_obFeeSolver.m_siteContext)) {
                obFeeToIncludeAtFaring =
                        OBFeeStateEngineHelper.getOBFeeToIncludeAtFaring(
                                m_obFeeSolver.getSupportedOBFeeCodes(),
                                m_obFeeSolver.getExemptedOBFeeCodes());
            } else {
                if (m_obFeeSolver.getSupportedOBFeeCodes() != null) {
                    obFeeToIncludeAtFaring = m_obFeeSolver.getSupportedOBFeeCodes();
                }
            }
        }
        return obFeeToIncludeAtFaring;
    }

    @Override
    public Set getOBFeeToExempt() {
        // Exempted codes are only reported when a solver exists and the site has the exemption
        // option; otherwise the result is an empty set.
        if (m_obFeeSolver != null
                && OBFeeHelper.isOBFeeFarExemptionOption(m_obFeeSolver.m_siteContext)) {
            return m_obFeeSolver.getExemptedOBFeeCodes();
        }
        return new HashSet();
    }

    /**
     * Three results: null when there is no solver or OB fees are not activated for the site; FALSE
     * when ticketing fee activation is CITP, in any case, and SITE_ALLOW_CITP_COMMANDS is false;
     * otherwise the solver's own allow flag.
     */
    public Boolean isAllowOBFee() {
        if (m_obFeeSolver != null
                && !OBFeeHelper.isOBFeeActivated(m_obFeeSolver.m_siteContext)) {
            return null;
        }

        if (m_obFeeSolver == null) {
            return null;
        }

        String tktFeesActivation =
                OBFeeHelper.getTktFeeActivation(m_obFeeSolver.m_siteContext);

        if (tktFeesActivation != null
                && "CITP".equalsIgnoreCase(tktFeesActivation)
                && !OBFeeHelper.getBooleanValue(m_obFeeSolver.m_siteContext,
                                                "SITE_ALLOW_CITP_COMMANDS")) {
            return Boolean.FALSE;
        }

        if (m_obFeeSolver.isAllowOBFee()) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void fill(OBFeeSolver obFeeSolver,
            FareCommandsCommon fareCommandResolution,
            PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotSolverInput, TaxExemptionProfileSolver tep,
            TravellerSolver ts, TravellerGroup travellerGroup,
            Itinerary itinerary) throws FareFunctionalException {
        // This overload has no cumulative discount solver and passes null for it.
        fill(obFeeSolver, fareCommandResolution, posPotSolverInput, null, tep,
                ts, travellerGroup, itinerary);
    }

    @Override
    public String getFirstName(int passengerIndex) {
        return m_createNameRequest.getFirstName(passengerIndex);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String getInfantFirstName(int passengerIndex) {
        return m_createNameRequest.getInfantFirstName(passengerIndex);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String getInfantIndicator(int passengerIndex) {
        return m_createNameRequest.getInfantIndicator(passengerIndex);
    }

    @Override
    public String getLastName(int passengerIndex) {
        return m_createNameRequest.getLastName(passengerIndex);
    }

    @Override
    public int getNumberOfPassengers() {
        return m_createNameRequest.getNumberOfPassengers();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String getPassengerType(int passengerIndex) {

        // The standard type from the name request is replaced by the resolver's specific code when
        // one exists. "INS" always stays as is, and the standard type is the fallback when the
        // resolver returns null.
        final String standardPassengerType =
                m_createNameRequest.getPassengerType(passengerIndex);

        String fqPaxTypeCode =
                ApiPassengerTypeResolver.getSpecificPaxTypeCode(standardPassengerType);

        if (standardPassengerType.equals("INS")) {
            fqPaxTypeCode = standardPassengerType;
        }

        if (fqPaxTypeCode != null) {
            return fqPaxTypeCode;
        } else {
            return standardPassengerType;
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean hasInfant(int passengerIndex) {
        return m_createNameRequest.hasInfant(passengerIndex);
    }

    public String getDescription() {
        return null;
    }

    public String getDiscountCode() {
        return null;
    }

    public String getPassengerAssociation() {
        return null;
    }

    public String getSegmentAssociation() {
        return null;
    }

    @Override
    public RequestedItinerary[] getGroupOfItinerariesRequest() {
        return m_requestedItineraries;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String getCurrencyConversionCode() {
        return m_pricingCommandSolver.getFareConversionCurrency();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String getCurrencySelectionCode() {
        return m_pricingCommandSolver.getFareSelectionCurrency();
    }

    /**
     * Returns fare class data map corresponding to segment index.
     *
     * @param segmentIndex
     *            segmentIndex the fare class we are looking for should be associated with.
     *
     * @return DataMap corresponding to segment index
     */
    @Override
    protected DataMap getFareClass(int segmentIndex) {
        // Returns the first entry whose SEGMENT_INDEX, or AIR_SEGMENT_DISPLAY_NUMBER when
        // SEGMENT_INDEX is absent, equals segmentIndex. Returns null when the list is null or
        // nothing matches.
        if (m_listFareClass != null) {
            Iterator iListFareClass = m_listFareClass.iterator();

            while (iListFareClass.hasNext()) {
                DataMap fareClass = (DataMap) iListFareClass.next();
                Integer fareClassSegmentIndex =
                        fareClass.getInteger("SEGMENT_INDEX");
                if (null == fareClassSegmentIndex) {
                    fareClassSegmentIndex =
                            fareClass.getInteger("AIR_SEGMENT_DISPLAY_NUMBER");
                }

                if (fareClassSegmentIndex != null
                        && fareClassSegmentIndex.intValue() == segmentIndex) {
                    return fareClass;
                }
            }
        }

        return null;
    }

    @Override
    public void updateGlobalIndicatorPricingOption(DataMap pricingInputDataMap,
            String globalIndicatorPricingOption) {
        // Only the inherited field is updated; the pricing input map is not touched.
        m_globalIndicatorPricingOption = globalIndicatorPricingOption;
    }

    // ---------- Private methods ----------
    private static String[] getPTCDiscountCodes(List ptcDiscountList) {
        // Keeps one output slot per input Discount so codes stay aligned with the list. A discount
        // whose type or code is null gives "", so discounts with codes A, null and B yield ["A",
        // "", "B"].
        ArrayList ptcDiscountCodes = new ArrayList();

        Discount discount = null;
        for (Iterator it = ptcDiscountList.iterator(); it.hasNext();) {
            discount = (Discount) it.next();

            if (discount.getType() != null
                    && (discount.getType().getCode()) != null) {
                ptcDiscountCodes.add((discount.getType().getCode()));
            } else {
                ptcDiscountCodes.add("");
            }
        }

        return (String[]) ptcDiscountCodes.toArray(new String[ptcDiscountCodes.size()]);
    }

    @Override
    public String getHostCommandListPassengerTypesAndDiscountData() {
        // For each passenger the type and non-infant discounts are appended, then "-IN" with the
        // infant discounts when the passenger has an infant, then a space. The discount lists
        // include the group-level additions from getPassengerDiscountList.
        int numberOfNonInfants = getNumberOfPassengers();

        StringBuffer sb = new StringBuffer();

        for (int passengerIndex = 0; passengerIndex < numberOfNonInfants; passengerIndex++) {
            String ptc = getPassengerType(passengerIndex);
            List ptcDiscounts =
                    getPassengerDiscountList(passengerIndex,
                            "PTC",
                            false);
            DiscountHostCommandUtils.addHostCommandPaxData(sb, ptc,
                    ptcDiscounts);

            if (hasInfant(passengerIndex)) {
                ptcDiscounts =
                        getPassengerDiscountList(passengerIndex,
                                "PTC",
                                true);
                DiscountHostCommandUtils.addHostCommandPaxData(sb, "-IN",
                        ptcDiscounts);
            }

            sb.append(" "); // Space delimit for readability
        }

        return sb.toString();
    }

    // Find if the provider is supported
    public boolean isFullyProviderSupported() {
        return m_pricingCommandSolver.isFullyProviderSupported();
    }

    @Override
    public int getNumberOfFormOfPaymentFeeCondition() {
        return m_pricingCommandSolver.getNumberOfFormOfPaymentFeeCondition();
    }

    @Override
    public String getCreditCardBinNumber(final int index) {
        // Only credit card fee conditions carry a BIN, so any other form of payment condition
        // gives null.
        final FormOfPaymentFeeCondition fop =
                m_pricingCommandSolver.getFormOfPaymentFeeConditonAt(index);
        if (fop instanceof CreditCardFeeCondition) {
            return ((CreditCardFeeCondition) fop).getCreditCardBINNumber();
        }
        return null;
    }

    @Override
    public String getCarrierAgreementsCodeAt(int index) {
        String carrierAgreementsCode = null;
        // Returns null when there are no agreements or the index is at or past the count; the
        // count is unboxed from Integer for the comparison.
        if (hasCarrierAgreement()
                && (index < getNumberOfCarrierAgreements())) {
            carrierAgreementsCode =
                    m_pricingCommandSolver.getFareOptions().getCarrierAgreements().get(index).getCompanyCode();
        }
        return carrierAgreementsCode;
    }

    @Override
    public Integer getNumberOfCarrierAgreements() {
        if (hasCarrierAgreement()) {
            // Zero when the agreement list is null or empty.
            return Integer.valueOf(m_pricingCommandSolver.getFareOptions().getCarrierAgreements().size());
        }
        return Integer.valueOf(0);
    }

    @Override
    public Boolean hasCarrierAgreement() {
        // The fare options are read without a null check here, so the pricing command solver must
        // hold fare options when this is called.
        List<CarrierAgreement> carrierAgreements =
                m_pricingCommandSolver.getFareOptions().getCarrierAgreements();
        return Boolean.valueOf(carrierAgreements != null
                && carrierAgreements.size() > 0);
    }

    @Override
    public String getCarrierAgreementQualifierAt(int index) {
        String carrierAgreementQualifier = null;
        // Bounds rule as in getCarrierAgreementsCodeAt, but it reads the qualifier of the
        // agreement.
        if (hasCarrierAgreement()
                && (index < getNumberOfCarrierAgreements())) {
            carrierAgreementQualifier =
                    m_pricingCommandSolver.getFareOptions().getCarrierAgreements().get(index).getQualifier();
        }
        return carrierAgreementQualifier;
    }

    @Override
    public String getAwardTierLevel() {
        return m_pricingCommandSolver.getFareOptions().getAwardTierLevel();
    }

    @Override
    public boolean isFaringByTierLevel() {
        return m_pricingCommandSolver.getFareOptions().isFaringByTierLevel();
    }

    /**
     * No segment is ever reported as a stopover by this class.
     */
    @Override
    public boolean isThereSegmentStopOver(int segId) {
        return false;
    }

    protected abstract Logger getLogger();

    /**
     * m_fareContext must be set, since the PSB flag is read from its settings.
     */
    public Boolean isPSBOption() {
        return m_fareContext.settings().isPSBFlow();
    }

    /**
     * @param segmentIndex
     *            int
     * @return
     */
    public int getNumberOfFareClass(final int segmentIndex) {
        // Counts only entries whose SEGMENT_INDEX equals segmentIndex. Unlike getFareClass there
        // is no fallback to AIR_SEGMENT_DISPLAY_NUMBER, so entries without SEGMENT_INDEX are never
        // counted, and m_listFareClass must not be null.
        Iterator fareClassData = m_listFareClass.iterator();
        int nbOfFareClass = 0;
        while (fareClassData.hasNext()) {
            DataMap fareClassDm = (DataMap) fareClassData.next();
            if (Integer.valueOf(segmentIndex).equals(fareClassDm.getInteger("SEGMENT_INDEX"))) {
                nbOfFareClass++;
            }
        }

        return nbOfFareClass;
    }

    /**
     * @param segmentIndex
     *            int
     * @param fareClassIndex
     *            int
     * @return
     */
    public int getNumberOfPax(final int segmentIndex, final int fareClassIndex) {

        // fareClassIndex is the position among the entries of this segment, not in the whole list.
        // For example, if segment 1 has entries at list positions 0 and 3, index 1 picks the one
        // at 3. Only non-null items of its LIST_TRAVELLER_ID are counted.
        Iterator fareClassData = m_listFareClass.iterator();
        int fCIndex = 0;
        int nbOfPax = 0;
        while (fareClassData.hasNext()) {
            DataMap fareClassDm = (DataMap) fareClassData.next();
            if (Integer.valueOf(segmentIndex).equals(fareClassDm.getInteger("SEGMENT_INDEX"))) {
                if (fCIndex == fareClassIndex) {
                    DataList listTravId =
                            fareClassDm.getAsDataList("LIST_TRAVELLER_ID");
                    Iterator travId = listTravId.iterator();
                    while (travId.hasNext()) {
                        if (travId.next() != null) {
                            nbOfPax++;
                        }
                    }
                }
                fCIndex++;
            }
        }
        return nbOfPax;
    }

    /**
     * @param segmentIndex
     *            int
     * @param fareClassIndex
     *            int
     * @return
     */
    public String getFareBasisCode(final int segmentIndex, final int fareClassIndex) {

        // Same segment-relative indexing as getNumberOfPax; gives that entry's FARE_CLASS, or null
        // when the index is past the segment's entries.
        Iterator fareClassData = m_listFareClass.iterator();
        int fCIndex = 0;
        String fBCode = null;
        while (fareClassData.hasNext()) {
            DataMap fareClassDm = (DataMap) fareClassData.next();
            if (Integer.valueOf(segmentIndex).equals(fareClassDm.getInteger("SEGMENT_INDEX"))) {
                if (fCIndex == fareClassIndex) {
                    fBCode = fareClassDm.getString("FARE_CLASS");
                }
                fCIndex++;
            }
        }
        return fBCode;
    }

    /**
     * @param segmentIndex
     *            int
     * @param fareClassIndex
     *            int
     * @param paxIndex
     *            int
     * @return
     */
    public int getTravellerIdForFareClass(final int segmentIndex,
            final int fareClassIndex, final int paxIndex) {

        // paxIndex counts only non-empty traveller maps in the chosen entry, so empty maps are
        // skipped. The TRAVELLER_ID string is parsed as an int, which throws NumberFormatException
        // if it is not numeric, and 0 is returned when no match is found.
        Iterator fareClassData = m_listFareClass.iterator();
        int fCIndex = 0;
        int pIndex = 0;
        int paxId = 0;
        while (fareClassData.hasNext()) {
            DataMap fareClassDm = (DataMap) fareClassData.next();
            if (Integer.valueOf(segmentIndex).equals(fareClassDm.getInteger("SEGMENT_INDEX"))) {
                if (fCIndex == fareClassIndex) {
                    DataList listTravId =
                            fareClassDm.getAsDataList("LIST_TRAVELLER_ID");
                    Iterator travId = listTravId.iterator();
                    while (travId.hasNext()) {
                        DataMap travIdDm = (DataMap) travId.next();
                        if (!travIdDm.isEmpty()) {
                            if (pIndex == paxIndex) {
                                paxId =
                                        Integer.parseInt(travIdDm.getString("TRAVELLER_ID"));
                            }
                            pIndex++;
                        }
                    }
                }
                fCIndex++;
            }
        }
        return paxId;
    }

    @Override
    public int getNumberOfClids() {
        // Zero when the CLID list is null or empty.
        if (hasClid()) {
            return m_pricingCommandSolver.getFareOptions().getClids().size();
        }
        return 0;
    }

    @Override
    public boolean hasClid() {
        final List<CorporateRecognition> clids =
                m_pricingCommandSolver.getFareOptions().getClids();
        return clids != null && clids.size() > 0;
    }

    @Override
    public String getClidIdentifierAt(int index) {
        final List<CorporateRecognition> clids =
                m_pricingCommandSolver.getFareOptions().getClids();
        // index must be between 0 and getNumberOfClids() minus 1, since List.get throws outside
        // that range; there is no hasClid check here.
        CorporateRecognition clid = clids.get(index);
        return clid.getCorporateRecogId();
    }

    @Override
    public List<String> getClidCarrierCodesAt(int index) {
        final List<CorporateRecognition> clids =
                m_pricingCommandSolver.getFareOptions().getClids();
        CorporateRecognition clid = clids.get(index);
        List<String> carrierCodes = new ArrayList<String>();

        // A new list is built on each call, with each carrier code turned into a string in
        // iterator order.
        Iterator carrierCodesIterator = clid.getCarrierCodesIterator();

        while (carrierCodesIterator.hasNext()) {
            carrierCodes.add(carrierCodesIterator.next().toString());
        }

        return carrierCodes;
    }

    @Override
    public String getInformativePricingVersion(boolean isBestPrice) {

        // These fields are only set by createInformativePricingCommand, so both are null before it
        // runs.
        if (isBestPrice) {
            return m_informativeBestPricingVersion;
        }
        return m_informativePricingVersion;
    }

    @Override
    public String getPSR() {
        // Null when the solver has no fare options.
        if (m_pricingCommandSolver.getFareOptions() != null) {
            return m_pricingCommandSolver.getFareOptions().getPSR();
        } else {
            return null;
        }
    }

    @Override
    public int getSelectedSegmentNumberAt(int index) {
        // The selected segment number is the index itself
        return index;
    }

}
