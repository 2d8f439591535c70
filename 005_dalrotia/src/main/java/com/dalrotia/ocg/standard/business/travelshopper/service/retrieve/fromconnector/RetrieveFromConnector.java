package com.dalrotia.ocg.standard.business.travelshopper.service.retrieve.fromconnector;

import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState;

import java.util.Collection;

/**
 * Leaves the searches untouched, so searches whose request state has no response stay unfinished.
 */
public class RetrieveFromConnector
{

   private RetrieveFromConnector()
   {
      super();
   }

   /**
    * Retrieve the searches from a connector. Not implemented: does nothing.
    * 
    * @param requestState
    * @param searchParameters
    */
   public static void retrieve(RequestState requestState, Collection searchParameters)
   {
   }

}
