package com.dalrotia.ocg.standard.business.fareconsolidator.input;

import com.dalrotia.ocg.objectmodel.fareconsolidator.PatheoContextInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInputElement;

import java.util.Date;

/**
 * This class is a specialized Input
 **/
public class FareConsolidatorPurchaseConditionInput 
    implements FareConsolidatorInput
{
    /**
     * Keeps track of the data required in the buildClientRequest method
     **/
    private PurchaseConditionInputElement m_itineraryPC;
    /**
     * These fields are read once, in the constructor, from the element and its context info. Later
     * changes to the element's own id fields are not reflected in them.
     */
    private String m_transactionId;
    private String m_recoGroupBackendId;
    private Integer m_recoGroupInternalId;
    private String m_version;
    private String m_echoToken;
    private Date m_timeStamp;
    
    /**
     * Constructs a new FareConsolidatorPurchaseConditionInput. The transaction
     * id, version, echo token and time stamp are taken from the context info
     * of the given element.
     *
     * @param itineraryPC
     *            the PurchaseConditionInputElement
     * @param transactionId
     *            the transaction id
     * @param version
     *            the version
     **/
    public FareConsolidatorPurchaseConditionInput(PurchaseConditionInputElement itineraryPC,
                                                  String transactionId,
                                                  String version)
    {
        m_itineraryPC = itineraryPC;
        // itineraryPC must not be null, and its context info must be a PatheoContextInfo.
        // Otherwise construction fails with a NullPointerException or a ClassCastException.
        m_recoGroupBackendId = itineraryPC.getRecoGroupBackendId();
        m_recoGroupInternalId = itineraryPC.getRecoGroupInternalId();
        // The stored transaction id and version come from the context info, not from the
        // constructor arguments. A null in the context info therefore shows up as null in the
        // getters.
        m_transactionId = ((PatheoContextInfo)itineraryPC.getContextInfo()).getTransactionId();
        m_version = ((PatheoContextInfo)itineraryPC.getContextInfo()).getVersion();
        m_echoToken = ((PatheoContextInfo)itineraryPC.getContextInfo()).getEchoToken();
        // The Date reference is stored as returned, so it is shared with the context info rather
        // than copied.
        m_timeStamp = ((PatheoContextInfo)itineraryPC.getContextInfo()).getTimeStamp();
    }

    /**
     * Returns the m_itineraryPC
     *
     * @return the m_itineraryPC
     **/
    public PurchaseConditionInputElement getItineraryPC()
    {
        return m_itineraryPC;
    }

    /**
     * Returns the m_recoGroupBackendId
     *
     * @return the m_recoGroupBackendId
     **/
    public String getRecommendationGroupBackendId()
    {
        return m_recoGroupBackendId;
    }

    /**
     * Returns the m_recoGroupInternalId
     *
     * @return the m_recoGroupInternalId
     **/
    public Integer getRecommendationGroupInternalId()
    {
        return m_recoGroupInternalId;
    }

    /**
     * Returns the m_transactionId
     *
     * @return the m_transactionId
     **/
    public String getTransactionId()
    {
        return m_transactionId;
    }

    /**
     * Returns the getVersion
     * 
     * @return m_version
     **/
    public String getVersion()
    {
        return m_version;
    }

    /**
     * Returns the getEchoToken
     * 
     * @return m_echoToken
     **/
    public String getEchoToken()
    {
        return m_echoToken;
    }

    /**
     * Returns the getTimeStamp
     * 
     * @return m_timeStamp
     **/
    public Date getTimeStamp()
    {
        return m_timeStamp;
    }
}
