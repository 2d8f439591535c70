/*
 * Builds the OB fee list of a ticket image and adds it to a traveller's amount for every
 * recommendation in the response. attachOBFees walks the recommendations, and for each one
 * createOBFeeImpl reads the fee values from the response. When the current GDS is "1A", a fee is
 * kept only if one of four support checks passes, and it then gets its commercial name and a
 * state. For any other GDS, fees are kept as CATALOG only when no maximum fee is given, and a
 * single maximum-fee entry may be added. The support checks read the requested fees, the FOP
 * condition flag and the OB fee mode, so their setters must be called before attachOBFees.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeState;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeStateEngine;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeStateEngineHelper;
import com.dalrotia.ocg.standard.business.common.airlinefee.catalog.ObFeeCatalogServiceFactory;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.OBFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.FeeDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Class for handling OBFees associated to an OB FOP of a ticket image
 *
 */
public class TicketImageOBFeesHandler {

    /**
     * Only this exact value of m_OBFeeMode lets an F type fee count as triggered by an FP element
     * in the PNR.
     */
    private static final String OBFEE_MODE_STANDALONE = "STANDALONE";
	private FareContext m_FareContext;
    private TripListResponse m_Response;
    private TreeMap m_TicketImageIndexToOBFeesMap = new TreeMap();
    private OBFeeStateEngine m_OBFeeStateEngine;
    private Map m_commercialNamesMap;
    /**
     * Defaults to false; when true, every F type fee is kept and set to AUTOMATICALLY_HANDLED.
     */
    private boolean m_formOfPaymentFeeConditionRequested = false;
    /**
     * Null by default, and then isTriggeredByFPElementInPNR is false for every fee.
     */
    private String m_OBFeeMode = null;
    
    /**
     * List of Fees in request.
     */
    private List<Fee> m_requestedFees = null;
    
    /**
     * Setter of the list of fees requested in input.
     * 
     * @param i_requestedFees
     */
    public void setRequestedFees(List<Fee> i_requestedFees) {
    	// With null, isRequestedInInput is false for every fee.
    	m_requestedFees = i_requestedFees;
    }
    
    /**
     * Getter of FOP condition flag.
     * @return
     */ 
    public boolean getFormOfPaymentFeeConditionRequested() {
		return m_formOfPaymentFeeConditionRequested;
	}

	/** 
     * Setter of FOP condition flag. For being able to know if FormOfPaymentFee condition was requested, we put flag true/false. See OB FEES rules for more detail.
     * @param i_isPaxRequestedFormOfPaymentFeeCondition
     */ 
	public void setFormOfPaymentFeeConditionRequested(boolean i_isPaxRequestedFormOfPaymentFeeCondition) {
		m_formOfPaymentFeeConditionRequested = i_isPaxRequestedFormOfPaymentFeeCondition;
	}
	
	public void setOBFeeMode(final String i_OBFeeMode){
	    // Any value other than "STANDALONE", null included, turns off the FP element trigger.
	    m_OBFeeMode = i_OBFeeMode;
	    
	}


    public TicketImageOBFeesHandler(FareContext context, TripListResponse response, OBFeeStateEngine stateEngine) throws FareBaseException {
        super();
        setFareContext(context);
        setResponse(response);
        setOBFeeStateEngine(stateEngine);
        // The context must be set first because this lookup reads its site context; the
        // commercial-name map is loaded once here and reused by updateCommercialName for every
        // fee.
        m_commercialNamesMap = FareDatabaseHandler.getMapCommercialNameFromStoreProc(m_FareContext.getSiteContext());
    }

    /**
     * @param stateEngine
     */
    public void setOBFeeStateEngine(OBFeeStateEngine stateEngine) {
        m_OBFeeStateEngine = stateEngine;
    }

    public void setResponse(TripListResponse response) {
        m_Response = response;
    }

    public void setFareContext(FareContext context) {
        m_FareContext = context;
    }

