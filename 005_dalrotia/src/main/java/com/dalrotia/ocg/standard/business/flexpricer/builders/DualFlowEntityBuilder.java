package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PanelPricingType;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.Date;

/**
 * Build entities in DUAL flow (calendar panels alongside family panels)
 */
public class DualFlowEntityBuilder extends StandardFlowEntityBuilder
{

	public DualFlowEntityBuilder(FlexPricerContext ctx, Queries queries)
	{
		super(ctx, queries);
	}

	/**
	 * Builds one family panel and, when the bound has a date range, one calendar panel per bound, and fills them into the fpShopper object
	 * 
	 * @param fs
	 *            the fpShopper object to be filled
	 */
	@Override
	void buildCityPairPanels(final FareShopper fs, final Search baseSearch, final Destination[] destinationArray,
			final Location[] locationArray)
	{
		final int size = destinationArray.length;
		Panel fpPanel;
		// limit the processing to the created locations, one for each itinerary

		final boolean noPanelFound = 0 == fs.getNumberOfPanels();
		if (noPanelFound)
			fs.createListPanel(size << 1);
		m_queries.createPanelList(size << 1);

		for (int i = 0; i < size; i++)
		{
			final Destination fpDestination = destinationArray[i];
			final boolean doCalendar = fpDestination.hasDateRange();
			// locationArray holds two entries per bound: the departure at index 2i and the arrival
			// at 2i+1.
			final Location departure = locationArray[i << 1];
			final Location arrival = locationArray[(i << 1) + 1];

			// Each bound except the last gets its own shallow copy of the search. The last bound
			// reuses the base search itself.
			final Search fpSearch = i < size - 1 ? shallowClone(baseSearch) : baseSearch;
			fpSearch.createDestination(1);

			fpPanel = new Panel();
			fpPanel.setBoundId(i);
			fs.addPanel(fpPanel);
			fpPanel.setType(1);
			// Panels are registered in creation order, so a bound's family panel comes before its
			// calendar panel.
			m_queries.registerPanel(fpPanel);

			if (doCalendar)
			{
				fpPanel.setWithinCalendar(true);
				final Panel calPanel = new Panel();
				calPanel.setBoundId(i);
				fs.addPanel(calPanel);
				calPanel.setType(2);
				m_queries.registerPanel(calPanel);
				// This must run before the family associates call. It clears the range on
				// fpDestination, while the returned clone keeps it for the calendar panel.
				final Destination calDestination = prepareDestinations(fpDestination);
				final Search calSearch = shallowClone(fpSearch);
				calSearch.createDestination(1);
				associates(calPanel, calSearch, calDestination, departure, arrival, i);
			}
			associates(fpPanel, fpSearch, fpDestination, departure, arrival, i);
		}
	}

