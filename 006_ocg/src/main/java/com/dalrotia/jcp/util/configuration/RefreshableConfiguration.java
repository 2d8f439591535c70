package com.dalrotia.jcp.util.configuration;

/**
 * Implemented by holders of values read from the configuration, to be told when the
 * configuration is loaded again.
 */
public interface RefreshableConfiguration
{
    /**
     * Called after the configuration was reloaded.
     */
    void refreshConfig();
}
