package com.dalrotia.ocg.standard.business.farecommon.request;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOption;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusFareRestrictionMapper;
import com.dalrotia.ocg.standard.access.interfaces.fare.CommonPriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.OBFeeSolver;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * Base for pricing requests. Most getters read m_pricingCommandSolver without a null check, so
 * fill must run before them or they throw NullPointerException. Only the discount and
 * cumulative-discount methods check for a missing solver or discount solver and fall back to 0,
 * null or false.
 */
abstract public class CommonPricingRequest extends Request implements CommonPriceItineraryRequestInterface, Serializable
{
    /**
     * Identifier of a serializable class, see {@link Serializable}
     **/
    public static final long serialVersionUID = 1L;
    /**
     * a local variable, to store the information related to point of sale and point of ticketing
     */
    protected com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver.POSPOTsolverInput m_posPotSolverInput = null;

    /**
     * a command solver to get corporate number and information
     */
    protected FareCommandsCommon m_pricingCommandSolver = null;

    /**
     * the object holding the OB fee codes to include or exempt
     */
    protected OBFeeSolver m_obFeeSolver = null;

    /**
     * tattoo numbers of the segments with a forced stop over
     */
    protected Set<Integer> m_setForceStopOver = null;

    /**
     * the itinerary the pricing is requested for
     */
    protected Itinerary m_requestedItinerary;

    /**
     * to fill pricing with its data
     * 
     * @param obFeeSolver
     *            the object holding the ob fee decryptions from the REM elements in the PNR
     * @param fareCommandResolution
     *            pricing cmds solver
     * @param posPotSolverInput
     *            POS/POT solver input
     */
    public void fill(OBFeeSolver obFeeSolver, FareCommandsCommon fareCommandResolution,
                     final com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotSolverInput,
                     final Itinerary requestedItinerary)
    {
        // The itinerary and OB fee solver are stored here; the POS/POT input and command solver
        // are stored by the two-argument fill, which this delegates to.
        m_requestedItinerary = requestedItinerary;
        m_obFeeSolver = obFeeSolver;
        fill(fareCommandResolution, posPotSolverInput);
    }

    /**
     * to intialise the pricing with it incoming data.
     * 
     * @param anHashTableParam
     *            table of input parameters
     * @param acn5PNRInfoParam
     *            the pnr related data
     */
    public abstract void initialize(final DataMap anHashTableParam, final PnrInfo acn5PNRInfoParam);

    /**
     * To fill the pricing request with its necessary informations like the POS / POT, the corporate number, and
     * commands.
     * 
     * @param fareCommandResolution
     *            the commands resolution
     * @param posPotSolverInput
     *            the pos / pot solver input
     */
    public void fill(final FareCommandsCommon fareCommandResolution,
                        final com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotSolverInput)
    {
        // Overwrites any previous values, so a second fill replaces the solver used by every
        // getter.
        m_posPotSolverInput = posPotSolverInput;
        m_pricingCommandSolver = fareCommandResolution;
    }

    /**
     * to get the point of sale used for pricing
     * 
     * @return Point of sale.
     */
    @Override
    public String getPOS()
    {
        // Assumes the solver's fare options are non-null; getPOT and getMilesPublishingCarrier
        // rely on the same.
        return m_pricingCommandSolver.getFareOptions().getPointOfSale();
    }

    /**
     * to get the point of ticketing used for pricing
     * 
     * @return point of ticketing.
     */
    @Override
    public String getPOT()
    {
        return m_pricingCommandSolver.getFareOptions().getPointOfTicketing();
    }

    /**
     * returns the number of corporate number used
     * 
     * @return number of corporate number
     */
    public int getNumberOfCorporateNumber()
    {
        return m_pricingCommandSolver.getNumberOfCorporateNumber();
    }

    /**
     * Returns the corporate number at the given index.
     * 
     * @param index
     *            the number of corporate number
     * 
     * @return id of the corporation
     */
    @Override
    public String getCorporateNumber(final int index)
    {
        return m_pricingCommandSolver.getCorporateNumber(index);
    }

    /**
     * @return true / false for published fares request.
     */
    @Override
    public boolean isPublishedFares()
    {
        return m_pricingCommandSolver.isPublishedFare();
    }

    /**
     * @return true / false for unifare request
     */
    @Override
    public boolean isUnifare()
    {
        return m_pricingCommandSolver.isUniFare();
    }

    /**
     * @return true / false for negocated fares request.
     */
    @Override
    public boolean isNegotiatedFares()
    {
        return m_pricingCommandSolver.isNegoFare();
    }

