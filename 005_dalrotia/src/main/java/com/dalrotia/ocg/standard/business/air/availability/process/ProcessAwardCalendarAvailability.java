package com.dalrotia.ocg.standard.business.air.availability.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarResponse;
import com.dalrotia.ocg.standard.business.air.availability.input.award.AwardCalendarAvailabilityInputCheck;
import com.dalrotia.ocg.standard.business.air.availability.output.award.AwardCalendarAvailabilityOutputDecode;
import com.dalrotia.ocg.standard.business.air.availability.process.sender.AwardCalendarAvailabilitySender;
import com.dalrotia.ocg.standard.business.air.availability.process.sender.AwardCalendarMilesRetriever;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Runs one award calendar request: it checks the input, sends one availability request per bound
 * on a shared verb handler, adds the miles cost and decodes the output. The not-processed flag is
 * instance state and is reset at the start of each process call.
 */
public class ProcessAwardCalendarAvailability
{
    /**
     * Sticky for one call: any bound whose sender reports an unprocessed date sets it, and nothing
     * clears it until the next process call.
     */
    private boolean m_bAtLeastOneDateNotProcessed = false;

    /**
     * Logger.
     */
    private Logger m_log = LoggerFactory.getLogger(this.getClass());

    /**
     * Builder.
     */
    public ProcessAwardCalendarAvailability()
    {
        super();
    }

    /**
     * This method processes the award calendar avail.
     * 
     * @param dmInBeforeCheck
     *            input data
     * @param ctx
     *            site context data
     * @param errorList
     *            errorList data
     * @return the result datamap
     */
    public DataMap process(DataMap dmInBeforeCheck, SiteContext ctx, ErrorList errorList)
    {
        DataMap dmResult = null;

        // Reset here so that a date skipped in an earlier call on this instance does not raise
        // warning 10160 again.
        m_bAtLeastOneDateNotProcessed = false;

        // The check writes defaults and checked values into this clone, while the original map is
        // passed as the request. The clone is what is sent and decoded afterwards.
        DataMap dmInAfterCheck = (DataMap) dmInBeforeCheck.clone();

        if (!checkInput(dmInBeforeCheck, errorList, ctx, dmInAfterCheck))
        {
            m_log.debug("Input check failed. There are errors.");
            // Nothing is sent when the check fails: no miles cost and no decode. The clone is
            // returned with whatever the check wrote.
            return dmInAfterCheck;
        }

        try
        {
            dmResult = processAvailabilities(dmInAfterCheck, ctx);
            // An unprocessed date is only a warning: 10160 is added, but the availability result
            // is still returned.
            if (m_bAtLeastOneDateNotProcessed)
            {
                m_log.warn("At least one date hasn't been processed");
                errorList.add(10160, new DataList());
            }
        }
        catch (TechnicalException te)
        {
            m_log
                    .warn(
                            "Technical trouble while getting award calendar avail",
                            te);
            errorList.add(10159, new DataList());

            // Falling back to the checked input keeps dmResult non-null, so the miles cost put and
            // the output decode below still run after a failure.
            dmResult = dmInAfterCheck;
        }
        catch (FunctionalException fe)
        {
            // Status code mapping: -1002 (set when the inbound bound of a return trip fails) gives
            // 10153, -1000 gives 10157 and -1001 gives 10158. A null status or any other code,
            // including the 0 used for an empty response, gives 10152.
            m_log.warn("Trouble while getting award calendar avail", fe);
            // if response cannot be decoded
            // status can be null
            if (fe.getMessageStatus() != null
                    && fe.getMessageStatus().getCode() == -1002)
                errorList.add(10153, new DataList());
            else if (fe.getMessageStatus() != null
                    && fe.getMessageStatus().getCode() == -1000)
                errorList.add(10157, new DataList());
            else if (fe.getMessageStatus() != null
                    && fe.getMessageStatus().getCode() == -1001)
                errorList.add(10158, new DataList());
            else
            errorList.add(10152, new DataList());

            dmResult = dmInAfterCheck;
        }
        // calculation of miles cost
        DataList dlMilesCost = AwardCalendarMilesRetriever.getTripMilesCost(
                dmInAfterCheck, ctx, errorList);
        // The miles cost is computed even when availability failed. A null list leaves the result
        // without LIST_ITINERARY_MILES_COST.
        if (dlMilesCost != null)
            dmResult.put("LIST_ITINERARY_MILES_COST", dlMilesCost);

        // A decode failure is only logged; its errors stay in errorList and the result is returned
        // anyway.
        if (!decodeOutput(dmInAfterCheck, errorList, ctx, dmResult))
        {
            m_log.debug("Output decode failed. There are errors.");
        }

        return dmResult;
    }

