package com.dalrotia.ocg.otamodel.air;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/**
 * Binding factory of one of the OTA message bindings whose marshalling code is woven into the OTA
 * classes (OTA_AirLowFareSearchRQ/RS, OTA_AirBookRQ/RS). Each mapping of the binding is one mapped
 * class with its access class <code>JiBX_&lt;binding&gt;&lt;class&gt;_access</code> in the class's
 * package and the element it is bound to in the OTA namespace (namespace index 3, as the woven code
 * writes it).
 */
public abstract class OTABindingFactory extends BindingFactoryBase implements IBindingFactory
{
    /** The OTA namespace. */
    private static final String OTA_NAMESPACE = "http://www.opentravel.org/OTA/2003/05";

    /**
     * @param bindingName the name of the binding, e.g. OTA_AirBookRS_binding
     * @param mappings the mapped class names, each followed by its element name after a colon
     */
    protected OTABindingFactory(String bindingName, String[] mappings)
    {
        super(bindingName, 0, 0, classes(bindingName, mappings, 0), classes(bindingName, mappings, 1),
            classes(bindingName, mappings, 2), classes(bindingName, mappings, 2),
            new String[] { "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance",
                OTA_NAMESPACE }, new String[] { "", "xml", "", null }, classes(bindingName, mappings, 3),
            classes(bindingName, mappings, 4), null, "", "", "", "", "", new String[0]);
    }

    /**
     * @param kind 0 the classes of the binding, 1 the mapped classes, 2 the access classes, 3 the
     *            element names, 4 the namespace of each element
     * @return the '|' separated list of that kind, in the order of the mappings
     */
    private static String classes(String bindingName, String[] mappings, int kind)
    {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < mappings.length; i++)
        {
            String mapped = mappings[i].substring(0, mappings[i].indexOf(':'));
            int dot = mapped.lastIndexOf('.');
            String access = mapped.substring(0, dot + 1) + "JiBX_" + bindingName + mapped.substring(dot + 1) + "_access";
            if (kind == 4)
            {
                list.append('\u0005');
                continue;
            }
            if (i > 0)
            {
                list.append('|');
            }
            list.append(kind == 0 ? mapped + '|' + access : kind == 1 ? mapped : kind == 2 ? access
                : mappings[i].substring(mappings[i].indexOf(':') + 1));
        }
        return list.toString();
    }

    /**
     * {@inheritDoc}
     */
    public int getCompilerVersion()
    {
        return 196608;
    }

    /**
     * {@inheritDoc}
     */
    public String getCompilerDistribution()
    {
        return "";
    }

    /**
     * {@inheritDoc}
     */
    public int getTypeIndex(String type)
    {
        return -1;
    }
}
