/*
 * Provides an abstract base for model classes whose instance fields are converted by reflection to
 * and from DataMap structures, XML fragments and flat key/value maps. Fields are collected by
 * walking the class hierarchy from the runtime class up to, but not including, this base class.
 * Each field is read and written only through getter and setter methods found by naming
 * convention. Structured conversion goes through objectToDataMap and objectFromDataMap, while flat
 * maps pass through structuredToFlat and flatToStructured, which join tag names with underscores
 * and number list items from 1. Per-instance state holds the tag-naming configuration, field
 * attributes carried to and from DataMaps, and a read-only flag that setModelReadOnly pushes down
 * to nested models.
 */
package com.dalrotia.jcp.standard.utils;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import com.dalrotia.ocg.util.stringformatter.StringHelper;

/**
 * Subclasses declare private non-static, non-final fields whose types are String, Boolean,
 * Integer, BigInteger, Float, BigDecimal or Date, another subclass, or a List or array of these,
 * and give each field a getter and a setter. validateClass checks exactly these rules. Nested
 * models are created with Class.newInstance, so they need an accessible no-argument constructor.
 */
public abstract class BasicDataMapConversionModelImpl implements BasicDataMapConversionModel
{
	/**
	 * Static and final, so findFields drops it whenever includeStaticFinal is false, and
	 * validateClass skips it as a constant; it never becomes model data.
	 */
	private static final long serialVersionUID = -1255398647624893079L;

	/**
	 * Naming styles that turn a Java field name into the tag name used as DataMap key, XML element
	 * name and flat-key segment; an instance picks one through initJavaFieldNameMapping.
	 */
	public static enum JavaFieldNameMapping
	{
		IDENTICAL {
			@Override
			final public String createFieldTagName(String fieldName)
			{
				return fieldName;
			}
		},
		CONST_STYLED {
			@Override
			final public String createFieldTagName(String fieldName)
			{
				// Puts an underscore before each uppercase letter and each run of digits, then
				// uppercases everything: "fieldName2Value" becomes "field_Name_2_Value" and then
				// "FIELD_NAME_2_VALUE". A name that starts with an uppercase letter, such as "Id",
				// gives "_ID".
				return fieldName.replaceAll("([A-Z]|[0-9]+)", "_$0").toUpperCase();
			}
		},
		FIRST_UPCASED {
			@Override
			final public String createFieldTagName(String fieldName)
			{
				// Uppercases only the first character, so "firstName" becomes "FirstName".
				return fieldName.substring(0, 1).toUpperCase()+fieldName.substring(1);
			}
		};

		/**
		 * @param fieldName
		 * @return the name of the field tag
		 */
		abstract public String createFieldTagName(String fieldName);
	}

	/**
	 * Checked exception for every structural mismatch: invalid field declarations, values of types
	 * the conversion cannot handle, and ambiguous flat keys. validateClass lets it propagate,
	 * while the conversion methods catch it and log it per field.
	 */
	public static class UnsupportedTypeException extends Exception
	{
		private static final long serialVersionUID= 701972540770276268L;

		/**
		 * @param message
		 */
		public UnsupportedTypeException(String message)
		{
			super(message);
		}
	}

	/**
	 * Attribute name-to-value map for one field, sorted by attribute name; kept in
	 * fieldAttributesMap under the Java field name and copied to and from the DataMap attributes
	 * of the field's tag.
	 */
	public static class Attributes extends TreeMap<String, String>
	{
		private static final long serialVersionUID= -1463070245865266203L;

		public Attributes()
		{
			super();
		}

		/**
		 * @param strings
		 */
		public Attributes(String... strings)
		{
			if(strings != null)
			{
				final int n= strings.length;
				// Reads the arguments as name/value pairs and skips a pair whose name or value is
				// null. For example, ("a", "1", "b") gives {a=1}, because the trailing "b" has no
				// value.
				for(int i= 0; i < n; i+= 2)
				{
					final String attrName= strings[i];
					final String attrValue= i+1 < n ? strings[i+1] : null;
					if(attrName != null && attrValue != null)
					{
						super.put(attrName, attrValue);
					}
				}
			}
		}
	}

	/**
	 * Default values for each simple type: an empty string, false and zeros. DATE holds the time
	 * at which this class was initialized, not the time at which it is read.
	 */
	public static final class Lazy
	{
		public static final String STRING= "";
		public static final Boolean BOOLEAN= Boolean.FALSE;
		public static final Integer INTEGER= Integer.valueOf(0);
		public static final BigInteger BIGINTEGER= BigInteger.valueOf(0);
		public static final Float FLOAT= Float.valueOf(0);
		public static final BigDecimal BIGDECIMAL= BigDecimal.valueOf(0);
		public static final Date DATE= new Date(); // current date ("now")

		private Lazy()
		{

		}
	}

	/**
	 * Fixed values that createSampleValue hands out. Every field of one type receives the same
	 * instance, and DATE, like Lazy.DATE, is the time of class initialization.
	 */
	private static final class Sample
	{
		public static final String STRING= "sample string";
		public static final Boolean BOOLEAN= Boolean.FALSE;
		public static final Integer INTEGER= Integer.valueOf(111);
		public static final BigInteger BIGINTEGER= BigInteger.valueOf(222);
		public static final Float FLOAT= Float.valueOf(333);
		public static final BigDecimal BIGDECIMAL= BigDecimal.valueOf(444);
		public static final Date DATE= new Date(); // current date ("now")
		/**
		 * Number of items that createSampleValue puts into each List field and each array field.
		 */
		public static final int LIST_LENGTH= 3;
		public static final int ARRAY_LENGTH= 3;
	}

	private static final Logger LOGGER= LoggerFactory.getLogger(BasicDataMapConversionModelImpl.class);

	/**
	 * Joins nested tag names and list indices in flat keys: a field "address" holding a model with
	 * field "city" gives the key "address_city".
	 */
	private static final String FLAT_DATAMAP_KEY_SEPARATOR= "_";

	/**
	 * Flat list keys count from 1, so the first item of list "tags" is "tags_1". structuredToFlat
	 * and flatToStructured both rely on this base.
	 */
	private static final int FLAT_DATALIST_START_INDEX= 1;

	/**
	 * Class-wide naming style consulted by createFieldTagName after the per-field overrides. While
	 * it is null, tag names equal the Java field names.
	 */
	private JavaFieldNameMapping javaFieldNameMapping;

	/**
	 * Per-field tag-name overrides keyed by Java field name. The map is created on the first
	 * addJavaFieldNameMapping call and takes precedence over the naming style.
	 */
	private Map<String, String> javaFieldNameMappingMap;

	/**
	 * Attributes per Java field name, sorted by name. The map is created lazily by the attribute
	 * setters and stays null until something is stored.
	 */
	private Map<String, Attributes> fieldAttributesMap;

	/**
	 * Read only through checkModelReadOnly and isModelReadOnly. It lives in this base class, so
	 * findFields never treats it as model data.
	 */
	private boolean modelReadOnly;

	/**
	 * @param clazz
	 * @throws UnsupportedTypeException
	 * @throws NoSuchMethodException
	 */
	static final public void validateClass(Class<?> clazz)
			throws UnsupportedTypeException, NoSuchMethodException
	{
		// Starts with an empty list of visited classes. The recursion records each model class
		// once, so model classes that reference each other still terminate.
		validateClass(clazz, new ArrayList<Class<?>>());
	}

