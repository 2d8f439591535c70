package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.mockito.runners.MockitoJUnitRunner;
import org.powermock.core.classloader.annotations.PrepareForTest;

/**
 * The Test unit for {@link TicketlessAccessOptionHandler}
 */

@RunWith(MockitoJUnitRunner.class)
@PrepareForTest({ TicketlessAccessOptionHandler.class, SiteContext.class })
public class TestTicketlessAccessOptionHandler extends ExtendedTestCase {
    /** the evaluated class */
    protected TicketlessAccessOptionHandler m_tlaOptionHandler;
    /** Common fare command */
    protected FareCommandsAndOptionsByInput m_fareCommandsCommon;
    /** Mock site context */
    protected SiteContext m_siteContext;

    /**
     * Test the generation of the crypticFareCommand when the command selected is FXX
     * 
     * @exception Exception
     */
    @Test
    public void testGetCrypticFaringCommandAndOptionsFxx() throws Exception {
        initParameters();
        // initParameters already stubbed these values, so this second call changes nothing.
        mockValues();
        // creating a test GL
        m_fareCommandsCommon.m_commandsAndOptionsGL = new FareCommandsGlobalListImpl(m_siteContext);
        // Index 0 selects the entry stubbed as "FXX" under key "0".
        m_fareCommandsCommon.setFareCommand(0);
        // Only FXX is expected to produce a command for TLA.
        assertEquals("FXX", m_tlaOptionHandler.getCrypticFaringCommandAndOptions());
    }

    /**
     * Test the generation of the crypticFareCommand when the command selected is FXA
     * 
     * @exception Exception
     */
    @Test
    public void testGetCrypticFaringCommandAndOptionsFxa() throws Exception {
        initParameters();
        // creating a test GL
        m_fareCommandsCommon.m_commandsAndOptionsGL = new FareCommandsGlobalListImpl(m_siteContext);
        // Index 1 is the entry stubbed as "FXA", which TLA must reject.
        m_fareCommandsCommon.setFareCommand(1);

        // The flag flips only in the catch, so the final assert passes only when the exception was
        // thrown; another exception type ends the test as an error.
        boolean success = true;
        try {
            m_tlaOptionHandler.getCrypticFaringCommandAndOptions();
        } catch (UnsupportedOperationException e) {
            success = false;
            // The message names the index 1, not the command name.
            assertEquals("The requested command 1 is not supported for TLA", e.getMessage());
        }
        assertEquals(false, success);
    }

    /**
     * Initalization of Mocks
     * 
     * @throws Exception
     */
    private void initParameters() throws Exception {
        m_fareCommandsCommon = new FareCommandsAndOptionsByInput();
        // The tests set the command on this same object after the handler is built, so the
        // expectations assume the handler reads it at call time.
        m_tlaOptionHandler = new TicketlessAccessOptionHandler(m_fareCommandsCommon, true);
        m_siteContext = Mockito.mock(SiteContext.class);
        mockValues();
    }

    /**
     * Mock of the value associated with the site context
     * 
     * @throws KeyNotFoundException
     * @throws RemoteException
     */
    private void mockValues() throws KeyNotFoundException, RemoteException {
        // Keys are strings "0" to "2" matching the integer index given to setFareCommand.
        Mockito.when(m_siteContext.getStringFromList("NO_SL_FARE_COMMAND_NAME", "0")).thenReturn("FXX");
        Mockito.when(m_siteContext.getStringFromList("NO_SL_FARE_COMMAND_NAME", "1")).thenReturn("FXA");
        Mockito.when(m_siteContext.getStringFromList("NO_SL_FARE_COMMAND_NAME", "2")).thenReturn("FXP");
    }

}
