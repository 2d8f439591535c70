/*
 * Runs one remote currency conversion as a JUnit 3 test. testCC creates the request map and calls
 * setUpSimpleCurrencyConversion. That method looks up the Converter home through JNDI, creates a
 * bean and fills the request with a price and two currency codes. The test then asserts only that
 * a reply map came back.
 */
package com.dalrotia.ocg.standard.business.converter;

import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class TestClient extends TestCase {
        
    DataMap notesRequest;
    DataMap CCRequest;
    Converter process;
        
    public TestClient(String name) {
        super(name);

    }
        
    protected void setUpSimpleCurrencyConversion() throws Exception{

        // Get initial context
        Context ctx = com.dalrotia.ocg.util.naming.Context.getInitialContext();
        Object ref = ctx.lookup("com.dalrotia.ocg.standard.business.converter.Converter");
        // PortableRemoteObject.narrow casts the looked-up reference to the home interface as
        // RMI-IIOP requires, and the created bean is narrowed the same way.
        ConverterHome home = ( ConverterHome )  PortableRemoteObject.narrow(ref,ConverterHome.class);
        process = ( Converter ) PortableRemoteObject.narrow(home.create(), Converter.class);
                
        // Simple currency conversion
        CCRequest.put("PRICE",new Float("20"));
        CCRequest.put("CURRENCY_TO","FRF");
        CCRequest.put("CURRENCY_FROM","USD");        
    }

    public void testCC() throws Exception {
        CCRequest=new DataMap();
        // CCRequest must be created first, because the setup method puts entries into it without
        // creating it.
        setUpSimpleCurrencyConversion();
        DataMap reply = process.processCurrencyConversion(CCRequest, null);
        assertNotNull(reply);
    }


    public static void main(java.lang.String[] args) {

        TestRunner.run(TestClient.class);
    }
}