	/**
	 * @param clazz
	 * @param validatedClassList
	 * @throws UnsupportedTypeException
	 * @throws NoSuchMethodException
	 */
	static final private void validateClass(Class<?> clazz, List<Class<?>> validatedClassList)
			throws UnsupportedTypeException, NoSuchMethodException
	{
		// A class outside this hierarchy only produces a warning; no exception is thrown.
		if(!BasicDataMapConversionModelImpl.class.isAssignableFrom(clazz))
		{
			if(LOGGER.isWarnEnabled())
			{
				LOGGER.warn("Not a class which needs to be inspected: "+clazz.getName());
			}
			return;
		}

		// Already checked on this path or an earlier branch, which also ends cycles such as a
		// model holding a list of its own type.
		if(validatedClassList.contains(clazz))
		{
			return;
		}
		validatedClassList.add(clazz);

		// Collects every declared field, constants included, so that constants are skipped
		// explicitly below while fields that are only static or only final are rejected.
		final boolean includeStaticFinal= true;
		final List<Field> fieldList= findFields(clazz, includeStaticFinal);
		for(Field field : fieldList)
		{
			final String fieldName= field.getName();
			final String formattedFieldName= "\""+clazz.getName()+"#"+fieldName+"\"";

			if("$jacocoData".equals(fieldName))
			{
				continue; // jacoco instrumentation
			}

			final int fieldModifiers= field.getModifiers();
			final boolean fieldStatic= Modifier.isStatic(fieldModifiers);
			final boolean fieldFinal= Modifier.isFinal(fieldModifiers);
			if(fieldStatic && fieldFinal)
			{
				continue; // const field
			}

			// A static field is shared by all instances and a final field cannot be reassigned, so
			// neither can be filled per instance through a setter.
			if(fieldStatic)
			{
				throw new UnsupportedTypeException("Field "+formattedFieldName+" is static but not final");
			}

			if(fieldFinal)
			{
				throw new UnsupportedTypeException("Field "+formattedFieldName+" is final but not static");
			}

			// Primitive fields fail all of these checks. For example, Integer.class is not
			// assignable from int.class, and an int is neither a model, a List nor an array, so
			// the field ends in the invalid-type exception.
			final Class<?> fieldClass= field.getType();
			if(!isSimpleClass(fieldClass)) // non-simple field
			{
				if(isModelClass(fieldClass)) // model field
				{
					validateClass(fieldClass, validatedClassList);
				}
				else // other field
				{
					// The List form is tried first and needs exactly one plain class argument,
					// such as List<String>. Otherwise the array component type is used, which is
					// null for non-array types.
					Class<?> itemClass= inspectFieldAsList(field);
					if(itemClass == null)
					{
						itemClass= inspectFieldAsArray(field);
					}
					if(itemClass == null)
					{
						throw new UnsupportedTypeException("Field "+formattedFieldName+" has an invalid type: "+fieldClass
								.getName());
					}

					// Dates are allowed only as single fields, so a List<Date> or Date[] is
					// rejected here as neither a simple item nor a model.
					if(!isSimpleItemClass(itemClass)) // non-simple list/array field
					{
						if(isModelClass(itemClass)) // model list/array field
						{
							validateClass(itemClass, validatedClassList);
						}
						else
						{
							throw new UnsupportedTypeException("Field "+formattedFieldName
									+" has an invalid list/array type: "+itemClass.getName());
						}
					}
				}
			}

			// Both lookups throw NoSuchMethodException when no match exists, so a valid class
			// needs a matching getter and setter for every non-constant field, simple ones
			// included.
			findGetterMethod(clazz, field);
			findSetterMethod(clazz, field);
		}
	}

	/**
	 * @param dataList
	 * @param value
	 * @throws UnsupportedTypeException 
	 */
	static final private void addValueToDataList(DataList dataList, Object value)
			throws UnsupportedTypeException
	{
		// Null values are dropped without notice. Only String, Boolean, Integer, Float, DataMap
		// and DataList are accepted. objectToDataMap turns BigInteger and BigDecimal into strings
		// before calling this, while a Date item reaches the exception.
		if(value != null)
		{
			if(value instanceof String)
			{
				dataList.add((String)value);
			}
			else if(value instanceof Boolean)
			{
				dataList.add((Boolean)value);
			}
			else if(value instanceof Integer)
			{
				dataList.add((Integer)value);
			}
			else if(value instanceof Float)
			{
				dataList.add((Float)value);
			}
			else if(value instanceof DataMap)
			{
				dataList.add((DataMap)value);
			}
			else if(value instanceof DataList)
			{
				dataList.add((DataList)value);
			}
			else
			{
				throw new UnsupportedTypeException("Unsupported field type \""+value.getClass().getName()
						+"\" for data list");
			}
		}
	}

	/**
	 * @param type 
	 * @param fieldName 
	 * @throws NoSuchFieldException 
	 * @throws IllegalArgumentException 
	 */
	static final private Class<?> findClass(Class<?> type, String fieldName)
			throws NoSuchFieldException, IllegalArgumentException
	{
		if(type == null)
		{
			throw new IllegalArgumentException("Specified type is null");
		}

		if(fieldName == null || fieldName.trim().length() <= 0)
		{
			throw new IllegalArgumentException("Specified fieldName is null or blank");
		}

		// Walks from the given class up to, but not including, this base class and returns the
		// first class that declares the field, so private fields of superclasses are found as
		// well. A SecurityException on one class is ignored and the search continues upward.
		for(Class<?> superType= type; superType != null
				&& !BasicDataMapConversionModelImpl.class.equals(superType); superType= superType.getSuperclass())
		{
			try
			{
				superType.getDeclaredField(fieldName);
				return superType;
			}
			catch(SecurityException exc)
			{
				// do nothing
			}
			catch(NoSuchFieldException exc)
			{
				// try again
			}
		}
		throw new NoSuchFieldException(fieldName);
	}

	/**
	 * @param type 
	 * @param includeStaticFinal 
	 */
	static final private List<Field> findFields(Class<?> type, boolean includeStaticFinal)
	{
		final List<Field> allFieldsList;
		{
			// Collects superclass fields first by recursion, so a parent's fields come before the
			// child's in every conversion. The walk stops below this base class, so its
			// bookkeeping fields are never converted. Within one class the order is whatever
			// getDeclaredFields returns, and the Java platform does not specify that order.
			final Class<?> superClass= type.getSuperclass();
			if(superClass != null
					&& !BasicDataMapConversionModelImpl.class.equals(superClass))
			{
				allFieldsList= findFields(superClass, includeStaticFinal);
			}
			else
			{
				allFieldsList= new ArrayList<Field>();
			}
		}

		final Field[] fields= type.getDeclaredFields();
		for(Field field : fields)
		{
			final int modifiers= field.getModifiers();
			boolean fieldStatic= Modifier.isStatic(modifiers);
			boolean fieldFinal= Modifier.isFinal(modifiers);
			// With includeStaticFinal false, a field is dropped when it is static or final, not
			// only when it is both. With true, every declared field is kept.
			if((!fieldStatic || includeStaticFinal) && (!fieldFinal || includeStaticFinal))
			{
				allFieldsList.add(field);
			}
		}

		return allFieldsList;
	}

	/**
	 * @param type 
	 * @param field 
	 * @throws NoSuchMethodException 
	 */
	static final private Method findGetterMethod(Class<?> type, Field field)
			throws NoSuchMethodException
	{
		// A field "name" yields the candidates getName, isName and hasName, tried in that order.
		final String[] prefixArray= new String[]{"get", "is", "has"};
		final String fieldName= field.getName();
		final List<String> methodNames= createMethodNames(prefixArray, fieldName);

		final Class<?> fieldType= field.getType();

		// Searches all candidate names on one class before moving up, so a getter declared in a
		// subclass wins over one in its parent.
		for(Class<?> superType= type; superType != null
				&& !BasicDataMapConversionModelImpl.class.equals(superType); superType= superType.getSuperclass())
		{
			for(String methodName : methodNames)
			{
				try
				{
					// Only methods declared on classes below this base class and taking no
					// parameters are looked up. A void method, or one whose return type cannot be
					// assigned to the field type, is passed over in favour of the next name.
					final Method method= superType.getDeclaredMethod(methodName, (Class[])null);
					final Class<?> returnType= method.getReturnType();
					if(void.class.equals(returnType))
					{
						continue;
					}
					if(!fieldType.isAssignableFrom(returnType))
					{
						continue;
					}
					return method;
				}
				catch(NoSuchMethodException exc)
				{
					// try again
				}
			}
		}
		throw new NoSuchMethodException("No (valid/accessible) getter found for field \""+type.getName()+"#"+fieldName
				+"\"");
	}

	/**
	 * @param type 
	 * @param field 
	 * @throws NoSuchMethodException 
	 */
	static final private Method findSetterMethod(Class<?> type, Field field)
			throws NoSuchMethodException
	{
		final String[] prefixArray= new String[]{"set"};
		final String fieldName= field.getName();
		final List<String> methodNames= createMethodNames(prefixArray, fieldName);

		final Class<?> fieldType= field.getType();
		// Lists the parameter types a setter may accept: the field type, each of its superclasses
		// up to Object, then the interfaces the field type itself declares. For an Integer field
		// this gives Integer, Number, Object and then Integer's own interfaces. For a List field
		// it gives List and then Collection.
		final List<Class<?>> fieldSuperTypeList= new ArrayList<Class<?>>();
		{
			for(Class<?> fieldSuperType= fieldType; fieldSuperType != null; fieldSuperType= fieldSuperType.getSuperclass())
			{
				fieldSuperTypeList.add(fieldSuperType);
			}

			final Class<?>[] interfaceArray= fieldType.getInterfaces();
			for(Class<?> interfaceType : interfaceArray)
			{
				fieldSuperTypeList.add(interfaceType);
			}
		}

		for(Class<?> superType= type; superType != null
				&& !BasicDataMapConversionModelImpl.class.equals(superType); superType= superType.getSuperclass())
		{
			for(String methodName : methodNames)
			{
				for(Class<?> fieldSuperType : fieldSuperTypeList)
				{
					try
					{
						// Name and parameter type must match exactly as declared, and the method
						// must return void; a setter returning a value is skipped.
						final Method method= superType.getDeclaredMethod(methodName, fieldSuperType);
						Class<?> returnType= method.getReturnType();
						if(!void.class.equals(returnType))
						{
							continue;
						}
						return method;
					}
					catch(NoSuchMethodException exc)
					{
						// try again
					}
				}
			}
		}
		throw new NoSuchMethodException("No (valid/accessible) setter found for field \""+type.getName()+"#"+fieldName
				+"\" with parameter type \""+fieldType.getName()+"\"");
	}

