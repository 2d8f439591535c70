package com.dalrotia.ocg.standard.business.common.summoner;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.summoner.aggregator.ProposalExaminerFactory;
import com.dalrotia.ocg.standard.business.common.summoner.factory.BusinessQueryBuilderFactory;
import com.dalrotia.ocg.standard.business.common.summoner.factory.DataMapToQueryConverterFactory;
import com.dalrotia.ocg.standard.business.common.summoner.factory.ExecutionManagerFactory;
import com.dalrotia.ocg.standard.business.common.summoner.factory.ObjectToDataMapConverterFactory;
import com.dalrotia.ocg.standard.business.common.summoner.factory.QueryValidatorFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Interface to be implemented by every 'outer' module that is supposed to use
 * common page transformation mechanisms
 */
public interface ProcessingContextFixture {
	/**
	 * Service responsible for getting the factory producing
	 * data-transformation object for every message that is getting in or out of
	 * the gateway. There is only one factory of this kind so it is not possible
	 * to switch it based on any criteria
	 * 
	 * @param processType
	 * @param siteContext
	 * @param siteConf
	 * @return factory to be used during processing process
	 */
	DataMapToQueryConverterFactory getDataMapToQueryConverterFactory(String processType, SiteContext siteContext, DataMap siteConf);

	/**
	 * 
	 * Service responsible for getting the factory producing
	 * data-transformation object for every response message that is getting
	 * from outer party and translated into DataBase JavaBean
	 * <P>
	 * This factory can be used only in context of a user described by profile
	 * descriptor given as a parameter. It defines the page format thus
	 * transformation object returned is uniquely relayed to this profile/
	 * 
	 * @param processType
	 * @param siteContext
	 * @param siteConf
	 * @return factory to be used during processing of server message
	 */
    ObjectToDataMapConverterFactory getObjectToDataMapConverterFactory(String processType, SiteContext siteContext, DataMap siteConf);

	/**
	 * 
	 * Service responsible for getting the factory producing business
	 * query builder producing all registered queries to be send to the business
	 * modules for further processing
	 * <P>
	 * This factory can be used only in context of a user described by profile
	 * descriptor given as a parameter. It defines the page format thus
	 * transformation object returned is uniquely relayed to this profile/
	 * 
	 * @param processType
	 * @param siteContext
	 * @param siteConf
	 * @return factory to be used during processing of server message
	 */
    BusinessQueryBuilderFactory getBusinessQueryBuilderFactory(String processType, SiteContext siteContext, DataMap siteConf);

	/**
	 * 
	 * Service responsible for getting the factory producing business
	 * proposal examiner that prepares Proposals returned to web page user and
	 * examines Business Proposals returned by calling business modules
	 * <P>
	 * This factory can be used only in context of a user described by profile
	 * descriptor given as a parameter.
	 * 
	 * @param processType
	 * @param siteContext
	 * @param siteConf
	 * @return factory to be used during processing of server message
	 */
    ProposalExaminerFactory getProposalExaminerFactory(String processType, SiteContext siteContext, DataMap siteConf);

	/**
	 * Service responsible for getting ProposalProvider factory that is
	 * responsible for calling all the business modules that can produce
	 * proposals for the user based on query given
	 * <P>
	 * This factory itself is not configured by user profile, but according to
	 * given criteria (user entered query, home/cruise) it produces configured
	 * ProposalProviders that, in turn, are responsible for making query to all
	 * the business modules and retrieving business query. It can include such
	 * modules as Hotel Availability, rating etc
	 * 
	 * 
	 * @param processType
	 * @param siteContext
	 * @param siteConf
	 * @return factory used to process business model queries
	 */
    ProcessingProviderFactory getProcessingProviderFactory(String processType, SiteContext siteContext, DataMap siteConf);

	/**
	 * Service responsible for getting HotelAvailabilityQueryValidator factory
	 * that is responsible for requested check of request entered by user to
	 * ensure it should be passed to server
	 * <p>
	 * Through this service user can be informed about errours and modify the
	 * request. This factory should always return a user group independent
	 * checker, so any query that cannot be passed to server will cause error on
	 * the user side.
	 * </P>
	 * 
	 * @param param
	 * @param siteContext
	 * @return factory used to validate queries for process
	 */
    QueryValidatorFactory getQueryValidatorFactory(String param, SiteContext siteContext, DataMap siteConf);

	/**
	 * Service responsible for getting ValidationExecutionManager factory that
	 * is used to aggregate all the actions required to process the query
	 * <P>
	 * It is responsible for retirving all the information up to
	 * Business-Business query before making request to Data-providers. It is
	 * also obliged to inform about errors on new page or modify page content to
	 * clarify the error status
	 * 
	 * @param param
	 * @param siteContext
	 * @param siteConf
	 * @return factory for menage than executed to process query
	 */
    ExecutionManagerFactory getExecutionManagerFactory(String param, SiteContext siteContext, DataMap siteConf);

    /**
     * Unlike the factory getters, this method receives the ProcessingContext itself rather than a
     * process type, site context and site configuration. It returns nothing, so any attributes the
     * module sets up have to be stored on the context passed in.
     */
    void initAttributes(ProcessingContext ctx);
}
