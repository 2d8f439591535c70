package com.dalrotia.ocg.standard.business.middleware.service;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * Specifies the interface that <code>Service Command</code>s have to expose, if they are to participate to the
 * pre-/post-processing mechanics.
 * <p>
 * This interface specifies a pair of methods, which correspond to the potential invocation points for a Service
 * Command:
 * <ul>
 * <li>execute: executes the specified {@link Service} implementation passed in as a parameter; any internal error is
 * used to report errors that are intended to be reported to the client application.</li>
 * <li>preprocess: reports pre-processing errors</li>
 * </ul>
 * </p>
 * 
 */
public interface ServiceCommand extends Serializable {
    /**
     * Executes the specified <code>Service</code> with the specified input.
     * <p>
     * Note that this method is required to throw an exception, so that its processing can be interrupted easily. More
     * to the point, the typical implementation processes a series of sub-operations on the input; this interruption
     * mechanics is required to avoid having to capture the exception raised by those sub-operations.
     * </p>
     *
     * @param srv srv the service to run this command with
     * @param input input the initial input for the processing
     * @param siteContext the site context in which to execute the operation
     * @return <Serializable> the result of the execution (on error, this object holds information to this extent)
     * @throws BaseException on failure to process the input (this is different from an internal error!)
     * @throws RemoteException on invocation failure for the services (this is an exception towards the client)
     */
    Serializable execute(Service srv, Serializable input, SiteContext siteContext) throws BaseException, RemoteException;

    /**
     * Pre-process the specified input with the specified pre-processor.
     *
     * @param preprocessor the pre-processor with which to process the input
     * @param input input the initial input for the processing
     * @param siteContext the site context in which to execute the operation
     * @return a <code>PreProcessorResult</code> which references both the pre-processed object and any error that
     *         occurred during the pre-processing
     * @throws BaseException on failure to process the input (this is different from an internal error!)
     */
    PreProcessorResult preprocess(Service.PreProcessor preprocessor, Serializable input, SiteContext siteContext)
        throws BaseException;
}
