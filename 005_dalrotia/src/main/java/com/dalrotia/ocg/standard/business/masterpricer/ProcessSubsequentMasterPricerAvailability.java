/*
 * Runs a subsequent master pricer search. The subsequent input is turned into an implicit
 * availability request and the decode cache is filled from the previous response before the
 * inherited flow runs. A new response without errors is then merged with that previous response.
 * preProcess stores the subsequent input in an instance field that postProcess reads back, so both
 * must run on the same instance for the same request with preProcess first, and one instance
 * should serve one request at a time.
 */
package com.dalrotia.ocg.standard.business.masterpricer;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionData;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenContextBuilder;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerContextBuilder;
import com.dalrotia.ocg.standard.business.masterpricer.subsequent.AvailabilityOuputMerger;
import com.dalrotia.ocg.standard.business.masterpricer.subsequent.DecodeCacheFiller;
import com.dalrotia.ocg.standard.business.masterpricer.subsequent.SubsequentSearchDataBuilder;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;

public class ProcessSubsequentMasterPricerAvailability extends AbstractProcessMasterPricer {

	private static Logger s_logger = LoggerFactory.getLogger(ProcessSubsequentMasterPricerAvailability.class);

	/** The subsequent input of the search, whose previous output the post-processing merges. */
	private SubsequentAvailabilityInput m_subsequentInput;

	/**
	 * Logs the entry and hands the subsequent input to the inherited processAvailability; the
	 * overrides below then treat the request as a SubsequentAvailabilityInput.
	 */
	public MiddlewareAvailabilityResponse processSubsequentAvailability(SubsequentAvailabilityInput subsequentInput, SiteContext siteContext) {
		s_logger.info("processSubsequentAvailability(SubsequentAvailabilityInput, SiteContext");
		return super.processAvailability(subsequentInput, siteContext);
	}

	@Override
	final protected AvailabilityInput createConsolidatedRequest(Input request, FareDrivenContextBuilder contextBuilder) throws FareFunctionalException,
			FareTechnicalException {
		// SubsequentSearchDataBuilder derives a plain AvailabilityInput from the subsequent input,
		// and only that derived input reaches updateAvailabilityInput; any other request type
		// fails the cast.
		AvailabilityInput implicitlyRequestedAvailInput = SubsequentSearchDataBuilder.buildSubsequentSearchData((SubsequentAvailabilityInput) request);
		return updateAvailabilityInput(implicitlyRequestedAvailInput, contextBuilder);
	}

	@Override
	protected void preProcess(Input request, FareDrivenContextBuilder contextBuilder) {

		// The filler writes into the decode cache owned by the context builder, so entries taken
		// from the previous response are there for later steps that use the same builder.
		DecodeCacheFiller decodeCacheFiller = new DecodeCacheFiller(contextBuilder.getDecodeCache());

		SubsequentAvailabilityInput subsequentInput = (SubsequentAvailabilityInput) request;
		// Kept for postProcess, which receives only the consolidated AvailabilityInput and not the
		// original subsequent input.
		m_subsequentInput = subsequentInput;
		// Only the first transaction's response is used; an input with no transactions makes
		// next() throw NoSuchElementException.
		AvailabilityTransactionData availabilityTransactionData = (AvailabilityTransactionData) subsequentInput.getAvailabilityTransactionsIterator().next();
		ProviderAvailabilityOutput aPreviousOutput = availabilityTransactionData.getResponse();

		decodeCacheFiller.fillCache(aPreviousOutput);
	}

	@Override
	protected void postProcess(AvailabilityInput request, MiddlewareAvailabilityResponse simpleMasterPricerResponse, SiteContext siteContext,
			FareDrivenContextBuilder contextBuilder) {
		// Read from the field set in preProcess; if preProcess has not run on this instance, the
		// field is null and the next line throws NullPointerException.
		SubsequentAvailabilityInput subsequentInput = m_subsequentInput;
		AvailabilityTransactionData availabilityTransactionData = (AvailabilityTransactionData) subsequentInput.getAvailabilityTransactionsIterator().next();
		ProviderAvailabilityOutput previousOutput = availabilityTransactionData.getResponse();
		// Merging happens only when the new response has no error; otherwise the response is left
		// as it is.
		if (isSimpleResponseWithoutError(simpleMasterPricerResponse)) {
			AvailabilityOuputMerger merger = new AvailabilityOuputMerger(previousOutput);
			// The merger is built on the previous output and is given the first response of the
			// new result through updateSubsequentResult.
			ProviderAvailabilityOutput subsequentOutput = simpleMasterPricerResponse.getAvailabilityOutput().getResponseAt(0);
			merger.updateSubsequentResult(subsequentOutput);
			// The complement step runs on the first panel of that subsequent output, with the same
			// 500 argument that SubsequentPostProcessor's merge passes.
			complementAvailabilityProposalElementProposalsPerBound(subsequentOutput.getPanelAt(0), 500);
		}
	}

	@Override
	protected FareDrivenContextBuilder getContextBuilder(SiteContext siteContext, ErrorList errorList) {

		return new MasterPricerContextBuilder(siteContext, errorList);
	}

	@Override
	protected int getMaxNumberOfRecos() {
		return MasterPricerConstants.MP_DEFAULT_NUM_RECOMMENDATIONS;
	}

}
