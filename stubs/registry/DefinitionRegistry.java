// Stand-in for a library's definition registry: keeps each definition once; register says
// whether it was new.
package registry;

import java.util.LinkedHashSet;
import java.util.Set;

import cache.Definition;

public final class DefinitionRegistry {
    public final Set<Definition> definitions = new LinkedHashSet<>();

    public Object register(Definition definition) {
        return definitions.add(definition);
    }
}