	/**
	 * @param prefixArray 
	 * @param fieldName 
	 */
	static final private List<String> createMethodNames(String[] prefixArray, String fieldName)
	{
		/*
		 * Upcases only the first char (normal), even
		 * if first and second char are of different case.
		 */
		boolean oneLowerCharPrefixed= fieldName.length() >= 2
				&& Character.isLowerCase(fieldName.charAt(0)) && Character.isUpperCase(fieldName.charAt(1));

		// Locale.ENGLISH fixes the uppercase form of the first letter, so a leading 'i' becomes
		// 'I' whatever the default locale.
		final String upperFieldName= fieldName.substring(0, 1)
				.toUpperCase(Locale.ENGLISH)
				+fieldName.substring(1);
		// For each prefix, the upcased form comes first. For "xCoord", whose first two characters
		// differ in case, the list is getXCoord, getxCoord, isXCoord, isxCoord, hasXCoord,
		// hasxCoord.
		final List<String> methodNames= new ArrayList<String>();
		for(String prefix : prefixArray)
		{
			methodNames.add(prefix+upperFieldName);

			/*
			 * Same as field name:
			 * Just in the case when first and second
			 * chars are of different case.
			 */
			if(oneLowerCharPrefixed)
			{
				methodNames.add(prefix+fieldName);
			}
		}
		return methodNames;
	}

	/**
	 * @return the data map
	 */
	static private final DataMap createOrderedDataMap()
	{
		// Passes a LinkedHashMap to the DataMap constructor. It is used for every map built here,
		// so entries can follow the order in which fields are visited.
		return new DataMap(new LinkedHashMap<String, Object>());
	}

	/**
	 * @return the data list
	 */
	static final private List<Object> createList()
	{
		return new ArrayList<Object>();
	}

	/**
	 * @param targetField 
	 * @return the sample value
	 * @throws IllegalAccessException 
	 * @throws InstantiationException 
	 * @throws UnsupportedTypeException 
	 */
	static final private Object createSampleValue(Field targetField)
			throws IllegalAccessException, InstantiationException, UnsupportedTypeException
	{
		// A List field gets Sample.LIST_LENGTH items and an array field gets Sample.ARRAY_LENGTH
		// items, each built from the item class. Any other field gets one value for its declared
		// type.
		final Class<?> listFieldItemClass= inspectFieldAsList(targetField);
		if(listFieldItemClass != null)
		{
			final List<Object> sampleList= createList();
			for(int i= 0; i < Sample.LIST_LENGTH; i++)
			{
				final Object sampleListValue= createSampleValue(listFieldItemClass);
				sampleList.add(sampleListValue);
			}
			return sampleList;
		}

		final Class<?> arrayFieldItemClass= inspectFieldAsArray(targetField);
		if(arrayFieldItemClass != null)
		{
			// Array.newInstance creates an array of the item class, so the setter receives, for
			// example, a String[] rather than an Object[].
			final Object[] sampleArray= (Object[])Array.newInstance(arrayFieldItemClass, Sample.ARRAY_LENGTH);
			for(int i= 0; i < Sample.ARRAY_LENGTH; i++)
			{
				final Object sampleArrayValue= createSampleValue(arrayFieldItemClass);
				sampleArray[i]= sampleArrayValue;
			}
			return sampleArray;
		}

		final Class<?> fieldType= targetField.getType();
		return createSampleValue(fieldType);
	}

	/**
	 * @param fieldType 
	 * @return the sample value
	 * @throws IllegalAccessException 
	 * @throws InstantiationException 
	 * @throws UnsupportedTypeException 
	 */
	static final private Object createSampleValue(Class<?> fieldType)
			throws IllegalAccessException, InstantiationException, UnsupportedTypeException
	{
		// Types are tested by assignability in this fixed order, and each simple type maps to its
		// Sample constant.
		if(String.class.isAssignableFrom(fieldType))
		{
			return Sample.STRING;
		}

		if(Boolean.class.isAssignableFrom(fieldType))
		{
			return Sample.BOOLEAN;
		}

		if(Integer.class.isAssignableFrom(fieldType))
		{
			return Sample.INTEGER;
		}

		if(BigInteger.class.isAssignableFrom(fieldType))
		{
			return Sample.BIGINTEGER;
		}

		if(Float.class.isAssignableFrom(fieldType))
		{
			return Sample.FLOAT;
		}

		if(BigDecimal.class.isAssignableFrom(fieldType))
		{
			return Sample.BIGDECIMAL;
		}

		if(Date.class.isAssignableFrom(fieldType))
		{
			return Sample.DATE;
		}

		if(BasicDataMapConversionModel.class.isAssignableFrom(fieldType))
		{
			// A nested model is created through its no-argument constructor and filled with
			// samples in turn, so the sample tree follows the model structure.
			final BasicDataMapConversionModelImpl sampleModel= (BasicDataMapConversionModelImpl)fieldType.newInstance();
			sampleModel.objectFromSampleValues();
			return sampleModel;
		}

		// Reached for types such as Long, DataMap or any class outside the model hierarchy.
		throw new UnsupportedTypeException("Unsupported type "+fieldType.getName());
	}

	/**
	 * @param field
	 * @return the item class (or null)
	 */
	static final private Class<?> inspectFieldAsList(Field field)
	{
		// Returns the item class only for a parameterized List type with one plain class argument:
		// List<String> gives String.class. A raw List, List<? extends X> and List<List<String>>
		// all give null.
		final Type genericFieldType= field.getGenericType();
		if(!(genericFieldType instanceof ParameterizedType))
		{
			return null;
		}

		final ParameterizedType parameterizedType= (ParameterizedType)genericFieldType;
		final Type rawType= parameterizedType.getRawType();
		if(!(rawType instanceof Class))
		{
			return null;
		}

		final Class<?> rawClass= (Class<?>)rawType;
		if(!List.class.isAssignableFrom(rawClass))
		{
			return null;
		}

		final Type[] argumentTypeArray= parameterizedType.getActualTypeArguments();
		if(argumentTypeArray != null && argumentTypeArray.length == 1)
		{
			final Type argumentType= argumentTypeArray[0];
			if(!(argumentType instanceof Class))
			{
				return null;
			}

			return (Class<?>)argumentType;
		}
		return null;
	}

	/**
	 * @param field 
	 * @return the item class
	 */
	static final private Class<?> inspectFieldAsArray(Field field)
	{
		final Class<?> fieldClass= field.getType();
		// getComponentType is null for every non-array type, which callers use as "not an array".
		return fieldClass.getComponentType();
	}

	/**
	 * @param clazz
	 * @return boolean
	 */
	static final private boolean isModelClass(Class<?> clazz)
	{
		// Tests against this base class rather than the interface, so only subclasses of it count
		// as models.
		return BasicDataMapConversionModelImpl.class.isAssignableFrom(clazz);
	}

	/**
	 * @param value
	 * @return boolean
	 */
	static final private boolean isModelClass(Object value)
	{
		return value != null && isModelClass(value.getClass());
	}

	/**
	 * @param clazz
	 * @return boolean
	 */
	static final private boolean isSimpleClass(Class<?> clazz)
	{
		// Tests assignability to seven classes. Primitive classes and other Number types such as
		// Long or Double are not simple.
		return String.class.isAssignableFrom(clazz)
				||
				Boolean.class.isAssignableFrom(clazz)
				||
				Integer.class.isAssignableFrom(clazz)
				||
				BigInteger.class.isAssignableFrom(clazz)
				||
				Float.class.isAssignableFrom(clazz)
				||
				BigDecimal.class.isAssignableFrom(clazz)
				||
				Date.class.isAssignableFrom(clazz);
	}

	/**
	 * @param value
	 * @return boolean
	 */
	static final private boolean isSimpleClass(Object value)
	{
		// Null is not simple, so callers can pass unchecked values.
		return value != null && isSimpleClass(value.getClass());
	}

	/**
	 * @param clazz
	 * @return boolean
	 */
	static final private boolean isSimpleItemClass(Class<?> clazz)
	{
		// Dates not allowed in lists/arrays
		return isSimpleClass(clazz) && !Date.class.isAssignableFrom(clazz);
	}

