/*
 * Abstract ReentrantLock subclass that adds no members of its own.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public abstract class ReentrantLockBase extends ReentrantLock {
}