    /**
     * To copy the PTC in the segment for further pricing
     * 
     * @return true / false for passenger type code pricing
     */
    @Override
    public boolean priceOnlyPassengerTypeCode()
    {
        return m_pricingCommandSolver.isPTC();
    }

    /**
     * @return true if the pricing is requested to fill the corporate miles fields
     */
    public boolean isPricingWithPublishedMiles()
    {
        return m_pricingCommandSolver.isPricingWithPublishedMiles();
    }

    /**
     * @return the awardPublishingCarrier to be used for fare options
     */
    public String getAwardPublishingCarrier()
    {
        return m_pricingCommandSolver.getAwardPublishingCarrier();
    }

    /**
     * To get the number of discount at pax level
     * 
     * @return number of discount pax.
     */
    public int getNumberOfDiscounts()
    {
        int discountNumber = 0;

        if ((m_pricingCommandSolver != null) && (m_pricingCommandSolver.getDiscountPaxSolver() != null))
        {
            // Uses the same fare options and the same true flag as getDiscountAt, so this count
            // bounds the indexes that getDiscountAt accepts.
            discountNumber = PTCTools.buildListPtcDiscountCodes(m_pricingCommandSolver.getDiscountPaxSolver().getFareOptions(), true).size();
        }

        return discountNumber;
    }

    /**
     * to get the discount code for specific index
     * 
     * @param index
     *            counter of discount code
     * @return discount code
     */
    public String getDiscountAt(final int index)
    {
        String discountCode = null;
        // A negative index, a missing solver or a missing discount solver gives null rather than
        // an exception.
        if ((m_pricingCommandSolver != null) && (m_pricingCommandSolver.getDiscountPaxSolver() != null) && (index >= 0))
        {
            // The list is rebuilt on every call, so looping over all discounts rebuilds it once
            // per index.
            final List<String> ptcsList = PTCTools.buildListPtcDiscountCodes(m_pricingCommandSolver.getDiscountPaxSolver().getFareOptions(), true);

            // An index past the end also gives null instead of throwing.
            if (ptcsList.size() > index)
            {
                discountCode = ptcsList.get(index);
            }
        }

        return discountCode;
    }

    /**
     * get the type of corporate agreement used.
     * 
     * @return 1 for corporate fare, 2 for corporate unifare, 0 otherwise
     */
    @Override
    public int getTypeOfCorporateFare()
    {
        int typeOfCorporateFare = 0;
        // Corporate fare is checked first, so when both flags are set the result is 1, never 2.
        if (m_pricingCommandSolver.isCorpoFare())
        {
            typeOfCorporateFare = 1;
        }
        else
        {
            if (m_pricingCommandSolver.isCorpoUnifare())
            {
                typeOfCorporateFare = 2;
            }
        }

        return typeOfCorporateFare;
    }

    /**
     * to get the currency coded options used to convert the tariff into
     * 
     * @return currency conversion code to tariff
     */
    @Override
    public String getCurrencyConversionCode()
    {
        return m_pricingCommandSolver.getFareConversionCurrency();
    }

    /**
     * @return The currency code associated to RP in selection from the FQ or NC entry.
     */
    public String getCurrencySelectionCode()
    {
        return m_pricingCommandSolver.getFareSelectionCurrency();
    }

    /**
     * Gives the passenger reference associated to the discount given in parameter.
     * 
     * @param discountCode
     *            the index of the discount
     * @return the passengerReference
     */
    public String[] getDiscountPassengerReference(final int discountCode)
    {
        String[] paxRef = null;
        // discountCode is an index, not a code. Null is returned when there is no solver, the
        // index is negative, or no traveller is linked to it.
        if ((this.m_pricingCommandSolver != null) && (this.m_pricingCommandSolver.getDiscountPaxSolver() != null) && (discountCode >= 0))
        {
            final TravellerDiscountInfo travellerDiscountInfo =
                PTCTools.getDiscountAssociatedTravellerInfo(this.m_pricingCommandSolver.getDiscountPaxSolver().getFareOptions(),
                                                                                     discountCode, true);
            if (travellerDiscountInfo != null)
            {
                final Traveller traveller = travellerDiscountInfo.getTraveller();
                if (traveller != null)
                {

                    // Infant instances are tagged "INF" and all other travellers "PAX". For
                    // example, a non-infant with tattoo 3 gives {"PAX", "3"}.
                    final String paxIndicator = traveller instanceof Infant ? "INF" : "PAX";
                    paxRef = new String[]{paxIndicator, String.valueOf(traveller.getPassengerTatooReferenceNumber())};
                }
            }
        }

        return paxRef;
    }

