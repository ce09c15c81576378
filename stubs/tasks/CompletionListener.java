// Stand-in for Play services' OnCompleteListener.
package tasks;

public interface CompletionListener {
    void onComplete(Task task);
}