	/**
	 * Builds the panels when the calendar and family searches use different pricing types, and fills them into the fpShopper object.
	 * A carrier search gets one panel per bound; the other search gets a single panel covering all bounds.
	 * 
	 * @param fs
	 *            the fpShopper object to be filled
	 * @param baseCalendarSearch
	 *            the search used for calendar panels
	 * @param baseFamilySearch
	 *            the search used for family panels
	 * @param destinationArray
	 *            destinations from the requests
	 * @param locationArray
	 *            itineraries from the requests
	 */
	void buildMultiplePricingTypePanels(final FareShopper fs, final Search baseCalendarSearch, final Search baseFamilySearch, 
			final Destination[] destinationArray, final Location[] locationArray)
	{
		final int size = destinationArray.length;

		//::> 1st case : family search is carrier
		if ("C".equalsIgnoreCase(baseFamilySearch.getPricingType()))
		{
			Panel calPanel;
			boolean hasDoneOneCalendar = false;
			final boolean noPanelFound = 0 == fs.getNumberOfPanels();
			// Capacity is one family panel per bound plus one shared calendar panel; for example,
			// 3 bounds reserve 4.
			if (noPanelFound)
				fs.createListPanel(size + 1);
			m_queries.createPanelList(size + 1);
			calPanel = new Panel();
						
			// first step to collect destinations from a query
			baseCalendarSearch.createDestination();

			for (int i = 0; i < size; i++)
			{
				final Destination fpDestination = destinationArray[i];
				final boolean doCalendar = fpDestination.hasDateRange();
				final Location departure = locationArray[i << 1];
				final Location arrival = locationArray[(i << 1) + 1];
				final Search fpSearch = i < size - 1 ? shallowClone(baseFamilySearch) : baseFamilySearch;
				fpSearch.createDestination(1);
				final Panel fpPanel = new Panel();
				fpPanel.setBoundId(i);
				fs.addPanel(fpPanel);
				fpPanel.setType(1);
				m_queries.registerPanel(fpPanel);
				if (doCalendar)
				{
					fpPanel.setWithinCalendar(true);

					final Destination calDestination = prepareDestinations(fpDestination);
					associates(calPanel, baseCalendarSearch, calDestination, departure, arrival, i);
					hasDoneOneCalendar = true;
				}
				// The family panel gets a clone whose range value is zeroed, so it prices the
				// plain date.
				associates(fpPanel, fpSearch, getFamilyDestination(fpDestination), departure, arrival, i);
			}		
			// The shared calendar panel is added last, and only if some bound had a date range.
			// Otherwise it is discarded.
			if (hasDoneOneCalendar)
			{
				fs.addPanel(calPanel);
				calPanel.setType(2);
				m_queries.registerPanel(calPanel);
			}
		}
		//::> 2nd case : calendar search is carrier
		else if ("C".equalsIgnoreCase(baseCalendarSearch.getPricingType()))
		{
			Panel familyPanel;

			final boolean noPanelFound = 0 == fs.getNumberOfPanels();
			if (noPanelFound)
				fs.createListPanel(size + 1);
			m_queries.createPanelList(size + 1);
			familyPanel = new Panel();

			// first step to collect destinations from a query
			baseFamilySearch.createDestination();

			for (int i = 0; i < size; i++)
			{
				final Destination fpDestination = destinationArray[i];
				final Location departure = locationArray[i << 1];
				final Location arrival = locationArray[(i << 1) + 1];
				// Every bound gets its own calendar panel here, whether or not it has a date
				// range.
				final Search fpSearch = i < size - 1 ? shallowClone(baseCalendarSearch) : baseCalendarSearch;
				fpSearch.createDestination(1);
				final Panel calendarPanel = new Panel();
				calendarPanel.setWithinCalendar(true);
				calendarPanel.setBoundId(i);
				fs.addPanel(calendarPanel);
				calendarPanel.setType(2);
				m_queries.registerPanel(calendarPanel);

				associates(calendarPanel, fpSearch, fpDestination, departure, arrival, i);
				associates(familyPanel, baseFamilySearch, getFamilyDestination(fpDestination), departure, arrival, i);
			}
			// All bounds accumulate on the single family panel, which is added after every
			// calendar panel.
			fs.addPanel(familyPanel);
			familyPanel.setType(1);
			m_queries.registerPanel(familyPanel);
		}
		else
		{
			// 3rd case : neither search is carrier
			Panel fpPanel;
			Panel calPanel;
			boolean hasDoneOneCalendar = false;
			final boolean noPanelFound = 0 == fs.getNumberOfPanels();
			// At most two panels are used: one family panel and one calendar panel, each covering
			// all bounds.
			if (noPanelFound)
				fs.createListPanel(2);
			m_queries.createPanelList(2);
			fpPanel = new Panel();
			// The family panel is added before its type is set. Type 1 is set inside the loop, so
			// with zero bounds it keeps its default type.
			fs.addPanel(fpPanel);
			m_queries.registerPanel(fpPanel);
			calPanel = new Panel();

			baseCalendarSearch.createDestination(size);
			baseFamilySearch.createDestination(size);

			for (int i = 0; i < size; i++)
			{
				final Destination fpDestination = destinationArray[i];
				final boolean doCalendar = fpDestination.hasDateRange();
				final Location departure = locationArray[i << 1];
				final Location arrival = locationArray[(i << 1) + 1];
								
				if (doCalendar)
				{
					fpPanel.setWithinCalendar(true);
					final Destination calDestination = prepareDestinations(fpDestination);
					associates(calPanel, baseCalendarSearch, calDestination, departure, arrival, i);
					hasDoneOneCalendar = true;
				}
				fpPanel.setType(1);
				associates(fpPanel, baseFamilySearch, getFamilyDestination(fpDestination), departure, arrival, i);
			}
			if (hasDoneOneCalendar)
			{
				fs.addPanel(calPanel);
				calPanel.setType(2);
				m_queries.registerPanel(calPanel);
			}
		}
	}

