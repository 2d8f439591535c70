package com.dalrotia.ocg.standard.business.farecommon.context;

import java.io.Serializable;
import java.util.EnumSet;

/**
 * context that provide a set of feature
 */

public class ContextWithFeatures<T extends Enum<T>> implements Serializable, Cloneable {

    private EnumSet<T> features;
    
    
    /**
     * constructor with no feature enabled
     * 
     * {@linkplain EnumSet} needs the enum class to create an empty set so class argument is mandatory   
     */
    
    public ContextWithFeatures(Class<T> cls) {
        features = EnumSet.noneOf(cls);
    }
    
    /**
     * constructor with features instance 
     */
    public ContextWithFeatures(T feature, T ... features ) {
        // At least one feature is required, and repeated values collapse into a single entry.
        this.features = EnumSet.of(feature, features);
    }        
        
    /**
     * Both constructors set features, so it is never null here.
     */
    public boolean isEnabled(T feature) {
        return features.contains(feature);
    }
    
    public void enable(T feature) {
        features.add(feature);
    }
    
    public void disable(T feature) {
        features.remove(feature);
    }
}
