/*
 * Abstract base for creation extras: a LinkedHashMap keeps entries in insertion order, and
 * subclasses define how a key is looked up.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.LinkedHashMap;

public abstract class CreationExtrasBase {
    public final LinkedHashMap map = new LinkedHashMap();

    public abstract Object get(CreationExtras.Key creationExtras$Key);
}
