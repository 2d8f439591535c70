package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.air.pricing.PricingSegmentAirOption;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.price.CreditCardFeeCondition;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FormOfPaymentFeeCondition;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.price.Tax;
import com.dalrotia.ocg.objectmodel.common.price.TaxTypeEnum;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionQualified;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ConnectionTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountAdditionalData;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountQualificationAdditionalData;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareAdditionManagementEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareBreakPointPreferenceEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FeePreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedPricingTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SurchargePreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TaxPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdMapper;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.common.PricingOptionsOverrideRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.common.TravellerOptionsRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.FareBasisRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingTypeRequestElement;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.access.DiscountMapper;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Flattens a middleware PricingRequest into index-based getters. All state is filled in the
 * constructor and not changed by any getter, and the identity maps are dropped once construction
 * ends.
 */
public class PriceBookedItineraryRequestImpl implements PriceBookedItineraryRequest {

    protected PriceItineraryRequestInterface priceItineraryRequest;
    protected IdMapper m_idMap = null;

    private List<TravellerOptionsRequest> travellerOptions = new ArrayList<>();

    // Logger
    private static final Logger s_logger = LoggerFactory.getLogger(PriceBookedItineraryRequestImpl.class);

    /**
     * backendId is -1 until a numeric provider id, or in priceNoPax mode the traveller id, is
     * stored. A null type means no type was given. A null discount list means no discounts.
     */
    private final class Traveller {

        int backendId = -1;
        String type = null;
        List<CustomerDiscount> discounts = null;
    }

    // traveller info
    private Traveller[] m_travellers;
    /**
     * Identity-keyed, so a discount's linked traveller is found only if it is the very same
     * instance held by the request. An equal copy is reported as an invalid traveller and its
     * discount is dropped. A null traveller is stored under the null key.
     */
    private transient IdentityHashMap m_travellersIndices = new IdentityHashMap();

    /**
     * backendId is -1 without a provider context. pricingOption stays null when no matching air
     * option was found.
     */
    private final class Segment {

        int backendId = -1;
        PricingSegmentAirOption pricingOption = null;
    }

    // segment info
    private Segment[] m_segments;
    /**
     * Identity-keyed like the traveller map. A segment option is matched only when it points to
     * the same ServiceSegmentInfo instance as the request's segment list. A null segment is stored
     * under the null key.
     */
    private transient IdentityHashMap<ServiceSegmentInfo, Integer> m_segmentsIndices = new IdentityHashMap<>();

    // pricing preference
    private PricingOption m_pricingOption = null;

    // fare selection
    private FareSelection m_fareSelection = null;
    private boolean isFullyProviderSupported;

    private boolean isPublicFareRequested = false;
    private boolean isNegotiatedPrivateFareRequested = false;

    // corporate flag
    private boolean isCorporateFareRequested = false;

    // fare restriction
    Pair[] m_fareRestrictions;

    // fare addition management
    private SurchargePreference m_surchargePref = null;
    private TaxPreference m_taxPref = null;
    private boolean hasGlobalFeePreference = false;
    private FeePreference m_feePref = null;
    private List<Fee> includedAirlineTicketingFees;
    private List<Fee> exemptedAirlineTicketingFees;
    private List<Fee> includedAirlineOnRequestFees;
    private List<Fee> exemptedAirlineOnRequestFees;
    private List<Fee> includedFormOfPaymentFees;
    private List<Fee> exemptedFormOfPaymentFees;
    // discount format
    private Map m_discountFormats;
    private Boolean m_useOldTPCBRQImpl;
    private Boolean m_isMileageAccrual;
    private Boolean m_ticketlessPriceWithOpt;
    private boolean m_isFareFamilyProcessing;
    private Boolean m_isPriceNoPAX;

    /**
     * Construct request from middleware PricingRequest
     */
    public PriceBookedItineraryRequestImpl(PricingRequest pricingRequest, Map discountFormats, Boolean useOldTPCBRQImpl,
            Boolean ticketlessPriceWithOpt, boolean isFareFamilyProcessing) {

        if (null == pricingRequest) {
            throw new IllegalArgumentException(this.getClass()
                    + " does not expect a null pricing request as constructor parameter!");
        }

        m_discountFormats = discountFormats;
        m_useOldTPCBRQImpl = useOldTPCBRQImpl;
        m_ticketlessPriceWithOpt = ticketlessPriceWithOpt;
        m_isFareFamilyProcessing = isFareFamilyProcessing;

        // This must be set before initTravellers runs. initTravellers calls isPriceNoPAX() to
        // choose the traveller reference, so reading it later would leave every traveller with its
        // provider backend id. A missing pricing preference leaves it null, which isPriceNoPAX()
        // treats as false.
        if (pricingRequest.getPricingPreference() != null) {
            m_isPriceNoPAX = pricingRequest.getPricingPreference().getIsPriceNoPax();
        }

        // order matters!
        initTravellers(pricingRequest);
        // Segments must be read before initPricingOption, which uses m_segmentsIndices and checks
        // isFullyProviderSupported. Travellers must be read before it too, because
        // initTravellerDiscount resolves discounts through m_travellersIndices. Any new step that
        // needs these maps must run before clean().
        initSegments(pricingRequest);
        initPricingOption(pricingRequest);
        initMileageAccrual(pricingRequest);

        // then clean
        clean();
    }

    /**
     * Cleans internal temporary data.
     */
    private void clean() {

        // After this the index maps are gone. Any code that maps a request Traveller or
        // ServiceSegmentInfo back to its position must run inside the constructor before clean(),
        // or it fails with a NullPointerException.
        m_travellersIndices = null;
        m_segmentsIndices = null;
    }

    /**
     * Mileage accrual is not read from the request.
     */
    private void initMileageAccrual(PricingRequest pricingRequest) {

    }

    /**
     * Iterates over a PricingRequest pricing option to flatten the data with
     * the 'get' methods of this interface.
     */
    private void initPricingOption(PricingRequest pricingRequest) {

        // first check that this request is fully supported by the provider
        // (or that ticketless pricing with options is requested),
        // otherwise no pricing option is taken into account
        if (this.isFullyProviderSupported() || m_ticketlessPriceWithOpt) {

            // Only reached when at least one segment is fully provider supported or ticketless
            // pricing with options is set. Otherwise every pricing getter returns its null, zero
            // or false default.
            if (null != pricingRequest.getPricingPreference()) {

                // Only the first command and option of the pricing preference is read. Any further
                // entries are ignored.
                PricingCommandAndOption pricingCommandAndOption = pricingRequest.getPricingPreference()
                        .getPricingCommandAndOptionAt(0);

                if (null != pricingCommandAndOption) {

                    // get the pricing preference to flatten
                    m_pricingOption = pricingCommandAndOption.getPricingOption();

                    // if there is not pricing preference, everything is set to
                    // null:
                    // default values will be used by the connector
                    if (null != m_pricingOption) {

                        // segment pricing options values
                        initSegmentPricingOption();

                        // traveller traveller options values
                        initTravellerDiscount();

                        // initialise pricing preference
                        // surcharge preference
                        m_surchargePref = m_pricingOption.getSurchargePreference();

                        // tax preference
                        m_taxPref = m_pricingOption.getTaxPreference();

                        // fee preference;
                        hasGlobalFeePreference = (m_feePref = m_pricingOption.getFeePreference()) != null;
                        initFeeOption();

                        // fare selection
                        m_fareSelection = m_pricingOption.getFareSelection();

                        // if there is not fare selection option, every
                        // properties are set to null/undefined, default values
                        // will be used by the connector
                        if (null != m_fareSelection) {

                            // fare type
                            initFareType();

                            // fare restriction
                            initFareRestriction();
                        }
                    }
                }
            }
        }
    }

    private void initFeeOption() {

        if (hasGlobalFeePreference) {
            dispatchAirlineFees();
        }
    }

    private void dispatchAirlineFees() {

        dispatchIncludedAirlineFees(m_feePref.getIncludedFeesIterator());
        dispatchExemptedAirlineFees(m_feePref.getExemptedFeesIterator());
    }

