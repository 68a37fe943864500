// Stand-in for the default extension the host gives the instance manager, under its invented name.
package app.holder;

import app.reactconfig.InstanceExtension;

public final class DefaultExtension implements InstanceExtension {
}
