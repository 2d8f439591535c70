/*
 * Walks a provider availability output from panels down through day proposals, proposals, element
 * groups and elements to segments. Each segment that the subclass judges blacklisted is handed to
 * the filter action. The country is derived from the site's point-of-sale city. needBlacklisting
 * decides whether the walk happens at all, and isBlacklisted decides per segment.
 * postFilterSegments runs once, after the walk, and only when a walk took place.
 */
package com.dalrotia.ocg.standard.business.farecommon.filter;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.Iterator;

public abstract class BlacklistingFilter
{
	
	/**
	 * Receives each blacklisted segment, then the whole output; it is fixed at construction, so
	 * one filter instance applies one behaviour.
	 */
	private final BlacklistingFilterAction m_filterAction;
	
	protected BlacklistingFilter(final BlacklistingFilterAction filterAction)
	{
		super();
		this.m_filterAction = filterAction;
	}
	
	protected final String getCountryFromDatabase(SiteContext siteContext)
	{
		// The point-of-sale parameter holds a city code, which is mapped to its country before
		// subclasses see it.
		final String pos = FareDatabaseHandler.getStringParameter(siteContext, "SITE_POINT_OF_SALE");
		return FareDatabaseHandler.getCountryFromCity(pos);
	}
	
	protected abstract boolean isBlacklisted(final String country, final TransportationSegment segment);
	
	protected abstract boolean needBlacklisting(final String country);

	public void processFiltering(ProviderAvailabilityOutput output, ErrorList errorList, SiteContext ctx)
	{
		final String country = getCountryFromDatabase(ctx);
		
		// When the country needs no blacklisting, the output is left untouched and the action's
		// postFilterSegments is not called either.
		if (!needBlacklisting(country))
		{
			return;
		}
		
		for (Iterator panelIter = output.getPanelsIterator(); panelIter.hasNext();)
		{
			final Panel panel = (Panel) panelIter.next();
			
			// Panels without tabs are skipped.
			if (panel.getTabsSize() > 0)
			{
				for (Iterator it = panel.getTabsIterator(); it.hasNext();)
				{
					final DayProposal dayProposal = (DayProposal) it.next();
					
					for (Iterator recGroupIter = dayProposal.getProposalsIterator(); recGroupIter.hasNext();)
					{
						final AvailabilityProposal proposal = (AvailabilityProposal) recGroupIter.next();
						
						// The cast requires each proposal's solution to be a
						// CombiningAvailabilitySolution; any other type throws ClassCastException.
						final CombiningAvailabilitySolution solution = (CombiningAvailabilitySolution) proposal.getSolution();
						
						for (Iterator elementGroupIter = solution.getElementsIterator(); elementGroupIter.hasNext();)
						{
							final ProposedElementGroup elementGroup = (ProposedElementGroup) elementGroupIter.next();
							
							for (Iterator elementIter = elementGroup.getProposedElementsIterator(); elementIter.hasNext();)
							{
								final AvailabilityElementInfo element = (AvailabilityElementInfo) elementIter.next();
								
								for (Iterator segmentIter = element.getSegmentsIterator(); segmentIter.hasNext();)
								{
									final AvailabilitySegmentInfo availSegment = (AvailabilitySegmentInfo) segmentIter.next();
									final TransportationSegment segment = (TransportationSegment) availSegment.getSegment();
									
									if (isBlacklisted(country, segment))
									{
										// The segment is passed as is; whether it is dropped,
										// marked or ignored depends on the action.
										m_filterAction.filterSegment(segment);
									}

								}
							}
						
						}
					}
				}
			}
		}
		
		// Called only after all segments were checked, so the action can work on the whole output
		// at once, for example after collecting segments.
		m_filterAction.postFilterSegments(output);
		
	}

}
