/*
 * Leaf address entry; adds nothing to the shared code-and-name base.
 */
package app.address;

public final class AreaEntity extends app.address.AddressEntity {
}
