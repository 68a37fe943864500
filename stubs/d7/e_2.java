// Stand-in for kotlinx-serialization's SerialDescriptor under one of its shrunk names: the real
// interface, with nothing added.
package d7;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface e_2 extends SerialDescriptor {
}
