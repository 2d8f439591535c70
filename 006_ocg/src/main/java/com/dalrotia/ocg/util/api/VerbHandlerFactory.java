/*
 * Maps handler type names to classes and builds handlers by reflection. getHandler first looks the
 * type up in the table of known short names. Failing that, it treats a dotted name as a fully
 * qualified class, then calls that class's public DataMap constructor. The second table turns a
 * GDS code such as 1S into a pass handler type name, which a caller can hand back to getHandler.
 * Both tables are filled once in the static block and only read afterwards.
 */
package com.dalrotia.ocg.util.api;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates {@link VerbHandler}s by type name: a known short name (e.g. "AmadeusVerbHandler") or a fully qualified
 * class name. A handler class has a public constructor taking the site parameters as a {@link DataMap}.
 */
public final class VerbHandlerFactory
{
	/** Class of each known handler type. */
	private static final Map<String, String> s_classes = new HashMap<String, String>();

	/** Pass handler type of each GDS code. */
	private static final Map<String, String> s_passTypes = new HashMap<String, String>();

	static
	{
		s_classes.put("AmadeusVerbHandler", "com.dalrotia.ocg.util.api.AmadeusVerbHandler");
		s_classes.put("APIv2VerbHandler", "com.dalrotia.ocg.util.api.APIv2VerbHandler");
		// Two short names can map to one class: RioGrandeVerbHandler is an alias of
		// APIv2VerbHandler.
		s_classes.put("RioGrandeVerbHandler", "com.dalrotia.ocg.util.api.APIv2VerbHandler");
		s_classes.put("Amadeus1AXMLVerbHandler", "com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLVerbHandler");
		s_classes.put("SabreVerbHandler", "com.dalrotia.ocg.util.api.SabreVerbHandler");
		s_classes.put("GalileoVerbHandler", "com.dalrotia.ocg.util.api.GalileoVerbHandler");
		s_classes.put("WorldspanVerbHandler", "com.dalrotia.ocg.util.api.WorldspanVerbHandler");
		s_classes.put("ApolloVerbHandler", "com.dalrotia.ocg.util.api.ApolloVerbHandler");
		s_classes.put("FareCacheVerbHandler", "com.dalrotia.ocg.standard.access.connectors.farecache.FareCacheVerbHandler");
		s_classes.put("TQEVerbHandler", "com.dalrotia.ocg.standard.access.webservices.tqe.TQEVerbHandler");

		s_passTypes.put("1S", "SabreVerbHandler");
		s_passTypes.put("1G", "GalileoVerbHandler");
		s_passTypes.put("1P", "WorldspanVerbHandler");
		s_passTypes.put("1V", "ApolloVerbHandler");
	}

	private VerbHandlerFactory()
	{
	}

	/**
	 * @param params the site parameters of the handler
	 * @param type a known handler type or a fully qualified class name
	 * @return a new handler of that type
	 * @throws ApiException if the type is unknown or the handler cannot be created
	 */
	public static VerbHandler getHandler(DataMap params, String type) throws ApiException
	{
		String className = s_classes.get(type);
		if (className == null)
		{
			// A name with no dot cannot be a fully qualified class, so an unknown short name such
			// as "Foo" fails here rather than in Class.forName. A null type also ends here,
			// because the map lookup of null finds nothing.
			if (type == null || type.indexOf('.') < 0)
			{
				throw new ApiException("Unknown verb handler type: " + type);
			}
			className = type;
		}
		try
		{
			return (VerbHandler) Class.forName(className).getConstructor(DataMap.class).newInstance(params);
		}
		catch (InvocationTargetException e)
		{
			// Exceptions thrown by the handler's own constructor arrive wrapped. An ApiException
			// is rethrown unwrapped so its message reaches the caller unchanged.
			if (e.getCause() instanceof ApiException)
			{
				throw (ApiException) e.getCause();
			}
			throw new ApiException("Cannot create verb handler " + type, e.getCause());
		}
		catch (ReflectiveOperationException e)
		{
			// InvocationTargetException is also a ReflectiveOperationException, which is why it is
			// caught first. This catch covers a missing class, a class with no DataMap
			// constructor, an abstract class or an inaccessible constructor.
			throw new ApiException("Cannot create verb handler " + type, e);
		}
		catch (ClassCastException e)
		{
			// Reached when the class exists and has the constructor but is not a VerbHandler.
			throw new ApiException(type + " is not a verb handler", e);
		}
	}

	/**
	 * @param gds a GDS code, e.g. "1S"
	 * @return the type of the pass verb handler of that GDS, or null if it has none
	 */
	public static String getPassVerbHandlerTypeByGDS(String gds)
	{
		return s_passTypes.get(gds);
	}
}
