/*
 * Collects travellers into groups that share the same pricing codes.
 * TravellerGroupsSamePTCs.addTravellerGroup builds a candidate group from one traveller's pax
 * type, discount codes and cumulative flag. It reuses the first existing group with equal PTCs, or
 * else appends the candidate, and records the traveller's reference number in that group. Callers
 * then read groups through getFirstTravellerGroup and drop them with removeFirstTravellerGroup,
 * which consumes them in order of first appearance.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Groups the travellers that are priced with the same PTCs, so that one pricing block
 * ("/P1,2/RPTC1-PTC2") serves them all.
 */
public final class PTCTravellerGroupHelper
{
    /** Not instantiable */
    private PTCTravellerGroupHelper()
    {
    }

    /**
     * The travellers of one pricing block: same main pax type, same discount codes and same
     * cumulative discount flag.
     */
    public static class TravellerGroupSamePTCs
    {
        /** main pax type of the travellers */
        private final String m_mainPaxType;

        /**
         * discount codes in alphabetical order, then the main pax type for a cumulative discount;
         * the main pax type alone when there is no discount code
         */
        private final Set<String> m_discountCodes = new LinkedHashSet<String>();

        /** true for a cumulative discount */
        private final boolean m_isCumulativeDiscount;

        /** reference numbers of the travellers, in order of addition */
        private final List<Integer> m_travellerIds = new ArrayList<Integer>();

        /**
         * @param mainPaxType main pax type of the travellers
         * @param discountCodes discount codes of the travellers
         * @param isCumulativeDiscount true when the discounts add up with the pax type, which is
         *            then priced as one more code
         */
        TravellerGroupSamePTCs(final String mainPaxType, final String[] discountCodes, final boolean isCumulativeDiscount)
        {
            m_mainPaxType = mainPaxType;
            m_isCumulativeDiscount = isCumulativeDiscount;
            if (discountCodes != null)
            {
                // The TreeSet sorts the codes and drops duplicates, and the LinkedHashSet keeps
                // that sorted order, so YTH, MIL, YTH is stored as MIL, YTH.
                m_discountCodes.addAll(new TreeSet<String>(Arrays.asList(discountCodes)));
            }
            // Example with pax type ADT: codes MIL and YTH with a cumulative discount give MIL,
            // YTH, ADT, and the same codes without it give MIL, YTH. No codes give ADT alone. A
            // null pax type is never added.
            if ((isCumulativeDiscount || m_discountCodes.isEmpty()) && mainPaxType != null)
            {
                m_discountCodes.add(mainPaxType);
            }
        }

        /**
         * @return the main pax type of the travellers of the group
         */
        public String getMainPaxTypeForTheGroup()
        {
            return m_mainPaxType;
        }

        /**
         * @return the codes to price the travellers of the group with
         */
        public Set<String> getTravellerDiscountCodes()
        {
            return Collections.unmodifiableSet(m_discountCodes);
        }

        /**
         * @return the reference numbers (Integer) of the travellers of the group
         */
        public Iterator getTravellerIdsIterator()
        {
            // The iterator cannot remove ids; its elements are the Integer references added by
            // addTravellerGroup.
            return Collections.unmodifiableList(m_travellerIds).iterator();
        }

        /**
         * @return true when a traveller with these PTCs belongs to this group
         */
        boolean hasSamePTCs(final TravellerGroupSamePTCs other)
        {
            // Set equality ignores order, so two groups match whenever their flag, pax type and
            // code sets are equal; a null pax type only matches another null pax type.
            return m_isCumulativeDiscount == other.m_isCumulativeDiscount
                    && (m_mainPaxType == null ? other.m_mainPaxType == null : m_mainPaxType.equals(other.m_mainPaxType))
                    && m_discountCodes.equals(other.m_discountCodes);
        }
    }

    /**
     * The traveller groups of one kind of pricing block, in order of their first traveller.
     */
    public static class TravellerGroupsSamePTCs
    {
        /** groups in order of creation */
        private final List<TravellerGroupSamePTCs> m_groups = new ArrayList<TravellerGroupSamePTCs>();

        /**
         * Adds a traveller to the group of its PTCs, creating the group when it is the first one.
         *
         * @param mainPaxType pax type of the traveller
         * @param discountCodes discount codes of the traveller
         * @param isCumulativeDiscount true for a cumulative discount
         * @param paxIndex reference number of the traveller
         */
        public void addTravellerGroup(final String mainPaxType, final String[] discountCodes, final boolean isCumulativeDiscount,
                final int paxIndex)
        {
            // The candidate is built first because hasSamePTCs compares whole groups, using the
            // normalised code set rather than the raw array.
            final TravellerGroupSamePTCs newGroup = new TravellerGroupSamePTCs(mainPaxType, discountCodes, isCumulativeDiscount);
            TravellerGroupSamePTCs group = null;
            // This is a linear search over all groups, and the first match wins, which keeps the
            // groups in order of first appearance.
            for (final TravellerGroupSamePTCs existing : m_groups)
            {
                if (existing.hasSamePTCs(newGroup))
                {
                    group = existing;
                    break;
                }
            }
            if (group == null)
            {
                group = newGroup;
                m_groups.add(group);
            }
            // Reference numbers accumulate in call order and are not checked for duplicates.
            // Example: ADT traveller 1, CHD traveller 2 and ADT traveller 3 give the group ADT
            // with 1 and 3, then the group CHD with 2.
            group.m_travellerIds.add(paxIndex);
        }

        /**
         * @return the first group, or null when there is none left
         */
        public TravellerGroupSamePTCs getFirstTravellerGroup()
        {
            return m_groups.isEmpty() ? null : m_groups.get(0);
        }

        /**
         * Removes the first group, if any.
         */
        public void removeFirstTravellerGroup()
        {
            // Removing from an empty list does nothing, so callers can loop until
            // getFirstTravellerGroup returns null.
            if (!m_groups.isEmpty())
            {
                m_groups.remove(0);
            }
        }
    }
}
