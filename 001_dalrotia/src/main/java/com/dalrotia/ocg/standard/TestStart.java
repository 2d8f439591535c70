/*
 * Checks the EJB deployment in two ways. In process, through the context that
 * EmbeddedContainer.boot returns once for the class, every listed JNDI name must resolve to a home
 * whose no-argument create returns an object. Out of process, Start is launched in a child JVM on
 * the main class path, a remote OpenEJB context is polled until the Converter home appears, and
 * one currency conversion runs through that home with EmbeddedContainer.site(). The shared context
 * is opened in boot before any test and closed in close after all of them, so a test must not
 * close it itself. Once the child process has started, the finally block destroys it and waits for
 * it before the second test returns.
 */
package com.dalrotia.ocg.standard;

import java.io.File;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.standard.business.converter.ConverterHome;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Boots the EJB container as the start does, with the beans that META-INF/ejb-jar.xml declares,
 * and reaches them by the names their callers look up; then runs the start itself, in another JVM,
 * and calls a job through a remote home with the program's own site.
 */
public class TestStart {

    /**
     * Shared by every test of the class. It is null until boot runs, so it must not be used from a
     * static initializer.
     */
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
    public void everyDeployedBeanIsCreatedFromTheHomesItsCallersLookUp() throws Exception {
        // Global names, short names and local home names are listed side by side, because callers
        // look up the same beans under each of them. A name missing from the deployment makes
        // lookup throw a NamingException, which fails the test at that name.
        String[] names = { "com.dalrotia.ocg.standard.business.services.Services", "FareRules", "SecurityService",
            "com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ejb.FakeProviderConnector",
            "Advertisement", "ProfileService", "OfficeProfile",
            "com.dalrotia.ocg.standard.business.air.itinerary.AirItinerary",
            "com.dalrotia.ocg.standard.business.modifyitinerary.ejb.ModifyItinerary",
            "business.modifyitinerary.ejb.ModifyItinerary", "com.dalrotia.ocg.standard.business.converter.Converter",
            "business.converter.Converter", "com.dalrotia.ocg.standard.business.timetable.TimeTable",
            "AirFareDisplay", "AirItineraryInformativeQuotation",
            "com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability", "AirAvailability",
            "business.air.availability.bean.AirAvailability", "business.availthenfare.AvailThenFare",
            "business.familypricer.FamilyPricer", "com.dalrotia.ocg.standard.business.fare.Fare",
            "business.fare.Fare", "com.dalrotia.ocg.standard.business.fareconsolidator.ejb.FareConsolidator",
            "FareShopper", "com.dalrotia.ocg.standard.business.flexpricer.ejb.FlexPricer",
            "com.dalrotia.ocg.standard.business.flightinfo.FlightInfo", "ejb/MasterPricer", "MasterPricer",
            "business.riogrande.ejb.RgCache", "business.travelshopper.availability.fare.bean.TravelShopper",
            "com.dalrotia.ocg.standard.business.travelshopper.ejb.TravelShopper", "TravelShopper",
            "com.dalrotia.ocg.standard.business.air.segment.SegmentStandaloneAvailability", "MultiSearch", "Booking",
            "Pricing", "PurchaseCondition", "Currency",
            "com.dalrotia.ocg.standard.business.modifyitinerary.ejb.ModifyItineraryLocal",
            "com.dalrotia.ocg.standard.business.converter.ConverterLocal", "business.familypricer.FamilyPricerLocal",
            "FamilyPricer", "ejb/MasterPricerLocal", "TravelShopper_Local" };
        for (String name : names) {
            Object home = s_context.lookup(name);
            // create is found by reflection, so homes of any interface go through the same loop. A
            // bound object without a public no-argument create makes getMethod throw
            // NoSuchMethodException. The name is the assertion message, so a null result shows
            // which binding failed.
            Assert.assertNotNull(name, home.getClass().getMethod("create").invoke(home));
        }
    }

    @Test
    public void aJobRunsFromTheStartInAnotherJvmWithTheSiteOfTheMainCode() throws Exception {
        // The start on the main code's class path alone: a site kept in the test resources is not there.
        StringBuilder classPath = new StringBuilder();
        // Under Surefire the test class path is read from surefire.test.class.path; elsewhere it
        // falls back to java.class.path.
        for (String entry : System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"))
            .split(File.pathSeparator)) {
            if (!entry.contains("test-classes")) {
                // A separator goes only between entries: with kept entries a and b the result is
                // a, separator, b, and nothing comes before the first entry.
                classPath.append(classPath.length() == 0 ? "" : File.pathSeparator).append(entry);
            }
        }
        // The child uses the java launcher of the running JVM. Its standard error is merged into
        // standard output, and both go to target/start.log, relative to the working directory, for
        // reading when the start fails.
        Process start = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
            classPath.toString(), Start.class.getName()).redirectErrorStream(true)
            .redirectOutput(new File("target/start.log")).start();
        try {
            Properties properties = new Properties();
            properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.client.RemoteInitialContextFactory");
            properties.put(Context.PROVIDER_URL, "ejbd://127.0.0.1:4201");
            ConverterHome home = null;
            // Retries the lookup until the start has bound the Converter; i counts the failed
            // attempts.
            for (int i = 0; home == null; i++) {
                try {
                    home = EmbeddedContainer.home(new InitialContext(properties),
                        "com.dalrotia.ocg.standard.business.converter.Converter", ConverterHome.class);
                } catch (NamingException e) {
                    // With one 500 ms sleep per failure, the limit of 120 gives about a minute:
                    // the failure with i equal to 120 ends the test. A child that has already
                    // exited ends the test at once instead of waiting out the minute.
                    Assert.assertTrue("the start is up within a minute", i < 120 && start.isAlive());
                    Thread.sleep(500);
                }
            }
            DataMap request = EmbeddedContainer.map("CURRENCY_FROM", "EUR");
            request.put("CURRENCY_TO", "GBP");
            request.put("PRICE", "50");
            // The request converts a price of 50 from EUR to GBP. The reply's LIST_PRICE list is
            // read at index 1, and that entry's CURRENCY map must carry the name of the target
            // currency.
            DataMap price = home.create().processCurrencyConversion(request, EmbeddedContainer.site())
                .getAsDataList("LIST_PRICE").getDataMapAt(1);
            Assert.assertEquals("Pound Sterling", price.getDataMap("CURRENCY").getString("NAME"));
        } finally {
            // destroy asks the child to stop and waitFor blocks until it has exited, so the child
            // does not outlive the test whether the assertions passed or not.
            start.destroy();
            start.waitFor();
        }
    }
}
