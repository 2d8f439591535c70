package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.init.ConnectingPointFaringInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * This class extends the init Implementation of the class ConnectingPointFaringInitImpl.
 *  
 * This class will add specific information related to departure.
 *
 */
public class DepartureInitImpl extends ConnectingPointFaringInitImpl <Departure> {
    
	/**
	 * constructor of this class
	 * @param connectingPointInput the data map holding all departure information
	 */
	public DepartureInitImpl (DataMap connectingPointInput) {
        // The departure variant hands "B_LOCATION" to the shared connecting-point initialiser. The
        // date and terminal keys read below use the same "B_" prefix.
        super (connectingPointInput, "B_LOCATION");
    }
    
    /**
     * This method performs the initialisation of the Departure entity from raw data
     * this method overrides the init method from ConnectingPointFaringInitImpl
     * Compare to the connecting point, this method adds information like date and terminal thanks to the input
     * @param fareContext parameter containing fare related stuff
     * @param departure The Departure Entity that will be initialised. 
     */
    @Override
    public void init(FareContext fareContext, Departure departure) {
        Log.info(this, "init(FareContext fareContext, Entity departureEntity)");
        // The shared fields are filled first. Date and terminal are set afterwards, so they
        // override anything the base class wrote to those fields.
        super.init(fareContext, departure);
        departure.setDate(m_input.getDate("B_DATE"));
        departure.setTerminal(m_input.getString("B_TERMINAL"));
    }
    
}
