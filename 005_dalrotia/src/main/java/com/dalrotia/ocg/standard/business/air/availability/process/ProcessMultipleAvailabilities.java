package com.dalrotia.ocg.standard.business.air.availability.process;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.input.avail.TripCheck;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.RequestBuilderInterface;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.SendParallelRequest;
import com.dalrotia.ocg.standard.business.air.availability.process.util.POCDeterminatorHelper;
import com.dalrotia.ocg.standard.business.air.availability.util.AvailUtil;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class ProcessMultipleAvailabilities processes several availability requests, in parallel or sequentially.
 * 
 * 
 */
public class ProcessMultipleAvailabilities implements RequestBuilderInterface
{

    /**
     * The request list.
     */
    private ArrayList m_listRequest;

    /**
     * Constructor.
     */
    public ProcessMultipleAvailabilities()
    {
        super();
        // The request list is filled by buildRequest and read by the parallel sender through
        // getRequests, so one instance holds the requests of one process call at a time.
        this.m_listRequest = new ArrayList();
    }

    /**
     * Process.
     * 
     * @param dlRequest
     *            the requests
     * @param ctx
     *            the ctx
     * @param decodeErrors
     *            the decode errors flag
     * 
     * @return the result datamap
     */
    public DataMap process(DataList dlRequest, SiteContext ctx,
            boolean decodeErrors)
    {
        // Errors are not returned separately: they are mapped into this result map, which is
        // always returned.
        DataMap resultDataMap = new DataMap();
        ErrorList errorList = new ErrorList();

        // Input check
        if (!checkInput(dlRequest, errorList, ctx, resultDataMap))
        {
            if (Log.getLogLevel(this) <= 20000)
                Log.info(this, "Input check failed: There were errors.");
            // For a failed per-request check, the errors sit in that request's entry in
            // LIST_REQUEST rather than at the top level.
            return resultDataMap;
        }

        // call the POC determination service
        boolean posDetSuccess = POCDeterminatorHelper.callPOCDeterminationService(dlRequest, ctx, resultDataMap);
        // A failed POC determination adds 10003 and returns before any availability request is
        // built or sent.
        if (!posDetSuccess)
        {
            errorList.add(10003,new DataList());
            errorList.map(resultDataMap, ctx);
            return resultDataMap;
        }

        // build the list of requests
        buildRequest(dlRequest);

        // Do the parallel request
        SendParallelRequest sendParallelRequest = createSenderAdapter(
                dlRequest, ctx);
        try
        {
            // The adapter reads the requests through getRequests, so buildRequest must run before
            // it is created. Exceptions are only logged, and errors gathered so far are still
            // mapped below.
            sendParallelRequest.process(resultDataMap, ctx, errorList);
        }
        catch (Exception e)
        {
            Log.warning(this, "An exception occurs", e);
        }

        // Top-level errors are mapped only when there is at least one and a site context is
        // available.
        if(ctx != null && errorList != null && errorList.getElementCount() > 0)
        	errorList.map(resultDataMap, ctx);
        return resultDataMap;
    }