    /**
     * This method checks the attributes of the input.
     * 
     * @param dmRequest
     *            request data
     * @param errorList
     *            errorList data
     * @param ctx
     *            site context data
     * @param dmOutput
     *            output data
     * 
     * @return boolean
     */
    private boolean checkInput(DataMap dmRequest, ErrorList errorList,
            SiteContext ctx, DataMap dmOutput)
    {
        // The default traveller goes only into the output map. That map is what process later
        // hands to decodeOutput, so the decoder's traveller preference includes it.
        if (!dmOutput.isThere("LIST_TRAVELLER"))
        {
            // ADT will be used by default
            DataList dlTravellers = new DataList();
            DataMap dmTraveller = new DataMap();
            dmTraveller.put("CODE", "ADT");
            dlTravellers.add(dmTraveller);
            dmOutput.put("LIST_TRAVELLER", dlTravellers);
        }

        AwardCalendarAvailabilityInputCheck dataCheck = new AwardCalendarAvailabilityInputCheck();

        return dataCheck.doCheck(dmRequest, errorList, ctx, dmOutput);
    }

    /**
     * This method decodes the output.
     * 
     * @param dmRequest
     *            request data
     * @param errorList
     *            errorList data
     * @param ctx
     *            site context data
     * @param dmOutput
     *            output data
     * 
     * @return boolean
     */
    private boolean decodeOutput(DataMap dmRequest, ErrorList errorList,
            SiteContext ctx, DataMap dmOutput)
    {
        // Only CABIN and LIST_TRAVELLER are passed to the decoder as global preferences. A key
        // missing from the request is left out rather than set to null.
        DataMap dmGlobalPreferences = new DataMap();

        if (dmRequest.isThere("CABIN"))
            dmGlobalPreferences.put("CABIN", dmRequest.get("CABIN"));

        if (dmRequest.isThere("LIST_TRAVELLER"))
            dmGlobalPreferences.put("LIST_TRAVELLER", dmRequest
                    .get("LIST_TRAVELLER"));

        AwardCalendarAvailabilityOutputDecode dataCheck = new AwardCalendarAvailabilityOutputDecode(
                dmGlobalPreferences);

        // Decodes in place into the result map; the checked request is used only for the
        // preferences above.
        return dataCheck.doCheck(dmOutput, errorList, ctx, null);
    }

    /**
     * This method processes the award calendar avails according to the trip type.
     * 
     * @param dmRequest
     *            request data
     * @param ctx
     *            site context data
     */
    private DataMap processAvailabilities(DataMap dmRequest, SiteContext ctx)
            throws TechnicalException, FunctionalException
    {
        String strTripType = dmRequest.getString("TRIP_TYPE");

        DataMap dmResult = null;

        VerbHandler verbHandler = null;

        try
        {
            boolean bParallelRequestRequired = false;
            String strCabin = dmRequest.getString("CABIN");

            DataMap dmVerbHandlerConfig = null;

            // Parallel mode needs both no requested cabin and the site parameter set to true. If
            // reading the parameter throws, the error is logged and sequential mode is kept.
            if (strCabin == null)
            {
                // check if parallel mode enabled
                try
                {
                    bParallelRequestRequired = ctx
                            .getBooleanParameter("SITE_ALLOW_AWARD_PARALLEL");
                }
                catch (Exception e)
                {
                    m_log.error("Trouble while getting site parameter", e);
                }
            }

            // Only parallel mode gets a verb handler configuration; in sequential mode null is
            // passed down to the senders.
            if (bParallelRequestRequired)
            {
                dmVerbHandlerConfig = GDSTool.getVerbHandlerParameters(ctx);
                verbHandler = GDSTool.newVerbHandler(ctx);
            }
            else
            {
                verbHandler = GDSTool.newVerbHandler(ctx);
            }

            // TRIP_TYPE must be present. "O" sends one request and "R" sends two; any other value
            // is handled as a complex trip with one request per destination.
            if (strTripType.equalsIgnoreCase("O"))
                dmResult = processOnewayAvail(dmRequest, ctx,
                        dmVerbHandlerConfig, verbHandler);
            else
                if (strTripType.equalsIgnoreCase("R"))
                dmResult = processReturnAvail(dmRequest, ctx,
                        dmVerbHandlerConfig, verbHandler);
            else
                dmResult = processComplexAvail(dmRequest, ctx,
                        dmVerbHandlerConfig, verbHandler);
        }
        catch (FunctionalException fe)
        {
            throw fe;
        }
        catch (TechnicalException te)
        {
            throw te;
        }
        catch (CommandException ce)
        {
            // A CommandException becomes a TechnicalException so that process reports it as 10159.
            throw new TechnicalException(new Message(
                    2, -1,
                    "Unexpected CommandException in a award process"), ce);
        }
        finally
        {
            // One verb handler serves every bound of the trip. It is released once, after the last
            // request, whether that request succeeded or threw.
            if (verbHandler != null)
                verbHandler.release();
        }

        return dmResult;
    }

