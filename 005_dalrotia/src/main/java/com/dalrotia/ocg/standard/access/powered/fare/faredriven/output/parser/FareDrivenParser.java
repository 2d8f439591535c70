/*
 * Adds nothing to FareCommonXmlParser but the type: the constructor only accepts a
 * FareDrivenHandler, so the parse fills a FunctionalResponse.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.FareCommonXmlParser;

/**
 * Parser of a fare driven reply: feeds its events to a {@link FareDrivenHandler}.
 */
public class FareDrivenParser extends FareCommonXmlParser {

	/**
	 * @param handler the dispatcher that receives the events
	 */
	public FareDrivenParser(FareDrivenHandler handler) {
		super(handler);
	}
}
