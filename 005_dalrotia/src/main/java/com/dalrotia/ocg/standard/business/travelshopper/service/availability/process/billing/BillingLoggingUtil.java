package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.billing;

import com.dalrotia.jcp.framework.billing.BillingLogger;
import com.dalrotia.jcp.standard.usermanagement.util.UMClientUtil;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalGrouping;
import com.dalrotia.ocg.objectmodel.middleware.response.CombiningPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenAvailabilityDispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.transactioncontext.TransactionContext;
import com.dalrotia.ocg.util.transactioncontext.TransactionContextKey;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class is responsible for the logic behind BRS Billing Fee
 * Billing log is send during availability process
 */
public class BillingLoggingUtil implements Serializable {

	private static final long serialVersionUID = 1L;


    /** Billing log identifier for WEBFARES system id */
    private static final transient String WEBFARES = "WEBFARES";

    /** Billing log identifier for StarPricer system id */
    private static final transient String STARPRICER = "SP";
    /** Billing log identifier for MPT system id */
    private static final transient String MASTERPRICER_TRAVELBOARD = "MP";
    /** Billing log identifier for MPC system id */
    private static final transient String MASTERPRICER_CALENDAR = "MC";

    /** Billing log identifier for BRS Billing Fee */
    private static final transient String USAGE_FEE_RECORD_TYPE = "USAGE_FEE";

    /** Billing log identifier for FlowType */
    private static final transient String CLASSIC_FARE_DRIVEN = "CLASSIC_FARE_DRIVEN";
    /** Billing log identifier for FlowType */
    private static final transient String STANDARD = "STANDARD";
    /** Billing log identifier for FlowType */
    private static final transient String OWC_FLOW_TYPE = "OWC";
    /** Billing log identifier empty string */
    private static final transient String EMPTY_STRING = "";
    /** Billing log identifier LSS Organization */
    private static final transient String LSS_ORGANIZATION = "LSS_ORGANIZATION";
    /** Billing log identifier LSS UserId */
    private static final transient String LSS_USER_ID = "LSS_USER_ID";


    /** Log BRS usage fee based on FlowType
     * @param pResponse
     * @param siteContext
     * @param workFlowType
     * @param processedSystemList
     * @throws RemoteException
     * @throws KeyNotFoundException
     */
    public void addBRSUsageFee(final AvailabilityOutput pResponse,
							  final SiteContext siteContext,
							  final String workFlowType,
							  final List<String> processedSystemList)
        throws RemoteException, KeyNotFoundException {

        // A missing ATID or office ID becomes an empty string in the billing record, never null.
        String fixedATID = getFixedAtid();
        String officeId = getOfficeID();

    	// A null workFlowType throws NullPointerException in adjustFlowType.
    	String flowType = adjustFlowType(workFlowType);
        HashMap<String, String> lssUserInfo = getLssUserInfo();

    	Set <String> setUsedSystems;

	    // adjustFlowType returns only STANDARD or OWC, so every other flow type takes the OWC
	    // aggregation.
	    if (flowType.equalsIgnoreCase(STANDARD)) {
	    	setUsedSystems = determineProvidersFromStandardAggregation(pResponse, siteContext);
	    } else {
	    	setUsedSystems = determineProvidersFromOWCAggregation(pResponse);
	    }

	    // The set holds each provider once, so several proposals from the same system lead to one
	    // logBRSUsageFee call per distinct provider.
	    Iterator <String> itUsedSystems = setUsedSystems.iterator();

	    while (itUsedSystems.hasNext()) {
	    	logBRSUsageFee(
	    			    	siteContext,
					    	flowType,
					    	fixedATID,
					    	lssUserInfo.get(LSS_ORGANIZATION),
					    	lssUserInfo.get(LSS_USER_ID),
					    	officeId,
					    	itUsedSystems.next(),
					    	processedSystemList);
	    }
	}


