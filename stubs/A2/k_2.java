// Stand-in for React Native's PermissionListener under its shrunk name: told the answer to a
// permission request; true when it handled that request.
package A2;

public interface k_2 {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
