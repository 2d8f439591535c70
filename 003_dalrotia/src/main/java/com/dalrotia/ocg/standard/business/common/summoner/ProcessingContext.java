package com.dalrotia.ocg.standard.business.common.summoner;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.summoner.aggregator.ProposalAggregator;
import com.dalrotia.ocg.standard.business.common.summoner.aggregator.ProposalAggregatorFactory;
import com.dalrotia.ocg.standard.business.common.summoner.aggregator.ProposalExaminer;
import com.dalrotia.ocg.standard.business.common.summoner.aggregator.ProposalExaminerFactory;
import com.dalrotia.ocg.standard.business.common.summoner.converter.BusinessQueryBuilder;
import com.dalrotia.ocg.standard.business.common.summoner.factory.BusinessQueryBuilderFactory;
import com.dalrotia.ocg.standard.business.common.summoner.factory.DataMapToQueryConverterFactory;
import com.dalrotia.ocg.standard.business.common.summoner.factory.ExecutionManagerFactory;
import com.dalrotia.ocg.standard.business.common.summoner.factory.ObjectToDataMapConverterFactory;
import com.dalrotia.ocg.standard.business.common.summoner.factory.QueryValidatorFactory;
import com.dalrotia.ocg.standard.business.common.summoner.legacy.DataCheckingBusinessQueryBuilder;
import com.dalrotia.ocg.standard.business.common.summoner.legacy.DataMapResponseBasedAnswer;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Hashtable;

/**
 * Processing context holds all needed information for
 * processing and provides factories for converters, examiners etc.
 * The great thing is to be able to snake context.
 *
 */
public final class ProcessingContext {

    /**
     * Proposal aggregator constant for string arrays with
     * proper values for the proposal aggregator to use
     */
    public static String PROPOSAL_AGGREGATOR = "PROPOSAL_AGGREGATOR";
    /**
     * Attribute key for an Integer error number read by getNoResultsError. 4000 is used when the
     * key is unset.
     */
    public static String NO_RESULT_ERROR = "NO_RESULT_ERROR";

    /**
     * Site context for the running business query
     */
    private final SiteContext m_context;

    /**
     * Based data map useable for request fulfillment
     */
    private final DataMap m_inputDataMap;

    /**
     * Converter factory that produces converters with some meaninful logic
     * in to instantiate Business Queries
     */
    private final DataMapToQueryConverterFactory m_inputConverterFactory;

    /**
     * Factory that instantiates converters with meaningful logic to create output data maps 
     */
    private final ObjectToDataMapConverterFactory m_outputConverterFactory;

    /**
     * Builder that will be used to pass through in
     */
    private final BusinessQueryBuilderFactory m_businessQueryBuilderFactory;

    /**
     * Examines responses
     */
    private final ProposalExaminerFactory m_proposalExaminerFactory;

    /**
     * Provider of all process provides
     */
    private final ProcessingProviderFactory m_processingProviderFactory;

    /**
     * Instantiate the executers and define the mthod of execution
     */
    private final ExecutionManagerFactory m_executionManagerFactory;

    /**
     * Validates business query after conversion
     */
    private final QueryValidatorFactory m_queryValidatorFactory;

    /**
     * Context we adjust to. It could be null and in that case there 
     * won't be possibility to 'escape' from using context as snake
     */
    private final ProcessingContext m_parent;
    
    /**
     * Additional attributes as a keys values pairs
     */
    private final Hashtable m_attributes = new Hashtable();

    /**
     * Constructing the processing context containt in the
     * context fixture
     *
     * @param siteContext Common context the site
     * @param inputDataMap Input data map
     * @param fixture
     */
    public ProcessingContext (final String processType, final SiteContext siteContext, final DataMap inputDataMap, 
                              final ProcessingContextFixture fixture){
        // A root context has no parent, and every factory comes from the fixture for this process
        // type, site context and input map.
        this (null, siteContext, inputDataMap,
              fixture.getDataMapToQueryConverterFactory (processType, siteContext, inputDataMap),
              fixture.getObjectToDataMapConverterFactory (processType, siteContext, inputDataMap),
              fixture.getBusinessQueryBuilderFactory (processType, siteContext, inputDataMap),
              fixture.getProcessingProviderFactory (processType, siteContext, inputDataMap),
              fixture.getProposalExaminerFactory (processType, siteContext, inputDataMap),
              fixture.getQueryValidatorFactory( processType, siteContext, inputDataMap ),
              fixture.getExecutionManagerFactory ( processType, siteContext, inputDataMap ) );
        // Runs after every field is assigned, so the fixture may already use the getters and
        // setAttribute on this context.
        fixture.initAttributes (this);
    }

