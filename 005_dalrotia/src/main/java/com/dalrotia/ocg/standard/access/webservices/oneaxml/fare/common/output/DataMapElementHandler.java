/*
 * Turns a parsed element into nested DataMaps, using a stack kept in m_maps. Opening pushes the
 * root map, each inner element pushes its own map, and the end of that inner element pops its map
 * into the map beneath. Closing hands the root to elementRead, where a subclass builds its object,
 * usually into m_list. m_list is never cleared here, so objects accumulate across elements.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.LinkedList;
import java.util.List;

/**
 * Reads its element into a DataMap (a leaf gives its text, a repeated tag a DataList) and hands
 * each map to {@link #elementRead(DataMap)}; the handlers then build the response elements with
 * their DataMap constructors, so both ways of parsing fill them alike.
 */
abstract class DataMapElementHandler extends BaseElementHandler {

	/** The maps of the open elements, the innermost first. */
	private final LinkedList m_maps = new LinkedList();

	/** The objects built from the elements read, in document order. */
	protected final List m_list = new LinkedList();

	/**
	 * @param elementTag the name of the element read
	 */
	DataMapElementHandler(String elementTag) {
		m_elementTag = elementTag;
	}

	/**
	 * The element has been read.
	 * @param map its content
	 */
	protected abstract void elementRead(DataMap map);

	protected void openElement(String tag) {
		super.openElement(tag);
		// Cleared first so that no map left from an earlier element sits under the new root.
		m_maps.clear();
		m_maps.addFirst(new DataMap());
	}

	protected void dispatchInnerElements(String tag) {
		m_maps.addFirst(new DataMap());
		read(true);
	}

	protected void endInnerElement(String tag) {
		final DataMap map = (DataMap) m_maps.removeFirst();
		// A child with no entries of its own is a leaf and stores its text:
		// <flightNumber>123</flightNumber> puts "123". A second <technicalStop> under the same
		// parent goes through add instead of put.
		final Object value = (map.size() > 0) ? map : getBuffer();
		final DataMap parent = (DataMap) m_maps.getFirst();
		if (value != null) {
			if (parent.containsKey(tag)) {
				parent.add(tag, value);
			} else {
				parent.put(tag, value);
			}
		}
		read(false);
	}

	protected void closeElement(String tag) {
		elementRead((DataMap) m_maps.removeFirst());
		super.closeElement(tag);
	}

	/** {@inheritDoc} */
	public Object currentResponseElement() {
		return m_maps.isEmpty() ? null : m_maps.getFirst();
	}
}
