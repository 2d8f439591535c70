/*
 * Converts one DayProposal of a panel into a DataMap holding its dates, and optionally its
 * recommendations and proposed bounds. build runs three steps in order: buildDayProposal lists the
 * dates and keeps the first as the travel date, addRecommendations passes that date to each
 * recommendation, and addProposedBounds attaches the flight information gathered during the date
 * walk. When flight-group details are on, each build call resets a flight-group iterator and a
 * list from the panel, and every date uses up one flight group. These fields change between steps,
 * so one instance should run one build at a time.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.flexpricer.factory.FlexPricerDataMapBuilderFactory;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.Iterator;

public final class DayProposalDataMapBuilder
{
  /**
   * Set once in the constructor; it controls both the collection of flight groups and the
   * LIST_PROPOSED_BOUND output.
   */
  private final boolean m_displayFlightGroupDetailsForPanel;
  /**
   * Stays -1 until a build with details enabled copies the panel's bound id; while it is -1,
   * BOUND_ID is left out of each bound.
   */
  private int m_boundId = -1;
  /**
   * Compared with "DAY_PROPOSAL" ignoring case; any other value skips recommendations and proposed
   * bounds.
   */
  private String m_outputStructure;
  private DataList m_flightInformationDL;
  private Panel.FlightGroupIterator m_flightGroupIterator;
  private Date m_travelDate;
  
  public DayProposalDataMapBuilder(boolean displayFlightGroupDetailsForPanel, String outputStructure)
  {
    m_outputStructure = outputStructure;
    m_flightInformationDL = null;
    m_flightGroupIterator = null;
    m_travelDate = null;
    m_displayFlightGroupDetailsForPanel = displayFlightGroupDetailsForPanel;
  }

  /**
   * Builds and returns DataMap of all kinds of data related to DayProposal entity.
   * @param dayProposal DayProposal entity for which its corresponding DataMap is to be built.
   * @param dataMapBuilderContext Context to get various caches
   */
  public DataMap build(DayProposal dayProposal, Panel panel, DataMapBuilderContext dataMapBuilderContext)
  {
    // reset the iterator and the dataList for the next dayProposal
    if(m_displayFlightGroupDetailsForPanel)
    {
      // The reset must come before buildDayProposal, which draws from this iterator and list; with
      // details off these fields stay null and are never read.
      m_flightGroupIterator = panel.flightGroupIterator(); 
      m_flightInformationDL = new DataList();
      m_boundId = panel.getBoundId();
    }
    
    // buildDayProposal sets m_travelDate, which addRecommendations reads, so these calls must not
    // be reordered.
    DataMap aDayProposal = buildDayProposal(dayProposal, dataMapBuilderContext);
       
    addRecommendations(dayProposal, aDayProposal, panel, dataMapBuilderContext);
    
    addProposedBounds(aDayProposal, dataMapBuilderContext);
    
    return aDayProposal;
  }    

  static DataMap buildProposedBoundElementDM(FlightGroup flightGroup, Date date, int boundId, DataMapBuilderContext dataMapBuilderContext)
  {
    DataMap aBound = new DataMap();
    
    if(boundId != -1)
    {
      aBound.put("BOUND_ID", Integer.valueOf(boundId));
    }
    
    DataList listFlight = new DataList();
    DataMapBuilderInterface elementDataMapBuilder = FamilyPanelElementDataMapBuilder.getInstanceOf();
    
    for (Iterator flightDateIter = flightGroup.flightDateIterator(date); flightDateIter.hasNext();)
    {
      Element element = (Element) flightDateIter.next();
      // Elements whose flight characteristic is "ANY" in any case are dropped; three elements with
      // one "any" give a LIST_FLIGHT of two.
      if(!"ANY".equalsIgnoreCase(element.getFlightCharacteristic()))
      {
        listFlight.add(elementDataMapBuilder.build(element, dataMapBuilderContext));
      }
    }
    aBound.put("LIST_FLIGHT", listFlight);
    return aBound;
  }  
  
  DataMap buildDayProposal(DayProposal dayProposal, DataMapBuilderContext dataMapBuilderContext)
  {
    DataMap aDayProposal = new DataMap();
    
    DataList listDate = new DataList();
    // Cleared so a date from the previous day proposal is not reused; if this proposal has no
    // dates, the recommendations receive null.
    m_travelDate = null;
    
    for (DayProposal.DateIterator iterDate = dayProposal.dateIterator();iterDate.hasNext();)
    {
      DataMap aDate = new DataMap();
      Date date = iterDate.next();
      
      // Set only while null, so the first date of this day proposal is kept for its recommendations.
      if (null == m_travelDate)
      {
        m_travelDate = date;
      }

      aDate.put("DATE", date);
      listDate.add(aDate);
      
      // Runs once per date, so a proposal with two dates takes two flight groups from the panel's
      // iterator.
      addFlightInformation(date, dataMapBuilderContext, m_flightInformationDL, m_flightGroupIterator);      
    }
    aDayProposal.put("LIST_DATE", listDate);
    return aDayProposal;
  }
  
  DataMap addRecommendations(DayProposal dayProposal, DataMap aDayProposal, Panel panel, DataMapBuilderContext dataMapBuilderContext)
  {  
    if(m_outputStructure.equalsIgnoreCase("DAY_PROPOSAL"))
    {
      DataList listReco = new DataList();
      FlexPricerDataMapBuilderFactory factory = FlexPricerDataMapBuilderFactory.getInstanceOf();
      
      // The factory chooses the recommendation builder from the panel; the last argument is true
      // unless the panel is an extended calendar panel.
      RecommendationDataMapBuilder recBuilder = factory.getRecommendationDataMapBuilder(panel);  
      
      for (DayProposal.RecommendationIterator iterReco = dayProposal.recommendationIterator();iterReco.hasNext();)
      {       
        listReco.add(recBuilder.build(iterReco.next(), m_travelDate, dataMapBuilderContext, !panel.isExtendedCalendarPanel()));
      }
      
      aDayProposal.put("LIST_RECOMMENDATION", listReco);
    }
    return aDayProposal;
  }

  DataMap addProposedBounds(DataMap aDayProposal, DataMapBuilderContext dataMapBuilderContext)
  {  
    if(m_outputStructure.equalsIgnoreCase("DAY_PROPOSAL") && m_displayFlightGroupDetailsForPanel)
    {
      // This list holds the bounds collected while the dates were walked during this build call.
      aDayProposal.put("LIST_PROPOSED_BOUND", m_flightInformationDL);
    }
    return aDayProposal;
  }
  
  void addFlightInformation(Date date, DataMapBuilderContext dataMapBuilderContext, DataList flightInformationDataList, Panel.FlightGroupIterator flightGroupIterator)
  {
    if(m_displayFlightGroupDetailsForPanel)
    {
      // Fails when the panel has fewer flight groups than the dates being processed.
      if (!flightGroupIterator.hasNext())
      {
        throw new IllegalArgumentException("Cannot get flight group for this bound and date "+date);
      }

      FlightGroup flightGroup = flightGroupIterator.next();
      DataMap aProposedElementBoundDM = buildProposedBoundElementDM(flightGroup, date, m_boundId, dataMapBuilderContext);
      flightInformationDataList.add(aProposedElementBoundDM);
    }    
  }
  
  /**
   * When details are enabled, appends one bound for each flight group left in the iterator, all
   * using the same date and the current m_boundId.
   */
  public void addFlightInformationForAllSegments(Date date, DataMapBuilderContext dataMapBuilderContext, DataList flightInformationDataList, Panel.FlightGroupIterator flightGroupIterator)
  {
    while (flightGroupIterator.hasNext())
    {
      addFlightInformation(date, dataMapBuilderContext, flightInformationDataList, flightGroupIterator);
    }
  }
}
