package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.flexpricer.cache.FlexPricerRequestIdentifier;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.decode.FlexPricerDecodingManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds the panels registered for a FlexPricer run and maps request IDs to panels. It also maps
 * them to cache keys, but only when the response cache is active.
 */
public class Queries {

	/**
	 * Iterator class on global panel list to access to individual panel
	 * <br>
	 * 
	 */
	public class PanelIterator {

		// underlying iterator
		private Iterator<Panel> m_iterator = null;

		/**
		 * Constructor
		 * 
		 */
		private PanelIterator() {
			if (null == m_panelList) {
				throw new IllegalArgumentException(
						"underlying panel list is null");
			}
			// This iterates the live list, and ArrayList's iterator fails fast. Registering or
			// removing a panel while iterating throws ConcurrentModificationException.
			m_iterator = m_panelList.iterator();
		}

		/**
		 * hasNext
		 * 
		 * @return <code>Boolean</code>
		 */
		public boolean hasNext() {
			return m_iterator.hasNext();
		}

		/**
		 * next
		 * 
		 * @return <code>Panel</code>
		 * @throws <code>NoSuchElementException</code>
		 */
		public Panel next() {
			return m_iterator.next();
		}
	}

	// traveller group
	private TravellerGroup m_travellerGroup = null;
	// mapping between Flexpricer request IDs and queries
	private Map<Integer, Panel> m_queries = null;
	// list of panels
	private List<Panel> m_panelList = new ArrayList<Panel>();
	// decoding manager
	private FlexPricerDecodingManager m_manager = null;
	// flexpricer context
	private FlexPricerContext m_ctx = null;
	// flag indicating if registered panels are counted in the context state
	private boolean m_countPanels = false;
	// request keys
	private Map<Integer, FlexPricerRequestIdentifier> m_requestKeys;

	/**
	 * Constructor
	 * 
	 * @param manager
	 *            <code>FlexPricerDecodingManager</code>
	 * @param ctx
	 *            <code>FlexPricerContext</code>
	 */
	public Queries(FlexPricerDecodingManager manager, FlexPricerContext ctx) {
		m_queries = new HashMap<Integer, Panel>();
		m_manager = manager;
		m_ctx = ctx;
		
		// The key map exists only if the response cache was active at construction. Without it,
		// associatesRequestKey does nothing and getPanelRequestKey throws NullPointerException.
		if (isResponseCacheActivated()) {
			m_requestKeys = new HashMap<Integer, FlexPricerRequestIdentifier>();
		}
	}

	/**
	 * associates
	 * <br>
	 * This method associates the Panel to the given requestID
	 * 
	 * @param panel
	 * @param fpr
	 */
	public void associates(Panel panel, CommonFareDrivenRequest fpr) {
		// Keyed by request ID, so a second panel with the same ID replaces the first.
		m_queries.put(Integer.valueOf(fpr.getRequestId()), panel);
	}

	/**
	 * Associates the given Pricing entry (request) key and pricer request key
	 * for cache storing purposes.
	 * @param fpr the Flex pricer request
	 * @param flexPricerRequestKey the request key
	 */
	public void associatesRequestKey(CommonFareDrivenRequest fpr, 
			FlexPricerRequestIdentifier flexPricerRequestKey) {
		if (m_requestKeys != null) {
			m_requestKeys.put(Integer.valueOf(fpr.getRequestId()), flexPricerRequestKey);
		}
	}
	
	/**
	 * Creates a new panel list with the given initial capacity
	 * 
	 * @param size
	 *            <code>int</code>
	 */
	public void createPanelList(int size) {
		// This discards panels already registered and leaves the context's output panel count
		// unchanged.
		m_panelList = new ArrayList<Panel>(size);
	}

	/**
	 * extractPanels
	 * <br>
	 * This method returns a list containing all panels (inbound,outbound) of
	 * the given type
	 * 
	 * @param panelType
	 * @return <code>List</code>
	 */
	private List<Panel> extractPanels(int panelType) {
		// Registration order is kept, so a panel's index is its position among panels of the same
		// type.
		List<Panel> panels = new LinkedList<Panel>();
		Panel p;
		Iterator iterator = m_panelList.iterator();
		while (iterator.hasNext()) {
			p = (Panel) iterator.next();
			if (panelType == p.getType()) {
				panels.add(p);
			}
		}
		return panels;
	}

	/**
	 * Forces the number of panels in output
	 * <p>
	 * 
	 */
	public void forceNumberOfOutputPanels(int numberOfOutputPanels) {
		m_ctx.getState().setNumberOfPanelsInOutput(numberOfOutputPanels);
	}
	
	/**
	 * getBoundDirection
	 * <br>
	 * Returns the index of the panel among the panels of its type
	 * 
	 * @param panel
	 * @return <code>int</code>
	 */
	public int getBoundDirection(Panel panel) {
		List<Panel> extractedPanelList = extractPanels(panel.getType());
		// Returns -1 when the panel is not registered.
		return extractedPanelList.indexOf(panel);
	}

	/**
	 * getCache
	 * <br>
	 * This method returns the <code>DecodeCache</code> used by this instance
	 * <br>
	 * 
	 * @return DecodeCache
	 */
	public DecodeCache getCache() {
		return m_manager.getCache();
	}

