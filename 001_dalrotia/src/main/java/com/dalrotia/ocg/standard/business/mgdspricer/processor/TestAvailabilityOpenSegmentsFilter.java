/*
 * Checks that AvailabilityOpenSegmentsFilter leaves the expected number of element groups in a
 * combining availability solution, once with its boolean flag false and once with it true. setUp
 * fills a mock site context with the parameters the MGDS pricer context builder reads, and each
 * test builds a business context from it. createAvailabilitySolution supplies one group holding
 * three proposed elements: one with only open segments, one mixing open and closed, and one with
 * none open.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.processor;

import com.dalrotia.jcp.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerContextBuilder;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import org.junit.Test;

public class TestAvailabilityOpenSegmentsFilter extends ExtendedTestCase {

	private MockSiteContext m_siteContext;
	private ErrorList m_errorList;

	@Override
	protected void setUp() throws Exception {
		this.m_siteContext = new MockSiteContext();
		// The numeric parameters are set to Integer.MAX_VALUE, the largest int, so no count in
		// these tests can go past them.
		this.m_siteContext.putParameter(
				"SITE_XP_OW_MAX_PRICINGS", Integer.MAX_VALUE);
		this.m_siteContext.putParameter(
				"SITE_XP_RT_MAX_PRICINGS", Integer.MAX_VALUE);
		this.m_siteContext.putParameter("SITE_ALLOW_MGDS_SV",
				Boolean.FALSE);
		this.m_siteContext.putParameter(
				"SITE_XP_MAX_FLIGHTS", Integer.MAX_VALUE);
		this.m_errorList = new ErrorList();
	}

	private CombiningAvailabilitySolution createAvailabilitySolution() {
		CombiningAvailabilitySolution cas = new CombiningAvailabilitySolution();
		ProposedElementGroup peg = new ProposedElementGroup();
		// The group is attached before it is filled, and it stays the same object, so the solution
		// sees every proposed element added below.
		cas.addElement(peg);

		/** Element with open segments only. */
		AvailabilityElementInfo aei1 = new AvailabilityElementInfo();
		peg.addProposedElement(aei1);
		// one open segment.
		AvailabilitySegmentInfo asi = new AvailabilitySegmentInfo();
		aei1.addSegment(asi);
		TransportationSegment ts = new TransportationSegment();
		asi.setSegment(ts);
		// The open flag is set after the segment is attached, which works because the segment info
		// holds this same object.
		ts.setOpen(true);

		/** Element mixing an open and a closed segment. */
		AvailabilityElementInfo aei2 = new AvailabilityElementInfo();
		peg.addProposedElement(aei2);
		AvailabilitySegmentInfo asi2 = new AvailabilitySegmentInfo();
		aei2.addSegment(asi2);
		TransportationSegment ts2 = new TransportationSegment();
		asi2.setSegment(ts2);
		ts2.setOpen(true);

		AvailabilitySegmentInfo asi3 = new AvailabilitySegmentInfo();
		aei2.addSegment(asi3);
		TransportationSegment ts3 = new TransportationSegment();
		asi3.setSegment(ts3);
		// Placing a closed segment beside the open one above gives the mixed case.
		ts3.setOpen(false);

		/** Element with no open segment. */
		AvailabilityElementInfo aei4 = new AvailabilityElementInfo();
		peg.addProposedElement(aei4);
		AvailabilitySegmentInfo asi4 = new AvailabilitySegmentInfo();
		aei4.addSegment(asi4);
		TransportationSegment ts4 = new TransportationSegment();
		asi4.setSegment(ts4);
		ts4.setOpen(false);

		return cas;
	}

	@Test
	public void testProcessAvailabilitySolution_KEEP_FALSE() {
		CombiningAvailabilitySolution cas = createAvailabilitySolution();
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(
				this.m_siteContext, this.m_errorList);
		MgdsPricerBusinessContext businessContext = (MgdsPricerBusinessContext) contextBuilder
				.createBusinessContext();

		// The second argument is the flag each test varies; the other test passes true.
		AvailabilityOpenSegmentsFilter filter = new AvailabilityOpenSegmentsFilter(
				businessContext, false);

		filter.processAvailabilitySolution(cas);

		// This counts element groups, not proposed elements. The solution was built with one
		// group, so the assertion expects that group to remain after filtering.
		assertTrue(cas.getElementsSize() == 1);

	}

	@Test
	public void testProcessAvailabilitySolution_KEEP_TRUE() {
		CombiningAvailabilitySolution cas = createAvailabilitySolution();
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(
				this.m_siteContext, this.m_errorList);
		MgdsPricerBusinessContext businessContext = (MgdsPricerBusinessContext) contextBuilder
				.createBusinessContext();

		AvailabilityOpenSegmentsFilter filter = new AvailabilityOpenSegmentsFilter(
				businessContext, true);

		filter.processAvailabilitySolution(cas);

		assertTrue(cas.getElementsSize() == 1);

	}

}
