/*
 * Provides one shared validator that accepts any single entity or any group without reading it,
 * and adds no error to the context. A flow can plug it in wherever a validator is required but no
 * check is wanted.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.basic;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.Iterator;

/**
 * The validator of what a flow does not check: it accepts any entity or group.
 */
public final class DummyValidator implements EntityValidatorInterface, EntityGroupValidatorInterface
{
    /**
     * Created once when the class loads. The class holds no state, so this one object serves every
     * caller.
     */
    private static final DummyValidator s_instance = new DummyValidator();

    private DummyValidator()
    {
    }

    /** @return the shared instance */
    public static DummyValidator getInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        return true;
    }

    /** {@inheritDoc} */
    public boolean validate(Iterator iterator, int size, String groupTag, ValidationContext validationContext)
    {
        return true;
    }
}
