package com.dalrotia.ocg.standard.business.mgdspricer.processor;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stores the availability solutions
 * <p>
 * The main steps to get the final availability response are:
 * <ul>
 * <li>receiving solutions (addProposal)</li>
 * <li>building the response</li>
 * <li>mapping the response with the requested elementset</li>
 * </ul>
 * </p>
 */
public class AvailabilityOutputUpdater {

    private static Logger s_logger = LoggerFactory.getLogger(AvailabilityOutputUpdater.class);
    
	/** Mapping between provider and availability solutions */
	private Map<Integer, ProviderAvailabilityOutput> m_responseMap;

	/**
	 * Value returned by getPanelElementIndex when no single outbound or inbound element matches;
	 * mapResponses treats it as a return fare.
	 */
	private static final byte RETURN_FARE = -1;

	private static final byte RT_OUTBOUND = 0;

	private static final byte RT_INBOUND = 1;

	/**
	 * Constructor
	 */
	public AvailabilityOutputUpdater() {
		// Holds one entry per product preference id.
		m_responseMap = new TreeMap<Integer, ProviderAvailabilityOutput>();
	}

	/**
	 * Adds a new proposal.
	 * <p>
	 * If the coming provider doesn't exist in the mapping then a new panel is
	 * created
	 * </p>
	 * 
	 * @param proposal
	 *            the coming proposal
	 * @param availabilityInput
	 *            Availability input
	 */
	public void addProposal(FareDrivenAvailabilityProposal proposal, AvailabilityInput availabilityInput) {
		// Only the first pricing decides which provider output the proposal joins, so every
		// proposal needs at least one pricing.
		PricingSolution pricingSolution = (PricingSolution) proposal.getPricingAt(0);
		Integer productPreferenceId = pricingSolution.getProductPreferenceId();

		Panel panel = null;
		ProviderAvailabilityOutput providerOutput = null;

		// The first proposal for an id creates one detailed panel with one tab. Later proposals
		// append to panel 0 and tab 0, which relies on that single panel and tab layout.
		if (m_responseMap.containsKey(productPreferenceId) == false) {
			providerOutput = new ProviderAvailabilityOutput();
			m_responseMap.put(productPreferenceId, providerOutput);

			s_logger.debug("ProviderAvailabilityOutput created (ID= " + productPreferenceId + ")");

			panel = new Panel();
			providerOutput.addPanel(panel);
			
			// Panel type is a Detailed panel
			panel.setType(PanelTypeEnum.DETAILED);
			
			byte panelElementIndex = getPanelElementIndex(productPreferenceId, availabilityInput);

			// The element index is set only for a single-leg preference; return-fare panels leave
			// it unset.
			if (panelElementIndex == RT_OUTBOUND  || panelElementIndex == RT_INBOUND) {
				panel.setElementIndex(panelElementIndex);
			}

			// Panel contains only one tab
			DayProposal tab = new DayProposal();
			panel.addTab(tab); // only one tab per panel 
			tab.addProposal(proposal);
		} else {
			providerOutput = m_responseMap.get(productPreferenceId);

			// Panel should already exist -> only one
			panel = providerOutput.getPanelAt(0);

			// Tab should already exist -> only one
			DayProposal tab = panel.getTabAt(0);
			tab.addProposal(proposal);
		} 

		s_logger.debug("FareDrivenAvailabilityProposal added to AvailabilityOutpout");

		// The dictionary is updated for new and existing panels alike.
		updatePanelDictionary(proposal, panel);
	}

	/**
	 * Fills the panel dictionary with all elements of a proposal
	 * <p>
	 * Information is only added when we meet a new element; those which already
	 * exist are skipped
	 * </p>
	 * 
	 * @param proposal
	 *            The proposal to be processed
	 * @param panel
	 *            The panel to be updated
	 */
	private void updatePanelDictionary(FareDrivenAvailabilityProposal proposal, Panel panel) {
		ProposedElementGroup peg = null;
		ProposedElementGroup pegPanelDic = null;
		AvailabilityElementInfo proposedElement = null;
		CombiningAvailabilitySolution solution = (CombiningAvailabilitySolution) proposal.getSolution();
		// Groups are matched by position: group i of every proposal merges into panel group i. The
		// panel grows when a proposal has more groups than any earlier one.
		for (int proposedElementGroupIndex = 0; proposedElementGroupIndex < solution.getElementsSize(); proposedElementGroupIndex++) {
			peg = solution.getElementAt(proposedElementGroupIndex);
			
			// Reuse the panel's group at this index, or create the PEG if it is missing
			if (panel.getElementsSize() > proposedElementGroupIndex) {
				pegPanelDic = panel.getElementAt(proposedElementGroupIndex);
			} else {
				pegPanelDic = new ProposedElementGroup();
				panel.addElement(pegPanelDic);
			}

			for (int proposedElementIndex = 0; proposedElementIndex < peg.getProposedElementsSize(); proposedElementIndex++) {
				proposedElement = peg.getProposedElementAt(proposedElementIndex);
				// if the proposedElement doesn't exist yet in the panel
				// dictionary
				// then we add it to the dictionary
				if (pegPanelDic.containsProposedElement(proposedElement) == false) {
					// An element shared by several proposals is stored only once in each panel
					// group.
					pegPanelDic.addProposedElement(proposedElement);
				}
			}
		}
	}

