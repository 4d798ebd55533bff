/*
 * Runnable base storing a start time and dispatcher; the no-argument form uses zero and
 * Defaults.dispatcher.
 */
package unnamed;

public abstract class DelayedTask implements Runnable {
    public long startTime;
    public Dispatcher target;

    public DelayedTask(long startTime, Dispatcher target) {
        this.startTime = startTime;
        this.target = target;
    }

    public DelayedTask(){
        this(0, Defaults.dispatcher);
    }

}
