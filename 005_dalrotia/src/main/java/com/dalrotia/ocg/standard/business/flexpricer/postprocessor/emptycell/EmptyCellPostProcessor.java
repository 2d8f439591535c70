package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.emptycell;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.EmptyCell;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Build the empty cells of a requested panel.<br>
 * An empty cell is represented by an EmptyCell object associated with a panel.<br>
 * It contains at least one date that is fixed (ie with a reason code different from ANY).
 */
public class EmptyCellPostProcessor implements FareShopperPostProcessor
{
    private static final Logger LOG = LoggerFactory.getLogger(EmptyCellPostProcessor.class);
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean filter(FareShopper entity, FlexPricerContext flexPricerContext) 
    {
        boolean result = false;
        for (int i = 0; i < entity.getNumberOfPanels(); i++) {
            Panel panel = entity.getPanelAt(i);
            // Only panels of type 2 count. Once result is true, hasEmptyCell is no longer called
            // for the remaining panels.
            if (panel.getType() == 2)
                result = result || panel.hasEmptyCell();
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void postProcessFareShopper(
            FareShopper entity,
            FlexPricerContext flexPricerContext)
            throws FareBaseException {
        boolean exceptionShot = false;
        for (int i = 0; i < entity.getNumberOfPanels(); i++) {
            Panel panel = entity.getPanelAt(i);
            if (panel.getType() == 2) {
                // A single-destination panel keeps its empty cells untouched. Only panels with
                // more than one destination are rebuilt.
                if (panel.getSearchInfo().getNbDestination() > 1) {
                    buildEmptyCells(flexPricerContext, panel);
                }
                if (panel.getNumberOfDayProposals() < 1) { // No proposal found
                    // exceptionShot keeps this to one message per request, however many type-2
                    // panels have no day proposal.
                    if (!exceptionShot) {
                        Integer itineraryMessageId = FlexPricerMessages.NO_REAL_RECO_FOUND_FP;
                        ListMessageHandler.addUserMessage(itineraryMessageId, "Add no reco found message (" +
                                itineraryMessageId + ") because no reco found but ficticious reco found", flexPricerContext.getErrorList());
                        exceptionShot = true;
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void postProcessOnError(FareShopper entity, FlexPricerContext flexPricerContext) throws FareBaseException
    { }

    /**
     * Rebuilds the empty cells of the panel.
     * Existing empty cells having a fixed code other than NAV, NIT or ANY are kept as they are;
     * NAV and NIT codes are recorded per date and combined over all destinations
     * into new empty cells.
     * @param flexPricerContext - The context of the current request
     * @param panel - The panel in which the empty cells are expected to be built
     */
    private void buildEmptyCells(FlexPricerContext flexPricerContext, Panel panel) 
    {
        // A TreeSet drops any cell that DATE_COMPARATOR ranks equal to one it already holds, so
        // the first cell added for a combination is the one kept.
        SortedSet resultingEmptyCells = new TreeSet(EmptyCell.DATE_COMPARATOR);
        
        // Build Hash for available destinations.
        // There is 1 HashTable per destination
        // The Hash key will be all the days contained within the segment date
        // The name key will be the reason code associated to this date
        int nbDestination = panel.getSearchInfo().getNbDestination();
        
        HashMap[] listEmptyCells = new HashMap[nbDestination];
        Date[] startDates = new Date[nbDestination];
        int[] dateRanges = new int[nbDestination];
        
        // Initialize the HashMap with ANY reason code
        initializeListEmptyCell(flexPricerContext, panel, nbDestination, listEmptyCells,startDates, dateRanges);
        
        // Fill the map with reason codes returned by the date pairs
        for (int i = 0; i < panel.getNumberOfEmptyCells(); i++) {
            // For each cell, update the associated reason code 
            EmptyCell currentCell = panel.getEmptyCellAt(i);
                // Date position j is used as the destination index, so a cell must not carry more
                // dates than nbDestination.
                for (int j = 0; j < currentCell.getNumberOfDates(); j++) {                                     
                    String code = currentCell.getCode(j);
                    Date date = currentCell.getDate(j);
                    CodeDescriptor codeDescriptor;
                    // Map keys match by Date.equals, to the millisecond. A NAV or NIT date outside
                    // the initialized range adds a new key and widens the combinations built
                    // below. Codes compare case-insensitively and null codes are skipped.
                    if (code != null && ("NAV".equalsIgnoreCase(code)||"NIT".equalsIgnoreCase(code))) {
                        codeDescriptor = new CodeDescriptor(code);
                        codeDescriptor.setName(currentCell.getReason(j));
                        listEmptyCells[j].put(date,codeDescriptor);
                    }
                    else if (code != null && "ANY".equalsIgnoreCase(code)) { // ANY code found
                    // do nothing
                    }
                    else if (code != null) { // some code was fixed in the existing empty cell
                        // so the same empty cell will be reused in the resulting empty cells built completely 
                        resultingEmptyCells.add(currentCell);
                        // A fixed code keeps the whole cell as it is. NAV or NIT dates already
                        // recorded from earlier positions of this same cell stay in the maps.
                        break; // inner loop
                    }
                }
        }
        // Process the list of available destination to determine the ReasonCode for every itinerary
        computeReasonCodes(listEmptyCells, resultingEmptyCells, 0, new Date[nbDestination]);
        addEmptyCellsToPanel(panel, resultingEmptyCells);
    }

    /**
     * Build the map and initialize the map with ANY reason code
     * @param flexPricerContext - The context of the current request
     * @param panel - the panel that is concerned
     * @param nbDestination - total number of destinations
     * @param listEmptyCells - one date to reason code map per destination, filled here
     * @param startDates - first date of the range of each destination, filled here
     * @param dateRanges - number of days in the range of each destination, filled here
     */
    private void initializeListEmptyCell(FlexPricerContext flexPricerContext, Panel panel, int nbDestination, HashMap[] listEmptyCells, Date[] startDates, int[] dateRanges)
    {
        // A missing ANY entry falls back to an empty name rather than null.
        Map reasonMap = FareDatabaseHandler.getListUnavailableReason(flexPricerContext.getSiteContext());
        String anyReason = (String) reasonMap.get("ANY");
        if (anyReason == null) {
            anyReason = "";
        }
        CodeDescriptor anyDescriptor = new CodeDescriptor("ANY");
        anyDescriptor.setName(anyReason);
        
        // Fill the HashMap with dates and set to ANY reason code
        for (int d = 0; d < nbDestination; d++) { // for each departure date, put all possibles dates within the given range
            
            int dateRange = panel.getSearchInfo().getDestinationAt(d).getDateRange().getValue();
            String rangeType = panel.getSearchInfo().getDestinationAt(d).getDateRange().getQualifier();
            Date startDate = panel.getSearchInfo().getDestinationAt(d).getDepartureDate();
            
            // Truncating to midnight in the default time zone puts every key on a day boundary, so
            // two keys for the same day are equal.
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            
            // If the Qualifier is minus or center, shift the start of the range
            if ("M".equalsIgnoreCase(rangeType)
                    || "C".equalsIgnoreCase(rangeType)) {
                cal.add(Calendar.DAY_OF_YEAR, -dateRange);
            }
            
            if ("C".equalsIgnoreCase(rangeType)) {
                // Double the DateRange if center qualifier
                dateRange = 2 * dateRange;
            }
            startDate = cal.getTime();
            startDates[d] = startDate;
            // Plus one because both ends of the range are included.
            dateRanges[d] = dateRange + 1;
            listEmptyCells[d] = new HashMap(dateRanges[d]);
            // All entries share one anyDescriptor. Later entries replace it through put and never
            // modify it.
            for (int cpt = 0; cpt < dateRanges[d]; cpt++) { // Initialize the date range hash with ANY code
                Calendar segCal = Calendar.getInstance();
                segCal.setTime(startDate);
                segCal.add(Calendar.DAY_OF_YEAR, cpt);
                Date date = segCal.getTime();
                listEmptyCells[d].put(date,anyDescriptor);
            }
        }
    }
    
    /**
     * Walks recursively through every combination of dates over all destinations and adds
     * an empty cell for each combination not yet covered that has at least one code other than ANY
     * @param listEmptyCells - one date to reason code map per destination
     * @param resultingEmptyCells - the empty cells built so far
     * @param level - index of the destination handled by this call
     * @param dateCombination - the dates chosen so far, one per destination
     */
    private void computeReasonCodes(HashMap[] listEmptyCells, SortedSet resultingEmptyCells, int level, Date[] dateCombination)
    {
        // Visits the Cartesian product of all destination maps. Ranges of 7 and 4 days give 28
        // combinations, and each one is checked against the whole set.
        Object[] dateKeys = listEmptyCells[level].keySet().toArray();
        
        for (int i = 0; i < dateKeys.length; i++) {
            
            Date date = (Date) dateKeys[i];     
            // dateCombination is a single array overwritten at each level. addDate receives the
            // Date objects, not the array.
            dateCombination[level] = date;
            
            if (level == listEmptyCells.length - 1) {

                // Combinations already covered, including the kept fixed cells, are left as they
                // are.
                EmptyCell emptyCell = getEmptyCellForDates(dateCombination, resultingEmptyCells);
                if (emptyCell == null) {
                    EmptyCell newCell = new EmptyCell();
                    boolean reasonFound = false;
                    for (int p = 0; p < listEmptyCells.length; p++) {
                            
                        newCell.addDate(p, dateCombination[p]);
                            
                        // Never null, because every key comes from this same map and every stored
                        // value is non-null.
                        CodeDescriptor cdesc = (CodeDescriptor) listEmptyCells[p].get(dateCombination[p]);
                        newCell.addCode(p,cdesc.getCode(), cdesc.getName());
                        if (!"ANY".equals(cdesc.getCode())) {
                            reasonFound = true;
                        }
                    }
            
                    // If reasonFound is absent then this cell is not added
                    if (reasonFound) {
                        resultingEmptyCells.add(newCell);
                    }
                }
            } else {
                computeReasonCodes(listEmptyCells, resultingEmptyCells, level + 1, dateCombination);
            }
        }
    }
    
    /**
     * Replaces the empty cells of the panel with the given ones
     * @param panel - the panel to update
     * @param listEmptyCell - the empty cells to add
     */
    private void addEmptyCellsToPanel(Panel panel, Collection listEmptyCell)
    {
        // Cells are added in the comparator order of the set.
        panel.createEmptyCells();
        for (Iterator it = listEmptyCell.iterator(); it.hasNext();) {
            EmptyCell cell = (EmptyCell) it.next();
            panel.addEmptyCell(cell);
        }
    }

    /**
     * @param dates - the dates to look for, one per destination
     * @param listEmptyCell - the empty cells to search
     * @return An empty cell for the given dates, or null if none matches.
     */
    private EmptyCell getEmptyCellForDates(Date[] dates, Collection listEmptyCell)
    {
        EmptyCell resultCell = null;
        // The first match wins, and a cell with no dates never matches.
        for (Iterator it = listEmptyCell.iterator(); it.hasNext() && resultCell == null;) {  
            EmptyCell cell = (EmptyCell) it.next();
            int i = 0;
            // Matching stops at the cell's own number of dates, so a cell with fewer dates matches
            // on a prefix of the given dates.
            while (i < cell.getNumberOfDates() && cell.getDate(i).equals(dates[i])) {
                if (i == cell.getNumberOfDates() - 1) {
                    resultCell = cell;
                }
                i++;
            }
        }
        return resultCell;
    }
}
