package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import java.util.HashMap;
import java.util.Map;

/**
 * Binding of attribute keys to resource keys.
 * 
 */
public class MnrAdvDisplayResourceBinding
{
    /**
     * Mapping attribute KEYS to resource keys.
     */
    private static final Map s_resourceMap = createResourceMap();

    /**
     * Auxiliary method for creating s_resourceMap.
     * 
     * @return Mapping attribute KEYS to resource keys.
     */
    private static Map createResourceMap()
    {
        // The map is built once, when the class is loaded. Each attribute key maps to an integer
        // resource key, and an unknown key looks up as null.
        Map<String, Integer> resourceMap = new HashMap<String, Integer>();
        resourceMap.put("RES_SIT_anytime", 5810);
        resourceMap.put("RES_BDI_IdenticalPenaltyFee", 5811);
        resourceMap.put("RES_BDM_IdenticalPenaltyFee", 5812);
        resourceMap.put("RES_BNI_IdenticalPenaltyFee", 5813);
        resourceMap.put("RES_BNM_IdenticalPenaltyFee", 5814);
        resourceMap.put("RES_ADI_IdenticalPenaltyFee", 5815);
        resourceMap.put("RES_ADM_IdenticalPenaltyFee", 5816);
        resourceMap.put("RES_ANI_IdenticalPenaltyFee", 5817);
        resourceMap.put("RES_ANM_IdenticalPenaltyFee", 5818);
        resourceMap.put("RES_ChangesNoCharge", 5819);
        resourceMap.put("RES_ReissueNoCharge", 5820);
        resourceMap.put("RES_RefundNoCharge", 5821);

        return resourceMap;
    }

    /**
     * Returns the resourceMap attribute of this class.
     * @return The resource map.
     */
    public static Map getResourceMap()
    {
        // This returns the shared mutable instance rather than a copy, so changes made through it
        // are seen by every caller.
        return s_resourceMap;
    }
}
