package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.PTCTravellerGroupHelper;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds the cryptic pax and request sections of a pricing command from one traveller group. Call
 * init, then solveMainPax, then read solveMainPaxRequestSection and solveRemainingPax. buildPax
 * removes traveller groups as it writes them, so solveMainPax works on whatever groups earlier
 * calls left behind.
 */
public class DiscountPaxSolver implements Serializable
{
    static final String TOKEN_HYPHEN_SEPARATOR = "-"; // NOSONAR - PTC enumeration separator

    private static final String TOKEN_SLASH_SEPARATOR = "/"; // NOSONAR - separator token between PAX specification groups

    static final String TOKEN_COMMA_SEPARATOR = ","; // NOSONAR - comma token separator in request section

    private static final String CRYPTIC_REQUEST_INDICATOR = "/R"; // NOSONAR - request section start prefix

    private static final String CRYPTIC_PAX_INDICATOR = "/P"; // NOSONAR - PAX block start prefix

    private static final String CRYPTIC_PAX_MAIN = "/PAX"; // NOSONAR - main PAX tag

    private static final String CRYPTIC_PAX_INFANT_ONLY = "/INF";// NOSONAR - infant only PAX tag

    protected static final String PTC_ADULT = "ADT"; // NOSONAR - adult PTC constant

    protected static final String PTC_INFANT = "INF"; // NOSONAR - infant PTC constant

    static final String TOKEN_PTC_SEPARATOR = "*"; // NOSONAR - prefix of the force PTC indicator in request section

    /**
     * Turned on by initTravellerGroups when any traveller is PRICE_INFANT_ONLY, or is
     * PRICE_WITHOUT_INFANT with an infant. The first shortcut paths of solveMainPax are skipped
     * while this is true.
     */
    boolean m_usePaxPricing = false;

    protected TravellerGroup m_travellerGroup = null;

    protected PTCTravellerGroupHelper.TravellerGroupsSamePTCs m_travellerGroupsPaxOption = null;

    protected PTCTravellerGroupHelper.TravellerGroupsSamePTCs m_travellerGroupsInfOption = null;

    protected PTCTravellerGroupHelper.TravellerGroupsSamePTCs m_travellerGroupsNoOption = null;

    protected boolean m_usePtcDiscount = false;

    /**
     * Only the general path of solveMainPax honours this. The shortcut returns never add the
     * ",*PTC" indicator.
     */
    protected boolean m_forcePTC = false;

    protected boolean m_priceOnlyPaxDomesticItinerary = false;

    protected boolean m_forcePTCAdded = false;

    /**
     * Null until solveMainPax runs, so solveMainPaxRequestSection returns "" before that.
     */
    protected StringBuffer m_mainPaxRequestSection = null;

    /**
     * Additional paxes (eventually with Price Only Pax)
     */
    protected StringBuffer m_remainingPax = null;

    protected String m_mainPaxType = null;

    // obFee should be append in the main request section
    protected String m_obFeesCrypticOptions = null;

    private static final String CRYPTIC_FORCE_PTC_INDICATOR = "PTC"; // NOSONAR

    public DiscountPaxSolver(final TravellerGroup travellerGroup)
    {
        this.m_travellerGroup = travellerGroup;
    }

    public DiscountPaxSolver()
    {
    }

    /**
     * initTravellerGroups runs last and needs the group given to the constructor. With the
     * no-argument constructor the three group lists stay null and buildPax consumes nothing.
     */
    public void init(final boolean forcePTC, final boolean priceOnlyPaxDomesticItinerary, final String obFeesCrypticOptions,
            final boolean usePtcDiscount)
    {
        this.m_forcePTC = forcePTC;
        // A blank or whitespace-only value becomes null, so later code only needs a null check. A
        // non-blank value is kept untrimmed.
        this.m_obFeesCrypticOptions = obFeesCrypticOptions == null || "".equals(obFeesCrypticOptions.trim()) ? null : obFeesCrypticOptions;
        this.m_priceOnlyPaxDomesticItinerary = priceOnlyPaxDomesticItinerary;
        m_usePtcDiscount = usePtcDiscount;
        this.initTravellerGroups();
    }