	/**
	 * Retrieves the Organization info and user info from the LSS user
	 * @return Map with user details
	 */
	protected HashMap<String, String> getLssUserInfo(){
		// Both keys are always present and hold an empty string when there is no user or no value,
		// so callers can pass the values on without null checks.
		HashMap<String, String> lssUserInformation = new HashMap<String, String>();

		if(UMClientUtil.retrieveUMUser() != null){
			if(UMClientUtil.retrieveUMUser().getUserID() != null){
				lssUserInformation.put(LSS_USER_ID,UMClientUtil.retrieveUMUser().getUserID());
			}else{
				lssUserInformation.put(LSS_USER_ID, EMPTY_STRING);
			}
			if(UMClientUtil.retrieveUMUser().getOrganisationID() != null){
				lssUserInformation.put(LSS_ORGANIZATION, UMClientUtil.retrieveUMUser().getOrganisationID());
			} else {
				lssUserInformation.put(LSS_ORGANIZATION, EMPTY_STRING);
			}
		} else {
			lssUserInformation.put(LSS_ORGANIZATION, EMPTY_STRING);
			lssUserInformation.put(LSS_USER_ID, EMPTY_STRING);
		}

		return lssUserInformation;
	}

	/** Different FlowTypes: STANDARD, CLASSIC_FARE_DRIVEN, OWC
	 * STANDARD and CLASSIC_FARE_DRIVEN -> STANDARD
	 * Otherwise -> OWC
	 *
	 * @param incomedFlowType FlowType
	 * @return String FlowType
	 */
	protected String adjustFlowType(final String incomedFlowType){
		String adjustFlowType;

	    // The comparison is case-sensitive, so a lower-case "standard" becomes OWC.
	    if (incomedFlowType.equals(STANDARD) || incomedFlowType.equals(CLASSIC_FARE_DRIVEN)) {
	    	adjustFlowType = STANDARD;
	    } else {
	    	adjustFlowType = OWC_FLOW_TYPE;
	    }

	    return adjustFlowType;
	}

	/** Retrieve the office ID from Transactioncontext
	 * @return String OfficeID
	 */
	protected String getOfficeID() {

		String value = EMPTY_STRING;

		if (TransactionContext.getProperty(TransactionContextKey.OFFICE_ID) != null) {
			value = TransactionContext.getProperty(TransactionContextKey.OFFICE_ID).toString();
		}
		return value;
	}

	/** Retrieve the fixed ATID System Name from Transactioncontext
	 * @return String FixedATID System Name
	 */
	protected String getFixedAtid() {

		String value = EMPTY_STRING;

		if (TransactionContext.getProperty(TransactionContextKey.FIXED_ATID) != null) {
			value = TransactionContext.getProperty(TransactionContextKey.FIXED_ATID).toString();
		}

		return value;
	}


