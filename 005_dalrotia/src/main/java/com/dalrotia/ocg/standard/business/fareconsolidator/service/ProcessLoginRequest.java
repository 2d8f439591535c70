package com.dalrotia.ocg.standard.business.fareconsolidator.service;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fareconsolidator.command.FareConsolidatorLoginSender;
import com.dalrotia.ocg.standard.business.fareconsolidator.context.FareConsolidatorContext;
import com.dalrotia.ocg.standard.business.fareconsolidator.datasource.DataSource;
import com.dalrotia.ocg.standard.business.fareconsolidator.datasource.DataSourceException;
import com.dalrotia.ocg.standard.business.fareconsolidator.datasource.DataSourceFactory;
import com.dalrotia.ocg.standard.business.fareconsolidator.input.FareConsolidatorLoginInput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

/**
 * This class is responsible for processing all
 * fareconsolidator login requests.
 *
 * This class consists exclusively of one method, for the service calls.
 **/
public class ProcessLoginRequest
{
    /**
     * Logger for this class
     **/
    private static Logger s_logger = LoggerFactory.getLogger(ProcessLoginRequest.class);

    /**
     * Process a Login Request
     *
     * @param input
     *            the login input
     * @param errorList
     *            the error list to fill
     * @param siteContext
     *            the site context
     * @return the transaction id, or null if no data source is available
     **/
    public String process(FareConsolidatorLoginInput input, ErrorList errorList, 
                          SiteContext siteContext)
    {
        String targetSystemName = input.getTargetSystem();
        FareConsolidatorContext fcContext = new FareConsolidatorContext(targetSystemName, input, 
                                                                        siteContext);
        // This starts as an empty string. If getDataSource throws, the caller gets an empty id
        // rather than null, and ProcessSearchRequest treats both as a failed login.
        String transactionId = new String();
          
        DataSource dataSource = null;
        try
        {
            dataSource = DataSourceFactory.getDataSource(fcContext);
            // A null data source is reported as null, which differs from the empty string returned
            // after an exception.
            if(dataSource == null)
            {
                return null;    
            }

            // Make the actual send and get the response
            FareConsolidatorLoginSender sender = new FareConsolidatorLoginSender();
            // Sender errors go into the caller's errorList. The cast requires the login sender to
            // return a String.
            transactionId = (String)sender.process(input, errorList, dataSource);
        } 
        catch(DataSourceException ex)
        {
            if (s_logger.isWarnEnabled())
            {
                s_logger.warn(ex.getMessage());
            }
        } 

        return transactionId;
    }
}
