package com.dalrotia.ocg.standard.business.common.summoner;

import com.dalrotia.ocg.util.log.Log;

import java.util.Hashtable;

/**
 * This class manages executions
 *
 */
public class ExecutionManager {

    /**
     * Statuses of the processes keyed by provider id
     */
    private final Hashtable m_processStatuses = new Hashtable();

    /**
     * The context in which we are running
     */
    private ProcessingContext m_context = null;

    /**
     * Attribute that holds index of the given process
     * in the current execution
     */
    public static final String PROCESS_INDEX_ATTR = "process.index";

    /**
     * Attribute that stores execution manager to be reachable
     * by all processing providers
     */
    public static final String EXECUTION_MANGER_ATTR = "execution.manager";

    /**
     * Status for the finished process
     */
    private static final String STATUS_FINISHED = "finished";

    /**
     * Status for running process
     */
    private static final String STATUS_RUNNING = "running";

    /**
     * Executes code for all providers in sequence
     *
     * @param providers list of providers
     * @param request request to be execute
     *
     * @return The list of answers
     *
     * @throws ProcessingException if none providers are provided
     */
    public final Answer[] execute (final ProcessingProvider[] providers, final Query request)
            throws ProcessingException{
        // Null or empty input fails before any answer array is allocated.
        if (providers == null || providers.length == 0){
            throw new ProcessingException ("NO PROCESS PROVIDERS");
        }

        // The array has one slot per provider. ret[i] holds the answer of providers[i], and a
        // provider returning null leaves its slot null.
        final Answer[] ret = new Answer[providers.length];
        executeImpl (request, ret, providers);
        return ret;
    }

    /**
     * Executing virtual method that should be overriden depending on concrete
     * implementation steraties
     * @param request request to execute
     * @param ret values of the answers
     * @param providers providers to use
     * @throws ProcessingException if something goes wrong processing engine is in
     */
    protected void executeImpl (final Query request, final Answer[] ret,
            final ProcessingProvider[] providers) throws ProcessingException{
        // Providers run one after another on the calling thread. An exception from one stops the
        // loop, leaving later slots unfilled and that provider's status at running.
        for (int i = 0; i < providers.length; i++){
            /*
             * We add execution manager and execution index
             * to the context in order to all processing
             * providers to have access to execution manager
             * and execution index in parallel executions
             */
            final ProcessingContext subContext = getSubContext (i);
            // The status is set before process runs, so isRunning is true while the provider
            // executes.
            starting(providers[i]);
            ret[i] = providers[i].process (subContext, request);
            finished(providers[i]);
        }
    }

    /**
     * Returns new sub-context for the given execution.
     * In this version of execution manager it just adds process index and pointer to itself
     *
     * @param index index of the subprocess
     *
     * @return the context toi execute
     */
    protected ProcessingContext getSubContext(final int index){
        // Each provider gets its own child context, so attributes it sets are not seen by its
        // siblings. Lookups still fall back to the shared parent.
        final ProcessingContext subContext = new ProcessingContext (getContext());
        subContext.setAttribute (ExecutionManager.PROCESS_INDEX_ATTR, new Integer (index));
        subContext.setAttribute (ExecutionManager.EXECUTION_MANGER_ATTR, this);
        return subContext;
    }

    /**
     * Should be called back when provider is finished with executing
     *
     * @param provider Reference to provider which is finished
     */
    public void finished (final ProcessingProvider provider){
        // Statuses are keyed by provider id, so providers sharing an id share one entry and the
        // last call wins.
        m_processStatuses.put (provider.getId(), STATUS_FINISHED);
    }

    /**
     * Should be called back when provider starts processing 
     *
     * @param provider Reference to provider which is starts
     */
    public void starting(final ProcessingProvider provider) {
        m_processStatuses.put (provider.getId(), STATUS_RUNNING );
    }

    /**
     * Returns execution manager that is attached to this context
     *
     * @param context context to be examined
     *
     * @return Reference to execution manager
     */
    public static ExecutionManager getMyExecutionManager(final ProcessingContext context)
    {
        return 
            (ExecutionManager)context.getAttribute (EXECUTION_MANGER_ATTR);
    }

    /**
     * Returns execution index that is attached to this context
     *
     * @param context context to be examined
     *
     * @return execution index
     */
    public static int getMyIndex(final ProcessingContext context)
    { try {
        // A missing attribute raises NullPointerException and a wrong type raises
        // ClassCastException. Both are logged and reported as -1.
        return ( (Integer)context.getAttribute (PROCESS_INDEX_ATTR) ).intValue(); }
      catch ( Exception e ) {
           Log.warning( ExecutionManager.class, "We shoul always have process index attached to running ProcessingProvider's context");
           return -1;
      }
    }

    /**
     * Returns context in which execution manager situated.
     *
     */
    public ProcessingContext getContext (){
        return m_context;
    }

    /**
     * Check is the process running
     * @param id of the processing provider
     * @return true if process is running
     */
    public boolean isRunning(String id)
    {
        // An id that was never started maps to null, so this returns false.
        return STATUS_RUNNING.equals(m_processStatuses.get(id));
    }
    
    /**
     * Check if the process is finished
     * @param context context that has reference to the execution manager
     * @param id process id
     * @return true if process is finished. Otherwise false
     */
    public boolean isFinished(ProcessingContext context, String id)
    {
        // Reads the statuses of the manager attached to the given context. The context must carry
        // one, or a NullPointerException follows.
        return STATUS_FINISHED.equals(
                ((ExecutionManager)context.getAttribute(EXECUTION_MANGER_ATTR)).m_processStatuses.get(id));
    }

    /**
     * Sets up context of the running environment
     *
     * @param context
     *            Context of the running environment
     *
     * @throws ProcessingException already set up
     */
    public void setContext(final ProcessingContext context)
            throws ProcessingException{
        // The context can be set only once. A second call throws even when it passes the same
        // value.
        if (this.m_context != null){
            throw new ProcessingException ("CONTEXT ALREADY SET UP");
        }
        this.m_context = context;
    }
}