    /**
     * Sorts fees by the first letters of their subtype code: "T" is ticketing, "R" is on request
     * and "FC" is form of payment. Any other code is silently dropped. Every fee must carry a
     * subtype with a code. Each list is created only when its first fee arrives, so null means
     * none, and the count getters return 0.
     */
    private void dispatchIncludedAirlineFees(Iterator feesIt) {

        Fee fee = null;
        while (feesIt.hasNext()) {

            fee = (Fee) feesIt.next();

            // TO1
            if (fee.getSubType().getCode().startsWith("T")) {

                if (includedAirlineTicketingFees == null) {
                    includedAirlineTicketingFees = new LinkedList<Fee>();
                }

                includedAirlineTicketingFees.add(fee);
            }
            // RF
            else if (fee.getSubType().getCode().startsWith("R")) {

                if (includedAirlineOnRequestFees == null) {
                    includedAirlineOnRequestFees = new LinkedList<Fee>();
                }

                includedAirlineOnRequestFees.add(fee);
            } else if (fee.getSubType().getCode().startsWith("FC")) {
                if (includedFormOfPaymentFees == null) {
                    includedFormOfPaymentFees = new LinkedList<Fee>();
                }

                includedFormOfPaymentFees.add(fee);
            }
        }
    }

    /**
     * Same sorting as for included fees, into the exempted lists. A fee whose code matches no
     * prefix is silently dropped.
     */
    private void dispatchExemptedAirlineFees(Iterator feesIt) {

        Fee fee = null;
        while (feesIt.hasNext()) {

            fee = (Fee) feesIt.next();

            // TO1
            if (fee.getSubType().getCode().startsWith("T")) {

                if (exemptedAirlineTicketingFees == null) {
                    exemptedAirlineTicketingFees = new LinkedList<Fee>();
                }

                exemptedAirlineTicketingFees.add(fee);
            }
            // RF
            else if (fee.getSubType().getCode().startsWith("R")) {

                if (exemptedAirlineOnRequestFees == null) {
                    exemptedAirlineOnRequestFees = new LinkedList<Fee>();
                }

                exemptedAirlineOnRequestFees.add(fee);
            } else if (fee.getSubType().getCode().startsWith("FC")) {
                if (exemptedFormOfPaymentFees == null) {
                    exemptedFormOfPaymentFees = new LinkedList<Fee>();
                }

                exemptedFormOfPaymentFees.add(fee);
            }
        }
    }

    /**
     * Flattens both kinds of restriction into one array: plain restrictions first, then qualified
     * ones. For example, 2 plain and 1 qualified give a length of 3. Indices 0 and 1 hold the enum
     * in both halves of the pair. Index 2 holds the enum and the RateRestrictionQualified.
     * isFareRestrictionQualified tells them apart by the type of the second half.
     */
    private void initFareRestriction() {

        // initializes fare restriction with rate restriction and rate
        // restriction + amount
        m_fareRestrictions = new Pair[m_fareSelection.getRateRestrictionsSize()
                + m_fareSelection.getQualifiedRateRestrictionsSize()];

        // first handle rate restrictions
        int i = 0;
        // i is declared outside the loop because the qualified loop continues from where this one
        // stops. Resetting it would overwrite the plain entries.
        for (i = 0; i < m_fareSelection.getRateRestrictionsSize(); i++) {

            // no qualification
            m_fareRestrictions[i] = new Pair(m_fareSelection.getRateRestrictionAt(i),
                    m_fareSelection.getRateRestrictionAt(i));
        }

        // then qualified rate restrictions
        for (int j = 0; j < m_fareSelection.getQualifiedRateRestrictionsSize(); i++, j++) {

            // one is the rate restriction
            // two is the rate restriction + qualification amount
            m_fareRestrictions[i] = new Pair(m_fareSelection.getQualifiedRateRestrictionAt(j).getRateRestriction(),
                    m_fareSelection.getQualifiedRateRestrictionAt(j));
        }
    }

    /**
     * Gets the 'segment' pricing options and put the data in the internal model
     * used to get the data. This implementation assumes that the request do not
     * contains twice or more a segment pricing option for a given segment...
     */
    private void initSegmentPricingOption() {

        PricingSegmentOption pricingSegmentOption = null;
        Integer segmentIndex = null;

        Iterator itSegPricOption = m_pricingOption.getPricingSegmentOptionsIterator();
        while (itSegPricOption.hasNext()) {

            // fill internal structure with segment data
            pricingSegmentOption = (PricingSegmentOption) itSegPricOption.next();

            // check it is an air segment preference
            if (!(pricingSegmentOption instanceof PricingSegmentAirOption)) {
                // ignore it
                continue;
            }

            // check the segment is known
            segmentIndex = m_segmentsIndices.get(pricingSegmentOption.getSegment());
            if (null == segmentIndex) {
                // ignore it
                if (s_logger.isWarnEnabled()) {
                    s_logger.warn("A given pricing segment option refers to an invalid segment!");
                }
                continue;
            }

            // The option is stored by the segment's position in the request. The segment-indexed
            // getters therefore follow request segment order, not option list order.
            m_segments[segmentIndex.intValue()].pricingOption = (PricingSegmentAirOption) pricingSegmentOption;
        }
    }

    /**
     * NEGOCIATED and UNIFARE both count as negotiated or private fares. The loop stops as soon as
     * both flags are set, because further rate types cannot change them.
     */
    private void initFareType() {

        RequestedRateTypeEnum fareType = null;

        // iterate on fare selection property to get fare type
        Iterator itFareType = m_fareSelection.getRateTypesIterator();
        while (itFareType.hasNext()) {

            fareType = (RequestedRateTypeEnum) itFareType.next();
            if (!isPublicFareRequested && RequestedRateTypeEnum.PUBLIC.equals(fareType)) {
                isPublicFareRequested = true;
            }
            if (!isNegotiatedPrivateFareRequested
                    && (RequestedRateTypeEnum.NEGOCIATED.equals(fareType) || RequestedRateTypeEnum.UNIFARE
                            .equals(fareType))) {
                isNegotiatedPrivateFareRequested = true;
            }

            if (isPublicFareRequested && isNegotiatedPrivateFareRequested) {
                break;
            }
        }

        // corporate fares are requested as soon as corporate rates are given
        isCorporateFareRequested = (m_fareSelection.getCorporateRatesSize() > 0);
    }

    /**
     * Gets the traveller options and put the data in the internal model used to
     * get the data. This implementation assumes that the request do not contains
     * twice or more a traveller option for a given traveller...
     */
    private void initTravellerDiscount() {

        // Without a customer option every traveller keeps a null discount list.
        // getNumberOfDiscounts reports 0 for such travellers.
        if (m_pricingOption.getPricingCustomerOption() == null) {
            return;
        }

        CustomerDiscount customerDiscount = null;
        com.dalrotia.ocg.objectmodel.common.traveller.Traveller linkedTraveller = null;
        Integer travellerIndex = null;
        Iterator itCustomerDiscount = m_pricingOption.getPricingCustomerOption().getCustomerDiscountsIterator();
        while (itCustomerDiscount.hasNext()) {

            customerDiscount = (CustomerDiscount) itCustomerDiscount.next();
            if (customerDiscount != null) {

                // get the traveller of this discount
                Iterator itLinkedTraveller = customerDiscount.getCustomersIterator();
                while (itLinkedTraveller.hasNext()) {

                    linkedTraveller = (com.dalrotia.ocg.objectmodel.common.traveller.Traveller) itLinkedTraveller.next();

                    // check the traveller is known
                    travellerIndex = (Integer) m_travellersIndices.get(linkedTraveller);
                    if (null == travellerIndex) {
                        // ignore it
                        if (s_logger.isWarnEnabled()) {
                            s_logger.warn("A given discount refers to an invalid traveller!");
                        }
                        continue;
                    }

                    // add to the list of the traveller discounts
                    if (null == m_travellers[travellerIndex.intValue()].discounts) {
                        m_travellers[travellerIndex.intValue()].discounts = new LinkedList<CustomerDiscount>();
                    }
                    m_travellers[travellerIndex.intValue()].discounts.add(customerDiscount);
                }
            }
        }
    }

