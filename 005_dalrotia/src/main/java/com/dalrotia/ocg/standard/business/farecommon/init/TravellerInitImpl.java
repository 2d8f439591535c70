/*
 * Copies a traveller's names, title and relationship type from its request map onto a Traveller
 * entity. Keys absent from the map leave those fields untouched, except the title, which then
 * becomes an empty string. Subclasses can read the same map through m_input.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Relationship;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class TravellerInitImpl<T extends Traveller> implements InitInterface<T> {
    
    /**
     * DataMap traveller
     */
    protected DataMap m_input;
    
    public TravellerInitImpl(final DataMap traveller) {
        this.m_input = traveller;
    }
    
    /* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init(com.dalrotia.ocg.standard.business.fare.FareContext, T)
	 */
    @Override
	public void init(final FareContext fareContext, final T traveller) throws FareBaseException {
        Log.info(this, "init(FareContext fareContext, Entity travellerEntity)");
        boolean isNo_Name_In_PNR = false;
        // NO_NAME_IN_PNR defaults to false when absent; when it is true, supplied first and last
        // names are stored as empty strings rather than copied.
        if (this.m_input.isThere("NO_NAME_IN_PNR")) {
            isNo_Name_In_PNR = this.m_input.getBoolean("NO_NAME_IN_PNR"); 
        }       
        
        final String firstName = this.m_input.getString("FIRST_NAME");
        if (firstName != null) {
            if (isNo_Name_In_PNR)
                traveller.setFirstName("");             
            else 
                traveller.setFirstName(firstName);
        }
        final String lastName = this.m_input.getString("LAST_NAME");
        if (lastName != null) {
            if (isNo_Name_In_PNR)
                traveller.setLastName("");              
            else 
                traveller.setLastName(lastName);
        }
        final String title = this.m_input.getString("TITLE");
        if (title != null) {
            traveller.setTitle(title);
        } else {
            traveller.setTitle("");
        }
        final String middleName = this.m_input.getString("MIDDLE_NAME");
        if (middleName != null) {
            traveller.setMiddleName(middleName);
        }
        final String relationshipStr = this.m_input.getString("RELATIONSHIP");
        // Only the relationship type is known here; the related person stays null until a caller
        // such as TravellerGroupInitImpl links it to the primary traveller.
        if (relationshipStr != null) {
            final Relationship relationship = new Relationship();
            relationship.setType(relationshipStr);
            relationship.setPerson(null);
            traveller.setRelationship(relationship);
        }
    }

}
