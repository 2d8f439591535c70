/*
 * Turns an ApplicableFeeAdditionalInfo into a DataMap through one shared instance, copying only
 * the fields that are set, so an absent field leaves no key at all.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class MarkupDiscountAdditionalInfoDataMapBuilder {

    private static MarkupDiscountAdditionalInfoDataMapBuilder _instance = new MarkupDiscountAdditionalInfoDataMapBuilder();

    public static MarkupDiscountAdditionalInfoDataMapBuilder getInstance() {
        return _instance;
    }

    /**
     * The entity must not be null, or the first getter call throws a NullPointerException; an
     * entity with no rule data and an item id of -1 yields an empty map.
     */
    public DataMap build(ApplicableFeeAdditionalInfo entity) {
        ApplicableFeeAdditionalInfo addInfo = entity;
        DataMap dm = new DataMap();
        if (addInfo.getRuleName() != null)
            dm.put("RULE_NAME", addInfo.getRuleName());
        if (addInfo.getModificationDate() != null)
            dm.put("MODIFICATION_DATE", addInfo
                    .getModificationDate());
        if (addInfo.getRuleDescription() != null)
            dm.put("RULE_DESCRIPTION", addInfo
                    .getRuleDescription());
        // -1 means that no item id is set
        if (addInfo.getItemId() != -1)
            dm.put("ITEM_ID", Integer.valueOf(addInfo.getItemId()));
        return dm;
    }
}
