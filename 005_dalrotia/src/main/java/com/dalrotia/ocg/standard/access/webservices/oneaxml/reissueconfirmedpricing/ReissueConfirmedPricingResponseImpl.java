/*
 * Reads a ReissueConfirmedPricing reply and exposes the document references and passenger
 * references it contains. Each TstInformation entry is tagged by its reference string as TST, TSM
 * or MCO. The public accessors take an index that counts only entries of one type, and getIndex
 * turns that into a position in the full list. When the reply carries an application error, the
 * constructor turns it into one Message added to the response. A null reply yields zero counts,
 * null values and no messages.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.reissueconfirmedpricing;

import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.FreeTextInformation;
import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.ReferencingDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.ReissueConfirmedPricingReply;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.MessageAccessGenericError;
import com.dalrotia.ocg.standard.access.interfaces.ticket.ICreateTstFromPricingResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLResponse;

import java.util.Iterator;
import java.util.List;

public class ReissueConfirmedPricingResponseImpl extends OneAXMLResponse
		implements ICreateTstFromPricingResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * May be null; every accessor checks for this, directly or through getIndex.
	 */
	private ReissueConfirmedPricingReply m_apiResponse;

	// Document types found in the TST references of the reply
	private final String DOCUMENT_TYPE_TST = "TST";
	private final String DOCUMENT_TYPE_MCO = "MCO";
	private final String DOCUMENT_TYPE_TSM = "TSM";

	public ReissueConfirmedPricingResponseImpl(
			ReissueConfirmedPricingReply apiResponse) {
		m_apiResponse = apiResponse;
		// Error messages are built once here, so getMessages reflects the reply as given at
		// construction.
		initErrorMessages();
	}

	public boolean isTSTManipulationSuccessful() {
		// True only when a reply exists and it carries no application error; a null reply gives
		// false.
		return (m_apiResponse != null) && (m_apiResponse.getApplicationError() == null);
	}

	private void initErrorMessages() {
		if (m_apiResponse == null) {
			return;
		}
		// In case of 1AREP error, special management
		ReissueConfirmedPricingReply.ApplicationError apiError = m_apiResponse
				.getApplicationError();
		if (apiError != null) {
			AccessGenericFareError fareErrorMapping = null;
			Message errorMessage = null;
			// Free-text lines are joined with newlines, for example ["A","B"] becomes "A\nB"; with
			// no free text the message text is empty.
			StringBuffer concatenatedFreeTextMessage = new StringBuffer();
			FreeTextInformation errorText = apiError.getErrorText();
			if (errorText != null && errorText.getFreeTexts() != null) {
				@SuppressWarnings("unchecked")
				List<String> freeTexts = errorText.getFreeTexts();
				boolean first = true;
				for (String s : freeTexts) {
					if (!first) {
						concatenatedFreeTextMessage.append("\n");
					}
					concatenatedFreeTextMessage.append(s);
					first = false;
				}
			}
			// The provider code is a string; it is parsed as an int further down when a message is
			// built.
			String providerErrorCode = apiError.getApplicationErrorInfo()
					.getApplicationErrorDetail().getApplicationErrorCode();

			if (providerErrorCode != null) {
				// Map recognized error codes to the corresponding
				// AccessGenericFareError
				if (providerErrorCode.equalsIgnoreCase("2058")) {
					// Only the two codes tested here get a generic fare error mapping; any other
					// code falls back to a plain Message.
					fareErrorMapping = AccessGenericFareError.TST_SEGMENT_OVERLAP; 
				} else if (providerErrorCode.equalsIgnoreCase("2063")) { 
					fareErrorMapping = AccessGenericFareError.INVALID_FARE; 
				}

				if (fareErrorMapping != null) {
					// Integer.parseInt throws NumberFormatException if the provider code is not a
					// decimal integer.
					errorMessage = new MessageAccessGenericError(fareErrorMapping,
							2, Integer
									.parseInt(providerErrorCode),
							concatenatedFreeTextMessage.toString());
				} else {
					errorMessage = new Message(2, Integer
							.parseInt(providerErrorCode),
							concatenatedFreeTextMessage.toString());
				}
			} else {
				// With no provider code, -1 is used as the message number.
				errorMessage = new Message(2, -1,
						concatenatedFreeTextMessage.toString());
			}
			// Add error message to the list of response's messages (accessible
			// with the getMessages method)
			this.addMessage(errorMessage);
		}
	}

	@Override
	public int getNumberOfTSTs() {
		// Counts only entries whose reference is exactly "TST"; the comparison is case-sensitive.
		return getNumberOfDocuments(DOCUMENT_TYPE_TST);
	}

	public int getNumberOfTSMs() {
		return getNumberOfDocuments(DOCUMENT_TYPE_TSM);
	}

	public int getNumberOfMCOs() {
		return getNumberOfDocuments(DOCUMENT_TYPE_MCO);
	}

	/**
	 * Entries with a missing reference or reference string are skipped, so for [TST, null, MCO,
	 * TST] this returns 2 for "TST".
	 */
	private int getNumberOfDocuments(String docType) {
		int size = 0;
		if (m_apiResponse != null && docType != null) {
			Iterator<ReissueConfirmedPricingReply.TstInformation> tstInformationIterator = m_apiResponse
					.getTstInformations().iterator();
			while (tstInformationIterator.hasNext()) {
				ReissueConfirmedPricingReply.TstInformation tstInfo = tstInformationIterator.next();

				if (tstInfo.getTstReference() != null
						&& tstInfo.getTstReference().getReference() != null
						&& docType.equals(tstInfo.getTstReference()
								.getReference())) {
					size++;
				}
			}
		}
		return size;
	}

	/**
	 * 
	 * @param tstIndex
	 *            : TST index
	 * @return the unique reference of the requested TST, or null if absent
	 */
	@Override
	public String getTSTReferenceID(int tstIndex) {
		Integer id;
		// tstIndex counts TSTs only; for [MCO, TST] a tstIndex of 0 maps to list position 1.
		int realTstIndex = getIndex(DOCUMENT_TYPE_TST, tstIndex);
		if (realTstIndex > -1) {
			id = m_apiResponse.getTstInformation(realTstIndex).getTstReference().getUniqueReference();
			// Unlike the TSM and MCO variants, this method has no fallback to the ID sequence
			// number, so a missing unique reference gives null.
			return id != null ? id.toString() : null;
		}
		return null;
	}

	/**
	 * 
	 * @param tsmIndex
	 *            : TSM index
	 * @return the unique reference of the requested TSM, or its ID sequence
	 *         number when no unique reference is set
	 */
	public String getTSMReferenceID(int tsmIndex) {
		Integer id;
		int realTsmIndex = getIndex(DOCUMENT_TYPE_TSM, tsmIndex);
		if (realTsmIndex > -1) {
			id = m_apiResponse.getTstInformation(realTsmIndex).getTstReference().getUniqueReference();
			if (id == null) {
				// When the unique reference is absent, the sequence number from the ID description
				// is used instead.
				id = m_apiResponse.getTstInformation(realTsmIndex).getTstReference().getIDDescription().getIDSequenceNumber();
			}
			return id != null ? id.toString() : null;
		}
		return null;
	}

	/**
	 * 
	 * @param mcoIndex
	 *            : MCO index
	 * @return the unique reference of the requested MCO, or its ID sequence
	 *         number when no unique reference is set
	 */
	public String getMCOReferenceID(int mcoIndex) {
		Integer id;
		int realMcoIndex = getIndex(DOCUMENT_TYPE_MCO, mcoIndex);
		if (realMcoIndex > -1) {
			id = m_apiResponse.getTstInformation(realMcoIndex).getTstReference()
					.getUniqueReference();
			if (id == null) {
				// Same fallback as for TSMs: the ID sequence number replaces a missing unique
				// reference.
				id = m_apiResponse.getTstInformation(realMcoIndex).getTstReference()
						.getIDDescription().getIDSequenceNumber();
			}

			return id != null ? id.toString() : null;
		}
		return null;
	}

	@Override
	public int getNumberOfPassengerReferences(int tstIndex) {
		return getNumberOfPassengerReferences(DOCUMENT_TYPE_TST, tstIndex);
	}

	/**
	 * Returns 0 both when no such document exists and when it has no passenger reference details.
	 */
	private int getNumberOfPassengerReferences(String docType, int docIndex) {
		int realIndex = getIndex(docType, docIndex);
		if (realIndex > -1) {
			List<ReferencingDetailsTypeI> refDetails = m_apiResponse
					.getTstInformation(realIndex).getPaxReference()
					.getRefDetails();
			if (refDetails != null) {
				return refDetails.size();
			} else {
				return 0;
			}
		}
		return 0;
	}

	@Override
	public String getPassengerProviderID(int tstIndex, int paxIndex) {
		return getPassengerProviderID(DOCUMENT_TYPE_TST, tstIndex, paxIndex);
	}

	public String getPassengerProviderIDTsm(int tsmIndex, int paxIndex) {
		return getPassengerProviderID(DOCUMENT_TYPE_TSM, tsmIndex, paxIndex);
	}

	public String getPassengerProviderIDMco(int mcoIndex, int paxIndex) {
		return getPassengerProviderID(DOCUMENT_TYPE_MCO, mcoIndex, paxIndex);
	}

	private String getPassengerProviderID(String documentType, int docIndex,
			int paxIndex) {
		int realIndex = getIndex(documentType, docIndex);
		if (realIndex > -1) {
			List<ReferencingDetailsTypeI> listRefDetails = m_apiResponse
					.getTstInformation(realIndex).getPaxReference()
					.getRefDetails();
			// A paxIndex beyond the list size gives null instead of an exception.
			if ((listRefDetails != null)
					&& (listRefDetails.size() > paxIndex)) {
				ReferencingDetailsTypeI refDetails = listRefDetails.get(paxIndex);

				if (refDetails.getRefNumber() != null) {
					// The number is converted through float and then truncated to an int, so a
					// value of 3 yields the string "3".
					Float fPaxProviderID = refDetails.getRefNumber().floatValue();
					return Integer.valueOf(fPaxProviderID.intValue())
							.toString();
				}
			}
		}
		return null;
	}

	@Override
	public String getPassengerType(int tstIndex, int paxIndex) {
		return getPassengerType(DOCUMENT_TYPE_TST, tstIndex, paxIndex);
	}

	public String getPassengerTypeMco(int mcoIndex, int paxIndex) {
		return getPassengerType(DOCUMENT_TYPE_MCO, mcoIndex, paxIndex);
	}

	public String getPassengerTypeTsm(int tsmIndex, int paxIndex) {
		return getPassengerType(DOCUMENT_TYPE_TSM, tsmIndex, paxIndex);
	}

	private String getPassengerType(String documentType, int docIndex,
			int paxIndex) {
		int realIndex = getIndex(documentType, docIndex);
		if (realIndex > -1) {
			List<ReferencingDetailsTypeI> listRefDetails = m_apiResponse
					.getTstInformation(realIndex).getPaxReference()
					.getRefDetails();
			if ((listRefDetails != null)
					&& (listRefDetails.size() > paxIndex)) {
				// The passenger type is the reference qualifier of the selected passenger
				// reference.
				return listRefDetails.get(paxIndex).getRefQualifier();
			}
		}
		return null;
	}

	/**
	 * 
	 * @param documentType
	 *            : Document type
	 * @param requestedIndex
	 *            : Requested Index
	 * @return the position in the TST information list of the element of the
	 *         given document type at the requested index, or -1 if not found
	 */
	int getIndex(String documentType, int requestedIndex) {
		// Worked example: for [TST, MCO, TST] and ("TST", 1), the first TST moves tstIndex to 0 at
		// position 0, MCO is skipped, and the second TST moves tstIndex to 1 at position 2, so 2
		// is returned.
		int currentIndex = -1;

		// The size check is a shortcut: the nth entry of one type cannot exist if the whole list
		// has n or fewer entries.
		if ((m_apiResponse != null)
				&& (m_apiResponse.sizeTstInformations() > requestedIndex)
				&& documentType != null) {
			int tstIndex = -1;
			Iterator<ReissueConfirmedPricingReply.TstInformation> tstInformationIterator = m_apiResponse
					.getTstInformations().iterator();
			while (tstInformationIterator.hasNext()) {
				ReissueConfirmedPricingReply.TstInformation tstInfo = tstInformationIterator.next();
				// currentIndex counts every entry, while tstIndex counts only matching ones; the
				// result is the former at the moment the latter reaches the request.
				currentIndex++;
				if (tstInfo.getTstReference() != null
						&& tstInfo.getTstReference().getReference() != null
						&& documentType.equals(tstInfo.getTstReference()
								.getReference())) {
					tstIndex++;

					// tstIndex is incremented before this comparison, so it is never below 0 here
					// and a negative requestedIndex never matches.
					if (requestedIndex == tstIndex) {
						return currentIndex;
					}
				}
			}
		}
		// Also returned for a null reply, a null document type, or fewer matching entries than
		// requested.
		return -1;
	}

}
