// Stand-in for the helper a SoLoader recovery step reports into: it keeps what it was told of
// and appends it to a diagnostic message.
package bytes;

import java.util.ArrayList;
import java.util.List;

public class StreamHelper {
    public final List<String> notes = new ArrayList<>();

    public void appendDiagnostics(StringBuilder message) {
        message.append(String.join(", ", notes));
    }
}
