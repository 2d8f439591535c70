package com.dalrotia.ocg.standard.business.common.summoner;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.summoner.aggregator.ProposalAggregator;
import com.dalrotia.ocg.standard.business.common.summoner.aggregator.ProposalExaminerFactory;
import com.dalrotia.ocg.standard.business.common.summoner.factory.BusinessQueryBuilderFactory;
import com.dalrotia.ocg.standard.business.common.summoner.factory.DataMapToQueryConverterFactory;
import com.dalrotia.ocg.standard.business.common.summoner.factory.ExecutionManagerFactory;
import com.dalrotia.ocg.standard.business.common.summoner.factory.ObjectToDataMapConverterFactory;
import com.dalrotia.ocg.standard.business.common.summoner.factory.QueryValidatorFactory;
import com.dalrotia.ocg.standard.business.common.summoner.legacy.DataMapResponseBasedAnswer;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;

/**
 * Process class represents the entity which is designed for handling the
 * case
 * <ul>
 *   <li> Convert request / responses </li>
 *   <li> Verify request against business logic </li>
 *   <li> Execute queries </li>
 *   <li> Assembly queries </li>
 * </ul>
 *
 */
public final class Process {
    /**
     * Type of the process 
     */
    private String m_processType;

    /**
     * Fixture we use to get all process parts, factories and 
     * process provider
     */
    private ProcessingContextFixture m_contextFixture;

    /**
     * Creates instance of process class
     */
    public Process(){
        // Uses process type "default" and the built-in fixture.
        this ("default", null);
    }
    
    /**
     * Creates instance of the process class
     * @param processType type of the process
     */
    public Process(final String processType){
        this (processType, null);
    }
    
    /**
     * Creates instances of the process class depending on 
     * the concrete implementation of the process and know how
     *  
     * @param processType process type
     * @param contextFixture fixture to tune context up with concrete factories for
     *                       converters etc.
     */
    public Process (final String processType, final ProcessingContextFixture contextFixture){
        m_processType = processType;
        // A null fixture falls back to DefaultProcessContextFixture, which supplies no processing
        // provider factory and no examiner factory.
        if (contextFixture != null){
            this.m_contextFixture = contextFixture;
        }else{
            this.m_contextFixture = new DefaultProcessContextFixture();
        }
    }

    /**
     * Process request and produces response
     * 
     * @param siteContext
     *            Site context
     * @param inputMap
     *            input data map
     *            
     * @return Response data map
     */
    // Template Design Pattern
    public final DataMap process (final SiteContext siteContext, final DataMap inputMap) {
        // A fresh root context is built for every call. The fixture's initAttributes runs inside
        // its constructor, before input conversion.
        final ProcessingContext context = new ProcessingContext (getProcessType(), siteContext, inputMap, m_contextFixture);
        try{
            /* We convert inputData to query in specified process context */
            final Query inputQuery = context.convertInput (inputMap, getProcessType());
            // A converter returning null is reported as an error map rather than passed on to
            // validation.
            if ( inputQuery == null ) {
               throw new ProcessingException ("NULL REQUEST");
            }
            // This is the main function that relies on other template methods to run
            final Answer response = process (context, inputQuery);
            if ( response == null ) {
                throw new ProcessingException ("NULL RESPONSE");
            }
            return context.convertAnswer (response, getProcessType());
        }catch (final ProcessingException e){
            // Only ProcessingException is turned into an error data map. Any other exception
            // propagates to the caller.
            return e.getErrorDataMap (context);
        }
    }

