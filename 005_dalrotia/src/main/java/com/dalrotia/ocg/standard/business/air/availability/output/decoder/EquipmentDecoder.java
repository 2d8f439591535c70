/*
 * Gives the equipment under the configured tag an aircraft NAME looked up by its CODE. A bare code
 * string is first turned into a map and written back under the tag, so later readers see the map.
 * Names go into a cache keyed by code, which is private to the decoder or shared when passed in.
 * The check always returns true.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.decoder;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the aircraft NAME to the equipment of a segment. A plain equipment code under the tag is
 * first wrapped into a map under CODE. Names are kept by code in a cache.
 */
public class EquipmentDecoder extends DataFieldCheck
{
    private Map<String, String> m_equipmentCache;

    /**
     * Creates the decoder with its own cache.
     *
     * @param tag the tag of the equipment
     */
    public EquipmentDecoder(String tag)
    {
        // The cache is a HashMap with an initial capacity of 20, used by this decoder only.
        this(tag, new HashMap<String, String>(20));
    }

    /**
     * @param tag the tag of the equipment
     * @param equipmentCache the aircraft names by code, shared between decoders
     */
    public EquipmentDecoder(String tag, Map<String, String> equipmentCache)
    {
        super(tag);
        m_equipmentCache = equipmentCache;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        Object value = dataMap.get(m_tag);
        DataMap equipment;
        if (value instanceof String) {
            equipment = new DataMap();
            equipment.put("CODE", value);
            // The map is written back before the name is known, so it replaces the string even
            // when no NAME is found.
            dataMap.put(m_tag, equipment);
        } else if (value instanceof DataMap) {
            equipment = (DataMap) value;
        } else {
            // Any other value, null included, is left as it is.
            return true;
        }
        String code = equipment.getString("CODE");
        if (code == null || equipment.getString("NAME") != null) {
            return true;
        }
        String name = m_equipmentCache.get(code);
        // A null name is stored but reads back like a miss, so that code is looked up again on
        // every call.
        if (name == null) {
            name = FareDatabaseHandler.getAircraftName(ctx, code);
            m_equipmentCache.put(code, name);
        }
        equipment.put("NAME", name);
        return true;
    }
}
