package com.dalrotia.ocg.util.concurrent.asyncprocessing;

import java.io.Serializable;

/**
 * One result of a step of a {@link Process}. Results are ordered by their number.
 */
public interface Result extends Serializable, Comparable
{
    /**
     * @return the payload of the result
     */
    public Serializable getResult();

    /**
     * @param result the payload of the result
     */
    public void setResult(Serializable result);

    /**
     * @return the position of the result among the results of its process
     */
    public int getResultNumber();

    /**
     * @param order the position of the result among the results of its process
     */
    public void setResultNumber(int order);

    /**
     * @return true if this is the last result of its process
     */
    public boolean isFinished();

    /**
     * Marks this result as the last one of its process.
     */
    public void setFinished();
}
