/*
 * Template for actions: processInChain first writes the formatted input to the input log, then
 * calls the subclass's performProcessing.
 */
package com.dalrotia.ocg.framework.action;

import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.framework.statistics.FormatInput;
import com.dalrotia.ocg.framework.statistics.InputLogger;
import com.dalrotia.ocg.framework.statistics.TxStats;

/**
 * Base of the actions: the input is logged, then the action does its work in performProcessing.
 */
public abstract class ActionImpl implements Action
{
    public void processInChain(Context context) throws ActionException
    {
        // Logging runs first, so the input is recorded even when performProcessing throws. Each
        // call starts a new TxStats.
        logInput(new TxStats(), context);
        performProcessing(context);
    }

    /**
     * The work of the action.
     */
    protected abstract void performProcessing(Context context) throws ActionException;

    /**
     * Writes the input of the action to the input log.
     */
    protected void logInput(TxStats txStats, Context context)
    {
        // FormatInput builds the log line from the TxStats and the context.
        InputLogger.log(FormatInput.format(txStats, context));
    }
}
