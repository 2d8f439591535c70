package com.dalrotia.ocg.standard.business.purchaseconditions.entity;

import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesTargetType;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.List;

/**
 * This class represents a purchase conditions request.
 * 
 * 
 */
public class PurchaseConditionsRequest implements Serializable {    
    /**
     * Changing this value stops previously serialised instances from deserialising.
     */
    private static final long serialVersionUID = 56118428715548824L;

    /** Input data. */
    private DataMap m_requestData;
    
    /** Target type of the request. */
    private FareNotesTargetType m_targetType;
    
    /** Request type (the type of content that has to be delivered). */
    private PurchaseConditionsType m_requestType;
    
    /** This is the list of PricingProposals that have to be sent. */
    private List<PricingProposal> m_listPricingProposal;
    
    /** List of errors. */
    private ErrorList m_errorList;    
    
   
    
    /**
     * Returns the data.
     * @return the data
     */
    public DataMap getRequestData() {
        // PurchaseConditionsStrategyFactory reads this map without a null check. The presence of
        // RECORD_LOCATOR selects the PNR strategy.
        return m_requestData;
    }

    /**
     * Sets the data.
     * @param requestData the data to set
     */
    public void setRequestData(DataMap requestData) {
        m_requestData = requestData;
    }
    
    /**
     * Returns the request type.
     * @return the request type
     */
    public PurchaseConditionsType getRequestType() {
        return m_requestType;
    }
    
    /**
     * Sets the request type
     * @param requestType the request type to set
     */
    public void setRequestType(PurchaseConditionsType requestType) {
        m_requestType = requestType;
    }
    
    /** Sets the target type
     * @param targetType the targetType
     * @see FareNotesTargetType
     */
    public void setTargetType(FareNotesTargetType targetType) {
        this.m_targetType = targetType;
    }

    /** Returns the target type
     * @return the targetType
     * @see FareNotesTargetType
     */
    public FareNotesTargetType getTargetType() {
		return m_targetType;
	}
    
	/**
	 * @param listPricingProposal the listPricingProposal to set
	 */
	public void setListPricingProposal(List<PricingProposal> listPricingProposal) {
		this.m_listPricingProposal = listPricingProposal;
	}

	/**
	 * @return the listPricingProposal
	 */
	public List<PricingProposal> getListPricingProposal() {
		return m_listPricingProposal;
	}

	/**
	 * This ErrorList is the middleware type, not the framework ErrorList used inside
	 * PurchaseConditionsProcess.
	 */
	public void setErrorList(ErrorList listErrors) {
		this.m_errorList = listErrors;
		
	}
	public ErrorList getErrorList() {
		return this.m_errorList;
		
	}
    /**
     * Returns true if the request is for a given offer (ie. with targetType = OF).
     * @return true if the request is for a given offer 
     */
    public boolean isRequestForOffer() {
        // A null target type gives false.
        return FareNotesTargetType.OF.equals(getTargetType());
    }
}
