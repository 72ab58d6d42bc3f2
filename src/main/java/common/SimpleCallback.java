package common;

/**
 * A callback with no arguments, run once a step is done.
 */
public interface SimpleCallback extends Runnable {
}
