package com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes;

/**
 * Fare notes response to a {@link StandAloneFareNotesInput}.
 */
public class StandAloneFareNotesOutput extends FareNotesOutput {
}
