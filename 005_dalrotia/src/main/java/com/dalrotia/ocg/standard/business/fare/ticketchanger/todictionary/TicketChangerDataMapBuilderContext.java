package com.dalrotia.ocg.standard.business.fare.ticketchanger.todictionary;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.RegExpUtils;
import com.dalrotia.ocg.standard.business.farecommon.factory.DataMapBuilderFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.util.CurrencyFormat;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * TicketChanger can be for Voluntary Changes(TicketChanger) or for Involuntary Changes(Disruption)
 * DataMapBuilderContext is for all flows and cannot have specialised methods for so a new object
 * TicketChangerDataMapBuilderContext can be used instead
 */
public class TicketChangerDataMapBuilderContext extends DataMapBuilderContext
{

    /**
     * Group 1 takes the leading digits, an optional dot and the digits after it, e.g. "14.2".
     */
    private static final String s_SCHEMA_PATTERN = "([0-9]+[\\.]?[0-9]*)[\\.]??[0-9]*";

    /** default */
    private static final long serialVersionUID = 8996347845967425471L;
    
    private static final Logger s_logger = LoggerFactory.getLogger(TicketChangerDataMapBuilderContext.class);

    private String m_schemaVersion = null;
    
    /**
     * Get whether the schema version is before V15.0
     * @return true if schema version before V15, false otherwise
     */
    public boolean isBeforeFifteenDotZero()
    {
        boolean isBeforeFifteenDotZero = false;
        // A null schema version is reported as not before V15.0.
        if(m_schemaVersion != null)
        {
            try{
                List<String> groupsList = RegExpUtils.parseRegExpGroups(m_schemaVersion, s_SCHEMA_PATTERN);
                // When the pattern yields no groups, the version counts as not before V15.0.
                if(!CollectionUtils.isNotEmpty(groupsList))
                {
                    return false;
                }
                String subSchemaVersionStr = groupsList.get(0);
                s_logger.info("The schema version used is: V" + subSchemaVersionStr);
                // With "14.2" this gives 14.2 < 15, so true. "15.0" gives false.
                double schemaVersion = Double.parseDouble(subSchemaVersionStr);
                isBeforeFifteenDotZero = (schemaVersion < 15);
            }catch (Exception exception)
            {
                // Any parse or regex failure is logged and treated as not before V15.0, so callers
                // fall back to the V15.0-and-later behaviour.
                s_logger.error("Unable to retrieve schema version from '"+m_schemaVersion+"'");
                return false;
            }
        }
        
        return isBeforeFifteenDotZero;
    }

    /**
     * Constructor for TicketChangerDataMapBuilderContext
     * @param settings contains configuration relative to the current context
     * @param currencyFormat object for handling price computation, formatting and conversions
     * @param dataMapBuilderFactory will provide all factories needed to represent Fare entities
     * @param flowSignature to decide what kind of operation is to be built 
     * @param schemaVersion the schema version
     */
    public TicketChangerDataMapBuilderContext( Settings settings, CurrencyFormat currencyFormat, DataMapBuilderFactoryInterface dataMapBuilderFactory,
            FlowSignature flowSignature, String schemaVersion)
    {
        super(settings, currencyFormat, dataMapBuilderFactory, flowSignature);
        
        // Stored as given. It is parsed only when isBeforeFifteenDotZero is called, and null is
        // allowed.
        m_schemaVersion = schemaVersion;
    }
}
