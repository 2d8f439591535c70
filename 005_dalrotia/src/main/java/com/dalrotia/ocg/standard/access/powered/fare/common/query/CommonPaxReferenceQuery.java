/*
 * Groups the travellers of a fare-driven request into paxReference XML nodes, one node per
 * distinct pair of passenger type code set and infant flag. addPaxReference walks travellers by
 * index and builds each one's PTC set from its "PTC" discount codes, or from its traveller type
 * when there are none. It merges the traveller reference into an existing group with an equal set
 * and the same flag, or else starts a new group. A traveller with an attached infant is processed
 * a second time with type "IN" and the infant flag set. Groups are then written in the order they
 * were created.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.InfantRequestElement;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CommonPaxReferenceQuery implements RequestElementBuilder {

	/**
	 * Request queried by traveller index in every helper; subclasses see it because it is
	 * protected.
	 */
	protected CommonFareDrivenRequest request;

	/*=================
	 * Constructor(s)
	 *=================*/
	/**
	 * Constructor based on {@link CommonFareDrivenRequest}
	 * @param request {@link CommonFareDrivenRequest}
	 */
	public CommonPaxReferenceQuery(final CommonFareDrivenRequest request) {
		this.request = request;
	}

	/*======================
	 * Interface operations
	 *======================*/

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.RequestElementBuilder#addRequestElementXML(com.dalrotia.ocg.standard.access.util.query.XMLWriter)
	 */
	public void addRequestElementXML(final XMLWriter xmlWriter)
								throws IOException {
		addPaxReference(xmlWriter);
	}

	/*===============
	 * Work Methods
	 *===============*/
	/**
	 * Method to add PaxReference node to XML stream.
	 *
	 * @param xmlWriter XML writer
	 * @throws IOException If something goes wrong when writing to the XML stream
	 */
	public void addPaxReference(final XMLWriter xmlWriter) throws IOException {

		int numTrav = this.getNumberOfTravelers();
		// Holds PaxReference groups; insertion order becomes the order of the paxReference nodes
		// written below.
		List paxReferences = new ArrayList();
		int paxIndex;
		for (paxIndex = 0; paxIndex < numTrav; paxIndex++) {
			Integer ref = this.getTravellerRef(paxIndex);
			String type = this.getTravelerPaxType(paxIndex);
			// The traveller is grouped before its attached infant. Example, when no PTC codes are
			// returned: traveller 0 ADT with an infant, then traveller 1 ADT. Traveller 0 creates
			// {ADT}/false, its infant creates {IN}/true and traveller 1 joins {ADT}/false. Output
			// is ADT with refs 0 and 1, then IN with ref 0 and an infantIndicator.
			this.processTraveller(type, paxIndex, ref, paxReferences, this.isInfant(paxIndex));
			this.addInfantTravellerIfAttached(paxIndex, paxReferences, ref);
		}

		for (int paxRefIndex = 0; paxRefIndex < paxReferences.size(); paxRefIndex ++) {
			PaxReference paxRef = (PaxReference)paxReferences.get(paxRefIndex);
			xmlWriter.openTag("paxReference");
			// PTCs come out in the set's insertion order, which is kept because
			// getPtcListForTraveller builds a LinkedHashSet.
			for (Iterator iter = paxRef.listOfPTCs.iterator(); iter.hasNext(); ) {
				String ptc = (String)iter.next();
				xmlWriter.addElement("ptc", ptc);
			}
			for (int i=0; i < paxRef.listOfTravellers.size(); i++) {
				Integer ref = (Integer)paxRef.listOfTravellers.get(i);
				int refInt = ref.intValue();
				xmlWriter.openTag("traveller");
				xmlWriter.addElement("ref", refInt);
				// The indicator is per group, so every traveller in an infant group carries it.
				if (paxRef.isInfant) {
					xmlWriter.addElement("infantIndicator", 1);
				}
				xmlWriter.closeTag("traveller");
			}
			xmlWriter.closeTag("paxReference");
		}
	}

	private int getNumberOfTravelers() {
		return this.request.getNumberOfTravellers();
	}

	private int getTravellerRef(int travellerIndex) {
		return this.request.getTravellerRef(travellerIndex);
	}

	private String getTravelerPaxType(int travellerIndex) {
		return this.request.getTravellerType(travellerIndex);
	}

	protected boolean isInfant(int paxIndex) {
		return this.request.isTravellerInfant(paxIndex);
	}

	/**
	 * A new group is created only when none matches, so at most one existing group can match. The
	 * full scan therefore adds the reference once, even without a break.
	 */
	private void processTraveller(String type, int paxIndex, Integer ref, List paxReferences, boolean isInfant) {
		// get list of ptc
		Set<String> ptcList = this.getPtcListForTraveller(paxIndex, type, isInfant);
		// add passenger reference to the list paxReferences
		if (paxReferences.size() == 0) {
			PaxReference paxReference = new PaxReference(ptcList, ref, isInfant);
			paxReferences.add(paxReference);
		} else {
			boolean paxRefFound = false;
			for (int paxRefIndex = 0; paxRefIndex < paxReferences.size(); paxRefIndex ++) {
				PaxReference paxReference = (PaxReference)paxReferences.get(paxRefIndex);
				// Comparison ignores order, so {ADT, STU} matches {STU, ADT}. The infant flag must
				// also agree, so an adult and an infant with the same codes stay in separate
				// groups.
				if (setsContainSameElements(ptcList,paxReference.listOfPTCs)) {
					if (paxReference.isInfant == isInfant) {
						paxReference.addTraveller(ref);
						paxRefFound = true;
					}
				}
			}
			if (!paxRefFound) {
				PaxReference newPaxReference = new PaxReference(ptcList, ref, isInfant);
				paxReferences.add(newPaxReference);
			}
		}
	}

	private static boolean setsContainSameElements(Set<String> set1, Set<String> set2) {
		return set1.containsAll(set2) && set2.containsAll(set1);
	}

	/**
	 * Only requests that also implement InfantRequestElement can report an attached infant. The
	 * infant reuses the adult's index and reference.
	 */
	protected void addInfantTravellerIfAttached(int travellerIndex, List paxReferences, Integer ref) {
		if ((this.request instanceof InfantRequestElement) && ((InfantRequestElement) this.request).hasInfant(travellerIndex)){
			String type = "IN";
			this.processTraveller(type, travellerIndex, ref, paxReferences, true);
		}
	}

	Set<String> getPtcListForTraveller(int paxIndex, String type, boolean isInfant) {
		Set<String> ptcList = new LinkedHashSet<>(4);
		String[] ptcCodes = this.request.getNormalizedDiscountCodes(paxIndex, "PTC", isInfant);
		// A null or empty array falls back to the single traveller type, so the set is never empty
		// unless the type itself is null.
		if ((ptcCodes == null) || ((ptcCodes != null) && (ptcCodes.length < 1))) {
			ptcCodes = new String[] { type };
		}
		// Duplicate codes collapse in the set: {"CH","CH"} yields {CH}.
		for (int ptcIndex = 0; ((ptcCodes != null) && (ptcIndex < ptcCodes.length)); ptcIndex++) {
			ptcList.add(ptcCodes[ptcIndex]);
		}
		return ptcList;
	}

	/**
	 * One output group: a PTC set and an infant flag that act as its key, plus the traveller
	 * references that share them.
	 */
	private static class PaxReference {
		/*=============
		 * Attributes
		 *=============*/
		List     listOfTravellers = new ArrayList();
		Set<String> listOfPTCs = null;
		boolean isInfant = false;

		/*=================
		 * Constructor(s)
		 *=================*/
		PaxReference (Set<String> listOfPTCs, Integer ref, boolean isInfant) {
			this.listOfPTCs = listOfPTCs;
			this.listOfTravellers.add(ref);
			this.isInfant = isInfant;
		}

		/*===============
		 * Work Methods
		 *===============*/
		void addTraveller(Integer ref) {
			listOfTravellers.add(ref);
		}
	}
}
