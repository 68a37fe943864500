// Stand-in for Gson's ObjectConstructor: makes a new instance of one type.
package binding;

public interface InstanceFactory {
    Object construct();
}
