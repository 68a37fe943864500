// Stand-in for Kotlin's NoWhenBranchMatchedException under the invented name the host uses.
package app.errors;

import kotlin.NoWhenBranchMatchedException;

public class NoBranchMatchedException extends NoWhenBranchMatchedException {
}
