package com.dalrotia.ocg.objectmodel.middleware.response.decoration;

/**
 * A decoration nested in another decoration as one of its infos: it decorates one element of
 * the outer decorable (for instance one recommendation of a panel).
 */
public class DecorationBranch extends Decoration implements DecorationInfo {
}
