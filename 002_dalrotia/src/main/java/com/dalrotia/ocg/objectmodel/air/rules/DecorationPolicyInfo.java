package com.dalrotia.ocg.objectmodel.air.rules;

/**
 * The policy decoration information of air availability results: a policy info (air policy info
 * or policy rule) attached to the decorated elements. It carries the state of the generic policy
 * decoration information.
 */
public class DecorationPolicyInfo
    extends com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationPolicyInfo {
}
