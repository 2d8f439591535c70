/*
 * Checks that PostProcessorRunner calls its registered post-processors in the order they were
 * added. The two inner mock processors share one response DataMap. The first stores a new DataList
 * under "DATA_LIST" holding "ONE", and the second fetches that list and appends "TWO". So the
 * assertions on index 0 and 1 pass only if the first runs before the second. Neither mock reads
 * the request map or the MockSiteContext given to run.
 */
package com.dalrotia.ocg.standard.business.farecommon.postprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.segment.postprocessor.PostProcessor;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import junit.framework.TestCase;

import org.junit.Test;

public class TestPostProcessorRunner extends TestCase {
	@Test
	public void testRun() {

		PostProcessorRunner runner = new PostProcessorRunner();
		DataMap response = new DataMap();

		runner.addPostProcessor(new MockPostProcessorOne(response));
		runner.addPostProcessor(new MockPostProcessorTwo(response));

		runner.run(new DataMap(), new MockSiteContext());

		assertEquals("ONE", response.getDataList("DATA_LIST").getStringAt(0));
		assertEquals("TWO", response.getDataList("DATA_LIST").getStringAt(1));
	}

	/**
	 * private classes used for testing
	 */
	private class MockPostProcessorOne implements PostProcessor<DataMap> {
		private DataMap m_response;

		MockPostProcessorOne(DataMap response) {
			m_response = response;
		}

		public DataMap getResponse() {
			return null;
		}

		@Override
		public void postProcess(DataMap request, SiteContext siteContext) {
			DataList dataListTest = new DataList();
			dataListTest.add("ONE");
			m_response.put("DATA_LIST", dataListTest);
		}
	}

	private class MockPostProcessorTwo implements PostProcessor<DataMap> {
		private DataMap m_response;

		MockPostProcessorTwo(DataMap response) {
			m_response = response;
		}

		public DataMap getResponse() {
			return null;
		}

		@Override
		public void postProcess(DataMap request, SiteContext siteContext) {
			// Picks up the list MockPostProcessorOne stored, so this processor depends on that one
			// having run first.
			DataList dataListTest = m_response.getDataList("DATA_LIST");
			dataListTest.add("TWO");
		}
	}
}