	/**
	 * @param sourceObject 
	 * @param targetClass 
	 * @return the converted value
	 * @throws NumberFormatException
	 * @see Integer#valueOf(String)
	 * @see Float#valueOf(String)
	 * @see BigInteger#BigInteger(String)
	 * @see BigDecimal#BigDecimal(String)
	 */
	static final private Object convertSimpleValue(Object sourceObject, Class<?> targetClass)
			throws NumberFormatException
	{
		// Null and non-simple sources such as a DataMap yield null, and the setter then receives
		// null.
		if(!isSimpleClass(sourceObject))
		{
			return null;
		}

		final Class<?> sourceClass= sourceObject.getClass();
		// Already of the target type, so the object is passed through unchanged.
		if(targetClass.isAssignableFrom(sourceClass))
		{
			return sourceObject;
		}

		// Numbers become text. BigDecimal uses plain notation, so new BigDecimal("1E+3") gives
		// "1000" instead of "1E+3".
		if(String.class.isAssignableFrom(targetClass))
		{
			if(sourceObject instanceof BigDecimal)
			{
				return ((BigDecimal)sourceObject).toPlainString();
			}
			return sourceObject.toString();
		}

		// Strings are parsed into the target type, which is how BigInteger and BigDecimal, stored
		// as text by objectToDataMap, are read back.
		if(String.class.isAssignableFrom(sourceClass))
		{
			final String sourceString= (String)sourceObject;
			final Object convertedValue= convertStringValue(sourceString, targetClass);
			if(convertedValue != null)
			{
				return convertedValue;
			}
		}

		// Any other pairing yields null. For example, Integer 5 for a Float field is neither
		// assignable nor a string, so the setter receives null.
		return null;
	}

	/**
	 * @param sourceString 
	 * @param targetClass 
	 * @return the converted value
	 * @throws NumberFormatException
	 * @see Integer#valueOf(String)
	 * @see Float#valueOf(String)
	 * @see BigInteger#BigInteger(String)
	 * @see BigDecimal#BigDecimal(String)
	 */
	static final private Object convertStringValue(String sourceString, Class<?> targetClass)
			throws NumberFormatException
	{
		// Parse failures are not caught here: Integer.valueOf("12.5") throws NumberFormatException
		// up to the caller. A Date target falls through to null.
		if(String.class.isAssignableFrom(targetClass))
		{
			return sourceString; // returns string itself (for convenience)
		}

		if(Boolean.class.isAssignableFrom(targetClass))
		{
			// Boolean.valueOf gives true only for "true" in any letter case, so "yes" or "1"
			// become false.
			return Boolean.valueOf(sourceString);
		}

		if(Integer.class.isAssignableFrom(targetClass))
		{
			return Integer.valueOf(sourceString);
		}

		if(BigInteger.class.isAssignableFrom(targetClass))
		{
			return new BigInteger(sourceString);
		}

		if(Float.class.isAssignableFrom(targetClass))
		{
			return Float.valueOf(sourceString);
		}

		if(BigDecimal.class.isAssignableFrom(targetClass))
		{
			return new BigDecimal(sourceString);
		}

		return null;
	}

	/**
	 * @param unmappedKeys 
	 * @param targetName 
	 */
	static final private void logUnmappedFieldsWarning(Collection<?> unmappedKeys, String targetName)
	{
		if(unmappedKeys != null && !unmappedKeys.isEmpty())
		{
			if(LOGGER.isWarnEnabled())
			{
				StringBuilder sb= new StringBuilder();
				sb.append("Problem occurred when parsing data map: ");
				sb.append(unmappedKeys.size());
				// With the keys [a, b] and target X, the message reads "...: 2 fields [a, b] have
				// not been mapped to X".
				sb.append(unmappedKeys.size() <= 1 ? " field " : " fields ");
				sb.append(unmappedKeys);
				sb.append(unmappedKeys.size() <= 1 ? " has" : " have");
				sb.append(" not been mapped to ");
				sb.append(targetName);
				LOGGER.warn(sb.toString());
			}
		}
	}

	/**
	 * @param unmappedItemCount
	 * @param targetName 
	 */
	static final private void logUnmappedItemsWarning(int unmappedItemCount, String targetName)
	{
		if(unmappedItemCount > 0)
		{
			if(LOGGER.isWarnEnabled())
			{
				StringBuilder sb= new StringBuilder();
				sb.append("Problem occurred when parsing data list: ");
				sb.append(unmappedItemCount);
				sb.append(" list ");
				// A count of 1 reads "1 list item has not been mapped to ...", and larger counts
				// use "items have".
				sb.append(unmappedItemCount > 1 ? "items have" : "item has");
				sb.append(" not been mapped to ");
				sb.append(targetName);
				LOGGER.warn(sb.toString());
			}
		}
	}

	@Override
	final public String objectToXmlString()
	{
		// Concatenates one fragment per field in findFields order, with no enclosing root element.
		// A field whose getter is missing or fails, or whose value type is unsupported, is logged
		// and left out. Returns null rather than an empty string when nothing was written.
		final StringBuilder sb= new StringBuilder();
		final Class<?> type= getClass();
		final boolean includeStaticFinal= false;

		final List<Field> fieldList= findFields(type, includeStaticFinal);
		for(Field field : fieldList)
		{
			final String fieldName= field.getName();
			final String fieldTagName= createFieldTagName(fieldName);
			if(fieldTagName == null)
			{
				continue;
			}
			Exception caughtException= null;
			try
			{
				final Method getterMethod= findGetterMethod(type, field);
				final Object fieldValue= getterMethod.invoke(this, (Object[])null);
				final Object convertedValue= objectToXmlString(fieldTagName, fieldValue);
				if(convertedValue != null)
				{
					sb.append(convertedValue);
				}
			}
			catch(NoSuchMethodException exc)
			{
				caughtException= exc;
			}
			catch(IllegalAccessException exc)
			{
				caughtException= exc;
			}
			catch(InvocationTargetException exc)
			{
				caughtException= exc;
			}
			catch(UnsupportedTypeException exc)
			{
				caughtException= exc;
			}
			if(caughtException != null)
			{
				if(LOGGER.isErrorEnabled())
				{
					LOGGER.error("Could not put field \""+fieldName+"/"+fieldTagName+"\" of type \""+type.getName()+"\" to XML string",
							caughtException);
				}
			}
		}
		return sb.length() <= 0 ? null : sb.toString();
	}

	@Override
	final public DataMap objectToDataMap()
	{
		// Tracks models already converted, keyed by object identity rather than equals, so a model
		// reached twice or through a cycle maps to the same DataMap instance.
		final IdentityHashMap<BasicDataMapConversionModelImpl, DataMap> convertedValuesMap= new IdentityHashMap<BasicDataMapConversionModelImpl, DataMap>();
		return objectToDataMap(convertedValuesMap);
	}

	@Override
	final public void objectFromDataMap(DataMap dataMap)
	{
		// Maps each source DataMap instance to the model built from it, so a map reached again
		// resolves to the same model instead of being rebuilt.
		final IdentityHashMap<DataMap, BasicDataMapConversionModelImpl> convertedValuesMap= new IdentityHashMap<DataMap, BasicDataMapConversionModelImpl>();
		objectFromDataMap(dataMap, convertedValuesMap);
	}

	@Override
	final public void objectFromFlatDataMap(DataMap flatDataMap)
	{
		// Rebuilds the nested structure this class expects from keys such as "address_city" or
		// "tags_1", then fills the fields as from an ordinary DataMap.
		final DataMap structuredDataMap= flatToStructured(flatDataMap);
		objectFromDataMap(structuredDataMap);
	}

	final public void objectFromSampleValues()
	{
		// Each field with a setter receives a freshly built sample. A field without a setter, or
		// with an unsupported type, is logged and skipped while the others are still filled.
		final Class<?> type= getClass();
		final boolean includeStaticFinal= false;

		final List<Field> fieldList= findFields(type, includeStaticFinal);
		for(Field field : fieldList)
		{
			Exception caughtException= null;

			try
			{
				final Method setterMethod= findSetterMethod(type, field);
				final Object sampleValue= createSampleValue(field);
				setterMethod.invoke(this, sampleValue);
			}
			catch(NoSuchMethodException exc)
			{
				caughtException= exc;
			}
			catch(IllegalAccessException exc)
			{
				caughtException= exc;
			}
			catch(InstantiationException exc)
			{
				caughtException= exc;
			}
			catch(InvocationTargetException exc)
			{
				caughtException= exc;
			}
			catch(UnsupportedTypeException exc)
			{
				caughtException= exc;
			}
			if(caughtException != null)
			{
				if(LOGGER.isErrorEnabled())
				{
					LOGGER.error("Could not set sample value for field \""+field
							.getName()+"\"", caughtException);
				}
			}
		}
	}

	final public DataMap structuredToFlat(DataMap structuredDataMap)
	{
		// The root prefix is null, so top-level keys stay bare. For example, {a: {b: 1}, c: [x,
		// y]} flattens to {a_b: 1, c_1: x, c_2: y}.
		final DataMap flatDataMap= createOrderedDataMap();
		structuredToFlat(structuredDataMap, null, flatDataMap);
		return flatDataMap;
	}

	final public DataMap flatToStructured(DataMap flatDataMap)
	{
		// Works on a clone and removes each key as a field claims it, so the keys left in the
		// clone afterwards are exactly the unclaimed ones.
		final DataMap clonedFlatDataMap= (DataMap)flatDataMap.clone();

		final DataMap structuredDataMap= flatToStructured(clonedFlatDataMap, null);

		final Set<?> unmappedKeys= clonedFlatDataMap.keySet();

		logUnmappedFieldsWarning(unmappedKeys, "structured data map");

		return structuredDataMap;
	}

