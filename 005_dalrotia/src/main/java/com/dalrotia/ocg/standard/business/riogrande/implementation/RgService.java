package com.dalrotia.ocg.standard.business.riogrande.implementation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DataMapConverter;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This interface is the abstraction of the Rio Grande business service.
 * Its purpose is to publish the two possible types of forms of invocation of Rio Grande insides:
 * one which accepts the DataMap as it is published to the Master Pricer query,
 * and the other which accepts a "converted" form of the DataMap that is intended to be objectified.
 * This makes possible rules to be enforced once at input rather than several times inside the Rio Grande intente,
 * and rules that would influence the content of the result of the processing to be enforced at the generation
 * of the converted output DataMap that the clients use to further interpret the results.
 */ 
public interface RgService {
  
  /**
   * Get the fare search results from the MasterPricer server in a Rio Grande wrapper, implemented separately
   * to make the calling Rio Grande code easier to understand but most of all easy to deactivate if needed.
   * This wrapper performs all the client-provided data checks, calls the MasterPricer, post-processes the results
   * with come client-desired sort and filter and processes the result DataMap to fit a generic data format,
   * regardless of effectively used API calls and their calls and their results.
   * 
   * @param inMap the client wanted input DataMap
   * @param ctx the site context, useful to get client-specific mappings and information.
   * @return the output DataMap as anticipated by the client.
   */
  public DataMap getSearchResults(DataMap inMap, SiteContext ctx);
  
  
  /**
   * Get the fare search results from the MasterPricer server in a Rio Grande wrapper, implemented separately
   * to make the calling Rio Grande code easier to understand but most of all easy to deactivate if needed.
   * This wrapper performs all the client-provided data checks, calls the MasterPricer, post-processes the results
   * with come client-desired sort and filter and processes the result DataMap to fit a generic data format,
   * regardless of effectively used API calls and their calls and their results.
   * 
   * @param inMap the client wanted input DataMap
   * @param ctx the site context, useful to get client-specific mappings and information.
   * @return the output DataMap as anticipated by the client.
   */
  public DataMap getSearchResults(DataMap inMap, SiteContext ctx, DataMapConverter dataMapConverter, DictionaryList dictionaryList );
  
}
