/*
 * Static conversions between the domain AttributeDetails and the local security request and
 * response messages. The request carries the names of the wanted attributes, and the response is
 * turned back into AttributeDetails with a name, description, section and value for each
 * attribute. The private constructor keeps the class from being instantiated.
 */
package com.dalrotia.cdp.adapters.security;

import amadeus.grammars.Security_CDP.structures.composites.MessageFunctionOrBusinessDetails;
import amadeus.grammars.Security_CDP.structures.groups.LocalSecurityEdiResponse_attributeDetailsValue;
import amadeus.grammars.Security_CDP.structures.messages.LocalSecurityEdiRequest;
import amadeus.grammars.Security_CDP.structures.messages.LocalSecurityEdiResponse;
import amadeus.grammars.Security_CDP.structures.segments.LocalSecurityAttributeDetails;
import amadeus.grammars.Security_CDP.structures.segments.LocalSecurityAttributesDetails;
import amadeus.grammars.Security_CDP.structures.segments.MessageActionDetails;

import com.dalrotia.cdp.domain.security.Attribute;
import com.dalrotia.cdp.domain.security.AttributeDetails;

import java.util.Iterator;

public class SecurityAttributesAdapter {
    private SecurityAttributesAdapter() {
	}
    
    /**
     * Message function and code-list agency written into every request's message details.
     */
    private static String LOCAL_SECURITY_DISPLAY_ASA = "V11";
    private static String AGENCY_MUTUALLY_DEFINED = "ZZZ";
    
    public static LocalSecurityEdiRequest adaptLocalSecurityEdifactRequest(AttributeDetails attributeDetails) {
        LocalSecurityEdiRequest result = new LocalSecurityEdiRequest();
        
        //Set the request type
        MessageActionDetails messageActionDetails = new MessageActionDetails();
        MessageFunctionOrBusinessDetails messageFunctionOrBusinessDetails = new MessageFunctionOrBusinessDetails();
        messageFunctionOrBusinessDetails.setMessageFunction(LOCAL_SECURITY_DISPLAY_ASA);
        messageFunctionOrBusinessDetails.setCodeListAgency(AGENCY_MUTUALLY_DEFINED);
        messageActionDetails.setMessageFunctionDetails(messageFunctionOrBusinessDetails);
        result.setMessageDetails(messageActionDetails);
        
        //Set the attribute names that need details
        AttributeDetails.Attributes dsAttributes = attributeDetails.getAttributes();
        // With no attributes, the request is returned with only its message details and no LOS
        // details.
        int numberOfAttribs = dsAttributes.getSize(true);
        if (numberOfAttribs>0) {
        	LocalSecurityAttributesDetails localSecurityAttributesDetails = new LocalSecurityAttributesDetails();
            // The array length is the size count; only non-null items are written and advance i,
            // so null items leave trailing slots null.
            String[] losAttributes = new String[numberOfAttribs];
            Iterator iter = dsAttributes.getItems();
            int i = 0;
            while (iter.hasNext()) {
            	Attribute item = (Attribute) iter.next();
                if(item!=null) {
                    losAttributes[i] = item.getAttributeName(); 
                    i++;
                }
            }
            localSecurityAttributesDetails.setLosAttribute(losAttributes);
            result.setLosDetails(localSecurityAttributesDetails);            
        }
        
        return result;
    }
    
    public static AttributeDetails adaptLocalSecurityEdifactResponse(LocalSecurityEdiResponse localSecurityEdifactResponse) {
        AttributeDetails result = new AttributeDetails();
        
        
        // Response entry i fills attribute i of the result, so the order matches the response; an
        // empty array yields an AttributeDetails with no attributes filled.
        LocalSecurityEdiResponse_attributeDetailsValue[] attribs = localSecurityEdifactResponse.getInitAttributeDetailsValue();
        for(int i=0; i<attribs.length; i++){
            LocalSecurityAttributeDetails localSecurityAttributeDetails = attribs[i].getInitAttributeDetails();
            Attribute dsAttribute = result.getAttributes().getItem(i, true);
            dsAttribute.setAttributeName(localSecurityAttributeDetails.getInitLosAttribute());
            dsAttribute.setAttributeDescription(localSecurityAttributeDetails.getInitAttributeDescription());
            dsAttribute.setAttributeSection(localSecurityAttributeDetails.getInitAttributeSection());
            // The value comes from a nested attribute-value structure, while the name, description
            // and section come from the attribute details segment.
            dsAttribute.setAttributeValue(attribs[i].getInitAttributeValue().getInitAttrValue());
        }
        return result;
    }

    
}
