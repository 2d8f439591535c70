/*
 * Holds the configuration paths, child node names and attribute keys read when the shopper
 * configuration is loaded. The nesting of the interfaces follows the configuration tree: each
 * CONFIGURATION_PATH finds a top-level node, and the inner names are looked up on that node's
 * children or on their attribute maps.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.config;

/**
 * Interface containing all constants used by the shopper configuration.
 */
public interface ShopperConfigConstants
{
	/**
	 * Section paths are built by appending a dot and the section name to this prefix, so changing
	 * it moves every section.
	 */
	public static final String ROOT_CONFIGURATION_PATH = "com.dalrotia.ocg.standard.business.middleware.shopper";
	
	public interface Systems
	{
		public static final String CONFIGURATION_PATH = ROOT_CONFIGURATION_PATH + "." + "Systems";
		public static final String SYSTEM = "System";
		public static final String SYSTEM_LINKAGE = "SystemLinkage";
		
		public interface System
		{
			public static final String ID = "ID";
		}
		
		public interface SystemLinkage
		{
			public static final String CLIENT_SYSTEM_ID = "clientSystemID";
			public static final String SUPPLIER_SYSTEM_ID = "supplierSystemID";
		}
	}
	
	public interface Products
	{
		public static final String CONFIGURATION_PATH = ROOT_CONFIGURATION_PATH + "." + "Products";
		public static final String PRODUCT = "Product";
		
		public interface Product
		{
			public static final String ID = "ID";
			public static final String CATEGORY = "category";
			public static final String INTRA_CITY_TRIP_ALLOWED = "intraCityTripAllowed";
		}
	}
	
	public interface ProviderConnectors
	{
		/**
		 * Resolves to the root prefix followed by ".ProviderConnectors"; if no node exists at this
		 * path, no connector is loaded.
		 */
		public static final String CONFIGURATION_PATH = ROOT_CONFIGURATION_PATH + "." + "ProviderConnectors";
		public static final String CONNECTOR = "Connector";
		
		public interface Connector
		{
			public static final String ID = "ID";
			public static final String PRODUCT_ID = "productID";
			public static final String BUSINESS_COMPONENT = "BusinessComponent";
			public static final String SYSTEM_FEATURE = "SystemFeature";
			
			public interface BusinessComponent
			{
				public static final String NAME = "name";
				public static final String TYPE = "type";
				public static final String SERVICE = "Service";
				
				public interface Service
				{
					public static final String ID = "ID";
					/**
					 * StoreResults and Stateless are attribute keys whose values are parsed as
					 * booleans; a missing or empty value gives false.
					 */
					public static final String STORE_RESULTS = "StoreResults";
					public static final String STATELESS = "Stateless";
					public static final String ADAPTOR_CLASS_NAME = "AdaptorClass";
					/**
					 * Only the first PreProcessor child of a service is kept, with an error logged
					 * for any extra ones, while every PostProcessor child is loaded.
					 */
					public static final String PRE_PROCESSOR = "PreProcessor";
					public static final String POST_PROCESSOR = "PostProcessor";
					
					public interface PreProcessor
					{
						public static final String ENABLED_ON_FIRST_TRANSACTION = "EnabledOnFirstTransaction";
						public static final String ENABLED_ON_SUBSEQUENT_TRANSACTION = "EnabledOnSubsequentTransaction";
					}
					
					public interface PostProcessor
					{
						public static final String ENABLED_ON_FIRST_TRANSACTION = "EnabledOnFirstTransaction";
						public static final String ENABLED_ON_SUBSEQUENT_TRANSACTION = "EnabledOnSubsequentTransaction";
					}
				}
			}
			
			public interface SystemFeature
			{
				/**
				 * A system ID not declared in the Systems configuration causes the feature to be
				 * skipped.
				 */
				public static final String SYSTEM_ID = "systemID";
				public static final String FEATURES_CLASS_NAME = "featuresClassName";
			}
		}
	}
}