    /**
     * Process business query and produce answer
     *
     * @param context business context
     * @param inputQuery query to process
     *
     * @return answer
     *
     * @throws ProcessingException if we have some error on the way
     * in processing
     */
    public final Answer process (final ProcessingContext context, final Query inputQuery) throws ProcessingException{
        /* We validate the input query */
        final ValidationResult validationResult = validate (context, inputQuery);
        /* If we are not valid we create error answer */
        if ( !validationResult.isValid() ) {
            // An invalid query returns the validator's error answer, and no provider is ever run.
            if ( Log.isDebugEnabled( this ) ) Log.debug( this, "Input query is not valid for " + getProcessType());
            return validationResult.buildErrorAnswer();
        }
        /* We get the list of all possible process providers */
        final ProcessingProvider[] providers = context.getProcessProviders (getProcessType());

        if ( providers == null || providers.length == 0 ) {
            // An empty provider set is a processing error, not an empty answer.
            throw new ProcessingException ("NO PROVIDERS FOR PROCESS " + getProcessType());
        }

        /* We get the execution manager from the context */
        final ExecutionManager executionManager = context.getExecutionManager(getProcessType());
        // Providers receive the validator's business query, which may differ from the input query.
        // With no validator it is the input query itself.
        final Query businessRequest = validationResult.getBusinessQuery();
        /*
         * Through the execution manager we execute
         * all process providers
         */
        final Answer[] allResponses = executionManager.execute (providers, businessRequest);
        if ( allResponses == null || allResponses.length == 0 ) {
            // With at least one provider, execute always returns an array of that length. This
            // guards execution managers that may not.
            throw new ProcessingException ("NO RESPONSES FOR PROCESS "+getProcessType());
        }

        /*
         * We try to extract correct proposal answers to be able to merge them after
         */
        final ArrayList answerList = extractProposalAnswers (allResponses);
        
        /*
         * We try to extract error answers to be able if there are some additional errors in
         * specific responses.
         * We try to return responses that provide correct results or those that don't have
         * any error message included
         */
        ArrayList errorAnswerList = extractErrorAnswers (allResponses);

        /*
         * If there are correct results we will try to merge them into the one response
         */
        if ( answerList != null && answerList.size() > 0 ) {
            // Some providers returning only errors or null is allowed. Their error answers are
            // still handed to mergeAnswers.
            if ( answerList.size() != allResponses.length ){
               /* This is a valid state to have some of the providers not returning always correct results */ 
               Log.warning(this,"Some responses didnt contain results. "+allResponses.length + " " + answerList.size());
            }
            return mergeAnswers (context, answerList, errorAnswerList);
        }else{
            /*
             * Otherwise we try to return an error message combining all error answers
             */
            if ( errorAnswerList == null ) {
              // Reached only with neither a proposal nor an error answer. Then exactly one
              // non-null DataMapResponseBasedAnswer is passed through unchanged, and anything else
              // throws.
              if (allResponses.length == 1 && allResponses[0] != null)
              {
                if ( allResponses[0] instanceof DataMapResponseBasedAnswer )
                {
                  /*
                   * If we have only one legacy answer we just test and return it back
                   */
                  return allResponses[0];
                }else{
                  Log.error(this,"Expecting legacy answer. It must be DataMapBasedAnswer, it was " + allResponses[0].getClass() + ". Executing: " + getProcessType());
                  // A single answer of any other type cannot be converted here, so it is rejected
                  // instead of returned.
                  throw new ProcessingException ("LEGACY ANSWER MUST BE DataMap BASED: "+getProcessType());
                 }
                }else{
                  Log.error(this,"There must be only one answer and it must be non null if there " +
                    "are neither Error nor Proposal answers. Total answers: " + allResponses.length + ". Executing: " + getProcessType());
                  // Several answers, or a single null one, with no proposal or error answer to
                  // merge have no defined result.
                  throw new ProcessingException ("ONLY ONE LEGACY ANSWER ALLOWED: "+getProcessType());
                }
              }else{
                Log.debug( this, "Only error responses" );
                // No proposals but at least one error answer: every error list is combined into
                // one ErrorAnswer.
                return mergeErrorAnswers (allResponses);
               }
            }
    }                

    /**
     * Extract ArrayList of answers that are marked as error answers.
     * If all answers returned are not marked as error answers null
     * is returned
     * 
     * @param allResponses the list of answers to scan
     * 
     * @return array list of error answer
     */
    private ArrayList extractErrorAnswers (Answer[] allResponses) {
        // Stays null, never empty, when no error answer exists. process uses this null to
        // recognise the legacy single-answer case.
        ArrayList errorAnswerList = null;

        for (int i = 0; i < allResponses.length; i++){
            if (allResponses[i] != null ){
              if (allResponses[i] instanceof ErrorAnswer){
                  if (errorAnswerList == null){
                      // Created lazily and sized to the response count, the most it can ever hold.
                      errorAnswerList = new ArrayList (allResponses.length);
                  }
                  errorAnswerList.add (allResponses[i]);
              }
            }
        }
        return errorAnswerList;
    }

