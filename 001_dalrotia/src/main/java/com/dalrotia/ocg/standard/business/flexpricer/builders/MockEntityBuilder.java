/*
 * Test double for EntityBuilder that records the arguments it receives and builds a fixed,
 * predictable shopper shape instead of real entities. buildFromRequest hands the entity straight
 * back. buildPanels stores its inputs and gives the shopper a new panel list with two panels, each
 * owning an empty Search. initDestinationAndLocation packs its inputs into an
 * InitDestinationAndLocationParams for later inspection. addListCFFSetOnAllPanels works on the
 * shopper saved by the last buildPanels call, so that call must come first. The getters return the
 * stored references themselves, so tests see the same objects the code under test passed in.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.DateRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PanelPricingType;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * {@link EntityBuilder} mock for Unit tests
 * @see FareShopper
 */
public class MockEntityBuilder implements EntityBuilder {

    private DataMap m_LastRequest;
    /**
     * Inputs of the most recent buildPanels call; null until it runs and overwritten on each call,
     * so only the last call can be inspected.
     */
    private Search m_LastSearch;
    private Destination [] m_LastDestinations;
    private Location[]  m_LastLocations;
    private FareShopper m_LastFareShopper;
    /**
     * Built by initDestinationAndLocation; a later call replaces it rather than keeping a history.
     */
    private InitDestinationAndLocationParams m_LastParams;

    /**
     * {@inheritDoc}
     */
    @Override
    public FareShopper buildFromRequest(FareShopper entity, DataMap request) throws FareBaseException {
        // Returns the same instance without touching it, so a test sees the entity exactly as it
        // passed it in.
        return entity;
    }

    public void buildPanels(FareShopper f, Search s, Destination[] d, Location[] l, PanelPricingType ppt) {
        // The arguments are saved before the shopper is changed; the saved shopper is the one
        // addListCFFSetOnAllPanels later walks.
        m_LastSearch = s;
        m_LastDestinations = d;
        m_LastLocations = l;
        m_LastFareShopper = f;
        // createListPanel runs before the two addPanel calls, so the mock panels go into the list
        // it sets up.
        f.createListPanel();
        f.addPanel(makePanel());
        f.addPanel(makePanel());
    }

    /**
     * Each panel gets its own new Search, so getSearchInfo() is not null when sets are added later
     * and no two panels share a Search.
     */
    private Panel makePanel() {
        Panel p = new Panel();
        p.setSearchInfo(new Search());
        return p;
    }

    /**
     * Records its arguments only; destinationArray and locationArray are kept as passed and are
     * not filled in.
     */
    public void initDestinationAndLocation(String bLocationIn,
                                           String eLocationIn,
                                           Date bDate,
                                           Date bOriginalDate,
                                           DateRange dateRange,
                                           Byte bTimeWindow,
                                           String bAnyTime,
                                           DataList listBLocation,
                                           DataList listELocation,
                                           DataList listIncludeConnection,
                                           DataList listPriceToReach,
                                           String globalPriceToReach,
                                           Destination[] destinationArray,
                                           Location[] locationArray,
                                           int index,
                                           TravellerGroup travellerGroup) {
        // A new holder per call, which keeps references to the arguments, not copies.
        m_LastParams = new InitDestinationAndLocationParams(bLocationIn,
                                                            eLocationIn,
                                                            bDate,
                                                            dateRange,
                                                            bTimeWindow,
                                                            bAnyTime,
                                                            listBLocation,
                                                            listELocation,
                                                            listIncludeConnection,
                                                            listPriceToReach,
                                                            globalPriceToReach,
                                                            destinationArray,
                                                            locationArray,
                                                            index,
                                                            travellerGroup);
    }

    /**
     * Returns the array stored by buildPanels itself, so changes made through it show in the mock
     * as well; null before buildPanels has run.
     */
    public Destination[] getLastDestinations() {
        return m_LastDestinations;
    }

    public  Location[] getLastLocations() {
        return m_LastLocations;
    }

    public DataMap getLastRequest() {
        return m_LastRequest;
    }

    public Search getLastSearch() {
        return m_LastSearch;
    }

