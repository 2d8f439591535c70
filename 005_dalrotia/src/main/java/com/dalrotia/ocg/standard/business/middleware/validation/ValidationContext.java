/*
 * Shared by every validator of one run. Validators append and leave entity path levels as they
 * visit children, and the addError and addWarning forms without a field report on the path that is
 * current at the call. A stack of flows lets a parent validator push the factory, features and
 * error ids of a child domain before delegating, and pop them afterwards. The getters always read
 * the top, so pushes and pops must pair.
 */
package com.dalrotia.ocg.standard.business.middleware.validation;

import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorDescContainer;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorsHashMap;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The state of a validation: the error list the validators fill, the path of the entity being
 * validated (the errors are reported on it), the stack of (factory, features, errors) of the
 * flows being validated, and values that the validators share.
 */
public class ValidationContext
{
    /**
     * Every add goes into this one list, so a caller that passed in its own list sees the errors
     * there without going through the context.
     */
    private final ErrorList m_errorList;

    private final EntityPath m_entityPath = new EntityPath();

    /** Each element is {factory, features, errors}; the first one is the current one. */
    private final LinkedList<Object[]> m_contexts = new LinkedList<Object[]>();

    private final Map<String, Object> m_contextValues = new HashMap<String, Object>();

    private TripTypeEnum m_tripType;

    private DistanceUnitEnum m_distanceUnit;

    /**
     * Stays null until getGmtDateService first asks for it, so runs that never need local dates
     * never build the service.
     */
    private LocalToGMTDateService m_gmtDateService;

    /** Creates a context with a new error list. */
    public ValidationContext()
    {
        this(new ErrorList());
    }

    /** @param errorList the error list the validators fill */
    public ValidationContext(ErrorList errorList)
    {
        m_errorList = errorList;
    }

    /** @return the error list the validators fill */
    public ErrorList getErrorList()
    {
        return m_errorList;
    }

    /** @return the path of the entity being validated */
    public String getEntityPath()
    {
        // Each call builds a new string from the current levels, so a path kept in a variable does
        // not follow later moves.
        return m_entityPath.getPath();
    }

    /** @param tag the tag of the child entity to go down to */
    public void appendToEntityPath(String tag)
    {
        m_entityPath.append(tag);
    }

    /**
     * @param tag the tag of a list of child entities
     * @param index the index of the child entity to go down to
     */
    public void appendToEntityPath(String tag, int index)
    {
        m_entityPath.append(tag, index);
    }

    /** Goes back up to the parent entity. */
    public void backToParentEntityPath()
    {
        // Each append must be matched by one call here, or errors reported afterwards land on a
        // deeper path than the entity being checked.
        m_entityPath.up();
    }

    /** @param errorId an error reported on the current entity */
    public void addError(int errorId)
    {
        // The path is read at the moment of the call, so the error is bound to whatever level the
        // calling validator has appended; true is passed as discardDups, the same as in the
        // two-argument form.
        m_errorList.add(errorId, getEntityPath(), true);
    }

    /**
     * @param errorId an error
     * @param errorField the path it is reported on
     */
    public void addError(int errorId, String errorField)
    {
        m_errorList.add(errorId, errorField, true);
    }

    /**
     * @param errorId an error
     * @param errorField the path it is reported on
     * @param discardDups whether the path is added to an error with the same id, if any
     */
    public void addError(int errorId, String errorField, boolean discardDups)
    {
        m_errorList.add(errorId, errorField, discardDups);
    }

    /**
     * @param errorId an error
     * @param errorFields the paths it is reported on
     */
    public void addError(int errorId, List errorFields)
    {
        m_errorList.add(errorId, errorFields);
    }

    /**
     * @param errorId an error
     * @param errorFields the paths it is reported on
     * @param discardDups whether the paths are added to an error with the same id, if any
     */
    public void addError(int errorId, List errorFields, boolean discardDups)
    {
        m_errorList.add(errorId, errorFields, discardDups);
    }

    /**
     * @param errorId an error
     * @param errorField the path it is reported on
     * @param parameters the values of the error text
     * @param discardDups whether an equal error is discarded
     */
    public void addError(int errorId, String errorField, Map parameters, boolean discardDups)
    {
        List<String> errorFields = new LinkedList<String>();
        errorFields.add(errorField);
        m_errorList.add(errorId, parameters, errorFields, discardDups);
    }

    /**
     * @param errorId an error
     * @param errorFields the paths it is reported on
     * @param parameters the values of the error text
     * @param discardDups whether an equal error is discarded
     */
    public void addError(int errorId, List errorFields, Map parameters, boolean discardDups)
    {
        m_errorList.add(errorId, parameters, errorFields, discardDups);
    }

