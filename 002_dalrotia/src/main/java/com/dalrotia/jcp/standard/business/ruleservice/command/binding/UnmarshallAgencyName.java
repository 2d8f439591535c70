/*
 * Reads one agency-name element from the XML stream into a CompanyAgencyName, for use by the
 * organization-element unmarshaller. isPresent only checks whether the parser sits on the
 * configured start tag. unmarshal first confirms that start tag and fails otherwise. It then
 * copies the CompanyShortName, Code and Department attributes, stores the element text as the
 * name, and leaves the parser just after the end tag.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import org.jibx.runtime.IAliasable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Custom unmarshaller for the AgencyName element. It reads the CompanyShortName, Code and
 * Department attributes and the element text into a CompanyAgencyName. This is used when
 * unmarshalling the OrganizationElement element.
 */
public class UnmarshallAgencyName implements IUnmarshaller, IAliasable
{
    /**
     * s_logger.
     */
    private static Logger s_logger = LoggerFactory.getLogger(UnmarshallAgencyName.class);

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
    private String m_name = Tags.XML_E_AGENCY_NAME;

    /**
     * Constructor.
     */
    public UnmarshallAgencyName()
    {
    }

    /**
     * Constructor.
     * 
     * @param uri namespace
     * @param index index
     * @param name name
     */
    public UnmarshallAgencyName(String uri, int index, String name)
    {
        // The namespace and element name given here replace the defaults, and both isPresent and
        // unmarshal check the start tag against them.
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
        // This only tests the current position and consumes nothing, so it can be called before
        // deciding whether to unmarshal.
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
        // throwStartTagNameError throws, so the code below runs only when the parser is on the
        // expected start tag.
        if (!ctx.isAt(m_uri, m_name))
        {
            ctx.throwStartTagNameError(m_uri, m_name);
        }
        CompanyAgencyName agencyName = new CompanyAgencyName();
        // If the configured name is not AgencyName, this block is skipped and an empty
        // CompanyAgencyName is returned with the parser still on the start tag.
        if (ctx.isAt(m_uri, Tags.XML_E_AGENCY_NAME))
        {
            // Attribute names are matched ignoring case, and any attribute other than the three
            // known ones is ignored.
            for (int i = 0; i < ctx.getAttributeCount(); i++)
            {
                String currentAttributeName = ctx.getAttributeName(i);
                if (currentAttributeName.equalsIgnoreCase(Tags.XML_A_COMPANY_SHORT_NAME))
                {
                    agencyName.setShortName(ctx.attributeText(null, Tags.XML_A_COMPANY_SHORT_NAME));
                }
                else if (currentAttributeName.equalsIgnoreCase(Tags.XML_A_CODE))
                {
                    agencyName.setCode(ctx.attributeText(null, Tags.XML_A_CODE));
                }
                else if (currentAttributeName.equalsIgnoreCase(Tags.XML_A_DEPARTMENT))
                {
                    agencyName.setDepartment(ctx.attributeText(null, Tags.XML_A_DEPARTMENT));
                }
                
            }
            // Attributes must be read before this call, because they belong to the start tag that
            // it moves past.
            ctx.parsePastStartTag(m_uri, Tags.XML_E_AGENCY_NAME);          
            agencyName.setName(ctx.getText());
            // Moving past the end tag leaves the parser on the next sibling, where the caller goes
            // on reading.
            ctx.parsePastEndTag(m_uri, Tags.XML_E_AGENCY_NAME);
        }
        return agencyName;

    }

}
