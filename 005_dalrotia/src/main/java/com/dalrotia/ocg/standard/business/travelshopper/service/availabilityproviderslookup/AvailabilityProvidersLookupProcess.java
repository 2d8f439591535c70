package com.dalrotia.ocg.standard.business.travelshopper.service.availabilityproviderslookup;

import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityProvidersLookupInput;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.config.ConfigurationException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.ErrorMapper;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.callback.CallbackTarget;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ProcessorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityProvidersLookupOutput;

import java.util.ArrayList;
import java.util.Collection;

public class AvailabilityProvidersLookupProcess
{
   private Collector m_collector = null;

   /**
    * Runs one lookup: validate the input, send the built commands to the connectors, then merge
    * the collected results. Caught exceptions are mapped into the returned output instead of being
    * thrown.
    */
   public AvailabilityProvidersLookupOutput process(ProcessContext ctx,
                                                    AvailabilityProvidersLookupInput input)
   {
      AvailabilityProvidersLookupOutput output = new AvailabilityProvidersLookupOutput();
      
      // save the input in the output object.
      output.getAvailabilityProvidersLookupOutput().setSearchData(input);

      try
      {
         // validate the input, and messages if invalid
         if (!AvailabilityProvidersLookupValidator.validate(input, output, ctx))
         {
            return output;
         }

         // use the command builder to transform a availability
         // request into connector API based commands
         Collection<ProcessorCommand> commands = new ArrayList<ProcessorCommand>();
         
         // A new collector is created on each call but stored in a field, so concurrent calls on
         // one instance share it.
         m_collector = new AvailabilityProvidersLookupCollector();
         
         CallbackTarget callback = new AvailabilityProvidersLookupCallback(m_collector);
         
         //add collection of commands to builded commands
         commands.addAll(CommandBuilder.build(input, ctx.getConfiguration()));
         
         // process all built commands with connectors
         ctx.getCommandProcessor().process(ctx.getConfiguration(), commands, callback, true);
         
         // Any recorded callback error makes the method return before the fill step, so results
         // from connectors that succeeded are dropped too.
         if (((AvailabilityProvidersLookupCallback)callback).getErrors().size() > 0)
         {
            for (TravelShopperException e : ((AvailabilityProvidersLookupCallback)callback).getErrors())
            {
               ErrorMapper.map(output, e);
            }
            return output;
         }
      }
      catch (ConfigurationException e)
      {
         output.getAvailabilityProvidersLookupOutput().setSearchData(output.getAvailabilityProvidersLookupOutput().getSearchData());
         ErrorMapper.map(output, e);
         return output;
      }
      catch (TravelShopperException e)
      {
         ErrorMapper.map(output, e);
         return output;
      }
      

      
      // Reached only when validation passed and no callback error was recorded.
      m_collector.fillAvailabilityProvidersLookupOutput(output);      
      
      //we are done, the data collected by the collector object is fully filled in the availabilityProvidersLookupOutput object.
      return output;
   }
}
