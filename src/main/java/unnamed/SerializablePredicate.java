package unnamed;

import com.google.common.base.Predicate;

import java.io.Serializable;

/** A serializable {@code Predicate}. */
public abstract class SerializablePredicate implements Predicate, Serializable {}
