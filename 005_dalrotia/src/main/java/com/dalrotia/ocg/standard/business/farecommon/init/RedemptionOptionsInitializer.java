/*
 * Computes the set of redemption options to apply; the class is stateless. When convertToMiles is
 * null, each option is included if the request lists its name, or if the config enables it and the
 * request does not list its negative name. A request listing both the positive and negative name
 * of an option is rejected. When convertToMiles is given, any redemption list is rejected, and the
 * result is either CONVERSION alone or empty.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RedemptionOptionsInitializer {

    public Set<RedemptionOption> getRedemptionOptions(Boolean convertToMiles,
            Map<RedemptionOption, Boolean> redemptionOptionsConfig,
            DataList redemptionOptionsDL) throws FareFunctionalException {
        Set<RedemptionOption> result = new HashSet<RedemptionOption>();
        // Only a null convertToMiles takes the option-by-option path; true or false takes the
        // conversion path.
        if (convertToMiles == null) {
            List<String> redemptionOptionsStr = toStringList(redemptionOptionsDL);
            for (RedemptionOption opt : RedemptionOption.values()) {
                // The conflict check runs before the option is considered, so conflicting input
                // throws instead of returning a partial set.
                checkPositiveNegativeCoexistence(redemptionOptionsStr, opt);
                // Because || binds looser than &&, an explicit positive name always includes the
                // option, and the config only applies when the negative is absent. For example,
                // config true plus a negative name excludes the option, while a positive name
                // includes it even with config false.
                if (redemptionOptionsStr.contains(opt.getName())
                        || redemptionOptionsConfig.containsKey(opt)
                        && redemptionOptionsConfig.get(opt) == true
                        && !redemptionOptionsStr.contains(opt
                                .getNegativeName())) {
                    result.add(opt);
                }
            }
        } else {
            // Any non-null list, even an empty one, is rejected once convertToMiles is set.
            checkConvertToMilesRedemptionPointsCoexistence(redemptionOptionsDL);
            // convertToMiles false yields an empty set.
            if (convertToMiles) {
                result.add(RedemptionOption.CONVERSION);
            }
        }
        return result;
    }

    private void checkConvertToMilesRedemptionPointsCoexistence(
            DataList redemptionOptionsDL) throws FareFunctionalException {
        if (redemptionOptionsDL != null) {
            throw new FareFunctionalException(
                    FareMessages.INVALID_BAD_NFS_FARE_INPUT,
                    "The CONVERT_TO_MILES and REDEMPTION_OPTIONS coexist",
                    new EventLogItem(10,
                            "FLEXPRICER_CONSISTENCY_CHECK"));
        }
    }

    private void checkPositiveNegativeCoexistence(
            List<String> redemptionOptionsStr, RedemptionOption opt)
            throws FareFunctionalException {
        if (redemptionOptionsStr.contains(opt.getName())
                && redemptionOptionsStr.contains(opt.getNegativeName())) {
            throw new FareFunctionalException(
                    FareMessages.INVALID_BAD_NFS_FARE_INPUT,
                    "The positive and negative redemption options coexist",
                    new EventLogItem(10,
                            "FLEXPRICER_CONSISTENCY_CHECK"));
        }
    }

    private List<String> toStringList(DataList redemptionOptionsDL) {
        List<String> result = new ArrayList<String>();
        // A null list gives an empty code list, so the config alone decides the result.
        if (redemptionOptionsDL != null) {
            for (int i = 0; i < redemptionOptionsDL.size(); ++i) {
                DataMap redemptionOption = redemptionOptionsDL
                        .getDataMapAt(i);
                String code = redemptionOption.getString("CODE");
                if (code != null) {
                    // Codes are trimmed and upper-cased before they are compared with option
                    // names, and entries without a CODE are dropped.
                    result.add(code.trim().toUpperCase());
                }
            }
        }
        return result;
    }

}
