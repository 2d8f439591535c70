/*
 * Integration test for the remote Fare bean. Before each test, setUp looks up the Fare home in
 * JNDI and creates a bean. setUpFare builds a request map with site, language, trip type and a
 * single traveller who has an infant. testFare sends that request, asserts that a reply exists and
 * writes the reply as HTML to a file.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.HTMLVisitor;

import java.io.FileWriter;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class TestClient extends TestCase {
        
    Fare process;
    DataMap notesRequest;
    DataMap fareRequest;
    DataMap fareRoundTripRequest;
        
    public TestClient(String name) {
        super(name);

    }

    @Override
    protected void setUp() throws Exception {
        // Get initial context
        Context ctx = com.dalrotia.ocg.util.naming.Context.getInitialContext();       
        Object ref=ctx.lookup("com.dalrotia.ocg.standard.business.fare.Fare");
        final FareHome home = (FareHome)PortableRemoteObject.narrow(ref, FareHome.class);
        process=(Fare)PortableRemoteObject.narrow(home.create(), Fare.class);
    }
        
    protected void setUpFare() {
        // Simple fare
        fareRequest = new DataMap();
        fareRequest.put("SITE", "MAX");
        fareRequest.put("LANGUAGE", "GB");
        fareRequest.put("TRIP_TYPE", "1");
        DataList listTraveller = new DataList();
        DataMap theTraveller1 = new DataMap();
        DataMap theTravellerType1 = new DataMap();
        theTravellerType1.put("CODE", "ADT");
        // The traveller type is nested as a map holding a CODE entry, not stored as a plain
        // string.
        theTraveller1.put("TRAVELLER_TYPE", theTravellerType1);
        theTraveller1.put("HAS_INFANT", Boolean.TRUE);
        listTraveller.add(theTraveller1);
        fareRequest.put("LIST_TRAVELLER", listTraveller);
    }

    public void testFare() throws Exception {
        setUpFare();
        DataMap reply = process.processFare(fareRequest, null);
        assertNotNull(reply);
        // HTMLVisitor renders the whole reply map as HTML text so the result can be inspected by
        // hand.
        HTMLVisitor htmlVisitor = new HTMLVisitor();
        // The dump goes to a fixed absolute Windows path, so that directory must exist on the
        // machine running the test or the FileWriter throws and the test fails.
        FileWriter fileDump = new FileWriter("d:\\Traces\\Java\\JavaDump.html");
        fileDump.write(htmlVisitor.getHTMLCode(reply));
        fileDump.close();
    }

    public static void main(java.lang.String[] args) {
        TestRunner.run(TestClient.class);
    }
}
