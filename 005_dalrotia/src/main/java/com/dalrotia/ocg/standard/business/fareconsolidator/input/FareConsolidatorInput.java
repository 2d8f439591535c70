package com.dalrotia.ocg.standard.business.fareconsolidator.input;

/**
 * This interface represents the Input required by DataSource objects.
 **/
public interface FareConsolidatorInput
{
    // Intentionally blank, this interface is used only as a type marker.
}