    /**
     * Solves the main pax part. In fact, it only solves the first Price Only Pax block.
     *
     * NB: it also rebuilds the main request section.
     *
     * @return the pax and request for this section, empty string is possible.
     */
    String solveMainPax()
    {
        // Price-only-pax on a domestic itinerary gives pax "/PAX" and request "/R" or
        // "/R,<obfees>". m_remainingPax is left as it was.
        if (m_priceOnlyPaxDomesticItinerary)
        {
            m_mainPaxRequestSection = new StringBuffer(CRYPTIC_REQUEST_INDICATOR);
            if (m_obFeesCrypticOptions != null)
            {
                m_mainPaxRequestSection.append(TOKEN_COMMA_SEPARATOR);
                m_mainPaxRequestSection.append(m_obFeesCrypticOptions);
            }
            return CRYPTIC_PAX_MAIN;
        }

        final FareOptions fareOptions = m_travellerGroup != null ? m_travellerGroup.getFareOptions() : null;
        // Only the size of this set is used here, to decide whether any discount codes exist.
        final Set ptcsWithoutMainPTCSet = PTCTools.buildSetPtcDiscountCodes(fareOptions, true);

        if (!usePaxPricing())
        {
            // Without discount codes, or with discounts turned off, everything goes into the
            // request section. The pax part and remaining pax are empty.
            if (ptcsWithoutMainPTCSet.size() == 0 || !m_usePtcDiscount)
            {
                m_mainPaxRequestSection = new StringBuffer(CRYPTIC_REQUEST_INDICATOR);
                if (m_obFeesCrypticOptions != null)
                {
                    m_mainPaxRequestSection.append(TOKEN_COMMA_SEPARATOR);
                    m_mainPaxRequestSection.append(m_obFeesCrypticOptions);
                }
                m_remainingPax = new StringBuffer("");
                return "";
            }

            // When every traveller shares the same codes, they are written once for all, e.g.
            // codes X and Y give "/RX-Y,<obfees>".
            if (PTCTools.allTravellersHaveSamePtcDiscountCodes(m_travellerGroup, true))
            {
                m_mainPaxRequestSection = new StringBuffer(CRYPTIC_REQUEST_INDICATOR);
                appendSamePtcAllTravellers(m_mainPaxRequestSection);
                if (m_obFeesCrypticOptions != null)
                {
                    m_mainPaxRequestSection.append(TOKEN_COMMA_SEPARATOR);
                    m_mainPaxRequestSection.append(m_obFeesCrypticOptions);
                }
                m_remainingPax = new StringBuffer("");
                return "";
            }
        }

        // The main PAX section could be modified
        m_mainPaxRequestSection = new StringBuffer();

        final String mainPaxPart = this.buildMainPaxList();
        // From here on the OB fee options have been placed in the main section, and no later block
        // repeats them.
        m_obFeesCrypticOptions = null;

        // Must run after buildMainPaxList, because the first group it consumes is the main block.
        final StringBuffer remainingPaxPart = this.buildMultiPaxCrypticPaxList();
        m_remainingPax = remainingPaxPart;

        return mainPaxPart;
    }

    /**
     * Solve request section. This method is to call after having called method solveMainPax() .
     *
     * @return String: the main request section. Empty string if main section is nothing.
     */
    String solveMainPaxRequestSection()
    {
        String result = "";

        if (m_mainPaxRequestSection != null)
        {
            result = m_mainPaxRequestSection.toString();
        }

        return result;
    }

    /**
     * Get the remaining pax part. Namely all pax and their associated price only pax, except the one in main pax block.
     *
     * @return the pax and request section for the remaining pax specification. Empty string is possible.
     */
    String solveRemainingPax()
    {
        if (m_remainingPax != null && m_remainingPax.length() != 0)
        {
            return (m_remainingPax.toString());
        }

        return "";
    }

