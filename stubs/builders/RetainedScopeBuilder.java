// Stand-in for Hilt's ActivityRetainedComponentBuilder under the invented name the generated
// builder implements.
package builders;

import hiltinternal.GeneratedComponent;

import retained.RetainedHolder;

public interface RetainedScopeBuilder {
    RetainedScopeBuilder holder(RetainedHolder holder);

    GeneratedComponent build();
}
