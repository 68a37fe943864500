// Stand-in for Dagger's Factory under its shrunk name.
package P5;

public interface b_2 extends dagger.internal.Factory<Object> {
}
