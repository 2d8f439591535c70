/*
 * Wraps a GetUpgradeCatalogueReply as an upgrade quotation response, exposing its validation
 * groups as award tickets and regrouping those tickets by award account. The constructor stores
 * the reply and then derives everything else from it, so both init steps need m_apiResponse set
 * first. initErrorMessages turns the reply's single error block into one message, and
 * initAccountGroup builds the account groups that the two award account getters read.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation;

import com.dalrotia.jcp.access.oneaxml.fare.GetUpgradeCatalogueReply;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.MessageAccessGenericError;
import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.UpgradeQuotationResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardAccount;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardTicketInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardAccountResponseElement;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The response implementation for the upgrade quotation query
 */
public class UpgradeQuotationResponseImpl extends OneAXMLResponse implements UpgradeQuotationResponse{
	//Error messages related with the frequent flyer card
	private static List errorFF = new ArrayList();
	static {
		// These texts are compared exactly, case included, against the reply's free-text
		// description.
		errorFF.add("FREQUENT FLYER CARD NOT AUTHORIZED");
		errorFF.add("INACTIVE MEMBER NUMBER IS INVALID");
		errorFF.add("FREQUENT FLYER NOT FOUR");
		errorFF.add("FREQUENT FLYER NUMBER IS INVALID");

	}
	//the JCP OneAXML response object
	GetUpgradeCatalogueReply m_apiResponse;
	UpgradeAwardTicket[] m_awardTickets;
	AwardAccountResponseElement[] m_accountGroup;
	/**
	 * The default constructor.
	 * @param apiResponse the response object of the JCP GetUpgradeCatalogue query 
	 */
	public UpgradeQuotationResponseImpl(GetUpgradeCatalogueReply apiResponse) {
		m_apiResponse = apiResponse;
		initErrorMessages();
		initAccountGroup();
	}
	
	/**
	 * This method loads the error or warning message from the error part of the GetUpgradeCatalogueReply object 
	 */
	private void initErrorMessages(){
		GetUpgradeCatalogueReply._Error error = m_apiResponse.getError();
		if (error != null){
			// 2 = error, 1 = warning
			int type = 2 ;
			// The type starts as an error, so only "WEC" turns it into a warning; "11", "0" and
			// any other code stay errors.
			if ("11".equals(error.getErrorCode()) || "0".equals(error.getErrorCode())){
				type = 2;
			}else if ("WEC".equals(error.getErrorCode())){
				type = 1;
			}
			// Warnings always get code 0; every other code is parsed as an integer, so it must be
			// numeric.
			int code = (type == 1) ? 0 : Integer.parseInt(error.getErrorCode());
			String message = error.getErrorWarningDescription().getFreeText();
			// A text matching one of the listed frequent flyer messages is raised as the generic
			// invalid frequent flyer number error, keeping the same type, code and text.
			if(errorFF.contains(message)){
				addMessage(new MessageAccessGenericError(AccessGenericFareError.INVALID_FREQUENT_FLYER_NUMBER, type, code, message));
			}else{
				addMessage(new Message(type, code,message));
			}
		}
		
	}
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.UpgradeQuotationResponse#getNumberOfTickets()
	 */
	@Override
	public int getNumberOfTickets() {
		// Each validation group in the reply counts as one ticket.
		return m_apiResponse.getValidationGroupInformations().size();
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.UpgradeQuotationResponse#getTicket(int)
	 */
	@Override
	public AwardTicketInterface getTicket(int index) {
		// A new wrapper is built on every call, so two calls with the same index return different
		// objects.
		return new UpgradeAwardTicket(m_apiResponse.getValidationGroupInformation(index));
	}
	
	/**
	 * Get the indicated AwardAccountResponseElement object
	 * @param index awardAccountElementIndex
	 */
	@Override
	public AwardAccountResponseElement getAwardAccountResponseElement(int index) {
		// The index runs over account groups, not tickets: see initAccountGroup for how many
		// exist.
		return m_accountGroup[index];
	}
	
	/**
	 *  Get the number of {@link AwardAccountResponseElement} in the response.
	 * @return number of award accounts
	 */ 
	 @Override
	 public int getNumberOfAwardAccountResponseElement(){
		 return m_accountGroup.length;
	 }

	 private void initAccountGroup() {
			Map awardAccountMap = new HashMap(); 
			ArrayList awardAccountCreated = new ArrayList();
			List awardAccountList = new ArrayList();
			List ticketIndexesNoAccount = new ArrayList();
			// The first pass maps each account id to the ticket indices that use it, in ascending
			// order, and collects tickets with no account in a separate list.
			int groupSize = getNumberOfTickets();
			List awardTicketsList = new ArrayList();
			boolean aaNullInit = false;
			for (int i = 0; i < groupSize; i++) {
				AwardTicketInterface awardTicket = getTicket(i);
				AwardAccount awardAccount = awardTicket.getAwardAccount();
				if (awardAccount != null){
					//Group the ticket indexes by account id, creating the list on first occurrence
					if (!awardAccountMap.containsKey(awardAccount.getAccountId())) {
						List ticketIndexes = new ArrayList();
						ticketIndexes.add(Integer.valueOf(i));
						awardAccountMap.put(awardAccount.getAccountId(), ticketIndexes);			

					}else {
						List ticketIndexes = (ArrayList) awardAccountMap.get(awardAccount.getAccountId());
						ticketIndexes.add(Integer.valueOf(i));
					}
				}else{
					 ticketIndexesNoAccount.add(Integer.valueOf(i));
				}
				awardTicketsList.add(awardTicket);
			}
			// The second pass creates one element per distinct account id, at the position of that
			// id's first ticket. All tickets without an account share one element, placed at the
			// first such ticket. Tickets with accounts A, none, A, B give A{0,2}, none{1}, B{3}.
			for (int i = 0 ; i < groupSize; i++){
				AwardTicketInterface awardTicket = getTicket(i);
				AwardAccount awardAccount = awardTicket.getAwardAccount();
				// The created list blocks repeats, so later tickets with the same id add no
				// element; the element keeps the account object of the first ticket.
				if (awardAccount != null && awardAccountMap.containsKey(awardAccount.getAccountId()) && !awardAccountCreated.contains(awardAccount.getAccountId())){
					ArrayList listIndex= (ArrayList) awardAccountMap.get(awardAccount.getAccountId());
					int[] intArray = new int[listIndex.size()];
					for(int j = 0 ; j < listIndex.size() ; j++)
						    intArray[j] = ((Integer)listIndex.get(j)).intValue();
					awardAccountCreated.add(awardAccount.getAccountId());
					awardAccountList.add(new AwardAccountResponseElementImpl(awardAccount , intArray));
					}else if (awardAccount == null && aaNullInit == false){
						int[] intArray = new int[ticketIndexesNoAccount.size()];
						for(int j = 0 ; j < ticketIndexesNoAccount.size() ; j++)
						    intArray[j] = ((Integer)ticketIndexesNoAccount.get(j)).intValue();
						awardAccountList.add(new AwardAccountResponseElementImpl(null , intArray));
						aaNullInit = true;
				}
			}
			m_accountGroup = new AwardAccountResponseElement[awardAccountList.size()];
			awardAccountList.toArray(m_accountGroup);
			// This array store works because getTicket always returns UpgradeAwardTicket
			// instances.
			m_awardTickets =  new UpgradeAwardTicket [awardTicketsList.size()];
			awardTicketsList.toArray(m_awardTickets);
		}
}
