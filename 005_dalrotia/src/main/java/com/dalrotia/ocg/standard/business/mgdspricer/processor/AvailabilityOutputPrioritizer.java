package com.dalrotia.ocg.standard.business.mgdspricer.processor;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.helper.EntityToXML;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerSiteSettings;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.util.Iterator;

/**
 * This class prioritizes the availability response according to the prioritization settings
 */
public class AvailabilityOutputPrioritizer extends AbstractAvailabilityPostProcessor {
	private static Logger s_logger = LoggerFactory.getLogger(AvailabilityOutputPrioritizer.class);
	
	/**
	 * Null when prioritization is off; every use below is guarded by m_prioritizationRequired.
	 */
	private AvailabilityElementComparator 	m_availElementComparator;
	/**
	 * Null means no cap on the number of flights per group.
	 */
	private Integer							m_maxFlights;
	private boolean 						m_prioritizationRequired;
	
	/**
	 * Constructor
	 * @param context business context
	 */
	public AvailabilityOutputPrioritizer(MgdsPricerBusinessContext context) {
		super(context);
		
		MgdsPricerSiteSettings settings = (MgdsPricerSiteSettings) context.settings();
		
		m_prioritizationRequired = settings.isPrioratizationRequired();
		if (m_prioritizationRequired) {
			m_availElementComparator = 	new AvailabilityElementComparator(
					context.getAvailabilityInput().getCommon(),
					settings.getPricingPrioritization()
				);
		}
		else {
			m_availElementComparator = null;
		}
		
		m_maxFlights = settings.getMaxFlightsAllowed();
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected void finalize() {
		// This also overrides Object.finalize, so the garbage collector may call it as well as the
		// post-processing pass.
		if (s_logger.isDebugEnabled()) {
			EntityToXML.toXML(m_output, "AvailabilityOutput");
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected void processAvailabilityElementInfo(
			AvailabilityElementInfo availInfo,
			ErrorList errorList) {
		// Nothing to do
	}

	/**
	 * {@inheritDoc}
	 */
	protected void processAvailabilityProposal(AvailabilityProposal availProposal) {
		// Nothing to do
	}

	/**
	 * {@inheritDoc}
	 */
	protected void processAvailabilitySolution(AvailabilitySolution availSolution) {
		// Nothing to do
	}

	/**
	 * {@inheritDoc}
	 */
	protected void processDayProposal(DayProposal dayProposal) {
		// Nothing to do
	}

	/**
	 * {@inheritDoc}
	 */
	protected void processProposedElementGroup(ProposedElementGroup proposedElementGroup) {
		// 
		// Sort the flights according to prioritization settings
		//
		if (m_prioritizationRequired) {
			// Sorting before the cut makes the highest-priority flights the ones that are kept.
			proposedElementGroup.sortProposedElements(m_availElementComparator);
		}
		
		//
		// Cut to keep the maximum number of flights as configured
		//
		if ((null != m_maxFlights) && (proposedElementGroup.getProposedElementsSize() > m_maxFlights.intValue())) {
			s_logger.info("More flights are returned than maximum authorized by XP_MAX_FLIGHTS");
			// The size is read before any removal, so the loop walks exactly that many elements.
			// Every index at or above the maximum is removed; for example, a maximum of 3 with 5
			// flights removes indexes 3 and 4.
			int nbElements = proposedElementGroup.getProposedElementsSize();
			Iterator iter = proposedElementGroup.getProposedElementsIterator();
			for (int i = 0; i < nbElements; i++) {
				iter.next();
				if (i > (m_maxFlights.intValue() - 1)) {
					iter.remove();
				}
			}
		}
		
		//
		// Sort the availabilities using possible additional comparator
		//
		if (m_prioritizationRequired) {
			AvailabilityElementComparator additionalComparator = 
				m_availElementComparator.getAdditionalComparator();
			// Runs only when an additional comparator is configured. The sort is stable, so the
			// main comparator, applied last, keeps the main order, and the additional one orders
			// the flights that the main one ranks equal.
			if (additionalComparator != null) {
				proposedElementGroup.sortProposedElements(additionalComparator);
				proposedElementGroup.sortProposedElements(m_availElementComparator);
			}
		}
				
		// 
		// Set internal identifiers for the remaining availabilities
		//
		Iterator iter = proposedElementGroup.getProposedElementsIterator();
		// Identifiers are 1-based and follow the final order; for example, three kept flights get
		// 1, 2 and 3.
		int internalID = 0;
		while (iter.hasNext()) {
			AvailabilityElementInfo elementInfo = (AvailabilityElementInfo) iter.next();
			internalID++;
			elementInfo.setInternalId(internalID);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	protected void processPanel(Panel panel, int index) {
		// Nothing to do
	}
}
