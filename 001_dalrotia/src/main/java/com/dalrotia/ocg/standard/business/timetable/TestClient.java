/*
 * Remote client test of the TimeTable service. suite() looks up the home under the TimeTable class
 * name through the project naming context, creates the remote bean, and stores it and the
 * SiteContext for key DB1/GB in static fields. testAvailability then sends four requests built as
 * DataMaps through processAvailability and checks each reply for a message list or a timetable
 * list. The facade and the context are set only in suite(), so running the test case without it
 * leaves both static fields null.
 */
package com.dalrotia.ocg.standard.business.timetable;

import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * TestClient : client test of the TimeTable availability service
 */

public class TestClient extends TestCase {
    
    //Facade Objets
    static TimeTable m_timetable;
    
    /**
     * Stays null until suite() resolves it, and is passed unchanged into every processAvailability
     * call.
     */
    protected static SiteContext m_context = null;
    /**
     * Routes every case through the one remote processTimeTable call with the shared site context.
     */
    protected DataMap processAvailability(DataMap request, SiteContext ctx) throws Exception{
        return m_timetable.processTimeTable(request,ctx);
    }
    
    public TestClient(String name) throws Exception{
        super(name);
    }
    
    /**
     * getInitialContext : get wls initial context
     * @return Context
     */
    public static Context getInitialContext()
        throws Exception {
            // Builds a JNDI environment with a fixed factory class and provider address and
            // returns a context from it.
            Hashtable h = new Hashtable();
            h.put(
                Context.INITIAL_CONTEXT_FACTORY,
                "weblogic.jndi.WLInitialContextFactory");
            h.put(Context.PROVIDER_URL, "t3://localhost:7001");
            return new InitialContext(h);
        }
    
    protected void setUp() throws Exception{
    }
    
    public void testAvailability() throws Exception{
        
        DataMap request = new DataMap();
        DataMap reply   = new DataMap();
        
        //Build dates
        Calendar c = Calendar.getInstance();
        // bdate is 60 days ahead and edate 67 days ahead, giving a one-week round trip in the
        // future.
        c.add(Calendar.DAY_OF_YEAR, +60);
        Date bdate = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, +7);
        Date edate = c.getTime();
        
        //-------------------------------------------
        //-------------------------------------------
        DataList answer = new DataList();
        //-- Test one case: Multiple choice location        
        request.put("B_LOCATION","paris");
        // The origin is a free-text city rather than a code, and the reply is required to carry
        // LIST_MSG, but only non-null is asserted.
        request.put("E_LOCATION","NCE");
        request.put("B_DATE"    ,bdate);
        request.put("SITE"      ,"DB1");
        request.put("TRIP_TYPE" ,"O");
        
        reply = processAvailability(request,m_context);
        System.out.println("\nTimeTable ---> processAvailability(1): "
                        +"Multiple choice location"
                        +"\nrequest: "+request
                        +"\nreply: "+reply
                        +"\n"
                        );
        assertNotNull(reply);
        assertNotNull(reply.getAsDataList("LIST_MSG"));
                
        //-------------------------------------------
        //-------------------------------------------
        //-- Test two case: Simple search [LIST_TIME_TABLE is present]
        //-- unless the host reports a problem (message 9102)
        request.put("B_LOCATION","ORY");
        // The same request map is reused, so B_DATE and SITE carry over from case one while
        // origin, E_DATE, trip type and ARRANGE_BY are set for a round trip.
        request.put("E_LOCATION","NCE");
        request.put("E_DATE"    ,edate);
        request.put("TRIP_TYPE" ,"R");
        request.put("ARRANGE_BY","N");
        
        reply = processAvailability(request,m_context);
        System.out.println("\nTimeTable "
                        +"---> processAvailability(2): "
                        +"Simple search (round trip)"
                        +"\nrequest: "+request
                        +"\nreply: "+reply
                        +"\n"
                        );
        assertNotNull(reply);
        
        
        // Only the NUMBER of the first message is inspected; any other number means the timetable
        // list must be present.
        if (reply.isThere("LIST_MSG")) {
             Integer number = reply.getDataList("LIST_MSG")
                     .getDataMapAt(0).getInteger("NUMBER");
         if (number.equals(new Integer(9102)) ) { 
            System.out.println("\nTimeTable --> Host problem !");
         } else {
            assertNotNull(reply.getAsDataList("LIST_TIME_TABLE"));
         }
        } else {
            assertNotNull(reply.getAsDataList("LIST_TIME_TABLE"));
        }
        
        //-------------------------------------------
        //-------------------------------------------
        //Neccessary field missing ----------------
        try {
                    // E_LOCATION is dropped from the reused map. A RemoteException is only
                    // printed, and if none is thrown the reply is not checked.
                    request.remove("E_LOCATION");
                    reply = processAvailability(request,m_context);
                }catch (RemoteException re){
                    System.out.println("\nTimeTable "
                                +"---> processAvailability(3): "
                                +"Error field mandatory missing"
                                +"\nrequest: "+request
                                +"\nreply: "+re							
                    );
                }
        
        
        //-------------------------------------------
        //-------------------------------------------
        //Return date before departure date ----------------
        request = new DataMap();
        // A fresh map drops SITE and ARRANGE_BY, and the dates are swapped so the return precedes
        // the departure; the reply must contain LIST_MSG.
        request.put("B_LOCATION","ORY");
        request.put("E_LOCATION","NCE");
        request.put("B_DATE"    ,edate);
        request.put("E_DATE"    ,bdate);
        request.put("TRIP_TYPE" ,"R");
        
        reply = processAvailability(request,m_context);
            System.out.println("\nTimeTable "
                    +"---> processAvailability(4): "
                    +"Error bad date"
                    +"\nrequest: "+request
                    +"\nreply: "+reply
                    +"\n"
                    );
        assertNotNull(reply);
        assertNotNull(reply.getAsDataList("LIST_MSG"));
    }    
    public static Test suite(){
        try{           
            // The fully qualified TimeTable class name serves as the lookup name, and narrow casts
            // the remote stubs to the home and remote interfaces.
            Context ctx = com.dalrotia.ocg.util.naming.Context.getInitialContext();
            TimeTableHome home = (TimeTableHome)
            PortableRemoteObject.narrow(ctx.lookup(com.dalrotia.ocg.standard.business.timetable.TimeTable.class.getName()),TimeTableHome.class);
            
            m_timetable = (TimeTable)PortableRemoteObject.narrow(home.create(),TimeTable.class);
            
            // The SiteContext key DB1/GB matches the SITE value sent in the first two requests.
            SiteLangPK key = new SiteLangPK("DB1","GB");
            m_context= (SiteContext)ServiceLocator.locateService("SiteContext",key);
            
            return new TestSuite(TestClient.class);
            
        }
        catch (Exception e) {return null;}
    }
    
    /**
     * Runs the suite with the text runner, which performs the remote lookups in suite() first.
     */
    public static void main( String[] args ) throws Exception {
        TestRunner.run( suite() );
    }
    
    
 
}