	/**
	 * Identifies the RT_OUTBOUND or RT_INBOUND of the group element
	 * <p>
	 * Looks for the ProductPreference with the given identifier and, if its
	 * first requestedElementSet holds a single element, compares that element
	 * (by reference) with the common requested elements in order to determine
	 * if it is an outbound or inbound transportation element.
	 * </p>
	 * 
	 * @param productPrefId
	 *            the ProductPreference identifier
	 * @param request
	 *            the AvailabilityInput
	 * @return the index of the element
	 */
	protected byte getPanelElementIndex(Integer productPrefId, AvailabilityInput request) {
		ProductPreference productPreference = null;
		RequestedElementSet requestedElementSet = null;
		RequestedTransportationElement element = null;
		// Stays -1 when the id is not found, the first set holds more or fewer than one element,
		// or the element matches neither common element.
		byte index = -1;

		for (int i = 0; i < request.getRequestsSize(); i++) {
			productPreference = request.getRequestAt(i);

			if (productPreference.getId().equals(productPrefId)) {
				// For available elements in the ElementSet
				requestedElementSet = productPreference.getRequestedElementSetAt(0);
				if (requestedElementSet.getElementsSize() == 1) {
					element = (RequestedTransportationElement) requestedElementSet.getElementAt(0).getElement();
					// Reference comparison: this matches only the same object as in the common
					// list, never an equal copy.
					if (request.getCommon().getElementAt(0) == element) {
						index = RT_OUTBOUND;
					} else if (request.getCommon().getElementAt(1) == element) {
						index = RT_INBOUND;
					}
				}
			}
		}

		return index;
	}

	/**
	 * map the responses and the duplicated requests according to the out ( or
	 * in finally ) user request
	 * 
	 * @param output output of all availability request
	 * @param availInput requests of the user
	 */
	public void mapResponses(AvailabilityOutput output, AvailabilityInput availInput) {
		int productPreferenceIndex = 0;
		ProviderAvailabilityOutput respValue = null;
		byte panelElementIndex = 0;
		Panel panel = null;
		Integer productPrefId = null;

		// For each provider request
		output.clearResponses();

		// For each ProductPreference
		for (productPreferenceIndex = 0; productPreferenceIndex < availInput.getRequestsSize(); productPreferenceIndex++) {
			productPrefId = availInput.getRequestAt(productPreferenceIndex).getId();

			// If there is an available response for the current
			// ProductPreference
			if (m_responseMap.containsKey(productPrefId) == true) {
				respValue = m_responseMap.get(productPrefId);

				// Don't put panel elements if it is an originating request
				// else put elements
				panelElementIndex = getPanelElementIndex(productPrefId, availInput);
				panel = respValue.getPanelAt(0);
				if ((panelElementIndex == RETURN_FARE) && (panel != null)) {
					DayProposal tab = null;
					DayProposal newTab = null;
					Iterator<FareDrivenAvailabilityProposal> it;
					FareDrivenAvailabilityProposal proposal = null;
					CombiningAvailabilitySolution solution = null;

					// For a return fare, the dictionary and tab are rebuilt from only those
					// proposals whose solution has exactly two groups.
					panel.clearElements();
					tab = panel.getTabAt(0);
					newTab = new DayProposal();
					if (tab != null) {
						it = tab.getProposalsIterator();
						while (it.hasNext()) {
							proposal = it.next();
							solution = (CombiningAvailabilitySolution) proposal.getSolution();
							if (solution.getElementsSize() == 2) {
								updatePanelDictionary(proposal, panel);
								newTab.addProposal(proposal);
							}
						}
					}
					panel.clearTabs();
					panel.addTab(newTab);

					// check panel: if two element or not
					if (panel.getElementsSize() != 2) {
						output.addResponse(createEmptyResponse(productPrefId, availInput));
					} else {
						output.addResponse(respValue);
					}
				} else {
					output.addResponse(respValue);
				}
			} else {
				// else put an empty response
				output.addResponse(createEmptyResponse(productPrefId, availInput));
			}
		}
	}

	/**
	 * create an empty response
	 * 
	 * @param productPrefId the provider id
	 * @param availInput the requests of the user
	 * @return an empty response
	 */
	private ProviderAvailabilityOutput createEmptyResponse(Integer productPrefId, AvailabilityInput availInput) {
		// An empty response is one detailed panel with no tab and no element groups.
		Panel panel = new Panel();
		panel.setType(PanelTypeEnum.DETAILED);
		byte panelElementIndex = getPanelElementIndex(productPrefId, availInput);
		if (panelElementIndex == RT_OUTBOUND || panelElementIndex == RT_INBOUND) {
			panel.setElementIndex(panelElementIndex);
		}

		ProviderAvailabilityOutput output = new ProviderAvailabilityOutput();
		output.addPanel(panel);
		return output;
	}
}