    /**
     * Check Input to be sure that everything is ok.
     * 
     * @param dlRequest
     *            the request
     * @param errorList
     *            the error list
     * @param ctx
     *            the ctx
     * @param output
     *            the output
     * 
     * @return true, if check input
     */
    public boolean checkInput(DataList dlRequest, ErrorList errorList,
            SiteContext ctx, DataMap output)
    {
        if (Log.getLogLevel(this) <= 20000)
            Log.info(this, "Start to check the requests.");

        // A null or empty list adds 10003 to the output, and no LIST_REQUEST is produced.
        if (dlRequest == null || dlRequest.isEmpty())
        {
            errorList.add(10003,new DataList());
            errorList.map(output, ctx);
            if (Log.getLogLevel() <= 20000)
                Log.info(this, "Invalid requests.");
        }
        DataMap request = null;
        DataList resultDataList = null;
        boolean bRet = true;

        // Check input if not validation skip
        if (dlRequest != null && dlRequest.size() > 0)
        {
            resultDataList = new DataList();
            for (int iRequest = 0; iRequest < dlRequest.size(); iRequest++)
            {
                request = dlRequest.getDataMapAt(iRequest);

                DataMap dmOutput = new DataMap();
                // Requests marked to skip validation get only their decoded cities. Any errors
                // from that go to the shared list rather than to their own entry.
                if (!AvailUtil.skipValidation(request))
                {
                    String tripType = request.getString("TRIP_TYPE");
                    // Only "R", in any case, counts as a round trip; a missing trip type does not.
                    boolean bRoundTrip = (tripType != null && tripType
                            .equalsIgnoreCase("R")); 
                    
                    DataMapCheck dataCheck = new TripCheck(request,
                            bRoundTrip, false);

                    ErrorList tmpList = new ErrorList();
                    // The check is evaluated before the &&, so every request is checked even after
                    // an earlier one failed. bRet ends true only if all of them passed.
                    bRet = dataCheck.doCheck(request, tmpList, ctx, dmOutput)
                            && bRet;
                    if (dmOutput != null)
                    {
                        // Each request's errors are mapped into its own output entry, so they stay
                        // tied to its position.
                        tmpList.map(dmOutput, ctx);
                    }
                }
                else
                { 
                    // validation skipped: only the decoded cities are added
                    AvailUtil.addDecodedCitiesToOutput(request, errorList, ctx, dmOutput);
                }

                // LIST_REQUEST keeps one entry per input request, in input order.
                if (dmOutput != null)
                    resultDataList.add(dmOutput);
            }

            if (resultDataList != null && !resultDataList.isEmpty())
                output.put("LIST_REQUEST", resultDataList);
        }

        if (Log.getLogLevel(this) <= 20000)
            Log.info(this, "Requests have been checked. Here is the status "
                    + bRet);
        return bRet;
    }

    /**
     * Getter of the request.
     * 
     * @return the requests
     */
    @Override
    public ArrayList getRequests()
    {
        if (Log.getLogLevel(this) <= 10000)
            Log.debug(this, "getRequests Method is called.");
        // The field itself is returned, so the sender sees what the latest buildRequest stored.
        return m_listRequest;
    }

    /**
     * Builds the request.
     * 
     * @param dlRequest
     *            the request
     */
    public void buildRequest(DataList dlRequest)
    {
        if (Log.getLogLevel(this) <= 20000)
            Log.info(this, "Start to build the requests for concurrent requests.");
        // Cleared so a reused instance does not resend the requests of an earlier call.
        m_listRequest.clear();
        if (dlRequest != null)
        {
            for (int iRequest = 0; iRequest < dlRequest.size(); iRequest++)
            {
               // The input maps themselves are stored, in input order.
               m_listRequest.add(dlRequest.getDataMapAt(iRequest));

            }
        }
        if (Log.getLogLevel(this) <= 20000)
        {
            Log.info(this, "The requests for concurrent requests are built.");
            Log.debug("The requests for concurrent requests.", m_listRequest);
        }
    }

    /**
     * Creates the sender adapter.
     * 
     * @param request
     *            the request
     * @param ctx
     *            the ctx
     * 
     * @return the send parallel request
     */
    protected SendParallelRequest createSenderAdapter(Object request,
            SiteContext ctx)
    {
        // The adapter is built on this instance, and the sender choice uses the count from
        // getRequests.
        return ProcessMultipleAvailabilities.selectParallelOrSequentialSenderAdaptor(new SendParallelRequest(this),getRequests(),ctx);
    }

    /**
     * Select parallel or sequental sender adaptor.
     * 
     * @param adaptor
     *            the adaptor
     * @param requests
     *            the requests
     * @param ctx
     *            the ctx
     * 
     * @return the send parallel request
     */
    protected static SendParallelRequest selectParallelOrSequentialSenderAdaptor(SendParallelRequest adaptor, List requests, SiteContext ctx)
    {
        int requestSize = 0;
        if (requests != null)
        {
            requestSize = requests.size();
        }
        // The sequential sender namespace is set only when AvailUtil decides so for this request
        // count and site; otherwise the adapter keeps its default. A null list counts as 0
        // requests.
        if (AvailUtil.isSequentialAvailabilityRequestsToSend(requestSize, ctx))
        {
            // use sequential process
            adaptor.setSenderFactoryNameSpace("@SequentialSender");
        }
        return adaptor;
    }
}
