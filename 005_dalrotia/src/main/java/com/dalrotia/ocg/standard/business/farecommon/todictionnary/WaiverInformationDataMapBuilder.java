/*
 * Turns a WaiverInformation into a DataMap whose HAS_WAIVER entry is the string "true" or "false".
 * The context-taking build ignores its context and calls the one-argument build.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.WaiverInformation;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class WaiverInformationDataMapBuilder implements DataMapBuilderInterface<WaiverInformation> {
    private static final WaiverInformationDataMapBuilder s_instance = new WaiverInformationDataMapBuilder();

    private WaiverInformationDataMapBuilder() {
    }

    public static WaiverInformationDataMapBuilder getInstanceOf() {
        return s_instance;
    }

    @Override
    public DataMap build(WaiverInformation waiverInformation, DataMapBuilderContext context) {
        return build(waiverInformation);
    }

    public DataMap build(WaiverInformation waiverInformation) {
        // A null waiver gives an empty map rather than null, so callers always get a map, but one
        // without HAS_WAIVER.
        DataMap waiverInfoDM = new DataMap();
        if (null != waiverInformation) {
            waiverInfoDM.put("HAS_WAIVER", Boolean.valueOf(waiverInformation.hasWaiver()).toString());
        }
        return waiverInfoDM;
    }
}
