/*
 * Pairs a set of travellers with a list of customer discounts, so that one object says which
 * discounts apply to which travellers. Both collections stay null until the first add or a setter
 * call. The add methods create them lazily, and the add and remove methods reject a null argument
 * with IllegalArgumentException.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.process;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Description: It maintains map of customer discount values and traveller list for which it should be applied.
 * Corresponding setter and getter functions are added for access to the contents
 */
public class TravellerDiscountMapper {
    /**
     * A Set, so adding a traveller already present (by its equals and hashCode) keeps a single
     * entry.
     */
    private Set<Traveller> travellers;
    private List<CustomerDiscount> discounts;

    public Set<Traveller> getTravellers() {
        return this.travellers;
    }

    /**
     * Stores the caller's set reference, so later addTraveller calls change that same set.
     */
    public void setTravellers(Set<Traveller> traveller) {
        this.travellers = traveller;
    }

    public void addTraveller(Traveller traveller) {
        if (traveller == null) {
            throw new IllegalArgumentException("Traveller Object passed to TravellerDiscountMapper.addTraveller is null");
        }

        // Lazy creation lets callers add without calling setTravellers first.
        if (this.travellers == null) {
            travellers = new HashSet<Traveller>();
        }
        this.travellers.add(traveller);
    }

    public void removeTraveller(Traveller traveller) {
        if (traveller == null) {
            throw new IllegalArgumentException("Traveller Object passed to TravellerDiscountMapper.removeTraveller is null");
        }

        // A null or empty set skips removal, and removing a traveller that is absent changes
        // nothing.
        if(this.travellers != null && !this.travellers.isEmpty()) {
            this.travellers.remove(traveller);
        }
    }

    public List<CustomerDiscount> getDiscounts() {
        return this.discounts;
    }

    public void setDiscounts(List<CustomerDiscount> discounts) {
        this.discounts = discounts;
    }

    public void addDiscount(CustomerDiscount discount) {
        if (discount == null) {
            throw new IllegalArgumentException("discount Object passed to TravellerDiscountMapper.addDiscount is null");
        }

        // A List, unlike the traveller set, so the same discount added twice appears twice, in
        // insertion order.
        if (this.discounts == null) {
            discounts = new ArrayList<CustomerDiscount>();
        }
        this.discounts.add(discount);
    }

    public void removeDiscount(CustomerDiscount discount) {
        if (discount == null) {
            throw new IllegalArgumentException("discount Object passed to TravellerDiscountMapper.removeDiscount is null");
        }

        // List.remove drops only the first equal discount, so one of two duplicates would remain.
        if (this.discounts != null) {
            this.discounts.remove(discount);
        }
    }
}
