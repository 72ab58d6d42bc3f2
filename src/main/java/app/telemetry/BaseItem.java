/*
 * A Callback that carries an integer priority.
 */
package app.telemetry;

public abstract class BaseItem extends Callback {
    public int priority;
}
