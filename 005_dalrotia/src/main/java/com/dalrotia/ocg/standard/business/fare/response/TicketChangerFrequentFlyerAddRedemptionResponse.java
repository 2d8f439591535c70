/*
 * Holds the result of adding a frequent-flyer redemption during a ticket change, and works out the
 * award account for each segment only when it is first asked for. The constructor just stores its
 * inputs. The first call to getListPnrAwardAccount or getAwardAccountAssociatedToSegment runs
 * initListPnrAwardAccount, which builds the list and caches it in m_listPnrAwardAccount. Which
 * source it uses depends on the tier-level and SSR refresh flags. removeFlownOrPastDatedSegments
 * filters that cached list against the new itinerary, so it needs the list to be built first.
 */
package com.dalrotia.ocg.standard.business.fare.response;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.command.retrieve.RetrievePnr;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrAwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.util.TierLevelUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TicketChangerFrequentFlyerAddRedemptionResponse implements Response {

	private ErrorList m_errorList;
	
	/**
	 * Cache for the built account list. Null means it has not been built yet, and the next call to
	 * either public getter will build it.
	 */
	private List<PnrAwardAccount> m_listPnrAwardAccount;
	private boolean m_ssrFQTRRefreshed;
	private boolean m_tierLevelCheckedDirectLogin;
	private String m_tierLevelProvidedDirectLogin;
	private String m_ffNumber;
	private String m_airlineCode;
	private Itinerary m_newItinerary;
	private String m_recordLocator;
	private FareContext m_fareContext;
	/**
	 * Accounts from before the change. When the tier level was checked but the SSR was not
	 * refreshed, an entry is reused if its segment tattoo matches a segment in the new itinerary.
	 */
	private List<PnrAwardAccount> m_initialListPnrAwardAccount;


	/**
	 * Only stores values. PNR retrieval and list building are deferred, so their FareBaseException
	 * comes from the first getter call, not from here.
	 */
	public TicketChangerFrequentFlyerAddRedemptionResponse(
			boolean hasSSRFQTRBeenRefreshed, boolean isTierLevelChecked,
			String tierLevelProvidedDirectLogin, String frequentFlyerNumber, 
			String frequentFlyerAirlineCode, Itinerary newItinerary, List<PnrAwardAccount> initialListPnrAwardAccount, String recordLocator, 
			FareContext fareContext){
		m_ssrFQTRRefreshed = hasSSRFQTRBeenRefreshed;
		m_tierLevelCheckedDirectLogin = isTierLevelChecked;
		m_tierLevelProvidedDirectLogin = tierLevelProvidedDirectLogin;
		m_ffNumber = frequentFlyerNumber;
		m_airlineCode = frequentFlyerAirlineCode;		
		m_newItinerary = newItinerary;
		m_recordLocator = recordLocator;
		m_fareContext = fareContext;
		m_initialListPnrAwardAccount = initialListPnrAwardAccount;
	}
	
	/**
	 * After creation of the response, you can ask for the award account associated
	 * to a given segment. Segment are referenced by their tattoo numbers inside the 
	 * provided itinerary, to the FQTR/FQTV command.
	 * @param segmentTattoo the String representing the segment tattoo number.
	 * @return the award account corresponding to that segment (null if no account found)
	 * @throws FareBaseException in case of any process error
	 */
	public AwardAccount getAwardAccountAssociatedToSegment(String segmentTattoo) throws FareBaseException{
		// Builds the list on first use so that later lookups search the cached list.
		if(m_listPnrAwardAccount==null){
			initListPnrAwardAccount();
		}
		Iterator<PnrAwardAccount> listPnrAwardAccountIter = m_listPnrAwardAccount.iterator();
		while(listPnrAwardAccountIter.hasNext()){
			PnrAwardAccount account = listPnrAwardAccountIter.next();
			// Tattoos are compared as exact strings. The first matching entry wins, so if two
			// entries share a tattoo, the later one's account is never returned.
			if(account.getSegment().getTattooNumber().equals(segmentTattoo))
				return account.getAwardAccount();
		}
		return null;
	}
	
	/**
	 * Get the list of pnr award accounts of this response, built on first call.
	 * @return list of pnr award account.
	 * @throws FareBaseException 
	 */
	public List<PnrAwardAccount> getListPnrAwardAccount() throws
		FareBaseException {
		
		if (m_listPnrAwardAccount == null) {
			initListPnrAwardAccount();
		}
		return m_listPnrAwardAccount;

	}
	
	void initListPnrAwardAccount() throws FareBaseException {
		// Starts with an empty list so the tier-checked branches can append to it. The PNR branch
		// replaces it entirely.
		m_listPnrAwardAccount = new ArrayList<PnrAwardAccount>();
		// Without a direct-login tier check, the accounts come from a PNR retrieval using the fare
		// context. The itinerary, frequent-flyer number and initial accounts are not used on this
		// path.
		if (!m_tierLevelCheckedDirectLogin) {
			RetrievePnr retrievePnr = RetrievePnr.getInstanceOf();
			PnrInfo pnrInfo = new PnrInfo();
			retrievePnr.process(m_fareContext, pnrInfo);
			m_listPnrAwardAccount = pnrInfo.getListPnrAwardAccounts();
		} else {
			// After an SSR refresh, every active segment gets a newly built account and the
			// initial accounts are ignored. Flown or past-dated segments get no entry.
			if (m_ssrFQTRRefreshed) {
				Iterator<Element> elementIter = m_newItinerary.getElements()
						.iterator();
				while (elementIter.hasNext()) {
					Element el = elementIter.next();
					for (int i = 0; i < el.getSegments().length; i++) {
						PnrAwardAccount pnrAwardAccount = new PnrAwardAccount();
						Segment seg = el.getSegment(i);
						// A segment counts as active when each flag is null or false. For example,
						// isFlown null with isPastDated FALSE is included, while isFlown TRUE is
						// skipped.
						if ((seg.isFlown() == null || !seg.isFlown())
								&& (seg.isPastDated() == null || !seg
										.isPastDated())) {
							pnrAwardAccount.setAssociatedSegment(seg);
							AwardAccount awardAccount = new AwardAccount();
							awardAccount.setAccountNumber(m_ffNumber);
							awardAccount.setAccountCompanyCode(m_airlineCode);
							// The provided tier level string is passed as both arguments.
							CodeDescriptor cd = TierLevelUtils.createTierLevel(
									m_tierLevelProvidedDirectLogin,
									m_tierLevelProvidedDirectLogin);
							awardAccount.setTierLevel(cd);
							pnrAwardAccount.setAwardAccount(awardAccount);
							this.m_listPnrAwardAccount.add(pnrAwardAccount);
						}
					}
				}
			} else {

				Iterator<Element> newElementsIter = this.m_newItinerary
						.getElements().iterator();
				// loop over elements
				while (newElementsIter.hasNext()) {
					Element newBound = newElementsIter.next();
					Segment[] listSegmentForBound = newBound.getSegments();
					// loop over segments within elements
					for (int i = 0; i < listSegmentForBound.length; i++) {
						Segment seg = listSegmentForBound[i];
						// Complete only if not flown and not past dated
						if ((seg.isFlown() == null || !seg.isFlown())
								&& (seg.isPastDated() == null || !seg
										.isPastDated())) {
							String segmentTattoo = seg.getTattooNumber();
							boolean segInOldItinerary = false;
							// loop over old itinerary PnrAwardAccounts to check if this segment is part of it : if yes, reuse the existing account
							Iterator<PnrAwardAccount> initialListPnrAwardAccountIter = this.m_initialListPnrAwardAccount
									.iterator();
							// The scan stops at the first tattoo match. The object added is the
							// same instance that is in the initial list.
							while (initialListPnrAwardAccountIter.hasNext()
									&& !segInOldItinerary) {
								PnrAwardAccount pnrAwardAccount = initialListPnrAwardAccountIter
										.next();
								if (segmentTattoo.equals(pnrAwardAccount
										.getSegment().getTattooNumber())) {
									segInOldItinerary = true;
									this.m_listPnrAwardAccount
											.add(pnrAwardAccount);
								}
							}
							// if account is not contained in old itinerary, build it manually
							if (!segInOldItinerary) {
								PnrAwardAccount pnrAwardAccount = new PnrAwardAccount();
								AwardAccount awardAccount = new AwardAccount();
								awardAccount.setAccountCompanyCode(m_airlineCode);
								awardAccount.setAccountNumber(m_ffNumber);
								CodeDescriptor tierLevel = TierLevelUtils
										.createTierLevel(
												m_tierLevelProvidedDirectLogin,
												m_tierLevelProvidedDirectLogin);
								awardAccount.setTierLevel(tierLevel);
								pnrAwardAccount.setAssociatedSegment(seg);
								pnrAwardAccount.setAwardAccount(awardAccount);
								m_listPnrAwardAccount.add(pnrAwardAccount);
							}
						}
					}
				}
			}

		}
	}
	
	/**
	 * Removes from the list the award accounts whose segment is flown or
	 * past dated in the new itinerary.
	 */
	void removeFlownOrPastDatedSegments() {
		// Entries to drop are collected first and removed together afterwards, so the index loop
		// never runs over a list that is shrinking.
		List<PnrAwardAccount> elementsToRemove = new ArrayList<PnrAwardAccount>();
		for (int i = 0; i < m_listPnrAwardAccount.size(); i++) {
			PnrAwardAccount awardAccount = m_listPnrAwardAccount
					.get(i);
			String tattooNumber = awardAccount.getSegment().getTattooNumber();
			boolean foundAssociatedSegmentInNewItinerary = false;
			// Stops at the first segment with the same tattoo. An account whose tattoo is absent
			// from the new itinerary is kept.
			for (int elementIter = 0; !foundAssociatedSegmentInNewItinerary
					&& elementIter < m_newItinerary.getNumberOfElements(); elementIter++) {
				Element el = m_newItinerary.getElement(elementIter);
				for (int segIter = 0; !foundAssociatedSegmentInNewItinerary
						&& segIter < el.getSegments().length; segIter++) {
					Segment seg = el.getSegments()[segIter];
					if (tattooNumber.equals(seg.getTattooNumber())) {
						foundAssociatedSegmentInNewItinerary = true;
						// A null flag counts as not set, which matches the active-segment test
						// used when the list is built.
						if (Boolean.TRUE.equals(seg.isFlown()) || Boolean.TRUE.equals(seg.isPastDated())) {
							elementsToRemove.add(awardAccount);
						}
					}
				}
			}
		}
		// removeAll removes every entry equal to a collected one, not just one occurrence each.
		m_listPnrAwardAccount.removeAll(elementsToRemove);
	}

	@Override
	public Message getMessageStatus() {
		return null;
	}

	@Override
	public Message[] getMessagesStatus() {
		return null;
	}

	@Override
	public Message[] getMessagesStatus(int arg0, int arg1) {
		return null;
	}

	@Override
	public Message[] getMessagesStatus(int arg0) {
		return null;
	}

	@Override
	public boolean hasMessage(int arg0) {
		// Returns false when no error list is held; otherwise it reports whether the list contains
		// the given code.
		return this.m_errorList != null && this.m_errorList.isThere(arg0);
	}

	@Override
	public boolean hasMessage(int arg0, int arg1) {
		return false;
	}

}