    /** @param error an error, discarded if an equal one is there */
    public void addError(Error error)
    {
        m_errorList.add(error, true);
    }

    /** @param warningId a warning reported on the current entity */
    public void addWarning(int warningId)
    {
        // Warnings go into the same error list, as an Error of kind Error.WARNING on the current
        // path.
        m_errorList.add(new Error(warningId, Error.WARNING, getEntityPath()), true);
    }

    /**
     * Reports on the current entity the user error that the fare error table gives for this
     * internal error id (the id itself when the table has none), with the id as sub-error.
     * @param subErrorId the internal error id
     */
    public void addErrorFromSubErrorId(Integer subErrorId)
    {
        // A null subErrorId ends in an exception, because it is unboxed with intValue below.
        ErrorDescContainer descriptor = ErrorsHashMap.getErrorDescriptor(subErrorId);
        // Example: for an internal id of 4100 with no descriptor, errorId is also 4100; with a
        // descriptor whose user code is 900, errorId is 900 and 4100 remains only as the
        // sub-error.
        int errorId = descriptor != null ? descriptor.getUserErrorCode().intValue() : subErrorId.intValue();
        Error error = new Error(errorId, new SubError(subErrorId.intValue(), SubError.INTERNAL_SUBERROR));
        // The path is added on the Error itself, because add(Error, boolean) takes no field.
        error.addErrorField(getEntityPath());
        m_errorList.add(error, true);
    }

    /**
     * Makes a flow current until {@link #popContext()}.
     * @param factory its validator factory
     * @param features its features
     * @param errors its error ids
     */
    public void pushContext(ValidationFactoryInterface factory, ValidationFeaturesInterface features,
            ValidationErrorsInterface errors)
    {
        // New flows go to the front of the list, which is where the getters read with getFirst and
        // where popContext removes them.
        m_contexts.addFirst(new Object[] {factory, features, errors});
    }

    /**
     * Makes current a flow with these features and the factory and error ids of the current flow,
     * if any, until {@link #popContext()}.
     * @param features its features
     */
    public void pushContext(ValidationFeaturesInterface features)
    {
        // With no flow pushed, the copy starts from three nulls, so only the features are set.
        // Example: with {F, A, E} on top, pushContext(B) puts {F, B, E} above it, and popContext
        // makes A current again.
        Object[] current = m_contexts.isEmpty() ? new Object[3] : m_contexts.getFirst();
        m_contexts.addFirst(new Object[] {current[0], features, current[2]});
    }

    /** Makes the previous flow current again. */
    public void popContext()
    {
        // Must follow a push, because on an empty stack LinkedList.removeFirst throws
        // NoSuchElementException.
        m_contexts.removeFirst();
    }

    /** @return the validator factory of the current flow */
    public ValidationFactoryInterface getValidationFactory()
    {
        // The push methods store only a ValidationFactoryInterface or null in slot 0, so this cast
        // cannot fail; with no flow pushed, getFirst throws NoSuchElementException.
        return (ValidationFactoryInterface) m_contexts.getFirst()[0];
    }

    /** @return the features of the current flow */
    public ValidationFeaturesInterface getValidationFeatures()
    {
        return (ValidationFeaturesInterface) m_contexts.getFirst()[1];
    }

    /** @return the error ids of the current flow */
    public ValidationErrorsInterface getValidationErrors()
    {
        // Returns null when the flow was pushed with only features onto an empty stack.
        return (ValidationErrorsInterface) m_contexts.getFirst()[2];
    }

    /**
     * @param key the name of a value shared by the validators
     * @param value the value
     */
    public void setContext(String key, Object value)
    {
        m_contextValues.put(key, value);
    }

    /** @param tripType the trip type of the input */
    public void setTripType(TripTypeEnum tripType)
    {
        // Each call replaces the previous value, so a context reused for another input keeps only
        // the last trip type.
        m_tripType = tripType;
    }

    /** @return the distance unit of the radiuses of the input */
    public DistanceUnitEnum getDistanceUnit()
    {
        return m_distanceUnit;
    }

    /** @param distanceUnit the distance unit of the radiuses of the input */
    public void setDistanceUnit(DistanceUnitEnum distanceUnit)
    {
        m_distanceUnit = distanceUnit;
    }

    /** @return the service giving the local dates of the cities, created on first use */
    public LocalToGMTDateService getGmtDateService()
    {
        if (m_gmtDateService == null)
        {
            // After this first call, the same service is returned for the life of the context.
            m_gmtDateService = new LocalToGMTDateService();
        }
        return m_gmtDateService;
    }
}
