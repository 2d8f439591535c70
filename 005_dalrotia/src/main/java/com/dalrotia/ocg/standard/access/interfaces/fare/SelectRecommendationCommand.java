/*
 * Command contract that runs a select recommendation request through a VerbHandler and returns a
 * SelectRecommendationResponse, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface SelectRecommendationCommand extends Command
{
    SelectRecommendationResponse execute(SelectRecommendationRequest anSelectRecommendationRequest, VerbHandler verbHandler) throws CommandException;
}
