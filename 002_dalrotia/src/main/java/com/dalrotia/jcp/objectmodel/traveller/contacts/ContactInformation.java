package com.dalrotia.jcp.objectmodel.traveller.contacts;

import com.dalrotia.jcp.objectmodel.common.request.RequestObjectInformationPassengerAssociated;

/**
 * One contact element: its form (type), use, purpose, text and optional address, the command it
 * belongs to, and per-office permissions. The id and passenger links are held by the inherited
 * members this class calls.
 */
public class ContactInformation extends RequestObjectInformationPassengerAssociated {

    ///////////////////////////////////////////////////////////////////////////////
    // Private fields
    ///////////////////////////////////////////////////////////////////////////////
    /**
     * Serialization version
     */
    private static final long serialVersionUID = -5747749791867413053L;
    
    /**
     * Specifies the functional type of elements that will be retrieved for a
     * passenger
     */
    private ContactTypeEnum m_type;
    
    /**
     * Functional use of the contact
     */
    private ContactUseEnum m_use;
    
    /**
     * Message language code. Provided only to ensure the
     * language of system message destined to the reservation
     * terminal is defined. 
     */
    private String m_languageCode;
    
    /**
     * Contact text 
     */
    private String m_text;
    
    /**
     * Alternate text, if different textual encoding techniques
     * is available. 
     */
    private String m_alternateText;
    
    /**
     * Address information
     */
    private AddressInformation m_address = null;
    
    /**
     * Identifies the command the remark information belongs to
     */
    private ContactCommandEnum m_command;
    
    /**
     * Contact description
     * 
     * This represents the “type” of contact (e.g. Hotel ,Friend, Father …)
     */
    private String m_contactName;
    
    /**
     * A list of {@link ContactPermission} the current contact has for various offices
     */
    private ContactPermission[] m_contactPermissions;
    
    /**
     * A list of additional city codes applicable to this contact information.
     */
    private String[] m_additionalCityCodes;
    
    /**
     * Identifies the airline associated with the OSI, SSR or AP service messages
     * This field contains a two character airline code or has a blank
     * character value.
     */
    private String m_airlineAssociation;

    /**
     * Country code to associate the contact with a country and that will be
     * used to determine the intended recipient of service messages.
     */
    private String m_countryCode;
	
	/**
	 * Specifies the destination country service message requirements.
	 * When specified then the service message will only be sent to
	 * the table of countries specified with the appropriate message
	 * type and ccmCountries tags.
	 */
	private ContactAirlineSupportEnum m_airlineSupport = ContactAirlineSupportEnum.NONE;
	
	/**
	 * Indicates the purpose of the contact data
	 */
	private ContactPurposeEnum m_purpose = ContactPurposeEnum.STANDARD;
	
	/**
	 * Specifies if this contact details will be used for third party databases.
	 */
	private Boolean m_isThirdParty;
	
	/**
     * A global permission to restrict the use of this contact item for other offices
     */
    private ContactPermissionEnum m_globalPermission;
	
	/**
	 * @deprecated
	 */
	private String m_areaCode;
	
	/**
	 * @deprecated
	 */
	private String m_cityCode;

	/**
	 * @deprecated
	 */
	private String m_overseasCode;
	
    ///////////////////////////////////////////////////////////////////////////////
    // Public constructor
    ///////////////////////////////////////////////////////////////////////////////
    
	/**
	 * Default constructor
	 */
    public ContactInformation() {
    }
    
    /**
     * Constructor with the contact id
     * 
     * @param contactId the id of the contact
     **/
    public ContactInformation(String contactId) {
        // Only the id is passed on. Every other field keeps its default, with airlineSupport NONE,
        // purpose STANDARD and address null.
        this.setId(contactId);
    }


    ///////////////////////////////////////////////////////////////////////////////
    // Property getters & setters
    ///////////////////////////////////////////////////////////////////////////////
    
    /**
     * Specifies the area code.
     * @return
     * 
     * @deprecated Please use the free text field or country specific elements when available
     */
    public String getAreaCode() {
    
    	// The three deprecated codes are kept only for their accessors. No other member here reads
    	// them, and toString leaves them out.
    	return m_areaCode;
    }

    /**
     * Sets the area code
     * @param areaCode
     * 
     * @deprecated Please use the free text field or country specific elements when available
     */
    public void setAreaCode(final String areaCode) {
    
    	this.m_areaCode = areaCode;
    }

    /**
     * Indicates the applicable city code for the element.
     * 
     * @return
     * 
     * @deprecated Please use the free text field or country specific elements when available
     */
    public String getCityCode() {
    
    	return m_cityCode;
    }

