/*
 * Pairs a Ticket, read and written as the TST, with a ProviderContext held as the document. Both
 * start null, and the setters store references as given.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;

public class TicketDocumentMapper extends Entity {

	/*============================ static members============================*/

	private static final long serialVersionUID = 623567775299793533L;

	/*============================ live members============================*/

	private Ticket m_tst;
	/**
	 * Typed as a provider context, not as a Document entity.
	 */
	private ProviderContext m_document;

	/*============================ Getter/Setter ============================*/

	public Ticket getTst() {
		return m_tst;
	}

	public void setTst(Ticket tst) {
		this.m_tst = tst;
	}

	public ProviderContext getDocument() {
		return m_document;
	}

	public void setDocument(ProviderContext document) {
		this.m_document = document;
	}

}
