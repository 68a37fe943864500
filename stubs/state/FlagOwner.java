// Stand-in for a library object with a flag that a holder clears.
package state;

public class FlagOwner {
    public boolean flag;
}
