package com.dalrotia.ocg.standard.business.farecommon.request;

/**
 * Marker type that lets BusinessProcess.processRequest accept any transaction's request.
 */
public interface BusinessRequest
{
   //No methods.... 
   //This simply provides a type that will be implemented by Transaction specific request
}
