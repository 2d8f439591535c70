/*
 * Overrides the configuration from XML text in two steps: loadConfiguration writes the text to a
 * temporary file, stores its path and this class's name in system properties, and clears the
 * factory's cached configuration by reflection; getXMLFiles reads the path back and lists the
 * default resources after it. getXMLFiles therefore needs loadConfiguration to have run first in
 * the same JVM.
 */
package com.dalrotia.jcp.util.impl.configuration;

import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationInit;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Makes the configuration of the process the one given as XML text, for tests: the text is
 * written to a file that this initialisation class gives to the configuration factory, before
 * the default configuration files, so that tests run after it still find the other parts.
 */
public class StaticMockConfiguration implements ConfigurationInit
{
    /** Holds the file path, so that a copy of this class in another class loader finds it. */
    private static final String FILE_PROPERTY = StaticMockConfiguration.class.getName() + ".file";

    /**
     * Replaces the configuration by the one given; it is read on the next configuration access.
     * @param xml the configuration, as XML text
     */
    public static synchronized void loadConfiguration(String xml)
    {
        try
        {
            // A new temporary file on each call, so an earlier override is never rewritten; each
            // file is deleted when the JVM exits.
            File xmlFile = File.createTempFile("configuration", ".xml");
            xmlFile.deleteOnExit();
            Files.write(xmlFile.toPath(), xml.getBytes(StandardCharsets.UTF_8));
            System.setProperty(FILE_PROPERTY, xmlFile.getPath());
            // Both properties are set before the cached configuration is cleared, so the next read
            // already finds them.
            System.setProperty(ConfigurationFactory.INITIALIZATION_CLASS_PROPERTY, StaticMockConfiguration.class.getName());
            // drop the configuration already read, if any
            Field configuration = ConfigurationFactory.class.getDeclaredField("s_configuration");
            configuration.setAccessible(true);
            // The first null is the target, ignored for a static field; the second clears the
            // cached value, and setAccessible lets this work whatever the field's access.
            configuration.set(null, null);
        }
        catch (IOException | ReflectiveOperationException e)
        {
            // Write and reflection failures become unchecked, so callers need not declare them.
            throw new IllegalStateException("Unable to load the configuration: " + e, e);
        }
    }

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

    public File[] getXMLFiles()
    {
        // the default configuration follows, for the parts the text does not give
        List<File> files = new ArrayList<File>();
        // With the property unset, new File(null) throws NullPointerException.
        files.add(new File(System.getProperty(FILE_PROPERTY)));
        try
        {
            Enumeration<URL> urls = StaticMockConfiguration.class.getClassLoader().getResources(ConfigurationFactory.DEFAULT_RESOURCE);
            while (urls.hasMoreElements())
            {
                URL url = urls.nextElement();
                // Resources inside a jar cannot be opened as a File, so only file URLs are kept;
                // when none is, the test file is returned alone.
                if ("file".equals(url.getProtocol()))
                {
                    files.add(new File(url.toURI()));
                }
            }
        }
        catch (IOException | URISyntaxException e)
        {
            throw new IllegalStateException("Unable to find the default configuration: " + e, e);
        }
        return files.toArray(new File[files.size()]);
    }
}
