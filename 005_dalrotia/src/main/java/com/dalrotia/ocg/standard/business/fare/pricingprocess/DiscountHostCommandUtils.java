package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A collection of utility methods for generating host commands.
 *
 */
class DiscountHostCommandUtils {

    /**
     * Collects the discounts of each traveller of the given
     * <code>TravellerGroup</code> and puts them into the specified
     * <code>Map</code>s according to their assigned traveller IDs.
     * Traveller IDs are assigned first if none is set.
     *
     * @param travellerGroup the <code>TravellerGroup</code> containing the travellers
     * @param pricingCommandSolver the pricing command solver to ask about discounts and Private fares
     * @param passengerDiscountsInfant <code>Map</code> to store infant discounts
     * @param passengerDiscountsNonInfant <code>Map</code> to store non-infant discounts
     */
    static void fillDiscounts(TravellerGroup travellerGroup, FareCommandsCommon pricingCommandSolver,
            Map passengerDiscountsInfant, Map passengerDiscountsNonInfant) {

        // Traveller IDs are assigned when none is above 0. The discount maps are then keyed by
        // those IDs.
        int travellerIndex = 0;
        boolean hasPTCDiscountCodes = PTCTools.getNumberPtcDiscountCodes(travellerGroup , true) > 0;

        // If TravellerId is not set on travellers, then assign a travellerId to each traveller
        int maxTravellerId = -1;
        for (Iterator travellerIterator = travellerGroup.iterator();
                travellerIterator.hasNext();) {
            Traveller currentTraveller = (Traveller)travellerIterator.next();
            if (currentTraveller != null) {
                if (currentTraveller.getTravellerId() > maxTravellerId)
                    maxTravellerId = currentTraveller.getTravellerId();
            }
        }
        // Numbering runs only when no traveller has an ID of at least 1. It starts at 1 in group
        // order and covers non-infants only.
        if (maxTravellerId < 1) {
            maxTravellerId = 1;
            for (Iterator travellerIterator = travellerGroup.
                     iterator(); travellerIterator.hasNext();) {
                Traveller currentTraveller = (Traveller) travellerIterator.
                                             next();
                if (currentTraveller instanceof NonInfant) {
                    currentTraveller.setTravellerId(maxTravellerId++);
                    // An infant gets the same ID as its carrying non-infant. This is why infant
                    // discounts go into a separate map.
                    if (((NonInfant) currentTraveller).getInfant() != null) {
                        ( ( NonInfant) currentTraveller).getInfant().
                                setTravellerId(currentTraveller.getTravellerId());
                    }
                }
            }
        }

        for (Iterator travellerIterator = travellerGroup.iterator();
                travellerIterator.hasNext();) {
            Traveller traveller = (Traveller)travellerIterator.next();

            List <Discount> listDiscount = null;
            // Without a solver or discount pax solver, the traveller starts with an empty discount
            // list.
            if (pricingCommandSolver != null && pricingCommandSolver.
                    m_discountPaxSolver !=
                    null) {
                listDiscount = PTCTools.getDiscountListOfTraveller(
                        pricingCommandSolver.m_discountPaxSolver.getFareOptions(),
                        traveller.getTravellerId(),
                        traveller instanceof Infant);
            } else {
                listDiscount = new ArrayList <Discount> ();
            }

            // The Private Fare Indicator is added as a discount only when no PTC discount codes
            // exist in the group.
            if (pricingCommandSolver != null && pricingCommandSolver.isPrivateFare() && !hasPTCDiscountCodes) {
                // The discount lookup may return null, so a list is created before the indicator
                // is added.
                if (listDiscount == null){
                    listDiscount = new ArrayList <Discount> ();
                }
                String pfi = pricingCommandSolver.getPrivateFareIndicator();
                CodeDescriptor cd = new CodeDescriptor(pfi);

                // add to the list the Private Fare Indicator discount
                listDiscount.add(new Discount(cd));
            }

            // Only non-empty lists are stored, so callers get null for a traveller without
            // discounts. A later traveller with the same ID replaces an earlier entry.
            if (listDiscount != null && listDiscount.size() > 0) {
                if (traveller instanceof Infant) {
                    passengerDiscountsInfant.put(
                            traveller.getTravellerId(),
                            listDiscount);
                } else {
                    passengerDiscountsNonInfant.put(
                            traveller.getTravellerId(),
                            listDiscount);
                }
            }

            travellerIndex++;
        }
    }

    /**
     * Appends the passenger type code followed by the codes of its discounts.
     *
     * @param sb the buffer to append to
     * @param ptc the passenger type code
     * @param ptcDiscounts the discounts of the passenger, may be null
     */
    static void addHostCommandPaxData(StringBuffer sb, String ptc,
            List ptcDiscounts) {
        sb.append(ptc);

        // Null discounts and discounts without a type are skipped. Each code written is preceded
        // by one space.
        if (ptcDiscounts != null && ptcDiscounts.size() > 0) {
            for (int i = 0; i < ptcDiscounts.size(); i++) {
                Discount discount = (Discount) ptcDiscounts.get(i);
                if (discount != null && discount.getType() != null) {
                    sb.append(" ");
                    sb.append(discount.getType().getCode());
                }
            }
        }
    }

}
