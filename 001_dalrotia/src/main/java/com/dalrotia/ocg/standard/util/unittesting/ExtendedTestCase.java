/*
 * Lets JUnit 3 tests load sample files that sit beside them on the class path. A package and a
 * file name become a resource path, which is looked up with this class's loader. ReadFile then
 * reads the file as text or parses it into a DataMap. The instance methods use the runtime class
 * of the test, so a subclass finds files in its own package. A missing file surfaces as
 * FileNotFoundException naming the path searched.
 */
package com.dalrotia.ocg.standard.util.unittesting;

import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import junit.framework.TestCase;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

/**
 * Base of the JUnit tests: it reads the sample files that stand in the package of a test class
 * and parses XML into a DataMap (the root element under its name).
 */
public abstract class ExtendedTestCase extends TestCase
{
    /**
     * A test whose name JUnit sets.
     */
    public ExtendedTestCase()
    {
    }

    /**
     * @param name The name of the test method
     */
    public ExtendedTestCase(String name)
    {
        super(name);
    }

    /**
     * @param filePackage The package where the file stands
     * @param fileName The name of the file
     * @return the URL of the file on the class path
     * @throws FileNotFoundException if the file is not on the class path
     */
    public static URL getPackageFileURL(Package filePackage, String fileName) throws FileNotFoundException
    {
        // Turns the dotted package name into a resource path without a leading slash, as
        // ClassLoader.getResource expects; package com.a.b with "x.xml" gives "com/a/b/x.xml".
        String path = filePackage.getName().replace('.', '/') + '/' + fileName;
        // The lookup always uses the loader of ExtendedTestCase, not that of the test, so the file
        // must be visible to that loader.
        URL url = ExtendedTestCase.class.getClassLoader().getResource(path);
        // getResource answers null rather than throwing when nothing is found, so the miss is
        // turned into an exception here.
        if (url == null)
        {
            throw new FileNotFoundException(path);
        }
        return url;
    }

    /**
     * @param filePackage The package where the file stands
     * @param fileName The name of the file
     * @return the text of the file
     * @throws IOException if the file cannot be read
     */
    public static String readContentFromPackageFile(Package filePackage, String fileName) throws IOException
    {
        return ReadFile.readTextContentFromFile(getPackageFileURL(filePackage, fileName));
    }

    /**
     * @param fileName The name of a file in the package of this test
     * @return the text of the file
     * @throws IOException if the file cannot be read
     */
    protected String readContentFromPackageFile(String fileName) throws IOException
    {
        // getClass() is the concrete subclass, so the file is searched in the test's package, not
        // in this base class's package.
        return readContentFromPackageFile(getClass().getPackage(), fileName);
    }

    /**
     * @param fileName The name of an XML file in the package of the class
     * @param packageClass A class of the package
     * @return the DataMap of the file
     * @throws IOException if the file cannot be read
     * @throws TransformationException if the file is no well-formed XML
     */
    public static DataMap readDataMapFromXmlPackageFile(String fileName, Class packageClass)
        throws IOException, TransformationException
    {
        // packageClass only supplies the package; the class loader is still the one chosen in
        // getPackageFileURL.
        return ReadFile.readDataMapFromXml(getPackageFileURL(packageClass.getPackage(), fileName));
    }

    /**
     * @param fileName The name of an XML file in the package of this test
     * @return the DataMap of the file
     * @throws IOException if the file cannot be read
     * @throws TransformationException if the file is no well-formed XML
     */
    protected DataMap readDataMapFromXmlPackageFile(String fileName) throws IOException, TransformationException
    {
        return readDataMapFromXmlPackageFile(fileName, getClass());
    }

    /**
     * @param xml An XML document
     * @return its DataMap
     * @throws TransformationException if the text is no well-formed XML
     */
    protected DataMap parseDataMapFromXmlString(String xml) throws TransformationException
    {
        // Parses the given text directly, with no file lookup, using a fresh parser for each call.
        return new XmlToDataMapParser().parser(xml);
    }
}
