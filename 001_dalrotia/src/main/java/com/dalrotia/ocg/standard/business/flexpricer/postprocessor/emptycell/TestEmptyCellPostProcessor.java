/*
 * Builds a fare shopper with one five-leg panel, seeds it with five empty cells that carry
 * unavailability codes, runs EmptyCellPostProcessor on it, and checks that each seeded cell is
 * still there with its codes. The helpers share state through fields: createDates fills m_dates,
 * and both createSearch and createEmptyCells read it, so createDates must run first. The check
 * tries every combination of one date per leg and matches each cell it finds against the seeded
 * cells by their dates. It then compares the number of matched cells with the panel's empty cell
 * count, so an added or unrecognised cell fails the test.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.emptycell;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.DateRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.EmptyCell;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TestEmptyCellPostProcessor extends ExtendedTestCase
{

    List m_listEmptyCells = null;

    Panel m_panel = null;

    /**
     * Candidate dates indexed as [leg][day] for five legs, each with three consecutive days in
     * ascending order: column 1 is the searched departure date, column 0 the day before and column
     * 2 the day after.
     */
    Date[][] m_dates;

    /**
     * Parses the compact day strings used in createDates, so the resulting dates carry no time of
     * day.
     */
    final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Test that the post processor keeps the codes of the empty cells.
     *
     * @throws Exception
     */
    public void testPostProcessFareShopper() throws Exception
    {
        // Creating environment
        FareShopper fareShopper = new FareShopper();
        fareShopper.createListPanel();

        m_panel = new Panel();
        m_panel.createDayProposals();
        m_panel.setType(2);
        // Must run before createSearch and createEmptyCells, which index into m_dates; while the
        // field is still null they would throw NullPointerException.
        createDates();

        Search search = createSearch();
        m_panel.setSearchInfo(search);
        // Seeds the panel directly, so the post processor receives five known empty cells that it
        // is expected to keep.
        createEmptyCells();
        fareShopper.addPanel(m_panel);

        // Create setting for rules engine
        Settings setting = new Settings();
        MyMockSiteContext mockSiteContext = new MyMockSiteContext();
        DataList globalList = new DataList();
        // Registers an empty list under the unavailability reason name; MyMockSiteContext.getList
        // returns an empty list for any name regardless.
        mockSiteContext.putStoreProc("SL_UNAVAILABILITY_REASON", globalList);
        // Settings are initialised against the mock site context, with no flow signature, before
        // the post processor runs.
        setting.standardInitWithFlowSignature(null, mockSiteContext);

        // Create context for rules engine
        MockFlexPricerContext flexPricerContext = new MockFlexPricerContext( "5AHB5AHB", "GB" );
        // The rules engine context must carry the mock site context so that any list lookup during
        // post processing finds no rows.
        flexPricerContext.setSiteContext( mockSiteContext );

        // Create post processor
        EmptyCellPostProcessor cellPostProcessor = new EmptyCellPostProcessor();

        // Do post process fare shopper
        cellPostProcessor.postProcessFareShopper( fareShopper, flexPricerContext );

        // Counts only empty cells whose dates match a seeded cell and whose checked codes pass.
        int countedCells = 0;
        // Five nested loops walk all 3^5 = 243 combinations of one date per leg; i through m pick
        // the day column for legs 0 to 4.
        for (int i = 0; i < 3; i++)
        {
            for (int j = 0; j < 3; j++)
            {
                for (int k = 0; k < 3; k++)
                {
                    for (int l = 0; l < 3; l++)
                    {
                        for (int m = 0; m < 3; m++)
                        {
                            boolean found = false;
                            Date[] dates = {m_dates[0][i],m_dates[1][j], m_dates[2][k], m_dates[3][l], m_dates[4][m]};
                            // Null means the panel holds no empty cell for exactly these five
                            // dates.
                            EmptyCell cell = m_panel.getEmptyCellForDates(dates);
                            if(cell!=null)
                            {
                                // Dates of the seeded CDC cell: the day before on legs 1, 3 and 4
                                // and the search date on legs 0 and 2. This branch is tested
                                // before the NJO one, which shares legs 0 to 2 and differs only on
                                // legs 3 and 4.
                                if (cell.getDate(0).equals(m_dates[0][1]) &&
                                    cell.getDate(1).equals(m_dates[1][0]) &&
                                    cell.getDate(2).equals(m_dates[2][1]) &&
                                    cell.getDate(3).equals(m_dates[3][0]) &&
                                    cell.getDate(4).equals(m_dates[4][0]) )
                                {
                                    // All five codes must match, so a post processor that rewrote
                                    // any leg code of this cell fails here.
                                    assertTrue("CDC tracking", cell.getCode(0).equalsIgnoreCase("ANY") &&
                                                               cell.getCode(1).equalsIgnoreCase("ANY") &&
                                                               cell.getCode(2).equalsIgnoreCase("ANY") &&
                                                               cell.getCode(3).equalsIgnoreCase("CDC") &&
                                                               cell.getCode(4).equalsIgnoreCase("CDC"));
                                    found = true;
                                }
                                else if (cell.getDate(0).equals(m_dates[0][1]) &&
                                         cell.getDate(1).equals(m_dates[1][0]) &&
                                         cell.getDate(2).equals(m_dates[2][1]) &&
                                         cell.getDate(3).equals(m_dates[3][1]) &&
                                         cell.getDate(4).equals(m_dates[4][1]) )
                                {
                                    assertTrue("NJO tracking", cell.getCode(0).equalsIgnoreCase("ANY") &&
                                                               cell.getCode(1).equalsIgnoreCase("ANY") &&
                                                               cell.getCode(2).equalsIgnoreCase("ANY") &&
                                                               cell.getCode(3).equalsIgnoreCase("NJO") &&
                                                               cell.getCode(4).equalsIgnoreCase("NJO"));
                                    found = true;
                                }
                                else if (cell.getDate(0).equals(m_dates[0][2]) &&
                                         cell.getDate(1).equals(m_dates[1][2]) &&
                                         cell.getDate(2).equals(m_dates[2][2]) &&
                                         cell.getDate(3).equals(m_dates[3][2]) &&
                                         cell.getDate(4).equals(m_dates[4][2]) )
                                {
                                    assertTrue("NFA tracking", cell.getCode(0).equalsIgnoreCase("NFA") &&
                                                               cell.getCode(1).equalsIgnoreCase("NFA") &&
                                                               cell.getCode(2).equalsIgnoreCase("NFA") &&
                                                               cell.getCode(3).equalsIgnoreCase("NFA") &&
                                                               cell.getCode(4).equalsIgnoreCase("NFA"));
                                    found = true;
                                }
                                else
                                {
                                    // The two seeded cells left are NIT, the only one using the
                                    // day before on leg 0, and NAV, which has every leg on the
                                    // search date. Only the code on the leg where each one differs
                                    // is checked.
                                    if (cell.getDate(0).equals(m_dates[0][0]))
                                    {
                                        assertTrue( "NIT tracking", cell.getCode(0).equalsIgnoreCase("NIT") );
                                        found = true;                        }
                                    else if (cell.getDate(1).equals(m_dates[1][1]))
                                    {
                                        assertTrue( "NAV tracking", cell.getCode(1).equalsIgnoreCase("NAV") );
                                        found = true;
                                    }
                                }
                                if (found) countedCells++;
                            }
                        }
                    }
                }
            }
        }

        // Test there are no other empty cells than the tracked ones
        assertTrue("No other empty cells" + m_panel.getNumberOfEmptyCells() + "/" + countedCells, m_panel.getNumberOfEmptyCells() == countedCells);

    }

    /**
     * Each leg's three days fall in a later month than the previous leg's, so no date belongs to
     * two legs and date equality alone identifies the leg.
     */
    private void createDates() throws Exception
    {
      m_dates = new Date[5][3];
      m_dates[0][0] = dateFormat.parse("20110109");
      m_dates[0][1] = dateFormat.parse("20110110");
      m_dates[0][2] = dateFormat.parse("20110111");

      m_dates[1][0] = dateFormat.parse("20110209");
      m_dates[1][1] = dateFormat.parse("20110210");
      m_dates[1][2] = dateFormat.parse("20110211");

      m_dates[2][0] = dateFormat.parse("20110309");
      m_dates[2][1] = dateFormat.parse("20110310");
      m_dates[2][2] = dateFormat.parse("20110311");

      m_dates[3][0] = dateFormat.parse("20110409");
      m_dates[3][1] = dateFormat.parse("20110410");
      m_dates[3][2] = dateFormat.parse("20110411");

      m_dates[4][0] = dateFormat.parse("20110509");
      m_dates[4][1] = dateFormat.parse("20110510");
      m_dates[4][2] = dateFormat.parse("20110511");

    }

    private void createEmptyCells() throws Exception
    {
        m_listEmptyCells = new ArrayList<EmptyCell>();
        // Prepares the panel's empty cell store; it is called before the first addEmptyCell.
        m_panel.createEmptyCells();
        // Each cell gets one date and one code with a label per leg index 0 to 4. NIT differs from
        // the NAV cell only by taking the day before on leg 0.
        EmptyCell nitCell = new EmptyCell();
        nitCell.addDate(0, m_dates[0][0]);
        nitCell.addDate(1, m_dates[1][1]);
        nitCell.addDate(2, m_dates[2][1]);
        nitCell.addDate(3, m_dates[3][1]);
        nitCell.addDate(4, m_dates[4][1]);
        nitCell.addCode(0, "NIT", "Itinerary not available");
        nitCell.addCode(1, "ANY", "available");
        nitCell.addCode(2, "ANY", "available");
        nitCell.addCode(3, "ANY", "available");
        nitCell.addCode(4, "ANY", "available");
        m_listEmptyCells.add(nitCell);
        m_panel.addEmptyCell(nitCell);

        // All five legs are on the search date; the NAV code sits on leg 1 only.
        EmptyCell navCell = new EmptyCell();
        navCell.addDate(0, m_dates[0][1]);
        navCell.addDate(1, m_dates[1][1]);
        navCell.addDate(2, m_dates[2][1]);
        navCell.addDate(3, m_dates[3][1]);
        navCell.addDate(4, m_dates[4][1]);
        navCell.addCode(0, "ANY", "available");
        navCell.addCode(1, "NAV", "Flight not available");
        navCell.addCode(2, "ANY", "available");
        navCell.addCode(3, "ANY", "available");
        navCell.addCode(4, "ANY", "available");
        m_listEmptyCells.add(navCell);
        m_panel.addEmptyCell(navCell);

        // Uses the day before on legs 1, 3 and 4, and sets the CDC code on legs 3 and 4.
        EmptyCell cdcCell = new EmptyCell();
        cdcCell.addDate(0, m_dates[0][1]);
        cdcCell.addDate(1, m_dates[1][0]);
        cdcCell.addDate(2, m_dates[2][1]);
        cdcCell.addDate(3, m_dates[3][0]);
        cdcCell.addDate(4, m_dates[4][0]);
        cdcCell.addCode(0, "ANY", "available");
        cdcCell.addCode(1, "ANY", "available");
        cdcCell.addCode(2, "ANY", "available");
        cdcCell.addCode(3, "CDC", "No journey found due to date crossover");
        cdcCell.addCode(4, "CDC", "No journey found due to date crossover");
        m_listEmptyCells.add(cdcCell);
        m_panel.addEmptyCell(cdcCell);

        // Same dates as the CDC cell on legs 0 to 2 but the search date on legs 3 and 4, which
        // carry NJO.
        EmptyCell njoCell = new EmptyCell();
        njoCell.addDate(0, m_dates[0][1]);
        njoCell.addDate(1, m_dates[1][0]);
        njoCell.addDate(2, m_dates[2][1]);
        njoCell.addDate(3, m_dates[3][1]);
        njoCell.addDate(4, m_dates[4][1]);
        njoCell.addCode(0, "ANY", "available");
        njoCell.addCode(1, "ANY", "available");
        njoCell.addCode(2, "ANY", "available");
        njoCell.addCode(3, "NJO", "No journey found due to time crossover");
        njoCell.addCode(4, "NJO", "No journey found due to time crossover");
        m_listEmptyCells.add(njoCell);
        m_panel.addEmptyCell(njoCell);

        // Every leg is on the day after, with NFA on all five legs.
        EmptyCell nfaCell = new EmptyCell();
        nfaCell.addDate(0, m_dates[0][2]);
        nfaCell.addDate(1, m_dates[1][2]);
        nfaCell.addDate(2, m_dates[2][2]);
        nfaCell.addDate(3, m_dates[3][2]);
        nfaCell.addDate(4, m_dates[4][2]);
        nfaCell.addCode(0, "NFA", "No fare available");
        nfaCell.addCode(1, "NFA", "No fare available");
        nfaCell.addCode(2, "NFA", "No fare available");
        nfaCell.addCode(3, "NFA", "No fare available");
        nfaCell.addCode(4, "NFA", "No fare available");
        m_listEmptyCells.add(nfaCell);
        m_panel.addEmptyCell(nfaCell);


    }

    /**
     * Builds a five-destination search whose departure dates are column 1 of m_dates, the middle
     * of each leg's three days.
     */
    private Search createSearch() throws Exception

    {
        Search search = new Search();
        search.setPricingType("I");
        search.setTripType("C");
        // Sizes the search for five destinations before addDestination fills indexes 0 to 4.
        search.createDestination(5);

        // One DateRange instance is shared by all five destinations.
        DateRange dateRange = new DateRange("C", 1);

        Destination dest0 = new Destination();
        dest0.setDepartureDate(m_dates[0][1]);
        dest0.setDateRange(dateRange);
        Destination dest1 = new Destination();
        dest1.setDepartureDate(m_dates[1][1]);
        dest1.setDateRange(dateRange);
        Destination dest2 = new Destination();
        dest2.setDepartureDate(m_dates[2][1]);
        dest2.setDateRange(dateRange);
        Destination dest3 = new Destination();
        dest3.setDepartureDate(m_dates[3][1]);
        dest3.setDateRange(dateRange);
        Destination dest4 = new Destination();
        dest4.setDepartureDate(m_dates[4][1]);
        dest4.setDateRange(dateRange);
        search.addDestination(0, dest0);
        search.addDestination(1, dest1);
        search.addDestination(2, dest2);
        search.addDestination(3, dest3);
        search.addDestination(4, dest4);

        return search;
    }

    /**
     * getList returns a new empty DataList for every name and never throws KeyNotFoundException,
     * so any list lookup through this context finds no rows.
     */
    private class MyMockSiteContext extends MockSiteContext
    {

        @Override
        public DataList getList( String storeProc )
            throws KeyNotFoundException
        {
            return new DataList();
        }
    }
}
