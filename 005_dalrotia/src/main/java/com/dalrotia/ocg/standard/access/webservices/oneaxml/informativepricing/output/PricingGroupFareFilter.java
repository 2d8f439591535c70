/*
 * Works in two passes over the response's live list of pricing groups. The first pass finds, for
 * each passenger set, the matching group with the lowest total. The second keeps every group whose
 * passenger set has no winner, or that is the winner itself. The list is then trimmed in place, so
 * the response and everything reading it see the result.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.output;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MonetaryAmountInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketInterface;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps, for each set of passengers, the cheapest pricing group whose fares match the fare
 * patterns, and drops the other groups of these passengers.
 */
public class PricingGroupFareFilter {

    private final PricingGroupFareMatcher m_matcher;

    /**
     * @param matcher
     *            the matcher of the fare patterns
     */
    public PricingGroupFareFilter(PricingGroupFareMatcher matcher) {
        m_matcher = matcher;
    }

    /**
     * Passengers that no matching group prices keep all their groups.
     *
     * @param response
     *            the response to filter in place
     * @return false when no pricing group matches the fare patterns
     */
    public boolean filterLowestGroupFromResponse(InformativePricingFunctionalResponse response) {
        // For example, take groups A (passengers 1/2, total 300, matching), B (1/2, 250,
        // matching), C (1/2, 200, not matching) and D (3, 100, not matching). B wins for 1/2, so A
        // and C are dropped, B and D are kept, and true is returned.
        List<TicketInterface> groups = response.getPricingGroups();
        Map<String, TicketInterface> lowestByPassengers = new HashMap<String, TicketInterface>();
        for (TicketInterface group : groups) {
            if (m_matcher.matches(group)) {
                String passengers = getPassengers(group);
                TicketInterface lowest = lowestByPassengers.get(passengers);
                // Only a strictly lower total replaces the current winner, so on equal totals the
                // group met first is kept.
                if (lowest == null || getTotal(group).compareTo(getTotal(lowest)) < 0) {
                    lowestByPassengers.put(passengers, group);
                }
            }
        }
        // When nothing matches, the list is left untouched.
        if (lowestByPassengers.isEmpty()) {
            return false;
        }
        List<TicketInterface> kept = new ArrayList<TicketInterface>();
        for (TicketInterface group : groups) {
            TicketInterface lowest = lowestByPassengers.get(getPassengers(group));
            if (lowest == null || lowest == group) {
                kept.add(group);
            }
        }
        groups.retainAll(kept);
        return true;
    }

    private static String getPassengers(TicketInterface group) {
        // The key joins the passenger references in the group's order, each followed by '/'.
        // Groups that list the same passengers in another order therefore get different keys.
        StringBuilder passengers = new StringBuilder();
        for (int i = 0; i < group.getNumberOfPassengers(); i++) {
            passengers.append(group.getPassenger(i).getReference()).append('/');
        }
        return passengers.toString();
    }

    /** A group without a total counts as the dearest. */
    private static BigDecimal getTotal(TicketInterface group) {
        MonetaryAmountInterface total = group.getPricePerPassenger() == null ? null
                : group.getPricePerPassenger().getTotalFareIncludingTaxesAndFees();
        if (total == null || total.getAmount() == null) {
            // Long.MAX_VALUE as the total makes such a group lose to any priced one; it still wins
            // when it is the only matching group of its passengers.
            return BigDecimal.valueOf(Long.MAX_VALUE);
        }
        return total.getAmount();
    }
}
