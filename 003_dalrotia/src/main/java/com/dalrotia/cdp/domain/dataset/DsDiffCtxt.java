/*
 * Writes diff XML into one buffer while datasets, structures and lists walk their members; each of
 * them opens a context element, writes values or nested members, then closes the element. Open
 * elements sit on a stack and are written only when flushContext runs, which every value write and
 * delete write triggers. An element left empty is dropped on close unless it is marked whole. The
 * key and the whole flag for the next element are staged in fields that addCtxtElement consumes,
 * so setNextItemKey or writeDiff must run just before the element they apply to is opened.
 */
package com.dalrotia.cdp.domain.dataset;

import java.util.ArrayList;
import java.util.List;

import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Diff context: builds the XML that a dataset's writeDiff produces. Context elements (a dataset,
 * structure, list or list item) are opened lazily: an element is written only once a value is
 * written under it, or when it is flushed or to be written whole, so that unchanged parts of a
 * dataset leave nothing in the diff. A value equal to its reference is not written; a value or
 * member that the reference has and this one lacks is written as an element with delete="1".
 */
public class DsDiffCtxt
{
	private final StringBuilder m_xml = new StringBuilder();

	/**
	 * Stack of the open context elements, outermost first; flushContext writes them in this order,
	 * so the nesting in the XML matches the stack.
	 */
	private final List<Ctxt> m_ctxts = new ArrayList<Ctxt>();

	/** Key attribute of the next context element (a list item), set by the list that writes it. */
	private String m_nextKeyName;
	private String m_nextKey;
	/** True when the next context element is to be written even if empty. */
	private boolean m_nextWhole;

	/** An open context element. */
	private static final class Ctxt
	{
		final String m_name;
		final StringBuilder m_attributes = new StringBuilder();
		boolean m_written;
		boolean m_whole;

		Ctxt( String name )
		{
			m_name = name;
		}
	}

	/**
	 * @return the XML written so far
	 */
	public String getXml()
	{
		return m_xml.toString();
	}

	/**
	 * Opens a context element; it is written once something is written inside it.
	 * @param name the element name
	 */
	public void addCtxtElement( String name )
	{
		Ctxt c = new Ctxt( name );
		// The staged key and whole flag apply to this element only and are reset at once, so a
		// nested element opened next does not inherit them.
		if ( m_nextKeyName != null )
			appendAttribute( c.m_attributes, m_nextKeyName, m_nextKey );
		c.m_whole = m_nextWhole;
		m_nextKeyName = null;
		m_nextWhole = false;
		m_ctxts.add( c );
	}

	/**
	 * Adds an attribute to the last context element, which must not be written yet.
	 * @param name the attribute name
	 * @param value the attribute value
	 */
	public void addCtxtAttribute( String name, String value )
	{
		// The open tag is written only once, so an attribute added after the element was flushed
		// never appears in the XML.
		appendAttribute( last().m_attributes, name, value );
	}

	/**
	 * Writes the open tags of all the context elements not written yet.
	 */
	public void flushContext()
	{
		// For example, with Pnr (id="3") and then segs open and nothing written yet, the first
		// value written emits the open tags of Pnr and segs before its own element.
		for ( Ctxt c : m_ctxts ) {
			if ( !c.m_written ) {
				m_xml.append( '<' ).append( c.m_name ).append( c.m_attributes ).append( '>' );
				c.m_written = true;
			}
		}
	}

	/**
	 * Closes the last context element: writes its end tag if it was written, writes it empty if it
	 * is to be written whole, else drops it.
	 */
	public void closeLastCtxtElement()
	{
		Ctxt c = last();
		// Flushing before the removal below lets a whole but empty element come out as an open tag
		// followed by an end tag, for example a new list item with nothing set.
		if ( !c.m_written && c.m_whole ) {
			flushContext();
		}
		m_ctxts.remove( m_ctxts.size() - 1 );
		// An element that was never flushed is dropped with nothing written, which is how
		// unchanged parts of a dataset leave no trace in the diff.
		if ( c.m_written )
			m_xml.append( "</" ).append( c.m_name ).append( '>' );
	}

	/**
	 * Writes a value element, unless the value is null.
	 * @param name the element name
	 * @param value the value
	 */
	public void addValueElement( String name, String value )
	{
		// Null means unset, so nothing is written; an empty string is still written, as an empty
		// element.
		if ( value == null )
			return;
		flushContext();
		m_xml.append( '<' ).append( name ).append( '>' );
		appendText( m_xml, value );
		m_xml.append( "</" ).append( name ).append( '>' );
	}

