// Stand-in for the generated client port of the trip quote engine (TQE) web service, not here.
package com.dalrotia.jcp.generated.aetb.pojos;

/**
 * Port of the trip quote engine: its one operation searches the fares of a trip.
 */
public interface TQEServiceSoap
{
    /**
     * @param parameters the master pricer query and the search request of the engine
     * @return the reply of the engine, as XML
     */
    TQESearchEntryResponse TQESearchEntry(TQESearchEntry parameters);
}
