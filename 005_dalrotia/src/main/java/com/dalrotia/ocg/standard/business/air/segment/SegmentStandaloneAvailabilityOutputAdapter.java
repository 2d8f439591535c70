package com.dalrotia.ocg.standard.business.air.segment;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.air.availability.genericity.GenericAirAvailabilityOutputAdapter;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 *
 * This class is in charge of adapting output data of Air Availability
 * service.
 * <p>
 */

public class SegmentStandaloneAvailabilityOutputAdapter implements
        GenericAirAvailabilityOutputAdapter {

    /**
     * Both inputs are set by the setters before adaptation and may still be null. The adapted
     * input decides whether output destinations get enriched.
     */
    private DataMap m_dmImputAdaptedToAirAvail = null;
    private DataMap m_dmImputNotAdaptedToAirAvail = null;
    
    private static final Logger s_logger = LoggerFactory
			.getLogger(SegmentStandaloneAvailabilityOutputAdapter.class);

    protected Logger getLogger() {
    	return s_logger;
    }
    
    /**
     * This method converts the output data for the Air Availability service.
     */
    @Override
    public DataMap adaptOutputFromAirAvailability(DataMap dmOutput) {

    	
    	getLogger().info("DataMap adaptOutputFromAirAvailability(DataMap dmOutput)");
    	
        // The enrichment runs before delegation so that ListAvailabilityOutputAdapter already sees
        // B_DATE and LIST_FLIGHT_PREFERENCE on each destination. Without an adapted input, the
        // output is passed on as received.
        if (null != m_dmImputAdaptedToAirAvail) {
            updateBDate(dmOutput);
            updateListFlightPreference(dmOutput);
        }

        // A fresh adapter is built on every call and given the same two inputs that this adapter
        // holds.
        ListAvailabilityOutputAdapter adapter = new ListAvailabilityOutputAdapter();
        adapter.setAdaptedInput(m_dmImputAdaptedToAirAvail);
        adapter.setRequestInput(m_dmImputNotAdaptedToAirAvail);
        return adapter.adaptOutputFromAirAvailability(dmOutput);

    }

    /**
     * This helper copies the B_DATE of each adapted input destination into
     * the output destination when it is missing there
     * 
     * @param dmOutput
     *            the data map output
     */
    private void updateBDate(DataMap dmOutput) {

    	getLogger().info("void updateBDate(DataMap dmOutput)");
    	
        if (   dmOutput.isThere("LIST_DESTINATION")
        	&& m_dmImputAdaptedToAirAvail.isThere("LIST_DESTINATION"))
        	
        {
            DataList dlOutputListDestinations =
				dmOutput.getAsDataList("LIST_DESTINATION");
            
            DataList dlInputListDestinations =
            	m_dmImputAdaptedToAirAvail.getAsDataList("LIST_DESTINATION");
            
            pushDateTagFromInToOutBetweenDatalist("B_DATE",
            		dlInputListDestinations, dlOutputListDestinations);
        }
    }

    /**
     * This helper copies the LIST_FLIGHT_PREFERENCE of each adapted input
     * destination into the output destination without any modification,
     * when it is missing there
     * 
     * @param dmOutput
     *            the data map output
     */
    private void updateListFlightPreference(DataMap dmOutput) {
    	
    	getLogger().info("void updateListFlightPreference(DataMap dmOutput)");
    	
    	// Should have field LIST_DESTINATION in both adapted input and output
        if (   dmOutput.isThere("LIST_DESTINATION")
           	&& m_dmImputAdaptedToAirAvail.isThere("LIST_DESTINATION"))
           	
        {
            DataList dlOutputListDestinations = dmOutput.getAsDataList("LIST_DESTINATION");
            DataList dlInputListDestinations = m_dmImputAdaptedToAirAvail.getAsDataList("LIST_DESTINATION");
            pushDataListTagFromInToOutBetweenDatalist("LIST_FLIGHT_PREFERENCE",
            		dlInputListDestinations, dlOutputListDestinations);
        }
    }

    /**
     * Copies one tag from each input destination to the output destination at the same index.
     */
    private void pushDateTagFromInToOutBetweenDatalist(final String tag,
    		DataList dlIn, DataList dlOut) {
    	getLogger().info(
    	"void pushDateTagFromInToOutBetweenDatalist(final String tag, DataList dlIn, DataList dlOut)");
    	
    	// Number of element in the output need to be the same as input
        int sizeOutputListDestinations = dlOut.size();
        int sizeInputListDestinations = dlIn.size();
        // Entries are paired by position, so a length mismatch leaves the whole output untouched.
        // A value already present in the output is never overwritten.
        if (sizeOutputListDestinations == sizeInputListDestinations) {
            for (int index = 0; index < sizeOutputListDestinations; ++index) {
                DataMap dmOutputDestinations = dlOut.getDataMapAt(index);
                DataMap dmInputDestinations = dlIn.getDataMapAt(index);
                if (   !dmOutputDestinations.isThere(tag)
                	&& dmInputDestinations.isThere(tag)) 
                {
                    dmOutputDestinations.put(tag, dmInputDestinations.getDate(tag));
                }
            }
        }    	
    }
    

    /**
     * Same pairing and no-overwrite rules as the date copy, but the value is read as a DataList.
     */
    private void pushDataListTagFromInToOutBetweenDatalist(final String tag,
    		DataList dlIn, DataList dlOut) {
    	getLogger().info(
    	"void pushDataListTagFromInToOutBetweenDatalist(final String tag, DataList dlIn, DataList dlOut)");
    	
    	// Number of element in the output need to be the same as input
        int sizeOutputListDestinations = dlOut.size();
        int sizeInputListDestinations = dlIn.size();
        if (sizeOutputListDestinations == sizeInputListDestinations) {
            for (int index = 0; index < sizeOutputListDestinations; ++index) {
                DataMap dmOutputDestinations = dlOut.getDataMapAt(index);
                DataMap dmInputDestinations = dlIn.getDataMapAt(index);
                if (   !dmOutputDestinations.isThere(tag)
                	&& dmInputDestinations.isThere(tag)) 
                {
                    dmOutputDestinations.put(tag, dmInputDestinations.getAsDataList(tag));
                }
            }
        }    	
    }
    
    @Override
    public void setAdaptedInput(DataMap dmAdaptedInput) {
    	
    	getLogger().info("void setAdaptedInput(DataMap dmAdaptedInput)");
    	
        m_dmImputAdaptedToAirAvail = dmAdaptedInput;

    }

    @Override
    public void setRequestInput(DataMap dmNonAdaptedInput) {
    	
    	getLogger().info("void setRequestInput(DataMap dmNonAdaptedInput)");
    	
        m_dmImputNotAdaptedToAirAvail = dmNonAdaptedInput;

    }

}