    /**
     * Append to the provided buffer the same ptc for all travellers.
     *
     * @param currentBuffer buffer used to store the PAX/PTC
     * @return buffer used
     */
    private StringBuffer appendSamePtcAllTravellers(final StringBuffer currentBuffer)
    {
        // Empty and null codes are dropped first, so index 0 is always the first code written and
        // hyphens only go between codes. An empty list leaves the buffer unchanged.
        List ptcDiscountCodesList = null;
        if (m_travellerGroup != null && m_travellerGroup.getFareOptions() != null)
        {
            final Set ptcDiscountList = PTCTools.buildSetPtcDiscountCodes(m_travellerGroup.getFareOptions(), true);

            ptcDiscountCodesList = new ArrayList<>();

            for (final Iterator iterPTC = ptcDiscountList.iterator(); iterPTC.hasNext();)
            {
                final String discount = (String) iterPTC.next();
                if (discount != null && discount.length() > 0)
                {
                    ptcDiscountCodesList.add(discount);
                }
            }
        }

        if ((ptcDiscountCodesList != null) && (ptcDiscountCodesList.size() > 0))
        {
            for (int i = 0; i < ptcDiscountCodesList.size(); i++)
            {
                final String ptcDiscountCode = (String) ptcDiscountCodesList.get(i);

                if (ptcDiscountCode != null && ptcDiscountCode.length() > 0)
                {
                    if (i != 0)
                    {
                        currentBuffer.append(TOKEN_HYPHEN_SEPARATOR);
                    }
                    currentBuffer.append(ptcDiscountCode);
                }
            }
        }

        return currentBuffer;
    }

    /**
     * Build the pax specification list for multi pax cryptic
     *
     * @return the pax and request
     */
    private StringBuffer buildMultiPaxCrypticPaxList()
    {
        // The same buffer receives both pax and request text, so each block's "/R..." directly
        // follows its "/P..." part. Pax 2 with codes X,Y and a PAX option, then pax 3 with no
        // override, gives "//P2/PAX/RX-Y//P3".
        final StringBuffer paxListBuffer = new StringBuffer();

        // Each call consumes at most one group and returns false only when no list has one left. A
        // "/" follows every consumed group that wrote text.
        int lengthBefore = paxListBuffer.length();
        while (this.buildPax(paxListBuffer, paxListBuffer, false))
        {
            if (paxListBuffer.length() > lengthBefore)
            {
                paxListBuffer.append(TOKEN_SLASH_SEPARATOR);
            }
            lengthBefore = paxListBuffer.length();
        }

        // remove last separator
        if (paxListBuffer.length() > 0)
        {
            paxListBuffer.deleteCharAt(paxListBuffer.length() - 1);
        }

        final String emptyPaxStringTest = TOKEN_SLASH_SEPARATOR;
        // A lone "/" left after trimming means no block wrote any text, so it is reported as no
        // pax.
        if (paxListBuffer.length() == emptyPaxStringTest.length())
        {
            return new StringBuffer("");
        }

        return paxListBuffer;
    }

