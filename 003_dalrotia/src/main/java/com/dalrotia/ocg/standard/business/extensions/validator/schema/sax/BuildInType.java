/*
 * Predefined type definitions for XML Schema primitive types. Each is created already resolved and
 * paired with the Java class its values correspond to. BuildValidationStructure compares a type
 * against these shared instances by identity to pick a validator, and Schema maps xsd: prefixed
 * names onto them.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema.sax;

import java.util.Date;

public class BuildInType
    extends TypeDefinition
{
    BuildInType()
    {
    }

    /**
     * Marks the instance resolved at construction, since a built-in has no base type or references
     * to look up.
     */
    BuildInType(String name, Class javaClass)
    {
        setName(name);
        setResolved(true);
        this.javaClass = javaClass;
    }

    public String getJavaClassName()
    {
        return javaClass.getName();
    }

    Class javaClass;

    public static final BuildInType String = new BuildInType("string", String.class);
    public static final BuildInType Int = new BuildInType("int", Integer.class);
    public static final BuildInType Integer = new BuildInType("integer", Integer.class);
    public static final BuildInType Long = new BuildInType("long", Long.class);
    public static final BuildInType Float = new BuildInType("float", Float.class);
    public static final BuildInType Boolean = new BuildInType("boolean", Boolean.class);
    public static final BuildInType Double = new BuildInType("double", Double.class);
    /**
     * DateTime, Time and Date all report java.util.Date as their Java class.
     */
    public static final BuildInType DateTime = new BuildInType("dateTime", Date.class);
    public static final BuildInType Time = new BuildInType("time", Date.class);
    public static final BuildInType Date = new BuildInType("date", Date.class);

}