	/** Determine the providers from the standard aggregation
	 * @param pResponse AvailabilityOutput response
	 * @return Set of providers
	 * @throws RemoteException
	 * @throws KeyNotFoundException
	 */
	protected Set<String> determineProvidersFromStandardAggregation(final AvailabilityOutput pResponse, final SiteContext siteContext)
	throws RemoteException, KeyNotFoundException{

        final Set<String> providers = new HashSet<String>();
        final Iterator<AvailabilityProposalGrouping> it = (Iterator<AvailabilityProposalGrouping>)pResponse.getAvailabilityOutput().getProposalGroupingsIterator();
        PricingSolution pPricingSolution = null;
        String sTargetedSystem = null;
        String sTargetedSystemAjusted = null;
        FareDrivenAvailabilityProposal oAvailabilityProposal = null;
        Panel panel = null;
        AvailabilityInput searchData = null;

        while (it.hasNext()) {
			final ProductAvailability productAvailability = (ProductAvailability) it.next();
        	// Each grouping is cast to ProductAvailability. Only its first grouping is used, and
        	// within it the first tab's first proposal, first pricing and first source system. A
        	// grouping of another type throws ClassCastException.
        	panel = (Panel)productAvailability.getProposalGroupingAt(0);

        	// Panels without tabs and proposals without pricing are skipped and add no provider.
        	if (panel != null && panel.getTabsSize() > 0){
        		oAvailabilityProposal = (FareDrivenAvailabilityProposal) panel.getTabAt(0).getProposalAt(0);
        		if ((oAvailabilityProposal != null) && ((pPricingSolution = (PricingSolution) oAvailabilityProposal.getPricingAt(0))!= null)) {
    				sTargetedSystem = pPricingSolution.getProviderContext().getSource().getSystemAt(0);

	                if(!ProductTypeEnum.WEBFARES.equals(productAvailability.getProductType())){

	                	// Obtain the SearchData from the availability output
	                	searchData = pResponse.getAvailabilityOutput().getSearchData();

	                	// Obtain the adjusted target system from the request.
	                	sTargetedSystemAjusted = FareDrivenAvailabilityDispatcher.getInstance().
	                	    adjustTargetSystemPathWithSearchFlavor(searchData.getCommon(),
	                												    searchData.getRequestAt(0),siteContext);
	                	// For non-WEBFARES products the adjusted target system overrides the
	                	// system read from the pricing: MP maps to MASTERPRICER, SP to STARPRICER,
	                	// and any other value keeps the pricing system. Only MASTERPRICER and
	                	// STARPRICER are then billed.
	                	if (MASTERPRICER_TRAVELBOARD.equalsIgnoreCase(sTargetedSystemAjusted)) {
	                		sTargetedSystem = "MASTERPRICER";
	                	} else if (STARPRICER.equalsIgnoreCase(sTargetedSystemAjusted)) {
	                		sTargetedSystem = "STARPRICER";
	                	}

	                	// A panel with more than one tab is billed as calendar MC and a single tab
	                	// as travelboard MP. For example, a panel with 3 tabs adds MC.
	                	if ("MASTERPRICER".equalsIgnoreCase(sTargetedSystem)){
	                		if (panel.getTabsSize() > 1){
	                			providers.add(MASTERPRICER_CALENDAR);
	                		} else {
	                			providers.add(MASTERPRICER_TRAVELBOARD);
	                		}
	                	} else if("STARPRICER".equalsIgnoreCase(sTargetedSystem)) {
	                		providers.add(STARPRICER);
	                	}
	                } else {
	                	// WEBFARES products bill only TRIPPLANNERXML or LACA. Any other source
	                	// system adds no provider.
	                	if ("TRIPPLANNERXML".equalsIgnoreCase(sTargetedSystem)){
		            		providers.add("TRIPPLANNERXML");
		            	} else if("LACA".equalsIgnoreCase(sTargetedSystem)){
		            		providers.add("LACA");
		            	}
	                }
            	}
			}
		}

        return providers;
	}

	/** Determine the providers from the OWC aggregation
	 * @param pResponse AvailabilityOutput response
	 * @return Set of providers
	 * @throws RemoteException
	 */
	protected Set<String> determineProvidersFromOWCAggregation(final AvailabilityOutput pResponse) throws RemoteException{

        final Set<String> providers = new HashSet<String>();
        final Iterator<AvailabilityProposalGrouping> it = pResponse.getAvailabilityOutput().getProposalGroupingsIterator();

        FareDrivenAvailabilityProposal oAvailabilityProposal = null;
        com.dalrotia.ocg.objectmodel.middleware.response.CombiningPricingSolution pPricingSolution = null;
        Panel panel = null;
        String sTargetedSystem = null;

        while (it.hasNext()) {
        	// Unlike the standard aggregation, each grouping is the panel itself, and every
        	// proposal of the first tab is inspected.
        	panel = (Panel)it.next();

        	if (panel != null && panel.getTabsSize() > 0){
        		for (int i = 0; i < panel.getTabAt(0).getProposalsSize(); i++ ){
        			oAvailabilityProposal = (FareDrivenAvailabilityProposal) panel.getTabAt(0).getProposalAt(i);
            		// The pricing is treated as a CombiningPricingSolution. The first source
            		// system of its first inner pricing solution decides the provider.
            		if ((oAvailabilityProposal != null) && ((pPricingSolution = (com.dalrotia.ocg.objectmodel.middleware.response.CombiningPricingSolution) (Object) oAvailabilityProposal.getPricingAt(0))!= null)){
            			sTargetedSystem = pPricingSolution.getPricingSolutionAt(0).getProviderContext().getSource().getSystemAt(0);

    	                // MASTERPRICER is always billed as MP here. The OWC aggregation never
    	                // distinguishes the calendar.
    	                if ("MASTERPRICER".equalsIgnoreCase(sTargetedSystem)){
    	                	providers.add(MASTERPRICER_TRAVELBOARD);
    	                } else if("STARPRICER".equalsIgnoreCase(sTargetedSystem)){
    	                	providers.add(STARPRICER);
    	                } else if("TRIPPLANNERXML".equalsIgnoreCase(sTargetedSystem)){
    	                	providers.add("TRIPPLANNERXML");
    	                } else if("LACA".equalsIgnoreCase(sTargetedSystem)){
    	                	providers.add("LACA");
    	                }
            		}
        		}
        	}
        }
        return providers;
	}


