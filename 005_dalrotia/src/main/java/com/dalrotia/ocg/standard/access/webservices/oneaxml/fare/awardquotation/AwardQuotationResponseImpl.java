/*
 * Wraps a redemption catalogue reply as an award quotation response and does all its set-up in the
 * constructor. The reply's error, if any, becomes one message. Its type and code come from the
 * error code, and a known frequent flyer free text turns it into an invalid frequent flyer
 * message. Each validation group of the reply is read as a ticket, and ticket indexes are grouped
 * by award account id in order of first appearance. The getters then read the reply or the stored
 * groups.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation;

import com.dalrotia.jcp.access.oneaxml.fare.GetRedemptionCatalogueReply;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.MessageAccessGenericError;
import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.AwardQuotationResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardAccount;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardTicketInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardAccountResponseElement;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AwardQuotationResponseImpl extends OneAXMLResponse implements
		AwardQuotationResponse {

	/**
	 * Free texts that mark an error as an invalid frequent flyer number; the static block fills
	 * the list once, and it must match exactly, case included.
	 */
	private static List errorFF = new ArrayList();
	
	static {
		errorFF.add("FREQUENT FLYER CARD NOT AUTHORIZED");
		errorFF.add("INACTIVE MEMBER NUMBER IS INVALID");
		errorFF.add("FREQUENT FLYER NOT FOUR");
		errorFF.add("FREQUENT FLYER NUMBER IS INVALID");
	}
	
	/**
	 * Reply given to the constructor, read by both init methods and by every getter.
	 */
	GetRedemptionCatalogueReply m_apiResponse;

	/**
	 * One ticket per validation group, in reply order, filled by initAccountGroup.
	 */
	AwardTicket[] m_awardTickets;
	
	/**
	 * Groups filled by initAccountGroup, in the order each account first appears among the
	 * tickets.
	 */
	AwardAccountResponseElement[] m_accountGroup;

	
	/**
	 * The reply is stored first because both init methods read it. Running them here makes the
	 * getters usable right after construction. A present error whose code is neither "WEC" nor
	 * numeric makes construction throw NumberFormatException, and so does a null code.
	 */
	public AwardQuotationResponseImpl(GetRedemptionCatalogueReply apiResponse) {
		m_apiResponse = apiResponse;
		initErrorMessages();
		initAccountGroup();
	}
	
	
	private void initErrorMessages() {

		GetRedemptionCatalogueReply._Error error = m_apiResponse.getError();
		if (error != null) {
			// Only "WEC" changes the type, to 1; any other code, "0" and "11" included, keeps 2.
			int type = 2;
			// error code "0" or "11"
			if ("11".equals(error.getErrorCode()) || "0".equals(error.getErrorCode())) {
				type = 2;
				// error code "WEC"
			} else if ("WEC".equals(error.getErrorCode())) {
				type = 1;
			}
			
			
			// Apart from "WEC", which gets 0, the error code is parsed as a decimal int, so it must
			// hold digits only. For example, "11" gives 11.
			int code = "WEC".equals(error.getErrorCode()) ? 0 : Integer.parseInt(error.getErrorCode());
			String message = error.getErrorWarningDescription().getFreeText();
			// A null free text matches no entry and yields a plain Message.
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
	@Override
	public int getNumberOfTickets() {
		// The ticket count is the number of validation groups in the reply.
		return m_apiResponse.getValidationGroupInformations().size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AwardTicketInterface getTicket(int index) {
		// A new wrapper is built on each call, so initAccountGroup's two passes see distinct
		// ticket objects for the same index.
		return new AwardTicket(m_apiResponse
				.getValidationGroupInformation(index));
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public AwardAccountResponseElement getAwardAccountResponseElement(int index) {
		// Valid indexes run from 0 to getNumberOfAwardAccountResponseElement() - 1.
		return m_accountGroup[index];
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getNumberOfAwardAccountResponseElement() {
		return m_accountGroup.length;
	}
	
	/**
	 * Groups the ticket indexes by award account, in the order the accounts first appear
	 */
	private void initAccountGroup() {
		
		//We obviously do not expect to have more than one award account for a ticket
		
		Map awardAccountMap = new HashMap();
		// Ids already turned into a group; the second pass checks it so each id yields one group.
		ArrayList awardAccountCreated = new ArrayList();
		ArrayList awardAccountList = new ArrayList();
		int ticketIndexesNoAccountArray[];
		List ticketIndexesNoAccount = new ArrayList();
		AwardTicketInterface awardTicket;
		AwardAccount awardAccount;
		int groupSize = getNumberOfTickets();
		List awardTicketsList = new ArrayList();
		
		
		// Ensures the group of tickets with no account is added only once, at the position of the
		// first such ticket.
		boolean aaNullInit = false;
		
		// First pass: index lists per account id, plus a list for tickets without an account.
		// HashMap accepts a null key, so accounts with a null id fall into one shared group.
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
		

		// Second pass: emit each group when its first ticket is met. For tickets 0:A, 1:B, 2:none,
		// 3:B the map holds A->[0], B->[1,3] and none is [2], so the result is (A,[0]), (B,[1,3]),
		// (null,[2]).
		for (int i = 0; i < groupSize; i++) {
			awardTicket = getTicket(i);
			awardAccount = awardTicket.getAwardAccount();
			
			// The group keeps the account object of the first ticket carrying that id.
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
				// A null account marks the group of tickets without an award account.
				awardAccountList.add(new AwardAccountResponseElementImpl(null, ticketIndexesNoAccountArray));
				aaNullInit = true;
			}
		}
		
		// With no tickets both arrays end up empty, not null.
		m_accountGroup = new AwardAccountResponseElement[awardAccountList.size()];
		awardAccountList.toArray(m_accountGroup);
		
		m_awardTickets = new AwardTicket[awardTicketsList.size()];
		awardTicketsList.toArray(m_awardTickets);
	}

}
