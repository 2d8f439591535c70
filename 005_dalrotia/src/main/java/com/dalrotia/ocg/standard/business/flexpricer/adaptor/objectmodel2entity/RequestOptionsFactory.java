package com.dalrotia.ocg.standard.business.flexpricer.adaptor.objectmodel2entity;

import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;

/**
 * Factory used to make request options instances.
 */
public interface RequestOptionsFactory {

   /**
    * @return
    *         instance of request options.
    */
   RequestOptions createRequestOptions();

}
