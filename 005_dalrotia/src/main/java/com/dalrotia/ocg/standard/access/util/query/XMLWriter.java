/*
 * Streams XML elements straight to a caller-supplied Writer with no indentation, so callers must
 * open and close tags in nesting order themselves. Element values get the three characters <, >
 * and & escaped; tag names are written as given, and the writer is neither flushed nor closed
 * here.
 */
package com.dalrotia.ocg.standard.access.util.query;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes the tags of an XML query to a writer, without any white space between them.
 */
public class XMLWriter
{
	/** The writer that receives the XML. */
	private final Writer m_out;

	/**
	 * @param out the writer that receives the XML
	 */
	public XMLWriter(Writer out)
	{
		m_out = out;
	}

	/**
	 * @return the writer that receives the XML
	 */
	public Writer getWriter()
	{
		return m_out;
	}

	/**
	 * Writes the opening tag.
	 * @param tag the element name
	 * @throws IOException if the writer fails
	 */
	public void openTag(String tag) throws IOException
	{
		m_out.write('<');
		m_out.write(tag);
		m_out.write('>');
	}

	/**
	 * Writes the closing tag.
	 * @param tag the element name
	 * @throws IOException if the writer fails
	 */
	public void closeTag(String tag) throws IOException
	{
		m_out.write("</");
		m_out.write(tag);
		m_out.write('>');
	}

	/**
	 * Writes an element holding the value; a null or empty value writes nothing.
	 * @param tag the element name
	 * @param element the value
	 * @throws IOException if the writer fails
	 */
	public void addElement(String tag, String element) throws IOException
	{
		addElement(tag, element, false);
	}

	/**
	 * Writes an element holding the value.
	 * @param tag the element name
	 * @param element the value
	 * @param element_none true to write an empty element when the value is null or empty
	 * @throws IOException if the writer fails
	 */
	public void addElement(String tag, String element, boolean element_none) throws IOException
	{
		if ((element == null || element.length() == 0) && !element_none)
		{
			return;
		}
		openTag(tag);
		// Still needed because element_none lets a null value reach this point, where it writes
		// "<tag></tag>".
		if (element != null)
		{
			for (int i = 0; i < element.length(); i++)
			{
				char c = element.charAt(i);
				// Only these three characters are replaced: "a<b & c" becomes "a&lt;b &amp; c";
				// quotes pass through unchanged.
				if (c == '<')
					m_out.write("&lt;");
				else if (c == '>')
					m_out.write("&gt;");
				else if (c == '&')
					m_out.write("&amp;");
				else
					m_out.write(c);
			}
		}
		closeTag(tag);
	}

	/**
	 * Writes an element holding the number.
	 * @param tag the element name
	 * @param element the value
	 * @throws IOException if the writer fails
	 */
	public void addElement(String tag, int element) throws IOException
	{
		// Every int produces an element, since String.valueOf never gives an empty string: 0
		// writes "<tag>0</tag>".
		addElement(tag, String.valueOf(element));
	}

	/**
	 * @return the XML written so far, when the writer keeps it (as a StringWriter does)
	 */
	public String toString()
	{
		// Gives the written text only for writers whose toString returns their content.
		return m_out.toString();
	}
}