    public InitDestinationAndLocationParams getLastParams() {
        return m_LastParams;
    }

    /**
     * Plain holder of initDestinationAndLocation arguments; its fields are package-private, so
     * tests in this package can read them directly as well as through the getters.
     */
    public static class InitDestinationAndLocationParams {

        String bLocationIn;
        String eLocationIn;
        Date bDate;
        DateRange dateRange;
        Byte bTimeWindow;
        String bAnyTime;
        DataList listBLocation;
        DataList listELocation;
        DataList listIncludeConnection;
        DataList listPriceToReach;
        String globalPriceToReach;
        Destination[] destinationArray;
        Location[] locationArray;
        int index;
        TravellerGroup travellerGroup;


        /**
         * Stores each argument as given with no checks; nulls are accepted and come back unchanged
         * from the getters.
         */
        public InitDestinationAndLocationParams(String bLocationIn,
                                                String eLocationIn,
                                                Date bDate,
                                                DateRange dateRange,
                                                Byte bTimeWindow,
                                                String bAnyTime,
                                                DataList listBLocation,
                                                DataList listELocation,
                                                DataList listIncludeConnection,
                                                DataList listPriceToReach,
                                                String globalPriceToReach,
                                                Destination[] destinationArray,
                                                Location[] locationArray,
                                                int index,
                                                TravellerGroup travellerGroup) {
            super();
            this.bLocationIn = bLocationIn;
            this.eLocationIn = eLocationIn;
            this.bDate = bDate;
            this.dateRange = dateRange;
            this.bTimeWindow = bTimeWindow;
            this.bAnyTime = bAnyTime;
            this.listBLocation = listBLocation;
            this.listELocation = listELocation;
            this.listIncludeConnection = listIncludeConnection;
            this.listPriceToReach = listPriceToReach;
            this.globalPriceToReach = globalPriceToReach;
            this.destinationArray = destinationArray;
            this.locationArray = locationArray;
            this.index = index;
            this.travellerGroup = travellerGroup;
        }

        public String getBAnyTime() {
            return bAnyTime;
        }

        public Date getBDate() {
            return bDate;
        }

        public String getBLocationIn() {
            return bLocationIn;
        }

        public Byte getBTimeWindow() {
            return bTimeWindow;
        }

        public DateRange getDateRange() {
            return dateRange;
        }

        public Destination[] getDestinationArray() {
            return destinationArray;
        }

        public String getELocationIn() {
            return eLocationIn;
        }

        public String getGlobalPriceToReach() {
            return globalPriceToReach;
        }

        public int getIndex() {
            return index;
        }

        public DataList getListBLocation() {
            return listBLocation;
        }

        public DataList getListELocation() {
            return listELocation;
        }

        public DataList getListIncludeConnection() {
            return listIncludeConnection;
        }

        public DataList getListPriceToReach() {
            return listPriceToReach;
        }

        public Location[] getLocationArray() {
            return locationArray;
        }

        public TravellerGroup getTravellerGroup() {
            return travellerGroup;
        }

    }

    /**
     * Needs buildPanels to have run, since m_LastFareShopper is null before that and the loop
     * would throw NullPointerException. Each set in calendarCFFSets is added, in list order, to
     * the Search of every panel, so one set object ends up shared by all panels; two panels and
     * three sets, for example, give six addCommercialFareFamilySet calls, three per panel.
     */
    public void addListCFFSetOnAllPanels(List calendarCFFSets, CommercialFareFamilySet upsellCFFSet) throws FareFunctionalException {
        for (int i = 0; i < m_LastFareShopper.getNumberOfPanels(); i++) {
            Panel panel = m_LastFareShopper.getPanelAt(i);

            // Raw Iterator, so each element is cast and a non-CommercialFareFamilySet element
            // raises ClassCastException; a null list fails here with NullPointerException, but
            // only when there is at least one panel.
            Iterator it = calendarCFFSets.iterator();
            for (; it.hasNext();) {
                panel.getSearchInfo().addCommercialFareFamilySet((CommercialFareFamilySet) it.next());
            }
        }
    }

}