    /**
     * Build a pax and its request options, such as "/P1,2/PAX" and "/RPTC1-PTC2"
     *
     * @param paxBuffer the stringbuffer to be filled with the PAX indication.
     * @param paxRequestOptionBuffer the stringbuffer to be filled with the request option of the PTCs to override.
     * @param isFirstPax true for the main pax block: no "/" is added at the beginning of an empty pax buffer and the OB fees options are appended to the request option.
     * @return a boolean indicating if a traveller group has been consumed for this pax block. It is useful in multipax and multiple PAX block case.
     */
    private boolean buildPax(final StringBuffer paxBuffer, final StringBuffer paxRequestOptionBuffer, final boolean isFirstPax)
    {

        PTCTravellerGroupHelper.TravellerGroupsSamePTCs travellerGroupsSamePTCs = null;
        PTCTravellerGroupHelper.TravellerGroupSamePTCs travellerGroupSamePTCs = null;

        String paxOption = "";

        // Groups with the PAX option go first, then those with no option, then infant-only groups.
        // Infant-only groups are never consumed on a price-only-pax domestic itinerary.
        if (m_travellerGroupsPaxOption != null && m_travellerGroupsPaxOption.getFirstTravellerGroup() != null)
        {
            travellerGroupsSamePTCs = m_travellerGroupsPaxOption;
            paxOption = CRYPTIC_PAX_MAIN;
        }
        else if (m_travellerGroupsNoOption != null && m_travellerGroupsNoOption.getFirstTravellerGroup() != null)
        {
            travellerGroupsSamePTCs = m_travellerGroupsNoOption;
        }
        else if (m_travellerGroupsInfOption != null && m_travellerGroupsInfOption.getFirstTravellerGroup() != null && !m_priceOnlyPaxDomesticItinerary)
        {
            travellerGroupsSamePTCs = m_travellerGroupsInfOption;
            paxOption = CRYPTIC_PAX_INFANT_ONLY;
        }

        if (travellerGroupsSamePTCs != null)
        {
            travellerGroupSamePTCs = travellerGroupsSamePTCs.getFirstTravellerGroup();

            // A group is written only if it carries a pax option or at least one discount code.
            // Otherwise it is consumed silently.
            if (travellerGroupSamePTCs.getTravellerDiscountCodes() != null
                    && (paxOption.length() > 0 || !travellerGroupSamePTCs.getTravellerDiscountCodes().isEmpty()))
            {
                // Only a non-first block starting an empty buffer gets the extra "/". Later blocks
                // rely on the "/" the caller appends after each group.
                if (!isFirstPax && paxBuffer != null && paxBuffer.length() == 0)
                {
                    paxBuffer.append(TOKEN_SLASH_SEPARATOR);
                }

                if (paxBuffer != null)
                {
                    paxBuffer.append(CRYPTIC_PAX_INDICATOR);

                    // To append comma-separated PAX numbers
                    for (final Iterator travellerIdsIterator = travellerGroupSamePTCs.getTravellerIdsIterator(); travellerIdsIterator.hasNext();)
                    {
                        // Reference numbers are written comma-separated, e.g. travellers 1 and 2
                        // give "/P1,2".
                        final int refNumber = (Integer) travellerIdsIterator.next();
                        paxBuffer.append(refNumber);

                        if (travellerIdsIterator.hasNext())
                        {
                            // Add comma separator before next index or nothing for no next
                            paxBuffer.append(TOKEN_COMMA_SEPARATOR);
                        }
                    }

                    if (m_priceOnlyPaxDomesticItinerary)
                    {
                        paxBuffer.append(CRYPTIC_PAX_MAIN);
                    }

                    paxBuffer.append(paxOption);
                }

                // No request text is written when the group's only code is its main pax type.
                if (hasToOverridePTC(travellerGroupSamePTCs))
                {
                    final Set<String> ptcsList = travellerGroupSamePTCs.getTravellerDiscountCodes();

                    paxRequestOptionBuffer.append(CRYPTIC_REQUEST_INDICATOR);

                    // Convert the PTC type to IATA PassengerTypeCode format
                    final Set<String> ptcs = new LinkedHashSet<>();

                    for (final Iterator<String> it = ptcsList.iterator(); it.hasNext();)
                    {
                        final String ptcFromList = it.next();

                        // Falls back to the raw code when the resolver has no specific one. The
                        // LinkedHashSet keeps first-seen order and merges codes that resolve to
                        // the same value.
                        String ptc = ApiPassengerTypeResolver.getSpecificPaxTypeCode(ptcFromList);
                        if (ptc == null)
                        {
                            ptc = ptcFromList;
                        }
                        ptcs.add(ptc);
                    }

                    for (final Iterator<String> ptcIt = ptcs.iterator(); ptcIt.hasNext();)
                    {
                        paxRequestOptionBuffer.append(ptcIt.next());
                        paxRequestOptionBuffer.append(TOKEN_HYPHEN_SEPARATOR);
                    }
                    // remove last character '-', which will be invalid in request section
                    paxRequestOptionBuffer.deleteCharAt(paxRequestOptionBuffer.length() - 1);

                    // OB fees join the main block only when an override was written. Otherwise
                    // buildMainPaxList adds them after a bare "/R".
                    if (isFirstPax && m_obFeesCrypticOptions != null && m_obFeesCrypticOptions.length() > 0)
                    {
                        paxRequestOptionBuffer.append(TOKEN_COMMA_SEPARATOR);
                        paxRequestOptionBuffer.append(m_obFeesCrypticOptions);
                    }
                }
            }

            // The group is removed even when nothing was written, which guarantees the caller's
            // loop ends.
            travellerGroupsSamePTCs.removeFirstTravellerGroup();
            return true;
        }

        return false;
    }

    /**
     * An override is needed unless the group has no codes, or exactly one code equal to its main
     * pax type. Two or more codes always need one, even if one matches.
     */
    private static boolean hasToOverridePTC(final PTCTravellerGroupHelper.TravellerGroupSamePTCs ptcGroup)
    {
        boolean result = true;

        final Set<String> ptcsList = ptcGroup.getTravellerDiscountCodes();

        if (ptcsList == null || ptcsList.size() <= 0)
        {
            result = false;
        }
        else if (ptcsList.size() == 1)
        {
            final String ptc = ptcsList.iterator().next();
            if (ptc != null && ptc.equals(ptcGroup.getMainPaxTypeForTheGroup()))
            {
                result = false;
            }
        }

        return result;
    }

