package com.dalrotia.ocg.standard.business.riogrande.implementation;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.ocg.framework.pipeline.PipelineException;
import com.dalrotia.ocg.framework.pipeline.PipelineManager;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * This class manages a PipelineManager integrated to the Rio Grande processing. The PipelineManager and its Pipelines
 * will be given access to the recommendations data after the MasterPricer returns them to the Rio Grande engine, and
 * again before the final sort and filter processing by this engine.
 * 
 * This helper class instantiates the pipeline manager when a pipeline name is given in the input, and calls it after the
 * MasterPricer has returned results and during the filtering stage.
 */
class RgPipelineHandler {
	/**
	 * Configuration property whose node lists the pipeline classes. Without it no manager is
	 * built, even when a pipeline name is given.
	 */
	static final String PROPERTY_PATH_PIPELINEMANAGER = "com.dalrotia.ocg.standard.business.riogrande.ejb.pipelineManager";
	private final PipelineManager m_pipelineManager;

	/**
	 * False when no PIPELINE_NAME was given or the property is unset. Both pipeline stages then do
	 * nothing.
	 */
	boolean isPipelineManagerAvailable() {
		return m_pipelineManager != null;
	}
	
	/**
	 * Does nothing when no manager was built.
	 */
	void resetPipelineManager() {
		if (m_pipelineManager != null) {
			m_pipelineManager.reset();
		}
	}
	
	/**
	 * At initialization, create the PipelineManager. If the PipelineManager does not receive a configurationNode
	 * to use to determine the list of available "pipeline" classes, it won't be instatiable.
	 */
	RgPipelineHandler( final DataMap rgServiceInputDM ) {
		// A null or empty PIPELINE_NAME leaves the manager null, so both pipeline stages are
		// skipped.
		final String pipelineName = rgServiceInputDM.getString("PIPELINE_NAME");
		if ((pipelineName != null) && (pipelineName.length() > 0)) {
			final Configuration config = ConfigurationFactory.getConfiguration();
			if (config.isPropertySet(PROPERTY_PATH_PIPELINEMANAGER)) {
				final ConfigurationNode cNode = config.getConfigurationNode(PROPERTY_PATH_PIPELINEMANAGER);
				try {
					// A construction failure is logged and then rethrown unchecked, so no handler
					// exists with a failed manager.
					m_pipelineManager = new PipelineManager(cNode);
				} catch (final PipelineException x) {
					Log.error(this, "An issue occured when creating the PipelineManager : see caught exception attached. Aborting instantiation)", x);
					throw new RuntimeException("Could not create the described PipelineManager instance. Exception has been logged (message was: \""+x.getMessage()+"\").");
				}
			} else {
				// Missing configuration is logged but not fatal, and processing goes on with no
				// pipeline.
				Log.error(this, "*** A PIPELINE PROCESSING IS NEEDED, BUT NO PIPELINE MANAGER IS DEFINED IN SERVER CONFIGURATION ***");
				m_pipelineManager = null;
			}
		} else {
			m_pipelineManager = null;
		}
	}
	
