package com.dalrotia.ocg.standard.access.implementation.fareconsolidator;

import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiRequest;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;

/**
 * This class represents a OTA specific Login Request,
 * used to assert and create a session on the OTA Server.
 *
 */
public class FareConsolidatorLoginRequest implements FareConsolidatorApiRequest , IMarshallable {
    /**
     * The Target system ID.
     */

    private String m_targetSystem;

    /**
     * The OTA User ID to use for the session creation.
     */

    private String m_user;

    /**
     * The Password to use for the session creation.
     */
    private String m_password; 
    
    /**
     * the login request version.
     */
    private String m_version = "1.0";
    
    /**
     * Constructor method for the FareConsolidatorLoginRequest.
     * @param targetSystem the target system
     * @param user the user
     * @param password the password
     */
    public FareConsolidatorLoginRequest(String targetSystem, String user, String password) {
        super();
        m_targetSystem = targetSystem;
        m_user = user;
        m_password = password;
    }

    /**
     * Getter method for the password data.
     * @return String the password
     */
    public String getPassword() {
        return m_password;
    }
    /**
     * Getter method for the targetSystem data.
     * @return String the targetSystem
     */
    public String getTargetSystem() {
        return m_targetSystem;
    }
    /**
     * Getter method for user data.
     * @return String the user
     */
    public String getUser() {
        return m_user;
    }

    /**
     * Serialization part: writes the attributes of the login request.
     */
    public static void JiBX_ConsolidatorShopperLoginRequest_binding_marshalAttr_1_0(FareConsolidatorLoginRequest obj, MarshallingContext ctx) throws JiBXException {
        
        // Push before writing and pop after, so the marshalling context's object stack stays
        // balanced for the enclosing element.
        ctx.pushObject(obj);
        // Must run while the start tag is still open, between startTagAttributes and
        // closeStartContent. Version always comes from the field default, 1.0, since no
        // constructor argument or setter changes it.
        ctx.attribute(0, "Version", obj.m_version);
        ctx.popObject();
        return; 
    }
    
    /**
     * Serialization part: writes the content elements of the login request.
     */
    public static void JiBX_ConsolidatorShopperLoginRequest_binding_marshal_1_0( FareConsolidatorLoginRequest obj,  MarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(obj);
        // Elements are written in this fixed order, ApplicationName, UserID, then Password; the
        // target system goes under ApplicationName. Reordering these lines changes the XML sent.
        ctx.element(0, "ApplicationName", obj.m_targetSystem);
        ctx.element(0, "UserID", obj.m_user);
        ctx.element(0, "Password", obj.m_password);
        ctx.popObject();
        return;
        
    }
    
    /**
     * The JibX_bindingList.
     */
    public static final String JiBX_bindingList =
    "|com.dalrotia.ocg.standard.access.implementation.fareconsolidator.JiBX_ConsolidatorShopperLoginRequest_bindingFactory|";
    
    /**
     * Marshal the FareConsolidatorLoginRequest and uses the FareConsolidatorLoginRequest marshaller.
     * {@inheritDoc}
     */
    public void marshal(IMarshallingContext arg0) throws JiBXException {
        // The marshaller is looked up by this class's full name, which must match the name
        // returned by JiBX_getName; renaming or moving the class breaks the lookup.
        arg0.getMarshaller("com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorLoginRequest").marshal(this, arg0);
        
    }
    /**
     * {@inheritDoc}
     */
    public String JiBX_getName() {
        return "com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorLoginRequest";
    }
    
}
