package com.dalrotia.jcp.util.configuration;

import java.io.File;

/**
 * Says where the configuration is read from. The class is named by the system property
 * {@link ConfigurationFactory#INITIALIZATION_CLASS_PROPERTY}.
 */
public interface ConfigurationInit
{
    /**
     * @return true when a system property of the same dotted name overrides a configured value
     */
    boolean isPropertyOverridingAllowed();

    /**
     * @return true when the XML parser validates the files
     */
    boolean isParserValidating();

    /**
     * @return true when names and values are interned
     */
    boolean isParserUsingInternStrings();

    /**
     * @return the XML files to read, merged in this order
     */
    File[] getXMLFiles();
}
