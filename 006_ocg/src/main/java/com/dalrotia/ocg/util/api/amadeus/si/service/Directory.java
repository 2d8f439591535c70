/*
 * Loads 1AXML service definitions from configuration into four static lookup maps and hands out
 * copies of them. The static initializer subscribes an instance for configuration refreshes and
 * then calls refreshServicesFromConfiguration, which clears the maps, builds a Service from each
 * child of the OneAXMLServices node and passes it to bindInDirectory. The loader and all lookup
 * methods are synchronized static, so they share the class lock and a lookup never sees the maps
 * while they are being rebuilt. Lookups return shallow clones, so callers get their own Service
 * object but share its response DataMap with the stored one.
 */
package com.dalrotia.ocg.util.api.amadeus.si.service;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationException;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.jcp.util.configuration.RefreshableConfiguration;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.api.amadeus.si.exception.ConstructionException;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.exception.Service1AXMLNotFoundException;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public final class Directory implements RefreshableConfiguration
{
   private static Logger s_logger = LoggerFactory.getLogger(Directory.class);

   /* ********* 1AXML REQUESTS & RESPONSES ********* */
   public static final String DCX_QUERY_SERVICE_DCXSHQ_07_2_1A = "DCXSHQ_07_207.21ADistributedContextSharingQuery";
   public static final String DCX_QUERY_SERVICE_DCXSHQ_07_1_1A = "DCXSHQ07.11ADistributedContextSharingQuery";
   public static final String GET_OFFICE_PROFILE_QUERY_SERVICE_OIDREQ_02_2_1A = "OIDREQ02.21AOffice_Display";
   public static final String LOCAL_AUTHENTICATION_QUERY_SERVICE_VLSSLQ_05_3_1A = "VLSSLQ05.31ALocalAuthenticationQuery";
   public static final String HOSTED_USER_AUTHENTICATION_QUERY_SERVICE_VHUALQ_08_1_1A = "VHUALQ08.11ASecurity_LocalAuthenticationHostedUser";
   public static final String LSS_SIGN_OUT_QUERY_SERVICE_VLSSOQ_02_1_1A = "VLSSOQ02.11ASignOutQuery";

   /* ********* 1AXML CONFIGURATION FILE TAGS ********** */
   public static final String ONEAXML_SVC_LOOKUP_SP_NAME = "PSGetOneAXMLAllServices";

   /**
    * OperationName, Name, Id, Version and MigratedForPilots are property keys read from each
    * service node in refreshServicesFromConfiguration.
    */
   public static final String OPERATION_NAME_COLUMN_NAME = "OperationName";
   public static final String VERSION_COLUMN_NAME = "Version";
   public static final String ID_COLUMN_NAME = "Id";
   public static final String NAME_COLUMN_NAME = "Name";
   public static final String OPERATION_NS_COLUMN_NAME = "OperationNS";
   public static final String APIV2_RQ_NAME_COLUMN_NAME = "APIv2RqName";
   public static final String APIV2_RS_NAME_COLUMN_NAME = "APIv2RsName";
   public static final String MIGRATION_FOR_PILOTS_COLUMN_NAME = "MigratedForPilots";

   /**
    * Composite map key whose equals and hashCode compare both strings by value and treat nulls as
    * equal, so a key built fresh for a lookup finds an entry bound under an equal key.
    */
   private static class ServiceKey
   {
      private final String edifactName;

      private final String version;

      public ServiceKey(String edifactName, String version)
      {
         this.edifactName = edifactName;
         this.version = version;
      }

      @Override
      public boolean equals(Object obj)
      {
         if (this == obj)
            return true;
         if (obj == null)
            return false;
         if (getClass() != obj.getClass())
            return false;
         ServiceKey other = (ServiceKey) obj;
         if (edifactName == null)
         {
            if (other.edifactName != null)
               return false;
         }
         else if (!edifactName.equals(other.edifactName))
            return false;
         if (version == null)
         {
            if (other.version != null)
               return false;
         }
         else if (!version.equals(other.version))
            return false;
         return true;
      }

      @Override
      public int hashCode()
      {
         // Standard 31-based hash; with both fields null it is 31 * (31 * 1 + 0) + 0 = 961.
         final int prime = 31;
         int result = 1;
         result = prime * result + ((edifactName == null) ? 0 : edifactName.hashCode());
         result = prime * result + ((version == null) ? 0 : version.hashCode());
         return result;
      }

      @Override
      public String toString()
      {
         // Used in debug logs; name "A" and version "B" print as "A|B".
         return edifactName + "|" + version;
      }
   }

   /**
    * Keyed by service name and id, as built in bindInDirectory; the first service bound under a
    * key is kept.
    */
   private static final Map<ServiceKey, Service> s_services = new HashMap<ServiceKey, Service>();

   /**
    * Keyed by operation name; holds the first service marked VersionUsedByDefault for that
    * operation.
    */
   private static final Map<String, Service> s_servicesDefaultVersion = new HashMap<String, Service>();

   /**
    * Keyed by the plain concatenation of name, id, version and operation name, with no separator.
    */
   private static final Map<String, Service> s_servicesByNIVO = new HashMap<String, Service>();

   /**
    * Keyed by APIv2 request name; the first service bound under a name is kept.
    */
   private static final Map<String, Service> s_servicesByApiV2RqName = new HashMap<String, Service>();

   public static final String HMC_CREATE_NODE_VNODCQ_09_1_1A = "CreateNodeQueryPGW_2009A09.1CreateNodeQuery";
   public static final String HMC_RETRIEVE_PARENT_NODE_BY_KEY_VPNKRQ_09_1_1A = "RetrieveParentNodeByKeyQueryPGW_2009A09.1RetrieveParentNodeByKeyQuery";
   public static final String HMC_RETRIEVE_PARENT_NODE_VPNORQ_09_1_1A = "RetrieveParentNodeQueryPGW_2009A09.1RetrieveParentNodeQuery";
   public static final String HMC_RETRIEVE_CHILDREN_NODE_VCNORQ_09_1_1A = "RetrieveChildrenNodeQueryPGW_2009A09.1RetrieveChildrenNodeQuery";
   public static final String HMC_RETRIEVE_CHILDREN_NODE_BY_KEY_VCNKRQ_11_1_1A = "RetrieveChildrenNodeByKeyQueryPGW_2011A_211.1RetrieveChildrenNodeByKeyQuery";
   public static final String HMC_RETRIEVE_CHILDREN_NODE_VCNORQ_11_1_1A = "RetrieveChildrenNodeQueryPGW_2011A_211.1RetrieveChildrenNodeQuery";
   public static final String HMC_RETRIEVE_CHILDREN_NODE_BY_KEY_VCNKRQ_09_1_1A = "RetrieveChildrenNodeByKeyQueryPGW_2009A09.1RetrieveChildrenNodeByKeyQuery";
   public static final String HMC_MANAGE_APPLICATION_KEY_VAPKUQ_09_1_1A = "ManageApplicationKeyQueryPGW_2009A09.1ManageApplicationKeyQuery";
   public static final String HMC_DELETE_NODE_VNODDQ_09_1_1A = "DeleteNodeQueryPGW_2009A09.1DeleteNodeQuery";

   /**
    * The instance is subscribed before the first load so that later configuration refreshes reach
    * refreshConfig; any failure here is only logged, which can leave the maps empty or partly
    * filled, so lookups then return null or throw.
    */
   static
   {
      try
      {
         Configuration config = ConfigurationFactory.getConfiguration();

         config.subscribeRefreshableConfig(new Directory());

         /* Initialize services information from configuration */
         s_logger.info("Retrieving the services definition from configuration files");
         refreshServicesFromConfiguration();
      }
      catch (Exception ex)
      {
         s_logger.error(ex.getMessage());
      }
   }

   /**
    * Clearing all four maps first means services removed from configuration disappear on refresh;
    * if reading fails midway, the exception reaches the caller and the maps stay partly filled.
    */
   private synchronized static void refreshServicesFromConfiguration()
   {
      s_services.clear();
      s_servicesDefaultVersion.clear();
      s_servicesByNIVO.clear();
      s_servicesByApiV2RqName.clear();

      Configuration config = ConfigurationFactory.getConfiguration();

      ConfigurationNode directoryNode = config.getConfigurationNode(Directory.class.getName());
      // Only the first OneAXMLServices child is read; if there is none, get(0) on the empty list
      // throws IndexOutOfBoundsException.
      ConfigurationNode oneAXMLServicesNode = directoryNode.getChildren("OneAXMLServices").get(0);

      List<ConfigurationNode> children = oneAXMLServicesNode.getChildren();
      for (ConfigurationNode oneAXMLServiceNode : children)
      {
         String operationName;
         String name;
         String id;
         String version;
         boolean versionUsedByDefault;
         String operationNS;
         boolean migrationForPilots = false;
         String apiV2RqName = null;
         String apiV2RsName = null;

         // StringUtils.trim returns null for a null value, so a missing property stays null
         // instead of failing here.
         operationName = StringUtils.trim(oneAXMLServiceNode.getStringProperty(OPERATION_NAME_COLUMN_NAME));
         name = StringUtils.trim(oneAXMLServiceNode.getStringProperty(NAME_COLUMN_NAME));
         id = StringUtils.trim(oneAXMLServiceNode.getStringProperty(ID_COLUMN_NAME));
         version = StringUtils.trim(oneAXMLServiceNode.getStringProperty(VERSION_COLUMN_NAME));
         // Only the presence of the property counts; its value is not read.
         versionUsedByDefault = oneAXMLServiceNode.isPropertySet("VersionUsedByDefault");
         operationNS = StringUtils.trim(oneAXMLServiceNode.getStringProperty("OperationNamespace"));

         if (oneAXMLServiceNode.isPropertySet(MIGRATION_FOR_PILOTS_COLUMN_NAME))
         {
            try
            {
               // If the value cannot be read as a boolean, the warning is logged and the flag
               // stays false.
               migrationForPilots = oneAXMLServiceNode.getBooleanProperty(MIGRATION_FOR_PILOTS_COLUMN_NAME);
            }
            catch (ConfigurationException ex)
            {
               s_logger.warn(MIGRATION_FOR_PILOTS_COLUMN_NAME
                     + " failed to be converted to boolean");
            }
         }

         if (oneAXMLServiceNode.isPropertySet("ApiV2RqName"))
         {
            apiV2RqName = StringUtils.trim(oneAXMLServiceNode.getStringProperty("ApiV2RqName"));
         }
         if (oneAXMLServiceNode.isPropertySet("ApiV2RsName"))
         {
            apiV2RsName = StringUtils.trim(oneAXMLServiceNode.getStringProperty("ApiV2RsName"));
         }

         /* Then instanciates the new service */
         try
         {
            DataMap responsesMap = new DataMap();
            // PoweredPNR_Retrieve has two reply roots, each mapped to its own APIv2 response;
            // every other service maps "*" to its single response name, which may be null.
            if (apiV2RqName != null && apiV2RqName.equals("PoweredPNR_Retrieve"))
            {
               responsesMap.add("PNR_Reply", "PoweredPNR_PNRReply");
               responsesMap.add("PNR_List", "PoweredPNR_PNRList");
            }
            else
            {
               // general rule: one answer per request
               responsesMap.add("*", apiV2RsName);
            }

            // Construction fails with ConstructionException when a length limit is exceeded, for
            // example a 7-character version such as "1234567" against the 6-character limit.
            Service svc =
                  new Service(id, name, version, operationName, operationNS, Boolean
                        .valueOf(migrationForPilots), apiV2RqName, responsesMap);

            if (oneAXMLServiceNode.isPropertySet("SchemaURL"))
            {
               svc.setSchemaURL(StringUtils.trim(oneAXMLServiceNode.getStringProperty("SchemaURL")));
            }

            // Binding errors are caught and logged inside bindInDirectory, so only construction
            // errors reach the catch below; either way the loop moves on to the next service.
            Directory.bindInDirectory(svc, versionUsedByDefault);
         }
         catch (ConstructionException e)
         {
            // The cause is the InvalidParameterValueException whose message gives the offending
            // value and its length.
            s_logger
                  .error(
                        "Exception while building service from datas retrieved in the configuration for service:"
                              + name, e.getCause());
         }
      }
   }

   /**
    * Private so that the only instance is the one the static initializer subscribes.
    */
   private Directory()
   {

   }

   /**
    * Null passes through unchanged, and a clone failure is logged and also yields null, so callers
    * only need one null check.
    */
   private static Service cloneService(Service service)
   {
      if (service != null)
      {
         try
         {
            service = (Service) service.clone();
         }
         catch (CloneNotSupportedException ex)
         {
            s_logger.error("An error occurred while cloning service " + service, ex);
            service = null;
         }
      }
      return service;
   }

   /**
    * The argument must equal name + id + version + operationName as concatenated in
    * bindInDirectory; returns null and logs an error when nothing matches.
    */
   public synchronized static Service get1AXMLServiceByNIVO(String nivoOfService)
   {
      s_logger.info("get1AXMLServiceByNIVO(" + nivoOfService + ")");
      Service service = s_servicesByNIVO.get(nivoOfService);
      // Return a clone instead of the reference contained in the Directory
      service = cloneService(service);
      if (service == null)
      {
         s_logger.error("A 1AXML service was not found in the Directory. NIVO: " + nivoOfService);
      }
      return service;
   }

   /**
    * A null version becomes "", so it matches only a service bound with an empty id; the second
    * argument is compared against the id that bindInDirectory used in the key.
    */
   public synchronized static Service get1AXMLService(String serviceName, String version)
   {
      if (version == null)
      {
         version = "";
      }
      s_logger.info("get1AXMLService(" + serviceName + ", " + version + ")");
      ServiceKey key = new ServiceKey(serviceName, version);
      Service service = s_services.get(key);
      // Return a clone instead of the reference contained in the Directory
      service = cloneService(service);
      if (service == null)
      {
         // Unlike the other lookups, a miss throws an unchecked exception instead of returning
         // null.
         throw new Service1AXMLNotFoundException(
               "A 1AXML service was not found in the Directory. Service: " + serviceName + ","
                     + version);
      }
      return service;
   }

   /**
    * The version is not normalized, so a null argument matches only a service whose id is null; a
    * miss returns null without an error log.
    */
   public synchronized static Service get1AXMLServiceReply(String serviceName, String version)
   {
      s_logger.info("get1AXMLServiceReply(" + serviceName + ", " + version + ")");
      ServiceKey key = new ServiceKey(serviceName, version);
      Service service = s_services.get(key);
      // Return a clone instead of the reference contained in the Directory
      service = cloneService(service);
      return service;
   }

   /**
    * Finds the service flagged VersionUsedByDefault for this operation; returns null and logs an
    * error when none was bound.
    */
   public synchronized static Service getDefaultVersionOf1AXMLService(String operationName)
   {
      s_logger.info("getDefaultVersionOf1AXMLService(" + operationName + ")");
      Service service = s_servicesDefaultVersion.get(operationName);
      // Return a clone instead of the reference contained in the Directory
      service = cloneService(service);
      if (service == null)
      {
         s_logger.error("No default version for the 1AXML service " + operationName
               + " has been found in the directory");
      }
      return service;
   }

   /**
    * Checks if the APIv2 request passed as parameter have to be migrated from APIv2 to 1AXML
    *
    * @param apiV2requestName the APIv2 method name to search in list of 1AXML services
    * @return true if the APIv2 request name exists in the 1AXML Services. Otherwise false.
    */
   public synchronized static boolean isMigratedFromAPIv2To1AXML(String apiV2requestName)
   {
      // Stored values are never null, because bindInDirectory only puts bound services, so
      // containsKey agrees with get1AXMLServiceByAPIv2requestName returning non-null.
      s_logger.info("isMigratedFromAPIv2To1AXML(" + apiV2requestName + ")");
      return s_servicesByApiV2RqName.containsKey(apiV2requestName);
   }

   public synchronized static Service get1AXMLServiceByAPIv2requestName(String apiV2requestName)
   {
      s_logger.info("get1AXMLServiceByAPIv2requestName(" + apiV2requestName + ")");
      // Returns null when no service declares this APIv2 request name.
      Service service = s_servicesByApiV2RqName.get(apiV2requestName);
      // Return a clone instead of the reference contained in the Directory
      service = cloneService(service);
      return service;
   }

   /**
    * Binds the service passed as parameter in the Directory
    */
   private synchronized static void bindInDirectory(Service service, boolean versionUsedByDefault)
   {
      // Each map keeps the first service bound under a key, so configuration order decides which
      // duplicate wins; if an exception occurs midway, maps already updated keep the service.
      try
      {
         // The key pairs the name with the id, not the version, so two versions sharing a name and
         // id collide and the later one is skipped.
         ServiceKey key = new ServiceKey(service.getName(), service.getId());
         s_logger.debug("Binding service '" + key + "' ...");
         if (s_services.get(key) != null)
         {
            s_logger.debug("The service " + key + " is already binded in the directory");
         }
         else
         {
            // Bind the service in the services HashMap if not already done.
            s_services.put(key, service);
            s_logger.debug("The service " + key + " is now binded in the directory");
         }
         // A service enters the default map only when its node set VersionUsedByDefault.
         if (versionUsedByDefault)
         {
            s_logger.debug("Binding service '" + service.getOperationName()
                  + "' with default version " + service.getVersion() + " ...");
            if (s_servicesDefaultVersion.get(service.getOperationName()) != null)
            {
               s_logger.debug("The service " + service.getOperationName()
                     + " with default version " + service.getVersion()
                     + " is already binded in the directory");
            }
            else
            {
               // Bind the service in the default services HashMap if not already done.
               s_servicesDefaultVersion.put(service.getOperationName(), service);
               s_logger.debug("The service " + service.getOperationName()
                     + " with default version " + service.getVersion()
                     + " is now binded in the directory");
            }
         }
         // A null part appears as the text "null"; name "A", id null, version "2" and operation
         // "Op" give "Anull2Op", so the key is empty only when all four parts are empty strings.
         String serviceKey =
               service.getName() + service.getId() + service.getVersion()
                     + service.getOperationName();
         s_logger.debug("Binding service '" + serviceKey + "' ...");
         // Bind the service by NIVO in the services HashMap if not already done.
         if (!StringUtils.isEmpty(serviceKey))
         {
            if (s_servicesByNIVO.get(serviceKey) != null)
            {
               s_logger.debug("The service " + serviceKey + " is already binded in the directory");
            }
            else
            {
               // Bind the service in the services HashMap if not already done.
               s_servicesByNIVO.put(serviceKey, service);
               s_logger.debug("The service " + serviceKey + " is now binded in the directory");
            }
         }
         // it can be considered as a migrated service
         if (!StringUtils.isEmpty(service.getApiV2RequestName()))
         {
            if (s_servicesByApiV2RqName.get(service.getApiV2RequestName()) != null)
            {
               s_logger.warn("Try to add in the directory a service migrated from APIv2 verb but existing with this APIv2 request name identifier");
            }
            else
            {
               s_servicesByApiV2RqName.put(service.getApiV2RequestName(), service);
            }
         }
      }
      catch (Exception ex)
      {
         // Any failure is logged with the operation name and not rethrown, so loading continues
         // with the next service.
         s_logger.error(
               "An error occurred while initializing service '" + service.getOperationName() + "'",
               ex);
      }
   }

   /*
    * (non-Javadoc)
    * @see com.dalrotia.jcp.util.configuration.RefreshableConfiguration#refreshConfig()
    */
   @Override
   public void refreshConfig()
   {
      // Called through the subscription made in the static initializer; exceptions from the reload
      // reach the configuration framework that calls this method.
      Configuration config = ConfigurationFactory.getConfiguration();
      // Builds the dotted node path, the class name followed by ".OneAXMLServices".
      String servicesPath = Directory.class.getName() + '.' + "OneAXMLServices";
      // When the node is absent, the current maps are kept instead of being cleared.
      if (config.isValidNode(servicesPath))
      {
         refreshServicesFromConfiguration();
      }
   }
}
// eof
