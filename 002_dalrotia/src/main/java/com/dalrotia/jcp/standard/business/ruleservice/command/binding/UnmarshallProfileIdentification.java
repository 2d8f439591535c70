package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency;
import com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName;
import com.dalrotia.jcp.objectmodel.ruleservice.Organization;
import com.dalrotia.jcp.objectmodel.ruleservice.Profile;
import com.dalrotia.jcp.objectmodel.ruleservice.ProfileTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.TravellerProfile;
import com.dalrotia.jcp.objectmodel.ruleservice.UniqueId;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonName;

import java.util.Iterator;

import org.jibx.runtime.IAliasable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * This is a custom JIBX unmarshaller used by JIBX in order to create the
 * different objects forming the Profile for a given Rule.
 * 
 * 
 */
public class UnmarshallProfileIdentification implements IUnmarshaller,
        IAliasable {

    /**
     * Shared by all instances. Every debug block is guarded, so the message strings are only built
     * when debug output is on.
     */
    private static Logger s_logger = LoggerFactory.getLogger(UnmarshallProfileIdentification.class);

    // ********************************************************************/
    // PRIVATE INSTANCE VARIABLES */
    private String m_uri; //The uri of the element this unmarshaller
    // represents

    private int m_index; //The index of the element this unmarshaller
    // represents

    private String m_name; //The name of the element this unmarshaller
    // represents


    public UnmarshallProfileIdentification() {
        // These are the defaults used when JiBX creates the unmarshaller without mapping
        // arguments: the ProfileIdentification element in the OTA namespace.
        m_uri = "http://www.opentravel.org/OTA/2003/05";
        m_index = 0;
        m_name = "ProfileIdentification";
    }
    /**    
     * Constructor for UnmarshallProfileIdentification
     * @param uri the element namespace uri
     * @param index the element index
     * @param name the element name
     */
    public UnmarshallProfileIdentification(String uri, int index, String name) {

        m_uri = uri;
        m_index = index;
        m_name = name;
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshaller#isPresent(org.jibx.runtime.IUnmarshallingContext)
     */
    @Override
    public boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {

        // This only compares the current start tag with the configured namespace and name. Nothing
        // is consumed, so JiBX can call it before unmarshal.
        return ctx.isAt(m_uri, m_name);

    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.jibx.runtime.IUnmarshaller#unmarshal(java.lang.Object,
     *      org.jibx.runtime.IUnmarshallingContext)
     */
    @Override
    public Object unmarshal(Object obj, IUnmarshallingContext ictx)
            throws JiBXException {

        if (s_logger.isDebugEnabled()) {

            s_logger.debug("m_uri: " + m_uri);

            s_logger.debug("m_name: " + m_name);

        }

        UnmarshallingContext ctx = (UnmarshallingContext) ictx;
        // The context must be positioned on this element's start tag. Any other position ends
        // unmarshalling with a JiBXException.
        if (!ctx.isAt(m_uri, m_name)) {
            ctx.throwStartTagNameError(m_uri, m_name);
        }

        //First thing : get the ProfileType (this is an attribute of
        // ProfileIdentification element)
        ProfileTypeEnum profileType = Conversion.deserializeProfileTypeEnum(ctx
                .attributeText(null, "ProfileType"));

        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Profile Type found: " + profileType.toString());
        }

        // ProfileType has to be read before this call, because attributes are only available while
        // the parser is still on the start tag.
        ctx.parsePastStartTag(m_uri, m_name);

        //Second thing : get the Profile identifier (this is an element with
        // <UniqueId>)
        UniqueId profileId = null;
        // UniqueID is optional in the input. When present, every build method below turns the
        // profile's UniqueId into an ID key, so that key depends on it.
        if (ctx.isAt(m_uri, "UniqueID")) {
            profileId = ((ProfileId) ctx.unmarshalElement(ProfileId.class)).uniqueId; //this
            // specific
            // mapping
            // enables
            // the OTA
            // way to
            // handle
            // UniqueID
        } //profileID is optional

        //Third thing : create the specific type of profile needed (Traveler
        // Profile vs Company Profile vs Agency Profile)
        Profile profile = null; //will contain the resulting Profile.

        // The first of the three name elements found selects the profile kind, checked in this
        // order. If none is present, no profile is built and null is returned, provided the end
        // tag comes next.
        if (ctx.isAt(m_uri, "TravellerName")) {
            profile = buildTravellerProfile(ctx, profileId, profileType);
        } else if (ctx.isAt(m_uri, "CompanyName")) {
            profile = buildCompanyProfile(ctx, profileId, profileType);
        } else if (ctx.isAt(m_uri, "AgencyName")) {
            profile = buildAgencyProfile(ctx, profileId, profileType);

		}

        // Everything after the name, including the optional Organization, must already be
        // consumed, since this expects the closing tag of the element.
        ctx.parsePastEndTag(m_uri, m_name);

        return profile;
    }

    /**
     * Will create a Profile of type Traveler and fill it with its traveler
     * name.
     * 
     * @param ctx
     * @param profileId (type com.dalrotia.jcp.objectmodel.ruleservice.UniqueId,
     *            Profile identifier)
     * @throws JiBXException
     */
    private Profile buildTravellerProfile(UnmarshallingContext ctx,
            UniqueId profileId, ProfileTypeEnum profileType)
            throws JiBXException {

        //create the Traveler Profile
        Profile profile = (Profile) new TravellerProfile();

        //unmarshalling the traveler name
        PersonName travellerName = (PersonName) ctx
                .unmarshalElement(PersonName.class);

        //finishing filling the Profile
        profile.setUniqueId(profileId);
        profile.setType(profileType);
        ((TravellerProfile) profile).setTravellerName(travellerName);

        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Traveller Profile: "
                    + ((TravellerProfile) profile).getTravellerName()
                            .getFirstName());
        }

        //to be able to retrieve later the Profile while unmarshalling Rule
        // owner, the Profile is stored with key "type+id" of its UniqueId
        if (profileId != null) {
            ctx.defineID(buildIDkey(profile.getUniqueId()), 0, profile);
        }

        if (profileId != null && s_logger.isDebugEnabled()) {
            s_logger.debug("Define Traveller ID: "
                    + buildIDkey(profile.getUniqueId()));
        }

        return profile;
    }

    /**
     * Will create a Profile of type Company and fill it with its Company name.
     * 
     * @param ctx
     * @param profileId (type com.dalrotia.jcp.objectmodel.ruleservice.UniqueId,
     *            Profile identifier)
     * @throws JiBXException
     */
    private Profile buildCompanyProfile(UnmarshallingContext ctx,
            UniqueId profileId, ProfileTypeEnum profileType)
            throws JiBXException {

        //create the Company Profile
        Profile profile = (Profile) new CompanyAgency();

        //unmarshalling the Company name
        CompanyAgencyName companyName = (CompanyAgencyName) ctx
                .unmarshalElement(CompanyAgencyName.class);

        //finishing filling the Profile
        profile.setUniqueId(profileId);
        profile.setType(profileType);

        ((CompanyAgency) profile).setCompanyAgencyName(companyName);

        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Company Profile: "
                    + ((CompanyAgency) profile).getCompanyAgencyName()
                            .getName());
        }

        //to be able to retrieve later the Profile while unmarshalling Rule
        // owner, the Profile is stored with key "type+id" of its UniqueId
        if (profileId != null) {
            ctx.defineID(buildIDkey(profile.getUniqueId()), 0, profile);
        }

        if (profileId != null && s_logger.isDebugEnabled()) {
            s_logger.debug("Define Company ID: "
                    + buildIDkey(profile.getUniqueId()));

		} //Adding of Geographical Profile infos : if we find an
        // <Organization> in the Profile, then it is necessary to parse it
        if (ctx.isAt(m_uri, "Organization")) {
            // Organization is parsed after the profile is registered. The OfficeOwnerId and Level
            // copied in there land on the same object the Owner lookup will find.
            buildOrganization(profile, ctx);
        }

        return profile;

    } //buildCompanyProfile

    /**
     * Will create a Profile of type Agency and fill it with its Agency name.
     * 
     * @param ctx
     * @param profileId (type com.dalrotia.jcp.objectmodel.ruleservice.UniqueId,
     *            Profile identifier)
     * @throws JiBXException
     */
    private Profile buildAgencyProfile(UnmarshallingContext ctx,
            UniqueId profileId, ProfileTypeEnum profileType)
            throws JiBXException {

        //create the Agency Profile
        Profile profile = (Profile) new CompanyAgency();

        //unmarshalling the Agency name in the few lines below
        UnmarshallAgencyName umshAgencyName = new UnmarshallAgencyName();

        // The agency name goes through its own unmarshaller instead of a JiBX mapping, and no
        // parent object is passed to it.
        CompanyAgencyName agencyName = (CompanyAgencyName) umshAgencyName
                .unmarshal(null, ctx);

        //finishing filling the Profile
        profile.setUniqueId(profileId);
        profile.setType(profileType);
        ((CompanyAgency) profile).setCompanyAgencyName(agencyName);

        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Agency Profile: "
                    + ((CompanyAgency) profile).getCompanyAgencyName()
                            .getName());
        }

        //to be able to retrieve later the Profile while unmarshalling Rule
        // owner, the Profile is stored with key "type+id" of its UniqueId
        if (profileId != null) {
            ctx.defineID(buildIDkey(profile.getUniqueId()), 0, profile);
        }
        if (profileId != null && s_logger.isDebugEnabled()) {
            s_logger.debug("Define Agency ID: "
                    + buildIDkey(profile.getUniqueId()));
        }

        //Adding of Geographical Profile infos : if we find an
        // <Organization> in the Profile, then it is necessary to parse it
        if (ctx.isAt(m_uri, "Organization")) {
            // As for companies, the optional Organization must follow the name and is merged into
            // the profile already registered.
            buildOrganization(profile, ctx);
        }

        return profile;
    }

    /**
     * Adds to the given Profile the Organization information extracted by JiBX
     * from the XML Rule request. This method is for Company and Agency Profiles.
     * 
     * @param profile
     * @param ctx
     * @throws JiBXException
     */
    private void buildOrganization(Profile profile, UnmarshallingContext ctx) throws JiBXException {

        //Unmarshall the organization element
        Organization organization = (Organization) ctx.unmarshalElement(Organization.class);

        //and insert it into the Company Profile
        ((CompanyAgency) profile).setOrganization(organization);

        //Freezes the idProfile of the profile of the big bang jibx applied
        // to <PrefCollection>'s child
        String idProfile = profile.getUniqueId() == null ? null : profile.getUniqueId().getId();

        // Matching below uses only the id part of the UniqueId, not its type, so an element of
        // another type with the same id is still merged into the profile.
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Number of <OrganizationElement>: "
                    + organization.getOrgElementsSize());
            s_logger.debug("ID of the profile: " + idProfile);
        }

        //Parsing of the Organization element in order to find and instantiate
        // the OrganizationElement
        Iterator iterElem = organization.getOrgElementsIterator();
        // The iterator's own remove is used so the list can shrink during the loop. Afterwards the
        // organization holds only the elements other than the profile itself.
        while (iterElem.hasNext()) { //For all the Organization elements
            CompanyAgency element = (CompanyAgency) iterElem.next();
            // Every element, matched or not, inherits the profile's type before anything else is
            // done with it.
            element.setType(profile.getType());

            //do some operation on the current element
            String idActualElem = element.getUniqueId().getId();
            if (s_logger.isDebugEnabled()) {
                s_logger.debug("ID of the org element in list: " + idActualElem);
            }

            //if the ID is the same as the one of the big bang jibx applied to
            // <PrefCollections> one
            if (idActualElem.equals(idProfile)) {
                //then instantiate all the attribute of the profile of the big
                // bang jibx operation
                ((CompanyAgency) profile).setOfficeOwnerId(element
                        .getOfficeOwnerId());
                ((CompanyAgency) profile).setLevel(element.getLevel());
                //and delete the Organization element from the list as it is
                // no longer necessary
                iterElem.remove();
            } else { //else create the Hastable entry
                // Elements other than the profile itself are registered under their own type+id
                // key, so a Rule's Owner can refer to them as well. The matching element is
                // removed instead, so it is never registered a second time.
                ctx.defineID(buildIDkey(element.getUniqueId()), 0, element);

                if (s_logger.isDebugEnabled()) {
                    s_logger.debug("Define OrgElement ID: "
                            + buildIDkey(element.getUniqueId()));
                }
            }

        }

    } //buildOrganization

    /**
     * Builds the hashtable-based identifier for the given profile identifier.
     * 
     * @param uniqueId is the pseudo id of a profile as given by the XML input
     *            rule.
     * @return the hashtable-based identifier for the given profile identifier.
     */
    private String buildIDkey(UniqueId uniqueId) {

        // Type and id are joined with no separator: type "1" and id "A7" give the key "1A7".
        // UnmarshallRule builds the same key for the Owner lookup, so both must stay identical.
        return uniqueId.getType() + uniqueId.getId();
    }

}
