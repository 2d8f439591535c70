/*
 * Supplies standard payload attributes that carry one fixed version string; the private
 * constructor keeps the class from being instantiated.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

/**
 * Binding utilities.
 *
 */
public final class BindingUtility
{
    private static final String OTA_VERSION = "09.2";

    private BindingUtility()
    {
    }

    /**
     * Standard attributes.
     *
     * @return attributes
     */
    public static PayloadStdAttributes getPayloadAttributes()
    {
        // Each call builds a new instance, so no caller shares another's attributes.
        PayloadStdAttributes attributes = new PayloadStdAttributes();
        attributes.setVersion( OTA_VERSION );
        return attributes;
    }
}
