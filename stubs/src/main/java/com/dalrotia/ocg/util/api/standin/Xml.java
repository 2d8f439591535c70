// Part of the stand-ins for the reservation system (the host is not rebuilt): reads the elements of
// the XML requests that the stand-ins answer.
package com.dalrotia.ocg.util.api.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The contents and texts of the elements of an XML request, found by element name.
 */
final class Xml
{
    private Xml()
    {
    }

    /** @return the content of each element of the name, in the order of the request */
    static List<String> all(String xml, String name)
    {
        List<String> contents = new ArrayList<String>();
        Matcher matcher = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        while (matcher.find())
        {
            contents.add(matcher.group(1));
        }
        return contents;
    }

    /** @return the content of the first element of the name, null if there is none */
    static String content(String xml, String name)
    {
        List<String> contents = all(xml, name);
        return contents.isEmpty() ? null : contents.get(0);
    }

    /** @return the text of the first element of the name that holds text only, null if there is none */
    static String text(String xml, String name)
    {
        Matcher matcher = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** @return the text of the first element of the name (or of its only child), null if there is none */
    static String textInside(String xml, String name)
    {
        Matcher matcher = Pattern.compile("<" + name + ">(?:<[^>]*>)?([^<]*)<").matcher(xml);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** @return the first text inside the first element of the name, at any depth, null if there is none */
    static String firstTextInside(String xml, String name)
    {
        Matcher matcher = Pattern.compile("<" + name + ">(?:<[^>]*>)*([^<]*)<").matcher(xml);
        return matcher.find() ? matcher.group(1) : null;
    }
}
