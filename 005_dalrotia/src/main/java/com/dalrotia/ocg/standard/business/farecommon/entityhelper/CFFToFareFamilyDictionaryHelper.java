/*
 * Merges several lists of fare-family dictionary entries into one list, keeping only the first
 * entry met for each fare family, so earlier lists win over later ones.
 */
package com.dalrotia.ocg.standard.business.farecommon.entityhelper;

import com.dalrotia.ocg.standard.business.farecommon.entity.CFFToFareFamilyDictionary;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class CFFToFareFamilyDictionaryHelper {
    private CFFToFareFamilyDictionaryHelper() {
    }

    public static List<CFFToFareFamilyDictionary> merge(List<List<CFFToFareFamilyDictionary>> dictionaries) {
        List<CFFToFareFamilyDictionary> result = new LinkedList<CFFToFareFamilyDictionary>();

        // Holds the fare families already added; e.g. lists [A1, B1] and [A2, C1] (letter = fare
        // family) merge to [A1, B1, C1].
        Set<String> handledFFs = new HashSet<String>();

        for (List<CFFToFareFamilyDictionary> dictionary : dictionaries) {
            for (CFFToFareFamilyDictionary item : dictionary) {
                if (!handledFFs.contains(item.getFareFamily())) {
                    result.add(item);
                    handledFFs.add(item.getFareFamily());
                }
            }
        }

        return result;
    }
}
