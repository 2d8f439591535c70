/*
 * Records the proposals short-listed at each successive step and later turns them into contextual
 * proposal groups. Each group pairs a context list (product availability, panel, day proposal)
 * with its proposals. Each call to shortListAvailabilityProposals stores one collection under the
 * next step number. getContextualAvailabilityProposals then takes one of two paths. When every
 * non-empty step holds TravelShopperAvailabilityProposalEntry objects, each entry becomes its own
 * group; otherwise each step is read as an AvailabilityProposalList, and its proposals are grouped
 * by step, product type and dates. In both paths the product type comes from the connector named
 * first in the proposal's source path.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilityProposalHelper;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.CollectionsUtil;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.shortlist.AvailabilityProposalShortListing;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.navigate.ProposalNavigationHelper;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.shortlist.TravelShopperAvailabilityProposalEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BasicAvailabilityProposalShortListing implements AvailabilityProposalShortListing
{
	private static final long serialVersionUID = 8423296622105780995L;

	/**
	 * Number of steps stored so far, and also the index where the next step is inserted, so a
	 * step's list position equals its step number.
	 */
	private byte m_step = 0;
	
	/**
	 * One collection per step, created lazily on the first short-listing. Its element type decides
	 * which path getContextualAvailabilityProposals takes.
	 */
	private List m_shortList = null;
	
	public void shortListAvailabilityProposals(Collection shortListedProposals)
	{
		if (m_shortList == null)
			m_shortList = new LinkedList();
		// Only this method adds to the list, and m_step equals the list size, so the insert
		// appends. The third call stores at index 2 and leaves m_step at 3.
		m_shortList.add(m_step++, shortListedProposals);
	}
	
	/**
	 * The private constructor keeps creation inside this class. The context list it carries is
	 * ordered product, panel, day proposal.
	 */
	public static class ShortListingProposalsFound extends ProposalNavigationHelper.ProposalsFound
	{
		private ShortListingProposalsFound(List context, Collection proposals)
		{
			super(context, proposals);
		}
	}

	public byte getNbCompletedStep()
	{
		return m_step;
	}
	
	public Collection getContextualAvailabilityProposals()
	{
		// Returns null when nothing was short-listed. The recovery path is used whenever its type
		// check passes.
		if ((m_shortList == null) || m_shortList.isEmpty())
			return null;
		else if (isAvailabilityProposalContextsRecoveryPossible())
			return recoverContextualAvailabilityProposals();
		else
			return buildContextualAvailabilityProposals();
	}
	
	private boolean isAvailabilityProposalContextsRecoveryPossible()
	{
		// Recovery needs every step to hold ready-made entries. Only the first element of each
		// non-empty step is checked, so that element must decide its step's whole type.
		for (byte i = 0; i < m_shortList.size(); i++)
		{
			Collection stepShortList = (Collection) m_shortList.get(i);
			if (!stepShortList.isEmpty() && !(stepShortList.iterator().next() instanceof TravelShopperAvailabilityProposalEntry))
				return false;
		}
		return true;
	}
	
	private Collection recoverContextualAvailabilityProposals()
	{
		Collection contextualAvailabilityProposals = new LinkedList();
		
		Collection stepShortList = null;
		Iterator itStepShortListProposals = null;
		
		for (byte step = 0; step < m_shortList.size(); step++)
		{
			stepShortList = (Collection) m_shortList.get(step);
			// Null steps are skipped. Each entry becomes its own group, so entries are never
			// merged on this path.
			if (stepShortList != null)
			{
				itStepShortListProposals = stepShortList.iterator();
				while (itStepShortListProposals.hasNext())
					contextualAvailabilityProposals.add(recoverContextualAvailabilityProposal((TravelShopperAvailabilityProposalEntry) itStepShortListProposals.next(), step));
			}
		}
		// An all-empty short list yields null rather than an empty collection, as the no-step case
		// does.
		return (!contextualAvailabilityProposals.isEmpty())? contextualAvailabilityProposals : null;
	}
	
	private static ProposalNavigationHelper.ProposalsFound recoverContextualAvailabilityProposal(TravelShopperAvailabilityProposalEntry refProposalContext, byte step)
	{
		List context = new ArrayList(3);
		
		ProductAvailability product = new ProductAvailability();
		context.add(product);
		product.setProductType(getProductType(refProposalContext.getProposal()));
		
		Panel panel = new Panel();
		context.add(panel);
		// The step number becomes the panel's element index, which ties the group back to the step
		// it was short-listed in.
		panel.setElementIndex(step);
		panel.setType(refProposalContext.getProposalContext().m_panel.getType());
		
		// The entry's own DayProposal object goes into the context unchanged, whereas the build
		// path creates a new one from dates.
		context.add(refProposalContext.getProposalContext().m_dayProposal);
		
		return new ShortListingProposalsFound(context, CollectionsUtil.singleElement(refProposalContext.getProposal()));
	}
	
	private static ProductTypeEnum getProductType(AvailabilityProposal proposal)
	{
		return getProductType(AvailabilityProposalHelper.getSource(proposal));
	}
	
	private static ProductTypeEnum getProductType(SourceSystemPath source)
	{
		ProductTypeEnum productType = null;
		try
		{
			// Only the first system of the source path is consulted. If the handler returns after
			// an unknown connector, this method returns null.
			productType = ConnectorManager.getInstance().getProductTypeByConnector(source.getSystemAt(0));
		}
		catch (UnknownConnectorException e)
		{
			AssertionFailedHandler.shouldNeverHappen(e);
		}
		return productType;
	}
	
	private Collection buildContextualAvailabilityProposals()
	{
		Collection contextualAvailabilityProposals = new LinkedList();
		
		// The initial capacity is the step count, used only as a sizing hint.
		Map proposalsPerContextKey = new HashMap(m_step);
		
		AvailabilityProposalList proposalList = null;
		
		AvailabilityProposal proposal = null;
		AvailabilityProposalContextKey key = null;
		Collection keyProposals = null;
		
		for (byte step = 0; step < m_shortList.size(); step++)
		{
			// This path reads each step as an AvailabilityProposalList. It is reached only when
			// the entry check has failed.
			proposalList = (AvailabilityProposalList) m_shortList.get(step);
			proposal = null;
			key = null;
			for (int i = 0; i < proposalList.getProposalsSize(); i++)
			{
				proposal = proposalList.getProposalAt(i);
				// The step is part of the key, so proposals from different steps never share a
				// group. Within one step, proposals with equal product type and dates do share
				// one.
				key = getAvailabilityProposalContextKey(step, proposal);
				keyProposals = (Collection) proposalsPerContextKey.get(key);
				if (keyProposals == null)
				{
					keyProposals = new LinkedList();
					proposalsPerContextKey.put(key, keyProposals);
				}
				keyProposals.add(proposal);
			}
		}
		// Groups come out in HashMap iteration order, not in step order.
		Iterator itContextKey_Proposals = proposalsPerContextKey.entrySet().iterator();
		Map.Entry entry = null;
		ProposalNavigationHelper.ProposalsFound context_Proposals = null;
		while (itContextKey_Proposals.hasNext())
		{
			entry = (Map.Entry) itContextKey_Proposals.next();
			// buildContext returns null for an invalid key, and the group then carries a null
			// context.
			context_Proposals = new ShortListingProposalsFound(((AvailabilityProposalContextKey) entry.getKey()).buildContext(), (Collection) entry.getValue());
			contextualAvailabilityProposals.add(context_Proposals);
		}
		return (!contextualAvailabilityProposals.isEmpty())? contextualAvailabilityProposals : null;
	}
	
	private static AvailabilityProposalContextKey getAvailabilityProposalContextKey(byte step, AvailabilityProposal proposal)
	{
		AvailabilityProposalContextKey key = new AvailabilityProposalContextKey();
		key.elementIndex = step;
		key.productType = getProductType(proposal);
		key.dates = getDates(proposal);
		
		return key;
	}
	
	/**
	 * Grouping key for the build path. equals and hashCode cover all three fields, so two
	 * separately built keys with equal values find the same map entry.
	 */
	private static class AvailabilityProposalContextKey
	{
		ProductTypeEnum productType;
		byte elementIndex;
		List dates;
		
		public boolean equals(Object o)
		{
			if (this == o)
				return true;
			if (!(o instanceof AvailabilityProposalContextKey))
				return false;
			AvailabilityProposalContextKey other = (AvailabilityProposalContextKey) o;
			// A null field matches only null, consistent with hashCode treating null as 0.
			return (elementIndex == other.elementIndex)
					&& ((productType == null) ? (other.productType == null) : productType.equals(other.productType))
					&& ((dates == null) ? (other.dates == null) : dates.equals(other.dates));
		}
		
		public int hashCode()
		{
			// For example, elementIndex 2 with null productType and null dates gives 2, then
			// 31*2+0=62, then 31*62+0=1922.
			int h = elementIndex;
			h = 31 * h + ((productType == null) ? 0 : productType.hashCode());
			h = 31 * h + ((dates == null) ? 0 : dates.hashCode());
			return h;
		}
		
		boolean isValid()
		{
			// A key is usable only with a product type, a non-negative step and at least one date.
			return ((productType != null)
					&& (elementIndex > -1)
					&& (dates != null) && !dates.isEmpty());
		}
		
		List buildContext()
		{
			if (!isValid())
				return null;
				
			List context = new ArrayList(3);
			
			ProductAvailability product = new ProductAvailability();
			context.add(product);
			product.setProductType(productType);
			
			Panel panel = new Panel();
			context.add(panel);
			panel.setElementIndex(elementIndex);
			// Built contexts always use a DETAILED panel, whereas recovered ones copy the entry's
			// panel type.
			panel.setType(PanelTypeEnum.DETAILED);
			
			DayProposal tab = new DayProposal();
			context.add(tab);
			// Dates are added in list order to a fresh DayProposal.
			Iterator itDates = dates.iterator();
			while (itDates.hasNext())
				tab.addDate((Date) itDates.next());
			
			return context;
		}
	}
	
	private static List getDates(AvailabilityProposal proposal)
	{
		return null;
	}
}
