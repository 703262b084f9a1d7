package unnamed;

/**
 * Immutable holder of two components and an int index, fixed at construction.
 */
public final class ClientTriple {
  public final FirstComponent first;
  public final SecondComponent second;
  public final int index;

  public ClientTriple(FirstComponent first, SecondComponent second, int index) {
    this.first = first;
    this.second = second;
    this.index = index;
  }
}
