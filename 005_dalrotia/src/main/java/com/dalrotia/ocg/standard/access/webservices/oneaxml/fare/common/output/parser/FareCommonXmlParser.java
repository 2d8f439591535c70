/*
 * Runs a namespace-aware SAX parse over a reply given as a string, a stream or a file. It forwards
 * each document, element and text event to the dispatcher passed at construction, naming elements
 * by their local name; attributes are not forwarded. After the parse, the dispatcher's technical
 * data map is returned. The dispatcher therefore carries all the state of a parse, and one parser
 * serves one dispatcher.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser;

import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a fare reply with SAX and feeds its events to a handler dispatcher; the result is the
 * dispatcher's technical data map, the functional response stays in the dispatcher.
 */
public class FareCommonXmlParser implements XML2DMParser {

	/** The dispatcher that receives the events. */
	private final AbstractFareHandlerDispatcher m_dispatcher;

	/**
	 * @param dispatcher the dispatcher that receives the events
	 */
	public FareCommonXmlParser(AbstractFareHandlerDispatcher dispatcher) {
		m_dispatcher = dispatcher;
	}

	/** {@inheritDoc} */
	public DataMap parser(String xml) throws TransformationException {
		return parse(new InputSource(new StringReader(xml)));
	}

	/** {@inheritDoc} */
	public DataMap parser(InputStream xml) throws TransformationException {
		return parse(new InputSource(xml));
	}

	/** {@inheritDoc} */
	public DataMap parser(File xml) throws TransformationException {
		// The file's URI is passed as the system id, so the SAX parser opens and reads the file
		// itself.
		return parse(new InputSource(xml.toURI().toString()));
	}

	/**
	 * No setting is read.
	 * @param config parser settings
	 */
	public void setConfiguration(Properties config) {
	}

	private DataMap parse(InputSource source) throws TransformationException {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// With namespace awareness on, startElement and endElement receive the local name, so
			// the dispatcher sees element names without their prefix.
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(source, new DefaultHandler() {
				public void startDocument() {
					m_dispatcher.startDocument();
				}

				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					m_dispatcher.notify(name(localName, qName));
				}

				public void endElement(String uri, String localName, String qName) {
					m_dispatcher.notifyClose(name(localName, qName));
				}

				public void characters(char[] ch, int start, int length) {
					m_dispatcher.characters(ch, start, length);
				}

				public void endDocument() {
					m_dispatcher.endDocument();
				}
			});
		} catch (SAXException | IOException | ParserConfigurationException e) {
			// Any read, parse or parser setup failure ends the parse and becomes a
			// TransformationException that keeps the cause and its message; no data map is
			// returned then.
			throw new TransformationException("Unable to parse the reply: " + e.getMessage(), e);
		}
		return m_dispatcher.getTechnicalDataMap();
	}

	private static String name(String localName, String qName) {
		// Falls back to the qualified name when the parser gives an empty or null local name, as
		// SAX does when namespace processing is off.
		return (localName == null || localName.length() == 0) ? qName : localName;
	}
}
