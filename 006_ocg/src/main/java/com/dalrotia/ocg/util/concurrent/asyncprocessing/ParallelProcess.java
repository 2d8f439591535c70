package com.dalrotia.ocg.util.concurrent.asyncprocessing;

/**
 * Base of the {@link Process}es whose step runs several requests.
 */
public abstract class ParallelProcess implements Process
{
}
