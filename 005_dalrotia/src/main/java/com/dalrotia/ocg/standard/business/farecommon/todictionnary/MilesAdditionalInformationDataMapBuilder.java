/*
 * Converts a MilesAdditionalInformation into a DataMap with at most two keys, one optional and one
 * always present. The shared instance comes from instance(), but the public constructor also
 * allows separate instances.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.MilesAdditionalInformation;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * MilesAdditionalInformation DataMap builder class
 * 
 */
public class MilesAdditionalInformationDataMapBuilder implements
        DataMapBuilderInterface<MilesAdditionalInformation> {

    private static MilesAdditionalInformationDataMapBuilder instance = new MilesAdditionalInformationDataMapBuilder();

    public MilesAdditionalInformationDataMapBuilder() {
    }

    @Override
    public DataMap build(MilesAdditionalInformation additionalInfo,
            DataMapBuilderContext context) {
        final DataMap additionalInformationDM = new DataMap();

        // A null connector status is skipped, so the key is missing rather than mapped to null.
        if (additionalInfo.getOpenConnectorStatus() != null)
            additionalInformationDM.put(
                    "MILES_OPEN_CONNECTOR_STATUS", additionalInfo
                            .getOpenConnectorStatus());

        // The eligibility flag is always written, boxed from the getter's primitive result, so the
        // returned map is never empty; the context argument is not read.
        additionalInformationDM.put(
                "ALL_INCLUSIVE_ELIGIBILITY", Boolean
                        .valueOf(additionalInfo.getAllInclusiveEligibility()));

        return additionalInformationDM;
    }

    /**
     * @return the unique instance of this factory class.
     */
    public static MilesAdditionalInformationDataMapBuilder instance() {
        return instance;
    }

}
