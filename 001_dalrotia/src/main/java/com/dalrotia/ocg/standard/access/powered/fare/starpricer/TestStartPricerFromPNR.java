package com.dalrotia.ocg.standard.access.powered.fare.starpricer;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.CrypticCommandSender;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Test Star Pricer calls on a PNR context
 */
public class TestStartPricerFromPNR extends StarPricerCommon {
	
	/** Logger of the system */
	private final static Logger s_logger = LoggerFactory.getLogger( TestStartPricerFromPNR.class );
	
	/** Cryptic command sender that is used to send cryptic entries to the reservation system */
	private CrypticCommandSender m_crypticCommandSender;
	
	/**
	 * Constructor
	 */
	public TestStartPricerFromPNR() throws Exception {
		// This backend identifier differs from the one the other Star Pricer tests use.
		super("APIv2_OCG_PDT", "MUCWW28AA");
	}
	
	/** {@inheritDoc} */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// The sender uses m_verbHandler, so the PNR built by cryptic entries is the context the
		// pricing verb is sent against.
		m_crypticCommandSender = new CrypticCommandSender(m_verbHandler);
	}
	
	/** {@inheritDoc} */
	@Override
	protected void tearDown() throws Exception {
		// Empty PNR
		m_crypticCommandSender.sendCryptic("IG");
		// This runs before the base class's own cleanup.
		super.tearDown();
	}
	
	/** Do what is necessary to have a little PNR ready to be treated
	 * @throws CommandException 
	 */
	private void createPNR() throws CommandException {
		
		m_crypticCommandSender.sendCryptic("TY");

		m_crypticCommandSender.sendCryptic("NM1 TEST/TITI");

		m_crypticCommandSender.sendCryptic("AN 10JUN NCEPAR/AAF");
		
		m_crypticCommandSender.sendCryptic("SS1Y1/HK");
	}
	
	/**
	 * Simple test when current PNR consists of one simple flight segment NCE PAR
	 * @throws Exception 
	 */
	public void testSimple () throws Exception {
	
		// The PNR must exist before the verb is sent. The createPNR entries run in the order
		// written.
		createPNR();
		
		DataMap result = sendVerbFromFile ("PoweredMasterPricerExpertVerb_FromPRN_OneWay_1ADT.xml");
		
		assertTrue(result.getStringByXPath("/PoweredLowestFareMPE_SearchReply/errorMessage/errorMessageDetail/description"), !isError(result));
	}

}