    /**
     * Constructing context which is conjoined to parent one
     *
     * @param parent Parent context to be supported
     */
    public ProcessingContext (final ProcessingContext parent){
        // A child context owns nothing but its attributes. Each getter below falls back to the
        // parent when its own field is null.
        this (parent, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Constructor that is used in a sitaution
     * when we want to shift context completely
     *
     * @param siteContext Site context
     * @param inputDataMap Input data map
     * @param inputConverterFactory Input converter factory
     * @param outputConverterFactory Output converter factory
     * @param processingProviderFactory Provider of processing providers
     * @param proposalExaminerFactory Provider of examiners
     * @param queryValidatorFactory Provider of query validators 
     * @param executionManagerFactory Executors factory
     */
    ProcessingContext(final ProcessingContext parent, final SiteContext siteContext, final DataMap inputDataMap,
                      final DataMapToQueryConverterFactory inputConverterFactory,
                      final ObjectToDataMapConverterFactory outputConverterFactory,
                      final BusinessQueryBuilderFactory businessQueryBuilderFactory,
                      final ProcessingProviderFactory processingProviderFactory,
                      final ProposalExaminerFactory proposalExaminerFactory,
                      final QueryValidatorFactory queryValidatorFactory,
                      final ExecutionManagerFactory executionManagerFactory){
        this.m_parent = parent;
        this.m_context = siteContext;
        this.m_inputDataMap = inputDataMap;
        this.m_inputConverterFactory = inputConverterFactory;
        this.m_outputConverterFactory = outputConverterFactory;
        this.m_businessQueryBuilderFactory = businessQueryBuilderFactory;
        
        this.m_processingProviderFactory = processingProviderFactory;
        this.m_proposalExaminerFactory = proposalExaminerFactory;
        this.m_queryValidatorFactory = queryValidatorFactory;
        this.m_executionManagerFactory = executionManagerFactory;
    }

    /**
     * Returns site context or parent site context
     * 
     * @return the site context
     */
    public SiteContext getSiteContext (){
        // The context's own value wins. The parent is asked only when the own value is null, and a
        // root with a null field returns null.
        if (this.m_context == null && this.m_parent != null){
            return this.m_parent.getSiteContext();
        }else{
            return this.m_context;
        }
    }

    /**
     * Returns input data map
     *
     * @return Input data map
     */
    public DataMap getInputDataMap (){ // NO_UCD
        // Same fallback rule as getSiteContext.
        if (this.m_inputDataMap == null && this.m_parent != null){
            return this.m_parent.getInputDataMap();
        }else{
            return this.m_inputDataMap;
        }
    }

    /**
     * Convert input data map to business query
     *
     * @param inputMap input data map
     *
     * @return one of the specific business queries
     *         that we support
     *
     * @throws ProcessingException when we have problems with input data
     */
    public Query convertInput (final DataMap inputMap, String processType) throws ProcessingException{
        // Delegation happens only when there is a parent. A root context must carry an input
        // converter factory.
        if (m_inputConverterFactory == null && m_parent != null){
            return m_parent.convertInput (inputMap, processType);
        }else{
            return m_inputConverterFactory.getConverter(this, processType).convert(this, inputMap);
        }
    }

    /**
     * Method that converts answer to output data map
     *
     * @param answer Answer to be converted
     *
     * @return Data map being output data map for the answer
     *
     * @throws ProcessingException
     */
    public DataMap convertAnswer (final Answer answer, String processType)
            throws ProcessingException{
        // The parent check comes first, so a child hands every conversion to its parent, including
        // legacy and error answers.
        if (m_outputConverterFactory == null && m_parent != null){
            return m_parent.convertAnswer (answer, processType);
        }else if (answer instanceof DataMapResponseBasedAnswer){
            // Legacy answers skip the output converter and return their stored response map.
            return ( (DataMapResponseBasedAnswer) answer).getResponse();
        }else if (answer instanceof ErrorAnswer){
            // Error lists are mapped with this context's own site context field, not the inherited
            // one.
            final DataMap map = new DataMap();
            ( (ErrorAnswer) answer).getErrorList().map (map, this.m_context);
            return map;
        }else{
            return this.m_outputConverterFactory.getConverter (this, processType).convert (answer);
        }
    }

    /**
     * Get executor of appropriate process
     *
     * @param processType Type of process to be executed
     *
     * @return Reference to the execution manager
     * 
     * @throws ProcessingException Should occur if we're implementation of executor is not created
     */
    public ExecutionManager getExecutionManager (final String processType) throws ProcessingException{
        if (m_executionManagerFactory == null && m_parent != null){
            return m_parent.getExecutionManager (processType);
        }else{
            return m_executionManagerFactory.getExecutionManager(this, processType);
        }
    }

    /**
     * Gets proposal examines for request of let's say type availability
     * coming from System Z
     *
     * @param processType Type of the process to be returned
     * @param providerKey Key of the provider (let's say Z)
     *
     * @return Reference to the examiners or null
     *
     * @throws ProcessingException
     */
    public ProposalExaminer getProposalExaminer (final String processType, final String providerKey)
            throws ProcessingException{
        if (m_outputConverterFactory == null && m_parent != null){
            return m_parent.getProposalExaminer (processType, providerKey);
        }else if (m_proposalExaminerFactory == null){
            // A missing examiner factory means no examiner, which is not treated as an error.
            return null;
        }else
            return m_proposalExaminerFactory.getProposalExaminer (processType, providerKey);
    }

    /**
     * Get all processes to be executed
     *
     * @param processType
     *            Process type "ask availability 2012s"
     *
     * @return Get list of all process providers implementing this type of process (or super process)
     *         
     * @throws ProcessingException if we have problems loading process providers
     */
    public ProcessingProvider[] getProcessProviders (final String processType)
            throws ProcessingException{
        if (m_processingProviderFactory == null && m_parent != null){
            return m_parent.getProcessProviders (processType);
        }else{
            // Providers come only from the nearest context holding a provider factory.
            return this.m_processingProviderFactory.getProviders (this, processType);
        }
    }

    /**
     * Gets query validator that should verify query 
     * before process providers are to be run
     * 
     * @param processType
     * 
     * @return the query validator
     * 
     * @throws ProcessingException in case of problems with instancing validator
     */
    public QueryValidator getQueryValidator ( String processType ) throws ProcessingException{
        // The factory may return null. Process then treats the query as valid.
        if ( m_queryValidatorFactory == null && m_parent != null) {
            return m_parent.getQueryValidator (processType);
        }else{
            return this.m_queryValidatorFactory.getValidator(this, processType);
        }
    }

    /**
     * Gets builder to build business query from object model 
     * query
     * 
     * @param processType
     * 
     * @return the builder to be used
     * 
     * @throws ProcessingException in case of problems with instancing validator
     */
    public BusinessQueryBuilder getBusinessQueryBuilder (final String processType )
                    throws ProcessingException{
        // Unlike the other getters, a root context without a builder factory falls back to a new
        // DataCheckingBusinessQueryBuilder instead of failing.
        if (m_businessQueryBuilderFactory == null && m_parent != null){
            return m_parent.getBusinessQueryBuilder (processType);
        }else if (m_businessQueryBuilderFactory == null){
            return new DataCheckingBusinessQueryBuilder();
        }else{
            return this.m_businessQueryBuilderFactory.getConverter(this, processType);
        }
    }

    /**
     * Getting attribute from the context
     * 
     * @param key key of the attribute
     */
    public Object getAttribute (final String key){
        // A key present here hides the parent's value, even when the parent holds a different one.
        if (this.m_parent != null && !this.m_attributes.containsKey (key)){
            return this.m_parent.getAttribute (key);
        }
        else
            return this.m_attributes.get (key);
    }

    /**
     * Setting value of the attribute
     * 
     * @param key key of the attribute
     * @param value value of the attribute 
     */
    public void setAttribute (final String key, final Object value){
        // Writes go only to this context and never change the parent. Hashtable rejects null keys
        // and values, so null throws NullPointerException.
        this.m_attributes.put (key, value);
    }

    /**
     * Returning specific proposal aggregator instance if it is
     * defined on the attribute level
     * 
     * @param type The type of proposal aggregator to be returned
     */
    public ProposalAggregator getProposalAggregator (String type){
        // Only a factory set on this context itself is used, not one inherited from a parent.
        // Otherwise a new default aggregator is returned on each call.
        if (this.m_attributes.containsKey( PROPOSAL_AGGREGATOR )){
            return ((ProposalAggregatorFactory)getAttribute ( PROPOSAL_AGGREGATOR )).newAggregator(type);
        }else
            return new ProposalAggregator();
    }
    
    /**
     * Returns the no results error number defined on the attribute level,
     * or the default one
     */
    public int getNoResultsError(String type)
    {
        // Only this context's own attribute counts, and it must be an Integer or a
        // ClassCastException follows. The default is 4000.
        if (this.m_attributes.containsKey( NO_RESULT_ERROR )){
            return ((Integer)getAttribute ( NO_RESULT_ERROR )).intValue();
        }else
            return 4000;
    }

}
