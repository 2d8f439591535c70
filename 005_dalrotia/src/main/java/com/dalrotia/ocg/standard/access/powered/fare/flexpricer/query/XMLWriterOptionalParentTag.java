package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query;

import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;
import java.io.Writer;

/**
 * Extend the XMLWriter class to add an optional parent tag
 *
 */
class XMLWriterOptionalParentTag extends XMLWriter
{
	/**
	 * The parent tag is opened lazily by the first addElement. Calling openTag or closeTag
	 * directly never opens it.
	 */
	private boolean	m_hasAddedParent	= false;

	private String	m_parentTag			= null;

	/**
	 *
	 * Class Constructor
	 *
	 * @param writer the writer where write in the XML
	 * @param parentTag the parent tag
	 *
	 */
	public XMLWriterOptionalParentTag(Writer writer ,String parentTag)
	{
		super(writer);
		m_parentTag = parentTag;
	}

	/**
	 * Add an integer element to the XML
	 */
	@Override
	public void addElement(String tag, int element) throws IOException
	{
		// All three addElement overloads repeat this check, so the parent is opened exactly once,
		// before the first child.
		if( m_hasAddedParent == false )
		{
			super.openTag(m_parentTag);
			m_hasAddedParent = true;
		}
		super.addElement(tag, element);
	}

	/**
	 * Add an element to the XML
	 */
	@Override
	public void addElement(String tag, String element) throws IOException
	{
		if (m_hasAddedParent == false)
		{
			super.openTag(m_parentTag);
			m_hasAddedParent = true;
		}
		super.addElement(tag, element);
	}

	/**
	 * Add an element to the XML
	 */
	@Override
	public void addElement(String tag, String element, boolean checkSupported) throws IOException
	{
		if (m_hasAddedParent == false)
		{
			super.openTag(m_parentTag);
			m_hasAddedParent = true;
		}
		super.addElement(tag, element, checkSupported);
	}

	/**
	 * Close parent
	 * @throws IOException 
	 */
	public void closeParent() throws IOException
	{
		// If no element was written nothing is closed, so an empty parent never appears. Resetting
		// the flag lets a later element open a new parent.
		if( m_hasAddedParent == true )
		{
			super.closeTag(m_parentTag);
			m_hasAddedParent = false;
		}
	}
}
