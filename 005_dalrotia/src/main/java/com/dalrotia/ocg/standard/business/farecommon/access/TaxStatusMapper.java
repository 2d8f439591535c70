/*
 * Keeps one static mapper per provider, each turning a provider's tax status string into an
 * Integer business status; callers get a mapper with getInstance and then call getTaxStatus. The
 * static initializers run in textual order, which matters because the second block reads the map
 * built by the first.
 */
package com.dalrotia.ocg.standard.business.farecommon.access;

import com.dalrotia.ocg.objectmodel.common.price.Tax;

import java.util.HashMap;
import java.util.Map;

/**
 *  This class is a util class which provides to external module all known mappers.
 */
public class TaxStatusMapper
{
    private static final Map s_1A_accessTaxStatusToBusinessTaxStatus;

    static {
        s_1A_accessTaxStatusToBusinessTaxStatus= new HashMap(1);
        s_1A_accessTaxStatusToBusinessTaxStatus.put("E", Tax.STATUS_IS_EXEMPTED);
    }

    private static final Map s_mappers;
    static {
        s_mappers  = new HashMap(1);
        s_mappers.put(Provider.AmadeusGDS, new TaxStatusMapper(s_1A_accessTaxStatusToBusinessTaxStatus));
    }

    public static TaxStatusMapper getInstance(Provider provider)
    {
        // Returns null for a provider with no registered mapper, since HashMap.get yields null for
        // an absent key.
        return (TaxStatusMapper)s_mappers.get(provider);
    }

    private Map mapping;

    private TaxStatusMapper(Map mapping)
    {
        this.mapping = mapping;
    }

    public final Integer getTaxStatus(String accessSpecific)
    {
        // With the registered map, any code other than "E" gives null.
        return (Integer) mapping.get(accessSpecific);
    }
}
