/*
 * Holds the pricing attributes that identify one partition: routing, rbd, cabin and, depending on
 * the public constructor used, either targeted rate types and airline, a fare basis with one rate
 * type and airline, or a fare selection. All three public constructors delegate to the private
 * one, which stores the arguments as given, so attributes a constructor does not set stay null.
 * equals, hashCode and toString let the key work in hash-based maps. Routing, rbd and cabin must
 * be non-null for these methods; the other attributes may be null.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;

import java.util.ArrayList;
import java.util.List;

/**
 * Define key partition as cabin/fare selection
 *
 */
public class PricingPartitionKey {
    /**
     * Stored as passed, not copied. The list must not change while the key is held in a hash map,
     * because equals and hashCode read it.
     */
    private List<String> m_routing;
    private String m_rbd;
    private String m_airline;
    private String m_cabin;
    /**
     * Null when built by the fare-selection constructor, and a one-element list when built by the
     * fare-basis constructor.
     */
    private List<String> m_rateTypes;
    private String m_fareBasis;
    private FareSelection m_fareSelection;

    /**
     * Define partition key with optional attributes
     * mandatory to perform pricing by category
     * @param routing
     * @param rbd
     * @param airline
     * @param cabin
     * @param targetedRateTypes 
     */
    public PricingPartitionKey(List<String> routing, String rbd, String cabin, List<String> targetedRateTypes, String airline) {
        // Fare selection and fare basis stay null, so this key only equals another key whose fare
        // selection and fare basis are both null.
        this(routing, rbd, cabin, null, null, targetedRateTypes, airline);
    }

    /**
     * Define partition key with optional attributes
     * used to perform pricing by fare basis
     * @param routing
     * @param rbd
     * @param airline
     * @param cabin
     * @param fareBasis
     * @param rateType
     */
    public PricingPartitionKey(List<String> routing, String rbd, String cabin, String fareBasis, String rateType, String airline) {
        this(routing, rbd, cabin, null, fareBasis, null, airline);
        // The single rate type replaces the null list passed to the private constructor. A null
        // rateType gives a one-element list holding null rather than a null list.
        m_rateTypes = new ArrayList<>();
        m_rateTypes.add(rateType);
    }

    /**
     * Define partition key with optional attributes
     * useful for faretypes
     * @param routing
     * @param rbd
     * @param cabin
     * @param faresel
     */
    public PricingPartitionKey(List<String> routing, String rbd, String cabin, FareSelection faresel) {
        // Rate types, fare basis and airline stay null.
        this(routing, rbd, cabin, faresel, null, null, null);
    }

    private PricingPartitionKey(List<String> routing, String rbd, String cabin, FareSelection faresel, String fareBasis,
        List<String> rateTypes, String airline) {
        m_routing = routing;
        m_rbd = rbd;
        m_cabin = cabin;
        m_fareSelection = faresel;
        m_fareBasis = fareBasis;
        m_rateTypes = rateTypes;
        m_airline = airline;
    }

    public String getCabin() {
        return m_cabin;
    }

    public FareSelection getFareSelection() {
        return m_fareSelection;
    }

    public String getRbd() {
        return m_rbd;
    }

    public String getFareBasis() {
        return m_fareBasis;
    }

    public String getAirline() {
        return m_airline;
    }

    public List<String> getRouting() {
        return m_routing;
    }

    public List<String> getRateTypes() {
        return m_rateTypes;
    }

    @Override
    public boolean equals(Object other) {
        boolean res = false;
        if (other == this) {
            res = true;
        } else if (other instanceof PricingPartitionKey) {
            PricingPartitionKey key = (PricingPartitionKey) other;
            // Routing, rbd and cabin are compared directly, so they must be non-null on this key.
            // The remaining attributes count as equal when both are null. Lists compare element by
            // element in order, so routing [A, B] does not equal [B, A].
            res = m_routing.equals(key.getRouting()) && m_rbd.equals(key.getRbd()) && m_cabin.equals(key.getCabin())
                    && (m_fareSelection == null ? key.getFareSelection() == null : m_fareSelection.equals(key.getFareSelection()))
                    && (m_fareBasis == null ? key.getFareBasis() == null : m_fareBasis.equals(key.getFareBasis()))
                    && (m_rateTypes == null ? key.getRateTypes() == null : m_rateTypes.equals(key.getRateTypes()))
                    && (m_airline == null ? key.getAirline() == null : m_airline.equals(key.getAirline()));
        }
        return res;
    }

    @Override
    public int hashCode() {
        // Sums the attribute hashes, using 0 for null optional attributes. Every attribute
        // compared in equals contributes, so equal keys hash alike as long as each attribute
        // type's equals and hashCode agree.
        return  m_routing.hashCode() + m_rbd.hashCode() + m_cabin.hashCode() + (m_fareSelection == null ? 0 : m_fareSelection.hashCode()) + (m_fareBasis ==  null ? 0 : m_fareBasis.hashCode()) + (m_airline ==  null ? 0 : m_airline.hashCode()) + (m_rateTypes !=  null ? m_rateTypes.hashCode() : 0);
    }


    @Override
    public String toString() {
        // Nullable attributes print as the text null, while routing is dereferenced and must be
        // set.
        return "routing: " + m_routing.toString() + " / rbd: " + m_rbd + " / cabin: " + m_cabin + " / fare selection: " + String.valueOf(m_fareSelection) + " / fare basis: " + m_fareBasis + " / airline: " + m_airline + " / rate types: " + String.valueOf(m_rateTypes);
    }
}
