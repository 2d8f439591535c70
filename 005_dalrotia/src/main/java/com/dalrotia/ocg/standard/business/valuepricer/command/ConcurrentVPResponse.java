package com.dalrotia.ocg.standard.business.valuepricer.command;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse;
import com.dalrotia.ocg.standard.access.mgds.fare.output.faresearch.FareSearchResponseImpl;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.Vector;

/**
 * Concurrent response processing for Value Pricer.
 * To provide the merged response:
 * - collect the response in {@link ConcurrentVPResponse#process(Response)} mehod. responses will be stored in list.
 * - process the inputs:
 *      - Call {@link ConcurrentVPResponse#process()}.
 *      - This will merges the responses in one FareSearchResponse.
 *      - Get the merged response by calling {@link ConcurrentVPResponse#getMergedVPResponse(ValuePricerRequestInterface)} 
 */
public class ConcurrentVPResponse implements ProcessResponse
{
    /**
     * Responses are kept in arrival order. The first usable one provides the header and the
     * initial fare groups of the merged result.
     */
    Vector m_responses = null;
    DataMap m_mergedRsp = null;
    FareSearchResponseImpl m_vpResponse = null;

    /**
     * Constructor
     */
    public ConcurrentVPResponse()
    {
        m_responses = new Vector();
        m_mergedRsp = new DataMap();
    }

    /**
     * Process the response. Store the response in a vector
     * @param res concurrent response
     */    
    public void process(Response res)
    {
        if (m_responses != null) 
        {
            m_responses.add(res);
        }
    }
    
    /**
     * Touch the response, and merge them.
     * @throws FunctionalException 
     */
    public void process() throws FunctionalException 
    {
        String gds = null;
        
        Iterator i = m_responses.iterator();    

        while (i != null && i.hasNext())
        {
            Response concurrentResponse = (Response) i.next();
            FareSearchResponseImpl rsp = (FareSearchResponseImpl) concurrentResponse.getResponse();
           
            if (rsp != null) 
            {
                // The GDS is taken from the first non-null response, even if that response is
                // later skipped for lacking fare groups.
                if ( gds == null )
                {
                   gds = rsp.getGDS(); 
                }
                    
                DataMap output = rsp.getApiDataMap();
                
                DataMap fareSearchResult = output.getDataMap("FareSearchRS");
                
                // Responses without FareSearchRS or a FareGroup list are skipped and contribute
                // nothing to the merged map.
                if (fareSearchResult == null || fareSearchResult.getDataList("FareGroup") == null)
                    continue;
                    
                if ( m_mergedRsp.isEmpty() )
                {
                    m_mergedRsp.putAll(output); // take the first in the list (contain header, faregroups ...)
                }
                else 
                {                      
                    DataMap dmFareSearchRS = output.getDataMap("FareSearchRS");
                    // Fare groups from later responses are appended after the first one's in
                    // arrival order. Example: responses with 2, 1 and 3 fare groups give a merged
                    // list of 6.
                    DataList dlFareGroup = dmFareSearchRS.getAsDataList("FareGroup");
                    DataMap dmMergedFareSearchRS = m_mergedRsp.getDataMap("FareSearchRS");
                    DataList dlMergedFareGroup = dmMergedFareSearchRS.getDataList("FareGroup");
                    
                    if (dlFareGroup != null)
                    {
                        dlMergedFareGroup.addAll( dlFareGroup );
                    }
                }                   
            }
        }
        
        // Empty only when no response carried a FareGroup list, for example when all timed out or
        // returned only errors.
        if (m_mergedRsp.isEmpty()) 
        {
            throw new FunctionalException(new Message(2, 4000, "No response from GDS (e.g. can be due to a timeout) or no reco from GDS (only errors)"));
        }
        else 
        {
            m_vpResponse = new FareSearchResponseImpl( m_mergedRsp, gds );
        }
    }
    
    /**
     * Get the merged Valuepricer response
     * @param vpRequest Value Pricer Request
     * @return the merged Value Pricer response
     */
    public ValuePricerResponse getMergedVPResponse( ValuePricerRequestInterface vpRequest )
    {
        // Valid only after process() has succeeded, because m_vpResponse is still null before
        // that.
        m_vpResponse.setRequest( vpRequest ); 
        return m_vpResponse ;
    }
}