    /**
     * 
     * @deprecated Please use the free text field or country specific elements when available.
     * 
     * @param cityCode
     */
    public void setCityCode(final String cityCode) {
  
    	this.m_cityCode = cityCode;
    }

    /**
     * 
     * @deprecated Please use the free text field or country specific elements when available.
     */
    public String getOverseasCode() {
    	return m_overseasCode;
    }
    
    /**
     * @deprecated Please use the free text field or country specific elements when available.
     * @param overseasCode
     */
    public void setOverseasCode(final String overseasCode) {
		this.m_overseasCode = overseasCode;
	}
        
    /**
     * Specifies the functional type of elements that will be retrieved for a passenger
     * @return
     */
    public ContactTypeEnum getType() {
    
        return m_type;
    }
    
    /**
     * Specifies the functional type of elements that will be retrieved for a passenger
     * @param type
     */
    public void setType(ContactTypeEnum type) {
    
        this.m_type = type;
    }
    
    /**
     * Represents the functional usage or purpose of the contact information.
     * As opposed to the ‘type’ attribute which describes the form of the contact detail.
     * @return
     */
    public ContactUseEnum getUse() {
    
        return m_use;
    }

    /**
     * Represents the functional usage or purpose of the contact information.
     * As opposed to the ‘type’ attribute which describes the form of the contact detail.
     * @param use
     */
    public void setUse(ContactUseEnum use) {
  
        this.m_use = use;
    }

    /**
     * Message language code. Provided only to ensure the
     * language of system message destined to the reservation
     * terminal is defined.
     * @return
     */
    public String getLanguageCode() {
        return m_languageCode;
    }

    /**
     * Message language code. Provided only to ensure the
     * language of system message destined to the reservation
     * terminal is defined.
     * @param languageCode
     */
    public void setLanguageCode(String languageCode) {
        this.m_languageCode = languageCode;
    }

    /**
     * Contact text
     * @return
     */
    public String getText() {
        return m_text;
    }

    /**
     * Contact text
     * @param text
     */
    public void setText(String text) {
        this.m_text = text;
    }
    
    /**
     * Alternate text, if different textual encoding techniques
     * is available.
     * @return
     */
    public String getAlternateText() {
        return m_alternateText;
    }
    
    /**
     * Alternate text, if different textual encoding techniques
     * is available.
     * @param alternateText
     */
    public void setAlternateText(String alternateText) {
        this.m_alternateText = alternateText;
    }

    /**
     * Address if available
     * @return the address information for this contact
     */
    public AddressInformation getAddress() {
        // Null means the contact has no address. The object is returned as stored, so edits to it,
        // including its address lines, show through this contact.
        return m_address;
    }

    /**
     * Address
     * @param address
     */
    public void setAddress(AddressInformation address) {
        // Stores the caller's object itself, not a copy.
        this.m_address = address;
    }

    /**
     * Identifies the command the Contact belongs to.
     * @return
     */
    public ContactCommandEnum getCommand() {
        return m_command;
    }
    
    /**
     * Identifies the command the Contact belongs to.
     * @param command
     */
    public void setCommand(ContactCommandEnum command) {
        this.m_command = command;
    }

    /**
     * Contact description
     * 
     * This represents the “type” of contact (e.g. Hotel ,Friend, Father …)
     * @return
     */
    public String getContactName() {
        return m_contactName;
    }

    /**
     * Contact description
     * 
     * This represents the “type” of contact (e.g. Hotel ,Friend, Father …)
     * @param contextDescription
     */
    public void setContactName(String contextDescription) {
        this.m_contactName = contextDescription;
    }

	/**
	 * <p>Getter of contactPermissions</p>
	 *
	 * @return the contactPermissions
	 */
	public ContactPermission[] getContactPermissions() {
		// The array is returned as stored, not copied, so changes to its elements show up in this
		// contact. Null and an empty array are both accepted and kept distinct.
		return m_contactPermissions;
	}

	/**
	 * <p>Setter of contactPermissions</p>
	 *
	 * @param contactPermissions the contactPermissions to set
	 */
	public void setContactPermissions(ContactPermission[] contactPermissions) {
		// Keeps a reference to the caller's array. Later writes to it by the caller change this
		// contact's permissions.
		this.m_contactPermissions = contactPermissions;
	}

	/**
	 * <p>Getter of passengerAssociations</p>
	 * @return the passengerAssociations
	 * @deprecated Please use the 'getListPassengerIds' method
	 */
	@Deprecated
	public String[] getPassengerAssociations() {
		
		// Reads the same data as getListPassengerIds. Both deprecated accessors only delegate, so
		// the old and new names can never disagree.
		return getListPassengerIds();
	}

