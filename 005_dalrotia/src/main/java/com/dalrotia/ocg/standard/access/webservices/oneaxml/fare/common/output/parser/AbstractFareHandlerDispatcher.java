/*
 * Keeps the stack of element handlers for one parse and the results they fill: the response
 * object, the technical data map and the error message. The document events startDocument,
 * characters and endDocument are package-private, so they come from this parser package, while
 * handlers use the public dispatch, restore, notify and notifyClose. A parse runs startDocument
 * first, which clears the stack and stacks the root through start(). Events then go to the top
 * handler, and endDocument completes whatever is left, innermost first.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.LinkedList;

/**
 * Receives the parse events of a fare reply and hands them to a stack of element handlers: the
 * handler on top gets each event, a handler stacks the handlers of its inner elements with
 * {@link #dispatch(ElementHandler)} and leaves the stack with {@link #restore()}, which lets it
 * give what it built to the handler below. Subclasses stack the root handler in {@link #start()}.
 */
public abstract class AbstractFareHandlerDispatcher {

	/** The name of the reply element. */
	protected String m_verbReplyTag = null;

	/** The functional response that the handlers fill. */
	private final Object m_responseParsed;

	/** The technical data (reply status) that the handlers fill. */
	private final DataMap m_technicalDataMap = new DataMap();

	/** The error message of the reply, if any. */
	private Message m_errorMessage = null;

	/** The handlers, the current one first. */
	private final LinkedList m_handlers = new LinkedList();

	/**
	 * @param verbReplyTag the name of the reply element
	 * @param response the functional response that the handlers fill
	 */
	public AbstractFareHandlerDispatcher(String verbReplyTag, Object response) {
		m_verbReplyTag = verbReplyTag;
		// Kept as given, not copied: handlers fill this object in place, and getResponseParsed
		// returns that same object.
		m_responseParsed = response;
	}

	/**
	 * @return the factory of the element handlers of this reply kind
	 */
	public abstract HandlerFactory factory();

	/**
	 * Stacks the root handler; called when the document starts.
	 */
	protected abstract void start();

	/**
	 * @return the technical data map filled by the parse
	 */
	public DataMap getTechnicalDataMap() {
		return m_technicalDataMap;
	}

	/**
	 * @return the functional response filled by the parse
	 */
	public Object getResponseParsed() {
		return m_responseParsed;
	}

	/**
	 * @return the error message of the reply, or null
	 */
	public Message getErrorMessage() {
		return m_errorMessage;
	}

	/**
	 * @param message the error message of the reply
	 */
	public void setErrorMessage(Message message) {
		m_errorMessage = message;
	}

	/**
	 * Puts a handler on top of the stack.
	 * @param handler the handler that gets the next events
	 */
	public void dispatch(ElementHandler handler) {
		// The father is set before stacking, so the handler can call restore and notify from its
		// first event.
		handler.setFather(this);
		// The first element of the list is the top of the stack; getFirst and removeFirst always
		// work on the same end.
		m_handlers.addFirst(handler);
	}

	/**
	 * Takes the current handler off the stack and completes it.
	 */
	public void restore() {
		// complete runs after removal, so inside it the top of the stack, and thus
		// responseElement(), belongs to the handler below; that is how a child hands its result to
		// its parent. With an empty stack nothing happens.
		if (!m_handlers.isEmpty()) {
			((ElementHandler) m_handlers.removeFirst()).complete();
		}
	}

	/**
	 * @return the response object of the current handler, or null if the stack is empty
	 */
	public Object responseElement() {
		// Example: with a PropFlightGroupDetailHandler just removed above a handler returning a
		// GroupOfFlights, this returns that GroupOfFlights.
		return m_handlers.isEmpty() ? null : ((ElementHandler) m_handlers.getFirst()).currentResponseElement();
	}

	/**
	 * Gives the start of an element to the current handler.
	 * @param tag the element name
	 */
	public void notify(String tag) {
		// An event that arrives with an empty stack is dropped.
		if (!m_handlers.isEmpty()) {
			((ElementHandler) m_handlers.getFirst()).startElement(tag);
		}
	}

	/**
	 * Gives the end of an element to the current handler.
	 * @param tag the element name
	 */
	public void notifyClose(String tag) {
		if (!m_handlers.isEmpty()) {
			((ElementHandler) m_handlers.getFirst()).endElement(tag);
		}
	}

	/**
	 * The document starts: the stack is emptied and the root handler stacked.
	 */
	void startDocument() {
		// Handlers left from an earlier parse are dropped without complete, so they never write
		// into this parse's results.
		m_handlers.clear();
		start();
	}

	/**
	 * Text of the current element.
	 * @param ch the characters
	 * @param offset the first character
	 * @param length the number of characters
	 */
	void characters(char[] ch, int offset, int length) {
		if (!m_handlers.isEmpty()) {
			((ElementHandler) m_handlers.getFirst()).characters(ch, offset, length);
		}
	}

	/**
	 * The document ends: the handlers left on the stack are completed.
	 */
	void endDocument() {
		// Drains the stack from the top. Example: with a child above the root, the child completes
		// into the root's element, then the root completes with an empty stack, so in its complete
		// responseElement() returns null.
		while (!m_handlers.isEmpty()) {
			restore();
		}
	}
}
