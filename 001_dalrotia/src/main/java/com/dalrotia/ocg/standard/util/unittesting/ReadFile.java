/*
 * Static helpers that read a class-path file as UTF-8 text, parse such text into a DataMap with
 * XmlToDataMapParser, and unwrap a parsed document down to its single root map.
 */
package com.dalrotia.ocg.standard.util.unittesting;

import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads the sample files of the tests.
 */
public final class ReadFile
{
    private ReadFile()
    {
    }

    /**
     * @param url The file
     * @return its text, read as UTF-8
     * @throws IOException if the file cannot be read
     */
    public static String readTextContentFromFile(URL url) throws IOException
    {
        InputStream in = url.openStream();
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; otherwise the n bytes just
            // read are copied as they are.
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer))
            {
                out.write(buffer, 0, n);
            }
            // Decoding happens once, after all bytes are collected, so a multi-byte UTF-8
            // character split across two 8192-byte reads still decodes correctly.
            return out.toString("UTF-8");
        }
        finally
        {
            // The finally block closes the stream even when a read throws.
            in.close();
        }
    }

    /**
     * @param url An XML file
     * @return its DataMap, holding the root element under its name
     * @throws IOException if the file cannot be read
     * @throws TransformationException if the file is no well-formed XML
     */
    public static DataMap readDataMapFromXml(URL url) throws IOException, TransformationException
    {
        // Reads the whole file into memory first, then hands the text to a new parser.
        return new XmlToDataMapParser().parser(readTextContentFromFile(url));
    }

    /**
     * @param dataMap A parsed document
     * @return the map of its root element when the document holds only that one map, else the
     *         document itself
     */
    public static DataMap getPotentiallyWrappedDataMap(DataMap dataMap)
    {
        // A parsed <Reply>…</Reply> holds one key, "Reply", whose value is a DataMap, and that
        // inner map is returned. With two keys, zero keys, or a single value that is not a map,
        // the argument comes back unchanged.
        if (dataMap.size() == 1)
        {
            Object root = dataMap.values().iterator().next();
            if (root instanceof DataMap)
            {
                return (DataMap) root;
            }
        }
        return dataMap;
    }
}
