/*
 * Names three delivery guarantee levels plus UNKNOWN as a fourth constant.
 */
package unnamed;

public enum DeliveryGuarantee {
    AT_MOST_ONCE,
    AT_LEAST_ONCE,
    EXACTLY_ONCE,
    UNKNOWN
}
