/*
 * Converts a bean by calling every public no-argument getter of the given type and recursing into
 * nested values: convert collects the properties, convertValue picks how each value is mapped,
 * propertyOf decides what counts as a getter, and name applies the naming chosen through
 * configure().jcpNaming(). The prototype scope matters because jcpNaming sets a field of the
 * instance that stays set for all its later conversions.
 */
package com.dalrotia.jcp.framework.lean.converters;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.jcp.framework.service.conversion.BeanToDataMap;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.springframework.context.annotation.Scope;

/**
 * The BeanToDataMap of the JCP context; each lookup gives a new converter, so that its
 * configuration is its caller's own. Without jcpNaming the entries keep the property names.
 * Strings, numbers, booleans, characters and dates are kept as they are, an enum gives its name.
 */
@ServiceBean
@Scope("prototype")
public class Bean2DataMap implements BeanToDataMap, BeanToDataMap.BeanToDataMapConfiguration
{
    /**
     * Set by jcpNaming and never reset, so naming can differ only between instances.
     */
    private boolean m_jcpNaming = false;

    public BeanToDataMapConfiguration configure()
    {
        return this;
    }

    public BeanToDataMapConfiguration jcpNaming()
    {
        m_jcpNaming = true;
        return this;
    }

    public DataMap convert(Object bean, Class<?> type)
    {
        DataMap result = new DataMap();
        // getMethods lists public methods including inherited ones in no particular order, so the
        // order in which entries are put is not fixed by this code.
        Method[] methods = type.getMethods();
        for (int i = 0; i < methods.length; i++)
        {
            Method getter = methods[i];
            String property = propertyOf(getter);
            if (property == null)
            {
                continue;
            }
            Object value;
            try
            {
                value = getter.invoke(bean);
            }
            catch (Exception e)
            {
                // A getter that throws aborts the whole conversion with an
                // IllegalArgumentException naming the property and the type.
                throw new IllegalArgumentException("Cannot read " + property + " of " + type.getName(), e);
            }
            // Null properties are left out instead of being stored as null entries.
            if (value != null)
            {
                result.put(name(property), convertValue(value, getter.getGenericReturnType()));
            }
        }
        return result;
    }

    private Object convertValue(Object value, Type declared)
    {
        if (value instanceof String || value instanceof Number || value instanceof Boolean
            || value instanceof Character || value instanceof Date || value instanceof BigDecimal)
        {
            return value;
        }
        if (value instanceof Enum)
        {
            return ((Enum) value).name();
        }
        if (value instanceof Collection)
        {
            // A raw collection type gives Object as the element type, so each item is then
            // converted by its runtime class.
            Type element = (declared instanceof ParameterizedType)
                ? ((ParameterizedType) declared).getActualTypeArguments()[0] : Object.class;
            DataList list = new DataList();
            for (Iterator i = ((Collection) value).iterator(); i.hasNext();)
            {
                Object item = i.next();
                // Null items are dropped, so the list can be shorter than the collection.
                if (item != null)
                {
                    list.add(convertValue(item, element));
                }
            }
            return list;
        }
        // A declared class other than Object is used for a nested bean, so only that class's
        // getters are read, not those of a subclass value; Object or a type variable falls back to
        // the value's own class.
        Class<?> type = (declared instanceof Class && declared != Object.class) ? (Class<?>) declared : value.getClass();
        return convert(value, type);
    }

    private static String propertyOf(Method method)
    {
        if (method.getParameterTypes().length != 0 || Modifier.isStatic(method.getModifiers())
            || method.getDeclaringClass() == Object.class)
        {
            return null;
        }
        String name = method.getName();
        if (name.startsWith("get") && name.length() > 3)
        {
            // Only the fourth character is lowered: getListSegmentId gives listSegmentId, and
            // getURL gives uRL.
            return Character.toLowerCase(name.charAt(3)) + name.substring(4);
        }
        // The is prefix counts only for a boolean or Boolean return, so an isX method returning
        // anything else is not a property.
        if (name.startsWith("is") && name.length() > 2
            && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class))
        {
            return Character.toLowerCase(name.charAt(2)) + name.substring(3);
        }
        return null;
    }

    private String name(String property)
    {
        if (!m_jcpNaming)
        {
            return property;
        }
        StringBuffer name = new StringBuffer();
        for (int i = 0; i < property.length(); i++)
        {
            char c = property.charAt(i);
            // The i > 0 check keeps a leading capital from adding a leading '_'; listSegmentId
            // gives LIST_SEGMENT_ID, and each capital in a run gets its own '_', so uRL gives
            // U_R_L.
            if (Character.isUpperCase(c) && i > 0)
            {
                name.append('_');
            }
            name.append(Character.toUpperCase(c));
        }
        return name.toString();
    }
}
