package com.dalrotia.jcp.util.configuration;

/**
 * The configuration: a tree of nodes addressed by dotted paths, for example
 * "com.dalrotia.ocg.util.api.localhost.mode".
 */
public interface Configuration
{
    /**
     * @param path the dotted path of a node
     * @return true when the node exists
     */
    boolean isValidNode(String path);

    /**
     * @param path the dotted path of a node
     * @return the node, or null when it does not exist
     */
    ConfigurationNode getConfigurationNode(String path);

    /**
     * @param path the dotted path of a property
     * @return true when the property has a value
     */
    boolean isPropertySet(String path);

    /**
     * @param path the dotted path of a property
     * @return its value, or null
     */
    String getStringProperty(String path);

    /**
     * @param path the dotted path of a property
     * @param defaultValue the value returned when the property is not set
     * @return its value, or defaultValue
     */
    String getStringProperty(String path, String defaultValue);

    /**
     * @param refreshable told each time the configuration is reloaded
     */
    void subscribeRefreshableConfig(RefreshableConfiguration refreshable);
}
