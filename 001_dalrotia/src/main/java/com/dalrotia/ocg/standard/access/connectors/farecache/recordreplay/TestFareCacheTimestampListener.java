/*
 * Builds a backend command around a fare cache write request read from a package file, then hands
 * it to a fake timestamp listener. The test fails only if processing throws an ApiException.
 */
package com.dalrotia.ocg.standard.access.connectors.farecache.recordreplay;

import com.dalrotia.ocg.standard.access.connectors.affinity.commands.AffinityFareCacheProviderBackendCommand;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.StringBackendCommand;
import com.dalrotia.ocg.util.api.adapter.xmlstring.DummyXMLStringAdapter;
import com.dalrotia.ocg.util.api.adapter.xmlstring.XMLStringAdapter;

public class TestFareCacheTimestampListener extends ExtendedTestCase {
	private static final String INPUT_FILENAME = "FareCacheWriteInput.xml";

	StringBackendCommand m_backendCommand = null;

	@Override
	protected void setUp() throws Exception {
		super.setUp();

		// setUp runs before each test, so each test gets a fresh command built from the same
		// request file.
		String request = readContentFromPackageFile(INPUT_FILENAME);
		XMLStringAdapter adapter = new DummyXMLStringAdapter(request);
		m_backendCommand = new AffinityFareCacheProviderBackendCommand(null,
				adapter);
	}

	/**
	 * Testing implementation of listener.
	 */
	public void testListener() {
		FakeFareCacheTimestampListener listener = new FakeFareCacheTimestampListener();

		try {
			// The second argument is 0. Only the absence of an ApiException is checked, not any
			// result of processing.
			listener.process(m_backendCommand, 0);
		} catch (ApiException e) {
			fail(e.getMessage());
		}

	}
}