    /**
     * isPassengerCumulativeDiscount
     * 
     * @param discountCodeIndex
     *            the passenger index
     * @param passengerCategoryString
     *            the discount type
     * @param amadeusCumulativeCommandNeeded
     *            whether the passenger is an infant
     * @return boolean
     */
    public boolean isPassengerCumulativeDiscount(final int discountCodeIndex, String passengerCategoryString, boolean amadeusCumulativeCommandNeeded)
    {
        boolean b = false;

        if ((m_pricingCommandSolver != null) && (m_pricingCommandSolver.getDiscountPaxSolver() != null))
        {
            // Unlike getDiscountAt, the index is passed on without a range or sign check.
            b = PTCTools.isTravellerWithCumulativeDiscount(m_pricingCommandSolver.getDiscountPaxSolver().getFareOptions(), discountCodeIndex, amadeusCumulativeCommandNeeded);
        }

        return b;
    }

    /**
     * hasCumulativeDiscount
     * 
     * @return boolean
     */
    public boolean hasCumulativeDiscount()
    {

        boolean b = false;

        if ((m_pricingCommandSolver != null) && (m_pricingCommandSolver.getDiscountPaxSolver() != null))
        {
            b = PTCTools.hasTravellerWithCumulativeDiscount(m_pricingCommandSolver.getDiscountPaxSolver().getFareOptions());
        }
        return b;
    }

    /**
     * @param segmentNumber
     *            the segment index
     * @return for a given segment, returns if a segment stop over has been forced.
     */
    public boolean isThereSegmentStopOver(final int segmentNumber)
    {
        boolean segmentStopover = false;
        // getSegmentAt throws IllegalArgumentException for an index with no segment, so an unknown
        // index fails here instead of returning false.
        Segment segment = getSegmentAt(segmentNumber);
        String segTattoo = segment.getTattooNumber();
        // The tattoo must be numeric when a forced-stopover set exists. A non-numeric tattoo makes
        // Integer.parseInt throw NumberFormatException.
        if (segTattoo != null && m_setForceStopOver != null && m_setForceStopOver.contains(Integer.parseInt(segTattoo)))
        {
            segmentStopover = true;
        }
        return segmentStopover;
    }

    /**
     * To get a list of OB fee codes that should be added to the pricing response (TV Qualifier).
     * 
     * @return A list of OB fee codes, or null if there is no OB fee solver.
     */
    public Set<String> getOBFeesToInclude()
    {
        // This and the other OB fee getters return null, not an empty set, when no OB fee solver
        // was given to fill.
        return (m_obFeeSolver != null) ? m_obFeeSolver.getIncludedOBFeeCodes() : null;
    }

    /**
     * To get a list of OB fee codes that should be added to the pricing request (LM qualifier).
     * 
     * @return A list of OB fee codes, or null if there is no OB fee solver.
     */
    public Set<String> getOBFeesToIncludeForPricing()
    {
        return (m_obFeeSolver != null) ? m_obFeeSolver.getIncludedOBFeeCodesForPricing() : null;
    }

    /**
     * To get a list of OB fee codes that should be exempted from pricing (XL qualifier).
     * 
     * @return A list of OB fee code, or null if there is no OB fee solver.
     */
    public Set<String> getOBFeesToExemptForPricing()
    {
        return (m_obFeeSolver != null) ? m_obFeeSolver.getExemptedOBFeeCodesForPricing() : null;
    }

    /**
     * To get a list of OB fee codes that should be exempted from pricing response (XP qualifier).
     * 
     * @return A list of OB fee code, or null if there is no OB fee solver.
     */
    public Set<String> getOBFeeToExempt()
    {
        return (m_obFeeSolver != null) ? m_obFeeSolver.getExemptedOBFeeCodes() : null;
    }

    /**
     * To get the segment at the index, counted over all elements of the requested itinerary
     * 
     * @param index
     *            the index to get the segment
     * @return the segment at the index
     * @throws IllegalArgumentException
     *             if there is no segment at the index
     */
    protected Segment getSegmentAt(final int index)
    {
        if (m_requestedItinerary != null)
        {
            List<Element> elements = m_requestedItinerary.getElements();
            // A null itinerary, null elements or a negative index all fall through to the
            // exception below.
            if (index >= 0 && elements != null)
            {
                // Indexes run across all elements in order. With elements holding 2 and 3
                // segments, index 3 passes the first (counter 2) and lands in the second (counter
                // 5) at local index 3 - 2 = 1.
                int segCounter = 0;
                for (Element element : elements)
                {
                    // Keeps the count before this element so the global index can be turned into
                    // an index inside the element.
                    int tmpSegCounter = segCounter;
                    // An element with zero segments only adds 0 and is never selected.
                    segCounter += element.getNumberOfSegments();
                    if (index < segCounter)
                    {
                        int realIndex = index - tmpSegCounter;
                        return element.getSegment(realIndex);
                    }
                }
            }
        }
        // Reached also when index is at or beyond the total segment count.
        throw new IllegalArgumentException("getSegmentAt(" + index + ") referred to a segment that does not exist, check the method that provided the bad index");
    }