    /**
     * Attach OB FEES of a ticket image to the traveller amount of each recommendation
     * @param pax a Traveller object
     * @param ticketImageIndex index of ticket image in the response
     * @throws FareBaseException in case of error
     */
    public void attachOBFees(int ticketImageIndex, Traveller pax) throws FareBaseException 
    {
        int i;
        // Fees are rebuilt after each recommendation index is set and added to that
        // recommendation's amount for pax; the amount's fee list is then filtered for card and
        // ticketing fees according to the showCCAndTktFees setting.
        for (i = 0; i < m_Response.getNumberOfRecommendations(); i++) 
        {
            m_Response.setCurrentRecommendationIndex(i);
            // Handle OBFees
            OBFee[] obFees = createOBFeeImpl(ticketImageIndex);
            Amount amount = pax.getAmount(i);
            addAllOBFeesToFeeOfAmount(amount, obFees);
            OBFeeHelper.filterCCFeeAndTKTFee(m_FareContext.getSiteContext(), m_FareContext.settings().showCCAndTktFees(), amount.getListFee());
        }
    }

    /**
     * Create an array of OBFees for a ticket image index
     * 
     * @param ticketImageIndex index of the ticket image in the current response
     * @return an array of OBFees
     */
    private OBFee[] createOBFeeImpl(int ticketImageIndex) throws FareBaseException
    {
        // A null maximum means none was given, and that decides, for a non-1A GDS, whether the
        // individual fees are kept at all.
        String maxOBFeeValue = m_Response.getMaximumOBFee(ticketImageIndex);
        int obFeesCount = m_Response.getNumberOBFees(ticketImageIndex);

        boolean isThereIsAomethingTolog = false;
        String strToLog = " ";

        List obFees = new ArrayList();
        for (int i = 0; i < obFeesCount; i++) 
        {
            float obFeeAmount = 0;
            String obFeeValue = m_Response.getOBFeeValue(ticketImageIndex, i);
            // A missing value is marked with -1 and skipped.
            if (obFeeValue != null) 
            {
                // A value that is not a number makes parseFloat throw NumberFormatException, which
                // is not caught here.
                obFeeAmount = Float.parseFloat(obFeeValue);
            } else 
            {
                obFeeAmount = -1;
            }

            // A parsed value of exactly -1 is skipped the same way as a missing one.
            if (obFeeAmount != -1)
            {
                // Each fee starts as APPLIED, with its amount in its own currency.
                OBFee obFee = new OBFee(m_Response.getOBFeeCode(ticketImageIndex, i), m_Response.getOBFeeCommercialName(ticketImageIndex, i), OBFeeState.APPLIED);
                obFee.addValue(obFeeAmount, 0, m_Response.getOBFeeCurrency(ticketImageIndex, i));
                // For a non-1A GDS, a fee is kept only when no maximum is given, and then it
                // becomes CATALOG with its bin range; when a maximum is given, the individual fees
                // are dropped.
                if (!"1A".equals(GDSTool.getCurrentGDS(m_FareContext.getSiteContext())))
                {
                    if (maxOBFeeValue == null)
                    {
                        obFee.setState(OBFeeState.CATALOG);
                        obFee.setBinRange(m_Response.getOBFeeBinRange(ticketImageIndex, i));
                        obFees.add(obFee);
                    }
                }
                else
                {
                    // This runs before updateState, so the fee is still APPLIED, and areSimilar
                    // matches it only with a requested fee whose state is also APPLIED.
                    boolean isFeeRequestedInInput = isRequestedInInput(obFee);
                    boolean isFeeSupportedInConfig = isSupportedInConfig(obFee);
                    boolean isFeeTriggeredByFOP = isTriggeredByFOP(obFee);
                    boolean isFeeTriggeredByFPElementInPNR = isTriggeredByFPElementInPNR(obFee);

                    // Supported?
                    boolean isFeeSupported = isFeeRequestedInInput
                            || isFeeSupportedInConfig
                            || isFeeTriggeredByFOP
                            || isFeeTriggeredByFPElementInPNR;

                    // Any one of the four reasons keeps the fee; a fee that passes none is
                    // dropped.
                    if (isFeeSupported)
                    {
                        updateCommercialName(obFee);
                        
                        boolean isTicketing = m_FareContext.getFlowSignature() != null && m_FareContext.getFlowSignature().getTransaction().equals(FlowSignature.TRANSACTION_COMMIT); 
                        // Example: in a commit transaction, a fee coded OBFCA that was requested
                        // in input keeps its APPLIED state but still gets its commercial name;
                        // every other kept fee goes through updateState.
                        if(!(isTicketing && isFeeRequestedInInput &&  "OBFCA".equals(obFee.getCode())))
                        {
	                        updateState(obFee, isFeeRequestedInInput, isFeeSupportedInConfig, isFeeTriggeredByFOP, isFeeTriggeredByFPElementInPNR);	                        
                        }
                        obFees.add(obFee);
                    }
                    
                }
            }
        }
        
        // Catalog fees are dropped in an availability transaction; with a computed maximum this
        // holds only while that maximum is 0.
        boolean bDiscardCatalog = (m_FareContext.getFlowSignature() != null  
                && FlowSignature.TRANSACTION_AVAILABILITY.equals(m_FareContext.getFlowSignature().getTransaction()));
        if (!"1A".equals(GDSTool.getCurrentGDS(m_FareContext.getSiteContext())))
        {
	        // OB FEES BELOW CATALOG - we create the OB FEE of maximum fee per card type.
	        float maxOBFeeAmount = 0;
	        OBFeeState obFeeState = null;
	        // A maximum given as "0" parses to 0 and leaves the state null; the individual fees
	        // were already dropped because the maximum was not null, so the list stays empty.
	        if (maxOBFeeValue != null)
	        {
	            maxOBFeeAmount = Float.parseFloat(maxOBFeeValue);
	        }
	        // Determines amount.
	        if(maxOBFeeAmount != 0){
	            obFeeState = OBFeeState.MAX_CATALOG;
	        }
	        else if (obFees.size() > 0 )
	        {
		            // Reached only when no maximum was given, so the collected fees are all
		            // CATALOG, and the largest card fee is computed from them as a data list.
		            DataMapBuilderContext dataMapBuilderContext = new DataMapBuilderContext(m_FareContext.settings(), m_FareContext.getCurrencyFormat(), null);
		        	DataList obFeeDL = FeeDataMapBuilder.getInstance().buildListFee(obFees.iterator(), dataMapBuilderContext, false);
		            maxOBFeeAmount = ObFeeCatalogServiceFactory.getInstance().getMaximumCreditCardFeeAmount(obFeeDL);
		            obFeeState = OBFeeState.MAX_COMPUTED;
		            // Example: in availability with three catalog fees and a computed maximum of
		            // 12.5, the catalog fees are kept and a MAX_COMPUTED fee of 12.5 is added;
		            // with a computed maximum of 0, all of them are removed.
		            bDiscardCatalog = bDiscardCatalog && (maxOBFeeAmount == 0);
	        }
	        
	        // A zero maximum adds nothing; a non-zero one adds a fee with no code and no name.
	        if (maxOBFeeAmount != 0)
	        {
	        	OBFee obFee = new OBFee(null, null, obFeeState);
	            obFee.addValue(maxOBFeeAmount, 0);
	            obFees.add(obFee);
	        }
	        //Filter out the CATALOG
	        if (bDiscardCatalog)
	        {
	        	// Only non-CATALOG fees are kept, and they are copied into a new list, so no
	        	// element is removed while the loop indexes the old one.
	        	List obFeesCopy = new ArrayList();
	        	for (int i = 0; i < obFees.size(); i++)
	        	{
		    		OBFee obFee = (OBFee)obFees.get(i);
		    		if(!OBFeeState.CATALOG.equals(obFee.getState()))
		    		{
		    			obFeesCopy.add(obFee);
		    		}
	        	}
	        	obFees = obFeesCopy;
	        }
	        
        }
        
        // For a 1A GDS, the result holds only the supported fees, with no maximum entry.
        return (OBFee [])obFees.toArray(new OBFee[obFees.size()]);
    }
    
