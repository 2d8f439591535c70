/*
 * Carries a ticket-changer reprice request that prices the itinerary with fare classes chosen by
 * the caller, and runs it through a reprice-with-booking-class command. initialize reads fare
 * class overrides, their fare break points and forced stop-over segments from the pricing input
 * data map into two parallel arrays and a set, and the indexed getters read them back; until
 * initialize has run, the getters report zero, null or false. Award, upgrade, carrier agreement,
 * pricing type and manual override values are not stored here but read on each call from the fare
 * options of the inherited pricing command solver. execute builds a new command from the fare
 * context's factory, passes it this request and the verb handler, and wraps the result with the
 * site context.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.request;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithBookingClassCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithBookingClassRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingResponseTypeRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingTypeRequestElement;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.access.RepricingItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.CarrierAgreement;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RepriceWithBookingClassRequest extends CommonInformativeTicketChangerRequest implements
        RepriceWithBookingClassRequestInterface
{
    private static final Logger s_logger = LoggerFactory.getLogger(RepriceWithBookingClassRequest.class);

    public static final long serialVersionUID = 1l;

    /**
     * Parallel to m_listOfFareBasis: slot i holds the FARE_BREAK_POINT flag of fare basis slot i,
     * and a null slot reads as false in isThereFareBreakPoint.
     */
    Boolean[] m_listFareBreakPoint = null;
    /**
     * Fare class codes by 0-based fare basis slot; stays null until initialize finds a fare class
     * list, and slots skipped by a partial override stay null.
     */
    String[] m_listOfFareBasis;
    /**
     * Null unless a fare class list was read: true when the list came from FARE_CONTEXT, otherwise
     * the OVERRIDE_FARE_RULES value of the first pricing option, which may itself be null.
     */
    private Boolean overrideFareRules;

    /**
     * Set only through the constructors; it has no setter.
     */
    private boolean m_isRVDoption = false;

    public RepriceWithBookingClassRequest()
    {
    }

    /**
     * A null flag keeps the default false, so only an explicit true turns the option on.
     */
    public RepriceWithBookingClassRequest(Boolean isRVDoption)
    {
        this();
        if (isRVDoption != null)
        {
            m_isRVDoption = isRVDoption;
        }
    }

    public RepriceWithBookingClassRequest(Boolean isRVDoption, List<Traveller> travellerList)
    {
        this(isRVDoption);
        this.m_listTravellers = travellerList;
    }

    public RepriceWithBookingClassRequest(List<Traveller> travellerList)
    {
        this();
        this.m_listTravellers = travellerList;
    }

    /**
     * Always false here, whereas the lowest-fare request returns true.
     */
    @Override
    public boolean isNoSplitRequested()
    {
        return false;
    }

    /**
     * Creates the set lazily on the first forced stop-over; because it is a set, a segment id
     * listed twice is kept once.
     */
    private void addForceStopOver(Integer segmentId)
    {
        if (m_setForceStopOver == null)
        {
            m_setForceStopOver = new HashSet<Integer>();
        }
        m_setForceStopOver.add(segmentId);
    }

    /**
     * Relies on isPartialFareBasisOverride having already created m_listFareBreakPoint with more
     * than pos slots; the init call only creates an array when none exists and never resizes one.
     */
    private void addFareBreakPointAt(int pos, Boolean isFareBreakPoint)
    {
        this.initListFareBreakPoint(pos);
        m_listFareBreakPoint[pos] = isFareBreakPoint;
    }

    /**
     * Creates the array only once; later calls with another size keep the first array, so the
     * first sizing decides how many slots exist.
     */
    public void initListFareBreakPoint(int numberOfFareBreakPoint)
    {
        if (m_listFareBreakPoint == null)
        {
            m_listFareBreakPoint = new Boolean[numberOfFareBreakPoint];
        }
    }

    /**
     * Same create-once rule as initListFareBreakPoint, for the fare class codes.
     */
    public void initListFareBasis(int numberOfFareBasis)
    {
        if (m_listOfFareBasis == null)
        {
            m_listOfFareBasis = new String[numberOfFareBasis];
        }
    }

    /**
     * Same precondition as addFareBreakPointAt: the fare basis array must already have more than
     * pos slots.
     */
    private void addFareBasisAt(int pos, String fareBase)
    {
        this.initListFareBasis(pos);
        m_listOfFareBasis[pos] = fareBase;
    }

    /**
     * The count is the array length, which in a partial override is the highest PNR_INDEX, so
     * empty slots are included: PNR_INDEX 2 and 5 give 5, with slots 0, 2 and 3 left null.
     */
    @Override
    public int getNumberOfFareBasis()
    {
        if (m_listOfFareBasis == null)
        {
            return 0;
        }
        return m_listOfFareBasis.length;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithBookingClassRequestInterface#getFareBasisAt(int)
     */
    @Override
    public String getFareBasisAt(int fareBasisIndex)
    {
        // An index at or past the length and an uninitialised array both give null, the same
        // result as an empty slot.
        if (m_listOfFareBasis != null && fareBasisIndex < m_listOfFareBasis.length)
        {
            return m_listOfFareBasis[fareBasisIndex];
        }
        else
        {
            return null;
        }
    }

    @Override
    public boolean isThereSegmentStopOver(int segmentId)
    {
        // Segment ids come from SEGMENT_ID in LIST_FORCE_STOP_OVER; with no such list the set
        // stays null and every segment reports no stop-over.
        if (m_setForceStopOver != null && m_setForceStopOver.contains(segmentId))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean isThereFareBreakPoint(int fareBasisIndex)
    {
        boolean isThereFBP = false;
        if (m_listFareBreakPoint != null && fareBasisIndex < m_listFareBreakPoint.length)
        {
            // A null slot, from a PNR_INDEX that was never given or from a missing
            // FARE_BREAK_POINT, counts as no break point.
            Boolean isThereFBPDM = m_listFareBreakPoint[fareBasisIndex];
            isThereFBP = isThereFBPDM != null ? isThereFBPDM : false;
        }
        return isThereFBP;
    }

    @Override
    public boolean isRVDoption()
    {
        return m_isRVDoption;
    }

    /**
     * Each entry's position is its 1-based PNR_INDEX on a partial override (entries without one are
     * skipped), and its order in the list otherwise. The stored position is that index minus 1. For example, PNR_INDEX 3 fills
     * slot 2.
     */
    void addFareBasis(DataList listFareBasis)
    {
        // Also sizes the fare basis and fare break point arrays
        boolean isPartialOverride = isPartialFareBasisOverride(listFareBasis);
        // Without a partial override, entry n (0-based) lands in slot n, since fareBasisIndex is n
        // + 1 and the store subtracts 1.
        for (int segmentIndex = 0; segmentIndex < listFareBasis.size(); segmentIndex++)
        {
            DataMap fareBasis = listFareBasis.getDataMapAt(segmentIndex);
            String fareBasisCode = fareBasis.getString("FARE_CLASS");
            Boolean hasFareBreakPoint = fareBasis.getBoolean("FARE_BREAK_POINT");
            int fareBasisIndex = segmentIndex + 1;
            if (isPartialOverride)
            {
                Integer pnrIndex = fareBasis.getInteger("PNR_INDEX");
                if (pnrIndex == null)
                {
                    // In a partial override, entries without a PNR_INDEX value are dropped, and
                    // when two entries share a PNR_INDEX the later one overwrites the slot.
                    continue;
                }
                fareBasisIndex = pnrIndex;
            }
            addFareBasisAt(fareBasisIndex - 1, fareBasisCode);
            addFareBreakPointAt(fareBasisIndex - 1, hasFareBreakPoint);
        }
    }

    /**
     * Check if the FareClass override is partial (the user did not override all its booked and flown segments).
     *
     * @param listFareBasis from the Air_Pricing_Input command.
     * @return true if it is a partial override.
     */
    boolean isPartialFareBasisOverride(DataList listFareBasis)
    {
        boolean isPartial = false;
        int maxIndex = -1;
        if (listFareBasis != null)
        {
            Iterator<DataMap> itFareBasisDM = listFareBasis.iterator();
            while (itFareBasisDM.hasNext())
            {
                DataMap fareBasisDM = itFareBasisDM.next();
                // A single entry carrying the PNR_INDEX key makes the whole list partial, even if
                // that key's value is null.
                if (fareBasisDM != null && fareBasisDM.isThere("PNR_INDEX"))
                {
                    isPartial |= true;
                    Integer index = fareBasisDM.getInteger("PNR_INDEX");
                    if (index != null && index > maxIndex)
                    {
                        maxIndex = index;
                    }
                }
            }
        }

        // With PNR_INDEX values the arrays get the highest index as length, e.g. indexes 1 and 4
        // give 4 slots; otherwise, including when every PNR_INDEX value is null, they get one slot
        // per list entry. A null list creates nothing.
        if (maxIndex > 0)
        {
            initListFareBasis(maxIndex);
            initListFareBreakPoint(maxIndex);
        }
        else if (listFareBasis != null)
        {
            int numberOfFareBasis = listFareBasis.size();
            initListFareBasis(numberOfFareBasis);
            initListFareBreakPoint(numberOfFareBasis);
        }
        return isPartial;
    }

    /**
     * Reads the fare class overrides and the forced stop-overs from the pricing input.
     */
    @Override
    public void initialize(DataMap airPricingInputDataMap, PnrInfo pnrInfo)
    {
        super.initialize(airPricingInputDataMap, pnrInfo);
        // FARE_CONTEXT takes precedence: when it is present, LIST_PRICING_OPTIONS is not read at
        // all, even if FARE_CONTEXT holds no LIST_FARE_CLASS.
        if (airPricingInputDataMap.getDataMap("FARE_CONTEXT") != null)
        {
            DataList listFareBasis = airPricingInputDataMap.getDataMap("FARE_CONTEXT").getAsDataList("LIST_FARE_CLASS");
            if (listFareBasis != null)
            {
                addFareBasis(listFareBasis);
                // The fare rules override is switched on whenever the FARE_CONTEXT list is used;
                // no flag is read from the input in this branch.
                this.overrideFareRules = true;
            }
        }
        else
        {
            DataList listPricingOptions = airPricingInputDataMap.getDataList("LIST_PRICING_OPTIONS");
            if (listPricingOptions != null)
            {
                // Only the first pricing option map is read; any further entries of
                // LIST_PRICING_OPTIONS are ignored.
                DataList listFareClass = listPricingOptions.getFirstDataMap().getDataList("LIST_FARE_CLASS");
                Boolean faringByFareClassNeeded = listPricingOptions.getFirstDataMap().getBoolean(
                        "FARING_BY_FARECLASS_NEEDED");

                // A missing FARING_BY_FARECLASS_NEEDED counts as true; only an explicit false
                // skips the fare class override.
                if (listFareClass != null && (faringByFareClassNeeded == null || faringByFareClassNeeded))
                {
                    addFareBasis(listFareClass);
                    this.overrideFareRules = listPricingOptions.getFirstDataMap().getBoolean("OVERRIDE_FARE_RULES");
                }
            }
        }

        // Forced stop-overs are read from the top-level map whichever source supplied the fare
        // classes; an entry without SEGMENT_ID adds a null element to the set.
        if (airPricingInputDataMap.getAsDataList("LIST_FORCE_STOP_OVER") != null)
        {
            DataList listForceStopOver = airPricingInputDataMap.getAsDataList("LIST_FORCE_STOP_OVER");
            if (listForceStopOver != null && listForceStopOver.size() > 0)
            {
                for (int segmentIdIndex = 0; segmentIdIndex < listForceStopOver.size(); segmentIdIndex++)
                {
                    DataMap forceStopOver = listForceStopOver.getDataMapAt(segmentIdIndex);
                    addForceStopOver(forceStopOver.getInteger("SEGMENT_ID"));
                }
            }
        }
    }

    @Override
    public Response execute(FareContext fareContext)

    throws CommandException
    {
        s_logger.info("execute(FareContext fareContext)");
        // A new command is taken from the factory on every call, so no command state carries over
        // between executions.
        RepriceWithBookingClassCommand command = fareContext.getFareCommandFactory()
                .newRepriceWithBookingClassCommand();
        RepriceItineraryResponse response = command.execute(this, fareContext
                .getVerbHandler());
        return new RepricingItineraryTripResponse(fareContext.getSiteContext(),
                response);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithBookingClassRequestInterface#isAward()
     */
    @Override
    public boolean isAward()
    {
        // Award means pricing with published miles; without a solver or fare options the result is
        // false.
        if (this.m_pricingCommandSolver != null && this.m_pricingCommandSolver.getFareOptions() != null)
        {
            return this.m_pricingCommandSolver.getFareOptions().isPricingWithPublishedMiles();
        }
        return false;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithBookingClassRequestInterface#isUpgrade()
     */
    @Override
    public boolean isUpgrade()
    {
        // Each link of the solver, fare options and reprice options chain is null-checked; any
        // missing one gives false.
        if (this.m_pricingCommandSolver != null && this.m_pricingCommandSolver.getFareOptions() != null
                && this.m_pricingCommandSolver.getFareOptions().getRepriceOptions() != null)
        {
            return this.m_pricingCommandSolver.getFareOptions().getRepriceOptions().getIsUpgrade();
        }
        return false;
    }

    @Override
    public String getCarrierAgreementsCodeAt(int index)
    {

        // The index must be below the agreement count; a larger index gives null.
        if (this.hasCarrierAgreement() && index < this.getNumberOfCarrierAgreements())
        {
            return this.m_pricingCommandSolver.getFareOptions().getCarrierAgreements().get(index).getCompanyCode();
        }
        return null;
    }

    @Override
    public Integer getNumberOfCarrierAgreements()
    {
        if (this.hasCarrierAgreement())
        {
            return this.m_pricingCommandSolver.getFareOptions().getCarrierAgreements().size();
        }
        return 0;
    }

    /**
     * Unlike the other option accessors, this reads the solver and its fare options without a null
     * check, so both must be set before it, or either agreement getter that calls it, is used.
     */
    @Override
    public Boolean hasCarrierAgreement()
    {
        List<CarrierAgreement> carrierAgreements = this.m_pricingCommandSolver.getFareOptions().getCarrierAgreements();
        return carrierAgreements != null && carrierAgreements.size() > 0;
    }

    public String getCarrierAgreementQualifierAt(int index)
    {
        if (this.hasCarrierAgreement() && index < this.getNumberOfCarrierAgreements())
        {
            return this.m_pricingCommandSolver.getFareOptions().getCarrierAgreements().get(index).getQualifier();
        }
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithBookingClassRequestInterface#getOBFeesToIncludeForPricing()
     */
    @Override
    public Set<String> getOBFeesToIncludeForPricing()
    {
        // Always null here, as is the exempt list below.
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithBookingClassRequestInterface#getOBFeesToExemptForPricing()
     */
    @Override
    public Set<String> getOBFeesToExemptForPricing()
    {
        return null;
    }

    public Integer getPricingResponseType()
    {
        if (this.m_pricingCommandSolver != null && this.m_pricingCommandSolver.getFareOptions() != null)
        {
            // Maps the fare options enum to the request element constant; any other value, or
            // none, gives null.
            PricingResponseTypeEnum type = this.m_pricingCommandSolver.getFareOptions().getPricingResponseType();
            if (type != null)
            {
                if (type.equals(PricingResponseTypeEnum.AUTOMATED_FARE_BASIS))
                {
                    return PricingResponseTypeRequestElement.AUTOMATED_FARE_BASIS;
                }
                else if (type.equals(PricingResponseTypeEnum.NO_AUTOMATED_FARE_BASIS))
                {
                    return PricingResponseTypeRequestElement.NO_AUTOMATED_FARE_BASIS;
                }
            }
        }
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithBookingClassRequestInterface#getManualOverrideFareAmount()
     */
    @Override
    public Float getManualOverrideFareAmount()
    {
        // Null when there is no solver or fare options; otherwise whatever amount the fare options
        // hold.
        if (this.m_pricingCommandSolver != null && this.m_pricingCommandSolver.getFareOptions() != null)
        {
            return this.m_pricingCommandSolver.getFareOptions().getManualOverrideFareAmount();
        }
        return null;
    }

    @Override
    public Integer getPricingType()
    {
        if (this.m_pricingCommandSolver != null && this.m_pricingCommandSolver.getFareOptions() != null)
        {
            Set<RedemptionOption> redemptionOption = this.m_pricingCommandSolver.getFareOptions().getRedemptionOption();
            if (redemptionOption != null)
            {
                // When several redemption options are present, CONVERSION takes precedence over
                // PROMO_CERT, which takes precedence over TRANS_CERT; a set holding none of them
                // gives null.
                if (redemptionOption.contains(RedemptionOption.CONVERSION))
                {
                    return PricingTypeRequestElement.MILESANDCASH;

                }
                else if (redemptionOption.contains(RedemptionOption.PROMO_CERT))
                {
                    return PricingTypeRequestElement.PROMOTIONAL_CERT;
                }
                else if (redemptionOption.contains(RedemptionOption.TRANS_CERT))
                {
                    return PricingTypeRequestElement.TRANSITIONAL_CERT;
                }
            }
        }
        return null;
    }

    @Override
    public boolean isMilesAndCash()
    {
        Integer pricingType = this.getPricingType();
        // A null pricing type compares unequal, so a request with no matching redemption option
        // gives false; the two certificate checks below behave the same way.
        return PricingTypeRequestElement.MILESANDCASH.equals(pricingType);
    }

    @Override
    public boolean isPromotionalCertificate()
    {
        Integer pricingType = this.getPricingType();
        return PricingTypeRequestElement.PROMOTIONAL_CERT.equals(pricingType);
    }

    @Override
    public boolean isTransitionalCertificate()
    {
        Integer pricingType = this.getPricingType();
        return PricingTypeRequestElement.TRANSITIONAL_CERT.equals(pricingType);
    }

    /**
     * All four discount lookups return null for this request.
     */
    public List<HashMap<String, List<List<CodeDescriptor>>>> getDiscountsBySegmentByCustomer(String segmentID)
    {
        return null;
    }

    public Map<String, List<HashMap<String, List<List<CodeDescriptor>>>>> getDiscountsBySegmentByCustomer()
    {

        return null;
    }

    public List<HashMap<String, List<List<CodeDescriptor>>>> getDiscountsByCustomerBySegment(String customerID)
    {
        return null;
    }

    public Map<String, List<HashMap<String, List<List<CodeDescriptor>>>>> getDiscountsByCustomerBySegment()
    {
        return null;
    }

    @Override
    public Boolean isOverrideFareRules()
    {
        // Returns null when initialize read no fare class list.
        return overrideFareRules;
    }

    /**
     * @return {@link RepriceWithBookingClassRequestInterface#getManualOverrideCurrency()}
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithBookingClassRequestInterface#getManualOverrideCurrency()
     */
    @Override
    public String getManualOverrideCurrency()
    {
        // Null when there is no solver or fare options; otherwise the currency code the fare
        // options hold.
        if (this.m_pricingCommandSolver != null && this.m_pricingCommandSolver.getFareOptions() != null)
        {
            return this.m_pricingCommandSolver.getFareOptions().getManualOverrideCurrencyCode();
        }
        return null;
    }

}
