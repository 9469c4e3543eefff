/*
 * Declares the two Rx schedulers that implementations supply to callers.
 */
package galvoria.simplemmo.utils.rx;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler ui();

    Scheduler io();
}