	final public boolean isModelReadOnly()
	{
		return this.modelReadOnly;
	}

	final public void setModelReadOnly(boolean modelReadOnly)
	{
		// The flag is stored before the walk, so it is set on this model even if propagation to a
		// nested value fails.
		this.modelReadOnly= modelReadOnly;

		final Class<?> type= getClass();
		final boolean includeStaticFinal= false;

		final List<Field> fieldList= findFields(type, includeStaticFinal);
		for(Field field : fieldList)
		{
			final String fieldName= field.getName();
			Exception caughtException= null;

			try
			{
				final Method getterMethod= findGetterMethod(type, field);
				final Object fieldValue= getterMethod.invoke(this, (Object[])null);

				if(fieldValue != null)
				{
					// Simple values are skipped. Models, and models inside Lists and arrays,
					// receive the same flag. Any other non-simple value raises an exception that
					// is logged for that field only.
					if(!isSimpleClass(fieldValue))
					{
						if(isModelClass(fieldValue))
						{
							((BasicDataMapConversionModelImpl)fieldValue).setModelReadOnly(modelReadOnly);
						}
						else if(fieldValue instanceof List)
						{
							final List<?> fieldValueList= (List<?>)fieldValue;
							for(Object listItem : fieldValueList)
							{
								if(isModelClass(listItem))
								{
									((BasicDataMapConversionModelImpl)listItem).setModelReadOnly(modelReadOnly);
								}
							}
						}
						else if(fieldValue instanceof Object[])
						{
							Object[] fieldValueArray= (Object[])fieldValue;
							for(Object arrayItem : fieldValueArray)
							{
								if(isModelClass(arrayItem))
								{
									((BasicDataMapConversionModelImpl)arrayItem).setModelReadOnly(modelReadOnly);
								}
							}
						}
						else
						{
							throw new UnsupportedTypeException("Unsupported field type \""+fieldValue.getClass().getName()+"\"");
						}
					}
				}
			}
			catch(NoSuchMethodException exc)
			{
				caughtException= exc;
			}
			catch(IllegalAccessException exc)
			{
				caughtException= exc;
			}
			catch(InvocationTargetException exc)
			{
				caughtException= exc;
			}
			catch(UnsupportedTypeException exc)
			{
				caughtException= exc;
			}
			if(caughtException != null)
			{
				if(LOGGER.isErrorEnabled())
				{
					LOGGER.error("Could not set read-only property for field \""+fieldName+"\"",
							caughtException);
				}
			}
		}
	}

	final public void checkModelReadOnly()
	{
		// Returns normally while the flag is false. Once setModelReadOnly(true) has run, it throws
		// UnsupportedOperationException naming the runtime class.
		if(modelReadOnly)
		{
			throw new UnsupportedOperationException("This instance of "
					+getClass().getName()+" is read-only");
		}
	}

	/**
	 * @param fieldName
	 * @return the field tag name
	 */
	final public String mapJavaFieldName(String fieldName)
	{
		// Exposes the same resolution used for DataMap keys, XML tags and flat keys: per-field
		// override, then naming style, then the Java name.
		return createFieldTagName(fieldName);
	}

	/**
	 * @param javaFieldNameMapping 
	 */
	final protected void initJavaFieldNameMapping(JavaFieldNameMapping javaFieldNameMapping)
	{
		// Passing null makes createFieldTagName fall back to the Java field name, unless a
		// per-field override exists.
		this.javaFieldNameMapping= javaFieldNameMapping;
	}

	/**
	 * @param fieldName 
	 * @param fieldTagName 
	 */
	final protected void addJavaFieldNameMapping(String fieldName, String fieldTagName)
	{
		// Null arguments are ignored. A later call for the same field replaces the earlier tag
		// name.
		if(fieldName == null || fieldTagName == null)
		{
			return;
		}

		if(javaFieldNameMappingMap == null)
		{
			javaFieldNameMappingMap= new LinkedHashMap<String, String>();
		}
		javaFieldNameMappingMap.put(fieldName, fieldTagName);
	}

	/**
	 * @param fieldName 
	 * @return field attributes
	 */
	final protected Attributes getFieldAttributes(String fieldName)
	{
		Exception caughtException= null;

		try
		{
			// The name must belong to a field declared below this base class. A blank or unknown
			// name logs a warning and returns null. The stored Attributes instance itself is
			// returned, so changes made to it show up in later conversions.
			if(fieldName == null || fieldName.trim().length() <= 0)
			{
				throw new IllegalArgumentException("Specified fieldName is null or blank");
			}

			final Class<?> type= findClass(getClass(), fieldName);
			type.getDeclaredField(fieldName);

			return this.fieldAttributesMap == null ? null : this.fieldAttributesMap
					.get(fieldName);
		}
		catch(NoSuchFieldException exc)
		{
			caughtException= exc;
		}
		catch(IllegalArgumentException exc)
		{
			caughtException= exc;
		}

		if(LOGGER.isWarnEnabled())
		{
			LOGGER.warn("Could not get attributes of field \""+getClass().getName()+"#"+fieldName
					+"\" ("+caughtException+")");
		}

		return null;
	}

	/**
	 * @param fieldName 
	 * @param fieldAttributes 
	 */
	final protected void setFieldAttributes(String fieldName, Attributes fieldAttributes)
	{
		Exception caughtException= null;

		try
		{
			if(fieldName == null || fieldName.trim().length() <= 0)
			{
				throw new IllegalArgumentException("Specified fieldName is null or blank");
			}

			final Class<?> type= findClass(getClass(), fieldName);
			type.getDeclaredField(fieldName);

			// An empty map is created only when there is something to store; clearing attributes
			// before any were set is a no-op.
			if(this.fieldAttributesMap == null)
			{
				if(fieldAttributes == null)
				{
					return;
				}
				this.fieldAttributesMap= new TreeMap<String, Attributes>();
			}

			// Null removes all attributes of the field; otherwise the given instance replaces the
			// previous one.
			if(fieldAttributes == null)
			{
				this.fieldAttributesMap.remove(fieldName);
			}
			else
			{
				this.fieldAttributesMap.put(fieldName, fieldAttributes);
			}
		}
		catch(NoSuchFieldException exc)
		{
			caughtException= exc;
		}
		catch(IllegalArgumentException exc)
		{
			caughtException= exc;
		}

		if(caughtException != null)
		{
			if(LOGGER.isWarnEnabled())
			{
				LOGGER.warn("Could not set attributes to field \""+getClass().getName()+"#"+fieldName
						+"\" ("+caughtException+")");
			}
		}
	}

	/**
	 * @param fieldName 
	 * @param attrName 
	 * @param attrValue 
	 */
	final protected void setFieldAttribute(String fieldName, String attrName, String attrValue)
	{
		Exception caughtException= null;

		try
		{
			if(fieldName == null || fieldName.trim().length() <= 0)
			{
				throw new IllegalArgumentException("Specified fieldName is null or blank");
			}

			if(attrName == null || attrName.trim().length() <= 0)
			{
				throw new IllegalArgumentException("Specified attrName is null or blank");
			}

			final Class<?> type= findClass(getClass(), fieldName);
			type.getDeclaredField(fieldName);

			// The map and the per-field Attributes are created only when a non-null value must be
			// stored, so removing from an absent entry changes nothing.
			if(this.fieldAttributesMap == null)
			{
				if(attrValue == null)
				{
					return;
				}
				this.fieldAttributesMap= new TreeMap<String, Attributes>();
			}

			Attributes fieldAttributes= this.fieldAttributesMap.get(fieldName);
			if(fieldAttributes == null)
			{
				if(attrValue == null)
				{
					return;
				}
				fieldAttributes= new Attributes();
				this.fieldAttributesMap.put(fieldName, fieldAttributes);
			}

			// A null value removes only that attribute; the field's Attributes entry stays in the
			// map, even when it is left empty.
			if(attrValue == null)
			{
				fieldAttributes.remove(attrName);
			}
			else
			{
				fieldAttributes.put(attrName, attrValue);
			}
		}
		catch(NoSuchFieldException exc)
		{
			caughtException= exc;
		}
		catch(IllegalArgumentException exc)
		{
			caughtException= exc;
		}

		if(caughtException != null)
		{
			if(LOGGER.isWarnEnabled())
			{
				LOGGER.warn("Could not set attribute \""+attrName+"="+attrValue+"\" to field \""
						+getClass().getName()+"#"+fieldName+"\" ("+caughtException+")");
			}
		}
	}

	/**
	 * @param fieldName 
	 * @return the field tag name
	 */
	private String createFieldTagName(String fieldName)
	{
		// Precedence is: per-field override, then the class-wide style, then the Java field name
		// itself, so the result is never null for a non-null name.
		String fieldTagName= null;

		// check of field-specific mapping
		if(javaFieldNameMappingMap != null)
		{
			fieldTagName= this.javaFieldNameMappingMap.get(fieldName);
		}

		// check of class-specific mapping
		if(fieldTagName == null && javaFieldNameMapping != null)
		{
			fieldTagName= javaFieldNameMapping.createFieldTagName(fieldName);
		}

		// fall back to identical mapping
		if(fieldTagName == null)
		{
			fieldTagName= JavaFieldNameMapping.IDENTICAL.createFieldTagName(fieldName);
		}

		return fieldTagName;
	}

