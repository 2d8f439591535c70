package com.dalrotia.ocg.util.api.amadeus.si.service;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.api.amadeus.si.exception.ConstructionException;
import com.dalrotia.ocg.util.api.amadeus.si.exception.InvalidParameterValueException;
import com.dalrotia.ocg.util.api.amadeus.si.tools.Helper;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * This class defines a 1aXML service internally.
 *
 */
public class Service implements Serializable, Cloneable
{

   private static final long serialVersionUID = 1L;

   private static Logger s_logger = LoggerFactory.getLogger(Service.class);

   /**
    * The empty service instance.
    */
   public static Service EMPTY_SERVICE = new Service();

   /**
    * ID used to differentiate services having the same business function.
    */
   private String id;

   /**
    * Small identifier describing the functional role of the service.
    */
   private String name;

   /**
    * Service version
    */
   private String version;

   /**
    * Root element of the xml message send "over the wire" .
    */
   private String operationName;

   /**
    * Target namespace of the message (1A version).
    */
   private String operationNamespace;

   /**
    * Whether the service has been migrated to the 1AXML message exchange for the pilots.
    */
   private Boolean migratedForPilots;

   /**
    * Identifier of the APIv2 request message (equivalent of the operationName).
    */
   private String apiV2RequestName;

   /**
    * The list of the names of API v2 responses.
    */
   private DataMap apiV2ResponseNamesMap = new DataMap();

   /**
    * The URL of the operation SOAP schema
    */
   private String schemaURL;

   /**
    * Empty service constructor
    */
   Service()
   {
   }

   /**
    * Constructor for a service having a target namespace.
    *
    * @param strId The service ID
    * @param strName The service name used to identify it through the choreography
    * @param strVersion The service version
    * @param strOperationName The service node being root of the 1aXML message.
    * @param strOperationNS The service target namespace
    * @throws ConstructionException if one of the parameter is not valid.
    */
   protected Service(String strId, String strName, String strVersion, String strOperationName,
                     String strOperationNS) throws ConstructionException
   {
      // Defaults to not migrated for pilots and no APIv2 request name. The null map is ignored by
      // setApiV2ResponseNamesMap, so the empty default map remains.
      this(strId, strName, strVersion, strOperationName, strOperationNS, Boolean.FALSE, null,
         (DataMap) null);
   }

   /**
    * Constructor for a service having a target namespace.
    *
    * @param strId The service ID
    * @param strName The service name used to identify it through the choreography
    * @param strVersion The service version
    * @param strOperationName The service node being root of the 1aXML message.
    * @param strOperationNS The service target namespace
    * @param isPilot Flag indicating if the Pilots finished the migration to 1AXML or if still using APIv2 for the migrated services.
    * @param strApiV2RequestName The name of the APIv2 request associated to the service.
    * @param apiV2ResponseNames The list of all possible names of APIv2 responses.
    * @throws ConstructionException if one of the parameter is not valid.
    */
   Service(String strId, String strName, String strVersion, String strOperationName,
                     String strOperationNS, Boolean isPilot, String strApiV2RequestName,
                     DataMap apiV2ResponseNames) throws ConstructionException
   {
      boolean debug = s_logger.isDebugEnabled();
      if (debug)
      {
         s_logger.debug("ctor - checking parameters...");
      }

      // checking parameters.
      try
      {
         // The id is set before the empty check, so a null or empty id is accepted with a warning,
         // and only the length limit rejects it. Any InvalidParameterValueException thrown in this
         // block is rethrown as ConstructionException.
         this.setId(strId);
         if (StringUtils.isEmpty(strId))
         {
            s_logger.warn(String.format("Message %1$s does not define an id", strName));
         }

         this.setName(Helper.checkString(strName, "name"));

         this.setVersion(strVersion);

         this.setOperationName(Helper.checkString(strOperationName, "operation name"));

         this.setOperationNs(Helper.checkString(strOperationNS, "operation namespace"));

         this.setIsMigratedForPilots(isPilot);

         this.setApiV2RequestName(strApiV2RequestName);

         this.setApiV2ResponseNamesMap(apiV2ResponseNames);

      } catch (InvalidParameterValueException ex)
      {
         throw new ConstructionException("An error occurred during service construction !", ex);
      }
      if (debug)
      {
         s_logger.debug("ctor - end ok");
      }
   }

   void setName(String string) throws InvalidParameterValueException
   {
      // Null passes. The limit is 64 characters, so a 65-character name is rejected.
      if (string != null && string.length() > 64)
      {
         throw new InvalidParameterValueException("The service name cannot exceed 64 characters ! "
               + "Provided value (" + string.length() + "): " +
               string, null);
      }

      this.name = string;
   }

   void setId(String string) throws InvalidParameterValueException
   {
      // Null passes. Ids longer than 32 characters are rejected.
      if (string != null && string.length() > 32)
      {
         throw new InvalidParameterValueException("The service ID cannot exceed 32 characters ! "
               + "Provided value (" + string.length() + "): " +
               string, null);
      }

      this.id = string;
   }

   void setVersion(String string) throws InvalidParameterValueException
   {
      // Null passes. At most 6 characters: "07.2.1" fits, while "07.20.1" (7 characters) is
      // rejected.
      if (string != null && string.length() > 6)
      {
         throw new InvalidParameterValueException("The service version cannot exceed 6 characters ! "
               + "Provided value (" + string.length() + "): " +
               string, null);
      }

      this.version = string;
   }

   void setOperationName(String string) throws InvalidParameterValueException
   {
      this.operationName = string;
   }

