package com.dalrotia.ocg.standard.business.flexpricer.common;

import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.flexpricer.EntityFiller;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPreProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.backup.BackupInterface;
import com.dalrotia.ocg.standard.business.flexpricer.backup.BasicFlowBackup;
import com.dalrotia.ocg.standard.business.flexpricer.backup.DualFlowBackup;
import com.dalrotia.ocg.standard.business.flexpricer.builders.DualFlowEntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.EntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.LightRequestBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.RequestBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.StandardFlowEntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.TicketChangerDualFlowEntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.TicketChangerStandardFlowEntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.FareShopperDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.filler.FareShopperFiller;
import com.dalrotia.ocg.standard.business.flexpricer.sweeper.PanelSweeper;
import com.dalrotia.ocg.standard.business.flexpricer.sweeper.SweeperFactory;

/**
 * Helps choose between types of Flexpricer data handling classes
 * 
 */
public final class Flow
{
	/**
	 * Only these two codes are recognised. Any other value makes getBackupProcess throw, makes
	 * getDataMapBuilder and getEntityBuilder return null, and is passed unchecked to
	 * SweeperFactory by getRequestBuilder.
	 */
	public static final int BASIC_FLOW = 1;
	public static final int DUAL_FLOW = 2;
	
	/**
	 * Static factory methods only, so instances are never created.
	 */
	private Flow()
	{
		
	}
	
	/**
	 * Get a BackupInterface class corresponding to given flow.
	 * 
	 * @param flow
	 * 			flow type
	 * @param fpContext
	 * 			the flexpricer context
	 * @param queries
	 * 			the queries interface implementation instance
	 * @param  entity
	 * 			Fare shopper instance
	 * @param opt
	 *            the request options
	 * @return The requested BackupInterface
	 * @throws FareFunctionalException if the flow is invalid
	 */
	public static BackupInterface getBackupProcess(int flow,
			FlexPricerContext fpContext, Queries queries,
			FareShopper entity, RequestOptions opt) throws FareFunctionalException
	{
		BackupInterface res = null;
		switch(flow)
		{
			case BASIC_FLOW:
				res = new BasicFlowBackup(fpContext, queries, entity, opt);
			break;
			case DUAL_FLOW:
				res = new DualFlowBackup(fpContext, queries, entity, opt);
			break;
			default:
				// Unlike the other factories, an unknown flow fails here instead of returning
				// null, so callers never get a null backup.
				throw new FareFunctionalException(FlexPricerMessages.FLOW_BACKUP_INVALID,
	                    "Invalid flow: " + flow + " !", new EventLogItem(
	                            10,
	                            "BACKUP TO CALENDAR"));
		}
		return res;
	}
	
	/**
	 * Get a RequestBuilder class corresponding to given flow.
	 * 
	 * @param flow
	 * 			flow type
	 * @param context
	 * 			the flexpricer context
	 * @param queries
	 * 			the queries interface implementation instance
	 * @param opt
	 *            the request options
	 * @param prePro
	 * 			list of preprocessors to run on the fare shopper before build
	 * @return The requested RequestBuilder
	 */
	public static RequestBuilder getRequestBuilder(int flow,
			FlexPricerContext context, Queries queries,
            RequestOptions opt, FareShopperPreProcessor[] prePro)
	{
        // The flow is not validated here. It only picks the sweeper, and the builder is always a
        // LightRequestBuilder.
        PanelSweeper swe = SweeperFactory.getSweeper(flow, context);
        return new LightRequestBuilder(context, queries, swe, opt, prePro);
	}
	
	/**
	 * Get a DataMapBuilderInterface class corresponding to given flow.
	 * 
	 * @param flow
	 * 			flow type
	 * @param queries
	 * 			the queries interface implementation instance
	 * @return The requested DataMapBuilderInterface, or null for an unknown flow
	 */
	public static DataMapBuilderInterface getDataMapBuilder(int flow, 
			Queries queries)
	{
		DataMapBuilderInterface mapBuilder = null;
        switch (flow)
        {
            // Falls through on purpose so that both flows share the same data map builder.
            case BASIC_FLOW:
            case DUAL_FLOW:
                mapBuilder = new FareShopperDataMapBuilder(queries);
            break;
            
			// An unknown flow leaves mapBuilder null, so callers must check before use.
			default:
        }
        return mapBuilder;
	}
	
	/**
	 * Returns an EntityFiller.
	 * 
	 * @param queries
	 * 			the queries interface implementation instance
	 * @return the requested EntityFiller
	 */
	public static EntityFiller getEntityFiller(Queries queries)
	{
		// The filler does not depend on the flow.
		return new FareShopperFiller(queries);
	}
	
	/**
	 * Returns an EntityBuilder corresponding to the given flow.
	 * 
	 * @param flow
	 * 			flow type
	 * @param context
	 * 			the flexpricer context
	 * @param queries
	 * 			the queries interface implementation instance
	 * @return the requested EntityBuilder, or null for an unknown flow
	 */
	public static EntityBuilder getEntityBuilder(int flow,
			FlexPricerContext context, Queries queries)
	{
		EntityBuilder entb = null;
		switch(flow)
		{
			case BASIC_FLOW:
				// Context must be non-null for known flows. The ATC setting picks the ticket
				// changer variant of each flow's builder. For an unknown flow the context is never
				// read.
				if(context.settings().isATCFlow())
				{
					entb = new TicketChangerStandardFlowEntityBuilder(
						context, queries);
				}
				else
				{
					entb = new StandardFlowEntityBuilder(context, queries);
				}
			break;
			case DUAL_FLOW:
				if(context.settings().isATCFlow())
				{
					entb = new TicketChangerDualFlowEntityBuilder(
						context, queries);
				}
				else
				{
					entb = new DualFlowEntityBuilder(context, queries);
				}
			break;
			// An unknown flow returns null without touching context.
			default:
		}
		return entb;
	}
	
	
}