    /**
     * The FOP trigger wins over the other three reasons, so such a fee never reaches the state
     * engine. Otherwise the default state is set first, and when the flow has an initial product
     * the engine maps that state and the fee's sub-code to the final state.
     */
    private void updateState(OBFee obFee, boolean isFeeRequestedInInput, boolean isFeeSupportedInConfig, boolean isFeeTriggeredByFOP, boolean isFeeTriggeredByFPElementInPNR)
    {
    	// Automatically handled?
        if (isFeeTriggeredByFOP)
        {
            obFee.setState(OBFeeState.AUTOMATICALLY_HANDLED);
        }
        // Optional?
        else if  (	isFeeRequestedInInput 
        			|| isFeeSupportedInConfig 
        			|| isFeeTriggeredByFPElementInPNR 
        	     )
	    {
            OBFeeHelper.updateDefaultOBFeeState(obFee);
            if(m_FareContext.getFlowSignature() != null && m_FareContext.getFlowSignature().getInitialProduct() != null)
            {
                // Business rules.
                OBFeeState newState = OBFeeState.create(m_OBFeeStateEngine.determineState(obFee.getState().toString(), OBFeeHelper.getSubCodeFromOBFeeCode(obFee.getCode())));
                obFee.setState(newState);
            }
	    }
    } 
    
