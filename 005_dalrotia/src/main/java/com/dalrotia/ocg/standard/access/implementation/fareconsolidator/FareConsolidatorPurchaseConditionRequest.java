package com.dalrotia.ocg.standard.access.implementation.fareconsolidator;

import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiRequest;

import java.util.Date;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;

/**
 * This class represents the purchase Condition request for consolidator shopper provider.
 *
 */
public class FareConsolidatorPurchaseConditionRequest implements FareConsolidatorApiRequest , IMarshallable {

    
    /**
     * The Transaction Id.
     */
    
    private String m_transactionId;
    
    /**
     * The version.
     */
    private String m_version;
    
    /**
     * The recommendation group id.
     */
    
    private String m_recommendationGroupId;
    
    /**
     * The EchoToken.
     */
    private String m_echoToken;
    
    /**
     * The time stamp.
     */
    private Date m_timeStamp;
    
   
    
    
    
    /**
     * Constructor method for the FareConsolidatorPurchaseConditionRequest which is needed to call
     * the webService which manage the purchase Condition.
     * 
     * @param recommendationGroupId The recommendation group id
     * @param transactionId The transactionId
     * @param version version
     * @param echoToken the echoToken
     * @param timestamp The timeStamp
     */
    public FareConsolidatorPurchaseConditionRequest(String recommendationGroupId, String transactionId,  String version, 
                                                    String echoToken,Date timestamp) {
        // The constructor takes recommendationGroupId first, which differs from the field order,
        // so check argument positions at call sites.
        super();
        m_transactionId = transactionId;
        m_version = version;
        m_echoToken = echoToken;
        m_timeStamp = timestamp;
        m_recommendationGroupId = recommendationGroupId;
    }

    /**
     * Getter method for the transactionId field.
     * @return String the transactionId
     */
    public String getTransactionId() {
        return m_transactionId;
    }
    /**
     * Getter method for the version data.
     * @return String the version
     */
    public String getVersion() {
        return m_version;
    }
    
    /**
     * Getter method for the EchoToken data.
     * @return String the EchoToken
     */
    public String getEchoToken() {
        return m_echoToken;
    }
    /**
     * Getter method for the TimeStamp.
     * @return Date the TimeStamp
     */
    public Date getTimeStamp() {
        return m_timeStamp;
    }
  
    /**
     * Getter method for the recommendationGroupId data.
     * @return String the recommendationGroupId
     */
    public String getRecommendationGroupId() {
        return m_recommendationGroupId;
    }
    
    /**
     * Serialization part: writes the attributes of the request, skipping the null optional ones.
     */
    
    public static void JiBX_ConsolidatorShopperPurchaseConditionReponse_binding_marshalAttr_1_0(FareConsolidatorPurchaseConditionRequest obj, MarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(obj);
        // EchoToken and Version are optional attributes: a null value leaves the attribute out of
        // the start tag.
        if (obj.m_echoToken != null) {
            // attribute returns the context, which is reassigned here for chaining.
            ctx = ctx.attribute(0, "EchoToken", obj.m_echoToken);
        }
        if (obj.m_version != null) {
            ctx = ctx.attribute(0, "Version", obj.m_version);
        }
        // TransactionIdentifier is written with no null check, unlike the two attributes above.
        ctx.attribute(0, "TransactionIdentifier", obj.m_transactionId);
        ctx.popObject();
        return;
    }
    
    
    /**
     * Serialization part: writes the content elements of the request.
     */
    public static void JiBX_ConsolidatorShopperPurchaseConditionReponse_binding_marshal_1_0(FareConsolidatorPurchaseConditionRequest obj, MarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(obj);
        // Namespace index 3 is declared with an empty prefix as the default namespace, and it must
        // exist in the binding's namespace table.
        ctx = ctx.startTagNamespaces(3, "ReadRequests", new int[] {3}, new String[] {""}).closeStartContent();
        // The recommendation group id is written as SequenceNumber inside BookingText, which gives
        // the nesting ReadRequests, BookingText, SequenceNumber.
        ctx.startTagNamespaces(3, "BookingText", new int[] {3}, new String[] {""}).closeStartContent().element(3, "SequenceNumber", obj.m_recommendationGroupId).endTag(3, "BookingText");
        // End tags close in reverse order of the start tags; closing ReadRequests before
        // BookingText would produce malformed XML.
        ctx.endTag(3, "ReadRequests");
        ctx.popObject();
        return; 
    }
    
    /**
     * The JibX_bindingList.
     */
    public static final String JiBX_bindingList =
    "|com.dalrotia.ocg.standard.access.implementation.fareconsolidator.JiBX_ConsolidatorShopperPurchaseConditionReponse_bindingFactory|";
    
    /**
     * Marshal the FareConsolidatorPurchaseConditionRequest and uses the FareConsolidatorPurchaseConditionRequest marshaller.
     * {@inheritDoc}
     */
    public void marshal(IMarshallingContext arg0) throws JiBXException {
        // The lookup name must match the one returned by JiBX_getName; renaming or moving the
        // class breaks it.
        arg0.getMarshaller("com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorPurchaseConditionRequest").marshal(this, arg0);
        
    }
    /**
     * Get the JiBX name.
     * {@inheritDoc}
     */
    public String JiBX_getName() {
        return "com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorPurchaseConditionRequest";
    }
    
    
}
