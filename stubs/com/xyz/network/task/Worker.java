/* Stand-in for the task runner library (can't be had here): a piece of background work. */
package com.xyz.network.task;

public abstract class Worker {
    public abstract void work();
}
