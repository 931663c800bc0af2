/*
 * Extends TaskBase with a priority number and a TaskCallback kept for subclasses.
 */
package com.sydedex.mapapi;

class SourcedTask extends TaskBase
{

    public SourcedTask(MapContext mc, int p, TaskCallback callback)
    {
        super(mc);
        priority = p;
        this.callback = callback;
    }

    protected int priority;
    protected TaskCallback callback;
}
