/*
 * Resolves corporate fare-type codes to a rate type; the five codes registered below all map to
 * UNIFARE.
 */
package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;

import java.util.HashMap;
import java.util.Map;

public class FillerUtil {
    private static Map m_corporateFareTypeMap = new HashMap();
    static {
        m_corporateFareTypeMap.put("RC",CorporateRateTypeEnum.UNIFARE);
        m_corporateFareTypeMap.put("RB",CorporateRateTypeEnum.UNIFARE);
        m_corporateFareTypeMap.put("RD",CorporateRateTypeEnum.UNIFARE);
        m_corporateFareTypeMap.put("RZ",CorporateRateTypeEnum.UNIFARE);
        m_corporateFareTypeMap.put("RX",CorporateRateTypeEnum.UNIFARE);
    }

    /**
     * Any other code, including null, is absent from the map and yields null.
     */
    public static CorporateRateTypeEnum resolveCorporateFareType(String fareType){
        return (CorporateRateTypeEnum) m_corporateFareTypeMap.get(fareType);
    }
}