    /**
     * Initialize the internal model used to store traveller info. Store the
     * backend id and the other relevant data that is not used from this
     * initialize method.
     * 
     * @param pricingRequest
     *            the request to read travellers from
     */
    private void initTravellers(PricingRequest pricingRequest) {

        // init traveller array
        m_travellers = new Traveller[pricingRequest.getTravellersSize()];
        Traveller travellerInfo = null;
        com.dalrotia.ocg.objectmodel.common.traveller.Traveller traveller = null;
        ProviderContext providerContext = null;

        for (int travellerIndex = 0; travellerIndex < m_travellers.length; travellerIndex++) {

            traveller = pricingRequest.getTravellerAt(travellerIndex);
            providerContext = (null != traveller ? traveller.getProviderContext() : null);

            // Initialize traveller internal object and maps
            travellerInfo = new Traveller();
            m_travellers[travellerIndex] = travellerInfo;
            m_travellersIndices.put(traveller, travellerIndex);

            if (null != providerContext) {
                // A traveller with no provider context keeps backendId -1. A non-numeric backend
                // id aborts construction with a NumberFormatException naming this class. The parse
                // error itself is not kept as the cause.
                try {
                    travellerInfo.backendId = Integer.valueOf(providerContext.getBackendId()).intValue();
                } catch (NumberFormatException nfe) {
                    throw new NumberFormatException("Only numeric backend/provider pax identifiers are managed by the "
                            + this.getClass() + " implementation!");
                }
            }

            // In priceNoPax case the pax id is taken as pax tattoo reference
            if (isPriceNoPAX()) {
                travellerInfo.backendId = traveller.getId();
            }

            if (null != traveller && null != traveller.getType()) {
                travellerInfo.type = traveller.getType().getCode();
            }

            // This runs inside the constructor, once per traveller, with the traveller's position.
            // At this point only backendId and type are filled. Discounts, pricing option and fee
            // data are not read yet, because initPricingOption runs after initTravellers.
            PriceBookedItineraryRequestTree.addTravellerOption(this, travellerOptions, null, travellerIndex);
        }
    }

    /**
     * Initialize the internal model used to store segment info. Store the
     * backend id and the other relevant data that is not used from this
     * initialize method.
     * 
     * @param pricingRequest
     *            the request to read segments from
     */
    private void initSegments(PricingRequest pricingRequest) {

        // init segment array
        m_segments = new Segment[pricingRequest.getSegmentsSize()];
        Segment segmentInfo = null;
        ServiceSegmentInfo serviceSegmentInfo = null;
        ProviderContext providerContext = null;

        // Reset before the OR accumulation below, so the result depends only on this request's
        // segments.
        isFullyProviderSupported = false;

        for (int segmentIndex = 0; segmentIndex < pricingRequest.getSegmentsSize(); segmentIndex++) {

            serviceSegmentInfo = pricingRequest.getSegmentAt(segmentIndex);
            providerContext = (null != serviceSegmentInfo ? serviceSegmentInfo.getProviderContext() : null);

            // Initialize segment internal object and maps
            segmentInfo = new Segment();
            m_segments[segmentIndex] = segmentInfo;
            m_segmentsIndices.put(serviceSegmentInfo, segmentIndex);

            // A segment with no provider context keeps backendId -1. A non-numeric backend id
            // aborts the whole construction.
            if (null != providerContext) {
                try {
                    segmentInfo.backendId = Integer.valueOf(providerContext.getBackendId()).intValue();
                } catch (NumberFormatException nfe) {
                    throw new NumberFormatException(
                            "Only numeric backend/provider flight identifiers are managed by the " + this.getClass()
                                    + " implementation!");
                }
            }

            // at least one must be supported
            if (null != serviceSegmentInfo) {
                Boolean fullyProviderSupported = serviceSegmentInfo.getFullyProviderSupported();
                if (null != fullyProviderSupported) {
                    isFullyProviderSupported |= fullyProviderSupported.booleanValue();
                }
            }
        }
    }

    /**
     * Get the number of requested segments to price.
     * 
     * @return the number of different requested segments.
     */
    public int getNumberOfRequestedSegments() {

        return m_segments.length;
    }

    /**
     * Gets the number of passengers to price.
     * 
     * @return the number of different passenger types to price.
     */
    @Override
    public int getNumberOfTravellers() {

        return m_travellers.length;
    }

    /**
     * Get traveller reference number.
     * 
     * @param paxIndex
     *            the index of the traveller.
     * @return the traveller reference number for this traveller.
     */
    @Override
    public int getTravellerRef(int paxIndex) {

        // -1 when the traveller had no provider context and priceNoPax is off.
        return m_travellers[paxIndex].backendId;
    }

    /**
     * Get the traveller type EXC : CHD, INF, but at the time we receive the price itinerary we don't know what is the
     * passenger type id so for now we have to work with passenger type code...
     * 
     * @param paxIndex
     *            the index of the traveller.
     * @return The traveller type, or null if no traveller type is specified.
     */
    @Override
    public String getTravellerType(int paxIndex) {

        return m_travellers[paxIndex].type;
    }

    /**
     * Get the number of discounts applied to the traveller.
     * 
     * @param paxIndex
     *            the index of the traveller.
     * @return the number of discounts applied to the traveller.
     */
    public int getNumberOfDiscounts(int paxIndex) {

        return (null != m_travellers[paxIndex].discounts ? m_travellers[paxIndex].discounts.size() : 0);
    }

    /**
     * Get the discount code of the discount qualifying the traveller for a special fare.
     * 
     * @param paxIndex
     *            the index of the traveller.
     * @param discountIndex
     *            the index of the traveller discount.
     * @return an access discount code.
     */
    public String getDiscountCode(int paxIndex, int discountIndex) {

        // an access discount code is used (not a backend discount code)
        CustomerDiscount discount = m_travellers[paxIndex].discounts.get(discountIndex);
        return DiscountMapper.getAccessDiscountCode(discount, m_discountFormats);
    }

    /**
     * Must not be used since the method type value was in fact already a discount code.
     * 
     * @param paxIndex
     *            the index of the traveller.
     * @param discountIndex
     *            the index of the traveller discount.
     * @return the discount type associated to the requested discount
     */
    public CustomerDiscountTypeEnum getDiscountType(int paxIndex, int discountIndex) {

        return null;
    }

    /**
     * Get the requested segment id as in the provider backend system.
     * 
     * @param segmentIndex
     *            the index of the segment to find the id as in the backend.
     * @return the internal provider backend system id.
     */
    public int getRequestedSegmentProviderId(int segmentIndex) {

        return m_segments[segmentIndex].backendId;
    }

    /**
     * Indicates wether a segment has a stop over after it or not.
     * 
     * @param segmentIndex
     *            the index of the requested segment.
     * @return <b>true</b> if the segment is associated to a stop over, <b>false</b> otherwise.
     */
    public boolean hasRequestedSegmentStopover(int segmentIndex) {

        return (null != m_segments[segmentIndex].pricingOption ? m_segments[segmentIndex].pricingOption.getForceStopOver()
                : false);
    }

    /**
     * Get the connection type of a segment.
     * 
     * @param segmentIndex
     *            the index of the requested segment.
     * @return the connection type of a segment, null if no preference was associated with it.
     */
    public ConnectionTypeEnum getRequestedSegmentConnectionType(int segmentIndex) {

        return (hasRequestedSegmentStopover(segmentIndex) ? ConnectionTypeEnum.STOPOVER : null);
    }

    /**
     * Get the fare breakpoint mentionned by a segment.
     * 
     * @param segmentIndex
     *            the index of the requested segment.
     * @return the fare breakpoint preference specified for the segment, null if no preference was associated with it.
     */
    public FareBreakPointPreferenceEnum getRequestedSegmentFareBreakPoint(int segmentIndex) {

        return (null != m_segments[segmentIndex].pricingOption ? m_segments[segmentIndex].pricingOption
                .getFareBreakPoint() : null);
    }

    /**
     * Indicates wether a segment has a specific fare breakpoint preference associated or not.
     * 
     * @param segmentIndex
     *            the index of the requested segment.
     * @return <b>true</b> if the segment has an associated fare breakpoint preference, <b>false</b> otherwise.
     */
    public boolean hasRequestedSegmentFareBreakPoint(int segmentIndex) {

        return (null != m_segments[segmentIndex].pricingOption ? m_segments[segmentIndex].pricingOption
                .getFareBreakPoint() != null : false);
    }

