/*
 * Holds the shared steps for award responses built on a redemption catalogue reply kept in
 * m_apiResponse, which a subclass must set before calling either init method. initErrorMessages
 * turns the reply's single error, if present, into one message. Its type and code come from the
 * error code, and its kind depends on whether the free text is a known frequent flyer error.
 * initAccountGroup reads each validation group as a ticket and groups ticket indexes by award
 * account id, in order of first appearance. The group getters read the arrays it fills, so they
 * work only after it has run.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation;

import com.dalrotia.jcp.access.oneaxml.fare.GetRedemptionCatalogueReply;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.MessageAccessGenericError;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardAccount;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardTicketInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardAccountResponseElement;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractAwardResponse extends OneAXMLResponse {

	/**
	 * Free texts matched exactly and case-sensitively, which turn an error into an invalid
	 * frequent flyer message. The static block fills the list once, and afterwards it is only
	 * read.
	 */
	private static List errorFF = new ArrayList();
	
	static {
		errorFF.add("FREQUENT FLYER CARD NOT AUTHORIZED");
		errorFF.add("INACTIVE MEMBER NUMBER IS INVALID");
		errorFF.add("FREQUENT FLYER NOT FOUR");
		errorFF.add("FREQUENT FLYER NUMBER IS INVALID");
	}
	
	/**
	 * Reply read by every getter and by both init methods, so it must be non-null before any of
	 * them is called.
	 */
	GetRedemptionCatalogueReply m_apiResponse;

	/**
	 * Tickets collected by initAccountGroup, one per validation group in reply order; null until
	 * that method runs.
	 */
	AwardTicket[] m_awardTickets;

	/**
	 * Account groups built by initAccountGroup; null until then, so both account group getters
	 * fail if called earlier.
	 */
	AwardAccountResponseElement[] m_accountGroup;

	
	protected void initErrorMessages() {

		GetRedemptionCatalogueReply._Error error = m_apiResponse.getError();
		if (error != null) {
			// Type 2 is the default for any code, so only "WEC" changes it, to 1; the "0"/"11"
			// branch keeps the default.
			int type = 2;
			// error code "0" or "11"
			if ("11".equals(error.getErrorCode()) || "0".equals(error.getErrorCode())) {
				type = 2;
				// error code "WEC"
			} else if ("WEC".equals(error.getErrorCode())) {
				type = 1;
			}
			
			
			// Apart from "WEC", which gets 0, the code is parsed as a decimal int, so it must be
			// digits only. For example, "0" gives 0.
			int code = "WEC".equals(error.getErrorCode()) ? 0 : Integer.parseInt(error.getErrorCode());
			String message = error.getErrorWarningDescription().getFreeText();
			// A null free text is not in errorFF, so it falls through to a plain Message.
			if (errorFF.contains(message)) {
				addMessage(new MessageAccessGenericError(AccessGenericFareError.INVALID_FREQUENT_FLYER_NUMBER,type,code, message));
			} else {
				addMessage(new Message(type, code, message));	
			}
		}
	}

	

	/**
	 * {@inheritDoc}
	 */
	public int getNumberOfTickets() {
		// Each validation group in the reply counts as one ticket.
		return m_apiResponse.getValidationGroupInformations().size();
	}

	/**
	 * {@inheritDoc}
	 */
	public AwardTicketInterface getTicket(int index) {
		// Wraps the validation group afresh on each call, so two calls with the same index return
		// distinct objects.
		return new AwardTicket(m_apiResponse
				.getValidationGroupInformation(index));
	}
	
	/**
	 * {@inheritDoc}
	 */
	public AwardAccountResponseElement getAwardAccountResponseElement(int index) {
		// The index runs from 0 to getNumberOfAwardAccountResponseElement() - 1, in the order
		// initAccountGroup emitted the groups.
		return m_accountGroup[index];
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getNumberOfAwardAccountResponseElement() {
		return m_accountGroup.length;
	}
	
	/**
	 * Groups the ticket indexes by award account, in the order the accounts first appear
	 */
	protected void initAccountGroup() {
		
		//We obviously do not expect to have more than one award account for a ticket
		
		Map awardAccountMap = new HashMap();
		// Account ids whose group has already been emitted, so later tickets with the same id are
		// skipped in the second pass.
		ArrayList awardAccountCreated = new ArrayList();
		ArrayList awardAccountList = new ArrayList();
		int ticketIndexesNoAccountArray[];
		List ticketIndexesNoAccount = new ArrayList();
		AwardTicketInterface awardTicket;
		AwardAccount awardAccount;
		int groupSize = getNumberOfTickets();
		List awardTicketsList = new ArrayList();
		
		
		// Set once the single group of tickets without an account is emitted, so that group
		// appears only once.
		boolean aaNullInit = false;
		
		// First pass: collect indexes per account id, plus the indexes of tickets with no account.
		// HashMap takes a null key, so accounts whose id is null share one group.
		for (int i = 0; i < groupSize; i++) {
			awardTicket = getTicket(i);
			awardAccount = awardTicket.getAwardAccount();
			
			if (awardAccount != null) {
				if (!awardAccountMap.containsKey(awardAccount.getAccountId())) {
					List ticketIndexes = new ArrayList();
					ticketIndexes.add(Integer.valueOf(i));
					awardAccountMap.put(awardAccount.getAccountId(),ticketIndexes);  
				} else {
					List ticketIndexes = (ArrayList)awardAccountMap.get(awardAccount.getAccountId());
					ticketIndexes.add(Integer.valueOf(i));
					
				}
			} else {
				ticketIndexesNoAccount.add(Integer.valueOf(i));
			}
			
			awardTicketsList.add(awardTicket);
		}
		

		// Second pass: emit groups in the order their first ticket appears. For tickets 0:A,
		// 1:none, 2:B, 3:A, 4:none the map holds A->[0,3] and B->[2], none is [1,4], and the
		// result is (A,[0,3]), (null,[1,4]), (B,[2]).
		for (int i = 0; i < groupSize; i++) {
			awardTicket = getTicket(i);
			awardAccount = awardTicket.getAwardAccount();
			
			// The group keeps the AwardAccount object of the first ticket with that id.
			if (awardAccount != null && awardAccountMap.containsKey(awardAccount.getAccountId()) && !awardAccountCreated.contains(awardAccount.getAccountId())) {
				ArrayList listIndex = (ArrayList)awardAccountMap.get(awardAccount.getAccountId());
				
				int ticketIndexesArray[] = new int[listIndex.size()];
				
				for (int j =0; j < listIndex.size(); j++) {
					ticketIndexesArray[j] = ((Integer)listIndex.get(j)).intValue();
				}
				
				awardAccountCreated.add(awardAccount.getAccountId());
				awardAccountList.add(new AwardAccountResponseElementImpl(awardAccount, ticketIndexesArray ));
			} else if (awardAccount == null && !aaNullInit) {
				ticketIndexesNoAccountArray = new int[ticketIndexesNoAccount.size()];
				for (int j=0;j<ticketIndexesNoAccount.size();j++) {
					ticketIndexesNoAccountArray[j] = ((Integer)ticketIndexesNoAccount.get(j)).intValue();
				}
				// A null account marks the group of tickets that have no award account.
				awardAccountList.add(new AwardAccountResponseElementImpl(null, ticketIndexesNoAccountArray));
				aaNullInit = true;
			}
		}
		
		// With no tickets both arrays are empty rather than null.
		m_accountGroup = new AwardAccountResponseElement[awardAccountList.size()];
		awardAccountList.toArray(m_accountGroup);
		
		m_awardTickets = new AwardTicket[awardTicketsList.size()];
		awardTicketsList.toArray(m_awardTickets);
	}
}