	/**
	 * Builds one family panel covering all bounds and, when at least one bound has a date range, one calendar panel,
	 * and fills them into the fpShopper object
	 * 
	 * @param fs
	 *            the fpShopper object to be filled
	 * @param search
	 *            the base search
	 * @param destinationArray
	 *            destinations from the requests
	 * @param locationArray
	 *            itineraries from the requests
	 */
	@Override
	void buildItinerariesPanels(final FareShopper fs, final Search search, final Destination[] destinationArray,
			final Location[] locationArray)
	{
		final int size = destinationArray.length;
		Panel fpPanel;
		Panel calPanel;
		boolean hasDoneOneCalendar = false;
		final boolean noPanelFound = 0 == fs.getNumberOfPanels();
		if (noPanelFound)
			fs.createListPanel(2);
		m_queries.createPanelList(2);
		fpPanel = new Panel();
		fs.addPanel(fpPanel);
		m_queries.registerPanel(fpPanel);
		calPanel = new Panel();
		// The copy is taken before destinations are created, so each search gets its own
		// destination list.
		Search calSearch = shallowClone(search);

		// first step to collect destinations from a query
		search.createDestination(size);
		calSearch.createDestination(size);

		for (int i = 0; i < size; i++)
		{
			final Destination fpDestination = destinationArray[i];
			final boolean doCalendar = fpDestination.hasDateRange();
			final Location departure = locationArray[i << 1];
			final Location arrival = locationArray[(i << 1) + 1];

			// build panels for both cases but insert only when the calendar is
			// required : this way we don't have to reset the values of the
			// destination search object
			if (doCalendar || (m_flexPricerContext.settings().isATCFlow() && calSearch.getPricingType().equals("C")))
			{
				// Fill in the calendar panel with the whole range in case of a
				// calendar request
				if (doCalendar)
				{
					fpPanel.setWithinCalendar(true);
				}

				final Destination calDestination = prepareDestinations(fpDestination);
				associates(calPanel, calSearch, calDestination, departure, arrival, i);
				if (doCalendar)
				{
					hasDoneOneCalendar = true;
				}
			}
			fpPanel.setType(1);
			associates(fpPanel, search, fpDestination, departure, arrival, i);
		}

		if (hasDoneOneCalendar)
		{
			fs.addPanel(calPanel);
			calPanel.setType(2);
			m_queries.registerPanel(calPanel);
		}
	}

	/**
	 * Clones the destination for the calendar panel and clears the date range on the original one,
	 * restoring its original departure date when the range offset differs from the range value
	 * 
	 * @param fpDestination
	 * @return a clone of fpDestination
	 */
	Destination prepareDestinations(final Destination fpDestination)
	{
		// The clone is taken before the range is cleared, so only the calendar copy keeps the
		// range.
		final Destination calDestination = shallowClone(fpDestination);

		fpDestination.setRangeQualifier(null);
		fpDestination.setRangeValue(0);

		final int offset = calDestination.getRangeOffset();
		final int rangeValue = calDestination.getRangeValue();
		final Date originalDate = fpDestination.getOriginalDepartureDate();
		// Example: a range value of 3 with an offset of 1 restores the original departure date on
		// the family destination. An offset of 3 leaves the current date.
		if (originalDate != null && rangeValue > 0)
			if (offset != rangeValue)
			{
				fpDestination.setDepartureDate(originalDate);
			}
		return calDestination;

	}

	@Override
	public void buildPanels(final FareShopper fs, final Search baseSearch, final Destination[] destinationArray,
			final Location[] locationArray, PanelPricingType panelPricingType)
	{
		// Without valid panel pricing types, the standard flow lays out the panels.
		if (panelPricingType != null && panelPricingType.isValidPricingTypes())
		{
			if (panelPricingType.isTheSamePricingTypeForPanels())
			{
				// Carrier pricing uses city pair panels
				if ("C".equals(panelPricingType.getFamilyPricingType()))
				{
					baseSearch.setPricingType("C");

					buildCityPairPanels(fs, baseSearch, destinationArray, locationArray);
				}
				else
				{
					baseSearch.setPricingType(panelPricingType.getFamilyPricingType());

					buildItinerariesPanels(fs, baseSearch, destinationArray, locationArray);
				}
			}
			else
			{
				// The copy is taken before the pricing type is overwritten. The base search
				// becomes the calendar search and the copy becomes the family search.
				final Search searchUpsell = shallowClone(baseSearch);
				baseSearch.setPricingType(panelPricingType.getCalendarPricingType());
				searchUpsell.setPricingType(panelPricingType.getFamilyPricingType());

				buildMultiplePricingTypePanels(fs, baseSearch, searchUpsell, destinationArray, locationArray);
			}
		}
		else
		{
			super.buildPanels(fs, baseSearch, destinationArray, locationArray, panelPricingType);
		}
	}
	
	/**
	 * Inner Method which clones the destination and sets its date range value to 0 for the family panel 
	 * @param destination the destination
	 * @return the cloned destination with a zero range value
	 */
	private Destination getFamilyDestination(final Destination destination)
	{
		final Destination familyDestination = shallowClone(destination);
		if (familyDestination.hasDateRange())
		{
			// Only the range value is set to 0; the range qualifier is left as it is.
			familyDestination.getDateRange().setValue(0);
		}
		return familyDestination;
	}
}
