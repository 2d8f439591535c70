/*
 * Calls the remote Converter bean once to convert a USD price to FRF and checks only that a reply
 * map is returned. The lookup, narrowing and request building all happen inside the single test
 * method. suite() wraps that method so that main can run it with the text runner.
 */
package com.dalrotia.ocg.standard.business.converter;

import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestCurrencyConversion extends TestCase {
    public TestCurrencyConversion(String name)  {
        super(name);
    }

    public void testDoConversion() throws Exception
    {
            // Get initial context
            Context ctx = com.dalrotia.ocg.util.naming.Context.getInitialContext();
            Object ref = ctx.lookup("com.dalrotia.ocg.standard.business.converter.Converter");
            ConverterHome home = ( ConverterHome )  PortableRemoteObject.narrow(ref,ConverterHome.class);
            Converter process = ( Converter ) PortableRemoteObject.narrow(home.create(), Converter.class);
            DataMap input = new DataMap();
            // The price is boxed as a Float parsed from a decimal string, next to the two currency
            // code entries.
            input.put("PRICE",new Float("1877.14"));
            input.put("CURRENCY_TO","FRF");
            input.put("CURRENCY_FROM","USD");        
            DataMap reply = process.processCurrencyConversion(input, null);
            assertNotNull(reply);  
    } 

    public static Test suite()  {
        TestSuite suite = new TestSuite();
        // The test is registered by method name, so renaming testDoConversion means changing this
        // string too.
        suite.addTest(new TestCurrencyConversion("testDoConversion"));
        return suite ;
    }

    public static void main(java.lang.String[] args) {

        TestRunner.run(suite());
    }
}