    /**
     * Gets a corporate identifier.
     * 
     * @param corporateIndex
     *            the index of the corporate identifier.
     * @return the corporate identifier code.
     */
    public String getCorporateID(int corporateIndex) {

        return m_fareSelection.getCorporateRateAt(corporateIndex).getCode();
    }

    /**
     * Gets the number of corporate identifiers.
     * 
     * @return the number of corporate identifiers.
     */
    public int getNumberOfCorporateIDs() {

        return (null != m_fareSelection ? m_fareSelection.getCorporateRatesSize() : 0);
    }

    /**
     * Returns wether corporate fares are requested or not.
     * 
     * @return <b>true</b> if corporate fares are requested, <b>false</b> otherwise.
     */
    public boolean isCorporateFareRequested() {

        return isCorporateFareRequested;
    }

    /**
     * Returns wether negotiated/private fares are requested or not.
     * 
     * @return <b>true</b> if negotiated/private fares are requested, <b>false</b> otherwise.
     */
    public boolean isNegotiatedPrivateFareRequested() {
        return isNegotiatedPrivateFareRequested;
    }

    /**
     * Returns wether public fares are requested or not.
     * 
     * @return <b>true</b> if public fares are requested, <b>false</b> otherwise.
     */
    public boolean isPublicFareRequested() {
        return isPublicFareRequested;
    }

    /**
     * Get number of currencies convert the requested PTC fares to.
     * 
     * @return the number of currencies convert PTC fares to.
     */
    @Override
    public int getNumberOfConversionCurrencies() {

        return (null != m_pricingOption ? (null != m_pricingOption.getFareConversionCurrencyCode() ? 1 : 0) : 0);
    }

    /**
     * Get the reference of the currency get the data from.
     * 
     * @param currencyIndex
     *            the index of the currency to get the conversion data from (0..N-1).
     * @return the reference of the currency get the conversion data from.
     */
    @Override
    public String getConversionCurrency(int currencyIndex) {

        return (null != m_pricingOption ? m_pricingOption.getFareConversionCurrencyCode() : null);
    }

    /**
     * Gets the number of currencies to select a fare amount in
     * 
     * @return the number of currencies to select a fare amount in
     */
    public int getNumberOfCurrencySelections() {

        // THERE IS ONLY ONE POSSIBILITY BUT BY MEANS OF CONSISTANCE, AN INT IS USED
        return (null != m_pricingOption ? (null != m_pricingOption.getFareSelectionCurrencyCode() ? 1 : 0) : 0);
    }

    /**
     * Gets the currency to select a fare amount in
     * 
     * @param currencyIndex
     *            the index of the currency to get selection data from
     * @return the reference of the currency to select a fare amount in
     */
    public String getCurrencySelection(int currencyIndex) {

        return m_pricingOption.getFareSelectionCurrencyCode();
    }

    /**
     * Gets the number of taxes that must be exempted from this itinerary pricing.
     * 
     * @return the number of taxes to exempt.
     */
    public int getNumberOfExemptedTaxes() {

        return (null != m_taxPref ? m_taxPref.getExemptedTaxesSize() : 0);
    }

    /**
     * For a tax which is exempted, get the flat amount of tax.
     * 
     * @param taxIndex
     *            the index of the tax to get the amount from.
     * @return the amount of the request tax, null if no amount is specified.
     */
    public Double getExemptedTaxAmount(int taxIndex) {

        return (null != m_taxPref ? getAmountFromTax(m_taxPref.getExemptedTaxeAt(taxIndex)) : null);
    }

    /**
     * For a tax which is exempted, get the tax code.
     * 
     * @param taxIndex
     *            the index of the tax to get the code from.
     * @return the tax code, or null if no code is specified.
     */
    public String getExemptedTaxCode(int taxIndex) {

        return ((null != m_taxPref && null != m_taxPref.getExemptedTaxeAt(taxIndex).getCode()) ? m_taxPref
                .getExemptedTaxeAt(taxIndex).getCode().getCode() : null);
    }

    /**
     * For a tax which is exempted, get the percentage of tax.
     * 
     * @param taxIndex
     *            the index of the tax to get the percentage from.
     * @return the percentage of the associated request tax.
     */
    public Double getExemptedTaxPercentage(int taxIndex) {

        return (null != m_taxPref ? m_taxPref.getExemptedTaxeAt(taxIndex).getPercentage() : null);
    }

    /**
     * For a tax which is exempted, get the tax sub code. For example, in the general case it is needed for the tax with
     * code 'AP'.
     * 
     * @param taxIndex
     *            the index of the tax to get the subcode from.
     * @return the tax sub code, or null if no sub code is specified.
     */
    public String getExemptedTaxSubCode(int taxIndex) {

        return ((null != m_taxPref && null != m_taxPref.getExemptedTaxeAt(taxIndex).getSubCode()) ? m_taxPref
                .getExemptedTaxeAt(taxIndex).getSubCode().getCode() : null);
    }

    /**
     * For a tax which is exempted, get the tax type.
     * 
     * @param taxIndex
     *            the index of the tax to get the type from.
     * @return the tax type.
     */
    public TaxTypeEnum getExemptedTaxType(int taxIndex) {

        return (null != m_taxPref ? m_taxPref.getExemptedTaxeAt(taxIndex).getType() : null);
    }

    /**
     * Gets the number of taxes that must be included exchanging the override symbol of the Pricing Preference with an
     * explicit specification.
     * 
     * @return the number of taxes to include exchanging the override symbol of the Pricing Preference.
     */
    public int getNumberOfIncludedTaxes() {

        return (null != m_taxPref ? m_taxPref.getIncludedTaxesSize() : 0);
    }

    /**
     * For a tax which is included, get the flat amount of tax.
     * 
     * @param taxIndex
     *            the index of the tax to get the amount from.
     * @return the amount of the request tax, null if no amount is specified.
     */
    public Double getIncludedTaxAmount(int taxIndex) {

        return (null != m_taxPref ? getAmountFromTax(m_taxPref.getIncludedTaxeAt(taxIndex)) : null);
    }

    /**
     * For a tax which is included, get the tax code.
     * 
     * @param taxIndex
     *            the index of the tax to get the code from.
     * @return the tax code, or null if no code is specified.
     */
    public String getIncludedTaxCode(int taxIndex) {

        return ((null != m_taxPref && null != m_taxPref.getIncludedTaxeAt(taxIndex).getCode()) ? m_taxPref
                .getIncludedTaxeAt(taxIndex).getCode().getCode() : null);
    }

    /**
     * For a tax which is included, get the percentage of tax.
     * 
     * @param taxIndex
     *            the index of the tax to get the percentage from.
     * @return the percentage of the associated request tax.
     */
    public Double getIncludedTaxPercentage(int taxIndex) {

        return (null != m_taxPref ? m_taxPref.getIncludedTaxeAt(taxIndex).getPercentage() : null);
    }

    /**
     * For a tax which is included, get the tax subcode. For example, in the general case it is needed for the tax with
     * code 'AP'.
     * 
     * @param taxIndex
     *            the index of the tax to get the subcode from.
     * @return the tax sub code, or null if no sub code is specified.
     */
    public String getIncludedTaxSubCode(int taxIndex) {

        return ((null != m_taxPref && null != m_taxPref.getIncludedTaxeAt(taxIndex).getSubCode()) ? m_taxPref
                .getIncludedTaxeAt(taxIndex).getSubCode().getCode() : null);
    }

    /**
     * For a tax which is included, get the tax type.
     * 
     * @param taxIndex
     *            the index of the tax to get the type from.
     * @return the tax type.
     */
    public TaxTypeEnum getIncludedTaxType(int taxIndex) {

        return (null != m_taxPref ? m_taxPref.getIncludedTaxeAt(taxIndex).getType() : null);
    }

    /**
     * Gets the number of taxes that must be withhold from this itinerary pricing.
     * 
     * @return the number of taxes to withhold.
     */
    public int getNumberOfWithheldTaxes() {

        return (null != m_taxPref ? m_taxPref.getWithheldTaxesSize() : 0);
    }

