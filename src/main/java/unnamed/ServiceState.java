/*
 * Lifecycle states of a service, from NEW through to TERMINATED or FAILED.
 */
package unnamed;

public enum ServiceState {

    NEW, STARTING, RUNNING, STOPPING, TERMINATED, FAILED;
}
