/*
 * Sends an OTA air book request to a fare consolidator data source and returns the book response.
 * The payload must carry a non-empty transaction identifier. A context is built around the
 * request, a data source is obtained for it, and the request is wrapped as a book input for the
 * book sender. A missing identifier or a data source exception gives null rather than a thrown
 * error.
 */
package com.dalrotia.ocg.standard.business.fareconsolidator.service;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.otamodel.air.OTA_AirBookRQ;
import com.dalrotia.ocg.otamodel.air.OTA_AirBookRS;
import com.dalrotia.ocg.otamodel.common.PayloadAttributes;
import com.dalrotia.ocg.standard.business.fareconsolidator.command.FareConsolidatorBookSender;
import com.dalrotia.ocg.standard.business.fareconsolidator.command.FareConsolidatorSender;
import com.dalrotia.ocg.standard.business.fareconsolidator.context.FareConsolidatorContext;
import com.dalrotia.ocg.standard.business.fareconsolidator.datasource.DataSource;
import com.dalrotia.ocg.standard.business.fareconsolidator.datasource.DataSourceException;
import com.dalrotia.ocg.standard.business.fareconsolidator.datasource.DataSourceFactory;
import com.dalrotia.ocg.standard.business.fareconsolidator.input.FareConsolidatorBookInput;

/**
 * This class is responsible for processing all fareconsolidator
 * book request.
 *
 * This class consists exclusively of one method.
 **/
public class ProcessBookRequest
{
    /**
     * Logger for this class
     **/
    private static Logger s_logger = LoggerFactory.getLogger(ProcessLoginRequest.class);

    /**
     * Process a Book Request
     *
     * @param request
     * 		  the OTA_AirBookRQ request
     * @param siteContext 
     *        the site context
     * 
     * @return a BookResponse        
     **/
    public OTA_AirBookRS processBookRequest(OTA_AirBookRQ request, 
        		                            SiteContext siteContext)
    {
        PayloadAttributes payload = request.getPayload();
        OTA_AirBookRS response = null;
        // A null payload, a null identifier or an empty one ends the call here with a null
        // response, before any context or data source is created.
        if(payload == null || payload.getTransactionIdentifier() == null
           || payload.getTransactionIdentifier().length() == 0)
        {
            return response;    
        }
        
        // The target system name is a fixed literal rather than read from the request, so every
        // book request is routed by the same name.
        FareConsolidatorContext fcContext = new FareConsolidatorContext("ConsolidatorShopperOTA",
                                                                        request, 
                                                                        siteContext);
        DataSource dataSource = null;
        try
        {
            dataSource = DataSourceFactory.getDataSource(fcContext);

            // Make the actual send and get the response
            FareConsolidatorSender sender = new FareConsolidatorBookSender();
            FareConsolidatorBookInput bookInput = new FareConsolidatorBookInput(request);
            
            // The sender gets no error list, and its result is cast to OTA_AirBookRS.
            response = (OTA_AirBookRS)sender.process(bookInput, null, dataSource);
        } 
        catch(DataSourceException ex)
        {
            if (s_logger.isWarnEnabled())
            {
                s_logger.warn(ex.getMessage());
            }
        } 
        
        // This is still null when the data source exception was caught, because the assignment
        // above never ran.
        return response;
    }
}
