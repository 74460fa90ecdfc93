// Stand-in for Icepick: a custom Bundle writer for one field type; the generated injectors only name it in an empty map.
package icepick;

public interface Bundler<T> {
}