    private void updateCommercialName(OBFee obFee)
    {
    	// Compute commercial name.
        String commercialName =  (String)m_commercialNamesMap.get(OBFeeHelper.getSubCodeFromOBFeeCode(obFee.getCode()));
        // A missing or blank name leaves the name that came from the response.
        if (commercialName != null && commercialName.trim().length() > 0){
            obFee.getCodeDescriptor().setName(commercialName);
        }
    }
    
    private static void addAllOBFeesToFeeOfAmount(Amount amount, OBFee[] obFees)
    {
    	// Add OB Fees to amount.
        for (int i = 0; i < obFees.length; i++) 
        {
            amount.addFee(obFees[i]);
        }
    }
    
    /**
     * is an OBFee supported by the X server(Office Id) configuration?
     * 
     * @param obFee
     * @return
     */
    private boolean isSupportedInConfig(OBFee obFee) 
    {
    	// Checks the fee code against the codes the state engine lists as supported for the site.
    	return OBFeeStateEngineHelper.isSupported(m_FareContext.getSiteContext(), m_OBFeeStateEngine.getSupportedOBFeeCodes(), obFee.getCode());
    }
    
    /**
     * Is an F type OBFee triggered by the requested FormOfPaymentFee condition?
     * 
     * @param obFee
     * @return
     */
    private boolean isTriggeredByFOP(OBFee obFee)
    {
    	// Needs both the requested FOP condition and an F type fee code.
    	return m_formOfPaymentFeeConditionRequested && OBFeeStateEngineHelper.isFTypeOBFee(obFee.getCode());
    }
    
    /**
     * Is an F type OBFee triggered in STANDALONE OBFee mode?
     * 
     * @param obFee
     * @return
     */
    private boolean isTriggeredByFPElementInPNR(OBFee obFee)
    {
    	boolean isModifFlow = true;
     	boolean isFTypeFee = "F".equalsIgnoreCase(obFee.getTypeOfOBFee());
       	boolean isStandaloneMode = OBFEE_MODE_STANDALONE.equals(m_OBFeeMode);
    	// isModifFlow is fixed at true, so the result depends only on the fee type being "F" (in
    	// any case) and the mode being STANDALONE.
    	return isModifFlow && isFTypeFee && isStandaloneMode; 
    }
    
    /**
     * Is a similar OBFee among the fees requested in input?
     * 
     * @param obFee
     * @return
     */
    private boolean isRequestedInInput(OBFee obFee){
        
        boolean requestedInInput = false;  
        // Requested fees that are not OBFee instances are ignored, and the search stops at the
        // first similar fee.
        if(m_requestedFees != null){
	        for(Fee aRequestedFee : m_requestedFees){
	        	if(aRequestedFee instanceof OBFee){
		        	if(areSimilar(obFee, (OBFee) aRequestedFee)){
		        		requestedInInput =  true;
		        		break;
		        	}
	        	}
	        }
        }
        return(requestedInInput);
    }
    
    private static boolean areSimilar(OBFee obFee1, OBFee obFee2)
    {
    	if(obFee1 == null || obFee2 == null)
    	{
    		return false;
    	}
    	
        String comparableSubCode1 = OBFeeHelper.getSubCodeFromOBFeeCode(obFee1.getCode());
        String comparableSubCode2 = OBFeeHelper.getSubCodeFromOBFeeCode(obFee2.getCode());
        // A null sub-code on the first fee is never similar; states are compared by identity, not
        // by equals.
        return comparableSubCode1 != null && comparableSubCode1.equalsIgnoreCase(comparableSubCode2) && obFee1.getState() == obFee2.getState();
    }
}