	/**
	 * @param fieldTagName 
	 * @param fieldValue 
	 * @return the created string
	 * @throws UnsupportedTypeException 
	 */
	private String objectToXmlString(String fieldTagName, Object fieldValue)
			throws UnsupportedTypeException
	{
		// Null values produce no element at all rather than an empty tag.
		if(fieldValue == null)
		{
			return null;
		}

		final String xmlStartTag= "<"+fieldTagName+">";
		final String xmlEndTag= "</"+fieldTagName+">";
		if(isSimpleClass(fieldValue))
		{
			// Simple values are written using toString(), with markup characters escaped.
			return xmlStartTag+StringHelper.escapeXml(fieldValue.toString())+xmlEndTag;
		}

		// A nested model becomes a wrapping element, as in <address><city>X</city></address>. A
		// nested model with nothing to write is omitted entirely.
		if(isModelClass(fieldValue))
		{
			final BasicDataMapConversionModelImpl fieldModel= (BasicDataMapConversionModelImpl)fieldValue;
			final String xmlString= fieldModel.objectToXmlString();
			return xmlString == null ? null : xmlStartTag+xmlString+xmlEndTag;
		}

		// Lists and arrays get no wrapper element. Each item repeats the field's tag, so ["a",
		// "b"] under tag "item" gives <item>a</item><item>b</item>, and null items are skipped.
		if(fieldValue instanceof List)
		{
			final List<?> fieldValueList= (List<?>)fieldValue;
			final StringBuilder sb= new StringBuilder();
			for(Object listItem : fieldValueList)
			{
				final Object convertedValue= objectToXmlString(fieldTagName, listItem);
				if(convertedValue != null)
				{
					sb.append(convertedValue);
				}
			}
			return sb.length() <= 0 ? null : sb.toString();
		}

		if(fieldValue instanceof Object[])
		{
			final Object[] fieldValueArray= (Object[])fieldValue;
			final StringBuilder sb= new StringBuilder();
			for(Object arrayItem : fieldValueArray)
			{
				final String convertedValue= objectToXmlString(fieldTagName, arrayItem);
				if(convertedValue != null)
				{
					sb.append(convertedValue);
				}
			}
			return sb.length() <= 0 ? null : sb.toString();
		}

		throw new UnsupportedTypeException("Unsupported field type \""+fieldValue.getClass().getName()+"\"");
	}

	/**
	 * @param convertedValuesMap 
	 * @return the data map
	 */
	private DataMap objectToDataMap(IdentityHashMap<BasicDataMapConversionModelImpl, DataMap> convertedValuesMap)
	{
		// A model already in the map returns the DataMap created for it, without walking its
		// fields again.
		if(convertedValuesMap != null)
		{
			if(convertedValuesMap.get(this) != null)
			{
				return convertedValuesMap.get(this);
			}
		}

		final DataMap dataMap= createOrderedDataMap();

		if(convertedValuesMap != null)
		{
			// The map is registered before the fields are walked, so a field that leads back to
			// this model receives the map still being filled rather than recursing without end.
			convertedValuesMap.put(this, dataMap);
		}

		final Class<?> type= getClass();
		final boolean includeStaticFinal= false;

		final List<Field> fieldList= findFields(type, includeStaticFinal);
		for(Field field : fieldList)
		{
			final String fieldName= field.getName();
			final String fieldTagName= createFieldTagName(fieldName);
			if(fieldTagName == null)
			{
				continue;
			}
			Exception caughtException= null;
			try
			{
				final Method getterMethod= findGetterMethod(type, field);
				final Object fieldValue= getterMethod.invoke(this, (Object[])null);
				// Null results, such as empty lists or empty nested models, leave the key out of
				// the map.
				final Object convertedValue= objectToDataMap(fieldValue, convertedValuesMap);
				if(convertedValue != null)
				{
					dataMap.put(fieldTagName, convertedValue);
				}

				// Attributes are written under the tag name even when the value itself was left
				// out.
				final Attributes attributes= this.fieldAttributesMap == null ? null : this.fieldAttributesMap
						.get(fieldName);
				if(attributes != null)
				{
					for(Map.Entry<String, String> entry : attributes.entrySet())
					{
						final String attrName= entry.getKey();
						final String attrValue= entry.getValue();
						dataMap.putAttribute(fieldTagName, attrName, attrValue);
					}
				}
			}
			catch(NoSuchMethodException exc)
			{
				caughtException= exc;
			}
			catch(IllegalAccessException exc)
			{
				caughtException= exc;
			}
			catch(InvocationTargetException exc)
			{
				caughtException= exc;
			}
			catch(UnsupportedTypeException exc)
			{
				caughtException= exc;
			}
			if(caughtException != null)
			{
				if(LOGGER.isErrorEnabled())
				{
					LOGGER.error("Could not put field \""+fieldName+"/"+fieldTagName+"\" of type \""+type.getName()+"\" to data map",
							caughtException);
				}
			}
		}
		// An empty map becomes null, so the parent leaves out the key for this model.
		return dataMap.size() <= 0 ? null : dataMap;
	}

	/**
	 * @param fieldValue 
	 * @param convertedValuesMap
	 * @return object
	 * @throws UnsupportedTypeException 
	 */
	private Object objectToDataMap(Object fieldValue, IdentityHashMap<BasicDataMapConversionModelImpl, DataMap> convertedValuesMap)
			throws UnsupportedTypeException
	{
		// The top-level value may be a Date, but a Date inside a List or array is later rejected
		// by addValueToDataList.
		if(fieldValue == null)
		{
			return null;
		}

		/*
		 * simple values do not need to be converted.
		 */
		if(fieldValue instanceof String
				|| fieldValue instanceof Boolean
				|| fieldValue instanceof Integer
				|| fieldValue instanceof Float
				|| fieldValue instanceof Date)
		{
			return fieldValue;
		}

		if(fieldValue instanceof BigInteger)
		{
			/*
			 * big integers do not always fit into 32 bit.
			 * save as string with full precision.
			 */
			return ((BigInteger)fieldValue).toString();
		}

		if(fieldValue instanceof BigDecimal)
		{
			/*
			 * save (plain) as string with full precision.
			 */
			return ((BigDecimal)fieldValue).toPlainString();
		}

		// Nested models share the same identity map, so cycles and repeated references anywhere in
		// the tree resolve to one DataMap.
		if(fieldValue instanceof BasicDataMapConversionModelImpl)
		{
			return ((BasicDataMapConversionModelImpl)fieldValue).objectToDataMap(convertedValuesMap);
		}

		// Items that are null or convert to null are dropped, and a list with nothing left becomes
		// null so the key is omitted.
		if(fieldValue instanceof List)
		{
			final List<?> fieldValueList= (List<?>)fieldValue;
			final DataList dataList= new DataList();
			for(Object listItem : fieldValueList)
			{
				final Object convertedValue= objectToDataMap(listItem, convertedValuesMap);
				addValueToDataList(dataList, convertedValue);
			}
			return dataList.size() <= 0 ? null : dataList;
		}

		if(fieldValue instanceof Object[])
		{
			final Object[] fieldValueArray= (Object[])fieldValue;
			final DataList dataList= new DataList();
			for(Object arrayItem : fieldValueArray)
			{
				final Object convertedValue= objectToDataMap(arrayItem, convertedValuesMap);
				addValueToDataList(dataList, convertedValue);
			}
			return dataList.size() <= 0 ? null : dataList;
		}

		throw new UnsupportedTypeException("Unsupported field type \""+fieldValue.getClass().getName()+"\"");
	}

