/*
 * Read-only accessors for an application's enabled flag, name, description, version and tag.
 */
package app.log.info;

public interface AppInfo {
    boolean isEnabled();
    String getName();
    String getDescription();
    String getVersion();

    String getTag();
}