	/** Creates the record to log the BRS usage fee for a provider not yet processed
     * - LACA and TRIPPLANNERXML are marked as processed and billed as WEBFARES
     * - WEBFARES in OWC flow with site parameter SITE_OW_WEBFARE_SEARCH true is logged 3 times
     * - MasterPricer travelboard or StarPricer in OWC flow is logged 2 times
     * - Otherwise the fee is logged once
     *
	 * @param pSiteContext
	 * @param pFlowType
	 * @param pFixedAtid
	 * @param pOrganization
	 * @param pUserId
	 * @param pOfficeId
	 * @param pProvider
	 * @param pProcessedSystemList
	 */
	private void logBRSUsageFee(
								final SiteContext pSiteContext,
								final String pFlowType,
								final String pFixedAtid,
								final String pOrganization,
								final String pUserId,
								final String pOfficeId,
								String pProvider,
								final List<String> pProcessedSystemList)
		{

		//LACA and TRIPPLANNERXML are billed as WEBFARES
		if (!pProcessedSystemList.contains(pProvider)){

			// Only LACA and TRIPPLANNERXML are added to the processed list here, so later calls
			// sharing the list skip them. Other providers are skipped only if the caller already
			// put them in the list. Both map to WEBFARES, so a response holding both bills
			// WEBFARES twice.
			if ("LACA".equals(pProvider)) {
				pProcessedSystemList.add("LACA");
				pProvider=WEBFARES;
			} else if ("TRIPPLANNERXML".equals(pProvider)) {
				pProcessedSystemList.add("TRIPPLANNERXML");
				pProvider=WEBFARES;
			}

            // WEBFARES is logged three times only when the flow is OWC and the site parameter
            // SITE_OW_WEBFARE_SEARCH is true. A missing or null parameter counts as false.
            // Example: LACA in the OWC flow with the parameter set gives three WEBFARES records.
            if (pProvider.equals(WEBFARES) && Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(pSiteContext, "SITE_OW_WEBFARE_SEARCH")) && pFlowType.equals(OWC_FLOW_TYPE)){
            	for(int i=0; i < 3; i++){
                    // The record fields are fixed ATID, office ID, provider, flow type,
                    // organisation and user ID, in that order. All three logging calls must keep
                    // this order.
                    BillingLogger.logRecord(pSiteContext, USAGE_FEE_RECORD_TYPE, new String[] { pFixedAtid, pOfficeId, pProvider, pFlowType, pOrganization, pUserId });
            	}
            } else {
		    	// In the OWC flow, MasterPricer travelboard and StarPricer are logged twice. MC
		    	// never comes from the OWC aggregation, and every STANDARD provider falls through
		    	// to a single record.
		    	if (pFlowType.equals(OWC_FLOW_TYPE) && (pProvider.equals(MASTERPRICER_TRAVELBOARD) || pProvider.equals(STARPRICER))){
		    		for(int i=0; i < 2; i++){
		    			BillingLogger.logRecord(pSiteContext, USAGE_FEE_RECORD_TYPE, new String[]{ pFixedAtid, pOfficeId, pProvider, pFlowType, pOrganization, pUserId });
		    		}
		    	}else{
		    		BillingLogger.logRecord(pSiteContext, USAGE_FEE_RECORD_TYPE, new String[]{ pFixedAtid, pOfficeId, pProvider, pFlowType, pOrganization, pUserId });
		    	}
            }

		}
	}
}
