package com.dalrotia.ocg.standard.business.travelshopper;

import junit.framework.Assert;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.EngineConfigurationFactory;
import org.apache.axis.configuration.EngineConfigurationFactoryDefault;
import org.apache.axis.configuration.FileProvider;

/**
 * A Configuration factory definition that will read the client config parameter.
 * Will look for the client-config.wsdd file.
 */
public class TestEngineConfigFactory extends EngineConfigurationFactoryDefault {

  /* (non-Javadoc)
   * @see org.apache.axis.configuration.EngineConfigurationFactoryDefault#getClientEngineConfig()
   */
  public EngineConfiguration getClientEngineConfig() {
    // Each call opens a new stream on client-config.wsdd from this package.
    try {
      return new FileProvider(TestUtil.getStreamFromPackageFile("client-config.wsdd",
          TestEngineConfigFactory.class));
    } catch (Throwable t) {
        // Assert.fail always throws, so the current test fails here. The return after it is never
        // reached.
        Assert.fail("Unable to load " + "client-config.wsdd" + " file: "
            + t.getMessage());
        return null;
    }
  }

  /**
   * Creates a new TestEngineConfigFactory.
   *
   * @param param Implementation dependent object, not used
   * @return a factory that reads the client-config.wsdd file of this package
   */
  public static EngineConfigurationFactory newFactory(Object param) {
    // Axis calls this static method when the class is named in the axis.EngineConfigFactory
    // property. The parameter is ignored.
    return new TestEngineConfigFactory();
  }
}