	/**
	 * Writes a value element when the value differs from the reference value; a value that the
	 * reference has and this one lacks is written as deleted.
	 * @param name the element name
	 * @param value the value
	 * @param refValue the reference value
	 */
	public void addValueElement( String name, String value, String refValue )
	{
		// Equal texts, or both null, mean no change. For example, value "1" against reference "1"
		// writes nothing, while null against "1" writes an empty element marked delete="1".
		if ( value == null ? refValue == null : value.equals( refValue ) )
			return;
		if ( value == null )
			addDeleted( name, null, null );
		else
			addValueElement( name, value );
	}

	/**
	 * Writes the differences of a member that is a sub-dataset, a structure or a list. A
	 * sub-dataset held by a container is referenced by its id and written by the container.
	 * @param name the member name
	 * @param value the member, or null
	 * @param ref the reference member, or null
	 */
	public void writeDiff( String name, Object value, Object ref )
	{
		if ( value == null ) {
			if ( ref != null )
				addDeleted( name, null, null );
			return;
		}
		// A held sub-dataset is written by its container, so only its id appears here. For
		// example, with value id 4, a reference also of id 4 writes nothing, and a reference of id
		// 2 writes an element containing 4.
		if ( isHeld( value ) ) {
			if ( !isHeld( ref ) || ((Dataset)ref).getDsId() != ((Dataset)value).getDsId() )
				addValueElement( name, String.valueOf( ((Dataset)value).getDsId() ) );
			return;
		}
		// Staged for the element that the member opens next, so a member with no reference is
		// written even if it is empty.
		m_nextWhole = ref == null;
		((XmlElement)value).writeDiff( this, ref );
	}

	/**
	 * Writes a sub-dataset member whole: its id when a container holds it, else its content.
	 * @param name the member name
	 * @param ds the sub-dataset, or null
	 */
	public void addSubDatasetRef( String name, Dataset ds )
	{
		if ( ds == null )
			return;
		// Whole writing: a held dataset is referenced by its id, while one in no container is
		// written out in full against no reference.
		if ( ds.getDsId() >= 0 )
			addValueElement( name, String.valueOf( ds.getDsId() ) );
		else
			ds.writeDiff( this, null );
	}

	/**
	 * Gives the next context element (a list item) its key attribute.
	 * @param keyName the key attribute name
	 * @param key the key
	 * @param whole true when the item has no reference and is written even if empty
	 */
	void setNextItemKey( String keyName, String key, boolean whole )
	{
		// Consumed and cleared by the next addCtxtElement; nothing checks that this call comes
		// right before it.
		m_nextKeyName = keyName;
		m_nextKey = key;
		m_nextWhole = whole;
	}

	/**
	 * Marks the last context element to be written even if nothing is written inside it.
	 */
	void writeWhole()
	{
		last().m_whole = true;
	}

	/**
	 * Writes an empty element marked delete="1".
	 * @param name the element name
	 * @param keyName the key attribute name of a list item, or null
	 * @param key the key of a list item
	 */
	void addDeleted( String name, String keyName, String key )
	{
		flushContext();
		StringBuilder attrs = new StringBuilder();
		if ( keyName != null )
			appendAttribute( attrs, keyName, key );
		// The key attribute comes before delete="1", so a deleted list item carries its key first,
		// for example k="5" followed by delete="1".
		appendAttribute( attrs, "delete", "1" );
		m_xml.append( '<' ).append( name ).append( attrs ).append( "/>" );
	}

	private static boolean isHeld( Object o )
	{
		// Id -1 means no container holds the dataset, so it is written in place rather than
		// referenced by id.
		return (o instanceof Dataset) && ((Dataset)o).getDsId() >= 0;
	}

	private Ctxt last()
	{
		return m_ctxts.get( m_ctxts.size() - 1 );
	}

	private static void appendAttribute( StringBuilder sb, String name, String value )
	{
		sb.append( ' ' ).append( name ).append( "=\"" );
		appendText( sb, value );
		sb.append( '"' );
	}

	private static void appendText( StringBuilder sb, String s )
	{
		// Escapes the four characters that could break element text or a double-quoted attribute;
		// s must not be null, because its length is read.
		for ( int i = 0; i < s.length(); i++ ) {
			char ch = s.charAt( i );
			switch ( ch ) {
				case '<': sb.append( "&lt;" ); break;
				case '>': sb.append( "&gt;" ); break;
				case '&': sb.append( "&amp;" ); break;
				case '"': sb.append( "&quot;" ); break;
				default: sb.append( ch );
			}
		}
	}
}
