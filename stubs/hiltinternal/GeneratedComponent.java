// Stand-in for Hilt's GeneratedComponent marker under the invented name the components use.
package hiltinternal;

public interface GeneratedComponent extends dagger.hilt.internal.GeneratedComponent {
}
