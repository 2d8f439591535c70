package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.jcp.business.farefamilydescription.IServiceInfo;
import com.dalrotia.jcp.framework.lean.converters.Bean2DataMap;
import com.dalrotia.jcp.framework.service.conversion.BeanToDataMap;
import com.dalrotia.ocg.standard.business.fare.todictionary.PnrTicketsFaringDataMapBuilder;
import com.dalrotia.ocg.standard.business.fare.todictionary.PnrTicketsFaringWithFareClassDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.ServiceInfo;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.XmlVisitor;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * Test {@link TripDataMapBuilder} class
 * 
 */
public class TestTripDataMapBuilder
{
    private DataMapBuilderContext m_dmBuilderCtx;
    private Trip m_trip;

    /**
     * Empty subclass. The tests create it and call the inherited isFareClassNeeded and
     * getPnrTicketsDataMapBuilder on it.
     */
    class TripDataMapBuilderTest extends TripDataMapBuilder
    {

    }

    /**
     * Method to set up test environment before each test
     * 
     * @throws Exception if error during initialisation
     */
    @Before
    public void setUp() throws Exception
    {
        m_dmBuilderCtx = DataMapBuilderTestHelper.createDefaultDataMapBuilderContext();

        // A mock lets each case stub hasApplicableFarePrograms. Methods that are not stubbed
        // return Mockito defaults (false, null, 0).
        m_trip = Mockito.mock(Trip.class);
    }

    /**
     * Method to tear down test environment after each test
     * 
     * @throws Exception if error during tear down operations
     */
    @After
    public void tearDown() throws Exception
    {
        // setUp builds a fresh context for every test, so settings changed in one test do not
        // carry over.
        m_dmBuilderCtx = null;
    }

    /**
     * Test {@link TripDataMapBuilder#isFareClassNeeded(Trip, DataMapBuilderContext)} returns true only when fare
     * programs are activated and the trip has applicable fare programs
     * 
     * @throws Exception if error during test
     */
    @Test
    public void testIsFareClassNeeded() throws Exception
    {
        TripDataMapBuilderTest tripDataMapBuilder = new TripDataMapBuilderTest();

        // Given trip with no fare program
        Mockito.when(m_trip.hasApplicableFarePrograms()).thenReturn(false);
        Assert.assertFalse(tripDataMapBuilder.isFareClassNeeded(m_trip, m_dmBuilderCtx));

        // Given trip with valid fare programs
        m_dmBuilderCtx.settings().setFareProgramActivated(true);
        Mockito.when(m_trip.hasApplicableFarePrograms()).thenReturn(true);
        Assert.assertTrue(tripDataMapBuilder.isFareClassNeeded(m_trip, m_dmBuilderCtx));
    }

    /**
     * Test {@link TripDataMapBuilder#getPnrTicketsDataMapBuilder(Trip, DataMapBuilderContext)} returns
     * PnrTicketsFaringWithFareClassDataMapBuilder when faring by fare class is set
     * 
     * @throws Exception if error during test
     */
    @Test
    public void testGetPnrTicketsDataMapBuilder() throws Exception
    {
        TripDataMapBuilderTest tripDataMapBuilder = new TripDataMapBuilderTest();
        // With default settings the plain PnrTicketsFaringDataMapBuilder is expected. The
        // fare-class variant is expected only after setFaringByFareClass(true).
        DataMapBuilderInterface<PnrTickets> pnrTicketsDataMapBuilder = tripDataMapBuilder.getPnrTicketsDataMapBuilder(m_trip, m_dmBuilderCtx);
        Assert.assertNotNull(pnrTicketsDataMapBuilder);
        Assert.assertTrue(pnrTicketsDataMapBuilder instanceof PnrTicketsFaringDataMapBuilder);

        m_dmBuilderCtx.settings().setFaringByFareClass(true);
        pnrTicketsDataMapBuilder = tripDataMapBuilder.getPnrTicketsDataMapBuilder(m_trip, m_dmBuilderCtx);
        Assert.assertNotNull(pnrTicketsDataMapBuilder);
        Assert.assertTrue(pnrTicketsDataMapBuilder instanceof PnrTicketsFaringWithFareClassDataMapBuilder);
    }

    @Test
    public void testBuildServiceInfoDataMap()
    {
        ServiceInfo serviceInfo = new ServiceInfo();
        CodeDescriptor codeDescriptor = new CodeDescriptor("AF", "Air France");
        serviceInfo.setAirlineName(codeDescriptor);
        serviceInfo.setDescription("The description");
        serviceInfo.setIndicator("indi");
        serviceInfo.setType("MEA1");
        serviceInfo.setSubType("MEA");
        
        // jcpNaming sets the naming rules, and IServiceInfo is the type the bean is converted
        // against. The test passes as long as conversion and XML rendering do not throw. The XML
        // goes to standard output.
        Bean2DataMap converter = new Bean2DataMap();
        // Configure the converter. configure() method of the converter gives you a BeanToDataMapConfiguration with which you can tweak the conversion to match your needs
        BeanToDataMap.BeanToDataMapConfiguration configuration = converter.configure();
        configuration.jcpNaming();
        DataMap serviceDataMap = converter.convert(serviceInfo, IServiceInfo.class);
        System.out.println(new XmlVisitor().convertObjectToXml(serviceDataMap, true));
        
    }

}
