/*
 * Stateless TextMapper whose single shared instance is INSTANCE.
 */
package app.model;

public final class ConstantHolder implements TextMapper {
    public static final ConstantHolder INSTANCE = new ConstantHolder();
}
