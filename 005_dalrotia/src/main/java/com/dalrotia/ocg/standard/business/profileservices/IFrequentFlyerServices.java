package com.dalrotia.ocg.standard.business.profileservices;

import com.dalrotia.jcp.access.customer.loyaltycard.FrequentFlyerElement;
import com.dalrotia.jcp.objectmodel.traveller.customers.CustomerName;
import com.dalrotia.jcp.objectmodel.traveller.loyalty.RedemptionRequestInformation;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Services that add frequent flyer elements (FQTV, FQTR, FQTU) to a PNR and read them back.
 * The implementation is located through the object factory service.
 */
public interface IFrequentFlyerServices {

    /**
     * Result of an upgrade (FQTU) creation.
     */
    interface IFrequentFlyerCreationFQTU {

        /**
         * @return whether the original segment has been removed from the PNR
         */
        Boolean isOriginalSegmentRemoved();

        /**
         * @param p_oldSegmentTattoo tattoo of the segment requested for upgrade
         * @return tattoo of the upgraded segment, null if none
         */
        String getUpgradedSegmentTattoo(String p_oldSegmentTattoo);
    }

    /**
     * Adds a frequent flyer (FQTV) element for a passenger to the PNR.
     */
    void createFQTV(String p_lastName, String p_firstName, String p_frequentFlyerNumber,
            String p_companyCode, String p_passengerTattoo, VerbHandler p_verbHandler,
            SiteContext p_siteContext, ErrorList p_errorList, String p_recordLocator);

    /**
     * Adds a frequent flyer redemption (FQTR) element for a passenger to the PNR.
     */
    void createFQTR(String p_lastName, String p_firstName, String p_frequentFlyerNumber,
            String p_companyCode, String p_passengerTattoo, VerbHandler p_verbHandler,
            SiteContext p_siteContext, ErrorList p_errorList, String p_awardCode,
            String p_promotionCode, String p_packageCode, String p_recordLocator);

    /**
     * Adds a frequent flyer upgrade (FQTU) element for the given segments to the PNR.
     * @return the result of the upgrade
     */
    IFrequentFlyerCreationFQTU createFQTU(String[] p_firstNames, String[] p_lastNames,
            String p_frequentFlyerNumber, String p_companyCode, String[] p_passengerTattoos,
            String[] p_segmentTattoos, String[] p_upgradeClasses, VerbHandler p_verbHandler,
            SiteContext p_siteContext, ErrorList p_errorList, String p_awardCode,
            String p_promotionCode, String p_recordLocator, boolean p_proceedPostProcessRetrieve);

    /**
     * Replaces the redemption (FQTR) elements of the PNR by the given requests.
     * @return true when the FQTR elements have been refreshed
     */
    boolean manageRedemptionRequest(RedemptionRequestInformation p_mainRequest,
            CustomerName p_customerName, String[] p_travellerTattoos, VerbHandler p_verbHandler,
            SiteContext p_siteContext, ErrorList p_errorList, String p_recordLocator,
            RedemptionRequestInformation[] p_requests);

    /**
     * @return whether the site checks the consistency of the tier level
     */
    boolean isTierLevelConsistancyChecked(SiteContext p_siteContext);

    /**
     * @param p_pnrDataMap the retrieved PNR
     * @return the redemption (FQTR) elements of the PNR, null if none
     */
    FrequentFlyerElement[] getRedemptionRequests(DataMap p_pnrDataMap);
}
