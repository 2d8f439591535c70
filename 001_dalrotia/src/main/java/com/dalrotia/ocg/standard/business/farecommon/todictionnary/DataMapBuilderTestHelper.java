package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.factory.FaringDataMapBuilderFactory;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.util.CurrencyFormat;

/**
 * This class is used to create standard contexts used for unit tests to build the data maps.
 *
 */
public class DataMapBuilderTestHelper {

	/**
	 * Only a private constructor is declared; every helper here is static.
	 */
	private DataMapBuilderTestHelper() {
		super();
	}

	/**
	 * This method is used to create a new ticket-segment data (used for flown segments)
	 *
	 * @param id
	 *            --> Id of the ticket-segment data
	 * @return Returns the new ticket-segment data
	 */
	public static TicketSegmentData createTicketSegmentData(int id) {

		// The segment gets the same id that is passed to the constructor, so the pair and its
		// segment share one id.
		TicketSegmentData tsd = new TicketSegmentData(0, id);
		Segment segment = new Segment();
		segment.setId(id);
		tsd.setSegment(segment);

		return tsd;
	}

	/**
	 * This is a helper method to create a new ticket so it can be added to a ticket group
	 *
	 * @return The ticket that has been created
	 */
	public static Ticket createTicket() {

		Ticket ticket = new Ticket();
		// The ticket and its traveller both use type "ADT"; change them together or the ticket and
		// traveller will disagree.
		ticket.setTravellerType("ADT"); // Set traveller
		// type
		ticket.setAmount(new Amount());
		Traveller t = new NonInfant();
		ticket.addTraveler(t);
		ticket.setTravellerGroup(new TravellerGroup());
		t.setType("ADT");
		return ticket;
	}

	/**
	 * This method is used to build the standard context used during unit tests
	 *
	 * @see DataMapBuilderFactory
	 * @return Returns the standard context, to be used during the creation of the data-map
	 */
	public static DataMapBuilderContext createDefaultDataMapBuilderContext() {

		// This is a faring transaction with booking type booking; the second and fourth signature
		// fields stay null.
		FlowSignature flowSignature =
			new FlowSignature(
				FlowSignature.TRANSACTION_FARING,
				null,
				FlowSignature.BOOKING_TYPE_BOOKING,
				null);
		return createDefaultDataMapBuilderContext(flowSignature);
	}

	/**
	 * This method is used to build the standard context used during unit tests
	 *
	 * @see DataMapBuilderFactory
	 * @param flowSignature    --> Flow signature used to create the data-map builder factory
	 * @return Returns the standard context, to be used during the creation of the data-map
	 */
	public static DataMapBuilderContext createDefaultDataMapBuilderContext(FlowSignature flowSignature) {

		// A mock site context lets tests build a context without real site configuration.
		SiteContext siteContext = new MockSiteContext();
		return createDataMapBuilderContext(flowSignature, siteContext);
	}

	/**
	 * This method is used to build a new context, containing the siteContext and flowSignature inputs.
	 * The other elements of the context are build with default data.
	 * @param flowSignature    --> Flow signature used to create the data-map builder factory
	 * @param siteContext --> The site context information
	 * @return Returns the standard context, to be used during the creation of the data-map
	 */
	public static DataMapBuilderContext createDataMapBuilderContext(FlowSignature flowSignature, SiteContext siteContext) {
		Settings settings = new Settings();
		// The settings must be initialised from the flow signature before the context is built.
		// The same signature is then passed to the context as well, so the two always agree.
		settings.standardInitWithFlowSignature(flowSignature, siteContext);

		// The "0.00" format gives two decimals, e.g. 123.14, matching the format stubbed in the
		// amount builder test.
		return new DataMapBuilderContext(
				settings,
				new CurrencyFormat("0.00"),
				FaringDataMapBuilderFactory.getInstanceOf(),
				flowSignature);
	}
}