    /**
     * Build the main pax list, namely the sequence of pax in first PAX block. It also fills the m_mainPaxRequestSection.
     *
     * @return the list of pax, such as "/P1/PAX". Return empty string if main PAX block is empty (no PTC for the traveler).
     */
    protected String buildMainPaxList()
    {
        // Consumes the first traveller group as the main block. Its pax text is returned and its
        // request text goes into m_mainPaxRequestSection.
        final StringBuffer currentBuffer = new StringBuffer();

        this.buildPax(currentBuffer, m_mainPaxRequestSection, true);

        if (m_mainPaxRequestSection == null || m_mainPaxRequestSection.length() == 0)
        {
            // no force main PTC
            m_mainPaxRequestSection.append(CRYPTIC_REQUEST_INDICATOR);
            if (m_obFeesCrypticOptions != null)
            {
                m_mainPaxRequestSection.append(TOKEN_COMMA_SEPARATOR);
                m_mainPaxRequestSection.append(m_obFeesCrypticOptions);
            }
        }

        // Request section
        if (m_forcePTC)
        {
            m_mainPaxRequestSection.append(TOKEN_COMMA_SEPARATOR);
            m_mainPaxRequestSection.append(TOKEN_PTC_SEPARATOR);
            m_mainPaxRequestSection.append(CRYPTIC_FORCE_PTC_INDICATOR);
            m_forcePTCAdded = true;
        }

        return currentBuffer.toString();
    }

    boolean usePaxPricing()
    {
        return this.m_usePaxPricing;
    }

    void setUsePaxPricing(final boolean usePaxPricing)
    {
        this.m_usePaxPricing = usePaxPricing;
    }

    /**
     * Gets the fare options of the traveller group
     *
     * @return the fare options, null if there is no traveller group
     */
    public FareOptions getFareOptions()
    {
        return m_travellerGroup != null ? m_travellerGroup.getFareOptions() : null;
    }

    /**
     * Initialize the different traveller group lists filling the list m_travellerGroupsNoOption, m_travellerGroupsPaxOption and m_travellerGroupsInfOption. It fill also the attribute
     * usePaxPricing.
     */
    private void initTravellerGroups()
    {
        // Without a traveller group, the lists stay null and m_usePaxPricing keeps its value.
        if (this.m_travellerGroup == null)
        {
            return;
        }

        this.m_travellerGroupsNoOption = new PTCTravellerGroupHelper.TravellerGroupsSamePTCs();
        this.m_travellerGroupsPaxOption = new PTCTravellerGroupHelper.TravellerGroupsSamePTCs();
        this.m_travellerGroupsInfOption = new PTCTravellerGroupHelper.TravellerGroupsSamePTCs();

        for (final Iterator travellerIterator = this.m_travellerGroup.iterator(); travellerIterator.hasNext();)
        {
            final Traveller traveller = (Traveller) travellerIterator.next();

            if ((traveller instanceof Infant))
            {
                // A standalone infant is placed only when priced alone. Other standalone infants
                // are not added to any list.
                if ("PRICE_INFANT_ONLY".equals(traveller.getPaxPricingIndicator()))
                {
                    this.addTravellerGroup(traveller, this.m_travellerGroupsInfOption, traveller.getReferenceNumber());
                    this.setUsePaxPricing(true);
                }
            }
            else
            {
                if (this.m_mainPaxType == null)
                {
                    // The main pax type is the type of the first non-infant in group order.
                    this.m_mainPaxType = traveller.getType();
                }

                final NonInfant travellerNonInfant = (NonInfant) traveller;
                final String paxPricingIndicator = travellerNonInfant.getPaxPricingIndicator();
                final int refNumber = travellerNonInfant.getReferenceNumber();

                // The adult and an infant with different PTCs become two blocks: adult in the
                // PAX-option list and infant in the infant-only list, both under the adult's
                // reference number.
                if ("PRICE_ALL".equals(paxPricingIndicator) && travellerNonInfant.getInfant() != null
                        && !PTCTools.haveSamePTCs(travellerNonInfant, travellerNonInfant.getInfant()))
                {
                    this.addTravellerGroup(travellerNonInfant, this.m_travellerGroupsPaxOption, refNumber);
                    this.addTravellerGroup(travellerNonInfant.getInfant(), this.m_travellerGroupsInfOption, refNumber);
                }
                else if ("PRICE_ALL".equals(paxPricingIndicator) && travellerNonInfant.getInfant() != null
                        && PTCTools.haveSamePTCs(travellerNonInfant, travellerNonInfant.getInfant()))
                {
                    // An adult and infant with the same PTCs are priced together as one block
                    // without an option.
                    this.addTravellerGroup(travellerNonInfant, this.m_travellerGroupsNoOption, refNumber);
                }
                else if ("PRICE_INFANT_ONLY".equals(paxPricingIndicator) && travellerNonInfant.getInfant() != null)
                {
                    // Only the infant is added, under the adult's reference number. The adult
                    // itself is not placed in any list.
                    this.addTravellerGroup(travellerNonInfant.getInfant(), this.m_travellerGroupsInfOption, refNumber);
                    this.setUsePaxPricing(true);
                }
                else if (travellerNonInfant.getInfant() == null)
                {
                    this.addTravellerGroup(travellerNonInfant, this.m_travellerGroupsNoOption, refNumber);
                }
                else
                {
                    // An adult with an infant and any other indicator goes to the PAX-option list.
                    // Only PRICE_WITHOUT_INFANT also turns on pax pricing.
                    if ("PRICE_WITHOUT_INFANT".equals(paxPricingIndicator))
                    {
                        this.addTravellerGroup(travellerNonInfant, this.m_travellerGroupsPaxOption, refNumber);
                        this.setUsePaxPricing(true);
                    }
                    else
                    {
                        this.addTravellerGroup(travellerNonInfant, this.m_travellerGroupsPaxOption, refNumber);
                    }
                }
            }
        }
    }