	/**
	 * getDateOtherBound
	 * <br>
	 * Given a panel, this method returns the date of the other bound, the panel
	 * trip is attached to
	 * <P>
	 * The given panel must be an inbound or outbound
	 * 
	 * @param panel
	 * @return <code>Date</code>
	 */
	public Date getDateOtherBound(Panel panel) {
		List<Panel> extractedPanelList = extractPanels(panel.getType());
		int bound = extractedPanelList.indexOf(panel);
		// This works with two panels of a type: index 0 gives 1 and 1 gives 0. An unregistered
		// panel (-1) gives 0, and a third panel (2) gives 1.
		int otherBound = (bound + 1) % 2;
		return
			extractedPanelList
				.get(otherBound)
				.getSearchInfo()
				.getDestinationAt(0)
				.getDepartureDate();
	}

	/**
	 * getFlexPricerContext
	 * <br>
	 * This method returns the <code>FlexPricerContext</code> used by this
	 * instance
	 * <br>
	 * 
	 * @return FlexPricerContext
	 */
	public FlexPricerContext getFlexPricerContext() {
		return m_ctx;
	}
	
	/**
	 * getNumberOfRegistredPanels <br>
	 * 
	 * @return <code>int</code>
	 */
	public int getNumberOfRegistredPanels() {
		return m_panelList != null ? m_panelList.size() : 0;
	}
	
	/**
	 * getPanel
	 * <br>
	 * 
	 * @param fpr
	 * @return <code>Panel</code>
	 */
	public Panel getPanelFromRequest(CommonFareDrivenRequest fpr) {
		return m_queries.get(Integer.valueOf(fpr.getRequestId()));
	}

	public FlexPricerRequestIdentifier getPanelRequestKey(CommonFareDrivenRequest fpr) {
		return m_requestKeys.get(Integer.valueOf(fpr.getRequestId()));
	}
	
	/**
	 * Returns the origin point of the journey identified through this pticing entry
	 * @return the origin point of the journey.
	 */
	public String getPointOfJourneyOrigin() {
		// Note: by definition, we know that for the first point in the first itinerary in the 
		// itinerary search data, we have the point of origin.
		return m_panelList.get(0).getSearchInfo().getDestinationAt(0).getFrom().getCity();
	}
	
	/**
	 * getTravellerGroup <br>
	 * 
	 * @return
	 */
	public TravellerGroup getTravellerGroup() {
		return m_travellerGroup;
	}
	
	/**
	 * <code>true</code> if panels are to be counted
	 * 
	 * @return <code>boolean</code>
	 */
	public boolean isCountingPanels() {
		return m_countPanels;
	}

	/**
	 * isInbound
	 * <br>
	 * This method returns true if the given panel is inbound
	 * 
	 * @param panel
	 * @return <code>boolean</code>
	 */
	public boolean isInbound(Panel panel) {
		// The second registered panel of a type counts as inbound. The first counts as outbound.
		return getBoundDirection(panel) == 1;
	}
	
	
	/**
	 * Returns true if the response cache is activated. 
	 * @return a boolean noting if the flex pricer response cache is activated.
	 */
	protected boolean isResponseCacheActivated() {
		return m_ctx.getFlexPricerResponseCache().isCacheActivated();
	}
	
	
	/**
	 * panelIterator
	 * <br>
	 * This method returns an iterator on global panel list
	 * 
	 * @return <code>PanelIterator</code>
	 */
	public PanelIterator panelIterator() {
		return new PanelIterator();
	}

	/**
	 * Attaches a fare shopper to the queries object.
	 * 
	 * @param fs
	 */
	public void recoverPanels(FareShopper fs) {
		// get the number of panels from the given FS
		int numberOfPanels = fs.getNumberOfPanels();
		// initialize a list having the proper size
		this.createPanelList(numberOfPanels);
		// Each panel goes through registerPanel so that it is marked in the decoding manager and
		// counted when counting is on.
		for (int i = 0; i < numberOfPanels; i++) {
			Panel panel = fs.getPanelAt(i);
			this.registerPanel(panel);
		}
	}

	/**
	 * register
	 * <br>
	 * This method register a panel in internal list and mark panel in the decoding manager
	 * <br>
	 * 
	 * @param panel
	 *            <code>Panel</code>
	 */
	public void registerPanel(Panel panel) {
		m_panelList.add(panel);
		m_manager.mark(panel);
		// The count changes only if counting is on at the moment of the call. Toggling it between
		// register and remove leaves the count unbalanced.
		if (m_countPanels) {
			m_ctx.getState().addPanelInOutput();
		}
	}

	/**
	 * register
	 * <br>
	 * This method register a TravellerGroup in the decoding manager as a nonreversible
	 * panel decoding source
	 * <br>
	 * 
	 * @param tg <code>TravellerGroup</code>
	 */
	public void registerTravellerGroup(TravellerGroup tg) {
		m_manager.feed(tg);
	}

	/**
	 * removePanel
	 * <br>
	 * This method removes a panel from panel list
	 * <br>
	 * 
	 * @param panel
	 *            <code>Panel</code>
	 */
	public void removePanel(Panel panel) {
		// The count is reduced even when the panel was not in the list.
		m_panelList.remove(panel);
		if (m_countPanels) {
			m_ctx.getState().reducePanelInOutput();
		}
	}
	
	/**
	 * <code>true</code> here forces to count panels
	 * 
	 * @param b
	 *            <code>boolean</code>
	 */
	public void setCountPanels(boolean b) {
		m_countPanels = b;
	}

	/**
	 * setTravellerGroup <br>
	 * 
	 * @param tg
	 *            <code>TravellerGroup</code>
	 */
	public void setTravellerGroup(TravellerGroup tg) {
		m_travellerGroup = tg;
	}
}