    /**
     * Extract ArrayList of the proposal answers
     *
     * @param allResponses the list of answers to scan
     * 
     * @return Answer list of only those marked as ProposalAnswer
     */
    private ArrayList extractProposalAnswers (Answer[] allResponses) {
        // Null rather than empty when no response is a ProposalAnswer. Null entries are skipped.
        ArrayList answerList = null;

        for (int i = 0; i < allResponses.length; i++){
            if(allResponses[i] != null) {
              if (allResponses[i] instanceof ProposalAnswer){
                if (answerList == null){
                    answerList = new ArrayList (allResponses.length);
                }
                answerList.add (allResponses[i]);
              }
            }
        }
        return answerList;
    }
    
    /**
     * Getting process type that is managed by this process.
     *
     * @return String representing process type.
     */
    public String getProcessType(){
        return this.m_processType;
    }

    /**
     * When we have some error answers we might need to
     * augment the only one answer we have to the errors
     *
     * @param context Processing context to take info from
     * @param answer  Answer to enhance answer to
     * @param errorAnswerList List of error answers that we 
     * provide it with
     * 
     * @return the enhanced answer
     */
    private Answer addInformationFromErrorAnswers (final ProcessingContext context, final Answer answer,
            final ArrayList errorAnswerList){
        return answer;
    }

    /**
     * Merges all the proposal answers into one answer
     * 
     * @param context context of the request goping on
     * @param answerList ArrayList of answers in the request 
     * @param errorAnswerList ArrayList of error answers
     * @throws ProcessingException
     * 
     * @return answer then merged as per request
     */
    private Answer mergeAnswers (final ProcessingContext context, final ArrayList answerList,
                    final ArrayList errorAnswerList) throws ProcessingException{
        // A single proposal is returned as is, without running the aggregator or looking at the
        // error answers.
        if (answerList.size () == 1){
            return (Answer) answerList.get (0);
        }else{
            final ProposalAnswer[] correctResponses = new ProposalAnswer[answerList.size()];
            answerList.toArray (correctResponses);
            // The aggregator comes from a factory stored under PROPOSAL_AGGREGATOR on this
            // context, or is a default ProposalAggregator.
            final ProposalAggregator pa = context.getProposalAggregator( this.m_processType );
            Answer answer = pa.aggregate (context, getProcessType(), correctResponses);

            if (errorAnswerList != null && errorAnswerList.size() > 0){
                answer = addInformationFromErrorAnswers (context, answer, errorAnswerList);
            }
            return answer;
        }
    }

    /**
     * Merges all answers for the error answers
     * 
     * @param responses ArrayList of answers to the request 
     * @throws ProcessingException
     * 
     * @return answer then merged as per request
     */
    private ErrorAnswer mergeErrorAnswers (final Answer[] responses)
            throws ProcessingException{
        final ErrorList errorList = new ErrorList();
        for (int i = 0; i < responses.length; i++){
            if ( responses[i] != null ) {
              if (responses[i] instanceof ErrorAnswer){
                errorList.add (
                                ( (ErrorAnswer) responses[i]).getErrorList(), true);
              }
            }
        }
        // Error answers whose lists are all empty yield no errors. That is reported as a
        // ProcessingException, not as an empty ErrorAnswer.
        if (errorList.getElementCount() > 0){
            return new ErrorAnswer (errorList);
        }else{
            throw new ProcessingException ("NO ERRORS ON ERROR RESPONSE");
        }
    }

    /**
     * Validate business query
     * 
     * @param context business context
     * @param inputQuery query to be validated
     * 
     * @return result of validation
     * 
     * @throws ProcessingException
     */
    private ValidationResult validate (final ProcessingContext context, final Query inputQuery)
            throws ProcessingException{
        // The validator is looked up per process type on each call.
        final QueryValidator validator = context.getQueryValidator ( getProcessType() );

        // Without a validator the input counts as valid and becomes the business query unchanged.
        if ( validator != null ) {
            return validator.validate (context, inputQuery);
        }else
            return new ValidationResult (true, null, inputQuery );
    }

