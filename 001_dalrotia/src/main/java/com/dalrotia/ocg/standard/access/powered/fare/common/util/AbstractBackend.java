/*
 * Copies a backend's verb handler configuration into a mock site context: the DataMap comes from
 * createVerbHandlerConfigurationDataMap, and each of its keys is stored as a site parameter.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.interfaces.BackendTest;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public abstract class AbstractBackend implements BackendTest
{
    public AbstractBackend()
    {
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    public void updateVerbHandlerConfigurationDataMapInContext(
            MockSiteContext siteContext)
    {
        final DataMap configDM = createVerbHandlerConfigurationDataMap();

        // A null map leaves the context untouched instead of failing.
        if (configDM != null)
        {
            for (final Iterator completeSysEntriesIter = configDM.keySet()
                    .iterator(); completeSysEntriesIter.hasNext();)
            {
                final String key = (String) completeSysEntriesIter.next();
                // Keys from keySet are cast to String, and each value is read with getString
                // before being put into the context.
                siteContext.putParameter(key, configDM.getString(key));
            }
        }
    }
}
