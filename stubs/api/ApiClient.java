// Stand-in for Play services' Api.Client: the Play services version an API needs.
package api;

public interface ApiClient {
    int getMinVersion();
}
