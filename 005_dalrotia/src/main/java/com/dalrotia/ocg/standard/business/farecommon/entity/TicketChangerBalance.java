/*
 * Adds a currency descriptor, null until set, to a GlobalBalance; the float constructor passes the
 * retained fee straight to the parent.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class TicketChangerBalance extends GlobalBalance {
	private CodeDescriptor m_currencyAttribute = null;

	public TicketChangerBalance() {
	}

	public TicketChangerBalance(float fRetainedFee) {
		super(fRetainedFee);
	}

	public CodeDescriptor getCurrencyAttribute() {
		return m_currencyAttribute;
	}

	public void setCurrencyAttribute(CodeDescriptor c) {
		m_currencyAttribute = c;
	}
}
