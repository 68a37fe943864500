// Stand-in for Hilt's SavedStateHandleHolder (whose constructor hilt-android keeps to itself) under
// the invented name the retained-component builder takes: what an activity-retained component is
// built for.
package retained;

public final class RetainedHolder {
}
