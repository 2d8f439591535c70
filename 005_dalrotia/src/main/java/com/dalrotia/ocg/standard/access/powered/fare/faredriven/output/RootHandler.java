/*
 * Acts as the top-level handler of a fare-driven reply. It waits for the expected reply tag or a
 * MessagesOnly_Reply, then routes each recognised child element to a dedicated handler, notifying
 * the parent of the tag. Status elements are read into one shared DataMap, and error messages are
 * flagged. On completion that status map, or an empty map when only an error message came, is put
 * into the caller's map under the reply tag.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandlerFactory;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.MessageOnlyHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Root handler to detect the requested element from xml DOM tree (or DataMap).
 */
public class RootHandler extends BaseElementHandler {
	/**
	 * One static empty map, so every instance that records an error-only reply stores the same
	 * DataMap object.
	 */
	private final static DataMap DUMMY = new DataMap();
	private String m_tag = null;
	private DataMap m_status = null;
	private boolean m_in = false;
	private DataMap m_map = null;
	private FunctionalResponse m_response = null;
	private boolean m_hasErrorMessage = false;
	private static final String s_MessageOnly = "MessagesOnly_Reply";

	/**
	 * Constructor
	 *
	 * @param map
	 * @param tag
	 * @param fareResponse
	 */
	public RootHandler(final DataMap map, final String tag, final FunctionalResponse fareResponse) {
		m_tag = tag;
		m_map = map;
		m_response = fareResponse;
	}

	@Override
	public void startElement(final String qName) {
		if (m_tag.equals(qName)) {
			m_in = true; // ok, looking at request here
		} else if (s_MessageOnly.equals(qName)) {
			m_in = true; // ok, looking at request here
			m_father.dispatch(new MessageOnlyHandler(m_map));
			m_father.notify(qName);
		} else if (m_in) {
			ElementHandler handler = null;
			if ("replyStatus".equals(qName)) {
				// Created lazily and reused, so several replyStatus elements all write into the
				// same map.
				if (null == m_status) {
					m_status = new DataMap();
				}
				handler = new StatusHandler(m_status);
			}

			final FareDrivenHandlerFactory fdhf = (FareDrivenHandlerFactory) m_father.factory();

			if ("errorMessage".equals(qName)) {
				handler = fdhf.newFlexPricerMessageErrorMessageHandler();
				m_hasErrorMessage = true;
			}

			if ("conversionRate".equals(qName)) {
				handler = fdhf.newConversionRateHandler();
			}

			// Only one tag name can match, so the separate if statements and this else-if chain
			// never pick competing handlers.
			if ("feeDetails".equals(qName)) {
				handler = fdhf.newFeeDetailsHandler();
			} else if ("familyInformation".equals(qName)) {
				handler = fdhf.newFamilyInformationHandler();
			} else if ("companyIdText".equals(qName)) {
				handler = fdhf.newCompanyIdTextHandler();
			} else if ("flightIndex".equals(qName)) {
				handler = fdhf.newFlightIndexHandler();
			} else if ("recommendation".equals(qName)) {
				handler = fdhf.newRecommendationHandler();
			} else if ("serviceFeesGrp".equals(qName)) {
				handler = fdhf.newServiceFeesGroupHandler();
			} else if ("warningInfo".equals(qName)) {
				handler = fdhf.newWarningInfoHandler();
			}

			// Dispatch
			if (handler != null) {
				// Unrecognised tags inside the reply get no handler and are skipped here.
				m_father.dispatch(handler);
				m_father.notify(qName);
			}
		} else if ((qName == null) || "null".equalsIgnoreCase(qName)) {
			// Outside the reply, only a null or literal "null" tag, in any case, is rejected;
			// other tags are ignored.
			throw new IllegalArgumentException(
					"The root tag of the xml is 'null' and not handler has been set to convert it to DataMap.");
		}

	}

	@Override
	public void endElement(final String qName) {
		if (m_in) {
			// Only the closing reply tag ends the reply and restores the parent; other end tags
			// inside the reply are ignored.
			if ((m_tag.equals(qName)) || (s_MessageOnly.equals(qName))) {
				m_in = false;
				m_father.restore();
			}
		} else {
			m_father.restore();
		}
	}

	@Override
	public Object currentResponseElement() {
		return m_response;
	}

	@Override
	public void complete() {
		if (m_status != null) {
			m_map.put(m_tag, m_status);
		} else {
			if (m_hasErrorMessage) {
				/**
				 * stores an empty data map under the tag when only an error message was received
				 */
				m_map.put(m_tag, DUMMY);
			}
		}
	}
}
