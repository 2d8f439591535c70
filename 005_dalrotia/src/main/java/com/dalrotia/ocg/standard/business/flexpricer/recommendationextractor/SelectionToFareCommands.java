package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor;

import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CFFToFareFamilyDictionary;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Generates the FareCommand for each selection
 * 
 */
public class SelectionToFareCommands {

	/**
	 * Fixed at construction. Decides whether priced CFFs may replace the requested ones.
	 */
	private final boolean m_pricedCFFProcessing;

	/**
	 * Constructor
	 * 
	 * @param pricedCFFProcessing Read priced CFF information from response and
	 *            add this to the command for each trip proposal. This is
	 *            configurable - a site where CFF info is not being passed in
	 *            the brand request should initialise
	 *            pricedCFF = false.
	 */
	public SelectionToFareCommands(boolean pricedCFFProcessing) {

		m_pricedCFFProcessing = pricedCFFProcessing;
	}
	
	/**
	 * Extract the (pricedCFF Or Requested CFF) details from the reco
	 * collection. If there are priced CFFs and pricedCFFProcessing = true, ignore
	 * the requested value. 
	 * 
	 * @param selectionList the list of selection
	 * @return set of uniqueCFFNames requested or priced from responses
	 * @throws FareFunctionalException 
	 */
	public Set<String> cffNamesFromSelection(final List<Selection> selectionList) throws FareFunctionalException {
		
		// Always computed, because it is also the fallback when processing priced CFFs yields
		// nothing.
		Set<String> requestedCFFs = getRequestedCFFs(selectionList);
		
		if (m_pricedCFFProcessing) {
			Set<String> pricedCFFs = getPricedCFFs(selectionList);
			// Returns either the priced set or the requested set, never a mix. The priced set is
			// empty when no selection's fare family maps to a CFF.
			if (pricedCFFs.isEmpty()) {
				return requestedCFFs;
			} else {
				return pricedCFFs;
			}
		} else {
			return requestedCFFs;
		}
	}
	
	/**
	 * Generate set of requested CFFs from the list of selections.
	 * 
	 * @param selectionList - List of Selections
	 * @return the requestedCFFs - assumes it is the same for all journeys in the list 
	 */
	private Set<String> getRequestedCFFs(final List<Selection> selectionList) {
		
		// cff in Fare Command set using Set to remove duplicates
		Set<String> requestedCFFs = new HashSet<String>(); 
		// Only the first selection's search is read, so the list must not be empty. All selections
		// are taken to share the same requested CFFs.
		Search search = selectionList.get(0).getSearch();

		// get requested cff's from the search
		if ((search != null) && (search.hasCommercialFareFamilySet())) {
			// Only the first CFF set of the search counts. The set removes repeated codes.
			CommercialFareFamilySet set = search.getCommercialFareFamilySetAt(0);
			CommercialFareFamilySet.CommercialFareFamilyIterator iter = set.commercialFareFamilyIterator();
			while (iter.hasNext()) {
				CommercialFareFamily cff = iter.next();
				requestedCFFs.add(cff.getCode());
			}
		}
		return requestedCFFs;
	}
	
	/**
	 * Get the set of "best" pricedCFFs across all proposals 
	 * in response obtained from the CFF on the "best" fare family 
	 * for that proposal. 
	 * 
	 * @param selectionList - List of Selections
	 * @return Set of "best" priced CFFs
	 * @throws FareFunctionalException 
	 */
	private Set<String> getPricedCFFs(final List<Selection> selectionList) throws FareFunctionalException {
		
		// Priced cff in Fare Command set using Set to remove duplicates
		Set<String> pricedCFFs = new HashSet<String>();

		// get priced cff's from the response
		for (Selection selection : selectionList) {
			String cffFromResponse = commercialFamilyFromCSResponse(selection);
			// Selections with no fare family or no dictionary match add nothing. Equal names
			// collapse to one.
			if (cffFromResponse != null) {
				pricedCFFs.add(cffFromResponse);
			}
		}
		return pricedCFFs;
	}
	
	/**
	 * Extract the Commercial Fare Family from response using the fare family
	 * chosen by response. Everything is case sensitive. Return Null if not found.
	 *
	 * @param sel the Selection.
	 * @return CFF name from dictionary, or null.
	 * @throws FareFunctionalException 
	 *             
	 */
	private String commercialFamilyFromCSResponse(final Selection sel) throws FareFunctionalException {
		
		// No fare family on the recommendation means no priced CFF for this selection.
		FareFamilyCS ff = sel.getRecommendation().getFareFamily();
		if (ff == null) {
			return null;
		}

		return getCommercialFareFamily(ff.getShortName(), sel.getPanel());
	}

	/**
	 *
	 * Helper method to use the panel's dictionary mapping 
	 * to find the relevant CFF for the given FFCS name.
	 * @param shortName the shortname of the fare family.
	 * @param panel the panel holding the dictionary mapping.
	 * @return the commercial fare family.
	 */
	private String getCommercialFareFamily(String shortName, Panel panel) {
		
		// The first entry whose fare family equals shortName, case-sensitive, wins. A null mapping
		// or no match gives null.
		if (panel.getDictionaryMapping() != null) {
			for (CFFToFareFamilyDictionary item: panel.getDictionaryMapping()) {
				if (item.getFareFamily().equals(shortName)) {
					return item.getCommercialFareFamily();
				}
			}
		}
		
		return null;
	}
}
