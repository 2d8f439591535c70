package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency;
import com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import org.jibx.runtime.IAliasable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Custom unmarshaller for the OrganizationElement element. It reads the Level attribute and
 * the optional UniqueID, OfficeOwner and CompanyName or AgencyName children into a
 * CompanyAgency.
 */
public class UnmarshallOrganizationElement implements IUnmarshaller, IAliasable
{
    /**
     * s_logger.
     */
    private static Logger s_logger = LoggerFactory.getLogger(UnmarshallOrganizationElement.class);

    /**
     * name space.
     */
    private String m_uri = Tags.XML_NAMESPACE;

    /**
     * index.
     */
    private int m_index = 0;

    /**
     * name.
     */
    private String m_name = Tags.XML_E_ORGANIZATION_ELEMENT;

    /**
     * Constructor.
     */
    public UnmarshallOrganizationElement()
    {
    }

    /**
     * Constructor.
     * 
     * @param uri namespace
     * @param index index
     * @param name name
     */
    public UnmarshallOrganizationElement(String uri, int index, String name)
    {
        // m_index is stored but not read by this class.
        m_uri = uri;
        m_index = index;
        m_name = name;
    }

    /*
     * (non-Javadoc)
     * @see
     * org.jibx.runtime.IUnmarshaller#isPresent(org.jibx.runtime.IUnmarshallingContext)
     */
    @Override
    public boolean isPresent(IUnmarshallingContext ctx) throws JiBXException
    {
        // True only when the parser is on a start tag with the configured namespace and name.
        return ctx.isAt(m_uri, m_name);
    }

    /**
     * unmarshal.
     * 
     * @param obj object
     * @param ictx context
     * @return unmarshalled object
     * @throws JiBXException
     */
    @Override
    public Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException
    {
        if (s_logger.isDebugEnabled())
        {
            s_logger.debug("m_uri: " + m_uri);
            s_logger.debug("m_name: " + m_name);
        }
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // The element must be the current start tag; otherwise this throws.
        if (!ctx.isAt(m_uri, m_name))
        {
            ctx.throwStartTagNameError(m_uri, m_name);
        }
        CompanyAgency orgElement = new CompanyAgency();

        // level attribute of the organization element.
        int levelAttribute = ctx.attributeInt(null, Tags.XML_A_LEVEL);
        // attributeInt is called without a default, so Level must be present and an integer, or a
        // JiBXException is thrown.
        orgElement.setLevel(levelAttribute);
        // start the xml parsing on organizationElement element
        ctx.parsePastStartTag(m_uri, Tags.XML_E_ORGANIZATION_ELEMENT);
        // Children are optional but only recognized in this order: UniqueID, OfficeOwner, then
        // CompanyName or AgencyName.
        if (ctx.isAt(m_uri, Tags.XML_E_UNIQUE_ID))
        {
            // ProfileId is used only as a carrier; just its uniqueId is kept.
            ProfileId orgElemId = (ProfileId)ctx.unmarshalElement(ProfileId.class);
            orgElement.setUniqueId(orgElemId.uniqueId);
            if (s_logger.isDebugEnabled())
                s_logger.debug("OrgElemID Type: " + orgElement.getUniqueId().getType());
        }

        // An OfficeOwner element supplies the office owner id.
        if (ctx.isAt(m_uri, Tags.XML_E_OFFICE_OWNER))
        {
            unmarshallUniqueIDType(orgElement, ctx);
        }

        // CompanyName and AgencyName are alternatives; if both appear, only the first is read
        // here.
        if (ctx.isAt(m_uri, Tags.XML_E_COMPANY_NAME))
        {
            // unmarshaller to unmarshal company name
            CompanyAgencyName companyName =
                (CompanyAgencyName)ctx.unmarshalElement(CompanyAgencyName.class);
            orgElement.setCompanyAgencyName(companyName);
            if (s_logger.isDebugEnabled())
                s_logger.debug("CompanyName: " + companyName.getName());
        }
        else if (ctx.isAt(m_uri, Tags.XML_E_AGENCY_NAME))
        {
            // custom unmarshaller for unmarshalling agency name
            UnmarshallAgencyName umshAgencyName = new UnmarshallAgencyName();
            // A new AgencyName unmarshaller uses the default namespace, not m_uri.
            CompanyAgencyName agencyName =
                (CompanyAgencyName)umshAgencyName.unmarshal(null, ctx);
            orgElement.setCompanyAgencyName(agencyName);
            if (s_logger.isDebugEnabled())
                s_logger.debug("AgencyName: " + agencyName.getName());
        }

        // finish the xml parsing on organizationElement element
        ctx.parsePastEndTag(m_uri,
            Tags.XML_E_ORGANIZATION_ELEMENT);

        // Reached only after the OrganizationElement end tag has been consumed.
        return orgElement;

    }

    /**
     * Unmarshals the OfficeOwner element and sets its unique id as the office owner id.
     * 
     * @param orgElement CompanyAgency.
     * @param ctx the unmarshalling context.
     * @throws JiBXException 
     */
    private void unmarshallUniqueIDType(CompanyAgency orgElement, UnmarshallingContext ctx)
        throws JiBXException
    {
        // Only the uniqueId of the OfficeOwner element is kept, stored as the office owner id.
        OfficeOwner ruleOwnerId = (OfficeOwner)ctx.unmarshalElement(OfficeOwner.class);
        orgElement.setOfficeOwnerId(ruleOwnerId.uniqueId);
    }
}
