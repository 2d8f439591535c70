/*
 * Runs an availability search against fare consolidator systems, one call per target system path
 * of each product preference. For each path it first logs in through ProcessLoginRequest to get a
 * transaction id. It then builds a search input and a context carrying that id, obtains a data
 * source and sends the input through the search sender. Provider results, or blank ones, are
 * appended to one shared AvailabilityOutput, and each target's error list is nested under its
 * provider output. The global currency is taken once, from the first provider result that has a
 * priced proposal.
 */
package com.dalrotia.ocg.standard.business.fareconsolidator.service;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.fareconsolidator.command.FareConsolidatorSearchSender;
import com.dalrotia.ocg.standard.business.fareconsolidator.context.FareConsolidatorContext;
import com.dalrotia.ocg.standard.business.fareconsolidator.datasource.DataSource;
import com.dalrotia.ocg.standard.business.fareconsolidator.datasource.DataSourceException;
import com.dalrotia.ocg.standard.business.fareconsolidator.datasource.DataSourceFactory;
import com.dalrotia.ocg.standard.business.fareconsolidator.input.FareConsolidatorLoginInput;
import com.dalrotia.ocg.standard.business.fareconsolidator.input.FareConsolidatorSearchInput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponseImpl;

import java.util.Iterator;

/**
 * This class is responsible for processing all fareconsolidator
 * search requests.
 *
 * This class consists exclusively of one method, for the service calls.
 **/
public class ProcessSearchRequest
{
	/**
	 * Logger for this class
	 **/
	private static Logger s_logger = LoggerFactory.getLogger(ProcessSearchRequest.class);

	/**
	 * Default username, if one is not available in the site context.
	 **/
	private static final String DEFAULT_USERNAME = "default_user";

	/**
	 * Default password, if one is not available in the site context.
	 **/
	private static final String DEFAULT_PASSWORD = "PASSWORD_PLACEHOLDER";
	
