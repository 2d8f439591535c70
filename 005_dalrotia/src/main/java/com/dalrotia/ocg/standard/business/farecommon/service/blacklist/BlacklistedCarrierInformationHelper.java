/*
 * Exposes a travel segment's point of sale, carriers, date and equipment so a blacklist check can
 * read them.
 */
package com.dalrotia.ocg.standard.business.farecommon.service.blacklist;

import java.util.Date;

public interface BlacklistedCarrierInformationHelper {

    String getPointOfSale();

    String getMarketingCarrier();

    String getOperatingCarrier();

    Date getDate();

    String getEquipment();

    boolean hasMultipleCarriers();
}