	/**
	 * @param dataMap 
	 * @param convertedValuesMap
	 */
	private void objectFromDataMap(DataMap dataMap, IdentityHashMap<DataMap, BasicDataMapConversionModelImpl> convertedValuesMap)
	{
		// Starts with every key of the map as unmapped; each field then removes its own tag,
		// leaving only unclaimed keys.
		final Set<?> dataMapKeySet= dataMap.keySet();
		final List<Object> unmappedKeyList= new ArrayList<Object>(dataMapKeySet);

		final Class<?> type= getClass();
		final boolean includeStaticFinal= false;

		final List<Field> fieldList= findFields(type, includeStaticFinal);
		for(Field field : fieldList)
		{
			final String fieldName= field.getName();
			final String fieldTagName= createFieldTagName(fieldName);
			if(fieldTagName == null)
			{
				continue;
			}

			Exception caughtException= null;

			try
			{
				// Removes the key by its tag name, not the Java name, and does so before
				// conversion, so a key whose value fails to convert is not reported as unmapped.
				unmappedKeyList.remove(fieldTagName);

				final Object sourceObject= dataMap.get(fieldTagName);
				// The setter runs even when the key is missing, so a field absent from the map is
				// set to null rather than keeping its previous value.
				final Object convertedValue= sourceObject == null ? null : parseValueFromDataObject(sourceObject, field, convertedValuesMap);

				final Method setterMethod= findSetterMethod(type, field);
				setterMethod.invoke(this, convertedValue);

				// Attributes from the map are added one by one through setFieldAttribute.
				// Attributes already stored for the field are not cleared first.
				final DataMap attributes= dataMap.getAttributes(fieldTagName);
				if(attributes != null)
				{
					for(Iterator<?> iter= attributes.keySet().iterator(); iter.hasNext();)
					{
						final String attrName= (String)iter.next();
						final String attrValue= (String)attributes.get(attrName);

						setFieldAttribute(fieldName, attrName, attrValue);
					}
				}
			}
			catch(NoSuchMethodException exc)
			{
				caughtException= exc;
			}
			catch(IllegalAccessException exc)
			{
				caughtException= exc;
			}
			catch(InstantiationException exc)
			{
				caughtException= exc;
			}
			catch(InvocationTargetException exc)
			{
				caughtException= exc;
			}
			catch(UnsupportedTypeException exc)
			{
				caughtException= exc;
			}
			catch(NumberFormatException exc)
			{
				caughtException= exc;
			}
			// Any failure affects only this field; the loop goes on with the next one.
			if(caughtException != null)
			{
				if(LOGGER.isErrorEnabled())
				{
					LOGGER.error("Exception caught when initializing \""+type.getName()
							+"#"+fieldName+"\"", caughtException);
				}
			}
		}

		// Reports keys that matched no field's tag name, named after this model's class.
		logUnmappedFieldsWarning(unmappedKeyList, type.getName());
	}

	/**
	 * @param sourceObject 
	 * @param targetField 
	 * @param convertedValuesMap
	 * @return the parsed value
	 * @throws InstantiationException 
	 * @throws IllegalAccessException 
	 * @throws UnsupportedTypeException 
	 * @throws NumberFormatException 
	 */
	private Object parseValueFromDataObject(Object sourceObject, Field targetField, IdentityHashMap<DataMap, BasicDataMapConversionModelImpl> convertedValuesMap)
			throws InstantiationException, IllegalAccessException, UnsupportedTypeException, NumberFormatException
	{
		// List fields yield a List, array fields yield a typed array, and any other field is
		// converted by its declared class.
		final Class<?> listFieldItemClass= inspectFieldAsList(targetField);
		if(listFieldItemClass != null)
		{
			final String targetFieldName= targetField.getName();
			return parseValueFromDataList(
					sourceObject, listFieldItemClass, targetFieldName, convertedValuesMap);
		}

		final Class<?> arrayFieldItemClass= inspectFieldAsArray(targetField);
		if(arrayFieldItemClass != null)
		{
			final String targetFieldName= targetField.getName();
			final List<?> parsedList= parseValueFromDataList(
					sourceObject, arrayFieldItemClass, targetFieldName, convertedValuesMap);
			if(parsedList == null)
			{
				return null;
			}

			// toArray fills an array of the item class, so the setter gets, for example, an
			// Integer[] and not an Object[].
			final Object[] emptyArray= (Object[])Array.newInstance(arrayFieldItemClass, parsedList.size());
			return parsedList.toArray(emptyArray);
		}

		final Class<?> targetFieldClass= targetField.getType();
		return parseValueFromDataObject(sourceObject, targetFieldClass, convertedValuesMap);
	}

	/**
	 * @param sourceObject 
	 * @param targetClass 
	 * @param convertedValuesMap
	 * @return the parsed value
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws UnsupportedTypeException
	 * @throws NumberFormatException
	 */
	private Object parseValueFromDataObject(Object sourceObject, Class<?> targetClass, IdentityHashMap<DataMap, BasicDataMapConversionModelImpl> convertedValuesMap)
			throws InstantiationException, IllegalAccessException, UnsupportedTypeException, NumberFormatException
	{
		// Simple targets go through convertSimpleValue and model targets through
		// parseValueFromDataMap; any other class throws.
		if(isSimpleClass(targetClass))
		{
			return convertSimpleValue(sourceObject, targetClass);
		}

		if(isModelClass(targetClass))
		{
			return parseValueFromDataMap(sourceObject, targetClass, convertedValuesMap);
		}

		throw new UnsupportedTypeException("Target class is invalid: "+targetClass);
	}

	/**
	 * @param sourceObject 
	 * @param itemClass 
	 * @param targetFieldName 
	 * @param convertedValuesMap
	 * @return the parsed list
	 * @throws InstantiationException 
	 * @throws IllegalAccessException 
	 * @throws UnsupportedTypeException 
	 * @throws NumberFormatException 
	 */
	private List<?> parseValueFromDataList(Object sourceObject, Class<?> itemClass, String targetFieldName, IdentityHashMap<DataMap, BasicDataMapConversionModelImpl> convertedValuesMap)
			throws InstantiationException, IllegalAccessException, UnsupportedTypeException, NumberFormatException
	{
		// From a DataList of "1", "x", null, "3" for Integer items, the result is [1, 3], and two
		// unmapped items are logged. Only NumberFormatException is caught per item, so an
		// UnsupportedTypeException from one item aborts the whole field.
		final List<Object> resultList= createList();

		if(sourceObject instanceof DataList)
		{
			final DataList sourceDataList= (DataList)sourceObject;
			final int sourceListSize= sourceDataList.size();
			for(int i= 0; i < sourceListSize; i++)
			{
				try
				{
					final Object sourceListItem= sourceDataList.get(i);
					if(sourceListItem != null)
					{
						final Object convertedValue= parseValueFromDataObject(sourceListItem, itemClass, convertedValuesMap);
						if(convertedValue != null)
						{
							resultList.add(convertedValue);
						}
					}
				}
				catch(NumberFormatException exc)
				{
					// skip unparsable item (counted as unmapped below)
				}
			}
			// Counts every source item that did not become a result item: nulls, items converting
			// to null, and parse failures.
			final int unmappedItemCount= sourceListSize-resultList.size();

			final String targetName= getClass().getName()+"#"+targetFieldName;
			logUnmappedItemsWarning(unmappedItemCount, targetName);
		}
		else
		{
			// A single value where a list is expected becomes a one-item list, so "5" for a
			// List<Integer> field gives [5].
			final Object convertedValue= parseValueFromDataObject(sourceObject, itemClass, convertedValuesMap);
			if(convertedValue != null)
			{
				resultList.add(convertedValue);
			}
		}

		// An empty result becomes null, so the setter receives null rather than an empty list or
		// array.
		return resultList.isEmpty() ? null : resultList;
	}

	/**
	 * @param sourceObject 
	 * @param targetClass 
	 * @param convertedValuesMap
	 * @return the converted value
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws UnsupportedTypeException
	 */
	private BasicDataMapConversionModelImpl parseValueFromDataMap(Object sourceObject, Class<?> targetClass, IdentityHashMap<DataMap, BasicDataMapConversionModelImpl> convertedValuesMap)
			throws InstantiationException, IllegalAccessException, UnsupportedTypeException
	{
		if(!(sourceObject instanceof DataMap))
		{
			throw new UnsupportedTypeException("Source object is not a DataMap");
		}

		if(!BasicDataMapConversionModel.class.isAssignableFrom(targetClass))
		{
			throw new UnsupportedTypeException("Target class is not a model class");
		}

		final DataMap sourceDataMap= (DataMap)sourceObject;
		// Looks up the model already built for this exact DataMap instance.
		BasicDataMapConversionModelImpl convertedValue= convertedValuesMap == null ? null : convertedValuesMap.get(sourceDataMap);
		if(convertedValue == null)
		{
			// The new model is registered before it is filled, so a DataMap that refers back to
			// itself resolves to this instance instead of recursing.
			convertedValue= (BasicDataMapConversionModelImpl)targetClass.newInstance();
			if(convertedValuesMap != null)
			{
				convertedValuesMap.put(sourceDataMap, convertedValue);
			}

			convertedValue.objectFromDataMap(sourceDataMap, convertedValuesMap);
		}

		else if(targetClass.isAssignableFrom(convertedValue.getClass()))
		{
			// Reached whenever the same DataMap instance appears again, whether through a cycle or
			// by being shared in two places. The cached model is reused as it is, without being
			// refilled.
			if(LOGGER.isWarnEnabled())
			{
				LOGGER.warn("Value of type \""+convertedValue.getClass().getName()+"\" is already converted (cycle in data)");
			}
		}

		else
		{
			if(LOGGER.isWarnEnabled())
			{
				LOGGER.warn("Value of type \""+convertedValue.getClass().getName()+"\" is already converted but does not have the required type \""+targetClass.getName()+"\"");
			}

			// A cached model of an incompatible type is replaced for this field by a freshly
			// filled instance, which is not stored in the map, so the map keeps the first model.
			convertedValue= (BasicDataMapConversionModelImpl)targetClass.newInstance();
			convertedValue.objectFromDataMap(sourceDataMap, convertedValuesMap);
		}

		return convertedValue;
	}

