package com.dalrotia.ocg.framework.datacheck;

/**
 * A check of request data. Checks can be composed; each one is told when a whole check run starts
 * and ends.
 */
public interface DataChecking
{
    /**
     * Called before a check run.
     */
    public void startCheck();

    /**
     * Called after a check run.
     */
    public void endCheck();
}
