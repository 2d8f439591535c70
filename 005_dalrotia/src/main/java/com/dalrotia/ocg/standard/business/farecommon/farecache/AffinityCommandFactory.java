/*
 * Picks the verb handler for an affinity fare provider and creates the FareCache get-setup, write
 * and delete commands. newVerbHandler branches on the provider type and hands the caller's
 * parameter map to a private helper. Each helper asks VerbHandlerFactory for a handler by a fixed
 * name and wraps any ApiException in a FareInvalidConfigException with a log event of code 30. The
 * command factories take no input and return a new instance on every call.
 */
package com.dalrotia.ocg.standard.business.farecommon.farecache;

import com.dalrotia.ocg.standard.access.connectors.farecache.commands.FareCacheDeleteCommandImpl;
import com.dalrotia.ocg.standard.access.connectors.farecache.commands.FareCacheGetSetupCommandImpl;
import com.dalrotia.ocg.standard.access.connectors.farecache.commands.FareCacheWriteCommandImpl;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderCommand;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderType;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Creates verb handlers and FareCache commands for the affinity fare providers
 */
public final class AffinityCommandFactory
{

   /**
    * Disabling Constructor
    */
   private AffinityCommandFactory()
   {

   }

   /**
    * Factory method returning the verb handler of the given provider
    * @throws FareInvalidConfigException
    */
   public static VerbHandler newVerbHandler(
         AffinityProviderType affProvider, DataMap apiParameters)
         throws FareInvalidConfigException
   {
      // A null provider type makes this switch throw NullPointerException before any case is
      // tried.
      switch (affProvider)
      {
      case FARE_CACHE: return getFareCacheVerbHandler(apiParameters);
      case MASSIVE_SEARCH_PLATFORM:
         // The flag is written into the caller's own map before the handler lookup, so the caller
         // sees the change even if the lookup then fails.
         setFullORGMode(apiParameters, true);
         return getMSPVerbHandler(apiParameters);

      // Any provider type other than the two handled ends here as a configuration error rather
      // than returning null.
      default:
         throw new FareInvalidConfigException("Invalid Affinity Fare Data Provider Type",
               new EventLogItem(30,"INVALID CONFIG"));
      }
   }

   private static void setFullORGMode(DataMap params, boolean set)
   {
      // An existing "FullORGLogin" entry is overwritten; it is stored as a Boolean object, not a
      // string.
      params.put("FullORGLogin", Boolean.valueOf(set));
   }

   /**
    * Creates new get setup command
    */
   public static AffinityProviderCommand newFareCacheGetSetupCommand()
   {
      // A new command on every call, so callers never share command state.
      return new FareCacheGetSetupCommandImpl();
   }

   /**
    * Creates new write command
    */
   public static AffinityProviderCommand newFareCacheWriteCommand()
   {
      return new FareCacheWriteCommandImpl();
   }

   /**
    * Creates a new delete command
    */
   public static AffinityProviderCommand newFareCacheDeleteCommand()
   {
      return new FareCacheDeleteCommandImpl();
   }

   private static VerbHandler getMSPVerbHandler(DataMap apiParameters)
   throws FareInvalidConfigException
   {
      VerbHandler vh = null;
      try
      {
         // The fixed name passed here picks the massive search platform handler; the parameter map
         // already carries FullORGLogin set to true.
         vh = VerbHandlerFactory.getHandler(
                  apiParameters, "AmadeusVerbHandler");
       } catch (ApiException e)
       {
          // The original ApiException is kept as the cause; the "MSP CMD" tag tells this failure
          // apart from the FareCache one.
          throw new FareInvalidConfigException(e,
                new EventLogItem(30,"MSP CMD"));
       }
       return vh;
   }

   private static VerbHandler getFareCacheVerbHandler(DataMap apiParameters)
   throws FareInvalidConfigException
   {
      VerbHandler vh = null;
      try
      {
         // Same lookup as the MSP helper, but with the FareCache handler name and no FullORGLogin
         // flag.
         vh = VerbHandlerFactory.getHandler(
                  apiParameters, "FareCacheVerbHandler");
       } catch (ApiException e)
       {
          // "FARE CACHE CMD" marks a failed FareCache handler lookup in the event log.
          throw new FareInvalidConfigException(e,
                new EventLogItem(30,"FARE CACHE CMD"));
       }
       return vh;
   }

}