	/**
	 * The pattern of the pipeline processor is two-fold : similarly to the final post-processing (sort, filtering, data
	 * enrichment) that the Rio Grande engine may perform, a pipeline processor can apply pipelines both on the API results
	 * (recommendations) and on the final form of the processed results, after Rio Grande has post-processed the API results.
	 * 
	 * This method is to be called after receiving recommendations from the MasterPricer.
	 * 
	 * @param ctx											The reference to the contextual information of the site
	 * @param rgServiceInputDM						The input map to the RgService instance, some fields of which must be used here
	 * @param resultMapFromMasterPricerAndDataChecks	The results to submit to the pipeline
	 * @param crapResultWrapper	The result wrapper, but its only purpose is to supply potential error information to the implementation-independent caller.
	 */
	void  alterAPIResultsAndApplyBusinessRules( final SiteContext ctx, final DataMap rgServiceInputDM, DataMap resultMapFromMasterPricerAndDataChecks, final Result crapResultWrapper ) {
		if (m_pipelineManager != null) {
			final String pipelineName = rgServiceInputDM.getString("PIPELINE_NAME");
			if ((pipelineName != null) && (pipelineName.length() > 0)) {
				try {
					// Stage 0 is the pass over the MasterPricer results, run before Rio Grande's
					// own sort and filter.
					final int actionType = 0;
					Log.info(this, "PipelineManager: submitting results to pipeline \""+pipelineName+"\", type=\""+actionType+"\".");
					// The pipeline may return another map. Reassigning the parameter does not
					// reach the caller, so the wrapper filled below is the only way results leave
					// this method.
					resultMapFromMasterPricerAndDataChecks = m_pipelineManager.submit( pipelineName, actionType, resultMapFromMasterPricerAndDataChecks, rgServiceInputDM, ctx );
				} catch (final PipelineException x) {
					// Any failure sets the count to zero, so the check in the finally block
					// reports "no reco found" rather than passing on partial results.
					resultMapFromMasterPricerAndDataChecks.put("NUM_RECOMM_AVAIL", Integer.valueOf(0));
					Log.error(this, "PipelineManager: caught a PipelineException when processing pipeline \""+pipelineName+"\" (stage action=\""+0+"\"), see exception attached.", x);
				} catch (final Exception x) {
					resultMapFromMasterPricerAndDataChecks.put("NUM_RECOMM_AVAIL", Integer.valueOf(0));
					Log.error(this, "PipelineManager: caught an Exception when processing pipeline \""+pipelineName+"\" (stage action=\""+0+"\"), see exception attached.", x);
				} finally {
					// Runs after both success and failure. It puts an error in the wrapper when
					// the count is missing or zero, and only otherwise copies the results into it.
					RgServiceUtils.checkNumberOfRecommendationsAndPutErrorInWrapperUponFailure( resultMapFromMasterPricerAndDataChecks, ctx, crapResultWrapper );
					if (!crapResultWrapper.abort()) {
						crapResultWrapper.fill( resultMapFromMasterPricerAndDataChecks, true );
					}
				}
			} else {
				Log.info(this, "PipelineManager: no pipeline to process (no PIPELINE_NAME found)");
			}
		}
	}
	
	
	/**
	 * Submits the results to the filtering stage of the pipeline, if any, then parses and sorts the recommendations.
	 */
	void applyFiltering( final DataMap checkedInputDM, final SiteContext ctx, final DataMap sortFilterCriteriaDM, final DataMap decodedInMap, DataMap resultMap, Result crapResultWrapper ) {
		// Stays null unless the pipeline runs. Only then is TOTAL_NUM_RECOMM_AVAIL overwritten at
		// the end.
		Integer backupTotalNumRecommAvail = null;
		if (m_pipelineManager != null) {
			final String pipelineName = checkedInputDM.getString("PIPELINE_NAME");
			if ((pipelineName != null) && (pipelineName.length() > 0)) {
				try {
					// The count is read before the filtering pipeline runs, so the summary can
					// report the full API total rather than the filtered one.
					backupTotalNumRecommAvail = resultMap.getInteger("NUM_RECOMM_AVAIL");
					// Stage 1 is the filtering pass, run before the generic sort.
					final int actionType = 1;
					Log.info(this, "PipelineManager: submitting results to pipeline \""+pipelineName+"\", type=\""+actionType+"\".");
					resultMap = m_pipelineManager.submit( pipelineName, actionType, resultMap, checkedInputDM, ctx );
				} catch (final PipelineException x) {
					resultMap.put("NUM_RECOMM_AVAIL", Integer.valueOf(0));
					Log.error(this, "PipelineManager: caught a PipelineException when processing pipeline \""+pipelineName+"\" (stage action=\""+1+"\"), see caught exception attached.", x);
				} catch (final Exception x) {
					resultMap.put("NUM_RECOMM_AVAIL", Integer.valueOf(0));
					Log.error(this, "PipelineManager: caught an Exception when processing pipeline \""+pipelineName+"\" (stage action=\""+1+"\"), see exception attached.", x);
				} finally {				
					RgServiceUtils.checkNumberOfRecommendationsAndPutErrorInWrapperUponFailure( resultMap, ctx, crapResultWrapper );
					if (!crapResultWrapper.abort()) {
						crapResultWrapper.fill( resultMap, true );
					}
				}
			}
		}
		
		// (re)apply generic sort rules on recommendations, in all cases.
		try {		
			// Runs even when the pipeline failed or is absent. A NoRgBusinessRecoException is only
			// logged, and resultMap is left as it stood.
			RgServiceUtils.parseAndSortRecommendations( checkedInputDM, ctx, sortFilterCriteriaDM, decodedInMap, resultMap, crapResultWrapper );
		} catch (NoRgBusinessRecoException x) {
			Log.error(this, "Error in postprocessing : ", x);
		}
		
		// must re-copy the actual number of recommendations, so as to not report as a 100% of the API recos what happens to merely be a (filtered) % of it.
		final DataMap summaryGridMap = resultMap.getDataMap("SUMMARY_GRID");
		// The sort step rebuilds SUMMARY_GRID, so the pre-filter total is restored after it. For
		// example, 120 API recos filtered down to 30 still report 120.
		if ((summaryGridMap != null) && (backupTotalNumRecommAvail != null)) {
			summaryGridMap.put("TOTAL_NUM_RECOMM_AVAIL", backupTotalNumRecommAvail);
		}
	}
	
}
