/*
 * Turns a Panel entity into a DataMap for display. build picks one of two fill paths from the
 * panel's output structure, then adds search data, a type code, load-origin values and the empty
 * cells. The recommendation path builds each recommendation through a builder chosen by
 * FlexPricerDataMapBuilderFactory for the panel, and can gather flight group details into one
 * shared list. The day-proposal path hands each day proposal to a single
 * DayProposalDataMapBuilder. The class declares no instance fields, so one instance is shared
 * through getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.EmptyCell;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.flexpricer.factory.FlexPricerDataMapBuilderFactory;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * This class is the builder of the dictionary for the Panel entity class.
 */
public class PanelDataMapBuilder implements DataMapBuilderInterface<Panel> {

    /**
     * The single shared instance; the constructor is protected, so subclasses can still be
     * created.
     */
    private static final DataMapBuilderInterface<Panel> m_instance = new PanelDataMapBuilder();

    /**
     * Create an instance of the builder.
     */
    protected PanelDataMapBuilder() {
        super();
    }

    /**
     * Retrieve the instance of the builder.
     * 
     * @return the instance
     */
    public static DataMapBuilderInterface<Panel> getInstanceOf() {
        return m_instance;
    }

    /**
     * Build a DataMap for Panel.
     * 
     * @param pValue
     *            Panel
     * @param dataMapBuilderContext
     *            DataMapBuilderContext
     * @return DataMap
     *         <ul>
     *         Keys in the DataMap
     *         <li>-> LIST_TAB
     *         <li>-> LIST_EMPTY_TAB
     *         <li>-> LIST_RECOMMENDATION
     *         <li>-> SEARCH_DATA
     *         <li>-> TYPE
     *         <li>-> PANEL_LOAD_ORIGIN
     *         <li>-> IS_LOADED_FROM_CACHE
     *         </ul>
     */
    @Override
    public DataMap build(Panel pValue, DataMapBuilderContext dataMapBuilderContext) {

        final DataMap panelDM = new DataMap();
        // The output structure must not be null. The match ignores case, so "recommendation" also
        // takes the recommendation path, and every other value falls through to the day-proposal
        // path.
        if (pValue.getOutputStructure().equalsIgnoreCase("RECOMMENDATION")) {
            // call buildByRecommendation method
            this.buildByRecommendation(pValue, panelDM, dataMapBuilderContext);

        } else {
            // call buildByDayProposal method
            this.buildByDayProposal(pValue, panelDM, dataMapBuilderContext);
        }

        // SEARCH_DATA
        final DataMapBuilderInterface<Search> searchDataMapBuilder = SearchDataMapBuilder.getInstanceOf();

        panelDM.put("SEARCH_DATA", searchDataMapBuilder.build(pValue.getSearchInfo(), dataMapBuilderContext));

        // TYPE
        final int type = pValue.getType();

        // Type 2 gives EC for an extended calendar panel and C otherwise, and type 1 gives FP. For
        // any other type, no TYPE key is written at all.
        if (2 == type) {
            if (pValue.isExtendedCalendarPanel()) {
                panelDM.put("TYPE", "EC");
            } else {
                panelDM.put("TYPE", "C");
            }
        }
        if (1 == type) {
            panelDM.put("TYPE", "FP");

        }

        // PANEL_LOAD_ORIGIN
        final int panelOrigin = pValue.getPanelOrigin();
        panelDM.put("PANEL_LOAD_ORIGIN", Integer.valueOf(panelOrigin));
        // If panelOrgin is not 0, then it was loaded from cache
        panelDM.put("IS_LOADED_FROM_CACHE", Boolean.valueOf(panelOrigin != 0));
        // List_EmptyCell
        final DataList listEmptyCell = new DataList();
        final DataMapBuilderInterface<EmptyCell> emptyCellDataMapBuilder = EmptyCellDataMapBuilder.getInstanceOf();

        // Empty cells are read by index up to getNumberOfEmptyCells. With zero cells,
        // LIST_EMPTY_TAB is still written as an empty list.
        for (int i = 0; i < pValue.getNumberOfEmptyCells(); i++) {
            final DataMap emptyCell = emptyCellDataMapBuilder.build(pValue.getEmptyCellAt(i), dataMapBuilderContext);
            listEmptyCell.add(emptyCell);
        }
        panelDM.put("LIST_EMPTY_TAB", listEmptyCell);

        return panelDM;
    }

