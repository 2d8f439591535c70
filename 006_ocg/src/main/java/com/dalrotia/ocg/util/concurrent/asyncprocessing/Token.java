package com.dalrotia.ocg.util.concurrent.asyncprocessing;

import java.io.Serializable;

/**
 * Identifies a process started by an {@link AsyncProcessor}.
 */
public interface Token extends Serializable
{
    /**
     * @return the value identifying the process
     */
    public Object get();
}
