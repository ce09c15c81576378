// Stand-in for the library base class of the app's view states; it adds nothing to Object.
package state;

public abstract class ViewStateBase {
}