    /**
     * This method processes the one way avail.
     * 
     * @param dmRequest
     *            request data
     * @param ctx
     *            site context data
     * @param dmVerbHandlerConfig
     *            optional map with configuration for parallel mode gathering
     * @param verbHandler
     *            verb handler to store the connection into
     * @return the one way avail datamap
     * @throws CommandException 
     */
    private DataMap processOnewayAvail(DataMap dmRequest, SiteContext ctx,
            DataMap dmVerbHandlerConfig, VerbHandler verbHandler)
            throws CommandException
    {
        DataMap dmResult;
        try
        {
            dmResult = processOneAvailability(dmRequest, ctx, 0,
                    dmVerbHandlerConfig, verbHandler);
        }
        catch (FunctionalException fe)
        {
            m_log.warn("Functional exception while getting oneway award calendar");
            throw fe;
        }

        // A response without LIST_AVAILABILITY counts as a failure; its status code 0 is reported
        // by process as 10152.
        if (dmResult == null || !dmResult.isThere("LIST_AVAILABILITY"))
            throw new FunctionalException(new Message(
                    2, 0,
                    "Couldn't get oneway award calendar avail"));

        return dmResult;
    }

    /**
     * This method processes the round trip avail.
     * 
     * @param dmRequest
     *            request data
     * @param ctx
     *            site context data
     * @param dmVerbHandlerConfig
     *            optional map with configuration for parallel mode gathering
     * @param verbHandler
     *            verb handler to store the connection into
     * @return the outbound avail datamap with the inbound avails added
     * @throws CommandException 
     */
    private DataMap processReturnAvail(DataMap dmRequest, SiteContext ctx,
            DataMap dmVerbHandlerConfig, VerbHandler verbHandler)
            throws CommandException
    {
        DataMap dmResult;
        try
        {
            // Position 0 is the outbound bound and position 1 the inbound bound.
            dmResult = processOneAvailability(dmRequest, ctx, 0,
                    dmVerbHandlerConfig, verbHandler);
        }
        catch (FunctionalException fe)
        {
            m_log.warn("Functional exception while getting outbound award calendar");
            throw fe;
        }

        if (dmResult == null || !dmResult.isThere("LIST_AVAILABILITY"))
            throw new FunctionalException(new Message(
                    2, 0,
                    "Couldn't get outbound award calendar avail"));

        // process the second avail
        DataMap dmReturnResult;
        try
        {
            dmReturnResult = processOneAvailability(dmRequest, ctx, 1,
                    dmVerbHandlerConfig, verbHandler);
        }
        catch (FunctionalException fe)
        {
            // Only an inbound failure is rewrapped with code -1002, so process reports it as
            // 10153. An outbound failure keeps its own status code.
            throw new FunctionalException(new Message(
                    2, -1002,
                    "Functional exception while getting inbound award calendar"), fe);
        }

        if (dmReturnResult == null
                || !dmReturnResult.isThere("LIST_AVAILABILITY"))
            throw new FunctionalException(new Message(
                    2, 0,
                    "Couldn't get inbound award calendar avail"));

        // The inbound entries are appended after the outbound ones in the outbound result, and
        // other keys of the inbound result are dropped. For example, 3 outbound and 4 inbound
        // entries give a list of 7.
        dmResult.getDataList("LIST_AVAILABILITY").addAll(
                dmReturnResult.getDataList("LIST_AVAILABILITY"));

        return dmResult;
    }

