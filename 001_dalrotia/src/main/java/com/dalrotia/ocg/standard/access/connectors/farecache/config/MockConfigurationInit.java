/*
 * Supplies a test configuration that points the loader at one config.xml, found on the system
 * class path under this class's package, with property overriding and parser validation off and
 * string interning on.
 */
package com.dalrotia.ocg.standard.access.connectors.farecache.config;

import com.dalrotia.jcp.util.configuration.ConfigurationInit;

import java.io.File;

public class MockConfigurationInit implements ConfigurationInit {

    /**
     * Resolved once at class load by turning the package name's dots into slashes; if config.xml
     * is not on the class path, getSystemResource returns null and class initialisation throws.
     */
    private static final String AMADEUS_XML_FILE_PATH = ClassLoader
            .getSystemResource(
                    new StringBuilder()
                            .append(
                                    MockConfigurationInit.class.getPackage()
                                            .getName().replace('.', '/'))
                            .append('/').append("config.xml").toString()).getPath();

    @Override
    public boolean isPropertyOverridingAllowed() {
        return false;
    }

    @Override
    public boolean isParserValidating() {
        return false;
    }

    @Override
    public boolean isParserUsingInternStrings() {
        return true;
    }

    @Override
    public File[] getXMLFiles() {
        File configFile = new File(AMADEUS_XML_FILE_PATH);
        File[] files;
        files = new File[] { configFile, };
        return files;
    }

}
