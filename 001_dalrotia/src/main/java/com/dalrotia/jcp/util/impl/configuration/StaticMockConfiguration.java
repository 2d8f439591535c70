package com.dalrotia.jcp.util.impl.configuration;

import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationInit;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Makes the configuration of the process the one given as XML text, for tests: the text is
 * written to a file that this initialisation class gives to the configuration factory.
 */
public class StaticMockConfiguration implements ConfigurationInit
{
    private static File s_xmlFile;

    /**
     * Replaces the configuration by the one given; it is read on the next configuration access.
     * @param xml the configuration, as XML text
     */
    public static synchronized void loadConfiguration(String xml)
    {
        try
        {
            s_xmlFile = File.createTempFile("configuration", ".xml");
            s_xmlFile.deleteOnExit();
            Files.write(s_xmlFile.toPath(), xml.getBytes(StandardCharsets.UTF_8));
            System.setProperty(ConfigurationFactory.INITIALIZATION_CLASS_PROPERTY, StaticMockConfiguration.class.getName());
            // drop the configuration already read, if any
            Field configuration = ConfigurationFactory.class.getDeclaredField("s_configuration");
            configuration.setAccessible(true);
            configuration.set(null, null);
        }
        catch (IOException | ReflectiveOperationException e)
        {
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
        return new File[] {s_xmlFile};
    }
}