    /**
     * Add the traveller in the list according on different PTC
     *
     * @param traveller traveller to add
     * @param travellerGroups group
     * @param paxIndex reference number of the pax
     */
    private void addTravellerGroup(final Traveller traveller, final PTCTravellerGroupHelper.TravellerGroupsSamePTCs travellerGroups, final int paxIndex)
    {
        if (traveller == null || travellerGroups == null)
        {
            return;
        }

        String ptc = traveller.getType();
        final DiscountInfo discountInfo = PTCTools.getTravellerDiscountInfo(traveller);
        List ptcDiscountList = null;

        if (discountInfo != null)
        {
            ptcDiscountList = discountInfo.getDiscounts();

            // This writes into the traveller's own DiscountInfo. Its type, resolved when possible,
            // becomes its single discount, so a second call finds that discount already present.
            if (ptcDiscountList.isEmpty())
            {
                final String temp = ApiPassengerTypeResolver.getApiPaxType(ptc);
                if (temp != null)
                {
                    ptc = temp;
                }
                discountInfo.addDiscount(new Discount(new CodeDescriptor(ptc)));
            }
        }

        // Travellers of type "ADT" are never marked cumulative.
        final boolean isCumulativeDiscount = PTCTools.isTravellerWithCumulativeDiscount(traveller) && !"ADT".equals(traveller.getType());

        // When the traveller has no DiscountInfo, the group gets an empty code array.
        travellerGroups.addTravellerGroup(ptc, getPTCDiscountCodes(ptcDiscountList), isCumulativeDiscount, paxIndex);
    }

    /**
     * Converts Discount object list to string array
     *
     * @param ptcDiscountList list of discount object
     * @return array of discount code
     */
    private static String[] getPTCDiscountCodes(final List ptcDiscountList)
    {
        // A discount without a type or code becomes "", so the array always has one entry per
        // discount.
        final ArrayList ptcDiscountCodes = new ArrayList();

        if (ptcDiscountList != null)
        {
            for (final Iterator it = ptcDiscountList.iterator(); it.hasNext();)
            {
                final Discount discount = (Discount) it.next();
                if (discount.getType() != null && discount.getType().getCode() != null)
                {
                    ptcDiscountCodes.add(discount.getType().getCode());
                }
                else
                {
                    ptcDiscountCodes.add("");
                }
            }
        }

        return (String[]) ptcDiscountCodes.toArray(new String[ptcDiscountCodes.size()]);
    }

    public String getMainPaxType()
    {
        return m_mainPaxType;
    }

    /**
     * True only after buildMainPaxList ran with force PTC on.
     */
    public boolean getForcePTCAdded()
    {
        return this.m_forcePTCAdded;
    }
}
