package com.dalrotia.ocg.standard.business.travelshopper.service.availability.core;

import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;

import java.util.HashMap;
import java.util.Map;

/**
 * Connector command with its MiddlewareAvailabilityResponse.
 *
 */
public class CommandResponse
{
   private ConnectorCommand command;
   private MiddlewareAvailabilityResponse response;
   /**
    * May be null, as in the placeholder CoreProcessor builds after a failed preprocessing.
    */
   private int[] requestStatesIDs;   
   
   // context of errors for a particular commandID
   private Map<Byte, ErrorList> errorHandler;    // lookup by commandID
   
   /**
    * Any argument may be null. CoreProcessor builds an all-null instance only to carry
    * preprocessing errors, so getCommandID must not be called on such an instance.
    */
   public CommandResponse(final ConnectorCommand command, final MiddlewareAvailabilityResponse response, final int[] requestStatesIDs)
   {
      this.command = command;
      this.response = response;
      this.requestStatesIDs = requestStatesIDs;
   }
   
   public ConnectorCommand getCommand()
   {
      return this.command;
   }
   
   public byte getCommandID()
   {
      return this.command.getID();
   }
   
   public MiddlewareAvailabilityResponse getResponse()
   {
      return this.response;
   }
   
   public int[] getRequestStatesIDs()
   {
      return this.requestStatesIDs;
   }

   /**
    * Lazy loading of map.
    * @return errorHandler map with the ID of any commands which produce errors.
    */
   public Map<Byte, ErrorList> getErrorHandler() 
   {
      // Created on first access, so callers can put into the returned map directly and never get
      // null.
      if(this.errorHandler == null)
      {
         this.errorHandler = new HashMap<Byte, ErrorList>();
      }
      return this.errorHandler;
   }
}