    /**
     * For a tax which is withheld, get the flat amount of tax.
     * 
     * @param taxIndex
     *            the index of the tax to get the amount from.
     * @return the amount of the request tax, null if no amount is specified.
     */
    public Double getWithheldTaxAmount(int taxIndex) {

        return (null != m_taxPref ? getAmountFromTax(m_taxPref.getWithheldTaxeAt(taxIndex)) : null);
    }

    /**
     * For a tax which is withheld, get the tax code.
     * 
     * @param taxIndex
     *            the index of the tax to get the code from.
     * @return the tax code, or null if no code is specified.
     */
    public String getWithheldTaxCode(int taxIndex) {

        return ((null != m_taxPref && null != m_taxPref.getWithheldTaxeAt(taxIndex).getCode()) ? m_taxPref
                .getWithheldTaxeAt(taxIndex).getCode().getCode() : null);
    }

    /**
     * For a tax which is withheld, get the percentage of tax.
     * 
     * @param taxIndex
     *            the index of the tax to get the percentage from.
     * @return the percentage of the associated request tax.
     */
    public Double getWithheldTaxPercentage(int taxIndex) {

        return (null != m_taxPref ? m_taxPref.getWithheldTaxeAt(taxIndex).getPercentage() : null);
    }

    /**
     * For a tax which is withheld, get the tax sub code. For example, in the general case it is needed for the tax with
     * code 'AP'.
     * 
     * @param taxIndex
     *            the index of the tax to get the subcode from.
     * @return the tax sub code, or null if no sub code is specified.
     */
    public String getWithheldTaxSubCode(int taxIndex) {

        return ((null != m_taxPref && null != m_taxPref.getWithheldTaxeAt(taxIndex).getSubCode()) ? m_taxPref
                .getWithheldTaxeAt(taxIndex).getSubCode().getCode() : null);
    }

    /**
     * For a tax which is withheld, get the tax type.
     * 
     * @param taxIndex
     *            the index of the tax to get the type from.
     * @return the tax type.
     */
    public TaxTypeEnum getWithheldTaxType(int taxIndex) {

        return (null != m_taxPref ? m_taxPref.getWithheldTaxeAt(taxIndex).getType() : null);
    }

    /**
     * Tax global option is managed and must be taken into account.
     * 
     * @return <b>true</b> if a tax global option is managed, <b>false</b> otherwise.
     */
    public boolean hasTaxGlobalOption() {

        // The isTaxGlobalOption* methods read m_taxPref without a null check. Call them only after
        // this returns true.
        return null != m_taxPref;
    }

    /**
     * Every taxes are exempted.
     * 
     * @return <b>true</b> if every taxes are to be exempted, <b>false</b> otherwise.
     */
    public boolean isTaxGlobalOptionExempt() {

        return FareAdditionManagementEnum.EXEMPT.equals((m_taxPref.getGlobalPreference()));
    }

    /**
     * Every taxes are included.
     * 
     * @return <b>true</b> if every taxes are to be included, <b>false</b> otherwise.
     */
    public boolean isTaxGlobalOptionInclude() {

        return FareAdditionManagementEnum.INCLUDE.equals((m_taxPref.getGlobalPreference()));
    }

    /**
     * Every taxes are withheld.
     * 
     * @return <b>true</b> if every taxes are to be withheld, <b>false</b> otherwise.
     */
    public boolean isTaxGlobalOptionWithhold() {

        return FareAdditionManagementEnum.WITHHOLD.equals((m_taxPref.getGlobalPreference()));
    }

    /**
     * A surcharge global option is managed and must be taken into account.
     * 
     * @return <b>true</b> if a surcharge global option is managed, <b>false</b> otherwise.
     */
    public boolean hasSurchargeGlobalOption() {

        // Unlike taxes, a surcharge preference counts only when it has a global preference. The
        // isSurcharge* methods need m_surchargePref to be non-null.
        return null != m_surchargePref ? m_surchargePref.getGlobalPreference() != null : false;
    }

    /**
     * Every surcharges are exempted.
     * 
     * @return <b>true</b> if every surcharges are to be exempted, <b>false</b> otherwise.
     */
    public boolean isSurchargeExempt() {

        return FareAdditionManagementEnum.EXEMPT.equals((m_surchargePref.getGlobalPreference()));
    }

    /**
     * Every surcharges are included.
     * 
     * @return <b>true</b> if every surcharges are to be included, <b>false</b> otherwise.
     */
    public boolean isSurchargeInclude() {

        return FareAdditionManagementEnum.INCLUDE.equals((m_surchargePref.getGlobalPreference()));
    }

    /**
     * Every surcharges are withheld.
     * 
     * @return <b>true</b> if every surcharges are to be withheld, <b>false</b> otherwise.
     */
    public boolean isSurchargeWithhold() {

        return FareAdditionManagementEnum.WITHHOLD.equals((m_surchargePref.getGlobalPreference()));
    }

    /**
     * Get the number of requested fare restrictions.
     * 
     * @return the number of requested fare restrictions.
     */
    public int getNumberOfFareRestrictions() {

        return null != m_fareRestrictions ? m_fareRestrictions.length : 0;
    }

    /**
     * Get the requested fare restriction.
     * 
     * @param restrictionIndex
     *            the index of the restrictionIndex to get type from.
     * @return the requested fare restriction, null if it is not specified.
     */
    public RateRestrictionEnum getFareRestriction(int restrictionIndex) {

        // Valid only for indices below getNumberOfFareRestrictions(). When no fare selection was
        // read, the array is null.
        return (RateRestrictionEnum) m_fareRestrictions[restrictionIndex].getOne();
    }

    /**
     * Indicates wether a fare restriction has an amount and/or percentage qualification.
     * 
     * @param restrictionIndex
     *            the index of the restrictionIndex to get type from.
     * @return <b>true</b> if the fare restriction is qualified, <b>false</b> otherwise.
     */
    public boolean isFareRestrictionQualified(int restrictionIndex) {

        // Plain restrictions store the enum as the second half too, so this is true only for
        // entries built from qualified restrictions.
        return m_fareRestrictions[restrictionIndex].getSecond() instanceof RateRestrictionQualified;
    }

    /**
     * Get the additional amount qualification associated to the fare restriction.
     * 
     * @param restrictionIndex
     *            the index of the restrictionIndex to get type from.
     * @return the additional amount qualification associated to the fare restriction.
     */
    public Double getFareRestrictionQualificationAmount(int restrictionIndex) {

        if (isFareRestrictionQualified(restrictionIndex)) {
            return ((RateRestrictionQualified) m_fareRestrictions[restrictionIndex].getSecond()).getAmount();
        }
        else {
            return null;
        }
    }

    /**
     * Get the additional percentage qualification associated to the fare restriction.
     * 
     * @param restrictionIndex
     *            the index of the restrictionIndex to get type from.
     * @return the additional percentage qualification associated to the fare restriction.
     */
    public Double getFareRestrictionQualificationPercentage(int restrictionIndex) {

        if (isFareRestrictionQualified(restrictionIndex)) {
            return ((RateRestrictionQualified) m_fareRestrictions[restrictionIndex].getSecond()).getPercentage();
        }
        else {
            return null;
        }
    }

    /**
     * Get the point of sale (office).
     * 
     * @return the point of sale (office).
     */
    @Override
    public String getPOS() {

        return (null != m_pricingOption ? m_pricingOption.getPointOfSale() : null);
    }

    /**
     * Get the point of ticketing (office).
     * 
     * @return the point of ticketing (office).
     */
    @Override
    public String getPOT() {

        return (null != m_pricingOption ? m_pricingOption.getPointOfTicketing() : null);
    }

    /**
     * Get the ticketing date.
     * 
     * @return the ticketing date.
     */
    public Date getTicketingDate() {

        return (null != m_pricingOption ? m_pricingOption.getTicketingDate() : null);
    }

    /**
     * The tax must be non-null. A tax without an amount gives null. Otherwise its value is turned
     * into a Double.
     */
    private Double getAmountFromTax(Tax tax) {

        return (null != tax.getAmount() ? new Double(tax.getAmount().getValue().doubleValue()) : null);
    }

