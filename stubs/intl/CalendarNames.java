// Stand-in for Hermes Intl's table of ICU calendar types whose BCP 47 name differs.
package intl;

import java.util.HashMap;

public final class CalendarNames {
    public static final HashMap aliases = new HashMap();

    static {
        aliases.put("gregorian", "gregory");
        aliases.put("ethiopic-amete-alem", "ethioaa");
    }

    private CalendarNames() {
    }
}
