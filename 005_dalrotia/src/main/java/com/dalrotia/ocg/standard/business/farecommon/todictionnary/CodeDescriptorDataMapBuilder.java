/*
 * Maps a code descriptor to a DataMap with optional CODE and NAME keys. The context-taking build
 * only forwards to the one-argument build, which the static buildDataMap and CabinDataMapBuilder
 * also call.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class CodeDescriptorDataMapBuilder implements DataMapBuilderInterface<CodeDescriptor> {
    private static final CodeDescriptorDataMapBuilder m_instance = new CodeDescriptorDataMapBuilder();

    /**
     * Returns the singleton instance of this class.
     * Singleton pattern.
     * @return the singleton instance of this class.
     */
    public static CodeDescriptorDataMapBuilder getInstanceOf() {
        return m_instance;
    }

    private CodeDescriptorDataMapBuilder() {}

    @Override
    public DataMap build(
        final CodeDescriptor cd,
        final DataMapBuilderContext dataMapBuilderContext)
    {
        return build(cd);
    }

    DataMap build(final CodeDescriptor cd) {
        final DataMap cdDM = new DataMap();

        // CODE is left out for an unknown descriptor and NAME is left out when it is null, so an
        // unknown descriptor without a name gives an empty map.
        if (cd.isUnknown() == false) {
            cdDM.put("CODE", cd.getObjectCode());
        }

        if (cd.getName() != null) {
            cdDM.put("NAME", cd.getName());
        }
        
        return cdDM;
    }
    
    public static DataMap buildDataMap(final CodeDescriptor cd) {
        return m_instance.build(cd);
    }
}