    /**
     * Get the pricing response type.
     * 
     * @return the pricing response type.
     * @see PriceBookedItineraryRequest#LIST_OF_FARE
     * @see PriceBookedItineraryRequest#LOWEST_FARE
     * @see PriceBookedItineraryRequest#LOWEST_AVAILABLE_FARE
     * @see PriceBookedItineraryRequest#AUTOMATED_FARE_BASIS
     * @see PriceBookedItineraryRequest#UPSELL_FARE
     */
    @Override
    public Integer getPricingResponseType() {

        if (m_pricingOption == null) {
            return null;
        }

        PricingResponseTypeEnum type = m_pricingOption.getPricingResponseType();

        if (type == null) {
            return null;
        }

        if (type.equals(PricingResponseTypeEnum.LIST_OF_FARE)) {

            return LIST_OF_FARE;

        }
        else if (type.equals(PricingResponseTypeEnum.LOWEST_FARE)) {

            return LOWEST_FARE;

        }
        else if (type.equals(PricingResponseTypeEnum.LOWEST_AVAILABLE_FARE)) {

            return LOWEST_AVAILABLE_FARE;

        }
        else if (type.equals(PricingResponseTypeEnum.AUTOMATED_FARE_BASIS)) {

            return AUTOMATED_FARE_BASIS;

        }
        else if (type.equals(PricingResponseTypeEnum.UPSELL_FARE)) {

            return UPSELL_FARE;

        }

        return null;
    }

    /**
     * Get the 2 chars code of the awards publishing carrier whose award fare must be used.
     * 
     * @return the awards publishing carrier code or null if not set.
     */
    @Override
    public String getAwardPublishingCarrier() {

        return m_pricingOption != null ? (m_pricingOption.getAwardPublishingSupplier() != null ? m_pricingOption
                .getAwardPublishingSupplier().getCode() : null) : null;
    }

    /**
     * Tells whether the fares in miles have to be published or not.
     * 
     * @return <b>true</b> the fares in miles have to be published, <b>false</b> otherwise.
     */
    @Override
    public boolean isPricingWithPublishedMiles() {

        return null != m_pricingOption ? RequestedPricingTypeEnum.MILES.equals(m_pricingOption.getRequestedPricingType())
                : false;
    }

    /**
     * @return the isFullyProviderSupported
     */
    public boolean isFullyProviderSupported() {

        // True when at least one segment reported full provider support during construction.
        return isFullyProviderSupported;
    }

    public String getExemptedAirlineTicketingFeeSubType(int feeIndex) {

        Fee fee = exemptedAirlineTicketingFees.get(feeIndex);
        return fee.getSubType().getCode();
    }

    public String getIncludedAirlineTicketingFeeSubType(int feeIndex) {

        Fee fee = includedAirlineTicketingFees.get(feeIndex);
        return fee.getSubType().getCode();
    }

    public int getNumberOfExemptedAirlineTicketingFees() {

        return (exemptedAirlineTicketingFees != null ? exemptedAirlineTicketingFees.size() : 0);
    }

    public int getNumberOfIncludedAirlineTicketingFees() {

        return (includedAirlineTicketingFees != null ? includedAirlineTicketingFees.size() : 0);
    }

    public String getExemptedAirlineOnRequestFeeSubType(int feeIndex) {

        return exemptedAirlineOnRequestFees.get(feeIndex).getSubType().getCode();
    }

    public String getIncludedAirlineOnRequestFeeSubType(int feeIndex) {

        return includedAirlineOnRequestFees.get(feeIndex).getSubType().getCode();
    }

    public int getNumberOfExemptedAirlineOnRequestFees() {

        return (exemptedAirlineOnRequestFees != null ? exemptedAirlineOnRequestFees.size() : 0);
    }

    public int getNumberOfIncludedAirlineOnRequestFees() {

        return (includedAirlineOnRequestFees != null ? includedAirlineOnRequestFees.size() : 0);
    }

    public boolean hasFeeGlobalOption() {

        return hasGlobalFeePreference;
    }

    public boolean isFeeGlobalOptionExempt() {

        // when hasGlobalFeePreference is true, m_feePref is not null
        return hasGlobalFeePreference && m_feePref.getGlobalPreference() != null
                && m_feePref.getGlobalPreference().equals(FareAdditionManagementEnum.EXEMPT);
    }

    public boolean isFeeGlobalOptionInclude() {

        // when hasGlobalFeePreference is true, m_feePref is not null
        return hasGlobalFeePreference && m_feePref.getGlobalPreference() != null
                && m_feePref.getGlobalPreference().equals(FareAdditionManagementEnum.INCLUDE);
    }

    /**
     * Reads the included form-of-payment fees only. When an application condition is present, it
     * must be a CreditCardFeeCondition, or the cast throws.
     */
    public String getCreditCardBinNumber(int feeIndex) {

        Fee fee = includedFormOfPaymentFees.get(feeIndex);
        if (fee.getApplicationCondition() != null) {
            CreditCardFeeCondition ccFee = (CreditCardFeeCondition) fee.getApplicationCondition();
            Integer binNumber = ccFee.getCreditCardBINNumber();
            if (binNumber != null) {
                return binNumber.toString();
            }
        }
        return null;
    }

    public String getExemptedFormOfPaymentFeeSubType(int feeIndex) {

        Fee fee = exemptedFormOfPaymentFees.get(feeIndex);
        return fee.getSubType().getCode();
    }

    public String getIncludedFormOfPaymentFeeSubType(int feeIndex) {

        Fee fee = includedFormOfPaymentFees.get(feeIndex);
        return fee.getSubType().getCode();
    }

    /**
     * Reads the included form-of-payment fees only. When an application condition is present, it
     * must be a FormOfPaymentFeeCondition, or the cast throws.
     */
    public Double getIncludedFormOfPaymentTransactionAmount(int feeIndex) {

        Fee fee = includedFormOfPaymentFees.get(feeIndex);
        if (fee.getApplicationCondition() != null) {
            FormOfPaymentFeeCondition feeCondition = (FormOfPaymentFeeCondition) fee.getApplicationCondition();
            MonetaryAmount amount = feeCondition.getTransactionAmount();
            if (amount != null) {
                return new Double(amount.getValue().doubleValue());
            }
        }
        return null;
    }

    public int getNumberOfExemptedFormOfPaymentFees() {

        return (exemptedFormOfPaymentFees != null ? exemptedFormOfPaymentFees.size() : 0);
    }

    public int getNumberOfIncludedFormOfPaymentFees() {

        return (includedFormOfPaymentFees != null ? includedFormOfPaymentFees.size() : 0);
    }

    /**
     * Null both when there is no fare selection and when it has no override.
     */
    public GlobalDirectionIndicatorEnum getItineraryGlobalDirectionIndicator() {

        // return null if m_fareSelection is null too
        return (m_fareSelection != null ? m_fareSelection.getGlobalDirectionIndicatorOverride() : null);
    }

    public String getDiscountTicketDesignator(int segmentIndex) {

        return null;
    }

    /**
     * Here segmentIndex is a position in the pricing option's segment option list, not in the
     * request segments. Every option at that position must be a PricingSegmentAirOption.
     */
    @Override
    public String getFareBasisCode(int segmentIndex) {

        if (m_pricingOption != null && m_pricingOption.getPricingSegmentOptionsSize() > 0
                && m_pricingOption.getPricingSegmentOptionAt(segmentIndex) != null) {

            return ((PricingSegmentAirOption) m_pricingOption.getPricingSegmentOptionAt(segmentIndex)).getFareBasis();
        }
        else {
            return null;
        }
    }

    /**
     * The index is a position in the segment option list, and the option must be an air option.
     * Its segment needs a provider context with a numeric backend id. Otherwise parsing throws
     * instead of returning null.
     */
    public Integer getFareBasisSegmentId(int segmentIndex) {

        if (m_pricingOption != null && m_pricingOption.getPricingSegmentOptionsSize() > 0
                && m_pricingOption.getPricingSegmentOptionAt(segmentIndex) != null
                && ((PricingSegmentAirOption) m_pricingOption.getPricingSegmentOptionAt(segmentIndex)).getSegment() != null) {

            String segmentIdString = ((PricingSegmentAirOption) m_pricingOption.getPricingSegmentOptionAt(segmentIndex))
                    .getSegment().getProviderContext().getBackendId();
            return Integer.valueOf(segmentIdString);
        }
        else {
            return null;
        }

    }