    /**
     * Default Process Context Fixture
     */
    private static final class DefaultProcessContextFixture implements ProcessingContextFixture{
        
        DefaultProcessContextFixture(){
            ;
        }

        /**
         * Return data map to query converter factory
         * 
         * @return the default converter.
         */
        @Override
        public DataMapToQueryConverterFactory getDataMapToQueryConverterFactory (
                final String processType, final SiteContext siteContext, final DataMap inputDataMap){
            // A new factory instance is returned on every call, for any process type.
            return new DataMapToQueryConverterFactory();
        }

        /**
         * Getting object to data map converter
         * 
         * @return the default converter
         */
        @Override
        public ObjectToDataMapConverterFactory getObjectToDataMapConverterFactory (
                final String processType, final SiteContext siteContext, final DataMap inputDataMap){
            return new ObjectToDataMapConverterFactory();
        }

        /**
         * Getting business query builder
         * 
         * @return the default converter
         */
        @Override
        public BusinessQueryBuilderFactory getBusinessQueryBuilderFactory (
                        final String processType, final SiteContext siteContext, final DataMap inputDataMap){
            return new BusinessQueryBuilderFactory();
        }

        /**
         * Getting proposal examiner factory
         * 
         * @return the examiner factory
         */
        @Override
        public ProposalExaminerFactory getProposalExaminerFactory (
                        final String processType, final SiteContext siteContext, final DataMap inputDataMap){
            // No examiner factory, so getProposalExaminer returns null for contexts built from
            // this fixture.
            return null;
        }
        
        
        /**
         * Getting processes factory that controls
         * access to the process providers
         * 
         * @return factory for process providers
         */
        @Override
        public ProcessingProviderFactory getProcessingProviderFactory (
                        final String processType, final SiteContext siteContext, final DataMap inputDataMap){
            // A root context built from this fixture has no provider factory, so a fixture that
            // finds providers must supply its own.
            return null;
        }

        /**
         * Intentionally made as none operation
         * method
         */
        @Override
        public void initAttributes (final ProcessingContext context){
            ;
        }

        /**
         * Returns fixture query validator factory
         * 
         * @param processType 
         * @param siteContext
         * @param inputDataMap
         * 
         * @return Query validator factory
         */
        @Override
        public QueryValidatorFactory getQueryValidatorFactory ( final String processType,
                        final SiteContext siteContext, final DataMap inputDataMap ) {
            return new QueryValidatorFactory();
        }

        /**
         * Returns fixture execution manager factory
         * 
         * @param processType
         * @param siteContext
         * @param inputDataMap
         * 
         * @return Execution manager factory
         */
        @Override
        public ExecutionManagerFactory getExecutionManagerFactory ( final String processType,
                        final SiteContext siteContext, final DataMap inputDataMap ) {
            return new ExecutionManagerFactory();
        }
    }

    /**
     * Method that return data map based on input
     *
     * @param siteContext
     * @param inputMap
     * @param errorList
     *
     * @return DataMap
     */
    public DataMap process ( SiteContext siteContext, DataMap inputMap, ErrorList errorList )
    {
      ProcessingContext context = new ProcessingContext(
          getProcessType(), siteContext, inputMap, m_contextFixture);
      // Unlike the two-argument form, the caller's error list is stored under the ErrorList class
      // name. Child contexts see it through getAttribute.
      context.setAttribute(ErrorList.class.getName(),errorList);
      try{
          /* We convert inputData to query in specified process context */
          final Query inputQuery = context.convertInput (inputMap, getProcessType());
          if ( inputQuery == null ) {
             throw new ProcessingException ("NULL REQUEST");
          }
          // This is the main function that relies on other template methods to run
          final Answer response = this.process (context, inputQuery);
          // Same flow as the two-argument process, except for the error list attribute set above.
          if ( response == null ) {
              throw new ProcessingException ("NULL RESPONSE");
          }
          return context.convertAnswer (response, getProcessType());
      }catch (final ProcessingException e){
          return e.getErrorDataMap (context);
      }
  }
}
