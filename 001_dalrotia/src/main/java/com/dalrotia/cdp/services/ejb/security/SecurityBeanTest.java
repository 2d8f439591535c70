/*
 * Boots an embedded EJB container once for the class, looks up the security home by its JNDI name,
 * and asks a bean it creates for the details of two attributes of one office. The context lives in
 * a static field shared by the class setup, the test and the class teardown, so it is opened
 * before the first test and closed after the last.
 */
package com.dalrotia.cdp.services.ejb.security;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.security.Attribute;
import com.dalrotia.cdp.domain.security.AttributeDetails;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * The local security values of the attributes asked, for the office of the context.
 */
public class SecurityBeanTest {

    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception {
        s_context.close();
    }

    @Test
    public void attributeDetailsComeBackForTheAskedAttributesOfTheOffice() throws Exception {
        // narrow, not a plain cast, is the portable way to turn a remote lookup result into its
        // home type.
        SecurityHome home = (SecurityHome) PortableRemoteObject.narrow(s_context.lookup("SecurityService"), SecurityHome.class);
        CSConnectorContext context = new CSConnectorContext();
        context.setOfficeId("LON1A0100");
        AttributeDetails asked = new AttributeDetails();
        // getItem with true gives an item at an index the new request does not yet have, so the
        // request ends with ATK then CCD.
        asked.getAttributes().getItem(0, true).setAttributeName("ATK");
        asked.getAttributes().getItem(1, true).setAttributeName("CCD");
        AttributeDetails result = home.create().getAttributeDetails(context, asked);
        Assert.assertEquals(2, result.getAttributes().getSize());
        Attribute first = result.getAttributes().getItem(0);
        Assert.assertEquals("ATK", first.getAttributeName());
        Assert.assertEquals("T", first.getAttributeSection());
        Assert.assertEquals("N", result.getAttributes().getItem(1).getAttributeValue());
    }
}
