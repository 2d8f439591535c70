/*
 * Runs the shuttle post-processor on a panel built from a sample pricing response and checks how
 * it regroups open segments. createAvailabilityOutut takes the output from Utils, marks chosen
 * segments as open and duplicates some of them. postProcess then rewrites that same panel in place
 * through the Transaction that wraps it. checkPostProcessingResult asserts the resulting shape:
 * one panel with two element groups, each group holding a single proposed element whose segments
 * are OpenTransportationSegment instances that wrap two segments each.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.postprocessor;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.OpenTransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PostProcessor;

import org.junit.Assert;
import org.junit.Test;

/**
 * Unit test for: <br>
 * -with Iberia defines Open segments
 * 
 */
public class TestIberiaShuttlePostProcessor {

	/**
	 * Never assigned in this class, so postProcess receives null as its site context.
	 */
	protected MockSiteContext m_mockSiteContext;

	@Test
	public void testPostProcess() {
		ProviderAvailabilityOutput availOut = createAvailabilityOutut();
		// The Transaction holds the very output object that is checked later, so changes made by
		// postProcess are seen without reading a result back.
		PostProcessor.Transaction currentTransaction = new PostProcessor.Transaction(null, availOut);
		ErrorList errorList = new ErrorList(); // should not be used
		new IberiaShuttlePostProcessor().postProcess(currentTransaction, null,
				errorList, this.m_mockSiteContext); // should not be used
		checkPostProcessingResult(availOut);
	}

	private void checkPostProcessingResult(ProviderAvailabilityOutput availOut) {
		Assert
				.assertTrue(
						"Panel should not be changed by the PostProcessor",
						availOut.getPanelsSize() == 1);
		Assert
				.assertTrue(
						"ProposalGroup should not be changed by the PostProcessor",
						availOut.getPanelAt(0).getElementsSize() == 2);

		// Group 0 started with at least two proposed elements, each with its first segment open.
		// Afterwards it must hold one proposed element with one segment that wraps two.
		ProposedElementGroup peg = availOut.getPanelAt(0).getElementAt(0);
		Assert.assertTrue("Incorrect regroupment", peg
				.getProposedElementsSize() == 1); // no change in solution
		Assert.assertTrue("Incorrect regroupment", peg.getProposedElementAt(0)
				.getSegmentsSize() == 1); // Merging with 2 first segments
		Assert
				.assertTrue(
						"Incorrect regroupment",
						peg.getProposedElementAt(0).getSegmentAt(0)
								.getSegment() instanceof OpenTransportationSegment);
		Assert
				.assertTrue(
						"Incorrect regroupment",
						((OpenTransportationSegment) peg
								.getProposedElementAt(0).getSegmentAt(0)
								.getSegment()).getSegmentsSize() == 2); // Merging

		// Group 1 started with a proposed element of two open segments plus a deep clone of that
		// element. Afterwards one proposed element must remain, and each of its two segments must
		// be an open segment wrapping two.
		peg = availOut.getPanelAt(0).getElementAt(1);
		Assert.assertTrue("Incorrect regroupment", peg
				.getProposedElementsSize() == 1); // no change in solution
		Assert.assertTrue("Incorrect regroupment", peg.getProposedElementAt(0)
				.getSegmentsSize() == 2); // remaining 2 end segments
		Assert
				.assertTrue(
						"Incorrect regroupment",
						peg.getProposedElementAt(0).getSegmentAt(0)
								.getSegment() instanceof OpenTransportationSegment);
		Assert
				.assertTrue(
						"Incorrect regroupment",
						peg.getProposedElementAt(0).getSegmentAt(1)
								.getSegment() instanceof OpenTransportationSegment);
		Assert
				.assertTrue(
						"Incorrect regroupment",
						((OpenTransportationSegment) peg
								.getProposedElementAt(0).getSegmentAt(0)
								.getSegment()).getSegmentsSize() == 2); // Merging
		Assert
				.assertTrue(
						"Incorrect regroupment",
						((OpenTransportationSegment) peg
								.getProposedElementAt(0).getSegmentAt(1)
								.getSegment()).getSegmentsSize() == 2); // Merging

	}

	/**
	 * Create ProviderAvailabilityOutput with 1 curier (0) for RT and 1 shuttle
	 * first (0) for RT then RT Outlying points
	 */
	private ProviderAvailabilityOutput createAvailabilityOutut() {
		ProviderAvailabilityOutput availOut = null;
		try {
			availOut = new Utils("TestIberiaShuttlePostProcessor")
					.createAvailOutput();
			// Only the first panel is edited. The sample response must yield at least two element
			// groups, the first with at least two proposed elements, or the lookups below throw
			// and the catch fails the test.
			Panel panel = availOut.getPanelAt(0);

			// curier and its return
			ProposedElementGroup peg_curier = panel.getElementAt(0);
			AvailabilityElementInfo availInfo_curier = peg_curier
					.getProposedElementAt(0);
			AvailabilityElementInfo availInfo_ret_curier = peg_curier
					.getProposedElementAt(1);
			((TransportationSegment) availInfo_curier.getSegmentAt(0)
					.getSegment()).setOpen(true);
			((TransportationSegment) availInfo_ret_curier.getSegmentAt(0)
					.getSegment()).setOpen(true);

			// shuttle and its return
			ProposedElementGroup peg_shuttle = panel.getElementAt(1);
			AvailabilityElementInfo availInfo_shuttle = peg_shuttle
					.getProposedElementAt(0);
			((TransportationSegment) availInfo_shuttle.getSegmentAt(0)
					.getSegment()).setOpen(true);
			// The clone is a separate copy of the open segment, so the element now has two open
			// segments that do not share one object.
			availInfo_shuttle.addSegment((AvailabilitySegmentInfo) availInfo_shuttle
					.getSegmentAt(0).deepClone());
			// Cloned after the segment was added, so the copy carries both open segments as well.
			peg_shuttle.addProposedElement((AvailabilityElementInfo) availInfo_shuttle
					.deepClone());
		} catch (Exception e) {
			// should never occur
			Assert.assertTrue(
					"An error occur during test data initialisation - "
							+ e.getMessage(), false);
		}

		// Null only if building failed, and in that case the failed assertion in the catch has
		// already ended the test.
		return availOut;
	}
}
