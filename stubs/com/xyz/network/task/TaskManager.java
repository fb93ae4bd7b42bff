/* Stand-in for the task runner library (can't be had here): runs each Worker on a background thread. */
package com.xyz.network.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void run(final Worker worker) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                worker.work();
            }
        });
    }
}
