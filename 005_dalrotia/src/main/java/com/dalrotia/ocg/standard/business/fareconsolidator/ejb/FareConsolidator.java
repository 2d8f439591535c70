package com.dalrotia.ocg.standard.business.fareconsolidator.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.otamodel.air.OTA_AirBookRQ;
import com.dalrotia.ocg.otamodel.air.OTA_AirBookRS;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityService;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PurchaseConditionService;

import javax.ejb.EJBObject;

/**
 * Defines the <code>FareConsolidator</code> API. The following web services are available:
 * <ul>
 * <li>processAvailability: Availability Request</li>
 * <li>processSubsequentAvailability: Subsequent Availability Request</li>
 * <li>processPurchaseCondition: Purchase Condition Request</li>
 * <li>processBooking: Booking Request</li>
 * </ul>
 */
public interface FareConsolidator extends EJBObject, AvailabilityService, PurchaseConditionService {

    /**
     * Allows to perform the Booking request to the Consolidator Shopper. The processing is managed by the
     * <code>ProcessBookRequest</code> object.
     * @param bookRequest The object containing the {@link OTA_AirBookRQ} request elements.
     * @param siteContext The <code>SiteContext</code> object containing the site context information.
     * @return The <code>OTA_AirBookRS</code> containing the response coming from the Consolidator Shopper OTA.
     * @throws Exception On any error.
     */
    public OTA_AirBookRS processBooking(OTA_AirBookRQ bookRequest, SiteContext siteContext) throws Exception;

}