	/**
	 * @param valueObject 
	 * @param flatPrefix 
	 * @param flatDataMap 
	 */
	private void structuredToFlat(Object valueObject, String flatPrefix, DataMap flatDataMap)
	{
		// Null values produce no key. Simple values become one key, DataMaps add their tag names
		// to the prefix, and DataLists add their 1-based index.
		try
		{
			if(valueObject == null)
			{
				// do nothing
			}

			else if(isSimpleClass(valueObject))
			{
				// A key can already exist when a tag contains the separator itself, for example
				// tag "A_B" next to tag "A" holding a child "B". The first value is kept and the
				// second is only logged.
				if(flatDataMap.containsKey(flatPrefix))
				{
					// instead of overwriting
					throw new UnsupportedTypeException("Key is ambiguous");
				}
				flatDataMap.put(flatPrefix, valueObject);
			}

			else if(valueObject instanceof DataMap)
			{
				final DataMap subDataMap= (DataMap)valueObject;
				for(Iterator<?> iter= subDataMap.keySet().iterator(); iter.hasNext();)
				{
					final String subTagName= (String)iter.next();
					// At the root the prefix is null, so the tag name alone is the key; deeper
					// levels get "prefix_tag".
					final String subFieldPrefix= (flatPrefix == null ? "" : flatPrefix+FLAT_DATAMAP_KEY_SEPARATOR)
							+subTagName;
					final Object subValue= subDataMap.get(subTagName);
					structuredToFlat(subValue, subFieldPrefix, flatDataMap);
				}
			}

			else if(valueObject instanceof DataList)
			{
				final DataList subDataList= (DataList)valueObject;
				final int n= subDataList.size();
				for(int i= 0; i < n; i++)
				{
					// Index 0 becomes suffix "_1", so the items of list "c" become "c_1", "c_2"
					// and so on.
					final String subFieldPrefix= (flatPrefix == null ? "" : flatPrefix+FLAT_DATAMAP_KEY_SEPARATOR)
							+(i+FLAT_DATALIST_START_INDEX);
					final Object subValue= subDataList.get(i);
					structuredToFlat(subValue, subFieldPrefix, flatDataMap);
				}
			}

			else
			{
				// Reached for values that are neither simple nor DataMap or DataList, such as a
				// model object passed in directly.
				throw new UnsupportedTypeException("Unsupported field type \""+valueObject.getClass().getName()+"\"");
			}
		}
		catch(UnsupportedTypeException exc)
		{
			if(LOGGER.isWarnEnabled())
			{
				LOGGER.warn("Could not convert \""+flatPrefix+"\" from structured to flat. Reason: "+exc.getMessage());
			}
		}
	}

	/**
	 * @param flatDataMap 
	 * @param flatPrefix 
	 * @return the structured data map
	 */
	private DataMap flatToStructured(DataMap flatDataMap, String flatPrefix)
	{
		// Reads this model's flat keys under flatPrefix and removes each key it consumes from
		// flatDataMap, which the public overload passes as a clone. Always returns a map, which
		// may be empty.
		final DataMap stucturedDataMap= createOrderedDataMap();

		final Class<?> type= getClass();
		final boolean includeStaticFinal= false;

		final List<Field> fieldList= findFields(type, includeStaticFinal);
		for(Field field : fieldList)
		{
			final String fieldName= field.getName();
			final String fieldTagName= createFieldTagName(fieldName);
			if(fieldTagName == null)
			{
				continue;
			}

			final Class<?> fieldType= field.getType();
			// Nested prefixes build up level by level: field "city" under prefix "address" reads
			// the key "address_city".
			final String flatTagName= (flatPrefix == null ? "" : flatPrefix+FLAT_DATAMAP_KEY_SEPARATOR)
					+fieldTagName;
			Exception caughtException= null;

			try
			{
				final Object structuredDataMapValue;

				if(isSimpleClass(fieldType)) // simple field
				{
					final Object flatDataMapValue= flatDataMap.get(flatTagName);

					if(flatDataMapValue == null)
					{
						structuredDataMapValue= null;
					}
					else // use flat data map value as is (no conversion)
					{
						// The flat value is kept unconverted, and a type mismatch is only logged.
						// Conversion to the field type happens later, in objectFromDataMap through
						// convertSimpleValue.
						if(LOGGER.isWarnEnabled())
						{
							if(!fieldType.isAssignableFrom(flatDataMapValue.getClass()))
							{
								final StringBuilder sb= new StringBuilder();
								sb.append("Strange conversion for \"");
								sb.append(flatTagName);
								sb.append("\" from flat to structured (\"");
								sb.append(fieldType.getName());
								sb.append("\" expected but \"");
								sb.append(flatDataMapValue.getClass().getName());
								sb.append("\" found)");
								LOGGER.warn(sb.toString());
							}
						}

						structuredDataMapValue= flatDataMapValue;
						flatDataMap.remove(flatTagName);
					}
				}

				else if(!isModelClass(fieldType)) // other field
				{
					Class<?> itemClass= inspectFieldAsList(field);
					if(itemClass == null)
					{
						itemClass= inspectFieldAsArray(field);
					}
					if(itemClass == null)
					{
						throw new UnsupportedTypeException("Unsupported field type \""+fieldType.getName()+"\"");
					}

					if(isSimpleItemClass(itemClass)) // simple list/array field
					{
						final DataList structuredDataList= new DataList();
						// Reads "tags_1", "tags_2" and so on, stopping at the first missing index.
						// With "tags_1" and "tags_3" present, only the first is read, and "tags_3"
						// stays unmapped.
						for(int i= 0;; i++)
						{
							final String flatIndexedTagName= flatTagName+FLAT_DATAMAP_KEY_SEPARATOR+(i+FLAT_DATALIST_START_INDEX);
							final Object flatDataListValue= flatDataMap.get(flatIndexedTagName);

							if(flatDataListValue == null)
							{
								break;
							}

							if(LOGGER.isWarnEnabled())
							{
								if(!itemClass.isAssignableFrom(flatDataListValue.getClass()))
								{
									final StringBuilder sb= new StringBuilder();
									sb.append("Strange conversion for \"");
									sb.append(flatIndexedTagName);
									sb.append("\" from flat to structured (\"");
									sb.append(itemClass.getName());
									sb.append("\" expected but \"");
									sb.append(flatDataListValue.getClass().getName());
									sb.append("\" found)");
									LOGGER.warn(sb.toString());
								}
							}

							addValueToDataList(structuredDataList, flatDataListValue);
							flatDataMap.remove(flatIndexedTagName);
						}
						structuredDataMapValue= structuredDataList.isEmpty() ? null : structuredDataList;
					}

					else if(isModelClass(itemClass)) // model list/array field
					{
						// A throwaway instance of the item class is used only to walk its fields
						// with its own tag names; it is never filled with values.
						final BasicDataMapConversionModelImpl model= (BasicDataMapConversionModelImpl)itemClass.newInstance();
						final DataList structuredDataList= new DataList();
						for(int i= 0;; i++)
						{
							final String flatIndexedTagName= flatTagName+FLAT_DATAMAP_KEY_SEPARATOR+(i+FLAT_DATALIST_START_INDEX);
							final DataMap flatDataListValue= model.flatToStructured(flatDataMap, flatIndexedTagName);
							// Stops at the first index for which the item model finds no keys at
							// all.
							if(flatDataListValue == null || flatDataListValue.size() <= 0)
							{
								break;
							}
							addValueToDataList(structuredDataList, flatDataListValue);
						}
						structuredDataMapValue= structuredDataList.isEmpty() ? null : structuredDataList;
					}

					else
					{
						throw new UnsupportedTypeException("Unsupported field array type \""+itemClass.getName()+"\"");
					}
				}

				else // model field
				{
					// A fresh instance of the field's model class reads its own keys under this
					// field's prefix; if it finds nothing, the field is left out.
					final BasicDataMapConversionModelImpl model= (BasicDataMapConversionModelImpl)fieldType.newInstance();
					final DataMap structuredSubDataMap= model.flatToStructured(flatDataMap, flatTagName);
					structuredDataMapValue= structuredSubDataMap.isEmpty() ? null : structuredSubDataMap;
				}

				if(structuredDataMapValue != null)
				{
					stucturedDataMap.put(fieldTagName, structuredDataMapValue);
				}
			}
			catch(InstantiationException exc)
			{
				caughtException= exc;
			}
			catch(IllegalAccessException exc)
			{
				caughtException= exc;
			}
			catch(UnsupportedTypeException exc)
			{
				caughtException= exc;
			}
			// A failure is logged as a warning and only this field is left out of the structured
			// map.
			if(caughtException != null)
			{
				if(LOGGER.isWarnEnabled())
				{
					LOGGER.warn("Could not convert \""+flatTagName+"\" from flat to structured. Reason: "+caughtException.getMessage());
				}
			}
		}

		// Keys not consumed here stay in flatDataMap, and the public overload reports them as
		// unmapped.
		return stucturedDataMap;
	}
}
