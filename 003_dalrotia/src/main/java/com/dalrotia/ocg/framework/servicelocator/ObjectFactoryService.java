/*
 * Maps keys to implementation class names and builds objects of those classes by reflection. A key
 * is either an interface's full name or a plain string. The static initializer fills the mapping
 * from three sources in turn: class-path mapping files, then a configuration node, then fixed
 * entries, so a later source overwrites an earlier one for the same key. Static instance calls get
 * the service from service() and go to the newInstance overloads. Those resolve a key through
 * getClass and build the object with createInstance, using either the no-argument constructor or a
 * public constructor matched to the arguments; keys marked singleton share one cached object.
 */
package com.dalrotia.ocg.framework.servicelocator;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectFactoryService extends AbstractService {

    static Logger s_logger = LoggerFactory.getLogger(ObjectFactoryService.class);

    private static final String MAPPING_FILE = "META-INF/objectFactoryService.mapping";
    private static final String SINGLETON_PREFIX = "SINGLETON.";

    private static ObjectFactoryService s_objectFactoryService;

    /**
     * Key to implementation class name. It is written during class initialization and again at run
     * time by the naming fallback in newInstance(Class, Object[], Class[]).
     */
    private static final ConcurrentHashMap<String, String> s_objectMapping;
    /**
     * Keys whose single-argument newInstance calls go through getSingleton; the overloads that
     * take parameters do not check this set.
     */
    private static final HashSet<String> s_singletons;
    /**
     * Checked by getClass before the name mapping is consulted.
     */
    private static final HashMap<String, Class<?>> m_classCache = new HashMap<String, Class<?>>();
    /**
     * Singleton objects by key; every access is made while holding a lock on this map in
     * getSingleton.
     */
    private static final HashMap<String, Object> m_objectCache = new HashMap<String, Object>();

    static {
    	s_objectMapping = new ConcurrentHashMap<String, String>();
    	s_singletons = new HashSet<String>();

        // Load the object mappings from the class path resources
        // META-INF/objectFactoryService.mapping.
        loadObjectMapping();
        
       
        // The configuration is read after loadObjectMapping, so a configured entry replaces a file
        // entry with the same key.
        Configuration cfg=ConfigurationFactory.getConfiguration();
        ConfigurationNode node = null;
        if(cfg.isValidNode(ObjectFactoryService.class.getPackage().getName()+".objectfactory")) {
            node = cfg.getConfigurationNode(ObjectFactoryService.class.getPackage().getName()+".objectfactory");
        }

        if (node!=null) {
			ArrayList<ConfigurationNode> children = node
					.getChildren("object");

            for (ConfigurationNode node2 : children) {

                String interfaceClassName = node2.getStringProperty("interface");
                String implementationClassName = node2.getStringProperty("implementation");
                String singleton = node2.getStringProperty("singleton");
                
                // An entry is keyed by its interface name if present, otherwise by its key
                // property; an entry with neither is ignored. Singleton is set only for the exact
                // string "true".
                if (interfaceClassName != null) {
                    s_objectMapping.put(interfaceClassName, implementationClassName);
                    
                    if ("true".equals(singleton)) {
                    	s_singletons.add(interfaceClassName);
                    }
                } else {
                    String key = node2.getStringProperty("key");
                    if (key != null) {
                        s_objectMapping.put(key, implementationClassName);
                        
                        if ("true".equals(singleton)) {
                        	s_singletons.add(key);
                        }
                    }
                }
            }
        } else if (s_objectMapping.isEmpty()) {
            
            // Logged only when there is neither a configuration node nor any file mapping; the
            // fixed entries below are still added.
            s_logger.error("No object mapping defined.");        }
        
        // People service business component mappings
        s_objectMapping.put("com.dalrotia.ocg.standard.business.profileservices.INamesCreation",
            "com.dalrotia.ocg.standard.business.profileservices.NamesCreationService");
        // These fixed entries are written last, so at start-up they replace any file or
        // configuration value for the same keys; none of them is marked singleton.
        s_objectMapping.put("com.dalrotia.ocg.standard.business.profileservices.IFrequentFlyerServices",
            "com.dalrotia.ocg.standard.business.profileservices.FrequentFlyerCreation");
        s_objectMapping.put("com.dalrotia.ocg.standard.business.profileservices.INamesServices",
            "com.dalrotia.ocg.standard.business.profileservices.NamesCreationService");
        
        // Keys that are not class names can only be reached through the String-key overloads.
        s_objectMapping.put("UpgradeQuotationInputConverterImpl",
          "com.dalrotia.ocg.standard.action.fare.upgradequotation.converter.UpgradeQuotationInputConverterImpl");
      
      // Automatic Ticket Update
        s_objectMapping.put("structuredInputConverter_AutomaticTicketUpdate",
            "com.dalrotia.ocg.standard.action.fare.ticketchanger.converter.AutomaticTicketUpdateInputConverterImpl");
        s_objectMapping.put("semOutputConverter_AutomaticTicketUpdate",
            "com.dalrotia.ocg.standard.action.fare.ticketchanger.converter.AutomaticTicketUpdateOutputConverterImpl");
        s_objectMapping.put("webPageFailure_AutomaticTicketUpdate",
            "com.dalrotia.ocg.standard.action.fare.ticketchanger.AutomaticTicketUpdateFailedWebPage");
        s_objectMapping.put("webPageSuccess_AutomaticTicketUpdate",
            "com.dalrotia.ocg.standard.action.fare.ticketchanger.AutomaticTicketUpdateWebPage");
       
        s_objectMapping.put("com.dalrotia.jcp.access.customer.ICustomerInformationAccessService",
        	"com.dalrotia.jcp.access.customer.CustomerInformationAccessService");                                      
        s_objectMapping.put("com.dalrotia.jcp.access.customer.contact.format.IAccessContactFormatFactory", 
        	"com.dalrotia.jcp.access.customer.implementation.contact.format.AccessConverterFactory");  
        
        s_objectMapping.put("com.dalrotia.ocg.standard.business.tripplan.helper.hotel.IHotelHelperAdapter", 
            "com.dalrotia.ocg.standard.business.hotel.util.HotelHelperAdapter");
        s_objectMapping.put("com.dalrotia.ocg.standard.action.pnr.elementhandler.hotel.IAddHotelElement", 
                "com.dalrotia.ocg.standard.action.pnr.elementhandler.hotel.AddHotelElement"); 
        
        // Hotel Required services
        s_objectMapping.put("com.dalrotia.jcp.action.hotel.util.IHotelBookingActionUtil", 
        "com.dalrotia.jcp.action.hotel.util.HotelBookingActionUtil");
        s_objectMapping.put("com.dalrotia.ocg.standard.business.pnr.action.add.IAddHotelOfferAction", 
        "com.dalrotia.ocg.standard.business.pnr.action.add.AddHotelOfferAction");
        
        
    }
    
    /**
     * Configure implementations. Locates all mapping files on the class path
     * and imports their mappings into the object factory service's internal
     * mapping.
     *
     */
    private static void loadObjectMapping() {

        try {
            // getResources returns every copy of the mapping file visible to the class loader, not
            // just the first one.
            Enumeration<URL> resources = ObjectFactoryService.class.getClassLoader().getResources(MAPPING_FILE);
            Properties allProperties = new Properties();
            // All files are merged into one Properties, so for a duplicated key the file listed
            // later by the class loader wins.
            for (URL resource : Collections.list(resources)) {
                try {
                    InputStream is = resource.openStream();
                    Properties p = new Properties();
                    p.load(is);
                    is.close();
                    allProperties.putAll(p);
                } catch (IOException e) {
                    // A file that cannot be read is logged and skipped, and the remaining files
                    // still load.
                    s_logger.error("Unable to load mapping file " + MAPPING_FILE + " from " + resource,e);
                }
            }

            HashSet<String> singletons = new HashSet<String>();
            
            for (Map.Entry<Object, Object> pair : allProperties.entrySet()) {
                
                String key = pair.getKey().toString();
                
                // For example, the line SINGLETON.com.x.IFoo=com.x.Foo marks com.x.IFoo as a
                // singleton, and the entry is also stored under its prefixed key.
                if (key.startsWith(SINGLETON_PREFIX)) {
                	String singletonKey = key.substring(SINGLETON_PREFIX.length());
                	s_singletons.add(singletonKey);
                	singletons.add(singletonKey);
                }
                
                s_objectMapping.put(key, (String) pair.getValue());
            }            
            
            // This runs after the first loop, so the value from the prefixed line replaces a plain
            // com.x.IFoo line however the entries were ordered.
            for (String singleton : singletons) {
            	s_objectMapping.put(singleton, allProperties.getProperty(SINGLETON_PREFIX + singleton));
            }
            
        } catch (IOException e) {
            // If the lookup itself fails, no file mappings are loaded and only the configuration
            // and fixed entries remain.
            s_logger.error("Unable to load any mapping file " + MAPPING_FILE + ".", e);
        }
    }
    
    /**
     * Create a new instance of the specified public interface.
     * A mapping should exist between the interface class name
     * and the associated implementation.
     * 
     * @param interfaceClass
     *            The interface class for which a new instance will be returned.
     * @return A new instance of the interface.
     */
    public <T> T newInstance(Class<T> interfaceClass) 
    {
    	String key = interfaceClass.getName();
    	
    	if (s_singletons.contains(key)) {
    		return (T) getSingleton(key);
    	} else {
    		// A null parameter array makes the delegate use the no-argument constructor.
    		return newInstance(interfaceClass, null);
    	}
    }
    
    public Object newInstance(String key)
    {
        if (s_singletons.contains(key)) {
            return getSingleton(key);
        } else {
        	return newInstance(key, null);
        }
    }
    
    /**
     * String-key path: it does no type check and no naming fallback, and returns null when the key
     * is unmapped or its class cannot be loaded.
     */
    public Object newInstance(String key, Object[] params, Class<?>[] paramTypes)
    {
        Class<?> cl = getClass(key);
        
        if (cl != null) {
            return (params == null) ? createInstance(cl) : createInstance(cl, params, paramTypes);
        } else {
        	s_logger.error("Missing class with key: " + key + ((params == null) ? "()" : "(...)"));
            return null;
        }
    }
    
    public Object newInstance(String key, Object[] params) {
    	return newInstance(key, params, null);
    }
    
    /**
     * Unlike newInstance(Class), this overload skips the singleton check, so it always builds a
     * new object.
     */
    public <T> T newInstance(Class<T> interfaceClass, Object[] params) {
    	return newInstance(interfaceClass, params, null);
    }
    
    @SuppressWarnings("unchecked")
	public <T> T newInstance(Class<T> interfaceClass, Object[] params, Class<?>[] paramTypes)
    {
    	String key = interfaceClass.getName();
    	
    	// First, try to find by defined mapping.
    	Class<T> cl = (Class<T>) getClass(key);
        
        if (cl != null) {
        	// A mapped class that does not implement the interface throws ClassCastException
        	// instead of returning null.
        	if (interfaceClass.isAssignableFrom(cl)) {
        		return ((params == null) ? createInstance(cl) : createInstance(cl, params, paramTypes));
        	}
        	
			throw new ClassCastException("Unable to cast from " + cl.getName() + " to "
					+ interfaceClass);        	
        }
        
        // Second, is the interface not found? See if we can find a valid implementation
        // by using the class name implied by the interface name. Prefer the use of mappings.
        int lastIndexOf = key.lastIndexOf('.');
        
        // Fallback when nothing is mapped. For example, com.a.IFoo splits into the package com.a
        // and the name IFoo, and com.a.Foo is tried; a name with no package is not tried.
        if (lastIndexOf > 0) {
        	String pkg = key.substring(0, lastIndexOf);
        	String name = key.substring(lastIndexOf + 1);
        	
        	if (name.startsWith("I")) {
        		
        		// We go ahead and attempt to create instance using the named implementation.
        		String implClassName =  pkg + "." + name.substring(1);
        		
        		try {
					cl = (Class<T>) Class.forName(implClassName);
				} catch (ClassNotFoundException e) {
				    s_logger.error("Missing class: " + key + ((params == null) ? "()" : "(...)") + ". Tried to find implementaiton + " + implClassName + ", but wasn't able to.");
					return null;
				}
				
				if (interfaceClass.isAssignableFrom(cl)) {
					s_logger.info("Missing class: " + key + ((params == null) ? "()" : "(...)") + ". Using implementaiton + " + implClassName + ", but that is bad behavior. Implementation must be correctly configured in ObjectFactoryService. "+key+"="+implClassName);
		        	// The inferred name is stored in the mapping, so later getClass calls resolve
		        	// this key without the fallback.
		        	s_objectMapping.put(key, implClassName);
					
	        		return ((params == null) ? createInstance(cl) : createInstance(cl, params, paramTypes));
				}
				
				throw new ClassCastException("Unable to cast from " + implClassName + " to "
						+ interfaceClass);
        	}
        }
        
        s_logger.error("Missing class: " + key + ((params == null) ? "()" : "(...)")); 
        return null;
    }
    
    /**
     * The lock is held across creation, so concurrent first calls for one key build only one
     * object. A null result is not cached, so creation is tried again on the next call.
     */
    private Object getSingleton(String key) {
    	synchronized (m_objectCache) {
    	Object value = m_objectCache.get(key);
    	
    	if (value != null) {
    		return value;
    	}
    	
    	Class<?> cl = getClass(key);
        
        if (cl != null) {
        	value = createInstance(cl);
            
            if (value != null) {
            	m_objectCache.put(key, value);
            	return value;
            } 
        }
    
        return null;
    	}
    }
  
  /**
   * Returns null when the key has no mapping or the mapped class cannot be loaded; the load
   * failure is logged here.
   */
  protected Class<?> getClass(String key) 
  {
      Class<?> cl = m_classCache.get(key);
      if (cl == null) {
          String klassName = s_objectMapping.get(key);
        	  if (klassName != null) {
			try {
				cl = Class.forName(klassName);
			} catch (ClassNotFoundException ex) {
			    s_logger.error("ClassNotFoundException while locating class " + klassName, ex);
			}
        }
      }
      return cl;
  }
  
  /**
   * Needs an accessible no-argument constructor; access and instantiation failures are logged and
   * reported as null.
   */
  protected <T>  T createInstance(Class<T> cl)
  {
  	try {
			return cl.newInstance();
		} catch (IllegalAccessException ex) {
		    s_logger.error("IllegalAccessException while instanciating class " + cl.getName(), ex);
		} catch (InstantiationException ex) {
		    s_logger.error("InstantiationException while instanciating class " + cl.getName(), ex);
		}
		
		return null;
  }
  
  @SuppressWarnings("unchecked")
protected <T> T createInstance(Class<T> cl, Object[] params, Class<?>[] paramTypes)
  {
  	try {
  	    // Parameter types are optional, but when given they must be as many as the parameters. The
  	    // thrown exception is caught below, so the caller receives null.
  	    if (paramTypes != null && (params == null || params.length != paramTypes.length)) {
  	        if (params == null) {
  	            throw new IllegalArgumentException("Parameter types are passed, but parameters are null.");
  	        } else {
  	            throw new IllegalArgumentException("Parameter types and parameters arrays have different length.");
  	        }
  	    }
  	    
  	    // Only public constructors are considered.
  	    Constructor<?> c[] = cl.getConstructors();
  	    Constructor<?> potentialMatch = null;
  	    for (int i = 0; i < c.length; i++) {
  	        Class<?>[] constructorTypes = c[i].getParameterTypes();
  	        
  	        if (constructorTypes.length == params.length) {
    	        boolean ok = true;
    	        boolean exact = true;
    	        for(int j=0; j<params.length;j++) {
    	          // Each argument is checked against its explicit type when one is given,
    	          // otherwise against its runtime class. A null argument with no type matches any
    	          // parameter but makes the match inexact.
    	          if ((paramTypes != null && paramTypes[j] != null) || params[j] != null) {
                  if (!constructorTypes[j].isAssignableFrom((paramTypes != null && paramTypes[j] != null) ? paramTypes[j] : params[j].getClass())) {
                      ok = false;
                      break;
                  } 
    	          } else {
    	            exact = false;
    	          }
    	        }
    	        
    	        if (ok) {
    	            // Example with public constructors (String,String) and (String,Integer). The
    	            // arguments {"a", null} match both inexactly, so the second one found raises
    	            // the ambiguity error. The same arguments with types {String.class,
    	            // Integer.class} exactly match only (String,Integer), which is used.
    	            if (exact) {
        	            return (T) c[i].newInstance(params);  // We can return immediately.
    	            } else if (potentialMatch == null) {
    	                potentialMatch = c[i];
    	            } else {
    	                // Whether an exact match is reached before this ambiguity error depends on
    	                // the order that getConstructors returns.
    	                throw new InstantiationException("Multiple constructors match parameter signature in " + cl.getName());
    	            }
    	        }
  	        }
  	    }
  	    
  	    if (potentialMatch != null) {
  	        return (T) potentialMatch.newInstance(params);
  	    }
  	    
  	    throw new InstantiationException("No constructors match parameter signature in " + cl.getName());
  	    
		} catch (IllegalAccessException ex) {
		    s_logger.error("IllegalAccessException while instantiating class " + cl.getName(), ex);
		} catch (InstantiationException ex) {
		    s_logger.error("InstantiationException while instantiating class " + cl.getName(), ex);
		} catch (IllegalArgumentException ex) {
		    s_logger.error("IllegalArgumentException while instantiating class " + cl.getName(), ex);
		} catch (InvocationTargetException ex) {
		    // The cause is the exception thrown inside the constructor itself.
		    s_logger.error("InvocationTargetException while instantiating class " + cl.getName() + ". Source is " + ex.getCause().getMessage(), ex);
		}
		
		return null;
  }
  
  /* For simplifying constructor usage */

  
  public static <T> T instance(Class<T> interfaceClass)
  {
	// Every static entry point gets its service from service() before delegating.
	return service().newInstance(interfaceClass);
  }  
  
  /**
   * Called with only a class, Java picks the non-varargs overload above, which honours singletons;
   * this one always builds a new object.
   */
  public static <T> T instance(Class<T> interfaceClass, Object... params)
  {
	return service().newInstance(interfaceClass, params);
  }   
  
  public static <T> T instance(Class<T> interfaceClass, Object[] params, Class<?>[] paramTypes)
  {
  	return service().newInstance(interfaceClass, params, paramTypes);
  }   
  
  public static Object instance(String key, Object[] params, Class<?>[] paramTypes)
  {
    return service().newInstance(key, params, paramTypes);
  }
  
  public static Object instance(String key, Object[] params)
  {
    return service().newInstance(key, params);
  }
  
  public static Object instance(String key)
  {
    return service().newInstance(key);
  }
  
  @SuppressWarnings("unchecked")
public static <T> T instanceOfClass(Class<T> clazz, Object[] params) {
      // Uses the class name as a String key, so there is no singleton check, no type check and no
      // naming fallback; the cast is unchecked.
      return (T) (ObjectFactoryService.service().newInstance(clazz.getName(), params));
  }
  
  /**
   * The cached field is set only by the fallback below. While the ServiceLocator succeeds, its
   * result is not stored and each call asks it again.
   */
  public static ObjectFactoryService service()
  {
      if (s_objectFactoryService != null) {
          return s_objectFactoryService;
      } else {

          try {
          // Obtain the implementation of ObjectFactoryService via the ServiceLocator.
          // It will first try to locate a mapping to this interface and will default
          // to a basic implementation if none is found.
              return (ObjectFactoryService) ServiceLocator.locateService(ObjectFactoryService.class.getName());
          } catch (ServiceLocatorException e) {
              // The check is repeated here, but the field is neither locked nor volatile, so
              // concurrent first calls may each create a local instance.
              if (s_objectFactoryService == null) {
                  if (s_logger.isInfoEnabled()) {
                      s_logger.info("Unable to find object factory service with service locator. Using default local implementation. Message: " + e.getMessage());
                  }
                  s_objectFactoryService = new ObjectFactoryService();
              }
              return s_objectFactoryService;
          }
      }
  }

 
}
