/*
 * Wraps an automatic name update reply as a ticket-changer response that holds at most one TST and
 * one ticket number, both taken from the first exchange information. The constructor checks the
 * reply for success. On failure it throws a FunctionalException instead of returning, so every
 * instance that exists was built from a successful reply. The getters ignore their index arguments
 * because only one entry of each kind is ever stored.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air;

import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply.AutomaticNameUpdateReply;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply.ErrorGroup;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.NameUpdateResponseInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.TSTInfo;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLResponse;

public class NameUpdateResponseImpl extends OneAXMLResponse implements
		NameUpdateResponseInterface {
	private static final long serialVersionUID = 2310045596798428168L;

	private TSTInfo tstInfo;

	private String ticketNumber;

	private boolean isTSTCreationSuccess;

	public NameUpdateResponseImpl(AutomaticNameUpdateReply nameUpdateReply)
			throws FunctionalException {

		// Success needs a non-null reply, at least one exchange information and no error group. A
		// reply that carries exchange data and also an error still counts as a failure.
		isTSTCreationSuccess = nameUpdateReply != null
				&& nameUpdateReply.sizeExchangeInformations() != 0
				&& nameUpdateReply.getError() == null;

		if (isTSTCreationSuccess) {
			tstInfo = new TSTInfoImpl(nameUpdateReply.getExchangeInformation(0));
			// Only document info 0 of exchange information 0 is read, so any further exchange
			// informations or documents in the reply are ignored.
			ticketNumber = nameUpdateReply.getExchangeInformation(0)
					.getDocumentInfo(0).getDocumentInfo().getDocumentDetails()
					.getNumber();

		} else
			throwFunctionalException(nameUpdateReply);

	}

	@Override
	public boolean isTSTManipulationSuccessful() {
		return isTSTCreationSuccess;
	}

	@Override
	public int getNumberOfTSTs() {
		return tstInfo == null ? 0 : 1;
	}

	@Override
	public TSTInfo getTSTInfo(int index) {
		return tstInfo;
	}

	public int getNumberOfDocuments() {
		return ticketNumber == null ? 0 : 1;
	}

	@Override
	public String getTicketNumberAt(int index) {
		return ticketNumber;
	}

	public String getTicketTravellerReferenceAt(int index) {
		return null;
	}

	public String getTicketType(int index) {
		return null;
	}

	/**
	 * Always throws. With an error group it uses the backend error code and the joined free texts;
	 * without one it uses the fixed code 4000 and a generic text.
	 */
	private void throwFunctionalException(
			AutomaticNameUpdateReply nameUpdateReply)
			throws FunctionalException {
		String errorCode;
		String freeTexts = null;
		if (nameUpdateReply != null && nameUpdateReply.getError() != null) {

			ErrorGroup backendError = nameUpdateReply.getError();
			errorCode = backendError.getErrorOrWarningCodeDetails()
					.getErrorDetails().getErrorCode();

			if (backendError.getErrorWarningDescription().getFreeTextDetails() != null) {
				StringBuffer msg = new StringBuffer();

				// Free texts are joined with a newline between entries and none after the last, so
				// texts "A" and "B" become "A\nB".
				for (int freeTextIndex = 0; freeTextIndex < backendError
						.getErrorWarningDescription().sizeFreeTexts(); freeTextIndex++) {
					msg.append(backendError.getErrorWarningDescription()
							.getFreeText(freeTextIndex));
					if (freeTextIndex < backendError
							.getErrorWarningDescription().sizeFreeTexts() - 1) {
						msg.append('\n');
					}
				}
				freeTexts = msg.toString();
			}

			// Integer.parseInt throws NumberFormatException when the backend error code is not a
			// decimal integer, and that exception then propagates in place of the
			// FunctionalException.
			Message innerMessage = new Message(2,
					Integer.parseInt(errorCode), freeTexts);
			throw new FunctionalException(innerMessage);

		} else {
			throw new FunctionalException(new Message(2, 4000,
					"Functional Backend Error raised - No Application Error details provided."));
		}
	}

}