    /**
     * Gives the airline code of the airline whose miles have to be entered on pricing.
     * 
     * @return the airline code
     */
    public String getMilesPublishingCarrier()
    {
        return m_pricingCommandSolver.getFareOptions().getMilesPublishingCarrier();
    }

    /**
     * @return should the pricing be done with ptc's per segment
     */
    public boolean isPricingWithPTCPerSegmentRequested()
    {
        return m_pricingCommandSolver.isPricingWithPTCPerSegmentRequested();
    }

    /**
     * @return the pricing customer segment option list
     */
    public List<PricingCustomerSegmentOption> getPricingCustomerSegmentOptionList()
    {
        FareOptions fareOptions = m_pricingCommandSolver.getFareOptions();
        // Returns null, not an empty list, when the solver has no fare options.
        if (null != fareOptions)
        {
            return fareOptions.getDiscountPerCustomerPerSegmentList();
        }
        else
        {
            return null;
        }
    }

    /**
     * Check if the passenger is an Infant by looking at the passenger type
     * 
     * @param traveller
     *            passenger Information
     * @return true is the passenger is an INF
     */
    public static boolean isInfant(final com.dalrotia.ocg.objectmodel.common.traveller.Traveller traveller)
    {
        boolean isInfant = false;

        // traveller must not be null. A missing type counts as not infant, and the code comparison
        // is case-sensitive.
        CodeDescriptor cdTravellerType = traveller.getType();
        if (cdTravellerType != null)
        {
            isInfant = "INF".equals(cdTravellerType.getCode());
        }

        return isInfant;
    }

    /**
     * @return the value of m_pricingCommandSolver for the field pricingCommandSolver
     */
    public FareCommandsCommon getPricingCommandSolver()
    {
        return m_pricingCommandSolver;
    }

    /**
     * @return null in standard
     */
    public Integer getPricingType()
    {
        // Always null here.
        return null;
    }

    /**
     * Used for construction of a request when different incoming request use the requested itinerary instead the
     * pricingrequest build from PNR
     * 
     * @param itinerary
     */
    public void setRequestedItinerary(Itinerary itinerary)
    {
        this.m_requestedItinerary = itinerary;
    }

    /**
     * To get the forced GDS pricing indicator
     * 
     * @return false in standard
     */
    public boolean isForcedGDSPricing()
    {
        // Always false here.
        return false;
    }

    /**
     * @return
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.CommonPriceItineraryRequestInterface#getNumberOfFareRestrictions()
     */
    @Override
    public int getNumberOfFareRestrictions()
    {
        return m_pricingCommandSolver.getNumberOfRestrictions();
    }

    /**
     * @param restrictionIndex
     * @return restriction ENUM for given index
     */
    @Override
    public RateRestrictionEnum getFareRestriction(int restrictionIndex)
    {
        // The index goes straight to the solver's cryptic restriction, which is then mapped to the
        // enum.
        return AmadeusFareRestrictionMapper.getFareRestrictionEnumFromString(m_pricingCommandSolver.getCrypticRestriction(restrictionIndex));
    }

    /**
     * @return false in standard
     */
    public boolean isFareRestrictionQualified(int restrictionIndex)
    {
        // Always false here, whatever the index.
        return false;
    }

    /**
     * @throws UnsupportedOperationException
     *             always in standard
     */
    public Double getFareRestrictionQualificationAmount(int restrictionIndex) throws UnsupportedOperationException
    {
        // Always throws here; there is no qualification amount in this class.
        throw new UnsupportedOperationException("Method getFareRestrictionQualificationAmount is not supported");
    }

    /**
     * Always throws UnsupportedOperationException here, whatever the index.
     */
    public Double getFareRestrictionQualificationPercentage(int restrictionIndex) throws UnsupportedOperationException
    {
        throw new UnsupportedOperationException("Method getFareRestrictionQualificationPercentage is not supported");
    }
}
