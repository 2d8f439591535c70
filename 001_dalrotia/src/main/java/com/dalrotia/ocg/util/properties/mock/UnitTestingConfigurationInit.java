/*
 * Sets up the configuration factory for unit tests: later properties may override earlier ones,
 * parsing neither validates nor keeps strings un-interned, and the XML files are every copy of the
 * factory's default resource found on the class path as a plain file.
 */
package com.dalrotia.ocg.util.properties.mock;

import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationInit;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Configuration initialisation of the unit tests: the configuration files of the test class
 * path.
 */
public class UnitTestingConfigurationInit implements ConfigurationInit
{
    public boolean isPropertyOverridingAllowed()
    {
        return true;
    }

    public boolean isParserValidating()
    {
        return false;
    }

    public boolean isParserUsingInternStrings()
    {
        return true;
    }

    /** @return the {@value ConfigurationFactory#DEFAULT_RESOURCE} files of the class path */
    public File[] getXMLFiles()
    {
        List<File> files = new ArrayList<File>();
        try
        {
            // getResources returns every class-path copy of the resource, so a test resource and a
            // main one can both be loaded.
            Enumeration<URL> urls = UnitTestingConfigurationInit.class.getClassLoader()
                    .getResources(ConfigurationFactory.DEFAULT_RESOURCE);
            while (urls.hasMoreElements())
            {
                URL url = urls.nextElement();
                // Only file: URLs are kept, since a File cannot point inside a jar; copies packed
                // in jars are skipped.
                if ("file".equals(url.getProtocol()))
                {
                    // Going through toURI decodes escapes such as %20 in the path before building
                    // the File.
                    files.add(new File(url.toURI()));
                }
            }
        }
        catch (IOException | URISyntaxException e)
        {
            // getXMLFiles declares no checked exception, so lookup failures become an
            // IllegalStateException that ends the setup.
            throw new IllegalStateException("Unable to find the test configuration: " + e, e);
        }
        return files.toArray(new File[files.size()]);
    }
}