    /**
     * This method processes the complex trip avail.
     * 
     * @param dmRequest
     *            request data
     * @param ctx
     *            site context data
     * @param dmVerbHandlerConfig
     *            optional map with configuration for parallel mode gathering
     * @param verbHandler
     *            verb handler to store the connection into
     * @return the first avail datamap with the avails of the other destinations added
     * @throws CommandException 
     */
    private DataMap processComplexAvail(DataMap dmRequest, SiteContext ctx,
            DataMap dmVerbHandlerConfig, VerbHandler verbHandler)
            throws CommandException
    {
        DataMap dmResult;
        try
        {
            dmResult = processOneAvailability(dmRequest, ctx, 0,
                    dmVerbHandlerConfig, verbHandler);
        }
        catch (FunctionalException fe)
        {
            m_log.warn("Functional exception while getting first award calendar in complex mode");
            throw fe;
        }

        if (dmResult == null || !dmResult.isThere("LIST_AVAILABILITY"))
            throw new FunctionalException(new Message(
                    2, 0,
                    "Couldn't get first award calendar in complex mode"));

        // process the remaining avails
        DataList dlDestinations = dmRequest.getDataList("LIST_DESTINATION");

        // Position 0 was sent above, so this sends positions 1 to n-1 of LIST_DESTINATION. With 3
        // destinations it sends 1 and 2; with a single destination the loop is skipped.
        for (int iDest = 1; iDest < dlDestinations.getElementCount(); iDest++)
        {
            DataMap dmTmpAvail;
            try
            {
                dmTmpAvail = processOneAvailability(dmRequest, ctx, iDest,
                        dmVerbHandlerConfig, verbHandler);
            }
            catch (FunctionalException fe)
            {
                m_log
                        .warn("Functional exception while getting award calendar in complex mode");
                // Any failing destination aborts the whole trip, and availabilities already
                // gathered are discarded.
                throw fe;
            }

            if (dmTmpAvail == null
                    || !dmTmpAvail.isThere("LIST_AVAILABILITY"))
                throw new FunctionalException(new Message(
                        2, 0,
                        "Couldn't get first award calendar in complex mode"));

            // Entries are appended to the first result in destination order.
            dmResult.getDataList("LIST_AVAILABILITY").addAll(
                    dmTmpAvail.getDataList("LIST_AVAILABILITY"));
        }

        return dmResult;
    }

    /**
     * This method processes only one avail.
     * 
     * @param dmRequest
     *            request data
     * @param ctx
     *            site context data
     * @param iPosition
     *            avail position in request
     * @param dmVerbHandlerConfig
     *            optional map with configuration for parallel mode gathering
     * @param verbHandler
     *            verb handler to store the connection into
     * @return the response datamap built by the sender
     * @throws CommandException 
     */
    private DataMap processOneAvailability(DataMap dmRequest, SiteContext ctx,
            int iPosition, DataMap dmVerbHandlerConfig, VerbHandler verbHandler)
            throws CommandException
    {
        // Send request using specific send request for online
        AwardCalendarAvailabilitySender awardCalSender = new AwardCalendarAvailabilitySender();

        // A new sender is created per bound, but all of them share the caller's verb handler.
        AwardCalendarResponse awardCalendarResponse = 
            awardCalSender.execute(verbHandler, ctx, dmRequest, iPosition, dmVerbHandlerConfig);
        m_log.info(awardCalendarResponse.getBounds()[0].toString());
        // Put response in datamap
        DataMap dmOut = awardCalSender.buildResponse(dmRequest,
                awardCalendarResponse, iPosition);

        // The sender is only asked while the flag is still false, so a later bound can set it but
        // never clear it.
        if (!m_bAtLeastOneDateNotProcessed)
            m_bAtLeastOneDateNotProcessed = awardCalSender
                    .getAtLeastOneDateNotProcessed();

        return dmOut;
    }
}
