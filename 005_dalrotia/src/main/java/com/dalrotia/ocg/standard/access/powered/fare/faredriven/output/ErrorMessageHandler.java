/*
 * Turns an errorMessage XML element into nested DataMap entries under the map given at
 * construction. Container tags each open a new map inside the current or working map, and leaf
 * tags start text reading; each leaf's text is stored on close in the innermost working map.
 * Description texts pile up in a list that is attached as "description" when errorMessageText
 * closes. Tags seen outside errorMessage go back to the parent handler.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

class ErrorMessageHandler extends BaseElementHandler {
	/**
	 * True between the errorMessage open and close tags; it decides whether a tag is handled here
	 * or passed back to m_father.
	 */
	private boolean m_in = false;

	private DataMap m_current = null;

	private DataMap m_workingDM = null;


	/** Used to store list of "description". */
	private DataList m_listDescription = null;

	ErrorMessageHandler(DataMap dm) {
		m_current = dm;
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler#startElement(String)
	 */
	public void startElement(String tag) {
		if ("errorMessage".equals(tag)) {
			m_in = true;
			DataMap dm = new DataMap();
			// Example: errorMessage, applicationError, applicationErrorDetail and error "X" nest
			// as dm.errorMessage.applicationError.applicationErrorDetail.error = X.
			m_current.put("errorMessage", dm);
			m_current = dm;
		} else if (m_in) {
			if ("applicationError".equals(tag)) {
				m_workingDM = new DataMap();
				m_current.put("applicationError", m_workingDM);
			} else if ("applicationErrorDetail"
					.equals(tag)) {
				// Needs a preceding applicationError, since m_workingDM must already point at its
				// map.
				DataMap dm = new DataMap();
				m_workingDM.put("applicationErrorDetail",
						dm);
				m_workingDM = dm;
			} else if ("error".equals(tag) || "textSubjectQualifier".equals(tag)
					|| "informationType".equals(tag) || "language".equals(tag)) {
				read(true);
			} else if ("description".equals(tag)) {
				if (null == m_listDescription) {
					m_listDescription = new DataList();
				}
				read(true);
			} else if ("errorMessageText".equals(tag)) {
				m_workingDM = new DataMap();
				m_current.put("errorMessageText",
						m_workingDM);
			} else if ("freeTextQualification"
					.equals(tag)) {
				DataMap dm = new DataMap();
				m_workingDM.put("freeTextQualification",
						dm);
				m_workingDM = dm;
			}
		} else {
			m_father.restore();
			m_father.notify(tag);
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler#endElement(String)
	 */
	public void endElement(String tag) {
		if (m_in) {
			if ("errorMessage".equals(tag)) {
				m_in = false;
				m_father.restore();
			} else if ("error".equals(tag) || "textSubjectQualifier".equals(tag)
					|| "informationType".equals(tag) || "language".equals(tag)) {
				read(false);
				m_workingDM.put(tag, getBuffer());
			} else if ("description".equals(tag)) {
				read(false);
				m_listDescription.add(getBuffer());
			} else if ("errorMessageText".equals(tag)) {
				m_workingDM.put("description",
						m_listDescription);
				// Reset so the next errorMessageText starts its own list of descriptions.
				m_listDescription = null;
			}
		} else {
			m_father.restore();
			m_father.notifyClose(tag);
		}
	}

	public Object currentResponseElement() {
		return null;
	}

	public void complete() {
	}
}