    /**
     * Fill the DataMap for Output Structure set to RECOMMENDATION.
     * 
     * @param pPanel
     *            Panel
     * @param panelDM
     *            DataMap
     *            <ul>
     *            Keys added to the DataMap
     *            <li>-> LIST_RECOMMENDATION
     *            <li>-> LIST_PROPOSED_BOUND
     *            </ul>
     * @param dataMapBuilderContext
     *            DataMapBuilderContext
     */
    public void buildByRecommendation(Panel pPanel, DataMap panelDM, final DataMapBuilderContext dataMapBuilderContext) {

        // Flight group details need the site setting and a panel that is not an extended calendar.
        // Unlike buildByDayProposal, a fare-panel type alone does not turn them on here.
        final boolean displayFlightGroupDetailsForPanel = dataMapBuilderContext.settings().isCalendarFlightInfoExternallyNeeded()
                && !pPanel.isExtendedCalendarPanel();

        final DataList listReco = new DataList();

        DataList flightInformationDL = null;
        // The flight information list is created only when the panel also has a flight group.
        // Every date of every recommendation appends to this one list.
        if (displayFlightGroupDetailsForPanel && pPanel.hasFlightGroup()) {
            flightInformationDL = new DataList();
        }

        final FlexPricerDataMapBuilderFactory factory = FlexPricerDataMapBuilderFactory.getInstanceOf();
        final RecommendationDataMapBuilder recBuilder = factory.getRecommendationDataMapBuilder(pPanel);
        
        DayProposal dayProposal = null;
        Recommendation recommendation = null;
        // travelDate is reset for each recommendation and takes the first date met, walking day
        // proposals and then their dates in iterator order. If a recommendation yields no dates,
        // it is passed on as null.
        for (int i = 0; i < pPanel.getNumberOfRecommendation(); i++) {

            Date travelDate = null;
            recommendation = pPanel.getRecommendationAt(i);

            final Recommendation.DayProposalIterator dayProposalIterator = recommendation.dayProposalIterator();
            while (dayProposalIterator.hasNext()) {
                dayProposal = dayProposalIterator.next();
                final DayProposal.DateIterator iterDate = dayProposal.dateIterator();

                while (iterDate.hasNext()) {
                    final Date date = iterDate.next();
                    if (null == travelDate) {
                        travelDate = date;
                    }
                    final boolean addFlightGroupDetails = displayFlightGroupDetailsForPanel && pPanel.hasFlightGroup();
                    // A new DayProposalDataMapBuilder is made for each date, but here it only
                    // appends flight information. The day proposals themselves are not added to
                    // the output on this path.
                    final DayProposalDataMapBuilder dayProposalDataMapBuilder = new DayProposalDataMapBuilder(
                            addFlightGroupDetails, pPanel.getOutputStructure());
                    if (addFlightGroupDetails) {
                        final Panel.FlightGroupIterator flightGroupIterator = pPanel.flightGroupIterator();
                        dayProposalDataMapBuilder.addFlightInformationForAllSegments(date, dataMapBuilderContext,
                                flightInformationDL, flightGroupIterator);
                    }
                }
            }

            // The last argument is false for extended calendar panels and true otherwise.
            listReco.add(recBuilder.build(recommendation, travelDate, dataMapBuilderContext,
                    !pPanel.isExtendedCalendarPanel()));
        }
        panelDM.put("LIST_RECOMMENDATION", listReco);

        if (displayFlightGroupDetailsForPanel) {
            panelDM.put("LIST_PROPOSED_BOUND", flightInformationDL);
        }
    }

    /**
     * Fill the DataMap for any Output Structure other than RECOMMENDATION.
     * 
     * @param pPanel
     *            Panel
     * @param panelDM
     *            DataMap
     * @param dataMapBuilderContext
     *            DataMapBuilderContext
     */
    public void buildByDayProposal(Panel pPanel, DataMap panelDM, final DataMapBuilderContext dataMapBuilderContext) {
        final DataList listDayProposal = new DataList();

        // On this path a type 1 panel turns on flight group details even without the setting,
        // while extended calendar panels never get them.
        final boolean displayFlightGroupDetailsForPanel = (pPanel.getType() == 1 ||
                dataMapBuilderContext.settings().isCalendarFlightInfoExternallyNeeded()) &&
                !pPanel.isExtendedCalendarPanel();

        // One builder serves all day proposals, since its flags depend only on the panel. Each
        // built day proposal becomes one entry of LIST_TAB, in iterator order.
        final DayProposalDataMapBuilder dayProposalDataMapBuilder = new DayProposalDataMapBuilder(
                displayFlightGroupDetailsForPanel && pPanel.hasFlightGroup(), pPanel.getOutputStructure());

        final Panel.DayProposalIterator dayPropIter = pPanel.dayProposalIterator();
        while (dayPropIter.hasNext()) {
            listDayProposal.add(dayProposalDataMapBuilder.build(dayPropIter.next(), pPanel, dataMapBuilderContext));
        }
        panelDM.put("LIST_TAB", listDayProposal);
    }

}
