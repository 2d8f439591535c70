package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Group proposed elements group based on their pricing attributes
 */
public class PricingPartitions implements Iterable<Map.Entry<PricingPartitionKey, PricingPartitionElement>> {

    // linked hash map to ensure order 
    private Map<PricingPartitionKey, PricingPartitionElement> m_pricingPartition = new LinkedHashMap<>();

    // group proposed elements based on pricing attributes; the first element added for a key is kept
    public void addElementToPartition(PricingPartitionKey key, PricingPartitionElement value) {
        // A later element with an equal key is dropped without notice, so the order of adds
        // decides the result.
        if (!m_pricingPartition.containsKey(key)) {
            m_pricingPartition.put(key, value);
        }
    }

    public boolean isEmpty() {
        return m_pricingPartition.isEmpty();
    }

    /**
     *
     * return an iterator over the underlying list
     */
    @Override
    public Iterator<Map.Entry<PricingPartitionKey, PricingPartitionElement>> iterator() {
        // Entries come back in first-insertion order. Calling remove on this iterator also removes
        // the entry from the partition.
        return m_pricingPartition.entrySet().iterator();
    }

    /**
     * return true if this partition contains a mapping for the specified key
     * @param pricingPartitionKey
     * @return
     */
    public boolean containsKey(PricingPartitionKey pricingPartitionKey) {
        return m_pricingPartition.containsKey(pricingPartitionKey);
    }

    /**
     * Return the partition element for specified key or null if the partition does not contain
     * @param pricingPartitionKey
     * @return
     */
    public PricingPartitionElement get(PricingPartitionKey pricingPartitionKey) {
        // Null also comes back when null was stored for the key; containsKey tells the two cases
        // apart.
        return m_pricingPartition.get(pricingPartitionKey);
    }
}
