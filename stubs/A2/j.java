// Stand-in for React Native's PermissionAwareActivity under its shrunk name: an activity that asks
// for permissions on behalf of a native module (z is requestPermissions).
package A2;

public interface j {
    void z(String[] permissions, int requestCode, k_2 listener);
}