	/**
	 * <p>Setter of passengerAssociations</p>
	 *
	 * @param passengerAssociations the passengerAssociations to set
	 * @deprecated Please use the 'setListPassengerIds' method
	 */
	@Deprecated
	public void setPassengerAssociations(String[] passengerAssociations) {
	
		this.setListPassengerIds(passengerAssociations);
	}

    /**
     * A list of additional city codes applicable to this contact information.
     * 
     * @return
     */
    public String[] getAdditionalCityCodes() {
        // Returned as stored, not copied. Null and an empty array are kept distinct.
        return m_additionalCityCodes;
    }
    
    /**
     * A list of additional city codes applicable to this contact information.
     * 
     * @param additionalCityCodes
     */
    public void setAdditionalCityCodes(String[] additionalCityCodes) {
        this.m_additionalCityCodes = additionalCityCodes;
    }
    
    /**
     * Identifies the airline associated with the OSI, SSR or AP service messages
     * This field contains a two character airline code or has a blank
     * character value.
     * @return
     */
    public String getAirlineAssociation() {
        return m_airlineAssociation;
    }

    /**
     * Identifies the airline associated with the OSI, SSR or AP service messages
     * This field contains a two character airline code or has a blank
     * character value.
     * @param airlineAssociation
     */
    public void setAirlineAssociation(String airlineAssociation) {
        this.m_airlineAssociation = airlineAssociation;
    }
    
    /**
     * Country code to associate the contact with a country and that will be
     * used to determine the intended recipient of service messages.
     * @return
     */
    public String getCountryCode() {
		return m_countryCode;
	}

    /**
     * Country code to associate the contact with a country and that will be
     * used to determine the intended recipient of service messages.
     * @param countryCode
     */
	public void setCountryCode(final String countryCode) {
		this.m_countryCode = countryCode;
	}

	/**
	 * <p>Getter of airlineSupport</p>
	 *
	 * @return the airlineSupport
	 */
	public ContactAirlineSupportEnum getAirlineSupport() {
	
		return m_airlineSupport;
	}

	/**
	 * <p>Setter of airlineSupport</p>
	 *
	 * @param airlineSupport the airlineSupport to set
	 */
	public void setAirlineSupport(ContactAirlineSupportEnum airlineSupport) {
	
		// Null is accepted and replaces the NONE default, so readers must handle a null value.
		this.m_airlineSupport = airlineSupport;
	}

	/**
	 * Indicates the purpose of the contact data
	 * @return
	 */
    public ContactPurposeEnum getPurpose() {
		return m_purpose;
	}

    /**
     * Indicates the purpose of the contact data
     * @param contactPurpose
     */
	public void setPurpose(final ContactPurposeEnum contactPurpose) {
		// Null is accepted and replaces the STANDARD default. toString then omits the purpose.
		this.m_purpose = contactPurpose;
	}

	/**
	 * Specifies if this contact details will be used for third party databases.
	 * @return
	 */
	public Boolean isThirdParty() {
		// Three states: null means not specified. Unboxing a null result in a boolean context
		// throws NullPointerException, so test for null first.
		return m_isThirdParty;
	}

	/**
	 * Specifies if this contact details will be used for third party databases.
	 * @param isThirdParty
	 */
	public void setIsThirdParty(final Boolean isThirdParty) {
		this.m_isThirdParty = isThirdParty;
	}

    /**
     * A global permission to restrict the use of this contact item for other offices
     * 
     * @return the global permission
     */
    public ContactPermissionEnum getGlobalPermission() {
        return m_globalPermission;
    }

    /**
     * Sets the global permission on the current item
     * 
     * @param permission the permission to set
     */
    public void setGlobalPermission(final ContactPermissionEnum permission) {
        // Set independently of the per-office entries in contactPermissions. Neither is derived
        // from the other here.
        m_globalPermission = permission;
    }
    
    @Override
    public String toString() {
        final String separator = "/";
        final StringBuffer buffer = new StringBuffer();
        // Each enum present is followed by the separator. The text is not, and the command comes
        // last in parentheses. Type PHONE, use HOME, purpose STANDARD, text "0123" and command AP
        // give "PHONE/HOME/STANDARD/0123 (AP)". With no text the result is "PHONE/HOME/STANDARD/
        // (AP)".
        if (m_type != null) {
            buffer.append(m_type).append(separator);
        }
        
        if (m_use != null) {
            buffer.append(m_use).append(separator);
        }
        // purpose starts as STANDARD, so it appears unless it was set to null.
        if (m_purpose != null) {
        	buffer.append(m_purpose).append(separator);
        }
        
        if (m_text != null) {
            buffer.append(m_text);
        }
        
        if (m_command != null) {
            buffer.append(" (").append(m_command).append(")");
        }
        
        return buffer.toString();
    }
    
}
