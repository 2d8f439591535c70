package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser;

/**
 * Handles the events of one element of a parsed reply and builds the response object of that
 * element. The handler on top of the dispatcher's stack receives the events.
 */
public interface ElementHandler {

	/**
	 * Sets the dispatcher that stacks this handler.
	 * @param father the dispatcher
	 */
	void setFather(AbstractFareHandlerDispatcher father);

	/**
	 * An element starts.
	 * @param tag the element name
	 */
	void startElement(String tag);

	/**
	 * An element ends.
	 * @param tag the element name
	 */
	void endElement(String tag);

	/**
	 * Text of the current element.
	 * @param ch the characters
	 * @param start the first character
	 * @param length the number of characters
	 */
	void characters(char[] ch, int start, int length);

	/**
	 * @return the response object that this handler is filling
	 */
	Object currentResponseElement();

	/**
	 * Called when the handler leaves the stack: hands what it built to its parent.
	 */
	void complete();
}