    public FareBasisRequestElement.FareBasisDateQualifier getFareBasisDateQualifier(int segmentIndex, int dateIndex) {

        return null;
    }

    public Calendar getFareBasisDates(int segmentIndex, int dateIndex) {

        return null;
    }

    public int getNumberOfFareBasisDates(int segmentIndex) {

        return 0;
    }

    public String getPrimaryCode(int segmentIndex) {

        return null;
    }

    public String getTicketDesignator(int segmentIndex) {

        return null;
    }

    /**
     * The index is ignored, and the fare selection's product class must be a RequestedCabin.
     * getNumberOfItineraryCabins still reports 1 when this returns null.
     */
    public AirCabin getItineraryCabin(int cabinIndex) {

        AirCabin airCabin = null;
        RequestedCabin cabin = null;
        if (m_fareSelection != null) {
            cabin = (RequestedCabin) m_fareSelection.getProductClass();
        }

        if (cabin != null) {
            airCabin = cabin.getAirCabin();
        }
        return airCabin;
    }

    public int getNumberOfItineraryCabins() {

        // only one cabin per request
        return 1;
    }

    public Boolean getAllowPricingSolutionBreakdownSplit() {

        Boolean allowPricingSolutionBreakdownSplit = null;
        if (m_pricingOption != null) {
            allowPricingSolutionBreakdownSplit = m_pricingOption.getAllowPricingSolutionBreakdownSplit();
        }
        return allowPricingSolutionBreakdownSplit;
    }

    /**
     * Counts every pricing segment option, including non-air ones and options whose segment was
     * not recognised during construction.
     */
    public int getNumberOfSegmentDiscounts() {

        if (m_pricingOption != null && m_pricingOption.getPricingSegmentOptionsSize() > 0) {
            return m_pricingOption.getPricingSegmentOptionsSize();
        }
        else {
            return 0;
        }
    }

    public String getPrimaryCode() {

        return null;
    }

    public String getFareBasisCode() {

        String globalFareBasis = null;
        if (m_pricingOption != null) {
            globalFareBasis = m_pricingOption.getGlobalFareBasis();
        }
        return globalFareBasis;
    }

