/*
 * Calls Processor's createEmptyAsynchResponses through reflection with two token pairs and a null
 * second list, and expects a list of exactly two entries back.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process;

import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TestProcessor extends ExtendedTestCase {
	
	/**
	 * Created fresh in setUp before each test and cleared in tearDown, so tests share no processor
	 * state.
	 */
	private Processor m_processor;

	public TestProcessor(final String name) {
		super(name);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		m_processor = new Processor();
	}

	public void testGetTravellerListAfterSonarFix() throws Exception {
	    List<Pair> listPairInput = initializeAsynchTokens();

		Method m = m_processor.getClass().getDeclaredMethod("createEmptyAsynchResponses", List.class, List.class);
		// setAccessible lets invoke reach the method even when it is not public; without it a
		// non-public method throws IllegalAccessException.
		m.setAccessible(true);
		Object[] parameters = new Object[2];
		parameters[0] = listPairInput;
		// Even with this list null, the result must still hold two entries, one count per input
		// pair.
		parameters[1] = null;
		List<Pair> listPair = (List<Pair>) m.invoke(m_processor, parameters);
		assertNotNull(listPair);
		assertTrue(listPair.size() == 2);
	}


    private List<Pair> initializeAsynchTokens() {
        // The pairs hold plain Objects, since only the number of pairs is asserted.
        Pair p1 = new Pair(new Object(), new Object());
        Pair p2 = new Pair(new Object(), new Object());
        List<Pair> listPair = new ArrayList<Pair>();
        listPair.add(p1);
        listPair.add(p2);
        return listPair;
    }
	@Override
	public void tearDown() {
		m_processor = null;
	}

}
