// Stand-in for javax.inject's Provider under the invented name the application reads its host's
// provider as.
package app.di;

public interface ValueProvider extends javax.inject.Provider<Object> {
}
