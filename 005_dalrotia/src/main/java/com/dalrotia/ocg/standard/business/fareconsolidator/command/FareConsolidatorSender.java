/*
 * Contract for the fare consolidator senders: process takes a typed input, an error list and a
 * data source, and getApiCommand gives the command used, which in every implementation shown
 * depends on process having run.
 */
package com.dalrotia.ocg.standard.business.fareconsolidator.command;

import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiCommand;
import com.dalrotia.ocg.standard.business.fareconsolidator.datasource.DataSource;
import com.dalrotia.ocg.standard.business.fareconsolidator.input.FareConsolidatorInput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

public interface FareConsolidatorSender {

    public Object process(FareConsolidatorInput request, ErrorList errorList, DataSource dataSource);

    public FareConsolidatorApiCommand getApiCommand();
}
