/*
 * Builds an AdditionalPricingInfo of a given type from one or several description strings and
 * attaches it to a PricingProposalInfo, unless containsAdditionalInfo reports it as already
 * present. Both public overloads validate their input, build the entry and pass it to
 * addUniquePricingInfo. For MILEAGE_BREAKDOWN_MESSAGE entries, that method first joins several
 * descriptions into one, then runs the duplicate check. The proposal is changed in place and
 * returned for chaining.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel;

import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfoTypeEnum;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalInfo;

import java.util.Iterator;

/**
 * Helper class for common pricing proposal info conversions.
 */

public final class PricingProposalInfoConverter {

    public static PricingProposalInfo fillAdditionalPricingPropalInfo(PricingProposalInfo propalInfo, AdditionalPricingInfoTypeEnum infoType, Iterator<String> descriptions) {
        // An empty iterator is rejected before anything is built, so this overload never adds an
        // entry without descriptions.
        if (infoType == null || descriptions == null || !descriptions.hasNext()) {
            throw new IllegalArgumentException("Cannot fill additional ticket info with empty data.");
        }
        AdditionalPricingInfo additionalPricingInfo = new AdditionalPricingInfo();
        additionalPricingInfo.setType(infoType);
        // The iterator is consumed fully, and descriptions keep its order, which decides the text
        // of a merged mileage message.
        while (descriptions.hasNext()) {
            additionalPricingInfo.addDescription(descriptions.next());
        }
        // The boolean result is ignored, so a duplicate is dropped without notice and propalInfo
        // is returned either way.
        addUniquePricingInfo(propalInfo, additionalPricingInfo);
        return propalInfo;
    }

    public static PricingProposalInfo fillAdditionalPricingPropalInfo(PricingProposalInfo propalInfo, AdditionalPricingInfoTypeEnum infoType, String desc) {
        // Only null is rejected here; an empty description string is accepted and added.
        if (infoType == null || desc == null) {
            throw new IllegalArgumentException("Cannot fill additional ticket info with empty data.");
        }
        AdditionalPricingInfo additionalPricingInfo = new AdditionalPricingInfo();
        additionalPricingInfo.setType(infoType);
        additionalPricingInfo.addDescription(desc);
        addUniquePricingInfo(propalInfo, additionalPricingInfo);
        return propalInfo;
    }

    /**
     * Add additional ticket info as unique.
     *
     * @param propalInfo
     * @param additionalPricingInfo
     * @return
     * true if the info was added
     */
    private static boolean addUniquePricingInfo(PricingProposalInfo propalInfo, AdditionalPricingInfo additionalPricingInfo) {
        // Descriptions are merged into a single String for an entry of type MILEAGE_BREAKDOWN_MESSAGE.
        boolean added = false;

        // Only a MILEAGE_BREAKDOWN_MESSAGE entry with two or more descriptions is merged, with no
        // separator; for example "A", "B", "C" become the single description "ABC".
        if (additionalPricingInfo.getType().toString()
                .compareTo(AdditionalPricingInfoTypeEnum.MILEAGE_BREAKDOWN_MESSAGE.toString()) == 0
                && additionalPricingInfo.getDescriptionsSize() > 1) {
            StringBuilder tempo = new StringBuilder();
            Iterator it = additionalPricingInfo.getDescriptionsIterator();
            while (it.hasNext()) {
                tempo.append((String) it.next());
            }
            // Clearing before re-adding leaves exactly one description, the merged text.
            additionalPricingInfo.clearDescriptions();
            additionalPricingInfo.addDescription(tempo.toString());
        }

        // The merge runs before this check, so the entry is compared in its final, merged form.
        if (!propalInfo.containsAdditionalInfo(additionalPricingInfo)) {
            propalInfo.addAdditionalInfo(additionalPricingInfo);
            added = true;
        }

        return added;
    }
}
