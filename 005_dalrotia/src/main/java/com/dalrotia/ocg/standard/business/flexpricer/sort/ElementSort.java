package com.dalrotia.ocg.standard.business.flexpricer.sort;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.sort.AvailabilitySort;
import com.dalrotia.ocg.standard.business.farecommon.sort.ElementComparatorInterface;
import com.dalrotia.ocg.standard.business.farecommon.sort.EntitySortInterface;
import com.dalrotia.ocg.standard.business.farecommon.sort.RecoSort;
import com.dalrotia.ocg.standard.business.flexpricer.PanelIteratorFactory;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * This class adds features to the use of the compare method from 
 * implemented elementImplementation
 */
public class ElementSort 
		extends AvailabilitySort 
{
	protected boolean m_asOnlyOneFamilyPanel = false;
	
	private static final Logger s_logger = LoggerFactory.getLogger(ElementSort.class); 

	public ElementSort()
	{
		super();
	}
	
	public ElementSort(boolean privilegeLastLeg, RecoSort recoSort)
	{
		super(privilegeLastLeg, recoSort);
		// m_recoSort is what sortRecommendationsByDefault uses to order each day's
		// recommendations.
		this.m_recoSort = recoSort;
	}
	
	/**
	 * add a new sort for the first leg
	 * @param esi an ElementComparatorInterface
	 */
	public void addSortInFirstLeg(ElementComparatorInterface esi)
	{
		m_listOfSortsFirstLeg.add(esi);
	}

	/**
	 * add a new sort for the last leg
	 * @param esi an ElementComparatorInterface
	 */
	public void addSortInLastLeg(ElementComparatorInterface esi)
	{
		// In this class the last-leg list is read only by toString. Sorting uses the first-leg
		// list only.
		m_listOfSortsLastLeg.add(esi);
	}
	
	/**
	 * Sorts the recommendations and flight groups of the family panels, then
	 * the recommendations of the calendar panels.
	 * @param entity the FareShopper to sort
	 */
	public void sort(FareShopper entity)
	{
		// initialise at true
		boolean isFirstPanel = true;
		boolean isLastPanel = false;
		
		PanelIteratorFactory.PanelIterator panelIter = PanelIteratorFactory.getFamilyPanelIterator(entity);
		while (panelIter.hasNext())
		{
			// reloads at each panel its defined sort
			Panel panel = panelIter.next();
			
			List sortToBeApplied = null;
			
			// Every family panel uses the first-leg sort list, for both the recommendations' and
			// the panel's flight groups.
			sortToBeApplied =  m_listOfSortsFirstLeg;

			/* *** Applies for each day the default sort *** */
			Panel.DayProposalIterator tabIter = panel.dayProposalIterator();
			while (tabIter.hasNext())
			{
				DayProposal tab = tabIter.next();
				
				// Recommendations of the day are ordered with m_recoSort before any of their
				// flight groups are sorted.
				sortRecommendationsByDefault(tab);
				
				if(sortToBeApplied != null)
				{
					DayProposal.RecommendationIterator recoIter = tab.recommendationIterator();
					while (recoIter.hasNext()) 
					{
						Recommendation reco = recoIter.next();

						// Only recommendations whose first flight group uses easy round trip
						// compression get their flight groups sorted here. getFlightGroupAt(0) is
						// reached only when hasFlightGroup() is true.
						if ( reco.hasFlightGroup() && 
								reco.getFlightGroupAt(0).useEasyRoundTripCompression() )
						{
							sortRecommendationFlightGroup(reco, sortToBeApplied);
						}
					}
				}
			}
			
			// day proposal is sorted, now sort the panel's flight groups
			sortPanelFlightGroup(panel, sortToBeApplied);
			
			isFirstPanel = false;
			isLastPanel = false;
		}
		
		
		// Calendar panels only get the default recommendation sort. Their flight groups are not
		// re-sorted.
		PanelIteratorFactory.PanelIterator panelIter1 = PanelIteratorFactory.getCalendarIterator(entity);
		while ( panelIter1.hasNext() )
		{
			Panel panel = panelIter1.next();
			Panel.DayProposalIterator tabIter = panel.dayProposalIterator();
			while (tabIter.hasNext())
			{
				DayProposal tab = tabIter.next();
				
				sortRecommendationsByDefault(tab);
			}
		}
	}
	
	/**
	 * Applies the sort onto the recommendation's flight groups
	 * @param reco the Recommendation
	 * @param appliedSort the sort criteria to apply
	 */
	private void sortRecommendationFlightGroup(Recommendation reco, List appliedSort)
	{
		for (int index=0; index < reco.getNumberOfFlightGroups(); index++)
		{
			sortFlightGroups(reco.getFlightGroupAt(index), appliedSort);
		}
	}
	
	/**
	 * Applies the sort onto the panel's flight groups
	 * @param panel the Panel
	 * @param appliedSort the sort criteria to apply
	 */
	private void sortPanelFlightGroup(Panel panel, List appliedSort)
	{
		int lastIndexOfFlightGroups = -1;
		
		for (int index=0; index < panel.getNumberOfFlightGroups(); index++)
		{
			sortFlightGroups(panel.getFlightGroupAt(index), appliedSort);
		}
	}

	/**
	 * Method sortFlightGroups.
	 * protected because it is used by easy round trip
	 * @param fg This flightGroup will be sorted
	 * @param list the sort criteria to apply on this flightGroup
	 */
	protected void sortFlightGroups(FlightGroup fg, List list)
	{
		// compare reads m_listOfSorts, so the list is set only while sortFlights runs and is reset
		// to null afterwards. A compare outside this window has no criteria list.
		m_listOfSorts = list;
		if(fg != null)
		{
			fg.sortFlights(this);
		}
		m_listOfSorts = null;
	}
	
	/**
	 * Method sortRecommendationsByDefault.
	 * protected because it is used by easy round trip
	 * @param tab DayProposal
	 */
	protected void sortRecommendationsByDefault(DayProposal tab)
	{
		tab.sortRecommendations(this.m_recoSort);
	}
	
	/**
	 * Compares two Elements with the current sort criteria, in order,
	 * until one of them differentiates them.
	 */
	public int compare(Element e1, Element e2)
	{
		// Returns 0 (equal) when the list is empty or no criterion differentiates the elements.
		int result = 0;
		ElementComparatorInterface esi;
		Iterator iter = this.m_listOfSorts.iterator();
		while (iter.hasNext())
		{
			esi = (ElementComparatorInterface) iter.next();
			result = esi.compare(e1, e2);
			// The first non-zero criterion decides. Later criteria only break ties.
			if (result != 0)
				{ return result; }
		}
		return result;
	}

	/**
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object o1, Object o2)
	{
		// Both arguments must be Elements, otherwise the cast throws ClassCastException.
		return this.compare((Element) o1, (Element) o2);
	}
	
	/**
	 * Returns a String representation of the sort just in case it is needed.
	 * The String returned lists in a string-based and loggable manner the
	 * recommendation sort, then the first leg sort criteria and the last leg
	 * sort criteria.
	 * @return String representation of all the sorts contained within the sort.
	 */
	public String toString() {
		StringBuffer b = new StringBuffer();
		ListIterator it;
		EntitySortInterface sortCriteria;
		if (this.m_recoSort != null) {
			b.append(this.m_recoSort.toString());
		}
		if (this.m_listOfSortsFirstLeg != null) {
			it = this.m_listOfSortsFirstLeg.listIterator();
			while(it.hasNext()) {
				sortCriteria = (EntitySortInterface)it.next();
				// previousIndex() after next() gives the index of the criterion just read, so
				// numbering starts at 0.
				b.append("First Leg sort criteria #" 
							+ it.previousIndex() + " : " 
							+ sortCriteria.toString() + " \n");
			}			
		}
		if (this.m_listOfSortsLastLeg != null) {
			it = this.m_listOfSortsLastLeg.listIterator();
			while(it.hasNext()) {
				sortCriteria = (EntitySortInterface)it.next();
				b.append("Last Leg sort criteria #" 
							+ it.previousIndex() + " : " 
							+ sortCriteria.toString() + " \n");
			}			
		}
		return b.toString();
	}

	/**
	 * Sorts the entity if it is a FareShopper; other entities are ignored.
	 * @param entity the entity to sort
	 */
	public void sort(Object entity) {
		// Any other entity is left untouched. The calendar pass below stays inside this check, so
		// the FareShopper cast there always holds.
		if (entity instanceof FareShopper) {
			PanelIteratorFactory.PanelIterator panelIter = PanelIteratorFactory.getFamilyPanelIterator((FareShopper) entity);
			while (panelIter.hasNext())
			{
				// reloads at each panel its defined sort
				Panel panel = panelIter.next();
				
				List sortToBeAppliedOnFirstFlightGroup =  null;
				
				sortToBeAppliedOnFirstFlightGroup =  m_listOfSortsFirstLeg;

				/* *** Applies for each day the default sort *** */
				Panel.DayProposalIterator tabIter = panel.dayProposalIterator();
				while (tabIter.hasNext())
				{
					DayProposal tab = tabIter.next();
					
					sortRecommendationsByDefault(tab);
					
					if(sortToBeAppliedOnFirstFlightGroup != null)
					{
						DayProposal.RecommendationIterator recoIter = tab.recommendationIterator();
						while (recoIter.hasNext()) {
							Recommendation reco = recoIter.next();

							if ( reco.hasFlightGroup() && 
									reco.getFlightGroupAt(0).useEasyRoundTripCompression() )
							{
								sortRecommendationFlightGroup(reco, sortToBeAppliedOnFirstFlightGroup);
							}
						}
					}
				}
				
				// day proposal is sorted, now sort the panel's flight groups
				sortPanelFlightGroup(panel, sortToBeAppliedOnFirstFlightGroup);
			}
		
		
		PanelIteratorFactory.PanelIterator panelIter1 = PanelIteratorFactory.getCalendarIterator((FareShopper)entity);
		while(panelIter1.hasNext()) {
			Panel panel = panelIter1.next();
			Panel.DayProposalIterator tabIter = panel.dayProposalIterator();
			while (tabIter.hasNext())
			{
				DayProposal tab = tabIter.next();
				
				sortRecommendationsByDefault(tab);
			}
		}
	

		}

	}

}
