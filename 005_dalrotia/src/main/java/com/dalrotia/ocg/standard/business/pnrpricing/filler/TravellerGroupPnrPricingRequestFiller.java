package com.dalrotia.ocg.standard.business.pnrpricing.filler;

import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.filler.TravellerGroupPricingRequestFiller;
import com.dalrotia.ocg.standard.business.pnrpricing.factory.FillerFactory;
import com.dalrotia.ocg.util.log.Log;

import java.util.List;

/**
 * Class to handle pricing of a traveller group in context of PNR
 */

public class TravellerGroupPnrPricingRequestFiller extends TravellerGroupPricingRequestFiller {

    private static final TravellerGroupPnrPricingRequestFiller m_instance =
		new TravellerGroupPnrPricingRequestFiller();
    /**
     * The list is held per thread on the shared singleton, so a value set by one caller is not
     * seen by callers on other threads.
     */
    private final ThreadLocal<List> m_listRequestedTravellers = new ThreadLocal<List>();

    /**
     * constructeur prive donc interet du singleton
     */
    private TravellerGroupPnrPricingRequestFiller() {
	// DO NOTHING
    }

    /**
     * @return TravellerGroupPnrPricingRequestFiller
     */
    public static TravellerGroupPnrPricingRequestFiller getInstanceOf() {
	return m_instance;
    }

    /**
     * Method getNonInfantFiller.
     * @param trvlRs
     * @return RequestFiller
     */
    @Override
    protected RequestFiller getNonInfantFiller(final TravellerGroup trvlRs) {
    	// The filler depends on whether the group has external fares
		return FillerFactory.getInstanceOf().getNonInfantFiller(trvlRs.hasExternalFares());
    }

    /**
     * Method getInfantFiller.
     * @return RequestFiller
     */
    @Override
    protected RequestFiller getInfantFiller() {
	// Infants are always priced with the plain traveller filler, even when the group has external
	// fares.
	return TravellerPnrPricingRequestFiller.getInstanceOf();
    }

    /**
     * Method getTicketImageIndex.
     * @param idx Current Traveller Index
     * @param tripListResponse a <code>TripListResponse</code>
     * @param traveller a <code>Traveller</code>
     * @return int
     * @see com.dalrotia.ocg.standard.business.farecommon.filler.TravellerGroupPricingRequestFiller
     * #getTicketImageIndex(int, TripListResponse, Traveller)
     */
    @Override
    protected int getTicketImageIndex(final int idx, final TripListResponse tripListResponse, final Traveller traveller) {
        Log.info(this, "getTicketImageIndex(int currentIndex, TripListResponse response, Traveller traveller)");

        String firstName = traveller.getFirstName();
        String lastName = traveller.getLastName();
        String type = traveller.getType();
        String title = traveller.getTitle();
        String middleName = traveller.getMiddleName();
        int displayNumber = traveller.getReferenceNumber();
    
        // 20000: info log level
        if (Log.getLogLevel() <= 20000) {
            // The message is only built when info logging is enabled, so the string work is
            // skipped otherwise.
            StringBuffer message = new StringBuffer("GetTicketImageIndex with LastName=");
            message.append(lastName).append(",FirstName=");
            message.append(firstName).append(",MiddleName=");
            message.append(middleName).append(",Title=");
            message.append(title).append(",Type=");
            message.append(type).append(",DisplayNumber=").append(displayNumber);
            Log.info(this, message.toString());
        }
    
        StringBuffer strBuffForPaxSt = new StringBuffer();
        // The middle name follows the first name after one space, so "ANNA" and "MARIE" give "ANNA
        // MARIE". A null first name is appended as the text "null".
        strBuffForPaxSt.append(firstName);

        if (middleName != null) {
	    strBuffForPaxSt.append(" ").append(middleName);
        }

        // Unlike the trip-level lookup, this one passes the first name with the middle name
        // attached.
        return tripListResponse.getTicketImageIndex(lastName, strBuffForPaxSt.toString(), title, type, displayNumber);
    }

    /**
     * Method setRequestedTravellers.
     * @param listRequestedTravellers
     */
    public void setRequestedTravellers(final List listRequestedTravellers) {
	m_listRequestedTravellers.set(listRequestedTravellers);
    }

   /**
     * Method getRequestedTravellers.
     * @return List
     */
    public List getRequestedTravellers() {
	return m_listRequestedTravellers.get();
    }

}
