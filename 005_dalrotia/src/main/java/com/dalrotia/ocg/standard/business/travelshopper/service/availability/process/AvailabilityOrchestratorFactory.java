/*
 * Declares a serializable factory that builds an availability orchestrator from a previous
 * orchestrator.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process;

import java.io.Serializable;

public interface AvailabilityOrchestratorFactory extends Serializable
{
   AvailabilityOrchestrator create(AvailabilityOrchestrator previousOrchestrator);
}
