package com.dalrotia.jcp.util.objectadapter;

import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;

/**
 * Turns an object into the form a consumer expects, following its configuration.
 */
public interface ObjectAdapter
{
    /**
     * @param objectToAdapt the object to adapt
     * @param parameterContext the parameters of the site
     * @return the adapted object
     */
    Object adapt(Object objectToAdapt, ParameterContext parameterContext);

    /**
     * @param configNode the configuration node of this adapter
     */
    void configure(ConfigurationNode configNode);
}
