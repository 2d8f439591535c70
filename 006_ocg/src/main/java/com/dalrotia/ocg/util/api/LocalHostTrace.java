package com.dalrotia.ocg.util.api;

import com.dalrotia.ocg.util.api.trace.CallerInfo;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Externalizable;

/**
 * Interface for host request object. Used to store trace openly for a request treated locally.
 */
public interface LocalHostTrace extends APIProcessAction, Externalizable
{
   /**
    * Mode off. Host trace is calculated but not information stored
    */
   public static final int DISABLED = 0;
   
   /**
    * Mode on. Host trace calculated and information stored.
    */
   public static final int ENABLED = 1;
   
   /**
    * Sets trace mode to one of DISABLED or ENABLED.
    * @param traceMode
    * @return true if mode change, false if mode not recognised (and mode unchanged)
    * @throws ApiException if mode cannot be changed
    */
   public boolean setTraceMode(int traceMode) throws ApiException;
   
   /**
    * Gets trace mode
    * @return one of DISABLED or ENABLED
    */
   public int getTraceMode();
   
   /**
    * Called to indicate processing has completed so that all data is logged
    * @throws ApiException if data cannot be logged 
    */
   public void close() throws ApiException;
   
   /**
    * Called to indicate processing has completed and wrap up with message as reason
    * @throws ApiException if data cannot be logged 
    */
   public void close(String reason) throws ApiException;
   
   /**
    * Process trace information, logging where necessary
    * @param request the request object
    * @param response the response object
    * @param traceMode one of DISABLED or ENABLED
    * @return true if trace has been logged
    * @throws ApiException if a processing or data storage error occurs
    * @deprecated use traceRequest and traceExtraInfo, traceResponse and  traceError
    */
   @Deprecated
   public boolean process(String request, String response, int traceMode) throws ApiException;
   
   /**
    * Process request trace information, logging where necessary
    * @param request
    * @param traceMode
    * @return true if trace has been logged
    */
   public boolean traceRequest(String request, int traceMode);
   
   /**
    * Process extra trace information, logging where necessary
    * @param extraTraceInfo
    * @return true if trace has been logged
    */
   public boolean traceExtraInfo(String extraTraceInfo);
   
   /**
    * Process response trace information
    * @param response
    * @param traceMode
    * @return
    */
   public boolean traceResponse(String response, long startTime, int traceMode);

   /**
    * Process error trace information
    * @param error
    * @param traceMode
    * @return
    */
   public boolean traceError(String error, long startTime, int traceMode);
   
   /**
    * Process error trace information
    * @param error
    * @param traceMode
    * @param isFatal 
    * @return
    */
   public boolean traceError(String error, long startTime, int traceMode, boolean isFatal);
   
   /**
    * Process response and/or error trace information
    * @param response
    * @param error
    * @param traceMode
    * @return
    */
   public boolean traceResponseAndError(String response, String error, long startTime, int traceMode);
   
   /**
    * Unlike the trace methods above, this takes no trace mode argument.
    */
   public boolean traceSessionId(String string);

   /**
    * Sets a hint on what the verb handler used is (if this object is used within a verb handler)
    * @param verbHandlerName
    */
   public void setVerbHandler(String verbHandlerName);
   
   /**
    * Caller info and params are set apart from the trace calls; this interface fixes no order
    * between them.
    */
   void setCallerInfo(CallerInfo callerInfo);

   /**
    * The interface does not say whether params must be set before tracing starts.
    */
   void setParams(DataMap params);

   /**
    * Signals if current object has been unserialized
    * @param b
    */
   void isUnserialized(boolean b);
}
