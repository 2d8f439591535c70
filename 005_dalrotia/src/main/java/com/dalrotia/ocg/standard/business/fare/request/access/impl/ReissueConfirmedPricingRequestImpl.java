/*
 * Wraps a PricingCustomerOption as a reissue pricing request. Ticket numbers are read from the
 * option's customer documents, and every other option query gets a fixed answer. Because the
 * constructor refuses null, every getter can use the option without checking it. A customer
 * document that has no ticket gives a null ticket number.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.objectmodel.common.document.NumberedDocument;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDocument;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface;

public class ReissueConfirmedPricingRequestImpl implements Request,
        ReissueConfirmedPricingRequestInterface {
	private PricingCustomerOption	m_pricingCustomerOption;

	/**
	 * Creates a new instance of this class.
	 */
	public ReissueConfirmedPricingRequestImpl(PricingCustomerOption pricingCustomerOption) {

		// A null option is rejected here, which is why no later method null-checks the field.
		if (pricingCustomerOption == null) {
			throw new IllegalArgumentException();
		}

		m_pricingCustomerOption = pricingCustomerOption;
	}

	/**
	 * @return the document number of the first customer document's ticket
	 */
	public String getTicketNumber() {
		// This is the same lookup as getTicketNumberAt(0), so it always reads the first customer
		// document.
		CustomerDocument customerDocument = m_pricingCustomerOption.getCustomerDocumentAt(0);
		NumberedDocument ticket = customerDocument.getTicket();

		return ticket != null ? ticket.getDocumentNumber() : null;
	}

	@Override
	public String getTicketType(int index) {
		// Every index gives "ET", because the index argument is ignored.
		return "ET";
	}

	@Override
	public int getNumberOfDocuments() {
		// This count gives the valid range for getTicketNumberAt, which is 0 to size minus 1.
		return m_pricingCustomerOption.getCustomerDocumentsSize();
	}

	@Override
	public String getTicketNumberAt(int index) {
		CustomerDocument customerDocument = m_pricingCustomerOption.getCustomerDocumentAt(index);
		NumberedDocument ticket = customerDocument.getTicket();

		return ticket != null ? ticket.getDocumentNumber() : null;
	}

	@Override
	public String getPaxIndicatorAt(int index) {
		// Passenger indicator, traveller reference, split, award and similar flags are all fixed
		// values below and never read the wrapped option.
		return null;
	}

	@Override
	public boolean isNoSplitRequested() {
		return false;
	}

	@Override
	public boolean isRVDoption() {
		return false;
	}

	@Override
	public String getTicketTravellerReferenceAt(int index) {
		return null;
	}

	@Override
	public boolean isAward() {
		return false;
	}

	@Override
	public boolean isUpgrade() {
		return false;
	}

	@Override
	public boolean isMilesAndCash() {
		return false;
	}

	@Override
	public Boolean getRTFOptionWithPassengerTattoo(Integer passengerTattoo) {
		return Boolean.FALSE;
	}


}
