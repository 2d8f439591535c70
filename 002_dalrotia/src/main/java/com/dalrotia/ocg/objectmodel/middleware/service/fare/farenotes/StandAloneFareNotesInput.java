package com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes;

/**
 * Fare notes request asked on its own, outside a pricing flow.
 */
public class StandAloneFareNotesInput extends FareNotesInput {
}