    @Override
    public boolean isForcePtc() {

        return false;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryRequest#getCarrierAgreementsCodeAt(int)
     */
    @Override
    public String getCarrierAgreementsCodeAt(int index) {

        return null;
    }

    @Override
    public Integer getNumberOfCarrierAgreements() {

        return -1;
    }

    @Override
    public Boolean hasCarrierAgreement() {

        return false;
    }

    @Override
    public String getCarrierAgreementQualifierAt(int index) {

        return null;
    }

    public Boolean useOldTPCBRQImpl() {
        return m_useOldTPCBRQImpl;
    }

    /**
     * get pricing Type
     * 
     * @return pricing Type
     */
    public Integer getPricingType() {

        if (m_pricingOption != null) {
            RequestedPricingTypeEnum requestedPricingType = m_pricingOption.getRequestedPricingType();

            if (requestedPricingType != null) {

                if (requestedPricingType.equals(RequestedPricingTypeEnum.COMPANION)) {

                    return PricingTypeRequestElement.COMPANION;
                }
                else if (requestedPricingType.equals(RequestedPricingTypeEnum.MILES)) {

                    return PricingTypeRequestElement.MILES;
                }
                else if (requestedPricingType.equals(RequestedPricingTypeEnum.MILESANDCASH)) {

                    return PricingTypeRequestElement.MILESANDCASH;
                }
                else if (requestedPricingType.equals(RequestedPricingTypeEnum.TRANSITIONAL_CERT)) {

                    return PricingTypeRequestElement.TRANSITIONAL_CERT;
                }
                else if (requestedPricingType.equals(RequestedPricingTypeEnum.PROMOTIONAL_CERT)) {

                    return PricingTypeRequestElement.PROMOTIONAL_CERT;
                }
            }
        }

        return null;
    }

    /**
     * Null unless the whole override chain down to the base amount is present.
     */
    public Float getManualOverrideFareAmount() {

        if (null != m_pricingOption && null != m_pricingOption.getManualOverrideFareAmount()
                && null != m_pricingOption.getManualOverrideFareAmount().getAmount()
                && null != m_pricingOption.getManualOverrideFareAmount().getAmount().getBaseAmount()) {
            return m_pricingOption.getManualOverrideFareAmount().getAmount().getBaseAmount();
        }
        else {
            return null;
        }
    }

    @Override
    public boolean isFareFamilyProcessing() {

        return m_isFareFamilyProcessing;
    }

    /**
     * 
     * {@inheritDoc}
     */
    public String getFareFamilyName() {

        String fareFamilyName = null;
        if (m_pricingOption != null) {
            FareDivision fareFamilyDivision = m_pricingOption.getFareFamily();
            if (fareFamilyDivision != null) {
                fareFamilyName = fareFamilyDivision.getIdentifier().getCode();
            }
        }
        return fareFamilyName;
    }

    /**
     * 
     * {@inheritDoc}
     */
    public String getFareFamilyName(int segmentIndex) {

        String fareFamilyName = null;
        if (m_segments.length > segmentIndex) {
            PricingSegmentAirOption pricingOption = m_segments[segmentIndex].pricingOption;
            if (pricingOption != null) {
                FareDivision fareFamilyDivision = pricingOption.getFareFamily();
                if (fareFamilyDivision != null) {
                    fareFamilyName = fareFamilyDivision.getIdentifier().getCode();
                }
            }
        }
        return fareFamilyName;
    }

    @Override
    public boolean isMileageAccrual() {

        return false;
    }

    @Override
    public boolean isCompanion() {

        return false;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public boolean isConvertToMiles() {

        return false;
    }

    @Override
    public String getMilesPublishingCarrier() {

        return null;
    }

    @Override
    public boolean isPricingWithPTCPerSegmentRequested() {

        return false;
    }

    @Override
    public List<String> getFarePatterns() {

        return null;
    }

    @Override
    public List<PricingCustomerSegmentOption> getPricingCustomerSegmentOptionList() {

        return null;
    }

    @Override
    public boolean getBestBuyIndicator() {

        return false;
    }

    @Override
    public boolean getPNRCreateBestBuyIndicator() {

        return false;
    }

    /**
     * Gives "-1" for a traveller with no backend id, since the int reference is turned into text
     * as it stands.
     */
    @Override
    public String getPassengerNumber(int passengerIndex) {

        return String.valueOf(getTravellerRef(passengerIndex));
    }

    @Override
    public String getPassengerType(int passengerIndex) {

        return getTravellerType(passengerIndex);
    }

    public String getRequestedCabin() {

        return null;
    }

    @Override
    public TreeSet getListSegmentDisplayNumber() {

        return null;
    }

    @Override
    public String getTicketDesignator() {

        return null;
    }

    @Override
    public boolean hasFareBreakPoint(int indexSegment) {

        return false;
    }

    @Override
    public boolean getTSTIndicator() {

        return false;
    }

    @Override
    public String getCurrencyCode() {

        return null;
    }

    public String getZapOffAmt() {

        return null;
    }

    public String getZapOffIndicator() {

        return null;
    }

    @Override
    public String getCorporateNumber() {

        return null;
    }

    @Override
    public int getNumberOfRestrictions() {

        return 0;
    }

    @Override
    public String getRestriction(int index) {

        return null;
    }

    @Override
    public boolean isPrivateFares() {

        return false;
    }

    public boolean overrideCurrencyConversion() {

        return false;
    }

    public boolean overrideCurrencySelectionPricing() {

        return false;
    }

    @Override
    public List getCarriers() {

        return null;
    }

    @Override
    public boolean getSendValidatingCarrier() {

        return false;
    }

    @Override
    public String getTourCode() {

        return null;
    }

    @Override
    public String getDiscount() {

        return null;
    }

    @Override
    public String getDiscountType() {

        return null;
    }

    @Override
    public int getNumberOfPassengers() {

        return 0;
    }

    @Override
    public int getPassengerAge(int passengerIndex) {

        return 0;
    }

    @Override
    public CrypticRequest getCrypticRequest() {

        return null;
    }

    @Override
    public String getPseudoCityCode() {

        return null;
    }

    public DataList getCorporateNumberDefinition() {

        return null;
    }

    @Override
    public boolean isCorporateFares() {

        return false;
    }

    @Override
    public int getNumberOfTaxCodes() {

        return 0;
    }

    @Override
    public String getTaxCode(int index) {

        return null;
    }

    @Override
    public boolean isWithholdTaxExemption() {

        return false;
    }

    @Override
    public boolean isExemptionTaxExemption() {

        return false;
    }

    @Override
    public FareAdditionManagementEnum getGlobalTaxOptionType() {

        return null;
    }

    @Override
    public FareAdditionManagementEnum getGlobalSurchargeOptionType() {

        return null;
    }

    public Boolean isInhibitServiceFee() {

        return null;
    }

    @Override
    public boolean isPublishedFares() {

        return false;
    }

    @Override
    public boolean isUnifare() {

        return false;
    }

    @Override
    public boolean isNegotiatedFares() {

        return false;
    }

    @Override
    public int getNumberOfCorporateNumber() {

        return 0;
    }

    @Override
    public String getCorporateNumber(int index) {

        return null;
    }

    public boolean priceOnlyPassengerTypeCode() {

        return false;
    }

    @Override
    public String getCurrencyConversionCode() {

        return null;
    }

    @Override
    public String getCurrencySelectionCode() {

        return null;
    }

    public int getTypeOfCorporateFare() {

        return 0;
    }

    @Override
    public boolean isThereSegmentStopOver(int index) {

        return false;
    }

    /**
     * The index runs over all travellers' discounts laid end to end. For example, with 2, 0 and 3
     * discounts, index 3 skips the first traveller (3 - 2 = 1), passes the second, and lands on
     * the third traveller. An index at or beyond the total returns null. The result is the pax
     * type indicator followed by the passenger number.
     */
    @Override
    public String[] getDiscountPassengerReference(int discountIndex) {

        String[] discountReference = null;
        int remainingIndex = discountIndex;
        int noOfTravellers = getNumberOfTravellers();
        for (int tvlIdx = 0; tvlIdx < noOfTravellers; tvlIdx++) {
            int paxNoOfDiscounts = getNumberOfDiscounts(tvlIdx);
            if (remainingIndex < paxNoOfDiscounts) {
                String passengerNumber = getPassengerNumber(tvlIdx);
                discountReference = new String[] {
                        FareUtil.paxTypeIndicator(getPassengerType(tvlIdx)),
                        (null != passengerNumber ? passengerNumber : "0") };
                break;
            }
            remainingIndex -= paxNoOfDiscounts;
        }
        return discountReference;
    }

    @Override
    public boolean isPassengerCumulativeDiscount(int paxIndex, String discountType, boolean isInfant) {

        return true;
    }

    @Override
    public boolean hasCumulativeDiscount() {

        return false;
    }

    public Set<String> getOBFeesToInclude() {

        return null;
    }

    @Override
    public Set<String> getOBFeesToIncludeForPricing() {

        return null;
    }

    @Override
    public Set<String> getOBFeesToExemptForPricing() {

        return null;
    }

    public Set<String> getOBFeeToExempt() {

        return null;
    }

    public boolean isMilesAndCash() {

        return false;
    }

    @Override
    public boolean isPromotionalCertificate() {

        return false;
    }

    @Override
    public boolean isTransitionalCertificate() {

        return false;
    }

    /**
     * The total matches the range of indices accepted by getDiscountAt and
     * getDiscountPassengerReference.
     */
    @Override
    public int getNumberOfDiscounts() {

        int sum = 0;
        int noOfTravellers = getNumberOfTravellers();
        for (int tvlIdx = 0; tvlIdx < noOfTravellers; tvlIdx++) {
            sum += getNumberOfDiscounts(tvlIdx);
        }
        return sum;
    }

    /**
     * Uses the same end-to-end numbering as getDiscountPassengerReference. With 2, 0 and 3
     * discounts, index 3 returns the second discount code of the third traveller. An out-of-range
     * index returns null.
     */
    @Override
    public String getDiscountAt(int index) {

        String discount = null;
        int remainingIndex = index;
        int noOfTravellers = getNumberOfTravellers();
        for (int tvlIdx = 0; tvlIdx < noOfTravellers; tvlIdx++) {
            int paxNoOfDiscounts = getNumberOfDiscounts(tvlIdx);
            if (remainingIndex < paxNoOfDiscounts) {
                discount = getDiscountCode(tvlIdx, remainingIndex);
                break;
            }
            remainingIndex -= paxNoOfDiscounts;
        }
        return discount;

    }

    @Override
    public int getNumberOfSelectedSegments() {

        return 0;
    }

    @Override
    public int getSelectedSegmentNumberAt(int index) {

        return 0;
    }

    public List<HashMap<String, List<List<CodeDescriptor>>>> getDiscountsBySegmentByCustomer(String segmentID) {

        return null;
    }

    public Map<String, List<HashMap<String, List<List<CodeDescriptor>>>>> getDiscountsBySegmentByCustomer() {

        return null;
    }

    public List<HashMap<String, List<List<CodeDescriptor>>>> getDiscountsByCustomerBySegment(String customerID) {

        return null;
    }

    public Map<String, List<HashMap<String, List<List<CodeDescriptor>>>>> getDiscountsByCustomerBySegment() {

        return null;
    }

    /**
     * Null unless the override amount carries a currency with a code.
     */
    public String getManualOverrideCurrency() {

        if (null != m_pricingOption && null != m_pricingOption.getManualOverrideFareAmount()
                && null != m_pricingOption.getManualOverrideFareAmount().getAmount()
                && null != m_pricingOption.getManualOverrideFareAmount().getAmount().getCurrency()
                && null != m_pricingOption.getManualOverrideFareAmount().getAmount().getCurrency().getCode()) {
            return m_pricingOption.getManualOverrideFareAmount().getAmount().getCurrency().getCode();
        }
        else {
            return null;
        }

    }

    /**
     * Read by initTravellers during construction, so m_isPriceNoPAX must already be set by then.
     */
    public boolean isPriceNoPAX() {

        // no pricing preference means no priceNoPax option
        return Boolean.TRUE.equals(m_isPriceNoPAX);
    }

    public Boolean isPSBOption() {

        return false;
    }

    public int getNumberOfLFCDataMaps() {

        return 0;
    }

    public int getFareClassSegmentId(int dataMapIndex) {

        return 0;
    }

    public List<Integer> getTravellerIdList(int dataMapIndex) {

        return null;
    }

    public String getFareBasisCodeFromLFC(int dataMapIndex) {

        return null;
    }

    @Override
    public int getTravellerTattooForTravellerId(int travellerId) {

        return 0;
    }

    /**
     * A null pax or discount index returns null. Otherwise the traveller must have a discount at
     * that index. Its additional data, when present, must be a DiscountAdditionalData.
     */
    public String getDiscountCountry(Integer paxIndex, Integer discountIndex) {

        if (paxIndex != null && discountIndex != null) {

            CustomerDiscount discount = m_travellers[paxIndex].discounts.get(discountIndex);

            DiscountAdditionalData daAdditionalData = (DiscountAdditionalData) discount.getAdditionalData();
            String countryCode = null;
            if (daAdditionalData != null) {
                DiscountQualificationAdditionalData disQAD = daAdditionalData.getQualificationData();
                if (disQAD != null) {
                    countryCode = disQAD.getCountryCode();
                }
            }
            return countryCode;
        }
        return null;
    }

    public String getDiscountCountry() {
        return null;
    }

    /**
     * Returns the internal list itself, filled once per traveller during construction.
     */
    public List<TravellerOptionsRequest> getTravellerOptions() {

        return travellerOptions;
    }

    public PricingOptionsOverrideRequest getPricingOptionsOverride() {

        return null;
    }

    public String getTicketTypeCode() {
        return null;
    }

    @Override
    public String getValidatingCarrier() {
        return m_pricingOption != null ? (m_pricingOption.getValidatingSupplier() != null ? m_pricingOption
                .getValidatingSupplier().getCode() : null) : null;
    }
}
