package com.dalrotia.ocg.standard.business.farecommon.util;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

/**
 * Manage the XML mock object serialization/de-serialization process.
 */
public class MockFactory
{

    /**
     * Rebuilds a mock object from its XML representation.
     * 
     * @param xstreamString
     *            : mock object xstream xml format
     * @return the rebuild mock object.
     * @throws FileNotFoundException
     * @throws java.io.IOException
     */
    public static Object deserializeMockObjectFromXStreamString(final String xstreamString) throws FileNotFoundException, IOException
    {
        // Parses with the DOM driver. The XML names the classes to rebuild, so they must be on the
        // classpath.
        final XStream xStream = new XStream(new DomDriver());
        return xStream.fromXML(xstreamString);
    }

    /**
     * Serialize the specified serializable object into its XStream representation.
     * 
     * @param obj
     *            : the object to serialize
     * @return The XStream representation of the serialized object
     */
    public static String serializeMockObjectIntoXStreamString(final Serializable obj)
    {
        // Uses XStream's default driver. Each call builds a fresh XStream, so no configuration is
        // shared between calls.
        final XStream xStream = new XStream();
        return xStream.toXML(obj);
    }

}
