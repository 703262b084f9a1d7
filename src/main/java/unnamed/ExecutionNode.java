package unnamed;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * Node of a singly linked list that pairs each runnable with its executor. Only next can change
 * after construction.
 */
public final class ExecutionNode {
  /**
   * Shared end marker whose runnable and executor are both null.
   */
  public static final ExecutionNode EMPTY = new ExecutionNode();

  @Nullable
  public final Runnable runnable;

  @Nullable
  public final Executor executor;

  @Nullable
  public ExecutionNode next;

  /** Creates the end of the list. */
  public ExecutionNode() {
    this.runnable = null;
    this.executor = null;
  }

  /**
   * Constructor for making a new node that isn't the end of the stack.
   *
   * @param runnable The {@link Runnable} to run.
   * @param executor The {@link Executor} to run it on.
   */
  public ExecutionNode(Runnable runnable, Executor executor) {
    this.runnable = runnable;
    this.executor = executor;
  }
}
