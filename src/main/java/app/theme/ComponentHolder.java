/*
 * Holds one AppComponent, given at construction and never replaced.
 */
package app.theme;

public final class ComponentHolder {

  public final AppComponent dependencies;

  public ComponentHolder(AppComponent dependencies) {
    this.dependencies = dependencies;
  }

}