   void setOperationNs(String string) throws InvalidParameterValueException
   {
      this.operationNamespace = string;
   }

   void setIsMigratedForPilots(Boolean bool)
   {
      this.migratedForPilots = bool;
   }

   void setApiV2RequestName(String string) throws InvalidParameterValueException
   {
      this.apiV2RequestName = string;
   }

   void setApiV2ResponseNamesMap(DataMap responseList)
   {
      // Null keeps the current map. Otherwise the result of clone() is stored, not the caller's
      // instance.
      if (responseList != null)
      {
         this.apiV2ResponseNamesMap = (DataMap) responseList.clone();
      }
   }
   
   void setSchemaURL(String string)
   {
      this.schemaURL = string;
   }

   public String getName()
   {
      return this.name;
   }

   public String getId()
   {
      return this.id;
   }

   public String getVersion()
   {
      return this.version;
   }

   public String getOperationName()
   {
      return this.operationName;
   }

   public String getOperationNamespace()
   {
      return this.operationNamespace;
   }

   public Boolean isMigratedForPilots()
   {
      return this.migratedForPilots;
   }

   public String getApiV2RequestName()
   {
      return this.apiV2RequestName;
   }

   /**
    * Returns the APIv2 response Name corresponding to the rsRoot received parameter.
    *
    * @param strRsRoot The name of the spontaneous reply received
    * @return the APIv2 response Name corresponding to the spontaneous root received parameter or null if not found
    */
   public String getApiV2ResponseName(String strRsRoot)
   {
      // no map defined
      if (apiV2ResponseNamesMap.size() == 0)
      {
         // No entries means no APIv2 response, and strRsRoot is not read.
         return null;
      }
      // if the response map contains only one response, then it's the one to chose
      if (apiV2ResponseNamesMap.size() == 1)
      {
         // A single entry is read under "*" whatever the root, and strRsRoot may be null here.
         return apiV2ResponseNamesMap.getString("*");
      }
      // otherwise need to pick the right response
      String rootName = null;
      // With two or more entries, strRsRoot must look like an opening tag. The first character is
      // dropped, and the name ends at the first space or before the last character.
      int i = strRsRoot.indexOf(' ');
      if (i != -1)
      {
         // "<PNR_Reply xmlns='x'>" has its space at index 10, giving "PNR_Reply".
         rootName = strRsRoot.subSequence(1, i).toString();
      } else
      {
         // "<PNR_List>" (length 10) gives subSequence(1, 9) = "PNR_List". Input shorter than two
         // characters throws here.
         rootName = strRsRoot.subSequence(1, strRsRoot.length() - 1).toString();
      }
      return apiV2ResponseNamesMap.getString(rootName);
   }
   
   public String getSchemaURL()
   {
      return this.schemaURL;
   }

   @Override
   public Object clone() throws CloneNotSupportedException
   {
      // Shallow copy: apiV2ResponseNamesMap is shared with the original, while the String and
      // Boolean fields are immutable.
      return super.clone();
   }

   @Override
   public String toString()
   {
      StringBuffer buffer =  new StringBuffer();

      buffer.append("Service '");
      buffer.append(this.name);
      buffer.append('/');
      buffer.append(this.operationName);
      buffer.append("', id: '").append(this.id);
      buffer.append("', version: '").append(this.version);
      buffer.append("', xmlns: '").append(this.operationNamespace);
      buffer.append('\'');

      return buffer.toString();
   }

   @Override
   public int hashCode()
   {
      // hashCode and equals cover every field except schemaURL, so services differing only in
      // schema URL are equal.
      final int prime = 31;
      int result = 1;
      result = prime * result + ((apiV2RequestName == null) ? 0
            : apiV2RequestName.hashCode());
      result = prime * result + ((apiV2ResponseNamesMap == null) ? 0
            : apiV2ResponseNamesMap.hashCode());
      result = prime * result + ((id == null) ? 0 : id.hashCode());
      result = prime * result + ((migratedForPilots == null) ? 0
            : migratedForPilots.hashCode());
      result = prime * result + ((name == null) ? 0 : name.hashCode());
      result = prime * result + ((operationName == null) ? 0
            : operationName.hashCode());
      result = prime * result + ((operationNamespace == null) ? 0
            : operationNamespace.hashCode());
      result = prime * result + ((version == null) ? 0 : version.hashCode());
      return result;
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
      Service other = (Service) obj;
      if (apiV2RequestName == null)
      {
         if (other.apiV2RequestName != null)
            return false;
      }
      else if (!apiV2RequestName.equals(other.apiV2RequestName))
         return false;
      if (apiV2ResponseNamesMap == null)
      {
         if (other.apiV2ResponseNamesMap != null)
            return false;
      }
      else if (!apiV2ResponseNamesMap.equals(other.apiV2ResponseNamesMap))
         return false;
      if (id == null)
      {
         if (other.id != null)
            return false;
      }
      else if (!id.equals(other.id))
         return false;
      if (migratedForPilots == null)
      {
         if (other.migratedForPilots != null)
            return false;
      }
      else if (!migratedForPilots.equals(other.migratedForPilots))
         return false;
      if (name == null)
      {
         if (other.name != null)
            return false;
      }
      else if (!name.equals(other.name))
         return false;
      if (operationName == null)
      {
         if (other.operationName != null)
            return false;
      }
      else if (!operationName.equals(other.operationName))
         return false;
      if (operationNamespace == null)
      {
         if (other.operationNamespace != null)
            return false;
      }
      else if (!operationNamespace.equals(other.operationNamespace))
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
}
