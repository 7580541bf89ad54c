package app.provider;

import java.util.concurrent.Executor;

/** Runs the ad components' background tasks. */
public interface TaskExecutor extends Executor {
}
