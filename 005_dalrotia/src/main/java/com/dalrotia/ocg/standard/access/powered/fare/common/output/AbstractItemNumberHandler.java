/*
 * Parses an itemNumber element into an ItemNumber by handling start and end tags itself. m_in
 * marks that parsing is inside itemNumber, and the number and type text is buffered and stored on
 * the ItemNumberId. Any tag seen outside itemNumber is returned to the parent handler through
 * restore followed by notify or notifyClose.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

public abstract class AbstractItemNumberHandler extends BaseElementHandler {

	protected ItemNumber m_currentItemNumber = null;

	protected boolean m_in = false;


	public void startElement(String tag) {

		if (("itemNumber" == tag) || ("itemNumber".equals(tag))) {
			this.m_in = true;
			m_currentItemNumber = new ItemNumber();
		} else if (this.m_in) {
			if (("number" == tag) || ("number".equals(tag))
					|| ("type" == tag) || ("type".equals(tag))) {
				read(true);
			}
		} else {
			m_father.restore();
			m_father.notify(tag);
		}
	}

	public void endElement(String tag) {

		if (this.m_in) {
			if (("itemNumber" == tag) || ("itemNumber".equals(tag))) {
				this.m_in = false;
				m_father.restore();
			} else if (("number" == tag) || ("number".equals(tag))) {
				ItemNumber.ItemNumberId currentItemNumberId = getCurrentItemNumberId();
				currentItemNumberId.setNumber(getBuffer());
				read(false);
			} else if (("type" == tag) || ("type".equals(tag))) {
				ItemNumber.ItemNumberId currentItemNumberId = getCurrentItemNumberId();
				currentItemNumberId.setType(getBuffer());
				read(false);
			}
		} else {
			m_father.restore();
			m_father.notifyClose(tag);
		}
	}


	/**
	 * Creates the ItemNumberId lazily on the first number or type child, so an itemNumber with
	 * neither child keeps a null id, and both children share one id object. m_currentItemNumber
	 * must already exist from an itemNumber start tag.
	 */
	protected ItemNumber.ItemNumberId getCurrentItemNumberId() {
		ItemNumber.ItemNumberId currentItemNumberId = null;

		currentItemNumberId = this.m_currentItemNumber.getItemNumberId();
		if (currentItemNumberId == null) {
			currentItemNumberId = new ItemNumber.ItemNumberId();
			m_currentItemNumber.setItemNumberId(currentItemNumberId);
		}

		return currentItemNumberId;
	}

	public Object currentResponseElement() {
		return this.m_currentItemNumber;
	}

}
