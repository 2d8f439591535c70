package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.mockito.runners.MockitoJUnitRunner;
import org.powermock.core.classloader.annotations.PrepareForTest;

/**
 * The unit test class of {@link TicketlessAccessItineraryPricingRequester}
 */
@RunWith(MockitoJUnitRunner.class)
@PrepareForTest({ TicketlessAccessOptionHandler.class, SiteContext.class })
public class TestTicketlessAccessItineraryPricingRequester extends ExtendedTestCase {

    /** the tested requester */
    protected TicketlessAccessItineraryPricingRequester m_tlaPricingRequest;
    /** the common fare commands */
    protected FareCommandsAndOptionsByInput m_fareCommandsCommon;
    /** the fare options */
    protected FareOptions m_fareOptions;
    /** the site context mock */
    protected SiteContext m_siteContext;

    /**
     * Test the command fare command generation when the fare commands options are allowed
     * 
     * @exception Exception
     */

    @Test
    public void testDetermineCrypticFareCommandWithOptionAllowed() throws Exception {
        // Initialisation
        initParameters(false);
        // call methode to test
        m_tlaPricingRequest.determineCrypticFareCommandWithOptions();
        // check methods called
        Mockito.verify(m_fareCommandsCommon, Mockito.times(1)).isTlaPricingWithOption();
        // checks parameters and nor the last part of the methode has been done
        Mockito.verify(m_fareOptions, Mockito.times(0)).isPriceByInput();
        // With isTlaPricingWithOption false, the requester must return before reading any fare
        // option, so each read count stays at zero.
        Mockito.verify(m_fareOptions, Mockito.times(0)).getPointOfSale();
        Mockito.verify(m_fareOptions, Mockito.times(0)).getPointOfTicketing();
    }

    /**
     * Test the command fare command generation when the fare commands options are not allowed
     * 
     * @exception Exception
     */

    @Test
    public void testDetermineCrypticFareCommandWithOptionNotAllowed() throws Exception {
        // Initialisation
        initParameters(true);
        // call methode to test
        m_tlaPricingRequest.determineCrypticFareCommandWithOptions();
        // check methods called
        Mockito.verify(m_fareCommandsCommon, Mockito.times(1)).isTlaPricingWithOption();
        // checks parameters and nor the last part of the methode has been done
        Mockito.verify(m_fareOptions, Mockito.times(1)).isPriceByInput();
        // With isTlaPricingWithOption true, each fare option is read exactly once; a second read
        // would fail these checks.
        Mockito.verify(m_fareOptions, Mockito.times(1)).getPointOfSale();
        Mockito.verify(m_fareOptions, Mockito.times(1)).getPointOfTicketing();
    }

    /**
     * Initialization of Mocks
     * 
     * @param isTlaPricingWithOption
     * @throws KeyNotFoundException
     * @throws RemoteException
     */
    private void initParameters(boolean isTlaPricingWithOption) throws KeyNotFoundException, RemoteException {
        // fareCommand
        m_fareCommandsCommon = Mockito.mock(FareCommandsAndOptionsByInput.class);
        // fare Options
        m_fareOptions = Mockito.mock(FareOptions.class);
        // initialise mock values
        initMokeValues(isTlaPricingWithOption);
        // initialisation of the requester with mock parameters
        m_tlaPricingRequest = new TicketlessAccessItineraryPricingRequester();
        // The second argument is null, so the tested method must not use it on either path.
        m_tlaPricingRequest.fill(m_fareCommandsCommon, null);
    }

    /**
     * Initialization for the mock properties
     * 
     * @param isTlaPricingWithOption
     */
    private void initMokeValues(boolean isTlaPricingWithOption) {
        // Stubbing needs both mocks created first by initParameters; calling this on a null field
        // would throw a NullPointerException.
        Mockito.when(m_fareCommandsCommon.getCrypticFareCommandWithOptions()).thenReturn("FXX");
        Mockito.when(m_fareCommandsCommon.isTlaPricingWithOption()).thenReturn(isTlaPricingWithOption);
        Mockito.when(m_fareCommandsCommon.getFareOptions()).thenReturn(m_fareOptions);
        // Remaining passenger discount is null, so the tested method must cope with it being
        // absent.
        Mockito.when(m_fareCommandsCommon.getRemainingPaxDiscount()).thenReturn(null);
        Mockito.when(m_fareOptions.isPriceByInput()).thenReturn(true);
        // Point of sale and point of ticketing are both "NCE", so these tests cannot tell the two
        // values apart.
        Mockito.when(m_fareOptions.getPointOfSale()).thenReturn("NCE");
        Mockito.when(m_fareOptions.getPointOfTicketing()).thenReturn("NCE");
    }
}