	/**
	 * Process a Availability Request
	 *
	 * @param request
	 *            the AvailabilityRequest
	 * @return the AvailabilityResponse
	 **/
	public MiddlewareAvailabilityResponse processSearchRequest(AvailabilityInput request, 
	    					                                   SiteContext siteContext)
	{
		// Create a new output
		AvailabilityOutput output = new AvailabilityOutput();

		// Create a new empty error list
		ErrorList errorList = new ErrorList();
        // The response wraps the same output and error list objects that the loop below keeps
        // filling, so it can be built before any provider is called.
        MiddlewareAvailabilityResponseImpl response = 
            new MiddlewareAvailabilityResponseImpl(output, errorList);

		// This common part of the request is shared by every search input built below.
		CoreAvailabilityInput common = request.getCommon();

		// Each target system gets its own error list, nested under its own provider output.
		Iterator products = request.getRequestsIterator();
		// The outer loop runs over product preferences and the inner loop over each preference's
		// target system paths, and results are appended in that order.
		while(products.hasNext())
		{
		    ProductPreference productRequest = (ProductPreference)products.next();
		    Iterator targetSystems = productRequest.getTargetSystemsIterator();
			while(targetSystems.hasNext())
			{
			    TargetSystemPath targetSystem = (TargetSystemPath)targetSystems.next();
			    ErrorList providerErrorList = new ErrorList();
			    ProviderAvailabilityOutput providerOutput = null;
			    // Only single-system paths are searched. A path of two systems logs a warning
			    // ending in 2 and is skipped, with no provider output and no error entry.
			    if(targetSystem.getSystemsSize() != 1)
			    {
			    	if(s_logger.isWarnEnabled())
			    	{
			    		s_logger.warn("There should only be one target system and not " + 
			    			targetSystem.getSystemsSize());
		    		}
		    		continue;
		    	}
		    	String targetSystemName = targetSystem.getSystemAt(0);

                // Login to the system
                String username;
                String password;
                
                // If either site parameter lookup throws, both username and password fall back to
                // the defaults, even when the username was already read.
                try
                {
                    username = siteContext.getStringParameter("SITE_PATHEO_LOGIN");
                    password = siteContext.getStringParameter("SITE_PATHEO_PASSWORD");
                }
                catch(Exception ex)
                {
                    username = DEFAULT_USERNAME;
                    password = DEFAULT_PASSWORD;
                }
                FareConsolidatorLoginInput loginReq = new FareConsolidatorLoginInput( 
                                                                                     targetSystemName,
                                                                                     username,
                                                                                     password);
        		ProcessLoginRequest processLoginReq = new ProcessLoginRequest();
        
                // The login fills providerErrorList. It returns null when no data source exists,
                // or an empty string when the data source exception was caught.
                String transactionId = processLoginReq.process(loginReq, providerErrorList, siteContext);
                // Null and empty ids both skip the search, leaving providerOutput null so that a
                // blank output is added for this target below.
                if(transactionId != null && transactionId.length() != 0)
                {
                    // Create a input for the fareconsolidator of Availability
                    FareConsolidatorSearchInput req = 
                        new FareConsolidatorSearchInput(common, productRequest, transactionId, "1.0");
                    FareConsolidatorContext fcContext = new FareConsolidatorContext(transactionId, targetSystemName, req, 
                                                                                    siteContext);
                    DataSource dataSource = null;
                    try
                    {
                        dataSource = DataSourceFactory.getDataSource(fcContext);
                    } 
                    catch(DataSourceException ex)
                    {
                        if (s_logger.isWarnEnabled())
                        {
                            s_logger.warn(ex.getMessage());
                        }
                        // Unlike a failed login, a data source failure here skips the rest of the
                        // loop body, so this target adds no provider output and its login errors
                        // are neither nested nor merged.
                        continue;
                    } 

                    // Make the actual send and get the response
                    FareConsolidatorSearchSender sender = 
                        new FareConsolidatorSearchSender();
                    // The sender is given the response-wide errorList, so errors it reports go
                    // straight to that list rather than being nested under this provider output.
                    providerOutput = (ProviderAvailabilityOutput)sender.process(req, errorList, dataSource);
                }
                    
				// A blank provider output keeps one entry for each searched target, even when the
				// login or the search returned nothing.
				if(providerOutput == null)
					providerOutput = new ProviderAvailabilityOutput();
                    
				// Extract the global currency
				if(output.getGlobalCurrency() == null && !providerOutput.isPanelsEmpty())
				{
					// The currency is set only while none is known yet, and only from the first
					// pricing of the first proposal of the first tab of the first panel. If any of
					// these is missing or empty, or there is no amount, this provider leaves it
					// unset and the next provider is tried.
					Panel firstPanel = providerOutput.getPanelAt(0);
					if(firstPanel != null && !firstPanel.isTabsEmpty())
					{
						DayProposal firstTab = firstPanel.getTabAt(0);
						if(firstTab != null && !firstTab.isProposalsEmpty())
						{
							FareDrivenAvailabilityProposal firstFareDrivenAvailabilityProposal = 
								(FareDrivenAvailabilityProposal)firstTab.getProposalAt(0);
							if(!firstFareDrivenAvailabilityProposal.isPricingsEmpty())
							{
								PricingSolution firstPricingSolution = 
									(PricingSolution)firstFareDrivenAvailabilityProposal.getPricingAt(0);
								Price price = firstPricingSolution.getPrice();
								if(price != null)
								{
									PriceAmount amount = price.getAmount();
                            		if(amount != null)
                            		{
                                		CodeDescriptor currency = amount.getCurrency();
										// A null currency here leaves the global currency null, so
										// a later provider can still set it.
										output.setGlobalCurrency(currency);
                                    }
                                }
                            }
                        }
                    }
				}
                    
				// Add the ProviderAvailabilityOutput to the AvailabilityOutput
				output.addResponse(providerOutput);
                
				// Add the errors to the response.
				response.addNestedErrors(providerOutput, providerErrorList);
				// This target's errors are attached to its provider output and also merged into
				// the response-wide list that the response was built with.
				errorList.add(providerErrorList, true);
			}
		}

		// The response is returned even when every target failed, in which case the output holds
		// only blank provider outputs or none at all.
		return response;
	}
}
