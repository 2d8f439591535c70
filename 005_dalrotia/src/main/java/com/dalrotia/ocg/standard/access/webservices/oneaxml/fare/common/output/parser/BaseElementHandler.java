/*
 * Tracks three pieces of state: whether its own element is open, whether text is being collected,
 * and the text collected. The dispatcher calls startElement, endElement and characters only while
 * this handler is on top. Inner elements either collect text, which a subclass reads with
 * getBuffer at their end, or stack a child handler through dispatchInnerNextElement. The handler
 * stays on the stack after its element closes until the next event arrives; that event pops it and
 * is replayed to the parent.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser;

/**
 * Element handler for an element named by {@link #m_elementTag}: its start calls
 * {@link #openElement(String)}, the inner elements go to {@link #dispatchInnerElements(String)}
 * and {@link #endInnerElement(String)}, its end calls {@link #closeElement(String)}. Any other
 * element met outside it takes the handler off the stack and goes to the parent. Handlers that
 * override startElement and endElement use only the father and the text buffer.
 */
public abstract class BaseElementHandler implements ElementHandler {

	/** The dispatcher that stacks this handler. */
	protected AbstractFareHandlerDispatcher m_father = null;

	/** The name of the element this handler reads. */
	protected String m_elementTag = null;

	/** True between the start and the end of the element. */
	private boolean m_inElement = false;

	/** True while text is collected. */
	private boolean m_reading = false;

	/** The text collected since reading was switched on; null if none. */
	private StringBuilder m_buffer = null;

	/** {@inheritDoc} */
	public void setFather(AbstractFareHandlerDispatcher father) {
		m_father = father;
	}

	/** {@inheritDoc} */
	public void startElement(String tag) {
		// A tag equal to m_elementTag counts as this handler's own element even when it is already
		// open, so a nested element of the same name calls openElement again.
		if (tag.equals(m_elementTag)) {
			openElement(tag);
		} else if (m_inElement) {
			dispatchInnerElements(tag);
		} else {
			// A start outside the element means this handler is done: it leaves the stack, handing
			// over its result in complete, and the same start is replayed to the new top, which
			// may in turn leave until some handler accepts it.
			m_father.restore();
			m_father.notify(tag);
		}
	}

	/** {@inheritDoc} */
	public void endElement(String tag) {
		if (m_inElement) {
			// After closeElement the handler stays on the stack; only the next event outside its
			// element pops it.
			if (tag.equals(m_elementTag)) {
				closeElement(tag);
			} else {
				endInnerElement(tag);
			}
		} else {
			// The end is replayed to the parent after this handler leaves, the same way a start is
			// in startElement.
			m_father.restore();
			m_father.notifyClose(tag);
		}
	}

	/** {@inheritDoc} */
	public void characters(char[] ch, int start, int length) {
		if (m_reading) {
			// Created only when text arrives, so getBuffer gives null for an inner element with no
			// text.
			if (m_buffer == null) {
				m_buffer = new StringBuilder();
			}
			// The text of one element may arrive in several calls; appending joins the pieces.
			m_buffer.append(ch, start, length);
		}
	}

	/**
	 * The element of this handler starts.
	 * @param tag the element name
	 */
	protected void openElement(String tag) {
		m_inElement = true;
	}

	/**
	 * The element of this handler ends.
	 * @param tag the element name
	 */
	protected void closeElement(String tag) {
		m_inElement = false;
	}

	/**
	 * An element inside the element of this handler starts; handlers switch reading on or
	 * dispatch a handler for it. Switches reading on here, for the text of a simple element.
	 * @param tag the element name
	 */
	protected void dispatchInnerElements(String tag) {
		read(true);
	}

	/**
	 * An element inside the element of this handler ends: reading stops.
	 * @param tag the element name
	 */
	protected void endInnerElement(String tag) {
		read(false);
	}

	/**
	 * Stacks a handler for an inner element and gives it the start of that element.
	 * @param handler the handler of the inner element
	 * @param tag the element name
	 */
	protected void dispatchInnerNextElement(ElementHandler handler, String tag) {
		m_father.dispatch(handler);
		// Order matters: the child is stacked first, so this start reaches it, matches its
		// m_elementTag and opens its element.
		m_father.notify(tag);
	}

	/**
	 * Switches text collection on (with an empty buffer) or off (keeping the text for getBuffer).
	 * @param on true to collect the text that follows
	 */
	protected void read(boolean on) {
		m_reading = on;
		if (on) {
			// Only switching on clears the buffer; switching off keeps it, so a subclass may call
			// getBuffer before or after calling super.endInnerElement.
			m_buffer = null;
		}
	}

	/**
	 * @return true while text is collected
	 */
	protected boolean read() {
		return m_reading;
	}

	/**
	 * Ends the element of this handler when it holds a single object: the handler leaves the
	 * stack (handing the object over) and the parent gets the end of the element.
	 * @param tag the element name
	 */
	protected void yeldToFatherClose(String tag) {
		m_inElement = false;
		// This handler leaves the stack first, so the parent receives the end of the same tag and
		// its endInnerElement runs with the object already handed over.
		m_father.restore();
		m_father.notifyClose(tag);
	}

	/**
	 * @return the text collected since reading was switched on, or null if there is none
	 */
	protected String getBuffer() {
		return (m_buffer == null) ? null : m_buffer.toString();
	}

	/** Nothing to hand over by default. */
	public void complete() {
	}
}
