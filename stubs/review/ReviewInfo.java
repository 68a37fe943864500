// Stand-in for Play in-app review's ReviewInfo: what a review-flow request gives.
package review;

public abstract class ReviewInfo {
}
