// Stand-in for Play in-app review's ReviewManager type.
package review;

/**
 * Declares neither requestReviewFlow nor launchReviewFlow, unlike the library's interface.
 */
public interface ReviewManager {
}
