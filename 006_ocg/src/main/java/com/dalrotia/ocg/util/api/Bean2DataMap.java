/*
 * Walks a bean's readable properties with java.beans introspection and converts each value
 * recursively. An identity map of the beans on the current path breaks cycles: a bean met again
 * while still being converted is dropped, yet a bean reached on two separate branches is converted
 * twice. Any introspection or reflection failure becomes an IllegalArgumentException naming the
 * bean class and ends the whole conversion.
 */
package com.dalrotia.ocg.util.api;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Converts a Java bean to a {@link DataMap}: one entry per readable property, named as the property. Strings,
 * numbers, booleans, characters, dates and enums are kept as they are, arrays and collections become
 * {@link DataList}s and other objects nested DataMaps. Null values and beans already being converted (cycles)
 * are left out.
 */
public final class Bean2DataMap
{
	private Bean2DataMap()
	{
	}

	/**
	 * @param bean the bean
	 * @return its DataMap, empty for a null bean
	 */
	public static DataMap convertBean(Object bean)
	{
		return convertBean(bean, new IdentityHashMap<Object, Object>());
	}

	private static DataMap convertBean(Object bean, Map<Object, Object> inProgress)
	{
		DataMap dataMap = VerbHandler.buildDataMap();
		if (bean == null)
		{
			return dataMap;
		}
		// Identity rather than equals, so two equal but distinct beans are both converted.
		inProgress.put(bean, bean);
		try
		{
			// Stopping at Object leaves getClass out of the properties.
			BeanInfo info = Introspector.getBeanInfo(bean.getClass(), Object.class);
			for (PropertyDescriptor property : info.getPropertyDescriptors())
			{
				if (property.getReadMethod() != null)
				{
					// An exception thrown by a getter arrives as InvocationTargetException, a
					// ReflectiveOperationException, and so becomes IllegalArgumentException.
					Object value = convertValue(property.getReadMethod().invoke(bean), inProgress);
					if (value != null)
					{
						dataMap.put(property.getName(), value);
					}
				}
			}
		}
		catch (IntrospectionException | ReflectiveOperationException e)
		{
			throw new IllegalArgumentException("Cannot convert " + bean.getClass().getName() + " to a DataMap", e);
		}
		// Taking the bean off the path lets a later sibling property convert it again; on failure
		// this is skipped, but the exception ends the conversion anyway.
		inProgress.remove(bean);
		return dataMap;
	}

	private static Object convertValue(Object value, Map<Object, Object> inProgress)
	{
		if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
				|| value instanceof Character || value instanceof Date || value instanceof Enum)
		{
			return value;
		}
		// A Map is neither a Collection nor an array, so it falls through and is introspected as a
		// bean.
		if (value instanceof Collection || value.getClass().isArray())
		{
			// Primitive arrays go through toArray, which boxes each element, e.g. int[]{1, 2}
			// gives Integer 1 and Integer 2.
			Object[] elements = value instanceof Collection ? ((Collection<?>) value).toArray() : toArray(value);
			DataList list = new DataList(elements.length);
			for (Object element : elements)
			{
				Object converted = convertValue(element, inProgress);
				// Null elements and cyclic beans are dropped, so {a, null, b} gives a list of two.
				if (converted != null)
				{
					list.add(converted);
				}
			}
			return list;
		}
		// A bean already on the path gives null, which the caller then leaves out.
		return inProgress.containsKey(value) ? null : convertBean(value, inProgress);
	}

	private static Object[] toArray(Object array)
	{
		Object[] elements = new Object[Array.getLength(array)];
		for (int i = 0; i < elements.length; i++)
		{
			elements[i] = Array.get(array, i);
		}
		return elements;
	}
}
