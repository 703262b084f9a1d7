/*
 * Three states; their declaration order fixes each constant's ordinal().
 */
package unnamed;

/**
 * Metadata discarding modes.
 */
public enum MetadataDiscardMode {

    PASS_THROUGH,
    DISCARD_AFTER_NEXT_SAMPLE_METADATA,
    DISCARDING;
}
