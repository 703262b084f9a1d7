/*
 * Holds one column's name, int type code, default value and constraint set in final fields,
 * exactly as passed to the constructor.
 */
package unnamed;

import java.util.Set;

public final class ColumnDef {
  public final int type;
  public final String name;
  public final String defaultValue;
  public final Set constraints;

  public ColumnDef(String name, int type, String defaultValue, Set constraints) {
    this.type = type;
    this.name = name;
    this.defaultValue = defaultValue;
    this.constraints = constraints;
  }
}
