/*
 * Declares an empty interface with no methods, so implementing it adds only the type.
 */
package ibm.nways.jdm.modelgen;

public interface SpecialValueMapper {
}
